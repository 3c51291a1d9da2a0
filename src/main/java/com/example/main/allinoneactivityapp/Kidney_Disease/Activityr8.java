/*
 * Shows a kidney-disease page, links its buttons to Google Play in-app purchases, and shows
 * banner, native and interstitial ads unless a stored flag turns them off. onCreate reads stored
 * state from several SharedPreferences files and connects BillingClient. Once connected, it
 * queries four products and rebinds the purchase buttons so they launch the billing flow. Purchase
 * results arrive in onPurchasesUpdated, which writes preferences according to pendingAction,
 * restarts the activity and consumes each purchased item; the consume callback repeats the same
 * writes. Back navigation either shows a custom exit dialog or shows the interstitial, and
 * dismissing that ad finishes the activity.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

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
 * Implements PurchasesUpdatedListener so the BillingClient built in connectBilling reports
 * purchase results to this activity.
 */
public class Activityr8 extends Activity implements PurchasesUpdatedListener {

    /**
     * Loaded from the "delay" preferences under "ads", defaulting to 1 when absent.
     */
    int adDelay;
    // 1 unlocks pro, 2 stops ads, 3 stores the dietitian order, 4 resets the diet chart
    int pendingAction = 0;
    /**
     * Stored under "key1" in "My Pref". While it is 0, the exit dialog's rate controls start the
     * in-app review flow; any other value sends the user to storeUrl instead.
     */
    int purchaseStatus;
    /**
     * Stored under "key" in "My Pref". onBackPressed shows the exit dialog only when it is 3, and
     * the dialog's exit buttons write 4 or 0.
     */
    int exitMode;
    /**
     * Read from "stop_add" in the "payment" file, true when absent. A completed purchase with
     * pendingAction 2 stores false, so the next onCreate loads no ads.
     */
    Boolean adsEnabled;
    /**
     * Read from "pro" in the "unlock" file, true when absent; a completed purchase with
     * pendingAction 1 stores false.
     */
    Boolean proUnlocked;
    TextView tipsLink;
    TextView activityLink;
    /**
     * Holds whichever string onCreate read last from the "alex" file, and is written back under
     * "dietitian" after a purchase with pendingAction 3.
     */
    String dietitianText;
    String infoText;
    String pageTitle;

    ImageView decorImage1;
    ImageView decorImage2;
    ImageView decorImage3;
    ImageView decorImage4;
    ImageView decorImage5;
    ImageView decorImage6;
    ImageView decorImage7;

    private AdView bannerAd;
    LinearLayout promoLayout;
    LinearLayout adLayout;
    FrameLayout nativeAdFrame;

    BillingClient billingClient;

    Button dietChartButton;
    Button stopAdsButton;
    Button proButton;
    Button dietitianButton;

    SharedPreferences mainPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    /**
     * chartPrefs and dietPrefs open the same "alex" file, so their keys share one store.
     */
    SharedPreferences chartPrefs;
    SharedPreferences dietPrefs;
    SharedPreferences delayPrefs;

    /**
     * Cleared twice in onCreate through initHelper and again on each back press.
     */
    MemoryCache helper = new MemoryCache();
    /**
     * Opened with an ACTION_VIEW intent from the exit dialog when purchaseStatus is non-zero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Null until loadInterstitial's callback stores an ad, and reset to null after the ad is
     * dismissed or fails to show. While it is null, showInterstitialThenFinish finishes directly.
     */
    InterstitialAd interstitialAd;

    /**
     * Starts the billing flow for the first product in the queried list. An empty list throws
     * IndexOutOfBoundsException, which is caught and printed, so the click then does nothing.
     */
    private void launchFirstPurchase(List<SkuDetails> list, View v) {
        try {
            SkuDetails skuDetails = list.get(0);
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // The returned code is discarded; the outcome of the flow arrives later in
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the callback of querySkuDetailsAsync. Only on OK (0) with a non-null list does it
     * replace the listeners set in onCreate. From then on these three buttons launch purchases
     * instead of setting pendingAction.
     */
    private void setupPurchaseButtons(BillingResult result, List<SkuDetails> list) {
        if (result.getResponseCode() == 0 && list != null) {
            Activityr8 self = this;
            // dietitianButton and dietChartButton both use index 1 of the returned list, and
            // stopAdsButton uses index 0.
            dietitianButton.setOnClickListener(v -> self.launchChartPurchase(list, v));
            dietChartButton.setOnClickListener(v -> self.launchStopAdsPurchase(list, v));
            stopAdsButton.setOnClickListener(v -> self.launchFirstPurchase(list, v));
        }
    }

    /**
     * Bound to stopAdsButton in onCreate. Only the values 3 and 4 are ever assigned to
     * pendingAction in this class.
     */
    private void selectChartMode(View v) {
        pendingAction = 4;
    }

    private void selectDietitianMode(View v) {
        pendingAction = 3;
    }

    /**
     * Bound to dietChartButton, and sets the same value 3 as selectDietitianMode.
     */
    private void selectSupportMode(View v) {
        pendingAction = 3;
    }

    /**
     * Finishes this screen after starting the tips screen, so back from there does not return
     * here.
     */
    private void openTips(View v) {
        Intent i = new Intent(this, Tips_to_keep_kidney_healthy.class);
        startActivity(i);
        finish();
    }

    private void openOtherScreen(View v) {
        Intent i = new Intent(this, Activityr9.class);
        startActivity(i);
        finish();
    }

    /**
     * Unlike openTips, it keeps this activity on the back stack.
     */
    private void openProRenal(View v) {
        Intent i = new Intent(this, ProRenal.class);
        startActivity(i);
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {
        Intent i = new Intent(this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    /**
     * Stores exitMode 4 under "key", so later back presses go through showInterstitialThenFinish
     * rather than the dialog. finish only schedules closing, so the writes after it still run.
     */
    private void exitAndSave(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Stores 0 under "key"; like 4, any value other than 3 skips the dialog on the next back
     * press.
     */
    private void exitAndReset(AlertDialog dialog, View v) {
        finish();
        exitMode = 0;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * When purchaseStatus is 0, it starts the review chain and dismisses the dialog. Otherwise it
     * records exitMode 4, closes the activity and opens storeUrl.
     */
    private void onRateLayoutClicked(AlertDialog dialog, View v) {
        if (purchaseStatus == 0) {
            refreshPurchaseState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent browser = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(browser);
        }
    }

    /**
     * Behaves the same as onRateLayoutClicked, but is bound to the rate button instead of its
     * surrounding layout.
     */
    private void onRateClicked(AlertDialog dialog, View v) {
        if (purchaseStatus == 0) {
            refreshPurchaseState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent browser = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(browser);
        }
    }

    /**
     * Last step of the review chain started by refreshPurchaseState. Success stores 3 under "key1"
     * and failure stores 0, so after a success later rate clicks open storeUrl; either way the
     * activity then closes.
     */
    private void onPurchaseStatusChecked(Task task) {
        if (task.isSuccessful()) {
            purchaseStatus = 3;
        } else {
            purchaseStatus = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", purchaseStatus);
        editor.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow task. On success it passes its ReviewInfo to
     * launchReviewFlow; on failure it sets purchaseStatus to 0 in memory only, writing no
     * preference.
     */
    private void onSubscriptionChecked(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            Activityr8 self = this;
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(t -> self.onPurchaseStatusChecked(t));
        } else {
            purchaseStatus = 0;
        }
    }

    /**
     * Loads one interstitial with the ad unit id from R.string.interstitial. Load failure is not
     * handled, so interstitialAd stays null and back presses finish directly.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                c((InterstitialAd) ad);
            }

            public void c(InterstitialAd ad) {
                interstitialAd = ad;
                // Both dismissal and show failure finish the activity, so showing the ad is what
                // completes the back navigation.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // Cleared so that a later call finishes directly instead of reusing an ad
                        // already shown.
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
     * The builder registers this activity as the purchase listener. Products are queried only when
     * setup returns OK (0). A disconnect is ignored, so nothing reconnects.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void showInterstitialThenFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback from handlePurchase. On OK it repeats the preference writes of
     * onPurchasesUpdated for the current pendingAction. For actions 1 and 2 it returns early when
     * the stored flag is already false.
     */
    private void onAcknowledgeResult(BillingResult result, String token) {
        if (result.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (pendingAction == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory map at once, so these reads return the values just
                // written.
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 1) {
                if (!proUnlocked) return;
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (pendingAction == 4) {
                editor = chartPrefs.edit();
                // Empty strings clear the chart fields, so the reads below also yield empty
                // strings.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            } else if (pendingAction == 2) {
                if (!adsEnabled) return;
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
        }
    }

    /**
     * Launches the second product in the list. A list with fewer than two entries throws, and the
     * exception is caught and printed.
     */
    private void launchChartPurchase(List<SkuDetails> list, View v) {
        try {
            SkuDetails skuDetails = list.get(1);
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same index as launchChartPurchase, so both buttons start the same product's flow.
     */
    private void launchStopAdsPurchase(List<SkuDetails> list, View v) {
        try {
            SkuDetails skuDetails = list.get(1);
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play for details of the four in-app product ids. The reply is handled by
     * setupPurchaseButtons.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        Activityr8 self = this;
        billingClient.querySkuDetailsAsync(params.build(), (r, l) -> self.setupPurchaseButtons(r, l));
    }

    /**
     * The custom layout is set after show, and the views are then found on the dialog.
     * setCancelable(false) stops back presses and outside touches from closing it, so one of the
     * four listeners must. A missing view causes a NullPointerException, which is caught and
     * printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.customexitalert);
            dialog.setCancelable(false);
            Button rateBtn = dialog.findViewById(R.id.dialog_rate);
            Button exitAndSave = dialog.findViewById(R.id.dialog_exts);
            Button exitAndReset = dialog.findViewById(R.id.dialog_exitandreset);
            LinearLayout rateLayout = dialog.findViewById(R.id.linearlayout_rate);
            Activityr8 self = this;
            rateLayout.setOnClickListener(v -> self.onRateLayoutClicked(dialog, v));
            rateBtn.setOnClickListener(v -> self.onRateClicked(dialog, v));
            exitAndSave.setOnClickListener(v -> self.exitAndSave(dialog, v));
            exitAndReset.setOnClickListener(v -> self.exitAndReset(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests Play in-app review info. The chain continues in onSubscriptionChecked and ends in
     * onPurchaseStatusChecked, which closes the activity.
     */
    public void refreshPurchaseState() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Activityr8 self = this;
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(t -> self.onSubscriptionChecked(reviewManager, t));
    }

    /**
     * On OK (0) it writes preferences for pendingAction, restarts the activity and consumes each
     * purchase. USER_CANCELED (1) only logs. ITEM_ALREADY_OWNED (7) applies the same writes
     * without restarting or consuming. For example, with pendingAction 4 and OK, diet.chart and
     * info1 become "", the screen reopens, and each purchased item is consumed.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        SharedPreferences.Editor editor;
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 4) {
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            } else if (pendingAction == 2) {
                if (adsEnabled) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            // Restarting with the same intent makes onCreate reread flags such as stop_add, so a
            // stop-ads purchase takes effect at once.
            finish();
            startActivity(getIntent());
            if (list != null) {
                // The listener's list is raw; its elements are Purchase objects from the billing
                // library.
                for (Purchase purchase : (List<Purchase>) list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (pendingAction == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 4) {
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            } else if (pendingAction == 2) {
                if (adsEnabled) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
        }
    }

    public void initHelper() {
        helper.clear();
    }

    /**
     * Only state 1 (PURCHASED) is consumed, and pending purchases are left untouched. Consuming
     * lets the same product be bought again, and the result goes to onAcknowledgeResult.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            Activityr8 self = this;
            ConsumeResponseListener listener = (r, t) -> self.onAcknowledgeResult(r, t);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Does not call super. The activity closes only through the dialog, the interstitial
     * callbacks, or the direct finish in showInterstitialThenFinish.
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialThenFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r8);
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        pageTitle = getResources().getString(R.string.renal_disease);

        // The "alex" values are read before connectBilling, so they are in place for any later
        // purchase callback.
        dietPrefs = getSharedPreferences("alex", 0);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        // Same file as dietPrefs. These reads overwrite the two values just read, so dietitianText
        // and infoText end up holding diet.chart and info1.
        chartPrefs = getSharedPreferences("alex", 0);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");

        mainPrefs = getSharedPreferences("My Pref", 0);
        exitMode = mainPrefs.getInt("key", 0);
        purchaseStatus = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        connectBilling();

        decorImage1 = findViewById(R.id.decor_r1);
        decorImage2 = findViewById(R.id.decor_r2);
        decorImage3 = findViewById(R.id.decor_r3);
        decorImage4 = findViewById(R.id.decor_r4);
        decorImage5 = findViewById(R.id.decor_r5);
        decorImage6 = findViewById(R.id.decor_r6);
        decorImage7 = findViewById(R.id.decor_r7);

        decorImage1.setImageResource(R.drawable.kid1);
        decorImage2.setImageResource(R.drawable.kid2);
        decorImage3.setImageResource(R.drawable.kid3);
        decorImage4.setImageResource(R.drawable.kid4);
        decorImage5.setImageResource(R.drawable.kid5);
        decorImage6.setImageResource(R.drawable.kid6);
        decorImage7.setImageResource(R.drawable.kid7);

        System.gc();
        Runtime.getRuntime().gc();
        initHelper();

        dietitianButton = findViewById(R.id.button_dietitian);
        stopAdsButton = findViewById(R.id.button_ads);
        dietChartButton = findViewById(R.id.button_chart);
        proButton = findViewById(R.id.button_promo);

        Activityr8 self = this;
        // These listeners only set pendingAction; setupPurchaseButtons replaces them once product
        // details arrive.
        stopAdsButton.setOnClickListener(v -> self.selectChartMode(v));
        dietitianButton.setOnClickListener(v -> self.selectDietitianMode(v));
        dietChartButton.setOnClickListener(v -> self.selectSupportMode(v));

        pageTitle = getResources().getString(R.string.renal_disease);
        tipsLink = findViewById(R.id.textview_exit);
        tipsLink.setOnClickListener(v -> self.openTips(v));
        activityLink = findViewById(R.id.textview_ai);
        activityLink.setOnClickListener(v -> self.openOtherScreen(v));

        // Both links and the ad and promo layouts start hidden. The ad layout is shown only when
        // the banner loads.
        tipsLink.setVisibility(View.GONE);
        activityLink.setVisibility(View.GONE);
        adLayout = findViewById(R.id.linearlayout_ad);
        adLayout.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.linearlayout_promo);
        promoLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(v -> self.openProRenal(v));
        ImageView backImg = findViewById(R.id.imageview_back);
        backImg.setOnClickListener(v -> self.handleBackClick(v));
        Button supportBtn = findViewById(R.id.business_support);
        supportBtn.setOnClickListener(v -> self.openBusinessSupport(v));

        // With stop_add false, no ad loads, and bannerAd and interstitialAd stay null. Back
        // presses then finish directly, and onDestroy skips the banner.
        if (adsEnabled) {
            loadInterstitial();
            bannerAd = findViewById(R.id.adView);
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
            LinearLayout adContainer = findViewById(R.id.linearlayout_admob_nativead);
            nativeAdFrame = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, nativeAdFrame, adContainer);
        }
    }

    /**
     * bannerAd is null when ads are off, hence the check. Setting resource 0 clears the drawables
     * from the seven decor views.
     */
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        decorImage1.setImageResource(0);
        decorImage2.setImageResource(0);
        decorImage3.setImageResource(0);
        decorImage4.setImageResource(0);
        decorImage5.setImageResource(0);
        decorImage6.setImageResource(0);
        decorImage7.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
