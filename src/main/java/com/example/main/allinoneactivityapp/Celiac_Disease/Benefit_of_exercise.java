/*
 * Shows a static exercise-benefits page and layers ads, in-app purchases and an exit dialog with
 * an in-app review prompt on top of it. onCreate reads several SharedPreferences stores into
 * fields and starts the billing connection. When billing setup succeeds, loadSkuDetails queries
 * the products and setupPurchaseButtons rebinds three buttons to launch purchase flows. Purchase
 * results arrive in onPurchasesUpdated, which uses pendingAction to pick which preference to
 * write, then restarts the activity and consumes each purchase; onConsumeResponse repeats the same
 * writes. Pressing back either opens the exit dialog, whose buttons persist exitState or
 * purchaseState, or shows a loaded interstitial whose callbacks finish the activity.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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
 * Registers itself with the BillingClient as the purchase listener, so purchase outcomes for every
 * button land in onPurchasesUpdated on this instance.
 */
public class Benefit_of_exercise extends Activity implements PurchasesUpdatedListener {
    TextView startTextView;
    TextView skipTextView;
    String titleText;
    String dietitianText;
    String infoText;
    /**
     * Loaded from "key" in "My Pref"; only the value 3 makes back open the exit dialog, and the
     * dialog's buttons store 4 or 0 here.
     */
    int exitState;
    SharedPreferences prefsMain;
    ImageView headerImage;
    Boolean proAvailable;
    /**
     * Loaded from "key1" in "My Pref"; while it is 0 the dialog's review buttons start the review
     * flow, and onPurchaseStatusLoaded stores 3 after a review flow completes successfully.
     */
    int purchaseState;
    private AdView adView;
    LinearLayout adLayoutTop;
    SharedPreferences prefsDietitian;
    SharedPreferences prefsDietChart;
    SharedPreferences prefsPayment;
    SharedPreferences prefsUnlock;
    SharedPreferences prefsDelay;
    /**
     * Comes from "stop_add" in the "payment" store, default true, so ads load until a purchase
     * with pendingAction 2 stores false.
     */
    Boolean showAds;
    Button proButton;
    Button chartButton;
    Button dietitianButton;
    Button adsButton;
    /**
     * Null until an interstitial finishes loading, and set back to null after the ad is dismissed
     * or fails to show; showInterstitialOrFinish uses null to decide whether to just finish.
     */
    InterstitialAd interstitialAd;
    LinearLayout adLayoutBottom;
    FrameLayout adFrame;
    int adsDelay;
    BillingClient billingClient;
    // purchase in progress: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int pendingAction = 0;
    MemoryCache helper = new MemoryCache();

    public void clearHelperState() {
        helper.clear();
    }


    /**
     * super is not called, so leaving the page always goes through finish, either directly or from
     * an ad or dialog callback.
     */
    @Override
    public void onBackPressed() {
        clearHelperState();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.benefit_of_exercise);
        System.gc();
        Runtime.getRuntime().gc();
        clearHelperState();
        titleText = getResources().getString(R.string.benefit_of_exercise);
        // prefsDietitian and prefsDietChart open the same store name, so the reads at 111–113
        // replace the values just read from "dietitian" and "info" with "diet.chart" and "info1".
        prefsDietitian = getSharedPreferences("jordan",0);
        dietitianText = prefsDietitian.getString("dietitian","");
        infoText = prefsDietitian.getString("info","");
        prefsDietChart = getSharedPreferences("jordan",0);
        dietitianText = prefsDietChart.getString("diet.chart","");
        infoText = prefsDietChart.getString("info1","");
        prefsMain = getSharedPreferences("My Pref", 0);
        exitState = prefsMain.getInt("key", 0);
        purchaseState = prefsMain.getInt("key1",0);
        prefsDelay = getSharedPreferences("delay",0);
        adsDelay = prefsDelay.getInt("ads",1);
        prefsPayment = getSharedPreferences("payment",0);
        showAds = prefsPayment.getBoolean("stop_add",true);
        prefsUnlock = getSharedPreferences("unlock",0);
        proAvailable = prefsUnlock.getBoolean("pro",true);
        // Billing connects asynchronously; its setup callback later replaces the button listeners
        // set further down.
        startBillingConnection();




        ((ImageView) findViewById(R.id.back_button)).setOnClickListener(this::onBackClick);
        ((Button) findViewById(R.id.contact_us_button)).setOnClickListener(this::openSupport);
        headerImage = (ImageView) findViewById(R.id.image);
        headerImage.setImageResource(R.drawable.benefits_of_exercise);


        System.gc();
        Runtime.getRuntime().gc();
        clearHelperState();

        startTextView = (TextView) findViewById(R.id.start_textView);
        startTextView.setOnClickListener(this::openFirstPage);
        skipTextView = (TextView) findViewById(R.id.skip_textView);
        skipTextView.setOnClickListener(this::openAvoidWeightGain);
        startTextView.setVisibility(View.GONE);
        skipTextView.setVisibility(View.GONE);
        chartButton = (Button)findViewById(R.id.chart_button);
        dietitianButton = (Button)findViewById(R.id.dietitian_button);
        adsButton = (Button)findViewById(R.id.stop_ads_button);
        proButton = (Button)findViewById(R.id.pro_button);
        // These listeners only record pendingAction. Once setupPurchaseButtons replaces them,
        // clicks no longer change it, so it keeps whatever value was set before the product
        // details arrived (0 if none).
        dietitianButton.setOnClickListener(this::selectChartMode);
        chartButton.setOnClickListener(this::selectDietitianMode);
        adsButton.setOnClickListener(this::selectConsultMode);
        titleText = getResources().getString(R.string.benefit_of_exercise);

        adLayoutTop = (LinearLayout)findViewById(R.id.ad_holder_top);
        // Both ad holders start hidden; the top one is shown only when the banner reports a loaded
        // ad.
        adLayoutTop.setVisibility(View.GONE);
        adLayoutBottom = (LinearLayout)findViewById(R.id.ad_holder_bottom);
        adLayoutBottom.setVisibility(View.GONE);
        proButton.setOnClickListener(this::openProceliac);

        // When "stop_add" is false the whole ad block is skipped and adView stays null, which
        // onDestroy checks for.
        if (showAds) {
            loadInterstitialAd();
            adView = (AdView)this.findViewById(R.id.adView);

            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner and its holder become visible together only after an ad is
                    // actually loaded, so no empty space shows while loading or after a failure.
                    adView.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdLayout = (LinearLayout)findViewById(R.id.ad_holder_bottom_layout);
            adFrame = findViewById(R.id.ad_frame);
            NativeAdLoader.load(this,adFrame,nativeAdLayout);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent intent1 = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent1);
    }

    /**
     * Consuming lets the same in-app product be bought again; the result of the consumption
     * arrives in onConsumeResponse.
     */
    void consumePurchase(Purchase purchase) {
        // state 1: purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener consumeResponseListener = this::onConsumeResponse;
            billingClient.consumeAsync(consumeParams, consumeResponseListener);

        }
    }
    private void openProceliac(View view){
        Intent intent = new Intent(this, Proceliac.class);
        startActivity(intent);
    }

    /**
     * Finishing after starting the next page removes this page from the back stack. For example,
     * back on the next page does not return here.
     */
    private void openFirstPage(View view) {
        Intent intent1 = new Intent(this, Activityc6.class);
        startActivity(intent1);
        finish();
    }

    private void openAvoidWeightGain(View view) {
        Intent intent1 = new Intent(this, Avoid_weight_gain.class);
        startActivity(intent1);
        finish();
    }

    private void selectChartMode(View view) {
        pendingAction = 4;
    }

    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }
    private void selectConsultMode(View view) {
        pendingAction = 3;
    }
    /**
     * The four product ids are queried together as one-time in-app products. Each buy method picks
     * an entry by position, so the product a button buys depends on the order of the returned
     * list.
     */
    public void loadSkuDetails() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), Benefit_of_exercise.this::setupPurchaseButtons);

    }

        private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // On a failed query or a null list the earlier pendingAction-only listeners stay in place.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // Each lambda captures this query's list, so later clicks use these product details
            // without querying again.
            chartButton.setOnClickListener(view -> {
                buySecondSku(skuDetailsList, view);
            });

            adsButton.setOnClickListener(view -> {
                buyThirdSku(skuDetailsList, view);
            });

            dietitianButton.setOnClickListener(view -> {
                buyFirstSku(skuDetailsList, view);
            });
        }
    }

        private void buyFirstSku(List<SkuDetails> skuDetailsList, View view) {
        // The catch covers a returned list with fewer entries than the index used. The response
        // code is read and dropped; the real outcome comes back through onPurchasesUpdated.
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Benefit_of_exercise.this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to chartButton and uses the entry at index 1.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Benefit_of_exercise.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to adsButton and also reads index 1, the same entry as buySecondSku.
     */
    private void buyThirdSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Benefit_of_exercise.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
/**
 * finish only schedules the close, so the preference write below still runs. Storing 4 means a
 * later onBackPressed skips the dialog.
 */
private void onExitConfirmed (AlertDialog dialog, View view){
        dialog.dismiss();
        finish();
        exitState = 4;

        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", exitState);
        editor.apply();

    }

    /**
     * Stores 0. Like 4 this is not 3, so after either exit choice back no longer shows the dialog
     * while the stored value stays.
     */
    private void onExitDismissed (AlertDialog dialog, View view){
        finish();
        exitState = 0;
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0 the review flow starts and the dialog closes without finishing. Any
     * other value stores exitState 4, closes the page and opens playStoreUrl in whatever app
     * handles the view intent.
     */
    private void onDialogPrimaryClicked ( AlertDialog dialog, View view){
        if (purchaseState == 0) {
            loadPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            prefsMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Same behaviour as onDialogPrimaryClicked, bound to the review button instead of the
     * surrounding layout.
     */
    private void onDialogSecondaryClicked(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            loadPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            prefsMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * The dialog is shown before setContentView so the custom layout replaces the default content
     * and its views can then be found. If an id is missing, findViewById returns null, the
     * listener call throws, and the catch logs it while the dialog stays open.
     */
    public void showExitDialog() {
        try {

            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog_layout);
            // Not cancelable, so back or an outside tap cannot close the dialog; one of its four
            // buttons must be pressed.
            dialog.setCancelable(false);

            LinearLayout primaryButton = (LinearLayout)dialog.findViewById(R.id.review_linear_layout2);
            primaryButton.setOnClickListener(view -> onDialogPrimaryClicked(dialog, view));
            Button reviewButton = (Button)dialog.findViewById(R.id.review_button);
            reviewButton.setOnClickListener(view -> onDialogSecondaryClicked(dialog, view));
            Button exitButton = (Button)dialog.findViewById(R.id.exit_button);
            exitButton.setOnClickListener(view -> onExitConfirmed(dialog, view));
            Button dismissButton = (Button)dialog.findViewById(R.id.dismiss_button);
            dismissButton.setOnClickListener(view -> onExitDismissed(dialog, view));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs after the review flow completes. Success stores 3 under "key1", so the next dialog
     * click opens the store page instead of asking again. Failure stores 0. The page finishes
     * either way.
     */
    private void onPurchaseStatusLoaded(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * If requesting review info fails, purchaseState is set to 0 only in memory, nothing is stored
     * and the page stays open.
     */
    private void checkPurchaseStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(Benefit_of_exercise.this, reviewInfo).addOnCompleteListener(Benefit_of_exercise.this::onPurchaseStatusLoaded);
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Requests review info first; launching the flow needs the ReviewInfo that this request
     * returns.
     */
    public void loadPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseStatus(reviewManager, task));

    }

    /**
     * Only OK and ITEM_ALREADY_OWNED change state. USER_CANCELED just logs, and any other code is
     * ignored. Values 1 and 2 set the pro or stop-ads flag to false only if it is still true.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proAvailable) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if (pendingAction == 3) {
                // Writes the current dietitianText back unchanged and stores the fixed info
                // message, then re-reads both with a one-space default instead of the empty
                // default used in onCreate.
                SharedPreferences.Editor editor = prefsDietitian.edit();
                editor.putString("dietitian",dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefsDietitian.getString("dietitian"," ");
                infoText = prefsDietitian.getString("info"," ");
            }
            else if (pendingAction == 4) {
                // Case 4 clears both chart keys to empty strings, so the re-reads yield "".
                SharedPreferences.Editor editor = prefsDietChart.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianText = prefsDietChart.getString("diet.chart","");
                infoText = prefsDietChart.getString("info1","");
            }
            // Finishing and starting the same intent recreates the page so onCreate re-reads the
            // updated preferences. For example, with "stop_add" now false the new instance skips
            // the ad block. Consumption below still runs on this instance's client, since finish
            // is only scheduled.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : list) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","A");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Here the flag writes repeat without a restart or consumption, and cases 1 and 2
            // return early when the flag is already false.
            if (pendingAction == 1) {
                if (!proAvailable) {
                    return;
                }
                SharedPreferences.Editor editor = prefsUnlock.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
            else if (pendingAction == 2) {
                if (!showAds) {
                    return;
                }
                SharedPreferences.Editor editor = prefsPayment.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
            else if (pendingAction == 3) { //Dietitian
                SharedPreferences.Editor editor = prefsDietitian.edit();
                editor.putString("dietitian",dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefsDietitian.getString("dietitian"," ");
                infoText = prefsDietitian.getString("info"," ");
            }
            else if (pendingAction == 4) { //Diet chart
                SharedPreferences.Editor editor = prefsDietChart.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianText = prefsDietChart.getString("diet.chart","");
                infoText = prefsDietChart.getString("info1","");

            }
        }
    }

    /**
     * Repeats the OK-branch writes of onPurchasesUpdated for the same pendingAction. Writing
     * identical values again leaves the stored state unchanged.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proAvailable) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if (pendingAction == 3) {
                SharedPreferences.Editor editor = prefsDietitian.edit();
                editor.putString("dietitian",dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefsDietitian.getString("dietitian"," ");
                infoText = prefsDietitian.getString("info"," ");
            }
            else if (pendingAction == 4) {
                SharedPreferences.Editor editor = prefsDietChart.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianText = prefsDietChart.getString("diet.chart","");
                infoText = prefsDietChart.getString("info1","");
            }
        }
    }
    /**
     * The ad unit id comes from the "app" string resource. No failure callback is overridden, so a
     * failed load leaves interstitialAd null and back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.app), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdRes) {
                        setInterstitial((InterstitialAd)interstitialAdRes);
                    }

                    // A helper inside the load callback. It stores the ad and attaches the
                    // full-screen callback before the ad can be shown.
                    public void setInterstitial(InterstitialAd Interstitial) {
                        interstitialAd = Interstitial;
                        Interstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show also finishes, so back never leaves the user on
                                // this page with nothing happening.
                                finish();
                                // Called when fullscreen content failed to show.

                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }
                }
        );
    }

    private void startBillingConnection() {
        // The billing library requires enablePendingPurchases before build. setListener(this)
        // routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup. A disconnect does nothing
                // and there is no retry, so the buttons keep their pendingAction-only listeners.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * When an ad is shown, finish happens later in its full-screen callback rather than here.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }
    /**
     * Opened with ACTION_VIEW by both review buttons of the exit dialog once purchaseState is
     * nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    @Override
    protected void onDestroy() {
        // adView is null when ads were disabled at creation, so destroy is called only on a banner
        // that was set up.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
