/*
 * Runs a screen that shows two images and several buttons that open other activities, and manages
 * ads and in-app purchases for it. onCreate reads saved flags from shared preferences, starts the
 * billing connection, and loads banner ads only while the stored "stop_add" flag is true. Once
 * product details arrive, the pro button and the three ad-close rows get listeners that launch a
 * purchase flow, and each of these first sets the shared field k. onPurchasesUpdated and
 * handlePurchase read k to decide whether to clear the ads flag or the pro flag. On back, a rating
 * dialog appears only when the saved rate value is exactly 3.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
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
 * Registers itself as the billing client's purchase listener, so purchase results arrive in
 * onPurchasesUpdated.
 */
public class Activityc1 extends Activity implements PurchasesUpdatedListener {

    /**
     * Copy of the "key" value in "My Pref". onBackPressed compares it with 3, and rateus
     * overwrites it with 4 or 0.
     */
    int rate;
    /**
     * Records which purchase was started last: 1 from the pro button, 2 from an ad-close row, and
     * 0 before any click. In that last case, neither flag is changed on a purchase result.
     */
    int k=0;
    Button btn, btn1,btn3,btn4;
    LinearLayout linearads1,linearads2,linearads3;
    ImageView imageView1,imageView2;
    AlertDialog dialog;
    /**
     * appname comes from the app_name string resource. applink is the page that the rating
     * dialog's positive choice opens.
     */
    String appname,applink="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    SharedPreferences sharedPreferences, pref,pref1,sp1,sharedPreferencesStopAd;
    int flag;
    FrameLayout frameLayout;
    private AdView mAdView ,mAdView1,mAdView2;
    MemoryCache memoryCache = new MemoryCache();
    /**
     * True while ads should show. It mirrors "stop_add" in "payment", which defaults to true and
     * is set to false after an ad-removal purchase result.
     */
    Boolean check;
    /**
     * True while pro is still locked. It mirrors "pro" in "unlock", which defaults to true and is
     * set to false after a pro purchase result.
     */
    boolean check1;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;

    BillingClient mBillingClient;

    ImageView img1,img2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityc1);
        // Asks the runtime to collect garbage and empties the in-memory cache before and after the
        // billing setup. These calls are only requests and do not change the logic.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref",  Context.MODE_PRIVATE);
        rate=pref.getInt("key",0);

        sharedPreferences = getSharedPreferences("delay",  Context.MODE_PRIVATE);
        // Read here but not used anywhere else in this class.
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // The connection is asynchronous, so the purchase listeners set further down are replaced
        // later, once product details load.
        setupBillingClient();


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        img1=(ImageView)findViewById(R.id.img1);
        img2=(ImageView)findViewById(R.id.img2);
        img1.setImageResource(R.drawable.imggc1);
        img2.setImageResource(R.drawable.imggc2);

        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        // btn1 opens Order, while btn and btn3 both open Consult. Each uses the application
        // context.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),Order.class);
                startActivity(i);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });

        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);

        appname=getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });

        AdsCross1=(LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout) findViewById(R.id.AdsCross3);

        linearads1=(LinearLayout)findViewById(R.id.linearads1);
        // All three ad rows start hidden and become visible only when their ad reports a
        // successful load.
        linearads1.setVisibility(View.GONE);
        linearads2=(LinearLayout)findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=(LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These listeners do nothing until loadAllSKUs replaces them with ones that launch the
        // purchase flow. A click before the product query returns therefore has no effect.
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
        // Temporary handler that only records k=1 while pro is locked, and opens ProFeatures once
        // pro is unlocked. The billing callback swaps in a handler that starts the purchase and
        // opens Proceliac instead.
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (check1) {
                    try {
                        k=1;
                    } catch (Exception n) {

                    }
                }else if (!check1){
                    Intent ioo=new Intent(Activityc1.this,ProFeatures.class);
                    startActivity(ioo);
                }
            }
        });

        // Ads are requested only while the ads flag is true. After an ad-removal purchase, the
        // next launch skips this whole block and the rows stay hidden.
        if (check) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest11 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest11);
            // Keeps the banner and its row hidden if the load fails, because only onAdLoaded makes
            // them visible.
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
            AdRequest adRequest12 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest12);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });
            // The third ad slot is handed to AdMethod.ShowAds together with its placeholder frame
            // and the row that surrounds it.
            frameLayout=(FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Activityc1.this,frameLayout,linearads3);
        }

    }

    /**
     * Shows a rating dialog with three choices. Each choice closes the dialog, finishes the
     * activity and saves a new rate value, so the dialog is not offered again unless the value is
     * later set back to 3.
     */
    public  void rateus(){
        try{
            // The dialog is shown first so that its window exists, and then setContentView
            // replaces the default content with the rateus layout.
            final AlertDialog builder=new android.app.AlertDialog.Builder(this).create();
            builder.show();
            builder.setContentView(R.layout.rateus);
            // Not cancelable, so back presses and outside touches do not close it, and the user
            // must pick one of the three rows.
            builder.setCancelable(false);
            LinearLayout awesome=(LinearLayout)builder.findViewById(R.id.awesome);
            LinearLayout notgreat=(LinearLayout)builder.findViewById(R.id.notgreat);
            LinearLayout later=(LinearLayout)builder.findViewById(R.id.later);


            // Saves 4, which no longer equals 3, and then opens applink with ACTION_VIEW in
            // whatever app handles that link.
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    builder.dismiss();
                    finish();
                    rate=4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri=Uri.parse(applink);
                    Intent rateapp=new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(rateapp);
                }
            });
            // Also saves 4, then builds a feedback email whose subject and body include appname.
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    builder.dismiss();
                    finish();
                    rate=4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle
                    // email.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: "+appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App "+appname+" and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Activityc1.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Saves 0, so later back presses just finish the activity until something sets the
            // value back to 3.
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    rate=0;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    builder.dismiss();
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Exactly 3 triggers the dialog, and any other stored value closes the screen straight
        // away.
        if(rate==3){
            rateus();
        }else {
            finish();
        }
    }
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Runs on every start, so returning from a purchase shows the pro background as soon as check1
     * is false.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    /**
     * Builds the billing client with this activity as the listener, then connects. Products are
     * queried only after setup reports OK.
     */
    private void setupBillingClient() {
        // The builder call enablePendingPurchases must be present for build to succeed, and it
        // lets purchases that are not yet paid be reported.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }

            // Nothing reconnects here. If the service drops, the purchase listeners keep the
            // product details from the last successful query.
            @Override
            public void onBillingServiceDisconnected() {
            }

            // Queries details for two in-app product IDs and, on success, rewires the pro button
            // and the three ad-close rows to launch purchases.
            public void loadAllSKUs() {
                // Initialize a list of strings to add product IDs
                final List<String> skuList = new ArrayList<> ();

                // Add strings of already created in-App purchase Ids
                skuList.add("stop.ads");
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                // The response arrives on a callback, and its listeners close over skuDetailsList,
                // so each click uses the details from this response.
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // A null list leaves the temporary listeners in place, so the
                                    // purchase buttons keep doing nothing.
                                    if (skuDetailsList != null) {

                                        // Replaces the handler set in onCreate. While pro is
                                        // locked it sets k=1 before launching, so the result
                                        // handler knows to clear the pro flag.
                                        btn4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (check1) {
                                                    try {
                                                        k=1;
                                                        // Uses the element at index 1. A list with fewer
                                                        // than two entries throws here, the empty catch
                                                        // swallows it, and k stays 1.
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(1))
                                                                .build();
                                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityc1.this, flowParams);
                                                        responseCode.getResponseCode();
                                                    } catch (Exception n) {

                                                    }
                                                }else if (!check1){
                                                    Intent ioo=new Intent(Activityc1.this,Proceliac.class);
                                                    startActivity(ioo);
                                                }
                                            }
                                        });


                                        // All three ad-close rows run the same code: set k=2, then
                                        // launch the purchase for the element at index 0.
                                        AdsCross1.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {

                                                try { k=2;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Activityc1.this, flowParams);
                                                    responseCode.getResponseCode();

                                                } catch (Exception e) {

                                                }
                                            }
                                        });


                                        AdsCross2.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {

                                                try { k=2;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Activityc1.this, flowParams);
                                                    responseCode.getResponseCode();

                                                } catch (Exception e) {

                                                }
                                            }
                                        });

                                        AdsCross3.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {

                                                try { k=2;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Activityc1.this, flowParams);
                                                    responseCode.getResponseCode();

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

    /**
     * Called by the billing client for every purchase attempt. Both OK and ITEM_ALREADY_OWNED
     * clear the flag chosen by k. Only OK restarts MainActivity and consumes the purchases.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // For example, after an ad-close click k is 2, so "stop_add" is written false and
            // check becomes false. After a pro click k is 1, so "pro" is cleared instead.
            if (k==2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }else if (k==1){
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // commit writes synchronously and apply writes in the background. Both store
                    // the same value before the screen is restarted.
                    editor.commit();
                    check1 = false;
                }
            }
            // Finishes this screen and opens MainActivity before consuming, so the new screen
            // reads the preferences that were just written.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (k==2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }else if (k==1){
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }
        }
    }

    /**
     * Consumes each completed purchase so the same product can be bought again. Pending purchases
     * are skipped.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Writes the flag chosen by k again, but only while check or check1 is still true. It
            // does not update the fields themselves.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k==2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }else if (k==1){
                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        }
                    }
                }
            };

            // Runs asynchronously, so the listener may run after this activity has already
            // finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Setting resource 0 clears both image views when the activity is destroyed, so they no longer
     * hold the drawables.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        img1.setImageResource(0);
        img2.setImageResource(0);

    }
}
