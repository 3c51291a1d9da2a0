/*
 * Runs a screen with navigation buttons, banner and placeholder ads, a rate-this-app dialog, and
 * two one-time in-app products bought through the billing library. Entitlement lives in two
 * SharedPreferences flags that start true and turn false after purchase: "stop_add" in "payment"
 * gates the ads, and "pro" in "unlock" gates the pro button. onCreate reads both flags, builds the
 * views and starts the billing connection. Once product details arrive, the pro button and the
 * three ad-close views are rewired to launch a purchase flow. The field k records which product
 * was last started, so onPurchasesUpdated and the consume callback know which flag to clear.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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
 * Registered as the billing client's purchase listener, so every purchase result comes back to
 * onPurchasesUpdated of this activity.
 */
public class Activityl2 extends Activity implements PurchasesUpdatedListener {
    /**
     * True until the pro product is bought (read from "unlock"/"pro" with default true). While
     * true, the pro button starts a purchase; once false, it opens a pro screen instead.
     */
    Boolean check1;
    LinearLayout linearads1, linearads2, linearads3;
    SharedPreferences sharedPreferencesStopAd;
    Button btn, btn3, btn4;

    /**
     * Store page opened when the rate dialog's positive choice is tapped.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    Button btn1;
    //Stop Add
    Boolean check;
    /**
     * Backs the check flag read from "payment"/"stop_add". True, the default, means ads are loaded
     * in onCreate; false means the stop-ads product was bought.
     */
    SharedPreferences pref1;
    AlertDialog dialog;
    /**
     * Rating state from "My Pref"/"key", default 0. onBackPressed shows the dialog only when it
     * equals 3; the dialog writes 4 after either answer, or 0 after "later".
     */
    int rate;   //Rate App
    String appname;  //Rate App
    SharedPreferences pref;  //Rate App
    int flag;
    SharedPreferences sharedPreferences;
    private AdView mAdView;
    FrameLayout frameLayout;
    private AdView mAdView2;
    private AdView mAdView1;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    ImageView img1, img2;
    ImageView imageView1, imageView2;
    /**
     * Built in setupBillingClient and used for the product query, purchase flows and consumption.
     */
    BillingClient mBillingClient;
    MemoryCache memoryCache = new MemoryCache();
    /**
     * Stays 0 until a purchase handler sets it: 1 marks the pro product and 2 marks the stop-ads
     * product. Purchase callbacks branch on it, so while it is 0 they change no flag.
     */
    int k = 0;
    SharedPreferences sp1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityl2);


        // Requests garbage collection and empties memoryCache; the same sequence runs again after
        // the two images are set.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);  //Rate App
        pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);   //Rate App
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);     //unlock pro feature
        check1 = sp1.getBoolean("pro", true);
        // The connection completes asynchronously, and its callbacks later replace the click
        // listeners of btn4 and the three AdsCross views that are set below.
        setupBillingClient();
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);

        img1.setImageResource(R.drawable.imgdl1);
        img2.setImageResource(R.drawable.imgdl2);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        btn = (Button) findViewById(R.id.btn);

        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Order.class);

                startActivity(i);

            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Consult.class);

                startActivity(i);

            }
        });

        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Consult.class);

                startActivity(i);
            }
        });

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        // All three ad containers start hidden. The first two are shown only when their banner
        // loads; the third is handed to AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Placeholder handlers that do nothing. setupBillingClient replaces all three with a
        // stop-ads purchase once the product list loads.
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


        // Initial pro button handler. Before product details arrive, a tap while pro is locked
        // only sets k to 1 and starts no purchase; once pro is unlocked, it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1) {
                    try {
                        k = 1;
                    } catch (Exception e) {
                    }
                } else if (!check1) {

                    Intent intent = new Intent(Activityl2.this, ProFeatures.class);
                    startActivity(intent);

                }

            }
        });

        // Ads load only while stop_add is true. After the stop-ads purchase sets it to false,
        // later visits skip this whole block.
        if (check) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Each banner stays GONE until onAdLoaded reveals both it and its container, so a
            // banner that fails to load leaves no empty slot.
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
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Activityl2.this, frameLayout, linearads3);
        }
    }

    /**
     * Shows a rating dialog with three choices. Each choice finishes this activity and stores a
     * new rate in "My Pref" before acting.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activityl2.this).create();
            // setContentView comes after show, so the custom layout replaces the default content
            // the AlertDialog installs when it is first shown.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Neither the back key nor a touch outside closes the dialog; only the three choices
            // do.
            dialog.setCancelable(false);

            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout ngr = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout tnq = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finish only schedules the activity to close. The lines below still run, and
                    // starting the store view from a finishing activity still works.
                    finish();

                    // 4 is written after either answer, so a later back press does not reach the
                    // rating dialog, which needs 3.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                }

            });
            ngr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // ACTION_SENDTO with a mailto: URI restricts the chooser to email apps. If
                    // none is installed, startActivity throws ActivityNotFoundException and a
                    // toast is shown instead.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-support.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityl2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            tnq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                    // "Later" stores 0, the same value onCreate reads when the key is absent.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            // Any failure while building the dialog is only logged. For example, a missing view id
            // leaves a target null and setOnClickListener throws.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press opens the rating dialog only when rate is exactly 3; any other value simply
        // closes the screen.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    /**
     * Empties the in-memory cache held by memoryCache; onCreate calls it twice, around setting the
     * images.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When pro is unlocked (check1 false), btn4 gets a different background; nothing here
        // restores the original one.
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }


    private void setupBillingClient() {
        // enablePendingPurchases must be called before build; setListener routes purchase results
        // to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only on an OK setup. A failed setup leaves the placeholder
                // click handlers from onCreate in place.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }

            // Disconnection is ignored, and any listeners already installed stay as they are.
            @Override
            public void onBillingServiceDisconnected() {
            }


            // Queries details for the two INAPP product ids. The handlers below take element 0 for
            // the ad-close views and element 1 for the pro button. With fewer elements, get
            // throws, the empty catch swallows it, and no flow starts.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                                    // Replaces the earlier btn4 handler. While pro is locked, a
                                    // tap sets k to 1 before launching the flow, so the result
                                    // clears "pro". Once unlocked, it opens Prolowbp rather than
                                    // ProFeatures.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (check1) {
                                                try {
                                                    k = 1;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Activityl2.this, flowParams);
                                                    // The returned code is discarded; the outcome
                                                    // arrives later through onPurchasesUpdated.
                                                    responseCode.getResponseCode();
                                                } catch (Exception e) {

                                                }
                                            } else if (!check1) {

                                                Intent intent = new Intent(Activityl2.this, Prolowbp.class);
                                                startActivity(intent);

                                            }
                                        }
                                    });
                                    // k is set to 2 before the launch, so the purchase result
                                    // clears "stop_add".
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityl2.this, flowParams);
                                                responseCode.getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    // Same stop-ads purchase as AdsCross1.
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityl2.this, flowParams);
                                                responseCode.getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    // Same stop-ads purchase as AdsCross1.
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityl2.this, flowParams);
                                                responseCode.getResponseCode();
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
     * Called by the billing client for the outcome of each launchBillingFlow.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {


        SharedPreferences.Editor editor;
        int  ResponseCode = billingResult.getResponseCode();

        // On success, clears the flag for product k only if it is still true, then closes this
        // screen, opens MainActivity and consumes each returned purchase.
        if ( ResponseCode == BillingClient.BillingResponseCode.OK ) {
            if (k == 2) {
                if (check) {
                    editor = pref1.edit();
                    // apply writes to disk in the background; the pro branch below uses commit,
                    // which writes synchronously before finish runs.
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }
            // finish and the MainActivity start come before the purchase loop. The loop still
            // runs, and its consume callbacks read the fields of this finishing activity.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED){
            // Errors other than a user cancel are ignored, except ITEM_ALREADY_OWNED. That case
            // clears the same flag as a success but neither relaunches nor consumes, so the screen
            // stays as it is until it is reopened.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (k == 2) {
                    if (check) {
                        editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check = false;
                    }
                } else if (k == 1) {
                    if (check1) {
                        editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                        check1 = false;
                    }
                }
            }
        }

    }

    /**
     * Consumes only purchases in the PURCHASED state; pending ones are left alone. Consuming makes
     * the INAPP product buyable again, while the entitlement itself is kept in SharedPreferences.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                SharedPreferences.Editor editor;

                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // onPurchasesUpdated has already set check or check1 to false before
                    // consuming. After a normal purchase, the inner tests are therefore false and
                    // these writes are skipped. Only the log line always runs.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k == 2) {
                            if (check) {
                                editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (k == 1) {
                            if (check1) {
                                editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        }
                    }
                }
            };
            // The consume result arrives asynchronously in the listener above.
            mBillingClient.consumeAsync(consumeParams, listener);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears each ImageView's drawable, dropping the view's references to the
        // images set in onCreate.
        img1.setImageResource(0);
        img2.setImageResource(0);





    }


}
