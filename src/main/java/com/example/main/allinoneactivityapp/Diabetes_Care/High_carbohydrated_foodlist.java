/*
 * Presents the high-carbohydrate food list screen and handles its ads, in-app purchases and exit
 * flow. onCreate reads flags from several SharedPreferences files, starts a Play Billing
 * connection and, while "stop_add" is true, loads a banner, a native ad and an interstitial. Once
 * billing connects, querySkuDetails rebinds three buttons to launch purchase flows, whose results
 * reach onPurchasesUpdated, where the mode field picks which preference flag to clear before each
 * purchase is consumed. Back presses show an exit dialog when "key" in "My Pref" holds 3,
 * otherwise the interstitial or an immediate finish.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.Welcome_screen;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class High_carbohydrated_foodlist extends Activity implements PurchasesUpdatedListener {

    String dietitianInfo, chartInfo, titleText;
    TextView activitydi7Link, tipsLink;
    private AdView adView;
    Button consultButton, stopAdsButton, chartButton, proButton;
    SharedPreferences myPrefs, paymentPrefs, unlockPrefs, delayPrefs, infoPrefs, dietPrefs;
    /**
     * mode picks the flag a completed purchase clears (2 for "stop_add", 1 for "pro");
     * purchaseState and savedPurchaseState mirror "key" and "key1" in "My Pref"; adDelay mirrors
     * "ads" in "delay".
     */
    int mode = 0, purchaseState, savedPurchaseState, adDelay;
    /**
     * Loaded in onCreate with default true; each stays true until a purchase result writes false
     * to its preference.
     */
    Boolean proUnlocked, stopAdsEnabled;
    LinearLayout adLayoutBottom, adLayoutTop;
    /**
     * Set when an interstitial finishes loading and reset to null once it is dismissed or fails to
     * show, so showInterstitialOrFinish can tell whether one is ready.
     */
    InterstitialAd mInterstitialAd;
    BillingClient billingClient;
    FrameLayout adContainer;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper = new MemoryCache();


    /**
     * Only loads the ad asynchronously; nothing is shown here. The load callback installs a
     * full-screen handler that finishes the activity when the ad closes or cannot be shown, so
     * showing it on back press still ends this screen. If loading fails, mInterstitialAd stays
     * null and a back press finishes directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interinsial_ads), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        High_carbohydrated_foodlist.this.mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                mInterstitialAd = null;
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
     * Opens Activitydi7 and finishes this screen so it is not left on the back stack.
     */
    private void openActivitydi7(View v) {
        Intent i = new Intent(High_carbohydrated_foodlist.this,Activitydi7.class);
        startActivity(i);
        finish();
    }

    private void openTips(View v) {
        Intent i = new Intent(High_carbohydrated_foodlist.this, Tips_to_cutting_down_sugar.class);
        startActivity(i);
        finish();
    }

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Unlike the two links above, this keeps the current screen open beneath the support screen.
     */
    private void openSupport(View v) {
       Intent i = new Intent(High_carbohydrated_foodlist.this,
                Choose_Bussiness_support.class);
        startActivity(i);
    }

    /**
     * Only records a choice in mode; starting a purchase is left to the listener that
     * querySkuDetails installs.
     */
    private void selectStopAdsPurchase(View v) {
        mode = 3;
//stop add
    }

    private void selectConsultPurchase(View v) {
        mode = 4;
//consult pro
    }

    private void selectDietChartPurchase(View v) {
        mode = 3;
//diet pro
    }

    private void openProDiabetes(View v) {
        Intent i = new Intent(High_carbohydrated_foodlist.this,
                ProDiabetes.class);
        startActivity(i);
    }

    /**
     * With an ad ready, finishing is deferred to the full-screen callback set in
     * loadInterstitialAd; without one, the screen closes at once.
     */
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Stores 4 under "key"; since onBackPressed only shows this dialog for 3, later visits take
     * the interstitial path unless 3 is stored again.
     */
    private void onExitConfirm(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        purchaseState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", purchaseState);
        editor.apply();
    }

    /**
     * Cancel also closes the screen but stores 0 instead of 4; either value keeps the dialog from
     * showing while "key" stays off 3.
     */
    private void onExitCancel(AlertDialog dialog, View v) {
        finish();
        purchaseState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", purchaseState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * savedPurchaseState 0 means no review launch has succeeded yet, so the in-app review is
     * requested and checkPurchases finishes the activity when it ends. Any other value (3 after a
     * successful launch) stores 4 under "key" and opens the store listing through an ACTION_VIEW
     * intent.
     */
    private void onRateClicked(AlertDialog dialog, View v) {

        if (savedPurchaseState == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            purchaseState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", purchaseState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Does the same as onRateClicked: review flow while "key1" is 0, otherwise the store listing.
     */
    private void onShareClicked(AlertDialog dialog, View v) {
        if (savedPurchaseState == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {

            dialog.dismiss();
            finish();
            purchaseState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", purchaseState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    // Requests and launches the in-app review flow, storing whether it completed
    public void checkPurchases() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> {
                    // This outer task only obtains the review info; if it fails,
                    // savedPurchaseState becomes 0 in memory only, nothing is written and the
                    // activity stays open.
                    if (task.isSuccessful()) {
                        reviewManager.launchReviewFlow(High_carbohydrated_foodlist.this, task.getResult())
                                .addOnCompleteListener(task1 -> {
                                    // A successful launch task is stored as 3, a failed one as 0;
                                    // in both cases "key1" is written and the activity is
                                    // finished.
                                    if (task1.isSuccessful()) {
                                        savedPurchaseState = 3;

                                    } else {
                                        savedPurchaseState = 0;
                                    }
                                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = myPrefs.edit();
                                    editor.putInt("key1", savedPurchaseState);
                                    editor.apply();
                                    finish();
                                });
                    } else {
                        savedPurchaseState = 0;
                    }
                });
    }

    /**
     * Builds the exit dialog from R.layout.exit. setContentView comes after show() because
     * AlertDialog installs its own content when first shown, which would replace a layout set
     * earlier. Any failure, such as a missing view id giving a null button, is caught and printed.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(High_carbohydrated_foodlist.this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit);
            // Not cancelable, so the back key and outside taps do not dismiss it; only its buttons
            // close it.
            dialog.setCancelable(false);
            Button shareButton = dialog.findViewById(R.id.shareButton2);
            Button yesButton = dialog.findViewById(R.id.yesButton);
            Button cancelButton = dialog.findViewById(R.id.cancelButton);
            LinearLayout rateButton = dialog.findViewById(R.id.rateLayout);

            rateButton.setOnClickListener(v -> onRateClicked(dialog, v));
            shareButton.setOnClickListener(v -> onShareClicked(dialog, v));
            yesButton.setOnClickListener(v -> onExitConfirm(dialog, v));
            cancelButton.setOnClickListener(v -> onExitCancel(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.high_carbohydrated_foodlist);
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        titleText = getResources().getString(R.string.appName);
        // Both handles open the same "profile" file; the later reads overwrite dietitianInfo and
        // chartInfo, leaving the "diet.chart" and "info1" values.
        infoPrefs = getSharedPreferences("profile", MODE_PRIVATE);
        dietitianInfo = infoPrefs.getString("dietitian", "");
        chartInfo = infoPrefs.getString("info", "");
        dietPrefs = getSharedPreferences("profile", MODE_PRIVATE);
        dietitianInfo = dietPrefs.getString("diet.chart", "");
        chartInfo = dietPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults of 0 mean a fresh install neither shows the exit dialog (needs 3) nor has a
        // recorded review launch.
        purchaseState = myPrefs.getInt("key", 0);
        savedPurchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Both default to true, so ads load until a purchase result writes false.
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The SKU query runs in an asynchronous callback that is delivered after onCreate returns,
        // so by then the three purchase buttons below are already assigned.
        startBillingSetup();
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        stopAdsButton = findViewById(R.id.stop_ads);
        consultButton = findViewById(R.id.consult);
        chartButton = findViewById(R.id.diet);
        proButton = findViewById(R.id.prokey);
        activitydi7Link = findViewById(R.id.activity7);
        activitydi7Link.setOnClickListener(v -> openActivitydi7(v));
        tipsLink =  findViewById(R.id.backup1);
        tipsLink.setOnClickListener(v -> openTips(v));
        // Both links are wired and then hidden; their handlers only fire if the views become
        // visible.
        activitydi7Link.setVisibility(View.GONE);
        tipsLink.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> goBack(v));
        Button supportButton = findViewById(R.id.supportButton);
        supportButton.setOnClickListener(v -> openSupport(v));

        // Provisional listeners that only set mode; querySkuDetails replaces these three after a
        // successful query.
        stopAdsButton.setOnClickListener(v -> selectStopAdsPurchase(v));
        consultButton.setOnClickListener(v -> selectConsultPurchase(v));
        chartButton.setOnClickListener(v -> selectDietChartPurchase(v));
        titleText = getResources().getString(R.string.appName);
        adLayoutBottom = findViewById(R.id.adLayoutBottom);
        // Both ad rows start hidden; only the bottom one is revealed, when the banner loads.
        adLayoutBottom.setVisibility(View.GONE);
        adLayoutTop = findViewById(R.id.adLayoutTop);
        adLayoutTop.setVisibility(View.GONE);
        proButton.setOnClickListener(v -> openProDiabetes(v));
        // Auto-unboxes the flag read above; the banner, native ad and interstitial are only
        // requested while "stop_add" is true.
        if (stopAdsEnabled) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // Kept hidden until onAdLoaded, so a banner that fails to load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayoutBottom.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = findViewById(R.id.adLayout);
            adContainer = findViewById(R.id.adContainer);
            NativeAdLoader.load(this, adContainer, nativeAdContainer);
        }
    }



    public void clearMemory() {
        adHelper.clear();
    }
    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Registers this activity as the PurchasesUpdatedListener, so every launched flow reports to
     * onPurchasesUpdated. The disconnect callback is empty, so the SKU query only runs after a
     * connection that reports OK.
     */
    private void startBillingSetup() {
        // Initialize billing client
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Query SKU details after successful connection
                    querySkuDetails();

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Queries the four in-app products asynchronously. Only when the result is OK and the list
     * non-null are the three purchase buttons rebound; otherwise they keep the mode-setting
     * listeners from onCreate. The new listeners keep the returned list and pick products from it
     * by position.
     */
    public void querySkuDetails() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null) {

                // Set up click listeners for the buttons
                stopAdsButton.setOnClickListener(v -> buyProVersion(skuDetailsList, v));
                chartButton.setOnClickListener(v -> buyDietChart(skuDetailsList, v));
                consultButton.setOnClickListener(v -> buyDietitian(skuDetailsList, v));
            }
        });
    }
    /**
     * Launches the flow for element 0 of the returned list; an empty list makes get(0) throw,
     * which is caught and printed, so the click does nothing. The response code is read and
     * dropped; the outcome arrives in onPurchasesUpdated.
     */
    private void buyDietitian(List <SkuDetails> skuDetailsList,View v) {
        // Launch purchase flow for Dietitian Consultancy

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0)) // Index of the SKU in skuDetailsList
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as buyDietitian but uses element 1, so the returned list must hold at least two
     * products.
     */
    private void buyDietChart(List <SkuDetails> skuDetailsList,View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1)) // Index of the SKU in skuDetailsList
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to stopAdsButton once the query succeeds; errors while building or launching the flow
     * are caught and printed.
     */
    private void buyProVersion(List <SkuDetails> skuDetailsList,View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1)) // Index of the SKU in skuDetailsList
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // After calling clear on adHelper, a stored "key" of 3 shows the exit dialog and keeps the
        // screen open; any other value shows the interstitial or finishes.
        adHelper.clear();
        if (purchaseState == 3) {

            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }

    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consuming lets
     * the same in-app product be bought again, and the result goes to onConsumeResponse.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, outToken) -> {
                onConsumeResponse(billingResult, outToken);
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Response code 0 is BillingResponseCode.OK. On success the flag chosen by mode is written
     * false; "pro" uses commit, which writes synchronously, while "stop_add" uses apply.
     */
    private void onConsumeResponse(BillingResult billingResult, String outToken) {
        Log.i("ContentValues", billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == 0) {

            if (mode == 2) {
                if (stopAdsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }

            }
        }

    }




    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK, mode 2 clears "stop_add" and mode 1 clears "pro", in both the preference and the
        // field; any other mode changes neither. The screen is then replaced by Welcome_screen and
        // each returned purchase is consumed.
        if (billingResult.getResponseCode()
                == BillingClient.BillingResponseCode.OK) {

            if (mode == 2) {
                if (stopAdsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAdsEnabled = false;
                }

            } else if (mode == 1) {
                if (proUnlocked) {

                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    proUnlocked = false;
                }

            }
            finish();
            startActivity(new Intent(getApplicationContext(), Welcome_screen.class));

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);


                }
            }
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already owned item gets the same flag updates as a fresh purchase, but the screen
            // stays open and nothing is consumed.
            if (mode == 2) {
                if (stopAdsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAdsEnabled = false;
                }

            } else if (mode == 1) {
                if (proUnlocked) {

                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    proUnlocked = false;
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // adView is only assigned when ads were enabled in onCreate, hence the null check before
        // releasing it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
