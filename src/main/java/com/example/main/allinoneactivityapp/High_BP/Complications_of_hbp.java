/*
 * Shows a screen of six bullet images with ads, in-app purchase buttons and an exit dialog, and
 * keeps its state in SharedPreferences. onCreate reads the stored flags and connects the
 * BillingClient, and it loads an interstitial, a banner and a native ad only while "stop_add" is
 * still true. When product details arrive, loadSkuDetails gives three buttons listeners that
 * launch purchases. Play reports the results to onPurchasesUpdated, which, like handlePurchase
 * after consuming, writes the pref picked by selectedOption. Back either shows the interstitial or
 * finishes, or opens the exit dialog when the stored exit value is 3.
 */
package com.example.main.allinoneactivityapp.High_BP;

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
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Purchase results reach this activity because connectBilling registers it as the BillingClient's
 * PurchasesUpdatedListener.
 */
public class Complications_of_hbp extends Activity implements PurchasesUpdatedListener {
    ImageView icon1, icon2, icon3, icon4, icon5, icon6;
    /**
     * Both come from prefs in onCreate with default true; stopAds true means ads are loaded, and
     * the purchase handlers write false only while the in-memory value is still true.
     */
    Boolean stopAds, proUnlocked;

    TextView tipsView, lowBpView;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "sample_user" file in onCreate, so they
     * read and write one store under different keys.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs, delayPrefs, unlockPrefs;
    BillingClient billingClient;
    /**
     * Picks the write the purchase handlers make: 1 clears "pro", 2 clears "stop_add", 3 stores
     * the dietitian text, 4 blanks the diet chart keys; onCreate's listeners only ever set 3 or 4,
     * and the default 0 matches no branch.
     */
    int selectedOption = 0;
    Button dietitianButton, dietChartButton;
    /**
     * exitState and paymentState mirror "key" and "key1" in "My Pref"; exitState 3 makes back open
     * the exit dialog, and paymentState 0 sends the dialog's rate choices into the review flow
     * first.
     */
    int exitState, adDelay, paymentState;
    String rateUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    LinearLayout adContainer, secondaryLayout;
    com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    MemoryCache helper = new MemoryCache();
    FrameLayout nativeAdFrame;
    private AdView bannerAd;
    String dietitianName, infoText, titleText;
    Button consultButton, proButton;
    SharedPreferences dietChartPrefs;

    /**
     * Lets the back image use the same logic as the system back key, including the exit dialog or
     * interstitial.
     */
    private void onBackButton(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * With paymentState 0 it only starts the review flow and closes the dialog; otherwise it
     * closes, finishes, stores exit value 4 so later back presses skip the dialog, and sends an
     * ACTION_VIEW intent for rateUrl.
     */
    private void onExitConfirm(AlertDialog dialog, View v) {
        if (paymentState == 0) {
            startPaymentCheck();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(rateUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same steps as onExitConfirm; the dialog's ok button and more area each call one of the two.
     */
    private void onExitRateClicked(AlertDialog dialog, View v) {
        if (paymentState == 0) {
            startPaymentCheck();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(rateUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Stores 4 with no review or store step, so on the next visit back goes straight to the
     * interstitial-or-finish path.
     */
    private void onExitWithoutRate(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores 0, which also differs from 3, so the dialog stays off until a value of 3 is stored
     * again.
     */
    private void onExitDismiss(AlertDialog dialog, View v) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Runs when the review flow ends; success stores 3 in "key1" and failure stores 0, and the
     * activity finishes either way. Example: the first rate tap with key1 0 launches the review;
     * if it succeeds key1 becomes 3, and a later rate tap stores key 4 and opens rateUrl.
     */
    private void onPaymentChecked(Task<Void> task1) {
        if (task1.isSuccessful()) {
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
     * Launches the review flow only if the ReviewInfo request succeeded; on failure paymentState
     * is set to 0 in memory only, so the stored "key1" is unchanged and the activity stays open.
     */
    private void checkPurchases(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo form = task.getResult();
            reviewManager.launchReviewFlow(this, form)
                    .addOnCompleteListener(task1 -> onPaymentChecked(task1));
        } else {
            paymentState = 0;
        }
    }

    /**
     * Keeps the loaded ad in interstitialAd for showInterstitialOrFinish; both dismissal and a
     * failed show finish the activity and drop the reference, so a later back press finishes
     * directly.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.inter_high_bp),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The callback parameter shadows the field, so the qualified this is
                        // needed to store it.
                        Complications_of_hbp.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        finish();
                                        Complications_of_hbp.this.interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        finish();
                                        // Called when fullscreen content failed to show.
                                        Complications_of_hbp.this.interstitialAd = null;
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

    /**
     * Product details are requested only after setup returns OK, so on any other result or a
     * disconnect the three buttons keep their onCreate listeners. onCreate calls this before it
     * finds the buttons that loadSkuDetails uses, and it relies on the setup callback arriving
     * after onCreate returns.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * With no interstitial loaded (ads off, or load not finished yet) back finishes at once;
     * otherwise the finish happens in the ad's dismiss or failed-show callback.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Complications_of_hbp.this);
        } else {
            finish();
        }
    }

    /**
     * A null or empty list gives false; one PURCHASED entry is enough, so a list of only pending
     * purchases does not count.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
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
     * On OK it writes the selectedOption pref only if a purchase completed, but it always restarts
     * this activity and passes every purchase to handlePurchase. USER_CANCELED does nothing.
     * ITEM_ALREADY_OWNED writes the same pref without restarting or consuming. Other codes are
     * ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (hasCompletedPurchase(purchases)) {
                if (selectedOption == 2) {
                    // false is the value onCreate reads as "load no ads", so after this write and
                    // the restart no ad is requested.
                    if (stopAds) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                } else if (selectedOption == 1) {
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }
                } else if (selectedOption == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianName);
                    // The message is committed together with the dietitian name and then read back
                    // into the fields; the single-space defaults apply only to missing keys.
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.commit();
                    dietitianName = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (selectedOption == 4) {
                    // Option 4 stores empty strings under "diet.chart" and "info1" and reloads
                    // them, so both fields end up empty.
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.commit();
                    dietitianName = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            }
            // finish() followed by startActivity(getIntent()) replaces this screen with a fresh
            // copy whose onCreate reads the updated prefs; for example, it skips all ads once
            // "stop_add" is false.
            finish();
            startActivity(getIntent());
            // handlePurchase skips entries that are not PURCHASED, so pending purchases are not
            // consumed here.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same pref writes as a new purchase, so a repeat tap
            // still applies the product locally.
            if (selectedOption == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianName);
                editor
                        .putString(
                                "info",
                                "you need to email this order number to our support" +
                                        " team.Please press following Button to send us your order number :-");
                editor.commit();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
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
     * Only calls clear on the MemoryCache this activity created in its field initializer.
     */
    public void resetHelper() {
        helper.clear();
    }

    /**
     * Consumes a PURCHASED item by its token and, when consumption returns OK, repeats the
     * selectedOption write from onPurchasesUpdated; the callback reads selectedOption when it
     * fires, not when the purchase arrived. A consumed in-app item can be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams
                    .newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billing,
                                              @NonNull String s) {
                    if (billing.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (selectedOption == 2) {
                            if (stopAds) {
                                SharedPreferences.Editor editor = paymentPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (selectedOption == 1) {
                            if (proUnlocked) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (selectedOption == 3) {
                            SharedPreferences.Editor editor = dietitianPrefs.edit();
                            editor.putString("dietitian", dietitianName);
                            editor.putString("info", "you need to email this order number to our" +
                                    " support team.Please press following Button to send us " +
                                    "your order number :-");
                            editor.commit();
                            dietitianName = dietitianPrefs.getString("dietitian", " ");
                            infoText = dietitianPrefs.getString("info", " ");
                        } else if (selectedOption == 4) {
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
            // Consumption is asynchronous; the listener above applies the writes later.
            billingClient.consumeAsync(consumeParams, listener);
        }

    }

    /**
     * The four ids are queried as one-time INAPP products; on OK with a non-null list, three
     * buttons get listeners that launch the billing flow. setOnClickListener replaces the onCreate
     * listeners, so after this those taps no longer change selectedOption.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams
                .newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                             @Nullable List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null) {
                    // dietitianButton and consultButton both launch the entry at index 1 of the
                    // returned list, dietChartButton the entry at index 0; if the list is too
                    // short, get throws and the catch only prints it.
                    dietitianButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams purchaseParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();
                                // The outcome of the flow arrives later through
                                // onPurchasesUpdated.
                                billingClient.launchBillingFlow(Complications_of_hbp.this, purchaseParams)
                                        .getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    consultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams purchaseParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();
                                billingClient.launchBillingFlow(Complications_of_hbp.this, purchaseParams)
                                        .getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dietChartButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams billingFlowParamsStopAds =
                                        BillingFlowParams
                                                .newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                billingClient.launchBillingFlow(Complications_of_hbp.this,
                                        billingFlowParamsStopAds).getResponseCode();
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
     * Builds a dialog from the exit_inter layout and maps its views to handlers: more to
     * onExitConfirm, ok to onExitRateClicked, cancel to onExitDismiss, dismiss to
     * onExitWithoutRate. Any exception while setting it up is printed and not rethrown.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // The views below are looked up in this layout, so these lookups must come after
            // setContentView.
            dialog.setContentView(R.layout.exit_inter);
            // Back and outside taps cannot close it; only the four handlers dismiss it.
            dialog.setCancelable(false);
            Button okBtn = dialog.findViewById(R.id.ok);
            Button dismissBtn = dialog.findViewById(R.id.dismiss);
            Button cancelBtn = dialog.findViewById(R.id.cancel);
            LinearLayout moreView = dialog.findViewById(R.id.more);
            moreView.setOnClickListener(view -> onExitConfirm(dialog, view));
            okBtn.setOnClickListener(view -> onExitRateClicked(dialog, view));
            cancelBtn.setOnClickListener(view -> onExitDismiss(dialog, view));
            dismissBtn.setOnClickListener(view -> onExitWithoutRate(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the in-app review flow and launches it when it is available.
    public void startPaymentCheck() {
        ReviewManager form = ReviewManagerFactory.create(this);
        // The request completes asynchronously, and checkPurchases decides from its result whether
        // to launch the flow.
        form.requestReviewFlow().addOnCompleteListener(task -> checkPurchases(form, task));
    }

    /**
     * helper is cleared on every back press. Exit value 3 opens the exit dialog; any other value,
     * including the 0 and 4 the dialog handlers store, goes to the interstitial or a plain finish.
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complications_of_hbp);
        System.gc();
        Runtime.getRuntime().gc();
        resetHelper();
        icon1 = findViewById(R.id.bullet);
        icon2 = findViewById(R.id.bullet_1);
        icon3 = findViewById(R.id.bullet_2);
        icon4 = findViewById(R.id.bullet_3);
        icon5 = findViewById(R.id.bullet_4);
        icon6 = findViewById(R.id.bullet_5);
        icon1.setImageResource(R.drawable.ic_bulletimage1);
        icon2.setImageResource(R.drawable.ic_bulletimage2);
        icon3.setImageResource(R.drawable.ic_bulletimage3);
        icon4.setImageResource(R.drawable.ic_bulletimage4);
        icon5.setImageResource(R.drawable.ic_bullets5);
        icon6.setImageResource(R.drawable.ic_bullets6);
        titleText = getResources().getString(R.string.diabetes);
        dietitianPrefs = getSharedPreferences("sample_user",
                MODE_PRIVATE);
        // The dietChartPrefs reads just below use the same "sample_user" file and overwrite
        // dietitianName and infoText, so the values kept are those of "diet.chart" and "info1".
        dietitianName = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianName = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both default to 0 when missing, so a first launch neither shows the exit dialog nor has
        // key1 set to 3.
        exitState = myPrefs.getInt("key", 0);
        paymentState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Both flags default to true and become false only when a purchase handler writes them.
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        connectBilling();
        dietitianButton = findViewById(R.id.dietitian);
        dietChartButton = findViewById(R.id.dietchart);
        consultButton = findViewById(R.id.consult);
        proButton = findViewById(R.id.pro);
        // Until loadSkuDetails replaces them, these taps only record the option for the purchase
        // handlers.
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption = 4;
            }
        });
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption = 3;
            }
        });
        // consultButton uses the same option 3 as dietitianButton, and loadSkuDetails also gives
        // both the same product index.
        consultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption = 3;
            }
        });
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(view -> onBackButton(view));
        Button supportButton = findViewById(R.id.support);
        supportButton.setOnClickListener(view -> openBusinessSupport(view));
        tipsView = findViewById(R.id.tips);
        // Both links start their screen and finish this one, so back from there does not return
        // here; they are hidden below, so they act only if made visible again.
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Complications_of_hbp.this,
                        Tips_to_control_high_bp.class);
                startActivity(intent);
                finish();
            }
        });
        lowBpView = findViewById(R.id.lowbp);
        lowBpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Complications_of_hbp.this,
                        Strategies_to_low_bp.class);
                startActivity(intent);
                finish();
            }
        });
        tipsView.setVisibility(View.GONE);
        lowBpView.setVisibility(View.GONE);
        titleText = getResources().getString(R.string.diabetes);
        System.gc();
        Runtime.getRuntime().gc();
        resetHelper();
        adContainer = findViewById(R.id.ad_container);
        // The ad container stays hidden until the banner's onAdLoaded shows it, so a banner that
        // never loads leaves it hidden.
        adContainer.setVisibility(View.GONE);
        secondaryLayout = findViewById(R.id.secondaryLayout);
        secondaryLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Complications_of_hbp.this,
                        Prohigh.class);
                startActivity(intent);
            }
        });
        // All three ad kinds load only while "stop_add" is true; once a purchase has set it false,
        // the restarted screen loads none, and back finishes directly because interstitialAd stays
        // null.
        if (stopAds) {
            loadInterstitial();
            bannerAd = findViewById(R.id.adView);
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout primaryLayout = findViewById(R.id.primaryLayout);
            nativeAdFrame = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this,
                    nativeAdFrame,
                    primaryLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy; the six bullet views then get resource
        // 0, which clears their images.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        icon1.setImageResource(0);
        icon2.setImageResource(0);
        icon3.setImageResource(0);
        icon4.setImageResource(0);
        icon5.setImageResource(0);
        icon6.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
