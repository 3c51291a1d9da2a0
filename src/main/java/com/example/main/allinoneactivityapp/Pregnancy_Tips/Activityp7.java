/*
 * Shows a paid-services screen for a pregnancy diet page, with buttons that sell in-app items,
 * banner, native and interstitial ads, and an exit dialog on back press. onCreate reads its flags
 * from several SharedPreferences files, then connects a BillingClient whose SKU query rebinds the
 * purchase buttons so they launch billing flows. Each flow reports back through
 * onPurchasesUpdated, which uses pendingAction to choose which preference to rewrite and then
 * consumes the purchase. Ads load only while the payment file's stop_add flag is true. Back press
 * shows the exit dialog when the stored key is 3, and otherwise shows the interstitial, whose
 * dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the BillingClient's purchase listener, so every billing flow launched from this
 * screen returns its result to onPurchasesUpdated.
 */
public class Activityp7 extends Activity implements PurchasesUpdatedListener {


    /**
     * In-memory copy of int key in My Pref. A value of 3 makes back press open the exit dialog.
     * The dialog buttons write back 4 or 0, after which back press takes the interstitial path
     * instead.
     */
    int purchaseState;
    FrameLayout nativeAdFrame;
    private AdView adView;
    LinearLayout adLayout, secondaryLayout;

    /**
     * Copy of stop_add from the payment file, defaulting to true. True means ads are loaded; a
     * completed purchase with pendingAction 2 flips the stored value to false.
     */
    Boolean adsStopped;

    /**
     * Copy of pro from the unlock file, defaulting to true; a purchase with pendingAction 1 writes
     * false.
     */
    Boolean proUnlocked;


    /**
     * prefsDiet and prefsChart both open tips_prefs, so they read and write one file under
     * different keys.
     */
    SharedPreferences prefsChart, prefsDiet, prefsPayment, prefsDelay, prefsUnlock, prefsMain;


    TextView navPrevText, navNextText;
    Button proButton, dietChartButton, dietitianButton, stopAdsButton;
    /**
     * dietitianText and infoText hold the tips_prefs strings that the purchase handlers write
     * back. playStoreUrl is opened by the exit dialog once key1 is non-zero.
     */
    String titleText, infoText, dietitianText, playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    // 3 and 4 select which purchase result is stored in the preferences
    int pendingAction = 0, adDelay, paymentStatus;
    BillingClient billingClient;
    InterstitialAd interstitialAd;
    /**
     * Only ever cleared here: twice during onCreate and again on each back press.
     */
    MemoryCache purchaseHelper = new MemoryCache();

    @Override
    protected void onCreate(Bundle saved) {

        super.onCreate(saved);
        setContentView(R.layout.fragment_generic_payfragment);
        System.gc();
        Runtime.getRuntime().gc();
        initPurchaseHelper();


        titleText = getResources().getString(R.string.diet_for_pcos);


        prefsDiet = getSharedPreferences("tips_prefs", MODE_PRIVATE);

        dietitianText = prefsDiet.getString("dietitian", "");
        infoText = prefsDiet.getString("info", "");

        // Same file as prefsDiet. These two reads replace the values just loaded, so dietitianText
        // ends up holding diet.chart and infoText holding info1.
        prefsChart = getSharedPreferences("tips_prefs", MODE_PRIVATE);

        dietitianText = prefsChart.getString("diet.chart", "");
        infoText = prefsChart.getString("info1", "");


        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        // key drives the back-press choice, and key1 decides whether the exit dialog asks for a
        // review or opens the store page; both default to 0.
        purchaseState = prefsMain.getInt("key", 0);
        paymentStatus = prefsMain.getInt("key1", 0);

        prefsDelay = getSharedPreferences("delay", 0);
        adDelay = prefsDelay.getInt("ads", 1);

        prefsPayment = getSharedPreferences("payment", 0);
        // stop_add defaults to true, so a fresh install shows ads until a purchase writes false.
        adsStopped = prefsPayment.getBoolean("stop_add", true);


        prefsUnlock = getSharedPreferences("unlock", 0);
        proUnlocked = prefsUnlock.getBoolean("pro", true);


        // Connects asynchronously. The buttons keep the listeners set below until the SKU query
        // succeeds and bindPurchaseButtons replaces them.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();

        initPurchaseHelper();


        proButton = findViewById(R.id.pro);
        stopAdsButton = findViewById(R.id.ads);
        dietChartButton = findViewById(R.id.diet_chart);
        dietitianButton = findViewById(R.id.dietitian);
        navPrevText = findViewById(R.id.textview_previous);
        navNextText = findViewById(R.id.textview_next);
        navPrevText.setOnClickListener(view -> openPrevPage(view));
        navNextText.setOnClickListener(view -> openNextPage(view));
        // Page navigation is hidden on this screen, although its listeners still point to the
        // neighbouring pages.
        navPrevText.setVisibility(View.GONE);
        navNextText.setVisibility(View.GONE);


        // Until SKU details arrive, these presses only record pendingAction: 4 for the ads button,
        // 3 for the pro and diet chart buttons.
        stopAdsButton.setOnClickListener(view -> selectDietChartMode(view));
        proButton.setOnClickListener(view -> selectDietitianMode(view));
        dietChartButton.setOnClickListener(view -> selectDietitianMode2(view));

        titleText = getResources().getString(R.string.diet_for_pcos);


        adLayout = findViewById(R.id.adlayout);
        // Both containers start hidden; the banner listener below reveals adLayout once an ad has
        // loaded.
        adLayout.setVisibility(View.GONE);
        secondaryLayout = findViewById(R.id.isnextLayout);
        secondaryLayout.setVisibility(View.GONE);

        dietitianButton.setOnClickListener(v -> openProPregnancyScreen(v));

        // Ads are requested only while stop_add is true. Otherwise adView stays unassigned, which
        // onDestroy checks for.
        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no visible gap.
            adView.setVisibility(View.GONE);

            AdRequest adrequest = new AdRequest.Builder().build();
            adView.loadAd(adrequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout inventoryLayout = findViewById(R.id.isNextLayout);
            nativeAdFrame = findViewById(R.id.fl_adplaceholder);

            // NativeAdLoader receives the placeholder frame and the layout; what it fills is
            // decided there.
            NativeAdLoader.load(this, nativeAdFrame, inventoryLayout);
        }

        ImageView btnback = findViewById(R.id.ic_back);
        btnback.setOnClickListener(v -> goBack(v));

        Button btncontactus = findViewById(R.id.btn_contact);
        btncontactus.setOnClickListener(v -> openBusinessSupport(v));

    }

    /**
     * Replaces this screen with the previous tip page. Calling finish keeps the back stack from
     * growing as the user pages through.
     */
    private void openPrevPage(View view) {
        startActivity(new Intent(this, Activityp6.class));
        finish();
    }

    private void openNextPage(View view) {
        startActivity(new Intent(this, Activityp8.class));
        finish();
    }

    /**
     * Marks that the next successful purchase should empty the diet.chart and info1 strings in
     * tips_prefs.
     */
    private void selectDietChartMode(View view) {
        pendingAction = 4;
    }

    /**
     * pendingAction 3 makes the next successful purchase store the dietitian string together with
     * the order-number message.
     */
    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    private void selectDietitianMode2(View view) {
        pendingAction = 3;
    }

    private void openProPregnancyScreen(View view) {
        startActivity(new Intent(this, Propragnancy.class));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Bound to the neutral dialog button. It stores key 4, so later back presses skip the dialog
     * and use the interstitial path. finish only schedules the close, so the write below still
     * runs.
     */
    private void exitAndSaveState4(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        purchaseState = 4;
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", purchaseState);
        editor.apply();
    }

    /**
     * Bound to the positive dialog button. It stores key 0, which also keeps later back presses
     * away from the dialog.
     */
    private void exitAndSaveState0(AlertDialog dialog, View view) {
        finish();
        purchaseState = 0;
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", purchaseState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * While key1 is still 0, this starts the in-app review request and leaves the activity open.
     * Otherwise it finishes, stores key 4 and opens playStoreUrl with ACTION_VIEW. Example: after
     * a successful review flow key1 is 3, so the next press of this button goes to the store page.
     */
    private void onDialogOkClicked(AlertDialog dialog, View view) {
        if (paymentStatus == 0) {

            requestConsentInfo();

            dialog.dismiss();
        } else {
            dialog.dismiss();

            finish();


            purchaseState = 4;
            prefsMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", purchaseState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same logic as onDialogOkClicked, bound to the negative button.
     */
    private void onDialogRateClicked(AlertDialog dialog, View view) {
        if (paymentStatus == 0) {

            requestConsentInfo();

            dialog.dismiss();
        } else {
            dialog.dismiss();

            finish();


            purchaseState = 4;
            prefsMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", purchaseState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Launches a purchase for the first SKU in the query result. The outcome arrives later in
     * onPurchasesUpdated, and the returned response code is dropped. An empty list makes get throw
     * inside the try, and the catch only prints the trace.
     */
    private void purchaseFirstSku(List list, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) list.get(0);

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response code 0 is BillingClient OK, and only then are the three purchase buttons rewired.
     * If the query fails, they keep setting pendingAction as set up in onCreate. The dietitian
     * button is never rewired.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            proButton.setOnClickListener(v -> buyDietChartSkuViaM(skuDetailsList, v));
            dietChartButton.setOnClickListener(v -> buyDietChartSkuViaK(skuDetailsList, v));
            stopAdsButton.setOnClickListener(v -> purchaseFirstSku(skuDetailsList, v));
        }
    }

    /**
     * Final step of the review chain. key1 becomes 3 when the review flow task succeeded and 0
     * otherwise, and the activity finishes either way.
     */
    private void onPurchaseCheckDone(Task task) {
        if (task.isSuccessful()) {
            paymentStatus = 3;
        } else {
            paymentStatus = 0;
        }
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key1", paymentStatus);
        editor.apply();
        finish();
    }

    /**
     * Launches the review flow with the ReviewInfo from the request. If the request failed,
     * paymentStatus is reset in memory only: nothing is written and the activity stays open.
     */
    private void onPurchaseInfoReady(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {

            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(resultTask -> onPurchaseCheckDone(resultTask));
        } else {
            paymentStatus = 0;
        }
    }

    /**
     * Loads the interstitial ahead of time so back press can show it. Until the load completes,
     * interstitialAd stays null and back press just finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            // Hands the loaded ad on to c()
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                c((InterstitialAd) ad);
            }

            public void c(InterstitialAd ad) {
                interstitialAd = ad;
                // The failure and dismissal callbacks both finish the activity, because showing
                // the ad was the back-press action. Clearing the field keeps a used ad from being
                // shown again.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }
                });
            }
        });
    }

    /**
     * Builds the client with this activity as purchase listener. Setup completes asynchronously,
     * and only a result code of 0 triggers the SKU query.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Falls back to finishing straight away when no interstitial has loaded yet.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback. On code 0 it repeats the preference writes of onPurchasesUpdated for the
     * current pendingAction, without restarting the screen. For pendingAction 2 and 1 it writes
     * only while the stored flag is still true.
     */
    private void resetPurchaseState(BillingResult billingResult, String str) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                } else return;
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } else return;
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = prefsDiet.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefsDiet.getString("dietitian", " ");
                infoText = prefsDiet.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = prefsChart.edit();
                // Empties both strings for pendingAction 4, then reloads the fields from the file
                // so they match it.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefsChart.getString("diet.chart", "");
                infoText = prefsChart.getString("info1", "");

            } else return;
        }
    }

    /**
     * Buys the SKU at index 1 of the query result. With fewer than two entries get throws, and the
     * catch only prints it.
     */
    private void buyDietChartSkuViaM(List list, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) list.get(1);

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Same purchase as buyDietChartSkuViaM, bound to the diet chart button, so both buttons start
     * a flow for index 1.
     */
    private void buyDietChartSkuViaK(List list, View v) {
        try {

            SkuDetails skuDetails = (SkuDetails) list.get(1);

            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries all four in-app ids in one request and passes the answer to bindPurchaseButtons. The
     * order of the returned list decides which product each button buys.
     */
    public void querySkuDetails() {

        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> bindPurchaseButtons(billingResult, list)

        );
    }


    /**
     * Builds the exit dialog from a custom layout set after show. setCancelable(false) makes the
     * user pick one of the four controls. If a view id is missing, the listener setup throws and
     * the catch only prints it.
     */
    public void showExitDialog() {

        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            final AlertDialog dialog = alertBuilder.create();
            dialog.show();
            dialog.setContentView(R.layout.fragment_dialog_paychartoptions);
            dialog.setCancelable(false);
            Button btnSendMessageNow = (Button) dialog.findViewById(R.id.btn_negative);
            Button btnSendMessageNow1 = dialog.findViewById(R.id.btn_neutral);
            Button btnContact = dialog.findViewById(R.id.btn_positive);
            LinearLayout llPositive = (LinearLayout) dialog.findViewById(R.id.rl_ok);
            llPositive.setOnClickListener((v) -> onDialogOkClicked(dialog, v));
            btnSendMessageNow.setOnClickListener((v) -> onDialogRateClicked(dialog, v));
            btnSendMessageNow1.setOnClickListener((v) -> exitAndSaveState4(dialog, v));
            btnContact.setOnClickListener((v) -> exitAndSaveState0(dialog, v)

            );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the in-app review chain: the request, then onPurchaseInfoReady, then
     * onPurchaseCheckDone.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onPurchaseInfoReady(reviewManager, task));
    }

    /**
     * Receives the result of each billing flow launched here. Code 0 (OK) writes the preference
     * chosen by pendingAction, restarts the screen and consumes each purchase. Code 1 (user
     * cancelled) only logs. Code 7 (item already owned) repeats the same writes, without a restart
     * or a consume. Example: pendingAction 2 with stop_add true and code 0 writes false, so the
     * restarted screen loads no ads.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = prefsDiet.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefsDiet.getString("dietitian", " ");
                infoText = prefsDiet.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = prefsChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefsChart.getString("diet.chart", "");
                infoText = prefsChart.getString("info1", "");

            }
            // finish followed by startActivity(getIntent()) relaunches the same page, so onCreate
            // rereads the updated preference values.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Object purchase : list) {
                    // Each purchase is consumed, so the same product can be bought again; each
                    // consume result goes to resetPurchaseState.
                    acknowledgePurchase((Purchase) purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                } else return;
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } else return;
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = prefsDiet.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefsDiet.getString("dietitian", " ");
                infoText = prefsDiet.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = prefsChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefsChart.getString("diet.chart", "");
                infoText = prefsChart.getString("info1", "");

            } else return;
        }

    }

    public void initPurchaseHelper() {

        purchaseHelper.clear();
    }

    /**
     * Consumes only purchases in the purchased state; pending purchases are left untouched.
     */
    void acknowledgePurchase(Purchase purchase) {
        // 1 is the purchased state
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = ((billingResult, str) -> resetPurchaseState(billingResult, str)
            );
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Key 3 leads to the exit dialog. Any other value, including the default 0, goes to the
     * interstitial or straight to finish.
     */
    @Override
    public void onBackPressed() {

        purchaseHelper.clear();

        if (purchaseState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were requested in onCreate, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
