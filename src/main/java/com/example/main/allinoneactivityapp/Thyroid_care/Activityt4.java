/*
 * Shows a store screen for in-app items and ads, and stores what was bought as flags and texts in
 * SharedPreferences. onCreate loads those values, sets up the buttons and starts the billing
 * connection. While the stop_add flag is true it also loads banner, native and interstitial ads.
 * Once billing connects, product details are queried and the buy buttons are rewired to launch the
 * billing flow. Results reach onPurchasesUpdated, which writes flags based on pendingPurchaseType
 * and consumes each purchase, and the consume callback writes the same flags again. Back press
 * either shows an exit dialog, which can start the in-app review or the Play Store page, or shows
 * the interstitial before the screen closes.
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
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
 * Purchase the item
 * <p>
 * This Activity is to show the list of items for purchasing such as dietitian support,
 * and professional diet chart is shown to the customers
 */
public class Activityt4 extends Activity implements PurchasesUpdatedListener {

    /**
     * Built once in setupBillingClient with this Activity as the purchase listener; every billing
     * flow and consume call goes through it.
     */
    BillingClient billingClient;
    /** Read from the "delay" preferences */
    int adDelay;
    /** True while ads are shown */
    Boolean stopAds;
    /** True while pro is not yet bought */
    Boolean proUnlocked;
    /**
     * Saved under "key" in "My Pref"; value 3 shows the exit dialog on back
     */
    int screenState;
    /** Set to 3 once the in-app review flow succeeded */
    int proState;
    /** Holds the type of purchase the user selected */
    int pendingPurchaseType = 0;
    /** Texts stored for the dietitian and diet chart purchases */
    String infoText, dietitianInfo;
    /** Play Store page opened to rate the app */
    String appName, playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /** Banner ad */
    private AdView bannerAd;
    /** Interstitial ad shown on back press */
    InterstitialAd interstitialAd;
    /**
     * Emptied by refreshConsent twice in onCreate and at the start of each back press.
     */
    MemoryCache consentForm = new MemoryCache();
    /**
     * infoPrefs and dietPrefs both open the same purchase_info file; each of the other handles is
     * used for one flag or counter.
     */
    SharedPreferences myPrefs, delayPrefs, paymentPrefs, unlockPrefs, infoPrefs, dietPrefs;
    LinearLayout adLayoutTop, adLayoutBottom;
    TextView termsLink, privacyLink;
    /**
     * Buttons first get listeners that only record pendingPurchaseType; setupPurchaseButtons later
     * replaces three of them with listeners that launch billing.
     */
    Button unlockProButton, dietChartButton, dietitianButton, proThyroidButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Both calls only ask the runtime for a collection, and it may ignore the request.
        System.gc();
        Runtime.getRuntime().gc();
        refreshConsent();

        appName = getResources().getString(R.string.app_name);

        infoPrefs = getSharedPreferences("purchase_info", Context.MODE_PRIVATE);
        dietitianInfo = infoPrefs.getString("dietitian", "");
        infoText = infoPrefs.getString("info", "");

        // This opens the same purchase_info file, so these reads replace the values loaded just
        // above; dietitianInfo ends up holding the diet.chart text.
        dietPrefs = getSharedPreferences("purchase_info", Context.MODE_PRIVATE);
        dietitianInfo = dietPrefs.getString("diet.chart", "");
        infoText = dietPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Only the value 3 makes back press show the exit dialog; the dialog's buttons store 4 or
        // 0 here.
        screenState = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Both flags default to true, so a fresh install shows ads and treats pro as not bought;
        // the purchase handlers set them to false.
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The connection is asynchronous; until it reports OK, the buttons below only record a
        // purchase type.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        refreshConsent();
        unlockProButton = findViewById(R.id.by);
        dietChartButton = findViewById(R.id.by1);
        dietitianButton = findViewById(R.id.by2);
        proThyroidButton = findViewById(R.id.by3);

        // Tapping diet chart sets the type to 4; unlockProButton and dietitianButton both set 3.
        dietChartButton.setOnClickListener(this::setPendingDietChart);
        unlockProButton.setOnClickListener(this::setPendingDietitian);
        dietitianButton.setOnClickListener(this::setPendingDietitianConsult);

        appName = getResources().getString(R.string.app_name);

        termsLink = findViewById(R.id.txt_privacy);
        termsLink.setOnClickListener(this::openPrivacyPolicy);
        privacyLink = findViewById(R.id.policy);
        privacyLink.setOnClickListener(this::openTermsScreen);
        // Both links start hidden, so their click handlers run only once the links are made
        // visible.
        termsLink.setVisibility(View.GONE);
        privacyLink.setVisibility(View.GONE);

        adLayoutTop = findViewById(R.id.ad_layout);
        // The top ad area stays hidden unless the banner loads.
        adLayoutTop.setVisibility(View.GONE);
        adLayoutBottom = findViewById(R.id.ad_layout_bottom);
        adLayoutBottom.setVisibility(View.GONE);

        proThyroidButton.setOnClickListener(this::openProThyroid);

        // Ads load only while stop_add is true; otherwise bannerAd stays null, and onDestroy
        // checks for that.
        if (stopAds) {

            loadInterstitialAd();
            bannerAd = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded shows it together with the top layout, so a
            // failed load leaves no empty space.
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeContainer = findViewById(R.id.native_ad_layout);
            // adContainer is a field declared further down and is assigned only on this path.
            adContainer = findViewById(R.id.native_ad_container);
            NativeAdLoader.load(this, adContainer, nativeContainer);
        }

        ((ImageView) findViewById(R.id.tv_heading_back)).setOnClickListener(this::goBack);
        ((Button) findViewById(R.id.bt_business_support)).setOnClickListener(this::openBusinessSupport);
    }

    private void setupBillingClient() {
        // The listener routes every purchase result to onPurchasesUpdated; enablePendingPurchases
        // lets the flow accept purchases that complete later.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            // Nothing reconnects here, so after a disconnect the product query does not run again
            // and the buttons keep the listeners they already have.
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only on a successful setup.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }
        });
    }

    FrameLayout adContainer;

    private void showInterstitialOrFinish() {
        // A loaded interstitial closes the screen from its dismiss or failure callback; without
        // one, the screen finishes at once.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // pendingPurchaseType chooses what is written: 2 clears stop_add, 3 stores the
            // dietitian order text, 4 blanks the diet chart strings and 1 clears pro; for 0,
            // nothing is written.
            if (pendingPurchaseType == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingPurchaseType == 3) {

                // Stores dietitianInfo, loaded in onCreate from diet.chart, under dietitian, along
                // with a fixed instruction text; apply updates the in-memory map at once, so the
                // reread returns these values.
                SharedPreferences.Editor editor1 = infoPrefs.edit();
                editor1.putString("dietitian", dietitianInfo);//key - value
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");//key - value
                editor1.apply();

                dietitianInfo = infoPrefs.getString("dietitian", " ");
                infoText = infoPrefs.getString("info", " ");

            } else if (pendingPurchaseType == 4) {

                // Type 4 writes empty strings, so both fields become empty.
                SharedPreferences.Editor editor1 = dietPrefs.edit();
                editor1.putString("diet.chart", "");//key - value
                editor1.putString("info1", "");//key - value
                editor1.apply();

                dietitianInfo = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");

            } else if (pendingPurchaseType == 1){
                // proUnlocked true means pro is still locked; only then is false written.
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }

            // The screen finishes and relaunches with its own intent, so onCreate rereads the
            // flags just written; consumption below still starts from this finishing instance.
            finish();
            startActivity(getIntent());

            // Each delivered purchase is passed on for consumption; a null list skips this step.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow is only logged, and no flag changes.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingPurchaseType == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingPurchaseType == 3) {

                SharedPreferences.Editor editor1 = infoPrefs.edit();
                editor1.putString("dietitian", dietitianInfo);//key - value
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");//key - value
                editor1.apply();

                dietitianInfo = infoPrefs.getString("dietitian", " ");
                infoText = infoPrefs.getString("info", " ");

            } else if (pendingPurchaseType == 4) {

                SharedPreferences.Editor editor1 = dietPrefs.edit();
                editor1.putString("diet.chart", "");//key - value
                editor1.putString("info1", "");//key - value
                editor1.apply();

                dietitianInfo = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");

            } else if (pendingPurchaseType == 1){
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Queries the in-app products and wires the buy buttons to them
     */
    public void queryProductDetails() {
        // These four INAPP product ids are requested; the callback picks entries by position in
        // the returned list, so each button buys whatever entry sits at that position.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), this::setupPurchaseButtons);
    }

    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> list) {
        // If the query fails or the list is null, the buttons keep the listeners set in onCreate.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // These replace the onCreate listeners, so taps no longer change pendingPurchaseType.
            // unlockProButton and dietitianButton both buy the entry at index 1, and
            // dietChartButton buys the entry at index 0.
            unlockProButton.setOnClickListener(v -> buyUnlockProSku(list, v));
            dietitianButton.setOnClickListener(v -> buyStopAdsSku(list, v));
            dietChartButton.setOnClickListener(v -> buyFirstSku(list, v));
        }
    }

    /**
     * An empty list throws IndexOutOfBoundsException, and the catch only prints it; the response
     * code of launchBillingFlow is read and dropped, because the outcome arrives in
     * onPurchasesUpdated.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            SkuDetails sku = skuDetailsList.get(0);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least two entries; with fewer, get(1) throws and the catch only prints it.
     */
    private void buyUnlockProSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            SkuDetails sku = skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the entry at index 1, as buyUnlockProSku does; a shorter list is caught and printed.
     */
    private void buyStopAdsSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            SkuDetails sku = skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void acknowledgePurchase(Purchase purchase) {
        // Pending purchases are skipped; consuming rather than only acknowledging lets the same
        // in-app item be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPurchaseState(billingResult, purchaseToken);

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Runs once Play answers the consume request. On OK it repeats the flag writes of
     * onPurchasesUpdated for the current pendingPurchaseType, and on failure it writes nothing.
     * The preference files receive the writes, while the field updates belong to the instance that
     * onPurchasesUpdated already finished.
     */
    private void resetPurchaseState(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Store the state of the selected purchase
            if (pendingPurchaseType == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            } else if (pendingPurchaseType == 3) {

                SharedPreferences.Editor editor1 = infoPrefs.edit();
                editor1.putString("dietitian", dietitianInfo);//key - value
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");//key - value
                editor1.apply();

                dietitianInfo = infoPrefs.getString("dietitian", " ");
                infoText = infoPrefs.getString("info", " ");

            } else if (pendingPurchaseType == 4) {

                SharedPreferences.Editor editor1 = dietPrefs.edit();
                editor1.putString("diet.chart", "");//key - value
                editor1.putString("info1", "");//key - value
                editor1.apply();

                dietitianInfo = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");

            } else if (pendingPurchaseType == 1){
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Requests the in-app review flow
     */
    public void requestConsentCheck() {
        ReviewManager reviewManager;
        reviewManager = ReviewManagerFactory.create(this);
        // Review chain: the request result goes to checkSubscription, which launches the flow, and
        // the flow's result goes to onPurchaseCheck.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkSubscription(reviewManager, task));
    }

    /**
     * Launches the review flow once the review info is available
     * @param consentInformation review manager that launches the flow
     * @param task request for the review info
     */
    private void checkSubscription(ReviewManager reviewManager, Task<ReviewInfo> task) {
        // A failed request only resets proState in memory; the value is not saved and the screen
        // stays open.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task.getResult())
                    .addOnCompleteListener(this::onPurchaseCheck);
        } else {
            proState = 0;
        }
    }

    /**
     * Stores whether the review flow completed and closes the screen
     * @param task finished review flow
     */
    private void onPurchaseCheck(Task<Void> task) {
        // Success only means the flow finished, not that a review was written; the stored 3 makes
        // later rate taps open the Play Store page instead.
        if (task.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }

        // Saved under key1 so that onCreate restores it on the next launch; then the screen
        // closes.
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", proState);//key - value
        editor.apply();

        finish();
    }

    /**
     * Show the exit dialog
     */
    public void showExitDialog() {
        try {
            // setContentView comes after show so that the custom layout replaces the content the
            // AlertDialog installs when it is first shown.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog);
            // Back cannot dismiss the dialog; only its buttons close it.
            dialog.setCancelable(false);

            Button btnRate = dialog.findViewById(R.id.btnRate);
            Button btnSaveNExit = dialog.findViewById(R.id.btnsaveNexit);
            Button btnDontSave = dialog.findViewById(R.id.btnDontSave);

            LinearLayout imgBtn = dialog.findViewById(R.id.action_btn);
            // The image area and the rate button run handlers with the same behaviour.
            imgBtn.setOnClickListener((View view1) -> rateAppAndExit(dialog, view1));
            btnRate.setOnClickListener((View v) -> rateAppAndExitDialog(dialog, v));
            btnSaveNExit.setOnClickListener((View v) -> exitAndSaveState(dialog, v));
            btnDontSave.setOnClickListener((View v) -> exitAndResetState(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void rateAppAndExit(AlertDialog dialog, View v) {
        // When proState is 0 the in-app review starts. Any other value, such as 3 after a
        // completed review, closes the screen, stores 4 and opens the Play Store page.
        if (proState == 0) {
            requestConsentCheck();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            // 4 is not 3, so on the next launch back press skips the dialog.
            screenState = 4;

            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", screenState);//key - value
            editor.apply();

            // ACTION_VIEW on this https address opens it in whichever app handles such links.
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }
    private void rateAppAndExitDialog(AlertDialog dialog, View v) {
        // Same logic as rateAppAndExit, attached to the rate button.
        if (proState == 0) {
            requestConsentCheck();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenState = 4;

            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", screenState);//key - value
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }
    private void exitAndSaveState(AlertDialog dialog, View v) {
        // Stores 4, so the dialog is not shown again on later launches.
        dialog.dismiss();
        finish();
        screenState = 4;

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", screenState);//key - value
        editor.apply();
    }
    private void exitAndResetState(AlertDialog dialog, View v) {
        finish();
        // Stores 0, which also skips the dialog on later launches, because only 3 shows it.
        screenState = 0;

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", screenState);//key - value
        editor.apply();
        dialog.dismiss();
    }


    public void refreshConsent() {
        // Whatever clear does is defined in MemoryCache; here it is only called.
        consentForm.clear();
    }

    // Loads the interstitial shown on back press
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses the ad unit id from the big_interstitial string resource. No load-failure callback
        // is overridden, so on failure interstitialAd stays null and back press finishes directly.
        InterstitialAd.load(
                this,
                getString(R.string.big_interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitial1) {
                        interstitialAd = interstitial1;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal and show failure both finish the screen and drop the
                                // ad, so the back press that showed it ends with the activity
                                // closed.
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    @Override
    protected void onStart() {
        // Only calls the superclass; no state is set up here.
        super.onStart();
    }

    private void openPrivacyPolicy(View v) {
        // The termsLink tap opens Activityt3 and closes this screen.
        startActivity(new Intent(this, Activityt3.class));
        finish();
    }
    private void openTermsScreen(View v) {
        // The privacyLink tap opens Activityt5 and also closes this screen.
        startActivity(new Intent(this, Activityt5.class));
        finish();
    }
    private void setPendingDietChart(View v) {
        // pendingPurchaseType is read later by the purchase and consume handlers.
        pendingPurchaseType = 4;
    }
    private void setPendingDietitian(View v) {
        pendingPurchaseType = 3;
    }
    private void setPendingDietitianConsult(View v) {
        pendingPurchaseType = 3;
    }
    private void openProThyroid(View v) {
        // Opens ProThyroid but keeps this screen on the back stack.
        startActivity(new Intent(this,ProThyroid.class));
    }
    private void goBack(View v) {
        // Routes the header arrow through onBackPressed, so it gets the same dialog or
        // interstitial handling.
        onBackPressed();
    }
    private void openBusinessSupport(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    @Override
    public void onBackPressed() {
        refreshConsent();

        // screenState comes from key in onCreate or from a dialog handler; only 3 shows the
        // dialog.
        if (screenState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is set only when ads were loaded, so it is null when stop_add was false.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
