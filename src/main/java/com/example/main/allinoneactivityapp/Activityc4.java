/*
 * Shows a screen whose buttons open other activities, loads ads only while a stored flag allows
 * them, and sells two in-app products through Play Billing. onCreate reads four preference values,
 * starts the billing connection and wires the buttons. Once product details arrive, the listeners
 * on btn4 and the three AdsCross layouts are replaced with ones that launch a purchase flow. The
 * field k records which product that flow was started for, and onPurchasesUpdated and the consume
 * callback use it to choose which stored flag to turn off. Back press either finishes or, when the
 * stored rating value is 3, shows the rating dialog.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
 * Implementing PurchasesUpdatedListener lets the client built in setupBillingClient deliver
 * purchase results to onPurchasesUpdated on this instance.
 */
public class Activityc4 extends Activity implements PurchasesUpdatedListener  {
ImageView img1,imageView2,imageView1;
    LinearLayout linearads1;
    LinearLayout linearads2;
    LinearLayout linearads3;
    LinearLayout AdsCross1;
    LinearLayout AdsCross2;
    LinearLayout AdsCross3;
Button btn,btn1,btn3,btn4;
    private AdView mAdView,mAdView1,mAdView2;
    /**
     * pref points at "My Pref", which holds the rating state under "key". pref1 points at
     * "payment", which holds the ad flag. sp1 points at "unlock", which holds the pro flag.
     */
    SharedPreferences pref,pref1,sharedPreferences,sp1,sharedPreferencesStopAd;
    /**
     * check stays true while ads should show and becomes false once ad removal is granted. check1
     * stays true until pro is unlocked. Both are boxed and are unboxed wherever they are tested.
     */
    java.lang.Boolean check,check1;
    String appname;
    MemoryCache memoryCache=new MemoryCache();
    /**
     * rate mirrors the stored "key" value. A value of 3 makes back press open the rating dialog,
     * and the dialog writes 4 or 0 back.
     */
    int rate,flag;
    AlertDialog dialog;
    FrameLayout frameLayout;
    BillingClient mBillingClient;
    /**
     * k is 0 before any flow starts, 1 after the pro flow starts and 2 after the ad-removal flow
     * starts. Only the last tap counts, and it is read when the purchase result arrives.
     */
    int k=0;
    /**
     * Opened with ACTION_VIEW when the user picks the positive option in the rating dialog.
     */
    String applink="https://play.google.com/store/apps/details?id=com.example.sampleapp";
/**
 * All preference values are loaded before any listener or billing callback is set up that reads
 * them.
 */
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityc4);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    appname = this.getResources().getString(R.string.app_name);
    pref = getSharedPreferences("My Pref", 0);
    rate=pref.getInt("key",0);
        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
    pref1=getSharedPreferences("payment",0);
    // The default is true, so a fresh install shows ads until "stop_add" has been stored as false.
    check=pref1.getBoolean("stop_add",true);
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // The default is true, so pro counts as locked until "pro" has been stored as false.
        check1 = sp1.getBoolean("pro", true);
        // The connection is asynchronous. The listeners set later in this method stay in effect
        // until product details load and loadAllSKUs replaces those on btn4 and the AdsCross
        // layouts.
        setupBillingClient();
        img1=(ImageView)findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imge1);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn =(Button) findViewById(R.id.btn);
        btn1=(Button) findViewById(R.id.btn1);


    // btn1 opens Order, while btn and btn3 both open Consult.
    btn1.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getApplicationContext(), Order.class);
                                    startActivity(intent);


                                }
                            }


    );
    btn.setOnClickListener(new View.OnClickListener() {

                               @Override
                               public void onClick(View v) {
                                   Intent intent = new Intent(getApplicationContext(), Consult.class);
                                   startActivity(intent);


                               }
                           }
    );

            btn3=(Button)findViewById(R.id.btn3);

              btn4=(Button)findViewById(R.id.btn4);
        appname = this.getResources().getString(R.string.app_name);

    btn3.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
Intent i=new Intent(getApplicationContext(),Consult.class);
startActivity(i);


                                }
                            }


    );
        AdsCross1=(LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout) findViewById(R.id.AdsCross3);
        linearads1=(LinearLayout)findViewById(R.id.linearads1);
        // The ad containers start hidden and are only shown by an ad load callback, so a failed or
        // skipped load leaves no empty space.
        linearads1.setVisibility(View.GONE);
        linearads2=(LinearLayout)findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=(LinearLayout)findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

    // Placeholders until the billing details are loaded
    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                     }
                             }

    );
        AdsCross2.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                         }
                                     }

        );
        AdsCross3.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                         }
                                     }

        );
        // Before product details arrive, tapping btn4 while pro is locked only sets k to 1 and
        // starts no purchase. While pro is unlocked, the tap opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (check1) {
                                            try {
                                                k=1;


                                            } catch (Exception e) {
                                            }

                                        } else if (!check1
                                                ) {
                                            Intent intent = new Intent(Activityc4.this, ProFeatures.class);
                                            startActivity(intent);
                                        }

                                    }
                                }

        );
        // The ad views are looked up and requested only when ads are still enabled. Otherwise
        // mAdView1, mAdView2 and frameLayout stay null and all three containers stay hidden.
        if(check) {

            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            // When a banner loads, both the banner and its container are made visible. The second
            // banner below follows the same pattern.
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
            // The placeholder frame and the third container, which was hidden above, are handed to
            // AdMethod.ShowAds.
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }

}
    /**
     * Builds a dialog that cannot be cancelled. setContentView is called after show() so the
     * custom layout replaces the content the AlertDialog installs when it is shown. Any exception
     * during setup is only printed.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = (new AlertDialog.Builder(Activityc4.this)).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);
            // The positive choice closes the dialog, finishes the activity and stores 4, so later
            // back presses skip the dialog (4 is not 3). It then opens the store page.
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activityc4.this.finish();


                    rate = 4;
                    pref = Activityc4.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor prefsPrivateEditor1 = pref.edit();

                    prefsPrivateEditor1.putInt("key", Activityc4.this.rate);
                    prefsPrivateEditor1.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);


                }
            });
            // The negative choice also stores 4, then offers a prefilled email through a chooser.
            // The subject and body include the app name read in onCreate.
            notgreat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    Activityc4.this.finish();


                    rate = 4;
                    pref = Activityc4.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor prefsPrivateEditor1 = pref.edit();

                    prefsPrivateEditor1.putInt("key", Activityc4.this.rate);
                    prefsPrivateEditor1.apply();
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@sampleapp.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");


                    // If no app can handle the chooser, ActivityNotFoundException is caught and a
                    // toast is shown instead.
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityc4.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // "Later" stores 0, which also differs from 3, so the dialog is not shown again unless
            // 3 is stored again.
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activityc4.this.finish();
                    rate = 0;
                    pref = Activityc4.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor prefsPrivateEditor1 = pref.edit();
                    prefsPrivateEditor1.putInt("key", Activityc4.this.rate);
                    prefsPrivateEditor1.apply();
                    dialog.dismiss();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
     // For example, a stored value of 3 shows the dialog and leaves finishing to the dialog's
     // options, while 0 or 4 finishes at once.
     if(rate==3){
        rateus();

    }
    else{
            finish();}

    }
    /**
     * Delegates to memoryCache. onCreate calls it twice, once before and once after the image is
     * set.
     */
    public void clearCache() {

        memoryCache.clear();

    }

/**
 * Runs after onCreate on every start, so btn4 is already bound when it is used here.
 */
@Override
    protected void onStart() {
    super.onStart();

        // When pro is unlocked, btn4 gets the pro-feature background. It keeps its layout
        // background otherwise.
        if(!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }}
    /**
     * Builds a client with pending purchases enabled and this activity as the purchase listener,
     * then connects. Product details are requested only when setup reports OK.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Activityc4.this).enablePendingPurchases().setListener(Activityc4.this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();

                }
            }

            // Asks for details of both in-app product ids in one query. The buttons below read the
            // returned list by position: entry 0 for the AdsCross layouts and entry 1 for btn4.
            public void loadAllSKUs() {
                    final String skuType = BillingClient.SkuType.INAPP;
                    List<String> skuList = new ArrayList<>();
                    skuList.add("stop.ads");              //ad removal, bought through the cross ad buttons
                    skuList.add("unlock.pro");           //go to pro button

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(skuType);
                    mBillingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {

                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 final List<SkuDetails> skuDetailsList) {
                                    // Process the result
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                                        // Replaces the btn4 listener set in onCreate. While pro is
                                        // locked, a tap sets k to 1 and launches the flow for
                                        // entry 1. While pro is unlocked, it opens Proceliac.
                                        btn4.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        if (check1) {
                                                                            try {
                                                                                k=1;
                                                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                                        .setSkuDetails(skuDetailsList.get(1))
                                                                                        .build();
                                                                                // If the list has fewer than two entries, get(1)
                                                                                // throws and the empty catch makes the tap do
                                                                                // nothing, although k has already been set to 1.
                                                                                int responseCode = mBillingClient.launchBillingFlow(Activityc4.this, flowParams).getResponseCode();

                                                                            } catch (Exception e) {
                                                                            }

                                                                        } else if (!check1

                                                                        ) {
                                                                            Intent b = new Intent(Activityc4.this, Proceliac.class);
                                                                            startActivity(b);
                                                                        }

                                                                    }
                                                                }

                                        );

            // Each of the three AdsCross layouts sets k to 2 and launches the flow for entry 0.
            // They do not test check first.
            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 try {
                                                     k=2;
                                                     BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                             .setSkuDetails(skuDetailsList.get(0))
                                                             .build();
                                                     int responseCode = mBillingClient.launchBillingFlow(Activityc4.this, flowParams).getResponseCode();

                                                 } catch (Exception e) {

                                                 }

                                             }

                                         }

            );
            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 try {
                                                     k=2;
                                                     BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                             .setSkuDetails(skuDetailsList.get(0))
                                                             .build();
                                                     int responseCode = mBillingClient.launchBillingFlow(Activityc4.this, flowParams).getResponseCode();

                                                 } catch (Exception e) {

                                                 }

                                             }

                                         }

            );

            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 try {
                                                     k=2;
                                                     BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                             .setSkuDetails(skuDetailsList.get(0))
                                                             .build();
                                                     int responseCode = mBillingClient.launchBillingFlow(Activityc4.this, flowParams).getResponseCode();

                                                 } catch (Exception e) {

                                                 }

                                             }

                                         }

            );
                                    }
                                }
                            });

            }

            // Nothing happens on disconnect, and no reconnect is attempted here.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }



    /**
     * Receives every purchase result, whichever button started the flow. k says which flag the
     * result applies to.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)

    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A grant happens only if at least one purchase is in the PURCHASED state, so a
            // pending purchase changes no flag.
            if (hasCompletedPurchase(purchases)) {
                // For example, after tapping AdsCross2 (k is 2) and paying, "stop_add" and check
                // become false. With k equal to 1, the pro flag is cleared only if it is still
                // locked.
                if (k == 2) {
                    if (check) {
                        SharedPreferences.Editor editor1 = pref1.edit();
                        editor1.putBoolean("stop_add", false);
                        editor1.apply();
                        check=false;
                    }
                } else if (k == 1 && check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    // The pro flag uses commit, which writes synchronously, while the ad flag uses
                    // apply, which writes in the background.
                    editor1.commit();
                    check1 = false;

                }
            }
                    // Any OK result finishes this screen and starts MainActivity, even when the
                    // purchase is still pending. The next screen therefore reads the flags as just
                    // stored.
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Each purchase is passed on for consumption, even after the activity has been asked
            // to finish.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // nothing to do when the user cancels
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item grants the same flag as a completed purchase, chosen by k.
            // This path neither restarts the screen nor consumes anything.
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                    check=false;
                }
            } else if (k == 1 && check1) {
                SharedPreferences.Editor editor1 = sp1.edit();
                editor1.putBoolean("pro", false);
                editor1.commit();
                check1 = false;

            }

        }
    }

    /**
     * Returns false for a null list and true as soon as one purchase is in the PURCHASED state.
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

    /**
     * Consumes only purchases in the PURCHASED state, which lets the same product be bought again.
     * Pending purchases are skipped.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // The callback reads check and check1 when it runs, not when consumption started.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {

                    // The library's debug message is logged whatever the response code.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // On a successful consume, the flag for k is written again. Once
                        // onPurchasesUpdated has already set check or check1 to false, the write
                        // is skipped and the earlier write stands.
                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor editor1 = pref1.edit();
                                editor1.putBoolean("stop_add", false);
                                editor1.apply();
                            }
                        } else if (k == 1 && check1) {
                            SharedPreferences.Editor editor1 = sp1.edit();
                            editor1.putBoolean("pro", false);
                            editor1.commit();
                        }
                    }
                }
            };

            // Consumption is asynchronous, so the listener may run after this activity has
            // finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
@Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the image resource drops the drawable that img1 holds when the activity is
        // destroyed.
        img1.setImageResource(0);
    }


}
