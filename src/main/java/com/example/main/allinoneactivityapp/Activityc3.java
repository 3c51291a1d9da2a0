/*
 * Shows a screen with two fixed images, navigation buttons and up to three ad slots, and sells two
 * in-app products: one that removes ads and one that unlocks pro features. Two SharedPreferences
 * flags hold the state: "stop_add" in "payment" stays true while ads should be loaded, and "pro"
 * in "unlock" stays true while the pro button should start a purchase instead of opening another
 * screen. onCreate reads both flags, connects the BillingClient and installs provisional click
 * handlers. Once SKU details arrive, the billing callback replaces those handlers with ones that
 * launch purchase flows. Field k records which product was requested, so onPurchasesUpdated and
 * handlePurchase know which flag to clear.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

public class Activityc3 extends Activity implements PurchasesUpdatedListener {
    Button btn,btn1,btn3,btn4;
    ImageView img1,img2;
    ImageView imageView1,imageView2;
    BillingClient mBillingClient;
    /**
     * Purchase selector shared by the click handlers and billing callbacks: 0 until a purchase
     * button is tapped, 1 for the pro unlock, 2 for ad removal. It decides which preference flag a
     * successful purchase clears.
     */
    int k = 0;
    String appname;
    /**
     * Copy of "key" in "My Pref". onBackPressed opens the rating dialog only when it equals 3, and
     * the dialog writes 4 or 0 back.
     */
    int rate;
    SharedPreferences pref,pref1;
    SharedPreferences sharedPreferences, sharedPreferencesStopAd;
    /**
     * True while ad removal has not been bought. It defaults to true when the key is missing, so
     * ads load on a fresh install.
     */
    Boolean check;
    int flag;
    SharedPreferences sp1;
    /**
     * True while pro is still locked. It also defaults to true, and onStart and the btn4 handlers
     * read it.
     */
    boolean check1;

    String applink = "https://play.google.com/store/apps/details?id=com.example.sampleapp"; // Link Of Your App

    LinearLayout AdsCross1,AdsCross2,AdsCross3,linearads1,linearads2,linearads3;
    AlertDialog dialog;


    private AdView mAdView,mAdView1,mAdView2;
    FrameLayout frameLayout;


    /**
     * Emptied by clearCache, which onCreate calls twice while building the screen.
     */
    MemoryCache memoryCache = new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityc3);

        // Requests garbage collection and empties memoryCache before the two drawables are loaded.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        ////////////////////// Don't Change This ///////////////////////////////////

        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        // Defaults to 1 when "ads" has never been written to "delay".
        flag = sharedPreferences.getInt("ads", 1);
        ///////////////// Don't Change This ////////////////////////////////////////

        //////////////////////////// CODE FOR IN APP PURCHASE ////////////////////////////////////
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        // The connection is asynchronous and its callbacks run after onCreate returns. When SKU
        // details load, the btn4 and AdsCross listeners set further down are replaced by
        // purchase-launching ones.
        setupBillingClient();
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img1.setImageResource(R.drawable.imgdc1);
        img2.setImageResource(R.drawable.imgdc2);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);

            }
        });
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        appname = getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        AdsCross1 = (LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout)findViewById(R.id.AdsCross3);
        linearads1 = findViewById(R.id.linearads1);
        // Each ad container stays hidden until its ad reports a successful load, so an empty slot
        // takes no space.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These do nothing until the SKU query succeeds and installs purchase handlers on the same
        // views.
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

        // Provisional handler used before SKU details load. While pro is locked, a tap only sets k
        // to 1 and no purchase starts; once pro is unlocked, it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1) {
                    try {
                        k = 1;
                    } catch (Exception e) {
                    }
                } else if (!check1) {
                    Intent intent = new Intent(Activityc3.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });



        // Ads are requested only while ad removal is unpaid. When check is false, every ad view
        // and the placeholder stay untouched and their containers stay hidden.
        if (check) {
            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            // The view and its container become visible only in onAdLoaded, so a failed request
            // leaves both hidden.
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
            frameLayout = findViewById(R.id.fl_adplaceholder);
            // The third slot is filled through AdMethod.ShowAds with the placeholder frame and the
            // linearads3 container.
            AdMethod.ShowAds(Activityc3.this, frameLayout, linearads3);
        }
    }

    /**
     * Shows a non-cancelable rating dialog with three choices, and each choice finishes the
     * activity. "Awesome" stores 4 and opens applink; "not great" stores 4 and opens an email
     * chooser; "later" stores 0. Because onBackPressed reacts only to 3, none of these choices
     * brings the dialog back on its own. Any exception while building the dialog is printed and
     * ignored.
     */
    public void rateus() {
        try {
            final AlertDialog myalert = new AlertDialog.Builder(Activityc3.this).create();
            // show is called before setContentView so that the dialog window exists when the
            // custom layout replaces its content.
            myalert.show();
            myalert.setContentView(R.layout.rateus);
            myalert.setCancelable(false);

            LinearLayout awesome = (LinearLayout) myalert.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) myalert.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) myalert.findViewById(R.id.later);


            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myalert.dismiss();
                    finish();
                    rate = 4;

                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // Opens the store listing in whatever app handles ACTION_VIEW for that URL.
                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myalert.dismiss();
                    finish();
                    rate = 4;

                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // The mailto: data limits the chooser to email apps. ActivityNotFoundException
                    // is caught, so a device with no such app gets a toast instead of a crash.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " " +
                            "and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityc3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores 0 rather than 4, but the dialog still does not reopen, because only 3
                    // triggers it.
                    finish();

                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    myalert.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // rate holds either the stored value read in onCreate or the value set by a dialog choice
        // during this instance.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    public void clearCache() {
        // clear memory cache
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so once onPurchasesUpdated clears check1, the button shows the
        // pro-feature background the next time the screen starts.
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    ////////////////////// METHODS FOR IN APP PURCHASE ////////////////////////////////////////
    private void setupBillingClient() {
        // enablePendingPurchases is required by the billing library. setListener(this) routes
        // every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup loads SKUs. The disconnect handler is empty, so a dropped
                // connection is never retried and the provisional handlers stay in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Queries both product IDs as one-time INAPP items. The listeners below are installed
            // only when the response is OK and the list is non-null.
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
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    // Replaces the provisional btn4 handler. Index 1 of the
                                    // returned list is used for the pro purchase. Any exception,
                                    // for example from a list with fewer than two entries, is
                                    // swallowed and the tap does nothing. Once pro is unlocked,
                                    // this handler opens Proceliac instead of ProFeatures.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (check1) {
                                                try {
                                                    k = 1;
                                                    SkuDetails skuDetails = skuDetailsList.get(1);
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetails).build();

                                                    // The returned response code is discarded. The
                                                    // purchase outcome arrives later through
                                                    // onPurchasesUpdated.
                                                    mBillingClient.launchBillingFlow(Activityc3.this, billingFlowParams).getResponseCode();

                                                } catch (Exception e) {

                                                }
                                            } else if (!check1) {
                                                Intent intent = new Intent(Activityc3.this, Proceliac.class);
                                                startActivity(intent);
                                            }

                                        }
                                    });

                                    // All three ad-close buttons share this behaviour: they set k
                                    // to 2 and launch the ad-removal purchase using index 0 of the
                                    // SKU list.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                SkuDetails skuDetails = skuDetailsList.get(0);
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetails).build();

                                                mBillingClient.launchBillingFlow(Activityc3.this, billingFlowParams).getResponseCode();

                                            } catch (Exception e) {

                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                SkuDetails skuDetails = skuDetailsList.get(0);
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetails).build();

                                                mBillingClient.launchBillingFlow(Activityc3.this, billingFlowParams).getResponseCode();

                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                SkuDetails skuDetails = skuDetailsList.get(0);
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetails).build();

                                                mBillingClient.launchBillingFlow(Activityc3.this, billingFlowParams).getResponseCode();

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

    //////////////// 2nd Method For in app purchase //////////////////////////////////////
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK, clears the flag matching k in both preferences and the field, then finishes the
        // activity, opens MainActivity and consumes each purchase. On ITEM_ALREADY_OWNED, the same
        // flag is cleared but there is no navigation and no consumption. Every other response
        // code, including a cancelled flow, changes nothing. If k is still 0, no flag is cleared.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor ed = pref1.edit();
                    ed.putBoolean("stop_add", false);
                    ed.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor sp = sp1.edit();
                    sp.putBoolean("pro", false);
                    // commit writes synchronously, unlike the apply used for the ads flag. The pro
                    // flag is therefore on disk before finish and the MainActivity start that
                    // follow.
                    sp.commit();
                    check1 = false;
                }
            }
            finish();

            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Each purchase goes to handlePurchase, which consumes it, so the same product can be
            // bought again.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Restores the local flag for an item the store already reports as owned, without
            // consuming it or leaving the screen.
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor ed = pref1.edit();
                    ed.putBoolean("stop_add", false);
                    ed.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor sp = sp1.edit();
                    sp.putBoolean("pro", false);
                    sp.commit();
                    check1 = false;
                }
            }
        }
    }

    //////////////// 3rd Method for in app purchase //////////////////////////
    void handlePurchase(Purchase purchase) {
        // Only completed purchases are consumed; pending ones are skipped.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the library's debug message for every consume result, whatever its
                    // code.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // In the OK path of onPurchasesUpdated, check or check1 has already been
                        // set to false before consumption starts. These guarded writes are
                        // therefore skipped there, and they run only if the matching field is
                        // still true.
                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor ed = pref1.edit();
                                ed.putBoolean("stop_add", false);
                                ed.apply();
                            }
                        } else if (k == 1) {
                            if (check1) {
                                SharedPreferences.Editor sp = sp1.edit();
                                sp.putBoolean("pro", false);
                                sp.commit();
                            }
                        }


                    }
                }
            };

            // Consumption is asynchronous. The listener runs after the activity has already been
            // asked to finish, and it still reads k and the fields of this instance.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing both image views drops their references to the large drawables once the
        // activity is destroyed.
        img1.setImageResource(0);
        img2.setImageResource(0);
    }
}
