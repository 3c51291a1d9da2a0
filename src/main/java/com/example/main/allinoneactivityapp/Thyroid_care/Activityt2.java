/*
 * Sells one-time in-app products and handles leaving the screen. onCreate loads saved flags from
 * several preferences files, connects the billing client and, when ads are on, loads banner,
 * interstitial and native ads. Once product details arrive, the buttons launch purchase flows, and
 * onPurchasesUpdated and onConsumeResponse record what was bought back into those preferences. A
 * back press either shows a rating/exit dialog, when the stored exit state is 3, or shows the
 * loaded interstitial and finishes. The rating path runs the in-app review flow and stores its
 * result so later launches can skip it.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

import android.annotation.SuppressLint;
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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registers itself as the billing client's purchase listener, so every purchase result reaches
 * onPurchasesUpdated on this activity.
 */
public class Activityt2 extends Activity implements PurchasesUpdatedListener {
    Button dietitianButton,dietChartButton,consultButton,proButton;
    private AdView bannerAdView;
    String appTitle;
    SharedPreferences myPrefs;
    /**
     * exitState is stored under "key" and only the value 3 makes a back press show the exit
     * dialog; ratingState is stored under "key1" and 0 means the review flow has not completed.
     */
    int exitState,ratingState;
    TextView link,link2;
    LinearLayout layout1,layout3;
    BillingClient billingClient;
    /**
     * dietitianPrefs and dietChartPrefs are opened on the same preferences file in onCreate, so
     * their keys share one store.
     */
    SharedPreferences delayPrefs,dietitianPrefs,dietChartPrefs,unlockPrefs,paymentPrefs;
    String savedItem;
    InterstitialAd mInterstitialAd;
    /**
     * showAds mirrors "stop_add" and proLocked mirrors "pro"; both default to true, and a purchase
     * writes false to turn ads off or unlock the pro screen.
     */
    Boolean showAds,proLocked;
    FrameLayout adContainer;
    String infoText;
    int adsDelay;

    // 1 = unlock pro, 2 = stop ads, 3 = dietitian / consultation, 4 = diet chart
    int selectedItem = 0;
    /**
     * Store page opened by both rate handlers when a review has already completed (ratingState not
     * 0).
     */
    String urlString = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Cleared in onCreate and again on every back press before the dialog or interstitial.
     */
    MemoryCache adHelper = new MemoryCache();

    /**
     * Buys the first SkuDetails in the query result; an empty or short list throws inside the try
     * and is only printed, so no flow starts.
     */
    private void purchaseDietChart(List list,View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // The response code is read and dropped; the outcome arrives later through
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Buys the second SkuDetails in the query result, so the list needs at least two entries or
     * the index error is caught and printed.
     */
    private void purchaseDietitian(List list, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) list.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Uses the same index as purchaseDietitian, so both buttons launch the flow for the second
     * product in the list.
     */
    private void purchaseConsult(List list, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) list.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Response code 0 is BillingResponseCode.OK; on any other code, or a null list, the buttons
     * keep the selection listeners set in onCreate.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List list1) {
        if (billingResult.getResponseCode() == 0 && list1 != null) {

            // A View holds one click listener, so these calls replace the select listeners from
            // onCreate; after this, taps launch purchases and no longer change selectedItem.
            dietitianButton.setOnClickListener(v -> this.purchaseDietitian(list1, v));
            consultButton.setOnClickListener(v -> this.purchaseConsult(list1, v));
            dietChartButton.setOnClickListener(v -> this.purchaseDietChart(list1, v));
        }
    }

    private void selectDietChart(View vs){
        selectedItem = 4;
    }

    private void selectDietitian(View v){
        selectedItem = 3;
    }

    private void selectConsult(View v){
        selectedItem = 3;
    }

    /**
     * Finishing after the start keeps this screen off the back stack, so back from the next screen
     * skips it.
     */
    private void imgThree(View view){
        Intent anIntent = new Intent(this, Activityt1.class);
        startActivity(anIntent);
        finish();
    }
    private void openActivityt3(View view) {
        Intent anIntent = new Intent(this, Activityt3.class);
        startActivity(anIntent);
        finish();
    }
    /**
     * Unlike the other navigation helpers this does not finish, so back returns here.
     */
    private void openProThyroid(View view) {
        Intent proIntent = new Intent(this, ProThyroid.class);
        startActivity(proIntent);
    }
    private void back(View view) {
        onBackPressed();
    }
    private void openSupport(View view) {
        Intent supportIntent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(supportIntent);
    }

    /**
     * Stores 4, which is not 3, so later launches skip the exit dialog on back. finish() is called
     * before the write, which is fine because the activity only closes after this handler returns.
     */
    private void onNeverAskClick(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key" , exitState);
        editor.apply();
    }

    /**
     * Stores 0, which also differs from 3, so on the next launch a back press goes straight to the
     * interstitial or finish.
     */
    private void onLaterClick(AlertDialog alertDialog, View v) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key" , exitState);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With no completed review the in-app review flow is requested and the dialog closes without
     * finishing, since onFormFinished finishes later. Otherwise the store page is opened and exit
     * state 4 stops the dialog from coming back.
     */
    private void onRateLayoutClick(AlertDialog alertDialog, View v) {
        if (ratingState == 0) {
            checkPurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key" , exitState);
            editor.apply();
            Uri uri = Uri.parse(urlString);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }

    /**
     * Same branches as onRateLayoutClick, for the dialog's button instead of its layout.
     */
    private void onRateButtonClick(AlertDialog alertDialog, View v) {
        if (ratingState == 0) {
            checkPurchases();
            alertDialog.dismiss();

        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key" , exitState);
            editor.apply();
            Uri uri = Uri.parse(urlString);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }

    /**
     * A failed request only resets ratingState in memory; nothing is persisted and the activity
     * stays open.
     */
    private void onFormRequested(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            // launchReviewFlow needs the ReviewInfo from this request, so it can only run inside
            // this callback.
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(t -> this.onFormFinished(t));
        } else {
            ratingState = 0;
        }
    }

    /**
     * The review API completes the task even when no form is shown, so a success sets 3 and ends
     * the review offers on later launches. The value is saved before finish so it is read back
     * under "key1" in onCreate.
     */
    private void onFormFinished(Task task) {
        if (task.isSuccessful()) {
            ratingState = 3;
        } else {
            ratingState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1" , ratingState);
        editor.apply();
        finish();
    }

    /**
     * Loads one interstitial into mInterstitialAd. Its callbacks finish the activity when the ad
     * is dismissed or fails to show, so the back press that showed it also closes the screen.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.ads_interstitial), adRequest, new InterstitialAdLoadCallback() {

            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        finish();
                        // The field is cleared because an interstitial can be shown only once; a
                        // later back press then finishes directly.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        finish();
                        mInterstitialAd = null;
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
     * Called on back when no exit dialog is due. If the ad has not loaded yet, or ads are off so
     * loadAd never ran, the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Activityt2.this);
        } else {

            finish();
        }

    }

    /**
     * Runs after consumeAsync succeeds and writes the same purchase flags as onPurchasesUpdated,
     * keyed by selectedItem. Values other than 1 to 4 write nothing.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            if (selectedItem == 2) {
                // Only writes while ads are still on, so a repeat purchase leaves the stored false
                // unchanged.
                if (showAds) {
                    SharedPreferences.Editor editor4 = paymentPrefs.edit();
                    editor4.putBoolean("stop_add" , false);
                    editor4.apply();
                }
            } else if (selectedItem == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor6 = unlockPrefs.edit();
                    editor6.putBoolean("pro" , false);
                    editor6.apply();
                }
            } else if (selectedItem == 3) {
                SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                editor1.putString("dietitian" , savedItem);
                editor1.putString("info" , "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                editor1.apply();
                // Reads back the values just written through apply(); apply() updates the
                // in-memory store at once, so the reads see the new strings.
                savedItem = dietitianPrefs.getString("dietitian" , " ");
                infoText = dietitianPrefs.getString("info" , " ");
            } else if (selectedItem == 4) {

                SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                editor1.putString("diet.chart" , "");
                editor1.putString("info1" , "");
                editor1.apply();
                savedItem = dietChartPrefs.getString("diet.chart" , "");
                infoText = dietChartPrefs.getString("info1" , "");

            }

        }


    }

    /**
     * The cache is cleared before either branch, so it is empty whether the dialog or the
     * interstitial follows.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();

        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }


    public void initAdHelper() {
        adHelper.clear();
    }
    /**
     * Despite its name this starts the in-app review flow, whose result goes through
     * onFormRequested and then onFormFinished.
     */
    public void checkPurchases() {
        ReviewManager client = ReviewManagerFactory.create(this);
        client.requestReviewFlow().addOnCompleteListener(t -> this.onFormRequested(client, t));
    }
    /**
     * Purchase state 1 is PURCHASED; pending purchases are not consumed here. Consuming lets the
     * same one-time product be bought again and triggers onConsumeResponse.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Code 0 (OK) records the grant for selectedItem, restarts the screen and consumes the
     * purchases. Code 1 (user canceled) only logs. Code 7 (item already owned) records the grant
     * without restarting or consuming. Other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            if (selectedItem == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add" , false);
                    editor.apply();
                }
            } else if (selectedItem == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro" , false);
                    editor1.apply();
                }
            } else if (selectedItem == 3) {
                SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                editor1.putString("dietitian" , savedItem);
                editor1.putString("info" , "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                editor1.apply();
                savedItem = dietitianPrefs.getString("dietitian" , " ");
                infoText = dietitianPrefs.getString("info" , " ");
            } else if (selectedItem == 4) {

                SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                editor1.putString("diet.chart" , "");
                editor1.putString("info1" , "");
                editor1.apply();
                savedItem = dietChartPrefs.getString("diet.chart" , "");
                infoText = dietChartPrefs.getString("info1" , "");

            }
            // Restarting with the same intent makes the new instance's onCreate read the updated
            // flags, for example hiding ads after "stop_add" becomes false.
            finish();
            startActivity(getIntent());

            // Consumption runs after the restart is requested, so its callback reaches this
            // finishing instance's onConsumeResponse and writes the flags a second time.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {

            // An owned item is treated as a completed purchase so the flags match what the account
            // already holds.
            if (selectedItem == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add" , false);
                    editor.apply();
                }
            } else if (selectedItem == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro" , false);
                    editor1.apply();
                }
            } else if (selectedItem == 3) {
                SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                editor1.putString("dietitian" , savedItem);
                editor1.putString("info" , "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                editor1.apply();
                savedItem = dietitianPrefs.getString("dietitian" , " ");
                infoText = dietitianPrefs.getString("info" , " ");
            } else if (selectedItem == 4) {

                SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                editor1.putString("diet.chart" , "");
                editor1.putString("info1" , "");
                editor1.apply();
                savedItem = dietChartPrefs.getString("diet.chart" , "");
                infoText = dietChartPrefs.getString("info1" , "");

            }

        }
    }

    /**
     * Every view lookup and listener hookup sits in a try, so a missing view in exit_box is
     * printed and the dialog stays without handlers.
     */
    @SuppressLint("MissingInflatedId")
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder.create();
            // show() comes before setContentView because AlertDialog builds its own content the
            // first time it is shown; setting the layout afterwards keeps exit_box in place.
            dialog.show();
            dialog.setContentView(R.layout.exit_box);
            // Not cancelable, so the dialog closes only through its own handlers, each of which
            // dismisses it.
            dialog.setCancelable(false);
            Button button = dialog.findViewById(R.id.BUTTON3);
            Button button2 = dialog.findViewById(R.id.BUTTONA);
            Button button3 = dialog.findViewById(R.id.BUTTON4);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.layoutu);

            linearLayout.setOnClickListener(view -> onRateLayoutClick(dialog, view));

            button.setOnClickListener(view -> onRateButtonClick(dialog, view));
            button2.setOnClickListener(view -> onNeverAskClick(dialog, view));
            button3.setOnClickListener(view -> onLaterClick(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ordering matters: preferences are read before the views are wired, because showAds
        // decides below whether any ad is requested.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.second_activity);

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        appTitle = getResources().getString(R.string.app_name_link);
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both default to 0, so on a first launch the exit dialog is not shown and the review flow
        // counts as not yet done.
        exitState = myPrefs.getInt("key", 0);
        ratingState = myPrefs.getInt("key1", 0);


        dietitianPrefs = getSharedPreferences("robin", Context.MODE_PRIVATE);
        savedItem = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // Opens the same file as dietitianPrefs, so savedItem and infoText end up holding the diet
        // chart values read here, replacing the dietitian values from the lines above.
        dietChartPrefs = getSharedPreferences("robin", Context.MODE_PRIVATE);
        savedItem = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");


        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        // Read with a default of 1 but not used further in this activity.
        adsDelay = delayPrefs.getInt("ads", 1);


        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);

        // Started before the buttons are looked up; its callbacks run later on the main thread, so
        // dietitianButton and the others are set by the time onSkuDetailsResponse uses them.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        dietitianButton = (Button) findViewById(R.id.first);

        dietChartButton = (Button) findViewById(R.id.two);


        consultButton = (Button) findViewById(R.id.three);

        proButton = (Button) findViewById(R.id.four);

        // Temporary listeners that only set selectedItem; they are replaced once product details
        // load.
        dietChartButton.setOnClickListener(view -> selectDietChart(view));

        dietitianButton.setOnClickListener(view -> selectDietitian(view));

        consultButton.setOnClickListener(view -> selectConsult(view));

        appTitle = getResources().getString(R.string.app_name_link);

        link = findViewById(R.id.one);
        link.setOnClickListener(view -> imgThree(view));

        link2 = findViewById(R.id.third49);
        link2.setOnClickListener(view -> openActivityt3(view));

        // Links, the banner row and the native ad layout start hidden; only the banner listener
        // below makes layout1 and the banner visible again.
        link.setVisibility(View.GONE);
        link2.setVisibility(View.GONE);
        layout1 = (LinearLayout) findViewById(R.id.ab);
        layout1.setVisibility(View.GONE);
        layout3 = (LinearLayout) findViewById(R.id.adContainerLayout);
        layout3.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProThyroid(view));

        // With ads bought off, none of the ad loads run and bannerAdView stays null, which
        // onDestroy checks.
        if (showAds) {
            loadAd();
            bannerAdView = findViewById(R.id.ad_view);
            bannerAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);


            // The banner is hidden until a fill arrives, so a failed load leaves no empty ad
            // space.
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.nativead);

            adContainer = (FrameLayout) findViewById(R.id.adContainer);
            NativeAdLoader.load(this, adContainer, linearLayout1);
        }

        ImageView img2 = (ImageView) findViewById(R.id.img2);
        img2.setOnClickListener(view -> back(view));
        Button img5 = (Button) findViewById(R.id.but2);
        img5.setOnClickListener(view -> openSupport(view));
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    /**
     * The library requires enablePendingPurchases before build. On success the product query
     * starts; a disconnect is ignored, so products are queried again only when the activity is
     * recreated.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    loadProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Queries four one-time ("inapp") products by id. The purchase methods pick entries by
     * position in the returned list, which is matched to a product only by index.
     */
    public void loadProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder
                .setSkusList(skuList)
                .setType("inapp");

        SkuDetailsParams skuDetailsParams = skuDetailsParamsBuilder.build();
        billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, list) -> onSkuDetailsResponse(billingResult, list));
    }

    /**
     * Destroys the banner before super.onDestroy to release its resources; the null check covers
     * runs where ads were off and no banner was found.
     */
    @Override
    protected void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }
}
