/*
 * Shows a screen with buttons leading to Order and Consult screens, a button that either starts an
 * in-app purchase or opens a pro screen, and up to three ad slots. onCreate reads saved flags from
 * SharedPreferences: "stop_add" in "payment" (true keeps ads on) and "pro" in "unlock" (true means
 * the purchase flow is offered). setupBillingClient connects to the billing service and queries
 * two in-app products. Only after that query succeeds does it rewire btn4 and the three AdsCross
 * views to launch purchase flows, recording in k which product was chosen. onPurchasesUpdated
 * reads k to decide which flag to clear, saves it, restarts MainActivity and consumes each
 * purchase; back presses may instead show a rating dialog whose choice is saved under "key".
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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

public class Activityd2 extends Activity implements PurchasesUpdatedListener{
    String appname;
    /**
     * Rating prompt state loaded from "key" in "My Pref"; onBackPressed shows the dialog only when
     * it equals 3, and the dialog's buttons store 4 or 0.
     */
    int rate;
    SharedPreferences pref;
    AlertDialog dialog;
    Button btn, btn1, btn3, btn4;
    int flag;
    SharedPreferences sharedPreferences, sharedPreferencesStopAd;
    private AdView mAdView, mAdView1, mAdView2;
    SharedPreferences pref1, sp1;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro"; both default to true, and a successful
     * purchase sets the matching one to false in memory and in storage.
     */
    Boolean check, check1;
    ImageView imageView1, imageView2;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    /**
     * Product the last purchase tap launched: 1 means btn4 (SKU list index 1, clears "pro"), 2
     * means an AdsCross view (index 0, clears "stop_add"). It stays 0 until a button is tapped,
     * and then onPurchasesUpdated clears no flag.
     */
    int k = 0;
    BillingClient mBillingClient;
    FrameLayout frameLayout;
    LinearLayout linearads1, linearads2, linearads3;

    /**
     * Opened with ACTION_VIEW when the user picks the positive option in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    //For Clear Image Cache
    MemoryCache memoryCache = new MemoryCache();
    ImageView img1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityd2);

        // For Image Clear Cache executed
        System.gc();
        // Both calls only request a collection; the runtime may defer or skip it.
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // With no purchase recorded the default true keeps ads enabled, so the ad block at the end
        // of onCreate runs.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // Default true means btn4 offers the purchase flow; false sends it to a pro screen
        // instead.
        check1 = sp1.getBoolean("pro", true);

        // Connection is asynchronous, and its callbacks later replace the btn4 and AdsCross
        // listeners set below. Until the product query succeeds, only the listeners assigned in
        // onCreate apply.
        setupBillingClient();

        img1 = findViewById(R.id.img1);

        img1.setImageResource(R.drawable.imgpp1);

        // For Image Clear Cache executed
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);

        // btn1 opens Order, while btn and btn3 both open Consult.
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


        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent1 = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent1);

            }
        });
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container starts hidden and is shown only by an ad-loaded callback, or handed to
        // AdMethod.ShowAds for the third. When ads are off or fail to load, no empty frame is left
        // on screen.
        linearads1.setVisibility(View.GONE);

        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // Tapping does nothing until setupBillingClient's product query succeeds and installs a
        // purchase listener on each AdsCross view.
        AdsCross1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        AdsCross2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        AdsCross3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });



        btn4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before billing is ready this only records k=1 without launching a purchase, so a
                // tap here cannot start a flow.
                if (check1 == true) {
                    try {
                        k = 1;
                    } catch (Exception e) {
                    }
                } else if (!(check1 == true)) {
                    Intent intent = new Intent(Activityd2.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });


        // Ads are requested only while "stop_add" is still true. Each AdView stays GONE until
        // onAdLoaded fires, so a failed load leaves its slot hidden.
        if (check == true) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();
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
            AdRequest adRequest2 = new AdRequest.Builder()
                    .build();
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
            AdMethod.ShowAds(this,frameLayout,linearads3);






        }

    }

    /**
     * Builds a non-cancelable dialog with three choices; each choice finishes this activity and
     * writes rate back to "My Pref". Any exception while building it is printed and the dialog is
     * skipped.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout tvOK, tvnot, tvcancel;
            tvOK = (LinearLayout) dialog.findViewById(R.id.awesome);
            tvnot = (LinearLayout) dialog.findViewById(R.id.notgreat);
            tvcancel = (LinearLayout) dialog.findViewById(R.id.later);

            tvOK.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // finish() runs before startActivity, but the store intent is still launched
                    // from this context.
                    finish();
                    // Storing 4 means the rate == 3 check in onBackPressed no longer matches, so
                    // the prompt is not shown again on back.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotomarket);

                }
            });
            tvnot.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! " + "\n"
                            + "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        // createChooser wraps the SENDTO intent; if nothing can handle it,
                        // ActivityNotFoundException is caught and a toast is shown instead.
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityd2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            tvcancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                    // Stores 0 rather than the 4 written by the other two choices.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    Editor editor = pref.edit();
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
    public void onBackPressed() {
        // The rating dialog replaces the normal back action only when the stored value is exactly
        // 3; any other value just finishes.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }


    // For Image Clear Cache executed
    public void clearCache() {
        memoryCache.clear();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // When check1 is false (pro already bought), btn4 gets a different background each time
        // the activity starts.
        if(!(check1==true)){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }
    /**
     * setListener(this) routes purchase results to onPurchasesUpdated, and enablePendingPurchases
     * is required by this builder before build().
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On any non-OK setup result no products are queried, so btn4 and the AdsCross
                // views keep their onCreate listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Asks for the details of two in-app products by ID; their position in the returned
            // list decides which button buys which product.
            public void loadAllSKUs() {
                List skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");

                final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Listeners are installed only when the query returns OK and a
                            // non-null list; otherwise the onCreate placeholders stay.
                            if (skuDetailsList != null) {
                                // Replaces the onCreate listener on btn4. If the list has fewer
                                // than two entries, get(1) throws and the empty catch makes the
                                // tap do nothing.
                                btn4.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (check1 == true) {
                                            try {
                                                // k is set before the flow launches so
                                                // onPurchasesUpdated, which fires later, knows this
                                                // tap was for the "pro" flag.
                                                k=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(1))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityd2.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        } else if (!(check1 == true)) {
                                            // After billing is ready the unlocked case opens
                                            // ProDigestion, whereas the onCreate listener opened
                                            // ProFeatures.
                                            Intent intent = new Intent(Activityd2.this, ProDigestion.class);
                                            startActivity(intent);
                                        }

                                    }
                                });

                                    // All three AdsCross views launch the same product at index 0
                                    // and set k=2, so a purchase from any of them clears
                                    // "stop_add".
                                    AdsCross1.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityd2.this, flowParams).getResponseCode();

                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                AdsCross2.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        try {
                                            k = 2;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activityd2.this, flowParams).getResponseCode();

                                        } catch (Exception e) {
                                        }

                                    }
                                });
                                AdsCross3.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            k = 2;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activityd2.this, flowParams).getResponseCode();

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
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // On OK, k picks the flag to clear: for example, k=2 with check true writes stop_add=false
        // and sets check false, so the next launch skips loading ads.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(k==2){
                if(check==true)
                {
                    Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if(k==1){
                if(check1==true){
                    Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // commit() writes "pro" synchronously, while "stop_add" above uses the
                    // asynchronous apply().
                    editor.commit();
                    check1 = false;
                }
            }
            // The screen is closed and MainActivity started before purchases are consumed;
            // consumption carries on through the async listener in handlePurchase.
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            // Every purchase the billing library reports in this update is passed on, not only the
            // one matching k.
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // item already purchased
            if(k==2){
               if(check==true) {
                   Editor editor = pref1.edit();
                   editor.putBoolean("stop_add", false);
                   editor.apply();
                   check = false;
               }
            }
            else if(k==1){
               if(check1==true){
                   Editor editor = sp1.edit();
                   editor.putBoolean("pro", false);
                   editor.commit();
                   check1 = false;
               }
            }
        }
    }
    /**
     * Only purchases in the PURCHASED state are consumed, so pending purchases are left alone.
     * Consuming lets the same in-app product be bought again.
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
                    // Logs the billing debug message for every consume result, whether it
                    // succeeded or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Writes the same flag again chosen by k, but leaves check and check1
                        // unchanged in memory.
                        if(k==2){
                            if(check==true) {
                                Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }
                        else if(k==1){
                            if(check1==true){
                                Editor editor = sp1.edit();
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
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 removes the drawable set in onCreate so the view no longer holds it.
        img1.setImageResource(0);
    }
}
