/*
 * Shows a diabetes diet tips screen that also sells in-app items, shows ads and asks for an in-app
 * review on exit. onCreate reads saved flags from several SharedPreferences files, starts the
 * billing connection and, when the "stop_add" flag is true, loads a banner, an interstitial and a
 * native ad. Once the item query returns, the buy buttons launch billing flows, and
 * onPurchasesUpdated and onConsumeResponse write the matching flags back to preferences. The value
 * of pendingAction picks which flag gets written. Back presses either show the interstitial and
 * finish, or show an exit dialog when the saved exit state is 3.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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
 * Registers itself as the billing client's PurchasesUpdatedListener in startBillingConnection, so
 * results of every billing flow launched here come back to onPurchasesUpdated.
 */
public class Tips_to_cutting_down_sugar extends Activity implements PurchasesUpdatedListener{

    Button Button1, Button2, Button3,Button4;
    ImageView imageview1;
    TextView textview,textview1;
    private AdView adView;
    InterstitialAd interstitialAd;
    BillingClient billingClient;
    FrameLayout adFrame;
    String appTitle;
    /**
     * Opened with an ACTION_VIEW intent by both paid-looking buttons of the exit dialog once
     * purchaseState is no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    SharedPreferences unlockPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    /**
     * Read from "payment"/"stop_add" with default true, so a fresh install shows ads; the purchase
     * handlers write false, which turns ads off from the next onCreate.
     */
    Boolean adsStopped;
    /**
     * Read from "unlock"/"pro" with default true; the purchase handlers write false when
     * pendingAction is 1.
     */
    Boolean proUnlocked;
    /**
     * Persisted under "key" in "My Pref"; onBackPressed shows the exit dialog only when this
     * equals 3, and the dialog handlers store 4 or 0.
     */
    int exitState;
    /**
     * Persisted under "key1" in "My Pref"; onPurchaseQueried stores 3 after a completed review
     * flow or 0 otherwise, and the dialog buttons run checkPurchases only while it is 0.
     */
    int purchaseState;
    /**
     * Read from "delay"/"ads" with default 1.
     */
    int adDelay;
    /**
     * Selects the preference branch in the purchase callbacks: 1 writes "pro", 2 writes
     * "stop_add", 3 writes the dietitian strings, 4 clears the chart strings; any other value
     * writes nothing.
     */
    int pendingAction = 0;
    String dietitianText;
    String infoText;
    LinearLayout linearTopAd;
    LinearLayout linearbottomlayout;
    /**
     * Cleared through initHelper in onCreate and on every back press.
     */
    MemoryCache helper = new MemoryCache();

    /**
     * Buys the item at index 0 of the queried list; an empty list throws inside the try and is
     * only printed. The returned response code is discarded, since the outcome arrives later in
     * onPurchasesUpdated.
     */
    private void launchPurchase(final List skuDetailsList, View v) {
        try{

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Tips_to_cutting_down_sugar.this, billingFlowParams).getResponseCode();}catch(Exception e){e.printStackTrace();}

    }

    /**
     * Runs when the item query finishes and, only on OK with a non-null list, replaces the
     * listeners set in onCreate, so from then on Button1, Button2 and Button3 start billing flows
     * instead of setting pendingAction.
     */
    private void setupPurchaseButtons(BillingResult billingResult, final List skuDetailsList) {
        if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) && (skuDetailsList != null)){
            Button2.setOnClickListener(v -> buyDietitianOption(skuDetailsList, v));
            Button3.setOnClickListener(v -> buyChartOption(skuDetailsList, v));
            Button1.setOnClickListener(v -> launchPurchase(skuDetailsList, v));
        }
    }



    /**
     * Routes the back icon through onBackPressed so it gets the same ad or exit-dialog handling as
     * the system back key.
     */
    private void onBackClicked(View v) {
        onBackPressed();

    }

    private void openContactUs(View v) {
        startActivity(new Intent(Tips_to_cutting_down_sugar.this, Choose_Bussiness_support.class));
    }

    /**
     * Finishes after starting the next screen so this one leaves the back stack.
     */
    private void openHighCarbList(View v) {
        startActivity(new Intent(Tips_to_cutting_down_sugar.this, High_carbohydrated_foodlist.class));
        finish();
    }

    /**
     * Same pattern as openHighCarbList: the next screen replaces this one on the back stack.
     */
    private void openIncreaseRisk(View v) {
        startActivity(new Intent(Tips_to_cutting_down_sugar.this, Increase_diabetes_risk.class));
        finish();
    }

    /**
     * Active only until the item query returns, when setupPurchaseButtons replaces this listener.
     */
    private void selectStopAdsOption(View v) {
        pendingAction = 4;
    }

    /**
     * Like selectChartOption, stores 3, so both buttons lead to the dietitian-string branch of the
     * purchase callbacks.
     */
    private void selectDietitianOption(View v) {
        pendingAction = 3;
    }

    private void selectChartOption(View v) {
        pendingAction = 3;
    }

    private void openProDiabetes(View v) {
        startActivity(new Intent(Tips_to_cutting_down_sugar.this, ProDiabetes.class));
    }

    /**
     * Storing 4 keeps the next onCreate from reading 3 into exitState, so later back presses skip
     * the exit dialog and go to the interstitial path.
     */
    private void dismissAndExit(AlertDialog a, View v) {
        a.dismiss();

        Tips_to_cutting_down_sugar.this.finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);

        SharedPreferences.Editor editor = myPrefs.edit();

        editor.putInt("key", exitState); // Storing integer

        editor.apply(); // commit changes
    }

    /**
     * Storing 0 also makes later back presses skip the dialog; finish only schedules destruction,
     * so dismissing afterwards still works.
     */
    private void dismissWithoutExit(AlertDialog a, View v) {
        Tips_to_cutting_down_sugar.this.finish();

        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);

        SharedPreferences.Editor editor = myPrefs.edit();

        editor.putInt("key", exitState); // Storing integer

        editor.apply(); // commit changes

        a.dismiss();
    }

    /**
     * While purchaseState is 0 this only asks for a review and closes the dialog; otherwise it
     * stores exit state 4, finishes and opens playStoreUrl. startActivity still works after finish
     * because the activity is not destroyed until later.
     */
    private void onPurchaseClicked(AlertDialog a, View v) {
        if (purchaseState == 0) {
            checkPurchases();
            a.dismiss();}
        else {
            a.dismiss();

            Tips_to_cutting_down_sugar.this.finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);

            SharedPreferences.Editor editor = myPrefs.edit();

            editor.putInt("key", exitState); // Storing integer

            editor.apply(); // commit changes

            Uri ad = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, ad));
        }

    }

    /**
     * Same behaviour as onPurchaseClicked, bound to the dialog's separate button.
     */
    private void onRemoveAdsClicked(AlertDialog a, View v) {
        if (purchaseState == 0) {
            checkPurchases();
            a.dismiss();}
        else {
            a.dismiss();

            Tips_to_cutting_down_sugar.this.finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);

            SharedPreferences.Editor editor = myPrefs.edit();

            editor.putInt("key", exitState); // Storing integer

            editor.apply(); // commit changes

            Uri ad = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, ad));
        }

    }

    /**
     * Completion listener of launchReviewFlow: a successful task stores 3 and a failed one stores
     * 0 under "key1", then the screen closes. Example: a completed flow saves 3, so on the next
     * exit dialog both buttons open playStoreUrl instead of asking again.
     */
    private void onPurchaseQueried(Task t) {
        if (t.isSuccessful()){
            purchaseState = 3;}
        else{
            purchaseState = 0;}


        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState); // Storing integer
        editor.apply(); // commit changes
        Tips_to_cutting_down_sugar.this.finish();}

    /**
     * Receives the requestReviewFlow result; on success its ReviewInfo starts the review flow,
     * whose completion goes to onPurchaseQueried. On failure the 0 is set only in memory and not
     * saved.
     */
    private void onPurchaseCheck(ReviewManager reviewManager, Task t)  {
        if (t.isSuccessful())
            reviewManager.launchReviewFlow(Tips_to_cutting_down_sugar.this, (ReviewInfo) t.getResult()).addOnCompleteListener(Tips_to_cutting_down_sugar.this::onPurchaseQueried);
        else {

            purchaseState = 0;}
    }

    /**
     * Loads asynchronously, so interstitialAd stays null until onAdLoaded runs and
     * showInterstitialOrFinish falls back to finish before then. Both dismissal and show failure
     * finish the activity, so a shown ad ends with the screen closing.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from the R.string.Interstitial resource.
        InterstitialAd.load(this, getString(R.string.Interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The ad was dismissed.
                                Tips_to_cutting_down_sugar.this.finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }



                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // The ad failed to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The ad was shown.
                                Log.d("TAG", "The ad was shown.");

                            }
                        });
                    }

                });
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the update listener,
     * then fetches item details only after setup reports OK. A disconnect is ignored and no
     * reconnect is attempted, so the buy buttons keep their onCreate listeners if setup fails.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Tips_to_cutting_down_sugar.this).enablePendingPurchases().setListener(Tips_to_cutting_down_sugar.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResponse) {
                if (billingResponse.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    loadSkuDetails();

                }}

        });}

    /**
     * Called on back press; the ad's own callbacks call finish when it closes, so only the no-ad
     * path finishes here.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Tips_to_cutting_down_sugar.this);
        } else {
            finish();
        }
    }

    /**
     * Runs after consumeAsync and repeats the pendingAction branches of onPurchasesUpdated on OK;
     * the purchase token is not used.
     */
    private void onConsumeResponse(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 2){
                if (adsStopped)
                {

                    SharedPreferences.Editor mEditor = paymentPrefs.edit();
                    mEditor.putBoolean("stop_add", false);
                    mEditor.apply();}


            }
            else if (pendingAction == 1){
                if (proUnlocked)
                {
                    SharedPreferences.Editor mEditor = unlockPrefs.edit();
                    mEditor.putBoolean("pro", false);
                    mEditor.apply();}
            }

            else if (pendingAction == 3) {
                SharedPreferences.Editor nEditor=dietitianPrefs.edit();
                nEditor.putString("dietitian" ,dietitianText) ;
                nEditor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                nEditor.apply();
                // apply updates the in-memory preference map at once, so reading back right after
                // it returns the strings just written.
                dietitianText=dietitianPrefs.getString("dietitian"," " );
                infoText=dietitianPrefs.getString("info"," ");
            }

            else if (pendingAction == 4) {
                SharedPreferences.Editor nEditor=chartPrefs.edit();
                // The chart branch stores empty strings, so both fields end up empty.
                nEditor.putString("diet.chart" ,"") ;
                nEditor.putString("info1","");
                nEditor.apply();
                dietitianText=chartPrefs.getString("diet.chart","" );
                infoText=chartPrefs.getString("info1","");
            }

        }

    }

    /**
     * Uses index 1 of the queried list; an index out of range is caught and printed.
     */
    private void buyDietitianOption(List skuDetailsList, View v) {
        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Tips_to_cutting_down_sugar.this, billingFlowParams).getResponseCode();}catch(Exception e){e.printStackTrace();}

    }

    /**
     * Also buys the item at index 1, the same one as buyDietitianOption.
     */
    private void buyChartOption(List skuDetailsList, View v) {
        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Tips_to_cutting_down_sugar.this, billingFlowParams).getResponseCode();}catch(Exception e){e.printStackTrace();}
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//ATTACH LAYOUT---------------------------------------------------------------------------------------------
        setContentView(R.layout.activity_tips_to_cutting_down_sugar);
        // Requests garbage collection before and after setup; the VM may ignore these calls.
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        appTitle = getResources().getString(R.string.app_name); //TO GET APP NAME----------------------------------
        // Loads the saved exit state and review state that onBackPressed and the exit dialog
        // branch on.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        //SHARED PREFERENCES-----------------------------------------------------------------------
        dietitianPrefs = getSharedPreferences("alex",0);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info","" );
        chartPrefs = getSharedPreferences("alex",0);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1","" );
        delayPrefs = getSharedPreferences("delay",MODE_PRIVATE);//TO GET DELAY FOR ADS-----------------------
        adDelay = delayPrefs.getInt("ads",1);
        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE); //TO GET BOOLEAN VALUE FOR STOP ADS IF CLICKED---------------------------------
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE); //TO GET IF THE USER IS USING PRO OR NOT------------------------
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The connection is asynchronous, so the listeners set further down stay active until the
        // item query returns and setupPurchaseButtons replaces them.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
//BACK BUTTON.............................................................................
        findViewById(R.id.imageview).setOnClickListener(v -> onBackClicked(v));
        findViewById(R.id.button).setOnClickListener(v -> openContactUs(v));
//SET IMAGE...................................................................................

        imageview1= findViewById(R.id.newimage1);
        imageview1.setImageResource(R.drawable.newimgsept);
//HIDE LINK..........................................................................................

        textview = findViewById(R.id.newbuttonoct);
        textview.setOnClickListener(v -> openHighCarbList(v));
        textview1 = findViewById(R.id.newbuttonsept);
        textview1.setOnClickListener(v -> openIncreaseRisk(v));
        // Both links get click handlers but start hidden, so they react only if something makes
        // them visible.
        textview.setVisibility(View.GONE);
        textview1.setVisibility(View.GONE);
//PAYMENTS............................................................................................

        Button2 = findViewById(R.id.button3);
        Button1 = findViewById(R.id.button4);
        Button3 = findViewById(R.id.button5);
        Button4 = findViewById(R.id.button6);

        // These first listeners only record pendingAction; a click here before billing is ready
        // starts no purchase.
        Button1.setOnClickListener(v -> selectStopAdsOption(v));
        Button2.setOnClickListener(v -> selectDietitianOption(v));
        Button3.setOnClickListener(v -> selectChartOption(v));
//APP NAME-----------------------------------------------------------------------------------------

        appTitle = getResources().getString(R.string.app_name); //TO GET APP NAME

//ADS.................................................................................................

        linearTopAd=(LinearLayout)findViewById(R.id.top_ad);
        linearTopAd.setVisibility(View.GONE);
        linearbottomlayout=(LinearLayout)findViewById(R.id.bottom_layout) ;
        linearbottomlayout.setVisibility(View.GONE);
        Button4.setOnClickListener(v -> openProDiabetes(v));
        // Every ad is loaded only while "stop_add" is still true; after a stop-ads purchase writes
        // false, the restarted screen loads none.
        if (adsStopped)
        {//IF USER ADS-------------------------------------------------------------
            loadInterstitialAd(); //LOADING INTERSTITIAL AD---------------------------------------------
            adView = findViewById(R.id.ad_view); //TO ATTACH EARLIER DECLARED ADS------------
            // Kept hidden until onAdLoaded, so a failed load leaves no empty space.
            adView.setVisibility(View.GONE); //TO SET AD VISIBILITY -NOT VISIBLE
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adView.setVisibility(View.VISIBLE);
                    linearTopAd.setVisibility(View.VISIBLE);
                }

            });
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.custom_ad);
                adFrame = findViewById(R.id.ad_frame);
                // Hands the frame and container to NativeAdLoader, which fills them
                // asynchronously.
                NativeAdLoader.load(Tips_to_cutting_down_sugar.this, adFrame, linearLayout);


        }

    }

//PAYMENTS..........................................................................................................
    public void loadSkuDetails() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));}


    /**
     * show runs before setContentView because AlertDialog installs its own layout when first
     * shown, which would replace an earlier custom view. Not cancelable, so it closes only through
     * its buttons; any failure, such as a missing view, is caught and printed.
     */
    public void showExitDialog() {
        try{

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();

            alertDialog.setContentView(R.layout.custom_exit_dialog_2);


            alertDialog.setCancelable(false);
            Button removeAds = alertDialog.findViewById(R.id.button1);
            Button close = alertDialog.findViewById(2131296480);
            Button exit = alertDialog.findViewById(R.id.button7);
            // The whole c2 container acts as one more button, routed to onPurchaseClicked.
            LinearLayout all = alertDialog.findViewById(R.id.c2);
            all.setOnClickListener(v -> onPurchaseClicked(alertDialog, v));
            removeAds.setOnClickListener(v -> onRemoveAdsClicked(alertDialog, v));
            close.setOnClickListener(v -> dismissAndExit(alertDialog, v));
            exit.setOnClickListener(v -> dismissWithoutExit(alertDialog, v));}catch(Exception e){e.printStackTrace();}


    }

    /**
     * Starts the review request; its result is handled in onPurchaseCheck and then
     * onPurchaseQueried.
     */
    public void checkPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(t -> onPurchaseCheck(reviewManager, t));
    }


    /**
     * On OK it writes the flag chosen by pendingAction, restarts this screen so onCreate rereads
     * the flags, then consumes each purchase. ITEM_ALREADY_OWNED writes the same flag without
     * restarting or consuming, USER_CANCELED only logs, and other codes do nothing. Example: with
     * pendingAction 2 and ads on, OK writes "stop_add" false and the restarted screen skips all
     * ads.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if ((pendingAction == 2)){
                if (adsStopped)
                {
                    SharedPreferences.Editor mEditor = paymentPrefs.edit();
                    mEditor.putBoolean("stop_add", false);
                    mEditor.apply();}

            }

            else if (pendingAction == 1){
                if (proUnlocked)
                {
                    SharedPreferences.Editor mEditor = unlockPrefs.edit();
                    mEditor.putBoolean("pro", false);
                    mEditor.apply();}
            }

            else if (pendingAction == 3) {
                SharedPreferences.Editor nEditor=dietitianPrefs.edit();
                nEditor.putString("dietitian" ,dietitianText) ;
                nEditor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                nEditor.apply();
                dietitianText=dietitianPrefs.getString("dietitian"," " );
                infoText=dietitianPrefs.getString("info"," ");
            }
            else if (pendingAction == 4) {
                SharedPreferences.Editor nEditor=chartPrefs.edit();
                nEditor.putString("diet.chart" ,"") ;
                nEditor.putString("info1","");
                nEditor.apply();
                dietitianText=chartPrefs.getString("diet.chart","" );
                infoText=chartPrefs.getString("info1","");
            }





            finish();
            // Relaunching with the same intent rebuilds the screen from the updated preferences;
            // the finish above removes the old instance.
            startActivity(getIntent());

            // The list can be null even on OK, hence the check before consuming.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (pendingAction == 2){
                if (adsStopped)
                {

                    SharedPreferences.Editor mEditor = paymentPrefs.edit();
                    mEditor.putBoolean("stop_add", false);
                    mEditor.apply();}


            }


            else if (pendingAction == 1){
                if (proUnlocked)
                {
                    SharedPreferences.Editor mEditor = unlockPrefs.edit();
                    mEditor.putBoolean("pro", false);
                    mEditor.apply();}
            }

            else if (pendingAction == 3) {
                SharedPreferences.Editor nEditor=dietitianPrefs.edit();
                nEditor.putString("dietitian" ,dietitianText) ;
                nEditor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                nEditor.apply();
                dietitianText=dietitianPrefs.getString("dietitian"," " );
                infoText=dietitianPrefs.getString("info"," ");
            }
            else if (pendingAction == 4) {
                SharedPreferences.Editor nEditor=chartPrefs.edit();
                nEditor.putString("diet.chart" ,"") ;
                nEditor.putString("info1","");
                nEditor.apply();
                dietitianText=chartPrefs.getString("diet.chart","" );
                infoText=chartPrefs.getString("info1","");
            }

        }


    }


    /**
     * Called from onCreate and before every back press.
     */
    public void initHelper() {
        helper.clear();
    }


    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped and get no
     * consume callback. Consuming lets the same item be bought again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (result, purchaseToken) -> Tips_to_cutting_down_sugar.this.onConsumeResponse(result, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }

    }

    /**
     * super is not called; the screen closes through showInterstitialOrFinish or the ad callbacks,
     * or stays open with the exit dialog when exitState is 3.
     */
    @Override
    public void onBackPressed() {
        initHelper();
        if (exitState != 3){

            showInterstitialOrFinish();

        }else{
            showExitDialog();
        }

    }

    /**
     * adView is assigned only in the ads branch of onCreate, so it is null when ads were turned
     * off.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clears the image after super so the drawable is released with the screen.
        imageview1.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
