/*
 * Builds a screen of seven fixed images, buttons that open the Order, Consult and ProFeatures
 * screens, banner and placeholder ads, a rate-us dialog and Google Play Billing purchases for two
 * one-time products. onCreate reads the stored flags and starts the billing connection, and it
 * requests ads only while the stop_add flag is true. Once SKU details arrive, setupBillingClient
 * replaces the handlers on btn4 and the three AdsCross views with ones that launch purchase flows.
 * The field k records where the last flow was started (1 from btn4, 2 from an AdsCross view), and
 * onPurchasesUpdated uses it to decide which preference to clear. A false value in the payment or
 * unlock preference marks the product as bought, so both default to true on a fresh install.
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
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient reports
 * every purchase result to onPurchasesUpdated on this instance.
 */
public class Activity3 extends Activity implements PurchasesUpdatedListener {

    SharedPreferences sharedPreferencesStopAd;
    /**
     * Source of the last started purchase: 0 before any, 1 from btn4, 2 from any AdsCross view.
     * Read by onPurchasesUpdated and the consume callback to pick which preference to clear.
     */
    int k = 0;
    BillingClient mBillingClient;
    FrameLayout frameLayout;
    SharedPreferences pref, pref1, sp1, sharedPreferences;
    /**
     * rate mirrors the int under "key" in "My Pref". onBackPressed shows the rating dialog only
     * when it equals 3.
     */
    int rate, flag;
    /**
     * Store page opened when the user picks the positive choice in the rating dialog.
     */
    String appname, applink = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    Button btn, btn1, btn3, btn4;
    ImageView imageView1, imageView2, img1, img2, img3, img4, img5, img6, img7;
    AlertDialog dialog;
    /**
     * True while ads should be shown. It mirrors "stop_add" in "payment" and is set false once the
     * ad-removal purchase is recorded.
     */
    Boolean check;
    /**
     * True until the pro unlock is recorded, mirroring "pro" in "unlock". For btn4, true means buy
     * and false means open ProFeatures.
     */
    boolean check1;
    /**
     * Tappable views that start the ad-removal purchase. Their onCreate listeners are empty until
     * SKU details load.
     */
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    /**
     * Ad containers, each hidden in onCreate and revealed only when its own ad loads.
     */
    LinearLayout linearads1, linearads2, linearads3;
    private AdView mAdView1, mAdView2;
    private AdView mAdView;

    MemoryCache memoryCache = new MemoryCache();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3);

        // Both gc calls only ask the runtime to collect; neither guarantees memory is freed before
        // the images below are set.
        System.gc();

        Runtime.getRuntime().gc();

        // Empties memoryCache before the images are assigned, and again after they are.
        clearCache();
        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", 0);
        // Defaults to true, so a device with no stored value shows ads; only a recorded purchase
        // writes false.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0);
        check1 = sp1.getBoolean("pro", true);

        // Starts the asynchronous billing connection; purchase handlers are installed only after
        // it reports OK and the SKU query succeeds.
        setupBillingClient();

        img1 = (ImageView) findViewById(R.id.imgt1);
        img2 = (ImageView) findViewById(R.id.imgt2);
        img3 = (ImageView) findViewById(R.id.imgt3);
        img4 = (ImageView) findViewById(R.id.imgt4);
        img5 = (ImageView) findViewById(R.id.imgt5);
        img6 = (ImageView) findViewById(R.id.imgt6);
        img7 = (ImageView) findViewById(R.id.imgt7);

        img1.setImageResource(com.example.main.allinoneactivityapp.R.drawable.imgt1);
        img2.setImageResource(com.example.main.allinoneactivityapp.R.drawable.imgc7);
        img3.setImageResource(com.example.main.allinoneactivityapp.R.drawable.imgt3);
        img4.setImageResource(com.example.main.allinoneactivityapp.R.drawable.imgt4);
        img5.setImageResource(com.example.main.allinoneactivityapp.R.drawable.imgt5);
        img6.setImageResource(com.example.main.allinoneactivityapp.R.drawable.imgt6);
        img7.setImageResource(com.example.main.allinoneactivityapp.R.drawable.imgt7);


        System.gc();

        Runtime.getRuntime().gc();

        clearCache();

        // btn and btn3 both open Consult; btn1 opens Order.
        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), Order.class);
                startActivity(it);

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), Consult.class);
                startActivity(it);
            }
        });
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), Consult.class);
                startActivity(it);
            }
        });

        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);

        linearads1 =  findViewById(R.id.linearads1);
        // GONE rather than INVISIBLE, so an empty slot takes no layout space until an ad arrives.
        linearads1.setVisibility(View.GONE);
        linearads2 =  findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 =  findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Empty placeholder; onSkuDetailsResponse replaces it with a handler that launches the
        // purchase flow.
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

        // Interim handler before SKU details arrive. With check1 true it only records k = 1 and
        // starts no purchase; with check1 false it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1) {
                    try {
                        k = 1;

                    } catch (Exception e) {

                    }
                } else if (!check1) {
                    Intent it = new Intent(Activity3.this, ProFeatures.class);
                    startActivity(it);
                }
            }
        });

        //Checks for ads
        if (check) {


            // Ads are requested only while check is true, so after the ad-removal purchase is
            // stored none of this runs on the next launch.
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Hidden while loading; onAdLoaded shows both the view and its container, so an ad
            // that never loads leaves no empty frame.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);

            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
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
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            frameLayout = findViewById(R.id.fl_adplaceholder);
            // Hands the placeholder frame and the third container to AdMethod.ShowAds, which
            // decides what is loaded into them.
            AdMethod.ShowAds(this, frameLayout, linearads3);


        }

    }

    /**
     * Shows a non-cancelable rating dialog with three choices. Each choice closes the activity and
     * stores a new rate value; none of them stores 3, so back presses stop triggering the dialog.
     */
    public void rateus() {

        try {

            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show() comes before setContentView because an AlertDialog installs its own layout
            // when first shown, which would otherwise replace the custom rateus layout.
            dialog.show();
            dialog.setContentView(com.example.main.allinoneactivityapp.R.layout.rateus);
            // Back and outside taps no longer dismiss it, so one of the three choices must be
            // picked.
            dialog.setCancelable(false);
            final LinearLayout like = dialog.findViewById(R.id.awesome);
            final LinearLayout dislike = dialog.findViewById(R.id.notgreat);
            LinearLayout than1 = dialog.findViewById(R.id.later);


            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finish() only marks the activity to close; the rest of this handler still
                    // runs and can start the store page from this context.
                    finish();
                    // Storing 4 instead of 3 means later back presses go straight to finish().
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();


                    // Opens applink with ACTION_VIEW in whatever app handles the URL.
                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(goToMarket);

                }
            });
            dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();


                    String to = "support@app.example";
                    String subject = "I did not like your app: " + appname;
                    String message = "Hey There! \n" + "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:";

                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps;
                    // recipient, subject and body travel as extras.
                    Intent email = new Intent(Intent.ACTION_SENDTO);
                    email.setData(Uri.parse("mailto:"));
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                    email.putExtra(Intent.EXTRA_SUBJECT, subject);
                    email.putExtra(Intent.EXTRA_TEXT, message);

                    try {
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activity3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            than1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                    // Later resets rate to 0, so the dialog stays hidden until the stored value
                    // becomes 3 again.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            // Any failure while building the dialog is only printed, and the activity stays open.
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // Example: a stored rate of 3 makes back open the dialog; 0 or 4 simply closes the screen.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    public void clearCache() {
        // Clear cache.
        memoryCache.clear();
    }




    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already assigned btn4 by the time onStart runs. A false check1 means pro is
        // unlocked, so the button gets the go-to-pro artwork.
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    /* PAYMENT */

    private void setupBillingClient() {
        // enablePendingPurchases must be called before build, and setListener routes purchase
        // results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup queries SKUs; any other code leaves the placeholder listeners
                // from onCreate in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            public void loadAllSKUs() {
                // Both product IDs are queried as one-time in-app products in a single request.
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result

                        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {

                            // Replaces the onCreate handler with one that also launches the
                            // purchase flow.
                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1) {
                                        try {
                                            // k is set before launching so that
                                            // onPurchasesUpdated, called later, knows the flow
                                            // came from btn4.
                                            k = 1;

                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(1))
                                                    .build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activity3.this, billingFlowParams).getResponseCode();

                                        } catch (Exception e) {

                                        }
                                    } else if (!check1) {
                                        Intent it = new Intent(Activity3.this, ProFeatures.class);
                                        startActivity(it);
                                    }
                                }
                            });


                            // All three AdsCross handlers share one body: set k = 2 and launch the
                            // flow for index 0.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;
                                        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity3.this, billingFlowParams).getResponseCode();


                                    } catch (Exception e) {

                                    }

                                }
                            });


                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;
                                        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity3.this, billingFlowParams).getResponseCode();


                                    } catch (Exception e) {

                                    }
                                }
                            });


                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;
                                        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activity3.this, billingFlowParams).getResponseCode();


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
     * On OK with at least one PURCHASED item, clears the preference picked by k. Whether or not
     * anything completed, it then finishes, opens MainActivity and passes each purchase to
     * handlePurchase. ITEM_ALREADY_OWNED clears the same preference without inspecting the list
     * and leaves the screen open; USER_CANCELED and other codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ) {
            // a is always false, which is the purchased value for both flags.
            Boolean a = false;
            if (hasCompletedPurchase(list)) {
                if (k == 2) {
                    if (this.check) {
                        SharedPreferences.Editor editor = this.pref1.edit();
                        // The preference and the in-memory field are both cleared, so this
                        // instance and future launches agree.
                        editor.putBoolean("stop_add", a.booleanValue());
                        editor.apply();
                        this.check = a.booleanValue();
                    }
                } else if (k == 1) {
                    if (this.check1) {
                        SharedPreferences.Editor sp = sp1.edit();
                        sp.putBoolean("pro", a);
                        // commit writes synchronously, so the unlock is on disk before finish()
                        // below.
                        sp.commit();
                        check1 = false;

                    }
                }
            }
            // Example: a pending purchase makes hasCompletedPurchase false, so no flag changes,
            // yet the screen still closes and MainActivity opens.
            finish();
            Intent it = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(it);


            // handlePurchase consumes only entries in the PURCHASED state and ignores the rest.
            for (Purchase purchases : list) {
                handlePurchase(purchases);

            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned: the same k-based clearing runs, and the activity stays open.
            Boolean a = false;
            if (k == 2) {
                if (this.check) {
                    SharedPreferences.Editor editor = this.pref1.edit();
                    editor.putBoolean("stop_add", a.booleanValue());
                    editor.apply();
                    this.check = a.booleanValue();
                }
            } else if (k == 1) {
                if (this.check1) {
                    SharedPreferences.Editor sp = sp1.edit();
                    sp.putBoolean("pro", a);
                    sp.commit();
                    check1 = false;

                }
            }

        }


    }

    /**
     * Returns true at the first PURCHASED entry; null, or a list with no PURCHASED entries, gives
     * false.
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

    /**
     * Consumes a PURCHASED item by its token, after which Play no longer reports it as owned. From
     * then on the entitlement lives only in the preferences written here and in
     * onPurchasesUpdated; other states are left untouched.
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
                    // Logs the library's debug message for every consume result, successful or
                    // not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // Repeats the k-based write only while the matching field is still true;
                        // unlike onPurchasesUpdated, it does not change the field itself.
                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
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


            // Consumption runs asynchronously, and its result arrives in the listener above.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears each ImageView's drawable, so the views no longer reference the
        // images after destruction.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);
        img7.setImageResource(0);
    }
}
