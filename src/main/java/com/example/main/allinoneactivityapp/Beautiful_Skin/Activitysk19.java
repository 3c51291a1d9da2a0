/*
 * Shows one static skin-care guide page of six food images, with ads, in-app purchases and a
 * custom exit flow. onCreate reads saved state from several SharedPreferences files, starts
 * billing, wires the views and, while ads are on, loads banner, interstitial and native ads.
 * Billing goes setupBillingClient, then queryProductDetails, then bindProductDetails, which wires
 * the buy buttons. Purchase results go onPurchasesUpdated, then handlePurchase, then
 * onConsumeResponse, which write the outcome chosen by pendingAction. Back navigation goes through
 * onBackPressed, which shows either an exit dialog that can launch the Play in-app review flow or
 * the interstitial.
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

public class Activitysk19 extends Activity implements PurchasesUpdatedListener {

    /**
     * Filled in onCreate from the "dietitian" key and then overwritten from "diet.chart", and
     * rewritten after each successful purchase.
     */
    String dietitianText;
    LinearLayout guideLayout;
    /**
     * Null until a load succeeds and again after the ad is dismissed or fails to show; exitWithAd
     * uses null to decide whether to finish at once.
     */
    InterstitialAd interstitialAd;
    FrameLayout nativeAdFrame;
    // 1 = unlock pro, 2 = stop ads, 3 = dietitian consultation, 4 = diet chart
    int pendingAction = 0;
    /**
     * Opened with ACTION_VIEW by the exit dialog's rate handlers when purchaseState is not 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Mirrors "key1" in "My Pref": 0 makes the dialog's rate buttons start the review flow, and 3
     * is stored after a successful review flow so later taps open the store page instead.
     */
    int purchaseState;
    BillingClient billingClient;
    TextView nextLabel;
    /**
     * Cleared in onCreate and on every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    TextView headingView;
    /**
     * Boxed value of "pro" in the "unlock" file, default true; unboxed directly in the purchase
     * handlers, so it must be set before any purchase callback runs.
     */
    Boolean proEnabled;
    SharedPreferences unlockPrefs;
    LinearLayout upgradeLayout;
    TextView previousLabel;
    SharedPreferences dietitianPrefs;
    TextView titleView;
    SharedPreferences dietChartPrefs;
    String infoText;
    ImageView foodImageOne;
    ImageView foodImageTwo;
    ImageView foodImageThree;
    ImageView foodImageFour;
    ImageView foodImageFive;
    ImageView foodImageSix;
    /**
     * Read from "ads" in the "delay" file, default 1 when the key is absent.
     */
    int adDelay;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    Button proButton;
    private AdView adView;
    Button chartButton;
    Button adsButton;
    Button consultButton;
    /**
     * Value of "stop_add" in the "payment" file, default true; while true, onCreate loads every
     * ad, and a stop-ads purchase writes false so the next launch loads none.
     */
    Boolean stopAdsEnabled;
    String appTitle;
    SharedPreferences myPrefs;
    /**
     * Mirrors "key" in "My Pref", default 0; only the value 3 makes a back press open the exit
     * dialog, and the dialog handlers store 0 or 4.
     */
    int exitState;

    /**
     * Starts checkout for element 0 of the product list the query returned; an empty list throws
     * IndexOutOfBoundsException, which is caught and printed, and the result arrives later through
     * onPurchasesUpdated.
     */
    private void buyAdsFree(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(
                    (SkuDetails) list.get(0)
            ).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checkout path as buyAdsFree, also on element 0 of the list.
     */
    private void buyUnlockPro(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(
                    (SkuDetails) list.get(0)
            ).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the product query callback, and only when the response code is 0 (OK) and the list
     * is not null. A view keeps a single click listener, so these calls replace the selection
     * listeners set in onCreate: from now on a tap starts checkout instead of recording
     * pendingAction.
     */
    private void bindProductDetails(BillingResult result, List list) {
        if (result.getResponseCode() == 0 && list != null) {
            chartButton.setOnClickListener(view -> buyChart(list, view));
            consultButton.setOnClickListener(view -> buyConsult(list, view));
            adsButton.setOnClickListener(view -> buyAdsFree(list, view));
            proButton.setOnClickListener(view -> buyUnlockPro(list, view));
        }
    }

    /**
     * Sends the back image through onBackPressed so it gets the same dialog-or-ad exit logic as
     * the system back key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Bound to adsButton in onCreate; it only records the choice that the purchase callbacks read
     * later.
     */
    private void selectChartMode(View view) {
        pendingAction = 4;
    }

    /**
     * Bound to chartButton until product details arrive.
     */
    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    /**
     * Bound to consultButton until product details arrive.
     */
    private void selectDietitianOption(View view) {
        pendingAction = 3;
    }

    /**
     * Finishing after the start keeps this screen off the back stack; nextLabel is set to GONE in
     * onCreate, so this runs only if that label is shown again.
     */
    private void openNextScreen(View view) {
        Intent intent = new Intent(this, Activitysk18.class);
        startActivity(intent);
        finish();
    }

    /**
     * Bound to proButton until product details arrive.
     */
    private void selectChartModeAlt(View view) {
        pendingAction = 4;
    }

    /**
     * finish only schedules the close, so the lines after it still run; storing 0 means later back
     * presses skip the dialog and go to exitWithAd. apply writes to disk in the background.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0 it starts the review flow and leaves closing to onConsentResult;
     * otherwise it closes the dialog, stores exitState 4 and opens the store page while this
     * activity finishes.
     */
    private void onRateNowClicked(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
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
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same two branches as onRateNowClicked.
     */
    private void onRateLaterClicked(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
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
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Stores 4, which is not 3, so later back presses skip this dialog.
     */
    private void onExitCancelled(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Runs when the review flow completes: success stores 3 under "key1", anything else stores 0.
     * The activity finishes in both cases.
     */
    private void onConsentResult(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * On a failed ReviewInfo request, purchaseState is reset only in memory and nothing is
     * persisted or finished, so the activity stays open after the dialog has been dismissed.
     */
    private void showConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(
                    this,
                    (ReviewInfo) task.getResult()
            ).addOnCompleteListener(task1 -> onConsentResult(task1));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Loads asynchronously; the field is assigned only on success, because no failure callback is
     * overridden, so a failed load leaves it null and exitWithAd falls back to finish.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.ADMOB_INTERSTITIAL_AD_ID),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Set before the ad can be shown; both the dismiss and the show-failure
                        // callbacks finish the activity, so showing this ad is itself the way out
                        // of the screen.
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
                        });
                    }
                }
        );
    }

    /**
     * Registers this activity as the PurchasesUpdatedListener, so every checkout result lands in
     * onPurchasesUpdated.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Code 0 is BillingClient OK; the product query runs only on a connected client.
                if (result.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * When an ad is loaded, finishing waits for its full-screen callback; otherwise the activity
     * closes at once.
     */
    private void exitWithAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    // Applies the item bought for the option chosen before checkout.
    private void onConsumeResponse(BillingResult result, String token) {
        // Branches on the choice recorded before checkout. Example: with pendingAction 2 and
        // stopAdsEnabled true, "stop_add" becomes false, so on the next onCreate stopAdsEnabled is
        // false and the whole ad block is skipped.
        if (result.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (stopAdsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proEnabled) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                // apply updates the in-memory preferences at once, so the getString calls right
                // after it return the values just written.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // The chart choice clears both keys to empty strings.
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
     * Checks out element 1 of the product list; empty or one-item lists throw and are caught.
     */
    private void buyChart(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(
                    (SkuDetails) list.get(1)
            ).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also checks out element 1, the same element as buyChart.
     */
    private void buyConsult(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(
                    (SkuDetails) list.get(1)
            ).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after billing setup reports OK; asks for the four in-app product ids, and the
     * answer arrives in bindProductDetails.
     */
    public void queryProductDetails() {
        List productIds = new ArrayList();
        productIds.add("dietitian.consultation");
        productIds.add("diet.chart");
        productIds.add("stop.ads");
        productIds.add("unlock.pro");
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(productIds)
                .setType("inapp")
                .build();
        billingClient.querySkuDetailsAsync(
                params,
                (result, list) -> bindProductDetails(result, list)
        );
    }

    /**
     * The dialog is shown before setContentView so the custom layout replaces the default content,
     * and findViewById works only after that. With cancelable false, the back key cannot close it,
     * so one of the four handlers must dismiss it. A missing view throws, which is caught and
     * printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.custom_dialog_one);
            dialog.setCancelable(false);
            Button cancelButton = dialog.findViewById(R.id.closeIDone);
            Button midButton = dialog.findViewById(R.id.rateLaterDone);
            Button exitButton = dialog.findViewById(R.id.rateDone);
            LinearLayout layout = dialog.findViewById(R.id.getTheLinkLL1);

            layout.setOnClickListener(view -> onRateNowClicked(dialog, view));
            midButton.setOnClickListener(view -> onExitCancelled(dialog, view));
            cancelButton.setOnClickListener(view -> onRateLaterClicked(dialog, view));
            exitButton.setOnClickListener(view -> onExitConfirmed(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app review: requests a ReviewInfo asynchronously and passes the result to
     * showConsentForm.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> showConsentForm(reviewManager, task));
    }

    /**
     * Code 0 (OK) applies the recorded choice, restarts the screen and consumes the purchases;
     * code 1 (user cancelled) only logs; code 7 (item already owned) applies the same choice but
     * neither restarts nor consumes.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (stopAdsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proEnabled) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish plus relaunching the same intent gives a new instance whose onCreate rereads
            // the updated preferences; this instance still runs the loop below, because finish
            // only schedules the close.
            finish();
            startActivity(getIntent());
            if (list != null) {
                // A null list skips consumption; each purchase is consumed, and its callback
                // applies the same preference writes again, which leaves the same values.
                for (Purchase purchase : (List<Purchase>) list) {
                    handlePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            if (pendingAction == 2) {
                if (stopAdsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proEnabled) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    public void initAdHelper() {
        adHelper.clear();
    }

    /**
     * State 1 is PURCHASED; pending purchases are not consumed here. Consuming lets an in-app
     * product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener consumeListener =
                    (result, token) -> onConsumeResponse(result, token);
            billingClient.consumeAsync(consumeParams, consumeListener);
        }
    }

    /**
     * super is not called, so the screen closes only through the dialog handlers or exitWithAd.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            exitWithAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sk19);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        appTitle = getResources().getString(R.string.appName);
        // Both this field and dietChartPrefs open the same "guide_prefs" file, so the reads at 499
        // and 500 overwrite the values read here with "diet.chart" and "info1".
        dietitianPrefs = getSharedPreferences("guide_prefs", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("guide_prefs", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults of 0 apply on first launch, so the exit dialog is skipped and rate taps start
        // the review flow.
        exitState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Default true means ads load until a stop-ads purchase writes false.
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proEnabled = unlockPrefs.getBoolean("pro", true);
        setupBillingClient();
        ImageView backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(view -> onBackClicked(view));
        Button contactButton = findViewById(R.id.contactButton);
        contactButton.setOnClickListener(view -> openSupport(view));
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        foodImageOne = findViewById(R.id.foodImageOne);
        foodImageTwo = findViewById(R.id.foodImageTwo);
        foodImageThree = findViewById(R.id.foodImageThree);
        foodImageFour = findViewById(R.id.foodImageFour);
        foodImageFive = findViewById(R.id.foodImageFive);
        foodImageSix = findViewById(R.id.foodImageSix);
        foodImageOne.setImageResource(R.drawable.avoid1);
        foodImageTwo.setImageResource(R.drawable.avoid2);
        foodImageThree.setImageResource(R.drawable.avoid3);
        foodImageFour.setImageResource(R.drawable.avoid4);
        foodImageFive.setImageResource(R.drawable.avoid5);
        foodImageSix.setImageResource(R.drawable.avoid6);
        chartButton = findViewById(R.id.button1);
        adsButton = findViewById(R.id.button2);
        consultButton = findViewById(R.id.button3);
        proButton = findViewById(R.id.button4);
        // These listeners only record pendingAction, and only until bindProductDetails replaces
        // them.
        adsButton.setOnClickListener(view -> selectChartMode(view));
        chartButton.setOnClickListener(view -> selectDietitianMode(view));
        consultButton.setOnClickListener(view -> selectDietitianOption(view));
        appTitle = getResources().getString(R.string.appName);
        nextLabel = findViewById(R.id.nextTxt);
        nextLabel.setOnClickListener(view -> openNextScreen(view));
        previousLabel = findViewById(R.id.previousTxt);
        previousLabel.setVisibility(View.INVISIBLE);
        // Both navigation labels end up GONE, leaving the back image and back key as the way out.
        nextLabel.setVisibility(View.GONE);
        previousLabel.setVisibility(View.GONE);
        guideLayout = findViewById(R.id.clickableLLdaily);
        // Kept hidden until the banner loads, when the ad listener shows it together with the
        // banner.
        guideLayout.setVisibility(View.GONE);
        upgradeLayout = findViewById(R.id.purchaseLL);
        upgradeLayout.setVisibility(View.GONE);
        titleView = findViewById(R.id.appTitle);
        titleView.setText("Food to Avoid for Healthy Skin");
        headingView = findViewById(R.id.guideName);
        headingView.setText("Food to Avoid for Healthy Skin");
        proButton.setOnClickListener(view -> selectChartModeAlt(view));
        // Skipped entirely when "stop_add" is false, which also leaves adView null.
        if (stopAdsEnabled) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded makes it visible, so no empty ad space
            // appears.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    guideLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = findViewById(R.id.chooseNavigationLL);
            nativeAdFrame = findViewById(R.id.nativeAdPlaceholder);
            NativeAdLoader.load(
                    this,
                    nativeAdFrame,
                    nativeAdContainer
            );
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only in the ads branch of onCreate, so it is null when ads are off.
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
