/*
 * Shows a screen of five food images for oily hair and sells in-app products through Play Billing.
 * When the "payment" preference allows, it also shows banner, native and interstitial ads.
 * onCreate reads flags from four SharedPreferences files, opens the billing connection and wires
 * the buttons. Once SKU details arrive, setupPurchaseButtons rebinds the consult, chart and
 * remove-ads buttons to launch purchases. A successful purchase clears the matching preference
 * flag, finishes the screen, opens the welcome screen and consumes each returned purchase. Back
 * navigation shows an exit dialog when the stored "key" is 3; otherwise it shows a loaded
 * interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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
import com.example.main.allinoneactivityapp.Welcome_screen;
import com.example.main.allinoneactivityapp.Order;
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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Foods_for_oily_hair extends Activity implements PurchasesUpdatedListener {
    String screenTitle;
    LinearLayout bannerLayout;
    FrameLayout nativeAdContainer;
    LinearLayout promoLayout;

    TextView firstLinkView;
    TextView secondLinkView;
    Button removeAdsButton;
    Button consultButton;
    Button chartButton;
    Button proButton;
    private AdView adView;
    ImageView imageTop;
    ImageView imageSecond;
    ImageView imageThird;
    ImageView imageFourth;
    ImageView imageFifth;

    SharedPreferences prefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    /**
     * Mirrors the int "key" in "My Pref". A value of 3 makes back open the exit dialog, and the
     * dialog handlers write 4 or 0 back to it.
     */
    int appState;
    int adDelay;
    /**
     * Mirrors "key1" in "My Pref". While it is 0, the exit dialog's rate and upgrade buttons start
     * the review flow; any other value sends the user to the store listing. It becomes 3 after a
     * successful review flow.
     */
    int purchaseState;
    /**
     * Stays null until the load callback delivers an ad, and is reset to null after the ad is
     * dismissed or fails to show. showInterstitialOrExit relies on that null check.
     */
    InterstitialAd interstitialAd;
    BillingClient billingClient;
    /**
     * Chooses which flag a purchase clears: 2 clears "stop_add" in "payment" and 1 clears "pro" in
     * "unlock". Any other value, including the initial 0, clears neither.
     */
    int pendingPurchaseType = 0;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.wellnessapp";
    /**
     * Defaults to true when "stop_add" is absent. True means ads are loaded in onCreate; a
     * matching purchase writes false.
     */
    Boolean adsEnabled;
    /**
     * Defaults to true when "pro" is absent in the "unlock" preferences; a matching purchase
     * writes false.
     */
    Boolean proAvailable;
    MemoryCache adManager = new MemoryCache();


    /**
     * Consumes the purchase only when its state is 1, the Billing library's PURCHASED state, so
     * pending purchases are skipped. Consuming makes the product buyable again, and the result
     * goes to onPurchaseAcknowledged.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParam = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, step4) -> onPurchaseAcknowledged(billingResult, step4);
            billingClient.consumeAsync(consumeParam, listener);

        }
    }

    /**
     * Only an OK consume result changes anything. It writes false to the preference selected by
     * pendingPurchaseType but leaves the in-memory adsEnabled and proAvailable untouched; any
     * other response code is only logged.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String step4) {
        Log.i("ContentValues", billingResult.getDebugMessage());
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (pendingPurchaseType == 2) {
                    if (adsEnabled) {
                        paymentPrefs.edit().putBoolean("stop_add",false).apply();
                    }
                } else if (pendingPurchaseType == 1) {
                    if (proAvailable) {
                        unlockPrefs.edit().putBoolean("pro",false).apply();
                    }
                }
        }
    }

    @Override
    public void onBackPressed() {
        adManager.clear();
        if (appState == 3) {
            showExitDialog();
        }else {
            showInterstitialOrExit();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foods_for_oily_hair);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        imageTop=(ImageView)findViewById(R.id.foodforoily_image1);
        imageSecond=(ImageView)findViewById(R.id.foodforoily_image2);
        imageThird = (ImageView)findViewById(R.id.foodforoily_image3);
        imageFourth = (ImageView)findViewById(R.id.foodforoily_image4);
        imageFifth = (ImageView)findViewById(R.id.foodforoily_image5);
        imageTop.setImageResource(R.drawable.foodforoily1);
        imageSecond.setImageResource(R.drawable.foodforoily2);
        imageThird.setImageResource(R.drawable.foodforoily3);
        imageFourth.setImageResource(R.drawable.foodforoily4);
        imageFifth.setImageResource(R.drawable.foodforoily5);
        screenTitle = this.getResources().getString(R.string.oily_hair);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        appState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proAvailable = unlockPrefs.getBoolean("pro", true);
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        consultButton =  (Button) findViewById(R.id.btn_consult1);
        removeAdsButton = findViewById(R.id.btn_consult);
        chartButton = (Button)findViewById(R.id.btn_consult2);
        proButton= (Button)findViewById(R.id.btn_prohair);
        // The chart and consult buttons start with empty listeners; setupPurchaseButtons swaps in
        // purchase launchers once SKU details load with an OK result.
        chartButton.setOnClickListener(Foods_for_oily_hair::onNoopClickSecond);
        firstLinkView = findViewById(R.id.txt35);
        secondLinkView = findViewById(R.id.hair_guide);


        consultButton.setOnClickListener(Foods_for_oily_hair::onNoopClickFirst);

        // Until SKU details arrive, the remove-ads button opens the Order screen; after that, it
        // launches the purchase at index 0.
        removeAdsButton.setOnClickListener(this::openOrders);
        firstLinkView.setOnClickListener(this::openFirstLink);

        secondLinkView.setOnClickListener(this::openHomeRemedies);
        findViewById(R.id.foods_for_oily_back_arrow).setOnClickListener(this::onBackClick);
        findViewById(R.id.btn_help).setOnClickListener(this::openBusinessSupport);

        bannerLayout = (LinearLayout) findViewById(R.id.top_banner);
        // Hidden at start; only the banner's onAdLoaded makes it visible, so a failed or skipped
        // ad load leaves no empty banner area.
        bannerLayout.setVisibility(View.GONE);

        promoLayout=(LinearLayout)findViewById(R.id.top_layout);
        promoLayout.setVisibility(View.GONE);
        secondLinkView.setVisibility(View.GONE);
        firstLinkView.setVisibility(View.GONE);
        proButton.setOnClickListener(this::openProHair);
        // With ads disabled, adView is never assigned, so onDestroy's null check skips destroying
        // it.
        if (adsEnabled) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.bannerAd);
            // The AdView stays hidden until onAdLoaded fires, so a failed request never shows an
            // empty ad slot.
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
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.native_ads_container);
            nativeAdContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The native ad goes into the placeholder frame inside the native ads container; both
            // views are looked up here only when ads are enabled.
            NativeAdLoader.load(this, nativeAdContainer, adLayout);
        }
    }

    private static void onNoopClickFirst(View view) {
    }

    private static void onNoopClickSecond(View view) {
    }

    /**
     * Finishes after starting the next screen so that back from there does not return here;
     * openHomeRemedies does the same.
     */
    private void openFirstLink(View link) {
        startActivity(new Intent(this, Activityha6.class));
        finish();

    }

    private void openHomeRemedies(View link) {

        startActivity(new Intent(this, Home_remedies_for_oily_hair.class));
        finish();
    }

    private void onBackClick(View buttonView) {
        onBackPressed();
    }

    private void openBusinessSupport(View supportButton) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openProHair(View upButton) {
        startActivity(new Intent(this, Prohair.class));
    }


    /**
     * The dialog is shown before setContentView and before its buttons are looked up, because the
     * custom layout is applied to the shown dialog's window. It cannot be cancelled, so one of its
     * four controls must close it. Any exception while building it is printed and the dialog is
     * left as it is.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            LinearLayout ratingPlaceholder = dialog.findViewById(R.id.stars_placeholder);
            final Button updateIntoPro = (Button) dialog.findViewById(R.id.passbooksheetfolio);
            final Button backIntent = (Button) dialog.findViewById(R.id.yes_exit);
            final Button backIntent2 = (Button) dialog.findViewById(R.id.no_exit);

            ratingPlaceholder.setOnClickListener(view -> onRateClick(dialog, view));
            updateIntoPro.setOnClickListener(view -> onUpgradeClick(dialog, view));
            backIntent.setOnClickListener(view -> onExitConfirm(dialog, view));
            backIntent2.setOnClickListener(view -> onExitCancel(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Persists 4 under "key", so a later back press on this screen takes the interstitial path
     * instead of reopening the dialog.
     */
    private void onExitConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        appState = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit = prefs.edit();
        prefsEdit.putInt("key", appState);
        prefsEdit.apply();
    }

    /**
     * Writes 0 under "key", which also moves the next back press to the interstitial path; the
     * activity finishes either way.
     */
    private void onExitCancel(AlertDialog dialog, View view) {
        finish();
        appState = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit2 = prefs.edit();
        prefsEdit2.putInt("key", appState);
        prefsEdit2.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0, this dismisses the dialog and starts the review flow. Otherwise it
     * persists "key" as 4, finishes and opens the store listing by URL. onUpgradeClick follows the
     * same two branches.
     */
    private void onRateClick(AlertDialog dialog, View view) {
            if (purchaseState == 0) {
                checkPurchaseStatus();
                dialog.dismiss();
            } else {
                dialog.dismiss();
                finish();
                appState = 4;
                prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor prefsEdit = prefs.edit();
                prefsEdit.putInt("key", appState);
                prefsEdit.apply();
                Uri uri1 = Uri.parse(storeUrl);
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(storeIntent);
            }
    }

    private void onUpgradeClick(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            appState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor prefsEdit = prefs.edit();
            prefsEdit.putInt("key", appState);
            prefsEdit.apply();
            Uri uri1 = Uri.parse(storeUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri1);
            startActivity(storeIntent);
        }

    }

    /**
     * Requests a Play in-app review flow; the completion handler launches it only if the request
     * succeeded.
     */
    public void checkPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task1 -> requestPurchaseStatus(reviewManager, task1));

    }

    /**
     * On failure, 0 is set only in memory and the activity stays open. On success, the review is
     * launched with the ReviewInfo from the first task.
     */
    private void requestPurchaseStatus(ReviewManager reviewManager, Task task1) {
        if (task1.isSuccessful()) {
            Task task2 = reviewManager.launchReviewFlow(this, (ReviewInfo) task1.getResult());
            task2.addOnCompleteListener(task3 -> onPurchaseQueried(task3));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * A successful launch stores 3 under "key1", so later exit dialogs open the store listing; a
     * failure stores 0. The activity finishes in both cases.
     */
    private void onPurchaseQueried(Task task3) {
        if (task3.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit = prefs.edit();
        prefsEdit.putInt("key1", purchaseState);
        prefsEdit.apply();
        finish();
    }


    /**
     * Uses the ad unit id from string resources. If loading fails, interstitialAd stays null, so
     * back simply finishes the activity.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this, getString(R.string.Interstitial_ads), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Foods_for_oily_hair.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Finishing here completes the exit that the back press started by
                                // showing the ad; clearing the field prevents the same ad from
                                // being reused.
                                finish();
                                Foods_for_oily_hair.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                Foods_for_oily_hair.this.interstitialAd = null;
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
     * Registers this activity as the purchase listener, so billing results reach
     * onPurchasesUpdated. Products are queried only when setup returns OK; a disconnect is not
     * retried.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                    // The BillingClient is ready. You can query purchases here.
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Shows the loaded interstitial, whose callbacks later call finish; without an ad, the
     * activity finishes immediately.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        imageTop.setImageResource(0);
        imageSecond.setImageResource(0);
        imageThird.setImageResource(0);
        imageFourth.setImageResource(0);
        imageFifth.setImageResource(0);

    }
    public void initAds() {
        adManager.clear();
    }
    private void openOrders(View someButton){
        startActivity(new Intent(getApplicationContext(), Order.class));
    }
    /**
     * Requests in-app SKU details for four product ids; the purchase launchers pick entries from
     * the returned list only by index 0 or 1.
     */
    public void queryProducts() {
        List add = new ArrayList();
        add.add("dietitian.consultation");
        add.add("diet.chart");
        add.add("stop.ads");
        add.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(add).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Rebinds the buttons only for an OK result with a non-null list; otherwise the listeners set
     * in onCreate remain.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            consultButton.setOnClickListener(view -> launchSecondPurchase(skuDetailsList,view));
            chartButton.setOnClickListener(view -> launchThirdPurchase(skuDetailsList,view));
            removeAdsButton.setOnClickListener(view -> launchFirstPurchase(skuDetailsList,view));
        }
    }

    /**
     * Uses the SKU at index 0. An empty list throws IndexOutOfBoundsException, which is caught and
     * printed. The launch response code is read and discarded, and the outcome arrives in
     * onPurchasesUpdated.
     */
    private void launchFirstPurchase(List skuDetailsList, View view1) {
        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Uses the SKU at index 1, so a list with fewer than two entries throws, and the exception is
     * caught and printed.
     */
    private void launchSecondPurchase(List skuDetailsList, View view3) {
        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception ignored) {
            ignored.printStackTrace();

        }

    }

    /**
     * Also launches the SKU at index 1, the same entry the consult button buys.
     */
    private void launchThirdPurchase(List skuDetailsList, View view2) {
        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception ignored) {
            ignored.printStackTrace();


        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.USER_CANCELED:
                    Log.d("a", "a");
                break;

            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                if (pendingPurchaseType == 2) {
                    if (adsEnabled) {
                        paymentPrefs.edit().putBoolean("stop_add",false).apply();

                        // Updating the in-memory flag as well as the preference means a repeated
                        // callback skips the write.
                        adsEnabled = false;
                    }
                } else if (pendingPurchaseType == 1) {
                    if (proAvailable) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                        proAvailable = false;

                    }
                }

                break;
            case BillingClient.BillingResponseCode.OK:
                if (pendingPurchaseType == 2) {
                    if (adsEnabled) {
                        paymentPrefs.edit().putBoolean("stop_add",false).apply();

                        adsEnabled = false;
                    }
                } else if (pendingPurchaseType == 1) {
                    if (proAvailable) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                        proAvailable = false;

                    }
                }

                    // Finishes this screen and replaces it with the welcome screen; the purchases
                    // are consumed afterwards through acknowledgePurchase.
                    finish();
                startActivity(new Intent(getApplicationContext(),Welcome_screen.class));
                // The purchase list may be null even with an OK result, so it is checked before
                // each entry is consumed.
                if (list != null) {
                    for (Object purchase : list) {
                        acknowledgePurchase((Purchase) purchase);
                    }
                }

        }
    }
}
