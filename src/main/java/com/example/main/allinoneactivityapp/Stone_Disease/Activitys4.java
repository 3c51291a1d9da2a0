/*
 * Shows a header image and purchase buttons for in-app products, plus banner, native and
 * interstitial ads while a stored "stop_add" flag stays true. onCreate loads several
 * SharedPreferences files into fields and starts a BillingClient. Once billing setup succeeds, it
 * queries four in-app SKUs and rebinds three buttons to launch billing flows for entries of the
 * returned list. The purchaseState field, set by the buttons' first listeners, chooses which
 * preferences the purchase callbacks write; completed purchases are then consumed. Back navigation
 * shows an interstitial, a rate/exit dialog, or just finishes, depending on the stored exitMode.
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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Registered as the BillingClient's purchase listener in setupBillingClient, so onPurchasesUpdated
 * receives the result of every billing flow started from this screen.
 */
public class Activitys4 extends Activity implements PurchasesUpdatedListener {
    Button dietitianButton, dietChartButton, unlockButton, proStoneButton;
    ImageView headerImage;
    /**
     * prefMain is the "My Pref" file holding exitMode under "key" and subscriptionState under
     * "key1"; dietitianPrefs and dietChartPrefs are opened on the same file name in onCreate, so
     * they read and write one shared store.
     */
    SharedPreferences prefMain, delayPrefs, paymentPrefs, unlockPrefs,dietitianPrefs,dietChartPrefs;
    /**
     * exitMode 3 makes onBackPressed show the exit dialog; the dialog stores 4 or 0 instead.
     * subscriptionState becomes 3 after a successful review flow and 0 otherwise, and while it is
     * 0 the dialog's rate actions start the review flow.
     */
    int adDelay, subscriptionState, exitMode = 0;
    String appName,dietitianText,infoText;
    LinearLayout adLayout,promoLayout;
    TextView menuText1, menuText2;
    FrameLayout nativeAdContainer;

    /**
     * Both default to true when the key is missing; stopAds being true is what makes onCreate load
     * every ad, and the purchase branches write false.
     */
    Boolean stopAds, proUnlocked;
    MemoryCache adManager = new MemoryCache();

    private AdView adView;
    /**
     * Holds 3 or 4 after one of the first button listeners runs and 0 before any click; the
     * branches for 1 and 2 only run if something sets those values, otherwise no preference is
     * written for those products.
     */
    int purchaseState = 0;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    BillingClient billingClient;
    InterstitialAd interstitialAd;

        /**
         * Runs only for an OK response with a non-null list, and replaces the listeners set in
         * onCreate, so after binding a click launches a purchase and no longer changes
         * purchaseState. Products are picked by position in the returned list: unlockButton uses
         * index 0, while dietitianButton and dietChartButton both use index 1.
         */
        private void bindProductButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) return;

        dietitianButton.setOnClickListener(view -> purchaseSecondProduct(skuDetailsList, view));
        dietChartButton.setOnClickListener(view -> purchaseSubscription(skuDetailsList, view));
        unlockButton.setOnClickListener(view -> purchaseFirstProduct(skuDetailsList, view));
    }

    


    /**
     * Called from onCreate and at the start of every back press, so the cache is cleared before
     * this screen is built and before it is left.
     */
    public void initAdManager() {
        this.adManager.clear();
    }

    /**
     * Only a purchase in the PURCHASED state (1) is consumed; pending ones are skipped. Consuming
     * lets the same in-app item be bought again, and the result comes back through
     * onPurchaseAcknowledged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            this.billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (billingResult, str) -> onPurchaseAcknowledged(billingResult, str));
        }
    }

    /**
     * Loads asynchronously; until onAdLoaded fires, interstitialAd stays null and onBackPressed
     * just finishes. Once shown, both dismissal and a failure to show finish the activity, so
     * showing the ad is itself the way this screen closes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd object) {
                        InterstitialAd currentAd = (InterstitialAd) object;
                        setAd(currentAd);
                    }

                    public void setAd(final InterstitialAd ad) {
                             interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Code to be executed when the ad is dismissed.
                                        Activitys4.this.finish();
                                        // Clearing the field stops a later back press from showing
                                        // an ad that has already been used.
                                        Activitys4.this.interstitialAd = null;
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
     * Recreates the screen from its own intent so that onCreate reloads every preference, for
     * example hiding the ads once "stop_add" has been set to false.
     */
    private void refreshView() {
        finish();
        startActivity(getIntent());
    }

    private void setupBillingClient() {
        // The billing library refuses to build a client without enablePendingPurchases, and
        // setListener routes purchase results to onPurchasesUpdated.
        BillingClient billingClientBuilder = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient = billingClientBuilder;

        billingClient.startConnection(new BillingClientStateListener() {

            // No reconnect is attempted, so after a disconnect the product buttons keep whatever
            // listeners they already have.
            @Override // billing.BillingClientStateListener
            public void onBillingServiceDisconnected() {
            }

            @Override // billing.BillingClientStateListener
            public void onBillingSetupFinished(BillingResult billingResult2) {
                // 0 is BillingResponseCode.OK; on any other setup result no SKUs are queried and
                // the buttons keep their onCreate listeners.
                if (billingResult2.getResponseCode() == 0) {
                    queryProductDetails();

                }
            }
        });
    }

    /**
     * Only OK and ITEM_ALREADY_OWNED change stored state: both write the preferences chosen by
     * purchaseState, but only OK recreates the screen and consumes the purchases. USER_CANCELED
     * only logs, and any other response code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        //Will handle purchase response callbacks...

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            //if item purchase is OK...
            if (purchaseState == 2) {
                // Writing false only when the flag is still true leaves the stored value unchanged
                // otherwise; the next onCreate then skips loading every ad.
                if (stopAds) {
                    SharedPreferences.Editor paySet = paymentPrefs.edit();
                    paySet.putBoolean("stop_add", false);
                    paySet.apply();
                }
            } else if (purchaseState == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor unSet = unlockPrefs.edit();
                    unSet.putBoolean("pro", false);
                    unSet.apply();
                }
            } else if (purchaseState == 3) {
                // dietitianText at this point holds whatever onCreate last read, which is the
                // "diet.chart" value, so that value is what gets stored under "dietitian" before
                // both fields are read back.
                SharedPreferences.Editor dietSet = dietitianPrefs.edit();
                dietSet.putString("dietitian",dietitianText);
                dietSet.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietSet.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info"," ");
            }
            else if (purchaseState == 4) {
                // Stores empty strings under "diet.chart" and "info1", then reloads the fields
                // from them, so both end up as "".
                SharedPreferences.Editor dietSet = dietChartPrefs.edit();
                dietSet.putString("diet.chart","");
                dietSet.putString("info1","");
                dietSet.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1","");
            }
            // The screen is restarted before the purchases are consumed; consumption still uses
            // this instance's billingClient, and its callback runs onPurchaseAcknowledged on this
            // instance.
            refreshView();
            //Iin case purchases are present...
            if (list != null) {
                for (Purchase purchase : list) {
                    // item purchased
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // user canceled the purchase
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // item already purchased
            if (purchaseState == 2) {
                if (stopAds) {
                    SharedPreferences.Editor paySet = paymentPrefs.edit();
                    paySet.putBoolean("stop_add", false);
                    paySet.apply();
                }
            } else if (purchaseState == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor unSet = unlockPrefs.edit();
                    unSet.putBoolean("pro", false);
                    unSet.apply();
                }
            } else if (purchaseState == 3) {
                SharedPreferences.Editor dietSet = dietitianPrefs.edit();
                dietSet.putString("dietitian",dietitianText);
                dietSet.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietSet.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info"," ");
            }
            else if (purchaseState == 4) {
                SharedPreferences.Editor dietSet = dietChartPrefs.edit();
                dietSet.putString("diet.chart","");
                dietSet.putString("info1","");
                dietSet.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1","");
            }

        }

    }



    /**
     * Asks for details of four product ids, all as one-time in-app products; the callback may
     * receive fewer entries than requested, in an order that bindProductButtons uses by position.
     */
    public void queryProductDetails() {

        //Query Product Ids....
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        //params with skuDetails query....
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);


        //Request for product details...
        billingClient.querySkuDetailsAsync(params.build(),
                (result, skuDetailsList) -> {
                    bindProductButtons(result, skuDetailsList);
                });
    }

/**
 * Builds a non-cancelable rate/exit dialog from a custom layout. setContentView follows show()
 * because AlertDialog installs its own content when first shown, which would replace a layout set
 * earlier.
 */
public void showExitDialog() {
    try {
        AlertDialog showExitDialog = new AlertDialog.Builder(this).create();
        showExitDialog.show();
        showExitDialog.setContentView(R.layout.alert_dialog_two);
        showExitDialog.setCancelable(false);
        Button btnRateUs = (Button) showExitDialog.findViewById(R.id.btn_rate_us);
        Button btnExitApp = (Button) showExitDialog.findViewById(R.id.btn_exit_app);
        Button btnRateLater = (Button) showExitDialog.findViewById(R.id.btn_rate_later);

        LinearLayout dialogLayout = (LinearLayout) showExitDialog.findViewById(R.id.alert_layout);
        // Tapping the layout behaves like the rate button: with no recorded review it starts the
        // review flow; otherwise it stores exitMode 4, finishes and opens the store page in a
        // viewer.
        dialogLayout.setOnClickListener(v -> {
            if (subscriptionState == 0) {
                checkSubscriptionStatus();
                showExitDialog.dismiss();
            } else {
                showExitDialog.dismiss();
                finish();
                // Storing 4 under "key" means the next onBackPressed, which only shows this dialog
                // for 3, finishes or shows an ad instead.
                exitMode = 4;
                prefMain = Activitys4.this.getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor peMain = prefMain.edit();
                peMain.putInt("key", exitMode);
                peMain.apply();
                Uri gifUri00 = Uri.parse(storeUrl);
                Intent gifIntent00 = new Intent("android.intent.action.VIEW", gifUri00);
                startActivity(gifIntent00);
            }
        });

        btnRateUs.setOnClickListener(v -> {
            if (subscriptionState == 0) {
                checkSubscriptionStatus();
                showExitDialog.dismiss();
            } else {
                showExitDialog.dismiss();
                finish();
                exitMode = 4;
                prefMain = Activitys4.this.getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor peMain = prefMain.edit();
                peMain.putInt("key", exitMode);
                peMain.apply();
                Uri gifUri01 = Uri.parse(storeUrl);
                Intent gifIntent01 = new Intent("android.intent.action.VIEW", gifUri01);
                startActivity(gifIntent01);
            }
        });

        btnExitApp.setOnClickListener(v -> {
            showExitDialog.dismiss();
            finish();
            exitMode = 4;
            prefMain = Activitys4.this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor peMain = prefMain.edit();
            peMain.putInt("key", exitMode);
            peMain.apply();
        });

        btnRateLater.setOnClickListener(v -> {
            finish();
            // "Rate later" stores 0, which also keeps the dialog from appearing on later back
            // presses.
            exitMode = 0;
            prefMain = Activitys4.this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor peMain = prefMain.edit();
            peMain.putInt("key", exitMode);
            peMain.apply();
            showExitDialog.dismiss();
        });

    } catch (Exception e) {
        // Any failure while building the dialog, such as a missing view id leading to a null
        // button, is only printed, and the listeners after that point are not attached.
        e.printStackTrace();
    }
}

    /**
     * Requests a ReviewInfo first; the review dialog itself can only be launched from
     * handleSubscriptionResult once that request succeeds.
     */
    public void checkSubscriptionStatus() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> handleSubscriptionResult(reviewManager, task));

    } // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<< checkSubscriptionStatus() >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>


    /**
     * On a failed request, subscriptionState is reset in memory only; nothing is saved and the
     * screen stays open.
     */
    private void handleSubscriptionResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onSubscriptionChecked);
        } else {
            subscriptionState = 0;
        }
    }

    /**
     * Runs when the review flow ends: a successful task stores 3 under "key1", so later rate taps
     * open the store page; a failed one stores 0. The screen then finishes in both cases.
     */
    private void onSubscriptionChecked(Task task) {
        if (task.isSuccessful()) {
            subscriptionState = 3;
        } else {
            subscriptionState = 0;
        }
        prefMain = Activitys4.this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor pe = prefMain.edit();
        pe.putInt("key1", subscriptionState);
        pe.apply();
        finish();
    }

    /**
     * With exitMode 3 the exit dialog decides what happens. Otherwise a loaded interstitial is
     * shown, and its callbacks finish the screen; without one the screen finishes at once.
     */
    @Override
    public void onBackPressed() {
        initAdManager();
        if (exitMode == 3) {
            showExitDialog();
        } else {

            if (interstitialAd != null) {
                interstitialAd.show(Activitys4.this);
            } else {
                Activitys4.this.finish();

            }

        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dieticianlayout);

        // Garbage collection is requested before the preferences and views are loaded.
        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();
        dietitianPrefs=getSharedPreferences("morgan",MODE_PRIVATE);
        dietitianText= dietitianPrefs.getString("dietitian","");
        infoText=dietitianPrefs.getString("info","");
        // Because the same file is reopened, these two reads overwrite the values just loaded, so
        // after onCreate dietitianText and infoText hold the "diet.chart" and "info1" entries, or
        // "" if those keys are missing.
        dietChartPrefs=getSharedPreferences("morgan",MODE_PRIVATE);
        dietitianText=dietChartPrefs.getString("diet.chart","");
        infoText=dietChartPrefs.getString("info1","");
        appName = getResources().getString(R.string.app_name);
        prefMain = Activitys4.this.getSharedPreferences("My Pref", 0);
        exitMode = prefMain.getInt("key", 0);
        subscriptionState = prefMain.getInt("key1", 0);

        delayPrefs = Activitys4.this.getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = Activitys4.this.getSharedPreferences("payment", 0);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = Activitys4.this.getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Billing is started before the purchase buttons are looked up; their first listeners are
        // replaced later, when the SKU query returns.
        setupBillingClient();
        headerImage = (ImageView) findViewById(R.id.header_image);
        ((ImageView) findViewById(R.id.btn_iv_setting)).setOnClickListener(view -> goBack(view));
        ((Button) findViewById(R.id.btn_cs)).setOnClickListener(view -> openSupport(view));

        headerImage.setImageResource(R.drawable.dietitian_qu);
        menuText1 = findViewById(R.id.state_one);

        menuText1.setOnClickListener(view -> openActivitys3(view));

        menuText2 = findViewById(R.id.state_three);
        menuText2.setOnClickListener(view -> openActivitys5(view));

        // Both navigation labels are hidden, so their listeners to Activitys3 and Activitys5 only
        // fire if the labels are shown again.
        menuText1.setVisibility(View.GONE);
        menuText2.setVisibility(View.GONE);


        dietitianButton = findViewById(R.id.btn_purchase_one);
        unlockButton = findViewById(R.id.btn_purchase_two);
        dietChartButton = findViewById(R.id.btn_purchase_three);
        proStoneButton = findViewById(R.id.btn_purchase_four);

        // These first listeners only record which product was chosen, unlockButton giving 4 and
        // the other two giving 3; bindProductButtons replaces them with purchase launchers.
        unlockButton.setOnClickListener(view -> selectDietChart(view));

        dietitianButton.setOnClickListener(view -> selectDietitian(view));

        dietChartButton.setOnClickListener(view -> selectDietitianConsult(view));

        appName = getResources().getString(R.string.app_name);

        adLayout = findViewById(R.id.ad_layout);
        // The ad and promotional containers start hidden; the banner listener shows the ad
        // container only after an ad actually loads.
        adLayout.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.promotional_layout);
        promoLayout.setVisibility(View.GONE);

        proStoneButton.setOnClickListener(view -> openProStone(view));

        // All three ad types load only while stopAds is true; with it false the ad views stay
        // hidden and interstitialAd stays null.
        if (stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView1);
            // The banner stays hidden until onAdLoaded reveals both it and its container, so a
            // failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                @Override // ads.AdListener
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeLayout = findViewById(R.id.native_main);
            nativeAdContainer = findViewById(R.id.ad_chip);
            NativeAdLoader.load(this, nativeAdContainer, nativeLayout);
        }

    }

    private void openProStone(View view) {

        startActivity(new Intent(Activitys4.this, ProStone.class));
    }

    /**
     * The consultation and dietitian buttons both map to purchaseState 3, which writes the
     * "dietitian" and "info" entries.
     */
    private void selectDietitianConsult(View view) {

        purchaseState = 3;

    }

    private void selectDietChart(View view) {

        purchaseState = 4;

    }

    private void selectDietitian(View view) {

        purchaseState = 3;

    }

    /**
     * Finishing after starting the next screen removes this one from the back stack, so Back from
     * Activitys5 does not return here.
     */
    private void openActivitys5(View view) {

        startActivity(new Intent(Activitys4.this, Activitys5.class));
        finish();
    }

    private void openActivitys3(View view) {

        startActivity(new Intent(Activitys4.this, Activitys3.class));
        finish();
    }

    private void openSupport(View view) {

        startActivity(new Intent(Activitys4.this, Choose_Bussiness_support.class));
    }

    private void goBack(View view) {

        onBackPressed();
    }

    /**
     * Called when consumption finishes; on OK it repeats the preference writes chosen by
     * purchaseState, and on any other result it does nothing.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult2, String oid2) {
        if (billingResult2.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseState == 2) {
                if (stopAds) {
                    SharedPreferences.Editor paySet = paymentPrefs.edit();
                    paySet.putBoolean("stop_add", false);
                    paySet.apply();
                }
            } else if (purchaseState == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor unSet = unlockPrefs.edit();
                    unSet.putBoolean("pro", false);
                    unSet.apply();
                }
            } else if (purchaseState == 3) {
                SharedPreferences.Editor dietSet = dietitianPrefs.edit();
                dietSet.putString("dietitian",dietitianText);
                dietSet.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietSet.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info"," ");
            }
            else if (purchaseState == 4) {
                SharedPreferences.Editor dietSet = dietChartPrefs.edit();
                dietSet.putString("diet.chart","");
                dietSet.putString("info1","");
                dietSet.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1","");
            }
        }
    }

    /**
     * Launches the purchase for the first SKU in the returned list; the response code is discarded
     * because the outcome arrives through onPurchasesUpdated. An empty list throws on get(0),
     * which is caught and printed.
     */
    private void purchaseFirstProduct(List<SkuDetails> skuDetails, View v) {
        //will launch item purchase....
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
            billingClient.launchBillingFlow(Activitys4.this, flowParams).getResponseCode();

        } catch (Exception e) {
            //if any exception occurred during the process.
            e.printStackTrace();
        }
    }

    /**
     * Uses the second SKU in the list, so a list with fewer than two entries throws here and the
     * click does nothing beyond printing the error.
     */
    private void purchaseSecondProduct(List<SkuDetails> skuDetails, View v1) {
        //will launch item purchase....
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activitys4.this, flowParams).getResponseCode();

        } catch (Exception e) {
            //if any exception occurred during the process.
            e.printStackTrace();
        }
    }

    /**
     * Despite its name it launches the same list entry, index 1, as purchaseSecondProduct, and as
     * an in-app product like the rest of the query.
     */
    private void purchaseSubscription(List<SkuDetails> skuDetails, View v2) {

        //will launch item purchase....
        try {
            BillingFlowParams flowParams1 = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activitys4.this, flowParams1).getResponseCode();

        } catch (Exception e) {
            //if any exception occurred during the process.
            e.printStackTrace();
        }

    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // The banner exists only when ads were enabled in onCreate, hence the null check before
        // releasing it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the header drawable after super.onDestroy drops the image reference held by the
        // view.
        headerImage.setImageResource(0);
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
    }

}
