/*
 * Shows a daily fitness tips screen with buttons leading to other activities, banner and native ad
 * slots, and two in-app products bought through Play Billing. onCreate reads stored flags from
 * SharedPreferences, wires the buttons, connects the billing client and loads ads only while the
 * ad-removal flag is still true. Once product details arrive, the pro button and the three ad
 * close views are rewired to start a purchase, and field k records which product was asked for.
 * onPurchasesUpdated and handlePurchase then read k to flip the matching stored flag to false,
 * which later launches treat as bought. A back press may open a rating dialog that records the
 * user's choice.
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
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient delivers
 * every purchase result to onPurchasesUpdated on this activity.
 */
public class Daily_fitness_tips extends Activity implements PurchasesUpdatedListener {

    /* Purchase in progress: 1 = pro unlock, 2 = ad removal */
    int k=0;
    FrameLayout frameLayout;
    BillingClient mBillingClient;
    Button btn, btn1, btn3, btn4;
    /**
     * Inserted into the subject and body of the feedback email built in rateus.
     */
    String appname;
    ImageView image1;
    /**
     * Four stores: "My Pref" holds the rating state under "key", "delay" holds "ads", "payment"
     * holds "stop_add" and "unlock" holds "pro".
     */
    SharedPreferences sharedPreferences, pref, paymentPref, unlockPref;
    /**
     * Inverted flags read from "stop_add" and "pro" with default true: true means ads still show
     * and pro is still locked, and a purchase writes false.
     */
    Boolean check, check1;
    /**
     * rate mirrors the stored rating value; onBackPressed opens the dialog only when it equals 3,
     * and each dialog choice writes 4 or 0.
     */
    int rate, flag;
    /**
     * Store page opened by the "awesome" choice of the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    private AdView mAdView1;
    LinearLayout AdsCross1, AdsCross2, AdsCross3, linearads1 , linearads2 , linearads3;
    private AdView mAdView2;
    /**
     * Emptied by clearCache, which onCreate calls twice, each time right after the explicit
     * collection requests.
     */
    MemoryCache memoryCache = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_fitness_tips);

        /*Garbage Collection*/

        System.gc();
        // Like System.gc above, this only asks the VM to collect; it gives no guarantee that
        // memory is freed before clearCache runs.
        Runtime.getRuntime().gc();
        clearCache();

        /*App Name*/

        appname = getResources().getString(R.string.app_name);

        /*Rate Us Dialog*/

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Reads 0 when no rating choice was ever stored.
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        // Defaults to 1 when "ads" was never written.
        flag = sharedPreferences.getInt("ads", 1);

        /*Ads*/

        paymentPref = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Default true means a fresh install shows ads until the ad-removal purchase writes false.
        check = paymentPref.getBoolean("stop_add", true);

        unlockPref = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // Default true means pro stays locked until the pro purchase writes false.
        check1 = unlockPref.getBoolean("pro", true);

        // The SKU query callback that rewires btn4 and the AdsCross views arrives asynchronously,
        // after onCreate has assigned those fields below.
        setupBillingClient();
        image1 = (ImageView) findViewById(R.id.image1);
        image1.setImageResource(R.drawable.a1fitness);

        /*Garbage Collection*/

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        /*Init Views*/

        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intnt = new Intent(getApplicationContext(), Order.class);
                startActivity(intnt);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);

        // btn3 opens the same Consult screen as btn.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        // The three ad containers start hidden so no empty frame shows; the banner listeners below
        // reveal the first two only once an ad has loaded.
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Clicks do nothing here; once SKU details load, setupBillingClient replaces all three
        // listeners with ones that launch a purchase.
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
        // Until product details arrive, a click while pro is locked only sets k to 1 without
        // starting a purchase; setupBillingClient later replaces this listener.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (check1) {
                    try {
                        k=1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!check1) {
                    Intent intent = new Intent(Daily_fitness_tips.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        /*Banner Ads*/

        if (check) {
            // Each banner stays GONE while loading and becomes visible together with its container
            // in onAdLoaded, so a failed load leaves no blank space.
            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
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

            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The native slot and its container are handed to AdMethod.ShowAds; linearads3 was
            // hidden above.
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }
    }

    /**
     * Builds a rating dialog with three choices; each choice finishes this activity and stores a
     * value in "My Pref" under "key", and since none of them stores 3, the next launch does not
     * reopen the dialog on back.
     */
    public void rateus() {
        try {
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
            dialog.show();
            // setContentView is called after show() so the custom layout replaces the content the
            // alert installs when shown.
            dialog.setContentView(R.layout.rateus);
            // With cancel disabled, back presses and outside taps cannot close the dialog; only
            // the three choices can.
            dialog.setCancelable(false);

            LinearLayout awesome = dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = dialog.findViewById(R.id.notgreat);
            LinearLayout later = dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    // Stores 4, which differs from 3, so onBackPressed on later launches simply
                    // finishes.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();

                    // Opens the store page with ACTION_VIEW after this activity has already been
                    // told to finish.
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
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps;
                    // recipient, subject and body travel as extras.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    String[] to = {"support@app.example"};
                    intent.putExtra(Intent.EXTRA_EMAIL, to);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);

                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Daily_fitness_tips.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // The "later" choice stores 0, which also differs from 3.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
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
        // Example: a stored "key" of 3 read in onCreate makes this back press show the dialog; 0
        // or 4 just finishes.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    /*Garbage Collection*/

    public void clearCache() {

        // Called twice from onCreate; the effect of clear depends on MemoryCache.
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate on every start, so btn4 is assigned; once pro is unlocked its
        // background switches to the go-to-pro image.
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {
        // enablePendingPurchases must be called before build in this billing library; setListener
        // routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK; with any other code no SKU query runs and the
                // buttons keep their onCreate listeners.
                if (billingResult.getResponseCode() == 0) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Requests details for both in-app product ids in one query; the listeners set in the
            // callback pick a product by its list index, not by id.
            public void loadAllSKUs() {
                List<String> list = new ArrayList<>();
                list.add("stop.ads");
                list.add("unlock.pro");
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setSkusList(list).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult p0, final List<SkuDetails> skuDetailsList) {
                        // Listeners are replaced only when the query succeeded and returned a
                        // list.
                        if ((p0.getResponseCode() == 0) && skuDetailsList != null) {
                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (check1) {
                                        try {
                                            k=1;
                                            // k is set to 1 before launching so onPurchasesUpdated
                                            // knows which flag to write; any exception, such as
                                            // fewer than two returned details, is caught and
                                            // ignored, leaving the click without effect.
                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                            BillingResult billingResult = mBillingClient.launchBillingFlow(Daily_fitness_tips.this, purchaseParams);
                                            int response = billingResult.getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    } else if (!check1) {
                                        // With pro already unlocked, this listener opens ProFit
                                        // instead of ProFeatures.
                                        Intent intent = new Intent(Daily_fitness_tips.this, ProFit.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        k=2;
                                        // k is set to 2 before the flow for the detail at index 0,
                                        // so a later purchase result writes "stop_add".
                                        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult billingResult = mBillingClient.launchBillingFlow(Daily_fitness_tips.this, purchaseParams);
                                        int response = billingResult.getResponseCode();
                                    } catch (Exception e) {
                                    }

                                }
                            });
                            // Same purchase launch as AdsCross1.
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        k=2;
                                        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult billingResult = mBillingClient.launchBillingFlow(Daily_fitness_tips.this, purchaseParams);
                                        int response = billingResult.getResponseCode();
                                    } catch (Exception e) {
                                    }

                                }
                            });
                            // Same purchase launch as AdsCross1.
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    try {
                                        k=2;
                                        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult billingResult = mBillingClient.launchBillingFlow(Daily_fitness_tips.this, purchaseParams);
                                        int response = billingResult.getResponseCode();
                                    } catch (Exception e) {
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
        // Only OK and ITEM_ALREADY_OWNED change stored state; USER_CANCELED and any other code
        // leave k and both flags untouched.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            boolean purchased = false;
            // A result counts as bought if any item is PURCHASED; pending items do not count.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }
            if (purchased) {
                // Example: tapping AdsCross2 set k to 2, so a PURCHASED result writes
                // stop_add=false and sets check to false, and the next onCreate skips loading ads.
                if(k==2){
                    if (check) {
                        SharedPreferences.Editor editor = paymentPref.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check = false;
                    }
                }
                else if (k==1) {
                    if (check1) {
                        SharedPreferences.Editor edit = unlockPref.edit();
                        edit.putBoolean("pro", false);
                        // commit writes synchronously, so "pro" is saved before the finish and
                        // restart below; apply above writes in the background.
                        edit.commit();
                        check1 = false;
                    }
                }
            }
            // Finishing and starting MainActivity happen on any OK result, whether or not an item
            // was PURCHASED.
            finish();
            Intent intent=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
            // Each returned purchase is passed to handlePurchase for consumption.
            for (Purchase purchase1 : purchases) {
                handlePurchase(purchase1);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned product flips the same flag as a new purchase, chosen by k, but
            // without consuming it or restarting MainActivity.
            if(k==2){
                if (check) {
                    SharedPreferences.Editor editor = paymentPref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if (k==1) {
                if (check1) {
                    SharedPreferences.Editor edit = unlockPref.edit();
                    edit.putBoolean("pro", false);
                    edit.commit();
                    check1 = false;
                }
            }
        }
    }

    /**
     * Consumes a PURCHASED item by its token so the same product can be bought again; other states
     * are skipped. On OK the callback writes the flag again only while the in-memory field is
     * still true, which on the path from onPurchasesUpdated has already been set false, so that
     * write is skipped there.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchases.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(final BillingResult billingResult, String purchaseToken) {
                    // Logs the consume result's debug message under the tag "ContentValues" before
                    // checking the code.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if(k==2){
                            if (check) {
                                SharedPreferences.Editor editor = paymentPref.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }
                        else if (k==1) {
                            if (check1) {
                                SharedPreferences.Editor edit = unlockPref.edit();
                                edit.putBoolean("pro", false);
                                edit.commit();
                            }
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
}
