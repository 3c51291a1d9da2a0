/*
 * Runs one diet-guide screen that shows a header image, sells in-app products through Google Play
 * Billing, shows ads and handles leaving the screen. onCreate reads flags from several
 * SharedPreferences files and connects the BillingClient. It loads interstitial, banner and native
 * ads only when the "stop_add" flag is true. A successful connection queries four product ids and
 * rebinds three buttons to launch purchase flows. Results come back through onPurchasesUpdated and
 * the consume callback, which both turn pendingPurchaseType into preference writes, and back
 * presses either open a rate/exit dialog or show the interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so the BillingClient built in startBillingConnection reports
 * purchase results to this activity.
 */
public class Activityd2 extends Activity  implements PurchasesUpdatedListener {

    ImageView headerImage;
    /**
     * Mirrors "key" in "My Pref": 3 makes a back press open the exit dialog, and the dialog
     * handlers write 4 or 0.
     */
    int exitState;
    SharedPreferences mainPrefs;
    /**
     * Mirrors "key1" in "My Pref": 0 sends the dialog's rate actions to the in-app review flow,
     * and any other value sends them to the store page; a successful review completion writes 3.
     */
    int purchaseState;
    int adsFrequency;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Read from "stop_add" in the "payment" file; ads load only while it is true, and purchase
     * type 2 writes false.
     */
    Boolean adsStopped;
    /**
     * Read from "pro" in the "unlock" file; purchase type 1 writes false.
     */
    Boolean proUnlocked;

    MemoryCache purchaseHelper=new MemoryCache();
    Button dietitianButton;
    Button chartButton;
    Button stopAdsButton;
    Button proButton;
    /**
     * Chooses which preference update a purchase result applies: 1 pro flag, 2 ad flag, 3
     * dietitian order, 4 diet chart; 0 or any other value writes nothing.
     */
    int pendingPurchaseType=0;
    String headerTitle;

    LinearLayout bottomLayout;
    LinearLayout secondLayout;
    TextView supportLinkText;
    TextView activityLinkText;
    String orderNumber;
    String orderInfo;
    /**
     * dietPrefs and chartPrefs both open the same "morgan" file, so they share one set of keys.
     */
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;

    BillingClient billingClient;

    /**
     * Rate action on the exit dialog: with purchaseState 0 it starts the review flow, otherwise it
     * closes the screen, stores exit value 4 and opens the store page. finish() only schedules
     * closing, so the write and startActivity after it still run.
     */
    private void handleRatePositive(AlertDialog dialog, View view) {
        if(purchaseState==0){
            checkConsent();
            dialog.dismiss();

        }else{
            dialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));}
    }

    /**
     * Same two branches as handleRatePositive, bound to the first "later" button.
     */
    private void handleRateNegative(AlertDialog dialog, View view) {
        if(purchaseState==0){
            checkConsent();
            dialog.dismiss();

        }else{
            dialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }

    /**
     * Stores exit value 0 in both the field and "My Pref", so later back presses take the
     * interstitial path instead of this dialog.
     */
    private void exitAndReset(AlertDialog dialog, View view) {
        finish();
        exitState = 0;
        mainPrefs = getSharedPreferences("My Pref",0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key",exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Stores exit value 4; like 0, any value other than 3 keeps later back presses from opening
     * the dialog.
     */
    private void confirmExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitState = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Runs when the review flow finishes: success stores 3 under "key1", failure stores 0, then
     * the screen closes. Example: key1 starts at 0, a rate tap runs the review, it succeeds, key1
     * becomes 3, and the next rate tap opens the store page instead.
     */
    private void onPaymentChecked(Task task) {
        if(task.isSuccessful()){
            purchaseState=3;}else{
            purchaseState=0;}
        mainPrefs = getSharedPreferences("My Pref",0);
        SharedPreferences.Editor editor=mainPrefs.edit();
        editor.putInt("key1",purchaseState);
        editor.apply();
        finish();}

    /**
     * Completion of requestReviewFlow: on success the ReviewInfo goes to launchReviewFlow; on
     * failure purchaseState becomes 0 in memory only, without a preference write or closing the
     * screen.
     */
    private void verifyPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(resultTask -> {
                onPaymentChecked(resultTask);
            });
        } else {
            purchaseState = 0;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activityd2.this, Choose_Bussiness_support.class));
    }

    /**
     * These three only record the pending type; chartButton gives 4, while dietitianButton and
     * stopAdsButton (through selectOrderMode) both give 3.
     */
    private void selectChartMode(View view) {
        pendingPurchaseType =4;
    }

    private void selectDietitianMode(View view) {
        pendingPurchaseType =3;
    }

    private void selectOrderMode(View view) {
        pendingPurchaseType =3;
    }

    /**
     * Replaces this screen with Activityd8; finish() keeps this one off the back stack.
     */
    private void openNextActivity(View view) {
        startActivity(new Intent(Activityd2.this, Activityd8.class));
        finish();
    }

    /**
     * Same replacement pattern, targeting Activityd3.
     */
    private void openPrevActivity(View view) {
        startActivity(new Intent(Activityd2.this, Activityd3.class));
        finish();
    }

    /**
     * Opens ProDigestion without finishing, so back returns here.
     */
    private void openProDigestion(View view) {
        startActivity(new Intent(Activityd2.this, ProDigestion.class));
    }

    /**
     * The purchase listener is this activity, so results arrive in onPurchasesUpdated; products
     * are queried only after a setup response of OK.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            // A disconnect does nothing here, so the buttons keep whatever listeners they already
            // have.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    /**
     * Loads one interstitial into the interstitialAd field. Its content callback finishes the
     * activity when the ad is dismissed or fails to show, and clears the field so the same ad is
     * not shown twice.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityd2.this, getString(R.string.interstitial_ad_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            @SuppressWarnings("NullableProblems")
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Activityd2.this.interstitialAd = interstitialAd ;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        Activityd2.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityd2.this.interstitialAd = null;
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

    InterstitialAd interstitialAd;
    private AdView bannerAd;
    FrameLayout adContainer;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * With an ad loaded, the activity closes later from the ad callback; with none loaded,
     * including when ads were never requested, it closes at once.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityd2.this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback: on OK it repeats the per-type preference writes of onPurchasesUpdated.
     * Type 3 stores the current orderNumber with a fixed message and reads both back into the
     * fields; type 4 sets the chart keys to empty strings and reads those back.
     */
    private void applyPurchaseState(BillingResult result, String token) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(pendingPurchaseType==1){
                // The write happens only while the flag is still true, so a repeated result leaves
                // it at false.
                if(proUnlocked){
                    SharedPreferences.Editor editor=unlockPrefs.edit();
                    editor.putBoolean("pro",false);editor.apply();}
            }else if(pendingPurchaseType==2){
                if(adsStopped){
                    SharedPreferences.Editor editor=paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);editor.apply();}
            }
            else if(pendingPurchaseType==3){
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", orderNumber);editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");editor.apply();
                orderNumber=dietPrefs.getString("dietitian"," ");orderInfo=dietPrefs.getString("info"," ");
            }else if(pendingPurchaseType==4){
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart","");editor.putString("info1","");editor.apply();
                orderNumber=chartPrefs.getString("diet.chart","");orderInfo=chartPrefs.getString("info1","");
            }
        }
    }

    /**
     * Launches the billing flow for entry 0 of the returned details list. If the list is shorter,
     * get throws IndexOutOfBoundsException, which is caught and printed, so the tap does nothing
     * visible.
     */
    private void purchaseFirstSku(List skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(Activityd2.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses entry 1; purchaseSecondSkuB has the same body, so the dietitian and stop-ads buttons
     * start the same product flow.
     */
    private void purchaseSecondSkuA(List skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(Activityd2.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void purchaseSecondSkuB(List skuDetailsList, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(Activityd2.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Runs on the billing callback once details arrive, and rebinds only on OK with a non-null
     * list. A View holds one click listener, so these replace the listeners from onCreate, and
     * from then on those taps start purchases instead of recording the pending type.
     */
    private void setupPurchaseButtons(BillingResult result, List skuDetailsList) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            dietitianButton.setOnClickListener(view -> purchaseSecondSkuA(skuDetailsList, view));
            stopAdsButton.setOnClickListener(view -> purchaseSecondSkuB(skuDetailsList, view));
            chartButton.setOnClickListener(view -> purchaseFirstSku(skuDetailsList, view));
        }
    }



    /**
     * Requests details for four one-time (INAPP) product ids in one call; the buttons then pick
     * entries 0 and 1 of whatever list comes back.
     */
    public void queryProducts() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) -> setupPurchaseButtons(result, skuDetailsList));
    }

    /**
     * Reads all stored state before binding views, starts the billing connection, and leaves ad
     * loading to the end because it depends on the stored ad flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityd2);
        System.gc();
        Runtime.getRuntime().gc();
        startHelper();

        headerTitle = this.getResources().getString(R.string.ds1);
        // Both pairs of reads hit the same file; the chart keys are read last, so orderNumber and
        // orderInfo end up holding "diet.chart" and "info1".
        dietPrefs = getSharedPreferences("morgan", 0);
        orderNumber = dietPrefs.getString("dietitian", "");
        orderInfo = dietPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("morgan", 0);
        orderNumber = chartPrefs.getString("diet.chart", "");
        orderInfo = chartPrefs.getString("info1", "");
        mainPrefs = getSharedPreferences("My Pref", 0);
        exitState = mainPrefs.getInt("key",0);
        purchaseState=mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay",0);
        adsFrequency = delayPrefs.getInt("ads",1);
        paymentPrefs = getSharedPreferences("payment",0);
        // Both flags default to true when their keys are absent; purchase results only ever change
        // them to false.
        adsStopped=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs= getSharedPreferences("unlock",0);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        // The connection is asynchronous, so until products load the three product buttons keep
        // the mode listeners bound below.
        startBillingConnection();


        headerImage = findViewById(R.id.header);
        headerImage.setImageResource(R.drawable.diegstion);
        System.gc();
        Runtime.getRuntime().gc();
        startHelper();

        ImageView backButton=findViewById(R.id.back);
        backButton.setOnClickListener(view -> onBackClick(view));
        Button support=findViewById(R.id.support);
        support.setOnClickListener(view -> openSupport(view));
        dietitianButton=findViewById(R.id.butnw1);
        chartButton=findViewById(R.id.butnw2);
        stopAdsButton=findViewById(R.id.butnw3);
        proButton=findViewById(R.id.butnw4);
        // Temporary listeners that only set pendingPurchaseType until setupPurchaseButtons
        // replaces them.
        chartButton.setOnClickListener(view -> selectChartMode(view));
        dietitianButton.setOnClickListener(view -> selectDietitianMode(view));
        stopAdsButton.setOnClickListener(view -> selectOrderMode(view));
        headerTitle = this.getResources().getString(R.string.ds1);
        supportLinkText=findViewById(R.id.LostView11);
        supportLinkText.setOnClickListener(view -> openNextActivity(view));

        activityLinkText=findViewById(R.id.LostView13);
        activityLinkText.setOnClickListener(view -> openPrevActivity(view));
        // The link texts, banner row and second row start hidden; only the banner row is revealed,
        // from the banner load callback.
        supportLinkText.setVisibility(View.GONE);
        activityLinkText.setVisibility(View.GONE);
        bottomLayout= findViewById(R.id.bannerads1);
        bottomLayout.setVisibility(View.GONE);
        secondLayout= findViewById(R.id.linearl1);
        secondLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProDigestion(view));
        // ads are only loaded while the "stop_add" flag is still set
        if(adsStopped){
            loadInterstitialAd();
            // The banner stays GONE until an ad actually loads, so a failed load leaves no visible
            // gap.
            bannerAd= findViewById(R.id.bannerAd);
            bannerAd.setVisibility(View.GONE);
            AdRequest ad = new AdRequest.Builder().build();
            bannerAd.loadAd(ad);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adContainerText = findViewById(R.id.layt5);
            adContainer=findViewById(R.id.ad_container);
            NativeAdLoader.load(this,adContainer,adContainerText);
        }
    }

    @Override
    protected void onDestroy( ){
        // bannerAd is assigned only when ads were enabled, hence the null check.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Resource id 0 leaves the header with no drawable, dropping its reference to the image.
        headerImage.setImageResource(0);
    }

    /**
     * Exit dialog that cannot be cancelled, so one of its four views must be tapped to leave it.
     * Any exception while finding or binding those views is caught and printed, and then no
     * handlers are bound.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.popupwindow_one);
            alertDialog.setCancelable(false);
            //define buttons here
            Button butn;
            butn = alertDialog.findViewById(R.id.laterbutton1);
            Button butn1;
            butn1 = alertDialog.findViewById(R.id.laterbutton2);
            Button yesbutn;
            yesbutn = alertDialog.findViewById(R.id.laterbutton3);
            LinearLayout rateOne = alertDialog.findViewById(R.id.layt1);
            rateOne.setOnClickListener(view -> handleRatePositive(alertDialog, view));
            butn.setOnClickListener(view -> handleRateNegative(alertDialog, view));
            // Buttons ends here
            yesbutn.setOnClickListener(view -> confirmExit(alertDialog, view));
            butn1.setOnClickListener(view -> exitAndReset(alertDialog, view));
        }
        catch (Exception e){
            e.printStackTrace();}
    }

    /**
     * Starts the Play in-app review flow; its completion goes to verifyPurchase and then
     * onPaymentChecked.
     */
    public void checkConsent() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            verifyPurchase(reviewManager, task);
        });
    }

    /**
     * OK applies the pending type's preference write, restarts this screen so onCreate rereads the
     * flags, then consumes each purchase, whose callback applies the same write again.
     * USER_CANCELED only logs, ITEM_ALREADY_OWNED applies the write without restarting or
     * consuming, and other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(pendingPurchaseType==1){
                if(proUnlocked){
                    SharedPreferences.Editor editor=unlockPrefs.edit();
                    editor.putBoolean("pro",false);editor.apply();}
            }else if(pendingPurchaseType==2){
                if(adsStopped){
                    SharedPreferences.Editor editor=paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);editor.apply();}
            }
            else if(pendingPurchaseType==3){
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", orderNumber);editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");editor.apply();
                orderNumber=dietPrefs.getString("dietitian"," ");orderInfo=dietPrefs.getString("info"," ");
            }else if(pendingPurchaseType==4){
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart","");editor.putString("info1","");editor.apply();
                orderNumber=chartPrefs.getString("diet.chart","");orderInfo=chartPrefs.getString("info1","");
            }
            // finish() runs before startActivity, but the loop below still executes in this
            // instance, which still holds billingClient.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            Log.d("a","a");
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if(pendingPurchaseType==1){
                if(proUnlocked){
                    SharedPreferences.Editor editor=unlockPrefs.edit();
                    editor.putBoolean("pro",false);editor.apply();}
            }else if(pendingPurchaseType==2){
                if(adsStopped){
                    SharedPreferences.Editor editor=paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);editor.apply();}
            }
            else if(pendingPurchaseType==3){
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", orderNumber);editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");editor.apply();
                orderNumber=dietPrefs.getString("dietitian"," ");orderInfo=dietPrefs.getString("info"," ");
            }else if(pendingPurchaseType==4){
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart","");editor.putString("info1","");editor.apply();
                orderNumber=chartPrefs.getString("diet.chart","");orderInfo=chartPrefs.getString("info1","");
            }
        }

    }
    /**
     * Called twice during onCreate and again on back press.
     */
    public void startHelper() {
        purchaseHelper.clear();
    }


    /**
     * Consumes, rather than only acknowledging, each item in the PURCHASED state, so it can be
     * bought again; purchases in any other state are skipped here.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(params, (billingResult, purchaseToken) -> applyPurchaseState(billingResult, purchaseToken));
        }
    }
    /**
     * Clears the helper, then picks the exit path: the dialog when exitState is 3, otherwise the
     * interstitial or an immediate finish.
     */
    @Override
    public void onBackPressed(){
        purchaseHelper.clear();
        if(exitState==3){
            showExitDialog();} else showInterstitialOrExit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
