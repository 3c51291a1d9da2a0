/*
 * Shows the sixth page of pregnancy tips as six images, with buttons that open neighbouring pages,
 * a support screen and a pro screen, and shows banner, native and interstitial ads while the
 * stored "stop_add" flag is true. A back press shows a rate/exit dialog when the stored page state
 * is 3; otherwise it shows a loaded interstitial or finishes. At creation a Play Billing client
 * connects, and once product details arrive the three diet buttons launch purchase flows. Purchase
 * results are written to several SharedPreferences files, chosen by the selectedOption field. The
 * dialog buttons store a page state of 0 or 4 under "key" in "My Pref", and may start the Play
 * in-app review flow, whose outcome is stored under "key1".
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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so that the billing client built in setupBillingClient
 * delivers purchase results to onPurchasesUpdated on this activity.
 */
public class Activityp6 extends Activity implements PurchasesUpdatedListener {

    private AdView adView;
    int adDelay;
    Button proButton;
    SharedPreferences delayPrefs;
    SharedPreferences myPrefs;
    ImageView tipImage5;
    ImageView tipImage4;
    ImageView tipImage3;
    ImageView tipImage2;
    ImageView tipImage1;
    ImageView tipImage6;
    String shareText;
    /**
     * Starts at 0 and becomes 3 only after the in-app review flow completes successfully; it is
     * saved under "key1" in "My Pref" and read back at creation, and it decides whether the dialog
     * buttons start a review or open the store page.
     */
    int paymentState;
    @Override
    public void onBackPressed() {
        adManager.clear();
        // pageState is read from "key" in "My Pref" with a default of 0, so only a stored 3 shows
        // the dialog; 0, 4 or any other value goes to showAdOrFinish.
        if (pageState == 3) {
            showExitDialog();

        } else {
            showAdOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy6);

        System.gc();
        Runtime.getRuntime().gc();
        updateAdHelper();

        // Both preference objects open the same "diet_prefs" file, and the second pair of reads
        // overwrites dietitianValue and infoText; e.g. with "dietitian" set to a value and
        // "diet.chart" unset, dietitianValue ends as "".
        dietitianPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianValue = (dietitianPrefs.getString("dietitian", ""));
        infoText = (dietitianPrefs.getString("info", ""));

        dietChartPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianValue = (dietChartPrefs.getString("diet.chart", ""));
        infoText = (dietChartPrefs.getString("info1", ""));

        shareText = getResources().getString(R.string.na_share);

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // pageState and paymentState are read once here, and the dialog handlers write them back
        // to the same keys.
        pageState = myPrefs.getInt("key", 0);
        paymentState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Both flags default to true, so a fresh install shows ads; the purchase handlers write
        // false to turn ads or the pro lock off on the next creation.
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPreferences = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPreferences.getBoolean("pro", true);

        // Starts an asynchronous connection; when it succeeds, product details are queried and
        // bindPurchaseButtons rebinds the diet buttons, so nothing later in onCreate waits for
        // billing.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        updateAdHelper();

        tipImage1 = findViewById(R.id.imageView1);
        tipImage2 = findViewById(R.id.imageView2);
        tipImage3 = findViewById(R.id.imageView3);
        tipImage4 = findViewById(R.id.imageView4);
        tipImage5 = findViewById(R.id.imageView5);
        tipImage6 = findViewById(R.id.imageView6);

        tipImage1.setImageResource(R.drawable.img_6_1);
        tipImage2.setImageResource(R.drawable.img_6_2);
        tipImage3.setImageResource(R.drawable.img_6_3);
        tipImage4.setImageResource(R.drawable.img_6_4);
        tipImage5.setImageResource(R.drawable.img_6_5);
        tipImage6.setImageResource(R.drawable.img_6_6);

        dietitianButton = findViewById(R.id.btnDietitian);
        dietChartButton = findViewById(R.id.btnDietcart);
        consultButton = findViewById(R.id.btnDietitianConsult);
        proButton = findViewById(R.id.btnPro);

        backLink = findViewById(R.id.tvBack);
        backLink.setOnClickListener(this::goToPreviousPage);

        ImageView backButton = findViewById(R.id.baseImage1);
        backButton.setOnClickListener(this::onBackClicked);

        Button supportButton = findViewById(R.id.ButtonSupport);
        supportButton.setOnClickListener(this::openBusinessSupport);

        nextLink = findViewById(R.id.tvNext);
        nextLink.setOnClickListener(this::goToNextPage);

        // The previous and next links start hidden, so goToPreviousPage and goToNextPage run only
        // if something makes them visible.
        backLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);

        // These first listeners only record selectedOption; bindPurchaseButtons replaces them with
        // purchase launchers once product details load, because setOnClickListener keeps a single
        // listener per view.
        dietChartButton.setOnClickListener(this::selectDietChart);
        dietitianButton.setOnClickListener(this::selectDietitian);
        consultButton.setOnClickListener(this::selectDietitianConsult);

        shareText = getResources().getString(R.string.na_share);

        // The header container stays hidden until the banner's onAdLoaded shows it together with
        // the ad view.
        adContainerLayout = findViewById(R.id.mainHeadimage);
        adContainerLayout.setVisibility(View.GONE);

        bottomLayout = findViewById(R.id.adLayout);
        bottomLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(this::openPropragnancy);

        // When stopAds is false no ad is requested and adView stays null, so onDestroy skips
        // destroying it and showAdOrFinish finishes at once because interstitialAd is never set.
        if (stopAds) {
            loadInterstitialAd();
            // set up ad
            adView = findViewById(R.id.adView);
            // The banner stays hidden until it has loaded, so an empty ad slot is never shown.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainerLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = findViewById(R.id.native_ad_layout);
            nativeAdFrame = findViewById(R.id.native_ad_frame);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }
    }

    private void openPropragnancy(View view) {
        startActivity(new Intent(this, Propragnancy.class));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    SharedPreferences dietChartPrefs;
    String dietitianValue;
    Button consultButton;
    SharedPreferences dietitianPrefs;
    SharedPreferences unlockPreferences;
    Button dietitianButton;
    Button dietChartButton;
    String infoText;

    int pageState;

    TextView backLink;
    TextView nextLink;
    LinearLayout adContainerLayout;
    LinearLayout bottomLayout;
    FrameLayout nativeAdFrame;

    /**
     * finish after starting the next page removes this page from the back stack, so Back from page
     * 7 does not return here.
     */
    private void goToNextPage(View view) {
        startActivity(new Intent(this, Activityp7.class));
        finish();
    }

    private void goToPreviousPage(View view) {
        startActivity(new Intent(this, Activityp5.class));
        finish();
    }

    /**
     * Value 4 selects the diet-chart branch in onPurchasesUpdated and onAcknowledgeResult.
     */
    private void selectDietChart(View view) {
        selectedOption = 4;
    }

    /**
     * Value 3 selects the dietitian branch; selectDietitianConsult stores the same value, so both
     * buttons lead to the same branch.
     */
    private void selectDietitian(View view) {
        selectedOption = 3;
    }

    private void selectDietitianConsult(View view) {
        selectedOption = 3;
    }

    /**
     * Wired to the dialog's later button; with paymentState 0 it starts the review flow, otherwise
     * it stores page state 4 and opens the store page with ACTION_VIEW. Calling finish first does
     * not block startActivity, because finish only schedules the activity's end.
     */
    private void onRateNowClicked(AlertDialog alertDialog, View view) {
        if (paymentState == 0) {
            requestPaymentStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            pageState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor3 = myPrefs.edit();
            editor3.putInt("key", pageState);
            editor3.apply();
            Uri uri3 = Uri.parse(rateUrl);
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri3);
            startActivity(rateIntent);
        }
    }

    /**
     * Wired to the dialog's star row, with the same logic as onRateNowClicked: a review request
     * while paymentState is 0, otherwise page state 4 and the store page.
     */
    private void onRateClicked(AlertDialog alertDialog, View view) {
        if (paymentState == 0) {
            requestPaymentStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            pageState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = myPrefs.edit();
            editor2.putInt("key", pageState);
            editor2.apply();
            Uri uri2 = Uri.parse(rateUrl);
            Intent rateIntent2 = new Intent(Intent.ACTION_VIEW, uri2);
            startActivity(rateIntent2);
        }
    }

    /**
     * Wired to the dialog's exit button; it stores page state 0, so the next creation of this page
     * sends Back to showAdOrFinish instead of the dialog.
     */
    private void onExitDeclined(AlertDialog alertDialog, View view) {
        finish();
        pageState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = myPrefs.edit();
        editor3.putInt("key", pageState);
        editor3.apply();
        alertDialog.dismiss();
    }

    /**
     * Wired to the dialog's rate button; it stores page state 4 and closes the page without
     * opening the store.
     */
    private void onExitConfirmed(AlertDialog alertDialog, View view) {

        alertDialog.dismiss();
        finish();
        pageState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = myPrefs.edit();
        editor2.putInt("key", pageState);
        editor2.apply();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, and only when it was created in
        // onCreate, which happens only while stopAds was true.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        // Setting resource 0 clears each image, so the views stop holding their tip drawables
        // after the activity ends.
        tipImage1.setImageResource(0);
        tipImage2.setImageResource(0);
        tipImage3.setImageResource(0);
        tipImage4.setImageResource(0);
        tipImage5.setImageResource(0);
        tipImage6.setImageResource(0);
    }

    String rateUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * The dialog is shown before setContentView, so the custom layout replaces the default content
     * and the findViewById calls below can find its buttons. If an id is missing, the resulting
     * exception is caught and printed, and the dialog stays open with no working listeners.
     */
    public void showExitDialog() {
        try {

            AlertDialog alertDialog = new AlertDialog.Builder(Activityp6.this)
                    .create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialog);
            // With cancelable false, Back and outside taps cannot dismiss the dialog; only the
            // four handlers below do.
            alertDialog.setCancelable(false);

            Button laterButton = alertDialog.findViewById(R.id.Later_button);
            Button rateButton = alertDialog.findViewById(R.id.rate_button_id);
            Button exitButton = alertDialog.findViewById(R.id.exit_button);

            LinearLayout layout = alertDialog.findViewById(R.id.stars);

            layout.setOnClickListener(view -> {
                onRateClicked(alertDialog, view);
            });

            rateButton.setOnClickListener(view -> {
                onExitConfirmed(alertDialog, view);
            });

            laterButton.setOnClickListener(view -> {
                onRateNowClicked(alertDialog, view);
            });

            exitButton.setOnClickListener(view -> {
                onExitDeclined(alertDialog, view);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a ReviewInfo asynchronously; the result arrives in onPaymentStatusLoaded.
     */
    public void requestPaymentStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(info -> onPaymentStatusLoaded(reviewManager, info));
    }

    private void onPaymentStatusLoaded(ReviewManager reviewManager, Task<ReviewInfo> info) {
        // The review flow is launched only with a successful ReviewInfo; on failure paymentState
        // stays 0, so the next dialog tap asks again.
        if (info.isSuccessful())
            reviewManager.launchReviewFlow(this, info.getResult()).addOnCompleteListener(this::onPaymentCheckResult);
        else
            paymentState = 0;
    }

    private void onPaymentCheckResult(Task<Void> task) {
        // A successful launch task stores 3, and a failed one stores 0; the value is saved under
        // "key1", and the page finishes either way.
        if (task.isSuccessful())
            paymentState = 3;
        else
            paymentState = 0;

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();

        finish();
    }

    /**
     * Payment Interface
     */

    SharedPreferences paymentPrefs;
    BillingClient billingClient;
    Boolean stopAds;
    Boolean proUnlocked;
    /**
     * Starts at 0, which matches no purchase branch, so a purchase result that arrives before any
     * selection writes nothing.
     */
    int selectedOption = 0;

    private void setupBillingClient() {
        // setListener(this) routes every purchase result to onPurchasesUpdated, and the billing
        // client is held in a field for the later purchase and consume calls.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK; any other setup result, or a later
                // disconnect (which is ignored), leaves the buttons bound to the selection
                // listeners.
                if (billingResult.getResponseCode() == 0) {
                    loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void loadSkuDetails() {
        // Asks for four in-app product ids in one query; the buy methods below pick from the
        // returned list by position, not by id.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, details) -> bindPurchaseButtons(billingResult, details));
    }

    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetails) {
        // A non-zero code or a null list leaves the earlier selection listeners in place.
        if (billingResult.getResponseCode() == 0 && skuDetails != null) {
            dietitianButton.setOnClickListener(view -> buySecondSku(skuDetails, view));
            consultButton.setOnClickListener(view -> buyThirdSku(skuDetails, view));
            dietChartButton.setOnClickListener(view -> buyFirstSku(skuDetails, view));
        }
    }

    // Call this method to handle a purchase
    private void buySecondSku(List<SkuDetails> skuDetails, View view) {
        // Buys the entry at index 1; if the list has fewer than two entries, the
        // IndexOutOfBoundsException is caught and printed and no purchase screen opens. The
        // returned response code is read but not used.
        try {
            SkuDetails sku = skuDetails.get(1);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(sku)
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyThirdSku(List<SkuDetails> skuDetails, View view) {
        try {
            // Also picks index 1, so this button and the dietitian button open the same product.
            SkuDetails sku = skuDetails.get(1);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(sku)
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void buyFirstSku(List<SkuDetails> skuDetails, View view) {
        try {
            // Picks index 0; an empty list throws, the exception is caught, and nothing is shown.
            SkuDetails sku = skuDetails.get(0);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(sku)
                    .build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult baseBilling, List<Purchase> list) {


        // Codes 0, 1 and 7 are OK, USER_CANCELED and ITEM_ALREADY_OWNED in
        // BillingClient.BillingResponseCode; any other code is ignored.
        if (baseBilling.getResponseCode() == 0) {

            // Options 2 and 1 turn off the ad flag and the pro flag, but only while the in-memory
            // flag is still true; options 3 and 4 update diet_prefs.
            if(selectedOption == 2){
                if(stopAds){
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add",false);
                    paymentEditor.apply();
                }
            }
            else if(selectedOption == 1){
                if(proUnlocked){
                    SharedPreferences.Editor unlockEditor = unlockPreferences.edit();
                    unlockEditor.putBoolean("pro",false);
                    unlockEditor.apply();
                }
            }
            else if(selectedOption == 3){
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianValue);
                dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                // Re-reads the values just written; the default here is " " rather than the ""
                // used in onCreate, though it applies only if the key is absent.
                dietitianValue = (dietitianPrefs.getString("dietitian", " "));
                infoText = (dietitianPrefs.getString("info", " "));
            }

            else if(selectedOption == 4){

                SharedPreferences.Editor dietChartEditor = dietChartPrefs.edit();
                dietChartEditor.putString("diet.chart", "");
                dietChartEditor.putString("info1", "");
                dietChartEditor.apply();
                dietitianValue = (dietChartPrefs.getString("diet.chart", ""));
                infoText = (dietChartPrefs.getString("info1", ""));
            }
            // Finishing and restarting with the same intent reruns onCreate, which rereads the
            // updated preferences; e.g. once "stop_add" is false, the restarted page loads no ads.
            finish();
            startActivity(getIntent());
            if (list != null) {
                // Each returned purchase goes to acknowledgePurchase, which consumes it, so the
                // same product can be bought again.
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }
        }
        else if (baseBilling.getResponseCode() == 1) {
            Log.d("a", "a");
        }

        else if (baseBilling.getResponseCode() ==7) {
            if(selectedOption == 2){
                if(stopAds){
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add",false);
                    paymentEditor.apply();
                }
            }
            else if(selectedOption == 1){
                if(proUnlocked){
                    SharedPreferences.Editor unlockEditor = unlockPreferences.edit();
                    unlockEditor.putBoolean("pro",false);
                    unlockEditor.apply();
                }
            }
            else if(selectedOption == 3){
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianValue);
                dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianValue = (dietitianPrefs.getString("dietitian", " "));
                infoText = (dietitianPrefs.getString("info", " "));
            }

            else if(selectedOption == 4){

                SharedPreferences.Editor dietChartEditor = dietChartPrefs.edit();
                dietChartEditor.putString("diet.chart", "");
                dietChartEditor.putString("info1", "");
                dietChartEditor.apply();
                dietitianValue = (dietChartPrefs.getString("diet.chart", ""));
                infoText = (dietChartPrefs.getString("info1", ""));
            }
        }
    }


    /**
     * Clears the shared MemoryCache; onCreate calls it twice, and onBackPressed clears the cache
     * directly.
     */
    public void updateAdHelper() {

        adManager.clear();

    }
    /**
     * Created by the field initializer, so it exists before onCreate's first updateAdHelper call.
     */
    MemoryCache adManager = new MemoryCache();
    void acknowledgePurchase(Purchase purchase) {
        // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases are skipped and not
        // consumed here.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, outToken) -> onAcknowledgeResult(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    private void onAcknowledgeResult(BillingResult billingResult, String outToken) {
        // When the consume succeeds, the preference writes run again for the current
        // selectedOption, with the same values as in onPurchasesUpdated.
        if (billingResult.getResponseCode() == 0) {
            if (selectedOption == 2) {
                if (stopAds) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = unlockPreferences.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianValue);
                dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianValue = (dietitianPrefs.getString("dietitian", " "));
                infoText = (dietitianPrefs.getString("info", " "));
            } else if (selectedOption == 4) {

                SharedPreferences.Editor dietChartEditor = dietChartPrefs.edit();
                dietChartEditor.putString("diet.chart", "");
                dietChartEditor.putString("info1", "");
                dietChartEditor.apply();
                dietitianValue = (dietChartPrefs.getString("diet.chart", ""));
                infoText = (dietChartPrefs.getString("info1", ""));
            }
        }
    }

    /**
     * Null until an interstitial loads, and set back to null after it is dismissed or fails to
     * show.
     */
    InterstitialAd interstitialAd;

    private void showAdOrFinish() {
        // With no loaded interstitial the page finishes at once; otherwise finish is left to the
        // full-screen callbacks.
        if (interstitialAd != null) {
            interstitialAd.show(Activityp6.this);
        } else {
            finish();
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Called only while stopAds is true, so with ads turned off the field stays null.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Dismissal and failure both clear the field and finish the page, so a
                        // back press that shows an ad still closes the page afterwards.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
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
}
