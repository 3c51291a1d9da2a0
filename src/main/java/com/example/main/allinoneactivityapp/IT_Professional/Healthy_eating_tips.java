/*
 * Shows a page of eight healthy-eating images and sells in-app items through Google Play Billing.
 * It also shows AdMob interstitial, banner and native ads while a stored flag allows them, and may
 * show an exit-or-rate dialog on back. State lives in SharedPreferences files: "payment" and
 * "unlock" hold the ad and pro flags, "order_prefs" holds order text, and "My Pref" holds the exit
 * and review markers. onCreate reads these and connects billing; loadProducts then rebinds the buy
 * buttons to launch purchase flows. Each purchase result goes to onPurchasesUpdated and then to
 * the consume callback, and both pick which preference to rewrite from the in_APP field.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Activity that also receives purchase results as the billing client's PurchasesUpdatedListener,
 * so onPurchasesUpdated runs on this instance.
 */
public class Healthy_eating_tips extends Activity implements PurchasesUpdatedListener {


    /**
     * Its clear() is called through v() at start-up and on every back press.
     */
    MemoryCache ins = new MemoryCache();
    /**
     * Holds the loaded interstitial until it is dismissed or fails to show; it stays null while
     * ads are off or not yet loaded, and onBackPressed then finishes directly.
     */
    InterstitialAd mInterstitialAd;
    String title;
    /**
     * Exit marker read from "key" in "My Pref"; only the value 3 makes onBackPressed show the exit
     * dialog, and the dialog buttons store 4 or 0.
     */
    int exit;

    SharedPreferences myPrefs;

    TextView next2;
    TextView next1;
    ImageView i1;
    ImageView i2;
    ImageView i3;
    ImageView i4;
    ImageView i5;
    ImageView i6;
    ImageView i7;
    ImageView i8;
    SharedPreferences dietitian;
    SharedPreferences ord;

    String dietitian1;
    /**
     * Selects which preference the purchase handlers rewrite: 1 for pro, 2 for ads, 3 for the
     * order info, 4 for the diet chart; 0 matches no branch, so nothing is written.
     */
    int in_APP = 0;
    /**
     * Review marker from "key1": 0 means the in-app review is still to be tried; any other value
     * sends rate taps straight to the store page.
     */
    int reviewStatus;
    int deleay_ads;
    String check;

    SharedPreferences du3;
    SharedPreferences dnp;
    SharedPreferences live;
    /**
     * True while ads should show; it defaults to true when "stop_add" was never written, and a
     * completed ad purchase stores false.
     */
    Boolean ad;

    LinearLayout adLayout;


    LinearLayout promoLayout;

    FrameLayout nativefram;


    /**
     * Pro flag from "pro" in "unlock", defaulting to true; a pro purchase stores false.
     */
    Boolean pro;
    Button pr;


    BillingClient billingClient;
    Button btn_Buy2, btn_Buy3, btn_Buy_for_stopAd;


    private AdView bannerAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_eating_tips);

        // Asks the runtime for a collection before the heavy layout images are set; the JVM may
        // ignore the request.
        System.gc();
        Runtime.getRuntime().gc();
        v();

        title = getResources().getString(R.string.diet);
        // Reads the order text into the fields, but the reads from the same file just below
        // overwrite both fields with "diet.chart" and "info1".
        dietitian = getSharedPreferences("order_prefs", 0);
        dietitian1 = dietitian.getString("dietitian", "");
        check = dietitian.getString("info", "");

        ord = getSharedPreferences("order_prefs", 0);
        dietitian1 = ord.getString("diet.chart", "");
        check = ord.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        exit = myPrefs.getInt
                ("key", 0);

        reviewStatus = myPrefs.getInt("key1", 0);

        dnp = getSharedPreferences("delay", 0);
        // The local true is only the default, so a fresh install shows ads until a purchase stores
        // false under "stop_add".
        boolean stop_ad = true;
        deleay_ads = dnp.getInt("ads", 1);
        du3 = getSharedPreferences("payment", 0);
        ad = du3.getBoolean("stop_add", stop_ad);

        live = getSharedPreferences("unlock", 0);
        boolean subscription = true;
        // Same defaulting as the ad flag: true unless a pro purchase stored false.
        pro = live.getBoolean("pro", subscription);


        // The billing library requires enablePendingPurchases before build(); the listener routes
        // every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(Healthy_eating_tips.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful connection; on any other
                // code the buy buttons keep their first listeners, which only set in_APP.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    loadProducts();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });


        System.gc();
        Runtime.getRuntime().gc();
        v();


        // Both navigation links start another screen and finish this one, but they are hidden a
        // few lines below.
        next2 = (TextView) findViewById(R.id.next2);
        next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Healthy_eating_tips.this, Back_care_tips.class);
                startActivity(i);
                finish();


            }
        });
        next1 = (TextView) findViewById(R.id.next1);
        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(Healthy_eating_tips.this, Activityi6.class);
                startActivity(i2);
                finish();


            }
        });
        next2.setVisibility(View.GONE);
        next1.setVisibility(View.GONE);

        // Routes the header image tap through the same back logic, including the exit dialog and
        // the interstitial.
        ImageView view1 = (ImageView) findViewById(R.id.healthy);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Button contact = (Button) findViewById(R.id.homecontact);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The support screen is started without finishing this one, so back returns here.
                Intent intent = new Intent(Healthy_eating_tips.this, Choose_Bussiness_support.class);
                startActivity(intent);


            }
        });
        i1 = (ImageView) findViewById(R.id.breakfast);
        i2 = (ImageView) findViewById(R.id.lunch);
        i3 = (ImageView) findViewById(R.id.snacking);
        i4 = (ImageView) findViewById(R.id.snacking2);
        i5 = (ImageView) findViewById(R.id.papaya);
        i6 = (ImageView) findViewById(R.id.nuts);
        i7 = (ImageView) findViewById(R.id.honey);
        i8 = (ImageView) findViewById(R.id.favouritefood);

        // Each view gets its drawable here; onDestroy sets them back to resource 0 to drop these
        // images.
        i1.setImageResource(R.drawable.breakfast_oats_h3_4x);
        i2.setImageResource(R.drawable.lunch_h3_4x);
        i3.setImageResource(R.drawable.dinner_h3_4x);
        i4.setImageResource(R.drawable.snacks_h3_4x);
        i5.setImageResource(R.drawable.drinkwater);
        i6.setImageResource(R.drawable.fruitvegitable);
        i7.setImageResource(R.drawable.foodview);
        i8.setImageResource(R.drawable.drinkgreentea);


        btn_Buy3 = (Button) findViewById(R.id.dietitiancharge);
        btn_Buy2 = (Button) findViewById(R.id.send);
        btn_Buy_for_stopAd = (Button) findViewById(R.id.get_diet_chart);

        // Before the product query succeeds, this button only records choice 4; loadProducts later
        // replaces this listener with one that opens the billing flow.
        btn_Buy_for_stopAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                in_APP = 4;
            }
        });

        btn_Buy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both order buttons record choice 3 and are also rebound by loadProducts once
                // products are known.
                in_APP = 3;

            }
        });

        btn_Buy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                in_APP = 3;
            }
        });
        title = getResources().getString(R.string.diet);
        adLayout = (LinearLayout) findViewById(R.id.layout);
        // The ad container stays hidden until the banner reports a load, so no empty space shows
        // when ads fail or are off.
        adLayout.setVisibility(View.GONE);
        promoLayout = (LinearLayout) findViewById(R.id.promoLayout);
        promoLayout.setVisibility(View.GONE);
        pr = (Button) findViewById(R.id.pr);
        // Opens Proit without finishing this screen.
        pr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Healthy_eating_tips.this, Proit.class);

                startActivity(intent1);

            }
        });


        // All three ad types load only while the stored flag is true, so after a completed ad
        // purchase and restart, none are requested.
        if (ad) {
            InterstitialAd.load(this, getString(R.string.admob_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Passes the loaded ad to c, which stores it and wires its callbacks.
                    c((InterstitialAd) interstitialAd);
                }

                // Keeps the ad in mInterstitialAd so onBackPressed can show it, and attaches the
                // full-screen callbacks before it can be shown.
                public void c(InterstitialAd interstitialAd) {

                    mInterstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The activity ends here, not in onBackPressed, so a back press that
                            // shows the ad leaves only after dismissal; the reference is cleared
                            // because an interstitial can be shown once.
                            finish();
                            mInterstitialAd = null;
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // If showing fails, the activity still finishes, so the back press is
                            // not lost.
                            finish();

                            mInterstitialAd = null;
                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }
            });
            bannerAd = (AdView) findViewById(R.id.adView);


            // Hidden until onAdLoaded; the listener below makes both the banner and its container
            // visible together.
            bannerAd.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });


            LinearLayout mn = (LinearLayout) findViewById(R.id.nativeAdLayout);
            nativefram = (FrameLayout) findViewById(R.id.frameLayoutp);
            // Hands the frame and its layout to NativeAdLoader; this activity keeps no reference
            // to the native ad.
            NativeAdLoader.load(this, nativefram, mn);
        }


    }

    /**
     * Clears the MemoryCache instance.
     */
    public void v() {
        ins.clear();
    }

    // Called by the billing client when purchases are updated
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {

        // On success, writes the preference chosen by in_APP, restarts the screen so onCreate
        // rereads it, then consumes each purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (in_APP == 2) {
                // The flag is rewritten only while it is still true, so a repeat result makes no
                // redundant write.
                if (ad) {
                    SharedPreferences ui = getSharedPreferences("payment", 0);
                    SharedPreferences.Editor ste6 = ui.edit();
                    ste6.putBoolean("stop_add", false);
                    ste6.apply();
                }
            } else if (in_APP == 1) {

                if (pro) {
                    SharedPreferences unlock = getSharedPreferences("unlock", 0);
                    SharedPreferences.Editor ste6 = unlock.edit();
                    ste6.putBoolean("pro", false);
                    ste6.apply();
                }
            } else if (in_APP == 3) {
                // Stores the value read from "diet.chart" in onCreate under "dietitian", plus a
                // message, then reads both back with a single-space default.
                SharedPreferences dietictian = getSharedPreferences("order_prefs", 0);
                SharedPreferences.Editor ste = dietictian.edit();
                ste.putString("dietitian", dietitian1);
                ste.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ste.apply();
                dietitian1 = dietictian.getString("dietitian", " ");
                check = dietictian.getString("info", " ");
            } else if (in_APP == 4) {
                // Choice 4 blanks both diet-chart keys, and the fields are reread so they match
                // what was stored.
                SharedPreferences dietictian = getSharedPreferences("order_prefs", 0);
                SharedPreferences.Editor ste = dietictian.edit();
                ste.putString("diet.chart", "");
                ste.putString("info1", "");
                ste.apply();
                dietitian1 = dietictian.getString("diet.chart", "");
                check = dietictian.getString("info1", "");
            }

            // Finishing and restarting with the same intent makes onCreate run again with the new
            // preference values, for example with no ads after a stop-ads purchase.
            finish();
            startActivity(getIntent());
            // The list is raw, so it is cast to Purchase; a null list skips consumption, and the
            // preference write above still stands.
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item gets the same preference update as a new purchase, but without
            // the restart or the consume step, so the change shows on the next launch.
            if (in_APP == 2) {

                if (ad) {
                    SharedPreferences ui = getSharedPreferences("payment", 0);
                    SharedPreferences.Editor ste6 = ui.edit();
                    ste6.putBoolean("stop_add", false);
                    ste6.apply();
                }
            } else if (in_APP == 1) {

                if (pro) {
                    SharedPreferences unlock = getSharedPreferences("unlock", 0);
                    SharedPreferences.Editor ste6 = unlock.edit();
                    ste6.putBoolean("pro", false);
                    ste6.apply();
                }
            } else if (in_APP == 3) {
                SharedPreferences dietictian = getSharedPreferences("order_prefs", 0);
                SharedPreferences.Editor ste = dietictian.edit();
                ste.putString("dietitian", dietitian1);
                ste.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ste.apply();
                dietitian1 = dietictian.getString("dietitian", " ");
                check = dietictian.getString("info", " ");
            } else if (in_APP == 4) {
                SharedPreferences dietictian = getSharedPreferences("order_prefs", 0);
                SharedPreferences.Editor ste = dietictian.edit();
                ste.putString("diet.chart", "");
                ste.putString("info1", "");
                ste.apply();
                dietitian1 = dietictian.getString("diet.chart", "");
                check = dietictian.getString("info1", "");
            }
        }
    }

    /**
     * Consumes rather than acknowledges: only purchases in PURCHASED state are consumed, so a
     * pending purchase is left for a later result, and a consumed item can be bought again.
     */
    void acknowledgePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams acknowledgePurchaseParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // After a successful consume, the same in_APP-based preference update runs
                    // again, so a purchase result and its consume write identical values.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (in_APP == 2) {
                            if (ad) {
                                SharedPreferences ui = getSharedPreferences("payment", 0);
                                SharedPreferences.Editor ste6 = ui.edit();
                                ste6.putBoolean("stop_add", false);
                                ste6.apply();
                            }
                        } else if (in_APP == 1) {
                            if (pro) {
                                SharedPreferences unlock = getSharedPreferences("unlock", 0);
                                SharedPreferences.Editor ste6 = unlock.edit();
                                ste6.putBoolean("pro", false);
                                ste6.apply();
                            }
                        } else if (in_APP == 3) {
                            SharedPreferences dietictian = getSharedPreferences("order_prefs", 0);
                            SharedPreferences.Editor ste = dietictian.edit();
                            ste.putString("dietitian", dietitian1);
                            ste.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            ste.apply();
                            dietitian1 = dietictian.getString("dietitian", " ");
                            check = dietictian.getString("info", " ");
                        } else if (in_APP == 4) {
                            SharedPreferences dietictian = getSharedPreferences("order_prefs", 0);
                            SharedPreferences.Editor ste = dietictian.edit();
                            ste.putString("diet.chart", "");
                            ste.putString("info1", "");
                            ste.apply();
                            dietitian1 = dietictian.getString("diet.chart", "");
                            check = dietictian.getString("info1", "");
                        }

                    }

                }
            };
            // The result comes back asynchronously through the listener above, possibly after the
            // activity has restarted.
            billingClient.consumeAsync(acknowledgePurchaseParams, listener);
        }
    }


    /**
     * Queries four one-time (INAPP) products and, only if the query succeeds, rebinds the three
     * buy buttons to open billing flows for entries of the returned list.
     */
    public void loadProducts() {
        List<String> ProductIdList = new ArrayList<>();
        ProductIdList.add("dietitian.consultation");
        ProductIdList.add("diet.chart");
        ProductIdList.add("stop.ads");
        ProductIdList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params
                .setSkusList(ProductIdList)
                .setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // A failed query or a null list leaves the buttons bound to their first listeners,
            // which only set in_APP.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // Replaces the earlier listener, so from here on this button opens billing and no
                // longer sets in_APP; in_APP keeps any value set by an earlier tap.
                btn_Buy2.setOnClickListener(view -> {
                    try {
                        // Uses the entry at index 1 of the returned list; if fewer than two
                        // details come back, get throws and the catch only prints the trace.
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
                        int responseCode = billingClient.launchBillingFlow(Healthy_eating_tips.this, flowParams).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                btn_Buy3.setOnClickListener(view -> {
                    try {
                        // Opens the same list entry as the send button, so both order buttons
                        // start the same purchase.
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
                        int responseCode = billingClient.launchBillingFlow(Healthy_eating_tips.this, flowParams).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                btn_Buy_for_stopAd.setOnClickListener(view -> {
                    try {
                        // Uses the first entry of the returned list; the result arrives later in
                        // onPurchasesUpdated.
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                        int responseCode = billingClient.launchBillingFlow(Healthy_eating_tips.this, flowParams).getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Builds a non-cancelable dialog whose buttons either start the review flow, open the store
     * page, or store an exit marker and close the screen.
     */
    public void showExitDialog() {


        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(Healthy_eating_tips.this).create();
            // setContentView runs after show() so the custom layout replaces the content the
            // dialog installs when it is first shown.
            alertDialog.show();

            alertDialog.setContentView(R.layout.alert_layout);
            // The dialog cannot be dismissed with back or an outside tap, so one of its four
            // controls must be used.
            alertDialog.setCancelable(false);

            Button rateOk = (Button) alertDialog.findViewById(R.id.exit);


            Button cancel = (Button) alertDialog.findViewById(R.id.Cancel);
            Button rateLater = (Button) alertDialog.findViewById(R.id.mayBeLater);
            LinearLayout ratenowlayout = (LinearLayout) alertDialog.findViewById(R.id.rateNowLayout);
            ratenowlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateOk(alertDialog, v);
                }

                private void rateOk(AlertDialog alertDialog, View v) {

                    // While no review has succeeded, the in-app review is tried instead; the
                    // dialog closes and the review callback finishes the activity.
                    if (reviewStatus == 0) {
                        loadSubscriptionStatus();
                        alertDialog.dismiss();

                    } else {

                        alertDialog.dismiss();
                        finish();
                        // Storing 4 means later back presses skip the dialog, because only 3
                        // triggers it.
                        exit = 4;
                        SharedPreferences myPrefs = getSharedPreferences
                                ("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", exit);
                        editor.apply();
                        // Opens the parsed store URI in whatever app handles ACTION_VIEW, after
                        // this activity was asked to finish.
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                        startActivity(goToMarket);
                    }
                }
            });


            // The exit button closes without rating and stores 4, so the dialog does not return.
            rateOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    alertDialog.dismiss();

                    finish();


                    exit = 4;
                    SharedPreferences myPrefs = getSharedPreferences
                            ("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exit);
                    editor.apply();

                }
            });


            rateLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Behaves exactly like the rate-now layout: review first while reviewStatus is
                    // 0, otherwise the store page.
                    if (reviewStatus == 0) {
                        loadSubscriptionStatus();
                        alertDialog.dismiss();

                    } else {

                        alertDialog.dismiss();
                        finish();
                        exit = 4;
                        SharedPreferences myPrefs = getSharedPreferences
                                ("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", exit);
                        editor.apply();
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    }


                }
            });
            // Cancel still finishes the screen but stores 0, which also keeps the dialog from
            // showing on later back presses.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                    exit = 0;
                    SharedPreferences myPrefs = getSharedPreferences
                            ("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exit);
                    editor.apply();


                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Any exception while building the dialog, such as a missing view in the layout, is
            // printed and the dialog step is skipped.
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

        // Clears the cache on every back press before choosing an exit path.
        v();
        // Order of choice: stored marker 3 shows the dialog; otherwise a loaded interstitial is
        // shown and its callback finishes; otherwise the activity finishes at once.
        if (exit == 3) {
            showExitDialog();


        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Healthy_eating_tips.this);

            } else {

                finish();
            }
        }
    }


    /**
     * Starts Google Play's in-app review; callers dismiss their dialog right after calling it,
     * because the result arrives asynchronously.
     */
    public void loadSubscriptionStatus() {

        // Requests the flow and launches it once available; the outcome is stored under "key1"
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            // Launching needs the ReviewInfo from a successful request; a failed request never
            // reaches the launch call.
            if (task.isSuccessful()) {


                reviewManager.launchReviewFlow(Healthy_eating_tips.this, (ReviewInfo) task.getResult()).addOnCompleteListener(reviewTask -> {
                    if (reviewTask.isSuccessful()) {
                        // 3 makes later rate taps go straight to the store page; 0 keeps trying
                        // the in-app review.
                        reviewStatus = 3;
                    } else {
                        reviewStatus = 0;
                    }
                    SharedPreferences myPrefs = getSharedPreferences
                            ("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", reviewStatus);
                    editor.apply();


                    // The activity finishes only after the launch completes, whether or not it
                    // succeeded.
                    finish();


                });
            } else {
                // This failure is kept only in the field and not written to "key1", and the
                // activity does not finish here.
                reviewStatus = 0;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The banner exists only when ads were enabled in onCreate, so it is null-checked before
        // being destroyed.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Setting resource 0 removes each image so its drawable is no longer held by the views;
        // the eight views were all assigned in onCreate.
        i1.setImageResource(0);
        i2.setImageResource(0);
        i3.setImageResource(0);
        i4.setImageResource(0);
        i5.setImageResource(0);
        i6.setImageResource(0);
        i7.setImageResource(0);
        i8.setImageResource(0);

    }

}
