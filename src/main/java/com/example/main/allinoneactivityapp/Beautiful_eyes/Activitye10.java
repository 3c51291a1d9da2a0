/*
 * Shows one home-remedies article with banner, native and interstitial ads, and sells four
 * one-time products through the Play Billing Library. onCreate reads flags from several
 * SharedPreferences files, starts the BillingClient, and loads ads only while the "stop_add" flag
 * is true. Once billing connects, querySkuDetails feeds setupPurchaseButtons, which rewires three
 * buttons to launch purchase flows. Purchase results come back through onPurchasesUpdated and the
 * consume callback, and both use pendingAction to decide which preference to update. Back
 * navigation either shows the exit dialog, which can start the Play in-app review flow or open the
 * store page, or plays the interstitial, whose dismissal closes the screen.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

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

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * The activity is its own PurchasesUpdatedListener, so the BillingClient built in
 * setupBillingClient reports every purchase result to onPurchasesUpdated on this instance.
 */
public class Activitye10 extends Activity implements PurchasesUpdatedListener {
    Button dietChartButton;
    LinearLayout adLayout;
    /**
     * Read from the "delay" preferences under "ads", with a default of 1.
     */
    int adDelay;
    String appTitle;
    private AdView adView;
    BillingClient billingClient;
    TextView leftLinkText;
    TextView rightLinkText;
    SharedPreferences appPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String dietitianNote;
    /**
     * Mirrors "key" in the "My Pref" file. onBackPressed shows the exit dialog only when it equals
     * 3, and the dialog buttons overwrite it with 4 or 0.
     */
    int purchaseState;
    // 1 = unlock pro, 2 = stop ads, 3 = dietitian, 4 = diet chart
    int pendingAction = 0;
    String infoMessage;
    TextView descriptionText;
    TextView toolbarTitle;
    TextView largeTitle;
    InterstitialAd interstitialAd;
    Button dietitianButton;
    Button dietChartBuyButton;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    /**
     * Mirrors "key1" in "My Pref". onPaymentChecked stores 3 when the review flow completes
     * successfully and 0 otherwise, and the exit dialog buttons branch on whether it is 0.
     */
    int paidState;
    /**
     * Mirrors "stop_add" in the "payment" file and defaults to true; while it is true, onCreate
     * loads all ads. It is read only at creation, so a write to the preference takes effect in the
     * next instance.
     */
    Boolean stopAdsFlag;
    /**
     * Mirrors "pro" in the "unlock" file and defaults to true.
     */
    Boolean proFlag;
    Button proButton;
    MemoryCache adHelper = new MemoryCache();

    /**
     * Asks Play for details of four "inapp" products; the answer arrives asynchronously in
     * setupPurchaseButtons. It is called only from the setup callback after a successful
     * connection.
     */
    public void querySkuDetails() {
        final List<String> skus = new ArrayList();
        skus.add("dietitian.consultation");
        skus.add("diet.chart");
        skus.add("stop.ads");
        skus.add("unlock.pro");
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType("inapp").build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * The dialog is not cancelable, so the user must pick one of the four buttons. Any exception
     * while building it, such as a view missing from the layout, is caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // The custom layout is applied after show(), once the dialog's window exists, and the
            // findViewById calls below search that layout.
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            LinearLayout buyLayout = (LinearLayout) dialog.findViewById(R.id.buy);
            Button laterButton = (Button) dialog.findViewById(R.id.later);
            Button exitButton = (Button) dialog.findViewById(R.id.exit);
            Button dismissButton = (Button) dialog.findViewById(R.id.dismiss);
            buyLayout.setOnClickListener((View view) -> onPrimaryDialogClick(dialog, view));
            laterButton.setOnClickListener((View view) -> onSecondaryDialogClick(dialog, view));
            exitButton.setOnClickListener((View view) -> onExitConfirm(dialog, view));
            dismissButton.setOnClickListener((View view) -> onExitWithoutSaving(dialog, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests a ReviewInfo from the Play In-App Review API. When the request task completes,
     * checkPayment launches the review and onPaymentChecked records the outcome.
     */
    public void connectBilling() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener((paymetntInfo) -> checkPayment(reviewManager, paymetntInfo));
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, List purchases) {
        // Codes 0, 1 and 7 are the library's OK, USER_CANCELED and ITEM_ALREADY_OWNED. On OK, the
        // preference for pendingAction is updated, the activity restarts so the new values are
        // reread, and every returned purchase is consumed.
        if (billingResult.getResponseCode() == 0) {
            // For stop-ads, false is written only while the flag is still true. With false stored,
            // the restarted onCreate skips the whole ad block.
            if (this.pendingAction == 2) {
                if (this.stopAdsFlag) {
                    SharedPreferences.Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 1) {
                if (this.proFlag) {
                    SharedPreferences.Editor editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 3) {
                // At this point dietitianNote holds the value onCreate read last, which is the
                // "diet.chart" value, because that read overwrites the "dietitian" one. That value
                // is stored under "dietitian" along with the fixed support message, and both
                // fields are then reloaded from the file.
                SharedPreferences.Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianNote);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianNote = this.dietitianPrefs.getString("dietitian", " ");
                this.infoMessage = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                // The diet-chart case stores empty strings under "diet.chart" and "info1" and
                // reads them back into the same two fields that the dietitian case uses.
                SharedPreferences.Editor editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianNote = this.dietChartPrefs.getString("diet.chart", "");
                this.infoMessage = this.dietChartPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) replaces this screen with a fresh
            // instance whose onCreate rereads the flags just written. Code after finish() still
            // runs, so the loop below still consumes the purchases.
            finish();
            startActivity(getIntent());
            // The purchase list may be null even when the response is OK.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // A cancelled flow is only logged.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (this.pendingAction == 2) {
                if (this.stopAdsFlag) {
                    SharedPreferences.Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 1) {
                if (this.proFlag) {
                    SharedPreferences.Editor editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 3) {
                SharedPreferences.Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianNote);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianNote = this.dietitianPrefs.getString("dietitian", " ");
                this.infoMessage = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                SharedPreferences.Editor editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianNote = this.dietChartPrefs.getString("diet.chart", "");
                this.infoMessage = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Clears the MemoryCache instance held in adHelper. onCreate calls this twice, and
     * onBackPressed clears the same cache directly.
     */
    public void initHelper() {
        this.adHelper.clear();
    }

    /**
     * Consumes the purchase only when its state is 1, the library's PURCHASED; pending purchases
     * are skipped. Consuming lets the same product be bought again, and the result goes to
     * onAcknowledgeResult.
     */
    void acknowledgePurchase(Purchase purchase) {
        int state = purchase.getPurchaseState();
        if (state == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, s) ->
                    onAcknowledgeResult(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * With the stored value 3 the exit dialog appears. Any other value shows the loaded
     * interstitial, whose callbacks finish the activity, or finishes right away.
     */
    @Override
    public void onBackPressed() {
        this.adHelper.clear();
        if (this.purchaseState == 3) {
            showExitDialog();
        } else {
            this.showInterstitialOrFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye10);
        System.gc();
        Runtime.getRuntime().gc();
        this.initHelper();
        this.appTitle = this.getResources().getString(R.string.app_name);
        this.dietitianPrefs = this.getSharedPreferences("appdata", 0);
        this.dietitianNote = this.dietitianPrefs.getString("dietitian", "");
        this.infoMessage = this.dietitianPrefs.getString("info", "");
        // Both fields open the same "appdata" file. The reads of "diet.chart" and "info1" replace
        // the values just read, so after onCreate dietitianNote and infoMessage hold the
        // diet-chart entries.
        this.dietChartPrefs = this.getSharedPreferences("appdata", 0);
        this.dietitianNote = this.dietChartPrefs.getString("diet.chart", "");
        this.infoMessage = this.dietChartPrefs.getString("info1", "");
        // Mode 0 here and below is Context.MODE_PRIVATE.
        this.appPrefs = this.getSharedPreferences("My Pref", 0);
        this.purchaseState = this.appPrefs.getInt("key", 0);
        this.paidState = this.appPrefs.getInt("key1", 0);
        this.delayPrefs = this.getSharedPreferences("delay", 0);
        this.adDelay = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = this.getSharedPreferences("payment", 0);
        // Both flags default to true, so on a fresh install the ad block at the end of onCreate
        // runs.
        this.stopAdsFlag = this.paymentPrefs.getBoolean("stop_add", true);
        this.unlockPrefs = this.getSharedPreferences("unlock", 0);
        this.proFlag = this.unlockPrefs.getBoolean("pro", true);
        // Billing callbacks are delivered on the main thread, so the setup result cannot reach
        // setupPurchaseButtons before onCreate has assigned the buttons it rewires.
        this.setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        this.initHelper();
        this.dietitianButton = this.findViewById(R.id.dietChart);
        this.dietChartButton = this.findViewById(R.id.buyDietitian);
        this.dietChartBuyButton = this.findViewById(R.id.buyDietchart);
        this.proButton = this.findViewById(R.id.pro);
        // These listeners only record pendingAction. Once product details load,
        // setupPurchaseButtons replaces all three with listeners that launch a billing flow, so
        // pendingAction keeps whatever was set before that.
        this.dietChartButton.setOnClickListener((View view) -> selectDietChart(view));
        this.dietitianButton.setOnClickListener((View view) -> selectDietitian(view));
        this.dietChartBuyButton.setOnClickListener((View view) -> selectDietitianAlt(view));
        ((ImageView) findViewById(R.id.back)).setOnClickListener((View view) -> onBackClick(view));
        ((Button) findViewById(R.id.expert)).setOnClickListener((View view) -> openSupport(view));
        this.appTitle = this.getResources().getString(R.string.app_name);
        this.leftLinkText = this.findViewById(R.id.question);
        leftLinkText.setOnClickListener((View view) -> openFirstLink(view));
        rightLinkText = this.findViewById(R.id.bottomAd1);
        rightLinkText.setOnClickListener((View view) -> openSecondLink(view));
        this.leftLinkText.setVisibility(View.GONE);
        this.rightLinkText.setVisibility(View.GONE);
        this.adLayout = this.findViewById(R.id.adLayout);
        // The ad area stays hidden until the banner's onAdLoaded reveals it, so a failed banner
        // load leaves no empty block.
        this.adLayout.setVisibility(View.GONE);
        this.toolbarTitle = this.findViewById(R.id.appName);
        this.toolbarTitle.setText("Home Remedies for Puffy Eyes");
        this.largeTitle = this.findViewById(R.id.largeTitle);
        this.largeTitle.setText("Home Remedies for Puffy Eyes");
        this.descriptionText = this.findViewById(R.id.description);
        // The article body is an HTML string resource, rendered into styled text.
        this.descriptionText.setText(Html.fromHtml(this.getResources().getString(R.string.p10)));

        this.proButton.setOnClickListener((View view) -> openProPage(view));

        // All three ad formats load only while stopAdsFlag is true. If it is false, adView stays
        // null, and so does interstitialAd, which sends back presses straight to finish().
        if(this.stopAdsFlag){
            loadInterstitialAd();
            adView = findViewById(R.id.adView);

            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd, but the load completes asynchronously, so
            // onAdLoaded still reaches it.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();

                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);

                }
            });
            LinearLayout nativeAdContainer = findViewById(R.id.adContainer);
            FrameLayout adContainer = findViewById(R.id.flAdplaceholder);
            NativeAdLoader.load(this, adContainer, nativeAdContainer);
        }
    }

    /**
     * adView is assigned only when ads are enabled, hence the null check before releasing it.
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

    /**
     * enablePendingPurchases is required by the library before build. The disconnect callback is
     * empty, so after a dropped connection no product query runs again until a new instance is
     * created.
     */
    void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Product details are queried only when setup returns OK (0).
                if (responseCode == 0) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

        });
    }

    /**
     * Runs after consumeAsync and repeats the preference update that onPurchasesUpdated already
     * made for the same pendingAction. For stop-ads and pro, the early return tests the in-memory
     * flag loaded in onCreate, not the file.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == 0) {
            if (this.pendingAction == 2) {
                if (!this.stopAdsFlag) {
                    return;
                }
                SharedPreferences.Editor editor = this.paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (this.pendingAction == 1) {
                if (!this.proFlag) {
                    return;
                }
                SharedPreferences.Editor editor = this.unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (this.pendingAction == 3) {
                SharedPreferences.Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianNote);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianNote = this.dietitianPrefs.getString("dietitian", " ");
                this.infoMessage = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                SharedPreferences.Editor editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianNote = this.dietChartPrefs.getString("diet.chart", "");
                this.infoMessage = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Only an OK, non-null result rewires the buttons. The list is used by position:
     * dietChartButton buys the first entry, and dietitianButton and dietChartBuyButton both buy
     * the second.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0) {
            final List<SkuDetails> list = skuDetailsList;
            if (list != null) {
                this.dietitianButton.setOnClickListener((View view) -> {
                    purchaseDietitian(list, view);
                });
                this.dietChartBuyButton.setOnClickListener((View view) -> {
                    purchaseDietChart(list, view);
                });
                this.dietChartButton.setOnClickListener((View view) -> {
                    purchaseSku(list, view);
                });
            }
        }
    }

    /**
     * Each of the three select methods only records which product a later purchase result refers
     * to.
     */
    private void selectDietChart(View view) {
        this.pendingAction = 4;
    }

    private void selectDietitian(View view) {
        this.pendingAction = 3;
    }

    /**
     * This sets the same value as selectDietitian, so dietitianButton and dietChartBuyButton both
     * mark action 3.
     */
    private void selectDietitianAlt(View view) {
        this.pendingAction = 3;
    }

    /**
     * Sends the toolbar back icon through the same path as the system back key, including the exit
     * dialog and the interstitial.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The support screen opens without finishing, so going back returns here.
     */
    private void openSupport(View view) {
        Intent i = new Intent(this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    /**
     * Opens the neighbouring article and finishes this one, so article screens do not pile up on
     * the back stack.
     */
    private void openFirstLink(View view) {
        Intent i = new Intent(this, Activitye9.class);
        startActivity(i);
        finish();
    }

    /**
     * Same pattern as openFirstLink, for the next article.
     */
    private void openSecondLink(View view) {
        Intent i = new Intent(this, Activitye11.class);
        startActivity(i);
        finish();
    }

    /**
     * ProEye opens on top, and this screen stays on the stack.
     */
    private void openProPage(View view) {
        Intent i = new Intent(this, ProEye.class);
        this.startActivity(i);
    }

    /**
     * Stores 4 under "key". onBackPressed shows the dialog only for 3, so later instances take the
     * interstitial path instead.
     */
    private void onExitConfirm(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        this.purchaseState = 4;
        this.appPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.appPrefs.edit();
        editor.putInt("key", this.purchaseState);
        editor.apply();
    }

    /**
     * Stores 0, which likewise sends later back presses to the interstitial path rather than the
     * dialog.
     */
    private void onExitWithoutSaving(AlertDialog alertDialog, View view) {
        finish();
        this.purchaseState = 0;
        this.appPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.appPrefs.edit();
        editor.putInt("key", this.purchaseState);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With paidState 0 the review flow starts and only the dialog closes; onPaymentChecked
     * finishes the activity later. Otherwise the activity stores 4, finishes, and opens the store
     * page through an ACTION_VIEW intent.
     */
    private void onPrimaryDialogClick(AlertDialog alertDialog, View view) {
        if (this.paidState == 0) {
            this.connectBilling();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.purchaseState = 4;
            this.appPrefs = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = this.appPrefs.edit();
            editor.putInt("key", this.purchaseState);
            editor.apply();
            Uri uri = Uri.parse(this.playStoreUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.startActivity(intent);
        }
    }

    /**
     * Behaves exactly like onPrimaryDialogClick and is wired to the "later" button.
     */
    private void onSecondaryDialogClick(AlertDialog alertDialog, View view) {
        if (this.paidState == 0) {
            this.connectBilling();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.purchaseState = 4;
            this.appPrefs = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = this.appPrefs.edit();
            editor.putInt("key", this.purchaseState);
            editor.apply();
            Uri uri = Uri.parse(this.playStoreUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.startActivity(intent);
        }
    }

    /**
     * Example: a completed review task stores 3 under "key1", so the next tap on a dialog button
     * opens the store page instead of the review. The Review API does not report whether a review
     * was actually written. The activity finishes in both branches.
     */
    private void onPaymentChecked(Task task) {
        if (task.isSuccessful()) {
            this.paidState = 3;
        } else {
            this.paidState = 0;
        }
        this.appPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.appPrefs.edit();
        editor.putInt("key1", this.paidState);
        editor.apply();
        this.finish();
    }

    /**
     * On a failed request, paidState becomes 0 in memory only. Nothing is saved and the activity
     * stays open.
     */
    private void checkPayment(ReviewManager configInfo, Task task) {
        if (task.isSuccessful()) {
            configInfo.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener((paymentTask) -> onPaymentChecked(paymentTask));
        } else {
            this.paidState = 0;
        }
    }

    /**
     * A load failure is not handled, so interstitialAd stays null and back presses finish
     * directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                this.getString(R.string.int_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onAdReady((InterstitialAd) ad);
                    }

                    public void onAdReady(InterstitialAd ad) {
                        // Both the dismissal and the failure callbacks finish the activity and
                        // drop the reference, so the ad is shown at most once per instance.
                        Activitye10.this.interstitialAd = ad;
                        Activitye10.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Activitye10.this.finish();
                                Activitye10.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                Activitye10.this.interstitialAd = null;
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
     * The result of launchBillingFlow is not used, because the purchase outcome arrives through
     * onPurchasesUpdated. Errors such as an index past the end of the list are caught and printed.
     */
    private void purchaseSku(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(0))
                    .build();
            BillingResult responseCode = this.billingClient.launchBillingFlow(this, flowParams);
            responseCode.getResponseCode();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Launches the flow for the second product entry.
     */
    private void purchaseDietitian(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(1))
                    .build();
            BillingResult responseCode = this.billingClient.launchBillingFlow(this, flowParams);
            responseCode.getResponseCode();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same index as purchaseDietitian, so both buttons launch the same product.
     */
    private void purchaseDietChart(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(1))
                    .build();
            BillingResult responseCode = this.billingClient.launchBillingFlow(this, flowParams);
            responseCode.getResponseCode();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With an ad loaded, finishing waits for its dismissal or failure callback. Otherwise the
     * screen closes immediately.
     */
    public void showInterstitialOrFinish() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            this.finish();
        }

    }

}
