/*
 * Runs a heart-care screen with a header image, three purchase buttons, a pro-page button, two
 * hidden navigation links, and banner, native and interstitial ads, backed by several
 * SharedPreferences files. onCreate reads the saved stage, rating state and ad and pro flags, then
 * opens a billing connection; a successful setup queries four in-app SKUs, and an OK non-null
 * result rebinds the purchase buttons from mode selectors to billing-flow launchers.
 * onPurchasesUpdated and the consume callback apply the same preference writes chosen by
 * pendingAction. Back either shows an exit dialog that saves stage values and can start the in-app
 * review flow, or shows a loaded interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityhr5 extends Activity implements PurchasesUpdatedListener {
    String appTitle;
    String infoText;
    ImageView headerImage;
    Button dietitianButton;
    Button chartButton;
    Button consultButton;
    Button proButton;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences mainPrefs;
    SharedPreferences delayPrefs;
    TextView dietitianLink;
    TextView chartLink;
    LinearLayout adLayoutTop;
    LinearLayout adLayoutBottom;
    InterstitialAd interstitialAd;
    MemoryCache adHelper = new MemoryCache();
    BillingClient billingClient;
    /**
     * Loaded from the "stop_add" entry with a default of true; while true, onCreate loads the
     * interstitial, banner and native ads.
     */
    Boolean stopAds;
    /**
     * Loaded from the "pro" entry with a default of true; purchase callbacks write false to that
     * entry only while this is true and pendingAction is 1.
     */
    Boolean proUnlocked;
    /**
     * Picks which preference update the purchase callbacks perform. It starts at 0, and while it
     * is 0 none of their branches match, so nothing is written.
     */
    int pendingAction = 0;
    private AdView adView;
    FrameLayout nativeAdFrame;
    String dietitianCode;
    /**
     * Mirrors the "key" entry of "My Pref". A value of 3 makes back show the exit dialog; that
     * dialog stores 4 or 0, and either makes the next back press take the interstitial path.
     */
    int stage;
    /**
     * Mirrors "key1" in "My Pref". While it is 0 the rating controls start the review flow; any
     * other value makes them open the store page.
     */
    int purchaseState;
    int adDelay;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Starts a purchase for the SkuDetails at index 0 of the queried list. An empty list or a
     * wrong element type throws, and the exception is only printed; the launch response code is
     * read and discarded.
     */
    private void buyChartSku(List list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(0))
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs as the SKU query callback. On a non-OK code (0 is OK) or a null list the buttons keep
     * the mode-selector listeners set in onCreate; otherwise those listeners are replaced, so
     * later clicks launch billing without changing pendingAction.
     */
    private void bindPurchaseButtons(BillingResult result, List list) {
        if (result.getResponseCode() != 0 || list == null) return;

        // Both the dietitian and the consult button launch the element at index 1 of the list; the
        // chart button uses index 0.
        dietitianButton.setOnClickListener(v -> buyDietitianSku(list, v));
        consultButton.setOnClickListener(v -> buyUnlockSku(list, v));
        chartButton.setOnClickListener(v -> buyChartSku(list, v));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openContactUs(View view) {
        startActivity(new Intent(Activityhr5.this, Choose_Bussiness_support.class));
    }

    /**
     * Records chart mode, so a later purchase result clears the chart entries in "diet_prefs".
     */
    private void selectChartMode(View view) {
        pendingAction = 4;
    }

    /**
     * Records dietitian mode (3), which makes purchase callbacks save dietitianCode and the
     * order-number message.
     */
    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    private void selectDietitianOption(View view) {
        pendingAction = 3;
    }

    /**
     * Replaces this screen with Activityhr4 by finishing after the start, so back from there does
     * not return here.
     */
    private void openFirstScreen(View view) {
        startActivity(new Intent(Activityhr5.this, Activityhr4.class));
        finish();
    }

    private void openSecondScreen(View view) {
        startActivity(new Intent(Activityhr5.this, Activityhr6.class));
        finish();
    }

    private void openProPage(View view) {
        startActivity(new Intent(Activityhr5.this, ProHeart.class));
    }

    /**
     * Saves stage 4 so that on the next launch back no longer opens this dialog; finish is called
     * before the write, but apply still persists the value.
     */
    private void confirmExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        stage = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor e = mainPrefs.edit();
        e.putInt("key", stage);
        e.apply();
    }

    /**
     * Saves stage 0, which also keeps the dialog from reappearing, since only 3 triggers it.
     */
    private void cancelExit(AlertDialog dialog, View view) {
        finish();
        stage = 0;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor e = mainPrefs.edit();
        e.putInt("key", stage);
        e.apply();
        dialog.dismiss();
    }

    /**
     * Bound to the rate layout. With purchaseState 0 it asks for the review flow and leaves the
     * activity open; otherwise it saves stage 4, finishes and opens the store page through an
     * ACTION_VIEW intent.
     */
    private void rateAppFromDialog(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            stage = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor e = mainPrefs.edit();
            e.putInt("key", stage);
            e.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            startActivity(intent);
        }
    }

    /**
     * Same steps as rateAppFromDialog, bound to the rate button.
     */
    private void rateAppFromDialogAlt(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            stage = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor e = mainPrefs.edit();
            e.putInt("key", stage);
            e.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            startActivity(intent);
        }
    }

    /**
     * Completion handler of launchReviewFlow. Success stores 3 in "key1", failure stores 0; for
     * example, after a successful flow the rating controls open the store page the next time the
     * dialog is used.
     */
    private void storePurchaseResult(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor e = mainPrefs.edit();
        e.putInt("key1", purchaseState);
        e.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow result. On success the ReviewInfo is passed to
     * launchReviewFlow; on failure purchaseState is set to 0 in memory only and nothing is
     * persisted.
     */
    private void handleConsentResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(t -> storePurchaseResult(t));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Loads the interstitial asynchronously and stores it only in onAdLoaded; if loading fails the
     * field stays null and back finishes the activity directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getString(R.string.interstitial_full_screen),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // The activity finishes only after the ad is dismissed or fails to show,
                        // so showing the ad delays the finish rather than skipping it.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError ad) {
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
     * Registers this activity as the purchase listener with pending purchases enabled; the SKU
     * query is sent only after setup reports response code 0.
     */
    private void startBillingConnection() {
        PurchasesUpdatedListener listener = this;
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(listener)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * When an ad is loaded, finishing is left to its full-screen callback; without one the
     * activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            finish();
        }
    }

    /**
     * Callback of consumeAsync. It ignores any non-OK result and repeats the preference updates of
     * onPurchasesUpdated for the current pendingAction; the token is not used.
     */
    private void onPurchaseConsumed(BillingResult result, String token) {
        if (result.getResponseCode() != 0) return;
        if (pendingAction == 2) {
            // The ad flag is written to false only when it is currently true; otherwise the method
            // returns without writing.
            if (!stopAds) return;
            SharedPreferences.Editor e = paymentPrefs.edit();
            e.putBoolean("stop_add", false);
            e.apply();
        } else if (pendingAction == 1) {
            if (!proUnlocked) return;
            SharedPreferences.Editor e = unlockPrefs.edit();
            e.putBoolean("pro", false);
            e.apply();
        } else if (pendingAction == 3) {
            // dietitianPrefs and dietChartPrefs both open "diet_prefs", so this writes to the same
            // file that branch 4 clears.
            SharedPreferences.Editor e = dietitianPrefs.edit();
            e.putString("dietitian", dietitianCode);
            e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            e.apply();
            // Reads back the values just applied so the fields match the stored entries.
            dietitianCode = dietitianPrefs.getString("dietitian", " ");
            infoText = dietitianPrefs.getString("info", " ");
        } else if (pendingAction == 4) {
            SharedPreferences.Editor e = dietChartPrefs.edit();
            e.putString("diet.chart", "");
            e.putString("info1", "");
            e.apply();
            // Both entries were just set to empty, so the fields become empty strings.
            dietitianCode = dietChartPrefs.getString("diet.chart", "");
            infoText = dietChartPrefs.getString("info1", "");
        }
    }

    private void buyDietitianSku(List list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void buyUnlockSku(List list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests details for four in-app SKU ids; the list's order is whatever the billing library
     * returns, and bindPurchaseButtons indexes into it directly.
     */
    public void queryProductDetails() {
        List skus = new ArrayList();
        skus.add("dietitian.consultation");
        skus.add("diet.chart");
        skus.add("stop.ads");
        skus.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skus).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (r, d) -> bindPurchaseButtons(r, d));
    }

    /**
     * Builds a non-cancelable exit dialog, so only its three controls close it. show() comes
     * before setContentView because AlertDialog installs its own content when first shown, which
     * would replace a layout set earlier. A missing view throws NullPointerException, which is
     * caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_exit);
            dialog.setCancelable(false);

            Button dialogRateBtn = dialog.findViewById(R.id.btnRateNow);
            Button dialogCloseBtn = dialog.findViewById(R.id.btnYes);
            Button dialogBackBtn = dialog.findViewById(R.id.btnNo);

            LinearLayout adContainer = dialog.findViewById(R.id.layoutRate);
            adContainer.setOnClickListener(v -> rateAppFromDialog(dialog, v));
            dialogRateBtn.setOnClickListener(v -> rateAppFromDialogAlt(dialog, v));
            dialogCloseBtn.setOnClickListener(v -> confirmExit(dialog, v));
            dialogBackBtn.setOnClickListener(v -> cancelExit(dialog, v));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the Play review library for a ReviewInfo asynchronously; handleConsentResult continues
     * the flow on completion.
     */
    public void requestConsentInfo(){
        ReviewManager reviewManager = ReviewManagerFactory.create(Activityhr5.this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(t -> handleConsentResult(reviewManager, t));
    }

    /**
     * Handles billing codes 0 (OK), 1 (user canceled) and 7 (item already owned). For OK it
     * applies the pendingAction update, restarts the screen so onCreate re-reads the preferences,
     * then consumes each purchase. For already owned it applies the same update without restarting
     * or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor e = paymentPrefs.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor e = unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor e = dietitianPrefs.edit();
                e.putString("dietitian", dietitianCode);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitianCode = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitianCode = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish followed by startActivity(getIntent()) replaces this instance with a fresh
            // one; the consume calls below still run on this instance's billing client.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase p : purchases) acknowledgePurchase(p);
            }
        } else if (result.getResponseCode() == 1) {
            // Cancellation only logs; no preference changes.
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            // Already-owned results repeat the pendingAction updates so the stored state matches
            // the owned item.
            if (pendingAction == 2) {
                if (!stopAds) return;
                SharedPreferences.Editor e = paymentPrefs.edit();
                e.putBoolean("stop_add", false);
                e.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) return;
                SharedPreferences.Editor e = unlockPrefs.edit();
                e.putBoolean("pro", false);
                e.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor e = dietitianPrefs.edit();
                e.putString("dietitian", dietitianCode);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitianCode = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitianCode = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Clears the adHelper instance; called twice during onCreate and again on each back press.
     */
    public void initAds() {
        MemoryCache adHelperResume = adHelper;
        adHelperResume.clear();
    }

    /**
     * Consumes only purchases in state 1 (purchased); pending ones are skipped. Consuming lets the
     * same in-app item be bought again, and onPurchaseConsumed then reruns the preference update.
     */
    void acknowledgePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (r, t) -> onPurchaseConsumed(r, t);
            billingClient.consumeAsync(params, listener);
        }
    }

    /**
     * Clears adHelper, then branches on stage: 3 shows the exit dialog, any other value shows the
     * interstitial or finishes.
     */
    @Override
    public void onBackPressed() {
        MemoryCache adHelperResume = adHelper;
        adHelperResume.clear();
        if (stage == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acitivity_hr5);
        appTitle = getResources().getString(R.string.health_recipe_2_name);

        // load saved prefs
        dietitianPrefs = getSharedPreferences("diet_prefs", 0);
        // Overwritten at 466, since both preference fields open the same "diet_prefs" file.
        dietitianCode = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("diet_prefs", 0);
        // These reads take effect: dietitianCode and infoText hold the "diet.chart" and "info1"
        // entries, or empty strings when absent.
        dietitianCode = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        mainPrefs = getSharedPreferences("My Pref", 0);
        // Both values default to 0, so on a first run back skips the dialog and the rating
        // controls request a review.
        stage = mainPrefs.getInt("key", 0);
        purchaseState = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        // Defaults to true when no purchase has written the flag, so ads load on a first run.
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Billing callbacks arrive on the main thread after onCreate returns, when the button
        // fields below are already assigned.
        startBillingConnection();

        System.gc();
        Runtime gC = Runtime.getRuntime();
        gC.gc();
        initAds();

        headerImage = (ImageView) findViewById(R.id.imgBgImage);
        headerImage.setImageResource(R.drawable.heath_recipe_2);

        ImageView btnBack = (ImageView) findViewById(R.id.imgBack);
        btnBack.setOnClickListener(v -> onBackClicked(v));

        Button btnContact = (Button) findViewById(R.id.btnContactUs);
        btnContact.setOnClickListener(v -> openContactUs(v));

        System.gc();
        Runtime gC2 = Runtime.getRuntime();
        gC2.gc();
        initAds();

        dietitianButton = (Button) findViewById(R.id.btnConsultDotitian);
        chartButton = (Button) findViewById(R.id.btnAutoDietChart);
        consultButton = (Button) findViewById(R.id.btnAddSoftFood);
        proButton = (Button) findViewById(R.id.btnGoPro);

        // These first listeners only set pendingAction; they stay until SKU details arrive and
        // bindPurchaseButtons replaces them.
        chartButton.setOnClickListener(v -> selectChartMode(v));
        dietitianButton.setOnClickListener(v -> selectDietitianMode(v));
        consultButton.setOnClickListener(v -> selectDietitianOption(v));

        appTitle = getResources().getString(R.string.health_recipe_2_name);

        dietitianLink = (TextView) findViewById(R.id.txtRateApp);
        dietitianLink.setOnClickListener(v -> openFirstScreen(v));

        chartLink = (TextView) findViewById(R.id.txtEmail);
        chartLink.setOnClickListener(v -> openSecondScreen(v));

        // Both navigation links are hidden, so their handlers run only if something makes them
        // visible again.
        dietitianLink.setVisibility(View.GONE);
        chartLink.setVisibility(View.GONE);

        // The ad containers start hidden; the banner listener shows only the top one once an ad
        // loads.
        adLayoutTop = (LinearLayout) findViewById(R.id.rlTopAdd);
        adLayoutTop.setVisibility(View.GONE);

        adLayoutBottom = (LinearLayout) findViewById(R.id.rlBottomAdd);
        adLayoutBottom.setVisibility(View.GONE);

        proButton.setOnClickListener(v -> openProPage(v));

        if (stopAds) {
            loadInterstitialAd();
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty space.
            adView = (AdView) findViewById(R.id.bannerAdView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout adBottom = (LinearLayout) findViewById(R.id.adLayout);
            nativeAdFrame = (FrameLayout) findViewById(R.id.nativAd);
            NativeAdLoader.load(this, nativeAdFrame, adBottom);
        }
    }

    /**
     * adView is set only when stopAds was true, hence the null check before destroy.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the header drawable runs after super.onDestroy and drops the image reference
        // from the view.
        headerImage.setImageResource(0);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
}
