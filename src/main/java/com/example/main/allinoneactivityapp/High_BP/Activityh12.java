/*
 * Runs a store screen that sells in-app products through Play Billing, shows ads, and asks for a
 * rating on exit. onCreate reads flags and counters from SharedPreferences, connects the billing
 * client and loads banner, native and interstitial ads only while the stored ad flag is true. Once
 * product details arrive, the store buttons are rebound to start purchase flows. The result
 * arrives in onPurchasesUpdated, which uses the shared mode field to pick which preferences to
 * write and then consumes each purchase. Back presses either open the exit dialog, which can start
 * an in-app review or open the store page, or show the interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.High_BP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Implements PurchasesUpdatedListener because setupBillingClient registers this activity as the
 * billing client's listener, so every purchase result reaches onPurchasesUpdated.
 */
public class Activityh12 extends Activity implements PurchasesUpdatedListener {
    TextView hiddenText;
    LinearLayout adLayout;
    Button proButton;
    SharedPreferences prefs;
    SharedPreferences delayPrefs;
    String appTitle;
    TextView backLink;
    TextView subtitleText;
    int adDelay;
    String infoMessage;
    TextView infoText;
    private AdView adView;
    SharedPreferences paymentPrefs;
    /**
     * True when the stored value has never been written, so a fresh install loads ads; a completed
     * purchase in mode 2 stores false, and the next onCreate then skips every ad load.
     */
    Boolean stopAdsFlag;
    InterstitialAd interstitialAd;
    SharedPreferences unlockPrefs;
    /**
     * Same pattern as stopAdsFlag: defaults to true and is stored as false after a mode 1
     * purchase.
     */
    Boolean proFlag;
    TextView titleText;
    /**
     * Persisted under "key1"; 0 makes the dialog's rate and negative buttons start the in-app
     * review, while any other value sends them to the store page instead.
     */
    int proState;
    Button unlockButton;
    Button chartButton;
    Button dietitianButton;
    SharedPreferences dietitianPrefs;
    String dietitianName;
    SharedPreferences dietChartPrefs;
    /**
     * Cleared at start-up and on every back press through initAds and onBackPressed.
     */
    MemoryCache adHelper = new MemoryCache();
    BillingClient billingClient;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Persisted under "key" and read once in onCreate; the in-memory value decides back-press
     * behaviour, where only 3 opens the exit dialog and the dialog's buttons store 4 or 0.
     */
    int purchaseState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityh12);
        // These calls only request a collection; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        appTitle = getResources().getString(R.string.app_name);
        // Both preference fields open the same file name, so they share one SharedPreferences
        // instance.
        dietitianPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianName = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        // Overwrites the two values read just above, so dietitianName and infoMessage end up
        // holding the "diet.chart" and "info1" entries, or "" when those are unset.
        dietitianName = dietChartPrefs.getString("diet.chart", "");
        infoMessage = dietChartPrefs.getString("info1", "");
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        purchaseState = prefs.getInt("key", 0);
        proState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Each preference file is read with a default, so a missing key never fails; for example,
        // adDelay becomes 1 and stopAdsFlag becomes true.
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proFlag = unlockPrefs.getBoolean("pro", true);
        // Connects asynchronously; the buttons below are assigned here and are later rebound by
        // the product-details callback.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        dietitianButton = (Button) findViewById(R.id.medicinereminder);
        chartButton = (Button) findViewById(R.id.workout);
        unlockButton = (Button) findViewById(R.id.videos);
        proButton = (Button) findViewById(R.id.aboutbmi);

        // Until product details load, these buttons only record which purchase mode applies: 4 for
        // the chart button and 3 for the dietitian and unlock buttons. No purchase starts from
        // these taps.
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 4;
            }
        });
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 3;
            }
        });
        ((ImageView) findViewById(R.id.arrow)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((Button) findViewById(R.id.conatctus)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityh12.this, Choose_Bussiness_support.class));
            }
        });
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 3;
            }
        });
        appTitle = getResources().getString(R.string.app_name);
        backLink = (TextView) findViewById(R.id.clickhere_textview);
        // Opens the previous screen and finishes this one, so it does not stay on the back stack;
        // the link is hidden just below.
        backLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityh12.this, Activityh11.class));
                finish();
            }
        });
        hiddenText = (TextView) findViewById(R.id.mobile_no_textview);
        hiddenText.setVisibility(View.INVISIBLE);
        backLink.setVisibility(View.GONE);
        hiddenText.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.store);
        titleText.setText(getResources().getString(R.string.welcome_store));
        subtitleText = (TextView) findViewById(R.id.set_goals);
        subtitleText.setText(getResources().getString(R.string.welcome_store));
        infoText = (TextView) findViewById(R.id.set_goal_details);
        infoText.setText(Html.fromHtml(getResources().getString(R.string.welcome_store_msg)));
        adLayout = (LinearLayout) findViewById(R.id.banner_layout);
        // The banner container starts hidden and is shown only from the banner's onAdLoaded
        // callback.
        adLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityh12.this, Prohigh.class));
            }
        });
        // Every ad request sits inside this check, so adView stays null when ads are off, which
        // onDestroy relies on.
        if (stopAdsFlag) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.banner);
            // Hidden until a banner actually loads, so a failed load leaves no empty space.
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
            LinearLayout adBox = (LinearLayout) findViewById(R.id.white_box);
            // Fills the FrameLayout with a native ad, using the white box layout passed alongside
            // it.
            NativeAdLoader.load(this, (FrameLayout) findViewById(R.id.progressBar_store), adBox);
        }
    }

    /**
     * Stores the loaded ad in interstitialAd for onBackPressed. Both dismissal and failure to show
     * finish the activity and clear the field, so a back press that shows the ad still ends the
     * screen.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.high_inst_and), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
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

    private void setupBillingClient() {
        // The builder is given pending-purchase support and this activity as listener before
        // build(); purchases made through this client report to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK; on any other result the product query
                // never runs, and the buttons keep their mode-only listeners.
                if (billingResult.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }

            // A dropped connection is ignored, and no reconnect is attempted.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the stored purchaseState is 3, the method returns without finishing, because the
        // exit dialog's buttons decide whether to finish.
        adHelper.clear();
        if (purchaseState == 3) {
            showExitDialog();
            return;
        }
        // With an ad ready, showing it defers finish() to the ad's dismiss or failure callback;
        // otherwise the screen closes at once.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Shared between the click handlers and the purchase callbacks: 1 clears the stored "pro"
     * flag, 2 clears "stop_add", 3 writes the dietitian message, and 4 empties the diet chart
     * entries. Any other value makes the callbacks write nothing.
     */
    int mode = 0;

    private void buySecondSku(List<SkuDetails> skuDetails, View view) {
        try {
            // Uses the entry at index 1. With fewer than two products returned, get() throws
            // IndexOutOfBoundsException, which is caught and printed, so no billing flow opens.
            // The launch result code is read but not used.
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, build).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void buyThirdSku(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, build).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void buyFirstSku(List<SkuDetails> skuDetails, View view) {
        try {
            // Uses the entry at index 0; an empty list throws, and the catch prints the error
            // without starting a purchase.
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
            billingClient.launchBillingFlow(this, build).getResponseCode();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only purchases in state 1 (PurchaseState.PURCHASED) are consumed; pending ones are skipped.
     * Consuming lets the same product be bought again. On a successful consume, the listener
     * repeats the mode-based preference writes made in onPurchasesUpdated.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (responseCode, outToken) -> {
                if (responseCode.getResponseCode() == 0) {
                    if (mode == 2){
                        if (stopAdsFlag) {
                            SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                            paymentEditor.putBoolean("stop_add", false);
                            paymentEditor.apply();
                        }
                    }else if (mode == 1){
                        if (proFlag) {
                            SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                            unlockEditor.putBoolean("pro", false);
                            unlockEditor.apply();
                        }
                    }else if (mode == 3){
                        // Writes back the current dietitianName with a fixed instruction message
                        // and then rereads both values; the " " defaults apply only if the write
                        // is not yet visible.
                        SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                        dietitianEditor.putString("dietitian", dietitianName);
                        dietitianEditor.putString("info", "you need to email this order number to our support team." +
                                "Please press following Button to send us your order number :-");
                        dietitianEditor.apply();
                        dietitianName = dietitianPrefs.getString("dietitian", " ");
                        infoMessage = dietitianPrefs.getString("info", " ");
                    } else if (mode==4){
                        // Stores empty strings under both chart keys and reads them back, leaving
                        // dietitianName and infoMessage as "".
                        SharedPreferences.Editor dietEditor = dietChartPrefs.edit();
                        dietEditor.putString("diet.chart", "");
                        dietEditor.putString("info1", "");
                        dietEditor.apply();
                        dietitianName = dietChartPrefs.getString("diet.chart", "");
                        infoMessage = dietChartPrefs.getString("info1", "");
                    }

                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Asks for details of four product ids of the in-app type, the only type this activity
     * queries.
     */
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType("inapp")
                .build();

        // Once the SKU details are known, the store buttons start the purchase flow.
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            // Runs only when the result is OK and a list exists. The new listeners replace the
            // mode-setting ones from onCreate, so taps after this point start purchases without
            // changing mode. The dietitian and unlock buttons both pass index 1, and the chart
            // button passes index 0.
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                dietitianButton.setOnClickListener(view -> buySecondSku(skuDetailsList, view));
                unlockButton.setOnClickListener(view -> buyThirdSku(skuDetailsList, view));
                chartButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where ads were disabled and the banner was never looked
        // up.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds an exit dialog that cannot be cancelled, so the screen closes only through its
     * buttons. The custom layout is set after show(), replacing the default content, and the
     * buttons are found in that layout afterwards. Any exception, such as a view id missing from
     * the layout, is caught and printed, and the activity stays open.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.exit_dialog1);
            exitDialog.setCancelable(false);
            Button negativeButton = (Button) exitDialog.findViewById(R.id.negativeButton);
            Button laterButton = (Button) exitDialog.findViewById(R.id.later_Button);
            Button confirmButton = (Button) exitDialog.findViewById(R.id.confirmButton);
            ((LinearLayout) exitDialog.findViewById(R.id.rate)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With proState 0, starts the review flow, which persists its own result and
                    // finishes the activity. With any other value, stores purchaseState 4 and
                    // opens the store page in a browser.
                    if (proState == 0) {
                        requestConsentInfo();
                        exitDialog.dismiss();
                    } else {
                        exitDialog.dismiss();
                        // finish() only schedules the close, so the preference write and the
                        // browser launch below still run.
                        finish();
                        purchaseState = 4;
                        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Storing 4 means the next launch reads a value other than 3, so back
                        // presses skip the dialog and go straight to the interstitial or finish.
                        editor.putInt("key", purchaseState);
                        editor.apply();
                        Uri uriUrl = Uri.parse(playStoreUrl);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                    }
                }
            });
            // Same behaviour as the rate row above: both choose between the review flow and the
            // store page using proState.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proState == 0) {
                        requestConsentInfo();
                        exitDialog.dismiss();
                    } else {
                        exitDialog.dismiss();
                        finish();
                        purchaseState = 4;
                        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("key", purchaseState);
                        editor.apply();
                        Uri uriUrl = Uri.parse(playStoreUrl);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                    }
                }
            });
            // Closes without rating, storing 4 so the dialog is not shown on later launches.
            laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    finish();
                    purchaseState = 4;
                    prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", purchaseState);
                    editor.apply();
                }
            });
            // Stores 0, which also keeps the dialog from appearing on the next launch, since only
            // 3 triggers it.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    purchaseState = 0;
                    prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", purchaseState);
                    editor.apply();
                    exitDialog.dismiss();
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Requests review info and then launches the in-app review. When the launch completes, stores
     * proState 3 for success or 0 for failure under "key1" and finishes the activity. If the
     * request itself fails, proState becomes 0 only in memory and the activity stays open.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(consentFormTask -> {
                    if (consentFormTask.isSuccessful()) {
                        reviewManager.launchReviewFlow(this, (ReviewInfo) consentFormTask.getResult())
                                .addOnCompleteListener(consentFormLoadTask -> {
                                    if (consentFormLoadTask.isSuccessful()) {
                                        // Once 3 is stored, the next exit dialog sends the rate
                                        // and negative buttons to the store page instead of the
                                        // review flow.
                                        proState = 3;
                                    } else {
                                        proState = 0;
                                    }
                                    prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putInt("key1", proState);
                                    editor.apply();
                                    finish();
                                });
                    } else {
                        proState = 0;
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            if (mode == 2){
                if (stopAdsFlag) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            }else if (mode == 1){
                if (proFlag) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            }else if (mode == 3){
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianName);
                dietitianEditor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (mode==4){
                SharedPreferences.Editor dietEditor = dietChartPrefs.edit();
                dietEditor.putString("diet.chart", "");
                dietEditor.putString("info1", "");
                dietEditor.apply();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
            // Restarting with the same intent makes onCreate reread the updated flags; the consume
            // loop below still runs, because finish() does not stop the current method.
            finish();
            startActivity(getIntent());
            // A successful result can carry a null list, so consumption is skipped in that case.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (mode == 2){
                if (stopAdsFlag) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            }else if (mode == 1){
                if (proFlag) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            }else if (mode == 3){
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianName);
                dietitianEditor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (mode==4){
                SharedPreferences.Editor dietEditor = dietChartPrefs.edit();
                dietEditor.putString("diet.chart", "");
                dietEditor.putString("info1", "");
                dietEditor.apply();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
        }
    }


    /**
     * Only clears adHelper; it is called twice in onCreate, once before and once after the billing
     * setup.
     */
    public void initAds(){
        adHelper.clear();
    }

    /**
     * Adds nothing beyond the default start handling.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
