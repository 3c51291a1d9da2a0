/*
 * An Android screen that sells diet services and ad removal through Google Play Billing, and shows
 * Google Mobile Ads banner, interstitial and native ads unless a stored flag turns them off.
 * onCreate reads several SharedPreferences files and connects the billing client. Once the product
 * details arrive, bindPurchaseButtons rebinds the purchase buttons so each launches a billing flow
 * for a fixed list entry. Results come back through onPurchasesUpdated, which writes preference
 * flags chosen by pendingAction, restarts the screen and consumes each purchased item, so
 * onConsumeResponse repeats those writes. Back press shows the loaded interstitial, whose
 * dismissal finishes the screen, or, when the stored screen state is 3, an exit dialog that
 * records a new state and may start the in-app review flow or open the store listing.
 */
package com.example.main.allinoneactivityapp.General_fitness;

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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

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
 * Keeps all per-screen state in fields; the billing client calls back into this instance through
 * onPurchasesUpdated because it is registered as the purchases listener.
 */
public class Activityf4 extends Activity implements PurchasesUpdatedListener {

    /**
     * orderPrefs and dietPrefs both open the "morgan" file, so the keys "dietitian", "info",
     * "diet.chart" and "info1" share one store; myPrefs is "My Pref", holding screenState under
     * "key" and proState under "key1".
     */
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs, orderPrefs, dietPrefs;
    String dietValue, infoText, titleText;
    ImageView logoImage;
    TextView dietitianLabel, chartLabel;
    BillingClient billingClient;
    Button stopAdsButton, proButton, dietitianButton, chartButton;
    MemoryCache helper = new MemoryCache(); //Initializing AdHeler class to use methods from that class
    LinearLayout adContainer, offerContainer;
    /**
     * Starts at 0, which matches none of the branches in onPurchasesUpdated or onConsumeResponse;
     * the click handlers in this class set only 3 or 4.
     */
    int pendingAction = 0;  // 1 = unlock pro, 2 = stop ads, 3 = dietitian, 4 = chart
    /**
     * Boxed flags read in onCreate, defaulting to true when the key was never written; stopAds
     * true makes onCreate load all three ad kinds, and the purchase branches for codes 1 and 2
     * write false.
     */
    Boolean proUnlocked, stopAds;
    /**
     * screenState and proState come from "My Pref" in onCreate; screenState 3 routes back presses
     * to the exit dialog, and proState 0 makes the rate buttons start the review flow instead of
     * opening the store.
     */
    int adDelay, proState, screenState;
    /**
     * Set when the full-screen ad finishes loading and reset to null after it is dismissed or
     * fails to show, so showInterstitialOrFinish then falls back to finish().
     */
    InterstitialAd interstitialAd;
    FrameLayout nativeAdFrame;
    private AdView adView;
    /**
     * Opened with ACTION_VIEW by the rate handlers when proState is not 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Launches the purchase for index 0 of the details list; an empty list or a launch error
     * throws inside the try and is only printed, leaving the screen unchanged.
     */
    private void buyFirstSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the callback of queryPurchaseSkus; a non-OK result or a null list keeps the earlier
     * listeners, which only set pendingAction.
     */
    private void bindPurchaseButtons(BillingResult result, List list) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // setOnClickListener replaces the listener set in onCreate, so from here on these
            // buttons no longer set pendingAction before buying.
            dietitianButton.setOnClickListener(view -> buySecondSku(list, view));

            stopAdsButton.setOnClickListener(view -> buySecondSkuFromPro(list, view));

            // The chart button buys entry 0, while the dietitian and stop-ads buttons both buy
            // entry 1.
            chartButton.setOnClickListener(view -> buyFirstSku(list, view));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activityf4.this, Choose_Bussiness_support.class));
    }

    /**
     * Replaces this screen instead of stacking on it; the label that calls this starts hidden in
     * onCreate.
     */
    private void openDietitian(View view) {
        startActivity(new Intent(Activityf4.this, Activityf3.class));
        finish();
    }

    private void openPro(View view) {
        startActivity(new Intent(Activityf4.this, Activityf5.class));
        finish();
    }

    /**
     * Records which product the next purchase result refers to; this only happens until
     * bindPurchaseButtons swaps the listener.
     */
    private void selectChartOption(View view) {
        pendingAction = 4;
    }

    private void selectDietitianOption(View view) {
        pendingAction = 3;
    }

    /**
     * Stores 3, the same code as the dietitian option.
     */
    private void selectUnlockOption(View view) {
        pendingAction = 3;
    }

    private void openProFit(View view) {
        startActivity(new Intent(Activityf4.this, ProFit.class));
    }

    /**
     * The "yes" button; finish() only schedules the close, so the write below still runs and
     * stores screenState 4 for the next onCreate to read.
     */
    private void confirmExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        screenState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key", screenState);
        editor1.apply();
    }

    /**
     * The "no" button also closes the screen but stores 0, so on the next visit a back press skips
     * the dialog and takes the interstitial path.
     */
    private void cancelExit(AlertDialog dialog, View view) {
        finish();
        screenState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key", screenState);
        editor1.apply();
        dialog.dismiss();
    }

    /**
     * Bound to the dialog's tab_frame layout; its body matches rateAppFromDialog.
     */
    private void rateAppAndExit(AlertDialog dialog, View view) {
        // With proState 0 the review flow runs and the dialog closes without finishing;
        // onOwnedPurchaseChecked finishes the screen later if the review UI is launched.
        if (proState == 0) {
            checkOwnedPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = myPrefs.edit();
            editor1.putInt("key", screenState);
            editor1.apply();
            // Opens the store listing through whichever app handles ACTION_VIEW for this address,
            // after screenState 4 has been stored.
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void rateAppFromDialog(AlertDialog dialog, View view) {
        if (proState == 0) {
            checkOwnedPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = myPrefs.edit();
            editor1.putInt("key", screenState);
            editor1.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Completion handler of the launched review flow: a successful task stores 3 under "key1", any
     * failure stores 0, and then the screen closes. Success here only reports that the flow ended,
     * not whether a review was left.
     */
    private void onOwnedPurchaseChecked(Task task) {
        if (task.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefs = myPrefs.edit();
        prefs.putInt("key1", proState);
        prefs.apply();
        finish();
    }

    /**
     * Completion handler of requestReviewFlow; on success the returned ReviewInfo launches the
     * review UI, and on failure proState drops to 0 in memory only, with no write and no finish.
     */
    private void checkPurchases(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(result -> onOwnedPurchaseChecked(result));
        } else {
            proState = 0;
        }
    }

    /*Load FullScreenAd*/
    private void loadInterstitialAd() {
        // Called only from onCreate when stopAds is true, so there is at most one load per screen
        // creation and nothing reloads after the ad has been shown.
        AdRequest adRequest = new AdRequest.Builder().build();
        //Load FullScreenAd
        InterstitialAd.load(
                Activityf4.this,
                getString(R.string.interstitial_latest_one_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onInterstitialLoaded((InterstitialAd) ad);
                    }

                    public void onInterstitialLoaded(InterstitialAd ad) {
                        // Keeping the ad in the field is what lets showInterstitialOrFinish show
                        // it on back press.
                        interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Both dismissal and failure close the screen, because the ad is
                                // shown in place of the normal back-press finish.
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

    /*Prepare GooglePlay Billing*/
    private void setupBillingClient() {
        // The billing library builder requires enablePendingPurchases, and setListener(this) sends
        // every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Product details are requested only after a successful connection; the
                    // disconnect callback does nothing, so the buttons keep their onCreate
                    // listeners.
                    queryPurchaseSkus();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /*Checking whether Ad is loaded ot not */
    private void showInterstitialOrFinish() {
        // A null field means the ad never loaded or has already been used, so the screen just
        // closes.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback for each bought item; it reruns the same preference writes as
     * onPurchasesUpdated, keyed on pendingAction, and does not use the token.
     */
    private void onConsumeResponse(BillingResult result, String token) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                // Saves whatever dietValue holds now; after onCreate that is the "diet.chart"
                // string from the shared "morgan" file, because that read overwrote the
                // "dietitian" one. Example: a stored "diet.chart" of "" makes "dietitian" become
                // "".
                SharedPreferences.Editor editorDietitian = orderPrefs.edit();
                editorDietitian.putString("dietitian", dietValue);
                editorDietitian.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorDietitian.apply();
                // apply() updates the in-memory copy at once, so these reads return the values
                // just put.
                dietValue = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Clears both chart keys to empty strings and mirrors them into the fields.
                SharedPreferences.Editor editorChart = dietPrefs.edit();
                editorChart.putString("diet.chart", "");
                editorChart.putString("info1", "");
                editorChart.apply();
                dietValue = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Launches the purchase for index 1; a list with fewer than two entries throws
     * IndexOutOfBoundsException, which is caught and printed.
     */
    private void buySecondSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch as buySecondSku; this one is bound to the stop-ads button.
     */
    private void buySecondSkuFromPro(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for details of four product ids in one query and hands the returned list to
     * bindPurchaseButtons.
     */
    public void queryPurchaseSkus() {
        List skuInList = new ArrayList();
        skuInList.add("dietitian.consultation");  //0
        skuInList.add("diet.chart");       //1
        skuInList.add("stop.ads");
        skuInList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // All four ids are queried as one-time INAPP products, the type that handlePurchase later
        // consumes.
        params.setSkusList(skuInList).setType(BillingClient.SkuType.INAPP);
        SkuDetailsParams skuDetailsParamsIn = params.build();

        // Runs asynchronously; until it returns, button taps only set pendingAction.
        billingClient.querySkuDetailsAsync(skuDetailsParamsIn, (billingResult, skuDetailsListIn) -> bindPurchaseButtons(billingResult, skuDetailsListIn));

    }

    /**
     * Shows the custom exit layout; any failure while wiring it, such as a view id that returns
     * null, is caught and printed, leaving the shown dialog without handlers.
     */
    public void showExitDialog() {
        try {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            // show() comes before setContentView because the dialog's window content is created on
            // show; findViewById then searches the replaced layout.
            alert.show();
            alert.setContentView(R.layout.exit_dialog_a);
            // Not cancelable, so only the handlers bound below can close it.
            alert.setCancelable(false);
            Button rate = alert.findViewById(R.id.rate_btn);
            Button exit = alert.findViewById(R.id.yes_btn);
            Button cancel = alert.findViewById(R.id.no_btn);
            LinearLayout parentLayout = (LinearLayout) alert.findViewById(R.id.tab_frame);
            parentLayout.setOnClickListener(view -> rateAppAndExit(alert, view));
            rate.setOnClickListener(view -> rateAppFromDialog(alert, view));
            exit.setOnClickListener(view -> confirmExit(alert, view));
            cancel.setOnClickListener(view -> cancelExit(alert, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app review request; checkPurchases handles its result.
     */
    public void checkOwnedPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchases(reviewManager, task));
    }

    /**
     * Purchase callback from the billing client. On OK it writes flags per pendingAction, restarts
     * the screen and consumes each purchased item; USER_CANCELED only logs; ITEM_ALREADY_OWNED
     * repeats the flag writes without restarting or consuming; other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editorDietitian = orderPrefs.edit();
                editorDietitian.putString("dietitian", dietValue);
                editorDietitian.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorDietitian.apply();
                dietValue = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editorChart = dietPrefs.edit();
                editorChart.putString("diet.chart", "");
                editorChart.putString("info1", "");
                editorChart.apply();
                dietValue = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) recreates the screen so onCreate
            // rereads the updated preferences; the loop below still runs in this instance.
            finish();
            startActivity(getIntent());
            // Consuming each purchase lets the same product be bought again.
            if (purchases != null) {
                for (Object purchase : purchases) {
                    handlePurchase((Purchase) purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editorDietitian = orderPrefs.edit();
                editorDietitian.putString("dietitian", dietValue);
                editorDietitian.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorDietitian.apply();
                dietValue = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editorChart = dietPrefs.edit();
                editorChart.putString("diet.chart", "");
                editorChart.putString("info1", "");
                editorChart.apply();
                dietValue = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
        }
    }

    public void initHelper() {
        helper.clear();//Initializing AdHelper method from AdHelper class
    }

    void handlePurchase(Purchase purchases) {
        // Purchases in any other state, such as pending, are skipped; only PURCHASED ones are
        // consumed.
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchases.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, outToken) -> onConsumeResponse(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        //Initializing AdHelper method from AdHelper class
        helper.clear();

        // screenState is the value read from "My Pref" in onCreate, so dialog choices take effect
        // only on the next creation.
        if (screenState == 3) {
            //Show exit dialog
            showExitDialog();
        } else {
            //Check if Ad is loaded or not
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.f4);

        //Freeing up Unwanted Memory
        System.gc();
        // Two garbage collection requests; both are hints the runtime may ignore.
        Runtime.getRuntime().gc();

        //Initializing AdHelper method from AdHelper class
        initHelper();

        titleText = getResources().getString(R.string.app_name);

        /*Getting the reference to the following preference file by creating an instance of
         * SharedPreferences class*/
        orderPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        /*Getting the value of the preference and returning that value to the embedded variable i.e dietValue
         * whereas,the other param is the default value which we would like to return*/
        dietValue = orderPrefs.getString("dietitian", "");
        // These reads are overwritten just below by the chart keys from the same file, so after
        // onCreate dietValue and infoText hold "diet.chart" and "info1".
        infoText = orderPrefs.getString("info", "");

        dietPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        dietValue = dietPrefs.getString("diet.chart", "");
        infoText = dietPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Defaults of 0 mean that on a first run back press does not show the exit dialog and the
        // rate buttons start the review flow.
        screenState = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // bindPurchaseButtons relies on the button fields that are assigned further down.
        setupBillingClient();

        logoImage = findViewById(R.id.icon);

        ImageView backBtn = findViewById(R.id.back_icon);

        Button contactUs = findViewById(R.id.support);

        backBtn.setOnClickListener(view -> onBackClicked(view));

        contactUs.setOnClickListener(view -> openSupport(view));

        logoImage.setImageResource(R.drawable.diet_2);

        dietitianLabel = (TextView) findViewById(R.id.body_2);
        dietitianLabel.setOnClickListener(view -> openDietitian(view));

        chartLabel = (TextView) findViewById(R.id.tv);
        chartLabel.setOnClickListener(view -> openPro(view));

        // Both labels start hidden, so their navigation listeners act only once the labels become
        // visible.
        dietitianLabel.setVisibility(View.GONE);
        chartLabel.setVisibility(View.GONE);


        dietitianButton = findViewById(R.id.body_2_btn);
        chartButton = findViewById(R.id.chart_btn);
        stopAdsButton = findViewById(R.id.stopads_btn);
        proButton = findViewById(R.id.premium_btn);

        // These first listeners only record pendingAction; bindPurchaseButtons later replaces them
        // on these three buttons.
        chartButton.setOnClickListener(this::selectChartOption);

        dietitianButton.setOnClickListener(this::selectDietitianOption);

        stopAdsButton.setOnClickListener(this::selectUnlockOption);

        titleText = getResources().getString(R.string.app_name);

        adContainer = (LinearLayout) findViewById(R.id.ads_parenet);
        adContainer.setVisibility(View.GONE);

        offerContainer = (LinearLayout) findViewById(R.id.offer_parent);
        offerContainer.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProFit(view));

        // stopAds defaults to true, so ads load unless the "stop_add" flag has been written false.
        if (stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.bannerAd);
            // The banner stays hidden until onAdLoaded, which also reveals the container hidden
            // above.
            adView.setVisibility(View.GONE);
            AdRequest bannerAdRequest = new AdRequest.Builder().build();
            adView.loadAd(bannerAdRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout layout = (LinearLayout)
                    findViewById(R.id.native_ad_container_main);

            nativeAdFrame = (FrameLayout) findViewById(R.id.native_ad_container);

            // The native ad loader receives the frame and its outer layout.
            NativeAdLoader.load(this, nativeAdFrame, layout);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were loaded, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clears the logo drawable after super.onDestroy so the image is released with the screen.
        logoImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
