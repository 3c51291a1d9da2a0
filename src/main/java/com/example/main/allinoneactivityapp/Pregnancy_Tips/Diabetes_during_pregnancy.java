/*
 * Shows an information screen about diabetes in pregnancy, with banner, native and interstitial
 * ads and four in-app products sold through Google Play Billing. onCreate reads flags from several
 * SharedPreferences files, connects the billing client and loads ads only while the "stop_add"
 * flag is still true. Buttons first record a selectedAction. Once product details arrive,
 * querySkuDetails rebinds three of them to launch purchase flows, and the purchase callbacks use
 * selectedAction to choose which preference to change. Leaving goes through onBackPressed, which
 * either shows an exit dialog that can start an in-app review or shows the interstitial, whose
 * callbacks finish the activity.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;
import com.android.billingclient.api.ConsumeResponseListener;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The activity itself is the billing PurchasesUpdatedListener, so purchase results arrive in
 * onPurchasesUpdated on this instance.
 */
public class Diabetes_during_pregnancy extends Activity implements PurchasesUpdatedListener {
    /**
     * Mirror of "pro" in the "unlock" file; it defaults to true when unset, and a completed
     * purchase for action 1 writes false.
     */
    Boolean proUnlocked;
    LinearLayout adContainer;
    LinearLayout dietitianLayout;
    LinearLayout unlockLayout;
    BillingClient billingClient;
    FrameLayout nativeAdFrame;
    ImageView headerImage;
    ImageView footerImage;
    SharedPreferences prefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String dietitianName;
    String infoText;
    String titleText;
    TextView diarrheaLink;
    TextView hbpLink;
    /**
     * Copy of "key1" in "My Pref": 0 means the review flow has not completed successfully and 3
     * means it has. It decides what the exit dialog's upgrade and purchase controls do.
     */
    int paymentState;
    InterstitialAd interstitialAd;
    Button unlockButton;
    Button proButton;
    Button dietitianButton;
    Button chartButton;
    /**
     * Copy of "key" in "My Pref". Only the value 3 makes onBackPressed show the exit dialog, and
     * the dialog writes 4 or 0 back.
     */
    int dialogChoice;
    int adDelay;
    private AdView bannerAd;
    /**
     * Mirror of "stop_add" in "payment". True, the default, means ads load in onCreate; purchases
     * for action 2 write false, so the next onCreate skips every ad.
     */
    Boolean adsEnabled;
    /**
     * Product the user last picked: 3 is set by both the dietitian and unlock buttons and 4 by the
     * chart button. Values 2 and 1 are handled by the purchase callbacks, but no button here sets
     * them. With 0 no branch matches, so a purchase changes no preference.
     */
    int selectedAction = 0;
    /**
     * Store page opened by the exit dialog once paymentState is non-zero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache cacheHelper = new MemoryCache();

    private void goBack(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * With no recorded review result, this starts the review flow and closes the dialog. Otherwise
     * it stores 4 under "key", so the next onCreate reads a value other than 3 and back no longer
     * shows the dialog. It then finishes and opens the store page.
     */
    private void onUpgradeClicked(AlertDialog dialog, View view) {
        if (paymentState == 0) {
            checkUserStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogChoice = 4;
            SharedPreferences.Editor editor = (prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE)).edit();
            editor.putInt("key", dialogChoice);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Behaves exactly like onUpgradeClicked, so the upgrade area and the purchase button lead to
     * the same outcome.
     */
    private void onPurchaseClicked(AlertDialog dialog, View view) {
        if (paymentState == 0) {
            checkUserStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogChoice = 4;
            SharedPreferences.Editor editor = (prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE)).edit();
            editor.putInt("key", dialogChoice);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Closes the dialog and the activity and stores 4, which keeps the dialog from appearing on
     * later back presses.
     */
    private void onDialogLater(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        dialogChoice = 4;
        SharedPreferences.Editor editor = (prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE)).edit();
        editor.putInt("key", dialogChoice);
        editor.apply();
    }

    /**
     * Stores 0 instead of 4. Like 4, this stops the dialog from showing on the next visit, since
     * only 3 triggers it.
     */
    private void onDialogExit(AlertDialog dialog, View view) {
        finish();
        dialogChoice = 0;
        SharedPreferences.Editor editor = (prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE)).edit();
        editor.putInt("key", dialogChoice);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Runs when the review flow completes: it stores 3 on success and 0 otherwise under "key1", so
     * the next dialog opens the store page rather than the review. The activity finishes either
     * way.
     */
    private void onPaymentResult(Task task) {
        if (task.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }
        SharedPreferences.Editor editor = (prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE)).edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        finish();
    }

    /**
     * Receives the result of requestReviewFlow. On success it launches the review with the
     * returned ReviewInfo and routes completion to onPaymentResult; otherwise it only resets
     * paymentState in memory without saving it.
     */
    private void launchBilling(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            Diabetes_during_pregnancy activity = this;
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(result -> activity.onPaymentResult(result));
        } else {
            paymentState = 0;
        }
    }

    /**
     * Loads the interstitial asynchronously. Until onAdLoaded stores it, interstitialAd stays null
     * and showAdOrFinish simply finishes.
     */
    private void loadInterstitialAd() {
         AdRequest adRequest = new AdRequest.Builder().build();
        String string = this.getString(R.string.medical_ins_interstitial_ad);
        InterstitialAd.load(this, string, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialObj) {
                handleLoadedAd((InterstitialAd) interstitialObj);
            }

            public void handleLoadedAd(InterstitialAd ad) {
                Diabetes_during_pregnancy.this.interstitialAd = ad;
                // Both dismissal and show failure finish the activity, so showing the ad stands in
                // for back navigation. Clearing the field afterward keeps the same ad from being
                // shown twice.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        Diabetes_during_pregnancy.this.finish();
                        Diabetes_during_pregnancy.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Diabetes_during_pregnancy.this.interstitialAd = null;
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
     * Builds the billing client with this activity as the purchase listener. querySkuDetails runs
     * only after setup reports response code 0 (OK), so the buttons keep their onCreate listeners
     * if setup fails. Nothing reconnects after a disconnect.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != 0) {
                    return;
                }
                Diabetes_during_pregnancy.this.querySkuDetails();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Back path used when the exit dialog is not: the ad's callbacks call finish after it closes
     * or fails to show, and without a loaded ad the activity finishes at once.
     */
    private void showAdOrFinish() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            finish();
        }
    }

    // PurchasesUpdatedListener implementation
    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        SharedPreferences.Editor editor;
        // Response code 0 is OK. The preference for the chosen action is updated, the activity
        // restarts with its own intent so onCreate rereads the new flags, and each purchase is
        // then passed to handlePurchase for consumption.
        if (result.getResponseCode() == 0) {
            int action = selectedAction;
            if (action == 2) {
                // Writes only while ads are still on. Afterward "stop_add" is false, and the next
                // onCreate loads no ads.
                if (adsEnabled) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (action == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (action == 3) {
                // Action 3 stores the current dietitianName together with the order-number notice,
                // then rereads both so the fields match what was committed.
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianName);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (action == 4) {
                // Action 4 clears both diet chart keys. dietChartPrefs and dietitianPrefs open the
                // same "consult_prefs" file, so these keys share storage with action 3's keys.
                editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish followed by startActivity(getIntent()) recreates the screen, and the loop
            // below still runs on this finishing instance.
            finish();
            startActivity(this.getIntent());
            for (Purchase purchase : (List<Purchase>) purchases) {
                handlePurchase(purchase);
            }
        } else if (result.getResponseCode() != 1 && result.getResponseCode() == 7) {
            int action = selectedAction;
            if (action == 2) {
                if (adsEnabled) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (action == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (action == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianName);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (action == 4) {
                editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Empties the shared MemoryCache; it is called during onCreate and on every back press.
     */
    public void clearCache() {
        this.cacheHelper.clear();
    }

    /**
     * Only purchases in state 1 (PURCHASED) are consumed; pending ones are left alone. When
     * consumption succeeds, the listener applies the same per-action preference changes as
     * onPurchasesUpdated again and returns after the first matching action.
     */
    void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            final ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult result, String purchaseToken) {
                    SharedPreferences.Editor editor;
                    if (result.getResponseCode() == 0) {
                        int action = selectedAction;

                        if (action == 2) {
                            if (adsEnabled) {
                                editor = paymentPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                            return;
                        }
                        if (action == 1) {
                            if (proUnlocked) {
                                editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                            return;
                        }
                        if (action == 3) {
                            editor = dietitianPrefs.edit();
                            editor.putString("dietitian", dietitianName);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.commit();
                            dietitianName = dietitianPrefs.getString("dietitian", " ");
                            infoText = dietitianPrefs.getString("info", " ");
                            return;
                        }
                        if (action == 4) {
                            editor = dietChartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            dietitianName = dietChartPrefs.getString("diet.chart", "");
                            infoText = dietChartPrefs.getString("info1", "");
                        }
                    }
                }
            };
            // Consumption is asynchronous, and the listener above runs later on its own result,
            // independent of the restart started in onPurchasesUpdated.
            billingClient.consumeAsync(ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build(),
                    listener);
        }
    }

    /**
     * Requests details for four in-app product ids. On success it replaces the click listeners
     * that onCreate set, so from then on a tap launches a purchase flow and no longer changes
     * selectedAction.
     */
    public void querySkuDetails() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult response, final List skuDetails) {
                // Buttons choose products by position in the returned list: dietitian and unlock
                // both use index 1, and the chart button uses index 0. If fewer items come back,
                // get throws, the catch only prints the trace, and no flow is launched.
                if( response.getResponseCode() == 0 && skuDetails != null) {
                    dietitianButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams params = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetails.get(1))
                                        .build();
                                // The outcome of the purchase flow arrives later through
                                // onPurchasesUpdated.
                                billingClient.launchBillingFlow(Diabetes_during_pregnancy.this, params).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    unlockButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams params = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetails.get(1))
                                        .build();
                                billingClient.launchBillingFlow(Diabetes_during_pregnancy.this, params).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    chartButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams params = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetails.get(0))
                                        .build();
                                billingClient.launchBillingFlow(Diabetes_during_pregnancy.this, params).getResponseCode();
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
     * The dialog is not cancelable, so the four controls bound below are the only way to close it.
     * Any failure while building it is caught and printed, and then the back press does nothing
     * further.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.item_out_dailog);
            dialog.setCancelable(false);
            Button purchaseButton = dialog.findViewById(R.id.btn_purchase);
            Button laterButton = dialog.findViewById(R.id.btn_later);
            Button exitButton = dialog.findViewById(R.id.btn_exit);
            final LinearLayout upgradeLayout = (LinearLayout) dialog.findViewById(R.id.ll_update);
            Diabetes_during_pregnancy activity = this;
            upgradeLayout.setOnClickListener(view -> activity.onUpgradeClicked(dialog, view));
            purchaseButton.setOnClickListener(view -> activity.onPurchaseClicked(dialog, view));
            laterButton.setOnClickListener(view -> activity.onDialogLater(dialog, view));
            exitButton.setOnClickListener(view -> activity.onDialogExit(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the in-app review sequence: requestReviewFlow completes asynchronously into
     * launchBilling, which launches the review and saves its result.
     */
    public void checkUserStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Diabetes_during_pregnancy activity = this;
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> activity.launchBilling(reviewManager, task));
    }

    @Override
    public void onBackPressed() {
        // The superclass is never called, so back alone never closes the screen. The screen ends
        // only through the dialog, the interstitial callbacks or the finish in showAdOrFinish.
        this.cacheHelper.clear();
        if (this.dialogChoice == 3) {
            this.showExitDialog();
        } else {
            this.showAdOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.diabetes_during_pragnancy);
        // Explicit collection requests and cache clearing run both before and after billing setup;
        // they do not touch the saved state read here.
        System.gc();
        Runtime.getRuntime().gc();
        this.clearCache();
        titleText = this.getResources().getString(R.string.diabetes_pregnancy);
        // dietitianPrefs and dietChartPrefs open the same "consult_prefs" file, and the second
        // pair of reads overwrites dietitianName and infoText. After this block both hold the diet
        // chart values from "diet.chart" and "info1".
        this.dietitianName = (this.dietitianPrefs = this.getSharedPreferences("consult_prefs", 0)).getString("dietitian", "");
        this.infoText = this.dietitianPrefs.getString("info", "");

        this.dietitianName = (this.dietChartPrefs = this.getSharedPreferences("consult_prefs", 0)).getString("diet.chart", "");
        this.infoText = this.dietChartPrefs.getString("info1", "");

        // These reads drive later behavior: dialogChoice chooses the back path, paymentState
        // chooses what the dialog controls do, adsEnabled decides whether any ad loads, and
        // proUnlocked gates the action 1 write.
        this.dialogChoice = (this.prefs = this.getSharedPreferences("My Pref", 0)).getInt("key", 0);
        this.paymentState = this.prefs.getInt("key1", 0);
        this.adDelay = (this.delayPrefs = this.getSharedPreferences("delay", 0)).getInt("ads", 1);
        this.adsEnabled = (this.paymentPrefs = getSharedPreferences("payment", 0)).getBoolean("stop_add", true);
        this.proUnlocked = (this.unlockPrefs = getSharedPreferences("unlock", 0)).getBoolean("pro", true);
        this.startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        headerImage = findViewById(R.id.a_d_header_image);
        footerImage = findViewById(R.id.a_d_footer_image);
        headerImage.setImageResource(R.drawable.faq_header_bg);
        footerImage.setImageResource(R.drawable.footer_bg);
        dietitianButton = findViewById(R.id.dietitian_button);
        chartButton = findViewById(R.id.chart_button);
        unlockButton = findViewById(R.id.unlock_button);
        proButton = findViewById(R.id.pro_button);
        // These listeners only record selectedAction; purchases start only after querySkuDetails
        // rebinds the buttons.
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAction = 4;
            }
        });
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAction = 3;
            }
        });
        // Unlock records 3, the same value as the dietitian button.
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAction = 3;
            }
        });
        // Both links start another tips screen and finish this one, but both are hidden a few
        // lines below.
        diarrheaLink = findViewById(R.id.link_diarrhea);
        diarrheaLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Diabetes_during_pregnancy.this, Diarrhea_during_pregnancy.class);
                startActivity(intent);
                finish();
            }
        });
        hbpLink = findViewById(R.id.link_hbp);
        hbpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Diabetes_during_pregnancy.this, HBP_during_pregnancy.class);
                startActivity(intent);
                finish();
            }
        });
        diarrheaLink.setVisibility(View.GONE);
        hbpLink.setVisibility(View.GONE);
        titleText = this.getResources().getString(R.string.diabetes_pregnancy);
        this.adContainer = findViewById(R.id.ad_container);
        // The ad container starts hidden and appears only when the banner reports onAdLoaded.
        adContainer.setVisibility(View.GONE);
        this.dietitianLayout = findViewById(R.id.dietitian_layout);
        dietitianLayout.setVisibility(View.GONE);
        this.unlockLayout = findViewById(R.id.unlock_layout);
        unlockLayout.setVisibility(View.GONE);
        // Opens the other screen on top without finishing this one.
        this.proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Diabetes_during_pregnancy.this, Propragnancy.class);
                Diabetes_during_pregnancy.this.startActivity(intent);
            }
        });
        Diabetes_during_pregnancy activity = this;
        findViewById(R.id.btn_back).setOnClickListener(view -> activity.goBack(view));
        findViewById(R.id.btn_contact_business).setOnClickListener(view -> activity.openBusinessSupport(view));
        // All three ad types depend on the "stop_add" flag read above, so after an action 2
        // purchase none of them loads.
        if (this.adsEnabled) {
            this.loadInterstitialAd();
            this.bannerAd = (AdView) this.findViewById(R.id.admob_home_banner);
            this.bannerAd.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            // Banner and container become visible together only after a successful load, so a
            // failed load leaves the space collapsed.
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            // The native ad is placed into the frame_call frame inside add_container.
            // nativeAdFrame is assigned only on this path.
            LinearLayout nativeAdContainer = findViewById(R.id.add_container);
            NativeAdLoader.load(this, this.nativeAdFrame = findViewById(R.id.frame_call), nativeAdContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is assigned only when ads were enabled, hence the null check. Resetting both
        // images to resource 0 drops their drawables.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        headerImage.setImageResource(0);
        footerImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
