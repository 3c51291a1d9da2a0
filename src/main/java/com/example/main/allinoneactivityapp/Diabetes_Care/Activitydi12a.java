/*
 * Shows a diabetes diet page: it fills its step and menu images from drawables, wires navigation
 * buttons, and loads banner, native and interstitial ads when the "payment" preferences allow ads.
 * onCreate reads several SharedPreferences files into fields. It then opens a Play Billing
 * connection whose setup callback queries four in-app products and gives the purchase buttons new
 * listeners that launch billing flows. Purchase results arrive in onPurchasesUpdated, which uses
 * purchase_type to choose which preference flag or text to write, and passes each purchase to
 * handlePurchase to be consumed. Back navigation shows a rating dialog or an interstitial before
 * finishing, depending on the stored "key" value.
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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Implements PurchasesUpdatedListener so the BillingClient built in startConnection, which
 * registers this activity as its listener, delivers purchase results to onPurchasesUpdated.
 */
public class Activitydi12a extends Activity implements PurchasesUpdatedListener {
    /**
     * Assigned only inside the stop_ads branch of onCreate, so it stays null when ads are off;
     * onDestroy checks for that before destroying it.
     */
    private AdView mAdView;
    /**
     * Handles on preference files: sharedpreferences is "My Pref" (key, key1), sharedpreferences2
     * and sharedpreferences3 both open "profile", sharedpreferences4 is "delay",
     * sharedpreferences5 is "payment" and sharedpreferences7 is "unlock".
     */
    SharedPreferences sharedpreferences,sharedpreferences2,sharedpreferences3,sharedpreferences4,sharedpreferences5,sharedpreferences7 ;

    /**
     * Mirrors "key1" in "My Pref". queryPurchases sets it to 3 after a successful review flow and
     * to 0 otherwise. While it is 0, the rate dialog's rate and later buttons start the review
     * flow; any other value makes them open the store page.
     */
    int purchase_details = 0;
    /**
     * Built in startConnection, which onCreate calls, and used afterwards by the billing click
     * listeners and by handlePurchase.
     */
    BillingClient billingClient;

    /**
     * onCreate reads "profile" twice, so after both reads this holds the "diet.chart" value, or an
     * empty string when it is missing; a type 3 purchase writes it back under "dietitian".
     */
    String save;
    LinearLayout promo_custom,adContainerView;
    Button l2,l5;

    Button premium_btn2,premium_btn1;
    TextView diet1,diet2;

    // selected product: 1 pro, 2 remove ads, 3 dietitian consultation, 4 diet chart
    int purchase_type = 0;
    /**
     * Loaded from "key" in "My Pref" with a default of 0. A value of 3 makes onBackPressed show
     * the rate dialog instead of an ad; the dialog's buttons store 4 or 0, so the dialog does not
     * appear again on later back presses.
     */
    int key;


    int delay;
    /**
     * Cleared through freeAdMemory on each back press and between the setup steps of onCreate.
     */
    MemoryCache adHelper = new MemoryCache();

    /**
     * A boxed Boolean read with a default of true, so ads load unless a remove-ads purchase has
     * stored false; it is unboxed in the if conditions.
     */
    Boolean stop_ads;
    /**
     * Read from "unlock" with a default of true; a type 1 purchase result stores false there.
     */
    boolean pro;
    String title, order_number;
    ImageView b1,b2,s1,s2,s3,s4,s5,s6,s7,m1,m2,m3,m4,m5,m6;
    FrameLayout nativeAdContainer;
    /**
     * Store page opened by the rate dialog's rate and later buttons once the review flow has
     * succeeded.
     */
    String url = "https://play.google.com/store/apps/details?id=com.example.wellnessapp";




    /**
     * Empties the ad cache; onBackPressed calls it before any dialog or ad is shown.
     */
    public void freeAdMemory(){
        adHelper.clear();
    }



    /**
     * enablePendingPurchases is called before build because the billing library requires it;
     * setListener(this) routes purchase updates to onPurchasesUpdated.
     */
    private void startConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The products are queried only when setup returns OK; on any other code the
                // purchase buttons keep their first listeners, which only record purchase_type.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                    loadAllSKUs();

                }

            }

        });
    }


    @Override
    protected void onStart() {
        super.onStart();




    }

    InterstitialAd mInterstitial;

    @Override
    public void onBackPressed() {
        // Clears the ad cache first. With key 3 the rate dialog decides how the screen closes.
        // Otherwise a loaded interstitial is shown, and its dismiss and failure callbacks call
        // finish. When no ad has loaded yet, the activity finishes at once.
        freeAdMemory();
        if(key ==3){
            showRateDialog();
        }else {



            if (mInterstitial != null) {
                mInterstitial.show(Activitydi12a.this);
            } else {
                finish();
            }

        }

    }

    /**
     * Builds the rating prompt from R.layout.rate. Each button either starts the review flow,
     * opens the store page, or finishes, and stores a new "key" value so onBackPressed stops
     * showing the prompt.
     */
    public void showRateDialog() {
        try {
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Activitydi12a.this);
            final AlertDialog dialog = myAlertDialog.create();
            // show() comes before setContentView because showing an AlertDialog installs its
            // default layout, which would otherwise replace the custom one.
            dialog.show();
            dialog.setContentView(R.layout.rate);

            // Not cancelable, so the dialog can be left only through one of its buttons.
            dialog.setCancelable(false);
            final Button ratel = (Button) dialog.findViewById(R.id.later);

            final Button exitnotr = (Button) dialog.findViewById(R.id.exit_not_rate);

            final Button exitr = (Button) dialog.findViewById(R.id.exit_rate);
            final LinearLayout r = (LinearLayout) dialog.findViewById(R.id.rate);

            // Rate row: while purchase_details is 0 it starts the review flow, and queryPurchases
            // then finishes the activity. Otherwise it dismisses the dialog, finishes, stores key
            // 4 and opens the store page.
            r.setOnClickListener(


                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (purchase_details == 0){
                                queryPurchases();
                                dialog.dismiss();

                            }
                            else {

                                dialog.dismiss();

                                finish();
                                key = 4;
                                // Storing 4 means the next load reads a key other than 3, so back
                                // no longer shows this dialog.
                                sharedpreferences = getSharedPreferences("My Pref", 0);
                                SharedPreferences.Editor editor = sharedpreferences.edit();

                                editor.putInt("key", key);
                                editor.apply();
                                Uri uri = Uri.parse(url);
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            }
                        }
                    });
            // The later button runs the same steps as the rate row: the review flow while
            // purchase_details is 0, and otherwise key 4 plus the store page.
            ratel.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (purchase_details == 0){
                                queryPurchases();
                                dialog.dismiss();

                            }
                            else {
                                dialog.dismiss();

                                finish();
                                key = 4;
                                sharedpreferences = getSharedPreferences("My Pref", 0);
                                SharedPreferences.Editor editor = sharedpreferences.edit();

                                editor.putInt("key", key);
                                editor.apply();
                                Uri uri = Uri.parse(url);
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            }

                        }
                    });

            // Finishes and stores key 4 without opening the store page.
            exitnotr.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                            finish();
                            key = 4;
                            sharedpreferences = getSharedPreferences("My Pref", 0);
                            SharedPreferences.Editor editor = sharedpreferences.edit();

                            editor.putInt("key", key);
                            editor.apply();

                        }
                    });
            // Finishes and stores key 0, which is also the default when "key" is missing.
            exitr.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            finish();
                            key = 0;
                            sharedpreferences = getSharedPreferences("My Pref", 0);
                            SharedPreferences.Editor editor = sharedpreferences.edit();

                            editor.putInt("key", key);
                            editor.apply();
                            dialog.dismiss();

                        }


                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_di_12a);


        // These calls only ask the runtime to collect garbage; it may ignore them.
        System.gc();
        Runtime.getRuntime().gc();

        freeAdMemory();
        title = getResources().getString(R.string.title_activity_setting2);
        sharedpreferences2 = getSharedPreferences("profile", 0);
        save = sharedpreferences2.getString("dietitian", "");
        order_number = sharedpreferences2.getString("info", "");

        // Opens the same "profile" file again, so save and order_number are overwritten with the
        // "diet.chart" and "info1" values.
        sharedpreferences3 = getSharedPreferences("profile", 0);
        save = sharedpreferences3.getString("diet.chart", "");
        order_number = sharedpreferences3.getString("info1", "");


        sharedpreferences = getSharedPreferences("My Pref", 0);
        // "key" drives the back-press choice, and "key1" records whether the review flow has
        // already succeeded.
        key = sharedpreferences.getInt("key", 0);
        purchase_details = sharedpreferences.getInt("key1", 0);


        sharedpreferences4 = getSharedPreferences("delay", 0);
        delay = sharedpreferences4.getInt("ads", 1);
        sharedpreferences5 = getSharedPreferences("payment",0);
        // stop_ads defaults to true, so on a fresh install the ad branch at the end of onCreate
        // runs.
        stop_ads = sharedpreferences5.getBoolean("stop_add",true);
        sharedpreferences7 = getSharedPreferences("unlock",0);
        pro = sharedpreferences7.getBoolean("pro",true);


        // The connection completes asynchronously. Once it succeeds, loadAllSKUs replaces the
        // click listeners set further down on premium_btn1, premium_btn2 and l2.
        startConnection();

        System.gc();
        Runtime.getRuntime().gc();

        freeAdMemory();
        b1 = (ImageView) findViewById(R.id.banner_image1);
        b2 = (ImageView) findViewById(R.id.banner_image2);
        s1 = (ImageView) findViewById(R.id.step_one);
        s2 = (ImageView) findViewById(R.id.step_two);
        s3 = (ImageView) findViewById(R.id.step_three);
        s4 = (ImageView) findViewById(R.id.step_four);
        s5 = (ImageView) findViewById(R.id.step_five);
        s6 = (ImageView) findViewById(R.id.step_six);
        s7 = (ImageView) findViewById(R.id.step_seven);

        m1 = (ImageView) findViewById(R.id.menu_item_one);
        m2 = (ImageView) findViewById(R.id.menu_item_two);
        m3 = (ImageView) findViewById(R.id.menu_item_three);
        m4 = (ImageView) findViewById(R.id.menu_item_four);
        m5 = (ImageView) findViewById(R.id.menu_item_five);
        m6 = (ImageView) findViewById(R.id.menu_item_six);


        System.gc();
        Runtime.getRuntime().gc();

        freeAdMemory();
        // Images are assigned in code here and cleared with resource 0 in onDestroy.
        b1.setImageResource(R.drawable.monitorsugarlevel);
        b2.setImageResource(R.drawable.loss_wight);
        s1.setImageResource(R.drawable.diabetes_care1);
        s2.setImageResource(R.drawable.diabetes_care2);
        s3.setImageResource(R.drawable.diabetes_care3);
        s4.setImageResource(R.drawable.diabetes_care4);
        s5.setImageResource(R.drawable.diabetes_care5);
        s6.setImageResource(R.drawable.diabetes_care6);
        s7.setImageResource(R.drawable.diabetes_care7);



        m1.setImageResource(R.drawable.food_item_one);
        m2.setImageResource(R.drawable.food_item_two);
        m3.setImageResource(R.drawable.food_item_three);
        m4.setImageResource(R.drawable.food_item_four);
        m5.setImageResource(R.drawable.food_item_five);
        m6.setImageResource(R.drawable.food_item_six);




        ImageView btn_back = (ImageView) findViewById(R.id.back_diet_12a);
        // Calls onBackPressed, so the on-screen back arrow follows the same rate-dialog or
        // interstitial path as the system back key.
        btn_back.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onBackPressed();

                    }
                }

        );


        Button business = (Button) findViewById(R.id.business);
        business.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(Activitydi12a.this, Choose_Bussiness_support.class);
                        startActivity(i);
                    }
                });

        //bottom in app purchase
        premium_btn2 = (Button)findViewById(R.id.new_diet_Chart);
        premium_btn1 = (Button)findViewById(R.id.consultant);
        l2 = (Button)findViewById(R.id.remove_Ads);
        l5 = (Button)findViewById(R.id.pro_btn);
        // First listeners only record purchase_type: l2 and premium_btn2 record 3, and
        // premium_btn1 records 4. They stay in place until loadAllSKUs replaces them after a
        // successful product query.
        l2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        purchase_type = 3;

                    }
                }
        );

        premium_btn2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        purchase_type = 3;

                    }
                }
        );



        premium_btn1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchase_type = 4;

                    }
                }
        );



        title = getResources().getString(R.string.title_activity_setting2);
        promo_custom = (LinearLayout)findViewById(R.id.promo);
        // Both containers start hidden. The banner's onAdLoaded makes promo visible again.
        promo_custom.setVisibility(View.GONE);
        adContainerView = (LinearLayout)findViewById(R.id.template_container);
        adContainerView.setVisibility(View.GONE);

        diet1 = (TextView)findViewById(R.id.diet_8_new);
        diet1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Activitydi12a.this, Activitydi8.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );
        diet2 = (TextView)findViewById(R.id.diet_12);
        diet2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Activitydi12a.this, Activitydi12.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );
        // Both links start hidden; when tapped, each opens its diet screen and finishes this one.
        diet1.setVisibility(View.GONE);
        diet2.setVisibility(View.GONE);


        // Opens ProDiabetes directly, without going through billing.
        l5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Activitydi12a.this, ProDiabetes.class);
                        startActivity(intent);


                    }
                }

        );

        // Ads load only while stop_ads is true. A remove-ads purchase stores false, so after the
        // restart in onPurchasesUpdated this whole block is skipped.
        if(stop_ads) {

            loadInterstitialAd();

            mAdView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until it has loaded, and onAdLoaded then reveals it together
            // with the promo row.
            mAdView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);


                    promo_custom.setVisibility(View.VISIBLE);

                }

            });
            LinearLayout adlayout = (LinearLayout)findViewById(R.id.template);

            nativeAdContainer = (FrameLayout)findViewById(R.id.native_container);
            // Passes the native container and the template layout to NativeAdLoader.
            NativeAdLoader.load(Activitydi12a.this, nativeAdContainer,adlayout);




        }



    }


    @Override
    protected void onDestroy() {
        // mAdView is null when the ad branch in onCreate was skipped.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 removes each drawable so the views no longer hold their images after
        // the activity is destroyed.
        b1.setImageResource(0);
        b2.setImageResource(0);
        s1.setImageResource(0);
        s2.setImageResource(0);
        s3.setImageResource(0);
        s4.setImageResource(0);
        s5.setImageResource(0);
        s6.setImageResource(0);
        s7.setImageResource(0);

        m1.setImageResource(0);
        m2.setImageResource(0);
        m3.setImageResource(0);
        m4.setImageResource(0);
        m5.setImageResource(0);
        m6.setImageResource(0);




    }

    /**
     * Loads the interstitial asynchronously. mInterstitial stays null until the load succeeds, so
     * a back press before then finishes directly. No failure callback is overridden, so a failed
     * load also leaves it null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest =  new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.interstitialad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitial ad is loaded and ready to be shown.

                // Assign the  ad to the mInterstitial variable.
                mInterstitial = interstitialAd;

                // Both the dismiss and the failure-to-show callbacks call finish, because
                // onBackPressed leaves closing the screen to these callbacks whenever an ad
                // exists.
                mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        finish();
                        // Set the mInterstitial variable to null so that it is destroyed.
                        mInterstitial = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        // Called when fullscreen content failed to show.
                        // Set the mInterstitial variable to null so that it is destroyed.
                        mInterstitial = null;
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







    //billing client
    public void loadAllSKUs() {
        // Product ids for the one-time query. The buttons pick entries by index: premium_btn1 uses
        // entry 0, and premium_btn2 and l2 both use entry 1.
        List<String> s = new ArrayList<String>();
        s.add("dietitian.consultation");
        s.add("diet.chart");
        s.add("stop.ads");
        s.add("unlock.pro");
        SkuDetailsParams.Builder parms = SkuDetailsParams.newBuilder();
        // "inapp" marks one-time products; handlePurchase consumes them after purchase.
        parms.setSkusList(s).setType("inapp");
        billingClient.querySkuDetailsAsync(parms.build(),
                (billingResult, list) -> {
                    // The listeners are replaced only on OK with a non-null list. If the list is
                    // shorter than an index a button uses, list.get throws inside that button's
                    // try, and the exception is printed.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        premium_btn1.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()

                                                    .setSkuDetails((SkuDetails) list.get(0))
                                                    .build();

                                            // The response code of launchBillingFlow is discarded;
                                            // the outcome of the flow arrives through
                                            // onPurchasesUpdated.
                                            billingClient.launchBillingFlow(Activitydi12a.this, flowParams).getResponseCode();
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                        );



                        premium_btn2.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()

                                                    .setSkuDetails((SkuDetails) list.get(1))
                                                    .build();
                                            billingClient.launchBillingFlow(Activitydi12a.this, flowParams).getResponseCode();
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }
                        );


                        l2.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()

                                                    .setSkuDetails((SkuDetails) list.get(1))
                                                    .build();



                                            billingClient.launchBillingFlow(Activitydi12a.this, flowParams).getResponseCode();
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }



                                    }
                                }
                        );





                    }
                });
    }




    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // On OK it grants according to purchase_type when any purchase is PURCHASED, restarts the
        // screen, and consumes each purchase. On ITEM_ALREADY_OWNED it grants without checking the
        // list. USER_CANCELED only logs, and any other code does nothing.
        int responseCode = billingResult.getResponseCode();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // True when at least one entry is PURCHASED; pending purchases do not count, so
                // they grant nothing here.
                boolean purchased = hasPurchased(purchases);
                if(purchased && purchase_type == 2){

                    // The flag is written only while stop_ads is still true; once ads are off,
                    // nothing is stored again.
                    if (stop_ads){
                        SharedPreferences.Editor editor =  sharedpreferences5.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();

                    }


                }else if (purchased && purchase_type ==1){
                    if (pro){
                        SharedPreferences.Editor editor =  sharedpreferences7.edit();

                        editor.putBoolean("pro", false);
                        editor.apply();
                    }



                }  else if (purchased && purchase_type == 3){

                    // For type 3 the current save value is stored as "dietitian" together with the
                    // instruction text. Both are then read back with a default of a single space.
                    SharedPreferences.Editor editor =  sharedpreferences2.edit();

                    editor.putString("dietitian", save);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    save = sharedpreferences2.getString("dietitian", " ");
                    order_number = sharedpreferences2.getString("info", " ");



                }else if(purchased && purchase_type == 4){

                    // For type 4 both "profile" strings are set to empty, and the fields are
                    // reloaded from them.
                    SharedPreferences.Editor editor =  sharedpreferences3.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();

                    save = sharedpreferences3.getString("diet.chart", "");
                    order_number = sharedpreferences3.getString("info1", "");
                }
                // finish followed by startActivity(getIntent()) reopens this screen, so onCreate
                // reads the updated preferences again. For example, with stop_add now false, no
                // ads are loaded.
                finish();
                Intent intt = getIntent();
                startActivity(intt);


                // Consumption runs after the restart has been requested; it still uses this
                // instance's billingClient.
                if (purchases != null) {
                    for (Purchase purchase : (List<Purchase>) purchases) {
                        handlePurchase(purchase);
                    }
                }
                break;

            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.d("a", "a");

                break;
            // Grants the same preference changes as a new purchase, but without restarting the
            // screen and without consuming anything.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                if(purchase_type ==2){
                    if (stop_ads){
                        SharedPreferences.Editor editor =  sharedpreferences5.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }



                }else if (purchase_type ==1){

                    if (pro){
                        SharedPreferences.Editor editor =  sharedpreferences7.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }

                }  else if (purchase_type == 3){


                    SharedPreferences.Editor editor =  sharedpreferences2.edit();
                    editor.putString("dietitian", save);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    save = sharedpreferences2.getString("dietitian", " ");
                    order_number = sharedpreferences2.getString("info", " ");


                }else if (purchase_type == 4){


                    SharedPreferences.Editor editor =  sharedpreferences3.edit();

                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();

                    save = sharedpreferences3.getString("diet.chart", "");
                    order_number = sharedpreferences3.getString("info1", "");


                }

                break;

        }}


    // Starts the in-app review flow and stores in "key1" whether it completed.
    public void queryPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // When launchReviewFlow completes, purchase_details becomes 3 on success and 0
                // otherwise. The value is stored as "key1", and the activity finishes.
                reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(flowTask -> {
                    if (flowTask.isSuccessful()) {
                        purchase_details = 3;
                    } else {
                        purchase_details = 0;
                    }

                    sharedpreferences = getSharedPreferences("My Pref", 0);

                    SharedPreferences.Editor editor = sharedpreferences.edit();

                    editor.putInt("key1", purchase_details);
                    editor.apply();
                    finish();
                });
            } else {
                // If the review request fails, only the field is reset; nothing is stored and the
                // activity stays open.
                purchase_details = 0;
            }
        });
    }


    /**
     * Returns false for a null list and true at the first entry whose state is PURCHASED, so a
     * list holding only pending purchases gives false.
     */
    private boolean hasPurchased(List purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }


    /**
     * Consumes only PURCHASED items; consuming an "inapp" product lets it be bought again. After a
     * successful consume, the listener repeats the preference changes for the current
     * purchase_type.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    if (purchase_type == 2){
                        // Returns early when ads are already off, so the flag is not written
                        // again; the check on pro below works the same way.
                        if (!stop_ads){

                            return;
                        }

                        SharedPreferences.Editor editor =  sharedpreferences5.edit();

                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }else if (purchase_type ==1){
                        if (!pro){

                            return;
                        }

                        SharedPreferences.Editor editor =  sharedpreferences7.edit();

                        editor.putBoolean("pro", false);
                        editor.apply();
                    }  else if (purchase_type == 3){

                        SharedPreferences.Editor editor =  sharedpreferences2.edit();

                        editor.putString("dietitian", save);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        // Reloads the fields from "profile" so they match what was just stored,
                        // with a single space as the default.
                        save = sharedpreferences2.getString("dietitian", " ");
                        order_number = sharedpreferences2.getString("info", " ");


                    }else if(purchase_type == 4){

                        SharedPreferences.Editor editor =  sharedpreferences3.edit();

                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();

                        save = sharedpreferences3.getString("diet.chart", "");
                        order_number = sharedpreferences3.getString("info1", "");

                    }


                }
            };
            // The consume runs asynchronously, and the listener above applies the changes only
            // when the result is OK.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }


}
