/*
 * Runs one screen that mixes navigation, ads, in-app purchases and an exit-and-rate dialog.
 * onCreate reads several SharedPreferences files, decides from the "stop_add" flag whether to load
 * banner, interstitial and native ads, and opens a billing connection. Once connected, that
 * connection queries four SKUs and rebinds the purchase buttons to launch billing flows. A
 * finished purchase writes preferences chosen by pendingAction, then restarts the activity so
 * onCreate reads the new values. Back navigation reads exitMode, stored under "key" in "My Pref",
 * to pick between the exit dialog and an interstitial, and the rate path stores the review outcome
 * as paymentState under "key1".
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
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so setupBillingClient can register this activity as the
 * listener that receives every purchase result.
 */
public class Activity3 extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    LinearLayout adContainer;

    LinearLayout promoContainer;

    String dietitianText;
    String infoText;
    /**
     * Loaded from "My Pref"/"key" in onCreate. A value of 3 makes onBackPressed show the exit
     * dialog, and the dialog handlers write back 4 or 0.
     */
    int exitMode;
    TextView activity2Link;
    TextView activity4Link;
    String appName;
    Button dietChartButton;
    Button dietitianButton;
    Button consultationButton;
    Button proButton;

    BillingClient billingClient;

    /**
     * True means ads are shown. It comes from "payment"/"stop_add" and defaults to true, and a
     * completed stop-ads purchase persists false.
     */
    Boolean stopAdsFlag;

    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences consultPrefs;
    SharedPreferences dietPrefs;
    int adsDelay;

    MemoryCache adHelper= new MemoryCache();
    ImageView icon1, icon2, icon3, icon4, icon5, icon6, icon7;
    FrameLayout nativeAdFrame;
    InterstitialAd interstitialAd;
    /**
     * Selects which preference update a purchase result applies. The click handlers here set 3 or
     * 4, and the result handlers also test 1 and 2.
     */
    int pendingAction = 0;
    /**
     * Read from "unlock"/"pro" with default true. A pro purchase result writes false under that
     * key.
     */
    boolean proUnlocked;

    /**
     * Market listing opened with ACTION_VIEW from both rate buttons once paymentState is no longer
     * 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id="+"com.example.otherapp";
    /**
     * Rate-flow state stored under "key1". 0 sends a rate click to the in-app review flow, and 3
     * is written after that flow completes successfully.
     */
    int paymentState;

    /**
     * Loads one interstitial asynchronously into interstitialAd. showInterstitialOrFinish relies
     * on this field being non-null only while a loaded, unshown ad exists.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        // The callback makes showing the ad end the screen. Both dismissal and a
                        // show failure call finish() and clear the field, so the ad cannot be
                        // shown a second time.
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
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


                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }
                });
    }

    /**
     * Back-navigation exit path. With an ad ready, finishing is left to the ad's dismiss or
     * failure callback; with no ad, the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activity3.this);
        } else {
            finish();
        }
    }
    /**
     * Builds the exit dialog from a custom layout. show() runs before setContentView because an
     * AlertDialog's content can only be replaced after it has been created. The dialog is not
     * cancelable, so only its four click targets close it.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activity3.this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_exit);
            dialog.setCancelable(false);
            Button exitDismissButton = dialog.findViewById(R.id.exit_no);
            Button rateSecondaryButton = dialog.findViewById(R.id.ratebutton);
            Button exitConfirmButton = dialog.findViewById(R.id.exit_yes);
            ((LinearLayout) dialog.findViewById(R.id.rateus)).setOnClickListener(v -> onRatePrimary(dialog, v));
            rateSecondaryButton.setOnClickListener(v -> onRateSecondary(dialog, v));
            exitConfirmButton.setOnClickListener(v -> onExitConfirmed(dialog, v));
            exitDismissButton.setOnClickListener(v -> onExitDismissed(dialog, v));
        } catch (Exception e) {
            // Any failure while building the dialog, such as a missing view id, is only logged,
            // and the back press then does nothing further.
            e.printStackTrace();
        }
    }
    /**
     * Sends the back-arrow click through onBackPressed so it follows the same exit-dialog or
     * interstitial logic as the system back key.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Both link handlers finish this screen after starting the next one, so it is not left on the
     * back stack.
     */
    private void openActivity2(View v) {
        startActivity(new Intent(Activity3.this,Activity2.class));
        finish();
    }private void openActivity4(View v) {
        startActivity(new Intent(Activity3.this,Activity4.class));
        finish();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

            // Codes 1 and 2 only write when the current flag is still true, so a repeat result
            // leaves an already-cleared flag untouched.
            if(pendingAction==2){
                if(stopAdsFlag){
                    paymentPrefs = getSharedPreferences("payment", 0);
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add",false);
                    paymentEditor.apply();
                }
            }else if(pendingAction==1){
                if(proUnlocked){
                    unlockPrefs = getSharedPreferences("unlock", 0);
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro",false);
                    unlockEditor.apply();
                }
            }else if(pendingAction==3){
                consultPrefs = getSharedPreferences("dietprefs",0);
                SharedPreferences.Editor consultEditor = consultPrefs.edit();
                consultEditor.putString("dietitian",dietitianText);
                // The same info text is written by this branch and by the matching branches of the
                // already-owned and consume paths, so keep all three in step.
                consultEditor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                consultEditor.apply();
                dietitianText = consultPrefs.getString("dietitian"," ");
                infoText = consultPrefs.getString("info"," ");
            }
            else if(pendingAction==4){
                dietPrefs = getSharedPreferences("dietprefs",0);
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                dietEditor.putString("diet.chart","");
                dietEditor.putString("info1","");
                dietEditor.apply();
                dietitianText = dietPrefs.getString("diet.chart","");
                infoText = dietPrefs.getString("info1","");
            }

            // finish() followed by startActivity(getIntent()) recreates the screen, so onCreate
            // reloads every preference just written.
            finish();
            startActivity(getIntent());
            // Purchases are consumed after the relaunch has been requested. The consume callback
            // uses this instance's fields, so its preference writes land after the new activity's
            // onCreate may already have read them.
            if(list!=null){
                for(Purchase purchase:list){
                    acknowledgePurchase(purchase);
                }
            }

        }else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED){
            Log.d("a","a");
        }else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            if(pendingAction==2){
                if(!stopAdsFlag){
                    return;
                }
                paymentPrefs = getSharedPreferences("payment", 0);
                SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                paymentEditor.putBoolean("stop_add",false);
                paymentEditor.apply();
            }else if(pendingAction==1){
                if(!proUnlocked){
                    return;
                }
                unlockPrefs = getSharedPreferences("unlock", 0);
                SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                unlockEditor.putBoolean("pro",false);
                unlockEditor.apply();
            }else if(pendingAction==3){
                consultPrefs = getSharedPreferences("dietprefs",0);
                SharedPreferences.Editor consultEditor = consultPrefs.edit();
                consultEditor.putString("dietitian",dietitianText);
                consultEditor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                consultEditor.apply();
                dietitianText = consultPrefs.getString("dietitian"," ");
                infoText = consultPrefs.getString("info"," ");
            }
            else if(pendingAction==4){
                dietPrefs = getSharedPreferences("dietprefs",0);
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                dietEditor.putString("diet.chart","");
                dietEditor.putString("info1","");
                dietEditor.apply();
                dietitianText = dietPrefs.getString("diet.chart","");
                infoText = dietPrefs.getString("info1","");
            }
        }
    }

    /**
     * Called twice from onCreate and again from onBackPressed; its only effect here is
     * adHelper.clear().
     */
    public void initAds() {
        adHelper.clear();
    }

    /**
     * enablePendingPurchases is set on the builder, and this activity is passed as the purchases
     * listener. SKU details are queried only after setup reports OK, so the purchase buttons keep
     * their onCreate listeners until then.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    queryPurchases();
                }
            }

            // A dropped connection is not retried, so purchase buttons bound earlier may launch
            // flows on a disconnected client.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
    /**
     * Requests details for four in-app SKUs in one call. The list handed to bindPurchaseButtons is
     * indexed by position, so the buy helpers depend on the order the service returns.
     */
    public void queryPurchases() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));

    }

    /**
     * Rebinds the three purchase buttons only when the query succeeded with a non-null list;
     * otherwise the buttons keep the listeners set in onCreate.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // this method will bind our purchases buttons

        // make the click listener dependent on the data from the billing client

        if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && skuDetailsList !=null){

            dietitianButton.setOnClickListener(v -> buySecondSku(skuDetailsList, v));

            consultationButton.setOnClickListener(v -> buyThirdSku(skuDetailsList, v));

            dietChartButton.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));

        }
    }

    /**
     * Launches the billing flow for the first SKU detail. The result arrives later in
     * onPurchasesUpdated, and the returned response code is not used.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            // this will catch the exception thrown when skuDetailsList returns empty items
            e.printStackTrace();
        }
    }
    /**
     * Same as buyFirstSku, but for the element at index 1. An empty or short list throws inside
     * the try block and is only logged.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Launches a billing flow from the element at index 1 of the details list. Any exception,
     * including a short list, is printed and the click has no other effect.
     */
    private void buyThirdSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only purchases in the PURCHASED state are consumed, so pending ones are skipped. Consuming
     * lets an item be bought again. When the consume call returns OK, the preference update
     * selected by pendingAction runs again, using the same early returns as the already-owned
     * path.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
                int ackResult = billingResult.getResponseCode();
                if (ackResult == BillingClient.BillingResponseCode.OK) {
                    if(pendingAction==2){
                        if(!stopAdsFlag){
                            return;
                        }
                        paymentPrefs = getSharedPreferences("payment", 0);
                        SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                        paymentEditor.putBoolean("stop_add",false);
                        paymentEditor.apply();
                    }else if(pendingAction==1){
                        if(!proUnlocked){
                            return;
                        }
                        unlockPrefs = getSharedPreferences("unlock", 0);
                        SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                        unlockEditor.putBoolean("pro",false);
                        unlockEditor.apply();
                    }
                    else if(pendingAction==3){
                        consultPrefs = getSharedPreferences("dietprefs",0);
                        SharedPreferences.Editor consultEditor = consultPrefs.edit();
                        consultEditor.putString("dietitian",dietitianText);
                        consultEditor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        consultEditor.apply();
                        dietitianText = consultPrefs.getString("dietitian"," ");
                        infoText = consultPrefs.getString("info"," ");
                    }else if(pendingAction==4){
                        dietPrefs = getSharedPreferences("dietprefs",0);
                        SharedPreferences.Editor dietEditor = dietPrefs.edit();
                        dietEditor.putString("diet.chart","");
                        dietEditor.putString("info1","");
                        dietEditor.apply();
                        dietitianText = dietPrefs.getString("diet.chart","");
                        infoText = dietPrefs.getString("info1","");
                    }
                }
            });
        }
    }
    /**
     * Opens the support chooser without finishing, so back returns here.
     */
    private void openChooseBusiness(View v) {
        startActivity(new Intent(Activity3.this, Choose_Bussiness_support.class));
    }

    /**
     * The pendingAction codes mean 4 for the diet chart branch and 3 for the consultation branch
     * in the result handlers.
     */
    private void setModeDietChart(View v) {
        pendingAction = 4;
    }

    private void setModeDietitian(View v) {
        pendingAction = 3;
    }

    private void setModeDietitianAlt(View v) {
        pendingAction = 3;
    }
    private void openProFeatures(View v) {
        startActivity(new Intent(Activity3.this, ProFeatures.class));
    }


    /**
     * Confirming the exit stores 4 under "key". The next onCreate reads that into exitMode, and
     * onBackPressed then skips the dialog and goes to the interstitial path.
     */
    private void onExitConfirmed(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putInt("key", exitMode);
        prefsEditor.apply();
    }

    /**
     * Dismissing also finishes the screen but stores 0. Like 4, that value is not 3, so the dialog
     * is not shown again on the next back press.
     */
    private void onExitDismissed(AlertDialog dialog, View v) {
        finish();
        exitMode = 0;
        myPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putInt("key", exitMode);
        prefsEditor.apply();
        dialog.dismiss();

    }

    /**
     * While paymentState is 0 this starts the in-app review request. Otherwise it stores exitMode
     * 4, finishes, and opens the store listing.
     */
    private void onRatePrimary(AlertDialog dialog, View v) {
        if(paymentState==0){
            requestConsent();
            dialog.dismiss();
        }else{
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putInt("key", exitMode);
            prefsEditor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    /**
     * Same behaviour as onRatePrimary, bound to the dialog's separate rate button.
     */
    private void onRateSecondary(AlertDialog dialog, View v) {
        if(paymentState==0){
            requestConsent();
            dialog.dismiss();
        }else{
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putInt("key", exitMode);
            prefsEditor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Shows the exit dialog only when exitMode is 3; any other value goes straight to the
     * interstitial-or-finish path. adHelper.clear() runs in both cases.
     */
    @Override
    public void onBackPressed() {
        if(exitMode==3){
            showExitDialog();
        }else {
            showInterstitialOrFinish();
        }
        adHelper.clear();
    }
    /**
     * Step one of the review flow: request a ReviewInfo asynchronously and pass the completed task
     * on to loadConsentForm.
     */
    public void requestConsent(){
        ReviewManager reviewManager = ReviewManagerFactory.create(Activity3.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> loadConsentForm(reviewManager, task));
    }
    /**
     * On success, casts the task result to ReviewInfo and launches the review UI. On failure it
     * resets paymentState to 0 in memory only, without persisting it.
     */
    private void loadConsentForm(ReviewManager info, Task task) {
        if(task.isSuccessful()){
            info.launchReviewFlow(Activity3.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(task1 -> {
                        onPurchaseStateLoaded(task1);
                    });
        }else{
            paymentState = 0;
        }
    }

    /**
     * The launch task's success sets paymentState to 3, and failure sets 0. The value is persisted
     * under "key1" so later rate clicks go to the store, and the activity then finishes.
     */
    private void onPurchaseStateLoaded(Task task1) {
        if(task1.isSuccessful()){
            paymentState = 3;
        }else{
            paymentState = 0;
        }
        myPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putInt("key1", paymentState);
        prefsEditor.apply();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity3);
        // Explicit garbage-collection requests before and after the icon images are set. Both
        // calls are only hints to the runtime.
        System.gc();
        Runtime.getRuntime().gc();

        initAds();

        appName = getResources().getString(R.string.app_name);

        // Both reads below use the "dietprefs" file. The second pair overwrites the fields with
        // the "diet.chart" and "info1" values, so those are what the screen holds after onCreate.
        consultPrefs = getSharedPreferences("dietprefs",0);
        dietitianText = consultPrefs.getString("dietitian","");
        infoText = consultPrefs.getString("info","");

        dietPrefs = getSharedPreferences("dietprefs",0);
        dietitianText = dietPrefs.getString("diet.chart","");
        infoText = dietPrefs.getString("info1","");

        myPrefs = this.getSharedPreferences("My Pref", 0);
        exitMode = myPrefs.getInt("key", 0);
        paymentState = myPrefs.getInt("key1", 0);


        delayPrefs = getSharedPreferences("delay",0);
        // Read with default 1 into adsDelay, which nothing else here uses.
        adsDelay = delayPrefs.getInt("ads",1);

        paymentPrefs = getSharedPreferences("payment",0);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Billing starts before the buttons are looked up. Its callbacks run asynchronously, after
        // onCreate has assigned the button fields used by bindPurchaseButtons.
        setupBillingClient();


        icon1 = findViewById(R.id.stop1);
        icon2 = findViewById(R.id.stop2);
        icon3 = findViewById(R.id.stop3);
        icon4 = findViewById(R.id.stop4);
        icon5 = findViewById(R.id.stop5);
        icon6 = findViewById(R.id.stop6);
        icon7 = findViewById(R.id.stop7);

        icon1.setImageResource(R.drawable.pencil);
        icon2.setImageResource(R.drawable.arrow);
        icon3.setImageResource(R.drawable.greendiet);
        icon4.setImageResource(R.drawable.tracker);
        icon5.setImageResource(R.drawable.reminder);
        icon6.setImageResource(R.drawable.signpost);
        icon7.setImageResource(R.drawable.joystick_);
        System.gc();
        Runtime.getRuntime().gc();

        initAds();

        dietitianButton = findViewById(R.id.dietitiian);
        dietChartButton = findViewById(R.id.dietchart);
        consultationButton = findViewById(R.id.consultation);
        proButton = findViewById(R.id.proFeatures);


        activity2Link = findViewById(R.id.link2);
        activity2Link.setOnClickListener(this::openActivity2);
        ImageView backArrow = findViewById(R.id.backButton);
        backArrow.setOnClickListener(this::goBack);
        Button supportButton = findViewById(R.id.supportrate);
        supportButton.setOnClickListener(this::openChooseBusiness);
        activity4Link = findViewById(R.id.link4);
        activity4Link.setOnClickListener(this::openActivity4);
        // Both navigation links are hidden, so their click handlers cannot be reached from this
        // layout.
        activity2Link.setVisibility(View.GONE);
        activity4Link.setVisibility(View.GONE);
        // These listeners only record pendingAction. bindPurchaseButtons later replaces them on
        // the same buttons once SKU details arrive.
        dietChartButton.setOnClickListener(this::setModeDietChart);
        dietitianButton.setOnClickListener(this::setModeDietitian);
        consultationButton.setOnClickListener(this::setModeDietitianAlt);
        appName = getResources().getString(R.string.app_name);

        adContainer = findViewById(R.id.bannerad1);
        // The banner container and the diet plan layout start hidden. The container becomes
        // visible only in the banner's onAdLoaded callback.
        adContainer.setVisibility(View.GONE);
        promoContainer = findViewById(R.id.dietplan_layout);
        promoContainer.setVisibility(View.GONE);
        proButton.setOnClickListener(this::openProFeatures);

        // All three ad types load only when stopAdsFlag is true, and then the interstitial is
        // requested first so it can be ready for the back press. When the flag is false, adView
        // stays null, which onDestroy checks.
        if (stopAdsFlag) {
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
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
            nativeAdFrame = findViewById(R.id.native_ad_frame);
            NativeAdLoader.load(Activity3.this,nativeAdFrame, nativeAdLayout);
        }
    }

    /**
     * Destroys the banner if one was created, then clears the seven icon drawables. Every icon
     * field is assigned in onCreate, so these calls assume onCreate completed.
     */
    @Override
    protected void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        icon1.setImageResource(0);
        icon2.setImageResource(0);
        icon3.setImageResource(0);
        icon4.setImageResource(0);
        icon5.setImageResource(0);
        icon6.setImageResource(0);
        icon7.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
