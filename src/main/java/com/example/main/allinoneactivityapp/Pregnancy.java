/*
 * Shows a menu of pregnancy topics and extra links, each tap opening another activity, and
 * controls three banner ads plus an in-app purchase that turns them off. Three preference files
 * hold the state: "My Pref" counts topic taps, "delay" holds a flag set on the first topic tap,
 * and "payment" holds the stop_add boolean that allows ads while true. onStart reads these values
 * and loads the banners only when the flag is 1 and stop_add is true. The billing client connects,
 * looks up the "stop.ads" product, then makes the three AdsCross areas start its purchase flow. A
 * successful purchase writes stop_add false, restarts the activity and consumes the purchase.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Pregnancy extends Activity implements PurchasesUpdatedListener {
    /**
     * rate mirrors the "key" int in "My Pref" and is moved along by rate_sharedpref; flag mirrors
     * the "ads" int in "delay" and decides in onStart whether showAds runs.
     */
    int rate,flag;
    SharedPreferences pref;
    /**
     * Mirrors stop_add from "payment", default true when the key is absent; true lets showAds load
     * banners, false skips them. It is always assigned from getBoolean before use, so unboxing in
     * if(check) gets a value.
     */
    Boolean check;
    SharedPreferences pref1;
    TextView order;
    TextView tvcase1,tvcase2,tvcase3,tvcase4,tvcase5,tvcase6;
    TextView tvcase7,tvcase8,tvcase9,tvcase10,tvcase11, tvcase12,tvcase13,tvcase14,tvcase15;
    TextView tv1,tv2,tv3, tvpro;;
    ImageView imgabout;
    ImageView im2;

    /**
     * Tap areas beside the ads; they get empty listeners in onCreate and are given
     * purchase-launching listeners only after the product details load.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    /**
     * Containers around the three AdViews; they start hidden and become visible only from an ad's
     * onAdLoaded callback.
     */
    LinearLayout linearads1,linearads2,linearads3;

    AdView mAdView1,mAdView2,mAdView3;
    Dialog mDialog;

    String link,appname;
    AlertDialog dialog;
    BillingClient mBillingClient;
    private static Context mContext;
    SharedPreferences sharedPreferences, sharedPreferencesStopAd;
    /**
     * Set to 2 when a purchase flow is launched from an AdsCross tap. The purchase and consume
     * callbacks write stop_add only while k is 2, so results not started from this instance's taps
     * do not change the stored preference.
     */
    int k = 0;

    MemoryCache memoryCache = new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy);

        // Requests garbage collection and empties memoryCache; the same three calls repeat at
        // several points in onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        tvcase1 = (TextView)findViewById(R.id.tvcase1);
        tvcase2 = (TextView)findViewById(R.id.tvcase2);
        tvcase3 = (TextView)findViewById(R.id.tvcase3);
        tvcase4 = (TextView)findViewById(R.id.tvcase4);
        tvcase5 = (TextView)findViewById(R.id.tvcase5);
        tvcase6 = (TextView)findViewById(R.id.tvcase6);
        tvcase7 = (TextView)findViewById(R.id.tvcase7);
        tvcase8 = (TextView)findViewById(R.id.tvcase8);
        tvcase9 = (TextView)findViewById(R.id.tvcase9);
        tvcase10 = (TextView)findViewById(R.id.tvcase10);
        tvcase11 = (TextView)findViewById(R.id.tvcase11);
        tvcase12 = (TextView)findViewById(R.id.tvcase12);
        tvcase13 = (TextView)findViewById(R.id.tvcase13);
        tvcase14 = (TextView)findViewById(R.id.tvcase14);
        tvcase15 = (TextView)findViewById(R.id.tvcase15);

        tv1 = (TextView)findViewById(R.id.gift);
        tv2 = (TextView)findViewById(R.id.test);
        tv3 = (TextView)findViewById(R.id.info);
        im2 =(ImageView)findViewById(R.id.order);
        imgabout=(ImageView)findViewById(R.id.imgabout);
        tvpro=(TextView)findViewById(R.id.tvpro);

        pref = getSharedPreferences("My Pref", 0);
        // Tap counter, 0 when never stored.
        rate = pref.getInt("key",0);

        pref1 = getSharedPreferences("payment",0);
        // Defaults to true, so on a fresh install ads are allowed until a purchase writes false.
        check = pref1.getBoolean("stop_add",true);

        sharedPreferences = getSharedPreferences("delay",0);
        // 0 until the first topic tap, so no banners load on the first visit.
        flag = sharedPreferences.getInt("ads",0);

        // Connection is asynchronous; the AdsCross listeners set below stay empty until the
        // billing callbacks replace them.
        setupBillingClient();

        appname = getResources().getString(R.string.app_name);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        AdsCross1 = (LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout)findViewById(R.id.AdsCross3);

        // Empty handlers, so a tap before the product details arrive does nothing;
        // setupBillingClient's callback swaps these out once the "stop.ads" details load.
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Hidden until an ad loads, so an ad that fails to load leaves no empty space.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Each of these link taps opens its screen directly, without touching the ad flag or the
        // tap counter.
        tvpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent p=new Intent(getApplicationContext(),Propragnancy.class);
                startActivity(p);
            }
        });

        order = (TextView)findViewById(R.id.order_dietchart);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),Order.class);
                startActivity(i);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i =new Intent(Pregnancy.this,Unlock_pro_features.class);
                startActivity(i);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i =new Intent(Pregnancy.this,GiftActivity.class);
                startActivity(i);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i =new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i =new Intent(Pregnancy.this,Aboutus.class);
                startActivity(i);
            }
        });
        // Each topic tap runs ads_pref before starting the topic screen, so when the user comes
        // back onStart already sees flag 1. Example: fresh install, flag 0, no banners; tap
        // tvcase1, flag becomes 1 and is committed; back here, onStart reads 1 and calls showAds.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp1.class);
                startActivity(i);
            }
        });
        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp2.class);
                startActivity(i);
            }
        });
        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp2.class);
                startActivity(i);
            }
        });
        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp3.class);
                startActivity(i);
            }
        });
        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp4.class);
                startActivity(i);
            }
        });
        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp5.class);
                startActivity(i);
            }
        });
        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp6.class);
                startActivity(i);
            }
        });
        tvcase7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp7.class);
                startActivity(i);
            }
        });
        tvcase8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp8.class);
                startActivity(i);
            }
        });
        tvcase9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Activityp9.class);
                startActivity(i);
            }
        });
        tvcase10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                // Topics 10 to 15 follow the same tap sequence as 1 to 9 and only differ in the
                // target activity.
                Intent i =new Intent(Pregnancy.this,Diarrhea_during_pregnancy.class);
                startActivity(i);
            }
        });
        tvcase11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Diabetes_during_pregnancy.class);
                startActivity(i);
            }
        });
        tvcase12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,HBP_during_pregnancy.class);
                startActivity(i);
            }
        });
        tvcase13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,LBP_during_pregnancy.class);
                startActivity(i);
            }
        });
        tvcase14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Constipation_during_pregnancy.class);
                startActivity(i);
            }
        });
        tvcase15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i =new Intent(Pregnancy.this,Swelling_in_ankle.class);
                startActivity(i);
            }
        });
        // Final garbage collection and cache clear once all listeners are attached.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i =new Intent(getApplicationContext(),Contact.class);
                startActivity(i);
            }
        });
    }


    /**
     * Re-reads all three preferences on each start, so values written while another screen was in
     * front decide ad display, including a stop_add written by a purchase.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pref = getSharedPreferences("My Pref",0);
        rate = pref.getInt("key",0);

        pref1 = getSharedPreferences("payment",0);
        check = pref1.getBoolean("stop_add",true);

        sharedPreferences = getSharedPreferences("delay",0);
        flag = sharedPreferences.getInt("ads",0);

        // Hides the containers again on every start; a container reappears only through the
        // onAdLoaded callback of the showAds that may follow.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);



        // Ads need both conditions: flag 1 here and check true inside showAds.
        if(flag==1)
        {

            showAds();
        }
    }

    /**
     * Empties memoryCache; called from onCreate together with the garbage collection requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Moves the tap counter along 0 to 1 to 2 to 3 and stores it. The write after the branches
     * runs for every value, so values of 3 or more are written back unchanged and the counter
     * stays at 3. Example: rate 2 becomes 3 and is committed; every later tap reads 3, matches no
     * branch and commits 3 again. commit writes synchronously on the calling thread.
     */
    public void rate_sharedpref()
    {
        if(rate==0)
        {
            rate=1;

            pref = getSharedPreferences("My Pref",0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key",rate);
            // Synchronous write of the new value; the write after the branches stores the same
            // value again.
            editor.commit();
        }
        else if(rate==1)
        {
            rate=2;

            pref = getSharedPreferences("My Pref",0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key",rate);
            editor.commit();
        }
        else if(rate==2)
        {
            // This branch only updates the field; the write after the branches stores the 3.
            rate=3;
        }

        pref = getSharedPreferences("My Pref",0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key",rate);
        editor.commit();
    }

    /**
     * One-way switch: flag goes from 0 to 1 on the first topic tap and is committed, and nothing
     * in this class sets it back to 0. Later calls with flag already 1 do nothing.
     */
    public void ads_pref()
    {
        if(flag==0)
        {
            flag=1;

            sharedPreferences = getSharedPreferences("delay",0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ads",flag);
            editor.commit();
        }
    }

    /**
     * Loads all three banners, but only while stop_add is true. Each AdView is hidden first, then
     * a request is sent, and its listener makes both the AdView and its container visible when
     * that ad loads. An ad that never loads keeps its container hidden, because the containers
     * were set GONE in onStart.
     */
    public void showAds()
    {

        if(check)
        {
            mAdView1 = (AdView)findViewById(R.id.adView1);
            mAdView1.setVisibility(android.view.View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });



            // Second banner, same hide, load and reveal sequence as the first.
            mAdView2 = (AdView)findViewById(R.id.adView2);
            mAdView2.setVisibility(android.view.View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.

                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            // Third banner, same sequence.
            mAdView3 = (AdView)findViewById(R.id.adView3);
            mAdView3.setVisibility(android.view.View.GONE);
            AdRequest adRequest3 = new AdRequest.Builder().build();
            mAdView3.loadAd(adRequest3);
            mAdView3.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.

                    super.onAdLoaded();
                    mAdView3.setVisibility(View.VISIBLE);
                    linearads3.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Builds the client with this activity as the PurchasesUpdatedListener, so purchase results
     * reach onPurchasesUpdated. Pending purchases are enabled. Once the connection reports OK the
     * product details are queried; any other setup result leaves the AdsCross listeners empty.
     */
    private void setupBillingClient(){
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Queries the single in-app product "stop.ads". On an OK response with a non-null
            // list, all three AdsCross areas get listeners that launch the purchase flow for the
            // first entry of the list. If the list is empty, get(0) throws, the catch ignores it,
            // and the tap does nothing.
            public void loadAllSKUs(){
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             final List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null){
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                    // Marks that this instance started a purchase,
                                                    // before launching the flow, so onPurchasesUpdated
                                                    // and the consume callback will act on the result.
                                                    k = 2;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();

                                            }catch (Exception ex){

                                            }
                                        }
                                    });

                                    // Same purchase launch as AdsCross1, for the second ad area.
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();

                                            }catch (Exception ex){

                                            }
                                        }
                                    });


                                    // Same purchase launch, for the third ad area.
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();

                                            }catch (Exception ex){

                                            }
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    /**
     * Handles the results of purchase flows. On OK, stop_add is set false only when this instance
     * launched the flow (k == 2), ads are still on, and at least one purchase is in the PURCHASED
     * state. The activity then restarts and each purchase goes to handlePurchase. USER_CANCELED
     * changes nothing. ITEM_ALREADY_OWNED writes stop_add false under the same k and check guard,
     * without looking at the purchase list; other response codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK){
            if(k == 2 && check && hasPurchasedItem(purchases)){
                SharedPreferences.Editor editor = pref1.edit();
                editor.putBoolean("stop_add", false);
                // apply stores the value asynchronously, and check is updated right away, so the
                // guards in later callbacks on this instance fail and do not write again.
                editor.apply();

                check=false;
            }

            // Restarts the activity with the same intent; the new instance reads stop_add in
            // onStart and, once it is false, loads no banners.
            finish();
            startActivity(getIntent());

            // Runs after the restart request, so the consume calls still go through this
            // instance's billing client.
            for (Purchase p: purchases){
                handlePurchase(p);
            }
        }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            //user canceled
        }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            if(k == 2 && check){
                SharedPreferences.Editor editor = pref1.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
                check=false;
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed, so a pending purchase is left alone.
     * Consuming the token lets the same in-app product be bought again. When the consume finishes
     * OK, the same k and check guard decides whether stop_add is written; the debug message is
     * logged under the tag "ContentValues" whatever the result.
     */
    void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                        if(k == 2 && check){
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                            check=false;
                        }
                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Returns true when any purchase in the list is in the PURCHASED state. A null list gives
     * false, as do an empty list and one holding only pending purchases. onPurchasesUpdated uses
     * it to decide whether ads should be switched off.
     */
    private boolean hasPurchasedItem(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase p : purchases) {
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
}
