/*
 * Shows a purchase screen that sells in-app items through the Play Billing library and shows
 * banner, native and interstitial ads until a stored flag turns them off. onCreate reads stored
 * state, connects billing, and fills the views; once billing connects, queryProducts hands the
 * product details to bindPurchaseButtons, which wires the buttons to launch purchase flows. The
 * purpose field, set by button taps, decides which preferences onPurchasesUpdated and
 * onPurchaseAcknowledged write after a purchase. Back presses use the counters val and val1, read
 * from and saved to the "My Pref" store, to choose between an exit dialog, an in-app review flow,
 * an interstitial ad or closing directly.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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
import com.example.main.allinoneactivityapp.ProFeatures;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activity2 extends Activity implements PurchasesUpdatedListener {

    /**
     * Selects which preference update runs after a purchase: 1 clears "pro", 2 clears "stop_add",
     * 3 stores the dietitian text, 4 blanks the diet chart text; any other value, including the
     * starting 0, writes nothing.
     */
    int purpose = 0;
    String infoVal;
    String dietitian;

    /**
     * Built and connected in initBilling, so onCreate must call initBilling before any purchase
     * method can run.
     */
    BillingClient billingClient;

    FrameLayout frameLayout2;


    Button stopads, dietitian_consultation, unlockpro;
    SharedPreferences pref ;
    SharedPreferences pref1  ;
    SharedPreferences prefads  ;
    SharedPreferences flow ;

    ImageView icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8;

    /**
     * Copy of "stop_add" from the "payment" store, which defaults to true; true means the ads are
     * loaded and a later purchase write may turn it to false.
     */
    Boolean flag;

    /**
     * val and val1 mirror "key" and "key1" in "My Pref"; dd holds the "ads" value from the "delay"
     * store.
     */
    int dd, val, val1;

    /**
     * Copy of "pro" from the "unlock" store, defaulting to true; the purpose 1 branch writes false
     * only while this is true.
     */
    boolean unlockval;

    String playStoreRef = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * Cleared by initAds and again on every back press.
     */
    MemoryCache adHelper=new MemoryCache();

    /**
     * Runs on the billing client's query callback; when the result is OK and the list is non-null,
     * it replaces the listeners onCreate put on the three buttons, so after that a tap launches a
     * purchase flow and no longer sets purpose. On a failed query, the purpose-setting listeners
     * stay in place.
     */
    private void bindPurchaseButtons(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {

                dietitian_consultation.setOnClickListener(v -> {
                    purchaseSecondSku(skuDetailsList, v);
                });

                dietchart.setOnClickListener(v -> {
                    purchaseThirdSku(skuDetailsList, v);
                });

                stopads.setOnClickListener(v -> {

                    purchaseFirstSku(skuDetailsList, v);
                });

            }
        }
    }


    /**
     * Called by the billing client after a purchase flow ends; the OK and ITEM_ALREADY_OWNED
     * branches apply the same purpose-specific writes, but only OK restarts the screen and
     * consumes the purchases.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK) {

            // Example: a tap on the dietitian button sets purpose to 3 before binding; an OK
            // result then stores the dietitian value and the order-number message under "morgan"
            // and reads them back into dietitian and infoVal.
            if (purpose == 2) {
                if (flag) {
                    SharedPreferences youp = getSharedPreferences("payment", MODE_PRIVATE);
                    SharedPreferences.Editor jo = youp.edit();
                    jo.putBoolean("stop_add", false);
                    jo.apply();
                }
            } else if (purpose == 1) {
                if (unlockval) {
                    SharedPreferences prefunlock = getSharedPreferences("unlock", MODE_PRIVATE);
                    SharedPreferences.Editor ma = prefunlock.edit();
                    ma.putBoolean("pro", false);
                    ma.apply();
                }
            } else if (purpose == 3) {
                SharedPreferences yumminfo = getSharedPreferences("morgan", MODE_PRIVATE);
                SharedPreferences.Editor newyu = yumminfo.edit();
                newyu.putString("dietitian", dietitian);
                newyu.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                newyu.apply();
                dietitian = yumminfo.getString("dietitian", " ");
                infoVal = yumminfo.getString("info", " ");


            } else if (purpose == 4) {
                SharedPreferences yumminfo = getSharedPreferences("morgan", MODE_PRIVATE);
                SharedPreferences.Editor newyu = yumminfo.edit();
                newyu.putString("diet.chart", "");
                newyu.putString("info1", "");
                newyu.apply();
                dietitian = yumminfo.getString("diet.chart", "");
                infoVal = yumminfo.getString("info1", "");


            }
            // Finishing and relaunching with the same intent makes onCreate read the preferences
            // just written, so flag and unlockval pick up the new values.
            finish();
            startActivity(getIntent());

            // purchases may be null even on OK, so the loop is guarded; each purchase goes to
            // acknowledgePurchase for consumption.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            //here when user canceled the dialog
            Log.d("a", "a");
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            //if purchase alredy bought
            if (purpose == 2) {
                // The branch taken for an already owned item repeats the OK writes so the stored
                // flags still flip, but it neither restarts the screen nor consumes anything.
                if (flag) {
                    SharedPreferences youp = getSharedPreferences("payment", MODE_PRIVATE);
                    SharedPreferences.Editor jo = youp.edit();
                    jo.putBoolean("stop_add", false);
                    jo.apply();
                }
            } else if (purpose == 1) {
                if (unlockval) {
                    SharedPreferences prefunlock = getSharedPreferences("unlock", MODE_PRIVATE);
                    SharedPreferences.Editor ma = prefunlock.edit();
                    ma.putBoolean("pro", false);
                    ma.apply();
                }
            } else if (purpose == 3) {
                SharedPreferences yumminfo = getSharedPreferences("morgan", MODE_PRIVATE);
                SharedPreferences.Editor newyu = yumminfo.edit();
                newyu.putString("dietitian", dietitian);
                newyu.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                newyu.apply();
                dietitian = yumminfo.getString("dietitian", " ");
                infoVal = yumminfo.getString("info", " ");


            } else if (purpose == 4) {
                SharedPreferences yumminfo = getSharedPreferences("morgan", MODE_PRIVATE);
                SharedPreferences.Editor newyu = yumminfo.edit();
                newyu.putString("diet.chart", "");
                newyu.putString("info1", "");
                newyu.apply();
                dietitian = yumminfo.getString("diet.chart", "");
                infoVal = yumminfo.getString("info1", "");


            }

        }
    }

    /**
     * Launches the flow for the first product detail; an empty list throws
     * IndexOutOfBoundsException, which the catch only prints, so a tap then does nothing visible.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetailsList, View view) {

        try {

            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses the detail at index 1, so a list with fewer than two entries throws inside the try, and
     * the catch swallows it.
     */
    private void purchaseSecondSku(List<SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also launches the detail at index 1, the same index purchaseSecondSku uses, under the same
     * single-entry failure and catch.
     */
    private void purchaseThirdSku(List<SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams build2 = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, build2).getResponseCode();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks for the four product ids as one-time in-app items; the result arrives asynchronously
     * and is handed on to bindPurchaseButtons.
     */
    public void queryProducts() {
        List<String> yee = new ArrayList<>();

        yee.add("dietitian.consultation");
        yee.add("diet.chart");
        yee.add("stop.ads");
        yee.add("unlock.pro");


        SkuDetailsParams.Builder ah = SkuDetailsParams.newBuilder();
        ah.setSkusList(yee).setType(BillingClient.SkuType.INAPP);

        // The callback runs later, so button wiring depends on this query finishing; until then
        // the buttons keep their onCreate listeners.
        billingClient.querySkuDetailsAsync(ah.build(), (billingResult, list) -> {
            bindPurchaseButtons(billingResult, list);

        });
    }


    LinearLayout linearLayout2;
    TextView homeLink, nextLink;
    Button dietchart;


    /**
     * Builds the exit dialog from a custom layout; the dialog must be shown before setContentView
     * and findViewById, because its window content exists only after show().
     */
    public void showExitDialog() {

        try {
            final AlertDialog dialog22 = new AlertDialog.Builder(Activity2.this).create();

            // Any missing view makes a setOnClickListener call throw a NullPointerException, which
            // the catch below absorbs, so the dialog may stay open with only some buttons working.
            dialog22.show();
            dialog22.setContentView(R.layout.dialoge_exit);
            dialog22.setCancelable(false);

            Button button = dialog22.findViewById(R.id.ok);
            Button okRate = dialog22.findViewById(R.id.okRate);

            LinearLayout imgRate = dialog22.findViewById(R.id.img_rate);

            imgRate.setOnClickListener(view -> onRatePrimary(dialog22, view));

            okRate.setOnClickListener(view -> onRateSecondary(dialog22, view));

            Button cancel = dialog22.findViewById(R.id.cancel);
            button.setOnClickListener(v -> onExitConfirmed(dialog22, v));

            cancel.setOnClickListener(v -> onExitDismissed(dialog22, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one interstitial ad into mInterstitialAd; onCreate calls this only while flag is true,
     * so showInterstitialOrFinish falls back to finish() when ads are off.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.google_interstitial_ad), adRequest1, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                handleAd(interstitialAd);
            }

            // Attaches the full-screen callback so that dismissing the ad or failing to show it
            // closes this activity and drops the used ad.
            public void handleAd(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }

                    // Without this finish the back press that showed the ad would leave the screen
                    // open.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activity2.this.finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }
                });
            }
        });
    }

    /**
     * Pending purchases are enabled and this activity is the purchase listener, which sends
     * purchase results to onPurchasesUpdated.
     */
    private void initBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Products are queried only when setup reports OK; a disconnect does nothing, so the
        // buttons keep their onCreate behavior until the activity is recreated.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }
        });
    }


    String shareData;


    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped, so the same
     * item can be bought again only after consumption succeeds.
     */
    private void acknowledgePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consuming, not only acknowledging, marks the item as usable again and triggers
            // onPurchaseAcknowledged with the result.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, s) -> {
                onPurchaseAcknowledged(billingResult, s);
            };

            billingClient.consumeAsync(consumeParams, listener);

        }

    }


    /**
     * When the stored "key" equals 3 the exit dialog appears; otherwise an interstitial plays if
     * one is loaded, or the screen closes.
     */
    @Override
    public void onBackPressed() {

            if(val==3){
                showExitDialog();
            }else {

                showInterstitialOrFinish();
            }
        // Runs after either branch, including while the dialog is still open.
        adHelper.clear();

    }


    /**
     * Order matters: the stored flags are read before billing starts and before the ad block at
     * the end checks flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);



        // Requests garbage collection before the layout's eight icon images are loaded below.
        System.gc();
        Runtime.getRuntime().gc();

        initAds();


        shareData = getResources().getString(R.string.share);


        // Both reads use the "morgan" store, and the second pair overwrites the first, so
        // dietitian and infoVal end up holding "diet.chart" and "info1".
        pref = getSharedPreferences("morgan", MODE_PRIVATE);
        dietitian = pref.getString("dietitian", "");
        infoVal = pref.getString("info", "");
        pref1 = getSharedPreferences("morgan", MODE_PRIVATE);
        dietitian = pref1.getString("diet.chart", "");
        infoVal = pref1.getString("info1", "");


        // "key" drives the back-press choice and "key1" the rating-button choice; both start at 0
        // for a new install.
        flow = getSharedPreferences("My Pref", MODE_PRIVATE);
        val = flow.getInt("key", 0);
        val1 = flow.getInt("key1", 0);


        prefads = getSharedPreferences("delay", MODE_PRIVATE);
        dd = prefads.getInt("ads", 1);

        // pref is reassigned here from the "morgan" store to the "payment" store.
        pref = getSharedPreferences("payment", MODE_PRIVATE);
        flag = pref.getBoolean("stop_add", true);


        SharedPreferences upp = getSharedPreferences("unlock", MODE_PRIVATE);
        unlockval = upp.getBoolean("pro", true);

        // Starts the asynchronous billing connection; the purchase wiring happens later in its
        // callback, not within onCreate.
        initBilling();
        System.gc();
        Runtime.getRuntime().gc();

        initAds();
        icon1 = (ImageView) findViewById(R.id.a1);
        icon2 = (ImageView) findViewById(R.id.a2);
        icon3 = (ImageView) findViewById(R.id.a3);
        icon4 = (ImageView) findViewById(R.id.a4);
        icon5 = (ImageView) findViewById(R.id.a5);
        icon6 = (ImageView) findViewById(R.id.a6);
        icon7 = (ImageView) findViewById(R.id.a7);
        icon8 = (ImageView) findViewById(R.id.a8);

        icon1.setImageResource(R.drawable.ic_pay_one);
        icon2.setImageResource(R.drawable.ic_pay_two);
        icon3.setImageResource(R.drawable.ic_pay_three);
        icon4.setImageResource(R.drawable.ic_pay_four);
        icon5.setImageResource(R.drawable.ic_pay_six);
        icon6.setImageResource(R.drawable.ic_pay_seven);
        icon7.setImageResource(R.drawable.ic_pay_five);
        icon8.setImageResource(R.drawable.ic_pay_eight);


        dietitian_consultation =  findViewById(R.id.dietitian_consultation);
        stopads = (Button) findViewById(R.id.stop_ads);
        dietchart = (Button) findViewById(R.id.diet);
        unlockpro = findViewById(R.id.unlockpro1);


        ImageView share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(view -> onHomeClicked(view));

        final Button share1 = (Button) findViewById(R.id.f2);
        share1.setOnClickListener(view -> openBusinessSupport(view));

        // These first listeners only set purpose; bindPurchaseButtons replaces them once products
        // load.
        stopads.setOnClickListener(view -> setProMode(view));


        dietitian_consultation.setOnClickListener(view ->setDietitianMode(view));

        dietchart.setOnClickListener(view -> setDietitianModeAlt(view));


        shareData = getResources().getString(R.string.share);
        // The banner container, promo layout and navigation links start hidden; the banner
        // container is shown only after a banner ad loads.
        bannerLayout = findViewById(R.id.bannerLayout);
        bannerLayout.setVisibility(View.GONE);
        linearLayout2 = findViewById(R.id.promo_layout);

        linearLayout2.setVisibility(View.GONE);

        unlockpro.setOnClickListener(view -> openProFeatures(view));



        homeLink = findViewById(R.id.home_link_anemia_per);
        nextLink = findViewById(R.id.next_link_anemia_per);

        homeLink.setOnClickListener(view -> openHome(view));
        nextLink.setOnClickListener(view -> openSecondary(view));

        homeLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);






        // Every ad is loaded only while "stop_add" is still true; after the purchase write sets it
        // false, none are requested.
        if (flag) {
            loadInterstitialAd();
            //for stop ads purpose
            mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The banner view stays hidden until an ad arrives, so a failed load leaves no empty
            // space.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout llll = findViewById(R.id.native_ad_layout);

            // frameLayout2 is assigned inside the argument list, so the field is set only when ads
            // are enabled.
            NativeAdLoader.load(Activity2.this, frameLayout2 = findViewById(R.id.frame_kol), llll);
        }
    }


    private void onHomeClicked(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {

        Intent newIntent = new Intent(Activity2.this, Choose_Bussiness_support.class);
        startActivity(newIntent);

    }


    /**
     * Stores 4 as the purpose for the stop-ads button's purchase.
     */
    private void setProMode(View v) {


        purpose = 4;
    }

    private void setDietitianMode(View v) {

        purpose = 3;
    }

    /**
     * Gives the diet chart button the same purpose as the dietitian button.
     */
    private void setDietitianModeAlt(View v) {

        purpose = 3;
    }

    private void openProFeatures(View v) {
        Intent newIntent = new Intent(Activity2.this, ProFeatures.class);
        startActivity(newIntent);
    }

    /**
     * Both navigation handlers finish this screen after starting the next one, so back does not
     * return here.
     */
    private void openHome(View v) {
        Intent newIntent = new Intent(Activity2.this, Activity1.class);
        startActivity(newIntent);
        finish();
    }

    private void openSecondary(View v) {
        Intent newIntent = new Intent(Activity2.this, Activity3.class);
        startActivity(newIntent);
        finish();
    }




    /**
     * Saving 4 as "key" makes later back presses skip the dialog, since only 3 opens it.
     */
    private void onExitConfirmed(AlertDialog dialog22, View v) {

        dialog22.dismiss();
        finish();

        val = 4;
        SharedPreferences flow = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor iou = flow.edit();
        iou.putInt("key", val);
        iou.apply();


    }

    /**
     * Saves 0 as "key", which also keeps the dialog from appearing on later back presses.
     */
    private void onExitDismissed(AlertDialog dialog22, View v) {

        finish();
        val = 0;
        SharedPreferences flow = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor iou = flow.edit();
        iou.putInt("key", val);
        iou.apply();
        dialog22.dismiss();



    }

    /**
     * When "key1" is 0 the in-app review flow runs; otherwise the store page opens in a viewer,
     * and "key" is saved as 4.
     */
    private void onRatePrimary(AlertDialog dialog22, View view) {
        if (val1 == 0) {
            checkPaymentStatus();
            dialog22.dismiss();
        } else {
            dialog22.dismiss();
            finish();
            val = 4;
            SharedPreferences flow = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor iou = flow.edit();
            iou.putInt("key", val);
            iou.apply();

            Uri uri22 = Uri.parse(playStoreRef);
            startActivity(new Intent(Intent.ACTION_VIEW, uri22));
        }
    }

    /**
     * Same behavior as onRatePrimary, attached to the dialog's second rate button.
     */
    private void onRateSecondary(AlertDialog dialog22, View view) {
        if (val1 == 0) {
            checkPaymentStatus();
            dialog22.dismiss();
        } else {

            dialog22.dismiss();
            finish();
            val = 4;
            SharedPreferences flow = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor iou = flow.edit();
            iou.putInt("key", val);
            iou.apply();

            Uri uri22 = Uri.parse(playStoreRef);
            startActivity(new Intent(Intent.ACTION_VIEW, uri22));
        }
    }

    /**
     * Saves 3 as "key1" when the review flow completes and 0 otherwise, then closes the screen; a
     * later rate tap with 3 opens the store page instead.
     */
    private void onPurchaseStateLoaded(Task task1) {
        if (task1.isSuccessful()) {

            val1 = 3;
        } else {

            val1 = 0;
        }

        SharedPreferences flowpp = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor iioo = flowpp.edit();
        iioo.putInt("key1", val1);
        iioo.apply();
        finish();

    }

    /**
     * Launches the review flow only when the request succeeded; on failure val1 is set to 0 in
     * memory without being saved.
     */
    private void onAccountChecked(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(task1 -> {
                        onPurchaseStateLoaded(task1);
                    });
        } else {

            val1 = 0;
        }
    }

    /**
     * Starts the Play review request; the result passes through onAccountChecked and then
     * onPurchaseStateLoaded.
     */
    public void checkPaymentStatus() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            onAccountChecked(reviewManager, task);
        });

    }


    /**
     * Only clears adHelper; onCreate calls it twice.
     */
    public void initAds() {
        adHelper.clear();
    }

    /**
     * mInterstitialAd is null when no ad has loaded, when ads are off, or after one was shown, and
     * then the screen closes at once.
     */
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Activity2.this);
        } else {
            finish();
        }
    }

    /**
     * Runs when consumption finishes and applies the same purpose-based writes as
     * onPurchasesUpdated a second time; repeating them gives the same stored values.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String s1) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purpose == 2) {
                if (flag) {
                    SharedPreferences youp = getSharedPreferences("payment", MODE_PRIVATE);
                    SharedPreferences.Editor jo = youp.edit();
                    jo.putBoolean("stop_add", false);
                    jo.apply();
                }
            } else if (purpose == 1) {
                if (unlockval) {
                    SharedPreferences prefunlock = getSharedPreferences("unlock", MODE_PRIVATE);
                    SharedPreferences.Editor ma = prefunlock.edit();
                    ma.putBoolean("pro", false);
                    ma.apply();
                }
            } else if (purpose == 3) {
                SharedPreferences yumminfo = getSharedPreferences("morgan", MODE_PRIVATE);
                SharedPreferences.Editor newyu = yumminfo.edit();
                newyu.putString("dietitian", dietitian);
                newyu.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                newyu.apply();
                dietitian = yumminfo.getString("dietitian", " ");
                infoVal = yumminfo.getString("info", " ");


            } else if (purpose == 4) {
                SharedPreferences yumminfo = getSharedPreferences("morgan", MODE_PRIVATE);
                SharedPreferences.Editor newyu = yumminfo.edit();
                newyu.putString("diet.chart", "");
                newyu.putString("info1", "");
                newyu.apply();
                dietitian = yumminfo.getString("diet.chart", "");
                infoVal = yumminfo.getString("info1", "");


            }

        }
    }



    /**
     * The banner ad is destroyed before super.onDestroy so it releases its resources while the
     * activity still exists.
     */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Resource id 0 clears each icon's drawable so the eight images can be freed.
        icon1.setImageResource(0);

        icon2.setImageResource(0);
        icon3.setImageResource(0);
        icon4.setImageResource(0);
        icon5.setImageResource(0);
        icon6.setImageResource(0);
        icon7.setImageResource(0);
        icon8.setImageResource(0);

    }


    @Override
    protected void onStart() {
        super.onStart();


    }





    /**
     * Holds the banner container; the banner listener makes it visible when an ad loads.
     */
    LinearLayout bannerLayout;




}
