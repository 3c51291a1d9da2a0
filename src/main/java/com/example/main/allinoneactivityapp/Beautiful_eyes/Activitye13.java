/*
 * Shows one eye-care tip screen and wraps it with ads, in-app purchases, an exit dialog and an
 * in-app review prompt. onCreate reads saved flags from several SharedPreferences files, opens a
 * BillingClient and, when ads are allowed, loads banner, native and interstitial ads. Once billing
 * connects, queryProducts fetches SKU details and rebinds three buttons to start purchase flows.
 * onPurchasesUpdated and the consume callback resetPurchaseFlag then write flags chosen by the int
 * trigger, and the activity restarts so onCreate reads them afresh. Back navigation either shows
 * the exit dialog or shows the interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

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

/**
 * Passed as the listener in startBillingConnection, so every purchase result for this client
 * arrives in onPurchasesUpdated.
 */
public class Activitye13 extends Activity implements PurchasesUpdatedListener {

    BillingClient billingClient;
    /**
     * Both are read in onCreate with default true; a purchase that stores false turns off all ad
     * loading or marks pro as unlocked on the next onCreate.
     */
    Boolean proLocked, showAds;
    LinearLayout adLayout;
    InterstitialAd ads;
    String appTitle;
    Button consultButton, proButton, dietitianButton, chartButton;
    String dietitianValue, infoText;
    /**
     * trigger picks what purchase handling writes: 1 clears "pro", 2 clears "stop_add", 3 writes
     * the dietitian entries, 4 empties the diet chart entries, and any other value writes nothing.
     * exitState and purchaseStatus mirror "key" and "key1" in "My Pref".
     */
    int purchaseStatus, exitState, adDelay, trigger = 0;
    TextView prevTipView, nextTipView, titleText, subtitleText, descriptionText;
    private AdView adView;
    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";


    /**
     * Cleared through releaseMemory in onCreate and on every back press.
     */
    MemoryCache adHelperObject = new MemoryCache();
    SharedPreferences myPrefs, delayPrefs, paymentPrefs, unlockPrefs,
            dietitianPrefs, dietChartPrefs;

    /**
     * Launches the purchase flow for index 0 of the list returned by queryProducts. An empty list
     * throws IndexOutOfBoundsException, which the catch only prints, so the tap does nothing; a
     * real result arrives later in onPurchasesUpdated.
     */
    private void buyConsultation(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Runs as the querySkuDetailsAsync callback. Only on OK with a non-null list does it replace
     * the listeners set in onCreate, so from then on these buttons start purchases instead of
     * setting trigger. Each lambda keeps the same list and picks its item by index at tap time.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            dietitianButton.setOnClickListener((view) -> buyDietChart(skuDetailsList, view));
            consultButton.setOnClickListener((view) -> buyDietChartOption(skuDetailsList, view));
            chartButton.setOnClickListener((view) -> buyConsultation(skuDetailsList, view));
        }
    }

    /**
     * trigger 4 makes purchase handling empty the "diet.chart" and "info1" entries.
     */
    private void selectChartMode(View view) {
        trigger = 4;

    }

    /**
     * This and selectConsultMode both set trigger 3, so either one leads purchase handling to
     * write the dietitian entries.
     */
    private void selectDietitianMode(View view) {
        trigger = 3;

    }

    private void selectConsultMode(View view) {
        trigger = 3;
    }

    /**
     * Goes through onBackPressed so the back icon shares the exit-dialog or interstitial logic.
     */
    private void onBackClicked(View view) {
        //Back page
        onBackPressed();
    }

    /**
     * No finish() here, so returning from the support screen lands back on this tip.
     */
    private void openSupport(View view) {
        //support screen
        Intent editorPlayerIntent = new Intent(this,
                Choose_Bussiness_support.class);
        startActivity(editorPlayerIntent);
    }

    /**
     * finish() after starting the previous tip means back from that screen does not return here.
     */
    private void openPreviousTips(View view) {
        //Previous Tips
        Intent editorPlayerIntent = new Intent(this,
                Activitye12.class);
        startActivity(editorPlayerIntent);
        finish();
    }

    private void openNextTips(View view) {
        //next Tips
        Intent editorPlayerIntent = new Intent(this,
                Activitye14.class);
        startActivity(editorPlayerIntent);
        finish();
    }

    /**
     * Unlike the tip links, this leaves the activity open beneath the pro screen.
     */
    private void openProScreen(View view) {
        //pro Activity

        Intent editorPlayerIntent = new Intent(this,
                ProEye.class);
        startActivity(editorPlayerIntent);
    }

    /**
     * Stores exitState 4 under "key". finish() only schedules the close, so the preference write
     * below still runs.
     */
    private void onExitDialogClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        this.finish();
        exitState = 4;
        myPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editObj = myPrefs.edit();
        editObj.putInt("key", exitState);
        editObj.apply();
    }

    /**
     * Stores 0 rather than 4 under "key"; both differ from 3, the only value for which
     * onBackPressed shows this dialog.
     */
    private void onCloseDialogClicked(AlertDialog dialog, View view) {
        this.finish();
        exitState = 0;
        myPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editObj = myPrefs.edit();
        editObj.putInt("key", exitState);
        editObj.apply();
        dialog.dismiss();
    }

    /**
     * While purchaseStatus is 0, the default or the value after a failed review flow, it starts
     * the in-app review chain. Otherwise it stores exitState 4, closes the activity and opens the
     * store page in whatever app handles ACTION_VIEW.
     */
    private void onRateDialogClicked(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            //Go to Store Dialog
            dialog.dismiss();
            this.finish();
            exitState = 4;
            myPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editObj = myPrefs.edit();
            editObj.putInt("key", exitState);
            editObj.apply();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }


    /**
     * Same steps as onRateDialogClicked, bound to the dialog's rate button instead of the pro
     * panel.
     */
    private void onRateDialogButtonClicked(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            //Go to Store Dialog
            dialog.dismiss();
            this.finish();
            exitState = 4;
            myPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editObj = myPrefs.edit();
            editObj.putInt("key", exitState);
            editObj.apply();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }

    /**
     * Last step of the review chain: a successful launchReviewFlow task stores 3 under "key1",
     * anything else stores 0, and the activity finishes either way. Because the rate handlers test
     * for 0, a stored 3 sends later taps to the store page.
     */
    private void onPurchaseChecked(Task<Void> task) {
        if (task.isSuccessful()) {
            purchaseStatus = 3;
        } else {
            purchaseStatus = 0;
        }
        myPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editObj = myPrefs.edit();
        editObj.putInt("key1", purchaseStatus);
        editObj.apply();
        finish();

    }


    /**
     * Middle step: with a ReviewInfo from requestReviewFlow it launches the review flow and hands
     * its task to onPurchaseChecked. On failure only the field becomes 0; nothing is saved and the
     * activity stays open.
     */
    private void checkPurchases(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task.getResult())
                    .addOnCompleteListener((subTask) -> onPurchaseChecked(subTask));
        } else {
            purchaseStatus = 0;
        }
    }

    /**
     * Loads one interstitial into ads. Until the load callback runs, or if loading fails, ads
     * stays null and showInterstitialOrFinish closes the screen directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstitial_key), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                ads = interstitialAd;
                ads.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissing the ad, or failing to show it, is what finishes the activity
                        // after showInterstitialOrFinish; clearing ads makes any later back press
                        // finish directly.
                        finish();
                        ads = null;

                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        ads = null;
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
     * queryProducts runs only after setup reports OK, so if billing is unavailable the three
     * buttons keep the trigger setters from onCreate. A disconnect is not followed by a new
     * connection attempt.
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
                    queryProducts();
                }
            }
        });
    }

    /**
     * With no loaded interstitial the screen closes at once; otherwise closing is left to the ad's
     * full-screen callbacks.
     */
    private void showInterstitialOrFinish() {
        if (ads != null) {
            ads.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback from handlePurchase. On OK it repeats the same trigger-based writes as
     * onPurchasesUpdated; the token argument s is not read.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (trigger == 2) {
                if (showAds) {
                    // stop_add false makes the next onCreate read showAds as false, which skips
                    // every ad request. The write only happens while showAds is still true.
                    SharedPreferences.Editor editor = paymentPrefs.edit();

                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (trigger == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (trigger == 3) {
                // Writes the current dietitianValue back and the fixed order-number message under
                // "info", then re-reads both. apply() updates the in-memory map at once, so the
                // reads return the values just put and the " " defaults do not apply.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you" +
                        " need to email this order number to our support team.Please" +
                        " press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (trigger == 4) {
                // Both diet chart entries become empty strings and are read back, so both fields
                // end up empty.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

        }
    }

    /**
     * Buys the item at index 1; a list with fewer than two items throws and the catch only prints
     * it.
     */
    private void buyDietChart(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same steps as buyDietChart, also using index 1, bound to consultButton.
     */
    private void buyDietChartOption(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Requests details for four in-app product ids in one query. bindPurchaseButtons picks items
     * by position, so which product a button buys follows the order of the returned list.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

// Set the SKU list and SkuType
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Builds the exit dialog from R.layout.pop_up. With setCancelable(false), back presses and
     * outside taps do not close it, so only its four controls do. A missing view id gives null and
     * the resulting exception is only printed.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.pop_up);
            dialog.setCancelable(false);
            Button rateButton = dialog.findViewById(R.id.rate);
            Button exitButton = dialog.findViewById(R.id.exit);
            Button dismissButton = dialog.findViewById(R.id.dismiss);
            LinearLayout proButton = dialog.findViewById(R.id.bg_pro);
            // The pro panel and the rate button run the same steps.
            proButton.setOnClickListener((view) -> onRateDialogClicked(dialog, view));
            rateButton.setOnClickListener((view) -> onRateDialogButtonClicked(dialog, view));
            exitButton.setOnClickListener((view) -> onExitDialogClicked(dialog, view));
            dismissButton.setOnClickListener((view -> onCloseDialogClicked(dialog, view)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * First step of the review chain: requestReviewFlow runs asynchronously and checkPurchases
     * receives its task.
     */
    public void checkPurchaseStatus() {
        ReviewManager client = ReviewManagerFactory.create(this);
        client.requestReviewFlow()
                .addOnCompleteListener((task) -> checkPurchases(client, task));
    }

    /**
     * On OK it writes the flag selected by trigger, restarts the activity, then consumes each
     * purchase. ITEM_ALREADY_OWNED writes the same flags but neither restarts nor consumes.
     * USER_CANCELED only logs, and other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A response code of OK indicates that the purchase was successful.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (trigger == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (trigger == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (trigger == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you" +
                        " need to email this order number to our support team.Please" +
                        " press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (trigger == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) replaces this instance with a fresh
            // one whose onCreate reads the new flags. The consume calls below still run on this
            // instance's billingClient.
            finish();
            startActivity(getIntent());
            // list can be null even on OK, so the loop is guarded.
            if (list != null) {
                for (Purchase i : list) {
                    handlePurchase(i);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (trigger == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (trigger == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (trigger == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you" +
                        " need to email this order number to our support team.Please" +
                        " press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (trigger == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    public void releaseMemory() {
        adHelperObject.clear();
    }

    /**
     * Consumes only PURCHASED items; pending ones are skipped. Consuming lets the same product be
     * bought again, and resetPurchaseFlag runs when the consume finishes.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPurchaseFlag(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }

    }


    /**
     * After clearing the cache, the stored exitState of 3 is the only value that opens the exit
     * dialog; any other value goes to the interstitial or an immediate finish.
     */
    @Override
    public void onBackPressed() {
        //for Memory
        releaseMemory();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * The fields read by the purchase handlers are loaded before startBillingConnection. The
     * trigger-setting listeners set further down hold only until SKU details arrive and
     * bindPurchaseButtons replaces them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g);
        //for Memory
        System.gc();
        Runtime.getRuntime().gc();
        //for Memory
        releaseMemory();
        appTitle = getResources().getString(R.string.app_name);
        //dietitianTrigger
        dietitianPrefs = getSharedPreferences("ashish", Context.MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("ashish", Context.MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // With nothing saved yet, exitState and purchaseStatus both start at 0.
        exitState = myPrefs.getInt("key", 0);
        purchaseStatus = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = this.getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Default true means ads are shown and pro stays locked until a purchase stores false.
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);
        startBillingConnection();
        //for Memory
        System.gc();
        Runtime.getRuntime().gc();
        //for Memory
        releaseMemory();
        // The first three buttons get trigger setters now and are rebound to purchases by
        // bindPurchaseButtons; the fourth always opens the pro screen.
        dietitianButton = findViewById(R.id.v1);
        chartButton = findViewById(R.id.v2);
        consultButton = findViewById(R.id.v3);
        proButton = findViewById(R.id.v4);
        chartButton.setOnClickListener((view) -> selectChartMode(view));
        dietitianButton.setOnClickListener((view) -> selectDietitianMode(view));
        consultButton.setOnClickListener((view) -> selectConsultMode(view));
        ImageView backButton = findViewById(R.id.b);
        backButton.setOnClickListener((view) -> onBackClicked(view));

        Button supportButton = findViewById(R.id.contact);
        supportButton.setOnClickListener((view) -> openSupport(view));
        appTitle = getResources().getString(R.string.app_name);
        prevTipView = findViewById(R.id.prev);
        prevTipView.setOnClickListener((view) -> openPreviousTips(view));
        nextTipView = findViewById(R.id.c);
        nextTipView.setOnClickListener((view) -> openNextTips(view));

        // The previous and next links are hidden here, and this class never makes them visible
        // again.
        prevTipView.setVisibility(View.GONE);
        nextTipView.setVisibility(View.GONE);
        // The ad container stays hidden until the banner's onAdLoaded shows it; with ads off it is
        // never shown.
        adLayout = findViewById(R.id.ads);
        adLayout.setVisibility(View.GONE);
        titleText = findViewById(R.id.header);
        titleText.setText("Tips for Computer Eyestrain Relief");
        subtitleText = findViewById(R.id.hello);
        subtitleText.setText("Tips for Computer Eyestrain Relief");
        descriptionText = findViewById(R.id.abcd);
        descriptionText.setText(getResources().getString(R.string.eye_tip12_text_main));

        proButton.setOnClickListener((view) -> openProScreen(view));

        // Every ad request sits under showAds, so after a stop_add purchase none is made and
        // adView stays null, which onDestroy checks before destroying it.
        if (showAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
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


            // NativeAdLoader is given the placeholder frame and the main layout to load a native
            // ad into.
            FrameLayout fLayout = findViewById(R.id.fl_adplaceholder);
            LinearLayout linearLayout = findViewById(R.id.mainlayout);
            NativeAdLoader.load(this, fLayout, linearLayout);


        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
