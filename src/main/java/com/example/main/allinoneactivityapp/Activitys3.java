/*
 * Runs a screen that shows two images and buttons that open other activities, loads banner ads
 * while ad removal has not been bought, and sells two one-time in-app items through the Play
 * Billing client. Purchase state is kept in SharedPreferences flags read into check and check1 in
 * onCreate. Billing setup starts in onCreate; once product details arrive, the purchase buttons'
 * click listeners are replaced so they launch a billing flow. The field k records which item was
 * last started, and onPurchasesUpdated and the consume callback use it to decide which flag to
 * clear. A back press may first show a rating dialog, depending on a stored counter.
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

public class Activitys3 extends Activity implements PurchasesUpdatedListener {
    /**
     * check mirrors the "stop_add" flag and check1 mirrors the "pro" flag; both default to true
     * and become false once the matching item is bought, so true means ads are still shown and the
     * pro item is still locked.
     */
    Boolean check, check1;
    ImageView img1, img2;
    LinearLayout linearads1, linearads2, linearads3;
    SharedPreferences sharedPreferences, sharedPreferencesStopAd, pref, pref1, sp1;
    /**
     * k is 0 until a purchase button is pressed, 1 for the pro item and 2 for ad removal; rate is
     * the stored rating counter that onBackPressed tests.
     */
    int flag, rate, k = 0;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    ImageView imageView1, imageView2;
    Button btn, btn1, btn3, btn4;
    AlertDialog dialog;
    String appname;
    private AdView mAdView2, mAdView1, mAdView;
    FrameLayout frameLayout;
    /**
     * Opened with ACTION_VIEW when the user picks the positive choice in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Built in setupBillingClient; the buy listeners and handlePurchase use it after the
     * connection is up.
     */
    BillingClient mBillingClient;
    MemoryCache memoryCache = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activitys3);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);
        // Mode 0 is the same value as Context.MODE_PRIVATE; the counter in "key" defaults to 0,
        // which does not trigger the rating dialog.
        pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);


        // A missing "stop_add" entry reads as true, so a fresh install shows ads until a purchase
        // writes false.
        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        // The connection is asynchronous, so until product details load, btn4 and the three
        // AdsCross views keep the placeholder listeners set below.
        setupBillingClient();


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img1.setImageResource(R.drawable.imgts1);
        img2.setImageResource(R.drawable.imgts2);


        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        // Opens Order; btn and btn3 below both open Consult.
        btn1.setOnClickListener(new View.OnClickListener() {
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
        btn4 = (Button) findViewById(R.id.btn4);


        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });


        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These do nothing for now; loadAllSKUs swaps in listeners that launch the ad-removal
        // purchase once product details are available.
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
        // Placeholder used until product details load: with the item still locked it only records
        // k = 1 and launches nothing; once unlocked it opens ProFeatures, while the replacement
        // listener opens ProStone instead.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check1) {

                    try {

                        k = 1;

                    } catch (Exception e) {
                    }

                } else if (!check1) {

                    Intent intent2 = new Intent(Activitys3.this, ProFeatures.class);
                    startActivity(intent2);
                }


            }
        });

        // Ads are requested only while ad removal has not been bought; the flag is read once, so a
        // purchase made here takes effect when the screen is recreated.
        if (check) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Each banner and its container stay hidden until onAdLoaded fires, so a failed load
            // leaves no empty space.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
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
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);

                }
            });

            // The third container is handed to AdMethod.ShowAds along with the placeholder frame;
            // it starts hidden like the other two.
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads3);


        }


    }

    /**
     * Shows a non-cancelable rating dialog with three choices; each choice finishes the activity
     * and stores a new counter value, so the dialog is not shown again on the next back press.
     */
    public void rateus() {
        try {

            // show() runs before setContentView because an AlertDialog builds its window when
            // shown, and a layout set earlier would be replaced.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();

            dialog.setContentView(R.layout.rateus);
            // Back and outside taps cannot close the dialog, so one of the three choices must be
            // picked.
            dialog.setCancelable(false);

            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notGreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);


            // finish() only schedules the close, so the preference write and startActivity after
            // it still run.
            awesome.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                    finish();
                    // Storing 4 moves the counter off 3, so later back presses finish directly.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate); // Storing integer
                    editor.apply();

                    Uri googleplay = Uri.parse(applink);

                    Intent i = new Intent(Intent.ACTION_VIEW, googleplay);
                    startActivity(i);

                }
            });

            notGreat.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                    finish();
                    // Same counter update as the positive choice, but it sends the user to email
                    // instead of the store page.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate); // Storing integer
                    editor.apply();
                    // ACTION_SENDTO with a "mailto:" URI matches only email apps, and the extras
                    // fill in recipient, subject and body.
                    Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"}); //  Email address
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname); //  Subject
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" + "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:"); //  Body


                    // If no app can take the intent, ActivityNotFoundException is caught and a
                    // toast is shown, so the click does not crash.
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException exception) {
                        Toast.makeText(Activitys3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            later.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {

                    // "Later" writes 0, so the dialog shows again only once the counter is set
                    // back to 3.
                    finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate); // Storing integer
                    editor.apply();
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

        // Only a counter of exactly 3 diverts the back press into the dialog; any other value,
        // including 0 and 4, closes the screen.
        if (rate == 3) {
            rateus();

        } else {
            finish();
        }

    }

    /**
     * Delegates to memoryCache; onCreate calls it twice, each time after asking for garbage
     * collection.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    protected void onStart() {
        super.onStart();

        // Runs after onCreate on each start, so btn4 already exists; once pro is unlocked it gets
        // the go_to_pro_feature background.
        if (check1 == false) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }


    /**
     * Builds the billing client with this activity as the purchase listener, so each purchase
     * result arrives in onPurchasesUpdated, then connects and loads product details on success.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(Activitys3.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();



        // Start the setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The BillingClient is setup successfully.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Product details are requested only after a successful setup; any other
                    // response code leaves the placeholder listeners in place.
                    loadAllSKUs();
                }
            }

            // A lost connection is not retried here, and the listeners that were already installed
            // keep using the same client.
            @Override
            public void onBillingServiceDisconnected() {
            }

            // Requests details for both one-time (INAPP) product ids and, on success, rewires the
            // purchase buttons to launch billing flows from the returned list.
            public void loadAllSKUs() {

                List<String> skuList = new ArrayList<String>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                // Final local list captured by the click listeners below; it is filled once in the
                // response callback and read by index on each click.
                final List<SkuDetails> skuDetailsList = new ArrayList<>();
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                mBillingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {

                        // A failed query or a null list installs no new listeners, so the buttons
                        // keep their placeholder behavior.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {
                            skuDetailsList.addAll(skuDetails);


                            // Replaces the placeholder listener from onCreate; from now on btn4
                            // launches the billing flow for the entry at index 1 while the pro
                            // item is locked.
                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (check1) {

                                        try {

                                            k = 1;
                                            // Index 1 assumes the response returned at least two
                                            // entries; with only one, get(1) throws and the empty
                                            // catch swallows it, so the click does nothing.
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(1))
                                                    .build();

                                            BillingResult responseCode = mBillingClient.launchBillingFlow(Activitys3.this, billingFlowParams);


                                        } catch (Exception e) {
                                        }

                                    } else if (!check1) {

                                        Intent intent2 = new Intent(Activitys3.this, ProStone.class);
                                        startActivity(intent2);
                                    }


                                }
                            });

                            // All three AdsCross views buy the entry at index 0 and set k = 2 so
                            // the result is recorded as ad removal.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;

                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activitys3.this, billingFlowParams);

                                    } catch (Exception e) {
                                    }
                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        k = 2;

                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activitys3.this, billingFlowParams);

                                    } catch (Exception e) {
                                    }

                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        k = 2;

                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();

                                        BillingResult responseCode = mBillingClient.launchBillingFlow(Activitys3.this, billingFlowParams);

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

    /**
     * k decides which flag a successful result clears: with k = 2 and a PURCHASED entry,
     * "stop_add" becomes false; with k = 1, "pro" becomes false.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // hasCompletedPurchase ignores pending purchases, so a pending payment clears no flag;
            // the screen still restarts and handlePurchase skips it.
            if (k == 2 && hasCompletedPurchase(purchases)) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                    check = false;
                }
            } else if (k == 1 && hasCompletedPurchase(purchases)) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // The pro flag is written with commit, which writes to disk before returning,
                    // while the ad flag uses apply, which writes in the background.
                    editor.commit();

                    check1 = false;
                }
            }
            // After any OK result this screen closes and MainActivity is started, so views built
            // from the new flags appear on a fresh screen.
            finish();
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);

            // Each purchase is consumed afterwards; consuming makes the item buyable again, so
            // ownership is kept only in the preference flags.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // For an already-owned item the flag for the last pressed button is cleared without
            // checking the purchase list, and the screen stays open.
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                    check = false;
                }
            } else if (k == 1) {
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
     * Returns true as soon as any entry is PURCHASED; a null list or one with only pending entries
     * gives false.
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
     * Consumes only PURCHASED entries; a pending purchase is left unconsumed and no flag is
     * written for it.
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

                    // The debug message is logged for every consume result, including failures.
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
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();


                            }
                        }

                    }

                }
            };

            // The consume call is asynchronous; its callback writes the flag chosen by k again,
            // guarded by the same check or check1 test as in onPurchasesUpdated.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Setting resource 0 clears both image views when the activity is destroyed.
        img1.setImageResource(0);
        img2.setImageResource(0);
    }
}
