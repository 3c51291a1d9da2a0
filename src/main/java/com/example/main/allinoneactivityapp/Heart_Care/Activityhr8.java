/*
 * Shows a heart-care screen of ten fixed images with buttons for in-app purchases, support and
 * navigation, plus banner, native and interstitial ads when the "stop_add" flag in the "payment"
 * preferences is true. onCreate reads several preference files into fields and connects a
 * BillingClient; once setup succeeds, queryProducts replaces the placeholder button listeners with
 * ones that launch a billing flow for an entry of the returned SkuDetails list. Purchase results
 * arrive in onPurchasesUpdated, which writes preference values chosen by the Check field, restarts
 * the activity and hands each purchase to acknowledgePurchase for consumption. Back navigation
 * goes through onBackPressed, which opens the exit dialog when y is 3 and otherwise shows the
 * interstitial or finishes. The dialog and checkPurchaseState store their outcomes as the "key"
 * and "key1" ints in "My Pref", which the next onCreate loads back into y and x.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so the BillingClient built in onCreate, which registers this
 * activity as its listener, reports every purchase result to onPurchasesUpdated.
 */
public class Activityhr8 extends Activity implements PurchasesUpdatedListener {

    TextView t2;
    TextView t3;
    Button b1;
    Button b2;
    /**
     * Assigned only by ad5's load callback and set back to null when the ad is dismissed or fails
     * to show; onBackPressed finishes directly while it is null.
     */
    InterstitialAd interstitialAd;
    Button b3;
    Button b4;
    private AdView ad1;
    ImageView imageViewLocal;
    ImageView imageViewLocal1;
    ImageView imageViewLocal2;
    ImageView imageViewLocal3;
    ImageView imageViewLocal4;
    ImageView imageViewLocal5;
    ImageView imageViewLocal6;
    ImageView imageViewLocal7;
    ImageView imageViewLocal8;
    ImageView imageViewLocal9;
    /**
     * Created and connected in onCreate; queryProducts, the buy methods and acknowledgePurchase
     * all use this one connection.
     */
    BillingClient billingClient;
    /**
     * Opens the "unlock" file, whose boolean "pro" is read into s2 and cleared by a Check 1
     * purchase.
     */
    SharedPreferences preferences;
    /**
     * Opens the "My Pref" file, whose ints "key" and "key1" hold y and x between launches.
     */
    SharedPreferences sharedPreferences1;
    /**
     * Opens the "payment" file, whose boolean "stop_add" decides whether any ads are loaded.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferences3;
    /**
     * sharedPreferences4 and sharedPreferences5 are both opened on the "kestrel" file, so writes
     * through one are visible through the other.
     */
    SharedPreferences sharedPreferences4;
    SharedPreferences sharedPreferences5;
    /**
     * Both reads in onCreate assign these, so after onCreate they hold the "diet.chart" and
     * "info1" strings rather than the first pair.
     */
    String value;
    String value1;
    String titleText;
    int count;
    /**
     * x is 3 after a review flow that completed and 0 otherwise; y is the exit-dialog state, where
     * 3 makes back open the dialog and the dialog writes 4 or 0.
     */
    int x;
    int y;
    /**
     * Both default to true when their key is missing, so ads show and the "pro" flag stays set
     * until a purchase writes false.
     */
    Boolean s1;
    Boolean s2;
    FrameLayout unifiedNativeAdView;
    LinearLayout l1;
    LinearLayout l2;
    /**
     * Selects the preference branch run by onPurchasesUpdated and the consume callback; the shown
     * listeners set it only to 3 or 4, and it starts at 0, which matches no branch.
     */
    int Check = 0;
    /**
     * Opened with ACTION_VIEW by the exit dialog after it stores y as 4.
     */
    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Cleared by ad() and at the start of onBackPressed.
     */
    MemoryCache ad = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart);
        // System.gc and Runtime.gc only ask the VM for a collection; neither guarantees that one
        // runs.
        System.gc();
        Runtime.getRuntime().gc();
        ad();
        titleText = getResources().getString(R.string.heartcare);
        // The second pair of reads below overwrites value and value1, so the "dietitian" and
        // "info" strings read here are not kept.
        sharedPreferences4 = getSharedPreferences("kestrel", MODE_PRIVATE);
        value = sharedPreferences4.getString("dietitian", "");
        value1 = sharedPreferences4.getString("info", "");
        sharedPreferences5 = getSharedPreferences("kestrel", MODE_PRIVATE);
        value = sharedPreferences5.getString("diet.chart", "");
        value1 = sharedPreferences5.getString("info1", "");
        sharedPreferences1 = getSharedPreferences("My Pref", MODE_PRIVATE);
        // A stored 3 here makes onBackPressed open the exit dialog instead of the interstitial.
        y = sharedPreferences1.getInt("key", 0);
        x = sharedPreferences1.getInt("key1", 0);
        sharedPreferences3 = getSharedPreferences("delay", MODE_PRIVATE);
        count = sharedPreferences3.getInt("ads", 1);
        sharedPreferences = getSharedPreferences("payment", MODE_PRIVATE);
        s1 = sharedPreferences.getBoolean("stop_add", true);
        preferences = getSharedPreferences("unlock", MODE_PRIVATE);
        s2 = preferences.getBoolean("pro", true);
        // Registering this activity as listener routes results of every launched billing flow to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // Connection is asynchronous; products are queried only after an OK setup, and a
        // disconnect is ignored, so the buttons keep their placeholder listeners that only set
        // Check.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        imageViewLocal = findViewById(R.id.imageView2);
        imageViewLocal1 = findViewById(R.id.imageView4);
        imageViewLocal2 = findViewById(R.id.imageView8);
        imageViewLocal3 = findViewById(R.id.imageView9);
        imageViewLocal4 = findViewById(R.id.imageView14);
        imageViewLocal5 = findViewById(R.id.imageView15);
        imageViewLocal6 = findViewById(R.id.imageView16);
        imageViewLocal7 = findViewById(R.id.imageView17);
        imageViewLocal8 = findViewById(R.id.imageView18);
        imageViewLocal9 = findViewById(R.id.imageView19);
        System.gc();
        Runtime.getRuntime().gc();
        ad();
        // Drawables are set in code and reset to 0 in onDestroy, so both lists of ten views must
        // change together.
        imageViewLocal.setImageResource(R.drawable.pic_1);
        imageViewLocal1.setImageResource(R.drawable.pic_2);
        imageViewLocal2.setImageResource(R.drawable.pic_3);
        imageViewLocal3.setImageResource(R.drawable.pic_4);
        imageViewLocal4.setImageResource(R.drawable.pic_5);
        imageViewLocal5.setImageResource(R.drawable.pic_6);
        imageViewLocal6.setImageResource(R.drawable.pic_7);
        imageViewLocal7.setImageResource(R.drawable.pic_8);
        imageViewLocal8.setImageResource(R.drawable.pic_9);
        imageViewLocal9.setImageResource(R.drawable.pic_10);
        // The back arrow calls onBackPressed so it gets the same dialog or interstitial handling
        // as the system back key.
        ImageView ImageView_back = findViewById(R.id.back2);
        ImageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                onBackPressed();
            }
        });

        Button ButtonSupport = findViewById(R.id.support);
        ButtonSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent in = new Intent(Activityhr8.this, Choose_Bussiness_support.class);
                startActivity(in);

            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        ad();

        b1 = findViewById(R.id.chart);
        b2 = findViewById(R.id.dietitian);
        b3 = findViewById(R.id.stopAds);
        b4 = findViewById(R.id.goPro);


        // Placeholder listeners until queryProducts succeeds: b2 records 4, b1 and b3 record 3,
        // and nothing is bought.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Check = 4;

            }
        });
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Check = 3;

            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Check = 3;

            }
        });
        // Same lookup as near the start of onCreate; titleText is not read elsewhere in this
        // class.
        titleText = getResources().getString(R.string.heartcare);
        t2 = findViewById(R.id.guide);
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // finish removes this screen, so back from Activityhr7 does not return here.
                Intent in = new Intent(Activityhr8.this, Activityhr7.class);
                startActivity(in);
                finish();

            }
        });
        t3 = findViewById(R.id.report);
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Same pattern as the guide link, replacing this screen with Activityhr9.
                Intent in = new Intent(Activityhr8.this, Activityhr9.class);
                startActivity(in);
                finish();

            }
        });

        // Both links and both containers start hidden; l1 is shown only when the banner loads, and
        // l2 is not shown anywhere in this class.
        t2.setVisibility(View.GONE);
        t3.setVisibility(View.GONE);
        l1 = findViewById(R.id.ad);
        l1.setVisibility(View.GONE);
        l2 = findViewById(R.id.promotion);
        l2.setVisibility(View.GONE);
        // b4 has no billing path here; it only opens ProHeart.
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent in = new Intent(Activityhr8.this, ProHeart.class);
                startActivity(in);

            }
        });
        // Ads load only while "stop_add" is true; ad5 is called first so an interstitial can be
        // ready before the user presses back.
        if (s1) {
            ad5();
            ad1 = findViewById(R.id.bannerAdView);
            // The banner stays hidden until onAdLoaded shows it together with l1, so a failed load
            // leaves no empty space.
            ad1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            ad1.loadAd(adRequest);
            ad1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    ad1.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.VISIBLE);
                }
            });
            unifiedNativeAdView = findViewById(R.id.native_ad_container);
            // Passes the native ad container and a second container view to NativeAdLoader.
            NativeAdLoader.load(this, unifiedNativeAdView, findViewById(R.id.native_ad_container1));
        }
    }

    @Override
    protected void onDestroy() {
        // ad1 is assigned only when s1 is true, so the null check skips destroy when no banner was
        // created.
        if (ad1 != null) {
            ad1.destroy();
        }
        super.onDestroy();
        // Resource id 0 clears each ImageView's drawable so the views drop their image references.
        imageViewLocal.setImageResource(0);
        imageViewLocal1.setImageResource(0);
        imageViewLocal2.setImageResource(0);
        imageViewLocal3.setImageResource(0);
        imageViewLocal4.setImageResource(0);
        imageViewLocal5.setImageResource(0);
        imageViewLocal6.setImageResource(0);
        imageViewLocal7.setImageResource(0);
        imageViewLocal8.setImageResource(0);
        imageViewLocal9.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void queryProducts() {
        // Four in-app product ids; the buy methods pick from the returned list by position, index
        // 0 for consultation and index 1 for both diet chart and stop-ads.
        List<String> productList = new ArrayList<>();
        productList.add("dietitian.consultation");
        productList.add("diet.chart");
        productList.add("stop.ads");
        productList.add("unlock.pro");


        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        // INAPP type makes these one-time products rather than subscriptions.
        skuDetailsParamsBuilder.setSkusList(productList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, list) -> {

            int responseCode = billingResult.getResponseCode();
            // On an error code or a null list the placeholder listeners stay in place and no
            // purchase can start.
            if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                // The new listeners do not touch Check, so it keeps whatever value an earlier
                // click set, or 0 if none.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        buyDietChart(list, view);
                    }
                });

                b3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        buyStopAds(list, view);
                    }
                });

                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        buyConsultation(list, view);
                    }
                });
            }

        });
    }


    public void showExitDialog() {
        try {
            // show() runs before setContentView so the dialog window exists when the custom layout
            // replaces its content.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialog_exitpro);
            alertDialog.setCancelable(false);
            // If any of these views is missing from the layout, the listener calls below throw and
            // the outer catch only prints the trace.
            final LinearLayout linearLayout = alertDialog.findViewById(R.id.con);
            final Button b1 = alertDialog.findViewById(R.id.urgent);
            final Button b2 = alertDialog.findViewById(R.id.no);
            final Button b3 = alertDialog.findViewById(R.id.yes);
            // The container and the "urgent" button share this logic: with no review recorded (x
            // 0) it starts the review flow, otherwise it stores y as 4, finishes and opens the
            // store page.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (x == 0) {
                        checkPurchaseState();
                        alertDialog.dismiss();

                    } else {
                        alertDialog.dismiss();
                        finish();
                        y = 4;
                        // Because onBackPressed shows the dialog only when y is 3, writing 4 stops
                        // the dialog on later launches after onCreate reloads "key".
                        sharedPreferences1 = getSharedPreferences(
                                "My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences1.edit();
                        editor.putInt("key", y);
                        editor.apply();
                        Uri uri = Uri.parse(url);
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW,
                                uri);
                        startActivity(myAppLinkToMarket);
                    }
                }
            });
            b1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (x == 0) {
                        checkPurchaseState();
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        y = 4;
                        sharedPreferences1 = getSharedPreferences(
                                "My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences1.edit();
                        editor.putInt("key", y);
                        editor.apply();
                        Uri uri = Uri.parse(url);
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW,
                                uri);
                        startActivity(myAppLinkToMarket);
                    }
                }
            });
            // The "no" button stores y as 0, which also keeps the dialog from showing again, and
            // finishes without opening anything.
            b2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    finish();
                    y = 0;
                    sharedPreferences1 = getSharedPreferences(
                            "My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences1.edit();
                    editor.putInt("key", y);
                    editor.apply();
                    alertDialog.dismiss();

                }
            });
            // The "yes" button stores y as 4 and finishes without starting the review flow or
            // opening the store page.
            b3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    alertDialog.dismiss();
                    finish();
                    y = 4;
                    sharedPreferences1 = getSharedPreferences(
                            "My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences1.edit();
                    editor.putInt("key", y);
                    editor.apply();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPurchaseState() {

        // Runs the Play in-app review flow; the name does not match, as it reads no purchase
        // state.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // A completed launch stores x as 3 and a failed one stores 0 under "key1"; either
                // way the activity finishes.
                reviewManager.launchReviewFlow(Activityhr8.this, (ReviewInfo) task.getResult()).addOnCompleteListener(flowTask -> {

                    if (flowTask.isSuccessful()) {
                        x = 3;
                    } else {
                        x = 0;
                    }
                    sharedPreferences1 = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences1.edit();
                    editor.putInt("key1", x);
                    editor.apply();
                    finish();

                });
            } else {
                // A failed review request sets x to 0 only in memory and does not finish, so the
                // screen stays open.
                x = 0;
            }

        });
    }

    @Override
    public void onPurchasesUpdated(
            final BillingResult billingResult,
            final List<Purchase> purchases) {
        // OK and ITEM_ALREADY_OWNED run the same preference writes chosen by Check: 2 clears
        // "stop_add", 1 clears "pro" (each only while still true), 3 writes "dietitian" and the
        // order-number message, 4 blanks "diet.chart" and "info1".
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (Check == 2) {
                if (s1) {

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (Check == 1) {
                if (s2) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (Check == 3) {
                // Writes value, which onCreate loaded from "diet.chart", back under "dietitian" in
                // the shared "kestrel" file.
                SharedPreferences.Editor editor = sharedPreferences4.edit();
                editor.putString("dietitian", value);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                value = sharedPreferences4.getString("dietitian", " ");
                value1 = sharedPreferences4.getString("info", " ");

            } else if (Check == 4) {
                SharedPreferences.Editor editor = sharedPreferences5.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                value = sharedPreferences5.getString("diet.chart", "");
                value1 = sharedPreferences5.getString("info1", "");
            }
            // Finishing and relaunching with the same intent reruns onCreate, so new flags apply
            // at once; for example, "stop_add" set to false gives s1 false and no ads load.
            finish();

            startActivity(getIntent());
            // Each purchase is passed on for consumption; the loop runs only on OK, not on
            // ITEM_ALREADY_OWNED.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {

            // A cancelled purchase only logs; Check and the preferences stay unchanged.
            Log.d("a", "a");
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (Check == 2) {
                if (s1) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (Check == 1) {
                if (s2) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (Check == 3) {
                SharedPreferences.Editor editor = sharedPreferences4.edit();
                editor.putString("dietitian", value);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                value = sharedPreferences4.getString("dietitian", " ");
                value1 = sharedPreferences4.getString("info", " ");
            } else if (Check == 4) {
                SharedPreferences.Editor editor = sharedPreferences5.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                value = sharedPreferences5.getString("diet.chart", "");
                value1 = sharedPreferences5.getString("info1", "");
            }
        }
    }

    /**
     * Clears the shared MemoryCache; onCreate calls this three times while setting up.
     */
    public void ad() {
        ad.clear();
    }

    private void buyConsultation(
            final List<SkuDetails> skuDetailsList,
            final View view) {

        try {
            // get(0) throws on an empty list; the catch below only prints the trace, so nothing is
            // bought.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();

            // The returned code is not used; the outcome of the flow arrives later in
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    private void buyDietChart(
            final List<SkuDetails> skuDetailsList,
            final View view) {

        try {
            // Uses index 1, so it needs at least two returned product details.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();


        }
    }


    void acknowledgePurchase(Purchase purchase) {
        // Only purchases in the PURCHASED state are consumed; pending ones are skipped here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // Repeats the Check-driven writes once consumption succeeds, using this instance's
            // fields even though onPurchasesUpdated has already finished it and started a new
            // copy.
            ConsumeResponseListener consumeResponseListener = (billingResult, purchaseToken) -> {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    if (Check == 2) {
                        if (s1) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    } else if (Check == 1) {
                        if (s2) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                    } else if (Check == 3) {
                        SharedPreferences.Editor editor = sharedPreferences4.edit();
                        editor.putString("dietitian", value);
                        editor.putString("info", "you need to email this order number to our support team." +
                                "Please press following Button to send us your order number :-");
                        editor.apply();
                        value = sharedPreferences4.getString("dietitian", " ");
                        value1 = sharedPreferences4.getString("info", " ");

                    } else if (Check == 4) {
                        SharedPreferences.Editor editor = sharedPreferences5.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        value = sharedPreferences5.getString("diet.chart", "");
                        value1 = sharedPreferences5.getString("info1", "");
                    }


                }
            };

            // Consuming lets a one-time product be bought again.
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    private void buyStopAds(
            final List<SkuDetails> skuDetailsList,
            final View view) {

        try {
            // Same index as buyDietChart, so both buttons launch the flow for the second returned
            // product.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    @Override
    public void onBackPressed() {
        // Clears the cache before either exit path runs.
        ad.clear();

        // y is 3 only when loaded from "key" in onCreate, since the shown code writes only 4 or 0.
        if (y == 3) {
            showExitDialog();
        } else {
            // With an ad loaded, finish happens later in its dismiss or failure callback;
            // otherwise the screen closes at once.
            if (interstitialAd != null) {
                interstitialAd.show(Activityhr8.this);
            } else {
                finish();
            }
        }
    }

    private void ad5() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // No failure callback is overridden, so a failed load leaves interstitialAd null and back
        // just finishes.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {

                    public void onAdLoaded(final InterstitialAd interstitialAd) {
                        // Stored on the activity so onBackPressed can show it.
                        Activityhr8.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                // Cleared after dismissal because an interstitial can be shown
                                // only once.
                                Activityhr8.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(final AdError adError) {
                                // Called when fullscreen content failed to show.
                                finish();
                                // Cleared after a failed show as well, so a later back press
                                // finishes directly.
                                Activityhr8.this.interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }
                });
    }
}
