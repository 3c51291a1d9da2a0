/*
 * Runs a screen with buttons that open other activities, banner ads loaded only while the stored
 * "stop_add" flag is true, and in-app purchases through the billing library. onCreate reads
 * preferences into rate, flag, check and check1, starts the billing connection, then wires buttons
 * and ads. Once product details arrive, loadAllSKUs replaces the btn4 and AdsCross listeners with
 * ones that launch a purchase flow and record in k which product was chosen. onPurchasesUpdated
 * and the consume callback read k to decide which preference flag to clear, so k must be set
 * before a flow returns. A back press shows a rating dialog only when the stored rate is 3.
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

public class Activityd8 extends Activity implements PurchasesUpdatedListener {

    String appname;
    Button btn, btn3, btn4,btn1;
    ImageView img1, img2, imageView1, imageView2;
    /**
     * Value of "key" in "My Pref", read once in onCreate; onBackPressed offers the rating dialog
     * only when it equals 3, and none of the dialog's choices stores 3.
     */
    int rate;
    String applink = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    AlertDialog dialog;
    private AdView mAdView, mAdView1,mAdView2;
    FrameLayout frameLayout;
    LinearLayout linearads1,AdsCross1,AdsCross2,AdsCross3;
    LinearLayout linearads2,linearads3;
    SharedPreferences pref,sharedPreferences;
    SharedPreferences pref1;
    /**
     * True while ads are to be shown: read from "stop_add" with default true, and set false after
     * a stop-ads purchase or an already-owned result.
     */
    Boolean check;
    /**
     * True until the pro product is bought: read from "pro" with default true, so a fresh install
     * counts as not unlocked.
     */
    Boolean check1;
    MemoryCache memoryCache = new MemoryCache();
    int flag;
    BillingClient mBillingClient;
    /**
     * Which purchase flow was started last: 0 before any tap, 1 for the btn4 flow using index 1 of
     * the details list, 2 for the AdsCross flows using index 0; the purchase callbacks branch on
     * it.
     */
    int k=0;
    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences sp1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityd8);
        appname = this.getResources().getString(R.string.app_name);

        // Mode 0 is the same as MODE_PRIVATE.
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);

       sharedPreferences= getSharedPreferences("delay",MODE_PRIVATE);
       flag=sharedPreferences.getInt("ads",1);

        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        check1=sp1.getBoolean("pro",true);

        // The connection is asynchronous, so the listeners that launch purchases are only
        // installed later, after setup reports OK and product details load.
        setupBillingClient();

        // Both gc calls only ask the runtime to collect; it may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        img1=findViewById(R.id.img1);

        img1.setImageResource(R.drawable.imgtt1);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = (Button) findViewById(R.id.btn);

        btn1 = (Button) findViewById(R.id.btn1);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent myIntent = new Intent(getApplicationContext(), Order.class);
                startActivity(myIntent);
            }
        });


        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {


                Intent myIntent = new Intent(getApplicationContext(), Consult.class);
                startActivity(myIntent);
           }
        });

        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);

        appname = this.getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {


                Intent myIntent = new Intent(getApplicationContext(), Consult.class);
                startActivity(myIntent);
            }
        });

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        // All three ad containers start hidden, so no empty space shows when ads are turned off or
        // fail to load.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // Does nothing until loadAllSKUs replaces it with a listener that starts the stop-ads
        // purchase.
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

        // Before product details load, a tap while check1 is true only sets k to 1 and starts no
        // flow; once pro is unlocked it opens ProFeatures. loadAllSKUs later swaps this listener
        // out.
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (check1) {
                    try {

                        k=1;
                    } catch (Exception ex) {

                    }
                } else if(!check1) {
                    Intent myIntent = new Intent(Activityd8.this, ProFeatures.class);
                    startActivity(myIntent);
                }
            }
        });

        // Ads are requested only while check is true; otherwise every ad container stays GONE.
        if (check) {

            // banner start
            mAdView1=findViewById(R.id.adView1);
            // The banner stays hidden until onAdLoaded fires, so a failed request leaves nothing
            // visible.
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
            // banner end

            mAdView2=findViewById(R.id.adView2);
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

           // Hands the placeholder frame and the third container to AdMethod.ShowAds.
           AdMethod.ShowAds(this,frameLayout
                    , linearads3);
        }
    }


    /**
     * Shows a non-cancelable rating dialog with three choices; each closes the activity and writes
     * its answer to "key" (4 or 0), so a later back press finishes without asking again. Any
     * exception while building the dialog is printed and the activity stays open.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();

            // The layout is set after show because an AlertDialog installs its own content when
            // first shown, which would replace a view set earlier.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // finish only takes effect after this handler returns, so the store intent
                    // below is still started from this activity.
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri tmp = Uri.parse(applink);
                    Intent in = new Intent(Intent.ACTION_VIEW, tmp);
                    startActivity(in);
                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // ACTION_SENDTO with a bare mailto: URI keeps the chooser to mail apps; the
                    // recipient comes from EXTRA_EMAIL.
                    Intent mail = new Intent(Intent.ACTION_SENDTO);
                    mail.setData(Uri.parse("mailto:"));
                    mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@sampleapp.example"});
                    mail.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    mail.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(mail, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityd8.this,
                                "There are no email clients installed.",
                                Toast.LENGTH_SHORT).show();
                    }

                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores 0 rather than 3, so the dialog is not offered on the next back press
                    // either.
                    finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Only the exact value 3 triggers the dialog, and since rate is read once in onCreate, a
        // value written elsewhere while this screen is open is not seen.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Runs after onCreate has bound btn4, and swaps its background once pro is unlocked; check1 is
     * not reread here, so only values loaded in onCreate or cleared by this activity's callbacks
     * count.
     */
    @Override
        protected void onStart() {
            super.onStart();
            if(!check1){
                btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
            }
        }

        private void setupBillingClient() {
            // The builder requires enablePendingPurchases before build; setListener(this) routes
            // every purchase result to onPurchasesUpdated.
            mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        loadAllSKUs();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }

                // Queries both in-app products and, on an OK result with a non-null list, replaces
                // the btn4 and three AdsCross listeners with ones that launch purchase flows. If
                // the list holds fewer items than an index used, the get throws inside the click's
                // try and the exception is swallowed, so the tap does nothing.
                public void loadAllSKUs() {

                    List<String> skuList = new ArrayList<>();
                    skuList.add("stop.ads");
                    skuList.add("unlock.pro");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // Listeners are only replaced on success; otherwise the placeholder
                            // listeners from onCreate stay in place.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                                btn4.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        if (check1) {
                                            try {

                                                k=1;
                                                // k is set before launching so the result callbacks
                                                // know this flow targets the pro flag.
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                                mBillingClient.launchBillingFlow(Activityd8.this, flowParams).getResponseCode();
                                            } catch (Exception ex) {

                                            }
                                        } else if(!check1) {
                                            // When pro is already unlocked this listener opens
                                            // ProDigestion, while the listener from onCreate
                                            // opened ProFeatures.
                                            Intent myIntent = new Intent(Activityd8.this, ProDigestion.class);
                                            startActivity(myIntent);
                                        }
                                    }
                                });

                                AdsCross1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            // k=2 tells the result callbacks to clear "stop_add";
                                            // all three cross buttons launch the same product at
                                            // index 0.
                                            k=2;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(Activityd8.this, flowParams).getResponseCode();
                                        }catch (Exception ex){
                                        }
                                    }
                                });

                                AdsCross2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {

                                            k=2;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(Activityd8.this, flowParams).getResponseCode();
                                        }catch (Exception ex){
                                        }
                                    }
                                });

                                AdsCross3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {

                                            k=2;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(Activityd8.this, flowParams).getResponseCode();
                                        }catch (Exception ex){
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
     * On OK, clears the flag matching k if still set, restarts MainActivity and consumes each
     * purchase; on ITEM_ALREADY_OWNED it clears the same flag but keeps this screen; a cancel
     * changes nothing. Example: tapping AdsCross2 sets k=2, an OK result writes stop_add=false and
     * sets check to false, so the next onCreate skips loading ads.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() ==BillingClient.BillingResponseCode.OK) {

            if(k==2){
                if(check){
                    // apply writes to disk in the background while the in-memory preferences
                    // update at once, so a screen opened next already reads false.
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check=false;
                }
            }else if(k==1) {
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    // commit writes synchronously, so the pro flag is stored before this activity
                    // finishes and MainActivity starts.
                    editor1.commit();
                    check1=false;
                }
            }
                // This screen is dropped and MainActivity opened fresh from the application
                // context.
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Each purchase is consumed so the product can be bought again; the preference flags,
            // not ownership, keep the unlock.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        }

        else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {



            // Handle an error caused by a user cancelling the purchase flow.
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned result is treated like a success for the flags, without restarting
            // MainActivity or consuming anything.
            if(k==2){
                if(check){
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check=false;
                }
            }else if(k==1) {
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    check1=false;
                }
            }
        }
    }

    /**
     * Consumes a purchase only in the PURCHASED state, so pending ones are left alone. After a
     * successful consume it writes the flag for k again but leaves check and check1 unchanged, so
     * only the stored preferences change.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchases.getPurchaseToken()).build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {

                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {

                    // Logs the debug message for every consume result, successful or not.
                    Log.i("ContentValues",billingResult.getDebugMessage());

                    if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){

                        if(k==2){
                            if(check){
                                SharedPreferences.Editor editor1 = pref1.edit();
                                editor1.putBoolean("stop_add", false);
                                editor1.apply();

                            }
                        }else if(k==1) {
                            if (check1) {
                                SharedPreferences.Editor editor1 = sp1.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();

                            }
                        }

                    }
                }
            };
            // The result arrives later on the listener, which reads k at that time, not when the
            // consume was requested.
            mBillingClient.consumeAsync(consumeParams,listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears the image so the view no longer holds the drawable after the
        // activity is destroyed.
        img1.setImageResource(0);
}


}
