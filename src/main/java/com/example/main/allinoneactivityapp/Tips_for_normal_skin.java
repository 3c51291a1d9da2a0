/*
 * Shows a skin-care tips screen with buttons to order, consult and go pro, plus banner and
 * placeholder ads that appear only while the stored "stop_add" flag is true. onCreate reads flags
 * from several SharedPreferences files, then starts a billing client. Once its product query
 * succeeds, the pro button and the three ad close areas are rewired to launch in-app purchases.
 * The field k records which purchase was started (1 for the pro unlock, 2 for ad removal), so
 * onPurchasesUpdated and the consume callback know which flag to set to false. Back presses may
 * open a rating dialog that stores its outcome under "key".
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Tips_for_normal_skin extends Activity implements PurchasesUpdatedListener {
    Button btn1 ,btn ;
    BillingClient mBillingClient;
    private AdView mAdView,mAdView1,mAdView2;
    SharedPreferences sharedPreferences;
    SharedPreferences pref;
    String appname;
    /**
     * Rating state read from "My Pref"/"key". onBackPressed shows the rating dialog only when it
     * equals 3, and every dialog choice stores 4 or 0. A later visit therefore reads a value that
     * skips the dialog, unless something else stores 3.
     */
    int rate;
    int flag;
    SharedPreferences pref1;
    /**
     * check mirrors "payment"/"stop_add" and check1 mirrors "unlock"/"pro". Both default to true,
     * and true means ads are still shown or pro is not yet bought, so a purchase flips them to
     * false.
     */
    Boolean check,check1;
    SharedPreferences sp1;

    /**
     * Records which purchase flow was launched last: 0 before any, 1 for the pro item, 2 for ad
     * removal. The purchase callbacks branch on it, so it must be set before launchBillingFlow is
     * called.
     */
    int k=0;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    AlertDialog dialog;
    ImageView imageView1;
    MemoryCache memoryCache = new MemoryCache();
    FrameLayout frameLayout;

    LinearLayout linearads1,linearads2,linearads3;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    Button btn3,btn4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_for_normal_skin);


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imageView1 = findViewById(R.id.image1);

        imageView1.setImageResource(R.drawable.d1skin);

        appname = Tips_for_normal_skin.this.getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // A missing key reads as 0, which does not trigger the rating dialog on back press.
        rate = pref.getInt("key", 0);


        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // The connection and the product query run asynchronously. Until the query succeeds, btn4
        // and the AdsCross views keep the listeners set below.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newact = new Intent(getApplicationContext(), Order.class);
                startActivity(newact);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newact = new Intent(getApplicationContext(), Consult.class);
                startActivity(newact);
            }
        });

        btn3 =  findViewById(R.id.btn3);
        btn4= findViewById(R.id.btn4);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newact = new Intent(getApplicationContext(), Consult.class);
                startActivity(newact);



            }
        });



        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        linearads2 = findViewById(R.id.linearads2);
        linearads3 = findViewById(R.id.linearads3);

        // The ad containers start hidden and only the ad callbacks show them, so users who removed
        // ads (check false) never see them.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);

        // Placeholders until the billing details are loaded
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



        // Handler used until product details arrive. A user without pro only gets k set to 1, and
        // no purchase starts. A pro user opens ProFeatures, whereas the handler installed after
        // loading opens ProSkin.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1 == true) {
                    try {
                        k=1;
                    } catch (Exception e) {
                    }
                }

                if (check1!=true){
                    Intent o = new Intent(Tips_for_normal_skin.this, ProFeatures.class);
                    startActivity(o);

                }
            }
        });

        // Ads are requested only while stop_add is still true. After an ad-removal purchase the
        // flag is false and none of the ad views load.
        if(check==true) {
            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView1.loadAd(adRequest);
            // Each banner stays GONE until its ad loads, when both the view and its surrounding
            // container become visible. A failed load therefore leaves no empty box.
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

            frameLayout = findViewById(R.id.fl_adplaceholder);
            // The native-ad placeholder frame and the third container are passed to
            // AdMethod.ShowAds together with this activity; nothing else here makes linearads3
            // visible.
            AdMethod.ShowAds(Tips_for_normal_skin.this,frameLayout,linearads3);


        }


    }


    /**
     * Builds the rating dialog. It is not cancelable, so the user must pick one of the three
     * choices. Each choice finishes the activity and persists rate to "My Pref".
     */
    public void rateus() {
        try {
            // The custom layout is set after show(), once the dialog has created its window. The
            // choice views are found on the dialog rather than on the activity.
            AlertDialog dialog = new AlertDialog.Builder(Tips_for_normal_skin.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout awesome = dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = dialog.findViewById(R.id.notgreat);
            LinearLayout later = dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Storing 4 moves rate off 3, so a back press in a later instance finishes
                    // directly. The store page is then opened from applink.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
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
                    dialog.dismiss();
                    finish();
                    // Stores the same value as the positive choice. A mail composer is then
                    // offered through a chooser, with the app name in the subject and body; if no
                    // app can handle it, a toast is shown instead.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    String[] to = {"support@company.example"};
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    String eMessage = "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:";
                    emailIntent.putExtra(Intent.EXTRA_TEXT, eMessage);

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Tips_for_normal_skin.this,
                                "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                    // Resets to 0 instead of keeping 3, so "Later" also stops the dialog on the
                    // next back press.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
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
        // Only the exact stored value 3 shows the dialog; any other value, including the default
        // 0, just finishes.
        if (rate == 3){
            rateus();
        }
        else {
            finish();
        }
    }

    /**
     * Empties the shared memoryCache. onCreate calls this twice, each time right after requesting
     * garbage collection.
     */
    public void clearCache() {
        memoryCache.clear();
    }


    @Override
    protected void onStart() {



    super.onStart();
    // Once pro is unlocked (pro stored false), the pro button gets a different background. onStart
    // runs on every return to the screen, so it picks up a check1 changed by a purchase in this
    // instance.
    if (check1!=true){
        btn4.setBackgroundResource(R.drawable.go_to_pro_feature);

    }


}




    //Create BillingClient and PurchasesUpdatedListener
    private void setupBillingClient(){
        // Pending purchases are enabled and this activity is the purchase listener, so results of
        // launchBillingFlow come back in onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(Tips_for_normal_skin.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup. On failure or disconnect the
                // placeholder listeners stay in place, and no reconnection is attempted here.
                if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK){
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // Both items are queried as one-time in-app products. The click handlers below
                // take index 0 of the result for ad removal and index 1 for the pro unlock.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Only a successful, non-null response replaces the placeholder
                                // listeners. All four new handlers capture skuDetailsList.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (check1 == true) {
                                                try {
                                                    k=1;
                                                    // k is set to 1 before launching so that
                                                    // onPurchasesUpdated clears the "pro" flag. Any
                                                    // exception, such as an index past the end of the
                                                    // list, is swallowed, and no flow starts.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Tips_for_normal_skin.this, flowParams).getResponseCode();
                                                } catch (Exception e) {

                                                }
                                            }
                                            // Once pro is unlocked, the same button opens ProSkin
                                            // instead of starting a purchase.
                                            if (check1 != true) {
                                                Intent o = new Intent(Tips_for_normal_skin.this, ProSkin.class);
                                                startActivity(o);
                                            }
                                        }
                                    });

                                    // Each ad close area sets k to 2 and launches the ad-removal
                                    // item at index 0. The three handlers are identical.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k=2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Tips_for_normal_skin.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            try {
                                                k=2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Tips_for_normal_skin.this, flowParams).getResponseCode();
                                            } catch (Exception e) {
                                          }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            try {
                                                k=2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Tips_for_normal_skin.this, flowParams).getResponseCode();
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


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        int responseCode = billingResult.getResponseCode();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

            // Example: tapping AdsCross1 set k to 2, so an OK result writes stop_add false and
            // sets check to false. k equal to 1 does the same for "pro" through sp1, and k equal
            // to 0 changes neither flag.
            if (k==2) {
                if (check==true) {
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check = false;
                }
            }
            else if (k==1) {
                if (check1 == true) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // The pro flag is written with commit, which is synchronous, while stop_add
                    // uses apply, which writes in the background.
                    editor.commit();
                    check1 = false;
                }
            }
            // The activity finishes and MainActivity is started before handlePurchase runs, within
            // the same callback.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Each purchase in the list goes through handlePurchase, which requests its
            // consumption.
            for(Purchase purchase:list){
                handlePurchase(purchase);
            }
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){

        }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // An already-owned item flips the same flag as a success, but the activity neither
            // restarts MainActivity nor consumes anything.
            if (k==2) {
                if (check==true) {
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check = false;
                }
            }
            else if (k==1) {
                if (check1 == true) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }

        }
    }

    void handlePurchase(Purchase purchase) {
        // Only completed purchases are consumed; pending ones are skipped here. Consuming lets the
        // one-time in-app item be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){

            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Logs the billing debug message under the tag "ContentValues" for every
                    // consume result.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                        // On a successful consume, the matching preference is written false again.
                        // check and check1 are not touched here, because onPurchasesUpdated has
                        // already updated them.
                        if (k==2) {
                            if (check==true) {

                                SharedPreferences.Editor editor1 = pref1.edit();
                                editor1.putBoolean("stop_add", false);
                                editor1.apply();

                            }
                        }
                        else if (k==1) {
                            if (check1 == true) {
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





}
