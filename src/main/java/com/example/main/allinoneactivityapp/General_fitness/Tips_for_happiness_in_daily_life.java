/*
 * Shows a static happiness-tips page with a header image, along with banner, native and
 * interstitial ads and in-app purchase buttons, all driven by flags kept in several
 * SharedPreferences files. onCreate reads those flags and starts a Play Billing connection. A
 * successful connection queries SKU details, and the result rewires three buttons to launch
 * purchase flows. Purchase results arrive in onPurchasesUpdated, which writes flags according to
 * pendingAction, restarts the activity so onCreate re-reads them, and consumes each purchased
 * item. Back press either opens a custom exit dialog or shows the interstitial, and the activity
 * finishes when that ad closes or is missing.
 */
package com.example.main.allinoneactivityapp.General_fitness;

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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Tips_for_happiness_in_daily_life extends Activity implements PurchasesUpdatedListener{
    private AdView adView;
    LinearLayout adContainer;
    BillingClient billingClient;
    FrameLayout adFrame;
    LinearLayout promoLayout;
    /**
     * Stored under "key1" in "My Pref". A value of 0 sends exit-dialog clicks to the in-app review
     * flow, and onPurchaseVerified stores 3 after a successful review so later clicks open the
     * Play Store page instead.
     */
    int purchaseState;
    /**
     * Read from "stop_add" with a default of true. While it is true onCreate loads ads; a stop-ads
     * purchase writes false.
     */
    Boolean showAds;
    /**
     * Read from "pro" with a default of true. Unlock purchases write false, guarded by this flag.
     */
    Boolean proLocked;
    SharedPreferences prefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    int adDelay;
    /**
     * Stored under "key" in "My Pref". Only the value 3 makes onBackPressed open the exit dialog;
     * the dialog handlers store 0 or 4.
     */
    int exitState;
    /**
     * Selects which flags a billing result writes: 1 unlocks pro, 2 stops ads, 3 saves dietitian
     * info and 4 clears the diet-chart entries. The click handlers in this class only assign 3 or
     * 4, and 0 writes nothing.
     */
    int pendingAction = 0;
    SharedPreferences delayPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String dietitianValue;
    String infoText;
    String titleText;
    ImageView headerImage;
    Button dietitianButton;
    Button dietChartButton;
    Button unlockProButton;
    Button proFitButton;
    TextView longerLifeLink;
    TextView activityF9Link;
    InterstitialAd interstitialAd;
    MemoryCache adConsentHelper = new MemoryCache();
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_for_happiness_in_daily_life);

        titleText = getResources().getString(R.string.Simple_ways_to_be_happy_in_every_day_life);

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        // Both preference handles open the same "member_prefs" file. The second pair of reads
        // overwrites the first, so after onCreate dietitianValue holds the "diet.chart" value and
        // infoText holds the "info1" value.
        dietitianPrefs = getSharedPreferences("member_prefs", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("member_prefs", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);

        // The connection is asynchronous. The SKU query, and so the purchase wiring of the
        // buttons, only happens later, from onBillingSetupFinished.
        startBillingConnection();//method  for getting price from the PlayStore
        headerImage = findViewById(R.id.imageView);
        headerImage.setImageResource(R.drawable.a16);

        // Both lines only request garbage collection, and the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();

        // Calls clear on adConsentHelper; onBackPressed repeats this call.
        requestAdConsent();

        longerLifeLink = findViewById(R.id.link_to_longer_life);
        longerLifeLink.setOnClickListener(this::openLongerLife);
        activityF9Link = findViewById(R.id.link_to_activity);
        activityF9Link.setOnClickListener(this::openActivityF9);
        // Both links start hidden even though their click handlers are set above.
        longerLifeLink.setVisibility(View.GONE);
        activityF9Link.setVisibility(View.GONE);

        ImageView backButton = findViewById(R.id.backPagefromTips_for_happiness_in_daily_life_to_top_activates);
        backButton.setOnClickListener(this::goBack);
        final Button businessSupport = findViewById(R.id.contact_us);
        businessSupport.setOnClickListener(this::openBusinessSupport);

        dietitianButton = findViewById(R.id.dietitian);
        dietChartButton = findViewById(R.id.chart);
        unlockProButton = findViewById(R.id.pro);
        proFitButton = findViewById(R.id.profit);

        // These listeners only record pendingAction. setupPurchaseButtons replaces them once SKU
        // details arrive, and after that these buttons no longer change pendingAction.
        dietChartButton.setOnClickListener(this::selectDietChart);
        dietitianButton.setOnClickListener(this::selectDietitian);
        // The pro button records the same action code, 3, as the dietitian button.
        unlockProButton.setOnClickListener(this::confirmDietitian);

        titleText = getResources().getString(R.string.Simple_ways_to_be_happy_in_every_day_life);
        adContainer = findViewById(R.id.ad_container);
        // Both containers start hidden. The banner's onAdLoaded reveals adContainer, and nothing
        // here reveals promoLayout.
        adContainer.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.ad_container_bottom);
        promoLayout.setVisibility(View.GONE);
        proFitButton.setOnClickListener(this::openProFit);

        // With the default of true, all ad types load unless a stop-ads purchase has stored false.
        // For example, a stop-ads purchase writes false, the activity restarts, and this block is
        // skipped.
        if (showAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until it has loaded, so an ad that fails to load never takes
            // up space.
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
            // This local variable shadows the adContainer field and refers to a separate native-ad
            // container view; adFrame is assigned inline as the placeholder.
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
            NativeAdLoader.load(this, adFrame = findViewById(R.id.fl_adplaceholder), adContainer);
        }
    }

    /**
     * finish removes this screen, so backing out of the target screen does not return here.
     */
    private void openLongerLife(View view) {
        startActivity(new Intent(this, Tips_for_longer_life.class));
        finish();
    }

    private void openActivityF9(View view) {
        startActivity(new Intent(this, Activityf9.class));
        finish();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void selectDietChart(View view) {
        pendingAction = 4;
    }

    private void selectDietitian(View view) {
        pendingAction = 3;
    }
    private void confirmDietitian(View view) {
        pendingAction = 3;
    }
    private void openProFit(View view) {
        startActivity(new Intent(this, ProFit.class));
    }
    /**
     * finish only schedules the close, so the preference write after it still runs. Storing 4
     * means later back presses skip the dialog.
     */
    private void dismissAndExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitState = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putInt("key", exitState);
        prefEditor.apply();
    }

    /**
     * Stores 0 rather than 4, but either value keeps onBackPressed from showing the dialog again.
     */
    private void dismissAndReset(AlertDialog dialog, View view) {
        finish();
        exitState = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putInt("key", exitState);
        prefEditor.apply();
        dialog.dismiss();
    }

    /**
     * Bound to the dialog's promo layout. If no review has completed yet (state 0) it starts the
     * in-app review. Otherwise it stores exit state 4, closes the screen and opens the Play Store
     * page through a VIEW intent.
     */
    private void openPlayStoreLayout(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkConsent();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putInt("key", exitState);
            prefEditor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same logic as openPlayStoreLayout, but bound to the dialog's rate/review button.
     */
    private void openPlayStoreButton(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkConsent();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putInt("key", exitState);
            prefEditor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs when the launched review flow completes. It persists 3 on success or 0 on failure under
     * "key1", then closes the screen either way.
     */
    private void onPurchaseVerified(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putInt("key1", purchaseState);
        prefEditor.apply();
        finish();
    }

    /**
     * Receives the result of requestReviewFlow. On success it launches the review with the
     * returned ReviewInfo; on failure it resets purchaseState only in memory and writes nothing to
     * preferences.
     */
    private void verifyPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Tips_for_happiness_in_daily_life.this, (ReviewInfo) task.getResult()).addOnCompleteListener(this::onPurchaseVerified);
        } else {
            purchaseState = 0;
        }
    }

    /**
     * The interstitial serves as the exit step: both dismissal and failure to show finish the
     * activity and drop the reference so the ad is not shown again. There is no load-failure
     * override, so if loading fails the field stays null and showInterstitialOrExit finishes
     * directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.admob_interstitial_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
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
     * Registers this activity as the PurchasesUpdatedListener, so every purchase result goes to
     * onPurchasesUpdated. Only an OK setup leads to the SKU query, and the disconnect callback
     * does nothing.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Tips_for_happiness_in_daily_life.this)
                .enablePendingPurchases()
                .setListener(Tips_for_happiness_in_daily_life.this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The activity is closed either immediately or by the ad's dismiss or failure callback, never
     * before the ad is gone.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(Tips_for_happiness_in_daily_life.this);
        } else {
            finish();
        }
    }

    /**
     * Called after consumeAsync and uses the same pendingAction mapping as the OK branch of
     * onPurchasesUpdated, so a consumed purchase writes the same flags a second time. Responses
     * other than OK change nothing.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 3) {
                // This stores dietitianValue, which after onCreate holds the "diet.chart" value,
                // under "dietitian", then reads it back with a single-space default.
                SharedPreferences.Editor prefEditor = dietitianPrefs.edit();
                prefEditor.putString("dietitian", dietitianValue);
                prefEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                prefEditor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor prefEditor = dietChartPrefs.edit();
                prefEditor.putString("diet.chart", "");
                prefEditor.putString("info1", "");
                prefEditor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor prefEditor = unlockPrefs.edit();
                    prefEditor.putBoolean("pro", false);
                    prefEditor.apply();
                } else {
                    return;
                }
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor prefEditor = paymentPrefs.edit();
                    prefEditor.putBoolean("stop_add", false);
                    prefEditor.apply();
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Buys whatever item sits at index 1 of the returned list, the same index buyUnlockProSku
     * uses. An index outside the list, or any other exception, is caught and printed. The returned
     * response code is discarded because the result arrives through onPurchasesUpdated.
     */
    private void buyDietitianSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Tips_for_happiness_in_daily_life.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyUnlockProSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Tips_for_happiness_in_daily_life.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys index 0 of the returned list and is attached to the diet-chart button.
     */
    private void buyStopAdsSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Tips_for_happiness_in_daily_life.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed query or a null list leaves the original onCreate listeners in place, so the
     * buttons keep setting pendingAction and never start a purchase.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (!(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) || skuDetailsList == null) {
            return;
        }

        dietitianButton.setOnClickListener((View v) -> {
            buyDietitianSku(skuDetailsList, v);
        });

        unlockProButton.setOnClickListener((View v) -> {
            buyUnlockProSku(skuDetailsList, v);
        });

        dietChartButton.setOnClickListener((View v) -> {
            buyStopAdsSku(skuDetailsList, v);
        });
    }

    /**
     * Queries all four product ids as one-time in-app items. handlePurchase consumes every
     * purchased item, so each can be bought again.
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
     * The dialog is shown before setContentView, so the custom layout replaces the default dialog
     * content, and the buttons are looked up only after that. Because the dialog cannot be
     * cancelled, only its buttons close it. A missing view throws, and the exception is caught and
     * printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.exit_allergy);
            exitDialog.setCancelable(false);
            Button playStoreLayout = exitDialog.findViewById(R.id.rateReviewButton);
            Button playStoreButton = exitDialog.findViewById(R.id.exitButton);
            Button closeApp = exitDialog.findViewById(R.id.cancelButton);
            LinearLayout promoSummary = exitDialog.findViewById(R.id.promoLayout);
            // The promo layout and rateReviewButton both lead to the review or Play Store path.
            // The cancel button stores exit state 4 and the exit button stores 0, and both close
            // the screen.
            promoSummary.setOnClickListener(v -> openPlayStoreLayout(exitDialog, v));
            playStoreLayout.setOnClickListener(v -> openPlayStoreButton(exitDialog, v));
            closeApp.setOnClickListener(v -> dismissAndExit(exitDialog, v));
            playStoreButton.setOnClickListener(v -> dismissAndReset(exitDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a ReviewInfo from the Play in-app review API; completion is handled by
     * verifyPurchase.
     */
    public void checkConsent() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(Tips_for_happiness_in_daily_life.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> verifyPurchase(reviewManager, task));
    }

    /**
     * Only OK and ITEM_ALREADY_OWNED change any flags; a cancelled purchase only logs, and other
     * codes are ignored. On OK the flags are written, the activity restarts with its own intent so
     * onCreate re-reads them, and each purchase is handed to handlePurchase for consumption.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 3) {
                SharedPreferences.Editor prefEditor = dietitianPrefs.edit();
                prefEditor.putString("dietitian", dietitianValue);
                prefEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                prefEditor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor prefEditor = dietChartPrefs.edit();
                prefEditor.putString("diet.chart", "");
                prefEditor.putString("info1", "");
                prefEditor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor prefEditor = unlockPrefs.edit();
                    prefEditor.putBoolean("pro", false);
                    prefEditor.apply();
                }
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor prefEditor = paymentPrefs.edit();
                    prefEditor.putBoolean("stop_add", false);
                    prefEditor.apply();
                }
            }
            // The restart is what makes a new flag take effect; for example, stop_add set to false
            // means the new instance loads no ads.
            finish();
            Intent intent = getIntent();
            startActivity(intent);
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 3) {
                SharedPreferences.Editor prefEditor = dietitianPrefs.edit();
                prefEditor.putString("dietitian", dietitianValue);
                prefEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                prefEditor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor prefEditor = dietChartPrefs.edit();
                prefEditor.putString("diet.chart", "");
                prefEditor.putString("info1", "");
                prefEditor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor prefEditor = paymentPrefs.edit();
                    prefEditor.putBoolean("stop_add", false);
                    prefEditor.apply();
                } else {
                    return;
                }
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor prefEditor = unlockPrefs.edit();
                    prefEditor.putBoolean("pro", false);
                    prefEditor.apply();
                } else {
                    return;
                }
            }
        }
    }

    public void requestAdConsent() {
        adConsentHelper.clear();
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending purchases are skipped. The
     * consume result is passed to onPurchaseConsumed.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, outToken) -> {
                onPurchaseConsumed(billingResult, outToken);
            };
            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * super.onBackPressed is never called, so the screen closes only through finish in the exit
     * path or in the dialog handlers.
     */
    @Override
    public void onBackPressed() {
        requestAdConsent();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }
    }

    /**
     * adView is assigned only when ads were enabled, hence the null check. Clearing the header
     * image releases its drawable reference.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        headerImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
