/*
 * Runs a weight-gain screen that shows four tip images, shows ads while the stored "stop_add" flag
 * is true, and sells in-app products through Play Billing. onCreate reads the saved flags, starts
 * the billing connection and gives the buy buttons placeholder listeners that only record a
 * pendingAction code. When billing connects, loadSkuDetails queries four products and
 * setupBuyButtons swaps those listeners for ones that launch purchase flows. onPurchasesUpdated
 * and onConsumeFinished then write preferences chosen by pendingAction. Back navigation shows
 * either an exit dialog or an interstitial before finishing, and the dialog can start an in-app
 * review flow whose outcome is stored as paymentState.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activitywg7 extends Activity implements PurchasesUpdatedListener {

    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    ImageView icon4;

    FrameLayout nativeAdFrame;
    private AdView adView;
    Button dietitianButton;
    Button dietChartButton;
    Button proButton;
    Button proWeightGainButton;
    SharedPreferences myPrefs;
    /**
     * Saved under "key" in "My Pref". Only the value 3 makes back show the exit dialog; the exit,
     * rate and more buttons save 4 and cancel saves 0.
     */
    int exitMode;
    /**
     * Saved under "key1" in "My Pref". It is 3 after a successful review flow and 0 otherwise;
     * while it is 0, the rate and more buttons start the review flow instead of opening the store
     * page.
     */
    int paymentState;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    int adsDelay;
    /**
     * Read from "payment"/"stop_add" with a default of true. While it is true, onCreate loads the
     * banner, interstitial and native ads; the purchase handlers write false only when
     * pendingAction is 2.
     */
    Boolean stopAdsEnabled;
    /**
     * Read from "unlock"/"pro" with a default of true; the purchase handlers write false only when
     * pendingAction is 1.
     */
    Boolean proEnabled;
    TextView bottomLink;
    LinearLayout promoContainer;
    LinearLayout bottomPromoContainer;
    String appName;
    TextView topLink;
    /**
     * Opened with ACTION_VIEW by the rate and more buttons once paymentState is nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    /**
     * Cleared in onCreate and on each back press through releaseAdHelper.
     */
    MemoryCache adHelper = new MemoryCache();
    InterstitialAd interstitialAd;


    SharedPreferences dietitianPrefs;
    String dietitianText;
    String infoText;
    SharedPreferences dietChartPrefs;
    BillingClient billingClient;
    /**
     * Chooses which preferences the purchase and consume handlers write: 1 the pro flag, 2 the
     * stop-ads flag, 3 the dietitian entries, 4 the diet chart entries. At 0, the default, nothing
     * is written.
     */
    int pendingAction = 0;


    private void onBackClicked(View v) {
        onBackPressed();

    }

    private void openSupport(View v) {

        Intent intent1 = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent1);

    }

    /**
     * Placeholder click action. setupBuyButtons replaces it once product details load, so the code
     * is only recorded for taps made before then.
     */
    private void setDietChartPlan(View v) {

        pendingAction = 4;

    }

    private void setDietitianPlan(View v) {

        pendingAction = 3;

    }

    /**
     * Records the same code as the dietitian button, so a purchase that follows writes the
     * dietitian entries.
     */
    private void setPauseAdsPlan(View v) {

        pendingAction = 3;
    }

    /**
     * finish() removes this screen, so back from the next screen does not return here.
     */
    private void openActivitywg5(View v) {

        Intent intent = new Intent(this, Activitywg5.class);
        startActivity(intent);
        finish();
    }

    private void openDietTips(View v) {

        Intent intent = new Intent(this, Diet_tips_to_gain_weight.class);
        startActivity(intent);
        finish();
    }

    private void openProWeightGain(View v) {

        Intent intent = new Intent(this, ProWeightGain.class);
        startActivity(intent);

    }

    /**
     * Saves exitMode 4, so later runs never show the dialog again, because onBackPressed only
     * shows it for 3. apply() writes asynchronously, which is why it can run after finish().
     */
    private void onExitDialogExitClicked(AlertDialog alert, View v) {

        alert.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Saves 0 and closes the screen as well. A later back press then goes straight to the
     * interstitial path, the same as with 4.
     */
    private void onExitDialogCancelClicked(AlertDialog alert, View v) {

        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        alert.dismiss();
    }

    /**
     * With paymentState 0, the dialog closes and the review flow starts; its completion handler
     * finishes the screen later. Otherwise the screen exits like the exit button and opens the
     * store page.
     */
    private void onExitDialogRateClicked(AlertDialog alert, View v) {

        if (paymentState == 0) {
            checkPaymentState();
            alert.dismiss();
        } else {
            alert.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Same logic as the rate button: first the review flow, then the store page once paymentState
     * is set.
     */
    private void onExitDialogMoreClicked(AlertDialog alert, View v) {

        if (paymentState == 0) {
            checkPaymentState();
            alert.dismiss();
        } else {
            alert.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Completion of launchReviewFlow. A successful task stores 3 and any failure stores 0 under
     * "key1", and the activity finishes either way.
     */
    private void onPaymentCheckResult(final Task task) {

        if (task.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        finish();
    }

    /**
     * First step of the review flow. On success, the ReviewInfo it returns is launched; on
     * failure, paymentState is reset in memory only, without being saved or finishing the
     * activity.
     */
    private void onConsentInfoLoaded(final ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onPaymentCheckResult);
        } else {
            paymentState = 0;
        }
    }

    /**
     * Loads one interstitial into the field. Both dismissal and a failed show finish the activity,
     * so showing the ad is the last step of leaving. The reference is cleared because a shown
     * interstitial can't be reused.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Activitywg7.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        Activitywg7.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activitywg7.this.interstitialAd = null;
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
     * setListener(this) routes purchase results to onPurchasesUpdated. enablePendingPurchases is
     * called before build on this builder.
     */
    private void startBillingConnection() {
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
     * Finishes at once when no ad is held: it has not loaded yet, it failed, or it was never
     * requested because stopAdsEnabled was false.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activitywg7.this);
        } else {
            finish();
        }
    }

    /**
     * Runs after a consumed purchase and repeats the preference writes of onPurchasesUpdated for
     * the current pendingAction; a non-OK result writes nothing. The 2 and 1 branches return early
     * when their flag is already false, so the flag is written only once.
     */
    private void onConsumeFinished(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            String info;
            if (pendingAction == 2) {
                if (!stopAdsEnabled) return;
                SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                paymentEditor.putBoolean("stop_add", false);
                paymentEditor.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                editor1.putString("dietitian", dietitianText);
                editor1.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
                infoText = info;
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");
                infoText = info;
            } else if (pendingAction == 1) {
                if (!proEnabled) return;
                SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                unlockEditor.putBoolean("pro", false);
                unlockEditor.apply();
            }
        }
    }

    /**
     * Launches the purchase flow for entry 0 of the returned list. An empty list throws inside the
     * try block, and the exception is only printed.
     */
    private void buyFirstSku(List<SkuDetails> skus, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skus.get(0))
                    .build();
            BillingResult result = billingClient.launchBillingFlow(Activitywg7.this, flowParams);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses entry 1, so a list with fewer than two products throws and the exception is printed.
     */
    private void buySecondSku(List<SkuDetails> skus, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skus.get(1))
                    .build();
            BillingResult result = billingClient.launchBillingFlow(Activitywg7.this, flowParams);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses entry 1, so the pause-ads button and the dietitian button open the same product.
     */
    private void buyAltSku(List<SkuDetails> skus, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skus.get(1))
                    .build();
            BillingResult result = billingClient.launchBillingFlow(Activitywg7.this, flowParams);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are installed only for an OK response with a non-null list. Setting a listener
     * replaces the placeholder, so after this the buttons no longer change pendingAction.
     */
    private void setupBuyButtons(BillingResult response, List<SkuDetails> skus) {
        if (response.getResponseCode() == BillingClient.BillingResponseCode.OK && skus != null) {
            dietitianButton.setOnClickListener((v) -> buySecondSku(skus, v));
            proButton.setOnClickListener((v) -> buyAltSku(skus, v));
            dietChartButton.setOnClickListener((v) -> buyFirstSku(skus, v));
        }
    }

    /**
     * Queries four consumable ("inapp") product ids in one asynchronous call; setupBuyButtons
     * receives the result.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder skuParams = SkuDetailsParams.newBuilder();
        skuParams.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(skuParams.build(), this::setupBuyButtons);
    }

    /**
     * The custom layout is set after show(), so the alert's own layout, installed when the dialog
     * is created, does not replace it. Because the dialog can't be cancelled, one of the four
     * buttons must close it. If a view id is missing, the failure is caught and printed, and the
     * back press does nothing more.
     */
    public void showExitDialog() {

        try {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.show();
            alert.setContentView(R.layout.layout_exit_dialog1);
            alert.setCancelable(false);
            LinearLayout exitMore = alert.findViewById(R.id.exit_more);
            Button exitRate = alert.findViewById(R.id.exit_rate);
            Button exitExit = alert.findViewById(R.id.exit_exit);
            Button exitCancel = alert.findViewById(R.id.exit_cancel);

            exitMore.setOnClickListener((v) -> onExitDialogMoreClicked(alert, v));

            exitRate.setOnClickListener((v) -> onExitDialogRateClicked(alert, v));

            exitExit.setOnClickListener((v) -> onExitDialogExitClicked(alert, v));

            exitCancel.setOnClickListener((v) -> onExitDialogCancelClicked(alert, v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the two-step review flow. onConsentInfoLoaded receives the request result and
     * onPaymentCheckResult receives the launch result.
     */
    public void checkPaymentState() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> onConsentInfoLoaded(reviewManager, task));
    }

    /**
     * Entry point for every purchase result, through setListener(this) in startBillingConnection.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On success, the preferences for pendingAction are written first. The activity then
        // relaunches itself with its own intent, so onCreate reads the new flags again. Only after
        // that is each purchase passed to handlePurchase to be consumed.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                // Unlike the other two branches, this check does not return, so the restart and
                // consumption still run when the flag is already false.
                if (stopAdsEnabled) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                editor1.putString("dietitian", dietitianText);
                editor1.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            } else if (pendingAction == 1) {
                if (proEnabled) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            }

            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (!stopAdsEnabled) return;
                SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                paymentEditor.putBoolean("stop_add", false);
                paymentEditor.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                editor1.putString("dietitian", dietitianText);
                editor1.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            } else if (pendingAction == 1) {
                if (!proEnabled) return;
                SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                unlockEditor.putBoolean("pro", false);
                unlockEditor.apply();
            }
        }
    }

    /**
     * Clears the shared MemoryCache instance; onCreate and onBackPressed call it.
     */
    public void releaseAdHelper() {
        adHelper.clear();
    }

    /**
     * Only purchases in the PURCHASED state are consumed, so pending ones are skipped. Consuming
     * one lets the same product be bought again, and its result goes to onConsumeFinished.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onConsumeFinished(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * The cache is cleared before deciding: exitMode 3 opens the exit dialog; any other value
     * shows the interstitial, or finishes when none is loaded.
     */
    @Override
    public void onBackPressed() {

        releaseAdHelper();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Restores saved state and wires the views. The preferences are read before
     * startBillingConnection and before the ad check, because the purchase callbacks and the ad
     * branch use those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitywg7);
        System.gc();
        Runtime.getRuntime().gc();

        releaseAdHelper();

        appName = getResources().getString(R.string.appname);

        // Both preference handles point to "sample_user". The second pair of reads overwrites
        // dietitianText and infoText with the diet chart values.
        dietitianPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian","");
        infoText = dietitianPrefs.getString("info","");
        dietChartPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart","");
        infoText = dietChartPrefs.getString("info1","");


        // Defaults on first run: exitMode 0, paymentState 0, ads delay 1, stop_add true and pro
        // true, so a fresh install shows ads.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode = myPrefs.getInt("key", 0);
        paymentState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proEnabled = unlockPrefs.getBoolean("pro", true);

        startBillingConnection();

        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);
        icon4 = findViewById(R.id.icon4);

        icon1.setImageResource(R.drawable.eat_rich_food_calories);
        icon2.setImageResource(R.drawable.eat_nuts_smart_snack);
        icon3.setImageResource(R.drawable.limit_sleep_to_gain_weight);
        icon4.setImageResource(R.drawable.diet_tips_to_gain_weight);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();

        ImageView headerBack = findViewById(R.id.header_back);
        headerBack.setOnClickListener(this::onBackClicked);

        Button supportButton = findViewById(R.id.payment_support);
        supportButton.setOnClickListener(this::openSupport);

        dietitianButton = findViewById(R.id.dietitian);
        dietChartButton = findViewById(R.id.dietchart);
        proButton = findViewById(R.id.pause_ads);
        proWeightGainButton = findViewById(R.id.weight_gain_plan);

        // Placeholder listeners that only record pendingAction until setupBuyButtons replaces
        // them.
        dietChartButton.setOnClickListener(this::setDietChartPlan);
        dietitianButton.setOnClickListener(this::setDietitianPlan);
        proButton.setOnClickListener(this::setPauseAdsPlan);

        appName = getResources().getString(R.string.appname);

        topLink = findViewById(R.id.w_gain_activity1);
        topLink.setOnClickListener(this::openActivitywg5);

        bottomLink = findViewById(R.id.w_gain_tips);
        bottomLink.setOnClickListener(this::openDietTips);
        // Both links start hidden. promoContainer appears only when the banner loads, and
        // bottomPromoContainer stays hidden in this code.
        topLink.setVisibility(View.GONE);
        bottomLink.setVisibility(View.GONE);

        promoContainer = findViewById(R.id.parent_container);
        promoContainer.setVisibility(View.GONE);

        bottomPromoContainer = findViewById(R.id.parent_promo_container);
        bottomPromoContainer.setVisibility(View.GONE);

        proWeightGainButton.setOnClickListener(this::openProWeightGain);

        // All ad loading depends on the stop-ads flag. When it is false, adView stays null and
        // interstitialAd is never set, so back just finishes.
        if (stopAdsEnabled) {
            loadInterstitialAd();

            adView = findViewById(R.id.adMob1);
            // The banner stays hidden until onAdLoaded shows it together with its container.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    promoContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAd = findViewById(R.id.admob_native);
            nativeAdFrame = findViewById(R.id.native_ad_placeholder);
            NativeAdLoader.load(this, nativeAdFrame, nativeAd);
        }
    }

    /**
     * adView is only created when ads are enabled, hence the null check. The four image resources
     * are then cleared after super.onDestroy().
     */
    @Override
    protected void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        // for Releasing Memory
        icon1.setImageResource(0);
        icon2.setImageResource(0);
        icon3.setImageResource(0);
        icon4.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
