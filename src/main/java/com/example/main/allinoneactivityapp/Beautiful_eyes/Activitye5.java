package com.example.main.allinoneactivityapp.Beautiful_eyes;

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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import ads.AdHelper;
import ads.NativeAdLoader;

import d2.i_2;

import g1.g_2;

import java.util.ArrayList;
import java.util.List;

import t1.a_2;

import w2.b_2;
import w2.c_2;
import w2.d_2;

import x0.f_2;
import x0.h_2;
import x0.k_2;

public class Activitye5 extends Activity implements k_2
{
    LinearLayout adLayout;
    LinearLayout bannerLayout;
    Button consultButton;
    Button dietChartButton;

    SharedPreferences dietPrefs;
    com.android.billingclient.api.BillingClient billingClient;
    Boolean stopAdsFlag;
    Boolean proUnlockedFlag;
    private AdView bannerAd;
    a_2 interstitialAd;
    TextView activitye4Link;
    TextView activitye6Link;
    FrameLayout nativeAdFrame;
    ImageView iconView1,iconView2,iconView3,iconView4,iconView5,iconView6,iconView7,iconView8,iconView9,iconView10;
    SharedPreferences paymentPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences unlockPrefs;
    int dialogState;
    int pendingAction = 0;
    int purchaseState;
    SharedPreferences mainPrefs;
    SharedPreferences delayPrefs;
    Button proButton;
    String infoMessage;
    String dietitianOrder;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    AdHelper adManager = new AdHelper();
    String appTitle;
    Button unlockProButton;
    int adDelay;

    private void purchaseDietitian(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.a().b((SkuDetails) list.get(0)).a();
            this.billingClient.b(this, billingFlowParams).b();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    //lambda
    private void setupPurchaseButtons(BillingResult result, List list) {
        if (result.b() == 0 && list != null) {
            dietChartButton.setOnClickListener(v -> purchaseDietChart(list,v));
            unlockProButton.setOnClickListener(v -> purchaseUnlockPro(list,v));
            consultButton.setOnClickListener(v -> purchaseDietitian(list,v));}}

    @Override
    public void onBackPressed()
    {
        adManager.refresh();
        if (((dialogState==3)))
        {showExitDialog();}
        else{showInterstitialOrFinish();}}

    //lambdas
    private void onBackClicked(View v) {onBackPressed();}

    private void openSupport(View v) {
        startActivity(new Intent(Activitye5.this, Choose_Bussiness_support.class));}

    private void openActivitye4(View v) {
        startActivity(new Intent(Activitye5.this, Activitye4.class));
        finish();}

    private void openActivitye6(View v) {
        startActivity(new Intent(Activitye5.this, Activitye6.class));
        finish();}

    private void selectChartMode(View v) {
        pendingAction = 4;}

    private void selectDietitianMode(View v) {
        pendingAction = 3;}

    private void selectConsultMode(View v) {
        pendingAction = 3;}

    private void openProScreen(View v) {
        Intent proEye = new Intent(Activitye5.this, ProEye.class);
        startActivity(proEye);}

    private void onExitConfirmed(AlertDialog dialog,View v) {
        dialog.dismiss();
        Activitye5.this.finish();
        dialogState = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = mainPrefs.edit();
        editor1.putInt("key", dialogState);
        editor1.apply();}

    private void onExitCancelled(AlertDialog dialog,View v) {
        Activitye5.this.finish();
        dialogState = 0;
        mainPrefs = Activitye5.this.getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = mainPrefs.edit();
        editor1.putInt("key",dialogState);
        editor1.apply();
        dialog.dismiss();}

    private void onRateNowClicked(AlertDialog dialog,View v) {
        if (purchaseState == 0){
            checkPurchaseStatus();
            dialog.dismiss();}
        else{dialog.dismiss();
            Activitye5.this.finish();
            dialogState  = 4;
            mainPrefs = Activitye5.this.getSharedPreferences("My Pref",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = mainPrefs.edit();
            editor1.putInt("key",dialogState);
            editor1.apply();
            Uri launchStore = Uri.parse(storeUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, launchStore);
            startActivity(storeIntent);}}

    private void onRateLaterClicked(AlertDialog dialog,View v) {
        if (purchaseState == 0){
            checkPurchaseStatus();
            dialog.dismiss();}
        else{dialog.dismiss();
            Activitye5.this.finish();
            dialogState  = 4;
            mainPrefs = Activitye5.this.getSharedPreferences("My Pref",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = mainPrefs.edit();
            editor1.putInt("key",dialogState);
            editor1.apply();
            Uri launchStore = Uri.parse(storeUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, launchStore);
            startActivity(storeIntent);}}

    private void onPurchaseResult(i_2 task) {
        if (task.m()) {
            purchaseState = 3;}
        else {purchaseState = 0;}
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = this.mainPrefs.edit();
        editor.putInt("key1", this.purchaseState);
        editor.apply();
        finish();}

    private void requestPurchaseStatus(c_2 configClient,i_2 task) {
        if (task.m()) {
            b_2 consentForm = (b_2) task.j();
            configClient.b(this, consentForm).b(Activitye5.this::onPurchaseResult);}
        else{purchaseState = 0;}}

    private void loadInterstitialAd() {
        g_2 adRequest = new g_2.a_2().g();
        a_2.b(this,getString(R.string.intr),adRequest,new t1.b_2(){
            @Override
            public void b(Object ad)
            {setAd((a_2) ad);}

            public void setAd(a_2 ad)
            {interstitialAd = ad;
                ad.c(new g1.k_2() {
                    @Override
                    public void b() {
                        Activitye5.this.finish();
                        Activitye5.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");}
                    @Override
                    public void c(g1.b_2 adError) {
                        Activitye5.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");}
                    @Override
                    public void e() {
                        Log.d("TAG", "The ad was shown.");}});}});}

    private void startBillingConnection() {
        billingClient = com.android.billingclient.api.BillingClient.c(this).b().d(this).a();
        billingClient.f(new f_2() {
            @Override
            public void a(BillingResult billingResult) {
                if (billingResult.b() == 0) {
                    querySkuDetails();}}

            @Override
            public void b() {}});}

    private void showInterstitialOrFinish() {
        if (interstitialAd != null ) {
            interstitialAd.e(this);}
        else {finish();}}

    private void resetPurchaseState(BillingResult result,String token) {
        if (result.b() == 0) {
            if (pendingAction == 1) {
                if (proUnlockedFlag) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();}}
            else if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();}}
            else if (pendingAction == 3) {
                SharedPreferences.Editor editor2 = dietPrefs.edit();
                editor2.putString("dietitian", dietitianOrder);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianOrder = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");}
            else if (pendingAction == 4) {
                SharedPreferences.Editor editor3 = chartPrefs.edit();
                editor3.putString("diet.chart", "");
                editor3.putString("info1", "");
                editor3.apply();
                dietitianOrder = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");}}}

    private void purchaseUnlockPro(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.a().b((SkuDetails) list.get(1)).a();
            billingClient.b(this, build).b();}
        catch (Exception exp){exp.printStackTrace();}}

    private void purchaseDietChart(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.a().b((SkuDetails) list.get(1)).a();
            billingClient.b(this, build).b();}
        catch (Exception exp){exp.printStackTrace();}}

    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.a_2 params = SkuDetailsParams.c();
        params.b(skuList).c("inapp");
        billingClient.e(params.a(), (result,detailsList)->setupPurchaseButtons(result,detailsList));}

    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialogbox);
            alertDialog.setCancelable(false);
            Button button_rateLater = alertDialog.findViewById(R.id.button_notnow_exit);
            Button button_yes = alertDialog.findViewById(R.id.button_yes_exit);
            Button button_no = alertDialog.findViewById(R.id.button_no_exit);
            LinearLayout cancel_rate = alertDialog.findViewById(R.id.cancel_Rate);
            cancel_rate.setOnClickListener(v -> onRateNowClicked(alertDialog,v));
            button_rateLater.setOnClickListener(View ->  onRateLaterClicked(alertDialog, View));
            button_yes.setOnClickListener(View -> onExitConfirmed(alertDialog, View));
            button_no.setOnClickListener(View ->  onExitCancelled(alertDialog, View));}
        catch (Exception e){e.printStackTrace();}}

    public void checkPurchaseStatus() {
        c_2 configClient = d_2.a(this);
        i_2 task = configClient.a();
        task.b(result -> requestPurchaseStatus(configClient, result));}

    @Override
    public void a(BillingResult billingResult, List purchases) {
        if (billingResult.b() == 0) {
            if (pendingAction == 1) {
                if (proUnlockedFlag) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();}}
            else if (pendingAction == 2){
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();}}
            else if (pendingAction == 3){
                SharedPreferences.Editor editor2 = dietPrefs.edit();
                editor2.putString("dietitian", dietitianOrder);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianOrder = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");}
            else if (pendingAction == 4) {
                SharedPreferences.Editor editor3 = chartPrefs.edit();
                editor3.putString("diet.chart", "");
                editor3.putString("info1", "");
                editor3.apply();
                dietitianOrder = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");}
            finish();
            startActivity(getIntent());
            if (purchases != null) {for (Purchase purchase : (List<Purchase>) purchases){handlePurchase(purchase);}}}
        else if (billingResult.b() == 1) {Log.d("a","a");
        } else if (billingResult.b() == 7) {
            if (pendingAction == 1) {if (proUnlockedFlag) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();}}
            else if (this.pendingAction == 2) {if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();}}
            else if (pendingAction == 3) {
                SharedPreferences.Editor editor2 = dietPrefs.edit();
                editor2.putString("dietitian", dietitianOrder);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianOrder = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");}
            else if (pendingAction == 4) {
                SharedPreferences.Editor editor3 = chartPrefs.edit();
                editor3.putString("diet.chart", "");
                editor3.putString("info1", "");
                editor3.apply();
                dietitianOrder = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");}}}

    public void refreshAds() {adManager.refresh();}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {super.onCreate(savedInstanceState);
        setContentView(R.layout.activitye5);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        appTitle = getResources().getString(R.string.app_name);
        dietPrefs = getSharedPreferences("dietdata",Context.MODE_PRIVATE);
        dietitianOrder = dietPrefs.getString("dietitian","");
        infoMessage = dietPrefs.getString("info","");
        chartPrefs = getSharedPreferences("dietdata",Context.MODE_PRIVATE);
        dietitianOrder = chartPrefs.getString("diet.chart","");
        infoMessage = chartPrefs.getString("info1","");
        mainPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        dialogState = mainPrefs.getInt("key",0);
        purchaseState = mainPrefs.getInt("key1",0);
        delayPrefs = getSharedPreferences("delay",Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads",1);
        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlockedFlag = unlockPrefs.getBoolean("pro",true);
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        iconView1 = findViewById(R.id.adds_icon);
        iconView2 = findViewById(R.id.adds_icon2);
        iconView3 = findViewById(R.id.adds_icon3);
        iconView4 = findViewById(R.id.adds_icon4);
        iconView5 = findViewById(R.id.adds_icon5);
        iconView6 = findViewById(R.id.adds_icon6);
        iconView7 = findViewById(R.id.adds_icon7);
        iconView8 = findViewById(R.id.adds_icon8);
        iconView9 = findViewById(R.id.adds_icon9);
        iconView10 = findViewById(R.id.adds_icon10);
        iconView1.setImageResource(R.drawable.eye);
        iconView2.setImageResource(R.drawable.faceyoga);
        iconView3.setImageResource(R.drawable.happy);
        iconView4.setImageResource(R.drawable.heathy_eye);
        iconView5.setImageResource(R.drawable.massage);
        iconView6.setImageResource(R.drawable.makeup);
        iconView7.setImageResource(R.drawable.natural);
        iconView8.setImageResource(R.drawable.skin_care);
        iconView9.setImageResource(R.drawable.trim);
        iconView10.setImageResource(R.drawable.feminine);
        ImageView backButton = findViewById(R.id.e5_backButton);
        backButton.setOnClickListener(v -> onBackClicked(v));
        Button support = findViewById(R.id.button_tips_support);
        support.setOnClickListener(v -> openSupport(v));
        activitye4Link = findViewById(R.id.activity1_text_button);
        activitye4Link.setOnClickListener(v -> openActivitye4(v));
        activitye6Link = findViewById(R.id.activity2_text_button);
        activitye6Link.setOnClickListener(v -> openActivitye6(v));
        activitye4Link.setVisibility(View.GONE);
        activitye6Link.setVisibility(View.GONE);
        dietChartButton = findViewById(R.id.buynow);
        consultButton = findViewById(R.id.buynow2);
        unlockProButton = findViewById(R.id.buynow3);
        proButton = findViewById(R.id.buynow4);
        consultButton.setOnClickListener(v -> selectChartMode(v));
        dietChartButton.setOnClickListener(v -> selectDietitianMode(v));
        unlockProButton.setOnClickListener(v -> selectConsultMode(v));
        appTitle = getResources().getString(R.string.app_name);
        adLayout = findViewById(R.id.adLayout1);
        adLayout.setVisibility(View.GONE);
        bannerLayout = findViewById(R.id.adsLayout);
        bannerLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(v -> openProScreen(v));
        if (stopAdsFlag)
        {loadInterstitialAd();
            bannerAd = findViewById(R.id.adView);
            bannerAd.setVisibility(View.GONE);
            g_2 adRequest = new g_2.a_2().g();
            bannerAd.b(adRequest);
            bannerAd.setAdListener(new g1.d_2()
            {@Override
                public void h()
                {super.h();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);}});
            LinearLayout nativeSuccess = findViewById(R.id.adsLayout1);
            nativeAdFrame = findViewById(R.id.frameLayout);
            NativeAdLoader.load(this,nativeAdFrame,nativeSuccess);}}

    @Override
    protected void onDestroy()
    {super.onDestroy();
        iconView1.setImageResource(0);
        iconView2.setImageResource(0);
        iconView3.setImageResource(0);
        iconView4.setImageResource(0);
        iconView5.setImageResource(0);
        iconView6.setImageResource(0);
        iconView7.setImageResource(0);
        iconView8.setImageResource(0);
        iconView9.setImageResource(0);
        iconView10.setImageResource(0);}

    @Override
    protected void onStart()
    {super.onStart();}

    void handlePurchase(Purchase purchase) {
        if (purchase.c() == 1) {
            h_2 consumeParams = h_2.b().b(purchase.d()).a();
            x0.i_2 listener = this::resetPurchaseState;
            billingClient.a(consumeParams,listener);}}}
