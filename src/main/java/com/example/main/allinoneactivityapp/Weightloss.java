/*
 * Shows a weight-loss menu of ten entries that open detail screens, plus buttons for pro, order,
 * consult, gift, about and contact screens. Tapping an entry persists an ads flag in the "delay"
 * preferences and advances a counter in "My Pref". Each onStart reloads that state, and once the
 * ads flag is 1 and the "payment" entry "stop_add" is still true, it loads three banner ads,
 * showing each container only after its ad arrives. A Play Billing client queries the "stop.ads"
 * product and rebinds the three ad close buttons to buy it. onPurchasesUpdated and the consume
 * callback then write "stop_add" false, so later onStart calls load no ads.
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
 * Implements PurchasesUpdatedListener so the BillingClient built in setupBillingClient delivers
 * purchase results to onPurchasesUpdated on this instance.
 */
public class Weightloss extends Activity implements PurchasesUpdatedListener {

    /**
     * tvcase1 to tvcase10 are the menu entries; each one runs ads_pref and rate_sharedpref before
     * opening its screen.
     */
    TextView tvpro, tv1, tv2, tv3, tvcase1, tvcase2, tvcase3, tvcase4, tvcase5, tvcase6, tvcase7, tvcase8, tvcase9, tvcase10, bmi;

    TextView order;
    ImageView im2, imgabout;
    /**
     * Close buttons over the three ad banners; their first listeners do nothing, and loadAllSKUs
     * replaces them with ones that start the ad-removal purchase.
     */
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    BillingClient mBillingClient;
    Dialog mDialog;

    AlertDialog dialog;
    /**
     * Emptied by clearCache, which onCreate calls three times.
     */
    MemoryCache memoryCache = new MemoryCache();
    LinearLayout linearads1, linearads2, linearads3;

    //Declare global variable for SharedPreferences
    SharedPreferences sharedPreferences,sharedPreferencesStopAd;
    /**
     * pref holds the counter under "key" in "My Pref"; pref1 holds "stop_add" in "payment" and
     * must be assigned before the purchase callbacks edit it, which onCreate does.
     */
    SharedPreferences pref,pref1;
    com.google.android.gms.ads.AdView mAdView1, mAdView2, mAdView3;
    /**
     * True while ads may be shown; it defaults to true when "stop_add" was never written, and a
     * recorded purchase sets it false.
     */
    boolean check;
    /**
     * Set to 2 only when a close button starts the purchase flow; the purchase callbacks turn ads
     * off only while k is 2, and a new instance starts again at 0.
     */
    int k = 0;

    /**
     * Mirrors "ads" in the "delay" preferences: 0 until the first menu entry is tapped, then 1 for
     * good; showAds runs only at 1.
     */
    int flag;
    /**
     * Counter stored under "key" in "My Pref", moved by rate_sharedpref through 0, 1, 2 and 3,
     * where it stays.
     */
    int rate;
    String appname;
    private static Context mContext;

    String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weightloss);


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

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        tv1 = findViewById(R.id.gift);
        tv2 = findViewById(R.id.test);
        tv3 = findViewById(R.id.info);
        im2 = findViewById(R.id.order);
        tvpro = findViewById(R.id.tvpro);
        imgabout = findViewById(R.id.imgabout);

        // Reads persisted state before anything uses it; check falls back to true so ads are
        // allowed until a purchase is recorded.
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);


        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 0);

        //Getting app_name from strings.xml.
        appname = getResources().getString(R.string.app_name);


        // The connection completes asynchronously; the SKU callback it starts later uses
        // AdsCross1-3, which are assigned in the lines just below.
        setupBillingClient();

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        // Each ad container starts hidden and becomes visible only from its AdListener once a
        // banner has loaded.
        linearads1.setVisibility(View.GONE);


        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);


        linearads3 = findViewById(R.id.linearads3);

        linearads3.setVisibility(View.GONE);
        // Placeholder listener, so tapping a close button does nothing until product details
        // arrive and loadAllSKUs sets a purchase listener.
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

        // These navigation listeners only open other screens and leave the ads flag and the
        // counter untouched.
        tvpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ProWeightLoss.class);
                startActivity(intent);
            }
        });


        order = findViewById(R.id.order_dietchart);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(Weightloss.this, Unlock_pro_features.class);
                startActivity(ii);
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Weightloss.this, GiftActivity.class);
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

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Weightloss.this, Aboutus.class);
                startActivity(in);
            }
        });

        // ads_pref comes first, so the first tap of any entry stores flag 1 and ads load when this
        // screen's onStart runs again after returning.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Activityw1.class);
                startActivity(intent);

            }
        });
        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Activityw2.class);
                startActivity(intent);

            }
        });
        // A view keeps one OnClickListener, so this call replaces the listener set just above;
        // both open Activityw2 the same way.
        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Activityw2.class);
                startActivity(intent);

            }
        });
        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Activityw3.class);
                startActivity(intent);

            }
        });

        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Activityw4.class);
                startActivity(intent);

            }
        });

        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Activityw5.class);
                startActivity(intent);

            }
        });

        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Activityw6.class);
                startActivity(intent);

            }
        });

        tvcase7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Activityw7.class);
                startActivity(intent);

            }
        });

        tvcase8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Activityw8.class);
                startActivity(intent);

            }
        });

        // The last two entries open the natural weight-loss tips and yoga screens instead of
        // numbered Activityw screens.
        tvcase9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Tips_to_lose_weight_naturally.class);
                startActivity(intent);

            }
        });

        tvcase10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ads_pref();
                rate_sharedpref();
                Intent intent = new Intent(Weightloss.this, Yoga_for_weight_loss.class);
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
     * Runs on every return to this screen and re-reads all three preference files, because menu
     * taps and purchases may have changed them since onCreate.
     */
    @Override
    protected void onStart() {

        super.onStart();


        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);


        pref1 = getSharedPreferences("payment", MODE_PRIVATE);

        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 0);

        // Hiding the containers each time means banners reappear only after fresh loads, and none
        // reappear once check is false.
        linearads1.setVisibility(View.GONE);


        linearads2.setVisibility(View.GONE);


        linearads3.setVisibility(View.GONE);

        // On a first launch flag is still 0, so no ads load until an entry has been tapped and the
        // user comes back.
        if (flag == 1) {

            showAds();

        }
    }    public void clearCache() {


        memoryCache.clear();

    }
    /**
     * Advances the counter by one step and persists it, stopping at 3. For example, 0 becomes 1,
     * is committed, then committed again by the block below; 2 becomes 3 and only the final block
     * writes it; at 3 nothing changes and 3 is written again.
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

        // Getting SharedPreferences instance.
        pref = getSharedPreferences("My Pref", 0);

        // Getting Editor using SharedPreferences.
        SharedPreferences.Editor editor = pref.edit();

        // Putting count using editor object key.
        editor.putInt("key", rate);

        // Finally calling commit to save value intoSharedPreferences.
        editor.commit();

    }    public void ads_pref() {

        // Writes only on the change from 0 to 1; later calls find flag already 1 and do nothing.
        if (flag == 0) {

            flag = 1;
            sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedPreferences.edit();
            editor1.putInt("ads", flag);
            editor1.commit();


        }


    }

    /**
     * Does nothing once check is false, so a recorded purchase stops all three banners from
     * loading.
     */
    public void showAds() {
        if (check) {
            mAdView1 = findViewById(R.id.adView1);
            // The banner stays hidden while loading; the listener shows it and its container only
            // on success, so a failed load leaves both hidden.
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
            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            com.google.android.gms.ads.AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);


                }
            });
            mAdView3 = findViewById(R.id.adView3);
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

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects.
     */
    private void setupBillingClient() {

        // Initialize the library.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // loadAllSKUs runs only on an OK setup result; on any other result the close
                // buttons keep their empty listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //The BillingClient is ready.
                    loadAllSKUs();
                }
            }

            // A lost connection is ignored and never retried, so product queries and purchases
            // depend on the connection made in onCreate.
            @Override
            public void onBillingServiceDisconnected() {
            }

            // Queries the ad-removal product and lets the ad close buttons start its purchase.
            void loadAllSKUs() {
                // Queries the single in-app product "stop.ads"; its details become the item the
                // close buttons offer.
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),

                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {


                                                // Marks the purchase as started from this screen
                                                // before launching, so onPurchasesUpdated will
                                                // accept the result.
                                                k = 2;
                                                // Launch the billing flow.
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                // The returned code is discarded; the purchase
                                                // outcome arrives later through onPurchasesUpdated.
                                                mBillingClient.launchBillingFlow(Weightloss.this, flowParams).getResponseCode();

                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    // Same purchase start as the first close button, for the
                                    // second banner.
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {


                                                k = 2;
                                                // Launch the billing flow.
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                mBillingClient.launchBillingFlow(Weightloss.this, flowParams).getResponseCode();

                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    // Same purchase start again, for the third banner.
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {


                                                k = 2;
                                                // Launch the billing flow.
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                mBillingClient.launchBillingFlow(Weightloss.this, flowParams).getResponseCode();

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
     * On OK, ads are turned off only if k is 2 and at least one purchase in the list is PURCHASED;
     * a pending purchase alone leaves check true. ITEM_ALREADY_OWNED turns ads off when k is 2
     * without restarting.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        //Here we get the returned list of purchases and check the response information.

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (k == 2 && hasCompletedPurchase(list)) {

                if (check) {
                    // apply writes "stop_add" false in the background, and check is cleared at
                    // once so this instance loads no more ads.
                    SharedPreferences.Editor editor2 = pref1.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                    check = false;

                }

            }
            // Recreates the screen with the same intent so the new instance reads "stop_add" from
            // pref1; the loop below still runs on this finishing instance.
            finish();
            startActivity(getIntent());

            // Each purchase goes to handlePurchase, which consumes only the completed ones.
            for (Purchase purchase : list) {

                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Without a restart, banners already on screen stay until the next onStart hides the
            // containers and skips showAds.
            if (k == 2) {

                if (check) {
                    SharedPreferences.Editor editor2 = pref1.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                    check = false;

                }

            }


        }
    }

    /**
     * Returns false for a null list and true at the first PURCHASED entry; PENDING or other states
     * alone give false.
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

    // Consumes a completed purchase and turns ads off once consumption succeeds.
    void handlePurchase(Purchase purchase) {
        // Purchases in any other state, such as pending, are not consumed and do not change check.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            //Consume the purchase
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the billing debug message for every consume result, successful or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Runs on the instance that received the purchase, where k is still 2 if
                        // the flow started from a close button; a failed consume changes nothing.
                        if (k == 2) {

                            if (check) {
                                SharedPreferences.Editor editor2 = pref1.edit();
                                editor2.putBoolean("stop_add", false);
                                editor2.apply();
                                check = false;

                            }

                        }
                    }
                }
            };
            // Consumption runs asynchronously and its result is handled only in the listener
            // above.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


}
