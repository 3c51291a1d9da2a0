/*
 * Shows a menu screen of seven entries that each open their own detail screen, plus links to
 * ordering, consulting, pro features, about and business support screens. Banner ads and an in-app
 * "stop.ads" purchase are wired in as well. Tapping any entry persists the "ads" flag and advances
 * the "key" counter; the next onStart reads the flag back and loads three banners, but only while
 * the "stop_add" preference is still true. The billing client connects in onCreate and, once the
 * product details arrive, gives the three close buttons a purchase flow. A successful purchase
 * flips "stop_add" to false and restarts the screen so the banners stay hidden.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.Unlock_pro_features;
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;

public class Eye extends Activity implements PurchasesUpdatedListener {
    TextView tvcase1,tvcase2,tvcase3,tvcase4,tvcase5,tvcase6,tvcase7;
    SharedPreferences pref, pref1;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    AdView mAdView1, mAdView2, mAdView3;
    LinearLayout linearads1, linearads2, linearads3;
    ImageView im2, imgabout;
    Dialog mDialog;
    String link, appname;
    TextView tv1, tv2, tv3, order, tvpro;
    /**
     * Set to 2 by any close button before it launches the purchase flow; the purchase callbacks
     * only clear "stop_add" when k is 2, so results that arrive without a tap from this screen
     * leave the preference unchanged.
     */
    int k = 0;
    BillingClient mBillingClient;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * rate mirrors the "key" counter in "My Pref" (0 to 3) and flag mirrors the "ads" value in
     * "delay" (0 until the first entry tap, 1 afterwards).
     */
    int rate, flag;
    /**
     * Mirrors "stop_add" from the "payment" file, defaulting to true; true means ads may be shown,
     * false means the ad-removal product was bought.
     */
    Boolean check;
    AlertDialog dialog;
    SharedPreferences sharedPreferences;
    /**
     * One cache instance per activity, emptied by clearCache during onCreate.
     */
    MemoryCache memoryCache = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye);
        tvcase1=(TextView)findViewById(R.id.tvcase1);
        tvcase2=(TextView)findViewById(R.id.tvcase2);
        tvcase3=(TextView)findViewById(R.id.tvcase3);
        tvcase4=(TextView)findViewById(R.id.tvcase4);
        tvcase5=(TextView)findViewById(R.id.tvcase5);
        tvcase6=(TextView)findViewById(R.id.tvcase6);
        tvcase7=(TextView)findViewById(R.id.tvcase7);



        // onCreate runs this collect-and-clear sequence three times, before and after the views
        // and listeners are set up.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        tv1=(TextView)findViewById(R.id.gift);
        tv2=(TextView)findViewById(R.id.test);
        tv3=(TextView)findViewById(R.id.info);
        im2=(ImageView)findViewById(R.id.order);
        imgabout=(ImageView)findViewById(R.id.imgabout);

        tvpro=(TextView)findViewById(R.id.tvpro);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // A missing "stop_add" key reads as true, so a fresh install shows ads until a purchase
        // writes false.
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 0);

        appname = getResources().getString(R.string.app_name);
        order=(TextView)findViewById(R.id.order_dietchart);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Order.class);
                startActivity(i);
            }
        });

        // Starts the billing connection early so the product details can replace the empty
        // close-button listeners set further down.
        setupBillingClient();


        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // All three ad containers start hidden and only become visible from an AdListener once a
        // banner has actually loaded.
        linearads1.setVisibility(View.GONE);

        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        tvpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), ProEye.class);
                startActivity(i);
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Eye.this, Unlock_pro_features.class);
                startActivity(i);
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Eye.this, Aboutus.class);
                startActivity(i);
            }
        });

        // Each of the seven entries follows the same order: record that an entry was opened
        // (ads_pref), advance the counter (rate_sharedpref), then open the matching detail screen;
        // because the flag is saved before leaving, ads can appear when this screen starts again.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Eye.this, Activitye1.class);
                startActivity(i);

            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Eye.this, Activitye2.class);
                startActivity(i);

            }
        });
        // setOnClickListener replaces any earlier listener, so this second, identical registration
        // is the one tvcase2 actually runs.
        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Eye.this, Activitye2.class);
                startActivity(i);

            }
        });
        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Eye.this, Activitye3.class);
                startActivity(i);

            }
        });
        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Eye.this, Activitye4.class);
                startActivity(i);

            }
        });
        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Eye.this, Activitye5.class);
                startActivity(i);

            }
        });
        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Eye.this, Activitye6.class);
                startActivity(i);

            }
        });
        tvcase7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Eye.this, Activitye7.class);
                startActivity(i);

            }
        });

        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Choose_Bussiness_support.class);

                startActivity(i);

            }
        });

        // Until the billing query returns the product details, tapping the close buttons does
        // nothing; loadAllSKUs replaces these listeners with ones that launch the purchase flow.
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

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Preferences are read again on every start, so changes written while another screen was
        // in front (the ad flag, the purchase result) take effect here. Example: on first launch
        // flag is 0 and no ads load; after tapping an entry and returning, flag is 1 and showAds
        // runs.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 0);

        // Hiding the containers on each start keeps banners from an earlier start hidden until a
        // fresh ad reports onAdLoaded.
        linearads1.setVisibility(View.GONE);

        linearads2.setVisibility(View.GONE);

        linearads3.setVisibility(View.GONE);



        if (flag==1)
            showAds();


    }
    /**
     * Clears the activity's own MemoryCache instance.
     */
    public void clearCache() {
        memoryCache.clear();
    }
    /**
     * Advances the "key" counter by one per entry tap and caps it at 3. The final write runs in
     * every case, so the stored value always matches rate. Example: starting from 0, taps one to
     * three store 1, 2 and 3, and the fourth tap stores 3 again. A value above 3 would be stored
     * unchanged.
     */
    public void rate_sharedpref(){

        if (rate==0){
            rate=1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();

        }else if (rate==1){
            rate=2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        }else if (rate==2){
            rate=3;

        }

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key", rate);
        editor.commit();


    }

    /**
     * One-way switch: only the first call changes anything, moving "ads" from 0 to 1; later calls
     * leave the preference as it is, so ads are never turned back off through this path.
     */
    public void ads_pref(){

        if(flag==0){
            flag=1;
            sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ads", flag);
            editor.commit();
        }



    }
    /**
     * Does nothing when check is false, so buyers of "stop.ads" never see banners. Otherwise each
     * of the three views is looked up, hidden, sent its own request and shown with its container
     * only when its listener reports a load. A banner that fails to load stays hidden along with
     * its container.
     */
    public void showAds(){

        if (check) {

            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView3 = (AdView) findViewById(R.id.adView3);

            mAdView1.setVisibility(View.GONE);
            mAdView2.setVisibility(View.GONE);
            mAdView3.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            AdRequest adRequest3 = new AdRequest.Builder().build();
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
    /**
     * The client reports purchases back to this activity through onPurchasesUpdated because of
     * setListener(this). Product details are queried only after setup reports OK. A disconnect is
     * ignored, so the close buttons keep their empty listeners if setup never succeeds.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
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

            // Requests details for the single one-time product "stop.ads". Only an OK response
            // with a non-null list rebinds the three close buttons; any other response leaves them
            // inert.
            public void loadAllSKUs() {

                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // skuDetailsList.get(0) relies on the list holding the
                                            // requested product; if the list is empty, the
                                            // IndexOutOfBoundsException is caught and the tap does
                                            // nothing. The same holds for any failure while
                                            // launching the flow.
                                            try {

                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                                mBillingClient.launchBillingFlow(Eye.this, billingFlowParams).getResponseCode();

                                            } catch (Exception e) {

                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {

                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                                mBillingClient.launchBillingFlow(Eye.this, billingFlowParams).getResponseCode();

                                            } catch (Exception e) {

                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {

                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                                mBillingClient.launchBillingFlow(Eye.this, billingFlowParams).getResponseCode();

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

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // On OK with k at 2, "stop_add" is written false once, guarded by check. The screen then
        // restarts with its own intent so onStart reads check as false and skips showAds. Because
        // finish() only schedules the close, the loop below still runs and passes every returned
        // purchase to handlePurchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }

            finish();
            startActivity(getIntent());

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The item was bought before, so ads stay off.

            if (k == 2) {
                // An already-owned product is treated like a fresh purchase for the ad setting,
                // but without restarting the screen. Banners already shown stay until the next
                // onStart, when they are hidden and not reloaded.
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
        }
    }
    /**
     * Purchases in any state other than PURCHASED, for example pending ones, are skipped, so they
     * neither get consumed nor change the ad setting here.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase so it can be bought again

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // The consume result's debug message is logged before the response code is
                    // checked.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // The consume result repeats the same guarded "stop_add" write; if
                    // onPurchasesUpdated already set check to false, nothing more is written.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if(k==2) {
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

            // consumeAsync returns at once; the preference write above happens later in the
            // listener.
            mBillingClient.consumeAsync(consumeParams, listener);


        }
    }

    @Override
    protected void onDestroy() {
        // The ad views are only assigned when showAds ran with check true, so each may still be
        // null here and is destroyed only if it was created.
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        if (mAdView2 != null) {
            mAdView2.destroy();
        }
        if (mAdView3 != null) {
            mAdView3.destroy();
        }
        super.onDestroy();
    }
}
