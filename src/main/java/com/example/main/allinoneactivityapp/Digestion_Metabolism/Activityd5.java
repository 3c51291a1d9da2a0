package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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

import d2.Task;

import g1.AdError;
import g1.AdListener;
import g1.AdRequest;
import g1.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import t1.InterstitialAd;
import t1.InterstitialAdLoadCallback;

import w2.ConfigClient;
import w2.ConsentForm;
import w2.ConsentInformationFactory;

import x0.BillingClientStateListener;
import x0.ConsumeParams;
import x0.ConsumeResponseListener;
import x0.PurchasesUpdatedListener;

import y0.AdHelper;
import y0.NativeAdLoader;

public class Activityd5 extends Activity implements PurchasesUpdatedListener {
    LinearLayout bannerLayout, nativeAdLayout;
    ImageView imageLeft, imageRight;
    String dietitianText, infoText, appTitle;
    Button dietitianStopAdsButton;
    int adMode;
    int adDelay, paymentState;
    TextView firstLinkText, secondLinkText;
    BillingClient billingClient;
    InterstitialAd interstitialAd;
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs, dietPrefs, chartPrefs;
    Button chartButton, proButton, dietitianButton;
    private AdView adView;
    AdHelper helper = new AdHelper();
    FrameLayout nativeAdFrame;
    Boolean adsEnabled, proUnlocked;
    int purchaseType = 0;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";


    private void purchaseDietitian(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.a().b(skuDetailsList.get(0)).a();
            billingClient.b(this, billingFlowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.b() == 0 && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> purchaseUnlockPro(skuDetailsList, view));

            chartButton.setOnClickListener(view -> purchaseStopAds(skuDetailsList, view));

            dietitianStopAdsButton.setOnClickListener(view -> purchaseDietitian(skuDetailsList, view));
        }
    }

    private void setChartMode(View view) {
        purchaseType = 4;
    }

    private void setDietitianMode(View view) {
        purchaseType = 3;
    }

    private void setDietitianModeRetry(View view) {
        purchaseType = 3;
    }

    private void openPreviousScreen(View view) {
        Intent intent = new Intent(Activityd5.this, Activityd4.class);
        startActivity(intent);
        finish();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activityd5.this, Choose_Bussiness_support.class));
    }

    private void openNextScreen(View view) {
        Intent i = new Intent(Activityd5.this, Activityd6.class);
        startActivity(i);
        finish();
    }

    private void openProScreen(View view) {
        startActivity(new Intent(Activityd5.this, ProDigestion.class));
    }

    private void onExitConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        adMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", adMode);
        editor.apply();
    }

    private void onExitCancelled(AlertDialog dialog, View view) {
        finish();
        adMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", adMode);
        editor.apply();
        dialog.dismiss();
    }

    private void onRateClicked(AlertDialog dialog, View view) {
        if (paymentState == 0) {
            checkPaymentState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", adMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    private void onRateLaterClicked(AlertDialog dialog, View view) {
        if (paymentState == 0) {
            checkPaymentState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", adMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    private void onPaymentStateLoaded(Task task) {
        if (task.m()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        finish();
    }

    private void onAccountChecked(ConfigClient configClient, Task task) {
        if (task.m()) {
            configClient.b(this, (ConsentForm) task.j()).b(task1 -> onPaymentStateLoaded(task1));
        } else {
            paymentState = 0;
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.AdRequestBuilder().g();
        InterstitialAd.b(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void b(Object o) {
                setInterstitial((InterstitialAd) o);
            }

            public void setInterstitial(InterstitialAd interstitialAd) {
                Activityd5.this.interstitialAd = interstitialAd;
                interstitialAd.c(new FullScreenContentCallback() {
                    @Override
                    public void b() {
                        finish();
                        Activityd5.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void c(AdError adError) {
                        Activityd5.this.interstitialAd = null;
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

    private void initBillingClient() {
        billingClient = BillingClient.c(this).b().d(this).a();

        billingClient.f(new BillingClientStateListener() {
            @Override
            public void a(BillingResult billingResult) {
                if (billingResult.b() == 0) {
                    querySkuDetails();
                }
            }

            @Override
            public void b() {
            }
        });
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.e(Activityd5.this);
        } else {
            finish();
        }
    }

    private void onPurchaseConsumed(BillingResult billingResult, String s) {
        if (billingResult.b() == 0) {
            if (purchaseType == 2) {
                if (!adsEnabled)
                    return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (purchaseType == 1) {
                if (!proUnlocked)
                    return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    private void purchaseUnlockPro(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.a().b(skuDetailsList.get(1)).a();
            billingClient.b(this, billingFlowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseStopAds(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.a().b(skuDetailsList.get(1)).a();
            billingClient.b(this, billingFlowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void querySkuDetails() {
        List<String> idList = new ArrayList<>();
        idList.add("dietitian.consultation");
        idList.add("diet.chart");
        idList.add("stop.ads");
        idList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.c();
        params.b(idList).c("inapp");
        billingClient.e(params.a(), (billingResult, skuDetailsList) -> showPurchaseButtons(billingResult, skuDetailsList));
    }

    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.activity_custom_dialog);
            dialog.setCancelable(false);
            LinearLayout rateNowLayout = (LinearLayout) dialog.findViewById(R.id.rate_now);
            Button rateLaterButton = (Button) dialog.findViewById(R.id.cancel_button);
            Button exitConfirmButton = (Button) dialog.findViewById(R.id.yes_button);
            Button exitCancelButton = (Button) dialog.findViewById(R.id.no_button);

            rateNowLayout.setOnClickListener(view -> onRateClicked(dialog, view));

            rateLaterButton.setOnClickListener(view -> onRateLaterClicked(dialog, view));

            exitConfirmButton.setOnClickListener(view -> onExitConfirmed(dialog, view));

            exitCancelButton.setOnClickListener(view -> onExitCancelled(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPaymentState() {
        ConfigClient configClient = ConsentInformationFactory.a(this);
        configClient.a().b(task -> onAccountChecked(configClient, task));

    }

    @Override
    public void a(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.b() == 0) {
            if (purchaseType == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.b() == 1) {
            // user cancelled the purchase
            Log.d("a", "a");
        } else if (billingResult.b() == 7) {
            // item already owned
            if (purchaseType == 2) {
                if (!adsEnabled)
                    return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (purchaseType == 1) {
                if (!proUnlocked)
                    return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    public void initHelper() {
        helper.a();
    }


    void handlePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.c() == 1) {
            ConsumeParams consumeParams = ConsumeParams.b()
                    .b(purchase.d())
                    .a();

            ConsumeResponseListener listener = (billingResult, token) -> onPurchaseConsumed(billingResult, token);

            billingClient.a(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        initHelper();

        if (adMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digestionactivitydiet5);

        System.gc();
        Runtime.getRuntime().gc();
        initHelper();

        appTitle = getResources().getString(R.string.app_name);
        dietPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        chartPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");



        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        adMode = myPrefs.getInt("key", 0);

        paymentState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        initBillingClient();

        imageLeft = (ImageView) findViewById(R.id.image_d53);
        imageRight = (ImageView) findViewById(R.id.image_d56);

        imageLeft.setImageResource(R.drawable.image_d50);
        imageRight.setImageResource(R.drawable.image_d51);

        System.gc();
        Runtime.getRuntime().gc();
        initHelper();

        dietitianButton = (Button) findViewById(R.id.dietitian);
        dietitianStopAdsButton = (Button) findViewById(R.id.diet_chart);
        chartButton = (Button) findViewById(R.id.diet_chart_stop_ads);
        proButton = (Button) findViewById(R.id. pro_d);

        dietitianStopAdsButton.setOnClickListener(view -> setChartMode(view));

        dietitianButton.setOnClickListener(view -> setDietitianMode(view));

        chartButton.setOnClickListener(view -> setDietitianModeRetry(view));

        appTitle = getResources().getString(R.string.app_name);

        firstLinkText = (TextView) findViewById(R.id.first_link_text);
        firstLinkText.setOnClickListener(view -> openPreviousScreen(view));

        ImageView backButton = (ImageView) findViewById(R.id.backbutton);
        backButton.setOnClickListener(view -> goBack(view));

        Button feedbackbutton = (Button) findViewById(R.id.feedbackbtn);
        feedbackbutton.setOnClickListener(view -> openSupport(view));

        secondLinkText = (TextView) findViewById(R.id.second_link_text);
        secondLinkText.setOnClickListener(view -> openNextScreen(view));

        firstLinkText.setVisibility(View.GONE);
        secondLinkText.setVisibility(View.GONE);

        bannerLayout = (LinearLayout) findViewById(R.id.bannerContainer);
        bannerLayout.setVisibility(View.GONE);

        nativeAdLayout = (LinearLayout) findViewById(R.id.frame_layout);
        nativeAdLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProScreen(view));

        if (adsEnabled) {
            loadInterstitialAd();

            adView = (AdView) findViewById(R.id.ad_view_daily_diet_0);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.AdRequestBuilder().g();
            adView.b(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void h() {
                    super.h();
                    adView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);

            nativeAdFrame = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            NativeAdLoader.a(this, nativeAdFrame, adContainer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageLeft.setImageResource(0);
        imageRight.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
