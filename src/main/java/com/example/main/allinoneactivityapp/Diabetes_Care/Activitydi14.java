/*
 * Presents a diabetes-care screen that sells paid options through Google Play Billing, shows ads
 * while a stored flag allows them, and decides how the screen closes. onCreate reads several
 * SharedPreferences files into fields, starts the billing connection and wires the buttons. Once
 * billing connects, querySkuDetails asks for four in-app products, and bindPurchaseButtons swaps
 * the buttons' option-recording listeners for ones that launch the purchase sheet.
 * onPurchasesUpdated writes preference values chosen by pendingOption, restarts the activity and
 * consumes completed purchases. Back presses use the stored exitMode to choose between an
 * interstitial and a custom exit dialog, whose buttons may start the Play in-app review flow or
 * open the store page.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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

public class Activitydi14 extends Activity implements PurchasesUpdatedListener {
    BillingClient billingClient;
    /**
     * Option code read by onPurchasesUpdated and resetPurchaseFlag: 1 touches the pro flag, 2 the
     * ad flag, 3 the dietitian text and 4 the diet-chart keys. The selection listeners in onCreate
     * set 3 or 4. With the initial 0, every branch is skipped and nothing is written.
     */
    int pendingOption = 0;
    LinearLayout promoContainer;
    LinearLayout adContainer;
    int adDelay;
    /**
     * Holds "pro" from the "unlock" file, which defaults to true. The option-1 branches write
     * false only while this is true.
     */
    boolean proUnlocked;
    /**
     * Holds "stop_add" from the "payment" file, which defaults to true. While it is true, onCreate
     * loads the interstitial, banner and native ads. The option-2 branches write false only while
     * it is true.
     */
    Boolean showAds;
    TextView firstLinkView;
    TextView secondLinkView;
    InterstitialAd interstitialAd;
    private AdView bannerAd;
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Holds "key" from "My Pref". Only the value 3 makes onBackPressed show the exit dialog. The
     * dialog's buttons store 4 or 0, and both of those route later back presses to the
     * interstitial instead.
     */
    int exitMode;
    MemoryCache adHelper = new MemoryCache();
    String dietitianText;
    String infoText;
    String appName;
    /**
     * Holds "key1" from "My Pref". While it is 0, the exit dialog's actions start the review flow.
     * Any other value makes them open storeUrl instead. handlePurchaseCheck stores 3 after a
     * successful review flow.
     */
    int purchaseState;
    FrameLayout nativeAdFrame;
    /**
     * Parsed and opened with ACTION_VIEW by both exit-dialog actions once purchaseState is
     * non-zero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.placeholder";
    /**
     * This field and dietChartPrefs both open the same "appdata" file, so their writes land in one
     * store.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    ImageView icon4;
    ImageView icon5;
    ImageView icon6;
    Button consultButton;
    Button proButton;
    Button chartButton;
    Button secondChartButton;

    /**
     * Launches the purchase sheet for entry 0 of the queried SKU list, which is bound to
     * secondChartButton. An empty list throws IndexOutOfBoundsException, which the catch only
     * prints, so the tap has no effect. The response code is read and then discarded, so the
     * outcome is known only through onPurchasesUpdated.
     */
    private void buyConsultation(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            this.billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the querySkuDetailsAsync callback. It does nothing unless the response code is 0
     * (OK) and a list came back. When it runs, it binds chartButton to buyDietChart (entry 1),
     * secondChartButton to buyConsultation (entry 0) and consultButton to buyDietChartSecondary
     * (entry 1).
     */
    private void bindPurchaseButtons(BillingResult result, List list) {
        if (result.getResponseCode() != 0 || list == null) {
            return;
        }
        // Sets purchase listeners on the option buttons once the SKU details are known.
        this.chartButton.setOnClickListener(view -> {
            this.buyDietChart(list, view);
        });
        this.secondChartButton.setOnClickListener(view -> {
            this.buyConsultation(list, view);
        });
        this.consultButton.setOnClickListener(view -> {
            this.buyDietChartSecondary(list, view);
        });
    }

    private void onBackClicked(View view) {
        // Sends the on-screen back arrow through the same ad and exit-dialog logic as the system
        // back key.
        this.onBackPressed();
    }

    private void openSupport(View view) {
        // Opens the support screen without finishing, so back returns here.
        Intent intent = new Intent(Activitydi14.this,
                Choose_Bussiness_support.class);
        Activitydi14.this.startActivity(intent);
    }

    private void selectConsultMode(View view) {
        // A later successful purchase with option 4 clears the "diet.chart" and "info1" keys in
        // "appdata".
        this.pendingOption = 4;
    }

    private void selectChartMode(View view) {
        // Option 3 makes a successful purchase store dietitianText and the order-number message
        // under "dietitian" and "info".
        this.pendingOption = 3;
    }

    private void selectChartModeSecondary(View view) {
        this.pendingOption = 3;
    }

    // Opens Activitydi13 and closes this screen.
    private void openFirstScreen(View view) {

        Intent intent = new Intent(Activitydi14.this,
                Activitydi13.class);
        Activitydi14.this.startActivity(intent);
        finish();
    }

    private void openSecondScreen(View view) {

        // finish() removes this screen from the back stack, so back from Activitydi15 does not
        // return here.
        Intent intent = new Intent(Activitydi14.this,
                Activitydi15.class);
        Activitydi14.this.startActivity(intent);
        finish();
    }

    private void openProScreen(View view) {

        // Unlike the other navigation methods, this keeps this activity open beneath ProDiabetes.
        Intent intent = new Intent(Activitydi14.this,
                ProDiabetes.class);
        Activitydi14.this.startActivity(intent);
    }

    /**
     * Exit button of the dialog. Storing 4 means that on the next visit onBackPressed sees 4 != 3
     * and goes through showInterstitialOrFinish instead of the dialog.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        // Saving exit mode value in My Pref as 4
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Cancel button of the dialog. It still finishes the activity, and it stores 0, which, like 4,
     * keeps later back presses off the dialog path.
     */
    private void onExitWithoutSave(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        // Saving exit mode value in My Pref as 0
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Tap handler for the dialog's promo layout. With purchaseState 0, only the dialog closes, and
     * the activity stays until handlePurchaseCheck finishes it after the review flow. Otherwise it
     * finishes, stores exitMode 4 and opens the store page.
     */
    private void onPromptAction(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkConsent();

            dialog.dismiss();

        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
            // Saving exit mode value in My Pref as 4
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri intentUri = Uri.parse(storeUrl);
            // Open link in browser.
            Intent i1 = new Intent(Intent.ACTION_VIEW, intentUri);
            startActivity(i1);
        }
    }

    /**
     * Same logic as onPromptAction, bound to the dialog's exit_remove_button instead of its promo
     * layout.
     */
    private void onPromptActionAlt(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkConsent();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
            // Saving exit mode value in My Pref as 4
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri intentUri = Uri.parse(storeUrl);
            // Open link in browser.
            Intent i1 = new Intent(Intent.ACTION_VIEW, intentUri);
            startActivity(i1);
        }
    }

    /**
     * Runs when launchReviewFlow completes. A successful task stores 3 under "key1", so later
     * dialog actions open the store link. A failed task stores 0, so they request the review flow
     * again. The activity finishes in both cases.
     */
    private void handlePurchaseCheck(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow result. On success, it launches the review flow with the
     * returned ReviewInfo. On failure, it sets purchaseState to 0 in memory only, stores nothing
     * and leaves the activity open.
     */
    private void verifyPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(result -> this.handlePurchaseCheck(result));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Preloads an interstitial with the ad unit id from a string resource. The loaded ad is kept
     * in interstitialAd so showInterstitialOrFinish can show it. Nothing here handles a failed
     * load, so the field stays null and back presses simply finish.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                this.getString(2131821477),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd o) {
                        onLoaded((InterstitialAd) o);
                    }

                    public void onLoaded(InterstitialAd mInterstitialAd) {

                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = mInterstitialAd;

                        // The callback is attached before any show() call. Dismissal and a failed
                        // show both finish the activity, which is how the ad path of
                        // showInterstitialOrFinish ends the screen.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                // Called when fullscreen content is dismissed.
                                // Don't forget to set the ad reference to null so you
                                // don't show the ad a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                // Don't forget to set the ad reference to null so you
                                // don't show the ad a second time.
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

    private void startBillingConnection() {
        // This activity is registered as the PurchasesUpdatedListener, so purchase results arrive
        // in onPurchasesUpdated. enablePendingPurchases is required by the builder before build().
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // The SKU query runs only on response code 0. A failed setup or a disconnect
                // leaves the buttons with their option-recording listeners from onCreate.
                if (result.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * With an ad loaded, it shows the ad, and the ad's callback calls finish. Without one, it
     * finishes immediately.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback from handlePurchase, which does nothing unless the consume returned 0. It
     * repeats the onPurchasesUpdated writes for the same pendingOption. For example, with
     * pendingOption 2 and showAds true, it stores stop_add = false, so the next onCreate reads
     * false and loads no ads.
     */
    private void resetPurchaseFlag(BillingResult result, String token) {
        if (result.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (pendingOption != 2) {
                if (pendingOption != 1) {
                    if (pendingOption == 3) {
                        editor = dietitianPrefs.edit();
                        // if the pending option is 3 than saving this value in dietician prefs
                        // along with info message.
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        // Reads back the values just written so the fields match the stored file.
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");
                    } else if (pendingOption == 4) {
                        editor = dietChartPrefs.edit();
                        // if the pending option is 4 than clearing the values in diet chart prefs.
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                    }
                } else {
                    if (!proUnlocked) {
                        // Skips the write when the stored pro flag is already false.
                        return;
                    }
                    editor = unlockPrefs.edit();
                    // If the pending option is 1, it saves the pro flag as false in unlockPrefs.
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else {
                // Returns early when stop_add is already false, so no write happens.
                if (!showAds) {
                    return;
                }
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
        }
    }

    private void buyDietChart(List list, View view) {
        try {
            // Uses entry 1, the same entry as buyDietChartSecondary, with the same
            // printed-and-ignored failure for a list shorter than two.
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            this.billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyDietChartSecondary(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            this.billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void querySkuDetails() {
        // Requests these four ids as in-app products. Only bindPurchaseButtons sees the result,
        // and it uses entries 0 and 1.
        List<String> ids = new ArrayList<>();
        ids.add("dietitian.consultation");
        ids.add("diet.chart");
        ids.add("stop.ads");
        ids.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(ids).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (result, skuList) -> {
            bindPurchaseButtons(result, skuList);
        });
    }

    /**
     * Builds a non-cancelable exit dialog, so the user must choose one of its buttons. The custom
     * layout is set after show(), and the four views are then found inside that layout. A missing
     * view causes a NullPointerException, which the catch prints, and the dialog stays up with
     * only some listeners set.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            AlertDialog alert = alertDialog.create();
            alert.show();
            alert.setContentView(2131493300);
            alert.setCancelable(false);
            Button purchaseBtn = (Button) alert.findViewById(R.id.exit_remove_button);
            Button exitBtn = (Button) alert.findViewById(R.id.exit_exit_button);
            Button cancelBtn = (Button) alert.findViewById(R.id.exit_cancel_button);
            LinearLayout promoLayout = (LinearLayout) alert.findViewById(R.id.bannermain_first);
            // Set click listeners on alert's buttons.
            promoLayout.setOnClickListener(view -> {
                onPromptAction(alert, view);
            });
            purchaseBtn.setOnClickListener(view -> {
                onPromptActionAlt(alert, view);
            });
            exitBtn.setOnClickListener(view -> {
                onExitConfirmed(alert, view);
            });
            cancelBtn.setOnClickListener(view -> {
                onExitWithoutSave(alert, view);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void checkConsent() {
        // Starts the Play in-app review request. The rest of the work happens in verifyPurchase
        // and then handlePurchaseCheck.
        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            this.verifyPurchase(manager, task);
        });
    }

    /**
     * Response code 0 (OK) writes the values for pendingOption, restarts this screen so onCreate
     * rereads the preferences, and then consumes each purchase. Code 1 (user canceled) only logs.
     * Code 7 (item already owned) performs the same writes without restarting or consuming. Other
     * codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        SharedPreferences.Editor editor;
        if (result.getResponseCode() == 0) {
            if (pendingOption != 2) {
                if (pendingOption != 1) {
                    if (pendingOption == 3) {
                        editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");
                    } else if (pendingOption == 4) {
                        editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                    }
                } else {
                    if (proUnlocked) {
                        editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                }
            } else {
                if (showAds) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            finish();
            // Reuses the launching intent, so the new instance starts with the same extras.
            Intent intent = getIntent();
            this.startActivity(intent);
            // Consumption is started after finish(). It runs asynchronously on billingClient, and
            // its result comes back through resetPurchaseFlag.
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    handlePurchase(purchase);
                }
            }
            return;
        } else if (result.getResponseCode() == 1) {
            Log.d("a", "a");
            return;
        } else if (result.getResponseCode() == 7) {
            if (pendingOption != 2) {
                if (pendingOption != 1) {
                    if (pendingOption == 3) {
                        editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");
                    } else if (pendingOption == 4) {
                        editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                    }
                } else {
                    if (proUnlocked) {
                        editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                }
            } else {
                if (showAds) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
        }

    }

    public void initAdsHelper() {
        // Clears the shared MemoryCache instance. onCreate calls this three times, and
        // onBackPressed clears the same object directly.
        this.adHelper.clear();
    }

    void handlePurchase(Purchase purchase) {
        // Only purchase state 1 (purchased) is consumed. Pending purchases are skipped here.
        // Consuming makes the product purchasable again, and its result goes to resetPurchaseFlag.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (result, purchaseToken) -> {
                resetPurchaseFlag(result, purchaseToken);
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // For example, a stored exitMode of 4 fails the != 3 test's else branch, so the
        // interstitial path runs. Only 3 opens the dialog.
        if (exitMode != 3) {
            showInterstitialOrFinish();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any findViewById call, because every lookup below depends on
        // it.
        setContentView(2131493069);
        System.gc();
        Runtime.getRuntime().gc();
        this.initAdsHelper();
        this.appName = this.getResources().getString(2131820642);
        // Apps specific prefs.
        dietitianPrefs = this.getSharedPreferences("appdata", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = this.getSharedPreferences("appdata", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        // Missing keys default to 0, which keeps the back key off the dialog path and keeps the
        // dialog actions on the review-flow path.
        exitMode = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = this.getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = this.getSharedPreferences("payment", MODE_PRIVATE);
        // Both flags default to true, so a fresh install shows ads and allows the option-1 write.
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = this.getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Initializes billing structure
        this.startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        // Initializes ads structure
        this.initAdsHelper();
        icon1 = findViewById(R.id.diabetes_calc_icon_de);
        icon2 = findViewById(R.id.diabetes_calc_icon_de2);
        icon3 = findViewById(R.id.diabetes_calc_icon_de3);
        icon4 = findViewById(R.id.diabetes_calc_icon_de4);
        icon5 = findViewById(R.id.diabetes_calc_icon_de5);
        icon6 = findViewById(R.id.diabetes_calc_icon_de6);
        System.gc();
        Runtime.getRuntime().gc();
        // Initializes ads structure
        this.initAdsHelper();
        // Sets click listener on back button
        ImageView backButton = (ImageView) findViewById(R.id.di_back_btn);
        backButton.setOnClickListener(view -> {
            onBackClicked(view);
        });
        // Sets click listener to open support where user sends its order id to get support.

        Button supportButton = (Button) findViewById(R.id.dih_but_support);
        supportButton.setOnClickListener(view -> {
            openSupport(view);
        });
        // Sets the icon images.
        icon1.setImageResource(2131231586);
        icon2.setImageResource(2131231596);
        icon3.setImageResource(2131231605);
        icon4.setImageResource(2131231614);
        icon5.setImageResource(2131231623);
        icon6.setImageResource(2131231632);
        // Purchase option buttons.
        this.chartButton = (Button) findViewById(R.id.di_calc_chart);
        this.secondChartButton = (Button) findViewById(R.id.di_calc_first);
        this.consultButton = (Button) findViewById(R.id.di_calc_second);
        this.proButton = (Button) findViewById(R.id.di_del_but_pro);
        // These first listeners only record pendingOption. bindPurchaseButtons replaces them once
        // the SKU details arrive.
        this.secondChartButton.setOnClickListener(view -> {
            selectConsultMode(view);
        });
        this.chartButton.setOnClickListener(view -> {
            selectChartMode(view);
        });
        this.consultButton.setOnClickListener(view -> {
            selectChartModeSecondary(view);
        });
        this.appName = this.getResources().getString(2131820642);

        this.adContainer = (LinearLayout) this.findViewById(R.id.di_del_sub);
        // Stays hidden until the banner's onAdLoaded makes it visible.
        this.adContainer.setVisibility(View.GONE);

        this.promoContainer = (LinearLayout) this.findViewById(R.id.di_delay_add_button);
        this.promoContainer.setVisibility(View.GONE);

        this.firstLinkView = (TextView) this.findViewById(R.id.dif_first_sub);
        this.firstLinkView.setOnClickListener(view -> {
            openFirstScreen(view);
        });
        this.secondLinkView = (TextView) this.findViewById(R.id.dif_second_sub);
        this.secondLinkView.setOnClickListener(view -> {
            openSecondScreen(view);
        });
        // Both link views are hidden right after their listeners are set, so nothing in this code
        // makes them tappable.
        this.firstLinkView.setVisibility(View.GONE);
        this.secondLinkView.setVisibility(View.GONE);

        this.proButton.setOnClickListener(view -> {
            openProScreen(view);
        });
        // Adds ads when user hasnt made purchase.
        if (this.showAds) {
            // Preload an interstitial ad.
            loadInterstitialAd();
            // Initialize banner ad.
            this.bannerAd = ((AdView) findViewById(R.id.adView1));
            // The banner stays hidden until an ad loads, so no empty slot is shown.
            this.bannerAd.setVisibility(View.GONE);
            // Load ads within layout.
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Change view visibility of ads to visible
                    bannerAd.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            // Loads native ad structure.
            LinearLayout adLayout = (LinearLayout) this.findViewById(R.id.di_delay_add);
            nativeAdFrame = (FrameLayout) findViewById(R.id.di_delay_add_cv);
            // Passes the frame and its surrounding layout to NativeAdLoader, which receives them
            // together with this activity.
            NativeAdLoader.load(this, nativeAdFrame, adLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is only assigned when ads are shown, hence the null check.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Removes set images
        this.icon1.setImageResource(0);
        this.icon2.setImageResource(0);
        this.icon3.setImageResource(0);
        this.icon4.setImageResource(0);
        this.icon5.setImageResource(0);
        this.icon6.setImageResource(0);
    }

    @Override
    protected void onStart() {
        // Adds nothing beyond the framework's onStart.
        super.onStart();
    }
}
