/*
 * Shows a fixed page of home remedies for oily hair with six pictures, plus ads, in-app purchase
 * buttons, links to related pages and a custom exit dialog. onCreate loads several
 * SharedPreferences files into fields, starts a billing connection and loads banner, native and
 * interstitial ads when the "stop_add" flag is true. When the product query finishes, it replaces
 * the purchase buttons' first click listeners. Purchase results from onPurchasesUpdated and from
 * consumeAsync both branch on pendingPurchaseType to write preference flags or order text. Back
 * navigation shows either the exit dialog or an interstitial, and the dialog buttons save values
 * under "key" and "key1" in "My Pref", which the next onCreate reads back.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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
 * Passing this to setListener in startBillingConnection makes the billing client send every
 * purchase result to onPurchasesUpdated below.
 */
public class Home_remedies_for_oily_hair extends Activity implements PurchasesUpdatedListener{

    BillingClient billingClient;
    SharedPreferences myPrefs;
    SharedPreferences orderPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences dietPrefs;
    /**
     * Loaded from "key1" in "My Pref" with default 0. At 0 the dialog's rate actions start the
     * review flow, and at any other value they open the store page. onPurchaseQueried sets it to 3
     * when the review flow succeeds.
     */
    int purchaseState;
    /**
     * Loaded from "key" in "My Pref". onBackPressed shows the exit dialog only when this equals 3,
     * and the dialog's close and exit buttons store 4 or 0.
     */
    int exitMode;
    FrameLayout nativeAdFrame;
    InterstitialAd interstitialAd;
    LinearLayout adLayout;
    LinearLayout promoLayout;
    private AdView adView;
    /**
     * Cleared by initAds and again at the start of every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    ImageView icon4;
    ImageView icon5;
    ImageView icon6;
    String dietitianText;
    String infoText;
    String appName;
    int adsDelay;
    Button removeAdsButton;
    Button chartButton;
    Button consultButton;
    Button proButton;
    /**
     * Chooses which preference write follows a successful purchase. The default 0 matches no
     * branch, so nothing is written.
     */
    int pendingPurchaseType = 0;
    /**
     * Read with default true from "payment"/"stop_add". This boxed value is unboxed wherever it is
     * tested.
     */
    Boolean adsEnabled;
    /**
     * Read with default true from "unlock"/"pro".
     */
    Boolean proEnabled;
    TextView smoothHairLink;
    TextView foodsLink;
    /**
     * Opened with ACTION_VIEW by the rate actions once purchaseState is nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Starts purchase of the first SkuDetails the query returned. The response code is thrown away
     * because the outcome reaches onPurchasesUpdated. An empty list makes get(0) throw, which is
     * caught and printed, so the tap does nothing.
     */
    private void launchFirstPurchase(List<SkuDetails> productList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(productList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the querySkuDetailsAsync callback. Only on response code 0 (OK) with a non-null list
     * does it replace the listeners set in onCreate. From then on these three buttons start
     * billing flows and no longer change pendingPurchaseType. On failure the onCreate listeners
     * stay in place.
     */
    private void setupPurchaseButtons(BillingResult result, List<SkuDetails> productList) {
        if (result.getResponseCode() != 0 || productList == null) {
            return;
        }
        chartButton.setOnClickListener(view -> launchSecondPurchase(productList, view));
        consultButton.setOnClickListener(view -> launchThirdPurchase(productList, view));
        removeAdsButton.setOnClickListener(view -> launchFirstPurchase(productList, view));
    }

    /**
     * Finishing here keeps this page off the back stack, so back from the foods page does not
     * return here.
     */
    private void openFoods(View view) {
        startActivity(new Intent(this, Foods_for_oily_hair.class));
        finish();
    }

    /**
     * Finishes this page after starting the next one, as openFoods does.
     */
    private void openSmoothHair(View view) {
        startActivity(new Intent(this, Home_remedies_for_smooth_shiny_hair.class));
        finish();
    }

    /**
     * Listener used until the product query succeeds. Type 4 makes a later successful purchase
     * clear the diet chart strings.
     */
    private void onRemoveAdsSelected(View view) {
        pendingPurchaseType = 4;
    }

    /**
     * Type 3 selects the order-number branch in the purchase handlers.
     */
    private void onChartSelected(View view) {
        pendingPurchaseType = 3;
    }

    /**
     * Sets the same type 3 as onChartSelected.
     */
    private void onConsultSelected(View view) {
        pendingPurchaseType = 3;
    }

    /**
     * Sends the header back icon through onBackPressed, so the ad cache clearing and the exit
     * dialog or interstitial logic still run.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Does not finish, so back from the support page returns here.
     */
    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Does not finish, so this page stays under the pro page.
     */
    private void openProHair(View view) {
        startActivity(new Intent(this, Prohair.class));
    }

    /**
     * Saves exitMode 4, so from the next onCreate on, back presses skip the dialog and go to the
     * interstitial path. The statements after finish() still run, because finish only schedules
     * the close.
     */
    private void onExitConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Saves 0. Any value other than 3 means later back presses no longer show the dialog.
     */
    private void onExitCancel(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * While no review success is recorded (purchaseState 0), it starts the review flow and only
     * dismisses the dialog, and onPurchaseQueried later finishes the activity. Otherwise it saves
     * exitMode 4, closes the page and opens the store URL in whatever app handles ACTION_VIEW.
     */
    private void onRateClick(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Works the same as onRateClick. showExitDialog wires this one to the rate button and
     * onRateClick to the container layout.
     */
    private void onUpgradeClick(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Completion of launchReviewFlow. Success saves 3 under "key1", so the next time the dialog is
     * used its rate actions open the store page. Failure saves 0. The activity finishes in both
     * cases.
     */
    private void onPurchaseQueried(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * Completion of requestReviewFlow. On success the returned ReviewInfo is passed to
     * launchReviewFlow. On failure purchaseState is reset only in memory, nothing is saved and the
     * activity stays open.
     */
    private void requestPurchaseStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(flowTask -> onPurchaseQueried(flowTask));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * The loaded ad is kept in the field for showInterstitialOrExit. Until loading completes the
     * field is null, so a back press finishes at once. No load-failure callback is overridden, so
     * a failed load also leaves it null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                handleLoadedAd(interstitialAd);
            }
            public void handleLoadedAd(InterstitialAd interstitialAd) {
                Home_remedies_for_oily_hair.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Closing or failing the ad both end the page, so the interstitial sits
                        // between the back press and the exit.
                        finish();
                        Home_remedies_for_oily_hair.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Home_remedies_for_oily_hair.this.interstitialAd = null;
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
     * The client delivers purchase updates to this activity. Product details are queried only
     * after setup reports response code 0 (OK), so a failed setup leaves the buttons on their
     * onCreate listeners.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Once shown, the ad's content callback calls finish, so this method finishes directly only
     * when no ad is loaded.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Callback from consumeAsync. On response code 0 it repeats the per-type writes of
     * onPurchasesUpdated. Types 2 and 1 write false only if the flag is still true. Type 3 saves
     * the current dietitianText with a fixed instruction, then reads both back; apply updates the
     * in-memory map at once, so the reads return the new values. Type 4 writes empty strings into
     * the same file orderPrefs uses.
     */
    private void onPurchaseAcknowledged(BillingResult result, String token) {
        if (result.getResponseCode() != 0) {
            return;
        }

        if (pendingPurchaseType == 2) {
            if (adsEnabled) {
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
        } else if (pendingPurchaseType == 1) {
            if (proEnabled) {
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        } else if (pendingPurchaseType == 3) {
            SharedPreferences.Editor orderEditor = orderPrefs.edit();
            orderEditor.putString("dietitian", dietitianText);
            orderEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            orderEditor.apply();
            dietitianText = orderPrefs.getString("dietitian", " ");
            infoText = orderPrefs.getString("info", " ");
        } else if (pendingPurchaseType == 4) {
            SharedPreferences.Editor dietEditor = dietPrefs.edit();
            dietEditor.putString("diet.chart", "");
            dietEditor.putString("info1", "");
            dietEditor.apply();
            dietitianText = dietPrefs.getString("diet.chart", "");
            infoText = dietPrefs.getString("info1", "");
        }
    }

    /**
     * Buys the product at index 1. A list with fewer than two entries throws, and the exception is
     * caught and printed.
     */
    private void launchSecondPurchase(List<SkuDetails> productList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(productList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 1 of the list, as launchSecondPurchase does.
     */
    private void launchThirdPurchase(List<SkuDetails> productList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(productList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for details of four one-time ("inapp") product IDs. setupPurchaseButtons gets the
     * result and the launch methods index into the returned list.
     */
    public void queryProductDetails() {
        List<String> productIds = new ArrayList<>();
        productIds.add("dietitian.consultation");
        productIds.add("diet.chart");
        productIds.add("stop.ads");
        productIds.add("unlock.pro");
        final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(productIds).setType("inapp");
        billingClient.querySkuDetailsAsync(builder.build(), (result, productList) -> setupPurchaseButtons(result, productList));
    }

    /**
     * Opens a non-cancelable dialog with a custom layout, so only its wired views can close it.
     * The layout is set after show() on the dialog's existing window. Any exception, such as a
     * missing view id, is caught and printed, and the buttons may then be left without listeners.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.custom_dialogue);
            dialog.setCancelable(false);
            LinearLayout container = (LinearLayout) dialog.findViewById(R.id.mainAllll);
            Button confirmButton = (Button) dialog.findViewById(R.id.button_close);
            Button cancelButton = (Button) dialog.findViewById(R.id.button_exit);
            Button rateButton = (Button) dialog.findViewById(R.id.button_rate_us);
            // The three final copies point to the same dialog and are captured by separate
            // lambdas.
            final AlertDialog finalDialog = dialog;
            container.setOnClickListener(v -> onRateClick(finalDialog, v));
            rateButton.setOnClickListener(v -> onUpgradeClick(finalDialog, v));
            final AlertDialog finalExitConfirm = dialog;
            confirmButton.setOnClickListener(v -> onExitConfirm(finalExitConfirm, v));
            final AlertDialog finalExitCancel = dialog;
            cancelButton.setOnClickListener(v -> onExitCancel(finalExitCancel, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the review request. Its result goes to requestPurchaseStatus and then to
     * onPurchaseQueried, which saves the outcome under "key1".
     */
    public void checkPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> requestPurchaseStatus(reviewManager, task));
    }

    /**
     * Code 0 (OK) writes the per-type preferences, restarts the activity and consumes the
     * purchases. Code 7 (item already owned) does the same writes but neither restarts nor
     * consumes. Code 1 (user cancelled) is only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == 0) {
            if (pendingPurchaseType == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingPurchaseType == 1) {
                if (proEnabled) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingPurchaseType == 3) {
                SharedPreferences.Editor orderEditor = orderPrefs.edit();
                orderEditor.putString("dietitian", dietitianText);
                orderEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                orderEditor.apply();
                dietitianText = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");
            } else if (pendingPurchaseType == 4) {
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                dietEditor.putString("diet.chart", "");
                dietEditor.putString("info1", "");
                dietEditor.apply();
                dietitianText = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }

            // The restart sends the same intent to a new instance, whose onCreate reads the
            // updated flags; with "stop_add" now false, for example, it loads no ads. The loop
            // below still runs on this instance.
            finish();
            startActivity(getIntent());
            // Each purchase is handed to acknowledgePurchase, and that consume callback repeats
            // the preference writes for the same pendingPurchaseType.
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                acknowledgePurchase(purchase);
            }
        } else if (result.getResponseCode() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            if (pendingPurchaseType == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingPurchaseType == 1) {
                if (proEnabled) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingPurchaseType == 3) {
                SharedPreferences.Editor orderEditor = orderPrefs.edit();
                orderEditor.putString("dietitian", dietitianText);
                orderEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                orderEditor.apply();
                dietitianText = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");
            } else if (pendingPurchaseType == 4) {
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                dietEditor.putString("diet.chart", "");
                dietEditor.putString("info1", "");
                dietEditor.apply();
                dietitianText = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
        }
    }

    /**
     * onCreate calls this twice and onBackPressed clears the same cache directly.
     */
    public void initAds() {
        adHelper.clear();
    }

    //Purchage Related
    void acknowledgePurchase(Purchase purchase) {
        // Only purchases in state 1 (PURCHASED) are consumed, so pending ones are skipped.
        // Consuming lets the same product be bought again.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams acknowledgePurchaseParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener consumeResponseListener = (billingResult, s) -> onPurchaseAcknowledged(billingResult, s);
            billingClient.consumeAsync(acknowledgePurchaseParams, consumeResponseListener);
        }
    }

    /**
     * Does not call super, so the activity closes only through the finish calls on the dialog or
     * interstitial paths.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The six images are set in code and cleared again in onDestroy.
        setContentView(R.layout._home_remedies6a_fo_oily_hair);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        icon1 = (ImageView) findViewById(R.id.imageiciiconss1);
        icon2 = (ImageView) findViewById(R.id.imageiiicoicocicns2);
        icon3 = (ImageView) findViewById(R.id.imageiicoicnic2);
        icon4 = (ImageView) findViewById(R.id.imageiicicoicnkconis3);
        icon5 = (ImageView) findViewById(R.id.imageiiiconjsi4);
        icon6 = (ImageView) findViewById(R.id.imageicicoincss5);

        icon1.setImageResource(R.drawable.papaayafacepack);
        icon2.setImageResource(R.drawable.onionjuice);
        icon3.setImageResource(R.drawable.eggmasks);
        icon4.setImageResource(R.drawable.almondoil);
        icon5.setImageResource(R.drawable.gingeroils);
        icon6.setImageResource(R.drawable.coconmilks);

        appName = getResources().getString(R.string.app_name);
        // Both values default to 0 on first launch, which leaves the exit dialog off and makes the
        // rate actions start the review flow.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode = myPrefs.getInt("key", 0);
        // Retrieve the value
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Read with default 1.
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // The default true keeps ads on until a purchase writes false.
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proEnabled = unlockPrefs.getBoolean("pro", true);
        // orderPrefs and dietPrefs open the same file. The second pair of reads overwrites
        // dietitianText and infoText, so the fields end with the "diet.chart" and "info1" values
        // (or "" when absent).
        orderPrefs = getSharedPreferences("alex", MODE_PRIVATE);
        dietitianText = orderPrefs.getString("dietitian", "");
        infoText = orderPrefs.getString("info", "");
        dietPrefs = getSharedPreferences("alex", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("diet.chart", "");
        infoText = dietPrefs.getString("info1", "");
        // Billing Client initialisation
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        foodsLink = (TextView) findViewById(R.id.homemfrem);
        foodsLink.setOnClickListener(this::openFoods);
        smoothHairLink = (TextView) findViewById(R.id.homhalf);
        smoothHairLink.setOnClickListener(this::openSmoothHair);
        // Both links are hidden right after their listeners are attached, so they cannot be tapped
        // while gone.
        foodsLink.setVisibility(View.GONE);
        smoothHairLink.setVisibility(View.GONE);
        ///Payment Button initialisation from code
        chartButton = (Button) findViewById(R.id.buypropaymen);
        removeAdsButton = (Button) findViewById(R.id.buypropaymen1);
        consultButton = (Button) findViewById(R.id.buypropaymen2);
        proButton = (Button) findViewById(R.id.buypropaymen3);
        // These are the listeners used until the product query succeeds. Until then a tap only
        // records pendingPurchaseType.
        removeAdsButton.setOnClickListener(this::onRemoveAdsSelected);
        chartButton.setOnClickListener(this::onChartSelected);
        consultButton.setOnClickListener(this::onConsultSelected);
        appName = getResources().getString(R.string.app_name);
        ImageView transferbutton = findViewById(R.id.backnavs1);
        transferbutton.setOnClickListener(this::onBackClick);
        Button customsupport = (Button) findViewById(R.id.contactussuppquery3);
        customsupport.setOnClickListener(this::openBusinessSupport);
        // The banner container starts hidden and is shown by the banner's onAdLoaded. The promo
        // layout stays hidden.
        adLayout = findViewById(R.id.adouterLayou);
        adLayout.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.promoOuterLayout);
        promoLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(this::openProHair);
        // When ads are disabled, adView stays null, which is why onDestroy checks it before
        // destroying it.
        if (adsEnabled) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView12);
            // The banner stays hidden until onAdLoaded, so a failed load never shows an empty
            // slot.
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
            LinearLayout smallLayout = findViewById(R.id.outer1s);
            nativeAdFrame = findViewById(R.id.framer1s);
            // The native ad is loaded into the frame together with its outer layout.
            NativeAdLoader.load(this, nativeAdFrame, smallLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner exists only when ads were enabled in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource id 0 clears each image, dropping the view's reference to the drawable.
        icon1.setImageResource(0);
        icon2.setImageResource(0);
        icon3.setImageResource(0);
        icon4.setImageResource(0);
        icon5.setImageResource(0);
        icon6.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
