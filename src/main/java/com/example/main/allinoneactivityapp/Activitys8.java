/*
 * Shows a screen with two images, four buttons, two banner ads and a native ad slot, and sells two
 * in-app items through the Play Billing library. onCreate reads the purchase and rating flags from
 * preferences, starts the billing connection and wires the buttons. When the SKU query succeeds,
 * the purchase buttons are rewired to launch billing flows. The field k records which flow was
 * started, and the purchase callbacks use it to decide whether to clear the "stop_add" flag in
 * "payment" or the "pro" flag in "unlock". On back press a rating dialog is offered when the
 * stored rate value is 3.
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
 * Acts as its own PurchasesUpdatedListener, so every purchase result from mBillingClient comes
 * back to onPurchasesUpdated on this instance.
 */
public class Activitys8 extends Activity implements PurchasesUpdatedListener {
    BillingClient mBillingClient;
    SharedPreferences sp1;
    /**
     * Cached copy of the "stop_add" preference; true, the default, means ads are loaded in
     * onCreate and an ad-removal purchase still updates the flag.
     */
    Boolean check;
    /**
     * Cached copy of the "pro" preference; true, the default, means btn4 starts the pro purchase,
     * while false means btn4 opens a pro screen instead.
     */
    Boolean check1;
    Button btn;
    Button btn1;
    Button btn3;
    Button btn4;
    ImageView img1;
    ImageView img2;
    MemoryCache memoryCache = new MemoryCache();
    SharedPreferences pref1;
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;
    FrameLayout frameLayout;
    SharedPreferences pref;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesStopAd;

     AlertDialog dialog;
     int flag ;
     /**
      * Rating-prompt state read from "My Pref"/"key"; onBackPressed shows rateus only when it
      * equals 3, and the dialog's choices store 4 or 0.
      */
     int rate ;
     /**
      * Which purchase was launched last: 0 for none, 1 for the pro purchase from btn4, 2 for an
      * ad-removal purchase from an ad cross; the purchase callbacks read it to pick the preference
      * to update.
      */
     int k=0;
    String appname;
    /**
     * Store page opened by the "awesome" choice in the rating dialog.
     */
    String applink="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

     /**
      * Rows holding the two banner ads and the native ad slot; onCreate hides them and they are
      * shown only once an ad loads.
      */
     LinearLayout linearads1;
     LinearLayout linearads2;
     LinearLayout linearads3;
     /**
      * Clickable areas that launch the ad-removal purchase once the SKU query succeeds.
      */
     LinearLayout AdsCross1;
     LinearLayout AdsCross2;
     LinearLayout AdsCross3;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitys8);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname=getResources().getString(R.string.app_name);
        pref =this.getSharedPreferences("My Pref", 0);
        // Defaults to 0 when the key has never been written, so the rating dialog is not offered
        // until 3 is stored under this key.
        rate = pref.getInt("key", 0);

        sharedPreferences=getSharedPreferences("delay", 0);
        flag=sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // Both purchase flags default to true, meaning not yet bought; a successful or
        // already-owned purchase writes false.
        check = pref1.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 =  sp1.getBoolean("pro", true);

        // The billing connection is asynchronous; until onBillingSetupFinished and the SKU query
        // succeed, btn4 and the ad crosses keep the listeners set below in onCreate.
        setupBillingClient();

        img1=(ImageView)findViewById(R.id.img1);
        img2=(ImageView)findViewById(R.id.img2);

        img1.setImageResource(R.drawable.imgls1);
        img2.setImageResource(R.drawable.imgls2);

        btn=(Button)findViewById(R.id.btn);
        btn1=(Button)findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent1 = new Intent(getApplicationContext(), Order.class);
                startActivity(intent1);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });
        btn3=(Button)findViewById(R.id.btn3);
        btn4=(Button)findViewById(R.id.btn4);

        appname=getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);

            }
        });
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        linearads1=(LinearLayout)findViewById(R.id.linearads1);
        // Ad rows start hidden so nothing shows when ads are disabled or fail to load.
        linearads1.setVisibility(View.GONE);
        linearads2=(LinearLayout)findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=(LinearLayout)findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These listeners do nothing; loadAllSKUs replaces them with purchase launchers after a
        // successful SKU query.
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });

        AdsCross2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });

        // Before SKU details arrive, btn4 only sets k to 1 while pro is not yet unlocked, or opens
        // ProFeatures once it is; loadAllSKUs later replaces this listener.
        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (check1)
                {
                    try{
                        k=1;
                    }catch (Exception e)
                    {

                    }
                }
                else if (!check1)
                {
                    Intent intent = new Intent(Activitys8.this, ProFeatures.class);
                    startActivity(intent);
                }


            }
        });

        // Ads are requested only while "stop_add" is still true; after an ad-removal purchase no
        // ad view is loaded and every ad row stays hidden.
        if(check)
        {

            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            // The banner stays GONE until onAdLoaded fires, so a failed load leaves both the view
            // and its row hidden.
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

            frameLayout = (FrameLayout)findViewById(R.id.fl_adplaceholder);
            // The native ad is handed to AdMethod together with linearads3, the row it is shown
            // in.
            AdMethod.ShowAds(Activitys8.this,frameLayout,linearads3);

        }
           }

    /**
     * Shows a non-cancelable rating dialog with three choices; each choice finishes the activity
     * and stores a rate value, so the prompt's state persists across launches.
     */
    public void rateus()
  {
      try {
          // The custom layout is applied after show(), and the three option views are then looked
          // up inside the dialog rather than in the activity layout.
          final AlertDialog dialog1=new AlertDialog.Builder(Activitys8.this).create();
          dialog1.show();
          dialog1.setContentView(R.layout.rateus);
          dialog1.setCancelable(false);


          LinearLayout awesome = (LinearLayout) dialog1.findViewById(R.id.awesome);
          LinearLayout notgreat = (LinearLayout) dialog1.findViewById(R.id.notgreat);
          LinearLayout later = (LinearLayout) dialog1.findViewById(R.id.later);

          awesome.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v)
              {
                  dialog1.dismiss();
                  finish();
                  // Storing 4 moves rate off 3, so the next back press, in this instance or a
                  // later launch, finishes directly instead of reopening this dialog.
                  rate=4;
                  pref =Activitys8.this.getSharedPreferences("My Pref", 0);
                  SharedPreferences.Editor editor= pref.edit();
                  editor.putInt("key", rate);
                  editor.apply();
                  // Opens applink with ACTION_VIEW, which a browser or store app handles.
                  Uri uri=Uri.parse(applink);
                  Intent i=new Intent(Intent.ACTION_VIEW,uri);
                  startActivity(i);
              }
          });
          notgreat.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dialog1.dismiss();
                  finish();
                  rate=4;
                  pref =Activitys8.this.getSharedPreferences("My Pref", 0);
                  SharedPreferences.Editor editor= pref.edit();
                  editor.putInt("key", rate);
                  editor.apply();

                  // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
                  // recipient, subject and body are passed as extras and include the app name.
                  Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                  emailIntent.setData(Uri.parse("mailto:"));
                  emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                  emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: "+appname);
                  emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App "+appname+" and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                  // If no activity can take the chooser intent, a toast is shown instead of
                  // letting ActivityNotFoundException escape.
                  try {
                      startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                  } catch (ActivityNotFoundException ex) {
                      Toast.makeText(Activitys8.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();

                  }
              }
          });
          later.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  finish();
                  // Writing 0 clears the prompt state, so the dialog is not offered again until 3
                  // is stored once more.
                  rate=0;
                  pref =Activitys8.this.getSharedPreferences("My Pref", 0);
                  SharedPreferences.Editor editor= pref.edit();
                  editor.putInt("key", rate);
                  editor.apply();
                  dialog1.dismiss();
              }
          });

      } catch (Exception e) {
          e.printStackTrace();
      }
  }

/**
 * The rating dialog appears only when rate is 3; for example, with rate 0 or 4 the back press just
 * finishes the activity.
 */
@Override
public void onBackPressed() {

    if(rate==3)
    {
        rateus();
    }
    else {

        finish();
    }
}
public void clearCache() {
    memoryCache.clear();
}

    /**
     * When pro is already unlocked, meaning check1 is false, btn4 gets the pro-feature background
     * each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if(!check1)
        {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    /**
     * Builds the BillingClient with pending purchases enabled and this activity as purchase
     * listener, then connects asynchronously; on success it queries both in-app SKUs and rewires
     * the purchase buttons with the results.
     */
    private void setupBillingClient() {
        // Establish connection to billing client

        mBillingClient=  BillingClient.newBuilder(Activitys8.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            // No reconnect is attempted here, so after a disconnect the listeners already set stay
            // in place.
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    loadAllSKUs();
                }

            }
            // Requests details for the "stop.ads" and "unlock.pro" in-app items; the listeners set
            // in the response callback capture skuDetailsList and index into it.
            public void loadAllSKUs()
            {
                final List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList) .setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {

                        // Buttons are rewired only when the query returns OK with a list;
                        // otherwise the listeners from onCreate remain.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null)
                        {
                            btn4.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view)
                                {


                                    if (check1)
                                    {
                                        try
                                        {
                                            k=1;
                                            // Launches the flow for the second entry of the
                                            // returned list; with fewer than two entries get(1)
                                            // throws, and the empty catch leaves only k set to 1.
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(1))
                                                    .build();
                                            // This code only reports whether the flow launched;
                                            // the outcome of the purchase arrives later in
                                            // onPurchasesUpdated.
                                            int responseCode = mBillingClient.launchBillingFlow(Activitys8.this, billingFlowParams).getResponseCode();
                                        }catch (Exception e)
                                        {

                                        }
                                    }
                                    else if (!check1)
                                    {
                                        // Once pro is unlocked this listener opens ProStone, where
                                        // the onCreate listener opened ProFeatures.
                                        Intent intent = new Intent(Activitys8.this, ProStone.class);
                                        startActivity(intent);
                                    }

                                }

                            });


// start add disable

                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {

                                    try
                                    {
                                        // k is set to 2 before launching, so onPurchasesUpdated
                                        // treats the result as the ad-removal purchase and clears
                                        // "stop_add".
                                        k=2;
                                        // Uses the first entry of the returned list.
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activitys8.this, billingFlowParams).getResponseCode();
                                    }
                                    catch (Exception e)
                                    {

                                    }

                                }
                            });

                            // AdsCross2 and AdsCross3 launch the same ad-removal purchase as
                            // AdsCross1, with the same k value and list entry.
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    try
                                    {
                                        k=2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activitys8.this, billingFlowParams).getResponseCode();
                                    }catch (Exception e)
                                    {

                                    }
                                }
                            });

                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    try
                                    {
                                        k=2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activitys8.this, billingFlowParams).getResponseCode();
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

    @Override
    public void onPurchasesUpdated( BillingResult billingResult, List<Purchase> purchases) {
        // On OK, k selects the flag to clear: k=2 writes stop_add=false and k=1 writes pro=false,
        // each only if the cached field is still true, and that field is then set false too.
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK  )
        {
            if(k==2)
            {
                if(check)
                {
                    SharedPreferences.Editor editor= pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check=false;
                }
            }

            else if(k==1)
            {

                if(check1)
                {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    // commit() writes synchronously, while the stop_add update uses the
                    // asynchronous apply().
                    editor1.commit();
                    check1=false;
                }
            }

            // The activity finishes and MainActivity is started before the purchases are handled;
            // the loop below still runs because finish() only schedules destruction.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Each purchase goes to handlePurchase, which consumes it when its state is PURCHASED.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }

        else if (billingResult.getResponseCode() ==   BillingClient.BillingResponseCode.USER_CANCELED) {
        }
        else if (billingResult.getResponseCode() ==   BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item gets the same flag update as a successful purchase, but the
            // activity stays open and nothing is consumed.
            if(k==2)
            {
                if(check)
                {
                    SharedPreferences.Editor editor= pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check=false;
                }
            }

            else if(k==1)
            {

                if(check1)
                {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    check1=false;
                }
            }

        }


    }
    /**
     * Consumes a purchase in PURCHASED state so the in-app item can be bought again, and leaves
     * pending purchases alone. On a successful consume the flag chosen by k is written again, for
     * example stop_add=false when k is 2, without changing check or check1.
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
                    // Logs the library's debug message for every consume result, whether it
                    // succeeded or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }
                        } else if (k == 1) {

                            if (check1) {
                                SharedPreferences.Editor editor1 = sp1.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();

                            }
                        }
                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the image resources removes the two drawables from the ImageViews when the
        // activity is destroyed.
        img1.setImageResource(0);
        img2.setImageResource(0);
    }

}
