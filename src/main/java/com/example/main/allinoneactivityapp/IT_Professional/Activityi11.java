/*
 * Offers four in-app products through Play Billing and saves purchase outcomes as
 * SharedPreferences flags, which the next launch reads back. onCreate loads those flags and starts
 * the billing connection. While the ad flag is set, it also loads banner, native and interstitial
 * ads. After a successful setup, product details are queried and the three buy buttons are rebound
 * to launch purchase flows. Results reach onPurchasesUpdated, which updates the flag chosen by
 * pendingType, relaunches the activity and consumes each completed purchase. Back navigation shows
 * an exit dialog when the stored pendingAction is 3; otherwise it shows the interstitial or
 * finishes.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as its own purchase listener, so every purchase result from billingClient is
 * delivered to onPurchasesUpdated on this instance.
 */
public class Activityi11 extends Activity implements PurchasesUpdatedListener {
    Button buyButton3;
    Button buyButton2;
    Button buyButton1;
    String title;
    String info;
    String dietitian;
    Button proButton;
    TextView textLink;
    SharedPreferences dietPrefs;
    InterstitialAd interstitialAd;
    FrameLayout adContainer;
    /**
     * Persisted under "key1" in "My Pref". When it is 0, the exit dialog's rate targets start an
     * in-app review; any other value sends them to the store link. saveProStatus stores 3 after a
     * review flow completes.
     */
    int proState;
    LinearLayout layoutA;
    LinearLayout layoutB;
    private AdView adView;
    SharedPreferences myPrefs;
    BillingClient billingClient;
    /**
     * Chooses which preference branch a purchase result updates. The buy buttons set 3 or 4, and
     * the starting value 0 matches no branch, so a result arriving before any click changes no
     * flag.
     */
    int pendingType = 0;
    SharedPreferences paymentPrefs;
    /**
     * Read from "payment"/"stop_add" with default true. While it is true, the ads are loaded; the
     * pendingType 2 branch writes false for the next launch.
     */
    Boolean showAds;
    SharedPreferences unlockPrefs;
    /**
     * Read from "unlock"/"pro" with default true; the pendingType 1 branch writes false.
     */
    Boolean proUnlocked;
    SharedPreferences dietitianPrefs;
    /**
     * Persisted under "key" in "My Pref". onBackPressed shows the exit dialog only when it is 3,
     * and the dialog's targets overwrite it with 4 or 0.
     */
    int pendingAction;
    int adDelay;
    SharedPreferences delayPrefs;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.placeholder";
    MemoryCache adHelper = new MemoryCache();

    /**
     * Asks Play In-App Review for a ReviewInfo asynchronously and returns at once;
     * verifyProPurchase handles the outcome when the request completes.
     */
    public void requestAdConsent() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> verifyProPurchase(reviewManager, task));
    }

    /**
     * With a ReviewInfo, it launches the review flow and hands completion to saveProStatus. If the
     * request failed, proState is set to 0 in memory only: nothing is persisted and the activity
     * stays open.
     */
    private void verifyProPurchase(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task.getResult())
                    .addOnCompleteListener(task1 -> saveProStatus(task1));
        } else {
            proState = 0;
        }
    }

    /**
     * Runs when the launched review flow completes: it stores 3 on success or 0 on failure under
     * "key1", then finishes. After a success, a later exit dialog sends the rate targets straight
     * to the store instead of requesting another review.
     */
    private void saveProStatus(Task<Void> task1) {
        if (task1.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", proState);
        editor.apply();
        finish();
    }


    /**
     * Makes the same clear call that onBackPressed makes directly; onCreate invokes it twice,
     * around the preference reads.
     */
    public void disposeAdHelper() {
        this.adHelper.clear();
    }

    /**
     * Routes the toolbar back icon through onBackPressed, so it gets the same
     * dialog-or-interstitial handling as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openContactUs(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openProActivity(View view) {
        startActivity(new Intent(this, Proit.class));
    }

    /**
     * These three setters only take effect while onCreate's listeners are attached, because
     * setupPurchaseButtons replaces those listeners once product details arrive.
     */
    private void setPendingDietChart(View view) {
        pendingType = 4;
    }

    private void setPendingDietitian(View view) {
        pendingType = 3;
    }

    private void setPendingDietitianAlt(View view) {
        pendingType = 3;
    }

    /**
     * Keeps the loaded ad in interstitialAd for showInterstitialOrFinish. Both dismissal and
     * failure to show finish the activity and drop the reference. Until onAdLoaded runs the field
     * stays null, and back simply finishes.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                {
                                    finish();
                                    interstitialAd = null;

                                    Log.d("TAG", "The ad was dismissed.");
                                }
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

    private void openDietTips(View view) {
        startActivity(new Intent(this, Activityi10.class));
        finish();
    }


    /**
     * Uses this activity as the purchase listener. Products are queried only when setup returns
     * response code 0 (OK); on any other code the buttons keep their pendingType listeners and no
     * purchase flow can start.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode()==0){
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * The ad's callback finishes the activity after dismissal, so finish runs here only when no ad
     * is loaded. For example, this happens when showAds is false and loadInterstitial never ran.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback from handlePurchase. On response 0 it reapplies the pendingType branch that
     * onPurchasesUpdated already wrote. Branches 2 and 1 return early when their flag is already
     * false. Branch 3 stores the current dietitian value with a fixed order-number notice and
     * reads both back. Branch 4 blanks "diet.chart" and "info1".
     */
    private void clearPurchaseFlag(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingType == 2) {
                if (!showAds) {
                    return;
                }
                paymentPrefs.edit().putBoolean("stop_add", false).apply();
            } else if (pendingType == 1) {
                if (!proUnlocked) {
                    return;
                }
                unlockPrefs.edit().putBoolean("pro", false).apply();
            } else if (pendingType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitian = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
            } else if (pendingType == 4) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitian = dietPrefs.getString("diet.chart", "");
                info = dietPrefs.getString("info1", "");
            }
        }
    }


    /**
     * Launches the purchase for the details at index 1. If the list has fewer than two entries,
     * get throws and the catch only prints the trace, so the click does nothing visible. The view
     * parameter only matches the listener lambda.
     */
    private void buyItem1(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Also launches the details at index 1. Any exception, such as an index past the end, is
     * printed and swallowed.
     */
    private void buyItem2(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Uses index 0, so an empty details list throws IndexOutOfBoundsException, which the catch
     * prints.
     */
    private void buyItem3(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four one-time ("inapp") product IDs in a single call, and the callback
     * passes the list to setupPurchaseButtons. It runs only after a successful billing setup.
     */
    public void queryProducts() {
        List<String> productList = new ArrayList<>();
        productList.add("dietitian.consultation");
        productList.add("diet.chart");
        productList.add("stop.ads");
        productList.add("unlock.pro");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(productList).setType("inapp");

        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Binds only when the query returned OK with a non-null list. Each setOnClickListener replaces
     * the pendingType setter installed in onCreate, so from then on clicks launch purchase flows
     * and no longer change pendingType.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            buyButton1.setOnClickListener(view -> buyItem1(skuDetailsList, view));
            buyButton2.setOnClickListener(view -> buyItem2(skuDetailsList, view));
            buyButton3.setOnClickListener(view -> buyItem3(skuDetailsList, view));
        }
    }

    /**
     * Handles the dialog's rate button with the same steps rateAndExit applies to the ad layout.
     */
    private void rateAndExitAlt(AlertDialog alertDialog, View view) {
        if (proState == 0) {
            requestAdConsent();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            pendingAction = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri url = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            startActivity(intent);
        }
    }

    /**
     * When proState is 0, it starts the review request and only dismisses the dialog;
     * saveProStatus finishes the activity later if the flow runs. Otherwise it stores 4 under
     * "key", so later launches skip the dialog, and opens playStoreUrl in a viewer. finish does
     * not return from the method, so the writes and startActivity after it still run.
     */
    private void rateAndExit(AlertDialog alertDialog, View view) {
        if (proState == 0) {
            requestAdConsent();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            pendingAction = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri url = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            startActivity(intent);
        }
    }

    /**
     * Stores 0 under "key". That value also differs from 3, so later launches go straight to the
     * interstitial or finish on back.
     */
    private void exitWithoutReward(AlertDialog alertDialog, View view) {
        finish();
        pendingAction = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * Stores 4, as the rate targets do, but opens no link.
     */
    private void exitToStore(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        pendingAction = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
    }


    /**
     * On response 0 (OK), it applies the pendingType branch, then finishes and relaunches with the
     * same Intent so the new instance rereads the flags in onCreate. The loop still runs after
     * finish and hands each purchase to handlePurchase for consumption. Nested ifs are used
     * instead of return so an already-cleared flag cannot skip the restart.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0) {
            // Example: with pendingType 2 and showAds true, "stop_add" becomes false. The
            // relaunched instance then reads showAds as false and skips all ad loading.
            if (pendingType == 2) {
                if (showAds) {
                    paymentPrefs.edit().putBoolean("stop_add", false).apply();
                }
            } else if (pendingType == 1) {
                if (proUnlocked) {
                    unlockPrefs.edit().putBoolean("pro", false).apply();
                }
            } else if (pendingType == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitian = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
            } else if (pendingType == 4) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitian = dietPrefs.getString("diet.chart", "");
                info = dietPrefs.getString("info1", "");
            }
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Response 1 means the user cancelled; only a log line is written.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (pendingType == 2) {
                if (!showAds) {
                    return;
                }
                paymentPrefs.edit().putBoolean("stop_add", false).apply();
            } else if (pendingType == 1) {
                if (!proUnlocked) {
                    return;
                }
                unlockPrefs.edit().putBoolean("pro", false).apply();
            } else if (pendingType == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitian = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
            } else if (pendingType == 4) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitian = dietPrefs.getString("diet.chart", "");
                info = dietPrefs.getString("info1", "");
            }

        }
    }


    /**
     * Consumes only purchases in PURCHASED state, skipping pending ones; consuming lets the same
     * product be bought again. clearPurchaseFlag handles the consume result.
     */
    void handlePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, s) -> clearPurchaseFlag(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * The custom layout is set after show, and the buttons are looked up on the dialog itself, so
     * they resolve from exit_data_dialog. With setCancelable(false), the four click targets are
     * the only way to close it. Any exception while wiring, such as a missing view, is printed,
     * and the listeners after it stay unset.
     */
    public void showExitDialog() {
        try {
            // Dialog
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_data_dialog);

            alertDialog.setCancelable(false);


            final Button buttonRated = (Button) alertDialog.findViewById(R.id.rate_button_bottom);
            final Button buttonWatch = (Button) alertDialog.findViewById(R.id.download_button_bottom);
            final Button buttonNo = (Button) alertDialog.findViewById(R.id.exit_button_bottom);
            final LinearLayout ad = (LinearLayout) alertDialog.findViewById(R.id.ad);

            ad.setOnClickListener(view -> rateAndExit(alertDialog, view));
            buttonRated.setOnClickListener(view -> rateAndExitAlt(alertDialog, view));
            buttonWatch.setOnClickListener(view -> exitToStore(alertDialog, view));
            buttonNo.setOnClickListener(view -> exitWithoutReward(alertDialog, view));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears adHelper first, then checks pendingAction, which comes from onCreate or a dialog
     * target: only 3 shows the exit dialog. Example: a fresh install reads the default 0, so back
     * shows the interstitial if one loaded and otherwise finishes.
     */
    @Override
    public void onBackPressed() {
        this.adHelper.clear();
        if (pendingAction == 3) {
            showExitDialog();
        }else{
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dietitian);



        System.gc();
        Runtime.getRuntime().gc();

        disposeAdHelper();

        title = getResources().getString(R.string.diettitles);
        dietitianPrefs = getSharedPreferences("store", MODE_PRIVATE);
        dietitian = dietitianPrefs.getString("dietitian", "");
        info = dietitianPrefs.getString("info", "");

        // Both preference fields open the same "store" file. These reads therefore replace
        // dietitian and info with the "diet.chart" and "info1" values read just above.
        dietPrefs = getSharedPreferences("store", MODE_PRIVATE);
        dietitian = dietPrefs.getString("diet.chart", "");
        info = dietPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        pendingAction = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Billing starts before the buttons are looked up below. Its setup callback arrives later
        // on the main thread, after onCreate returns, so setupPurchaseButtons finds the button
        // fields assigned.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();

        disposeAdHelper();

        buyButton1 = (Button) findViewById(R.id.info10);
        buyButton3 = (Button) findViewById(R.id.info12);
        buyButton2 = (Button) findViewById(R.id.info11);
        proButton = (Button) findViewById(R.id.proButton_it);
        // These listeners set only pendingType; setupPurchaseButtons later replaces them with the
        // purchase launchers.
        buyButton3.setOnClickListener(view -> setPendingDietChart(view));
        buyButton1.setOnClickListener(view -> setPendingDietitian(view));
        buyButton2.setOnClickListener(view -> setPendingDietitianAlt(view));
        title = getResources().getString(R.string.diettitles);
        textLink = (TextView) findViewById(R.id.textLink);
        textLink.setOnClickListener(view -> openDietTips(view));
        // textLink, layoutA and layoutB start hidden; the banner's onAdLoaded makes layoutA
        // visible again.
        textLink.setVisibility(View.GONE);
        layoutA = (LinearLayout) findViewById(R.id.ad_layout);
        layoutA.setVisibility(View.GONE);
        layoutB = (LinearLayout) findViewById(R.id.ad_layout_1);
        layoutB.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProActivity(view));

        ImageView back = (ImageView) findViewById(R.id.toolbarBackIcon_e);
        back.setOnClickListener(view -> goBack(view));

        Button contact_button = findViewById(R.id.easy_support);
        contact_button.setOnClickListener(view -> openContactUs(view));

        // Ads load only while "stop_add" is true. The banner stays hidden until onAdLoaded reveals
        // it together with layoutA, so a failed load leaves that area hidden.
        if (showAds) {

            loadInterstitial();

            adView = (AdView) findViewById(R.id.adViewRC);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    layoutA.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout ad = (LinearLayout) findViewById(R.id.ad_layout_1_yoga);
            adContainer = (FrameLayout) findViewById(R.id.my_template_container_yoga);
            NativeAdLoader.load(this, adContainer, ad);

        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only inside the showAds branch of onCreate, so it is null when ads
        // were off.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Adds nothing beyond the base lifecycle call.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
