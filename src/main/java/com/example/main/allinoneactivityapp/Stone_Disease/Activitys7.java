/*
 * Runs a diet and consultation screen that sells in-app items through Google Play Billing and
 * shows ads until ad removal has been bought. onCreate loads flags from several SharedPreferences
 * files and connects the BillingClient. Once connected, querySkuDetails rewires the purchase
 * buttons so that they launch billing flows. Purchase results come back through
 * onPurchasesUpdated, which writes the preference flag chosen by the field k, restarts the
 * activity so onCreate reads the flags again, and passes each purchase to handlePurchase for
 * consumption. A back press shows a rating dialog, shows an interstitial whose dismissal finishes
 * the activity, or finishes directly; the rating choices are saved to the "My Pref" file.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activitys7 extends Activity implements PurchasesUpdatedListener   {

    Button buttonStopAds, buttonDietChart, buttonConsult, buttonProStone;
    ImageView logoImage;
    /**
     * Read from "stop_add" in the "payment" file, defaulting to true; while it is true, onCreate
     * loads the interstitial, banner and native ads, and a successful purchase with k equal to 2
     * stores false.
     */
    Boolean stopadd;
    /**
     * Read from "pro" in the "unlock" file, defaulting to true; a successful purchase with k equal
     * to 1 stores false.
     */
    Boolean pro12;
    FrameLayout adContainer;
    SharedPreferences myPrefs;
    SharedPreferences dietPrefs;
    SharedPreferences dietChartPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    LinearLayout supportLayout, chartLayout;
    String info, dietChart;
    /**
     * Value of "key" in "My Pref"; onBackPressed opens the rating dialog only when this is 3, and
     * the dialog buttons store 4 or 0, so the dialog is skipped after one choice.
     */
    int exitKey;
    /**
     * Selects the preference update that onPurchasesUpdated and handlePurchase perform: 1 is the
     * unlock flag, 2 the ad flag, 3 the dietitian text and 4 the diet chart keys; any other value,
     * including the initial 0, writes nothing.
     */
    int k = 0;
    /**
     * Set when the interstitial loads and cleared after it is dismissed or fails to show;
     * onBackPressed shows it only while it is non-null.
     */
    InterstitialAd mInterstitialAd;
    int adsDelay;
    TextView txt, txt1;
    /**
     * Value of "key1" in "My Pref"; 0 sends the rating buttons to the in-app review flow, and any
     * other value sends them to the store page.
     */
    int key1;
    String app_name;
    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    BillingClient billingClient;
    private AdView adView;
    MemoryCache adWyworn = new MemoryCache();


    /**
     * Launches the Play purchase screen for the entry at index 1 of the queried list; if the list
     * has fewer than two entries, get throws, the exception is caught and printed, and no purchase
     * screen appears.
     */
    private void stopAds(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            // The outcome arrives later in onPurchasesUpdated, the listener registered on the
            // client in onCreate, not through this return value.
            billingClient.launchBillingFlow(Activitys7.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same index 1 as stopAds, so the consult and stop-ads buttons start a flow for the
     * same product.
     */
    private void consult(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activitys7.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every billing flow result. On OK it applies the update chosen by k, restarts the
     * activity and consumes the purchases. On ITEM_ALREADY_OWNED it applies the same update
     * without restarting or consuming. A cancellation is only logged, and other codes change
     * nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Flags 1 and 2 are written only while they still hold true, so a repeat purchase
            // finds them already false and skips the write.
            if (k == 2) {
                if (stopadd) {
                    SharedPreferences.Editor eddd1 = paymentPrefs.edit();
                    eddd1.putBoolean("stop_add", false);
                    eddd1.apply();
                }
            } else if (k == 1) {
                if (pro12) {
                    SharedPreferences.Editor eddd = unlockPrefs.edit();
                    eddd.putBoolean("pro", false);
                    eddd.apply();
                }
            } else if (k == 3) {
                // Stores the current dietChart text under "dietitian" and a fixed instruction
                // under "info" in the "meera" file, then reads both back; apply updates the
                // in-memory preferences at once, so the reads return the values just put.
                SharedPreferences.Editor e = dietPrefs.edit();
                e.putString("dietitian", dietChart);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietChart = dietPrefs.getString("dietitian", " ");
                info = dietPrefs.getString("info", " ");
            } else if (k == 4) {
                // Clears both diet chart keys to the empty string, so both fields read back as "".
                SharedPreferences.Editor eg = dietChartPrefs.edit();
                eg.putString("diet.chart", "");
                eg.putString("info1", "");
                eg.apply();
                dietChart = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");

            }
            // The activity finishes and relaunches with its own intent, so the new instance's
            // onCreate reads the updated flags; with stop_add now false, for example, it loads no
            // ads.
            finish();
            startActivity(getIntent());
            // Purchases are still consumed after finish has been called on this instance; a null
            // list skips consumption.
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);

                }
            }
            // Purchase flow was cancelled
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (k == 2) {
                if (stopadd) {
                    SharedPreferences.Editor eddd1 = paymentPrefs.edit();
                    eddd1.putBoolean("stop_add", false);
                    eddd1.apply();
                }
            } else if (k == 1) {
                if (pro12) {
                    SharedPreferences.Editor eddd = unlockPrefs.edit();
                    eddd.putBoolean("pro", false);
                    eddd.apply();
                }
            } else if (k == 3) {
                SharedPreferences.Editor e = dietPrefs.edit();
                e.putString("dietitian", dietChart);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietChart = dietPrefs.getString("dietitian", " ");
                info = dietPrefs.getString("info", " ");
            } else if (k == 4) {
                SharedPreferences.Editor eg = dietChartPrefs.edit();
                eg.putString("diet.chart", "");
                eg.putString("info1", "");
                eg.apply();
                dietChart = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dietitian);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        app_name = getResources().getString(R.string.app_name);
        // "key" holds the exit dialog state and "key1" holds the rating state; both default to 0.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitKey = myPrefs.getInt("key", 0);
        key1 = myPrefs.getInt("key1", 0);
        dietPrefs = getSharedPreferences("meera", MODE_PRIVATE);
        dietChart = dietPrefs.getString("dietitian", "");
        info = dietPrefs.getString("info", "");
        // Both preference fields point at the same "meera" file, so these reads replace the values
        // just taken from "dietitian" and "info"; dietChart and info end up holding "diet.chart"
        // and "info1".
        dietChartPrefs = getSharedPreferences("meera", MODE_PRIVATE);
        dietChart = dietChartPrefs.getString("diet.chart", "");
        info = dietChartPrefs.getString("info1", "");
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopadd = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        pro12 = unlockPrefs.getBoolean("pro", true);

        // The Billing library requires enablePendingPurchases before build, and setListener(this)
        // routes every flow result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(Activitys7.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKUs are queried only after a successful connection; a failed setup or a
                // disconnect leaves the buttons with the listeners set below, which only assign k.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        ImageView imageView = findViewById(R.id.back_advice);
        imageView.setOnClickListener(view -> {
            onBackPressed();
        });
        Button buttonRating = findViewById(R.id.rr_dd);
        buttonRating.setOnClickListener(view -> {
            Intent intent = new Intent(Activitys7.this, Choose_Bussiness_support.class);
            startActivity(intent);
        });
        logoImage = findViewById(R.id.banner);
        logoImage.setImageResource(R.drawable.bgwr);

        txt = findViewById(R.id.nn_dd);
        txt.setOnClickListener(v -> {
            Intent in = new Intent(Activitys7.this, Activitys6.class);
            startActivity(in);
            finish();
        });
        txt1 = findViewById(R.id.nn_d2);
        txt1.setOnClickListener(v -> {
            Intent in = new Intent(Activitys7.this, Activitys8.class);
            startActivity(in);
            finish();
        });
        // Both navigation links start hidden, so their listeners fire only if something makes them
        // visible.
        txt.setVisibility(View.GONE);
        txt1.setVisibility(View.GONE);


        buttonStopAds = findViewById(R.id.stop);
        buttonDietChart = findViewById(R.id.diet_chart);
        buttonConsult = findViewById(R.id.c_diet);
        buttonProStone = findViewById(R.id.vcd);
        // Until querySkuDetails succeeds, these buttons only record k: 4 for the diet chart, 3 for
        // stop-ads and consult. The setOnClickListener calls there replace these listeners, and
        // the new listeners do not change k.
        buttonDietChart.setOnClickListener(v1 -> {
            k = 4;

        });
        buttonStopAds.setOnClickListener(v -> {
            k = 3;


        });
        buttonConsult.setOnClickListener(v12 -> {
            k = 3;


        });
        app_name = getResources().getString(R.string.app_name);


        supportLayout = findViewById(R.id.Banner_ad);

        // Stays hidden until the banner's onAdLoaded makes it visible.
        supportLayout.setVisibility(View.GONE);

        chartLayout = findViewById(R.id.Cards_ad1);

        chartLayout.setVisibility(View.GONE);

        buttonProStone.setOnClickListener(v -> {


            Intent in = new Intent(Activitys7.this, ProStone.class);
            startActivity(in);
        });

        // All ad loading depends on stop_add still being true, so a recorded ad-removal purchase
        // skips the interstitial, the banner and the native ad.
        if (stopadd) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd loaded) {
                    c((InterstitialAd) loaded);
                }

                // Stores the loaded ad and attaches callbacks so that closing it, or a failure to
                // display it, ends the activity; onBackPressed shows the ad in place of calling
                // finish.
                public void c(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            finish();
                            // Cleared so that onBackPressed falls back to finish instead of
                            // showing the same ad again.
                            mInterstitialAd = null;
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                            // Called when fullscreen content failed to show.
                            mInterstitialAd = null;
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
            // The banner stays hidden until it has an ad, so no empty slot takes space.
            adView = findViewById(R.id.bottombanner);
            adView.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    supportLayout.setVisibility(View.VISIBLE);
                }
            });


            LinearLayout layout = findViewById(R.id.Cards_ad);
            adContainer = findViewById(R.id.cbmldq);
            // Passes the native ad container and its surrounding card layout to NativeAdLoader.
            NativeAdLoader.load(this, adContainer, layout);
        }
    }

    /**
     * Clears the MemoryCache instance; onCreate calls this twice, and onBackPressed clears the
     * same cache directly.
     */
    public void initAds() {
        adWyworn.clear();
    }

    /**
     * Consumes a purchase only in the PURCHASED state and leaves pending or other states alone.
     * Consuming lets the same in-app product be bought again, and on success the callback repeats
     * the preference update chosen by k.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            //if item is purchased
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // Runs asynchronously; by then finish has already been called on this instance, so its
            // field updates matter only through the preference writes.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (k == 2) {
                        if (stopadd) {
                            SharedPreferences.Editor eddd1 = paymentPrefs.edit();
                            eddd1.putBoolean("stop_add", false);
                            eddd1.apply();
                        }
                    } else if (k == 1) {
                        if (pro12) {
                            SharedPreferences.Editor eddd = unlockPrefs.edit();
                            eddd.putBoolean("pro", false);
                            eddd.apply();
                        }
                    } else if (k == 3) {
                        SharedPreferences.Editor e = dietPrefs.edit();
                        e.putString("dietitian", dietChart);
                        e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        e.apply();
                        dietChart = dietPrefs.getString("dietitian", " ");
                        info = dietPrefs.getString("info", " ");
                    } else if (k == 4) {
                        SharedPreferences.Editor eg = dietChartPrefs.edit();
                        eg.putString("diet.chart", "");
                        eg.putString("info1", "");
                        eg.apply();
                        dietChart = dietChartPrefs.getString("diet.chart", "");
                        info = dietChartPrefs.getString("info1", "");

                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * With exitKey 3, the rating dialog opens and the interstitial is not shown. Otherwise a
     * loaded interstitial is shown and its callbacks call finish, and with no interstitial loaded
     * the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        adWyworn.clear();
        if (exitKey == 3) {
            showDialog();
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Activitys7.this);
            } else {
                finish();
            }
        }

    }

    /**
     * Requests details for four in-app product ids. stopAds, consult and the diet chart button
     * index into the returned list, and they use only indices 0 and 1.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");


        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                // Replaces the k-setting listeners from onCreate with listeners that launch
                // billing flows; a null list keeps the old listeners.
                if (skuDetailsList != null) {
                    buttonStopAds.setOnClickListener(view -> {

                        stopAds(skuDetailsList, view);


                    });

                    buttonConsult.setOnClickListener(view -> {

                        consult(skuDetailsList, view);


                    });

                    // Diet chart purchases use the entry at index 0, the only flow here that does
                    // not use index 1.
                    buttonDietChart.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                billingClient.launchBillingFlow(Activitys7.this, flowParams).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the exit rating dialog; any exception while building it is caught and printed, and
     * the activity stays open. The dialog is not cancellable, so only its buttons close it.
     */
    public void showDialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(
                    this).create();
            // show() comes before setContentView, and the findViewById calls that follow look up
            // views in the custom layout, so they must stay after it.
            alertDialog.show();
            alertDialog.setContentView(R.layout.with_rating);
            alertDialog.setCancelable(false);
            Button rate1 = alertDialog.findViewById(R.id.rate);
            Button later = alertDialog.findViewById(R.id.name1);
            Button exit = alertDialog.findViewById(R.id.exit);
            LinearLayout linearLayout = (LinearLayout) alertDialog
                    .findViewById(R.id.ok);


            // The whole "ok" layout and the rate button behave the same way. With key1 at 0, the
            // in-app review flow starts. Otherwise the dialog closes, exitKey 4 is saved so the
            // dialog will not reopen, and the store page opens.
            linearLayout.setOnClickListener(v -> {
                if (key1 == 0) {


                    showConsentForm();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();
                    exitKey = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exitKey);
                    editor.apply();
                    Uri webpage = Uri.parse
                            (
                                    "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips"
                            );
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                }
            });
            rate1.setOnClickListener(v -> {
                if (key1 == 0) {
                    showConsentForm();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();
                    exitKey = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exitKey);
                    editor.apply();
                    Uri webpage = Uri.parse
                            (
                                    "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips"
                            );
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                }
            });
            // Later and Exit both finish the activity; Later saves 4 and Exit saves 0 under "key",
            // and either value stops onBackPressed from opening the dialog again.
            later.setOnClickListener(v -> {
                alertDialog.dismiss();
                finish();
                exitKey = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exitKey);
                editor.apply();
            });
            exit.setOnClickListener(v -> {
                finish();
                exitKey = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exitKey);
                editor.apply();
                alertDialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app review flow. When the launch completes, key1 is saved as 3 on success
     * or 0 otherwise, and the activity ends. If requesting the flow fails, key1 is reset to 0 only
     * in memory, and the activity stays open with the dialog already dismissed.
     */
    public void showConsentForm() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        // A stored 3 makes later rating taps open the store page instead of the
                        // review flow.
                        key1 = 3;
                    } else {
                        key1 = 0;
                    }
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", key1);
                    editor.apply();
                    finish();
                });
            } else {
                key1 = 0;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * adView is assigned only when ads were loaded, hence the null check.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Detaches the logo drawable after super.onDestroy has run.
        logoImage.setImageResource(0);
    }


}
