/*
 * Screen that sends button taps to other activities, shows banner and native ad slots while the
 * "payment" preference says ads are on, and sells two one-time products through the Play Billing
 * client. onCreate reads the saved flags into check and check1, starts the billing connection, and
 * wires fallback click handlers; once product details arrive, purchase handlers replace them.
 * onPurchasesUpdated uses purchaseType, set by whichever button launched the flow, to decide which
 * flag to clear, then starts MainActivity and consumes the purchases. Pressing back either shows a
 * rating dialog or just finishes, depending on the stored rate value.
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
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

/**
 * Also serves as the billing client's PurchasesUpdatedListener, so results of every purchase flow
 * launched here come back to onPurchasesUpdated on this instance.
 */
public class Activityd3 extends Activity implements PurchasesUpdatedListener {
    Button btn,btn1,btn3,btn4;
  /**
   * pref holds the rating state in "My Pref"; proPrefs holds the "unlock" file, whose "pro"
   * boolean defaults to true and is set to false once the pro product is bought.
   */
  SharedPreferences pref ,proPrefs;
    /**
     * In-memory copies of the two purchase flags: check mirrors "stop_add" (true means ads are
     * shown) and check1 mirrors "pro" (true means pro is not yet unlocked). Both default to true
     * when the key is absent.
     */
    Boolean check,check1;
BillingClient mBillingClient;
MemoryCache memoryCache = new MemoryCache();
    /**
     * rate is the rating state that onBackPressed compares with 3; flag is read from the "delay"
     * file with default 1.
     */
    int rate,flag;
    String appname,applink;
        AlertDialog dialog;
        ImageView img1;
       LinearLayout AdsCross1,AdsCross2,AdsCross3;
LinearLayout linearads1,linearads2,linearads3;
    SharedPreferences sharedPreferences,sharedPreferencesStopAd,pref1;
    /**
     * Product of the last launched flow: 1 for the pro unlock, 2 for ad removal, 0 before any
     * purchase button is pressed. onPurchasesUpdated and the consume callback branch on it, so a
     * result arriving while it is 0 changes no flag.
     */
    int purchaseType=0;
    private com.google.android.gms.ads.AdView mAdView;
    private com.google.android.gms.ads.AdView mAdView1;
    private com.google.android.gms.ads.AdView mAdView2;
ImageView imageView1,imageView2;
    FrameLayout frameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activityd3);
        applink="https://play.google.com/store/apps/details?id=com.example.sampleapp";
        // Garbage collection is requested and the shared cache cleared both before and after the
        // large drawable is set on img1.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        // Defaults to 0 when no rating choice has been saved, which is not 3, so a first back
        // press finishes without the dialog.
        rate = pref.getInt("key", 0);
       sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", 0);
        // Default true means a fresh install shows ads until a purchase writes false.
        check = pref1.getBoolean("stop_add", true);

        proPrefs= getSharedPreferences("unlock", 0);
        check1 = proPrefs.getBoolean("pro", true);
        // The billing connection starts before the buttons are wired; the handlers set below only
        // apply until product details load and loadAllSKUs replaces the pro and close-button
        // handlers.
        setupBillingClient();
        img1=(ImageView)findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imgl1);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
       // btn and btn3 both open Consult, while btn1 opens Order.
       btn = (Button) findViewById(R.id.btn);
        btn1=(Button)findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),Order.class);
                startActivity(i);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });
        btn3=(Button)findViewById(R.id.btn3);
        btn4=(Button)findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });
        AdsCross1= (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2= (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3= (LinearLayout) findViewById(R.id.AdsCross3);

        // All three ad containers start hidden; the first two become visible only inside their
        // ad-loaded callbacks, so a failed load keeps the slot collapsed.
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Empty handlers: the close buttons do nothing until product details load, when they are
        // replaced with ad-removal purchase flows.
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

        // Fallback pro button: before product details arrive, a user without pro only gets
        // purchaseType set to 1 and no flow starts; a user with pro opens ProFeatures. The handler
        // installed after loading opens ProDigestion instead.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(check1) {
                    try {
                        purchaseType = 1;
                    } catch (Exception E) {
                    }
                }else if (!check1) {
                    Intent i = new Intent(Activityd3.this, ProFeatures.class);
                    startActivity(i);

                }
            }
        });
        // Ad requests are made only while the stop_add flag is still true; after an ad-removal
        // purchase none of this block runs.
        if (check) {
            // Each banner is hidden before loading and shown together with its container only in
            // onAdLoaded.
            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new com.google.android.gms.ads.AdListener() {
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
            mAdView2.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);

                }
            });
            // The third slot is handed to AdMethod along with its container, which was hidden
            // above.
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }


    }



    /**
     * Shows an AlertDialog and then replaces its content with the rateus layout, looking up the
     * three choice views inside it. The dialog is not cancelable, so the user must pick one; each
     * choice finishes this activity and saves a new rate value. Any exception during setup is only
     * printed.
     */
    public  void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activityd3.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout rate1 = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            rate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activityd3.this.finish();
                    // Saving 4 makes onBackPressed's rate == 3 test fail from then on, so the
                    // prompt is not shown again.
                    Activityd3.this.rate = 4;
                    Activityd3.this.pref = Activityd3.this.getSharedPreferences("My Pref", 0);

                    SharedPreferences.Editor edit = Activityd3.this.pref.edit();
                    edit.putInt("key", Activityd3.this.rate);

                    edit.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                }
            });

            // Saves the same value as the positive choice, but routes feedback to email instead of
            // the store listing.
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activityd3.this.finish();
                    Activityd3.this.rate = 4;
                    Activityd3.this.pref = Activityd3.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = Activityd3.this.pref.edit();
                    edit.putInt("key", Activityd3.this.rate);


                    edit.apply();
                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                    Email.setData(Uri.parse("mailto:")); // only email apps should handle this

                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                    Email.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + Activityd3.this.appname);
                    String s = "Hey There! \nI downloaded your App " + Activityd3.this.appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:";
                    Email.putExtra(Intent.EXTRA_TEXT, s);

                    // If no activity can take the chooser, the ActivityNotFoundException is caught
                    // and a toast is shown.
                    try {
                        Activityd3.this.startActivity(Intent.createChooser(Email, "Send mail..."));
                    } catch (ActivityNotFoundException android) {
                        Toast.makeText(Activityd3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Later saves 0 rather than 3, so this screen's back press will not ask again; the
            // dialog is dismissed last, after finish has been requested.
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activityd3.this.finish();
                    Activityd3.this.rate = 0;

                    Activityd3.this.pref = Activityd3.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = Activityd3.this.pref.edit();
                    edit.putInt("key", Activityd3.this.rate);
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
        // Example: with rate 3 loaded from "My Pref", back opens the dialog and the activity stays
        // until a choice is made; with 0 or 4 it finishes at once.
        if ( rate == 3) {
            rateus();
        } else {
            finish();
        }
    }
    /**
     * Empties the MemoryCache field; onCreate calls it twice, each time right after requesting
     * garbage collection.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once pro is unlocked (check1 false), the pro button gets the go-to-pro background on
        // each start; check1 is the value loaded in onCreate or cleared by a purchase result.
        if(!check1)
        {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }


    /**
     * Builds the client with this activity as purchase listener and pending purchases enabled, so
     * results may arrive in the pending state, which hasCompletedPurchase filters out.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Activityd3.this).
                enablePendingPurchases().
                setListener(Activityd3.this).
                build();
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are fetched only on a successful connection; on failure or
                // disconnect the fallback button handlers stay in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Requests details for both one-time products in one query; the handlers below pick
            // entries from the returned list by position, index 0 for ad removal and index 1 for
            // pro.
            public void loadAllSKUs() {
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
                                // Handlers are swapped only when the query succeeds with a list;
                                // they capture skuDetailsList, so every later tap uses this same
                                // result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    // this list contains products
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if(check1) {
                                                try {
                                                    purchaseType = 1;
                                                    // purchaseType is set before launching so
                                                    // onPurchasesUpdated knows to clear the pro flag. If
                                                    // the list holds fewer than two entries, get(1)
                                                    // throws inside the try and the tap launches
                                                    // nothing.
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Activityd3.this, billingFlowParams).getResponseCode();
                                                } catch (Exception E) {
                                                }
                                            }else if (!check1) {
                                                Intent i = new Intent(Activityd3.this, ProDigestion.class);
                                                startActivity(i);
                              }
                                        }
                                    });

                                    // All three close buttons launch the same ad-removal flow with
                                    // purchaseType 2, whichever ad slot they belong to.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityd3.this, billingFlowParams).getResponseCode();
                                            } catch (Exception E) {
                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityd3.this, billingFlowParams).getResponseCode();
                                            } catch (Exception E) {
                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseType = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityd3.this, billingFlowParams).getResponseCode();
                                            } catch (Exception E) {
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
     * For an OK result containing at least one PURCHASED item, the flag matching purchaseType is
     * cleared in preferences and memory. Ad removal uses apply, while pro uses commit, so the pro
     * flag is written to disk before MainActivity starts.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Null, empty or pending-only lists grant nothing here, but control still reaches the
            // finish and restart below.
            if (!hasCompletedPurchase(purchases)) {
                // pending purchases are not granted until the payment completes
            } else if (purchaseType == 2) {
                 if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseType == 1) {
                if(check1){
                    SharedPreferences.Editor editor = proPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1=false;

                }
            }
            // After any OK result, completed or pending, this screen is finished and replaced by
            // MainActivity.
            Activityd3.this.finish();
            startActivity(new Intent(Activityd3.this.getApplicationContext(), MainActivity.class));
            // Each returned purchase goes to handlePurchase, which skips any that are not in the
            // PURCHASED state.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item clears the same flag as a completed purchase, but this path
            // neither restarts the screen nor consumes anything.
            if (purchaseType == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseType == 1) {
                if(check1){
                    SharedPreferences.Editor editor = proPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1=false;

                }
            }
        }
    }
    /**
     * Returns true at the first PURCHASED entry; null, empty and pending-only lists give false.
     * Example: [PENDING, PURCHASED] returns true on the second entry.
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
     * Consumes completed purchases so the product can be bought again; pending ones are left
     * alone. The consume callback checks the result and purchaseType before touching preferences.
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
                    Log.i(TAG, billingResult.getDebugMessage());
                    // Writes only when consumption succeeds and the matching in-memory flag is
                    // still true; it leaves check and check1 themselves unchanged.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchaseType == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (purchaseType == 1) {
                            if(check1){
                                SharedPreferences.Editor editor = proPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();

                            }
                        }
                    }
                }
            };

            // Consumption is asynchronous, so the listener may run after this activity has been
            // finished by onPurchasesUpdated.
            mBillingClient.consumeAsync(consumeParams, listener);

        }
    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Setting resource 0 clears the image so the view no longer holds the drawable once the
        // activity is destroyed.
        img1.setImageResource(0);
    }
}
