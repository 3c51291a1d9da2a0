/*
 * Shows a weight-loss diet chart page with in-app purchase buttons, banner, native and
 * interstitial ads, and an exit dialog that can ask for a Play review. onCreate reads saved flags
 * from several SharedPreferences files and connects the BillingClient; querySkuDetails then
 * rebinds the purchase buttons to launch billing flows. Purchase results arrive in
 * onPurchasesUpdated, which writes preferences according to pendingAction, restarts the activity
 * and consumes each purchase through handlePurchase and onAcknowledged. Back navigation either
 * opens the exit dialog or shows a loaded interstitial, whose dismissal finishes the activity. The
 * review flow runs from checkProStatus through checkSubscription to saveProStatus, which stores
 * the outcome under "key1".
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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

public class Activityw4 extends Activity implements PurchasesUpdatedListener {

    /**
     * Backed by the "My Pref" file: "key" holds exitMode and "key1" holds proState, and both are
     * reread in onCreate and rewritten by the exit and review handlers.
     */
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    /**
     * Backed by the "unlock" file; its "pro" flag is loaded into proLocked, defaulting to true
     * when absent.
     */
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    /**
     * dietitianPrefs and dietPrefs are both opened on the same "robin" file, so they read and
     * write one shared set of keys.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietPrefs;
    ImageView headerImage, bannerImage, footerImage;
    TextView linkOne, linkTwo;
    LinearLayout adContainer, dietLayout;
    FrameLayout nativeAdContainer;
    /**
     * pendingAction picks the preference branch in onPurchasesUpdated and onAcknowledged; it
     * starts at 0, and the onCreate click listeners set it to 3 or 4.
     */
    int pendingAction = 0, proState, adDelay;
    /**
     * exitMode mirrors the "key" preference; onBackPressed opens the exit dialog only when it
     * equals 3, while this class itself writes only 0 or 4.
     */
    int exitMode;
    String titleText;
    /**
     * Opened with ACTION_VIEW by the rate handlers when proState is nonzero.
     */
    String storeUrl =
            "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String infoText;
    String dietitianText;
    MemoryCache adHelper = new MemoryCache();
    Button dietitianButton, chartButton, stopAdsButton, proButton;
    private AdView adView;
    InterstitialAd interstitialAd;
    BillingClient billingClient;
    /**
     * showAds comes from "stop_add" and proLocked from "pro", both defaulting to true; when
     * showAds is false onCreate loads no banner, native or interstitial ad.
     */
    Boolean showAds, proLocked;

    /**
     * Launches the purchase flow for the first returned SKU; the response code is read but not
     * acted on, because outcomes arrive later through onPurchasesUpdated.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View widget) {
        try {
            // An empty list makes get(0) throw IndexOutOfBoundsException, which the catch below
            // only prints.
            SkuDetails firstSkuDetails = skuDetailsList.get(0);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(
                    firstSkuDetails).build();
            BillingResult result = billingClient.launchBillingFlow(Activityw4.this, flowParams);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the querySkuDetailsAsync callback, and binds nothing unless the query returned OK
     * with a non-null list.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetails) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {
            // Each setOnClickListener call replaces the listener installed in onCreate, so once
            // this runs a click launches a billing flow instead of setting pendingAction.
            dietitianButton.setOnClickListener(v -> buySecondSku(skuDetails, v));
            stopAdsButton.setOnClickListener(v -> buyStopAdsSku(skuDetails, v));
            chartButton.setOnClickListener(v -> buyFirstSku(skuDetails, v));

        }
    }

    /**
     * Marks the diet chart branch (4) for the next purchase result; this listener only applies
     * until bindPurchaseButtons replaces it.
     */
    private void selectChartMode(View v) {
        pendingAction = 4;
    }

    /**
     * Marks the dietitian branch (3) in the purchase result handlers.
     */
    private void selectDietitianMode(View v) {
        pendingAction = 3;
    }

    /**
     * Sets the same value 3 as selectDietitianMode, so a later result takes the dietitian branch.
     */
    private void selectStopAdsMode(View v) {
        pendingAction = 3;
    }

    /**
     * linkOne and linkTwo are hidden in onCreate, so these navigation handlers run only if the
     * views are made visible; finish removes this page from the back stack.
     */
    private void openFirstLink(View view) {
        startActivity(new Intent(Activityw4.this, Activityw3.class));
        finish();
    }

    private void openSecondLink(View view) {
        startActivity(new Intent(Activityw4.this, Activityw5.class));
        finish();
    }

    /**
     * Routes the on-screen back button through onBackPressed so it gets the same exit dialog or
     * interstitial logic.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activityw4.this, Choose_Bussiness_support.class));
    }

    private void openProActivity(View view) {
        startActivity(new Intent(Activityw4.this, ProWeightLoss.class));
    }

    /**
     * Saves exitMode 4 under "key"; apply writes asynchronously, so the write still completes
     * after finish.
     */
    private void exitAndSaveState(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor preferencesEditor = myPrefs.edit();
        preferencesEditor.putInt("key", exitMode);
        preferencesEditor.apply();
    }

    /**
     * Saves exitMode 0 under "key", so the next onCreate loads 0 and back presses skip the exit
     * dialog.
     */
    private void exitAndClearState(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor preferencesEditor = myPrefs.edit();
        preferencesEditor.putInt("key", exitMode);
        preferencesEditor.apply();
        dialog.dismiss();
    }

    /**
     * With proState 0 the dialog only closes and the in-app review flow starts; any other stored
     * value saves exitMode 4, finishes and opens storeUrl in a viewer activity.
     */
    private void rateOrClose(AlertDialog dialog, View view) {
        if (proState == 0) {
            checkProStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor preferencesEditor = myPrefs.edit();
            preferencesEditor.putInt("key", exitMode);
            preferencesEditor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Same behaviour as rateOrClose, used for the share button instead of the star row.
     */
    private void rateOrCloseButton(AlertDialog dialog, View view) {
        if (proState == 0) {
            checkProStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor preferencesEditor = myPrefs.edit();
            preferencesEditor.putInt("key", exitMode);
            preferencesEditor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Completion handler of launchReviewFlow: success stores proState 3 and failure stores 0 under
     * "key1", and the activity then finishes in either case.
     */
    private void saveProStatus(Task task) {

        if (task.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor preferencesEditor = myPrefs.edit();
        preferencesEditor.putInt("key1", proState);
        preferencesEditor.apply();
        finish();
    }

    /**
     * Handles the result of requestReviewFlow; only a successful task carries the ReviewInfo
     * needed to launch the flow.
     */
    private void checkSubscription(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task subscriptionTask =
                    reviewManager.launchReviewFlow(Activityw4.this, reviewInfo);
            subscriptionTask.addOnCompleteListener(task1 -> saveProStatus(task1));
        } else {
            // A failed request changes proState in memory only; nothing is written to preferences
            // on this path.
            proState = 0;
        }
    }

    /**
     * Starts an asynchronous interstitial load; until onAdLoaded runs, interstitialAd stays null
     * and showInterstitialOrFinish just finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.interstitial_weightloss),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        // The callback ties the ad to the page lifecycle: closing the ad or
                        // failing to show it finishes the activity, and the reference is cleared
                        // so the ad is not shown again.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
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
                                // Called when ad is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * Registers this activity as the PurchasesUpdatedListener, so every billing flow result is
     * delivered to onPurchasesUpdated.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(Activityw4.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }


            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // SKU details are queried only after a successful connection, since the client
                    // cannot serve queries before setup finishes.
                    querySkuDetails();
                }

            }
        });
    }

    /**
     * Called on back when exitMode is not 3; the ad callback finishes the activity once the ad
     * closes.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityw4.this);
        } else {
            finish();
        }
    }

    // Stores the result of the purchase selected by pendingAction once it is consumed.
    private void onAcknowledged(BillingResult billingResult, String s) {
        // Repeats the preference writes of onPurchasesUpdated once consumeAsync reports OK for a
        // purchase token; other response codes change nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 3) {
                // Stores the current dietitianText under "dietitian" together with the fixed
                // order-number message, then reads both back into the fields.
                SharedPreferences.Editor preferencesEditor = dietitianPrefs.edit();
                preferencesEditor.putString("dietitian", dietitianText);
                preferencesEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                preferencesEditor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Writes empty strings to "diet.chart" and "info1", so after the read-back both
                // dietitianText and infoText are "".
                SharedPreferences.Editor preferencesEditor = dietPrefs.edit();
                preferencesEditor.putString("diet.chart", "");
                preferencesEditor.putString("info1", "");
                preferencesEditor.apply();
                dietitianText = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor preferencesEditor = paymentPrefs.edit();
                    // Setting "stop_add" to false turns showAds off on the next onCreate, so no
                    // ads are loaded from then on.
                    preferencesEditor.putBoolean("stop_add", false);
                    preferencesEditor.apply();
                }
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor preferencesEditor = unlockPrefs.edit();
                    // Clears the "pro" flag that onCreate loads into proLocked.
                    preferencesEditor.putBoolean("pro", false);
                    preferencesEditor.apply();
                }
            }
        }
    }

    /**
     * Buys the SKU at index 1; for example, if the query returned only one SKU, get(1) throws and
     * the click only prints a stack trace.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View widget) {
        try {
            SkuDetails secondSkuDetails = skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(
                    secondSkuDetails).build();
            BillingResult result = billingClient.launchBillingFlow(Activityw4.this, flowParams);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void buyStopAdsSku(List<SkuDetails> skuDetailsList, View widget) {
        try {
            // Reads index 1, the same element that buySecondSku uses.
            SkuDetails thirdSkuDetails = skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(
                    thirdSkuDetails).build();
            BillingResult result = billingClient.launchBillingFlow(Activityw4.this, flowParams);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests details for four one-time ("inapp") product ids; the result is delivered
     * asynchronously to bindPurchaseButtons.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType("inapp");
        SkuDetailsParams skuDetailsParams = builder.build();
        billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, skuDetails) -> bindPurchaseButtons(billingResult, skuDetails));
    }

    /**
     * The dialog must be shown before setContentView, because AlertDialog installs its own layout
     * when first shown and would replace content set earlier.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Activityw4.this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_page);
            // Not cancelable, so the user must leave through one of the four actions bound below.
            dialog.setCancelable(false);
            Button shareButton, saveButton, clearButton;
            LinearLayout rateStar;
            shareButton = (Button) dialog.findViewById(R.id.share);
            saveButton = (Button) dialog.findViewById(R.id.saveandexit);
            clearButton = (Button) dialog.findViewById(R.id.clearandexit);
            rateStar = (LinearLayout) dialog.findViewById(R.id.rate_star);
            rateStar.setOnClickListener(v -> rateOrClose(dialog, v));
            shareButton.setOnClickListener(v -> rateOrCloseButton(dialog, v));
            saveButton.setOnClickListener(v -> exitAndSaveState(dialog, v));
            clearButton.setOnClickListener(v -> exitAndClearState(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the review chain: requestReviewFlow, then checkSubscription launches the flow, then
     * saveProStatus stores the outcome and finishes.
     */
    public void checkProStatus() {
        ReviewManager reviewManager =
                ReviewManagerFactory.create(Activityw4.this);
        Task<ReviewInfo> task =
                reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task1 ->
                checkSubscription(reviewManager, task1));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> billingResponseCode) {
        // On OK the preferences are written for pendingAction before the purchases are consumed;
        // onAcknowledged writes the same values again for each consumed token.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 3) {
                SharedPreferences.Editor preferencesEditor = dietitianPrefs.edit();
                preferencesEditor.putString("dietitian", dietitianText);
                preferencesEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                preferencesEditor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor preferencesEditor = dietPrefs.edit();
                preferencesEditor.putString("diet.chart", "");
                preferencesEditor.putString("info1", "");
                preferencesEditor.apply();
                dietitianText = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor preferencesEditor = paymentPrefs.edit();
                    preferencesEditor.putBoolean("stop_add", false);
                    preferencesEditor.apply();
                }
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor preferencesEditor = unlockPrefs.edit();
                    preferencesEditor.putBoolean("pro", false);
                    preferencesEditor.apply();
                }
            }
            // finish followed by startActivity(getIntent()) restarts this page, so onCreate
            // rereads the preferences written above.
            finish();
            startActivity(getIntent());
            // The purchase list may be null even on OK, which is why it is checked before
            // consuming.
            if (billingResponseCode != null) {
                for (Purchase purchase : billingResponseCode) {
                    handlePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item is treated like a fresh purchase for the preference writes,
            // but nothing is consumed and the page is not restarted.
            if (pendingAction == 3) {
                SharedPreferences.Editor preferencesEditor = dietitianPrefs.edit();
                preferencesEditor.putString("dietitian", dietitianText);
                preferencesEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                preferencesEditor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor preferencesEditor = dietPrefs.edit();
                preferencesEditor.putString("diet.chart", "");
                preferencesEditor.putString("info1", "");
                preferencesEditor.apply();
                dietitianText = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor preferencesEditor = paymentPrefs.edit();
                    preferencesEditor.putBoolean("stop_add", false);
                    preferencesEditor.apply();
                }
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor preferencesEditor = unlockPrefs.edit();
                    preferencesEditor.putBoolean("pro", false);
                    preferencesEditor.apply();
                }
            }
        }
    }

    /**
     * Calls clear on the MemoryCache; it runs at startup and before each back navigation.
     */
    public void refreshAds() {
        adHelper.clear();
    }

    /**
     * Consumes only purchases in PURCHASED state; pending purchases are left alone, and consuming
     * lets the same item be bought again.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onAcknowledged(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        refreshAds();
        // The exit dialog appears only when the stored "key" value was 3; every other value shows
        // the interstitial or finishes.
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chartspage);
        titleText = getResources().getString(R.string.title89);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        // Both reads target the same "robin" file, so the second pair overwrites the first:
        // dietitianText ends up holding "diet.chart" and infoText holding "info1".
        dietitianPrefs = getSharedPreferences("robin", 0);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietPrefs = getSharedPreferences("robin", 0);
        dietitianText = dietPrefs.getString("diet.chart", "");
        infoText = dietPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        exitMode = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        // "delay" defaults to 1 when the file has no "ads" entry.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // Billing setup starts before the buttons are found, but the SKU callback that rebinds
        // them is asynchronous and arrives after onCreate has set them.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();

        refreshAds();
        headerImage = findViewById(R.id.bookmodifierheaderimage);
        bannerImage = findViewById(R.id.bannerimage);
        footerImage = findViewById(R.id.foooterimage);

        headerImage.setImageResource(R.drawable.w_diet_header);
        bannerImage.setImageResource(R.drawable.w_diet);
        footerImage.setImageResource(R.drawable.w_diet_footer);
        dietitianButton = (Button) findViewById(R.id.dietconsultionpremium);
        chartButton = (Button) findViewById(R.id.dietpremium);
        stopAdsButton = (Button) findViewById(R.id.removeads);
        proButton = findViewById(R.id.allpremium);

        // These temporary listeners only set pendingAction; bindPurchaseButtons replaces them with
        // purchase launchers once SKU details arrive.
        chartButton.setOnClickListener(v -> selectChartMode(v));
        dietitianButton.setOnClickListener(v -> selectDietitianMode(v));
        stopAdsButton.setOnClickListener(v -> selectStopAdsMode(v));

        titleText = getResources().getString(R.string.title89);
        linkOne = findViewById(R.id.w);
        linkOne.setOnClickListener(v -> openFirstLink(v));
        linkTwo = findViewById(R.id.mw);
        linkTwo.setOnClickListener(v -> openSecondLink(v));
        linkOne.setVisibility(View.GONE);
        linkTwo.setVisibility(View.GONE);

        ImageView backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(v -> goBack(v));
        Button supportButton = (Button) findViewById(R.id.feedback);
        supportButton.setOnClickListener(v -> openSupport(v));
        adContainer = findViewById(R.id.adcontainer);
        // adContainer and dietLayout start hidden; the banner listener below reveals adContainer
        // only after an ad loads.
        adContainer.setVisibility(View.GONE);
        dietLayout = findViewById(R.id.dietarea);
        dietLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(v -> openProActivity(v));
        if (showAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adViewWeightLossChart);
            // The banner stays GONE until onAdLoaded, so a failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest =
                    new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }

            });
            LinearLayout nativeAdLayout =
                    (LinearLayout) findViewById(R.id.advertise_sizeforfeaturecontainer);
            nativeAdContainer = findViewById(R.id.nativead_containerweightlosschart);
            // Hands the native ad container and its layout to NativeAdLoader.load, and only when
            // showAds is true.
            NativeAdLoader.load(Activityw4.this, nativeAdContainer, nativeAdLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when showAds was true, hence the null check before destroying
        // it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resets the three images to resource id 0 after super.onDestroy.
        headerImage.setImageResource(0);
        bannerImage.setImageResource(0);
        footerImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
