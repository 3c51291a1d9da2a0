/*
 * Runs a diabetes-care screen that sells in-app products through the Play billing library, shows
 * banner, interstitial and native ads, and handles leaving the screen through an exit dialog or an
 * in-app review request. onCreate reads flags from several SharedPreferences files, wires the
 * buttons and starts the billing connection. A successful billing setup queries four product ids
 * and then rebinds three buttons so they launch purchase flows. A purchase result arrives in
 * onPurchasesUpdated, which writes preference flags chosen by pendingMode, restarts the screen and
 * consumes each purchase, and onPurchaseConsumed repeats those writes. Back navigation depends on
 * the stored exitState: 3 shows the exit dialog, and any other value shows a loaded interstitial
 * or finishes directly.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.SkuDetailsParams;

public class Activitydi2 extends Activity implements PurchasesUpdatedListener {
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    ImageView leftImage;
    ImageView rightImage;
    FrameLayout nativeAdFrame;
    /**
     * Store page opened by the rate-or-upgrade handlers when purchaseState is not 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    Button dietitianButton, chartButton, supportButton, proButton;
    BillingClient billingClient;
    /**
     * Both are overwritten in onCreate, first from the dietitian keys and then from the chart
     * keys, so after startup they hold the chart values.
     */
    String dietitianState, infoMessage;
    SharedPreferences mainPrefs, paymentPrefs, delayPrefs, unlockPrefs, dietPrefs, chartPrefs;
    LinearLayout adContainer;
    String title;
    /**
     * Both are read with a default of true. adsRemoved gates all ad loading in onCreate, and a
     * purchase in mode 2 or 1 writes false to the backing key, which the restarted screen then
     * reads in its own onCreate.
     */
    Boolean adsRemoved, proUnlocked;
    /**
     * exitState mirrors "key" in "My Pref", and only the value 3 opens the exit dialog on back.
     * purchaseState mirrors "key1", where 0 makes the exit dialog request a review instead of
     * opening the store page.
     */
    int adDelay, purchaseState, exitState;
    MemoryCache adHelper = new MemoryCache();
    /**
     * Selects which preference writes a purchase result triggers: 4 for the chart keys, 3 for the
     * dietitian keys, and 2 and 1 for the ads and pro flags. Only 4 and 3 are assigned in this
     * class, and the starting 0 matches no branch.
     */
    int pendingMode = 0;
    LinearLayout optionsLayout;
    TextView dietitianText, chartText;


    /**
     * Runs on the billing callback after queryProducts. Only an OK result with a non-null list
     * rebinds the buttons; otherwise the mode-selecting listeners from onCreate stay in place.
     * After rebinding, clicks launch purchase flows and no longer change pendingMode, so the mode
     * left by earlier clicks, or 0 if there were none, decides which preferences the purchase
     * result writes.
     */
    private void onSkuDetailsResponse(BillingResult result, List detailsList) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
            // By position in the returned list, index 1 backs the dietitian and support buttons
            // and index 0 backs the chart button.
            dietitianButton.setOnClickListener(v -> {
                purchaseDietChart(detailsList, v);
            });
            supportButton.setOnClickListener(v -> {
                purchaseStopAds(detailsList, v);
            });
            chartButton.setOnClickListener(v -> {
                purchaseDietitian(detailsList, v);
            });
        }
    }

    /**
     * Chart clicks made before the product details arrive set mode 4; the dietitian and support
     * buttons below both set 3.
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

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        Intent i;
        i = new Intent(Activitydi2.this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    /**
     * Replaces this screen with Activitydi1; finish removes this one from the back stack, so back
     * from there does not return here.
     */
    private void openDietitianPlan(View v) {
        Intent i = new Intent(Activitydi2.this, Activitydi1.class);
        startActivity(i);
        finish();
    }

    /**
     * Same replacement as openDietitianPlan, leading to Activitydi3.
     */
    private void openDietChartPlan(View v) {
        Intent i = new Intent(Activitydi2.this, Activitydi3.class);
        startActivity(i);
        finish();
    }

    private void openProDiabetes(View v) {
        android.content.Intent intent = new android.content.Intent(this, ProDiabetes.class);
        startActivity(intent);
    }

    /**
     * Finishes and stores 4 in "key", so later back presses skip the exit dialog, because only 3
     * shows it.
     */
    private void exitAppKeepAction(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitState = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Same as the keep action but stores 0, which also keeps the dialog from showing on later back
     * presses; here the dialog is dismissed after finish.
     */
    private void exitAppResetAction(AlertDialog dialog, View v) {
        finish();
        exitState = 0;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0 the dialog closes and an in-app review is requested, leaving the
     * activity open until saveConsentStatus finishes it. Otherwise the screen finishes, exitState
     * 4 is stored and the store page opens through an ACTION_VIEW intent.
     */
    private void rateOrUpgrade(AlertDialog dialog, View v) {

        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = android.net.Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Follows the same path as rateOrUpgrade, but is bound to the first dialog button instead of
     * the native ad area.
     */
    private void rateOrUpgradeAlt(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = android.net.Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Completion of the launched review flow: success stores 3 and failure stores 0 in "key1", and
     * the activity finishes either way. With 3 stored, later exit dialogs open the store page
     * instead of another review.
     */
    private void saveConsentStatus(Task consentTask) {
        if (consentTask.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * Second step of requestConsentInfo: a successful request yields the ReviewInfo needed to
     * launch the flow. On failure only the field is reset to 0; nothing is saved and the activity
     * stays open.
     */
    private void showConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(consentTask -> saveConsentStatus(consentTask));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Called from onCreate only when ads are enabled. The loaded ad is kept in interstitialAd, and
     * dismissal or a failure to show finishes the activity and clears the field, which makes the
     * ad the last step of leaving the screen. A load failure leaves the field null, so back then
     * finishes directly.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activitydi2.this, getString(R.string.activitydi2_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
     * Registers this activity as the purchase listener, so purchase results come back in
     * onPurchasesUpdated. The product query runs only from a successful setup; the disconnect
     * callback is empty.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Activitydi2.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Without a loaded interstitial the activity finishes immediately; with one, finishing waits
     * for the ad callbacks set in loadInterstitial.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(Activitydi2.this);
        } else {
            finish();
        }
    }

    /**
     * Consumption callback from consumePurchase; the token is not read. On OK it repeats the
     * pendingMode-based writes of onPurchasesUpdated. Mode 4 writes empty strings and reads them
     * back, and mode 3 saves the current dietitianState with an instruction message. Modes 2 and 1
     * write false only while the in-memory flag is still true.
     */
    private void onPurchaseConsumed(BillingResult result, String token) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SharedPreferences.Editor editor;
            if (pendingMode == 4) {
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianState = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");
            } else if (pendingMode == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianState);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianState = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");
            } else if (pendingMode == 2) {
                if (adsRemoved) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingMode == 1 && proUnlocked) {
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        }
    }

    /**
     * Uses index 1 of the details list. A list with fewer than two entries makes get throw, and
     * the catch only prints the stack trace.
     */
    private void purchaseDietChart(List skuDetails, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activitydi2.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 0, the first returned detail; a failure to build or launch the flow is caught and
     * printed.
     */
    private void purchaseDietitian(List skuDetails, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(0)).build();
            billingClient.launchBillingFlow(Activitydi2.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the same index-1 product as purchaseDietChart.
     */
    private void purchaseStopAds(List skuDetails, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activitydi2.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests four in-app product ids in one asynchronous query; the answer goes to
     * onSkuDetailsResponse on the billing callback.
     */
    public void queryProducts() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        com.android.billingclient.api.SkuDetailsParams.Builder params = com.android.billingclient.api.SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (result, detailsList) -> onSkuDetailsResponse(result, detailsList));
    }

    /**
     * The dialog is non-cancelable, so it closes only through one of its handlers. The native ad
     * area and btn1 lead to the review-or-store path, btn2 exits storing 4, and btn3 exits storing
     * 0. A view missing from exit_dia makes findViewById return null, and the resulting exception
     * is caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog a = new AlertDialog.Builder(this).create();
            a.show();
            a.setContentView(R.layout.exit_dia);
            a.setCancelable(false);
            Button stopAdsBtn = (Button) a.findViewById(R.id.btn1);
            Button rateBtn = (Button) a.findViewById(R.id.btn2);
            Button dismissBtn = (Button) a.findViewById(R.id.btn3);

            LinearLayout _native = (LinearLayout) a.findViewById(R.id.nativeads);
            _native.setOnClickListener(v -> {
                 rateOrUpgrade(a, v);
            });

            stopAdsBtn.setOnClickListener(v -> { 
                rateOrUpgradeAlt(a, v);
            });
            rateBtn.setOnClickListener(v -> {
                exitAppKeepAction(a, v);
            });
            dismissBtn.setOnClickListener(v -> {
                exitAppResetAction(a, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the Play review library for a review flow; the chain continues in showConsentForm and
     * ends in saveConsentStatus.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> showConsentForm(reviewManager, task));
    }

    /**
     * Receives the results of flows launched by the purchase buttons. On OK the mode-based writes
     * run, then the activity finishes and restarts from its own intent so that onCreate rereads
     * the flags, and each returned purchase is consumed. A canceled flow only logs, and
     * ALREADY_OWNED applies the same writes without restarting or consuming. Any other code does
     * nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SharedPreferences.Editor editor;
            if (pendingMode == 4) {
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianState = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");
            } else if (pendingMode == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianState);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianState = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");
            } else if (pendingMode == 2) {
                if (adsRemoved) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingMode == 1 && proUnlocked) {
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
            // The consume calls below still run on this finishing instance, and their callbacks
            // write through its preference fields.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    consumePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences.Editor editor;
            if (pendingMode == 4) {
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianState = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");
            } else if (pendingMode == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianState);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianState = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");
            } else if (pendingMode == 2) {
                if (adsRemoved) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingMode == 1 && proUnlocked) {
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        }
    }

    /**
     * Only clears adHelper; onCreate calls it twice.
     */
    public void initMobileAds() {
        adHelper.clear();
    }

    // Consumes a completed purchase so the item can be bought again.
    void consumePurchase(Purchase purchase) {
        // Pending purchases are skipped, so this path never consumes them.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (result, token) -> onPurchaseConsumed(result, token);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Also reached from the back image. Clears adHelper, then shows the exit dialog only when the
     * stored exitState is 3; any other value, including the default 0, goes to the interstitial or
     * finishes.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitydi2);
        System.gc();
        Runtime.getRuntime().gc();
        initMobileAds();
        title = getResources().getString(R.string.dietitian_consultation);
        dietPrefs = getSharedPreferences("jordan", Context.MODE_PRIVATE);
        dietitianState = dietPrefs.getString("dietitian", "");
        infoMessage = dietPrefs.getString("info", "");
        // Opens the same file as dietPrefs, so these reads replace the two values just loaded.
        chartPrefs = getSharedPreferences("jordan", Context.MODE_PRIVATE);
        dietitianState = chartPrefs.getString("diet.chart", "");
        infoMessage = chartPrefs.getString("info1", "");
        mainPrefs = getSharedPreferences("My Pref", 0);
        exitState = mainPrefs.getInt("key", 0);
        purchaseState = mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        // Absent keys default to true, so a fresh install loads the ads below.
        adsRemoved = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        startBillingConnection();
        leftImage = (ImageView) findViewById(R.id.leftImageView_diet);
        rightImage = (ImageView) findViewById(R.id.rightImageView_diet);
        leftImage.setImageResource(R.drawable.ic_left_leaf);
        rightImage.setImageResource(R.drawable.ic_right_leaf);
        System.gc();
        Runtime.getRuntime().gc();
        initMobileAds();
        dietitianButton = (Button) findViewById(R.id.dietitian_diet);
        chartButton = (Button) findViewById(R.id.chart_diet);
        supportButton = (Button) findViewById(R.id.support_diet);
        proButton = (Button) findViewById(R.id.pro_diet);
        // For the chart, dietitian and support buttons, these mode listeners are replaced once
        // product details arrive.
        chartButton.setOnClickListener(v -> selectChartMode(v));
        dietitianButton.setOnClickListener(v -> selectDietitianMode(v));
        supportButton.setOnClickListener(v -> selectSupportMode(v));
        ImageView backBtn = (ImageView) findViewById(R.id.dieticianback);
        backBtn.setOnClickListener(v -> onBackClicked(v));
        Button supportBtn = (Button) findViewById(R.id.helpus_diet);
        supportBtn.setOnClickListener(v -> openSupport(v));
        title = getResources().getString(R.string.dietitian_consultation);
        adContainer = (LinearLayout) findViewById(R.id.banner_container_diet);
        // The banner container stays hidden until the banner's onAdLoaded shows it.
        adContainer.setVisibility(View.GONE);
        optionsLayout = (LinearLayout) findViewById(R.id.ll_diet);
        // Nothing in this class makes these three views visible again.
        optionsLayout.setVisibility(View.GONE);
        dietitianText = (TextView) findViewById(R.id.cash_diet);
        dietitianText.setOnClickListener(v -> openDietitianPlan(v));
        chartText = (TextView) findViewById(R.id.check_diet);
        chartText.setOnClickListener(v -> openDietChartPlan(v));
        dietitianText.setVisibility(View.GONE);
        chartText.setVisibility(View.GONE);
        proButton.setOnClickListener(v -> openProDiabetes(v));
        // All three ad types load only while "stop_add" reads true.
        if (adsRemoved) {
            loadInterstitial();
            bannerAd = (AdView) findViewById(R.id.adView_diet);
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
            });
            LinearLayout nativeContainer = (LinearLayout) findViewById(R.id.nativeads1);
            nativeAdFrame = (FrameLayout) findViewById(R.id.fr_native_ads_container);
            NativeAdLoader.load(Activitydi2.this, nativeAdFrame, nativeContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is null when ads were never loaded, hence the check. The leaf images are
        // cleared after super.onDestroy.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
