/*
 * Shows a diabetes-risk information screen with six fixed images, optional banner, native and
 * interstitial ads, and purchase buttons backed by Google Play Billing. onCreate loads several
 * SharedPreferences files into fields (exit mode, review status, ad and unlock flags, stored
 * strings), starts the billing connection, and loads ads only while the "stop_add" flag is true.
 * Once billing connects, the product query swaps the purchase buttons' click listeners for ones
 * that launch a billing flow on entries of the returned SKU list. The pendingAction field, set by
 * the first button listeners, chooses which preference onPurchasesUpdated and onConsumeResult
 * write after a purchase result. Back navigation either shows an exit dialog that can start Play's
 * in-app review or open the store page, or shows the interstitial, whose dismissal finishes the
 * activity.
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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Increase_diabetes_risk extends Activity implements PurchasesUpdatedListener {

    /**
     * After onCreate these hold the "diet.chart" and "info1" values, because the second block of
     * reads replaces the first; the purchase callbacks overwrite them again.
     */
    String infoText,dietitianValue;
    String titleText;
    FrameLayout nativeAdFrame;
    ImageView dietIcon1,dietIcon2, dietIcon3, dietIcon4, dietIcon5, dietIcon6;
    private AdView adView;
    TextView tipsLink, activityLink;
    LinearLayout adsLayoutTop, adsLayoutBottom;
    Button buttonDietitian, buttonStopAds, buttonDietChart, buttonUnlockPro;
    /**
     * dietitianPrefs and dietChartPrefs open the same "sample_user" file, so only their different
     * keys keep the two sets of values apart.
     */
    SharedPreferences myPrefs, delayPrefs, paymentPrefs, unlockPrefs, dietitianPrefs,dietChartPrefs;
    /**
     * Chooses the preference write made by the purchase callbacks: values 1 to 4 each have a
     * branch, and any other value, including the initial 0, writes nothing.
     */
    int pendingAction = 0;
    /**
     * Both default to true when nothing is stored; the purchase callbacks write false for the
     * matching key.
     */
    Boolean isPro, stopAds;
    int adDelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.increaserisk_diabetes);
        System.gc();
        Runtime.getRuntime().gc();
        // adHelper is created by its field initializer, which runs at construction, so it is
        // non-null even on this first call in onCreate.
        prepareAds();
        titleText = getResources().getString(R.string.auto_complete);

        dietitianPrefs = getSharedPreferences("sample_user", 0);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText =dietitianPrefs.getString("info","");

        // Reads the same file again; these two reads replace the values loaded just above.
        dietChartPrefs = getSharedPreferences("sample_user", 0);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText =dietChartPrefs.getString("info1","");

        // "key" holds exitMode (only 3 makes back show the exit dialog; the dialog stores 0 or 4),
        // and "key1" holds purchaseStatus (0 until the review flow finishes, then 3).
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode = myPrefs.getInt("key", 0);
        purchaseStatus = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        isPro = unlockPrefs.getBoolean("pro", true);

        // Billing works asynchronously; the purchase buttons change behaviour only after the
        // product query result reaches setupPurchaseButtons.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        prepareAds();

        dietIcon1 = findViewById(R.id.icon11);
        dietIcon2 = findViewById(R.id.icon21);
        dietIcon3 = findViewById(R.id.icon31);
        dietIcon4 = findViewById(R.id.icon41);
        dietIcon5 = findViewById(R.id.icon51);
        dietIcon6 = findViewById(R.id.icon61);

        dietIcon1.setImageResource(R.drawable.newst4);
        dietIcon2.setImageResource(R.drawable.newst5);
        dietIcon3.setImageResource(R.drawable.newst6);
        dietIcon4.setImageResource(R.drawable.newst7);
        dietIcon5.setImageResource(R.drawable.newst8);
        dietIcon6.setImageResource(R.drawable.newst9);

        tipsLink = findViewById(R.id.win);
        tipsLink.setOnClickListener(this::openTipsActivity);

        activityLink = findViewById(R.id.steal);
        activityLink.setOnClickListener(this::openActivityDi8);

        // Both links are hidden right after getting listeners, so their handlers fire only if the
        // views are shown again.
        tipsLink.setVisibility(View.GONE);
        activityLink.setVisibility(View.GONE);

        findViewById(R.id.back_id).setOnClickListener(this::onBackClicked);

        findViewById(R.id.support).setOnClickListener(this::openBusinessSupport);
        System.gc();
        Runtime.getRuntime().gc();
        prepareAds();

        buttonDietitian = findViewById(R.id.support_options6id);
        buttonStopAds = findViewById(R.id.support_options7id);
        buttonDietChart = findViewById(R.id.support_options9);
        buttonUnlockPro = findViewById(R.id.support_options9id);

        // Until setupPurchaseButtons runs, these listeners only record pendingAction: the stop-ads
        // button records 4, and the dietitian and diet-chart buttons both record 3.
        buttonStopAds.setOnClickListener(this::selectDietChart);
        buttonDietitian.setOnClickListener(this::selectDietitian);
        buttonDietChart.setOnClickListener(this::selectDietitianAlt);
        titleText = getResources().getString(R.string.auto_complete);

        // Both ad containers start hidden; the top one appears only when the banner reports a
        // loaded ad.
        adsLayoutTop = findViewById(R.id.ad_add_top_banner);
        adsLayoutTop.setVisibility(View.GONE);

        adsLayoutBottom = findViewById(R.id.va76);
        adsLayoutBottom.setVisibility(View.GONE);

        // The unlock-pro button opens ProDiabetes instead of starting a purchase, and
        // setupPurchaseButtons leaves it unchanged.
        buttonUnlockPro.setOnClickListener(this::openProDiabetes);

        // Ads load only while stop_add is true (its default). Example: after a stop-ads purchase
        // writes false, the restarted activity skips this block, adView stays null, and
        // onDestroy's null check covers that.
        if (stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.show);
            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adsLayoutTop.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdContainer = findViewById(R.id.va27);
            nativeAdFrame = findViewById(R.id.nativeFrame1);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }
    }

    /**
     * Launches the billing flow for the first SKU in the query result. An empty list makes get(0)
     * throw, which is caught and logged, so the tap does nothing; the returned response code is
     * read and dropped, and the outcome arrives through onPurchasesUpdated.
     */
    private void purchaseSku0(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are swapped only for an OK result with a non-null list; otherwise the buttons keep
     * their pendingAction listeners. The new listeners do not set pendingAction, so it keeps
     * whatever value was recorded before the swap.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            buttonDietitian.setOnClickListener(v -> purchaseSku1(skuDetailsList, v));
            buttonDietChart.setOnClickListener(v -> purchaseSku2(skuDetailsList, v));
            buttonStopAds.setOnClickListener(v -> purchaseSku0(skuDetailsList, v));
        }
    }

    /**
     * finish() removes this screen so returning from the tips screen does not come back here.
     */
    private void openTipsActivity(View v) {
        startActivity(new Intent(this, Tips_to_cutting_down_sugar.class));
        finish();
    }

    private void openActivityDi8(View v) {
        startActivity(new Intent(this, Activitydi8.class));
        finish();
    }

    /**
     * Routes the on-screen back control through onBackPressed so it gets the same exit-dialog or
     * interstitial handling as the system back action.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void selectDietChart(View v) {
        pendingAction = 4;
    }

    private void selectDietitian(View v) {
        pendingAction = 3;
    }

    private void selectDietitianAlt(View v) {
        pendingAction = 3;
    }

    private void openProDiabetes(View v) {
        startActivity(new Intent(this, ProDiabetes.class));
    }

    /**
     * adView is non-null only when the ads block in onCreate ran. Setting resource 0 afterwards
     * clears the six images.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        dietIcon1.setImageResource(0);
        dietIcon2.setImageResource(0);
        dietIcon3.setImageResource(0);
        dietIcon4.setImageResource(0);
        dietIcon5.setImageResource(0);
        dietIcon6.setImageResource(0);
    }

    int exitMode;
    int purchaseStatus;
    /**
     * Opened with ACTION_VIEW by both rate buttons once purchaseStatus is non-zero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * setContentView comes after show() because AlertDialog installs its own layout when first
     * shown, which would replace a layout set earlier. The dialog is not cancelable, so only the
     * four wired views close it; any exception, such as a missing view ID, is caught and logged.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_box_exit);
            dialog.setCancelable(false);

            View keepPlayingButton = dialog.findViewById(R.id.keep_playing);
            View noLearnButton = dialog.findViewById(R.id.no_learn);
            View noButton = dialog.findViewById(R.id.no);
            View mainCard = dialog.findViewById(R.id.show_card);

            mainCard.setOnClickListener(v -> onRateDialogButton(dialog, v));
            keepPlayingButton.setOnClickListener(v -> onRateDialogLink(dialog, v));
            noLearnButton.setOnClickListener(v -> onExitKeep(dialog, v));
            noButton.setOnClickListener(v -> onExitCancel(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores exitMode 4, so on the next launch back skips the exit dialog, because only 3 triggers
     * it.
     */
    private void onExitKeep(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Stores exitMode 0, which also makes later back presses skip the dialog; this path finishes
     * the activity before dismissing the dialog.
     */
    private void onExitCancel(AlertDialog dialog, View v) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * While purchaseStatus is 0 the tap starts the in-app review flow and keeps the activity open.
     * Otherwise it saves exitMode 4 and opens the store page; finish() does not stop the
     * startActivity call that follows it.
     */
    private void onRateDialogButton(AlertDialog dialog, View v) {
        if (purchaseStatus == 0) {
            loadPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same two-way choice as onRateDialogButton, wired to the other dialog button.
     */
    private void onRateDialogLink(AlertDialog dialog, View v) {
        if (purchaseStatus == 0) {
            loadPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Despite its name, it requests the Play in-app review flow; the result goes to
     * handlePurchaseCheck.
     */
    public void loadPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> handlePurchaseCheck(reviewManager, task));
    }

    /**
     * A failed request sets purchaseStatus to 0 in memory only, without saving, and leaves the
     * activity open.
     */
    private void handlePurchaseCheck(ReviewManager reviewManager, Task<ReviewInfo> consentForm) {
        if (consentForm.isSuccessful()) {
            reviewManager.launchReviewFlow(this, consentForm.getResult()).addOnCompleteListener(task -> onPurchaseQueried(task));
        } else {
            purchaseStatus = 0;
        }
    }

    /**
     * A successful review task stores 3 under "key1", so on later launches the rate buttons open
     * the store page instead of the review flow. Success means only that the flow finished, not
     * that a review was written. The activity finishes on both outcomes.
     */
    private void onPurchaseQueried(Task<?> consentTask) {
        if (consentTask.isSuccessful()) {
            purchaseStatus = 3;
        } else {
            purchaseStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseStatus);
        editor.apply();
        finish();
    }

    /**
     * super.onBackPressed is not called; the activity closes through finish() in the interstitial
     * path or through the dialog buttons.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Only clears adHelper; it loads no ads.
     */
    public void prepareAds() {
        adHelper.clear();
    }

    MemoryCache adHelper = new MemoryCache();
    private InterstitialAd interstitialAd;

    /**
     * The ad unit ID comes from a string resource, and the ad is stored only once it loads.
     * Dismissal and failure to show both finish the activity and drop the reference so the same ad
     * is not shown twice.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitialad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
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

    BillingClient billingClient;

    /**
     * setListener(this) sends purchase results to onPurchasesUpdated. A disconnect does nothing
     * and there is no reconnect, so the buttons keep whatever listeners they had.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Without a loaded interstitial the activity finishes at once; otherwise finishing is left to
     * the ad's dismiss or failure callback.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Runs the same pendingAction writes as onPurchasesUpdated once a consume succeeds; a failed
     * consume writes nothing. Case 3 saves the current dietitianValue (after onCreate, the
     * "diet.chart" value) under "dietitian" with a fixed info message, then reads both back. Case
     * 4 writes empty strings to both keys.
     */
    private void onConsumeResult(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (isPro) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietEdit = dietitianPrefs.edit();
                dietEdit.putString("dietitian", dietitianValue);
                dietEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEdit.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor dietEdit = dietChartPrefs.edit();
                dietEdit.putString("diet.chart", "");
                dietEdit.putString("info1", "");
                dietEdit.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Launches the SKU at index 1 of the query result; a list with fewer than two entries throws,
     * which is caught and logged.
     */
    private void purchaseSku1(List<SkuDetails> skuDetailsList, View v) {

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also launches the SKU at index 1, with the same catch-and-log handling when the list is too
     * short.
     */
    private void purchaseSku2(List<SkuDetails> skuDetailsList, View v) {


        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries four one-time (INAPP) product IDs. The purchase methods pick entries by position in
     * the returned list, not by these IDs.
     */
    public void queryProductDetails() {
        List<String> productList = new ArrayList();
        productList.add("dietitian.consultation");
        productList.add("diet.chart");
        productList.add("stop.ads");
        productList.add("unlock.pro");

        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setSkusList(productList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), this::setupPurchaseButtons);
    }

    /**
     * On OK it applies the pendingAction write, restarts the activity so onCreate re-reads the
     * flags, then consumes each purchase. Example: pendingAction 2 with stopAds true writes
     * stop_add false, and the restarted screen loads no ads. USER_CANCELED does nothing;
     * ITEM_ALREADY_OWNED applies the same write without restart or consume; other codes are
     * ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 1) {
                if (isPro) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietEdit = dietitianPrefs.edit();
                dietEdit.putString("dietitian", dietitianValue);
                dietEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEdit.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor dietEdit = dietChartPrefs.edit();
                dietEdit.putString("diet.chart", "");
                dietEdit.putString("info1", "");
                dietEdit.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // Relaunches the same intent so the new instance starts from the updated preferences.
            finish();
            startActivity(getIntent());

            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 1) {
                if (isPro) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietEdit = dietitianPrefs.edit();
                dietEdit.putString("dietitian", dietitianValue);
                dietEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEdit.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor dietEdit = dietChartPrefs.edit();
                dietEdit.putString("diet.chart", "");
                dietEdit.putString("info1", "");
                dietEdit.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Consumes only PURCHASED items, so pending purchases are skipped here. Consuming lets the
     * same one-time product be bought again, and a successful consume re-runs the pendingAction
     * write in onConsumeResult.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = this::onConsumeResult;
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
    }
