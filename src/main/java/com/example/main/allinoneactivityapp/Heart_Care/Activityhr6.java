/*
 * Shows a heart-care content screen that sells in-app products, shows ads unless they have been
 * turned off, and on back press shows either an exit dialog or an interstitial. onCreate reads
 * saved flags from several SharedPreferences files, connects a BillingClient, and loads ads only
 * while the "stop_add" flag is still true. Once the billing connection is ready, product details
 * are queried and the purchase buttons are rebound to start the billing flow for entries of the
 * returned list. Purchase results come back through onPurchasesUpdated. It uses pendingAction to
 * pick which preference to change, restarts the activity and consumes each purchased item, and the
 * consume callback applies the same preference change again. The exit dialog's buttons store a
 * state under "key" in "My Pref" and may request the in-app review flow or open the store page.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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

import com.google.android.gms.ads.AdRequest;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activityhr6 extends Activity implements PurchasesUpdatedListener {
    TextView hr5LinkText, foodsLinkText;
    Button dietitianButton, dietChartButton, stopAdsButton, proButton;
    Boolean showAds, proUnlocked;
    /**
     * Holds a loaded interstitial until it is dismissed or fails to show; while it is null, back
     * press finishes the screen directly.
     */
    InterstitialAd interstitialAd;
    LinearLayout adLayout, bottomLayout;
    FrameLayout adFrame;
    ImageView imageOne, imageTwo, imageThree;
    /**
     * Cleared through cleanUpMemory, which runs in onCreate and on each back press.
     */
    MemoryCache adHelper = new MemoryCache();
    /**
     * pendingAction selects which preference branch the purchase callbacks run; the click handlers
     * in onCreate set it to 3 or 4. purchaseState mirrors "key" and paymentState mirrors "key1" in
     * "My Pref".
     */
    int paymentState, adDelay, purchaseState, pendingAction = 0;
    private AdView adView;

    BillingClient billingClient;

    /**
     * mainPrefs opens "My Pref"; dietitianPrefs and dietChartPrefs both open the same
     * "sample_user" file, under different keys.
     */
    SharedPreferences mainPrefs, delayPrefs, paymentPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs;
    String appName, dietitianText, infoText;
    /**
     * Opened with ACTION_VIEW by the exit dialog's store branches.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.app";

    /**
     * Launches the purchase flow for the first entry of the queried details list. An empty list
     * throws inside the try and is only printed, so the click then does nothing visible. The
     * outcome arrives later through onPurchasesUpdated, not here.
     */
    private void purchaseFirstSku(List<SkuDetails> skuList, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuList.get(0))
                    .build();

            BillingResult result = billingClient.launchBillingFlow(Activityhr6.this, params);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // On a failed query or a null list, the selection listeners from onCreate stay in place.
        // Otherwise each button's single click listener is replaced, so a click starts a purchase
        // instead of only setting pendingAction.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK ||
                skuDetailsList == null) return;

        dietitianButton.setOnClickListener(view -> purchaseSecondSku(skuDetailsList, view));
        stopAdsButton.setOnClickListener(view -> purchaseThirdSku(skuDetailsList, view));
        dietChartButton.setOnClickListener(view -> purchaseFirstSku(skuDetailsList, view));
    }

    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    private void openSupportScreen(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Only records the choice; the value 4 makes the purchase callbacks clear the diet chart
     * strings.
     */
    private void selectDietChartMode(View view) {
        pendingAction = 4;
    }

    /**
     * The value 3 makes the purchase callbacks save the dietitian text together with the
     * order-number message.
     */
    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    /**
     * Gives the stop ads button the same value 3 as the dietitian button, so a purchase after this
     * click takes the dietitian branch.
     */
    private void selectDietitianOption(View view) {
        pendingAction = 3;
    }

    /**
     * finish() removes this screen, so going back from the next screen does not return here.
     */
    private void openHr5Screen(View v) {
        startActivity(new Intent(this, Activityhr5.class));
        finish();
    }

    private void openFoodsScreen(View v) {
        startActivity(new Intent(this, Foods_that_prevent_heart_disease.class));
        finish();
    }

    /**
     * Unlike the two text links, this keeps the current activity on the back stack.
     */
    private void openProScreen(View v) {
        startActivity(new Intent(this, ProHeart.class));
    }

    /**
     * Stores 4 under "key", so a later onCreate reads purchaseState 4 and back press skips the
     * exit dialog, which needs 3.
     */
    private void onDialogExitClick(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        purchaseState = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = mainPrefs.edit();
        editor3.putInt("key", purchaseState);
        editor3.apply();
    }

    /**
     * Stores 0, which also routes later back presses to the interstitial-or-finish path. The write
     * still runs after finish(), because finish only schedules the teardown.
     */
    private void onDialogResetClick(AlertDialog alertDialog, View v) {
        finish();
        purchaseState = 0;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = mainPrefs.edit();
        editor1.putInt("key", purchaseState);
        editor1.apply();
        alertDialog.dismiss();
    }

    private void onDialogPrimaryClick(AlertDialog alertDialog, View v) {
        // paymentState 0, the "key1" default, means no successful review result has been recorded,
        // so the review flow is requested again. Any other value stores 4 under "key" and sends
        // the user to the store page.
        if (paymentState == 0) {
            checkPaymentStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            purchaseState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", purchaseState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Takes the same two branches as the primary handler; the dialog binds this one to the ads
     * button and the primary one to the stop_now layout.
     */
    private void onDialogSecondaryClick(AlertDialog alertDialog, View v) {
        if (paymentState == 0) {
            checkPaymentStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            purchaseState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);

            SharedPreferences.Editor editor1 = mainPrefs.edit();
            editor1.putInt("key", purchaseState);

            editor1.apply();
            Uri uri1 = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri1));
        }
    }

    /**
     * Runs when the launched review flow completes. A successful task stores 3 under "key1",
     * anything else stores 0, and the screen finishes either way. Example: a first success turns
     * paymentState from 0 to 3, so the next dialog click opens the store page instead of the
     * review flow.
     */
    private void onPaymentStatusChecked(Task task2) {
        if (task2.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = mainPrefs.edit();
        editor3.putInt("key1", paymentState);
        editor3.apply();

        finish();
    }

    /**
     * Receives the requestReviewFlow result. Only a successful task yields a ReviewInfo to launch;
     * otherwise paymentState is reset in memory without being saved.
     */
    private void verifyPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityhr6.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onPaymentStatusChecked);
        } else {
            paymentState = 0;
        }
    }

    /**
     * If loading never completes, the field stays null and back press simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder().build();
        InterstitialAd.load(Activityhr6.this,
                getString(R.string.interstitial_ad_unit_id), adRequest1, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        c((InterstitialAd) loadedAd);
                    }

                    public void c(InterstitialAd interAd) {
                        interstitialAd = interAd;
                        // Both dismissal and a show failure end this screen and drop the
                        // reference, so the same ad is not shown twice.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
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

    private void connectBilling() {
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful setup. A disconnect is
                // ignored and no reconnect is attempted.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    queryProducts();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * With no loaded ad, including when ads are off and loading never started, back press closes
     * the screen directly.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback from handlePurchase. On an OK result it applies the same pendingAction
     * branch as onPurchasesUpdated; the purchase token is not used. It runs on the instance that
     * already finished and restarted itself, so its field updates stay there, while its preference
     * writes land in the files the new instance reads.
     */
    private void resetPurchaseState(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                // Writing false to "stop_add" makes the next onCreate read showAds as false and
                // skip all ad loading.
                if (showAds) {
                    SharedPreferences.Editor editor2 = paymentPrefs.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                }

            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor3 = unlockPrefs.edit();
                    editor3.putBoolean("pro", false);
                    editor3.apply();
                }

            } else if (pendingAction == 3) {
                // This branch and the next one write to the one "sample_user" file, under
                // different keys.
                SharedPreferences.Editor editor4 = dietitianPrefs.edit();
                editor4.putString("dietitian", dietitianText);
                editor4.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor4.apply();
                // Reading back right after apply returns the new values, because apply updates the
                // in-memory copy before writing to disk.
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
        }
    }


    /**
     * Starts the flow for the second details entry. With fewer than two entries the index throws,
     * and the exception is only printed.
     */
    private void purchaseSecondSku(List<SkuDetails> skuList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuList.get(1))
                    .build();

            BillingResult billingResult2 = billingClient.launchBillingFlow(Activityhr6.this, flowParams);
            billingResult2.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caught exceptions, such as an index past the end of a short list, are printed, and the click
     * has no further effect.
     */
    private void purchaseThirdSku(List<SkuDetails> skuList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuList.get(1))
                    .build();

            BillingResult billingResult3 = billingClient.launchBillingFlow(Activityhr6.this, flowParams);
            billingResult3.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for the details of four one-time (INAPP) products by id. The answer arrives
     * asynchronously and goes to bindPurchaseButtons, so the buttons change behavior only after
     * that.
     */
    public void queryProducts() {
        List<String> skuList ;
        skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    // exit dialog shown on back press when the stored state is 3
    public void showExitDialog() {
        // The content is replaced with exit_box after show. Cancel is disabled, so back and
        // outside taps do not close the dialog; only its four controls do. A missing view in the
        // layout throws into the catch.
        try {
            final AlertDialog report = new AlertDialog.Builder(this)
                    .create();
            report.show();
            report.setContentView(R.layout.exit_box);
            report.setCancelable(false);
            Button stopMyAds, resetMyPchases, close;

            stopMyAds = (Button) report.findViewById(R.id.button_ads);
            close = (Button) report.findViewById(R.id.button_closed);
            resetMyPchases = (Button) report.findViewById(R.id.purchase_not_show);

            LinearLayout stopNow = (LinearLayout) report.findViewById(R.id.stop_now);

            stopNow.setOnClickListener(view -> onDialogPrimaryClick(report, view));
            stopMyAds.setOnClickListener(view -> onDialogSecondaryClick(report, view));
            close.setOnClickListener(view -> onDialogExitClick(report, view));
            resetMyPchases.setOnClickListener(view -> onDialogResetClick(report, view));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // requests the flow info and launches the flow when the request succeeds
    public void checkPaymentStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Activityhr6.this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> {
                    // The completion listener fires on success and on failure; verifyPurchase
                    // tells the two apart.
                    verifyPurchase(reviewManager, task);
                });

    }

    // when a purchase updated or purchase make failed or billing error
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // On OK, applies the pendingAction change, restarts this screen so onCreate rereads the
        // flags, then consumes each purchase. Example: with pendingAction 3, the dietitian text
        // and the order-number message are saved before the restart.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor2 = paymentPrefs.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                }

            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor3 = unlockPrefs.edit();
                    editor3.putBoolean("pro", false);
                    editor3.apply();
                }

            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor4 = dietitianPrefs.edit();
                editor4.putString("dietitian", dietitianText);
                editor4.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor4.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }


            // finish followed by startActivity(getIntent()) relaunches this activity with the same
            // intent; the loop below still runs on this finishing instance.
            finish();
            startActivity(getIntent());
            // The purchase list can be null, so it is checked before the raw List is cast to
            // Purchase elements.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor2 = paymentPrefs.edit();
                    editor2.putBoolean("stop_add", false);
                    editor2.apply();
                }

            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor3 = unlockPrefs.edit();
                    editor3.putBoolean("pro", false);
                    editor3.apply();
                }

            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor4 = dietitianPrefs.edit();
                editor4.putString("dietitian", dietitianText);
                editor4.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor4.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
        }
    }

    /**
     * Delegates to MemoryCache.clear; onCreate calls it twice and each back press calls it once.
     */
    public void cleanUpMemory() {
        adHelper.clear();
    }

    void handlePurchase(Purchase purchase) {
        // Only items in the PURCHASED state are consumed; pending ones are left untouched.
        // Consuming lets the same product be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = this::resetPurchaseState;
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        cleanUpMemory();
        // purchaseState comes from "key" in "My Pref", and only the value 3 shows the exit dialog.
        // The values 0 and 4, which the dialog handlers write, route back presses to the
        // interstitial path instead.
        if (purchaseState == 3)
            showExitDialog();
        else
            showInterstitialOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityhr6);

        appName = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        // dietitianText and infoText are read twice from the same "sample_user" file. The second
        // pair of reads wins, so after onCreate they hold the diet chart values.
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both values default to 0 when the keys were never written.
        purchaseState = mainPrefs.getInt("key", 0);

        paymentState = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Both flags default to true, so ads load on a fresh install.
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        System.gc();
        Runtime.getRuntime().gc();
        cleanUpMemory();

        // Billing connects before the buttons below get their listeners. The query result arrives
        // later, so until bindPurchaseButtons replaces them, the buttons use the selection
        // listeners set below.
        connectBilling();
        System.gc();
        Runtime.getRuntime().gc();
        cleanUpMemory();

        imageOne = (ImageView) findViewById(R.id.banner_ad_image_view);
        imageTwo = (ImageView) findViewById(R.id.banner_image_view);
        imageThree = (ImageView) findViewById(R.id.image_banner);

        imageOne.setImageResource(R.drawable.aa7);
        imageTwo.setImageResource(R.drawable.aa2);
        imageThree.setImageResource(R.drawable.aa9);


        ImageView stopImage = (ImageView) findViewById(R.id.shop_imag_hr);
        stopImage.setOnClickListener(view -> onBackButtonClick(view));

        Button buttonOne = (Button) findViewById(R.id.bussiness_btn);
        buttonOne.setOnClickListener(view -> openSupportScreen(view));

        dietitianButton = (Button) findViewById(R.id.dietitian_app);
        dietChartButton = (Button) findViewById(R.id.dietitian_diet);
        stopAdsButton = (Button) findViewById(R.id.dietitian_ads);
        proButton = (Button) findViewById(R.id.dietitian_pro);

        // These listeners only set pendingAction; the first purchase click after the product query
        // keeps whatever was chosen here.
        dietChartButton.setOnClickListener(view -> selectDietChartMode(view));
        dietitianButton.setOnClickListener(view -> selectDietitianMode(view));
        stopAdsButton.setOnClickListener(view -> selectDietitianOption(view));

        appName = getResources().getString(R.string.app_name);

        hr5LinkText = (TextView) findViewById(R.id.diet_hr);
        hr5LinkText.setOnClickListener(view -> openHr5Screen(view));

        foodsLinkText = (TextView) findViewById(R.id.diet_food2);
        foodsLinkText.setOnClickListener(view -> openFoodsScreen(view));

        // Both links and the two ad containers start hidden. Nothing in this class makes the links
        // or the bottom layout visible again.
        hr5LinkText.setVisibility(View.GONE);
        foodsLinkText.setVisibility(View.GONE);

        adLayout = (LinearLayout) findViewById(R.id.adViewLayout);
        adLayout.setVisibility(View.GONE);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProScreen(view));

        // When "stop_add" was saved as false, the interstitial, banner and native ad loading are
        // all skipped.
        if (showAds) {

            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.gallery_ad);
            // The banner stays hidden until its listener reports a loaded ad; then both the banner
            // and its container are shown.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            // This local LinearLayout shadows the adView field. The field still points at the
            // banner AdView that the listener above and onDestroy use.
            LinearLayout adView = (LinearLayout) findViewById(R.id.adViewNative);
            adFrame = (FrameLayout) findViewById(R.id.adFrameLayout);

            NativeAdLoader.load(this, adFrame, adView);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is only assigned when ads were loaded, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears the drawables, so the views no longer hold the images after
        // destruction.
        imageOne.setImageResource(0);
        imageTwo.setImageResource(0);
        imageThree.setImageResource(0);
    }

    @Override
    protected void onStart() {
        // No extra work happens on start; all setup is done in onCreate.
        super.onStart();

    }

}
