/*
 * Shows a diabetes-care dietitian screen that sells one-time in-app products through Play Billing
 * and shows banner, native and interstitial ads while the "stop_add" preference is still true.
 * onCreate reads several SharedPreferences into fields and starts the billing connection. Once
 * connected, querySkuDetails fetches the products and attachPurchaseListeners replaces the
 * buttons' first listeners with ones that launch the billing flow. Results reach
 * onPurchasesUpdated, which uses pendingAction to choose a preference to write, restarts the
 * screen and consumes each purchase. The exit dialog, the review flow and onAcknowledgeResult
 * share exitState and purchaseState, which are persisted under "key" and "key1" in "My Pref".
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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
 * Implements PurchasesUpdatedListener because setupBillingClient registers this activity with
 * setListener(this), so every purchase result arrives in onPurchasesUpdated.
 */
public class Activitydi12 extends Activity implements PurchasesUpdatedListener {

    /**
     * Built in setupBillingClient during onCreate; querySkuDetails, handlePurchase and the three
     * purchase methods use it, so they depend on that setup having run first.
     */
    BillingClient billingClient;

    private AdView adView;

    /**
     * onCreate reads this first from "dietitian" and then overwrites it with "diet.chart" from the
     * same preferences file, so after onCreate it holds the diet.chart value.
     */
    String dietitianValue;
    /**
     * exitState comes from "key" (default 0), and only the value 3 makes a back press open the
     * exit dialog; purchaseState comes from "key1", where 0 means the dialog requests a review and
     * any other value opens the store page; adDelay is read from "delay"/"ads" with default 1.
     */
    int adDelay, exitState, purchaseState;
    boolean proUnlocked;
    /**
     * A boxed Boolean, read with a default of true so it is non-null after onCreate; the if
     * (stopAds) checks unbox it, and true means ads are loaded.
     */
    Boolean  stopAds;
    /**
     * Stays 0 until a first-stage button tap sets it to 3 or 4; the purchase and consume callbacks
     * branch on it to pick which preference to write.
     */
    int pendingAction = 0;

    TextView htmlTextView, activity12aLink,activity13Link;
    String infoText, appTitle;
    LinearLayout adLayout;
    /**
     * dietitianPrefs and dietChartPrefs are opened with the same file name, so they are one store
     * and differ only in the keys used with them.
     */
    SharedPreferences unlockPrefs, delayPrefs, paymentPrefs, myPrefs, dietitianPrefs, dietChartPrefs;

    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Cleared in onCreate and on every back press through clear().
     */
    MemoryCache adHelper = new MemoryCache();

    Button proButton, dietChartButton, chartPurchaseButton, consultButton;
    InterstitialAd interstitialAd;


    /**
     * Receives the purchase updates from the billing client.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, final List<Purchase> purchases) {

        // On OK this writes the preference chosen by pendingAction, then restarts the screen so
        // onCreate rereads the stored values, and only then consumes the purchases. For example,
        // with pendingAction 3 it stores dietitianValue under "dietitian" with the support message
        // under "info", then reads both back.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 1) {
                // The "pro" flag is cleared only while it is still true, which changes what
                // proUnlocked reads as on the next onCreate.
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro" ,false);
                    editor.apply();
                }
            }

            else if (pendingAction == 2) {
                // Writing false here makes the next onCreate read stopAds as false and skip every
                // ad load.
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add" ,false);
                    editor.apply();
                }
            }

            else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian" ,dietitianValue);
                editor.putString("info" ,"you need to email this order number to our support team.Please press following Button to send us your order number :-" );
                editor.apply();
                // apply() updates the in-memory preferences at once, so these reads return the
                // values just written, before the disk write completes.
                dietitianValue = dietitianPrefs.getString("dietitian" ," ");
                infoText = dietitianPrefs.getString("info" ," ");
            }

            else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart" ,"" );
                editor.putString("info1" ,"" );
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart" ,"");
                infoText = dietChartPrefs.getString("info1" ,"");
            }


            // finish() followed by startActivity(getIntent()) relaunches the screen with the same
            // intent, so the new instance picks up the updated preferences; the rest of this
            // method still runs in the old instance.
            finish();
            startActivity(getIntent());

            // The purchase list can be null even when the response is OK, so the loop is guarded.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(
                            purchase);
                }
            }
        }

        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a" ,"a" );
        }

        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // For an already owned item the same preference writes run, but the screen is not
            // restarted and nothing is consumed.
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro" ,false);
                    editor.apply();
                }
            }

            else if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add" ,false);
                    editor.apply();
                }
                else {
                    return;
                }
            }

            else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian" ,dietitianValue);
                editor.putString("info" ,"you need to email this order number to our support team.Please press following Button to send us your order number :-" );
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian" ," ");
                infoText = dietitianPrefs.getString("info" ," ");
            }

            else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart" ,"");
                editor.putString("info1" ,"");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart" ,"" );
                infoText = dietChartPrefs.getString("info1" ,"" );
            }
        }

    }


    private void setupBillingClient() {

        // enablePendingPurchases must be called before build for this billing library;
        // setListener(this) routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful connection; with any other code the
                // buttons keep the listeners set in onCreate.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            // Nothing reconnects after a disconnect.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    /**
     * Queries the in-app products and attaches the purchase actions to the buttons.
     */
    public void querySkuDetails() {

        SkuDetailsParams.Builder skuDetailsParamsBuilder;

        // Four product IDs in a raw List; the purchase methods later pick entries by their
        // position in the returned list, not by ID.
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                // "inapp" selects one-time products rather than subscriptions.
                skuDetailsParamsBuilder.setSkusList(skuList)
                .setType("inapp");


        // The asynchronous result goes to attachPurchaseListeners, which rewires the buttons only
        // on success.
        billingClient.querySkuDetailsAsync(

                skuDetailsParamsBuilder.build(),
                (billingResult, skuDetailsList1) -> attachPurchaseListeners(billingResult, skuDetailsList1));
    }


    /**
     * Requests the in-app review flow.
     */
    public void checkPurchases() {

        // Requests in-app review info; queryPurchaseStatus launches the review once the request
        // completes.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> queryPurchaseStatus(reviewManager, task));
    }


    /**
     * Shows the exit dialog.
     */
    public void showRateDialog() {

        try {
            View noThanksButton, remindButton, rateButton;

            // setContentView runs after show() so the custom layout replaces the content the
            // AlertDialog installs when it is shown.
            AlertDialog purchaseDialog = new AlertDialog.Builder(this).create();

            purchaseDialog.show();

            purchaseDialog.setContentView(R.layout.pop_up_window2);
            // Not cancelable, so the back key and outside taps do not close it; one of the four
            // buttons has to be used.
            purchaseDialog.setCancelable(false);

            // If any of these ids is missing from the layout, the null view throws at
            // setOnClickListener and the catch below only prints it, leaving the dialog open.
            remindButton = (Button) purchaseDialog.findViewById(R.id.remind_button);
            noThanksButton = (Button) purchaseDialog.findViewById(R.id.no_thanks_button);
            rateButton = (Button) purchaseDialog.findViewById(R.id.rate_button);
            LinearLayout check_purchase = (LinearLayout) purchaseDialog.findViewById(R.id.i_have_purchased_button);


            // The "purchased" and remind buttons act the same (review flow when purchaseState is
            // 0, store page otherwise); "no thanks" stores exit state 4 and the rate button stores
            // 0.
            check_purchase.setOnClickListener(view -> onPrimaryDialogClick(purchaseDialog, view));

            remindButton.setOnClickListener(view -> onSecondaryDialogClick(purchaseDialog, view));

            noThanksButton.setOnClickListener(view -> exitDialogKeep(purchaseDialog, view));

            rateButton.setOnClickListener(view -> exitDialogDiscard(purchaseDialog, view));

        }

        catch (Exception exception) {

            exception.printStackTrace();
        }

    }

    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this ,getString(R.string.Interstitial_ID) ,adRequest ,new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Kept so onBackPressed can show it; the field stays null until loading finishes,
                // so an earlier back press just finishes the activity.
                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.

                                finish();

                                // Cleared after dismissal so the same ad object is not shown
                                // twice.
                                interstitialAd = null;
                                Log.d("TAG" ,"The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Finishing on failure as well means a back press still closes the
                                // screen when the ad cannot show.
                                finish();
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                                Log.d("TAG" ,"The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG" ,"The ad was shown.");
                            }
                        });
            }

        });

    }

    public void loadAdHelper() {
        adHelper.clear();
    }

    void handlePurchase(Purchase purchase) {
        // Only completed purchases are consumed; purchases still pending are skipped here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Consuming a one-time product lets it be bought again; the purchase token identifies
            // which purchase to consume.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(
                            purchase.getPurchaseToken()
                    )
                    .build();

            // The consume result goes to onPurchaseResetResult, which repeats the preference
            // writes for pendingAction.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onPurchaseResetResult(billingResult, purchaseToken);

            billingClient.consumeAsync(consumeParams, listener);
        }
    }



    //Checking exit state for the exit dialog.
    @Override
    public void onBackPressed() {

        // exitState 3 opens the exit dialog; any other value (0 by default, 0 or 4 after the
        // dialog) shows a loaded interstitial, whose callbacks finish the activity, or finishes at
        // once.
        adHelper.clear();

        if (exitState == 3) {

            showRateDialog();
        }

        else {

            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitydi12);

        //Clear the memory.
        System.gc();
        // Both calls only ask the runtime to collect garbage; the JVM is free to ignore them.
        Runtime.getRuntime().gc();

        //Refresh the ad helper.
        loadAdHelper();


        appTitle = getResources().getString(R.string.app_name);


        dietitianPrefs = getSharedPreferences("ashish" ,MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian" ,"");
        infoText =dietitianPrefs.getString("info" ,"");

        // Same file as dietitianPrefs, so these two reads overwrite the "dietitian" and "info"
        // values read just above with "diet.chart" and "info1".
        dietChartPrefs = getSharedPreferences("ashish" ,MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart" ,"");
        infoText =dietChartPrefs.getString("info1" ,"");


        myPrefs = getSharedPreferences("My Pref" ,MODE_PRIVATE);

        // Getting the exit state for showing ad and rating dialog.
        exitState = myPrefs.getInt("key" ,0);
        // purchaseState is written by onAcknowledgeResult after the review flow.
        purchaseState = myPrefs.getInt("key1" ,0);
        delayPrefs = getSharedPreferences("delay" ,MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads" ,1);

        paymentPrefs = getSharedPreferences("payment" ,MODE_PRIVATE);
        // Defaults to true, so ads load until a purchase callback stores false.
        stopAds = paymentPrefs.getBoolean("stop_add" ,true);
        unlockPrefs = getSharedPreferences("unlock" ,MODE_PRIVATE);
        // Defaults to true until the "pro" branch of a purchase callback writes false.
        proUnlocked = unlockPrefs.getBoolean("pro" ,true);

        // Setup billing client.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();

        //Refresh the ad helper.
        loadAdHelper();

        htmlTextView = (TextView) findViewById(R.id.text_header);
        // Html.fromHtml renders the markup in the string resource as styled text.
        htmlTextView.setText(Html.fromHtml(getResources().
                getString(R.string.dietitian_desc)));





        //Getting the id for buttons and views.
        ImageView backSymbol = findViewById(R.id.back_button);
        Button contactUsButton = findViewById(R.id.contact_button);

        //On click listener for contact us page.
        contactUsButton.setOnClickListener(view -> openContactUs(view));

        //On click listener for the back button.
        backSymbol.setOnClickListener(view -> onBackClicked(view));


        dietChartButton = findViewById(R.id.diet_chart_button);
        consultButton = findViewById(R.id.dietitian_consult_button);
        chartPurchaseButton = findViewById(R.id.stop_ads_button);
        proButton = findViewById(R.id.pro_button);

        // These interim listeners only record pendingAction: the consult button sets 4 and the
        // other two set 3. attachPurchaseListeners replaces all three, after which pendingAction
        // keeps its last value.
        consultButton.setOnClickListener(view -> selectChartMode(view));

        dietChartButton.setOnClickListener(view -> selectConsultMode(view));

        chartPurchaseButton.setOnClickListener(view -> selectDietitianMode(view));


        appTitle = getResources().getString(R.string.app_name);





        adLayout = findViewById(R.id.ad_layout);
        // Hidden until the banner's onAdLoaded makes it visible.
        adLayout.setVisibility(View.GONE);

        activity12aLink = findViewById(R.id.view_link1);
        activity12aLink.setOnClickListener(view -> openActivity12a(view));

        activity13Link = findViewById(R.id.view_link2);
        activity13Link.setOnClickListener(view -> openActivity13(view));

        // Views set to GONE receive no clicks, so these listeners run only if the views become
        // visible.
        activity12aLink.setVisibility(View.GONE);
        activity13Link.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProDiabetes(view));

        // All ad loading depends on stopAds; when it is false, adView stays null, which onDestroy
        // checks.
        if (stopAds) {

            loadInterstitialAd();
            //Initializing the Adview and setting it's visibility.
            adView = findViewById(R.id.banner_admob);
            // The banner stays hidden until it has loaded, so no empty space is shown.
            adView.setVisibility(View.GONE);
            //Creating the ad request to load the ad.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            //Perform action if ad loaded successfully in adview,and then visible the ad.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            //Load the native ad into the real time ad layout.
            LinearLayout realTimeAdLayout = findViewById(R.id.real_time_ad_layout);
            // Given the native ad frame and its surrounding layout to fill.
            NativeAdLoader.load(this, (FrameLayout) findViewById(R.id.admob_native_ad), realTimeAdLayout);
        }



    }


    //Pressed back button of action bar.
    private void onBackClicked(View view) {
        // The on-screen back arrow runs the same exit logic as the system back key.
        onBackPressed();
    }

    //Open contact us activity.
    private void openContactUs(View view) {
        startActivity(new Intent(Activitydi12.this ,Choose_Bussiness_support.class));
    }

    //Select chart action to take purchase value from user.
    private void selectChartMode(View view) {
        pendingAction = 4;
    }

    //Select consult action to take purchase value from user.
    private void selectConsultMode(View view) {
        pendingAction = 3;
    }

    //Select dietitian action to take purchase value from user.
    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }




    //Open activity 12a.
    private void openActivity12a(View view) {
        startActivity(new Intent(Activitydi12.this ,Activitydi12a.class));
        // Finishing removes this screen from the back stack, so back from the new screen does not
        // return here.
        finish();
    }

    //Open activity 13.
    private void openActivity13(View view) {
        startActivity(new Intent(Activitydi12.this ,Activitydi13.class));
        finish();
    }


    //Open pro diabetes activity.
    private void openProDiabetes(View view) {
        startActivity(new Intent(Activitydi12.this ,ProDiabetes.class));
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were skipped, so destroy is guarded.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //Closes the exit dialog and stores exit state 4.
    private void exitDialogKeep(AlertDialog exitDialog, View view) {

        // Storing 4 makes later back presses skip the dialog; the preference write still runs
        // after finish() because finishing takes effect only after this method returns.
        exitDialog.dismiss();

        finish();

        exitState = 4;

        myPrefs = getSharedPreferences("My Pref" ,MODE_PRIVATE);
        SharedPreferences.Editor Myediter = myPrefs.edit();
        Myediter.putInt("key" ,exitState);
        Myediter.apply();
    }

    //Stores exit state 0 and closes the exit dialog.
    private void exitDialogDiscard(AlertDialog exitDialog, View view) {



        finish();

        // Like 4, the value 0 is not 3, so the dialog also stays off on later back presses.
        exitState = 0;

        myPrefs = getSharedPreferences("My Pref" ,MODE_PRIVATE);
        SharedPreferences.Editor Myediter = myPrefs.edit();
        Myediter.putInt("key" ,exitState);
        Myediter.apply();

        exitDialog.dismiss();
    }

    //Starts the review flow, or opens the store page once the review flow has been shown.
    private void onPrimaryDialogClick(AlertDialog exitDialog, View view) {

        // With purchaseState 0 the review flow starts and the activity stays open until
        // onAcknowledgeResult finishes it; otherwise it stores exit state 4 and opens the store
        // page through ACTION_VIEW.
        if (purchaseState == 0) {
            checkPurchases();
            exitDialog.dismiss();

        }

        else {

            exitDialog.dismiss();
            finish();

            exitState = 4;

            myPrefs = getSharedPreferences("My Pref" ,MODE_PRIVATE);
            SharedPreferences.Editor Myediter = myPrefs.edit();
            Myediter.putInt("key" ,exitState);
            Myediter.apply();

            Uri urlStore = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW ,urlStore));
        }
    }

    //Starts the review flow, or opens the store page once the review flow has been shown.
    private void onSecondaryDialogClick(AlertDialog exitDialog, View view) {

        // Same behaviour as onPrimaryDialogClick, used by the remind button.
        if (purchaseState == 0) {
            checkPurchases();
            exitDialog.dismiss();

        }

        else {

            exitDialog.dismiss();
            finish();

            exitState = 4;

            myPrefs = getSharedPreferences("My Pref" ,MODE_PRIVATE);
            SharedPreferences.Editor Myediter = myPrefs.edit();
            Myediter.putInt("key" ,exitState);
            Myediter.apply();

            Uri urlStore = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW ,urlStore));
        }

    }

    private void onAcknowledgeResult(Task acknowledgePurchaseResponseTask) {

        // A successful review flow stores 3 and a failed one stores 0. For example, after success
        // purchaseState is 3, so the next dialog tap takes the store-page branch.
        if (acknowledgePurchaseResponseTask.isSuccessful()) {

            purchaseState = 3;
        }

        else {
            purchaseState = 0;
        }

        myPrefs = getSharedPreferences("My Pref" ,MODE_PRIVATE);
        SharedPreferences.Editor Myediter = myPrefs.edit();
        Myediter.putInt("key1" ,purchaseState);
        Myediter.apply();
        // The activity finishes whether or not the review flow succeeded.
        finish();

    }

    private void queryPurchaseStatus(ReviewManager reviewManager, Task task) {
        // When the review request fails, purchaseState is set to 0 in memory only and the activity
        // is not finished, although the dialog has already been dismissed.
        if (task.isSuccessful()) {
            // The raw Task type makes the cast to ReviewInfo necessary.
            final Task result = reviewManager.launchReviewFlow(Activitydi12.this ,(ReviewInfo) task.getResult());
            result.addOnCompleteListener(acknowledgePurchaseResponseTask -> onAcknowledgeResult(
                    acknowledgePurchaseResponseTask));
        }else {

            purchaseState = 0;
        }

    }

    private void onPurchaseResetResult(BillingResult billingResult, String s) {

        // Runs after a consume returns OK and repeats the same preference writes as
        // onPurchasesUpdated, without restarting the screen.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro" ,false);
                    editor.apply();
                }
            }

            else if (pendingAction == 2) {
                if (stopAds) {

                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add" ,false);
                    editor.apply();

                }
                else {
                    return;
                }
            }

            else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian" ,dietitianValue);
                editor.putString("info" ,"you need to email this order number to our support team.Please press following Button to send us your order number :-" );
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian" ," ");
                infoText = dietitianPrefs.getString("info" ," ");
            }

            else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart" ,"");
                editor.putString("info1" ,"");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart" ,"");
                infoText = dietChartPrefs.getString("info1" ,"");
            }
        }
    }

    private void attachPurchaseListeners(BillingResult b, List<SkuDetails> skuDetailsList) {
        // Buttons are rewired only for an OK response with a non-null list; otherwise the interim
        // listeners from onCreate stay.
        if (b.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // The diet chart and stop-ads buttons launch the product at index 1 of the returned
            // list, and the consult button launches index 0.
            dietChartButton.setOnClickListener(view -> purchaseDietChart(skuDetailsList, view));
            chartPurchaseButton.setOnClickListener(view -> purchaseStopAds(skuDetailsList, view));
            consultButton.setOnClickListener(view -> purchaseDietitian(skuDetailsList, view));
        }
    }

    private void purchaseDietitian(List<SkuDetails> skuDetailsList, View view) {
        try {
            // get(0) throws on an empty list; the catch prints the error, so the tap then does
            // nothing.
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(
                            skuDetailsList.get(0)
                    )
                    .build();

            // Opens the Play purchase sheet; the returned response code is discarded, and the
            // outcome arrives in onPurchasesUpdated.
            billingClient.launchBillingFlow(Activitydi12.this ,params)
                    .getResponseCode();
            ;}
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void purchaseStopAds(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(
                            skuDetailsList.get(1)
                    )
                    .build();

            billingClient.launchBillingFlow(Activitydi12.this ,params)
                    .getResponseCode();
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void purchaseDietChart(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Uses index 1, as purchaseStopAds does, so both buttons launch the same product
            // entry.
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(
                            skuDetailsList.get(1)
                    )
                    .build();

            billingClient.launchBillingFlow(Activitydi12.this ,params)
                    .getResponseCode();
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
