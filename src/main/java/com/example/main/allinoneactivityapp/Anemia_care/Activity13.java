/*
 * Shows an anemia diet information screen with banner, native and interstitial ads, in-app
 * purchase buttons and an exit dialog. onCreate loads the layout and reads saved flags from
 * several SharedPreferences files, and the "stop_add" flag decides whether any ads load. A
 * BillingClient connects and queries four in-app products; when their details arrive, three
 * purchase buttons stop just setting pendingMode and start launching billing flows instead.
 * Purchase results reach onPurchasesUpdated, which writes the preference change chosen by
 * pendingMode and consumes each purchased item. Back presses either open the exit dialog, when the
 * saved exit mode is 3, or show the interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.Task;

/**
 * Implements PurchasesUpdatedListener so that the BillingClient built in setupBillingClient
 * delivers purchase results to onPurchasesUpdated.
 */
public  class  Activity13 extends Activity implements PurchasesUpdatedListener {



    /**
     * dietPrefs and chartPrefs open the same "morgan" file; myPrefs holds the exit mode under
     * "key" and the review state under "key1"; delayPrefs, paymentPrefs and unlockPrefs hold the
     * ad delay, stop-ads and pro flags.
     */
    SharedPreferences dietPrefs,paymentPrefs,myPrefs,delayPrefs, unlockPrefs,chartPrefs;
    BillingClient billingClient;


    /**
     * Chooses which preference update the purchase callbacks apply; clicks set 3 or 4 before SKU
     * details arrive, and 0 matches no branch, so nothing is written.
     */
    int pendingMode = 0;
    InterstitialAd interstitialAd;
    /**
     * purchaseState mirrors "key1": 0 makes the dialog's upgrade and subscribe buttons start the
     * review flow, and any other value makes them open the store page.
     */
    int adDelay, purchaseState;
    LinearLayout adContainer;
    String titleString;
    TextView infoText, firstLink, secondLink;
    String dietitianValue;
    String infoMessage;
    Button dietitianButton, chartButton, adsButton, proButton;
    /**
     * Filled from getBoolean with a default of true, so on a fresh install adsStopped is true and
     * ads load; a stop-ads result with pendingMode 2 writes false.
     */
    Boolean adsStopped;


    Boolean proUnlocked;

    /**
     * Opened by the exit dialog's upgrade and subscribe buttons once purchaseState is no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper=new MemoryCache();

    /**
     * Read from "key"; only the value 3 sends back presses to the exit dialog, and the dialog
     * buttons write 4 or 0.
     */
    int exitMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act13);
        initoncreate();
    }

    private void initoncreate() {
        //garbage collector
        System.gc();
        Runtime.getRuntime().gc();
        //ad function
        initAds();

        titleString = getResources().getString(R.string.anemia_care);

        dietPrefs = getSharedPreferences("morgan", 0);


        dietitianValue = dietPrefs.getString("dietitian", "");
        infoMessage = dietPrefs.getString("info", "");


        chartPrefs = getSharedPreferences("morgan", 0);


        // These reads come from the same "morgan" file and replace the two values read just above,
        // so after onCreate the fields hold the "diet.chart" and "info1" entries.
        dietitianValue = chartPrefs.getString("diet.chart", "");
        infoMessage = chartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", 0);
        exitMode = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);


        paymentPrefs = getSharedPreferences("payment", 0);
        // A default of true means ads are loaded until a stop-ads result stores false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The connection completes asynchronously; its query callback later uses the button fields
        // that are assigned below.
        setupBillingClient();

        infoText = (TextView) findViewById(R.id.info_text_view);

        String intro = getResources().getString(R.string.anemia_diet);

        // Html.fromHtml turns the markup in the string resource into styled text.
        infoText.setText(Html.fromHtml(intro));
        System.gc();
        Runtime.getRuntime().gc();

        initAds();

        ImageView backButton = (ImageView) findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this::onBackClicked);

        Button supportBtn = (Button) findViewById(R.id.btn_support);
        supportBtn.setOnClickListener(this::openSupport);


        dietitianButton = (Button) findViewById(R.id.dietitian_purchase_button);
        chartButton = (Button) findViewById(R.id.activity_13_chart_button);
        adsButton = (Button) findViewById(R.id.stop_ads_purchase_button);
        proButton = (Button) findViewById(R.id.plan_purchases_button);


        // These first listeners only record pendingMode; bindPurchaseButtons replaces the three
        // purchase listeners once SKU details load, while proButton keeps opening ProFeatures.
        chartButton.setOnClickListener(this::selectChartMode);
        dietitianButton.setOnClickListener(this::selectDietitianMode);
        adsButton.setOnClickListener(this::selectPlanMode);

        titleString = getResources().getString(R.string.anemia_care);
        firstLink = (TextView) findViewById(R.id.view_anaemia_treatment_plan_link);
        firstLink.setOnClickListener(this::openActivity12);

        secondLink = (TextView) findViewById(R.id.learn_how_to_cure_anaemia_link);
        secondLink.setOnClickListener(this::openActivity14);

        // The links stay hidden, and the ad container is shown only when the banner reports a
        // successful load.
        firstLink.setVisibility(View.GONE);
        secondLink.setVisibility(View.GONE);
        adContainer = findViewById(R.id.ad_layout1);
        adContainer.setVisibility(View.GONE);

        proButton.setOnClickListener(this::openProFeatures);

        // With stop_add true, the interstitial, banner and native ads all load; with false, none
        // load and adView stays null, which onDestroy checks.
        if (adsStopped) {
            // ad load
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty space in
            // the layout.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout admobLayout = (LinearLayout) findViewById(R.id.google_template_view);
            FrameLayout fbLayout = (FrameLayout) findViewById(R.id.facebook_template_view);
            // NativeAdLoader receives both template containers, one for each ad network's layout.
            NativeAdLoader.load(this, fbLayout, admobLayout);
        }

    }
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        Intent intent = new Intent(Activity13.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Mode 4 selects the diet chart branch in the purchase callbacks.
     */
    private void selectChartMode(View v) {
        pendingMode = 4;
    }

    private void selectDietitianMode(View v) {
        pendingMode = 3;
    }

    /**
     * Writes 3, the same value as the dietitian button, so a result from this button is handled by
     * the dietitian branch.
     */
    private void selectPlanMode(View v) {
        pendingMode = 3;
    }

    /**
     * finish after startActivity drops this screen from the back stack, so back from Activity12
     * does not return here.
     */
    private void openActivity12(View v) {
        Intent intent = new Intent(Activity13.this, Activity12.class);
        startActivity(intent);
        Activity13.this.finish();
    }

    private void openActivity14(View v) {
        Intent intent = new Intent(Activity13.this, Activity14.class);
        startActivity(intent);
        Activity13.this.finish();
    }

    /**
     * No finish here, so back from ProFeatures returns to this screen.
     */
    private void openProFeatures(View v) {
        Intent intent = new Intent(Activity13.this, ProFeatures.class);
        startActivity(intent);
    }




    /**
     * With purchaseState 0 it starts the review request and closes the dialog; otherwise it
     * finishes the activity, saves exitMode 4 so the next launch skips the dialog, and opens the
     * store page.
     */
    private void onUpgradeClicked(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;

            // apply writes to disk asynchronously; the in-memory value is visible at once to the
            // next getSharedPreferences read.
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();


            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Same handling as the upgrade layout: review request while purchaseState is 0, otherwise save
     * exitMode 4 and open the store page.
     */
    private void onSubscribeClicked(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;

            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();


            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Stores 4, which is not 3, so back presses on later launches go to the interstitial path
     * instead of the dialog.
     */
    private void onExitConfirm(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitMode = 4;

        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Stores 0, which also differs from 3, so the dialog is skipped on later launches just as it
     * is after exiting.
     */
    private void onExitDiscard(AlertDialog dialog, View v) {
        finish();
        exitMode = 0;

        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }


    /**
     * Runs when launchReviewFlow completes: success stores 3 under "key1", so the dialog's upgrade
     * buttons then open the store page, and failure stores 0; the activity finishes in both cases.
     */
    private void onPurchaseQueried(Task task) {

        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }


        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();

    }


    /**
     * Handles requestReviewFlow: on success the result is cast to ReviewInfo and the review flow
     * is launched, and on failure purchaseState is set to 0 in memory only, without saving.
     */
    private void onPurchaseChecked(ReviewManager reviewManager, Task task) {

        if (task.isSuccessful()) {

            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();


            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task2 -> onPurchaseQueried(task2));


        } else {
            purchaseState = 0;
        }


    }

    /**
     * Loads an interstitial with the unit id from resources. Once loaded, the ad is kept in
     * interstitialAd with a callback that finishes the activity on dismissal or failure to show,
     * so a back press ends after the ad; until it loads, back finishes directly.
     */
    private void loadInterstitialAd() {

        AdRequest payment = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.inter_ad_pro), payment, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                storeAd((InterstitialAd) ad);
            }

            // Helper inside the anonymous load callback that stores the ad and attaches its
            // full-screen callback.
            public void storeAd(InterstitialAd paymentInterstitialAd) {

                interstitialAd = paymentInterstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();

                        // The reference is dropped after use because an interstitial object is
                        // shown only once.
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
        // enablePendingPurchases must be called before build, and setListener(this) routes
        // purchase updates to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup triggers the SKU query; any other code leaves the buttons with
                // their mode-setting listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    querySkuDetails();


                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    /**
     * Launches billing for the item at index 1 of the returned list; with fewer than two entries
     * get(1) throws, the exception is printed and no flow starts.
     */
    private void buyPrimarySku(List skuDetailsList, View v) {
        try {

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();

            // The returned code is discarded; the outcome of the purchase arrives later through
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(Activity13.this, flowParams).getResponseCode();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Used by the chart button and takes index 0, so any non-empty list starts a flow.
     */
    private void buyFirstSku(List skuDetailsList, View v) {
        try {

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();

            billingClient.launchBillingFlow(Activity13.this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the stop-ads button and also takes index 1, so it starts the same item as the
     * dietitian button.
     */
    private void buySecondarySku(List skuDetailsList, View v) {

        try {

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activity13.this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for details of four product ids of type "inapp" and passes the result to
     * bindPurchaseButtons.
     */
    public void querySkuDetails() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(builder.build(),
                (billingResult, skuDetailsList) ->
                {
                    bindPurchaseButtons(billingResult, skuDetailsList);

                });

    }

    // once the SKU details are known, the buttons launch purchases instead of selecting a mode
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        // After rebinding, clicks no longer set pendingMode, so it keeps whatever value was set
        // before the details arrived, or 0 if no button had been clicked.
        if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) && skuDetailsList != null) {
            dietitianButton.setOnClickListener(v -> buyPrimarySku(skuDetailsList, v));
            adsButton.setOnClickListener(v -> buySecondarySku(skuDetailsList, v));
            chartButton.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));

        }
    }

    /**
     * Called from onBackPressed when exitMode is 3. show runs before setContentView so the dialog
     * window exists before its content is replaced with the custom layout; setCancelable(false)
     * forces a button choice. Any exception, such as a missing view, is printed and the back press
     * then does nothing more.
     */
    public void showExitDialog() {

        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            final AlertDialog alertDialog = alert.create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.activity_exit);
            alertDialog.setCancelable(false);

            Button subscribe = (Button) alertDialog.findViewById(R.id.exit_subscribe_button);
            Button exit = (Button) alertDialog.findViewById(R.id.exit_and_purchase_button);
            Button discard = (Button) alertDialog.findViewById(R.id.discard_purchase_button);
            LinearLayout upgrade = (LinearLayout) alertDialog.findViewById(R.id.exit_pro_layout);

            upgrade.setOnClickListener(v -> onUpgradeClicked(alertDialog, v));
            subscribe.setOnClickListener(v -> onSubscribeClicked(alertDialog, v));
            exit.setOnClickListener(v -> onExitConfirm(alertDialog, v));
            discard.setOnClickListener(v -> onExitDiscard(alertDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a Play in-app review flow, whose result is handled by onPurchaseChecked.
     */
    public void checkPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task flow = reviewManager.requestReviewFlow();
        flow.addOnCompleteListener(task -> onPurchaseChecked(reviewManager, task));
    }

    /**
     * A non-OK result logs on USER_CANCELED, applies the pendingMode update on ITEM_ALREADY_OWNED,
     * ignores other codes and returns before the consume loop. An OK result applies the update,
     * restarts the screen so onCreate reads the new flags again, and then consumes each purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List purchases) {

        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d("a", "A");
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // Mode 2 clears stop_add and mode 1 clears pro, each only while the flag is still
                // true.
                if (pendingMode == 2) {
                    if (adsStopped) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                } else if (pendingMode == 1) {
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else if (pendingMode == 3) {
                    // Stores the current dietitianValue, which after onCreate holds the
                    // "diet.chart" entry, under "dietitian" with the support message, then reads
                    // both back with a one-space default.
                    SharedPreferences.Editor editor = dietPrefs.edit();
                    editor.putString("dietitian", dietitianValue);
                    editor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianValue = dietPrefs.getString("dietitian", " ");
                    infoMessage = dietPrefs.getString("info", " ");
                } else if (pendingMode == 4) {
                    // Mode 4 writes empty strings to both chart keys and reloads them into the
                    // fields.
                    SharedPreferences.Editor editor = chartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianValue = chartPrefs.getString("diet.chart", "");
                    infoMessage = chartPrefs.getString("info1", "");
                }
            }
            return;
        } else {
            if (pendingMode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingMode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingMode == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");
            } else if (pendingMode == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");
            }
            // finish followed by startActivity(getIntent()) recreates the screen, so a cleared
            // stop_add stops ads from loading on the new instance.
            finish();
            startActivity(getIntent());
        }
        // Runs after the restart is requested and still uses this instance's billingClient to
        // consume each purchase.
        if (purchases != null) {
            for (Object object : purchases) {
                Purchase purchase = (Purchase) object;
                acknowledgePurchase(purchase);
            }
        }
    }


    /**
     * Only clears adHelper; the ads themselves are loaded in onCreate.
     */
    public void initAds() {
        adHelper.clear();



    }

    /**
     * Stays null when stop_add is false, because only the ad branch of onCreate assigns it.
     */
    private AdView adView;

    /**
     * Only PURCHASED items are consumed, so pending purchases are skipped; consuming an in-app
     * item lets it be bought again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener1 = (billingResult, purchaseToken) -> resetPurchaseState(billingResult, purchaseToken);

            billingClient.consumeAsync(consumeParams, listener1);

        }
    }

    /**
     * After a successful consume it applies the same pendingMode update as onPurchasesUpdated; any
     * other response code leaves the preferences unchanged.
     */
    private void resetPurchaseState(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingMode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingMode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingMode == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");
            } else if (pendingMode == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");
            }
        }
    }


    /**
     * super.onBackPressed is not called, so the activity closes only through the finish calls in
     * the dialog, ad callback or fallback.
     */
    @Override
    public void onBackPressed() {

        adHelper.clear();

        if (exitMode==3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * With a loaded ad it shows the ad, and the ad callback finishes the activity; without one it
     * finishes at once.
     */
    private void showInterstitialOrFinish(){

        if (interstitialAd != null) {
            interstitialAd.show(Activity13.this);
        } else {
            finish();

        }

    }






    /**
     * Destroys the banner to release its resources; the null check covers launches where ads were
     * turned off.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();


    }

    /**
     * Only calls super; no extra start-up work happens here.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }



}
