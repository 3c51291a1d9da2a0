/*
 * Shows a screen with buttons that open other screens, optional banner ads, and two in-app
 * products sold through the Play Billing library: one turns ads off and one unlocks pro features.
 * onCreate reads stored flags from several SharedPreferences files, wires the buttons, starts the
 * billing connection and loads ads only while the ad flag is still true. Once the connection is up
 * and product details arrive, btn4 and the ad-close containers get handlers that launch a purchase
 * and record the chosen product in k. onPurchasesUpdated and the consume callback read k to decide
 * which stored flag to clear, and the back button may open a rating dialog based on a stored
 * counter.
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
 * Implements PurchasesUpdatedListener and is registered on the billing client, so
 * onPurchasesUpdated receives the result of every purchase flow launched from this screen.
 */
public class Activitysk3 extends Activity implements PurchasesUpdatedListener {
    Button btn,btn1,btn3,btn4;
    String appname;
    ImageView img1;
    SharedPreferences pref,pref1;
    /**
     * Rating counter read from "My Pref" under "key", default 0; only the value 3 makes the back
     * button open the rating dialog, and the dialog writes 4 or 0 back.
     */
    int rate;
    /**
     * Ad flag from "payment"/"stop_add", default true; true means ads are requested, and a
     * completed ad-removal purchase stores false.
     */
    Boolean check;
    int flag;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencesStopAd;
    AlertDialog dialog;
    /**
     * Product targeted by the last purchase tap: 1 for the pro unlock, 2 for ad removal, 0 before
     * any tap; the purchase and consume callbacks branch on it.
     */
    int k = 0;
    SharedPreferences sp1;
    /**
     * Pro flag from "unlock"/"pro", default true; true means pro is still locked, and the unlock
     * purchase stores false.
     */
    Boolean check1;

    ImageView imageView1, imageView2;
    private AdView mAdView;
    FrameLayout frameLayout;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;


    LinearLayout linearads1;
    LinearLayout linearads2;
    private AdView mAdView1,mAdView2;

    LinearLayout linearads3;

    BillingClient mBillingClient;

    MemoryCache memoryCache = new MemoryCache();

    /**
     * Store listing opened when the user picks the positive choice in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.placeholder.listing";

    @Override
    public void onBackPressed() {
        // Example: with 3 stored under "key", back shows the dialog instead of closing; any other
        // value, such as 0 or 4, closes the screen at once.
        if (rate == 3) {
            rateus();
        } else

            finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitysk3);

        // Requests garbage collection and empties the memory cache before the large image is set,
        // and again right after setting it.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate=pref.getInt("key",0);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);


        // Load ads check on or off
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sp1 = this.getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // Connection and product lookup run asynchronously; when details arrive, the handlers
        // installed there replace the placeholder listeners set on btn4 and the ad-close
        // containers below.
        setupBillingClient();
        img1 = findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imgo1);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Order.class);
                startActivity(intent);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);

            }
        });
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);


        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);

            }
        });
        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        // All three ad containers start hidden; the banner listeners reveal the first two only
        // when an ad actually loads.
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Placeholders until the SKU details load and set the purchase listeners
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
                // Before product details arrive, a tap while pro is still locked only records k =
                // 1 and starts no purchase; once details load, this listener is replaced by one
                // that also launches the flow.
                if (check1==true) {

                    try {
                        k = 1;

                    } catch (Exception e) {

                    }
                }

                else if (!check1) {
                    // With pro already unlocked, this early listener opens ProFeatures.
                    Intent intent = new Intent(Activitysk3.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        // Ads are requested only while the stored ad flag is still true; after ad removal none of
        // this runs and every ad container stays hidden.
        if (check==true)
        {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Each banner stays hidden until onAdLoaded fires, so a failed load leaves its
            // container collapsed.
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

            mAdView2 = (AdView) findViewById(R.id.adView2);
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

            // The native ad placeholder and the third container are handed to AdMethod.ShowAds.
            AdMethod.ShowAds(this,frameLayout,linearads3);
        }


    }
    /**
     * Builds a non-cancelable dialog from the rateus layout with three choices; each choice closes
     * this screen and rewrites the stored counter. The layout is set after show(), and the choice
     * views are then looked up on the dialog itself.
     */
    public void rateus() {
        try {
            final AlertDialog dialog;
            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout rate1 = dialog.findViewById(R.id.awesome);
            LinearLayout notrate = dialog.findViewById(R.id.notgreat);
            LinearLayout later = dialog.findViewById(R.id.later);
            rate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Storing 4 means the counter no longer equals 3, so later back presses close
                    // the screen without showing the dialog.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = pref.edit();
                    editor5.putInt("key", rate);
                    editor5.apply();

                    Uri uri = Uri.parse(applink);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
            });

            notrate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = pref.edit();
                    editor5.putInt("key", rate);
                    editor5.apply();


                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps;
                    // recipient, subject and body come from the extras.
                    Intent i1 = new Intent(Intent.ACTION_SENDTO);
                    i1.setData(Uri.parse("mailto:"));
                    i1.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback-mail.example"});
                    i1.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    i1.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" +
                            "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(i1, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activitysk3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Later stores 0 instead of 4, so the dialog also stays hidden on the next
                    // back press until the counter is 3 again.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = pref.edit();
                    editor3.putInt("key", rate);
                    editor3.apply();

                    dialog.dismiss();
                }

            });
        }
        catch (Exception e)
        {
            // Any exception while building the dialog is only printed, and the screen stays open.
            e.printStackTrace();
        }


    }

    /**
     * Empties the MemoryCache instance held by this screen; onCreate calls it twice.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when returning from other screens, so btn4 switches to the pro-feature
        // background as soon as check1 is false in memory, for example after the unlock purchase.
        if (!check1)
        btn4.setBackgroundResource(R.drawable.go_to_pro_feature);

    }

    private void setupBillingClient() {

        // enablePendingPurchases must be called before build, and setListener(this) routes
        // purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(Activitysk3.this)
                .enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult BillingResult) {
                // Product details are queried only after a successful connection; on a failed
                // setup or a disconnect the placeholder listeners stay and no purchase can start
                // from here.
                if (BillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Asks for details of two one-time (INAPP) products and, on an OK response with a
            // non-null list, installs purchase handlers on btn4 and on all three ad-close
            // containers.
            public void loadAllSKUs() {
                List<String> skulist = new ArrayList<String>();
                skulist.add("stop.ads");
                skulist.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skulist).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (check1==true)
                                            { try {
                                                k = 1;

                                                // Index 1 of the returned list is used as the pro
                                                // unlock product, so this depends on the list order;
                                                // any exception, such as a list that is too short,
                                                // is swallowed and the tap does nothing.
                                                BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1));
                                                mBillingClient.launchBillingFlow(Activitysk3.this, billingFlowParamsBuilder.build()).getResponseCode();

                                            } catch (Exception e) {

                                            }}
                                            else if (!check1) {
                                                // After details load, a user with pro unlocked is
                                                // sent to ProSkin, not to ProFeatures as in the
                                                // placeholder listener.
                                                Intent intent = new Intent(Activitysk3.this, ProSkin.class);
                                                startActivity(intent);
                                            }

                                        }
                                    });

                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                // All three ad-close containers start the same
                                                // purchase with index 0 as the ad-removal product,
                                                // setting k = 2 first so the result callback knows
                                                // which flag to clear.
                                                BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0));
                                                mBillingClient.launchBillingFlow(Activitysk3.this, billingFlowParamsBuilder.build()).getResponseCode();

                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0));
                                                mBillingClient.launchBillingFlow(Activitysk3.this, billingFlowParamsBuilder.build()).getResponseCode();

                                            } catch (Exception e) {

                                            }

                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0));
                                                mBillingClient.launchBillingFlow(Activitysk3.this, billingFlowParamsBuilder.build()).getResponseCode();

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
        // Success needs an OK code and at least one purchase in the PURCHASED state; an OK result
        // that holds only pending purchases matches no branch and changes nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && hasPurchased(purchases)) {

            // Example: after an ad-close tap k is 2, so stop_add becomes false and ads stay off on
            // later launches; after a btn4 tap k is 1, so pro becomes false, written with commit
            // so it is on disk before the restart below.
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
            // Closes this screen and opens MainActivity, then consumes each returned purchase.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            // User cancelled the purchase flow: nothing to do
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned product gets the same flag update by k, but the screen is not
            // restarted and nothing is consumed.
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
     * Returns true at the first purchase in the PURCHASED state; a null or empty list gives false.
     */
    private boolean hasPurchased(List<Purchase> purchases) {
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
     * Consumes a completed purchase by its token, which makes a one-time product purchasable
     * again; on an OK result the listener repeats the preference write chosen by k but leaves the
     * in-memory check fields unchanged.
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
                    // The library's debug message is logged for every consume result, whether it
                    // succeeded or not.
                    Log.i("ContentValues",billingResult.getDebugMessage());

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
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
        // Releases the image reference when the screen is destroyed.
        img1.setImageResource(0);
    }
}
