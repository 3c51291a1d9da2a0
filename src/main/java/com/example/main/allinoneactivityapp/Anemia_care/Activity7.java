/*
 * Shows the anemia care screen with banner, native and interstitial ads, and sells in-app products
 * through the Play Billing client. onCreate loads flags from several SharedPreferences files and
 * connects billing. Once connected, it queries four product IDs whose details setupPurchaseButtons
 * binds to three buttons. Purchase results arrive in onPurchasesUpdated, which updates the stored
 * flags according to pendingAction, restarts the activity and consumes each purchase through
 * acknowledgePurchase. Back navigation depends on the stored "key" mode: mode 3 opens an exit
 * dialog whose buttons store a new mode, run the review flow or open the store page, while any
 * other mode shows an interstitial if one is ready and then finishes.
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

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activity7 extends Activity implements PurchasesUpdatedListener {

    /**
     * Connected in onCreate; product queries, billing flows and consumes all go through it, and
     * because this activity is its listener, purchase results come back to onPurchasesUpdated.
     */
    BillingClient billingClient;
    /**
     * Copy of the "pro" flag from the "unlock" file, true by default; the purchase handlers only
     * store false while this copy is still true.
     */
    boolean isPro;
    /**
     * Review outcome stored under "key1" in "My Pref": 3 after the review flow completes, 0
     * otherwise; the rate handlers check for 0 to choose between the review flow and the store
     * page.
     */
    int purchaseState;

    Button purchaseDietitianConsultation;
    Button purchaseBtnClose;
    Button purchaseDietChart;
    Button unlockProButton2;
    int adDelay;
    MemoryCache helper = new MemoryCache();
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    // Product picked by the user before the billing flow finishes
    int pendingAction = 0;
    /**
     * After onCreate these hold the "diet.chart" and "info1" values, because the second pair of
     * reads hits the same "nadia" file and replaces the first pair; the dietitian branches later
     * write s2 back under "dietitian".
     */
    String s2;
    String s3;

    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesDietitian;
    SharedPreferences sharedPreferencesChart;
    /**
     * Set only by the load callback and cleared after the ad is dismissed or fails to show, so a
     * non-null value means an ad is ready.
     */
    private InterstitialAd mInterstitialAd;
    SharedPreferences sharedPreferencesUnlockPro;
    TextView str1;
    TextView str;
    SharedPreferences sharedPreferences1;
    SharedPreferences stopAds;
    /**
     * Cached "stop_add" flag from the "payment" file; true (the default) makes onCreate load ads,
     * and purchase handlers store false while it is still true.
     */
    Boolean b2;
    ImageView bar;
    /**
     * Stored "key" from "My Pref": 3 routes back presses to the exit dialog, and the dialog
     * buttons store 0 or 4 in its place.
     */
    int mode;

    private AdView mAdView;
    FrameLayout nativeAdContainer;
    LinearLayout newRelativeLayout;
    LinearLayout newRelativeLayout2;
    String title;

    /**
     * These four codes are compared with pendingAction in onPurchasesUpdated and in the consume
     * listener to decide which stored values to change.
     */
    private static final int BUY_ACTION_UNLOCK_PRO = 1;

    private static final int BUY_ACTION_STOP_ADS = 2;

    private static final int BUY_ACTION_DIETITIAN_CONSULTATION = 3;

    private static final int BUY_ACTION_DIET_CHART = 4;

    /**
     * When an ad is loaded, finishing is left to its dismiss or failure callback, so the activity
     * closes after the ad instead of underneath it.
     */
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Activity7.this);
        } else {
            finish();
        }
    }

    // Runs the in-app review flow and stores in "key1" whether it completed
    public void showInterstitialOrFinish2() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // If requesting review info fails, purchaseState drops to 0 and the activity stays open,
        // since only the inner listener calls finish.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager
                        .launchReviewFlow(Activity7.this, (ReviewInfo) task.getResult())
                        .addOnCompleteListener(task2 -> {
                            // Success here means the flow ended, not that a review was written; in
                            // both cases the state is saved and the activity closes.
                            if (task2.isSuccessful()) {
                                purchaseState = 3;
                            } else {
                                purchaseState = 0;
                            }
                            sharedPreferences1 = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                            editor1.putInt("key1", purchaseState);
                            editor1.apply();
                            finish();
                        });
            } else {
                purchaseState = 0;
            }
        });
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads in the background; until onAdLoaded fires, mInterstitialAd stays null and a back
        // press simply finishes.
        InterstitialAd.load(Activity7.this, getString(R.string.interstitial1), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                onInterstitialLoaded((InterstitialAd) loadedAd);
            }

            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

                // Both the dismissed and the failed callbacks finish the activity and drop the ad,
                // so each loaded ad is shown at most once.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }
                });
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity7);
        title = Activity7.this.getResources().getString(R.string.anemia);
        // setupHelper runs here and again later in onCreate; each call only clears the
        // MemoryCache.
        System.gc();
        Runtime.getRuntime().gc();
        setupHelper();

        sharedPreferencesDietitian = getSharedPreferences("nadia", Context.MODE_PRIVATE);
        s2 = sharedPreferencesDietitian.getString("dietitian", "");
        s3 = sharedPreferencesDietitian.getString("info", "");
        sharedPreferencesChart = getSharedPreferences("nadia", Context.MODE_PRIVATE);
        s2 = sharedPreferencesChart.getString("diet.chart", "");
        s3 = sharedPreferencesChart.getString("info1", "");

        sharedPreferences1 = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        mode = sharedPreferences1.getInt("key", 0);
        purchaseState = sharedPreferences1.getInt("key1", 0);
        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = sharedPreferences.getInt("ads", 1);
        stopAds = getSharedPreferences("payment", Context.MODE_PRIVATE);
        b2 = stopAds.getBoolean("stop_add", true);
        sharedPreferencesUnlockPro = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // Default true; a completed purchase with the unlock-pro action stores false here.
        isPro = sharedPreferencesUnlockPro.getBoolean("pro", true);

        // enablePendingPurchases must be called before build; setListener routes purchase results
        // to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is OK, and only then are product details queried; otherwise the
                // buttons keep the selection listeners set further down.
                if (billingResult.getResponseCode() == 0) {
                    setupHelper2();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        bar = (ImageView) findViewById(R.id.bar);

        System.gc();
        Runtime.getRuntime().gc();
        setupHelper();
        ((ImageView) findViewById(R.id.backhome)).setOnClickListener(this::onBackClicked);
        ((Button) findViewById(R.id.back2)).setOnClickListener(this::openSupport);
        bar.setImageResource(R.drawable.anemia);
        purchaseDietitianConsultation = (Button) findViewById(R.id.next);
        purchaseBtnClose = (Button) findViewById(R.id.next1);
        purchaseDietChart = (Button) findViewById(R.id.next2);
        unlockProButton2 = (Button) findViewById(R.id.next3);
        str1 = (TextView) findViewById(R.id.str1);
        // str and str1 are hidden right after getting their listeners, so their navigation runs
        // only if something makes them visible.
        str1.setOnClickListener(this::openActivity6);
        str = (TextView) findViewById(R.id.str);
        str.setOnClickListener(this::openActivity10);
        str1.setVisibility(View.GONE);
        str.setVisibility(View.GONE);
        // These listeners only record pendingAction; setupPurchaseButtons replaces all three once
        // product details arrive, after which the buttons launch billing directly.
        purchaseBtnClose.setOnClickListener(this::selectDietChart);
        purchaseDietitianConsultation.setOnClickListener(this::selectDietitian);
        purchaseDietChart.setOnClickListener(this::selectDietitianPlan);
        title = Activity7.this.getResources().getString(R.string.anemia);
        // Both ad containers start hidden; the banner listener reveals newRelativeLayout when an
        // ad loads.
        newRelativeLayout = (LinearLayout) findViewById(R.id.newRelativeLayout);
        newRelativeLayout.setVisibility(View.GONE);
        newRelativeLayout2 = (LinearLayout) findViewById(R.id.adrel2);
        newRelativeLayout2.setVisibility(View.GONE);

        unlockProButton2.setOnClickListener(this::openProFeatures);

        if (b2) {
            loadInterstitialAd();
            mAdView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so its space only appears once an ad has
            // loaded.
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    newRelativeLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout relativeLayout2 = (LinearLayout) findViewById(R.id.adlin2);
            nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
            NativeAdLoader.load(this, nativeAdContainer, relativeLayout2);
        }

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    public void showExitDialog() {
        try {
            // The views are looked up only after setContentView on the shown dialog; if any lookup
            // returns null, the resulting exception is caught below and the dialog stays open.
            final AlertDialog alertDialog = new AlertDialog.Builder(Activity7.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_dialog_alert);
            alertDialog.setCancelable(false);
            Button rate = (Button) alertDialog.findViewById(R.id.rate);
            // By id, the button with id keep runs exitApp, the button with id exit runs
            // exitKeepMode, and the layout with id exit2 behaves like the rate button.
            Button exit = (Button) alertDialog.findViewById(R.id.keep);
            Button keep = (Button) alertDialog.findViewById(R.id.exit);
            LinearLayout linearLayout = (LinearLayout) alertDialog.findViewById(R.id.exit2);
            linearLayout.setOnClickListener(view -> handleRateAction(alertDialog, view));
            rate.setOnClickListener(v -> handleRateActionAlt(alertDialog, v));
            keep.setOnClickListener(view1 -> exitKeepMode(alertDialog, view1));
            exit.setOnClickListener(view -> exitApp(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The helper cache is cleared after either path, even when the activity is about to
        // finish.
        if (mode == 3) {
            showExitDialog();
        } else
            showInterstitialOrFinish();
        helper.clear();
    }

    public void setupHelper() {
        helper.clear();
    }

    public void setupHelper2() {
        // The buy methods pick entries by position, 0 or 1, from the list the query returns, not
        // by these IDs.
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        // "inapp" is the one-time product type; acknowledgePurchase consumes each one so the same
        // item can be bought again.
        builder.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Launches the flow for entry 1; an empty or one-item list throws IndexOutOfBoundsException,
     * which the catch logs. The response code is read and dropped because results arrive in
     * onPurchasesUpdated.
     */
    private void buySecondSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activity7.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as buySecondSku, also using entry 1 of the list.
     */
    private void buyAlternateSku(List skuDetailsList, View view1) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activity7.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses entry 0; an empty list throws, and the catch logs it.
     */
    private void launchFirstSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activity7.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        // With a non-zero code or a null list, the buttons keep the selection listeners set in
        // onCreate.
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                purchaseDietitianConsultation.setOnClickListener(v -> buySecondSku(skuDetailsList, v));
                purchaseDietChart.setOnClickListener(v -> buyAlternateSku(skuDetailsList, v));
                purchaseBtnClose.setOnClickListener((View v) -> launchFirstSku(skuDetailsList, v));
            }
        }
    }

    private void handleRateAction(AlertDialog alertDialog, View view) {
        // purchaseState 0 means no completed review flow yet, so the flow runs and finishes the
        // activity itself. Otherwise the store page opens and mode 4 is saved, so later back
        // presses skip the dialog.
        if (purchaseState == 0) {
            showInterstitialOrFinish2();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            mode = 4;
            sharedPreferences1 = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedPreferences1.edit();
            editor1.putInt("key", mode);
            editor1.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Same steps as handleRateAction, bound to the rate button instead of the layout.
     */
    private void handleRateActionAlt(AlertDialog alertDialog, View v) {
        if (purchaseState == 0) {
            showInterstitialOrFinish2();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            mode = 4;
            sharedPreferences1 = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedPreferences1.edit();
            editor1.putInt("key", mode);
            editor1.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Stores mode 0, which, like 4, makes later back presses skip the exit dialog.
     */
    private void exitApp(AlertDialog alertDialog, View view1) {
        finish();
        mode = 0;
        sharedPreferences1 = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("key", mode);
        editor1.apply();
        alertDialog.dismiss();
    }

    /**
     * Stores mode 4 and closes without opening the store page.
     */
    private void exitKeepMode(AlertDialog alertDialog, View v1) {
        alertDialog.dismiss();
        finish();
        mode = 4;
        sharedPreferences1 = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putInt("key", mode);
        editor1.apply();
    }

    private void openProFeatures(View view2) {
        Intent intent5 = new Intent(this, ProFeatures.class);
        startActivity(intent5);
    }

    private void selectDietitianPlan(View v) {
        // Records the dietitian consultation action, as selectDietitian does.
        pendingAction = BUY_ACTION_DIETITIAN_CONSULTATION;
    }

    private void selectDietitian(View v31) {
        pendingAction = BUY_ACTION_DIETITIAN_CONSULTATION;
    }

    private void selectDietChart(View v3) {
        pendingAction = BUY_ACTION_DIET_CHART;
    }

    private void openActivity10(View v) {
        Intent intent = new Intent(Activity7.this, Activity10.class);
        startActivity(intent);
        finish();
    }

    private void openActivity6(View v) {
        Intent intent = new Intent(Activity7.this, Activity6.class);
        startActivity(intent);
        finish();
    }

    private void openSupport(View view11) {
        Intent intent = new Intent(Activity7.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // 0 = OK, 1 = user canceled, 7 = item already owned
        if (billingResult.getResponseCode() == 0) {
            // pendingAction keeps its starting 0 unless a selection listener ran; in that case no
            // branch matches and only the restart and consume below happen.
            if (pendingAction == BUY_ACTION_STOP_ADS) {
                if (b2) {
                    SharedPreferences.Editor editor1 = stopAds.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (pendingAction == BUY_ACTION_UNLOCK_PRO) {
                if (isPro) {
                    SharedPreferences.Editor editor1 = sharedPreferencesUnlockPro.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();

                }
            } else if (pendingAction == BUY_ACTION_DIETITIAN_CONSULTATION) {
                // Stores a message asking the buyer to email the order number, then reloads s2 and
                // s3 with a single space as their default.
                SharedPreferences.Editor editor1 = sharedPreferencesDietitian.edit();
                editor1.putString("dietitian", s2);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                s2 = sharedPreferencesDietitian.getString("dietitian", " ");
                s3 = sharedPreferencesDietitian.getString("info", " ");

            } else if (pendingAction == BUY_ACTION_DIET_CHART) {
                // The chart purchase stores empty strings under both of its keys.
                SharedPreferences.Editor editor1 = sharedPreferencesChart.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                s2 = sharedPreferencesChart.getString("diet.chart", "");
                s3 = sharedPreferencesChart.getString("info1", "");
            }

            // finish followed by starting the same intent recreates the screen, so onCreate
            // rereads the updated flags.
            finish();
            Intent intent = getIntent();
            startActivity(intent);

            // Each purchase goes to acknowledgePurchase, which consumes it if its state is
            // purchased.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == 7) {
            if (pendingAction == BUY_ACTION_STOP_ADS) {
                if (b2) {
                    SharedPreferences.Editor editor1 = stopAds.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (pendingAction == BUY_ACTION_UNLOCK_PRO) {
                if (isPro) {
                    SharedPreferences.Editor editor1 = sharedPreferencesUnlockPro.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                }
            } else if (pendingAction == BUY_ACTION_DIETITIAN_CONSULTATION) {
                SharedPreferences.Editor editor1 = sharedPreferencesDietitian.edit();
                editor1.putString("dietitian", s2);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                s2 = sharedPreferencesDietitian.getString("dietitian", " ");
                s3 = sharedPreferencesDietitian.getString("info", " ");

            } else if (pendingAction == BUY_ACTION_DIET_CHART) {
                SharedPreferences.Editor editor1 = sharedPreferencesChart.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                s2 = sharedPreferencesChart.getString("diet.chart", "");
                s3 = sharedPreferencesChart.getString("info1", "");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    void acknowledgePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            // Consuming an in-app item also acknowledges it and lets it be bought again.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == 0) {
                    // Repeats the writes from onPurchasesUpdated for the same pendingAction;
                    // rewriting false to the boolean flags leaves them unchanged.
                    if (pendingAction == BUY_ACTION_STOP_ADS) {
                        if (b2) {
                            SharedPreferences.Editor editor1 = stopAds.edit();
                            editor1.putBoolean("stop_add", false);
                            editor1.apply();
                        }
                    } else if (pendingAction == BUY_ACTION_UNLOCK_PRO) {
                        if (isPro) {
                            SharedPreferences.Editor editor1 = sharedPreferencesUnlockPro.edit();
                            editor1.putBoolean("pro", false);
                            editor1.apply();
                        }
                    } else if (pendingAction == BUY_ACTION_DIETITIAN_CONSULTATION) {
                        SharedPreferences.Editor editor1 = sharedPreferencesDietitian.edit();
                        editor1.putString("dietitian", s2);
                        editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor1.apply();
                        s2 = sharedPreferencesDietitian.getString("dietitian", " ");
                        s3 = sharedPreferencesDietitian.getString("info", " ");

                    } else if (pendingAction == BUY_ACTION_DIET_CHART) {
                        SharedPreferences.Editor editor1 = sharedPreferencesChart.edit();
                        editor1.putString("diet.chart", "");
                        editor1.putString("info1", "");
                        editor1.apply();
                        s2 = sharedPreferencesChart.getString("diet.chart", "");
                        s3 = sharedPreferencesChart.getString("info1", "");
                    }
                }
            };
            // The result comes back asynchronously to the listener above, after onPurchasesUpdated
            // has already restarted the activity.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onDestroy() {
        // mAdView is only assigned when b2 was true, hence the null check before destroy.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
