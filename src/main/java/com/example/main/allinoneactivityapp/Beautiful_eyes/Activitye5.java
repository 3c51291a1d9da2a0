/*
 * Shows a content screen with ten fixed icons, navigation controls and, while the "stop_add"
 * preference is not false, banner, native and interstitial ads. onCreate reads its state from
 * several SharedPreferences files and opens a Google Play Billing connection. Once the connection
 * is set up, it queries four in-app products and rebinds three buy buttons so they launch purchase
 * flows. Purchase results arrive in onPurchasesUpdated, which writes preference entries chosen by
 * pendingAction, restarts the screen and consumes each purchased item; each consume result then
 * runs resetPurchaseState. Back either opens an exit dialog, when the stored "key" value is 3, or
 * shows the loaded interstitial or finishes; the dialog's rate buttons start an in-app review flow
 * or open the store page and store the outcome in "My Pref".
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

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

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activitye5 extends Activity implements PurchasesUpdatedListener
{
    LinearLayout adLayout;
    LinearLayout bannerLayout;
    Button consultButton;
    Button dietChartButton;

    SharedPreferences dietPrefs;
    com.android.billingclient.api.BillingClient billingClient;
    /**
     * Read from "stop_add" in the "payment" file with a default of true, so ads load on every
     * visit until that entry is written false.
     */
    Boolean stopAdsFlag;
    /**
     * Read from "pro" in the "unlock" file with a default of true; the purchase callbacks only
     * write false when this is still true.
     */
    Boolean proUnlockedFlag;
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    TextView activitye4Link;
    TextView activitye6Link;
    FrameLayout nativeAdFrame;
    ImageView iconView1,iconView2,iconView3,iconView4,iconView5,iconView6,iconView7,iconView8,iconView9,iconView10;
    SharedPreferences paymentPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Mirrors "key" in "My Pref": 3 makes back open the exit dialog, and the dialog buttons write
     * 4 or 0, so within this class the dialog cannot be reached again after one use.
     */
    int dialogState;
    /**
     * Chooses which preference entries the purchase callbacks update; the first-stage button
     * listeners set 3 or 4, and no code here sets 1 or 2.
     */
    int pendingAction = 0;
    /**
     * Mirrors "key1" in "My Pref": 0 makes the dialog's rate buttons start the review flow, and
     * any other value makes them open storeUrl instead.
     */
    int purchaseState;
    SharedPreferences mainPrefs;
    SharedPreferences delayPrefs;
    Button proButton;
    String infoMessage;
    String dietitianOrder;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adManager = new MemoryCache();
    String appTitle;
    Button unlockProButton;
    int adDelay;

    /**
     * Launches the billing flow for element 0 of the details list; any exception, such as one from
     * an empty list, is printed and the tap does nothing more.
     */
    private void purchaseDietitian(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            this.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    //lambda
    private void setupPurchaseButtons(BillingResult result, List list) {
        // Response code 0 is OK; the three buttons are rebound only then, replacing the onCreate
        // listeners, so after this point those taps buy directly and no longer change
        // pendingAction.
        if (result.getResponseCode() == 0 && list != null) {
            dietChartButton.setOnClickListener(v -> purchaseDietChart(list,v));
            unlockProButton.setOnClickListener(v -> purchaseUnlockPro(list,v));
            consultButton.setOnClickListener(v -> purchaseDietitian(list,v));}}

    @Override
    public void onBackPressed()
    {
        // adManager is cleared before either branch, so it is emptied even when the dialog is
        // cancelled.
        adManager.clear();
        if (((dialogState==3)))
        {showExitDialog();}
        else{showInterstitialOrFinish();}}

    //lambdas
    private void onBackClicked(View v) {onBackPressed();}

    private void openSupport(View v) {
        startActivity(new Intent(Activitye5.this, Choose_Bussiness_support.class));}

    private void openActivitye4(View v) {
        startActivity(new Intent(Activitye5.this, Activitye4.class));
        finish();}

    private void openActivitye6(View v) {
        startActivity(new Intent(Activitye5.this, Activitye6.class));
        finish();}

    private void selectChartMode(View v) {
        pendingAction = 4;}

    private void selectDietitianMode(View v) {
        pendingAction = 3;}

    private void selectConsultMode(View v) {
        pendingAction = 3;}

    private void openProScreen(View v) {
        Intent proEye = new Intent(Activitye5.this, ProEye.class);
        startActivity(proEye);}

    /**
     * Stores 4 under "key" so the next back press skips the dialog and goes to the interstitial or
     * finish path.
     */
    private void onExitConfirmed(AlertDialog dialog,View v) {
        dialog.dismiss();
        Activitye5.this.finish();
        dialogState = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = mainPrefs.edit();
        editor1.putInt("key", dialogState);
        editor1.apply();}

    /**
     * Stores 0 under "key", which like 4 is not 3, so back no longer opens the dialog.
     */
    private void onExitCancelled(AlertDialog dialog,View v) {
        Activitye5.this.finish();
        dialogState = 0;
        mainPrefs = Activitye5.this.getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = mainPrefs.edit();
        editor1.putInt("key",dialogState);
        editor1.apply();
        dialog.dismiss();}

    /**
     * With purchaseState 0, only the review flow starts and the activity stays open. Otherwise it
     * finishes, stores 4 and opens storeUrl with ACTION_VIEW. Calling finish first is harmless,
     * because finish only schedules the close and the finishing activity can still start the store
     * intent.
     */
    private void onRateNowClicked(AlertDialog dialog,View v) {
        if (purchaseState == 0){
            checkPurchaseStatus();
            dialog.dismiss();}
        else{dialog.dismiss();
            Activitye5.this.finish();
            dialogState  = 4;
            mainPrefs = Activitye5.this.getSharedPreferences("My Pref",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = mainPrefs.edit();
            editor1.putInt("key",dialogState);
            editor1.apply();
            Uri launchStore = Uri.parse(storeUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, launchStore);
            startActivity(storeIntent);}}

    /**
     * Runs exactly the same steps as onRateNowClicked, so both rate buttons behave identically.
     */
    private void onRateLaterClicked(AlertDialog dialog,View v) {
        if (purchaseState == 0){
            checkPurchaseStatus();
            dialog.dismiss();}
        else{dialog.dismiss();
            Activitye5.this.finish();
            dialogState  = 4;
            mainPrefs = Activitye5.this.getSharedPreferences("My Pref",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = mainPrefs.edit();
            editor1.putInt("key",dialogState);
            editor1.apply();
            Uri launchStore = Uri.parse(storeUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, launchStore);
            startActivity(storeIntent);}}

    /**
     * Completion of the review flow: success stores 3 under "key1", so later rate taps open the
     * store page, and failure stores 0; the activity then finishes in either case.
     */
    private void onPurchaseResult(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;}
        else {purchaseState = 0;}
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = this.mainPrefs.edit();
        editor.putInt("key1", this.purchaseState);
        editor.apply();
        finish();}

    /**
     * If the ReviewInfo request fails, purchaseState is reset to 0 only in memory; nothing is
     * written to "My Pref" on this path.
     */
    private void requestPurchaseStatus(ReviewManager reviewManager,Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(Activitye5.this::onPurchaseResult);}
        else{purchaseState = 0;}}

    /**
     * Loads an interstitial for the R.string.intr unit; the ad is kept only after it loads, so a
     * back press before then finishes directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.intr),adRequest,new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(InterstitialAd ad)
            {setAd((InterstitialAd) ad);}

            public void setAd(InterstitialAd ad)
            {interstitialAd = ad;
                // Both dismissal and a failure to show finish the activity and drop the reference,
                // so showInterstitialOrFinish relies on these callbacks to close the screen.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activitye5.this.finish();
                        Activitye5.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");}
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Activitye5.this.finish();
                        Activitye5.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");}
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");}});}});}

    /**
     * Only a setup result of 0 leads to the product query. A disconnect is ignored with no
     * reconnect, so the buy buttons keep their first-stage listeners if setup never succeeds.
     */
    private void startBillingConnection() {
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();}}

            @Override
            public void onBillingServiceDisconnected() {}});}

    private void showInterstitialOrFinish() {
        if (interstitialAd != null ) {
            interstitialAd.show(this);}
        else {finish();}}

    /**
     * Consume callback: with response 0 it applies the same preference updates as the success
     * branch of onPurchasesUpdated, but it does not restart the screen.
     */
    private void resetPurchaseState(BillingResult result,String token) {
        if (result.getResponseCode() == 0) {
            if (pendingAction == 1) {
                if (proUnlockedFlag) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();}}
            else if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();}}
            else if (pendingAction == 3) {
                // For pendingAction 3, the current dietitianOrder and a fixed instruction text are
                // stored. They are read straight back, which returns the new values because apply
                // updates the in-memory preferences before writing to disk.
                SharedPreferences.Editor editor2 = dietPrefs.edit();
                editor2.putString("dietitian", dietitianOrder);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianOrder = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");}
            else if (pendingAction == 4) {
                // For pendingAction 4, "diet.chart" and "info1" are set to empty strings, so
                // dietitianOrder and infoMessage both become "".
                SharedPreferences.Editor editor3 = chartPrefs.edit();
                editor3.putString("diet.chart", "");
                editor3.putString("info1", "");
                editor3.apply();
                dietitianOrder = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");}}}

    /**
     * Launches the billing flow for element 1 of the details list; errors are printed and ignored.
     */
    private void purchaseUnlockPro(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, build).getResponseCode();}
        catch (Exception exp){exp.printStackTrace();}}

    /**
     * Uses element 1, the same product as purchaseUnlockPro, so both buttons launch the same
     * purchase.
     */
    private void purchaseDietChart(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, build).getResponseCode();}
        catch (Exception exp){exp.printStackTrace();}}

    /**
     * Queries four product ids as one-time "inapp" items; the response is handed to
     * setupPurchaseButtons, which wires the buy buttons.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (result,detailsList)->setupPurchaseButtons(result,detailsList));}

    /**
     * show() is called before setContentView so the dialog window exists when the custom layout is
     * set and its views are looked up. setCancelable(false) means only the layout's buttons can
     * close it. Exceptions, such as a missing view, are printed and no dialog handling follows.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialogbox);
            alertDialog.setCancelable(false);
            Button button_rateLater = alertDialog.findViewById(R.id.button_notnow_exit);
            Button button_yes = alertDialog.findViewById(R.id.button_yes_exit);
            Button button_no = alertDialog.findViewById(R.id.button_no_exit);
            // The cancel_Rate container is wired to the same handler as "rate now", not to a plain
            // dismiss.
            LinearLayout cancel_rate = alertDialog.findViewById(R.id.cancel_Rate);
            cancel_rate.setOnClickListener(v -> onRateNowClicked(alertDialog,v));
            button_rateLater.setOnClickListener(View ->  onRateLaterClicked(alertDialog, View));
            button_yes.setOnClickListener(View -> onExitConfirmed(alertDialog, View));
            button_no.setOnClickListener(View ->  onExitCancelled(alertDialog, View));}
        catch (Exception e){e.printStackTrace();}}

    /**
     * Asks the Play review manager for a ReviewInfo; the completed task goes to
     * requestPurchaseStatus, which launches the flow only on success.
     */
    public void checkPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(result -> requestPurchaseStatus(reviewManager, result));}

    /**
     * Codes follow BillingResponseCode: 0 OK, 1 user cancelled (only logged), 7 item already
     * owned. The OK path updates preferences, restarts the screen and consumes each purchase. The
     * already-owned path applies the same preference updates but neither restarts nor consumes.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 1) {
                if (proUnlockedFlag) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();}}
            else if (pendingAction == 2){
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();}}
            else if (pendingAction == 3){
                SharedPreferences.Editor editor2 = dietPrefs.edit();
                editor2.putString("dietitian", dietitianOrder);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianOrder = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");}
            else if (pendingAction == 4) {
                SharedPreferences.Editor editor3 = chartPrefs.edit();
                editor3.putString("diet.chart", "");
                editor3.putString("info1", "");
                editor3.apply();
                dietitianOrder = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");}
            // Finishing and restarting with the same intent reruns onCreate, so the new preference
            // values decide whether ads load.
            finish();
            startActivity(getIntent());
            // The purchase list is cast unchecked to List<Purchase>; a null list means no consume
            // runs.
            if (purchases != null) {for (Purchase purchase : (List<Purchase>) purchases){handlePurchase(purchase);}}}
        else if (billingResult.getResponseCode() == 1) {Log.d("a","a");
        } else if (billingResult.getResponseCode() == 7) {
            // Same preference updates as the OK branch, kept so an owned item still unlocks its
            // effect without a new purchase.
            if (pendingAction == 1) {if (proUnlockedFlag) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();}}
            else if (this.pendingAction == 2) {if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();}}
            else if (pendingAction == 3) {
                SharedPreferences.Editor editor2 = dietPrefs.edit();
                editor2.putString("dietitian", dietitianOrder);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianOrder = dietPrefs.getString("dietitian", " ");
                infoMessage = dietPrefs.getString("info", " ");}
            else if (pendingAction == 4) {
                SharedPreferences.Editor editor3 = chartPrefs.edit();
                editor3.putString("diet.chart", "");
                editor3.putString("info1", "");
                editor3.apply();
                dietitianOrder = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");}}}

    public void refreshAds() {adManager.clear();}

    /**
     * Sets up the layout, reads every preference into fields, starts billing, then wires views;
     * billing callbacks may arrive after the buttons below are found, and they use those button
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {super.onCreate(savedInstanceState);
        setContentView(R.layout.activitye5);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        appTitle = getResources().getString(R.string.app_name);
        dietPrefs = getSharedPreferences("dietdata",Context.MODE_PRIVATE);
        dietitianOrder = dietPrefs.getString("dietitian","");
        infoMessage = dietPrefs.getString("info","");
        // chartPrefs opens the same "dietdata" file as dietPrefs, so the two reads below overwrite
        // the values read just above; with no stored data, both fields end as "".
        chartPrefs = getSharedPreferences("dietdata",Context.MODE_PRIVATE);
        dietitianOrder = chartPrefs.getString("diet.chart","");
        infoMessage = chartPrefs.getString("info1","");
        mainPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        dialogState = mainPrefs.getInt("key",0);
        purchaseState = mainPrefs.getInt("key1",0);
        delayPrefs = getSharedPreferences("delay",Context.MODE_PRIVATE);
        // Defaults to 1 when "ads" is absent from the "delay" file.
        adDelay = delayPrefs.getInt("ads",1);
        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlockedFlag = unlockPrefs.getBoolean("pro",true);
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        iconView1 = findViewById(R.id.adds_icon);
        iconView2 = findViewById(R.id.adds_icon2);
        iconView3 = findViewById(R.id.adds_icon3);
        iconView4 = findViewById(R.id.adds_icon4);
        iconView5 = findViewById(R.id.adds_icon5);
        iconView6 = findViewById(R.id.adds_icon6);
        iconView7 = findViewById(R.id.adds_icon7);
        iconView8 = findViewById(R.id.adds_icon8);
        iconView9 = findViewById(R.id.adds_icon9);
        iconView10 = findViewById(R.id.adds_icon10);
        iconView1.setImageResource(R.drawable.eye);
        iconView2.setImageResource(R.drawable.faceyoga);
        iconView3.setImageResource(R.drawable.happy);
        iconView4.setImageResource(R.drawable.heathy_eye);
        iconView5.setImageResource(R.drawable.massage);
        iconView6.setImageResource(R.drawable.makeup);
        iconView7.setImageResource(R.drawable.natural);
        iconView8.setImageResource(R.drawable.skin_care);
        iconView9.setImageResource(R.drawable.trim);
        iconView10.setImageResource(R.drawable.feminine);
        ImageView backButton = findViewById(R.id.e5_backButton);
        backButton.setOnClickListener(v -> onBackClicked(v));
        Button support = findViewById(R.id.button_tips_support);
        support.setOnClickListener(v -> openSupport(v));
        activitye4Link = findViewById(R.id.activity1_text_button);
        activitye4Link.setOnClickListener(v -> openActivitye4(v));
        activitye6Link = findViewById(R.id.activity2_text_button);
        activitye6Link.setOnClickListener(v -> openActivitye6(v));
        // Both navigation links are hidden, so their click handlers run only if the visibility
        // changes elsewhere.
        activitye4Link.setVisibility(View.GONE);
        activitye6Link.setVisibility(View.GONE);
        dietChartButton = findViewById(R.id.buynow);
        consultButton = findViewById(R.id.buynow2);
        unlockProButton = findViewById(R.id.buynow3);
        proButton = findViewById(R.id.buynow4);
        // Until product details arrive, a tap only records intent: consultButton sets 4, while
        // dietChartButton and unlockProButton both set 3.
        consultButton.setOnClickListener(v -> selectChartMode(v));
        dietChartButton.setOnClickListener(v -> selectDietitianMode(v));
        unlockProButton.setOnClickListener(v -> selectConsultMode(v));
        appTitle = getResources().getString(R.string.app_name);
        adLayout = findViewById(R.id.adLayout1);
        // The ad containers start hidden; the banner's onAdLoaded makes adLayout visible only
        // after an ad loads, leaving bannerLayout hidden.
        adLayout.setVisibility(View.GONE);
        bannerLayout = findViewById(R.id.adsLayout);
        bannerLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(v -> openProScreen(v));
        // With stopAdsFlag false, none of the three ads load, interstitialAd stays null and back
        // finishes directly.
        if (stopAdsFlag)
        {loadInterstitialAd();
            bannerAd = findViewById(R.id.adView);
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener()
            {@Override
                public void onAdLoaded()
                {super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);}});
            LinearLayout nativeSuccess = findViewById(R.id.adsLayout1);
            nativeAdFrame = findViewById(R.id.frameLayout);
            NativeAdLoader.load(this,nativeAdFrame,nativeSuccess);}}

    @Override
    protected void onDestroy()
    {
        // bannerAd is assigned only when ads load, hence the null check.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Resource id 0 removes each icon's drawable so the images are released with the destroyed
        // screen.
        iconView1.setImageResource(0);
        iconView2.setImageResource(0);
        iconView3.setImageResource(0);
        iconView4.setImageResource(0);
        iconView5.setImageResource(0);
        iconView6.setImageResource(0);
        iconView7.setImageResource(0);
        iconView8.setImageResource(0);
        iconView9.setImageResource(0);
        iconView10.setImageResource(0);}

    @Override
    protected void onStart()
    {super.onStart();}

    /**
     * Purchase state 1 is PURCHASED; pending purchases are not consumed. Consuming makes the
     * one-time item buyable again, and the result goes to resetPurchaseState.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = this::resetPurchaseState;
            billingClient.consumeAsync(consumeParams,listener);}}}
