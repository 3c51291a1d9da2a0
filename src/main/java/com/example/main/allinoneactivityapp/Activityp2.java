/*
 * Runs a screen with two images, buttons that open other activities, optional banner ads, a rating
 * dialog on back press, and Google Play in-app purchases for removing ads and unlocking pro
 * features. Three SharedPreferences files hold the shared state: a rating counter, a "stop_add"
 * flag and a "pro" flag. onCreate copies these into the fields rate, showAds and proLocked, and
 * the purchase callbacks later update and persist them. setupBillingClient connects, queries two
 * products, and only then replaces the click listeners on btn4 and the three AdsCross views so
 * that they launch a billing flow. purchaseType records which product was launched, so
 * onPurchasesUpdated knows which flag to clear before it reopens MainActivity and consumes the
 * purchases.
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
 * Implementing PurchasesUpdatedListener lets the BillingClient built in setupBillingClient deliver
 * every purchase result to onPurchasesUpdated on this activity.
 */
public class Activityp2 extends Activity implements PurchasesUpdatedListener {

    ImageView img1,img2;
    LinearLayout linearads1,linearads2,linearads3,AdsCross1,AdsCross2,AdsCross3;
    Button btn,btn1,btn3,btn4;
     String appname;
    SharedPreferences sharedPreferences,ratePref;
    /**
     * rate mirrors the int under "key" in "My Pref" and defaults to 0; onBackPressed shows the
     * rating dialog only when it equals 3, and the dialog's buttons overwrite it with 4 or 0.
     */
    int rate,adsDelay;
    SharedPreferences ratePref1;
    AlertDialog dialog;
     /**
      * Both flags default to true when their preference is absent, so ads show and pro stays
      * locked until a purchase callback stores false; they are set in onCreate before any listener
      * can unbox them.
      */
     Boolean showAds,proLocked;
    /**
     * Opened with ACTION_VIEW when the user picks the positive option in the rating dialog.
     */
    String applink="https://play.google.com/store/apps/details?id=com.example.rateapp";
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;
    FrameLayout frameLayout;
    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences unlockPrefs;



    /**
     * Emptied by clearCache, which onCreate calls twice.
     */
    private MemoryCache memoryCache = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityp2);


        // Requests garbage collection and empties memoryCache before any preferences are read or
        // drawables are loaded.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        appname=getResources().getString(R.string.app_name);



        // Mode 0 is the value of MODE_PRIVATE, so this opens the same private file that the rating
        // dialog later writes.
        ratePref=getSharedPreferences("My Pref",0);
        rate=ratePref.getInt("key",0);


        sharedPreferences=getSharedPreferences("delay",MODE_PRIVATE);
        // Defaults to 1 when "ads" has never been stored.
        adsDelay=sharedPreferences.getInt("ads",1);

        ratePref1=getSharedPreferences("payment",MODE_PRIVATE);
        // "stop_add" stays true until a stop-ads purchase writes false, and only that false value
        // skips the ad block at the end of onCreate.
        showAds=ratePref1.getBoolean("stop_add",true);

        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        // "pro" is true while pro is locked, and it becomes false once a pro purchase is recorded.
        proLocked=unlockPrefs.getBoolean("pro",true);

        // set up the billing client
        setupBillingClient();

        // The billing connection completes asynchronously, so this second collection runs while
        // setup may still be pending.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();



        img1=(ImageView)findViewById(R.id.img1);
        img2=(ImageView)findViewById(R.id.img2);

        // Both images are released again in onDestroy.
        img1.setImageResource(R.drawable.imgdp1);

        img2.setImageResource(R.drawable.imgdp2);




        btn=(Button)findViewById(R.id.btn);

        btn1=(Button)findViewById(R.id.btn1);

        // btn1 opens Order, while btn and btn3 both open Consult.
        btn1.setOnClickListener( new View.OnClickListener(){


            public void onClick(View v) {

                Intent ProductSearch = new Intent( getApplicationContext(),Order.class);
                startActivity(ProductSearch);

            }});


        btn.setOnClickListener( new View.OnClickListener(){


            public void onClick(View v) {
                Intent ProductSearch1 = new Intent( getApplicationContext(),Consult.class);
                startActivity(ProductSearch1);

            }});



        btn3=(Button)findViewById(R.id.btn3);

        btn4=(Button)findViewById(R.id.btn4);


        appname=getResources().getString(R.string.app_name);




        btn3.setOnClickListener( new View.OnClickListener(){


            public void onClick(View v) {

                Intent ProductSearch1 = new Intent(getApplicationContext(), Consult.class);
                startActivity(ProductSearch1);

            }
        });


        // These views get no-op listeners below; real purchase listeners are attached only after
        // the product details arrive, so taps made earlier do nothing.
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container stays hidden until its ad reports a successful load, so an empty slot
        // never takes up space.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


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

        // This first btn4 listener only sets purchaseType while pro is locked and starts no
        // purchase. Once the product query succeeds, it is replaced by the listener in
        // loadAllSKUs.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (proLocked) {
                    try {
                        purchaseType = 1;
                    } catch (Exception e) {
                    }
                }
                else if (!proLocked){
                    Intent ProductSearch = new Intent(Activityp2.this, ProFeatures.class);
                    startActivity(ProductSearch);
                }
            }
        });



        // When a stop-ads purchase has been stored, no ad is requested and all three containers
        // remain GONE.
        if (showAds) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView1.loadAd(adRequest);
            // When a banner reports a load, both the banner and its container become visible; a
            // failed load leaves them hidden.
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

            // The third slot is filled by AdMethod.ShowAds, which gets the placeholder frame and
            // linearads3 to reveal.
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this,frameLayout,linearads3);

        }

    }

    // rate our app



    public void rateus() {

       try {
           // show() is called before setContentView because AlertDialog installs its own layout
           // when it is first created, and that layout would replace content set earlier.
           final AlertDialog dialog = new AlertDialog.Builder(Activityp2.this).create();
           dialog.show();
           dialog.setContentView(R.layout.rateus);

           // The dialog cannot be cancelled, so the user must leave it through one of the three
           // options, and each of them finishes the activity.
           dialog.setCancelable(false);

           LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
           LinearLayout not_great = (LinearLayout) dialog.findViewById(R.id.notgreat);
           LinearLayout maybe = (LinearLayout) dialog.findViewById(R.id.later);


           // Stores 4, which differs from the trigger value 3, so back presses on a new instance
           // of this screen just finish; it then opens the store page.
           awesome.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();
                   finish();
                   rate = 4;
                   ratePref = getSharedPreferences("My Pref", 0);
                   SharedPreferences.Editor editor = ratePref.edit();
                   editor.putInt("key", rate);
                   editor.apply();

                   Uri uri = Uri.parse(applink);
                   Intent in = new Intent(Intent.ACTION_VIEW, uri);
                   startActivity(in);


               }
           });

           // Also stores 4, then offers an email chooser with a prefilled subject and body naming
           // the app. If no mail app exists, a toast is shown instead of the exception
           // propagating.
           not_great.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();

                   finish();
                   rate = 4;
                   ratePref = getSharedPreferences("My Pref", 0);
                   SharedPreferences.Editor editor = ratePref.edit();
                   editor.putInt("key", rate);
                   editor.apply();


                   Intent email = new Intent(Intent.ACTION_SENDTO);
                   email.setData(Uri.parse("mailto:"));
                   email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                   email.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                   email.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                   try {
                       startActivity(Intent.createChooser(email, "Send mail..."));
                   } catch (ActivityNotFoundException ex) {
                       Toast.makeText(Activityp2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                   }


               }
           });

           // Stores 0, which also differs from 3, so the dialog is skipped on later back presses
           // unless the stored value becomes 3 again.
           maybe.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   finish();
                   rate = 0;
                   ratePref = getSharedPreferences("My Pref", 0);
                   SharedPreferences.Editor editor = ratePref.edit();
                   editor.putInt("key", rate);
                   editor.apply();

                   dialog.dismiss();


               }
           });
       }catch (Exception e){
           e.printStackTrace();
       }
    }



    /**
     * For example, a stored value of 3 shows the rating dialog, while 0 or 4 simply close the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if(rate==3){
            rateus();

        }else {
            finish();
        }
    }


    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * onStart runs on every return to the foreground, so the pro background appears as soon as a
     * purchase has cleared proLocked.
     */
    @Override
    protected void onStart() {



        super.onStart();
        if (!proLocked){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }

    }


    //for stop ads
    BillingClient mBillingClient;
    /**
     * 0 means no purchase has been started, 1 means the pro product and 2 means ad removal. It is
     * set just before a billing flow launches and read by the purchase callbacks, and it starts
     * again at 0 in each new activity instance.
     */
    int purchaseType=0;
    /**
     * The client reports purchases to this activity, and enablePendingPurchases is required by the
     * billing library. Products are queried only if setup returns OK, and a disconnect is not
     * followed by a reconnect.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    loadAllSKUs();
                }
            }

            // Both ids are queried as one-time INAPP products, and the listeners built from the
            // reply pick products by list position.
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
                                                             List<SkuDetails> skuDetailsList) {
                                // If the response is not OK or the list is null, the listeners set
                                // in onCreate stay in place.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    if (skuDetailsList != null) {
                                        // While pro is locked, the listener launches the flow for
                                        // the product at index 1; once unlocked, it opens
                                        // Propragnancy. If the list has fewer entries than the
                                        // index used, get throws and the empty catch leaves the
                                        // tap without effect.
                                        btn4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (proLocked) {
                                                    try {
                                                        purchaseType = 1;
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(1))
                                                                .build();
                                                        int responseCode = mBillingClient.launchBillingFlow(Activityp2.this, flowParams).getResponseCode();
                                                    } catch (Exception e) {
                                                    }
                                                }
                                                else if (!proLocked) {
                                                    Intent ProductSearch = new Intent(Activityp2.this, Propragnancy.class);
                                                    startActivity(ProductSearch);
                                                }
                                            }
                                        });
                                        // All three ad-cross views launch the product at index 0
                                        // and mark purchaseType as 2, so a completed purchase
                                        // clears the ad flag.
                                        AdsCross1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                    try {
                                                        purchaseType = 2;
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                        int responseCode = mBillingClient.launchBillingFlow(Activityp2.this, flowParams).getResponseCode();
                                                    } catch (Exception e) {
                                                    }
                                            }
                                        });
                                        AdsCross2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    purchaseType = 2;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Activityp2.this, flowParams).getResponseCode();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                        AdsCross3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    purchaseType = 2;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Activityp2.this, flowParams).getResponseCode();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
            }
        });
    }


    /**
     * On OK, purchased becomes true if any purchase is PURCHASED, so pending ones do not count.
     * For example, with purchaseType 2 and showAds true, "stop_add" is saved as false. Whatever
     * the outcome, an OK result closes this screen, opens MainActivity and consumes each purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {

        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }
            if (purchased) {
                if (purchaseType==2){
                    if (showAds) {
                        // The ad flag is saved with apply, which writes in the background, whereas
                        // the pro flag below uses commit, which writes before returning.
                        SharedPreferences.Editor editor1 = ratePref1.edit();
                        editor1.putBoolean("stop_add", false);
                        editor1.apply();
                        showAds = false;
                    }
                }else if (purchaseType==1){
                    if (proLocked) {
                        SharedPreferences.Editor editor1 = unlockPrefs.edit();
                        editor1.putBoolean("pro", false);
                        editor1.commit();
                        proLocked = false;
                    }
                }
            }
            finish();
            Intent ProductSearch = new Intent( getApplicationContext(),MainActivity.class);
            startActivity(ProductSearch);
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // For a product that is already owned, the matching flag is recorded from purchaseType
            // alone, without reopening MainActivity or consuming.
            if (purchaseType==2){
                if (showAds) {
                    SharedPreferences.Editor editor1 = ratePref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    showAds = false;
                }
            }else if (purchaseType==1){
                if (proLocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    proLocked = false;
                }
            }
        }
    }

    // for consume products
    void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // The consume result's debug message is logged before its response code is
                    // checked.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchaseType==2){
                            if (showAds) {
                                SharedPreferences.Editor editor1 = ratePref1.edit();
                                editor1.putBoolean("stop_add", false);
                                editor1.apply();
                            }
                        }else if (purchaseType==1){
                            if (proLocked) {
                                SharedPreferences.Editor editor1 = unlockPrefs.edit();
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

    /**
     * Setting resource 0 clears both ImageViews so they drop their drawables.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        img1.setImageResource(0);
        img2.setImageResource(0);
        }
}
