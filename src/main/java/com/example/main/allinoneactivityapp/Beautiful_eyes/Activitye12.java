package com.example.main.allinoneactivityapp.Beautiful_eyes;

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

import x0.f_2;
import x0.h_2;
import x0.k_2;

import helpers.AdHelper;
import helpers.NativeAdLoader;

public class Activitye12 extends Activity implements k_2 {

    private AdView adView;
    LinearLayout bannerLayout;
    int mainState;
    int adsCounter;
    SharedPreferences mainPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    int purchaseState;
    Boolean adsEnabled;
    Boolean proUnlocked;
    TextView titleView;
    TextView subtitleView;
    TextView descriptionView;
    TextView firstLinkView;
    TextView secondLinkView;
    Button consultButton;
    Button dietChartButton;
    Button proButton;
    Button dietitianButton;
    BillingClient billingClient;
    SharedPreferences dietitianPrefs;
    String dietitianText;
    String infoText;
    SharedPreferences dietChartPrefs;
    String resourceText;
    t1.a_2 interstitialAd;

    public void runAdHelper() {
        this.adHelper.a();
    }
    AdHelper adHelper = new AdHelper();

    @Override
    public void onBackPressed() {
        runAdHelper();
        if (mainState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.metallic_letak_biskup);
        System.gc();
        Runtime.getRuntime().gc();
        runAdHelper();
        this.resourceText = getResources().getString(R.string.Diettitian0);
        this.dietitianPrefs = getSharedPreferences("app_data", 0);
        this.dietitianText = this.dietitianPrefs.getString("dietitian", "");
        this.infoText = this.dietitianPrefs.getString("info", "");
        this.dietChartPrefs = getSharedPreferences("app_data", 0);
        this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
        this.infoText = this.dietChartPrefs.getString("info1", "");
        this.mainPrefs = getSharedPreferences("My Pref", 0);
        this.mainState = this.mainPrefs.getInt("key", 0);
        this.purchaseState = this.mainPrefs.getInt("key1", 0);
        this.delayPrefs = getSharedPreferences("delay", 0);
        this.adsCounter = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = getSharedPreferences("payment", 0);
        this.adsEnabled = this.paymentPrefs.getBoolean("stop_add", true);
        this.unlockPrefs = getSharedPreferences("unlock", 0);
        this.proUnlocked = this.unlockPrefs.getBoolean("pro", true);
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        runAdHelper();
        this.dietitianButton = (Button) findViewById(R.id.button_id);
        this.dietChartButton = (Button) findViewById(R.id.button_id_future);
        this.consultButton = (Button) findViewById(R.id.btn);
        this.proButton = (Button) findViewById(R.id.button_id_other);
        this.dietChartButton.setOnClickListener(view -> onDietChartClick(view));
        this.dietitianButton.setOnClickListener(view -> onDietitianClick(view));
        this.consultButton.setOnClickListener(view -> onConsultClick(view));
        this.resourceText = getResources().getString(R.string.Diettitian0);
        this.firstLinkView = (TextView) findViewById(R.id.desription_id);
        this.firstLinkView.setOnClickListener(view -> openFirstScreen(view));
        this.secondLinkView = (TextView) findViewById(R.id.desription_idtv);
        this.secondLinkView.setOnClickListener(view -> openSecondScreen(view));
        this.firstLinkView.setVisibility(View.GONE);
        this.secondLinkView.setVisibility(View.GONE);
        this.bannerLayout = (LinearLayout) findViewById(R.id.linearLayout);
        this.bannerLayout.setVisibility(View.GONE);
        this.titleView = (TextView) findViewById(R.id.text_id);
        this.titleView.setText("Eyestrain Signs and Symptoms");
        this.subtitleView = (TextView) findViewById(R.id.text_id_other);
        this.subtitleView.setText("Eyestrain Signs and Symptoms");
        this.descriptionView = (TextView) findViewById(R.id.text_id_future);
        this.descriptionView.setText(getResources().getString(R.string.ans));
        this.proButton.setOnClickListener(view -> openProScreen(view));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(view -> onBackClick(view));

        ((Button) findViewById(R.id.texView_id)).setOnClickListener(view -> openSupport(view));

        if (this.adsEnabled) {
            loadInterstitialAd();
            this.adView = (AdView) findViewById(R.id.adView);
            this.adView.setVisibility(View.GONE);
            g_2 adRequest = new g_2.a_2().g();
            this.adView.b(adRequest);
            this.adView.setAdListener(new g1.d_2() {
                @Override
                public void h() {
                    super.h();
                    Activitye12.this.adView.setVisibility(View.VISIBLE);
                    Activitye12.this.bannerLayout.setVisibility(View.VISIBLE);
                }
            });
            NativeAdLoader.a(this, (FrameLayout) findViewById(R.id.vertical_spacing_picker), (LinearLayout) findViewById(R.id.btn_id_other));
        }
    }

    private void openFirstScreen(View view) {
        startActivity(new Intent(this, Activitye11.class));
        finish();
    }

    private void openSecondScreen(View view) {
        startActivity(new Intent(this, Activitye13.class));
        finish();
    }

    private void loadInterstitialAd() {
        t1.a_2.b(this, getString(R.string.view_intersi), new g_2.a_2().g(), new t1.b_2() {
            @Override
            public void b(Object loadedAd) {
                loaded((t1.a_2) loadedAd);
            }

            public void loaded(t1.a_2 ad) {
                Activitye12.this.interstitialAd = ad;
                Activitye12.this.interstitialAd.c(new g1.k_2() {
                    @Override
                    public void b() {
                        Activitye12.this.finish();
                        Activitye12.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void c(g1.b_2 adError) {
                        Activitye12.this.interstitialAd = null;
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

    private void showInterstitialOrFinish() {
        if (this.interstitialAd != null) {
            this.interstitialAd.e(this);
        } else {
            finish();
        }
    }

    private void openProScreen(View view) {
        startActivity(new Intent(this, ProEye.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void startBillingConnection() {
        this.billingClient = BillingClient.newBuilder(this).b().setListener(this).a();
        this.billingClient.startConnection(new f_2() {
            @Override
            public void b() {
            }

            @Override
            public void a(BillingResult billingResult) {
                if (billingResult.b() == 0) {
                    Activitye12.this.loadSkuDetails();
                }
            }
        });
    }

    public void loadSkuDetails() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.c();
        builder.setSkusList(arrayList).setType("inapp");
        this.billingClient.querySkuDetailsAsync(builder.a(), (billingResult, list) -> setupPurchaseButtons(billingResult, list));
    }

    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.b() == 0 && skuDetailsList != null) {
            this.dietitianButton.setOnClickListener(view -> purchaseSecondSku(skuDetailsList, view));
            this.consultButton.setOnClickListener(view -> purchaseConsultSku(skuDetailsList, view));
            this.dietChartButton.setOnClickListener(view -> purchaseFirstSku(skuDetailsList, view));
        }
    }

    private void purchaseFirstSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.a().setSkuDetails((SkuDetails) skuDetailsList.get(0)).a();
            this.billingClient.launchBillingFlow(this, params).b();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void purchaseSecondSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.a().setSkuDetails((SkuDetails) skuDetailsList.get(1)).a();
            this.billingClient.launchBillingFlow(this, params).b();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void purchaseConsultSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.a().setSkuDetails((SkuDetails) skuDetailsList.get(1)).a();
            this.billingClient.launchBillingFlow(this, params).b();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onDietChartClick(View view) {
        this.purchaseOption = 4;
    }

    private void onDietitianClick(View view) {
        this.purchaseOption = 3;
    }

    private void onConsultClick(View view) {
        this.purchaseOption = 3;
    }
    // Product chosen by the last pressed purchase button (3 = dietitian, 4 = diet chart).
    int purchaseOption = 0;

    @Override
    public void a(BillingResult billingResult, List purchases) {
        if (billingResult.b() == 0) {
            if (this.purchaseOption == 2) {
                if (this.adsEnabled) {
                    SharedPreferences.Editor edit = this.paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 1) {
                if (this.proUnlocked) {
                    SharedPreferences.Editor edit = this.unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 3) {
                SharedPreferences.Editor edit = this.dietitianPrefs.edit();
                edit.putString("dietitian", this.dietitianText);
                edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.purchaseOption == 4) {
                SharedPreferences.Editor edit = this.dietChartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.b() == 1) {
            Log.d("a", "a");
        } else if (billingResult.b() == 7) {
            if (this.purchaseOption == 2) {
                if (this.adsEnabled) {
                    SharedPreferences.Editor edit = this.paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 1) {
                if (this.proUnlocked) {
                    SharedPreferences.Editor edit = this.unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 3) {
                SharedPreferences.Editor edit = this.dietitianPrefs.edit();
                edit.putString("dietitian", this.dietitianText);
                edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.purchaseOption == 4) {
                SharedPreferences.Editor edit = this.dietChartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.b() == 0) {
            if (this.purchaseOption == 2) {
                if (this.adsEnabled) {
                    SharedPreferences.Editor edit = this.paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 1) {
                if (this.proUnlocked) {
                    SharedPreferences.Editor edit = this.unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 3) {
                SharedPreferences.Editor edit = this.dietitianPrefs.edit();
                edit.putString("dietitian", this.dietitianText);
                edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.purchaseOption == 4) {
                SharedPreferences.Editor edit = this.dietChartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    void consumePurchase(Purchase purchase) {
        if (purchase.c() == 1) {
            h_2 consumeParams =
                    h_2.b()
                            .b(purchase.d())
                            .a();
            x0.i_2 listener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    private void onDialogExitClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        this.mainState = 4;
        this.mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = this.mainPrefs.edit();
        edit.putInt("key", this.mainState);
        edit.apply();
    }

    private void onDialogStayClick(AlertDialog alertDialog, View view) {
        finish();
        this.mainState = 0;
        this.mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = this.mainPrefs.edit();
        edit.putInt("key", this.mainState);
        edit.apply();
        alertDialog.dismiss();
    }

    private void onDialogPrimaryClick(AlertDialog alertDialog, View view) {
        if (this.purchaseState == 0) {
            loadPurchaseState();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.mainState = 4;
            this.mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor edit = this.mainPrefs.edit();
            edit.putInt("key", this.mainState);
            edit.apply();
            Uri parse = Uri.parse(this.playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", parse));
        }
    }

    private void onDialogSecondaryClick(AlertDialog alertDialog, View view) {
        if (this.purchaseState == 0) {
            loadPurchaseState();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.mainState = 4;
            this.mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor edit = this.mainPrefs.edit();
            edit.putInt("key", this.mainState);
            edit.apply();
            Uri parse = Uri.parse(this.playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", parse));
        }
    }

    private void onPurchaseStatusChecked(i_2 task) {
        if (task.m()) {
            this.purchaseState = 3;
        } else {
            this.purchaseState = 0;
        }
        this.mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = this.mainPrefs.edit();
        edit.putInt("key1", this.purchaseState);
        edit.apply();
        finish();
    }

    private void queryPurchaseStatus(w2.c_2 client, i_2 task) {
        if (task.m()) {
            client.b(this, (b_2) task.j()).b(task2 -> onPurchaseStatusChecked(task2));
        } else {
            this.purchaseState = 0;
        }
    }

    public void showExitDialog() {
        try {
            AlertDialog create = new AlertDialog.Builder(this).create();
            create.show();
            create.setContentView(R.layout.fully_dialog);
            create.setCancelable(false);
            Button button = (Button) create.findViewById(R.id.dialog_btnOK);
            Button button2 = (Button) create.findViewById(R.id.dialog_btnExit);
            Button button3 = (Button) create.findViewById(R.id.dialog_btnStay);
            LinearLayout linearLayout = (LinearLayout) create.findViewById(R.id.btn_id);
            linearLayout.setOnClickListener(view -> onDialogPrimaryClick(create, view));
            button.setOnClickListener(view -> onDialogSecondaryClick(create, view));
            button2.setOnClickListener(view -> onDialogExitClick(create, view));
            button3.setOnClickListener(view -> onDialogStayClick(create, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadPurchaseState() {
        w2.c_2 client = w2.d_2.a(this);
        client.a().b(task -> queryPurchaseStatus(client, task));
    }
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.otherapp";
}
