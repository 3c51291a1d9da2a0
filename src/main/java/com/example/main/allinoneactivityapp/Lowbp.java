/*
 * Lists low blood pressure topics that each open a detail screen, and manages three banner ads
 * plus an in-app purchase that turns them off. Tapping a topic bumps a counter in the "My Pref"
 * preferences and sets the "ads" flag in "delay". onStart then loads the banners once that flag is
 * 1 and "stop_add" in "payment" is still true. onCreate connects to Google Play Billing, and once
 * details for "stop.ads" arrive, the banners' close buttons launch the purchase flow. The purchase
 * callbacks write "stop_add" false, restart the activity and consume the purchase, sharing check,
 * flag, rate and purchaseType along the way.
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
 * Acts as its own PurchasesUpdatedListener, so results of purchase flows launched from this screen
 * come back to onPurchasesUpdated.
 */
public class Lowbp extends Activity implements PurchasesUpdatedListener {
    /**
     * Starts at 0 and is set to 2 only by the close-button taps, so onPurchasesUpdated and the
     * consume callback turn ads off only after a flow started from one of those buttons.
     */
    int purchaseType=0;

    AlertDialog dialog;
    TextView tv1,tv2,tv3,tvpro,order;
    TextView tvcase1, tvcase2, tvcase3, tvcase4, tvcase5, tvcase6, tvcase7,tvcase8;
    AdView mAdView1,mAdView2,mAdView3;

    LinearLayout linearads1,AdsCross1;
    LinearLayout linearads2,AdsCross2;
    LinearLayout linearads3,AdsCross3;

    String link;
    /**
     * rate mirrors "key" in "My Pref" and flag mirrors "ads" in "delay"; both are reread in
     * onStart and written by rate_sharedpref and ads_pref.
     */
    int rate = 0, flag = 0;
    SharedPreferences pref, pref1,sharedPreferences,sharedPreferencesStopAd;
    MemoryCache memoryCache = new MemoryCache();
    ImageView im2, imgabout;
    Dialog mDialog;
    /**
     * Mirrors "stop_add"; true means ads may be shown, and the stored value defaults to true when
     * nothing has been written yet.
     */
    boolean check;
    String appname;

    BillingClient mBillingClient;
    private static Context mContext;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lowbp);


        tvcase1 = (TextView) findViewById(R.id.tvcase1);

        tvcase2 = (TextView) findViewById(R.id.tvcase2);
        tvcase3 = (TextView) findViewById(R.id.tvcase3);
        tvcase4 = (TextView) findViewById(R.id.tvcase4);
        tvcase5 = (TextView) findViewById(R.id.tvcase5);
        tvcase6 = (TextView) findViewById(R.id.tvcase6);
        tvcase7 = (TextView) findViewById(R.id.tvcase7);
        tvcase8 = (TextView) findViewById(R.id.tvcase8);

        // Requests a garbage collection and empties the in-memory cache; the same three calls
        // recur at several points in onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        tv1 = (TextView) findViewById(R.id.gift);
        tv2 = (TextView) findViewById(R.id.test);
        tv3 = (TextView) findViewById(R.id.info);

        im2 = (ImageView) findViewById(R.id.order);
        imgabout = (ImageView) findViewById(R.id.imgabout);

        pref = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        //Stop Add
        pref1 = this.getSharedPreferences("payment", MODE_PRIVATE);
        // A missing "stop_add" key reads as true, so a fresh install shows ads until a purchase
        // writes false.
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = this.getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads",0);

        appname = getResources().getString(R.string.app_name);

        tvpro= (TextView) findViewById(R.id.tvpro);

        // Billing setup starts here, but the close buttons only launch a purchase once the product
        // query in setupBillingClient succeeds.
        setupBillingClient();

        AdsCross1=findViewById(R.id.AdsCross1);
        AdsCross2=findViewById(R.id.AdsCross2);
        AdsCross3=findViewById(R.id.AdsCross3);

        // All three banner containers start hidden and become visible only from an AdListener
        // after an ad actually loads.
        linearads1=(LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2=(LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3=(LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These close-button listeners do nothing at first; loadAllSKUs replaces them with
        // purchase launchers once product details are known.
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
                Intent i=new Intent(getApplicationContext(), Prolowbp.class);
                startActivity(i);
            }
        });


         order=(TextView)findViewById(R.id.order_dietchart);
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
                Intent intent = new Intent(Lowbp.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Lowbp.this, GiftActivity.class);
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
                Intent intent = new Intent(Lowbp.this, Aboutus.class);
                startActivity(intent);

            }
        });
        // Each topic tap records the ads flag and the rate counter before opening its screen, so
        // returning here triggers onStart with flag already 1.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Lowbp.this, Activityl1.class);
                startActivity(intent);
            }
        });
        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Lowbp.this, Activityl2.class);
                startActivity(intent);
            }
        });
        // A view keeps only one click listener, so this second registration for tvcase2 is the one
        // that stays in effect; both open Activityl2.
        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Lowbp.this, Activityl2.class);
                startActivity(intent);
            }
        });
        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Lowbp.this, Activityl3.class);
                startActivity(intent);
            }
        });
        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Lowbp.this, Activityl4.class);
                startActivity(intent);
            }
        });
        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Lowbp.this, Activityl5.class);
                startActivity(intent);
            }
        });
        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Lowbp.this, Tips_to_prevent_low_bp.class);
                startActivity(intent);
            }
        });

        tvcase7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Lowbp.this, Low_bp_during_pregnancy.class);
                startActivity(intent);
            }
        });
        tvcase8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();

                Intent intent = new Intent(Lowbp.this, Tips_to_prevent_hypotension_during_pregnancy.class);
                startActivity(intent);
            }
        });


        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Contact.class);
                startActivity(intent);
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

    }

    @Override
    protected void onStart() {
        // Preferences are reread because a purchase or a topic tap may have changed them while
        // another screen was in front.
        super.onStart();
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        //Stop Add
        pref1 = this.getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sharedPreferences = this.getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads",0);

        // Banners are hidden again on every start, so a screen restarted after a purchase does not
        // keep showing a previously loaded ad.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);

        // Ads load only after at least one topic has been opened, since flag becomes 1 only
        // through ads_pref.
        if (flag == 1) {
            showAds();
        }
    }

    /**** Clear the Cache Memory ****/
    public void clearCache() {
        // Delegates to the MemoryCache instance held by this activity.
        memoryCache.clear();
    }

    /**
     * Advances the stored counter one step per topic tap and caps it at 3: 0 becomes 1, 1 becomes
     * 2, 2 becomes 3, and 3 stays 3.
     */
    public void rate_sharedpref() {
        // For 0 and 1 the new value is committed here and again by the shared write at the end;
        // for 2 only the final write stores it.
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
        // Runs for every value, so a rate of 3 or any other value is rewritten unchanged; commit
        // writes synchronously on the calling thread.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key", rate);
        editor.commit();
    }

    /**
     * One-way switch: only flips flag from 0 to 1 and persists it, so later taps leave the stored
     * value alone.
     */
    public void ads_pref() {
        if (flag == 0) {
            flag = 1;
            sharedPreferences = this.getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ads", flag);
            editor.commit();
        }
    }

    /**
     * Does nothing once check is false, which is how a completed purchase suppresses all three
     * banners.
     */
    public void showAds() {
        if (check) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Each AdView stays hidden while its request is in flight and is shown together with
            // its container only in onAdLoaded, so a failed load leaves nothing on screen.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            // The listener is attached after loadAd is called, so its callbacks fire when the load
            // finishes, which happens asynchronously later.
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

    private void setupBillingClient() {

        // Pending purchases are enabled, and this activity is registered as the listener that
        // receives purchase results.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // The connection is asynchronous; the product query runs only from onBillingSetupFinished
        // with an OK code, so a failed setup leaves the close buttons doing nothing.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // The only product queried is the one-time "stop.ads" item, so index 0 of the
                // returned list is used as its details.
                skuList.add("stop.ads");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // INAPP marks a one-time product rather than a subscription, which matches the
                // later consume step.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {

                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Replaces the placeholder listener set in onCreate. If the result
                            // list is empty, get(0) throws, the catch absorbs it, and the tap has
                            // no effect.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Set before launching so the callbacks can tell that this
                                        // flow came from the stop-ads button.
                                        purchaseType = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        // The response code is stored but not checked; the outcome
                                        // arrives later through onPurchasesUpdated.
                                        int responseCode = mBillingClient.launchBillingFlow(Lowbp.this, flowParams).getResponseCode();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseType = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Lowbp.this, flowParams).getResponseCode();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseType = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Lowbp.this, flowParams).getResponseCode();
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
     * Returns false for null, and true as soon as any entry is in PURCHASED state; pending
     * purchases alone return false.
     */
    private static boolean containsCompletedPurchase(List<Purchase> purchases) {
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

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK, ads are turned off only when this screen launched the flow and a completed
        // purchase is in the list.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2 && containsCompletedPurchase(purchases)) {
                // The check guard makes the write happen once; later callbacks see check false and
                // skip it.
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            // Finishing and relaunching with the same intent builds a fresh instance that reads
            // "stop_add" false in onCreate and onStart, so no banners load.
            finish();
            startActivity(getIntent());
            // Each purchase is passed on for consumption after the restart is requested; this loop
            // still runs on the old instance.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // When the item is already owned, ads are turned off without restarting, so banners
            // already on screen stay until the next onStart hides them.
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
     * Only PURCHASED items are consumed; pending ones are ignored here and do nothing until a
     * later update reports them completed.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Consuming the token lets the same one-time product be bought again and counts as
            // acknowledging it.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // A successful consume repeats the same guarded write of "stop_add", so ads
                    // are off even if this result arrives before the write in onPurchasesUpdated.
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
            // Runs asynchronously; the listener may fire after this instance has called finish,
            // and it still updates this instance's check and the shared "payment" preferences.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


}
