/*
 * Shows a screen of seven fixed images with buttons that open other screens. It displays ads
 * unless ad removal has been bought, and sells two in-app products through Play Billing. onCreate
 * reads saved flags from several SharedPreferences files, starts the billing connection, wires the
 * views and loads ads; once product details arrive, setupBillingClient replaces the purchase
 * button listeners with ones that launch billing flows. The field k records which product was last
 * launched, so onPurchasesUpdated knows which saved flag to clear. Back press either finishes or
 * shows a rating dialog, depending on a stored counter.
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

public class Activitye2 extends Activity implements PurchasesUpdatedListener{

    /**
     * check stays true while ads should be shown and turns false after ad removal is bought;
     * check1 stays true while pro is locked and turns false once it is unlocked. Both are loaded
     * in onCreate and mirror the stop_add and pro preferences.
     */
    Boolean check,check1;
    ImageView imageView1,imageView2;
    SharedPreferences sharedPreferences,sp1,pref1;
    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences pref;
    FrameLayout frameLayout;
    LinearLayout linearads1,linearads2,linearads3;
    AlertDialog dialog;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    private AdView mAdView1,mAdView2;
    BillingClient mBillingClient;
    ImageView img1,img2,img3,img4,img5,img6,img7;
    Button btn,btn1,btn3,btn4;
    String appname;
    int flag;
    /**
     * Mirrors the int under "key" in the "My Pref" file; onBackPressed shows the rating dialog
     * only when it equals 3.
     */
    int rate;
    /**
     * Which purchase flow was last started: 0 before any click, 1 for the pro product, 2 for ad
     * removal. The purchase callbacks branch on it.
     */
    int k = 0;
    /**
     * Store page opened when the user picks the positive choice in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    MemoryCache memoryCache = new MemoryCache();


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activitye2);
        System.gc();
        Runtime.getRuntime().gc();
        // Empties memoryCache; the same cleanup, together with garbage collection requests, is
        // repeated at three points during setup.
        clearCache();
        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
        // Defaults to 0 when nothing is stored, which makes back press simply finish.
        rate = pref.getInt("key", 0);

        sharedPreferences = this.getSharedPreferences("delay",Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads",1);

        pref1 = this.getSharedPreferences("payment",Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install shows ads until a completed ad removal purchase
        // writes false.
        check = pref1.getBoolean("stop_add",true);

        sp1 = this.getSharedPreferences("unlock",Context.MODE_PRIVATE);
        // Defaults to true, so pro stays locked until a completed pro purchase writes false.
        check1 = sp1.getBoolean("pro",true);

        // The connection completes asynchronously; on success its callback replaces the btn4 and
        // AdsCross click listeners assigned further below.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        img1 = (ImageView)  findViewById(R.id.img1);
        img2 = (ImageView)  findViewById(R.id.img2);
        img3 = (ImageView)  findViewById(R.id.img3);
        img4 = (ImageView)  findViewById(R.id.img4);
        img5 = (ImageView)  findViewById(R.id.img5);
        img6 = (ImageView)  findViewById(R.id.img6);
        img7 = (ImageView)  findViewById(R.id.img7);
        img1.setImageResource(R.drawable.imgde1);
        img2.setImageResource(R.drawable.imgde2);
        img3.setImageResource(R.drawable.imgde3);
        img4.setImageResource(R.drawable.imgde4);
        img5.setImageResource(R.drawable.imgde5);
        img6.setImageResource(R.drawable.imgde6);
        img7.setImageResource(R.drawable.imgde7);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn = (Button)  findViewById(R.id.btn);

        btn1 = (Button)findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent j1 = new Intent(getApplicationContext(), Order.class);
                startActivity(j1);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent k1 = new Intent(getApplicationContext(), Consult.class);
                startActivity(k1);
            }
        });

        btn3 = (Button)findViewById(R.id.btn3);
        btn4 = (Button)findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });

        AdsCross1 = (LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout)findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout)findViewById(R.id.linearads1);
        // All three ad containers start hidden and are revealed only when their ad actually loads,
        // so a failed load leaves no empty box.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout)findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout)findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // No-op until billing details are loaded
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        // Temporary listener used until product details load: while pro is locked it only sets k
        // to 1 and starts no purchase; once unlocked it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(check1){
                    try {
                        k = 1;
                    }
                    catch (Exception e){}
                }
                else if(!check1){
                    Intent showProFeatures = new Intent(Activitye2.this, ProFeatures.class);
                    startActivity(showProFeatures);
                }
            }
        });

        // Ads are requested only while ad removal has not been bought; otherwise the containers
        // hidden above stay gone.
        if(check) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Both the ad view and its surrounding container become visible together only
                    // after a successful load.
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
            // The third ad slot is delegated to AdMethod.ShowAds, which receives the placeholder
            // frame and the container to reveal.
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }
    }



    /**
     * Shows a non-cancelable rating dialog with three choices, and each one finishes this
     * activity. The positive and negative choices store 4 and the later choice stores 0. Since
     * back press shows the dialog only at 3, any choice stops it from appearing on the next back
     * press.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activitye2.this)
                    .create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // With cancel disabled, back and outside taps cannot close the dialog, so one of the
            // three choices must be picked.
            dialog.setCancelable(false);

            LinearLayout awesome = (LinearLayout) dialog
                    .findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog
                    .findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog
                    .findViewById(R.id.later);
            awesome.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                    // finish only schedules the close, so the store page started below still
                    // opens.
                    Activitye2.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate); // Storing integer
                    editor.apply();
                    // Parses applink into a Uri and hands it to an ACTION_VIEW intent, so any app
                    // that handles the link can open it.
                    Uri uri = Uri.parse(applink);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);

                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                    Activitye2.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate); // Storing integer
                    editor.apply();
                    try {
                        // ACTION_SENDTO with a bare mailto Uri limits the chooser to email apps;
                        // the recipient, subject and body are passed as extras.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:"));
                        String[] recipients = {"support@mail.example"};

                        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                                recipients);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                                "I did not like your app: " + appname);
                        emailIntent.putExtra(Intent.EXTRA_TEXT,
                                "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due " +
                                        "to following " +
                                        "reasons." + " Please help:");
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    }
                    catch(ActivityNotFoundException e){
                        // When no app can handle the intent, the user sees a short toast, and the
                        // preference written above stays saved.
                        Toast.makeText(Activitye2.this,"There are no email clients installed.",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Unlike the other choices, this one finishes first and dismisses the dialog
                    // last; it stores 0, so the next back press finishes without asking.
                    Activitye2.this.finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate); // Storing integer
                    editor.apply();
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            // If building the dialog fails, the stack trace is printed and the activity stays
            // open.
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // Example: a stored rate of 3 shows the dialog, while 0 or 4 closes the screen at once.
        if (rate == 3){
            rateus();
        }
        else {
            finish();
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; when pro is unlocked, btn4 gets the go-to-pro background instead of
        // its layout default.
        if(!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }
    private void setupBillingClient() {

        // Registers this activity as the PurchasesUpdatedListener, so every purchase result
        // arrives in onPurchasesUpdated. Pending purchases are enabled when the client is built.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful setup; a failed setup leaves
                // the earlier stub listeners in place.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {}
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // Two one-time in-app product ids are queried together; the click handlers below
                // use entry 1 for pro and entry 0 for ad removal.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails>skuDetailsList) {
                        // Listeners are replaced only when the query succeeds and returns a list;
                        // otherwise the stub listeners from onCreate remain.
                        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if(check1) {
                                        // Any exception, such as a list shorter than two entries,
                                        // is swallowed, and no flow starts.
                                        try {
                                            // k is set before launching, so the later purchase
                                            // callback clears the pro flag rather than the ads
                                            // flag.
                                            k = 1;
                                            // Purchase a pro version
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activitye2.this, flowParams).getResponseCode();
                                        }
                                        catch (Exception e){}
                                    }
                                    else if(!check1) {
                                        // After pro is unlocked this listener opens ProEye, while
                                        // the stub listener from onCreate opens ProFeatures.
                                        Intent showProFeatures = new Intent(Activitye2.this, ProEye.class);
                                        startActivity(showProFeatures);
                                    }
                                }
                            });

                           // The three cross buttons share the same behavior: set k to 2 and
                           // launch the flow for list entry 0.
                           AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        k = 2;
                                        // Purchase ad removal
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activitye2.this, flowParams).getResponseCode();
                                    }
                                    catch (Exception e){}
                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        k = 2;
                                        // Purchase ad removal
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activitye2.this, flowParams).getResponseCode();
                                    }
                                    catch (Exception e){}
                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        k = 2;
                                        // Purchase ad removal
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activitye2.this, flowParams).getResponseCode();
                                    }
                                    catch (Exception e){}
                                }
                            });
                        }
                    }
                });
            }
        });
    }
    /**
     * Worked example: k is 2, check is true, and the result is OK with one purchase in PURCHASED
     * state. stop_add is saved as false and check becomes false. The activity then finishes,
     * MainActivity opens and each purchase is consumed. USER_CANCELED does nothing, and result
     * codes not named here are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
            // Flags change only if at least one purchase is actually PURCHASED; a pending purchase
            // skips this block.
            if (hasPurchased(purchases)) {
                if(k == 2){
                    if(check){
                        SharedPreferences.Editor editor1 = pref1.edit();
                        editor1.putBoolean("stop_add", false);
                        editor1.apply();
                        check = false;
                    }
                }
                else if (k == 1 ){
                    if(check1) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        // commit writes the pro flag synchronously before returning, unlike the
                        // apply used for the ads flag.
                        editor.commit();
                        check1 = false;
                    }
                }
            }
            // Runs for every OK result, even when no purchase counted as PURCHASED, so the screen
            // always moves to MainActivity.
            finish();
            Intent phome = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(phome);
            // Each purchase is passed to handlePurchase, which consumes only those in PURCHASED
            // state.
            for (final Purchase purchase : purchases) { handlePurchase(purchase); }
        }
        else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item is treated like a fresh purchase for the flag chosen by k.
            // Nothing is consumed here, and the activity stays open.
            if(k == 2){
                if(check){
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check = false;
                }
            }
            else if (k == 1 ){
                if(check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }
        }
    }
    /**
     * Returns false for a null list and true as soon as any entry is PURCHASED; an empty list or
     * one with only pending entries returns false.
     */
    private boolean hasPurchased(List<Purchase> purchases) {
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
     * Consumes a completed purchase by its token. Consumption makes the one-time product
     * purchasable again, while the unlock itself lives only in the saved preferences.
     */
    void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() ==  Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the billing debug message for every consume result, whether it
                    // succeeded or not.
                    Log.i("ContentValues",billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        // On success it rewrites the flag chosen by k, but only while the
                        // in-memory flag is still true. Unlike onPurchasesUpdated, it leaves check
                        // and check1 unchanged.
                        if(k == 2){
                            if(check){
                                SharedPreferences.Editor editor1 = pref1.edit();
                                editor1.putBoolean("stop_add", false);
                                editor1.apply();
                            }
                        }
                        else if (k == 1 ){
                            if(check1) {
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
    protected void onDestroy()
    {
        super.onDestroy();
        // Resource id 0 clears each ImageView's drawable, releasing the seven images set in
        // onCreate.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);
        img7.setImageResource(0);
    }
}
