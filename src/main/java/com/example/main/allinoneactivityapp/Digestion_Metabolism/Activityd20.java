/*
 * Shows a detail page about yoga poses for digestion and sells in-app products through the Play
 * Billing client. When a stored flag allows, it also shows banner, native and interstitial ads.
 * onCreate reads several SharedPreferences files into fields, starts the billing connection and
 * wires the buttons. After the connection succeeds, product details are queried and three buttons
 * get listeners that launch a billing flow. Results reach onPurchasesUpdated, which uses
 * pendingAction to pick which preference to write, relaunches the activity and consumes purchased
 * items. Back navigation shows an exit dialog or the loaded interstitial, and both paths end in
 * finish().
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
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
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityd20 extends Activity implements PurchasesUpdatedListener {

    private AdView adView;

    /**
     * Mirrors int "key" in "My Pref". A value of 3 makes back open the exit dialog, and the
     * dialog's buttons store 0 or 4.
     */
    int adState;

    /**
     * Mirrors "stop_add" in "payment", which defaults to true. It gates all ad loading and is
     * written false only on the ads branch (pendingAction 2).
     */
    Boolean showAds;

    /**
     * Mirrors "pro" in "unlock", which defaults to true. The purchase branches write false only
     * while this is still true.
     */
    Boolean proUnlocked;

    SharedPreferences  myPrefs;

    SharedPreferences paymentPrefs;

    SharedPreferences delayPrefs;

    SharedPreferences unlockPrefs;

    SharedPreferences dietitianPrefs;

    SharedPreferences dietChartPrefs;

    /**
     * Shared by the two order keys. onCreate first loads "dietitian" and then overwrites it with
     * "diet.chart", so after onCreate it holds the diet-chart value.
     */
    String dietitianValue;

    String infoText;

    TextView hiddenTextView;

    TextView navigateTextView;

    TextView titleTextView;

    TextView subtitleTextView;

    TextView descriptionTextView;

    String resourceText;

    LinearLayout adLayout;

    /**
     * Mirrors "key1" in "My Pref". While it is 0, the exit dialog's remove-ads and exit buttons
     * start the review flow; a finished review flow stores 3 or 0.
     */
    int proState;

    /**
     * Read from "ads" in the "delay" file, with 1 when the key is absent.
     */
    int adsDelay;

    BillingClient billingClient;

    Button buyFirstSku;

    Button buyUnlockSku;

    Button buyChartSku;

    Button chartButton;

    // Purchase kind selected by the last button press: 1 pro, 2 ads, 3 dietitian, 4 diet chart
    int pendingAction = 0;

    /**
     * Set when loading completes and cleared on dismissal or show failure. While it is null, back
     * finishes the activity directly.
     */
    InterstitialAd interstitialAd;

    /**
     * Cleared both at startup (initAds) and on every back press.
     */
    MemoryCache fullscreenHelper = new MemoryCache();

    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_activityd20);
        System.gc();
        Runtime.getRuntime().gc();
        // initAds only clears fullscreenHelper, and it is called again later in onCreate.
        initAds();
        resourceText = getResources().getString(R.string.f1);
        // Both order preference handles open the same "order_prefs" file. The second pair of reads
        // replaces dietitianValue and infoText.
        dietitianPrefs = getSharedPreferences("order_prefs", Context.MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("order_prefs", Context.MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        adState = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        int defaultDelay = 1;
        adsDelay = delayPrefs.getInt("ads", defaultDelay);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // The default of true means ads show until a purchase writes false.
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Billing starts before the buttons are bound. Its callback later replaces the click
        // listeners on button1, button2 and button3.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        buyFirstSku = findViewById(R.id.button1);
        chartButton = findViewById(R.id.button2);
        buyChartSku = findViewById(R.id.button3);
        buyUnlockSku = findViewById(R.id.button4);
        // Until product details arrive, these three listeners only record pendingAction: button2
        // sets 4, and button1 and button3 set 3.
        chartButton.setOnClickListener(this::onChartButtonClick);
        buyFirstSku.setOnClickListener(this::onFirstSkuButtonClick);
        buyChartSku.setOnClickListener(this::onChartSkuButtonClick);
        resourceText = getResources().getString(R.string.f1);
        navigateTextView = findViewById(R.id.btn);
        navigateTextView.setOnClickListener(this::onNavigateClick);
        ImageView imageView = findViewById(R.id.ui_show_image);
        imageView.setOnClickListener(this::onBackImageClick);
        Button chooseButton = findViewById(R.id.button);
        chooseButton.setOnClickListener(this::onChooseSupportClick);
        hiddenTextView = findViewById(R.id.number);
        hiddenTextView.setVisibility(View.INVISIBLE);
        // 8 is View.GONE. The navigate text, the number view and the ad container take no space
        // unless an ad later loads.
        int hiddenVisibility = 8;
        navigateTextView.setVisibility(hiddenVisibility);
        hiddenTextView.setVisibility(hiddenVisibility);
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(hiddenVisibility);
        titleTextView = findViewById(R.id.mDetailsTitle_TextView);
        titleTextView.setText("Yoga Poses for Healthy Digestive System");
        subtitleTextView = findViewById(R.id.mDetailsSubTitle_TextView);
        subtitleTextView.setText("Yoga Poses for Healthy Digestive System");
        descriptionTextView = findViewById(R.id.mDetailsText_TextView);
        int descriptionRes = R.string.f18;
        // Html.fromHtml renders the markup stored in the f18 string resource.
        descriptionTextView.setText(Html.fromHtml(getResources().getString(descriptionRes)));
        // button4 is never replaced by the billing callback and always opens ProDigestion.
        buyUnlockSku.setOnClickListener(this::onProClick);
        if (showAds) {
            // The banner starts GONE (8) and becomes visible only in onAdLoaded. A failed request
            // leaves no empty slot.
            int adVisible = 8;
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            adView.setVisibility(adVisible);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // 0 is View.VISIBLE. The banner and its container are shown together.
                    int visible = 0;
                    adView.setVisibility(visible);
                    adLayout.setVisibility(visible);
                }
            });
            LinearLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
            FrameLayout frameLayout = findViewById(R.id.adFrame);
            NativeAdLoader.load(this, frameLayout, nativeAdLayout);
        }
    }

    public void initAds() {
        fullscreenHelper.clear();
    }

    private void loadInterstitialAd() {
        // The ad unit id comes from the f10 string resource.
        InterstitialAd.load(
                this,
                getString(R.string.f10),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Activityd20.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal finishes the activity, so showing this ad is the exit
                                // path from back. The field is cleared so a shown ad is not
                                // reused.
                                finish();
                                Activityd20.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // A failed show also exits, so back never leaves the user stuck on
                                // this page.
                                finish();
                                Activityd20.this.interstitialAd = null;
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

    private void setupBillingClient() {
        // 0 equals BillingResponseCode.OK.
        int successResponse = 0;
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (result.getResponseCode() == successResponse) {
                    // Product details are queried only after a successful connection. Otherwise
                    // the onCreate listeners stay in place.
                    queryPurchasableProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void queryPurchasableProducts() {
        // The purchase methods pick details by position in the returned list (index 0 or 1), not
        // by these ids.
        final List<String> skuIds = new ArrayList<>();
        skuIds.add("dietitian.consultation");
        skuIds.add("diet.chart");
        skuIds.add("stop.ads");
        skuIds.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        // INAPP marks these as one-time products. Consuming them later lets the same item be
        // bought again.
        paramsBuilder.setSkusList(skuIds).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), this::onSkuDetailsResponse);
    }

    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        int successResponse = 0;
        // On a non-OK code or a null list, nothing is rebound.
        if (billingResult.getResponseCode() == successResponse && skuDetailsList != null) {
            // These lambdas replace the pendingAction listeners from onCreate. From now on, a
            // click on these buttons launches a flow without changing pendingAction.
            buyFirstSku.setOnClickListener(view -> purchaseFromFirstSkuButton(skuDetailsList, view));
            buyChartSku.setOnClickListener(view -> purchaseFromChartSkuButton(skuDetailsList, view));
            chartButton.setOnClickListener(view -> purchaseFromChartButton(skuDetailsList, view));
        }
    }

    private void purchaseFromFirstSkuButton(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Uses the second entry of the details list. With fewer than two entries, get(1)
            // throws, and the catch only prints the trace.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            // The returned response code is discarded. The purchase outcome arrives asynchronously
            // in onPurchasesUpdated.
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseFromChartSkuButton(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Also takes index 1, so button3 launches the same product details as button1.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseFromChartButton(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Uses the first entry of the details list. An empty list throws and is caught below.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        int successResponse = 0;
        // For an OK result, preferences are written and the activity is relaunched even when no
        // item is in PURCHASED state, for example while a purchase is still pending.
        if (result.getResponseCode() == successResponse) {
            if (!hasCompletedPurchase(purchases)) {
                Log.d("a", "purchase not completed");
            } else if (pendingAction == 2) {
                // Only the stored flag changes; the field keeps its old value. The relaunched
                // instance re-reads it.
                if (showAds) {
                    SharedPreferences.Editor editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor2 = unlockPrefs.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor3 = dietitianPrefs.edit();
                // Writes back the value loaded in onCreate, which came from "diet.chart". The
                // fields are then re-read with " " as the fallback.
                editor3.putString("dietitian", dietitianValue);
                editor3.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor3.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor4 = dietChartPrefs.edit();
                // The diet-chart branch stores empty strings under both of its keys.
                editor4.putString("diet.chart", "");
                editor4.putString("info1", "");
                editor4.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Finishing and then starting the same intent relaunches the activity, so onCreate
            // re-reads all preferences, for example to stop loading ads.
            finish();
            Intent intent = getIntent();
            startActivity(intent);
            // Consumption is started after the relaunch request, using this instance's billing
            // client. Its callback writes the same preferences again.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor5 = paymentPrefs.edit();
                    editor5.putBoolean("stop_add", false);
                    editor5.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor6 = unlockPrefs.edit();
                    editor6.putBoolean("pro", false);
                    editor6.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor7 = dietitianPrefs.edit();
                editor7.putString("dietitian", dietitianValue);
                editor7.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor7.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else {
                if (pendingAction != 4) {
                    return;
                }
                SharedPreferences.Editor editor8 = dietChartPrefs.edit();
                editor8.putString("diet.chart", "");
                editor8.putString("info1", "");
                editor8.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    void acknowledgePurchase(Purchase purchase) {
        // Items in pending or unspecified state are not consumed, so they remain unconsumed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String purchaseToken = purchase.getPurchaseToken();
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
            ConsumeResponseListener consumeListener = (result, purchaseToken1) -> onConsumeResponse(result, purchaseToken1);
            billingClient.consumeAsync(consumeParams, consumeListener);
        }
    }

    /**
     * Returns true as soon as one item is PURCHASED. A null or empty list gives false.
     */
    private boolean hasCompletedPurchase(@Nullable List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Repeats the pendingAction branch of onPurchasesUpdated once the store confirms consumption.
     * Any non-OK code writes nothing.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        int successResponse = 0;
        if (billingResult.getResponseCode() == successResponse) {
            // The writes here hit the same preference files that the relaunched activity may
            // already have read.
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor2 = unlockPrefs.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor3 = dietitianPrefs.edit();
                editor3.putString("dietitian", dietitianValue);
                editor3.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor3.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else {
                if (pendingAction != 4) {
                    return;
                }
                SharedPreferences.Editor editor4 = dietChartPrefs.edit();
                editor4.putString("diet.chart", "");
                editor4.putString("info1", "");
                editor4.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    private void onChartButtonClick(View view) {
        // button2 selects the diet-chart branch until its listener is replaced.
        pendingAction = 4;
    }

    private void onFirstSkuButtonClick(View view) {
        // button1 and button3 both select branch 3.
        pendingAction = 3;
    }

    private void onChartSkuButtonClick(View view) {
        pendingAction = 3;
    }

    private void onNavigateClick(View view) {
        // Finishing after the start keeps this page off the back stack when moving to Activityd19.
        Intent intent = new Intent(Activityd20.this, Activityd19.class);
        startActivity(intent);
        finish();
    }

    private void onBackImageClick(View view) {
        // Routes the image tap through the override below, so it takes the same dialog or
        // interstitial path as the system back.
        onBackPressed();
    }

    private void onChooseSupportClick(View view) {
        Intent intent = new Intent(Activityd20.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void onProClick(View view) {
        Intent intent = new Intent(Activityd20.this, ProDigestion.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        int exitState = 3;
        fullscreenHelper.clear();
        // Only the stored state 3 shows the exit dialog; every other value goes to the
        // interstitial path.
        if (adState == exitState) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            // finish() is not called here; the ad's dismiss or failure callback ends the activity.
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    public void showExitDialog() {
        try {
            // Everything in the try block depends on the alertdialog layout containing all four
            // views. A missing view throws, and the catch only prints it.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            int resourceLayout = R.layout.alertdialog;
            dialog.setContentView(resourceLayout);
            // Not cancelable, so only the four handlers below can close it.
            dialog.setCancelable(false);
            Button exitButton = dialog.findViewById(R.id.exit);
            Button nextButton = dialog.findViewById(R.id.start);
            Button prevButton = dialog.findViewById(R.id.dismiss);
            LinearLayout removeAdsLayout = dialog.findViewById(R.id.remove_ads);
            removeAdsLayout.setOnClickListener(view -> onRemoveAdsClick(dialog, view));
            exitButton.setOnClickListener(view -> onExitButtonClick(dialog, view));
            nextButton.setOnClickListener(view -> onNextButtonClick(dialog, view));
            prevButton.setOnClickListener(view -> onPrevButtonClick(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the stored ad state to 0, so the next back press takes the interstitial path instead
     * of the dialog.
     */
    private void onPrevButtonClick(AlertDialog dialog, View view) {
        finish();
        int defaultState = 0;
        adState = defaultState;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", adState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With proState 0, it asks for an in-app review and keeps the activity open. Otherwise it
     * stores ad state 4, finishes, and opens the app's store listing in a viewer.
     */
    private void onRemoveAdsClick(AlertDialog dialog, View view) {
        int isProActive = 0;
        if (proState == isProActive) {
            queryExistingPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", adState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Behaves exactly like the remove-ads handler: review flow while proState is 0, store listing
     * otherwise.
     */
    private void onExitButtonClick(AlertDialog dialog, View view) {
        int isProActive = 0;
        if (proState == isProActive) {
            queryExistingPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", adState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Stores ad state 4 and leaves. Because 4 is not 3, later back presses use the interstitial
     * path.
     */
    private void onNextButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        adState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", adState);
        editor.apply();
    }

    // Starts the in-app review flow
    public void queryExistingPurchases() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(signInTask -> onReviewFlowRequested(reviewManager, signInTask));
    }

    /**
     * If the review request fails, proState is set to 0 only in memory, and the activity stays
     * open with the dialog already dismissed.
     */
    private void onReviewFlowRequested(ReviewManager reviewManager, Task<ReviewInfo> signInTask) {
        if (signInTask.isSuccessful()) {
            ReviewInfo reviewInfo = signInTask.getResult();
            Task<Void> task = reviewManager.launchReviewFlow(this, reviewInfo);
            task.addOnCompleteListener(this::onReviewFlowCompleted);
        } else {
            proState = 0;
        }
    }

    /**
     * Play's review flow reports completion whether or not a review was written. Success stores 3,
     * after which the exit dialog opens the store listing instead; failure stores 0. Both paths
     * finish.
     */
    private void onReviewFlowCompleted(Task<Void> disconnectTask) {
        if (disconnectTask.isSuccessful()) {
            SharedPreferences.Editor editor = myPrefs.edit();
            proState = 3;
            editor.putInt("key1", proState);
            editor.apply();
            finish();
        } else {
            SharedPreferences.Editor editor = myPrefs.edit();
            proState = 0;
            editor.putInt("key1", proState);
            editor.apply();
            finish();
        }
    }

    @Override
    protected void onStart() {
        // Adds nothing beyond the superclass call.
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView stays null when ads are off, because it is only looked up inside the showAds
        // branch.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
