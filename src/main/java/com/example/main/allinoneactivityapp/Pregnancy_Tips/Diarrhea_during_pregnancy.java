package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

import d2.i_2;

import g1.g_2;

import java.util.ArrayList;
import java.util.List;

import w2.b_2;
import w2.c_2;

import x0.f_2;
import x0.h_2;
import x0.k_2;
import x0.m_2;

import ads.AdHelper;
import ads.NativeAdLoader;

public class Diarrhea_during_pregnancy extends Activity implements k_2 {

    int purchaseType=0,purchaseStatus;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    SharedPreferences unlockPrefs, orderPrefs,myPrefs,dietPrefs,paymentPrefs;
    SharedPreferences delayPrefs;

    private AdView adView;
    LinearLayout adLayout;
    LinearLayout secondAdLayout;

    AdHelper adHelper = new AdHelper();
    ImageView imageee,imageee1,imageee2;

    Button dietitian, diet, consult, proinfo;
    BillingClient mBillingClient;

    FrameLayout nativeAdContainer;

    TextView textview1;
    TextView textview2;

    t1.a_2 mInterstitialAd;

    private void onExitClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        pendingState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key", pendingState);
        e.apply();
    }

    private void onRemindLaterClick(AlertDialog dialog, View view) {

        finish();
        pendingState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key", pendingState);
        e.apply();
        dialog.dismiss();
    }

    private void onDialogLayoutClick(AlertDialog dialog, View view) {

        if (purchaseStatus == 0) {

            requestConsentInfo();
            dialog.dismiss();

        } else {

            dialog.dismiss();
            finish();

            pendingState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor e = myPrefs.edit();
            e.putInt("key", pendingState);
            e.apply();

            Uri abc = Uri.parse(playStoreUrl);

            startActivity(new Intent(Intent.ACTION_VIEW, abc));
        }
    }

    private void onRateClick(AlertDialog dialog, View view) {

        if (purchaseStatus == 0) {

            requestConsentInfo();
            dialog.dismiss();

        } else {

            dialog.dismiss();
            finish();

            pendingState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editora = myPrefs.edit();
            editora.putInt("key", pendingState);
            editora.apply();

            Uri abc = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, abc));
        }
    }

    private void onReviewFlowComplete(i_2 task) {
        if (task.m()) {

            purchaseStatus = 3;

        } else {

            purchaseStatus = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e5 = myPrefs.edit();
        e5.putInt("key1", purchaseStatus);
        e5.apply();
        finish();
    }

    private void onReviewInfoRequested(c_2 consentInfoClient, i_2 task) {

        if (task.m()) {

            consentInfoClient.b(Diarrhea_during_pregnancy.this, (b_2) task.j()).b(task1 -> onReviewFlowComplete(task1));

        }

        else {

            purchaseStatus = 0;

        }
    }

    String titleText;

    private void onDietChartClick(View v) {

        purchaseType = 4;

    }

    private void onDietitianClick(View v) {

        purchaseType = 3;

    }

    private void onConsultClick(View v) {

        purchaseType = 3;

    }

    private void openActivityp9(View v) {

        startActivity(new Intent(Diarrhea_during_pregnancy.this, Activityp9.class));
        finish();

    }

    private void openDiabetesDuringPregnancy(View v) {

        startActivity(new Intent(Diarrhea_during_pregnancy.this, Diabetes_during_pregnancy.class));
        finish();

    }

    private void openProPregnancy(View v) {

        Intent intent_old = new Intent(Diarrhea_during_pregnancy.this, Propragnancy.class);
        startActivity(intent_old);

    }

    private void onBackClick(View v) {

        onBackPressed();

    }

    private void openBusinessSupport(View v) {

        Intent i = new Intent(Diarrhea_during_pregnancy.this, Choose_Bussiness_support.class);
        startActivity(i);

    }

    private void loadInterstitialAd() {


        g_2 adRequest = new g_2.a_2().g();

        t1.a_2.b(this, getString(R.string.interstitial_ad_1_end_venue), adRequest,
                new t1.b_2() {
                    @Override
                    public void b(t1.a_2 interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void e() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.diarrhea);

        System.gc();
        Runtime.getRuntime().gc();


        runAdHelper();
        titleText = getResources().getString(R.string.diarrhea_during_pregnancy);
        orderPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianOrder = orderPrefs.getString("dietitian", "");
        infoMessage = orderPrefs.getString("info", "");
        dietPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianOrder = dietPrefs.getString("diet.chart", "");
        infoMessage = dietPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE); // 0 - for private mode
        pendingState = myPrefs.getInt("key", 0); // 0 is the default value.

        SharedPreferences s1 = getSharedPreferences("My Pref", MODE_PRIVATE); // 0 - for private mode
        purchaseStatus = s1.getInt("key1", 0); // 0 is the default value.

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);

        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        setupBillingClient();


        System.gc();
        Runtime.getRuntime().gc();

        runAdHelper();

        imageee= findViewById(R.id.imageee0);
        imageee1=findViewById(R.id.imageee1);
        imageee2=findViewById(R.id.imageee2);
        imageee.setImageResource(R.drawable.diarrhea_0);
        imageee1.setImageResource(R.drawable.diarrhea_1);
        imageee2.setImageResource(R.drawable.diarrhea_2);


        dietitian = findViewById(R.id.ButtonDietitian);

        diet = findViewById(R.id.ButtonDietChart);

        consult = findViewById(R.id.ButtonConsult);

        proinfo = findViewById(R.id.ButtonAdsNPro);

        diet.setOnClickListener(v -> onDietChartClick(v));
        dietitian.setOnClickListener(v -> onDietitianClick(v));
        consult.setOnClickListener(v -> onConsultClick(v));

        titleText=getResources().getString(R.string.diarrhea_during_pregnancy);

        textview1 = (TextView) findViewById(R.id.textView);
        textview1.setOnClickListener(v -> openActivityp9(v));
        textview2 = (TextView) findViewById(R.id.textView2);
        textview2.setOnClickListener(v -> openDiabetesDuringPregnancy(v));

        textview1.setVisibility(View.GONE);
        textview2.setVisibility(View.GONE);

        adLayout=(LinearLayout)findViewById(R.id.ad_container1);
        adLayout.setVisibility(View.GONE);

        secondAdLayout=(LinearLayout)findViewById(R.id.ad_container2);
        secondAdLayout.setVisibility(View.GONE);

        proinfo.setOnClickListener(v -> openProPregnancy(v));

        ImageView bacckbtn = (ImageView) findViewById(R.id.imageView3);

        bacckbtn.setOnClickListener(v -> onBackClick(v));

        Button about = (Button) findViewById(R.id.ButtonAboutUs);

        about.setOnClickListener(v -> openBusinessSupport(v));

        if (adsStopped) {

            loadInterstitialAd();

            adView = (AdView) findViewById(R.id.adView_Dairrhea_during_pgnancy);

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

            LinearLayout NA_Container = (LinearLayout) findViewById(R.id.NA_Container);

            nativeAdContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            NativeAdLoader.load(this, nativeAdContainer, NA_Container);

        }

    }

    Boolean proUnlocked;

    public void showExitDialog() {

        try {

            AlertDialog diaBox = new AlertDialog.Builder(this).create();

            diaBox.show();

            diaBox.setContentView(R.layout.custom_dialog);

            diaBox.setCancelable(false);

            Button diaBoxremindlaterr = (Button) diaBox.findViewById(R.id.btnremindlater);

            Button diaBoxremoveDuplicatess = (Button) diaBox.findViewById(R.id.btnremoveduplicates);
            Button diaBoxExitCleaner = (Button) diaBox.findViewById(R.id.ButtonExit);
            LinearLayout customDialog = (LinearLayout) diaBox.findViewById(R.id.customDialog);

            customDialog.setOnClickListener(v -> onDialogLayoutClick(diaBox, v));

            diaBoxremoveDuplicatess.setOnClickListener(v -> onRateClick(diaBox, v));

            diaBoxExitCleaner.setOnClickListener(v -> onExitClick(diaBox, v));

            diaBoxremindlaterr.setOnClickListener(v -> onRemindLaterClick(diaBox, v));


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        imageee.setImageResource(0);
        imageee1.setImageResource(0);
        imageee2.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void showInterstitialOrFinish() {

        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.e(this);
        } else {
            finish();

        }
    }

    private void setupBillingClient() {

        mBillingClient = BillingClient.c(this)
                .b()
                .d(this)
                .a();
        mBillingClient.f(new f_2() {

            @Override
            public void b() {
            }

            @Override
            public void a(BillingResult billingResult) {

                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; query the products.
                    queryProducts();
                }
            }
        });

    }

    public void requestConsentInfo() {

        c_2 consentInfoClient = w2.d_2.a(this);
        consentInfoClient.a().b(task -> onReviewInfoRequested(consentInfoClient, task));

    }

    int pendingState;
    int adDelay;

    Boolean adsStopped;

    public void runAdHelper() {

        adHelper.run();

    }

    public void queryProducts() {

        List<String> s = new ArrayList<>();

        s.add("dietitian.consultation");
        s.add("diet.chart");
        s.add("stop.ads");
        s.add("unlock.pro");

        SkuDetailsParams.Builder b = SkuDetailsParams.c();

        b.b(s).c(BillingClient.SkuType.INAPP);

        mBillingClient.e(b.a(), (m_2) (billingResult, skuDetailsList) -> {


            if (billingResult.b() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                dietitian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            BillingFlowParams flowParams = BillingFlowParams.a().b((SkuDetails) skuDetailsList.get(1)).a();
                            mBillingClient.b(Diarrhea_during_pregnancy.this, flowParams).b();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                consult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            BillingFlowParams flowParams = BillingFlowParams.a().b((SkuDetails) skuDetailsList.get(1)).a();
                            mBillingClient.b(Diarrhea_during_pregnancy.this, flowParams).b();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                diet.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        try {
                            BillingFlowParams flowParams = BillingFlowParams.a().b((SkuDetails) skuDetailsList.get(0)).a();
                            mBillingClient.b(Diarrhea_during_pregnancy.this, flowParams).b();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });



            }

        });


    }

    String dietitianOrder, infoMessage;

    @Override
    public void a(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {

        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {

            if (purchaseType == 2) {

                if (adsStopped) {

                    SharedPreferences.Editor spe = paymentPrefs.edit();

                    spe.putBoolean("stop_add", false);
                    spe.apply();
                }

            } else if (purchaseType == 1) {

                if (proUnlocked) {

                    SharedPreferences.Editor spe = unlockPrefs.edit();

                    spe.putBoolean("pro", false);
                    spe.commit();

                }

            } else if (purchaseType == 3) {

                SharedPreferences.Editor spe = orderPrefs.edit();

                spe.putString("dietitian", dietitianOrder);
                spe.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                spe.apply();

                dietitianOrder = orderPrefs.getString("dietitian", " ");
                infoMessage = orderPrefs.getString("info", " ");
            } else if (purchaseType == 4) {

                SharedPreferences.Editor spe = dietPrefs.edit();

                spe.putString("diet.chart", "");
                spe.putString("info1", "");
                spe.commit();

                dietitianOrder = dietPrefs.getString("diet.chart", "");
                infoMessage = dietPrefs.getString("info1", "");

            }


            finish();
            startActivity(getIntent());

            for (com.android.billingclient.api.Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }


        } else if (billingResult.b() == BillingClient.BillingResponseCode.USER_CANCELED) {

            // The user cancelled the purchase; nothing to do.

        } else if (billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (purchaseType == 2) {

                if (adsStopped) {

                    SharedPreferences.Editor spe = paymentPrefs.edit();

                    spe.putBoolean("stop_add", false);
                    spe.apply();
                }

            } else if (purchaseType == 1) {

                if (proUnlocked) {

                    SharedPreferences.Editor spe = unlockPrefs.edit();

                    spe.putBoolean("pro", false);
                    spe.commit();
                }

            } else if (purchaseType == 3) {

                SharedPreferences.Editor spe = orderPrefs.edit();

                spe.putString("dietitian", dietitianOrder);
                spe.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                spe.commit();

                dietitianOrder = orderPrefs.getString("dietitian", " ");
                infoMessage = orderPrefs.getString("info", " ");

            } else if (purchaseType == 4) {

                SharedPreferences.Editor spe = dietPrefs.edit();

                spe.putString("diet.chart", "");
                spe.putString("info1", "");
                spe.commit();

                dietitianOrder = dietPrefs.getString("diet.chart", "");
                infoMessage = dietPrefs.getString("info1", "");

            }


        }
    }

    void acknowledgePurchase(com.android.billingclient.api.Purchase purchase) {

        if (purchase.c() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {

            h_2 consumeParams =
                    h_2.b()
                            .b(purchase.d())
                            .a();

            x0.i_2 listener = new x0.i_2() {
                @Override
                public void a(BillingResult billingResult, String purchaseToken) {

                    if (billingResult.b() == BillingClient.BillingResponseCode.OK) {

                        if (purchaseType == 2) {

                            if (adsStopped) {

                                SharedPreferences.Editor spe = paymentPrefs.edit();

                                spe.putBoolean("stop_add", false);
                                spe.apply();
                            }

                        } else if (purchaseType == 1) {

                            if (proUnlocked) {

                                SharedPreferences.Editor spe = unlockPrefs.edit();


                                spe.putBoolean("pro", false);
                                spe.commit();
                            }

                        } else if (purchaseType == 3) {

                            SharedPreferences.Editor spe = orderPrefs.edit();


                            spe.putString("dietitian", dietitianOrder);
                            spe.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            spe.commit();

                            dietitianOrder = orderPrefs.getString("dietitian", " ");
                            infoMessage = orderPrefs.getString("info", " ");

                        } else if (purchaseType == 4) {

                            SharedPreferences.Editor spe = dietPrefs.edit();


                            spe.putString("diet.chart", "");
                            spe.putString("info1", "");
                            spe.commit();

                            dietitianOrder = dietPrefs.getString("diet.chart", "");
                            infoMessage = dietPrefs.getString("info1", "");

                        }

                    }
                }
            };

            mBillingClient.a(consumeParams, listener);

        }
    }

    @Override
    public void onBackPressed() {

        runAdHelper();

        if (pendingState == 3) {

            showExitDialog();

        } else {

            showInterstitialOrFinish();
        }

    }

}
