/*
 * Screen of the anemia-care section that sells in-app products through the Play Billing client,
 * shows banner, native and interstitial ads unless the "stop_add" flag has been cleared, and runs
 * an exit flow on back press. onCreate reads flags from several SharedPreferences files, starts
 * billing (connection, then product query, then setPurchaseListeners rewiring the buttons) and
 * loads ads. A purchase result arrives in onPurchasesUpdated, which uses pendingItem to pick which
 * preference to change, restarts the screen and consumes the purchase. The exit dialog, the review
 * flow and the back handler share screenState and purchaseState, persisted as "key" and "key1" in
 * "My Pref".
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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

public class Activity14 extends Activity implements PurchasesUpdatedListener {
    String infoMessage;
    /**
     * Persisted as "key"; onBackPressed shows the exit dialog only when this is 3, and the dialog
     * handlers store 0 or 4 here.
     */
    int screenState;
    InterstitialAd interstitialAd;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    int adsDelay;
    String appTitle;
    Button stopAdsButton;
    SharedPreferences paymentPrefs;
    private AdView adView;
    LinearLayout adLayout;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    Button dietitianButton;
    Button chartButton;
    String dietitianText;
    Button proButton;
    /**
     * Read from "unlock"/"pro", default true; a purchase with pendingItem 1 writes false.
     */
    Boolean proUnlocked;
    SharedPreferences unlockPrefs;
    TextView infoLabel;
    /**
     * Read from "payment"/"stop_add", default true; while true, onCreate loads ads, and a purchase
     * with pendingItem 2 writes false.
     */
    Boolean stopAds;
    BillingClient billingClient;
    /**
     * Selects which branch of the purchase handlers runs: 1 clears "pro", 2 clears "stop_add", 3
     * and 4 write the user_prefs strings, and any other value, such as the initial 0, changes
     * nothing.
     */
    int pendingItem = 0;
    /**
     * Persisted as "key1"; 0 makes the exit dialog's link and retry buttons ask for a review,
     * while any other value makes them open the store page instead.
     */
    int purchaseState;
    TextView linkText;
    // Play Store page opened from the exit dialog
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Cleared at startup and on back press through cleanUp and onBackPressed.
     */
    MemoryCache helper = new MemoryCache();

    /**
     * Runs from the async product query. On success it replaces the click listeners set in
     * onCreate for the three purchase buttons, so taps launch billing rather than only setting
     * pendingItem. On failure or a null list, those onCreate listeners stay in place.
     */
    private void setPurchaseListeners(BillingResult billingResult, List<SkuDetails> skuDetails) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetails == null) {
            // Product query failed or returned nothing
            return;
        }

        dietitianButton.setOnClickListener(view -> buyDietChart(skuDetails, view));
        chartButton.setOnClickListener(view -> buyDietitianPlan(skuDetails, view));
        stopAdsButton.setOnClickListener(view -> buyStopAds(skuDetails, view));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity14);
        System.gc();
        Runtime.getRuntime().gc();
        cleanUp();
        // Get the app title from resources
        appTitle = getResources().getString(R.string.app_name);
        // Initialize dietitian-related preferences
        dietitianPrefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        // dietitianPrefs and dietChartPrefs both open "user_prefs", so the reads at this step are
        // overwritten by the later ones. dietitianText ends up holding "diet.chart" and
        // infoMessage holding "info1".
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");
        // Initialize diet-chart-related preferences (reusing the same prefs file here)
        dietChartPrefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoMessage = dietChartPrefs.getString("info1", "");

        // App state preferences
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Missing keys default to 0, which means no exit dialog and a review request from the
        // dialog buttons.
        screenState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // Billing setup starts next, but its callbacks are asynchronous, so the buttons found
        // below are normally assigned before setPurchaseListeners uses them.
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Initialize billing client
        setupBillingClient();
        // Set your label text
        infoLabel = findViewById(R.id.your_info_label_id);
        infoLabel.setText(Html.fromHtml(getResources().getString(R.string.your_info_string)));
        System.gc();
        Runtime.getRuntime().gc();
        cleanUp();
        // Button click listeners
        stopAdsButton= findViewById(R.id.stop_ads_auto);
        dietitianButton = findViewById(R.id.dietitian);
        chartButton = findViewById(R.id.chart);
        proButton = findViewById(R.id.pro);

        // These listeners only record which product was chosen; setPurchaseListeners may replace
        // them later.
        stopAdsButton.setOnClickListener(view -> selectDietChart(view));
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        findViewById(R.id.main).setOnClickListener(view -> onBackClicked(view));

        findViewById(R.id.premium_support_auto).setOnClickListener(view -> openSupport(view));

        // chartButton and dietitianButton both set pendingItem to 3 through separate handlers.
        chartButton.setOnClickListener(view -> selectDietitianOption(view));

        appTitle = getResources().getString(R.string.app_name); // again set title

        linkText = findViewById(R.id.password_text_view);
        // Hidden at start and never made visible here; a tap would open Activity13 and close this
        // screen.
        linkText.setOnClickListener(view -> openMainMenu(view));
        linkText.setVisibility(View.GONE);

        // Ad layout initially hidden
        adLayout = findViewById(R.id.sticker_expression);
        // Stays hidden until the banner reports a load, so an empty ad slot takes no space.
        adLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProFeatures(view));

        // Load interstitial if ads are enabled
        if (stopAds) {
            // Both ad kinds are requested only while "stop_add" is still true. When it is false,
            // adView stays null and no interstitial exists, so back press finishes directly.
            loadInterstitialAd();
            AdView adView = ((AdView) findViewById(R.id.adView));
            this.adView = adView;
            this.adView.setVisibility(View.GONE);
            adView.loadAd(new AdRequest.Builder().build());
            // Reveals the banner and its container together only after an ad actually loads.
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    Activity14.this.adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = findViewById(R.id.your_native_ad_container);
            NativeAdLoader.load(this, findViewById(R.id.fl_adplaceholder), nativeAdContainer);
        }
    }

    /**
     * Calls clear on the shared MemoryCache instance; onCreate calls this twice, once before and
     * once after billing setup begins.
     */
    public void cleanUp() {
        this.helper.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Consumes rather than only acknowledges, and only when the state is PURCHASED. Pending
     * purchases are skipped, and a consumed in-app product can be bought again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The consume result is sent to resetPendingState, which applies the same preference
            // change once more.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPendingState(billingResult, purchaseToken);


            billingClient.consumeAsync(params, listener);
        }
    }

    // Method to handle back button click
    @Override
    public void onBackPressed() {
        // With screenState 3 the exit dialog is shown. Otherwise a loaded interstitial is shown,
        // and its callback finishes the screen, or the screen finishes at once.
        this.helper.clear();

        // Check the current state to decide whether to show the exit dialog or interstitial ad
        if (screenState == 3) {
            // If the state is 3, show the exit dialog
            showExitDialog();
        } else {
            // Otherwise, show the interstitial ad if available
            showInterstitialOrFinish();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void selectDietChart(View view) {
        pendingItem = 4;
    }

    private void selectDietitian(View view) {
        pendingItem = 3;
    }

    private void selectDietitianOption(View view) {
        pendingItem = 3;
    }

    private void openMainMenu(View view) {
        startActivity(new Intent(this, Activity13.class));
        finish();
    }

    private void openProFeatures(View view) {
        startActivity(new Intent(this, ProFeatures.class));
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled in onCreate, so it may be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Receives every purchase result because the billing client was built with this activity as
     * listener. On OK it applies the change for pendingItem, restarts the screen so onCreate
     * rereads the preferences, and consumes each purchase. ITEM_ALREADY_OWNED applies the same
     * change without a restart or consume, and USER_CANCELED only logs.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingItem == 2) {
                if (stopAds) {
                    SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingItem != 1) {
                if (pendingItem == 3) {
                    SharedPreferences.Editor edit = dietitianPrefs.edit();
                    // Writes back dietitianText, which onCreate last loaded from "diet.chart", not
                    // from "dietitian".
                    edit.putString("dietitian", dietitianText);
                    edit.putString("info", "you need to email this order number to our support team."+"Please press following Button to send us your order number :-");
                    edit.apply();
                    dietitianText  = dietitianPrefs.getString("dietitian", " ");
                    infoMessage = dietitianPrefs.getString("info", " ");
                }
                else if (pendingItem == 4) {
                    SharedPreferences.Editor edit = dietChartPrefs.edit();
                    edit.putString("diet.chart", "");
                    edit.putString("info1", "");
                    edit.apply();
                    dietitianText  = dietChartPrefs.getString("diet.chart", "");
                    infoMessage = dietChartPrefs.getString("info1", "");
                }
            } else if (proUnlocked) {
                SharedPreferences.Editor prefsEditor = unlockPrefs.edit();
                prefsEditor.putBoolean("pro", false);
                prefsEditor.apply();
            }
            // finish does not stop this method, so the restart and the consume loop below still
            // run on this instance.
            finish();
            startActivity(getIntent());
            // Purchases may be null even with OK, so the loop is guarded.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingItem == 2) {
                if (stopAds) {
                    SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingItem != 1) {
                if (pendingItem == 3) {
                    SharedPreferences.Editor edit = dietitianPrefs.edit();
                    edit.putString("dietitian", dietitianText);
                    edit.putString("info", "you need to email this order number to our support team."+"Please press following Button to send us your order number :-");
                    edit.apply();
                    dietitianText  = dietitianPrefs.getString("dietitian", " ");
                    infoMessage = dietitianPrefs.getString("info", " ");
                }
                else if (pendingItem == 4) {
                    SharedPreferences.Editor edit = dietChartPrefs.edit();
                    edit.putString("diet.chart", "");
                    edit.putString("info1", "");
                    edit.apply();
                    dietitianText  = dietChartPrefs.getString("diet.chart", "");
                    infoMessage = dietChartPrefs.getString("info1", "");
                }
            } else if (proUnlocked) {
                SharedPreferences.Editor prefsEditor = unlockPrefs.edit();
                prefsEditor.putBoolean("pro", false);
                prefsEditor.apply();
            }
        }
    }

    /**
     * Consume callback. On OK it repeats the preference change from onPurchasesUpdated for the
     * current pendingItem, writing the same values again; it runs on the instance that was already
     * finished.
     */
    private void resetPendingState(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingItem == 2) {
                if (stopAds) {
                    SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingItem != 1) {
                if (pendingItem == 3) {
                    SharedPreferences.Editor edit = dietitianPrefs.edit();
                    edit.putString("dietitian", dietitianText);
                    edit.putString("info", "you need to email this order number to our support team."+"Please press following Button to send us your order number :-");
                    edit.apply();
                    dietitianText  = dietitianPrefs.getString("dietitian", " ");
                    infoMessage = dietitianPrefs.getString("info", " ");
                }
                else if (pendingItem == 4) {
                    SharedPreferences.Editor edit = dietChartPrefs.edit();
                    edit.putString("diet.chart", "");
                    edit.putString("info1", "");
                    edit.apply();
                    dietitianText  = dietChartPrefs.getString("diet.chart", "");
                    infoMessage = dietChartPrefs.getString("info1", "");
                }
            } else if (proUnlocked) {
                SharedPreferences.Editor prefsEditor = unlockPrefs.edit();
                prefsEditor.putBoolean("pro", false);
                prefsEditor.apply();
            }
        }
    }

    /**
     * Launches checkout for element 1 of the returned product list, the same element
     * buyDietitianPlan uses. The product is whatever the Play query returned at that position.
     */
    private void buyDietChart(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            BillingResult resultCode = billingClient.launchBillingFlow(this, flowParams);
            // The launch result is read and ignored; the real outcome arrives in
            // onPurchasesUpdated.
            resultCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyDietitianPlan(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            BillingResult resultCode = billingClient.launchBillingFlow(this, flowParams);
            resultCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses element 0 of the returned list, so any non-empty list avoids the index exception.
     */
    private void buyStopAds(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
            BillingResult resultCode = billingClient.launchBillingFlow(this, flowParams);
                resultCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play for four in-app product ids; the callback goes to setPurchaseListeners, which
     * picks products by list position only.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),(billingResult, skuDetails) -> setPurchaseListeners(billingResult, skuDetails) );
    }

    /**
     * Custom, non-cancelable exit dialog whose four clickable views route to the handlers below. A
     * missing view id throws a null-pointer exception here, which the catch only prints.
     */
    public void showExitDialog() {
        try {
            // Inflate the custom exit dialog layout
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show comes before setContentView so the custom layout replaces the default alert
            // content built when the dialog first shows.
            dialog.show();
            dialog.setContentView(R.layout.activity_screen_15_create_exit_dialog_for_release);
            // Back and outside taps cannot close it; the user must pick one of its buttons.
            dialog.setCancelable(false);

            // Initialize buttons
            Button retryButton = dialog.findViewById(R.id.password_enter_confirm_button);
            Button stayButton = dialog.findViewById(R.id.password_enter_text_view);
            Button exitButton = dialog.findViewById(R.id.password_enter_button);

            // Set click listeners
            LinearLayout linkLayout = dialog.findViewById(R.id.password_enter_layout);
            // The link area and the retry button share the same logic in two separate handlers.
            linkLayout.setOnClickListener(view -> onDialogLinkClicked(dialog, view));
            retryButton.setOnClickListener(view -> onDialogRetryClicked(dialog, view));
            stayButton.setOnClickListener(view -> onDialogStayClicked(dialog, view));
            exitButton.setOnClickListener(view -> onDialogExit(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores screenState 0, so the next back press skips the dialog; finish only schedules
     * closing, so the preference write still runs.
     */
    private void onDialogExit(AlertDialog dialog, View view) {
        finish();
        screenState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putInt("key", screenState);
        prefsEditor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0 it starts the review flow, whose result later sets "key1". Otherwise it
     * stores screenState 4 and opens storeUrl with an ACTION_VIEW intent.
     */
    private void onDialogLinkClicked(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putInt("key", screenState);
            prefsEditor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    private void onDialogRetryClicked(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putInt("key", screenState);
            prefsEditor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Closes the screen and stores screenState 4 without opening the store or asking for a review.
     */
    private void onDialogStayClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        screenState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putInt("key", screenState);
            prefsEditor.apply();
    }

    /**
     * Starts the Play in-app review request; loadConsentForm handles the result.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> loadConsentForm(reviewManager, task));
    }

    /**
     * Builds the billing client with pending purchases enabled and this activity as purchase
     * listener, then connects. Only a successful setup triggers the product query, and a
     * disconnect is not retried.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails(); // Load product details from Google Play
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Billing service disconnected
            }
        });
    }


    /**
     * On a successful request it launches the review UI with the returned ReviewInfo. On failure
     * it sets purchaseState to 0 in memory only, without persisting it.
     */
    private void loadConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful() ) {

            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult() )
                    .addOnCompleteListener(task1 -> onPurchaseChecked(task1));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Stores 3 in "key1" when the review launch task succeeds and 0 when it fails, then closes the
     * screen. The next exit dialog therefore opens the store page instead of asking again.
     */
    private void onPurchaseChecked(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putInt("key1", purchaseState);
        prefsEditor.apply();
        finish();
    }

    /**
     * Reads the field into a local so the null check and show use the same ad even if a callback
     * clears the field.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Loads an interstitial with the interstitial_Id_2 unit; if the load fails, the field stays
     * null and back press just finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_Id_2), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd obj) {
                onInterstitialLoaded((InterstitialAd) obj);
            }

            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                Activity14.this.interstitialAd = interstitialAd;
                // Both the dismissed and failed-to-show callbacks finish the screen and clear the
                // field, so a shown ad is never reused.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        Activity14.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activity14.this.interstitialAd = null;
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
}
