/*
 * Runs a screen with navigation buttons, banner ads shown only while ad removal hasn't been
 * bought, a back-press rating prompt, and Google Play Billing purchases for ad removal and a pro
 * unlock. onCreate reads the purchase flags from SharedPreferences, installs placeholder click
 * listeners and starts the billing connection. Once the SKU query succeeds, those listeners are
 * replaced with ones that start purchase flows and record in k which product was chosen.
 * onPurchasesUpdated and the consume callback then use k to decide which stored flag to set to
 * false. On a successful purchase the screen finishes, MainActivity is opened and each bought item
 * is consumed.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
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

public class Activityha4 extends Activity implements PurchasesUpdatedListener {

    /**
     * Records which purchase flow was started last: 1 for the pro unlock button btn4, 2 for any of
     * the three AdsCross panels. While it is still 0, onPurchasesUpdated and the consume callback
     * change no preference.
     */
    int k = 0;
    Button btn, btn4;
    Button btn1;
    Button btn3;



    /**
     * Rating prompt state loaded from "My Pref" under "key", default 0. onBackPressed opens the
     * rating dialog only when it equals 3, and every dialog choice overwrites it with 4 or 0.
     */
    int rate;
    SharedPreferences pref, sp1;

    String appname;
    AlertDialog dialog;
    SharedPreferences sharedPreferences;
    /**
     * Read from the "delay" preferences under "ads" with default 1; nothing else in this class
     * reads it.
     */
    int flag;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    ImageView imageView1;
    ImageView imageView2;

    MemoryCache memoryCache = new MemoryCache();
    FrameLayout frameLayout;

    //    -----------------------   Ads ---------------------------
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    SharedPreferences pref1;
    /**
     * check is true while ads are still shown, because no ad-removal purchase has been recorded.
     * check1 is true while the pro features are still locked. A matching purchase result flips
     * each one to false.
     */
    Boolean check, check1;
    SharedPreferences sharedPreferencesStopAd;

    //    --------------------------- Admob ------------------------------
    private AdView mAdView1, mAdView, mAdView2;

    LinearLayout linearads1, linearads2, linearads3;


    ImageView img1;

    /**
     * Created and connected in setupBillingClient; this activity is registered as its
     * PurchasesUpdatedListener, so purchase results arrive in onPurchasesUpdated.
     */
    BillingClient mBillingClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityha4);

        // Asks for garbage collection and empties memoryCache before the header image is loaded,
        // and does so again after billing setup starts.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);


        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);


        // Both flags default to true, so a fresh install shows ads and keeps pro locked until a
        // purchase result writes false.
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);


        // The connection is asynchronous. The SKU callback later replaces the btn4 and AdsCross
        // listeners set below, so those listeners only act until SKU details arrive, or for good
        // if the query fails.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        img1 = findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imgda1);

        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });


//        ----------------  Ads ----------------------------
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        // Each ad wrapper starts hidden and is made visible only from its own ad's load callback,
        // so a slot whose ad never loads takes no space.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // Replaced with purchase flows once SKU details are loaded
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

        // Placeholder used before SKU details load. While pro is locked it only sets k to 1 and
        // starts no purchase. Once pro is unlocked it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1) {
                    try {
                        k = 1;

                    } catch (Exception e) {
                    }
                } else if (!check1) {
                    final Intent intent = new Intent(Activityha4.this, ProFeatures.class);
                    startActivity(intent);
                }

            }
        });


        //            show ads only while ad removal has not been purchased
                    if (check) {

        //        -----------------   Banner Ads 1 ---------------------
                        mAdView1 = (AdView) findViewById(R.id.adView1);
                        // The banner stays hidden until onAdLoaded, which shows both the AdView
                        // and its wrapper linearads1. Banner 2 follows the same pattern with
                        // linearads2.
                        mAdView1.setVisibility(View.GONE);

                        AdRequest adRequest1 = new AdRequest.Builder()
                                                       .build();
                        mAdView1.loadAd(adRequest1);
                        mAdView1.setAdListener(new AdListener() {


                            public void onAdLoaded() {
                                super.onAdLoaded();

                                mAdView1.setVisibility(View.VISIBLE);
                                linearads1.setVisibility(View.VISIBLE);
                            }
                        });


        //        -----------------   Banner Ads 2 ---------------------
                        mAdView2 = (AdView) findViewById(R.id.adView2);
                        mAdView2.setVisibility(View.GONE);

                        AdRequest adRequest2 = new AdRequest.Builder()
                                                       .build();
                        mAdView2.loadAd(adRequest2);
                        mAdView2.setAdListener(new AdListener() {


                            public void onAdLoaded() {
                                super.onAdLoaded();

                                mAdView2.setVisibility(View.VISIBLE);
                                linearads2.setVisibility(View.VISIBLE);
                            }
                        });


        //        -----------------   Ad placeholder ---------------------

                        frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);

                        // The third slot is handed to AdMethod.ShowAds together with the
                        // placeholder frame and the still-hidden linearads3 wrapper.
                        AdMethod.ShowAds(Activityha4.this, frameLayout, linearads3);

                    }
    }

    /**
     * Shows a non-cancelable dialog with three choices, and each choice finishes the activity.
     * Awesome and Not great store 4, while Later stores 0. Because onBackPressed prompts only on
     * 3, none of these stored values brings the prompt back from this screen.
     */
    public void rateus() {
        try {

            final AlertDialog dialog2 = new AlertDialog.Builder(this).create();
            dialog2.show();

            // The rateus layout is set on the dialog itself, so the three option views are looked
            // up through dialog2 and not through the activity.
            dialog2.setContentView(R.layout.rateus);
            dialog2.setCancelable(false);

            final LinearLayout awesome = (LinearLayout) dialog2.findViewById(R.id.awesome);
            final LinearLayout notgreat = (LinearLayout) dialog2.findViewById(R.id.notgreat);
            final LinearLayout later = (LinearLayout) dialog2.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog2.dismiss();
                    // finish() only schedules the activity's end, so the preference write and the
                    // Play Store intent after it still run.
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog2.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. If
                    // no app can handle it, ActivityNotFoundException is caught and a toast is
                    // shown instead.
                    Intent email = new Intent(Intent.ACTION_SENDTO);
                    email.setData(Uri.parse("mailto:"));
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-help.example"});
                    email.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    email.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" + "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. " + "Please help:");
                    try {
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Activityha4.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Later resets the stored value to 0 and closes both the dialog and the activity.
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog2.dismiss();
                }
            });


        } catch (Exception e) {
            // If building the dialog throws, the error is only printed. The back press then
            // neither shows a prompt nor finishes the activity.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a stored rating state of 3 opens the prompt; any other value leaves the screen
        // directly.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start. Once check1 is false (pro unlocked), btn4 gets the pro-feature
        // background; otherwise its layout background stays.
        if (!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }
    private void setupBillingClient() {
        // The Billing library requires enablePendingPurchases before build. setListener(this)
        // routes every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult result) {
                // SKUs are loaded only on an OK setup result. On any other code, or on disconnect,
                // nothing retries, so the placeholder click listeners stay in place.
                if (result.getResponseCode() ==
                        BillingClient.BillingResponseCode.OK) {
                    // The Play Store Billing service is ready.
                    loadAllSKUs();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }


            // Both in-app product IDs are queried in one request. The order of the returned list
            // decides which product each click handler starts: index 1 for btn4 and index 0 for
            // the ad panels.
            public void loadAllSKUs() {
                final List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);


                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {

                                // The null check covers a missing list only. If the list has fewer
                                // entries, get(1) or get(0) throws inside a click handler's try
                                // block and is swallowed, so that click does nothing.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {

                                    // Replaces the placeholder. While pro is locked it sets k to 1
                                    // before launching the flow for the entry at index 1, so the
                                    // result handler knows to clear "pro". Once pro is unlocked it
                                    // opens Prohair.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (check1) {
                                                try {
                                                    k = 1;
                                                    // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(Activityha4.this, flowParams).getResponseCode();
                                                } catch (Exception e) {
                                                }

                                            } else if (!check1) {
                                                Intent intent = new Intent(Activityha4.this, Prohair.class);
                                                startActivity(intent);
                                            }

                                        }
                                    });
                                    // All three ad panels behave the same: they set k to 2 and
                                    // launch the flow for the entry at index 0, so any of them
                                    // leads to "stop_add" being cleared.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                                                final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                mBillingClient.launchBillingFlow(Activityha4.this, flowParams).getResponseCode();

                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                                                final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                mBillingClient.launchBillingFlow(Activityha4.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                                                final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                mBillingClient.launchBillingFlow(Activityha4.this, flowParams).getResponseCode();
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
     * Handles two response codes. On OK, k picks which flag to clear, the screen restarts into
     * MainActivity and each purchase is consumed. On ITEM_ALREADY_OWNED the same flag is cleared
     * but nothing is restarted or consumed. Cancellations and errors change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (k == 2) {

                // Writes only while the in-memory flag is still true, then sets the field to
                // false. Repeated results in the same instance therefore don't rewrite the
                // preference.
                if (check) {
                    final SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {

                if (check1) {
                    // "pro" is written with commit, which is synchronous, while "stop_add" above
                    // uses apply, which is asynchronous. Both update the in-memory field right
                    // away.
                    final SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }


            // The screen is finished and MainActivity started before the purchases are consumed;
            // consumption continues through the billing client's async callback.
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (k == 2) {

                if (check) {
                    final SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {

                if (check1) {
                    final SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }

        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed, and pending ones are skipped. Consuming
     * lets the same in-app item be bought again.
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
                        Log.i("ContentValues", billingResult.getDebugMessage());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            // Repeats the flag write from onPurchasesUpdated based on k. Because
                            // this callback leaves check and check1 unchanged, it writes the
                            // preference only if the earlier handler didn't already set the field
                            // to false.
                            if (k == 2) {

                                if (check) {
                                    final SharedPreferences.Editor editor = pref1.edit();
                                    editor.putBoolean("stop_add", false);
                                    editor.apply();
                                }
                            } else if (k == 1) {
                                if (check1) {
                                    final SharedPreferences.Editor editor = sp1.edit();
                                    editor.putBoolean("pro", false);
                                    editor.commit();
                                }

                            }
                        }


                    }
                };
                mBillingClient.consumeAsync(consumeParams, listener);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ImageView's drawable when the activity is destroyed, dropping its reference
        // to the large header image.
        img1.setImageResource(0);
    }
}
