/*
 * Runs a screen that sells in-app products, shows ads and asks for a store review on exit.
 * onCreate reads saved flags from several SharedPreferences files, builds the layout, starts the
 * billing connection, and loads banner, native and interstitial ads only while the "stop_add" flag
 * is still true. Billing runs in this order: connect, query product details, rewire the buttons to
 * launch purchases, then handle purchase updates and consumption. Both update paths write the same
 * preference changes based on pendingAction. Back presses either show a review dialog or an
 * interstitial ad, depending on the stored exit mode.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registers itself as the billing client's PurchasesUpdatedListener, so purchase results from
 * launchBillingFlow come back through onPurchasesUpdated on this instance.
 */
public class Activitys5 extends Activity implements PurchasesUpdatedListener {


    // pendingAction: 1 = pro unlock, 2 = stop ads, 3 = dietitian consultation, 4 = diet chart
    int purchaseState,exitMode,pendingAction = 0,adDelay;
    /**
     * prefMain is the "My Pref" file, holding the exit mode under "key" and the review state under
     * "key1". dietitianPrefs and dietChartPrefs both open the same "robin" file and differ only in
     * the keys they use. paymentPrefs holds "stop_add" and unlockPrefs holds "pro".
     */
    SharedPreferences prefMain,delayPrefs,dietChartPrefs,dietitianPrefs,paymentPrefs,unlockPrefs;
    /**
     * Opened with an ACTION_VIEW intent by the rate handlers when purchaseState is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    Button proButton, unlockButton, dietChartButton, dietitianButton;
    ImageView icon1, icon2;
    TextView menuText1, menuText2;
    LinearLayout adLayout, promoLayout;
    String dietitianText,infoText,appName;
    /**
     * Both are read once in onCreate and default to true when nothing is stored. A matching
     * purchase writes false to storage but leaves these fields unchanged. The restarted activity
     * picks up the new values, so true here means ads are still shown or pro is still locked.
     */
    Boolean stopAds,proUnlocked;
    private AdView adView;
    FrameLayout nativeAdFrame;
    BillingClient billingClient;
    /**
     * Cleared on create and on every back press through initAdHelper.
     */
    MemoryCache adHelper = new MemoryCache();


    /**
     * Calls clear() on the adHelper instance, which this activity shares across its methods.
     */
    public void initAdHelper() {
        adHelper.clear();
    }

    /**
     * State 1 is the billing library's PURCHASED value, so pending purchases are skipped and not
     * consumed. Consumption is asynchronous, and its result arrives in onPurchaseConsumed.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (result, token) -> Activitys5.this.onPurchaseConsumed(result, token));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // On success the matching preference flag is written first. Then the activity is restarted
        // so onCreate rereads the flags, and only after that is each purchase consumed.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 2) {
                // Writing false stops the banner, native and interstitial loads in onCreate,
                // because they all run only while "stop_add" is true.
                if (stopAds) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            } else if (pendingAction == 1) {

                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }

            } else if (pendingAction == 3) {

                // apply() updates the in-memory preferences at once, so the reads below return the
                // values just written. For example, infoText becomes the support-email message,
                // and dietitianText keeps its current value.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {

                // Both keys are overwritten with empty strings, so the read-back sets
                // dietitianText and infoText to "".
                SharedPreferences.Editor chartEditor = dietChartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }


            // finish() followed by startActivity(getIntent()) relaunches this same screen with the
            // same intent. The consume loop below still runs in this instance.
            finish();
            startActivity(getIntent());
            // purchases can be null in a billing callback, so it is checked before the loop.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                } else {
                    // Ends the callback early when ads are already off. Nothing follows in this
                    // branch either way.
                    return;
                }
            } else if (pendingAction == 1) {

                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }

            } else if (pendingAction == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {

                SharedPreferences.Editor chartEditor = dietChartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

        }
    }


    @Override
    public void onBackPressed() {
        // exitMode comes from "key" in "My Pref". Only the value 3 shows the review dialog, and
        // every other value, including the default 0, goes to the interstitial path.
        initAdHelper();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_patient);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        this.appName = getResources().getString(R.string.app_name);
        // dietitianText and infoText are read twice from the same "robin" file. The second pair of
        // reads, from "diet.chart" and "info1", overwrites the first, so those keys decide the
        // starting values.
        dietitianPrefs = getSharedPreferences("robin", 0);
        this.dietitianText = this.dietitianPrefs.getString("dietitian", "");
        this.infoText = this.dietitianPrefs.getString("info", "");
        this.dietChartPrefs = getSharedPreferences("robin", 0);
        this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
        this.infoText = this.dietChartPrefs.getString("info1", "");
        this.prefMain = getSharedPreferences("My Pref", 0);
        this.exitMode = this.prefMain.getInt("key", 0);
        this.purchaseState = this.prefMain.getInt("key1", 0);
        this.delayPrefs = getSharedPreferences("delay", 0);
        // Stored in adDelay with a default of 1. No code in this class reads it after that.
        this.adDelay = this.delayPrefs.getInt("ads", 1);
        SharedPreferences paymentStore = getSharedPreferences("payment", 0);
        this.paymentPrefs = paymentStore;
        // The default of true means ads load until a purchase writes false.
        this.stopAds = Boolean.valueOf(paymentStore.getBoolean("stop_add", true));
        SharedPreferences unlockStore = getSharedPreferences("unlock", 0);
        this.unlockPrefs = unlockStore;
        this.proUnlocked = Boolean.valueOf(unlockStore.getBoolean("pro", true));
        // Starts the connection early, and queryProducts runs only after setup reports OK.
        initBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        icon1 = findViewById(R.id.yourimage);
        icon2 = findViewById(R.id.yourimage1);
        icon1.setImageResource(R.drawable.update_diet_charts);
        icon2.setImageResource(R.drawable.getveirfiedbyexpert);
        unlockButton = findViewById(R.id.reset);
        dietChartButton = findViewById(R.id.save_stats);
        dietitianButton = findViewById(R.id.res);
        proButton = findViewById(R.id.pro);
        // These first listeners only record pendingAction. Once product details arrive,
        // setupPurchaseButtons replaces them with listeners that launch purchases.
        dietChartButton.setOnClickListener(view -> setChartMode(view));
        unlockButton.setOnClickListener(view -> setDietitianMode(view));
        dietitianButton.setOnClickListener(view -> setConsultMode(view));
        menuText1 = findViewById(R.id.menu_text1);
        menuText1.setOnClickListener(view -> openActivitys4(view));
        menuText2 = findViewById(R.id.menu_text2);
        menuText2.setOnClickListener(view -> openActivitys6(view));
        // Both menu entries are hidden. Their listeners would open Activitys4 or Activitys6 and
        // close this screen.
        menuText1.setVisibility(View.GONE);
        menuText2.setVisibility(View.GONE);
        this.appName = getResources().getString(R.string.app_name);
        adLayout = findViewById(R.id.banner_container);
        // The banner container stays hidden unless the AdListener below reports a loaded ad.
        adLayout.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.promo_banner_container);
        promoLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProStone(view));
        ImageView goBack = findViewById(R.id.go_back);
        goBack.setOnClickListener(view -> goBack(view));
        Button supportButton = findViewById(R.id.support);
        supportButton.setOnClickListener(view -> openSupport(view));
        // Everything in this block depends on the stored "stop_add" flag. When it is false, adView
        // stays null and no interstitial is loaded, so back presses just finish the activity.
        if (this.stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adview);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd is called, and it shows both the AdView and
            // its container only when an ad actually arrives.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });



            LinearLayout promoContainer = (LinearLayout) findViewById(R.id.native_ad_container);
            nativeAdFrame = (FrameLayout) findViewById(R.id.native_ad_frame);
            // The frame and its container are passed to NativeAdLoader. This screen changes
            // neither of them.
            NativeAdLoader.load(this, nativeAdFrame , promoContainer);
        }
    }


    @Override
    protected void onDestroy() {
        // adView is null whenever ads were disabled in onCreate, so the check is needed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears the images so the two drawables are not held after destroy.
        icon1.setImageResource(0);
        icon2.setImageResource(0);
    }

    /**
     * Repeats the same preference writes as onPurchasesUpdated, keyed on pendingAction. Only an OK
     * consume result triggers them, and failed consumes are ignored.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                } else {
                    // Only ends this callback, since nothing follows the if-chain.
                    return;
                }
            } else if (pendingAction == 1) {

                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }

            } else if (pendingAction == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {

                SharedPreferences.Editor chartEditor = dietChartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }



        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Replaces this screen with the next one. finish() removes it from the back stack.
     */
    private void openActivitys4(View view) {
        startActivity(new Intent(Activitys5.this, Activitys4.class));
        finish();
    }

    private void openActivitys6(View view) {
        startActivity(new Intent(Activitys5.this, Activitys6.class));
        finish();
    }

    /**
     * No finish() here, so returning from ProStone comes back to this screen.
     */
    private void openProStone(View view) {
        startActivity(new Intent(Activitys5.this, ProStone.class));
    }

    /**
     * Routes the on-screen back icon through the same exit logic as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activitys5.this, Choose_Bussiness_support.class));
    }


    /**
     * Both this and setConsultMode set the same value, so the unlock and consultation buttons
     * share one pending action.
     */
    private void setDietitianMode(View view) {
        pendingAction = 3;

    }

    private void setConsultMode(View view) {
        pendingAction = 3;
    }

    private void setChartMode(View view) {
        pendingAction = 4;

    }

    /**
     * Buys the product at index 1 of the returned details list. A list with fewer than two entries
     * throws inside the try, and the exception is only printed, so no flow opens.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activitys5.this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also builds the flow from index 1, the same entry as buySecondSku. The chosen product
     * depends on the order of the returned list, not on which button was pressed.
     */
    private void buyThirdSku(List<SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activitys5.this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses index 0, and an empty list throws and is only logged. The launch response code is read
     * but not used, and the outcome comes back through onPurchasesUpdated.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Activitys5.this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rewires only when the query succeeded and returned a list. Otherwise the buttons keep their
     * pendingAction setters from onCreate. The new listeners do not change pendingAction, so it
     * keeps whatever value a tap set before the details arrived.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            unlockButton.setOnClickListener(view -> buySecondSku(skuDetailsList, view));
            dietitianButton.setOnClickListener(view -> buyThirdSku(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
        }
    }

    /**
     * Stores exit mode 4, so later back presses skip the review dialog and use the interstitial
     * path.
     */
    private void exitApp(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        prefMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key", exitMode);
        editor.apply();

    }

    /**
     * Stores exit mode 0 and closes the screen. Any value other than 3 means the dialog will not
     * show on later back presses.
     */
    private void dismissExitDialog(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        prefMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * purchaseState is the "key1" value. While it is 0, the in-app review flow is started and the
     * screen stays open. Otherwise exit mode 4 is saved, the activity finishes and the store page
     * is opened.
     */
    private void handleRateFromRate(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            queryPaymentOnline();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            prefMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefMain.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Behaves exactly like handleRateFromRate. The dialog's rate button is wired to this one.
     */
    private void handleRateFromLater(AlertDialog dialog, View view) {

        if (purchaseState == 0) {
            queryPaymentOnline();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            prefMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefMain.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Despite its name, this requests and launches the Play in-app review flow. The completion
     * listener passes the ReviewManager and the request task on to checkPaymentStatus.
     */
    public void queryPaymentOnline() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> checkPaymentStatus(reviewManager, task));
    }

    /**
     * Launches the review only when the ReviewInfo request succeeded. On failure it sets
     * purchaseState to 0 in memory without saving it.
     */
    private void checkPaymentStatus(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager
                    .launchReviewFlow(Activitys5.this, task.getResult())
                    .addOnCompleteListener(launchTask -> onPaymentQueried(launchTask));


        } else {
            purchaseState = 0;
        }
    }

    /**
     * A completed launch stores 3 in "key1", so the next tap on a rate button opens the store page
     * instead. A failed launch stores 0. The screen closes in both cases.
     */
    private void onPaymentQueried(Task<?> task) {
        if (task.isSuccessful()) {
            purchaseState = 3;

        } else {
            purchaseState = 0;

        }
        this.prefMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.prefMain.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    public void showExitDialog() {
        try {
            // The dialog is shown before setContentView so the review_card layout replaces the
            // content the dialog installs when it is created. The views are then looked up inside
            // that layout.
            AlertDialog alertDialog = new AlertDialog.Builder(Activitys5.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.review_card);
            // Not cancelable, so one of the four handlers below must close it.
            alertDialog.setCancelable(false);
            Button okButton = alertDialog.findViewById(R.id.ok);
            Button laterButton = alertDialog.findViewById(R.id.later);
            Button rateButton = alertDialog.findViewById(R.id.rate);
            // Any view missing from review_card would make a setOnClickListener call throw. The
            // catch only prints it, and the back press then does nothing further.
            LinearLayout gotoPlay = alertDialog.findViewById(R.id.vive);
            gotoPlay.setOnClickListener(view -> handleRateFromRate(alertDialog, view));
            rateButton.setOnClickListener(view -> handleRateFromLater(alertDialog, view));
            okButton.setOnClickListener(view -> exitApp(alertDialog, view));
            laterButton.setOnClickListener(view -> dismissExitDialog(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous. Until onAdLoaded runs, the interstitialAd field stays null and
        // back presses finish immediately.
        InterstitialAd.load(Activitys5.this, getString(R.string.admob_interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd adObject) {
                setAd((InterstitialAd) adObject);
            }

            public void setAd(InterstitialAd interstitialAd) {
                Activitys5.this.interstitialAd = interstitialAd;
                // Both dismissal and show failure finish the activity and drop the reference, so
                // the one-shot ad is never shown twice.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        Activitys5.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activitys5.this.interstitialAd = null;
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
     * Written only by the load callback and cleared by the full-screen callbacks.
     */
    InterstitialAd interstitialAd;

    private void showInterstitialOrFinish() {
        // Reads the field once, so the null check and show() act on the same reference.
        InterstitialAd currentAd = interstitialAd;
        if (currentAd != null) {
            currentAd.show(Activitys5.this);
        } else {
            finish();
        }
    }

    private void initBillingClient() {
        // Pending purchases are enabled, and purchase updates go to this activity.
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

    public void queryProducts() {
        // The four product ids are queried as one-time "inapp" products. The buy methods pick
        // entries by position in the returned list, not by id.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(
                params.build(),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList)
        );
    }









}
