/*
 * Shows a weight-loss tips screen with ten icons and purchase buttons, and shows banner,
 * interstitial and native ads while the "stop_add" flag in the "payment" preferences is true.
 * onCreate reads several preference files and starts a Google Play Billing connection. Once
 * connected, it queries four in-app products, and their details replace the click handlers of
 * three purchase buttons. The purchaseMode field, set by button taps, chooses which preference
 * entries onPurchasesUpdated and onConsumeResponse write after a purchase. A back press shows an
 * exit and rating dialog when the stored exit state is 3, otherwise shows a loaded interstitial or
 * closes the screen.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.Task;

/**
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient reports
 * purchase results to onPurchasesUpdated on this activity.
 */
public class Activityw5 extends Activity implements PurchasesUpdatedListener {

    //region  =========================   Declaration  =============================================

    LinearLayout promoLayout, adContainer;

    /**
     * Banner view, looked up only inside the stopAds branch of onCreate, so it stays null when ads
     * are turned off.
     */
    private AdView adView;

    /**
     * Null until the load callback stores an ad, and set back to null after the ad is dismissed or
     * fails to show; onBackPressed uses non-null to choose between showing it and finishing.
     */
    InterstitialAd interstitialAd;

    Button dietitianButton, dietChartButton, stopAdsButton, proButton;

    ImageView imageView1, imageView2, imageView3, imageView4, imageView5,
            imageView6, imageView7, imageView8, imageView9, imageView10;

    TextView activityFourLink, activitySixLink;

    //email subscription
    String dietitianValue, title = null, infoMessage;

    TextView infoText;

    FrameLayout nativeAdFrame;

    /**
     * Opened with ACTION_VIEW by the rating dialog buttons once paymentState is no longer 0.
     */
    String appUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    SharedPreferences myPrefs, delayPrefs, paymentPrefs, unlockPrefs;

    SharedPreferences dietitianPrefs, dietChartPrefs;

    BillingClient billingClient;

    /**
     * Both are read with a default of true, and the purchase handlers write false; stopAds true is
     * what lets onCreate load every ad.
     */
    java.lang.Boolean stopAds, proUnlocked;

    /**
     * exitState comes from "key" (default 0), and only the value 3 makes a back press show the
     * exit dialog. paymentState comes from "key1" (default 0), and 0 makes the rating buttons
     * start the review flow.
     */
    int exitState, adDelay, paymentState;

    /**
     * Stays 0 until a tap sets 3 or 4. The purchase handlers branch on 1 to 4, and any other value
     * writes nothing.
     */
    int purchaseMode = 0;

    //endregion

    // region=======================  lifecylce methods  =========================================

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Cleared at start-up, on back press and in initAds.
     */
    MemoryCache adHelper = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_w5);

        // Garbage Collecter
        System.gc();
        Runtime.getRuntime().gc();
        // Collection is requested and the helper cleared before the billing setup, and the same
        // steps repeat right after it.
        adHelper.clear();

        title = getResources().getString(R.string.unlimited);
        // email subscription information and Diet Chart subscription information

        dietitianPrefs = getSharedPreferences("rowan", 0);
        // Reads from the same "rowan" file as the lines below.
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("rowan", 0);
        // Overwrites the two values just read, so from here dietitianValue holds the "diet.chart"
        // entry and infoMessage holds "info1". Both fall back to "" when the entry is missing.
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoMessage = dietChartPrefs.getString("info1", "");


        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Start-up values for exit state and payment state, which later pick the branches in
        // onBackPressed and the rating buttons.
        exitState = myPrefs.getInt("key", 0);
        paymentState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so on a fresh install ads load until a purchase writes false.
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Connects asynchronously. Until querySkuDetails succeeds, the purchase buttons only carry
        // the listeners set below.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        adHelper.clear();


        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        imageView3 = findViewById(R.id.imageView3);
        imageView4 = findViewById(R.id.imageView4);
        imageView5 = findViewById(R.id.imageView5);
        imageView6 = findViewById(R.id.imageView6);
        imageView7 = findViewById(R.id.imageView7);
        imageView8 = findViewById(R.id.imageView8);
        imageView9 = findViewById(R.id.imageView9);
        imageView10 = findViewById(R.id.imageView10);

        // Icons are set in code, and onDestroy clears them with resource id 0.
        imageView1.setImageResource(R.drawable.icon01_weightloss);
        imageView2.setImageResource(R.drawable.icon03_weightloss);
        imageView3.setImageResource(R.drawable.icon04_weightloss);
        imageView4.setImageResource(R.drawable.icon05_weightloss);
        imageView5.setImageResource(R.drawable.icon06_weightloss);
        imageView6.setImageResource(R.drawable.icon07_weightloss);
        imageView7.setImageResource(R.drawable.icon08_weightloss);
        imageView8.setImageResource(R.drawable.icon09_weightloss);
        imageView9.setImageResource(R.drawable.icon10_weightloss);
        imageView10.setImageResource(R.drawable.icon11_weightloss);

        ImageView backbtn = (ImageView) findViewById(R.id.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick(v);

            }
        });

        Button sendyourorder = findViewById(R.id.sendyourorder);
        sendyourorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSupport(v);
            }
        });

        dietitianButton = findViewById(R.id.dietitian);
        dietChartButton = findViewById(R.id.dietchart);
        stopAdsButton = findViewById(R.id.stopads);
        proButton = findViewById(R.id.unlockpro);

        infoText = findViewById(R.id.infotextw5);
        // Html.fromHtml renders HTML markup held in the string resource as styled text.
        infoText.setText(Html.fromHtml(getResources().getString(R.string.preemum_Add_text)));

        // These first listeners only record purchaseMode. setupPurchaseButtons later replaces
        // them, after which taps launch billing and purchaseMode keeps whatever value was set
        // before the replacement (0 if none).
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDietChart(v);
            }
        });

        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDietitian(v);
            }
        });

        // Sets mode 3, the same value the dietitian button sets.
        stopAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDietitianOption(v);
            }
        });

        // Assigns the same resource string already stored at the start of onCreate.
        title = getResources().getString(R.string.unlimited);
        activityFourLink = findViewById(R.id.Activitywlarlinkbtn4);

        activityFourLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityFour(v);
            }
        });
        activitySixLink = findViewById(R.id.Activitywlarlinkbtn5);
        activitySixLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivitySix(v);
            }
        });

        // Both links get listeners but are hidden right away, so they can't be tapped on this
        // screen.
        activityFourLink.setVisibility(View.GONE);
        activitySixLink.setVisibility(View.GONE);


        //banner ad loading code
        adContainer = findViewById(R.id.bannerContainer);
        // Hidden until the banner's onAdLoaded makes the container visible.
        adContainer.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.related_promo_layout);
        promoLayout.setVisibility(View.GONE);

        // Opens the ProWeightLoss screen rather than a billing flow.
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProWeightLoss(v);
            }
        });

        // ads are only loaded while they have not been removed by a purchase
        if (stopAds) {
            // Every ad request sits inside this branch, so a purchase that stores stop_add false
            // removes all ads from the next launch onward.
            loadInterstitialAd();
            // Banner Ad in app
            adView = findViewById(R.id.ad_viewindex);
            // The banner stays hidden until its listener reports a loaded ad, then the view and
            // its container are shown together.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    // ad is visible
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }

            });


            // native ad loading code
            LinearLayout previewlayout1 = findViewById(R.id.prelinear1);
            // nativeAdFrame is assigned inside the argument list and passed to the loader along
            // with the preview layout.
            NativeAdLoader.load(this, nativeAdFrame = findViewById(R.id.nativeAdFrame), previewlayout1);

        }

    }



    @Override
    protected void onDestroy() {
        // The null check covers launches where stopAds was false and the banner was never looked
        // up.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clears the ten icons with id 0 after the superclass teardown.
        imageView1.setImageResource(0);
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);
        imageView4.setImageResource(0);
        imageView5.setImageResource(0);
        imageView6.setImageResource(0);
        imageView7.setImageResource(0);
        imageView8.setImageResource(0);
        imageView9.setImageResource(0);
        imageView10.setImageResource(0);

    }

    // endregion


    // region====================  In-App Purchase ==================================================


    private void selectDietitian(View view) {
        // Only records which purchase the result handlers should act on.
        purchaseMode = 3;
    }

    /**
     * Requests details for four in-app product ids. It is called only after billing setup reports
     * OK, and the result goes to setupPurchaseButtons.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));

    }

    /**
     * Replaces the three purchase listeners only when the query returned OK with a non-null list.
     * Otherwise the buttons keep the mode-setting listeners from onCreate. Products are picked by
     * position in the returned list: index 0 for the diet chart, and index 1 for both the
     * dietitian and stop-ads buttons.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            {
                dietitianButton.setOnClickListener(v -> purchaseSecondSku(skuDetailsList, v));
            }
            {
                stopAdsButton.setOnClickListener(v -> purchaseSecondSkuAlt(skuDetailsList, v));
            }
            {
                dietChartButton.setOnClickListener(v -> purchaseFirstSku(skuDetailsList, v));
            }
        }
    }

    /**
     * Launches billing for the first returned product. An empty list throws
     * IndexOutOfBoundsException, which is caught and printed, so nothing launches. The response
     * code is read and discarded; the outcome arrives through onPurchasesUpdated.
     */
    private void purchaseFirstSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Uses index 1, so a list with fewer than two entries throws, the exception is printed, and no
     * billing flow opens.
     */
    private void purchaseSecondSku(List skuDetailsList, View v) {
        try {

            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same index 1 as purchaseSecondSku; the stop-ads button reaches it.
     */
    private void purchaseSecondSkuAlt(List skuDetailsList, View v) {
        try {

            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On OK it writes the preference entries for the current purchaseMode, relaunches this screen,
     * then consumes each purchase. For example, in mode 3 it stores dietitianValue (holding the
     * "diet.chart" entry after onCreate) under "dietitian" along with the info text, then rereads
     * both with a default of " ".
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Mode 2 writes false only while stopAds is still true, so repeat purchases make no
            // further writes.
            if (purchaseMode == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else {
                if (purchaseMode == 1) {
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else {
                    if (purchaseMode == 3) {

                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianValue);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianValue = dietitianPrefs.getString("dietitian", " ");
                        infoMessage = dietitianPrefs.getString("info", " ");

                    } else {
                        // Mode 4 stores empty strings for both diet-chart entries and rereads them
                        // into the shared fields.
                        if (purchaseMode == 4) {
                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.apply();
                            dietitianValue = dietChartPrefs.getString("diet.chart", "");
                            infoMessage = dietChartPrefs.getString("info1", "");

                        }
                    }
                }
            }
            //consume the purchase so it can be bought again
            finish();
            // finish plus startActivity(getIntent()) restarts this screen so its onCreate rereads
            // the stored flags. Consuming then runs through this instance's billing client.
            startActivity(getIntent());
            // purchases can be null even on OK, so consuming is skipped in that case.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);
                }
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already-owned items get the same preference writes as a successful purchase, but the
            // screen isn't relaunched and nothing is consumed.
            if (purchaseMode == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else {
                if (purchaseMode == 1) {
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else {
                    if (purchaseMode == 3) {

                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianValue);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianValue = dietitianPrefs.getString("dietitian", " ");
                        infoMessage = dietitianPrefs.getString("info", " ");

                    } else {
                        if (purchaseMode == 4) {
                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.apply();
                            dietitianValue = dietChartPrefs.getString("diet.chart", "");
                            infoMessage = dietChartPrefs.getString("info1", "");

                        }
                    }
                }
            }
        }

    }

    // endregion

    //region ====================  User Interface Handling ===============================


    private void handleBackClick(View v) {
        // Sends the back icon through onBackPressed so it gets the same dialog and interstitial
        // handling as the system back key.
        onBackPressed();
    }

    private void openSupport(View v) {
        // Opens the business support screen without finishing this one, so back returns here.
        Intent myIntent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(myIntent);
    }


    //region  ==================  Dialog Button Click Methods  =============================


    private void onExitDenied(AlertDialog alertDialog, View view) {
        // Finishes, then stores exitState 0. Since only 3 shows the exit dialog, the next launch's
        // back press goes to the interstitial-or-finish branch.
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();

        alertDialog.dismiss();
    }

    /**
     * Dismisses, finishes and stores exitState 4, which also keeps later back presses away from
     * the dialog.
     */
    private void onExitConfirmed(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * While paymentState is 0, it starts the review flow and leaves closing the screen to
     * onConsentFormDismissed. Otherwise it stores exitState 4, finishes, and opens appUrl.
     */
    private void onRatePrimaryClick(AlertDialog alertDialog, View view) {
        if (paymentState == 0) {

            //consent screen opening code
            requestAdConsent();

            alertDialog.dismiss();

        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();

            Uri uri = Uri.parse(appUrl); // missing 'http://' will cause crashed
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Behaves exactly like onRatePrimaryClick; the dialog wires it to the deny button.
     */
    private void onRateSecondaryClick(AlertDialog alertDialog, View view) {
        if (paymentState == 0) {

            //consent screen opening code
            requestAdConsent();

            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();

            Uri uri = Uri.parse(appUrl); // missing 'http://' will cause crashed
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * Mode 4 makes the purchase handlers clear the diet-chart entries.
     */
    private void selectDietChart(View view) {
        purchaseMode = 4;
    }

    private void selectDietitianOption(View view) {
        purchaseMode = 3;
    }

    /**
     * Finishes this screen after starting the next, so back doesn't return here.
     */
    private void openActivitySix(View view) {
        Intent myIntent = new Intent(this, Activityw6.class);
        startActivity(myIntent);
        finish();
    }

    private void openActivityFour(View view) {
        Intent myIntent = new Intent(this, Activityw4.class);
        startActivity(myIntent);
        finish();
    }


    /**
     * Doesn't finish, so back from the pro screen returns here.
     */
    private void openProWeightLoss(View view) {
        Intent myIntent = new Intent(this, ProWeightLoss.class);
        startActivity(myIntent);
    }


    //region ===================  Ad Consent and Interstitial  ==========================================


    public void requestAdConsent() {
        // Asks the Play review manager for review info, and the completed task goes to
        // loadConsentForm.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> loadConsentForm(reviewManager, task));
    }

    /**
     * On success it launches the review flow with the returned ReviewInfo. On failure it resets
     * paymentState to 0 in memory only; nothing is saved and the screen stays open.
     */
    private void loadConsentForm(ReviewManager reviewManager, Task task) {

        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(resultTask -> onConsentFormDismissed(resultTask));
        } else {

            paymentState = 0;
        }
    }

    // remembers whether the flow finished successfully, then closes the screen
    private void onConsentFormDismissed(Task task) {
        // A successful flow stores 3 under "key1", so on later launches the rating buttons skip
        // the review flow and open appUrl. Either way the screen finishes.
        if (task.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        finish();
    }


    /**
     * Requests one interstitial using the unit id in string resources. No failure callback is
     * overridden, so a failed load leaves interstitialAd null and back presses just finish.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd mInterstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                interstitialAd = mInterstitialAd;


                // Both the dismissed and failed-to-show callbacks finish the screen, so showing
                // the ad takes the place of the finish call in onBackPressed.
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
                        // Called when ad fails to show.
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

    //endregion


    //  endregion


    // region========================= Exit Dialog Method and On Back Press ======================

    /// Exit Dialog method
    public void showExitDialog() {

        try {
            // The custom layout is set after show(), and its buttons are looked up from the dialog
            // afterwards. Any exception is printed and the method returns.
            AlertDialog alertDialog = new AlertDialog.Builder(Activityw5.this).create();
            //show dialog
            alertDialog.show();
            //set dialog layout
            alertDialog.setContentView(R.layout.rate_fruitboard_dialog);
            // Not cancelable, so only the four buttons below close it.
            alertDialog.setCancelable(false);

            // Initialize Button's to 4 in Dialogue
            LinearLayout rateButton = alertDialog.findViewById(R.id.rateButton);
            // The deny button leads to the secondary rating handler, the confirm button to
            // onExitConfirmed (state 4), and the refund button to onExitDenied (state 0).
            Button exitButton = alertDialog.findViewById(R.id.denyButton);
            Button mayBeButton = alertDialog.findViewById(R.id.confirmButton);
            Button no_thank_button = alertDialog.findViewById(R.id.refundButton);

            // Button click methods
            rateButton.setOnClickListener(v -> onRatePrimaryClick(alertDialog, v));
            exitButton.setOnClickListener(v -> onRateSecondaryClick(alertDialog, v));
            mayBeButton.setOnClickListener(v -> onExitConfirmed(alertDialog, v));
            no_thank_button.setOnClickListener(v -> onExitDenied(alertDialog, v));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // Clears the helper before choosing among the dialog, the interstitial, or finishing.
        adHelper.clear();

        // Only the stored value 3 opens the dialog; the dialog's buttons then store 0 or 4.
        if (exitState == 3) {

            showExitDialog();

        } else {

            // A non-null ad is shown, and its callback finishes the screen; with no loaded ad the
            // screen closes at once.
            if (interstitialAd != null) {

                interstitialAd.show(Activityw5.this);


            } else {
                finish();
            }
        }
    }


    //region================================ Billing Client ===============================================

    private void setupBillingClient() {
        // enablePendingPurchases is part of the builder chain, and setListener(this) routes
        // purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Products are queried only on OK. A disconnect is ignored, so the buttons
                    // keep whatever listeners they already have.
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    void consumePurchase(Purchase purchase) {
        // Only purchases in the PURCHASED state are consumed; pending ones are skipped.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * On a successful consume it repeats the purchase-mode writes from onPurchasesUpdated against
     * the preferences of the instance that started the consume.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //handle the success of the consume operation
            if (purchaseMode == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else {
                if (purchaseMode == 1) {
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else {
                    if (purchaseMode == 3) {
                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianValue);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianValue = dietitianPrefs.getString("dietitian", " ");
                        infoMessage = dietitianPrefs.getString("info", " ");

                    } else {
                        if (purchaseMode == 4) {
                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.apply();
                            dietitianValue = dietChartPrefs.getString("diet.chart", "");
                            infoMessage = dietChartPrefs.getString("info1", "");

                        }
                    }
                }
            }
        }
    }

    /**
     * Only clears the helper; it loads no ads.
     */
    public void initAds() {
        adHelper.clear();
    }

    //endregion

    //endregion


}
