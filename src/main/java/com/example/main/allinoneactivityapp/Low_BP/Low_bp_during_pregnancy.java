/*
 * Shows the low blood pressure in pregnancy screen, with links to two tips screens, a pro screen,
 * optional banner, interstitial and native ads, and four product buttons. onCreate reads flags
 * from several SharedPreferences files and starts a Play Billing connection; once product details
 * arrive, bindSkuButtons rebinds the buttons to purchase flows. Purchase results pass through
 * onPurchasesUpdated and handlePurchase, which consume each purchased item and apply the
 * preference update chosen by the option stored in bbbb. Leaving goes through onBackPressed, which
 * either shows an exit dialog or shows an interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Low_BP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class Low_bp_during_pregnancy extends Activity implements PurchasesUpdatedListener {

    ImageView yellowbg,iv;

    /**
     * Exit-dialog state, persisted under "key" in "My Pref". onBackPressed opens the dialog only
     * when this is 3, and the dialog buttons store 4 or 0.
     */
    int exit=0;
    SharedPreferences prefs,pp;
    TextView low_bp, hypo_bp;
    String orderInfo, orderDetails, title;
    MemoryCache basicAdsHelper = new MemoryCache();
    LinearLayout viewItem, adLayout;
    private AdView mAdView;
    BillingClient billingClient;

    Button b1,b2,b3,b4;
    SharedPreferences delay;
    int delay_ads;
    SharedPreferences ashish,ashish1;
    SharedPreferences test;
    /**
     * Both default to true when their keys are missing. A result for purchase type 1 or 2 writes
     * false, and stop_ads decides in onCreate whether any ad is loaded.
     */
    Boolean isPaid,stop_ads;

    /**
     * Play Store page opened by the exit dialog's ok and rate buttons when ispro is nonzero.
     */
    String packageName_pro = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Starts a purchase for the product at index 0 of the queried list. The response code is read
     * but not used, and any exception, such as one from an empty list, is only printed.
     */
    private void buyFirstSku(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(0))
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Response code 0 is OK in Play Billing. On success this replaces the option-selecting
     * listeners set in onCreate, so b1 and b3 then launch the product at index 1 and b2 the
     * product at index 0. A failed query or a null list leaves the onCreate listeners in place.
     */
    private void bindSkuButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() != 0 || skuDetailsList == null) {
            return;
        }
        b1.setOnClickListener(v -> buySkuOne(skuDetailsList, v));
        b3.setOnClickListener(v -> buySkuTwo(skuDetailsList, v));
        b2.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(Low_bp_during_pregnancy.this, Choose_Bussiness_support.class));
    }

    // Selected product option; 3 and 4 store the dietitian and diet chart order details.
    int bbbb;
    /**
     * Option chosen by b2 before product details load. It sets bbbb to 4, so a later purchase
     * result blanks the "diet.chart" and "info1" entries.
     */
    private void selectChartOption(View view) {
        bbbb = 4;
    }

    /**
     * This and selectConsultOption both choose type 3, so b1 and b3 record the same option.
     */
    private void selectDietitianOption(View view) {
        bbbb = 3;
    }

    private void selectConsultOption(View view) {
        bbbb = 3;
    }

    /**
     * Finishes this screen after starting the tips screen, so pressing back on the tips screen
     * does not return here.
     */
    private void openLowBpTips(View view) {
        startActivity(new Intent(Low_bp_during_pregnancy.this, Tips_to_prevent_low_bp.class));
        finish();
    }

    private void openHypotensionTips(View view) {
        startActivity(new Intent(Low_bp_during_pregnancy.this, Tips_to_prevent_hypotension_during_pregnancy.class));
        finish();
    }

    /**
     * Unlike the tips links, this keeps the current screen on the back stack.
     */
    private void openProLowBp(View view) {
        startActivity(new Intent(Low_bp_during_pregnancy.this, Prolowbp.class));
    }

    /**
     * Handler for the "not now" button. It stores 4 under "key", so the next onCreate reads 4 and
     * back no longer opens the dialog.
     */
    private void exitWithSave(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        exit = 4;

        // Mode 0 is the value of MODE_PRIVATE, the same mode the other calls use.
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exit);
        editor.apply();
    }

    /**
     * Handler for the "cancel" button. It stores 0, which also keeps back from opening the dialog
     * on the next visit.
     */
    private void exitWithoutSave(AlertDialog alertDialog, View view) {
        finish();
        exit = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt("key", exit);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * The ok area and the rate button run identical code. With ispro 0 this starts the in-app
     * review through checkPurchase and keeps the screen open. Otherwise it stores exit 4,
     * finishes, and opens packageName_pro in a viewer such as the Play Store app.
     */
    private void onPurchaseDialogPositive(AlertDialog alertDialog, View view) {
        if (ispro == 0) {
            checkPurchase();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exit = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            Editor editor = prefs.edit();
            editor.putInt("key", exit);
            editor.apply();
            Uri uri = Uri.parse(packageName_pro);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

    private void onPurchaseDialogRate(AlertDialog alertDialog, View view) {
        if (ispro == 0) {
            checkPurchase();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exit = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            Editor editor = prefs.edit();
            editor.putInt("key", exit);
            editor.apply();
            Uri uri = Uri.parse(packageName_pro);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

    /**
     * Loaded from "key1" in "My Pref": 3 after the review flow completes, 0 otherwise. It picks
     * the branch taken by the exit dialog's ok and rate buttons.
     */
    private int ispro;
    /**
     * Runs when the launched review flow completes. It saves 3 on task success and 0 on failure,
     * then finishes the activity either way.
     */
    private void onPurchaseVerified(Task task) {
        if (task.isSuccessful()) {
            ispro = 3;
        } else {
            ispro = 0;
        }

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt("key1", ispro);
        editor.apply();
        finish();
    }

    /**
     * If requesting review info failed, ispro drops to 0 in memory only. Nothing is saved and the
     * screen stays open.
     */
    private void checkPurchaseStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> onPurchaseVerified(task1));
        } else {
            ispro = 0;
        }
    }

    /**
     * Loaded interstitial. It is null until loading succeeds and null again after the ad is
     * dismissed or fails to show, so showInterstitialOrFinish then finishes directly.
     */
    InterstitialAd Interstitial_ad;


    /**
     * Runs once per onCreate, and only while ads are enabled. No failure callback is overridden,
     * so after a failed load Interstitial_ad stays null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd Object) {
                InterstitialAd interstitialAd = (InterstitialAd) Object;
                Interstitial_ad = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing here completes the back navigation that showed the ad.
                        finish();

                        Interstitial_ad = null;
                        Log.d("TAG", "The ad was dismissed.");


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();

                        Interstitial_ad = null;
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
     * Builds the client with this activity as the purchase listener; Play Billing requires
     * enablePendingPurchases before build. Products are queried only when setup returns code 0. A
     * disconnect does nothing, so if setup never succeeds the buttons keep their onCreate
     * listeners.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Back path used when the exit dialog is not shown. It shows the ad if one loaded, and the
     * ad's dismiss callback finishes; otherwise it finishes at once.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd interstitialAd = Interstitial_ad;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback. With code 0 it repeats the preference update for bbbb that
     * onPurchasesUpdated made. Types 2 and 1 write only while their flag is still true: with bbbb
     * 2 and stop_ads true it stores "stop_add" false, and the next onCreate then loads no ads.
     * purchaseToken is not used.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() != 0) {
            return;
        }

        int purchaseType = bbbb;
        if (purchaseType == 2) {
            if (!stop_ads) {
                return;
            }
            Editor editor = pp.edit();
            editor.putBoolean("stop_add", false);
            editor.apply();
        } else if (purchaseType == 1) {
            if (!isPaid) {
                return;
            }
            Editor editor = test.edit();
            editor.putBoolean("pro", false);
            editor.apply();
        } else if (purchaseType == 3) {
            // Type 3 writes the current orderDetails back under "dietitian" together with an
            // instruction text, then reads both entries back into the fields.
            Editor editor = ashish.edit();
            editor.putString("dietitian", orderDetails);
            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            editor.apply();
            orderDetails = ashish.getString("dietitian", " ");
            orderInfo = ashish.getString("info", " ");
        } else if (purchaseType == 4) {
            // ashish1 opens the same "ashish" file, so blanking these two keys leaves "dietitian"
            // and "info" untouched.
            Editor editor = ashish1.edit();
            editor.putString("diet.chart", "");
            editor.putString("info1", "");
            editor.apply();
            orderDetails = ashish1.getString("diet.chart", "");
            orderInfo = ashish1.getString("info1", "");
        }
    }

    /**
     * Launches the product at index 1; buySkuTwo has the same body.
     */
    private void buySkuOne(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buySkuTwo(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four one-time ("inapp") products. The result goes to bindSkuButtons,
     * which picks products by their position in the returned list.
     */
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            bindSkuButtons(billingResult, skuDetailsList);
        });
    }

    /**
     * Builds the exit dialog from the dialog_exit layout. setContentView comes after show because
     * AlertDialog installs its own content when first shown, which would replace a layout set
     * earlier. The dialog cannot be cancelled, so one of its buttons must close it. Exceptions,
     * such as one from a missing view, are only printed.
     */
    public void showExitDialog() {

        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Low_bp_during_pregnancy.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialog_exit);
            alertDialog.setCancelable(false);
            Button rate = (Button) alertDialog.findViewById(R.id.rate);
            Button notNow = (Button) alertDialog.findViewById(R.id.notnow);
            Button cancel = (Button) alertDialog.findViewById(R.id.cancel);
            LinearLayout ok = (LinearLayout) alertDialog.findViewById(R.id.ok);
            ok.setOnClickListener(v -> onPurchaseDialogPositive(alertDialog, v));
            rate.setOnClickListener(v -> onPurchaseDialogRate(alertDialog, v));
            notNow.setOnClickListener(v -> exitWithSave(alertDialog, v));
            cancel.setOnClickListener(v -> exitWithoutSave(alertDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests Play In-App Review info, then launches the review flow through checkPurchaseStatus.
     * The outcome sets ispro.
     */
    public void checkPurchase() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseStatus(reviewManager, task));
    }

    /**
     * Response codes handled here are 0 (OK), 1 (user cancelled) and 7 (item already owned). On OK
     * it applies the update for bbbb, restarts this activity so onCreate rereads the flags, and
     * consumes each purchase. On already-owned it applies the same update but neither restarts nor
     * consumes.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            int purchaseType = bbbb;

            if (purchaseType == 2) {
                if (stop_ads) {
                    Editor editor = pp.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (isPaid) {
                    Editor editor = test.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                Editor editor = ashish.edit();
                editor.putString("dietitian", orderDetails);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderDetails = ashish.getString("dietitian", " ");
                orderInfo = ashish.getString("info", " ");
            } else if (purchaseType == 4) {
                Editor editor = ashish1.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderDetails = ashish1.getString("diet.chart", "");
                orderInfo = ashish1.getString("info1", "");
            }

            // Finishing and starting getIntent() recreates the screen with the same intent. The
            // loop below still runs on this instance, so the purchases are still consumed.
            finish();
            startActivity(getIntent());



            // Consuming each purchase lets one-time products be bought again, and the consume
            // callback repeats the preference update.
            for (Object o : list) {
                Purchase purchases = (Purchase) o;
                handlePurchase(purchases);
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
            // The user cancelled the purchase.
        } else if (billingResult.getResponseCode() == 7) {
            int purchaseType = bbbb;

            if (purchaseType == 2) {
                if (stop_ads) {
                    Editor editor = pp.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (isPaid) {
                    Editor editor = test.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                Editor editor = ashish.edit();
                editor.putString("dietitian", orderDetails);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderDetails = ashish.getString("dietitian", " ");
                orderInfo = ashish.getString("info", " ");
            } else if (purchaseType == 4) {
                Editor editor = ashish1.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderDetails = ashish1.getString("diet.chart", "");
                orderInfo = ashish1.getString("info1", "");
            }
        }
    }

    /**
     * Clears the MemoryCache helper. onCreate calls this twice and onBackPressed once.
     */
    public void initAds() {
        basicAdsHelper.clear();
    }

    /**
     * Only purchase state 1 (PURCHASED) is consumed; pending purchases are skipped here.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onPurchaseAcknowledged(billingResult, purchaseToken);

            billingClient.consumeAsync(consumeParams, listener);
        }

    }

    @Override
    public void onBackPressed() {
        basicAdsHelper.clear();
        if (exit == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    FrameLayout nativeAdPlaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blood_pressure);

        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        title = getResources().getString(R.string.logo_name);

        // Both keys default to 0, so on a first run back takes the interstitial path and the exit
        // dialog's ok button starts the review.
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exit = prefs.getInt("key", 0);
        ispro = prefs.getInt("key1", 0);
        delay = getSharedPreferences("delay", MODE_PRIVATE);
        delay_ads = delay.getInt("ads", 1);

        pp = getSharedPreferences("payment", MODE_PRIVATE);
        stop_ads = pp.getBoolean("stop_add", true);

        test = getSharedPreferences("unlock", MODE_PRIVATE);
        isPaid = test.getBoolean("pro", true);

        ashish = getSharedPreferences("ashish", MODE_PRIVATE);
        orderDetails = ashish.getString("dietitian", "");
        orderInfo = ashish.getString("info", "");

        // This opens the same "ashish" file, so these reads overwrite the values read just before.
        // For example, with no "diet.chart" stored, orderDetails becomes "" even if "dietitian"
        // has a value.
        ashish1 = getSharedPreferences("ashish", MODE_PRIVATE);
        orderDetails = ashish1.getString("diet.chart", "");
        orderInfo = ashish1.getString("info1", "");


        startBillingConnection();
        // Garbage collection is requested before and after billing setup; the runtime treats both
        // calls only as hints.
        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        yellowbg = (ImageView) findViewById(R.id.red_bg);
        iv = (ImageView) findViewById(R.id.red_bg1);
        yellowbg.setImageResource(R.drawable.red_bg);
        iv.setImageResource(R.drawable.topcurves);
        ImageView ib2 = (ImageView) findViewById(R.id.whitebackicon);
        ib2.setOnClickListener(v -> goBack(v));
        Button b6 = (Button) findViewById(R.id.whitecontacticon);
        b6.setOnClickListener(v -> openBusinessSupport(v));


        // The option listeners set below are temporary; bindSkuButtons replaces those on b1, b2
        // and b3 once product details load.
        b1 = (Button) findViewById(R.id.button0);
        b2 = (Button) findViewById(R.id.button1);
        b3 = (Button) findViewById(R.id.button2);
        b4 = (Button) findViewById(R.id.button3);
        b2.setOnClickListener(v -> selectChartOption(v));
        b1.setOnClickListener(v -> selectDietitianOption(v));
        b3.setOnClickListener(v -> selectConsultOption(v));

        title = getResources().getString(R.string.logo_name);

        low_bp = (TextView) findViewById(R.id.link_button_1);
        low_bp.setOnClickListener(v -> openLowBpTips(v));

        hypo_bp = (TextView) findViewById(R.id.link_button_2);
        hypo_bp.setOnClickListener(v -> openHypotensionTips(v));

        // Both tips links start hidden, but their listeners stay attached.
        low_bp.setVisibility(View.GONE);
        hypo_bp.setVisibility(View.GONE);

        // Both ad containers start hidden; the banner's load callback shows adLayout, while
        // viewItem stays hidden here.
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
        viewItem = (LinearLayout) findViewById(R.id.nativeAdLayout);
        viewItem.setVisibility(View.GONE);

        b4.setOnClickListener(v -> {
            openProLowBp(v);
        });

        // All three ad kinds load only while stop_ads is true, which is the default before a type
        // 2 purchase result.
        if (stop_ads) {
            loadInterstitialAd();
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner and its container become visible only after the ad loads, so no
                    // empty space shows before that.
                    mAdView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
            nativeAdPlaceHolder = findViewById(R.id.fl_adplaceholder);
            // Native ad loading is handed to NativeAdLoader with the placeholder and its
            // container.
            NativeAdLoader.load(this, nativeAdPlaceHolder, nativeAdContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // mAdView is assigned only when ads are enabled, hence the null check.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Clearing the images drops the views' references to the background drawables.
        yellowbg.setImageResource(0);
        iv.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
