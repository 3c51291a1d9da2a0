/*
 * Home screen that links to six case screens, a kidney tips screen and several info screens, and
 * sells a single in-app product that turns off its three banner ads. State lives in three
 * preference files: "My Pref"/"key" counts case opens up to 3, "delay"/"ads" turns 1 after the
 * first case open, and "payment"/"stop_add" stays true until a purchase result writes false.
 * onStart reloads all three values, hides the ad rows and calls showAds only when the ads flag is
 * 1; showAds loads banners only while stop_add is true. setupBillingClient connects, queries the
 * "stop.ads" product and rebinds the three close buttons so that a tap launches the purchase.
 * onPurchasesUpdated and handlePurchase then record the result in stop_add and consume the item.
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
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Renal extends Activity implements PurchasesUpdatedListener {
    String appname;
    TextView tvcase1,tvcase2,tvcase3,tvcase4,tvcase5,tvcase6,tvcase7,tvpro,tv1,tv2,tv3;
    SharedPreferences pref,pref1;
    Dialog mDialog;
   /**
    * Set to 2 when a close button launches the purchase flow; the purchase callbacks clear
    * stop_add only while it is 2, so a result that arrives without a launch from this screen
    * leaves the ad setting unchanged.
    */
   int k = 0 ;
    /**
     * rate mirrors "My Pref"/"key" and stays in the range 0 to 3; flag mirrors "delay"/"ads" and
     * is 0 or 1.
     */
    int rate,flag;
    String link;
    /**
     * Mirrors "payment"/"stop_add", which reads as true when nothing is stored, so ads are allowed
     * until a purchase result writes false.
     */
    boolean check;
    ImageView im2,imgabout;
    BillingClient mBillingClient;
    AlertDialog dialog;
    TextView order;
    /**
     * Each AdsCross is the close control for the linearads row with the same number. It starts
     * with an empty listener and gets the purchase action only after the product details load.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3,linearads1,linearads2,linearads3;
    private static Context mContext;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesStopAd;
    AdView mAdView1;
    AdView mAdView2;
    AdView mAdView3;


    MemoryCache memoryCache=new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renal);

        tvcase1=(TextView)findViewById(R.id.tvcase1);
        tvcase2=(TextView)findViewById(R.id.tvcase2);
        tvcase3=(TextView)findViewById(R.id.tvcase3);
        tvcase4=(TextView)findViewById(R.id.tvcase4);
        tvcase5=(TextView)findViewById(R.id.tvcase5);
        tvcase6=(TextView)findViewById(R.id.tvcase6);
        tvcase7=(TextView)findViewById(R.id.tvcase7);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        tv1=(TextView)findViewById(R.id.gift);
        tv2=(TextView)findViewById(R.id.test);
        tv3=(TextView)findViewById(R.id.info);
        im2=(ImageView)findViewById(R.id.order);
        imgabout=(ImageView)findViewById(R.id.imgabout);

        // These reads are repeated in onStart, which runs right after onCreate, so the ads
        // decision always uses the values that onStart reads.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        pref1=getSharedPreferences("payment",MODE_PRIVATE);
        check = pref1.getBoolean("stop_add",true);
        sharedPreferences=getSharedPreferences("delay",MODE_PRIVATE);
        flag=sharedPreferences.getInt("ads",0);
        appname=getResources().getString(R.string.app_name);

        setupBillingClient();

        AdsCross1=(LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout) findViewById(R.id.AdsCross3);
        linearads1=(LinearLayout) findViewById(R.id.linearads1);
        linearads2=(LinearLayout) findViewById(R.id.linearads2);
        linearads3=(LinearLayout) findViewById(R.id.linearads3);

        // The ad rows start hidden; each row becomes visible only from its banner's onAdLoaded
        // callback in showAds.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);

        // Placeholder listeners: loadAllSKUs replaces them once the "stop.ads" details arrive, so
        // a tap before then, or after a failed connection, does nothing.
        AdsCross1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            }
        });

        AdsCross2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            }
        });

        AdsCross3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            }
        });


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // The remaining info buttons only open their own screens and do not touch the counters or
        // ad state.
        tvpro=(TextView)findViewById(R.id.tvpro);
        tvpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),ProRenal.class);
                startActivity(intent);  }
        });

        order=(TextView)findViewById(R.id.order_dietchart);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Order.class);
                startActivity(intent);  }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Renal.this,Unlock_pro_features.class);
                startActivity(intent);  }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Renal.this,GiftActivity.class);
                startActivity(intent);  }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);  }
        });

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Renal.this,Aboutus.class);
                startActivity(intent);  }
        });

        // Each case button first records the open through ads_pref and rate_sharedpref and then
        // starts its screen. As a result, ads on this screen begin at the onStart after the first
        // case is opened.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Renal.this,Activityr1.class);
                startActivity(i);
            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Renal.this,Activityr2.class);
                startActivity(i);
            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Renal.this,Activityr2.class);
                startActivity(i);
            }
        });

        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Renal.this,Activityr3.class);
                startActivity(i);
            }
        });

        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Renal.this,Activityr4.class);
                startActivity(i);
            }
        });

        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Renal.this,Activityr5.class);
                startActivity(i);
            }
        });

        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Renal.this,Activityr6.class);
                startActivity(i);
            }
        });

        tvcase7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Renal.this,Tips_to_keep_kidney_healthy.class);
                startActivity(i);
            }
        });

        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Contact.class);
                startActivity(intent);  }
        });

               System.gc();
        Runtime.getRuntime().gc();
        clearCache();

    }

    /**
     * Runs each time the screen comes back to the front, so a first case open or a purchase made
     * meanwhile takes effect here: the preferences are reloaded, the rows are hidden again, and
     * the banners are requested again only when flag is 1.
     */
    @Override
    protected void onStart() {
        super.onStart();

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        pref1=getSharedPreferences("payment",MODE_PRIVATE);
        check = pref1.getBoolean("stop_add",true);
        sharedPreferences=getSharedPreferences("delay",MODE_PRIVATE);
        flag=sharedPreferences.getInt("ads",0);

        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);

        if (flag==1)
        {
            showAds();
        }

    }

    /**
     * Empties memoryCache; onCreate calls it three times, each time together with explicit
     * garbage-collection requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Advances the stored open count by one step and caps it at 3: 0 becomes 1, 1 becomes 2, 2
     * becomes 3, and 3 stays 3. The final block writes the current value in every case, so
     * starting from 0 stores 1 twice and starting from 2 stores 3 once.
     */
    public void rate_sharedpref() {
        if (rate==0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        }
        else if(rate==1)
        {
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        }
        else if(rate==2)
        {
            rate=3;
        }
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key", rate);
        editor.commit();
    }

    /**
     * Sets the ads flag to 1 on the first call and saves it synchronously with commit; later calls
     * find flag already 1 and write nothing.
     */
    public void ads_pref()
    {
        if (flag==0){
            flag=1;
            sharedPreferences=getSharedPreferences("delay",MODE_PRIVATE);
            SharedPreferences.Editor e = sharedPreferences.edit();
            e.putInt("ads", flag);
            e.commit();
        }
    }

    /**
     * Does nothing once stop_add is false. Otherwise each banner is hidden, given a fresh request
     * and a listener that shows both the banner and its row when an ad arrives, so a banner that
     * never loads leaves its row hidden.
     */
    public void showAds() {

        if (check) {
            mAdView1 = (com.google.android.gms.ads.AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            mAdView2 = (com.google.android.gms.ads.AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            com.google.android.gms.ads.AdRequest adRequest2 = new com.google.android.gms.ads.AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            mAdView3 = (com.google.android.gms.ads.AdView) findViewById(R.id.adView3);
            mAdView3.setVisibility(View.GONE);
            com.google.android.gms.ads.AdRequest adRequest3 = new com.google.android.gms.ads.AdRequest.Builder().build();
            mAdView3.loadAd(adRequest3);
            mAdView3.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView3.setVisibility(View.VISIBLE);
                    linearads3.setVisibility(View.VISIBLE);
                }
            });

        }

    }

    private void setupBillingClient() {

        // enablePendingPurchases is required by the billing library before build. This activity is
        // registered as the purchase listener, so purchase results arrive in onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Products are queried only after a successful connection; with any other code, or
                // after a disconnect, the close buttons keep their empty listeners.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // Only one product id is queried, which is why the click handlers launch the
                // purchase from the first entry of the returned list.
                skuList.add("stop.ads");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
                                // Only null is ruled out here. In the click handlers, any
                                // exception from building or launching the flow, including get(0)
                                // on an empty list, is caught, and the tap then has no effect.
                                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                                    AdsCross1.setOnClickListener(new View.OnClickListener()
                                    {
                                        public void onClick(View v)
                                        {
                                            try {
                                                // Marks that this screen launched the flow, which
                                                // lets the purchase callbacks clear stop_add.
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Renal.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener()
                                    {
                                        public void onClick(View v)
                                        {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Renal.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener()
                                    {
                                        public void onClick(View v)
                                        {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Renal.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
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
     * On OK, stop_add is written false when k is 2 and check is still true. The activity then
     * restarts itself and passes each returned purchase to handlePurchase. ITEM_ALREADY_OWNED
     * clears stop_add under the same conditions without restarting. A user cancel or any other
     * code changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            }

            // finish followed by starting this activity's own intent rebuilds the screen. The new
            // onStart reads stop_add as false, because apply updates the in-memory preferences at
            // once, and showAds then loads nothing.
            finish();
            startActivity(getIntent());

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancelled by the user: nothing to do.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            }
        } else {
        }

    }

    /**
     * Only purchases in the PURCHASED state are consumed, and pending ones are left alone.
     * Consuming the item makes it purchasable again, so the ads-off state is kept only in
     * stop_add, which the consume callback also clears under the k and check conditions.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                    // Logs the billing library's debug message for every consume result,
                    // successful or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k == 2) {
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
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }



}
