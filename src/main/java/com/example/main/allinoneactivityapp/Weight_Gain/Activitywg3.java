/*
 * Shows a weight-gain content screen with three images, wires buttons that buy in-app products
 * through the Play Billing client, and shows banner, native and interstitial ads only while the
 * stored "stop_add" flag is true. onCreate reads several preference files and opens the billing
 * connection; once setup succeeds, querySkuDetails fetches four products and attaches purchase
 * listeners to the b1, bu and esw buttons. Purchase results arrive in onPurchasesUpdated, which
 * writes the preference flags chosen by flag1, relaunches the screen and consumes each purchase.
 * Back navigation either shows an exit dialog when the stored key is 3, or shows a loaded
 * interstitial whose dismissal ends the activity.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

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

/**
 * Implements PurchasesUpdatedListener because the billing client is built with setListener(this),
 * so every billing flow result is delivered to onPurchasesUpdated here.
 */
public class Activitywg3 extends Activity implements PurchasesUpdatedListener
{

    /**
     * Stays null until the load callback stores an ad and is reset to null once the ad is
     * dismissed or fails to show, so onBackPressed falls back to finish().
     */
    InterstitialAd interstitialAd;
    /**
     * Text views that open the neighbouring screens; onCreate hides both right after wiring them.
     */
    TextView banner, croate;
    /**
     * gt and vc hold strings read from the "dietprefs" file and are rewritten by the purchase
     * handlers.
     */
    String appname, gt,vc;
    LinearLayout banner1,promot;
    BillingClient billingclient;
    // product the user picked before starting a purchase
    int flag1=0;
    private AdView adView;
    FrameLayout nativead1;
    ImageView icon1, icon2, icon3;
    //shared pref for reading and storing data
    SharedPreferences sharedPreferences,p,unlock,delay,dietitianPrefs,diet;
    /**
     * purchase mirrors "stop_add" and check mirrors "pro", both defaulting to true until a
     * purchase handler writes false.
     */
    Boolean purchase,check;
  Button bu,b1,esw,pro;
   /**
    * key decides on back press whether the exit dialog opens (only 3 does); key1 holds the review
    * result, 3 on success and 0 otherwise, and decides whether rating asks for an in-app review;
    * adsDelay is read from "delay" under "ads" with default 1.
    */
   int  key=0,key1=0,adsDelay=0;
  MemoryCache adHelper = new MemoryCache();
   /**
    * Launches the billing flow for element 0 of the product list; the outcome arrives later in
    * onPurchasesUpdated, not through the response code read here. Exceptions, such as
    * IndexOutOfBoundsException on an empty list, are caught and printed.
    */
   private void onPurchase(List<SkuDetails> skuDetailsList, View v)
    {
        try
        {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingclient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        }
        catch(Exception e)
        {

            e.printStackTrace();
        }
    }


    /**
     * Products are queried only when setup returns code 0 (OK); any other result leaves the
     * flag-setting listeners from onCreate on the buttons.
     */
    BillingClientStateListener oBillingClientStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {


            if(billingResult.getResponseCode()== 0) {
                querySkuDetails();

            }
        }

        // Nothing happens on disconnect, so products are not queried again and listeners already
        // attached keep the product list they captured.
        @Override

        public void onBillingServiceDisconnected() {

        }
    };
    /**
     * Requests details for four one-time product ids; the callback swaps the click listeners of
     * b1, bu and esw for ones that launch purchases.
     */
    public void querySkuDetails()
    {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        com.android.billingclient.api.SkuDetailsParams.Builder params = com.android.billingclient.api.SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingclient.querySkuDetailsAsync(params.build(),(billingResult, list) -> {

            // Requires both an OK code and a non-null list; otherwise the buttons keep their
            // onCreate listeners.
            if (billingResult.getResponseCode() == 0 && list != null)
            {

                // From here on a click on b1 launches the flow for element 0 and no longer sets
                // flag1, so flag1 keeps whatever value an earlier click left.
                b1.setOnClickListener(view -> onPurchase(list,view));
                onPurchase1(list);
                onPurchase2(list);
            }
        });

    }
    /**
     * Replaces bu's listener with one that launches the flow for element 1 of the list, catching
     * and printing any exception.
     */
    private void onPurchase1(List<SkuDetails> skuDetailsList)
    {
        bu.setOnClickListener(view ->


        {

            try
            {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                billingclient.launchBillingFlow(this, billingFlowParams).getResponseCode();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });

    }
    /**
     * Replaces esw's listener; like onPurchase1 it builds the flow from element 1 of the list.
     */
    private void onPurchase2(List<SkuDetails> skuDetailsList)
    {

        esw.setOnClickListener(view ->

        {
            try
            {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                billingclient.launchBillingFlow(this, billingFlowParams).getResponseCode();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

        });

    }

    /**
     * If the review request succeeded, launches the review flow, and on completion stores key1 (3
     * on success, 0 otherwise) under "My Pref" and finishes the activity. If the request failed,
     * key1 is set to 0 in memory only and the activity stays open.
     */
    private void onReviveButton(ReviewManager reviewManager, Task task) {
        if(task.isSuccessful()) {
            // The cast is needed because the task parameter is a raw Task, so getResult() returns
            // Object.
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(
                            task1 -> {

                                if (task1.isSuccessful()) {
                                    key1=3;
                                } else {
                                    key1=0;
                                }

                                sharedPreferences = getSharedPreferences("My Pref", 0);
                                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                editor1.putInt("key1", key1);
                                editor1.apply();

                                finish();
                            });

        } else{
            // Handle the error
            key1=0;

        }
    }

    /**
     * Loads one interstitial; on success it stores the ad and installs the full-screen callbacks.
     * No failure callback is overridden, so a failed load leaves interstitialAd null.
     */
    private void loadInterstitialAd() {
      AdRequest  adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource looked up by its numeric id.
        InterstitialAd.load(
                this,
                getString(2131821477),
                adRequest, new InterstitialAdLoadCallback() {

                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd=ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Finishing here ends the screen after the back press that showed
                                // the ad.
                                finish();
                                // Called when fullscreen content is dismissed.
                                interstitialAd=null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                interstitialAd=null;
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



    /**
     * Creates a ReviewManager, asks it for review info and hands the finished task to
     * onReviveButton together with the same manager.
     */
    public void requestConsentInfo()
    {

        ReviewManager consentInformation = ReviewManagerFactory.create(this);
        consentInformation.requestReviewFlow()
                .addOnCompleteListener(
                        task -> onReviveButton(consentInformation, task)
                );

    }






    /**
     * Only calls adHelper.clear(); onCreate calls it twice and every back press calls it again.
     */
    public void initAds()
    {
        adHelper.clear();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout first, so the findViewById calls below can resolve the views.
        setContentView(R.layout.activity_wg_three);

        System.gc();
        Runtime.getRuntime().gc();

        initAds();

        appname = getResources().getString(R.string.app_name);

        // dietitianPrefs and diet both open the same "dietprefs" file, so the second pair of reads
        // overwrites gt and vc: gt ends with the "diet.chart" value and vc with "info1".
        dietitianPrefs=getSharedPreferences("dietprefs",0);
        gt=dietitianPrefs.getString("dietitian","");
        vc=dietitianPrefs.getString("info","");

        diet=getSharedPreferences("dietprefs",0);
        gt=diet.getString("diet.chart","");
        vc=diet.getString("info1","");

        sharedPreferences = getSharedPreferences("My Pref", 0);

        key=sharedPreferences.getInt("key",0);
        key1=sharedPreferences.getInt("key1",0);

        delay =getSharedPreferences("delay",MODE_PRIVATE);
        adsDelay=delay.getInt("ads",1);

        p=getSharedPreferences("payment",MODE_PRIVATE);
        // Both default to true, so until a purchase writes false, ads load and the "pro" handlers
        // still act.
        purchase =p.getBoolean("stop_add",true);
        unlock=getSharedPreferences("unlock",MODE_PRIVATE);
        check=unlock.getBoolean("pro", true);

        // The connection is started before b1, bu and esw are looked up further down; setup
        // completes asynchronously, and the product callback then uses those buttons.
        startBillingConnection();
        icon1= findViewById(R.id.imageView1);
        icon2= findViewById(R.id.imageView2);
        icon3= findViewById(R.id.imageView3);

        icon1.setImageResource(R.drawable.weightgain);
        icon2.setImageResource(R.drawable.exercise);
        icon3.setImageResource(R.drawable.medicine);

        System.gc();
        Runtime.getRuntime().gc();


        initAds();

        // back button onpress listener
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());

       // contact us button listener
       Button email = findViewById(R.id.email);
       email.setOnClickListener(view -> {
           Intent eal =new Intent(this,Choose_Bussiness_support.class);
           startActivity(eal);
       });




       // declarations for init use
        esw = findViewById(R.id.esw);
        b1=findViewById(R.id.b1);
        bu=findViewById(R.id.bu);
        pro=findViewById(R.id.pro);
        // These listeners only record the product choice in flag1 until querySkuDetails replaces
        // them.
        b1.setOnClickListener(view-> {
            flag1=4;
              });

        // esw and bu both select 3, the dietitian branch of the purchase handlers.
        esw.setOnClickListener(view -> {
           flag1=3;
        });

        bu.setOnClickListener(view -> {
            flag1=3;
        });

       banner =findViewById(R.id.oc);
        banner.setOnClickListener(view -> {
            Intent nc1 =new Intent(this,Activitywg2.class);
            startActivity(nc1);
            finish();

        });
        croate =findViewById(R.id.nc);
        croate.setOnClickListener(view -> {
            Intent intent = new Intent(this,Activitywg4.class);
            startActivity(intent);
            finish();
        });


        // Hidden right after wiring, so their navigation listeners cannot be clicked while the
        // views are GONE.
        banner.setVisibility(View.GONE);
        croate.setVisibility(View.GONE);

        appname = getResources().getString(R.string.app_name);

         banner1 =findViewById(R.id.banner);
         promot =findViewById(R.id.promotion);
        // banner1 becomes visible only from the banner ad's onAdLoaded below; promot is not shown
        // again anywhere here.
        banner1.setVisibility(View.GONE);
        promot.setVisibility(View.GONE);

        //pro button working
        pro.setOnClickListener(view -> {
            Intent intent=new Intent(this,ProWeightGain.class);
            startActivity(intent);
        });



         // Ads load only while "stop_add" is true; once a flag1 value of 2 writes false, the
         // relaunch from onPurchasesUpdated skips this whole block.
         if(purchase) {

             loadInterstitialAd();

             adView = findViewById(R.id.adView);
             // Kept GONE until onAdLoaded, so an empty banner slot is never displayed.
             adView.setVisibility(View.GONE);

             AdRequest adRequest = new AdRequest.Builder().build();
             adView.loadAd(adRequest);

             adView.setAdListener(new AdListener() {
                 @Override
                 public void onAdLoaded() {
                     super.onAdLoaded();
                     adView.setVisibility(View.VISIBLE);
                     banner1.setVisibility(View.VISIBLE);

                 }
             });

             LinearLayout bottomanchared2=findViewById(R.id.bottomanchared2);

             nativead1=findViewById(R.id.nativead1);
             // The native ad loader gets the frame to fill and the bottom layout.
             NativeAdLoader.load(this,nativead1,bottomanchared2);

         }

    }

    /**
     * Consumes only purchases in the PURCHASED state (1), so pending purchases are skipped. After
     * a successful consume it repeats the flag1-based preference writes of onPurchasesUpdated;
     * each return only ends the listener.
     */
    void consumePurchase(Purchase purchase)
    {
        if(purchase.getPurchaseState()== 1)
        {

            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, outToken) -> {
                if (billingResult.getResponseCode() == 0) {
                    if(flag1==2) {
                        if (this.purchase==true) {
                            SharedPreferences.Editor editor = p.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        } else {
                            return;
                        }
                    }
                    else if(flag1==1){
                        if(check==true) {
                            SharedPreferences.Editor editor = unlock.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        } else {
                            return;
                        }
                    }else if(flag1==3)
                    {
                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", gt);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        // Reading back right after apply() returns the new values; the " " default
                        // applies only if a key is absent.
                        gt=dietitianPrefs.getString("dietitian"," ");
                        vc=dietitianPrefs.getString("info"," ");
                    }else if(flag1==4){
                        SharedPreferences.Editor editor = diet.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        gt=diet.getString("diet.chart","");
                        vc=diet.getString("info1","");
                    }else{
                        return;
                    }
                }
            };
            billingclient.consumeAsync(consumeParams,listener);
        }
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0) {

            if(flag1==2) {
                if(purchase==true) {
                    SharedPreferences.Editor editor = p.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else {
                if(flag1==1) {
                    if(check==true) {
                        SharedPreferences.Editor editor = unlock.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else{
                    if(flag1==3) {
                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        // Example: after an esw click, flag1 is 3, and gt still holds the
                        // "diet.chart" string read in onCreate, so that string is stored under
                        // "dietitian" with the fixed info message.
                        editor.putString("dietitian", gt);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        gt = dietitianPrefs.getString("dietitian", " ");
                        vc = dietitianPrefs.getString("info", " ");
                    }else {
                        if(flag1==4) {
                            SharedPreferences.Editor editor = diet.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.apply();
                            gt = diet.getString("diet.chart", "");
                            vc = diet.getString("info1", "");
                        }
                    }
                }
            }
            // Finishing and restarting with the same intent relaunches this screen, so onCreate
            // rereads the updated preferences; consumption is requested afterwards using this
            // instance's client and fields.
            finish();
            Intent in=getIntent();
            startActivity(in);
            if (list != null)
            {
                // The loop variable shadows the purchase field for the body of the loop.
                for (Purchase purchase : list)
                    consumePurchase(purchase);
            }
        } else{
            if (billingResult.getResponseCode() == 1) {
                Log.d("a", "a0");
            } else if (billingResult.getResponseCode() == 7) {
                {
                    // Code 7 means the product is already owned; the same flag1-based writes are
                    // applied, but the screen is not relaunched and nothing is consumed.
                    if(flag1==2) {
                        if (purchase == true) {
                            SharedPreferences.Editor editor = p.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        } else {
                            return;
                        }
                    }
                    else if(flag1==1){
                        if(check==true){
                            SharedPreferences.Editor editor = unlock.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        } else {
                            return;
                        }
                    }else if(flag1==3)
                    {
                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", gt);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        gt=dietitianPrefs.getString("dietitian"," ");
                        vc=dietitianPrefs.getString("info"," ");
                    }else if(flag1==4){

                        SharedPreferences.Editor editor = diet.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();

                        gt=diet.getString("diet.chart","");
                        vc=diet.getString("info1","");
                    }else {
                        return;
                    }

                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog with rate, exit and cancel buttons plus a clickable row;
     * every path stores key under "My Pref", and exit and cancel finish the activity.
     */
    public void showExitDialog(){

        try {


            AlertDialog diego = new AlertDialog.Builder(this).create();
            diego.show();
            // The content is set after show(), so the findViewById calls below search this custom
            // layout.
            diego.setContentView(R.layout.exit);
            diego.setCancelable(false);

            Button rated = diego.findViewById(R.id.rated);
            Button exit = diego.findViewById(R.id.exit);
            Button cnl = diego.findViewById(R.id.cln);

            LinearLayout ratellay = diego.findViewById(R.id.buttons);
            // The row behaves exactly like the rated button.
            ratellay.setOnClickListener(view -> {
                // With no stored review result (key1 0), it asks for an in-app review; otherwise
                // it opens the store page in url, stores key 4 and finishes.
                if (key1 == 0) {
                    requestConsentInfo();
                    diego.dismiss();
                } else {
                    diego.dismiss();

                    finish();
                    key=4;
                    sharedPreferences = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("key",key);
                    editor.apply();

                    Uri uri = Uri.parse(url);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);



                    startActivity(goToMarket);

                }
            });

            rated.setOnClickListener(view -> {
                if (key1 == 0) {
                    requestConsentInfo();
                    diego.dismiss();
                } else {
                    diego.dismiss();

                    finish();
                    key=4;
                    sharedPreferences = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("key",key);
                    editor.apply();

                    Uri uri = Uri.parse(url);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);



                    startActivity(goToMarket);

                }
            });

            // Stores key 4, so on the next creation a back press skips the dialog, because only
            // key 3 opens it.
            exit.setOnClickListener(view -> {
                diego.dismiss();
                finish();
                key=4;
                sharedPreferences = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("key",key);
                editor.apply();
            });

            // Also finishes, but stores key 0 instead of 4.
            cnl.setOnClickListener(view -> {
                finish();
                key=0;
                sharedPreferences = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("key",key);
                editor.apply();

                diego.dismiss();
            });
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    private void startBillingConnection()
    {
        // setListener(this) routes billing flow results to onPurchasesUpdated in this activity.
        billingclient=BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

         billingclient.startConnection(oBillingClientStateListener);


    }

    /**
     * Does not call super: a key of 3 opens the exit dialog, otherwise a loaded interstitial is
     * shown and its callbacks finish the activity, and with no ad the activity finishes at once.
     */
    @Override
    public void onBackPressed() {

        initAds();

        // the exit dialog is only shown when the stored state asks for it
        if(key==3) {
            showExitDialog();
        }else{
            if(interstitialAd!=null) {
                interstitialAd.show(this);
                 } else{
                    finish();
                    }
            }
        }

    @Override
    protected void onDestroy() {
        // adView is assigned only inside the ads branch of onCreate, so it is null when "stop_add"
        // was false.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        // Resource id 0 clears each ImageView's drawable.
        icon1.setImageResource(0);
        icon2.setImageResource(0);
        icon3.setImageResource(0);
    }

    @Override
    protected void onStart()
    {

            super.onStart();


    }

    /**
     * Opened by the rate button and row when key1 is not 0.
     */
    String url="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
}
