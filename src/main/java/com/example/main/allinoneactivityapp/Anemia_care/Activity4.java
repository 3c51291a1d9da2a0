/*
 * Runs a purchase screen that also shows ads and links to neighboring screens. onCreate reads
 * several SharedPreferences flags, starts the billing connection, and loads interstitial, banner
 * and native ads only while the stored "stop_add" flag is true. Once billing connects,
 * querySkuDetails rebinds three buttons to start purchase flows. Each result reaches
 * onPurchasesUpdated, which writes preference values chosen by clickedButtonId, relaunches the
 * activity so onCreate rereads them, and consumes each purchase through acknowledgePurchase. A
 * back press either opens an exit dialog or shows the interstitial, depending on the stored "key"
 * value, and the dialog can start an in-app review flow.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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
import com.example.main.allinoneactivityapp.ProFeatures;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activity4 extends Activity implements PurchasesUpdatedListener {
    Button dietitian, stopads, dietchart, prop;
    String info, dietitianText;
    /**
     * Product IDs requested together in querySkuDetails; the value of diet_chart is also the
     * literal key written in the diet chart preference branches.
     */
    public static final String dietitian_consultation = "dietitian.consultation";
    public static final String diet_chart = "diet.chart";
    public static final String stop_ads = "stop.ads";
    public static final String unlock_pro = "unlock.pro";

    BillingClient billingClient;
    InterstitialAd interstitialAd;
    String title;
    FrameLayout adContainerView;

    private AdView adView;
    /**
     * Cleared once in onCreate and again after every back press, through initHelper.
     */
    MemoryCache adHelper = new MemoryCache();

    public void initHelper(){
        adHelper.clear();
    }

    private void back(View v){
        onBackPressed();
    }

    private void support(View v){
        startActivity(new Intent(Activity4.this, Choose_Bussiness_support.class));
    }
    private void activity3(View v){
        startActivity(new Intent(Activity4.this, Activity3.class));
        finish();
    }
    private void activity5(View v){
        startActivity(new Intent(Activity4.this, Activity5.class));
        finish();
    }

    private void proo(View v){
        startActivity(new Intent(Activity4.this, ProFeatures.class));
    }


    SharedPreferences myPrefs;
    public static final String mypreference = "My Pref";

    SharedPreferences delay;
    public static final String allow = "delay";

    SharedPreferences payment;
    public static final String pay = "payment";

    /**
     * dietitianPrefName and dietChartPrefName hold the same file name, so dietitianPrefs and
     * dietChartPrefs open one preference file and both sets of keys live side by side in it.
     */
    SharedPreferences dietitianPrefs;
    public static final String dietitianPrefName = "robin";

    SharedPreferences unlock;
    public static final String unlockpro = "unlock";

    SharedPreferences dietChartPrefs;
    public static final String dietChartPrefName = "robin";

    int adDelay;
    /**
     * Selects the preference branch after a purchase: 1 pro, 2 stop ads, 3 dietitian, 4 diet
     * chart. A value of 0 matches no branch, so a completed purchase then only relaunches the
     * screen and consumes.
     */
    int clickedButtonId = 0;
    /**
     * Exit-dialog state read from "key": 3 makes onBackPressed open preexit, and the dialog
     * buttons write 4 or 0, so later back presses skip the dialog.
     */
    int savedKey;
    /**
     * Read from "key1". At 0 the dialog's first two buttons start the review flow instead of
     * leaving; queryPurchaseHistory sets 3 after the review flow completes.
     */
    int paidState;
    /**
     * Like toShowAds, this defaults to true when the key is absent, and the purchase branches
     * store false.
     */
    boolean proUnlocked;
    String storeURL = "https://play.google.com/store/apps/details?id=com.example.storeapp";

    LinearLayout topLayout;
    TextView link;
    TextView linkBottom;
    Boolean toShowAds;
    LinearLayout bottomLayout;



    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() == 0) {
            if (clickedButtonId == 2) {
                // Writes only while ads are still on; storing false makes the next onCreate skip
                // all ad loading.
                if (toShowAds == true) {

                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (clickedButtonId == 1) {
                if (proUnlocked == true) {//check already premium or not
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (clickedButtonId == 3) {

                // Stores the current dietitianText plus a fixed instruction text, then reads both
                // back into the fields, so the fields match what was saved.
                SharedPreferences.Editor editor4 = dietitianPrefs.edit();
                editor4.putString("dietitian", dietitianText);
                String orderInfo = "you need to email this order number to our support team.Please press following Button to send us your order number :-";

                editor4.putString("info", orderInfo);
                editor4.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
            }
            else if (clickedButtonId == 4) {

                // The diet chart branch stores empty strings under both keys and reloads the
                // fields from them.
                SharedPreferences.Editor editor4 = dietChartPrefs.edit();
                editor4.putString("diet.chart", "");

                editor4.putString("info1", "");
                editor4.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");
            }


            // finish followed by startActivity(getIntent()) replaces this screen with a fresh
            // instance whose onCreate rereads the updated preferences; the consume loop below
            // still runs on this instance's billingClient.
            finish();
            startActivity(getIntent());
            // The purchase list can be null even when the response is OK, so it is checked before
            // each purchase is consumed.
            if (purchases != null) {
                for (Purchase p : purchases) {
                    acknowledgePurchase(p);
                }
            }

        } else if (billingResult.getResponseCode() == 1) {
            // Code 1 is USER_CANCELED; it is only logged and no preference changes.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // Code 7 is ITEM_ALREADY_OWNED: the same preference writes as on success, but without
            // the relaunch or the consume step.
            if (clickedButtonId == 2) {
                if (toShowAds == true) {

                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (clickedButtonId == 1) {
                if (proUnlocked == true) {//check already premium or not
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (clickedButtonId == 3) {

                SharedPreferences.Editor editor4 = dietitianPrefs.edit();
                editor4.putString("dietitian", dietitianText);
                String orderInfo = "you need to email this order number to our support team.Please press following Button to send us your order number :-";

                editor4.putString("info", orderInfo);
                editor4.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
            }
            else if (clickedButtonId == 4) {

                SharedPreferences.Editor editor4 = dietChartPrefs.edit();
                editor4.putString("diet.chart", "");

                editor4.putString("info1", "");
                editor4.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Consumes rather than only acknowledging, and only when the state is 1 (PURCHASED), so
     * pending purchases are skipped. Once consumed, a product can be bought again. On a successful
     * consume, the listener repeats the same preference writes as onPurchasesUpdated, using the
     * value clickedButtonId holds when the callback runs.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, msg) -> {
                if (billingResult.getResponseCode() == 0) {
                    if (clickedButtonId == 2) {
                        if (toShowAds == true) {

                            SharedPreferences.Editor editor55 = payment.edit();
                            editor55.putBoolean("stop_add", false);
                            editor55.apply();
                        }
                    }
                    else if (clickedButtonId == 1){
                        if (proUnlocked == true) {
                            SharedPreferences.Editor editor6 = unlock.edit();
                            editor6.putBoolean("pro", false);
                            editor6.apply();
                        }
                    }
                    else if (clickedButtonId == 3) {

                        SharedPreferences.Editor editor4 = dietitianPrefs.edit();
                        editor4.putString("dietitian", dietitianText);
                        String orderInfo = "you need to email this order number to our support team.Please press following Button to send us your order number :-";

                        editor4.putString("info", orderInfo);
                        editor4.apply();
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        info = dietitianPrefs.getString("info", " ");
                    }

                    else if (clickedButtonId == 4) {

                        SharedPreferences.Editor editor4 = dietChartPrefs.edit();
                        editor4.putString("diet.chart", "");

                        editor4.putString("info1", "");
                        editor4.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        info = dietChartPrefs.getString("info1", "");
                    }

                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {

        // Only a stored value of 3 opens the exit dialog. Otherwise a loaded interstitial is
        // shown, and its callbacks finish the activity; with no ad loaded, the activity finishes
        // at once. initHelper runs after each of these paths, even while the dialog stays open.
        if (savedKey == 3) {
            preexit();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(Activity4.this);
            } else {
                finish();
            }
        }
        initHelper();
    }


    /**
     * Starts the purchase flow for the element at index 0. An index error from a short list is
     * caught and logged. The returned response code is discarded, and the outcome arrives in
     * onPurchasesUpdated.
     */
    private void buyr1(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Activity4.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the purchase flow for the element at index 1, with the same exception handling as
     * buyr1.
     */
    private void buyr2(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activity4.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also starts the flow for the element at index 1, the same product as buyr2.
     */
    private void buyr3(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activity4.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the four IDs as "inapp" products. On OK with a non-null list, replaces the onCreate
     * listeners: dietitian and dietchart start index 1, and stopads starts index 0. The new
     * listeners leave clickedButtonId unchanged, so onPurchasesUpdated branches on whatever value
     * an earlier tap left there, or 0 if there was none. The prop button is not rebound.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(dietitian_consultation);
        skuList.add(diet_chart);
        skuList.add(stop_ads);
        skuList.add(unlock_pro);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == 0) {
                        if (skuDetailsList != null) {
                            dietitian.setOnClickListener(v -> buyr2(skuDetailsList, v));
                            dietchart.setOnClickListener(v -> buyr3(skuDetailsList, v));
                            stopads.setOnClickListener(v -> buyr1(skuDetailsList, v));
                        }
                    }
                });
    }


    public void preexit() {
        try {
            // The dialog is shown first and its content is replaced afterwards, so the
            // findViewById calls resolve the buttons from the exit layout. Being non-cancelable,
            // it closes only through these buttons or the layout tap. Any exception, for example a
            // missing view, is caught and logged.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog exit = builder.create();
            exit.show();
            exit.setContentView(R.layout.exit);
            exit.setCancelable(false);
            Button button = exit.findViewById(R.id.no);
            Button buttonS = exit.findViewById(R.id.save);
            Button buttonR = exit.findViewById(R.id.reset);
            LinearLayout rootLayout = exit.findViewById(R.id.layoutDialog);
            // Tapping the root layout or the "no" button behaves the same way. With paidState 0,
            // it starts the review flow and closes the dialog. Otherwise it stores key 4,
            // finishes, and opens the store page in a viewer activity.
            rootLayout.setOnClickListener(v -> {
                if (paidState == 0) {
                    queryPurchaseHistory();
                    exit.dismiss();
                } else {
                    exit.dismiss();
                    finish();
                    savedKey = 4;
                    myPrefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", savedKey);
                    editor.apply();
                    Uri uri = Uri.parse(storeURL);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            button.setOnClickListener(v -> {
                if (paidState == 0) {
                    queryPurchaseHistory();
                    exit.dismiss();
                } else {
                    exit.dismiss();
                    finish();
                    savedKey = 4;
                    myPrefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", savedKey);
                    editor.apply();
                    Uri uri = Uri.parse(storeURL);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            // Save stores key 4, so later back presses use the interstitial-or-finish path instead
            // of the dialog.
            buttonS.setOnClickListener(v -> {
                exit.dismiss();
                finish();
                savedKey = 4;
                myPrefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", savedKey);
                editor.apply();
            });
            // Reset stores key 0, which also keeps the dialog from opening again, because only 3
            // triggers it.
            buttonR.setOnClickListener(v -> {
                finish();
                savedKey = 0;
                myPrefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", savedKey);
                editor.apply();
                exit.dismiss();
            });

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Despite its name, this requests and launches the Play in-app review flow and records the
     * outcome in paidState.
     */
    public void queryPurchaseHistory() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task1 -> {
                    // The result is saved under "key1" and the activity finishes whether the flow
                    // succeeds or fails; 3 makes later dialog taps take the store branch.
                    if (task1.isSuccessful()) {
                        paidState = 3;
                    } else {
                        paidState = 0;
                    }
                    myPrefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", paidState);
                    editor.apply();
                    finish();
                });

            } else {
                // If the review request fails, 0 is set in memory only: nothing is written and the
                // activity stays open.
                paidState = 0;
            }
        });
    }
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so interstitialAd stays null, and back presses just finish,
        // until onAdLoaded runs.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {

            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Storing the ad here is what lets onBackPressed show it.
                Activity4.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Closing the ad finishes the activity, which replaces the plain finish on
                        // back. Clearing the field keeps the same ad from being shown twice.
                        finish();
                        Activity4.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show also finishes, so the back press still leaves the screen.
                        finish();
                        Activity4.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    private void setupBillingClient(){
        // Passing this as the listener routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // Products are queried only after a successful setup; until then the
                        // buttons keep the onCreate listeners, which only set clickedButtonId.
                        if (billingResult.getResponseCode() == 0) {
                            querySkuDetails();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_1);
        System.gc();
        java.lang.Runtime.getRuntime().gc();
        initHelper();
        title = getResources().getString(R.string.app_name);

        dietitianPrefs = getSharedPreferences(dietitianPrefName, Context.MODE_PRIVATE);
        // Both fields are read twice from the same file: the values read here are overwritten just
        // below, so their final values come from "diet.chart" and "info1".
        dietitianText = dietitianPrefs.getString("dietitian", "");
        info = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences(dietChartPrefName, Context.MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        info = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // savedKey defaults to 0 and paidState defaults to 0, so a fresh install neither opens the
        // exit dialog nor counts as reviewed.
        savedKey = myPrefs.getInt("key", 0);
        paidState = myPrefs.getInt("key1", 0);
        delay = getSharedPreferences(allow, Context.MODE_PRIVATE);
        adDelay = delay.getInt("ads", 1);
        payment = getSharedPreferences(pay, Context.MODE_PRIVATE);
        // A missing "stop_add" means ads are shown, and a missing "pro" reads as true as well.
        toShowAds = payment.getBoolean("stop_add", true);
        unlock = getSharedPreferences(unlockpro, Context.MODE_PRIVATE);
        proUnlocked = unlock.getBoolean("pro", true);

        setupBillingClient();

        dietitian = findViewById(R.id.btnMacro);
        stopads = findViewById(R.id.btnMicro);
        dietchart = findViewById(R.id.btnFaq);
        prop = findViewById(R.id.btnpro);
        // Temporary listeners that only record which product branch applies; querySkuDetails
        // replaces all three once products load.
        stopads.setOnClickListener(v -> {
            clickedButtonId = 4;
        });
        dietitian.setOnClickListener(v -> {
            clickedButtonId = 3;
        });
        dietchart.setOnClickListener(v -> {
            clickedButtonId = 3;
        });

        ImageView imageView = findViewById(R.id.back_btn_act1);
        imageView.setOnClickListener(v -> back(v));

        Button support = findViewById(R.id.btnhead1);
        support.setOnClickListener(v -> support(v));//open support activty

        title = getResources().getString(R.string.app_name);
        link = findViewById(R.id.link);
        link.setOnClickListener(v -> activity3(v));
        linkBottom = findViewById(R.id.bottomLink);
        linkBottom.setOnClickListener(v -> activity5(v));
        // Both navigation links start hidden, and nothing in this class makes them visible.
        link.setVisibility(View.GONE);
        linkBottom.setVisibility(View.GONE);

        topLayout = findViewById(R.id.top_banner_container);
        // Banner containers start hidden; the banner listener below shows the top one once an ad
        // loads.
        topLayout.setVisibility(View.GONE);
        bottomLayout = findViewById(R.id.banner_container);
        bottomLayout.setVisibility(View.GONE);

        prop.setOnClickListener(v -> proo(v));

        // Every ad load is gated on this flag, so after a stop-ads write, adView stays null and
        // interstitialAd stays null.
        if (toShowAds == true) {
            loadInterstitialAd();

            adView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout adLayout = findViewById(R.id.native_ad_container);
            adContainerView = findViewById(R.id.ad_view_container);
            NativeAdLoader.load(this, adContainerView, adLayout);
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads are disabled, so it is destroyed only when it was set up.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
