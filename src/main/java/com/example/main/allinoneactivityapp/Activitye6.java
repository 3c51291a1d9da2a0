/*
 * Shows a screen of seven fixed images with buttons that open other screens, and sells two
 * one-time Google Play items through the Play Billing library. onCreate reads saved flags, starts
 * the billing connection and wires the clicks. Once product details arrive, the pro button and the
 * three ad-close bars are rebound to launch purchase flows, with k recording which item was asked
 * for. onPurchasesUpdated reads k to persist the matching flag, restarts MainActivity and consumes
 * the purchase through handlePurchase. Banner and native ads load only while the stop_add flag is
 * still true, and a back press may open a rating dialog that stores the user's answer.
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

public class Activitye6 extends Activity implements PurchasesUpdatedListener {
    Button btn, btn3, btn4 ,btn1 ;
    ImageView img1, img2, img3, img4, img5, img6, img7 ,   imageView1,  imageView2 ;
    LinearLayout AdsCross1, AdsCross2, AdsCross3 ,  linearads1 , linearads2  , linearads3;
    AlertDialog dialog;
    String appname;
    // Pending purchase kind: 1 = unlock pro, 2 = stop ads
    int k = 0;
    private AdView mAdView, mAdView1 , mAdView2;
    /**
     * Both start as true and mean "not yet bought": check mirrors payment/stop_add (ads still
     * shown), check1 mirrors unlock/pro (pro still locked); a successful purchase turns the
     * matching one false.
     */
    Boolean check, check1;
    FrameLayout frameLayout;
    /**
     * Store page opened when the user picks the "awesome" option in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * rate holds the "key" value from the "My Pref" preferences; onBackPressed shows the rating
     * dialog only when it equals 3.
     */
    int rate, flag;
    SharedPreferences pref, pref1, sharedPreferences, sp1, sharedPreferencesStopAd;
    /**
     * Created in setupBillingClient with this activity as its PurchasesUpdatedListener, so
     * purchase results arrive in onPurchasesUpdated.
     */
    BillingClient mBillingClient;
    MemoryCache memoryCache = new MemoryCache();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitye6);
        // These are only hints to the runtime, and clearCache empties memoryCache before the
        // images are loaded.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);
        pref1 = getSharedPreferences("payment", 0);
        // The default of true means a first run, with nothing saved yet, behaves as if no purchase
        // was made: ads load and the pro button sells.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0);
        check1 = sp1.getBoolean("pro", true);
        // Starts the asynchronous connection now; the purchase click handlers set below are
        // placeholders until product details come back.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);
        img6 = (ImageView) findViewById(R.id.img6);
        img7 = (ImageView) findViewById(R.id.img7);

        // Each image is a fixed drawable; onDestroy clears them again so the bitmaps are not held
        // by the views.
        img1.setImageResource(R.drawable.imgwe1);
        img2.setImageResource(R.drawable.imgwe2);
        img3.setImageResource(R.drawable.imgwe3);
        img4.setImageResource(R.drawable.imgwe4);
        img5.setImageResource(R.drawable.imgwe5);
        img6.setImageResource(R.drawable.imgwe6);
        img7.setImageResource(R.drawable.imgwe7);

        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(), Order.class);
                startActivity(i);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(), Consult.class);

                startActivity(i);
            }
        });

        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);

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

        linearads1 = findViewById(R.id.linearads1);
        // The ad containers stay hidden until their ad reports onAdLoaded, so an ad that fails to
        // load leaves no empty space.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Empty until loadAllSKUs replaces it; before billing is ready a tap on an ad-close bar
        // does nothing.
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

        // Placeholder handler: while pro is locked it only sets k to 1 and starts no purchase; the
        // real purchase handler is installed after product details load. When already unlocked it
        // opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1) {
                    try {
                        k = 1;


                    } catch (Exception e) {
                    }
                } else if (!check1) {
                    Intent i = new Intent(Activitye6.this, ProFeatures.class);
                    startActivity(i);
                }

            }
        });

        // Ads are requested only while the stop_add flag is still true; after the stop-ads
        // purchase the flag is false and none of these views are loaded.
        if (check) {

            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);

            // The listener is set after loadAd, but loading is asynchronous, so onAdLoaded still
            // reaches it and then shows the view together with its container.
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

            frameLayout = findViewById(R.id.fl_adplaceholder);
            // Passes the placeholder frame and linearads3 so the helper can fill the third ad slot
            // and show its container.
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }
    }

    /**
     * Builds a three-choice rating dialog; each choice finishes this activity and saves to "My
     * Pref"/"key": 4 for "awesome" and "not great", 0 for "later".
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before setContentView so that the rateus layout replaces the
            // alert's default content; the lookups below search that layout.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Not cancelable, so back or an outside tap cannot close it and one of the three
            // choices must be picked.
            dialog.setCancelable(false);

            LinearLayout awesomeLayout, notGreatLayout, laterLayout;

            awesomeLayout = (LinearLayout) dialog.findViewById(R.id.awesome);
            notGreatLayout = (LinearLayout) dialog.findViewById(R.id.notgreat);
            laterLayout = (LinearLayout) dialog.findViewById(R.id.later);

            awesomeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Activitye6.this.finish();
                    {
                        // Saving 4 rather than 3 means onBackPressed in a later instance finishes
                        // directly instead of asking again.
                        rate = 4;
                        pref = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("key", rate);
                        editor.apply();
                    }
                    Uri uri = Uri.parse(applink);
                    Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotomarket);
                }
            });

            notGreatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Activitye6.this.finish();
                    {
                        rate = 4;
                        pref = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("key", rate);
                        editor.apply();
                    }
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
                    // address, subject and body come from the extras below.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-support.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" +
                            "I downloaded your App " + appname + " and " +
                            "it doesn’t merit a 5 star rating from me " +
                            "due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activitye6.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            laterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activitye6.this.finish();
                    {
                        // Saving 0 also keeps the next back press from reopening the dialog, since
                        // only 3 triggers it.
                        rate = 0;
                        pref = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("key", rate);
                        editor.apply();
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        // rateus itself never writes 3, so after any choice in the dialog the stored value no
        // longer matches here.
        if (rate == 3) {

            rateus();

        } else {

            finish();
        }

    }

    public void clearCache() {
        memoryCache.clear();

    }

    /**
     * Runs on every start, so after the pro purchase (check1 false) returning to this screen shows
     * the pro-feature background on btn4.
     */
    protected void onStart() {
        super.onStart();

        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }


    private void setupBillingClient() {
        // Pending purchases must be enabled to build the client; results of purchase flows go to
        // onPurchasesUpdated on this activity.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                // Product details are queried only after a successful setup; on any other result
                // the placeholder click handlers stay in place.
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Requests details for the two one-time (INAPP) product ids; the response list is then
            // read by position.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult response, List<SkuDetails> skuDetailsList) {
                        if (response.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Only a non-null list installs the purchase handlers; an empty list
                            // still installs them, and the get calls then throw inside the try, so
                            // a tap does nothing.
                            if (skuDetailsList != null) {
                                btn4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // check1 is read at click time, so once the pro flag is
                                        // cleared the same button opens ProEye instead of starting
                                        // a purchase.
                                        if (check1) {
                                            try {
                                                // k is set before the flow starts because
                                                // onPurchasesUpdated uses it to decide which flag
                                                // the result belongs to.
                                                k = 1;
                                                // Buys the second entry of the details list.
                                                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                                int response = mBillingClient.launchBillingFlow(Activitye6.this, purchaseParams).getResponseCode();
                                            } catch (Exception e) {
                                            }
                                        } else if (!check1) {
                                            Intent i = new Intent(Activitye6.this, ProEye.class);
                                            startActivity(i);
                                        }
                                    }
                                });

                                // All three ad-close bars start the same flow for the first entry
                                // of the details list, with k = 2 marking it as the stop-ads
                                // purchase.
                                AdsCross1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            k = 2;
                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            int response = mBillingClient.launchBillingFlow(Activitye6.this, purchaseParams).getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                                AdsCross2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            k = 2;
                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            int response = mBillingClient.launchBillingFlow(Activitye6.this, purchaseParams).getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                                AdsCross3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            k = 2;
                                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            int response = mBillingClient.launchBillingFlow(Activitye6.this, purchaseParams).getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }
                    }
                });

            }
        });
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // Only an OK result with at least one PURCHASED item records the entitlement; pending
        // purchases do not count.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (hasCompletedPurchase(purchases)) {
                // k tells which button started the flow; if k is still 0 nothing is saved,
                // although the activity is still restarted below.
                if (k == 2) {
                    if (check) {
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        // apply writes in the background, while the pro flag below uses commit,
                        // which writes before returning; check is updated at once so later code in
                        // this instance sees it.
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

            // Any OK result leads here, even without a completed purchase: this screen closes and
            // MainActivity starts fresh, so it reads the new flags.
            finish();
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);

            // Each purchase in the list is passed on; handlePurchase consumes only those in the
            // PURCHASED state.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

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
     * Returns false for null or when no item is PURCHASED (for example only PENDING); returns true
     * at the first purchased item.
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
     * Consuming a purchased one-time product lets it be bought again in the store; the entitlement
     * is kept only by the saved preference flags.
     */
    void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // When reached from onPurchasesUpdated the same purchase list already
                        // cleared check or check1 there, so these guarded writes are skipped; they
                        // save only if the field is still true.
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

            // The consume runs asynchronously; its result is logged and handled in the listener
            // above.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resource id 0 removes each view's drawable so the images are released along with the
        // activity.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);
        img7.setImageResource(0);
    }


}
