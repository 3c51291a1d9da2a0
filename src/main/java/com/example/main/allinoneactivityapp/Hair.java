/*
 * Shows the hair topic menu, where each of twelve text entries opens its own detail screen and
 * other views open the pro, order, consult, gift, unlock, about and contact screens. Tapping a
 * topic first calls ads_pref and rate_sharedpref, which store counters in shared preferences.
 * onStart reads those preferences again and loads the three banner ads only when the "ads" flag is
 * 1 and "stop_add" is still true. Meanwhile setupBillingClient connects to Play Billing, queries
 * the "stop.ads" product and, on success, turns the three ad close areas into purchase launchers.
 * onPurchasesUpdated and the consume callback then write "stop_add" as false, so later visits skip
 * the ads.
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

public class Hair extends Activity implements PurchasesUpdatedListener {

    ImageView im2, imgabout;
    TextView order, tvpro;

    TextView tv1, tv2, tv3;

    TextView tvcase1, tvcase2, tvcase3, tvcase4, tvcase5, tvcase6, tvcase10, tvcase11, tvcase12, tvcase7, tvcase8, tvcase9;
    LinearLayout linearads1, linearads2, linearads3, AdsCross1, AdsCross2, AdsCross3;

    AdView mAdView1, mAdView2, mAdView3;
    /**
     * pref is the "My Pref" file holding the "key" counter, pref1 is the "payment" file holding
     * "stop_add", and sharedPreferences is the "delay" file holding "ads".
     */
    SharedPreferences pref, pref1, sharedPreferencesStopAd, sharedPreferences;
    /**
     * In-memory copy of "stop_add": true means ads may be shown, false means a no-ads purchase has
     * been recorded.
     */
    Boolean check;
    /**
     * rate mirrors the stored "key" counter, which rate_sharedpref moves from 0 up to 3; flag
     * mirrors the stored "ads" value, which only ever goes from 0 to 1 here.
     */
    int rate, flag;

    String appname;
    /**
     * Set to 2 just before a purchase flow is launched from an ad close area; the purchase
     * callbacks write the no-ads flag only when it is 2.
     */
    int k = 0;

    private static Context mContext;


    //Inapp billing
    BillingClient mBillingClient;

    String link;
    AlertDialog dialog;
    Dialog mDialog;



    /**
     * Emptied by clearCache, which onCreate calls three times.
     */
    MemoryCache memoryCache=new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hair);

        tvcase1 = (TextView) findViewById(R.id.tvcase1);
        tvcase2 = (TextView) findViewById(R.id.tvcase2);
        tvcase3 = (TextView) findViewById(R.id.tvcase3);
        tvcase4 = (TextView) findViewById(R.id.tvcase4);
        tvcase5 = (TextView) findViewById(R.id.tvcase5);
        tvcase6 = (TextView) findViewById(R.id.tvcase6);
        tvcase7 = (TextView) findViewById(R.id.tvcase7);
        tvcase8 = (TextView) findViewById(R.id.tvcase8);
        tvcase9 = (TextView) findViewById(R.id.tvcase9);
        tvcase10 = (TextView) findViewById(R.id.tvcase10);
        tvcase11 = (TextView) findViewById(R.id.tvcase11);
        tvcase12 = (TextView) findViewById(R.id.tvcase12);


        // Requests garbage collection and empties memoryCache before more views are bound; the
        // same sequence is repeated twice more below.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        tv1 = (TextView) findViewById(R.id.gift);
        tv2 = (TextView) findViewById(R.id.test);
        tv3 = (TextView) findViewById(R.id.info);
        im2 = (ImageView) findViewById(R.id.order);
        imgabout = (ImageView) findViewById(R.id.imgabout);

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // A missing "stop_add" reads as true, so a fresh install is treated as not having bought
        // the no-ads item.
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        // A missing "ads" value reads as 0, so on a first launch onStart shows no ads until a
        // topic has been opened.
        flag = sharedPreferences.getInt("ads", 0);

        appname = getResources().getString(R.string.app_name);

        tvpro = (TextView) findViewById(R.id.tvpro);

        // Connection and product query run asynchronously, so the close-area listeners set below
        // are the ones in effect until loadAllSKUs replaces them.
        setupBillingClient();

        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Ad containers start hidden; only an AdListener's onAdLoaded makes one visible again.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These listeners do nothing; once the product details arrive, loadAllSKUs replaces them
        // with purchase launchers, so a tap before then, or after a failed query, has no effect.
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

        tvpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Prohair.class);
                startActivity(i);
            }
        });


        order = (TextView) findViewById(R.id.order_dietchart);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Order.class);
                startActivity(i);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Hair.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Hair.this, GiftActivity.class);
                startActivity(intent);
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Hair.this, Aboutus.class);
                startActivity(i);
            }
        });


        // Each topic handler saves both counters before starting its screen; because ads_pref
        // commits flag 1, returning here runs onStart with flag 1 and loads the ads.
        tvcase1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ads_pref();
                rate_sharedpref();


                Intent i = new Intent(Hair.this, Activityha1.class);
                startActivity(i);
            }
        });
        tvcase2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Activityha2.class);
                startActivity(i);
            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Activityha2.class);
                startActivity(i);
            }
        });

        tvcase3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Activityha3.class);
                startActivity(i);


            }
        });


        tvcase4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Activityha4.class);
                startActivity(i);


            }
        });


        tvcase5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Activityha5.class);
                startActivity(i);


            }
        });

        tvcase6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Activityha6.class);
                startActivity(i);


            }
        });

        tvcase7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Activityha7.class);
                startActivity(i);


            }
        });


        tvcase8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ads_pref();
                rate_sharedpref();

                // Entries 8 to 12 follow the same pattern but open the oily-hair and shiny-hair
                // screens instead of numbered ones.
                Intent i = new Intent(Hair.this, Foods_for_oily_hair.class);
                startActivity(i);
            }
        });


        tvcase9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Home_remedies_for_oily_hair.class);
                startActivity(i);
            }
        });


        tvcase10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Home_remedies_for_smooth_shiny_hair.class);
                startActivity(i);
            }
        });


        tvcase11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Foods_to_avoid_oily_hair.class);
                startActivity(i);
            }
        });


        tvcase12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ads_pref();
                rate_sharedpref();

                Intent i = new Intent(Hair.this, Tips_for_oily_hair.class);
                startActivity(i);
            }
        });


        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(getApplicationContext(),Contact.class);
                startActivity(it);

            }
        });

    }



    @Override
    protected void onStart() {
        super.onStart();

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 0);

        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);


        if (flag == 1) {
            showAds();

        }
    }


    /**
     * Delegates to memoryCache.clear().
     */
    public void clearCache() {

        memoryCache.clear();
   }

    /**
     * Advances the stored counter one step per topic tap, 0 to 1 to 2 to 3, and always commits the
     * result to "My Pref" under "key". From 3 the value no longer changes. Example: with rate 1
     * the second branch sets 2, and the unconditional write below stores 2 again.
     */
    public void rate_sharedpref() {

        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        } else if (rate == 1) {
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();

        } else if (rate == 2) {
            // This branch writes nothing itself; the value 3 is saved only by the unconditional
            // write that follows.
            rate = 3;
        }
        // Runs on every call, so a rate already at 3 (or any other value outside the branches) is
        // stored again unchanged.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key", rate);
        editor.commit();

    }

    /**
     * One-way latch: flips flag from 0 to 1 on the first topic tap and never resets it. commit
     * writes synchronously, so the value is on disk before the next activity starts.
     */
    public void ads_pref() {

        if (flag == 0) {
            flag = 1;
            sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("ads", flag);
            edit.commit();
        }
    }

    public void showAds() {

        // Ads are requested only while no no-ads purchase is recorded; with check false the three
        // containers stay hidden from onStart.
        if (check == true) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Each AdView is hidden before its request and shown, together with its container,
            // only in onAdLoaded; a failed load therefore leaves both hidden.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);

            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            mAdView3 = (AdView) findViewById(R.id.adView3);
            mAdView3.setVisibility(View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder()
                    .build();
            mAdView3.loadAd(adRequest2);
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

    //INAPP CODE
    private void setupBillingClient() {
        // Registers this activity as the PurchasesUpdatedListener, so results of every purchase
        // flow launched with this client arrive in onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Only an OK setup result triggers the product query; a disconnect is ignored with no
        // reconnect, which leaves the close areas without a purchase action.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            // Queries the details of the single in-app product "stop.ads"; the close-area
            // listeners are rebound only when the response is OK and the list is non-null.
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
                                // Process the result
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {

                                    // Each close area launches the same flow for the first
                                    // returned product. An empty list makes get(0) throw, and the
                                    // catch swallows it, so no flow opens. The launch result code
                                    // is read and discarded.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                // Marks the purchase as started from this screen so
                                                // the callbacks below are allowed to write
                                                // "stop_add".
                                                k = 2;
                                                BillingFlowParams ads =
                                                        BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                mBillingClient.launchBillingFlow(Hair.this, ads)
                                                        .getResponseCode();

                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                k = 2;
                                                BillingFlowParams ads =
                                                        BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                mBillingClient.launchBillingFlow(Hair.this, ads)
                                                        .getResponseCode();

                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                k = 2;
                                                BillingFlowParams ads =
                                                        BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                mBillingClient.launchBillingFlow(Hair.this, ads)
                                                        .getResponseCode();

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
        if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.OK) {
            if (k == 2 && hasPurchasedItem(purchases)) {
                // The check guard keeps the flag from being written again once it is already
                // false.
                if (check == true) {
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
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (check == true) {
                if (k == 2) {
                    SharedPreferences.Editor editor =
                            pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
        }
    }

    /**
     * Returns false for a null list and true as soon as one purchase is in PURCHASED state;
     * pending purchases do not count. Example: a list of one PENDING and one PURCHASED purchase
     * returns true at the second entry.
     */
    private boolean hasPurchasedItem(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes only purchases in PURCHASED state, which lets the same in-app product be bought
     * again. On a successful consume it also records the no-ads flag, guarded like
     * onPurchasesUpdated by k being 2 and check still true, so repeated consumes write it at most
     * once.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new
                    ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String
                                purchaseToken) {
                            // Logs the billing debug message for every consume result, including
                            // failures.
                            Log.i("ContentValues", billingResult.getDebugMessage());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                if (k == 2) {
                                    if (check == true) {
                                        SharedPreferences.Editor editor =
                                                pref1.edit();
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
