/*
 * Shows one page of the diabetes-care guide with an image, navigation links, ads and in-app
 * purchases for a dietitian consultation and a diet chart. State lives in SharedPreferences: the
 * "payment" flag stop_add and the "unlock" flag pro stay true until a purchase sets them false,
 * and onCreate loads ads only while stop_add is true. Billing runs in order: startconnection
 * builds the client, queryProducts rebinds the purchase buttons once product details arrive, the
 * billing flow reports to onPurchasesUpdated, and acknowledgePurchase consumes each bought item. A
 * back press either shows the rating exit dialog, shows a loaded interstitial that finishes the
 * activity on close, or finishes at once.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the billing client's purchase listener, so every billing-flow result arrives
 * in onPurchasesUpdated.
 */
public class Activitydi4 extends Activity implements PurchasesUpdatedListener {

    ImageView icon1;

    TextView topLink;
    TextView bottomLink;


    /**
     * Stays null until an interstitial has loaded and is reset to null after it is shown, so
     * onBackPressed can test it to decide whether to show an ad.
     */
    private InterstitialAd interstitialAd;

    // 3 = dietitian consultation, 4 = diet chart
    int selectedProduct = 0;

    private AdView adView;
    Button preButton, trackButton, sitButton, vip;
    /**
     * dietitianPrefs and dietChartPrefs open the same "diet_prefs" file and differ only in the
     * keys they use.
     */
    SharedPreferences dietitianPrefs, dietChartPrefs, myPref, paymentPrefs, delayPrefs, unlockPrefs;
    /**
     * Both flags mean "not yet bought" when true: they default to true and are switched to false
     * by a successful purchase.
     */
    Boolean stop_add, pro;
    String orderDetail, orderInfo;
    /**
     * rateDialogState mirrors "key" and reviewState mirrors "key1" in "My Pref"; the exit dialog
     * reads and writes both.
     */
    int rateDialogState, reviewState, adsDelay;

    String appName;
    private BillingClient billingClient;

    LinearLayout adTop;
    LinearLayout hiddenLayout;

    /**
     * Play Store page opened by the rating buttons of the exit dialog once an in-app review has
     * already been recorded.
     */
    String appUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper;

    {
        // The instance initializer creates adHelper before onCreate runs, so resetAdHelper and
        // onBackPressed can call clear on it without a null check.
        adHelper = new MemoryCache();
    }


    FrameLayout promoFrame;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activitydi4);

        // Only asks the runtime for a garbage collection; it may ignore the request.
        System.gc();
        Runtime.getRuntime().gc();

        resetAdHelper();

        dietitianPrefs=getSharedPreferences("diet_prefs",MODE_PRIVATE);
        orderDetail=dietitianPrefs.getString("dietitian","");
        orderInfo=dietitianPrefs.getString("info","");

        dietChartPrefs=getSharedPreferences("diet_prefs",MODE_PRIVATE);
        orderDetail=dietChartPrefs.getString("diet.chart","");
        orderInfo=dietChartPrefs.getString("info1","");




        appName = getResources().getString(R.string.name);

        myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rateDialogState = myPref.getInt("key", 0);
        reviewState = myPref.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // A default of true means that on a first run, with nothing stored, ads are loaded.
        stop_add = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        pro = unlockPrefs.getBoolean("pro", true);


        // queryProducts later rebinds trackButton, preButton and sitButton, which are found
        // further down; this relies on the setup callback arriving after onCreate has assigned
        // them.
        startconnection();

        icon1 = findViewById(R.id.icon);
        icon1.setImageResource(R.drawable.diabetes_some_clipart_13);

        System.gc();
        Runtime.getRuntime().gc();

        resetAdHelper();


        ImageView One = findViewById(R.id.qu);

        One.setOnClickListener(this::goBack);

        Button Two = findViewById(R.id.support);

        Two.setOnClickListener(this::openchoose_support);

        trackButton = findViewById(R.id.track);
        sitButton = findViewById(R.id.sit);
        preButton = findViewById(R.id.pre);
        vip = findViewById(R.id.pro);

        // These first listeners only record which product was picked (sit gives 4, track and pre
        // give 3); a view holds one click listener, so queryProducts replaces them once product
        // details arrive.
        sitButton.setOnClickListener(this::onSitClick);
        trackButton.setOnClickListener(this::onTrackClick);
        preButton.setOnClickListener(this::onPreClick);

        appName = getResources().getString(R.string.name);

        topLink = findViewById(R.id.link2);

        topLink.setOnClickListener(this::link2);

        bottomLink = findViewById(R.id.link1);

        bottomLink.setOnClickListener(this::link1);


        // The page links and the banner containers start hidden; nothing in this class shows the
        // links again.
        topLink.setVisibility(View.GONE);
        bottomLink.setVisibility(View.GONE);

        adTop = findViewById(R.id.adtop);
        adTop.setVisibility(View.GONE);

        hiddenLayout = findViewById(R.id.hid);
        hiddenLayout.setVisibility(View.GONE);


        vip.setOnClickListener(this::openProDiabetes);

        // All ad loading is skipped once an ad-removal purchase has stored stop_add as false.
        if (stop_add) {


           loadInterstitialAd();

            adView = findViewById(R.id.adView1);
            // The banner stays hidden until its listener reports a loaded ad, which then reveals
            // both the banner and its adTop container.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adTop.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout nativeLayout = findViewById(R.id.native_layout);

            promoFrame =findViewById(R.id.promo);
            // The native ad gets both the promo frame and the native layout as its targets.
            NativeAdLoader.load(this, promoFrame, nativeLayout);
        }



    }


    /**
     * Loads one interstitial and keeps it in interstitialAd; its callbacks finish the activity
     * whether the ad is dismissed or fails to show, so showing it on back press also closes the
     * screen.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activitydi4.this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd2) {
                interstitialAd = interstitialAd2;
                interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // An interstitial can be shown only once, so the reference is dropped and
                        // a later back press falls through to finish.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        interstitialAd = null;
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

    private void startconnection() {
        // Pending purchases are enabled, and this activity is the purchase listener, so flows
        // launched from the buttons report back to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this ).enablePendingPurchases().setListener(this).build();
        final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup; a disconnect is ignored and
                // no reconnect is attempted, so the buttons keep their selection-only listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        };

        billingClient.startConnection(billingClientStateListener);

    }

    /**
     * Requests details for four one-time products in a single asynchronous call.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

                // On a successful response the buttons are rebound to launch billing with the
                // returned details; track and pre both use list index 1 and sit uses index 0.
                trackButton.setOnClickListener(view -> launchSecondSku(list,view));
                preButton.setOnClickListener(view -> launchSecondSkuChart(list,view));
                sitButton.setOnClickListener(view -> purchaseFirstSku(list,view));

            }
        });
    }

    /**
     * Launches billing for the first returned product; if the list is empty, list.get throws and
     * the catch block only prints the trace, so the tap does nothing.
     */
    private void purchaseFirstSku(List<SkuDetails> list, View view) {

        try {

            BillingFlowParams billingFlowParams = null;
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(0))
                    .build();
            BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
            billingResult.getResponseCode();

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Launches billing for the second returned product; with fewer than two details, the index
     * error is caught and printed and no flow starts.
     */
    private void launchSecondSkuChart(List<SkuDetails> list, View view) {

        try {

            BillingFlowParams billingFlowParams = null;
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(1))
                    .build();
            BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
            billingResult.getResponseCode();

        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    /**
     * Same launch as launchSecondSkuChart, also using list index 1.
     */
    private void launchSecondSku(List<SkuDetails> list, View view) {

        try {

            BillingFlowParams billingFlowParams = null;
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(1))
                    .build();
            BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
            billingResult.getResponseCode();

        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    /**
     * Applies the result of a purchase to the stored flags according to selectedProduct; a
     * successful purchase also restarts the screen and consumes the items, while an already-owned
     * item only updates the flags.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK) {

            // Values 1 and 2 unlock pro and remove ads; 3 and 4 handle the two diet products named
            // by the field's comment.
            if (selectedProduct == 2) {

                if (stop_add == true) {

                    SharedPreferences.Editor editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();


                }
            }

            else if (selectedProduct == 1) {

                if (pro == true) {

                    SharedPreferences.Editor editor2 = unlockPrefs.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();
                }
            }
        else if(selectedProduct==3)
        {
            // orderDetail still holds the "diet.chart" value read last in onCreate, so that value
            // is stored under "dietitian" along with the support message, and both fields are then
            // re-read from the file.
            SharedPreferences.Editor editor3 = dietitianPrefs.edit();
            editor3.putString("dietitian",orderDetail);
            editor3.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
            editor3.apply();
            orderDetail=dietitianPrefs.getString("dietitian"," ");
            orderInfo=dietitianPrefs.getString("info"," ");

        }
        else if(selectedProduct==4)
        {
            SharedPreferences.Editor editor4 = dietChartPrefs.edit();
            // For the diet chart the stored text is cleared, so both fields become empty strings.
            editor4.putString("diet.chart","");
            editor4.putString("info1","");
            editor4.apply();
            orderDetail=dietChartPrefs.getString("diet.chart","");
            orderInfo=dietChartPrefs.getString("info1","");

        }



            // Relaunches the same intent so a fresh onCreate reads the new flags; for example,
            // with stop_add now false the new instance skips every ad load. finish does not stop
            // this method, so the loop below still runs.
            finish();
            startActivity(getIntent());

            if (list != null) {

                // Every returned purchase is passed on, but only those in the PURCHASED state are
                // consumed.
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }

            }

        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow only logs and changes no state.
            Log.d("a", "a");
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item gets the same flag updates as a new purchase, but the screen
            // is not restarted and nothing is consumed.
            if (selectedProduct == 2) {

                if (stop_add == true) {

                    SharedPreferences.Editor editor5 = paymentPrefs.edit();
                    editor5.putBoolean("stop_add", false);
                    editor5.apply();


                }
            }

            else if (selectedProduct == 1) {


                if (pro == true) {

                    SharedPreferences.Editor editor6 = unlockPrefs.edit();
                    editor6.putBoolean("pro", false);
                    editor6.apply();
                }
            }
            else if(selectedProduct==3)
            {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian",orderDetail);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderDetail=dietitianPrefs.getString("dietitian"," ");
                orderInfo=dietitianPrefs.getString("info"," ");

            }
            else if(selectedProduct==4)
            {
                SharedPreferences.Editor editor4 = dietChartPrefs.edit();
                editor4.putString("diet.chart","");
                editor4.putString("info1","");
                editor4.apply();
                orderDetail=dietChartPrefs.getString("diet.chart","");
                orderInfo=dietChartPrefs.getString("info1","");

            }



        }


    }

    public void resetAdHelper() {
        adHelper.clear();
    }

    /**
     * Consumes a completed purchase so the one-time product can be bought again; pending purchases
     * are skipped and stay unconsumed.
     */
    void acknowledgePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // After a successful consume the same per-product flag updates are applied again; they
            // set the same values, so repeating them leaves the stored state unchanged.
            ConsumeResponseListener consumeResponseListener = (billingResult, s) -> {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    if (selectedProduct == 2) {

                        if (stop_add == true) {

                            SharedPreferences.Editor editor1 = paymentPrefs.edit();
                            editor1.putBoolean("stop_add", false);
                            editor1.apply();


                        }
                    }
                    else if (selectedProduct == 1) {

                        if (pro == true) {

                            SharedPreferences.Editor editor2 = unlockPrefs.edit();
                            editor2.putBoolean("pro", false);
                            editor2.apply();

                        }
                    }
                    else if(selectedProduct==3)
                    {
                        SharedPreferences.Editor editor3 = dietitianPrefs.edit();
                        editor3.putString("dietitian",orderDetail);
                        editor3.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor3.apply();
                        orderDetail=dietitianPrefs.getString("dietitian"," ");
                        orderInfo=dietitianPrefs.getString("info"," ");

                    }
                    else if(selectedProduct==4)
                    {
                        SharedPreferences.Editor editor4 = dietChartPrefs.edit();
                        editor4.putString("diet.chart","");
                        editor4.putString("info1","");
                        editor4.apply();
                        orderDetail=dietChartPrefs.getString("diet.chart","");
                        orderInfo=dietChartPrefs.getString("info1","");

                    }

                }


            };
            billingClient.consumeAsync(consumeParams, consumeResponseListener);


        }
    }

    /**
     * adHelper is cleared on every back press before the screen decides how to close.
     */
    @Override
    public void onBackPressed() {

        adHelper.clear();

        // Within this class "key" is set only to 4 or 0 by the dialog buttons, so after any dialog
        // choice the next back press skips the dialog and goes to the ad-or-finish path.
        if (rateDialogState == 3) {
            showexitAlert();
        } else {

            if (interstitialAd != null) {
                interstitialAd.show(Activitydi4.this);
            } else {
                finish();
            }

        }
    }

    /**
     * Builds a non-cancelable exit dialog with rate, yes and no actions; any exception while
     * wiring it, such as a missing view in the layout, is caught and printed, and the screen stays
     * open.
     */
    public void showexitAlert() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activitydi4.this).create();
            dialog.show();
            // The custom layout is set after show so that it replaces the content the dialog
            // installs when it is first shown.
            dialog.setContentView(R.layout.exit_layout);
            dialog.setCancelable(false);
            Button rateNow = (Button) dialog.findViewById(R.id.button3);
            Button yes = (Button) dialog.findViewById(R.id.button4);
            Button no = (Button) dialog.findViewById(R.id.button);

            LinearLayout lin2 = (LinearLayout) dialog.findViewById(R.id.lin2);
            // The lin2 row behaves like the rate button: with no recorded review (reviewState 0)
            // it starts the in-app review, otherwise it stores 4 under "key", closes the screen
            // and opens the store page.
            lin2.setOnClickListener(v -> {
                if (reviewState == 0) {
                    checkpayment();
                    dialog.dismiss();

                } else {

                    dialog.dismiss();
                    finish();
                    rateDialogState = 4;

                    myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPref.edit();
                    editor.putInt("key", rateDialogState);
                    editor.apply();
                    // The store page opens through a generic view intent, so the app that handles
                    // it is chosen by the system.
                    Uri uri2 = Uri.parse(appUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri2));

                }
            });
            rateNow.setOnClickListener(v -> {
                if (reviewState == 0) {
                    checkpayment();
                    dialog.dismiss();

                } else {

                    dialog.dismiss();

                    finish();
                    rateDialogState = 4;


                    myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPref.edit();
                    editor.putInt("key", rateDialogState);
                    editor.apply();

                    Uri uri2 = Uri.parse(appUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri2));
                }
            });
            // Choosing yes closes the screen and stores 4, which keeps the exit dialog from
            // returning.
            yes.setOnClickListener(v -> {
                dialog.dismiss();

                finish();
                rateDialogState = 4;


                myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPref.edit();
                editor.putInt("key", rateDialogState);
                editor.apply();
            });
            // Choosing no also closes the screen but stores 0, which likewise skips the dialog on
            // the next back press.
            no.setOnClickListener(v -> {

                finish();
                rateDialogState = 0;
                myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPref.edit();
                editor.putInt("key", rateDialogState);
                editor.apply();
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests and launches the Play in-app review; the outcome of the launch is saved under
     * "key1", and the activity finishes only after the launch completes.
     */
    public void checkpayment() {

        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task12 -> {

                    if (task12.isSuccessful()) {
                        // A completed launch stores 3, so later rate taps go straight to the store
                        // page instead of the in-app review.
                        reviewState = 3;
                        myPref = this.getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPref.edit();
                        editor.putInt("key1", reviewState);
                        editor.apply();

                    } else {

                        reviewState = 0;
                        myPref = this.getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPref.edit();
                        editor.putInt("key1", reviewState);
                        editor.apply();
                    }
                    // Runs after either outcome of the launch, so a failed launch also closes the
                    // screen.
                    finish();

                });


            } else {
                // When the review request itself fails, 0 is set only in memory, nothing is saved,
                // and the screen stays open after the dialog was dismissed.
                reviewState = 0;
            }
        });
    }

    /**
     * adView is assigned only when ads were loaded, hence the null check before destroying it.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource id 0 clears the image, releasing the drawable held by icon1.
        icon1.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void goBack(View view) {

        onBackPressed();

    }

    private void onSitClick(View view) {
        selectedProduct=4;
    }

    private void onTrackClick(View view) {

      selectedProduct=3;

    }

    private void onPreClick(View view) {
        selectedProduct=3;
    }

    /**
     * Both page links open a neighbouring page and finish this one, so back does not return here.
     */
    private void link2(View view) {

        Intent intent = new Intent(Activitydi4.this, Activitydi3.class);
        startActivity(intent);
        finish();
    }

    private void link1(View view) {

        Intent intent = new Intent(Activitydi4.this, Activitydi5.class);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the page links, this does not finish, so back from the pro screen returns to this
     * page.
     */
    private void openProDiabetes(View view) {

        Intent intent = new Intent(Activitydi4.this, ProDiabetes.class);
        startActivity(intent);



    }

    /**
     * Opens the support chooser on top of this page, which stays open underneath.
     */
    private void openchoose_support(View view) {
        Intent intent = new Intent(Activitydi4.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }
}
