/*
 * Shows a diabetes-care screen that sells in-app products through Play Billing, shows banner,
 * native and interstitial ads, and may ask for an in-app review when the user leaves. onCreate
 * reads flags from several SharedPreferences files and connects the BillingClient. Once SKU
 * details arrive, three buttons are rewired to launch purchase flows; before that, a tap on them
 * only records a pendingAction code. onPurchasesUpdated and the consume callback use pendingAction
 * to pick which preference to rewrite, so its value when a purchase completes decides the branch.
 * Back navigation depends on the saved screenMode: 3 opens an exit dialog, and any other value
 * shows the loaded interstitial or finishes.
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
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activitydi5 extends Activity implements PurchasesUpdatedListener {


    /**
     * hiddenLayout stays hidden in the shown code, and adLayout is made visible only when the
     * banner ad loads.
     */
    LinearLayout hiddenLayout, adLayout;
    /**
     * Each preferences file is read once in onCreate, and the edit calls later in this class write
     * back to it.
     */
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs;
    Button proButton;
    BillingClient billingClient;
    /**
     * adDelay is read from the "delay" file, defaulting to 1. purchaseStatus mirrors "key1" in "My
     * Pref", where 0 means the review flow may still be offered on exit.
     */
    int adDelay, purchaseStatus;
    Button dietChartButton, consultButton, stopAdsButton;
    ImageView headerImage;
    TextView dietitianText, dietChartText;
    String dietitianValue, infoText;
    InterstitialAd interstitialAd;
    /**
     * screenMode mirrors "key" in "My Pref". 3 makes back open the exit dialog, and the dialog
     * buttons store 4 or 0, so the dialog does not show again on the next back press.
     */
    int screenMode;
    /**
     * Both flags default to true when nothing is stored. A completed purchase stores false, which
     * stops ads from loading on later launches.
     */
    Boolean stopAds, proUnlocked;
    /**
     * Both fields point at the same preferences file, so their keys share one store.
     */
    SharedPreferences dietitianPrefs, dietChartPrefs;
    String titleText, playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    FrameLayout nativeAdFrame;


    MemoryCache adManager = new MemoryCache();
    /**
     * Purchase-intent code checked by the billing callbacks: 3 and 4 are set by buttons here, and
     * 1 and 2 select the "pro" and "stop_add" branches.
     */
    int pendingAction = 0;
    private AdView bannerAdView;

    @Override
    public void onBackPressed() {
        // The cache is cleared before any exit path runs, because every branch below can end the
        // activity.
        adManager.clear();

        if (screenMode == 3) {

            showExitDialog();
        } else {
            // If no interstitial has loaded, this finishes at once. Otherwise the ad's dismiss or
            // failure callback finishes the activity.
            showInterstitialOrFinish();
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mainactivity5);
        // Garbage collection is requested before billing and ads start allocating, and again after
        // the header image is set.
        System.gc();
        Runtime.getRuntime().gc();


        initAds();

        titleText = this.getResources().getString(R.string.app_name);

        // Init SharedPreferences
        dietitianPrefs = getSharedPreferences("ashish", MODE_PRIVATE);
        // These two reads are replaced by the "diet.chart" and "info1" reads just below, so after
        // onCreate dietitianValue and infoText hold the diet-chart values.
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("ashish", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // screenMode defaults to 0 when unset, so back goes straight to the interstitial path
        // until 3 is stored.
        screenMode = myPrefs.getInt("key", 0);
        purchaseStatus = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Connection is asynchronous. Until setup succeeds and SKU details return, the buttons
        // keep the pendingAction listeners set below.
        connectBillingClient();

        headerImage = findViewById(R.id.im_logo);
        headerImage.setImageResource(R.drawable.di);

        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        dietitianText = findViewById(R.id.tv_dietitian);
        dietitianText.setOnClickListener(v -> openDietitianScreen(v));
        dietChartText = findViewById(R.id.dcb);
        dietChartText.setOnClickListener(v -> openDietChartScreen(v));
        // Both links start hidden, and nothing in this class makes them visible again.
        dietitianText.setVisibility(View.GONE);
        dietChartText.setVisibility(View.GONE);

        ImageView backButton = findViewById(R.id.im_back);
        backButton.setOnClickListener(v -> onBackClicked(v));
        Button contactButton = findViewById(R.id.contact_button);
        contactButton.setOnClickListener(v -> openSupport(v));

        dietChartButton = findViewById(R.id.app_open_button);
        consultButton = findViewById(R.id.b2);
        stopAdsButton = findViewById(R.id.b3);
        proButton = findViewById(R.id.b4);

        // These first listeners only set pendingAction. setupPurchaseButtons later replaces them,
        // after which these buttons no longer change pendingAction.
        consultButton.setOnClickListener(v -> selectDietChart(v));
        dietChartButton.setOnClickListener(v -> selectDietitianMode(v));
        stopAdsButton.setOnClickListener(v -> selectDietitianOption(v));


        titleText = this.getResources().getString(R.string.app_name);


        hiddenLayout = findViewById(R.id.ll_hidden);
        adLayout = findViewById(R.id.relative1);
        // Both layouts start hidden, so the ad area takes no space unless the banner loads.
        adLayout.setVisibility(View.GONE);
        hiddenLayout.setVisibility(View.GONE);


        proButton.setOnClickListener(v -> openProDiabetes(v));

        // stopAds is true unless a purchase has stored false, so all ad loading happens only in
        // this branch.
        if (stopAds) {
            loadInterstitialAd();
            bannerAdView = findViewById(R.id.banner_android);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no blank space.
            bannerAdView.setVisibility(View.GONE);
            AdRequest adViewRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adViewRequest);

            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });


            LinearLayout nativeAdTemplate = findViewById(R.id.my_template11);
            // nativeAdFrame is assigned inline here, so it stays null when ads are off.
            NativeAdLoader.load(this, nativeAdFrame = findViewById(R.id.ad_frame), nativeAdTemplate);


        }

    }



    @Override
    protected void onDestroy() {
        // bannerAdView is only set when ads were enabled, hence the null check.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        // Clearing the drawable after destruction drops the activity's reference to the header
        // bitmap.
        headerImage.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }








    private void selectDietitianMode(View view) {

        // Records intent 3 so the billing callbacks write the dietitian entry when a purchase
        // arrives.
        pendingAction = 3;

    }

    private void selectDietitianOption(View view) {
        pendingAction = 3;


    }


    private void selectDietChart(View view) {

        // Records intent 4 so a completed purchase clears the diet-chart keys.
        pendingAction = 4;

    }


    public void showExitDialog() {
        try {
            // The dialog is shown before setContentView replaces its content, and each button is
            // then looked up from that layout.
            final AlertDialog alertDialog = new AlertDialog.Builder(Activitydi5.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.layout_exit_dialog);
            // Not cancelable, so the four handlers below are the only ways to close it.
            alertDialog.setCancelable(false);
            final Button button_1 = (Button) alertDialog.findViewById(R.id.button_1);
            final Button button_pro = (Button) alertDialog.findViewById(R.id.button_pro);
            final Button button_cancel = (Button) alertDialog.findViewById(R.id.button_cancel);
            LinearLayout layout_native = (LinearLayout) alertDialog.findViewById(R.id.layout_native);

            layout_native.setOnClickListener(v -> onDialogAction1(alertDialog, v));

            button_1.setOnClickListener(v -> onDialogAction2(alertDialog, v));

            button_pro.setOnClickListener(v -> onExitConfirmed(alertDialog, v));

            button_cancel.setOnClickListener(v -> onExitDiscard(alertDialog, v));


        } catch (Exception w) {
            w.printStackTrace();
        }

    }

    private void onExitConfirmed(AlertDialog alertDialog, View v) {

        // finish runs before the preference write, but the write still happens because the
        // activity is not torn down until this handler returns.
        alertDialog.dismiss();
        finish();
        // Storing 4 instead of 3 means later back presses skip this dialog and use the
        // interstitial path.
        screenMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor proadKey = myPrefs.edit();
        proadKey.putInt("key", screenMode);
        proadKey.apply();
    }

    private void onExitDiscard(AlertDialog alertDialog, View v) {

        finish();
        // Storing 0 also moves later back presses to the interstitial path.
        screenMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor proadKey = myPrefs.edit();
        proadKey.putInt("key", screenMode);
        proadKey.apply();
        alertDialog.dismiss();
    }

    /**
     * The native-ad area and button_1 behave the same way. If purchaseStatus is 0, the review flow
     * is offered; otherwise the activity closes, mode 4 is saved and the store listing opens.
     */
    private void onDialogAction1(AlertDialog alertDialog, View v) {

        if (purchaseStatus == 0) {

            // The dialog closes right away, and the review flow's completion finishes the
            // activity.
            refreshPurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            screenMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor proadKey = myPrefs.edit();
            proadKey.putInt("key", screenMode);
            proadKey.apply();
            Uri uri = Uri.parse(playStoreUrl);
            // Starting the view intent after finish still works, because finish only schedules the
            // activity to close.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }


    }

    private void onDialogAction2(AlertDialog alertDialog, View v) {

        if (purchaseStatus == 0) {

            refreshPurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            screenMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor proadKey = myPrefs.edit();
            proadKey.putInt("key", screenMode);
            proadKey.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }


    }

    /**
     * Asks Play for a review. Both a successful and a failed launch store the result in "key1" (3
     * or 0) and close the activity, so the exit dialog's review branch is offered only while
     * "key1" stays 0.
     */
    public void refreshPurchases() {


        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // A second final reference to the same manager, used inside the nested listener.
        final ReviewManager finalConsentInformation = reviewManager;
        reviewManager.requestReviewFlow().addOnCompleteListener(result -> {
            if (result.isSuccessful()) {
                finalConsentInformation.launchReviewFlow(Activitydi5.this, (ReviewInfo) result.getResult())
                        .addOnCompleteListener(finalResult -> {
                            if (finalResult.isSuccessful()) {
                                purchaseStatus = 3;
                            } else {
                                purchaseStatus = 0;
                            }
                            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                            SharedPreferences.Editor proKey = myPrefs.edit();
                            proKey.putInt("key1", purchaseStatus);
                            proKey.apply();
                            finish();


                        });

            } else {
                // When the review request fails, 0 is kept only in memory and the activity stays
                // open, so a later back press starts over.
                purchaseStatus = 0;
            }

        });


    }

    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();


        // No failure callback is overridden, so when loading fails interstitialAd stays null and
        // back finishes directly.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {


            @Override

            public void onAdLoaded(InterstitialAd ad) {

                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override

                    public void onAdDismissedFullScreenContent() {

                        // Closing the ad ends the screen, which makes the interstitial the last
                        // step of back navigation.
                        finish();

                        interstitialAd = null;


                        Log.d("TAG", "The ad was dismissed.");

                    }

                    @Override

                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        // The reference is cleared so a later call cannot try to show an ad that
                        // already failed.
                        interstitialAd = null;

                        finish();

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

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    private void connectBillingClient() {
        // The activity itself receives purchase results through onPurchasesUpdated.
        PurchasesUpdatedListener updatedListener = this;
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(updatedListener)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    // SKU details are queried only after a successful setup, because the query
                    // needs a connected client.
                    loadSkuDetails();
                }
            }
        });
    }

    /**
     * Runs after a purchase is consumed and repeats the preference writes done in
     * onPurchasesUpdated, so consuming does not change the outcome. purchaseToken is not used.
     */
    private void onConsumeResponse(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == BillingResponseCode.OK) {
            if (pendingAction == 2 && stopAds) {
                SharedPreferences.Editor stopAdKey = paymentPrefs.edit();
                stopAdKey.putBoolean("stop_add", false);
                stopAdKey.apply();
            } else if (pendingAction == 1 && proUnlocked) {
                SharedPreferences.Editor proKey = unlockPrefs.edit();
                proKey.putBoolean("pro", false);
                proKey.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietitianKey = dietitianPrefs.edit();
                // Writes back dietitianValue, which onCreate last set from the "diet.chart" key.
                dietitianKey.putString("dietitian", dietitianValue);
                dietitianKey.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianKey.apply();
                // Reading right after apply gets the new values, because apply updates the
                // in-memory store at once.
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor dietChartKey = dietChartPrefs.edit();
                // Intent 4 stores empty strings, so the values read back are empty.
                dietChartKey.putString("diet.chart", "");
                dietChartKey.putString("info1", "");
                dietChartKey.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    void acknowledgePurchase(Purchase purchase) {
        // Pending purchases are skipped here, so only purchases in the PURCHASED state are
        // consumed, which makes each product buyable again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (result, purchaseToken) ->
                    onConsumeResponse(result, purchaseToken);

            billingClient.consumeAsync(params, listener);
        }
    }

    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        // The buy methods pick products by position in the returned list (0 or 1) rather than by
        // these IDs.
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        // The result arrives on the billing callback and goes to setupPurchaseButtons, which
        // rewires the buttons.
        billingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) ->
                setupPurchaseButtons(result, skuDetailsList)
        );
    }

    // Separate method to handle button setup
    private void setupPurchaseButtons(BillingResult result, List<SkuDetails> skuDetailsList) {
        // On error or a null list the buttons keep their pendingAction listeners, so no purchase
        // flow can start.
        if (result.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
            dietChartButton.setOnClickListener(v -> buySecondSku(skuDetailsList, v));
            stopAdsButton.setOnClickListener(v -> buyThirdSku(skuDetailsList, v));
            consultButton.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));
        }
    }

    /**
     * get(0) throws if the list is empty, and the catch block prints the error so the tap does
     * nothing.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            // The returned code is discarded. The purchase outcome arrives only through
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buySecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Uses the element at index 1. A list with fewer than two entries throws, and the
            // catch block prints it.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyThirdSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Also launches the element at index 1, the same product as buySecondSku.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // On OK, the preference branch chosen by pendingAction is written, the activity restarts,
        // and each purchase is then consumed.
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {

            // With no matching pendingAction, for example 0 after the buttons were rewired, no
            // preference changes, but the restart and consume still run.
            if (pendingAction == 2 && stopAds) {

                SharedPreferences.Editor stopAdKey;
                stopAdKey = paymentPrefs.edit();
                stopAdKey.putBoolean("stop_add", false);
                stopAdKey.apply();
            } else if (pendingAction == 1 && proUnlocked) {
                SharedPreferences.Editor proKey;
                proKey = unlockPrefs.edit();
                proKey.putBoolean("pro", false);
                proKey.apply();

            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietitianKey;
                dietitianKey = dietitianPrefs.edit();
                dietitianKey.putString("dietitian", dietitianValue);
                dietitianKey.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianKey.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor dietChartKey;
                dietChartKey = dietChartPrefs.edit();
                dietChartKey.putString("diet.chart", "");
                dietChartKey.putString("info1", "");
                dietChartKey.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish followed by starting the same intent recreates the screen, so onCreate
            // rereads the updated preferences.
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // Consumption runs after the restart is requested. Its callback still reaches
                    // this instance and may repeat the writes.
                    acknowledgePurchase(purchase);
                }
            }


        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase changes nothing.
            Log.d("a", "A");


        } else if (billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {
            // process is already done

            if (pendingAction == 2 && stopAds) {

                SharedPreferences.Editor stopAdKey;
                stopAdKey = paymentPrefs.edit();
                stopAdKey.putBoolean("stop_add", false);
                stopAdKey.apply();
            } else if (pendingAction == 1 && proUnlocked) {
                SharedPreferences.Editor proKey;
                proKey = unlockPrefs.edit();
                proKey.putBoolean("pro", false);
                proKey.apply();

            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietitianKey;
                dietitianKey = dietitianPrefs.edit();
                dietitianKey.putString("dietitian", dietitianValue);
                dietitianKey.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianKey.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor dietChartKey;
                dietChartKey = dietChartPrefs.edit();
                dietChartKey.putString("diet.chart", "");
                dietChartKey.putString("info1", "");
                dietChartKey.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }


        }

    }





    private void openProDiabetes(View v) {


        // Opens ProDiabetes and keeps this screen on the back stack.
        startActivity(new Intent(this, ProDiabetes.class));
    }


    private void openSupport(View v)

    {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }


    private void openDietitianScreen(View v) {


        // Finishing after the start replaces this screen instead of stacking it.
        startActivity(new Intent(this, Activitydi4.class));
        finish();

    }

    private void openDietChartScreen(View v) {

        startActivity(new Intent(this, Activitydi6.class));
        finish();
    }


    private void onBackClicked(View v) {
        // The back icon takes the same path as the system back button, including the exit dialog.
        onBackPressed();
    }


    public void initAds() {
        // Called twice from onCreate and indirectly on back, and only clears the shared cache.
        adManager.clear();
    }






}
