/*
 * Main menu screen that shows three images, opens other screens from its buttons, shows banner
 * ads, sells two in-app products and can prompt the user for a rating on back press. Flags read
 * from SharedPreferences in onCreate decide whether ads load and whether the pro button opens a
 * purchase or a feature screen. setupBillingClient connects to Play Billing and, once product
 * details arrive, replaces the click handlers on btn4 and the three AdsCross containers with ones
 * that launch purchase flows. The field k records which product was last offered.
 * onPurchasesUpdated and the consume callback read k to decide which preference to clear.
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
 * Implements PurchasesUpdatedListener so the client built in setupBillingClient delivers purchase
 * results to onPurchasesUpdated.
 */
public class Activityt3 extends Activity implements PurchasesUpdatedListener {
    Button btn1,btn3,btn4,btn;
    /**
     * check mirrors "stop_add" in the "payment" prefs and stays true while ads should show. check1
     * mirrors "pro" in the "unlock" prefs and stays true while pro is locked. A purchase turns
     * either one to false.
     */
    Boolean check,check1;
    LinearLayout linearads1,linearads2,linearads3;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    private AdView mAdView,mAdView1,mAdView2;
    SharedPreferences pref,pref1,sp1;
    int flag;
    String appname;
    /**
     * Rating state read from "My Pref" under "key", default 0. onBackPressed shows the rating
     * dialog only when it equals 3, and the dialog's choices store 4 or 0.
     */
    int rate;
    ImageView img1,img2,img3;
    SharedPreferences sharedPreferences,sharedPreferencesStopAd;
    AlertDialog dialog;
    FrameLayout frameLayout;
    ImageView imageView1,imageView2;
    MemoryCache memoryCache=new MemoryCache();
    BillingClient mBillingClient;
/**
 * Which product the latest purchase flow was launched for: 0 before any tap, 1 for the pro unlock,
 * 2 for ad removal. The purchase callbacks branch on it, so it must be set before
 * launchBillingFlow is called.
 */
int k=0;
    /**
     * Opened by the rating dialog's positive choice.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityt3);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads",1);
        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults of true mean that, with nothing stored, ads show and pro stays locked until a
        // purchase writes false.
        check=pref1.getBoolean("stop_add",true);
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1=sp1.getBoolean("pro",true);

        // Connects asynchronously. The listeners wired below for btn4 and AdsCross1-3 stay in
        // effect only until SKU details load, when loadAllSKUs replaces them.
        setupBillingClient();
        img1=(ImageView)findViewById(R.id.img1);
        img2=(ImageView)findViewById(R.id.img2);
        img3=(ImageView)findViewById(R.id.img3);

        img1.setImageResource(R.drawable.imgty1);
        img2.setImageResource(R.drawable.imgty2);
        img3.setImageResource(R.drawable.imgty3);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn=(Button)findViewById(R.id.btn) ;

        btn1=(Button)findViewById(R.id.btn1);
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

        btn3=(Button)findViewById(R.id.btn3);

        btn4=(Button)findViewById(R.id.btn4);

        appname = getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent b1 = new Intent(getApplicationContext(), Consult.class);
                startActivity(b1);
            }
        });
        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1) ;
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // The ad containers start hidden and are shown only from an onAdLoaded callback, so a
        // request that never loads leaves no empty space.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Deliberately empty for now. The working handler is installed in loadAllSKUs after
        // product details arrive.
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

        // Before SKU details load, a tap while pro is locked only sets k to 1 and launches no
        // purchase. Once pro is unlocked it opens ProFeatures. loadAllSKUs later swaps this for a
        // handler that buys or opens ProThyroid.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(check1){
                    try {

                        k=1;
                    }catch (Exception e){
                    }
                }
                else
                {
                    if(check1==false){
                        Intent intent=new Intent(Activityt3.this, ProFeatures.class);
                        startActivity(intent);

                    }
                }
            }
        });



        // Banner ads are requested only while check is true, i.e. no ad-removal purchase has been
        // stored before this screen was created.
        if(check) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Kept hidden until onAdLoaded so the banner and its container appear together.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequests1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequests1);
            mAdView2.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });
            frameLayout = (FrameLayout) this.findViewById(R.id.fl_adplaceholder);
            // The third ad slot is handed to AdMethod together with its placeholder frame and the
            // linearads3 container.
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }

    }
    /**
     * Shows a non-cancelable dialog with three choices, and each one finishes this activity and
     * stores rating state. Awesome stores 4 and opens applink. Not great stores 4 and opens an
     * email chooser. Later stores 0. Since back only calls this when rate is 3, either stored
     * value keeps later back presses from showing it again.
     */
    public void rateus() {
        try {
            // This local dialog shadows the field of the same name, and the listeners below
            // dismiss this instance.
            final AlertDialog dialog = new AlertDialog.Builder(Activityt3.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout awesome=(LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat=(LinearLayout)dialog.findViewById(R.id.notgreat);
            LinearLayout later=(LinearLayout)dialog.findViewById(R.id.later);
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Storing 4 takes rate off 3, so onBackPressed finishes directly next time.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. If
                    // none exists, the catch below shows a toast instead of crashing.
                    Intent testIntent = new Intent(Intent.ACTION_SENDTO);
                    testIntent.setData(Uri.parse("mailto:"));
                    String[] recipients = new String[]{"support@mail.example"};
                    testIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);

                    testIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    testIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hey There! \n" +
                            "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(testIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityt3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }


                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Storing 0 also takes rate off 3, so the prompt stops appearing.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

            dialog.dismiss();
                }
            });
        }
        catch (Exception e)
        {
            // Any failure while building the dialog is only logged, and the activity stays open.
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed(){
        // Example: stored rate 3 shows the dialog, while 0 or 4 simply finishes.
        if(rate==3){
            rateus();
        }else{
            finish();
        }
    }

    /**
     * Receives results of every flow launched through mBillingClient. OK updates the preference
     * chosen by k, restarts MainActivity and consumes purchases. USER_CANCELED changes nothing.
     * ITEM_ALREADY_OWNED updates the preference without restarting.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // True only if some entry is fully PURCHASED, so pending purchases do not unlock
            // anything yet.
            boolean purchased = hasPurchased(list);
            // Example: a tap on AdsCross2 set k to 2. A completed purchase stores stop_add=false,
            // so the next onCreate skips all ad loading. With k=1 the pro flag is written with
            // commit, which writes synchronously, before MainActivity starts.
            if (k==2 && purchased) {
                {

                    if (check) {
                        SharedPreferences.Editor edi = pref1.edit();
                        edi.putBoolean("stop_add", false);
                        edi.apply();
                        check = false;
                    }
                }

            }
            else
            if (k==1 && purchased) {


                if (check1) {
                    SharedPreferences.Editor ed = sp1.edit();
                    ed.putBoolean("pro", false);
                    ed.commit();
                    check1 = false;
                }
            }          finish();
            Intent in=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(in);

            // Each purchase is then passed on for consumption. The list can be null, hence the
            // check.
            if (list != null) {
                for (Purchase purchase : list) {

                    handlePurchase(purchase);
                }
            }

        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing to do.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The owned case clears the flag chosen by k alone, without inspecting the list. The
            // activity stays open here.
            if (k==2) {
                {

                    if (check) {
                        SharedPreferences.Editor edi = pref1.edit();
                        edi.putBoolean("stop_add", false);
                        edi.apply();
                        check = false;
                    }
                }
            }
            else
            if (k==1) {


                if (check1) {
                    SharedPreferences.Editor ed = sp1.edit();
                    ed.putBoolean("pro", false);
                    ed.commit();
                    check1 = false;
                }
            }        }
    }


    /**
     * Returns false for a null or empty list, and true on the first entry in PURCHASED state.
     */
    private boolean hasPurchased(List<Purchase> list) {
        if (list == null) {
            return false;
        }
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes only PURCHASED entries, and pending ones are skipped. Consuming makes the in-app
     * product purchasable again. On OK the callback rewrites the flag chosen by k as read when the
     * callback runs, but unlike onPurchasesUpdated it does not change the in-memory check and
     * check1 fields.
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
                    // Handle the success of the consume operation.
                    Log.i("ContentValues",billingResult.getDebugMessage());
                    // A failed consume only logs its debug message, and flags written earlier in
                    // onPurchasesUpdated remain.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k == 2) {
                            {

                                if (check) {
                                    SharedPreferences.Editor edi = pref1.edit();
                                    edi.putBoolean("stop_add", false);
                                    edi.apply();

                                }
                            }
                        } else if (k == 1) {


                            if (check1) {
                                SharedPreferences.Editor ed = sp1.edit();
                                ed.putBoolean("pro", false);
                                ed.commit();
                            }
                        }
                    }
                }
            };

            // Asynchronous: the listener above runs later, possibly after this activity has
            // finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Builds the client with pending purchases enabled and this activity as listener, then starts
     * the connection. Only an OK setup result loads product details. onBillingServiceDisconnected
     * is empty, so a dropped connection is not retried here.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }

            // Queries details for the two in-app product IDs. Only with an OK result and a
            // non-null list does it replace the click handlers. Those handlers use index 1 for the
            // pro flow and index 0 for ad removal, in the order the query returned. With fewer
            // entries, get throws, the empty catch swallows it, and the tap does nothing.
            public void loadAllSKUs() {

                    List<String> skuList = new ArrayList<>();
                    skuList.add("stop.ads");
                    skuList.add("unlock.pro");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList !=null) {

                                    // Replaces the provisional btn4 handler from onCreate. When
                                    // pro is already unlocked it opens ProThyroid rather than
                                    // ProFeatures.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if(check1){
                                                try {

                                                    // Set before launching so the purchase callbacks
                                                    // clear the "pro" flag.
                                                    k=1;
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    // Opens the Play purchase sheet. The outcome arrives
                                                    // later in onPurchasesUpdated, not through this
                                                    // response code.
                                                    int responseCode = mBillingClient.launchBillingFlow(Activityt3.this, billingFlowParams).getResponseCode();

                                                }catch (Exception e){
                                                }
                                            }
                                            else
                                            {
                                                if(check1==false){
                                                    Intent intent=new Intent(Activityt3.this, ProThyroid.class);
                                                    startActivity(intent);

                                                }
                                            }
                                        }
                                    });              AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {

                                                // k=2 routes the outcome to the "stop_add" flag.
                                                k=2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityt3.this, billingFlowParams).getResponseCode();


                                            }catch (Exception e){
                                            }

                                        }
                                    });



                                    // Same ad-removal flow as AdsCross1, reachable from the second
                                    // ad container.
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {

                                                k=2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityt3.this, billingFlowParams).getResponseCode();

                                            }catch (Exception e){
                                            }
                                        }
                                    });

                                    // Same ad-removal flow again, for the third ad container.
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {

                                                k=2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityt3.this, billingFlowParams).getResponseCode();


                                            }catch (Exception e){
                                            }
                                        }
                                    });
                                    }
                                }
                        });

            }});
    }


    /**
     * Delegates to memoryCache.clear(). onCreate calls it both before and after setting the
     * images.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning here after an unlock that updated check1 switches btn4
        // to the pro-feature background.
        if(check1==false) {

            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);

        }
    }
    @Override

    protected void onDestroy() {
        super.onDestroy();

        // Resource id 0 removes each image's drawable when the activity is destroyed.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);



    }

}
