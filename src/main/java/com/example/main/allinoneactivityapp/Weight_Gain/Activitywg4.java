/*
 * Shows a weight-gain screen of eight fixed images, with buttons that sell in-app items through
 * Play Billing, and with banner, native and interstitial ads while the "stop_add" preference is
 * true. Setup starts the billing connection, and on success queryProducts swaps the button
 * listeners for ones that launch purchase flows. Until then, a click only records a code in
 * action. onPurchasesUpdated and onPurchaseConsumed read action to choose which SharedPreferences
 * to write. Back presses either show an exit dialog or an interstitial, depending on the stored
 * exitState; the rate buttons run the in-app review flow or open the store page, depending on
 * purchaseState.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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

public class Activitywg4 extends Activity implements PurchasesUpdatedListener {

    TextView titleText;
    private AdView adView;
    /**
     * stopAdsFlag true means ads are still shown, and a stop-ads purchase writes false.
     * proUnlockedFlag is read from "unlock"/"pro" the same way, with true until a purchase writes
     * false.
     */
    Boolean stopAdsFlag, proUnlockedFlag;
    /**
     * Purchase callbacks branch on the values 1 to 4; at the default 0 no branch matches and no
     * preference is written.
     */
    int action = 0;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * dietitianPrefs and dietChartPrefs both open the same "diet_info" file, so their reads and
     * writes share one store.
     */
    SharedPreferences prefs, paymentPrefs, unlockPrefs, delayPrefs, dietitianPrefs, dietChartPrefs;
    BillingClient billingClient;
    Button dietChartButton, consultButton, unlockButton, proButton;
    ImageView image1, image2, image3, image4, image5, image6, image7, image8;
    MemoryCache adsManager = new MemoryCache();

    /**
     * exitState mirrors "key": 3 makes back show the exit dialog, exit or rate store 4, and cancel
     * stores 0. purchaseState mirrors "key1": 0 sends the rate buttons to the review flow, and 3
     * is stored after a successful flow.
     */
    int exitState, adDelay, purchaseState;

    String dietitianInfo;
    String infoText;
    String appName;
    InterstitialAd interstitialAd;
    LinearLayout adLayout, bannerLayout;
    FrameLayout nativeAdFrame;

    TextView topLinkText, bottomLinkText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity9);
        System.gc();
        Runtime.getRuntime().gc();

        initAds();
        appName = getResources().getString(R.string.app_name);
        prefs = getSharedPreferences("My Pref", 0);
        exitState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        dietitianPrefs = getSharedPreferences("diet_info", 0);
        dietitianInfo = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("diet_info", 0);
        dietitianInfo = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        // The default is true, so on a fresh install ads load until a purchase writes false here.
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlockedFlag = unlockPrefs.getBoolean("pro", true);
        // Registering this activity as the listener routes every purchase result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only when setup returns 0 (OK). On failure or disconnect
                // the buttons keep their action-only listeners, and no reconnect is attempted.
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        titleText = (TextView) findViewById(R.id.dietcornerText);
        titleText.setText(Html.fromHtml(getResources().getString(R.string.app_name_html)));
        image1 = (ImageView) findViewById(R.id.gallery3);
        image2 = (ImageView) findViewById(R.id.gallery5);
        image3 = (ImageView) findViewById(R.id.gallery6);
        image4 = (ImageView) findViewById(R.id.gallery7);
        image5 = (ImageView) findViewById(R.id.gallery8);
        image6 = (ImageView) findViewById(R.id.gallery9);
        image7 = (ImageView) findViewById(R.id.gallery10);
        image8 = (ImageView) findViewById(R.id.gallery11);
        image1.setImageResource(R.drawable.weight7);
        image2.setImageResource(R.drawable.weight8);
        image3.setImageResource(R.drawable.weight9);
        image4.setImageResource(R.drawable.weight10);
        image5.setImageResource(R.drawable.weight11);
        image6.setImageResource(R.drawable.weight12);
        image7.setImageResource(R.drawable.weight13);
        image8.setImageResource(R.drawable.weight14);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        dietChartButton = (Button) findViewById(R.id.diet_chart_button);
        consultButton = (Button) findViewById(R.id.diet_chart_consult_button);
        unlockButton = (Button) findViewById(R.id.unlock_pro_button);
        proButton = (Button) findViewById(R.id.calorie_scanner_pro_button);
        ((ImageView) findViewById(R.id.diet_corner_back_btn))
                .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(android.view.View v) {
                                onBackPressed();
                            }

                        }

                );
        ((Button) findViewById(R.id.support_btn))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Activitywg4.this, Choose_Bussiness_support.class));
                    }
                });

        // These listeners only record which purchase was chosen (consult 4, diet chart and unlock
        // 3) until queryProducts replaces them.
        consultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = 4;
            }
        });
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = 3;
            }
        });
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = 3;
            }
        });
        topLinkText = (TextView) findViewById(R.id.cutter2Link);
        topLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish() closes this screen so moving between the neighbouring pages does not
                // stack activities.
                Intent i = new Intent(Activitywg4.this, Activitywg3.class);
                startActivity(i);
                finish();

            }
        });
        bottomLinkText = (TextView) findViewById(R.id.slimmer2Link);
        bottomLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Activitywg4.this, Activitywg5.class);
                startActivity(i);
                finish();

            }
        });


        // Both links stay wired, but they can't be tapped while GONE.
        topLinkText.setVisibility(View.GONE);
        bottomLinkText.setVisibility(View.GONE);

        appName = getResources().getString(R.string.app_name);

        // Both containers start hidden; the banner's onAdLoaded reveals adLayout, while
        // bannerLayout is not shown again in this class.
        adLayout = (LinearLayout) findViewById(R.id.bannerRecycler);
        adLayout.setVisibility(View.GONE);

        bannerLayout = (LinearLayout) findViewById(R.id.bannerLoyout);
        bannerLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activitywg4.this, ProWeightGain.class);
                startActivity(i);
            }
        });


        // All ad loading is skipped once "stop_add" holds false, so adView stays null in that
        // case.
        if (stopAdsFlag) {

            loadInterstitialAd();

            adView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded so an empty slot is not displayed.
            adView.setVisibility(View.GONE);

            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder().build();

            // Load ads into Banner Ads
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);

                    // VISIBLE AdMob

                    adLayout.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
            nativeAdFrame = findViewById(R.id.frame);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only inside the ads branch of onCreate, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();


        // Setting resource 0 releases the drawables that onCreate set on each image view.
        image1.setImageResource(0);

        image2.setImageResource(0);

        image3.setImageResource(0);

        image4.setImageResource(0);

        image5.setImageResource(0);

        image6.setImageResource(0);

        image7.setImageResource(0);

        image8.setImageResource(0);
    }

    /**
     * Clears adsManager; onCreate calls it twice and onBackPressed calls it before leaving.
     */
    public void initAds() {
        adsManager.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void queryProducts() {

        // Four in-app SKUs are requested, but the launchers pick by position in the returned list:
        // consult takes index 0, and diet chart and unlock both take index 1.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        // Runs asynchronously after billing setup; nothing changes if the response is not 0 or the
        // list is null.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {
            if (billingResult.getResponseCode() == 0 && list != null) {
                // setOnClickListener replaces the earlier listeners, so from now on a click starts
                // a billing flow without changing action, which keeps whatever value an earlier
                // click left.
                dietChartButton.setOnClickListener(view ->
                        launchSecondPurchase(list, view));

                unlockButton.setOnClickListener(view ->
                        launchUnlockPurchase(list, view));

                consultButton.setOnClickListener(view ->
                        launchPurchase(list, view));
            }
        });
    }

    public void showExitDialog() {
        try {
            AlertDialog.Builder ec = new AlertDialog.Builder(this);
            final AlertDialog dialog = ec.create();
            // The content view is set after show() so the builder's own layout, installed when the
            // dialog is first shown, does not replace it.
            dialog.show();
            dialog.setContentView(R.layout.native_ad_layout_small);
            // The dialog can't be cancelled, so only its buttons close it.
            dialog.setCancelable(false);
            Button rate = (Button) dialog.findViewById(R.id.rate);
            Button exit = (Button) dialog.findViewById(R.id.exit);
            Button cancel = (Button) dialog.findViewById(R.id.cancel);
            LinearLayout rateLayout = (LinearLayout) dialog.findViewById(R.id.appName);
            rateLayout.setOnClickListener(v -> onRateLayoutClicked(dialog, v));
            rate.setOnClickListener(v -> onRateButtonClicked(dialog, v));
            exit.setOnClickListener(v -> onExitDialogClicked(dialog, v));
            cancel.setOnClickListener(v -> onCancelDialogClicked(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play for a ReviewInfo; verifyPurchase continues once that task completes.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> verifyPurchase(reviewManager, task));
    }

    /**
     * Handles every result of a launched billing flow. Code 0 writes preferences for action,
     * restarts the screen and consumes the purchases; code 7 writes the same preferences without a
     * restart or consume; code 1 only logs.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // response codes: 0 = OK, 1 = user canceled, 7 = item already owned
        if (billingResult.getResponseCode() == 0) {

            // Example: with action 3, "dietitian" is rewritten with the current dietitianInfo,
            // which after onCreate holds the "diet.chart" value. "info" gets the support message,
            // and both fields are read back from the file.
            if (action == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor stopEditor = paymentPrefs.edit();
                    stopEditor.putBoolean("stop_add", false);
                    stopEditor.apply();
                }
            } else if (action == 1) {
                if (proUnlockedFlag) {
                    SharedPreferences.Editor proEditor = unlockPrefs.edit();
                    proEditor.putBoolean("pro", false);
                    proEditor.apply();
                }
            } else if (action == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (action == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Restarting with the same intent reruns onCreate, which rereads the preferences; for
            // example, with "stop_add" now false, no ads load.
            finish();

            startActivity(getIntent());

            // Each returned purchase goes to consumePurchase, whose callback repeats the
            // preference write for action.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (action == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor stopEditor = paymentPrefs.edit();
                    stopEditor.putBoolean("stop_add", false);
                    stopEditor.apply();
                }
            } else if (action == 1) {
                if (proUnlockedFlag) {
                    SharedPreferences.Editor proEditor = unlockPrefs.edit();
                    proEditor.putBoolean("pro", false);
                    proEditor.apply();
                }
            } else if (action == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (action == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
        }

    }

    /**
     * Consumes one purchase so an in-app item can be bought again. Pending or other states are
     * skipped, and the consume result goes to onPurchaseConsumed.
     */
    void consumePurchase(Purchase purchase) {
        // only purchases in the purchased state (1) are consumed
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onPurchaseConsumed(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a stored exitState of 3 shows the dialog; otherwise the screen closes, through the
        // interstitial when one has loaded.
        adsManager.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                // The interstitial's dismiss and fail callbacks call finish(), so this activity is
                // closed once the ad ends.
                interstitialAd.show(this);
            } else {
                finish();
            }

        }
    }

    /**
     * Starts the flow for the second product returned; with fewer than two entries, get(1) throws
     * and the catch only prints it. The flow's response code is read but not used.
     */
    private void launchSecondPurchase(List<SkuDetails> list, final View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same index 1 as launchSecondPurchase, so the unlock and diet chart buttons start
     * the flow for the same product.
     */
    private void launchUnlockPurchase(List<SkuDetails> list, final View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Uses the first product returned; an empty list throws, and the exception is printed.
     */
    private void launchPurchase(List<SkuDetails> list, final View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Storing 4 means later instances finish or show the interstitial on back instead of this
     * dialog.
     */
    private void onExitDialogClicked(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitState = 4;
        // The field is reopened on the same "My Pref" file before editing.
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Cancel also closes the activity but stores 0, which likewise stops the dialog from appearing
     * on later back presses.
     */
    private void onCancelDialogClicked(AlertDialog dialog, View v) {
        finish();
        exitState = 0;
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0, the review flow runs and its completion finishes the activity.
     * Otherwise the dialog closes, exitState 4 is stored and the store page opens in a viewer.
     */
    private void onRateLayoutClicked(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same steps as onRateLayoutClicked, for the dialog's rate button.
     */
    private void onRateButtonClicked(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {

            dialog.dismiss();
            finish();
            exitState = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * A successful ReviewInfo request launches the review flow. On failure purchaseState is reset
     * only in memory, nothing is stored, and the activity stays open.
     */
    private void verifyPurchase(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager
                    .launchReviewFlow(Activitywg4.this,
                            task.getResult())
                    .addOnCompleteListener(task1 -> onPurchaseVerified(task1));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Stores 3 or 0 in "key1" and closes the activity. With 3 stored, a later instance's rate
     * buttons open the store page instead of the review flow.
     */
    private void onPurchaseVerified(Task<Void> task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * interstitialAd stays null until a load succeeds, and while it is null onBackPressed calls
     * finish() directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // The ad is shown only from onBackPressed, so closing it
                                        // completes the exit. The reference is cleared because a
                                        // shown interstitial is not reused.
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

    /**
     * On a successful consume, applies the same preference writes as onPurchasesUpdated for the
     * current action, with no restart. Non-zero results are ignored.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == 0) {
            if (action == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor stopEditor = paymentPrefs.edit();
                    stopEditor.putBoolean("stop_add", false);
                    stopEditor.apply();
                }
            } else if (action == 1) {
                if (proUnlockedFlag) {
                    SharedPreferences.Editor proEditor = unlockPrefs.edit();
                    proEditor.putBoolean("pro", false);
                    proEditor.apply();
                }
            } else if (action == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (action == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

}
