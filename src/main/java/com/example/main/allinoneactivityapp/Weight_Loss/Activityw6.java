/*
 * Runs one screen of a weight-loss flow that sells four in-app products through the Play Billing
 * library and shows banner, interstitial and native ads unless the "stop_add" preference is false.
 * onCreate reads several SharedPreferences files into fields, starts the billing connection and
 * wires the buttons. Once product details arrive, showProducts replaces three buttons' listeners
 * with purchase launches. Purchase results come back through onPurchasesUpdated, which uses
 * pendingProduct to choose which preference to write, relaunches the screen and consumes each
 * purchase; onConsumeResponse then repeats the same write. A back press either shows an exit
 * dialog or shows an interstitial before finishing, depending on the stored exit state.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so the BillingClient built in setUpBillingClient can deliver
 * purchase results to onPurchasesUpdated.
 */
public class Activityw6 extends Activity implements PurchasesUpdatedListener {
    ImageView leftImage, rightImage;
    private AdView adView;
    SharedPreferences prefs;
    /**
     * In-memory copy of "key" in "My Pref". onBackPressed shows the exit dialog only when this is
     * 3, and the dialog's two exit buttons store 4 or 0.
     */
    int exitState;
    TextView textLeft,textRight;
    SharedPreferences delayPrefs;
    int adDelay;
    /**
     * In-memory copy of "key1" in "My Pref". When it is 0, the exit dialog's rating buttons
     * request an in-app review; any other value sends them to storeUrl instead.
     */
    int purchaseStatus;
    BillingClient billingClient;
    Button proButton, chartButton, adsButton, dietitianButton;
    /**
     * Boxed flags read from "payment"/"stop_add" and "unlock"/"pro", both defaulting to true. The
     * purchase handlers unbox them, so they must be set in onCreate before any billing result
     * arrives.
     */
    Boolean stopAds, proUnlocked;
    LinearLayout adContainerTop;
    LinearLayout adContainerBottom;
    FrameLayout nativeAdFrame;
    String labelText;
    /**
     * Set only once an interstitial has finished loading, and cleared after it is dismissed or
     * fails to show, so a non-null value means an ad is ready to show.
     */
    InterstitialAd interstitialAd;

    /**
     * Store page opened with ACTION_VIEW by the exit dialog's rating buttons when purchaseStatus
     * is not 0.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.storeapp";

    /**
     * Helper whose clear method runs on every loadAds call.
     */
    MemoryCache adHelper = new MemoryCache();


    /**
     * Launches the purchase for element 0 of the product details list. An empty list throws
     * IndexOutOfBoundsException, which the catch block only prints. The response code is read but
     * not kept, so the outcome is seen only in onPurchasesUpdated.
     */
    private void buyDietitianConsultation(List list, View v) {
        try {

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Runs in the querySkuDetailsAsync callback. Listeners are replaced only when the result is OK
     * and the list is non-null. The pro and stop-ads buttons then buy element 1 and the chart
     * button buys element 0, so after this their clicks no longer change pendingProduct.
     */
    private void showProducts(BillingResult billingResult, List skuDetails) {
        // Handle the success of the details
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {

            proButton.setOnClickListener((v) -> {


                buyDietChart(skuDetails, v);
            });
            adsButton.setOnClickListener((v) -> {

                buyStopAds(skuDetails, v);
            });
            chartButton.setOnClickListener((v) -> {

                buyDietitianConsultation(skuDetails, v);
            });

        }
    }

    /**
     * Chooses the branch run by the purchase and consume handlers: 1 writes "pro", 2 writes
     * "stop_add", 3 stores dietitian details and 4 stores diet chart details. The start value 0
     * matches no case, so nothing is written.
     */
    int pendingProduct = 0;
    String dietitianValue;
    String infoText;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;

    /**
     * chartButton's onCreate listener, which picks the diet chart branch until showProducts
     * replaces the listener.
     */
    private void selectDietChart(View v) {
        this.pendingProduct = 4;
    }

    /**
     * proButton's onCreate listener; selectDietitianOption, set on adsButton, also picks the
     * dietitian branch 3.
     */
    private void selectDietitian(View v) {
        this.pendingProduct = 3;
    }

    private void selectDietitianOption(View v) {
        this.pendingProduct = 3;
    }

    /**
     * Starts Activityw5 and finishes this activity, so this screen does not stay on the back
     * stack. openNextScreen does the same with Activityw7.
     */
    private void openPreviousScreen(View v) {
        Intent intent = new Intent(this, Activityw5.class);
        startActivity(intent);
        finish();
    }

    private void openNextScreen(View v) {
        Intent intent = new Intent(this, Activityw7.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the header image tap through onBackPressed, so it takes the same exit-dialog or
     * interstitial path as the system back button.
     */
    private void goBack(View v) {
        onBackPressed();


    }

    /**
     * Unlike the navigation handlers, this handler and openProScreen do not finish, so pressing
     * Back returns to this screen.
     */
    private void openSupport(View v) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void openProScreen(View v) {
        Intent intent = new Intent(this, ProWeightLoss.class);
        startActivity(intent);
    }

    /**
     * Exit-dialog handler that finishes the activity and stores 4 under "key". Since onBackPressed
     * needs 3, later launches that load this value skip the dialog. finish only schedules
     * teardown, so the preference write that follows still runs.
     */
    private void dismissAndExit(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitState = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("key", exitState);
        edit.apply();

    }

    /**
     * Same steps as dismissAndExit, but stores 0; this also keeps the dialog from showing on later
     * launches.
     */
    private void exitAndReset(AlertDialog dialog, View v) {
        finish();
        exitState = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("key", exitState);
        edit.apply();
        dialog.dismiss();

    }

    /**
     * With purchaseStatus 0, it starts the review request through checkPurchases and closes the
     * dialog without leaving the screen. Otherwise it stores exit state 4, finishes, and opens
     * storeUrl. onRatePromptClicked runs the same steps for the blank button.
     */
    private void onRateLinkClicked(AlertDialog dialog, View v) {

        if (purchaseStatus == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {

            dialog.dismiss();
            finish();
            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("key", exitState);
            edit.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    private void onRatePromptClicked(AlertDialog dialog, View v) {

        if (purchaseStatus == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {

            dialog.dismiss();
            finish();
            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("key", exitState);
            edit.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }

    }
    /**
     * Completion handler for launchReviewFlow. Success stores 3 under "key1", so later rating taps
     * open the store page instead; failure stores 0. The activity finishes either way.
     */
    private void onPurchaseCheckResult(Task task) {
        // Remember whether the launched form completed successfully
        if (task.isSuccessful()) {
            this.purchaseStatus = 3;
        } else {
            this.purchaseStatus = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("key1", this.purchaseStatus);
        edit.apply();
        finish();


    }
    /**
     * Completion handler for requestReviewFlow. On success, the ReviewInfo result is passed to
     * launchReviewFlow. On failure, purchaseStatus is set to 0 in memory only: nothing is saved
     * and the activity stays open.
     */
    private void onSubscriptionChecked(ReviewManager reviewManager, Task task) {
        // Launch the form once it was requested successfully
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener((formTask) -> this.onPurchaseCheckResult(formTask));
        } else {
            this.purchaseStatus = 0;
        }

    }
    //full screen ad load//

    private void loadInterstitialAd() {
        // Called only from onCreate when stopAds is true. The callback keeps the ad and attaches a
        // content callback in which both dismissal and a failure to show finish the activity, so
        // showing the ad on back press still ends the screen.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        handleAdLoaded((InterstitialAd) ad);
                    }

                    private void handleAdLoaded(InterstitialAd interstitialAd) {
                        Activityw6.this.interstitialAd = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                finish();
                                Activityw6.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }


                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError error) {
                                finish();
                                // Called when fullscreen content failed to show.
                                Activityw6.this.interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }


                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when the ad is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }

                });
    }

    // full screen ad show for backpress//

    private void showInterstitialOrFinish() {
        // Finishes at once when no ad is ready: ads are off, loading has not completed, or the ad
        // was already used and cleared.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    private void setUpBillingClient() {
        // setListener(this) routes purchase results to onPurchasesUpdated. Products are queried
        // only after a successful connection; if setup does not return OK, the buttons keep their
        // onCreate listeners.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Activityw6.this.loadProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Runs after consumeAsync and repeats the pendingProduct branch from onPurchasesUpdated. For 1
     * and 2, false is written only while the flag loaded in onCreate is still true. The stopAds
     * field itself is not changed, so ads already set up in this instance remain, but the next
     * onCreate skips all ad loading.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Check if the consumption was successful
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (this.pendingProduct) {
                case 1:
                    // unlock pro version
                    if (!proUnlocked) return;

                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();

                    break;
                case 2:
                    // stop ads showing
                    if (!stopAds) return;

                    SharedPreferences.Editor addStopEditor = paymentPrefs.edit();
                    addStopEditor.putBoolean("stop_add", false);
                    addStopEditor.apply();

                    break;

                case 3:
                    // show dietitian consultation details
                    SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                    // Writes the current dietitianValue back under "dietitian" along with a fixed
                    // message, then reads both into the fields. apply updates the in-memory
                    // preferences at once, so the reads return the new values.
                    dietitianEditor.putString("dietitian", this.dietitianValue);
                    dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    dietitianEditor.apply();

                    this.dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    this.infoText = dietitianPrefs.getString("info", " ");
                    break;
                case 4:
                    // show diet chart details
                    SharedPreferences.Editor dietChartEditor = dietChartPrefs.edit();
                    // Stores empty strings under both diet chart keys, so the fields read back as
                    // empty.
                    dietChartEditor.putString("diet.chart", "");
                    dietChartEditor.putString("info1", "");
                    dietChartEditor.apply();

                    this.dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    this.infoText = dietChartPrefs.getString("info1", "");
                    break;
            }
        }

    }
    /**
     * Buys element 1 of the product details list; a list with fewer than two entries throws inside
     * the try and is only printed. buyStopAds launches that same element.
     */
    private void buyDietChart(List skuDetailsList, View v) {

        try {

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void buyStopAds(List list, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Queries four in-app product ids in one request and passes the returned list to showProducts.
     * The buttons then pick from that list by the fixed positions 0 and 1.
     */
    public void loadProducts() {

        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {


            showProducts(billingResult, skuDetailsList);
        });
    }

    public void showExitDialog() {
        try {
            // The dialog is shown before setContentView, because showing runs the dialog's own
            // layout setup, which would otherwise replace the custom layout. It is non-cancelable,
            // so only its buttons close it. Missing view ids would throw inside the try and only
            // be printed.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();

            dialog.show();
            dialog.setContentView(R.layout.exit_popup);
            dialog.setCancelable(false);
            Button blankButton = dialog.findViewById(R.id.blank);
            Button dismissButton = dialog.findViewById(R.id.remove);
            Button exitButton = dialog.findViewById(R.id.exit);
            LinearLayout rateButton = dialog.findViewById(R.id.link);

            // The link area and the blank button both lead to the rating paths. The remove and
            // exit buttons both finish, differing only in the exit state they store (4 or 0).
            rateButton.setOnClickListener((v) -> onRateLinkClicked(dialog, v));

            blankButton.setOnClickListener((v) -> onRatePromptClicked(dialog, v));
            dismissButton.setOnClickListener((v) -> dismissAndExit(dialog, v));
            exitButton.setOnClickListener((v) -> exitAndReset(dialog, v));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a Play in-app review flow. The result is handled in onSubscriptionChecked, which
     * may lead on to onPurchaseCheckResult.
     */
    public void checkPurchases(){
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> this.onSubscriptionChecked(reviewManager, task));

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Check the billing response code
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Example: after a tap on chartButton's onCreate listener, pendingProduct is 4, so an
            // OK result stores empty diet chart strings.
            switch (this.pendingProduct) {
                case 1:
                    // unlock pro version
                    if (proUnlocked) {
                        SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                        unlockEditor.putBoolean("pro", false);
                        unlockEditor.apply();
                    }

                    break;
                case 2:
                    // stop ads showing
                    if (stopAds) {
                        SharedPreferences.Editor addStopEditor = paymentPrefs.edit();
                        addStopEditor.putBoolean("stop_add", false);
                        addStopEditor.apply();
                    }

                    break;

                case 3:
                    // show dietitian consultation details
                    SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                    dietitianEditor.putString("dietitian", this.dietitianValue);
                    dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    dietitianEditor.apply();

                    this.dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    this.infoText = dietitianPrefs.getString("info", " ");
                    break;
                case 4:
                    // show diet chart details
                    SharedPreferences.Editor dietChartEditor = dietChartPrefs.edit();
                    dietChartEditor.putString("diet.chart", "");
                    dietChartEditor.putString("info1", "");
                    dietChartEditor.apply();

                    this.dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    this.infoText = dietChartPrefs.getString("info1", "");
                    break;
            }


            // The activity is finished and relaunched with its own intent before the purchases are
            // consumed. Consumption still runs through billingClient, and its callback repeats the
            // same branch.
            finish();
            startActivity(getIntent());
            // Process each purchase
            if (list != null) {
                // Each purchase goes to handlePurchase, which consumes only those in the PURCHASED
                // state; pending purchases are left as they are.
                Iterator purchaseIterator = list.iterator();

                while (purchaseIterator.hasNext()) {
                    Purchase purchase = (Purchase) purchaseIterator.next();
                    this.handlePurchase(purchase);
                }
            }


        } else {
            // Check if the purchase was canceled
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // A cancelled purchase is only logged and changes no preference.
                String data = "a";
                Log.d("a", data);
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // An already owned item gets the same preference writes as a successful purchase,
                // but nothing is consumed and the screen is not relaunched.
                switch (this.pendingProduct) {
                    case 1:
                        // unlock pro version
                        if (!proUnlocked) return;

                        SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                        unlockEditor.putBoolean("pro", false);
                        unlockEditor.apply();

                        break;
                    case 2:
                        // stop ads showing
                        if (!stopAds) return;

                        SharedPreferences.Editor addStopEditor = paymentPrefs.edit();
                        addStopEditor.putBoolean("stop_add", false);
                        addStopEditor.apply();


                        break;

                    case 3:
                        // show dietitian consultation details
                        SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                        dietitianEditor.putString("dietitian", this.dietitianValue);
                        dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        dietitianEditor.apply();

                        this.dietitianValue = dietitianPrefs.getString("dietitian", " ");
                        this.infoText = dietitianPrefs.getString("info", " ");
                        break;
                    case 4:
                        // show diet chart details
                        SharedPreferences.Editor dietChartEditor = dietChartPrefs.edit();
                        dietChartEditor.putString("diet.chart", "");
                        dietChartEditor.putString("info1", "");
                        dietChartEditor.apply();

                        this.dietitianValue = dietChartPrefs.getString("diet.chart", "");
                        this.infoText = dietChartPrefs.getString("info1", "");
                        break;
                }


            }

        }
    }
    //loadAds Helper class//
    public void loadAds() {
        // Called twice in onCreate and on every back press.
        adHelper.clear();
    }

    /**
     * Consuming makes the item purchasable again. The consume callback passes its result on to
     * onConsumeResponse.
     */
    void handlePurchase(Purchase purchase) {
        // Check if the purchase is in the "purchased" state
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                onConsumeResponse(billingResult, purchaseToken);
            };

            // Consume the purchase
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    // Shows the exit dialog when exitState is 3, otherwise the interstitial ad before leaving.
    @Override
    public void onBackPressed() {
        loadAds();
        // exitState is loaded from "My Pref" in onCreate and changed by the dialog buttons. Any
        // value other than 3 goes to the interstitial or straight to finish.
        if (exitState == 3) {
            showExitDialog();
        } else {

            showInterstitialOrFinish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weightloss6);

        /**this is for label of screen
         */
        labelText = getResources().getString(R.string.label);
        // Requests garbage collection; System.gc calls the same Runtime collector, so the two
        // lines make the same request twice.
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        // exitState decides on back press whether the exit dialog is shown.
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both default to 0 when nothing is stored, which means no exit dialog and the
        // review-request path on the rating buttons.
        exitState = prefs.getInt("key", 0);
        purchaseStatus = prefs.getInt("key1", 0);



        // stored dietitian and diet chart details
        dietitianPrefs = getSharedPreferences("user_data", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        this.infoText = dietitianPrefs.getString("info", "");

        // Uses the same "user_data" file as dietitianPrefs. These reads overwrite the fields set
        // just above, so after onCreate they hold the "diet.chart" and "info1" values.
        dietChartPrefs = getSharedPreferences("user_data", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        this.infoText = dietChartPrefs.getString("info1", "");


        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load until a purchase writes false; proUnlocked below also
        // defaults to true.
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        this.setUpBillingClient();


        leftImage = findViewById(R.id.recipe_image);
        rightImage = findViewById(R.id.recipe_image1);
        leftImage.setImageResource(R.drawable.dietion_tip);
        rightImage.setImageResource(R.drawable.guide);
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();


        //our text here we are find ids
        proButton = findViewById(R.id.pro);

        chartButton = findViewById(R.id.chat);
        adsButton = findViewById(R.id.stop_add);
        dietitianButton = findViewById(R.id.dietition);

        // These listeners only choose pendingProduct; showProducts later replaces all three with
        // purchase launches. dietitianButton, by contrast, always opens ProWeightLoss.
        chartButton.setOnClickListener(v -> selectDietChart(v));
        proButton.setOnClickListener(v -> selectDietitian(v));
        adsButton.setOnClickListener(v -> selectDietitianOption(v));


        labelText = getResources().getString(R.string.label);
        textLeft = findViewById(R.id.left);
        textLeft.setOnClickListener(v -> openPreviousScreen(v));
        textRight = findViewById(R.id.right);
        textRight.setOnClickListener(v -> openNextScreen(v));
        // Both navigation texts start hidden, though their click handlers stay attached.
        textLeft.setVisibility(View.GONE);
        textRight.setVisibility(View.GONE);
        ImageView headerImage = findViewById(R.id.header_img);
        headerImage.setOnClickListener(v -> goBack(v));
        Button supportButton = findViewById(R.id.support);
        supportButton.setOnClickListener(v -> openSupport(v));
        adContainerTop = findViewById(R.id.adContainerTop);
        // Both ad containers start hidden; only adContainerTop is shown, and only once the banner
        // loads.
        adContainerTop.setVisibility(View.GONE);
        adContainerBottom = findViewById(R.id.adContainerBottom);
        adContainerBottom.setVisibility(View.GONE);
        dietitianButton.setOnClickListener(v -> openProScreen(v));

        // check purchase ads then run ths conditon
        if (stopAds) {
            loadInterstitialAd();

            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainerTop.setVisibility(View.VISIBLE);
                }

            });

            // native ad
            LinearLayout nativeAdContainer = findViewById(2131296811);
            nativeAdFrame = findViewById(R.id.native_ad_template_view);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }

    }
    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are on, hence the null check. The images are then
        // replaced with resource id 0 after super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }
    @Override
    protected void onStart() {
        super.onStart();

    }

}
