/*
 * Shows six fixed drawable images with buttons to other screens, banner and native ads, and two
 * in-app products bought through the Play Billing library: one that turns ads off and one that
 * unlocks pro content. Entitlement is kept in two SharedPreferences booleans read once in onCreate
 * into check (ads shown while true) and check1 (pro locked while true), and the ad block and
 * button handlers branch on them. setupBillingClient connects, queries both products, then
 * replaces the placeholder click handlers with ones that set k and launch a purchase.
 * onPurchasesUpdated reads k to pick which flag to clear, then consumes the purchase, and the back
 * button may open a rating dialog.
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

public class Complications_of_hbp extends Activity implements PurchasesUpdatedListener {
    Button btn, btn1,btn3;
    /**
     * k records which product the last launched purchase was for: 1 from btn4, 2 from any of the
     * three cross buttons, 0 if none was launched; onPurchasesUpdated and the consume listener
     * read it.
     */
    int k = 0, flag;
    Button btn4, btn5;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    FrameLayout frameLayout;
    ImageView imageView1;
    LinearLayout linearads1, linearads2, linearads3;

    SharedPreferences sharedPreferences;
    /**
     * Opened by the positive choice in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    ImageView image1, image2, image3, image4, image5, image6;
    MemoryCache memoryCache = new MemoryCache();
    /**
     * True, the default when nothing is stored, means ads are still shown; set false once the
     * stop-ads purchase succeeds or is already owned.
     */
    Boolean check;
    BillingClient mBillingClient;
    SharedPreferences pref1;
    /**
     * True, the default, means pro is still locked; false makes btn4 open the pro screens and
     * changes its background in onStart.
     */
    Boolean check1;

    private AdView mAdView1, mAdView2;
    AlertDialog dialog;
    String appname;
    /**
     * In-memory copy of "key" in "My Pref"; onBackPressed shows the rating dialog only when it is
     * 3, and the dialog stores 4 or 0.
     */
    int rate;
    SharedPreferences pref;
    private AdView mAdView;
    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences sp1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_complications_of_hbp);
        // Garbage collection is requested and the memory cache emptied before the images are
        // loaded; the same three calls run again once the buttons are wired.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        image5 = (ImageView) findViewById(R.id.image5);
        image6 = (ImageView) findViewById(R.id.image6);

        image1.setImageResource(R.drawable.a1highbp);
        image2.setImageResource(R.drawable.a2highbp);
        image3.setImageResource(R.drawable.a3highbp);
        image4.setImageResource(R.drawable.a4highbp);
        image5.setImageResource(R.drawable.a6highbp);
        image6.setImageResource(R.drawable.a7highbp);
        appname = getResources().getString(R.string.app_name);
        // Mode 0 is MODE_PRIVATE, so these preference files are readable only by this app.
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", 0);// private mode
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", 0); // Get stop payment true and false
        // With no stored value this yields true, so ads show until a purchase writes false.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0); // Get Unlock payment true and false
        check1 = sp1.getBoolean("pro", true);
        // Billing setup is asynchronous; until its product query succeeds, btn4 and the cross
        // buttons keep the handlers installed below.
        setupBillingClient();

        btn = (Button) findViewById(R.id.btn);
        // Order Code Starts

        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });
        //Order Code Ends
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });
        btn3 = (Button) findViewById(R.id.btn3);


        btn4 = (Button) findViewById(R.id.btn4);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        // CrossButton Work Start
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container starts hidden and is shown only when its ad loads, so a failed load
        // leaves no empty space.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // CrossButton Work End
        // Placeholder listeners until the in-app products are loaded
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

        // Placeholder btn4 handler: while pro is locked it only records k = 1 without launching a
        // purchase; once unlocked it opens ProFeatures, whereas the handler installed after
        // loading opens Prohigh.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1 == true) {
                    try {
                        k = 1;
                    } catch (Exception e) {

                    }
                } else if (check1 == false) {
                    Intent intent = new Intent(Complications_of_hbp.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });
        // check is read once in onCreate, so a purchase made here affects ads only the next time
        // this activity is created.
        if (check == true) {
            // Banner Code Start
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // The banner stays hidden until onAdLoaded reveals both the view and its container.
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

            // Banner Code End
            // AD Code Start
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // AdMethod.ShowAds gets the placeholder frame and the third container; linearads3 is
            // not made visible in this method.
            AdMethod.ShowAds(Complications_of_hbp.this, frameLayout, linearads3);
            // AD Code End
        }
    }


    /**
     * Shows a rating dialog with three choices; every choice finishes this activity and stores a
     * new rate value, and any failure while building it is printed and leaves the activity open.
     */
    public void rateus() {
        try {


            final AlertDialog builder = new AlertDialog.Builder(Complications_of_hbp.this).create();
            // The custom layout is set after show(), and the three choices are found through the
            // dialog itself, so the lookups only resolve once that layout is in place.
            builder.show();
            builder.setContentView(R.layout.rateus);
            // Back and outside taps cannot dismiss it, so one of the three choices must be picked.
            builder.setCancelable(false);
            final LinearLayout awesome, notgreat, later;
            awesome = (LinearLayout) builder.findViewById(R.id.awesome);
            notgreat = (LinearLayout) builder.findViewById(R.id.notgreat);
            later = (LinearLayout) builder.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    builder.dismiss();
                    // finish() only schedules closing, so the preference write and startActivity
                    // below still run.
                    Complications_of_hbp.this.finish();
                    // Storing 4 means onBackPressed no longer sees 3, so the dialog is not offered
                    // again and back simply finishes.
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
                public void onClick(View arg0) {
                    builder.dismiss();
                    Complications_of_hbp.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    // The mailto: data limits the send intent to email apps.
                    emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-maker.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                            "I did not like your app: " + appname);
                    emailIntent
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Hey There! \nI downloaded your App "
                                            + appname
                                            + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    // The chooser lets the user pick a mail app; with none installed the launch
                    // throws ActivityNotFoundException and a toast is shown instead.
                    try {
                        Complications_of_hbp.this.startActivity(Intent.createChooser(emailIntent,
                                "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Complications_of_hbp.this,
                                "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Complications_of_hbp.this.finish();
                    // 0 also differs from 3, so after this choice back finishes directly.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    builder.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a stored key of 3 opens the dialog; 0 or 4 just finishes the activity.
        if (rate == 3) {
            rateus();
        } else {
            this.finish();
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, switching btn4 to the pro-feature
        // background once pro is unlocked.
        if (check1 == false) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {    // consumable purchase

        // This activity is the purchase listener, so every purchase result is delivered to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(Complications_of_hbp.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The billing client is ready. You can query purchases here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Queries both product ids as one-time in-app products and, on success, installs
            // handlers that launch their purchase flows.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                        // Handlers are replaced only when the query succeeds with a non-null list.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1 == true) {
                                        try {
                                            k = 1;
                                            // Uses the second entry of the returned list; if the
                                            // list has fewer entries, get throws and the empty
                                            // catch swallows it, so no purchase flow opens.
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                            int responseCode = mBillingClient.launchBillingFlow(Complications_of_hbp.this, billingFlowParams).getResponseCode();
                                        } catch (Exception e) {

                                        }
                                    } else if (check1 == false) {
                                        // With pro unlocked, btn4 opens Prohigh instead of
                                        // starting a purchase.
                                        Intent intent = new Intent(Complications_of_hbp.this, Prohigh.class);
                                        startActivity(intent);
                                    }

                                }
                            });
                            // Process the result.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // k is set before launching so that onPurchasesUpdated
                                        // knows to clear the stop-ads flag; the first entry of the
                                        // returned list is the product offered.
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Complications_of_hbp.this, billingFlowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }

                                }
                            });


                            // For Cross Button 2
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // Same as cross button 1: k = 2 and the first returned
                                        // product.
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Complications_of_hbp.this, billingFlowParams).getResponseCode();

                                    } catch (Exception e) {
                                    }

                                }
                            });

                            // For Cross Button 3
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // Same as the other cross buttons, so any of the three
                                        // starts the same purchase.
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Complications_of_hbp.this, billingFlowParams).getResponseCode();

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
     * Called by the billing client with the result of a launched purchase flow; k tells which
     * stored flag the result applies to.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Example: a cross button sets k = 2, the purchase returns OK, so "stop_add" is
            // written false and check becomes false.
            if(k==2){
                if(check == true){
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }

            }else if(k==1){
                if(check1 == true){
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // commit() writes synchronously, so the pro flag is stored before the activity
                    // finishes; the stop-ads flag above uses asynchronous apply().
                    editor.commit();
                    check1 = false;
                }
            }


            // After a successful purchase this screen closes and MainActivity is started.
            Complications_of_hbp.this.finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Each purchase is consumed in handlePurchase; consuming lets the product be bought
            // again, so the entitlement is kept only in the preferences.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned product still clears the matching flag, but unlike the OK case the
            // activity stays open and nothing is consumed; with k = 0 neither flag changes.
            if(k==2){
                if(check == true){
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }

            }else if(k==1){
                if(check1 == true){
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }

        }



    }

    /**
     * Consumes a purchase only when it is in the PURCHASED state; pending purchases are skipped.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseinfo) {
                    // The consume result's debug message is logged whatever the outcome.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k == 2) {
                            // The flag is written only while the in-memory value is still true;
                            // onPurchasesUpdated sets it false before calling here, so on that
                            // path this write does not run.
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
                    }
                }
            };

            // Consumption runs asynchronously, and its result arrives in the listener above.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource 0 removes each drawable so the views stop holding the images after the activity
        // is destroyed.
        image1.setImageResource(0); //Free the image memory
        image2.setImageResource(0);
        image3.setImageResource(0);
        image4.setImageResource(0);
        image5.setImageResource(0);
        image6.setImageResource(0);

    }


}
