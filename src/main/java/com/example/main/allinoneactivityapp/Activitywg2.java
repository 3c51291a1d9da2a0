/*
 * Screen for the weight-gain section. It shows two images and buttons that open other screens, and
 * it offers two in-app purchases: ad removal and a pro unlock. Two preference flags ("stop_add"
 * and "pro") start true and are switched to false once the matching purchase succeeds. They
 * control whether banner ads load and where btn4 leads. The field k records which purchase flow
 * was launched last, and the billing callbacks read it to decide which flag to clear. A rating
 * dialog can also be shown when Back is pressed.
 */
package com.example.main.allinoneactivityapp;

import android.annotation.SuppressLint;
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

@SuppressLint("Registered")
public class Activitywg2 extends Activity implements PurchasesUpdatedListener {
    /**
     * Rating-prompt state loaded from "My Pref"/"key". onBackPressed shows the dialog only when it
     * equals 3, and every dialog choice stores 4 or 0.
     */
    int rate;

    /**
     * pref1 holds the "stop_add" flag and sp1 holds the "pro" flag. Both are read in onCreate and
     * rewritten by the purchase callbacks.
     */
    SharedPreferences pref, pref1,sharedPreferences,sp1,sharedPreferencesStopAd;
    AlertDialog dialog;

    //ad
    LinearLayout linearads1, linearads3, linearads2;
    FrameLayout frameLayout;
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    int flag;

    /**
     * check is true while ads are still enabled, and check1 is true while pro is still locked.
     * Both default to true when the preference has never been written.
     */
    Boolean check, check1;

    Button btn1,btn, btn3,btn4;
    ImageView img1, img2,imageView1;

    String appname;
    ImageView imageView2;

    /**
     * Created in setupBillingClient. Its purchase results are delivered to this activity's
     * onPurchasesUpdated.
     */
    BillingClient mBillingClient;

    /**
     * Last purchase flow launched: 1 means pro unlock and 2 means ad removal. The value 0 matches
     * neither branch in the callbacks, so no flag is cleared.
     */
    int k=0;

    /**
     * Store page opened by the "awesome" choice of the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    MemoryCache memoryCache = new MemoryCache();

    /**
     * Reads the stored rating and purchase flags before wiring the views. It starts the billing
     * connection early so SKU details can arrive and replace the placeholder click handlers set
     * further down. Banner ads are requested only while check is true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitywg2);


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        appname = getResources().getString(R.string.app_name);

        // Mode 0 is MODE_PRIVATE. A missing key gives rate 0, so the rating dialog is not shown on
        // first use.
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", 0);
        check=pref1.getBoolean("stop_add",true);


        // These flags must be read before the button and ad setup below, because both depend on
        // check and check1.
        sp1 = getSharedPreferences("unlock", 0);
        check1=sp1.getBoolean("pro",true);


        // inapp billing method calling
        setupBillingClient();


        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);

        // These images are released again in onDestroy by setting resource 0.
        img1.setImageResource(R.drawable.imgtg1);
        img2.setImageResource(R.drawable.imgtg2);


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        btn = findViewById(R.id.btn);

        btn1=findViewById(R.id.btn1);

       // btn1 opens Order, while both btn and btn3 open Consult.
       btn1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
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


        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);
        // All three ad containers start hidden so an empty slot never shows. The AdListener
        // callbacks or AdMethod reveal them only after an ad loads.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);



        // Placeholder handlers that do nothing. Once the SKU query succeeds, loadAllSKUs replaces
        // them with handlers that launch the ad-removal purchase.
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



        // Handler used until SKU details arrive. While pro is locked, it only records k = 1 and
        // starts no purchase. Once pro is unlocked, it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check1)
                {
                    try {
                        k=1;

                    } catch (Exception e) {
                    }
                } else if (!check1) {
                    Intent intent = new Intent(Activitywg2.this, ProFeatures.class);
                    startActivity(intent);

                }

            }
        });



        // Ads are loaded only while the ad-removal purchase has not been recorded. After a
        // purchase, the flag is false, so no AdView is touched.
        if (check) {

            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            // Each banner and its container stay GONE until the ad finishes loading, so a failed
            // request leaves no blank space.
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


            // The third ad slot is filled by AdMethod, using the frame placeholder and the
            // linearads3 container.
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }

    }


    /**
     * Shows a non-cancelable three-choice rating dialog. Every choice finishes the activity and
     * stores a new rate value that is not 3, so the prompt will not appear again on the next Back
     * press unless something else sets rate back to 3. Any exception, such as a missing view in
     * the layout, is caught and printed.
     */
    public void rateus() {

        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activitywg2.this)
                    .create();
            // show() is called before setContentView so the dialog window already exists when its
            // content is replaced with the rateus layout.
            dialog.show();
            dialog.setContentView(R.layout.rateus);

            // Not cancelable, so the user must pick one of the three options to close it.
            dialog.setCancelable(false);
            LinearLayout awesome = dialog
                    .findViewById(R.id.awesome);
            LinearLayout notgreat = dialog
                    .findViewById(R.id.notgreat);
            LinearLayout later = dialog
                    .findViewById(R.id.later);

            // "Awesome" stores rate 4 and opens the store page through an ACTION_VIEW intent. That
            // intent is started after finish(), which is allowed because finish only schedules the
            // activity to close.
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);

                    SharedPreferences.Editor keyEditor = pref.edit();

                    keyEditor.putInt("key", rate);

                    keyEditor.apply();

                    Uri uri1 = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri1);

                    startActivity(intent);
                }
            });


            // "Not great" also stores rate 4, then opens a prefilled feedback email naming the
            // app.
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);

                    SharedPreferences.Editor keyEditor = pref.edit();

                    keyEditor.putInt("key", rate);

                    keyEditor.apply();
                    // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. If
                    // none exists, the ActivityNotFoundException is turned into a toast.
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.setData(Uri.parse("mailto:"));
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    i.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activitywg2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }


                }
            });


            // "Later" resets rate to 0 instead of 4.
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                    rate = 0;

                    pref = getSharedPreferences("My Pref", 0);

                    SharedPreferences.Editor keyEditor = pref.edit();

                    keyEditor.putInt("key", rate);

                    keyEditor.apply();


                    dialog.dismiss();

                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * With rate equal to 3, Back opens the rating dialog, which finishes the activity itself. For
     * any other value, Back simply finishes.
     */
    @Override
    public void onBackPressed() {
        if(rate==3)
        {
            rateus();
        }else {

            finish();
        }
    }

    /**
     * Called twice during onCreate, each time after a pair of garbage-collection requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * btn4 is already assigned here because onStart always runs after onCreate. Once pro is
     * unlocked (check1 false), the button gets the "go to pro features" background.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // pro already unlocked: show the go to pro features background
        if (!check1) {

            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }


    }

    //inapp billing for stop ad and for unlock pro weight gain document


    private void setupBillingClient() {
        // enablePendingPurchases is required by this billing library before build().
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(Activitywg2.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override

            public void onBillingSetupFinished(BillingResult billingResult) {


                // SKU details are queried only after a successful connection. If setup fails, the
                // placeholder click handlers from onCreate stay in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    loadAllSKUs();


                }

            }

            // Queries both in-app products in one request. When the query succeeds, it replaces
            // the click handlers of btn4 and the three AdsCross views with handlers that start the
            // matching billing flow.
            public void loadAllSKUs() {
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                final List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(builder.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(
                                    BillingResult billingResult,
                                    List<SkuDetails> skuDetailsList) {

                                // The list is checked for null, but not for size. A short list
                                // makes the get() calls below throw, and the surrounding empty
                                // catch blocks then swallow the error so the tap does nothing.
                                if (billingResult.getResponseCode()
                                        == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {


                                    // Once details are loaded, btn4 with pro still locked sets k =
                                    // 1 and launches the purchase for list entry 1. With pro
                                    // unlocked, it opens ProWeightGain instead of the ProFeatures
                                    // screen used by the onCreate handler.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (check1) {
                                                try {

                                                    k=1;

                                                    // k is set before the flow is launched so that
                                                    // onPurchasesUpdated, which runs later, knows this
                                                    // result belongs to the pro unlock.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Activitywg2.this, flowParams).getResponseCode();

                                                } catch (Exception e) {
                                                }

                                            } else if (!check1) {
                                                Intent intent = new Intent(Activitywg2.this, ProWeightGain.class);
                                                startActivity(intent);

                                            }

                                        }
                                    });



                                    // Each of the three ad-close views sets k = 2 and launches the
                                    // purchase for list entry 0, so tapping any of them starts the
                                    // same ad-removal flow.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            try {

                                                k=2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activitywg2.this, flowParams).getResponseCode();

                                            } catch (Exception e) {
                                            }


                                        }
                                    });


                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            try {

                                                k=2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activitywg2.this, flowParams).getResponseCode();

                                            } catch (Exception e) {
                                            }

                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            try {

                                                k=2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activitywg2.this, flowParams).getResponseCode();

                                            } catch (Exception e) {
                                            }

                                        }
                                    });


                                }
                            }
                        });


            }

            // Nothing happens on disconnect: the handlers already installed stay as they are, and
            // no reconnection is started here.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * Receives every purchase result. On OK with at least one PURCHASED item, it clears the flag
     * chosen by k, persists it, updates the field, and then restarts at MainActivity before
     * consuming the purchases. ITEM_ALREADY_OWNED clears the same flag without checking purchase
     * states. A user cancel changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {


        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Pending purchases do not count here. An OK result with only pending items leaves
            // both flags untouched, although the activity still restarts below.
            if (hasCompletedPurchase(purchases)) {
                // For example, after an ad-cross tap k is 2: "stop_add" is written as false and
                // check becomes false, so a later onCreate skips all ad loading. The pro flag uses
                // commit(), which writes synchronously, while the ad flag uses apply(), which
                // writes in the background.
                if(k==2) {

                    if (check) {
                        SharedPreferences.Editor editor2 = pref1.edit();
                        editor2.putBoolean("stop_add", false);
                        editor2.apply();
                        check = false;
                    }
                }else if(k==1)
                {
                    if (check1)
                    {
                        SharedPreferences.Editor editor2 = sp1.edit();
                        editor2.putBoolean("pro", false);
                        editor2.commit();
                        check1=false;
                    }

                }
            }


            // The restart happens on every OK result. It takes place after the flags are written,
            // so the next screen reads the updated preferences.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Each purchase is then consumed, which lets these in-app products be bought again
            // later.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            // Already-owned results unlock the same way as a new purchase, based on which flow k
            // says was launched.
            if(k==2) {

                if (check) {
                    SharedPreferences.Editor editor2 = pref1.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                    check = false;
                }
            }else if(k==1)
            {
                if (check1)
                {

                    SharedPreferences.Editor editor2 = sp1.edit();
                    editor2.putBoolean("pro", false);
                    editor2.commit();
                    check1=false;
                }

            }

        }

    }


    /**
     * Returns false for a null list and true as soon as one purchase is in the PURCHASED state.
     * Pending or unspecified states alone give false.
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
     * Consumes only purchases in the PURCHASED state. When consumption succeeds, it writes the
     * flag chosen by k again, but only if the field is still true; unlike onPurchasesUpdated, it
     * never changes the field itself.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Log.i(ContentValues.TAG, billingResult.getDebugMessage());
                    // The debug message is logged for every consume result, including failures.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                        // In the usual path, onPurchasesUpdated has already set check or check1 to
                        // false, so these writes are skipped and the stored flag stays as it was
                        // first written.
                        if(k==2) {

                            if (check) {
                                SharedPreferences.Editor editor2 = pref1.edit();
                                editor2.putBoolean("stop_add", false);
                                editor2.apply();

                            }
                        }else if(k==1)
                        {
                            if (check1)
                            {
                                SharedPreferences.Editor editor2 = sp1.edit();
                                editor2.putBoolean("pro", false);
                                editor2.commit();

                            }

                        }

                    }

                }
            };


            mBillingClient.consumeAsync(consumeParams, listener);

        }
    }


    /**
     * setImageResource(0) clears both ImageViews so they no longer hold the drawables set in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        img1.setImageResource(0);
        img2.setImageResource(0);
    }
}
