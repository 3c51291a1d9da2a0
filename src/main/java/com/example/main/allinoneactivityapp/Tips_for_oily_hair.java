/*
 * Shows a tips screen with an image and buttons to other screens, plus banner ads that depend on a
 * stored "stop_add" flag and two Google Play in-app products: one removes ads and one unlocks pro
 * features. onCreate reads the stored flags, starts the billing connection and loads ads. Once
 * product details arrive, loadAllSKUs rebinds btn4 and the three ad-close views so they launch
 * purchase flows, and k records which product was chosen. onPurchasesUpdated reads k to clear the
 * matching preference, then opens MainActivity and consumes the purchase through handlePurchase.
 * The back button may show a rating dialog, depending on a stored integer.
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

public class Tips_for_oily_hair extends Activity implements PurchasesUpdatedListener {
    /**
     * mAdView1 and mAdView2 are looked up in onCreate and stay GONE until their ads load.
     */
    private AdView mAdView, mAdView1, mAdView2;
    FrameLayout frameLayout;

    /**
     * Tells which product the last purchase flow was for: 1 for the pro unlock, 2 for ad removal,
     * and 0 before any click. onPurchasesUpdated and the consume callback branch on it.
     */
    int k = 0;
    Button btn, btn1,btn3;

    Button btn4;
    BillingClient mBillingClient;
    /**
     * Store page opened when the user picks the positive answer in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String appname;
    android.app.AlertDialog dialog;
    /**
     * rate mirrors the "key" int in "My Pref". onBackPressed shows the rating dialog only when it
     * is exactly 3, and every dialog choice stores 4 or 0.
     */
    int rate, flag;
    SharedPreferences pref, sharedPreferences, sharedPreferencesStopAd;
    SharedPreferences pref1;
    SharedPreferences sp1;

    /**
     * check caches "stop_add" from "payment", where true means ads are shown. check1 caches "pro"
     * from "unlock", where true means pro is still locked. Purchase handling sets both the field
     * and the stored value to false.
     */
    Boolean check, check1;

    MemoryCache memoryCache = new MemoryCache();

    ImageView imageView1;

    /**
     * Containers around each ad slot, hidden in onCreate so empty slots take no space.
     */
    LinearLayout linearads1, linearads2, linearads3;

    /**
     * Close views on each ad slot. Their clicks do nothing until product details load; after that
     * they start the ad-removal purchase.
     */
    LinearLayout AdsCross1, AdsCross2, AdsCross3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_tips_for_oily_hair);
        imageView1 = (ImageView) findViewById(R.id.image1);
        imageView1.setImageResource(R.drawable.e1hairs);
        // Asks the runtime for a garbage collection and then calls clear on memoryCache. The same
        // sequence runs again after billing setup starts.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);



        // Both defaults are true, so a fresh install shows ads and keeps pro locked until a
        // purchase writes false.
        pref1 = getSharedPreferences("payment",0);
        check = pref1.getBoolean("stop_add",true);

        sp1 = getSharedPreferences("unlock",0);
        check1 = sp1.getBoolean("pro",true);

        // The billing connection is asynchronous, so the purchase handlers for btn4 and the
        // AdsCross views are installed later, only after product details come back.
        setupBillingClient();



        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // btn and btn3 both open Consult, and btn1 opens Order.
        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent rr = new Intent(getApplicationContext(), Order.class);
                startActivity(rr);
            }


        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent rr = new Intent(getApplicationContext(), Consult.class);
                startActivity(rr);
            }


        });


        btn3= findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rr = new Intent(getApplicationContext(), Consult.class);
                startActivity(rr);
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



        // Placeholder handler used until product details load. With pro still locked it only sets
        // k to 1 and starts no purchase; with pro unlocked it opens ProFeatures. loadAllSKUs
        // replaces it.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check1 == true)
                {
                    try {

                        k=1;


                    }
                    catch (Exception e){


                    }



                }

                else if(check1 == false)
                {
                    Intent i = new Intent(Tips_for_oily_hair.this,ProFeatures.class);
                    startActivity(i);
                }


            }
        });


        // Everything from here to the end of onCreate runs only while ads are not removed,
        // including the second banner and AdMethod.ShowAds. With check false, no ad is requested
        // at all.
        if(check==true) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);

            // The banner stays GONE while loading, and onAdLoaded reveals both the banner and its
            // container. A load that never succeeds leaves the slot hidden.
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
        // Hands the native placeholder and the third container to AdMethod.ShowAds.
        AdMethod.ShowAds(Tips_for_oily_hair.this, frameLayout, linearads3);
    }

    }


    /**
     * Shows a rating dialog that can't be cancelled and offers three choices. Every choice
     * finishes the activity and writes rate back to "My Pref" with apply.
     */
    public void rateus() {
        try {
            // show() is called before setContentView so the dialog's own content setup has already
            // run and the custom rateus layout replaces it.
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(Tips_for_oily_hair.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();

                    // Storing 4 stops onBackPressed from reopening the dialog, since it only looks
                    // for 3.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();


                    Uri uri = Uri.parse(applink);
                    Intent i1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i1);
                }
            });

            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();


                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. If none
                    // is installed, a toast appears instead.
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.setData(Uri.parse("mailto:")); // only email app should handle this
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    i.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Tips_for_oily_hair.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();



                    // Storing 0, like 4, is not the value onBackPressed checks for.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    dialog.dismiss();


                }
            });

        } catch (Exception ec) {
            // An exception while building the dialog is only printed, for example a null view from
            // a missing id. The back press then leaves the activity open, because rateus was
            // called instead of finish.
            ec.printStackTrace();
        }

    }

    /**
     * Either shows the rating dialog, whose choices finish the activity, or finishes directly.
     */
    @Override
    public void onBackPressed() {
        if(rate == 3)
        {
            rateus();
        }
        else {


            finish();
        }

    }

    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Runs each time the screen becomes visible, so after check1 turns false, btn4 shows the pro
     * background. Nothing here restores the default background.
     */
    @Override
    protected void onStart() {
        super.onStart();


        if(check1 == false)
        {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    /**
     * enablePendingPurchases is required by the Billing Library before build. Because this
     * activity is the listener, every purchase result arrives in onPurchasesUpdated.
     */
    private void setupBillingClient(){
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful connection.
                // onBillingServiceDisconnected does nothing, so after a failed or dropped
                // connection the placeholder handlers from onCreate stay in place.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    loadAllSKUs();

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }

            // Queries both in-app product ids in one request. The returned list is indexed
            // directly below: index 0 for ad removal and index 1 for the pro unlock.
            public void loadAllSKUs() {
                List<String> skuLists = new ArrayList<String>();
                skuLists.add("stop.ads");
                skuLists.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuLists).setType(BillingClient.SkuType.INAPP);

                mBillingClient.querySkuDetailsAsync(
                        params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {



                                    // With pro locked, this sets k to 1 and launches the purchase
                                    // for the entry at index 1. Any exception, such as a list with
                                    // fewer than two entries, is swallowed. With pro unlocked it
                                    // opens Prohair, while the placeholder handler opens
                                    // ProFeatures.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (check1 == true)
                                            {
                                                try {

                                                    k=1;

                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(Tips_for_oily_hair.this, billingFlowParams).getResponseCode();
                                                }
                                                catch (Exception e){


                                                }



                                            }

                                            else if(check1 == false)
                                            {
                                                Intent i = new Intent(Tips_for_oily_hair.this,Prohair.class);
                                                startActivity(i);
                                            }


                                        }
                                    });



                                    // Each ad-close view sets k to 2 before launching the purchase
                                    // for the entry at index 0, so onPurchasesUpdated treats the
                                    // result as ad removal.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {

                                                k=2;

                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                int responseCode = mBillingClient.launchBillingFlow(Tips_for_oily_hair.this, billingFlowParams).getResponseCode();
                                            }
                                            catch (Exception e){


                                            }



                                        }
                                    });

                                    // Same flow as AdsCross1, for the second ad slot.
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {

                                                k=2;

                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                int responseCode = mBillingClient.launchBillingFlow(Tips_for_oily_hair.this, billingFlowParams).getResponseCode();
                                            }
                                            catch (Exception e){


                                            }



                                        }
                                    });

                                    // Same flow as AdsCross1, for the third ad slot.
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {

                                                k=2;

                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                int responseCode = mBillingClient.launchBillingFlow(Tips_for_oily_hair.this, billingFlowParams).getResponseCode();
                                            }
                                            catch (Exception e){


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
     * The BillingClient calls this with the result of the purchase flow. On OK, k picks which flag
     * to clear, and each write happens only while the cached field is still true. The field is
     * then cleared too, so a repeated callback skips the write.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {




            // Example: a tap on AdsCross1 sets k to 2. A result of OK then writes "stop_add" =
            // false and sets check to false. The activity finishes, MainActivity opens without
            // ads, and the purchase is consumed.
            if(k == 2)
            {
                if (check == true) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();

                    check = false;
                }
            }


            else  if(k == 1)
            {
                if (check1 == true) {



                    // commit writes synchronously, unlike the apply used for "stop_add", so the
                    // pro flag is on disk before the finish below.
                    SharedPreferences.Editor edit1 = sp1.edit();
                    edit1.putBoolean("pro",false);
                    edit1.commit();

                    check1 = false;
                }
            }



            // The activity finishes and MainActivity starts before the consumes begin. Each
            // consume then completes asynchronously in handlePurchase.
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            // consume each purchase
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // nothing to do when the user cancels the purchase flow
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {




            // When Play reports the item as already owned, the same flag update runs. The screen
            // stays open, and nothing is consumed.
            if(k == 2)
            {
                if (check == true) {

                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();

                    check = false;
                }
            }


            else  if(k == 1)
            {
                if (check1 == true) {


                    SharedPreferences.Editor edit1 = sp1.edit();
                    edit1.putBoolean("pro",false);
                    edit1.commit();

                    check1 = false;
                }
            }

        }



    }




    /**
     * Consumes only purchases in the PURCHASED state, so pending ones are left alone. Consuming
     * lets Play sell the same product again.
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
                    // Logs the debug message under the tag "ContentValues" whatever the result.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On a successful consume, the flag write is repeated, guarded by the cached
                    // fields. When onPurchasesUpdated has already set those fields to false, these
                    // branches are skipped. On failure, the stored flags keep whatever was written
                    // earlier.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.

                        if(k == 2)
                        {
                            if (check == true) {

                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add",false);
                                editor.apply();

                            }
                        }


                        else  if(k == 1)
                        {
                            if (check1 == true) {


                                SharedPreferences.Editor edit1 = sp1.edit();
                                edit1.putBoolean("pro",false);
                                edit1.commit();

                            }
                        }


                    }
                }
            };


            // Starts the consume; the listener above runs later with its result.
            mBillingClient.consumeAsync(consumeParams, listener);
        }

    }


}
