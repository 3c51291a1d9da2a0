package com.example.main.allinoneactivityapp.Pregnancy_Tips;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdHelper;
import ads.NativeAdLoader;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import d2.i_2;

import g1.g_2;

import java.util.ArrayList;
import java.util.List;

import w2.b_2;

import x0.f_2;
import x0.h_2;
import x0.k_2;

public class Activityp17 extends Activity implements k_2 {
    SharedPreferences dietitianPrefs, dietChartPrefs;
    LinearLayout ll,adLayout;
    TextView  descriptionText, nextLabel,prevLabel;
    String dietitianName,storeUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    Boolean stopAdsFlag,proFlag;
    private AdView adView;
    BillingClient billingClient;
    SharedPreferences mainPrefs,paymentPrefs,delayPrefs,unlockPrefs;
    int adDelay;
    int screenState;
    String infoText,appTitle;
    Button chartButton,stopAdsButton,proButton,dietitianButton;
    FrameLayout fl;
    int purchaseState,purchaseMode=0;
    t1.a_2 mInterstitialAd;

    AdHelper adHelper = new AdHelper();

    public void initAdHelper() {
        adHelper.loadAdmobIntertial();
    }

    // Consumes a completed purchase and stores what the selected mode unlocks.
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
            h_2 consumeParams =
                    h_2.b()
                            .b(purchase.d())
                            .a();

            x0.i_2 listener = (billingResult, purchaseToken) -> {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    if (purchaseMode==1) {
                        if (proFlag == true) {
                            SharedPreferences.Editor edit = unlockPrefs.edit();
                            edit.putBoolean("pro", false);
                            edit.apply();
                        }
                    } else if (purchaseMode==2) {
                        if (stopAdsFlag == true) {
                            SharedPreferences.Editor edit1 = paymentPrefs.edit();
                            edit1.putBoolean("stop_add", false);
                            edit1.apply();
                        }
                    }else if (purchaseMode==3) {
                            SharedPreferences.Editor edit1 = dietitianPrefs.edit();
                            edit1.putString("dietitian", dietitianName);
                            edit1.putString("info", "you need to email this order number to our support team." +
                                    "Please press following Button to send us your order number :-");
                            edit1.apply();
                            dietitianName = dietitianPrefs.getString("dietitian", " ");
                            infoText = dietitianPrefs.getString("info", " ");
                    } else if (purchaseMode==4) {

                            SharedPreferences.Editor edit1 = dietChartPrefs.edit();
                            edit1.putString("diet.chart", "");
                            edit1.putString("info1", "");
                            edit1.apply();
                            dietitianName = dietChartPrefs.getString("diet.chart", "");
                            infoText = dietChartPrefs.getString("info1", "");
                    }
                }
            };
            billingClient.a(consumeParams, listener);

        }
    }

    @Override
    public void onBackPressed() {
        adHelper.loadAdmobIntertial();
        if (screenState == 3) {
            showExitDialog();
        }
        else {
            if (mInterstitialAd != null) {
                mInterstitialAd.e(this);
            }
            else {
                finish();
            }
        }
    }

    public void showExitDialog() {
        try {

            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_layout);
            alertDialog.setCancelable(false);
            Button btn2 = (Button) alertDialog.findViewById(R.id.rate_btn);
            Button btn1 = (Button) alertDialog.findViewById(R.id.stay_btn);
            Button btn3 = (Button) alertDialog.findViewById(R.id.exit_btn);
            LinearLayout ll=(LinearLayout)alertDialog.findViewById(R.id.bg_layout);

            ll.setOnClickListener((v)->{
                if (purchaseState==0){
                    loadSubscriptionStatus();
                    alertDialog.dismiss();
                }else {
                    alertDialog.dismiss();
                    finish();
                    screenState=4;
                    mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = mainPrefs.edit();

                    editor.putInt("key",screenState);

                    editor.apply();



                    Uri uri = Uri.parse(storeUrl);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);


                }
            });



            btn2.setOnClickListener((v)->{
                if (purchaseState==0){
                    loadSubscriptionStatus();
                    alertDialog.dismiss();
                }else {
                    alertDialog.dismiss();
                    finish();
                    screenState=4;
                    mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = mainPrefs.edit();

                    editor.putInt("key",screenState);

                    editor.apply();



                    Uri uri = Uri.parse(storeUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);


                }
            });
            btn1.setOnClickListener((v)->{
                alertDialog.dismiss();
                finish();
                screenState=4;
                mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = mainPrefs.edit();

                editor.putInt("key",screenState);

                editor.apply();
            });
            btn3.setOnClickListener((v)->{
                finish();
                screenState=0;
                mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = mainPrefs.edit();

                editor.putInt("key",screenState);

                editor.apply();
                alertDialog.dismiss();
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    // Requests the flow, launches it and stores its outcome under "key1" before closing the screen.
    public void loadSubscriptionStatus(){
        w2.c_2 mDetector = w2.d_2.a(this);
        i_2 detectTextTask = mDetector.a();
       detectTextTask.b((t)->{
           if (t.m()){
               i_2 subscriptionTask = mDetector.b(this, (b_2) t.j());
               subscriptionTask.b((l)->{
                   if (l.m()){
                       purchaseState=3;
                   }else {
                       purchaseState=0;
                   }

                   mainPrefs=getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                   SharedPreferences.Editor editor=mainPrefs.edit();


                   editor.putInt("key1",purchaseState);
                   editor.apply();
                   finish();


               });
           }else {
               purchaseState=0;
           }
       });
    }

    private void buyStopAdsSku (List<SkuDetails> skuDetailsList,View view) {

        try {
            BillingFlowParams flowParams = BillingFlowParams.a()
                    .b(skuDetailsList.get(1))
                    .a();
            billingClient.b(this, flowParams).b();
        }catch (Exception p){
            p.printStackTrace();
        }
    }

    private void buyChartSku (List<SkuDetails> skuDetailsList,View view) {
        try{

        BillingFlowParams flowParams = BillingFlowParams.a()
                .b(skuDetailsList.get(1))
                .a();
        billingClient.b(this, flowParams).b();
    }catch (Exception r){
            r.printStackTrace();
        }

    }
    private void buyDietitianSku (List<SkuDetails> skuDetailsList,View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a()
                    .b(skuDetailsList.get(0))
                    .a();
            billingClient.b(this, flowParams).b();
        }catch (Exception o){
            o.printStackTrace();
        }

    }
    private void setupBillingClient() {
        billingClient = BillingClient.c(this)
                .b()
                .d(this)
                .a();
        billingClient.f(new f_2() {
            @Override
            public void a(BillingResult queryProductDetailsResult) {
                if (queryProductDetailsResult.b() ==  BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
            @Override
            public void b() {
            }
        });
    }
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.c();
        params.b(skuList).c(BillingClient.SkuType.INAPP);
        billingClient.e(params.a(), (billingResult, skuDetailsList) -> {
            if (billingResult.b() ==  BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null) {

                chartButton.setOnClickListener((v)->{

                    buyChartSku(skuDetailsList,v);});
                stopAdsButton.setOnClickListener((v)->{
                    buyStopAdsSku(skuDetailsList,v);});
                dietitianButton.setOnClickListener((v)->{
                    buyDietitianSku(skuDetailsList,v);});
            }
        });
    }
    @Override
    public void a(BillingResult result, List purchases) {
        if (result.b() == BillingClient.BillingResponseCode.OK) {
            if(purchaseMode==1){
                if (proFlag==true){
                    SharedPreferences.Editor edit=unlockPrefs.edit();
                    edit.putBoolean("pro",false);
                    edit.apply();
                }
            }else if (purchaseMode==2){
                if (stopAdsFlag==true) {
                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            }else if (purchaseMode==3){
                SharedPreferences.Editor edit1 = dietitianPrefs.edit();
                edit1.putString("dietitian", dietitianName);
                edit1.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                edit1.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            }
            else if (purchaseMode==4){
                SharedPreferences.Editor edit1 = dietChartPrefs.edit();
                edit1.putString("diet.chart", "");
                edit1.putString("info1", "");
                edit1.apply();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (result.b() == BillingClient.BillingResponseCode.USER_CANCELED) {

            Log.d("a", "a");
        } else if (result.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseMode==1){
                if (proFlag==true){
                    SharedPreferences.Editor edit=unlockPrefs.edit();
                    edit.putBoolean("pro",false);
                    edit.apply();
                }
            }else if (purchaseMode==2){
                if (stopAdsFlag==true) {

                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            }else if (purchaseMode==3){
                SharedPreferences.Editor edit1 = dietitianPrefs.edit();
                edit1.putString("dietitian", dietitianName);
                edit1.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                edit1.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseMode==4){

                    SharedPreferences.Editor edit1 = dietChartPrefs.edit();
                    edit1.putString("diet.chart", "");
                    edit1.putString("info1", "");
                    edit1.apply();
                    dietitianName = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
            }

        }
    }
    private void setConsultMode(View v){
        purchaseMode=4;

    }
    private void setDietitianMode(View v){

        purchaseMode=3;
    }
    private void setChartMode(View v){

        purchaseMode=3;
    }

    private void openPrevious(View view) {
        startActivity(new Intent(Activityp17.this, Activityp16.class));

        finish();

    }


    private void openNext(View view) {
        startActivity(new Intent(Activityp17.this, Activityp18.class));

        finish();
    }


    private void goBack(View view) {
        onBackPressed();
    }
    private void openSupport(View view) {
        startActivity(new Intent(Activityp17.this, Choose_Bussiness_support.class));

    }

    private void openPregnancyTips(View view) {
        Intent intent=new Intent(Activityp17.this,Propragnancy.class);
        startActivity(intent);
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dietitian_h);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        appTitle= getResources().getString(R.string.pregnancy_dietitian_assistance);

        dietitianPrefs = getSharedPreferences("dana", Context.MODE_PRIVATE);
        dietitianName = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("dana", Context.MODE_PRIVATE);
        dietitianName = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        mainPrefs=getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        screenState=mainPrefs.getInt("key",0);
        purchaseState=mainPrefs.getInt("key1",0);
        delayPrefs=getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay=delayPrefs.getInt("ads",1);

         paymentPrefs=getSharedPreferences("payment",Context.MODE_PRIVATE);

        stopAdsFlag=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=getSharedPreferences("unlock",Context.MODE_PRIVATE);
        proFlag=unlockPrefs.getBoolean("pro",true);
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        chartButton=(Button)findViewById(R.id.buy_chart);
        dietitianButton=(Button)findViewById(R.id.consult_now);
        stopAdsButton=(Button)findViewById(R.id.remove_ads);
        proButton=(Button)findViewById(R.id.pro);

        dietitianButton.setOnClickListener((v)->{setConsultMode(v);});
        chartButton.setOnClickListener((v)->{setDietitianMode(v);});
        stopAdsButton.setOnClickListener((v)->{setChartMode(v);});

        appTitle= getResources().getString(R.string.pregnancy_dietitian_assistance);

        prevLabel =(TextView) findViewById(R.id.prev_activity);
        prevLabel.setOnClickListener(this::openPrevious);

        nextLabel = (TextView) findViewById(R.id.next_activity);
        nextLabel.setOnClickListener(this::openNext);
        prevLabel.setVisibility(View.GONE);
        nextLabel.setVisibility(View.GONE);
        ImageView backBtn = (ImageView) findViewById(R.id.logo_back);
        backBtn.setOnClickListener(this::goBack);
        Button help = (Button) findViewById(R.id.help_btn);
        help.setOnClickListener(this::openSupport);
        adLayout=(LinearLayout)findViewById(R.id.adLayout8);
        adLayout.setVisibility(View.GONE);
        ll=(LinearLayout)findViewById(R.id.ll_);
        ll.setVisibility(View.GONE);

        descriptionText=(TextView)findViewById(R.id.description_text);
        String desc=getResources().getString(R.string.pregnancy_dietitian_assistance_description);
        descriptionText.setText(Html.fromHtml(desc));
        proButton.setOnClickListener((v)->{openPregnancyTips(v);});
        if (stopAdsFlag==true) {
            t1.a_2.b(
                    this,
                    getString(R.string.admob_full_image_interstitial),
                    new g_2.a_2().g(),
                    new t1.b_2() {
                        @Override
                        public void b(t1.a_2 interstitialAd) {

                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.c(new g1.k_2() {
                                @Override
                                public void b() {
                                    finish();
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void c(g1.b_2 adError) {
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void e() {
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    });


            adView = findViewById(R.id.adView16);
            adView.setVisibility(View.GONE);
            g_2 adRequest = new g_2.a_2().g();
            adView.b(adRequest);
            adView.setAdListener(new g1.d_2() {
                @Override
                public void h() {
                    super.h();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });




            LinearLayout ll_=(LinearLayout)findViewById(R.id.native_ad1);
             fl=(FrameLayout) findViewById(R.id.nat_ad);
            NativeAdLoader.load(this,fl,ll_);

        }

    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
    @Override
    protected void onStart() {

        super.onStart();
    }
}
