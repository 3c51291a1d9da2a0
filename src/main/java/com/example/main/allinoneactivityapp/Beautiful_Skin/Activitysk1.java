/*
 * Shows a skincare screen with four banner images and optional banner, native and interstitial
 * ads, and sells one-time in-app products through the Play Billing library. onCreate loads flags
 * from several SharedPreferences files and opens a billing connection. When that connection is set
 * up, product details are queried and the product buttons are rebound from recording a pending
 * action to launching a purchase. onPurchasesUpdated and the consume callback both switch on
 * pendingAction to choose which preference entries to write, so the pending action in effect when
 * a result arrives decides what is recorded. Back navigation shows an exit dialog when the stored
 * "key" is 3; otherwise it shows a loaded interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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
 * Implements PurchasesUpdatedListener because initBillingClient registers this activity as the
 * listener, so every purchase result is delivered to onPurchasesUpdated.
 */
public class Activitysk1 extends Activity implements PurchasesUpdatedListener {

    /**
     * Mirrors "pro" in the "unlock" file, default true; the purchase handlers write false only
     * while this is still true.
     */
    Boolean proUnlocked;
    /**
     * Mirrors "key1" in "My Pref". A value of 0 makes the exit dialog's rate controls start the
     * in-app review, and onSubscriptionChecked stores 3 after a successful review flow.
     */
    int proState;
    int adDelay;
    /**
     * Holds the loaded interstitial. It is null until a load succeeds and again after the ad is
     * dismissed or fails to show; showAdOrFinish uses that to choose between showing the ad and
     * finishing.
     */
    InterstitialAd rewardedAd;
    TextView startLink;
    /**
     * Mirrors "stop_add" in the "payment" file, default true; when true, onCreate loads all three
     * ad kinds.
     */
    Boolean adsEnabled;
    BillingClient billingClient;
    ImageView iconImage1;
    ImageView iconImage2;
    ImageView iconImage3;
    ImageView iconImage4;
    /**
     * onCreate assigns this twice, so its starting value comes from the "diet.chart" entry; case 3
     * of the purchase switches writes it back under "dietitian".
     */
    String dietitianValue;
    /**
     * Mirrors "key" in "My Pref". A value of 3 routes back presses to the exit dialog, and the
     * dialog's buttons store 0 or 4.
     */
    int purchaseState;
    String appName;
    Button chartButton;
    Button dietitianButton;
    Button dietitianAltButton;
    Button chartAltButton;
    String infoText;

    /**
     * dietitianPrefs and chartPrefs both open "diet_prefs", so the two purchase cases write into
     * the same file.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    private AdView adView;
    LinearLayout promoLayout;
    LinearLayout adContainer;
    FrameLayout nativeAdFrame;
    /**
     * Set to 3 or 4 by the product buttons until billing rebinds them; after that, taps no longer
     * change it. The default 0 matches no switch case, so a purchase result with no earlier tap
     * writes nothing.
     */
    int pendingAction = 0;
    // Store page opened from the exit dialog
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adManager = new MemoryCache();

    @Override
    public void onBackPressed() {
        // Clears the cache before either exit path, the same step initAds performs.
        adManager.clear();

        // Only a stored 3 opens the dialog; any other value, including the default 0, goes
        // straight to the ad-or-finish path.
        if (purchaseState == 3) {
            showExitDialog();
        } else {
            showAdOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin1);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        appName = getResources().getString(R.string.app_name);

        dietitianPrefs=getSharedPreferences("diet_prefs",MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText=dietitianPrefs.getString("info","");

        // Reading the same file again replaces the values just loaded from "dietitian" and "info"
        // with those under "diet.chart" and "info1".
        chartPrefs=getSharedPreferences("diet_prefs",MODE_PRIVATE);
        dietitianValue = chartPrefs.getString("diet.chart", "");
        infoText=chartPrefs.getString("info1","");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        purchaseState = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1",0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Falls back to 1 when "delay" has no "ads" entry.
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE);
        // Both defaults are true, so ads run and pro stays locked until a purchase handler writes
        // false.
        adsEnabled = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro",true);

        // The connection is asynchronous; its callback later reaches bindPurchaseButtons, which
        // reads button fields assigned further down in this method.
        initBillingClient();

        System.gc();
        Runtime.getRuntime().gc();

        initAds();

        ((ImageView) findViewById(R.id.drawerbtn_skin1)).setOnClickListener(v -> onBackClicked(v));

        ((Button) findViewById(R.id.contactbtn_skin1)).setOnClickListener(v -> openSupport(v));
        iconImage1 = findViewById(R.id.iconimage2);
        iconImage2 = findViewById(R.id.iconimage3);
        iconImage3 = findViewById(R.id.iconimage4);
        iconImage4 = findViewById(R.id.iconimage5);

        iconImage1.setImageResource(R.drawable.skincare_banner1);
        iconImage2.setImageResource(R.drawable.skincare_banner2);
        iconImage3.setImageResource(R.drawable.skincare_banner3);
        iconImage4.setImageResource(R.drawable.skincare_banner4);

        chartButton = findViewById(R.id.dietbtn_skin1);
        chartAltButton = findViewById(R.id.dietbtn1_skin1);
        dietitianAltButton = findViewById(R.id.consultation);
        dietitianButton = findViewById(R.id.consultation1);

        // These first listeners only record a pending action: chartAltButton and dietitianButton
        // select 4, while chartButton and dietitianAltButton select 3. bindPurchaseButtons
        // replaces all four.
        chartAltButton.setOnClickListener(v->selectChart(v));
        chartButton.setOnClickListener(v ->selectDietitian(v));
        dietitianAltButton.setOnClickListener(v->selectConsult(v));

        startLink = findViewById(R.id.starttext_skin1);
        startLink.setOnClickListener(v->openNextScreen(v));
        // Hidden at start; when tapped, it opens Activitysk2 and finishes this screen.
        startLink.setVisibility(View.GONE);

        appName = getResources().getString(R.string.app_name);

        adContainer = findViewById(R.id.adcontainer);
        // The ad container stays hidden until the banner's onAdLoaded reveals it, so a failed load
        // leaves no empty space.
        adContainer.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.promolayout);
        promoLayout.setVisibility(View.GONE);

        dietitianButton.setOnClickListener(v->selectChartAlt(v));

        // Every ad load, including the interstitial used on back press, depends on the stored
        // "stop_add" flag.
        if (adsEnabled){
            loadInterstitialAd();
            adView = findViewById(R.id.adviewtop);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd; it makes the banner and its container visible
            // only when a load succeeds.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout p = findViewById(R.id.nativeholder);

            nativeAdFrame = findViewById(R.id.nat_ad_frame);
            NativeAdLoader.load(this,  nativeAdFrame, p);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void selectChart(View view) {
        pendingAction = 4;
    }

    private void selectDietitian(View view) {
        pendingAction = 3;
    }

    private void selectConsult(View view) {
        pendingAction = 3;
    }

    private void openNextScreen(View view) {
        startActivity(new Intent(this, Activitysk2.class));
        finish();
    }

    private void selectChartAlt(View view) {
        pendingAction = 4;
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        // Resource id 0 clears each banner's drawable after the activity is torn down.
        iconImage1.setImageResource(0);
        iconImage2.setImageResource(0);
        iconImage3.setImageResource(0);
        iconImage4.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Loads an interstitial. On success it stores the ad and installs a callback that finishes the
     * activity on dismissal or on failure to show, so showing the ad from a back press always ends
     * the screen. A failed load leaves rewardedAd null.
     */
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onInterstitialLoaded(ad);
                    }
                    private void onInterstitialLoaded(InterstitialAd interstitial) {
                        rewardedAd = interstitial;

                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                rewardedAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                rewardedAd = null;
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
     * Builds the client with this activity as purchase listener; enablePendingPurchases must be
     * called before build for the library to accept the client.
     */
    private void initBillingClient(){
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup triggers the product query; any other result leaves the buttons
                // on their pending-action listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    queryProducts();
                }
            }
        });
    }
    private void showAdOrFinish() {
        // Without a loaded ad, the back press finishes immediately.
        InterstitialAd ad = rewardedAd;

        if (ad != null) {
            ad.show(this);
        } else {
            finish();
        }
    }

    /**
     * On an OK result with a non-null list, replaces each product button's listener with one that
     * launches a purchase. chartButton and dietitianAltButton use list index 1; chartAltButton and
     * dietitianButton use index 0. The index follows the order of the returned list.
     */
    private void bindPurchaseButtons(BillingResult bill, List list){
        if (bill.getResponseCode()==BillingClient.BillingResponseCode.OK && list != null){
            chartButton.setOnClickListener(v ->purchaseChartOne(list,v));
            dietitianAltButton.setOnClickListener(v->purchaseChartTwo(list,v));
            chartAltButton.setOnClickListener(v->purchaseDietitian(list,v));
            dietitianButton.setOnClickListener(new PurchaseClickListener(this, list));
        }
    }
    /**
     * Consume callback: reruns the same pendingAction switch as onPurchasesUpdated, but only when
     * the consume result is OK.
     */
    private void applyPurchaseState(BillingResult data,String purchaseToken){
        if(data.getResponseCode()==BillingClient.BillingResponseCode.OK){
            switch (pendingAction) {
                case 1:
                    if (proUnlocked){
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro",false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (adsEnabled){
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add",false);
                        editor.apply();
                    }
                    break;
                // Writes dietitianValue and a fixed instruction text, then reads both back into
                // the fields. The " " defaults apply only if the writes did not land.
                case 3:
                    SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                    editor1.putString("dietitian",dietitianValue);
                    editor1.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor1.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian"," ");
                    infoText = dietitianPrefs.getString("info"," ");
                    break;
                // Resets both chart entries to empty strings and reloads the fields from them.
                case 4:
                    SharedPreferences.Editor editor2 = chartPrefs.edit();
                    editor2.putString("diet.chart","");
                    editor2.putString("info1","");
                    editor2.apply();
                    dietitianValue = chartPrefs.getString("diet.chart","");
                    infoText=chartPrefs.getString("info1","");
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Launches the purchase flow for the product at index 1. The response code is read and
     * discarded; a list shorter than two entries throws, and the catch prints the error.
     */
    private void purchaseChartOne(List skuDetailsList ,View view){

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails)skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same steps as purchaseChartOne, also with index 1.
     */
    private void purchaseChartTwo(List skuDetailsList ,View view){

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails)skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same steps with index 0; an empty list throws inside the try.
     */
    private void purchaseDietitian(List skuDetailsList,View view){

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails)skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Requests details for four one-time product ids; the asynchronous result is passed to
     * bindPurchaseButtons.
     */
    public void queryProducts() {

        List<String> productList = new ArrayList<>();
        productList.add("dietitian.consultation");
        productList.add("diet.chart");
        productList.add("stop.ads");
        productList.add("unlock.pro");

        SkuDetailsParams.Builder paramsList = SkuDetailsParams.newBuilder().setSkusList(productList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(paramsList.build(), (billingResult, list) -> bindPurchaseButtons(billingResult,list));
    }
    public void showExitDialog(){
        try {
            // show runs before setContentView so the custom layout replaces the one AlertDialog
            // installs when first shown; non-cancelable means only the buttons close it.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_layout2);
            alertDialog.setCancelable(false);
            Button leaveDialogBtn = alertDialog.findViewById(R.id.exitbtn);
            Button exitDialogBtn = alertDialog.findViewById(R.id.stayhere);
            Button rateDialogBtn = alertDialog.findViewById(R.id.ratebtn);
            LinearLayout rateDiaLayoutBtn = alertDialog.findViewById(R.id.linearexitlayout);
            rateDiaLayoutBtn.setOnClickListener(v -> onRateClicked(alertDialog, v));
            rateDialogBtn.setOnClickListener(v -> onRateDialogAlt(alertDialog, v));
            leaveDialogBtn.setOnClickListener(v -> onLeaveDialogClicked(alertDialog, v));
            exitDialogBtn.setOnClickListener(v -> onExitDialogNo(alertDialog, v));

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores 0 in "key" and finishes, so later back presses take the ad-or-finish path instead of
     * the dialog.
     */
    private void onExitDialogNo(AlertDialog alertDialog, View v) {
        finish();
        purchaseState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);

        SharedPreferences.Editor editor = myPrefs.edit();

        editor.putInt("key", purchaseState);
        editor.apply();
        alertDialog.dismiss();

    }

    /**
     * When proState is 0, starts the in-app review instead of leaving. Otherwise it stores 4 in
     * "key", which keeps later back presses away from the dialog, and opens the store page.
     */
    private void onRateClicked(AlertDialog alertDialog, View v) {
        if(proState  == 0){
            requestConsent();
            alertDialog.dismiss();
        }else {
            alertDialog.dismiss();
            finish();
            purchaseState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key",purchaseState);
            editor.apply();

            Uri uri = Uri.parse(storeUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }


    }

    /**
     * Same branches as onRateClicked; it is bound to the rate button, while onRateClicked is bound
     * to the surrounding layout.
     */
    private void onRateDialogAlt(AlertDialog alertDialog, View v) {
        if(proState == 0){
            requestConsent();
            alertDialog.dismiss();
        }else {
            alertDialog.dismiss();
            finish();
            purchaseState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key",purchaseState);
            editor.apply();

            Uri uri = Uri.parse(storeUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    /**
     * Stores 4 in "key" and finishes; because 4 is not 3, later back presses skip the dialog.
     */
    private void onLeaveDialogClicked(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        purchaseState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key",purchaseState);
        editor.apply();

    }
    // Starts the in-app review flow
    public void requestConsent(){
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // The review request is asynchronous; handleConsentInfo receives its task.
        reviewManager.requestReviewFlow().addOnCompleteListener(consentInfo -> handleConsentInfo(reviewManager, consentInfo));
    }
    /**
     * A successful request launches the review flow, whose completion goes to
     * onSubscriptionChecked. A failed request sets proState to 0 in memory only, without writing
     * "key1".
     */
    private void handleConsentInfo(ReviewManager reviewManager, Task consentInfo) {
        if (consentInfo.isSuccessful()){
            reviewManager.launchReviewFlow(this,(ReviewInfo) consentInfo.getResult())
                    .addOnCompleteListener(task -> onSubscriptionChecked(task));

        }else {
            proState  = 0;
        }

    }
    /**
     * Stores 3 in "key1" when the review flow task succeeds and 0 otherwise, then finishes. For
     * example, proState 0 followed by a successful flow becomes 3, so later rate taps open the
     * store page.
     */
    private void onSubscriptionChecked(Task task) {
        if (task.isSuccessful()){
            proState = 3;
        }else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1",proState);
        editor.apply();
        finish();
    }
    @Override
    public void onPurchasesUpdated(BillingResult data, List<Purchase> list) {
        if(data.getResponseCode()==BillingClient.BillingResponseCode.OK){
            switch (pendingAction) {
                case 1:
                    if (proUnlocked){
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro",false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (adsEnabled){
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add",false);
                        editor.apply();
                    }
                    break;
                case 3:
                    SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                    editor1.putString("dietitian",dietitianValue);
                    editor1.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor1.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian"," ");
                    infoText = dietitianPrefs.getString("info"," ");
                    break;
                case 4:
                    SharedPreferences.Editor editor2 = chartPrefs.edit();
                    editor2.putString("diet.chart","");
                    editor2.putString("info1","");
                    editor2.apply();
                    dietitianValue = chartPrefs.getString("diet.chart","");
                    infoText=chartPrefs.getString("info1","");
                    break;
                default:
                    break;
            }
            // Restarts the screen with its own intent so onCreate reloads the flags just written.
            finish();
            startActivity(getIntent());
            // Each purchase is passed on for consumption; for a purchased item, the OK consume
            // callback runs the same switch again through applyPurchaseState.
            if (list!=null) for (Purchase purchase:list)acknowledgePurchase(purchase);

        }else if (data.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED ){
            Log.d("a","a");
        }
        else if (data.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            switch (pendingAction) {
                case 1:
                    if (proUnlocked){
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro",false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (adsEnabled){
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add",false);
                        editor.apply();
                    }
                    break;
                case 3:
                    SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                    editor1.putString("dietitian",dietitianValue);
                    editor1.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor1.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian"," ");
                    infoText = dietitianPrefs.getString("info"," ");
                    break;
                case 4:
                    SharedPreferences.Editor editor2 = chartPrefs.edit();
                    editor2.putString("diet.chart","");
                    editor2.putString("info1","");
                    editor2.apply();
                    dietitianValue = chartPrefs.getString("diet.chart","");
                    infoText=chartPrefs.getString("info1","");
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Clears the shared MemoryCache; onCreate calls it twice and back presses clear the cache as
     * well.
     */
    public void initAds(){
        adManager.clear();
    }
    // Consumes a completed purchase, then records what was bought
    void acknowledgePurchase(Purchase purchase) {
        // Purchases that are not yet PURCHASED, such as pending ones, are skipped; consuming a
        // one-time product lets it be bought again.
        if( purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken( purchase.getPurchaseToken() )
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> applyPurchaseState(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
}
