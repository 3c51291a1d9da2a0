/*
 * Shows a diet-tips screen of eight food pictures and ties it to ads, Google Play Billing and an
 * exit flow. onCreate reads flags from several preference files, starts billing, binds the views
 * and loads ads only while the "stop_add" flag is true. Billing runs connectBilling, then
 * loadSkuDetails, which rebinds the buy buttons to launch purchase flows. onPurchasesUpdated
 * writes preference flags chosen by pendingAction, relaunches the screen so onCreate re-reads
 * them, and consumes each purchase. Back either opens the exit dialog, when the stored "key" value
 * is 3, or shows a loaded interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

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
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the billing client's listener in connectBilling, so every purchase result is
 * delivered to onPurchasesUpdated.
 */
public class Diet_tips_to_gain_weight extends Activity implements PurchasesUpdatedListener {
    /**
     * These four IDs go into one product query, but the buy buttons later pick products by their
     * position in the returned list (index 0 or 1), not by matching these IDs.
     */
    private static final String DIETICIAN_SKU_ID = "dietitian.consultation";
    private static final String DIET_CHART_SKU_ID = "diet.chart";
    private static final String STOP_ADS_SKU_ID = "stop.ads";
    private static final String PRO_SKU_ID = "unlock.pro";
    SharedPreferences prefsMyPref;
    LinearLayout promoLayout;
    FrameLayout adFrame;
    LinearLayout adContainerLayout;
    TextView weightGainLinkText;
    TextView yogaLinkText;
    ImageView foodImage8;
    ImageView foodImage7;
    ImageView foodImage6;
    ImageView foodImage5;
    ImageView foodImage4;
    ImageView foodImage3;
    ImageView foodImage2;
    ImageView foodImage1;
    Button buyDietitianButton;
    Button buyDietChartButton;
    Button buyMonthlyButton;
    Button proButton;
    /**
     * Loaded from "stop_add" in the "payment" file with default true; true means ads are
     * requested, and a purchase handled with pendingAction 2 writes false.
     */
    Boolean stopAds;
    int adDelay;
    /**
     * Mirror of "key" in "My Pref", default 0; only 3 makes back open the exit dialog, and the
     * dialog itself stores 4 or 0.
     */
    int adMode;
    /**
     * Mirror of "key1" in "My Pref"; 0 makes the exit dialog start the review flow, a successful
     * review flow stores 3, and any non-zero value makes the dialog open the store page instead.
     */
    int proState;
    /**
     * Chooses which preference update a purchase result applies: 1 the "pro" flag, 2 the ad flag,
     * 3 the dietitian text, 4 the diet chart text; stays 0 until a buy button's onCreate listener
     * sets it.
     */
    int pendingAction = 0;
    SharedPreferences prefsPayment;
    /**
     * Loaded from "pro" in the "unlock" file with default true; a purchase handled with
     * pendingAction 1 writes false.
     */
    Boolean proUnlocked;
    SharedPreferences prefsUnlock;
    SharedPreferences prefsDelay;
    BillingClient billingClient;
    /**
     * infoText and dietitianText hold strings from the "morgan" file and are reloaded after each
     * purchase update.
     */
    String infoText;
    String dietitianText;
    SharedPreferences prefsDietitian;
    SharedPreferences prefsDietChart;
    /**
     * Non-null only between a successful load and the ad being dismissed or failing to show;
     * showInterstitialOrFinish relies on this to decide whether to finish directly.
     */
    InterstitialAd interstitialAd;
    private AdView bannerAdView;
    String titleText;
    MemoryCache adHelper = new MemoryCache();
    ImageView backButton;

    /**
     * Opened with ACTION_VIEW by the exit dialog once proState is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";


    //OnClick listeners

    private void onBackClicked(View view) {
        // Sends the back image through the same exit-dialog or interstitial logic as the system
        // back key.
        onBackPressed();
    }


    private void onSupportClicked(View view) {
        // The support screen is started without finishing this one, so back returns here.
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        this.startActivity(intent);
        return;
    }

    private void onExitConfirmClicked(AlertDialog alertDialog, View view) {
        // With proState 0 the review flow runs first; handlePurchaseCheck later stores its outcome
        // and finishes the screen, so this tap does not open the store page.
        if (proState == 0) {
            this.requestPurchaseStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            // finish only schedules the close, so the lines after it still run; storing 4 under
            // "key" means the next onCreate reads adMode 4 and back no longer opens this dialog.
            finish();
            adMode = 4;
            prefsMyPref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefsMyPref.edit();
            editor.putInt("key", adMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    uri);
            startActivity(intent);

        }


    }

    private void onExitRateClicked(AlertDialog alertDialog, View view) {
        // Same branching as onExitConfirmClicked, bound to the rate button instead of the whole
        // confirm layout.
        if (proState == 0) {
            this.requestPurchaseStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            adMode = 4;
            prefsMyPref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefsMyPref.edit();
            editor.putInt("key", adMode);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    uri);
            startActivity(intent);

        }
    }

    private void onExitLaterClicked(AlertDialog alertDialog, View view) {
        // Closes without rating and stores 4, which differs from 3, so later visits skip the
        // dialog.
        alertDialog.dismiss();
        finish();
        adMode = 4;
        prefsMyPref = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMyPref.edit();
        editor.putInt("key", adMode);
        editor.apply();
    }

    private void onExitCancelClicked(AlertDialog alertDialog, View view) {
        // Cancel also closes the screen, but stores 0; since 0 is not 3, back skips the dialog on
        // the next visit too.
        finish();
        adMode = 0;
        prefsMyPref = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMyPref.edit();
        editor.putInt("key", adMode);
        editor.apply();

        alertDialog.dismiss();
    }

    private void handlePurchaseCheck(Task task) {
        // End of the review flow: failure stores 0 under "key1", success stores 3, and the screen
        // finishes either way.
        if (!task.isSuccessful()) {
            proState = 0;
            prefsMyPref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefsMyPref.edit();
            editor.putInt("key1", proState);
            editor.apply();
            finish();

        } else {
            proState = 3;
            prefsMyPref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefsMyPref.edit();
            editor.putInt("key1", proState);
            editor.apply();
            finish();

        }
    }

    private void checkPurchaseState(ReviewManager reviewManager, Task task) {
        // Only a successful requestReviewFlow yields a ReviewInfo to launch; on failure proState
        // is reset in memory only, nothing is stored, and the screen stays open with the dialog
        // already dismissed.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this,
                    (ReviewInfo) task.getResult()).
                    addOnCompleteListener(task1 -> handlePurchaseCheck(task1));
        } else {
            proState = 0;


        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously; on a failed load nothing is overridden, so interstitialAd stays
        // null and back simply finishes.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id_hea), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Both dismissal and failure to show finish the activity and drop the
                        // reference, so showing the ad on back always ends the screen.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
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

    /*    ********** IN APP PAYMENT CODE**************************/

    private void connectBilling() {
        // This activity is the purchases listener, so results of every billing flow launched from
        // this client arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK; after a failed setup no products are queried, and
                // the buy buttons keep their onCreate listeners that only set pendingAction.
                if (billingResult.getResponseCode() == 0) {

                    loadSkuDetails();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {


            }
        });
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            // When an ad is loaded, finishing happens later in its full-screen callback; otherwise
            // the screen closes at once.
            interstitialAd.show(this);
        } else {

            finish();
        }
    }

    /**
     * Purchase result: 0 (OK) applies the flag update for pendingAction, relaunches the screen and
     * consumes the purchases; 7 (ITEM_ALREADY_OWNED) applies the same update without relaunching
     * or consuming; codes other than 0, 1 and 7 are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                // Writes only while the in-memory flag is still true, so the ad flag goes from
                // true to false once; onCreate reads false after the relaunch and loads no ads.
                if (stopAds) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                // Same one-way switch for the "pro" flag, written with commit so it is stored
                // before the relaunch below.
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (pendingAction == 3) {
                // Stores the current dietitianText back unchanged together with the order
                // instructions, then reloads both fields from the same file.
                SharedPreferences.Editor editor = prefsDietitian.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number " + ":-");
                editor.commit();

                dietitianText = prefsDietitian.getString("dietitian", " ");
                infoText = prefsDietitian.getString("info", " ");

            } else if (pendingAction == 4) {
                // Stores empty strings under "diet.chart" and "info1" and reloads them, so both
                // fields end up empty.
                SharedPreferences.Editor editor = prefsDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();

                dietitianText = prefsDietChart.getString("diet.chart", "");
                infoText = prefsDietChart.getString("info1", "");

            }
            // finish plus startActivity(getIntent()) relaunches this screen so onCreate re-reads
            // the updated preferences; for example, stop_add false means no ads are requested.
            finish();
            startActivity(getIntent());


            // finish does not end this method, so each purchase is still consumed here; a consumed
            // in-app product can be bought again.
            for (Purchase purchase : list) {
                acknowledgePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == 1) {
            // The user cancelled the purchase flow; nothing to do.
        } else if (billingResult.getResponseCode() == 7) {

            // ITEM_ALREADY_OWNED path: the same flag updates run so an owned product still takes
            // effect, but nothing is relaunched or consumed.
            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = prefsDietitian.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number " + ":-");
                editor.commit();

                dietitianText = prefsDietitian.getString("dietitian", " ");
                infoText = prefsDietitian.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = prefsDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();

                dietitianText = prefsDietChart.getString("diet.chart", "");
                infoText = prefsDietChart.getString("info1", "");

            }

        }
    }

    /**
     * Delegates to clear on this screen's own MemoryCache instance; onCreate calls it around view
     * setup.
     */
    public void clearAdHelper() {
        adHelper.clear();
    }

    void acknowledgePurchase(Purchase purchase) {
        // Consumes, rather than acknowledges, the purchase; only state 1 (PURCHASED) is consumed,
        // so a pending purchase is left as it is.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();


            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // After a successful consume, the pendingAction updates run again with this
                    // instance's fields, storing the same values onPurchasesUpdated already wrote.
                    if (billingResult.getResponseCode() == 0) {

                        if (pendingAction == 2) {
                            if (stopAds) {
                                SharedPreferences.Editor editor = prefsPayment.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (pendingAction == 1) {
                            if (proUnlocked) {
                                SharedPreferences.Editor editor = prefsUnlock.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (pendingAction == 3) {
                            SharedPreferences.Editor editor = prefsDietitian.edit();
                            editor.putString("dietitian", dietitianText);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number " + ":-");
                            editor.commit();
                            dietitianText = prefsDietitian.getString("dietitian", " ");
                            infoText = prefsDietitian.getString("info", " ");
                        } else if (pendingAction == 4) {
                            SharedPreferences.Editor editor = prefsDietChart.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            dietitianText = prefsDietChart.getString("diet.chart", "");
                            infoText = prefsDietChart.getString("info1", "");

                        }


                    }

                }
            };
            billingClient.consumeAsync(consumeParams, listener);


        }
    }


    /**
     * Queries the four in-app products; when the query succeeds with a list, three buy buttons get
     * new listeners that launch a purchase flow, replacing the onCreate listeners that only set
     * pendingAction.
     */
    public void loadSkuDetails() { //enabling Button //
        List<String> skuList = new ArrayList<>();
        skuList.add(DIETICIAN_SKU_ID);
        skuList.add(DIET_CHART_SKU_ID);
        skuList.add(STOP_ADS_SKU_ID);
        skuList.add(PRO_SKU_ID);

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType("inapp");
        SkuDetailsParams skuDetailsParams = builder.build();

        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() == 0 && list != null) {

                    buyDietitianButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The dietitian and monthly buttons both take index 1 and the diet
                                // chart button takes index 0; a list shorter than the index
                                // throws, and the catch only prints the stack trace.
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
                                billingClient.launchBillingFlow(Diet_tips_to_gain_weight.this, billingFlowParams).getResponseCode();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                    buyMonthlyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
                                billingClient.launchBillingFlow(Diet_tips_to_gain_weight.this, billingFlowParams).getResponseCode();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                    buyDietChartButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                                billingClient.launchBillingFlow(Diet_tips_to_gain_weight.this, billingFlowParams).getResponseCode();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });


                }
            }
        });

    }
    public void showExitDialog() {
        try {
            LinearLayout exitConfirmLayout;
            Button buttonExitRate, buttonExitLater, buttonExitCancel;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // setContentView follows show so that the custom layout replaces the content
            // AlertDialog installs when it is first shown; the buttons are then found on the
            // dialog, not the activity.
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog_confirm);
            // Not cancelable, so the dialog closes only through its four click targets.
            dialog.setCancelable(false);
            buttonExitRate = (Button) dialog.findViewById(R.id.button_exit_rate);
            buttonExitLater = (Button) dialog.findViewById(R.id.button_exit_later);
            buttonExitCancel = (Button) dialog.findViewById(R.id.button_exit_cancel);
            exitConfirmLayout = (LinearLayout) dialog.findViewById(R.id.exitconfirm);
            // Tapping anywhere on the confirm layout behaves like the rate button.
            exitConfirmLayout.setOnClickListener(view -> onExitConfirmClicked(dialog, view));
            buttonExitRate.setOnClickListener(view -> onExitRateClicked(dialog, view));
            buttonExitLater.setOnClickListener(view -> onExitLaterClicked(dialog, view));
            buttonExitCancel.setOnClickListener(view -> onExitCancelClicked(dialog, view));

        } catch (Exception e) {
            // Failures are printed and swallowed, leaving whatever part of the dialog was already
            // shown.
            e.printStackTrace();

        }
    }

    /**
     * Starts the Play In-App Review flow; control continues in checkPurchaseState and then
     * handlePurchaseCheck, which records the result under "key1".
     */
    public void requestPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().
                addOnCompleteListener(task -> checkPurchaseState(reviewManager, task));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the exit dialog, the interstitial callbacks or the
        // direct finish are the only ways back closes this screen.
        adHelper.clear();
        if (adMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dietitips);

        // Requests garbage collection and clears adHelper before the views are set up; the gc
        // calls are hints the runtime may ignore.
        System.gc();
        Runtime.getRuntime().gc();
        clearAdHelper();

        /*  *** Setting back BUTTON *** */
        backButton=findViewById(R.id.back_button);
        // The same view is given another listener further down, which replaces this one and also
        // calls onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                onBackPressed();
            }
        });

        titleText = getResources().getString(R.string.diet_tips);

        // Both fields open the same "morgan" file, so the second pair of reads overwrites
        // dietitianText and infoText with the diet chart values.
        prefsDietitian = getSharedPreferences("morgan", 0);
        dietitianText = prefsDietitian.getString("dietitian", "");
        infoText = prefsDietitian.getString("info", "");

        prefsDietChart = getSharedPreferences("morgan", 0);
        dietitianText = prefsDietChart.getString("diet.chart", "");
        infoText = prefsDietChart.getString("info1", "");


        prefsMyPref = getSharedPreferences("My Pref", 0);
        // Both values default to 0 on first run, so back goes to the interstitial path and the
        // dialog starts with the review flow.
        adMode = prefsMyPref.getInt("key", 0);
        proState = prefsMyPref.getInt("key1", 0);

        prefsDelay = getSharedPreferences("delay", 0);
        // Reads "ads" from the "delay" file with default 1.
        adDelay = prefsDelay.getInt("ads", 1);

        prefsPayment = getSharedPreferences("payment", 0);
        // Defaults to true, so ads are on until a purchase writes false.
        stopAds = prefsPayment.getBoolean("stop_add", true);

        prefsUnlock = getSharedPreferences("unlock", 0);
        proUnlocked = prefsUnlock.getBoolean("pro", true);

        // The connection completes asynchronously, and its product callback uses the buy-button
        // fields assigned further down in this method.
        connectBilling();

        System.gc();
        Runtime.getRuntime().gc();
        clearAdHelper();



        foodImage1 = (ImageView) findViewById(R.id.image_asparagus);
        foodImage2 = (ImageView) findViewById(R.id.image_avocados);
        foodImage3 = (ImageView) findViewById(R.id.image_banana);
        foodImage4 = (ImageView) findViewById(R.id.image_beans);
        foodImage5 = (ImageView) findViewById(R.id.image_coconut);
        foodImage6 = (ImageView) findViewById(R.id.image_honey);
        foodImage7 = (ImageView) findViewById(R.id.image_rice);
        foodImage8 = (ImageView) findViewById(R.id.image_salm);

        // Each food view gets its drawable here; onDestroy clears all eight.
        foodImage1.setImageResource(R.drawable.asparagus);
        foodImage2.setImageResource(R.drawable.avocados);
        foodImage3.setImageResource(R.drawable.banana);
        foodImage4.setImageResource(R.drawable.beans);
        foodImage5.setImageResource(R.drawable.coconut);
        foodImage6.setImageResource(R.drawable.honey);
        foodImage7.setImageResource(R.drawable.rice);
        foodImage8.setImageResource(R.drawable.salmon);


        buyDietitianButton = (Button) findViewById(R.id.buy_dietician);
        buyDietChartButton = (Button) findViewById(R.id.buy_diet_chart);
        buyMonthlyButton = (Button) findViewById(R.id.buy_monthly);
        proButton = (Button) findViewById(R.id.pro);


        ImageView Back = (ImageView) findViewById(R.id.back_button);
        Back.setOnClickListener(view -> onBackClicked(view));

        Button Support = (Button) findViewById(R.id.support);
        Support.setOnClickListener(view -> onSupportClicked(view));

        // These listeners only record the pending purchase type: 4 for the diet chart, 3 for both
        // the dietitian and monthly buttons; a successful product query later replaces all three.
        buyDietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 4;

            }
        });
        buyDietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 3;

            }
        });
        buyMonthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 3;

            }
        });





        titleText = getResources().getString(R.string.diet_tips);

        weightGainLinkText = (TextView) findViewById(R.id.weight_gain);
        weightGainLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links start another screen and finish this one, so back from there does not
                // return here.
                Intent intent = new Intent(Diet_tips_to_gain_weight.this, Activitywg7.class);
                startActivity(intent);
                finish();
            }
        });
        yogaLinkText = (TextView) findViewById(R.id.yoga_poses);
        yogaLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Diet_tips_to_gain_weight.this, Yoga_poses_to_gain_weight.class );
                startActivity(intent);
                finish();
            }
        });
        // The links, ad container and promo start hidden; only the banner's onAdLoaded later shows
        // the container.
        weightGainLinkText.setVisibility(View.GONE);
        yogaLinkText.setVisibility(View.GONE);

        adContainerLayout = (LinearLayout) findViewById(R.id.container_ad);
        adContainerLayout.setVisibility(View.GONE);

        promoLayout = (LinearLayout) findViewById(R.id.layout_promo);
        promoLayout.setVisibility(View.GONE);



        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without finishing, so back from the pro screen returns here.
                Intent intent = new Intent(Diet_tips_to_gain_weight.this, ProWeightGain.class);
                startActivity(intent);
            }
        });
        /* ********************Admob Codding **********************************/
        /* ****************Ads Intersititial  Start*********************** */
        if (stopAds) {
            // The interstitial, banner and native ads are each requested only while stopAds is
            // true.
            loadInterstitialAd();
        }

        /* ****************Ads Banner   Start*********************** */

        if (stopAds) {

            bannerAdView = (AdView) findViewById(R.id.adView_bannerAd);
            // The banner stays hidden until a load succeeds, so a failed load leaves no visible ad
            // area.
            bannerAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    bannerAdView.setVisibility(View.VISIBLE);
                    adContainerLayout.setVisibility(View.VISIBLE);

                }
            });


        }

        if (stopAds) {

            LinearLayout adViewNativeLayout = findViewById(R.id.ad_view);
            adFrame = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, adFrame, adViewNativeLayout);

        }

    }

    @Override
    protected void onDestroy() {
        // The banner view is assigned only when ads were enabled in onCreate, hence the null
        // check.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 removes each view's drawable.
        foodImage1.setImageResource(0);
        foodImage2.setImageResource(0);
        foodImage3.setImageResource(0);
        foodImage4.setImageResource(0);
        foodImage5.setImageResource(0);
        foodImage6.setImageResource(0);
        foodImage7.setImageResource(0);
        foodImage8.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
