/*
 * Shows an anemia-care screen that sells in-app items through the Play Billing library, shows ads
 * unless a stored flag turns them off, and handles leaving the screen. onCreate loads saved flags
 * from several SharedPreferences files, connects billing, and installs temporary button listeners.
 * Once product details arrive, querySkuDetails replaces those listeners with ones that launch
 * purchases. Purchase results pass through onPurchasesUpdated, handlePurchase and
 * resetPurchaseState, which branch on the shared pendingAction field and write results back to
 * preferences. onBackPressed either opens an exit dialog or shows an interstitial, depending on a
 * mode value saved by earlier dialog choices.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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
import com.example.main.allinoneactivityapp.ProFeatures;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

/**
 * Receives purchase results from the billing client through onPurchasesUpdated, because
 * initBillingClient registers this activity as the listener.
 */
public class Activity10 extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    BillingClient billingClient;
    Button dietitianButton, infoButton, proButton, chartButton;
    /**
     * Handles to preference files opened in onCreate. dietitianPrefs and dietChartPrefs both open
     * the same "sample_user" file, so their keys share one store.
     */
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs;
    /**
     * mode and purchaseState are loaded from "My Pref" keys "key" and "key1". Dialog handlers
     * write them back, so their values carry over to the next launch.
     */
    int mode,   adDelay,  purchaseState ;
    InterstitialAd interstitialAd;
    Boolean showAds;
    boolean  proUnlocked;
    ImageView headerImage;
    String infoText, appTitle, dietitian;
    LinearLayout bannerLayout, footerLayout;
    FrameLayout nativeAdContainer;
    TextView firstLink, secondLink;
    /**
     * Chooses which preference update runs after a billing result: 1 clears "pro", 2 clears
     * "stop_add", 3 writes the dietitian order text and 4 blanks the chart keys. It starts at 0,
     * where none of the branches match.
     */
    int pendingAction = 0;

    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    /**
     * Cleared in onCreate and on every back press through refreshAds or clear.
     */
    MemoryCache adManager = new MemoryCache();


    /**
     * Temporary click handler that only records a choice. querySkuDetails later replaces it with a
     * purchase launcher, and after that pendingAction keeps whatever value it last had.
     */
    private void selectChartMode(View view) {
        pendingAction = 4;
    }

    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    /**
     * Sets the same value as selectDietitianMode, so a later billing result runs the dietitian
     * branch.
     */
    private void selectInfoMode(View view) {
        pendingAction = 3;
    }

    private void openProFeatures(View view) {
        Intent go = new Intent(this, ProFeatures.class);
        startActivity(go);
    }

    /**
     * Finishes after starting the next screen, so back from Activity7 does not return here.
     */
    private void openActivity7(View view) {
        startActivity(new Intent(this, Activity7.class));
        finish();
    }

    private void openActivity8(View view) {
        startActivity(new Intent(this, Activity8.class));
        finish();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Dismisses the dialog and saves mode 4, so onBackPressed skips the dialog on later launches.
     * The preference write still runs after finish(), because finish only schedules teardown.
     */
    private void exitAndSaveMode4(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        mode = 4;
        myPrefs = Activity10.this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", mode);
        editor.apply();
    }

    /**
     * Same as exitAndSaveMode4 but saves mode 0. Either value differs from 3, so the exit dialog
     * is not shown again.
     */
    private void exitAndSaveMode0(AlertDialog dialog, View view) {
        finish();
        mode = 0;
        myPrefs = Activity10.this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", mode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * If purchaseState is still 0, it asks for an in-app review and keeps the activity open.
     * Otherwise it saves mode 4, finishes, and opens storeUrl in a viewer. Example: after a
     * successful review flow, key1 holds 3, so this branch opens the store page.
     */
    private void onRateDialogPrimary(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkSubscription();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            mode = 4;
            myPrefs = Activity10.this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", mode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Has the same two branches as onRateDialogPrimary; it is wired to the dialog's button rather
     * than its layout.
     */
    private void onRateDialogSecondary(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkSubscription();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            mode = 4;
            myPrefs = Activity10.this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", mode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs when the review flow completes. It stores 3 in "key1" on success and 0 otherwise, then
     * closes the screen. That stored value decides which branch the rate handlers take next time.
     */
    private void onPurchaseCheckResult(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else purchaseState = 0;

        myPrefs = Activity10.this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * Launches the review flow only when the request task succeeded and its result is a
     * ReviewInfo. A failed request sets purchaseState to 0 in memory only and leaves the stored
     * value alone.
     */
    private void checkPurchaseStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(this::onPurchaseCheckResult);
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Loads one interstitial into the interstitialAd field. Until the load callback runs, the
     * field stays null and showInterstitialOrFinish simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitialad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Both the dismissed and failed-to-show callbacks finish the activity and drop the
                // ad, so a shown ad delays the exit until it closes. Each loaded ad is used at
                // most once.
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

    /**
     * Builds the client with this activity as the purchase listener, then connects. Product
     * details are requested only after setup reports OK.
     */
    private void initBillingClient() {
        // Connect with Google Play
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    querySkuDetails();
                }
            }

            // Nothing reconnects here, so the purchase listeners depend on the first setup
            // succeeding.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Back-press path when mode is not 3: the exit waits for the ad's callbacks if one is loaded,
     * otherwise the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }

    }

    /**
     * Runs after consumeAsync finishes. On OK it repeats the pendingAction branch that
     * onPurchasesUpdated applies; the string argument is not read.
     */
    private void resetPurchaseState(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                // Saves the current dietitian value together with a fixed instruction text, then
                // reads both back into fields. The " " defaults only apply if the write is not
                // visible yet.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                // Blanks the chart keys in the shared "sample_user" file and copies the empty
                // values into dietitian and infoText.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Buys the product at index 1 of the returned details list. If the list has fewer entries, the
     * IndexOutOfBoundsException is caught and printed, and no purchase flow opens.
     */
    private void buyDietitianSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            // The response code is read but not acted on. Results arrive through
            // onPurchasesUpdated instead.
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 0 of the returned list, so which product opens depends on the list's order, not
     * on the name asked for.
     */
    private void buyDietChartSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();

            BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 1, the same entry as buyDietitianSku, so both buttons open the same product's
     * flow.
     */
    private void buyStopAdsSku(List<SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four one-time (INAPP) product ids. On success it rewires three buttons
     * to launch purchases with the returned list.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams
                .newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);


        // The callback may run after onCreate has finished binding the buttons, because it only
        // fires after billing setup and the async query.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList1) -> {
            // Process the result.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // If response is OK and skuDetailsList1 is not null
                if (skuDetailsList1 != null) {
                    // Enable buttons to allow purchases
                    dietitianButton.setOnClickListener(view -> buyDietitianSku(skuDetailsList1, view));

                    infoButton.setOnClickListener(view -> buyStopAdsSku(skuDetailsList1, view));

                    chartButton.setOnClickListener(view -> buyDietChartSku(skuDetailsList1, view));

                }
            }
        });

    }

    /**
     * Builds a non-cancelable dialog from a custom layout and routes its four views to the
     * handlers above. Any failure, such as a missing view id giving a null button, is caught and
     * printed, and the dialog stays as shown.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            AlertDialog alert = dialog.create();
            // show() comes before setContentView so that the dialog window exists when the layout
            // is applied and the findViewById calls run.
            alert.show();
            alert.setContentView(R.layout.activity_exit_dialog);
            // With cancel disabled, only the four wired views close the dialog.
            alert.setCancelable(false);
            Button rateButton = alert.findViewById(R.id.update_button);
            Button shareButton = alert.findViewById(R.id.share_button);
            Button exitButton = alert.findViewById(R.id.exit_button);
            LinearLayout stop = alert.findViewById(R.id.updateLayout);
            stop.setOnClickListener(view -> onRateDialogPrimary(alert, view));
            rateButton.setOnClickListener(view -> onRateDialogSecondary(alert, view));
            shareButton.setOnClickListener(view -> exitAndSaveMode4(alert, view));
            exitButton.setOnClickListener(view -> exitAndSaveMode0(alert, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an in-app review flow and passes the completed task to checkPurchaseStatus, which
     * launches the flow if the request succeeded.
     */
    public void checkSubscription() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            checkPurchaseStatus(reviewManager, task);
        });
    }

    /**
     * Billing callback for every purchase attempt. OK and ITEM_ALREADY_OWNED both apply the
     * pendingAction preference update. Only OK also restarts the screen and consumes purchases.
     * USER_CANCELED and other codes only log or do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Check if the purchase was successfully processed
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }


            // Restarts the screen with its own intent so onCreate reloads the updated preferences.
            // handlePurchase below still runs, because finish only schedules teardown.
            finish();
            startActivity(getIntent());
            // The purchase list can be null, so it is checked before looping. Each purchase is
            // handed to handlePurchase for consumption.
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Handle error if the item is already owned
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
        }
    }

    public void refreshAds() {
        adManager.clear();
    }

    /**
     * Consumes only purchases in the PURCHASED state, which lets the same product be bought again.
     * Pending purchases are ignored here.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, s) -> {
                resetPurchaseState(billingResult, s);
            };
            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * mode 3, as stored in "My Pref" key "key", opens the exit dialog. Any other value, including
     * the default 0, goes straight to the interstitial-or-finish path.
     */
    @Override
    public void onBackPressed() {
        if (mode == 3) {
            showExitDialog();
        } else showInterstitialOrFinish();
        // Runs whichever branch was taken, even when the activity is already finishing.
        adManager.clear();
    }


    /**
     * Reads every stored flag before wiring views, so listeners and the ad block see loaded
     * values. The billing connection is started here, and it later replaces the purchase buttons'
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_10_layout);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        appTitle = getResources().getString(R.string.app_title);
        dietitianPrefs = getSharedPreferences("sample_user", Context.MODE_PRIVATE);
        dietitian = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // dietChartPrefs opens the same "sample_user" file. The next two reads overwrite dietitian
        // and infoText with the "diet.chart" and "info1" values, which default to empty.
        dietChartPrefs = getSharedPreferences("sample_user", Context.MODE_PRIVATE);
        dietitian = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = Activity10.this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both default to 0 on a first launch, which sends back presses to the interstitial path
        // and makes the rate handlers request a review.
        mode = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = Activity10.this.getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = Activity10.this.getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so ads load until a purchase writes false under "stop_add".
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = Activity10.this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // Defaults to true, and the pendingAction 1 branch writes false.
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        initBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        headerImage = findViewById(R.id.ad_other);
        headerImage.setImageResource(R.drawable.anemia_care);
        dietitianButton = findViewById(R.id.btn_hb);
        chartButton = findViewById(R.id.btn_h2hb);
        infoButton = findViewById(R.id.btn_ff);
        proButton = findViewById(R.id.btn_hb_per);
        // These listeners only set pendingAction. They are replaced when product details load, and
        // proButton keeps its own listener because querySkuDetails never rewires it.
        chartButton.setOnClickListener(this::selectChartMode);
        dietitianButton.setOnClickListener(this::selectDietitianMode);
        infoButton.setOnClickListener(this::selectInfoMode);
        appTitle = getResources().getString(R.string.app_title);
        bannerLayout = findViewById(R.id.banner);
        bannerLayout.setVisibility(View.GONE);
        footerLayout = findViewById(R.id.footer_layout);
        footerLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(this::openProFeatures);
        firstLink = findViewById(R.id.more_hemoglobin);
        firstLink.setOnClickListener(this::openActivity7);
        secondLink = findViewById(R.id.about_anemia);
        secondLink.setOnClickListener(this::openActivity8);
        // Both links get click handlers but start hidden, so they do nothing until some code makes
        // them visible.
        firstLink.setVisibility(View.GONE);
        secondLink.setVisibility(View.GONE);
        ImageView returnButton = findViewById(R.id.back_16);
        returnButton.setOnClickListener(this::goBack);
        Button contactButton = findViewById(R.id.contact_view);
        contactButton.setOnClickListener(this::openSupport);
        // The interstitial, banner and native ad all load only while showAds is true. If it is
        // false, adView stays null, and onDestroy checks for that.
        if (showAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView_5);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner and its container stay hidden until an ad actually loads, so a failed
            // load leaves no empty space.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
            // Load Native Ad
            LinearLayout nativeAdLayout;
            nativeAdLayout = findViewById(R.id.native_ad_container);
            nativeAdContainer = findViewById(R.id.nativeAdContainer16);
            // Passes both the frame and the layout to NativeAdLoader, which fills them.
            NativeAdLoader.load(this, nativeAdContainer, nativeAdLayout);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Destroys the banner only if it was created, which happens only when showAds was true during
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
