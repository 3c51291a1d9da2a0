/*
 * Displays one hair-care page with in-app purchase buttons, optional ads and an exit dialog.
 * onCreate reads saved flags from several SharedPreferences files, wires the buttons, starts a
 * Play Billing connection and, while "stop_add" is true, loads a banner, an interstitial and a
 * native ad. Once billing connects, querySkuDetails fetches four in-app products and
 * bindPurchaseButtons replaces the buttons' first listeners with ones that launch a purchase flow.
 * Purchase results come back through onPurchasesUpdated, which records the result in preferences
 * according to pendingMode, restarts the screen and consumes each purchase. Back navigation opens
 * the exit dialog when exitMode is 3 and otherwise shows the interstitial, whose dismissal
 * finishes the activity.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so the BillingClient built in startBillingConnection can
 * hand purchase results to onPurchasesUpdated.
 */
public class Activityha7 extends Activity implements PurchasesUpdatedListener {
    /**
     * Created in startBillingConnection during onCreate; the buy methods and consumePurchase rely
     * on that call having run first.
     */
    BillingClient billingClient;

    /**
     * The "My Pref" file, holding exitMode under "key" and proKey under "key1"; every reassignment
     * below reopens this same file before writing.
     */
    android.content.SharedPreferences myPrefs;
    /**
     * The "payment" file, holding "stop_add", which the purchase handlers set to false.
     */
    android.content.SharedPreferences paymentPrefs;
    android.content.SharedPreferences delayPrefs;
    android.content.SharedPreferences unlockPrefs;
    /**
     * dietPrefs and chartPrefs both open "sample_user", so they read and write one file.
     */
    android.content.SharedPreferences dietPrefs;
    android.content.SharedPreferences chartPrefs;
    LinearLayout adContainer, promoContainer;
    Button dietitianButton, dietChartButton, stopAdsButton, proButton;
    String appTitle, dietitianInfo, infoText;
    private com.google.android.gms.ads.AdView bannerAd;
    FrameLayout nativeAdFrame;
    /**
     * exitMode is loaded from "key" with default 0, proKey from "key1" with default 0, and adDelay
     * from "delay"/"ads" with default 1.
     */
    int exitMode, proKey, adDelay;

    InterstitialAd interstitialAd;
    /**
     * Copies of "stop_add" and "pro" taken once in onCreate; later preference writes do not change
     * them until onCreate runs again, which onPurchasesUpdated forces by restarting the screen.
     */
    Boolean adsStopped, proUnlocked;
    /**
     * The purchase handlers also have branches for 1 (writes "pro") and 2 (writes "stop_add").
     */
    int pendingMode = 0; // 3 = consultation, 4 = diet chart
    TextView tipsLink, nextLink;
    ImageView headerImage;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.placeholder";
    MemoryCache loader = new MemoryCache();

    /**
     * Launches the purchase flow for the first product in the query result; an empty list throws
     * IndexOutOfBoundsException, which the catch prints. The returned code is read and dropped
     * because the outcome arrives later in onPurchasesUpdated.
     */
    private void buyConsultation(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Activityha7.this, flowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the billing callback after querySkuDetails. Only when the code is OK and the list is
     * non-null are the onCreate selection listeners replaced, so after a failed query the buttons
     * still just set pendingMode. Mapping: dietitianButton to buyDietChart (index 1),
     * stopAdsButton to buyStopAds (index 1), dietChartButton to buyConsultation (index 0).
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            dietitianButton.setOnClickListener(v -> buyDietChart(skuDetailsList, v));
            stopAdsButton.setOnClickListener(v -> buyStopAds(skuDetailsList, v));
            dietChartButton.setOnClickListener(v -> buyConsultation(skuDetailsList, v));
        }
    }

    /**
     * The selection handlers set in onCreate only record which branch the purchase handlers take;
     * the dietitian and stop-ads buttons both choose 3.
     */
    private void selectChartMode(View v) {
        pendingMode = 4;
    }

    private void selectDietitianMode(View v) {
        pendingMode = 3;
    }

    private void selectSupportMode(View v) {
        pendingMode = 3;
    }

    /**
     * Finishing after the start keeps this screen off the back stack, so back from the tips screen
     * does not return here.
     */
    private void openTips(View v) {
        startActivity(new Intent(this, Tips_for_oily_hair.class));
        finish();
    }

    private void openNextActivity(View v) {
        startActivity(new Intent(this, Activityha13.class));
        finish();
    }

    /**
     * Unlike openTips, this screen stays open, so back from the pro screen returns here.
     */
    private void openProActivity(View v) {
        startActivity(new Intent(Activityha7.this, Prohair.class));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void openContactUs(View v) {
        startActivity(new Intent(Activityha7.this, Choose_Bussiness_support.class));
    }

    /**
     * Persists exitMode 4, so on the next launch onBackPressed sees a value other than 3 and takes
     * the interstitial path instead of reopening this dialog.
     */
    private void onExitDialogConfirm(android.app.AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Persists 0, which likewise sends later back presses down the interstitial path.
     */
    private void onExitDialogCancel(android.app.AlertDialog alertDialog, View v) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With proKey 0 this requests the in-app review flow and leaves the activity open; otherwise
     * it stores exitMode 4, finishes, and opens playStoreUrl with ACTION_VIEW.
     */
    private void onRateDialogClick(android.app.AlertDialog alertDialog, View v) {
        if (proKey == 0) {
            queryProStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same logic as onRateDialogClick, bound to the dialog button with id upgrade.
     */
    private void onUpgradeDialogClick(android.app.AlertDialog alertDialog, View v) {
        if (proKey == 0) {
            queryProStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Completion of the review flow: success stores 3 under "key1", failure stores 0. With 3
     * saved, a later rate or upgrade click opens the store page instead of requesting a review.
     * The activity finishes in both cases.
     */
    private void saveProStatus(Task task) {
        if (task.isSuccessful()) {
            proKey = 3;
        } else {
            proKey = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", proKey);
        editor.apply();
        finish();
    }

    /**
     * On success, launches the review UI with the returned ReviewInfo and chains saveProStatus. On
     * failure, only the in-memory proKey is set to 0, nothing is saved, and the activity stays
     * open.
     */
    private void verifyProPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityha7.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(flowTask -> saveProStatus(flowTask));
        } else {
            proKey = 0;
        }
    }

    /**
     * The ad is stored only when loading succeeds, so after a failed load interstitialAd stays
     * null and showInterstitialOrFinish finishes directly. Dismissal or a failed show also
     * finishes and clears the field so the one-shot ad is not reused.
     */
    private void loadInterstitialAd() {
        AdRequest listener = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.diet_to_eat_Intertial), listener, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd1) {
                interstitialAd = interstitialAd1;
                interstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * Products are queried only when setup returns OK. If setup fails, no query runs and the
     * buttons keep their onCreate listeners; a later disconnect does nothing.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Copies the field before the null check. Without a loaded ad the activity finishes at once;
     * otherwise finishing waits for the ad's full-screen callback.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            finish();
        }
    }

    /**
     * Callback of consumeAsync. On OK it repeats the preference writes that onPurchasesUpdated
     * made for the current pendingMode. Example: with pendingMode 3, dietitianInfo and the
     * order-number message go to "sample_user", and both fields are reloaded from there with
     * default " ".
     */
    private void onPurchaseConsumed(BillingResult billingResult, String responseCode) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingMode == 2) {
                if (adsStopped) {
                    android.content.SharedPreferences.Editor editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (pendingMode == 1) {
                if (proUnlocked) {
                    android.content.SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                }
            } else if (pendingMode == 3) {
                android.content.SharedPreferences.Editor editor1 = dietPrefs.edit();
                editor1.putString("dietitian", dietitianInfo);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianInfo = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingMode == 4) {
                android.content.SharedPreferences.Editor editor1 = chartPrefs.edit();
                // Mode 4 stores empty strings, so both fields end up empty after the reload.
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                dietitianInfo = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Takes index 1 of the query result, as buyStopAds does, so both buttons open the flow for the
     * same product; an out-of-range index is caught and printed.
     */
    private void buyDietChart(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Activityha7.this, flowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyStopAds(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Activityha7.this, flowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for four one-time (INAPP) products; the result reaches bindPurchaseButtons on a billing
     * callback.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();

        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) ->
                bindPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * show() comes before setContentView because AlertDialog installs its own layout when first
     * shown, which would replace a custom view set earlier. The dialog cannot be cancelled, so
     * only its four controls close it. Any missing view makes the listener setup throw, and the
     * catch prints the exception.
     */
    public void showExitDialog() {
        try {
            android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(Activityha7.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exist_dialouge);
            alertDialog.setCancelable(false);
            Button CancelButton = (Button) alertDialog.findViewById(R.id.upgrade);
            Button okButton = (Button) alertDialog.findViewById(R.id.ok);
            Button cancelButton = (Button) alertDialog.findViewById(R.id.cancel);
            LinearLayout rateUsButton = (LinearLayout) alertDialog.findViewById(R.id.rate_us);
            rateUsButton.setOnClickListener(v -> onRateDialogClick(alertDialog, v));
            CancelButton.setOnClickListener(v -> onUpgradeDialogClick(alertDialog, v));
            okButton.setOnClickListener(v -> onExitDialogConfirm(alertDialog, v));
            cancelButton.setOnClickListener(v -> onExitDialogCancel(alertDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a ReviewManager and requests a ReviewInfo; verifyProPurchase continues with the task
     * result.
     */
    public void queryProStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> verifyProPurchase(reviewManager, task));
    }

    /**
     * On OK, writes the result for pendingMode, restarts this activity with its own intent so
     * onCreate re-reads the flags (for example "stop_add" now false skips all ad loading), and
     * consumes each returned purchase so it can be bought again. ITEM_ALREADY_OWNED makes the same
     * writes without restarting or consuming; USER_CANCELED only logs; other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingMode == 2) {
                if (adsStopped) {
                    android.content.SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingMode == 1) {
                if (proUnlocked) {
                    android.content.SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingMode == 3) {
                android.content.SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingMode == 4) {
                android.content.SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianInfo = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) replaces this instance; the
            // consumption loop below still runs from the finishing instance.
            finish();
            startActivity(getIntent());
            // The purchase list may be null even on OK, hence the guard before iterating.
            if (list != null) {
                for (Object purchaseEntry : list) {
                    Purchase purchase = (Purchase) purchaseEntry;
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingMode == 2) {
                if (adsStopped) {
                    android.content.SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingMode == 1) {
                if (proUnlocked) {
                    android.content.SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingMode == 3) {
                android.content.SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingMode == 4) {
                android.content.SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianInfo = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    public void showLoading() {
        loader.clear();
    }

    /**
     * Only PURCHASED items are consumed; pending ones are skipped. The result goes to
     * onPurchaseConsumed.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        ConsumeResponseListener resultListener = (responseCode, text) -> onPurchaseConsumed(responseCode, text);
        billingClient.consumeAsync(consumeParams, resultListener);
    }

    /**
     * The loader is cleared first on both paths. exitMode 3 opens the exit dialog; any other
     * value, including the default 0, goes to the interstitial path.
     */
    @Override
    public void onBackPressed() {
        loader.clear();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Preferences are read before the billing connection and the ad block, because adsStopped
     * decides whether any ad is requested and exitMode drives onBackPressed.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ha7);
        System.gc();
        Runtime.getRuntime().gc();
        showLoading();
        appTitle = getResources().getString(R.string.app_name);
        dietPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianInfo = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        // This second read of "sample_user" overwrites dietitianInfo and infoText, so they end up
        // holding the "diet.chart" and "info1" values.
        chartPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianInfo = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode = myPrefs.getInt("key", 0);
        proKey = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Absent keys default to true, so a fresh install has "stop_add" true and loads ads until
        // a purchase handler writes false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Connects asynchronously; bindPurchaseButtons may later replace the three listeners set
        // just below.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        showLoading();
        headerImage = findViewById(R.id.header_image);
        headerImage.setImageResource(R.drawable.ha7);
        dietitianButton = findViewById(R.id.dietitian_button);
        dietChartButton = findViewById(R.id.diet_chart_button);
        stopAdsButton = findViewById(R.id.stop_ads_button);
        proButton = findViewById(R.id.pro_version_button);
        dietChartButton.setOnClickListener(v -> selectChartMode(v));
        dietitianButton.setOnClickListener(v -> selectDietitianMode(v));
        stopAdsButton.setOnClickListener(v -> selectSupportMode(v));
        appTitle = getResources().getString(R.string.app_name);
        tipsLink = findViewById(R.id.tip_link);
        tipsLink.setOnClickListener(v -> openTips(v));
        nextLink = findViewById(R.id.next_link);
        nextLink.setVisibility(View.VISIBLE);
        nextLink.setOnClickListener(v -> openNextActivity(v));
        // Both links are hidden after nextLink was briefly made visible, so neither shows on this
        // screen even though their listeners are set.
        tipsLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);
        // Both ad containers start hidden; the banner listener reveals adContainer once an ad
        // loads.
        adContainer = findViewById(R.id.ad_view_container);
        adContainer.setVisibility(View.GONE);
        promoContainer = findViewById(R.id.app_launcher_container);
        promoContainer.setVisibility(View.GONE);
        proButton.setOnClickListener(v -> openProActivity(v));
        ImageView titleView = (ImageView) findViewById(R.id.title_tv);
        titleView.setOnClickListener(v -> onBackClick(v));
        Button contactUsButton = findViewById(R.id.contactus_button);
        contactUsButton.setOnClickListener(v -> openContactUs(v));
        // Runs only while "stop_add" is true; otherwise bannerAd stays null, which onDestroy
        // checks. The banner stays hidden until onAdLoaded makes it visible.
        if (adsStopped) {
            loadInterstitialAd();
            bannerAd = findViewById(R.id.ad_view);
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            bannerAd.setVisibility(View.VISIBLE);
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }
            );
            LinearLayout nativeAdView = (LinearLayout) findViewById(R.id.native_more_apps);
            nativeAdFrame = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdView);
        }
    }

    /**
     * bannerAd exists only when the ad block in onCreate ran, hence the null check. Setting the
     * header image to 0 after super.onDestroy drops its drawable.
     */
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        headerImage.setImageResource(0);
    }

    protected void onStart() {
        super.onStart();
    }
}
