/*
 * Shows a diet screen of twelve fixed food images with buttons that start Google Play in-app
 * purchases, and picks what the back button does from counters kept in shared preferences.
 * onCreate reads the preference flags and connects a BillingClient. Once setup succeeds,
 * querySkuDetails replaces the first button listeners, which only record a product code in no,
 * with listeners that launch a purchase flow. onPurchasesUpdated uses no to choose which
 * preference to write, restarts the activity so onCreate rereads the new values, and consumes each
 * purchase; resetPurchaseState repeats that write when consumption succeeds. Banner, native and
 * interstitial ads load only while stop_add is true, and back press shows either an upgrade dialog
 * or the interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * setListener(this) in onCreate registers this activity as the PurchasesUpdatedListener, so every
 * launchBillingFlow started here reports back through onPurchasesUpdated.
 */
public class Activitydi15 extends Activity implements PurchasesUpdatedListener {

    String title1;
    TextView Info;
    ImageView Diet_01;
    ImageView Diet_02;
    ImageView Diet_03;
    ImageView Diet_04;
    ImageView Diet_05;
    ImageView Diet_06;
    ImageView Diet_07;
    ImageView Diet_08;
    ImageView Diet_09;
    ImageView Diet_10;
    ImageView Diet_11;
    ImageView Diet_12;


    Button diet, chart, dietitian, diabetes_pro;
    LinearLayout promo;
    LinearLayout adlayout;

    SharedPreferences delayPrefs;
    private AdView adView;
    FrameLayout fl_adplaceholder;
    SharedPreferences mSp;
    BillingClient billingClient;

    // which product the next billing result refers to
    int no = 0;
    /**
     * Store page opened with ACTION_VIEW by the dialog's unlock and upgrade actions when
     * blockayout is non-zero.
     */
    String url = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    SharedPreferences sharedPreferences1;
    SharedPreferences mSp1;
    SharedPreferences sp_1;
    SharedPreferences unlockPrefs;

    /**
     * Copy of stop_add from the payment file, default true; while true onCreate loads ads, and a
     * successful purchase handled with no equal to 2 writes false.
     */
    Boolean Removeadspurchased1;
    /**
     * Copy of key in My Pref; onBackPressed shows the exit dialog only when it equals 3, and the
     * dialog buttons write 0 or 4 back.
     */
    int Count;
    /**
     * Copy of key1; 0 means the review flow has not completed, 3 means it has, and the dialog's
     * unlock and upgrade actions branch on it.
     */
    int blockayout;
    /**
     * Copy of pro from the unlock file, default true; a purchase handled with no equal to 1 writes
     * false.
     */
    boolean Removeadspurchased;
    int adsDelay;

    String dietitian1;
    String info2;

    /**
     * Null until setUpInterstitialAd's load succeeds, and null again after the ad is dismissed or
     * fails to show; showInterstitial treats null as finish now.
     */
    InterstitialAd mInterstitialAd;
    MemoryCache adHelper = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_di15);
        // showAd here only calls adHelper.clear(); no ad is displayed by these calls, which are
        // repeated between the setup steps.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        title1 = getResources().getString(R.string.app_name);
        // sharedPreferences1 and mSp1 open the same diet_prefs file, and the second pair of reads
        // overwrites dietitian1 and info2, so after onCreate they hold diet.chart and info1 rather
        // than dietitian and info.
        sharedPreferences1 = getSharedPreferences("diet_prefs",Context.MODE_PRIVATE);
        dietitian1 = sharedPreferences1.getString("dietitian","");
        info2 = sharedPreferences1.getString("info","");

        mSp1=getSharedPreferences("diet_prefs",Context.MODE_PRIVATE);

        dietitian1 = mSp1.getString("diet.chart","");
        info2 = mSp1.getString("info1","");

        mSp = getSharedPreferences("My Pref",Context.MODE_PRIVATE);

        Count = mSp.getInt("key",0);

        blockayout = mSp.getInt("key1",0);

        delayPrefs=getSharedPreferences("delay",Context.MODE_PRIVATE);

        adsDelay = delayPrefs.getInt("ads",1);
        sp_1 = getSharedPreferences("payment",Context.MODE_PRIVATE);

        // Both flags read true when nothing is stored yet; only the purchase handlers write false.
        Removeadspurchased1 = sp_1.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",Context.MODE_PRIVATE);

        Removeadspurchased = unlockPrefs.getBoolean("pro",true);

        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();


        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKU details are queried only on OK; any other response leaves the buttons as
                // wired below.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        ImageView back = findViewById(R.id.di6_9);
        back.setOnClickListener(this::onBackClicked);
        Button contact = findViewById(R.id.contact);
        contact.setOnClickListener(this::openSupport);

        Diet_01 = findViewById(R.id.di15_diet_01);
        Diet_02 = findViewById(R.id.di15_diet_02);
        Diet_03 = findViewById(R.id.di15_diet_03);
        Diet_04 = findViewById(R.id.di15_diet_04);
        Diet_05 = findViewById(R.id.di15_diet_05);
        Diet_06 = findViewById(R.id.di15_diet_06);
        Diet_07 = findViewById(R.id.di15_diet_07);
        Diet_08 = findViewById(R.id.di15_diet_08);
        Diet_09 = findViewById(R.id.di15_diet_09);
        Diet_10 = findViewById(R.id.di15_diet_10);
        Diet_11 = findViewById(R.id.di15_diet_11);
        Diet_12 = findViewById(R.id.di15_diet_12);

        Diet_01.setImageResource(R.drawable.diet_breakfast);
        Diet_02.setImageResource(R.drawable.diet_egg);
        Diet_03.setImageResource(R.drawable.diet_rice);
        Diet_04.setImageResource(R.drawable.diet_chick);
        Diet_05.setImageResource(R.drawable.diet_broc);
        Diet_06.setImageResource(R.drawable.diet_chise);
        Diet_07.setImageResource(R.drawable.diet_egg_1);
        Diet_08.setImageResource(R.drawable.diet_soup);
        Diet_09.setImageResource(R.drawable.diet_spagitty);
        Diet_10.setImageResource(R.drawable.diet_01);
        Diet_11.setImageResource(R.drawable.diet_02);
        Diet_12.setImageResource(R.drawable.diet_03);

        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        diet = findViewById(R.id.dietplan);
        chart = findViewById(R.id.dietchart);
        dietitian = findViewById(R.id.dietetician);
        diabetes_pro = findViewById(R.id.diabetes_pro);
        // These first listeners only store a code in no: chart sets 4, diet and dietitian both set
        // 3. bindSkuButtons replaces all three once SKU details arrive.
        chart.setOnClickListener(this::setChartClick);
        diet.setOnClickListener(this::setDietiticianClick);
        dietitian.setOnClickListener(this::setDietClick);
        title1 = getResources().getString(R.string.app_name);
        adlayout = findViewById(R.id.adLayout);
        // The ad container starts hidden, and the banner listener makes it visible only after an
        // ad loads.
        adlayout.setVisibility(View.GONE);
        promo = findViewById(R.id.promotionLayout);
        promo.setVisibility(View.GONE);
        Info = findViewById(R.id.info);
        Info.setOnClickListener(this::setDietPlan);
        Info.setVisibility(View.GONE);
        diabetes_pro.setOnClickListener(this::diabetesPro);

        // Ads are requested only while stop_add is true; after a purchase writes false, the
        // restarted activity skips this block and adView stays null.
        if (Removeadspurchased1) {
            setUpInterstitialAd();
            adView = findViewById(R.id.ad_view);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Until onAdLoaded runs, both the banner and its container stay GONE.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adlayout.setVisibility(View.VISIBLE);
                }
            });


            LinearLayout ad_view_native = findViewById(R.id.ad_view_native);
            fl_adplaceholder = findViewById(R.id.native_ad_placeholder);
            NativeAdLoader.load(this, fl_adplaceholder, ad_view_native);

        }
    }

    /**
     * Opens Activitydi14 and finishes this screen, so it is not left on the back stack.
     */
    private void setDietPlan (View view) {
        Intent intent = new Intent(this, Activitydi14.class);
        startActivity(intent);
        finish();
    }

    private void diabetesPro(View v) {
        Intent i = new Intent(this, ProDiabetes.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when the ad block in onCreate ran, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Runs after super.onDestroy; resource id 0 leaves each view with no image, so the diet
        // drawables are no longer set on them.
        Diet_01.setImageResource(0);
        Diet_02.setImageResource(0);
        Diet_03.setImageResource(0);
        Diet_04.setImageResource(0);
        Diet_05.setImageResource(0);
        Diet_06.setImageResource(0);
        Diet_07.setImageResource(0);
        Diet_08.setImageResource(0);
        Diet_09.setImageResource(0);
        Diet_10.setImageResource(0);
        Diet_11.setImageResource(0);
        Diet_12.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Tags the next billing result as the diet chart case (4), but only while the chart button
     * still has this listener.
     */
    private void setChartClick(View v) {
        no = 4;
    }

    private void setDietiticianClick(View v) {
        no = 3;
    }

    private void setDietClick(View v) {
        no = 3;
    }
    /**
     * Loads one interstitial. Its callback finishes the activity whether the ad is dismissed or
     * fails to show, so the ad sits between back press and leaving.
     */
    private void setUpInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The screen closes after the user dismisses the ad; the reference is then
                        // cleared so showInterstitial will not reuse a shown ad.
                        finish();
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }



                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        // Called when fullscreen content failed to show.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });


            }

        });
    }
    /**
     * With no loaded ad the screen finishes at once; otherwise finishing is left to the
     * full-screen callbacks set in setUpInterstitialAd.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();

        }
    }

    /**
     * Launches purchase of the item at index 1 of the list the SKU query returned. A list with
     * fewer than two items throws IndexOutOfBoundsException, which the catch logs, so the click
     * then has no effect.
     */
    private void buyChartOne(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams1 = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams1).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same steps as buyChartOne, also taking the item at index 1.
     */
    private void buyChartTwo(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams1 = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams1).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the item at index 0; an empty list throws inside the try and is only logged.
     */
    private void buyConsultation(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams1 = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams1).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the four in-app product ids in one query. The buy methods pick items by position
     * from whatever list the callback receives.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params1 = SkuDetailsParams.newBuilder();
        params1.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params1.build(), this::bindSkuButtons);
    }

    /**
     * Rewires the buttons only on OK with a non-null list: diet to buyChartOne, dietitian to
     * buyChartTwo, chart to buyConsultation. The new listeners leave no unchanged, so no keeps the
     * code from any click made before rewiring, or 0.
     */
    private void bindSkuButtons(BillingResult billingResult, List skuDetails) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetails != null) {
                diet.setOnClickListener(v -> buyChartOne(skuDetails, v));
                dietitian.setOnClickListener(v -> buyChartTwo(skuDetails, v));
                chart.setOnClickListener(v -> buyConsultation(skuDetails, v));
            }
        }
    }

    /**
     * Reached from onBackPressed when Count is 3. The custom layout is set after show, and
     * setCancelable(false) means only its buttons close it. Any exception, for example a null view
     * from a missing id, is caught and logged.
     */
    public void showExitDialog() {
        try {

            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.layout_activity_pro);
            dialog.setCancelable(false);
            Button earlyuserUpgrade = dialog.findViewById(R.id.early_user_upgrade);
            Button ok = dialog.findViewById(R.id.activity_done);
            Button cancel = dialog.findViewById(R.id.activity_cancel);
            LinearLayout withoutAdLayout = dialog.findViewById(R.id.linearLayout_early_user);
            withoutAdLayout.setOnClickListener(v -> onUnlockClick(dialog, v));
            earlyuserUpgrade.setOnClickListener(v -> onUpgradeClick(dialog, v));
            ok.setOnClickListener(v -> onLaterClick(dialog, v));
            cancel.setOnClickListener(v -> resetAndExit(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Finishes, stores 0 under key and dismisses. A later instance then reads Count 0, so back
     * press goes to showInterstitial instead of this dialog.
     */
    private void resetAndExit(AlertDialog dialog, View view) {
        finish();
        SharedPreferences.Editor editor;
        Count = 0;
        mSp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        editor = mSp.edit();
        editor.putInt("key", Count);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With blockayout 0 (review not yet completed), starts checkPurchaseStatus. Otherwise it
     * stores 4 under key, finishes, and opens url with ACTION_VIEW.
     */
    private void onUnlockClick(AlertDialog dialog, View view) {
        if (blockayout == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            SharedPreferences.Editor editor;
            Count = 4;
            mSp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            editor = mSp.edit();
            editor.putInt("key", Count);
            editor.apply();
            Uri u = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, u);
            startActivity(intent);
        }
    }

    /**
     * Same branching as onUnlockClick, bound to the upgrade button.
     */
    private void onUpgradeClick(AlertDialog dialog, View view) {
        if (blockayout == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            SharedPreferences.Editor editor;
            Count = 4;
            mSp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            editor = mSp.edit();
            editor.putInt("key", Count);
            editor.apply();
            Uri u = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, u);
            startActivity(intent);
        }
    }

    /**
     * Stores 4 under key, so Count no longer equals 3 and later back presses skip this dialog.
     */
    private void onLaterClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        SharedPreferences.Editor editor;
        Count = 4;
        mSp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        editor = mSp.edit();
        editor.putInt("key", Count);
        editor.apply();
    }


    /**
     * Requests and launches the Play in-app review flow. When launching completes, blockayout
     * becomes 3 on success or 0 otherwise, is saved under key1, and the activity finishes. If the
     * request itself fails, blockayout is set to 0 in memory only and nothing is saved.
     */
    public void checkPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(Activitydi15.this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        blockayout = 3;
                    } else blockayout = 0;

                    SharedPreferences.Editor editor;
                    mSp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    editor = mSp.edit();
                    editor.putInt("key1", blockayout);
                    editor.apply();
                    finish();

                });

            } else {
                blockayout = 0;
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List purchases) {
        // On OK, no selects one update: 2 clears stop_add, 1 clears pro (each only if still true),
        // 3 stores the dietitian entry and an info message, and 4 blanks diet.chart and info1. Any
        // other value writes nothing.
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (no == 2) {
                if (Removeadspurchased1) {
                    SharedPreferences.Editor e = sp_1.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }
            } else if (no == 1) {
                if (Removeadspurchased) {
                    SharedPreferences.Editor e = unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }
            } else if (no == 3) {
                // dietitian1 holds what onCreate read from diet.chart, or the result of an earlier
                // update, and that value is copied into dietitian. The reads that follow refresh
                // both fields, using a single space as the default.
                SharedPreferences.Editor e = sharedPreferences1.edit();
                e.putString("dietitian", dietitian1);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitian1 = sharedPreferences1.getString("dietitian", " ");
                info2 = sharedPreferences1.getString("info", " ");

            } else if (no == 4) {
                SharedPreferences.Editor e = mSp1.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitian1 = mSp1.getString("diet.chart", "");
                info2 = mSp1.getString("info1", "");

            }
            // finish followed by startActivity(getIntent()) replaces this screen with a fresh
            // instance whose onCreate rereads the updated flags. The consume calls below still run
            // on this instance.
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                // Each purchase goes to acknowledgePurchase, which consumes it, so the same
                // product can be bought again.
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (no == 2) {
                if (Removeadspurchased1) {
                    SharedPreferences.Editor e = sp_1.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }
            } else if (no == 1) {
                if (Removeadspurchased) {
                    SharedPreferences.Editor e = unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }
            } else if (no == 3) {
                SharedPreferences.Editor e = sharedPreferences1.edit();
                e.putString("dietitian", dietitian1);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitian1 = sharedPreferences1.getString("dietitian", " ");
                info2 = sharedPreferences1.getString("info", " ");

            } else if (no == 4) {
                SharedPreferences.Editor e = mSp1.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitian1 = mSp1.getString("diet.chart", "");
                info2 = mSp1.getString("info1", "");

            }
        }

    }


    /**
     * Only purchases in PURCHASED state are passed to consumeAsync; pending ones are skipped here.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = this::resetPurchaseState;
            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * Callback for consumeAsync. On OK it repeats the write onPurchasesUpdated made for the same
     * no, and rewriting the same values leaves the stored state as that call set it; for no 3,
     * dietitian1 was already refreshed from dietitian.
     */
    private void resetPurchaseState(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (no == 2) {
                if (Removeadspurchased1) {

                    SharedPreferences.Editor e = sp_1.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }

            } else if (no == 1) {
                if (Removeadspurchased) {

                    SharedPreferences.Editor e = unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }


            } else if (no == 3) {
                SharedPreferences.Editor e = sharedPreferences1.edit();
                e.putString("dietitian", dietitian1);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitian1 = sharedPreferences1.getString("dietitian", " ");
                info2 = sharedPreferences1.getString("info", " ");

            } else if (no == 4) {
                SharedPreferences.Editor e = mSp1.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitian1 = mSp1.getString("diet.chart", "");
                info2 = mSp1.getString("info1", "");

            }
        }
    }
    /**
     * super is never called, so the screen closes only through the dialog buttons or the finish
     * paths of showInterstitial. Count 3 shows the dialog; any other value goes to the
     * interstitial.
     */
    @Override
    public void onBackPressed() {

        adHelper.clear();
        if (Count==3){
            showExitDialog();
        } else {
            showInterstitial();
        }

    }

    /**
     * Only clears adHelper; nothing is shown despite the method's use in onCreate.
     */
    public void showAd(){
        adHelper.clear();

    }


}
