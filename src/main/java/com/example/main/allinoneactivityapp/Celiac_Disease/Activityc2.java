/*
 * Runs a celiac-diet support screen that sells in-app products through Google Play Billing, shows
 * banner, native and interstitial ads while ads have not been removed, and asks for a Play review
 * on exit. onCreate reads saved flags from several SharedPreferences files, connects the
 * BillingClient and, once connected, querySkuDetails rebinds the three product buttons so they
 * launch billing flows. Purchase results arrive in onPurchasesUpdated, which picks what to save
 * from pendingAction, restarts the activity and consumes each purchase, and the consume callback
 * applies the same writes again. The back key leads either to the exit dialog, when the saved exit
 * state is 3, or to the interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

import android.app.Activity;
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
 * Registered as the BillingClient's purchase listener in onCreate, so every result of
 * launchBillingFlow is delivered to onPurchasesUpdated on this instance.
 */
public class Activityc2 extends Activity implements PurchasesUpdatedListener {

    Button button1,button2;
    TextView orderLink,consultationLink;
    ImageView imageView;

    /**
     * exitState mirrors int "key" in "My Pref": 3 makes onBackPressed open the exit dialog, and
     * the dialog buttons store 4 or 0. purchaseState mirrors "key1": 0 makes the dialog's rate
     * actions start the review flow, and any other value opens the store page instead.
     */
    int exitState,purchaseState;
    /**
     * dietitianText and infoText hold strings read from the "diet_support" file and written back
     * by the purchase handlers; playStoreUrl is opened with ACTION_VIEW from the exit dialog's
     * rate actions.
     */
    String resourceText,dietitianText,infoText,playStoreUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    SharedPreferences prefs;
    private AdView adView;


    /**
     * Cleared by refreshAds during onCreate and on every back press.
     */
    MemoryCache adHelper = new MemoryCache();


    BillingClient billingClient;
    SharedPreferences delayPrefs,paymentPrefs,unlockPrefs;
    FrameLayout adContainer;
    /**
     * Records which product the user last picked; the purchase handlers branch on 1 to 4. It
     * starts at 0, which matches no branch, so a purchase completed then writes no preference.
     */
    int pendingAction = 0;
    int adsDelay;
    InterstitialAd interstitialAd;
    LinearLayout billingLayout,adLayout;
    Button button3;

    /**
     * Defaults to true, meaning ads are shown; a successful purchase with pendingAction 2 stores
     * false under "stop_add", so the next onCreate skips all ad loading.
     */
    Boolean stopAdsPurchased;
    /**
     * Defaults to true; a successful purchase with pendingAction 1 stores false under "pro" in the
     * "unlock" file.
     */
    boolean proUnlocked;
    Button button4;
    /**
     * Both this field and dietChartPrefs open the same "diet_support" file, so a write through
     * either is visible through the other.
     */
    SharedPreferences dietPrefs;
    SharedPreferences dietChartPrefs;

    /*Life cycle start  */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dietitian_support);
        resourceText = getResources().getString(R.string.email_address);

        // Requests garbage collection and clears adHelper before the background image and ads are
        // loaded; the same pair repeats after the image is set.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        // These first reads are overwritten a few lines below by reads of other keys from the same
        // file, so dietitianText and infoText end up holding the "diet.chart" and "info1" values.
        dietPrefs = getSharedPreferences("diet_support", 0);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("diet_support", 0);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        prefs = getSharedPreferences("My Pref", 0);
        // A stored 0, or no value yet, sends the back key to the interstitial path instead of the
        // exit dialog.
        exitState = prefs.getInt("key", 0);//0 is the default value
        purchaseState = prefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", 0);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        // A missing key reads as true, so a fresh install shows ads until a purchase writes false.
        stopAdsPurchased = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        // A missing key reads as true here as well, until a pro purchase writes false.
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The billing library's builder rejects a build without enablePendingPurchases; passing
        // this activity as listener routes purchase updates to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(Activityc2.this).enablePendingPurchases().setListener(Activityc2.this).build();

        // Connection is asynchronous; until setup succeeds the product buttons keep the listeners
        // set later in onCreate, which only store pendingAction.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK; on any other code querySkuDetails is not run and
                // the buttons stay on their onCreate listeners.
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        imageView = (ImageView)findViewById(R.id.background);
        imageView.setImageResource(R.drawable.dietitian_txt_bg);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        // open business support
        Button button = findViewById(R.id.btn_next);
        // Starts the business support screen without finishing this one, so back returns here.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                    Intent intent = new Intent(Activityc2.this, Choose_Bussiness_support.class);
                    startActivity(intent);

            }
        });


        button4 = findViewById(R.id.btn_pro);
        button1 =  findViewById(R.id.btn_dietitian_consultation);
        button2 =  findViewById(R.id.btn_diet_chart);
        button3 =  findViewById(R.id.btn_dietitian);
        // These taps only record the choice; once querySkuDetails succeeds it replaces the
        // listeners of button1, button2 and button3, and from then on a tap launches billing and
        // leaves pendingAction at its earlier value.
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 4 selects the diet-chart branch in the purchase handlers, which clears the
                // "diet.chart" and "info1" keys.
                pendingAction = 4;

            }
        });

        //selecting dietitian mode button
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 3 selects the dietitian branch, which stores the order-number message under
                // "info".
                pendingAction = 3;

            }
        });

        //selecting dietitian mode button
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // button3 selects the same branch as button1.
                pendingAction = 3;

            }
        });

        //close dietitian_support
        ImageView close = findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the close icon through the same exit-dialog or interstitial logic as the
                // back key.
                onBackPressed();
            }
        });



        resourceText = getResources().getString(R.string.email_address);

        consultationLink = findViewById(R.id.tv_diet_chart_link);
        consultationLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the sibling screen and finishes this one, so back does not return here;
                // the other link works the same way.
                Intent intent = new Intent(Activityc2.this, Activityc1.class);
                startActivity(intent);
                finish();
            }
        });
        orderLink = findViewById(R.id.tv_diet_chart);
        orderLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(Activityc2.this, Activityc3.class);
                startActivity(intent);
                finish();
            }
        });


        // Both links are hidden right after being wired, and nothing in this class makes them
        // visible again.
        consultationLink.setVisibility(View.GONE);
        orderLink.setVisibility(View.GONE);


        // purchase
        billingLayout = (LinearLayout) findViewById(R.id.billing_layout);
        // billingLayout stays hidden until the banner ad loads; adLayout is not made visible
        // anywhere in this class.
        billingLayout.setVisibility(View.GONE);


        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the pro screen on top of this one without finishing it.
                Intent intent = new Intent(Activityc2.this, Proceliac.class);
                startActivity(intent);
            }
        });

        // All ad work happens only while ads have not been removed; otherwise adView stays null,
        // which onDestroy checks before destroying it.
        if (stopAdsPurchased == true){
            // Requested early so the interstitial can be ready by the time the user presses back.
            loadInterstitialAd();
            adView =(AdView)findViewById(R.id.diet_fragment_adView);
            // The banner starts hidden so no empty slot shows until an ad arrives.
            adView.setVisibility(View.GONE);

                // show ads
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        super.onAdLoaded();
                        // A loaded banner also reveals billingLayout, so the purchase area appears
                        // only together with the banner.
                        adView.setVisibility(View.VISIBLE);
                        billingLayout.setVisibility(View.VISIBLE);
                    }
                });


            LinearLayout linearLayout = findViewById(R.id.admob_layout);
            adContainer = findViewById(R.id.nativeAdContainer);
            NativeAdLoader.load(this,adContainer,linearLayout);


        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only on the ads-enabled path, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource id 0 removes the background drawable from the ImageView once the activity is
        // torn down.
        imageView.setImageResource(0);
    }

    /*End of life cycle */


    public void refreshAds(){
        adHelper.clear();
    }

    /**
     * Receives the result of consumeAsync together with the purchase token and, when the consume
     * succeeded, repeats the preference writes that onPurchasesUpdated made for the same
     * pendingAction; any other response code changes nothing.
     */
    private void handleConsumeResult(final BillingResult billingResult, String str) {
        if (billingResult.getResponseCode() == 0) {

            if (pendingAction == 3){

                 SharedPreferences.Editor editor = dietPrefs.edit();
                 // write data
                 editor.putString("dietitian", dietitianText);
                 // The fixed message replaces whatever "info" held, dietitianText is written back
                 // unchanged, and both fields are then reloaded from the file.
                 editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                 editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                 infoText = dietPrefs.getString("info", " ");

            }

            else if (pendingAction == 4){

                 SharedPreferences.Editor editor = dietChartPrefs.edit();
                 // write data
                 editor.putString("diet.chart", "");
                 editor.putString("info1", "");
                 editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                 infoText = dietChartPrefs.getString("info1", "");
            }


            else if (pendingAction == 2) {
                // Writes false only while the flag read in onCreate is still true; the field
                // itself is not changed, so ads stay on this screen until the next onCreate reads
                // the new value.
                if (stopAdsPurchased){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();

                }
                else {
                    return;
                }
            }

            else if (pendingAction == 1) {
                // Same pattern as the ads branch, for the "pro" flag in the "unlock" file.
                if (proUnlocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();

                }
                else {
                    return;
                }
            }
        }
    }

    /**
     * Consumes, rather than only acknowledges, each completed purchase, so the same product can be
     * bought again; state 1 is Purchase.PurchaseState.PURCHASED, so pending purchases (state 2)
     * are skipped.
     */
    void acknowledgePurchase(Purchase purchase){

        if(purchase.getPurchaseState() == 1)
        {
            // consume the purchase
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener =
                    (billingResult, s) -> {
                            // update saved purchase state
                            handleConsumeResult(billingResult,s);
                        };
            // The outcome is delivered asynchronously to handleConsumeResult through the listener
            // above.
            billingClient.consumeAsync(consumeParams, listener);

        }

    }

    /*
            * Handles purchase updates from the billing client
            * */
    @Override
    public void onPurchasesUpdated(BillingResult res, List purchases){

        // 0 is BillingResponseCode.OK: save the effect chosen by pendingAction, restart the
        // screen, then consume the purchases.
        if (res.getResponseCode() == 0) {

            // Unlike the response 7 branch, a false flag here skips only the write and still
            // reaches the restart and consume steps.
            if (pendingAction == 2) {
                if (stopAdsPurchased){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();

                }

            }

            else  if (pendingAction == 1) {
                if (proUnlocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();

                }

            }

            else if (pendingAction == 3){

                // Same writes as the dietitian branch of handleConsumeResult: store the fixed
                // order-number message and reload both fields.
                SharedPreferences.Editor editor = dietPrefs.edit();
                // write data
                editor.putString("dietitian", dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            }

            else if (pendingAction == 4){

                SharedPreferences.Editor editor = dietChartPrefs.edit();
                // write data
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }


            // finish followed by startActivity(getIntent()) recreates the screen, so its onCreate
            // rereads the preferences just written, for example hiding ads once "stop_add" is
            // false.
            finish();
            startActivity(getIntent());
            // The purchases list can be null even with OK, hence the check; the raw List is cast
            // so each element is treated as a Purchase.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        }

        else if (res.getResponseCode() == 1) {
            Log.d("a", "A");
        }

        // it will be run if user already bought the item
        else if(res.getResponseCode() == 7)
        {

            if (pendingAction == 2) {
                if (stopAdsPurchased){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();

                }
                else {
                    return;
                }
            }

            else if (pendingAction == 1) {
                if (proUnlocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();

                }
                else {
                    return;
                }
            }

            else if (pendingAction == 3){

                SharedPreferences.Editor editor = dietPrefs.edit();
                // write data
                editor.putString("dietitian", dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            }

            else if (pendingAction == 4){

                SharedPreferences.Editor editor = dietChartPrefs.edit();
                // write data
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }


        }

    }
    /*
        * Query all in-app purchase products
        * */
    public void querySkuDetails() {

        // The purchase methods pick entries by index 0 or 1 of the returned list, so its order
        // decides which product each button launches.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // "inapp" requests one-time products, which fits the consume step after each purchase.
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                        // Process the result.

                        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {

                            // button1 launches the entry at index 1, button3 also index 1 through
                            // purchaseThirdProduct, and button2 index 0.
                            button1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    purchaseSecondProduct(skuDetailsList, v);
                                }
                            });

                            button3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    purchaseThirdProduct(skuDetailsList, v);
                                }
                            });

                            button2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    purchaseFirstProduct(skuDetailsList, v);
                                }
                            });

                        }

                });
    }

    @Override
    public void onBackPressed() {
        refreshAds();

        // The value read in onCreate decides; a dialog choice updates the field and the file, and
        // the activity finishes right after either way.
        if(exitState == 3) {
            showExitDialog();
        }

        else {
            showInterstitialOrFinish();
        }

    }

    /*
     * Purchase the first product
     * */
    private void purchaseFirstProduct(List<SkuDetails> skuDetailsList, View view) {
        // Index 0 of the returned list; an empty list throws IndexOutOfBoundsException, which the
        // catch logs instead of crashing. The response code of launchBillingFlow is read and
        // discarded, and the real outcome arrives in onPurchasesUpdated.
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().
                    setSkuDetails(skuDetailsList.get(0)).build();

            //This is the method which launches the purchase window
            billingClient.launchBillingFlow(Activityc2.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one interstitial and, on success, stores it and attaches a callback so that closing it
     * or failing to show it finishes the activity; if loading fails the field stays null.
     */
    private void loadInterstitialAd() {
        AdRequest dietChartAdRequest = new AdRequest.Builder().build();


        InterstitialAd.load(Activityc2.this,  getString(R.string.digital_clock_perm_interstitial_ad), dietChartAdRequest,
                new InterstitialAdLoadCallback() {
                    public void onAdLoaded(InterstitialAd ad) {
                        // The mInterstitialAd reference will be null until
                        // ad is loaded.
                        interstitialAd = ad;

                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // finish activity
                                finish();
                                // An interstitial object can be shown only once, so the reference
                                // is cleared after use.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * With no loaded ad, including when ads are disabled and none was requested, the activity
     * finishes at once; otherwise finishing waits for the ad's full-screen callback.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityc2.this);
        }
        else {
            // finish activity
            finish();
        }

    }

    /**
     * Show custom alert dialog for exiting the app
     */

    public void showExitDialog() {

        // Any exception while building the dialog, such as a view missing from the layout, is
        // logged and leaves the activity open.
        try {
            // custom dialog
            android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(Activityc2.this);
            final android.app.AlertDialog mAlertDialog = alertDialogBuilder.create();
            // The layout is set after show() because AlertDialog installs its own content when
            // first shown, which would replace an earlier setContentView; not cancelable forces a
            // button choice.
            mAlertDialog.show();
            mAlertDialog.setContentView(R.layout.exit_dialog);
            mAlertDialog.setCancelable(false);
            Button exitOk = (Button) mAlertDialog.findViewById(R.id.exit_yes);
            Button exitNo = (Button) mAlertDialog.findViewById(R.id.exit_no);
            Button rateOk=(Button)mAlertDialog.findViewById(R.id.rate_ok);
            LinearLayout rateLayout = (LinearLayout) mAlertDialog.findViewById(R.id.update_layout);

            // The update layout and the rate button run the same logic.
            rateLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // purchaseState 0 (nothing saved yet, or the last review launch failed) starts
                    // the in-app review; otherwise the activity finishes, stores exitState 4 so
                    // later back presses skip this dialog, and opens the store page.
                    if (purchaseState == 0){

                        checkSubscription();
                        mAlertDialog.dismiss();
                    }
                    else {
                        mAlertDialog.dismiss();

                        finish();
                        exitState = 4;
                        prefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = prefs.edit();
                        // write data using putInt(),putBoolean(),putFloat(),putLong(),putString()
                        editor.putInt("key", exitState);
                        editor.apply();


                        Uri uri = Uri.parse(playStoreUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });

            rateOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (purchaseState == 0){

                        checkSubscription();
                        mAlertDialog.dismiss();
                    }
                    else {
                        mAlertDialog.dismiss();

                        finish();
                        exitState = 4;
                        prefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = prefs.edit();
                        // write data using putInt(),putBoolean(),putFloat(),putLong(),putString()
                        editor.putInt("key", exitState);
                        editor.apply();


                        Uri uri = Uri.parse(playStoreUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });

            // Yes stores 4, so later back presses take the interstitial path.
            exitOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mAlertDialog.dismiss();

                    finish();
                    exitState = 4;
                    prefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = prefs.edit();
                    // write data using putInt(),putBoolean(),putFloat(),putLong(),putString()
                    editor.putInt("key", exitState);
                    editor.apply();
                }
            });
            // No also finishes, but stores 0, which likewise skips the dialog on later back
            // presses.
            exitNo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // exit
                    finish();
                    exitState = 0;
                    prefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = prefs.edit();
                    // write data using putInt(),putBoolean(),putFloat(),putLong(),putString()
                    editor.putInt("key", exitState);
                    editor.apply();

                    mAlertDialog.dismiss();
                }
            });
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseSecondProduct(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().
                    setSkuDetails(skuDetailsList.get(1)).build();

            //This is the method which launches the purchase window
            billingClient.launchBillingFlow(Activityc2.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseThirdProduct(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().
                    setSkuDetails(skuDetailsList.get(1)).build();

            //This is the method which launches the purchase window
            billingClient.launchBillingFlow(Activityc2.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests and then launches the Play in-app review flow. When the launch task completes,
     * success stores 3 under "key1", failure stores 0, and either way the activity finishes; a
     * failed request only sets the field to 0, without saving or finishing.
     */
    public void checkSubscription() {

        final ReviewManager reviewManager = ReviewManagerFactory.create(Activityc2.this);
        Task<ReviewInfo> hasPurchase = reviewManager
                .requestReviewFlow();
        hasPurchase.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {


                    Task<?> responseToken = reviewManager.launchReviewFlow(Activityc2.this, task.getResult());
                    responseToken.addOnCompleteListener(resultTask -> {
                            if (resultTask.isSuccessful()) {
                                // A nonzero saved value makes the dialog's rate actions open the
                                // store page next time instead of this flow.
                                purchaseState = 3;

                            }
                            else {
                                purchaseState = 0;
                            }

                            //save purchase state
                            prefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                            SharedPreferences.Editor editor = prefs.edit();
                            // write data using putInt(),putBoolean(),putFloat(),putLong(),putString()
                            editor.putInt("key1", purchaseState);
                            editor.apply();

                            finish();
                    });


                } else {
                    // This path neither saves nor finishes, and the caller has already dismissed
                    // the dialog, so the activity stays open.
                    purchaseState = 0;
                }
        });

    }

}
