/*
 * Runs a screen that sells diet-related in-app products through the Play Billing library and shows
 * banner, native and interstitial ads. On exit it can ask for an in-app review or open the store
 * page. onCreate reads saved flags from several SharedPreferences files and connects the billing
 * client. Once connected, querySkuDetails fetches product details, and setupPurchaseButtons binds
 * that list to the purchase buttons. Purchase results arrive in onPurchasesUpdated, which writes
 * flags chosen by pendingAction, restarts the screen and passes each purchase to handlePurchase
 * for consumption; the consume callback writes the same flags again. Back navigation shows an exit
 * dialog, an interstitial ad or simply finishes, depending on a saved int.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.example.main.allinoneactivityapp.ProFeatures;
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
import java.util.Iterator;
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

/**
 * Implementing PurchasesUpdatedListener and registering itself in setupBillingClient makes this
 * activity the receiver of every billing flow result through onPurchasesUpdated.
 */
public class Activity12 extends Activity implements PurchasesUpdatedListener {
    MemoryCache adHelper;
    String appTitle;
    Button consultButton;
    /**
     * Loaded from "My Pref" under "key" with default 0. The value 3 makes a back press show the
     * exit dialog, and the dialog's buttons store 4 or 0 instead.
     */
    int exitMode;
    TextView bottomLinkView;
    SharedPreferences dietChartPrefs;
    Button dietChartButton;
    /**
     * Holds whichever string was read from "app_data" last. After onCreate that is the
     * "diet.chart" value, because those reads come after the "dietitian" ones.
     */
    String dietitianValue;
    SharedPreferences dietitianPrefs;
    Button dietitianButton;
    SharedPreferences delayPrefs;
    String infoText;
    int adDelay;
    BillingClient billingClient;
    Button proButton;
    /**
     * Loaded from "payment" under "stop_add" with default true. Every ad load in onCreate is
     * skipped when this is false, and the purchase callbacks write false.
     */
    Boolean showAds;
    SharedPreferences paymentPrefs;
    /**
     * Chooses which preferences the purchase callbacks update: 3 dietitian text, 4 diet chart
     * text, 2 the ad flag, 1 the "pro" flag. A freshly created instance starts at 0, which matches
     * no branch.
     */
    int pendingAction = 0;
    Boolean proAvailable;
    SharedPreferences unlockPrefs;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    /**
     * Null until loadInterstitialAd's callback stores a loaded ad, and set back to null after the
     * ad is dismissed or fails to show.
     */
    InterstitialAd interstitialAd;
    SharedPreferences myPrefs;
    /**
     * Loaded from "My Pref" under "key1". When it is 0, the exit dialog's rate actions request a
     * review flow; any other value makes them open the store page.
     */
    int proState;
    TextView topLinkView;
    LinearLayout bannerLayout;
    private AdView adView;

    /**
     * The helper must exist before onCreate, because initAds and onBackPressed call clear on it.
     */
    public Activity12() {
        this.adHelper = new MemoryCache();
    }

    /**
     * Launches a billing flow for the element at index 0 of the queried list. An empty list makes
     * get(0) throw, and the catch only prints the trace, so no flow starts. The returned code is
     * discarded; the outcome arrives through onPurchasesUpdated.
     */
    private void buyDietChart(List skuDetails,View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(0))
                    .build();
            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the element at index 1, so a list with fewer than two entries throws inside the try and
     * nothing is launched.
     */
    private void buyConsultation(List skuDetails,View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(1))
                    .build();
            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reads index 1, so it launches the same product as buyConsultation.
     */
    private void buyDietChartPlan(List skuDetails,View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(1))
                    .build();
            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks for details of four product ids of the one-time "inapp" type. It is called only from
     * onBillingSetupFinished after a successful connection, and the details are delivered
     * asynchronously to setupPurchaseButtons.
     */
    public void querySkuDetails() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        this.billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }


    /**
     * Response code 0 (OK) writes flags, restarts the screen and consumes the purchases. Code 1
     * (user canceled) only logs, and code 7 (item already owned) writes the same flags without
     * restarting or consuming. Any other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            // With pendingAction 2 and ads still on, "stop_add" becomes false, so the next
            // onCreate reads false and loads no ads. Branch 1 does the same with "pro" in the
            // "unlock" file.
            if (this.pendingAction == 2) {
                if (this.showAds) {
                    Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 1) {
                if (this.proAvailable) {
                    Editor editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 3) {
                Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                Editor editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
            // Finishing and relaunching the same intent creates a new instance whose onCreate
            // re-reads the flags just applied. The loop below still runs on this finishing
            // instance, whose pendingAction is unchanged.
            finish();
            startActivity(getIntent());
            // The purchase list may be null; otherwise each entry is passed to handlePurchase,
            // which skips entries not yet purchased.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    handlePurchase((Purchase) it.next());
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (this.pendingAction == 2) {
                if (this.showAds) {
                    Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 1) {
                if (this.proAvailable) {
                    Editor editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 3) {
                Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                Editor editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Calls clear on the MemoryCache helper. onCreate calls this twice and onBackPressed once.
     */
    public void initAds() {
        this.adHelper.clear();
    }

    /**
     * Builds the exit dialog. Any exception, such as a view id missing from the layout, is caught
     * and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Called after show, so the custom layout replaces the content the AlertDialog
            // installed while showing.
            dialog.setContentView(R.layout.exit_dialog);
            // Non-cancelable, so only the dialog's own views close it.
            dialog.setCancelable(false);
            Button ratingButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
            Button yesButton = (Button) dialog.findViewById(R.id.btn_yes);
            Button noButton = (Button) dialog.findViewById(R.id.btn_no);
            LinearLayout rateLayout = (LinearLayout) dialog.findViewById(R.id.call_lyt);
            // The rate layout and the OK button run identical logic.
            rateLayout.setOnClickListener(view -> onRateLayoutClick(dialog, view));
            ratingButton.setOnClickListener(view -> onRateDialogOk(dialog, view));
            yesButton.setOnClickListener(view -> onExitDialogConfirm(dialog, view));
            noButton.setOnClickListener(view -> onExitDialogCancel(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests in-app review info from the Play review API. The result is handled asynchronously
     * by onPurchaseQueried.
     */
    public void checkPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onPurchaseQueried(reviewManager, task));
    }

    /**
     * State 1 is PURCHASED, so pending purchases are skipped. Consuming a purchased item lets it
     * be bought again and triggers onPurchaseConsumed.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                onPurchaseConsumed(billingResult, purchaseToken);
            };
            this.billingClient.consumeAsync(params, listener);
        }
    }

    @Override
    public void onBackPressed() {
        this.adHelper.clear();
        // An exitMode of 3 takes precedence, so no interstitial is shown while the exit dialog is
        // enabled.
        if (exitMode == 3) {
            showExitDialog();
            return;
        }
        // When the ad is shown, the activity is finished later by the ad's dismiss or failure
        // callback rather than here.
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Reads the saved flags first, then starts billing, wires the views and finally loads ads only
     * when showAds is true.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_12);
        // Requests garbage collection before and after setup; the JVM may ignore these requests.
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        appTitle = getResources().getString(R.string.app_name);
        // Both this field and dietChartPrefs open the same "app_data" file, so the reads at
        // 271–272 overwrite the values read just before.
        dietitianPrefs = getSharedPreferences("app_data", 0);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("app_data", 0);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        exitMode = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        // Read from the "delay" file with default 1.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        // Both flags default to true and become false only through the purchase callbacks.
        proAvailable = unlockPrefs.getBoolean("pro", true);
        // Billing starts here; its connection and product query finish asynchronously and later
        // rebind the purchase buttons.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        ImageView backImgView = (ImageView) findViewById(R.id.back_btn);
        backImgView.setOnClickListener(view -> onBackClicked(view));
        Button ansOkButton = (Button) findViewById(R.id.btn_ans_ok);
        ansOkButton.setOnClickListener(view -> openSupport(view));
        dietitianButton = (Button) findViewById(R.id.btn_plan);
        dietChartButton = (Button) findViewById(R.id.btn_chart);
        consultButton = (Button) findViewById(R.id.btn_consultation);
        proButton = (Button) findViewById(R.id.btn_pro);
        // These first listeners only set pendingAction. Once the product query succeeds,
        // setupPurchaseButtons replaces all three of them with listeners that launch billing
        // flows.
        dietChartButton.setOnClickListener(view -> selectDietChartMode(view));
        dietitianButton.setOnClickListener(view -> selectDietitianMode(view));
        consultButton.setOnClickListener(view -> selectConsultMode(view));
        appTitle = getResources().getString(R.string.app_name);
        topLinkView = (TextView) findViewById(R.id.tv_view_plan);
        topLinkView.setOnClickListener(view -> openPlanListScreen(view));
        bottomLinkView = (TextView) findViewById(R.id.tv_view_chart);
        bottomLinkView.setOnClickListener(view -> openChartScreen(view));
        // Both links and the banner container start hidden, and the container becomes visible only
        // when a banner ad loads.
        topLinkView.setVisibility(View.GONE);
        bottomLinkView.setVisibility(View.GONE);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_container);
        bannerLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProFeatures(view));
        if (showAds) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
            // On a successful load the ad view and its container become visible. If loading fails,
            // both stay GONE.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
            // The native ad's frame and layout are passed to NativeAdLoader, which receives this
            // activity as its context.
            FrameLayout nativeFrame = (FrameLayout) findViewById(R.id.nativeAdLayout);
            LinearLayout nativeLayout = (LinearLayout) findViewById(R.id.onagaro_item_view);
            NativeAdLoader.load(this, nativeFrame, nativeLayout);
        }
    }

    /**
     * adView is null when showAds was false, so the check avoids destroying an ad that was never
     * created.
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
     * Runs only for response code 0 with a non-null list. For example, with four details returned,
     * the diet chart button launches index 0, and both the dietitian and consultation buttons
     * launch index 1.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetails) {
        if (billingResult.getResponseCode() == 0 && skuDetails != null) {
            dietitianButton.setOnClickListener(view -> buyConsultation(skuDetails, view));
            consultButton.setOnClickListener(view -> buyDietChartPlan(skuDetails, view));
            dietChartButton.setOnClickListener(view -> buyDietChart(skuDetails, view));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void selectDietChartMode(View view) {
        pendingAction = 4;
    }

    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    /**
     * Shares the value 3 with selectDietitianMode, so both lead to the dietitian branch in the
     * purchase callbacks.
     */
    private void selectConsultMode(View view) {
        pendingAction = 3;
    }

    /**
     * Finishing after starting Activity11 keeps this screen out of the back stack; openChartScreen
     * does the same with Activity13.
     */
    private void openPlanListScreen(View view) {
        startActivity(new Intent(this, Activity11.class));
        finish();
    }

    private void openChartScreen(View view) {
        startActivity(new Intent(this, Activity13.class));
        finish();
    }

    private void openProFeatures(View view) {
        startActivity(new Intent(this, ProFeatures.class));
    }

    /**
     * Stores 4 under "key", so later back presses skip the dialog because 4 is not 3. The write
     * still runs after finish, since finish only schedules the activity's close.
     */
    private void onExitDialogConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Stores 0, which also stops the dialog from appearing on the next back press.
     */
    private void onExitDialogCancel(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With proState 0 this starts the review request. Otherwise it stores exitMode 4 and opens the
     * store page through an ACTION_VIEW intent.
     */
    private void onRateLayoutClick(AlertDialog dialog, View view) {
        if (proState == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Identical to onRateLayoutClick, but reached from the dialog's OK button.
     */
    private void onRateDialogOk(AlertDialog dialog, View view) {
        if (proState == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs when the review flow completes. Success saves proState 3 under "key1", so later rate
     * actions open the store page instead; failure saves 0. It then finishes the activity.
     */
    private void onSubscriptionChecked(Task task) {
        if (task.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        Editor editor = myPrefs.edit();
        editor.putInt("key1", proState);
        editor.apply();
        finish();
    }

    /**
     * On success it launches the review flow with the obtained ReviewInfo. On failure proState
     * becomes 0 in memory only, nothing is saved, and the activity stays open.
     */
    private void onPurchaseQueried(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(resultTask -> onSubscriptionChecked(resultTask));
        } else {
            proState = 0;
        }
    }

    /**
     * The ad unit id comes from a string resource. A loaded ad is kept for onBackPressed, and a
     * load failure leaves the field null so back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstital_activity_13), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Activity12.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                Activity12.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Activity12.this.interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    private void setupBillingClient() {
        // Registers this activity as the purchase listener and enables pending purchases before
        // building the client.
        this.billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The disconnect callback is empty, so no reconnection or query happens after a dropped
        // connection.
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only on code 0; any other result leaves the onCreate
                // listeners that only set pendingAction.
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }
        });
    }

    /**
     * Called after consumeAsync finishes. On code 0 it repeats the flag writes chosen by this
     * instance's pendingAction, the same ones onPurchasesUpdated already made.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            Editor editor;
            if (pendingAction == 2) {
                if (showAds) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proAvailable) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }
}
