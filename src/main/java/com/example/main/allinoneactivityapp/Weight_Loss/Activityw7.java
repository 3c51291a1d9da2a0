/*
 * Shows a weight-loss detail screen that sells in-app products through Google Play Billing. When
 * the stored "stop_add" flag is true, it also loads a banner, an interstitial and a native ad.
 * onCreate reads several SharedPreferences files into fields, starts the billing connection and
 * wires the buttons. Once billing is set up, product details are queried and three buttons are
 * rewired to launch billing flows, while pendingMode decides which preference values the purchase
 * callbacks write. Back navigation either opens a rating dialog or shows the interstitial, and the
 * dialog and review flow write actionKey and purchaseState back to "My Pref" for the next
 * onCreate.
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
 * Implements PurchasesUpdatedListener so the client built in initBillingClient reports purchase
 * results to onPurchasesUpdated.
 */
public class Activityw7 extends Activity implements PurchasesUpdatedListener {

    /**
     * The dialog is reached from onBackPressed only when actionKey is 3; it is not cancellable, so
     * one of its four buttons must close it.
     */
    public void showExitDialog() {
        try {
            // show() comes before setContentView so the custom layout fills the shown dialog
            // window, and the buttons are then looked up in that layout.
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.activity_rate_dialogue);
            dialog.setCancelable(false);

            android.widget.Button exitApp = (android.widget.Button) dialog.findViewById(R.id.exit);
            android.widget.Button resetApp = (android.widget.Button) dialog.findViewById(R.id.rest);
            android.widget.Button goBack = (android.widget.Button) dialog.findViewById(R.id.cancel_btn);
            LinearLayout rate = (LinearLayout) dialog.findViewById(R.id.dialog_rate_btn);

            // The rate row and the resetApp button go to handlers with identical bodies, so both
            // behave the same.
            rate.setOnClickListener((View v) -> onRateDialogRate(dialog, v));

            resetApp.setOnClickListener((View v) -> onRateDialogRateAlt(dialog, v));

            exitApp.setOnClickListener((View v) -> exitApp(dialog, v));

            goBack.setOnClickListener((View v) -> exitAndReset(dialog, v));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog, finishes, and stores 4 under "key", which the next onCreate loads into
     * actionKey; since onBackPressed only opens the dialog for 3, later back presses take the
     * interstitial path.
     */
    private void exitApp(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        actionKey = 4;
        prefs = getSharedPreferences(
                MY_PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit =  prefs.edit();
        edit.putInt("key", actionKey);
        edit.apply();
    }

    /**
     * Same as exitApp but stores 0 under "key", which also makes the next back press skip the
     * dialog.
     */
    private void exitAndReset(AlertDialog dialog, View v) {
        finish();
        actionKey = 0;
        prefs = getSharedPreferences(
                MY_PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit =  prefs.edit();
        edit.putInt("key", actionKey);
        edit.apply();
        dialog.dismiss();
    }

    /**
     * purchaseState comes from "key1" at onCreate. When it is 0 the in-app review flow is
     * requested; any other value stores 4 under "key" and opens storeUrl in a viewer through
     * ACTION_VIEW.
     */
    private void onRateDialogRate(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            restorePurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            actionKey = 4;
            prefs = getSharedPreferences(
                    MY_PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit =  prefs.edit();
            edit.putInt("key", actionKey);
            edit.apply();
            // finish() has already been requested above, but the store intent is still started
            // from this activity before it is destroyed.
            Uri uri = Uri.parse(storeUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity( goToMarket);
        }
    }

    /**
     * Body matches onRateDialogRate step for step, so the same purchaseState check decides between
     * the review flow and the store link.
     */
    private void onRateDialogRateAlt(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            restorePurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            actionKey = 4;
            prefs = getSharedPreferences(
                    MY_PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit =  prefs.edit();
            edit.putInt("key", actionKey);
            edit.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity( goToMarket);
        }
    }

    /**
     * Asks the Play Core ReviewManager for review info asynchronously; the result goes to
     * handleQueryResult, so nothing is shown before this method returns.
     */
    public void restorePurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task result = reviewManager.requestReviewFlow();
        result.addOnCompleteListener(task -> handleQueryResult(reviewManager, task));
    }

    /**
     * On success the review flow is launched with the returned ReviewInfo. On failure
     * purchaseState is set to 0 in memory only, without writing "key1".
     */
    private void handleQueryResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(resultCheckForRemovement -> onPurchaseCheck(resultCheckForRemovement));
        } else purchaseState = 0;
    }

    /**
     * A successful flow stores 3 and a failed one 0 under "key1", and the screen then closes. With
     * 3 stored, the next rating dialog opens the store link instead of the review flow.
     */
    private void onPurchaseCheck(Task resultCheckForRemovement) {
        if (resultCheckForRemovement.isSuccessful()) {
            purchaseState = 3;
        } else purchaseState = 0;
        prefs = getSharedPreferences(
                MY_PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit =  prefs.edit();
        edit.putInt("key1", purchaseState);
        edit.apply();
        finish();
    }

    /**
     * Called only from onCreate when stopAdsFlag is true. The loaded ad is kept in the
     * interstitialAd field, and no load-failure callback is overridden, so on failure the field
     * stays null and back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstital), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd o) {
                handleAd((InterstitialAd) o);
            }

            // The full-screen callback is what closes the screen after showInterstitialOrFinish
            // shows the ad, and it clears the field so the same ad is not shown twice.
            public void handleAd(InterstitialAd interstitialAd) {
                Activityw7.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        Activityw7.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityw7.this.interstitialAd = null;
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
     * The client reports purchases to this activity through setListener(this). Product details are
     * queried only after setup returns code 0, so purchase buttons keep their onCreate listeners
     * until then.
     */
    private void initBillingClient() {
        // Relies on the asynchronous setup callback arriving after onCreate has assigned the
        // button fields that setupPurchaseButtons uses.
        billingClient = BillingClient.newBuilder(Activityw7.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // response code 0: OK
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
     * Requests details for four in-app product ids in one call. The buy handlers later pick
     * entries from the returned list by position, so they depend on its order and length.
     */
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Runs only for response code 0 and a non-null list. setOnClickListener replaces the listeners
     * set in onCreate, so after this these three buttons no longer call the select methods and
     * pendingMode keeps its last value.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                buyDietButton.setOnClickListener((View v) -> buyDietChart(skuDetailsList, v));
                buyConsultButton.setOnClickListener((View v) -> buyProUnlock(skuDetailsList, v));
                buyStopAdsButton.setOnClickListener((View v) -> buyConsultation(skuDetailsList, v));
            }
        }
    }

    /**
     * Launches the flow for list entry 1. An out-of-range index on a shorter list is caught and
     * printed, and the returned response code is discarded.
     */
    private void buyDietChart(List<SkuDetails> detailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(detailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityw7.this, billingFlowParams).getResponseCode();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Also uses list entry 1, so this button starts the same product as buyDietChart when the list
     * has at least two entries.
     */
    private void buyProUnlock(List<SkuDetails> detailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(detailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityw7.this, billingFlowParams).getResponseCode();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Uses list entry 0. With an empty list the IndexOutOfBoundsException is caught and only
     * printed.
     */
    private void buyConsultation(List<SkuDetails> detailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(detailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityw7.this, billingFlowParams).getResponseCode();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // response codes: 0 OK, 1 user canceled, 7 item already owned
        if (billingResult.getResponseCode() == 0) {

            // pendingMode picks which preferences to update. Its initial 0 matches no case, so a
            // purchase made before any selection writes nothing here.
            switch (pendingMode) {
                case BUY_ACTION_DIETITIAN:
                    // dietPrefs and chartPrefs open the same "dietprefs" file. dietitianText here
                    // holds the "diet.chart" value read last in onCreate, and that value is copied
                    // into "dietitian".
                    SharedPreferences.Editor editor7 = dietPrefs.edit();
                    editor7.putString("dietitian", dietitianText);
                    String message = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                    editor7.putString("info", message);
                    editor7.apply();
                    dietitianText = dietPrefs.getString("dietitian", " ");
                    infoText = dietPrefs.getString("info", " ");
                    break;
                case BUY_ACTION_DIETPLAN:
                    // stopAdsFlag is read from "stop_add" with default true. Writing false means
                    // the next onCreate skips every ad load.
                    if (stopAdsFlag) {
                        SharedPreferences.Editor editor8 = paymentPrefs.edit();
                        editor8.putBoolean("stop_add", false);
                        editor8.apply();
                    }
                    break;
                case BUY_ACTION_PRO:
                    // Writes "pro" as false only when it was true at onCreate, so repeated
                    // purchases leave an already-false value untouched.
                    if (proUnlocked) {
                        SharedPreferences.Editor editor9 = unlockPrefs.edit();
                        editor9.putBoolean("pro", false);
                        editor9.apply();
                    }
                    break;
                case BUY_ACTION_DIET:
                    SharedPreferences.Editor editor4 = chartPrefs.edit();
                    editor4.putString("diet.chart", "");
                    editor4.putString("info1", "");
                    editor4.apply();
                    dietitianText = chartPrefs.getString("diet.chart", "");
                    infoText = chartPrefs.getString("info1", "");
                    break;
            }
            // Finishing and restarting with the same intent makes a new instance whose onCreate
            // rereads the preferences just written. The loop below still runs in this call.
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                // The raw List comes from the listener signature and is cast so each entry can be
                // consumed.
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            switch (pendingMode) {
                case BUY_ACTION_PRO:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    } else return;
                    break;
                case BUY_ACTION_DIETPLAN:
                    if (stopAdsFlag) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    } else return;
                    break;
                case BUY_ACTION_DIETITIAN:
                    SharedPreferences.Editor editor1 = dietPrefs.edit();
                    editor1.putString("dietitian", dietitianText);
                    String message = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                    editor1.putString("info", message);
                    editor1.apply();
                    dietitianText = dietPrefs.getString("dietitian", " ");
                    infoText = dietPrefs.getString("info", " ");
                    break;
                case BUY_ACTION_DIET:
                    SharedPreferences.Editor editor2 = chartPrefs.edit();
                    editor2.putString("diet.chart", "");
                    editor2.putString("info1", "");
                    editor2.apply();
                    dietitianText = chartPrefs.getString("diet.chart", "");
                    infoText = chartPrefs.getString("info1", "");
                    break;
            }
        }
    }

    /**
     * Despite the name, this consumes purchases in state 1, which lets the same in-app product be
     * bought again; purchases in any other state are left alone.
     */
    void acknowledgePurchase(Purchase purchase) {
        // purchase state 1: purchased
        if (purchase.getPurchaseState() == 1) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // The consume result arrives asynchronously in onPurchaseAcknowledged, by which time
            // finish() from onPurchasesUpdated has usually been called.
            ConsumeResponseListener listener = (billingResult, outToken) -> onPurchaseAcknowledged(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * On a successful consume it repeats the pendingMode writes from onPurchasesUpdated. With
     * apply() these are idempotent for the same values, and no restart follows.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == 0) {
            switch (pendingMode) {
                case BUY_ACTION_PRO:

                    if (proUnlocked) {
                        SharedPreferences.Editor editor3 = unlockPrefs.edit();
                        editor3.putBoolean("pro", false);
                        editor3.apply();
                    } else return;
                    break;
                case BUY_ACTION_DIETPLAN:
                    if (stopAdsFlag) {
                        SharedPreferences.Editor editor5 = paymentPrefs.edit();
                        editor5.putBoolean("stop_add", false);
                        editor5.apply();
                    } else return;
                    break;
                case BUY_ACTION_DIETITIAN:
                    SharedPreferences.Editor editor6 = dietPrefs.edit();
                    editor6.putString("dietitian", dietitianText);
                    String representInfo = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                    editor6.putString("info", representInfo);
                    editor6.apply();
                    dietitianText = dietPrefs.getString("dietitian", " ");
                    infoText = dietPrefs.getString("info", " ");
                    break;
                case BUY_ACTION_DIET:
                    SharedPreferences.Editor editor7 = chartPrefs.edit();
                    editor7.putString("diet.chart", "");
                    editor7.putString("info1", "");
                    editor7.apply();
                    dietitianText = chartPrefs.getString("diet.chart", "");
                    infoText = chartPrefs.getString("info1", "");
                    break;
            }
        }
    }

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Clears the ad cache first, then either opens the rating dialog when actionKey (loaded from
     * "key") is 3, or goes to the interstitial path.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (actionKey == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * When an ad is loaded, finishing is left to its dismiss or show-failure callback. Without
     * one, the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityw7.this);
        } else {
            finish();
        }
    }

    /**
     * Records the pending product; both this and selectDietitian choose the same mode, 3.
     */
    private void selectDietitianConsult(View view) {
        pendingMode = BUY_ACTION_DIETITIAN;
    }

    private void selectDietitian(View view) {
        pendingMode = BUY_ACTION_DIETITIAN;
    }

    /**
     * Records mode 4, which the purchase callbacks handle by clearing "diet.chart" and "info1".
     */
    private void selectDietChart(View view) {
        pendingMode = BUY_ACTION_DIET;
    }

    private void openProPlan(View view) {
        Intent myIntent = new Intent(Activityw7.this, ProWeightLoss.class);
        startActivity(myIntent);
    }

    private void openSupport(View view) {
        Intent myIntent = new Intent(Activityw7.this, Choose_Bussiness_support.class);
        startActivity(myIntent);
    }

    /**
     * Finishes after starting the next screen, so back from that screen does not return here.
     */
    private void openMealPlans(View view) {
        Intent myIntent = new Intent(Activityw7.this, Activityw8.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Same pattern as openMealPlans, but for the previous screen.
     */
    private void openWeightPlans(View view) {
        Intent myIntent = new Intent(Activityw7.this, Activityw6.class);
        startActivity(myIntent);
        finish();
    }

    public void initAdHelper() {
        adHelper.clear();
    }

    ImageView leftImage;
    ImageView rightImage;

    /**
     * Points to "My Pref", holding "key" for actionKey and "key1" for purchaseState. It is
     * reopened before each write.
     */
    SharedPreferences prefs;
    SharedPreferences paymentPrefs;
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Opened with ACTION_VIEW from the rating dialog when purchaseState is nonzero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    private static final String MY_PREFS_NAME = "My Pref";
    String dietitianText;
    String infoText;
    int purchaseState;
    int actionKey;
    Button buyDietButton;
    Button buyStopAdsButton;
    Button buyConsultButton;
    Button buyProButton;
    BillingClient billingClient;
    /**
     * The four purchase modes have distinct values so each switch case in the purchase callbacks
     * matches one mode.
     */
    private static final int BUY_ACTION_DIET = 4;
    private static final int BUY_ACTION_DIETPLAN = 2;
    private static final int BUY_ACTION_PRO = 1;
    private static final int BUY_ACTION_DIETITIAN = 3;
    /**
     * Set only by the select handlers wired in onCreate. 0 means no product chosen yet.
     */
    int pendingMode = 0;
    MemoryCache adHelper = new MemoryCache();
    int adDelay;
    /**
     * Boxed Boolean loaded with default true; unboxed in if conditions and when deciding whether
     * to load ads.
     */
    Boolean stopAdsFlag;
    Boolean proUnlocked;
    private AdView adView;
    /**
     * Null until an interstitial loads and again after it is dismissed or fails to show.
     */
    InterstitialAd interstitialAd;
    SharedPreferences delayPrefs;

    LinearLayout adLayout;
    LinearLayout hiddenLayout;
    TextView moreLink;
    TextView otherLink;
    String titleText;
    FrameLayout nativeAdFrame;

    /**
     * All preference fields are loaded before any callback can read them. The billing connection
     * starts early, but its results only touch views assigned later in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityabdomen_four);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        titleText = getResources().getString(R.string.app_w_name);
        dietPrefs = getSharedPreferences(
                "dietprefs", MODE_PRIVATE);
        // These two reads are overwritten by the "diet.chart" and "info1" reads from the same file
        // below, so the latter values are what the fields hold.
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        chartPrefs = getSharedPreferences(
                "dietprefs", MODE_PRIVATE);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        prefs = getSharedPreferences(
                MY_PREFS_NAME, MODE_PRIVATE);
        actionKey = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences(
                "delay", MODE_PRIVATE);
        // Loaded with default 1 from the "delay" file.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences(
                "payment", MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences(
                "unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        initBillingClient();
        leftImage = findViewById(R.id.image_left);
        rightImage = findViewById(R.id.image_right);
        leftImage.setImageResource(R.drawable.w_left);
        rightImage.setImageResource(R.drawable.w_right);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        buyDietButton = findViewById(R.id.buypro);
        buyStopAdsButton = findViewById(R.id.buyall);
        buyConsultButton = findViewById(R.id.buy);
        buyProButton = findViewById(R.id.buytwo);
        // These first listeners only record pendingMode. setupPurchaseButtons replaces them once
        // product details arrive.
        buyStopAdsButton.setOnClickListener(v -> selectDietChart(v));
        buyDietButton.setOnClickListener(v -> selectDietitian(v));
        buyConsultButton.setOnClickListener(v -> selectDietitianConsult(v));
        titleText = getResources().getString(R.string.app_w_name);
        moreLink = (TextView) findViewById(R.id.more_link);
        moreLink.setOnClickListener(v -> openWeightPlans(v));
        otherLink = findViewById(R.id.link_abdo4);
        otherLink.setOnClickListener(v -> openMealPlans(v));
        // The links and the ad container start hidden. The container is shown again only when the
        // banner loads.
        moreLink.setVisibility(View.GONE);
        otherLink.setVisibility(View.GONE);
        adLayout = findViewById(R.id.admob_layout_container);
        adLayout.setVisibility(View.GONE);
        hiddenLayout = findViewById(R.id.layout_to_hide_detail);
        hiddenLayout.setVisibility(View.GONE);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener((View v) -> goBack(v));

        Button contact = (Button) findViewById(R.id.contact);
        contact.setOnClickListener((View v) -> openSupport(v));

        buyProButton.setOnClickListener((View v) -> openProPlan(v));

        // Ads load only while "stop_add" is true or absent, so once a purchase has written false,
        // later visits show no ads.
        if (stopAdsFlag) {

            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty space in
            // the layout.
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
            LinearLayout adNativeContainer = findViewById(R.id.admob_native_layout_container);
            nativeAdFrame = findViewById(R.id.installad);
            NativeAdLoader.load(Activityw7.this, nativeAdFrame, adNativeContainer);
        }
    }

    /**
     * adView is assigned only on the ad branch of onCreate, hence the null check before destroy.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the image resources releases the two drawables set in onCreate.
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
