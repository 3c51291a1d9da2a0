/*
 * Runs a kidney-diet screen that sells in-app items through the Play Billing library, shows
 * banner, native and interstitial ads, and can offer an exit dialog with an in-app review request.
 * onCreate reads saved flags from several SharedPreferences files, then initBillingClient connects
 * and querySkuDetails fetches product details. When the details arrive, setupPurchaseButtons
 * replaces the three buttons' placeholder listeners with ones that launch a purchase flow.
 * Purchase results come back through onPurchasesUpdated, which writes preference values chosen by
 * pendingAction, restarts the screen and hands each purchase in a non-null list to handlePurchase
 * to be consumed. Back navigation goes through onBackPressed, which uses the saved exitMode to
 * choose between the exit dialog, an interstitial ad and a plain finish.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Acts as its own PurchasesUpdatedListener, so the billing client built in initBillingClient
 * reports purchase results to onPurchasesUpdated on this instance.
 */
public class Activityr6 extends Activity implements PurchasesUpdatedListener {
    /**
     * onCreate opens dietPrefs and orderPrefs on the same file, so their keys share one store;
     * myPrefs holds exitMode under "key" and purchaseState under "key1".
     */
    SharedPreferences dietPrefs, orderPrefs, myPrefs, paymentPrefs, unlockPrefs, delayPrefs;
    Button consultButton, dietitianButton, dietChartButton, proButton;
    /**
     * Both are read with a default of true when nothing is stored; stopAdsPurchased being true is
     * what makes onCreate load ads, and the purchase handlers write false to these keys only when
     * the flag is currently true.
     */
    Boolean stopAdsPurchased, proUnlocked;
    /**
     * Null until an ad finishes loading, and set back to null after it is dismissed or fails to
     * show; onBackPressed shows it only when non-null.
     */
    InterstitialAd interstitialAd;
    LinearLayout nativeAdLayout;
    String appName;

    /**
     * Created in initBillingClient and used by every purchase launch and by consumeAsync, so those
     * calls depend on initBillingClient having run in onCreate.
     */
    BillingClient billingClient;
    /**
     * Launches a purchase for the entry at position 0 of the queried list. An empty list makes get
     * throw, which is caught and printed, so nothing is launched. The returned response code is
     * discarded; the outcome arrives later in onPurchasesUpdated.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            final SkuDetails skuDetails = skuDetailsList.get(0);
            final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            // Initiate purchase flow.
            billingClient.launchBillingFlow(Activityr6.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        }
        /**
         * Hidden in onCreate and made visible only from the banner's onAdLoaded callback.
         */
        LinearLayout bannerLayout;
    /**
     * Runs from the product-query callback. Only on an OK result with a non-null list does it swap
     * the pending-action listeners set in onCreate for purchase launchers, so after that a tap no
     * longer changes pendingAction.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> buySecondSku(skuDetailsList, view));
            consultButton.setOnClickListener(view -> buyThirdSku(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
        }
    }

    /**
     * Finishing after starting Activityr5 removes this screen from the back stack.
     */
    private void openActivityR5(View view) {
        startActivity(new Intent(Activityr6.this, Activityr5.class));
        finish();
    }


    private void openTipsScreen(View view) {
        startActivity(new Intent(Activityr6.this, Tips_to_keep_kidney_healthy.class));
        finish();
    }

    /**
     * Placeholder listener installed in onCreate; it runs only until setupPurchaseButtons replaces
     * it and selects case 4 of the purchase-result switches.
     */
    private void setPendingDietChart(View view) {
        pendingAction = 4;
    }

    /**
     * Uses the same value as setPendingConsult, so both buttons lead to the same case 3 branch.
     */
    private void setPendingDietitian(View view) {
        pendingAction = 3;
    }

    ImageView icon2, icon3;
    ImageView icon1;
    String infoText, dietitianText;
    /**
     * pendingAction starts at 0, which the result switches treat as no change; adsDelay is read
     * from the "delay" file with a default of 1.
     */
    int adsDelay, purchaseState, pendingAction = 0;

    FrameLayout nativeAdFrame;

    private void setPendingConsult(View view) {
        pendingAction = 3;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(Activityr6.this, Choose_Bussiness_support.class));
    }

    private void openProRenal(View view) {
        startActivity(new Intent(Activityr6.this, ProRenal.class));
    }

    /**
     * Stores exitMode 4, so the next onBackPressed skips the dialog, which appears only for 3, and
     * goes to the interstitial or a plain finish.
     */
    private void closeDialogAndExit(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Same as closeDialogAndExit but stores 0; either value keeps the dialog from showing again
     * until something writes 3.
     */
    private void exitAndReset(AlertDialog alertDialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With purchaseState 0, either nothing saved yet or the last review attempt failed, it asks
     * for the in-app review flow. Any other value saves exitMode 4, finishes and opens
     * playStoreUrl in a viewer instead.
     */
    private void onRateClicked(AlertDialog alertDialog, View view) {
        if (purchaseState == 0) {
            checkConsentStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Uses the same branching as onRateClicked, so both dialog buttons either request a review or
     * open the store page depending on purchaseState.
     */
    private void onUpgradeClicked(AlertDialog alertDialog, View view) {
        if (purchaseState == 0) {
            checkConsentStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Completion handler for launchReviewFlow: success stores 3 under "key1" and failure stores 0,
     * and the screen closes in both cases. Once 3 is stored, the next exit dialog sends the rate
     * and upgrade buttons straight to the store page.
     */
    private void onPurchaseChecked(Task task) {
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
     * Receives the requestReviewFlow result. On success it launches the review with the returned
     * ReviewInfo; otherwise it sets purchaseState to 0 in memory only, without saving it.
     */
    private void checkPurchaseStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager
                    .launchReviewFlow(Activityr6.this, reviewInfo)
                    .addOnCompleteListener(this::onPurchaseChecked);
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Loads the back-press interstitial. Its callbacks finish the activity after the ad is
     * dismissed or fails to show, so showing it in onBackPressed is the step that ends the screen.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id_back_press), adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The interstitialAd reference stays null until
                    // an ad is loaded.
                    Activityr6.this.interstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Finishing here completes the back navigation that was held off while
                            // the ad was on screen.
                            finish();
                            // Set the ad reference to null so you don't show the ad a second time.
                            Activityr6.this.interstitialAd = null;
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Set the ad reference to null so you don't show the ad a second time.
                            Activityr6.this.interstitialAd = null;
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
     * Cleared through prepareAds twice in onCreate and again at the start of onBackPressed.
     */
    MemoryCache adHelper = new MemoryCache();



    /**
     * Builds the client with this activity as purchase listener and pending purchases enabled,
     * then connects. The product query runs only after setup reports OK, so until then the buttons
     * keep their placeholder listeners.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(Activityr6.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            // A lost connection is ignored here; the buttons keep whatever listeners they already
            // have.
            @Override
            public void onBillingServiceDisconnected() {
            }
        };
        billingClient.startConnection(billingClientStateListener);
    }

    /**
     * Runs after consumeAsync. On OK it repeats the same pendingAction switch as
     * onPurchasesUpdated, so a purchase's preference writes happen when it is reported and again
     * when it is consumed. The token argument is not read.
     */
    private void onConsumeFinished(BillingResult billingResult, String token) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (pendingAction) {
                case 1:
                    // Writes false only while the flag is true, so running this a second time
                    // leaves the key as it is.
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (stopAdsPurchased) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                // Saves the current dietitianText with a fixed instruction message, then reads
                // both back so the fields match what was stored.
                case 3:
                    SharedPreferences.Editor editor6 = orderPrefs.edit();
                    editor6.putString("dietitian", dietitianText);
                    editor6.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor6.apply();
                    dietitianText = orderPrefs.getString("dietitian", " ");
                    infoText = orderPrefs.getString("info", " ");
                    break;
                // Stores empty strings under the diet-chart keys and reloads them, so both fields
                // end up empty.
                case 4:
                    SharedPreferences.Editor editor1 = dietPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");
                    editor1.apply();
                    dietitianText = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                    break;
            }
        }
    }

    /**
     * Like buyFirstSku but at position 1; a list with fewer than two entries throws inside the
     * try, and no flow starts.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            final SkuDetails skuDetails = skuDetailsList.get(1);
            final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            // Initiate purchase flow.
            billingClient.launchBillingFlow(Activityr6.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reads position 1; with fewer than two entries the exception is caught and printed, and
     * no flow starts.
     */
    private void buyThirdSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            final SkuDetails skuDetails = skuDetailsList.get(1);
            final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            // Initiate purchase flow.
            billingClient.launchBillingFlow(Activityr6.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loaded from "key" in "My Pref": 3 makes onBackPressed show the exit dialog, and the dialog's
     * buttons replace it with 4 or 0.
     */
    int exitMode;
    /**
     * Opened by the rate and upgrade buttons whenever purchaseState is not 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.storeapp";

    TextView firstLink, secondLink;

    /**
     * Requests details for four in-app product IDs. The callback hands the result to
     * setupPurchaseButtons, which uses only positions 0 and 1 of the returned list.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));

    }

    /**
     * Non-cancelable, so it closes only through one of its four buttons. Any exception while
     * building it or wiring the buttons is caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activityr6.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_dialog);
            alertDialog.setCancelable(false);

            Button upgradeButton = alertDialog.findViewById(R.id.upgradeButton);
            Button crossButton = alertDialog.findViewById(R.id.exitButton);
            Button laterButton = alertDialog.findViewById(R.id.laterButton);
            View rateButton = alertDialog.findViewById(R.id.rateButton);

            rateButton.setOnClickListener(view -> onRateClicked(alertDialog, view));
            upgradeButton.setOnClickListener(view -> onUpgradeClicked(alertDialog, view));
            crossButton.setOnClickListener(view -> closeDialogAndExit(alertDialog, view));
            laterButton.setOnClickListener(view -> exitAndReset(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app review request and passes the resulting task, together with the same
     * manager, on to checkPurchaseStatus.
     */
    public void checkConsentStatus() {
        ReviewManager consentInformation = ReviewManagerFactory.create(Activityr6.this);
        consentInformation.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseStatus(consentInformation, task));
    }

    /**
     * On OK it applies the pendingAction branch, finishes and relaunches this screen with its own
     * intent so that onCreate rereads the saved flags, then consumes each reported purchase. A
     * cancel only logs. ITEM_ALREADY_OWNED applies the same branch without restarting or
     * consuming. Other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            //success transaction
            switch (pendingAction) {
                case 0:
                    break;
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (stopAdsPurchased) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                case 3:
                    SharedPreferences.Editor editor6 = orderPrefs.edit();
                    editor6.putString("dietitian", dietitianText);
                    editor6.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor6.apply();
                    dietitianText = orderPrefs.getString("dietitian", " ");
                    infoText = orderPrefs.getString("info", " ");
                    break;
                case 4:
                    SharedPreferences.Editor editor1 = dietPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");
                    editor1.apply();
                    dietitianText = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                    break;
            }

            // The restart comes before handlePurchase; consumption is asynchronous and carries on
            // through the billing client.
            finish();
            startActivity(getIntent());

            // The purchases list may be null even on an OK result, so the loop is guarded.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            //user cancelled
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Same writes as the OK branch, but the screen is not restarted and nothing is
            // consumed.
            switch (pendingAction) {
                case 0:
                    break;
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (stopAdsPurchased) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                case 3:
                    SharedPreferences.Editor editor6 = orderPrefs.edit();
                    editor6.putString("dietitian", dietitianText);
                    editor6.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor6.apply();
                    dietitianText = orderPrefs.getString("dietitian", " ");
                    infoText = orderPrefs.getString("info", " ");
                    break;
                case 4:
                    SharedPreferences.Editor editor1 = dietPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");
                    editor1.apply();
                    dietitianText = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                    break;
            }

        }
    }

    public void prepareAds() {
        adHelper.clear();
    }

    private AdView adView;

    /**
     * Consumes only purchases in PURCHASED state, so the same product can be bought again; pending
     * purchases are left alone, and onConsumeFinished runs once consumption finishes.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            final ConsumeResponseListener consumeResponseListener = (billingResult, s) -> onConsumeFinished(billingResult, s);
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    /**
     * Example: exitMode 3 shows the dialog. Any other value shows the interstitial if one has
     * loaded, and its callbacks then finish; otherwise the screen finishes at once.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();

        if (exitMode == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(Activityr6.this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet);

        // Requests garbage collection and clears adHelper; the same pair runs again after the
        // icons are set.
        System.gc();
        Runtime.getRuntime().gc();
        prepareAds();
        appName = getResources().getString(R.string.app_name);

        // orderPrefs and dietPrefs open the same file, and the diet-chart reads below overwrite
        // these two fields, so after onCreate they hold the "diet.chart" and "info1" values.
        orderPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianText = orderPrefs.getString("dietitian", "");
        infoText = orderPrefs.getString("info", "");

        dietPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("diet.chart", "");
        infoText = dietPrefs.getString("info1", "");
        // exitMode and purchaseState default to 0 when nothing is saved, so the exit dialog does
        // not appear on first use.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        // Defaults to true, so with no saved value the ads below are loaded.
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdsPurchased = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Starting billing here means setupPurchaseButtons may later replace the button listeners
        // assigned below once the products arrive.
        initBillingClient();

        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);
        icon1.setImageResource(R.drawable.currency);
        icon2.setImageResource(R.drawable.currency_ipi);
        icon3.setImageResource(R.drawable.iconfinder_007_medic_456209);

        System.gc();
        Runtime.getRuntime().gc();
        prepareAds();

        firstLink = findViewById(R.id.firstLink);
        firstLink.setOnClickListener(view -> openActivityR5(view));

        secondLink = findViewById(R.id.secondLink);
        secondLink.setOnClickListener(view -> openTipsScreen(view));

        // Both links are wired but hidden, so they cannot be tapped unless something makes them
        // visible.
        firstLink.setVisibility(View.GONE);
        secondLink.setVisibility(View.GONE);

        dietitianButton = findViewById(R.id.dietitian);
        dietChartButton = findViewById(R.id.dietPlan);
        consultButton = findViewById(R.id.consultant);
        proButton = findViewById(R.id.pro);
        // These listeners only record pendingAction until setupPurchaseButtons replaces them.
        dietChartButton.setOnClickListener(view -> setPendingDietChart(view));

        dietitianButton.setOnClickListener(view -> setPendingDietitian(view));

        consultButton.setOnClickListener(view -> setPendingConsult(view));

        appName = getResources().getString(R.string.app_name);
        ImageView b = findViewById(R.id.backButton);
        b.setOnClickListener(view -> onBackClicked(view));

        Button r = findViewById(R.id.reportProblem);
        r.setOnClickListener(view -> openBusinessSupport(view));

        bannerLayout = findViewById(R.id.bannerLayout);
        nativeAdLayout = findViewById(R.id.nativeAdLayout);
        // Both ad containers start hidden; only the banner container is shown again, and only when
        // a banner loads.
        bannerLayout.setVisibility(View.GONE);
        nativeAdLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProRenal(view));
        // All three ad kinds load only when stopAdsPurchased is true; otherwise interstitialAd
        // stays null and a back press finishes directly.
        if (stopAdsPurchased) {
            loadInterstitialAd();

            // The banner stays hidden until onAdLoaded makes it and its container visible.
            adView = findViewById(R.id.banner);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });

            // This local nativeAdLayout shadows the field and looks up a different view id.
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdContainer);
            nativeAdFrame = findViewById(R.id.ad_frame);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdLayout);
        }
    }

    /**
     * Destroys the banner only if it was created, since it stays null when ads were skipped, then
     * clears the three icon images.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        icon1.setImageResource(0);
        icon2.setImageResource(0);
        icon3.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
