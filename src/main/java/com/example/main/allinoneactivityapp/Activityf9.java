/*
 * Shows a screen with six fixed images, navigation buttons, banner ads and two in-app purchases,
 * one that removes ads and one that unlocks pro features. Purchase state lives in two
 * SharedPreferences flags, "stop_add" and "pro", which are true until bought and are mirrored in
 * the fields check and check1 that onCreate reads before deciding whether to load ads.
 * setupBillingClient connects to Play Billing, queries both products and then rewires btn4 and the
 * three AdsCross views to launch the matching purchase flow, recording which one in k.
 * onPurchasesUpdated uses k to flip the right flag, opens MainActivity and consumes the purchase
 * through handlePurchase. onBackPressed offers a rating dialog when the stored rating value is 3.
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
 * Acts as the PurchasesUpdatedListener given to the billing client, so results from every purchase
 * flow launched here arrive in onPurchasesUpdated on this instance.
 */
public class Activityf9 extends Activity implements PurchasesUpdatedListener {
    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;
    SharedPreferences pref1;
    SharedPreferences sp1;
    // Pending purchase: 1 = pro unlock, 2 = ad removal
    int k = 0;
    Button btn;
    Button btn1;
    Button btn3;
    Button btn4;
    String appname;
    SharedPreferences pref;
    AlertDialog dialog;
    /**
     * Mirrors the int stored under "key" in "My Pref"; onBackPressed shows the rating dialog only
     * when it equals 3, and the dialog's buttons overwrite it with 4 or 0.
     */
    int rate;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    LinearLayout AdsCross1;
    LinearLayout AdsCross2;
    LinearLayout AdsCross3;
    LinearLayout linearads1;
    LinearLayout linearads2;
    LinearLayout linearads3;
    /**
     * Emptied by clearCache, which onCreate calls twice, once before and once after billing setup.
     */
    MemoryCache memoryCache = new MemoryCache();
    FrameLayout frameLayout;
    /**
     * Read from the "ads" key of the "delay" preferences, defaulting to 1 when the key is absent.
     */
    int flag;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityf9);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults to 0 when no rating choice has been stored, and 0 is not 3, so back simply
        // finishes.
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay",0);
        flag=sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", 0);
        // Defaults to true, meaning ads are shown until a purchase writes false; the ad block at
        // the end of onCreate only runs while this is true.
        check = pref1.getBoolean("stop_add", true);


        sp1 = getSharedPreferences("unlock",0);
        // True means pro is still locked: btn4 then offers the purchase, and once this is false it
        // opens a features screen instead.
        check1 = sp1.getBoolean("pro",true);

        // The connection finishes asynchronously and its callbacks replace the btn4 and AdsCross
        // listeners set further down, so those fields must already be assigned; Play Billing
        // delivers callbacks on the main thread, so they cannot run before onCreate returns.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        img1 = (ImageView) findViewById(R.id.img1);

        img2 = (ImageView) findViewById(R.id.img2);

        img3 = (ImageView) findViewById(R.id.img3);

        img4 = (ImageView) findViewById(R.id.img4);

        img5 = (ImageView) findViewById(R.id.img5);

        img6 = (ImageView) findViewById(R.id.img6);
        img1.setImageResource(R.drawable.imgpf1);
        img2.setImageResource(R.drawable.imgpf2);
        img3.setImageResource(R.drawable.imgpf3);
        img4.setImageResource(R.drawable.imgpf4);
        img5.setImageResource(R.drawable.imgpf5);
        img6.setImageResource(R.drawable.imgpf6);


        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Order.class);
                startActivity(i);

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });

        btn3 = (Button) findViewById(R.id.btn3);
        btn4=findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://www.healthvendor.example/contactus/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // All three ad containers start hidden so no empty slot takes space; each one is shown
        // only when its ad loads.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // These listeners do nothing; once product details arrive they are replaced by listeners
        // that start the ad-removal purchase, so taps before then are ignored.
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
        // Until the product query succeeds, tapping while pro is locked only sets k to 1 and
        // launches no purchase; once unlocked it opens ProFeatures. The billing callback later
        // replaces this listener with one that opens ProFit instead.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1) {

                    try {


                        k=1;

                    } catch (Exception e) {

                    }
                }

                else if(!check1){

                    Intent intent =new Intent(Activityf9.this,ProFeatures.class);
                    startActivity(intent);
                }
            }
        });


        // check is read only once in onCreate, so ads already requested here stay until the
        // activity is created again.
        if(check) {

            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest a1 = new AdRequest.Builder().build();
            mAdView1.loadAd(a1);

            // The banner and its container become visible only when an ad actually loads; a failed
            // load leaves both hidden.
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
            AdRequest a = new AdRequest.Builder().build();
            mAdView2.loadAd(a);

            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);


                }
            });

            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The third ad slot is handed to AdMethod together with linearads3, the container
            // hidden above.
            AdMethod.ShowAds(this, frameLayout,linearads3);
        }


    }

    /**
     * Shows a non-cancelable dialog with three choices; each choice finishes the activity and
     * stores a rating value other than 3, so back presses then finish directly.
     */
    public void rateus(){
        try {

            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);

            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);

            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);


            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    Activityf9.this.finish();

                    // Storing 4 means the next onBackPressed finishes directly, because the dialog
                    // only appears for 3.
                    rate = 4;

                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // Opens applink with any app that handles ACTION_VIEW for that URI.
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);


                }
            });

            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                    Activityf9.this.finish();

                    rate = 4;

                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps;
                    // recipient, subject and body travel as extras.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);

                    intent.setData(Uri.parse("mailto:"));
                    String[] to = {"support@healthvendor.example"};
                    intent.putExtra(Intent.EXTRA_EMAIL, to);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" + "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));

                    } catch (ActivityNotFoundException ex) {
                        // Shown when no app can take the mail intent; the activity was already
                        // finished above.
                        Toast.makeText(Activityf9.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activityf9.this.finish();

                    // Stores 0 instead of 4; either value keeps onBackPressed from showing the
                    // dialog.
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
    public void onBackPressed() {

        // Only the exact value 3 triggers the dialog; every other value, including the default 0,
        // finishes immediately.
        if (rate == 3) {
            rateus();
        }
        else{
            finish();
        }

    }

    public void clearCache(){
        memoryCache.clear();
    }
    ImageView img1, img2, img3, img4, img5, img6;
    Boolean check,check1;
    SharedPreferences sharedPreferences,sharedPreferencesStopAd;

    /**
     * Swaps btn4's background once pro is unlocked; check1 was set in onCreate, which always runs
     * before onStart.
     */
    protected void onStart() {
        super.onStart();
        if (!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }
    BillingClient mBillingClient;
    /**
     * setListener(this) routes every purchase result to onPurchasesUpdated on this activity.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
//Start the connection after initializing the billing client
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful connection;
                // onBillingServiceDisconnected is empty, so after any other result the purchase
                // buttons keep their onCreate listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
// Access the Google Play billing server to get information about purchases, prices, etc.
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }



            // Requests details for both in-app product IDs in one call; the listeners below take
            // index 0 as the ad-removal product and index 1 as the pro product, so the list needs
            // two entries in that order.
            public void loadAllSKUs() {
                List<String> skutype = new ArrayList<>();
                skutype.add("stop.ads");
                skutype.add("unlock.pro");
                SkuDetailsParams.Builder skuRequestBuilder = SkuDetailsParams.newBuilder();
                skuRequestBuilder.setSkusList(skutype).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(skuRequestBuilder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                        // An error response or a null list leaves the onCreate listeners in place.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1){
                                        try {

                                            // k is set before launching so onPurchasesUpdated
                                            // knows which flag the result belongs to; any
                                            // exception, such as a list with fewer than two
                                            // entries, is caught and the tap has no visible
                                            // effect.
                                            k=1;
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(1)).build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activityf9.this, billingFlowParams).getResponseCode();
                                        }catch (Exception e){

                                        }
                                    }

                                   else if(!check1){
                                        // Once pro is unlocked this listener opens ProFit, whereas
                                        // the onCreate listener opened ProFeatures.
                                        Intent intent =new Intent(Activityf9.this,ProFit.class);
                                           startActivity(intent);
                                    }
                                }
                            });



                            // All three cross views launch the same ad-removal purchase and set k
                            // to 2.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        k=2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activityf9.this, billingFlowParams).getResponseCode();
                                    }catch (Exception e){

                                    }

                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        k=2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activityf9.this, billingFlowParams).getResponseCode();
                                    }catch (Exception e){

                                    }

                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        k=2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activityf9.this, billingFlowParams).getResponseCode();
                                    }catch (Exception e){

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
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // On success the flag chosen by k is written and mirrored in its field, then the activity
        // finishes and MainActivity starts before the purchases are consumed. Example: tapping
        // AdsCross2 sets k to 2, so a successful purchase writes stop_add false and sets check
        // false.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (k==2) {

                // The inner test skips the write when the flag is already false.
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }

            else if (k==1) {

                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // The pro flag is written with commit, which blocks until it is stored, while
                    // stop_add uses apply, which writes in the background.
                    editor.commit();
                    check1 = false;
                }
            }
            finish();

            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Each returned purchase is passed on; handlePurchase ignores any that are not in
            // PURCHASED state, such as pending ones.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        }

        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An item the account already owns grants the same flag as a new purchase, but the
            // activity stays open and nothing is consumed.
            if (k==2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }

            else if (k==1) {

                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }

        }


    }

    /**
     * Consuming the purchase lets the same product be bought again; on success the listener
     * rewrites the flag chosen by k but leaves check and check1 unchanged.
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
                    // Logs the billing debug message whatever the result.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // k is read when the consume response arrives, so a tap that changes k
                        // before then decides which flag is written.
                        if (k==2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }
                        else if (k==1) {

                            if (check1) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears each ImageView's drawable so the images are released when the
        // activity is destroyed.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);
    }
}
