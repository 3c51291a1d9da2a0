/*
 * Runs one screen of a stone-disease guide that shows two fixed images, navigation to neighbouring
 * screens, ads and in-app purchases. onCreate reads saved flags from several SharedPreferences
 * files, connects the billing client and wires the buttons; ads load only while the "stop_add"
 * flag is true. A successful billing connection leads to loadSkuDetails, whose result swaps the
 * purchase buttons' listeners for ones that launch the purchase flow. purchaseType, set by the
 * earlier listeners, decides which preferences the purchase callbacks write. Back navigation
 * either shows the exit dialog or ends the screen through the interstitial ad.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * Registered as the billing client's purchase listener in initBillingClient, so onPurchasesUpdated
 * is called on this activity after every purchase flow.
 */
public class Activitys6 extends Activity implements PurchasesUpdatedListener {
    ImageView leftImage, rightImage;
    String titleText;
    TextView leftText, rightText;
    private AdView adView;
    com.android.billingclient.api.BillingClient billingClient;
    FrameLayout nativeAdFrame;
    Button dietitianButton, chartButton, unlockButton,proButton;
    LinearLayout adLayout,proLayout;
    /**
     * Cleared in onCreate and again in onBackPressed through initAdHelper and h.clear.
     */
    MemoryCache h = new MemoryCache();

    String dietitianText, infoText;
    SharedPreferences dietPrefs, chartPrefs;

    /**
     * Loaded from "My Pref" under "key"; onBackPressed shows the exit dialog only when it equals
     * 3, and the dialog handlers store 4 or 0 back.
     */
    int stateKey;
    /**
     * Loaded from "My Pref" under "key1"; 0 makes both rate handlers request the in-app review
     * flow instead of opening the store page, and onPaymentQueried stores 3 or 0.
     */
    int proState;
    SharedPreferences prefs;
    // selected product: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int purchaseType = 0;
    /**
     * Store page opened by the rate handlers through an ACTION_VIEW intent.
     */
    String s1 = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    int adDelay;    //ad delay
    SharedPreferences delayPrefs;
    /**
     * Read from the "payment" file under "stop_add" with default true; while true, onCreate loads
     * the banner, native and interstitial ads, and the purchase handlers write false.
     */
    Boolean adsStopped;
    SharedPreferences paymentPrefs;
    /**
     * Read from the "unlock" file under "pro" with default true; the purchase handlers write false
     * only while it is still true.
     */
    Boolean proUnlocked;
    SharedPreferences unlockPrefs;
    /**
     * Held from a successful load until it is dismissed or fails to show; while it is null,
     * showInterstitialOrFinish ends the activity directly.
     */
    InterstitialAd interstitialAd;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main10);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        titleText = getResources().getString(R.string.app_name);

        // Both preference handles open the same "maren" file, so the second pair of reads replaces
        // the first: the fields start with the "diet.chart" and "info1" values, or empty strings.
        dietPrefs = getSharedPreferences("maren", Context.MODE_PRIVATE);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("maren", Context.MODE_PRIVATE);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        stateKey = prefs.getInt("key", 0);
        proState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        leftImage = findViewById(R.id.imageLeft);
        rightImage = findViewById(R.id.imageRight);
        // Must run after leftImage and rightImage are bound and before the buttons get listeners,
        // because the setup callback may later replace those listeners.
        initBillingClient();

        leftImage.setImageResource(R.drawable.a);
        rightImage.setImageResource(R.drawable.b);
        ImageView bck=findViewById(R.id.imageView);
        bck.setOnClickListener(view -> onBackClicked(view));

        Button contactUs=findViewById(R.id.button26);
        contactUs.setOnClickListener(view -> openSupport(view));

        dietitianButton = findViewById(R.id.dialitianButton);
        chartButton = findViewById(R.id.chartButton);
        unlockButton = findViewById(R.id.planButton);
        proButton = findViewById(R.id.proButton);

        chartButton.setOnClickListener(view -> selectChart(view));
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        unlockButton.setOnClickListener(view -> selectDietitianPlan(view));


        leftText = findViewById(R.id.leftText);
        leftText.setOnClickListener(view -> openActivitys5(view));

        rightText = findViewById(R.id.rightText);
        rightText.setOnClickListener(view -> openActivitys7(view));
        // Both navigation labels start hidden; their click handlers stay set but cannot fire until
        // something shows the labels.
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);

        titleText = getResources().getString(R.string.app_name);

        adLayout = findViewById(R.id.adView1);
        // Both containers start hidden; the banner listener reveals adLayout only when an ad
        // actually loads, so a failed load leaves no empty space.
        adLayout.setVisibility(View.GONE);
        proLayout = findViewById(R.id.proLayout);
        proLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProScreen(view));

        // With the default true, a first run shows ads; once a stop-ads purchase writes false, the
        // next onCreate skips all three ad types.
        if (adsStopped) {
            loadInterstitialAd();

            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd is called, so it relies on the load finishing
            // asynchronously after this point.
            adView.setAdListener(new AdListener(){

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout adsFrame=findViewById(R.id.adView2);
            nativeAdFrame = findViewById(R.id.NativeAD);
            // Hands both the native ad frame and its outer layout to the loader, which decides how
            // to fill or show them.
            NativeAdLoader.load(this, nativeAdFrame, adsFrame);
        }
    }
    /**
     * Stores the loaded ad in the field, and its callbacks end the activity, so showing it through
     * showInterstitialOrFinish always ends this screen once the ad closes or fails to show.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.AdmobInterID4), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // The parameter shadows the field, so the outer-class qualifier is needed
                        // to store it.
                        Activitys6.this.interstitialAd = interstitialAd;
                        Activitys6.this.interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        // finish runs before the field is cleared, so dismissing
                                        // the ad after a back press completes the exit that
                                        // showInterstitialOrFinish began.
                                        finish();
                                        Activitys6.this.interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        finish();

                                        Activitys6.this.interstitialAd = null;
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
     * Routes the on-screen back image through onBackPressed, so it follows the same dialog, ad or
     * finish logic.
     */
    private void onBackClicked(View View) { onBackPressed(); }
    private void openSupport(View view) { startActivity(new Intent(this, Choose_Bussiness_support.class)); }
    /**
     * Only records the choice; the purchase flow for the chart starts later through the listener
     * installed by setupPurchaseButtons.
     */
    private void selectChart(View view) { purchaseType = 4; }
    private void selectDietitian(View view) {
        purchaseType = 3;
    }

    private void selectDietitianPlan(View view) { purchaseType = 3; }

    /**
     * Finishes this screen after starting the next one, so the back stack does not grow as the
     * user pages between screens 5, 6 and 7.
     */
    private void openActivitys5(View View) {
        startActivity(new Intent(this, Activitys5.class));
        finish();
    }

    private void openActivitys7(View View) {
        startActivity(new Intent(this, Activitys7.class));
        finish();
    }

    private void openProScreen(View view) {
        startActivity(new Intent(this, ProStone.class));
    }

    /**
     * Shows the dialog before setContentView, because an AlertDialog's window content can only be
     * replaced once it is showing; any exception, such as a missing view in the layout, is printed
     * and no dialog handlers are set.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.exit_dialog_layout);
            exitDialog.setCancelable(false);
            LinearLayout mRate = exitDialog.findViewById(R.id.layout_rate);
            Button mRateButton = exitDialog.findViewById(R.id.buttonNo);
            Button rateExitApp = exitDialog.findViewById(R.id.buttonExit);
            Button mLeaveButton = exitDialog.findViewById(R.id.buttonLeave);

            mRate.setOnClickListener(view -> onRateDialogClicked(exitDialog, view));
            mRateButton.setOnClickListener(view -> onRateDialogButtonClicked(exitDialog, view));
            rateExitApp.setOnClickListener(view -> onExitConfirmed(exitDialog, view));
            mLeaveButton.setOnClickListener(view -> onLeaveClicked(exitDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play for review info; checkPaymentStatus then launches the review flow, and
     * onPaymentQueried stores the outcome.
     */
    public void queryPaymentOnline() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPaymentStatus(reviewManager, task));
    }

    /**
     * With proState 0 this starts the review request and closes the dialog; otherwise it closes
     * the dialog, finishes the activity, stores 4 under "key" and opens the store page.
     */
    private void onRateDialogClicked(AlertDialog exitDialog, View view) {
        if (proState == 0) {
            queryPaymentOnline();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();
            // Storing 4 means that on a later run stateKey will not equal 3, so back presses skip
            // the exit dialog and go to the interstitial-or-finish path.
            stateKey = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor special = prefs.edit();
            special.putInt("key", stateKey);
            special.apply();
            Uri marketUri = Uri.parse(s1);
            startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        }
    }

    private void onRateDialogButtonClicked(AlertDialog exitDialog, View view) {
        if (proState == 0) {
            queryPaymentOnline();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();
            stateKey = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor special = prefs.edit();
            special.putInt("key", stateKey);
            special.apply();
            Uri marketUri = Uri.parse(s1);
            startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        }
    }

    /**
     * Closes the dialog and ends the screen, storing 4 so later back presses no longer open this
     * dialog.
     */
    private void onExitConfirmed(AlertDialog exitDialog, View view) {
        exitDialog.dismiss();
        finish();
        stateKey = 4;
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor special = prefs.edit();
        special.putInt("key", stateKey);
        special.apply();
    }

    /**
     * Stores 0 instead of 4; like 4, this keeps later back presses away from the dialog until
     * something stores 3 again.
     */
    private void onLeaveClicked(AlertDialog exitDialog, View view) {
        finish();
        stateKey = 0;
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor special = prefs.edit();
        special.putInt("key", stateKey);
        special.apply();
        exitDialog.dismiss();
    }

    /**
     * Only a successful request leads to launchReviewFlow; a failed one resets proState to 0 in
     * memory without saving it and leaves the activity open.
     */
    private void checkPaymentStatus(ReviewManager configClient, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            configClient.launchReviewFlow(this, reviewInfo).addOnCompleteListener(this::onPaymentQueried);
        } else {
            proState = 0;
        }
    }

    /**
     * A completed launch stores 3 under "key1", after which the rate handlers open the store page
     * directly; failure stores 0. Either way the activity finishes.
     */
    private void onPaymentQueried(Task task) {
        if (task.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor statePref = prefs.edit();
        statePref.putInt("key1", proState);
        statePref.apply();
        finish();
    }

    /**
     * Pending purchases are enabled and this activity is set as the listener before connecting; a
     * disconnect is ignored, so SKU details load only if the first connection succeeds.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() { }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // 0 is the billing response code for OK.
                if (billingResult.getResponseCode() == 0) {
                    loadSkuDetails();
                }
            }
        });
    }

    /**
     * Used on every back press that does not open the exit dialog: the ad's own callbacks call
     * finish when it closes, and without an ad the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activitys6.this);
        } else {
            finish();
        }
    }

    /**
     * Called from onCreate before any preferences or views are touched.
     */
    public void initAdHelper() {
        h.clear();
    }

    /**
     * Queries all four product ids as one-time in-app items; the callback from
     * querySkuDetailsAsync goes to setupPurchaseButtons.
     */
    public void loadSkuDetails() {
        List<String> subSkus = new ArrayList<>();
        subSkus.add("dietitian.consultation");
        subSkus.add("diet.chart");
        subSkus.add("stop.ads");
        subSkus.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(subSkus).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    /**
     * Replaces the earlier selection listeners with purchase launchers, and the new ones do not
     * set purchaseType. Its value therefore comes from any selection click made before the details
     * arrived; otherwise it stays 0 and no purchase branch writes preferences. A non-OK result or
     * null list keeps the original listeners.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                dietitianButton.setOnClickListener(v -> buyStopAdsSku(skuDetailsList, v));
                unlockButton.setOnClickListener(v -> buyUnlockSku(skuDetailsList, v));
                chartButton.setOnClickListener(v -> buySkuFirst(skuDetailsList, v));
            }
        }
    }

    /**
     * Buys whatever product is at index 0 of the returned list; with an empty list get throws, and
     * the catch only prints it.
     */
    private void buySkuFirst(List<SkuDetails> skuDetailsList, View View) {
        try {
            SkuDetails skuDetails = skuDetailsList.get(0);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 1 of the returned list; a list with fewer than two entries throws, and the catch
     * only prints it.
     */
    private void buyStopAdsSku(List<SkuDetails> skuDetailsList, View View) {
        try {
            SkuDetails skuDetails = skuDetailsList.get(1);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyUnlockSku(List<SkuDetails> skuDetailsList, View View) {
        try {
            SkuDetails skuDetails = skuDetailsList.get(1);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception f) {
            f.printStackTrace();
        }
    }

    /**
     * True as soon as one purchase in the list is in the PURCHASED state; null or empty lists and
     * all-pending lists give false.
     */
    private boolean hasPurchased(@Nullable List<Purchase> list) {
        if (list == null) return false;
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) return true;
        }
        return false;
    }

    /**
     * OK restarts the activity and consumes every purchased item; USER_CANCELED only logs;
     * ITEM_ALREADY_OWNED writes the same preferences as a new purchase but does not restart or
     * consume. Other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Branches 1 and 2 turn their flag off at most once. Branch 3 keeps the current
            // dietitianText and adds the order-number notice, while branch 4 writes empty strings
            // for the chart keys.
            if (hasPurchased(list)) {
                if (purchaseType == 1) {
                    if (proUnlocked) {
                        SharedPreferences.Editor proEdit = unlockPrefs.edit();
                        proEdit.putBoolean("pro", false);
                        proEdit.apply();
                    }
                } else if (purchaseType == 2) {
                    if (adsStopped) {
                        SharedPreferences.Editor stopAdEdit = paymentPrefs.edit();
                        stopAdEdit.putBoolean("stop_add", false);
                        stopAdEdit.apply();
                    }
                } else if (purchaseType == 3) {
                    SharedPreferences.Editor chartEdit = dietPrefs.edit();
                    chartEdit.putString("dietitian", dietitianText);
                    chartEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    chartEdit.apply();
                    dietitianText = dietPrefs.getString("dietitian", " ");
                    infoText = dietPrefs.getString("info", " ");
                } else if (purchaseType == 4) {
                    SharedPreferences.Editor chart1Edit = chartPrefs.edit();
                    chart1Edit.putString("diet.chart", "");
                    chart1Edit.putString("info1", "");
                    chart1Edit.apply();
                    dietitianText = chartPrefs.getString("diet.chart", "");
                    infoText = chartPrefs.getString("info1", "");
                }
            }
            // Restarting with the same intent makes the new instance run onCreate again, which
            // reads the updated flags; a stop-ads purchase, for example, takes effect there by
            // skipping the ad loads.
            finish();
            startActivity(getIntent());
            // Consuming lets these in-app items be bought again; consumePurchase skips anything
            // that is not in the PURCHASED state.
            if (list != null) {
                for (Purchase purchase : list) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 1) {
                if (!proUnlocked) return;
                SharedPreferences.Editor proEdit = unlockPrefs.edit();
                proEdit.putBoolean("pro", false);
                proEdit.apply();
            } else if (purchaseType == 2) {
                if (!adsStopped) return;
                SharedPreferences.Editor stopAdEdit = paymentPrefs.edit();
                stopAdEdit.putBoolean("stop_add", false);
                stopAdEdit.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor chartEdit = dietPrefs.edit();
                chartEdit.putString("dietitian", dietitianText);
                chartEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                chartEdit.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor chart1Edit = chartPrefs.edit();
                chart1Edit.putString("diet.chart", "");
                chart1Edit.putString("info1", "");
                chart1Edit.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }
    /**
     * Pending purchases are left alone, so they are neither consumed nor recorded here.
     */
    void consumePurchase(Purchase purchase1) {
        if (purchase1.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase1.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onPurchaseConsumed(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Runs the same preference writes as onPurchasesUpdated once consumption succeeds, so each
     * purchase may be recorded twice; the writes for types 1 and 2 are guarded by their flags, and
     * the others rewrite the same values.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 1) {
                if (!proUnlocked) return;
                SharedPreferences.Editor proEdit = unlockPrefs.edit();
                proEdit.putBoolean("pro", false);
                proEdit.apply();
            } else if (purchaseType == 2) {
                if (!adsStopped) return;
                SharedPreferences.Editor stopAdEdit = paymentPrefs.edit();
                stopAdEdit.putBoolean("stop_add", false);
                stopAdEdit.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor chartEdit = dietPrefs.edit();
                chartEdit.putString("dietitian", dietitianText);
                chartEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                chartEdit.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor chart1Edit = chartPrefs.edit();
                chart1Edit.putString("diet.chart", "");
                chart1Edit.putString("info1", "");
                chart1Edit.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }


    /**
     * Skips super.onBackPressed, so the activity ends only through the exit dialog, the
     * interstitial callbacks or the direct finish in showInterstitialOrFinish.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        h.clear();
        if (stateKey == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Destroys the banner only when onCreate created it, since adView stays null while ads are
     * off.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing both image resources drops this activity's references to the drawables once the
        // screen is gone.
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
