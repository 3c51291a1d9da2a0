/*
 * Shows a content screen with an image, navigation buttons, banner ads and in-app purchases for
 * removing ads or unlocking pro features. onCreate reads three SharedPreferences values: the
 * rating state, "stop_add" and "pro". The last two default to true, which here means the product
 * is not yet bought. onCreate then connects the billing client and loads ads only while "stop_add"
 * is true. Once product details arrive, the pro button and the three ad-close areas are rebound to
 * launch purchase flows, and k records which product was chosen. onPurchasesUpdated and the
 * consume callback in handlePurchase read k to decide which preference flag to clear, and the back
 * button shows a rating dialog when the stored rating is 3.
 */
package com.example.main.allinoneactivityapp;

import static android.content.ContentValues.TAG;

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

public class Activityi3 extends Activity  implements PurchasesUpdatedListener {

    /**
     * Container for the third ad slot, handed to AdMethod.ShowAds together with linearads3.
     */
    FrameLayout frameLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences sp1,pref1;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro", both cached once in onCreate; true means
     * not purchased, and each is set to false after a purchase so later callbacks skip the
     * preference write.
     */
    Boolean check,check1;
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;
    LinearLayout linearads1,linearads2,linearads3;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    /**
     * Records which purchase flow was launched last: 1 for the product at index 1 of the SKU list,
     * 2 for the one at index 0, and 0 when none was launched, in which case a purchase result
     * changes no flag.
     */
    int k=0;
    BillingClient mBillingClient;

    //rate us
    String appname;
    AlertDialog dialog;
    /**
     * Mirror of the int stored under "key" in "My Pref"; a value of 3 makes back press open the
     * rating dialog, and the dialog itself only ever writes 4 or 0.
     */
    int rate;
    SharedPreferences pref;


    String applink="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    int flag;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Emptied through clearCache twice during onCreate.
     */
    MemoryCache memoryCache=new MemoryCache();
    ImageView img1;
    Button btn,btn1,btn3,btn4;
    ImageView imageView1,imageView2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityi3);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        img1=(ImageView)findViewById(R.id.img1);


        //rateus start
        appname=getResources().getString(R.string.app_name);
        pref=getSharedPreferences("My Pref",0);
        rate=pref.getInt("key",0);//rating check
        //rate us end


        sharedPreferences=getSharedPreferences("delay",0);//Ads check
        flag=sharedPreferences.getInt("ads",1);

        pref1=getSharedPreferences("payment",0);//all ads stop
        // With the default of true, a fresh install shows ads until a purchase result writes
        // false.
        check=pref1.getBoolean("stop_add",true);
        sp1=getSharedPreferences("unlock",0);
        // Same convention as "stop_add": true keeps pro locked.
        check1=sp1.getBoolean("pro",true);
        // The connection is asynchronous, so until the product query succeeds btn4 keeps the
        // listener set further down, and the ad-close areas keep their empty ones.
        setupBillingClient();
        img1.setImageResource(R.drawable.imgti1);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn=(Button)findViewById(R.id.btn);
        btn1=(Button)findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),Order.class);
                startActivity(intent);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both btn and btn3 open Consult.
                Intent intent=new Intent(getApplicationContext(),Consult.class);              startActivity(intent);
            }
        });

        btn3=(Button)findViewById(R.id.btn3);
        btn4=(Button)findViewById(R.id.btn4);


        appname=getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });

        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);

        linearads1=findViewById(R.id.linearads1);
        linearads2=findViewById(R.id.linearads2);
        linearads3=findViewById(R.id.linearads3);

        // Ad rows start hidden and are made visible only from each AdView's onAdLoaded, so a
        // failed load leaves no empty row on screen.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);


        // Placeholder listeners that do nothing; loadAllSKUs replaces all three once product
        // details load.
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



        // Fallback before product details load: while pro is locked it only sets k to 1 without
        // starting any purchase, and once unlocked it opens ProFeatures; the listener set in
        // loadAllSKUs opens Proit instead.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check1)
                {
                    try {
                        k=1;

                    }
                    catch (Exception e)
                    {

                    }
                }else if (!check1){
                    Intent intent=new Intent(Activityi3.this,ProFeatures.class);
                    startActivity(intent);
                }
            }
        });
// When ads were bought, this whole block is skipped, so mAdView1, mAdView2 and frameLayout stay
// null and the rows stay hidden.
if(check) {


    mAdView1 = (AdView) findViewById(R.id.adView1);
    mAdView1.setVisibility(View.GONE);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView1.loadAd(adRequest);
    // The listener is attached after loadAd; the rows are revealed only when the load callback
    // fires.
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
    // The third slot is filled by AdMethod, which receives the frame and the row to show.
    AdMethod.ShowAds(Activityi3.this, frameLayout,linearads3);
}
    }


    /**
     * Shows a non-cancelable dialog, so the user must pick one of its three options. Its content
     * view is set after show(). Each option closes the activity and stores a new rating value that
     * is never 3, so the dialog does not reappear on the next back press.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activityi3.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);


            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finish() only marks the activity to close, so the store page is still opened
                    // by the startActivity below.
                    finish();
                    rate=4;
                    pref= getSharedPreferences("My Pref",0);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putInt("key",rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });



            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        dialog.dismiss();
                        finish();
                        // "Not great" stores the same 4 as "awesome", then offers an email chooser
                        // instead of the store page.
                        rate = 4;
                        pref = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("key", rate);
                        editor.apply();

                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example.com"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" + "I downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                        // The catch turns a missing email client into a short toast instead of a
                        // crash.
                        try {
                            startActivity(Intent.createChooser(intent, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(
                                    Activityi3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });


            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Later" resets the stored value to 0 and closes the screen without opening
                    // anything.
                    finish();
                    rate=0;

                    pref= getSharedPreferences("My Pref",0);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putInt("key",rate);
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
        // Example: with "key" stored as 3, back shows the rating dialog; with 0 or 4 the activity
        // simply closes.
        if (rate==3)
        {
            rateus();
        }
        else {
            finish();
        }
    }



    public void clearCache()
    {
        memoryCache.clear();
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; once pro is unlocked (check1 false), btn4 switches to the go-to-pro
        // background.
        if(!check1)
        {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {
        // setListener routes every purchase result from this client to onPurchasesUpdated below;
        // enablePendingPurchases is required by the library before build.
        mBillingClient = BillingClient.newBuilder(Activityi3.this).enablePendingPurchases().setListener(Activityi3.this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready; load the SKUs.
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }


            public void loadAllSKUs() {
                List<String> skuList2 = new ArrayList<>();
                // Both ids are queried as one-time in-app products; the listeners below pick
                // products by their index in the returned list.
                skuList2.add("stop.ads");
                skuList2.add("unlock.pro");




                SkuDetailsParams.Builder params1 = SkuDetailsParams.newBuilder();

                params1.setSkusList(skuList2).setType(BillingClient.SkuType.INAPP);



                mBillingClient.querySkuDetailsAsync(params1.build(),new SkuDetailsResponseListener() {

                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                        // Listeners are swapped only for an OK result with a non-null list; on any
                        // other result the fallback listeners from onCreate stay in place.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1)
                                    {
                                        try {
                                            // k is set before launching so onPurchasesUpdated can
                                            // tell this product from the ad-removal one.
                                            k=1;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(1))
                                                    .build();

                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activityi3.this, flowParams);
                                            // The launch result is discarded; the outcome of the
                                            // purchase arrives later through onPurchasesUpdated.
                                            responseCode.getResponseCode();

                                        }
                                        catch (Exception e)
                                        {

                                        }
                                    }else if (!check1){
                                        // Once pro is unlocked, the button opens Proit rather than
                                        // starting a purchase.
                                        Intent intent=new Intent(Activityi3.this,Proit.class);
                                        startActivity(intent);
                                    }
                                }
                            });


                            // All three ad-close areas launch the product at index 0 and set k to
                            // 2, so any of them leads to the "stop_add" branch.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityi3.this, flowParams);
                                        responseCode.getResponseCode();

                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }
                            });

                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityi3.this, flowParams);
                                        responseCode.getResponseCode();

                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }
                            });



                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try
                                    {
                                        k=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();



                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityi3.this, flowParams);
                                        responseCode.getResponseCode();

                                    }
                                    catch (Exception e)
                                    {

                                    }
                                }
                            });




                        }


                    }
                });

            }








        });

    }




    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The same k-based flag update runs for OK and ITEM_ALREADY_OWNED; only OK also leaves the
        // screen and consumes the purchases.
        int responseCode = billingResult.getResponseCode();

        if (responseCode ==  BillingClient.BillingResponseCode.OK )
        {
            // Example: after tapping an ad-close area, k is 2; with check still true, "stop_add"
            // becomes false and check becomes false, so ads are skipped on the next onCreate.
            if(k ==2)
            {
                if(check){
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;
                }
            }else if(k==1)
            {
                if(check1)

                {
                    SharedPreferences.Editor editor2=sp1.edit();
                    editor2.putBoolean("pro",false);
                    // commit writes synchronously, unlike the apply used for "stop_add", so "pro"
                    // is stored before the activity finishes.
                    editor2.commit();
                    check1=false;
                }
            }


            // Every OK result closes this screen and opens MainActivity, even when k is 0 and no
            // flag changed.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            // Each reported purchase is passed on to be consumed.
            for(Purchase purchase:purchases)
            {
                handlePurchase (purchase);
            }

        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {


            // An already-owned product still unlocks locally, which lets a reinstall restore the
            // flag, but the user stays on this screen.
            if(k ==2)
            {
                if(check){
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;
                }
            }else if(k==1)
            {
                if(check1)

                {
                    SharedPreferences.Editor editor2=sp1.edit();
                    editor2.putBoolean("pro",false);
                    editor2.commit();
                    check1=false;
                }
            }


        }
    }


    /**
     * Consumes only purchases in the PURCHASED state, so pending ones are left alone; consuming
     * makes the product buyable again. On a successful consume it writes the same flag again based
     * on k but leaves check and check1 unchanged; by then they are usually already false from
     * onPurchasesUpdated, so the write is skipped.
     */
    void handlePurchase(Purchase purchase)
    {
        if(purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED)
        {

            ConsumeParams consumeParams = ConsumeParams.newBuilder ()
                    .setPurchaseToken (purchase.getPurchaseToken ())
                    .build ();

            ConsumeResponseListener listener = new ConsumeResponseListener () {
                @Override
                public void onConsumeResponse (BillingResult billingResult, String s) {
                    // The debug message is logged for every consume result, whether it succeeded
                    // or not.
                    Log.i (TAG, billingResult.getDebugMessage ());
                    if (billingResult.getResponseCode () ==  BillingClient.BillingResponseCode.OK)
                    {
                        if(k ==2)
                        {
                            if(check){
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add",false);
                                editor.apply();

                            }
                        }else if(k==1)
                        {
                            if(check1)

                            {
                                SharedPreferences.Editor editor2=sp1.edit();
                                editor2.putBoolean("pro",false);
                                editor2.commit();

                            }
                        }

                    }
                }
            };
            mBillingClient.consumeAsync (consumeParams,listener);





        }
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image on destroy so the view drops its reference to the drawable.
        img1.setImageResource(0);
    }
}
