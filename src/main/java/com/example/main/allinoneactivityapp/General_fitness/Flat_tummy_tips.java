/*
 * Shows a screen of ten tip images and sells in-app items through the Play Billing library, with
 * banner, native and interstitial ads unless a stored flag turns them off. onCreate reads state
 * from several SharedPreferences files, starts the billing connection, fills the images and wires
 * click listeners. Once billing setup and the product query succeed, setupPurchaseButtons gives
 * three buttons new listeners that launch a billing flow. The purchaseType field decides which
 * preference onPurchasesUpdated and onPurchaseAcknowledged write after a purchase, and launchState
 * decides whether back shows an exit dialog, an interstitial or a plain finish.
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
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implementing PurchasesUpdatedListener lets initBillingClient pass this activity to setListener,
 * so every purchase result arrives in onPurchasesUpdated.
 */
public class Flat_tummy_tips extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    FrameLayout unused;
    InterstitialAd interstitialAd;
    MemoryCache adHelper;
    /**
     * launchState mirrors int "key" and purchaseState mirrors int "key1" in the "My Pref" file;
     * purchaseType stays 0 until a click sets it.
     */
    int launchState,adDelay,purchaseType,purchaseState;
    ImageView tipImage1,tipImage2,tipImage3,tipImage4,tipImage5,tipImage6,tipImage7,tipImage8,tipImage9,tipImage10;
    String storeUrl,dietitianValue,infoText,appTitle;
    SharedPreferences paymentPrefs,unlockPrefs,dietChartPrefs,dietitianPrefs,myPrefs,delayPrefs;
    Button dietitianButton,unlockProButton,dietChartButton,proFitButton;
    BillingClient billingClient;
    TextView dailyFitnessLink,longerLifeLink;
    /**
     * Both default to true when their key is absent; adsStopped true means onCreate loads ads, and
     * proUnlocked only guards the write of "pro" after a type 1 purchase.
     */
    Boolean adsStopped,proUnlocked;
    LinearLayout promoLayout,adLayout;

    public Flat_tummy_tips() {
        adHelper = new MemoryCache();
        storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
        // With purchaseType 0, none of the branches in the purchase handlers match, so a purchase
        // finished before any button click writes no preference.
        purchaseType = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493086);

        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        this.appTitle = getResources().getString(2131820642);
        this.myPrefs = getSharedPreferences("My Pref", 0);
        // With both defaults at 0, a first launch finishes on back instead of showing the exit
        // dialog, and the rate buttons start an in-app review rather than opening the store.
        this.launchState = this.myPrefs.getInt("key", 0);
        this.purchaseState = this.myPrefs.getInt("key1", 0);
        this.dietitianPrefs = getSharedPreferences("jordan", 0);
        this.dietitianValue = this.dietitianPrefs.getString("dietitian", "");
        this.infoText = this.dietitianPrefs.getString("info", "");
        // This opens the same "jordan" file as dietitianPrefs, so the two reads below replace
        // dietitianValue and infoText with the "diet.chart" and "info1" values.
        this.dietChartPrefs = getSharedPreferences("jordan", 0);
        this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
        this.infoText = this.dietChartPrefs.getString("info1", "");
        this.delayPrefs = getSharedPreferences("delay", 0);
        this.adDelay = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = getSharedPreferences("payment", 0);
        // stop_add defaults to true, which keeps ads enabled until a type 2 purchase stores false.
        this.adsStopped = Boolean.valueOf(this.paymentPrefs.getBoolean("stop_add", true));
        this.unlockPrefs = getSharedPreferences("unlock", 0);
        this.proUnlocked = Boolean.valueOf(this.unlockPrefs.getBoolean("pro", true));
        // The connection is asynchronous; on success queryProducts runs, and its callback rebinds
        // the purchase buttons looked up below.
        initBillingClient();
        this.tipImage1 = (ImageView) findViewById(2131296672);
        this.tipImage2 = (ImageView) findViewById(2131296683);
        this.tipImage3 = (ImageView) findViewById(2131296688);
        this.tipImage4 = (ImageView) findViewById(2131296689);
        this.tipImage5 = (ImageView) findViewById(2131296690);
        this.tipImage6 = (ImageView) findViewById(2131296691);
        this.tipImage7 = (ImageView) findViewById(2131296692);
        this.tipImage8 = (ImageView) findViewById(2131296693);
        this.tipImage9 = (ImageView) findViewById(2131296694);
        this.tipImage10 = (ImageView) findViewById(2131296673);
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        this.tipImage1.setImageResource(2131230975);
        this.tipImage2.setImageResource(2131230989);
        this.tipImage3.setImageResource(2131231003);
        this.tipImage4.setImageResource(2131231015);
        this.tipImage5.setImageResource(2131231026);
        this.tipImage6.setImageResource(2131231036);
        this.tipImage7.setImageResource(2131231045);
        this.tipImage8.setImageResource(2131231051);
        this.tipImage9.setImageResource(2131231056);
        this.tipImage10.setImageResource(2131230971);
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        ((ImageView) findViewById(2131296727)).setOnClickListener(view -> onBackClicked(view));
        ((Button) findViewById(2131296531)).setOnClickListener(view -> openContactUs(view));
        this.dietitianButton = (Button) findViewById(2131296486);
        this.dietChartButton = (Button) findViewById(2131296487);
        this.unlockProButton = (Button) findViewById(2131296488);
        this.proFitButton = (Button) findViewById(2131296489);
        // These listeners only record purchaseType. A view holds one click listener, so once
        // setupPurchaseButtons runs, its listeners replace these on the diet chart, dietitian and
        // unlock buttons.
        this.dietChartButton.setOnClickListener(view -> selectDietChart(view));
        this.dietitianButton.setOnClickListener(view -> selectDietitian(view));
        // The unlock button records type 3, the same value as the dietitian button.
        this.unlockProButton.setOnClickListener(view -> selectDietitianOption(view));
        this.appTitle = getResources().getString(2131820642);
        this.dailyFitnessLink = (TextView) findViewById(2131296464);
        this.dailyFitnessLink.setOnClickListener(view -> openDailyFitness(view));
        this.longerLifeLink = (TextView) findViewById(2131296308);
        this.longerLifeLink.setOnClickListener(view -> openLongerLife(view));
        // Both links and both rows start hidden; in this class only the banner listener below ever
        // makes adLayout visible, and nothing shows the links or promoLayout.
        this.dailyFitnessLink.setVisibility(View.GONE);
        this.longerLifeLink.setVisibility(View.GONE);
        this.adLayout = (LinearLayout) findViewById(2131296808);
        this.adLayout.setVisibility(View.GONE);
        this.promoLayout = (LinearLayout) findViewById(2131296810);
        this.promoLayout.setVisibility(View.GONE);
        this.proFitButton.setOnClickListener(view -> openProFit(view));
        // Ads load only while stop_add is true. The banner and its row stay hidden until
        // onAdLoaded shows them, so a failed load leaves both gone.
        if (this.adsStopped.booleanValue()) {
            loadInterstitialAd();
            this.adView = (AdView) findViewById(2131296430);
            this.adView.setVisibility(View.GONE);
            this.adView.loadAd(new AdRequest.Builder().build());
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Flat_tummy_tips.this.adView.setVisibility(View.VISIBLE);
                    Flat_tummy_tips.this.adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdLayout = (LinearLayout) findViewById(2131296811);
            this.unused = (FrameLayout) findViewById(2131296624);
            NativeAdLoader.load(this, this.unused, nativeAdLayout);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        // Code 0 is OK. The preference for the selected purchaseType is updated, the activity
        // restarts with its own intent so onCreate rereads the preferences, and each purchase goes
        // to handlePurchase for consumption.
        if (responseCode.getResponseCode() == 0) {
            // Type 2 clears stop_add and type 1 clears pro, each only while still true; type 3
            // stores dietitianValue with a support message; type 4 writes both diet chart keys.
            // The same mapping is repeated for code 7 and in onPurchaseAcknowledged, so a change
            // must be made in all three.
            if (this.purchaseType == 2) {
                if (this.adsStopped.booleanValue()) {
                    SharedPreferences.Editor unlockAdsEditor = this.paymentPrefs.edit();
                    unlockAdsEditor.putBoolean("stop_add", false);
                    unlockAdsEditor.apply();
                }
            } else if (this.purchaseType == 1) {
                if (this.proUnlocked.booleanValue()) {
                    SharedPreferences.Editor unlockProEditor = this.unlockPrefs.edit();
                    unlockProEditor.putBoolean("pro", false);
                    unlockProEditor.apply();
                }
            } else if (this.purchaseType == 3) {
                SharedPreferences.Editor dietitianSaveEditor = this.dietitianPrefs.edit();
                dietitianSaveEditor.putString("dietitian", this.dietitianValue);
                dietitianSaveEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianSaveEditor.apply();
                // apply() has already updated the in-memory preferences, so these reads return the
                // values just put, not the single-space defaults.
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.purchaseType == 4) {
                SharedPreferences.Editor dietChartSaveEditor = this.dietChartPrefs.edit();
                dietChartSaveEditor.putString("diet.chart", "");
                dietChartSaveEditor.putString("info1", "");
                dietChartSaveEditor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
            // finish() only schedules the close, so startActivity and the consume loop below still
            // run on this instance.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (responseCode.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (responseCode.getResponseCode() == 7) {
            if (this.purchaseType == 2) {
                if (this.adsStopped.booleanValue()) {
                    SharedPreferences.Editor unlockAdsEditor2 = this.paymentPrefs.edit();
                    unlockAdsEditor2.putBoolean("stop_add", false);
                    unlockAdsEditor2.apply();
                }
            } else if (this.purchaseType == 1) {
                if (this.proUnlocked.booleanValue()) {
                    SharedPreferences.Editor unlockProEditor2 = this.unlockPrefs.edit();
                    unlockProEditor2.putBoolean("pro", false);
                    unlockProEditor2.apply();
                }
            } else if (this.purchaseType == 3) {
                SharedPreferences.Editor dietitianSaveEditor2 = this.dietitianPrefs.edit();
                dietitianSaveEditor2.putString("dietitian", this.dietitianValue);
                dietitianSaveEditor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianSaveEditor2.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.purchaseType == 4) {
                SharedPreferences.Editor dietChartSaveEditor2 = this.dietChartPrefs.edit();
                dietChartSaveEditor2.putString("diet.chart", "");
                dietChartSaveEditor2.putString("info1", "");
                dietChartSaveEditor2.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * onCreate calls this three times; each call only clears adHelper.
     */
    public void loadAds() {
        this.adHelper.clear();
    }

    /**
     * Only purchases in state 1 (PURCHASED) are consumed, so a pending one is skipped. Consuming
     * lets the same in-app item be bought again, and the result goes to onPurchaseAcknowledged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            this.billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new ConsumeResponseListener() {
                public final void onConsumeResponse(BillingResult billingResult, String str) {
                    Flat_tummy_tips.this.onPurchaseAcknowledged(billingResult, str);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        this.adHelper.clear();
        // launchState 3 shows the exit dialog. Otherwise a loaded interstitial is shown, and its
        // dismiss or failure callback finishes the activity; with no ad loaded, the activity
        // finishes directly.
        if (this.launchState == 3) {
            showExitDialog();
        } else if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            finish();
        }
    }

    private void loadInterstitialAd() {
        // This runs only when onCreate has ads enabled, so otherwise interstitialAd stays null and
        // back goes straight to finish.
        InterstitialAd.load(this, getString(2131821477), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd adLoad) {
                Flat_tummy_tips.this.interstitialAd = adLoad;
                adLoad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissing the ad completes the back press by finishing the activity;
                        // the reference is cleared because an interstitial can be shown only once.
                        Flat_tummy_tips.this.finish();
                        Flat_tummy_tips.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Flat_tummy_tips.this.interstitialAd = null;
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

    private void initBillingClient() {
        // setListener(this) routes purchase results to onPurchasesUpdated, while the state
        // listener below only reacts to setup.
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after setup returns code 0.
                if (billingResult.getResponseCode() == 0) {
                    Flat_tummy_tips.this.queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * This requests an in-app review flow; onFormRequestComplete launches it when the request
     * succeeds.
     */
    public void checkPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onFormRequestComplete(reviewManager, task));
    }

    private void onFormRequestComplete(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(flowTask -> onFormFlowComplete(flowTask));
        } else {
            // A failed request resets purchaseState in memory only: nothing is saved and the
            // activity stays open.
            this.purchaseState = 0;
        }
    }

    private void onFormFlowComplete(Task task) {
        if (task.isSuccessful()) {
            // A completed flow stores 3 and a failed one stores 0 under "key1", and then the
            // activity finishes. The review API does not report whether a review was left, so 3
            // only means the flow ran.
            this.purchaseState = 3;
        } else {
            this.purchaseState = 0;
        }
        this.myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor stateEditor = this.myPrefs.edit();
        stateEditor.putInt("key1", this.purchaseState);
        stateEditor.apply();
        finish();
    }

    /**
     * This runs from onBackPressed when launchState is 3. show() comes before setContentView so
     * the dialog's window exists when its layout is replaced, and setCancelable(false) leaves the
     * buttons as the only way to close it. Any exception from a missing view is caught and
     * printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(2131493300);
            exitDialog.setCancelable(false);
            Button rateButton = (Button) exitDialog.findViewById(2131296467);
            Button exitButton = (Button) exitDialog.findViewById(2131296480);
            Button cancelButton = (Button) exitDialog.findViewById(2131296471);
            ((LinearLayout) exitDialog.findViewById(2131296356)).setOnClickListener(view -> onRateDialogClicked(exitDialog, view));
            rateButton.setOnClickListener(view -> onRateDialogAltClicked(exitDialog, view));
            exitButton.setOnClickListener(view -> onDialogExitClicked(exitDialog, view));
            cancelButton.setOnClickListener(view -> onDialogCloseClicked(exitDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four product IDs are queried as in-app (one-time) items, and the result goes to
     * setupPurchaseButtons.
     */
    public void queryProducts() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        this.billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Rebinding happens only on code 0 with a non-null list; otherwise the buttons keep their
     * purchaseType listeners. Dietitian and unlock both buy index 1 and diet chart buys index 0,
     * indexes into the returned list.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuList) {
        if (billingResult.getResponseCode() == 0 && skuList != null) {
            this.dietitianButton.setOnClickListener(view -> purchaseSecondSku(skuList, view));
            this.unlockProButton.setOnClickListener(view -> purchaseSecondSkuFromUnlockButton(skuList, view));
            this.dietChartButton.setOnClickListener(view -> launchPurchase(skuList, view));
        }
    }

    private void launchPurchase(List<SkuDetails> skuDetailsList, View view) {
        try {
            // An index past the end of the list throws, and the catch prints it, so the click does
            // nothing. For example, a one-item list works here at index 0 but fails at index 1 in
            // the two methods below.
            this.billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseSecondSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            this.billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseSecondSkuFromUnlockButton(List<SkuDetails> skuDetailsList, View view) {
        try {
            this.billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openContactUs(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void selectDietChart(View view) {
        // This only sets purchaseType; 4 selects the diet chart branch of the purchase handlers.
        this.purchaseType = 4;
    }

    private void selectDietitian(View view) {
        this.purchaseType = 3;
    }

    private void selectDietitianOption(View view) {
        this.purchaseType = 3;
    }

    private void openDailyFitness(View view) {
        // The tips screen opens and this one finishes, so back from there does not return here.
        startActivity(new Intent(this, Daily_fitness_tips.class));
        finish();
    }

    private void openLongerLife(View view) {
        startActivity(new Intent(this, Tips_for_longer_life.class));
        finish();
    }

    private void openProFit(View view) {
        // Unlike the two links, this keeps the current activity on the back stack.
        startActivity(new Intent(this, ProFit.class));
    }

    private void onRateDialogClicked(AlertDialog dialog, View view) {
        // purchaseState 0 means no review flow has completed, so a review is requested instead of
        // opening the store. Otherwise launchState 4 is saved, so a later launch no longer shows
        // the dialog on back, and the page in storeUrl opens.
        if (this.purchaseState == 0) {
            checkPurchases();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        // finish() only schedules the close, so the save and startActivity below still run.
        finish();
        this.launchState = 4;
        this.myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor stateEditor = this.myPrefs.edit();
        stateEditor.putInt("key", this.launchState);
        stateEditor.apply();
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.storeUrl)));
    }

    private void onRateDialogAltClicked(AlertDialog dialog, View view) {
        if (this.purchaseState == 0) {
            checkPurchases();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        this.launchState = 4;
        this.myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor stateEditor = this.myPrefs.edit();
        stateEditor.putInt("key", this.launchState);
        stateEditor.apply();
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.storeUrl)));
    }

    private void onDialogExitClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        // Exit saves launchState 4, the same as rating, so the dialog is not shown again.
        this.launchState = 4;
        this.myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor stateEditor = this.myPrefs.edit();
        stateEditor.putInt("key", this.launchState);
        stateEditor.apply();
    }

    private void onDialogCloseClicked(AlertDialog dialog, View view) {
        finish();
        // Cancel still finishes the activity but saves launchState 0, so the dialog does not
        // return on the next launch either.
        this.launchState = 0;
        this.myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor stateEditor = this.myPrefs.edit();
        stateEditor.putInt("key", this.launchState);
        stateEditor.apply();
        dialog.dismiss();
    }

    private void onPurchaseAcknowledged(BillingResult billingResult, String str) {
        // This runs after consumeAsync, and any code other than 0 changes nothing. It repeats the
        // preference update from onPurchasesUpdated, so a successful purchase writes the same
        // values twice.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        if (this.purchaseType == 2) {
            if (this.adsStopped.booleanValue()) {
                SharedPreferences.Editor unlockAdsEditor = this.paymentPrefs.edit();
                unlockAdsEditor.putBoolean("stop_add", false);
                unlockAdsEditor.apply();
            }
        } else if (this.purchaseType == 1) {
            if (this.proUnlocked.booleanValue()) {
                SharedPreferences.Editor unlockProEditor = this.unlockPrefs.edit();
                unlockProEditor.putBoolean("pro", false);
                unlockProEditor.apply();
            }
        } else if (this.purchaseType == 3) {
            SharedPreferences.Editor dietitianSaveEditor = this.dietitianPrefs.edit();
            dietitianSaveEditor.putString("dietitian", this.dietitianValue);
            dietitianSaveEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            dietitianSaveEditor.apply();
            this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
            this.infoText = this.dietitianPrefs.getString("info", " ");
        } else if (this.purchaseType == 4) {
            SharedPreferences.Editor dietChartSaveEditor = this.dietChartPrefs.edit();
            dietChartSaveEditor.putString("diet.chart", "");
            dietChartSaveEditor.putString("info1", "");
            dietChartSaveEditor.apply();
            this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
            this.infoText = this.dietChartPrefs.getString("info1", "");
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled, hence the null check. After
        // super.onDestroy, resource 0 clears each image's drawable.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        this.tipImage1.setImageResource(0);
        this.tipImage2.setImageResource(0);
        this.tipImage3.setImageResource(0);
        this.tipImage4.setImageResource(0);
        this.tipImage5.setImageResource(0);
        this.tipImage6.setImageResource(0);
        this.tipImage7.setImageResource(0);
        this.tipImage8.setImageResource(0);
        this.tipImage9.setImageResource(0);
        this.tipImage10.setImageResource(0);
    }
}
