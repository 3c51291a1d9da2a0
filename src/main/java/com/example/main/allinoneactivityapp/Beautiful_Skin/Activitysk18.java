/*
 * Runs a page titled "Food to Eat for Healthy Skin" with eight fixed images, in-app sales through
 * the Play Billing client, and banner, interstitial and native ads unless a stored flag turns them
 * off. onCreate loads SharedPreferences into fields, starts billing, and gives the buy buttons
 * listeners that only set pendingAction. When product details arrive, bindProductDetails replaces
 * those listeners with ones that launch purchases. onPurchasesUpdated writes flags chosen by
 * pendingAction, restarts the activity so onCreate rereads them, and consumes each purchase, whose
 * callback writes the same flags again. Back press opens an exit dialog or shows the interstitial,
 * depending on the stored exit state.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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

public class Activitysk18 extends Activity implements PurchasesUpdatedListener {
    Button adsButton;
    /**
     * Emptied through clear() by initAdManager, both during onCreate and on every back press.
     */
    MemoryCache adManager = new MemoryCache();
    BillingClient billingClient;
    Button j5;
    Button j6;
    ImageView j8;
    ImageView j9;
    ImageView j10;
    ImageView j11;
    ImageView j12;
    ImageView j13;
    ImageView j14;
    ImageView j15;
    /**
     * Persisted under "key" in "My Pref". A value of 3 makes back press open the exit dialog, and
     * the dialog's buttons store 4 or 0.
     */
    int exitState;
    /**
     * Persisted under "key1" in "My Pref". While it is 0, the rate buttons run the in-app review
     * flow instead of opening storeUrl. A successful review flow sets it to 3.
     */
    int consentStatus;
    SharedPreferences myPrefs;
    private AdView adView;
    SharedPreferences paymentPrefs;
    /**
     * Read from "stop_add" in the "payment" file with a default of true. While true, onCreate
     * loads all three kinds of ad. A purchase handled with pendingAction 2 stores false.
     */
    Boolean showAds;
    /**
     * Read from "pro" in the "unlock" file with a default of true. A purchase handled with
     * pendingAction 1 stores false, but only while this is still true.
     */
    Boolean proUnlocked;
    int adDelay;
    private InterstitialAd interstitialAd;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;

    /**
     * The selection listeners wired in onCreate set this. Purchase and consume callbacks read it
     * to pick which preference to write; any other value writes nothing.
     */
    int pendingAction = 0; // 1=unlock, 2=ads, 3=dietitian, 4=chart

    public void initAdManager(){

        adManager.clear();
    }
    /**
     * In onCreate this and dietChartPrefs both open the same "diet_store" file, so each sees the
     * other's writes.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;






    /**
     * Launches the purchase sheet for the entry at index 1 of the queried list, whose order is
     * whatever the query returned. A list with fewer than two entries, or a launch failure, lands
     * in the catch and only prints the stack trace. The outcome arrives later in
     * onPurchasesUpdated.
     */
    private void buyChart(List products, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) products.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like buyChart but uses index 0, so an empty list lands in the catch block.
     */
    private void buyConsult(List products, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) products.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the same index-0 product as buyConsult. Which button reaches it is decided in
     * bindProductDetails.
     */
    private void buyAdsFree(List products, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) products.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses index 1, the same entry as buyChart.
     */
    private void buyUnlockPro(List products, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) products.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    LinearLayout guideLayout;
    /**
     * Consumes an item whose state is purchased, so the same in-app product can be bought again;
     * pending purchases are left alone. The consume runs asynchronously and its result reaches
     * onPurchaseAcknowledged.
     */
    private void handlePurchase(Purchase purchase) {
        // purchase state 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, outToken) -> {
                // consumed
                onPurchaseAcknowledged(billingResult, outToken);
            };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Called from the query callback. Only for response 0 with a non-null list does it replace the
     * listeners: adsButton buys index 1, j5 index 0, j6 index 1 and consultButton index 0.
     * onCreate assigns these buttons after setupBillingClient has started, so they must exist by
     * the time this callback runs. After the swap, taps no longer change pendingAction.
     */
    private void bindProductDetails(BillingResult billingResult, List productDetailsList) {
        if (billingResult.getResponseCode() == 0 && productDetailsList != null) {
            adsButton.setOnClickListener(v -> buyUnlockPro(productDetailsList, v));
            j5.setOnClickListener(v -> buyConsult(productDetailsList, v));
            j6.setOnClickListener(v -> buyChart(productDetailsList, v));
            consultButton.setOnClickListener(v -> buyAdsFree(productDetailsList,v));

        }
    }
    /**
     * Repeats the pendingAction branches of onPurchasesUpdated once a consume returns 0. Each
     * branch writes values that the first run already stored or read back, so the second run
     * leaves the stored flags unchanged.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 1) {
                // Unlock Pro
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                // Stop Ads
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                // Dietitian consultation enabled
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                // Stores whatever dietitianText holds now. Right after onCreate, that is the
                // "diet.chart" value, because the second read in onCreate overwrote the
                // "dietitian" one.
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply() updates the in-memory preference map at once, so these reads return the
                // values just put, even before the disk write finishes.
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Chart unlocked
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                // The chart case stores empty strings, so the two reads below leave dietitianText
                // and infoText empty.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Requests details for four in-app ids. The callback passes the list to bindProductDetails,
     * which only uses indexes 0 and 1.
     */
    public void queryProductDetails() {
        List productIds = new ArrayList();
        productIds.add("dietitian.consultation"); // first
        productIds.add("diet.chart");             // second

        productIds.add("stop.ads");

        productIds.add("unlock.pro");


        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        // "inapp" asks for one-time products rather than subscriptions.
        builder.setSkusList(productIds).setType("inapp");

        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, productDetailsList) -> {
            bindProductDetails(billingResult, productDetailsList);
        });
    }
    private void setupBillingClient() {
        // The library needs enablePendingPurchases before build(). setListener(this) routes every
        // purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful connection. If the
                // connection fails, the buy buttons keep their selection-only listeners.
                if (billingResult.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Sends the f4th image tap through onBackPressed, so it gets the same exit dialog or
     * interstitial handling as the back key.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Opens Choose_Bussiness_support on top of this screen without finishing it, so back returns
     * here.
     */
    private void openSupport(View v) {
        Intent popIntent = new Intent(Activitysk18.this, Choose_Bussiness_support.class);
        startActivity(popIntent);
    }



    /**
     * These four selection listeners only record which purchase a later result refers to: 4
     * selects the chart branch and 3 the dietitian branch.
     */
    private void selectChartMode(View v) {
        pendingAction = 4;
    }


    private void selectDietitianMode(View v) {
        pendingAction = 3;
    }


    private void selectDietitianOption(View v) {
        pendingAction = 3;
    }

    private void selectChartModeAlt(View v) {
        pendingAction = 4;
    }

    /**
     * Shows the loaded interstitial, whose dismiss or show-failure callback finishes the activity.
     * With no ad loaded, for example when showAds is false or the load has not completed, it
     * finishes at once.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(Activitysk18.this);
        } else {
            finish();
        }
    }



    /**
     * Opens Activitysk17 and finishes this activity, so back from there does not return here.
     */
    private void openPreviousScreen(View v) {
        Intent popIntent = new Intent(Activitysk18.this, Activitysk17.class);
        startActivity(popIntent);
        finish();
    }





    /**
     * Opens Activitysk19 and finishes this activity, in the same way as openPreviousScreen.
     */
    private void openNextScreen(View v) {
        Intent popIntent = new Intent(Activitysk18.this, Activitysk19.class);

        startActivity(popIntent);
        finish();
    }



    /**
     * Clears adManager, then branches: a stored exitState of 3 shows the exit dialog, and any
     * other value shows the interstitial or finishes. The superclass back handling is never
     * called, so the screen closes only through these paths.
     */
    @Override
    public void onBackPressed() {
        initAdManager();
        if (exitState ==3 ) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }

    }
    /**
     * Stores exitState 4 so later back presses skip the dialog. finish() only schedules the close,
     * so the preference write after it still runs.
     */
    private void onExitConfirmed(android.app.AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }
    /**
     * Stores 0, which also skips the dialog on later back presses, because only 3 opens it.
     */
    private void onExitCancelled(android.app.AlertDialog dialog, View v) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

     /**
      * With consentStatus 0, it starts the in-app review flow and leaves closing the screen to
      * onConsentInfoUpdated. Otherwise it stores exitState 4, finishes, and opens storeUrl through
      * ACTION_VIEW. Starting an activity after finish() still works, because this context stays
      * usable until it is destroyed.
      */
     private void onRateNowClicked(android.app.AlertDialog dialog, View v) {
        if (consentStatus == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();

            String appExitSrt = storeUrl;
            Uri uri = Uri.parse(appExitSrt);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }

    }
     /**
      * Behaves exactly like onRateNowClicked, so both the lin area and b1 lead to the review flow
      * or the store page.
      */
     private void onRateLaterClicked(android.app.AlertDialog dialog, View v) {
        if (consentStatus == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();

            String appExitSrt = storeUrl;
            Uri uri = Uri.parse(appExitSrt);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);

        }

    }

    /**
     * Builds the exit dialog from R.layout.activtiy_exit. show() comes before setContentView
     * because an AlertDialog installs its own default content when first shown, which would
     * replace a layout set earlier. The findViewById calls depend on that order.
     * setCancelable(false) leaves the four views as the only way out. If a view is missing, the
     * exception is caught and the dialog stays open without handlers.
     */
    public void showExitDialog() {
        try {
            final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(Activitysk18.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.activtiy_exit);
            alertDialog.setCancelable(false);
            final Button b1 = alertDialog.findViewById(R.id.b1);
            final Button but_rateapp_yes = alertDialog.findViewById(R.id.but_rateapp_yes);
            final Button but_rateapp_no = alertDialog.findViewById(R.id.but_rateapp_no);
            final LinearLayout lin = alertDialog.findViewById(R.id.lin);
            lin.setOnClickListener(v -> onRateNowClicked(alertDialog, v));
            b1.setOnClickListener(v -> onRateLaterClicked(alertDialog, v));
            but_rateapp_yes.setOnClickListener(v -> onExitConfirmed(alertDialog, v));
            but_rateapp_no.setOnClickListener(v -> onExitCancelled(alertDialog, v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Runs when the review flow ends. Success stores 3 in "key1" and failure stores 0, so a
      * failed flow means a later rate tap tries the review again. The activity finishes in both
      * cases.
      */
     private void onConsentInfoUpdated(Task<Void> task) {
        if (task.isSuccessful()) {
            consentStatus = 3;
        } else {
            consentStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key1", consentStatus);
        editor1.apply();
        finish();
    }
     /**
      * Launches the review flow with the ReviewInfo obtained from requestReviewFlow. If that
      * request failed, consentStatus becomes 0 in memory only, without being stored, and the
      * activity stays open with its dialog already dismissed.
      */
     private void showConsentForm(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activitysk18.this, task.getResult()).addOnCompleteListener(this::onConsentInfoUpdated);
        } else {
            consentStatus = 0;
        }
    }

    /**
     * Runs two asynchronous steps: first it requests a ReviewInfo, then showConsentForm launches
     * the flow and onConsentInfoUpdated stores the result.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task1 -> showConsentForm(reviewManager, task1));
    }
    /**
     * Store page opened by the rate buttons once consentStatus is no longer 0.
     */
    String storeUrl="https://play.google.com/store/apps/details?id=com.example.store.app";

    /**
     * Receives every purchase result from the billing client. Response 0 writes the flag for
     * pendingAction, restarts the activity so onCreate rereads showAds, then consumes each
     * purchase. Response 7 writes the same flag but does not restart or consume. Any other code
     * only reaches the cancel log or does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 1) {
                // Unlock Pro
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                // Stop Ads
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                // Dietitian consultation enabled
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Chart unlocked
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // finish() closes the current instance while startActivity(getIntent()) opens a fresh
            // one. The loop below still runs on this old instance and its billingClient.
            finish();
            startActivity(getIntent());
            // purchase successful
            if (list != null) {
                // The listener receives a raw List, so each element is cast to Purchase before it
                // is consumed.
                for (Object o : list) {
                    Purchase purchase = (Purchase) o;
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // user cancelled

            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // item already owned
            if (pendingAction == 1) {
                // Unlock Pro
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                // Stop Ads
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                // Dietitian consultation enabled
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Chart unlocked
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
     * Loads one interstitial asynchronously, using the ad unit id from resources. Only onAdLoaded
     * is overridden, so if loading fails interstitialAd stays null and back press finishes
     * directly.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an interstitial ad.
        InterstitialAd.load(
                this, // context
                getString(R.string.admob_interstitial_id), // id string
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {

                        // Kept so showInterstitialOrExit can show it. An interstitial can be shown
                        // only once, so both end callbacks clear this reference.
                        interstitialAd = ad;

                        // Set a full-screen content callback.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    // When an ad is dismissed, finish the activity.
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Finishing here completes the back press that showed the
                                        // ad.
                                        finish();
                                        interstitialAd = null;
                                        Log.d("TAG","The ad was dismissed.");
                                    }

                                    // Clear the ad when it fails to show.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // A show failure also finishes, so the back press still
                                        // closes the screen.
                                        finish();
                                        interstitialAd = null;
                                        Log.d("TAG","The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });


                    }
                });
    }

    FrameLayout nativeAdFrameLayout;
    LinearLayout upgradeLayout;

    TextView titleView;
    TextView headingView;

    Button consultButton;

    /**
     * onCreate loads this first from "dietitian" and then from "diet.chart", so the second value
     * is the one kept.
     */
    String dietitianText;
    String infoText;

    String appTitle;
    TextView previousLabel;
    TextView nextLabel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitysk18);
        // Only asks the runtime to collect garbage; it may ignore the request.
        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();

        appTitle = getResources().getString(R.string.appname);





        // These two values are replaced a few lines below by the read through dietChartPrefs.
        dietitianPrefs = getSharedPreferences("diet_store", MODE_PRIVATE);
        dietitianText= dietitianPrefs.getString("dietitian","");
        infoText=dietitianPrefs.getString("info","");




        j8= findViewById(R.id.j8);
        j9= findViewById(R.id.j9);
        j10= findViewById(R.id.j10);
        j11= findViewById(R.id.j11);
        j12= findViewById(R.id.j12);
        j13= findViewById(R.id.j13);
        j14= findViewById(R.id.j14);
        j15= findViewById(R.id.j15);


        j8.setImageResource(R.drawable.b11);
        j9.setImageResource(R.drawable.b12);
        j10.setImageResource(R.drawable.b13);
        j11.setImageResource(R.drawable.b14);
        j12.setImageResource(R.drawable.b15);
        j13.setImageResource(R.drawable.b16);
        j14.setImageResource(R.drawable.b17);
        j15.setImageResource(R.drawable.b18);




        // Opens the same "diet_store" file as dietitianPrefs and overwrites dietitianText and
        // infoText with the "diet.chart" and "info1" values.
        dietChartPrefs = getSharedPreferences("diet_store", MODE_PRIVATE);
        dietitianText= dietChartPrefs.getString("diet.chart","");
        infoText=dietChartPrefs.getString("info1","");



        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // With the defaults of 0, a first run gets no exit dialog and sends rate taps to the
        // review flow.
        exitState = myPrefs.getInt("key", 0);
        consentStatus = myPrefs.getInt("key1",0);

        delayPrefs=getSharedPreferences("delay", MODE_PRIVATE);
        adDelay= delayPrefs.getInt("ads",1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Ads stay on by default until a purchase stores false under "stop_add".
        showAds = paymentPrefs.getBoolean("stop_add",true);


        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);

        // Billing starts before the buy buttons are looked up below. bindProductDetails needs
        // those buttons, and it runs only from the asynchronous query callback.
        setupBillingClient();

        ImageView f4th= findViewById(R.id.f4th);
        f4th.setOnClickListener(v -> onBackClicked(v));



        Button a1= findViewById(R.id.a1);
        a1.setOnClickListener(v -> openSupport(v));



        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();
        adsButton= findViewById(R.id.buy_adsfree);

        j5= findViewById(R.id.buy_Chart);
        j6= findViewById(R.id.buy_Dietitian_consultation);

        // These starting listeners only record pendingAction: j5 and consultButton set 4, while
        // adsButton and j6 set 3. bindProductDetails replaces all four once product details load.
        j5.setOnClickListener(v -> selectChartMode(v));
        adsButton.setOnClickListener(v -> selectDietitianMode(v));
        j6.setOnClickListener(v -> selectDietitianOption(v));

        appTitle = getResources().getString(R.string.appname);



        previousLabel=  findViewById(R.id.y);
        previousLabel.setOnClickListener(v -> openPreviousScreen(v));

        nextLabel =  findViewById(R.id.z);
        nextLabel.setOnClickListener(v -> openNextScreen(v));

        previousLabel.setVisibility(View.GONE);
        nextLabel.setVisibility(View.GONE);









        upgradeLayout = findViewById(R.id.upgradeLayout);

        // Stays hidden until the banner's onAdLoaded shows it, so it remains hidden when ads are
        // off.
        upgradeLayout.setVisibility(View.GONE);

        guideLayout = findViewById(R.id.e);

        guideLayout.setVisibility(View.GONE);





        titleView =  findViewById(R.id.editice);

        titleView.setText("Food to Eat for Healthy Skin");

        headingView = findViewById(R.id.head);

        headingView.setText("Food to Eat for Healthy Skin");




        consultButton = findViewById(R.id.buy_Chart_or_consultation);

        consultButton.setOnClickListener(v -> selectChartModeAlt(v));

        // When "stop_add" is false, all ad loading is skipped and adView stays null, which is why
        // onDestroy checks it.
        if (showAds) {

            loadInterstitialAd();


            adView =  findViewById(R.id.adView);
            adView.setVisibility(View.GONE);


            AdRequest adRequest1 = new AdRequest.Builder().build();

            // loadAd is asynchronous, and its callback runs on this same thread after onCreate
            // returns, so the listener set just after it is in place before onAdLoaded fires.
            adView.loadAd(adRequest1);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adView.setVisibility(View.VISIBLE);
                    upgradeLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout npperViewAdContainer=findViewById(R.id.npperViewAdContainer);
            nativeAdFrameLayout= findViewById(R.id.nativeAdFrameLayout);

            NativeAdLoader.load(Activitysk18.this, nativeAdFrameLayout, npperViewAdContainer);
        }



    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled, hence the null check. destroy() releases
        // the banner before the activity goes away.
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
