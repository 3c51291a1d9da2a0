/*
 * Shows a heart-care page with four images, product buttons and ads, and sells in-app products
 * through Play Billing. onCreate reads saved flags from several SharedPreferences files, connects
 * the BillingClient and, once setup succeeds, queries four SKUs and rewires the product buttons to
 * start purchase flows. Purchase results arrive in onPurchasesUpdated, which uses pos to pick the
 * preference to change, restarts the activity so onCreate rereads it, and passes each purchase to
 * acknowledgePurchase to be consumed. Back either shows an exit dialog with a review or store-page
 * option, or shows a loaded interstitial, or finishes, and the dialog's choice is saved under
 * "key" in "My Pref".
 */
package com.example.main.allinoneactivityapp.Heart_Care;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the BillingClient's purchases listener in onCreate, so every purchase result comes
 * back to onPurchasesUpdated on this instance.
 */
public class Activityhr7 extends Activity implements PurchasesUpdatedListener {
    private AdView mAdView;
 LinearLayout ll , ll2;
 ImageView iv, iv2, iv3, iv4;
 TextView tv, tv1;
    /**
     * Finishes after starting the next screen so Back does not return here; bound to tv, which
     * onCreate leaves hidden.
     */
    private void openKeepHeartHealthy(View v) {
       startActivity(new Intent(Activityhr7.this, Keep_heart_healthy.class));
        finish();
    }
    /**
     * Same pattern for Activityhr8; bound to tv1, which onCreate also leaves hidden.
     */
    private void openActivityHr8(View v){
        startActivity(new Intent (Activityhr7.this, Activityhr8.class));
        finish();
    }
    
    FrameLayout nativeAdLayout;
    String title;
    /**
     * Loaded from "key" in "My Pref"; onBackPressed shows the exit dialog only when it equals 3,
     * and the dialog buttons save 4 (confirm, rate) or 0 (cancel).
     */
    int exit_temp;
    MemoryCache ad = new MemoryCache();
    InterstitialAd mInterstitialAd;
    BillingClient billingClient;
    SharedPreferences p1;

    // which product the user picked; decides what a completed purchase updates
    int pos;

    SharedPreferences p2;
    SharedPreferences.Editor spe;

    SharedPreferences p3;
    SharedPreferences unlockPrefs;
    /**
     * Mirror of "stop_add" in the "payment" file, default true; true means ads load in onCreate,
     * and a stop-ads purchase writes false so the next start skips them.
     */
    Boolean showAds;
    /**
     * Mirror of "pro" in the "unlock" file, default true; a pro purchase writes false.
     */
    Boolean proLocked;

    int anInt2;

    SharedPreferences p4;
    String product1;
    String infoString1;

    @SuppressLint("WrongConstant")
    private void goBack(View v){
        onBackPressed();
    }
    private void openBusinessSupport(View v){
      Activityhr7.this.startActivity(new Intent(Activityhr7.this, Choose_Bussiness_support.class));
    }
    /**
     * Each selector only records pos for onPurchasesUpdated; the values 1 to 4 choose the "pro",
     * "stop_add", "dietitian" and "diet.chart" updates, and pos 0 matches none of them.
     */
    private void selectDietChart(View v){
       pos = 4;
    }
    private void selectDietitian(View v){
        pos = 3;
    }
    private void selectConsultation1(View v){
        pos = 3;
    }
    Button dietitian, consultation, stopAds, proFeature;
    String playurl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    private void openProHeart(View v){
        Activityhr7.this.startActivity(new Intent(Activityhr7.this, ProHeart.class));
    }
    /**
     * Saving 4 means the next onCreate loads exit_temp 4, so later Back presses skip this dialog.
     */
    private void onExitDialogConfirm(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exit_temp = 4;
        p1 = Activityhr7.this.getSharedPreferences("My Pref", 0);
        spe = p1.edit();
        spe.putInt("key", exit_temp);
        spe.apply();
    }
    /**
     * Saving 0 also skips the dialog on later starts, since onBackPressed shows it only for 3.
     */
    private void onExitDialogCancel(AlertDialog dialog, View v) {
        finish();
        exit_temp = 0;
        p1 = Activityhr7.this.getSharedPreferences("My Pref", 0);
        spe = p1.edit();
        spe.putInt("key", exit_temp);
        spe.apply();
        dialog.dismiss();
    }
    /**
     * While the saved review result is 0 this starts the in-app review chain; otherwise it
     * finishes, saves 4 and opens the Play Store page with an ACTION_VIEW intent.
     */
    private void onRateDialogClick(AlertDialog dialog, View v) {
        if (purchase == 0) {
            requestConsentInfo();
            dialog.dismiss();
        }else {
            dialog.dismiss();
            finish();
            exit_temp = 4;
            p1 = Activityhr7.this.getSharedPreferences("My Pref", 0);
            spe = p1.edit();
            spe.putInt("key", exit_temp);
            spe.apply();
            Uri uri = Uri.parse(playurl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * Same logic as onRateDialogClick, bound to the rateus button rather than the rate_us layout.
     */
    private void onRateDialogButton(AlertDialog dialog, View v) {
        if (purchase == 0) {
            requestConsentInfo();
            dialog.dismiss();
        }else {
            dialog.dismiss();
            finish();
            exit_temp = 4;
            p1 = Activityhr7.this.getSharedPreferences("My Pref", 0);
            spe = p1.edit();
            spe.putInt("key", exit_temp);
            spe.apply();
            Uri uri = Uri.parse(playurl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * The four ImageViews drop their drawables after super.onDestroy; this relies on onCreate
     * having assigned iv to iv4 before any destroy.
     */
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        iv.setImageResource(0);
        iv2.setImageResource(0);
        iv3.setImageResource(0);
        iv4.setImageResource(0);
    }
    /**
     * Last step of the review chain: saves 3 under "key1" on success or 0 on failure, then
     * finishes. The next onCreate loads it into purchase, so a saved 3 makes the rate buttons open
     * the store page instead of the review flow.
     */
    private void onPurchaseCheck(Task task) {
        if (task.isSuccessful()) {
            purchase = 3;
        }else {
            purchase = 0;
        }
        p1 = Activityhr7.this.getSharedPreferences("My Pref", 0);
        spe = p1.edit();
        spe.putInt("key1", purchase);
        spe.apply();
        finish();
    }
    public void initAds() {
        ad.clear();
    }
    /**
     * With a ReviewInfo from requestReviewFlow, launches the review UI and hands its completion to
     * onPurchaseCheck; on failure it only resets purchase to 0 in memory, saving nothing and not
     * finishing.
     */
    private void loadConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityhr7.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(task1 -> onPurchaseCheck(task1));
        }else {
            purchase = 0;
        }
    }
    /**
     * Starts the review chain: requestReviewFlow, then loadConsentForm, then onPurchaseCheck, each
     * run when the previous task completes.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory
                .create(Activityhr7.this);
        reviewManager
                .requestReviewFlow()
                .addOnCompleteListener(task -> loadConsentForm(reviewManager, task));
    }
    protected void onStart() {
        super.onStart();
    }
    /**
     * Order of choices: the exit dialog when exit_temp is 3; otherwise a loaded interstitial,
     * whose dismiss or show-failure callback finishes the activity; otherwise finish at once.
     */
    public void onBackPressed() {
        ad.clear();
        if (exit_temp == 3) {
            showExitDialog();
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Activityhr7.this);
            } else {
                finish();
            }
        }
    }
    /**
     * Runs after billing setup returns OK. On response code 0 with a list it replaces the pos
     * selectors set in onCreate: dietitian and stopAds launch a purchase for entry 1 of the
     * returned list, consultation uses PurchaseClickListener with entry 0. A list shorter than
     * needed throws inside the click handlers, where the exception is caught and printed.
     */
    public void queryProducts() {
      List product = new ArrayList();
        product.add("dietitian.consultation");
        product.add("diet.chart");
        product.add("stop.ads");
        product.add("unlock.pro");
        SkuDetailsParams.Builder p = SkuDetailsParams.newBuilder();
        p.setSkusList(product).setType("inapp");
        billingClient.querySkuDetailsAsync(p.build(), (billingResult, list) -> {
            // When the query fails no billing listeners are installed, so the buttons keep only
            // setting pos.
            if (billingResult.getResponseCode() == 0 && list != null) {
                dietitian.setOnClickListener(v -> {
                    try {
                        BillingFlowParams b = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
                        billingClient.launchBillingFlow(Activityhr7.this, b).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                stopAds.setOnClickListener(v -> {
                    try {
                        BillingFlowParams b = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
                        billingClient.launchBillingFlow(Activityhr7.this, b).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
               consultation.setOnClickListener(new PurchaseClickListener(this, list));
            }
        });
    }
    /**
     * Loaded from "key1" in "My Pref"; 0 offers the review flow, 3 means a review flow succeeded
     * before.
     */
    int purchase;

    /**
     * The dialog cannot be dismissed by Back or outside touches, so only its four buttons close
     * it. setContentView comes after show because AlertDialog installs its own layout when first
     * shown and would replace content set earlier. A missing view id leaves a null button, and the
     * exception from setting its listener is caught and printed.
     */
    public void showExitDialog() {
        try {
            final AlertDialog d = new AlertDialog.Builder(Activityhr7.this).create();
            d.show();
            d.setContentView(R.layout.finish);
            d.setCancelable(false);
            LinearLayout rateUsButton = d.findViewById(R.id.rate_us);
            Button yes = (Button) d.findViewById(R.id.yes);
            Button rate = (Button) d.findViewById(R.id.rateus);
            Button no = (Button) d.findViewById(R.id.no);
            rateUsButton.setOnClickListener(v-> onRateDialogClick(d, v));
            rate.setOnClickListener(v-> onRateDialogButton(d, v));
            yes.setOnClickListener(v-> onExitDialogConfirm(d, v));
            no.setOnClickListener(v-> onExitDialogCancel(d, v));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads in the background; until onAdLoaded runs, mInterstitialAd stays null and onBackPressed
     * simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityhr7.this, getString(R.string.intestial_admob_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd action) {
                        c((InterstitialAd) action);
                    }

                    // Stores the ad and makes both dismissal and show failure finish the activity
                    // and clear the field, since an interstitial can be shown once.
                    public void c(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                mInterstitialAd = null;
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

    /**
     * Code 0 (OK) records the product picked by pos, finishes and restarts with the same intent,
     * then consumes each purchase. Code 1 (user cancelled) only logs. Code 7 (item already owned)
     * records the product again but neither restarts nor consumes.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List list) {
        int resp = billingResult.getResponseCode();
        if (resp == 0) {
            if (pos == 2) {
                // Skipped when stop_add is already false, so the write happens once.
                if (showAds) {
                    spe = p3.edit();
                    spe.putBoolean("stop_add", false);
                    spe.apply();
                }
            }
            else if (pos == 1) {
                if (proLocked) {
                    spe = unlockPrefs.edit();
                    spe.putBoolean("pro", false);
                    spe.apply();
                }
            }
            else if (pos == 3) {
                // Writes product1 under "dietitian" plus a fixed instruction text, then reads both
                // back; product1 holds the value last loaded, which after onCreate is the
                // "diet.chart" entry because that read overwrites the earlier one.
                spe = p4.edit();
                spe.putString("dietitian", product1);
                spe.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                spe.apply();
                product1 = p4.getString("dietitian", " ");
                infoString1 = p4.getString("info", " ");
            }
            else if (pos == 4) {
                // A diet-chart purchase sets "diet.chart" and "info1" to empty strings and reloads
                // both fields from them.
                spe = p4.edit();
                spe.putString("diet.chart", "");
                spe.putString("info1", "");
                spe.apply();
                product1 = p4.getString("diet.chart", "");
                infoString1 = p4.getString("info1", "");
            }
            // finish before startActivity(getIntent()) replaces this screen with a new instance
            // whose onCreate reads the updated flags; the consume loop below still runs on this
            // instance.
            finish();
            Activityhr7.this.startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    acknowledgePurchase(purchase);
                }
            }
        }
        else if (resp == 1) {
            Log.d("a", "a");
        }
        else if (resp == 7) {
            if (pos == 2) {
                if (!showAds) {
                    return;
                } else {
                    spe = p3.edit();
                    spe.putBoolean("stop_add", false);
                    spe.apply();
                }
            }
            else if (pos ==1) {
                if (!proLocked) {
                    return;
                } else {
                    spe = unlockPrefs.edit();
                    spe.putBoolean("pro", false);
                    spe.apply();
                }
            }
            else if (pos == 3) {
                    spe = p4.edit();
                    spe.putString("dietitian", product1);
                    spe.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    spe.apply();
                    product1 = p4.getString("dietitian", " ");
                    infoString1 = p4.getString("info", " ");
            }
            else if (pos == 4) {
                spe = p4.edit();
                spe.putString("diet.chart", "");
                spe.putString("info1", "");
                spe.apply();
                product1 = p4.getString("diet.chart", "");
                infoString1 = p4.getString("info1", "");
            }
        }
    }

    /**
     * Consumes only purchases in state 1 (PURCHASED), so pending ones are skipped; a consumed
     * in-app item can be bought again. After a successful consume it repeats the pos-based writes,
     * reading pos and product1 as they are when the callback runs.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams c = ConsumeParams.newBuilder().setPurchaseToken(
                    purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(c, (billingResult, s) -> {
                if (billingResult.getResponseCode() == 0) {
                    if (pos == 2) {
                        if (!showAds) {
                            return;
                        } else {
                            spe = p3.edit();
                            spe.putBoolean("stop_add", false);
                            spe.apply();
                        }
                    }
                    else if (pos == 1) {
                        if (!proLocked) {
                            return;
                        } else {
                            spe = unlockPrefs.edit();
                            spe.putBoolean("pro", false);
                            spe.apply();
                        }
                    }
                    else if (pos == 3) {
                            spe = p4.edit();
                            spe.putString("dietitian", product1);
                            spe.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            spe.apply();
                            product1 = p4.getString("dietitian", " ");
                            infoString1 = p4.getString("info", " ");
                        }
                    else if (pos == 4) {
                        spe = p4.edit();
                        spe.putString("diet.chart", "");
                        spe.putString("info1", "");
                        spe.apply();
                        product1 = p4.getString("diet.chart", "");
                        infoString1 = p4.getString("info1", "");
                    }
                }
            });
        }
    }

    ImageView vector;
    Button mImage2;
    /**
     * Reads all saved state before wiring views: exit and review flags from "My Pref", stop_add
     * from "payment", pro from "unlock", product text from "sample_user". The BillingClient is
     * built with this activity as listener and connected, and queryProducts runs only after setup
     * returns OK.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.acivityhr7);
        System.gc();
        Runtime.getRuntime()
                .gc();
        initAds();
        title = getResources().getString(R.string.app_name);
        p4 = getSharedPreferences("sample_user", 0);
        product1 = p4.getString("dietitian", "");
        infoString1 = p4.getString("info", "");
        // Overwrites the two values just read, so product1 and infoString1 start with the
        // diet-chart entries.
        product1 = p4.getString("diet.chart", "");
        infoString1 = p4.getString("info1", "");
        p1 = getSharedPreferences("My Pref", 0);
        exit_temp = p1.getInt("key", 0);
        purchase = p1.getInt("key1", 0);
        p2 = getSharedPreferences("delay", 0);
        anInt2 = p2.getInt("ads", 1);
        p3 = getSharedPreferences("payment", 0);
        showAds = p3.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proLocked = unlockPrefs.getBoolean("pro", true);
        billingClient = BillingClient.newBuilder(Activityhr7.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        System.gc();
        Runtime.getRuntime()
                .gc();
        initAds();
        iv = findViewById(R.id.image1);
        iv2 = findViewById(R.id.image2);
        iv3 = findViewById(R.id.image3);
        iv4 = findViewById(R.id.image4);
        iv.setImageResource(R.drawable.hearticon2);
        iv2.setImageResource(2131232027);
        iv3.setImageResource(2131232028);
        iv4.setImageResource(2131232029);
        vector = findViewById(R.id.backBtn);
        vector.setOnClickListener(v-> goBack(v));
        mImage2 = findViewById(R.id.businessSupport);
        mImage2.setOnClickListener(v-> openBusinessSupport(v));
        dietitian = findViewById(R.id.dietitian_consultation);
        consultation = findViewById(R.id.diet_chart);
        stopAds = findViewById(R.id.stop_advertisement);
        proFeature = findViewById(R.id.more_expensive);
        // Until SKU details arrive these buttons only set pos; stopAds sets 3, the same value as
        // dietitian.
        consultation.setOnClickListener(v-> selectDietChart(v));
        dietitian.setOnClickListener(v-> selectDietitian(v));
        stopAds.setOnClickListener(v-> selectConsultation1(v));
        title = getResources()
                .getString(R.string.app_name);
        tv = findViewById(R.id.tv8);
        tv.setOnClickListener(v-> openKeepHeartHealthy(v));
        tv1 = findViewById(R.id.tv2);
        // tv1 is made visible and then hidden a few lines below, so both navigation texts end
        // hidden.
        tv1.setVisibility(View.VISIBLE);
        tv1.setOnClickListener(v-> openActivityHr8(v));
        tv.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        ll2 = findViewById(R.id.banner);
        ll2.setVisibility(View.GONE);
        ll = findViewById(R.id.cost);
        ll.setVisibility(View.GONE);
        proFeature.setOnClickListener(v-> openProHeart(v));
        // Ads load only while stop_add is true. The banner starts hidden and, once loaded, is
        // shown together with its ll2 container; the interstitial is prepared for the Back path,
        // and the native ad is loaded into the two native layouts.
        if (showAds) {
            loadInterstitialAd();
            mAdView = this.findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout native_ad_layout = findViewById(R.id.nativeShow);
            nativeAdLayout = findViewById(R.id.layoutnative);
            NativeAdLoader
                    .load(Activityhr7.this, nativeAdLayout, native_ad_layout);
        }
    }
}
