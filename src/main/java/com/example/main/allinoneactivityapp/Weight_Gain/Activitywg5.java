/*
 * Shows a screen of images, banner, interstitial and native ads, and four buttons that sell in-app
 * items through Google Play Billing. onCreate reads several SharedPreferences files into fields
 * and then connects the BillingClient. Once connected, queryProducts fetches product details and
 * setupBuyButtons rewires three buttons to launch purchase flows. Play reports each result to
 * onPurchasesUpdated, which uses purchaseType to pick which preference flags to change and passes
 * each purchase to handlePurchase to be consumed. The stored stop_add flag decides whether any ads
 * load, and the back button opens an exit dialog when mode is 3, otherwise shows the loaded
 * interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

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

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Registered in onCreate as the BillingClient's PurchasesUpdatedListener, so the outcome of every
 * launchBillingFlow call made here arrives in onPurchasesUpdated.
 */
public class Activitywg5 extends Activity implements PurchasesUpdatedListener {
    Button btn_1,btn_2,btn_3,btn_4;

    /**
     * Built once in onCreate, and its connection is started there; nothing here starts it again
     * after a disconnect.
     */
    BillingClient billingClient;
    private AdView mAdView;
    /**
     * Set only by the load callback in loadAdd and reset to null after the ad is dismissed or
     * fails to show; onBackPressed shows it only when it is non-null.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Both default to true when never stored, and a purchase of type 2 or 1 writes false; stop_add
     * being true is what makes onCreate load ads.
     */
    Boolean stop_add, pro;
    TextView text_close, text_open;
    // Selected item: 1 = unlock pro, 2 = stop ads, 3 = dietitian consultation, 4 = diet chart
    int mode, purchaseType = 0;
    int ads;
    /**
     * prefs opens "My Pref" (keys key and key1), preference opens "payment", preferences and so
     * both open "sample_user", unlock opens "unlock", and delay is read only for the ads count.
     */
    SharedPreferences prefs, preference, preferences, so, delay, unlock;
    String dietitian, info, AppName;
    FrameLayout adContainer;

    /**
     * Stored under "key1" by checkPaymentState; while it is 0, the exit dialog's rate and more
     * buttons start the review flow instead of opening the store page.
     */
    int payment;
    MemoryCache helper = new MemoryCache();
    LinearLayout  linearLayout2,linearLayout;
    ImageView imageView2,imageView3,imageView4,imageView5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_w6);


        // Requests garbage collection before the images load; the runtime may ignore the request.
        System.gc();
        Runtime.getRuntime().gc();

        releaseAdHelper();


        AppName = getResources().getString(R.string.diet_chart);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // mode comes from "key" in "My Pref"; only a stored 3 makes the back button open the exit
        // dialog, and the dialog's buttons overwrite it with 4 or 0.
        mode = prefs.getInt("key", 0);
        payment = prefs.getInt("key1", 0);
        delay = getSharedPreferences("delay", MODE_PRIVATE);
        ads = delay.getInt("ads", 1);
        preference = getSharedPreferences("payment", MODE_PRIVATE);
        stop_add = preference.getBoolean("stop_add", true);
        preferences = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitian = preferences.getString("dietitian", "");
        info = preferences.getString("info", "");
        so = getSharedPreferences("sample_user", MODE_PRIVATE);
        // These reads replace the values just taken from the dietitian and info keys of the same
        // file, so the fields end up holding diet.chart and info1.
        dietitian = so.getString("diet.chart", "");
        info = so.getString("info1", "");
        unlock = getSharedPreferences("unlock", MODE_PRIVATE);
        pro = unlock.getBoolean("pro", true);
        // Pending purchases are enabled on the builder, and this activity receives every purchase
        // update through setListener.
        billingClient = BillingClient.newBuilder(this)

                .enablePendingPurchases()
                .setListener(this)
                .build();


        // Starts the asynchronous chain connect, then queryProducts, then setupBuyButtons; until
        // it completes, the buttons only record a purchaseType.
        billingClientConnection();

        imageView2 = findViewById(R.id.imageView5);
        imageView3 = findViewById(R.id.imageView6);
        imageView4 = findViewById(R.id.imageView7);
        imageView5 = findViewById(R.id.imageView8);

        imageView2.setImageResource(R.drawable.msn_imageview6);
        imageView3.setImageResource(R.drawable.msn_imageview7);
        imageView4.setImageResource(R.drawable.msn_imageview5);
        imageView5.setImageResource(R.drawable.lch_6);






        System.gc();
        Runtime.getRuntime().gc();

        releaseAdHelper();

        ImageView f_back = findViewById(R.id.imageView21);
        f_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Button suport = findViewById(R.id.support);
        suport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activitywg5.this, Choose_Bussiness_support.class);
                startActivity(intent);
            }
        });

        text_close = findViewById(R.id.textView17);
        text_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I = new Intent(Activitywg5.this, Activitywg4.class);
                startActivity(I);
                finish();
            }
        });

        text_open = findViewById(R.id.textView18);
        text_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I = new Intent(Activitywg5.this, Activitywg7.class);
                startActivity(I);
                finish();
            }
        });

        // Both navigation labels are hidden right after their listeners are set, so neither route
        // can be taken unless something makes them visible again.
        text_close.setVisibility(View.GONE);
        text_open.setVisibility(View.GONE);




        btn_1 = findViewById(R.id.button);
        btn_2 = findViewById(R.id.button2);
        btn_3 = findViewById(R.id.button3);
        btn_4 = findViewById(R.id.button4);


        // Until setupBuyButtons replaces this listener, a click only records purchaseType 4 and
        // starts no purchase; after the replacement a click launches a purchase and leaves
        // purchaseType unchanged.
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseType = 4;
            }
        });

        // Follows the same pattern as btn_2: a click records 3 until setupBuyButtons assigns a
        // purchase launcher.
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseType = 3;
            }
        });



        // btn_3 records 3 as well, the same value as btn_1.
        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseType = 3;
            }
        });



        AppName = getResources().getString(R.string.diet_chart);
        linearLayout = findViewById(R.id.pro);
        linearLayout2=findViewById(R.id.linear_pro);
        // The pro container stays hidden until the banner's onAdLoaded makes it visible.
        linearLayout.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);



            // setupBuyButtons does not rewire btn_4, so it always opens ProWeightGain.
            btn_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(Activitywg5.this, ProWeightGain.class);
                        startActivity(intent);


                }
            });








        // Ads load only while stop_add is true, which is its default; after a type-2 purchase
        // writes false and the screen restarts, this block is skipped and mAdView stays null.
        if (stop_add == true) {

            loadAdd();

            mAdView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so an ad that never loads leaves no empty
            // space.
            mAdView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout template = findViewById(R.id.native_template);
            adContainer = findViewById(R.id.ad_container1);

            NativeAdLoader.load(this,adContainer,template);


        }



    }
    private void billingClientConnection() {
        // The callback runs asynchronously, and products are queried only on an OK setup result;
        // any other result leaves the buttons with their initial listeners.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    private void loadAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();


        // The ad unit id comes from a string resource; nothing is shown here, and onBackPressed
        // shows the ad once it has loaded.
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Save a reference to the loaded interstitial ad in a class variable called mInterstitialAd.
                        mInterstitialAd = interstitialAd;
                        // Both dismissal and failure to show call finish(), because onBackPressed
                        // hands the exit to the ad instead of finishing by itself.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                // Clearing the reference stops the same ad from being shown twice.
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
    }


    /**
     * Runs as the querySkuDetailsAsync callback and returns without touching the buttons on any
     * non-OK code or a null list. The indexes below are positions in skuDetailsList: btn_2 gets 0,
     * and btn_1 and btn_3 both get 1.
     */
    private void setupBuyButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null) {


            btn_2.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));
            btn_3.setOnClickListener(v -> buyAltSku(skuDetailsList, v));
            btn_1.setOnClickListener(v -> buySecondSku(skuDetailsList, v));


        }
    }



    /**
     * Opens the billing UI for the first entry in the list. The response code is read and
     * discarded, because the outcome arrives in onPurchasesUpdated. An empty list makes get(0)
     * throw, and the catch only prints the trace.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient
                    .launchBillingFlow(Activitywg5.this/* Activity */, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Works like buyFirstSku but uses index 1; a list with fewer than two entries throws
     * IndexOutOfBoundsException, which is caught and printed.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient
                    .launchBillingFlow(Activitywg5.this/* Activity */, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, so btn_3 and btn_1 launch the same product.
     */
    private void buyAltSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient
                    .launchBillingFlow(Activitywg5.this/* Activity */, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests details for four in-app (INAPP) product ids in a single asynchronous query and
     * passes the result to setupBuyButtons.
     */
    public void queryProducts() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");




        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);


        billingClient.querySkuDetailsAsync(
                skuDetailsParams.build(), (billingResult, skuDetailsList) -> setupBuyButtons(billingResult, skuDetailsList)
        );
    }

    /**
     * Builds the exit dialog used when mode is 3; any exception while building it is caught and
     * printed, and the activity stays open.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);


            final AlertDialog alert = dialog.create();
            alert.show();
            // setContentView runs after show() so that the custom layout replaces the content
            // AlertDialog installs when it is first shown; the findViewById calls below depend on
            // that layout.
            alert.setContentView(R.layout.dialog_exit);
            // The dialog cannot be cancelled, so it closes only through one of its four buttons.
            alert.setCancelable(false);

            Button button_more = alert.findViewById(R.id.btn_more);
            Button button_exit = alert.findViewById(R.id.btn_exit);
            Button button_cancel = alert.findViewById(R.id.btn_cancel);
            LinearLayout rateus = alert.findViewById(R.id.rateus);

            // While payment is still 0, the rate button starts the in-app review flow, which
            // finishes the activity when it completes; otherwise it stores mode 4, finishes and
            // opens the store listing.
            rateus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payment == 0) {

                        checkPaymentState();
                        alert.dismiss();

                    } else {
                        alert.dismiss();
                        finish();

                        // Because 4 is stored under key, the next onCreate reads mode 4 and the
                        // back button no longer opens this dialog.
                        mode = 4;
                        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putInt("key", mode);

                        edit.apply();


                        final String appPackageName = "org.example.placeholder";
                        // The listing URL is built from the fixed package id above and opened with
                        // ACTION_VIEW.
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);

                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    }
                }
            });


            // The more button behaves exactly like the rate button.
            button_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payment == 0) {

                        checkPaymentState();
                        alert.dismiss();

                    } else {
                        alert.dismiss();
                        finish();

                        mode = 4;
                        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putInt("key", mode);

                        edit.apply();


                        final String appPackageName = "org.example.placeholder";
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);

                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    }
                }
            });

            // Exit finishes the activity and stores mode 4, so later visits skip the dialog.
            button_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    finish();
                    mode = 4;
                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("key", mode);

                    edit.apply();

                }
            });

            // Cancel also finishes the activity but stores mode 0, which likewise skips the dialog
            // on later back presses.
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    mode = 0;
                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("key", mode);

                    edit.apply();
                    alert.dismiss();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a review info object and then launches the Play in-app review flow with it. If the
     * flow succeeds, payment 3 is stored under key1, and if it fails, 0 is stored; in both cases
     * the activity finishes. If the first request fails, payment is set to 0 in memory only,
     * nothing is stored and the activity stays open.
     */
    public void checkPaymentState ()
    {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(Activitywg5.this, task.getResult()).addOnCompleteListener(flowTask -> {

                    if (flowTask.isSuccessful()) {

                        payment = 3;
                    }
                    else
                    {
                        payment = 0;
                    }

                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("key1", payment);

                    edit.apply();
                    finish();
                });

            } else {
                payment = 0;
            }
        });
    }

    /**
     * Receives the result of each launchBillingFlow call. The preference to change is chosen by
     * purchaseType, the field set by the initial button listeners, rather than by inspecting the
     * purchases list.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        //if item newly purchased
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // For example, purchaseType 2 with stop_add true writes stop_add false to "payment";
            // after the restart below, onCreate reads false and loads no ads.
            if (purchaseType == 2) {
                if (stop_add == true) {
                    SharedPreferences.Editor edit = preference.edit();
                    edit.putBoolean("stop_add", false);

                    edit.apply();
                }
            }

            else if (purchaseType == 1) {
                if (pro==true)
                {
                SharedPreferences.Editor edit = unlock.edit();
                edit.putBoolean("pro", false);

                edit.apply();

                }
            }

            else if (purchaseType == 4) {
                // Type 4 writes empty strings to diet.chart and info1 in sample_user and then
                // reloads the fields, which therefore become empty.
                SharedPreferences.Editor edit = so.edit();
                edit.putString("diet.chart", "");



                edit.putString("info1", "");


                edit.apply();

                dietitian = so.getString("diet.chart", "");

                info = so.getString("info1", "");

            }

            else if (purchaseType == 3) {
                // Type 3 copies the current dietitian field, loaded from diet.chart in onCreate,
                // into the dietitian key and stores a fixed instruction message under info.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("dietitian", dietitian);


                String copy = "you need to email this order number to our support team.Please press following Button to send us your order number :-";

                edit.putString("info", copy);


                edit.apply();

                // The " " defaults never apply here, because both keys were written just above.
                dietitian = preferences.getString("dietitian", " ");

                info = preferences.getString("info", " ");
            }

            // Finishing and then starting the same intent recreates the screen, so onCreate
            // re-reads the changed preferences.
            finish();
            Intent intent = getIntent();

            startActivity(intent);

            // Consumption is requested after the restart; a null purchases list skips it entirely.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
        //if item already purchased then check and reflect changes
        else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            // For an item already owned, the same preference changes are applied, but the screen
            // is not restarted and nothing is consumed here.
            if (purchaseType == 2) {
                if (stop_add == true) {
                    SharedPreferences.Editor edit = preference.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            }

            else if (purchaseType == 1) {
                if (pro==true)
                {

                    SharedPreferences.Editor edit = unlock.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();

                }
            }

            else if (purchaseType == 4) {
                SharedPreferences.Editor edit = so.edit();
                edit.putString("diet.chart", "");



                edit.putString("info1", "");


                edit.apply();

                dietitian = so.getString("diet.chart", "");

                info = so.getString("info1", "");

            }

            else if (purchaseType == 3) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("dietitian", dietitian);


                String copy = "you need to email this order number to our support team.Please press following Button to send us your order number :-";

                edit.putString("info", copy);


                edit.apply();

                dietitian = preferences.getString("dietitian", " ");

                info = preferences.getString("info", " ");


            }
        }
        //if purchase cancelled
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged, and any other response code is ignored.
            Log.d("a", "a");
        }
    }
    /**
     * Delegates to helper.clear(); onCreate calls it twice and onBackPressed calls the helper
     * directly.
     */
    public void releaseAdHelper() {
        helper.clear();
    }


    /**
     * Consumes only purchases in the PURCHASED state and leaves pending ones alone; consuming an
     * in-app product lets it be bought again. After a successful consume, it applies the same
     * purchaseType-based preference updates as onPurchasesUpdated.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // The consume callback runs asynchronously, so its preference writes land after the
            // restart that onPurchasesUpdated requested.
            billingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    if (purchaseType == 1) {
                        if (pro==true)
                        {

                            SharedPreferences.Editor edit = unlock.edit();
                            edit.putBoolean("pro", false);

                            edit.apply();

                        }
                    }
                    else if (purchaseType == 2) {
                        if (stop_add == true) {
                            SharedPreferences.Editor edit = preference.edit();
                            edit.putBoolean("stop_add", false);

                            edit.apply();
                        }
                    }
                    else if (purchaseType == 3) {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("dietitian", dietitian);


                        String copy = "you need to email this order number to our support team.Please press following Button to send us your order number :-";

                        edit.putString("info", copy);


                        edit.apply();

                        dietitian = preferences.getString("dietitian", " ");

                        info = preferences.getString("info", " ");


                    }

                    else if (purchaseType == 4) {
                        SharedPreferences.Editor edit = so.edit();
                        edit.putString("diet.chart", "");



                        edit.putString("info1", "");


                        edit.apply();

                        dietitian = so.getString("diet.chart", "");

                        info = so.getString("info1", "");

                    }
                }
            });
        }
    }

    /**
     * super is not called; the activity is finished directly, by the exit dialog, or by the
     * interstitial's dismiss or failure callback.
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        if (mode == 3) {
            showExitDialog();
        } else {

            if (mInterstitialAd != null) {
                // finish() is left to the ad's FullScreenContentCallback, so the activity closes
                // only after the ad is gone.
                mInterstitialAd.show(Activitywg5.this);
            } else {
                finish();
            }
        }
    }

   @Override
    protected void onDestroy() {
        // mAdView is assigned only when ads were loaded in onCreate, so it is null after a type-2
        // purchase.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 removes the image from each of the four views.
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);
        imageView4.setImageResource(0);
        imageView5.setImageResource(0);

    }

    @Override
    protected void onStart() {
        // Only calls super; no start-time work is done here.
        super.onStart();


    }
}
