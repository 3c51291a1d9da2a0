/*
 * Runs a diabetes menu screen with eleven topic rows that open detail screens, buttons for the
 * order, contact, pro, gift, consult and about screens, three banner ads, and a one-time purchase
 * that turns the banners off. Three preference files keep state across launches: "My Pref"/key is
 * a visit counter, "delay"/ads becomes 1 after the first topic tap, and "payment"/stop_add stays
 * true until a purchase clears it. onStart rereads them and loads banners only when the delay flag
 * is 1 and stop_add is true. Once billing details arrive, the banner close areas launch the
 * purchase, and its callbacks clear stop_add.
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
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the billing client's purchase listener, so purchase results for this client
 * are delivered to onPurchasesUpdated on this instance.
 */
public class Diabetes extends Activity implements PurchasesUpdatedListener{
    String appname,link;
    /**
     * rate mirrors "My Pref"/key and flag mirrors "delay"/ads; purchaseStep stays 0 until a banner
     * close area starts a purchase, and the purchase callbacks clear the ad flag only when it is
     * 2.
     */
    int rate,flag,purchaseStep = 0;
    /**
     * Mirror of "payment"/stop_add; it reads true when the key is absent, and true means banners
     * may be shown.
     */
    Boolean check;
    TextView tvcase1,tvcase2,tvcase3,tvcase4,tvcase5,tvcase6,tvcase7,tvcase8,tvcase9,tvcase10,tvcase11,tv1,tv2,tv3,order,tvpro;
    SharedPreferences pref,pref1,sharedPreferences;
    ImageView im2,imgabout;
    Dialog mDialog;
    LinearLayout linearads1,linearads2,linearads3,AdsCross1,AdsCross2,AdsCross3;
    com.google.android.gms.ads.AdView mAdView1,mAdView2,mAdView3;
    private static Context mContext;
    MemoryCache memoryCache = new MemoryCache();

    //payment
    AlertDialog dialog;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Created and connected by setupBillingClient; the close-area purchase handlers and
     * handlePurchase use it, so they only work after setup has run.
     */
    BillingClient mBillingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetes);



        tvcase1=(TextView)findViewById(R.id.tvcase1);
        tvcase2=(TextView)findViewById(R.id.tvcase2);
        tvcase3=(TextView)findViewById(R.id.tvcase3);
        tvcase4=(TextView)findViewById(R.id.tvcase4);
        tvcase5=(TextView)findViewById(R.id.tvcase5);
        tvcase6=(TextView)findViewById(R.id.tvcase6);
        tvcase7=(TextView)findViewById(R.id.tvcase7);
        tvcase8=(TextView)findViewById(R.id.tvcase8);
        tvcase9=(TextView)findViewById(R.id.tvcase9);
        tvcase10=(TextView)findViewById(R.id.tvcase10);
        tvcase11=(TextView)findViewById(R.id.tvcase11);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        tv1=(TextView)findViewById(R.id.gift);
        tv2=(TextView)findViewById(R.id.test);
        tv3=(TextView)findViewById(R.id.info);
        im2=(ImageView)findViewById(R.id.order);
        imgabout=(ImageView)findViewById(R.id.imgabout);
        tvpro=(TextView)findViewById(R.id.tvpro);
        order=(TextView)findViewById(R.id.order_dietchart);

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), Order.class);
                startActivity(myIntent);
            }
        });

        // First reads of the three preference files; onStart repeats them, and because onStart
        // follows onCreate, its values are the ones the ad decision uses.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);


        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add",true);

        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 0);

        appname = getResources().getString(R.string.app_name);

        // Connection and product lookup are asynchronous, so the close areas get their placeholder
        // listeners below first and the purchase listeners replace them later.
        setupBillingClient();


        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);

        linearads1=(LinearLayout)findViewById(R.id.linearads1);
        // Each ad container stays hidden until its banner actually loads in showAds.
        linearads1.setVisibility(View.GONE);

        linearads2=(LinearLayout)findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3=(LinearLayout)findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // No-op placeholder; the product-details callback in setupBillingClient replaces it, so a
        // tap does nothing until details arrive.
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
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), ProDiabetes.class);
                startActivity(myIntent);
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Diabetes.this,Unlock_pro_features.class);
                startActivity(i);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Diabetes.this,GiftActivity.class);
                startActivity(i);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getApplicationContext(), Consult.class);
                startActivity(myIntent);
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Diabetes.this,Aboutus.class);
                startActivity(i);
            }
        });

        // Every topic row runs the same two steps before navigating: ads_pref arms the ad flag for
        // later onStart calls and rate_sharedpref advances the visit counter.
        tvcase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Activitydi1.class);
                startActivity(i);
            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Activitydi2.class);
                startActivity(i);
            }
        });

        tvcase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Activitydi2.class);
                startActivity(i);
            }
        });

        tvcase3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Activitydi3.class);
                startActivity(i);
            }
        });

        tvcase4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Activitydi4.class);
                startActivity(i);
            }
        });

        tvcase5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Activitydi5.class);
                startActivity(i);
            }
        });

        tvcase6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Activitydi6.class);
                startActivity(i);
            }
        });

        tvcase7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Activitydi7.class);
                startActivity(i);
            }
        });

        tvcase8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Activitydi8.class);
                startActivity(i);
            }
        });

        tvcase9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,High_carbohydrated_foodlist.class);
                startActivity(i);
            }
        });

        tvcase10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Tips_to_cutting_down_sugar.class);
                startActivity(i);
            }
        });

        tvcase11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads_pref();
                rate_sharedpref();
                Intent i=new Intent(Diabetes.this,Increase_diabetes_risk.class);
                startActivity(i);
            }
        });



        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent myIntent = new Intent(getApplicationContext(), Contact.class);
                startActivity(myIntent);
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }
    @Override
    protected void onStart() {
        // Runs on every start, including the return from a topic screen, so a flag set by the last
        // tap or a stop_add cleared by a purchase takes effect at once.
        super.onStart();

        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add",true);

        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 0);


        // Containers are hidden first so banners reappear only through onAdLoaded; with flag 0 or
        // after a purchase they stay hidden.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);
        if (flag == 1) {
            showAds();
        }
    }
    public void clearCache()
    {
        memoryCache.clear();
    }

    /**
     * Advances the counter by at most one per call and stops at 3: 0 becomes 1, 1 becomes 2, 2
     * becomes 3, and 3 or any other value is kept. The final block writes the value to "My
     * Pref"/key with a synchronous commit on every call, even when it did not change.
     */
    public void rate_sharedpref()
    {
        if (rate ==0)
        {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        }
        else if (rate == 1)
        {
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.commit();
        }
        else if (rate == 2)
        {
            rate = 3;
        }
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key", rate);
        editor.commit();
    }
    /**
     * One-way switch: only the call made while flag is 0 stores 1 in "delay"/ads, and later calls
     * change nothing. The first visit shows no banners; they start on the next onStart, for
     * example on return from the first topic opened.
     */
    public void ads_pref()
    {
        if (flag ==0)
        {
            flag = 1;
            sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ads", flag);
            editor.commit();
        }
    }
    /**
     * Does nothing when stop_add is false. Otherwise each of the three ad views is hidden, asked
     * to load, and given a listener that reveals the view and its container when the ad arrives; a
     * failed load leaves both hidden.
     */
    public void showAds()
    {
        if (check) {

            mAdView1=(com.google.android.gms.ads.AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();

            // The listener is attached after loadAd is called and shows the view together with its
            // outer container.
            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new com.google.android.gms.ads.AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            mAdView2=(com.google.android.gms.ads.AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder()
                    .build();

            mAdView2.loadAd(adRequest2);
            mAdView2.setAdListener(new com.google.android.gms.ads.AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            mAdView3=(com.google.android.gms.ads.AdView) findViewById(R.id.adView3);
            mAdView3.setVisibility(View.GONE);
            AdRequest adRequest3 = new AdRequest.Builder()
                    .build();

            mAdView3.loadAd(adRequest3);
            mAdView3.setAdListener(new com.google.android.gms.ads.AdListener(){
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
     * Builds the client with pending purchases enabled and this activity as purchase listener,
     * then connects asynchronously. Product details load only after a successful setup; a
     * disconnect is ignored, so the purchase stays unavailable until the screen is created again.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Get SKUs
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Requests details for the single in-app product "stop.ads". On success it rewires all
            // three close areas so that a tap sets purchaseStep to 2 and launches the flow for the
            // first returned detail. With an empty list, get(0) throws inside the try and the tap
            // does nothing.
            public void loadAllSKUs() {

                final List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");  // Add SKUs
                final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP); // SkuType : INAPP(일회성 아이템일 경우), SUBS(구독해야하는 아이템일 경우)

                mBillingClient.querySkuDetailsAsync(params.build(),new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Set before launching so the purchase and consume
                                        // callbacks can tell this flow was started from this
                                        // screen.
                                        purchaseStep = 2;
                                        // Purchase
                                        final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        // The returned response code is read but not used; the
                                        // result arrives through onPurchasesUpdated.
                                        mBillingClient.launchBillingFlow(Diabetes.this, billingFlowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseStep = 2;
                                        // Purchase
                                        final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        mBillingClient.launchBillingFlow(Diabetes.this, billingFlowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        purchaseStep = 2;
                                        // Purchase
                                        final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        mBillingClient.launchBillingFlow(Diabetes.this, billingFlowParams).getResponseCode();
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
     * On OK, a purchase started here while ads are on stores stop_add false and clears check. The
     * screen then finishes and restarts with its own intent, so the new instance reads false and
     * shows no banners. ITEM_ALREADY_OWNED makes the same flag change without a restart, and other
     * codes, such as a user cancel, change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // 구매가 완료 되었을 때 호출됩니다.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // purchaseStep is 2 only after a close-area tap on this instance, so a purchase
            // reported to a fresh instance leaves stop_add unchanged.
            if (purchaseStep == 2 && check) {
                SharedPreferences.Editor edit = pref1.edit();
                edit.putBoolean("stop_add", false);
                edit.apply();
                check = false;
            }
            finish();
            startActivity(getIntent());
            // The loop runs on the finishing instance after the restart is requested; its billing
            // client and purchaseStep are still set, while check is already false.
            for (Purchase item : list) {
                handlePurchase(item);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The item was already purchased before
            if (purchaseStep == 2 && check) {
                SharedPreferences.Editor edit = pref1.edit();
                edit.putBoolean("stop_add", false);
                edit.apply();
                check = false;
            }

        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed, and pending ones are left alone.
     * Consuming lets the one-time product be bought again, so the ad-free state lives only in the
     * stop_add preference.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // The debug message is logged for every consume result, whether it succeeded
                    // or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    //*** 구매가 완료되고나서 처리됨
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // When onPurchasesUpdated has already cleared check this is skipped;
                        // otherwise a successful consume of a purchase started here stores
                        // stop_add false.
                        if (purchaseStep == 2 && check) {
                            SharedPreferences.Editor edit = pref1.edit();
                            edit.putBoolean("stop_add", false);
                            edit.apply();
                            check = false;
                        }

                    }
                }
            };
            //***  구매완료를 알려줌
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
}
