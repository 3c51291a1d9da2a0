/*
 * Lists eight topic entries that each open a detail screen, links to several other screens, and
 * shows up to three banner ads, each with a cross button that buys an ad-removal item. Three
 * SharedPreferences files hold the state: a visit counter, a flag set once any topic is opened,
 * and a boolean that stays true until the ad-removal purchase goes through. onStart reads them and
 * shows ads only after the first topic visit and only while the boolean is true. Once the billing
 * client connects and the product details arrive, the cross buttons get a purchase action;
 * purchase callbacks clear the boolean and restart the screen.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.Unlock_pro_features;

/**
 * Receives billing results through onPurchasesUpdated because the billing client is built with
 * this activity as its listener in setupBillingClient.
 */
public class It extends Activity implements PurchasesUpdatedListener {
    TextView tvcase1, tvcase2, tvcase3, tvcase4, tvcase5, tvcase6, tvcase7, tvcase8;

    BillingClient mBillingClient;

    /**
     * Stays 0 until a cross button is tapped, which sets it to 2; the purchase and consume
     * callbacks only clear the ad flag when it is 2.
     */
    int purchaseType = 0;
    /**
     * Backs the "payment" file, whose "stop_add" key decides whether ads are loaded;
     * onPurchasesUpdated and handlePurchase write it through this field, so it must be assigned
     * before any purchase callback arrives.
     */
    SharedPreferences pref1;
    SharedPreferences sharedPreferencesStopAd;

    /**
     * Cached copy of "stop_add": true means ads are still shown, and it defaults to true when the
     * key has never been written.
     */
    Boolean check;
    ImageView imgabout;
    TextView order;
    ImageView im2;
    Dialog mDialog;
    AlertDialog dialog;
    TextView tv1, tv2, tv3;
    TextView tvpro;
    /**
     * rate mirrors the "key" counter in "My Pref" (0 to 3), and flag mirrors the "ads" value in
     * "delay" (0 until a topic is first opened, then 1).
     */
    int rate, flag;
    String link, appname;
    private static Context mContext;
    MemoryCache memoryCache = new MemoryCache();
    /**
     * The AdsCross layouts are the tap targets that start the ad-removal purchase; the linearads
     * layouts are the containers shown only when their ad loads.
     */
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    LinearLayout linearads1, linearads2, linearads3;
    AdView mAdView1, mAdView2, mAdView3;
    SharedPreferences sharedPreferences;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_it);

        tvcase1 = findViewById(R.id.tvcase1);
        tvcase2 = findViewById(R.id.tvcase2);
        tvcase3 = findViewById(R.id.tvcase3);
        tvcase4 = findViewById(R.id.tvcase4);
        tvcase5 = findViewById(R.id.tvcase5);
        tvcase6 = findViewById(R.id.tvcase6);
        tvcase7 = findViewById(R.id.tvcase7);
        tvcase8 = findViewById(R.id.tvcase8);

        tv1 = findViewById(R.id.gift);
        tv2 = findViewById(R.id.test);
        tv3 = findViewById(R.id.info);
        im2 = findViewById(R.id.order);
        imgabout = findViewById(R.id.imgabout);
        tvpro = findViewById(R.id.tvpro);

        // Loads the same three preference values that onStart reloads, so fields are valid even
        // before onStart runs.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 0);
        appname = getResources().getString(R.string.app_name);

        // Starts the asynchronous billing connection; the cross buttons stay inert until it
        // succeeds and the product query returns.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container starts hidden and is only made visible by its AdView's onAdLoaded
        // callback in showAds.
        linearads1.setVisibility(View.GONE);

        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Placeholders until the product details are loaded in setupBillingClient()
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
            public void onClick(View v) {
                Intent i = new Intent(It.this.getApplicationContext(), Proit.class);
                startActivity(i);
            }
        });

        order = findViewById(R.id.order_dietchart);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(It.this.getApplicationContext(), Order.class);
                startActivity(i);

            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(It.this, Unlock_pro_features.class);
                startActivity(i);
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(It.this.getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(It.this, Aboutus.class);
                startActivity(intent);
            }
        });

        // Every topic tap first marks ads as enabled and advances the visit counter, then opens
        // its screen; both preference writes use commit, so they finish before the new activity
        // starts.
        tvcase1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(It.this, Activityi1.class);
                startActivity(i);
            }
        });
        tvcase2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(It.this, Activityi2.class);
                startActivity(i);

            }
        });
        // Registers a second listener on tvcase2; setOnClickListener keeps only the latest, so
        // this one is what runs when tvcase2 is tapped.
        tvcase2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(It.this, Activityi2.class);
                startActivity(i);
            }
        });
        tvcase3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(It.this, Activityi3.class);
                startActivity(i);
            }
        });
        tvcase4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(It.this, Activityi4.class);
                startActivity(i);
            }
        });
        tvcase5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(It.this, Activityi5.class);
                startActivity(i);
            }
        });
        tvcase6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(It.this, Activityi6.class);
                startActivity(i);
            }
        });
        tvcase7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(It.this, Back_care_tips.class);
                startActivity(i);
            }
        });
        tvcase8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(It.this, Healthy_eating_tips.class);
                startActivity(i);
            }
        });


        im2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(It.this.getApplicationContext(), Choose_Bussiness_support.class);
                startActivity(intent);
            }


        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


    }

    /**
     * Rereads all three preference values each time the screen becomes visible, so a flag set by
     * ads_pref before opening a topic takes effect when the user returns here; that is why ads
     * first appear only after one topic visit.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 0);

        // Containers are hidden again before showAds so a container only reappears when a freshly
        // requested ad loads, and stays hidden if ads are turned off.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);
        if (flag == 1) {
            showAds();
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }


    /**
     * Advances the persisted counter one step per topic visit up to 3 and never beyond: 0 becomes
     * 1, 1 becomes 2, 2 becomes 3, and 3 or more is left unchanged. For example, with rate 2 the
     * third branch sets 3 in memory and the trailing write stores it.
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
            rate = 3;


        }
        // Writes the current value again whatever branch ran, which is the only place a value of 3
        // gets stored.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key", rate);
        editor.commit();
    }

    /**
     * Switches ads on for later visits by storing 1 under "ads" the first time; once flag is 1 it
     * is never reset here, so later calls write nothing.
     */
    public void ads_pref() {
        if (flag == 0) {
            flag = 1;

            sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ads", flag);
            editor.commit();

        }

    }

    /**
     * Does nothing once the ad-removal purchase has cleared check; otherwise loads three banners,
     * keeping each hidden until its own onAdLoaded makes the view and its container visible, so a
     * failed load leaves that slot hidden.
     */
    public void showAds() {
        if (check) {
            // The AdView references are assigned only here, which is why onDestroy checks them for
            // null.
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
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

            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            // Create an ad request.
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

            mAdView3 = (AdView) findViewById(R.id.adView3);
            mAdView3.setVisibility(View.GONE);
            AdRequest adRequest3 = new AdRequest.Builder()
                    .build();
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
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects; product details are only queried after a successful connection.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==
                        BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    loadAllSKUs();
                }
            }

            // Requests details for the single in-app product "stop.ads"; the response callback
            // runs later, so the cross buttons keep their empty placeholder listeners until then.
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
                                // Only a successful response with a non-null list replaces the
                                // placeholders, so on failure the cross buttons keep doing
                                // nothing.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                // Marks the flow as the ad-removal purchase before
                                                // launching it, since onPurchasesUpdated checks this
                                                // value to decide whether to clear the ad flag.
                                                purchaseType = 2;
                                                // Uses the first returned product; if the list is
                                                // empty, get(0) throws and the surrounding catch
                                                // swallows it, so the tap has no visible effect.
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(It.this, billingFlowParams);
                                                int getPurchaseCall = responseCode.getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(It.this, billingFlowParams);
                                                int getPurchaseCall = responseCode.getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(It.this, billingFlowParams);
                                                int getPurchaseCall = responseCode.getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            }
                        });
            }

            // A dropped connection is not retried here, so cross buttons wired earlier keep
            // calling launchBillingFlow on the disconnected client.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Handles the result of a purchase flow started by a cross button: success or an already owned
     * item clears the stored ad flag, while a cancel changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Clears "stop_add" only when at least one returned purchase is in the PURCHASED
            // state; a pending purchase leaves ads on.
            if (purchaseType == 2 && hasCompletedPurchase(purchases)) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            // Restarts this screen with its own intent so onCreate and onStart run again with
            // check now false, which skips loading ads.
            finish();
            Intent intent = getIntent();
            startActivity(intent);
            // Consumes each returned purchase so the one-time product can be bought again;
            // consumption also clears the ad flag on success.
            for (Purchase purchase:purchases){
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item turns ads off without consuming it, so the purchase stays
            // owned.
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

    /**
     * Returns true as soon as any purchase is PURCHASED, and false for a null list, an empty list
     * or only pending purchases.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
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
     * Consumes only completed purchases, passing the purchase token to consumeAsync; pending ones
     * are left untouched.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase, then turn the ads off.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // A successful consume clears the ad flag a second time; since check is then
                    // false, this does nothing if onPurchasesUpdated already cleared it.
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
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Releases the banners before the activity goes away; the null checks cover runs where showAds
     * never assigned them because ads were off or no topic had been opened yet.
     */
    @Override
    protected void onDestroy() {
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
