/*
 * Shows a screen with a header image, navigation buttons, optional banner and native ads, and two
 * in-app products that remove ads or unlock pro content. onCreate reads the stored flags into
 * fields, sets placeholder click handlers and starts an asynchronous billing connection. Once the
 * product details arrive, the button and cross-ad click handlers are replaced with ones that
 * launch the purchase flow, recording in k which product was chosen. onPurchasesUpdated reads k to
 * flip the matching stored flag, restarts MainActivity and consumes the purchases. A back press
 * opens a rating dialog only when the stored rating value is 3.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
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
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Activityhr2 extends Activity implements PurchasesUpdatedListener
{

    ImageView imageView1, imageView2,img1;
    Button btn, btn1, btn3, btn4;
    String appname;
    SharedPreferences pref, pref1, sp1, sharedPreferences, sharedPreferencesStopAd;
    int rate, flag;
    Boolean check, check1;
    LinearLayout linearads1, linearads2, linearads3,
            AdsCross1, AdsCross2, AdsCross3;
    private AdView mAdView, mAdView1, mAdView2;
    InterstitialAd mInterstitialAd;
    AlertDialog dialog;
    FrameLayout frameLayout;


    /**
     * Records which purchase flow was last started: 1 for the pro button, 2 for any of the three
     * cross-ad buttons, 0 until one is clicked. onPurchasesUpdated and the consume callback branch
     * on this value, so it must be set before launchBillingFlow is called.
     */
    int k = 0;
    /**
     * Opened with ACTION_VIEW when the user picks the positive option in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Emptied by clearCache, which onCreate calls twice: before and after reading preferences.
     */
    MemoryCache memoryCache = new MemoryCache();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityhr2);

        // Requests a garbage collection and empties memoryCache before the header image is decoded
        // into img1.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);


        // rate is compared with 3 in onBackPressed to decide whether to show the rating dialog; a
        // missing key reads as 0, so no dialog appears.
        pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
        // check stays true, meaning ads are shown, until a stop-ads purchase writes "stop_add" as
        // false; a fresh install therefore shows ads.
        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        // check1 true means pro is still locked; it becomes false once the "pro" key is written
        // false after a pro purchase.
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        // The connection completes asynchronously, so the handlers set below stay in effect until
        // SKU details load, and for good if setup fails.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        img1 = findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imgdm1);


        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Order.class);
                startActivity(i);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });


        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);


        appname = getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });
        /*Ui of Cross Ads*/
        AdsCross1=findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);


        /* Linears for gone and visibility*/
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        /* Replaced with purchase handlers once the SKU details are loaded */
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



        // Before product details load, a locked click only sets k to 1 and starts no purchase; an
        // unlocked click opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*Go to pro cond*/
                if (check1) {
                    try {

                        k = 1;

                    } catch (Exception e) {
                    }
                } else if (!check1) {
                    Intent i = new Intent(Activityhr2.this, ProFeatures.class);
                    startActivity(i);
                }
            }
        });



        /*Ads are shown until the stop-ads purchase*/
        if (check) {
            // Each banner and its container start hidden and become visible only in onAdLoaded, so
            // a failed load leaves the slot collapsed.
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

            // Passes the native-ad placeholder and the third container to AdMethod.ShowAds; this
            // whole ad block is skipped once check is false.
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this,frameLayout,linearads3);
        }
    }

    /**
     * Shows a non-cancelable dialog with three choices; each one finishes the activity and stores
     * the rating value. The positive and negative choices store 4 and "later" stores 0, so none of
     * them leaves the value at 3. Trace: rate is 3, back opens the dialog, the positive choice
     * saves 4, and the next back press finishes at once.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // setContentView runs after show() because AlertDialog installs its own layout when
            // first shown, which would replace the custom one. The findViewById calls depend on
            // this order.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    // finish only schedules the activity's end, so the preference write and
                    // startActivity below still run.
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref.edit();
                    editor1.putInt("key", rate);
                    editor1.apply();
                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            notgreat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref.edit();
                    editor1.putInt("key", rate);
                    editor1.apply();
                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                    Email.setData(Uri.parse("mailto:"));
                    // Opens a mail composer through a chooser; the ActivityNotFoundException
                    // handler shows a toast instead of crashing when nothing can handle mailto.
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    Email.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    Email.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(Email, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityhr2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref.edit();
                    editor1.putInt("key", rate);
                    editor1.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // If building the dialog fails, the trace is printed and the activity stays open,
            // because finish is only reached through the dialog buttons.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Only the exact value 3 leads to the dialog; any other stored value finishes the activity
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

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////        In App Billing            ///////////////////////////////////////////////////////////////////
    BillingClient mBillingClient;

    /**
     * Runs on every start, so the pro button shows the unlocked background whenever check1 is
     * false.
     */
    @Override
    protected void onStart() {
        super.onStart();

        /*Pro feature Button Cond*/
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {
        // enablePendingPurchases is required by the billing library before build. setListener
        // routes every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKUs are queried only on a successful setup; after a failure or a disconnect the
                // placeholder handlers stay, so the cross-ad buttons do nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Requests both product IDs as one-time in-app items in one query; the response order
            // decides which entry the click handlers take by index.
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

                                    // These handlers are installed from the response callback only
                                    // when the code is OK and the list is non-null, replacing the
                                    // placeholders from onCreate.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            /*Go to pro cond*/
                                            if (check1) {
                                                try {
                                                    k = 1;
                                                    // Takes the second entry of the returned list. With
                                                    // fewer than two entries, get throws, the empty
                                                    // catch swallows it and no flow starts, though k is
                                                    // already 1.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Activityhr2.this, flowParams);
                                                    responseCode.getResponseCode();

                                                } catch (Exception e) {
                                                }
                                            } else if (!check1) {
                                                // Once details are loaded, an unlocked click opens
                                                // ProHeart rather than the ProFeatures screen used
                                                // by the placeholder handler.
                                                Intent i = new Intent(Activityhr2.this, ProHeart.class);
                                                startActivity(i);
                                            }
                                        }
                                    });

                                    // All three cross-ad buttons share this body: k is set to 2
                                    // and the first list entry is purchased, so any of them starts
                                    // the same purchase.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityhr2.this, flowParams);
                                                responseCode.getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityhr2.this, flowParams);
                                                responseCode.getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityhr2.this, flowParams);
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
     * On OK, k selects which flag to clear in both preferences and fields; then the activity
     * restarts into MainActivity and each purchase is consumed. ITEM_ALREADY_OWNED clears the same
     * flag but neither restarts nor consumes. A cancel or any other response code changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {


        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (k == 2) {
                if (check) {
                    // The stop-ads flag is written with apply, which is asynchronous, while the
                    // pro flag below uses commit, which writes before returning.
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    check1 = false;
                }
            }
            // finish does not end this method, so the consume loop still runs after the restart is
            // requested.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // check or check1 is already false here, so the consume callback's own preference
            // writes are skipped for the product just bought.
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    check1 = false;
                }
            }
        }
    }


    /**
     * Only purchases whose state equals 1 are consumed; any other state is left as is. Consuming
     * lets the same product be bought again.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();


            // Repeats the flag write chosen by k, but only if check or check1 is still true when
            // the asynchronous result arrives; the fields themselves are not changed here.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the library's debug message for every consume result, including
                    // failures.
                    Log.i(ContentValues.TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor editor1 = pref1.edit();
                                editor1.putBoolean("stop_add", false);
                                editor1.apply();
                            }
                        } else if (k == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor1 = sp1.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();
                            }
                        }


                    }
                }
            };

            // The result arrives asynchronously, possibly after this activity has already
            // finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the header image from img1 so the view no longer holds the drawable after the
        // activity is destroyed.
        img1.setImageResource(0);
    }
}
