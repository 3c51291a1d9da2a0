/*
 * Shows one chapter screen of a digestion and metabolism guide, sells in-app products through Play
 * Billing, and shows ads while the "stop_add" preference is true. onCreate loads stored
 * preferences into fields, wires the buttons and connects the billing client. Once setup succeeds,
 * loadSkuDetails swaps the purchase buttons' click handlers for ones that launch billing flows.
 * Results come back through onPurchasesUpdated, which writes preference keys chosen by billId,
 * relaunches the activity and passes each purchase to handlePurchase for consumption. Back
 * navigation goes through onBackPressed, which shows a rating dialog, a loaded interstitial, or
 * simply finishes.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityd15 extends Activity  implements PurchasesUpdatedListener {
    LinearLayout adLayout;
    TextView mainTitle,previousChapter,nextChapter,smallTitle,titleText;
    int adsDelay;
    SharedPreferences myPref;
    /**
     * Persisted under "key" in the "My Pref" file; a value of 3 makes back presses show the rating
     * dialog, and the dialog's buttons overwrite it with 4 or 0.
     */
    int rateKey;
    String purchaseInfo;
    /**
     * Persisted under "key1"; while it is 0 the rate choices start the in-app review flow instead
     * of opening the store page, and a completed review flow stores 3.
     */
    int tracker;
    SharedPreferences sharedPreferences,unlockpreferences,stopaddspref,chartPref;
    /**
     * Both are read with default true, so with no stored value the ads load and pro reads as true.
     */
    Boolean stopdds,pro;
    private AdView adView;
    String text;
    Button dietitianButton,dietChartButton,consultationButton,proButton;

    SharedPreferences dietitianPref;
    String purchaseNote;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.dietguide";
    InterstitialAd mInterstitialAd;
    //for in app billing
    int billId=0;
    private BillingClient mBillingClient;

    MemoryCache adHelper=new MemoryCache();
    /**
     * show() runs before setContentView so the custom layout replaces the content the dialog
     * installs when it is shown, and the views looked up below come from that layout. Any
     * exception while building the dialog is caught and only printed.
     */
    public void showRateDialog(){
        try {
            final AlertDialog ab = new AlertDialog.Builder(this).create();
            ab.show();
            ab.setContentView(R.layout.l1);
            ab.setCancelable(false);
            Button rateButton=ab.findViewById(2131296467);
            final Button noThanksButton=ab.findViewById(2131296480);
            Button laterButton=ab.findViewById(2131296471);
            LinearLayout linearLayout =ab.findViewById(R.id.l);
            // Tapping the layout behaves exactly like the rate button: with tracker 0 it starts
            // the in-app review, otherwise it stores rateKey 4 and opens the store listing.
            linearLayout.setOnClickListener(view -> {

                if (tracker==0){
                    launchConsentForm();
                    ab.dismiss();

                }
                else {
                    ab.dismiss();
                    finish();
                    // Storing 4 means rateKey is no longer 3, so later back presses skip this
                    // dialog.
                    rateKey=4;
                    myPref=getSharedPreferences("My Pref",0);
                    SharedPreferences.Editor m=myPref.edit();
                    m.putInt("key",rateKey);
                    m.apply();

                    Uri u=Uri.parse(playStoreUrl);
                    Intent i=new Intent(Intent.ACTION_VIEW,u);
                    startActivity(i);
                }

            });
            rateButton.setOnClickListener(view -> {

                if (tracker==0){
                    launchConsentForm();
                    ab.dismiss();

                }

                else {
                    ab.dismiss();
                    finish();
                    rateKey=4;
                    myPref=getSharedPreferences("My Pref",0);
                    SharedPreferences.Editor m=myPref.edit();
                    m.putInt("key",rateKey);
                    m.apply();
                    Uri u=Uri.parse(playStoreUrl);
                    Intent i=new Intent(Intent.ACTION_VIEW,u);
                    startActivity(i);

                }

            });

            // Declining also stores 4, so the dialog stops appearing, but no store page is opened.
            noThanksButton.setOnClickListener(view -> {
                ab.dismiss();
                finish();
                rateKey=4;
                myPref=getSharedPreferences("My Pref",0);
                SharedPreferences.Editor m=myPref.edit();
                m.putInt("key",rateKey);
                m.apply();

            });
            // Storing 0 also takes rateKey off 3, so this dialog is skipped on later back presses
            // too.
            laterButton.setOnClickListener(view -> {
                finish();
                rateKey=0;
                myPref=getSharedPreferences("My Pref",0);
                SharedPreferences.Editor m=myPref.edit();
                m.putInt("key",rateKey);
                m.apply();
                ab.dismiss();
            });


        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Requests a ReviewInfo asynchronously and, if that succeeds, launches the review flow.
     * Whatever the flow's outcome, tracker is stored under "key1" as 3 on success or 0 on failure,
     * and the activity finishes. If the request itself fails, tracker is set to 0 only in memory
     * and the activity stays open.
     */
    public void launchConsentForm(){
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> formLoadTask = reviewManager.requestReviewFlow();

        formLoadTask.addOnCompleteListener(task -> {

            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(Activityd15.this, reviewInfo).addOnCompleteListener(resultTask -> {

                    if (resultTask.isSuccessful()) {
                        tracker = 3;
                    }
                    else {
                        tracker = 0;
                    }
                    myPref=getSharedPreferences("My Pref",0);
                    SharedPreferences.Editor m=myPref.edit();
                    m.putInt("key1",tracker);
                    m.apply();
                    finish();

                });

            } else {

                 tracker = 0;
            }

        });
    }
    /**
     * Clears the shared MemoryCache; onCreate calls it twice and every back press calls it once.
     */
    public void refreshAds() {
        adHelper.clear();
    }

    @Override
    public void onBackPressed() {

        refreshAds();
       // Example: a stored rateKey of 3 shows the dialog and leaves finishing to its buttons; any
       // other value falls through to the interstitial or an immediate finish.
       if (rateKey==3) {
           showRateDialog();
       }
       else {
           if (mInterstitialAd != null) {
               // The activity is not finished here; the full-screen callbacks set in
               // loadInterstitialAd call finish when the ad is dismissed or fails to show.
               mInterstitialAd.show(Activityd15.this);
           }
           else {

               finish();

           }
       }
    }

    /**
     * These one-argument handlers are the buttons' first click handlers and only record billId.
     * consult and dit both set 3, sto sets 4, and loadSkuDetails replaces them once product
     * details arrive.
     */
    private void consult(View view){
        billId=3;
    }

    private void dit(View view){
    billId=3;
    }
    private void sto(View view){
        billId=4;
    }



    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

          if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
             if(billId==2) {
                    // The flag is written false only when it currently reads true, so a repeat
                    // result leaves the preference unchanged.
                    if (stopdds){
                        SharedPreferences.Editor ed=stopaddspref.edit();
                        ed.putBoolean("stop_add",false);
                        ed.apply();

                    }


                }
             else if (billId==1){

                 if (pro){
                     SharedPreferences.Editor i=unlockpreferences.edit();
                     i.putBoolean("pro",false);
                     i.apply();

                 }
                }
             else if (billId==3){

                 // billId 3 stores the current purchaseNote and a support message, then reads both
                 // back. apply() updates the in-memory preferences at once, so the reads return
                 // the values just written.
                 SharedPreferences.Editor dt=dietitianPref.edit();
                 dt.putString("dietitian",purchaseNote);
                 dt.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                 dt.apply();
                 purchaseNote=dietitianPref.getString("dietitian"," ");
                 purchaseInfo=dietitianPref.getString("info"," ");

               }
             else if(billId==4){
                 // billId 4 overwrites the chart keys with empty strings, so purchaseNote and
                 // purchaseInfo both end up empty.
                 SharedPreferences.Editor dt=chartPref.edit();
                 dt.putString("diet.chart","");
                 dt.putString("info1","");
                 dt.apply();
                 purchaseNote=chartPref.getString("diet.chart","");
                 purchaseInfo=chartPref.getString("info1","");


             }

             // finish() does not stop this method, so a fresh instance started with the same
             // intent re-reads the preferences in onCreate, while this instance still goes on to
             // consume the purchases below.
             finish();
             Intent intent = getIntent();
             startActivity(intent);
              if (purchases != null) {
                  for (Purchase purchase : purchases) {
                      handlePurchase(purchase);
                  }
              }



          } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
              // A cancelled purchase only logs; no preference or field changes.
              Log.d("a","a");
          } else if (result.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
              // Already-owned results repeat the OK branch's writes but do not relaunch the
              // activity or consume anything.
              if(billId==2) {
                  if (stopdds){
                      SharedPreferences.Editor ed=stopaddspref.edit();
                      ed.putBoolean("stop_add",false);
                      ed.apply();

                  }

              }
              else if (billId==1){

                  if (pro){
                      SharedPreferences.Editor i=unlockpreferences.edit();
                      i.putBoolean("pro",false);
                      i.apply();

                  }
              }
              else if (billId==3){
                  SharedPreferences.Editor dt=dietitianPref.edit();
                  dt.putString("dietitian",purchaseNote);
                  dt.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                  dt.apply();
                  purchaseNote=dietitianPref.getString("dietitian"," ");
                  purchaseInfo=dietitianPref.getString("info"," ");

              }
              else if(billId==4){
                  SharedPreferences.Editor dt=chartPref.edit();
                  dt.putString("diet.chart","");
                  dt.putString("info1","");
                  dt.apply();
                  purchaseNote=chartPref.getString("diet.chart","");
                  purchaseInfo=chartPref.getString("info1","");

              }

          }
    }
    /**
     * Only purchases in the PURCHASED state are consumed; pending or other states are ignored.
     * Consuming lets the same in-app product be bought again. When consumption reports OK, the
     * same billId-based preference writes run once more.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    if(billId==2) {
                        if (stopdds){
                            SharedPreferences.Editor ed=stopaddspref.edit();
                            ed.putBoolean("stop_add",false);
                            ed.apply();

                        }

                    }
                    else if (billId==1){

                        if (pro){
                            SharedPreferences.Editor i=unlockpreferences.edit();
                            i.putBoolean("pro",false);
                            i.apply();

                        }
                    }
                    else if (billId==3){
                        SharedPreferences.Editor dt=dietitianPref.edit();
                        dt.putString("dietitian",purchaseNote);
                        dt.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        dt.apply();
                        purchaseNote=dietitianPref.getString("dietitian"," ");
                        purchaseInfo=dietitianPref.getString("info"," ");


                    }
                    else if(billId==4){
                        SharedPreferences.Editor dt=chartPref.edit();
                        dt.putString("diet.chart","");
                        dt.putString("info1","");
                        dt.apply();
                        purchaseNote=chartPref.getString("diet.chart","");
                        purchaseInfo=chartPref.getString("info1","");

                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Queries four one-time (INAPP) product ids. On an OK result with a non-null list, the buttons
     * get handlers that pick products by list position, so which product a button buys depends on
     * the order of skuDetailsList.
     */
    public void loadSkuDetails(){
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");

        skuList.add("diet.chart");

        skuList.add("stop.ads");
        skuList.add("unlock.pro");



        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                // The replacement handlers do not touch billId, so the billing callbacks use
                // whatever value it already holds.
                dietitianButton.setOnClickListener(view -> dit(view, skuDetailsList));
                consultationButton.setOnClickListener(view -> consult(view, skuDetailsList));
                dietChartButton.setOnClickListener(view -> sto(view, skuDetailsList));

            }
        });
    }
    /**
     * Buys the product at index 1, the same position consult uses. A list with fewer than two
     * items makes get throw, and the catch only prints it. The returned response code is
     * discarded; the outcome arrives in onPurchasesUpdated.
     */
    private void dit(View view, List<SkuDetails> skuDetailsList) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            mBillingClient.launchBillingFlow(Activityd15.this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys the product at index 0; an empty list throws into the catch block and nothing is
     * launched.
     */
    private void sto(View view, List<SkuDetails> skuDetailsList) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();

            mBillingClient.launchBillingFlow(Activityd15.this, flowParams).getResponseCode();

        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void consult(View view, List<SkuDetails> skuDetailsList) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            mBillingClient.launchBillingFlow(Activityd15.this, flowParams).getResponseCode();

        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the loaded ad in mInterstitialAd for onBackPressed. On dismissal or a failed show, the
     * callbacks finish the activity and clear the field so the ad is not shown twice. If loading
     * fails, the field stays null and back presses finish immediately.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityd15.this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activityd15.this.finish();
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityd15);
        System.gc();
        Runtime.getRuntime().gc();

        refreshAds();
        Resources resources=getResources();
        text=resources.getString(R.string.chp_15);
        dietitianPref=getSharedPreferences("ashish",0);
        purchaseNote=dietitianPref.getString("dietitian","");
        purchaseInfo=dietitianPref.getString("info","");
        // chartPref opens the same preference file as dietitianPref, and these reads overwrite the
        // dietitian values just loaded, so purchaseNote and purchaseInfo hold the chart entries.
        chartPref=getSharedPreferences("ashish",0);
        purchaseNote=chartPref.getString("diet.chart","");
        purchaseInfo=chartPref.getString("info1","");
        myPref=getSharedPreferences("My Pref",0);
        rateKey=myPref.getInt("key",0);
        tracker =myPref.getInt("key1",0);
        sharedPreferences=getSharedPreferences("delay",0);
        adsDelay=sharedPreferences.getInt("ads",1);
        stopaddspref=getSharedPreferences("payment",0);
        stopdds=stopaddspref.getBoolean("stop_add",true);
        unlockpreferences=getSharedPreferences("unlock",0);
        pro=unlockpreferences.getBoolean("pro",true);

        // enablePendingPurchases is required before build() in this billing API. Setting this
        // activity as listener routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(Activityd15.this).enablePendingPurchases().setListener(Activityd15.this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful connection; on any other code the
                // buttons keep their billId-only handlers.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }
            // There is no reconnect attempt here; the buttons keep whichever handlers they last
            // had.
            @Override
            public void onBillingServiceDisconnected() {


            }
        });




        System.gc();
        Runtime.getRuntime().gc();

        refreshAds();

        dietitianButton=(Button) findViewById(R.id.b);
        dietChartButton=(Button) findViewById(R.id.c);
        consultationButton=(Button) findViewById(R.id.d);
        proButton=(Button) findViewById(R.id.e);

        // Purchase buttons start with billId-only handlers; loadSkuDetails replaces them after
        // billing setup succeeds.
        dietChartButton.setOnClickListener(view -> sto(view));
        dietitianButton.setOnClickListener(view -> dit(view));
        consultationButton.setOnClickListener(view -> consult(view));
        Resources resources1=getResources();
        text=resources1.getString(R.string.chp_15);
        previousChapter=(TextView)findViewById(R.id.textView1);
        previousChapter.setOnClickListener(view -> openActivityd14(view));
        nextChapter=(TextView)findViewById(R.id.s1);
        nextChapter.setOnClickListener(view -> openActivityd16(view));
        // The chapter links are wired but hidden, and the ad container stays hidden until the
        // banner loads.
        previousChapter.setVisibility(View.GONE);
        nextChapter.setVisibility(View.GONE);
        adLayout=(LinearLayout)findViewById(R.id.ll);
        adLayout.setVisibility(View.GONE);
        ImageView i=(ImageView)findViewById(R.id.back_depression);
        i.setOnClickListener(view -> goBack(view));
        Button gt=(Button)findViewById(R.id.skip);
        gt.setOnClickListener(view -> Gotocontact(view));
        mainTitle=(TextView) findViewById(R.id.main);
        mainTitle.setText(getResources().getString(R.string.chp15_title));
        titleText=(TextView) findViewById(R.id.title);
        titleText.setText(getResources().getString(R.string.chp15_title));
        smallTitle=(TextView) findViewById(R.id.tract);
        smallTitle.setText(getResources().getString(R.string.chp15_title_small));
        proButton.setOnClickListener(view -> goProdepression(view));

        if (stopdds) {

            loadInterstitialAd();

            adView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded makes it and its container visible, so a
            // failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest req = new AdRequest.Builder().build();

            adView.loadAd(req);
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();


                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout e1=(LinearLayout)findViewById(R.id.ll2);
            // The native ad is placed in the nativead frame, with the ll2 layout passed along as
            // its container.
            NativeAdLoader.load(Activityd15.this, (FrameLayout) findViewById(R.id.nativead),e1);

        }


    }
    /**
     * Finishing after the start keeps chapter-to-chapter navigation from stacking screens, so back
     * does not return here.
     */
    private void openActivityd14(View view){
        Intent intent=new Intent(Activityd15.this,Activityd14.class);
        startActivity(intent);
        finish();
    }
    private void openActivityd16(View view){
        Intent intent=new Intent(Activityd15.this,Activityd16.class);
        startActivity(intent);
        finish();
    }
    private void goBack(View view){
        onBackPressed();
    }
    /**
     * This activity is not finished, so back from the contact screen returns here.
     */
    private void Gotocontact(View view){
        Intent intent =new Intent(Activityd15.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }
    private void goProdepression(View view){
        Intent intent =new Intent(Activityd15.this, ProDigestion.class);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled in onCreate, hence the null check before
        // destroying it.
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
