/*
 * Shows an image screen with links to nearby screens, a support screen and an upgrade screen, and
 * sells in-app products through the Play Billing client. onCreate reads saved flags from several
 * SharedPreferences files and starts the billing connection. Only when the "stop_add" flag is true
 * does it load banner, native and interstitial ads. Product buttons at first only record a choice
 * in m4; once querySkuDetails succeeds they are rewired to launch billing flows, and
 * onPurchasesUpdated and handlePurchase read m4 to pick which preferences to write. Back
 * navigation shows an exit and rating dialog when the saved "key" value is 3, otherwise the loaded
 * interstitial, otherwise it simply finishes.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class Activityr4 extends Activity implements PurchasesUpdatedListener {
    /**
     * Built and connected in onCreate; querySkuDetails and handlePurchase use it, so they depend
     * on onCreate having run first.
     */
    BillingClient client;
    private AdView adView;
    LinearLayout linearLayout2;
    LinearLayout layout;
    FrameLayout layout1;
    /**
     * Mirrors "key1" in "My Pref", default 0. Zero makes the dialog's upgrade actions ask for an
     * in-app review; requestConsent stores 3 after a successful review launch.
     */
    int m1;
    String str;
    int m2;
    TextView textView1;
    TextView textView2;
    Button buttonn1;
    Button buttonn2;
    Button buttonn3;
    Button buttonn4;
    SharedPreferences prefereces;
    String text1;
    String text2;
    SharedPreferences prefereces1;
    SharedPreferences prefereces2;
    SharedPreferences prefereces3;
    SharedPreferences prefereces4;
    SharedPreferences prefereces6;
    /**
     * Read from "stop_add" in "payment", default true. True enables every ad in onCreate and lets
     * a purchase with m4 == 2 write false.
     */
    Boolean bool1;
    /**
     * Read from "pro" in "unlock", default true; a purchase with m4 == 1 writes false only while
     * this is true.
     */
    Boolean bool3;
    ImageView ImageView1, ImageView2, ImageV1, ImageV2, ImageV3, ImageV4, ImageV5, ImageV6;
    /**
     * Mirrors "key" in "My Pref", default 0. Only the value 3 makes back navigation open the exit
     * dialog; the dialog's buttons store 4 or 0, so it is not shown on later back presses.
     */
    int m;
    /**
     * Stays null until an interstitial loads and is reset to null after it is dismissed or fails
     * to show. When it is null, back navigation finishes directly.
     */
    InterstitialAd ad;
    /**
     * Product selector read by the purchase callbacks. The taps in onCreate set 4 or 3, and the
     * callbacks also test 1 and 2. It stays 0 if no product button was tapped before the billing
     * listeners replaced the original ones.
     */
    int m4 = 0;
    /**
     * Store page opened by the dialog's upgrade actions once a review launch has been recorded (m1
     * != 0).
     */
    String str1 = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Emptied by initAds on creation and on every back press.
     */
    MemoryCache el = new MemoryCache();

    /**
     * Finishes this screen after starting Activityr5, so back from there does not return here.
     */
    private void openThirdScreen(View view) {
        Intent intent = new Intent(Activityr4.this, Activityr5.class);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the other navigation helpers, this one does not finish, so back from ProRenal returns
     * to this screen.
     */
    private void openFinal(View view) {

        Intent intent = new Intent(Activityr4.this, ProRenal.class);
        startActivity(intent);


    }

    /**
     * The whole body is inside try, so if any lookup in dialog_exit returns null, the listener
     * call throws, the stack trace is printed, and the dialog stays open with no handlers. It
     * cannot be cancelled, so only its buttons close it.
     */
    public void showExitDialog() {
        try {

            AlertDialog alertDialog = new AlertDialog.Builder(Activityr4.this).create();
            alertDialog.show();
            // The content is set after show() so the custom layout replaces the default content
            // the AlertDialog installs when it is first shown.
            alertDialog.setContentView(R.layout.dialog_exit);
            alertDialog.setCancelable(false);
            final LinearLayout layout4 = (LinearLayout) alertDialog.findViewById(R.id.upgrade);
            final Button button3 = (Button) alertDialog.findViewById(R.id.upgrade1);
            final Button button = (Button) alertDialog.findViewById(R.id.okay);
            final Button button5 = (Button) alertDialog.findViewById(R.id.cancel);

            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // m1 == 0 means no review launch has been recorded, so the review flow is
                    // requested. Otherwise the screen closes, "key" becomes 4 and the store page
                    // opens.
                    if (m1 == 0) {
                        requestConsent();
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        m = 4;
                        prefereces = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefereces.edit();
                        editor.putInt("key", m);
                        editor.apply();
                        Uri uri = Uri.parse(str1);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));

                    }


                }
            });
            // Same branching as the upgrade row above, so tapping the row or this button behaves
            // the same.
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (m1 == 0) {
                        requestConsent();
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        m = 4;
                        prefereces = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefereces.edit();
                        editor.putInt("key", m);
                        editor.apply();

                        Uri uri = Uri.parse(str1);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));

                    }

                }
            });
            // Stores 4 so the next visit's back press skips the dialog, because only 3 triggers
            // it.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    finish();
                    m = 4;
                    prefereces = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefereces.edit();
                    editor.putInt("key", m);
                    editor.apply();


                }
            });

            // Stores 0, which also stops the dialog from appearing again; unlike the okay button,
            // it dismisses after finish().
            button5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    m = 0;
                    prefereces = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefereces.edit();
                    editor.putInt("key", m);
                    editor.apply();
                    alertDialog.dismiss();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Chains requestReviewFlow into launchReviewFlow using the ReviewInfo from the first task. On
     * launch completion the result is saved to "key1" (3 if the task succeeded, 0 if not) and the
     * screen finishes. If the request fails, m1 is reset only in memory and the screen stays open.
     */
    public void requestConsent() {


        final ReviewManager reviewManager = ReviewManagerFactory

                .create(Activityr4.this);


        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {

                        reviewManager.launchReviewFlow(Activityr4.this,
                                (ReviewInfo) task.getResult()).addOnCompleteListener(launchTask -> {

                            if (launchTask.isSuccessful())
                                m1 = 3;
                            else
                                m1 = 0;
                            prefereces = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefereces.edit();
                            editor.putInt("key1", m1);
                            editor.apply();

                            finish();
                        });
                    } else {

                        m1 = 0;
                    }
                });


    }

    /**
     * Handles billing results. Example: m4 == 3 and the list holds a PURCHASED item, so text1 and
     * a fixed message are written under "dietitian" and "info" and read back. The screen is
     * restarted and each purchase is consumed. A list with only pending items skips the writes but
     * still restarts and calls handlePurchase, which ignores non-purchased items.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0) {

            if (!hasCompletedPurchase(list)) {
                // payment not completed yet; entitlements follow once it is
                Log.d("a", "pending");
            } else if (m4 == 2) {
                // Writing false here means that after the restart below, onCreate reads false and
                // skips all ad loading.
                if (bool1) {

                    SharedPreferences.Editor editor = prefereces4.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (m4 == 1) {

                if (bool3) {

                    SharedPreferences.Editor editor = prefereces6.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (m4 == 3) {
                SharedPreferences.Editor editor = prefereces2.edit();
                editor.putString("dietitian", text1);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply() updates the in-memory map at once, so these reads return the values just
                // written, even before the disk write finishes.
                text1 = prefereces2.getString("dietitian", " ");
                text2 = prefereces2.getString("info", " ");


            } else if (m4 == 4) {
                SharedPreferences.Editor editor = prefereces3.edit();
                // For m4 == 4, empty strings are stored under "diet.chart" and "info1" in the same
                // file used for m4 == 3.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                text1 = prefereces3.getString("diet.chart", "");
                text2 = prefereces3.getString("info1", "");

            }

            // Finishing and relaunching the same intent recreates the screen, so onCreate rereads
            // the updated flags and ad state.
            finish();
            Intent intent = getIntent();
            startActivity(intent);
            // The purchase list may be null even with an OK code, so consumption is guarded.
            if (list != null) {
                for (Purchase purchase : list) {

                    handlePurchase(purchase);
                }
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {


            // Only logged for a cancelled flow; no state changes and no restart.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already-owned items get the same preference writes as a completed purchase, but
            // there is no restart and no consumption.
            if (m4 == 2) {
                if (bool1) {

                    SharedPreferences.Editor editor = prefereces4.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (m4 == 1) {
                if (bool3) {

                    SharedPreferences.Editor editor = prefereces6.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (m4 == 3) {
                SharedPreferences.Editor editor = prefereces2.edit();
                editor.putString("dietitian", text1);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                text1 = prefereces2.getString("dietitian", " ");
                text2 = prefereces2.getString("info", " ");


            } else if (m4 == 4) {
                SharedPreferences.Editor editor = prefereces3.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                text1 = prefereces3.getString("diet.chart", "");
                text2 = prefereces3.getString("info1", "");

            }

        }

    }

    /**
     * Clears the cache only; it loads no ads despite its name.
     */
    public void initAds() {

        el.clear();
    }

    /**
     * super is not called; the screen closes only through finish() in the dialog, in the
     * interstitial callbacks, or in the final branch.
     */
    @Override
    public void onBackPressed() {
        initAds();
        if (m == 3) {
            showExitDialog();
        } else {
            if (ad != null) {
                ad.show(Activityr4.this);
            } else
                finish();
        }

    }

    /**
     * Returns true as soon as any entry is PURCHASED. Null, empty, or pending-only lists return
     * false.
     */
    private boolean hasCompletedPurchase(List<Purchase> list) {
        if (list == null) {
            return false;
        }
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes a purchased item by its token so the same in-app product can be bought again.
     * Non-purchased states are skipped. On OK consumption the same m4-based preference writes run
     * again, without a restart.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumparams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {

                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (m4 == 2) {
                            if (bool1) {

                                SharedPreferences.Editor editor = prefereces4.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }

                        } else if (m4 == 1) {

                            if (bool3) {

                                SharedPreferences.Editor editor = prefereces6.edit();
                                editor.putBoolean("pro", false);
                                editor.apply();
                            }
                        } else if (m4 == 3) {
                            SharedPreferences.Editor editor = prefereces2.edit();
                            editor.putString("dietitian", text1);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.apply();
                            text1 = prefereces2.getString("dietitian", " ");
                            text2 = prefereces2.getString("info", " ");

                        } else if (m4 == 4) {
                            SharedPreferences.Editor editor = prefereces3.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.apply();
                            text1 = prefereces3.getString("diet.chart", "");
                            text2 = prefereces3.getString("info1", "");

                        }


                    }


                }
            };
            // Asynchronous: the listener reads m4 when the response arrives, not when consumption
            // was requested.
            client.consumeAsync(consumparams, listener);
        }
    }


    /**
     * The preference reads must come before the ad block, because bool1 decides whether any ad is
     * loaded.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rnl1);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        str = getResources().getString(R.string.str2);
        // prefereces2 and prefereces3 open the same file. The reads from the "diet.chart" and
        // "info1" keys overwrite the first reads, so text1 and text2 end up holding those values.
        prefereces2 = getSharedPreferences("alexdoe", Context.MODE_PRIVATE);
        text1 = prefereces2.getString("dietitian", "");
        text2 = prefereces2.getString("info", "");
        prefereces3 = getSharedPreferences("alexdoe", Context.MODE_PRIVATE);
        text1 = prefereces3.getString("diet.chart", "");
        text2 = prefereces3.getString("info1", "");
        prefereces = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // On first run, m and m1 both default to 0, so back navigation skips the dialog.
        m = prefereces.getInt("key", 0);
        m1 = prefereces.getInt("key1", 0);
        prefereces1 = getSharedPreferences("delay", Context.MODE_PRIVATE);
        m2 = prefereces1.getInt("ads", 1);
        prefereces4 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        bool1 = prefereces4.getBoolean("stop_add", true);
        prefereces6 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        bool3 = prefereces6.getBoolean("pro", true);
        // The billing library requires enablePendingPurchases() before build(). Purchase results
        // are delivered to onPurchasesUpdated.
        client = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Product details are queried only after a successful setup. A disconnect triggers no
        // retry, so the product buttons keep the listeners that only set m4.
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        ImageView1 = (ImageView) findViewById(R.id.image);
        ImageView2 = (ImageView) findViewById(R.id.image1);
        ImageView1.setImageResource(R.drawable.knp1);
        ImageView2.setImageResource(R.drawable.knp2);
        ImageV1 = (ImageView) findViewById(R.id.image2);
        ImageV2 = (ImageView) findViewById(R.id.image3);
        ImageV3 = (ImageView) findViewById(R.id.image4);
        ImageV4 = (ImageView) findViewById(R.id.image5);
        ImageV5 = (ImageView) findViewById(R.id.image6);
        ImageV6 = (ImageView) findViewById(R.id.image7);
        ImageV1.setImageResource(R.drawable.h1);
        ImageV2.setImageResource(R.drawable.a2);
        ImageV3.setImageResource(R.drawable.i3);
        ImageV4.setImageResource(R.drawable.j4);
        ImageV5.setImageResource(R.drawable.k5);
        ImageV6.setImageResource(R.drawable.l6);

        // The back image goes through onBackPressed, so it gets the same dialog and interstitial
        // handling.
        ImageView zone = (ImageView) findViewById(R.id.back);
        zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Button h10 = (Button) findViewById(R.id.support);
        h10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activityr4.this, Choose_Bussiness_support.class);
                startActivity(intent);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        textView1 = (TextView) findViewById(R.id.popup2);
        textView2 = (TextView) findViewById(R.id.popup3);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSecondScreen(view);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openThirdScreen(view);
            }
        });
        // Both links are hidden, so their listeners cannot fire until something makes them
        // visible.
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);

        buttonn1 = (Button) findViewById(R.id.dietitian);
        buttonn2 = (Button) findViewById(R.id.stop_ads);
        buttonn3 = (Button) findViewById(R.id.chart);
        buttonn4 = (Button) findViewById(R.id.pro2);

        // m4 records which product was chosen; the purchase callbacks read it
        buttonn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop_ads button records 4, and the dietitian and chart buttons record 3.
                // querySkuDetails replaces these listeners with ones that do not touch m4.
                m4 = 4;

            }
        });
        buttonn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m4 = 3;
            }
        });
        buttonn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m4 = 3;
            }
        });


        str = getResources().getString(R.string.str2);
        layout = (LinearLayout) findViewById(R.id.linear);
        linearLayout2 = (LinearLayout) findViewById(R.id.linear1);

        // The banner row stays hidden until the banner's onAdLoaded makes it visible.
        layout.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);

        // Opens the upgrade screen whatever the billing state.
        buttonn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFinal(view);

            }
        });
        // When "stop_add" is false, this whole block is skipped: adView and ad stay null, so
        // onDestroy skips destroy and back navigation finishes directly.
        if (bool1) {

            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            // Hidden until a banner actually loads, so an empty slot never shows.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();


            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);

                }
            });
            LinearLayout adContainerView = findViewById(R.id.native_ad_container);
            layout1 = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, layout1, adContainerView);


        }


    }


    /**
     * adView is assigned only in the ad branch of onCreate, hence the null check. The image views
     * are cleared so they stop referencing their drawables.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        ImageView1.setImageResource(0);
        ImageView2.setImageResource(0);
        ImageV1.setImageResource(0);
        ImageV2.setImageResource(0);
        ImageV3.setImageResource(0);
        ImageV4.setImageResource(0);
        ImageV5.setImageResource(0);
        ImageV6.setImageResource(0);
    }


    /**
     * Requests details for four in-app product ids. On an OK result with a non-null list, it
     * replaces the click listeners of buttonn3, buttonn1 and buttonn2 with ones that launch
     * billing flows for list entries 1, 1 and 0.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        client.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {


            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                if (skuDetailsList != null) {


                    // If the returned list is shorter than the index used, get() throws; the
                    // exception is caught and printed, and no flow starts.
                    buttonn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                BillingFlowParams flowParams1 = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();
                                // The returned code is discarded; the outcome arrives later in
                                // onPurchasesUpdated.
                                client.launchBillingFlow(Activityr4.this, flowParams1).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    buttonn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                BillingFlowParams flowParams2 = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(1))
                                        .build();
                                client.launchBillingFlow(Activityr4.this, flowParams2).getResponseCode();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
                    // Launches the flow for entry 0. This listener sets no m4, so the value from
                    // any earlier tap still applies.
                    buttonn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                BillingFlowParams flowParams2 = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                client.launchBillingFlow(Activityr4.this, flowParams2).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });


                }
            }


        });


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stores the interstitial on a successful load. No failure callback is overridden, so a failed
     * load leaves ad null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityr4.this, getString(R.string.inetrstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        ad = interstitialAd;

                        // Both dismissal and a failure to show finish the screen, because
                        // onBackPressed relies on these callbacks to leave once an ad is shown.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                ad = null;



                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                ad = null;



                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }
    /**
     * Starts Activityr3 and finishes, like openThirdScreen.
     */
    private void openSecondScreen(View view) {
        Intent intent = new Intent(Activityr4.this, Activityr3.class);
        startActivity(intent);
        finish();
    }

}
