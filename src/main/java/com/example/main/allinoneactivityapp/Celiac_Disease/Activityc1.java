/*
 * Shows a celiac-disease screen with support, "pro" and purchase buttons, and runs its ads and
 * in-app purchases. onCreate reads several SharedPreferences files into fields and starts a Play
 * Billing connection. When the "stop_add" flag is true, it also loads a banner, an interstitial
 * and a native ad. Once billing connects, queryPurchases fetches product details and
 * showSkuButtons rebinds the purchase buttons to start billing flows; results arrive in
 * onPurchasesUpdated, which writes stored flags according to purchaseMode, restarts the screen and
 * consumes bought items. Back navigation shows an exit dialog or the interstitial, and the dialog
 * can start an in-app review whose outcome is saved.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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

public class Activityc1 extends Activity implements PurchasesUpdatedListener {

    /**
     * Cleared on every back press and by showConsentForm; no other code in this class reads from
     * it.
     */
    MemoryCache adHelper = new MemoryCache();
    private AdView adView;
    /**
     * Non-null only between a successful load and the end of showing; onBackPressed finishes
     * directly when it is null.
     */
    InterstitialAd interstitialAd;
    BillingClient billingClient;
    /**
     * Opened with ACTION_VIEW from the exit dialog once paymentState is no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE";
    /**
     * Stored as "key" in "My Pref": 3 makes back open the exit dialog, and the dialog handlers
     * write 4 or 0.
     */
    int adState;
    String screenTitle;
    TextView skipView;
    Button dietitianButton;
    Button unlockProButton;
    Button dietChartButton;
    Button proceliacButton;
    /**
     * Read from "stop_add" with default true; true means ads are loaded, and a purchase in mode 2
     * writes false so the restarted screen skips them.
     */
    Boolean adsStopped;
    int adsDelay;
    /**
     * Stored as "key1": 0 makes two of the dialog buttons start a review, and onPurchaseVerified
     * saves 3 or 0.
     */
    int paymentState;
    /**
     * Read from "pro" with default true; a purchase in mode 1 writes false.
     */
    boolean proUnlocked;
    String dietitianText;
    String infoText;
    FrameLayout nativeAdFrame;
    LinearLayout bottomLayout;
    LinearLayout adLayout;
    SharedPreferences mainPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    ImageView leftImage;
    ImageView rightImage;
    /**
     * Both this and dietChartPrefs open the same "sample_user" file; they differ only in the keys
     * used.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    int purchaseMode = 0; // 0=none 1=pro unlock 2=stop ads 3=dietitian 4=diet chart

    // =========================
    // Interstitial ad
    // =========================
    private void loadInterstitialAd() {
        // On success the ad is kept and given a callback that finishes the activity when it is
        // dismissed or fails to show, because onBackPressed only calls show and relies on these
        // callbacks to close the screen.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getString(R.string.admob_interstitial_id_activityc1),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The field is cleared after finishing so a later back press
                                // cannot show the same ad again.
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

    // =========================
    // BillingClient Setup
    // =========================
    private void setupBillingClient() {
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are only queried after a successful setup; on failure or disconnect the
                // buttons keep their placeholder listeners, which only set purchaseMode.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The cache is cleared before either exit path runs.
        adHelper.clear();

        // State 3 hands exiting to the dialog buttons; otherwise the loaded interstitial is shown
        // and its callback finishes, or the screen finishes at once.
        if (adState == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c1);
        System.gc();
        Runtime.getRuntime().gc();

        // Only clears adHelper.
        showConsentForm();

        screenTitle = getResources().getString(R.string.cd);

        dietitianPrefs = getSharedPreferences("sample_user", 0);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Same file as above; the next two reads overwrite dietitianText and infoText, so the
        // "dietitian" and "info" values read just before are not kept.
        dietChartPrefs = getSharedPreferences("sample_user", 0);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        mainPrefs = getSharedPreferences("My Pref", 0);
        adState = mainPrefs.getInt("key", 0);
        paymentState = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", 0);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        // Defaults to true, so a fresh install with no stored value loads ads.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Initialize BillingClient
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();

        showConsentForm();

        skipView = findViewById(R.id.skip);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means back from Activityc2 does not return to this screen.
                Intent intent = new Intent(Activityc1.this, Activityc2.class);
                startActivity(intent);
                finish();
            }
        });

        skipView.setVisibility(View.GONE);

        // Goes through onBackPressed so the back view gets the same dialog and interstitial
        // handling as the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Button supportBtn = findViewById(R.id.appsupport);
        supportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activityc1.this, Choose_Bussiness_support.class);
                startActivity(intent);
            }
        });

        // These drawables are cleared again in onDestroy.
        leftImage = findViewById(R.id.left);
        rightImage = findViewById(R.id.right);
        leftImage.setImageResource(R.drawable.left);
        rightImage.setImageResource(R.drawable.right);

        dietitianButton = findViewById(R.id.dietitianRegion);
        dietChartButton = findViewById(R.id.dietChart);
        unlockProButton = findViewById(R.id.unlockPro);
        proceliacButton = findViewById(R.id.celiacBtn);

        // Placeholder listeners: until product details arrive, clicks only record purchaseMode.
        // showSkuButtons replaces them with listeners that do not change purchaseMode, so it keeps
        // the last value set here.
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseMode = 4;
            }
        });

        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseMode = 3;
            }
        });

        unlockProButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseMode = 3;
            }
        });

        screenTitle = getResources().getString(R.string.cd);

        // Stays hidden unless the banner loads, at which point the listener below shows it.
        adLayout = findViewById(R.id.ad);
        adLayout.setVisibility(View.GONE);

        bottomLayout = findViewById(R.id.banner);
        bottomLayout.setVisibility(View.GONE);

        proceliacButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activityc1.this, Proceliac.class);
                startActivity(intent);
            }
        });

        // True unless a mode-2 purchase has written "stop_add" as false, so true means ads are
        // shown.
        if (adsStopped) {
            loadInterstitialAd();

            // The banner is hidden until onAdLoaded, so a failed load leaves no empty space.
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

            LinearLayout bottomContainer = findViewById(R.id.nativeAdContainer);
            nativeAdFrame = findViewById(R.id.fl_adplaceholder);
            // Fills the placeholder frame inside the bottom container with a native ad.
            NativeAdLoader.load(this, nativeAdFrame, bottomContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // adView stays null when ads were skipped, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Dropping the image resources releases the drawables held by these views.
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // =========================
    // Query SKU details
    // =========================
    public void queryPurchases() {
        // Four in-app product ids are requested; the list that comes back is used by position,
        // index 0 or 1, in the buy methods.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        // The result is passed to showSkuButtons, which rebinds the buttons.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) ->
                showSkuButtons(billingResult, skuDetailsList));
    }

    // =========================
    // showSkuButtons
    // =========================
    private void showSkuButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // An empty list still passes this check; the buy methods' get call then throws, their
        // catch prints the trace, and no flow starts.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            // proceliacButton is not rebound and keeps opening Proceliac.
            dietitianButton.setOnClickListener(view -> buyDietitianSku(skuDetailsList, view));

            unlockProButton.setOnClickListener(view -> buyUnlockSku(skuDetailsList, view));

            dietChartButton.setOnClickListener(view -> buyChartSku(skuDetailsList, view));

        }
    }

    // =========================
    // ExitDialog
    // =========================
    public void showExitDialog() {
        try {
            // The dialog is shown before setContentView because an AlertDialog builds its own
            // content when first shown, which would replace a layout set earlier.
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit);
            // Not cancelable, so only its buttons can close it.
            dialog.setCancelable(false);

            Button yesButton = dialog.findViewById(R.id.exit);
            Button noButton = dialog.findViewById(R.id.rate);
            Button laterButton = dialog.findViewById(R.id.later);
            LinearLayout premiumLayout = dialog.findViewById(R.id.premium);

            // Each view is wired to one handler; onPurchaseDialogAccepted and onRateDialogAccepted
            // behave the same way.
            premiumLayout.setOnClickListener(view -> onPurchaseDialogAccepted(dialog, view));

            yesButton.setOnClickListener(view -> onRateDialogAccepted(dialog, view));

            noButton.setOnClickListener(view -> onExitDialogRated(dialog, view));

            laterButton.setOnClickListener(view -> onExitConfirmed(dialog, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPurchaseDialogAccepted(AlertDialog dialog, View view) {
        // With paymentState 0 a review flow starts. Otherwise the screen finishes, state 4 is
        // saved so later back presses skip the dialog, and the Play Store URL opens.
        if (paymentState == 0) {
            initBilling();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            mainPrefs.edit().putInt("key", adState).apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(rateIntent);
        }
    }

    private void onRateDialogAccepted(AlertDialog dialog, View view) {
        // Same branches as onPurchaseDialogAccepted: review when paymentState is 0, otherwise
        // finish, save 4 and open the store page.
        if (paymentState == 0) {
            initBilling();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            mainPrefs.edit().putInt("key", adState).apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(rateIntent);
        }
    }

    private void onExitDialogRated(AlertDialog dialog, View view) {
        // Finishes and saves state 4 without a review or store visit.
        dialog.dismiss();
        finish();
        adState = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        mainPrefs.edit().putInt("key", adState).apply();
    }

    private void onExitConfirmed(AlertDialog dialog, View view) {
        // Saving 0 sends later back presses down the interstitial path instead of the dialog.
        finish();
        adState = 0;
        mainPrefs = getSharedPreferences("My Pref", 0);
        mainPrefs.edit().putInt("key", adState).apply();
        dialog.dismiss();
    }

    // =========================
    // initBilling => in-app review
    // =========================
    public void initBilling() {
        // Requesting the review is asynchronous; verifyPurchase runs when the request completes.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);

        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(taskResult -> verifyPurchase(reviewManager, taskResult));
    }

    private void verifyPurchase(ReviewManager reviewManager, Task<ReviewInfo> taskResult) {
        // On success the review sheet is launched with the returned info. On failure paymentState
        // is set to 0 in memory only, nothing is saved and the screen stays open, since the dialog
        // was already dismissed.
        if (taskResult.isSuccessful()) {
            Task<Void> res = reviewManager.launchReviewFlow(Activityc1.this, taskResult.getResult());
            res.addOnCompleteListener(innerTask -> onPurchaseVerified(innerTask));
        } else {
            paymentState = 0;
        }
    }

    private void onPurchaseVerified(Task<Void> innerTask) {
        // A successful task means the review flow ended, not that a review was left. Success saves
        // 3 under "key1", so later dialog buttons open the store instead, and failure saves 0.
        if (innerTask.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", 0);
        mainPrefs.edit().putInt("key1", paymentState).apply();
        finish();
    }

    // =========================
    // onPurchasesUpdated
    // =========================
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On success the stored state for the current purchaseMode is updated. Mode 3 saves
        // dietitianText and a fixed instruction message and reads them back; mode 4 writes empty
        // strings. Any other mode changes nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (purchaseMode) {
                case 1:
                    if (proUnlocked) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                    }
                    break;
                case 2:
                    if (adsStopped) {
                        paymentPrefs.edit().putBoolean("stop_add", false).apply();
                    }
                    break;
                case 3:
                    dietitianPrefs.edit()
                            .putString("dietitian", dietitianText)
                            .putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-")
                            .apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;
                case 4:
                    dietChartPrefs.edit()
                            .putString("diet.chart", "")
                            .putString("info1", "")
                            .apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;
            }

            finish();
            // Restarting makes onCreate read the new values again; for example, "stop_add" false
            // means no ads load.
            startActivity(getIntent());

            // The purchase list can be null; each purchase is passed on to be consumed.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged, and no state changes.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned: the same state writes as for OK, but without a restart or consuming.
            switch (purchaseMode) {
                case 1:
                    if (proUnlocked) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                    }
                    break;
                case 2:
                    if (adsStopped) {
                        paymentPrefs.edit().putBoolean("stop_add", false).apply();
                    }
                    break;
                case 3:
                    dietitianPrefs.edit()
                            .putString("dietitian", dietitianText)
                            .putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-")
                            .apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;
                case 4:
                    dietChartPrefs.edit()
                            .putString("diet.chart", "")
                            .putString("info1", "")
                            .apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;
            }
        }
    }

    // =========================
    // showConsentForm
    // =========================
    public void showConsentForm() {
        adHelper.clear();
    }

    // =========================
    // Consume purchase
    // =========================
    void acknowledgePurchase(Purchase purchase) {
        // Only completed purchases are consumed, and pending ones are left alone; consuming lets
        // the same product be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, outToken) ->
                    handlePurchaseAcknowledged(billingResult, outToken);

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    private void handlePurchaseAcknowledged(BillingResult billingResult, String token) {
        // After a successful consume, the same writes as in onPurchasesUpdated are repeated for
        // the current purchaseMode.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (purchaseMode) {
                case 1:
                    if (proUnlocked) {
                        unlockPrefs.edit().putBoolean("pro", false).apply();
                    }
                    break;
                case 2:
                    if (adsStopped) {
                        paymentPrefs.edit().putBoolean("stop_add", false).apply();
                    }
                    break;
                case 3:
                    dietitianPrefs.edit()
                            .putString("dietitian", dietitianText)
                            .putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-")
                            .apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;
                case 4:
                    dietChartPrefs.edit()
                            .putString("diet.chart", "")
                            .putString("info1", "")
                            .apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;
            }
        }
    }

    // =========================
    // buyDietitianSku
    // =========================
    private void buyDietitianSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Starts the purchase sheet for index 1 of the returned list; which product that is
            // depends on the order the service returned. The result arrives in onPurchasesUpdated,
            // and the returned code is not acted on here.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Activityc1.this, flowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =========================
    // buyUnlockSku
    // =========================
    private void buyUnlockSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Also uses index 1 of the list; failures such as a list that is too short are caught
            // and printed.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Activityc1.this, flowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =========================
    // buyChartSku
    // =========================
    private void buyChartSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Uses index 0 of the list; exceptions are printed and no flow starts.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(Activityc1.this, flowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
