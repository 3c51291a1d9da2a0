/*
 * Runs a screen that shows three fixed images, buttons into other screens, up to three ad areas,
 * and in-app purchases that remove ads or unlock pro features. onCreate reads flags from several
 * preference files into fields and starts a billing connection. Once product details load, the
 * connection callback replaces the placeholder listeners on btn4 and the three AdsCross views with
 * ones that launch a purchase flow, first recording in k which flow was started.
 * onPurchasesUpdated reads k to decide which preference flag to clear, restarts at MainActivity
 * and consumes each purchase. A back press shows a rating dialog only when the stored rating value
 * equals 3.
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
 * Implements PurchasesUpdatedListener because setupBillingClient registers this activity as the
 * billing client's listener, so every purchase result arrives in onPurchasesUpdated.
 */
public class Activityh1 extends Activity implements PurchasesUpdatedListener {

    ImageView img1, img2,img3;
    private AdView mAdView1,mAdView2;
    String appname;
    /**
     * Mirrors int "key" in the "My Pref" file; onBackPressed compares it with 3, and the rating
     * dialog writes 4 or 0 back.
     */
    int rate;
    SharedPreferences pref, sharedPreferences;
    Button btn,btn1,btn3,btn4;
    int flag;
    FrameLayout frameLayout;
    /**
     * True while ads are shown; mirrors "stop_add" in the "payment" file and becomes false after
     * an ad-removal purchase is reported for k == 2.
     */
    Boolean check;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    LinearLayout linearads1,linearads2,linearads3;
    SharedPreferences pref1,sp1,sharedPreferencesStopAd;
    /**
     * True while pro features are not unlocked; mirrors "pro" in the "unlock" file and becomes
     * false after a purchase reported for k == 1.
     */
    Boolean check1;
    /**
     * Records which purchase flow was last started: 1 for the pro product via btn4, 2 for ad
     * removal via an AdsCross view, 0 before any tap; onPurchasesUpdated uses it to pick the flag
     * to clear.
     */
    int k=0;
    BillingClient mBillingClient;
    AlertDialog dialog;
    MemoryCache memoryCache = new MemoryCache();



    /**
     * Opened by the "awesome" option of the rating dialog.
     */
    String applink="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityh1);
        // Requests a garbage collection and empties memoryCache before layout images are loaded;
        // the runtime may ignore the gc request.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, so a fresh install finishes directly on back press
        // instead of showing the dialog.
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay",MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment",MODE_PRIVATE);
        // Defaults to true, so ads are shown until a purchase result writes false to "stop_add".
        check =  pref1.getBoolean("stop_add",true);

        sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        // Defaults to true, so the pro purchase is offered until a purchase result writes false to
        // "pro".
        check1 = sp1.getBoolean("pro",true);
        // The connection completes asynchronously; its callback installs listeners on btn4 and the
        // AdsCross views, which are assigned further down in onCreate.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        // These images are cleared again in onDestroy by setting resource 0.
        img1.setImageResource(R.drawable.imgwh1);
        img2.setImageResource(R.drawable.imgwh2);
        img3.setImageResource(R.drawable.imgwh3);


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn=(Button)findViewById(R.id.btn);
        btn1=(Button)findViewById(R.id.btn1);

        // btn1 opens Order, while btn and btn3 both open Consult.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),Order.class);
                startActivity(i);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });

        btn3=(Button)findViewById(R.id.btn3);
        btn4=(Button)findViewById(R.id.btn4);

        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });


        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);


        linearads1=(LinearLayout)findViewById(R.id.linearads1);
        // Each ad container starts hidden and is made visible only when its ad reports a
        // successful load, so a failed ad leaves no empty space.
        linearads1.setVisibility(View.GONE);
        linearads2=(LinearLayout)findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=(LinearLayout)findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);



        // Placeholder listeners; replaced once the billing products are loaded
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
        // Until product details load, tapping btn4 without pro only sets k to 1 and starts no
        // purchase; with pro unlocked it opens ProFeatures, whereas the listener installed after
        // loading opens Prohigh instead.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (check1){
                    try
                    {
                        k=1;

                    }
                    catch (Exception e){

                    }

                }

                else if (!check1){
                    Intent i=new Intent(Activityh1.this,ProFeatures.class);
                    startActivity(i);
                }
            }
        });

        // All three ad areas are requested only while check is true; after an ad-removal purchase
        // the next onCreate skips this block and the containers stay hidden.
        if (check)
        {
            mAdView1 = findViewById(R.id.adView1);
            // The banner stays hidden while loading; onAdLoaded shows both the banner and its
            // container.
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

            frameLayout=(FrameLayout)findViewById(R.id.fl_adplaceholder);
            // The third ad area is handed to AdMethod.ShowAds together with its container, which
            // is still hidden at this point.
            AdMethod.ShowAds(Activityh1.this,frameLayout,linearads3);

        }



    }
    /**
     * Shows a non-cancelable rating dialog, so it closes only through one of its three options.
     * "awesome" stores 4 and opens the store page, "notgreat" stores 4 and opens an email chooser,
     * and "later" stores 0. Every option also finishes this activity.
     */
    public void rateus()
    {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activityh1.this).create();
            // The dialog is shown before its content is replaced with the rateus layout, so the
            // following findViewById calls search that layout.
            alertDialog.show();
            alertDialog.setContentView(R.layout.rateus);
            alertDialog.setCancelable(false);
            LinearLayout awesome = (LinearLayout) alertDialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) alertDialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) alertDialog.findViewById(R.id.later);
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Activityh1.this.finish();
                    // Storing 4 means a later back press no longer matches 3 and simply finishes.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    //Saving the state of  that we have rated or not
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotoPlayStore);
                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Activityh1.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    //Saving the state of  that we have rated or not
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    //call Intent Email and send email to developer
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" + "I downloaded your App " + appname
                            + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {

                        // The chooser lists apps that accept a mailto intent; when none exists,
                        // the catch shows a toast instead of crashing.
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Activityh1.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activityh1.this.finish();
                    // Storing 0 also stops the dialog on the next back press, since onBackPressed
                    // only shows it for 3.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    //Saving the state of  that we have rated or not
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    alertDialog.dismiss();
                }
            });

        }
        catch (Exception e)
        {
            // If building the dialog fails, the error is only printed, and the activity is neither
            // finished nor left with a dialog.
            e.printStackTrace();
        }



    }

    @Override
    public void onBackPressed() {
        // For example, a stored value of 3 shows the rating dialog, which then finishes the
        // activity through its own options, while 0 or 4 finishes right away.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    public void clearCache() {
        // Empties the shared MemoryCache instance; onCreate calls this three times while loading.
        memoryCache.clear();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so after a pro purchase btn4 switches to the
        // pro-feature background.
        if (!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

   private void setupBillingClient() {
       // setListener(this) routes purchase results to onPurchasesUpdated.
       mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases()
               .setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful setup; on any other code the
                // placeholder listeners from onCreate remain.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.

                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }

            // Requests details for two in-app product ids in one query, then installs purchase
            // listeners only when the response is OK and the list is non-null.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             final List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {


                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (check1){
                                                try
                                                {
                                                    k=1;
                                                    // Uses whichever entry the query returned at index
                                                    // 1; with fewer than two entries get throws, the
                                                    // empty catch swallows it and no flow starts, though
                                                    // k is already 1.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                                    BillingResult result = mBillingClient.launchBillingFlow(Activityh1.this, flowParams);
                                                    int responseCode = result.getResponseCode();

                                                }
                                                catch (Exception e){

                                                }

                                            }

                                            else if (!check1){
                                                // With pro already unlocked, btn4 opens Prohigh
                                                // instead of starting a purchase.
                                                Intent i=new Intent(Activityh1.this,Prohigh.class);
                                                startActivity(i);

                                            }
                                        }
                                    });

                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {

                                                k=2;
                                                // All three AdsCross views buy the entry at index 0
                                                // and set k to 2 first, so the result is recorded as
                                                // ad removal.
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                BillingResult result = mBillingClient.launchBillingFlow(Activityh1.this, flowParams);
                                                int responseCode = result.getResponseCode();

                                            } catch (Exception e)
                                            {

                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {

                                                k=2;
                                                BillingFlowParams  flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                BillingResult result = mBillingClient.launchBillingFlow(Activityh1.this, flowParams);
                                                int responseCode = result.getResponseCode();
                                            }
                                            catch (Exception ex)
                                            {

                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {

                                                k=2;
                                                BillingFlowParams  flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                BillingResult result = mBillingClient.launchBillingFlow(Activityh1.this, flowParams);
                                                int responseCode = result.getResponseCode();
                                            }
                                            catch (Exception ex)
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
     * On OK, k selects the flag: for example, after an AdsCross2 tap, k is 2, so "stop_add" is
     * written false and check becomes false, and the next onCreate skips ads. Afterwards the
     * screen finishes, MainActivity starts, and each purchase is consumed. ITEM_ALREADY_OWNED
     * updates the same flag but stays on this screen and consumes nothing, and USER_CANCELED
     * changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (k==2)
            {
                if (check)
                {
                    // apply writes the ad flag in the background, while the pro flag below uses
                    // commit, which writes before returning.
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check=false;
                }
            }
            else if(k==1)
            {
                if (check1)
                {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    check1=false;
                }
            }


            // finish only schedules the activity's end, so the following startActivity and
            // purchase handling still run in this call.
            finish();
            Intent intent=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            if (k==2)
            {
                if (check)
                {
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check=false;
                }
            }
            else if(k==1)
            {
                if (check1)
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
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consuming lets
     * the same product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the consume result's debug message under the tag "ContentValues" before
                    // checking its response code.
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    if (billingResult.getResponseCode() ==
                            BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.

                        if (k==2)
                        {
                            if (check)
                            {
                                SharedPreferences.Editor editor1 = pref1.edit();
                                editor1.putBoolean("stop_add", false);
                                editor1.apply();
                            }
                        }
                        else if(k==1)
                        {
                            if (check1)
                            {
                                SharedPreferences.Editor editor1 = sp1.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();
                            }
                        }
                    }
                }
            };

            // The consume result arrives later through the listener, by which time this activity
            // may already have been finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting resource 0 detaches the drawables from the image views when the activity is
        // destroyed.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
    }
}
