/*
 * Shows a fitness screen of category icons and buttons, shows banner, native and interstitial ads
 * while the stored "stop_add" flag is true, and sells in-app products through the Play Billing
 * library. onCreate reads several SharedPreferences files into fields, starts the billing
 * connection and wires the views. Once billing connects, queryProducts fetches product details and
 * setupPurchaseButtons rebinds three buttons so they launch purchases. The pendingAction field is
 * the shared state that tells onPurchasesUpdated and onPurchaseAcknowledged which preference to
 * write after a purchase. Back presses either open an exit dialog, when the stored "key" value is
 * 3, or show a loaded interstitial whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.General_fitness;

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

import com.google.android.gms.tasks.Task;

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
 * Registers itself as the purchases listener of its BillingClient in connectBilling, so purchase
 * results for this screen arrive in onPurchasesUpdated.
 */
public class Activityf15 extends Activity implements PurchasesUpdatedListener {


    SharedPreferences myPrefs;
    /**
     * Last value stored under "key" in "My Pref". Only 3 makes a back press open the exit dialog,
     * and the dialog buttons write 4 or 0 back.
     */
    int purchaseState ;
    /**
     * Stored under "key1". A value of 0 makes the exit dialog's rate actions start the in-app
     * review flow, and any other value opens the store page instead. onProStatusChecked stores 3
     * after a successful review launch.
     */
    int key1Status;
    int adDelay;
    SharedPreferences delayPrefs;
    /**
     * Defaults to true when nothing is saved, so ads load on a fresh install. A purchase handled
     * with pendingAction 2 stores false, which takes effect the next time onCreate reads it.
     */
    Boolean stopAdsEnabled;
    /**
     * Defaults to true. A purchase handled with pendingAction 1 stores false under "pro".
     */
    Boolean proUnlocked;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    TextView activityOneLink;
    TextView activityTwoLink;
    Button chartButton;
    ImageView categoryIcon6;
    ImageView categoryIcon7;
    ImageView categoryIcon8;
    ImageView categoryIcon9;
    ImageView categoryIcon10;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    ImageView menuIcon1;
    ImageView categoryIcon1;
    ImageView categoryIcon2;
    ImageView categoryIcon3;
    ImageView categoryIcon4;
    ImageView categoryIcon5;
    String appTitle ;
    Button dietitianButton;
    String infoMessage ;
   private AdView adView;
    LinearLayout extraLayout;
    LinearLayout adLayout ;
    FrameLayout nativeAdFrame;
    ImageView categoryIcon11;
    ImageView categoryIcon12;
    ImageView categoryIcon13;
    ImageView categoryIcon14;


     /**
      * Created in connectBilling during onCreate. queryProducts, the buy methods and
      * acknowledgePurchase all use it without a null check.
      */
     BillingClient billingClient;
    /**
     * Store page opened by the exit dialog's rate actions once key1Status is no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    Button consultButton ;
    String dietitianInfo ;
    Button proFitButton ;
    /**
     * Cleared by initAds and on every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    /**
     * Selects which preference the purchase callbacks write. Taps in onCreate set 3 or 4, and the
     * callbacks also handle 1 and 2. While it is 0, a successful purchase writes no preference.
     */
    int pendingAction =0;
    /**
     * Set only after a load succeeds and reset to null when the ad is dismissed or fails to show,
     * so showInterstitialOrFinish treats null as nothing to show.
     */
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activityf15);
        // Requests garbage collection and clears the cache before the views are built. The same
        // pair runs again after the icons are set.
        System.gc();
        Runtime.getRuntime().gc();
        initAds();




        appTitle = getResources().getString(R.string.app_name);
        // dietitianPrefs and dietChartPrefs open the same "orders" file, so the second pair of
        // reads below overwrites both fields. For example, if "dietitian" holds A and "diet.chart"
        // holds B, dietitianInfo ends up as B.
        dietitianPrefs = getSharedPreferences("orders", MODE_PRIVATE );
        dietitianInfo =  dietitianPrefs.getString("dietitian", "") ;
        infoMessage =  dietitianPrefs.getString("info", "") ;
        dietChartPrefs = getSharedPreferences("orders", MODE_PRIVATE );
        dietitianInfo =  dietChartPrefs.getString("diet.chart", "") ;
        infoMessage =  dietChartPrefs.getString("info1", "") ;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE );
        // Missing keys read as 0, so on a fresh install a back press does not open the exit
        // dialog, and the dialog's rate actions would start the review flow.
        purchaseState = myPrefs.getInt("key",0);
        key1Status =myPrefs.getInt( "key1",0) ;
        delayPrefs = getSharedPreferences("delay",MODE_PRIVATE);
        adDelay =  delayPrefs.getInt("ads",1) ;
        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE);
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Connects now. Products are queried only after the connection reports OK, so until then
        // the three purchase buttons keep the listeners set below.
        connectBilling();

        categoryIcon6 = findViewById(R.id.category_icon_6);
        categoryIcon7 = findViewById(R.id.category_icon_7);
        categoryIcon8 = findViewById(R.id.category_icon_8);
        categoryIcon9 = findViewById(R.id.category_icon_9);
        categoryIcon10 = findViewById(R.id.category_icon_10);
        categoryIcon11 = findViewById(R.id.category_icon_11);
        categoryIcon12 = findViewById(R.id.category_icon_12);
        categoryIcon13 = findViewById(R.id.category_icon_13);
        categoryIcon14 = findViewById(R.id.category_icon_14);
        menuIcon1 = findViewById(R.id.menu_icon_1);
        categoryIcon1 = findViewById(R.id.category_icon_1);
        categoryIcon2 = findViewById(R.id.category_icon_2);
        categoryIcon3 = findViewById(R.id.category_icon_3);
        categoryIcon4 = findViewById(R.id.category_icon_4);
        categoryIcon5 = findViewById(R.id.category_icon_5);

        categoryIcon6.setImageResource(R.drawable.general_fitness);
        categoryIcon7.setImageResource(R.drawable.workout);
        categoryIcon8.setImageResource(R.drawable.stretching);
        categoryIcon9.setImageResource(R.drawable.yoga);
        categoryIcon10.setImageResource(R.drawable.diet);
        categoryIcon11.setImageResource(R.drawable.healthy_recipes);
        categoryIcon12.setImageResource(R.drawable.weigth_loss);
        categoryIcon13.setImageResource(R.drawable.calorie_tracker);
        categoryIcon14.setImageResource(R.drawable.face_fitness);
        menuIcon1.setImageResource(R.drawable.exercises);
        categoryIcon1.setImageResource(R.drawable.ic_contact_us);
        categoryIcon2.setImageResource(R.drawable.ic_rateus);
        categoryIcon3.setImageResource(R.drawable.ic_share);
        categoryIcon4.setImageResource(R.drawable.ic_about);
        categoryIcon5.setImageResource(R.drawable.ic_more2);

        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        dietitianButton = findViewById(R.id.btn_diet_chart);
        chartButton  = findViewById(R.id.btn_personal_diet) ;
        consultButton  = findViewById(R.id.btn_consult_doctor) ;
        proFitButton  = findViewById(R.id.btn_pro_fitness) ;

        // Until setupPurchaseButtons replaces these listeners, a tap only records the action for
        // the purchase callbacks. The dietitian and consult buttons both record 3.
        chartButton.setOnClickListener(v -> {
            pendingAction = 4 ;
        });

        dietitianButton.setOnClickListener(v -> {
            pendingAction = 3 ;
        });

        consultButton.setOnClickListener(v -> {
            pendingAction = 3 ;
        });
        appTitle = getResources().getString(R.string.app_name);


        activityOneLink = findViewById(R.id.activity_one_link);
        // Both navigation links finish this screen after starting the neighbouring one, so going
        // back from there does not return here.
        activityOneLink.setOnClickListener(v -> {
            Intent intent = new Intent(Activityf15.this, Activityf14.class);
            startActivity(intent);
            finish();
        });

        activityTwoLink = findViewById(R.id.activity_two_link);
        activityTwoLink.setOnClickListener(v -> {
            Intent intent = new Intent(Activityf15.this, Activityf16.class);
            startActivity(intent);
            finish();
        });


        // Hidden right after being wired, so their handlers run only if the links are made visible
        // again.
        activityOneLink.setVisibility(View.GONE);
        activityTwoLink.setVisibility(View.GONE);


        ImageView backButton = findViewById(R.id.back_button);
        // Goes through onBackPressed, so this button gets the same exit dialog or interstitial as
        // the system back key.
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });


        Button contactUsButton = findViewById(R.id.contact_us_button);
        contactUsButton.setOnClickListener(v -> {
            Intent intent = new Intent(Activityf15.this, Choose_Bussiness_support.class);
            startActivity(intent);
        });

        // The ad containers start hidden. The banner listener shows adLayout only once an ad has
        // loaded, so no empty space appears when ads are off or fail to load.
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);

        extraLayout = findViewById(R.id.extra_layout);
        extraLayout.setVisibility(View.GONE);



        proFitButton.setOnClickListener(v->{
            Intent nextActivity = new Intent (Activityf15.this, ProFit.class);
            startActivity(nextActivity);
        });






        // All ad loading, including the interstitial used on exit, is skipped when the stored
        // "stop_add" flag is false.
        if(stopAdsEnabled){


            loadInterstitial();

            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
            // The assignment inside the call stores the placeholder frame in nativeAdFrame and
            // passes the same view to NativeAdLoader.
            NativeAdLoader.load(this, nativeAdFrame = findViewById(R.id.fl_adplaceholder), nativeAdLayout);

        }
    }

    /**
     * Loads one interstitial in the background, leaving interstitialAd null until it arrives. The
     * callback attached here finishes the activity when the ad closes or cannot be shown, and that
     * is how a back press that shows the ad ends the screen.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this, getString(R.string.full_screen_ad_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        Activityf15.this.finish();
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



    /**
     * Builds the client with this activity as listener and with pending purchases enabled.
     * queryProducts runs only on an OK setup result, and a disconnect is ignored, so products are
     * not fetched again without a new connection.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Both paths end the activity: at once when no ad is loaded, or through the full-screen
     * callback after the ad closes.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityf15.this);
        } else {
            finish();
        }
    }





    /**
     * Only a stored "key" of exactly 3 leads to the exit dialog. Any other value, including the
     * default 0 and the 4 written by the dialog, goes straight to the interstitial or finish.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (purchaseState==3){
            showExitDialog();
        }
        else {

            showInterstitialOrFinish();

        }

    }

/**
 * Called with the product query result. On OK with a non-null list it picks products by list
 * position: the chart button uses position 0, and the dietitian and consult buttons both use
 * position 1. After the swap these taps no longer change pendingAction, so the purchase callbacks
 * act on its last value. Any other result leaves the onCreate listeners in place.
 */
private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
        dietitianButton.setOnClickListener(view -> buyChartSku(skuDetailsList, view));
        consultButton.setOnClickListener(view -> buyProSku(skuDetailsList, view));
        chartButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
    }
}


    /**
     * Receives the result of a purchase flow.
     */

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // On success the pending action's preference is written, and the activity restarts with
        // its own intent so onCreate rereads the changed values. Each purchase is then passed on
        // to be consumed. For example, with pendingAction 2 and stopAdsEnabled true, "stop_add"
        // becomes false and the restarted screen loads no ads.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAdsEnabled) {
                    paymentPrefs.edit().putBoolean("stop_add",false).apply();
                }
            }else
            if (pendingAction == 1) {
                if (proUnlocked) {
                    unlockPrefs.edit().putBoolean("pro", false).apply();
                }
            } else
            if (pendingAction == 3) {
                // Stores the dietitianInfo already in memory, which onCreate last read from
                // "diet.chart". Because apply updates the in-memory preferences at once, the reads
                // just after it return the values just written.
                dietitianPrefs.edit().putString("dietitian", dietitianInfo).apply();
                dietitianPrefs.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                dietitianInfo =  dietitianPrefs.getString("dietitian", " ") ;
                infoMessage =  dietitianPrefs.getString("info", " ") ;

            }else
            if (pendingAction == 4) {
                // Clears both diet chart entries to empty strings and copies those empty values
                // into the fields.
                dietChartPrefs.edit().putString("diet.chart", "").apply();
                dietChartPrefs.edit().putString("info1", "").apply();
                dietitianInfo =  dietChartPrefs.getString("diet.chart", "") ;
                infoMessage =  dietChartPrefs.getString("info1", "") ;

            }
            // finish is called before startActivity, and this callback keeps running after both,
            // so the consume loop below still runs.
            finish();
            startActivity(getIntent() );
            // The list can be null, hence the check. It is a raw list, so each element is cast to
            // Purchase.
            if (purchases != null)
                for (Object purchase : purchases) {
                    acknowledgePurchase((Purchase) purchase);
                }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase only logs; no preference is written and pendingAction keeps its
            // value.
            Log.d("a", "a");
            // Handle an error caused by a user cancelling the purchase.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item gets the same preference writes as a new purchase, but the
            // activity is not restarted and nothing is consumed.
            if (pendingAction == 2) {
                if (stopAdsEnabled) {
                    paymentPrefs.edit().putBoolean("stop_add",false).apply();
                }
            }else
            if (pendingAction == 1) {
                if (proUnlocked) {
                    unlockPrefs.edit().putBoolean("pro", false).apply();

                }
            } else
            if (pendingAction == 3) {
                dietitianPrefs.edit().putString("dietitian", dietitianInfo).apply();
                dietitianPrefs.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                dietitianInfo =  dietitianPrefs.getString("dietitian", " ") ;
                infoMessage =  dietitianPrefs.getString("info", " ") ;

            }else
            if (pendingAction == 4) {
                dietChartPrefs.edit().putString("diet.chart", "").apply();
                dietChartPrefs.edit().putString("info1", "").apply();
                dietitianInfo =  dietChartPrefs.getString("diet.chart", "") ;
                infoMessage =  dietChartPrefs.getString("info1", "") ;

            }

            // Handle an error caused by a duplicate purchase.
        }
    }

    /**
     * Consumes a purchased item.
     */
    void acknowledgePurchase(Purchase purchase) {
        // Only items in the PURCHASED state are consumed; a pending purchase is skipped here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();


            ConsumeResponseListener listener = (billingResult, outToken) -> {
                onPurchaseAcknowledged(billingResult,outToken);
            };

            // Consuming lets the same product be bought again. The result arrives asynchronously
            // in onPurchaseAcknowledged.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    // Applies the bought item once it has been consumed.
    private void onPurchaseAcknowledged(BillingResult billingResult, String tokenString){
        // Repeats the writes made in onPurchasesUpdated for the same pendingAction. They store the
        // same values again, so the saved state does not change.
        if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAdsEnabled) {
                    paymentPrefs.edit().putBoolean("stop_add",false).apply();
                }
            }else
            if (pendingAction == 1) {
                if (proUnlocked) {
                    unlockPrefs.edit().putBoolean("pro", false).apply();
                }
            } else
            if (pendingAction == 3) {
                dietitianPrefs.edit().putString("dietitian", dietitianInfo).apply();
                dietitianPrefs.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                dietitianInfo =  dietitianPrefs.getString("dietitian", " ") ;
                infoMessage =  dietitianPrefs.getString("info", " ") ;

            }else
            if (pendingAction == 4) {
                dietChartPrefs.edit().putString("diet.chart", "").apply();
                dietChartPrefs.edit().putString("info1", "").apply();
                dietitianInfo =  dietChartPrefs.getString("diet.chart", "") ;
                infoMessage =  dietChartPrefs.getString("info1", "") ;

            }
        }
    }

    /**
     * Loads the in-app products and binds the purchase buttons to them.
     */


    public void queryProducts() {

        // Raw list of four product IDs, queried together as one-time in-app items. The buttons
        // later pick results by position in the returned list, not by these IDs.
        final List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);

        // The callback hands the result to setupPurchaseButtons. On failure the buttons keep their
        // tap handlers from onCreate.
        billingClient.querySkuDetailsAsync(
                params.build(),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult,skuDetailsList)
        );
    }

    /**
     * Launches the purchase flow for the product at position 0. An empty list makes get(0) throw,
     * and the catch only logs it, so the tap does nothing. The launch result code is read and
     * discarded; the outcome arrives in onPurchasesUpdated.
     */
    private void buyFirstSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityf15.this, flowParams)
                    .getResponseCode();
            }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like buyFirstSku but takes position 1, so it needs at least two returned products.
     * With only one, get(1) throws and the tap is ignored after logging.
     */
    private void buyChartSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityf15.this, flowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also takes position 1, so it starts the same product's flow as buyChartSku.
     */
    private void buyProSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityf15.this, flowParams)
                    .getResponseCode();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only clears adHelper. onCreate calls it twice.
     */
    public void initAds() {

        adHelper.clear();


    }
    /**
     * Shows a non-cancelable dialog, so the back key cannot dismiss it. The yes and no buttons
     * always finish the activity. The rate button and the dialog body either start the review flow
     * or open the store page.
     */
    public void showExitDialog(){
        try{

            AlertDialog alertDialog = new AlertDialog.Builder(Activityf15.this).create();
            // Shown before setContentView so that the dialog's own setup, which runs on its first
            // show, does not replace the custom layout.
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_dialog);
            alertDialog.setCancelable(false);

            // If any of these views is missing, findViewById returns null and the listener call
            // below throws. The catch then logs the error and leaves the dialog open without
            // handlers.
            Button rateBtn = (Button)alertDialog.findViewById(R.id.btn_rate);
            Button btnyes = (Button)alertDialog.findViewById(R.id.btn_yes);
            Button btnno = (Button)alertDialog.findViewById(R.id.btn_no);

            LinearLayout linearLayout = (LinearLayout)alertDialog.findViewById(R.id.dialog);
            linearLayout.setOnClickListener(v -> {
                // With key1Status 0 the in-app review is requested. Otherwise the store page opens
                // and "key" is saved as 4, so later back presses no longer show this dialog.
                if(key1Status ==0) {
                    loadConsentStatus();
                    alertDialog.dismiss();
                }
                else {
                    alertDialog.dismiss();
                    finish();
                    purchaseState = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", purchaseState);
                    editor.apply();
                    Uri uri = Uri.parse(playStoreUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            rateBtn.setOnClickListener(v->{
                if(key1Status ==0) {
                    loadConsentStatus();
                    alertDialog.dismiss();
                }
                else {

                    alertDialog.dismiss();
                    finish();
                    purchaseState = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", purchaseState);
                    editor.apply();
                    Uri uri = Uri.parse(playStoreUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }

            });
            // Saves 4, so later back presses skip this dialog.
            btnyes.setOnClickListener(v -> {
                alertDialog.dismiss();
                finish();
                purchaseState = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", purchaseState);
                editor.apply();

            });
            // Saves 0, which also skips the dialog on later back presses, because only 3 shows it.
            btnno.setOnClickListener(v -> {
                finish();
                purchaseState =0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", purchaseState);
                editor.apply();
                alertDialog.dismiss();
            });
        }

        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests review info; the next step runs in onSubscriptionChecked when the task completes.
     */
    public void loadConsentStatus(){
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> onSubscriptionChecked(reviewManager, task));

    }

    /**
     * On failure only the field is set to 0; nothing is saved and finish is not called, so the
     * dialog is gone but the activity stays open.
     */
    private void onSubscriptionChecked(ReviewManager reviewManager, Task task) {
        if(task.isSuccessful()) {
            reviewManager.launchReviewFlow(this,(ReviewInfo)task.getResult())
                    .addOnCompleteListener(task1 ->onProStatusChecked(task1));
        } else {
            key1Status=0;
        }
    }

    /**
     * Saves 3 on success or 0 on failure under "key1", then finishes. For example, after a
     * successful launch a later rate tap in the exit dialog opens the store page instead of asking
     * for a review again.
     */
    private void onProStatusChecked(Task task) {
        if(task.isSuccessful()){
            key1Status =3;
        }else {key1Status =0;}
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        myPrefs.edit().putInt("key1",key1Status).apply();

        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner. adView stays null when ads were disabled, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Passing 0 removes the drawable from each icon, undoing the setImageResource calls made
        // in onCreate.
        categoryIcon6.setImageResource(0);
        categoryIcon7.setImageResource(0);
        categoryIcon8.setImageResource(0);
        categoryIcon9.setImageResource(0);
        categoryIcon10.setImageResource(0);
        categoryIcon11.setImageResource(0);
        categoryIcon12.setImageResource(0);
        categoryIcon13.setImageResource(0);
        categoryIcon14.setImageResource(0);

        menuIcon1.setImageResource(0);
        categoryIcon1.setImageResource(0);
        categoryIcon2.setImageResource(0);
        categoryIcon3.setImageResource(0);
        categoryIcon4.setImageResource(0);
        categoryIcon5.setImageResource(0);
    }



    /**
     * Only forwards to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
