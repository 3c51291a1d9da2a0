/*
 * An Android screen that shows diet icons, sells in-app products through Play Billing and shows
 * ads unless the stored "stop_add" flag is false. onCreate reads saved state from several
 * SharedPreferences files, wires the views and starts the billing connection. Once setup succeeds,
 * loadSkuDetails queries the products and setupPurchaseClicks rebinds three buttons to launch
 * purchases. onPurchasesUpdated then rewrites preference flags according to pendingAction,
 * restarts the screen and consumes each bought item, and resetPurchaseState runs after each
 * consume. Leaving goes through onBackPressed, which shows a custom exit dialog when the stored
 * exit mode is 3 and otherwise shows an interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activitye3 extends Activity implements PurchasesUpdatedListener {

    /**
     * Chooses which preference branch onPurchasesUpdated and resetPurchaseState take. The first
     * button listeners set it to 3 or 4, and the purchase listeners installed later by
     * setupPurchaseClicks leave it unchanged.
     */
    int pendingAction = 0;
    ImageView iconImage1, iconImage2, iconImage3, iconImage4, iconImage5, iconImage6, iconImage7, iconImage8;
    Button dietitianButton, dietChartButton, stopAdsButton, proButton;
    /**
     * Read in onCreate from "stop_add" in "payment" and "pro" in "unlock", both defaulting to
     * true; ads are loaded only while adsStopped is true.
     */
    Boolean adsStopped, proUnlocked;
    int adsDelay;
    TextView openTwoText, openFourText;
    /**
     * Loaded from "key" in "My Pref"; a value of 3 makes back open the exit dialog, and the
     * dialog's choices store 4 or 0.
     */
    int exitMode;
    private AdView bannerAdView;
    LinearLayout topAdLayout, bottomAdLayout;
    String titleText;
    InterstitialAd interstitialAd;
    BillingClient billingClient;
    String infoText;
    String dietitianText;
    FrameLayout nativeAdFrame;
    /**
     * Loaded from "key1" in "My Pref" and compared with BillingResponseCode.OK (0), so the default
     * of 0 takes the review path in the dialog handlers.
     */
    int purchaseState;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences dietPrefs;
    SharedPreferences dietChartPrefs;
    SharedPreferences myPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Cleared in onCreate and on every back press.
     */
    MemoryCache tracker = new MemoryCache();
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    private void buyFirstSku(List list, View v) {
        try {

            // Buys the first entry of the SkuDetails list; an empty list throws inside the try and
            // only prints a stack trace.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails( (SkuDetails)list.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }

    /**
     * Runs only for an OK query result with a non-null list, replacing the pendingAction listeners
     * set in onCreate with listeners that launch purchases. Both dietitianButton and stopAdsButton
     * buy the entry at index 1, and dietChartButton buys the entry at index 0.
     */
    private void setupPurchaseClicks(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                dietitianButton.setOnClickListener((View view) -> {
                    buySecondSku(list, view);
                });
                stopAdsButton.setOnClickListener((View view) -> {
                    buySecondSkuAlt(list, view);
                });
                dietChartButton.setOnClickListener((View view)->{
                    buyFirstSku(list, view);
                });
            }
        }
    }

    //Button
    private void selectDietChartMode(View v) {
        // Only records the choice; the value is read later, when a purchase result arrives.
        pendingAction = 4;
    }

    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    private void selectDietitianModeAlt(View view) {
        pendingAction = 3;
    }

    private void openActivityTwo(View v) {
        Intent intent = new Intent(this, Activitye2.class);
        startActivity(intent);
        // finish() removes this screen from the back stack, so back from Activitye2 does not
        // return here.
        finish();
    }

    private void openActivityFour(View v) {
        Intent intent = new Intent(this, Activitye4.class);
        startActivity(intent);
        finish();
    }

    private void openProScreen(View v) {
        Intent intent = new Intent(this, ProEye.class);
        startActivity(intent);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Stores exit mode 4, which is not 3, so the exit dialog will not open again on later
     * launches; apply() writes asynchronously, after finish() has already been requested.
     */
    private void exitWithMode4(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Same as exitWithMode4 but stores 0, which also stops the dialog from reappearing.
     */
    private void exitWithMode0(AlertDialog alertDialog, View v) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With the stored purchaseState equal to OK (the default 0), starts the review request chain
     * and keeps the activity open. Otherwise it stores exit mode 4, finishes and opens storeUrl in
     * a viewer. Example: after onPurchaseQueried has saved 3, a tap takes the else branch.
     */
    private void onDialogOptionOne(AlertDialog alertDialog, View v) {
        if (purchaseState == BillingClient.BillingResponseCode.OK) {
            restorePurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(storeIntent);
        }
    }

    /**
     * Identical logic to onDialogOptionOne; it is wired to the neutral button, while option one is
     * wired to the message layout.
     */
    private void onDialogOptionTwo(AlertDialog alertDialog, View v) {
        if (purchaseState == BillingClient.BillingResponseCode.OK) {
            restorePurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(storeIntent);
        }
    }

    /**
     * Final step of the restorePurchases chain: saves 3 in "key1" after a successful review flow
     * and 0 otherwise, then closes the screen. The next dialog tap therefore opens the store
     * instead of requesting a review.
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
     * Second step of the chain: launches the review flow with the ReviewInfo from the request; on
     * failure it only resets the in-memory purchaseState and does not save it.
     */
    private void onPurchaseLookup(ReviewManager reviewManager, Task task) {
        if ((task).isSuccessful()) {
            reviewManager.
                    launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task2 -> onPurchaseQueried(task2));
        } else {
            purchaseState = 0;
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from string resources; the ad is kept in the field only after it
        // loads, so showInterstitialOrFinish sees null until then.
        InterstitialAd.load(Activitye3.this, getString(R.string.interstatialadid), adRequest
                , new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        c(interstitialAd);
                    }

                    public void c(InterstitialAd interstitialAd) {
                        Activitye3.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissing the ad ends the activity, because the ad is only
                                // shown from the back path; the field is cleared because an
                                // interstitial can be shown once.
                                Activitye3.this.finish();
                                Activitye3.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show also finishes, so back never leaves the user stuck
                                // on this screen.
                                finish();
                                Activitye3.this.interstitialAd = null;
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

    private void startBillingConnection() {

        // enablePendingPurchases() is required by the billing library before build(); this
        // activity is the listener, so purchase results arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful connection; on failure or
                // disconnect the buttons keep their onCreate listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Called on back when exitMode is not 3. Without a loaded ad it finishes at once; with one,
     * finishing waits for the ad's dismiss or failure callback.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activitye3.this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback for handlePurchase, and it acts only on an OK result. It repeats the
     * preference writes of onPurchasesUpdated for the current pendingAction. The early returns end
     * the method, so nothing follows them.
     */
    private void resetPurchaseState(BillingResult billingResult, String paymentToken) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    // Writing false to "stop_add" makes onCreate skip all ad loading from the next
                    // launch on.
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }else{
                    return;
                }
            }else if(pendingAction == 1){
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }else{
                    return;
                }
            }else if (pendingAction == 3){
                // Stores the current dietitianText with a fixed instruction message in
                // "diet_data", then reads both back into the fields.
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following " +
                        "Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            }else if(pendingAction == 4){
                // Clears the diet chart entries to empty strings, which are also onCreate's
                // defaults for these keys.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }else{
                return;
            }
        }
    }

    /**
     * Buys the entry at index 1; a list with fewer than two entries throws inside the try and only
     * prints.
     */
    private void buySecondSku(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails( (SkuDetails)list.get(1)).build();
            billingClient.launchBillingFlow(Activitye3.this, billingFlowParams).getResponseCode();


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same purchase as buySecondSku, launched with this instead of the qualified outer reference;
     * both refer to the same activity.
     */
    private void buySecondSkuAlt(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails( (SkuDetails)list.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Queries four one-time (INAPP) products. The result list is handed straight to
     * setupPurchaseClicks, whose fixed indexes 0 and 1 depend on the order of entries in that
     * list.
     */
    public void loadSkuDetails() {
        java.util.List<String> productIds = new ArrayList<>();
        productIds.add("dietitian.consultation");
        productIds.add("diet.chart");
        productIds.add("stop.ads");
        productIds.add("unlock.pro");

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(productIds).setType(BillingClient.SkuType.INAPP);
        // The callback may run off the main thread, and setupPurchaseClicks calls
        // setOnClickListener from it.
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),(billingResult, outs)->{
            setupPurchaseClicks(billingResult, outs);
        });
    }

    /**
     * Opens a non-cancelable dialog with four tappable views, so the user must choose one. Any
     * exception, such as a view id missing from the layout, is caught and only printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // setContentView comes after show() so the custom layout replaces the content
            // AlertDialog installs when it is first shown, and findViewById then finds the custom
            // views.
            alertDialog.show();
            alertDialog.setContentView(R.layout.custom_alert_xm);
            alertDialog.setCancelable(false);
            Button neutralDialogButton = alertDialog.findViewById(R.id.buttonmid);
            Button positiveDialogButton = alertDialog.findViewById(R.id.buttonno);
            Button negativeDialogButton = alertDialog.findViewById(R.id.buttonnotnow);
            LinearLayout customMessageLayout = alertDialog.findViewById(R.id.custom_Message);

            customMessageLayout.setOnClickListener((View view) -> {
                onDialogOptionOne(alertDialog, view);
            });
            neutralDialogButton.setOnClickListener((View view) -> {
                onDialogOptionTwo(alertDialog, view);
            });
            positiveDialogButton.setOnClickListener((View view) -> {
                exitWithMode4(alertDialog, view);
            });
            negativeDialogButton.setOnClickListener((View view) -> {
                exitWithMode0(alertDialog, view);
            });

        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }

    /**
     * Starts an asynchronous chain: request a review flow, launch it in onPurchaseLookup, then
     * save the outcome and finish in onPurchaseQueried.
     */
    public void restorePurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task2 -> onPurchaseLookup(reviewManager, task2));

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Relaunching with the same intent rebuilds the screen, so a new "stop_add" of false
            // removes the ads right away.
            finish();
            startActivity(getIntent());


            // Consuming runs after finish(); handlePurchase consumes only purchases in the
            // PURCHASED state, and resetPurchaseState then repeats the same writes.
            if (list != null) {
                for (Object purchasedObject : list) {
                    Purchase purchase = (Purchase) purchasedObject;
                    handlePurchase(purchase);
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An owned item gets the same flag update as a fresh purchase, but it is not consumed
            // and the screen is not restarted.
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                } else {
                    return;
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } else {
                    return;
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following " +
                        "Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            } else {
                return;
            }
        }
    }

    public void initAnalytics(){
        tracker.clear();
    }

    /**
     * Consuming makes the item buyable again; pending purchases are skipped and are not consumed
     * here.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().
                    setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = ((billingResult, purchaseToken) ->{
                resetPurchaseState(billingResult, purchaseToken);
            });
            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    @Override
    public void onBackPressed(){
        tracker.clear();
        if (exitMode == 3) {
            showExitDialog();
        }else{
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.dietitian_activityee);
        System.gc();
        Runtime.getRuntime().gc();

        initAnalytics();

        titleText = getResources().getString(R.string.dietitian);
        //SHARED PREFRENCE FOR DIETITIAN
        dietPrefs = getSharedPreferences("diet_data", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        //SHARED PREFRENCE FOR DIETCHART
        dietChartPrefs = getSharedPreferences("diet_data", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        //FOR EXIT DIALOG
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);

        //AD DELAY
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Read here, and no other shown code uses it.
        adsDelay = delayPrefs.getInt("ads", 1);

        //ADDS EXIST OR NOT
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        //PRO UNLOCK STATE
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Billing starts before the buttons are bound, but its callbacks are asynchronous and
        // rebind the buttons only after the onCreate listeners below exist.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initAnalytics();
        //ICON IMAGES
        iconImage1 = findViewById(R.id.image1);
        iconImage2 = findViewById(R.id.image2);
        iconImage3 = findViewById(R.id.image3);
        iconImage4 = findViewById(R.id.image4);
        iconImage5 = findViewById(R.id.image5);
        iconImage6 = findViewById(R.id.image6);
        iconImage7 = findViewById(R.id.image7);
        iconImage8 = findViewById(R.id.image8);

        iconImage1.setImageResource(R.drawable.nothealthy);
        iconImage2.setImageResource(R.drawable.puff);
        iconImage3.setImageResource(R.drawable.dietitian);
        iconImage4.setImageResource(R.drawable.fitness);
        iconImage5.setImageResource(R.drawable.exercise);
        iconImage6.setImageResource(R.drawable.loseweight);
        iconImage7.setImageResource(R.drawable.chart);
        iconImage8.setImageResource(R.drawable.herbalmedicine);

        //BUTTONS
        dietitianButton = findViewById(R.id.dietitian_mode);
        dietChartButton = findViewById(R.id.diet_plan);
        stopAdsButton = findViewById(R.id.ads);
        proButton = findViewById(R.id.pro);
        // First listeners only set pendingAction; setupPurchaseClicks replaces them once the
        // product query succeeds.
        dietChartButton.setOnClickListener((View view) -> {
            selectDietChartMode(view);
        });
        dietitianButton.setOnClickListener((View view) -> {
            selectDietitianMode(view);
        });
        stopAdsButton.setOnClickListener((View view)->{
            selectDietitianModeAlt(view);
        });

        openTwoText = findViewById(R.id.two);
        openTwoText.setOnClickListener((View view)->{
            openActivityTwo(view);
        });
        openFourText = findViewById(R.id.four);
        openFourText.setOnClickListener((View view)->{
            openActivityFour(view);
        });

        titleText = getResources().getString(R.string.dietitian);
        // The navigation links and both ad containers start hidden; the top container reappears
        // only when a banner loads.
        openTwoText.setVisibility(View.GONE);
        openFourText.setVisibility(View.GONE);
        topAdLayout = findViewById(R.id.adTopContainer);
        topAdLayout.setVisibility(View.GONE);
        bottomAdLayout = findViewById(R.id.adBottomContainer);
        bottomAdLayout.setVisibility(View.GONE);

        proButton.setOnClickListener((View view) -> {
            openProScreen(view);
        });
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener((View view) -> {
            onBackClicked(view);
        });
        Button supportButton = findViewById(R.id.support);
        supportButton.setOnClickListener((View view) -> {
            openSupport(view);
        });

        //ADDS
        if (adsStopped) {
            loadInterstitialAd();

            //BANNER AD
            bannerAdView = findViewById(R.id.banner);
            // The banner stays hidden until onAdLoaded, so a failed load shows no empty space.
            bannerAdView.setVisibility(View.GONE);
            AdRequest bannerAdRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(bannerAdRequest);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    topAdLayout.setVisibility(View.VISIBLE);
                }
            });

            //NATIVE
            LinearLayout nativeAdContainer = findViewById(R.id.adNativeContainer);
            nativeAdFrame = findViewById(R.id.frameAd);
            // NativeAdLoader receives the frame and container and handles the native ad itself.
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }
    }

    @Override
    protected void onDestroy(){
        // bannerAdView is set only when ads were loaded, hence the null check.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        //ICON IMAGES
        iconImage1.setImageResource(0);
        iconImage2.setImageResource(0);
        iconImage3.setImageResource(0);
        iconImage4.setImageResource(0);
        iconImage5.setImageResource(0);
        iconImage6.setImageResource(0);
        iconImage7.setImageResource(0);
        iconImage8.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
