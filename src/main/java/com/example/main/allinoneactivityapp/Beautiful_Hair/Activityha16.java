/*
 * Hosts a hair-care screen: it shows a fixed set of images and buttons, sells in-app items through
 * Play Billing, and shows banner, native and interstitial ads while the "stop_add" preference
 * stays true. Product button clicks first only record a pendingAction code. Once the product query
 * succeeds, those clicks start a purchase instead. onPurchasesUpdated and the consume callback
 * restoreProState then use pendingAction to choose which preference values to rewrite. On back
 * press, a stored exitState of 3 opens an exit and rate dialog; any other value shows the
 * interstitial or finishes. The dialog's buttons can run the in-app review flow, whose result is
 * stored in adsState.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityha16 extends Activity implements PurchasesUpdatedListener{

    // constants
    private static final String BILLING_CATEGORY_INAPP = "inapp";

    // preference keys for the exit / rate dialog
    private static final String KEY_EXIT_FLAG = "key";
    /**
     * Preference key for adsState; saveConsentResult writes the same key as the literal "key1".
     */
    private static final String KEY_AD_STATUS = "key1";

    // UI widgets
    Button dietitianButton, chartButton, consultButton, proButton;
    FrameLayout adContainer;
    LinearLayout adBannerLayout, promoLayout;
    ImageView featureImage1, featureImage2, featureImage3, featureImage4;
    ImageView featureImage5, featureImage6, featureImage7, featureImage8;
    ImageView featureImage9, featureImage10, featureImage11, featureImage12;
    ImageView featureImage13;
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs;
    SharedPreferences dietPrefs, dietChartPrefs;
    private AdView bannerAd;
    BillingClient billingClient;

    // state holders
    int exitState, adsState, adDelay;
    /**
     * Both are overwritten twice in onCreate, so after it they hold the "diet.chart" and "info1"
     * values, not "dietitian" and "info".
     */
    String infoText, dietitianValue, appName;
    /**
     * Both default to true when the preference is absent, so ads show and pro is offered until a
     * purchase writes false.
     */
    Boolean showAds, proAvailable;
    /**
     * Selects what a completed purchase changes: 3 for the dietitian or consult buttons, 4 for the
     * chart button, 0 before any click. Values 1 and 2 are never assigned in this class, so their
     * branches never run from here.
     */
    int pendingAction = 0;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Set only after a successful load and cleared after the ad is dismissed or fails to show;
     * when it is null, back press finishes at once.
     */
    InterstitialAd interstitialAd;

    // utility
    TextView mainLink, hintText;
    /**
     * Cleared through initAdsSdk in onCreate and again at the start of every back press.
     */
    MemoryCache adsInitializer = new MemoryCache();

    /**
     * The order matters. Preferences are read before billing starts and before the ad gate is
     * checked, so showAds already holds its stored value when ads are loaded below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2_main_home_remedies);
        // Requests garbage collection before the large drawables are set; the same pair of calls
        // runs again after the images are loaded.
        System.gc();
        Runtime.getRuntime().gc();
        initAdsSdk();
        appName = this.getResources().getString(R.string.app_name);

        // SharedPrefs initialization
        dietPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        // dietPrefs and dietChartPrefs open the same "sample_user" file, so both read the same
        // stored data.
        dietitianValue = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        // Replaces the value read two lines up. After this, dietitianValue holds "diet.chart",
        // with "" as the default.
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // exitState decides at back press whether the exit dialog opens; adsState of 0 makes the
        // dialog's rate buttons start the review flow.
        exitState = myPrefs.getInt(KEY_EXIT_FLAG, 0);
        adsState = myPrefs.getInt(KEY_AD_STATUS, 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proAvailable = unlockPrefs.getBoolean("pro", true);

        // Starts the billing connection asynchronously. If the later product query succeeds,
        // bindProductButtons replaces the three click listeners set below.
        setupBilling();

        // ImageView bindings
        featureImage1 = findViewById(R.id.imageView1); featureImage2 = findViewById(R.id.imageView2); featureImage3 = findViewById(R.id.imageView3); featureImage4 = findViewById(R.id.imageView4);
        featureImage5 = findViewById(R.id.imageView5); featureImage6 = findViewById(R.id.imageView6); featureImage7 = findViewById(R.id.imageView7); featureImage8 = findViewById(R.id.imageView8);
        featureImage9 = findViewById(R.id.imageView9); featureImage10 = findViewById(R.id.textImage1); featureImage11 = findViewById(R.id.textImage2); featureImage12 = findViewById(R.id.textImage3); featureImage13 = findViewById(R.id.textImage4);

        // Set drawable resources
        featureImage1.setImageResource(R.drawable.bh1);
        featureImage2.setImageResource(R.drawable.bh2);
        featureImage3.setImageResource(R.drawable.bh3);
        featureImage4.setImageResource(R.drawable.bh4);
        featureImage5.setImageResource(R.drawable.bh5);
        featureImage6.setImageResource(R.drawable.bh6);
        featureImage7.setImageResource(R.drawable.bh7);
        featureImage8.setImageResource(R.drawable.bh8);
        featureImage9.setImageResource(R.drawable.bh9);
        featureImage10.setImageResource(R.drawable.ibt1); featureImage11.setImageResource(R.drawable.ibt2); featureImage12.setImageResource(R.drawable.ibt3); featureImage13.setImageResource(R.drawable.ibt4);

        System.gc();
        Runtime.getRuntime().gc();
        initAdsSdk();

        // Buttons
        dietitianButton = findViewById(R.id.button1);
        chartButton = findViewById(R.id.button2);
        consultButton = findViewById(R.id.button);
        proButton = (Button) findViewById(R.id.proButton);

        // These listeners only record pendingAction. They are active until the product query
        // returns OK with a non-null list.
        chartButton.setOnClickListener(this::onChartButtonClicked);
        dietitianButton.setOnClickListener(this::onDietitianButtonClicked);
        consultButton.setOnClickListener(this::onConsultButtonClicked);

        ImageView backImageView= (ImageView)findViewById(R.id.backbutton);
        backImageView.setOnClickListener(this::onBackButtonClicked);

        Button button5= (Button)findViewById(R.id.button4);
        button5.setOnClickListener(this::onSupportButtonClicked);

        appName = this.getResources().getString(R.string.app_name);

        mainLink= (TextView)findViewById(R.id.mainactlink);
        mainLink.setOnClickListener(this::onMainLinkClicked);

        hintText= (TextView)findViewById(R.id.textView2);

        // The hint, the main link and the promo layout are all hidden, so onMainLinkClicked can
        // only fire if the link is later made visible.
        hintText.setVisibility(View.INVISIBLE);
        mainLink.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);

        adBannerLayout = (LinearLayout)findViewById(R.id.linearLayoutad);
        // Stays hidden until the banner's onAdLoaded makes it visible. With ads off, it is never
        // shown.
        adBannerLayout.setVisibility(View.GONE);

        promoLayout = (LinearLayout)findViewById(R.id.prometex);
        promoLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(this::onProButtonClicked);


        // Load Ads if enabled
        if(showAds)
        {
            // Every ad request below sits inside this block, so with "stop_add" false no
            // interstitial, banner or native ad is loaded.
            loadInterstitialAd();
            bannerAd = findViewById(R.id.adView);
            // The banner is hidden until it loads, so an empty ad slot never takes space.
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);

            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    bannerAd.setVisibility(View.VISIBLE);
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });



            LinearLayout placeholder= findViewById(R.id.placeholder);
            adContainer= findViewById(R.id.fl_adplaceholder);

            NativeAdLoader.load(this, adContainer, placeholder);

        }

    }

    /**
     * Runs the Play in-app review flow: request ReviewInfo, then launch it through
     * requestConsentForm, then store the outcome in saveConsentResult.
     */
    public void requestConsentInfo(){
        ReviewManager reviewManager = ReviewManagerFactory.create(Activityha16.this);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task1 -> this.requestConsentForm(reviewManager,task1));
    }

    /**
     * If the ReviewInfo request fails, adsState is reset only in memory. Nothing is saved and the
     * activity stays open.
     */
    private void requestConsentForm(ReviewManager reviewManager,Task<ReviewInfo> task){
        if (task.isSuccessful()) {
            Task<Void> task2 = reviewManager.launchReviewFlow(Activityha16.this, (ReviewInfo) task.getResult());
            task2.addOnCompleteListener(Activityha16.this::saveConsentResult);
        } else {
            adsState = 0;
        }
    }

    /**
     * Once the review flow ends, stores 3 on success or 0 on failure under "key1" and finishes. A
     * later launch with 3 makes the rate buttons open the store listing instead of the review
     * flow.
     */
    private void saveConsentResult(Task<Void> task2){
        if (task2.isSuccessful()) {
            adsState = 3;
        } else {
            adsState = 0;
        }
        // Fetching the preferences again gives the same file as the one opened in onCreate.
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor22 = myPrefs.edit();
        editor22.putInt("key1", adsState);
        editor22.apply();
        finish();
    }



    /**
     * Handler for the dialog's "no exit" button, which still finishes the activity. It stores 4,
     * so the dialog is skipped on later launches.
     */
    private void onExitCancelClicked(AlertDialog dialog, View view){
        dialog.dismiss();
        finish();
        // finish() only schedules closing, so the preference write below still runs.
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt(KEY_EXIT_FLAG, exitState);
        editor1.apply();
    }

    /**
     * Does the same thing as onRateNowClicked. With adsState 0 it runs the review flow, which
     * later finishes the activity; otherwise it stores exitState 4, finishes, and opens the store
     * page with ACTION_VIEW.
     */
    private void onRateLaterClicked(AlertDialog dialog, View view){
        if (adsState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt(KEY_EXIT_FLAG, exitState);
            editor.apply();
            // Opens the store listing in whichever app handles the ACTION_VIEW URL.
            Uri pu = Uri.parse(playStoreUrl);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, pu);
            startActivity(viewIntent);
        }
    }

    /**
     * Handler for the rate-now layout. It branches on adsState exactly like onRateLaterClicked.
     */
    private void onRateNowClicked(AlertDialog dialog, View view){
        if (adsState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt(KEY_EXIT_FLAG, exitState);
            editor.apply();
            Uri pu = Uri.parse(playStoreUrl);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, pu);
            startActivity(viewIntent);
        }
    }

    /**
     * Stores exitState 0. This stops the dialog from opening on later back presses until something
     * writes 3 again.
     */
    private void onExitConfirmed(AlertDialog dialog, View view){
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt(KEY_EXIT_FLAG, exitState);
        editor.apply();
        dialog.dismiss();
    }

    private void onProButtonClicked(View view) {
        Intent intent = new Intent(Activityha16.this, Prohair.class);
        startActivity(intent);
    }

    /**
     * Replaces this screen with Activityha15 instead of stacking it on top.
     */
    private void onMainLinkClicked(View view) {
        Intent intent = new Intent(Activityha16.this, Activityha15.class);
        startActivity(intent);
        finish();
    }

    private void onSupportButtonClicked(View view) {
        Intent o=new Intent(this, Choose_Bussiness_support.class);
        startActivity(o);
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    /**
     * The consult and dietitian buttons share code 3, so a completed purchase through either one
     * makes the same preference changes.
     */
    private void onConsultButtonClicked(View view) {
        pendingAction = 3;
    }

    private void onDietitianButtonClicked(View view) {
        pendingAction = 3;
    }

    /**
     * Code 4 makes a completed purchase clear "diet.chart" and "info1".
     */
    private void onChartButtonClicked(View view) {
        pendingAction = 4;
    }

    /**
     * Billing result listener registered in setupBilling. Only OK and ITEM_ALREADY_OWNED change
     * preferences, and only OK restarts the screen and consumes purchases. For example, with
     * pendingAction 4 and OK: "diet.chart" and "info1" become "", the activity restarts, and each
     * PURCHASED item is consumed. The consume callback then writes the same empty values again.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int billingCode = billingResult.getResponseCode();
        if (billingCode == BillingClient.BillingResponseCode.OK) {
            // The outer check skips the write when the flag is already false.
            if (pendingAction == 2) { // remove ads
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) { // unlock features
                if (proAvailable) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) { // dietitian
                // Stores the current dietitianValue under "dietitian". After onCreate, that value
                // came from "diet.chart". The field is then read back with a default of a single
                // space.
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) { // diet chart
                // Both keys are set to empty strings, so the values read back into the fields are
                // "" as well.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Restarts the activity with its own intent so that onCreate reads the updated
            // preferences again. The loop below still runs on this finishing instance.
            finish();
            startActivity(this.getIntent());
            // The list comes from the billing library and can be null.
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase only logs and leaves pendingAction and the preferences
            // unchanged.
            Log.d("a", "a");
        } else if (billingCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // item already owned handling
            if (pendingAction == 2) {
                // In the already-owned case, the preference changes match the OK branch, but the
                // screen is not restarted and nothing is consumed.
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proAvailable) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    // Exit / rate dialog
    public void showExitDialog() {
        // Exceptions while building the dialog, for example from a view missing in the exit
        // layout, are only printed, and the dialog may stay on screen.
        try {
            AlertDialog dialog2 = new AlertDialog.Builder(Activityha16.this).create();
            dialog2.show();
            // The four findViewById calls below search this exit layout, so they must come after
            // this call.
            dialog2.setContentView(R.layout.exit);
            // Back press and outside taps cannot close the dialog; one of its four handlers must
            // dismiss it.
            dialog2.setCancelable(false);

            // "NoThanksButton" is wired to the rate-later handler, and the rate-now target is a
            // LinearLayout rather than a Button.
            Button rateLater = dialog2.findViewById(R.id.NoThanksButton);
            Button noExit = dialog2.findViewById(R.id.noExitButton);
            Button yesExit = dialog2.findViewById(R.id.yesExitButton);
            LinearLayout rateNowLayout = dialog2.findViewById(R.id.linearLayoutrate);

            // Each lambda passes the dialog along, so the handlers can dismiss it before or after
            // their other steps.
            rateNowLayout.setOnClickListener(v -> onRateNowClicked(dialog2, v));
            rateLater.setOnClickListener(v -> onRateLaterClicked(dialog2, v));
            noExit.setOnClickListener(v -> onExitCancelClicked(dialog2, v));
            yesExit.setOnClickListener(v -> onExitConfirmed(dialog2, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls clear on the shared MemoryCache. It runs twice in onCreate and on every back press.
     */
    public void initAdsSdk() {
        adsInitializer.clear();
    }

    /**
     * Consumes, rather than acknowledges, each item whose state is PURCHASED. This makes the item
     * buyable again. Pending purchases are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams p = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener r = this::restoreProState;
            // The consume runs asynchronously, and restoreProState receives its result on this
            // same instance even after finish().
            billingClient.consumeAsync(p, r);
        }
    }

    /**
     * On a successful consume, repeats the preference changes that onPurchasesUpdated made for the
     * current pendingAction. The writes set the same values, so running them twice leaves the same
     * stored state.
     */
    private void restoreProState(BillingResult billingResult, String ignorePurchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor2 = paymentPrefs.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                }
            } else if (pendingAction == 1) {
                if (proAvailable) {
                    SharedPreferences.Editor editor2 = unlockPrefs.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor2 = dietPrefs.edit();
                editor2.putString("dietitian", dietitianValue);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Clears the cache first, then either opens the exit dialog (stored exitState 3) or goes to
     * the ad and finish path.
     */
    @Override
    public void onBackPressed() {
        adsInitializer.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * When an interstitial is ready, the activity is closed by the ad's dismiss or failure
     * callback instead of here. With ads off, interstitialAd stays null, so back finishes
     * directly.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null)
            interstitialAd.show(this);
        else
            finish();
    }

    /**
     * Releases ad and image resources when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // bannerAd is assigned only when ads are enabled, so the null check covers the ad-free
        // case.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Resetting each ImageView to resource id 0 drops its reference to the large drawables set
        // in onCreate.
        featureImage1.setImageResource(0);
        featureImage2.setImageResource(0);
        featureImage3.setImageResource(0);
        featureImage4.setImageResource(0);
        featureImage5.setImageResource(0);
        featureImage6.setImageResource(0);
        featureImage7.setImageResource(0);
        featureImage8.setImageResource(0);
        featureImage9.setImageResource(0);
        featureImage10.setImageResource(0);
        featureImage11.setImageResource(0);
        featureImage12.setImageResource(0);
        featureImage13.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }



    // ---------------------- Billing setup ----------------------
    private void setupBilling() {
        // Pending purchases are enabled on the client, and this activity is the purchase listener,
        // so results arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful connection. On any other result,
                // the buttons keep the listeners that only set pendingAction.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() { }
        });
    }

    /**
     * Requests details for four product ids in one in-app query. Only the first two list positions
     * of the answer are used later.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder r = SkuDetailsParams.newBuilder();
        r.setSkusList(skuList).setType(BILLING_CATEGORY_INAPP);
        billingClient.querySkuDetailsAsync(r.build(), this::bindProductButtons);
    }

    /**
     * Replaces the three product button listeners only when the query returns OK with a non-null
     * list. After that, these buttons start purchases and no longer set pendingAction.
     */
    private void bindProductButtons(BillingResult result, List products) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && products != null) {
            // Products are picked by position in the returned list, not by product id: dietitian
            // and consult both use index 1, chart uses index 0.
            dietitianButton.setOnClickListener(v -> purchaseDietitian(products, v));
            consultButton.setOnClickListener(v -> purchaseConsult(products, v));
            chartButton.setOnClickListener(v -> purchaseChart(products, v));
        }
    }
    /**
     * A list with fewer than two entries throws IndexOutOfBoundsException, which the catch prints,
     * so no purchase starts.
     */
    private void purchaseDietitian(List products, View ignored) {
        try {
            // The response code is read and discarded; the purchase outcome arrives later in
            // onPurchasesUpdated.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) products.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseConsult(List products, View ignored) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) products.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first entry of the returned list. It launches nothing if the list is empty.
     */
    private void purchaseChart(List products, View ignored) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) products.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Ads loading
    private void loadInterstitialAd() {
        // Called only when ads are enabled. A failed load is not overridden here, so
        // interstitialAd stays null and back press simply finishes.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource.
        InterstitialAd.load(this, getString(R.string.inter_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                onLoaded((InterstitialAd) ad);
            }

            // Stores the ad and attaches callbacks that close the activity once the ad is gone.
            public void onLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Both the dismiss and failure callbacks finish the activity and drop the
                // reference, so the ad is never reused.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        finish();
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
}
