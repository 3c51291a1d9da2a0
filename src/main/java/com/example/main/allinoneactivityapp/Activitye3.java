/*
 * Shows a screen of eight fixed images, buttons that open other activities, optional banner ads,
 * and in-app purchases for removing ads and unlocking pro features. onCreate reads the purchase
 * flags from shared preferences, starts the billing connection and wires placeholder listeners.
 * Once product details arrive, the pro button and the three ad-close containers are rebound to
 * launch purchase flows. The field k records which product was requested last, so
 * onPurchasesUpdated and handlePurchase know which flag to clear. A back press may open a rating
 * dialog, depending on a stored counter.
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
 * Registers itself as the billing client's PurchasesUpdatedListener, so purchase outcomes for
 * flows launched here arrive in onPurchasesUpdated on this instance.
 */
public class Activitye3 extends Activity implements PurchasesUpdatedListener{
    MemoryCache memoryCache=new MemoryCache();
    SharedPreferences pref,sp1,sharedPreferences,pref1,sharedPreferencesStopAd;
    /**
     * Records which purchase flow was launched last: 1 for the pro product, 2 for the ad-removal
     * product, and 0 before any purchase tap. Only the purchase callbacks read it, to choose which
     * preference flag to write.
     */
    int k=0;
    /**
     * Mirrors "stop_add" from the "payment" preferences. True, which is also the default when
     * unset, means ads are requested; a completed ad-removal purchase writes false.
     */
    Boolean check;
    FrameLayout frameLayout;
    BillingClient mBillingClient;
    /**
     * Mirrors "pro" from the "unlock" preferences. True, the default, means pro is still locked; a
     * completed pro purchase writes false and the pro button then opens a feature screen instead
     * of buying.
     */
    Boolean check1;
    private AdView mAdView1,mAdView2;
    LinearLayout AdsCross1,AdsCross2,AdsCross3,linearads1,linearads2,linearads3;
    String applink="https://play.google.com/store/apps/details?id=com.example.sampleapp";
    String appname;
    ImageView img1,img2,img3,img4,img5,img6,img7,img8;
    Button btn,btn1,btn3,btn4;
    /**
     * Holds the value of "key" in "My Pref". onBackPressed shows the rating dialog only when it
     * equals 3, and every dialog choice stores 4 or 0, so the dialog does not match again until
     * the value becomes 3.
     */
    int rate;
    int flag;
    AlertDialog dialog;


    /**
     * The flags are read before setupBillingClient runs, so the billing callbacks and click
     * handlers see the stored purchase state. Every ad container starts hidden, and only the
     * AdView load callbacks (and AdMethod for the third) can reveal them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitye3);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = this.getResources().getString(R.string.app_name);
        pref=getSharedPreferences("My Pref",MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, which does not trigger the rating dialog on back
        // press.
        rate=pref.getInt("key",0);

        sharedPreferences=getSharedPreferences("delay",MODE_PRIVATE);
        flag=sharedPreferences.getInt("ads",1);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check=pref1.getBoolean("stop_add",true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);
        img6 = (ImageView) findViewById(R.id.img6);
        img7 = (ImageView) findViewById(R.id.img7);
        img8 = (ImageView) findViewById(R.id.img8);


        img1.setImageResource(R.drawable.imgte1);
        img2.setImageResource(R.drawable.imgte2);
        img3.setImageResource(R.drawable.imgte3);
        img4.setImageResource(R.drawable.imgte4);
        img5.setImageResource(R.drawable.imgte5);
        img6.setImageResource(R.drawable.imgte6);
        img7.setImageResource(R.drawable.imgte7);
        img8.setImageResource(R.drawable.imgte8);

        btn = (Button) findViewById(R.id.btn);
        btn1= (Button)findViewById(R.id.btn1);
        // btn1 opens Order, while btn and btn3 both open Consult through separate but identical
        // listeners.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main = new Intent(getApplicationContext(), Order.class);
                startActivity(main);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main = new Intent(getApplicationContext(), Consult.class);
                startActivity(main);
            }
        });




        btn3= (Button) findViewById(R.id.btn3);
        btn4= (Button) findViewById(R.id.btn4);

        appname = this.getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main = new Intent(getApplicationContext(), Consult.class);
                startActivity(main);
            }
        });



        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2= (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3= (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Replaced with purchase handlers once the SKU details are loaded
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



        // Acts as a placeholder until product details load. With pro locked it only sets k to 1
        // and starts no purchase; with pro unlocked it opens ProFeatures. The listener installed
        // in loadAllSKUs replaces it, and that one opens ProEye instead.
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if(check1) {
                    try {
                        k = 1;

                    } catch (Exception e) {

                    }
                }
                else if(!check1){
                    Intent mainIntent = new Intent(Activitye3.this, ProFeatures.class);
                    Activitye3.this.startActivity(mainIntent);
                }

            }
        });

        // Ads are requested only while the ad-removal flag is true. Otherwise neither AdView is
        // loaded and all three containers stay GONE as set above.
        if(check) {

            mAdView1 =  (AdView) findViewById(R.id.adView1);

            // The view is hidden before loading so an empty banner never shows. onAdLoaded then
            // makes both the AdView and its container linearads1 visible; the second banner
            // repeats this with linearads2.
            mAdView1.setVisibility(View.GONE);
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



            mAdView2 =  (AdView) findViewById(R.id.adView2);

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
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // Hands the placeholder frame and the third container to AdMethod.ShowAds, which
            // receives linearads3 and can change its visibility.
            AdMethod.ShowAds(this,frameLayout,linearads3);


        }






    }




    /**
     * Shows a non-cancelable rating dialog with three choices, each of which finishes the activity
     * and writes the counter back to "My Pref". "Awesome" and "not great" store 4, then open the
     * store link in a browser or an email chooser; "later" stores 0. An exception while building
     * the dialog is printed and leaves the activity open.
     */
    public void rateus(){
        try{
            final AlertDialog.Builder alert=new AlertDialog.Builder(this);
            final AlertDialog dialog=alert.create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout  notgreat=(LinearLayout)dialog.findViewById(R.id.notgreat);
            LinearLayout  later=(LinearLayout)dialog.findViewById(R.id.later);
            LinearLayout  awesome=(LinearLayout)dialog.findViewById(R.id.awesome);


            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor encode = pref.edit();
                    encode.putInt("key", rate);
                    encode.apply();
                    Uri webLink = Uri.parse(applink);
                    Intent browser = new Intent(Intent.ACTION_VIEW, webLink);
                    startActivity(browser);
                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor encode = pref.edit();
                    encode.putInt("key", rate);
                    encode.apply();
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. If
                    // none is installed, ActivityNotFoundException is caught and a toast is shown
                    // instead.
                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                    Email.setData(Uri.parse("mailto:"));
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@app-feedback.example" });
                    Email.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    Email.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " +appname+ " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:" );
                    try {
                        startActivity(Intent.createChooser(Email, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Activitye3.this, "There are no email clients installed.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    rate=0;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor encode = pref.edit();
                    encode.putInt("key", rate);
                    encode.apply();
                    dialog.dismiss();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }


    }
    @Override
    public void onBackPressed() {

        // Only a counter of exactly 3 leads to the dialog; any other value closes the screen
        // directly. The dialog choices then finish the activity themselves.
        if(rate==3)
        {
            rateus();
        }
        else {
            finish();
        }


    }

    /**
     * Delegates to memoryCache.clear(). onCreate calls it twice, each time right after requesting
     * garbage collection.
     */
    public void clearCache(){
        memoryCache.clear();
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Runs on every start, so btn4 gets the go_to_pro_feature background whenever check1 is
        // false, either from stored preferences or from a purchase callback on this instance.
        if(!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }

    }

    /**
     * Builds the billing client with pending purchases enabled and this activity as the update
     * listener, then connects asynchronously. Only a setup result of OK leads to loadAllSKUs. A
     * disconnect does nothing, so the placeholder click handlers stay in place.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.

                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }


            // Queries in-app details for "stop.ads" and "unlock.pro". Only an OK result with a
            // non-null list rebinds btn4 and the three ad-close containers; any other result keeps
            // the placeholders.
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

                                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {


                                    final List<SkuDetails> finalSkuDetailsList = skuDetailsList;

                                    // Treats index 1 of the returned list as the pro product. If
                                    // the list has fewer than two entries, get throws and the
                                    // empty catch swallows it, so the tap does nothing. k is set
                                    // to 1 before launching so the purchase callback updates
                                    // "pro".
                                    btn4.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            if(check1) {
                                                try {
                                                    k = 1;
                                                    BillingFlowParams purchaseParams =
                                                            BillingFlowParams.newBuilder().setSkuDetails(finalSkuDetailsList.get(1)).build();
                                                    mBillingClient.launchBillingFlow(Activitye3.this,
                                                            purchaseParams).getResponseCode();

                                                } catch (Exception e) {

                                                }
                                            }
                                            else if(!check1){
                                                Intent mainIntent = new Intent(Activitye3.this, ProEye.class);
                                                Activitye3.this.startActivity(mainIntent);
                                            }

                                        }
                                    });

                                    // Each of the three ad-close containers sets k to 2 and
                                    // launches the flow for index 0 of the list. An empty list
                                    // makes get throw, which the catch swallows.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                k = 2;
                                                BillingFlowParams purchaseParams =
                                                        BillingFlowParams.newBuilder().setSkuDetails(finalSkuDetailsList.get(0)).build();
                                                mBillingClient.launchBillingFlow(Activitye3.this,
                                                        purchaseParams).getResponseCode();

                                            } catch (Exception e) {

                                            }

                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                k = 2;
                                                BillingFlowParams purchaseParams =
                                                        BillingFlowParams.newBuilder().setSkuDetails(finalSkuDetailsList.get(0)).build();
                                                mBillingClient.launchBillingFlow(Activitye3.this,
                                                        purchaseParams).getResponseCode();

                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                k = 2;
                                                BillingFlowParams purchaseParams =
                                                        BillingFlowParams.newBuilder().setSkuDetails(finalSkuDetailsList.get(0)).build();
                                                mBillingClient.launchBillingFlow(Activitye3.this,
                                                        purchaseParams).getResponseCode();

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
     * On OK, clears the flag chosen by k only while it is still true: 2 writes "stop_add" with
     * apply, and 1 writes "pro" with commit. It then finishes, starts MainActivity and passes each
     * purchase to handlePurchase. Cancellation and other unlisted codes change nothing. Example:
     * tapping AdsCross2 sets k to 2, and an OK result writes stop_add=false and sets check to
     * false.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (k == 2) {
                if(check)
                {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;
                }

            }
            else if(k == 1){

                if(check1)
                {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.commit();

                    check1=false;
                }
            }


            // finish only schedules this activity to close, so the following startActivity still
            // runs from this context and MainActivity replaces the screen.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));


            for (Purchase purchase : purchases) {
                handlePurchase(purchase);

            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


                // ITEM_ALREADY_OWNED means the user already holds the product, so the same flag
                // update runs as on OK. Here the screen is not restarted and nothing is consumed.
                if (k == 2) {
                    if(check)
                    {
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putBoolean("stop_add",false);
                        editor.apply();
                        check=false;
                    }

                }
                else if(k == 1){

                    if(check1)
                    {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro",false);
                        editor.commit();

                        check1=false;
                    }
                }



        }
    }

    /**
     * Consumes only purchases in PURCHASED state; pending ones are skipped. After a successful
     * consume it writes the flag chosen by k again but leaves the fields check and check1
     * unchanged. The consume result's debug message is logged under the tag "ContentValues" for
     * every outcome.
     */
    void handlePurchase(Purchase purchase) {
        if ( purchase.getPurchaseState()  ==Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        if (k == 2) {
                           if(check)
                           {
                               SharedPreferences.Editor editor = pref1.edit();
                               editor.putBoolean("stop_add",false);
                               editor.apply();
                           }

                        }
                        else if(k == 1){

                            if(check1)
                            {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro",false);
                                editor.commit();

                            }
                        }

                    }


                }
            };


            mBillingClient.consumeAsync(consumeParams, consumeListener);
        }
    }




    /**
     * Setting resource 0 removes each ImageView's drawable when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);
        img7.setImageResource(0);
        img8.setImageResource(0);

    }
}
