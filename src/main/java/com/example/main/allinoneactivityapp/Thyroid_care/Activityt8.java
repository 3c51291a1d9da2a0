/*
 * Shows one thyroid-care article page with links to neighbouring pages, ads controlled by a stored
 * flag, and in-app purchase buttons that use Google Play Billing. onCreate reads several
 * SharedPreferences files and starts a billing connection. When setup succeeds, that connection
 * calls querySkuDetails, which rebinds three buttons so they launch purchase flows from the
 * returned product list. Purchase results reach onPurchasesUpdated, which uses field i to choose a
 * preference to write, restarts the page and consumes each purchase; AcknowledgeResultHandler
 * repeats that write after consumption. Back presses go through onBackPressed, which shows either
 * a rate/exit dialog or an interstitial before the page closes.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Implements PurchasesUpdatedListener because the billing client is built with setListener(this),
 * so every purchase flow launched here reports back to onPurchasesUpdated on this instance.
 */
public class Activityt8 extends Activity implements PurchasesUpdatedListener {

    TextView txv;
    /**
     * text and f hold order strings read from the "orders" preferences and rewritten by the
     * purchase handlers; d holds the app_namet string resource.
     */
    String text, d,f;
    // i holds the selected item: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int appData, shopData, i;

    LinearLayout lm;


    TextView A,text54;
    TextView textView;


    Button b1, b2, b3, b4;

    MemoryCache adHelper = new MemoryCache();


    /**
     * pref is "My Pref" (appData under "key", shopData under "key1"), pref4 is "delay", pref5 is
     * "orders", pref7 is "payment" (stop_add) and pref8 is "unlock" (pro).
     */
    SharedPreferences pref, pref4, pref5,pref7,pref8;


    /**
     * Both default to true when nothing is stored. The purchase handlers only ever write false, so
     * true means ads are still shown or pro is still locked.
     */
    Boolean stopAdd, pro;


    /**
     * Read from key "ads" in the "delay" preferences, defaulting to 1.
     */
    int adCount;


    /**
     * Store page address opened with ACTION_VIEW by the rate and frame buttons of the exit dialog
     * once shopData is non-zero.
     */
    String packageName = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";


    /**
     * Stays null until loadInterstitialAd succeeds and is reset to null after the ad is dismissed
     * or fails to show; showInterstitialOrFinish relies on that null check.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Used by querySkuDetails, the three buy methods and acknowledgePurchase. Those calls only
     * reach the billing service after startConnection reports success, which is why
     * querySkuDetails is called from onBillingSetupFinished.
     */
    BillingClient billingClient;

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t8);

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();





        d=getResources().getString(R.string.app_namet);

        pref5 = getSharedPreferences("orders", 0);
        text = pref5.getString("dietitian", "");
        f = pref5.getString("info", "");
        //payment for diet charts

        pref5 = getSharedPreferences("orders", 0);
        // These two reads overwrite the "dietitian" and "info" values read just above, so after
        // onCreate text and f hold the diet-chart strings. The case 3 purchase branch later saves
        // that text under "dietitian".
        text = pref5.getString("diet.chart", "");
        f = pref5.getString("info1", "");

        // appData decides what a back press does: only 3 opens the exit dialog. shopData decides
        // what the rate buttons do: 0 starts the in-app review flow.
        pref = getSharedPreferences("My Pref", 0);
        appData = pref.getInt("key", 0);
        shopData = pref.getInt("key1", 0);
        pref4 = getSharedPreferences("delay", 0);
        adCount = pref4.getInt("ads", 1);
        pref7 = getSharedPreferences("payment", 0);
        // Because the default is true, a fresh install with no "payment" entry shows ads.
        stopAdd = pref7.getBoolean("stop_add", true);
        pref8 = getSharedPreferences("unlock", 0);
        pro = pref8.getBoolean("pro", true);


        billingClient =
                BillingClient
                        .newBuilder(Activityt8.this)
                        .enablePendingPurchases()
                        .setListener(this)
                        .build();
        // Connection is asynchronous. On an OK result the product details are queried; on any
        // other result, or after a disconnect (which does nothing here), b1 to b3 keep their
        // onCreate click handlers and no purchase can start.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
        });

        System.gc();
        Runtime.getRuntime().gc();


        initAdHelper();

        b1 = (Button) findViewById(R.id.consultation);
        b2 = (Button) findViewById(R.id.consultation1);
        b3 = (Button) findViewById(R.id.consultation2);
        b4 = (Button) findViewById(R.id.unlock_pro);

        // These first handlers only record a value in i. querySkuDetails later replaces the
        // listeners on b1, b2 and b3 once product details arrive.
        b2.setOnClickListener(Activityt8.this::selectDietChart);
        b1.setOnClickListener(Activityt8.this::selectDietitian);
        b3.setOnClickListener(Activityt8.this::selectSupport);


        d=getResources().getString(R.string.app_namet);


        txv = (TextView) findViewById(R.id.home);
        txv.setOnClickListener(Activityt8.this::openActivityt7);



        textView = (TextView) findViewById(R.id.t_t7);
        textView.setOnClickListener(Activityt8.this::openActivityt9);


        //stopping visibility

        txv.setVisibility(View.GONE);
        // The home and next-page links are hidden, so their handlers can only run if the views are
        // made visible elsewhere.
        textView.setVisibility(View.GONE);


        lm=(LinearLayout)findViewById(R.id.lay1) ;
        // Ad container starts hidden and is shown only from the banner's onAdLoaded, so no empty
        // space appears when no ad loads.
        lm.setVisibility(View.GONE);

        // This local variable shadows the textView field, which still refers to the t_t7 link.
        TextView textView = (TextView) findViewById(R.id.tt3);
        textView.setText("Home Remedies for Hypothyroidism (Low Thyroid)");

        A=(TextView)findViewById(R.id.item_text) ;
        A.setText("Home Remedies for Hypothyroidism (Low Thyroid)");

        text54=(TextView)findViewById(R.id.text);
        // Html.fromHtml renders the markup inside the t_text5 string resource as styled text.
        text54.setText(Html.fromHtml(getResources().getString(R.string.t_text5)));


        ImageView i_view = (ImageView)findViewById((R.id.star));

        i_view.setOnClickListener(Activityt8.this::handleBackClick);

        Button b=(Button)findViewById(R.id.help_support);
        b.setOnClickListener(Activityt8.this::openContactSupport);

        b4.setOnClickListener(Activityt8.this::openProThyroid);



        // All ad loading is skipped when stop_add has been set to false. In that case mAdView
        // stays null, which onDestroy checks.
        if (stopAdd) {
            loadInterstitialAd();
            mAdView = findViewById(R.id.adView1);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    mAdView.setVisibility(View.VISIBLE);
                    lm.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout fbAdLayout = (LinearLayout) findViewById(R.id.native_ad_container);
            FrameLayout testFrame = (FrameLayout) findViewById(R.id.fb_ad);
            // Passes the native ad frame and its container to NativeAdLoader together with this
            // activity.
            NativeAdLoader.load(Activityt8.this, testFrame, fbAdLayout);
        }



    }

    private void selectDietitian(View v) {
        i=3;


    }
    private void selectDietChart(View v) {
        i=4;

    }
    private void selectSupport(View v) {
        // Sets the same value as selectDietitian, so both the b1 and b3 first handlers select case
        // 3 in the purchase handlers.
        i=3;
    }
    private void openActivityt7(View v)
    {
        // Finishes after starting Activityt7 so this page does not remain on the back stack;
        // openActivityt9 does the same for the next page.
        Intent ij=new Intent(Activityt8.this,Activityt7.class);
        startActivity(ij);
        finish();
    }

    private void openActivityt9(View v)
    {
        Intent ij=new Intent(Activityt8.this,Activityt9.class);
        startActivity(ij);
        finish();
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    private void openContactSupport(View v) {
        Intent i = new Intent(Activityt8.this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    private void openProThyroid(View v) {
        Intent i = new Intent(Activityt8.this, ProThyroid.class);
        startActivity(i);
    }


    /**
     * Calls clear on adHelper; onCreate runs this twice and onBackPressed also clears adHelper
     * directly.
     */
    public void initAdHelper() {
        adHelper.clear();
    }

    /**
     * Runs the Play in-app review flow. After the launched flow completes, shopData becomes 3 on
     * success or 0 otherwise, is saved under "key1" and the page finishes. If requesting
     * ReviewInfo fails, shopData is set to 0 only in memory, nothing is saved and the page stays
     * open.
     */
    public void requestAdConsent() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
        reviewInfoTask.addOnCompleteListener((task) -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(Activityt8.this, task.getResult())
                        .addOnCompleteListener((task2) -> {
                            if (task2.isSuccessful()) {
                                shopData = 3;
                            } else {
                                shopData = 0;
                            }
                            pref = getSharedPreferences("My Pref", 0);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("key1", shopData);
                            editor.apply();
                            finish();

                        });
            } else {
                shopData = 0;
            }
        });
    }

    public void showExitDialog() {
        try {
            // show() comes before setContentView, and the buttons are looked up from the dialog
            // after the layout is set; looking them up earlier would return null and the listener
            // calls would throw into the catch below. setCancelable(false) forces the user to
            // leave through one of the buttons.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_inflator);
            dialog.setCancelable(false);

            final Button rate = (Button) dialog.findViewById(R.id.rate_us);
            final Button back = (Button) dialog.findViewById(R.id.exit);
            final Button cnc = (Button) dialog.findViewById(R.id.cancel);
            final LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.frame);

            // The frame and the rate button behave the same. For example, with shopData 0 the
            // review flow starts; after a successful flow "key1" holds 3, so a later press stores
            // appData 4 and opens the store page instead.
            ll.setOnClickListener((v) -> {
                if (shopData == 0) {
                    requestAdConsent();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    appData = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", appData);
                    editor.apply();
                    Uri uri = Uri.parse(packageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);

                }


            });
            rate.setOnClickListener((v) -> {
                if (shopData == 0) {
                    requestAdConsent();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    appData = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", appData);
                    editor.apply();
                    Uri uri = Uri.parse(packageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            // Stores appData 4 before closing. On the next launch onCreate reads 4, which is not
            // 3, so a back press goes to the interstitial instead of this dialog.
            back.setOnClickListener((v) -> {

                dialog.dismiss();
                finish();
                appData = 4;
                pref = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor2 = pref.edit();
                editor2.putInt("key", appData);
                editor2.apply();


            });

            // Also closes the page but stores 0, which likewise skips the dialog on later back
            // presses until "key" is set to 3 again.
            cnc.setOnClickListener((v) -> {



                finish();
                appData = 0;
                pref = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor1 = pref.edit();
                editor1.putInt("key", appData);
                editor1.apply();
                dialog.dismiss();



            });

        } catch (Exception e) {
            // Any failure while building the dialog is only printed, and the page stays open
            // because no finish() is reached.
            e.printStackTrace();

        }

    }


    /**
     * Loads a full-screen ad using the unit id held in admob_interstitial_splash. Both the
     * dismissed and the failed-to-show callbacks finish the page, so when an ad is shown, the page
     * closes only through these callbacks.
     */
    private void loadInterstitialAd() {


        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.admob_interstitial_splash), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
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


    }

    /**
     * Requests details for four one-time (INAPP) products. Response code 0 is
     * BillingResponseCode.OK. The buttons then pick entries by list position: b1 and b3 use index
     * 1, and b2 uses index 0.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();

        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {

                    if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {

                        // These replace the onCreate handlers, so later clicks no longer change i.
                        // The purchase handlers then use whatever value i last held, which is 0 if
                        // none of the first handlers ran.
                        b1.setOnClickListener(buy -> buyDietChart(skuDetailsList, buy));

                        b3.setOnClickListener(view -> {
                            buyDietChartAlt(skuDetailsList, view);
                        });

                        b2.setOnClickListener(view -> {
                            buyConsultation(skuDetailsList, view);
                        });

                    }
                }
        );
    }

    /**
     * Launches the purchase flow for list entry 0. An out-of-range index or a failed cast is
     * printed and ignored. The returned response code is discarded because the outcome arrives
     * through onPurchasesUpdated.
     */
    private void buyConsultation(List skuDetailsList, View view) {

        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow( this, flowParams).getResponseCode();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as buyConsultation but uses list entry 1; buyDietChartAlt below is identical.
     */
    private void buyDietChart(List skuDetailsList, View view) {

        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow( this, flowParams).getResponseCode();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void buyDietChartAlt(List skuDetailsList, View view) {

        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow( this, flowParams).getResponseCode();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On OK, writes the preference chosen by i, restarts the page and consumes each purchase.
     * USER_CANCELED only logs. ITEM_ALREADY_OWNED writes the same preference but neither restarts
     * nor consumes. Any other code, or an i outside 1 to 4, changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {


        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {




            switch (i)
            {
                case 1:
                // Only flips pro from true to false. A stored false is left alone, so repeating
                // the purchase rewrites nothing.
                if (pro) {
                    SharedPreferences.Editor editor = pref8.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
                break;
                case 2:
                 if (stopAdd) {
                    SharedPreferences.Editor editor = pref7.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
                break;
                case 3:
                    // apply() updates the in-memory preferences at once, so the getString calls
                    // right after it already return the values just written.
                    SharedPreferences.Editor editor2 = pref5.edit();
                    editor2.putString("dietitian", text);
                    editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor2.apply();
                    text = pref5.getString("dietitian", " ");
                    f = pref5.getString("info", " ");
                    break;
                case 4:
                    // Writes empty strings to both diet-chart keys, then reads them back into text
                    // and f.
                    SharedPreferences.Editor editor3 = pref5.edit();
                    editor3.putString("diet.chart","");
                    editor3.putString("info1","");
                    editor3.apply();
                    text = pref5.getString("diet.chart", "");
                    f = pref5.getString("info1", "");
                    break;
            }
            // Relaunching the same intent makes the new instance's onCreate re-read the updated
            // preferences. For example, stop_add now false means no ads load. finish() only
            // schedules closing, so the consume loop below still runs.
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Object purchase : purchases) {
                    // The raw List from the callback is cast element by element to Purchase.
                    acknowledgePurchase((Purchase)purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");

        }
        else if (billingResult.getResponseCode()  ==
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ){

            // Same writes as the OK branch, but without restarting the page or consuming
            // purchases.
            switch (i)
            {
                case 1:
                    if (pro) {
                        SharedPreferences.Editor editor = pref8.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (stopAdd) {
                        SharedPreferences.Editor editor = pref7.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                case 3:
                    SharedPreferences.Editor editor2 = pref5.edit();
                    editor2.putString("dietitian", text);
                    editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor2.apply();
                    text = pref5.getString("dietitian", " ");
                    f = pref5.getString("info", " ");
                    break;
                case 4:
                    SharedPreferences.Editor editor3 = pref5.edit();
                    editor3.putString("diet.chart","");
                    editor3.putString("info1","");
                    editor3.apply();
                    text = pref5.getString("diet.chart", "");
                    f = pref5.getString("info1", "");
                    break;
            }

        }


    }

    /**
     * Despite its name, this consumes the purchase with consumeAsync, which makes the product
     * buyable again. Purchases in any state other than PURCHASED, such as pending ones, are
     * skipped.
     */
    void acknowledgePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener =
                    (billingResult, purchaseToken) -> AcknowledgeResultHandler(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams,listener);
        }
    }
    /**
     * After a successful consume, repeats the preference write for the current i. Cases 1, 2 and 4
     * write the same values as before. Case 3 saves text again, which by now holds the value read
     * back from "dietitian".
     */
    private void AcknowledgeResultHandler(BillingResult billingResult, String purchaseToken) {


        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            switch (i)
            {
                case 1:
                    if (pro) {
                        SharedPreferences.Editor editor = pref8.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                       if (stopAdd) {
                        SharedPreferences.Editor editor = pref7.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                case 3:
                    SharedPreferences.Editor editor2 = pref5.edit();
                    editor2.putString("dietitian", text);
                    editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor2.apply();
                    text = pref5.getString("dietitian", " ");
                    f = pref5.getString("info", " ");
                    break;
                case 4:
                    SharedPreferences.Editor editor3 = pref5.edit();
                    editor3.putString("diet.chart","");
                    editor3.putString("info1","");
                    editor3.apply();
                    text = pref5.getString("diet.chart", "");
                    f = pref5.getString("info1", "");
                    break;
            }



        }

    }

    /**
     * Does not call super. Closing depends on the chosen path: the dialog's buttons, the
     * interstitial callbacks or the direct finish.
     */
    @Override
    public void onBackPressed() {

        adHelper.clear();
        if(appData==3)
        {
            showExitDialog();
        }
        else {
            showInterstitialOrFinish();
        }


    }

    /**
     * When an ad is available, the page is finished later by its FullScreenContentCallback rather
     * than here.
     */
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Activityt8.this);
        } else {
            finish();
        }
    }


    /**
     * mAdView is assigned only when ads are enabled, hence the null check before releasing the
     * banner.
     */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }



    @Override
    protected void onStart() {
        super.onStart();
    }



}
