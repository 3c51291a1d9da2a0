/*
 * Shows a weight-gain content screen with banner, native and interstitial ads, one-time in-app
 * purchases through Play Billing, and an exit dialog that can lead to an in-app review or the
 * store page. onCreate reads flags from several SharedPreferences files, wires the buttons and
 * connects billing; when the product details arrive, three buttons switch from recording a pending
 * action to launching a purchase. Purchase results use pendingAction to decide which preference to
 * rewrite, and then the screen restarts so onCreate reads the new values. The back key either
 * finishes through an interstitial or shows the exit dialog, depending on the stored exit state.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
 * Registered as the billing client's listener, so the results of every launched purchase flow come
 * back through onPurchasesUpdated.
 */
public class Activitywg6 extends Activity implements PurchasesUpdatedListener {

    private AdView adView;
    BillingClient billingClient;
    TextView leftTab, rightTab;
    Button stopAdsButton, unlockProButton, chartButton, consultButton;
    ImageView firstImage, secondImage, thirdImage;
    LinearLayout promoPanel;
    LinearLayout adPanel;
    FrameLayout nativeAdFrame;

    /**
     * True means ads are still shown; the default is true, and a purchase result writes false
     * under "stop_add".
     */
    Boolean adsStopped;

    SharedPreferences supportPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;

    /**
     * Mirrors "key1" in "My Pref"; 0 means the review flow is tried on the next rate click, and 3
     * is stored once that flow completes successfully.
     */
    int proState;
    /**
     * Mirrors "key" in "My Pref"; only the value 3 makes the back key open the exit dialog, and
     * the dialog's buttons store 4 or 0.
     */
    int exitState;
    int adDelay;

    Boolean proUnlocked;

    String dietText;
    String appTitle;
    String infoText;

    /**
     * Set by button clicks and read by the purchase callbacks to choose which preferences to
     * update; 0 means none of those branches applies.
     */
    int pendingAction = 0;

    MemoryCache adHelper = new MemoryCache();

    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";

    @Override
    public void onBackPressed() {
        // Cleared before any exit path, so the cache is empty whether the dialog opens or the
        // activity finishes.
        adHelper.clear();
        // For example, a stored "key" of 3 shows the dialog, while 0 or 4 goes straight to the
        // interstitial, or finishes when none is loaded.
        if (exitState == 3)
            showExitDialog();
        else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wt6);
        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();

        Resources res = getResources();
        appTitle = res.getString(R.string.title);

        // initializing sharedPreferences

        supportPrefs = getSharedPreferences("support_data", MODE_PRIVATE);

        // These two keys are read from "support_data", but the reads from the same file under
        // "diet.chart" and "info1" just below replace both values.
        dietText = supportPrefs.getString("dietitian", "");
        infoText = supportPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("support_data", MODE_PRIVATE);

        dietText= chartPrefs.getString("diet.chart","");
        infoText = chartPrefs.getString("info1", "");

        myPrefs= getSharedPreferences("My Pref",MODE_PRIVATE);
        // The exit state and the review state share the "My Pref" file under the keys "key" and
        // "key1", and both default to 0.
        exitState= myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs  = getSharedPreferences("payment",MODE_PRIVATE);
        // A missing key means the purchase was never recorded, so both flags default to true,
        // which keeps ads and pro content in their unpaid state.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked= unlockPrefs.getBoolean("pro",true);
        // Set up the billing client
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();

        // set up images
        firstImage = findViewById(R.id.wg);
        secondImage = findViewById(R.id.s1);
        thirdImage = findViewById(R.id.s);
        ImageView backIcon = findViewById(R.id.leavge);
        backIcon.setOnClickListener(view -> onBackButton(view));
        Button contactButton = findViewById(R.id.report);
        contactButton.setOnClickListener(view -> openSupport(view));
        // set image resources
        firstImage.setImageResource(R.drawable.c1);
        secondImage.setImageResource(R.drawable.c2);
        thirdImage.setImageResource(R.drawable.s3);
        leftTab = findViewById(R.id.part1);
        leftTab.setOnClickListener(view -> openActivityOne(view));
        rightTab = findViewById(R.id.part2);
        rightTab.setOnClickListener(view -> openActivityTwo(view));
        // Both tab links start hidden and nothing here makes them visible again, so their
        // listeners only fire if another path shows them.
        rightTab.setVisibility(View.GONE);
        leftTab.setVisibility(View.GONE);

        chartButton= findViewById(R.id.recipes);
        consultButton= findViewById(R.id.download1);
        stopAdsButton= findViewById(R.id.faqs);
        unlockProButton=findViewById(R.id.prolayout);
        // These first listeners only record the pending action; bindPurchaseButtons later replaces
        // them with purchase launchers, after which clicks no longer change pendingAction.
        consultButton.setOnClickListener(view -> selectChartMode(view));
        chartButton.setOnClickListener(view -> selectDietitianMode(view));
        stopAdsButton.setOnClickListener(view -> selectDietitianModeTwo(view));

        Resources resources=  getResources();
        appTitle = resources.getString(R.string.title);

        adPanel = findViewById(R.id.linear_layout1);
        // Both panels start hidden; the banner listener below reveals adPanel only once an ad has
        // actually loaded, so no empty space appears.
        adPanel.setVisibility(View.GONE);
        promoPanel = findViewById(R.id.linear_layout2);
        promoPanel.setVisibility(View.GONE);



        unlockProButton.setOnClickListener(view -> openProPage(view));

        // The whole ad block is skipped when a stop-ads purchase has stored false, so adView stays
        // null and onDestroy has to check for it.
        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener (new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adPanel.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout overlayLayout = findViewById(R.id.overlay);
            nativeAdFrame = findViewById(R.id.native_ad_layout);
            // The native ad is placed into nativeAdFrame, and the overlay layout is handed to the
            // loader alongside it.
            NativeAdLoader.load(this, nativeAdFrame, overlayLayout);
        }
    }
    /**
     * Holds the loaded interstitial until it is shown; it stays null until a load succeeds and is
     * reset to null once the ad closes or fails to show.
     */
    InterstitialAd interstitialAd;
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    // Forwards the loaded ad to the typed handler
                    @Override
                    public void onAdLoaded(InterstitialAd o) {
                        c((InterstitialAd) o);
                    }

                    public void c(InterstitialAd interstitial) {
                        interstitialAd = interstitial;
                        // The interstitial is only shown on exit, so both dismissal and failure to
                        // show finish the activity instead of returning to the screen.
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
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
    private void setupBillingClient() {
        // setListener(this) sends purchase results to onPurchasesUpdated, and the billing library
        // of this API generation requires enablePendingPurchases before build.
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // The details are queried only on a successful connection; a failed or dropped
                // connection leaves the buttons with their original listeners, and nothing
                // reconnects.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        // "inapp" asks for one-time products, which matches consuming them in handlePurchase.
        paramsBuilder.setSkusList(skuList).setType("inapp");

        SkuDetailsParams params = paramsBuilder.build();
        this.billingClient.querySkuDetailsAsync(params, (r, skuDetailsList) -> bindPurchaseButtons(r, skuDetailsList));
    }

    private void bindPurchaseButtons(BillingResult r, List<SkuDetails> list) {
        // Purchase listeners are attached only when the query succeeds with a non-null list;
        // otherwise the buttons keep setting pendingAction.
        if (r.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

            this.chartButton.setOnClickListener(view -> purchaseChartPlan(list, view));
            this.stopAdsButton.setOnClickListener(view -> purchaseChartPlanAlt(list, view));
            this.consultButton.setOnClickListener(view -> purchaseConsultation(list, view));
        }
    }

    public void resetAdHelper() {
        adHelper.clear();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Each branch also checks that its flag is still true, so a purchase that is already
            // recorded is not written again.
            if (pendingAction == 2 && adsStopped) {
                // Stop ads
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();

            }
            else if (pendingAction == 1 && proUnlocked) {
                // unlock pro
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();

            }

            else if (pendingAction == 3) {

                // change content
                SharedPreferences.Editor editor = supportPrefs.edit();
                // Writes back the current dietText, which onCreate last read from "diet.chart",
                // together with a fixed instruction message under "info".
                editor.putString("dietitian", dietText);
                editor.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor.apply();
                // initializing the value of strings
                dietText = supportPrefs.getString("dietitian", " ");
                infoText = supportPrefs.getString("info", " ");
            }

            else if (pendingAction == 4) {

                // change content
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart",  "");
                editor.putString("info1",  "");

                editor.apply();
                // initializing the value of strings
                dietText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }

            // Restarting with the same intent makes onCreate read the updated preferences, for
            // example hiding the ads after "stop_add" becomes false.
            finish();
            startActivity(getIntent());

            // The purchases are consumed after the restart is requested; their callbacks still run
            // on this instance and its billingClient.
            if (purchases != null) {
                for(Purchase p : purchases) {
                    handlePurchase(p);
                }
            }
        }

        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        }

        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){

            if (pendingAction == 2 && adsStopped) {
                // Stop ads
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
            else if (pendingAction == 1 && proUnlocked) {
                // unlock pro
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }

            else if (pendingAction == 3) {
                // change content
                SharedPreferences.Editor editor = supportPrefs.edit();
                editor.putString("dietitian", dietText);
                editor.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor.apply();
                // initializing the value of strings
                dietText = supportPrefs.getString("dietitian", " ");
                infoText = supportPrefs.getString("info", " ");
            }

            else if (pendingAction == 4) {

                // change content
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart",  "");
                editor.putString("info1",  "");

                editor.apply();
                // initializing the value of strings
                dietText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    void handlePurchase(Purchase purchase) {
        // Only completed purchases are consumed; pending ones are skipped, and nothing here
        // revisits them later.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (r, s) -> onAcknowledgeResult(r, s);
            // Consuming the token lets the same one-time product be bought again, and the result
            // arrives in onAcknowledgeResult.
            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    private void onAcknowledgeResult(BillingResult r, String s) {
        if (r.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Repeats the purchase-result updates after consumption succeeds; when
            // onPurchasesUpdated has already written a flag, its guard is now false and the write
            // is skipped.
            if (pendingAction == 2 && adsStopped) {
                // Stop ads after successful consumption
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();

            }
            else if (pendingAction == 1 && proUnlocked) {
                // unlock pro after successful consumption
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();

            }

            else if (pendingAction == 3) {

                // change content after successful consumption
                SharedPreferences.Editor editor = supportPrefs.edit();
                editor.putString("dietitian", dietText);
                editor.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor.apply();
                // initializing the value of strings
                dietText = supportPrefs.getString("dietitian", " ");
                infoText = supportPrefs.getString("info", " ");
            }

            else if (pendingAction == 4) {

                // change content after successful consumption
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart",  "");
                editor.putString("info1",  "");

                editor.apply();
                // initializing the value of strings
                dietText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    private void purchaseChartPlan(List<SkuDetails> list, View view) {
        try {
            // Uses the element at index 1 of the returned details; if fewer than two details came
            // back, get throws and the catch below logs the error.
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(1))
                    .build();

            BillingResult responseCode = billingClient.launchBillingFlow(this, params);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseChartPlanAlt(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(1))
                    .build();

            BillingResult responseCode = billingClient.launchBillingFlow(this, params);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseConsultation(List<SkuDetails> list, View view) {
        try {
            // Index 0 of the details list; an empty list throws and is logged, so no purchase flow
            // opens.
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(0))
                    .build();

            BillingResult responseCode = billingClient.launchBillingFlow(this, params);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackButton(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent i = new Intent(this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    private void openActivityOne(View view) {
        Intent i = new Intent(this, Activitywg1.class);
        startActivity(i);
        // The current screen finishes after starting the next one, so back from Activitywg1 does
        // not return here.
        finish();
    }

    private void openActivityTwo(View view) {
        Intent i = new Intent(this, Activitywg2.class);
        startActivity(i);
        finish();
    }

    private void selectChartMode(View view) {
        pendingAction= 4;
    }

    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    private void selectDietitianModeTwo(View view) {
        // Sets the same value as selectDietitianMode, so a click on the stop-ads button before
        // binding is handled like the content branch 3.
        pendingAction = 3;
    }

    private void openProPage(View view) {
        Intent intent = new Intent(this, ProWeightGain.class);
        startActivity(intent);
    }


    private void showInterstitialOrFinish(){
        if (interstitialAd!= null){
            // Closing this ad finishes the activity through the callback set in
            // loadInterstitialAd, so there is no finish call here.
            interstitialAd.show(Activitywg6.this);
        }
        else {
            finish();
        }
    }

    public void showExitDialog() {
        try {
            final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            // The content view is set after show(), so the dialog's own layout setup does not
            // replace it; setCancelable(false) means only these buttons can close it.
            exitDialog.show();
            exitDialog.setContentView(R.layout.ad5);
            exitDialog.setCancelable(false);

            Button rateButton = (Button) exitDialog.findViewById(R.id.foroff);
            Button leaveButton = (Button) exitDialog.findViewById(R.id.rate);
            Button stayButton = (Button) exitDialog.findViewById(R.id.calc);

            // Any view missing from the ad5 layout makes findViewById return null; the next call
            // then throws, and the catch logs the error, leaving the dialog open without handlers.
            LinearLayout rateLayout = exitDialog.findViewById(R.id.id);
            rateLayout.setOnClickListener(view -> onRateLayoutClick(exitDialog, view));
            rateButton.setOnClickListener(view -> onRateButtonClick(exitDialog, view));
            leaveButton.setOnClickListener(view -> onLeaveClick(exitDialog, view));
            stayButton.setOnClickListener(view -> onStayClick(exitDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLeaveClick(AlertDialog exitDialog, View view) {
        exitDialog.dismiss();
        finish();
        // Storing 4 means the next back press skips this dialog and goes straight to the
        // interstitial or finish.
        exitState = 4;
        // initiate preferences
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    private void onStayClick(AlertDialog exitDialog, View view) {
        finish();
        // Storing 0 also stops the dialog from opening again, because only 3 opens it.
        exitState = 0;
        // initiate preferences
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        exitDialog.dismiss();
    }

    private void onRateLayoutClick(AlertDialog exitDialog, View view) {
        // With proState 0 the in-app review is requested; any other value stores exit state 4 and
        // opens storeUrl in a view intent instead.
        if (proState==0) {
            requestProStatus();
            exitDialog.dismiss();
        }
        else {
            exitDialog.dismiss();
            finish();
            exitState = 4;
            // initiate preferences
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent goToStore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToStore);
        }
    }

    /**
     * Behaves the same as onRateLayoutClick, so the rate layout and this button share one result.
     */
    private void onRateButtonClick(AlertDialog exitDialog, View view) {
        if (proState==0) {
            requestProStatus();
            exitDialog.dismiss();
        }
        else {
            exitDialog.dismiss();
            finish();
            exitState = 4;
            // initiate preferences
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent goToStore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToStore);
        }
    }

    public void requestProStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // The review request is asynchronous; the dialog is dismissed before it completes, and the
        // activity stays open until onProStatusLoaded finishes it.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener((r)->checkProStatus(reviewManager, r));
    }

    private void checkProStatus(ReviewManager reviewManager, Task<ReviewInfo> r) {
        if (r.isSuccessful()) {
            // The review flow is launched only with ReviewInfo from a successful request; a failed
            // request sets proState to 0 and neither saves it nor finishes the activity.
            Task<Void> flow = reviewManager.launchReviewFlow(this,r.getResult());
            flow.addOnCompleteListener((r1)->onProStatusLoaded(r1));
        } else proState = 0;
    }

    private void onProStatusLoaded(Task<Void> r1) {
        if (r1.isSuccessful()) {
            // A successful flow stores 3 under "key1", so later rate clicks open the store page
            // instead of requesting a review again.
            proState = 3;
        }
        else proState=0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = myPrefs.edit();
        editor2.putInt("key1",proState);
        editor2.apply();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is only assigned when ads were enabled in onCreate, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the image resources drops the references to the three drawables set in onCreate
        // as the activity is destroyed.
        firstImage.setImageResource(0);
        secondImage.setImageResource(0);
        thirdImage.setImageResource(0);
    }
}
