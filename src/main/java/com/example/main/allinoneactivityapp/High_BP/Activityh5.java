/*
 * Runs a purchase screen for dietitian consultation and diet chart products, with ads, an exit
 * dialog and an in-app review prompt. onCreate reads flags from several SharedPreferences files,
 * opens the billing connection and wires the buttons. Once the connection succeeds,
 * querySkuDetails fetches four in-app products and bindPurchaseButtons swaps the buttons'
 * listeners so that taps start billing flows. Results arrive in onPurchasesUpdated, which writes
 * preference flags chosen by pendingType, restarts the screen and consumes each purchase;
 * onConsumeResponse then repeats the same preference writes. The back action either shows the exit
 * dialog, whose choices store a mode flag or start the review flow, or shows a loaded interstitial
 * before finishing.
 */
package com.example.main.allinoneactivityapp.High_BP;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class Activityh5 extends Activity  implements PurchasesUpdatedListener {


    // variables used across payment logic
    int pendingType = 0;
    /**
     * Created in startBillingConnection, which onCreate calls; the buy methods and consumePurchase
     * use it, so they rely on onCreate having run first.
     */
    BillingClient billingClient;
    SharedPreferences myPrefs;
    // Review and dialog logic
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Hidden in onCreate and made visible only when the banner ad finishes loading.
     */
    LinearLayout adLayout;
    LinearLayout bottomLayout;
    private AdView adView;
    FrameLayout nativeAdFrame;
    Button chartButton;
    Button consultButton;
    Button proButton;
    String appName;
    TextView textStart;
    TextView textEnd;

    /**
     * Cleared twice in onCreate and again on every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    // UI and feature flags
    Boolean adsStopped;
    /**
     * Loaded from "pro" in the "unlock" file, defaulting to true; the pendingType 1 branches write
     * false only while it is true.
     */
    Boolean proUnlocked;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    /**
     * dietPrefs and chartPrefs open the same preferences file, so their keys share one store.
     */
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;
    ImageView imageLeft;
    ImageView imageRight;
    Button proScreenButton;
    InterstitialAd interstitialAd;
    /**
     * Holds whichever text was read last; after onCreate it comes from the "diet.chart" key,
     * because that read follows the "dietitian" read.
     */
    String dietitian;
    String infoText;
    /**
     * Stored under "key" in "My Pref"; onBackPressed shows the exit dialog only when it is 3, and
     * the dialog buttons write 4 or 0.
     */
    int mode;
    /**
     * Stored under "key1" in "My Pref"; 0 makes the rate actions start the review request, while
     * any other value opens the store listing.
     */
    int proState;

    int adDelay;

    /**
     * Starts a billing flow for element 0 of the product list. An empty list makes get(0) throw;
     * the catch prints the trace, so the tap has no other effect.
     */
    private void buyConsultation(List<SkuDetails> skuDetailsList, View rateButton)
    {
        try {
            BillingFlowParams billingFlowParamsDietitian = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            // The returned code is discarded; the outcome of the flow arrives later through
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(Activityh5.this, billingFlowParamsDietitian)
                    .getResponseCode();
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the product-query callback. Only on response code 0 with a non-null list does it
     * replace the listeners that onCreate set, so from then on taps launch purchases and no longer
     * change pendingType. Any other result keeps onCreate's listeners.
     */
    private void bindPurchaseButtons(BillingResult result, List<SkuDetails> productDetailsList)
    {
        if(result.getResponseCode() == 0 && productDetailsList != null)
        {
            chartButton.setOnClickListener(
                    (View view)
                            -> Activityh5.this.buyDietChart(productDetailsList,view)
            );

            proButton.setOnClickListener(
                    (View view)
                            -> Activityh5.this.buyDietChartAlt(productDetailsList,view)
            );

            consultButton.setOnClickListener(
                    (View view)
                            -> Activityh5.this.buyConsultation(productDetailsList,view)
            );
        }
    }

    /**
     * Initial listener of consultButton; it only records pendingType 4 and starts nothing.
     */
    private void selectDietChartMode(View v)
    {
        pendingType = 4;
    }
    /**
     * Initial listener of chartButton; it records pendingType 3.
     */
    private void selectDietitian(View v)
    {
        pendingType = 3;
    }
    private void selectDietitianButton(View v)
    {
        pendingType = 3;
    }

    /**
     * Finishing after the launch keeps this screen off the back stack.
     */
    private void openMainScreen(View v)
    {
        startActivity(new Intent(this, Activityh4.class));
        finish();
    }

    private void openSecondScreen(View v)
    {
        startActivity(new Intent(this, Activityh6.class));
        finish();
    }

    private void handleBack(View v)
    {
        onBackPressed();
    }

    private void openBusinessSupport(View v)
    {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openProScreen(View v)
    {
        startActivity(new Intent(this, Prohigh.class));
    }



    /**
     * Stores mode 4 under "key"; apply writes to disk asynchronously, but the in-memory value is
     * updated at once.
     */
    private void exitAndSaveFlag(android.app.AlertDialog dialog, View v)
    {
        dialog.dismiss();
        finish();
        mode=4;

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", mode);
        editor.apply();
    }

    /**
     * Stores mode 0 under "key". Finishing before dismiss is harmless, because the dialog is
     * dismissed in the same call.
     */
    private void exitAndResetFlag(android.app.AlertDialog dialog, View v)
    {
        finish();
        mode=0;
     myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", mode);
        editor.apply();

        dialog.dismiss();
    }

    /**
     * Bound to the dialog's rate layout. With proState 0 it starts the review request and keeps
     * the activity open. Otherwise it stores mode 4, finishes and opens the store page.
     */
    private void onRateDialogAction(android.app.AlertDialog dialog, View v)
    {
        if (proState == 0)
        {
            queryPurchases();
            dialog.dismiss();
        }
        else {
            dialog.dismiss();
         finish();
         mode=4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", mode);
        editor.apply();
        Uri uri = Uri.parse(storeUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same behaviour as onRateDialogAction, bound to the exitX button instead of the layout.
     */
    private void onRateDialogActionAlt(android.app.AlertDialog dialog, View v)
    {
        if (proState == 0)
        {
            queryPurchases();
            dialog.dismiss();
        }
        else {
            dialog.dismiss();
            finish();
            mode=4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", mode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Receives the completion of launchReviewFlow. A successful task stores 3 under "key1" and a
     * failed one stores 0; the activity finishes in both cases.
     */
    private void onProStatusChecked(Task<?> task2)
    {
        if (task2.isSuccessful()) {
            proState = 3;
        }
        else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", proState);
        editor.apply();
        finish();
    }

    /**
     * Launches the review flow only when the request task succeeded. On failure proState is set to
     * 0 in memory only, nothing is persisted and the activity stays open.
     */
    private void queryProStatus(ReviewManager reviewManager, Task<ReviewInfo> task)
    {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityh5.this, task.getResult())
                    .addOnCompleteListener(task2 -> Activityh5.this.onProStatusChecked(task2));
        }
        else {
            proState = 0;
        }
    }

    /**
     * Loads asynchronously; interstitialAd stays null until onAdLoaded runs, so a back press
     * before then finishes without an ad.
     */
    private void loadInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen_high), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad)
                    {
                        // Passes the loaded ad to c, which stores it and attaches the full-screen
                        // callbacks.
                        c((InterstitialAd) ad);
                    }

                    public void c(InterstitialAd interstitialAd)
                    {
                        Activityh5.this.interstitialAd = interstitialAd;
                        // Both the dismiss and show-failure callbacks finish the activity and drop
                        // the reference, so the same ad is never shown twice.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                        {
                            @Override
                            public void onAdDismissedFullScreenContent()
                            {
                                Activityh5.this.finish();
                                Activityh5.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError)
                            {
                                finish();
                                Activityh5.this.interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }
                            @Override
                            public void onAdShowedFullScreenContent()
                            {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }




    /**
     * Registers this activity as the PurchasesUpdatedListener. Products are queried only after
     * setup returns code 0. A disconnect does nothing, so the connection is not retried.
     */
    private void startBillingConnection()
    {
        billingClient = BillingClient.newBuilder(Activityh5.this)
                .enablePendingPurchases()
                .setListener(Activityh5.this)
                .build();
        billingClient.startConnection(
                new BillingClientStateListener()
                {
                    @Override
                    public void onBillingSetupFinished(BillingResult result) {
                        if (result.getResponseCode() == 0)
                        {
                            querySkuDetails();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
    }



    /**
     * When an ad is loaded, the finish happens later in its dismiss or failure callback rather
     * than here.
     */
    private void showInterstitialOrExit()
    {
        if (interstitialAd != null)
        {
            interstitialAd.show(Activityh5.this);
        }
        else {
            finish();
        }
    }

    // consume callback as lambda
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken)
    {
        if (billingResult.getResponseCode() == 0) {
            if (pendingType == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingType == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                // apply updates the in-memory preferences at once, so these reads return the
                // values just written.
                dietitian = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingType == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitian = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Uses element 1 of the product list, so it needs at least two entries. For example, a list
     * with one product makes get(1) throw, and the catch only prints it.
     */
    private void buyDietChart(List<SkuDetails> skuDetailsList, View rateButton) {

        try
        {
        BillingFlowParams dietChartFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsList.get(1))
                .build();
        billingClient.launchBillingFlow(Activityh5.this, dietChartFlowParams)
                .getResponseCode();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Buys the same product index as buyDietChart, bound to proButton instead of chartButton.
     */
    private void buyDietChartAlt(List<SkuDetails> skuDetailsList, View rateButton) {

        try
        {
        BillingFlowParams dietChartAltParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsList.get(1))
                .build();
        billingClient.launchBillingFlow(Activityh5.this, dietChartAltParams)
                .getResponseCode();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Requests the four product IDs as the "inapp" type and hands the reply to
     * bindPurchaseButtons.
     */
    public void querySkuDetails()
    {
        List<String> skuIds = new ArrayList<>();
        skuIds.add("dietitian.consultation");
        skuIds.add("diet.chart");
        skuIds.add("stop.ads");
        skuIds.add("unlock.pro");

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuIds).setType("inapp");
        billingClient.querySkuDetailsAsync(builder.build(),
                (billingResult, productDetailsList) -> Activityh5.this.bindPurchaseButtons(billingResult, productDetailsList));
    }


    /**
     * setContentView runs after show so the custom layout fills the dialog window, and the lookups
     * then find its views. Since the dialog is not cancelable, only its buttons close it. A
     * missing view throws inside the try, leaving the dialog shown while the exception is printed.
     */
    public void showExitDialog()
    {
        try {
            android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(Activityh5.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_dlg);
            alertDialog.setCancelable(false);
            Button rateButton = alertDialog.findViewById(R.id.exitX);
            Button cancelButton = alertDialog.findViewById(R.id.exitNo);
            Button exitButton = alertDialog.findViewById(R.id.exitYes);
            LinearLayout rateLayout = alertDialog.findViewById(R.id.rate_btn);
            rateLayout.setOnClickListener(v -> onRateDialogAction(alertDialog, v));
            rateButton.setOnClickListener(v -> onRateDialogActionAlt(alertDialog, v));
            cancelButton.setOnClickListener(v -> exitAndSaveFlag(alertDialog, v));
            exitButton.setOnClickListener(v -> exitAndResetFlag(alertDialog, v));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Requests an in-app review flow and passes the request task to queryProStatus.
     */
    public void queryPurchases()
    {
        ReviewManager reviewManager = ReviewManagerFactory.create(Activityh5.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> queryProStatus(reviewManager, task));
    }
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases)
    {
        if(result.getResponseCode() == 0)
        {
            if(pendingType == 2)
            {
                if(adsStopped)
                {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }

            else if(pendingType == 1)
            {
                if(proUnlocked)
                {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }

            else if(pendingType == 3)
            {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitian = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            }
            else if(pendingType == 4)
            {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();

                dietitian = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            // finish plus relaunching the same intent rebuilds the screen with the updated
            // preferences.
            finish();
            startActivity(getIntent());
            // The purchase list can be null even on success, so it is checked before the consume
            // loop.
            if(purchases != null){
                for(Purchase purchase:purchases) {
                    consumePurchase(purchase);
                }
            }
        }
        // 1: user canceled
        else if(result.getResponseCode() == 1)
        {
            Log.d("a","a");
        }
        // 7: item already owned
        else if(result.getResponseCode() == 7)
        {

            if(pendingType == 2)
            {
                if(adsStopped)
                {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }

            else if(pendingType == 1)
            {
                if(proUnlocked)
                {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }

            else if(pendingType == 3)
            {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitian = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            }
            else if(pendingType == 4)
            {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();

                dietitian = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    public void initAdHelper()
    {
        adHelper.clear();
    }

    /**
     * Consumes only purchases in state 1 (purchased); pending ones are skipped, so no consume
     * request is sent for them.
     */
    void consumePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();


            ConsumeResponseListener listener = (BillingResult billingResult, String purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Only a stored mode of 3 shows the exit dialog; any other value shows the interstitial or
     * finishes.
     */
    @Override
    public void onBackPressed()
    {
        adHelper.clear();
        if(mode == 3) {
            showExitDialog();
        }
        else {
            showInterstitialOrExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pressure_activityh5);

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        appName = getResources().getString(R.string.app_name);

        // The "diet.chart" and "info1" reads below use the same file and overwrite these two
        // fields, so they end with the chart values.
        dietPrefs = getSharedPreferences("ashish", MODE_PRIVATE);
        dietitian = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        chartPrefs = getSharedPreferences("ashish", MODE_PRIVATE);
        dietitian = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        mode = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1",0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Defaults to 1 when the "ads" key is absent.
        adDelay = delayPrefs.getInt("ads",1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add",true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro",true);


        // The product query started here later replaces the listeners set below on chartButton,
        // consultButton and proButton.
        startBillingConnection();



         imageLeft = findViewById(R.id.image_left);
         imageRight = findViewById(R.id.image_right);
        imageLeft.setImageResource(R.drawable.dietitianconsultation);
        imageRight.setImageResource(R.drawable.dietitians);

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        chartButton = findViewById(R.id.contact);
        consultButton = findViewById(R.id.service);
        proButton = findViewById(R.id.share);
        proScreenButton = findViewById(R.id.rate);

        // These first listeners only record a pendingType value; bindPurchaseButtons swaps them
        // for purchase launchers.
        consultButton.setOnClickListener(v -> selectDietChartMode(v));
        chartButton.setOnClickListener(v -> selectDietitian(v));
        proButton.setOnClickListener(v -> selectDietitianButton(v));
        appName = getResources().getString(R.string.app_name);

        textStart = findViewById(R.id.text_start);
        textStart.setOnClickListener(v -> openMainScreen(v));

        textEnd = findViewById(R.id.text_end);
        textEnd.setOnClickListener(v -> openSecondScreen(v));
        // Both navigation links are hidden, so their listeners fire only if the views are made
        // visible.
        textStart.setVisibility(View.GONE);
        textEnd.setVisibility(View.GONE);



        ImageView backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(v -> handleBack(v));

        Button contactScreen = findViewById(R.id.contact_screen);
        contactScreen.setOnClickListener(v -> openBusinessSupport(v));

        adLayout=findViewById(R.id.none);
        adLayout.setVisibility(View.GONE);
        bottomLayout=findViewById(R.id.lin);
        bottomLayout.setVisibility(View.GONE);


        proScreenButton.setOnClickListener(v -> openProScreen(v));


        // Ads load only while adsStopped is true.
        if(adsStopped)
        {
            loadInterstitial();
            adView = findViewById(R.id.adBannerView);
            // The banner stays hidden until onAdLoaded shows it together with adLayout.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener
                    (new AdListener()
                    {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adView.setVisibility(View.VISIBLE);
                            adLayout.setVisibility(View.VISIBLE);
                        }

            });

            LinearLayout nativeFrame = findViewById(R.id.bottom_banners);
            nativeAdFrame = findViewById(R.id.am_native_ad);
            NativeAdLoader.load(this, nativeAdFrame, nativeFrame);

        }

    }



    /**
     * The banner is destroyed before super.onDestroy; the images are cleared afterwards, which
     * drops their drawables.
     */
    @Override
    protected void onDestroy()
    {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        imageLeft.setImageResource(0);
        imageRight.setImageResource(0);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }
}
