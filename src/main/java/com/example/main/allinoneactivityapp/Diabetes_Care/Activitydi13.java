/*
 * Shows a purchase screen for paid diet services and an ad-free option, built on Google Play
 * Billing and Google Mobile Ads. onCreate reads flags from several SharedPreferences files and
 * opens the billing connection. When the stop_add flag is true, it also loads banner, native and
 * interstitial ads. Once the client connects, queryProducts fetches SKU details and swaps the
 * placeholder button listeners for ones that launch the purchase flow. The Play result comes back
 * through onPurchasesUpdated, which writes preference flags chosen by pendingOption and passes
 * each purchase to handlePurchase for consumption. Back navigation either shows an exit dialog,
 * when the stored exit state is 3, or shows the loaded interstitial, whose dismissal finishes the
 * activity.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Acts as its own PurchasesUpdatedListener, so the billing client built in startBillingConnection
 * reports each purchase result to onPurchasesUpdated here.
 */
public class Activitydi13 extends Activity implements PurchasesUpdatedListener {


    /**
     * Handle on the "My Pref" file, which holds the exit state under "key" and the review state
     * under "key1". The dialog and review callbacks fetch it again before writing.
     */
    SharedPreferences myPrefs;
    /**
     * Loaded from "key" with default 0. The value 3 makes onBackPressed show the exit dialog, and
     * the dialog buttons store 4 or 0.
     */
    int exitState;
    // option picked by the last tapped purchase button, read when the purchase result arrives
    int pendingOption = 0;
    /**
     * Read from "pro" in the "unlock" file, default true. The purchase handlers write false only
     * while it is still true.
     */
    boolean isPro;
    /**
     * Review state from "key1", default 0. A value of 0 makes the exit dialog's rate actions start
     * the in-app review; restorePurchases sets 3 after a successful review flow and 0 otherwise.
     */
    int purchaseState;
    /**
     * The "payment" file; mode 0 is the same value as MODE_PRIVATE.
     */
    SharedPreferences paymentPrefs;
    Button dieticiantconsultation,dietchart,disabletheadd,unlock_pro;

    /**
     * Built once in startBillingConnection. The purchase click handlers and handlePurchase all use
     * this same instance.
     */
    BillingClient billingClient;
    /**
     * onCreate assigns these first from the dietitian and info keys and then from the diet.chart
     * and info1 keys, so the second pair is what they hold afterwards. The purchase handlers
     * rewrite them.
     */
    String dietitianText, infoText;

    /**
     * dietitianPrefs and dietChartPrefs both open the "dietprefs" file, so they read and write one
     * stored map under different keys.
     */
    SharedPreferences dietitianPrefs,dietChartPrefs,unlockPrefs;


    /**
     * Container around the banner. It is hidden in onCreate and shown only from the banner's
     * onAdLoaded.
     */
    LinearLayout ads_layout2;

    /**
     * Opened through ACTION_VIEW by the exit dialog's rate actions once the review state is no
     * longer 0.
     */
    String storeUrl ="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Set when the interstitial finishes loading and reset to null after it is dismissed or fails
     * to show. onBackPressed shows it only while non-null.
     */
    InterstitialAd interstitialAd;

    private AdView mAdView;

    /**
     * Read from "stop_add", default true. True means ads are loaded, and the purchase handlers
     * write false to the same key.
     */
    Boolean stopAdd;

    /**
     * Emptied by initAdsHelper and at the start of onBackPressed.
     */
    MemoryCache mAdHelper = new MemoryCache();
    String appName;
    /**
     * Read from "ads" in the "delay" file with default 1.
     */
    int adDelay;
    SharedPreferences delayPrefs;

    /**
     * Each link opens a neighbouring diabetes screen and finishes this one, but onCreate hides
     * both.
     */
    TextView link2,link1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_business_consultent);

        // Requests garbage collection and empties the ad cache before building the screen. The
        // same pair runs again right after billing starts.
        System.gc();
        Runtime.getRuntime().gc();
        initAdsHelper();

        appName = getResources().getString(R.string.app_name);



        // Both default to empty strings when the keys were never written.
        dietitianPrefs = getSharedPreferences("dietprefs", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Same file as dietitianPrefs, so these reads overwrite dietitianText and infoText with
        // the diet chart keys.
        dietChartPrefs = getSharedPreferences("dietprefs", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        purchaseState=myPrefs.getInt("key1",0);

        delayPrefs=getSharedPreferences("delay",MODE_PRIVATE);
        adDelay= delayPrefs.getInt("ads",1);

        paymentPrefs = getSharedPreferences("payment", 0);
        // Ads stay on until a purchase handler stores false here; a fresh install reads true.
        stopAdd = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        isPro=unlockPrefs.getBoolean("pro",true);

        // Starts the asynchronous connection. The real purchase listeners arrive only after
        // onBillingSetupFinished reports OK and the SKU query succeeds.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        initAdsHelper();

        ImageView back = findViewById(R.id.back3);
        // Routes the back icon through onBackPressed, so it gets the same dialog or interstitial
        // handling as the system back key.
        back.setOnClickListener((OnClickListener) v -> onBackPressed());
        Button gethelp=(Button)findViewById(R.id.getHelp);
        gethelp.setOnClickListener(v -> {
            Intent i = new Intent(Activitydi13.this, Choose_Bussiness_support.class);
            startActivity(i);
        });

        disabletheadd = findViewById(R.id.disable_the_Ads);
        dietchart = findViewById(R.id.diet_chart);
        dieticiantconsultation = findViewById(R.id.dietician_consultation);
        unlock_pro= findViewById(R.id.unlock_pro);



        // Until queryProducts succeeds, a tap only records which option the later purchase result
        // should apply. This button stores 4.
        dieticiantconsultation.setOnClickListener (v -> {
            pendingOption = 4;

        });

        // Stores 3, which the purchase handlers map to writing the dietitian and info keys.
        dietchart.setOnClickListener(v -> {
            pendingOption = 3;
        });

        // Stores 3 as well, the same value as the diet chart button.
        disabletheadd.setOnClickListener(v -> {
            pendingOption = 3;

        });


        appName = getResources().getString(R.string.app_name);

        ads_layout2 =  findViewById(R.id.adLayout);
        // Kept hidden so no empty ad area shows before the banner loads.
        ads_layout2.setVisibility(View.GONE);

        link1=(TextView)findViewById(R.id.link1);
        link1.setOnClickListener(view -> {
            Intent m1=new Intent(Activitydi13.this,Activitydi12.class);
            startActivity(m1);
            finish();
        });

        link2=(TextView)findViewById(R.id.link2);
        link2.setOnClickListener(view -> {
            Intent h1=new Intent(Activitydi13.this,Activitydi14.class);
            startActivity(h1);
            finish();
        });

        // Hidden right after their listeners are set, so neither link shows on this screen.
        link1.setVisibility(View.GONE);
        link2.setVisibility(View.GONE);

        // queryProducts never replaces this listener, so the button always opens the ProDiabetes
        // screen rather than starting a purchase here.
        unlock_pro.setOnClickListener(view -> {
            Intent h1=new Intent(Activitydi13.this,ProDiabetes.class);
            startActivity(h1);
        });

        // When stop_add is false, all ad loading is skipped: the banner, native slot and
        // interstitial stay empty, so back navigation finishes directly.
        if (stopAdd) {

            loadInterstitialAd();

            mAdView =  findViewById(R.id.adView2);
            // The banner stays hidden until its listener reports a loaded ad, so a failed load
            // leaves nothing visible.
            mAdView.setVisibility(View.GONE);

            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest1);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    ads_layout2.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAd =   findViewById(R.id.nativeAd);
            FrameLayout fl_adplaceholder1 =  findViewById(R.id.adplaceholder1);
            // Fills the placeholder frame inside the native ad layout using the shared loader.
            NativeAdLoader.load(this, fl_adplaceholder1, nativeAd);

        }
    }

    /**
     * Loads one interstitial each time onCreate runs with ads on. On load, the callback stores the
     * ad and attaches a content callback that finishes the activity after dismissal or a failed
     * show, so the ad is the last step of leaving the screen.
     */
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(this, getString(R.string.Inerstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // Finishing here rather than in onBackPressed lets the ad cover
                                // the exit. The reference is then dropped because an interstitial
                                // can be shown only once.
                                finish();
                                interstitialAd = null;

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // A failed show still finishes, so a back press that chose the ad
                                // does not leave the user on this screen.
                                finish();
                                // Called when ad fails to show.
                                Log.d("TAG", "The ad failed to show.");
                                interstitialAd = null;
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
     * Builds the client with this activity as purchase listener and pending purchases enabled,
     * then connects. Only an OK setup result leads to queryProducts. A disconnect is ignored and
     * no reconnection is tried here.
     */
    private void startBillingConnection() {

        billingClient = BillingClient.newBuilder(Activitydi13.this)
                .enablePendingPurchases()
                .setListener(Activitydi13.this)
                .build();

        BillingClientStateListener storeListener = new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    queryProducts();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        };

        billingClient.startConnection(storeListener);
    }


    /**
     * Requests in-app SKU details for four product ids. On an OK result with a non-null list, it
     * wires three purchase buttons to the returned list; on any other result those buttons keep
     * only setting pendingOption.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){

                // Each handler keeps a reference to the same returned list and picks an entry by
                // fixed index when clicked.
                disabletheadd.setOnClickListener(new BuyAdd1(list));
                dietchart.setOnClickListener(new BuyDietChart(list));
                dieticiantconsultation.setOnClickListener(new BuyConsultation(list));

            }

        });
    }



    /**
     * Launches the purchase flow for the element at index 1 of the queried list. If the list is
     * shorter, get throws and the catch only prints the trace, so the tap does nothing visible.
     */
    public class BuyAdd1 implements OnClickListener {
        List<SkuDetails> skuList;
        BuyAdd1(List<SkuDetails> skuList){
            this.skuList = skuList;
        }

        @Override
        public void onClick(View v) {
            try {
                BillingFlowParams billingFlowParams = BillingFlowParams
                        .newBuilder().setSkuDetails(skuList.get(1))
                        .build();
                // The response code is read and discarded; the outcome arrives later through
                // onPurchasesUpdated.
                billingClient.launchBillingFlow(Activitydi13.this,billingFlowParams).getResponseCode();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Launches the flow for the element at index 1. Like the other handlers, it swallows any
     * exception, such as an out-of-range index.
     */
    public class BuyDietChart implements OnClickListener {
        List<SkuDetails> skuList;
        BuyDietChart(List<SkuDetails> skuList){
            this.skuList = skuList;
        }

        @Override
        public void onClick(View v) {
            try {

                BillingFlowParams billingFlowParams = BillingFlowParams
                        .newBuilder().setSkuDetails(skuList.get(1))
                        .build();
                billingClient.launchBillingFlow(Activitydi13.this,billingFlowParams).getResponseCode();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Uses index 0, the first returned entry, so a one-item list is enough here while the other
     * two handlers need at least two.
     */
    public class BuyConsultation implements OnClickListener {
        List<SkuDetails> skuList;
        BuyConsultation(List<SkuDetails> skuList){
            this.skuList = skuList;
        }

        @Override
        public void onClick(View v) {
            try {

                BillingFlowParams billingFlowParams = BillingFlowParams
                        .newBuilder().setSkuDetails(skuList.get(0))
                        .build();
                billingClient.launchBillingFlow(Activitydi13.this,billingFlowParams).getResponseCode();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * On OK, writes the flag chosen by pendingOption, restarts the activity, then passes each
     * purchase to handlePurchase. On ITEM_ALREADY_OWNED it writes the same flags without
     * restarting or consuming. A user cancel only logs, and other codes are ignored. pendingOption
     * 2 stores stop_add false, 1 stores pro false, 3 stores the dietitian text and an info
     * message, 4 clears diet.chart and info1, and any other value writes nothing.
     */
    @Override
    public void onPurchasesUpdated(@NonNull  BillingResult billingResult,
                                @Nullable  List<Purchase> list) {

        if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.OK) {


            // The flag is written only while it is still true, so a repeated result does not
            // rewrite it.
            if(pendingOption == 2){
                if(stopAdd){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if(pendingOption == 1){
                if(isPro){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            } else if(pendingOption == 3){
                // Writes the current dietitianText back under "dietitian", then reads both keys
                // again. Because apply updates the in-memory map at once, the reads see the new
                // values even before the disk write ends.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            }
            else if(pendingOption == 4) {
                // Writes empty strings and reads them back, leaving both fields empty.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // Recreates the screen so onCreate reloads the updated preferences. The loop below
            // still runs on this instance, since finish only schedules the close.
            finish();
            startActivity(getIntent());

            // A null list leaves nothing to consume.
            if(list != null){
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }

        }
        else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED){
            // Cancelling changes no stored state.
            Log.d("a","a");
        }
        else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // Mirrors the OK branch's writes, so an item already owned still unlocks the chosen
            // option, but nothing is consumed and the screen is not restarted.
            if(pendingOption == 2){
                if(stopAdd){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            }else if(pendingOption == 1){
                if(isPro){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            }
            else if(pendingOption == 3){
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            }
            else if(pendingOption == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }


    /**
     * Empties the MemoryCache instance. onCreate calls this twice, and onBackPressed clears the
     * same cache directly.
     */
    public void initAdsHelper() {
        mAdHelper.clear();
    }

    /**
     * Consumes only purchases in the PURCHASED state and leaves pending ones alone. Consuming
     * makes the in-app item buyable again. On an OK consume result, the same pendingOption writes
     * as in onPurchasesUpdated run again.
     */
    void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            //Consume token
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Runs after onPurchasesUpdated has already called finish, so it only updates
            // preferences and fields, not views.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

                    if(pendingOption == 2){
                        if(stopAdd){
                            SharedPreferences.Editor editor = paymentPrefs.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }

                    }else if(pendingOption == 1){
                        if(isPro){
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }

                    }
                    else if(pendingOption == 3){
                        SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                        editor1.putString("dietitian", dietitianText);
                        editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor1.apply();
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");

                    }
                    else if(pendingOption == 4) {
                        SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                        editor1.putString("diet.chart", "");
                        editor1.putString("info1", "");
                        editor1.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Empties the ad cache, then picks one of three exits. Exit state 3 opens the dialog;
     * otherwise a loaded interstitial is shown and finishes the activity from its callback;
     * otherwise the activity finishes at once. super.onBackPressed is never called, so back
     * handling goes only through these paths.
     */
    @Override
    public void onBackPressed() {
             mAdHelper.clear();
            if (exitState == 3)
                showExitDialog();
            else {
                if (interstitialAd != null) {
                    interstitialAd.show(Activitydi13.this);
                }else {
                    finish();

                }
            }
        }


    /**
     * Shows a dialog from a custom layout. The rate layout and the rate button behave alike: with
     * review state 0 they start the in-app review, otherwise they save exit state 4 and open the
     * store page. Exit and save stores 4, exit without saving stores 0, and both finish. An
     * exception while building the dialog is printed and stops wiring of the remaining buttons.
     */
    public void showExitDialog() {

        try {
            AlertDialog dialog = new AlertDialog.Builder(Activitydi13.this).create();
            dialog.show();
            dialog.setContentView(R.layout.dailog_exit_with_rate);
            // The user must leave through one of the buttons; back and outside taps do not close
            // it.
            dialog.setCancelable(false);

            Button rateAppBtn =  dialog.findViewById(R.id.rateappbtn);
            Button exitAndSave =  dialog.findViewById(R.id.exitandave);
            Button exitWithoutBtn =  dialog.findViewById(R.id.exitwithoutbtn);
            LinearLayout rateLayout =  dialog.findViewById(R.id.ratedialoglayout);


            rateLayout.setOnClickListener(v12 -> {
                if (purchaseState == 0) {
                    restorePurchases();
                    dialog.dismiss();
                } else {
                    // Writing data to SharedPreferences
                    dialog.dismiss();
                    finish();
                    // Storing 4 means later back presses skip this dialog, since only 3 triggers
                    // it.
                    exitState = 4;
                    // Fetching again returns the same preferences file opened in onCreate.
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exitState);
                    editor.apply();
                    Uri uri = Uri.parse(storeUrl);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                }
            });

            rateAppBtn.setOnClickListener(v1 -> {
                if (purchaseState == 0) {
                    restorePurchases();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    exitState = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exitState);
                    editor.apply();

                    Uri uri = Uri.parse(storeUrl);
                    Intent intent12 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent12);

                }
            });

            exitAndSave.setOnClickListener(v13 -> {
                dialog.dismiss();
                finish();
                exitState = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exitState);
                editor.apply();

            });

            exitWithoutBtn.setOnClickListener(v1 -> {
                finish();
                // Stores 0, which also keeps the dialog from showing until the key holds 3 again.
                exitState = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exitState);
                editor.apply();
                dialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the Play in-app review flow. A successful request launches the flow; on completion, the
     * flow stores 3 for success or 0 for failure under key1 and finishes the activity. A failed
     * request only resets the field to 0, without saving or finishing. The flow's success reflects
     * that it ran, not whether a review was left.
     */
    public void restorePurchases() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        Task request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(requestTask -> {
            if(requestTask.isSuccessful()){
                // The cast is needed because the raw Task returns its result as Object.
                Task flow = reviewManager.launchReviewFlow(this, (ReviewInfo) requestTask.getResult());
                flow.addOnCompleteListener(flowTask -> {
                    if (flowTask.isSuccessful()) {
                        // Any value other than 0 sends the exit dialog's rate actions to the store
                        // page instead of the review flow.
                        purchaseState=3;
                    } else {
                        purchaseState=0;
                    }

                    // Writing data to SharedPreferences
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", purchaseState);
                    editor.apply();
                    finish();
                });
            }else{
                purchaseState=0;
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The banner exists only when ads were enabled in onCreate, hence the null check.
        // Destroying it releases the ad view's resources.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
