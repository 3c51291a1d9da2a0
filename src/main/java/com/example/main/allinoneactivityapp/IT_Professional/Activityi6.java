/*
 * Screen that shows three fixed images, buttons for Google Play in-app products, and ads unless
 * they have been bought away, and on exit shows either an interstitial or a rate-the-app dialog.
 * onCreate reads flags from several SharedPreferences files and connects the BillingClient. While
 * the "stop_add" flag is still true it also loads banner, native and interstitial ads. When
 * product details arrive, bindPurchaseButtons gives the buttons click handlers that launch billing
 * flows, and pendingAction picks which preference the purchase callbacks change. The dialog saves
 * exitMode and subscriptionState to "My Pref", which changes how back behaves on later visits.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so setupBillingClient can register this activity with
 * setListener; every purchase result then arrives in onPurchasesUpdated.
 */
public class Activityi6 extends Activity implements PurchasesUpdatedListener {
    Button dietitianButton;
    Button dietChartButton;
    Button stopAdsButton;
    Button proButton;

    TextView healthyTipsLink;
    TextView nextScreenLink;

    LinearLayout adContainerLayout;
    LinearLayout subscriptionBox;

    private AdView bannerAdView;
    FrameLayout nativeAdFrame;

    ImageView imageLeft;
    ImageView imageCenter;
    ImageView imageRight;

    InterstitialAd interstitialAd;

    SharedPreferences sharedPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences adDelayPrefs;
    SharedPreferences proPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences chartPrefs;

    MemoryCache adHelper;
    BillingClient billingClient;

    /**
     * Stored under "key" in "My Pref". A value of 3 makes back open the exit dialog, and the
     * dialog buttons write 0 or 4.
     */
    int exitMode;
    /**
     * Stored under "key1" in "My Pref". While it is 0, the dialog's link and negative buttons
     * start the in-app review flow instead of opening the store page; onConsentResult sets it to 3
     * or 0.
     */
    int subscriptionState;
    int confirmationAdDelay;

    /**
     * Both strings are shared by the "dietitian"/"info" and "diet.chart"/"info1" key pairs, so
     * whichever was read or written last wins.
     */
    String dietitianText;
    String emailInstructionText;

    /**
     * Boxed flags read with default true. True means ads are still shown or pro is not yet
     * unlocked, and a successful purchase writes false.
     */
    Boolean isStopAds;
    Boolean isProUnlocked;

    /**
     * Holds 0 until a click sets it, and the purchase callbacks branch on it: 2 clears "stop_add",
     * 3 and 4 rewrite "userdata" keys, and 1 clears "pro". Any other value changes no preference.
     */
    int pendingAction = 0;
    String screenTitle;
    /**
     * Opened with ACTION_VIEW by the dialog's link and negative buttons once subscriptionState is
     * nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.app";

    /**
     * The cache is created here, before onCreate, so disposeAdHelper and onBackPressed can call
     * clear() without a null check.
     */
    public Activityi6() {
        adHelper = new MemoryCache();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i6);
        // System.gc is only a hint to the VM. The cache is cleared again after the images are set.
        System.gc();
        Runtime.getRuntime().gc();
        disposeAdHelper();
        screenTitle = getResources().getString(R.string.txt_health_tips);

        // Initialize shared preferences
        dietitianPrefs = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        emailInstructionText = dietitianPrefs.getString("info", "");

        chartPrefs = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        dietitianText = chartPrefs.getString("diet.chart", "");
        emailInstructionText = chartPrefs.getString("info1", "");

        sharedPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // exitMode defaults to 0, so on a first visit back goes straight to the interstitial or
        // finish instead of the dialog.
        exitMode = sharedPrefs.getInt("key", 0);
        subscriptionState = sharedPrefs.getInt("key1", 0);

        adDelayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        confirmationAdDelay = adDelayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so ads load until a stop-ads purchase writes false.
        isStopAds = paymentPrefs.getBoolean("stop_add", true);

        proPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // Defaults to true, meaning pro is not yet unlocked; the purchase callbacks write false.
        isProUnlocked = proPrefs.getBoolean("pro", true);

        // The connection is asynchronous. Until product details arrive, the three buttons keep the
        // handlers set below, which only record pendingAction.
        setupBillingClient();

        imageLeft = (ImageView) findViewById(R.id.left);
        imageCenter = (ImageView) findViewById(R.id.middle);
        imageRight = (ImageView) findViewById(R.id.right);
        imageLeft.setImageResource(R.drawable.phone);
        imageCenter.setImageResource(R.drawable.web);
        imageRight.setImageResource(R.drawable.command);

        System.gc();
        Runtime.getRuntime().gc();
        disposeAdHelper();

        dietitianButton = findViewById(R.id.btn_consultancy);
        dietChartButton = findViewById(R.id.btn_chart);
        stopAdsButton = findViewById(R.id.btn_stop_ads);
        proButton = findViewById(R.id.btn_pro);

        // These handlers only set pendingAction. bindPurchaseButtons later replaces them with
        // billing handlers, so a value set here only counts if the click comes before product
        // details load.
        dietChartButton.setOnClickListener(view -> setDietChartMode(view));
        dietitianButton.setOnClickListener(view -> setDietitianMode(view));
        stopAdsButton.setOnClickListener(view -> selectDietitianMode(view));

        screenTitle = getResources().getString(R.string.txt_health_tips);
        healthyTipsLink = (TextView) findViewById(R.id.ll_healthy_tips);
        nextScreenLink = (TextView) findViewById(R.id.ll_courses);

        healthyTipsLink.setOnClickListener(view -> openHealthyTips(view));
        nextScreenLink.setOnClickListener(view -> openNextScreen(view));

        // Both links are hidden, so their click handlers can't fire while the views stay GONE.
        healthyTipsLink.setVisibility(View.GONE);
        nextScreenLink.setVisibility(View.GONE);

        adContainerLayout = (LinearLayout) findViewById(R.id.ad_bottom);
        // The bottom ad area stays hidden until the banner's onAdLoaded shows it, so a failed load
        // leaves no empty gap.
        adContainerLayout.setVisibility(View.GONE);
        subscriptionBox = (LinearLayout) findViewById(R.id.subscription_box);
        subscriptionBox.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProScreen(view));
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(view -> handleBackClick(view));

        ((Button) findViewById(R.id.btn_call)).setOnClickListener(view -> openContactSupport(view));

        // All three ad types load only while "stop_add" is still true.
        if (isStopAds) {
            loadInterstitialAd();
            bannerAdView = findViewById(R.id.adView);
            bannerAdView.setVisibility(View.GONE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            // The listener is attached after loadAd, but it still receives onAdLoaded because
            // loading finishes asynchronously.
            bannerAdView.loadAd(bannerRequest);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    adContainerLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.natve_ad_container_third);
            nativeAdFrame = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // Passes the placeholder frame and its container to NativeAdLoader, which fills the
            // native ad.
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner exists only when ads were loaded in onCreate, hence the null check.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        // Clears the three drawables after super.onDestroy so the views stop holding the images.
        imageLeft.setImageResource(0);
        imageCenter.setImageResource(0);
        imageRight.setImageResource(0);
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // exitMode 3 comes from "My Pref" "key", and no code here writes 3.
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }
    }

    /**
     * interstitialAd is non-null only between a successful load and its dismiss or fail callback.
     * When it shows, finish() is called from that callback rather than here.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    public void disposeAdHelper() {
        adHelper.clear();
    }

    private void loadInterstitialAd() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Loads asynchronously with the ad unit id from string resources. If back is pressed
        // before loading ends, the screen simply finishes.
        InterstitialAd.load(this, getString(R.string.interstitial_id),
                interstitialRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdInstance) {
                        interstitialAd = interstitialAdInstance;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Leaving after dismissal completes the back press that showed the
                                // ad. Clearing the field stops the same ad from being shown twice.
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // If showing fails, the screen still finishes, so back is never
                                // swallowed.
                                interstitialAd = null;
                                finish();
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

    void handlePurchase(Purchase purchase) {
        // Only PURCHASED purchases are consumed, and PENDING ones are skipped. Consuming an
        // "inapp" product lets it be bought again, and the result goes to onConsumeResponse.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, s) -> onConsumeResponse(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void requestConsentInfo() {
        // Asks Play for a ReviewInfo. onConsentInfoUpdated then launches the review flow if the
        // request succeeded.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task consentTask = reviewManager.requestReviewFlow();
        consentTask.addOnCompleteListener(taskResult -> onConsentInfoUpdated(reviewManager, taskResult));
    }

    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // A disconnect is ignored with no reconnect, so product details are queried only after a
        // successful first setup.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }
        });
    }

    public void queryProductDetails() {
        List<String> productIds = new ArrayList<>();
        // Four "inapp" product ids are requested. The buy methods later pick products by position
        // 0 or 1 in the returned list, not by id.
        productIds.add("dietitian.consultation");
        productIds.add("diet.chart");
        productIds.add("stop.ads");
        productIds.add("unlock.pro");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(productIds).setType("inapp");

        SkuDetailsResponseListener listener = (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList);

        billingClient.querySkuDetailsAsync(paramsBuilder.build(), listener);
    }

    /**
     * Response code 0 is OK. On a failure or a null list, the buttons keep their
     * pendingAction-only handlers from onCreate.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() != 0 || skuDetailsList == null) {
            return;
        }

        // These replace the onCreate handlers, so after this point clicks no longer change
        // pendingAction. Each click launches a flow for one element of the unchecked-cast list.
        dietitianButton.setOnClickListener(view -> buySecondProduct((List<SkuDetails>) skuDetailsList, view));
        stopAdsButton.setOnClickListener(view -> buyUnlockProduct((List<SkuDetails>) skuDetailsList, view));
        dietChartButton.setOnClickListener(view -> buyFirstProduct((List<SkuDetails>) skuDetailsList, view));
    }

    /**
     * Buys element 0 of the list. An empty list throws IndexOutOfBoundsException, which is caught
     * and printed with no flow launched. The response code is discarded, and the outcome arrives
     * in onPurchasesUpdated.
     */
    private void buyFirstProduct(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys element 1, so the list needs at least two entries, otherwise the exception is caught
     * and printed.
     */
    private void buyUnlockProduct(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also buys element 1, with the same two-entry requirement.
     */
    private void buySecondProduct(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On OK, the preference chosen by pendingAction is written, the screen is restarted, and each
     * purchase is consumed. Example: after the chart button set pendingAction to 4, "diet.chart"
     * and "info1" become "".
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            if (pendingAction == 2) {
                // Writes only when the flag is still true, so a repeat purchase leaves the file
                // untouched.
                if (isStopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction != 1) {
                if (pendingAction == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    // Saves the current dietitianText together with the instruction text, then
                    // reads both back with " " as the fallback.
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    emailInstructionText = dietitianPrefs.getString("info", " ");
                } else if (pendingAction == 4) {
                    SharedPreferences.Editor editor = chartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = chartPrefs.getString("diet.chart", "");
                    emailInstructionText = chartPrefs.getString("info1", "");
                }
            } else {
                if (isProUnlocked) {
                    SharedPreferences.Editor editor = proPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }

            // Finishing and restarting with the same intent makes onCreate read the new flags
            // again, so ads disappear after a stop-ads purchase. This object stays alive long
            // enough for the consume calls below.
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Object purchaseObj : purchases) {
                    handlePurchase((Purchase) purchaseObj);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (pendingAction == 2) {
                if (isStopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction != 1) {
                if (pendingAction == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    emailInstructionText = dietitianPrefs.getString("info", " ");
                } else if (pendingAction == 4) {
                    SharedPreferences.Editor editor = chartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = chartPrefs.getString("diet.chart", "");
                    emailInstructionText = chartPrefs.getString("info1", "");
                }
            } else {
                if (isProUnlocked) {
                    SharedPreferences.Editor editor = proPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Runs after consumeAsync. s is the consumed purchase token. It repeats onPurchasesUpdated's
     * preference writes and returns early when the flag is already false.
     */
    private void onConsumeResponse(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (!isStopAds) return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingAction != 1) {
                if (pendingAction == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    emailInstructionText = dietitianPrefs.getString("info", " ");
                } else if (pendingAction == 4) {
                    SharedPreferences.Editor editor = chartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = chartPrefs.getString("diet.chart", "");
                    emailInstructionText = chartPrefs.getString("info1", "");
                }
            } else {
                if (!isProUnlocked) return;
                SharedPreferences.Editor editor = proPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        }
    }

    public void showExitDialog() {
        try {
            // show() comes before setContentView so the dialog window exists when the custom
            // layout is set. Because the dialog is not cancelable, only its buttons close it.
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.dialog_pro);
            exitDialog.setCancelable(false);

            Button negativeBtn = (Button) exitDialog.findViewById(R.id.btn_dialog_negative);
            Button neutralBtn = (Button) exitDialog.findViewById(R.id.btn_dialog_neutral);
            Button positiveBtn = (Button) exitDialog.findViewById(R.id.btn_dialog_positive);
            LinearLayout proLayout = (LinearLayout) exitDialog.findViewById(R.id.ll_pro);

            // The link area and negative button behave the same way. Neutral saves exitMode 4 and
            // positive saves 0, and either one finishes the screen.
            proLayout.setOnClickListener(view -> onDialogLinkClick(exitDialog, view));
            negativeBtn.setOnClickListener(view -> onDialogPrimaryClick(exitDialog, view));
            neutralBtn.setOnClickListener(view -> confirmExit(exitDialog, view));
            positiveBtn.setOnClickListener(view -> cancelExit(exitDialog, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onConsentInfoUpdated(ReviewManager reviewManager, Task task) {
        // On failure subscriptionState is reset only in memory and the screen stays open. On
        // success the review flow's completion goes to onConsentResult.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener((task2) -> onConsentResult((Task) task2));
        } else {
            subscriptionState = 0;
        }
    }

    /**
     * Saves 3 on success or 0 on failure under "key1", then finishes. With 3 stored, later dialog
     * clicks open the store page.
     */
    private void onConsentResult(Task task) {
        if (task.isSuccessful()) {
            subscriptionState = 3;
        } else {
            subscriptionState = 0;
        }

        sharedPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("key1", subscriptionState);
        editor.apply();
        finish();
    }

    /**
     * Value 3 selects the dietitian branch in the purchase callbacks.
     */
    private void setDietitianMode(View view) {
        pendingAction = 3;
    }

    /**
     * Value 4 selects the diet-chart branch, which writes "" to "diet.chart" and "info1".
     */
    private void setDietChartMode(View view) {
        pendingAction = 4;
    }

    /**
     * Also sets 3, so the stop-ads button takes the dietitian branch while these early handlers
     * are in place.
     */
    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    private void openHealthyTips(View view) {
        // Finishing after starting the next screen means back from it does not return here.
        startActivity(new Intent(this, Healthy_eating_tips.class));
        finish();
    }

    private void openNextScreen(View view) {
        startActivity(new Intent(this, Activityi9.class));
        finish();
    }

    private void openProScreen(View view) {
        // No finish here, so back from the pro screen returns to this one.
        startActivity(new Intent(this, Proit.class));
    }

    private void handleBackClick(View view) {
        // Routes the on-screen back arrow through the same exit logic as the system back button.
        onBackPressed();
    }

    private void openContactSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void cancelExit(AlertDialog exitDialog, View view) {
        // Saving exitMode 0 makes the next back press on this screen skip the dialog.
        finish();

        exitMode = 0;
        sharedPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        exitDialog.dismiss();
    }

    private void confirmExit(AlertDialog exitDialog, View view) {
        exitDialog.dismiss();
        finish();

        // Saving exitMode 4 also stops the dialog on later visits, because only 3 opens it.
        exitMode = 4;
        sharedPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    private void onDialogPrimaryClick(AlertDialog exitDialog, View view) {
        // When subscriptionState is 0, the review flow runs and the screen stays open until
        // onConsentResult finishes it. If the review request fails, the screen is not finished.
        if (subscriptionState == 0) {
            requestConsentInfo();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();

            exitMode = 4;
            sharedPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();

            // Opens the store page through ACTION_VIEW after the screen has already been finished.
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    private void onDialogLinkClick(AlertDialog exitDialog, View view) {
        // Same logic as onDialogPrimaryClick: either start the review flow or save exitMode 4 and
        // open the store page.
        if (subscriptionState == 0) {
            requestConsentInfo();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();

            exitMode = 4;
            sharedPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }
}
