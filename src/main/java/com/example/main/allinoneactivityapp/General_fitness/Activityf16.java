/*
 * Shows a fixed set of seven fitness images with ads, an exit dialog that can ask for an in-app
 * review, and purchase buttons backed by Play Billing. onCreate reads several SharedPreferences
 * stores into fields, starts the BillingClient connection and wires the buttons. When the
 * "stop_add" flag is true it also loads an interstitial, a banner and a native ad. After billing
 * setup succeeds, queryProducts swaps the purchase buttons' listeners for ones that launch billing
 * flows. onPurchasesUpdated and the consume callback then read pendingAction, recorded by the
 * earlier listeners, to pick which preference to write.
 */
package com.example.main.allinoneactivityapp.General_fitness;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener because connectBilling registers this activity as the
 * BillingClient listener, so every purchase result arrives in onPurchasesUpdated.
 */
public class Activityf16 extends Activity implements PurchasesUpdatedListener {
    /**
     * onCreate fills infoText and dietitianText from the "userdata" store; the purchase handlers
     * write them back and reread them.
     */
    String infoText;
    String dietitianText;
    String titleText;
    SharedPreferences prefs;
    /**
     * Mirrors the int under "key" in "My Pref": 3 makes onBackPressed show the exit dialog, and
     * the dialog buttons store 4 or 0 there.
     */
    int prefState;
    LinearLayout adLayout;

    private AdView bannerAd;

    Button consultationButton;
    Button unlockButton;
    Button chartButton;
    TextView linkText;
    TextView hintText;
    LinearLayout proLayout;
    Button proButton;
    SharedPreferences chartPrefs;
    BillingClient billingClient;
    SharedPreferences dietitianPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
int adDelay;
    /**
     * Starts at 0; the first click listeners set it to 3 or 4, and the purchase and consume
     * handlers branch on 1, 2, 3 or 4 to choose which preference to update.
     */
    int pendingAction = 0;
    /**
     * Mirrors "key1" in "My Pref": 0 makes the exit dialog's review buttons call checkConsent, and
     * any other value sends them to the store page instead; checkConsent stores 3 or 0.
     */
    int purchaseState;

    /**
     * Read from "payment"/"stop_add" with a default of true, so ads load until a purchase handler
     * stores false.
     */
    Boolean adsEnabled;
    /**
     * Read from "unlock"/"pro" with a default of true; the purchase handlers store false when
     * pendingAction is 1.
     */
    Boolean proUnlocked;
    MemoryCache adManager = new MemoryCache();
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7;
    /**
     * Null until loadInterstitial's load callback fires, and set back to null once the ad is
     * dismissed or fails to show.
     */
    private InterstitialAd mInterstitialAd;
    FrameLayout nativeAdFrame;

    /**
     * Calls clear on the MemoryCache first. It then picks one path: the exit dialog when prefState
     * is 3, else a loaded interstitial (whose dismiss callback finishes the activity), else an
     * immediate finish.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();

        if (prefState == 3) {
            showExitDialog();
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                finish();
            }


        }
    }


    /**
     * Preferences are read before connectBilling so that the purchase callbacks, which may arrive
     * later, find the stores and flags already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityf16);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        Resources resources;
        resources = getResources();

        titleText = resources.getString(R.string.title1);

        // dietitianPrefs and chartPrefs both open the "userdata" file. The second pair of reads
        // replaces the first, so dietitianText ends up holding "diet.chart" and infoText holds
        // "info1".
        dietitianPrefs = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");

        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both values come from the same "My Pref" file that the exit dialog and checkConsent
        // later write.
        prefState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The connection is asynchronous. Its success path calls queryProducts, which later
        // replaces the button listeners assigned further down in this method.
        connectBilling();
        imageView1 = (ImageView) findViewById(R.id.image1);
        imageView2 = (ImageView) findViewById(R.id.image2);
        imageView3 = (ImageView) findViewById(R.id.image3);
        imageView4 = (ImageView) findViewById(R.id.image4);
        imageView5 = (ImageView) findViewById(R.id.image5);
        imageView6 = (ImageView) findViewById(R.id.image6);
        imageView7 = (ImageView) findViewById(R.id.image7);
        imageView1.setImageResource(R.drawable.f_image1);
        imageView2.setImageResource(R.drawable.f_image2);
        imageView3.setImageResource(R.drawable.f_image3);
        imageView4.setImageResource(R.drawable.f_image4);
        imageView5.setImageResource(R.drawable.f_image5);
        imageView6.setImageResource(R.drawable.f_image6);
        imageView7.setImageResource(R.drawable.f_image7);
        Runtime.getRuntime().gc();
        refreshAds();
        ImageView back = (ImageView) findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
        Button help = (Button) findViewById(R.id.help);
        help.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityf16.this, Choose_Bussiness_support.class));
            }

        });
        consultationButton = (Button) findViewById(R.id.buttonone);
        unlockButton = (Button) findViewById(R.id.buttontwo);
        chartButton = (Button) findViewById(R.id.buttonthree);
        proButton = (Button) findViewById(R.id.buttonfour);
        // These first listeners only record pendingAction. queryProducts swaps them for listeners
        // that launch billing flows and leave pendingAction alone, so it keeps the last value
        // recorded before the swap.
        unlockButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                pendingAction = 4;


            }

        });
        consultationButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                pendingAction = 3;


            }

        });
        chartButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                pendingAction = 3;


            }

        });
        resources = getResources();
        titleText = resources.getString(R.string.title1);
        linkText = (TextView) findViewById(R.id.buttont);
        // Opens Activityf15 and finishes this screen, but linkText is set to GONE a few lines
        // below, so it cannot be tapped as laid out.
        linkText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                startActivity(new Intent(Activityf16.this, Activityf15.class));
                finish();

            }

        });
        // hintText, linkText, adLayout and proLayout all start hidden; of these, only adLayout is
        // made visible again in the code below, by the banner listener.
        hintText = (TextView) findViewById(R.id.text3);
        hintText.setVisibility(View.INVISIBLE);
        linkText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);

        adLayout = (LinearLayout) findViewById(R.id.ad);
        adLayout.setVisibility(View.GONE);
        proLayout = (LinearLayout) findViewById(R.id.pro3);
        proLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                startActivity(new Intent(Activityf16.this, ProFit.class));


            }

        });
        // All three ad types load only while the "stop_add" flag is true; a purchase that stores
        // false takes effect when the screen is next created.
        if (adsEnabled) {
            loadInterstitial();
            bannerAd = findViewById(R.id.adViewleft);
            // The banner stays hidden and the listener reveals it, together with adLayout, only
            // after an ad has loaded, so a failed load leaves no empty space.
            bannerAd.setVisibility(View.GONE);
            final AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = findViewById(R.id.nativeadcontainer);
            nativeAdFrame = findViewById(R.id.native_ad_frame);
            // Passes this activity, the frame and its container to NativeAdLoader.load; what it
            // places there is decided by that class.
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);


        }

    }




    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds the exit dialog from R.layout.alertdialog. If a view id is missing from that layout,
     * the listener setup throws, and the exception is caught and printed, which leaves the dialog
     * shown with only some handlers attached.
     */
    public void showExitDialog() {


        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activityf16.this).create();

            // show() comes before setContentView because the AlertDialog installs its own content
            // the first time it is shown, which would replace a layout set earlier.
            alertDialog.show();

            alertDialog.setContentView(R.layout.alertdialog);
            // Not cancelable, so the dialog can only be closed through its buttons.
            alertDialog.setCancelable(false);

            Button button1 = (Button) alertDialog.findViewById(R.id.button1);
            Button button2 = (Button) alertDialog.findViewById(R.id.button2);
            Button button3 = (Button) alertDialog.findViewById(R.id.button3);
            LinearLayout linearLayout = (LinearLayout) alertDialog.findViewById(R.id.notnow);
            // With purchaseState 0 this asks for an in-app review. Otherwise it closes the screen,
            // stores 4 under "key" so later back presses skip the dialog, and opens playStoreUrl
            // with ACTION_VIEW.
            linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (purchaseState == 0) {
                        checkConsent();

                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        prefState = 4;
                        prefs = Activityf16.this.getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("key", prefState);
                        editor.apply();

                        Uri uri = Uri.parse(playStoreUrl);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent1);


                    }

                }

            });

            // Behaves exactly like the "not now" area above: review request when purchaseState is
            // 0, otherwise store 4 and open the store page.
            button1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (purchaseState == 0) {
                        checkConsent();
                        alertDialog.dismiss();

                    } else {
                        alertDialog.dismiss();
                        finish();
                        prefState = 4;
                        prefs = Activityf16.this.getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("key", prefState);
                        editor.apply();

                        Uri uri = Uri.parse(playStoreUrl);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent1);

                    }

                }

            });

            // Closes the screen and stores 4 under "key", which is not 3, so onBackPressed no
            // longer shows this dialog on later visits.
            button2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    alertDialog.dismiss();
                    finish();
                    prefState = 4;
                    prefs = Activityf16.this.getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", prefState);
                    editor.apply();

                }

            });
            // Stores 0 under "key", which is also not 3, so later back presses finish or show the
            // interstitial instead of the dialog.
            button3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    finish();
                    prefState = 0;
                    prefs = Activityf16.this.getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", prefState);
                    editor.apply();
                    alertDialog.dismiss();

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the in-app review flow and, once it has been launched, stores the outcome.
    public void checkConsent() {
        // requestReviewFlow must succeed first, because its ReviewInfo result is what
        // launchReviewFlow needs. A successful launch task does not say whether a review was
        // written; it only leads to 3 being stored and the activity finishing. If the request
        // itself fails, purchaseState becomes 0 in memory only and the screen stays open.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {


                        reviewManager
                                .launchReviewFlow(this, task.getResult())

                                .addOnCompleteListener(task2 -> {
                                    if(task2.isSuccessful()) {
                                        purchaseState = 3;
                                    }
                                    else {
                                        purchaseState = 0;
                                    }
                                    prefs = Activityf16.this.getSharedPreferences("My Pref", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putInt("key1", purchaseState);
                                    editor.apply();

                                    finish();
                                });


                    } else {
                        purchaseState = 0;
                    }


                });
    }
    /**
     * Only purchases in the PURCHASED state are consumed, which makes the in-app item buyable
     * again; pending purchases are skipped. The consume result is passed to resetPurchaseState.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPurchaseState(billingResult, purchaseToken);

            // Consume the purchase
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Loads the interstitial whose unit id comes from R.string.interstitial_ad. No load-failure
     * callback is overridden, so a failed load leaves mInterstitialAd null and onBackPressed then
     * simply finishes.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The ad is shown only from onBackPressed, so both the dismiss and
                        // show-failure callbacks finish the activity to complete the back
                        // navigation.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                               finish();
                                mInterstitialAd=null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                mInterstitialAd=null;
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
     * enablePendingPurchases is required by the builder, and setListener(this) routes purchase
     * results to onPurchasesUpdated.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this)
                .build();
        //Start the connection after initializing the billing client
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Products are queried only when setup returns OK. The disconnect handler below is
                // empty, so nothing reconnects or queries again after a later disconnect.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //Lets do the billing tasks here

                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    //Querying the product details available for purchase
    public void queryProducts() {
        // Requests the four product ids as INAPP items. The buy methods take entries from the
        // returned list by position, not by id.
        List<String> productlist = new ArrayList<>();
        productlist.add("dietitian.consultation");
        productlist.add("diet.chart");
        productlist.add("stop.ads");
        productlist.add("unlock.pro");

        SkuDetailsParams.Builder detailsParamsBuilder = SkuDetailsParams.newBuilder();
        detailsParamsBuilder.setSkusList(productlist).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(detailsParamsBuilder.build(), (billingResult, skuDetailsList) -> {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                // The new listeners pair consultationButton with buyChart (index 1), chartButton
                // with buyUnlock (index 1) and unlockButton with buyConsultation (index 0). If the
                // list has a single entry, the two index-1 calls throw, and the exception is
                // caught in the buy method.
                consultationButton.setOnClickListener(view -> buyChart(skuDetailsList, view));
                chartButton.setOnClickListener(view -> buyUnlock(skuDetailsList, view));
                unlockButton.setOnClickListener(view -> buyConsultation(skuDetailsList, view));

            }
        });

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // On OK, the preference chosen by pendingAction is written first; the screen is then
        // restarted, and each returned purchase is consumed. Example: with pendingAction 4,
        // "diet.chart" and "info1" are set to empty strings before the restart.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                // Case 1 clears the "pro" flag only while it is still true, so repeated results do
                // not write again.
                if (proUnlocked == true) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }

            } else if (pendingAction == 2) {
                // Case 2 stores false under "stop_add", which makes the restarted screen skip
                // loading ads.
                if (adsEnabled == true) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (pendingAction == 3) {


                // Case 3 writes dietitianText back unchanged, adds a message asking the user to
                // email the order number, and rereads both values so the fields match the store.
                SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                editor1.putString("dietitian", dietitianText);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");


            } else if (pendingAction == 4) {

                SharedPreferences.Editor editor1 = chartPrefs.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");


            }

            // finish followed by startActivity(getIntent()) relaunches this screen with the same
            // intent, so onCreate rereads the preferences just written.
            finish();
            startActivity(getIntent());

            // purchases can be null even on OK, so consumption is skipped in that case.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // ITEM_ALREADY_OWNED repeats the same preference writes as OK, but without restarting
            // the screen and without consuming anything.
            if (pendingAction == 1) {
                if (proUnlocked == true) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }

            } else if (pendingAction == 2) {
                if (adsEnabled == true) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (pendingAction == 3) {


                SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                editor1.putString("dietitian", dietitianText);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");


            } else if (pendingAction == 4) {

                SharedPreferences.Editor editor1 = chartPrefs.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");


            }
        }
    }

    /**
     * Launches the billing flow for the second product in the returned list; view is not used. Any
     * exception, such as an index past the end of the list, is printed and the flow is not
     * started.
     */
    private void buyChart(List<SkuDetails> skuList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder().setSkuDetails(skuList.get(1)).build();
            billingClient.launchBillingFlow(Activityf16.this, billingFlowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, so it starts the same product's billing flow as buyChart.
     */
    private void buyUnlock(List<SkuDetails> skuList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder().setSkuDetails(skuList.get(1)).build();
            billingClient.launchBillingFlow(Activityf16.this, billingFlowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Launches the billing flow for the first entry of the returned list; failures are printed, as
     * in the other buy methods.
     */
    private void buyConsultation(List<SkuDetails> skuList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder().setSkuDetails(skuList.get(0)).build();
            billingClient.launchBillingFlow(Activityf16.this, billingFlowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Consume callback. Response code 0 is BillingResponseCode.OK; on success it repeats the
     * preference writes chosen by pendingAction, without restarting the screen. Any other code
     * changes nothing.
     */
    private void resetPurchaseState(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 1) {
                if (proUnlocked == true) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }

            } else if (pendingAction == 2) {
                if (adsEnabled == true) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (pendingAction == 3) {


                SharedPreferences.Editor editor1 = dietitianPrefs.edit();
                editor1.putString("dietitian", dietitianText);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");


            } else if (pendingAction == 4) {

                SharedPreferences.Editor editor1 = chartPrefs.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();

                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");


            }
        }

    }
    /**
     * Calls clear on the shared MemoryCache instance; onCreate calls it twice and onBackPressed
     * calls clear directly.
     */
    public void refreshAds() {
        adManager.clear();

    }
    @Override
    protected void onDestroy() {
        // bannerAd is assigned only when ads were enabled in onCreate, hence the null check before
        // destroy.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Passing resource id 0 leaves each of the seven ImageViews without a drawable, dropping
        // their references to the loaded images.
        imageView1.setImageResource(0);
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);
        imageView4.setImageResource(0);
        imageView5.setImageResource(0);
        imageView6.setImageResource(0);
        imageView7.setImageResource(0);

    }
}
