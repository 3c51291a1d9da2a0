/*
 * Shows a screen with navigation buttons, up to three ad areas and a pro button, backed by Google
 * Play Billing for two in-app products. On create it reads the saved ad, pro and rating flags,
 * connects the billing client, and requests ads only while the stop-ads flag is still true. Once
 * product details arrive, the pro button and the three ad-area tap targets are rewired to launch
 * purchase flows, and each sets k to record which product was started. Purchase results come back
 * through onPurchasesUpdated, which uses k to clear the matching saved flag, restarts into
 * MainActivity and consumes each purchase. Pressing back shows a rating dialog only when the saved
 * rating value is 3.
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

public class Activityha5 extends Activity implements PurchasesUpdatedListener {

    /**
     * Tap targets inside the ad areas; they do nothing until product details load, and after that
     * each one starts the stop-ads purchase.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3;

    AlertDialog dialog;

    /**
     * "payment"/"stop_add" and "unlock"/"pro" both default to true, meaning not yet bought, and a
     * completed purchase writes false; "My Pref"/"key" holds the rating state read into rate.
     */
    SharedPreferences sharedPreferences, pref,pref1,sp1;
    ImageView img1, imageView1, imageView2;

    private AdView mAdView1, mAdView,mAdView2;
    LinearLayout linearads1,linearads2,linearads3;

    // k: which purchase was started (1 = pro unlock, 2 = stop ads)
    int flag,rate,k=0;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    MemoryCache memoryCache = new MemoryCache();
    Button btn,btn1,btn3,btn4;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * In-memory copies of the two purchase flags; the purchase handlers set them to false along
     * with the saved value, so a repeated callback skips the second write.
     */
    Boolean check,check1;

    FrameLayout frameLayout;
    BillingClient mBillingClient;
    String appname;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activityha5);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref", 0);
        // Only the value 3 triggers the rating dialog on back press, and rateus overwrites it with
        // 4 or 0.
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment",0);
        // Defaults to true, so a fresh install shows ads until the stop-ads purchase writes false.
        check=pref1.getBoolean("stop_add",true);

        sp1 = getSharedPreferences("unlock", 0);
        // True means the pro unlock is not owned and the pro button tries to purchase it; false
        // means the button opens a pro screen instead.
        check1 = sp1.getBoolean("pro", true);

        // The connection is asynchronous, so the listeners set later in onCreate are placeholders
        // that loadAllSKUs replaces once product details arrive.
        setupBillingClient();


        img1 = findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imgra1);


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn =  findViewById(R.id.btn);

        btn1 =  findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Order.class);
                startActivity(i);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });


        btn3= findViewById(R.id.btn3);

        btn4= findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });
        AdsCross1= findViewById(R.id.AdsCross1);
        AdsCross2= findViewById(R.id.AdsCross2);
        AdsCross3= findViewById(R.id.AdsCross3);


        linearads1 = findViewById(R.id.linearads1);
        // Ad containers start hidden and are shown only by the ad listeners below, so no empty
        // area appears when an ad fails to load or ads are turned off.
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // No-op placeholder until billing is ready; the same applies to the next two.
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

        // Before product details load, a tap while the pro unlock is not owned only records k=1
        // and launches nothing; when it is owned, this listener opens ProFeatures, whereas the
        // replacement listener opens Prohair.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(check1){

                    try {

                        k=1;

                    }
                    catch (Exception e){}

                }
                else if(!check1){


                    Intent i = new Intent(Activityha5.this, ProFeatures.class);
                    startActivity(i);

                }
            }
        });


        // check is false after the stop-ads purchase, so no ad is requested and all three
        // containers stay GONE.
        if (check) {

            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);

            // The banner stays GONE until an ad actually loads; only then do the view and its
            // container appear.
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
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);

            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });


            frameLayout=(FrameLayout)findViewById(R.id.fl_adplaceholder);
            // The third ad area is handed to AdMethod together with its placeholder frame and its
            // container.
            AdMethod.ShowAds(Activityha5.this,frameLayout,linearads3);


        }

    }

    /**
     * Shows a non-cancelable dialog with three choices, and every choice finishes the activity and
     * saves a rating value. The two final answers save 4 and Later saves 0, so rate is no longer 3
     * and back presses simply close the screen.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activityha5.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Set after show so the user must pick one of the three options instead of dismissing
            // the dialog with back.
            dialog.setCancelable(false);

            LinearLayout Awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout NoThanks = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout Later = (LinearLayout) dialog.findViewById(R.id.later);

            Awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Stores 4 to move rate off 3, then opens the store page through the app link;
                    // starting an activity still works after finish() has been called.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotomarket);
                }
            });


            NoThanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, and
                    // the catch below shows a toast when there is none.
                    Intent email = new Intent(Intent.ACTION_SENDTO);
                    email.setData(Uri.parse("mailto:"));
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-support.example"});
                    email.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    email.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" + "I downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityha5.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            Later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Stores 0, which, like 4, keeps back presses from showing the dialog until
                    // something sets the value back to 3.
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
    public void onBackPressed() {
        // Only rate 3 interrupts the back press; any other value closes the screen.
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

        // Runs on every start and swaps the button art while the pro unlock is owned.
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);

        }
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects. Product details are loaded only after an OK setup, and a disconnect is
     * ignored, so in both failure cases the buttons keep their placeholder listeners.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    loadAllSKUs();
                }
            }

            // Queries both in-app product ids in one request; on success the callback replaces the
            // pro-button listener and the three ad tap-target listeners.
            public void loadAllSKUs() {
                List<String> skuProducts = new ArrayList<>();
                skuProducts.add("stop.ads");
                skuProducts.add("unlock.pro");



                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuProducts).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {


                        // When the query fails or returns null, the placeholder listeners stay in
                        // place and taps start no purchase.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(check1){

                                        try {

                                            // k must be set before the flow launches so that
                                            // onPurchasesUpdated writes the pro flag and not the
                                            // stop-ads flag.
                                            k=1;

                                            // Uses index 1 of the returned list for this purchase.
                                            // Any exception, including an index error on a shorter
                                            // list, is swallowed, so the tap silently does
                                            // nothing.
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activityha5.this, flowParams);
                                            responseCode.getResponseCode();

                                        }
                                        catch (Exception e){}

                                    }
                                    else if(!check1){


                                        Intent i = new Intent(Activityha5.this, Prohair.class);
                                        startActivity(i);

                                    }
                                }
                            });



                          AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {

                                        // k=2 makes the result handlers write the stop-ads flag,
                                        // and the flow uses index 0 of the returned list; the two
                                        // listeners below repeat this.
                                        k=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityha5.this, flowParams);
                                        responseCode.getResponseCode();

                                    }
                                    catch (Exception e){}
                                }
                            });

                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        k=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityha5.this, flowParams);
                                        responseCode.getResponseCode();

                                    }
                                    catch (Exception e){}

                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        k=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityha5.this, flowParams);
                                        responseCode.getResponseCode();

                                    }
                                    catch (Exception e){}


                                }
                            });

                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // On OK, the flag for the last product started (k) is cleared only if at least one
        // purchase is PURCHASED, so pending purchases leave both flags unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //when purchase is successful
            if (hasCompletedPurchase(purchases)) {
                if(k==2){


                    if(check){

                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check=false;

                    }
                }

                else if (k==1){

                    if(check1){

                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        // commit writes synchronously, while apply in the stop-ads branch writes
                        // in the background; both update the in-memory preferences at once.
                        editor.commit();
                        check1=false;

                    }

                }
            }

            // Runs on every OK result, even when nothing was PURCHASED, so the app reopens
            // MainActivity and rereads the saved flags there.
            finish();

            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            //if item newly purchased
            for (Purchase purchase : purchases) {
                // Consuming each purchase lets the same in-app item be bought again later.
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            //if purchase already done so we will update

            if(k==2){


                if(check){

                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check=false;

                }
            }

            else if (k==1){

                if(check1){

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1=false;

                }

            }
        }
    }

    /**
     * Returns true at the first PURCHASED entry; a null list, an empty list or a list with only
     * pending entries gives false.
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
     * Consumes only PURCHASED items. On a successful consume it writes the flag for k only if the
     * matching check is still true, and it never changes check or check1 itself. After a completed
     * purchase, onPurchasesUpdated has already set that check to false, so this write is skipped.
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
                    // The consume result's debug message is logged before its response code is
                    // checked.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if(k==2){


                            if(check){

                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }

                        else if (k==1){

                            if(check1){

                                SharedPreferences.Editor editor = sp1.edit();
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
        // Clears the image view's drawable when the activity is destroyed.
        img1.setImageResource(0);

    }

}
