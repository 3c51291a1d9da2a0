/*
 * A screen that sells in-app products and shows ads unless a stored flag has turned them off. When
 * billing setup succeeds, the screen asks Play Billing for four one-time products. It then rebinds
 * three buttons so that each starts a purchase flow. Purchase results are routed through the
 * shared pendingAction field, which decides which preferences get written before purchases are
 * consumed and the screen restarts. Back navigation either shows a custom exit dialog or an
 * interstitial ad, based on a stored exit mode, and the dialog can start the in-app review flow
 * and record its outcome.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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
import com.example.main.allinoneactivityapp.ProFeatures;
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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the billing client's PurchasesUpdatedListener in startBillingConnection, so
 * onPurchasesUpdated receives the result of every purchase flow launched from this screen.
 */
public class Activity11 extends Activity implements PurchasesUpdatedListener {
    // pendingAction:
    // 0-none,
    // 1-pro,
    // 2-stop add,
    // 3-dietitian consultation,
    // 4-diet chart

    private AdView adView;
    /**
     * Holds the loaded interstitial only between onAdLoaded and its dismissal or failed show.
     * While it is null, onBackPressed finishes directly instead of showing an ad.
     */
    InterstitialAd interstitialAd;
    MemoryCache helper = new MemoryCache();

    /**
     * Called twice during onCreate and again on each back press, so the cache is emptied whenever
     * this screen opens or is left.
     */
    public void initHelper() {
        helper.clear();
    }

    BillingClient billingClient;

    /**
     * Read from the "delay" preferences with a default of 1, and not used elsewhere on this
     * screen.
     */
    int adDelay;
    SharedPreferences myPrefs;
    String dietitianValue;
    String infoText;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    int proStatus;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Defaults to true, so on a fresh install ads load and the "stop_add" purchase branches can
     * still flip it. Once "stop_add" is stored as false, onCreate skips all ad loading.
     */
    Boolean adsStopped;
    /**
     * Same pattern as adsStopped: true by default, and written as false under the "unlock"
     * preferences when pendingAction is 1 and a purchase result arrives.
     */
    Boolean proUnlocked;
    /**
     * Stored under "My Pref"/"key". A value of 3 makes back show the exit dialog. The dialog then
     * stores 4 (exit or store link) or 0 (no), which sends later back presses down the
     * interstitial path.
     */
    int exitMode;
    Button adsButton;
    SharedPreferences paymentPrefs;
    TextView titleText;
    TextView activity9Link;
    TextView activity12Link;
    LinearLayout adContainer;

    String resourceString;
    /**
     * Set only by the three pre-billing click handlers, to 4 or 3. Once setupPurchaseButtons
     * replaces those listeners, the value chosen last before that point stays in effect for every
     * later purchase result.
     */
    int pendingAction =0;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.app";

    Button chartButton, consultButton, proButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492903);
        ((ImageView) findViewById(2131296727)).setOnClickListener(v -> onBackClicked(v));
        ((Button) findViewById(2131296531)).setOnClickListener(v -> openSupport(v));
        // The collection requests run before the cache is cleared and again after billing starts.
        // Both are hints to the runtime, and nothing below depends on them.
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        resourceString = getResources().getString(2131820642);
        // Both preference handles point at the same file. The second pair of reads overwrites
        // dietitianValue and infoText, so after onCreate they hold the "diet.chart" and "info1"
        // values, falling back to "" when absent.
        dietitianPrefs = getSharedPreferences("ashish", 0);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("ashish", 0);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        exitMode = myPrefs.getInt("key", 0);
        proStatus = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Billing connects asynchronously. Until onBillingSetupFinished and the SKU query both
        // succeed, the purchase buttons keep the listeners set just below.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        chartButton = (Button) findViewById(2131296486);
        consultButton = (Button) findViewById(2131296487);
        proButton = (Button) findViewById(2131296488);
        adsButton = (Button) findViewById(2131296489);
        // Until the SKU details arrive, these buttons only remember the chosen action
        consultButton.setOnClickListener(v -> selectChartOption(v));
        chartButton.setOnClickListener(v -> selectDietitianOption(v));
        proButton.setOnClickListener(v -> selectSupportOption(v));
        resourceString = getResources().getString(2131820642);
        activity9Link = (TextView) findViewById(2131296464);
        activity12Link = (TextView) findViewById(2131296308);
        activity9Link.setOnClickListener(v -> openActivity9(v));
        activity12Link.setOnClickListener(v -> openActivity12(v));
        // The two navigation links start hidden and nothing on this screen makes them visible. The
        // ad container also stays hidden until a banner actually loads.
        activity9Link.setVisibility(View.GONE);
        activity12Link.setVisibility(View.GONE);
        adContainer = (LinearLayout) findViewById(2131296808);
        adContainer.setVisibility(View.GONE);
        titleText = (TextView) findViewById(2131296585);
        titleText.setText(getResources().getString(2131820576));
        adsButton.setOnClickListener(v -> openProFeatures(v));
        // All three ad types (interstitial, banner and native) are requested only while the stored
        // "stop_add" flag is still true.
        if (adsStopped) {
            loadInterstitialAd();
            adView = (AdView) findViewById(2131296430);
            adView.setVisibility(View.GONE);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            // The banner and its container are revealed only after an ad fills, so a failed load
            // leaves no empty space on screen.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout frame =
                    (LinearLayout) findViewById(2131296811);
            // The native ad is handed a frame layout and the surrounding linear layout, and
            // NativeAdLoader handles its loading and placement.
            NativeAdLoader.load(this, (FrameLayout)
            findViewById(2131296624), frame);
        }
    }

    /**
     * The ad is loaded once per onCreate. After it is dismissed or fails to show, the field is
     * cleared and the activity finishes, so the ad is never reused.
     */
    private void loadInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(2131821477),
        request, new InterstitialAdLoadCallback() {
            // The helper takes the loaded ad, stores it and attaches the full-screen callback
            // before it can be shown from onBackPressed.
            public void onInterstitialLoaded(InterstitialAd adsAvailability) {
                interstitialAd = adsAvailability;
                adsAvailability.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Showing the interstitial is the last step of leaving via back, so the
                        // activity finishes on both dismissal and show failure. This keeps the
                        // user from being stuck on this screen.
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
            @Override
            public void onAdLoaded(InterstitialAd obj) {
                onInterstitialLoaded((InterstitialAd) obj);
            }
        });
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener.
     * A disconnect is ignored, so the buttons keep whatever listeners they last had.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Product details are requested only after a successful setup. On any other
                // response code, the buttons stay in their action-selecting mode.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }
        });
    }

    /**
     * Asks for four INAPP product ids in one call. Rebinding happens in setupPurchaseButtons on
     * the billing callback.
     */
    public void queryProductDetails() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(
                params.build(),
                (skuDetailsResult, skuDetailsList) -> setupPurchaseButtons(skuDetailsResult, skuDetailsList));
    }

    /**
     * Runs only when the query returns OK with a non-null list. The buttons are then bound to list
     * positions, not product ids: consultButton to index 0, and chartButton and proButton both to
     * index 1.
     */
    private void setupPurchaseButtons(BillingResult skuDetailsResult, List skuDetailsList) {
        if (skuDetailsResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
        skuDetailsList != null) {
            // Replacing the listeners here means later taps launch a purchase flow and no longer
            // change pendingAction.
            chartButton.setOnClickListener(v -> buySecondSku(skuDetailsList, v));
            proButton.setOnClickListener(v -> buyThirdSku(skuDetailsList, v));
            consultButton.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Mapping: 2 stores "stop_add"=false, 1 stores "pro"=false, 3 stores the support
            // message under "info", and 4 clears "diet.chart" and "info1". For example,
            // pendingAction 4 writes empty strings, then re-reads them into the fields.
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                // The write happens only while the flag is still true, so a repeated result does
                // not write it again.
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor =
                        dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // The re-read uses " " as its default, but the value was just written, so the
                // fields receive what apply() staged.
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor =
                        dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Restarting with the same intent makes onCreate re-read the updated preferences. For
            // example, after "stop_add" becomes false, the new instance loads no ads.
            finish();
            startActivity(getIntent());
            // Purchases are consumed after the restart is requested. consumePurchase runs its
            // callback on this instance, whose pendingAction still holds the value chosen before
            // the purchase.
            if (purchases != null) {
                for (Object purchaseObj : purchases) {
                    Purchase purchase = (Purchase) purchaseObj;
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (adsStopped) {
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
                SharedPreferences.Editor editor =
                        dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor =
                        dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed. Pending ones are skipped, so they reach
     * no consume callback here.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() ==
                Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params =
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params,
            (resultResponse, consumptionToken) -> resetPurchaseState(resultResponse, consumptionToken));
        }
    }

    /**
     * After a successful consume, the pendingAction writes are repeated with the same values. For
     * example, with pendingAction 3, "dietitian" and "info" are written again with unchanged
     * content.
     */
    private void resetPurchaseState(BillingResult consumeResultResp, String
    consumptionToken) {
        if (consumeResultResp.getResponseCode() ==
                BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor =
                            paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor =
                            unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor =
                        dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor =
                        dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * The cache is cleared first, then one of three exits is taken: the dialog when exitMode is 3,
     * the interstitial when loaded, or an immediate finish.
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            // When the interstitial shows, the activity is finished by its dismissal callback, not
            // here.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        }
    }


    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Activity activity = Activity11.this;
        Intent intent = new Intent(activity, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * These three setters are the only writers of pendingAction. The consult button picks 4, while
     * both the chart and pro buttons pick 3.
     */
    private void selectChartOption(View view) {
        pendingAction = 4;
    }

    private void selectDietitianOption(View view) {
        pendingAction = 3;
    }

    private void selectSupportOption(View view) {
        pendingAction = 3;
    }

    /**
     * If the product list is empty, get(0) throws IndexOutOfBoundsException. The catch prints the
     * stack trace, and no flow is launched.
     */
    private void buyFirstSku(List skuDetailsList, View view) {
        try {
            // The product at index 0 of the query result is sold here, whichever of the four ids
            // that turns out to be.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            // The returned response code is read and discarded, so launch errors surface only
            // through onPurchasesUpdated.
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buySecondSku(List skuDetailsList, View view) {
        try {
            // This one needs at least two products in the list. With only one, the exception is
            // caught and the tap does nothing.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyThirdSku(List skuDetailsList, View view) {
        try {
            // Uses index 1 as well, so this button launches the same product as buySecondSku.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The target screen replaces this one, because finish() follows the start and back from it
     * will not return here.
     */
    private void openActivity9(View view) {
        Activity activity = Activity11.this;
        Intent intent = new Intent(activity, Activity9.class);
        startActivity(intent);
        finish();
    }

    private void openActivity12(View view) {
        Activity activity = Activity11.this;
        Intent intent = new Intent(activity, Activity12.class);
        startActivity(intent);
        finish();
    }

    private void openProFeatures(View view) {
        Activity activity = Activity11.this;
        Intent intent = new Intent(activity, ProFeatures.class);
        startActivity(intent);
    }

    /**
     * Any exception while building the dialog, for example a missing view id returning null, is
     * caught and printed, and the back press then does nothing further.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The custom layout is installed after show(), and the view lookups below run against
            // that layout.
            dialog.show();
            dialog.setContentView(2131493300);
            // Made non-cancelable, so the dialog closes only through its four buttons.
            dialog.setCancelable(false);
            Button rateButton = (Button) dialog.findViewById(2131296467);
            Button exitYesButton = (Button) dialog.findViewById(2131296480);
            Button exitNoButton = (Button) dialog.findViewById(2131296471);
            LinearLayout closeButton = (LinearLayout) dialog.findViewById(2131296356);
            closeButton.setOnClickListener(v -> onUpgradeClicked(dialog, v));
            rateButton.setOnClickListener(v -> onRateClicked(dialog, v));
            exitYesButton.setOnClickListener(v -> onExitConfirmed(dialog, v));
            exitNoButton.setOnClickListener(v -> onExitCancelled(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores exitMode 4, so the next back press on this screen skips the dialog and uses the
     * ad-or-finish path.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * This choice finishes the activity too, but stores 0, which likewise stops the dialog from
     * showing on the next back press.
     */
    private void onExitCancelled(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With proStatus 0, the in-app review flow starts instead. Otherwise the dialog closes,
     * exitMode 4 is saved and the store listing opens through an ACTION_VIEW intent.
     */
    private void onUpgradeClicked(AlertDialog dialog, View view) {
        if (proStatus == 0) {
            checkSubscription();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri =
                    Uri.parse(storeUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Same branching as onUpgradeClicked: review flow when proStatus is 0, otherwise save exitMode
     * 4 and open the store listing.
     */
    private void onRateClicked(AlertDialog dialog, View view) {
        if (proStatus == 0) {
            checkSubscription();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri =
                    Uri.parse(storeUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Requests a ReviewInfo from the Play review API. The result is passed to
     * handleSubscriptionCheck, which launches the flow only if the request succeeded.
     */
    public void checkSubscription() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task ->
            handleSubscriptionCheck(reviewManager, task));
    }

    /**
     * A failed request sets proStatus to 0 in memory only, without saving it and without
     * finishing, so the user stays on this screen.
     */
    private void handleSubscriptionCheck(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(taskResult ->
                    onProCheckResult(taskResult));
        } else {
            proStatus = 0;
        }
    }

    /**
     * Completion of the review flow sets proStatus to 3, any failure sets it to 0, and the value
     * is saved under "key1" before finishing. A stored 3 makes the next exit dialog open the store
     * link instead of the review flow.
     */
    private void onProCheckResult(Task task) {
        if (task.isSuccessful()) {
            proStatus = 3;
        } else {
            proStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", proStatus);
        editor.apply();
        finish();
    }

    /**
     * The banner exists only when ads were enabled in onCreate, so the null check keeps destroy
     * from running on a screen without ads.
     */
    @Override
    protected void onDestroy() {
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
