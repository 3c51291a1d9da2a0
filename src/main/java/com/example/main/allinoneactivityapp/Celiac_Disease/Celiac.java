/*
 * Shows a menu of entries that each open another screen, plus three ad banners and a purchase that
 * removes them. Banners appear only after the user has tapped at least one menu entry, on this or
 * an earlier launch, and only while the "payment" preference "stop_add" is still true. On creation
 * the activity connects to Google Play Billing. Once the in-app product "stop.ads" is found, the
 * close button on each banner launches its purchase flow. onPurchasesUpdated, hasCompletedPurchase
 * and handlePurchase turn a completed or already-owned purchase into stop_add=false, which showAds
 * checks, and they also consume the purchase. The "My Pref" and "delay" preferences keep tap
 * counters that survive restarts.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.Unlock_pro_features;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;

public class Celiac extends Activity implements PurchasesUpdatedListener {
    TextView tvpro;
    /**
     * Set to 2 when a banner close button starts the billing flow. The purchase callbacks only
     * clear stop_add when it is 2, so a purchase reported to an instance that never launched the
     * flow leaves the flag unchanged.
     */
    int purchaseStage = 0;
    BillingClient mBillingClient;
    LinearLayout AdsCross1, AdsCross2, AdsCross3, linearads1, linearads2, linearads3;
    /**
     * pref is backed by "My Pref" (the rate counter), pref1 by "payment" (stop_add) and
     * sharedPreferences by "delay" (the ads flag).
     */
    SharedPreferences pref, pref1, sharedPreferencesStopAd, sharedPreferences;
    /**
     * Tap counter loaded from "My Pref"/"key". rate_sharedpref moves it from 0 up to at most 3.
     */
    int rate;

    AdView mAdView1;
    AdView mAdView2;
    AdView mAdView3;

    String appname;

    TextView tvcase1, tvcase2, tvcase3, tvcase4,
            tvcase5, tvcase6, tvcase7, tvcase8, tvcase9, tvcase10, tv1, tv2, tv3, order;

    ImageView im2, imgabout;
    MemoryCache memoryCache = new MemoryCache();
    AlertDialog dialog;
    private static Context mContext;
    /**
     * In-memory copy of stop_add. True means banners may be shown, and it is false once the
     * ad-removal purchase is recorded.
     */
    boolean check;
    Dialog mDialog;
    String link;
    /**
     * In-memory copy of "delay"/"ads". It is 0 until the first menu tap, then 1 for good.
     */
    int flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celiac);

        System.gc();
        Runtime.getRuntime().gc();
        // Empties this activity's MemoryCache instance before the views are bound.
        clearCache();

        tvcase1 = findViewById(R.id.tvcase1);
        tvcase2 = findViewById(R.id.tvcase2);
        tvcase3 = findViewById(R.id.tvcase3);
        tvcase4 = findViewById(R.id.tvcase4);
        tvcase5 = findViewById(R.id.tvcase5);
        tvcase6 = findViewById(R.id.tvcase6);
        tvcase8 = findViewById(R.id.tvcase8);
        tvcase9 = findViewById(R.id.tvcase9);
        tvcase10 = findViewById(R.id.tvcase10);
        tv1 = findViewById(R.id.gift);
        tv2 = findViewById(R.id.test);
        tv3 = findViewById(R.id.info);
        im2 = findViewById(R.id.order);
        imgabout = findViewById(R.id.imgabout);
        tvpro = findViewById(R.id.tvpro);
        order = findViewById(R.id.order_dietchart);

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Order.class);
                startActivity(i);
            }
        });

        // The saved values are read here so the click handlers below start from stored state.
        // onStart reads them again every time the screen becomes visible.
        pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so on a fresh install, with no key stored yet, ads are allowed.
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag =  sharedPreferences.getInt("ads",0);

        appname = getResources().getString(R.string.app_name);

        // The billing connection is asynchronous. Until the product details arrive, the banner
        // close buttons keep the empty handlers set below.
        setupBillingClient();

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // All three banner containers stay hidden until their ad finishes loading in showAds.
        linearads1.setVisibility(View.GONE);

        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // placeholders until the billing details are loaded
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
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Proceliac.class);
                startActivity(i);
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Celiac.this, Unlock_pro_features.class);
                startActivity(i);
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Celiac.this, Aboutus.class);
                startActivity(i);
            }
        });

        // Each menu entry records the tap through ads_pref and rate_sharedpref before opening its
        // screen, so the saved counters are written before the next screen starts.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Activityc1.class);
                startActivity(i);
            }
        });






        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Activityc2.class);
                startActivity(i);
            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Activityc2.class);
                startActivity(i);
            }
        });

        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Activityc3.class);
                startActivity(i);
            }
        });

        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Activityc4.class);
                startActivity(i);
            }
        });

        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Activityc5.class);
                startActivity(i);
            }
        });

        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Activityc6.class);
                startActivity(i);
            }
        });

        tvcase8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Benefit_of_exercise.class);
                startActivity(i);
            }
        });

        tvcase9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Avoid_weight_gain.class);
                startActivity(i);
            }
        });

        tvcase10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent i = new Intent(Celiac.this, Ways_to_gain_weight.class);
                startActivity(i);
            }
        });

        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
                startActivity(i);
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

    }

    /**
     * Runs on first display and on every return to this screen. It reloads the three preferences,
     * hides the banners again, then asks for ads only once a menu entry has been tapped. showAds
     * itself still checks the purchase flag.
     */
    @Override
    protected void onStart() {
        super.onStart();

        pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag =  sharedPreferences.getInt("ads",0);

        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);

        // With flag 0, as on a first launch before any tap, no ad request is made at all.
        if(flag==1)
        {
            showAds();
        }

    }

    /**
     * Clears the activity's MemoryCache; onCreate calls it several times.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Advances the stored tap counter by one step, capped at 3, and saves it with commit so the
     * write finishes before the caller starts the next activity. Trace: rate 0 becomes 1, rate 1
     * becomes 2, rate 2 becomes 3. At 3 or above no branch matches, and the final write stores the
     * unchanged value.
     */
    public void rate_sharedpref() {
        if (rate == 0) {
            rate = 1;
            SharedPreferences.Editor editor = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
            pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            editor.putInt("key", rate); // Storing integer
            editor.commit(); // commit changes
        } else if (rate == 1) {
            rate = 2;
            SharedPreferences.Editor editor = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
            pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            editor.putInt("key", rate); // Storing integer
            editor.commit(); // commit changes
        } else if (rate == 2) {
            rate = 3;
        }
        // This write runs after every branch, so the current rate is always saved, including the 2
        // to 3 step that has no write of its own.
        SharedPreferences.Editor editor = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
        pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        editor.putInt("key", rate); // Storing integer
        editor.commit(); // commit changes
    }

    /**
     * One-way latch: the first menu tap stores ads=1 in "delay". Later calls do nothing because
     * flag is already 1.
     */
    public void ads_pref() {
        if (flag==0) {
           flag=1;
            SharedPreferences.Editor editor = getSharedPreferences("delay", MODE_PRIVATE).edit();
            sharedPreferences= getSharedPreferences("delay", Context.MODE_PRIVATE);
            editor.putInt("ads", flag);
            editor.commit();
        }
    }
     /**
      * Does nothing when check is false, which means the ad-removal purchase has been recorded.
      * Otherwise each banner is hidden, sent a fresh request, and given a listener that reveals
      * both the AdView and its container only when an ad actually loads. If a load fails, that
      * banner stays hidden.
      */
     public void showAds()
     {
         if (check == true) {
             mAdView1 = (AdView) findViewById(R.id.adView1);
             mAdView1.setVisibility(View.GONE);
             AdRequest adRequest = new AdRequest.Builder().build();
             // loadAd is called before setAdListener. The listener still sees the load result
             // because loading finishes asynchronously, later on the main thread.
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
             AdRequest adRequest1 = new AdRequest.Builder().build();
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
             AdRequest adRequest2 = new AdRequest.Builder().build();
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


    /**
     * Builds the Play Billing client with this activity as the PurchasesUpdatedListener, so
     * purchase results arrive in onPurchasesUpdated. enablePendingPurchases lets purchases that
     * are not yet paid be reported in the PENDING state.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // On any result other than OK the product is never queried, and the close buttons
                // keep their empty handlers.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    loadAllSKUs();
            }

            // Asks Play for the details of the single in-app product "stop.ads". Purchases of that
            // product must be launched with the SkuDetails object returned here.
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

                                BillingResult responseCode = billingResult;

                                // The close-button handlers are replaced only on an OK response
                                // with a non-null list. If the list is empty, get(0) throws inside
                                // each handler's try block and the tap has no effect.
                                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {


                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // Set before the flow is launched, so purchaseStage
                                                // is already 2 when onPurchasesUpdated reports the
                                                // result.
                                                purchaseStage = 2;

                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                // Opens the Play purchase screen. The outcome is
                                                // delivered later to onPurchasesUpdated, not through
                                                // this return value.
                                                int responseCode = mBillingClient.launchBillingFlow(Celiac.this, billingFlowParams).getResponseCode();
                                            } catch (Exception ec) {
                                            }
                                        }
                                    });


                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseStage = 2;

                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Celiac.this, billingFlowParams).getResponseCode();
                                            } catch (Exception ec) {
                                            }
                                        }
                                    });


                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseStage = 2;

                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Celiac.this, billingFlowParams).getResponseCode();
                                            } catch (Exception ec) {
                                            }
                                        }
                                    });

                                }
                            }
                        });
            }

            // Nothing reconnects here, so after a disconnect the close-button handlers stay as
            // they were last set.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * Handles every purchase result from the billing client. On OK, a PURCHASED item from a flow
     * this instance launched records stop_add=false. The activity is then recreated, and every
     * reported purchase is passed to handlePurchase. A cancel changes nothing. ITEM_ALREADY_OWNED
     * records stop_add=false without recreating the screen.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        BillingResult addResult = billingResult;

        if (addResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (purchaseStage == 2 && hasCompletedPurchase(purchases)) {
                if (check == true) {
                    // apply writes asynchronously, and check is updated right away so the same
                    // instance stops treating ads as allowed.
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            // Finishing and restarting with the same Intent builds a new instance. That instance
            // reads stop_add=false in onCreate and onStart, so showAds no longer loads banners.
            finish();
            startActivity(getIntent());
            // Each reported purchase is consumed in handlePurchase, not only the first one.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (addResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // nothing to do when the user cancels
        } else if (addResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The owned item is treated like a fresh purchase, but the screen is not restarted.
            // The change only becomes visible the next time showAds or onStart runs.
            if (purchaseStage == 2) {
                if (check == true) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
        }
    }

    /**
     * Returns true only if the list is non-null and holds at least one purchase in the PURCHASED
     * state. A PENDING purchase does not count, so with [PENDING] the result is false.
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
     * Consumes a PURCHASED item so Play stops listing it as owned and it can be bought again.
     * Items in any other state are not consumed. The listener repeats the stop_add write under the
     * same purchaseStage and check conditions; it skips the write when check is already false.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // The billing debug message is logged for every consume result, whether it
                    // succeeded or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (purchaseStage == 2) {
                            if (check == true) {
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
     * Each AdView field is set only inside showAds, so any of them can still be null here when ads
     * were never requested.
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
