/*
 * Runs a diet-products screen that sells four in-app products through Play Billing, shows banner,
 * native and interstitial ads, and offers an exit dialog with an in-app review. onCreate reads
 * state from several SharedPreferences files and starts the BillingClient. If setup succeeds,
 * queryProducts fetches SKU details and bindSkuButtons swaps the buttons' first click handlers,
 * which only set pendingAction, for handlers that launch the billing flow. Purchase results reach
 * onPurchasesUpdated, which uses pendingAction to choose which preference to write, restarts the
 * screen and consumes each purchase. Ads load only while the stored "stop_add" flag is true.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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

import androidx.annotation.NonNull;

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
 * Registered as the BillingClient's purchase listener, so every billing-flow result arrives in
 * onPurchasesUpdated on this activity.
 */
public class Activitysk3 extends Activity implements PurchasesUpdatedListener {


    InterstitialAd interstitialAd;
    private AdView adView;
    TextView helpText;
    TextView supportText;
    Button chartButton;
    Button dietitianButton;
    Button stopAdsButton;
    Button proButton;
    ImageView headerImage;
    LinearLayout adPanel;
    LinearLayout promoPanel;
    FrameLayout nativeAdFrame;
    /**
     * Mirrors "key1" in the "My Pref" file. 0 makes the exit dialog's buttons start the review
     * flow, and saveRestoreResult sets it to 3 after a successful flow.
     */
    int paymentState;
    MemoryCache adConsent;
    SharedPreferences myPrefs;
    String screenTitle;
    /**
     * Mirrors "key" in the "My Pref" file. onBackPressed shows the exit dialog only when it is 3,
     * and the dialog's buttons write 4 or 0.
     */
    int exitState;
    /**
     * Read from the "delay" file under "ads", defaulting to 1 when nothing is stored.
     */
    int adDelay;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    BillingClient billingClient;
    /**
     * Selects the preference onPurchasesUpdated and resetPurchaseState write. Only the click
     * handlers set before bindSkuButtons runs assign it, so it keeps whatever value the last such
     * tap left, or 0 if there was none.
     */
    int pendingAction = 0;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;
    /**
     * True, which is also the default, means ads are still shown. A recorded stop-ads purchase
     * stores false under "stop_add".
     */
    Boolean adsStopped;
    /**
     * Same convention as adsStopped: true, the default, until a purchase stores false under "pro".
     */
    Boolean proUnlocked;
    String dietitianId;
    String infoText;

    public Activitysk3() {
        adConsent = new MemoryCache();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sk3);

        // Only requests a collection; the runtime may ignore it.
        System.gc();
        Runtime.getRuntime().gc();
        loadConsentForm();
        screenTitle = getResources().getString(R.string.app_name);
        dietPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianId = dietPrefs.getString("dietitian","");
        infoText = dietPrefs.getString("info","");
        // Opens the same "diet_prefs" file as dietPrefs. The next two reads therefore overwrite
        // dietitianId and infoText, leaving them holding the "diet.chart" and "info1" values.
        chartPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianId = chartPrefs.getString("diet.chart","");
        infoText = chartPrefs.getString("info1","");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);//0 is the default value
        paymentState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);//1 is the default value
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);//true is the default value
        proUnlocked = unlockPrefs.getBoolean("pro", true);//true is the default value
        // Starts the asynchronous billing connection before the buttons are found. The product
        // handlers are attached later from the query callback, once the buttons set below exist.
        initBillingClient();
        headerImage = findViewById(R.id.screen_title_logo);
        headerImage.setImageResource(R.drawable.thumb4charts_health);
        System.gc();
        Runtime.getRuntime().gc();
        loadConsentForm();

        chartButton = (Button) findViewById(R.id.charts);
        dietitianButton = (Button) findViewById(R.id.consultation);
        stopAdsButton = (Button) findViewById(R.id.stop_ads);
        proButton = (Button) findViewById(R.id.pro);

        // These first handlers only record pendingAction. For example, tapping the dietitian
        // button stores 4 and tapping the chart button stores 3, until bindSkuButtons replaces
        // them with purchase launchers.
        dietitianButton.setOnClickListener(this::markChartPending);
        chartButton.setOnClickListener(this::markDietitianPending);
        stopAdsButton.setOnClickListener(this::markOrderPending);

        helpText = (TextView) findViewById(R.id.invisible_dn);
        helpText.setOnClickListener(this::openSecondScreen);
        supportText = (TextView) findViewById(R.id.invisible_support);
        supportText.setOnClickListener(this::openFourthScreen);
        // Both navigation texts are hidden at once, so their handlers run only if something else
        // makes them visible.
        helpText.setVisibility(View.GONE);
        supportText.setVisibility(View.GONE);

        screenTitle = getResources().getString(R.string.app_name);
        ImageView sharedImage = (ImageView) findViewById(R.id.screen_title_share);
        sharedImage.setOnClickListener(this::goBack);
        Button contactUsButton = (Button) findViewById(R.id.help_button);
        contactUsButton.setOnClickListener(this::openContactUs);
        // The ad panels start hidden. The banner's onAdLoaded reveals the panel, so nothing empty
        // shows while a request is pending or after it fails.
        adPanel = (LinearLayout) findViewById(R.id.adv_ad_panel);
        adPanel.setVisibility(View.GONE);
        promoPanel = (LinearLayout) findViewById(R.id.yrn_ad_panel);
        promoPanel.setVisibility(View.GONE);


        proButton.setOnClickListener(this::markChartPendingAgain);


        // Every ad request, including the interstitial used by onBackPressed, is made only while
        // no stop-ads purchase has been recorded. Otherwise adView stays null, which onDestroy
        // checks.
        if (adsStopped == true) {
            loadInterstitialAd();
            adView = findViewById(R.id.adv_ad_default_banner);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adPanel.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativePanel = findViewById(R.id.free_ad);
            nativeAdFrame = findViewById(R.id.fixed_height_native_ad);
            NativeAdLoader.load(this, nativeAdFrame, nativePanel);
        }


    }

    /**
     * Pre-billing handler for the dietitian button, despite its name.
     */
    private void markChartPending(View view){
        pendingAction = 4;
    }

    /**
     * Pre-billing handler for the chart button. Along with markOrderPending it produces
     * pendingAction 3, the dietitian-consultation branch.
     */
    private void markDietitianPending(View view){
        pendingAction = 3;
    }

    private void markOrderPending(View view){
        pendingAction = 3;
    }

    /**
     * Finishes this screen after starting the next one, so back navigation does not return here.
     */
    private void openSecondScreen(View view){
        startActivity(new Intent(Activitysk3.this,
                Activitysk2.class));
        finish();
    }

    private void openFourthScreen(View view){
        startActivity(new Intent(Activitysk3.this,
                Activitysk4.class));
        finish();
    }

    private void goBack(View view){
        onBackPressed();
    }

    private void openContactUs(View view){
        startActivity(new Intent(Activitysk3.this,
                Choose_Bussiness_support.class));
    }


    private void markChartPendingAgain(View view) {
        pendingAction = 4;
    }

    /**
     * Builds the non-cancelable exit dialog with rate, purchase, exit and replay actions. Each
     * action dismisses the dialog, and all but the rate and purchase actions, when paymentState is
     * 0, also finish the activity.
     */
    public void showExitDialog() {

        try {

            final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before setContentView, so the custom layout replaces the
            // dialog's own content once it exists. findViewById then searches that custom layout.
            exitDialog.show();
            exitDialog.setContentView(R.layout.pop_up_window);
            // Back presses and outside touches cannot dismiss it; only the four actions close it.
            exitDialog.setCancelable(false);
            Button buyButton = (Button) exitDialog.findViewById(R.id.purchase);
            Button exitButton = (Button) exitDialog.findViewById(R.id.exit);
            Button replayButton = (Button) exitDialog.findViewById(R.id.replay);
            LinearLayout rateUsLayout = (LinearLayout) exitDialog.findViewById(R.id.rateus);

            // Listener ON RateUS button
            rateUsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialogRate(exitDialog, v);

                }
            });
            // Listener ON purchase button
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialogPurchase(exitDialog, v);

                }
            });

            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitAndSave(exitDialog, v);
                }
            });

            replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitKeepState(exitDialog, v);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores 4 under "key". onBackPressed reads the field only when it tests for 3, so next time
     * the dialog is skipped.
     */
    private void exitAndSave(AlertDialog exitDialog, View v) {
        exitDialog.dismiss();
        finish();

        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores 0 under "key", which also keeps the dialog from showing on later back presses.
     */
    private void exitKeepState(AlertDialog exitDialog, View v) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        exitDialog.dismiss();
    }

    /**
     * When no review flow has succeeded yet (paymentState 0), this starts the review flow.
     * Otherwise it marks exit state 4 and opens the store listing in a viewer through ACTION_VIEW.
     * confirmDialogPurchase follows the same steps.
     */
    private void confirmDialogRate(AlertDialog exitDialog, View v) {
        if (paymentState == 0) {
            restorePurchases();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent initIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(initIntent);
        }
    }

    private void confirmDialogPurchase(AlertDialog exitDialog, View v) {
        if (paymentState == 0) {
            restorePurchases();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent initIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(initIntent);
        }
    }

    // Requests the in-app review flow
    public void restorePurchases() {
        // Review chain: requestReviewFlow completes into restoreWithConsent, which launches the
        // flow and completes into saveRestoreResult.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {

            restoreWithConsent(reviewManager,task);
            });
    }

    /**
     * On request failure it only resets the field to 0. Nothing is saved and the activity is not
     * finished, and the dialog has already been dismissed by the caller.
     */
    private void restoreWithConsent(ReviewManager reviewManager,Task task){
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();

            reviewManager.launchReviewFlow(Activitysk3.this, reviewInfo).addOnCompleteListener(task1 -> {

                saveRestoreResult(task1);
                });
        } else {
            paymentState = 0;
        }
    }

    /**
     * Saves 3 under "key1" for a successful launch and 0 otherwise, then finishes. After one
     * success, later dialog taps open the store page instead.
     */
    private void saveRestoreResult(Task task){
        if (task.isSuccessful()) {
            paymentState = 3;

        } else {
            paymentState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        finish();

    }



    /**
     * Keeps the loaded ad in interstitialAd for onBackPressed. There is no load-failure override,
     * so a failed load leaves the field null and back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.ad_mob_interstitial_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad){
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");

                            }
                        });
                    }

                });
    }

    /**
     * enablePendingPurchases is set before build, and setListener(this) routes purchase results to
     * onPurchasesUpdated. Only an OK setup leads to the product query. The disconnect callback is
     * empty, so a lost connection is not retried and the buttons keep their first handlers.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                // query products
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    /**
     * Queries four one-time (INAPP) products in a single request. The result goes to
     * bindSkuButtons.
     */
    public void queryProducts() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> bindSkuButtons(billingResult,skuDetailsList));
    }

    /**
     * Runs only when the query succeeds with a non-null list, and replaces all four click
     * handlers. The new handlers do not touch pendingAction, so the branch a purchase takes
     * depends on taps made before this point.
     */
    private void bindSkuButtons(BillingResult billingResult,List skuDetailsList){
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // get the order detailes from google play console and set it in buttons

            chartButton.setOnClickListener(view -> buyChart(skuDetailsList,view));

            stopAdsButton.setOnClickListener(view -> buyStopAds(skuDetailsList,view));

            dietitianButton.setOnClickListener(view -> buyDietitian(skuDetailsList,view));

            proButton.setOnClickListener(view -> buyPro(skuDetailsList,view));

        }
    }
    /**
     * Buys the SkuDetails at index 1. A list shorter than two throws IndexOutOfBoundsException,
     * which is caught and printed, and no flow starts.
     */
    private void buyChart(List skuDetailsList,View v){
        try{
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
        // The launch response code is read but not used. The purchase outcome arrives later
        // through onPurchasesUpdated.
        billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Also uses index 1, so it launches the same SkuDetails as buyChart.
     */
    private void buyStopAds(List skuDetailsList, View v){
        try {
            BillingFlowParams flowParams1 =BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams1).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 0, as buyPro does. An empty list throws inside the try and only prints the stack
     * trace.
     */
    private void buyDietitian(List skuDetailsList, View v){
        try {
            BillingFlowParams flowParams2 =BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams2).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void buyPro(List skuDetailsList, View v){
        try {
            BillingFlowParams flowParams3 =BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams3).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: if the chart button was tapped before the buttons were bound, pendingAction is 3. A
     * successful purchase from any bound button then writes the dietitian entries, restarts the
     * screen and consumes the purchase. With pendingAction 0, no preference is written but the
     * restart and consume still happen.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Branches 2 and 1 store false for "stop_add" and "pro", which turns ads off on the
            // next onCreate or marks the pro unlock.
            if (pendingAction == 2) {
                //Stop ads
                if (adsStopped == true) {
                    SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingAction == 1) {
                //unlock app
                if (proUnlocked == true) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (pendingAction == 3) {
                //Dietitian Consultation
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                // Stores the current dietitianId, which onCreate last loaded from "diet.chart",
                // together with the instruction text. apply updates the in-memory preferences at
                // once, so the reads below return these values, not the " " defaults.
                dietEditor.putString("dietitian", dietitianId);
                dietEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEditor.apply();
                dietitianId = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                //Chart Consultation
                SharedPreferences.Editor chartEditor = chartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianId = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }

            // Restarting with the same intent reruns onCreate, so the flags just written, such as
            // "stop_add", take effect immediately.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                // Each purchase goes to acknowledgePurchase, which consumes it.
                for (Object purchase : purchases) {
                    acknowledgePurchase((Purchase) purchase);
                }

            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                //Stop ads
                if (adsStopped == true) {
                    SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingAction == 1) {
                //unlock app
                if (proUnlocked == true) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (pendingAction == 3) {
                //Dietitian Consultation
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                dietEditor.putString("dietitian", dietitianId);
                dietEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEditor.apply();
                dietitianId = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                //Chart Consultation
                SharedPreferences.Editor chartEditor = chartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianId = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }


        }
    }

    /**
     * Calls clear on adConsent. It runs twice during onCreate and again at each back press.
     */
    public void loadConsentForm() {

        adConsent.clear();
    }

    /**
     * Consumes instead of only acknowledging, so the product can be bought again. Purchases that
     * are not in the PURCHASED state, such as pending ones, are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPurchaseState(billingResult,purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * When a consume succeeds, the same pendingAction-based preference writes as in
     * onPurchasesUpdated run again.
     */
    private void resetPurchaseState(BillingResult billingResult, String purchaseToken){
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                //Stop ads
                if (adsStopped == true) {
                    SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingAction == 1) {
                //unlock app
                if (proUnlocked == true) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (pendingAction == 3) {
                //Dietitian Consultation
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                dietEditor.putString("dietitian", dietitianId);
                dietEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEditor.apply();
                dietitianId = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                //Chart Consultation
                SharedPreferences.Editor chartEditor = chartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianId = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        adConsent.clear();
        // Exit state 3 shows the dialog. Otherwise a loaded interstitial is shown, and its dismiss
        // or show-failure callback finishes the activity; with no ad, it finishes directly.
        if (exitState == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(Activitysk3.this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled in onCreate, so it may be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears the header image's drawable.
        headerImage.setImageResource(0);

    }




}
