/*
 * Runs one screen of the hair section: a header image, three purchase buttons, a support link and,
 * while the payment flag stop_add is true, banner, native and interstitial ads. onCreate loads the
 * saved state from several preference files and starts the billing connection. When setup
 * succeeds, queryProducts asks for four in-app SKUs, and setupPurchaseButtons rebinds the buttons
 * to launch billing flows. Purchase results reach onPurchasesUpdated, which writes the preference
 * chosen by pendingAction, restarts the screen and consumes the purchases. On back, exitState 3
 * opens a rating dialog backed by the in-app review API. Any other value shows the interstitial,
 * or finishes when none is loaded.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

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
 * Registered as the billing client's listener in checkBillingSetup, so each flow started by the
 * buy methods reports back through onPurchasesUpdated.
 */
public class Activityha1 extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    ImageView headerImage;
    TextView nextActivityLink;

    Button stopAdsButton, dietitianButton, dietChartButton,proButton;
    FrameLayout adFrame;

    /**
     * My Pref holds exitState under key and purchaseState under key1. delay holds adDelayCount,
     * payment holds stop_add and unlock holds pro. dietitianPrefs and dietChartPrefs both open
     * diet_prefs.
     */
    SharedPreferences prefs, delayPrefs,paymentPrefs,unlockPrefs,dietitianPrefs,dietChartPrefs;
    LinearLayout promoLayoutOne, promoLayoutTwo;

    /**
     * pendingAction selects the branch the purchase callbacks take: 1 pro, 2 stop_add, 3 dietitian
     * text, 4 diet chart text. Any other value, including the initial 0, writes nothing.
     */
    int pendingAction=0,exitState,purchaseState,adDelayCount;
    /**
     * These boxed flags stay null until onCreate reads them. The purchase callbacks unbox them, so
     * they depend on onCreate having run.
     */
    Boolean stopAdsFlag;
    BillingClient billingClient;
    InterstitialAd interstitialAd;
    Boolean proUnlockedFlag;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper = new MemoryCache();
    String appName;
    String dietitianValue,infoText;



    /**
     * Runs only when the SKU query returns OK with a list. setOnClickListener replaces the select
     * listeners set in onCreate, so from then on these buttons launch billing flows and no longer
     * change pendingAction.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            dietitianButton.setOnClickListener((view)->this.buyDietitianSku(list,view));
            stopAdsButton.setOnClickListener((view)->this.buyDietChartSku(list,view));
            dietChartButton.setOnClickListener((view)->this.buyStopAdsSku(list,view));

        }


    }private void selectDietChart(View view) {
        // Routes the next purchase result to the diet_prefs chart branch, which writes empty
        // strings.
        pendingAction=4;



    }private void selectDietitian(View view) {
        // Both this handler and selectConsultation set 3, so either button sends a later purchase
        // result to the dietitian branch.
        pendingAction=3;


    }private void selectConsultation(View view) {
        pendingAction=3;



    }private void openNextHairActivity(View view) {
            // finish removes this screen, so back from the next hair screen does not return here.
            // The link that calls this is set to GONE in onCreate.
            startActivity(new Intent(this, Activityha2.class));
            finish();
    }private void openProHair(View view) {
        startActivity(new Intent(this, Prohair.class));
    }private void goBack(View view) {
        onBackPressed();
    }
    private void openSupport(View v) {
        Intent secondIntent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(secondIntent);

    }
    /**
     * Stores exitState 0 under key. Because only 3 opens the dialog, later back presses go
     * straight to the interstitial-or-finish path.
     */
    private void exitAppDiscard(AlertDialog exitDialog, View v3) {
        finish();

        exitState = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitState);
        editor.apply();

        exitDialog.dismiss();

    }
    private void onRateAppClicked(AlertDialog exitDialog, View v2) {
        // purchaseState 0 means no successful review flow is recorded, so the review is requested
        // and the app stays open. Any other value opens the store listing and stores exitState 4.
        if (purchaseState==0) {
            checkPaymentStatus();
            exitDialog.dismiss();

        } else {

            exitDialog.dismiss();
            finish();

            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", exitState);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);


        }
    }

    /**
     * Behaves the same as onRateAppClicked but is bound to the confirm button rather than the rate
     * layout.
     */
    private void onConfirmRateClicked(AlertDialog exitDialog, View v) {
        if (purchaseState==0) {
            checkPaymentStatus();
            exitDialog.dismiss();

        } else {

            exitDialog.dismiss();
            finish();

            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", exitState);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);


        }


    }

    /**
     * Stores exitState 4, which onBackPressed treats like every other non-3 value.
     */
    private void onLaterClicked(AlertDialog exitDialog, View v1) {
        exitDialog.dismiss();
        finish();

        exitState = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitState);
        editor.apply();

    }
    /**
     * Stores the outcome of the review flow under key1: 3 when its task succeeded, 0 when it did
     * not. It then finishes the screen whatever the outcome.
     */
    private void onPurchaseResult(Task task) {
        if (task.isSuccessful()) {

            purchaseState = 3;
        } else {
            purchaseState = 0;
        }

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editorPurchase = prefs.edit();
        editorPurchase.putInt("key1", purchaseState);
        editorPurchase.apply();
        finish();

    }

    /**
     * Receives the review-info request. On success it launches the review flow and passes its
     * completion to onPurchaseResult. On failure it only resets the field to 0, saves nothing and
     * leaves the activity open.
     */
    private void launchPurchaseFlow(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            final ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task<Void> flowTask = reviewManager.launchReviewFlow(this, reviewInfo);
            flowTask.addOnCompleteListener((t) -> {
                onPurchaseResult(t);
            });

        } else {
            purchaseState = 0;
        }

    }
    /**
     * Stores the ad only when it loads. If loading fails, interstitialAd stays null and
     * showInterstitialOrFinish falls back to finish.
     */
    private void loadInterstitialAd(){
        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load an ad with ad unit ID
        InterstitialAd.load(this, getString(R.string.hair_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Store the ad and handle callback events.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            // Dismissing the ad ends the screen, so showing it on back also acts
                            // as the exit.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.

                                finish();

                                // Set the ad to null to prevent showing again.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clearing the reference sends the next back press down the plain
                                // finish path.
                                finish();
                                // Called when ad fails to show.

                                // Set the ad reference to null so you don't show the ad a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.

                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });

    }
    /**
     * The connection is asynchronous. Until onBillingSetupFinished reports OK and the query
     * answers, the buttons keep their select listeners.
     */
    private void checkBillingSetup(){

        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {

            // Nothing is retried here, so after a drop no new SKU query starts from this path.
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }









            }



        });}
    /**
     * Any ad callback that follows the show then finishes the activity.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityha1.this);
        } else {
            finish();
        }
    }
    /**
     * Callback of consumeAsync. Its branches match the OK branch of onPurchasesUpdated, so a
     * consumed purchase rewrites the same preference chosen by pendingAction.
     */
    private void resetPurchasePrefs(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction==2){
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }} else if(pendingAction==1){
                if (proUnlockedFlag) {
                    SharedPreferences.Editor editort = unlockPrefs.edit();
                    editort.putBoolean("pro", false);
                    editort.apply();
                }} else if(pendingAction==3){
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preferences at once, so this read returns the value
                // just put. The field keeps dietitianValue, and infoText becomes the support
                // message.
                dietitianValue=dietitianPrefs.getString("dietitian", " ");
                infoText=dietitianPrefs.getString("info", " ");
            }else if(pendingAction==4){
                // dietChartPrefs is the same diet_prefs file as dietitianPrefs, so this branch
                // blanks diet.chart and info1 in that shared file.
                SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                dietitianValue=dietChartPrefs.getString("diet.chart", "");
                infoText=dietChartPrefs.getString("info1", "");
            }
        } }
    /**
     * Launches a flow for element 1 of the returned SKU list, the same element as buyDietChartSku.
     * Failures such as a list shorter than two entries are caught and printed.
     */
    private void buyDietitianSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            // The response code is read and dropped. The purchase outcome arrives only through
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }private void buyDietChartSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }private void buyStopAdsSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the four in-app SKUs in one query. The result list, or null, goes to
     * setupPurchaseButtons.
     */
    public void queryProducts() {
        final List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {
            setupPurchaseButtons(billingResult, list);


        });

    }
    /**
     * The whole setup is wrapped so that a missing view in exit_dialog only prints a stack trace.
     */
    public void showExitDialog(){
        try {
            final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            // The custom layout is set after show, and the four buttons are looked up in it.
            exitDialog.setContentView(R.layout.exit_dialog);
            // Back presses and outside taps cannot close the dialog. Each of the four handlers
            // dismisses it.
            exitDialog.setCancelable(false);
            Button confirmRate = exitDialog.findViewById(R.id.confirm_rate_btn);
            Button later = exitDialog.findViewById(R.id.later_rate_btn);
            Button discard = exitDialog.findViewById(R.id.discard_btn);
            LinearLayout rateApp = exitDialog.findViewById(R.id.rate_btn);

            rateApp.setOnClickListener((v)->this.onRateAppClicked(exitDialog, v));
            confirmRate.setOnClickListener((v2)->this.onConfirmRateClicked(exitDialog, v2));

            later.setOnClickListener((v1)->this.onLaterClicked(exitDialog, v1));

            discard.setOnClickListener((v3)->this.exitAppDiscard(exitDialog, v3));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Starts the in-app review request. The rest of the chain runs in launchPurchaseFlow and
     * onPurchaseResult.
     */
    public void checkPaymentStatus() {

        final ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(
                (task) -> {
                    launchPurchaseFlow(reviewManager, task);
                });

    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // On OK, pendingAction picks which saved state to change. For example, with pendingAction
        // 2 and stopAdsFlag true, stop_add becomes false, so the restarted screen skips all ad
        // loading.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction==2){
                if (stopAdsFlag) {
                   SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }} else if(pendingAction==1){
                if (proUnlockedFlag) {
                   SharedPreferences.Editor editort = unlockPrefs.edit();
                    editort.putBoolean("pro", false);
                    editort.apply();
                }} else if(pendingAction==3){
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue=dietitianPrefs.getString("dietitian", " ");
                infoText=dietitianPrefs.getString("info", " ");
            }else if(pendingAction==4){
                SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                dietitianValue=dietChartPrefs.getString("diet.chart", "");
                infoText=dietChartPrefs.getString("info1", "");

            }
        
            // finish followed by startActivity(getIntent()) relaunches this screen, so onCreate
            // reads the flags that were just written.
            finish();

            startActivity(getIntent());
            // The list can be null even when the result is OK, so it is checked before each
            // purchase is consumed.
            if (list != null) {
                for (Object purchase : list) {
                    acknowledgePurchase((Purchase) purchase);
                }
            }

        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user canceling the purchase flow.
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same preference updates but no restart or consume. It
            // returns early when the matching flag is already false.
            if (pendingAction==2){
            if (!stopAdsFlag) {
                return;
            }
            SharedPreferences.Editor editor = paymentPrefs.edit();
            editor.putBoolean("stop_add", false);
            editor.apply();
        } else if (pendingAction==1){

            if (!proUnlockedFlag) {
                return;
            }
            SharedPreferences.Editor editor = unlockPrefs.edit();
            editor.putBoolean("pro", false);
            editor.apply();
        }else if(pendingAction==3){
            SharedPreferences.Editor editor = dietitianPrefs.edit();
            editor.putString("dietitian", dietitianValue);
            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            editor.apply();
            dietitianValue=dietitianPrefs.getString("dietitian", " ");
            infoText=dietitianPrefs.getString("info", " ");
        }else if(pendingAction==4){
            SharedPreferences.Editor editor1 = dietChartPrefs.edit();
            editor1.putString("diet.chart", "");
            editor1.putString("info1", "");
            editor1.apply();
            dietitianValue=dietChartPrefs.getString("diet.chart", "");
            infoText=dietChartPrefs.getString("info1", "");

        }
    } }

    public void showAdBanner() {
        adHelper.clear();
    }

    /**
     * Only PURCHASED items are consumed. Pending purchases are skipped, and consuming lets the
     * same SKU be bought again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, outToken) -> {
                resetPurchasePrefs(billingResult, outToken);
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    @Override
    public void onBackPressed() {

        adHelper.clear();
        // Only exitState 3 opens the rating dialog. Values 0 and 4 written by the dialog, and the
        // default 0, take the ad-or-finish path.
        if (exitState == 3) {
            showExitDialog();
        } else {

            showInterstitialOrFinish();

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityha1);
        System.gc();
        Runtime.getRuntime().gc();

        showAdBanner();

        dietitianPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianValue=dietitianPrefs.getString("dietitian", "");
        infoText=dietitianPrefs.getString("info", "");
        // This opens the same file as dietitianPrefs, so the two reads below overwrite the
        // previous two. dietitianValue and infoText end up holding diet.chart and info1.
        dietChartPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianValue=dietChartPrefs.getString("diet.chart", "");
        infoText=dietChartPrefs.getString("info1", "");
        appName = this.getResources().getString(R.string.app_name);

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelayCount = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Both flags default to true when nothing is stored. A stored false, written after a
        // purchase, turns off the ad block below.
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlockedFlag = unlockPrefs.getBoolean("pro", true);
        // Started before the buttons are bound below. If the query answers quickly, its listeners
        // still replace the select listeners set here.
        checkBillingSetup();
        System.gc();
        Runtime.getRuntime().gc();

        showAdBanner();

        headerImage = findViewById(R.id.imageView4);

        headerImage.setImageResource((R.drawable.dietitiansconsulta));


        dietitianButton = findViewById(R.id.consultation_btn);
        dietChartButton = findViewById(R.id.diet_chart_btn);
        stopAdsButton = findViewById(R.id.stop_ads_btn);
        proButton = findViewById(R.id.go_pro_btn);
        dietChartButton.setOnClickListener((view)->this.selectDietChart(view));
        dietitianButton.setOnClickListener((view)->this.selectDietitian(view));
        // The stop-ads button sets pendingAction 3, the same value as the dietitian button.
        stopAdsButton.setOnClickListener((view)->this.selectConsultation(view));

        nextActivityLink = findViewById(R.id.next_activity_link);
        nextActivityLink.setOnClickListener((view)->this.openNextHairActivity(view));
        nextActivityLink.setVisibility(View.GONE);
        appName = this.getResources().getString(R.string.app_name);


        promoLayoutOne = findViewById(R.id.promo_layout);
        promoLayoutOne.setVisibility(View.GONE);
        promoLayoutTwo = (findViewById(R.id.promo_layout_two));
        promoLayoutTwo.setVisibility(View.GONE);
        proButton.setOnClickListener((view)->this.openProHair(view));
        ImageView backButton = findViewById(R.id.back_butt);
        backButton.setOnClickListener((view)->this.goBack(view));
        Button supportButton = findViewById(R.id.support_btn);
        supportButton.setOnClickListener((v)->this.openSupport(v));

        // Every ad is loaded only while stop_add is true. Otherwise adView stays null, which
        // onDestroy checks.
        if(stopAdsFlag) {

            loadInterstitialAd();

            adView = findViewById(R.id.adView_hair_diet_1);
            // Hidden until onAdLoaded shows it together with promoLayoutOne, so a failed load
            // leaves both hidden.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    promoLayoutOne.setVisibility(View.VISIBLE);

                }
            });


            LinearLayout nativeParentContainer = (LinearLayout) findViewById(R.id.hola);
            adFrame= findViewById(R.id.my_template);

            // Loads a native ad into the template frame, with the hola layout passed as its parent
            // container.
            NativeAdLoader.load(this, adFrame, nativeParentContainer);
        }




    }
    @Override
    protected void onDestroy() {

        // Null when stop_add was false, because the banner was never looked up.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clears the header drawable after the superclass teardown.
        headerImage.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }




}
