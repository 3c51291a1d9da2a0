/*
 * Shows a kidney-health tips screen with three images and buttons for navigation, support, a pro
 * screen and paid extras, and it runs ads, Play Billing and Play in-app review. At start-up, flags
 * from several SharedPreferences files decide whether the banner, interstitial and native ads
 * load. The billing client connects, queries four in-app products and then rebinds three buttons
 * so they launch purchase flows. onPurchasesUpdated uses the recorded purchase_action to write
 * preference flags, restarts the screen and consumes the purchases. A back press either shows an
 * interstitial before finishing or, when the stored exit value is 3, opens an upgrade dialog whose
 * choices persist exit and puchase_state.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

@SuppressWarnings("deprecation")
public class Tips_to_keep_kidney_healthy extends Activity implements PurchasesUpdatedListener {

    /**
     * Preference file names and keys. The files are opened in onCreate, and the keys are written
     * after purchases or from the upgrade dialog.
     */
    private static final String ADS_PREF_NAME = "delay";
    private static final String ADS_KEY = "ads";
    private static final String MY_PREF_NAME = "My Pref";
    private static final String KEY_EXIT = "key";
    /**
     * Holds the review outcome from onPurchaseChecked: 3 after a successful review flow, 0
     * otherwise. The literal "key1" used there is this same key.
     */
    private static final String KEY_PURCHASE_STATE = "key1";
    private static final String PAYMENT_PREF_NAME = "payment";
    private static final String UNLOCK_PREF_NAME = "unlock";
    private static final String GETDIET_PREF_NAME = "jordan";
    private static final String DIETITIAN_KEY = "dietitian";
    private static final String MESSAGE_KEY = "info";
    /**
     * Codes compared against purchase_action in every purchase switch. The field's default of 0
     * matches no case, so a purchase result then writes no preference.
     */
    private static final int PURCHASE_ACTION_PRO = 1;
    private static final int PURCHASE_ACTION_ADS = 2;
    private static final int PURCHASE_ACTION_DIETITIAN = 3;
    private static final int PURCHASE_ACTION_CHART = 4;
    /**
     * Stored in the GETDIET_PREF_NAME file, next to the dietitian keys, under its own key.
     */
    private static final String DIET_CHART_KEY = "diet.chart";
    private static final String PRO_UNLOCK_KEY = "pro";
    private static final String STOP_ADS_KEY = "stop_add";

    private AdView adView;
    /**
     * prefs_getdiet and prefs_chart are both opened with GETDIET_PREF_NAME, so they name the same
     * preference file.
     */
    SharedPreferences prefs, prefs_payment, prefs_unlock, prefs_delay, prefs_getdiet, prefs_chart;
    BillingClient billingClient;
    /**
     * puchase_state is 0 by default. While it stays 0, the dialog's rate and upgrade buttons start
     * the review flow instead of opening the store page.
     */
    int interstitial_delay, puchase_state;
    ImageView imageView1, imageView2, imageView3;
    InterstitialAd interstitialAd;

    /**
     * Both default to true when nothing is stored. purchase_ads true means ads load; a false value
     * under STOP_ADS_KEY turns them off on the next onCreate.
     */
    Boolean purchase_ads, unlock;
    LinearLayout banner_container, native_ad_container;
    /**
     * dietitian and message are read in onCreate and reassigned after purchases from whatever the
     * preferences then hold.
     */
    String appname, message, dietitian;

    TextView btn_start, btn_skip;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    Button buy_consultation, purchase_ads_btn, purchase_diet_chart_btn, pro_unlock;

    /**
     * Recorded by the pre-billing button listeners and read when purchase results or consume
     * responses arrive, so it reflects the last button tapped before those handlers were replaced.
     */
    int purchase_action = 0;
    FrameLayout nativeAdContainer_BIG;
    /**
     * Loaded from KEY_EXIT. onBackPressed shows the upgrade dialog only for 3, and the dialog
     * buttons store 0 or 4.
     */
    int exit;

    /**
     * Cleared by loadAds and on every back press.
     */
    MemoryCache adHelper = new MemoryCache();

    private void initBillingClient() {
        // This activity is registered as the PurchasesUpdatedListener, so every purchase result
        // arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(Tips_to_keep_kidney_healthy.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Connects asynchronously. Products are queried only after setup reports OK, so on a
        // failed setup the buttons keep the listeners set in onCreate.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            // A dropped connection is not retried here.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Runs from the product query callback. On an OK result with a list, it replaces the
        // listeners from onCreate, so from then on these buttons launch purchase flows and no
        // longer set purchase_action. Each lambda captures the list and picks an entry by
        // position.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            buy_consultation.setOnClickListener(
                    view -> purchase_consultation(skuDetailsList, view));

            purchase_diet_chart_btn.setOnClickListener(
                    view -> purchase_diet_chart(skuDetailsList, view));

            purchase_ads_btn.setOnClickListener(
                    view -> purchase_StopAds(skuDetailsList, view));
        }
    }

    @Override
    protected void onDestroy() {
        // The banner exists only when ads were enabled in onCreate, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the image resources drops the three drawables set in onCreate.
        imageView1.setImageResource(0);
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void openProRenal(View v) {
        startActivity(new Intent(Tips_to_keep_kidney_healthy.this,
                ProRenal.class));
    }

    private void openSupport(View v) {
        startActivity(new Intent(Tips_to_keep_kidney_healthy.this,
                Choose_Bussiness_support.class));
    }

    private void setPendingDietitian(View v) {
        purchase_action = PURCHASE_ACTION_DIETITIAN;
    }

    private void setPendingDietChart(View v) {
        purchase_action = PURCHASE_ACTION_CHART;
    }

    private void selectDietitianOption(View v) {
        purchase_action = PURCHASE_ACTION_DIETITIAN;
    }

    /**
     * Finishing removes this screen from the back stack, so Back from Activityr8 does not return
     * here. openActivityR6 does the same.
     */
    private void openActivityR8(View v) {
        startActivity(new Intent(Tips_to_keep_kidney_healthy.this, Activityr8.class));
        finish();
    }

    private void openActivityR6(View v) {
        startActivity(new Intent(Tips_to_keep_kidney_healthy.this, Activityr6.class));
        finish();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_ton_keep_kidney_healhy);
        // Only a hint to the runtime, which may ignore it.
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();

        // EXIT VIEW
        appname = Tips_to_keep_kidney_healthy.this.getResources().getString(R.string.app_name);
        prefs = getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
        // Both values default to 0 when the key has never been written.
        exit = prefs.getInt(KEY_EXIT, 0);
        puchase_state = prefs.getInt(KEY_PURCHASE_STATE, 0);

        prefs_delay = getSharedPreferences(ADS_PREF_NAME, 0);
        interstitial_delay = prefs_delay.getInt(ADS_KEY,1);

        prefs_payment = getSharedPreferences(PAYMENT_PREF_NAME, 0);
        // A fresh install has no value, so ads stay on until STOP_ADS_KEY is stored as false.
        purchase_ads = prefs_payment.getBoolean(STOP_ADS_KEY,true);

        prefs_unlock = getSharedPreferences(UNLOCK_PREF_NAME, 0);
        unlock = prefs_unlock.getBoolean(PRO_UNLOCK_KEY, true);

        prefs_getdiet = getSharedPreferences(GETDIET_PREF_NAME, 0);
        dietitian = prefs_getdiet.getString(DIETITIAN_KEY,"");
        message = prefs_getdiet.getString(MESSAGE_KEY,"");

        // Reads the same file as prefs_getdiet under the chart keys, so dietitian and message end
        // up holding the chart values and not the ones read just above.
        prefs_chart =getSharedPreferences(GETDIET_PREF_NAME, 0);
        dietitian = prefs_chart.getString(DIET_CHART_KEY, "");
        message = prefs_chart.getString("info1", "");

        // Billing callbacks use buttons that are assigned further down in this method. That works
        // because the callbacks arrive after onCreate returns.
        initBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();


        btn_start = findViewById(R.id.openlabel);
        btn_skip = findViewById(R.id.skiplabel);

        btn_start.setOnClickListener(
                view -> openActivityR6(view));

        // btn_skip is made visible and then hidden again below, so both labels end up GONE and
        // their click handlers only fire once they are shown again.
        btn_skip.setVisibility(View.VISIBLE);
        btn_skip.setOnClickListener(
                view -> openActivityR8(view));

        btn_start.setVisibility(View.GONE);
        btn_skip.setVisibility(View.GONE);

        //Image code
        imageView1 = findViewById(R.id.img_container_2);
        imageView2 = findViewById(R.id.img_container_3);
        imageView3  = findViewById(R.id.img_container_4);

        imageView1.setImageResource(R.drawable.n);
        imageView2.setImageResource(R.drawable.o);
        imageView3.setImageResource(R.drawable.p);

        buy_consultation = findViewById(R.id.btn_buy);
        purchase_ads_btn = findViewById(R.id.ads_buy);
        purchase_diet_chart_btn = findViewById(R.id.btn_diet_chart);
        pro_unlock = findViewById(R.id.pro_unlock);

        // Until product details arrive, these buttons only record a purchase_action. The ads
        // button records PURCHASE_ACTION_CHART, and both the consultation and diet-chart buttons
        // record PURCHASE_ACTION_DIETITIAN.
        purchase_ads_btn.setOnClickListener(
                view -> setPendingDietChart(view));

        buy_consultation.setOnClickListener(
                view -> setPendingDietitian(view));

        purchase_diet_chart_btn.setOnClickListener(
                view -> selectDietitianOption(view));

        appname =  Tips_to_keep_kidney_healthy.this.getResources().getString(R.string.app_name);

        ImageView img_back = findViewById(R.id.image_back);
        img_back.setOnClickListener(
                view -> onBackClicked(view));

        Button support = findViewById(R.id.btn_support);
        support.setOnClickListener(
                view -> openSupport(view));

        banner_container = findViewById(R.id.banner_container);
        native_ad_container = findViewById(R.id.native_ad_container);
        // Both containers start hidden. The banner listener below reveals banner_container once an
        // ad loads.
        banner_container.setVisibility(View.GONE);
        native_ad_container.setVisibility(View.GONE);

        // pro_unlock is not rebound by setupPurchaseButtons, so it always opens ProRenal.
        pro_unlock.setOnClickListener(
                view -> openProRenal(view));

        // All ad loading is skipped once the stop-ads flag is false. In that case adView stays
        // null, which onDestroy checks for.
        if(purchase_ads) {
            loadInterstitialAd();
            // The banner view stays hidden until onAdLoaded, so a failed load leaves no empty
            // space.
            adView=findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adLoader = new AdRequest.Builder().build();
            adView.loadAd(adLoader);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    banner_container.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
            nativeAdContainer_BIG = findViewById(R.id.fl_adplaceholder);
            // The native ad receives both the placeholder frame and the layout that contains it.
            NativeAdLoader.load(Tips_to_keep_kidney_healthy.this, nativeAdContainer_BIG, nativeAdLayout);
        }

    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        if(exit==3)
        {
            showUpgradeDialog();
        }
        else
        {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        }
    }

    private void loadInterstitialAd() {
        // The ad unit id comes from a string resource. No load-failure callback is overridden, so
        // on failure the field stays null and a back press finishes directly.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.INTERSTITIAL_ADS), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Storing the ad in the field is what lets onBackPressed show it.
                        Tips_to_keep_kidney_healthy.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the field after dismissal or failure stops the same ad
                                // object from being shown again.
                                finish();
                                Tips_to_keep_kidney_healthy.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Tips_to_keep_kidney_healthy.this.interstitialAd = null;
                                finish();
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

    void acknowledgePurchase(Purchase purchase) {
        // Only PURCHASED items are consumed, so pending purchases are left alone. Consuming a
        // one-time in-app product makes it purchasable again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(consumeParams,
                    (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken));
        }
    }

    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Non-OK consume results are ignored. On success, this repeats the preference writes that
        // onPurchasesUpdated already made for the current purchase_action.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;

        switch (purchase_action) {
            case PURCHASE_ACTION_ADS:
                if (purchase_ads) {
                    prefs_payment.edit().putBoolean(STOP_ADS_KEY, false).apply();
                }
                break;

            case PURCHASE_ACTION_PRO:
                if (unlock) {
                    prefs_unlock.edit().putBoolean(PRO_UNLOCK_KEY, false).apply();
                }
                break;

            case PURCHASE_ACTION_DIETITIAN:
                // Writes dietitian back unchanged along with the notice text. apply() updates the
                // in-memory values immediately, so the reads below return what was just written
                // and not the " " default.
                prefs_getdiet.edit()
                        .putString(DIETITIAN_KEY, dietitian)
                        .putString(MESSAGE_KEY, "you need to email this order number to our support team.Please press following Button to send us your order number :-")
                        .apply();
                dietitian = prefs_getdiet.getString(DIETITIAN_KEY, " ");
                message = prefs_getdiet.getString(MESSAGE_KEY, " ");
                break;

            case PURCHASE_ACTION_CHART:
                // The chart case stores empty strings, so after it both fields are "".
                prefs_chart.edit()
                        .putString(DIET_CHART_KEY, "")
                        .putString("info1", "")
                        .apply();
                dietitian = prefs_chart.getString(DIET_CHART_KEY, "");
                message = prefs_chart.getString("info1", "");
                break;
        }
    }
    private void purchase_consultation(List<SkuDetails> skuDetailsList, View v) {
        // The consultation uses list entry 1. A list with fewer entries throws an index exception,
        // which is caught and printed, so nothing happens. The response code is discarded; the
        // purchase outcome arrives later in onPurchasesUpdated.
        try {
            SkuDetails skuDetails = skuDetailsList.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                billingClient.launchBillingFlow(Tips_to_keep_kidney_healthy.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchase_StopAds(List<SkuDetails> skuDetailsList, View v) {
        // Stop-ads uses list entry 0. An empty list throws, and the exception is caught here.
        try {
            SkuDetails skuDetails = skuDetailsList.get(0);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(Tips_to_keep_kidney_healthy.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void purchase_diet_chart(List<SkuDetails> skuDetailsList, View v) {
        // Uses list entry 1, the same entry as purchase_consultation.
        try {
            SkuDetails skuDetails = skuDetailsList.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(Tips_to_keep_kidney_healthy.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // On OK, the preference flags are written only if some purchase is in PURCHASED state.
        // Then the screen restarts so onCreate rereads them; for example, with purchase_action 4
        // both chart keys become "" and the new instance reads "". The purchases are consumed
        // afterwards, on this instance's billing client.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (hasCompletedPurchase(list)) {
                switch (purchase_action) {
                    case PURCHASE_ACTION_ADS:
                        if (purchase_ads) {
                            prefs_payment.edit().putBoolean(STOP_ADS_KEY, false).apply();
                        }
                        break;

                    case PURCHASE_ACTION_PRO:
                        if (unlock) {
                            prefs_unlock.edit().putBoolean(PRO_UNLOCK_KEY, false).apply();
                        }
                        break;

                    case PURCHASE_ACTION_DIETITIAN:
                        prefs_getdiet.edit()
                                .putString(DIETITIAN_KEY, dietitian)
                                .putString(MESSAGE_KEY, "you need to email this order number to our support team.Please press following Button to send us your order number :-")
                                .apply();
                        dietitian = prefs_getdiet.getString(DIETITIAN_KEY, " ");
                        message = prefs_getdiet.getString(MESSAGE_KEY, " ");
                        break;

                    case PURCHASE_ACTION_CHART:
                        prefs_chart.edit()
                                .putString(DIET_CHART_KEY, "")
                                .putString("info1", "")
                                .apply();
                        dietitian = prefs_chart.getString(DIET_CHART_KEY, "");
                        message = prefs_chart.getString("info1", "");
                        break;
                }
            }
            // Finishing before starting the same intent replaces this instance with a fresh one.
            finish();
            startActivity(getIntent());

            // Each listed purchase goes through acknowledgePurchase, which skips any that are not
            // PURCHASED.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow only logs. Result codes other than OK, cancelled and already-owned
            // do nothing.
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same preference writes as a new purchase, but with no
            // restart and no consume.
            switch (purchase_action) {
                case PURCHASE_ACTION_ADS:
                    if (purchase_ads) {
                        prefs_payment.edit().putBoolean(STOP_ADS_KEY, false).apply();
                    }
                    break;

                case PURCHASE_ACTION_PRO:
                    if (unlock) {
                        prefs_unlock.edit().putBoolean(PRO_UNLOCK_KEY, false).apply();
                    }
                    break;

                case PURCHASE_ACTION_DIETITIAN:
                    prefs_getdiet.edit()
                            .putString(DIETITIAN_KEY, dietitian)
                            .putString(MESSAGE_KEY, "you need to email this order number to our support team.Please press following Button to send us your order number :-")
                            .apply();
                    dietitian = prefs_getdiet.getString(DIETITIAN_KEY, " ");
                    message = prefs_getdiet.getString(MESSAGE_KEY, " ");
                    break;

                case PURCHASE_ACTION_CHART:
                    prefs_chart.edit()
                            .putString(DIET_CHART_KEY, "")
                            .putString("info1", "")
                            .apply();
                    dietitian = prefs_chart.getString(DIET_CHART_KEY, "");
                    message = prefs_chart.getString("info1", "");
                    break;
            }
        }
    }

    private boolean hasCompletedPurchase(List<Purchase> list) {
        // A null or empty list counts as no purchase. The loop returns true at the first PURCHASED
        // entry, so a list holding only pending purchases gives false.
        if (list == null) return false;
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    public void queryProductDetails() {

        // Four in-app product ids are queried together, and the returned details go to
        // setupPurchaseButtons, whose buttons choose entries by position.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(paramsBuilder.build(),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    public void showUpgradeDialog() {
        try {
            // The dialog is shown before setContentView so that the custom layout replaces the
            // default AlertDialog content. Because it cannot be cancelled, one of its four buttons
            // must close it.
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.upgrade_to_pro);

            alertDialog.setCancelable(false);
            Button upgrade = alertDialog.findViewById(R.id.upgrade_to_pro);
            Button exit_without_upgrade = alertDialog.findViewById(R.id.exit_without_upgrade);
            Button reset = alertDialog.findViewById(R.id.reset);
            // Any exception while binding the buttons, such as a missing view, is caught and
            // printed below.
            LinearLayout five_star = alertDialog.findViewById(R.id.fiveStarRating);

            five_star.setOnClickListener(
                    view -> onRateClicked(alertDialog, view));

            upgrade.setOnClickListener(
                    view -> onUpgradeClicked(alertDialog, view));

            exit_without_upgrade.setOnClickListener(
                    view -> closeDialogAndExit(alertDialog, view));

            reset.setOnClickListener(
                    view -> exitAndReset(alertDialog, view));

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void exitAndReset(AlertDialog alertDialog, View view) {

        // Stores exit 0 under the same key as KEY_EXIT. Any value other than 3 makes onBackPressed
        // skip the dialog on later visits.
        finish();
        exit=0;
        prefs = getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key",exit);
        editor.apply();
        alertDialog.dismiss();
    }

    private void closeDialogAndExit(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();

        // Storing 4 keeps the dialog from reappearing on back presses, because onBackPressed only
        // reacts to 3.
        exit=4;
        prefs = getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key",exit);
        editor.apply();
    }

    private void onUpgradeClicked(AlertDialog alertDialog, View view) {

        // With no successful review recorded (0), the button starts the review flow. Any other
        // value persists exit 4, finishes and opens the store page with an ACTION_VIEW intent.
        if (puchase_state==0)
        {
            checkPurchases();
            alertDialog.dismiss();
        }
        else
        {
            alertDialog.dismiss();
            finish();

            exit=4;
            prefs = getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key",exit);
            editor.apply();

            Uri page = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, page));
        }
    }

    private void onRateClicked(AlertDialog alertDialog, View view) {
        // Same branching as onUpgradeClicked: review flow while puchase_state is 0, store page
        // otherwise.
        if (puchase_state==0)
        {
            checkPurchases();
            alertDialog.dismiss();
        }
        else
        {
            alertDialog.dismiss();
            finish();

            exit=4;
            prefs = getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key",exit);
            editor.apply();

            Uri page = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, page));
        }

    }

    // Starts the in-app review flow
    public void checkPurchases() {
        // Requesting the review info is asynchronous. Its task is passed to checkPurchaseStatus
        // when it completes.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task2 -> checkPurchaseStatus(reviewManager, task2));

    }

    private void checkPurchaseStatus(ReviewManager reviewManager, Task<ReviewInfo> task2) {
        // The review flow is launched only with the ReviewInfo from a successful request. On
        // failure, puchase_state is reset in memory only and nothing is persisted.
        if (task2.isSuccessful())

            reviewManager.launchReviewFlow(Tips_to_keep_kidney_healthy.this,
                    task2.getResult()).addOnCompleteListener(task1 -> onPurchaseChecked(task1));
        else
            puchase_state=0;
    }

    private void onPurchaseChecked(Task<Void> task) {
        // The review task's success does not say whether the user actually submitted a review.
        // Success stores 3 under "key1", so the next onCreate reads 3 and the dialog buttons then
        // open the store page. The screen finishes in both cases.
        if (task.isSuccessful())
            puchase_state=3;
        else
            puchase_state=0;

        prefs = getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1",puchase_state);
        editor.apply();
        finish();
    }

    public void loadAds() {
        // Only clears adHelper. onCreate calls this twice.
        adHelper.clear();
    }
}
