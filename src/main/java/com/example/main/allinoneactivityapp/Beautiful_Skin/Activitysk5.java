/*
 * Shows a page of skin-care images with banner, native and interstitial ads, and sells in-app
 * products through the Play Billing library. onCreate reads several SharedPreferences files and
 * connects billing. Once product details arrive, four buttons switch from recording a
 * pendingAction to launching a purchase. The purchase callbacks use pendingAction to pick which
 * preference entry to write, and on success they restart the activity so onCreate rereads it. Back
 * navigation shows an exit/rating dialog when the stored "key" equals 3; otherwise it shows a
 * loaded interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.example.main.allinoneactivityapp.MemoryCache;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

/**
 * Implements PurchasesUpdatedListener so the billing client built in connectBilling reports
 * purchase results to onPurchasesUpdated.
 */
public class Activitysk5 extends Activity implements PurchasesUpdatedListener {

    /**
     * Values for pendingAction; each case in the purchase callbacks' switches writes a different
     * preference entry.
     */
    private static final int ACTION_BUY_PRO = 1;
    private static final int ACTION_STOP_ADS = 2;
    private static final int ACTION_DIETITIAN = 3;
    private static final int ACTION_DIET_CHART = 4;

    /**
     * Set by button clicks before product details load; 0 matches no switch case, so a purchase
     * result then writes no preference.
     */
    int pendingAction = 0;

    /**
     * Both fields are opened on the same demo_user file, so an edit through either is visible
     * through the other.
     */
    SharedPreferences dietitianPrefs, dietChartPrefs;
    /**
     * Shared by the dietitian and diet-chart cases: onCreate loads them from dietitian/info and
     * then overwrites them from diet.chart/info1.
     */
    String dietitianValue, infoText;

    String storeUrl =
            "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    com.android.billingclient.api.BillingClient billingClient;
    Button stopAdsButton,dietChartButton,consultButton;
    Button dietChartButtonAlt;
    /**
     * Both flags are read with a default of true; the purchase callbacks store false for each one,
     * and only while the in-memory value is still true.
     */
    Boolean adsStopped, proUnlocked;
    SharedPreferences paymentPrefs, unlockPrefs;
    InterstitialAd interstitialAd;

    TextView tipsTextView,activity6TextView;
    ImageView skinImage1,skinImage2,skinImage3,skinImage4,skinImage5,skinImage6,skinImage7,skinImage8,skinImage9,skinImage10,skinImage11,skinImage12,skinImage13;

    SharedPreferences myPrefs, delayPrefs;
    /**
     * Mirrors "key" in the My Pref file: 3 makes back show the exit dialog, and the dialog's
     * buttons store 4 or 0, which stops it appearing on later visits.
     */
    int storedState;
    /**
     * Mirrors "key1": 0 makes the rating buttons start the in-app review flow, while any other
     * value sends the user to the store page.
     */
    int paymentState;
    /**
     * Defaults to 1 when the delay file holds no ads entry.
     */
    int adDelay;
    MemoryCache adLoaderHelper = new MemoryCache();
    String text;
    private AdView adView;
    FrameLayout nativeAdFrame;
    LinearLayout adContainer,extraLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitysk5);
        System.gc();
        Runtime.getRuntime().gc();
        adLoaderHelper.clear();
        // -------- resources/text --------
        text = getResources().getString(R.string.s1);

        // ---------- Back/Support ----------
        (findViewById(R.id.back5))
                .setOnClickListener(this::onBackClick);

        (findViewById(R.id.btcu3))
                .setOnClickListener(this::openSupport);

        // ---------- First set of skin images ----------
        skinImage1 = findViewById(R.id.sk51);
        skinImage2 = findViewById(R.id.sk52);
        skinImage3 = findViewById(R.id.sk53);
        skinImage4 = findViewById(R.id.sk54);
        skinImage5 = findViewById(R.id.sk55);
        skinImage6 = findViewById(R.id.sk56);
        skinImage7 = findViewById(R.id.sk57);
        skinImage8 = findViewById(R.id.sk58);

        // The decoded drawables stay attached to these views until onDestroy sets each resource
        // back to 0.
        skinImage1.setImageResource(R.drawable.s5_1);
        skinImage2.setImageResource(R.drawable.s5_2);
        skinImage3.setImageResource(R.drawable.s5_3);
        skinImage4.setImageResource(R.drawable.s5_4);
        skinImage5.setImageResource(R.drawable.s5_5);
        skinImage6.setImageResource(R.drawable.s5_6);
        skinImage7.setImageResource(R.drawable.s5_7);
        skinImage8.setImageResource(R.drawable.s5_8);

        // ---------- Second set of skin images ----------
        skinImage9 = findViewById(R.id.sk510);
        skinImage10 = findViewById(R.id.sk511);
        skinImage11 = findViewById(R.id.sk512);
        skinImage12 = findViewById(R.id.sk513);
        skinImage13 = findViewById(R.id.sk514);

        skinImage9.setImageResource(R.drawable.best2_1);
        skinImage10.setImageResource(R.drawable.best2_2);
        skinImage11.setImageResource(R.drawable.best2_3);
        skinImage12.setImageResource(R.drawable.best2_4);
        skinImage13.setImageResource(R.drawable.best2_5);

        System.gc();
        Runtime.getRuntime().gc();
        adLoaderHelper.clear();

        dietitianPrefs = getSharedPreferences("demo_user", Context.MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Same file as dietitianPrefs; these reads replace the dietitian/info values just loaded,
        // so only the diet.chart/info1 entries stay in the fields.
        dietChartPrefs = getSharedPreferences("demo_user", Context.MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        // My prefs
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Missing entries read as 0, so a fresh install gets no exit dialog on back, and the
        // rating buttons would start the review flow.
        storedState = myPrefs.getInt("key", 0);
        paymentState = myPrefs.getInt("key1", 0);

        // Delay prefs
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        // Payment / unlock prefs
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // With the default of true a fresh install loads ads below; after a stop-ads purchase
        // stores false, ads are skipped from the next onCreate on.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Billing
        connectBilling();

        // Until queryProducts succeeds these buttons only set pendingAction: buy_p2 and buy_p4
        // choose the dietitian action, buy_p3 and buy_p5 the diet-chart action.
        dietChartButtonAlt = findViewById(R.id.buy_p2);
        stopAdsButton = findViewById(R.id.buy_p3);
        dietChartButton = findViewById(R.id.buy_p4);
        consultButton = findViewById(R.id.buy_p5);

        stopAdsButton.setOnClickListener(this::selectChartMode);
        dietChartButtonAlt.setOnClickListener(this::selectDietitianMode);
        dietChartButton.setOnClickListener(this::selectDietitianModeAlt);

        tipsTextView = findViewById(R.id.donorTextView);
        tipsTextView.setOnClickListener(this::openSensitiveSkinTips);

        activity6TextView = findViewById(R.id.cancerSupportTextView4);
        activity6TextView.setOnClickListener(this::openActivity6);

        // Nothing in this class makes these two links visible again, so their click handlers are
        // reached only if the layout shows them some other way.
        tipsTextView.setVisibility(View.GONE);
        activity6TextView.setVisibility(View.GONE);

        text = getResources().getString(R.string.s1);

        // Ads containers
        adContainer = findViewById(R.id.adContainer1);
        // Stays hidden until the banner's onAdLoaded shows it, so a banner that never loads leaves
        // no empty space.
        adContainer.setVisibility(View.GONE);

        extraLayout = findViewById(R.id.extraLayout);
        extraLayout.setVisibility(View.GONE);

        consultButton.setOnClickListener(this::selectChartModeAlt);

        // AdMob
        if (adsStopped) {
            loadInterstitialAd(); // Initial interstitial
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adMobRequest =
                    new AdRequest.Builder().build();

            adView.loadAd(adMobRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdContainer = findViewById(R.id.adContainer1123);

            nativeAdFrame = findViewById(R.id.native_ad_frame);

            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }
    }

    /**
     * Sends the on-screen back control through the same exit logic as the system back key.
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Only records the choice; once bindPurchaseButtons has run, this listener is replaced and the
     * click launches a purchase instead.
     */
    private void selectChartMode(View v) {
        pendingAction = ACTION_DIET_CHART;
    }

    private void selectDietitianMode(View v) {
        pendingAction = ACTION_DIETITIAN;
    }

    private void selectDietitianModeAlt(View v) {
        pendingAction = ACTION_DIETITIAN;
    }

    /**
     * Calling finish after startActivity keeps this screen off the back stack, so Back from the
     * tips screen does not return here.
     */
    private void openSensitiveSkinTips(View v) {
        startActivity(new Intent(Activitysk5.this, Tips_for_sensitive_skin.class));
        finish();
    }

    private void openActivity6(View v) {
        startActivity(new Intent(Activitysk5.this, Activitysk6.class));
        finish();
    }

    /**
     * Bound to buy_p5 until product details arrive; it records the same action as selectChartMode
     * does for buy_p3.
     */
    private void selectChartModeAlt(View v) {
        pendingAction = ACTION_DIET_CHART;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stores 4 under key; since only 3 shows the dialog, later visits take the interstitial path
     * on back. finish only schedules the close, so the write still runs.
     */
    private void onExitConfirm(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();

        storedState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", storedState);
        editor.apply();
    }

    /**
     * Stores 0 under key, which also keeps the dialog from showing on later visits; the dialog is
     * dismissed last, after the write has been queued.
     */
    private void onLeaveClick(AlertDialog dialog, View v) {
        finish();
        storedState = 0;

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", storedState);
        editor.apply();

        dialog.dismiss();
    }

    private void onRateClick(AlertDialog dialog, View v) {
        // No review recorded yet => start the in-app review flow
        if (paymentState == 0) {
            initPaymentFlow();
            dialog.dismiss();
        } else {
            // Otherwise => go to Play Store
            dialog.dismiss();
            finish();

            // Storing 4 keeps the dialog from returning; the store listing then opens in whatever
            // app handles ACTION_VIEW for the URL.
            storedState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", storedState);
            editor.apply();

            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same two branches as onRateClick; this one is bound to the yes button, and onRateClick to
     * the dialog's root layout.
     */
    private void onRateClickAlt(AlertDialog dialog, View v) {
        if (paymentState == 0) {
            initPaymentFlow();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();

            storedState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", storedState);
            editor.apply();

            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * enablePendingPurchases lets purchases arrive in the PENDING state, which acknowledgePurchase
     * then skips; setListener(this) routes results to onPurchasesUpdated.
     */
    private void connectBilling() {
        billingClient = com.android.billingclient.api.BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Product details are requested only after a successful setup; for any other code
                // the buttons keep their pendingAction listeners.
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            // No reconnect is attempted here; a new connection is made only when onCreate runs
            // again.
            @Override
            public void onBillingServiceDisconnected() {
                // Nothing to do when the connection is lost
            }
        });
    }

    /**
     * Launches the purchase for entry 0 of the queried list, taken by position rather than by
     * product id. A shorter list throws IndexOutOfBoundsException, which the catch logs, and the
     * click then does nothing. The purchase outcome arrives in onPurchasesUpdated, not in the
     * discarded response code.
     */
    private void buyDietitianConsult(List<SkuDetails> list, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(0))
                    .build();

            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as buyDietitianConsult but takes entry 1, so it needs at least two entries in the list.
     */
    private void buyDietChart(List<SkuDetails> list, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(1))
                    .build();

            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Identical to buyDietitianConsult; it is reached from buy_p5 rather than buy_p3.
     */
    private void buyDietitianConsultAlt(List<SkuDetails> list, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(0))
                    .build();

            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Identical to buyDietChart; it is reached from buy_p2 rather than buy_p4.
     */
    private void buyDietChartAlt(List<SkuDetails> list, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(1))
                    .build();

            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks for four in-app product ids in one call; the buy methods use only entries 0 and 1 of
     * whatever list comes back.
     */
    public void queryProducts() {
        List<String> productIds = new ArrayList<>();
        productIds.add("dietitian.consultation");
        productIds.add("diet.chart");
        productIds.add("stop.ads");
        productIds.add("unlock.pro");

        SkuDetailsParams.Builder builder =
                SkuDetailsParams.newBuilder();

        builder.setSkusList(productIds)
                .setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(
                builder.build(),
                (billingResult, skuList) -> bindPurchaseButtons(billingResult, skuList)
        );
    }

    /**
     * Only an OK result with a non-null list replaces the listeners: buy_p2 and buy_p4 then launch
     * entry 1, and buy_p3 and buy_p5 entry 0. From then on clicks no longer change pendingAction,
     * so the purchase callbacks act on the value from the last earlier click, or 0.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
            dietChartButtonAlt.setOnClickListener(v -> buyDietChartAlt(skuDetailsList, v));
            dietChartButton.setOnClickListener(v -> buyDietChart(skuDetailsList, v));
            stopAdsButton.setOnClickListener(v -> buyDietitianConsult(skuDetailsList, v));
            consultButton.setOnClickListener(v -> buyDietitianConsultAlt(skuDetailsList, v));
        }
    }

    // ---------------- In-app review flow ----------------
    public void initPaymentFlow() {
        // Requests a ReviewInfo from the Play review library; the result is handled asynchronously
        // in showConsentForm.
        ReviewManager reviewManager =
                ReviewManagerFactory.create(this);

        Task<ReviewInfo> reviewTask =
                reviewManager.requestReviewFlow();

        reviewTask.addOnCompleteListener(task -> showConsentForm(reviewManager, task));
    }

    /**
     * A failed request only resets paymentState in memory. Nothing is stored and the activity
     * stays open, so the dialog's rating buttons try the review flow again when back shows it
     * next.
     */
    private void showConsentForm(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();

            reviewManager.launchReviewFlow(this, reviewInfo)
                    .addOnCompleteListener(flowTask -> onPurchaseStateLoaded(flowTask));
        } else {
            paymentState = 0;
        }
    }

    /**
     * A successful task means the review flow completed, not that a review was posted. Storing 3
     * under key1 makes later rating clicks open the store page instead, and the activity finishes
     * whatever the outcome.
     */
    private void onPurchaseStateLoaded(Task<?> task) {
        if (task.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();

        finish();
    }

    /**
     * The dialog is shown before setContentView because AlertDialog installs its own content when
     * first shown, which would replace a layout set earlier. Cancelling is disabled, so only the
     * click handlers close it; a missing view id yields null and a NullPointerException, which the
     * catch logs.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            AlertDialog dialog = alertBuilder.create();
            dialog.show();
            dialog.setContentView(R.layout.newlayout_rate2);
            dialog.setCancelable(false);

            Button rateButton = dialog.findViewById(R.id.yes);
            Button rateButton1 = dialog.findViewById(R.id.nee);
            Button leaveButton = dialog.findViewById(R.id.no);
            LinearLayout rateRoot = dialog.findViewById(R.id.rate_root);

            // The root layout and the yes button both lead to rating, nee to confirming the exit,
            // and no to leaving with key reset to 0.
            rateRoot.setOnClickListener(v -> onRateClick(dialog, v));
            rateButton.setOnClickListener(v -> onRateClickAlt(dialog, v));
            rateButton1.setOnClickListener(v -> onExitConfirm(dialog, v));
            leaveButton.setOnClickListener(v -> onLeaveClick(dialog, v));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the interstitial ahead of time so showExitAd can show it on back; until this callback
     * runs, interstitialAd is null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the interstitial
        InterstitialAd.load(
                this,
                getString(R.string.idInter),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Both dismissal and failure to show finish the activity, because
                        // showExitAd does not finish while an ad is shown; the reference is
                        // cleared because an interstitial can be shown only once.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        // adView is null when onCreate skipped ads.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        // Clear the image resources
        skinImage9.setImageResource(0);
        skinImage10.setImageResource(0);
        skinImage11.setImageResource(0);
        skinImage12.setImageResource(0);
        skinImage13.setImageResource(0);
        skinImage1.setImageResource(0);
        skinImage2.setImageResource(0);
        skinImage3.setImageResource(0);
        skinImage4.setImageResource(0);
        skinImage5.setImageResource(0);
        skinImage6.setImageResource(0);
        skinImage7.setImageResource(0);
        skinImage8.setImageResource(0);
    }

    public void releaseAdHelper() {
        adLoaderHelper.clear();
    }

    /**
     * Consumes rather than merely acknowledges a completed purchase, which makes the same in-app
     * product buyable again. Purchases in any state other than PURCHASED are skipped.
     */
    void acknowledgePurchase(com.android.billingclient.api.Purchase purchase) {
        if (purchase.getPurchaseState()
                == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener =
                    (billingResult, outToken) ->
                            handlePurchaseResult(billingResult, outToken);

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Repeats the pendingAction write from onPurchasesUpdated once consumption succeeds, on this
     * instance even though it has already called finish. Each write is idempotent, so applying it
     * twice leaves the same stored values.
     */
    private void handlePurchaseResult(BillingResult billingResult, String consumedPurchaseToken) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            switch (pendingAction) {
                case ACTION_BUY_PRO:
                    // Writes false only while the field loaded in onCreate is still true; the
                    // field itself stays true in memory.
                    if (proUnlocked) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                    }
                    break;

                case ACTION_STOP_ADS:
                    if (adsStopped) {
                        paymentPrefs.edit().putBoolean("stop_add", false).apply();
                    }
                    break;

                case ACTION_DIETITIAN:
                    // Stores dietitianValue under dietitian together with the fixed info text,
                    // then reloads both fields. At this point dietitianValue holds what onCreate
                    // last read from diet.chart, or the value from an earlier reload here.
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianValue);
                    editor.putString(
                            "info",
                            "you need to email this order number to our support team." +
                                    "Please press following Button to send us your order number :-"
                    );
                    editor.apply();

                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;

                case ACTION_DIET_CHART:
                    // Sets both diet-chart entries to empty strings and mirrors them into the
                    // shared fields.
                    SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");
                    editor1.apply();

                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;
            }
        }
    }

    /**
     * Reached after launchBillingFlow completes. On OK it applies the pendingAction write,
     * restarts this activity with its own intent so onCreate rereads the flags, and then consumes
     * each purchase; finish only schedules the close, so the loop still runs. USER_CANCELED only
     * logs, ITEM_ALREADY_OWNED applies the write without a restart or consume, and any other code
     * changes nothing.
     */
    @Override
    public void onPurchasesUpdated(
            BillingResult billingResult,
            List<com.android.billingclient.api.Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            switch (pendingAction) {
                case ACTION_BUY_PRO:
                    if (proUnlocked) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                    }
                    break;

                case ACTION_STOP_ADS:
                    if (adsStopped) {
                        paymentPrefs.edit().putBoolean("stop_add", false).apply();
                    }
                    break;

                case ACTION_DIETITIAN:
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianValue);
                    editor.putString(
                            "info",
                            "you need to email this order number to our support team." +
                                    "Please press following Button to send us your order number :-"
                    );
                    editor.apply();

                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;

                case ACTION_DIET_CHART:
                    SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");
                    editor1.apply();

                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;
            }

            finish();
            startActivity(getIntent());
            // A null purchase list skips consumption, so handlePurchaseResult is not reached.
            if (purchases != null) {
                for (com.android.billingclient.api.Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            // User canceled payment
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An owned item counts as bought for the local flags, but it is not consumed or
            // restarted here, so it stays owned and the screen keeps its current state.
            switch (pendingAction) {
                case ACTION_BUY_PRO:
                    if (proUnlocked) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                    }
                    break;

                case ACTION_STOP_ADS:
                    if (adsStopped) {
                        paymentPrefs.edit().putBoolean("stop_add", false).apply();
                    }
                    break;

                case ACTION_DIETITIAN:
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianValue);
                    editor.putString(
                            "info",
                            "you need to email this order number to our support team." +
                                    "Please press following Button to send us your order number :-"
                    );
                    editor.apply();

                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;

                case ACTION_DIET_CHART:
                    SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");
                    editor1.apply();

                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;
            }
        }
    }

    /**
     * With no loaded interstitial, which is the case whenever onCreate skipped ads, back closes
     * the screen at once. Otherwise closing waits for the ad's dismissal or show-failure callback
     * set in loadInterstitialAd.
     */
    private void showExitAd() {
        if (interstitialAd != null) {
            interstitialAd.show(Activitysk5.this);
        } else {
            finish();
        }
    }

    /**
     * Only a storedState of 3, read from key in onCreate, leads to the exit dialog; 0, 4 or any
     * other value takes the interstitial path.
     */
    @Override
    public void onBackPressed() {
        adLoaderHelper.clear();

        if (storedState == 3) {
            showExitDialog();
        } else {
            showExitAd();
        }
    }
}
