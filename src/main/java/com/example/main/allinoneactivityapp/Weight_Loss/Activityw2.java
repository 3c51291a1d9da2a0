/*
 * Shows a weight-loss screen that sells in-app items through the Play Billing library and shows
 * AdMob banner, native and interstitial ads until a stop-ads grant is recorded. onCreate reads
 * flags and text from several SharedPreferences files and connects billing. Once product details
 * arrive, the purchase buttons are rewired to launch billing flows. Results come back through
 * onPurchasesUpdated, which records the grant for the option held in selectedOption, restarts the
 * activity so the flags are re-read, and consumes each completed purchase; the consume callback
 * records the grant again. Back presses either show an exit dialog, which can start an in-app
 * review or open a store page, or show a loaded interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener because startBillingConnection registers this activity as
 * the billing client's listener, so every purchase result arrives in onPurchasesUpdated.
 */
public class Activityw2 extends Activity implements PurchasesUpdatedListener {
    // ===== Views =====
    ImageView logoImage;
    Button dietChartButton;
    Button dietitianButtonA;
    Button dietitianButtonB;
    Button proButton;
    LinearLayout bottomAdLayout;
    LinearLayout secondAdLayout;
    FrameLayout nativeAdFrame;
    TextView leftLink;
    TextView rightLink;

    // ===== SharedPreferences =====
    SharedPreferences myPrefs;
    /**
     * Each handle is opened in onCreate: unlockPrefs holds the pro flag, paymentPrefs the stop_add
     * flag, delayPrefs an ads integer, and the two user_prefs handles the text stored for
     * dietitian and diet-chart grants.
     */
    SharedPreferences unlockPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;

    // ===== State =====
    String appName;
    String dietitianValue;
    String infoValue;
    /**
     * exitState mirrors the int under key in My Pref, and onBackPressed shows the exit dialog only
     * when it is 3. payState mirrors key1; in the dialog, 0 starts a review and any other value
     * opens the store page.
     */
    int exitState;
    int payState;
    int adDelay;
    // 1 = pro, 2 = stop ads, 3 = dietitian, 4 = diet chart
    int selectedOption = 0;

    /**
     * Both flags default to true when nothing is stored. True makes onCreate load ads, and each
     * grant path writes false only while the flag is still true.
     */
    Boolean stopAds;
    Boolean proUnlocked;

    // ===== Purchase =====
    BillingClient billingClient;
    private AdView adView;
    InterstitialAd interstitialAd;

    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Cleared through InitializeAds during onCreate and again at the start of onBackPressed.
     */
    MemoryCache helper = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_loss2);

        // Explicit collection calls are only hints that the runtime may ignore; they run here and
        // again after billing setup, each followed by InitializeAds.
        System.gc();
        Runtime.getRuntime().gc();
        InitializeAds();

        // Init preferences
        appName = getResources().getString(R.string.app_name);

        // dietitianPrefs and dietChartPrefs open the same user_prefs file. The second pair of
        // reads below therefore replaces dietitianValue and infoValue with the diet.chart and
        // info1 entries, and that value is what a later option-3 grant writes under the dietitian
        // key.
        dietitianPrefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoValue = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoValue = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        payState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // A missing key yields true, so a fresh install shows ads until a stop-ads grant writes
        // false.
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // ===== Purchase Setup =====
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        InitializeAds();

        // ===== Logo =====
        logoImage = findViewById(R.id.logo_image);
        logoImage.setImageResource(R.drawable.weightlogo_new);

        // ===== Buttons =====
        dietitianButtonA = findViewById(R.id.dietitian_button_a);
        dietChartButton = findViewById(R.id.diet_chart_button);
        dietitianButtonB = findViewById(R.id.dietitian_button_b);
        proButton = findViewById(R.id.pro_button);

        // Until product details arrive, these listeners only record which item was picked.
        // setupPurchaseButtons later replaces all three with listeners that launch the billing
        // flow.
        dietChartButton.setOnClickListener(this::selectDietChart);
        dietitianButtonA.setOnClickListener(this::selectDietitian);
        dietitianButtonB.setOnClickListener(this::selectDietitianAlt);

        ImageView backBtn = findViewById(R.id.back_button);
        backBtn.setOnClickListener(this::onBackClicked);

        Button supportButton = findViewById(R.id.support_button);
        supportButton.setOnClickListener(this::openSupport);

        appName = getResources().getString(R.string.app_name);

        leftLink = findViewById(R.id.link_left);
        leftLink.setOnClickListener(this::openActivityOne);

        rightLink = findViewById(R.id.link_right);
        rightLink.setOnClickListener(this::openActivityThree);

        // Both navigation links are hidden here, so their listeners fire only if the links are
        // made visible.
        leftLink.setVisibility(View.GONE);
        rightLink.setVisibility(View.GONE);

        // The banner container starts hidden and is revealed only by the banner's onAdLoaded
        // callback.
        bottomAdLayout = findViewById(R.id.ad_container_bottom);
        bottomAdLayout.setVisibility(View.GONE);

        secondAdLayout = findViewById(R.id.ad_container_bottom_layout);
        secondAdLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(this::openProWeightLoss);

        // Ads are requested only while stopAds is true. With it false, adView stays null,
        // interstitialAd stays null so back presses finish at once, and onDestroy skips the
        // destroy call.
        if (stopAds) {
           loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // Hidden before loading so an empty banner slot never shows; the listener below makes
            // both the view and its container visible once an ad arrives.
            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bottomAdLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeContainer = findViewById(R.id.ad_container_top);
            nativeAdFrame = findViewById(R.id.ad_frame);
            // The frame and its container are handed to NativeAdLoader, which decides how the
            // native ad is shown.
            NativeAdLoader.load(this, nativeAdFrame, nativeContainer);
        }
    }

    // ================= BILLING =================

    private void startBillingConnection() {
        // enablePendingPurchases lets the library report purchases still in a pending state.
        // onPurchasesUpdated grants nothing for those, because hasCompletedPurchase looks only for
        // PURCHASED entries.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Product details are queried only after a successful connection; on any other
                // setup result the buttons keep their select-only listeners.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            // No reconnect is attempted on disconnect; the client built above is the only one this
            // activity creates.
            @Override
            public void onBillingServiceDisconnected() {}
        });
    }

    /**
     * Requests details for four one-time in-app product ids in a single batch. The result feeds
     * setupPurchaseButtons, which picks items by their position in the returned list rather than
     * by id.
     */
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(
                params.build(),
                this::setupPurchaseButtons
        );
    }

    private void setupPurchaseButtons(BillingResult result,
                                      List<SkuDetails> skuDetailsList) {
        // A failed query or a null list leaves the select-only listeners in place. On success the
        // new listeners no longer set selectedOption, so a purchase started from these buttons is
        // granted according to whatever value selectedOption already held.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null) {

            dietitianButtonA.setOnClickListener(v ->
                    purchaseSecondSku(skuDetailsList, v));
            dietitianButtonB.setOnClickListener(v ->
                    purchaseThirdSku(skuDetailsList, v));
            dietChartButton.setOnClickListener(v ->
                    purchaseFirstSku(skuDetailsList, v));
        }
    }

    /**
     * Launches the purchase of the first returned entry and discards the response code. An empty
     * list throws IndexOutOfBoundsException, which is caught and printed, so the click does
     * nothing.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as purchaseFirstSku but with the entry at index 1, so it needs at least two returned
     * products.
     */
    private void purchaseSecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also launches the entry at index 1, so both dietitian buttons start the same purchase.
     */
    private void purchaseThirdSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result,
                                   List<Purchase> purchases) {
        // Only an OK result with at least one PURCHASED entry grants. A list holding only pending
        // purchases skips the grant but still restarts the activity and runs handlePurchase, which
        // ignores entries that are not PURCHASED.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (!hasCompletedPurchase(purchases)) {
                // Pending purchases are granted once they complete
            } else if (selectedOption == 2) {
                // Example: with selectedOption 2 and stopAds true, stop_add becomes false, and
                // after the restart onCreate reads false and skips every ad load.
                if (stopAds) {
                    SharedPreferences.Editor e = paymentPrefs.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor e = unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }
            } else if (selectedOption == 3) {
                // Stores the current dietitianValue under dietitian, together with a fixed
                // instruction text under info, then reads both back into the fields.
                SharedPreferences.Editor e = dietitianPrefs.edit();
                e.putString("dietitian", dietitianValue);
                e.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoValue = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                // Writes empty strings to diet.chart and info1 and reloads them into the fields.
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoValue = dietChartPrefs.getString("info1", "");
            }

            // finish followed by startActivity with the same intent recreates this screen, so
            // onCreate re-reads every preference written above. apply() updates the in-memory
            // SharedPreferences at once, so the new instance sees the values even before they
            // reach disk.
            finish();
            startActivity(getIntent());

            // Consumption is started from this same instance after the restart request, and its
            // handleAcknowledge callback grants again based on this instance's selectedOption.
            if (purchases != null) {
                for (Purchase p : purchases) handlePurchase(p);
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged; nothing is written.
            Log.d("a", "a");
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned: grant the selected item locally without restarting
            if (selectedOption == 2) {
                // An already-owned item is granted here without a restart and without consuming
                // it. Response codes other than OK, USER_CANCELED and ITEM_ALREADY_OWNED are
                // ignored.
                if (stopAds) {
                    SharedPreferences.Editor e = paymentPrefs.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor e = unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor e = dietitianPrefs.edit();
                e.putString("dietitian", dietitianValue);
                e.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoValue = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoValue = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Only clears the MemoryCache instance; ad loading happens in onCreate and loadInterstitialAd.
     */
    public void InitializeAds() {
        helper.clear();
    }

    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        // Returns true as soon as any entry is PURCHASED; a null list or one holding only pending
        // entries gives false.
        if (purchases == null) return false;
        for (Purchase p : purchases) {
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) return true;
        }
        return false;
    }

    void handlePurchase(Purchase purchase) {
        // Consumes a completed purchase so the same in-app product can be bought again; entries in
        // other states are skipped, and the consume result goes to handleAcknowledge.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener =
                    (br, s) -> handleAcknowledge(br, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    private void handleAcknowledge(BillingResult result,
                                   String purchaseToken) {
        // Runs only when consumption returned OK and repeats the per-option writes from
        // onPurchasesUpdated with the same keys and values; purchaseToken is not read.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (selectedOption == 2) {
                if (stopAds) {
                    SharedPreferences.Editor e = paymentPrefs.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor e = unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor e = dietitianPrefs.edit();
                e.putString("dietitian", dietitianValue);
                e.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoValue = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoValue = dietChartPrefs.getString("info1", "");
            }
        }
    }

    // ================= ACTIONS =================

    private void selectDietChart(View v) {
        // Only records the choice for the grant logic. This listener is replaced once product
        // details load.
        selectedOption = 4;
    }

    private void selectDietitian(View v) {
        selectedOption = 3;
    }

    private void selectDietitianAlt(View v) {
        // Maps to the same option as selectDietitian.
        selectedOption = 3;
    }

    private void onBackClicked(View v) {
        // Routes the on-screen back button through onBackPressed so it gets the same exit-dialog
        // or interstitial handling.
        onBackPressed();
    }

    private void openSupport(View v) {
        startActivity(new Intent(Activityw2.this,
                Choose_Bussiness_support.class));
    }

    private void openActivityOne(View v) {
        // finish removes this screen from the back stack after the next one is started, so the
        // link screens replace it.
        startActivity(new Intent(Activityw2.this,
                Activityw1.class));
        finish();
    }

    private void openActivityThree(View v) {
        startActivity(new Intent(Activityw2.this,
                Activityw3.class));
        finish();
    }

    private void openProWeightLoss(View v) {
        // Unlike the link handlers, this keeps the activity open beneath ProWeightLoss.
        startActivity(new Intent(Activityw2.this,
                ProWeightLoss.class));
    }

    // ================= EXIT DIALOG =================

    public void showExitDialog() {
        try {
            // The custom layout is set after show() because an AlertDialog installs its own
            // content when first shown, which would replace a layout set earlier. A missing view
            // id makes the findViewById results below null, and the resulting exception is caught
            // and printed.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog_holder);
            dialog.setCancelable(false);

            Button upgradeBtn = dialog.findViewById(R.id.holder_upgrade);
            Button exitBtn = dialog.findViewById(R.id.btnExit);
            Button stayBtn = dialog.findViewById(R.id.btnStay);

            LinearLayout rateLayout = dialog.findViewById(R.id.holder_rate);
            rateLayout.setOnClickListener(v -> {
                // With payState 0, tapping starts the review flow. Any other value saves exitState
                // 4, finishes, and opens the store page through an ACTION_VIEW intent.
                if (payState == 0) {
                    checkPurchases();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    exitState = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor e = myPrefs.edit();
                    e.putInt("key", exitState);
                    e.apply();
                    Uri uri = Uri.parse(storeUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            // Behaves exactly like the rate row above.
            upgradeBtn.setOnClickListener(v -> {
                if (payState == 0) {
                    checkPurchases();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    exitState = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor e = myPrefs.edit();
                    e.putInt("key", exitState);
                    e.apply();
                    Uri uri = Uri.parse(storeUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            exitBtn.setOnClickListener(v -> {
                // Exit finishes and saves exitState 4 under key. Since only 3 opens this dialog,
                // back presses on later instances skip it.
                dialog.dismiss();
                finish();
                exitState = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor e = myPrefs.edit();
                e.putInt("key", exitState);
                e.apply();
            });

            stayBtn.setOnClickListener(v -> {
                // Stay also finishes the activity, but saves exitState 0, so later back presses
                // skip the dialog as well.
                finish();
                exitState = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor e = myPrefs.edit();
                e.putInt("key", exitState);
                e.apply();
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPurchases() {
        // Starts the in-app review flow. When the request succeeds the flow is launched, and its
        // completion stores payState 3 on success or 0 otherwise under key1 before finishing. A
        // failed request only sets payState 0 in memory and leaves the activity open.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Task<Void> hideTask = reviewManager.launchReviewFlow(Activityw2.this, task.getResult());
                hideTask.addOnCompleteListener(hideDialog -> {
                    if (hideDialog.isSuccessful()) {
                        payState = 3;
                    } else {
                        payState = 0;
                    }
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", payState);
                    editor.apply();
                    finish();
                });
            } else {
                payState = 0;
            }
        });
    }

    // ================= BACK PRESS =================

    @Override
    public void onBackPressed() {
        // Cases: exitState 3 shows the dialog. Otherwise a loaded interstitial is shown, and its
        // dismiss or show-failure callback finishes the activity. With no ad loaded, finish runs
        // at once.
        helper.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(Activityw2.this);
            } else {
                finish();
            }
        }
    }

    private void loadInterstitialAd() {
        // Loads one interstitial per screen instance. No load-failure callback is overridden, so
        // after a failed load interstitialAd stays null and back presses finish directly.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.admob_interstitial_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // finish runs from the ad callbacks because onBackPressed defers
                                // it while the ad is on screen. The reference is dropped since an
                                // interstitial can be shown only once.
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

    @Override
    protected void onDestroy() {
        // adView is null when ads were off in onCreate, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the logo drawable after super drops the view's reference to the image.
        logoImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
