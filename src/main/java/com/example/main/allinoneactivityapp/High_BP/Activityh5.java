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

import tasks.Task;

import ads.AdError;
import ads.AdListener;
import ads.AdRequest;
import ads.FullScreenContentCallback;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import consent.ConfigClient;
import consent.ConsentForm;
import consent.ConsentInformationFactory;

import billing.BillingClientStateListener;
import billing.ConsumeParams;
import billing.ConsumeResponseListener;
import billing.PurchasesUpdatedListener;

import adutils.AdHelper;
import adutils.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class Activityh5 extends Activity  implements PurchasesUpdatedListener {


    // variables used across payment logic
    int pendingType = 0;
    BillingClient billingClient;
    SharedPreferences myPrefs;
    // Review and dialog logic
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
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

    AdHelper adHelper = new AdHelper();
    // UI and feature flags
    Boolean adsStopped;
    Boolean proUnlocked;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;
    ImageView imageLeft;
    ImageView imageRight;
    Button proScreenButton;
    InterstitialAd interstitialAd;
    String dietitian;
    String infoText;
    int mode;
    int proState;

    int adDelay;

    private void buyConsultation(List<SkuDetails> skuDetailsList, View rateButton)
    {
        try {
            BillingFlowParams billingFlowParamsDietitian = BillingFlowParams.a()
                    .b(skuDetailsList.get(0))
                    .a();
            billingClient.b(Activityh5.this, billingFlowParamsDietitian)
                    .b();
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void bindPurchaseButtons(BillingResult result, List<SkuDetails> productDetailsList)
    {
        if(result.b() == 0 && productDetailsList != null)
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

    private void selectDietChartMode(View v)
    {
        pendingType = 4;
    }
    private void selectDietitian(View v)
    {
        pendingType = 3;
    }
    private void selectDietitianButton(View v)
    {
        pendingType = 3;
    }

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

    private void onProStatusChecked(Task<?> task2)
    {
        if (task2.m()) {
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

    private void queryProStatus(ConfigClient cm, Task<ConsentForm> task)
    {
        if (task.m()) {
            cm.b(Activityh5.this, task.j())
                    .b(task2 -> Activityh5.this.onProStatusChecked(task2));
        }
        else {
            proState = 0;
        }
    }

    private void loadInterstitial()
    {
        AdRequest adRequest = new AdRequest.AdRequestBuilder().g();
        InterstitialAd.b(this, getString(R.string.interstitial_full_screen_high), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void b(Object ad)
                    {
                        c((InterstitialAd) ad);
                    }

                    public void c(InterstitialAd interstitialAd)
                    {
                        Activityh5.this.interstitialAd = interstitialAd;
                        interstitialAd.c(new FullScreenContentCallback()
                        {
                            @Override
                            public void b()
                            {
                                Activityh5.this.finish();
                                Activityh5.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void c(AdError adError)
                            {
                                Activityh5.this.interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }
                            @Override
                            public void e()
                            {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }




    private void startBillingConnection()
    {
        billingClient = BillingClient.c(Activityh5.this)
                .b()
                .d(Activityh5.this)
                .a();
        billingClient.f(
                new BillingClientStateListener()
                {
                    @Override
                    public void a(BillingResult result) {
                        if (result.b() == 0)
                        {
                            querySkuDetails();
                        }
                    }

                    @Override
                    public void b() {

                    }
                });
    }



    private void showInterstitialOrExit()
    {
        if (interstitialAd != null)
        {
            interstitialAd.e(Activityh5.this);
        }
        else {
            finish();
        }
    }

    // consume callback as lambda
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken)
    {
        if (billingResult.b() == 0) {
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

    private void buyDietChart(List<SkuDetails> skuDetailsList, View rateButton) {

        try
        {
        BillingFlowParams dietChartFlowParams = BillingFlowParams.a()
                .b(skuDetailsList.get(1))
                .a();
        billingClient.b(Activityh5.this, dietChartFlowParams)
                .b();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void buyDietChartAlt(List<SkuDetails> skuDetailsList, View rateButton) {

        try
        {
        BillingFlowParams dietChartAltParams = BillingFlowParams.a()
                .b(skuDetailsList.get(1))
                .a();
        billingClient.b(Activityh5.this, dietChartAltParams)
                .b();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void querySkuDetails()
    {
        List<String> skuIds = new ArrayList<>();
        skuIds.add("dietitian.consultation");
        skuIds.add("diet.chart");
        skuIds.add("stop.ads");
        skuIds.add("unlock.pro");

        SkuDetailsParams.Builder builder = SkuDetailsParams.c();
        builder.b(skuIds).c("inapp");
        billingClient.e(builder.a(),
                (billingResult, productDetailsList) -> Activityh5.this.bindPurchaseButtons(billingResult, productDetailsList));
    }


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

    public void queryPurchases()
    {
        ConfigClient cm = ConsentInformationFactory.a(Activityh5.this);
        cm.a().b(task -> queryProStatus(cm, task));
    }
    @Override
    public void a(BillingResult result, List<Purchase> purchases)
    {
        if(result.b() == 0)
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
            finish();
            startActivity(getIntent());
            if(purchases != null){
                for(Purchase purchase:purchases) {
                    consumePurchase(purchase);
                }
            }
        }
        // 1: user canceled
        else if(result.b() == 1)
        {
            Log.d("a","a");
        }
        // 7: item already owned
        else if(result.b() == 7)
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
        adHelper.a();
    }

    void consumePurchase(Purchase purchase)
    {
        if (purchase.c() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.b()
                            .b(purchase.d())
                            .a();


            ConsumeResponseListener listener = (BillingResult billingResult, String purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.a(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed()
    {
        adHelper.a();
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
        adDelay = delayPrefs.getInt("ads",1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add",true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro",true);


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

        consultButton.setOnClickListener(v -> selectDietChartMode(v));
        chartButton.setOnClickListener(v -> selectDietitian(v));
        proButton.setOnClickListener(v -> selectDietitianButton(v));
        appName = getResources().getString(R.string.app_name);

        textStart = findViewById(R.id.text_start);
        textStart.setOnClickListener(v -> openMainScreen(v));

        textEnd = findViewById(R.id.text_end);
        textEnd.setOnClickListener(v -> openSecondScreen(v));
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


        if(adsStopped)
        {
            loadInterstitial();
            adView = findViewById(R.id.adBannerView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.AdRequestBuilder().g();
            adView.b(adRequest);
            adView.setAdListener
                    (new AdListener()
                    {
                        @Override
                        public void h() {
                            super.h();
                            adView.setVisibility(View.VISIBLE);
                            adLayout.setVisibility(View.VISIBLE);
                        }

            });

            LinearLayout nativeFrame = findViewById(R.id.bottom_banners);
            nativeAdFrame = findViewById(R.id.am_native_ad);
            NativeAdLoader.a(this, nativeAdFrame, nativeFrame);

        }

    }



    @Override
    protected void onDestroy()
    {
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
