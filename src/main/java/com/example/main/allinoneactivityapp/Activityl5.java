/*
 * Hosts a screen with a header image, buttons that open other screens, optional banner ads and two
 * in-app purchases: removing ads and unlocking pro features. The purchase state lives in two
 * SharedPreferences flags ("stop_add" in "payment" and "pro" in "unlock"), which are copied into
 * check and check1 at creation and decide whether ads load and what the pro button does.
 * setupBillingClient connects to Google Play Billing, loads both products and then rebinds the pro
 * button and the three ad close crosses to start purchase flows. The field k records which product
 * the current flow is for. onPurchasesUpdated and the consume callback read k to know which flag
 * to clear.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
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

public class Activityl5 extends Activity implements PurchasesUpdatedListener {
    private AdView mAdView1;
    private AdView mAdView2;
    FrameLayout frameLayout;
    Button btn, btn1, btn3, btn4;
    LinearLayout linearads1;
    LinearLayout linearads2;
    LinearLayout linearads3;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    SharedPreferences sp1;
    String appname;
    BillingClient mBillingClient;
    private AdView mAdView;
    /**
     * Set to 1 when the pro button is pressed while pro is still locked and to 2 when an ad cross
     * starts the stop-ads flow; at its initial 0 neither purchase branch in onPurchasesUpdated or
     * the consume callback updates a flag.
     */
    int k = 0;
    SharedPreferences pref;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesStopAd;
    ImageView img1, imageView1, imageView2;
    int flag;
    /**
     * Mirrors the int stored under "key" in "My Pref"; onBackPressed shows the rating dialog only
     * when it equals 3, and each dialog choice overwrites it.
     */
    int rate;
    /**
     * Copy of "stop_add"; true, also the default when nothing is stored, means ads are still
     * shown.
     */
    Boolean check;
    SharedPreferences pref1;
    AlertDialog dialog;
    /**
     * Store page that the "awesome" choice of the rating dialog opens in a browser or store app.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache memoryCache = new MemoryCache();
    /**
     * Copy of "pro"; true, the default, means pro is still locked, and a completed pro purchase
     * sets it and the stored flag to false.
     */
    Boolean check1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityl5);

        appname = getResources().getString(R.string.app_name);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        img1 = findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imghl1);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // Read before the ad block below, so a stop-ads purchase only takes effect the next time
        // this screen is created.
        check = pref1.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        // The SKU query finishes asynchronously after onCreate returns, and its callback then
        // replaces the btn4 and cross listeners set below.
        setupBillingClient();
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

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // The crosses do nothing until the product details load; setupBillingClient then gives
        // each one a stop-ads purchase flow.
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
                // Before product details arrive, pressing while locked only records k = 1 and
                // starts no flow; once unlocked, it opens ProFeatures.
                if (check1) {
                    try {
                        k = 1;
                    } catch (Exception e) {

                    }

                } else if (!check1) {
                    Intent intent = new Intent(Activityl5.this, ProFeatures.class);
                    startActivity(intent);
                }

            }

        });
        // Ads are requested only while the stop-ads purchase has not been recorded; otherwise all
        // three ad containers stay GONE.
        if (check) {
            //view initialization
            mAdView1 = findViewById(R.id.adView1);
            // Kept hidden until onAdLoaded fires, so an ad that fails to load leaves both the view
            // and its container invisible.
            mAdView1.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.

                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);


                }
            });

            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.

                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });
            // Assigns frameLayout inline and hands it with the third container to
            // AdMethod.ShowAds.
            AdMethod.ShowAds(this, frameLayout = findViewById(R.id.fl_adplaceholder), linearads3);
        }
    }

    /**
     * Shows a non-cancelable three-choice rating dialog. Each choice finishes the activity and
     * stores a new value under "key", so onBackPressed stops showing the dialog afterwards (4 for
     * awesome or not great, 0 for later). Any exception while building the dialog is printed and
     * the dialog is skipped.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // An AlertDialog sets up its own content when shown, so the custom layout has to be
            // set after show() or it would be replaced.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Back presses and outside touches cannot dismiss the dialog; one of the three choices
            // must be tapped.
            dialog.setCancelable(false);
            LinearLayout awesome = (LinearLayout)
                    dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout)
                    dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout)
                    dialog.findViewById(R.id.later);
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // The activity is finished before the store intent starts; startActivity still
                    // launches the viewer from a finishing activity.
                    Activityl5.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);


                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activityl5.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps,
                    // with the recipient, subject and body passed as extras.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityl5.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Writes 0 rather than 4; with the dialog only shown at 3, it also stops
                    // appearing on back press.
                    Activityl5.this.finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed(){
        // Example: with 3 stored, the first back press opens the dialog instead of leaving; after
        // any choice the stored value is 4 or 0, so later back presses just finish.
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
        // Runs after onCreate, so btn4 is already bound; with pro unlocked the button gets its
        // unlocked background.
        if (!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }

    }
    private void setupBillingClient() {
        // This activity is the purchases listener, so every billing flow it launches reports to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products load only when setup succeeds; the disconnect handler is empty, so the
                // buttons keep their onCreate listeners until a successful setup.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            public void loadAllSKUs() {
                final List<String> skuList = new ArrayList<>();
                // Both ids are queried as one-time in-app products in a single request.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Replaces the btn4 listener from onCreate now that product details
                            // exist; while locked it starts a real billing flow.
                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1) {
                                        {
                                            try {
                                                k = 1;

                                                // Uses entry 1 of the returned list; any exception
                                                // here, such as a list with fewer entries, is
                                                // swallowed and no flow starts, while k stays 1.
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(1))
                                                        .build();

                                                int responseCode = mBillingClient.launchBillingFlow(Activityl5.this, flowParams).getResponseCode();
                                            } catch (Exception e) {

                                            }
                                        }
                                    } else if (!check1) {
                                        // When pro is already unlocked the button opens Prolowbp,
                                        // not ProFeatures as in the onCreate listener.
                                        Intent intent = new Intent(Activityl5.this, Prolowbp.class);
                                        startActivity(intent);
                                    }

                                }
                            });

                            // Each of the three crosses starts the same flow with entry 0 and sets
                            // k = 2.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    {
                                        try {
                                            k = 2;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            int responseCode = mBillingClient.launchBillingFlow(Activityl5.this, flowParams).getResponseCode();
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    {
                                        try {
                                            k = 2;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            int responseCode = mBillingClient.launchBillingFlow(Activityl5.this, flowParams).getResponseCode();
                                        } catch (Exception e) {

                                        }
                                    }

                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    {
                                        try {
                                            k = 2;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            int responseCode = mBillingClient.launchBillingFlow(Activityl5.this, flowParams).getResponseCode();
                                        } catch (Exception e) {

                                        }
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
     * On success the flag matching k is cleared in both preferences and memory, the activity
     * restarts at MainActivity, and each purchase is consumed. On ITEM_ALREADY_OWNED the same flag
     * is cleared without restarting, and a user cancel changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The flag is written only while still set, so a repeated success callback does not
            // rewrite it.
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {

                    // commit writes synchronously, so the pro flag is on disk before finish() and
                    // MainActivity start below; "stop_add" uses apply, which writes in the
                    // background.
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    check1 = false;
                }
            }
            // MainActivity starts fresh so screens created from now on read the updated flags.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Runs after the flags are already cleared, which makes the later consume callback
            // skip its own writes.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing to do.

        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // An already owned item unlocks the feature as well.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // The item was bought earlier, so the matching flag is cleared the same way as
                // after a fresh purchase, but the screen stays open.
                if (k == 2) {
                    if (check) {
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check = false;
                    }
                }
                if (k == 1) {
                    if (check1) {

                        SharedPreferences.Editor editor1 = sp1.edit();
                        editor1.putBoolean("pro", false);
                        editor1.commit();
                        check1 = false;
                    }
                }
            }
        }
    }
    /**
     * Consumes each completed purchase so the product can be bought again; pending purchases are
     * left unconsumed.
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
                    Log.i(ContentValues.TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Example: after a stop-ads purchase, onPurchasesUpdated has already set
                        // check to false, so this branch skips the write; it writes only when the
                        // in-memory copy is still true.
                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (k ==1) {
                            if (check1) {

                                SharedPreferences.Editor editor1 = sp1.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();
                            }
                        }
                    }
                }
            };

            // The result arrives later on the listener above, after this activity has been
            // finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the header drawable from the ImageView when the activity is destroyed.
        img1.setImageResource(0);
    }
}
