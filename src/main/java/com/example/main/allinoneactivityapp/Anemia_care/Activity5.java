/*
 * Runs a purchase screen that sells in-app products through Google Play Billing and shows AdMob
 * banner, interstitial and native ads unless a saved flag turns the ads off. onCreate reads saved
 * state from several SharedPreferences files, points three buy buttons at handlers that only
 * record a product code in purchaserr, and starts the billing connection. Once product details
 * arrive, handleSkuDetails switches those buttons to launching the purchase flow. Purchase results
 * come back through onPurchasesUpdated and consumePurchase, which choose a preference update by
 * purchaserr. The back button shows a dialog, shows an interstitial or simply closes, depending on
 * the saved "key" value and whether an ad has loaded.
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

import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.example.main.allinoneactivityapp.MemoryCache;

/**
 * Implementing PurchasesUpdatedListener lets the billing client deliver every purchase result to
 * onPurchasesUpdated, because initializeBillingClient registers this activity as its listener.
 */
public class Activity5 extends Activity implements PurchasesUpdatedListener {

    private com.google.android.gms.ads.AdView mAdView;
    String app_name;
    /**
     * Holds the "key" value from "My Pref". A value of 3 makes Back open dialog(), and every
     * dialog button that closes the screen rewrites it to 4 or 0, so later back presses skip the
     * dialog.
     */
    int purchase;
    SharedPreferences prefs;
    /**
     * sp and sp120 both open "diet_prefs", so they read and write one file under different keys.
     */
    SharedPreferences sp;
    SharedPreferences sp120;
    SharedPreferences pm;
    SharedPreferences sis;
    SharedPreferences sss;
    int ad;
    /**
     * Mirrors "pro" in "unlock", which defaults to true. The purchase handlers write false to the
     * file when purchaserr is 1, but this field keeps its old value until the next onCreate.
     */
    boolean payment;
    /**
     * Mirrors "key1" in "My Pref". A value of 0 makes the dialog's main buttons call
     * launchBillingFlow, and any other value sends them to the dd link. launchBillingFlow stores 3
     * or 0.
     */
    int pay_state;
    /**
     * Mirrors "stop_add" in "payment", which defaults to true. onCreate loads ads only while it is
     * true. The purchase handlers write false when purchaserr is 2, which takes effect at the next
     * onCreate.
     */
    Boolean billing;
    TextView dietitian_consultation;
    TextView diet_chart;
    Button dietitianButton;
    Button selection1;
    Button selection2;
    Button selection3;
    /**
     * Stays null until a load completes and is reset to null after the ad is dismissed or fails to
     * show. onBackPressed tests it to decide whether to show an ad or finish.
     */
    InterstitialAd mInterstitialAd;
    FrameLayout frameLayout;
    // Which product the next purchase result applies to
    int purchaserr = 0;
    BillingClient billingClient;
    /**
     * dietitian and info are filled in onCreate and rewritten by the purchase handlers for codes 3
     * and 4.
     */
    String dietitian;
    String info;
    LinearLayout banner;
    /**
     * The store page that the dialog opens when pay_state is not 0.
     */
    String dd = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
LinearLayout normal;
    /**
     * With purchase equal to 3, the dialog decides how the screen closes. Otherwise a loaded
     * interstitial is shown, and its callback finishes the activity after dismissal or a show
     * failure. With no ad loaded, the activity finishes at once. updateHelper is cleared on every
     * path, including right after show() returns, while the ad is still on screen.
     */
    @Override
    public void onBackPressed() {
        if (purchase == 3) {
            dialog();

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Activity5.this);
            } else {
                finish();
            }
        }
        updateHelper.clear();
    }

    /**
     * The load is asynchronous and is started only from onCreate when billing is true. With ads
     * off, or when a load fails (no failure callback is overridden), mInterstitialAd stays null
     * and Back finishes directly.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.medical_guide_app_inter), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        c(ad);
                    }

                    // Stores the ad and attaches the full-screen callback before onBackPressed can
                    // call show().
                    public void c(InterstitialAd ad) {
                        mInterstitialAd = ad;


                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // Closing is deferred to this callback, because onBackPressed does not
                            // call finish when it shows the ad.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            // Without this finish, the screen would stay open when the ad cannot
                            // be displayed.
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
     * setListener(this) routes every purchase result to onPurchasesUpdated. The connection is
     * asynchronous, so nothing here can be used until onBillingSetupFinished reports OK.
     */
    private void initializeBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // querySkuDetails runs only after an OK setup. A disconnect is not retried, so if setup
        // never succeeds the buy buttons keep their code-recording listeners from onCreate.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Handle billing service disconnection
            }
        });


    }

    /**
     * Finishes after starting Activity4, so Back from there does not return to this screen.
     * openActivity6 works the same way.
     */
    private void openActivity4(View v) {
        Intent intent = new Intent(this, Activity4.class);
        startActivity(intent);
        finish();

    }

    private void openActivity6(View v) {
        Intent intent = new Intent(this, Activity6.class);
        startActivity(intent);
        finish();

    }

    /**
     * b5 and b6 both record code 3 and b7 records code 4. They are the first listeners on the buy
     * buttons and decide which branch onPurchasesUpdated and consumePurchase later take.
     */
    private void b5(View v) {
        purchaserr = 3;

    }

    private void b6(View v) {
        purchaserr = 3;

    }
    private void b7(View v) {
        purchaserr = 4;

    }

    /**
     * Routes the toolbar image through onBackPressed, so the dialog and ad logic apply to it too.
     */
    private void back1(View v) {
        onBackPressed();
    }

    /**
     * Unlike openActivity4 and openActivity6, this method does not finish, so Back returns here.
     * openActivity1 behaves the same way.
     */
    private void openActivity(View v) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void openActivity1(View v) {
        Intent intent = new Intent(this, ProFeatures.class);
        startActivity(intent);


    }

    /**
     * Requests details for four product ids of type "inapp", and the reply goes to
     * handleSkuDetails. The buy methods pick items by position in the returned list, so the order
     * of that list decides which product each button buys.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) -> handleSkuDetails(result, skuDetailsList));

    }

    /**
     * Acts only on an OK result with a non-null list. Each setOnClickListener replaces the b5, b7
     * or b6 listener set in onCreate, so after this runs those buttons launch purchases without
     * changing purchaserr. selection1 is untouched and still opens ProFeatures.
     */
    private void handleSkuDetails(BillingResult result, List skuDetailsList) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            dietitianButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    f7(skuDetailsList, v);

                }
            });

            selection3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyChestXray(skuDetailsList, v);

                }
            });

            selection2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyDiet(skuDetailsList, v);

                }
            });
        }
    }

    /**
     * Buys element 0 of the list. An empty list throws IndexOutOfBoundsException, which is caught
     * and printed, and nothing is launched. The response code is read and dropped, because the
     * outcome arrives in onPurchasesUpdated.
     */
    private void buyDiet(List skuDetailsList, View v) {
        try {


            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activity5.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Preferences are read before any view work, because billing decides whether any ad is loaded.
     * For example, a fresh install gets the default true for "stop_add" and loads every ad type.
     * After a purchase with code 2 writes false, the next onCreate skips all ad loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_5);

        app_name = getResources().getString(R.string.app_name);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        purchase = prefs.getInt("key", 0);
        pay_state = prefs.getInt("key1", 0);
        pm = getSharedPreferences("delay", MODE_PRIVATE);
        ad = pm.getInt("ads", 1);
        sis = getSharedPreferences("payment", MODE_PRIVATE);
        billing = sis.getBoolean("stop_add", true);
        sss = getSharedPreferences("unlock", MODE_PRIVATE);
        payment = sss.getBoolean("pro", true);
        sp = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitian = sp.getString("dietitian", "");
        info = sp.getString("info", "");
        // These reads use the same "diet_prefs" file and replace the values read just above. After
        // onCreate, dietitian holds "diet.chart" and info holds "info1".
        sp120 = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitian = sp120.getString("diet.chart", "");
        info = sp120.getString("info1", "");

        initializeBillingClient();
        // Both calls only request a collection, and the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        initUpdateHelper();
        dietitianButton = (Button) findViewById(R.id.dietitian_consultation);
        selection2 = (Button) findViewById(R.id.diet_chart);
        selection3 = (Button) findViewById(R.id.ten_extra_chest_xray);
        selection1 = (Button) findViewById(R.id.get_removeads);
        dietitian_consultation = (TextView) findViewById(R.id.dietitian_consultation0);
        dietitian_consultation.setOnClickListener(this::openActivity4);
        diet_chart = (TextView) findViewById(R.id.diet_chart0);
        diet_chart.setOnClickListener(this::openActivity6);
        // The two text views keep their navigation listeners but stay hidden, so they respond only
        // if they are made visible.
        dietitian_consultation.setVisibility(View.GONE);
        diet_chart.setVisibility(View.GONE);

        // These first listeners only record product codes. They are replaced once product details
        // arrive.
        selection2.setOnClickListener(this::b7);
        dietitianButton.setOnClickListener(this::b5);
        selection3.setOnClickListener(this::b6);

        app_name = getResources().getString(R.string.app_name);
        ImageView imageView = findViewById(R.id.app_tool);
        imageView.setOnClickListener(this::back1);
        Button button = (Button) findViewById(R.id.buy);
        button.setOnClickListener(this::openActivity);
        banner = (LinearLayout) findViewById(R.id.banner);
        // The banner container stays hidden until the banner ad reports a load.
        banner.setVisibility(View.GONE);


        normal = (LinearLayout) findViewById(R.id.normal);
        normal.setVisibility(View.GONE);



        selection1.setOnClickListener(this::openActivity1);


        if (billing == true) {
            loadInterstitialAd();
            // mAdView is assigned only in this branch, which is why onDestroy null-checks it.
            mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The listener reveals both the ad view and its container only after a successful
            // load, so a failed load leaves no empty space.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.VISIBLE);

                }
            });
            LinearLayout full=(LinearLayout) findViewById(R.id.full);
            frameLayout = (FrameLayout) findViewById(R.id.fullscreenad);
            NativeAdLoader.load(this,frameLayout,full);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Buys element 1, which is the same element that buyChestXray uses. A list with fewer than two
     * items throws, and the exception is caught and printed.
     */
    private void f7(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParam = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParam).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void buyChestXray(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParam = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParam).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On OK, the method applies the preference update for purchaserr, restarts the screen so
     * onCreate rereads the files, then consumes each purchase. ITEM_ALREADY_OWNED applies the same
     * updates without a restart or consumption. With purchaserr at 0, no branch matches and only
     * the restart and consumption happen.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaserr == 2) {
                // Checks the in-memory flag from onCreate, so the write happens only if ads were
                // on when the screen opened.
                if (billing ==true) {
                    SharedPreferences.Editor editor = sis.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            }
            else if(purchaserr == 1){
               if(payment ==true) {
                   SharedPreferences.Editor editor = sss.edit();
                   editor.putBoolean("pro", false);
                   editor.apply();
               }
            }
            else if (purchaserr== 3){
                // Code 3 writes the current dietitian value back and stores a fixed instruction
                // text under "info", then rereads both fields from the file.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = sp.getString("dietitian", " ");
                info= sp.getString("info", " ");


            }
            else if(purchaserr == 4){
                // Code 4 clears "diet.chart" and "info1" to empty strings and reloads the fields
                // from them.
                SharedPreferences.Editor editor = sp120.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = sp120.getString("diet.chart", "");
                info= sp120.getString("info1", "");
            }

            // finish() does not end this method, so the consume loop below still runs after the
            // restart is requested.
            finish();
            startActivity(getIntent());


            // purchases can be null, and then nothing is consumed.
            if (null != purchases) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // Applies the same preference updates as the OK case, but the screen stays open and
            // nothing is consumed.
            if (purchaserr == 2) {
                if (billing ==true) {
                    SharedPreferences.Editor editor = sis.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            }
            else if(purchaserr == 1){
                if(payment ==true) {
                    SharedPreferences.Editor editor = sss.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if (purchaserr== 3){
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = sp.getString("dietitian", " ");
                info= sp.getString("info", " ");


            }
            else if(purchaserr == 4){
                SharedPreferences.Editor editor = sp120.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = sp120.getString("diet.chart", "");
                info= sp120.getString("info1", "");
            }
        }

    }


    /**
     * Created with the activity instance and cleared both in onCreate, through initUpdateHelper,
     * and in onBackPressed.
     */
    MemoryCache updateHelper = new MemoryCache();

    public void initUpdateHelper() {
        updateHelper.clear();
    }




    /**
     * Only purchases in the PURCHASED state are consumed, so pending ones are left alone.
     * Consuming an "inapp" product lets it be bought again. On success, the same preference branch
     * runs a second time, using whatever purchaserr holds when the callback fires.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();


            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        if (purchaserr == 2) {
                            if (billing == true) {
                                SharedPreferences.Editor editor = sis.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }
                        } else if (purchaserr == 1) {
                            if (payment == true) {
                                SharedPreferences.Editor editor = sss.edit();
                                editor.putBoolean("pro", false);
                                editor.apply();
                            }

                        } else if (purchaserr == 3) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("dietitian", dietitian);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.apply();
                            dietitian = sp.getString("dietitian", " ");
                            info = sp.getString("info", " ");


                        } else if (purchaserr == 4) {
                            SharedPreferences.Editor editor = sp120.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.apply();
                            dietitian = sp120.getString("diet.chart", "");
                            info = sp120.getString("info1", "");
                        }


                    }
                }
            };

            // Asynchronous: the listener runs after onPurchasesUpdated has already requested the
            // restart.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * The dialog is not cancelable, so the user must tap a view in it. Any exception during setup
     * is caught and printed. Example: "key" is 3, the user taps cancel, 4 is saved, and the next
     * Back on a new screen goes to the interstitial path instead.
     */
    public void dialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // show() comes before setContentView so the custom layout is placed in the dialog's
            // window. The findViewById calls must follow, because they search that layout.
            alertDialog.show();
            alertDialog.setContentView(R.layout.popuppro_ad);
            alertDialog.setCancelable(false);

            Button continues = (Button) alertDialog.findViewById(R.id.continues);
            Button cancel = (Button) alertDialog.findViewById(R.id.cancel);
            Button close = (Button) alertDialog.findViewById(R.id.close);

            // The "address" layout behaves exactly like the continues button.
            LinearLayout managegaribaad = (LinearLayout) alertDialog.findViewById(R.id.address);
            managegaribaad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pay_state== 0) {
                        launchBillingFlow();

                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        // Saving 4 under "key" means the next onCreate reads a value other than 3,
                        // so Back no longer opens the dialog.
                        purchase= 4;
                        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor=prefs.edit();
                        editor.putInt("key",purchase);
                        editor.apply();
                        Uri uri = Uri.parse(dd);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            });

            // With pay_state 0, only the dialog closes here. The activity finishes later, in
            // launchBillingFlow's review callback.
            continues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pay_state == 0) {
                        launchBillingFlow();
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        purchase = 4;
                        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("key", purchase);
                        editor.apply();
                        Uri uri = Uri.parse(dd);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                    purchase = 4;
                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", purchase);
                    editor.apply();

                }
            });

            // Saves 0 instead of 4, which also keeps the dialog from showing again, and opens no
            // link.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    purchase = 0;
                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", purchase);
                    editor.apply();
                    alertDialog.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this method starts the Play in-app review flow. pay_state becomes 3 when
     * the launch task succeeds, and that task does not report whether a review was given. It is
     * saved under "key1" and the activity finishes. Example: with "key1" at 0, tapping continue
     * shows the review and saves 3, so the next dialog opens the dd link and saves 4 under "key".
     */
    public void launchBillingFlow() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(Activity5.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                final ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                reviewManager.launchReviewFlow(Activity5.this, reviewInfo).addOnCompleteListener(task2 -> {
                    if (task2.isSuccessful()) {
                        pay_state = 3;
                    } else {
                        pay_state = 0;
                    }
                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key1", pay_state);
                    editor.apply();
                    finish();
                });
            } else {
                // A failed request sets only the in-memory value. Nothing is saved, and the
                // activity stays open with the dialog already dismissed.
                pay_state = 0;
            }
        });
    }

    /**
     * Releases the banner ad view when one was created.
     */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
