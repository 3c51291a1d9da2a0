/*
 * Shows a fixed page of five images with buttons that open other screens, shows ads, and sells two
 * one-time in-app items through the Play Billing library. onCreate reads the purchase flags
 * "stop_add" and "pro" from SharedPreferences; true, the default, means the item is not yet
 * bought. Banners load only while "stop_add" is true. setupBillingClient connects asynchronously,
 * queries both items, and then rebinds btn4 and the three ad containers to launch purchase flows,
 * recording in k which item was chosen. onPurchasesUpdated reads k to clear the matching flag,
 * restarts at MainActivity and consumes the purchases. Pressing back while the stored rating value
 * is 3 shows a rating dialog instead of closing.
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

/**
 * Implements PurchasesUpdatedListener because setupBillingClient passes this activity to
 * setListener, so every purchase-flow result arrives in onPurchasesUpdated.
 */
public class Foods_for_oily_hair extends Activity implements PurchasesUpdatedListener {
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;

    /**
     * Rows that hold the three ad slots; onCreate hides them and only a loaded ad makes one
     * visible.
     */
    LinearLayout linearads1, linearads2, linearads3;
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    Button btn,btn1,btn3,btn4;

    SharedPreferences sharedPreferences, sharedPreferencesStopAd;
    /**
     * Store page opened when the user picks the positive answer in the rating dialog.
     */
    String applink ="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String appname;

    SharedPreferences pref,pref1;
    /**
     * Mirrors the int under "key" in "My Pref"; onBackPressed shows the rating dialog only when it
     * is 3, and every dialog choice stores 4 or 0, so the dialog does not come back on later back
     * presses.
     */
    int rate;
    int flag;
    /**
     * Mirrors "stop_add" in "payment": true shows ads, and it becomes false once the ad-removal
     * purchase succeeds or is already owned.
     */
    Boolean check;
    SharedPreferences sp1;
    /**
     * Mirrors "pro" in "unlock": true means pro is locked; once false, btn4 opens Prohair and
     * onStart swaps its background.
     */
    Boolean check1;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    MemoryCache memoryCache = new MemoryCache();
    FrameLayout frameLayout;

    BillingClient mBillingClient;
            /**
             * Records which purchase flow was launched last: 1 for the pro item, 2 for ad removal.
             * While it is still 0, a purchase result changes no flag.
             */
            int k=0;
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foods_for_oily_hair);
        // Requests garbage collection and empties the memory cache before the five drawables below
        // are decoded.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imageView1 = findViewById(R.id.image1);
        imageView2 = findViewById(R.id.image2);
        imageView3 = findViewById(R.id.image3);
        imageView4 = findViewById(R.id.image4);
        imageView5 = findViewById(R.id.image5);

        imageView1.setImageResource(R.drawable.a1hairs);
        imageView2.setImageResource(R.drawable.a2hairs);
        imageView3.setImageResource(R.drawable.a3hairs);
        imageView4.setImageResource(R.drawable.a4hairs);
        imageView5.setImageResource(R.drawable.a5hairs);


        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", 0);
        flag=sharedPreferences.getInt("ads",1);
        pref1 = getSharedPreferences("payment", 0);
        // Defaults to true, so a fresh install shows ads until a purchase writes false.
        check = pref1.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", 0);
        check1 =sp1.getBoolean("pro", true);


       // Connection and product query complete asynchronously; until they succeed, btn4 and the ad
       // containers keep the provisional listeners set below.
       setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);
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


        btn3 = findViewById(R.id.btn3);
        btn4= findViewById(R.id.btn4);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);

            }
        });

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        // Hidden so empty ad rows take no space; each onAdLoaded below makes its row visible.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Placeholders that do nothing; onSkuDetailsResponse replaces all three with purchase
        // launchers once product details arrive.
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
        // Provisional handler: while pro is locked it only sets k to 1 and launches no flow; once
        // unlocked it opens Prohair. It is replaced when product details load.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check1) {
                    try {
                        k=1;
                    }catch (Exception e){

                    }
                }else {
                    if (!check1) {
                        Intent intent = new Intent(Foods_for_oily_hair.this, Prohair.class);
                        startActivity(intent);
                    }

                }
            }
        });


        // Skipped entirely after ad removal is bought, so no ad request is made and the rows stay
        // hidden.
        if (check)
        {
            mAdView1 = (AdView)findViewById(R.id.adView1);
            // The banner stays GONE until its listener reports a loaded ad, so a failed load
            // leaves nothing visible.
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

            mAdView2 = (AdView)findViewById(R.id.adView2);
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

            frameLayout = findViewById(R.id.fl_adplaceholder);
            // The third slot is handed to AdMethod.ShowAds together with its placeholder frame and
            // row.
            AdMethod.ShowAds(this,frameLayout,linearads3);
        }
    }


    /**
     * Builds a non-cancelable three-choice dialog. The custom layout is set after show() because
     * showing an AlertDialog installs its own content, which would replace a layout set earlier. A
     * missing view id leads to a NullPointerException that the outer catch prints.
     */
    public void rateus(){

        try{
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout awesome = dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = dialog.findViewById(R.id.notgreat);
            LinearLayout later = dialog.findViewById(R.id.later);

            // Positive choice: closes the screen, stores 4 so the dialog is not offered again,
            // then opens the store page.
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit_rate = pref.edit();
                    edit_rate.putInt("key", rate);
                    edit_rate.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intentt = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intentt);
                }
            });

            // Negative choice: also stores 4, then opens an email chooser with a prefilled subject
            // and body; with no mail app installed, ActivityNotFoundException becomes a toast.
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit_rate = pref.edit();
                    edit_rate.putInt("key", rate);
                    edit_rate.apply();
                    Intent send = new Intent(Intent.ACTION_SENDTO);
                    send.setData(Uri.parse("mailto:"));
                    send.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthguide.example"});
                    send.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: "+appname);
                    send.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App "+appname+" and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(send, "Send mail..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Foods_for_oily_hair.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Postpone choice: stores 0, which also stops the dialog from showing on the next back
            // press, since only 3 triggers it.
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    rate=0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit_rate = pref.edit();
                    edit_rate.putInt("key", rate);
                    edit_rate.apply();
                    dialog.dismiss();
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onBackPressed() {

        // rate was read once in onCreate, so a value written elsewhere while this screen is open
        // is not seen until it is recreated.
        if (rate==3) {
            rateus();
        } else {
            finish();
        }
    }
    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen after unlocking shows the pro-feature
        // background on btn4.
        if (!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }
    private void setupBillingClient() {
        // setListener(this) routes every launchBillingFlow outcome to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(Foods_for_oily_hair .this)
                .enablePendingPurchases() // required or app will crash
                .setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult0) {
                // Only a successful setup queries products. Any other code, or a later
                // disconnection, which is ignored, leaves the provisional listeners in place.
                if (billingResult0.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                // Both ids are in-app products. The handlers below select details by position:
                // index 0 for the three ad containers, index 1 for btn4.
                List<String > subID_PRODUCT_ID_LIST = new ArrayList<>();
                subID_PRODUCT_ID_LIST.add("stop.ads");
                subID_PRODUCT_ID_LIST.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(subID_PRODUCT_ID_LIST).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Listeners are replaced only when the query succeeds and returns a list;
                        // otherwise clicks keep the provisional behavior.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                  // k is set before launching so onPurchasesUpdated knows the pro
                                  // item was chosen. Any exception, including one from get(1) when
                                  // fewer than two details come back, is caught and ignored, so
                                  // the click then does nothing.
                                  if (check1){
                                      try{
                                       k=1;
                                      BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(1)) // sku_details is a list of products, fetched via SkuDetailsResponseListener
                                                .build();
                                        // The returned code is discarded; the purchase outcome
                                        // arrives only through onPurchasesUpdated.
                                        mBillingClient.launchBillingFlow(Foods_for_oily_hair.this, flowParams).getResponseCode();
                                      }catch (Exception e){

                                      }
                                  }else{
                                      if (!check1){
                                          Intent intent = new Intent(Foods_for_oily_hair.this,Prohair.class);
                                          startActivity(intent);
                                      }
                                  }
                                }
                            });
                            // The three ad containers behave the same way: each sets k to 2 and
                            // launches the flow for the details at index 0.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        k=2;
                                     BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0)) // sku_details is a list of products, fetched via SkuDetailsResponseListener
                                                .build();
                                       mBillingClient.launchBillingFlow(Foods_for_oily_hair.this, flowParams).getResponseCode();
                                    } catch (Exception e) {

                                    }

                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        k=2;
                                        BillingFlowParams  flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0)) // sku_details is a list of products, fetched via SkuDetailsResponseListener
                                                .build();
                                        mBillingClient.launchBillingFlow(Foods_for_oily_hair.this, flowParams).getResponseCode();
                                    }catch (Exception e){

                                    }
                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        k=2;
                                        BillingFlowParams   flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0)) // sku_details is a list of products, fetched via SkuDetailsResponseListener
                                                .build();
                                        mBillingClient.launchBillingFlow(Foods_for_oily_hair.this, flowParams).getResponseCode();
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

    /**
     * Applies a purchase result. On OK or ITEM_ALREADY_OWNED, k picks the flag to clear: 2 sets
     * "stop_add" false and 1 sets "pro" false. Each flag is written only if its field is still
     * true. USER_CANCELED and other codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (k == 2) {
                if (check) {
                    // This local editor shadows the sp1 field, which is why the pro branch reaches
                    // the field as Foods_for_oily_hair.this.sp1.
                    SharedPreferences.Editor sp1 = pref1.edit();
                    sp1.putBoolean("stop_add", false);
                    sp1.apply();
                    check = false;
                }
            } else if ( k== 1) {
                if (check1) {
                    SharedPreferences.Editor sp = Foods_for_oily_hair.this.sp1.edit();
                    sp.putBoolean("pro", false);
                    // commit writes "pro" synchronously, while "stop_add" uses apply, which writes
                    // in the background.
                    sp.commit();
                    check1 = false;
                }
            }
            // Closes this screen and opens MainActivity so screens are rebuilt with the new flags;
            // the purchases are consumed afterwards, and those callbacks run after finish.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Same flag updates as the OK branch, but without restarting or consuming, so the user
            // stays on this screen and it keeps its current ads and button state.
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor sp1 = pref1.edit();
                    sp1.putBoolean("stop_add", false);
                    sp1.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    // No local named sp1 is in scope in this branch, so this is the field holding
                    // the "unlock" preferences.
                    SharedPreferences.Editor sp = sp1.edit();
                    sp.putBoolean("pro", false);
                    sp.commit();
                    check1 = false;
                }
            }
        }
    }

    /**
     * Consumes only purchases in the PURCHASED state, so pending ones are left alone; consuming
     * lets the same item be bought again. On success it rewrites the matching flag only if the
     * field is still true. Example: with k at 2, onPurchasesUpdated has already set check to
     * false, so this write is skipped.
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
                    // Logs the debug message whatever the response code is.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k== 2) {
                            if (check) {
                                SharedPreferences.Editor sp1 = pref1.edit();
                                sp1.putBoolean("stop_add", false);
                                sp1.apply();
                            }
                        } else if ( k== 1) {
                            if (check1) {
                                SharedPreferences.Editor sp3 = sp1.edit();
                                sp3.putBoolean("pro", false);
                                sp3.commit();
                            }
                        }
                        // Handle the success of the consume operation.
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing 0 clears each view's image when the activity is destroyed.
        imageView1.setImageResource(0);
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);
        imageView4.setImageResource(0);
        imageView5.setImageResource(0);
    }
}
