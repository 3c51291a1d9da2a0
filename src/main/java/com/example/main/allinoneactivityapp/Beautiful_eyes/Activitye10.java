package com.example.main.allinoneactivityapp.Beautiful_eyes;

import android.app.Activity;
import android.app.AlertDialog;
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

public class Activitye10 extends Activity implements k_2 {
    Button dietChartButton;
    LinearLayout adLayout;
    int adDelay;
    String appTitle;
    private AdView adView;
    BillingClient billingClient;
    TextView leftLinkText;
    TextView rightLinkText;
    SharedPreferences appPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String dietitianNote;
    int purchaseState;
    // 1 = unlock pro, 2 = stop ads, 3 = dietitian, 4 = diet chart
    int pendingAction = 0;
    String infoMessage;
    TextView descriptionText;
    TextView toolbarTitle;
    TextView largeTitle;
    t1.a_2 interstitialAd;
    Button dietitianButton;
    Button dietChartBuyButton;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    int paidState;
    Boolean stopAdsFlag;
    Boolean proFlag;
    Button proButton;
    AdHelper adHelper = new AdHelper();

    public void querySkuDetails() {
        final List<String> skus = new ArrayList();
        skus.add("dietitian.consultation");
        skus.add("diet.chart");
        skus.add("stop.ads");
        skus.add("unlock.pro");
        SkuDetailsParams params = SkuDetailsParams.c().b(skus).c("inapp").a();
        billingClient.e(params, (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            LinearLayout buyLayout = (LinearLayout) dialog.findViewById(R.id.buy);
            Button laterButton = (Button) dialog.findViewById(R.id.later);
            Button exitButton = (Button) dialog.findViewById(R.id.exit);
            Button dismissButton = (Button) dialog.findViewById(R.id.dismiss);
            buyLayout.setOnClickListener((View view) -> onPrimaryDialogClick(dialog, view));
            laterButton.setOnClickListener((View view) -> onSecondaryDialogClick(dialog, view));
            exitButton.setOnClickListener((View view) -> onExitConfirm(dialog, view));
            dismissButton.setOnClickListener((View view) -> onExitWithoutSaving(dialog, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void connectBilling() {
        final w2.c_2 consentInfo = w2.d_2.a(this);
        i_2 task = consentInfo.a();
        task.b((paymetntInfo) -> checkPayment(consentInfo, paymetntInfo));
    }

    @Override
    public void a(final BillingResult billingResult, List purchases) {
        if (billingResult.b() == 0) {
            if (this.pendingAction == 2) {
                if (this.stopAdsFlag) {
                    SharedPreferences.Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 1) {
                if (this.proFlag) {
                    SharedPreferences.Editor editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 3) {
                SharedPreferences.Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianNote);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianNote = this.dietitianPrefs.getString("dietitian", " ");
                this.infoMessage = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                SharedPreferences.Editor editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianNote = this.dietChartPrefs.getString("diet.chart", "");
                this.infoMessage = this.dietChartPrefs.getString("info1", "");
            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.b() == 1) {
            Log.d("a", "a");
        } else if (billingResult.b() == 7) {
            if (this.pendingAction == 2) {
                if (this.stopAdsFlag) {
                    SharedPreferences.Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 1) {
                if (this.proFlag) {
                    SharedPreferences.Editor editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 3) {
                SharedPreferences.Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianNote);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianNote = this.dietitianPrefs.getString("dietitian", " ");
                this.infoMessage = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                SharedPreferences.Editor editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianNote = this.dietChartPrefs.getString("diet.chart", "");
                this.infoMessage = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    public void initHelper() {
        this.adHelper.a();
    }

    void acknowledgePurchase(Purchase purchase) {
        int state = purchase.c();
        if (state == 1) {
            h_2 consumeParams = h_2.b()
                    .b(purchase.d())
                    .a();

            x0.i_2 listener = (billingResult, s) ->
                    onAcknowledgeResult(billingResult, s);
            billingClient.a(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        this.adHelper.a();
        if (this.purchaseState == 3) {
            showExitDialog();
        } else {
            this.showInterstitialOrFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye10);
        System.gc();
        Runtime.getRuntime().gc();
        this.initHelper();
        this.appTitle = this.getResources().getString(R.string.app_name);
        this.dietitianPrefs = this.getSharedPreferences("appdata", 0);
        this.dietitianNote = this.dietitianPrefs.getString("dietitian", "");
        this.infoMessage = this.dietitianPrefs.getString("info", "");
        this.dietChartPrefs = this.getSharedPreferences("appdata", 0);
        this.dietitianNote = this.dietChartPrefs.getString("diet.chart", "");
        this.infoMessage = this.dietChartPrefs.getString("info1", "");
        this.appPrefs = this.getSharedPreferences("My Pref", 0);
        this.purchaseState = this.appPrefs.getInt("key", 0);
        this.paidState = this.appPrefs.getInt("key1", 0);
        this.delayPrefs = this.getSharedPreferences("delay", 0);
        this.adDelay = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = this.getSharedPreferences("payment", 0);
        this.stopAdsFlag = this.paymentPrefs.getBoolean("stop_add", true);
        this.unlockPrefs = this.getSharedPreferences("unlock", 0);
        this.proFlag = this.unlockPrefs.getBoolean("pro", true);
        this.setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        this.initHelper();
        this.dietitianButton = this.findViewById(R.id.dietChart);
        this.dietChartButton = this.findViewById(R.id.buyDietitian);
        this.dietChartBuyButton = this.findViewById(R.id.buyDietchart);
        this.proButton = this.findViewById(R.id.pro);
        this.dietChartButton.setOnClickListener((View view) -> selectDietChart(view));
        this.dietitianButton.setOnClickListener((View view) -> selectDietitian(view));
        this.dietChartBuyButton.setOnClickListener((View view) -> selectDietitianAlt(view));
        ((ImageView) findViewById(R.id.back)).setOnClickListener((View view) -> onBackClick(view));
        ((Button) findViewById(R.id.expert)).setOnClickListener((View view) -> openSupport(view));
        this.appTitle = this.getResources().getString(R.string.app_name);
        this.leftLinkText = this.findViewById(R.id.question);
        leftLinkText.setOnClickListener((View view) -> openFirstLink(view));
        rightLinkText = this.findViewById(R.id.bottomAd1);
        rightLinkText.setOnClickListener((View view) -> openSecondLink(view));
        this.leftLinkText.setVisibility(View.GONE);
        this.rightLinkText.setVisibility(View.GONE);
        this.adLayout = this.findViewById(R.id.adLayout);
        this.adLayout.setVisibility(View.GONE);
        this.toolbarTitle = this.findViewById(R.id.appName);
        this.toolbarTitle.setText("Home Remedies for Puffy Eyes");
        this.largeTitle = this.findViewById(R.id.largeTitle);
        this.largeTitle.setText("Home Remedies for Puffy Eyes");
        this.descriptionText = this.findViewById(R.id.description);
        this.descriptionText.setText(Html.fromHtml(this.getResources().getString(R.string.p10)));

        this.proButton.setOnClickListener((View view) -> openProPage(view));

        if(this.stopAdsFlag){
            loadInterstitialAd();
            adView = findViewById(R.id.adView);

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
            LinearLayout nativeAdContainer = findViewById(R.id.adContainer);
            FrameLayout adContainer = findViewById(R.id.flAdplaceholder);
            NativeAdLoader.a(this, adContainer, nativeAdContainer);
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

    void setupBillingClient() {
        billingClient = BillingClient.c(this)
                .b()
                .d(this)
                .a();

        billingClient.f(new f_2() {
            @Override
            public void a(final BillingResult billingResult) {
                int responseCode = billingResult.b();
                if (responseCode == 0) {
                    querySkuDetails();
                }
            }

            @Override
            public void b() {
            }

        });
    }

    private void onAcknowledgeResult(BillingResult billingResult, String outToken) {
        if (billingResult.b() == 0) {
            if (this.pendingAction == 2) {
                if (!this.stopAdsFlag) {
                    return;
                }
                SharedPreferences.Editor editor = this.paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (this.pendingAction == 1) {
                if (!this.proFlag) {
                    return;
                }
                SharedPreferences.Editor editor = this.unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (this.pendingAction == 3) {
                SharedPreferences.Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianNote);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianNote = this.dietitianPrefs.getString("dietitian", " ");
                this.infoMessage = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                SharedPreferences.Editor editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianNote = this.dietChartPrefs.getString("diet.chart", "");
                this.infoMessage = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.b() == 0) {
            final List<SkuDetails> list = skuDetailsList;
            if (list != null) {
                this.dietitianButton.setOnClickListener((View view) -> {
                    purchaseDietitian(list, view);
                });
                this.dietChartBuyButton.setOnClickListener((View view) -> {
                    purchaseDietChart(list, view);
                });
                this.dietChartButton.setOnClickListener((View view) -> {
                    purchaseSku(list, view);
                });
            }
        }
    }

    private void selectDietChart(View view) {
        this.pendingAction = 4;
    }

    private void selectDietitian(View view) {
        this.pendingAction = 3;
    }

    private void selectDietitianAlt(View view) {
        this.pendingAction = 3;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent i = new Intent(this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    private void openFirstLink(View view) {
        Intent i = new Intent(this, Activitye9.class);
        startActivity(i);
        finish();
    }

    private void openSecondLink(View view) {
        Intent i = new Intent(this, Activitye11.class);
        startActivity(i);
        finish();
    }

    private void openProPage(View view) {
        Intent i = new Intent(this, ProEye.class);
        this.startActivity(i);
    }

    private void onExitConfirm(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        this.purchaseState = 4;
        this.appPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.appPrefs.edit();
        editor.putInt("key", this.purchaseState);
        editor.apply();
    }

    private void onExitWithoutSaving(AlertDialog alertDialog, View view) {
        finish();
        this.purchaseState = 0;
        this.appPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.appPrefs.edit();
        editor.putInt("key", this.purchaseState);
        editor.apply();
        alertDialog.dismiss();
    }

    private void onPrimaryDialogClick(AlertDialog alertDialog, View view) {
        if (this.paidState == 0) {
            this.connectBilling();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.purchaseState = 4;
            this.appPrefs = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = this.appPrefs.edit();
            editor.putInt("key", this.purchaseState);
            editor.apply();
            Uri uri = Uri.parse(this.playStoreUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.startActivity(intent);
        }
    }

    private void onSecondaryDialogClick(AlertDialog alertDialog, View view) {
        if (this.paidState == 0) {
            this.connectBilling();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.purchaseState = 4;
            this.appPrefs = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = this.appPrefs.edit();
            editor.putInt("key", this.purchaseState);
            editor.apply();
            Uri uri = Uri.parse(this.playStoreUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.startActivity(intent);
        }
    }

    private void onPaymentChecked(i_2 task) {
        if (task.m()) {
            this.paidState = 3;
        } else {
            this.paidState = 0;
        }
        this.appPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.appPrefs.edit();
        editor.putInt("key1", this.paidState);
        editor.apply();
        this.finish();
    }

    private void checkPayment(w2.c_2 configInfo, i_2 task) {
        if (task.m()) {
            configInfo.b(this, (b_2) task.j()).b((paymentTask) -> onPaymentChecked(paymentTask));
        } else {
            this.paidState = 0;
        }
    }

    private void loadInterstitialAd() {
        g_2 adRequest = new g_2.a_2().g();
        t1.a_2.b(this,
                this.getString(R.string.int_ad_unit_id),
                adRequest,
                new t1.b_2() {
                    @Override
                    public void b(Object ad) {
                        onAdReady((t1.a_2) ad);
                    }

                    public void onAdReady(t1.a_2 ad) {
                        Activitye10.this.interstitialAd = ad;
                        Activitye10.this.interstitialAd.c(new g1.k_2() {

                            @Override
                            public void b() {
                                Activitye10.this.finish();
                                Activitye10.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void c(g1.b_2 adError) {
                                Activitye10.this.interstitialAd = null;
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

    private void purchaseSku(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a()
                    .b(skuDetails.get(0))
                    .a();
            BillingResult responseCode = this.billingClient.b(this, flowParams);
            responseCode.b();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void purchaseDietitian(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a()
                    .b(skuDetails.get(1))
                    .a();
            BillingResult responseCode = this.billingClient.b(this, flowParams);
            responseCode.b();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void purchaseDietChart(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a()
                    .b(skuDetails.get(1))
                    .a();
            BillingResult responseCode = this.billingClient.b(this, flowParams);
            responseCode.b();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showInterstitialOrFinish() {
        if (this.interstitialAd != null) {
            this.interstitialAd.e(this);
        } else {
            this.finish();
        }

    }

}
