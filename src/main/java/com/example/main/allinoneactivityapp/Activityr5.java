/*
 * Shows a screen with two images, navigation buttons, banner and placeholder ads, and in-app
 * purchases for removing ads and unlocking a pro item. Two preference flags drive it: "stop_add"
 * in "payment" (true means ads are shown) and "pro" in "unlock" (true means not yet unlocked).
 * onCreate reads both flags, loads ads only while ads are enabled, and starts the billing
 * connection. Once the product details arrive, the buttons are rewired to launch purchases. The
 * field k records which purchase was started, so that onPurchasesUpdated and the consume callback
 * know which flag to clear.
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

public class Activityr5 extends Activity implements PurchasesUpdatedListener {
    ImageView img1, img2;
    Button btn, btn1;
    Button btn3, btn4;
    /**
     * Marks the purchase in progress: 1 for the pro button, 2 for any ad-cross button, 0 before
     * any tap; the purchase callbacks branch on it.
     */
    int k = 0;
    SharedPreferences sharedPreferences;
    /**
     * Read from the "delay" preferences under "ads", defaulting to 1 when the key is absent.
     */
    int flag;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache memoryCache = new MemoryCache();
    AlertDialog dialog;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro"; both default to true, so a fresh install
     * shows ads and the locked pro button.
     */
    Boolean check,check1;
    LinearLayout linearads1, linearads2, linearads3;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;

    SharedPreferences sp1;

    private AdView mAdView1;
    private AdView mAdView2;
    private AdView mAdView;

    SharedPreferences pref;
    /**
     * Rating state from "My Pref" under "key"; only the value 3 makes the back button open the
     * rating dialog, and the dialog writes back 4 or 0.
     */
    int rate;
    String appname;

    SharedPreferences pref1;
    FrameLayout frameLayout;

    /**
     * Created in setupBillingClient with this activity as the purchase listener, so results arrive
     * in onPurchasesUpdated.
     */
    BillingClient mBillingClient;


    /**
     * Flags are read before setupBillingClient and before the ad blocks, because both the ad code
     * and the button handlers branch on check and check1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityr5);

        // Requests garbage collection and empties memoryCache; the same three calls run again once
        // the two images are set.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);

        // A missing "key" yields 0, which never triggers the rating dialog on back.
        pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // Connects asynchronously; until product details load, btn4 and the ad-cross buttons keep
        // the provisional listeners set below.
        setupBillingClient();

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);

        img1.setImageResource(R.drawable.imghr1);
        img2.setImageResource(R.drawable.imghr2);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts through the application context; the starting activity stays on the back
                // stack.
                Intent navigate = new Intent(getApplicationContext(), Order.class);
                startActivity(navigate);

            }
        });

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent navigate = new Intent(getApplicationContext(), Consult.class);
                startActivity(navigate);
            }
        });

        btn3 = (Button) findViewById(R.id.btn3);

        btn4 = (Button) findViewById(R.id.btn4);


        appname = getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent navigate = new Intent(getApplicationContext(), Consult.class);
                startActivity(navigate);
            }
        });


        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // All three ad containers start hidden and are shown only when an ad loads, so a failed or
        // skipped load leaves no empty frame.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Deliberately empty placeholders; loadAllSKUs replaces these listeners with purchase
        // launchers once product details arrive.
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


        // Provisional handler before product details load: while not unlocked it only sets k to 1
        // and launches nothing; once unlocked it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1) {

                    try {

                        k = 1;

                    } catch (Exception e) {

                    }
                } else if (!check1) {
                    Intent intent = new Intent(Activityr5.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        // Banners load only while "stop_add" is still true; after the ad-removal purchase the
        // views stay hidden.
        if (check) {
            {
                mAdView1 = (AdView) findViewById(R.id.adView1);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // The view is hidden before loading; onAdLoaded shows both the banner and its
                // container, so a failed load leaves them hidden.
                mAdView1.setVisibility(View.GONE);
                mAdView1.loadAd(adRequest);

                mAdView1.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView1.setVisibility(View.VISIBLE);
                        linearads1.setVisibility(View.VISIBLE);
                    }
                });
            }

            {
                mAdView2 = (AdView) findViewById(R.id.adView2);
                AdRequest adRequest1 = new AdRequest.Builder()
                        .build();
                mAdView2.setVisibility(View.GONE);
                mAdView2.loadAd(adRequest1);

                mAdView2.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView2.setVisibility(View.VISIBLE);
                        linearads2.setVisibility(View.VISIBLE);
                    }
                });
            }

        }

        // The third container is handed to AdMethod.ShowAds together with the placeholder frame,
        // and only while ads are enabled.
        if (check) {
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Activityr5.this, frameLayout, linearads3);
        }
    }


    /**
     * Shows a non-cancelable rating dialog; every choice finishes the activity and stores the new
     * rating state. Any exception while building it is only printed.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activityr5.this).create();

            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Storing 4 means onBackPressed no longer matches 3, so the dialog is not
                    // offered again.
                    rate = 4;

                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    android.content.SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // Opens the store page held in applink through a generic view intent.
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
                    // Writes the same 4 as the positive choice before composing feedback mail, so
                    // this path also stops the dialog from reappearing.
                    rate = 4;

                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    android.content.SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();



                    // ACTION_SENDTO with a bare "mailto:" URI restricts the chooser to mail apps;
                    // the address, subject and body come from the extras.
                    Intent mailer = new Intent(Intent.ACTION_SENDTO);
                    mailer.setData(Uri.parse("mailto:"));
                    mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appmaker.example"});
                    mailer.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    mailer.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    // With no mail app present, the failure is caught and reported by a toast
                    // instead of crashing.
                    try {
                        startActivity(Intent.createChooser(mailer, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Activityr5.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Stores 0, which also never equals 3, so postponing likewise stops the dialog
                    // on later back presses.
                    rate = 0;

                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    android.content.SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: rate read as 3 opens rateus; any other value, including the default 0, simply
     * finishes.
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
     * Empties the activity's own MemoryCache instance; it is called twice during onCreate.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Swaps btn4's background to the pro-feature image once "pro" has been cleared; the branch for
     * the locked state does nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (check1) {
        } else if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    /**
     * Pending purchases must be enabled before build. When setup succeeds, the product query runs;
     * a disconnect is ignored and nothing reconnects.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Activityr5.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only on an OK setup; any other code leaves the
                // provisional listeners in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();

                }
            }

            public void loadAllSKUs() {

                // Both IDs are queried in a single INAPP request; the listeners below pick entries
                // by position in the returned list.
                final List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                // The callback may run off the main thread; it only replaces click listeners,
                // which take effect on the next tap.
                mBillingClient.querySkuDetailsAsync(params.build(),

                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {


                                    // Replaces the provisional btn4 handler: while still locked it
                                    // sets k to 1 before launching the flow for entry 1, so
                                    // onPurchasesUpdated clears "pro". Once unlocked it opens
                                    // ProRenal.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (check1) {

                                                try {

                                                    k = 1;
                                                    // If the list has fewer than two entries, get(1)
                                                    // throws, the exception is swallowed, and the tap
                                                    // does nothing.
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Activityr5.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (Exception e) {

                                                }
                                            } else if (!check1) {
                                                Intent intent = new Intent(Activityr5.this, ProRenal.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });

                                    // All three ad-cross handlers are identical: they set k to 2
                                    // and launch the flow for entry 0, so a completed purchase
                                    // clears "stop_add".
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityr5.this, billingFlowParams);
                                                responseCode.getResponseCode();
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
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityr5.this, billingFlowParams);
                                                responseCode.getResponseCode();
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
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityr5.this, billingFlowParams);
                                                responseCode.getResponseCode();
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
     * Called by the billing client after any purchase flow. k selects the flag to clear, and the
     * in-memory field is updated too, so a second callback does not rewrite it.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        int resultCode = billingResult.getResponseCode();
        if (resultCode == BillingClient.BillingResponseCode.OK) {
            // "stop_add" uses apply, which writes in the background, while "pro" uses commit,
            // which writes synchronously before continuing.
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

            // After a successful purchase the screen restarts via MainActivity, so reopened
            // screens read the cleared flags; each purchase is then consumed.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item clears the same flag as a new purchase but does not finish or
            // restart the activity; a user cancel changes nothing.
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
     * Consumes a completed purchase so the item can be bought again. On an OK consume it rewrites
     * the flag chosen by k, but does not update check or check1.
     */
    void handlePurchase(Purchase purchases) {

        // 1 is the Billing library's PURCHASED state; pending or other states are not consumed.
        if (purchases.getPurchaseState() == 1) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (k == 2) {

                            // These checks still see true here only when onPurchasesUpdated did
                            // not run first, since that method sets the fields to false before
                            // calling handlePurchase.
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

            // Consumption is asynchronous, so the listener may run after this activity has
            // finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Clearing both image resources releases the drawables set in onCreate when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        img1.setImageResource(0);
        img2.setImageResource(0);
    }


}
