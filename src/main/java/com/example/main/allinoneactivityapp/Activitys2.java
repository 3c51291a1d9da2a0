/*
 * Hosts a screen with two images, navigation buttons, banner ads and in-app purchase entry points
 * for removing ads and unlocking pro features. onCreate reads the purchase flags from shared
 * preferences, wires the buttons, and requests ads only while ads have not been removed.
 * setupBillingClient connects to the billing service and, once product details arrive, replaces
 * the purchase button listeners with ones that launch the billing flow. The field k records which
 * product a click started, and onPurchasesUpdated reads it to decide which preference flag to
 * clear before starting MainActivity and consuming the purchase. onBackPressed either finishes or
 * shows a rating dialog, depending on the stored rate value.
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
 * Registered as the billing client's purchases listener in setupBillingClient, so results of every
 * launched purchase flow arrive in onPurchasesUpdated.
 */
public class Activitys2 extends Activity implements PurchasesUpdatedListener {

    MemoryCache memoryCache = new MemoryCache();
    Button btn, btn1, btn4, btn3;
    /**
     * Store page opened by the rating dialog's positive button.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    SharedPreferences pref;
    ImageView imageView1, imageView2;
    private AdView mAdView, mAdView1, mAdView2;
    FrameLayout frameLayout;
    /**
     * Rating-prompt state loaded from the "key" entry of "My Pref". onBackPressed shows the dialog
     * only when it equals 3, and the dialog buttons store 4 or 0.
     */
    int rate;
    /**
     * Set by a purchase click before the billing flow starts: 1 for the pro product, 2 for ad
     * removal. While it is still 0, onPurchasesUpdated clears neither flag.
     */
    int k = 0;

    /**
     * Both flags stay true until the product is bought. check mirrors "stop_add" (ads shown while
     * true) and check1 mirrors "pro" (pro locked while true); a purchase writes false.
     */
    Boolean check, check1;
    SharedPreferences pref1, sp1;
    int flag;
    SharedPreferences sharedPreferencesStopAd, sharedPreferences;
    ImageView img1, img2;
    BillingClient mBillingClient;
    AlertDialog dialog;
    String appname;
    LinearLayout linearads1, linearads2, linearads3;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitys2);

        // Requests garbage collection and empties memoryCache before the drawables are loaded; the
        // runtime may ignore the collection requests.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);

        // Missing keys default to true, so a fresh install shows ads and keeps pro locked.
        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0);
        check1 = sp1.getBoolean("pro", true);


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img1.setImageResource(R.drawable.imgds1);
        img2.setImageResource(R.drawable.imgds2);
        // Billing setup starts here, but its callbacks arrive asynchronously. They touch btn4 and
        // the close buttons only once product details are returned.
        setupBillingClient();
        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activitys2.this.getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activitys2.this.getApplicationContext(), Consult.class);
                startActivity(intent);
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
        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        // Ad rows start hidden and are revealed only from the ad listeners below; the third row is
        // passed to AdMethod.ShowAds. When check is false, no ads are requested and all three rows
        // remain hidden.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // These close-button handlers do nothing until product details load. setupBillingClient
        // then replaces them with handlers that launch the ad-removal purchase.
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
        // Placeholder handler: while pro is locked it only sets k to 1 and starts no purchase;
        // once pro is unlocked it opens ProFeatures. It is replaced when product details load.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1) {
                    try {

                        k = 1;



                    } catch (Exception e) {

                    }
                } else if (!check1) {

                    Intent intent = new Intent(Activitys2.this, ProFeatures.class);
                    startActivity(intent);
                }

            }
        });

        if (check) {
            // Each banner is hidden until its onAdLoaded fires, which shows the banner together
            // with its surrounding row.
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
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The third ad row is handed to AdMethod.ShowAds along with the placeholder frame
            // rather than loaded here.
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }


    }

    //Exit rateus
    public void rateus() {
        try {
            // show() precedes setContentView so that the custom layout replaces the content the
            // dialog installs when first shown. setCancelable(false) blocks back-press and
            // outside-tap dismissal, so one of the three buttons must be chosen.
            AlertDialog dialog = new AlertDialog.Builder(Activitys2.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgot = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the positive and negative choices store 4, which no longer matches the
                    // value 3 that onBackPressed checks, so the prompt is not offered again on
                    // back.
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1 = pref.edit();
                    editor1.putInt("key", rate);
                    editor1.apply();
                    Uri uri = Uri.parse(applink);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
            });
            notgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1 = pref.edit();
                    editor1.putInt("key", rate);
                    editor1.apply();
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        // A chooser lets the user pick a mail app. With no handler,
                        // ActivityNotFoundException is caught and a toast is shown instead.
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activitys2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Later stores 0 rather than keeping 3, so onBackPressed will finish directly
                    // until something stores 3 again.
                    finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1 = pref.edit();
                    editor1.putInt("key", rate);
                    editor1.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With rate == 3 the activity is not finished here; each dialog button calls finish()
        // itself.
        if (rate == 3) {
            rateus();
        }

        else {
            finish();
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }

    //In app purchases
    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs after onCreate each time the screen becomes visible, so btn4 is already
        // bound. Its background switches once pro is unlocked (check1 false).
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {
        // Pending purchases are enabled and this activity is the listener, so purchase results
        // from any flow launched below reach onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection completes asynchronously; product details are queried only when setup
        // reports OK.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                /* The billing client is ready, load the products. */
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            // Nothing reconnects after a disconnect, so the click handlers keep whatever state
            // they already had.
            @Override
            public void onBillingServiceDisconnected() {
            }

            public void loadAllSKUs() {
                // Both product ids are queried together as one-time in-app products.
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
                                // Buttons start the purchase flow only once the product details are known
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    // btn4 uses index 1 and the close buttons use index 0 of the
                                    // returned list. With fewer entries, get throws and the empty
                                    // catch swallows it, leaving only k changed. Unlike the
                                    // onCreate handler, an unlocked user is sent to ProStone.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (check1) {
                                                try {
                                                    k = 1;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Activitys2.this, flowParams).getResponseCode();
                                                } catch (Exception e) {

                                                }
                                            } else if (!check1) {
                                                Intent intent = new Intent(Activitys2.this, ProStone.class);
                                                startActivity(intent);
                                            }

                                        }
                                    });
                                    // All three close buttons behave the same: set k to 2 and
                                    // launch the flow for the first returned product.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activitys2.this, flowParams).getResponseCode();

                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activitys2.this, flowParams).getResponseCode();

                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activitys2.this, flowParams).getResponseCode();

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
     * The flag is cleared only when at least one purchase is PURCHASED, and k chooses which flag.
     * The check/check1 guard skips the write if the flag is already cleared. Example: k == 2 with
     * a completed purchase writes stop_add false and sets check false.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        /* k tells which product was bought: 2 removes ads, 1 unlocks the pro features */
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (hasCompletedPurchase(purchases)) {
                if (k == 2) {
                    if (check) {
                        SharedPreferences.Editor editor2 = pref1.edit();
                        editor2.putBoolean("stop_add", false);
                        editor2.apply();
                        check = false;
                    }
                } else if (k == 1) {
                    if (check1) {
                        SharedPreferences.Editor editor2 = sp1.edit();
                        editor2.putBoolean("pro", false);
                        // The pro flag is written with commit, which stores synchronously, whereas
                        // stop_add uses apply, which writes in the background.
                        editor2.commit();
                        check1 = false;
                    }
                }
            }
            // On any OK response, even when no purchase is completed (for example, only pending
            // ones), the screen finishes and MainActivity starts. Each purchase then goes to
            // handlePurchase for consumption.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor2 = pref1.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editor2 = sp1.edit();
                    editor2.putBoolean("pro", false);
                    editor2.commit();
                    check1 = false;
                }
            }
        }
    }

    /**
     * Returns true on the first PURCHASED entry; null, or a list of only pending entries, gives
     * false.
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
     * Consumes only PURCHASED items and leaves pending ones alone. Consuming makes the in-app
     * product purchasable again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // Repeats the flag write after consumption. onPurchasesUpdated has already
                        // cleared check or check1 for a completed purchase with the same k, so
                        // this guard is normally false and no write happens.
                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor editor2 = pref1.edit();
                                editor2.putBoolean("stop_add", false);
                                editor2.apply();

                            }
                        } else if (k == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor2 = sp1.edit();
                                editor2.putBoolean("pro", false);
                                editor2.commit();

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
        // Resource 0 clears each ImageView's drawable so the views no longer hold the images
        // loaded in onCreate.
        img1.setImageResource(0);
        img2.setImageResource(0);
    }
}
