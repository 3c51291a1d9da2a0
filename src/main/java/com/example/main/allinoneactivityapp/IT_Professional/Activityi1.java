package com.example.main.allinoneactivityapp.IT_Professional;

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

import g1.g_2;

import java.util.ArrayList;
import java.util.List;

import w2.b_2;
import w2.c_2;

import x0.f_2;
import x0.h_2;
import x0.k_2;

import y0.AdHelper;
import y0.NativeAdLoader;

public class Activityi1 extends Activity implements k_2 {

    private AdView adView;
    AdHelper adManager = new AdHelper();
    FrameLayout adContainer;

    Button b6, y1, y2, y3;
    String sub;
    String starts_position = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    Boolean stop_add;
    Boolean quotes_Data;

    int position_purchage = 0;

    SharedPreferences myPrefs;
    SharedPreferences prefs;
    SharedPreferences prefs_delay;
    SharedPreferences pro;
    SharedPreferences lock;

    t1.a_2 mInterstitialAd;
    int back_state;
    int delay;
    int preferiq;
    TextView content;
    String s, getString;
    LinearLayout promo;
    LinearLayout promo1;
    BillingClient billingClient;
    ImageView top;
    ImageView l;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(2131492973);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        sub = getResources().getString(2131820642);

        prefs = getSharedPreferences("devon", MODE_PRIVATE);
        getString = prefs.getString("dietitian", "");
        s = prefs.getString("info", "");
        getString = prefs.getString("diet.chart", "");
        s = prefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        back_state = myPrefs.getInt("key", 0);
        preferiq = myPrefs.getInt("key1", 0);

        prefs_delay = getSharedPreferences("delay", MODE_PRIVATE);
        delay = prefs_delay.getInt("ads", 1);

        pro = getSharedPreferences("payment", MODE_PRIVATE);
        stop_add = pro.getBoolean("stop_add", true);

        lock = getSharedPreferences("unlock", MODE_PRIVATE);
        quotes_Data = lock.getBoolean("pro", true);

        BillingClientStateListener();

        top = (ImageView) findViewById(R.id.imageView);
        l = (ImageView) findViewById(R.id.imageView1);
        top.setImageResource(2131232226);
        l.setImageResource(2131232227);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        y3 = (Button) findViewById(R.id.save111);
        y2 = (Button) findViewById(R.id.save11);
        y1 = (Button) findViewById(R.id.save);

        b6 = (Button) findViewById(R.id.save56);
        y1.setOnClickListener(View -> selectDietChart(View));
        y2.setOnClickListener(View -> selectDietitian(View));
        y3.setOnClickListener(View -> selectDietitianConsult(View));

        sub = getResources().getString(2131820642);
        content = (TextView) findViewById(R.id.email);
        content.setOnClickListener(View -> openMainScreen(View));
        content.setVisibility(View.GONE);

        ImageView c;
        c = (ImageView) findViewById(2131296727);
        c.setOnClickListener(View -> goBack(View));

        Button exitdialog;
        exitdialog = (Button) findViewById(2131296531);
        exitdialog.setOnClickListener(View -> openSupport(View));

        promo = (LinearLayout) findViewById(R.id.layout_ad);
        promo.setVisibility(View.GONE);
        promo1 = (LinearLayout) findViewById(R.id.layout_ad_1);
        promo1.setVisibility(View.GONE);

        b6.setOnClickListener(v -> openProActivity(v));

        if (stop_add) {

            // For Full Screen Ad

            g_2 adRequest = new g_2.a_2().g();

            t1.a_2.b(this, this.getString(2131821477), adRequest, new t1.b_2() {

                        @Override
                        public void b(Object o) {
                            c((t1.a_2) o);
                        }

                        public void c(t1.a_2 interstitialAd) {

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

            // For Banner Ad

            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);

            // Play Ad...

            g_2 adRequest2 = new g_2.a_2().g();
            adView.b(adRequest2);

            adView.setAdListener(new g1.d_2() {
                @Override
                public void h() {
                    super.h();
                    adView.setVisibility(View.VISIBLE);
                    promo.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeLayout = (LinearLayout) findViewById(2131296811);

            adContainer = findViewById(R.id.ad_container);

            // Play Native Ads....

            NativeAdLoader.a(this, adContainer, nativeLayout);
        }
    }

    private void selectDietitianConsult(View View) {
        position_purchage = 3;
    }

    private void selectDietitian(View View) {
        position_purchage = 3;
    }

    private void selectDietChart(View View) {
        position_purchage = 4;
    }

    private void openMainScreen(View view) {
        Intent intent = new Intent(this, Activityi2.class);
        startActivity(intent);
        finish();
    }

    private void goBack(View view) {

        onBackPressed();
    }

    private void purchase_stop_add(List sku, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a().b((SkuDetails) sku.get(0)).a();
            billingClient.b(this, flowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchase_onetime(List sku, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a().b((SkuDetails) sku.get(1)).a();
            billingClient.b(this, flowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchase_monthly(List sku, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a().b((SkuDetails) sku.get(1)).a();
            billingClient.b(this, flowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openSupport(View view) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void openProActivity(View view) {
        Intent intent = new Intent(this, Proit.class);
        startActivity(intent);
    }

    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params;
        params = SkuDetailsParams.c(); params.b(skuList).c("inapp");
        billingClient.e(params.a(),(billingResult, skuDetailsList) -> {
                    // Account for outcome results of each SKU

                    if (billingResult.b() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                        // Purchase Item 1
                        y2.setOnClickListener(View -> purchase_monthly(skuDetailsList, View));

                        // Purchase Item 2
                        y3.setOnClickListener(View -> purchase_onetime(skuDetailsList, View));

                        // Purchase Item 3
                        y1.setOnClickListener(View -> purchase_stop_add(skuDetailsList, View));
                    }
                });
    }

    @Override
    public void a(BillingResult responseCode, List<Purchase> purchases) {

        if (responseCode.b() == BillingClient.BillingResponseCode.OK) {
            if (position_purchage == 2) {
                if (stop_add) {
                    SharedPreferences.Editor equal = pro.edit();
                    equal.putBoolean("stop_add", false);
                    equal.apply();
                }
            } else {
                if (position_purchage == 1) {
                    if (quotes_Data) {
                        SharedPreferences.Editor quotes = lock.edit();
                        quotes.putBoolean("pro", false);
                        quotes.apply();
                    }
                } else {
                    if (position_purchage == 3) {
                        SharedPreferences.Editor consultation = prefs.edit();
                        consultation.putString("dietitian", getString);
                        consultation.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        consultation.apply();
                        getString = prefs.getString("dietitian", " ");
                        s = prefs.getString("info", " ");

                    } else {
                        if (position_purchage == 4) {
                            SharedPreferences.Editor chart = prefs.edit();
                            chart.putString("diet.chart", "");
                            chart.putString("info1", "");
                            chart.apply();
                            getString = prefs.getString("diet.chart", "");
                            s = prefs.getString("info1", "");
                        }
                    }
                }
            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) handlePurchase(purchase);
            }
        } else if (responseCode.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (responseCode.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (position_purchage == 2) {
                if (stop_add) {
                    SharedPreferences.Editor equal = pro.edit();
                    equal.putBoolean("stop_add", false);
                    equal.apply();
                }
            } else {
                if (position_purchage == 1) {
                    if (quotes_Data) {
                        SharedPreferences.Editor quotes = lock.edit();
                        quotes.putBoolean("pro", false);
                        quotes.apply();
                    }
                } else {
                    if (position_purchage == 3) {
                        SharedPreferences.Editor consultation = prefs.edit();
                        consultation.putString("dietitian", getString);
                        consultation.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        consultation.apply();
                        getString = prefs.getString("dietitian", " ");
                        s = prefs.getString("info", " ");

                    } else {
                        if (position_purchage == 4) {
                            SharedPreferences.Editor chart = prefs.edit();
                            chart.putString("diet.chart", "");
                            chart.putString("info1", "");
                            chart.apply();
                            getString = prefs.getString("diet.chart", "");
                            s = prefs.getString("info1", "");
                        }
                    }
                }
            }
        }
    }

    void handlePurchase(Purchase purchase) {
        if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
            x0.i_2 listener = (b, s) -> onConsumeResponse(b);
            // Initialize a ConsumeParams object and internal builder instance.
            h_2 consumeParams = h_2.b().b(purchase.d()).a();
            // Call ConsumeAsync
            billingClient.a(consumeParams, listener);
        }
    }

    public void showExitDialog() {

        try {

            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(2131493300);
            dialog.setCancelable(false);
            Button yes = (Button) dialog.findViewById(R.id.yes);
            Button yes11 = (Button) dialog.findViewById(R.id.yes11);
            Button no = (Button) dialog.findViewById(R.id.no);
            LinearLayout conten = (LinearLayout) dialog.findViewById(R.id.contentView);
            conten.setOnClickListener(View -> {
                if (preferiq == 0) {
                    requestConsent();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    back_state = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                    myPrefs_edit.putInt("key", back_state);
                    myPrefs_edit.apply();
                    Uri uri = Uri.parse(starts_position);
                    Intent revie = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(revie);
                }
            });
            yes.setOnClickListener(View -> {
                if (preferiq == 0) {
                    requestConsent();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    back_state = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                    myPrefs_edit.putInt("key", back_state);
                    myPrefs_edit.apply();
                    Uri uri = Uri.parse(starts_position);
                    Intent revie = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(revie);
                }
            });
            yes11.setOnClickListener(View -> {
                dialog.dismiss();
                finish();
                back_state = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                myPrefs_edit.putInt("key", back_state);
                myPrefs_edit.apply();

            });
            no.setOnClickListener(View -> {

                finish();
                back_state = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                myPrefs_edit.putInt("key", back_state);
                myPrefs_edit.apply();

                dialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void BillingClientStateListener() {

        billingClient = BillingClient.c(Activityi1.this).b().d(this).a();

        billingClient.f(new f_2() {
            public void b() {
            }

            public void a(BillingResult b) {

                int responseCode = b.b();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                   queryProducts();
                }
            }
        });
    }

    public void requestConsent() {

        c_2 paramConfigClient = w2.d_2.a(this);
        paramConfigClient.a().b(task -> {
                    if (task.m()) {
                        paramConfigClient.b(Activityi1.this, (b_2) task.j()).b(task1 -> {
                                    if (task1.m()) {
                                        preferiq = 3;
                                    } else
                                        preferiq = 0;
                                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                                    SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                                    myPrefs_edit.putInt("key1", preferiq);
                                    myPrefs_edit.apply();
                                    finish();

                                });
                    } else
                        preferiq = 0;
                });
    }

    private void onConsumeResponse(BillingResult billingResult) {

        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {

            if (position_purchage == 2) {
                if (stop_add) {
                    SharedPreferences.Editor equal = pro.edit();
                    equal.putBoolean("stop_add", false);
                    equal.apply();
                }
            } else {
                if (position_purchage == 1) {
                    if (quotes_Data) {
                        SharedPreferences.Editor quotes = lock.edit();
                        quotes.putBoolean("pro", false);
                        quotes.apply();
                    }
                } else {
                    if (position_purchage == 3) {
                        SharedPreferences.Editor consultation = prefs.edit();
                        consultation.putString("dietitian", getString);
                        consultation.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        consultation.apply();
                        getString = prefs.getString("dietitian", " ");
                        s = prefs.getString("info", " ");

                    } else {
                        if (position_purchage == 4) {
                            SharedPreferences.Editor chart = prefs.edit();
                            chart.putString("diet.chart", "");
                            chart.putString("info1", "");
                            chart.apply();
                            getString = prefs.getString("diet.chart", "");
                            s = prefs.getString("info1", "");
                        }
                    }
                }
            }
        }
    }

    public void refreshAds() {
        adManager.a();
    }

    @Override
    public void onBackPressed() {

        refreshAds();

        if (back_state == 3) {
            showExitDialog();

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.e(Activityi1.this);
            } else
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        top.setImageResource(0);
        l.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
