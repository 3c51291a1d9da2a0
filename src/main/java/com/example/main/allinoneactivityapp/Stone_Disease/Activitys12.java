/*
 * Shows one content screen of the stone-disease section and sells in-app products from it through
 * the Play Billing library. onCreate reads several preference files into fields, starts the
 * billing connection, wires the buttons and loads ads only while the stored "stop_add" flag is
 * still true. Once billing setup succeeds, queryProducts fetches the product list and replaces the
 * button listeners so that taps launch purchase flows. onPurchasesUpdated and the consume callback
 * in handlePurchase pick their preference writes from purchaseType. The back button either shows
 * an exit dialog that can run the in-app review flow, or shows an interstitial ad before the
 * screen closes.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activitys12 extends Activity implements PurchasesUpdatedListener{


    /**
     * Wraps the banner; it stays hidden until the banner reports a loaded ad.
     */
    LinearLayout adContainer;

    /**
     * Both strings are filled from the "jdoe" preferences in onCreate and rewritten after a
     * consultation or diet-chart purchase.
     */
    String dietitianText = null;
    String infoText = null;


    /**
     * Built in startBillingConnection; every purchase, query and consume call in this screen goes
     * through this client.
     */
    BillingClient billingClient;

    /**
     * Mirror the ints stored under "key" (exitState) and "key1" (proState) in the "My Pref" file.
     * exitState decides whether back shows the exit dialog, and proState decides whether the
     * dialog runs the review flow or opens the store page.
     */
    int proState,exitState;

    SharedPreferences prefs,dietChartPrefs,dietPrefs,paymentPrefs,unlockPrefs,delayPrefs;

    /**
     * Read from the "delay" file with a default of 1.
     */
    int adsDelay;

    /**
     * True by default. It only becomes false after the stop-ads branch writes false, and ads are
     * loaded in onCreate only while it is true.
     */
    Boolean stopAds;

    /**
     * Defaults to true. Stored as false under "pro" in the "unlock" file by the purchaseType 1
     * branches.
     */
    Boolean proUnlocked;

    Button consultButton,chartButton,unlockButton,proButton;
    TextView titleText,subtitleText,linkOne,linkTwo,descriptionText;
    /**
     * Opened by the exit dialog once proState is no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.app";


    String appName;

    /**
     * Selects which preference writes a finished purchase performs: 3 is consultation, 4 is diet
     * chart, and 1 and 2 are the pro and stop-ads flags. The default 0 matches no branch, so a
     * purchase made before any selection writes nothing.
     */
    int purchaseType = 0;

    /**
     * Cleared on create and on every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.AdView bannerAd;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {                                    // ON BILLING UPDATE STATE LISTENER
        // On success the chosen preferences are written, the screen is relaunched, and each
        // returned purchase is passed on for consumption.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2){
                // The flag is written only if it is still true, so a repeat purchase does not
                // rewrite an already cleared value.
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }else if (purchaseType == 1){
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }else if(purchaseType == 3){
                SharedPreferences.Editor editor = dietPrefs.edit();
                // Stores the current dietitianText, which is whatever onCreate last read. For
                // example, an empty string from onCreate is saved as "" and read back as "" on the
                // next line; the " " default applies only if the key is missing.
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply() updates the in-memory preferences at once, so these reads return the
                // values just put.
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            }else if(purchaseType == 4){
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Finishing and restarting with the same intent makes onCreate re-read the
            // preferences. This is how a cleared "stop_add" stops ads on the new instance. The
            // loop below still runs because finish() does not end the current method.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase only logs; no preference changes and no restart.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same preference writes as a success, but without
            // relaunching the screen and without consuming anything.
            if (purchaseType == 2){
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }else if (purchaseType == 1){
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }else if(purchaseType == 3){
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            }else if(purchaseType == 4){
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Empties the shared memory cache; it is called twice in onCreate.
     */
    public void initAdHelper(){
        adHelper.clear();
    }

    void handlePurchase(Purchase purchase) {                                                                    // HANDLE PURCHASE
        // Only completed purchases are consumed; pending ones are skipped, so their preference
        // writes wait for a later update.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // Runs after the consume request answers. On OK it repeats the purchaseType-based
            // writes already done in onPurchasesUpdated, reading purchaseType as it is when the
            // callback arrives.
            ConsumeResponseListener listener = (billingResult, s) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchaseType == 2){
                        if (stopAds) {
                            SharedPreferences.Editor editor = paymentPrefs.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    }else if (purchaseType == 1){
                        if (proUnlocked) {
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                    }else if(purchaseType == 3){
                        SharedPreferences.Editor editor = dietPrefs.edit();
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianText = dietPrefs.getString("dietitian", " ");
                        infoText = dietPrefs.getString("info", " ");
                    }else if(purchaseType == 4){
                        SharedPreferences.Editor editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                    }
                }
            };
            // Consuming the purchase token lets the same in-app product be bought again.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Called only after billing setup reports OK, so billingClient is connected here.
     */
    public void queryProducts() {                                                                             // QUERY INAPP PRODUCTS
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The callback receives product details in the list the library returns. The buy methods
        // below pick items from it by index.
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                if (list != null){
                    // Each setOnClickListener replaces the selection listener set in onCreate.
                    // From then on a tap launches a billing flow and no longer sets purchaseType.
                    consultButton.setOnClickListener(view -> {
                        buyConsultation(list, view);
                    });
                    unlockButton.setOnClickListener(view -> {
                        buyDietChart(list, view);
                    });
                    // The chart button starts the flow for the item at index 0, while the consult
                    // and unlock buttons both use index 1.
                    chartButton.setOnClickListener(view -> {
                        buyStopAds(list,view);
                    });
                }
            }
        });
    }

    /**
     * Runs the Play in-app review flow. It requests review info first and only launches the flow
     * if that request succeeded.
     */
    public void checkSubscriptionStatus() {                                                           // IN-APP REVIEW FLOW
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        // A completed launch stores 3 under "key1", so the exit dialog then opens
                        // the store page instead of asking for a review again.
                        proState = 3;
                    } else {
                        proState = 0;
                    }
                    prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key1", proState);
                    editor.apply();
                    // The activity closes once the review flow finishes, whatever its outcome.
                    finish();
                });
            } else {
                // A failed review request resets proState only in memory; nothing is written and
                // the activity stays open.
                proState = 0;
            }
        });
    }

    /**
     * Shown from onBackPressed only when the stored exit state is 3. Each choice writes a new exit
     * state to "key" and closes the activity.
     */
    public void showExitDialog() {                                                                    // EXIT DIALOG (WHEN AND HOW TO EXIT APP)
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // show() runs before setContentView and the lookups, so the dialog window exists when
            // its content is replaced and the buttons are found. Any exception, such as a view
            // missing from exit_layout, is caught and printed.
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_layout);
            // Not cancelable, so the dialog can only be left through one of its buttons.
            alertDialog.setCancelable(false);

            Button storeLink = alertDialog.findViewById(R.id.store_link);
            Button exitNow = alertDialog.findViewById(R.id.exit_app_now);
            Button exitNo = alertDialog.findViewById(R.id.not_exit);
            LinearLayout invisibleButton = alertDialog.findViewById(R.id.invisible);


            // Shows the in-app review until it has succeeded once, afterwards opens the store page
            invisibleButton.setOnClickListener(v -> {
                if (proState == 0) {
                    checkSubscriptionStatus();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();
                    exitState = 4;
                    prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", exitState);
                    editor.apply();
                    Uri uri = Uri.parse(playStoreUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            // Same behaviour as the invisible area: review flow while proState is 0, otherwise
            // store exit state 4 and open the store page.
            storeLink.setOnClickListener(v -> {
                if (proState == 0) {
                    checkSubscriptionStatus();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();
                    exitState = 4;
                    prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", exitState);
                    editor.apply();
                    Uri uri = Uri.parse(playStoreUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            // Storing 4 under "key" means later back presses skip the dialog and go to the
            // interstitial or finish path.
            exitNow.setOnClickListener(v -> {
                alertDialog.dismiss();
                finish();
                exitState = 4;
                prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", exitState);
                editor.apply();
            });

            // Storing 0 also keeps later back presses away from the dialog. The activity still
            // finishes here, even though the user chose not to exit.
            exitNo.setOnClickListener(v -> {
                finish();
                exitState = 0;
                prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", exitState);
                editor.apply();
                alertDialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the billing flow for the item at index 1. If the list holds fewer items, get throws
     * and the exception is only printed. The result code is read but not used.
     */
    private void buyConsultation(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same index 1 item as buyConsultation; wired to the unlock button in queryProducts.
     */
    private void buyDietChart(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the flow for the first item of the queried list.
     */
    private void buyStopAds(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        adHelper.clear();
        // Exit state 3 (from "key" in "My Pref") routes back presses to the exit dialog. Any other
        // value shows the loaded interstitial, or finishes at once when none is loaded.
        if (exitState == 3) {
            showExitDialog();
        } else {
            if(interstitialAd != null){
                // The activity is not finished here. The ad's dismiss or failure callback calls
                // finish() afterwards.
                interstitialAd.show(Activitys12.this);
            }else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_activity);

        System.gc();
        Runtime.getRuntime().gc();

        initAdHelper();

        appName = getResources().getString(R.string.app_name);

        // dietPrefs and dietChartPrefs name the same "jdoe" file. The second pair of reads
        // replaces the strings from the first, so the diet-chart keys win.
        dietPrefs = this.getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        dietChartPrefs = this.getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        prefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both default to 0 when nothing has been stored yet.
        exitState = prefs.getInt("key", 0);
        proState = prefs.getInt("key1", 0);

        delayPrefs = this.getSharedPreferences("delay", Context.MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = this.getSharedPreferences("payment", Context.MODE_PRIVATE);
        // A missing key reads as true, which means ads are shown on a fresh install.
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Started before the buttons are looked up. queryProducts touches those buttons only in an
        // asynchronous callback, which relies on onCreate having assigned them first.
        startBillingConnection();      // START BILLING CONNECTION

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this::goBack);

        Button supportImage = findViewById(R.id.support_image_url);
        supportImage.setOnClickListener(this::openSupport);

        System.gc();
        Runtime.getRuntime().gc();

        initAdHelper();

        consultButton = findViewById(R.id.first);
        chartButton = findViewById(R.id.second);
        unlockButton = findViewById(R.id.third);
        proButton = findViewById(R.id.fourth);
        // Initial listeners only record which product was chosen. queryProducts later replaces
        // them with purchase launchers.
        chartButton.setOnClickListener(this::selectDietChart);
        consultButton.setOnClickListener(this::selectDietitian);
        unlockButton.setOnClickListener(this::selectDietitianPlan);

        appName = getResources().getString(R.string.app_name);

        linkOne = findViewById(R.id.previous_item);
        linkOne.setOnClickListener(this::openPreviousScreen);

        linkTwo = findViewById(R.id.next_item);
        linkTwo.setOnClickListener(this::openNextScreen);

        // Previous and next links are wired but hidden, so they cannot be tapped on this screen.
        linkOne.setVisibility(View.GONE);
        linkTwo.setVisibility(View.GONE);

        adContainer = findViewById(R.id.ad_container);
        // Hidden until the banner's onAdLoaded makes it visible.
        adContainer.setVisibility(View.GONE);

        titleText = findViewById(R.id.title_text);
        titleText.setText("Yoga for GallBladder Stones");

        subtitleText = findViewById(R.id.subtitle_text);
        subtitleText.setText("Yoga for GallBladder Stones");

        descriptionText = findViewById(R.id.description_text);
        descriptionText.setText(Html.fromHtml(getResources().getString(R.string.div_1st)));

        proButton.setOnClickListener(this::openProScreen);

        // All ad loading is skipped once "stop_add" has been stored as false, which leaves
        // bannerAd null and interstitialAd unset.
        if (stopAds) {
            loadInterstitialAd();

            bannerAd = findViewById(R.id.fb_ads_banner_view);
            bannerAd.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);

            // The listener is attached after loadAd is called. The banner and its container become
            // visible only when a load succeeds; a failed load keeps them hidden.
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
            // Fills the native ad container and passes the progress layout to the loader.
            NativeAdLoader.load(this, findViewById(R.id.progress_layout), nativeAdContainer);
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only success is handled. If the load fails, interstitialAd stays null and onBackPressed
        // finishes directly.
        InterstitialAd.load(this, getString(R.string.interstetial_ads_unit), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Finishing when the ad closes completes the back press that showed it;
                        // the reference is cleared because an interstitial can be shown only once.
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
     * Opens the next screen in the sequence and closes this one, so back from there does not
     * return here.
     */
    private void openNextScreen(View view) {
        Intent intent = new Intent(this, Activitys13.class);
        startActivity(intent);
        finish();
    }

    private void openPreviousScreen(View view) {
        Intent intent = new Intent(this, Activitys11.class);
        startActivity(intent);
        finish();
    }

    /**
     * The unlock and consult buttons both select the consultation branch (3).
     */
    private void selectDietitianPlan(View v) {
        purchaseType = 3;
    }

    private void selectDietitian(View v) {
        purchaseType = 3;
    }

    private void selectDietChart(View v) {
        purchaseType = 4;
    }

    private void openSupport(View view) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * The toolbar back icon follows the same path as the system back button, including the exit
     * dialog and interstitial.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openProScreen(View view) {
        Intent idemo = new Intent(Activitys12.this, ProStone.class);
        startActivity(idemo);
    }

    @Override
    protected void onDestroy() {
        // bannerAd is null when ads were skipped, so this check prevents a NullPointerException on
        // destroy.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    private void startBillingConnection(){
        // enablePendingPurchases is required by the library before building. setListener(this)
        // routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Products are queried only after a successful setup. A failed setup leaves the
                // buttons with their selection-only listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
