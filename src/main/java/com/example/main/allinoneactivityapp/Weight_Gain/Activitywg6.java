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

import d2.Task;

import g1.AdError;
import g1.AdListener;
import g1.AdRequest;
import g1.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import t1.InterstitialAd;
import t1.InterstitialAdLoadCallback;

import w2.ReviewInfo;
import w2.ReviewManager;
import w2.ReviewManagerFactory;

import x0.BillingClientStateListener;
import x0.ConsumeParams;
import x0.ConsumeResponseListener;
import x0.PurchasesUpdatedListener;

import y0.AdHelper;
import y0.NativeAdLoader;

public class Activitywg6 extends Activity implements PurchasesUpdatedListener {

    private AdView adView;
    BillingClient billingClient;
    TextView leftTab, rightTab;
    Button stopAdsButton, unlockProButton, chartButton, consultButton;
    ImageView firstImage, secondImage, thirdImage;
    LinearLayout promoPanel;
    LinearLayout adPanel;
    FrameLayout nativeAdFrame;

    Boolean adsStopped;

    SharedPreferences supportPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;

    int proState;
    int exitState;
    int adDelay;

    Boolean proUnlocked;

    String dietText;
    String appTitle;
    String infoText;

    int pendingAction = 0;

    AdHelper adHelper = new AdHelper();

    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";

    @Override
    public void onBackPressed() {
        adHelper.a();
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

        dietText = supportPrefs.getString("dietitian", "");
        infoText = supportPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("support_data", MODE_PRIVATE);

        dietText= chartPrefs.getString("diet.chart","");
        infoText = chartPrefs.getString("info1", "");

        myPrefs= getSharedPreferences("My Pref",MODE_PRIVATE);
        exitState= myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs  = getSharedPreferences("payment",MODE_PRIVATE);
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
        rightTab.setVisibility(View.GONE);
        leftTab.setVisibility(View.GONE);

        chartButton= findViewById(R.id.recipes);
        consultButton= findViewById(R.id.download1);
        stopAdsButton= findViewById(R.id.faqs);
        unlockProButton=findViewById(R.id.prolayout);
        consultButton.setOnClickListener(view -> selectChartMode(view));
        chartButton.setOnClickListener(view -> selectDietitianMode(view));
        stopAdsButton.setOnClickListener(view -> selectDietitianModeTwo(view));

        Resources resources=  getResources();
        appTitle = resources.getString(R.string.title);

        adPanel = findViewById(R.id.linear_layout1);
        adPanel.setVisibility(View.GONE);
        promoPanel = findViewById(R.id.linear_layout2);
        promoPanel.setVisibility(View.GONE);



        unlockProButton.setOnClickListener(view -> openProPage(view));

        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().g();
            adView.b(adRequest);
            adView.setAdListener (new AdListener() {
                @Override
                public void h() {
                    super.h();
                    adView.setVisibility(View.VISIBLE);
                    adPanel.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout overlayLayout = findViewById(R.id.overlay);
            nativeAdFrame = findViewById(R.id.native_ad_layout);
            NativeAdLoader.a(this, nativeAdFrame, overlayLayout);
        }
    }
    InterstitialAd interstitialAd;
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .g();
        InterstitialAd.b(this, getString(R.string.interstitial_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    // Forwards the loaded ad to the typed handler
                    @Override
                    public void b(Object o) {
                        c((InterstitialAd) o);
                    }

                    public void c(InterstitialAd interstitial) {
                        interstitialAd = interstitial;
                        interstitial.c(new FullScreenContentCallback() {
                            @Override
                            public void b() {
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void c(AdError adError) {
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");

                            }
                            @Override
                            public void e() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }
    private void setupBillingClient() {
        this.billingClient = BillingClient.c(this).b().d(this).a();

        this.billingClient.f(new BillingClientStateListener() {
            @Override
            public void a(BillingResult result) {
                if (result.b() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }
            @Override
            public void b() {
            }
        });
    }
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.c();
        paramsBuilder.b(skuList).c("inapp");

        SkuDetailsParams params = paramsBuilder.a();
        this.billingClient.e(params, (r, skuDetailsList) -> bindPurchaseButtons(r, skuDetailsList));
    }

    private void bindPurchaseButtons(BillingResult r, List<SkuDetails> list) {
        if (r.b() == BillingClient.BillingResponseCode.OK && list != null) {

            this.chartButton.setOnClickListener(view -> purchaseChartPlan(list, view));
            this.stopAdsButton.setOnClickListener(view -> purchaseChartPlanAlt(list, view));
            this.consultButton.setOnClickListener(view -> purchaseConsultation(list, view));
        }
    }

    public void resetAdHelper() {
        adHelper.a();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {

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

            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for(Purchase p : purchases) {
                    handlePurchase(p);
                }
            }
        }

        else if (billingResult.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        }

        else if (billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){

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
        if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.b()
                            .b(purchase.d())
                            .a();

            ConsumeResponseListener listener = (r, s) -> onAcknowledgeResult(r, s);
            billingClient.a(consumeParams, listener);

        }
    }

    private void onAcknowledgeResult(BillingResult r, String s) {
        if (r.b() == BillingClient.BillingResponseCode.OK) {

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
            BillingFlowParams params = BillingFlowParams.a()
                    .b(list.get(1))
                    .a();

            BillingResult responseCode = billingClient.b(this, params);
            responseCode.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseChartPlanAlt(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.a()
                    .b(list.get(1))
                    .a();

            BillingResult responseCode = billingClient.b(this, params);
            responseCode.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseConsultation(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.a()
                    .b(list.get(0))
                    .a();

            BillingResult responseCode = billingClient.b(this, params);
            responseCode.b();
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
        pendingAction = 3;
    }

    private void openProPage(View view) {
        Intent intent = new Intent(this, ProWeightGain.class);
        startActivity(intent);
    }


    private void showInterstitialOrFinish(){
        if (interstitialAd!= null){
            interstitialAd.e(Activitywg6.this);
        }
        else {
            finish();
        }
    }

    public void showExitDialog() {
        try {
            final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.ad5);
            exitDialog.setCancelable(false);

            Button rateButton = (Button) exitDialog.findViewById(R.id.foroff);
            Button leaveButton = (Button) exitDialog.findViewById(R.id.rate);
            Button stayButton = (Button) exitDialog.findViewById(R.id.calc);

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
        exitState = 4;
        // initiate preferences
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    private void onStayClick(AlertDialog exitDialog, View view) {
        finish();
        exitState = 0;
        // initiate preferences
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        exitDialog.dismiss();
    }

    private void onRateLayoutClick(AlertDialog exitDialog, View view) {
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
        ReviewManager formInfo = ReviewManagerFactory.a(this);
        Task<ReviewInfo> request = formInfo.a();
        request.b((r)->checkProStatus(formInfo, r));
    }

    private void checkProStatus(ReviewManager formInfo, Task<ReviewInfo> r) {
        if (r.m()) {
            Task<Void> flow = formInfo.b(this,r.j());
            flow.b((r1)->onProStatusLoaded(r1));
        } else proState = 0;
    }

    private void onProStatusLoaded(Task<Void> r1) {
        if (r1.m()) {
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
        super.onDestroy();
        firstImage.setImageResource(0);
        secondImage.setImageResource(0);
        thirdImage.setImageResource(0);
    }
}
