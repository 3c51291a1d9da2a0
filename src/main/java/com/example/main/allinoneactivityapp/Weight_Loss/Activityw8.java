/*
 * Shows a weight-loss screen that links to other screens, shows ads until a purchase turns them
 * off, and sells in-app products through Play Billing. onCreate reads counters and flags from
 * several SharedPreferences files and starts the billing connection. While the stop_add flag is
 * still true, it also loads banner, native and interstitial ads. Once billing connects,
 * queryProductDetails fetches product details and setupPurchaseButtons rewires three buttons to
 * launch purchase flows. Purchase results reach onPurchasesUpdated and onAcknowledgeResult, which
 * use the mode field to pick the preference to change, while back navigation shows either an exit
 * dialog or an interstitial, steered by the saved key counter.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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

public class Activityw8 extends Activity implements PurchasesUpdatedListener {
    /**
     * Holds text read from dietprefs; onCreate ends up storing the diet.chart entry here, and a
     * mode 3 purchase writes this value back under dietitian.
     */
    String dietitianText;

    /**
     * dietitianPrefs and dietChartPrefs are both opened on the dietprefs file, so their keys live
     * in one store.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String infoText;
    /**
     * Saved under key in My Pref; the value 3 makes back open the exit dialog, and the dialog
     * buttons store 0 or 4.
     */
    int savedKey;
    SharedPreferences mainPrefs;
    FrameLayout adContainer;
    Button consultButton;
    String appName;
    TextView topTextView;
    TextView bottomTextView;
    ImageView leftImage;
    ImageView rightImage;

    BillingClient billingClient;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    Button dietChartButton, unlockButton, proButton;
    /**
     * Read from payment/stop_add with default true; while true, onCreate loads ads, and a purchase
     * handled in mode 2 stores false.
     */
    Boolean stopAdsFlag;
    /**
     * Read from unlock/pro with default true; a purchase handled in mode 1 stores false.
     */
    Boolean proUnlocked;
    // Product chosen by the last button press; decides what gets unlocked after a purchase
    int mode = 0;
    /**
     * Opened with ACTION_VIEW by both exit-dialog rating actions when proStatus is nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Saved under key1 in My Pref; while 0, the exit dialog's rating actions start an in-app
     * review, and queryPurchases stores 3 after the review flow completes successfully.
     */
    int proStatus;
    MemoryCache adHelper = new MemoryCache();
    LinearLayout adLayout;

    LinearLayout bottomLayout;
    private AdView adView;
    InterstitialAd interstitialAd;
    SharedPreferences delayPrefs;
    int adsDelay;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout8_activity);
        // Asks the runtime for garbage collection twice, then clears adHelper; the same sequence
        // runs again after the preferences are read.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        appName = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("dietprefs", Context.MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Reads the same dietprefs file again, so dietitianText and infoText end up holding
        // diet.chart and info1 instead of the values just read.
        dietChartPrefs = getSharedPreferences("dietprefs", Context.MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        savedKey = mainPrefs.getInt("key", 0);
        proStatus = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Billing connects asynchronously; the button listeners are replaced only after setup
        // reports OK and product details arrive.
        setupBillingClient();



        System.gc();
        Runtime.getRuntime().gc();

        refreshAds();

        leftImage = findViewById(R.id.left_image);
        rightImage = findViewById(R.id.right_image);
        leftImage.setImageResource(R.drawable.left);
        rightImage.setImageResource(R.drawable.right);

        topTextView = findViewById(R.id.top_text);
        topTextView.setOnClickListener(view -> openWeightLossPlan(view));

        bottomTextView = findViewById(R.id.check);
        bottomTextView.setOnClickListener(view -> openTipsScreen(view));

        // Both links start hidden; their handlers replace this screen with the next one and finish
        // it.
        topTextView.setVisibility(View.GONE);
        bottomTextView.setVisibility(View.GONE);

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(view -> onBackButtonClicked(view));

        Button contactButton = findViewById(R.id.button);
        contactButton.setOnClickListener(view -> openSupportScreen(view));

        consultButton = findViewById(R.id.consult_dietitian);
        dietChartButton = findViewById(R.id.diet_chart);
        unlockButton = findViewById(R.id.stop_ads);
        proButton = findViewById(R.id.get_pro);


        // These first listeners only record a mode (diet chart 4, consult and unlock 3); once
        // setupPurchaseButtons replaces them with billing launches, mode keeps its last value.
        dietChartButton.setOnClickListener(view -> selectDietChartMode(view));
        consultButton.setOnClickListener(view -> selectDietitianMode(view));
        unlockButton.setOnClickListener(view -> selectUnlockMode(view));

        appName = getResources().getString(R.string.app_name);

        // The ad container and bottom bar start hidden; the banner listener reveals adLayout once
        // an ad loads.
        adLayout = findViewById(R.id.ad_container);
        adLayout.setVisibility(View.GONE);
        bottomLayout = findViewById(R.id.loLayout);
        bottomLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(view1 -> openProWeightLoss(view1));
        // All three ad kinds load only while stop_add is true, so a recorded stop-ads purchase
        // suppresses them from the next onCreate on.
        if (stopAdsFlag) {
            loadInterstitialAd();
            adView = findViewById(R.id.ad_view);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty slot.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override

                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();

                    adView.setVisibility(View.VISIBLE);

                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout containerLayout = findViewById(R.id.mainlayout);
            adContainer = findViewById(R.id.ad_frame);
            NativeAdLoader.load(this, adContainer, containerLayout);

        }

    }

    private void openProWeightLoss(View view1) {
        Intent proIntent = new Intent(this, ProWeightLoss.class);
        startActivity(proIntent);
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void openSupportScreen(View view) {
        Intent supportIntent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(supportIntent);
    }


    /**
     * Records the product choice that the purchase handlers read; 4 selects the diet-chart branch.
     */
    private void selectDietChartMode(View view) {
        mode = 4;
    }

    private void selectDietitianMode(View view) {
        mode = 3;
    }

    private void selectUnlockMode(View view) {
        mode = 3;
    }

    /**
     * Clears adHelper; it runs around the garbage-collection requests in onCreate and at the start
     * of back handling.
     */
    public void refreshAds() {
        adHelper.clear();
    }

    /**
     * Replaces this screen with the tips screen; finish() removes it, so back from there does not
     * return here.
     */
    private void openTipsScreen(View view) {
        Intent tipsIntent = new Intent(this, Tips_to_lose_weight_naturally.class);
        startActivity(tipsIntent);
        finish();
    }

    private void openWeightLossPlan(View view) {
        Intent planIntent = new Intent(this, Activityw7.class);
        startActivity(planIntent);
        finish();
    }

    /**
     * Builds the client with this activity as its PurchasesUpdatedListener and pending purchases
     * enabled, then connects. Only an OK setup (response code 0) triggers the product query, and a
     * disconnect does nothing.
     */
    private void setupBillingClient() {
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
                if (billingResult.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }


        });
    }


    /**
     * Clears adHelper first. Counter value 3 routes to the exit dialog. Otherwise a loaded
     * interstitial is shown, and its dismiss or failure callback finishes the activity; with no
     * loaded ad the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        refreshAds();

        if (savedKey == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                // The interstitial ad wasn't ready yet.
                finish();

            }

        }
    }

    /**
     * Shows a non-cancelable dialog with the exit_dialog layout and wires its four controls,
     * looked up from that layout; any exception, such as a missing view, is caught and printed,
     * and the screen stays open.
     */
    public void showExitDialog() {
        try {
            final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.exit_dialog);
            exitDialog.setCancelable(false);
            Button moreAppsButton = exitDialog.findViewById(R.id.btnmore);

            Button exitButton = exitDialog.findViewById(R.id.btnexit);

            Button closeButton = exitDialog.findViewById(R.id.btnclose);

            LinearLayout ratingLayout = exitDialog.findViewById(R.id.rating);

            ratingLayout.setOnClickListener(view -> onRateDialogPrimary(exitDialog, view));

            moreAppsButton.setOnClickListener(view -> onRateDialogSecondary(exitDialog, view));

            exitButton.setOnClickListener(view -> onExitDialogExit(exitDialog, view));

            closeButton.setOnClickListener(view -> onExitDialogClose(exitDialog, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes and resets the counter to 0 in My Pref; the write still runs after finish(), which
     * only schedules the activity's destruction.
     */
    private void onExitDialogClose(AlertDialog dialog, View view) {
        finish();
        savedKey = 0;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", savedKey);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Dismisses, finishes and stores counter 4, so later back presses no longer match the value 3
     * that opens this dialog.
     */
    private void onExitDialogExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        savedKey = 4;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", savedKey);
        editor.apply();
    }

    /**
     * With proStatus 0 it starts the review flow through queryPurchases and dismisses; otherwise
     * it finishes, stores counter 4 and opens playStoreUrl.
     */
    private void onRateDialogSecondary(AlertDialog dialog, View view) {
        if (proStatus == 0) {

            queryPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            savedKey = 4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", savedKey);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent playIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(playIntent);
        }
    }


    /**
     * Rating row; same two branches as onRateDialogSecondary, with proStatus 0 choosing the review
     * flow.
     */
    private void onRateDialogPrimary(AlertDialog dialog, View view) {

        if (proStatus == 0) {
            queryPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            savedKey = 4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", savedKey);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent playIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(playIntent);
        }
    }

    /**
     * Requests review info from the Play in-app review API and, on success, launches the review
     * flow. When the flow completes, proStatus becomes 3 on success or 0 otherwise, is saved under
     * key1, and the activity finishes. A failed request only sets proStatus to 0 in memory, with
     * no save or finish.
     */
    public void queryPurchases() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task db = reviewManager.requestReviewFlow();
        db.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Task checkbd = reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult());
                checkbd.addOnCompleteListener(billingResult -> {
                    if (billingResult.isSuccessful()) {
                        proStatus = 3;
                    } else {
                        proStatus = 0;
                    }
                    mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mainPrefs.edit();
                    editor.putInt("key1", proStatus);
                    editor.apply();
                    finish();
                });
            } else {
                proStatus = 0;
            }

        });

    }


    /**
     * Loads the interstitial with the ad unit id from resources; the load callback stores it in
     * interstitialAd for onBackPressed, and no failure callback is set, so a failed load leaves
     * the field null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                onInterstitialLoaded((InterstitialAd) loadedAd);
            }

            public void onInterstitialLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Dismissal and show failure both finish the activity and drop the reference,
                // because onBackPressed shows the ad instead of finishing.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish(); // Close the current activity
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner only if it was created, which happens only while stop_add is true;
        // then clears both images.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }


    /**
     * Branches on the response code. OK (0) applies the unlock for the current mode, relaunches
     * this activity and consumes each returned purchase. USER_CANCELED (1) only logs.
     * ITEM_ALREADY_OWNED (7) applies the same unlock without relaunching or consuming; other codes
     * are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            // Modes 2 and 1 set stop_add and pro to false; mode 3 stores dietitianText plus an
            // order-number instruction; mode 4 empties diet.chart and info1.
            if (mode == 2) {
                if (stopAdsFlag) {

                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {

                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (mode == 3) {

                // After saving, both fields are re-read so they match what was stored; the
                // single-space default applies only if a key is missing.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {

                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) relaunches the screen, so the new
            // onCreate rereads the updated preferences.
            finish();
            startActivity(getIntent());
            if (list != null) {
                // The raw list is cast to Purchase elements; each one is passed to handlePurchase
                // for consumption.
                for (Purchase purchase : (List<Purchase>) list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // An already-owned result applies the mode's preference change again, so a repeated
            // attempt sets the saved flags without a new payment.
            if (mode == 2) {
                if (stopAdsFlag) {

                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {

                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (mode == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {

                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Consumes only purchases in state PURCHASED (1), skipping pending ones; consuming lets the
     * same product be bought again, and the result goes to onAcknowledgeResult.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onAcknowledgeResult(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * On a successful consume (code 0) it repeats the mode-based preference update from
     * onPurchasesUpdated; other codes change nothing.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            if (mode == 2) {
                if (stopAdsFlag) {

                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {

                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (mode == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {

                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Requests details for four one-time (inapp) product ids; the billing callback passes the
     * result to setupPurchaseButtons.
     */
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

// Query the Play Store for product details
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }


    /**
     * Only a successful query with a non-null list rewires the buttons, each taking a product by
     * list position: consult index 1, unlock index 1, diet chart index 0. proButton keeps opening
     * ProWeightLoss.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            consultButton.setOnClickListener(view -> purchaseDietChart(skuDetailsList, view));
            unlockButton.setOnClickListener(view -> purchaseStopAds(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> purchaseConsultation(skuDetailsList, view));
        }
    }


    /**
     * Launches the flow for the first returned product; an empty list throws
     * IndexOutOfBoundsException, which is caught and printed, so the tap does nothing.
     */
    private void purchaseConsultation(List<SkuDetails> skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = skuDetailsList.get(0);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the second returned product; with fewer than two entries the lookup throws, the trace
     * is printed and no flow starts.
     */
    private void purchaseDietChart(List<SkuDetails> skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = skuDetailsList.get(1);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also launches the second returned product, with the same handling of a short list.
     */
    private void purchaseStopAds(List<SkuDetails> skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = skuDetailsList.get(1);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
