/*
 * Hosts a screen that shows an image, three buttons that open other screens, up to three ad slots,
 * and in-app purchases for removing ads and unlocking pro features. On creation it reads the
 * purchase flags and rating state from shared preferences, then starts a Google Play Billing
 * connection. Once product details load, that connection replaces the click listeners on the pro
 * button and on the three ad-close areas with listeners that launch purchases. The purchase
 * callback uses the field k, set by whichever listener started the flow, to decide which
 * preference flag to clear. Banner and native ads are requested only while the ad-removal flag is
 * still true.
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
 * The activity registers itself as the billing purchase listener, so every purchase result for
 * flows started here arrives in onPurchasesUpdated.
 */
public class Activityf2 extends Activity  implements PurchasesUpdatedListener{

    /**
     * Built and connected in setupBillingClient. The purchase and consume calls below all go
     * through this one client.
     */
    BillingClient mBillingClient;
    // purchase in progress: 1 = pro unlock, 2 = ad removal
    int k = 0;
    ImageView img1;

    AlertDialog dialog;
    Button btn4;
    private AdView mAdView1;
    private AdView mAdView2;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String appname;
    /**
     * rate mirrors the int stored under "key" in "My Pref" and decides whether onBackPressed shows
     * the rating dialog. The rating dialog's choices overwrite it with 4 or 0.
     */
    int rate, flag;
    SharedPreferences pref;
    SharedPreferences pref1;
    SharedPreferences sharedPreferences;
    Button btn, btn1,btn3;
    /**
     * check mirrors "stop_add" and stays true until ad removal is bought. check1 mirrors "pro" and
     * stays true until the pro unlock is bought. Both flags are inverted, so false means
     * purchased.
     */
    Boolean check,check1;
    SharedPreferences sp1;
    SharedPreferences sharedPreferencesStopAd;
    LinearLayout linearads1;
    LinearLayout linearads2;
    LinearLayout linearads3;
    FrameLayout frameLayout;
    /**
     * Emptied by clearCache, which onCreate calls twice.
     */
    MemoryCache memoryCache = new MemoryCache();
    private AdView mAdView;
    ImageView imageView1;
    ImageView imageView2;

    /**
     * Tap targets beside the ad slots. They do nothing until product details load, after which
     * each one starts the ad-removal purchase.
     */
    LinearLayout AdsCross1;
    LinearLayout AdsCross2;
    LinearLayout AdsCross3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityf2);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref", 0);
        // A missing value reads as 0, so a fresh install never triggers the rating dialog on back
        // press.
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true when nothing has been written yet, so ads are shown until a purchase
        // writes false.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // Defaults to true, meaning the pro features are still locked until a purchase writes
        // false.
        check1 = sp1.getBoolean("pro", true);
        // Connection setup is asynchronous. Billing callbacks arrive on the main thread after
        // onCreate returns, so the listeners installed there overwrite the ones set further down
        // in this method.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        img1 = (ImageView) findViewById(R.id.img1);

        img1.setImageResource(R.drawable.imgdf1);
        btn = (Button)findViewById(R.id.btn) ;
        btn1 = (Button)findViewById(R.id.btn1) ;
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
        btn3 = (Button)findViewById(R.id.btn3);
        btn4 = (Button)findViewById(R.id.btn4);

        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);
        linearads1 = findViewById(R.id.linearads1);
        // Each ad container stays hidden until its ad reports loaded. If an ad fails to load, its
        // container never appears.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Placeholder listeners keep the areas clickable but inert until loadAllSKUs replaces them
        // with purchase launchers.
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
        // This listener is active only until product details load. In the locked case it records k
        // = 1 but launches no purchase flow.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check1 == true) {
                    try {
                            k = 1;

                        }
                    catch (Exception e) {

                    }
                    }

                else if (check1 == false) {
                    // The pro features are already unlocked, so the pro screen opens instead of a
                    // purchase.
                    Intent intent = new Intent(Activityf2.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        // Ads are requested only while ad removal has not been purchased. Once check is false, the
        // ad views are never looked up or loaded.
        if (check == true) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            // The view is hidden first and revealed in onAdLoaded, so an empty banner never takes
            // up space.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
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
            frameLayout=(FrameLayout)findViewById(R.id.fl_adplaceholder);
            // The third ad slot is filled through AdMethod.ShowAds, using the placeholder frame
            // and the third container.
            AdMethod.ShowAds(Activityf2.this, frameLayout, linearads3);

        }
    }


    /**
     * Shows a three-choice rating dialog. Every choice closes this activity and stores a new value
     * for rate, so the dialog is not shown again on the next back press.
     */
    public void rateus()
    {
        try
        {
            final AlertDialog dialog =new AlertDialog.Builder(Activityf2.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // The dialog cannot be cancelled, so the user must pick one of the three options. That
            // guarantees rate is rewritten.
            dialog.setCancelable(false);

            LinearLayout r1,r2,r3;

            r1=(LinearLayout)dialog.findViewById(R.id.awesome);
            r2=(LinearLayout)dialog.findViewById(R.id.notgreat);
            r3=(LinearLayout)dialog.findViewById(R.id.later);
            r1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Storing 4 moves rate off 3, which means onBackPressed simply finishes from
                    // now on.
                    rate =4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intentd = new Intent(Intent.ACTION_VIEW, uri);

                    // Opens the store page in whatever app handles ACTION_VIEW for the link. This
                    // call has no ActivityNotFoundException guard, so a failure here falls through
                    // to the outer catch.
                    startActivity(intentd);

                }
            });

            r2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate =4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // Using ACTION_SENDTO with a bare mailto URI limits the handlers to email
                    // apps. The recipient, subject and body are supplied as extras.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try
                    {
                        Activityf2.this.startActivity(Intent.createChooser(intent, "Send mail..."));


                    }
                    catch (ActivityNotFoundException ex)
                    {
                        // Shown when no installed app can handle the chooser intent, instead of
                        // crashing.
                        Toast.makeText(Activityf2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();

                    }

                }
            });

            r3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                    // Storing 0 also stops the dialog from reappearing, since only rate == 3
                    // triggers it.
                    rate =0;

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
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Only the exact value 3 opens the rating dialog. Any other stored value, including the 0
        // and 4 written by rateus, just closes the screen.
        if (rate==3) {
            rateus();

        }else{
            finish();
        }

    }


    /**
     * Clears the in-memory cache shared by this activity instance.
     */
    public void clearCache() {
        memoryCache.clear();
    }
    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs after onCreate and again whenever the screen returns to the foreground.
        // Once the pro unlock is owned, the button shows the go-to-pro artwork.
        if (!check1)
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
    }




    /**
     * Builds the billing client and connects it. Product details are queried only after a
     * successful connection, and only then do the purchase listeners get installed.
     */
    private void setupBillingClient() {
        // enablePendingPurchases is required by the library before build. setListener(this) routes
        // every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(Activityf2.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {

                    // Product details are loaded only on a successful connection. A disconnect is
                    // ignored, so no retry happens and the placeholder listeners stay in place.
                    loadAllSKUs();

                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }

            // Queries details for both one-time products and, on success, installs the purchase
            // listeners on the pro button and on the three ad-close areas.
            public void loadAllSKUs()
            {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // INAPP marks these as one-time products rather than subscriptions.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                                int responseCode = billingResult.getResponseCode();
                                // The listeners are replaced only when the query succeeds with a
                                // non-null list. Otherwise the earlier listeners remain active.
                                if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (check1 == true) {
                                                try {


                                                    //puchase product using sku details
                                                        k = 1;
                                                        // The second entry of the returned list is the
                                                        // product launched for the pro unlock. If the list
                                                        // has fewer than two entries, get(1) throws and the
                                                        // empty catch swallows it, so nothing visible
                                                        // happens.
                                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(1))
                                                                .build();
                                                        // The launch result is not acted on. The actual
                                                        // outcome arrives later in onPurchasesUpdated, which
                                                        // reads the k set just above.
                                                        int responseCode = mBillingClient.launchBillingFlow(Activityf2.this, billingFlowParams).getResponseCode();
                                                } catch (Exception e) {

                                                }

                                            }

                                            else if (check1 == false) {
                                                // Once the pro unlock is owned, this listener opens
                                                // ProFit rather than the ProFeatures screen used by
                                                // the pre-billing listener.
                                                Intent intent = new Intent(Activityf2.this, ProFit.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {

                                                    //puchase product using sku details
                                                    k = 2;
                                                        // The first entry of the list is launched for ad
                                                        // removal. The same launch is repeated for AdsCross2
                                                        // and AdsCross3, each setting k to 2 first.
                                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                        int responseCode = mBillingClient.launchBillingFlow(Activityf2.this, billingFlowParams).getResponseCode();

                                                    // responseCode is the response code from the launch flow
                                                } catch (Exception e) {

                                                }


                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {

                                                //puchase product using sku details
                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityf2.this, billingFlowParams).getResponseCode();

                                                // responseCode is the response code from the launch flow
                                            } catch (Exception e) {

                                            }


                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {

                                                //puchase product using sku details
                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityf2.this, billingFlowParams).getResponseCode();

                                                // responseCode is the response code from the launch flow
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
     * Handles the result of any purchase flow launched here. On OK it clears the flag matching k
     * when a purchase is in the PURCHASED state, restarts MainActivity, and consumes each
     * purchase. ITEM_ALREADY_OWNED clears the flag without leaving the screen, and a user
     * cancellation does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        int responseCode = billingResult.getResponseCode();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Pending purchases do not count, so a pending-only result leaves both flags
            // unchanged. Example: a list holding one PENDING purchase makes hasCompletedPurchase
            // return false.
            if (hasCompletedPurchase(list)) {
                if (k == 2) {
                    // The guard means the preference is written and the field cleared at most once
                    // per activity instance.
                    if (check==true) {
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check = false;
                    }
                } else if (k == 1) {
                    if (check1 == true) {

                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        // commit writes synchronously, so the pro flag is on disk before finish
                        // and the MainActivity start that follow. The ad flag above uses the
                        // asynchronous apply.
                        editor.commit();


                        check1 = false;

                    }
                }
            }

            // On any OK result this screen closes and MainActivity starts, even when no purchase
            // in the list reached PURCHASED.
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

            // Every returned purchase is passed on to be consumed, so the product can be bought
            // again later.
            for (Purchase purchase : list) {
                handlePurchase(purchase);

            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {


            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Reached when the store reports the product is already owned. The same flag is
            // cleared from k, but the activity stays open.
            if (k == 2) {
                if (check==true) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1 == true) {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();


                    check1 = false;

                }
            }
        }


    }

    /**
     * Returns true as soon as one purchase is in the PURCHASED state. A null or empty list, or one
     * that holds only pending purchases, returns false.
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
     * Consumes a completed purchase by its token. Consuming a one-time product lets the same
     * product be purchased again. Purchases that are not PURCHASED are left untouched.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String outToken) {

                        // Logs the library's debug message for every consume result, whether it
                        // succeeded or failed.
                        Log.i("ContentValues", billingResult.getDebugMessage());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            // On a successful consume, the preference is written again only while
                            // the matching field is still true. The fields are not changed here,
                            // and onPurchasesUpdated has usually cleared them already.
                            if (k == 2) {
                                if (check == true) {
                                    SharedPreferences.Editor editor = pref1.edit();
                                    editor.putBoolean("stop_add", false);
                                    editor.apply();

                                }
                            } else if (k == 1) {
                                if (check1 == true) {

                                    SharedPreferences.Editor editor = sp1.edit();
                                    editor.putBoolean("pro", false);
                                    editor.commit();


                                }
                            }
                            // Handle the success of the consume operation.
                        }
                    }
                };

                // The consume runs asynchronously. Its listener fires after onPurchasesUpdated has
                // already finished the activity and started MainActivity.
                mBillingClient.consumeAsync(consumeParams, listener);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting resource 0 clears the drawable from the image view when the activity is torn
        // down.
        img1.setImageResource(0);
    }

    }
