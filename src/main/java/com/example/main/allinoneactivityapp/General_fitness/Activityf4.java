package com.example.main.allinoneactivityapp.General_fitness;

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

import tasks.Task;

import admob.AdError;
import admob.AdListener;
import admob.AdRequest;
import admob.FullScreenContentCallback;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import review.ReviewInfo;
import review.ReviewManager;
import review.ReviewManagerFactory;

import billing.BillingClientStateListener;
import billing.ConsumeParams;
import billing.ConsumeResponseListener;
import billing.PurchasesUpdatedListener;

import adhelper.AdHelper;
import adhelper.NativeAdLoader;

public class Activityf4 extends Activity implements PurchasesUpdatedListener {

    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs, orderPrefs, dietPrefs;
    String dietValue, infoText, titleText;
    ImageView logoImage;
    TextView dietitianLabel, chartLabel;
    BillingClient billingClient;
    Button stopAdsButton, proButton, dietitianButton, chartButton;
    AdHelper helper = new AdHelper(); //Initializing AdHeler class to use methods from that class
    LinearLayout adContainer, offerContainer;
    int pendingAction = 0;  // 1 = unlock pro, 2 = stop ads, 3 = dietitian, 4 = chart
    Boolean proUnlocked, stopAds;
    int adDelay, proState, screenState;
    InterstitialAd interstitialAd;
    FrameLayout nativeAdFrame;
    private AdView adView;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    private void buyFirstSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a().b((SkuDetails) list.get(0)).a();
            billingClient.b(this, flowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPurchaseButtons(BillingResult result, List list) {
        if (result.b() == BillingClient.BillingResponseCode.OK && list != null) {
            dietitianButton.setOnClickListener(view -> buySecondSku(list, view));

            stopAdsButton.setOnClickListener(view -> buySecondSkuFromPro(list, view));

            chartButton.setOnClickListener(view -> buyFirstSku(list, view));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activityf4.this, Choose_Bussiness_support.class));
    }

    private void openDietitian(View view) {
        startActivity(new Intent(Activityf4.this, Activityf3.class));
        finish();
    }

    private void openPro(View view) {
        startActivity(new Intent(Activityf4.this, Activityf5.class));
        finish();
    }

    private void selectChartOption(View view) {
        pendingAction = 4;
    }

    private void selectDietitianOption(View view) {
        pendingAction = 3;
    }

    private void selectUnlockOption(View view) {
        pendingAction = 3;
    }

    private void openProFit(View view) {
        startActivity(new Intent(Activityf4.this, ProFit.class));
    }

    private void confirmExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        screenState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key", screenState);
        editor1.apply();
    }

    private void cancelExit(AlertDialog dialog, View view) {
        finish();
        screenState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key", screenState);
        editor1.apply();
        dialog.dismiss();
    }

    private void rateAppAndExit(AlertDialog dialog, View view) {
        if (proState == 0) {
            checkOwnedPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = myPrefs.edit();
            editor1.putInt("key", screenState);
            editor1.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void rateAppFromDialog(AlertDialog dialog, View view) {
        if (proState == 0) {
            checkOwnedPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = myPrefs.edit();
            editor1.putInt("key", screenState);
            editor1.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void onOwnedPurchaseChecked(Task task) {
        if (task.m()) {
            proState = 3;
        } else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefs = myPrefs.edit();
        prefs.putInt("key1", proState);
        prefs.apply();
        finish();
    }

    private void checkPurchases(ReviewManager reviewManager, Task task) {
        if (task.m()) {
            reviewManager.b(this, (ReviewInfo) task.j()).b(result -> onOwnedPurchaseChecked(result));
        } else {
            proState = 0;
        }
    }

    /*Load FullScreenAd*/
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().g();
        //Load FullScreenAd
        InterstitialAd.b(
                Activityf4.this,
                getString(R.string.interstitial_latest_one_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void b(Object ad) {
                        onInterstitialLoaded((InterstitialAd) ad);
                    }

                    public void onInterstitialLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        interstitialAd.c(new FullScreenContentCallback() {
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

    /*Prepare GooglePlay Billing*/
    private void setupBillingClient() {
        billingClient = BillingClient.c(this).b().d(this).a();
        billingClient.f(new BillingClientStateListener() {
            @Override
            public void a(BillingResult billingResult) {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    queryPurchaseSkus();
                }
            }

            @Override
            public void b() {
            }
        });
    }

    /*Checking whether Ad is loaded ot not */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.e(this);
        } else {
            finish();
        }
    }

    private void onConsumeResponse(BillingResult result, String token) {
        if (result.b() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editorDietitian = orderPrefs.edit();
                editorDietitian.putString("dietitian", dietValue);
                editorDietitian.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorDietitian.apply();
                dietValue = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editorChart = dietPrefs.edit();
                editorChart.putString("diet.chart", "");
                editorChart.putString("info1", "");
                editorChart.apply();
                dietValue = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
        }
    }

    private void buySecondSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a().b((SkuDetails) list.get(1)).a();
            billingClient.b(this, flowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buySecondSkuFromPro(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.a().b((SkuDetails) list.get(1)).a();
            billingClient.b(this, flowParams).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryPurchaseSkus() {
        List skuInList = new ArrayList();
        skuInList.add("dietitian.consultation");  //0
        skuInList.add("diet.chart");       //1
        skuInList.add("stop.ads");
        skuInList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.c();
        params.b(skuInList).c(BillingClient.SkuType.INAPP);
        SkuDetailsParams skuDetailsParamsIn = params.a();

        billingClient.e(skuDetailsParamsIn, (billingResult, skuDetailsListIn) -> bindPurchaseButtons(billingResult, skuDetailsListIn));

    }

    public void showExitDialog() {
        try {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.show();
            alert.setContentView(R.layout.exit_dialog_a);
            alert.setCancelable(false);
            Button rate = alert.findViewById(R.id.rate_btn);
            Button exit = alert.findViewById(R.id.yes_btn);
            Button cancel = alert.findViewById(R.id.no_btn);
            LinearLayout parentLayout = (LinearLayout) alert.findViewById(R.id.tab_frame);
            parentLayout.setOnClickListener(view -> rateAppAndExit(alert, view));
            rate.setOnClickListener(view -> rateAppFromDialog(alert, view));
            exit.setOnClickListener(view -> confirmExit(alert, view));
            cancel.setOnClickListener(view -> cancelExit(alert, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkOwnedPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.a(this);
        reviewManager.a().b(task -> checkPurchases(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editorDietitian = orderPrefs.edit();
                editorDietitian.putString("dietitian", dietValue);
                editorDietitian.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorDietitian.apply();
                dietValue = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editorChart = dietPrefs.edit();
                editorChart.putString("diet.chart", "");
                editorChart.putString("info1", "");
                editorChart.apply();
                dietValue = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Object purchase : purchases) {
                    handlePurchase((Purchase) purchase);
                }
            }
        } else if (billingResult.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editorDietitian = orderPrefs.edit();
                editorDietitian.putString("dietitian", dietValue);
                editorDietitian.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorDietitian.apply();
                dietValue = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editorChart = dietPrefs.edit();
                editorChart.putString("diet.chart", "");
                editorChart.putString("info1", "");
                editorChart.apply();
                dietValue = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
        }
    }

    public void initHelper() {
        helper.a();//Initializing AdHelper method from AdHelper class
    }

    void handlePurchase(Purchase purchases) {
        if (purchases.c() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.b().b(purchases.d()).a();
            ConsumeResponseListener listener = (billingResult, outToken) -> onConsumeResponse(billingResult, outToken);
            billingClient.a(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        //Initializing AdHelper method from AdHelper class
        helper.a();

        if (screenState == 3) {
            //Show exit dialog
            showExitDialog();
        } else {
            //Check if Ad is loaded or not
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.f4);

        //Freeing up Unwanted Memory
        System.gc();
        Runtime.getRuntime().gc();

        //Initializing AdHelper method from AdHelper class
        initHelper();

        titleText = getResources().getString(R.string.app_name);

        /*Getting the reference to the following preference file by creating an instance of
         * SharedPreferences class*/
        orderPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        /*Getting the value of the preference and returning that value to the embedded variable i.e dietValue
         * whereas,the other param is the default value which we would like to return*/
        dietValue = orderPrefs.getString("dietitian", "");
        infoText = orderPrefs.getString("info", "");

        dietPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        dietValue = dietPrefs.getString("diet.chart", "");
        infoText = dietPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        screenState = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        setupBillingClient();

        logoImage = findViewById(R.id.icon);

        ImageView backBtn = findViewById(R.id.back_icon);

        Button contactUs = findViewById(R.id.support);

        backBtn.setOnClickListener(view -> onBackClicked(view));

        contactUs.setOnClickListener(view -> openSupport(view));

        logoImage.setImageResource(R.drawable.diet_2);

        dietitianLabel = (TextView) findViewById(R.id.body_2);
        dietitianLabel.setOnClickListener(view -> openDietitian(view));

        chartLabel = (TextView) findViewById(R.id.tv);
        chartLabel.setOnClickListener(view -> openPro(view));

        dietitianLabel.setVisibility(View.GONE);
        chartLabel.setVisibility(View.GONE);


        dietitianButton = findViewById(R.id.body_2_btn);
        chartButton = findViewById(R.id.chart_btn);
        stopAdsButton = findViewById(R.id.stopads_btn);
        proButton = findViewById(R.id.premium_btn);

        chartButton.setOnClickListener(this::selectChartOption);

        dietitianButton.setOnClickListener(this::selectDietitianOption);

        stopAdsButton.setOnClickListener(this::selectUnlockOption);

        titleText = getResources().getString(R.string.app_name);

        adContainer = (LinearLayout) findViewById(R.id.ads_parenet);
        adContainer.setVisibility(View.GONE);

        offerContainer = (LinearLayout) findViewById(R.id.offer_parent);
        offerContainer.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProFit(view));

        if (stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.bannerAd);
            adView.setVisibility(View.GONE);
            AdRequest bannerAdRequest = new AdRequest.Builder().g();
            adView.b(bannerAdRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void h() {
                    super.h();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout layout = (LinearLayout)
                    findViewById(R.id.native_ad_container_main);

            nativeAdFrame = (FrameLayout) findViewById(R.id.native_ad_container);

            NativeAdLoader.a(this, nativeAdFrame, layout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logoImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
