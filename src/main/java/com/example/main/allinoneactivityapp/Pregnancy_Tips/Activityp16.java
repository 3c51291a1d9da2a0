/*
 * Pregnancy tip page that sells in-app items through Play Billing, shows AdMob banner, native and
 * interstitial ads, and runs an exit flow that can ask for a Play in-app review. onCreate reads
 * saved flags from several SharedPreferences files, starts the billing connection and, when the
 * "stop_add" flag is still true, loads ads. The billing connection queries product details and
 * rebinds the purchase buttons, and purchase results write flags or strings back to preferences
 * keyed by purchaseType. Back presses either open the custom exit dialog or show a loaded
 * interstitial, and the activity finishes when that ad is closed.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityp16 extends Activity implements PurchasesUpdatedListener {
    LinearLayout adLayout;
    int adDelay;
    Button chartButton;
    /**
     * Persisted under "key" in "My Pref". A value of 3 makes onBackPressed open the exit dialog,
     * and the dialog buttons store 4 or 0.
     */
    int exitState;
    String infoText;
    InterstitialAd interstitialAd;
    private AdView adView;
    TextView titleView, ankleLink, nextLink;
    BillingClient billingClient;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    /**
     * Cleared in onCreate and on every back press through refreshAds.
     */
    MemoryCache adHelper = new MemoryCache();
    Button consultButton;
    Button proButton;
    Button unlockButton;
    String dietitianValue;
    /**
     * Persisted under "key1" in "My Pref". While it is 0, the rating actions start the in-app
     * review flow; otherwise they open the store page. A successful review flow stores 3.
     */
    int proState;

    String appName;



    /**
     * Store page opened with ACTION_VIEW by both rating handlers when proState is not 0.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Launches the purchase of element 0 of the list the product query returned. An empty list
     * throws IndexOutOfBoundsException, which the catch prints. The launch response code is read
     * but discarded.
     */
    private void buyFirstItem(List<com.android.billingclient.api.SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams flowPrms = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityp16.this, flowPrms).getResponseCode();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Callback of querySkuDetailsAsync, where response code 0 means OK. On success with a non-null
     * list, it replaces the selection listeners set in onCreate, so later taps launch purchases.
     * On failure or a null list, the onCreate listeners stay.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<com.android.billingclient.api.SkuDetails> list) {

        if (billingResult.getResponseCode() != 0) {
        } else {
            if (list == null) {
            } else {

                consultButton.setOnClickListener(view -> buySecondItem(list, view));
                unlockButton.setOnClickListener(view -> buyChartItem(list, view));
                chartButton.setOnClickListener(view -> buyFirstItem(list, view));


            }
        }

    }

    private void selectPurchaseChart(View view) {

        purchaseType = 4;
    }

    /**
     * Chooses which preference update the purchase callbacks apply: 1 sets "pro" in "unlock", 2
     * sets "stop_add" in "payment", 3 writes the dietitian strings and 4 writes the diet chart
     * strings, both in "rowan". 0 matches no branch.
     */
    int purchaseType = 0;


    /**
     * Sets the same value, 3, as selectUnlock.
     */
    private void selectConsultation(View view) {
        purchaseType = 3;

    }


    private void selectUnlock(View view) {

        purchaseType = 3;

    }

    /**
     * Finishing after startActivity removes this page from the back stack. The link is set to GONE
     * in onCreate.
     */
    private void openAnkleSwelling(View view) {

        Intent intent2 = new Intent(Activityp16.this, Swelling_in_ankle.class);
        startActivity(intent2);
        finish();

    }

    /**
     * Both flags are assigned in onCreate before billing starts, so the callbacks that unbox them
     * in if tests find a value.
     */
    Boolean stopAds;
    Boolean proUnlocked;

    private void openNextPage(View view) {
        Intent intent = new Intent(Activityp16.this, Activityp17.class);
        startActivity(intent);
        finish();
    }

    /**
     * Routes the back arrow through onBackPressed, so it follows the same dialog or ad exit logic
     * as the system back key.
     */
    private void onBackClicked(View view) {

        onBackPressed();

    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(Activityp16.this, Choose_Bussiness_support.class));
    }

    private void openProPregnancy(View view) {

        startActivity(new Intent(Activityp16.this, Propragnancy.class));
    }

    /**
     * Stores 4 so that exitState is no longer 3 on the next launch and back presses skip this
     * dialog. finish only schedules the close, so the write after it still runs.
     */
    private void exitAndSetState(android.app.AlertDialog ad1, View view) {

        ad1.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();

    }

    /**
     * Stores 0, which, like 4, keeps the dialog from showing on the next launch.
     */
    private void dismissExit(android.app.AlertDialog ad1, View view) {

        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        ad1.dismiss();

    }

    /**
     * Tap on the dialog's whole layout. With proState 0 it starts the review request and leaves
     * the activity open. Otherwise it stores exitState 4, finishes and opens the store page.
     */
    private void onRateAppClick(android.app.AlertDialog ad1, View view) {

        if (proState == 0) {
            requestConsentInfo();
            ad1.dismiss();

        } else {
            ad1.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same logic as onRateAppClick, bound to the dialog's rate button.
     */
    private void onRateButtonClick(android.app.AlertDialog ad1, View view) {


        if (proState == 0) {
            requestConsentInfo();
            ad1.dismiss();

        } else {
            ad1.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }

    /**
     * Completion of launchReviewFlow. Success stores proState 3 under "key1", so later rating taps
     * open the store page; failure stores 0. The activity finishes either way.
     */
    private void onConsentFormResult(Task<Void> task) {

        if (task.isSuccessful()) {
            proState = 3;

        } else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", proState);
        editor.apply();
        finish();

    }

    /**
     * Completion of requestReviewFlow. On success the returned ReviewInfo is passed to
     * launchReviewFlow. On failure proState is reset only in memory, and the activity stays open
     * because the dialog is already dismissed.
     */
    private void onConsentInfoUpdated(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task.getResult())
                    .addOnCompleteListener(Activityp16.this::onConsentFormResult);


        } else {
            proState = 0;
        }
    }

    /**
     * Loads asynchronously, so interstitialAd stays null until onAdLoaded runs, and back presses
     * before that finish directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_fullscreen_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Finishing in the dismiss and failure callbacks completes the exit that
                        // showAdOrFinish deferred. Clearing the field stops the same ad from being
                        // shown twice.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                                }

                        );
                    }
                });

    }

    /**
     * Registers this activity as the PurchasesUpdatedListener. The product query runs only after
     * setup reports OK, and a disconnect does nothing, so products are not requeried.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Activityp16.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();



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
     * When an ad is shown, finishing waits for its full-screen callbacks.
     */
    private void showAdOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityp16.this);
        } else {

            finish();

        }
    }

    /**
     * Callback of consumeAsync for each purchase from onPurchasesUpdated. It applies the same
     * purchaseType table but does not restart the page. apply updates the in-memory preferences at
     * once, so the reads that follow return the values just written.
     */
    private void onConsumeFinished(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (purchaseType == 1) {

                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }

            } else if (purchaseType == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team." +
                    "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

        }

    }

    /**
     * Uses element 1 and so needs at least two returned products; a shorter list throws and the
     * catch prints it.
     */
    private void buySecondItem(List<com.android.billingclient.api.SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams flowPrms = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityp16.this, flowPrms).getResponseCode();
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }


    /**
     * Launches element 1, the same element buySecondItem launches.
     */
    private void buyChartItem(List<com.android.billingclient.api.SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams flowPrms = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityp16.this, flowPrms).getResponseCode();
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }


    /**
     * Requests four in-app product ids. The indices used by the buy methods refer to the order of
     * the list passed to bindPurchaseButtons.
     */
    public void querySkuDetails() {
        List<String> products = new ArrayList<>();
        products.add("dietitian.consultation");
        products.add("diet.chart");
        products.add("stop.ads");
        products.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(products).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(),
                this::bindPurchaseButtons);
    }

    /**
     * show runs before setContentView so the custom layout replaces the dialog's default content,
     * and findViewById finds these buttons only after that. Because the dialog is not cancelable,
     * only its buttons close it. A missing view would throw and be caught, and the catch prints
     * it.
     */
    public void showExitDialog() {
        try {
            android.app.AlertDialog ad1 = new AlertDialog.Builder(Activityp16.this).create();
            ad1.show();
            ad1.setContentView(R.layout.dialog);
            ad1.setCancelable(false);
            Button bt1 = (Button) ad1.findViewById(R.id.rt);
            Button bt = (Button) ad1.findViewById(R.id.no);
            Button bt2 = (Button) ad1.findViewById(R.id.yes);
            LinearLayout main = (LinearLayout) ad1.findViewById(R.id.main);
            main.setOnClickListener(view -> onRateAppClick(ad1, view));
            bt1.setOnClickListener(view -> onRateButtonClick(ad1, view));
            bt.setOnClickListener(view -> exitAndSetState(ad1, view));
            bt2.setOnClickListener(view -> dismissExit(ad1, view));
        } catch (Exception err) {
            err.printStackTrace();
        }


    }


    /**
     * The manager is passed on to the completion callback, which needs it to launch the flow with
     * the returned ReviewInfo.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Activityp16.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onConsentInfoUpdated(reviewManager, task));
    }


    /**
     * OK writes the flags for purchaseType, then recreates the page with finish and startActivity
     * so onCreate rereads the preferences. It then consumes each purchase. USER_CANCELED only
     * logs. ITEM_ALREADY_OWNED applies the same writes without a restart or consumption. Other
     * codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }

            } else if (purchaseType == 1) {

                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }

            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team." +
                    "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // Relaunching with the same intent rebuilds the screen. This object still exists, so
            // the loop below and later consume callbacks still run.
            finish();
            startActivity(getIntent());

            if (list == null)
                return;

            for (Purchase purchase : list) {
                acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (purchaseType == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }

            } else if (purchaseType == 1) {

                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }

            } else if (purchaseType == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team." +
                    "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

        }
    }

    public void refreshAds() {
        adHelper.clear();

    }

    /**
     * State 1 is PURCHASED, so pending purchases are skipped. Consuming makes the item purchasable
     * again, and each consume result reaches onConsumeFinished.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = this::onConsumeFinished;
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * super is not called, so the activity closes only through the dialog handlers, an
     * interstitial callback or showAdOrFinish.
     */
    @Override
    public void onBackPressed() {
        refreshAds();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showAdOrFinish();
        }
    }


    /**
     * Preferences and their fields are read before startBillingConnection, because the billing
     * callbacks unbox stopAds and proUnlocked and write through paymentPrefs, unlockPrefs and the
     * "rowan" fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p16);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        appName = getResources().getString(R.string.app_name);

        // Both fields open the same "rowan" file. The second pair of reads overwrites the first,
        // so dietitianValue and infoText start as the "diet.chart" and "info1" values. In purchase
        // type 3, that value is then stored under "dietitian".
        dietitianPrefs = getSharedPreferences("rowan", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("rowan", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, so the exit dialog appears only after something
        // stores 3.
        exitState = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Both flags default to true when nothing is stored. A purchase branch stores false.
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        consultButton = (Button) findViewById(R.id.consult);
        chartButton = (Button) findViewById(R.id.chart);
        unlockButton = (Button) findViewById(R.id.unlock);
        proButton = (Button) findViewById(R.id.pro);
        // These first listeners only set purchaseType. bindPurchaseButtons replaces them once the
        // product query succeeds.
        chartButton.setOnClickListener(view -> selectPurchaseChart(view));
        consultButton.setOnClickListener(view -> selectConsultation(view));
        unlockButton.setOnClickListener(view -> selectUnlock(view));

        appName = getResources().getString(R.string.app_name);
        ankleLink = (TextView) findViewById(R.id.ankle);
        ankleLink.setOnClickListener(view -> openAnkleSwelling(view));
        nextLink = (TextView) findViewById(R.id.next);
        nextLink.setOnClickListener(view -> openNextPage(view));
        // The links and the ad container start hidden. The banner listener shows the container
        // only after a banner loads.
        ankleLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);
        adLayout = findViewById(R.id.l2);
        adLayout.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.textview);
        titleView.setText(getResources().getString(R.string.app_name_des));
        ImageView backArrow = (ImageView) findViewById(R.id.back);
        backArrow.setOnClickListener(view -> onBackClicked(view));
        Button selecth = (Button) findViewById(R.id.hide);
        selecth.setOnClickListener(view -> openBusinessSupport(view));
        proButton.setOnClickListener(view -> openProPregnancy(view));
        // Ads load only while the "stop_add" flag read above is true. The banner is kept GONE
        // until onAdLoaded makes it and its container visible.
        if (stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            // Decide the container view in which the native ad view will be placed.
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.naive);
            FrameLayout nativePlaceHolder = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, nativePlaceHolder, adContainer);
        }


    }

    /**
     * adView is assigned only when ads were loaded, hence the null check before destroying it.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
