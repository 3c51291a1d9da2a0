/*
 * Runs the main menu screen: ten case entries and several links open other activities, up to three
 * banner ads are shown, and a one-time in-app product named "stop.ads" can be bought to turn those
 * ads off. Three preference files carry state between launches: "My Pref" holds a visit counter,
 * "delay" holds a flag that switches ads on after the first case tap, and "payment" holds whether
 * ads are still shown. onCreate wires the views and starts the billing connection. Once the
 * product details arrive, the three close buttons on the ad rows are rebound to launch the
 * purchase flow. onPurchasesUpdated records the purchase, restarts the screen so it reads the new
 * state, and consumes the purchase.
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

public class Stone extends Activity implements PurchasesUpdatedListener {
    BillingClient mBillingClient;
    /**
     * Set to 2 only when a close button launches the billing flow. The purchase result paths
     * record ad removal only while it is 2, so results that arrive without a tap here change
     * nothing.
     */
    int purchaseStep = 0;
    /**
     * In-memory copy of "key" in "My Pref". rate_sharedpref steps it 0 to 1 to 2 to 3, and it
     * stays at 3 after that.
     */
    int rate;
    /**
     * Copy of "stop_add" in "payment", which defaults to true when nothing is stored. True means
     * ads are shown; the purchase paths set it to false and save that value.
     */
    boolean check;
    /**
     * Copy of "ads" in "delay". It is 0 until the first case entry is tapped and 1 after that;
     * onStart shows ads only when it is 1.
     */
    int flag;
    String appname;
    SharedPreferences pref,pref1,sharedPreferences,sharedPreferencesStopAd;
    TextView tv1,tv2,tv3,order,tvcase1,tvcase2,tvcase3,tvcase4,tvcase5,tvcase6,tvcase7,tvcase8,tvcase9,tvcase10;
    ImageView im2,imgabout;
    AdView mAdView1,mAdView2,mAdView3;
    String link;
    private static Context mContext;
    AlertDialog dialog;
    Dialog mDialog;
    MemoryCache memoryCache=new MemoryCache();
    /**
     * Close buttons on the three ad rows. Until the product details load they have do-nothing
     * listeners; after that, each one launches the purchase flow.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    /**
     * Containers around the three AdViews. They start hidden and become visible only from an ad's
     * onAdLoaded callback.
     */
    LinearLayout linearads1,linearads2,linearads3;
    TextView tvpro;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stone);

        tvcase1=findViewById(R.id.tvcase1);
        tvcase2=findViewById(R.id.tvcase2);
        tvcase3=findViewById(R.id.tvcase3);
        tvcase4=findViewById(R.id.tvcase4);
        tvcase5=findViewById(R.id.tvcase5);
        tvcase6=findViewById(R.id.tvcase6);
        tvcase7=findViewById(R.id.tvcase7);
        tvcase8=findViewById(R.id.tvcase8);
        tvcase9=findViewById(R.id.tvcase9);
        tvcase10=findViewById(R.id.tvcase10);

        // Asks the VM to collect garbage and empties memoryCache. The same three calls are
        // repeated after the listeners are wired and again at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        tv1= findViewById(R.id.gift);
        tv2= findViewById(R.id.test);
        tv3= findViewById(R.id.info);

        im2=findViewById(R.id.order);
        imgabout=findViewById(R.id.imgabout);

        tvpro=findViewById(R.id.tvpro);

        tvpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getApplicationContext(),ProStone.class);
                startActivity(in);
            }
        });

        order=findViewById(R.id.order_dietchart);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getApplicationContext(),Order.class);
                startActivity(in);
            }
        });

        // All three preference files are read again in onStart, which runs after onCreate, so
        // those later reads are the values actually used when the user starts tapping.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add",true);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag=sharedPreferences.getInt("ads",0);

        //Name of App
        appname=getResources().getString(R.string.app_name);

        // The connection is asynchronous. The close buttons keep the placeholder listeners set
        // below until the product query in loadAllSKUs succeeds.
        setupBillingClient();

        AdsCross1=findViewById(R.id.AdsCross1);
        AdsCross2=findViewById(R.id.AdsCross2);
        AdsCross3=findViewById(R.id.AdsCross3);

        linearads1=findViewById(R.id.linearads1);
        // Hidden from the start so that an empty ad row never takes up space before its ad has
        // loaded.
        linearads1.setVisibility(View.GONE);

        linearads2=findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Placeholder that ignores taps. loadAllSKUs replaces it once product details are
        // available, so a tap before then does nothing.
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

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Stone.this,Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Stone.this, GiftActivity.class);
                startActivity(intent);
            }
        });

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

                Intent intent = new Intent(Stone.this, Aboutus.class);
                startActivity(intent);

            }
        });

        // Every case entry follows the same order: set the ad flag, advance the counter, then open
        // its activity. Because the flag is saved first, onStart shows ads when the user comes
        // back. For example, on the first launch flag is 0 and no ads appear; tapping this entry
        // saves 1, and returning here calls showAds.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys1.class);
                startActivity(intent);

            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys2.class);
                startActivity(intent);
            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys2.class);
                startActivity(intent);
            }
        });

        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys3.class);
                startActivity(intent);
            }
        });

        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys4.class);
                startActivity(intent);
            }
        });

        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys5.class);
                startActivity(intent);
            }
        });

        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys5.class);
                startActivity(intent);
            }
        });

        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys6.class);
                startActivity(intent);
            }
        });

        tvcase7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys7.class);
                startActivity(intent);
            }
        });

        tvcase8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys8.class);
                startActivity(intent);
            }
        });

        tvcase9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys9.class);
                startActivity(intent);
            }
        });

        tvcase10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads_pref();
                rate_sharedpref();
                Intent intent=new Intent(Stone.this, Activitys10.class);
                startActivity(intent);
            }
        });

        // im2 is looked up by R.id.order but opens Contact. The TextView in the order field
        // (R.id.order_dietchart) is the one that opens Order.
        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getApplicationContext(),Contact.class);
                startActivity(intent);
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-read on every start, so values saved by ads_pref, rate_sharedpref or the purchase
        // paths take effect when the user returns from another activity or after the restart in
        // onPurchasesUpdated.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add",true);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag=sharedPreferences.getInt("ads",0);

        // Hidden again before any reload, so a row stays hidden unless its ad loads successfully
        // this time.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);

        // With flag 0 (no case entry tapped yet), no ad request is made at all.
        if (flag==1)
        {
            showAds();
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Advances the counter one step per case tap and saves it with a synchronous commit. Traces: 0
     * becomes 1 and is written twice (in the branch and again at the end). 2 becomes 3 and is
     * written only by the final write. At 3 or above no branch matches, and the unchanged value is
     * written again.
     */
    public void rate_sharedpref() {
        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor prefeditor = pref.edit();
            prefeditor.putInt("key", rate);
            prefeditor.commit();
        }  else if (rate == 1) {
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor prefeditor = pref.edit();
            prefeditor.putInt("key", rate);
            prefeditor.commit();
        } else if (rate == 2) {
            rate = 3;
        }

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor prefeditor = pref.edit();
        prefeditor.putInt("key", rate);
        prefeditor.commit();
    }

    /**
     * Saves the flag only on the change from 0 to 1; later taps do no disk write. The commit is
     * synchronous, so the value is stored before the next activity starts.
     */
    public void ads_pref()
    {
        if(flag==0)
        {
            flag=1;
            sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor prefeditor = sharedPreferences.edit();
            prefeditor.putInt("ads", flag);
            prefeditor.commit();
        }
    }

    public void showAds()
    {
        // check is true until the ad-removal purchase has been recorded. When it is false, the
        // AdViews are never looked up or loaded.
        if (check) {
            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            // Each of the three ads is handled the same way: hide the AdView, request an ad, and
            // show both the view and its row in onAdLoaded. A failed load leaves both hidden.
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


    private void setupBillingClient() {
        // setListener(this) sends every purchase result to onPurchasesUpdated.
        // enablePendingPurchases is required by the library before build.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only after a successful setup. Any other result
                // leaves the close buttons with their placeholder listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    loadAllSKUs();


                }
            }

            // Empty: a dropped connection is not retried here. The listeners already bound stay in
            // place, and later calls use the same client.
            @Override
            public void onBillingServiceDisconnected() {
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();

                // Only one product id is queried, so index 0 of a non-null result is the only
                // entry the click handlers use.
                skuList.add("stop.ads");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // A null list leaves the placeholders in place. An empty but
                                    // non-null list still binds the listeners, and get(0) then
                                    // throws on tap; the surrounding catch swallows that, so the
                                    // tap does nothing.
                                    if (skuDetailsList != null) {

                                        AdsCross1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    // Marks that this screen started the flow, which the
                                                    // result handlers check before changing the saved ad
                                                    // state. The response code from launchBillingFlow is
                                                    // read but not acted on.
                                                    purchaseStep = 2;
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Stone.this, billingFlowParams);
                                                    int responseCodeInt = responseCode.getResponseCode();

                                                } catch (Exception e) {

                                                }
                                            }
                                        });

                                        AdsCross2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    purchaseStep = 2;
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Stone.this, billingFlowParams);
                                                    int responseCodeInt = responseCode.getResponseCode();

                                                } catch (Exception e) {

                                                }

                                            }
                                        });

                                        AdsCross3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    purchaseStep = 2;
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Stone.this, billingFlowParams);
                                                    int responseCodeInt = responseCode.getResponseCode();

                                                } catch (Exception e) {

                                                }

                                            }
                                        });
                                    }
                                }
                            }
                        });


            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // Only OK and ITEM_ALREADY_OWNED change anything. Service unavailable, user canceled and
        // billing unavailable fall through with no effect.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Traced: check is true, purchaseStep is 2, and one purchase is PURCHASED. Then
            // "stop_add" is saved as false and check becomes false. A list containing only pending
            // purchases leaves both unchanged.
            if (purchaseStep == 2) {
                if (check && hasPurchased(purchases)) {
                    SharedPreferences.Editor edit = pref1.edit();
                    edit.putBoolean("stop_add", !check);
                    edit.apply();
                    check = !check;
                }
            }

            // Restarts this screen with its original intent. The new instance reads "stop_add" as
            // false, so showAds loads nothing. The loop below still runs in this instance and
            // consumes each returned purchase.
            finish();
            startActivity(getIntent());
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // The product is already owned, so ads are turned off without checking the purchase
            // list, as long as this screen launched the flow.
            if (purchaseStep == 2) {
                if (check) {
                    SharedPreferences.Editor edit = pref1.edit();
                    edit.putBoolean("stop_add", !check);
                    edit.apply();
                    check = !check;
                }
            }

        }
    }

    /**
     * Returns true as soon as any purchase is in the PURCHASED state. Null and empty lists return
     * false, and pending purchases are not counted.
     */
    private boolean hasPurchased(List<Purchase> purchases) {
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

        // Only completed purchases are consumed. Consuming makes the one-time product purchasable
        // again, while the ad-off state lives only in the "payment" preference.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                    // Logs the library's debug message for every consume result, whether it
                    // succeeded or failed.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Repeats the same save as onPurchasesUpdated. When check is already
                        // false, nothing is written. After the restart, a fresh instance has
                        // purchaseStep 0 and check false, so only this old instance's fields are
                        // read here.
                        if (purchaseStep == 2) {
                            if (check) {
                                SharedPreferences.Editor edit = pref1.edit();
                                edit.putBoolean("stop_add", !check);
                                edit.apply();
                                check = !check;
                            }
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
}
