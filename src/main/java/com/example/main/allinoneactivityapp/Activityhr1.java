/*
 * Builds a screen with three images, navigation buttons, banner ads and in-app purchases, and ties
 * ad display and a pro unlock to flags kept in SharedPreferences. onCreate reads the flags and
 * starts the billing connection. It shows the ads only while the "stop_add" flag is still true.
 * Once product details arrive, the billing callback replaces the click handlers of btn4 and the
 * three AdsCross views so that they launch purchase flows. The field k records which purchase was
 * launched, and onPurchasesUpdated and the consume callback use it to decide which flag to clear.
 * Back navigation may open a rating dialog that stores its outcome under "My Pref".
 */
package com.example.main.allinoneactivityapp;

import android.annotation.SuppressLint;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the billing client's purchase listener, so purchase results come back through
 * onPurchasesUpdated on this activity.
 */
public class Activityhr1 extends Activity implements PurchasesUpdatedListener {
    private AdView mAdView, mAdView1, mAdView2;
    SharedPreferences sharedPreferences;
    Button btn, btn1, btn3, btn4;
    /**
     * Last purchase kind launched from this screen: 1 for the btn4 purchase, 2 for an AdsCross
     * purchase, 0 until either is clicked.
     */
    int k=0;
    /**
     * rate mirrors the int stored under "key" in "My Pref"; flag is read from the "delay"
     * preferences but not used later in this class.
     */
    int flag,rate;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String appname;
    /**
     * pref holds the rating value, pref1 holds the ad flag and sp1 holds the pro flag.
     */
    SharedPreferences pref,pref1,sp1;
    /**
     * check is true while ads should show and check1 is true while pro is still locked; both
     * default to true when nothing is stored.
     */
    Boolean check,check1;
    /**
     * Tappable areas beside each ad slot; after product details load, tapping one starts the
     * ad-removal purchase.
     */
    LinearLayout AdsCross1, AdsCross2,AdsCross3;
    LinearLayout linearads1, linearads2, linearads3;
    ImageView img1, img2, img3;
    FrameLayout frameLayout;
    SharedPreferences sharedPreferencesStopAd;

    MemoryCache memoryCache=new MemoryCache();
    /**
     * rateus declares its own local dialog, so this field is not assigned there.
     */
    AlertDialog dialog;

    /**
     * Reads the stored flags first, because the button handlers and the ad block below branch on
     * check and check1 as they stand at this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityhr1);

        // Asks the runtime for a collection and clears memoryCache before the images are decoded;
        // this is repeated after billing setup starts.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        // Defaults to 0, so a fresh install never meets the rate == 3 test in onBackPressed until
        // something stores 3.
        rate = pref.getInt("key",0);
        sharedPreferences = getSharedPreferences("delay",0);
        flag =sharedPreferences.getInt("ads",1);
        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0);
        check1 = sp1.getBoolean("pro", true);
        // The connection is asynchronous, so the handlers set below are in effect until product
        // details arrive and replace some of them.
        setupBillingClient();

        /*-------------------------------------------------ads---------------------------------------------------*/

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img1.setImageResource(R.drawable.imgwm1);
        img2.setImageResource(R.drawable.imgwm2);
        img3.setImageResource(R.drawable.imgwm3);
        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);
        // btn1 opens Order, while btn and btn3 both open Consult.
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

        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });
        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        // All three ad containers start hidden and are shown only when their ad loads, so no empty
        // boxes appear when ads are off or fail to load.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);


        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

     // Placeholder handlers: until loadAllSKUs gets product details, tapping these areas does
     // nothing.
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
        // Interim handler used before product details load or when the billing setup fails; with
        // pro still locked it only sets k, and once unlocked it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (check1)
                    {

                        try
                        {
                            k = 1;
                        }
                        catch (Exception e)
                        {

                        }

                    } else {
                        if (!check1)
                        {
                            Intent intent = new Intent(Activityhr1.this, ProFeatures.class);
                            startActivity(intent);
                        }
                    }


            }});

        // Ads are requested only while the "stop_add" flag is true; after a successful ad-removal
        // purchase the flag is false and this whole block is skipped on later launches.
        if (check) {

           /*----------manage Add-------------------*/

            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Each banner stays GONE until its onAdLoaded runs, and that callback reveals both the
            // banner and its container.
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
            mAdView2 = (AdView) findViewById(R.id.adView2);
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
            /*----------Add mob video Add-------------------*/
            frameLayout = findViewById(R.id.fl_adplaceholder);
            // The third slot is filled by AdMethod, which receives the placeholder frame and the
            // container linearads3.
            AdMethod.ShowAds(Activityhr1.this, frameLayout,linearads3);

        }

    }
    /**
     * Shows a non-cancelable three-option rating dialog; each option finishes the activity and
     * writes a new value to "key" in "My Pref", so the rate == 3 test in onBackPressed no longer
     * passes.
     */
    public   void rateus()
    {
        try {
            // Local dialog, captured by the three click handlers so each can dismiss it.
            final AlertDialog dialog = new AlertDialog.Builder(Activityhr1.this).create();

            // show() runs before setContentView so the dialog window exists when its content is
            // replaced with the rateus layout.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Non-cancelable, so back or an outside tap cannot close it; only the three options
            // can.
            dialog.setCancelable(false);

            LinearLayout awesome = dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = dialog.findViewById(R.id.notgreat);
            LinearLayout later = dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ApplySharedPref")
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activityhr1.this.finish();
                    // Storing 4 means a later back press simply finishes, because only 3 triggers
                    // the dialog.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                    //for playstore
                }
            });
            // Records the same value 4 as awesome, but sends the user to an email draft instead of
            // the store page.
            notgreat.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"ApplySharedPref", "IntentReset"})
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activityhr1.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // ACTION_SENDTO with a bare mailto: URI narrows the chooser to email apps;
                    // when none can handle it, the ActivityNotFoundException is caught and a toast
                    // is shown instead.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! " + "\nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Activityhr1.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // Stores 0 rather than 4; since that is also not 3, back presses finish directly until
            // something stores 3 again.
            later.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ApplySharedPref")
                @Override
                public void onClick(View v) {

                    Activityhr1.this.finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();

                }
            });


        } catch (Exception e) {
            // Any failure while building the dialog, such as a missing view id leading to a null
            // click target, is only logged, and the activity stays open.
            e.printStackTrace();
        }

    }
    /**
     * Offers the rating dialog only when rate is exactly 3; otherwise the activity just finishes.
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
    // Clear cache
    public  void clearCache(){
        // Delegates to MemoryCache.clear; onCreate calls this twice, once before and once after
        // billing setup starts.
        memoryCache.clear();
    }
    /**
     * Switches btn4 to the pro background when check1 is false; a locked user keeps the layout's
     * default background.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (!check1)
        {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }
    /**
     * Connects to the billing service; only a successful setup leads to the product query, so
     * after a failure or disconnect the interim click handlers from onCreate stay in place.
     */
    private void setupBillingClient() {
        // enablePendingPurchases is required by this Billing Library API before build(), and
        // setListener(this) routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    loadAllSKUs();
                }
            }
            // Queries details for the two one-time products and, when they arrive, installs the
            // purchase handlers on btn4 and the AdsCross views.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // INAPP marks both ids as one-time products rather than subscriptions.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Handlers are replaced only on an OK result with a non-null list;
                        // otherwise the placeholder handlers remain.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // While pro is locked, a tap buys the product at index 1 of
                                    // the returned list; once it is unlocked, the tap opens
                                    // ProHeart instead.
                                    if (check1)
                                    {
                                        try
                                        {
                                            k = 1;
                                            // If the list has fewer than two entries, get(1)
                                            // throws and the empty catch swallows it, so the tap
                                            // does nothing; k is already 1 by then.
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activityhr1.this, billingFlowParams);
                                            responseCode.getResponseCode();
                                        }
                                        catch (Exception e)
                                        {

                                        }

                                    } else {
                                        if (!check1)
                                        {
                                            Intent intent = new Intent(Activityhr1.this, ProHeart.class);
                                            startActivity(intent);
                                        }
                                    }

                                }
                            });

                            // All three AdsCross areas launch the same purchase, index 0 of the
                            // list, after setting k to 2 so the result clears the ad flag.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try
                                    {
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityhr1.this, billingFlowParams);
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

                                    try
                                    {
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityhr1.this, billingFlowParams);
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
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activityhr1.this, billingFlowParams);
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
            // Nothing reconnects here, so after a disconnect the handlers already installed keep
            // calling launchBillingFlow on this client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Created in setupBillingClient, which onCreate calls before any handler can use it.
     */
    BillingClient mBillingClient;



    /**
     * Receives results of the purchase flows started above; k decides which flag a success or an
     * already-owned result clears.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Only a purchase in the PURCHASED state counts; a pending one leaves both flags as
            // they are.
            if (hasCompletedPurchase(purchases))
            {
                // With k = 2 the ad flag is cleared, with k = 1 the pro flag, and with k = 0
                // neither is changed.
                if (k == 2)
                {
                    if (check)
                    {
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check = false;
                    }
                }
                else if (k == 1)
                {
                    if (check1)
                    {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        // commit writes synchronously, so "pro" is saved before the activity is
                        // finished a few lines below, whereas the apply used for "stop_add" writes
                        // in the background.
                        editor.commit();
                        check1 = false;
                    }
                }
            }
            // On any OK result, even one with no completed purchase, this screen closes and
            // MainActivity starts, so the new flags are read from preferences there.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            // Each returned purchase is then consumed, which is why consumption happens after the
            // flags were already set.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing to do.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned product is treated like a fresh purchase: the matching flag is
            // cleared, but the screen stays open and nothing is consumed.
            if (k == 2)
            {
                if (check)
                {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if (k == 1)
            {
                if (check1)
                {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }
        }


    }
    /**
     * Returns true as soon as any non-null purchase is in the PURCHASED state; a null or empty
     * list gives false.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
    /**
     * Consumes a completed purchase so the one-time product can be bought again; purchases in any
     * other state are skipped.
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
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    // Writes the flag again only while check or check1 is still true; after the
                    // path through onPurchasesUpdated those fields are already false, and unlike
                    // there the fields themselves are not changed here.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k == 2)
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

                            if (check1)
                            {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        }
                    }


                }
            };

            // Asynchronous: the listener may run after this activity has already been finished by
            // onPurchasesUpdated.
            mBillingClient.consumeAsync(consumeParams, listener);


        }


    }
    /**
     * Clears the three image views with resource id 0 so the drawables set in onCreate are no
     * longer held by them after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
    }


}
