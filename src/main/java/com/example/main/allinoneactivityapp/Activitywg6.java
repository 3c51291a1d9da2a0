/*
 * Shows a screen of three images, buttons that open ordering, consulting and pro screens, optional
 * ads, and two in-app purchases: one removes ads and one unlocks pro features. onCreate reads
 * state flags from shared preferences, starts the billing connection and loads ads only while the
 * ad-removal flag is still true. Once SKU details arrive, the pro button and the three ad-close
 * areas are rebound to launch purchase flows, each first setting k so onPurchasesUpdated knows
 * which flag to clear. A successful purchase writes the flag back to preferences, consumes the
 * purchase and restarts at MainActivity, so the next onCreate sees the new state. Back press may
 * show a rating dialog whose choice is saved to the preference that rate is read from.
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
import com.android.billingclient.api.BillingClient.BillingResponseCode;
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

public class Activitywg6 extends Activity implements PurchasesUpdatedListener {
    Button btn;
    Button btn1;
    Button btn3;
    Button btn4;
    ImageView img1,img2,img3;
    String appname;
    private AdView mAdView1,mAdView2;
    private AdView mAdView;
    FrameLayout frameLayout;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    SharedPreferences pref;
    /**
     * Rating state read from the "My Pref" preference under "key"; onBackPressed shows the rating
     * dialog only when it is 3.
     */
    int rate;
    SharedPreferences pref1;
    /**
     * check is true while ad removal has not been bought, and check1 is true while pro has not
     * been unlocked; both default to true when nothing is stored.
     */
    Boolean check,check1;
    BillingClient mBillingClient;
    LinearLayout linearads1,linearads2,linearads3;
    SharedPreferences sharedPreferences;
    int flag;
    /**
     * Records which purchase was started last: 1 for pro, 2 for ad removal, 0 before any tap. The
     * purchase callbacks use it to choose which preference flag to clear.
     */
    int k = 0;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * clearCache delegates to this object's clear method.
     */
    MemoryCache memoryCache = new MemoryCache();

    ImageView imageView1;
    ImageView imageView2;
    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences sp1;

    AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitywg6);

        // Both calls only request a collection, and the runtime may ignore them; the cache is
        // emptied before the images are set below.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();





        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", 0);
        // Stays true until a purchase of the ad-removal item stores false, so a fresh install
        // shows ads.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0);
        // Same convention as stop_add: true means the pro item has not been bought.
        check1 = sp1.getBoolean("pro", true);
        // Connection and the SKU query finish asynchronously; their callbacks later replace the
        // listeners on btn4 and the AdsCross layouts that are set up further down.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img1.setImageResource(R.drawable.imgpg1);
        img2.setImageResource(R.drawable.imgpg2);
        img3.setImageResource(R.drawable.imgpg3);
        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getApplicationContext(), Order.class);
                startActivity(intent1);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent1);
            }
        });
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        AdsCross1 = (LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout)findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout)findViewById(R.id.linearads1);
        linearads2 = (LinearLayout)findViewById(R.id.linearads2);
        linearads3 = (LinearLayout)findViewById(R.id.linearads3);


        // The three ad containers start hidden and are shown only from an ad's onAdLoaded, so they
        // stay hidden when ads are off or fail to load.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);


        // Placeholder listeners with no effect; they are replaced once SKU details load, so taps
        // before that do nothing.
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
        // Initial pro button behaviour: while pro is locked a tap only records k = 1 and starts no
        // purchase. After SKU details load, this listener is replaced by one that launches the
        // billing flow.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1){
                    try{
                        k = 1;
                    }catch(Exception e){}
                }else if(!check1){
                    Intent intent = new Intent(Activitywg6.this ,ProFeatures.class);
                    startActivity(intent);
                }

            }
        });
        // Ads are requested only while ad removal has not been bought; once check is false, every
        // ad container stays hidden.
        if (check){
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Kept hidden until the ad actually loads, together with its surrounding container.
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
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Activitywg6.this,frameLayout,linearads3);
        }
    }

    public void rateus() {
        try {
            // The dialog is local and final, so the three click handlers below can dismiss it; the
            // field named dialog is not used here.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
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
                    finish();
                    // Storing 4 means the rating dialog will not be offered again, because
                    // onBackPressed only shows it for 3.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    // Opens the store page held in applink with a generic view intent.
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    // Same as the positive choice: the dialog is not offered again, and feedback
                    // goes to email instead of the store.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" + "I downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    // A chooser is used so the user picks a mail app; if none can handle mailto, a
                    // toast is shown instead of crashing.
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activitywg6.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // "Later" stores 0 instead of 4. That value also fails the check for 3 in
                    // onBackPressed, so the dialog will not reappear.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Nothing in this class writes 3. The dialog appears only if the value read from the
        // preference in onCreate was already 3; otherwise back simply closes the screen.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }
    public void clearCache(){
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A false check1 means pro was unlocked, so the pro button gets its unlocked background
        // each time the screen becomes visible.
        if (check1 == false) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {
        // The library requires enablePendingPurchases before build. setListener(this) routes every
        // purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // SKUs are queried only after a successful setup. On failure or disconnect, btn4
                // and the AdsCross layouts keep their initial listeners.
                if (responseCode == BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                List<String> list = new ArrayList<>();
                // Both items are queried as one-time in-app products in a single request.
                list.add("stop.ads");
                list.add("unlock.pro");
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setSkusList(list).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        // The buttons are rebound only when the query succeeds with a non-null
                        // list, since the new listeners index into that list.
                        if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {

                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1){
                                        try{
                                            k = 1;
                                            // The pro purchase uses the second entry of the
                                            // returned list. If the list has fewer than two
                                            // entries, get throws and the empty catch leaves the
                                            // tap without effect.
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activitywg6.this, billingFlowParams);
                                            int response = responseCode.getResponseCode();
                                        }catch(Exception e){}
                                    }else if(!check1){
                                        Intent intent = new Intent(Activitywg6.this ,ProWeightGain.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        // Each ad-close area sets k = 2 and launches the flow for
                                        // the first list entry, which the purchase callbacks treat
                                        // as ad removal.
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activitywg6.this, billingFlowParams);
                                        int response = responseCode.getResponseCode();
                                    }catch(Exception e){}

                                }
                            });

                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activitywg6.this, billingFlowParams);
                                        int response = responseCode.getResponseCode();
                                    }catch(Exception e){}
                                }
                            });


                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try{
                                        k = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activitywg6.this, billingFlowParams);
                                        int response = responseCode.getResponseCode();
                                    }catch(Exception e){}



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

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Example: tapping AdsCross2 sets k = 2; a completed purchase then stores stop_add = false
        // and sets check to false. The restart below then reaches an onCreate that reads false, so
        // no ads load.
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            if (hasCompletedPurchase(purchases)) {
                if (k == 2) {
                    if (check) {
                        // Ad removal is saved with apply, which writes in the background. The pro
                        // flag below uses commit, which writes synchronously before returning.
                        SharedPreferences.Editor edit = pref1.edit();
                        edit.putBoolean("stop_add", false);
                        edit.apply();
                        check = false;
                    }

                }else if (k == 1){
                    if (check1){
                        SharedPreferences.Editor edit = sp1.edit();
                        edit.putBoolean("pro", false);
                        edit.commit();
                        check1=false;
                    }
                }
            }

            // The restart happens on any OK result, even when no purchase in the list is in the
            // PURCHASED state.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Each returned purchase is passed on so that completed ones are consumed.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor edit = pref1.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                    check = false;
                }

            }else if (k == 1){
                if (check1){
                    SharedPreferences.Editor edit = sp1.edit();
                    edit.putBoolean("pro", false);
                    edit.commit();
                    check1=false;
                }
            }
        }
    }

    void handlePurchase(Purchase purchase) {
        // Only purchases in the PURCHASED state are consumed; pending ones are left untouched.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            //if item is purchased
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On a successful consume the preference flag is written again according to k.
                    // The in-memory check and check1 fields are not changed here.
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        if (k == 2){
                            if (check) {
                                SharedPreferences.Editor edit = pref1.edit();
                                edit.putBoolean("stop_add", false);
                                edit.apply();
                            }

                        }
                        else if (k == 1){
                            if (check1){
                                SharedPreferences.Editor edit = sp1.edit();
                                edit.putBoolean("pro", false);
                                edit.commit();
                            }
                        }
                    }
                }
            };



            // Consuming a one-time item lets the billing library sell it again, so the app's
            // ownership record lives in the preferences written above.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Returns false for a null list. Otherwise it returns true as soon as any purchase is in the
     * PURCHASED state, so an empty list or one with only pending purchases gives false.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 clears each ImageView's drawable, so the images are released once the
        // screen is destroyed.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
    }
}
