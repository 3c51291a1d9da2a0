/*
 * Shows one thyroid-care article screen with banner, native and interstitial ads, in-app purchase
 * buttons and an exit dialog whose rating buttons can start an in-app review. onCreate reads flags
 * and counters from several SharedPreferences files, wires the views, connects the BillingClient
 * and loads ads only while the stop_add flag is true. Billing runs connectBilling, then
 * queryProducts, then bindPurchaseButtons, which swaps the first click handlers for purchase
 * launchers; results arrive in onPurchasesUpdated and then onConsumeResponse. The pendingProduct,
 * showAds, proLocked, screenState and purchaseState fields are shared by these callbacks and
 * mirrored into preferences.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
 * Registers itself as the PurchasesUpdatedListener in connectBilling, so every purchase outcome
 * for this screen's billing client arrives at onPurchasesUpdated on this instance.
 */
public class Activityt7 extends Activity implements PurchasesUpdatedListener {
    String infoText;
    private AdView adView;
    String appName;
    TextView firstLinkText, secondLinkText, headerText, descriptionText, titleText;
    LinearLayout adContainer;
    // Product chosen before a purchase: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int pendingProduct = 0;
    BillingClient billingClient;
    Button chartButton, stopAdsButton, consultButton;
    MemoryCache adHelper = new MemoryCache();
    InterstitialAd interstitialAd;
    /**
     * myPrefs stores screenState under "key" and purchaseState under "key1"; paymentPrefs holds
     * stop_add, delayPrefs holds ads and unlockPrefs holds pro.
     */
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs;
    SharedPreferences dietitianPrefs, dietChartPrefs;
    String dietitianText, playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Both default to true in onCreate and are only ever switched off by writing false to their
     * preference keys.
     */
    Boolean showAds, proLocked;
    /**
     * screenState 3 makes back show the exit dialog, while the dialog writes 4 or 0; purchaseState
     * 0 makes the rating buttons request an in-app review, and 3 is stored after a review flow
     * completes.
     */
    int screenState, adDelay, purchaseState;
    Button proButton;

    /**
     * Launches the billing flow for entry 0 of the queried list; an empty list throws inside the
     * try and is only printed.
     */
    private void buyConsultation(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
            // The response code is discarded; the real outcome is delivered to onPurchasesUpdated.
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only on an OK result with a non-null list; otherwise the buttons keep the selection
     * handlers from onCreate. chartButton buys list index 1, stopAdsButton index 0 and
     * consultButton index 1.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                // setOnClickListener replaces the onCreate handlers, so after this point clicks
                // launch purchases and no longer change pendingProduct.
                chartButton.setOnClickListener(v -> buyDietChart(list, v));
                stopAdsButton.setOnClickListener(v -> buyConsultation(list, v));
                consultButton.setOnClickListener(v -> buyStopAds(list, v));
            }
        }
    }

    /**
     * The three selection handlers only record a code in pendingProduct, which the purchase and
     * consume callbacks branch on; onCreate wires stopAdsButton here, so that button records 4.
     */
    private void selectChart(View view) {
        pendingProduct = 4;
    }

    /**
     * Wired to chartButton in onCreate, recording 3.
     */
    private void selectConsultation(View view) {
        pendingProduct = 3;
    }

    /**
     * Wired to consultButton in onCreate, also recording 3.
     */
    private void selectStopAds(View view) {
        pendingProduct = 3;
    }

    /**
     * Finishing after the start replaces this screen with the other article instead of stacking
     * it; both link texts are hidden in onCreate.
     */
    private void openFirstLink(View v) {
        Intent intent = new Intent(this, Activityt6.class);
        startActivity(intent);
        finish();
    }

    private void openSecondLink(View v) {
        Intent intent = new Intent(this, Activityt8.class);
        startActivity(intent);
        finish();
    }

    /**
     * No finish here, so pressing back in the pro screen returns to this one.
     */
    private void openProThyroid(View view) {
        Intent intent = new Intent(this, ProThyroid.class);
        startActivity(intent);
    }

    /**
     * Routes the toolbar arrow through onBackPressed so it gets the same exit-dialog or
     * interstitial handling as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * finish only marks the activity as finishing, so the preference write after it still runs;
     * storing 4 means a later onCreate reads a value other than 3 and back no longer opens this
     * dialog.
     */
    private void closeAndExit(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        screenState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", screenState);
        editor.apply();
    }

    /**
     * Stores 0, which also differs from 3, so this choice stops the exit dialog from appearing on
     * later visits too.
     */
    private void exitAndReset(AlertDialog alertDialog, View view) {
        finish();
        screenState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", screenState);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With purchaseState 0 the dialog closes and an in-app review is requested; the activity stays
     * open until onAckResult finishes it. Any other value records 4, finishes and opens the store
     * listing instead.
     */
    private void onRateLayoutClick(AlertDialog alertDialog, View v) {
        if (purchaseState == 0) {
            queryPurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", screenState);
            editor.apply();
            // ACTION_VIEW on the listing URI lets the system pick the store app or a browser;
            // startActivity still works after finish because the activity is not yet destroyed.
            Uri uri = Uri.parse(playStoreUrl);
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(rateIntent);
        }
    }

    /**
     * Same two paths as onRateLayoutClick, wired to the rate button rather than to the surrounding
     * layout.
     */
    private void onRateButtonClick(AlertDialog alertDialog, View v) {
        if (purchaseState == 0) {
            queryPurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", screenState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(rateIntent);
        }
    }

    /**
     * Called when the review flow completes: success stores 3 so the next rating click opens the
     * store listing, failure stores 0 so the in-app flow is tried again. The screen finishes in
     * both cases.
     */
    private void onAckResult(Task<Void> task) {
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
     * Receives the result of requestReviewFlow and passes its ReviewInfo on to launchReviewFlow.
     * On failure purchaseState is set to 0 only in memory, and the activity stays open because the
     * dialog was already dismissed.
     */
    private void onPurchaseQueried(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task.getResult())
                    .addOnCompleteListener(result -> onAckResult(result));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Keeps a loaded ad in interstitialAd for showInterstitialOrFinish. There is no load-failure
     * override, so a failed load leaves the field null and back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.INTERSTITIALAD), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The qualified assignment is needed because the callback parameter shadows the
                // field of the same name.
                Activityt7.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal and show failure both finish and clear the field, so the
                        // one-shot ad object is never shown twice.
                        finish();
                        Activityt7.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityt7.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }
                });
            }
        });
    }

    /**
     * A successful setup triggers queryProducts. The empty disconnect handler means there is no
     * reconnect, and the buttons then keep their selection handlers.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * When an ad is shown, finishing is deferred to its dismiss or failure callbacks.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityt7.this);
        } else {
            finish();
        }
    }

    /**
     * Runs after a consumed purchase and repeats the preference writes of onPurchasesUpdated for
     * the current pendingProduct; outToken is not used.
     */
    private void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingProduct == 2) {
                // showAds is the value read in onCreate, so once stop_add is false the screen
                // restarts with showAds false and this write is skipped.
                if (!showAds) {
                    return;
                }

                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
                return;
            }

            if (pendingProduct == 1) {
                if (!proLocked) {
                    return;
                }

                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                return;
            }

            // Stores the current dietitianText with the order-number message, then reads both back
            // into the fields.
            if (pendingProduct == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preference map at once, so these reads return the
                // values written just above.
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
                return;
            }

            // Writes empty strings under diet.chart and info1 in the same preferences file that
            // dietitianPrefs opens.
            if (pendingProduct == 4) {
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
     * Launches the flow for entry 1 of the queried list; a list with fewer than two entries throws
     * inside the try and is only printed.
     */
    private void buyDietChart(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, so it launches the same product as buyDietChart.
     */
    private void buyStopAds(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four in-app products; the buy methods pick entries by position, so they
     * depend on the order of the returned list.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, list) -> {
            bindPurchaseButtons(billingResult, list);
        });
    }

    /**
     * The dialog is shown before setContentView so rate_layout becomes its content, and the view
     * lookups run after that. Being non-cancelable, it closes only through one of the four
     * handlers. A missing view id throws inside the try and leaves the dialog open.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.rate_layout);
            alertDialog.setCancelable(false);

            Button rateButton = alertDialog.findViewById(R.id.rate_btn);
            Button exitButton = alertDialog.findViewById(R.id.noThanks_btn);
            Button rateActionBtn = alertDialog.findViewById(R.id.rateAction_btn);
            LinearLayout rateLayout = alertDialog.findViewById(R.id.rate_layout);

            rateLayout.setOnClickListener(v -> onRateLayoutClick(alertDialog, v));
            rateButton.setOnClickListener(v -> onRateButtonClick(alertDialog, v));
            exitButton.setOnClickListener(v -> closeAndExit(alertDialog, v));
            rateActionBtn.setOnClickListener(v -> exitAndReset(alertDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app review request; its asynchronous result goes to onPurchaseQueried.
     */
    public void queryPurchases() {
        ReviewManager client = ReviewManagerFactory.create(this);
        Task<ReviewInfo> ack = client.requestReviewFlow();
        ack.addOnCompleteListener(result -> onPurchaseQueried(client, result));
    }

    /**
     * On OK the flags for pendingProduct are written, the screen restarts so onCreate rereads
     * them, and each purchase is consumed so the product can be bought again. For example, with
     * pendingProduct 2 and showAds true, stop_add becomes false and the restarted onCreate skips
     * every ad load.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingProduct == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else {
                if (pendingProduct == 1) {
                    if (proLocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else if (pendingProduct == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (pendingProduct == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            }

            // Consumption is started on this finishing instance's billing client, so
            // onConsumeResponse also runs on this instance and not on the restarted one.
            finish();
            startActivity(getIntent());

            if (list != null) {
                for (Purchase purchase : list) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingProduct == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else {
                if (pendingProduct == 1) {
                    if (proLocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else if (pendingProduct == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (pendingProduct == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            }
        }
    }

    /**
     * Only calls adHelper.clear(); onCreate calls it twice and onBackPressed calls clear directly.
     */
    public void initAds() {
        adHelper.clear();
    }

    /**
     * Only PURCHASED purchases are consumed; pending ones, allowed by enablePendingPurchases, are
     * skipped here.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener consumeResponseListener = (billingResult, outToken) -> onConsumeResponse(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    /**
     * super is never called, so leaving the screen always goes through the exit dialog, the
     * interstitial callbacks or finish.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (screenState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thyroidactivityt7);
        System.gc();
        Runtime.getRuntime().gc();

        initAds();

        appName = getResources().getString(R.string.app_name);

        // dietitianPrefs and dietChartPrefs open the same file, and the second pair of reads
        // overwrites both fields, so after onCreate they hold the diet.chart and info1 values,
        // empty by default.
        dietitianPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        screenState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // adDelay is read here with a default of 1 and not read anywhere else in this screen.
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads show until a stop-ads result writes false.
        showAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);

        connectBilling();

        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        chartButton = findViewById(R.id.chart_btn);
        stopAdsButton = findViewById(R.id.stopAds_btn);
        consultButton = findViewById(R.id.consult_btn);
        proButton = findViewById(R.id.pro_btn);

        // These first handlers only select a product code; bindPurchaseButtons replaces them if
        // the product query succeeds.
        stopAdsButton.setOnClickListener(this::selectChart);
        chartButton.setOnClickListener(this::selectConsultation);
        consultButton.setOnClickListener(this::selectStopAds);

        appName = getResources().getString(R.string.app_name);

        firstLinkText = findViewById(R.id.link1_txt);
        firstLinkText.setOnClickListener(this::openFirstLink);
        secondLinkText = findViewById(R.id.link2_txt);
        secondLinkText.setOnClickListener(this::openSecondLink);
        // Both link texts start hidden, so their navigation handlers only run if something makes
        // them visible.
        firstLinkText.setVisibility(View.GONE);
        secondLinkText.setVisibility(View.GONE);
        adContainer = findViewById(R.id.adContainer);
        // The container stays hidden until the banner's onAdLoaded shows it along with the banner.
        adContainer.setVisibility(View.GONE);
        titleText = findViewById(R.id.toolbar_title_acitivity_t7);
        titleText.setText("Home Remedies for Hyperthyroidism (High Thyroid)");
        headerText = findViewById(R.id.header_lbl_t7);
        headerText.setText("Home Remedies for Hyperthyroidism (High Thyroid)");
        descriptionText = findViewById(R.id.desc_lbl_t7);
        // Html.fromHtml turns the markup in the article string resource into styled text.
        descriptionText.setText(Html.fromHtml(getResources().getString(R.string.thyroidt7)));

        proButton.setOnClickListener(this::openProThyroid);
        ImageView backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(this::goBack);
        Button businessSupportBtn = findViewById(R.id.business_support_btn);
        businessSupportBtn.setOnClickListener(this::openBusinessSupport);

        // When showAds is false, adView stays null and interstitialAd is never loaded, so
        // onDestroy skips destroy and back simply finishes.
        if (showAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until a successful load, so a failed request leaves no empty
            // ad space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeContainer = findViewById(R.id.native_container);
            FrameLayout admobNativeAdView = findViewById(R.id.admob_native_view);
            // Passes the native ad frame and its container to NativeAdLoader.load.
            NativeAdLoader.load(this, admobNativeAdView, nativeContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were disabled in onCreate.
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
