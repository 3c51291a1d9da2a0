/*
 * An Android screen that shows a fixed image, buttons that open other screens, and banner and
 * native ads, and that sells two in-app items through the Play Billing client. onCreate reads
 * saved preferences into rate, check and check1, and starts the billing connection. Once the
 * billing service connects and returns details for both items, the purchase buttons get real
 * listeners. Each of those listeners records which item it launched in purchaseType, so the
 * asynchronous purchase and consume callbacks know which preference to clear. Pressing back either
 * shows a rating dialog or closes the screen, depending on the saved rate value.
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

/**
 * Implements PurchasesUpdatedListener because setupBillingClient passes this activity to the
 * billing client, which then reports every purchase result to onPurchasesUpdated.
 */
public class Activitydi5 extends Activity implements PurchasesUpdatedListener {
    ImageView img1;
    ImageView imageView1,imageView2;

    Button btn1,btn,btn3,btn4;
    String appname;

    AlertDialog dialog;
    /**
     * rate holds the int stored under "key" in "My Pref" (default 0); onBackPressed shows the
     * rating dialog only when it equals 3, and the dialog's buttons store 4 or 0.
     */
    int rate, flag;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    /**
     * Emptied by clearCache, which onCreate calls twice, around loading the main image.
     */
    MemoryCache memoryCache = new MemoryCache();



    SharedPreferences sp1,pref,pref1,sharedPreferences;

    private AdView mAdView;
    private AdView mAdView1, mAdView2;
    LinearLayout linearads1, linearads2, linearads3;
    FrameLayout frameLayout;

    SharedPreferences sharedPreferencesStopAd;
    /**
     * check mirrors "stop_add" in the "payment" preferences and defaults to true when unset; true
     * means onCreate loads the ads and a purchase of the first item still needs recording. check1
     * mirrors "pro" in "unlock", also defaulting to true; true means btn4 offers a purchase and
     * false means btn4 opens a pro screen.
     */
    Boolean check;
    Boolean check1;

    /**
     * 0 until a purchase button is clicked; 1 marks the item launched from btn4 and 2 marks the
     * item launched from any AdsCross layout. The billing callbacks read it later, so it always
     * reflects the most recent click.
     */
    int purchaseType = 0;

    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Created once in setupBillingClient and reused for launching purchase flows and consuming
     * purchases.
     */
    BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitydi5);
        // Garbage collection is requested and the memory cache cleared both before and after the
        // large image is set on img1.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname=getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate=pref.getInt("key",0);
        sharedPreferences=getSharedPreferences("delay",MODE_PRIVATE);
        flag= sharedPreferences.getInt("ads",1);

        pref1 = getSharedPreferences("payment", 0);
        // Both flags default to true, so a fresh install shows ads and treats the pro item as not
        // yet bought.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0);
        check1 = sp1.getBoolean("pro", true);

        // The billing callbacks started here reassign the listeners of btn4 and the AdsCross
        // layouts, which are looked up further down in this method.
        setupBillingClient();

        img1 = (ImageView) findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imgdip1);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // btn and btn3 both open Consult, while btn1 opens Order.
        btn =  findViewById(R.id.btn);
        btn1 =  findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),Order.class);
                startActivity(intent);

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });

        btn3=findViewById(R.id.btn3);
        btn4=findViewById(R.id.btn4);
        appname=getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });

        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container starts hidden and is shown only when its ad reports a successful load.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // Placeholder listeners until the billing details are loaded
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


        // Until the item details arrive, a click with check1 true only sets purchaseType to 1 and
        // launches nothing. With check1 false it opens ProFeatures, whereas the listener installed
        // after billing loads opens ProDiabetes instead.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check1) {
                    try {
                        purchaseType = 1;

                    }catch (Exception e){
                    }

                } else if (!check1) {
                    Intent intent = new Intent(Activitydi5.this, ProFeatures.class);
                    startActivity(intent);
                }

            }
        });

        // Ads are requested only while the first item has not been recorded as bought; after check
        // turns false, the containers stay hidden on later launches.
        if (check) {

            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Each banner stays GONE until its onAdLoaded callback reveals both the banner and its
            // surrounding container, so a failed load leaves no empty space.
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


            mAdView2= (AdView) findViewById(R.id.adView2);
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
            // Gives AdMethod this activity, the placeholder frame and the third container, which
            // was hidden above.
            AdMethod.ShowAds(this,frameLayout,linearads3);
        }

    }

    /**
     * All three dialog choices finish the activity. "Awesome" and "not great" save 4, and "later"
     * saves 0. Neither value is 3, so onBackPressed skips the dialog on later launches unless rate
     * is set back to 3.
     */
    public  void rateus(){
        try {
            final AlertDialog dialog =new AlertDialog.Builder(this).create();
            // The custom layout is set after show(), so the default alert layout, which is
            // installed when the dialog is first shown, does not replace it. setCancelable(false)
            // leaves the three buttons as the only way to close the dialog.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout g = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout v = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.later);

            g.setOnClickListener(new View.OnClickListener()
            {

                public void onClick(View v)
                {
                    dialog.dismiss();
                    // finish() only marks the activity to close, so the preference write and
                    // startActivity below still run in this click.
                    finish();
                    rate=4;
                    pref=getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key",rate);
                    editor.apply();
                    // Opens the store page in applink with ACTION_VIEW, letting any app that
                    // handles the link show it.
                    Uri uri = Uri.parse(applink);
                    Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);



                }
            });
            v.setOnClickListener(new View.OnClickListener()
            {

                public void onClick(View v)
                {
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref=getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key",rate);
                    editor.apply();


                    // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. If
                    // none is installed, startActivity throws ActivityNotFoundException, and the
                    // catch turns that into a toast.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: "+appname  );
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App "+appname+" and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activitydi5.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } });
            ll.setOnClickListener(new View.OnClickListener()
            {

                public void onClick(View v)
                {
                    // "Later" resets the stored value to 0 rather than 4.
                    finish();
                    rate=0;
                    pref=getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key",rate);
                    editor.apply();
                    dialog.dismiss();

                }
            });


        } catch (Exception e) {
            // Any exception while building the dialog is only printed, leaving the activity open
            // with no dialog.
            e.printStackTrace();

        }


    }
    /**
     * With rate 3, back shows the rating dialog instead of closing the screen; the dialog's
     * buttons then close it. Any other value closes the screen at once.
     */
    @Override
    public void onBackPressed() {
        if(rate==3)
        {
            rateus();

        }
        else
        {
            finish();
        }
    }

    // this method is the processing of deleting the cache and clearing it
    public void clearCache(){
        memoryCache.clear();
    }

    /**
     * Runs on every start; once check1 is false, btn4 gets the pro-feature background. A purchase
     * made in this session only shows up after MainActivity restarts the flow.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }

    }

    /**
     * enablePendingPurchases is required by the billing library before build(), and
     * setListener(this) routes results to onPurchasesUpdated. Item details are requested only when
     * the connection reports OK. The disconnect callback is empty, so after a disconnect the
     * placeholder listeners stay in place unless details had already loaded.
     */
    private void setupBillingClient(){
        mBillingClient = BillingClient.newBuilder(Activitydi5.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }

            }
            @Override
            public void onBillingServiceDisconnected() {
            }
            // Queries both ids as one-time INAPP items. The click handlers below use position 0 of
            // the returned list for purchaseType 2 and position 1 for purchaseType 1, so they
            // depend on the order of that list.
            public void loadAllSKUs(){
                List<String> skuList = new ArrayList<> ();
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
                                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList!=null){
                                    // process here your SKUs details


                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (check1) {
                                                try {
                                                    purchaseType = 1;
                                                    // If the list holds fewer than two entries, get(1)
                                                    // throws IndexOutOfBoundsException, the empty catch
                                                    // swallows it, and the click does nothing.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    // The response code of launchBillingFlow is read but
                                                    // not used; the outcome of the purchase arrives
                                                    // later in onPurchasesUpdated.
                                                    mBillingClient.launchBillingFlow((Activity) Activitydi5.this, flowParams).getResponseCode();
                                                }catch (Exception e){
                                                }

                                            } else if (!check1) {
                                                Intent intent = new Intent(Activitydi5.this, ProDiabetes.class);
                                                startActivity(intent);
                                            }

                                        }
                                    });

                                    // The three AdsCross layouts get identical handlers that
                                    // launch the first item, each setting purchaseType to 2 first.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow((Activity) Activitydi5.this, flowParams).getResponseCode();
                                            }catch (Exception e){

                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow((Activity) Activitydi5.this, flowParams).getResponseCode();
                                            }catch (Exception e){

                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow((Activity) Activitydi5.this, flowParams).getResponseCode();
                                            }catch (Exception e){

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
     * OK results record the item named by purchaseType, close this screen, open MainActivity and
     * consume the purchases. USER_CANCELED does nothing, ITEM_ALREADY_OWNED records the item
     * without consuming, and every other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // purchased becomes true when at least one purchase in the list is in the PURCHASED
            // state; pending purchases alone leave it false.
            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }

            if (purchased) {
                if (purchaseType == 2) {
                    if (check) {
                        // The flag is cleared in memory as well as in storage. "stop_add" is
                        // written with apply() (asynchronous), while "pro" below uses commit(),
                        // which writes before returning.
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check = false;
                    }
                } else if (purchaseType == 1) {
                    if (check1) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                        check1 = false;
                    }
                }
            }

            // The screen is replaced even when nothing reached PURCHASED, for example when a
            // purchase is still pending. finish() does not stop this method, so the consume loop
            // below still runs.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancelled by the user: nothing to do.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Item already owned: unlock it locally.

            if (purchaseType == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseType == 1) {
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
     * Only PURCHASED purchases are consumed, so a consumed item can be bought again. The
     * listener's preference writes are guarded by check and check1. On the path from
     * onPurchasesUpdated those fields were already set to false, so with purchaseType 2 and check
     * false the write is skipped and only the log line runs.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase.

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {

                    // Logs the billing debug message for every consume result, whether or not it
                    // succeeded.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.

                        if (purchaseType == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }
                        } else if (purchaseType == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();

                            }
                        }

                    }
                }
            };

            // The consume call is asynchronous, and its result goes only to the listener above.
            mBillingClient.consumeAsync(consumeParams, listener);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the image resource drops the ImageView's reference to the large drawable when
        // the activity is destroyed.
        img1.setImageResource(0);

    }
}
