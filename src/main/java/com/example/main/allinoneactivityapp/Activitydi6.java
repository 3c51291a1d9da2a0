/*
 * Shows a screen of ten fixed images with buttons that open other screens, banner ads and a
 * frame-based ad slot, plus two in-app products: one stops ads and one unlocks pro features.
 * onCreate reads flags from SharedPreferences, starts the billing connection, wires the views, and
 * loads ads only while the "payment" flag stop_add is still true. Once billing connects,
 * loadAllSKUs fetches product details and replaces the placeholder click handlers with ones that
 * launch the purchase flow, noting in k which product was chosen. Purchase results arrive in
 * onPurchasesUpdated, which uses k to clear the matching flag, reopens MainActivity and consumes
 * each purchase through handlePurchase.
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

public class Activitydi6 extends Activity implements PurchasesUpdatedListener {

    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    /**
     * Placeholder frame handed to AdMethod.ShowAds together with linearads3 when ads are enabled.
     */
    FrameLayout frameLayout;

    Button btn, btn3,btn4,btn1;
    ImageView imageView1, imageView2;
    ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9, img10;

    SharedPreferences sharedPreferences;
    int flag;String appname;


    /**
     * Rating state stored under "key" in "My Pref". It is read once in onCreate; onBackPressed
     * shows the rating dialog only when it equals 3, and each dialog option overwrites it with 4
     * or 0.
     */
    SharedPreferences pref;
    int rate;
    AlertDialog dialog;

    /**
     * linearads1..3 wrap the ad slots and start hidden. AdsCross1..3 are the tap targets that buy
     * ad removal once products have loaded.
     */
    LinearLayout linearads1,linearads2,linearads3,AdsCross1,AdsCross2,AdsCross3;
    /**
     * Store page opened by the rating dialog's positive option.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    SharedPreferences pref1,sp1;
    /**
     * check mirrors payment/stop_add and check1 mirrors unlock/pro. Both default to true, meaning
     * not yet bought, and are set to false after a matching purchase.
     */
    Boolean check,check1;

    /**
     * Product targeted by the last purchase tap: 0 before any tap, 1 for pro unlock (second entry
     * of the product list), 2 for ad removal (first entry). onPurchasesUpdated and the consume
     * callback branch on it.
     */
    int k=0;

    SharedPreferences sharedPreferencesStopAd;

    MemoryCache memoryCache = new MemoryCache();

    /**
     * Created in setupBillingClient. It is used from the click handlers to launch purchases and
     * from handlePurchase to consume them.
     */
    BillingClient mBillingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitydi6);

        // Requests a garbage collection hint and empties memoryCache. The same pair runs again
        // around the point where the ten drawables are assigned.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);

        pref=getSharedPreferences("My Pref", 0);
        // Defaults to 0 when nothing is stored. With 0, a back press simply finishes the activity.
        rate=pref.getInt("key",0);
        sharedPreferences = getSharedPreferences("delay", 0);

        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Missing keys read as true. A fresh install therefore shows ads and offers the pro
        // purchase until a purchase writes false.
        check = pref1.getBoolean("stop_add",true);

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1=sp1.getBoolean("pro",true);


        // Connection is asynchronous. Until it reports OK and the product query returns, btn4 and
        // the AdsCross views keep the placeholder handlers set below.
        setupBillingClient();


        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);
        img7 = findViewById(R.id.img7);
        img8 = findViewById(R.id.img8);
        img9 = findViewById(R.id.img9);
        img10 = findViewById(R.id.img10);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // Views must be looked up first. onDestroy later resets these same ten views to resource 0
        // to release the images.
        img1.setImageResource(R.drawable.imgb1);
        img2.setImageResource(R.drawable.imgb2);
        img3.setImageResource(R.drawable.imgb3);
        img4.setImageResource(R.drawable.imgb4);
        img5.setImageResource(R.drawable.imgb5);
        img6.setImageResource(R.drawable.imgb6);
        img7.setImageResource(R.drawable.imgb7);
        img8.setImageResource(R.drawable.imgb8);
        img9.setImageResource(R.drawable.imgb9);
        img10.setImageResource(R.drawable.imgb10);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = findViewById(R.id.btn);
        // btn1 opens Order. Both btn and btn3 open Consult.
        btn1 =  findViewById(R.id.btn1);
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

        btn3 = (Button) findViewById(R.id.btn3);
        btn4=findViewById(R.id.btn4);


        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);

            }
        });



        AdsCross1 =(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2 =(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3 =(LinearLayout)findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        // Each container stays GONE until its ad reports a load, so an empty slot takes no space.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Placeholder listeners; replaced once the billing SKUs are loaded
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
        // Pre-billing handler: when pro is not yet unlocked it only sets k=1 and starts no
        // purchase. When check1 is false it opens ProFeatures. After products load, this handler
        // is replaced with one that opens ProDiabetes instead.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check1){
                    try {

                        k=1;

                    }catch (Exception e){}
                }
                else if(!check1){
                    Intent intent=new Intent(Activitydi6.this,ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        // Ads are requested only while stop_add is true. After ad removal is bought, the views are
        // never loaded and their containers stay hidden.
        if (check) {

            mAdView1 = findViewById(R.id.adView1);

            // Hidden before loading; the listener shows both the view and its container only after
            // onAdLoaded fires.
            mAdView1.setVisibility(View.GONE);

            // Create an AdRequest to request a new Banner Ad.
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

            mAdView2 = findViewById(R.id.adView2);

            mAdView2.setVisibility(View.GONE);

            // Create an AdRequest to request a new Banner Ad.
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

            frameLayout = findViewById(R.id.fl_adplaceholder);
            // Third ad slot is delegated to AdMethod with the placeholder frame and the container
            // to reveal.
            AdMethod.ShowAds(this, frameLayout, linearads3);

        }

    }

    /**
     * Builds a non-cancelable three-option rating dialog. Each option finishes the activity and
     * persists a new rate, so after any choice rate is no longer 3 and the dialog is not offered
     * again from onBackPressed. For example, stored 3 → back press shows dialog → "later" stores 0
     * → next launch reads 0 → back press just finishes.
     */
    public void rateus() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(Activitydi6.this);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Content is set after show(), so the custom layout replaces the default dialog body.
            // The three option views are looked up from this dialog.
            dialog.setContentView(R.layout.rateus);
            // Back and outside taps cannot close the dialog; one of the three options must be
            // chosen.
            dialog.setCancelable(false);
            LinearLayout rateusaws = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout rateusnotgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout rateuslater = (LinearLayout) dialog.findViewById(R.id.later);
            rateusaws.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    // Stores 4, which is not 3, so the prompt is not shown again while this value
                    // remains.
                    rate=4;
                    pref=getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1=pref.edit();
                    editor1.putInt("key",rate);
                    editor1.apply();
                    // Opens applink with ACTION_VIEW. The activity has already been finished at
                    // this point, but startActivity still launches the viewer.
                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);

                }
            });
            rateusnotgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref=getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1=pref.edit();
                    editor1.putInt("key",rate);
                    editor1.apply();
                    // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The
                    // recipient, subject and body are prefilled with the app name.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appmaker.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: "+appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " +
                            appname+" and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activitydi6.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            rateuslater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // "Later" stores 0, which is also not 3, so the prompt is suppressed just like
                    // the other options.
                    rate=0;
                    pref=getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1=pref.edit();
                    editor1.putInt("key",rate);
                    editor1.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed()
    {
        // Only the value 3 triggers the prompt. Any other stored value finishes the activity
        // directly.
        if(rate==3)
        {
            rateus();
        }
        else
        {
            finish();
        }

    }
    public void clearCache() {
        memoryCache.clear();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // When pro is unlocked (check1 false), btn4's background switches to the pro-feature image
        // each time the screen becomes visible.
        if(!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }

    }


    private void setupBillingClient() {
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        // enablePendingPurchases is required by the library before building the client.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only on a successful setup. Any other code leaves the
                // placeholder handlers in place.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {

                    loadAllSKUs();
                }
            }
            // Asks for both product IDs as one-time in-app items. Handlers index the returned list
            // by position: entry 0 for ad removal and entry 1 for pro unlock.
            public void loadAllSKUs() {
                List<String>skuList=new ArrayList<>();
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
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    // Replaces btn4's handler. While pro is locked, it sets k=1
                                    // before launching the purchase of list entry 1, so
                                    // onPurchasesUpdated knows which flag to clear. If the list
                                    // has fewer than two entries, the get throws and is swallowed,
                                    // so nothing happens. When unlocked, it opens ProDiabetes.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (check1){
                                                try {
                                                    k=1;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Activitydi6.this, flowParams).getResponseCode();
                                                }catch (Exception e){}
                                            }
                                            else if(!check1){
                                                Intent intent=new Intent(Activitydi6.this,ProDiabetes.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    // Each of the three AdsCross views sets k=2 and launches the
                                    // purchase of list entry 0 (ad removal). An empty list makes
                                    // the get throw inside the silent catch.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                k=2;
                                                BillingFlowParams betterFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int betterCode = mBillingClient.launchBillingFlow(Activitydi6.this, betterFlowParams).getResponseCode();
                                            }catch (Exception e){}
                                        }
                                    });

                                    // Same behavior as AdsCross1.
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                k=2;
                                                BillingFlowParams betterFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int betterCode = mBillingClient.launchBillingFlow(Activitydi6.this, betterFlowParams).getResponseCode();
                                            }catch (Exception e){}
                                        }
                                    });

                                    // Same behavior as AdsCross1.
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                k=2;
                                                BillingFlowParams betterFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int betterCode = mBillingClient.launchBillingFlow(Activitydi6.this, betterFlowParams).getResponseCode();
                                            }catch (Exception e){}
                                        }
                                    });
                                }
                            }
                        });
            }
            // Empty body: after a disconnect, whatever handlers were installed stay as they are
            // and no reconnection is attempted here.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // OK covers a completed flow. USER_CANCELED is deliberately ignored. ITEM_ALREADY_OWNED
        // unlocks the feature without a new charge.
        int responseCode = billingResult.getResponseCode();
        if(responseCode == BillingClient.BillingResponseCode.OK){

            // True if any entry in the list is in the PURCHASED state. A null list gives false.
            boolean purchased = containsPurchased(purchases);

            // k picks the flag. For example, after tapping AdsCross2 (k=2) and buying, stop_add
            // becomes false and check becomes false, so the next onCreate skips all ad loading.
            if (purchased && k==2) {

                if (check)
                {
                    SharedPreferences preferences=getSharedPreferences("payment", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putBoolean("stop_add",false);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                    check=false;

                }
            }
            else if (purchased && k==1) {

                if (check1)
                {
                    SharedPreferences preferences=getSharedPreferences("unlock", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putBoolean("pro",false);
                    // commit() writes synchronously, so unlock/pro is already false on disk before
                    // MainActivity is started below.
                    editor.commit();
                    check1=false;
                }
            }


            // Runs for every OK result, even if nothing was purchased. The screen is replaced by
            // MainActivity, and then each purchase is handed to handlePurchase for consumption.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            for (Purchase purchase : purchases) {

                handlePurchase(purchase);
            }

        }

        else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {

        }

        else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Already-owned item: sets the same flags as a fresh purchase for the product named by
            // k, but does not restart the screen or consume anything.
            if (k==2) {

                if (check)
                {
                    SharedPreferences preferences=getSharedPreferences("payment", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;

                }
            }
            else if (k==1) {

                if (check1)
                {
                    SharedPreferences preferences=getSharedPreferences("unlock", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putBoolean("pro",false);
                    editor.commit();
                    check1=false;
                }
            }

        }
    }

    /**
     * Scans the whole list for the first PURCHASED entry. Pending or unspecified states do not
     * count, and a null or empty list returns false.
     */
    private boolean containsPurchased(List<Purchase> purchases) {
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
     * Only PURCHASED items are consumed; pending ones are skipped. Consuming uses the purchase
     * token and runs asynchronously, with the result delivered to the listener below.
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

                    // Logs the library's debug message for every consume result, successful or
                    // not.
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Repeats the flag writes for k. Because onPurchasesUpdated has usually
                        // already set check or check1 to false before calling handlePurchase,
                        // these writes only take effect when that flag is still true here.
                        if (k==2) {

                            if (check)
                            {
                                SharedPreferences preferences=getSharedPreferences("payment", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putBoolean("stop_add",false);
                                editor.apply();

                            }
                        }
                        else if (k==1) {

                            if (check1)
                            {
                                SharedPreferences preferences=getSharedPreferences("unlock", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=preferences.edit();
                                editor.putBoolean("pro",false);
                                editor.commit();
                            }
                        }

                    }
                }
            };

            // Consumption is started without waiting. The activity has already finished by now,
            // and the callback still runs on this instance.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears each image, releasing the drawables that onCreate assigned to these
        // ten views.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);
        img7.setImageResource(0);
        img8.setImageResource(0);
        img9.setImageResource(0);
        img10.setImageResource(0);
    }
}
