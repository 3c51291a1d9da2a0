/*
 * Shows a pregnancy-tips screen that loads banner, native and interstitial ads while a stored flag
 * allows them, sells in-app products through the Play Billing client, and asks for a review or a
 * store rating on exit. onCreate reads several preference files, wires the buttons and starts the
 * billing connection. Once product details arrive, setupPurchaseButtons switches three buttons
 * over to launching billing flows. Purchase results come back through onPurchasesUpdated, which
 * branches on the shared pendingAction field to write preference flags, restarts the activity and
 * hands each purchase to handlePurchase for consumption. Back presses lead either to the exit
 * dialog or to the interstitial, and both paths end in finish().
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
 * Acts as its own PurchasesUpdatedListener, so the billing client built in setupBillingClient
 * reports every purchase result to onPurchasesUpdated on this instance.
 */
public  class Activityp9 extends Activity implements PurchasesUpdatedListener {
    /**
     * Filled from the same string resource at two points in onCreate; nothing else in the class
     * reads it.
     */
    String appTitle;

    private LinearLayout layoutOne;
    private LinearLayout layoutBanner;
    private BillingClient billingClient;
    /**
     * Selects which preference writes a successful or already-owned purchase triggers: 1 clears
     * "pro", 2 clears "stop_add", 3 writes the dietitian strings and 4 blanks the diet-chart
     * strings. The click handlers in this class assign only 3 or 4.
     */
    private int pendingAction = 0; // no pending action
    private TextView textLinkOne;
    private TextView textLinkTwo;
    private com.google.android.gms.ads.AdView adView;
    private FrameLayout adContainer;
    Button buttonDietitian, buttonStopAds, buttonDietChart, buttonPro;
    /**
     * dietitianPrefs and dietChartPrefs both open the file "robin", so they refer to the same
     * stored data.
     */
    SharedPreferences dietitianPrefs, dietChartPrefs, paymentPrefs, delayPrefs, mainPrefs,unlockPrefs;
    String dietitianValue, infoText, storeUrl = "https://play.google.com/store/apps/details?id=com.example.placeholder";
    /**
     * Both flags default to true when their keys are absent. While adsStopped is true, onCreate
     * loads ads and a purchase may flip it to false. isPro is flipped to false when pendingAction
     * is 1.
     */
    Boolean adsStopped,isPro;
    /**
     * purchaseState mirrors "key" in "My Pref": 3 makes back show the exit dialog, and the dialog
     * writes 0 or 4. proState mirrors "key1": 0 sends the dialog's rate actions to the review
     * flow, and 3 is stored after a successful review flow.
     */
    int  purchaseState, proState,adDelay;
    MemoryCache helper = new MemoryCache();
    private InterstitialAd interstitialAd;

    /**
     * Called at the start of both onCreate and onBackPressed, so the MemoryCache contents are
     * cleared on entry to the screen and again on leaving it.
     */
    public void releaseHelper() {
        helper.clear();
    }


    @Override
    public void onBackPressed() {
        releaseHelper();
        // Only a stored "key" of exactly 3 shows the exit dialog. Any other value, including the
        // default 0, goes straight to the interstitial path.
        if (purchaseState == 3)
            showExitDialog();
        else
        {
            // Either shows the loaded interstitial, whose dismissal callback then calls finish(),
            // or finishes at once when no ad has loaded yet.
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pregnancy);
        // Both calls only ask the runtime to collect garbage and do not guarantee that a
        // collection runs.
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();

        appTitle = getResources().getString(R.string.app_name_pregnancy);

        // Load Dietitian Preference
        dietitianPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // Load Dietitian Preference END

        // Load Diet Chart Preference
        dietChartPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        // Same file and same getString pattern as just above, so these reads replace the dietitian
        // values. After onCreate, dietitianValue and infoText hold "diet.chart" and "info1" (empty
        // by default).
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        // Load Diet Chart Preference END

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        purchaseState = mainPrefs.getInt("key", 0);
        proState = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Stored in adDelay, which nothing else in this class reads.
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // The key is "stop_add" with a default of true, meaning ads load until a purchase writes
        // false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);

        isPro = unlockPrefs.getBoolean("pro",true);
        // In-App Billing Setup
        setupBillingClient();
        buttonStopAds = (Button) findViewById(R.id.set_dietician);
        buttonDietitian = (Button) findViewById(R.id.set_chart);
        buttonDietChart = (Button) findViewById(R.id.set_dietitian_again);
        buttonPro = (Button)findViewById(R.id.set_reminder);
        // ------------------------------------------------------------
        buttonDietitian.setOnClickListener(v -> setPendingDietChart(v));
        buttonStopAds.setOnClickListener(v -> setPendingDietitian(v));
        buttonDietChart.setOnClickListener(v -> setPendingDietitianAgain(v));

        appTitle = getResources().getString(R.string.app_name_pregnancy);
        textLinkOne = (TextView) findViewById(R.id.tip);
        textLinkOne.setOnClickListener(v -> openActivityP8(v));
        textLinkTwo = (TextView) findViewById(R.id.set_about);
        textLinkTwo.setOnClickListener(v -> openDiarrheaTips(v));
        // Both links start hidden and nothing in this class makes them visible again.
        textLinkOne.setVisibility(View.GONE);
        textLinkTwo.setVisibility(View.GONE);
        layoutOne = (LinearLayout) findViewById(R.id.button_layout);
        // Stays hidden until the banner's onAdLoaded shows it together with the ad view.
        layoutOne.setVisibility(View.GONE);
        layoutBanner = (LinearLayout) findViewById(R.id.advertLayout);
        layoutBanner.setVisibility(View.GONE);
        buttonPro.setOnClickListener(v -> openProPregnancy(v));
        // ------------------------------------------------------------

        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(R.id.test);
            // Hidden until a banner actually loads, so a failed load leaves no empty slot on
            // screen.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    layoutOne.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout templateContainer = findViewById(R.id.native_template_container);
            adContainer = (FrameLayout) findViewById(R.id.ad_container);
            // Loads a native ad into these two containers; the details of how it fills them live
            // in NativeAdLoader.
            NativeAdLoader.load(this, adContainer, templateContainer);
        }
        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(v -> onBackButtonClicked(v));
        Button contactUs = (Button) findViewById(R.id.contactUs);
        contactUs.setOnClickListener(v -> openSupport(v));
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    // ------------------------ In-App Billing Methods ------------------------------- //

    // Purchases updated
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is BillingClient's OK. 1 (user cancelled) is only logged, and 7 (item
        // already owned) repeats the preference writes without the restart or consumption.
        if (billingResult.getResponseCode() == 0) {
            // Handle Google Play purchase for non-consumable / consumable / subscription
            if (pendingAction == 1) { // Unlock Pro
                // Writes only when the flag is still true, so an already unlocked state is not
                // rewritten.
                if (isPro) {
                    SharedPreferences.Editor editorP = unlockPrefs.edit();
                    editorP.putBoolean("pro", false);
                    editorP.apply();
                }
            } else if (pendingAction == 2) { // Stop Ads
                if (adsStopped) {
                    SharedPreferences.Editor editorS = paymentPrefs.edit();
                    editorS.putBoolean("stop_add", false);
                    editorS.apply();
                }
            } else if (pendingAction == 3) { // Dietitian Consultation
                SharedPreferences.Editor editorDiet = dietitianPrefs.edit();
                // Stores whatever dietitianValue holds now, which after onCreate is the value read
                // from "diet.chart". It then re-reads both keys, with a single-space default, to
                // refresh the fields.
                editorDiet.putString("dietitian", dietitianValue);
                editorDiet.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorDiet.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) { // Set Diet Chart

                SharedPreferences.Editor editorChart = dietChartPrefs.edit();
                // For example, pendingAction 4 set by a tap on set_chart writes "" to both
                // "diet.chart" and "info1" in "robin", and the fields then read back those empty
                // strings.
                editorChart.putString("diet.chart", "");
                editorChart.putString("info1", "");
                editorChart.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // Restart the activity to reflect the purchase
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                // Consume each purchase
                for (Purchase purchase : purchases) {
                    // Only purchases in the PURCHASED state are consumed. Consumption then repeats
                    // the pendingAction preference writes in onPurchaseConsumed.
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // Item already owned
            if (pendingAction == 1) { // Unlock Pro
                // Same branches as the OK case, so an already-owned item grants the same flags.
                // There is no restart here, so on-screen state keeps the values loaded in
                // onCreate.
                if (isPro) {
                    SharedPreferences.Editor editorP = unlockPrefs.edit();
                    editorP.putBoolean("pro", false);
                    editorP.apply();
                }
            } else if (pendingAction == 2) { // Stop Ads
                if (adsStopped) {
                    SharedPreferences.Editor editorS = paymentPrefs.edit();
                    editorS.putBoolean("stop_add", false);
                    editorS.apply();
                }
            } else if (pendingAction == 3) { // Dietitian Consultation
                SharedPreferences.Editor editorDiet = dietitianPrefs.edit();
                editorDiet.putString("dietitian", dietitianValue);
                editorDiet.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorDiet.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) { // Set Diet Chart
                SharedPreferences.Editor editorChart = dietChartPrefs.edit();
                editorChart.putString("diet.chart", "");
                editorChart.putString("info1", "");
                editorChart.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    // Setup Billing Client
        private void setupBillingClient() {
            // Initialize the BillingClient.
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            // Start setup. This is asynchronous and the specified listener will be called
            // once setup completes.
            // It also starts to report all the new purchases through this listener.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Check if Setup was successful
                    if (billingResult.getResponseCode() == 0) {
                        // Products are queried only after a successful setup. A failed setup or a
                        // later disconnect leaves the pendingAction-only listeners in place.
                        queryProducts();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }

        // Query Products
        public void queryProducts() {

        // The type is "inapp" for all four ids. Later code picks products by their position in the
        // returned list, not by id.
        List<String> skuList = new ArrayList<>();
            skuList.add("dietitian.consultation");
            skuList.add("diet.chart");
            skuList.add("stop.ads");
            skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType("inapp");

        // The callback hands the result straight to setupPurchaseButtons, which reads the shared
        // button fields.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }

        // Setup Purchase Buttons
        private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A non-OK result or a null list leaves the button listeners unchanged.
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                // Mapping as written: set_dietician launches index 1, set_dietitian_again launches
                // index 1, and set_chart launches index 0 of the returned list.
                buttonStopAds.setOnClickListener(v -> purchaseStopAdsSku(skuDetailsList, v));
                buttonDietChart.setOnClickListener(v -> purchaseProSku(skuDetailsList, v));
                buttonDietitian.setOnClickListener(v -> purchaseFirstSku(skuDetailsList, v));

            }
        }
    }

        // Purchase Pro
        private void purchaseProSku(List<SkuDetails> skuDetailsList, View v) {
        // get(1) throws IndexOutOfBoundsException when fewer than two products come back. The
        // catch below prints the exception and no billing flow starts.
        try {
            BillingFlowParams purchaseParams
                    = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            // The response code from launchBillingFlow is read and discarded. The outcome of the
            // flow arrives later through onPurchasesUpdated.
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

        // Purchase StopAds Package
        private void purchaseStopAdsSku(List<SkuDetails> skuDetailsList, View v) {
        // Uses the same list position as purchaseProSku, so both buttons launch whichever product
        // the query returned at index 1.
        try {
            BillingFlowParams purchaseParams
                    = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

        // Purchase First SKU
        private void purchaseFirstSku(List<SkuDetails> skuDetailsList, View v) {
        // Index 0 requires a non-empty list. On an empty list the exception is caught and printed.
        try {
            BillingFlowParams purchaseParams
                    = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Set Pending Dietitian
    private void setPendingDietitian(View v) {
        // Only records intent. The preference writes happen when a later purchase result reaches
        // onPurchasesUpdated or onPurchaseConsumed.
        pendingAction = 3;
    }

    // Set Pending Diet Chart
    private void setPendingDietChart(View v) {
        pendingAction = 4;
    }

    // Set Pending Dietitian Again
    private void setPendingDietitianAgain(View v) {
        pendingAction = 3;
    }

    // Request and launch the in-app review flow
        public void queryPurchases() {

            // Two-step review API: requestReviewFlow yields a ReviewInfo, which onPurchaseQueried
            // then passes to launchReviewFlow.
            ReviewManager reviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> getConfig = reviewManager.requestReviewFlow();
            getConfig.addOnCompleteListener(task -> onPurchaseQueried(reviewManager, task));
        }

    private void onPurchaseQueried(ReviewManager reviewManager, Task<ReviewInfo> task) {
        // On failure only proState is reset to 0. The dialog has already been dismissed, so the
        // activity stays open without finishing.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task12 -> onPurchaseCheckResult(task12));
        } else {
            proState = 0;
        }
    }

    private void onPurchaseCheckResult(Task<Void> task12) {
        // Success means the review flow completed. Storing 3 makes later dialog rate clicks open
        // the store link instead of the review flow.
        if (task12.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editorKey = mainPrefs.edit();
        editorKey.putInt("key1", proState);
        editorKey.apply();
        // Closes the screen only after the result is saved, so the next visit reads the updated
        // "key1".
        finish();
    }

    // Handle Purchase upon Purchased Event
        void handlePurchase(Purchase purchase) {
        // State 1 is Purchase.PurchaseState.PURCHASED. Pending purchases are skipped and not
        // consumed.
        if (purchase.getPurchaseState() == 1) {
            // Grant entitlement to the user.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) ->
                    onPurchaseConsumed(billingResult, purchaseToken);
            // Consuming lets an in-app product be bought again. The result comes back
            // asynchronously to onPurchaseConsumed.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    // Handle Multiple Consumption
        private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken) {
        // Runs the same pendingAction branches as onPurchasesUpdated, so the flags are written a
        // second time after a successful consume. A failed consume writes nothing here.
        if (billingResult.getResponseCode() == 0) {
            // Handle the success of the consume operation.
            if (pendingAction == 1) { // Unlock Pro
                if (isPro) {
                    SharedPreferences.Editor editorP = unlockPrefs.edit();
                    editorP.putBoolean("pro", false);
                    editorP.apply();
                }
            } else if (pendingAction == 2) { // Stop Ads
                if (adsStopped) {
                    SharedPreferences.Editor editorS = paymentPrefs.edit();
                    editorS.putBoolean("stop_add", false);
                    editorS.apply();
                }
            } else if (pendingAction == 3) { // Dietitian Consultation
                SharedPreferences.Editor editorDiet = dietitianPrefs.edit();
                editorDiet.putString("dietitian", dietitianValue);
                editorDiet.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorDiet.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) { // Set Diet Chart
                SharedPreferences.Editor editorChart = dietChartPrefs.edit();
                editorChart.putString("diet.chart", "");
                editorChart.putString("info1", "");
                editorChart.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    // ------------------------------------------------------------------------------ //

    // Go to Activity Page 8
    private void openActivityP8(View v) {
        // finish() after starting the next page removes this one from the back stack, unlike the
        // pro and support screens, which keep it.
        Intent intent = new Intent(this, Activityp8.class);
        startActivity(intent);
        finish();
    }

    // Go to Diarrhea During Pregnancy Activity
    private void openDiarrheaTips(View v) {
        Intent intent = new Intent(this, Diarrhea_during_pregnancy.class);
        startActivity(intent);
        finish();
    }

    // Go to Pro Pregnancy
    private void openProPregnancy(View v) {
        Intent intent = new Intent(this, Propragnancy.class);
        startActivity(intent);
    }

    // Back Button
    private void onBackButtonClicked(View v) {
        // Routes the on-screen back arrow through the same dialog-or-interstitial logic as the
        // system back key.
        onBackPressed();
    }


    // Open Contact Us Activity
            private void openSupport(View v) {
                Intent intent = new Intent(this, Choose_Bussiness_support.class);
                startActivity(intent);
            }

    // Show Exit Dialog
        public void showExitDialog() {
            try {
                // show() comes before setContentView so the dialog's own layout is installed first
                // and then replaced by the custom exit layout.
                AlertDialog rateDialog = new AlertDialog.Builder(this).create();
                rateDialog.show();
                rateDialog.setContentView(R.layout.exit_dialog);
                // With cancel disabled, the dialog can be closed only through one of its handlers.
                rateDialog.setCancelable(false);
                // Bound exactly as written: exit_button runs onRateDialogRateClick, cancel_button
                // runs onExitAndSave, rate_button runs onExitCancel, and the root view runs
                // onRateDialogRootClick.
                Button rateButton = rateDialog.findViewById(R.id.exit_button);
                Button exitButton = rateDialog.findViewById(R.id.cancel_button);
                Button cancelButton = rateDialog.findViewById(R.id.rate_button);
                LinearLayout dialogRoot = rateDialog.findViewById(R.id.root);
                dialogRoot.setOnClickListener(v -> onRateDialogRootClick(rateDialog, v));
                rateButton.setOnClickListener(v -> onRateDialogRateClick(rateDialog, v));
                exitButton.setOnClickListener(v -> onExitAndSave(rateDialog, v));
                cancelButton.setOnClickListener(v -> onExitCancel(rateDialog, v));
            } catch (Exception e) {
                // A missing view id makes a findViewById result null, and the exception it causes
                // is caught here, leaving the dialog shown without handlers.
                e.printStackTrace();
            }
        }

    // Exit and reset the saved dialog flag
        private void onExitCancel(AlertDialog rateDialog, View v) {
            // Writes 0 to "key" as it exits, so later back presses skip the dialog and take the
            // interstitial path.
            finish();
            purchaseState = 0;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editorKey = mainPrefs.edit();
            editorKey.putInt("key", purchaseState);
            editorKey.apply();
            rateDialog.dismiss();
        }

        // Exit after Saving
        private void onExitAndSave(AlertDialog rateDialog, View v) {
            rateDialog.dismiss();
            finish();
            // Writes 4 to "key". Any value other than 3 stops the dialog from appearing on later
            // back presses.
            purchaseState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editorKey = mainPrefs.edit();
            editorKey.putInt("key", purchaseState);
            editorKey.apply();
        }

        // Rate Us Dialog Root Click
        private void onRateDialogRootClick(AlertDialog rateDialog, View v) {
            // With proState 0 the review flow runs, and the activity finishes only if that flow
            // succeeds. Otherwise "key" becomes 4 and the store page opens through ACTION_VIEW
            // after finish() has been called.
            if (proState == 0) {
                queryPurchases();
                rateDialog.dismiss();
            } else {
                rateDialog.dismiss();
                finish();
                purchaseState = 4;
                mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editorKey = mainPrefs.edit();
                editorKey.putInt("key", purchaseState);
                editorKey.apply();
                Uri uri = Uri.parse(storeUrl);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        }

        // Rate Us Dialog Rate Click
        private void onRateDialogRateClick(AlertDialog rateDialog, View v) {
            // Same behavior as the root-click handler: review flow while proState is 0, otherwise
            // save 4 and open the store link.
            if (proState == 0) {
                queryPurchases();
                rateDialog.dismiss();
            } else {
                rateDialog.dismiss();
                finish();
                purchaseState = 4;
                mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editorKey = mainPrefs.edit();
                editorKey.putInt("key", purchaseState);
                editorKey.apply();
                Uri uri = Uri.parse(storeUrl);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        }
        // Showing Interstitial Ad Pop up
        private void loadInterstitialAd() {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous. Until onAdLoaded sets interstitialAd, back presses finish
            // immediately.
            InterstitialAd.load(this, getString(R.string.interstitial), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // The full-screen callback is attached before any show(), so dismissal
                            // or a failure to show always ends the activity.
                            interstitialAd = ad;
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    finish();
                                    // Cleared after use because an interstitial object is shown
                                    // only once.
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

        private void showInterstitialOrFinish() {
            if (interstitialAd != null) {
                // finish() is left to the dismissal or failure callbacks, so the activity stays
                // open while the ad covers it.
                interstitialAd.show(this);
            } else {
                finish();
            }
        }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources before the activity is torn down. adView is null
            // when ads were not loaded.
            adView.destroy();
        }
        super.onDestroy();
    }
}
