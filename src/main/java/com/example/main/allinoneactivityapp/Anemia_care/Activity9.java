/*
 * Shows a store screen for four in-app products, runs Google Play Billing purchases, records their
 * effects as flags in SharedPreferences, and handles leaving the screen through an interstitial ad
 * or an exit dialog. onCreate reads the stored flags, starts billing, and loads ads only while
 * "stop_add" is true. Once product details arrive, bindPurchaseButtons swaps the button listeners
 * for ones that launch purchases. onPurchasesUpdated writes flags chosen by pendingAction,
 * relaunches the activity so onCreate rereads them, and consumes purchases, whose callback writes
 * the flags again. Back presses use the "key" value in "My Pref" to choose between the dialog and
 * the interstitial.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Acts as its own PurchasesUpdatedListener: the BillingClient built in startBillingConnection
 * reports every purchase result to onPurchasesUpdated on this instance.
 */
public class Activity9 extends Activity implements PurchasesUpdatedListener {
    Button dietitianButton;
    Button dietChartButton;
    Button stopAdsButton;
    Button proButton;
    /**
     * Holds values read from preferences. dietitianPrefs and dietChartPrefs open the same file, so
     * after onCreate this and infoText hold the diet chart entries, not the dietitian ones.
     */
    String dietValue;
    String infoText;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    private AdView adView;
    FrameLayout adFrame;
    BillingClient billingClient;
    /**
     * Opened with ACTION_VIEW by the exit dialog, but only once subscriptionState is no longer 0.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.app";
    SharedPreferences prefs;
    InterstitialAd interstitialAd;
    /**
     * Cleared in onCreate through releaseAdHelper and again on every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    int adsDelay;
    SharedPreferences delayPrefs;
    // Product chosen by the last tapped button: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int pendingAction = 0;
    TextView topTipsLink;
    TextView helpLink;
    LinearLayout topAdLayout;
    ImageView decorImage1;
    ImageView decorImage2;
    ImageView decorImage3;
    ImageView decorImage4;
    ImageView decorImage5;
    ImageView decorImage6;
    ImageView decorImage7;
    ImageView decorImage8;
    LinearLayout bottomAdLayout;
    /**
     * Mirrors the "stop_add" flag in "payment", which defaults to true. When it is false, onCreate
     * loads neither the interstitial nor the banner and does not call NativeAdLoader.
     */
    Boolean showAds;
    SharedPreferences paymentPrefs;
    /**
     * Exit-flow value stored under "key" in "My Pref". Only 3 makes a back press show the exit
     * dialog; the dialog's buttons store 4 or 0.
     */
    int state;
    /**
     * Stored under "key1". It is set to 3 after a successful review flow and to 0 otherwise. While
     * it is 0, the dialog's main buttons start the review flow instead of opening the store page.
     */
    int subscriptionState;
    String titleText;
    SharedPreferences unlockPrefs;
    /**
     * Mirrors "pro" in "unlock", which defaults to true. A successful purchase with pendingAction
     * 1 writes false.
     */
    boolean proUnlocked;

    /**
     * Runs on the product-details callback, and acts only when the response is OK (0) and the list
     * is non-null. It replaces the listeners set in onCreate: dietitianButton and stopAdsButton
     * then launch the flow for list index 1, and dietChartButton for index 0. The select listeners
     * that set pendingAction stop running for these buttons. If the list has too few items, the
     * get call throws inside the purchase method and the error is only logged.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            dietitianButton.setOnClickListener(v -> purchaseSecondSku(list, v));
            stopAdsButton.setOnClickListener(v -> purchaseSecondSkuAlt(list, v));
            dietChartButton.setOnClickListener(v -> purchaseFirstSku(list, v));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the support chooser without finishing, so back returns here.
     */
    private void openSupport(View view) {
        startActivity(new Intent(Activity9.this, Choose_Bussiness_support.class));
    }

    private void selectDietChart(View view) {
        pendingAction = 4;
    }

    private void selectDietitian(View view) {
        pendingAction = 3;
    }

    /**
     * Bound to stopAdsButton in onCreate. It stores 3, the same code selectDietitian stores.
     */
    private void selectPendingDietitian(View view) {
        pendingAction = 3;
    }

    private void openProFeatures(View view) {
        startActivity(new Intent(Activity9.this, ProFeatures.class));
    }

    /**
     * Replaces this screen with Activity8. Calling finish() keeps this screen off the back stack.
     */
    private void openTips(View view) {
        startActivity(new Intent(Activity9.this, Activity8.class));
        finish();
    }

    /**
     * Replaces this screen with Activity11 and removes this one from the back stack.
     */
    private void openHelp(View view) {
        startActivity(new Intent(Activity9.this, Activity11.class));
        finish();
    }

    /**
     * Bound to the exit button. It persists 4 under "key", so the next instance's back press skips
     * the dialog (which needs 3) and takes the interstitial route.
     */
    private void exitWithState(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        state = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", state);
        editor.apply();
    }

    /**
     * Bound to the rate button. It persists 0 under "key" and closes; like 4, the value 0 keeps
     * later back presses away from the dialog.
     */
    private void exitAndReset(AlertDialog dialog, View view) {
        finish();
        state = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", state);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Also runs when the dialog background is tapped. While subscriptionState is 0, it starts the
     * in-app review flow, closes only the dialog, and leaves the activity to be finished by
     * onSubscriptionChecked. Otherwise it stores 4 under "key" and opens storeUrl in a viewer.
     * finish() only schedules the close, so the following startActivity still runs.
     */
    private void rateOrSubscribe(AlertDialog dialog, View view) {
        if (subscriptionState == 0) {
            checkSubscription();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        state = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", state);
        editor.apply();
        Uri uri = Uri.parse(storeUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Performs the same steps as rateOrSubscribe and is bound to the subscription button.
     */
    private void subscribeOrRate(AlertDialog dialog, View view) {
        if (subscriptionState == 0) {
            checkSubscription();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        state = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", state);
        editor.apply();
        Uri uri = Uri.parse(storeUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Runs when the review flow launched by handleSubscriptionResult completes. On success it
     * stores 3 under "key1", so later dialog taps open the store page directly. On failure it
     * stores 0, and the next tap retries the review flow. The activity closes either way.
     */
    private void onSubscriptionChecked(Task task) {
        if (task.isSuccessful()) {
            subscriptionState = 3;
        }else {
            subscriptionState = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", subscriptionState);
        editor.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow result. On success it passes the ReviewInfo to
     * launchReviewFlow with this activity as host. On failure it sets subscriptionState to 0 in
     * memory only: nothing is persisted and the activity stays open.
     */
    private void handleSubscriptionResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(this::onSubscriptionChecked);
        }else {
            subscriptionState = 0;
        }
    }

    /**
     * Loads one interstitial into the field. Once the ad is loaded, both dismissal and a failed
     * show finish the activity and clear the field, so showInterstitialOrFinish hands the close
     * over to these callbacks. A failed load has no handler, so the field stays null and back
     * finishes directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd interstitial) {
                interstitialAd = interstitial;
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }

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
                });
            }


        });
    }

    /**
     * Builds the client with this activity as the purchase listener; the library requires
     * enablePendingPurchases before build. The product query runs only after setup reports OK. A
     * disconnect does nothing, so the buttons keep their select listeners.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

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

    /**
     * With a loaded ad, finishing waits for the dismissal or failed-show callback. Without one,
     * the activity closes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activity9.this);
        } else {
            finish();
        }
    }

    /**
     * Runs after consumeAsync. On OK it repeats the flag writes that onPurchasesUpdated made for
     * the current pendingAction. Codes 1 and 2 return early when the flag is already false. Code 3
     * writes dietValue under "dietitian" along with a fixed instruction text. Code 4 writes empty
     * strings to the chart keys. Both 3 and 4 then reload dietValue and infoText from preferences.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0){
            if (pendingAction == 2){
                if (!showAds) return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false );
                editor.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false );
                editor.apply();
            }else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            }else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Launches the purchase for list index 1, and the result arrives in onPurchasesUpdated. Any
     * exception, such as an index out of range or a failed cast, is logged and swallowed.
     */
    private void purchaseSecondSku(List skuList, View view) {
        try {
            SkuDetails details = (SkuDetails) skuList.get(1);
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(details)
                    .build();
            BillingResult result = billingClient.launchBillingFlow(Activity9.this, params);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same steps as purchaseSecondSku and is bound to stopAdsButton once products
     * load.
     */
    private void purchaseSecondSkuAlt(List skuList, View view) {
        try {
            SkuDetails details = (SkuDetails) skuList.get(1);
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(details)
                    .build();
            BillingResult result = billingClient.launchBillingFlow(Activity9.this, params);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the purchase for list index 0 and is bound to dietChartButton once products load.
     */
    private void purchaseFirstSku(List skuList, View view) {
        try {
            SkuDetails details = (SkuDetails) skuList.get(0);
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(details)
                    .build();
            BillingResult result = billingClient.launchBillingFlow(Activity9.this, params);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests in-app details for four product ids and hands the result to bindPurchaseButtons.
     * The purchase methods pick an item by its position in the returned list, not by id.
     */
    public void queryProducts(){
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            bindPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    /**
     * Builds the exit dialog from custom_dialog. show() comes before setContentView because
     * AlertDialog installs its default content when first shown, which would overwrite a layout
     * set earlier. setCancelable(false) leaves only the dialog's own buttons to close it. A
     * failure such as a missing view id is logged, and the dialog may stay up without handlers.
     */
    public void showExitDialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.custom_dialog);
            alertDialog.setCancelable(false);
            Button subscriptionButton = (Button) alertDialog.findViewById(R.id.btn_subscription);
            Button exitButton = (Button) alertDialog.findViewById(R.id.btn_exit);
            Button rateButton = (Button) alertDialog.findViewById(R.id.btn_rate);
            ((LinearLayout) alertDialog.findViewById(R.id.llayout_bg)).setOnClickListener(v -> {
                rateOrSubscribe(alertDialog, v);
            });
            subscriptionButton.setOnClickListener(v -> {
                subscribeOrRate(alertDialog, v);
            });
            exitButton.setOnClickListener(v -> {
                exitWithState(alertDialog, v);
            });
            rateButton.setOnClickListener(v -> {
                exitAndReset(alertDialog, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an in-app review flow from Play. The result continues in handleSubscriptionResult
     * and then in onSubscriptionChecked.
     */
    public void checkSubscription() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Activity9.this);
        reviewManager.requestReviewFlow().addOnCompleteListener((task) -> {
            handleSubscriptionResult(reviewManager, task);
        });
    }

    /**
     * Handles every billing result for flows launched here. On code 0 (OK) it writes the flag for
     * pendingAction, relaunches the activity, and consumes each purchase. Code 1 (user cancelled)
     * is only logged. Code 7 (already owned) writes the same flags but neither restarts nor
     * consumes. When pendingAction is still 0, no branch writes anything.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2){
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false );
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false );
                    editor.apply();
                }
            }
            else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            }
            else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // The relaunched instance runs onCreate with the updated flags; for example,
            // "stop_add" now false makes it skip all ads. The consume calls below still run on
            // this instance and its billingClient.
            finish();
            startActivity(getIntent());
            if (list != null) {
                Iterator<Purchase> iterator = list.iterator();
                while (iterator.hasNext()){
                    Purchase purchase = iterator.next();
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == 7) {
            if (pendingAction == 2){
                if (!showAds) return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false );
                editor.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false );
                editor.apply();
            }else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            }else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Called from onCreate; onBackPressed clears adHelper directly.
     */
    public void releaseAdHelper() {
        adHelper.clear();
    }

    /**
     * Consumes only purchases in state 1 (PURCHASED), so pending purchases are skipped here.
     * Consuming lets the same product be bought again, and the result continues in
     * onPurchaseAcknowledged.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1){
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
                onPurchaseAcknowledged(billingResult, purchaseToken);
            });
        }
    }

    /**
     * A state of 3, loaded from "key" in onCreate, shows the exit dialog; any other value shows
     * the interstitial or finishes. adHelper is cleared on both paths, even while the dialog keeps
     * the screen open.
     */
    @Override
    public void onBackPressed() {
        if (state == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
        adHelper.clear();
    }

    /**
     * Reads all preference flags before setting up ads, because showAds decides whether any ad
     * loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity9);
        titleText = getResources().getString(R.string.titletxt2);
        dietitianPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        dietValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // Opens the same file as dietitianPrefs. The two reads below replace the dietValue and
        // infoText just loaded.
        dietChartPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        dietValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        state = prefs.getInt("key", 0);
        subscriptionState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The product query answers asynchronously, and bindPurchaseButtons then replaces the
        // button listeners set below.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();
        // onDestroy clears all eight decoration images, so each must be assigned here.
        decorImage1 = (ImageView) findViewById(R.id.image_decoration1);
        decorImage2 = (ImageView) findViewById(R.id.image_decoration2);
        decorImage3 = (ImageView) findViewById(R.id.image_decoration3);
        decorImage4 = (ImageView) findViewById(R.id.image_decoration4);
        decorImage5 = (ImageView) findViewById(R.id.image_decoration5);
        decorImage6 = (ImageView) findViewById(R.id.image_decoration6);
        decorImage7 = (ImageView) findViewById(R.id.image_decoration7);
        decorImage8 = (ImageView) findViewById(R.id.image_decoration8);
        decorImage1.setImageResource(R.drawable.ic_launcher_background);
        decorImage2.setImageResource(R.drawable.ic_launcher_foreground);
        decorImage3.setImageResource(R.drawable.notification_bg_low_pressed_dark);
        decorImage4.setImageResource(R.drawable.ic_close_white_18dp);
        decorImage5.setImageResource(R.drawable.background);
        decorImage6.setImageResource(R.drawable.ease_message_in_bg_selector);
        decorImage7.setImageResource(R.drawable.toolbar_title_multi_round_bg_normal);
        decorImage8.setImageResource(R.drawable.detail_content_bg);
        (findViewById(R.id.btn_back_250)).setOnClickListener(v -> {
            onBackClicked(v);
        });
        (findViewById(R.id.btn_helpus_254)).setOnClickListener(v -> {
            openSupport(v);
        });
        dietitianButton = (Button) findViewById(R.id.btn_otp_2);
        dietChartButton = (Button) findViewById(R.id.btn_dietitian_289);
        stopAdsButton = (Button) findViewById(R.id.btn_diet_chart_289);
        proButton = (Button) findViewById(R.id.btn_unlock_pro_289);
        // Until product details load, these listeners only record pendingAction; none of them
        // starts a purchase.
        dietChartButton.setOnClickListener(v -> {
            selectDietChart(v);
        });
        dietitianButton.setOnClickListener(v -> {
            selectDietitian(v);
        });
        stopAdsButton.setOnClickListener(v -> {
            selectPendingDietitian(v);
        });
        titleText = getResources().getString(R.string.titletxt2);
        topAdLayout = (LinearLayout) findViewById(R.id.bg_networth);
        // Both ad containers start hidden. The banner's onAdLoaded shows the top one; nothing in
        // this class shows the bottom one.
        topAdLayout.setVisibility(View.GONE);
        bottomAdLayout = (LinearLayout) findViewById(R.id.bg_networth_2);
        bottomAdLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(v -> {
            openProFeatures(v);
        });
        topTipsLink = (TextView) findViewById(R.id.tv_tip_232);
        topTipsLink.setOnClickListener(v -> {
            openTips(v);
        });
        helpLink = (TextView) findViewById(R.id.ivHelp3);
        helpLink.setOnClickListener(v -> {
            openHelp(v);
        });
        // Both text links are hidden right after getting listeners, so openTips and openHelp run
        // only if the links are made visible again.
        topTipsLink.setVisibility(View.GONE);
        helpLink.setVisibility(View.GONE);
        // This block is skipped once "stop_add" is false. adView then stays null, which onDestroy
        // checks for.
        if (showAds) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.admobbanner);
            // The banner stays hidden until it loads, so an empty slot never appears. When it
            // loads, the banner and topAdLayout become visible.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    topAdLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.banner_container_klon);
            adFrame = (FrameLayout) findViewById(R.id.banner_container);
            // Passes the frame and the layout container to NativeAdLoader.
            NativeAdLoader.load(Activity9.this, adFrame, bannerLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null when onCreate skipped the ads.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // setImageResource(0) removes each image's drawable. The fields are assigned in onCreate,
        // so this relies on onCreate having completed.
        decorImage1.setImageResource(0);
        decorImage2.setImageResource(0);
        decorImage3.setImageResource(0);
        decorImage4.setImageResource(0);
        decorImage5.setImageResource(0);
        decorImage6.setImageResource(0);
        decorImage7.setImageResource(0);
        decorImage8.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
