/*
 * Shows a fixed page of six images about lowering blood pressure, with buy buttons, ads and an
 * exit dialog. onCreate reads saved state from several SharedPreferences files and opens a Play
 * Billing connection. A successful setup leads to querySkuDetails, which wires the buy buttons to
 * the billing flow. Purchase results arrive in onPurchasesUpdated and the consume callback in
 * acknowledgePurchase, which record the product chosen by purchaseType in preferences. Ads load
 * only while the "stop_add" flag is true. Pressing back either shows the exit dialog, when the
 * stored state is 3, or shows a loaded interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.High_BP;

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
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the billing client's purchase listener in startBillingConnection, so the billing
 * library reports purchase results to onPurchasesUpdated on this instance.
 */
public class Strategies_to_low_bp extends Activity implements PurchasesUpdatedListener {
    /**
     * Product IDs sent in querySkuDetails; the buy buttons later pick entries from the returned
     * details list by position, not by these IDs.
     */
    public static final String MERCHANT_PRODUCT_ID1 = "dietitian.consultation";
    public static final String MERCHANT_PRODUCT_ID2 = "diet.chart";
    public static final String MERCHANT_PRODUCT_ID3 = "stop.ads";
    public static final String MERCHANT_PRODUCT_ID4 = "unlock.pro";
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;

    /**
     * dietitianName and infoText hold strings read back from the "casey" preferences file; the
     * billing callbacks overwrite them after recording a purchase.
     */
    String titleText, dietitianName, infoText;
    /**
     * Mirrors the int "key" in "My Pref". A value of 3 makes back open the exit dialog, and the
     * dialog handlers write 4 or 0 in its place.
     */
    int stateKey;
    SharedPreferences mainPrefs, paymentPrefs, unlockPrefs, delayPrefs, dietitianPrefs, dietChartPrefs;
    /**
     * purchaseType picks the preference update the billing callbacks perform: 1 pro, 2 stop ads, 3
     * dietitian, 4 diet chart, and 0 matches no branch. paymentState mirrors "key1" in "My Pref";
     * 0 makes the exit dialog start the review flow, and any other value sends the user to the
     * store page.
     */
    int purchaseType = 0, paymentState, adDelay;

    private AdView adView;
    private InterstitialAd interstitialAd;
    private BillingClient billingClient;

    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    LinearLayout adLayout, bottomLayout;
    /**
     * Loaded from "stop_add" and "pro" with a default of true, where true means not yet bought.
     * After a stop-ads purchase "stop_add" is false, so the next onCreate skips all ad loading.
     */
    Boolean stopAdsFlag, proUnlockedFlag;
    FrameLayout adContainer;
    MemoryCache adHelper = new MemoryCache();
    Button consultButton, dietitianButton, proButton, dietChartButton;
    TextView activityLink, complicationsLink;

    /**
     * Sends the header's back image through onBackPressed, so it gets the same dialog or
     * interstitial handling as the system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * With paymentState 0 the dialog closes and the review flow starts. Otherwise the activity
     * finishes, state 4 is stored and the store page opens through any ACTION_VIEW handler. finish
     * only marks the activity to close, so the startActivity call after it still runs.
     */
    private void onLeaveDialogYes(final AlertDialog dialog, View view) {
        if (paymentState == 0) {
            checkPurchase();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            stateKey = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", stateKey);
            editor.apply();
            Uri uriUrl = Uri.parse(playStoreUrl);
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        }
    }

    /**
     * Bound to the dialog's first button; it takes the same two paths as onLeaveDialogYes, chosen
     * by paymentState.
     */
    private void onLeaveDialogAlt(final AlertDialog dialog, View view) {
        if (paymentState == 0) {
            checkPurchase();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            stateKey = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", stateKey);
            editor.apply();
            Uri uriUrl = Uri.parse(playStoreUrl);
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        }
    }

    /**
     * Stores 4, so the next onCreate reads a stateKey other than 3 and back goes to the
     * interstitial path instead of the dialog.
     */
    private void onDialogLater(final AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        stateKey = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", stateKey);
        editor.apply();
    }

    /**
     * Stores 0, which also differs from 3; the dialog is dismissed after finish has been
     * requested.
     */
    private void onDialogDismissReset(final AlertDialog dialog, View view) {
        finish();
        stateKey = 0;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", stateKey);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Runs when the review flow ends. Success stores 3 under "key1" and failure stores 0, and the
     * activity finishes either way. After a success the dialog's first two controls open the store
     * page instead of asking again.
     */
    private void onPurchaseStatus(Task result) {
        if (result.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        finish();
    }

    // launches the in-app review flow once the review info has been obtained
    private void onPaymentCheck(final ReviewManager p, Task result) {
        if (result.isSuccessful()) {
            p.launchReviewFlow(this, (ReviewInfo) result.getResult())
                    .addOnCompleteListener(result2 -> onPurchaseStatus(result2));
        } else {
            // The review-info request failed; paymentState is reset only in memory, nothing is
            // written to preferences, and the activity stays open.
            paymentState = 0;
        }
    }

    /**
     * Loads asynchronously. showInterstitialOrFinish sees the ad only after onAdLoaded stores it,
     * so a back press before then finishes at once.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Strategies_to_low_bp.this.interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Both dismissal and a failed show end the activity here. The
                                // reference is dropped so the same ad is not shown again.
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
     * Builds the client with this activity as its purchase listener. Only an OK setup queries
     * product details, so after a failed setup the buy buttons keep the onCreate listeners that
     * just set purchaseType.
     */
    private void startBillingConnection() {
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
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
        });
    }

    /**
     * When an ad is loaded, finishing is left to its dismiss or failure callback.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // On OK the purchase is recorded according to purchaseType. The activity then restarts
        // itself so a fresh onCreate rereads the preferences, and each returned purchase is
        // consumed.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlockedFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    // commit writes synchronously, while the stop-ads branch above uses apply;
                    // both update the in-memory preferences at once.
                    editor.commit();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianName);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                // The getString calls right after read the values just stored: dietitianName keeps
                // its value and infoText becomes the support message.
                editor.commit();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                // dietChartPrefs is the same "casey" file, so after this both fields read back as
                // empty strings.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Restart with the same intent, for example so a stop-ads purchase takes effect when
            // onCreate sees "stop_add" false. The loop below still runs on this instance, because
            // finish does not stop the current method.
            finish();
            Intent intent = getIntent();
            startActivity(intent);
            // The raw list elements are cast to Purchase; each is handed to acknowledgePurchase.
            for (Object purchase : list) {
                acknowledgePurchase((Purchase) purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // purchase cancelled by the user: nothing to do
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already-owned items are recorded the same way, but this path neither restarts the
            // activity nor consumes anything.
            if (purchaseType == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlockedFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianName);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.commit();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Clears adHelper; onCreate calls this twice, and onBackPressed clears the same object
     * directly.
     */
    public void prepareAdHelper() {
        adHelper.clear();
    }

    /**
     * Consumes only purchases in the PURCHASED state; pending ones are recorded by
     * onPurchasesUpdated but not consumed here. A consumed in-app product can be bought again. The
     * callback repeats the preference updates using purchaseType as it stands when the consume
     * result arrives.
     */
    void acknowledgePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchaseType == 2) {
                            if (stopAdsFlag) {
                                SharedPreferences.Editor editor = paymentPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (purchaseType == 1) {
                            if (proUnlockedFlag) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (purchaseType == 3) {
                            SharedPreferences.Editor editor = dietitianPrefs.edit();
                            editor.putString("dietitian", dietitianName);
                            editor.putString("info", "you need to email this order number to our support team." +
                                    "Please press following Button to send us your order number :-");
                            editor.commit();
                            dietitianName = dietitianPrefs.getString("dietitian", " ");
                            infoText = dietitianPrefs.getString("info", " ");
                        } else if (purchaseType == 4) {
                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            dietitianName = dietChartPrefs.getString("diet.chart", "");
                            infoText = dietChartPrefs.getString("info1", "");
                        }
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }


    /**
     * Requests details for all four IDs as one-time in-app products. Response code 0 is the OK
     * code.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(MERCHANT_PRODUCT_ID1);
        skuList.add(MERCHANT_PRODUCT_ID2);
        skuList.add(MERCHANT_PRODUCT_ID3);
        skuList.add(MERCHANT_PRODUCT_ID4);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                    // A view keeps a single click listener, so these replace the listeners set in
                    // onCreate. The purchaseType assignments there run only for clicks made before
                    // the details arrive.
                    consultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The consult and dietitian buttons both buy entry 1 and the diet
                                // chart button buys entry 0. If the list is shorter, get throws,
                                // the catch logs it, and the click does nothing.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                        .build();
                                // The returned code is discarded; the outcome of the flow arrives
                                // later through onPurchasesUpdated.
                                billingClient.launchBillingFlow(Strategies_to_low_bp.this, flowParams).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dietitianButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                        .build();
                                billingClient.launchBillingFlow(Strategies_to_low_bp.this, flowParams).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dietChartButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                        .build();
                                billingClient.launchBillingFlow(Strategies_to_low_bp.this, flowParams).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The dialog is non-cancelable, so only its four controls close it. Any exception while
     * building it, such as a control missing from the layout, is caught and logged, and back then
     * leaves the activity open.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Strategies_to_low_bp.this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            Button button = dialog.findViewById(R.id.frst_btn);
            Button button2 = dialog.findViewById(R.id.scnd_btn);
            Button button4 = dialog.findViewById(R.id.thrd_btn);
            LinearLayout llG = dialog.findViewById(R.id.see_trndz);
            llG.setOnClickListener(v -> onLeaveDialogYes(dialog, v));
            button.setOnClickListener(v -> onLeaveDialogAlt(dialog, v));
            button2.setOnClickListener(v -> onDialogLater(dialog, v));
            button4.setOnClickListener(v -> onDialogDismissReset(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts Play's in-app review: review info is requested first, and onPaymentCheck launches the
     * flow only if that request succeeds.
     */
    public void checkPurchase() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(result -> onPaymentCheck(reviewManager, result));
    }

    /**
     * stateKey comes from preferences at onCreate, so a value stored by a previous dialog decides
     * which path this takes.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (stateKey == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategies);
        // Only a request to the runtime, which may ignore it; the same pair repeats after the
        // images are set.
        System.gc();
        Runtime.getRuntime().gc();
        prepareAdHelper();
        // Both fields point at the "casey" file, and the second pair of reads overwrites the
        // first. After a diet-chart purchase, for example, both end up as "".
        dietitianPrefs = getSharedPreferences("casey", Context.MODE_PRIVATE);
        dietitianName = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("casey", Context.MODE_PRIVATE);
        dietitianName = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");


        imageView1 = findViewById(R.id.imageview11);
        imageView2 = findViewById(R.id.imageview21);
        imageView3 = findViewById(R.id.imageview31);
        imageView4 = findViewById(R.id.imageview41);
        imageView5 = findViewById(R.id.imageview51);
        imageView6 = findViewById(R.id.imageview61);


        // The six drawables are assigned here and cleared again in onDestroy.
        imageView1.setImageResource(R.drawable.image11);
        imageView2.setImageResource(R.drawable.image12);
        imageView3.setImageResource(R.drawable.image21);
        imageView4.setImageResource(R.drawable.image22);
        imageView5.setImageResource(R.drawable.image31);
        imageView6.setImageResource(R.drawable.image32);

        System.gc();
        Runtime.getRuntime().gc();

        prepareAdHelper();
        titleText = Strategies_to_low_bp.this.getResources().getString(R.string.title_lowbp);
        mainPrefs = getSharedPreferences("My Pref", 0);
        // On first run both defaults are 0, so back skips the dialog and the dialog would ask for
        // a review.
        stateKey = mainPrefs.getInt("key", 0);
        paymentState = mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlockedFlag = unlockPrefs.getBoolean("pro", true);
        startBillingConnection();
        consultButton = findViewById(R.id.investigation_consultation_btn);
        dietChartButton = findViewById(R.id.investigation_pdfdiet_btn);
        dietitianButton = findViewById(R.id.investigation_dietitian_consultation_btn);
        proButton = findViewById(R.id.investigation_unlockpro_btn);
        // These first listeners only record purchaseType; querySkuDetails replaces them once
        // product details arrive.
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseType = 4;
            }
        });
        consultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseType = 3;
            }
        });
        // Consult and dietitian both map to type 3, so they share one preference update.
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseType = 3;
            }
        });
        titleText = Strategies_to_low_bp.this.getResources().getString(R.string.title_lowbp);
        complicationsLink = findViewById(R.id.low_toc_link);
        complicationsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each link opens its page and finishes this one. Both links are set to GONE
                // below, so they respond only if made visible again.
                Intent i = new Intent(Strategies_to_low_bp.this, Complications_of_hbp.class);
                startActivity(i);
                finish();
            }
        });
        activityLink = findViewById(R.id.low_leftArrow_link);
        activityLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Strategies_to_low_bp.this, Activityh10.class);
                startActivity(i);
                finish();
            }
        });
        // Links, the ad area and the bottom area start hidden; adLayout becomes visible only when
        // the banner loads.
        complicationsLink.setVisibility(View.GONE);
        activityLink.setVisibility(View.GONE);
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        // Opens the pro page without touching billing, and this activity stays on the back stack.
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Strategies_to_low_bp.this, Prohigh.class);
                startActivity(intent);
            }
        });
        ImageView header2 = findViewById(R.id.en_back_header);
        header2.setOnClickListener(view -> onBackClick(view));
        Button sndt = findViewById(R.id.see_trends);
        sndt.setOnClickListener(v -> openSupport(v));
        // Ads load only while "stop_add" is true, its default. The banner stays hidden until
        // onAdLoaded, and NativeAdLoader fills the native container inside ll.
        if (stopAdsFlag) {
            loadInterstitialAd();
            adView = findViewById(R.id.idAdView3);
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


            LinearLayout ll = findViewById(R.id.native_ad_frame);
            adContainer = findViewById(R.id.admob_native_container);
            NativeAdLoader.load(this, adContainer, ll);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were loaded, hence the null check before destroying it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        // Setting resource 0 clears each ImageView's drawable so the images are not held after
        // destruction.
        imageView1.setImageResource(0);
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);
        imageView4.setImageResource(0);
        imageView5.setImageResource(0);
        imageView6.setImageResource(0);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
