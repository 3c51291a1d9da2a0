/*
 * Shows a hair-remedy content screen with navigation buttons, banner and native ads, a rating
 * dialog on back press, and in-app purchases for removing ads and unlocking pro content. Purchase
 * state lives in two shared preferences that onCreate reads once into check (ads still shown) and
 * check1 (pro still locked), both defaulting to true. The billing client connects during onCreate,
 * and once product details arrive the pro button and the ad-close controls are rewired to start
 * purchase flows, each recording in k which product was requested. onPurchasesUpdated and the
 * consume callback read k to decide which preference flag to set to false, and a successful
 * purchase closes this screen and starts MainActivity.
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

public class Home_remedies_for_smooth_shiny_hair extends Activity  implements PurchasesUpdatedListener {
    Button btn1,btn,btn3,btn4;
    BillingClient mBillingClient;
    FrameLayout frameLayout;
    /**
     * Which purchase was launched last: 1 for the pro unlock, 2 for ad removal, 0 before any tap;
     * onPurchasesUpdated and the consume callback branch on it to pick the flag to clear.
     */
    int k=0;
    private AdView mAdView1;
    private AdView mAdView2;
    private AdView mAdView;
    /**
     * Store page opened when the user picks the positive choice in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * check mirrors the stop_add preference and check1 the pro preference; true means ads are
     * still shown or pro is still locked, and false means the matching purchase went through.
     */
    Boolean check,check1;
    int flag;
    ImageView imageView1;
    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences pref, pref1, pref2,sharedPreferences,sp1;
    /**
     * Rating-prompt state loaded from the My Pref key; onBackPressed shows the dialog only when it
     * equals 3, and the dialog's buttons store 4 or 0.
     */
    int rate;
    MemoryCache memoryCache = new MemoryCache();
    String appname;
    int con = 0;
    AlertDialog dialog1;
    AlertDialog dialog2;
    LinearLayout linearads1,linearads2,linearads3,AdsCross1,AdsCross2,AdsCross3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_remedies_for_smooth_shiny_hair);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imageView1=(ImageView) findViewById(R.id.image1);
        imageView1.setImageResource(R.drawable.c1hairs);

        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads",1);
        pref1 = getSharedPreferences("payment", 0); // ad status
        // The default of true means ads are shown until a purchase writes false.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0); // paid status
        // The default of true means pro stays locked until a purchase writes false.
        check1 = sp1.getBoolean("pro", true);
        // The billing connection is asynchronous; the purchase click handlers set up below are
        // placeholders until product details come back through it.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn=(Button)findViewById(R.id.btn);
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
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });
        btn3=(Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });

        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // All three ad containers start hidden and are shown only when their ad actually loads, so
        // a failed or skipped load leaves no empty space.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These empty handlers are replaced inside setupBillingClient with ones that launch the
        // ad-removal purchase once product details arrive.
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

        // Until product details load, a tap while pro is locked only records k = 1 without opening
        // any purchase; once pro is unlocked it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //paid purchase
                if (check1) {
                    try {
                        k = 1;

                    } catch (Exception Requet) {
                    }
                    }
                if (!check1) {
                    Intent i = new Intent(Home_remedies_for_smooth_shiny_hair.this, ProFeatures.class);
                    startActivity(i);
                }
            }
        });


        // Ads are requested only while the ad-removal flag is still true; once it is false this
        // block is skipped and all three containers stay hidden.
        if (check) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener()
            {
                // Reveals both the banner and its container, which were hidden above.
                public void onAdLoaded()
                {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener()
            {
                public void onAdLoaded()
                {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });


            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The third slot is not a banner here; its frame and its hidden container linearads3
            // are handed to AdMethod.
            AdMethod.ShowAds(Home_remedies_for_smooth_shiny_hair.this, frameLayout, linearads3);
        }
    }

    //rateus alert
    public void rateus() {
        // Builds a non-cancelable three-choice rating dialog; each choice finishes this activity
        // and stores either 4 or 0, neither of which is 3, so onBackPressed will not show the
        // prompt again while that value stands.
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Home_remedies_for_smooth_shiny_hair.this)
                    .create();
            dialog.show();
            // The custom layout is set after show(), because an AlertDialog installs its own
            // content when first shown and would otherwise replace this layout.
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout Awesome = (LinearLayout) dialog
                    .findViewById(R.id.awesome);
            LinearLayout Notgreat = (LinearLayout) dialog
                    .findViewById(R.id.notgreat);
            LinearLayout Later = (LinearLayout) dialog.findViewById(R.id.later);


            Awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finish() only schedules the activity to close, so the preference write and
                    // the store intent below still run.
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotomarket);
                }
            });
            Notgreat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.setData(Uri.parse("mailto:")); // only email apps should handle this
                    i.putExtra(Intent.EXTRA_EMAIL,
                            new String[]{"support@mailhost.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT,
                            "I did not like your app: " + appname);
                    i.putExtra(
                            Intent.EXTRA_TEXT,
                            "Hey There! \nI downloaded your App "
                                    + appname
                                    + " and it doesn\u2019t merit a 5 star rating from me "
                                    + "due to following reasons. Please help:");
                    // The chooser throws ActivityNotFoundException when no app can take the
                    // intent; the catch turns that into a toast instead of a crash.
                    try {
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Home_remedies_for_smooth_shiny_hair.this,
                                "There are no email clients installed.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Later.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                    // Unlike the other two choices, this one stores 0 rather than 4.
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

    //onbackpress
    @Override
    public void onBackPressed() {
        // With rate at 3 the screen stays open and the dialog's buttons close it instead; any
        // other value closes the screen straight away.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }

    }

    //memory clear
    public void clearCache() {
        memoryCache.clear();
    }


    //pro button background once pro is unlocked
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so btn4 is already bound here; the pro-styled background is
        // applied only once check1 is false.
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }
    private void setupBillingClient() {
        // This activity is registered as the purchase listener, so the result of every launched
        // flow arrives in onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only after a successful connection; on any other
                // result the placeholder click handlers stay in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();


                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // The handlers below pick entries from the returned list by position, index 1 for
                // btn4 and index 0 for the three ad-close controls; a missing entry makes get
                // throw, and the empty catch swallows it so the tap does nothing.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                     // Replaces the placeholder btn4 handler: while pro is locked
                                     // it records k = 1 and opens the purchase for index 1, and
                                     // once pro is unlocked it now opens Prohair instead of
                                     // ProFeatures.
                                     btn4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //paid purchase
                                        if (check1) {
                                            try {
                                                k = 1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(1))
                                                        .build();
                                                mBillingClient.launchBillingFlow(Home_remedies_for_smooth_shiny_hair.this, flowParams).getResponseCode();

                                            } catch (Exception Requet) {
                                            }
                                        }
                                        if (!check1) {
                                            Intent i = new Intent(Home_remedies_for_smooth_shiny_hair.this, Prohair.class);
                                            startActivity(i);
                                        }
                                    }
                                });
                                     // Each ad-close control records k = 2 before launching the
                                     // purchase for index 0, so its result is handled as ad
                                     // removal.
                                     AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(Home_remedies_for_smooth_shiny_hair.this, flowParams).getResponseCode();
                                        } catch (Exception Requet) {
                                    }
                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(Home_remedies_for_smooth_shiny_hair.this, flowParams).getResponseCode();
                                    } catch (Exception Requet) {
                                    }
                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        mBillingClient.launchBillingFlow(Home_remedies_for_smooth_shiny_hair.this, flowParams).getResponseCode();
                                    } catch (Exception Requet) {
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
        // On success, k chooses the flag: k = 2 writes stop_add false and k = 1 writes pro false,
        // each guarded by its cached field so it happens once. Example: after an ad-close tap k is
        // 2, so stop_add and check both become false while pro is untouched.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if(k==2){
                if (check) {

                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            }
            else if (k==1){
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // commit blocks until the value is written, while the ad flag above uses
                    // apply, which returns at once and writes in the background.
                    editor.commit();
                    check1 = false;
                }
            }
            // finish() is called first, but the rest of this callback still runs: MainActivity
            // starts and each returned purchase goes to handlePurchase for consumption.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){

            if(k==2){
                if (check) {

                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if (k==1){
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }
        }

    }

    //for consume
    void handlePurchase(Purchase purchase) {
        // Only completed purchases are consumed; purchases in any other state are skipped.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // After a successful consume, the same k-based flag write is repeated, still guarded
            // by check or check1, while those cached fields themselves are left unchanged here.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if(k==2){
                            if (check) {

                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }
                        else if (k==1){
                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();

                            }
                        }

                    }
                }
            };

            // Consumption runs asynchronously, and the listener above receives its result later.
            mBillingClient.consumeAsync(consumeParams, listener);
        }

    }

}
