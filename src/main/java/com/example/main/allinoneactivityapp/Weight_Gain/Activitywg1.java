/*
 * A weight-gain screen that shows four feature images, lets the user buy in-app products through
 * Play Billing, and shows banner, native and interstitial ads while the "stop_add" preference is
 * true. onCreate reads several SharedPreferences files, starts the billing connection and wires
 * the buttons. Once product details arrive, the buttons are rewired to launch purchase flows.
 * Purchase results are written back to the same preference files, and then the activity restarts
 * itself. Leaving the screen goes through an exit dialog or an interstitial, driven by the int
 * stored under "key" in "My Pref".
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the billing listener, so every purchase outcome started from this activity arrives
 * in onPurchasesUpdated.
 */
public class Activitywg1 extends Activity implements PurchasesUpdatedListener {
    TextView planTextView;
    Button proButton;
    ImageView featureImageOne, featureImageTwo, featureImageThree, featureImageFour;
    Button dietitianButton, dietChartButton, consultButton;
    LinearLayout adLayout, promoLayout;
    private AdView adView;
    BillingClient billingClient;
    /**
     * dietitianPrefs and dietChartPrefs both open the "consultation" file, so they read and write
     * the same storage under different keys.
     */
    SharedPreferences mainPrefs, unlockPrefs, paymentPrefs, dietitianPrefs, dietChartPrefs, delayPrefs;
    /**
     * Boxed Booleans filled in onCreate from getBoolean, so they are non-null before any listener
     * can unbox them.
     */
    Boolean proUnlocked, adsStopped;
    /**
     * pendingAction mirrors "key" and proState mirrors "key1" in "My Pref". selectedOption picks
     * which preference branch a purchase result updates.
     */
    int pendingAction, proState, adDelay, selectedOption = 0;
    FrameLayout nativeAdFrame;
    String dietitianValue, infoText;
    String shareText;
    InterstitialAd interstitialAd;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.app";
    MemoryCache adHelper = new MemoryCache();

    /**
     * Runs on the billing callback once product details are queried. Only an OK response (0) with
     * a non-null list replaces the selection listeners set in onCreate with purchase launchers.
     */
    private void setupPurchaseButtons(BillingResult result, List skuDetails) {
        if (result.getResponseCode() == 0 &&
                skuDetails != null) {
            dietitianButton.setOnClickListener(view ->
                    this.launchDietitianPurchase(skuDetails, view));

            consultButton.setOnClickListener(view ->
                    this.launchDietChartPurchase(skuDetails, view));

            // The button stored as dietChartButton launches the product at index 0 of the returned
            // list. The other two buttons use index 1.
            dietChartButton.setOnClickListener(view ->
                    this.launchProPurchase(skuDetails, view));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Before product details arrive, these selectors only record a code for the purchase handlers:
     * 4 for the chart branch, 3 for the dietitian branch.
     */
    private void selectDietChart(View view) {
        selectedOption = 4;
    }

    private void selectDietitian(View view) {
        selectedOption = 3;
    }

    private void selectDietitianConsult(View view) {
        selectedOption = 3;
    }

    /**
     * Finishes this screen after starting the plan screen, so Back from there does not return
     * here.
     */
    private void openPlanDetails(View view) {
        startActivity(new Intent(this, Activitywg6.class));
        finish();
    }

    private void openProPlan(View view) {
        startActivity(new Intent(this, ProWeightGain.class));
    }

    /**
     * Stores 0 as the pending action, so the next back press skips the exit dialog and goes to the
     * interstitial path.
     */
    private void onExitDialogCancel(AlertDialog dialog, View view) {
        finish();
        pendingAction = 0;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e = mainPrefs.edit();
        e.putInt("key", pendingAction);
        e.apply();
        dialog.dismiss();
    }

    /**
     * With no recorded review result (proState 0) it requests the review flow. Otherwise it stores
     * 4 under "key" and opens the store page in a viewer app.
     */
    private void onExitDialogUpgrade(AlertDialog dialog, View view) {
        if (proState == 0) {
            queryPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            pendingAction = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor e = mainPrefs.edit();
            e.putInt("key", pendingAction);
            e.apply();
            Uri playStoreUri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, playStoreUri));
        }
    }

    /**
     * Same logic as onExitDialogUpgrade, attached to the upgrade button instead of the surrounding
     * layout.
     */
    private void onExitDialogUpgradeAlt(AlertDialog dialog, View view) {
        if (proState == 0) {
            queryPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            pendingAction = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor e = mainPrefs.edit();
            e.putInt("key", pendingAction);
            e.apply();
            Uri playStoreUri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, playStoreUri));
        }
    }

    /**
     * Writing 4 means the exit dialog, which shows only for 3, will not appear on later back
     * presses.
     */
    private void onExitDialogLeave(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        pendingAction = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e = mainPrefs.edit();
        e.putInt("key", pendingAction);
        e.apply();
    }

    /**
     * Completion of the review flow. Success stores 3 and anything else stores 0 under "key1". The
     * activity finishes in both cases.
     */
    private void onProStatusChecked(Task task) {
        if (task.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor p = mainPrefs.edit();
        p.putInt("key1", proState);
        p.apply();
        finish();
    }

    /**
     * Gets the ReviewInfo from requestReviewFlow. Only a successful request goes on to launch the
     * review UI, and a failure resets proState to 0 without finishing.
     */
    private void onPurchaseQueryResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this,
                            (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onProStatusChecked);
        } else {
            proState = 0;
        }
    }

    /**
     * Loads the interstitial asynchronously. Until onAdLoaded runs, interstitialAd stays null and
     * showInterstitialOrFinish just finishes.
     */
    private void loadInterstitial() {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(R.string.interstitial_ad_unit), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Activitywg1.this.interstitialAd = ad;
                // Both dismissal and show failure finish the activity and drop the reference, so a
                // shown ad is never reused.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activitywg1.this.finish();
                        Activitywg1.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activitywg1.this.interstitialAd = null;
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
     * Builds the client with this activity as PurchasesUpdatedListener and connects. Product
     * details are queried only after a successful setup.
     */
    private void setupBillingClient() {
        // The billing library requires enablePendingPurchases before build, so removing it makes
        // build throw.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // 0 is BillingResponseCode.OK. Any other setup result leaves the buttons on their
                // onCreate selection listeners.
                if (result.getResponseCode() == 0) {
                    Activitywg1.this.queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Called from back handling. It shows the loaded ad, whose callback later finishes the
     * activity, or finishes right away when none has loaded.
     */
    private void showInterstitialOrFinish() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            this.finish();
        }
    }

    /**
     * Callback of consumeAsync. On OK it applies the same preference updates as onPurchasesUpdated
     * for the current selectedOption.
     */
    private void onConsumeResponse(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == 0) {
            // For codes 2 and 1 the early return skips the write when the flag is already false.
            // Writing false turns off the ad or flag path on the next onCreate.
            if (selectedOption == 2) {
                if (!adsStopped) {
                    return;
                }
                SharedPreferences.Editor d = paymentPrefs.edit();
                d.putBoolean("stop_add", false);
                d.apply();
            } else if (selectedOption == 1) {
                if (!proUnlocked) {
                    return;
                }
                SharedPreferences.Editor u = unlockPrefs.edit();
                u.putBoolean("pro", false);
                u.apply();

            } else if (selectedOption == 3) {

                // Stores the current dietitianValue and a fixed instruction text, then reads both
                // back into the fields. The read-back defaults to a single space.
                SharedPreferences.Editor dp = dietitianPrefs.edit();
                dp.putString("dietitian", dietitianValue);
                dp.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dp.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");


            } else if (selectedOption == 4) {

                // Clears both chart keys to empty strings and reloads the fields from them. As a
                // result, dietitianValue and infoText end up empty here.
                SharedPreferences.Editor cp = dietChartPrefs.edit();
                cp.putString("diet.chart", "");
                cp.putString("info1", "");
                cp.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");


            }
        }
    }


    /**
     * Uses the second SkuDetails. If the query returned fewer than two items, get(1) throws
     * IndexOutOfBoundsException, which is caught and only printed, so nothing launches. The
     * returned response code is ignored.
     */
    private void launchDietitianPurchase(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            BillingClient billingClient = this.billingClient;
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchDietChartPurchase(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            BillingClient billingClient = this.billingClient;
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first SkuDetails. With an empty list, get(0) throws and is caught the same way.
     */
    private void launchProPurchase(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(0)).build();
            BillingClient billingClient = this.billingClient;
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries four one-time ("inapp") product ids. The list handed to setupPurchaseButtons holds
     * whatever details the store returns for them.
     */
    public void queryProductDetails() {
        List productIds = new ArrayList();
        productIds.add("dietitian.consultation");
        productIds.add("diet.chart");
        productIds.add("stop.ads");
        productIds.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(productIds).setType("inapp");
        // The callback runs off the calling method, so the buttons keep their selection listeners
        // until it fires.
        this.billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetails) -> {
            this.setupPurchaseButtons(billingResult, skuDetails);
        });
    }

    /**
     * Custom two-choice exit dialog. Any exception while inflating or finding views is printed and
     * leaves the user on this screen.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = (new AlertDialog.Builder(this)).create();
            alertDialog.show();
            // The dialog is shown before setContentView, so the custom layout replaces the default
            // alert content of the visible window.
            alertDialog.setContentView(R.layout.dialog2);
            // Not cancelable, so Back or an outside tap cannot dismiss it. Only the four handlers
            // close it.
            alertDialog.setCancelable(false);
            Button cancelButton = alertDialog.findViewById(R.id.cancel);
            Button exitButton = alertDialog.findViewById(R.id.exit);
            Button upgradeButton = alertDialog.findViewById(R.id.upgrade);
            ((LinearLayout) alertDialog.findViewById(R.id.wholeUpgrade))
                    .setOnClickListener(view -> this.onExitDialogUpgrade(alertDialog, view));
            upgradeButton.setOnClickListener(view ->
                    this.onExitDialogUpgradeAlt(alertDialog, view));
            exitButton.setOnClickListener(view ->
                    this.onExitDialogLeave(alertDialog, view));
            cancelButton.setOnClickListener(view ->
                    this.onExitDialogCancel(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, it requests an in-app review flow. onPurchaseQueryResult handles the
     * result.
     */
    public void queryPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener((Task<ReviewInfo> task) -> onPurchaseQueryResult(reviewManager, task));
    }

    /**
     * Billing result for a flow launched here. OK (0) updates preferences and consumes purchases,
     * USER_CANCELED (1) only logs, and ITEM_ALREADY_OWNED (7) repeats the preference updates
     * without consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        if (result.getResponseCode() == 0) {
            if (selectedOption == 2) {
                if (adsStopped) {

                    SharedPreferences.Editor d = paymentPrefs.edit();
                    d.putBoolean("stop_add", false);
                    d.apply();

                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor u = unlockPrefs.edit();
                    u.putBoolean("pro", false);
                    u.apply();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor dp = dietitianPrefs.edit();
                dp.putString("dietitian", dietitianValue);
                dp.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dp.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");


            } else if (selectedOption == 4) {

                SharedPreferences.Editor cp = dietChartPrefs.edit();
                cp.putString("diet.chart", "");
                cp.putString("info1", "");
                cp.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Restarting with the same intent makes onCreate reread the preferences just written,
            // for example hiding ads once "stop_add" is false. Code after finish() still runs.
            finish();
            startActivity(getIntent());

            // Consumes each returned purchase so the one-time product can be bought again. The
            // consume callback repeats the preference update.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else {
            if (result.getResponseCode() == 1) {
                Log.d("a", "a");
            } else if (result.getResponseCode() == 7) {
                if (selectedOption == 2) {
                    if (!adsStopped) {
                        return;
                    }

                    SharedPreferences.Editor d = paymentPrefs.edit();
                    d.putBoolean("stop_add", false);
                    d.apply();
                } else if (selectedOption == 1) {
                    if (!proUnlocked) {
                        return;
                    }
                    SharedPreferences.Editor u = unlockPrefs.edit();
                    u.putBoolean("pro", false);
                    u.apply();
                } else if (selectedOption == 3) {
                    SharedPreferences.Editor dp = dietitianPrefs.edit();
                    dp.putString("dietitian", dietitianValue);
                    dp.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    dp.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");


                } else if (selectedOption == 4) {
                    SharedPreferences.Editor cp = dietChartPrefs.edit();
                    cp.putString("diet.chart", "");
                    cp.putString("info1", "");
                    cp.apply();
                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            }
        }
    }

    public void loadAds() {
        this.adHelper.clear();
    }

    /**
     * Only purchases in the PURCHASED state are consumed. Pending purchases are skipped and are
     * not consumed here.
     */
    void acknowledgePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            // The purchase token is passed to onConsumeResponse, which does not use it.
            ConsumeResponseListener listener = this::onConsumeResponse;
            billingClient.consumeAsync(consumeParams, listener);


        }
    }

    /**
     * Calls clear on adHelper before choosing the exit path.
     */
    @Override
    public void onBackPressed() {
        this.adHelper.clear();


        // For example, a stored "key" of 3 shows the dialog, while 0 or 4 goes straight to the
        // interstitial or finish.
        if (pendingAction == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }


    /**
     * Order matters. Preferences are read before setupBillingClient, so purchase callbacks see
     * loaded flags and editors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activitywg1);
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        shareText = getResources().getString(R.string.share);
        dietitianPrefs = getSharedPreferences("consultation", MODE_PRIVATE);
        // Both pairs of reads hit the "consultation" file. The chart keys are read last, so they
        // decide the final dietitianValue and infoText.
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("consultation", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        // pendingAction defaults to 0 and proState to 0 when "My Pref" has no entries yet.
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        pendingAction = mainPrefs.getInt("key", 0);
        proState = mainPrefs.getInt("key1", 0);


        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // adDelay is read with default 1.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The billing connection is started before the buttons are looked up. It relies on the
        // async callback arriving after onCreate has assigned them.
        setupBillingClient();

        ((ImageView) findViewById(R.id.back))
                .setOnClickListener(view -> this.onBackClicked(view));
        ((Button) findViewById(R.id.support)).setOnClickListener(view -> openSupport(view));


        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        featureImageOne = findViewById(R.id.image1);
        featureImageTwo = findViewById(R.id.image2);
        featureImageThree = findViewById(R.id.image3);
        featureImageFour = findViewById(R.id.image4);
        featureImageOne.setImageResource(R.drawable.ic_wg);
        featureImageTwo.setImageResource(R.drawable.ic_wg1);
        featureImageThree.setImageResource(R.drawable.ic_wg2);
        featureImageFour.setImageResource(R.drawable.ic_wg3);

        dietitianButton = findViewById(R.id.iv_sf);
        dietChartButton = findViewById(R.id.iv_sf1);
        consultButton = findViewById(R.id.iv_sf2);
        proButton = findViewById(R.id.iv_sf3);
        // These temporary listeners only set selectedOption. setupPurchaseButtons later overwrites
        // the listeners on these same three buttons.
        dietChartButton.setOnClickListener(view -> selectDietChart(view));
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        consultButton.setOnClickListener(view -> selectDietitianConsult(view));
        shareText = getResources().getString(R.string.share);
        adLayout = findViewById(R.id.adcontainer);
        // Both containers start hidden. The banner listener makes adLayout visible only after an
        // ad actually loads.
        adLayout.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.promo_container);
        promoLayout.setVisibility(View.GONE);
        planTextView = findViewById(R.id.plan_details);
        planTextView.setOnClickListener(view -> openPlanDetails(view));

        planTextView.setVisibility(View.GONE);
        // proButton keeps this navigation listener, because setupPurchaseButtons never rewires it.
        proButton.setOnClickListener(view -> openProPlan(view));


        // All three ad kinds load only while the "stop_add" flag is true, which is also its
        // default.
        if (adsStopped) {
            this.loadInterstitial();
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner stays GONE until onAdLoaded, so a failed load leaves no empty space.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Activitywg1.this.adView.setVisibility(View.VISIBLE);
                    Activitywg1.this.adLayout.setVisibility(View.VISIBLE);
                }
            });
            // NativeAdLoader receives both the frame and its container.
            LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.nativeadcontainer);
            nativeAdFrame = findViewById(R.id.id_nativeads);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdLayout);
        }
    }

    /**
     * Destroys the banner before the activity tears down, so the AdView's resources are released.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The images are cleared after super.onDestroy. Their views are still referenced by the
        // fields, so the calls act on them.
        super.onDestroy();

        // Release image bitmaps to free memory
        featureImageOne.setImageResource(0);
        featureImageTwo.setImageResource(0);
        featureImageThree.setImageResource(0);
        featureImageFour.setImageResource(0);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }
}
