/*
 * Shows a content screen with buttons to other screens, ads that are requested only while the
 * stored "stop_add" flag is still true, and in-app purchases that turn off ads or unlock the pro
 * feature. onCreate reads the flags from SharedPreferences, wires the buttons and starts the
 * billing connection. Once product details arrive, the btn4 and cross-button listeners are
 * replaced with ones that launch a purchase flow, after recording the kind of purchase in k.
 * onPurchasesUpdated and the consume callback read k to decide which flag to clear, so k must be
 * set before each flow starts. Back press shows a rating dialog only when the stored rate value is
 * 3.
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
 * Registers itself as the billing client's purchases listener, so completed, cancelled and
 * already-owned results arrive in onPurchasesUpdated on this instance.
 */
public class Benefit_of_exercise extends Activity implements PurchasesUpdatedListener{

    Button btn,btn1,btn3,btn4;
    ImageView image1,imageView1,imageView2;
    FrameLayout frameLayout;
    AlertDialog dialog;
    String appname;
    /**
     * Rating state read from "key" in "My Pref"; onBackPressed shows the dialog only for 3, and
     * the dialog buttons store 4 or 0.
     */
    int rate;
    int flag;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * True while ads should be shown; mirrors "stop_add" in the "payment" preferences and turns
     * false once a stop-ads purchase is recorded.
     */
    Boolean check;
    SharedPreferences pref1;
    // 1 = pro purchase pending, 2 = stop-ads purchase pending
    int k = 0;
    BillingClient mBillingClient;
    /**
     * True until the pro purchase is recorded; mirrors "pro" in the "unlock" preferences.
     */
    Boolean check1;
    SharedPreferences sp1;
    SharedPreferences sharedPreferences;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;

    LinearLayout linearads1,linearads2,linearads3;

    // SharedPreference
    SharedPreferences pref;
    // The URL you want to redirect to
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";


    private AdView mAdView;
    private AdView mAdView1;
    private AdView mAdView2;

    MemoryCache memoryCache=new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_benefit_of_exercise);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
        // To Hide 3 Ads post payment //
        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Default true means that with no purchase recorded yet, the ads below are requested.
        check = pref1.getBoolean("stop_add", true);

        // To get Pro Version Status
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // Default true means no pro purchase is recorded yet, so btn4 starts a purchase instead of
        // opening a pro screen.
        check1 = sp1.getBoolean("pro", true);

        // Billing connects asynchronously, so the listeners set below on btn4 and the AdsCross
        // layouts act only until product details arrive and loadAllSKUs replaces them.
        setupBillingClient();

        image1 = (ImageView)findViewById(R.id.image1);
        image1.setImageResource(R.drawable.a1celiac);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), Order.class);
                startActivity(myIntent);

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);

            }
        });

        btn3 = (Button)findViewById(R.id.btn3);
        btn4 = (Button)findViewById(R.id.btn4);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Ad containers start hidden and are made visible only from ad-load callbacks or by
        // AdMethod, so a failed request or disabled ads leave no empty frame.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These listeners do nothing; once billing returns product details they are replaced with
        // ones that launch the stop-ads purchase.
        AdsCross1 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        AdsCross2 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        AdsCross3 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Before product details arrive, a tap while check1 is true only sets k to 1 and starts no
        // purchase; with check1 false it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check1) {
                    try {


                        k=1;

                    } catch (Exception e) {

                    }
                }
                else if(!check1) {
                    Intent intent = new Intent(Benefit_of_exercise.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        // All ad loading is skipped once the stop-ads flag is false, leaving the three containers
        // hidden.
        if (check) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Kept hidden until onAdLoaded fires, so the banner and its container appear together
            // only when an ad is actually received.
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

            frameLayout = (FrameLayout)findViewById(R.id.fl_adplaceholder);

            // The third ad slot is filled through AdMethod.ShowAds, which receives the placeholder
            // frame and linearads3.
            AdMethod.ShowAds(this,frameLayout,linearads3);
        }
    }
    /**
     * Shows a rating dialog with three choices. Each choice finishes the activity and writes rate
     * back to "My Pref", so later instances skip the dialog unless 3 is stored again.
     */
    public void rateus() {

        try {

            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Not cancelable, so back press cannot dismiss it; the user must pick one of the three
            // choices.
            dialog.setCancelable(false);

            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                    // finish only marks the activity to close; the code after it still runs, so
                    // the preference write and the store link launch still happen.
                    finish();
                    // 4 differs from 3, so later back presses close the screen directly instead of
                    // showing this dialog.
                    rate = 4;
                    // Open shared preference to store rate status
                    pref = getSharedPreferences("My Pref", 0);
                    // Store the updated state using SharedPreferences
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();


                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);

                }
            });

            notgreat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                    finish();
                    rate = 4;
                    // Open shared preference to store rate status
                    pref = getSharedPreferences("My Pref", 0);
                    // Store the updated state using SharedPreferences
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
                    // recipient, subject and body are prefilled, with the app name taken from
                    // resources.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    String[] email = {"support@appmaker.example"};
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                            "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n"
                            + "I downloaded your App " + appname
                            + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");

                    // With no matching app, startActivity throws ActivityNotFoundException, which
                    // is turned into a toast instead of a crash.
                    try {
                        startActivity(Intent.createChooser(emailIntent,
                                "Send mail..."));

                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Benefit_of_exercise.this,
                                "There are no email clients installed.",
                                Toast.LENGTH_SHORT).show();
                    }


                }
            });


            later.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    finish();
                    // Stores 0 rather than 3, so a new instance reading "key" in onCreate will not
                    // show the dialog on back press.
                    rate = 0;
                    // Open shared preference to store rate status
                    pref = getSharedPreferences("My Pref", 0);
                    // Store the updated state using SharedPreferences
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();


                    dialog.dismiss();

                }
            });

        } catch (Exception e) {
            // Any failure while building the dialog, such as a view missing from the layout, is
            // only logged and the activity stays open.
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // Only the value 3 triggers the rating dialog; any other value, including the default 0,
        // closes the screen at once.
        if (rate == 3) {
            rateus();

        } else {
            Benefit_of_exercise.this.finish();
        }
    }

    public void clearCache(){
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // check1 false means the pro purchase is recorded, so btn4 switches to the pro-feature
        // image.
        if(check1 == false) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    /**
     * Builds the billing client with this activity as the purchases listener and starts
     * connecting; enablePendingPurchases must be called before build for the builder to succeed.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Benefit_of_exercise.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only after a successful connection; on any other
                // code, or on a disconnect, nothing is retried and the placeholder listeners stay.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            // Queries both in-app products in one request; the order of the returned list decides
            // which entry each button below uses.
            public void loadAllSKUs() {
                List<String> productIds = new ArrayList<>();
                productIds.add("stop.ads");
                productIds.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(productIds).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {

                                   // Replaces the listener set in onCreate; k is set to 1 before
                                   // the flow so that onPurchasesUpdated treats the result as the
                                   // pro purchase.
                                   btn4.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(final View v) {

                                                   if (check1) {
                                                       try {

                                                           k=1;
                                                           // Uses the second entry of the returned details list
                                                           // for this flow.
                                                           BillingFlowParams BillingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                                   .setSkuDetails(skuDetailsList.get(1))
                                                                   .build();
                                                           // The immediate response code is not used; the
                                                           // outcome of the flow arrives later through
                                                           // onPurchasesUpdated.
                                                           mBillingClient.launchBillingFlow(Benefit_of_exercise.this, BillingFlowParams).getResponseCode();
                                                       } catch (Exception e) {

                                                       }
                                                   }

                                                   else if (!check1) {
                                                       Intent intent = new Intent(Benefit_of_exercise.this, Proceliac.class);
                                                       startActivity(intent);
                                                   }
                                               }
                                           });


                                    // Each of the three cross buttons sets k to 2, which marks a
                                    // stop-ads purchase, then launches a flow with the first
                                    // details entry.
                                    AdsCross1 .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {

                                            try {
                                                k=2;
                                                BillingFlowParams BillingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow(Benefit_of_exercise.this, BillingFlowParams).getResponseCode();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });

                                    AdsCross2 .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {

                                            try {
                                                k=2;
                                                BillingFlowParams BillingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow(Benefit_of_exercise.this, BillingFlowParams).getResponseCode();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });

                                    AdsCross3 .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {

                                            try {
                                                k=2;
                                                BillingFlowParams BillingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow(Benefit_of_exercise.this, BillingFlowParams).getResponseCode();
                                            } catch (Exception e) {

                                            }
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

    /**
     * Called by the billing client after each flow. k, set by whichever button started that flow,
     * decides whether the stop-ads flag or the pro flag is cleared, both in SharedPreferences and
     * in memory.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ) {

            // An OK result can carry only pending purchases; then no flag is cleared, but the code
            // after this chain still restarts MainActivity.
            if (!hasCompletedPurchase(purchases)) {
                // Nothing paid yet (e.g. pending payment): no entitlement granted
            }
            else if(k==2) {
                if (check) {
                    // Writing false makes later screens that read "stop_add" skip their ads; check
                    // is also cleared so this screen's copy matches.
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if(k==1) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // commit writes synchronously, unlike apply, so the pro flag is stored before
                    // MainActivity starts below.
                    editor.commit();
                    check1 = false;
                }
            }

            // Closes this screen and opens MainActivity, so the new entitlement takes effect in
            // freshly created screens that read the flags in onCreate.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Every purchase is passed on; handlePurchase consumes only the ones in PURCHASED
            // state.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Item already purchased: disable ads or unlock pro as well
            if(k==2) {
                // Unlike the OK branch, this path neither restarts MainActivity nor consumes
                // anything; only the flags change, so ads already shown here stay until the screen
                // is reopened.
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }
            else if(k==1) {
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
     * Returns true as soon as any purchase is in PURCHASED state; null or empty lists, or lists
     * holding only pending purchases, give false. Example: states PENDING then PURCHASED return
     * true at the second entry.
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
     * Consumes a completed purchase by its token so the same in-app product can be bought again.
     * Consumption is asynchronous, and its callback clears the flag chosen by k, as
     * onPurchasesUpdated does.
     */
    void handlePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the billing debug message for every consume result, success or failure.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if(k==2) {
                            // Unlike onPurchasesUpdated, this callback writes the preference but
                            // leaves check and check1 in memory unchanged.
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }
                        else if(k==1) {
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
}
