/*
 * Builds a menu of skin-care topics whose taps open detail activities, while counting visits and
 * deciding whether to show three banner ads. Three SharedPreferences files hold the state: a tap
 * counter in "My Pref", an ads flag in "delay" that is set on the first topic tap, and "stop_add"
 * in "payment", which stays true until an ad-removal purchase is recorded. onCreate wires the
 * views and connects a BillingClient; once the in-app product is found, the cross views beside the
 * banners launch the purchase flow. onStart loads ads only when the flag is 1 and "stop_add" is
 * true. onPurchasesUpdated records the removal, restarts the screen and consumes each purchase.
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

public class Skin extends Activity implements PurchasesUpdatedListener{
    TextView tvcase1,tvcase2,tvcase3,tvcase4,tvcase5,tvcase6,tvcase8,tvcase9,tvcase10,tvcase11;
    TextView tv1,tv2,tv3;
    ImageView im2,imgabout;
    TextView order;

    String appname;
    /**
     * Copy of the "ads" value in "delay". It is 0 until a topic is tapped and 1 afterwards, and
     * the value 1 makes onStart call showAds.
     */
    int flag;
    String  link;
    TextView tvpro;
    /**
     * Copy of the "key" value in "My Pref". rate_sharedpref advances it on each topic tap, and it
     * stops at 3.
     */
    int rate;
    AlertDialog dialog;
    Dialog mDialog;
    private static Context mContext;

    /**
     * Every cross-view click sets this to 2 before launching the purchase flow. The purchase
     * callbacks write "stop_add" only when it is 2, so a result that arrives without a click in
     * this instance leaves the preference alone.
     */
    int purchaseType=0;

    SharedPreferences pref,pref1;
    /**
     * Mirror of "stop_add". It defaults to true when the key is absent, so ads are allowed until a
     * purchase flips it to false. The callbacks test it, so each instance writes the preference at
     * most once.
     */
    boolean check;
    BillingClient mBillingClient;

    AdView mAdView1,mAdView2,mAdView3;
    MemoryCache memoryCache = new MemoryCache();
    /**
     * AdsCross views are the tap targets for buying ad removal. The linearads views are the
     * containers around each AdView and stay GONE until their ad loads.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3,
            linearads1,linearads2,linearads3;
    SharedPreferences sharedPreferences,sharedPreferencesStopAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);

        tvcase1= (TextView)findViewById(R.id.tvcase1);
        tvcase2= (TextView)findViewById(R.id.tvcase2);
        tvcase3= (TextView)findViewById(R.id.tvcase3);
        tvcase4= (TextView)findViewById(R.id.tvcase4);
        tvcase5= (TextView)findViewById(R.id.tvcase5);
        tvcase6= (TextView)findViewById(R.id.tvcase6);
        tvcase8= (TextView)findViewById(R.id.tvcase8);
        tvcase9= (TextView)findViewById(R.id.tvcase9);
        tvcase10= (TextView)findViewById(R.id.tvcase10);
        tvcase11= (TextView)findViewById(R.id.tvcase11);

        // Requests garbage collection and empties the shared memory cache before the screen is
        // filled; the same three calls repeat in the middle and at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        tv1 = (TextView) findViewById(R.id.gift);
        tv2 = (TextView)findViewById(R.id.test);
        tv3 = (TextView)findViewById(R.id.info);

        im2 = (ImageView) findViewById(R.id.order);
        imgabout = (ImageView) findViewById(R.id.imgabout);
        tvpro = (TextView)findViewById(R.id.tvpro);

        // Mode 0 is Context.MODE_PRIVATE. These reads give the fields a value before any click
        // listener can run, and onStart repeats them.
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key",0);

        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add",true);

        sharedPreferences = getSharedPreferences("delay",0);
        flag = sharedPreferences.getInt("ads",0);

        appname = getResources().getString(R.string.app_name);

        order =(TextView)findViewById(R.id.order_dietchart);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),Order.class);
                startActivity(intent);
            }
        });

        // Starts before the placeholder cross listeners below are set. Those placeholders are
        // replaced only when the SKU query answers, so a tap before then does nothing.
        setupBillingClient();

        AdsCross1 = (LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout)findViewById(R.id.AdsCross3);

        // All three ad containers start hidden, so empty space never shows before an ad has loaded
        // or when ads are off.
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Replaced with the purchase flow once the SKU details are loaded
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        tvpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),ProSkin.class);
                startActivity(intent);
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(Skin.this, Unlock_pro_features.class);
                startActivity(intent);


            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(Skin.this, GiftActivity.class);
                startActivity(intent);


            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);


            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(Skin.this, Aboutus.class);
                startActivity(intent);


            }
        });
        // Each topic tap first commits the ads flag and the counter with commit(). The values are
        // therefore stored before the next activity starts and before onStart rereads them on
        // return.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Activitysk1.class);
                startActivity(intent);
            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Activitysk2.class);
                startActivity(intent);
            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Activitysk2.class);
                startActivity(intent);
            }
        });

        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Activitysk3.class);
                startActivity(intent);
            }
        });

        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Activitysk4.class);
                startActivity(intent);
            }
        });

        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Activitysk5.class);
                startActivity(intent);
            }
        });
        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Activitysk6.class);
                startActivity(intent);
            }
        });

        tvcase8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Tips_for_combination_skin.class);
                startActivity(intent);
            }
        });
        tvcase9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Tips_for_dry_skin.class);
                startActivity(intent);
            }
        });
        tvcase10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Tips_for_normal_skin.class);
                startActivity(intent);
            }
        });
        tvcase11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Skin.this, Tips_for_sensitive_skin.class);
                startActivity(intent);
            }
        });

        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Contact.class);
                startActivity(intent);

            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

    }


    /**
     * Runs on first show and on every return from a topic screen, so a flag written by ads_pref
     * during a tap takes effect here. For example, the first launch reads flag 0 and shows
     * nothing; a tap writes 1; coming back then shows ads if "stop_add" is still true.
     */
    @Override
    protected void onStart() {
        super.onStart();


        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key",0);

        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add",true);

        sharedPreferences = getSharedPreferences("delay",0);
        flag = sharedPreferences.getInt("ads",0);

        // The containers are hidden again on each start, so no banner is visible until a fresh
        // load succeeds.
        linearads1.setVisibility(View.GONE);

        linearads2.setVisibility(View.GONE);

        linearads3.setVisibility(View.GONE);


        if(flag == 1){
            showAds();
        }


    }




    /**
     * Delegates to MemoryCache.clear(); onCreate calls it after each garbage-collection request.
     */
    public void clearCache()
    {
        memoryCache.clear();
    }
    /**
     * Advances the counter one step per call and stores it: 0 becomes 1, 1 becomes 2, 2 becomes 3,
     * and 3 or any other value stays as it is. The final write runs on every path, so a value of 3
     * is rewritten unchanged.
     */
    public void rate_sharedpref() {

        if(rate==0){ rate = 1;
            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();

        }
        else if(rate ==1){
            rate = 2;

            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();

        }
        else if(rate ==2){
            rate = 3;
        }

        pref = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key", rate);
        editor.commit();
    }

    /**
     * Sets the ads flag to 1 and commits it only while it is still 0; later calls do nothing. Once
     * any topic has been opened, ads stay enabled across launches.
     */
    public void ads_pref(){
        if(flag==0) {

            flag = 1;
            sharedPreferences = getSharedPreferences("delay",0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ads",flag);
            editor.commit();
        }

    }


    /**
     * Loads the three banners only while "stop_add" is true. Each AdView is hidden first, and its
     * listener makes it and its container visible when onAdLoaded fires, so a failed load leaves
     * both hidden.
     */
    public void showAds(){
        if (check){

            //1
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);

            // Builds a new default request for each banner. The three loads run independently, and
            // each listener affects only its own view and container.
            AdRequest adRequest1 = new AdRequest.Builder().build();

            mAdView1.loadAd(adRequest1);

            mAdView1.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            //2
            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);

            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);

            mAdView2.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            //3
            mAdView3 = (AdView) findViewById(R.id.adView3);
            mAdView3.setVisibility(View.GONE);

            AdRequest adRequest3 = new AdRequest.Builder().build();
            mAdView3.loadAd(adRequest3);

            mAdView3.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView3.setVisibility(View.VISIBLE);
                    linearads3.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * Creates the client with this activity as the PurchasesUpdatedListener, so every purchase
     * result lands in onPurchasesUpdated, and enables pending purchases. The connection is
     * asynchronous, and the SKU query runs only from the setup callback.
     */
    private void  setupBillingClient(){
        mBillingClient = BillingClient.newBuilder(Skin.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any response other than OK skips the query, so the cross views keep their no-op
                // listeners for the life of this activity.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            // Nothing reconnects here. After a disconnect, the listeners already installed keep
            // calling launchBillingFlow on this client.
            @Override
            public void onBillingServiceDisconnected() {
            }

            // Asks for details of exactly one in-app product id, and the click handlers read that
            // product from index 0 of the result list.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<String>();

                skuList.add("stop.ads");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Only a successful, non-null answer rewires the cross views, and
                                // all three get the same handler.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Exceptions from building or launching the flow are
                                            // caught and dropped. For example, an empty details
                                            // list makes get(0) throw, so the tap simply does
                                            // nothing.
                                            try {
                                                // Marks the next purchase result as coming from the
                                                // ad-removal flow.
                                                purchaseType = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Skin.this, flowParams);
                                            } catch (Exception ex) {

                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Skin.this, flowParams);
                                            } catch (Exception ex) {

                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Skin.this, flowParams);
                                            } catch (Exception ex) {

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
     * Receives the results of launchBillingFlow. On OK it looks for any purchase in the PURCHASED
     * state (pending ones do not count), stores "stop_add" as false, restarts this screen and
     * consumes each purchase. On USER_CANCELED it does nothing. On ITEM_ALREADY_OWNED it only
     * stores the flag.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }

            // The value is written with apply() and mirrored in check, so the restarted screen's
            // onStart reads false and showAds skips the banners.
            if (purchaseType == 2 && purchased) {
                if(check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            }
            // Restarting with the same intent rebuilds the screen, so the ad views and preferences
            // are read fresh. The loop below still runs in this instance after finish().
            finish();
            startActivity(getIntent());

            // Consumption is requested for each purchase in the list; handlePurchase skips those
            // not yet PURCHASED.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The product is already owned from an earlier purchase, so ad removal is recorded
            // without restarting or consuming.
            if (purchaseType == 2) {
                if(check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            }

        }
    }

    /**
     * Consumes a completed purchase by its token so the same product can be bought again. Because
     * ad removal is stored locally in "stop_add", the preference, not the ownership, keeps ads
     * off.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                    Log.i("ContentValues", billingResult.getDebugMessage());

                    // A successful consume also writes "stop_add" as false, which covers a
                    // PURCHASED result that reached this listener while check was still true.
                    // After the earlier write in onPurchasesUpdated, check is false and this
                    // branch does nothing.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchaseType == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                                check = false;

                            }

                        }
                    }
                }
            };

            // Runs asynchronously, and the listener above is called once the consume finishes.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
}
