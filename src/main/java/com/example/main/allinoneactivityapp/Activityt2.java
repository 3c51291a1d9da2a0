/*
 * Shows a menu screen whose buttons open order, consult and pro screens. It shows three ad
 * placements unless a stored flag says ads were bought off, and it sells two in-app items through
 * Play Billing. onCreate reads the saved flags into fields, starts the billing connection, wires
 * the buttons and loads the ads. Once item details arrive, loadAllSKUs rewires the purchase
 * buttons to launch billing flows. The field k records which item the last tapped button tried to
 * buy, and onPurchasesUpdated and handlePurchase read it to pick which preference flag to clear.
 * The back key either finishes or, when the stored rating value is 3, opens a rating dialog that
 * stores a new value.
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
 * setupBillingClient registers this activity as the billing client's listener, so Play Billing
 * reports purchase results to onPurchasesUpdated here.
 */
public class Activityt2 extends Activity implements PurchasesUpdatedListener {
    /**
     * Cached "stop_add" value from the "payment" preferences. True, which is also the default when
     * nothing is stored, makes onCreate load the ads; a completed or already-owned ad-removal
     * purchase sets it to false.
     */
    Boolean check;
    /**
     * Cached "pro" value from the "unlock" preferences. True (the default) makes btn4 start a
     * purchase; false makes btn4 open a pro screen and makes onStart swap its background.
     */
    Boolean check1;
    Button btn;
    Button btn1;
    Button btn3;
    Button btn4;
    FrameLayout frameLayout;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    LinearLayout linearads1, linearads2,linearads3;
    ImageView imageView1;
    ImageView imageView2;
    private AdView mAdView;
    private AdView  mAdView1;
    private AdView  mAdView2;
    /**
     * Rating state stored under "key" in "My Pref". onBackPressed opens the rating dialog only
     * when it equals 3, and the dialog's choices write 4 or 0.
     */
    int rate;
    /**
     * Read from "ads" in the "delay" preferences with a default of 1.
     */
    int flag;
    /**
     * Which purchase was last started: 1 from btn4, 2 from any cross-ad panel. At 0 the purchase
     * callbacks match neither branch and clear no flag.
     */
    int k =0;
    String appname;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    SharedPreferences pref;
    SharedPreferences pref1;
    SharedPreferences sp1;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesStopAd;
    AlertDialog dialog;
    MemoryCache memoryCache = new MemoryCache();
    /**
     * Built in setupBillingClient and used afterwards to query item details, launch billing flows
     * and consume purchases.
     */
    BillingClient mBillingClient  ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityt2);
        // Explicit collection requests plus clearing the MemoryCache before the views are looked
        // up; System.gc only asks the runtime to collect.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = this.getResources().getString(R.string.app_name);
        // getting values
        pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // With the default 0, a first run never opens the rating dialog, since onBackPressed needs
        // exactly 3.
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref1.getBoolean("stop_add",true);
        sp1 = getSharedPreferences("unlock",Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro",true);
        // init billing client
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn = (Button) findViewById(R.id.btn);
        // track your order
        btn1 = (Button) findViewById(R.id.btn1);
        // Opens the order-tracking screen.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Order.class);
                startActivity(i);
            }
        });
        // Both btn and btn3 open the same Consult screen.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        appname = this.getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // All three ad wrappers start hidden; each is shown only when its ad loads.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // cross ads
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
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before details load, a tap with check1 true only records k = 1 and launches
                // nothing. With check1 false it opens ProFeatures, while the listener installed
                // later opens ProThyroid instead.
                if (check1) {
                    try {
                        k = 1;
                    } catch (Exception e) {
                    }
                } else if (!check1) {
                    Intent a8 = new Intent(Activityt2.this, ProFeatures.class);
                    startActivity(a8);
                }
            }
        });
        // Ads are requested only when check is true. After an ad-removal purchase,
        // onPurchasesUpdated finishes this screen, so the ads leave along with it.
        if (check) {
            // banner ads
            // banner ad 1
            mAdView1 = (AdView)findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            // When the banner loads, the listener reveals both the AdView and its wrapper; a
            // failed load leaves both hidden.
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }});
            // banner ad 2
            mAdView2 = (AdView)findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }});
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The third placement is handed to AdMethod, together with the frame and the
            // linearads3 wrapper.
            AdMethod.ShowAds(Activityt2.this, frameLayout, linearads3);
        }
    }
    // end of oncreate

    // rate us dialog
    public void rateus() {
        try {
            // custom dialog
            final AlertDialog dialog = new AlertDialog.Builder(Activityt2.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Not cancelable, so the dialog closes only through one of the three choices below.
            dialog.setCancelable(false);
            LinearLayout LinearLayout33 = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout LinearLayout22 = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout LinearLayout11 = (LinearLayout) dialog.findViewById(R.id.later);
            // layout 33
            LinearLayout33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Awesome" choice: stores 4 so the dialog is not offered again, finishes the
                    // screen and opens the store page with ACTION_VIEW.
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            // layout22
            LinearLayout22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Not great" choice: also stores 4, then offers a chooser for a prefilled
                    // email whose subject and body include appname.
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT,
                            "Hey There! \n" + "I downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        // Shown when no installed app can handle the mailto intent.
                        Toast.makeText(Activityt2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // layout 11
            LinearLayout11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Later" choice: stores 0 and closes both the screen and the dialog.
                    finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a stored value of exactly 3 opens the dialog; any other value finishes right away.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    /**
     * Empties the shared MemoryCache; onCreate calls it before and after the billing setup.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so btn4 is already bound here; the pro-feature background
        // marks that the unlock was bought.
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {
        // Builds the client with this activity as its purchase listener, then connects
        // asynchronously.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().
                setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Details are queried only on an OK setup result. On any other result, the
                // placeholder click listeners from onCreate stay in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    loadAllSKUs();
                }
            }

            // Queries details for the two in-app product ids in one request.
            public void loadAllSKUs() {
                final List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                // The buttons are rewired only when the query succeeded and
                                // returned a list; otherwise they keep their earlier listeners.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (check1) {
                                                try {
                                                    k = 1;
                                                    // Buys the second entry of the returned list. If the
                                                    // list has fewer than two entries, get throws and
                                                    // the empty catch swallows it, so the tap does
                                                    // nothing.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Activityt2.this, flowParams).getResponseCode();
                                                } catch (Exception e) {
                                                }
                                            } else if (!check1) {
                                                Intent a8 = new Intent(Activityt2.this, ProThyroid.class);
                                                startActivity(a8);
                                            }
                                        }
                                    });
                                    // All three cross-ad panels buy the first entry of the list
                                    // and set k = 2, so a successful result clears the ad flag.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams =
                                                        BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityt2.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams =
                                                        BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityt2.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams =
                                                        BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityt2.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            }
                        });
            }

            // A dropped connection is not handled here, so later calls go to the same client
            // object.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK, the flag matching k is cleared and its field updated. The screen is then replaced
        // by MainActivity, and each returned purchase is passed on for consuming.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //Purchase Success
            if (k == 2) {
                if (check) {
                    // apply writes asynchronously, while the "pro" branch below uses commit, which
                    // writes synchronously.
                    SharedPreferences.Editor editr = pref1.edit();
                    editr.putBoolean("stop_add", false);
                    editr.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editr = sp1.edit();
                    editr.putBoolean("pro", false);
                    editr.commit();
                    check1 = false;
                }
            }
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Consuming an in-app item lets it be bought again; the stored flags, not ownership,
            // keep the purchase's effect.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (k == 2) {
                    if (check) {
                        SharedPreferences.Editor editr = pref1.edit();
                        editr.putBoolean("stop_add", false);
                        editr.apply();
                        check = false;
                    }
                } else if (k == 1) {
                    if (check1) {
                        SharedPreferences.Editor editr = sp1.edit();
                        editr.putBoolean("pro", false);
                        editr.commit();
                        check1 = false;
                    }
                }
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are left alone.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Logs the consume result's debug message whatever the outcome.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //Handle the success of the consume operation.
                        if (k == 2) {
                            // onPurchasesUpdated sets check and check1 to false before calling
                            // handlePurchase, so these writes run only if the matching field is
                            // still true when the callback arrives.
                            if (check) {
                                SharedPreferences.Editor editr = pref1.edit();
                                editr.putBoolean("stop_add", false);
                                editr.apply();
                            }
                        } else if (k == 1) {
                            if (check1) {
                                SharedPreferences.Editor editr = sp1.edit();
                                editr.putBoolean("pro", false);
                                editr.commit();
                            }
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


}
