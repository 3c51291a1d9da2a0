/*
 * Shows a kidney-care tips screen with three images, buttons that open ordering and consultation
 * screens, ads, a rating dialog on back, and in-app purchases to remove ads or unlock pro content.
 * onCreate reads the rating counter and two purchase flags from shared preferences, starts the
 * billing connection, wires placeholder listeners and loads ads only while the ad-removal flag is
 * still true. When product details arrive, the pro button and the three ad close areas are rewired
 * to launch a billing flow, and each click first records in k which product was chosen.
 * onPurchasesUpdated and the consume callback later read k to decide which preference flag to
 * clear, so k must be set before a flow starts.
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
 * The activity is registered as the billing client's purchases listener, so every purchase result
 * comes back to onPurchasesUpdated here.
 */
public class Tips_to_keep_kidney_healthy extends Activity implements PurchasesUpdatedListener {
    ImageView image1, image2, image3,imageView1,imageView2;
    Button btn,btn1,btn3,btn4;
    /**
     * pref holds the rating counter under "My Pref", pref1 holds the ad-removal flag and sp1 holds
     * the pro flag.
     */
    SharedPreferences pref, sharedPreferences,pref1,sharedPreferencesStopAd,sp1;
    /**
     * check stays true while ads are still shown and check1 stays true while pro content is
     * locked; both default to true when nothing is stored, and a completed purchase stores false.
     */
    Boolean check,check1;
    int flag;
    private AdView mAdView,mAdView1,mAdView2;
    String appname;
    AlertDialog dialog;
    FrameLayout frameLayout;
    LinearLayout linearads1,linearads2, linearads3,AdsCross1,AdsCross2,AdsCross3;
    MemoryCache memoryCache = new MemoryCache();
    /**
     * rate mirrors the "key" int in "My Pref"; k records the last purchase started, 1 for pro and
     * 2 for ad removal, and stays 0 until one of those buttons is clicked.
     */
    int rate,k=0;
    String applink  = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_to_keep_kidney_healthy);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);

        // -----getting shared preferences
        pref = this.getSharedPreferences("My Pref", 0);
        // Defaults to 0 when nothing is stored; onBackPressed opens the rating dialog only when
        // this value is exactly 3.
        rate = pref.getInt("key",0);
        sharedPreferences = getSharedPreferences("delay", 0);

        flag = sharedPreferences.getInt("ads", 1);
        pref1 = this.getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);
        sp1 = this.getSharedPreferences("unlock", 0);
        check1 = sp1.getBoolean("pro", true);
        // The billing callback later replaces the listeners of btn4 and AdsCross1 to AdsCross3,
        // fields that are assigned further down in this method.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image1.setImageResource(R.drawable.b1kidney);
        image2.setImageResource(R.drawable.b2kidney);
        image3.setImageResource(R.drawable.b3kidney);
        btn=(Button) findViewById(R.id.btn);
        btn1=(Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(), Order.class);
                startActivity(i);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });
        btn3=(Button) findViewById(R.id.btn3);
        btn4=(Button) findViewById(R.id.btn4);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        // Each ad container starts hidden and is shown only from an onAdLoaded callback, so a
        // failed or skipped load leaves no empty block.
        linearads1 = (LinearLayout)findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2=(LinearLayout)findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout)findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Placeholder listeners until the SKU details are loaded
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
        // Until product details load, clicking while pro is locked only sets k to 1 and starts no
        // purchase; once unlocked it opens ProDigestion.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check1){
                    try {
                        k=1;
                    }catch (Exception e){

                    }
                }else  if (!check1){
                    Intent i = new Intent(Tips_to_keep_kidney_healthy.this, ProDigestion.class);
                    startActivity(i);
                }
            }
        });
        // Ads are requested only while ad removal has not been bought; otherwise all three
        // containers stay GONE for the life of the screen.
        if (check) {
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

            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The third ad slot is handed to AdMethod.ShowAds together with the container
            // linearads3, which stays hidden until that code changes it.
            AdMethod.ShowAds(this, frameLayout, this.linearads3);
        }




    }
    /**
     * Opens a non-cancelable dialog with three choices; each one finishes the activity and writes
     * rate back to "My Pref", 4 for awesome or not great and 0 for later. Since neither value is
     * 3, the next back press on a new instance of this screen just finishes instead of asking
     * again.
     */
    public void rateus(){
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // The layout is set after show(), once the dialog window exists, and the three choices
            // are then looked up inside that window rather than the activity.
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed and the activity finished before the store page
                    // opens, so returning from the store does not land back on this screen.
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref= Tips_to_keep_kidney_healthy.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    // Opens the store listing with ACTION_VIEW; the listing link is the applink
                    // field.
                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref = Tips_to_keep_kidney_healthy.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    // ACTION_SENDTO with a bare "mailto:" limits matches to email apps; the
                    // recipient, subject and body are passed as extras, and the chooser lets the
                    // user pick one.
                    Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                    intent.setData(Uri.parse("mailto:"));
                    String subject = "I did not like your app: ".toString() + appname;
                    String message = "Hey There! \nI downloaded your App ".toString() + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:";
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthapp.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    try {
                        // With no email client installed the chooser launch throws
                        // ActivityNotFoundException, which is turned into a short toast instead of
                        // a crash.
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Tips_to_keep_kidney_healthy.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // Storing 0 rather than 4 means later leaves the counter away from 3, so this
                    // screen's back press will not show the dialog until the stored value becomes
                    // 3 again.
                    rate=0;
                    pref = Tips_to_keep_kidney_healthy.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    dialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {

        // Example: a stored rate of 3 opens the dialog and keeps the screen open; 0 or 4 simply
        // closes it.
        if(rate==3) {
            rateus();
        }
        else {
            finish();
        }

    }
    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible; once pro is unlocked the button background
        // switches to the go-to-pro drawable.
        if(!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }
    BillingClient mBillingClient;
    private void setupBillingClient() {
        // The activity itself is set as listener, so results of launchBillingFlow arrive in
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only on a successful setup; on any other code, or on
                // disconnect, whose handler is empty, the placeholder listeners stay in place and
                // the purchase buttons do nothing.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                // Both products are requested as one-time in-app items; the handlers below take
                // index 0 for the ad-removal buttons and index 1 for the pro button.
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
                                // On failure or a null list nothing is rewired and the placeholder
                                // listeners remain.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // While pro is locked, k is set to 1 before the flow
                                            // starts so the purchase result clears the pro flag;
                                            // once unlocked the click opens ProRenal instead.
                                            if (check1) {
                                                try {
                                                    k = 1;
                                                    // Any exception here, such as an index error when
                                                    // fewer than two products came back, is swallowed,
                                                    // so the click then does nothing visible.
                                                    BillingFlowParams flowParams2 = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))

                                                            .build();
                                                    mBillingClient.launchBillingFlow(Tips_to_keep_kidney_healthy.this, flowParams2).getResponseCode();
                                                } catch (Exception e) {

                                                }
                                            } else if (!check1) {
                                                Intent i = new Intent(Tips_to_keep_kidney_healthy.this, ProRenal.class);
                                                startActivity(i);
                                            }
                                        }
                                    });
                                    // All three ad close areas launch the same ad-removal product
                                    // and set k to 2 first so the result clears the ads flag.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams1 = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))

                                                        .build();
                                                mBillingClient.launchBillingFlow(Tips_to_keep_kidney_healthy.this, flowParams1).getResponseCode();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams0 = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))

                                                        .build();
                                                mBillingClient.launchBillingFlow(Tips_to_keep_kidney_healthy.this, flowParams0).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams0 = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))

                                                        .build();
                                                mBillingClient.launchBillingFlow(Tips_to_keep_kidney_healthy.this, flowParams0).getResponseCode();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            }
                        }
                );
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Example: after an ad-removal purchase with k equal to 2 and check true, "stop_add"
        // becomes false, check becomes false, this screen closes, MainActivity starts and every
        // returned purchase is consumed.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // With k still 0 neither flag changes, but the screen is still closed and MainActivity
            // still started.
            if (k == 2){
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            }else if (k == 1){
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    // commit writes the pro flag synchronously, whereas the ad flag above uses
                    // apply, which queues the disk write in the background.
                    editor1.commit();
                    check1 = false;
                }
            }
            // finish only schedules destruction, so the MainActivity start and the consume loop
            // below still run.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (k == 2){
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            }else if (k == 1){
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    check1 = false;
                }
            }
        }
    }
    /**
     * Only purchases in the PURCHASED state are consumed, so pending ones are left as they are;
     * consuming makes the product buyable again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // After a successful consume, the flag chosen by k is written again; unlike
            // onPurchasesUpdated, check and check1 are not changed here.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (k == 2){
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }else if (k == 1){
                            if (check1) {
                                SharedPreferences.Editor editor1 = sp1.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();
                            }
                        }
                    }
                }
            };

            // The consume result arrives asynchronously, possibly after this activity has been
            // finished, and the callback still writes through pref1 and sp1.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the three images drops the views' references to their drawables when the screen
        // is destroyed.
        image1.setImageResource(0);
        image2.setImageResource(0);
        image3.setImageResource(0);
    }
}
