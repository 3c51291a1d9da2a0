/*
 * Shows one pregnancy health tip screen with banner, native and interstitial ads and in-app
 * purchase buttons, and decides how leaving the screen behaves. onCreate reads several
 * SharedPreferences files into fields, starts a Play Billing connection and, while the "stop_add"
 * flag still reads true, loads the ads. Once SKU details arrive, the purchase buttons launch
 * billing flows. Results come back through onPurchasesUpdated, which applies the outcome picked by
 * pendingAction, restarts the screen and consumes each purchase, and the consume callback applies
 * that outcome again. Back presses use a stored state to pick a four-button dialog, the
 * interstitial, or a plain finish.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Registered as the billing client's listener in startBillingClient, so purchase results for this
 * client arrive in onPurchasesUpdated on this instance.
 */
public class Activityp19 extends Activity implements PurchasesUpdatedListener {
    TextView previousTipsLink;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    TextView nextTipsLink;
    // Purchase picked last: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int pendingAction = 0;
    Button chartButton;
    LinearLayout adContainer;
    TextView headerView;
    /**
     * Read from "stop_add" in the "payment" file with default true; stopAds writes false, and the
     * value is reread only in onCreate.
     */
    Boolean showAds;
    TextView subtitleView;
    String appTitle;
    TextView titleView;
    InterstitialAd interstitialAd;
    SharedPreferences myPrefs;
    /**
     * Mirrors "key1" in "My Pref". With 0, the dialog's rate and update buttons start the in-app
     * review; onConsentResult stores 3 after a successful review flow, and any nonzero value makes
     * those buttons open storeUrl instead.
     */
    int purchaseFlag;
    /**
     * orderPrefs and dietPrefs both open the "orderdata" file, so they are one file under two
     * fields.
     */
    SharedPreferences orderPrefs;
    SharedPreferences dietPrefs;
    BillingClient billingClient;
    SharedPreferences paymentPrefs;
    private AdView adView;
    Button consultButton;
    Button stopAdsButton;
    /**
     * Mirrors "key" in "My Pref"; onBackPressed shows the exit dialog only when it equals 3, and
     * the dialog's buttons store 4 or 0.
     */
    int purchaseState;
    int adDelay;
    MemoryCache adHelper=new MemoryCache();
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    Button proButton;
    /**
     * Read from "pro" in the "unlock" file with default true; unlockPro writes false.
     */
    Boolean isPro;
    String dietitianText;
    String infoText;
    /**
     * Bound to stopAdsButton in onCreate until setupPurchaseButtons replaces the listener; records
     * 4, which sends a later purchase result to dietChartPurchased.
     */
    private void setPendingDietChart(View view) {
        pendingAction = 4;
    }

    /**
     * Bound to consultButton until SKU details load; records 3, which sends a later purchase
     * result to dietitianConsultation.
     */
    private void setPendingDietitian(View view) {
        pendingAction = 3;
    }

    /**
     * Bound to chartButton until SKU details load; records the same 3 as setPendingDietitian.
     */
    private void setPendingSupport(View view) {
        pendingAction = 3;
    }

    private void openPreviousTips(View view) {


        Intent intent = new Intent(Activityp19.this, Activityp18.class);

        startActivity(intent);
        // Finishing means moving between neighbouring tips replaces this screen on the back stack
        // instead of stacking it.
        finish();

    }

    private void openNextTips(View view) {
        Intent intent = new Intent(Activityp19.this, Activityp20.class);
        startActivity(intent);
        finish();
    }


    /**
     * Unlike tip navigation, this does not finish, so backing out of the pro page returns here.
     */
    private void openProPage(View view) {





        Intent intent = new Intent(Activityp19.this, Propragnancy.class);
        startActivity(intent);





    }


    /**
     * Sends the on-screen back arrow through onBackPressed, so it gets the same dialog or
     * interstitial handling as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();

    }

    private void openContactUs(View view) {

        Intent intent = new Intent(Activityp19.this, Choose_Bussiness_support.class);
        startActivity(intent);


    }



    /**
     * finish only schedules teardown, so the write of 4 to "key" still runs; any value other than
     * 3 keeps later back presses away from the dialog.
     */
    private void onExitDialogOk(AlertDialog dialog,View v) {

        dialog.dismiss();
        Activityp19.this.finish();
        purchaseState=4;

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", purchaseState);
        editor.apply();



    }

    /**
     * Stores 0, which, like 4, stops the dialog from appearing on later back presses.
     */
    private void onExitDialogCancel(AlertDialog dialog,View v) {
        Activityp19.this.finish();
        purchaseState=0;

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", purchaseState);
        editor.apply();

        dialog.dismiss();
    }

    /**
     * With purchaseFlag 0 it starts the review request and leaves the activity open. Any other
     * value stores state 4, finishes and opens storeUrl with an ACTION_VIEW intent.
     */
    private void onRateNowClick(AlertDialog dialog,View v) {


        if (purchaseFlag==0 ) {
            requestConsentInfo();
            dialog.dismiss();


        } else {
            dialog.dismiss();
            Activityp19.this.finish();
            purchaseState=4;

            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", purchaseState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));



        }

    }

    /**
     * Follows the same two branches as onRateNowClick, for the update button.
     */
    private void onUpdateNowClick(AlertDialog dialog,View v) {

        if (purchaseFlag==0 ) {
            requestConsentInfo();
        dialog.dismiss();


        } else {
            dialog.dismiss();
            Activityp19.this.finish();

            purchaseState=4;

            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", purchaseState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));



        }
    }

    /**
     * Runs when the launched review flow completes. Success stores 3 in "key1", so later rate or
     * update clicks open the store page; failure stores 0, so they request a review again. Both
     * cases end the activity.
     */
    private void onConsentResult(Task task) {
        if (task.isSuccessful()) {
            purchaseFlag=3;
        } else {
          purchaseFlag=0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseFlag);
        editor.apply();
        finish();


    }

    /**
     * Receives the ReviewInfo request. Only on success is the flow launched with the ReviewInfo
     * from the task. On failure purchaseFlag is set to 0 in memory only, not saved, and the
     * activity stays open.
     */
    private void onConsentInfoUpdated(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onConsentResult);
        } else {
       purchaseFlag=0;
        }
    }

    /**
     * Loads one interstitial asynchronously; until onAdLoaded fires, interstitialAd stays null and
     * showInterstitialOrFinish just finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityp19.this, this.getString(R.string.interstitial_full_screen1), adRequest,
                new InterstitialAdLoadCallback() {
                    // Receives the loaded interstitial ad
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onInterstitialLoaded((InterstitialAd) ad);
                    }

                    public void onInterstitialLoaded(InterstitialAd ad) {
                        interstitialAd = ad;


                        // Dismissal and a failed show both end the activity, so once show is
                        // called the back press completes only through one of these callbacks;
                        // clearing the field stops the same ad from being shown again.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Activityp19.this.finish();


                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                });
    }

    private void startBillingClient() {

        // Builds the client with this activity as purchase listener, then connects. The SKU query
        // runs only after setup reports OK, so if setup fails the buttons keep the listeners set
        // in onCreate.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() ==

                        BillingClient.BillingResponseCode.OK) {

                    loadSkuDetails();

                }

            }

            @Override
            public void onBillingServiceDisconnected() {

            }

        });

    }

    /**
     * When an ad is loaded, finishing is left to its dismiss or failure callback; otherwise the
     * activity ends at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityp19.this);


        }

        else {

            finish();
        }

    }

    /**
     * Consume callback. On OK it reruns the pendingAction dispatch from onPurchasesUpdated; the
     * handlers only write preferences, so the second run writes the same values again. stopAds and
     * unlockPro run only while showAds or isPro, as read at creation, is still true.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 2) {
                if (showAds) {
                    stopAds();
                }

            } else if (pendingAction == 1) {
                if (isPro) {
                    unlockPro();
                }

            } else if(pendingAction==3){


                dietitianConsultation();

            }else if(pendingAction==4){


                dietChartPurchased();

            }
        }
    }

    /**
     * Buys index 0 of the list the query returned. An empty list makes get throw
     * IndexOutOfBoundsException, which is caught and printed, so the click has no effect.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Uses index 1, so a list with fewer than two entries throws; the exception is caught and
     * printed and no flow starts.
     */
    private void purchaseUnlockPro(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }



    /**
     * Picks the same index 1 as purchaseUnlockPro.
     */
    private void purchaseDietChartSku(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }



    /**
     * Queries the four in-app product ids in one async call; setupPurchaseButtons receives the
     * result.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }
    /**
     * On OK with a non-null list, replaces the listeners set in onCreate. consultButton and
     * chartButton both launch index 1, and stopAdsButton launches index 0. These clicks no longer
     * change pendingAction, so a result is dispatched with whatever value was recorded before the
     * swap. proButton keeps its listener.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            consultButton.setOnClickListener(v-> purchaseUnlockPro(skuDetailsList, v));
            chartButton.setOnClickListener(v-> purchaseDietChartSku(skuDetailsList, v));
            stopAdsButton.setOnClickListener(v -> purchaseFirstSku(skuDetailsList, v));
        }
    }



    /**
     * setCancelable(false) means the back key and outside touches do not close it, leaving the
     * four buttons as the only way out. If a view lookup returns null, the exception is caught and
     * printed while the dialog stays shown.
     */
    public void showExitDialog() {
        try {
            final AlertDialog metroDialog = new AlertDialog.Builder(this).create();
            metroDialog.show();
            metroDialog.setContentView(R.layout.activity_consent__dialog);
            metroDialog.setCancelable(false);

            LinearLayout rateNowButton = (LinearLayout) metroDialog.findViewById(R.id.ratenow);
            Button updateButton = (Button) metroDialog.findViewById(R.id.updatenow);
            Button cancelButton = (Button) metroDialog.findViewById(R.id.cancel);

            Button okButton = (Button) metroDialog.findViewById(R.id.ok);
            rateNowButton.setOnClickListener(v -> onRateNowClick(metroDialog,v));
            updateButton.setOnClickListener(v -> onUpdateNowClick(metroDialog,v));
            okButton.setOnClickListener(v -> onExitDialogOk(metroDialog,v));
            cancelButton.setOnClickListener(v -> onExitDialogCancel(metroDialog,v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the Play In-App Review API for a ReviewInfo; the same ReviewManager is passed on
     * because it launches the flow.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(t -> onConsentInfoUpdated(reviewManager, t));

    }

    /**
     * On OK it applies pendingAction, restarts the screen so onCreate rereads the preference
     * flags, then consumes each purchase. USER_CANCELED only logs. ITEM_ALREADY_OWNED applies
     * pendingAction without restarting or consuming. Other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 2) {
                if (showAds) {
                    stopAds();
                }

            } else if (pendingAction == 1) {
                if (isPro) {
                    unlockPro();

                }


            }else if(pendingAction==3){


                dietitianConsultation();

            }else if(pendingAction==4){


                dietChartPurchased();



            }
            // finish followed by startActivity(getIntent()) recreates the screen; the code after
            // it still runs on this instance.
            finish();
            startActivity(getIntent());



            // Consuming lets each in-app item be bought again; a null list skips this step.
            if (purchases != null)
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (pendingAction == 2) {
                if (showAds) {
                    stopAds();
                }

            } else if (pendingAction == 1) {
                if (isPro) {
                    unlockPro();

                }


            }else if(pendingAction==3){


                dietitianConsultation();

            }else if(pendingAction==4){


                dietChartPurchased();



    }
        }
    }


    /**
     * Runs on create and on every back press.
     */
    public void refreshAds() {
        adHelper.clear();
    }

    /**
     * Only a PURCHASED purchase is consumed; a PENDING one is skipped here.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onPurchaseAcknowledged(billingResult, purchaseToken);

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Writes the current dietitianText back under "dietitian" with a fixed instruction under
     * "info", then reads both into the fields. apply updates the in-memory preference map at once,
     * so the reads see the new values.
     */
    private void dietitianConsultation() {
        SharedPreferences.Editor editor;
        editor = orderPrefs.edit();
       editor.putString("dietitian", dietitianText);
        editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
       editor.apply();
        dietitianText = orderPrefs.getString("dietitian", " ");
        infoText = orderPrefs.getString("info", " ");

    }


    /**
     * Stores empty strings under "diet.chart" and "info1" in the shared "orderdata" file and
     * reloads them, so both fields end up empty.
     */
    private void dietChartPurchased() {
        SharedPreferences.Editor editor;
        editor = dietPrefs.edit();
        editor.putString("diet.chart", "");
        editor.putString("info1","");
        editor.apply();
        dietitianText = dietPrefs.getString("diet.chart", "");
        infoText= dietPrefs.getString("info1", "");

    }


    /**
     * Writes false under "pro"; isPro is read only in onCreate, so the change shows after the
     * restart in onPurchasesUpdated.
     */
    private void unlockPro() {
        SharedPreferences.Editor editor;
        editor = unlockPrefs.edit();
        editor.putBoolean("pro", false);
        editor.apply();


    }

    /**
     * Writes false under "stop_add"; on the next onCreate showAds reads false and every ad load is
     * skipped.
     */
    private void stopAds() {
        SharedPreferences.Editor editor;
        editor = paymentPrefs.edit();
        editor.putBoolean("stop_add", false);
        editor.apply();

    }



    /**
     * Does not call super, so leaving depends on the dialog buttons, the interstitial callbacks or
     * the finish in showInterstitialOrFinish.
     */
    @Override
    public void onBackPressed() {
        refreshAds();
        
        if(purchaseState==3) {

            showExitDialog();
        }else{
            
            showInterstitialOrFinish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propragnancy);
        // These calls only request a collection; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();


        appTitle = getResources().getString(R.string.app_name);
        orderPrefs = getSharedPreferences("orderdata", MODE_PRIVATE);
        dietitianText = orderPrefs.getString("dietitian", "");
        infoText= orderPrefs.getString("info", "");
        // Opens the same "orderdata" file again; these reads overwrite dietitianText and infoText
        // with the diet chart keys.
        dietPrefs = getSharedPreferences("orderdata", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("diet.chart", "");
        infoText= dietPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both default to 0 on a first launch: no exit dialog, and the rate and update buttons
        // request a review.
        purchaseState=myPrefs.getInt("key",0);
        purchaseFlag=myPrefs.getInt("key1",0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        // When these keys were never written, both flags read true, so ads load and the pro branch
        // stays eligible.
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        isPro = unlockPrefs.getBoolean("pro", true);

        startBillingClient();


        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        consultButton=findViewById(R.id.consult);
        stopAdsButton=findViewById(R.id.buy_add);
        chartButton=findViewById(R.id.chart);
        proButton=findViewById(R.id.pro_button);

        // These listeners only record pendingAction; setupPurchaseButtons replaces them once SKU
        // details load.
        stopAdsButton.setOnClickListener(view -> setPendingDietChart(view));


        consultButton.setOnClickListener(view ->setPendingDietitian(view));
        chartButton.setOnClickListener(view -> setPendingSupport(view));



         appTitle = getResources().getString(R.string.app_name);

        previousTipsLink = findViewById(R.id.previous_tips);
        previousTipsLink.setOnClickListener(view -> openPreviousTips(view));
        nextTipsLink = findViewById(R.id.next_tips);
        nextTipsLink.setOnClickListener((view) -> openNextTips(view));
        // The previous and next links get handlers but start hidden.
        previousTipsLink.setVisibility(View.GONE);
        nextTipsLink.setVisibility(View.GONE);
        adContainer = findViewById(R.id.ad_container1);
        // Kept hidden until the banner loads.
        adContainer.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.headertext);
        titleView.setText("Health Tips for Pregnancy");
        headerView = (TextView) findViewById(R.id.recipe_name);
        headerView.setText("Health Tips for Pregnancy");
        subtitleView = (TextView) findViewById(R.id.tips_heading);
        subtitleView.setText(getResources().getString(R.string.tip19));

        proButton.setOnClickListener(view -> openProPage(view));


        // Every ad, including the interstitial used on back, loads only in this branch; otherwise
        // interstitialAd stays null and back just finishes.
        if(showAds==true) {


            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner and its container appear only after a successful load, so a
                    // failed request leaves no empty space.
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);


                }
            });

            LinearLayout adFrame = findViewById(R.id.ad_container11);
            FrameLayout nativeAdPlaceholder = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, nativeAdPlaceholder, adFrame);


        }

        ImageView backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(view -> goBack(view));
        Button contactUsBtn = findViewById(R.id.contact_btn);
        contactUsBtn.setOnClickListener((view) -> openContactUs(view));







    }
    @Override
    protected void onDestroy() {
        // adView is assigned only inside the showAds branch, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();


    }


    @Override
    protected void onStart() {
        super.onStart();

    }


}
