/*
 * Shows a weight-loss screen that sells in-app items through Google Play Billing and shows banner,
 * native and interstitial ads unless a stored flag turns them off. onCreate loads several
 * SharedPreferences values into fields, starts the billing connection and wires the buttons. When
 * setup succeeds, queryProducts fetches SKU details and setupPurchaseButtons rebinds three buttons
 * to launch billing flows. onPurchasesUpdated rewrites preference flags picked by pendingAction,
 * restarts the screen and consumes purchases, and each consume completion reruns the same writes
 * in resetPurchaseFlags. On back press an exit dialog may appear; its choices store an int in "My
 * Pref" and can start the Play in-app review flow.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the purchase listener in startBillingConnection, so every billing flow launched
 * here reports its outcome to onPurchasesUpdated.
 */
public class Activityw1 extends Activity implements PurchasesUpdatedListener {

    MemoryCache adHelper = new MemoryCache();
    TextView skipText;
    FrameLayout nativeAdFrame;
    ImageView headerImage;
    LinearLayout secondaryLayout;
    LinearLayout adLayout;
    Button dietitianButton, chartButton, emailButton, proButton;
    InterstitialAd interstitialAd;
    /**
     * Mirrors int "key" in "My Pref", defaulting to 0. A value of 3 makes back press show the exit
     * dialog; exiting writes 0, while rate and later write 4.
     */
    int exitState;
    SharedPreferences mainPrefs;
    /**
     * Mirrors int "key1" in "My Pref". At 0 the rate actions start the review flow; a successful
     * review flow stores 3, after which they open the store page.
     */
    int purchaseState;
    SharedPreferences delayPrefs, paymentPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs;
    int adDelay;
    /**
     * Read from "stop_add" in "payment" with default true; true makes onCreate load all ads, and
     * the purchase handlers write false for pendingAction 2.
     */
    Boolean stopAds;
    /**
     * Read from "pro" in "unlock" with default true; the purchase handlers write false for
     * pendingAction 1.
     */
    Boolean proUnlocked;
    private AdView adView;
    BillingClient billingClient;
    String dietitianValue, infoText;
    String appTitle;
    /**
     * Picks which preference writes the purchase callbacks perform: 1 pro flag, 2 ads flag, 3
     * dietitian text, 4 diet-chart text. At 0 no branch matches, so a purchase changes no flag.
     */
    int pendingAction = 0;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.slimplanner";

    /**
     * Callback of querySkuDetailsAsync; code 0 is OK. Any other code or a null list returns early
     * and leaves the listeners set in onCreate. Otherwise the new listeners replace those, so
     * later clicks launch billing instead of setting pendingAction, and each lambda indexes the
     * captured list by position.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() != 0 || skuDetailsList == null) {
            return;
        }
        dietitianButton.setOnClickListener(view -> buyDietitianSku(skuDetailsList, view));
        emailButton.setOnClickListener(view -> buyDietChartSku(skuDetailsList, view));
        chartButton.setOnClickListener(view -> buyStopAdsSku(skuDetailsList, view));
    }

    /**
     * Finishing after the start keeps back from returning to this screen.
     */
    private void openNextScreen(View view) {
        this.startActivity(new Intent(this, Activityw2.class));
        this.finish();
    }

    /**
     * Sets action 4, which only lasts while this listener is attached, until setupPurchaseButtons
     * replaces it.
     */
    private void selectChartMode(View view) {
        this.pendingAction = 4;
    }

    /**
     * Sets action 3, which makes a later OK purchase result store the dietitian message.
     */
    private void selectDietitianMode(View view) {
        this.pendingAction = 3;
    }

    private void selectDietitianModeAlt(View view) {
        pendingAction = 3;
    }

    private void onBackClicked(View view) {
        this.onBackPressed();
    }

    private void openContactSupport(View view) {
        this.startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openProWeightLoss(View view) {
        Intent intent = new Intent(this, ProWeightLoss.class);
        Activityw1.this.startActivity(intent);
    }

    /**
     * Writes 0 to "key" so the next launch reads exitState 0 and back press skips the dialog.
     * finish only schedules closing, so the write and dismiss below still run.
     */
    private void exitApp(AlertDialog dialog, View view) {
        this.finish();
        this.exitState = 0;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        Editor field = mainPrefs.edit();
        field.putInt("key", exitState);
        field.apply();
        dialog.dismiss();
    }

    /**
     * Bound to the share layout. With purchaseState 0 it starts the review flow and keeps the
     * screen open; otherwise it stores 4, closes and opens the store listing with ACTION_VIEW.
     * Example: key1 absent reads 0, so the review flow starts; after a successful review 3 is
     * stored, so the next tap opens the listing.
     */
    private void onRateClicked(AlertDialog dialog, View view) {
        if (this.purchaseState == 0) {
            this.queryPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            this.finish();
            this.exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            Editor field = mainPrefs.edit();
            field.putInt("key", exitState);
            field.apply();
            Uri storeUri = Uri.parse(storeUrl);
            Intent viewIntent = new Intent("android.intent.action.VIEW", storeUri);
            this.startActivity(viewIntent);
        }
    }

    /**
     * Same branching as onRateClicked, bound to the rate button instead.
     */
    private void onRateDialogClicked(AlertDialog dialog, View view) {
        if (this.purchaseState == 0) {
            this.queryPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            this.finish();
            this.exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            Editor field = mainPrefs.edit();
            field.putInt("key", exitState);
            field.apply();
            Uri storeUri = Uri.parse(storeUrl);
            Intent viewIntent = new Intent("android.intent.action.VIEW", storeUri);
            this.startActivity(viewIntent);
        }
    }

    /**
     * Stores 4 so exitState is no longer 3 on the next launch, then closes without showing an
     * interstitial.
     */
    private void onLaterClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        this.finish();
        this.exitState = 4;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        Editor field = mainPrefs.edit();
        field.putInt("key", exitState);
        field.apply();
    }


    /**
     * Completion of launchReviewFlow: success stores 3 in "key1", failure stores 0, and the screen
     * closes in both cases.
     */
    private void onPurchaseQueried(Task task) {
        if (task.isSuccessful()) {
            this.purchaseState = 3;
        } else {
            this.purchaseState = 0;
        }

        this.mainPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        Editor field = this.mainPrefs.edit();
        field.putInt("key1", this.purchaseState);
        field.apply();
        this.finish();
    }

    /**
     * Result of requestReviewFlow. On success the ReviewInfo goes to launchReviewFlow; on failure
     * only the field is reset, nothing is written and the screen stays open.
     */
    private void onPurchaseRestore(ReviewManager reviewManager, Task requestTask) {
        if (requestTask.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) requestTask.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task -> onPurchaseQueried(task));
        } else {
            this.purchaseState = 0;
        }

    }

    /**
     * Uses the ad unit from a string resource and keeps the ad only if loading succeeds; otherwise
     * the field stays null and showInterstitialOrFinish just finishes. Both dismissal and failure
     * to show clear the field, so a shown ad is not reused, and close the screen.
     */
    private void loadInterstitialAd() {
        String adUnitId = this.getString(R.string.ad_id_quospo);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Activityw1.this.interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activityw1.this.finish();
                        Activityw1.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Activityw1.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        Activityw1.this.finish();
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
     * Products are queried only after setup returns code 0. Disconnection does nothing and nothing
     * retries, so the buttons then keep their onCreate listeners.
     */
    private void startBillingConnection() {

        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    Activityw1.this.queryProducts();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * If an interstitial is loaded, its dismissal callback closes the screen; with none loaded the
     * screen closes at once.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            this.finish();
        }
    }

    /**
     * Consume callback; on code 0 it repeats onPurchasesUpdated's write for the current
     * pendingAction. Example: action 2 with stopAds true writes false to "stop_add", while stopAds
     * false returns without writing. Action 3 stores dietitianValue with a fixed message and
     * rereads both, and action 4 stores empty strings.
     */
    private void resetPurchaseFlags(BillingResult billingResult, String purchaseToken) {
        Editor editor;
        if (billingResult.getResponseCode() == 0) {
            if (this.pendingAction == 2) {
                if (!this.stopAds) {
                    return;
                }
                editor = this.paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (this.pendingAction == 1) {
                if (!this.proUnlocked) {
                    return;
                }
                editor = this.unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (this.pendingAction == 3) {
                Editor dietitianEditor = this.dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", this.dietitianValue);
                dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }

    }

    /**
     * Launches the flow for the entry at index 1. A list shorter than two makes get throw, which
     * is caught and printed. The returned code is discarded because the outcome arrives in
     * onPurchasesUpdated.
     */
    private void buyDietitianSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also launches the flow for the entry at index 1, with exceptions printed.
     */
    private void buyDietChartSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            BillingClient client = this.billingClient;
            client.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Launches the flow for the entry at index 0, with exceptions printed.
     */
    private void buyStopAdsSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests details for four in-app product IDs; the result reaches setupPurchaseButtons
     * through an asynchronous callback.
     */
    public void queryProducts() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList).setType("inapp");
        BillingClient client = this.billingClient;
        SkuDetailsParams params = paramsBuilder.build();
        client.querySkuDetailsAsync(params, (result, skuDetailsList) -> setupPurchaseButtons(result, skuDetailsList));
    }

    /**
     * The dialog is shown first, then its content is replaced by layout_exit, and it cannot be
     * cancelled, so the user must pick one of the four actions. A missing view makes a listener
     * call throw, which is caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = (new AlertDialog.Builder(this)).create();
            dialog.show();
            dialog.setContentView(R.layout.layout_exit);
            dialog.setCancelable(false);
            LinearLayout shareLayout = (LinearLayout) dialog.findViewById(R.id.share_with_friends);
            Button rateDialogButton = (Button) dialog.findViewById(R.id.rate);
            Button laterButton = (Button) dialog.findViewById(R.id.later);
            Button exitButton = (Button) dialog.findViewById(R.id.exit);
            shareLayout.setOnClickListener(view -> this.onRateClicked(dialog, view));
            rateDialogButton.setOnClickListener(view -> this.onRateDialogClicked(dialog, view));
            laterButton.setOnClickListener(view -> this.onLaterClicked(dialog, view));
            exitButton.setOnClickListener(view -> this.exitApp(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the Play review manager for review info; onPurchaseRestore handles the result.
     */
    public void queryPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onPurchaseRestore(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Editor editor;
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor paymentEditor;
            if (this.pendingAction == 2) {
                if (this.stopAds) {
                    paymentEditor = this.paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            } else if (this.pendingAction == 1) {
                if (this.proUnlocked) {
                    editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 3) {
                editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }

            // Restart the screen, then consume every returned purchase
            this.finish();
            this.startActivity(this.getIntent());
            // Each purchase goes through acknowledgePurchase, which consumes only those in the
            // purchased state.
            for (Purchase purchase : (List<Purchase>) purchases) {
                this.acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == 1) {
            // 1: user cancelled
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // 7: item already owned
            Editor ownedEditor;
            // For an owned item the same flag writes happen, but the screen is not restarted and
            // nothing is consumed; actions 1 and 2 return early when their flag is already false.
            if (this.pendingAction == 2) {
                if (!this.stopAds) {
                    return;
                }
                ownedEditor = this.paymentPrefs.edit();
                ownedEditor.putBoolean("stop_add", false);
                ownedEditor.apply();
            } else if (this.pendingAction == 1) {
                if (!this.proUnlocked) {
                    return;
                }
                ownedEditor = this.unlockPrefs.edit();
                ownedEditor.putBoolean("pro", false);
                ownedEditor.apply();
            } else if (this.pendingAction == 3) {
                ownedEditor = this.dietitianPrefs.edit();
                ownedEditor.putString("dietitian", this.dietitianValue);
                ownedEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ownedEditor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                ownedEditor = this.dietChartPrefs.edit();
                ownedEditor.putString("diet.chart", "");
                ownedEditor.putString("info1", "");
                ownedEditor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }

    }

    /**
     * Only clears the cache helper; onCreate calls it twice and onBackPressed clears the helper
     * directly.
     */
    public void showAdIfReady() {
        this.adHelper.clear();
    }

    /**
     * Consuming instead of only acknowledging lets the item be bought again. Pending purchases
     * fail the state check and are not consumed here.
     */
    void acknowledgePurchase(Purchase purchase) {
        // 1: purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            this.billingClient.consumeAsync(consumeParams, (result, purchaseToken) -> resetPurchaseFlags(result, purchaseToken));
        }
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // The dialog appears only when the stored state read in onCreate was 3; any other value
        // shows the interstitial or closes.
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w1);
        System.gc();
        Runtime.getRuntime().gc();
        showAdIfReady();
        appTitle = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Missing keys read as 0, so a first launch has exitState 0 and purchaseState 0.
        exitState = mainPrefs.getInt("key", 0);
        purchaseState = mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaulting to true means ads are shown until a purchase writes false.
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The billing callback arrives later, after the buttons below are bound, so
        // setupPurchaseButtons finds them set.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        showAdIfReady();
        headerImage = (ImageView) findViewById(R.id.header_image_view);
        headerImage.setImageResource(R.drawable.banner_diet_tip);
        skipText = (TextView) findViewById(R.id.skip);
        skipText.setOnClickListener(view -> openNextScreen(view));
        skipText.setVisibility(View.GONE);
        dietitianButton = (Button) findViewById(R.id.btn_2);
        chartButton = (Button) findViewById(R.id.btn_1);
        emailButton = (Button) findViewById(R.id.btn_3);
        proButton = (Button) findViewById(R.id.btn_4);
        // These listeners only record pendingAction; setupPurchaseButtons replaces them once SKU
        // details arrive.
        chartButton.setOnClickListener(view -> selectChartMode(view));
        dietitianButton.setOnClickListener(view -> selectDietitianMode(view));
        emailButton.setOnClickListener(view -> selectDietitianModeAlt(view));
        appTitle = getResources().getString(R.string.app_name);
        ImageView backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setOnClickListener(view -> onBackClicked(view));
        Button contactSupportButton = (Button) findViewById(R.id.btn_contact_support);
        contactSupportButton.setOnClickListener(view -> openContactSupport(view));
        adLayout = (LinearLayout) findViewById(R.id.ad_view_container);
        // Both containers start hidden; only the banner's onAdLoaded reveals the banner container.
        adLayout.setVisibility(View.GONE);
        secondaryLayout = (LinearLayout) findViewById(R.id.adNative_main);
        secondaryLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProWeightLoss(view));
        // All ads, including the interstitial used on back press, load only while stopAds is true;
        // otherwise adView stays null.
        if (Activityw1.this.stopAds) {
            Activityw1.this.loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded shows it along with its container, so a
            // failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Activityw1.this.adView.setVisibility(View.VISIBLE);
                    Activityw1.this.adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeLayout = (LinearLayout) findViewById(R.id.ad_template_native);
            nativeAdFrame = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, nativeAdFrame, nativeLayout);
        }

    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled, hence the null check before destroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 drops the header bitmap from the view after the activity is
        // destroyed.
        headerImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
