/*
 * Shows a normal-skin tips screen with banner, native and interstitial ads, in-app product buttons
 * and an exit dialog that can start an in-app review. onCreate reads flags from several
 * SharedPreferences files, starts a Google Play Billing connection and loads ads only when the
 * "stop_add" flag is true. When billing setup succeeds, queryProducts fetches four in-app SKUs and
 * showPurchaseButtons rebinds the four buttons so they launch billing flows for entries of the
 * returned list. Purchase results arrive in onPurchasesUpdated, which reads the pendingAction
 * value left by earlier button clicks to choose which preference to write, and then consumes the
 * purchases. Back presses go through onBackPressed, which uses the stored exit state to choose
 * between the exit dialog and the interstitial.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener because startBillingConnection passes this activity to
 * setListener, so every purchase result for this client is delivered to onPurchasesUpdated.
 */
public class Tips_for_normal_skin extends Activity implements PurchasesUpdatedListener {

    /**
     * dietitianPrefs and dietChartPrefs both open the same "user_prefs" file. myPrefs holds the
     * exit state under "key" and the review state under "key1". paymentPrefs holds the ads flag
     * and unlockPrefs holds the pro flag.
     */
    SharedPreferences dietChartPrefs, myPrefs,paymentPrefs,unlockPrefs,dietitianPrefs,delayPrefs;
    /**
     * Mirrors "key" in "My Pref". onBackPressed opens the exit dialog only when this is 3. The
     * dialog's exit and rate paths store 4, and cancel stores 0.
     */
    int exitState;
    Button unlockButton,consultButton,dietitianButton,dietChartButton;
    /**
     * Selects which branch a billing result applies: 1 clears the pro flag, 2 clears the ads flag,
     * 3 saves the dietitian order text, and 4 empties the diet chart entries. 0 matches no branch.
     */
    int pendingAction=0;
    int adDelay;
    Boolean proUnlocked;
    MemoryCache helper = new MemoryCache();
    /**
     * Read from "stop_add" with a default of true, so ads load on a fresh install. A successful
     * result with pendingAction 2 writes false, and later launches then skip every ad block in
     * onCreate.
     */
    Boolean adsStopped;
    String dietitianOrder,infoText;
    /**
     * Mirrors "key1" in "My Pref". 0 makes the rate buttons start the review flow, and 3 is stored
     * after that flow completes, so the rate buttons then open the store listing instead.
     */
    int restoreState;
    FrameLayout adFrame;
    private AdView bannerAd;
    BillingClient billingClient;
    ImageView headerImage;
    TextView drySkinLink,sensitiveSkinLink;
    String screenTitle;

    LinearLayout adLayoutTop, adLayoutBottom;

    public void initHelper() {
        helper.clear();
    }
    /**
     * Set when the interstitial loads and reset to null after it is dismissed or fails to show.
     * While it is null, showExitAd finishes the activity at once.
     */
    InterstitialAd interstitialAd;

    /**
     * Opened with ACTION_VIEW by the rate buttons once restoreState is no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_skin_tips);
        // initHelper clears the shared MemoryCache before the screen is set up, and the same clear
        // runs again after billing starts.
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();

        headerImage=findViewById(R.id.header_image);

        dietitianPrefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        dietitianOrder = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // This reads the same "user_prefs" file as the block above and overwrites the same two
        // fields. dietitianOrder and infoText therefore end up holding "diet.chart" and "info1",
        // or "" when those keys are missing.
        dietChartPrefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        dietitianOrder = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        headerImage.setImageResource(R.drawable.normal_skin_tips_banner);

        screenTitle = getResources().getString(R.string.title_normal_skin_tips);
        ImageView backBtn = findViewById(R.id.btnBack);
        backBtn.setOnClickListener(v -> onBackClicked(v));

        // Open support
        Button btnSupport = findViewById(R.id.btnSupport);
        btnSupport.setOnClickListener(v -> openSupport(v));

        // Both values default to 0 when never stored. On a first run, back therefore goes to
        // showExitAd, and the rate buttons start the review flow.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        restoreState = myPrefs.getInt("key1",0);

        delayPrefs = getSharedPreferences("delay",MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads",1);

        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE);
        // paymentPrefs and unlockPrefs are kept in fields because the billing callbacks write back
        // through them later.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro",true);


        // The click listeners set below are only provisional. Once billing setup and the SKU query
        // succeed, showPurchaseButtons replaces them for the four product buttons.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();

        initHelper();

        dietitianButton=findViewById(R.id.to_call_dietitian);
        dietChartButton=findViewById(R.id.deit_chart_button);
        consultButton=findViewById(R.id.deit_and_consultation_button);
        unlockButton=findViewById(R.id.unlock_pro_feature_button);
        // Until products load, these clicks only record pendingAction. The diet chart and unlock
        // buttons set 4, and the dietitian and consultation buttons set 3.
        dietChartButton.setOnClickListener(v -> selectDietChart(v));
        dietitianButton.setOnClickListener(v -> selectDietitian(v));
        consultButton.setOnClickListener(v -> selectConsultation(v));

        screenTitle = getResources().getString(R.string.title_normal_skin_tips);

        drySkinLink = findViewById(R.id.dry_skin_youtube_link_text);
        drySkinLink.setOnClickListener(v -> openDrySkin(v));

        sensitiveSkinLink = findViewById(R.id.sensitive_skin_youtube_link_text);
        sensitiveSkinLink.setOnClickListener(v -> openSensitiveSkin(v));


        // Both links start hidden even though their listeners are attached. A click opens the
        // other tips screen and finishes this one, so back does not return here.
        drySkinLink.setVisibility(View.GONE);
        sensitiveSkinLink.setVisibility(View.GONE);

        adLayoutTop = findViewById(R.id.top_quotes_layout);
        adLayoutTop.setVisibility(View.GONE);

        adLayoutBottom = findViewById(R.id.bottom_quotes_layout);
        adLayoutBottom.setVisibility(View.GONE);

        unlockButton.setOnClickListener(v -> selectUnlockPro(v));

        // Every ad block, including the interstitial used on exit, is skipped once "stop_add" has
        // been written false.
        if (adsStopped) {
            loadInterstitialAd();

            bannerAd = findViewById(R.id.base_ad_view);
            // The banner is hidden until onAdLoaded fires, and that callback reveals it together
            // with the top layout. If loading fails, both stay hidden.
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener(){

                @Override
                public void onAdLoaded(){
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout dummyNativeAd = findViewById(R.id.layoutDummyNativeAd);
            adFrame = findViewById(R.id.native_main_ad_view);
            NativeAdLoader.load(this,adFrame,dummyNativeAd);//Native ad loader function in ad helper
        }
    }
    // On Start
    @Override
    protected void onStart() {
        super.onStart();
    }
    private void selectDietChart(View view){
        pendingAction = 4;
    }
    private void selectDietitian(View view){
        pendingAction = 3;
    }
    private void selectConsultation(View view){
        pendingAction = 3;
    }
    private void openDrySkin(View view){
        Intent intent = new Intent(this, Tips_for_dry_skin.class);
        startActivity(intent);
        finish();
    }
    private void openSensitiveSkin(View view){
        Intent intent = new Intent(this, Tips_for_sensitive_skin.class);
        startActivity(intent);
        finish();
    }
    private void selectUnlockPro(View view){
        pendingAction = 4;
    }
    // Back button
    private void onBackClicked(View v) {
        onBackPressed();
    }

    // Open support
    private void openSupport(View v){
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    // Dialog Exit
    private void onDialogExit(AlertDialog dialog,View v){
        dialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key",exitState);
        editor.apply();
    }

    // Dialog Cancel
    private void onDialogCancel(AlertDialog dialog,View v){
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key",exitState);
        editor.apply();
        dialog.dismiss();
    }

    // Dialog Rate
    private void onRateClicked(AlertDialog dialog,View v){
        if (restoreState == 0) {
            restorePurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same branches as onRateClicked. This one is bound to the rate button, while onRateClicked is
     * bound to the layout that surrounds it.
     */
    private void onRateClickedOnce(AlertDialog dialog,View v) {
        if (restoreState == 0) {
            restorePurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs when the review flow completes. Success stores 3 in "key1" so the rate buttons open the
     * store next time, failure stores 0, and both paths finish the activity.
     */
    private void onRestoreResult(Task task){
        if (task.isSuccessful()){
            restoreState = 3;
        }else {
            restoreState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1",restoreState);
        editor.apply();
        finish();
    }
    /**
     * Receives the result of requestReviewFlow. Only on success is the ReviewInfo passed to
     * launchReviewFlow. On failure, restoreState is reset in memory only and nothing is saved.
     */
    private void loadConsentForm(ReviewManager reviewManager,Task task){
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> onRestoreResult(task1));
        }else {
            restoreState = 0;
        }
    }

    /**
     * Loads the interstitial asynchronously with the ad unit from resources. Nothing is stored
     * until it loads, so an early back press simply finishes.
     */
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        String adId = getString(R.string.ad_interstitial);
        InterstitialAd.load(this, adId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd o) {
                onLoaded((InterstitialAd)o);
            }

            // Stores the ad for showExitAd and attaches callbacks. Both the dismissal and the
            // failure to show end the screen, so the interstitial acts as the last step of
            // exiting.
            public void onLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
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
     * Launches the purchase flow for index 1 of the queried list. If fewer than two SKUs came
     * back, get(1) throws IndexOutOfBoundsException, which is caught and printed, and no flow
     * starts.
     */
    private void selectSecondSku(List<SkuDetails> skuDetailsList, View view){
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Tips_for_normal_skin.this, billingFlowParams);
            responseCode.getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Launches the purchase flow for index 0 of the queried list. An empty list throws inside the
     * try block, and the exception is only printed.
     */
    private void selectThirdSku(List<SkuDetails> skuDetailsList, View view){
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Tips_for_normal_skin.this, billingFlowParams);
            responseCode.getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Also uses index 0, so the unlock button opens the same SKU as the diet chart button.
     */
    private void selectFirstSku(List<SkuDetails> skuDetailsList, View view){
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Tips_for_normal_skin.this, billingFlowParams);
            responseCode.getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * enablePendingPurchases is set before build(), and setListener(this) routes purchase updates
     * to onPurchasesUpdated.
     */
    private void startBillingConnection(){
        billingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                // Response code 0 is BillingResponseCode.OK. Any other setup result leaves the
                // buttons on their provisional listeners.
                if (responseCode.getResponseCode() == 0) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Called from onBackPressed. With a loaded ad, finishing is left to the ad's dismissal or
     * failure callbacks. Otherwise the activity closes immediately.
     */
    private void showExitAd(){
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Requires an OK code (0) and a non-null list. After rebinding, these buttons no longer change
     * pendingAction, so a purchase is matched with whatever value the last earlier click left, or
     * 0 if there was none.
     */
    private void showPurchaseButtons(BillingResult responseCode, List<SkuDetails> skuDetailsList){
        if (responseCode.getResponseCode() == 0 && skuDetailsList != null) {
            dietitianButton.setOnClickListener(v -> buyDietChart(skuDetailsList, v));
            consultButton.setOnClickListener(v -> selectSecondSku(skuDetailsList, v));
            dietChartButton.setOnClickListener(v -> selectThirdSku(skuDetailsList, v));
            unlockButton.setOnClickListener(v -> selectFirstSku(skuDetailsList, v));
        }
    }
    /**
     * Called after consumeAsync finishes. On OK it repeats the pendingAction branch from
     * onPurchasesUpdated, so the same preference write runs a second time for the purchase.
     */
    private void onAcknowledgeResult(BillingResult responseCode, String token){
        if (responseCode.getResponseCode() == 0) {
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
                // dietitianOrder at this point still holds what onCreate read last, the
                // "diet.chart" value. That value is saved under "dietitian" with the fixed info
                // text and then read back.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianOrder);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianOrder = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info"," ");
            } else if (pendingAction == 4) {
                // Example: with pendingAction 4, both "diet.chart" and "info1" become "", and the
                // read-back sets dietitianOrder and infoText to "".
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianOrder = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1","");
            }
        }
    }

    /**
     * show() runs before setContentView so the custom layout replaces the content of an already
     * created dialog. setCancelable(false) means only the three buttons or the rate layout close
     * it.
     */
    public void showExitDialog(){
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.dialog_exit_pop_up_layout);
            exitDialog.setCancelable(false);

            Button rateNow = exitDialog.findViewById(R.id.rate_now_button);
            Button exit = exitDialog.findViewById(R.id.exit_button);
            Button cancel = exitDialog.findViewById(R.id.cancel_button);

            LinearLayout dialogRateClicked = exitDialog.findViewById(R.id.dialog_rate_now_clicked);
            dialogRateClicked.setOnClickListener(v -> onRateClicked(exitDialog, v));

            rateNow.setOnClickListener(v -> onRateClickedOnce(exitDialog, v));

            exit.setOnClickListener(v -> onDialogExit(exitDialog, v));

            cancel.setOnClickListener(v -> onDialogCancel(exitDialog, v));


        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same steps as selectSecondSku, using index 1. A list with fewer than two entries throws, and
     * the exception is caught and printed.
     */
    private void buyDietChart(List<SkuDetails> skuDetailsList, View view){
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Tips_for_normal_skin.this, billingFlowParams);
            responseCode.getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Asks for details of four in-app product IDs. The callback passes both the response and the
     * possibly null list to showPurchaseButtons, which checks them.
     */
    public void queryProducts(){
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (responseCode, skuDetailsList) -> showPurchaseButtons(responseCode, skuDetailsList));
    }
    /**
     * Despite its name, this requests an in-app review via Play Core. The request goes to
     * loadConsentForm, and the completed flow goes to onRestoreResult.
     */
    public void restorePurchases(){
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> loadConsentForm(reviewManager,task));
    }
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        if (responseCode.getResponseCode() == 0) {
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
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianOrder);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianOrder = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info"," ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianOrder = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1","");
            }
            // finish() followed by startActivity(getIntent()) relaunches this screen, so onCreate
            // reads the preferences again and, for example, skips ads after "stop_add" turns
            // false. The consume loop below still runs because finish() does not stop the method.
            finish();
            startActivity(getIntent());
            // Each purchase is passed to acknowledgePurchase. Only purchases in the PURCHASED
            // state are consumed there.
            if (purchases != null) {
                for (Purchase purchase:purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (responseCode.getResponseCode() == 1) {
            Log.d("a","a");
        } else if (responseCode.getResponseCode() == 7) {
            // This repeats the OK branch's preference writes so that an already owned item still
            // takes effect locally, but nothing is consumed and the screen is not restarted.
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
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianOrder);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianOrder = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info"," ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianOrder = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1","");
            }
        }
    }
    /**
     * Consumes the purchase rather than only acknowledging it, so the same in-app product can be
     * bought again. Purchases still pending (any state other than 1) are skipped.
     */
    void acknowledgePurchase(Purchase purchase){
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams acknowledgePurchaseParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The consume result goes to onAcknowledgeResult, which applies the pendingAction
            // branch again on success.
            ConsumeResponseListener listener = (billingResult, token) -> onAcknowledgeResult(billingResult, token);
            billingClient.consumeAsync(acknowledgePurchaseParams, listener);
        }
    }
    @Override
    public void onBackPressed() {
        helper.clear();
        if (exitState == 3){
            showExitDialog();
        } else {
            showExitAd();
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is assigned only when ads were enabled in onCreate, so this check skips the
        // call when the banner was never set up.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
