/*
 * Shows a paid-consultation screen that sells in-app products through Play Billing. While the
 * "stop_add" flag in the "payment" preferences is true, it also shows banner, interstitial and
 * native ads, and a back press may open a rate-or-exit dialog. onCreate reads state from several
 * SharedPreferences files, starts the billing connection and wires the buttons. Once billing
 * connects, loadSkuDetails queries four products and setupPurchaseButtons rebinds the purchase
 * buttons to launch billing flows. Purchase results arrive in onPurchasesUpdated, which updates
 * preferences according to purchaseType, restarts the screen and consumes each completed purchase.
 * onBackPressed chooses between the dialog and the interstitial from the stored exitMode.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Iterator;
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
 * setupBillingClient registers this activity as the client's PurchasesUpdatedListener, so the
 * result of every billing flow launched here arrives in onPurchasesUpdated.
 */
public class Activityr5 extends Activity implements PurchasesUpdatedListener {

    /**
     * Null until loadInterstitialAd's callback delivers an ad, and set back to null after the ad
     * is dismissed or fails to show; showInterstitialOrFinish treats null as finishing at once.
     */
    InterstitialAd interstitialAd;
    private AdView bannerAdView;

    /**
     * Loaded in onCreate from the "morgan" file and rewritten by the purchase handlers; the
     * diet-chart keys are read last, so their values are what these fields hold after onCreate.
     */
    String dietitianInfo, infoText;
    FrameLayout nativeAdFrame;
    String title;
    TextView optionTextOne, optionTextTwo;
    LinearLayout extraLayout;
    LinearLayout adContainer;

    /**
     * Copy of "key" in "My Pref": 3 makes a back press show the exit dialog, and the dialog
     * buttons store 4 or 0.
     */
    int exitMode;
    /**
     * Copy of "stop_add" in "payment", default true; true means onCreate loads every ad, and the
     * purchase handlers switch it to false.
     */
    Boolean adsStopped;
    /**
     * Copy of "pro" in "unlock", default true; the purchase handlers write false only while it is
     * still true.
     */
    Boolean proUnlocked;
    /**
     * subscriptionState mirrors "key1" in "My Pref": with 0 the rate buttons start the in-app
     * review, and 3 is stored after a review launch completes successfully.
     */
    int adDelay, subscriptionState;
    ImageView imageLeft, imageRight;
    Button dietitianButton, dietChartButton, consultButton, proRenalButton;
    BillingClient billingClient;
    // 1 = pro unlock, 2 = stop ads, 3 = dietitian consultation, 4 = diet chart
    int purchaseType = 0;
    /**
     * Cleared through prepareAds in onCreate and again at the start of every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    SharedPreferences prefs, delayPrefs, paymentPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs;

    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Launches the purchase flow for the first entry of the queried list; an empty list makes
     * get(0) throw, which is caught and printed. The launch's response code is read but not used,
     * because the purchase outcome arrives later in onPurchasesUpdated.
     */
    private void buyFirstSku(List skuDetails, View view) {
        try {
            BillingFlowParams s = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(0)).build();
            billingClient.launchBillingFlow(Activityr5.this, s).getResponseCode();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Binds only when the query returns OK (0) with a non-null list. These listeners replace the
     * selection listeners set in onCreate, so from then on a tap goes straight to billing and
     * purchaseType keeps whatever value it had.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> buySecondSku(skuDetailsList, view));
            consultButton.setOnClickListener(view -> buyThirdSku(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
        }
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent s = new Intent(Activityr5.this, Choose_Bussiness_support.class);
        startActivity(s);
    }

    private void openSecondScreen(View view) {
        // The screen is replaced rather than stacked, because this activity finishes right after
        // starting Activityr4; openThirdScreen does the same with Activityr6.
        Intent s = new Intent(Activityr5.this, Activityr4.class);
        startActivity(s);
        finish();
    }

    private void openThirdScreen(View view) {
        Intent s = new Intent(Activityr5.this, Activityr6.class);
        startActivity(s);
        finish();
    }

    /**
     * Records which product the user is about to buy; onPurchasesUpdated and onConsumeFinished
     * read purchaseType to choose which preferences to update.
     */
    private void selectDietChart(View view) {
        purchaseType = 4;
    }

    private void selectDietitian(View view) {
        purchaseType = 3;
    }

    private void selectConsult(View view) {
        purchaseType = 3;
    }

    private void openProRenal(View view) {
        Intent s = new Intent(Activityr5.this, ProRenal.class);
        startActivity(s);
    }

    /**
     * Closes the dialog and the screen and stores 4 under "key" (mode 0 equals MODE_PRIVATE).
     * Because 4 is not 3, onBackPressed in a later instance skips the dialog.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor1 = prefs.edit();
        editor1.putInt("key", exitMode);
        editor1.apply();
    }

    /**
     * Also finishes the screen, but stores 0, which likewise keeps later back presses away from
     * the dialog.
     */
    private void onExitDeclined(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With subscriptionState 0 the button requests the in-app review and leaves the screen open;
     * the review completion then stores a state and finishes. With any other value it stores
     * exitMode 4, finishes, and opens playStoreUrl with ACTION_VIEW. Example: with key1 = 0 the
     * first tap starts the review; after a successful launch key1 becomes 3, so the same tap on a
     * later visit opens the store page.
     */
    private void onRateNowClicked(AlertDialog dialog, View view) {
        if (subscriptionState == 0) {
            checkSubscriptionStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor12 = prefs.edit();
            editor12.putInt("key", exitMode);
            editor12.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

    /**
     * Uses the same branching and side effects as onRateNowClicked, so both rate controls behave
     * identically.
     */
    private void onRateLaterClicked(AlertDialog dialog, View view) {
        if (subscriptionState == 0) {
            checkSubscriptionStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor1 = prefs.edit();
            editor1.putInt("key", exitMode);
            editor1.apply();
            Uri uri1 = Uri.parse(playStoreUrl);
            Intent i2 = new Intent(Intent.ACTION_VIEW, uri1);
            startActivity(i2);
        }
    }

    /**
     * Runs when the review launch task completes. Success stores 3 under "key1" and failure stores
     * 0; in both cases the screen finishes.
     */
    private void onSubscriptionQueried(Task t) {
        if (t.isSuccessful()) {
            subscriptionState = 3;
        } else {
            subscriptionState = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs.edit();
        editor1.putInt("key1", subscriptionState);
        editor1.apply();
        this.finish();
    }

    /**
     * Launches the review flow with the ReviewInfo returned by the request. On failure it sets 0
     * only in memory, writes no preferences, and leaves the screen open.
     */
    private void checkPurchasedItems(ReviewManager client, Task task) {
        if (task.isSuccessful()) {
            client.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(launchTask -> onSubscriptionQueried(launchTask));
        } else {
            subscriptionState = 0;
        }
    }

    /**
     * Loads one interstitial with the ad unit id from R.string.ins_one; it is shown only later, by
     * showInterstitialOrFinish. Both closing the ad and a failure to show it finish the activity,
     * so the ad sits between the back press and leaving the screen.
     */
    private void loadInterstitialAd() {
        AdRequest interstitialAdRequest = (new AdRequest.Builder()).build();
        int adUnitIdResId = R.string.ins_one;
        String adUnitId = this.getString(adUnitIdResId);
        InterstitialAd.load(this, adUnitId, interstitialAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activityr5.this.finish();
                        Activityr5.this.interstitialAd = null;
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

    private void setupBillingClient() {
        // enablePendingPurchases is required by the library's builder. The product query runs only
        // when the connection reports OK (0). Other results and later disconnects leave the
        // buttons on their onCreate listeners.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    Activityr5.this.loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {}
        });
    }

    public void showExitDialog() {
        try {
            AlertDialog dialog = (new AlertDialog.Builder(this)).create();
            // setContentView is called after show() so the custom layout takes the place of the
            // dialog's default content. setCancelable(false) means only one of the four controls
            // can close it. Any exception, such as a missing view, is printed and the remaining
            // handlers stay unbound.
            dialog.show();
            dialog.setContentView(R.layout.dialog_back_response);
            dialog.setCancelable(false);
            Button rateLaterButton = dialog.findViewById(R.id.rate_later);
            Button exitConfirmButton = dialog.findViewById(R.id.exit);
            Button exitDeclineButton = dialog.findViewById(R.id.no_exit);
            LinearLayout rateNowLayout = dialog.findViewById(R.id.rate_now);
            rateNowLayout.setOnClickListener(view -> onRateNowClicked(dialog, view));
            rateLaterButton.setOnClickListener(view -> onRateLaterClicked(dialog, view));
            exitConfirmButton.setOnClickListener(view -> onExitConfirmed(dialog, view));
            exitDeclineButton.setOnClickListener(view -> onExitDeclined(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests and launches the in-app review flow
    public void checkSubscriptionStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // The request is asynchronous: checkPurchasedItems receives its task and launches the
        // flow, and onSubscriptionQueried stores the outcome.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchasedItems(reviewManager, task));
    }

    /**
     * Launches billing for the entry at index 1 of the queried list; a list shorter than two makes
     * get(1) throw, which is caught and printed.
     */
    private void buySecondSku(List skuDetails, View view) {
        try {
            BillingFlowParams s = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, s).getResponseCode();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Launches billing for the entry at index 1 of the queried list; any failure is caught and
     * printed.
     */
    private void buyThirdSku(List skuDetails, View view) {
        try {
            BillingFlowParams s = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, s).getResponseCode();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Requests details for four one-time ("inapp") product ids. The results go to
     * setupPurchaseButtons, whose buy methods pick entries by position in the returned list.
     */
    public void loadSkuDetails() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * With a loaded ad, the activity stays open until the ad's callback finishes it. With none
     * (ads off, still loading, or failed to load) it finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            InterstitialAd ad = interstitialAd;
            ad.show(this);
        } else {
            finish();
        }

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            // For type 2, "stop_add" becomes false only if it is still true, so the next onCreate
            // skips all ad loading.
            if (purchaseType == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor3 = unlockPrefs.edit();
                    editor3.putBoolean("pro", false);
                    editor3.apply();
                }
            } else if (purchaseType == 3) {
                // Writes the current dietitianInfo (last loaded by onCreate from "diet.chart")
                // under "dietitian" and the fixed instruction text under "info", then reloads both
                // fields from the file.
                SharedPreferences.Editor editor11 = dietitianPrefs.edit();
                editor11.putString("dietitian", dietitianInfo);
                String infoText = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                editor11.putString("info", infoText);
                editor11.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                Activityr5.this.infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                // Stores empty strings under "diet.chart" and "info1" and reloads them, so both
                // fields end up empty.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                String class_name = "";
                editor.putString("diet.chart", class_name);
                String quotaMsg = "";
                editor.putString("info1", quotaMsg);
                editor.apply();
                dietitianInfo = dietChartPrefs.getString("diet.chart", class_name);
                Activityr5.this.infoText = dietChartPrefs.getString("info1", quotaMsg);
            }

            // finish() followed by startActivity(getIntent()) gives a fresh instance whose
            // onCreate reads the updated flags, for example skipping ads once "stop_add" is false.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                Iterator purchaseIterator = purchases.iterator();

                while (purchaseIterator.hasNext()) {
                    Purchase purchase = (Purchase) purchaseIterator.next();
                    handlePurchase(purchase);
                }

            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (purchaseType == 2) {
                if (!adsStopped) {
                    return;
                }

                SharedPreferences.Editor editor1 = paymentPrefs.edit();
                editor1.putBoolean("stop_add", false);
                editor1.apply();
            } else if (purchaseType == 1) {
                if (!proUnlocked) {
                    return;
                }

                SharedPreferences.Editor editor3 = unlockPrefs.edit();
                editor3.putBoolean("pro", false);
                editor3.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor11 = dietitianPrefs.edit();
                editor11.putString("dietitian", dietitianInfo);
                String infoText = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                editor11.putString("info", infoText);
                editor11.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                Activityr5.this.infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                String inapp = "";
                editor.putString("diet.chart", inapp);
                String subs = "";
                editor.putString("info1", subs);
                editor.apply();
                dietitianInfo = dietChartPrefs.getString("diet.chart", inapp);
                Activityr5.this.infoText = dietChartPrefs.getString("info1", subs);
            }
        }

    }

    public void prepareAds() {
        adHelper.clear();
    }

    /**
     * Only purchases in PURCHASED state (1) are consumed; pending ones are skipped. Consuming
     * makes the one-time product buyable again, and the result goes to onConsumeFinished.
     */
    void handlePurchase(Purchase purchase) {
        ConsumeResponseListener listener;
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            listener = (billingResult, s) -> onConsumeFinished(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }

    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }

    }

    /**
     * After a successful consume (0) it repeats the preference updates of onPurchasesUpdated for
     * the current purchaseType. The purchase token string is not used, and any other response code
     * changes nothing.
     */
    private void onConsumeFinished(BillingResult billingResult, String s1) {
        if (billingResult.getResponseCode() == 0) {
            String infoText;
            if (purchaseType == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor1 = paymentPrefs.edit();
                    infoText = "stop_add";
                    editor1.putBoolean(infoText, false);
                    editor1.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    infoText = "pro";
                    editor.putBoolean(infoText, false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor11 = dietitianPrefs.edit();
                editor11.putString("dietitian", dietitianInfo);
                editor11.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor11.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                Activityr5.this.infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                Activityr5.this.infoText = dietChartPrefs.getString("info1", "");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_pay);
        // Only requests garbage collection; the runtime may ignore the hint.
        System.gc();
        Runtime.getRuntime().gc();
        prepareAds();
        title = getResources().getString(R.string.pay_now_consult);
        dietitianPrefs = getSharedPreferences("morgan", 0);
        dietitianInfo = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // Both preference fields point to the same "morgan" file, and these reads overwrite the
        // dietitian values read just above.
        dietChartPrefs = getSharedPreferences("morgan", 0);
        dietitianInfo = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        prefs = getSharedPreferences("My Pref", 0);
        exitMode = prefs.getInt("key", 0);
        // Restores the dialog and review state that the dialog buttons and onSubscriptionQueried
        // stored in earlier visits.
        subscriptionState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = this.getSharedPreferences("payment", 0);
        // The true defaults mean a first launch shows ads and treats both flags as not yet
        // purchased.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = this.getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Starts the connection; the product query and the button rebinding follow asynchronously
        // once it succeeds.
        setupBillingClient();
        imageLeft = findViewById(R.id.back);
        imageRight = findViewById(R.id.settings);
        imageLeft.setImageResource(R.drawable.back);
        imageRight.setImageResource(R.drawable.setting);
        ImageView backButton = findViewById(2131296727);
        backButton.setOnClickListener(view -> onBackButtonClick(view));
        Button settingsButton = findViewById(R.id.setting);
        settingsButton.setOnClickListener(view -> openSupport(view));
        System.gc();
        Runtime.getRuntime().gc();
        prepareAds();
        optionTextOne = findViewById(R.id.r_condition);
        optionTextOne.setOnClickListener(view -> openSecondScreen(view));
        optionTextTwo = findViewById(R.id.read_more);
        optionTextTwo.setOnClickListener(view -> openThirdScreen(view));
        optionTextOne.setVisibility(View.GONE);
        optionTextTwo.setVisibility(View.GONE);
        dietitianButton = findViewById(R.id.dietitian);
        dietChartButton = findViewById(R.id.diet_chart);
        consultButton = findViewById(R.id.consult);
        proRenalButton = findViewById(R.id.renal_pro);
        // These selection listeners stay in place until setupPurchaseButtons replaces them.
        dietChartButton.setOnClickListener(view -> selectDietChart(view));
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        consultButton.setOnClickListener(view -> selectConsult(view));
        title = getResources().getString(R.string.pay_now_consult);
        adContainer = findViewById(R.id.ad_show);
        // The ad containers start hidden; the banner listener shows adContainer only when a banner
        // actually loads, so a failed load leaves no empty space.
        adContainer.setVisibility(View.GONE);
        extraLayout = findViewById(R.id.native_layout);
        extraLayout.setVisibility(View.GONE);
        proRenalButton.setOnClickListener(view -> openProRenal(view));
        // All ad loading depends on adsStopped, where true means ads are on.
        if (adsStopped) {
            loadInterstitialAd();
            bannerAdView = findViewById(R.id.add);
            bannerAdView.setVisibility(View.GONE);
            AdRequest adRequest = (new AdRequest.Builder()).build();
            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeContainer = findViewById(R.id.native_show);
            nativeAdFrame = findViewById(R.id.native_ad_frame);
            NativeAdLoader.load(this, nativeAdFrame, nativeContainer);
        }

    }


    @Override
    protected void onDestroy() {
        // Releases the banner only if onCreate created it. The header images are cleared after
        // super.onDestroy, which relies on onCreate having found them.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        imageLeft.setImageResource(0);
        imageRight.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
