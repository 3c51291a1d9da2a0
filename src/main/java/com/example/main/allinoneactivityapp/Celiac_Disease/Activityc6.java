/*
 * Shows a celiac-disease screen that carries ads and sells four in-app products, and records
 * completed purchases and exit choices in shared preferences. onCreate reads several preference
 * files, opens a billing connection whose setup queries product details and rewires the purchase
 * buttons, and loads banner, native and interstitial ads only while the "stop_add" flag is true.
 * Purchase results arrive in onPurchasesUpdated, which updates preferences according to
 * pendingAction, restarts the activity and consumes each purchased item through
 * acknowledgePurchase. Back navigation shows either an exit/rate dialog or an interstitial before
 * finishing, and the dialog and review flow persist returnMode and subscriptionState to "My Pref".
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activityc6 extends Activity implements PurchasesUpdatedListener {
    TextView firstLink;
    private AdView bannerAd;
    String titleText;
    /**
     * Opened with ACTION_VIEW by both rate handlers when subscriptionState is not 0.
     */
    String playStoreUrl =
            "https://play.google.com/store/apps/details?id=com.example.app";
    Button supportButton;
    ImageView backgroundImage;
    Button proceliacButton;
    LinearLayout bottomLayout;
    MemoryCache adHelper = new MemoryCache();
    /**
     * Loaded from "key" in "My Pref"; the value 3 makes onBackPressed show the exit dialog, and
     * the dialog handlers write 0 or 4 back.
     */
    int returnMode;
    /**
     * Loaded from "key1"; 0 makes the rate handlers request the in-app review flow, and any other
     * value makes them open playStoreUrl instead.
     */
    int subscriptionState;
    Button consultButton, chartButton;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs, paymentPrefs;
    SharedPreferences unlockPrefs;
    int adDelay;
    /**
     * Both flags default to true; a recorded purchase stores false, and adsRemoved must stay true
     * for onCreate to load any ads.
     */
    Boolean adsRemoved, proUnlocked;
    SharedPreferences consultPrefs;
    SharedPreferences dietPrefs;
    String dietitianText;
    String infoText;
    LinearLayout adLayout;
    BillingClient billingClient;
    InterstitialAd interstitialAd;
    /**
     * Chooses which preference branch the purchase callbacks run: 4 comes from the chart button
     * and 3 from the consult or support buttons. With 0, no branch writes anything.
     */
    int pendingAction = 0;
    TextView secondLink;
    FrameLayout adFrame;

    /**
     * onCreate, It support activity creation and preload the resources.
     *
     * @param bundle, It get activity details from onCreate method.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activityc6);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        titleText = getResources().getString(R.string.child_name);

        // consultPrefs and dietPrefs open the same "orders" file, so the reads of "diet.chart" and
        // "info1" below overwrite dietitianText and infoText read here.
        consultPrefs = getSharedPreferences("orders", MODE_PRIVATE);
        dietitianText = consultPrefs.getString("dietitian", "");
        infoText = consultPrefs.getString("info", "");
        dietPrefs = getSharedPreferences("orders", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("diet.chart", "");
        infoText = dietPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        returnMode = myPrefs.getInt("key", 0);
        subscriptionState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // The default true means a fresh install loads ads until a purchase stores false.
        adsRemoved = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Setup runs asynchronously; when it reports OK, checkActiveSubscription queries products
        // and later replaces the click listeners set below.
        startBillingConnection();

        backgroundImage = findViewById(R.id.img);
        backgroundImage.setImageResource(R.drawable.background4);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        consultButton = findViewById(R.id.cns);
        chartButton = findViewById(R.id.dch);
        supportButton = findViewById(R.id.spl);
        proceliacButton = findViewById(R.id.pbtn6);
        // These first listeners only record pendingAction. showPurchaseOptions replaces them once
        // product details arrive.
        chartButton.setOnClickListener(this::selectChartOption);
        consultButton.setOnClickListener(this::selectDietitian);
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this::goBack);
        Button contactButton = findViewById(R.id.contact_us_btn);
        contactButton.setOnClickListener(this::openContactUs);
        supportButton.setOnClickListener(this::selectDietitianOption);
        titleText = getResources().getString(R.string.child_name);

        firstLink = findViewById(R.id.l1);
        firstLink.setOnClickListener(this::openDietActivity);
        secondLink = findViewById(R.id.l2);
        secondLink.setOnClickListener(this::openExerciseBenefits);

        // Both links and the ad area start hidden; the banner's onAdLoaded reveals adLayout only
        // after an ad actually loads.
        firstLink.setVisibility(View.GONE);
        secondLink.setVisibility(View.GONE);
        adLayout = findViewById(R.id.ad_big_layout1);
        adLayout.setVisibility(View.GONE);

        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);

        proceliacButton.setOnClickListener(this::openProceliacPage);

        // Every ad is skipped once a purchase has stored false under "stop_add".
        if (adsRemoved) {
            loadInterstitialAd();

            bannerAd = findViewById(R.id.ad_top);
            // The banner stays hidden until onAdLoaded fires, so a failed load leaves no empty
            // space.
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout adContainer = findViewById(R.id.bigAd111);
            adFrame = findViewById(R.id.ad_big_layout);
            // The frame and container are handed to NativeAdLoader; they are looked up only on
            // this ad path.
            NativeAdLoader.load(this, adFrame, adContainer);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void startBillingConnection() {
        // Registering this activity as the listener sends every purchase result to
        // onPurchasesUpdated.
        billingClient =
                BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    checkActiveSubscription();
                }
            }

            // Nothing reconnects here, so after a disconnect the client stays unconnected until a
            // new instance of the activity starts billing again.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * checkActiveSubscription, Queries the in-app product details and wires the purchase buttons.
     */
    public void checkActiveSubscription() {
        // All four IDs are queried as one-time INAPP products in a single request; the result goes
        // to showPurchaseOptions.
        List<String> subscriptionIds = new ArrayList<>();
        subscriptionIds.add("dietitian.consultation");
        subscriptionIds.add("diet.chart");
        subscriptionIds.add("stop.ads");
        subscriptionIds.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(subscriptionIds).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(paramsBuilder.build(),
                (billingResult, skuDetails) -> showPurchaseOptions(billingResult, skuDetails));
    }

    private void showPurchaseOptions(BillingResult billingResult, List<SkuDetails> skuDetails) {
        // On an error or a null list the buttons keep their pendingAction listeners and start no
        // purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {
            // setOnClickListener replaces the earlier listener, so from here these buttons launch
            // purchases and no longer change pendingAction.
            consultButton.setOnClickListener((view) -> launchBillingFlowSecond(skuDetails, view));
            supportButton.setOnClickListener((view) -> launchBillingFlowThird(skuDetails, view));
            chartButton.setOnClickListener((view) -> launchBillingFlowFirst(skuDetails, view));
        }
    }

    /**
     * launchBillingFlowFirst,It support while start billing flow.
     *
     * @param skuDetails, It support while mention sku details.
     */
    private void launchBillingFlowFirst(List<SkuDetails> skuDetails, View whichButton) {
        try {
            // get(0) throws if the query returned no products; the catch below only prints it. The
            // response code from launchBillingFlow is discarded, because the outcome arrives in
            // onPurchasesUpdated.
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * launchBillingFlowSecond,It support while start billing flow.
     *
     * @param skuDetails, It support while mention sku details.
     */
    private void launchBillingFlowSecond(List<SkuDetails> skuDetails, View whichButton) {
        try {
            // Uses the product at index 1, so the list needs at least two entries or the catch
            // handles the out-of-range error.
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * launchBillingFlowThird,It support while start third billing flow.
     *
     * @param skuDetails, It support while mention sku details.
     */
    private void launchBillingFlowThird(List<SkuDetails> skuDetails, View whichButton) {
        try {
            // Also takes index 1 of the returned list.
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * onPurchasesUpdated, It support while start purchased updated.
     *
     * @param billingResult,  It support while mention billing result.
     * @param purchases,      It support while mention purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        // On success the preference branch is chosen by pendingAction, the activity restarts, and
        // each purchase is consumed.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                // Writes only while the flag is still true, so a repeat result does not rewrite an
                // already stored false.
                if (adsRemoved) {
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
            } else {


                if (pendingAction == 3) {

                    // Stores the current dietitianText back unchanged and puts a fixed instruction
                    // message into "info". The reads that follow return these values because apply
                    // updates the in-memory preferences at once.
                    SharedPreferences.Editor editor = consultPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support " +
                            "team.Please press following Button to send us your order number :-");
                    editor.apply();

                    dietitianText = consultPrefs.getString("dietitian", " ");
                    infoText = consultPrefs.getString("info", " ");

                } else if (pendingAction == 4) {
                    SharedPreferences.Editor editor = dietPrefs.edit();

                    // The chart branch stores empty strings for both of its keys and reloads them
                    // into the fields.
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();

                    dietitianText = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                }
            }
            // Finishing and relaunching the same intent lets a new instance rebuild the screen
            // from the updated preferences, which for example skips ads after "stop_add" becomes
            // false.
            finish();
            startActivity(this.getIntent());
            // Consuming each purchase lets the same product be bought again. A null list skips
            // this step.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase changes nothing.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            // An already-owned item runs the same preference updates as a success, but it does not
            // restart the activity or consume anything. The early returns skip the write when the
            // flag is already false.
            if (pendingAction == 2) {
                if (!adsRemoved) {
                    return;
                }
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);

                editor.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) {
                    return;
                }
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);

                editor.apply();
            } else {

                if (pendingAction == 3) {

                    SharedPreferences.Editor editor = consultPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support " +
                            "team.Please press following Button to send us your order number :-");
                    editor.apply();

                    dietitianText = consultPrefs.getString("dietitian", " ");
                    infoText = consultPrefs.getString("info", " ");

                } else if (pendingAction == 4) {

                    SharedPreferences.Editor editor = dietPrefs.edit();

                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();

                    dietitianText = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                }
            }
        }
    }

    /**
     * initAds, It support while get the advertisement.
     */
    public void initAds() {
        // Called from onCreate and from onBackPressed; it only clears adHelper.
        adHelper.clear();
    }

    private void loadInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        // The loaded ad is kept in interstitialAd for showInterstitialOrFinish. Both the dismissed
        // and failed-to-show callbacks finish the activity and drop the reference so the same ad
        // is never shown twice.
        InterstitialAd.load(this, getString(R.string.head_interstitial),
                request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError error) {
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

    void acknowledgePurchase(Purchase purchase) {
        // 1 is the billing library's PURCHASED state, so purchases still pending are neither
        // consumed nor reported to onPurchaseAcknowledged.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params =
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                onPurchaseAcknowledged(billingResult, purchaseToken);
            };

            // The consume result is delivered asynchronously to onPurchaseAcknowledged with the
            // purchase token.
            billingClient.consumeAsync(params, listener);
        }
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // With returnMode 3 (read in onCreate) the exit dialog decides what happens; otherwise an
        // interstitial may run first.
        if (returnMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {
        // When an ad is shown, the activity finishes from the ad's dismissal or failure callback
        // rather than here.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    private void onPurchaseAcknowledged(BillingResult billingResult, String purchaseToken) {
        // After a successful consume it repeats the preference updates of onPurchasesUpdated for
        // the current pendingAction; other results are ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (!adsRemoved) {
                    return;
                }
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);

                editor.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) {
                    return;
                }
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);

                editor.apply();
            } else {

                if (pendingAction == 3) {

                    SharedPreferences.Editor editor = consultPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support " +
                            "team.Please press following Button to send us your order number :-");
                    editor.apply();

                    dietitianText = consultPrefs.getString("dietitian", " ");
                    infoText = consultPrefs.getString("info", " ");

                } else if (pendingAction == 4) {

                    SharedPreferences.Editor editor = dietPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");

                    editor.apply();

                    dietitianText = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is only set on the ad path of onCreate, so it can be null here.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Runs after super.onDestroy and drops the background drawable from the image view.
        backgroundImage.setImageResource(0);
    }

    /**
     * requestInAppReview, Requests the review flow and launches it when it is available.
     */
    public void requestInAppReview() {
        ReviewManager reviewManager;
        reviewManager = ReviewManagerFactory.create(this);

        // The review request completes asynchronously, and checkSubscriptionStatus receives the
        // task.
        reviewManager.requestReviewFlow().addOnCompleteListener((task) -> checkSubscriptionStatus(reviewManager, task));
    }

    /**
     * checkSubscriptionStatus, Launches the review flow once the request has succeeded.
     *
     * @param reviewManager, It launches the review flow.
     * @param task,          It holds the requested review information.
     */
    private void checkSubscriptionStatus(ReviewManager reviewManager, Task<ReviewInfo> task) {
        // Only a successful request yields a ReviewInfo to launch. On failure subscriptionState
        // resets to 0 in memory without being saved, and the activity stays open.
        if (task.isSuccessful()) {
            reviewManager
                    .launchReviewFlow(this, task.getResult())
                    .addOnCompleteListener((taskn) -> onSubscriptionChecked(taskn));
        } else {
            subscriptionState = 0;
        }
    }

    /**
     * onSubscriptionChecked, Stores the result of the review flow and closes the activity.
     *
     * @param task, It holds the result of the review flow.
     */
    private void onSubscriptionChecked(Task<Void> task) {
        // A completed flow stores 3 under "key1", so later rate taps in a new instance open the
        // store page instead of requesting a review. A failed flow stores 0. Either way the
        // activity finishes.
        if (task.isSuccessful()) {
            subscriptionState = 3;
        } else {
            subscriptionState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", subscriptionState);
        editor.apply();
        finish();
    }

    /**
     * Only recorded while the original listener is attached, which is before showPurchaseOptions
     * replaces it.
     */
    private void selectChartOption(View view) {
        pendingAction = 4;
    }

    private void selectDietitian(View view) {
        pendingAction = 3;
    }

    /**
     * Routes the on-screen back icon through the same dialog or interstitial logic as the system
     * back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openContactUs(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void selectDietitianOption(View view) {
        pendingAction = 3;
    }

    private void openDietActivity(View view) {
        // Finishing removes this screen from the back stack, so back from the next screen does not
        // return here.
        startActivity(new Intent(this, Activityc5.class));
        finish();
    }

    private void openExerciseBenefits(View view) {
        startActivity(new Intent(this, Benefit_of_exercise.class));
        finish();
    }

    private void openProceliacPage(View view) {
        // Unlike the two link handlers, this leaves the current screen open beneath the new one.
        startActivity(new Intent(this, Proceliac.class));
    }


    /**
     * showExitDialog, It set the alert dialog box whenever
     * user click on back button.
     */
    public void showExitDialog() {


        try {
            // The dialog is shown before its layout is set, and the view lookups depend on
            // setContentView having run. Any exception, such as a missing view, is caught and only
            // printed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder.create();

            dialog.show();
            dialog.setContentView(R.layout.alert_latest);
            // Without cancelling, the dialog closes only through one of its four clickable views.
            dialog.setCancelable(false);
            Button rateButton = dialog.findViewById(R.id.star_exit);
            Button noButton = dialog.findViewById(R.id.no_exit);
            Button yesButton = dialog.findViewById(R.id.yes_exit);
            LinearLayout linearLayout = dialog.findViewById(R.id.rate1);
            // The rate1 row and the star button share the same behaviour through two separate
            // handlers.
            linearLayout.setOnClickListener((view) -> onRatePositive(dialog, view));
            rateButton.setOnClickListener((view) -> onRatePositiveAlt(dialog, view));
            noButton.setOnClickListener((view) -> onExitDialogNegative(dialog, view));
            yesButton.setOnClickListener((view) -> onExitDialogPositive(dialog, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores 4 under "key", so the next instance skips the dialog because only 3 shows it.
     */
    private void onExitDialogNegative(AlertDialog dialog, View view) {

        dialog.dismiss();
        finish();
        returnMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", returnMode);
        editor.apply();

    }

    /**
     * onExitDialogPositive, Closes the activity and resets the stored return mode.
     *
     * @param dialog, The exit dialog to dismiss.
     * @param view,   The clicked view.
     */
    private void onExitDialogPositive(AlertDialog dialog, View view) {

        // Stores 0, which also stops the dialog on later launches because only 3 shows it.
        finish();
        returnMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", returnMode);

        editor.apply();
        dialog.dismiss();
    }

    private void onRatePositive(AlertDialog dialog, View view) {
        // State 0 starts the in-app review and leaves the activity open until the review flow
        // finishes it. Any other state saves returnMode 4, closes the activity and opens
        // playStoreUrl in a viewer app.
        if (subscriptionState == 0) {
            requestInAppReview();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            returnMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", returnMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    private void onRatePositiveAlt(AlertDialog dialog, View view) {
        // Same choice as onRatePositive. When subscriptionState is 3 (after a completed review
        // flow), a tap goes straight to the store page and saves returnMode 4.
        if (subscriptionState == 0) {
            requestInAppReview();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            returnMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", returnMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

}
