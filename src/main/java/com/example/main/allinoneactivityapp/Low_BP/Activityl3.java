/*
 * Runs a screen that sells in-app products, shows ads until ads are turned off, and offers an exit
 * dialog that can start an in-app review. onCreate reads flags from several SharedPreferences
 * files, starts the billing client, and wires the buttons. Once product details arrive, three
 * buttons are rebound to launch purchase flows. Purchase results reach onPurchasesUpdated and
 * onConsumed, which write flags chosen by pendingPurchaseType. The back key either shows the exit
 * dialog (exitMode 3) or shows a loaded interstitial, whose callbacks finish the activity.
 */
package com.example.main.allinoneactivityapp.Low_BP;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activityl3 extends Activity implements PurchasesUpdatedListener {

    String title;
    TextView  nextLink, prevLink;
    ImageView image;
    /**
     * Opened by the exit-dialog buttons when purchaseState is not 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    int adDelay;
    /**
     * Read from "My Pref" key "key" with default 0. Only the value 3 makes the back key show the
     * exit dialog. The dialog buttons store 4 or 0.
     */
    int exitMode;
    private AdView mAdView;
    /**
     * Read from "My Pref" key "key1". 0 makes the dialog buttons request a review.
     * checkPurchaseStatus stores 3 on success, which makes the same buttons open playStoreUrl
     * instead.
     */
    int purchaseState;



    BillingClient billingClient;
    InterstitialAd mInterstitialAd;
    /**
     * The "stop_add" flag in "payment", default true. While it is true, onCreate loads the banner,
     * interstitial and native ads. Purchase handling writes false.
     */
    Boolean paymentState;
    /**
     * The "pro" flag in "unlock", default true. It is cleared by the purchase branches for type 1.
     */
    Boolean proState;
    /**
     * sharedPreferences2 and sharedPreferences4 both open the same "plan_prefs" file.
     */
    SharedPreferences sharedPreferences,sharedPreferences1, sharedPreferences2,
            sharedPreferences4, sharedPreferences5, sharedPreferences6;


    MemoryCache adHelper=new MemoryCache();
    FrameLayout adFrame;
    LinearLayout adLayout, promolayout;

    /**
     * Hold the last strings read from "plan_prefs". The dietitian branch writes name back under
     * "dietitian", so it stores whatever name held at that moment.
     */
    String name,name4;

    Button stopAdsButton, dietitianButton,chartButton, unlockButton;

    // Product picked last: 1 unlock pro, 2 stop ads, 3 dietitian, 4 diet chart
    int pendingPurchaseType = 0;

    /**
     * Loads one interstitial and keeps it in mInterstitialAd. Dismissing the ad, or failing to
     * show it, finishes the activity, so showing the ad is the last step of leaving. The reference
     * is then cleared because the ad object is not shown again.
     */
    private void load()
    {
        AdRequest adRequest=new AdRequest.Builder().build();



        InterstitialAd.load(this, getString(R.string.interstial_unit_id), adRequest, new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd)
            {
                Activityl3.this.mInterstitialAd=interstitialAd;

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError p1) {
                        finish();
                        mInterstitialAd=null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        finish();
                        mInterstitialAd=null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                });

            }

        });

    }


    /**
     * Releases the banner before super.onDestroy() and clears the toolbar image so its drawable is
     * no longer held.
     */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

        image.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Response code 0 is OK, 1 is user cancel and 7 is item already owned. The purchase flags are
     * written only when the list has at least one PURCHASED entry. The branches run as follows.
     * Type 2 clears "stop_add" if it is still true. Type 3 stores the dietitian strings. Type 4
     * stores empty chart strings. Type 1 clears "pro". With the initial value 0, the "!= 1" branch
     * is taken, but neither 3 nor 4 matches, so nothing is written.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0) {
            if (containsCompletedPurchase(list)) {
                if (pendingPurchaseType == 2) {
                    if (paymentState) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                } else if (pendingPurchaseType != 1) {
                    if (pendingPurchaseType == 3) {
                        SharedPreferences.Editor editor1 = sharedPreferences2.edit();
                        editor1.putString("dietitian", name);
                        editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor1.apply();

                        name = sharedPreferences2.getString("dietitian", " ");
                        name4 = sharedPreferences2.getString("info", " ");


                    } else if (pendingPurchaseType == 4) {
                        SharedPreferences.Editor editor1 = sharedPreferences4.edit();
                        editor1.putString("diet.chart", "");
                        editor1.putString("info1", "");
                        editor1.apply();

                        name = sharedPreferences4.getString("diet.chart", "");
                        name4 = sharedPreferences4.getString("info1", "");
                    }
                } else if (proState) {
                    SharedPreferences.Editor editor = sharedPreferences6.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            // Restarts this screen so that onCreate rereads the flags just written, for example
            // hiding the ads after "stop_add" becomes false. Consumption is requested afterwards
            // through this instance's billing client.
            finish();
            startActivity(getIntent());

            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
                if (pendingPurchaseType == 2) {
                    if (paymentState) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }

                } else if (pendingPurchaseType != 1) {
                    if (pendingPurchaseType == 3) {
                        SharedPreferences.Editor editor1 = sharedPreferences2.edit();
                        editor1.putString("dietitian", name);
                        editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor1.apply();

                        name = sharedPreferences2.getString("dietitian", " ");
                        name4 = sharedPreferences2.getString("info", " ");

                    } else if (pendingPurchaseType == 4) {
                        SharedPreferences.Editor editor1 = sharedPreferences4.edit();
                        editor1.putString("diet.chart", "");
                        editor1.putString("info1", "");
                        editor1.apply();

                        name = sharedPreferences4.getString("diet.chart", "");
                        name4 = sharedPreferences4.getString("info1", "");
                    }

                } else {
                    if (proState) {
                        SharedPreferences.Editor editor = sharedPreferences6.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }

                }
            }


        }


    public  void loadAdHelper()
    {
        adHelper.clear();
    }

    /**
     * Returns true as soon as one purchase has state 1 (PURCHASED). A null or empty list gives
     * false.
     */
    private boolean containsCompletedPurchase(List<Purchase> list) {
        if (list == null) {
            return false;
        }
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == 1) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only PURCHASED items are consumed, so pending ones stay untouched. A successful consume lets
     * the same product be bought again, and its result goes to onConsumed.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, s) -> onConsumed(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * exitMode 3 shows the exit dialog. Any other value shows the interstitial if one is loaded,
     * otherwise the activity finishes right away.
     */
    @Override
    public void onBackPressed() {
        loadAdHelper();
        if(exitMode==3)
        {
            showExitDialog();
        }
        else
        {
            showInterstitialOrFinish();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.secondlayout);

        System.gc();
        Runtime.getRuntime().gc();
        loadAdHelper();
        // The title is read from a resource ID that is given as a raw number.
        title=getResources().getString(2131820642);
        sharedPreferences2=getSharedPreferences("plan_prefs", MODE_PRIVATE);

        // These reads are overwritten at 292–293 from the same file. After onCreate, name and
        // name4 hold the "diet.chart" and "info1" values, not the dietitian ones.
        name=sharedPreferences2.getString("dietitian","");
        name4=sharedPreferences2.getString("info","");

        sharedPreferences4=getSharedPreferences("plan_prefs", MODE_PRIVATE);

        name=sharedPreferences4.getString("diet.chart","");
        name4=sharedPreferences4.getString("info1","");



        sharedPreferences1=getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode=sharedPreferences1.getInt("key",0);

        purchaseState=sharedPreferences1.getInt("key1",0);


        sharedPreferences5 =getSharedPreferences("delay", MODE_PRIVATE);
        adDelay=sharedPreferences5.getInt("ads",1);

        sharedPreferences=getSharedPreferences("payment", MODE_PRIVATE);
        paymentState=sharedPreferences.getBoolean("stop_add",true);

        sharedPreferences6=getSharedPreferences("unlock", MODE_PRIVATE);
        proState=sharedPreferences6.getBoolean("pro",true);
        // Starts the billing connection. The buttons found below get temporary listeners that
        // showPurchaseOptions replaces once product details load.
        setupBillingClient();
        image = (ImageView) findViewById(R.id.toolbar);
        image.setImageResource(R.drawable.ic_z12);

        System.gc();
        Runtime.getRuntime().gc();
        loadAdHelper();

        // The buttons are looked up by raw resource IDs.
        dietitianButton=(Button) findViewById(2131296486);
        stopAdsButton=(Button) findViewById(2131296487);
        chartButton=(Button) findViewById(2131296488);
        unlockButton=(Button) findViewById(2131296489);
        // Until the product details arrive, these listeners only record a purchase type. The
        // stop-ads button records 4, and both the dietitian and chart buttons record 3. That
        // recorded value is what the later purchase callbacks act on.
        stopAdsButton.setOnClickListener(view -> setChartMode(view));
        dietitianButton.setOnClickListener(view -> setDietitianMode(view));
        chartButton.setOnClickListener(view -> setConsultationMode(view));
        prevLink = (TextView) findViewById(R.id.back);
        prevLink.setOnClickListener(view -> openPlanActivity(view));
        nextLink = (TextView) findViewById(R.id.nextlink);
        nextLink.setOnClickListener(view -> openOtherPlan(view));
        // Both navigation links are hidden, so their click handlers can only run if the links
        // become visible again.
        prevLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);


        title = getResources().getString(2131820642);
        adLayout=(LinearLayout) findViewById(R.id.ads_layout);
        // The ad and promotion areas start hidden. adLayout is shown only after a banner loads.
        adLayout.setVisibility(View.GONE);
        promolayout=(LinearLayout) findViewById(R.id.promotionlayout_1);
        promolayout.setVisibility(View.GONE);
        unlockButton.setOnClickListener(view -> openProPlans(view));

        // Ads are requested only while "stop_add" is still true. The banner stays hidden until
        // onAdLoaded shows it together with its container.
        if(paymentState) {
            load();
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    mAdView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }


            });
            LinearLayout ppLayout =(LinearLayout) findViewById(R.id.adn);
            // Assigns adFrame inside the call and hands it, with the surrounding layout, to
            // NativeAdLoader.
            NativeAdLoader.load(this, adFrame=(FrameLayout) findViewById(R.id.next_ad), ppLayout);

        }
        ((ImageView) findViewById(R.id.back1)).setOnClickListener(view -> handleBackClick(view));
        ((Button) findViewById(R.id.support)).setOnClickListener(view -> openSupport(view));
    }



    /**
     * Builds the billing client with this activity as its purchase listener and pending purchases
     * enabled. Only an OK setup goes on to query products. A disconnect is ignored here.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }


        });
    }


    /**
     * Launches the flow for element 1 of the returned details list. If the list has fewer than two
     * entries, get throws, the exception is printed, and no flow starts.
     */
    private void buyDietitianSku(List skuDetailsList, View view)
    {
        try
        {
            BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingParams).getResponseCode();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Also uses element 1, so this and buyDietitianSku launch the same product.
     */
    private void buyChartSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses element 0 of the returned list.
     */
    private void buyFirstSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks for details of four one-time (INAPP) products. The result goes to showPurchaseOptions.
     */
    public void querySkuDetails()
    {
        List skuList = new ArrayList<>();

        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) ->
                showPurchaseOptions(billingResult, skuDetailsList));
    }

    /**
     * Rebinds the buttons only when the query is OK and a list came back; otherwise the
     * type-recording listeners from onCreate stay in place. unlockButton is not rebound and keeps
     * opening the pro plans screen.
     */
    private void showPurchaseOptions(BillingResult billingResult, List
            skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                skuDetailsList != null)
        {
            dietitianButton.setOnClickListener(view ->
                    buyDietitianSku(skuDetailsList, view));

            chartButton.setOnClickListener(view ->
                    buyChartSku(skuDetailsList, view));

            stopAdsButton.setOnClickListener(view ->
                    buyFirstSku(skuDetailsList, view));
        }
    }



    /**
     * The dialog is shown first and then given the custom layout. It cannot be cancelled, so one
     * of its four controls must be used. Any exception is printed, which leaves the back press
     * with no visible effect.
     */
    public void showExitDialog() {
        try {

            AlertDialog dialog = new AlertDialog.Builder(Activityl3.this).create();
            dialog.show();
            dialog.setContentView(R.layout.activity_exit_dialog);
            dialog.setCancelable(false);
            View confirmButton = dialog.findViewById(R.id.button);
            View MaybeLaterExitBtn = dialog.findViewById(R.id.progress);
            View dismissButton = dialog.findViewById(R.id.dbutton);
            LinearLayout unLinearLayout=dialog.findViewById(R.id.rate);
            unLinearLayout.setOnClickListener(view -> onRateOrUpgrade(dialog, view));
            MaybeLaterExitBtn.setOnClickListener(view -> onUpgradeClicked(dialog, view));
            confirmButton.setOnClickListener(view -> onExitConfirmed(dialog, view));
            dismissButton.setOnClickListener(view -> onExitDismissed(dialog, view));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * With purchaseState 0, this requests an in-app review. Otherwise it stores exitMode 4, so
     * later back presses skip the dialog, and opens the store page.
     */
    private void onRateOrUpgrade(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            CheckAppPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            sharedPreferences1 = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences1.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same behaviour as onRateOrUpgrade, bound to the second dialog control.
     */
    private void onUpgradeClicked(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            CheckAppPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            sharedPreferences1 = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences1.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }

    /**
     * Stores exitMode 4, so later instances of this screen no longer show the dialog on back.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        sharedPreferences1 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences1.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Stores exitMode 0, which also skips the dialog on later back presses, because only 3 shows
     * it.
     */
    private void onExitDismissed(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        sharedPreferences1 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences1.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Despite its name, this requests the in-app review flow. The outcome goes to onPurchaseCheck.
     */
    public void CheckAppPurchases() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(completedTask -> onPurchaseCheck(reviewManager, completedTask));
    }

    /**
     * Launches the review only when the request succeeded. On failure, purchaseState is reset to 0
     * in memory only and nothing is saved.
     */
    private void onPurchaseCheck(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(Activityl3.this, reviewInfo)
                    .addOnCompleteListener(resultTask -> checkPurchaseStatus(resultTask));
        } else {
            purchaseState = 0;

        }
    }

    /**
     * Success stores 3 under "key1", so the dialog buttons later open the store page instead of
     * requesting a review. Either way the activity finishes.
     */
    private void checkPurchaseStatus(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        sharedPreferences1 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences1.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();




        finish();


    }

    private void openSupport(View view) {
        Intent intent = new Intent(Activityl3.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void openProPlans(View view) {
        Intent intent = new Intent(Activityl3.this, Prolowbp.class);
        startActivity(intent);
    }

    private void openOtherPlan(View view) {
        Intent intent = new Intent(Activityl3.this, Activityl4.class);
        startActivity(intent);
        finish();
    }

    private void openPlanActivity(View view) {
        Intent intent = new Intent(Activityl3.this, Activityl2.class);
        startActivity(intent);
        finish();
    }

    /**
     * Records type 3. Once product details load, the chart button is rebound and this no longer
     * runs.
     */
    private void setConsultationMode(View view) {
        pendingPurchaseType = 3;
    }

    private void setDietitianMode(View view) {
        pendingPurchaseType = 3;
    }

    /**
     * Bound to the stop-ads button, and it records 4, which is the chart type.
     */
    private void setChartMode(View view) {
        pendingPurchaseType = 4;
    }

    /**
     * A non-null interstitial finishes the activity through its dismiss or fail callbacks set in
     * load.
     */
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Activityl3.this);
        } else {

            finish();
        }
    }



    /**
     * Runs once per consumed purchase and repeats the same flag writes as onPurchasesUpdated for
     * the current pendingPurchaseType. A failed consume writes nothing.
     */
    private void onConsumed(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingPurchaseType == 2) {
                if (paymentState) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingPurchaseType != 1) {
                // The dietitian entry is saved together with a fixed instruction message. Both are
                // then read back into name and name4.
                if (pendingPurchaseType == 3) {

                    SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                    editor2.putString("dietitian", name);
                    editor2.putString("info", "you need to email" +
                            " this order number to our support team.Please press following " +
                            "Button to send us your order number :-");
                    editor2.apply();
                    name = sharedPreferences2.getString("dietitian", " ");
                    name4 = sharedPreferences2.getString("info", " ");
                } else if (pendingPurchaseType == 4) {
                    // The chart entry and its info are stored as empty strings and then read back,
                    // so name and name4 become empty.
                    SharedPreferences.Editor editor3 = sharedPreferences4.edit();
                    editor3.putString("diet.chart", "");
                    editor3.putString("info1", "");
                    editor3.apply();
                    name = sharedPreferences4.getString("diet.chart", "");
                    name4 = sharedPreferences4.getString("info1", "");
                }
            } else {
                if (proState) {
                    SharedPreferences.Editor editor = sharedPreferences6.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
        }
    }

}
