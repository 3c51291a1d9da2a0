/*
 * Shows a two-image article screen with buttons to other screens, banner ads, and Play Billing
 * purchases that remove ads or unlock pro content. onCreate reads saved flags from several
 * SharedPreferences files, starts the billing connection, wires the views, and loads ads only
 * while the stop-ads flag is still true. When the connection is ready and product details arrive,
 * the purchase handlers on btn4 and the three ad-close areas are replaced. The new handlers launch
 * a billing flow and record in k which product was requested. onPurchasesUpdated and the consume
 * callback use k to choose which saved flag to clear, and onBackPressed may show a rating dialog
 * depending on the stored rate value.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient reports
 * purchase results to onPurchasesUpdated on this activity.
 */
public class Low_bp_during_pregnancy extends Activity implements PurchasesUpdatedListener {
    String appname;
    /**
     * Mirrors the int stored under "key" in "My Pref". A back press shows the rating dialog only
     * when it equals 3, and the dialog's choices overwrite it with 4 or 0.
     */
    int rate;
    SharedPreferences pref;
    Button btn,btn1,btn3,btn4;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro". Both default to true: true for check
     * means ads load and the ad-close areas sell ad removal, and true for check1 means btn4 sells
     * the pro unlock. Purchases set them to false.
     */
    Boolean check,check1;
    SharedPreferences sharedPreferences;
    BillingClient mBillingClient;
    SharedPreferences pref1,pref2,sp1,sharedPreferencesStopAd;
    /**
     * k stays 0 until a purchase handler runs, which sets it to 1 for the pro product or 2 for the
     * stop-ads product. The purchase callbacks branch on this value to decide which flag to clear.
     */
    int flag,k=0;
    private com.google.android.gms.ads.AdView mAdView,mAdView1,mAdView2;
    /**
     * Clickable areas next to each ad slot. Once product details load, each one starts the
     * stop-ads purchase.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    /**
     * Containers for the three ad slots. They start hidden and are shown only after their ad
     * loads.
     */
    LinearLayout linearads1,linearads2,linearads3;

    /**
     * Store page opened when the user picks the positive option in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low_bp_during_pregnancy);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", 0);
        // Defaults to true, so a fresh install shows ads until a stop-ads purchase writes false.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0);
        check1 = sp1.getBoolean("pro", true);
        // Starts the asynchronous billing connection before the views are looked up. Its callbacks
        // later replace the listeners on btn4 and the AdsCross fields, which are assigned further
        // down in this method.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        image1 = (ImageView)findViewById(R.id.image1);
        image2 = (ImageView)findViewById(R.id.image2);

        image1.setImageResource(R.drawable.d1lowbp);
        image2.setImageResource(R.drawable.d2lowbp);

        btn = (Button)findViewById(R.id.btn);
        btn1 = (Button)findViewById(R.id.btn1);
        // btn1 opens Order, while btn and btn3 both open Consult.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Order.class);
                startActivity(intent);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });
        btn3 = (Button)findViewById(R.id.btn3);
        btn4=(Button)findViewById(R.id.btn4);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });
        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);
        linearads1 =(LinearLayout)findViewById( R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2= (LinearLayout)findViewById( R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3= (LinearLayout)findViewById( R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Placeholders until the SKU details arrive and real purchase listeners are set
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

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler applies only until product details load. While pro is locked it
                // only sets k and starts no billing flow. Once unlocked it opens ProFeatures,
                // whereas the handler installed after loading opens Prolowbp.
                if (check1) {
                    try {
                        k=1;
                    } catch (Exception e) {
                    }
                } else if (!check1) {
                    Intent i = new Intent(Low_bp_during_pregnancy.this, ProFeatures.class);
                    startActivity(i);
                }
            }
        });
        // Ads are requested only while check is true. After a stop-ads purchase, the saved false
        // makes later onCreate calls skip this whole block.
        if (check) {
            mAdView1 = (com.google.android.gms.ads.AdView) findViewById( R.id.adView1);
            // The banner stays hidden while loading. onAdLoaded reveals both the banner and its
            // container, so no empty space shows when no ad is served.
            mAdView1.setVisibility(View.GONE);
            com.google.android.gms.ads.AdRequest adRequest =new com.google.android.gms.ads.AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new com.google.android.gms.ads.AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
            mAdView2 = (com.google.android.gms.ads.AdView) findViewById( R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            com.google.android.gms.ads.AdRequest adRequest1 =new com.google.android.gms.ads.AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new com.google.android.gms.ads.AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            frameLayout = (FrameLayout)findViewById( R.id.fl_adplaceholder );
            // The third ad slot is handed to AdMethod together with its still-hidden container.
            AdMethod.ShowAds( this, frameLayout,linearads3);
        }
    }
    /**
     * Shows a non-cancelable dialog with three choices. Each choice finishes the activity and
     * stores a new rate value, so the dialog cannot return on the next back press from this same
     * stored state. Any failure while building the dialog is only printed.
     */
    public void rateus() {
        try {
            final AlertDialog show = new AlertDialog.Builder(this).create();
            show.show();
            // Set after show() so the custom layout replaces the content the AlertDialog installs
            // when it is first shown. The three findViewById calls below then search this layout.
            show.setContentView(R.layout.rateus);
            show.setCancelable(false);
            LinearLayout awesome = (LinearLayout) show.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) show.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) show.findViewById(R.id.later);
            awesome.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    show.dismiss();
                    finish();
                    // Storing 4 moves rate off 3, so later back presses just finish. The store
                    // page then opens through an ACTION_VIEW intent.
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
                public void onClick(View v) {
                    show.dismiss();
                    finish();
                    // Also stores 4, then composes a feedback mail. ACTION_SENDTO with a mailto
                    // URI limits the chooser to email apps, and a toast covers the case where none
                    // is installed.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent email = new Intent(Intent.ACTION_SENDTO)
                            .setData(Uri.parse("mailto:"))
                            .putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"})
                            .putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname)
                            .putExtra(Intent.EXTRA_TEXT, "Hey There! \n" +
                                    "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Low_bp_during_pregnancy.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // "Later" stores 0, which also avoids the dialog on the next back press unless
                    // something sets the value back to 3.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    show.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // Only an exact stored value of 3 triggers the dialog. Any other value, including the
        // default 0, simply finishes the activity.
        if (rate == 3)
        {
            rateus();
        }
        else {
            finish();
        }
    }

    ImageView image1,image2;
    MemoryCache memoryCache=new MemoryCache();

    /**
     * Empties the activity's MemoryCache instance. onCreate calls this twice.
     */
    public void clearCache() {
        memoryCache.clear();
    }


    int con=0;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible. Once pro is unlocked, btn4 shows the pro
        // artwork instead of its purchase look.
        if (!check1)
        {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {
        // enablePendingPurchases is required by this billing library version to build a client.
        // setListener routes every purchase update to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only on a successful connection. On failure or disconnect,
                // the placeholder listeners set in onCreate stay in effect.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // Both product ids are queried as one-time INAPP items in a single request.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsTest) {
                                // Process the result.
                                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsTest!=null){
                                        // The click handlers below capture this list. An error
                                        // response or a null list leaves the onCreate listeners
                                        // untouched.
                                        final List<SkuDetails> skuDetailsList=skuDetailsTest;

                                    btn4.setOnClickListener(new View.OnClickListener() {


                                        @Override
                                        public void onClick(View view) {

                                            if (check1)
                                            {
                                                try{
                                                    k = 1;
                                                    // Uses list index 1 for the pro purchase, while the
                                                    // ad-close areas use index 0. If the list is
                                                    // shorter, the exception is swallowed, so the click
                                                    // does nothing visible but k stays 1.
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Low_bp_during_pregnancy.this,
                                                            billingFlowParams).getResponseCode();

                                                }catch (Exception e){
                                                }
                                            }

                                            else if (!check1)
                                            {
                                                // When pro is already unlocked, the button opens the
                                                // pro content screen instead of billing.
                                                Intent intent=new Intent(Low_bp_during_pregnancy.this,Prolowbp.class);
                                                startActivity(intent);
                                            }

                                        }
                                    });
                                    // All three ad-close areas run the same code: set k to 2 and
                                    // launch the product at index 0.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            try{
                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                int responseCode = mBillingClient.launchBillingFlow(Low_bp_during_pregnancy.this,
                                                        billingFlowParams).getResponseCode();

                                            }catch (Exception e){
                                            }

                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            try{
                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                int responseCode = mBillingClient.launchBillingFlow(Low_bp_during_pregnancy.this,
                                                        billingFlowParams).getResponseCode();

                                            }catch (Exception e){
                                            }

                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            try{
                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                int responseCode = mBillingClient.launchBillingFlow(Low_bp_during_pregnancy.this,
                                                        billingFlowParams).getResponseCode();

                                            }catch (Exception e){
                                            }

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

    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // Example: the user taps AdsCross2, so k is 2, and the result comes back OK with one
        // PURCHASED item. "stop_add" is written false and check becomes false, then the activity
        // restarts into MainActivity.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            // Only a PURCHASED state counts. A pending purchase leaves both flags unchanged.
            boolean completed = hasCompletedPurchase(list);
            if (k==2 && completed)
            {
                if (check)
                {

                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if (k==1 && completed)
            {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // The pro flag is written with commit, which stores synchronously, while the
                    // stop-ads flag uses apply, which writes in the background.
                    editor.commit();
                    check1 = false;


                }
            }
            // Runs for every OK result, even when nothing was purchased yet. The current screen
            // closes and MainActivity starts.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));

            // Each purchase in the result is passed on for consumption.
            for(Purchase purchase : list) {
                handlePurchase(purchase);
            }

        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){

        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // For an item already owned, the matching flag is cleared without restarting or
            // consuming, using the same k mapping as the OK branch.
            if (k == 2) {
                if (check) {

                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {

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
     * Returns true as soon as any purchase in the list is PURCHASED. Returns false for a null
     * list, an empty list, or one holding only pending purchases.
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
     * Consumes a PURCHASED item so it can be bought again. Ownership is therefore tracked only by
     * the saved preference flags, not by the billing library.
     */
    void handlePurchase(Purchase purchase) {
        if(purchase.getPurchaseState(  ) == Purchase.PurchaseState.PURCHASED){
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                        // Writes the flag only while the in-memory field is still true. On the OK
                        // path, onPurchasesUpdated has usually cleared the matching field first,
                        // so this write is skipped. The fields themselves are not changed here.
                        if (k==2)
                        {
                            if (check)
                            {

                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }
                        else if (k==1)
                        {
                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();


                            }
                        }
                    }
                }
            };
            // The result arrives asynchronously through the listener above, and its debug message
            // is always logged.
            mBillingClient.consumeAsync(consumeParams,listener);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the drawables set in onCreate so the image views release them when the activity is
        // destroyed.
        image1.setImageResource(0);
        image2.setImageResource(0);
    }
}
