package com.example.main.allinoneactivityapp.High_BP;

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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import g1.g_2;

import java.util.ArrayList;
import java.util.List;

import w2.b_2;
import w2.c_2;

import x0.f_2;
import x0.h_2;
import x0.k_2;

import ads.AdHelper;
import ads.NativeAdLoader;

public class Activityh12 extends Activity implements k_2 {
    TextView hiddenText;
    LinearLayout adLayout;
    Button proButton;
    SharedPreferences prefs;
    SharedPreferences delayPrefs;
    String appTitle;
    TextView backLink;
    TextView subtitleText;
    int adDelay;
    String infoMessage;
    TextView infoText;
    private AdView adView;
    SharedPreferences paymentPrefs;
    Boolean stopAdsFlag;
    t1.a_2 interstitialAd;
    SharedPreferences unlockPrefs;
    Boolean proFlag;
    TextView titleText;
    int proState;
    Button unlockButton;
    Button chartButton;
    Button dietitianButton;
    SharedPreferences dietitianPrefs;
    String dietitianName;
    SharedPreferences dietChartPrefs;
    AdHelper adHelper = new AdHelper();
    BillingClient billingClient;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    int purchaseState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityh12);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        appTitle = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianName = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianName = dietChartPrefs.getString("diet.chart", "");
        infoMessage = dietChartPrefs.getString("info1", "");
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        purchaseState = prefs.getInt("key", 0);
        proState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proFlag = unlockPrefs.getBoolean("pro", true);
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        dietitianButton = (Button) findViewById(R.id.medicinereminder);
        chartButton = (Button) findViewById(R.id.workout);
        unlockButton = (Button) findViewById(R.id.videos);
        proButton = (Button) findViewById(R.id.aboutbmi);

        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 4;
            }
        });
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 3;
            }
        });
        ((ImageView) findViewById(R.id.arrow)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((Button) findViewById(R.id.conatctus)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityh12.this, Choose_Bussiness_support.class));
            }
        });
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 3;
            }
        });
        appTitle = getResources().getString(R.string.app_name);
        backLink = (TextView) findViewById(R.id.clickhere_textview);
        backLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityh12.this, Activityh11.class));
                finish();
            }
        });
        hiddenText = (TextView) findViewById(R.id.mobile_no_textview);
        hiddenText.setVisibility(View.INVISIBLE);
        backLink.setVisibility(View.GONE);
        hiddenText.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.store);
        titleText.setText(getResources().getString(R.string.welcome_store));
        subtitleText = (TextView) findViewById(R.id.set_goals);
        subtitleText.setText(getResources().getString(R.string.welcome_store));
        infoText = (TextView) findViewById(R.id.set_goal_details);
        infoText.setText(Html.fromHtml(getResources().getString(R.string.welcome_store_msg)));
        adLayout = (LinearLayout) findViewById(R.id.banner_layout);
        adLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityh12.this, Prohigh.class));
            }
        });
        if (stopAdsFlag) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.banner);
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
            LinearLayout adBox = (LinearLayout) findViewById(R.id.white_box);
            NativeAdLoader.a(this, (FrameLayout) findViewById(R.id.progressBar_store), adBox);
        }
    }

    private void loadInterstitialAd() {
        g_2 adRequest = new g_2.a_2().g();
        t1.a_2.b(this, getString(R.string.high_inst_and), adRequest,
                new t1.b_2() {
                    @Override
                    public void b(t1.a_2 ad) {
                        interstitialAd = ad;
                        ad.c(new g1.k_2() {
                            @Override
                            public void b() {
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void c(g1.b_2 adError) {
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
        billingClient = BillingClient.c(this).b().d(this).a();
        billingClient.f(new f_2() {
            @Override
            public void a(BillingResult billingResult) {
                if (billingResult.b() == 0) {
                    queryProductDetails();
                }
            }

            @Override
            public void b() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        adHelper.a();
        if (purchaseState == 3) {
            showExitDialog();
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.e(this);
        } else {
            finish();
        }
    }

    int mode = 0;

    private void buySecondSku(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.a().b(skuDetails.get(1)).a();
            billingClient.b(this, build).b();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void buyThirdSku(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.a().b(skuDetails.get(1)).a();
            billingClient.b(this, build).b();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void buyFirstSku(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.a().b(skuDetails.get(0)).a();
            billingClient.b(this, build).b();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void acknowledgePurchase(Purchase purchase) {
        if (purchase.c() == 1) {
            h_2 consumeParams = h_2.b().b(purchase.d()).a();
            x0.i_2 listener = (responseCode, outToken) -> {
                if (responseCode.b() == 0) {
                    if (mode == 2){
                        if (stopAdsFlag) {
                            SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                            paymentEditor.putBoolean("stop_add", false);
                            paymentEditor.apply();
                        }
                    }else if (mode == 1){
                        if (proFlag) {
                            SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                            unlockEditor.putBoolean("pro", false);
                            unlockEditor.apply();
                        }
                    }else if (mode == 3){
                        SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                        dietitianEditor.putString("dietitian", dietitianName);
                        dietitianEditor.putString("info", "you need to email this order number to our support team." +
                                "Please press following Button to send us your order number :-");
                        dietitianEditor.apply();
                        dietitianName = dietitianPrefs.getString("dietitian", " ");
                        infoMessage = dietitianPrefs.getString("info", " ");
                    } else if (mode==4){
                        SharedPreferences.Editor dietEditor = dietChartPrefs.edit();
                        dietEditor.putString("diet.chart", "");
                        dietEditor.putString("info1", "");
                        dietEditor.apply();
                        dietitianName = dietChartPrefs.getString("diet.chart", "");
                        infoMessage = dietChartPrefs.getString("info1", "");
                    }

                }
            };
            billingClient.a(consumeParams, listener);
        }
    }

    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams params = SkuDetailsParams.c()
                .b(skuList)
                .c("inapp")
                .a();

        // Once the SKU details are known, the store buttons start the purchase flow.
        billingClient.e(params, (billingResult, skuDetailsList) -> {
            if (billingResult.b() == 0 && skuDetailsList != null) {
                dietitianButton.setOnClickListener(view -> buySecondSku(skuDetailsList, view));
                unlockButton.setOnClickListener(view -> buyThirdSku(skuDetailsList, view));
                chartButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showExitDialog() {
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.exit_dialog1);
            exitDialog.setCancelable(false);
            Button negativeButton = (Button) exitDialog.findViewById(R.id.negativeButton);
            Button laterButton = (Button) exitDialog.findViewById(R.id.later_Button);
            Button confirmButton = (Button) exitDialog.findViewById(R.id.confirmButton);
            ((LinearLayout) exitDialog.findViewById(R.id.rate)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proState == 0) {
                        requestConsentInfo();
                        exitDialog.dismiss();
                    } else {
                        exitDialog.dismiss();
                        finish();
                        purchaseState = 4;
                        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("key", purchaseState);
                        editor.apply();
                        Uri uriUrl = Uri.parse(playStoreUrl);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                    }
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proState == 0) {
                        requestConsentInfo();
                        exitDialog.dismiss();
                    } else {
                        exitDialog.dismiss();
                        finish();
                        purchaseState = 4;
                        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("key", purchaseState);
                        editor.apply();
                        Uri uriUrl = Uri.parse(playStoreUrl);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                    }
                }
            });
            laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    finish();
                    purchaseState = 4;
                    prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", purchaseState);
                    editor.apply();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    purchaseState = 0;
                    prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", purchaseState);
                    editor.apply();
                    exitDialog.dismiss();
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void requestConsentInfo() {
        c_2 consentInformation = w2.d_2.a(this);
        consentInformation.a()
                .b(consentFormTask -> {
                    if (consentFormTask.m()) {
                        consentInformation.b(this, (b_2) consentFormTask.j())
                                .b(consentFormLoadTask -> {
                                    if (consentFormLoadTask.m()) {
                                        proState = 3;
                                    } else {
                                        proState = 0;
                                    }
                                    prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putInt("key1", proState);
                                    editor.apply();
                                    finish();
                                });
                    } else {
                        proState = 0;
                    }
                });
    }

    @Override
    public void a(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.b() == 0) {
            if (mode == 2){
                if (stopAdsFlag) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            }else if (mode == 1){
                if (proFlag) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            }else if (mode == 3){
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianName);
                dietitianEditor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (mode==4){
                SharedPreferences.Editor dietEditor = dietChartPrefs.edit();
                dietEditor.putString("diet.chart", "");
                dietEditor.putString("info1", "");
                dietEditor.apply();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.b() == 1) {
            Log.d("a", "a");
        } else if (billingResult.b() == 7) {
            if (mode == 2){
                if (stopAdsFlag) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            }else if (mode == 1){
                if (proFlag) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            }else if (mode == 3){
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianName);
                dietitianEditor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (mode==4){
                SharedPreferences.Editor dietEditor = dietChartPrefs.edit();
                dietEditor.putString("diet.chart", "");
                dietEditor.putString("info1", "");
                dietEditor.apply();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
        }
    }


    public void initAds(){
        adHelper.a();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
