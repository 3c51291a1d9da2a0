/*
 * Shows a screen with three images, purchase buttons and ads, and sells in-app items through Play
 * Billing. onCreate reads saved flags from several SharedPreferences files and starts the billing
 * connection. While the "stop_add" flag is true, it also loads banner, native and interstitial
 * ads. Once billing connects, querySkuDetails fetches product details and bindPurchaseButtons
 * points three buttons at purchase launchers. The billing library then calls onPurchasesUpdated,
 * which writes preference changes chosen by pendingAction and consumes purchases;
 * onConsumeResponse repeats those writes. Back navigation shows either an exit dialog, which can
 * start the in-app review flow or open a store link, or the interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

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
 * Implementing PurchasesUpdatedListener lets setupBillingClient pass this activity to setListener,
 * so every purchase result arrives in onPurchasesUpdated.
 */
public class Avoid_weight_gain extends Activity implements PurchasesUpdatedListener {
    /**
     * prefDietitian and prefDietChart both open the "orderinfo" file, so they edit the same file
     * under different keys.
     */
    SharedPreferences prefMain, prefPayment, prefUnlock, prefDelay, prefDietitian, prefDietChart;
    // pendingAction: 1 = "pro", 2 = "stop_add", 3 = dietitian info, 4 = diet chart info
    int adDelay, dialogState, purchaseState, pendingAction = 0;

    ImageView imageTop;
    ImageView imageMiddle;
    ImageView imageBottom;
    Button buttonDietChart, buttonConsultation, buttonUnlockPro, buttonStopAds;

    private AdView adView;

    FrameLayout nativeAdFrame;
    TextView benefitText, waysText;

    LinearLayout adLayout, extraLayout;
    /**
     * Both flags are read in onCreate with a default of true when unset. The purchase handlers
     * write false to the preference, not to these fields, so the fields change only when the
     * activity is recreated.
     */
    Boolean adsStopped, proUnlocked;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    InterstitialAd interstitialAd;
    String appTitle, dietitianValue, infoText;

    /**
     * Cleared by refreshHelper and at the start of onBackPressed.
     */
    MemoryCache helper = new MemoryCache();
    BillingClient billingClient;

    /**
     * dialogState comes from the "key" preference. The exit dialog appears only when it is 3; any
     * other value goes to the interstitial-or-finish path.
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        if (dialogState ==  3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493052);
        // Asks the runtime for a garbage collection, which the runtime may ignore.
        System.gc();
        Runtime.getRuntime().gc();
        refreshHelper();
        appTitle = getResources().getString(2131820642);


        prefDietitian = getSharedPreferences("orderinfo", 0);
        dietitianValue = prefDietitian.getString("dietitian", "");
        infoText = prefDietitian.getString("info", "");

        // These reads replace the values from the "dietitian" and "info" keys above. After
        // onCreate, dietitianValue and infoText therefore hold the "diet.chart" and "info1"
        // values, or "" when those are unset.
        prefDietChart = getSharedPreferences("orderinfo", 0);
        dietitianValue = prefDietChart.getString("diet.chart", "");
        infoText = prefDietChart.getString("info1", "");

        prefMain = getSharedPreferences("My Pref", 0);
        // purchaseState chooses what the exit dialog's two main buttons do: 0 starts the review
        // flow, and any other value opens the store link.
        dialogState = prefMain.getInt("key", 0);
        purchaseState = prefMain.getInt("key1", 0);
        prefDelay = getSharedPreferences("delay", 0);
        adDelay = prefDelay.getInt("ads", 1);
        prefPayment = getSharedPreferences("payment", 0);
        adsStopped = prefPayment.getBoolean("stop_add", true);
        prefUnlock = getSharedPreferences("unlock", 0);
        proUnlocked = prefUnlock.getBoolean("pro", true);

        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        refreshHelper();
        imageTop = findViewById(2131296672);
        imageMiddle = findViewById(2131296683);
        imageBottom = findViewById(2131296688);

        imageTop.setImageResource(2131230972);
        imageMiddle.setImageResource(2131230987);
        imageBottom.setImageResource(2131231001);

        buttonDietChart = findViewById(2131296486);
        buttonConsultation = findViewById(2131296487);
        buttonUnlockPro = findViewById(2131296488);
        buttonStopAds = findViewById(2131296489);

        // Until bindPurchaseButtons replaces them, these listeners only record pendingAction: 4
        // for the consultation button, and 3 for both the diet chart and unlock buttons.
        buttonConsultation.setOnClickListener(this::setPendingChart);
        findViewById(2131296727).setOnClickListener(this::onBackClicked);
        findViewById(2131296531).setOnClickListener(this::openSupport);
        buttonDietChart.setOnClickListener(this::setPendingDietitian);
        buttonUnlockPro.setOnClickListener(this::selectDietitianMode);

        appTitle = getResources().getString(2131820642);
        benefitText = findViewById(2131296464);
        benefitText.setOnClickListener(this::openBenefitOfExercise);
        waysText = findViewById(2131296308);
        waysText.setOnClickListener(this::openWaysToGainWeight);
        // Both text links and both extra containers start hidden. Only adLayout is shown again,
        // and only by the banner's onAdLoaded.
        benefitText.setVisibility(View.GONE);
        waysText.setVisibility(View.GONE);
        adLayout = findViewById(2131296808);
        adLayout.setVisibility(View.GONE);

        extraLayout = findViewById(2131296810);
        extraLayout.setVisibility(View.GONE);

        // bindPurchaseButtons does not touch buttonStopAds, so it keeps this navigation listener.
        buttonStopAds.setOnClickListener(this::openProceliac);

        // Ads load only while "stop_add" is true, which is also its default. A recorded purchase
        // writes false, and after that the banner, native ad and interstitial are skipped and
        // adView stays null.
        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(2131296430);
            // The banner stays hidden while its request runs and is shown with its container only
            // once an ad arrives.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout layout = findViewById(2131296811);
            nativeAdFrame = findViewById(2131296624);
            NativeAdLoader.load(this, nativeAdFrame, layout);

        }


    }

    /**
     * adView is null when ads were skipped, so the check avoids a NullPointerException. Setting
     * resource 0 on each image drops its drawable.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        imageTop.setImageResource(0);
        imageMiddle.setImageResource(0);
        imageBottom.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void refreshHelper() {
        helper.clear();
    }

    //Dialog Exit
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Avoid_weight_gain.this).create();
            dialog.show();
            dialog.setContentView(2131493300);
            dialog.setCancelable(false);
            LinearLayout llMtlayout = dialog.findViewById(2131296356);
            Button outside = dialog.findViewById(2131296467);
            Button negative = dialog.findViewById(2131296480);
            Button positive = dialog.findViewById(2131296471);
            // The negative button leads to onDialogExit, and the positive button leads to
            // onDialogCancel.
            llMtlayout.setOnClickListener(v -> onDialogPrimary(dialog, v));
            outside.setOnClickListener(v -> onDialogSecondary(dialog, v));
            negative.setOnClickListener(v -> onDialogExit(dialog, v));
            positive.setOnClickListener(v -> onDialogCancel(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //DialogMain
    public void checkPaymentStatus() {
        // Asks for a ReviewInfo object; onPaymentChecked handles the result and launches the
        // actual review flow.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task< ReviewInfo > task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(t -> onPaymentChecked(reviewManager, t));
    }

    //AdsMain
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(2131821477), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(
                            InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        finish();
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        finish();
                                        interstitialAd = null;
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
     * enablePendingPurchases is required before the library will build a client. Nothing
     * reconnects after a disconnect, so product details are fetched at most once per successful
     * setup.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            querySkuDetails();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });
    }

    /**
     * Requests details for the four product ids as one-time "inapp" items. The reply goes to
     * bindPurchaseButtons.
     */
    public void querySkuDetails() {
        List< String > skuList = new ArrayList < > ();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Binding happens only when the response is OK and the list is non-null; otherwise the buttons
     * keep their pendingAction listeners. Each setOnClickListener call replaces the listener from
     * onCreate, so from here on these three buttons start billing and no longer change
     * pendingAction.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                buttonDietChart.setOnClickListener(v -> launchDietChartPurchase(skuDetailsList, v));
                buttonUnlockPro.setOnClickListener(v -> launchUnlockPurchase(skuDetailsList, v));
                buttonConsultation.setOnClickListener(v -> launchPurchase(skuDetailsList, v));
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consuming,
     * rather than only acknowledging, makes the item buyable again. The result goes to
     * onConsumeResponse.
     */
    void acknowledgePurchase(
            Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener =
                    (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * The branch taken depends on pendingAction. For example, with pendingAction 3 and an OK
     * result, the dietitian keys are written, the activity restarts, and each purchase is
     * consumed. ITEM_ALREADY_OWNED performs the same writes but does not restart or consume.
     * USER_CANCELED only logs, and other response codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = prefPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if(pendingAction==1){
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor1 = prefDietitian.edit();
                editor1.putString("dietitian", dietitianValue);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianValue = prefDietitian.getString("dietitian", " ");
                infoText = prefDietitian.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor= prefDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = prefDietChart.getString("diet.chart", "");
                infoText = prefDietChart.getString("info1", "");

            }
            // Restarting with the same intent runs onCreate again, so the fields reload from the
            // updated preferences. The consume loop below still runs, because finish only
            // schedules the teardown.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for ( Object purchase: purchases) {
                    acknowledgePurchase((Purchase) purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = prefPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor2 = prefDietitian.edit();
                editor2.putString("dietitian", dietitianValue);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianValue = prefDietitian.getString("dietitian", " ");
                infoText = prefDietitian.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor=prefDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = prefDietChart.getString("diet.chart", "");
                infoText = prefDietChart.getString("info1", "");
            }
        }
    }

    /**
     * Sends the on-screen back control through the same logic as the system back key.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void setPendingDietitian(View v) {
        pendingAction = 3;
    }

    private void setPendingChart(View v) {
        pendingAction = 4;
    }

    /**
     * Opens the support screen and keeps this activity on the back stack.
     */
    private void openSupport(View v) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Finishes this screen after starting the next one, so back does not return here.
     */
    private void openBenefitOfExercise(View v) {
        Intent intent = new Intent(this, Benefit_of_exercise.class);
        startActivity(intent);
        finish();
    }

    private void openWaysToGainWeight(View v) {
        Intent intent = new Intent(this, Ways_to_gain_weight.class);
        startActivity(intent);
        finish();
    }

    private void openProceliac(View v) {
        Intent intent = new Intent(this, Proceliac.class);
        startActivity(intent);
    }

    private void selectDietitianMode(View v) {
        pendingAction = 3;
    }

    /**
     * Runs once for each consumed purchase and repeats the same preference writes that
     * onPurchasesUpdated already made for the current pendingAction. For pendingAction 4, for
     * example, "diet.chart" and "info1" are written as "" again.
     */
    private void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = prefPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if(pendingAction == 3){
                SharedPreferences.Editor editor1 = prefDietitian.edit();
                editor1.putString("dietitian", dietitianValue);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianValue = prefDietitian.getString("dietitian", " ");
                infoText = prefDietitian.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor= prefDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = prefDietChart.getString("diet.chart", "");
                infoText = prefDietChart.getString("info1", "");
            }
        }
    }

    /**
     * If no interstitial loaded, the activity finishes at once. If one loaded, finishing waits for
     * the ad's dismissed or failed callback.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Avoid_weight_gain.this);
        } else {
            finish();
        }
    }

    /**
     * Uses the element at index 1, the same element launchUnlockPurchase uses. If the list has
     * fewer than two entries, get throws and the catch prints the stack trace. The response code
     * from launchBillingFlow is discarded, because the outcome arrives in onPurchasesUpdated.
     */
    private void launchDietChartPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void launchUnlockPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the first element; an empty list throws inside the try and is printed.
     */
    private void launchPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves 4 under "key", so the next onCreate reads a dialogState other than 3 and back
     * navigation skips the dialog from then on.
     */
    private void onDialogExit(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        dialogState =  4;
        prefMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key",   dialogState);
        editor.apply();
    }

    /**
     * Saves 0 under "key", which, like 4, keeps the dialog from appearing on later back presses.
     */
    private void onDialogCancel(AlertDialog dialog, View v) {
        finish();
        dialogState =  0;
        prefMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key",   dialogState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * When purchaseState is 0, only the review request starts and the activity stays open.
     * Otherwise it stores 4 under "key", finishes, and opens playStoreUrl in a viewer.
     */
    private void onDialogPrimary(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkPaymentStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogState = 4;
            prefMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefMain.edit();
            editor.putInt("key",  dialogState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Behaves the same as onDialogPrimary.
     */
    private void onDialogSecondary(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkPaymentStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogState =  4;
            prefMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefMain.edit();
            editor.putInt("key",   dialogState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * If no ReviewInfo was obtained, purchaseState is reset to 0 in memory only and is not saved.
     */
    private void onPaymentChecked(ReviewManager reviewManager, Task t) {
        if (t.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) t.getResult()).addOnCompleteListener(result -> onPurchaseChecked(result));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * A successful review flow stores 3 under "key1", and a failed one stores 0. With 3 stored,
     * later exit dialogs open the store link instead of asking for a review. The activity finishes
     * either way.
     */
    private void onPurchaseChecked(Task < Void > result) {
        if (result.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        prefMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key1",   purchaseState);
        editor.apply();
        finish();
    }
}
