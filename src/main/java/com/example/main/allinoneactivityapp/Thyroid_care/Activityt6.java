/*
 * Shows a thyroid care screen with four fixed images, buttons that open other screens, and
 * optional ad areas, and sells two in-app items through the Play Billing library. Flags read in
 * onCreate decide the rest: payment/stop_add controls whether ads are requested, and unlock/pro
 * controls what the pro button does; both default to true, which keeps ads on and the pro button
 * in purchase mode. The field k records which purchase flow was last started, 2 for ad removal and
 * 1 for pro, so onPurchasesUpdated and the consume callback know which flag to clear to false.
 * Billing connects asynchronously, queries SKU details, and only then swaps the placeholder click
 * handlers for ones that launch purchase flows. The stored rate value decides on back press
 * whether the rating dialog appears.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.ProFeatures;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.Welcome_screen;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing PurchasesUpdatedListener lets the BillingClient built in setupBillingClient report
 * purchase results to onPurchasesUpdated on this activity.
 */
public class Activityt6 extends Activity implements PurchasesUpdatedListener {
    MemoryCache memoryCache = new MemoryCache();
    ImageView img1, img2, img3, img4;
    String appname;
    Button btn, btn1, btn3, btn4;
    /**
     * Purchase selector shared by the click handlers and the billing callbacks: 0 until a button
     * is pressed, 1 after the pro button, 2 after any AdsCross view; any other value clears no
     * flag when a purchase result arrives.
     */
    int k = 0;
    /**
     * In-memory copies of payment/stop_add and unlock/pro; they are set to false together with the
     * stored value when a purchase or an already-owned result comes in.
     */
    Boolean check, check1;
    SharedPreferences pref1, sp1;
    BillingClient mBillingClient;
    /**
     * Store page opened by the rating dialog's awesome option.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    LinearLayout linearads1, linearads2, linearads3;
    SharedPreferences pref, sharedPreferences, sharedPreferencesStopAd;
    /**
     * rate mirrors the "key" entry of "My Pref"; the rating dialog writes 4 or 0 to it, and
     * onBackPressed compares it with 3.
     */
    int rate, flag;
    AlertDialog dialog;
    private AdView mAdView1, mAdView2;
    FrameLayout frameLayout;
    private AdView mAdView;
    ImageView imageView1,imageView2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityt6);
        appname = this.getResources().getString(R.string.app_name);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // With no stored value rate is 0, so a back press simply finishes; only a stored 3 brings
        // up the rating dialog.
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);


        // Defaults to true, so with nothing stored the banner and native ads further down are
        // requested.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // Defaults to true, so with nothing stored the pro button starts a purchase instead of
        // opening a pro screen.
        check1 = sp1.getBoolean("pro", true);

        // The connection completes asynchronously; once the SKU query succeeds its callback
        // replaces the btn4 and AdsCross click handlers that are set later in this method.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);



            // The four images are fixed resources; onDestroy sets each back to resource 0.
            img1.setImageResource(R.drawable.imgrt1);

            img2.setImageResource(R.drawable.imgrt2);

            img3.setImageResource(R.drawable.imgrt3);

            img4.setImageResource(R.drawable.imgrt4);




        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        appname = this.getResources().getString(R.string.app_name);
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
        // Each ad container starts hidden and is shown only from an ad's onAdLoaded, so it stays
        // hidden when check is false or no ad arrives.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // Placeholders until the SKU details are loaded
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

        // Placeholder until SKU details load: with check1 true it only sets k to 1 and starts no
        // flow; with check1 false it opens ProFeatures, whereas the replacement handler opens
        // ProThyroid.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1) {
                    try {
                        k = 1;
                    } catch (Exception e) {
                    }
                } else if (!check1) {

                    Intent intent = new Intent(Activityt6.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });





        // Ads are requested only while check is true; after an ad-removal purchase stop_add is
        // stored as false, so later launches skip this whole block.
        if (check ) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView1.loadAd(adRequest);

            // The banner and its container become visible only on onAdLoaded; a failed load leaves
            // both hidden.
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(AdView.VISIBLE);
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
                    mAdView2.setVisibility(AdView.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);

                }
            });

          frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            // Passes linearads3, which was hidden above, along with the placeholder frame.
            NativeAdLoader.load(Activityt6.this, frameLayout, linearads3);


        }

    }

    //Rate us code
    public void rateus() {
        try {
            // A local dialog shadows the dialog field; setContentView is called after show so the
            // custom rateus layout replaces the AlertDialog's own content.
            final AlertDialog dialog = new AlertDialog.Builder(Activityt6.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Not cancelable, so the dialog closes only through one of its three options.
            dialog.setCancelable(false);
            LinearLayout awesome = dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = dialog.findViewById(R.id.notgreat);
            LinearLayout later = dialog.findViewById(R.id.later);
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    // Storing 4 means later back presses finish directly, because onBackPressed
                    // shows the dialog only when rate equals 3.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    Uri marketUri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(intent);
                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    // Same as the awesome option, storing 4, but then offers an email draft with
                    // the app name in the subject and body instead of the store page.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-support.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    // If no app can handle the mailto intent the ActivityNotFoundException is
                    // caught and a toast is shown instead.
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Activityt6.this,
                                "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // Later stores 0, which also keeps the dialog from reappearing on back until
                    // the key holds 3 again.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Any failure while building the dialog, for example a missing view in the rateus
            // layout, is printed and the activity keeps running.
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Only exactly 3 shows the dialog; for example 0 or 4 finishes the activity at once.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    public void clearCache() {
        // Empties the shared MemoryCache instance; onCreate calls this twice, before and after
        // billing setup.
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start; once the pro flag is false the pro button gets the go-to-pro
        // background, and nothing switches it back.
        if (!check1) {

            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);

        }
    }

    //inapp purchase code

    private void setupBillingClient() {
        // Establish the Google Play Billing connection

        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Connect the billing client to the Google Play servers
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On any other setup result the placeholder click handlers stay in place, and
                // onBillingServiceDisconnected is empty, so no reconnection is attempted.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can start querying for SKU details here.
                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<> ();
                // Both product IDs are queried in one request as one-time in-app items.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                mBillingClient.querySkuDetailsAsync(params,
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {



                                        // Replaces the placeholder pro handler; k is set to 1
                                        // before launching so the purchase result clears the pro
                                        // flag, and the SKU is taken from position 1 of the
                                        // returned list.
                                        btn4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (check1) {
                                                    try {
                                                        k = 1;
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(1))
                                                                .build();
                                                        // The response code of launchBillingFlow is stored
                                                        // but not checked; any exception from building or
                                                        // launching the flow is swallowed and the click has
                                                        // no visible effect.
                                                        int responseCode = mBillingClient.launchBillingFlow(Activityt6.this, flowParams)
                                                                .getResponseCode();
                                                    } catch (Exception e) {
                                                    }
                                                } else if (!check1) {

                                                    // Reached once the pro flag is false, opening
                                                    // ProThyroid rather than the ProFeatures screen used
                                                    // by the placeholder handler.
                                                    Intent intent = new Intent(Activityt6.this, ProThyroid.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        });

                                    // All three AdsCross handlers do the same thing: set k to 2
                                    // and launch the flow for the SKU at position 0 of the list.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityt6.this, flowParams)
                                                        .getResponseCode();
                                            }
                                            catch (Exception e){}
                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityt6.this, flowParams)
                                                        .getResponseCode();
                                            }
                                            catch (Exception e){}
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityt6.this, flowParams)
                                                        .getResponseCode();
                                            }
                                            catch (Exception e){}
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
        // On success the flag chosen by k is cleared, the activity finishes and Welcome_screen
        // opens, then each purchase is passed to handlePurchase. Example: k is 2 and check is
        // true, so stop_add is stored as false and the next onCreate requests no ads.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // With k still 0 neither flag changes, although the activity still finishes and the
            // purchases are still consumed.
            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            } else if (k == 1) {
                if (check1) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    // commit writes synchronously, while the stop_add branch uses apply, which
                    // writes in the background.
                    editor1.commit();
                    check1 = false;
                }
            }
            // finish only schedules the activity to close, so the Welcome_screen start and the
            // consume loop below still run.
            finish();
            Intent intent = new Intent(getApplicationContext(), Welcome_screen.class);
            startActivity(intent);

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing to do.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned: unlock the item again
            if (k == 2) {
                // An already-owned result clears the same flag as success, but the activity stays
                // open, Welcome_screen is not started and nothing is consumed.
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;

                }
            } else if (k == 1) {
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
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consuming
     * allows the same one-time item to be bought again later.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // The consume callback writes the flag chosen by k again but leaves check and check1
            // unchanged; onPurchasesUpdated has already set them.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the debug message for every consume result, whether it succeeded or
                    // failed.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }
                        } else if (k == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor1 = sp1.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();
                            }
                        }
                    }
                }
            };
            // The result arrives later on the listener, by which time the activity may already
            // have finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner views exist only when check was true in onCreate, hence the null checks
        // before destroying them.
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        if (mAdView2 != null) {
            mAdView2.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears each image after super.onDestroy, dropping the drawables set
        // in onCreate.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
    }
}
