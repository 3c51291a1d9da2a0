/*
 * Runs one menu screen that sells in-app items through Play Billing, shows ads when a stored flag
 * allows, and handles leaving the screen. onCreate reads several preference files into fields,
 * wires buttons that set pendingAction, and starts the billing connection. Once connected,
 * loadSkuDetails queries four product ids and setupPurchaseButtons rebinds three buttons so they
 * launch purchases. Purchase results arrive in onPurchasesUpdated, which uses pendingAction to
 * choose which preference to write, restarts the screen and consumes each purchase;
 * onConsumeResponse then repeats the same writes. A back press either shows an exit dialog, whose
 * rating path runs the in-app review flow, or shows a loaded interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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
import java.util.Iterator;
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

/**
 * Registers itself as the billing client's listener, so every purchase result for this client
 * arrives in onPurchasesUpdated.
 */
public class Activitys10 extends Activity implements PurchasesUpdatedListener {

    LinearLayout bottomAdLayout;
    BillingClient billingClient;
    /**
     * Read from the "pro" key of the unlock preferences, defaulting to true; the purchase handlers
     * write false only while it is still true.
     */
    Boolean proUnlocked;
    SharedPreferences delayPrefs;
    InterstitialAd interstitialAd;
    /**
     * The first listeners set in onCreate assign 3 or 4; nothing in this class assigns 1 or 2.
     * After setupPurchaseButtons replaces those listeners, the buttons no longer change this
     * value.
     */
    int pendingAction = 0; // 0 = no pending IAP, else constant for which action
    SharedPreferences paymentPrefs;
    TextView textOptionOne;
    TextView textOptionTwo;
    ImageView imageFirst;
    ImageView imageSecond;
    LinearLayout topAdLayout;
    ImageView imageThird;
    SharedPreferences unlockPrefs;
    Button buttonChart;
    FrameLayout nativeAdContainer;
    MemoryCache adHelper = new MemoryCache();  //this is for Ads
    SharedPreferences dietChartPrefs;
    Button buttonStopAds;
    Button buttonUnlockPro;
    /**
     * Loaded from "key1" of the "My Pref" file. onProStatusChecked stores 3 after a successful
     * review flow, and any nonzero value makes the rating buttons open the store page instead of
     * starting a review.
     */
    int proState;
    /**
     * Loaded from "key" in the same file. Only the value 3 makes onBackPressed show the exit
     * dialog; the dialog's buttons store 4 or 0.
     */
    int exitState;
    private AdView adView;
    SharedPreferences dietitianPrefs;

    String infoText;
    /**
     * Stored under "stop_add" with default true. While true, onCreate requests the interstitial,
     * banner and native ad. A stop-ads purchase path writes false, so the next launch skips all of
     * them.
     */
    Boolean showAds;
    String dietitianValue;
    int adDelay;
    SharedPreferences myPrefs;
    /**
     * Store page that the rating buttons open once proState is nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.wellnessapp";
    Button buttonDietitian;
    String appTitle;

    /**
     * Callback for the SKU details query. On a non-OK code or a null list it returns, and the
     * buttons keep their onCreate listeners, which only set pendingAction. Otherwise it replaces
     * those listeners: buttonChart and buttonStopAds both buy the item at index 1 of the returned
     * list, and buttonDietitian buys index 0.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() != 0 || list == null) return;
        buttonChart.setOnClickListener(v -> purchaseSecondSku(list, v));
        buttonStopAds.setOnClickListener(v -> purchaseSecondSkuAlt(list, v));
        buttonDietitian.setOnClickListener(v -> purchaseFirstSku(list, v));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        startActivity(new Intent(Activitys10.this, Choose_Bussiness_support.class));
    }

    /**
     * Bound to buttonDietitian in onCreate; the value 4 selects the diet-chart preference writes
     * in the purchase handlers.
     */
    private void selectChartMode(View v) {
        pendingAction = 4;
    }

    /**
     * Bound to buttonChart; the value 3 selects the dietitian preference writes.
     */
    private void selectDietitianMode(View v) {
        pendingAction = 3;
    }

    /**
     * Bound to buttonStopAds, and it also chooses 3.
     */
    private void selectDietitianModeAlt(View v) {
        pendingAction = 3;
    }

    /**
     * Reached only through textOptionOne, which onCreate hides. Finishing removes this screen from
     * the back stack.
     */
    private void openNextScreenOne(View v) {
        startActivity(new Intent(Activitys10.this, Activitys9.class));
        finish();
    }

    private void openNextScreenTwo(View v) {
        startActivity(new Intent(Activitys10.this, Activitys11.class));
        finish();
    }

    private void openProScreen(View v) {
        startActivity(new Intent(Activitys10.this, ProStone.class));
    }

    /**
     * Finishes first and then stores 4 under "key"; apply still persists the value while the
     * activity is finishing. Because only 3 opens the dialog, a new instance that reads this value
     * sends back presses to the interstitial path.
     */
    private void onExitYesClicked(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores 0, which also keeps later back presses from showing the dialog. Unlike the yes
     * button, it dismisses the dialog after writing.
     */
    private void onExitNoClicked(AlertDialog dialog, View v) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * When proState is nonzero (3 after a completed review), it stores exit state 4, finishes and
     * opens the store page in a viewer. When proState is 0, it starts the in-app review and closes
     * the dialog, and the activity stays open until onProStatusChecked finishes it.
     */
    private void onRateNowClicked(AlertDialog dialog, View v) {
        if (proState != 0) {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            queryPurchases();
            dialog.dismiss();
        }
    }

    /**
     * Performs the same steps as onRateNowClicked, bound to the rate-later button.
     */
    private void onRateLaterClicked(AlertDialog dialog, View v) {
        if (proState != 0) {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            queryPurchases();
            dialog.dismiss();
        }
    }

    /**
     * Runs when launchReviewFlow completes. A successful task stores 3 under "key1", so the rating
     * buttons switch to the store page on later launches; a failed task stores 0. The activity
     * finishes in both cases.
     */
    private void onProStatusChecked(Task task) {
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
     * Receives the review-info request started by queryPurchases. On success it launches the
     * review flow with that info. On failure it sets proState to 0 in memory only, without storing
     * it or finishing.
     */
    private void onPurchaseQueryResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onProStatusChecked);
        } else {
            proState = 0;
        }
    }

    /**
     * Loads the interstitial unit named in resources. The callback stores the ad instead of
     * showing it, and showInterstitialOrFinish shows it later on a back press.
     */
    private void loadInterstitialAd() {
        AdRequest modernAdRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.stone_disease_interstitial), modernAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitial) {
                        showLoadedAd((InterstitialAd) interstitial);
                    }

                    // Keeps the ad in interstitialAd and attaches callbacks. Dismissing the ad or
                    // failing to show it finishes the activity and clears the field, because the
                    // back press that showed the ad did not finish the activity.
                    public void showLoadedAd(InterstitialAd ad) {
                        interstitialAd = ad;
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
                });
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects. The SKU query runs only after an OK setup, so a failed connection leaves the
     * buttons on their onCreate listeners. Disconnects are ignored and no reconnect is attempted.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * With no loaded ad, including when showAds was false and no ad was requested, it finishes at
     * once. Otherwise finishing waits for the ad's dismiss or failure callback.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Runs after a purchase is consumed and repeats the preference writes of onPurchasesUpdated
     * for the current pendingAction, without restarting the screen. For 1 and 2 it writes only
     * while the stored flag is still true. For 3 it rewrites dietitianValue and the support
     * message, then reads them back. For 4 it blanks both diet-chart keys. Any other value,
     * including 0, writes nothing.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (!showAds) return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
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
     * Launches the purchase for the second returned SKU. With a list shorter than two, the
     * exception is caught inside the try and only printed. The launch's response code is read and
     * discarded.
     */
    private void purchaseSecondSku(List list, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like purchaseSecondSku but uses the first returned SKU; it is bound to
     * buttonDietitian.
     */
    private void purchaseFirstSku(List list, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to purchaseSecondSku; it is bound to buttonStopAds.
     */
    private void purchaseSecondSkuAlt(List list, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries four one-time products by id. The result goes to setupPurchaseButtons, which selects
     * items by list position, not by id.
     */
    public void loadSkuDetails() {
        List<String> skuIds = new ArrayList<>();
        skuIds.add("dietitian.consultation");
        skuIds.add("diet.chart");
        skuIds.add("stop.ads");
        skuIds.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuIds).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), this::setupPurchaseButtons);
    }


    /**
     * Shows the dialog before setting its layout, because an AlertDialog installs its own content
     * when shown; the lookups by id then find views in the custom layout. Cancelling is disabled,
     * so back and outside taps don't close it. If a view is missing, the listener call throws and
     * the exception is caught, leaving the dialog open without handlers.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog_layout);
            dialog.setCancelable(false);
            Button exitYesButton = (Button) dialog.findViewById(R.id.exit_yes_button);
            Button exitNoButton = (Button) dialog.findViewById(R.id.exit_no_button);
            Button rateLaterButton = (Button) dialog.findViewById(R.id.exit_dialog_rate_later_button);
            LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.exit_dialog_rate_now_button);
            layout.setOnClickListener(v -> onRateNowClicked(dialog, v));
            rateLaterButton.setOnClickListener(v -> onRateLaterClicked(dialog, v));
            exitYesButton.setOnClickListener(v -> onExitYesClicked(dialog, v));
            exitNoButton.setOnClickListener(v -> onExitNoClicked(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info from the Play in-app review API; onPurchaseQueryResult handles the
     * result.
     */
    public void queryPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> onPurchaseQueryResult(reviewManager, task));
    }

    /**
     * Billing listener for every purchase launched from this client. On OK it writes the
     * preference chosen by pendingAction, restarts this activity with its own intent so onCreate
     * rereads the flags, and passes each purchase to handlePurchase. USER_CANCELED only logs.
     * ITEM_ALREADY_OWNED repeats the writes without restarting or consuming. Other codes are
     * ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // The restart happens before consumption, and the consume listener stays bound to this
            // instance, not the restarted one.
            finish();
            startActivity(getIntent());
            // A null list with an OK code skips consumption.
            if (purchases != null) {
                Iterator iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    handlePurchase((Purchase) iterator.next());
                }
            }
        } else {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d("a", "a");
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // Returns early when the flag is already false, so the repeated write is skipped.
                if (pendingAction == 2) {
                    if (!showAds) return;
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                } else if (pendingAction == 1) {
                    if (!proUnlocked) return;
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } else if (pendingAction == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianValue);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (pendingAction == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            }
        }
    }

    public void refreshAds() {
        adHelper.clear();
    }

    /**
     * Consumes only purchases in state 1, which the billing library defines as PURCHASED, and
     * leaves pending ones alone. Consuming allows the same one-time product to be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Clears adHelper, then either shows the exit dialog (stored exit state 3) or goes through the
     * interstitial path, which finishes the activity itself.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();

        if (exitState == 3) {

            showExitDialog();

        } else {
            showInterstitialOrFinish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.options_categories_layout_1);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        appTitle = this.getResources().getString(R.string.app_name);


        // Both preference fields open the same file, so the second pair of reads replaces
        // dietitianValue and infoText with the diet-chart keys, which default to empty.
        dietitianPrefs = getSharedPreferences("jamie", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("jamie", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads show until a stop-ads purchase writes false.
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Started here; the SKU query that rebinds the purchase buttons waits until the connection
        // reports OK.
        setupBillingClient();

        findViewById(R.id.back_button).setOnClickListener(v -> onBackClicked(v));
        findViewById(R.id.contact_us_button).setOnClickListener(v -> openSupport(v));
        System.gc();

        Runtime.getRuntime().gc();
        refreshAds();


        imageFirst = (ImageView) findViewById(R.id.photo_image_view_2);
        imageSecond = (ImageView) findViewById(R.id.photo_image_view_5);
        imageThird = (ImageView) findViewById(R.id.photo_image_view_6);
        imageFirst.setImageResource(R.drawable.path9);
        imageSecond.setImageResource(R.drawable.path10);
        imageThird.setImageResource(R.drawable.path11);

        buttonChart = (Button) findViewById(R.id.outlined_button_1);
        buttonDietitian = (Button) findViewById(R.id.outlined_button_2);

        buttonStopAds = (Button) findViewById(R.id.outlined_button_3);
        buttonUnlockPro = (Button) findViewById(R.id.outlined_button_4);
        // These first bindings only set pendingAction; setupPurchaseButtons later replaces all
        // three with purchase launches.
        buttonDietitian.setOnClickListener(v -> selectChartMode(v));
        buttonChart.setOnClickListener(v -> selectDietitianMode(v));
        buttonStopAds.setOnClickListener(v -> selectDietitianModeAlt(v));
        appTitle = this.getResources().getString(R.string.app_name);

        textOptionOne = (TextView) findViewById(R.id.menu_text_view_1);
        textOptionOne.setOnClickListener(v -> openNextScreenOne(v));
        textOptionTwo = (TextView) findViewById(R.id.menu_text_view_2);
        textOptionTwo.setOnClickListener(v -> openNextScreenTwo(v));
        // Both menu texts are hidden, so their navigation listeners can't be reached while they
        // stay gone.
        textOptionOne.setVisibility(View.GONE);
        textOptionTwo.setVisibility(View.GONE);
        // The top ad area stays hidden until the banner's onAdLoaded reveals it.
        topAdLayout = (LinearLayout) findViewById(R.id.ad_layout);
        topAdLayout.setVisibility(View.GONE);
        bottomAdLayout = (LinearLayout) findViewById(R.id.outlined_button_layout);
        bottomAdLayout.setVisibility(View.GONE);
        buttonUnlockPro.setOnClickListener(v -> openProScreen(v));

        // All three ad types are requested only while showAds is true. Otherwise no interstitial
        // exists, and back presses finish directly.
        if (showAds) {

            loadInterstitialAd();


            // The banner starts hidden so an empty slot is not shown if loading fails.
            adView = (AdView) findViewById(R.id.menu_item_grid_view_header_1_adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    topAdLayout.setVisibility(View.VISIBLE);
                }
            });


            // Passes the second header container, also stored in nativeAdContainer, together with
            // this layout to NativeAdLoader.
            LinearLayout bottomNativeAdLayout = findViewById(R.id.outlined_button_2_ad_layout);
            NativeAdLoader.load(
                    Activitys10.this,
                    nativeAdContainer = (FrameLayout) findViewById(R.id.menu_item_grid_view_header_2_adView),
                    bottomNativeAdLayout
            );

        }


    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when showAds was true, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears the image each view holds.
        imageFirst.setImageResource(0);
        imageSecond.setImageResource(0);
        imageThird.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

}
