/*
 * Shows an eye-care tips screen with decorative images, ads and in-app product buttons, and
 * handles leaving it. onCreate reads flags from several SharedPreferences files and connects the
 * BillingClient. While the "stop_add" flag is true, it also loads an interstitial, a banner and a
 * native ad. Billing runs connectBilling → queryProducts → bindPurchaseButtons → the buy methods,
 * and results arrive in onPurchasesUpdated. That method writes preference flags, restarts the
 * activity and consumes each purchase, and handleConsumeResult then repeats the writes. A back
 * press leads either to an exit dialog, which can start the in-app review flow, or to the
 * interstitial; both paths end in finish().
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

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

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * The activity is its own PurchasesUpdatedListener, so every purchase result for billingClient
 * lands in onPurchasesUpdated.
 */
public class Activitye1 extends Activity implements PurchasesUpdatedListener {

    InterstitialAd interstitialAd;
    /**
     * Mirrors the "stop_add" preference, which defaults to true. onCreate loads ads only while it
     * is true, and the option 2 purchase branches write false only while it is true.
     */
    Boolean adsStopped;
    /**
     * Mirrors "key" in "My Pref". A value of 3 makes back show the exit dialog; the dialog's
     * actions write 0 or 4 back.
     */
    int exitState;
    /**
     * Mirrors "key1" in "My Pref". A value of 0 makes the dialog's rate actions start the review
     * flow, and any other value makes them exit to the store page.
     */
    int subscriptionState;
    Button proButton, chartButton, dietitianButton, stopAdsButton;
    /**
     * Chooses the preference branch that purchase and consume results run. Options 1 and 2 clear
     * the "pro" and "stop_add" flags, while 3 and 4 write the clientdata strings. At 0 no case
     * matches, so a successful purchase only restarts the screen and consumes.
     */
    int selectedOption = 0;
    TextView closeText;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String infoText;
    String titleText;
    BillingClient billingClient;
    ImageView decorImage1;
    ImageView decorImage2;
    ImageView decorImage3;
    ImageView decorImage4;
    ImageView decorImage5;
    ImageView decorImage6;
    ImageView decorImage7;
    private com.google.android.gms.ads.AdView bannerAd;
    LinearLayout adLayoutTop;
    LinearLayout adLayoutBottom;
    FrameLayout nativeAdFrame;
    /**
     * Holds whichever clientdata string was read or written last; after onCreate it holds the
     * "diet.chart" value.
     */
    String dietText;
    // === Shared preferences ===
    SharedPreferences mainPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Opens the same "clientdata" file as dietPrefs; the two objects differ only in the keys they
     * use.
     */
    SharedPreferences dietPrefs;
    SharedPreferences dietChartPrefs;
    int adDelay;
    /**
     * Mirrors "pro" in "unlock", which defaults to true. The option 1 branches write false only
     * while it is true.
     */
    Boolean proUnlocked;
    /**
     * Cleared through disposeAds in onCreate and directly on every back press.
     */
    MemoryCache adManager = new MemoryCache();

    /**
     * Callback of querySkuDetailsAsync. Only on response code 0 (OK) with a non-null list does it
     * replace the select* listeners set in onCreate with buy handlers that index into this list.
     * Otherwise the three buttons keep only recording selectedOption.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() != 0 || list == null) return;

        chartButton.setOnClickListener(v -> buyDietChart(list, v));
        dietitianButton.setOnClickListener(v -> buyDietitian(list, v));
        stopAdsButton.setOnClickListener(v -> buyStopAds(list, v));
    }

    /**
     * Finishing after the start removes this screen from the back stack, so back in Activitye2
     * does not return here.
     */
    private void openNextScreen(View v) {
        Intent intent = new Intent(Activitye1.this, Activitye2.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the back image through onBackPressed, so it follows the same dialog-or-interstitial
     * choice as the system back key.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    private void openSupportScreen(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Only records the choice; onPurchasesUpdated and handleConsumeResult read it later.
     */
    private void selectDietChart(View v) {
        selectedOption = 4;
    }

    private void selectDietitian(View v) {
        selectedOption = 3;
    }

    /**
     * Stores the same value as selectDietitian, so either listener selects option 3.
     */
    private void selectDietitianConsult(View v) {
        selectedOption = 3;
    }

    private void openProEye(View v) {
        startActivity(new Intent(Activitye1.this, ProEye.class));
    }
    /**
     * Writing 0 to "key" means the next launch reads an exitState other than 3, so back goes to
     * the interstitial path. finish() only schedules the close, so the lines after it still run.
     */
    private void exitWithReset(AlertDialog alertDialog,View v) {
        finish();
        exitState = 0;
        mainPrefs = getSharedPreferences("My Pref", 0);
        mainPrefs.edit().putInt("key", exitState).apply();
        alertDialog.dismiss();
    }

    /**
     * Bound to the dialog's transparent area. With subscriptionState 0 it starts the review
     * request and closes the dialog. Otherwise it stores 4 in "key", finishes and opens the store
     * page through an ACTION_VIEW intent.
     */
    private void rateOrExit(AlertDialog alertDialog,View v) {
        if (subscriptionState == 0) {
            checkSubscription();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            mainPrefs.edit().putInt("key", exitState).apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Same steps as rateOrExit, bound to the rate button instead of the transparent area.
     */
    private void rateOrExitAlt(AlertDialog alertDialog, View v) {
        if (subscriptionState == 0) {
            checkSubscription();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            mainPrefs.edit().putInt("key", exitState).apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Stores 4 in "key" like the rate path, but finishes without opening the store page.
     */
    private void dismissAndExit(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        exitState = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        mainPrefs.edit().putInt("key", exitState).apply();
    }

    /**
     * Completion of launchReviewFlow. It stores 3 in "key1" if the task succeeded and 0 otherwise,
     * then finishes. With 3 stored, later exit dialogs send the rate actions to the store page
     * instead of the review flow.
     */
    private void onSubscriptionChecked(Task task) {
        if (task.isSuccessful()) {
            subscriptionState = 3;
        } else {
            subscriptionState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", 0);
        mainPrefs.edit().putInt("key1", subscriptionState).apply();
        finish();
    }

    /**
     * Completion of requestReviewFlow. On success the ReviewInfo result launches the review flow.
     * On failure subscriptionState becomes 0 only in memory, with no preference write and no
     * finish().
     */
    private void checkPurchaseHistory(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onSubscriptionChecked);
        } else {
            subscriptionState = 0;
        }
    }

    /**
     * Loads an interstitial with the ad unit id from resources. Until the load callback runs,
     * interstitialAd stays null and showExitAd simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstitial), request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        bindInterstitial((InterstitialAd) ad);
                    }

                    // Keeps the loaded ad and attaches its callbacks. Dismissing the ad and
                    // failing to show it both finish the activity, so the ad acts as the exit
                    // step. Both also null the field so the same ad is not shown twice.
                    public void bindInterstitial(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                });
    }

    /**
     * Product details are queried only after setup reports code 0 (OK). A disconnect has no
     * handling, so no reconnection is attempted here.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * With no loaded interstitial the activity finishes at once. Otherwise the callbacks set in
     * bindInterstitial finish it after the ad closes.
     */
    private void showExitAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Runs after consumeAsync and, only on code 0, repeats the preference writes of
     * onPurchasesUpdated for the current selectedOption. Example: with selectedOption 2 and
     * adsStopped true, "stop_add" becomes false; with adsStopped already false it returns without
     * writing.
     */
    private void handleConsumeResult(BillingResult result, String token) {
        if (result.getResponseCode() != 0) return;

        switch (selectedOption) {
            case 1:                    // unlock pro
                if (!proUnlocked) return;
                unlockPrefs.edit().putBoolean("pro", false).apply();
                break;

            case 2:                    // stop ads
                if (!adsStopped) return;
                paymentPrefs.edit().putBoolean("stop_add", false).apply();
                break;

            // Saves dietText and the order-number instruction, then reads both back so the fields
            // match the file. A missing key would read as a single space.
            case 3:                    // dietitian consultation
                dietPrefs.edit()
                        .putString("dietitian", dietText)
                        .putString("info",
                                "you need to email this order number to our support team.Please press following Button to send us your order number :-")
                        .apply();
                dietText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
                break;

            // Writes empty strings under both chart keys, so dietText and infoText both end up
            // empty.
            case 4:                    // personalised diet chart
                dietChartPrefs.edit()
                        .putString("diet.chart", "")
                        .putString("info1", "")
                        .apply();
                dietText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
                break;
        }
    }




    /**
     * Starts the purchase for the SkuDetails at index 1 of the query result. A list with fewer
     * than two entries throws, and the catch only prints the stack trace.
     */
    private void buyDietChart(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 1, as buyDietChart does, so both buttons start the flow for the same entry.
     */
    private void buyDietitian(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 0 of the query result; an empty list throws, and the exception is only printed.
     */
    private void buyStopAds(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for details of four one-time ("inapp") product ids. The reply goes to
     * bindPurchaseButtons, whose buy handlers pick entries by their position in that reply.
     */
    public void queryProducts() {
        List<String> productIds = new ArrayList<>();
        productIds.add("dietitian.consultation");
        productIds.add("diet.chart");
        productIds.add("stop.ads");
        productIds.add("unlock.pro");

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(productIds).setType("inapp");

        billingClient.querySkuDetailsAsync(builder.build(), this::bindPurchaseButtons);
    }


    /**
     * Builds a non-cancelable exit dialog, so only its own buttons or areas close it.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activitye1.this).create();
            alertDialog.show();
            // The content is set after show() because the AlertDialog installs its own layout when
            // first shown, which would replace a layout set earlier.
            alertDialog.setContentView(R.layout.take_new_rate_bubble);
            alertDialog.setCancelable(false);

            // All four views come from take_new_rate_bubble. A missing id gives null, and the
            // resulting NullPointerException is caught and printed, leaving the remaining handlers
            // unset.
            Button exitButton = alertDialog.findViewById(R.id.exit_full);
            Button rateButton = alertDialog.findViewById(R.id.exit);
            Button backButton = alertDialog.findViewById(R.id.back);
            LinearLayout transparentLayout = alertDialog.findViewById(R.id.transparent);

            transparentLayout.setOnClickListener(v -> rateOrExit(alertDialog, v));
            rateButton.setOnClickListener(v -> rateOrExitAlt(alertDialog, v));
            backButton.setOnClickListener(v -> dismissAndExit(alertDialog, v));
            exitButton.setOnClickListener(v -> exitWithReset(alertDialog, v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a ReviewInfo from the Play in-app review API. The result continues in
     * checkPurchaseHistory and then, if granted, in onSubscriptionChecked.
     */
    public void checkSubscription() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseHistory(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {

        // Code 0 is BillingResponseCode.OK; the branch writes flags according to selectedOption,
        // restarts the screen and consumes the purchases.
        if (billingResult.getResponseCode() == 0) {
            switch (selectedOption) {
                case 1:
                    if (proUnlocked) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                    }
                    break;
                case 2:
                    if (adsStopped) {
                        paymentPrefs.edit().putBoolean("stop_add", false).apply();
                    }
                    break;
                case 3:
                    dietPrefs.edit().putString("dietitian", dietText).apply();
                    dietPrefs.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                    dietText = dietPrefs.getString("dietitian", " ");
                    infoText = dietPrefs.getString("info", " ");
                    break;

                case 4:
                    dietChartPrefs.edit().putString("diet.chart", "").apply();
                    dietChartPrefs.edit().putString("info1", "").apply();
                    dietText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;

            }
            // finish() followed by startActivity(getIntent()) restarts the screen, so onCreate
            // rereads the changed flags. For example, after "stop_add" became false the ad loads
            // are skipped.
            finish();
            startActivity(getIntent());
            // Each purchase is passed on, and acknowledgePurchase consumes only those in the
            // purchased state.
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            switch (selectedOption) {
                case 1:
                    if (proUnlocked) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                    }
                    break;
                case 2:
                    if (adsStopped) {
                        paymentPrefs.edit().putBoolean("stop_add", false).apply();
                    }
                    break;
                case 3:
                    dietPrefs.edit().putString("dietitian", dietText).apply();
                    dietPrefs.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                    dietText = dietPrefs.getString("dietitian", " ");
                    infoText = dietPrefs.getString("info", " ");
                    break;
                case 4:
                    dietChartPrefs.edit().putString("diet.chart", "").apply();
                    dietChartPrefs.edit().putString("info1", "").apply();
                    dietText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        // The banner exists only when adsStopped was true in onCreate, hence the null check before
        // destroy().
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears each decorative image, so the views stop holding the drawables
        // set in onCreate.
        decorImage1.setImageResource(0);
        decorImage2.setImageResource(0);
        decorImage3.setImageResource(0);
        decorImage4.setImageResource(0);
        decorImage5.setImageResource(0);
        decorImage6.setImageResource(0);
        decorImage7.setImageResource(0);
    }

    public void disposeAds() {
        adManager.clear();
    }

    /**
     * Consumes the purchase; consuming a one-time product lets it be bought again. Only state 1
     * (PURCHASED) is sent, and the outcome is handled in handleConsumeResult.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, token) -> handleConsumeResult(billingResult, token);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        this.adManager.clear();
        // Exit state 3 shows the rate/exit dialog; any other stored value goes straight to the
        // interstitial or to finish().
        if (exitState == 3) {
            showExitDialog();
            return;
        } else {
            showExitAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e1);
        System.gc();
        Runtime.getRuntime().gc();
        disposeAds();
        titleText = getResources().getString(R.string.title_eyes);
        // The "clientdata" values read here are replaced by the chart reads a few lines below.
        dietPrefs = getSharedPreferences("clientdata", 0);
        ;
        dietText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("clientdata", 0);
        ;
        // These reads overwrite the two just made, so dietText and infoText end up holding
        // "diet.chart" and "info1".
        dietText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        mainPrefs = getSharedPreferences("My Pref", 0);
        // Both "My Pref" values default to 0, so a first launch exits through the interstitial
        // path and has the rate actions start the review flow.
        exitState = mainPrefs.getInt("key", 0);
        subscriptionState = mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        ;
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        ;
        // "stop_add" defaults to true, so a fresh install loads ads until a purchase writes false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Connecting here starts the chain that later replaces the purchase buttons' listeners,
        // which is why the select* listeners set below may not be the last ones.
        connectBilling();
        System.gc();
        Runtime.getRuntime().gc();
        disposeAds();
        decorImage1 = findViewById(R.id.animateImageView1);
        decorImage2 = findViewById(R.id.image1);
        decorImage3 = findViewById(R.id.image2);
        decorImage4 = findViewById(R.id.image3);
        decorImage5 = findViewById(R.id.image4);
        decorImage6 = findViewById(R.id.image5);
        decorImage7 = findViewById(R.id.image6);
        decorImage1.setImageResource(R.drawable.b_eye1);
        decorImage2.setImageResource(R.drawable.b_eye2);
        decorImage3.setImageResource(R.drawable.b_eye3);
        decorImage4.setImageResource(R.drawable.b_eye4);
        decorImage5.setImageResource(R.drawable.b_eye5);
        decorImage6.setImageResource(R.drawable.b_eye6);
        decorImage7.setImageResource(R.drawable.b_eye7);
        closeText = findViewById(R.id.btn_close);
        closeText.setOnClickListener(this::openNextScreen);
        // The close text is hidden, so openNextScreen runs only if something else makes it
        // visible.
        closeText.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this::goBack);
        Button supportButton = findViewById(R.id.top_rate);
        supportButton.setOnClickListener(this::openSupportScreen);
        chartButton = findViewById(R.id.personalized_diet_chart);
        stopAdsButton = findViewById(R.id.button_stop_ads);
        dietitianButton = findViewById(R.id.dietitian_consultation);
        proButton = findViewById(R.id.unlock_pro);
        // These listeners only set selectedOption: stopAdsButton selects 4 and the other two
        // select 3. bindPurchaseButtons replaces all three once product details arrive.
        stopAdsButton.setOnClickListener(this::selectDietChart);
        chartButton.setOnClickListener(this::selectDietitian);
        dietitianButton.setOnClickListener(this::selectDietitianConsult);
        titleText = getResources().getString(R.string.title_eyes);
        adLayoutTop = findViewById(R.id.top_ad_layout);
        // Both ad containers start hidden; only the top one is shown, once the banner loads.
        adLayoutTop.setVisibility(View.GONE);
        adLayoutBottom = findViewById(R.id.bottom_ad_layout);
        adLayoutBottom.setVisibility(View.GONE);
        // proButton opens ProEye and is not touched by bindPurchaseButtons.
        proButton.setOnClickListener(this::openProEye);
        // Every ad load sits inside this check, so a false "stop_add" skips the interstitial,
        // banner and native ad alike.
        if (adsStopped) {
            loadInterstitialAd();
            this.bannerAd = findViewById(R.id.ad_view);
            // The banner stays hidden until its onAdLoaded shows it together with the top layout,
            // so a failed load leaves no empty space.
            this.bannerAd.setVisibility(View.GONE);
            AdRequest request = new AdRequest.Builder().build();
            this.bannerAd.loadAd(request);
            this.bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);
                }
            });

            // NativeAdLoader.load receives both the frame and the surrounding layout.
            LinearLayout phoneLayout = findViewById(R.id.native_ad_layout);
            this.nativeAdFrame = findViewById(R.id.native_temp_ad);
            NativeAdLoader.load(this, nativeAdFrame, phoneLayout);
        }
    }

    /**
     * Only delegates to the superclass; all setup happens in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
