/*
 * Shows a thyroid-care screen with three purchase options, a pro button, support and back
 * controls, and banner, interstitial and native ads while the "stop_add" preference is true.
 * onCreate loads state from several SharedPreferences files and starts a Play Billing connection.
 * On successful setup it queries four in-app products and rewires the option buttons to launch
 * purchase flows. onPurchasesUpdated writes preferences chosen by pendingAction, restarts the
 * screen and consumes each purchased item, and the consume callback repeats those writes. Back
 * navigation shows an exit dialog when the stored "key" value is 3, and otherwise shows a loaded
 * interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityt1 extends Activity implements PurchasesUpdatedListener {

    /**
     * Picks which preference block the billing callbacks update: 1 is pro, 2 is stop-ads, 3 is
     * dietitian, 4 is diet chart. At 0 no branch matches and nothing is written.
     */
    int pendingAction = 0;

    Button optionOneButton;

    Button optionTwoButton;

    Button optionThreeButton;

    TextView skipText;

    ImageView imageLeft;

    ImageView imageRight;

    Button proButton;

    private AdView adView;

    InterstitialAd interstitialAd;

    String appName;

    int adDelay;

    /**
     * Opened with ACTION_VIEW by the exit dialog's upgrade choices when purchaseFlag is nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    FrameLayout nativeAdFrame;

    LinearLayout adLayout;

    LinearLayout promoLayout;

    /**
     * Loaded from "key1" in "My Pref". At 0 the dialog's upgrade choices start a review flow, and
     * any other value opens the store page instead.
     */
    int purchaseFlag;

    SharedPreferences prefMain;

    SharedPreferences prefDiet;

    String dietitianText;

    String infoText;

    SharedPreferences prefDietChart;

    SharedPreferences prefDelay;

    /**
     * Read from "stop_add" in the "payment" file, default true, so a fresh install loads ads; it
     * also gates the stop-ads preference write in the billing callbacks.
     */
    Boolean showAds;

    SharedPreferences prefPayment;

    /**
     * Read from "pro" in the "unlock" file, default true; it gates the pro preference write in the
     * billing callbacks.
     */
    Boolean proUnlocked;

    SharedPreferences prefUnlock;

    /**
     * Stored under "key" in "My Pref", default 0. Only 3 makes back show the exit dialog, and the
     * dialog's choices write 0 or 4.
     */
    int exitState;

    /**
     * Cleared twice during onCreate and again on every back press.
     */
    MemoryCache adHelper = new MemoryCache();

    /**
     * Built in initBillingClient from onCreate, and used later by the purchase launches and by
     * consumeAsync.
     */
    BillingClient billingClient;

    //------------------------------------------------------------------------------------
    private void bindPurchaseButtons(BillingResult result, List details) {
        // Code 0 is BillingResponseCode.OK. On any other code or a null list, the buttons keep the
        // onCreate listeners that only set pendingAction.
        if (result.getResponseCode() == 0 && details != null) {
            // Options one and two both buy the product at index 1 and option three buys index 0,
            // counted in the order of the returned list. After this rebinding a tap no longer
            // changes pendingAction, so it keeps the value of the last tap made before the query
            // finished.
            optionOneButton.setOnClickListener(v -> launchPurchaseSecond(details, v));
            optionTwoButton.setOnClickListener(v -> launchPurchaseSecondAlt(details, v));
            optionThreeButton.setOnClickListener(v -> launchPurchaseFirst(details, v));
        }
    }
    //------------------------------------------------------------------------------------
    private void selectDietChart(View v) {
        // Only records the choice, with no purchase started; 4 selects the diet-chart branch.
        pendingAction = 4;
    }
    //------------------------------------------------------------------------------------
    private void selectDietitian(View v) {
        // 3 selects the dietitian branch in the billing callbacks.
        pendingAction = 3;
    }
    //------------------------------------------------------------------------------------
    private void selectDietitianOption(View v) {
        // Sets the same value as selectDietitian, so both buttons lead to the dietitian branch.
        pendingAction = 3;
    }
    //------------------------------------------------------------------------------------
    private void openMainScreen(View v) {
        startActivity(new Intent(this, Activityt2.class));
        // Finishing after the start keeps this screen out of the back stack behind the next one.
        finish();
    }
    //------------------------------------------------------------------------------------
    private void goBack(View v) {
        // Routes the back icon through onBackPressed, so it gets the same dialog-or-interstitial
        // handling as the system back key.
        onBackPressed();
    }
    //------------------------------------------------------------------------------------
    private void openSupport(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }
    //------------------------------------------------------------------------------------
    private void openProThyroid(View v) {
        startActivity(new Intent(this, ProThyroid.class));
    }
    //------------------------------------------------------------------------------------
    private void exitAndReset(AlertDialog dialog, View v) {
        // finish only schedules destruction, so the preference write and dismiss below still run.
        // Storing 0 under "key" makes the next visit's back press skip the dialog.
        finish();
        exitState = 0;
        prefMain = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }
    //------------------------------------------------------------------------------------
    private void upgradeOrPurchase(AlertDialog dialog, View v) {
        // With purchaseFlag 0 the activity stays open; it finishes later only if the review
        // request succeeds and savePaidStatus runs.
        if (purchaseFlag == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            // Any value other than 3 stops the exit dialog from appearing on the next visit; 4 is
            // the value the dialog's leaving paths store.
            exitState = 4;
            prefMain = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefMain.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    //------------------------------------------------------------------------------------
    private void upgradeOrPurchaseAlt(AlertDialog dialog, View v) {
        // Same behaviour as upgradeOrPurchase, wired to the dialog's first button instead of the
        // purchase layout.
        if (purchaseFlag == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            prefMain = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefMain.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    //------------------------------------------------------------------------------------
    private void dismissAndExit(AlertDialog dialog, View v) {
        // Same as the store branch of upgradeOrPurchase but without opening the store page.
        dialog.dismiss();
        finish();
        exitState = 4;
        prefMain = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }
    //------------------------------------------------------------------------------------
    private void savePaidStatus(Task task) {
        // The task is the review-flow launch. Success stores 3 and failure stores 0 under "key1".
        // For example, after a success the next onCreate reads 3 and the dialog's upgrade choices
        // open the store page.
        if (task.isSuccessful()) {
            purchaseFlag = 3;
        } else {
            purchaseFlag = 0;
        }
        prefMain = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key1", purchaseFlag);
        editor.apply();
        // Runs whatever the task outcome, so the screen closes once the review flow ends.
        finish();
    }
    //------------------------------------------------------------------------------------
    private void verifySubscription(ReviewManager reviewManager, Task task) {
        // A successful requestReviewFlow task carries the ReviewInfo that launchReviewFlow needs.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(result -> savePaidStatus(result));
        } else {
            // Changed only in memory and not saved, and the activity is not finished, so the user
            // stays on this screen.
            purchaseFlag = 0;
        }
    }
    //------------------------------------------------------------------------------------
    public  void refreshAdHelper() {
        adHelper.clear();
    }
    //------------------------------------------------------------------------------------
    private void loadInterstitial() {
        // Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs, and a back
        // press before that finishes directly.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.idinterstitialad),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd adObj) {
                        onAdReady((InterstitialAd) adObj);
                    }
                    public void onAdReady(InterstitialAd ad) {
                        // Kept in a field so showAdOrExit can tell whether an ad is ready.
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Both dismissal and a failed show finish the activity, so the
                                // show path of showAdOrExit still ends the screen. The reference
                                // is cleared because a shown interstitial is not reused.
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
    //------------------------------------------------------------------------------------
    private void initBillingClient() {
        // This activity is registered as the listener, so purchase results come back through
        // onPurchasesUpdated.
        PurchasesUpdatedListener listener = this;
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(listener)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Products are queried only after a successful setup. Nothing retries on failure
                // or disconnect, so the option buttons keep their onCreate listeners.
                if (result.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    //------------------------------------------------------------------------------------
    private void showAdOrExit() {
        // Without a loaded ad the screen closes at once. With one, closing waits for the ad's
        // dismiss or fail callback.
        if (interstitialAd != null) {
            interstitialAd.show(Activityt1.this);
        } else {
            finish();
        }
    }
    //------------------------------------------------------------------------------------
    private void clearPendingPrefs(BillingResult result, String token) {
        // Consume callback. It repeats the onPurchasesUpdated writes for the current
        // pendingAction, so those preferences are written a second time.
        if (result.getResponseCode() == 0) {
            if (pendingAction == 2) {
                // Writing false to "stop_add" makes the next onCreate read showAds as false and
                // skip all ad loading.
                if (showAds) {
                    SharedPreferences.Editor editor = prefPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if (pendingAction == 1) {
                // Writing false to "pro" records the pro product; it happens only while the stored
                // value is still true.
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if (pendingAction == 3) {
                // dietitianText holds the "diet.chart" value here, because onCreate overwrote the
                // "dietitian" read. For example, with "diet.chart" empty, "dietitian" is saved as
                // an empty string.
                SharedPreferences.Editor editor = prefDiet.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefDiet.getString("dietitian", " ");
                infoText = prefDiet.getString("info", " ");
            }
            else if (pendingAction == 4) {
                // Empties both diet-chart keys and mirrors them into the fields. prefDietChart is
                // the same "diet_prefs" file as prefDiet.
                SharedPreferences.Editor editor = prefDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefDietChart.getString("diet.chart", "");
                infoText = prefDietChart.getString("info1", "");
            }
        }
    }
    //------------------------------------------------------------------------------------
    private void launchPurchaseSecond(List skuDetailsList, View view) {
        // A list with fewer than two entries makes get(1) throw; the catch below turns the tap
        // into a no-op.
        try {
            //  Build launch billing flow params
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();

            //  Launch billing flow
            BillingResult result = billingClient
                    .launchBillingFlow(this, flowParams);
            // The result code only reports whether the flow launched; the purchase outcome arrives
            // later in onPurchasesUpdated.
            result.getResponseCode();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
    //------------------------------------------------------------------------------------
    private void launchPurchaseSecondAlt(List skuDetailsList, View view) {
        // Buys the same index-1 product as launchPurchaseSecond.
        try {
            //  Build launch billing flow params
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();

            //  Launch billing flow
            BillingResult result = billingClient
                    .launchBillingFlow(this, flowParams);
            result.getResponseCode();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
    //------------------------------------------------------------------------------------
    private void launchPurchaseFirst(List skuDetailsList, View view) {
        // Buys the product at index 0 of the returned list.
        try {
            //  Build launch billing flow params
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();

            //  Launch billing flow
            BillingResult result = billingClient
                    .launchBillingFlow(this, flowParams);
            result.getResponseCode();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
    //------------------------------------------------------------------------------------
    public void queryProducts() {
        // Four product ids are requested, but the buttons use only the first two entries of the
        // result.
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        // "inapp" requests one-time products, which acknowledgePurchase later consumes.
        builder.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(builder.build(),
                (result, skuDetailsList) -> bindPurchaseButtons(result, skuDetailsList));
    }
    //------------------------------------------------------------------------------------
    public void showExitDialog() {
        // Any exception, such as a missing view in the layout, is only printed and no dialog
        // controls are wired.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            final AlertDialog dialog = builder.create();
            dialog.show();
            // Called after show(), because AlertDialog builds its own layout on first show and
            // would replace content set earlier.
            dialog.setContentView(R.layout.dialog_exit);
            // The back key and outside touches cannot close it, so one of the four controls must
            // be used.
            dialog.setCancelable(false);

            Button optionOneDialogButton;
            Button optionTwoDialogButton;
            Button optionThreeDialogButton;
            LinearLayout upgradeLayout;

            optionOneDialogButton = (Button) dialog.findViewById(R.id.button_1);
            optionTwoDialogButton = (Button) dialog.findViewById(R.id.button_2);
            optionThreeDialogButton = (Button) dialog.findViewById(R.id.button_3);

            upgradeLayout = (LinearLayout) dialog.findViewById(R.id.layout_purchase);

            // Both the purchase layout and the first button take the upgrade path. The second
            // button stores 4 and exits, and the third stores 0 and exits.
            upgradeLayout.setOnClickListener(view -> upgradeOrPurchase(dialog, view));
            optionOneDialogButton.setOnClickListener(view -> upgradeOrPurchaseAlt(dialog, view));
            optionTwoDialogButton.setOnClickListener(view -> dismissAndExit(dialog, view));
            optionThreeDialogButton.setOnClickListener(view -> exitAndReset(dialog, view));

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
    //------------------------------------------------------------------------------------
    public void checkPurchaseStatus() {
        // Requests a Play in-app review flow. verifySubscription launches it, and savePaidStatus
        // stores the outcome and finishes.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> verifySubscription(reviewManager, task));
    }
    //------------------------------------------------------------------------------------
    @Override
    public void onPurchasesUpdated(BillingResult result, List purchaseList) {
        // Code 0 is OK, and the preference branch chosen by pendingAction is written before the
        // restart.
        if (result.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = prefPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if (pendingAction == 3) {
                SharedPreferences.Editor editor = prefDiet.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefDiet.getString("dietitian", " ");
                infoText = prefDiet.getString("info", " ");
            }
            else if (pendingAction == 4) {
                SharedPreferences.Editor editor = prefDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefDietChart.getString("diet.chart", "");
                infoText = prefDietChart.getString("info1", "");
            }

            // Finishing and starting the same intent recreates the screen, so onCreate rereads the
            // changed preferences. This instance still runs the consume loop below.
            finish();
            startActivity(getIntent());

            // The purchase list may be null even on success, so it is checked before iterating.
            if (purchaseList != null) {
                for (Purchase purchase : (List<Purchase>) purchaseList) {
                    // Each purchase is consumed so the one-time product can be bought again; the
                    // consume callback repeats the preference writes.
                    acknowledgePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == 1) {
            // Code 1 is USER_CANCELED, and nothing changes.
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            // Code 7 is ITEM_ALREADY_OWNED. It writes the same preferences as a success but
            // neither restarts the screen nor consumes anything.
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = prefPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if (pendingAction == 3) {
                SharedPreferences.Editor editor = prefDiet.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefDiet.getString("dietitian", " ");
                infoText = prefDiet.getString("info", " ");
            }
            else if (pendingAction == 4) {
                SharedPreferences.Editor editor = prefDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefDietChart.getString("diet.chart", "");
                infoText = prefDietChart.getString("info1", "");
            }
        }
    }
    //------------------------------------------------------------------------------------
    void acknowledgePurchase(Purchase purchase) {
        // purchase state 1: purchased
        if (purchase.getPurchaseState() == 1) {
            // Purchases in any other state, such as pending, are not consumed and so trigger no
            // consume-callback writes.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener responseListener =
                    (result, s) -> clearPendingPrefs(result, s);

            // Runs asynchronously and calls clearPendingPrefs when done, possibly after this
            // instance has been finished.
            billingClient.consumeAsync(consumeParams, responseListener);
        }
    }
    //------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        // Cleared before either path, including when the dialog keeps the screen open.
        adHelper.clear();
        // Only 3 shows the dialog. Every other value, including 0 and 4, shows the interstitial or
        // finishes.
        if (exitState == 3) {
            showExitDialog();
        } else {
            showAdOrExit();
        }
    }
    //------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thyroidt1);
        // Requests garbage collection and clears adHelper before loading state, and again after
        // billing starts.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAdHelper();
        appName = getResources().getString(R.string.app_name);

        prefDiet = getSharedPreferences("diet_prefs", Context.MODE_PRIVATE);
        dietitianText = prefDiet.getString("dietitian", "");
        infoText = prefDiet.getString("info", "");
        // Opens the same "diet_prefs" file as prefDiet. The reads below overwrite the two reads
        // above, so the fields end up holding "diet.chart" and "info1".
        prefDietChart = getSharedPreferences("diet_prefs", Context.MODE_PRIVATE);
        dietitianText = prefDietChart.getString("diet.chart", "");
        infoText = prefDietChart.getString("info1", "");

        prefMain = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        exitState = prefMain.getInt("key", 0);
        purchaseFlag = prefMain.getInt("key1", 0);

        prefDelay = getSharedPreferences("delay", Context.MODE_PRIVATE);
        // Read with default 1 but not used elsewhere in this class.
        adDelay = prefDelay.getInt("ads", 1);
        prefPayment = getSharedPreferences("payment", Context.MODE_PRIVATE);
        showAds = prefPayment.getBoolean("stop_add", true);
        prefUnlock = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = prefUnlock.getBoolean("pro", true);

        // Setup and query callbacks arrive after onCreate returns, by which time
        // bindPurchaseButtons can find the option buttons assigned below.
        initBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        refreshAdHelper();

        imageLeft = findViewById(R.id.img_left);
        imageRight = findViewById(R.id.img_right);
        imageLeft.setImageResource(R.drawable.thyroid_t1_left);
        imageRight.setImageResource(R.drawable.thyroid_t1_right);

        optionOneButton = findViewById(R.id.button_option_1);
        optionThreeButton = findViewById(R.id.button_option_3);
        optionTwoButton = findViewById(R.id.button_option_2);
        proButton = findViewById(R.id.button_pro);

        // These first listeners only set pendingAction, and bindPurchaseButtons replaces them when
        // the product query succeeds.
        optionThreeButton.setOnClickListener(this::selectDietChart);
        optionOneButton.setOnClickListener(this::selectDietitian);
        optionTwoButton.setOnClickListener(this::selectDietitianOption);
        skipText = findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this::openMainScreen);
        // The skip link keeps its listener but is hidden, so it cannot be tapped.
        skipText.setVisibility(View.GONE);

        ImageView backImage = (ImageView) findViewById(R.id.back_image);
        backImage.setOnClickListener(this::goBack);
        Button supportButton = findViewById(R.id.btn_support);
        supportButton.setOnClickListener(this::openSupport);

        appName = getResources().getString(R.string.app_name);
        adLayout = findViewById(R.id.banner_layout);
        // The banner container and promo area start hidden, and the banner listener reveals the
        // container only when an ad fills.
        adLayout.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.layout_promo);
        promoLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(this::openProThyroid);

        // With showAds false no ad is requested, interstitialAd stays null, and back finishes
        // directly.
        if (showAds) {
            loadInterstitial();
            adView = findViewById(R.id.bannerad);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Both the banner and its container become visible only after a successful
                    // load, so an unfilled banner takes no space.
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdView = findViewById(R.id.native_ad_view);
            nativeAdFrame = findViewById(R.id.native_ad_frame);
            // The native ad is loaded into the frame and view found just above.
            NativeAdLoader.load(this, nativeAdFrame, nativeAdView);
        }
    }
    //------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        // adView is assigned only when showAds is true, so it may be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resetting the images to resource 0 drops their drawable references once the screen is
        // destroyed.
        imageLeft.setImageResource(0);
        imageRight.setImageResource(0);
    }
    //------------------------------------------------------------------------------------
    @Override
    protected void onStart() {
        super.onStart();
    }
    //------------------------------------------------------------------------------------
}
