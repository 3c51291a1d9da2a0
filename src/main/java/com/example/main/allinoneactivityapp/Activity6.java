/*
 * Shows a screen of six images and navigation buttons, serves banner and placeholder ads unless an
 * ad-free purchase is stored, and sells two in-app items through the Play Billing client. onCreate
 * reads three stored flags (rating state, ads on, pro locked), starts billing and wires the views.
 * Once billing connects and item details arrive, the purchase buttons are re-wired to launch
 * billing flows. The field k records which flow was launched last, and onPurchasesUpdated and the
 * consume callback read it to decide which stored flag to clear. Back presses either finish or
 * show a rating dialog that writes the rating state back.
 */
package com.example.main.allinoneactivityapp;

import static android.content.ContentValues.TAG;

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
 * Registered as the billing client's purchase listener in setupBillingClient, so purchase results
 * are delivered to onPurchasesUpdated on this instance.
 */
public class Activity6 extends Activity implements  PurchasesUpdatedListener{
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    /**
     * Rating state from the My Pref file under key. onBackPressed opens the rating dialog only
     * when it is 3, and the dialog buttons overwrite it with 4 or 0.
     */
    int rate;
    SharedPreferences pref;
    SharedPreferences pref1;
    String appname;
    int flag;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesStopAd;
    Button btn,btn1,btn3,btn4;
    SharedPreferences sp1;
    /**
     * True while pro is still locked: loaded from unlock/pro with default true and cleared after a
     * pro purchase. When false, btn4 opens ProFeatures instead of starting billing.
     */
    boolean check1;
    ImageView imageView1,imageView2;
    FrameLayout frameLayout;
    String applink="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    LinearLayout linearads1,linearads2,linearads3;
    /**
     * True while ads are to be shown: loaded from payment/stop_add with default true, and set
     * false once a stop-ads purchase is recorded.
     */
    Boolean check;
    ImageView img1,img2,img3,img4,img5,img6;
    MemoryCache memoryCache=new MemoryCache();
    BillingClient mBillingClient;
    /**
     * Which purchase flow was launched last: 0 before any, 1 for the pro flow from btn4, 2 for the
     * flow from any AdsCross view. Purchase callbacks branch on this value rather than on the
     * purchase's own item, so it is set just before launchBillingFlow.
     */
    int k=0;
    AlertDialog dialog;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_6);

        // Requests a garbage collection and empties memoryCache before the layout's images are
        // set. The same steps repeat after billing setup.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname=getResources().getString(R.string.app_name);
        // Mode 0 is MODE_PRIVATE. A missing key gives rate 0, so with nothing stored a back press
        // finishes without the dialog.
        pref = getSharedPreferences("My Pref", 0);
        rate=pref.getInt("key",0);

        sharedPreferences=getSharedPreferences("delay",0);
        flag=sharedPreferences.getInt("ads",1);

        pref1=getSharedPreferences("payment",0);
        // Both flags default to true, so with nothing stored ads are shown and pro is treated as
        // locked.
        check=pref1.getBoolean("stop_add",true);

        sp1=getSharedPreferences("unlock",0);
        check1=sp1.getBoolean("pro",true);

        // Connection and item lookup are asynchronous. Until they succeed, the AdsCross views keep
        // the empty listeners set below and btn4 only sets k.
        setupBillingClient();



        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        img1= (ImageView) findViewById(R.id.imgp1);
        img2= (ImageView) findViewById(R.id.imgp2);
        img3= (ImageView) findViewById(R.id.imgp3);
        img4=(ImageView) findViewById(R.id.imgp4);
        img5=(ImageView) findViewById(R.id.imgp5);
        img6=(ImageView) findViewById(R.id.imgp6);

        img1.setImageResource(R.drawable.imgp1);
        img2.setImageResource(R.drawable.imgp2);
        img3.setImageResource(R.drawable.imgp3);
        img4.setImageResource(R.drawable.imgp4);
        img5.setImageResource(R.drawable.imgp5);
        img6.setImageResource(R.drawable.imgp6);

        btn= (Button) findViewById(R.id.btn);
        btn1= (Button) findViewById(R.id.btn1);
        // btn1 opens Order, while btn and btn3 both open Consult.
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
                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });
        btn3= (Button) findViewById(R.id.btn3);
        btn4=(Button)findViewById(R.id.btn4);
        appname=getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });

        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);
        linearads1=(LinearLayout)findViewById(R.id.linearads1);
        // The three ad containers start hidden and are shown only after their ad loads, so with
        // ads off or a failed load they stay gone.
        linearads1.setVisibility(View.GONE);
        linearads2=(LinearLayout)findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=(LinearLayout)findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Purchase handlers are attached once the SKU details have loaded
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

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Placeholder until item details load. With pro locked it only records k=1 and
                // opens no purchase screen; with pro unlocked it goes to ProFeatures.
                if(check1){
                    try {
                        k=1;}
                 catch (Exception e){
                }

                }

                else if(!check1){
                    Intent i=new Intent(Activity6.this,ProFeatures.class);
                    startActivity(i);
                }

            }
        });


        // Ads implementation
        if(check){

            // Each banner stays hidden until its listener's onAdLoaded makes both the AdView and
            // its container visible.
            mAdView1 = (AdView) findViewById(R.id.adView1);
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


            // The third slot is handed to AdMethod.ShowAds together with its still-hidden
            // container linearads3.
            frameLayout=(FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Activity6.this,frameLayout,linearads3);

        }

    }


    /**
     * Builds the rating dialog. Every choice stores a new rating state in My Pref and finishes
     * this activity.
     */
    public void rateus(){
        try {
            AlertDialog d = new AlertDialog.Builder(Activity6.this).create();

            // show() is called before setContentView so the dialog's window exists when its
            // content is replaced with the rateus layout. setCancelable(false) makes the three
            // buttons the only way out.
            d.show();

            d.setContentView(R.layout.rateus);
            d.setCancelable(false);
            LinearLayout a = (LinearLayout) d.findViewById(R.id.awesome);
            LinearLayout n = (LinearLayout) d.findViewById(R.id.notgreat);
            LinearLayout l=(LinearLayout)d.findViewById(R.id.later);
            a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    finish();

                    // Storing 4 moves rate off 3, so back presses on a later instance, which
                    // re-reads the preference, finish directly instead of asking again.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // Opens the store page at applink with a plain view intent.
                    Uri uri = Uri.parse(applink);
                    Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotomarket);
                }
            });
            n.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    finish();

                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps.
                    // Recipient, subject and a body naming the app come from extras, and a device
                    // with no mail app shows a toast instead.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mailbox.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT,"I did not like your app: "+appname);
                    intent.putExtra(Intent.EXTRA_TEXT   , "Hey There! \n" + "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));

                    }

                    catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activity6.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    finish();

                    // Later stores 0, which is not 3, so the next back press also finishes without
                    // showing the dialog.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    d.dismiss();
                }
            });


        } catch (Exception ignored) {




            // Any failure while building or showing the dialog is only printed. The activity then
            // stays open, since no finish call is reached.
            ignored.printStackTrace();
        }

    }

@Override
public void onBackPressed() {
    // Example: a stored rate of 3 shows the dialog and leaves finishing to its buttons, while 0 or
    // 4 finishes at once.
    if(rate==3){
        rateus();
    }
    else{
        finish();
    }



}







    /**
     * Empties memoryCache. It is called twice from onCreate, around billing setup.
     */
    public void clearCache(){
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. Once pro is unlocked, the button shows the pro-feature background.
        // btn4 is assigned in onCreate, which runs before onStart.
        if(!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }


    }

    /**
     * Pending purchases are enabled on the builder, and this activity becomes the listener for
     * every purchase update from the client.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Items are queried only after a successful setup. Any other response code leaves
                // the placeholder listeners in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            // Both ids are requested as one-time in-app items in a single query.
            public void loadAllSKUs()  {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList).setType(String.valueOf(BillingClient.SkuType.INAPP)).build();
                mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {

                            // Replaces the placeholder on btn4. With pro locked, it sets k=1
                            // before launching the flow for the entry at index 1 of the returned
                            // list.
                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(check1){
                                        try {
                                            k=1;
                                            // If fewer than two details come back, get(1) throws
                                            // and the empty catch drops the click with no flow
                                            // launched.
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(1))
                                                    .build();

                                            int responseCode = mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();

                                        } catch (Exception e){
                                        }

                                    }

                                    else if(!check1){
                                        Intent i=new Intent(Activity6.this,ProFeatures.class);
                                        startActivity(i);
                                    }

                                }
                            });

                            // All three AdsCross views set k=2 and launch the flow for the entry
                            // at index 0, so a resulting purchase clears the stop-ads flag.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k=2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        int responseCode = mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();

                                    } catch (Exception e){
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

                                        int responseCode = mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();
                                    } catch (Exception e){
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

                                        int responseCode = mBillingClient.launchBillingFlow(Activity6.this, flowParams).getResponseCode();

                                    } catch (Exception e){
                                    }
                                }
                            });



                        }
                    }


                });
            }


            // Nothing is done on disconnect. Listeners already set after a successful query stay
            // attached.
            @Override

            public void onBillingServiceDisconnected() {

            }
        });
    }


    /**
     * Called by the billing client after any purchase flow. On OK it clears the flag matching k,
     * closes this screen, opens MainActivity and consumes each completed purchase. On
     * ITEM_ALREADY_OWNED it only clears the flag.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // purchased becomes true if any returned purchase is in PURCHASED state. A null list,
            // an empty list or only pending purchases leave it false.
            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }
            if (!purchased) {
                // nothing completed yet
            }
            else if (k==2){
                // Example: with k=2 and check true, stop_add=false is written through apply and
                // check is set false. If check is already false, nothing is written.
                if(check){

                    SharedPreferences   sp=getSharedPreferences("payment",0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;
                }
            }
            else if(k==1){
                // The pro flag is written with commit, which completes synchronously before finish
                // runs below.
                if(check1){
                    SharedPreferences  sp1=getSharedPreferences("unlock",0);
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.commit();
                    check1=false;
                }
            }
            // Runs for every OK result, even when no purchase reached PURCHASED, so a pending
            // purchase also closes this screen and opens MainActivity.
            finish();
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);

            // Each purchase is passed on for consumption after the screen switch. handlePurchase
            // itself skips any purchase not in PURCHASED state.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }

        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){

            // An item already owned is treated as bought: the flag is cleared the same way as on
            // OK, but nothing is consumed and this screen stays open.
            if (k==2){
                if(check){
                    SharedPreferences   sp=getSharedPreferences("payment",0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                    check=false;
                }
            }
            else if(k==1){
                if(check1){
                    SharedPreferences  sp1=getSharedPreferences("unlock",0);
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro",false);
                    editor.commit();
                    check1=false;
                }

            }
        }

    }

    /**
     * Consumes a completed purchase by its token so the one-time item can be bought again.
     * Purchases in any other state are ignored.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the consume result's debug message under the TAG imported from
                    // ContentValues.
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // On a successful consume, the flag chosen by k is written again, guarded
                        // by the fields. On the OK path, onPurchasesUpdated has already set those
                        // fields false before starting consumption, so this write is then skipped.
                        if (k==2){
                            if(check){

                                SharedPreferences   sp=getSharedPreferences("payment",0);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putBoolean("stop_add",false);
                                editor.apply();
                            }
                        }
                        else if(k==1){
                            if(check1){
                                SharedPreferences  sp1=getSharedPreferences("unlock",0);
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro",false);
                                editor.commit();
                            }
                        }

                    }
                }
            };

            // consumeAsync returns at once, and the listener above receives the result later.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears each ImageView's drawable when the activity is destroyed.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);

    }

}
