/*
 * Shows a paid health-plans screen that sells in-app products, shows banner, native and
 * interstitial ads, and offers an exit and rate dialog. onCreate loads stored flags into fields,
 * gives the purchase buttons temporary listeners and starts the billing connection. Once setup
 * succeeds, queryProducts fetches product details and bindPurchaseButtons swaps those listeners
 * for ones that launch a billing flow. Results come back to onPurchasesUpdated, which reads
 * pendingAction to pick the preference to update, restarts the screen and consumes each purchased
 * item. Back navigation goes through onBackPressed, which picks between the exit dialog and the
 * interstitial ad by the stored exitMode.
 */
package com.example.main.allinoneactivityapp.General_fitness;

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

public class Activityf14 extends Activity implements PurchasesUpdatedListener {
    /**
     * Both are read in onCreate and default to true when the key is absent; stopAdsFlag decides
     * whether any ads load, and both guard the purchase branches that write false.
     */
    Boolean stopAdsFlag, proUnlocked;
    /**
     * prefsDietitian and prefsDietChart are opened on the same preferences file name, so they read
     * and write one shared store.
     */
    SharedPreferences prefsMain, prefsPayment, prefsUnlock, prefsDietitian, prefsDietChart, prefsDelay;
    TextView titleFirst,titleSecond,descriptionOne,descriptionTwo,linkDietPlans,linkWorkouts;
    LinearLayout layoutAdContainer, layoutBanner;
    FrameLayout adFrame;
    Button btnDietitian, btnDietChart, btnProFit, btnStopAds;
    private AdView adView;
    String infoMessage, dietitianOrder, appTitle;
    BillingClient billingClient;
    /**
     * exitMode comes from "key" and proStatus from "key1" in "My Pref"; exitMode 3 makes back open
     * the exit dialog, and proStatus 0 makes the dialog's rate actions run the in-app review
     * instead of opening the store page.
     */
    int exitMode, proStatus, adDelay;
    MemoryCache memoryHelper = new MemoryCache();
    /**
     * Holds the action code (1 to 4) that the purchase callbacks use to choose which preference to
     * update; 0 matches no branch, so nothing is written.
     */
    int pendingAction = 0;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Null until an ad loads and reset to null after it is dismissed or fails to show;
     * showAdThenFinish tests it to choose between showing the ad and finishing at once.
     */
    InterstitialAd interstitialAd;

    /**
     * Starts checkout for the first product detail in the list returned by the query; if the list
     * is empty, the index error is caught and printed, and the tap does nothing more.
     */
    private void purchaseFirstSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            BillingResult billingResult = billingClient.launchBillingFlow(this, flowParams);
            billingResult.getResponseCode();
        } catch (Exception chef) {
            chef.printStackTrace();
        }
    }

    /**
     * Starts checkout for the second entry of the returned list; with fewer than two details,
     * get(1) throws and the catch block only prints the stack trace.
     */
    private void purchaseDietitianSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            BillingResult billingResult = billingClient.launchBillingFlow(this, flowParams);
            billingResult.getResponseCode();
        } catch (Exception chef) {
            chef.printStackTrace();
        }
    }

    /**
     * Uses the same index 1 as purchaseDietitianSku, so both buttons bound to these two methods
     * launch checkout for the same product detail.
     */
    private void purchaseUnlockSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            BillingResult billingResult = billingClient.launchBillingFlow(this, flowParams);
            billingResult.getResponseCode();
        } catch (Exception chef) {
            chef.printStackTrace();
        }
    }

    /**
     * Runs only from the billing setup callback; the four ids are queried as one-time in-app
     * products, and the answer arrives asynchronously in bindPurchaseButtons.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<String>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * On success, setOnClickListener replaces the pendingAction setters installed in onCreate, so
     * afterwards these taps launch billing and no longer change pendingAction. On any other
     * response, or a null list, the onCreate listeners stay in place.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            btnDietChart.setOnClickListener(v -> purchaseDietitianSku(skuDetailsList, v));
            btnDietitian.setOnClickListener(v -> purchaseUnlockSku(skuDetailsList, v));
            btnStopAds.setOnClickListener(v -> purchaseFirstSku(skuDetailsList, v));
        }
    }

    /**
     * show() comes before setContentView so the custom layout replaces the dialog's default
     * content. The findViewById calls must follow it; if a view is missing, the null listener call
     * throws and the catch only prints it. The dialog cannot be cancelled, so one of its controls
     * must be used to close it.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog_style);
            dialog.setCancelable(false);
            LinearLayout rateLayout = (LinearLayout) dialog.findViewById(R.id.ln_exit);
            Button rateButton = (Button) dialog.findViewById(R.id.btn_stay);
            Button exitAndSaveAction = (Button) dialog.findViewById(R.id.btn_exit);
            Button exitWithoutSaveAction = (Button) dialog.findViewById(R.id.btn_exit_without_save);
            rateLayout.setOnClickListener(v -> onDialogRateClick(dialog, v));
            rateButton.setOnClickListener(v -> onDialogRateButtonClick(dialog, v));
            exitAndSaveAction.setOnClickListener(v -> exitAndSave(dialog, v));
            exitWithoutSaveAction.setOnClickListener(v -> exitWithoutSaving(dialog, v));
        } catch (Exception toExit) {
            toExit.printStackTrace();
        }
    }

    /**
     * finish() does not stop this method, so the preference write below still runs. Storing 4 in
     * "key" means a later instance reads exitMode 4, and its back press takes the ad-or-finish
     * path instead of the dialog.
     */
    private void exitAndSave(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor prefsEditor = prefsMain.edit();
        prefsEditor.putInt("key", exitMode);
        prefsEditor.apply();
    }

    /**
     * Same as exitAndSave except it stores 0, which also sends the next back press past the
     * dialog, since only 3 opens it.
     */
    private void exitWithoutSaving(AlertDialog dialog, View v) {
        finish();
        exitMode = 0;
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor prefsEditor = prefsMain.edit();
        prefsEditor.putInt("key", exitMode);
        prefsEditor.apply();
        dialog.dismiss();
    }

    /**
     * With proStatus 0, the in-app review is requested and the dialog closes without finishing.
     * Any other value stores exitMode 4, finishes, and opens the store page from storeUrl in a
     * viewer activity.
     */
    private void onDialogRateClick(AlertDialog dialog, View v) {
        if (proStatus == 0) {
            loadProStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            prefsMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor prefsEditor = prefsMain.edit();
            prefsEditor.putInt("key", exitMode);
            prefsEditor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Identical logic to onDialogRateClick; the layout row and the button share one behaviour.
     */
    private void onDialogRateButtonClick(AlertDialog dialog, View v) {
        if (proStatus == 0) {
            loadProStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            prefsMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor prefsEditor = prefsMain.edit();
            prefsEditor.putInt("key", exitMode);
            prefsEditor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }

    /**
     * Starts the Play in-app review chain: requestReviewFlow, then checkProPurchase, then
     * onProStatusChecked. Each step runs in a task-completion callback.
     */
    public void loadProStatus() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager
                .requestReviewFlow()
                .addOnCompleteListener(task -> checkProPurchase(reviewManager, task));
    }

    /**
     * A failed review request leaves proStatus at 0 and writes nothing, so the next rate tap tries
     * the review again.
     */
    private void checkProPurchase(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager
                    .launchReviewFlow(Activityf14.this, task.getResult())
                    .addOnCompleteListener(completeTask -> onProStatusChecked(completeTask));
        } else {
            proStatus = 0;
        }
    }

    /**
     * Example: the review flow completes, so proStatus becomes 3 and is saved under "key1"; the
     * next instance reads 3, and a rate tap then opens the store page instead. The activity
     * finishes in both outcomes.
     */
    private void onProStatusChecked(Task<Void> completeTask) {
        if (completeTask.isSuccessful()) {
            proStatus = 3;
        } else {
            proStatus = 0;
        }
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor prefsEditor = prefsMain.edit();
        prefsEditor.putInt("key1", proStatus);
        prefsEditor.apply();
        finish();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor prefsEditor = prefsPayment.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor prefsEditor = prefsUnlock.edit();
                    prefsEditor.putBoolean("pro", false);
                    prefsEditor.apply();
                }
            } else if (pendingAction == 3) {
                // Saves the current dietitianOrder and a fixed instruction text, then reads both
                // back into the fields.
                SharedPreferences.Editor prefsEditor = prefsDietitian.edit();
                prefsEditor.putString("dietitian", dietitianOrder);
                prefsEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                prefsEditor.apply();
                dietitianOrder = prefsDietitian.getString("dietitian", " ");
                infoMessage = prefsDietitian.getString("info", " ");
            } else if (pendingAction == 4) {
                // Stores empty strings for the chart keys and copies them back, which leaves
                // dietitianOrder and infoMessage empty.
                SharedPreferences.Editor prefsEditor = prefsDietChart.edit();
                prefsEditor.putString("diet.chart", "");
                prefsEditor.putString("info1", "");
                prefsEditor.apply();
                dietitianOrder = prefsDietChart.getString("diet.chart", "");
                infoMessage = prefsDietChart.getString("info1", "");
            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled checkout only writes a debug log; no preference or field changes.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor prefsEditor = prefsPayment.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor prefsEditor = prefsUnlock.edit();
                    prefsEditor.putBoolean("pro", false);
                    prefsEditor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor prefsEditor = prefsDietitian.edit();
                prefsEditor.putString("dietitian", dietitianOrder);
                prefsEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                prefsEditor.apply();
                dietitianOrder = prefsDietitian.getString("dietitian", " ");
                infoMessage = prefsDietitian.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor prefsEditor = prefsDietChart.edit();
                prefsEditor.putString("diet.chart", "");
                prefsEditor.putString("info1", "");
                prefsEditor.apply();
                dietitianOrder = prefsDietChart.getString("diet.chart", "");
                infoMessage = prefsDietChart.getString("info1", "");
            }
        }
    }

    /**
     * Called twice in onCreate and once on each back press to empty the shared MemoryCache.
     */
    public void releaseMemory() {
        memoryHelper.clear();
    }

    /**
     * Only purchases in the purchased state are consumed; consuming lets the same one-time product
     * be bought again. Pending purchases are left alone.
     */
    void handlePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPurchaseFlag(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Consume callback: on OK, it repeats the same pendingAction-based preference writes as
     * onPurchasesUpdated, without restarting the screen. Any other consume result writes nothing.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor prefsEditor = prefsPayment.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor prefsEditor = prefsUnlock.edit();
                    prefsEditor.putBoolean("pro", false);
                    prefsEditor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor prefsEditor = prefsDietitian.edit();
                prefsEditor.putString("dietitian", dietitianOrder);
                prefsEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                prefsEditor.apply();
                dietitianOrder = prefsDietitian.getString("dietitian", " ");
                infoMessage = prefsDietitian.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor prefsEditor = prefsDietChart.edit();
                prefsEditor.putString("diet.chart", "");
                prefsEditor.putString("info1", "");
                prefsEditor.apply();
                dietitianOrder = prefsDietChart.getString("diet.chart", "");
                infoMessage = prefsDietChart.getString("info1", "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        memoryHelper.clear();

        if (exitMode == 3) {
            showExitDialog();
        } else if (exitMode !=3) {
            showAdThenFinish();
        }
    }

    /**
     * When an ad is shown, finishing is left to its full-screen callback (dismissed or failed), so
     * the screen stays until the ad closes.
     */
    private void showAdThenFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityf14.this);
        } else {
            finish();
        }
    }

    /**
     * The onCreate listeners for the purchase buttons only record an action code: the stop-ads
     * button sets 4, and the other two buttons set 3.
     */
    private void setPendingChart(View v) {
        pendingAction = 4;
    }

    private void setPendingDietitian(View v) {
        pendingAction = 3;
    }

    private void setPendingDietitianAlt(View v) {
        pendingAction = 3;
    }

    /**
     * The calling activity is finished so back from the next screen skips this one. These links
     * are set to GONE in onCreate, so they cannot be tapped while hidden.
     */
    private void openDietPlans(View v) {
        Intent intent = new Intent(Activityf14.this, Activityf9.class);
        startActivity(intent);
        finish();
    }

    private void openWorkouts(View v) {
        startActivity(new Intent(Activityf14.this, Activityf15.class));
        finish();
    }

    /**
     * Unlike the plan and workout links, this keeps the current activity on the back stack.
     */
    private void openProFit(View v) {
        Intent intent = new Intent(Activityf14.this, ProFit.class);
        startActivity(intent);
    }

    /**
     * The toolbar back icon takes exactly the same dialog-or-ad path as the system back key.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        Intent intent = new Intent(Activityf14.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * onAdLoaded passes the ad to c, which stores it and attaches the full-screen callback. Load
     * failure is not overridden, so interstitialAd stays null and back finishes immediately.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityf14.this, getString(R.string.interstitial_ad_id), adRequest, new InterstitialAdLoadCallback() {
            public void c(InterstitialAd interstitialAd) {
                Activityf14.this.interstitialAd = interstitialAd;
                Activityf14.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the reference after dismissal means a later showAdThenFinish
                        // call finishes instead of reshowing a used ad.
                        Activityf14.this.finish();
                        Activityf14.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Activityf14.this.interstitialAd = null;
                        Activityf14.this.finish();
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                c((InterstitialAd) loadedAd);
            }
        });
    }

    /**
     * setListener(this) routes every checkout result to onPurchasesUpdated. Products are queried
     * only when setup returns OK; a disconnect does nothing here.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afifteen);
        // The preference reads below set up every field that the back, dialog, purchase and ad
        // paths later depend on. Billing starts before the views are looked up, but
        // bindPurchaseButtons needs the buttons; it runs later, in the asynchronous query
        // callback.
        System.gc();
        Runtime garbage = Runtime.getRuntime();
        garbage.gc();
        releaseMemory();
        appTitle = getResources().getString(R.string.fitnes_goals);
        prefsDietitian = getSharedPreferences("morgan", 0);
        dietitianOrder = prefsDietitian.getString("dietitian", "");
        infoMessage = prefsDietitian.getString("info", "");
        // Reads from the same file as prefsDietitian, and these reads overwrite the two fields
        // just set, so they end up holding the "diet.chart" and "info1" values.
        prefsDietChart = getSharedPreferences("morgan", 0);
        dietitianOrder = prefsDietChart.getString("diet.chart", "");
        infoMessage = prefsDietChart.getString("info1", "");
        prefsMain = getSharedPreferences("My Pref", 0);
        exitMode = prefsMain.getInt("key", 0);
        proStatus = prefsMain.getInt("key1", 0);
        prefsDelay = getSharedPreferences("delay", 0);
        adDelay = prefsDelay.getInt("ads", 1);
        prefsPayment = getSharedPreferences("payment", 0);
        stopAdsFlag = prefsPayment.getBoolean("stop_add", true);
        prefsUnlock = getSharedPreferences("unlock", 0);
        proUnlocked = prefsUnlock.getBoolean("pro", true);
        startBillingConnection();
        System.gc();
        garbage = Runtime.getRuntime();
        garbage.gc();
        releaseMemory();

        btnDietChart = (Button) findViewById(R.id.pay1);
        btnStopAds = (Button) findViewById(R.id.pay2);
        btnDietitian = (Button) findViewById(R.id.pay3);
        btnProFit = (Button) findViewById(R.id.main_proFit);
        // These listeners are temporary: a successful product query replaces all three, as
        // bindPurchaseButtons shows.
        btnStopAds.setOnClickListener(v -> setPendingChart(v));
        btnDietChart.setOnClickListener(v -> setPendingDietitian(v));
        btnDietitian.setOnClickListener(v -> setPendingDietitianAlt(v));
        appTitle = getResources().getString(R.string.fitnes_goals);
        linkDietPlans = (TextView) findViewById(R.id.header_two_button);
        linkDietPlans.setOnClickListener(v -> openDietPlans(v));
        linkWorkouts = (TextView) findViewById(R.id.header_one_button);
        linkWorkouts.setOnClickListener(v -> openWorkouts(v));
        // The plan and workout header links, the ad container and the banner start hidden; the
        // banner listener later reveals the container once an ad loads.
        linkDietPlans.setVisibility(View.GONE);
        linkWorkouts.setVisibility(View.GONE);
        layoutAdContainer = (LinearLayout) findViewById(R.id.ads_container);
        layoutAdContainer.setVisibility(View.GONE);
        layoutBanner = (LinearLayout) findViewById(R.id.banner);
        layoutBanner.setVisibility(View.GONE);
        titleFirst = (TextView) findViewById(R.id.item_title_one);
        titleFirst.setText(getResources().getString(R.string.health_plans));
        titleSecond = (TextView) findViewById(R.id.item_title_two);
        titleSecond.setText(getResources().getString(R.string.health_plans));
        descriptionOne = (TextView) findViewById(R.id.item_description_one);
        descriptionOne.setText(getResources().getString(R.string.desc_mess));
        descriptionTwo = (TextView) findViewById(R.id.item_description_two);
        descriptionTwo.setVisibility(View.VISIBLE);
        descriptionTwo.setText(getResources().getString(R.string.desc_mess_pro));
        btnProFit.setOnClickListener(v -> openProFit(v));
        ImageView backBtn = (ImageView) findViewById(R.id.app_bar_back);
        backBtn.setOnClickListener(v -> goBack(v));
        Button btnSupport = (Button) findViewById(R.id.contact_us);
        btnSupport.setOnClickListener(v -> openSupport(v));

        // Ads load only while stop_add is true, which is also the default when nothing is stored;
        // after a stop-ads purchase writes false, a restarted screen skips this whole block.
        if (stopAdsFlag == true) {
            // Interstitial Ad
            loadInterstitialAd();
            // AdView
            adView = findViewById(R.id.adView_Banner);
            // The banner stays hidden until its onAdLoaded makes both it and its container
            // visible, so a failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    layoutAdContainer.setVisibility(View.VISIBLE);
                }
            });
            // native ad
            LinearLayout layoutFullNativeAdLayout = findViewById(R.id.full_ad_layout);
            adFrame = findViewById(R.id.ad_frame);
            // The native ad loader is given the frame to fill and the full layout that holds it.
            NativeAdLoader.load(this, adFrame, layoutFullNativeAdLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is set only inside the ads block of onCreate, so it is null, and skipped here,
        // when ads were turned off.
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
