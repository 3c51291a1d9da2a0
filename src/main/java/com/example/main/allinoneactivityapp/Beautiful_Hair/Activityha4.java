/*
 * Runs one hair-section screen that sells in-app products through the Play Billing library and
 * shows banner, interstitial and native ads while the stored ads flag is still on, and decides how
 * the screen is left. onCreate reads state from several SharedPreferences files and wires buttons
 * that at first only record a mode number, then starts the billing connection. Once product
 * details arrive, queryProducts rebinds three buttons to launch purchase flows. Purchase results
 * come back through onPurchasesUpdated, which writes preference changes chosen by selectedMode,
 * restarts the screen and consumes each purchase; onPurchaseAcknowledged repeats the same writes
 * after consumption. Back presses either open a rate-or-exit dialog or show a loaded interstitial,
 * depending on a stored flag.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so the BillingClient built in setupBillingClient reports
 * purchase results to onPurchasesUpdated on this instance.
 */
public class Activityha4 extends Activity implements PurchasesUpdatedListener
{
    TextView activityha3Link;
    TextView activityha5Link;
    FrameLayout adContainer;
    private AdView adView;
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    String info;
    /**
     * Value stored under "key" in the "My Pref" file. 3 makes back open the exit dialog, and the
     * dialog buttons store 4 or 0, so later back presses skip the dialog and take the interstitial
     * path.
     */
    int exitAction;
    LinearLayout contentLayout;
    InterstitialAd interstitialAd;
    String dietitian;
    SharedPreferences mainPrefs;
    /**
     * Stored under "key1". 0 means no in-app review has succeeded, so the rate buttons ask for a
     * review instead of opening the store listing; a successful review stores 3.
     */
    int paymentState;
    ImageView logoImage;
    /**
     * Read from "pro" in the "unlock" file with default true; a purchase result in mode 1 stores
     * false.
     */
    Boolean proUnlocked;
    MemoryCache adsHelper = new MemoryCache(); //ads
    /**
     * Chooses which preference writes a purchase result triggers: 3 and 4 come from button clicks
     * in onCreate, 1 and 2 pick the pro and ads branches, and 0 matches no branch, so results then
     * make no writes.
     */
    int selectedMode = 0;
    String itemName;
    int adDelay;
    SharedPreferences delayPrefs;
    /**
     * Read from "stop_add" in the "payment" file with default true. While it is true, onCreate
     * loads all ads; a purchase in mode 2 stores false, so later launches skip them.
     */
    Boolean stopAds;
    /**
     * This and dietChartPrefs open the same "mira" file, so the dietitian and diet-chart keys
     * share one storage.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    BillingClient billingClient;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    LinearLayout chartLayout;
    /**
     * Store listing URL, opened with ACTION_VIEW by the rate buttons once a review has been
     * recorded.
     */
    String packageName = "https://play.google.com/store/apps/details?id=com.example.app";

    /**
     * Launches the purchase sheet for the first SkuDetails in the query result, so that list's
     * order decides which product is sold. An empty list throws IndexOutOfBoundsException, which
     * the catch only prints. The response code is read and dropped; the outcome arrives only
     * through onPurchasesUpdated.
     */
    private void purchaseFirstProduct(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            this.billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the product details query. Any code other than 0 (OK) leaves the mode-selecting
     * listeners from onCreate in place. On success, setOnClickListener replaces them, so from then
     * on a click on button1, button2 or button3 opens a purchase flow without changing
     * selectedMode.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        if (skuDetailsList != null) {
            this.button2.setOnClickListener(view -> {
                Activityha4.this.purchaseSecondProduct(skuDetailsList, view);
            });
            this.button1.setOnClickListener(view -> {
                Activityha4.this.purchaseSecondProductAlt(skuDetailsList, view);
            });
            this.button3.setOnClickListener(view -> {
                Activityha4.this.purchaseFirstProduct(skuDetailsList, view);
            });
        }
    }

    /**
     * The mode-selecting handlers only record which branch a later purchase result takes; none of
     * them starts a purchase.
     */
    private void selectMode4(View view) {
        this.selectedMode = 4;
    }

    private void selectMode3(View view) {
        this.selectedMode = 3;
    }

    private void selectMode3Alt(View view) {
        this.selectedMode = 3;
    }

    /**
     * Finishes after starting the sibling screen, so the sibling replaces this one instead of
     * stacking on top of it.
     */
    private void openActivityha3(View view) {
        startActivity(new Intent(this, Activityha3.class));
        finish();
    }

    private void openActivityha5(View view) {
        startActivity(new Intent(this, Activityha5.class));
        finish();
    }

    /**
     * Unlike the sibling links, the pro and support screens open on top of this activity, which
     * stays in the back stack.
     */
    private void openProScreen(View view) {
        startActivity(new Intent(this, Prohair.class));
    }

    /**
     * Sends the back image through onBackPressed, so it gets the same dialog-or-interstitial
     * choice as the system back key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Exit button: closes the dialog and the activity and stores 4 under "key", so back presses on
     * later visits no longer show the dialog.
     */
    private void onExitConfirmed(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        this.exitAction = 4;
        SharedPreferences prefs = getSharedPreferences("My Pref", 0);
        this.mainPrefs = prefs;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("key", this.exitAction);
        edit.apply();
    }

    /**
     * Cancel button also finishes the activity. It stores 0 under "key", which, like 4, differs
     * from 3, so later back presses skip the dialog.
     */
    private void onExitCancelled(AlertDialog alertDialog, View view) {
        finish();
        this.exitAction = 0;
        SharedPreferences prefs = getSharedPreferences("My Pref", 0);
        this.mainPrefs = prefs;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("key", this.exitAction);
        edit.apply();
        alertDialog.dismiss();
    }

    /**
     * Handler for tapping the dialog's rate layout; it matches onRateDialogConfirm. With
     * paymentState 0 it starts the in-app review and leaves the activity open, and the review's
     * completion then finishes it. Otherwise it stores exitAction 4, finishes, and opens the store
     * listing.
     */
    private void onRateDialogOpen(AlertDialog alertDialog, View view) {
        if (this.paymentState == 0) {
            requestConsent();
            alertDialog.dismiss();
            return;
        }

        alertDialog.dismiss();
        finish();
        this.exitAction = 4;
        SharedPreferences prefs = getSharedPreferences("My Pref", 0);
        this.mainPrefs = prefs;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("key", this.exitAction);
        edit.apply();
        Uri parse = Uri.parse(this.packageName);
        startActivity(new Intent("android.intent.action.VIEW", parse));
    }

    /**
     * Rate button; it makes the same two-way choice as onRateDialogOpen.
     */
    private void onRateDialogConfirm(AlertDialog alertDialog, View view) {
        if (this.paymentState == 0) {
            requestConsent();
            alertDialog.dismiss();
            return;
        }

        alertDialog.dismiss();
        finish();
        this.exitAction = 4;
        SharedPreferences prefs = getSharedPreferences("My Pref", 0);
        this.mainPrefs = prefs;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("key", this.exitAction);
        edit.apply();
        Uri parse = Uri.parse(this.packageName);
        startActivity(new Intent("android.intent.action.VIEW", parse));
    }

    /**
     * Completion of the launched review flow. Success stores 3 under "key1", so the next rate tap
     * opens the store listing directly; failure stores 0, so the review is tried again. The
     * activity finishes in both cases.
     */
    private void onConsentResult(Task task) {
        if (task.isSuccessful()) {
            this.paymentState = 3;
        } else {
            this.paymentState = 0;
        }
        SharedPreferences prefs = getSharedPreferences("My Pref", 0);
        this.mainPrefs = prefs;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("key1", this.paymentState);
        edit.apply();
        finish();
    }

    /**
     * Second step of the review sequence started by requestConsent. A ReviewInfo comes only from a
     * successful request task, so on failure no flow launches and paymentState is set to 0 in
     * memory without being saved.
     */
    private void showConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task2 -> {
                Activityha4.this.onConsentResult(task2);
            });
        } else {
            this.paymentState = 0;
        }
    }

    /**
     * Loads one interstitial asynchronously; until onAdLoaded runs, the field stays null and back
     * presses finish directly. The full-screen callback finishes the activity when the ad is
     * closed or cannot show, so showing the ad is the last step of leaving. The field is then
     * cleared so a used ad is not shown twice.
     */
    private void loadInterstitialAd() {
        AdRequest build = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ad_interstitial), build,
                new InterstitialAdLoadCallback() {
                    @Override // interstitial.InterstitialAdLoadCallback
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Activityha4.this.interstitialAd = interstitialAd;
                        Activityha4.this.interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override // ads.FullScreenContentCallback
                                    public void onAdDismissedFullScreenContent() {
                                        Activityha4.this.finish();
                                        Activityha4.this.interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override // ads.FullScreenContentCallback
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        finish();
                                        Activityha4.this.interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override // ads.FullScreenContentCallback
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }
                });
    }

    /**
     * Builds the client with this activity as the purchase listener and connects. Only a setup
     * result of 0 (OK) queries products. On failure or disconnect, the buttons keep their
     * mode-only listeners and no reconnection is tried.
     */
    private void setupBillingClient()
    {
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override // billing.BillingClientStateListener
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == 0) {
                    Activityha4.this.queryProducts();
                }
            }

            @Override // billing.BillingClientStateListener
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Copies the field into a local so the null check and show use the same reference. With an ad
     * present, finishing waits for the ad's dismiss or failure callback.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Runs after consumeAsync for a purchase and repeats the mode branch already applied in
     * onPurchasesUpdated, so the writes happen again after consumption succeeds. A non-OK consume
     * result returns without changes.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        int i = this.selectedMode;
        if (i == 2) {
            // Mode 2 writes only while ads are on, storing false under "stop_add" for future
            // launches.
            if (this.stopAds) {
                SharedPreferences.Editor edit = this.paymentPrefs.edit();
                edit.putBoolean("stop_add", false);
                edit.apply();
                return;
            }
            return;
        }
        if (i == 1) {
            if (this.proUnlocked) {
                SharedPreferences.Editor edit2 = this.unlockPrefs.edit();
                edit2.putBoolean("pro", false);
                edit2.apply();
                return;
            }
            return;
        }
        // Mode 3 saves the current dietitian field, which onCreate last loaded from the
        // "diet.chart" key, under "dietitian" together with the order-number instructions, then
        // reloads both fields. For example, with "diet.chart" empty, "dietitian" becomes "" and
        // info becomes the message.
        if (i == 3) {
            SharedPreferences.Editor edit3 = this.dietitianPrefs.edit();
            edit3.putString("dietitian", this.dietitian);
            edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            edit3.apply();
            this.dietitian = this.dietitianPrefs.getString("dietitian", " ");
            this.info = this.dietitianPrefs.getString("info", " ");
            return;
        }
        // Any mode other than 1 to 4 stops here. Mode 4 clears "diet.chart" and "info1", so both
        // fields reload as empty strings.
        if (i != 4) {
            return;
        }
        SharedPreferences.Editor edit4 = this.dietChartPrefs.edit();
        edit4.putString("diet.chart", "");
        edit4.putString("info1", "");
        edit4.apply();
        this.dietitian = this.dietChartPrefs.getString("diet.chart", "");
        this.info = this.dietChartPrefs.getString("info1", "");
    }

    /**
     * This helper and purchaseSecondProductAlt both buy the element at index 1, so button1 and
     * button2 start the same purchase. A result list with fewer than two entries throws, and the
     * catch only prints it.
     */
    private void purchaseSecondProduct(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            this.billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseSecondProductAlt(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            this.billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries four in-app product IDs in one asynchronous call. The buttons then pick entries from
     * the returned list by index 0 and 1.
     */
    public void queryProducts()
    {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList).setType("inapp");
        this.billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> {
            Activityha4.this.bindPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    /**
     * Builds the rate-or-exit dialog. setContentView runs after show, so AlertDialog's own layout,
     * installed on first show, does not replace the custom one; the views are then found on the
     * dialog. setCancelable(false) makes the user pick a button. Any failure, such as a missing
     * view, is printed, and the back press then does nothing more.
     */
    public void showExitDialog()
    {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_rate_dialog);
            alertDialog.setCancelable(false);
            Button rateButton = alertDialog.findViewById(R.id.rate_now);
            Button exitButton = alertDialog.findViewById(R.id.exit);
            Button cancelButton = alertDialog.findViewById(R.id.cancel_exit);
            LinearLayout rateLayout = alertDialog.findViewById(R.id.linearLayout3);

            rateLayout.setOnClickListener(view -> {
                Activityha4.this.onRateDialogOpen(alertDialog, view);
            });
            rateButton.setOnClickListener(view -> {
                Activityha4.this.onRateDialogConfirm(alertDialog, view);
            });
            exitButton.setOnClickListener(view -> {
                Activityha4.this.onExitConfirmed(alertDialog, view);
            });
            cancelButton.setOnClickListener(view -> {
                Activityha4.this.onExitCancelled(alertDialog, view);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the review sequence. The request runs asynchronously, and its task goes to
     * showConsentForm.
     */
    public void requestConsent()
    {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            Activityha4.this.showConsentForm(reviewManager, task);
        });
    }

    /**
     * Result of any billing flow started here. Code 0 (OK) applies the selectedMode writes,
     * finishes and relaunches the same intent so onCreate rereads the changed preferences, then
     * consumes each purchase. Code 1 (user cancelled) only logs. Code 7 (item already owned)
     * applies the same writes but neither restarts nor consumes.
     */
    @Override // billing.PurchasesUpdatedListener
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int i = this.selectedMode;
        SharedPreferences.Editor edit;
        if (billingResult.getResponseCode() == 0) {
            if (this.selectedMode == 2) {
                if (this.stopAds) {
                    SharedPreferences.Editor edit2 = this.paymentPrefs.edit();
                    edit2.putBoolean("stop_add", false);
                    edit2.apply();
                }
            } else if (i == 1) {
                if (this.proUnlocked) {
                    edit = this.unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (i == 3) {
                SharedPreferences.Editor edit3 = this.dietitianPrefs.edit();
                edit3.putString("dietitian", this.dietitian);
                edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit3.apply();
                this.dietitian = this.dietitianPrefs.getString("dietitian", " ");
                this.info = this.dietitianPrefs.getString("info", " ");
            } else if (i == 4) {
                SharedPreferences.Editor edit4 = this.dietChartPrefs.edit();
                edit4.putString("diet.chart", "");
                edit4.putString("info1", "");
                edit4.apply();
                this.dietitian = this.dietChartPrefs.getString("diet.chart", "");
                this.info = this.dietChartPrefs.getString("info1", "");
            }
            // apply has already updated the in-memory preferences, so the relaunched instance
            // reads the new values.
            finish();
            startActivity(getIntent());
            // purchases can be null here; consumption is then skipped.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            int i2 = this.selectedMode;
            if (i2 == 2) {
                if (this.stopAds) {
                    edit = this.paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (i2 == 1) {
                if (this.proUnlocked) {
                    edit = this.unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (i2 == 3) {
                SharedPreferences.Editor edit3 = this.dietitianPrefs.edit();
                edit3.putString("dietitian", this.dietitian);
                edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit3.apply();
                this.dietitian = this.dietitianPrefs.getString("dietitian", " ");
                this.info = this.dietitianPrefs.getString("info", " ");
            } else if (i2 == 4) {
                SharedPreferences.Editor edit4 = this.dietChartPrefs.edit();
                edit4.putString("diet.chart", "");
                edit4.putString("info1", "");
                edit4.apply();
                this.dietitian = this.dietChartPrefs.getString("diet.chart", "");
                this.info = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    public void initAds() {
        this.adsHelper.clear();
    }

    void acknowledgePurchase(Purchase purchase) {
        // 1 = purchased; consume it so it can be bought again
        if (purchase.getPurchaseState() == 1) {
            // The consume callback receives the purchase token as its second argument and passes
            // it on with the result. Purchases in any other state are left unconsumed.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            this.billingClient.consumeAsync(consumeParams, (billingResult, s) -> {
                Activityha4.this.onPurchaseAcknowledged(billingResult, s);
            });
        }
    }

    /**
     * Clears adsHelper before leaving. A stored exit value of 3 opens the dialog; every other
     * value goes to the interstitial-or-finish path.
     */
    @Override // android.app.Activity
    public void onBackPressed()
    {
        this.adsHelper.clear();
        if (this.exitAction == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Reads stored state, starts billing and wires the views. The mode listeners set here on
     * button1 to button3 are replaced once bindPurchaseButtons receives product details.
     */
    @Override // android.app.Activity
    protected void onCreate(Bundle state)
    {
        super.onCreate(state);
        setContentView(R.layout.activity_activityha4);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        this.itemName = getResources().getString(R.string.pro_title);
        SharedPreferences prefs = getSharedPreferences("My Pref", 0);
        this.mainPrefs = prefs;
        // Missing keys default to 0, so a first launch has exitAction 0 (no dialog) and
        // paymentState 0 (review required before opening the store).
        this.exitAction = prefs.getInt("key", 0);
        this.paymentState = this.mainPrefs.getInt("key1", 0);
        SharedPreferences prefs2 = getSharedPreferences("delay", 0);
        this.delayPrefs = prefs2;
        this.adDelay = prefs2.getInt("ads", 1);
        SharedPreferences prefs3 = getSharedPreferences("payment", 0);
        this.paymentPrefs = prefs3;
        // Missing ad and pro flags default to true, meaning ads are shown and pro is still for
        // sale.
        this.stopAds = prefs3.getBoolean("stop_add", true);
        SharedPreferences prefs4 = getSharedPreferences("unlock", 0);
        this.unlockPrefs = prefs4;
        this.proUnlocked = prefs4.getBoolean("pro", true);

        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        ImageView imageView = findViewById(R.id.logo);
        this.logoImage = imageView;
        imageView.setImageResource(R.drawable.dietitian);
        SharedPreferences prefs5 = getSharedPreferences("mira", 0);
        this.dietitianPrefs = prefs5;
        this.dietitian = prefs5.getString("dietitian", "");
        this.info = this.dietitianPrefs.getString("info", "");
        SharedPreferences prefs6 = getSharedPreferences("mira", 0);
        this.dietChartPrefs = prefs6;
        // Reading "diet.chart" right after "dietitian" overwrites both fields, so they end up
        // holding the diet-chart values.
        this.dietitian = prefs6.getString("diet.chart", "");
        this.info = this.dietChartPrefs.getString("info1", "");

        Button bmiButton = findViewById(R.id.bmi);
        this.button2 = bmiButton;
        this.button3 = findViewById(R.id.bmr);
        this.button1 = findViewById(R.id.ibw);
        this.button4 = findViewById(R.id.purchase);

        this.button3.setOnClickListener(view -> {
            Activityha4.this.selectMode4(view);
        });
        this.button2.setOnClickListener(view -> {
            Activityha4.this.selectMode3(view);
        });
        this.button1.setOnClickListener(view -> {
            Activityha4.this.selectMode3Alt(view);
        });

        TextView ActivityhaLink = (TextView) findViewById(R.id.activityha3);
        this.activityha3Link = ActivityhaLink;
        ActivityhaLink.setOnClickListener(view -> {
            Activityha4.this.openActivityha3(view);
        });
        TextView ActivityhaLink2 = (TextView) findViewById(R.id.activityha5);
        this.activityha5Link = ActivityhaLink2;
        ActivityhaLink2.setOnClickListener(view -> {
            Activityha4.this.openActivityha5(view);
        });

        // The sibling links and the content and chart sections start hidden; the content section
        // becomes visible only when the banner loads.
        TextView textView = this.activityha3Link;
        textView.setVisibility(View.GONE);
        TextView textView2 = this.activityha5Link;
        textView2.setVisibility(View.GONE);
        this.itemName = getResources().getString(R.string.pro_title);
        LinearLayout contentLinearLayout = (LinearLayout) findViewById(R.id.content);
        this.contentLayout = contentLinearLayout;
        contentLinearLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layoutchart);
        this.chartLayout = linearLayout;
        linearLayout.setVisibility(View.GONE);

        this.button4.setOnClickListener(view -> {
            Activityha4.this.openProScreen(view);
        });
        ((ImageView) findViewById(R.id.back)).setOnClickListener(view -> {
            Activityha4.this.onBackClicked(view);
        });
        ((Button) findViewById(R.id.click)).setOnClickListener(view -> {
            Activityha4.this.openBusinessSupport(view);
        });

        // All ad loading is skipped once "stop_add" has been stored false; adView then stays null,
        // which onDestroy checks.
        if (this.stopAds) {
            loadInterstitialAd();
            this.adView = (AdView) findViewById(R.id.HomeScreenAd);
            // The banner stays hidden until onAdLoaded, so a failed request leaves no empty space.
            this.adView.setVisibility(View.GONE);
            AdRequest build = new AdRequest.Builder().build();
            this.adView.loadAd(build);
            this.adView.setAdListener(new AdListener() {
                @Override // ads.AdListener
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Activityha4.this.adView.setVisibility(View.VISIBLE);
                    Activityha4.this.contentLayout.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom);
            FrameLayout adFrameLayout = (FrameLayout) findViewById(R.id.ad);
            this.adContainer = adFrameLayout;
            // Passes the ad frame and the bottom layout to NativeAdLoader for the native ad.
            NativeAdLoader.load(this, adFrameLayout, bottomLayout);
        }
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // adView is assigned only when ads load, hence the null check. The logo drawable is
        // released after super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        this.logoImage.setImageResource(0);
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
    }
}
