/*
 * Shows a content screen with an image, navigation buttons, optional banner ads and two in-app
 * purchases, one that turns ads off and one that unlocks pro features. Each purchase is kept as a
 * boolean preference that defaults to true and is set to false once bought; onCreate reads them
 * into check and check1, which decide whether ads load and what btn4 does. setupBillingClient
 * connects to Google Play Billing and, when product details arrive, replaces the placeholder click
 * handlers of btn4 and the three AdsCross views with ones that launch a purchase flow and record
 * the product in k. onPurchasesUpdated and the consume callback read k to decide which preference
 * to clear. The back button may open a rating dialog whose choice is stored in the My Pref
 * preferences.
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
 * Acts as its own PurchasesUpdatedListener, so every purchase result from mBillingClient arrives
 * in onPurchasesUpdated.
 */
public class Activityf5 extends Activity implements PurchasesUpdatedListener
{
    /**
     * Tapping any of the three AdsCross views starts the ad-removal purchase once product details
     * have loaded.
     */
    LinearLayout AdsCross1;
    LinearLayout AdsCross2;
    LinearLayout AdsCross3;
    int flag;
    String appname;
    Button btn,btn1,btn3,btn4;
    /**
     * check mirrors payment/stop_add and check1 mirrors unlock/pro; true means not yet bought, so
     * ads show and pro is locked.
     */
    Boolean check,check1;
    /**
     * pref holds the rating state, pref1 the ad-removal flag and sp1 the pro flag;
     * sharedPreferences is only read for flag.
     */
    SharedPreferences pref,pref1,sharedPreferences,sp1;
    private AdView mAdView1,mAdView2;
    FrameLayout frameLayout;
    AlertDialog dialog;
    ImageView img1,imageView1,imageView2;
    private AdView mAdView;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Rating state under key in My Pref; onBackPressed opens the rating dialog only when it equals
     * 3.
     */
    int rate;
    LinearLayout linearads1,linearads2,linearads3;
    // Product of the running billing flow: 1 = pro unlock, 2 = ad removal
    int k=0;
    /**
     * Store page opened by the rating dialog's positive choice.
     */
    String applink="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache memoryCache = new MemoryCache();

    /**
     * Created in setupBillingClient; used to query products, launch purchase flows and consume
     * purchases.
     */
    BillingClient mBillingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityf5);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname= getResources().getString(R.string.app_name);
        pref =this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // A missing value reads as 0, which does not trigger the rating dialog.
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true so ads load on a fresh install; onPurchasesUpdated writes false after
        // ad removal is bought.
        check= pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // Defaults to true, meaning pro is still locked and btn4 offers the purchase.
        check1= sp1.getBoolean("pro", true);
        // The connection and product query finish asynchronously, so the btn4 and AdsCross
        // listeners set below are only placeholders until loadAllSKUs replaces them.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        img1=(ImageView)findViewById(R.id.img1);
        // GC requests and clearCache run before this image is set; onDestroy drops the same image
        // again.
        img1.setImageResource(R.drawable.imghf1);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn=(Button)findViewById(R.id.btn);
        btn1=(Button)findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn1 opens Order, while btn and btn3 both open Consult.
                Intent newinte = new Intent(getApplicationContext(),Order.class);
                startActivity(newinte);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newinte = new Intent(getApplicationContext(),Consult.class);
                startActivity(newinte);
            }
        });
        btn3=(Button)findViewById(R.id.btn3);
        btn4=(Button)findViewById(R.id.btn4);
        appname= getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inte = new Intent(getApplicationContext(),Consult.class);
                startActivity(inte);
            }
        });
        AdsCross1= (LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2= (LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3= (LinearLayout)findViewById(R.id.AdsCross3);
        linearads1=(LinearLayout) findViewById(R.id.linearads1);
        // All three ad rows start hidden and are shown only by an ad-loaded callback, so a failed
        // ad leaves no empty row.
        linearads1.setVisibility(View.GONE);
        linearads2=(LinearLayout)findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=(LinearLayout)findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Empty until the product query succeeds, so taps before then do nothing.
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
        // Before product details exist this handler launches no purchase: with check1 true it only
        // sets k to 1; with check1 false it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check1 ==true)
                {
                    try
                    {
                        k=1;

                    }
                    catch (Exception e)
                    {
                    }
                }
                else if(check1 == false)
                {
                    Intent intent= new Intent(Activityf5.this,ProFeatures.class);
                    startActivity(intent);
                }
            }
        });
        // Ads are requested only while the ad-removal flag is still true; after purchase the
        // banners and the placeholder stay hidden.
        if(check==true) {
            mAdView1=(AdView)findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                // The banner and its row become visible only here, once an ad has actually loaded.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
            mAdView2=(AdView)findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });
            frameLayout =(FrameLayout)findViewById(R.id.fl_adplaceholder);
            // Hands the native ad placeholder and the third, still hidden row to AdMethod.ShowAds.
            AdMethod.ShowAds(this,frameLayout,linearads3);
        }

    }
    /**
     * Builds the rating dialog; each of its three choices dismisses it, finishes the activity and
     * writes a new rate value, so the dialog is not offered again from the same stored value.
     */
    public  void rateus()
    {
        try
        {
            // Shown first and then given the rateus layout; being non-cancelable, only the three
            // choices close it.
            final AlertDialog dialog = new AlertDialog.Builder(Activityf5.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout ll1,ll2,ll3;
            ll1=(LinearLayout)dialog.findViewById(R.id.awesome);
            ll2=(LinearLayout)dialog.findViewById(R.id.notgreat);
            ll3=(LinearLayout)dialog.findViewById(R.id.later);

            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // finish() only schedules the activity to close, so the preference write and
                    // the store intent below still run.
                    finish();
                    // Storing 4 makes the rate == 3 test in onBackPressed fail, so the dialog is
                    // not shown again.
                    rate=4;
                    pref =getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key",rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent inte = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(inte);
                }
            });
            ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref =getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key",rate);
                    editor.apply();

                    // ACTION_SENDTO with a mailto: URI restricts the chooser to email apps; if
                    // none exist the catch below shows a toast instead of crashing.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-feedback.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App "+appname+" and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityf5.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // Storing 0 also fails the rate == 3 test, so the later choice stops the
                    // dialog as well.
                    rate=0;
                    pref =getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key",rate);
                    editor.apply();
                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            // Any failure while building the dialog is only logged, and the activity stays open.
            e.printStackTrace();
        }
    }

    /**
     * Back either opens the rating dialog or closes the screen; when the dialog opens, finishing
     * is left to its buttons.
     */
    @Override
    public void onBackPressed() {
        if (rate == 3)
        {
            rateus();
        }
        else {
            finish();
        }
    }

    /**
     * Empties memoryCache; onCreate calls this three times while setting up.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Runs after onCreate, so btn4 is set; once pro is unlocked the button gets the go-to-pro
     * background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(check1==false){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    /**
     * Builds the client with pending purchases enabled and this activity as listener, then
     * connects; products are queried only after a successful setup.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any other setup code leaves the placeholder listeners from onCreate in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Requests details for the two in-app products and, on success, installs the click
            // handlers that launch their purchase flows.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // INAPP marks these as one-time products rather than subscriptions.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             final List<SkuDetails> skuDetailsList) {
                                // A failed query or null list skips all rewiring, so btn4 and the
                                // AdsCross views keep their onCreate behaviour.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {
                                    // Replaces the onCreate btn4 handler; with pro still locked it
                                    // launches a purchase, otherwise it opens ProFit rather than
                                    // ProFeatures.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if(check1 ==true)
                                            {
                                                try
                                                {
                                                    // k is set before the flow starts so
                                                    // onPurchasesUpdated knows the result belongs to the
                                                    // pro unlock.
                                                    k=1;
                                                    // Index 1 of skuDetailsList is used as the pro
                                                    // product; the exception from a shorter list is
                                                    // swallowed by the catch.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    // The returned code is not checked; the purchase
                                                    // outcome arrives later in onPurchasesUpdated.
                                                    int responseCode = mBillingClient.launchBillingFlow(Activityf5.this, flowParams).getResponseCode();
                                                }
                                                catch (Exception e)
                                                {
                                                }
                                            }
                                            else if (check1 == false)
                                            {
                                                Intent intent= new Intent(Activityf5.this,ProFit.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    // The three AdsCross handlers are identical: each sets k to 2
                                    // and launches the flow for index 0 of skuDetailsList.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try
                                            {
                                                k=2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityf5.this, flowParams).getResponseCode();
                                            }
                                            catch (Exception e)
                                            {
                                            }
                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try
                                            {
                                                k=2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityf5.this, flowParams).getResponseCode();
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
                                                int responseCode = mBillingClient.launchBillingFlow(Activityf5.this, flowParams).getResponseCode();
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

    /**
     * Receives every purchase result; on OK it records the bought product by k, restarts
     * MainActivity and consumes each purchase, and on ITEM_ALREADY_OWNED it only records the
     * product.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            // The flag is written only if at least one purchase is in PURCHASED state; a pending
            // one leaves both flags true.
            if (hasCompletedPurchase(purchases))
            {
                // Example: after a tap on AdsCross2, k is 2, so stop_add becomes false and check
                // false, and the next onCreate loads no ads.
                if(k==2)
                {
                    if(check==true)
                    {
                        SharedPreferences.Editor e = pref1.edit();
                        e.putBoolean("stop_add", false);
                        e.apply();
                        check=false;
                    }
                }
                else if(k==1)
                {
                    if(check1==true) {
                        SharedPreferences.Editor edi = sp1.edit();
                        edi.putBoolean("pro", false);
                        // commit writes synchronously, unlike the apply used for stop_add, so the
                        // pro flag is stored before MainActivity starts below.
                        edi.commit();
                        check1=false;
                    }
                }
            }
            // Runs for every OK result, even when nothing is PURCHASED yet, so the screen closes
            // and MainActivity starts either way.
            finish();
            Intent ii = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(ii);

            // Each purchase is consumed in handlePurchase; a consumed product can be bought again
            // later.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // Google Play reports the item as already owned, so the product is recorded here
            // without restarting the screen or consuming anything.
            if(k==2)
            {
                if(check==true)
                {
                    SharedPreferences.Editor e = pref1.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                    check=false;
                }
            }
            else if(k==1)
            {
                if(check1==true) {
                    SharedPreferences.Editor edi = sp1.edit();
                    edi.putBoolean("pro", false);
                    edi.commit();
                    check1=false;
                }
            }
        }
    }
    /**
     * Returns true when the list holds at least one purchase in PURCHASED state; a null or empty
     * list gives false.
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
     * Consumes a purchase only when it is in PURCHASED state, using its purchase token; other
     * states are skipped.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On a successful consume the flag for k is written again, but only while the
                    // matching field is still true; onPurchasesUpdated has normally set it false
                    // already.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if(k==2)
                        {
                            if(check==true)
                            {
                                SharedPreferences.Editor e = pref1.edit();
                                e.putBoolean("stop_add", false);
                                // Unlike onPurchasesUpdated, this callback writes the preference
                                // but leaves check and check1 unchanged.
                                e.apply();
                            }
                        }
                        else if(k==1)
                        {
                            if(check1==true) {
                                SharedPreferences.Editor edi = sp1.edit();
                                edi.putBoolean("pro", false);
                                edi.commit();
                            }
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Clears the image set in onCreate when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears the image, so the ImageView no longer references the drawable.
        img1.setImageResource(0);
    }
}
