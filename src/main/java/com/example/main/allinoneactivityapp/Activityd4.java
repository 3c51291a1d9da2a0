/*
 * Runs a content screen whose two buttons open Consult, one opens Order, and one either buys a pro
 * unlock or opens ProFeatures/ProDigestion, with ad slots shown until an ads-removal purchase is
 * recorded. onCreate reads saved flags, starts the billing connection and loads ads only while the
 * "stop_add" flag is true. Once the billing client connects and the product query succeeds, the
 * pro button and the three ad close buttons are rewired to start purchase flows. The purchaseType
 * field, set just before a flow starts, tells onPurchasesUpdated and handlePurchase which saved
 * flag to clear. Back presses either finish the screen or open a rating dialog, depending on a
 * stored counter.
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
 * Registers itself as the billing client's purchase listener, so purchase results arrive through
 * onPurchasesUpdated.
 */
public class Activityd4 extends Activity implements PurchasesUpdatedListener {

    LinearLayout linearads1, linearads2, linearads3;
    private AdView mAdView, mAdView1, mAdView2;
    FrameLayout frameLayout;
    /**
     * pref holds the rating counter, pref1 the ads flag and sp1 the pro flag; pref1 and sp1 are
     * also written back after purchases.
     */
    SharedPreferences pref, pref1, sharedPreferencesStopAd, sharedPreferences, sp1;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    AlertDialog dialog;
    Button btn, btn1, btn3, btn4;
    ImageView img1, img2, imageView1, imageView2;
    BillingClient mBillingClient;
    /**
     * Read in the purchase callbacks to decide which flag to clear, so it must be set before
     * launchBillingFlow is called.
     */
    int purchaseType = 0; //0 for nothing, 1 for pro version, 2 for ads removal
    /**
     * rate mirrors the "key" entry in "My Pref" and is compared against 3 in onBackPressed.
     */
    int flag, rate;
    /**
     * Both flags run inverted: true means the item has not been bought yet. check means ads are
     * still shown, and check1 means pro is still locked.
     */
    Boolean check, check1;
    String appname;
     String applink = "https://play.google.com/store/apps/details?id=com.example.app";
    /**
     * Cleared by clearCache during onCreate, both before and after the two large images are set.
     */
    MemoryCache memoryCache =new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityd4);
        // Only asks the runtime to collect garbage; the JVM may ignore the request.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, which is below the value 3 that triggers the
        // rating dialog.
        rate = pref.getInt("key", 0);
        sharedPreferences =getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so a fresh install shows ads until a purchase writes false.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // Defaults to true, so pro stays locked until a purchase writes false.
        check1 = sp1.getBoolean("pro", true);
        // Called before the views are looked up, but the billing callbacks touch btn4 and
        // AdsCross1-3 only after an asynchronous connect and query. By then onCreate has already
        // assigned those fields.
        setupBillingClient();
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img1.setImageResource(R.drawable.imgcc1);

        img2.setImageResource(R.drawable.imgcc2);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(getApplicationContext(), Order.class);
                startActivity(next);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent next = new Intent(getApplicationContext(), Consult.class);

                startActivity(next);
            }
        });

        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);

        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent next = new Intent(getApplicationContext(), Consult.class);
                startActivity(next);
            }
        });


        // These close buttons get no-op listeners below; setupBillingClient replaces them only
        // once the product details have loaded.
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        // Each ad container starts hidden and is shown only from its ad's onAdLoaded callback, so
        // an empty slot never takes up space.
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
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
        // Placeholder listener in use until the product query succeeds: with pro locked it only
        // records purchaseType 1 without starting a purchase. With pro unlocked it opens
        // ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1) {
                    try {
                        purchaseType = 1;
                    } catch (Exception e) {
                    }
                } else if (!check1) {

                    Intent i = new Intent(Activityd4.this, ProFeatures.class);
                    startActivity(i);
                }

            }
        });

        // Ads are requested only while the ads-removal flag is still true; after a purchase no ad
        // view is loaded.
        if (check) {

            AdRequest adRequest2;
            AdRequest adRequest3;
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Kept hidden until the listener below reports a loaded ad, so a failed load leaves
            // the view and its container gone.
            mAdView1.setVisibility(View.GONE);

            adRequest2 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest2);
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

            adRequest3 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest3);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });


            // The third slot is handed to AdMethod.ShowAds together with linearads3.
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Activityd4.this, frameLayout,linearads3);
        }

        }

    /**
     * Shows a non-cancelable rating dialog with three choices. Each choice finishes this activity
     * and stores a new rating counter so the prompt is not repeated on the next back press.
     */
    public void rateus() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // show() runs first so the dialog's window exists; the custom layout then replaces the
            // default content. The findViewById calls below depend on that layout being in place.
            dialog.setContentView(R.layout.rateus);
            // Non-cancelable, so the user must pick one of the three choices, each of which
            // records a counter value.
            dialog.setCancelable(false);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout mbtn1 = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout mbtn2 = (LinearLayout) dialog.findViewById(R.id.later);

            // The positive choice stores 4, which no longer equals 3, then opens the store page
            // through a VIEW intent.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor e = pref.edit();
                    e.putInt("key", rate);
                    e.apply();
                    Uri uri = Uri.parse(applink);
                    Intent mLaunchClaimAdIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(mLaunchClaimAdIntent);
                }
            });


            // The negative choice also stores 4, then offers a prefilled email through a chooser
            // instead of the store page.
            mbtn1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor e = pref.edit();
                    e.putInt("key", rate);
                    e.apply();
                    Intent email = new Intent(Intent.ACTION_SENDTO);
                    email.setData(Uri.parse("mailto:"));

                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});


                    email.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);


                    email.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                    // ACTION_SENDTO with a mailto URI matches only email apps; when none is
                    // installed the exception is caught and a toast is shown.
                    try {
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException e2) {
                        Toast.makeText(Activityd4.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();

                    }

                }


            });


            // "Later" stores 0, which also prevents the prompt on the next back press unless other
            // code sets the counter back to 3.
            mbtn2.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    finish();
                    rate = 0;

                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor e = pref.edit();
                    e.putInt("key", rate);
                    e.apply();
                    dialog.dismiss();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The rating dialog replaces the normal exit only when the stored counter is exactly 3; the
     * dialog's choices then finish the activity themselves.
     */
    @Override
    public void onBackPressed() {
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }
/**
 * Empties the shared MemoryCache instance held by this activity.
 */
public void clearCache(){
    memoryCache.clear();

}
    /**
     * Runs on every start, so after a pro purchase has cleared check1 the button shows the pro
     * artwork.
     */
    @Override
    protected void onStart() {
        super.onStart();


        if (!(check1)) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }


    /**
     * Builds the billing client with this activity as its purchase listener and connects. Products
     * are queried only after a successful setup; disconnects are ignored and no reconnect is
     * attempted.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Activityd4.this)
                .enablePendingPurchases()
                .setListener(Activityd4.this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any setup result other than OK leaves the placeholder listeners from onCreate in
                // place, so no purchase can start.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Queries both in-app product IDs in one request. On success it attaches
            // purchase-starting listeners that take entries from the returned list by position.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // INAPP type, matching the consume step in handlePurchase that lets the same
                // product be bought again.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            // Replaces the placeholder from onCreate. With pro locked it launches
                            // the purchase; once unlocked it opens ProDigestion instead of
                            // ProFeatures.
                            btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (check1) {

                                        try {
                                            purchaseType = 1;
                                            // The pro flow uses entry 1 of the returned list; an
                                            // exception from building or launching the flow is
                                            // swallowed and the tap does nothing.
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                            int responseCode = mBillingClient.launchBillingFlow(Activityd4.this, billingFlowParams).getResponseCode();
                                        } catch (Exception e) {
                                        }
                                    } else if (!check1) {
                                        Intent in = new Intent(Activityd4.this, ProDigestion.class);
                                        startActivity(in);
                                    }

                                }
                            });

                            // All three close buttons start the same purchase using entry 0, with
                            // purchaseType 2 so the result clears the ads flag.
                            AdsCross1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        purchaseType = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activityd4.this, billingFlowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }

                                }
                            });
                            AdsCross2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        purchaseType = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activityd4.this, billingFlowParams).getResponseCode();
                                    } catch (Exception e) {
                                    }

                                }
                            });
                            AdsCross3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        purchaseType = 2;
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                        int responseCode = mBillingClient.launchBillingFlow(Activityd4.this, billingFlowParams).getResponseCode();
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
     * Results for flows started here arrive through this listener. OK updates the flag chosen by
     * purchaseType, then restarts into MainActivity and consumes the purchases. ITEM_ALREADY_OWNED
     * updates the same flag without a restart, and USER_CANCELED changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, final List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // OK can still carry only pending purchases; in that case no flag is cleared, but the
            // restart and the consume loop below still run.
            if (!hasCompletedPurchase(purchases)) {
                Log.i("ContentValues", "Purchase not completed yet");
            } else if (purchaseType == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseType == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();

                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }
            // The activity finishes and MainActivity starts, presumably so the next screens reread
            // the updated flags, while the consume loop still runs on this instance.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

            // Each purchase is passed to handlePurchase, which acts only on those in the PURCHASED
            // state.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The flow was refused because the item is already owned, so the matching flag is
            // cleared anyway to unlock it locally.
            if (purchaseType == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseType == 1) {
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
     * Returns true as soon as any purchase is in the PURCHASED state; null or an empty list gives
     * false, so pending-only results count as incomplete.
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
     * Consumes a completed purchase by its token so the same product can be bought again. After a
     * successful consume it writes the flag chosen by purchaseType again, but leaves the check
     * fields as they are.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The purchase token is the only identifier the consume request needs.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener1 = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.

                        if (purchaseType == 2) {
                            // Guarded by the in-memory flag, which onPurchasesUpdated normally
                            // sets to false before this runs, so the write usually repeats
                            // nothing.
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (purchaseType == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();

                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        }
                    }
                }
            };
            // Asynchronous; the listener may run after this activity has already finished.
            mBillingClient.consumeAsync(consumeParams, listener1);
        }
    }
/**
 * Clearing the image resources releases the drawables set in onCreate when the activity is
 * destroyed.
 */
@Override
    protected void onDestroy() {
        super.onDestroy();
img1.setImageResource(0);
img2.setImageResource(0);
    }
}
