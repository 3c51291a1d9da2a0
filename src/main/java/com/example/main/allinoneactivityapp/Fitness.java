/*
 * Presents a menu screen whose tappable text views open other activities, shows up to three banner
 * ads, and sells a one-time in-app item that turns those ads off. Three preference files carry
 * state across launches. "delay" holds a value that becomes 1 on the first content tap, after
 * which onStart loads the banners. "payment" holds the boolean that gates the ads, and "My Pref"
 * holds a small tap counter. onCreate wires the listeners and starts the billing connection; once
 * details for "stop.ads" arrive, the close controls beside each banner launch the purchase flow,
 * whose result comes back through onPurchasesUpdated and handlePurchase.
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

/**
 * Registered as the billing client's PurchasesUpdatedListener in setupBillingClient, so every
 * purchase result for this client arrives in onPurchasesUpdated on this instance.
 */
public class Fitness extends Activity implements PurchasesUpdatedListener{

    private static Context mContext;
    /**
     * Set to 2 when a close control launches the billing flow. The purchase callbacks clear the ad
     * flag only when it is 2, so a fresh instance (k is 0) never writes "stop_add" from a purchase
     * update.
     */
    int k = 0;
    BillingClient mBillingClient;
    String appname;
    /**
     * Emptied by clearCache, which onCreate calls three times.
     */
    MemoryCache memoryCache = new MemoryCache();
    /**
     * In-memory copy of "key" in "My Pref". rate_sharedpref moves it 0, 1, 2, 3 and then holds it
     * at 3.
     */
    int rate;
    /**
     * Copy of "stop_add" in "payment". It defaults to true when the key is absent, so ads are
     * allowed until a purchase callback stores false.
     */
    Boolean check;
    /**
     * Copy of "ads" in "delay". It is 0 until the first content tap and 1 from then on; onStart
     * loads ads only when it is 1.
     */
    int flag;
    SharedPreferences pref, pref1, sharedPreferences, sharedPreferencesStopAd;
    /**
     * AdsCross1..3 are the close controls for the three banner containers linearads1..3.
     */
    LinearLayout AdsCross1, AdsCross2, AdsCross3, linearads1, linearads2, linearads3;
    AdView mAdView1, mAdView2, mAdView3;
    TextView tvcase1, tvcase2, tvcase3, tvcase4, tvcase5, tvcase6, tvcase7, tvcase8, tvcase9, tvcase10;
    TextView tvcase11, tvcase12, tvcase13, order, bmi, tv1, tv2, tv3, tvpro;
    ImageView im2, imgabout;
    AlertDialog dialog;
    Dialog mDialog;
    String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness);
        // Requests garbage collection and empties memoryCache; the same three calls are repeated
        // twice more later in onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        tvcase1 = findViewById(R.id.tvcase1);
        tvcase2 = findViewById(R.id.tvcase2);
        tvcase3 = findViewById(R.id.tvcase3);
        tvcase4 = findViewById(R.id.tvcase4);
        tvcase5 = findViewById(R.id.tvcase5);
        tvcase6 = findViewById(R.id.tvcase6);
        tvcase7 = findViewById(R.id.tvcase7);
        tvcase8 = findViewById(R.id.tvcase8);
        tvcase9 = findViewById(R.id.tvcase9);
        tvcase10 = findViewById(R.id.tvcase10);
        tvcase11 = findViewById(R.id.tvcase11);
        tvcase12 = findViewById(R.id.tvcase12);
        tvcase13 = findViewById(R.id.tvcase13);
        bmi = findViewById(R.id.bmi);
        tv1 = findViewById(R.id.gift);
        tv2 = findViewById(R.id.test);
        tv3 = findViewById(R.id.info);
        im2 = findViewById(R.id.order);
        imgabout = findViewById(R.id.imgabout);
        order = findViewById(R.id.order_dietchart);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });
        tvpro=findViewById(R.id.tvpro);


        // pref1 must be assigned before setupBillingClient, because the billing callbacks call
        // pref1.edit() and may fire as soon as the client is connected.
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);
        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 0);
        appname = getResources().getString(R.string.app_name);


        // The connection is asynchronous. The close controls receive purchase listeners only after
        // both the connection and the SKU query succeed.
        setupBillingClient();

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        // Each banner container starts hidden and becomes visible only from its ad's onAdLoaded,
        // so a slot whose ad never loads takes no space.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // No-op listener. When the "stop.ads" details load, onSkuDetailsResponse replaces it, so
        // until then tapping the close control does nothing.
        AdsCross1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }
        );

        AdsCross2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }
        );

        AdsCross3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }
        );

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // Unlike the content entries below, this and the other navigation links do not touch the
        // ad or rate counters.
        tvpro.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         Intent intent = new Intent(getApplicationContext(), ProFit.class);
                                         startActivity(intent);
                                     }
                                 });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Fitness.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Fitness.this, GiftActivity.class);
                startActivity(intent);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Fitness.this, Aboutus.class);
                startActivity(intent);
            }
        });

        // Each content entry calls ads_pref and rate_sharedpref before starting its activity.
        // Example on a fresh install: the first tap stores flag 0→1 and rate 0→1, and on returning
        // here onStart reads flag 1 and calls showAds.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Activityf1.class);
                startActivity(intent);
            }
        });
        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Activityf2.class);
                startActivity(intent);
            }
        });
        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Activityf2.class);
                startActivity(intent);
            }
        });
        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Activityf3.class);
                startActivity(intent);
            }
        });
        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Activityf4.class);
                startActivity(intent);
            }
        });
        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Fitness.this, Activityf5.class);
                startActivity(intent);
            }
        });
        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Activityf6.class);
                startActivity(intent);
            }
        });
        tvcase7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Activityf7.class);
                startActivity(intent);
            }
        });
        tvcase8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Activityf8.class);
                startActivity(intent);
            }
        });
        tvcase9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Activityf9.class);
                startActivity(intent);
            }
        });
        tvcase10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Daily_fitness_tips.class);
                startActivity(intent);
            }
        });
        tvcase11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Flat_tummy_tips.class);
                startActivity(intent);
            }
        });
        tvcase12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Tips_for_longer_life.class);
                startActivity(intent);
            }
        });
        tvcase13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, Tips_for_happiness_in_daily_life.class);
                startActivity(intent);
            }
        });

        // The BMI entry follows the same pattern as the content entries and also enables ads and
        // advances the counter.
        bmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Fitness.this, BMI.class);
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
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rereads all three preference values on every start, so values written while this screen
        // was stopped, including by a purchase callback, are in effect before deciding on ads.
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);
        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 0);
        // Hides the containers first so stale banners disappear. If check is now false, showAds
        // loads nothing and they stay hidden.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);
        if(flag==1)
        {
            showAds();
        }
    }

    /**
     * Delegates to MemoryCache.clear; it has no effect on the preference files.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Advances rate one step, stopping at 3, and persists it with commit, which writes
     * synchronously. The unconditional block at the end writes the current value in every case.
     * That block alone persists the 2→3 step and the capped value, while steps 0→1 and 1→2 are
     * written twice.
     */
    public void rate_sharedpref() {
        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        } else if (rate == 1) {
            rate = 2;
            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        } else if (rate == 2) {
            rate = 3;
        }

        {
            // Runs after whichever branch matched, including when rate is already 3, where it
            // rewrites 3.
            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        }
    }

    /**
     * Sets the ads flag only on its first call. When flag is already 1 nothing is written, so
     * repeated taps cost no disk write.
     */
    public void ads_pref() {
        if (flag == 0) {
            flag = 1;
            sharedPreferences = getSharedPreferences("delay", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ads", flag);
            editor.commit();
        }
    }

    /**
     * Does nothing when check is false, i.e. once the ad-removal purchase is recorded. Otherwise
     * each banner is hidden, an ad request is sent, and both the AdView and its container are
     * shown only when that banner's ad loads.
     */
    public void showAds() {
        if (check) {
            mAdView1 = findViewById(R.id.adView1);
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

            // Second banner, handled exactly as the first with its own AdView and container.
            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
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

            // Third banner, same steps again.
            mAdView3 = findViewById(R.id.adView3);
            mAdView3.setVisibility(View.GONE);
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
     * Builds the client with this activity as the purchase listener and pending purchases enabled,
     * then connects. Only an OK setup result goes on to load the product details.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            // Queries details for the single in-app product "stop.ads". A successful response
            // binds the same purchase launcher to all three close controls.
            public void loadAllSKUs()
            {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {

                                // An OK response can still carry an empty list. A later tap would
                                // then fail at get(0), and the empty catch turns that tap into no
                                // action.
                                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null )
                                {
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                // Marks that this instance started the flow;
                                                // onPurchasesUpdated and the consume callback test k
                                                // == 2 before clearing the ad flag.
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                // The flow's result is not taken from this return
                                                // value but arrives later in onPurchasesUpdated.
                                                int responseCode = mBillingClient.launchBillingFlow(Fitness.this, flowParams).getResponseCode();

                                            } catch (Exception q) {}
                                        }
                                    });

                                    // Same launcher as the first close control, reusing
                                    // skuDetailsList captured from the response.
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Fitness.this, flowParams).getResponseCode();
                                            } catch (Exception q) {}
                                        }
                                    });

                                    // Same launcher again for the third close control.
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Fitness.this, flowParams).getResponseCode();
                                            } catch (Exception q) {}
                                        }
                                    });
                                }
                            }
                        });
            }

            // Empty body: no reconnection is started here after a disconnect.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK) {

                if (k == 2 && check && hasPurchasedItem(purchases)) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the restarted instance already reads false.
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }

            // Restarts this screen with its original intent. The new instance's onCreate and
            // onStart read "stop_add" as false and skip the banners; the loop below still runs on
            // this finishing instance.
            finish();
            startActivity(getIntent());

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Here the item was bought earlier and not consumed, so no purchase list is checked
            // before clearing the flag.
            if (k == 2 && check) {

                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
        }

    /**
     * Returns false for a null list and true at the first PURCHASED entry. A list holding only a
     * PENDING purchase returns false, so the ad flag stays on until a later update reports it
     * PURCHASED.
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
     * Consumes the purchase by its token, and only when its state is PURCHASED. Consuming releases
     * ownership so the item can be bought again, which leaves "stop_add" in "payment" as the local
     * record that ads are off.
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
                    // Logs the consume result's debug message whatever the response code.
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK ) {

                        // Second path to the same flag write. When onPurchasesUpdated has already
                        // set check to false, this is skipped.
                        if (k == 2 && check) {

                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                            check = false;
                        }
                    }
                }
            };

            // Runs asynchronously. The listener above fires later, possibly after this instance
            // has been finished by the restart in onPurchasesUpdated.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

}
