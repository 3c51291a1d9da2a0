/*
 * Shows a heart-care screen with decorative images, navigation, buttons for in-app products, and
 * banner, interstitial and native ads. onCreate reads stored flags from several SharedPreferences
 * files, starts a Play Billing connection, and loads ads only while the stored stop-ads flag is
 * true. Once billing connects, queryProducts fetches four one-time SKUs and showPurchaseOptions
 * rebinds the product buttons to start purchase flows. onPurchasesUpdated and onConsumeResponse
 * then write preference values picked by selectedMode. Back presses either show an exit dialog,
 * which persists exitMode and can start a Play in-app review flow, or show a loaded interstitial,
 * or finish.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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

public class Keep_heart_healthy extends Activity implements PurchasesUpdatedListener {
    ImageView decorImage1;
    ImageView decorImage2;
    ImageView decorImage3;
    ImageView decorImage4;
    ImageView decorImage5;
    ImageView decorImage6;
    Button dietitianButton;
    Button dietChartButton;
    Button consultButton;
    Button proButton;
    TextView reduceCholesterolLink;
    TextView activityLink;

    /**
     * paymentPrefs holds the "stop_add" flag and unlockPrefs holds the "pro" flag; onCreate opens
     * both and the purchase handlers write them.
     */
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;

    /**
     * Read from "stop_add" with a default of true, so ads load until a purchase path writes false;
     * it is a Boolean that gets unboxed in conditions, so it must be set by onCreate first.
     */
    Boolean stopAdsFlag;
    /**
     * Read from "pro" with a default of true; the mode-1 purchase branch writes false only while
     * this is true.
     */
    Boolean proFlag;
    BillingClient billingClient;
    /**
     * Picks which preference branch the purchase handlers write: 3 and 4 come from the button
     * listeners in onCreate, and 0 is the starting value. Nothing in this class assigns 1 or 2.
     */
    int selectedMode = 0;

    String dietitianValue;
    String infoText;
    InterstitialAd adInterstitial;

    /**
     * Review-flow result, stored as "key1" in "My Pref": 3 after a completed review flow and 0
     * otherwise; the dialog actions use 0 to decide between asking for a review and opening the
     * store page.
     */
    int consentStatus;
    /**
     * Store page opened with ACTION_VIEW by the rate actions of the exit dialog.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String titleText;

    /**
     * Its clear method is called at the start of onCreate (twice) and at the start of every back
     * press.
     */
    MemoryCache adHelper = new MemoryCache();
    private AdView adView;
    FrameLayout adFrame;
    LinearLayout adContainerTop;
    LinearLayout adContainerBottom;
    int adsDelay;
    /**
     * Stored as "key" in "My Pref"; onBackPressed shows the exit dialog only when this is 3, and
     * the dialog handlers store 4 or 0.
     */
    int exitMode;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    /**
     * dietitianPrefs and dietChartPrefs open the same preferences file, so a write through either
     * one is visible through the other.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;

    /**
     * Starts a purchase for the SkuDetails at index 0 of the queried list. An empty list throws,
     * and the exception is caught and printed. The response code is read but not used, so a failed
     * launch has no visible effect.
     */
    private void launchPurchase(List productList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) productList.get(0))
                    .build();
            BillingResult result = billingClient.launchBillingFlow(this, flowParams);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response code 0 is BillingResponseCode.OK. These setOnClickListener calls replace the
     * mode-setting listeners from onCreate, so after a successful query these three buttons start
     * purchase flows and no longer change selectedMode.
     */
    private void showPurchaseOptions(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> launchSecondPurchase(skuDetailsList, view));
            consultButton.setOnClickListener(view -> launchThirdPurchase(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> launchPurchase(skuDetailsList, view));
        }
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Mode 4 sends the purchase handlers to the diet-chart branch, which writes empty strings.
     */
    private void setDietChartMode(View view) {
        selectedMode = 4;
    }

    /**
     * Both this and setConsultMode set mode 3, so dietitian and consult purchases take the same
     * preference branch.
     */
    private void setDietitianMode(View view) {
        selectedMode = 3;
    }

    private void setConsultMode(View view) {
        selectedMode = 3;
    }

    /**
     * finish() removes this screen, so pressing back on the new screen does not return here.
     */
    private void openReduceCholesterol(View view) {
        startActivity(new Intent(this, Reduce_high_cholesterol.class));
        finish();
    }

    private void openActivityHr7(View view) {
        startActivity(new Intent(this, Activityhr7.class));
        finish();
    }

    private void openProHeart(View view) {
        startActivity(new Intent(this, ProHeart.class));
    }

    /**
     * Bound to the dialog's second button. It stores exitMode 4, so the next onCreate reads 4 and
     * back presses no longer open the dialog. The write still happens after finish() because
     * finish only schedules the activity's end.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Bound to the cancel button; stores exitMode 0, which also stops the dialog from appearing on
     * later back presses.
     */
    private void onExitClosed(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Bound to the dialog's top layout. With consentStatus 0 it starts the in-app review flow and
     * keeps the activity open. Otherwise it stores exitMode 4, finishes and opens the store page.
     */
    private void onRateDialogAction(AlertDialog dialog, View view) {
        if (consentStatus == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri playStoreUri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, playStoreUri));
        }
    }

    /**
     * Bound to the exit button, with the same branching as onRateDialogAction.
     */
    private void onRateDialogSecondAction(AlertDialog dialog, View view) {
        if (consentStatus == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri playStoreUri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, playStoreUri));
        }
    }

    /**
     * Runs when launchReviewFlow completes. A successful task stores 3 under "key1", so the next
     * dialog action takes the store-page branch instead of asking for a review again. Either way
     * the activity then finishes.
     */
    private void onConsentInfoChecked(Task taskResult) {
        if (taskResult.isSuccessful()) {
            consentStatus = 3;
        } else {
            consentStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", consentStatus);
        editor.apply();
        finish();
    }

    /**
     * formTask carries the ReviewInfo from requestReviewFlow. On failure consentStatus is set to 0
     * only in memory, nothing is persisted, and the activity stays open.
     */
    private void onConsentFormLoaded(ReviewManager reviewManager, Task formTask) {
        if (formTask.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) formTask.getResult())
                    .addOnCompleteListener(taskResult -> onConsentInfoChecked(taskResult));
        } else {
            consentStatus = 0;
        }
    }

    /**
     * Loads one interstitial with the ad unit id from resources. No load-failure override exists,
     * so a failed load leaves adInterstitial null and back presses then finish directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onInterstitialLoaded((InterstitialAd) ad);
                    }

                    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                        // Keeping the ad here is what lets showAdOrFinish show it instead of
                        // finishing at once.
                        adInterstitial = interstitialAd;
                        // Both the dismiss and the failure callbacks finish the activity, so
                        // showing the ad still ends the screen the way the no-ad path does.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                // An interstitial object can be shown only once, so the reference
                                // is cleared after it has been used.
                                adInterstitial = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                adInterstitial = null;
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
     * enablePendingPurchases must be called before build, and setListener(this) routes purchase
     * results to onPurchasesUpdated. Products are queried only when setup returns code 0 (OK). A
     * disconnect is ignored and the connection is not retried, so the product buttons keep their
     * mode-setting listeners.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Called on back presses outside exit mode 3; the show path finishes later through the ad's
     * full-screen callbacks.
     */
    private void showAdOrFinish() {
        if (adInterstitial != null) {
            adInterstitial.show(this);
        } else {
            finish();
        }
    }

    /**
     * Runs after consumeAsync and, when the consume succeeds, repeats the mode branches of
     * onPurchasesUpdated. Example with mode 3: "dietitian" receives the current dietitianValue,
     * which after onCreate holds the value read from "diet.chart". The fixed support text goes
     * under "info", and both are read back into the fields.
     */
    private void onConsumeResponse(BillingResult consumeResult, String purchaseToken) {
        if (consumeResult.getResponseCode() == 0) {
            if (selectedMode == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    return;
                }
            } else if (selectedMode != 1) {
                if (selectedMode == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianValue);
                    editor.putString("info", "you need to email this order number to our support team." +
                            "Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    return;
                } else if (selectedMode == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    return;
                }
            } else {
                // The fall-through branch covers selectedMode 1 and clears "pro" only while
                // proFlag is still true.
                if (proFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Uses the SkuDetails at index 1; a list with fewer than two entries throws, and the exception
     * is caught and printed.
     */
    private void launchSecondPurchase(List productList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) productList.get(1))
                    .build();
            BillingResult result = billingClient.launchBillingFlow(this, flowParams);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, so the consult and dietitian buttons start a flow for the same SkuDetails
     * entry.
     */
    private void launchThirdPurchase(List productList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) productList.get(1))
                    .build();
            BillingResult result = billingClient.launchBillingFlow(this, flowParams);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play Billing for details of four product ids of type "inapp" (one-time products). The
     * list that comes back is handed to showPurchaseOptions, which indexes into it by position.
     */
    public void queryProducts() {
        List productIds = new ArrayList();
        productIds.add("dietitian.consultation");
        productIds.add("diet.chart");
        productIds.add("stop.ads");
        productIds.add("unlock.pro");

        SkuDetailsParams.Builder detailsParams = SkuDetailsParams.newBuilder();
        detailsParams.setSkusList(productIds).setType("inapp");

        billingClient.querySkuDetailsAsync(detailsParams.build(), (billingResult, skuDetailsList) -> {
            showPurchaseOptions(billingResult, skuDetailsList);
        });
    }

    /**
     * Builds the non-cancelable exit dialog, so outside taps and back cannot close it and only its
     * four click targets do. A missing view id causes an exception that is caught and printed,
     * leaving the dialog shown without handlers.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            Button exitButton = (Button) dialog.findViewById(R.id.exit_button);
            Button secondButton = (Button) dialog.findViewById(R.id.second_button);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
            ((LinearLayout) dialog.findViewById(R.id.top_layout)).setOnClickListener(view -> onRateDialogAction(dialog, view));
            exitButton.setOnClickListener(view -> onRateDialogSecondAction(dialog, view));
            secondButton.setOnClickListener(view -> onExitConfirmed(dialog, view));
            cancelButton.setOnClickListener(view -> onExitClosed(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app review: requestReviewFlow gets a ReviewInfo, then onConsentFormLoaded
     * launches the flow with it.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task formTask = reviewManager.requestReviewFlow();
        formTask.addOnCompleteListener(task -> onConsentFormLoaded(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            if (selectedMode == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedMode != 1) {
                if (selectedMode == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianValue);
                    editor.putString("info", "you need to email this order number to our support team." +
                            "Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (selectedMode == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            } else {
                if (proFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            // finish() comes before startActivity, and the loop below still runs because finish
            // does not stop the current method.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Object obj : purchases) {
                    handlePurchase((Purchase) obj);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (selectedMode == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedMode != 1) {
                if (selectedMode == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianValue);
                    editor.putString("info", "you need to email this order number to our support team." +
                            "Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (selectedMode == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            } else {
                if (proFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
        }
    }

    public void releaseAdHelper() {
        adHelper.clear();
    }

    /**
     * Only purchase state 1 (PURCHASED) is consumed, so a pending purchase is skipped here.
     * Consuming lets the same one-time product be bought again, and the result goes to
     * onConsumeResponse.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener responseListener = (billingResult, purchaseToken) -> {
                onConsumeResponse(billingResult, purchaseToken);
            };
            billingClient.consumeAsync(consumeParams, responseListener);
        }
    }

    @Override
    public void onBackPressed() {
        releaseAdHelper();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showAdOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.keep_heart_healthy);

        titleText = getResources().getString(R.string.dummy2);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode = myPrefs.getInt("key", 0);
        consentStatus = myPrefs.getInt("key1", 0);
        dietitianPrefs = getSharedPreferences("nalini", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // These reads overwrite the two values just read above, so dietitianValue and infoText end
        // up holding the "diet.chart" and "info1" entries.
        dietChartPrefs = getSharedPreferences("nalini", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proFlag = unlockPrefs.getBoolean("pro", true);

        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();
        decorImage1 = findViewById(R.id.decor_image_1);
        decorImage2 = findViewById(R.id.decor_image_2);
        decorImage3 = findViewById(R.id.decor_image_3);
        decorImage4 = findViewById(R.id.decor_image_4);
        decorImage5 = findViewById(R.id.decor_image_5);
        decorImage6 = findViewById(R.id.decor_image_6);
        decorImage1.setImageResource(R.drawable.hd_ic_bhog);
        decorImage2.setImageResource(R.drawable.hd_ic_pulse);
        decorImage3.setImageResource(R.drawable.hd_ic_pulse_heart);
        decorImage4.setImageResource(R.drawable.hd_ic_fruits);
        decorImage5.setImageResource(R.drawable.hd_ic_coping_up);
        decorImage6.setImageResource(R.drawable.hd_ic_heart_body);

        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(view -> onBackButtonClicked(view));
        ((Button) findViewById(R.id.btn_business_support)).setOnClickListener(view -> openBusinessSupport(view));

        dietitianButton = (Button) findViewById(R.id.dietitian_button);
        dietChartButton = (Button) findViewById(R.id.diet_chart_button);
        consultButton = (Button) findViewById(R.id.consult_button);
        proButton = (Button) findViewById(R.id.pro_button);
        dietChartButton.setOnClickListener(view -> setDietChartMode(view));
        dietitianButton.setOnClickListener(view -> setDietitianMode(view));
        consultButton.setOnClickListener(view -> setConsultMode(view));

        (reduceCholesterolLink = findViewById(R.id.reduce_cholesterol)).setOnClickListener(view -> openReduceCholesterol(view));
        (activityLink = findViewById(R.id.activity)).setOnClickListener(view -> openActivityHr7(view));
        // Both links are hidden right after their listeners are attached, so the listeners cannot
        // fire while the links stay hidden.
        reduceCholesterolLink.setVisibility(View.GONE);
        activityLink.setVisibility(View.GONE);
        titleText = getResources().getString(R.string.dummy2);
        // Both ad containers start hidden; the banner listener later reveals only the top one.
        adContainerTop = (LinearLayout) findViewById(R.id.ad_container_top);
        adContainerTop.setVisibility(View.GONE);
        adContainerBottom = (LinearLayout) findViewById(R.id.ad_container_bottom);
        adContainerBottom.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProHeart(view));

        // Everything ad-related, including the interstitial used by back presses, loads only
        // inside this check. When it is false, adView stays null and back presses finish directly.
        if (stopAdsFlag) {
            loadInterstitialAd();

            adView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded makes it and the top container visible, so
            // a failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainerTop.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
            adFrame = findViewById(R.id.fl_adplaceholder);
            // Given the placeholder frame and the native ad container found just above.
            NativeAdLoader.load(this, adFrame, nativeAdContainer);
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        decorImage1.setImageResource(0);
        decorImage2.setImageResource(0);
        decorImage3.setImageResource(0);
        decorImage4.setImageResource(0);
        decorImage5.setImageResource(0);
        decorImage6.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
