/*
 * Shows a menu of entries that each open another screen, with up to three banner ads and a
 * one-product in-app purchase that turns those ads off. State lives in three preference files: "My
 * Pref" holds a visit counter, "delay" holds a flag that becomes 1 after the first menu entry is
 * opened, and "payment" holds stop_add, which stays true until a purchase is recorded. onCreate
 * wires the clicks and starts the billing connection, and onStart reloads the stored values and
 * loads ads only when the flag is 1 and stop_add is still true. Purchase results arrive in
 * onPurchasesUpdated, which stores stop_add as false, relaunches the screen so onStart sees the
 * new value, and consumes each purchase.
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

public class Anemia extends Activity implements PurchasesUpdatedListener {

    Dialog mDialog;
    TextView tvcase1,tvcase2,tvcase3,tvcase4,tvcase5,tvcase6,tvcase7,tvcase8,
            tvcase9,tvcase10,tv1,tv2,tv3,order,tvpro;
    ImageView im2,imgabout;
    SharedPreferences pref, pref1;
    /**
     * Mirror of stop_add from the "payment" file; true means ads may be shown, and it is also the
     * gate that makes each purchase callback write false only once.
     */
    Boolean check;
    /**
     * rate mirrors "key" in "My Pref" and flag mirrors "ads" in "delay"; both are written back
     * whenever they change.
     */
    int rate, flag;
    SharedPreferences sharedPreferencesStopAd;

    AlertDialog dialog;
    String appname, link;

    LinearLayout linearads1, linearads2, linearads3;

    MemoryCache memoryCache=new MemoryCache();

    LinearLayout AdsCross1, AdsCross2, AdsCross3;

    SharedPreferences sharedPreferences;

    //for show adds
    AdView mAdView1, mAdView2, mAdView3;

    SharedPreferences sp1;
    BillingClient mBillingClient;
    /**
     * Set to 2 when one of the ad-close buttons launches the purchase flow; the purchase callbacks
     * store stop_add only when it is 2, and it starts at 0 in each new instance.
     */
    int k = 0;
    private static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anemia);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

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
        tv1 = (TextView) findViewById(R.id.gift);
        tv2 = (TextView) findViewById(R.id.test);
        tv3 = (TextView) findViewById(R.id.info);
        im2 = (ImageView) findViewById(R.id.order);
        imgabout = (ImageView) findViewById(R.id.imgabout);
        tvpro = (TextView) findViewById(R.id.tvpro);
        order = (TextView)findViewById(R.id.order_dietchart);

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });

        // A missing "key" reads as 0, so a fresh install starts the counter at 0.
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", 0);
        // With no stored value this defaults to true, so ads stay enabled until a purchase is
        // recorded.
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", 0);
        // A missing "ads" value reads as 0, which keeps ads off until ads_pref stores 1.
        flag = sharedPreferences.getInt("ads", 0);

        appname = getResources().getString(R.string.app_name);

        // Connects to billing asynchronously; the product lookup that makes the ad-close buttons
        // start a purchase runs only after the connection reports OK.
        setupBillingClient();

        // buttons that start the "stop ads" purchase
        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        // for linear layout
        linearads1 = findViewById(R.id.linearads1);
        // All three ad rows start hidden and become visible only from an AdListener once their ad
        // has loaded.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // placeholders until the product details are loaded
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
                Intent intent = new Intent(getApplicationContext(), ProFeatures.class);
                // The "problems" extra tells ProFeatures which topic opened it.
                intent.putExtra("problems", "anim");
                startActivity(intent);
            }
        });

        //for unlock pro features
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Anemia.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        //for switch activity gift page
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Anemia.this, GiftActivity.class);
                startActivity(intent);
            }
        });

        //Consultation activity
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Anemia.this, Aboutus.class);
                startActivity(intent);
            }
        });

        // Every menu entry stores the ads flag and advances the counter before opening its screen,
        // so when the user comes back, onStart finds flag 1 and requests ads.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity1.class);
                startActivity(it1);
            }

        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity2.class);
                startActivity(it1);
            }

        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity2.class);
                startActivity(it1);
            }

        });

        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity3.class);
                startActivity(it1);
            }

        });

        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity4.class);
                startActivity(it1);
            }

        });

        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity5.class);
                startActivity(it1);
            }

        });

        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity6.class);
                startActivity(it1);
            }

        });

        tvcase7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity7.class);
                startActivity(it1);
            }

        });

//for contact
        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Contact.class);
                startActivity(intent);
            }
        });

        tvcase8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                // This entry opens Activity10, and the next two open Activity8 and Activity9, so
                // entry numbers do not match the target class numbers here.
                Intent it1 = new Intent(Anemia.this, Activity10.class);
                startActivity(it1);
            }

        });

        tvcase9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity8.class);
                startActivity(it1);
            }

        });

        tvcase10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent it1 = new Intent(Anemia.this, Activity9.class);
                startActivity(it1);
            }

        });

    }


    //Call Ads
    @Override
    protected void onStart() {
        // Preferences are read again here because a menu click or a purchase may have changed them
        // while this screen was stopped; the ad rows are hidden again so none shows before its new
        // ad finishes loading.
        super.onStart();

        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 0);

        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);

        // Ads are requested only after the user has opened at least one menu entry; showAds also
        // checks whether stop_add has been cleared.
        if (flag == 1) {
            showAds();
        }
    }

    public void clearCache() {
        // Empties the MemoryCache instance held by this activity; onCreate calls it twice.
        memoryCache.clear();
    }

    // advance the rate counter (up to 3) and store it
    public void rate_sharedpref() {

        // The counter climbs one step per call and stops at 3. Starting from 0, three calls store
        // 1, 2 and 3, and later calls keep storing 3; a stored value outside 0 to 2 is written
        // back unchanged.
        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("key", rate);
            edit.commit();
        } else if (rate == 1) {
            rate = 2;
            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("key", rate);
            edit.commit();
        } else if (rate == 2) {
            rate = 3;
        }

        // This final write runs on every call, so for the 0 and 1 branches the same value is
        // committed twice, and for 2 or above it is the only write.
        pref = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("key", rate);
        edit.commit();
    }


    // store that ads may be shown from now on
    public void ads_pref() {

        // Only the first call writes anything; once flag is 1, later calls leave the stored value
        // as it is.
        if (flag == 0) {
            flag = 1;
            sharedPreferences = getSharedPreferences("delay", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("ads", flag);
            edit.commit();
        }

    }


    public void showAds() {

        // When a purchase has cleared stop_add, no ad view is requested, so the rows hidden by
        // onStart stay hidden.
        if (check) {
            // get the ad view from the activity layout
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // The view stays hidden until onAdLoaded, so if the load fails, neither the view nor
            // its row is ever shown.
            mAdView1.setVisibility(View.GONE);

            // create an ad request to load the ad into our adview
            AdRequest request1 = new AdRequest.Builder().build();

            // kick off the load of the ad
            mAdView1.loadAd(request1);

            // set an ad listener on the adview and change the visibility when the ad is loaded
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            // get the ad view from the activity layout
            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);

            // create an ad request to load the ad into our adview
            AdRequest request2 = new AdRequest.Builder().build();

            // kick off the load of the ad
            mAdView2.loadAd(request2);

            // set an ad listener on the adview and change the visibility when the ad is loaded
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            // get the ad view from the activity layout
            mAdView3 = (AdView) findViewById(R.id.adView3);
            mAdView3.setVisibility(View.GONE);

            // create an ad request to load the ad into our adview
            AdRequest request3 = new AdRequest.Builder().build();

            // kick off the load of the ad
            mAdView3.loadAd(request3);

            // set an ad listener on the adview and change the visibility when the ad is loaded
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

    // for  in app purchase
    private void setupBillingClient() {
        // enablePendingPurchases must be called before build with this builder, and setListener
        // routes every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On any other result, or after a disconnect, the product list is never fetched,
                // and the ad-close buttons keep their empty placeholders.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Looks up the single in-app product "stop.ads" and, once its details arrive, makes
            // all three ad-close buttons start its purchase.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();

                // Only one product ID is requested, so each click handler below takes the details
                // at index 0.
                skuList.add("stop.ads");


                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // A null list is rejected here, but an empty list still passes. In that
                        // case get(0) throws inside the click handler, the catch swallows it, and
                        // the tap does nothing.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Records that the purchase was started from this screen,
                                        // so the purchase callbacks may store stop_add as false.
                                        k = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        // The response code is read but not used; the purchase
                                        // outcome is delivered later through onPurchasesUpdated.
                                        mBillingClient.launchBillingFlow(Anemia.this, flowParams).getResponseCode();
                                    } catch (Exception e) {

                                    }

                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(Anemia.this, flowParams).getResponseCode();
                                    } catch (Exception e) {

                                    }

                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(Anemia.this, flowParams).getResponseCode();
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
        // Three results are handled: OK saves the purchase and relaunches the screen,
        // USER_CANCELED does nothing, and ITEM_ALREADY_OWNED saves the flag without relaunching.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (k == 2) {
                // The flag is written only when there is at least one purchase in the PURCHASED
                // state, which excludes pending purchases; check becomes false so later callbacks
                // skip the write.
                if (check && hasPurchasedItem(purchases)) {
                    SharedPreferences.Editor edit = pref1.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                    check = false;
                }
            }

            // Finishing and restarting with the same intent creates a new instance. Its onCreate
            // and onStart read stop_add again, so once it is false, showAds loads nothing.
            finish();
            startActivity(getIntent());

            // Each purchase is passed on for consumption; handlePurchase ignores any purchase that
            // is not yet in the PURCHASED state.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Google Play reports the product as already owned, for example when an earlier
            // purchase was never consumed, so the ads-off flag is stored here too.
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor edit = pref1.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                    check = false;
                }
            }

        }

    }

    /**
     * Returns true as soon as any purchase is in the PURCHASED state, and false for a null list,
     * an empty list, or a list of only pending purchases.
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

    void handlePurchase(Purchase purchase) {
        // Only completed purchases are consumed; a pending purchase has no effect here and is
        // reported again through onPurchasesUpdated once its state changes.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Consuming a one-time product lets it be bought again, so the ads-off state depends
            // on the stored stop_add value, not on ownership of the product.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the billing debug message for every consume result, successful or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // Repeats the same k and check gate as onPurchasesUpdated; if the flag was
                        // already stored there, check is false and nothing is written again.
                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor edit = pref1.edit();
                                edit.putBoolean("stop_add", false);
                                edit.apply();
                                check = false;
                            }
                        }

                    }
                }
            };

            // Consumption runs asynchronously, and the listener may fire after finish() has
            // already been called on this instance.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
}
