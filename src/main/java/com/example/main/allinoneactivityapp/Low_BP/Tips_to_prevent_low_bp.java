/*
 * Shows a low blood pressure tips screen that loads banner, native and interstitial ads and sells
 * in-app items through Play Billing. onCreate reads flags from several SharedPreferences files,
 * connects billing, and loads ads only while the "stop_add" flag is true. Once product details
 * arrive, the purchase buttons launch billing flows. Purchase, consume and already-owned results
 * then write to preferences according to the mode field. The back press shows either an exit
 * dialog with rate options or an interstitial ad, and that ad's dismiss callback finishes the
 * activity.
 */
package com.example.main.allinoneactivityapp.Low_BP;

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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * The activity is also the billing client's PurchasesUpdatedListener, so every purchase result
 * from connectBilling arrives in onPurchasesUpdated.
 */
public class Tips_to_prevent_low_bp extends Activity implements PurchasesUpdatedListener {
    private AdView bannerAd;
    FrameLayout nativeAdFrame;
    String dietitianText;
    String infoText;
    String titleText;
    ImageView leftImage, centerImage, rightImage;
    Button
            consultButton, dietitianButton, dietChartButton, proButton;
    TextView consultButtonView, activityLink;
    /**
     * dietitianPrefs and dietChartPrefs both open the "example_user" file, so writes through
     * either are visible to reads through the other.
     */
    SharedPreferences dietitianPrefs, dietChartPrefs, prefsMain, delayPrefs, unlockPrefs;
    LinearLayout adContainer, promoContainer;
    SharedPreferences paymentPrefs;
    /**
     * Both flags default to true when unset and are switched to false by a matching purchase, so
     * true means not yet bought.
     */
    Boolean adsStopped, proUnlocked;
    int adDelay;
    InterstitialAd interstitialAd; //ads
    BillingClient billingClient;
    MemoryCache resourceHelper = new MemoryCache();
    /**
     * The selected product kind. Buttons set 3 or 4, and the purchase and consume handlers pick
     * which preference to write from it. It starts at 0, and the handlers have no branch for 0.
     */
    int mode = 0;
    /**
     * Copy of "key" in "My Pref". onBackPressed shows the exit dialog only when this is 3, and the
     * dialog buttons store 4 or 0.
     */
    int savedMode;
    /**
     * Copy of "key1" in "My Pref". The rate buttons start the in-app review while it is 0. The
     * review callbacks set it to 3 on success and store it.
     */
    int purchaseState;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_to_prevent_low_bp);
        // Runtime.gc() is the same request as System.gc(). Both only ask the VM to collect and do
        // not guarantee a collection.
        System.gc();
        Runtime.getRuntime().gc();

        resourceHelper.clear();
        leftImage = findViewById(R.id.headerImageLeft);
        centerImage = findViewById(R.id.headerImageCenter);
        rightImage = findViewById(R.id.headerImageRight);
        leftImage.setImageResource(R.drawable.low_bp_tip_1);
        centerImage.setImageResource(R.drawable.low_bp_tip_2);
        rightImage.setImageResource(R.drawable.low_bp_tip_3);
        titleText = getResources().getString(R.string.five_buds);

        dietitianPrefs = getSharedPreferences("example_user", Context.MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // This second pair of reads replaces the values just read from "dietitian" and "info".
        // After onCreate the two fields hold "diet.chart" and "info1", or empty strings when those
        // keys are unset.
        dietChartPrefs = getSharedPreferences("example_user", Context.MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        savedMode = prefsMain.getInt("key", 0);
        purchaseState = prefsMain.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        // Read with a default of 1 and not used again in this class.
        adDelay = delayPrefs.getInt("ads", 1);

        // payment
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // When "stop_add" is absent this is true, so a fresh install loads ads in the block
        // further down.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        // Pro Activity Payment
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Connecting is asynchronous. The product query and the purchase listeners for the buttons
        // only come later, in onBillingSetupFinished and onProductDetailsLoaded.
        connectBilling();
        System.gc();
        Runtime.getRuntime().gc();
        resourceHelper.clear();
        dietitianButton = findViewById(R.id.btnDietitian);
        dietChartButton = findViewById(R.id.btnDietChart);
        consultButton = findViewById(R.id.btnConsultAvailability);
        proButton = findViewById(R.id.btnProFeatures);
        // Until product details load, these taps only set mode: diet chart to 4, dietitian to 3,
        // consult to 3.
        dietChartButton.setOnClickListener(this::selectDietChartMode);
        dietitianButton.setOnClickListener(this::selectDietitianMode);

        ImageView backButton = findViewById(R.id.rl_backBtn);
        backButton.setOnClickListener(this::handleBackClick);

        Button support = findViewById(R.id.btn_support);
        support.setOnClickListener(this::openSupportChat);

        consultButton.setOnClickListener(this::selectConsultMode);

        titleText = getResources().getString(R.string.five_buds);


        activityLink = findViewById(R.id.caution2);
        activityLink.setOnClickListener(this::openLowBpTips);

        consultButtonView = findViewById(R.id.consultButton);

        consultButtonView.setOnClickListener(this::openPregnancyLowBp);

        // Both text links start hidden, and nothing in this class makes them visible again.
        activityLink.setVisibility(View.GONE);
        consultButtonView.setVisibility(View.GONE);

        adContainer = findViewById(R.id.bannerAdLayout);
        adContainer.setVisibility(View.GONE);

        promoContainer = findViewById(R.id.featuredVideoContainer);
        promoContainer.setVisibility(View.GONE);

        proButton.setOnClickListener(this::openProLowBp);

        // All ad loading is gated on the stored "stop_add" flag. If it was written false by a
        // purchase, no banner, native or interstitial ad is requested.
        if (adsStopped) {
            loadInterstitialAd();

            bannerAd = findViewById(R.id.adView);
            // The banner stays hidden until its listener reports a loaded ad, so a failed load
            // leaves the whole banner area collapsed.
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

            LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
            nativeAdFrame = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }

    }

    /**
     * Click handlers only record the chosen product. The purchase result handlers read mode to
     * decide which preference to update.
     */
    private void selectDietChartMode(View view) {
        mode = 4;
    }

    private void selectDietitianMode(View view) {
        mode = 3;
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void openSupportChat(View view) {
        Intent intent = new Intent(Tips_to_prevent_low_bp.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void selectConsultMode(View view) {
        mode = 3;
    }

    /**
     * Both text-link handlers finish this screen after starting the next one, so back does not
     * return here.
     */
    private void openLowBpTips(View view) {
        Intent intent = new Intent(this, Activityl5.class);
        startActivity(intent);
        finish();
    }

    private void openPregnancyLowBp(View view) {
        Intent intent = new Intent(this, Low_bp_during_pregnancy.class);
        startActivity(intent);
        finish();
    }

    private void openProLowBp(View view) {
        Intent intent = new Intent(Tips_to_prevent_low_bp.this, Prolowbp.class);
        startActivity(intent);
    }

    /**
     * The loaded ad is kept in interstitialAd for showAdOrFinish. If loading fails, the field
     * stays null and back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstitial_ad_unit_1), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissing the ad, or failing to show it, ends the activity.
                                // This is how a back press that showed an ad completes. The field
                                // is cleared because an interstitial can be shown only once.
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
     * Runs after the billing connection reports OK. It asks for details of four in-app product IDs
     * in one asynchronous query.
     */
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");   //Dietitian
        skuList.add("diet.chart");   //DietChart
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), this::onProductDetailsLoaded);
    }

    /**
     * On an OK result with a non-null list, replaces the mode-setting click listeners from
     * onCreate. After that, taps on these three buttons launch billing flows and no longer change
     * mode. A failed query leaves the original listeners in place.
     */
    private void onProductDetailsLoaded(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // Enable buttons once the client is ready
            dietitianButton.setOnClickListener(view -> buyDietChart(skuDetailsList, view));
            consultButton.setOnClickListener(view -> buyUnlockPro(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> buyConsultation(skuDetailsList, view));
        }
    }

    /**
     * The layout is set on an AlertDialog created without a message or buttons. setContentView
     * comes after show(), once the dialog's window exists. A missing view ID makes a findViewById
     * result null, and the catch only prints the trace.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Tips_to_prevent_low_bp.this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_layout);
            dialog.setCancelable(false);

            LinearLayout rateButton = dialog.findViewById(R.id.ll_rate);
            Button yesButton = dialog.findViewById(R.id.btn_yes);
            Button noButton = dialog.findViewById(R.id.btn_no);
            Button closeButton = dialog.findViewById(R.id.btn_close);

            rateButton.setOnClickListener(v -> onRatePrimaryClicked(dialog, v));

            yesButton.setOnClickListener(v -> onRateSecondaryClicked(dialog, v));

            noButton.setOnClickListener(v -> onExitDismissed(dialog, v));

            closeButton.setOnClickListener(v -> onExitConfirmed(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a loaded interstitial the activity finishes at once. With one, finishing waits for
     * the full-screen callback in loadInterstitialAd.
     */
    private void showAdOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Tips_to_prevent_low_bp.this);
        } else {
            finish();
        }
    }

    /**
     * Requests an in-app review through the Play review API. It chains two async tasks:
     * requestReviewFlow and then launchReviewFlow in onPurchaseStatusReceived.
     */
    public void checkPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(tasks -> onPurchaseStatusReceived(reviewManager, tasks));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result writes the mode-specific preference only when at least one purchase is in
        // PURCHASED state. It then restarts the activity and consumes the purchases.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (!hasCompletedPurchase(purchases)) {
                Log.d("TAG", "The purchase is not completed yet.");
            } else if (mode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (mode == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) recreates the screen, so onCreate
            // rereads the updated flags. For example, "stop_add" now false means ads are no longer
            // loaded.
            finish();
            startActivity(getIntent());
            // A null list skips consuming. Non-PURCHASED entries are skipped inside
            // acknowledgePurchase.
            if (purchases != null)
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
        } else if (billingResult.getResponseCode() == 1) {
            // Response code 1 only logs, so preferences and the screen stay as they are.
            Log.d("A", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (mode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (mode == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Each buy method launches a billing flow for one fixed index of the details list. A list
     * shorter than that index throws inside the try and is only printed. The purchase result comes
     * back through onPurchasesUpdated, not from the ignored response code.
     */
    private void buyDietChart(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Tips_to_prevent_low_bp.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 1, the same element as buyDietChart.
     */
    private void buyUnlockPro(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Tips_to_prevent_low_bp.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 0 of the returned details list.
     */
    private void buyConsultation(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Tips_to_prevent_low_bp.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If requesting the review flow fails, purchaseState is reset to 0 in memory only. Nothing is
     * stored, and the activity stays open.
     */
    private void onPurchaseStatusReceived(ReviewManager reviewManager, Task<ReviewInfo> tasks) {
        if (tasks.isSuccessful()) {
            reviewManager.launchReviewFlow(this, tasks.getResult())
                    .addOnCompleteListener(this::onPurchaseChecked);
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Runs after the review flow ends. Success stores 3 under "key1", so later rate taps open the
     * store listing instead. Failure stores 0. Either way, the activity then finishes.
     */
    private void onPurchaseChecked(Task<Void> task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the listener. Only an
     * OK setup result triggers the product query. A disconnect does nothing, so no reconnect is
     * attempted here.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(Tips_to_prevent_low_bp.this).enablePendingPurchases().setListener(Tips_to_prevent_low_bp.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }


        });
    }

    public void releaseResources() {
        resourceHelper.clear();
    }

    /**
     * Consumes rather than acknowledges, so the product can be bought again. Purchases still
     * pending are left untouched.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, this::onConsumeFinished);
        }
    }

    /**
     * Null or empty input returns false. One PURCHASED entry is enough for true, so a list that
     * holds only pending purchases counts as not completed.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * After a successful consume, writes the same mode-based preferences as onPurchasesUpdated.
     * Each purchase in a batch repeats these writes.
     */
    private void onConsumeFinished(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (mode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    // Storing false for "stop_add" turns ad loading off on the next onCreate.
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (mode == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                // Rewrites "dietitian" with the value already held in dietitianText and stores a
                // fixed instruction message under "info". It then reads both back with a
                // single-space default.
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * The close button stores 4 under "key" in "My Pref". The no button stores 0. Both leave the
     * screen.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        savedMode = 4;
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", savedMode);
        editor.apply();
    }

    private void onExitDismissed(AlertDialog dialog, View view) {
        finish();
        savedMode = 0;
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", savedMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * While purchaseState is 0, the rate option starts the in-app review. Otherwise, it stores 4
     * under "key", finishes, and opens storeUrl with ACTION_VIEW.
     */
    private void onRatePrimaryClicked(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            savedMode = 4;
            prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", savedMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Behaves exactly like onRatePrimaryClicked and is bound to the yes button.
     */
    private void onRateSecondaryClicked(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            savedMode = 4;
            prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", savedMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * Skips the default back behaviour. Only savedMode 3, read from "My Pref" at onCreate, shows
     * the exit dialog. Any other value goes to the ad-or-finish path.
     */
    @Override
    public void onBackPressed() {
        releaseResources();

        if (savedMode == 3) {
            showExitDialog();
        } else {
            showAdOrFinish();
        }
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();

        // Setting resource 0 removes the header images' drawables from the views after the
        // activity is destroyed.
        leftImage.setImageResource(0);
        centerImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
