/*
 * Shows a weight-loss tips screen that also sells in-app items and shows ads. onCreate reads saved
 * flags from several SharedPreferences files, starts a billing connection, wires the navigation
 * and purchase buttons, and loads banner, interstitial and native ads only while the "stop_add"
 * flag is true. Until the product query succeeds, three buttons only record a pendingAction;
 * setupPurchaseButtons then rebinds them to launch purchases. Results come back through
 * onPurchasesUpdated and onConsumeResponse, which use pendingAction to pick the preference entry
 * to update. Back navigation either shows a rate dialog that can start the in-app review flow, or
 * shows the interstitial before closing.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activityw11 extends Activity implements PurchasesUpdatedListener {
    /**
     * Values stored in pendingAction so the billing callbacks know which preference branch to run;
     * 0 matches none of them and leaves every branch skipped.
     */
    private static final int ACTION_UNLOCK_PRO = 1;
    private static final int ACTION_REMOVE_ADS = 2;
    private static final int ACTION_DIETITIAN_CONSULTATION = 3;
    private static final int ACTION_DIET_CHART = 4;
    /**
     * Read from the "delay" file, key "ads", defaulting to 1 when nothing was saved.
     */
    int adDelay;
    /**
     * Mirrors "stop_add" in the "payment" file, default true; it gates all ad loading in onCreate,
     * and a remove-ads result writes false for the next launch.
     */
    Boolean adsEnabled;
    /**
     * Mirrors "key" in "My Pref"; a value of 3 makes onBackPressed show the rate dialog, and the
     * exit handlers overwrite it with 4 or 0.
     */
    int keyValue;
    /**
     * Mirrors "key1" in "My Pref"; 0 routes rate-dialog taps into the review flow, and a
     * successful review completion stores 3.
     */
    int key1Value;
    private AdView bannerAd;
    Button challengeAccessButton;
    Button buyButton;
    Button allProCardBuyButton;
    Button proUnlockButton;
    BillingClient billingClient;
    InterstitialAd interstitialAd;
    LinearLayout mainAdLayout;
    TextView nextChallengeText;
    TextView nextBmiCalcText;
    TextView titleText;
    TextView appLabelText;
    TextView addressText;
    /**
     * Which product branch the next billing result applies to; set by the option click handlers
     * and read, never reset, by the billing callbacks.
     */
    int pendingAction = 0;
    /**
     * sp is "My Pref", sp2 is "payment", sp3 is "unlock", sp4 and sp5 both point to "main_store",
     * and sp6 is "delay"; all are assigned in onCreate before any billing callback can use them.
     */
    SharedPreferences sp;
    SharedPreferences sp2;
    SharedPreferences sp3;
    SharedPreferences sp4;
    SharedPreferences sp5;
    SharedPreferences sp6;
    /**
     * str1 and str2 are loaded twice from "main_store" in onCreate, so after it they hold the
     * "diet.chart" and "info1" values, not the dietitian ones.
     */
    String str1;
    String str2;
    String str3;
    String store_url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Mirrors "pro" in the "unlock" file, default true; the unlock branch writes false only while
     * it is still true.
     */
    Boolean unlockPro;

    /**
     * Cleared on each create and on back, before the screen leaves.
     */
    MemoryCache loader = new MemoryCache();

    /**
     * Callback of the product query. Only an OK response (code 0) with a non-null list replaces
     * the option listeners set in onCreate; any other result leaves the buttons only recording a
     * choice.
     */
    private void setupPurchaseButtons(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            challengeAccessButton.setOnClickListener(
                    (View view) -> purchaseDietChart(skuDetailsList, view)
            );
            allProCardBuyButton.setOnClickListener(
                    (View view) -> purchaseStopAds(skuDetailsList, view)
            );
            buyButton.setOnClickListener(
                    (View view) -> purchaseConsultation(skuDetailsList, view)
            );
        }
    }

    /**
     * Launches the purchase for the first returned product. An empty list throws
     * IndexOutOfBoundsException, which is caught and printed, and the launch response code is
     * discarded.
     */
    private void purchaseConsultation(List<SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens support without finish(), so back returns to this screen.
     */
    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Only records the choice for the billing callbacks; the listener is replaced once
     * setupPurchaseButtons binds purchase launches.
     */
    private void selectStopAdsOption(View view) {
        pendingAction = ACTION_DIETITIAN_CONSULTATION;

    }

    /**
     * Selecting this makes a later successful result clear the "diet.chart" and "info1" entries in
     * main_store.
     */
    private void selectConsultationOption(View view) {
        pendingAction = ACTION_DIET_CHART;

    }

    /**
     * Only stores the branch for the next billing result, with no purchase started here.
     */
    private void selectDietChartOption(View view) {
        pendingAction = ACTION_DIETITIAN_CONSULTATION;


    }

    /**
     * finish() drops this screen from the back stack, so back from the workout page does not
     * return here.
     */
    private void openWorkoutPage(View view) {
        startActivity(new Intent(this, Activityw12.class));
        finish();
    }

    private void openYogaPage(View view) {
        startActivity(new Intent(this, Yoga_for_weight_loss.class));
        finish();
    }

    /**
     * Unlike the yoga and workout links, this keeps the current screen open underneath.
     */
    private void openProPage(View view) {
        startActivity(new Intent(this, ProWeightLoss.class));
    }

    /**
     * Storing 4 in "key" means the keyValue == 3 test in onBackPressed fails on later visits, so
     * the rate dialog is not offered again. finish() only schedules closing, so the preference
     * write after it still runs.
     */
    private void onExitDialogYes(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        keyValue = 4;
        SharedPreferences sharedPreferences = getSharedPreferences("My Pref", 0);
        sp = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("key", keyValue);
        edit.apply();
    }

    /**
     * Stores 0 rather than 4, which also keeps the rate dialog from showing on the next back
     * press.
     */
    private void onExitDialogNo(AlertDialog alertDialog, View view) {
        finish();
        keyValue = 0;
        SharedPreferences sharedPreferences = getSharedPreferences("My Pref", 0);
        sp = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("key", keyValue);
        edit.apply();

        alertDialog.dismiss();
    }

    /**
     * With key1Value 0 the tap starts the in-app review and returns without closing the screen.
     * Otherwise it marks "key" as 4, closes, and opens the store listing with an ACTION_VIEW
     * intent.
     */
    private void onRateDialogTap(AlertDialog alertDialog, View view) {
        if (key1Value == 0) {
            checkProSubscription();
            alertDialog.dismiss();
            return;
        }
        alertDialog.dismiss();
        finish();
        keyValue = 4;
        SharedPreferences sharedPreferences = getSharedPreferences("My Pref", 0);
        sp = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("key", keyValue);
        edit.apply();
        Uri fromParts = Uri.parse(store_url);
        startActivity(new Intent("android.intent.action.VIEW", fromParts));
    }

    /**
     * Same branching as onRateDialogTap, bound to the dialog's button instead of its outer layout.
     */
    private void onRateDialogButton(AlertDialog alertDialog, View view) {
        if (key1Value == 0) {
            checkProSubscription();
            alertDialog.dismiss();
            return;
        }
        alertDialog.dismiss();
        finish();
        keyValue = 4;
        SharedPreferences sharedPreferences = getSharedPreferences("My Pref", 0);
        sp = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("key", keyValue);
        edit.apply();
        Uri fromParts = Uri.parse(store_url);
        startActivity(new Intent("android.intent.action.VIEW", fromParts));
    }


    /**
     * Runs when launchReviewFlow completes. Success stores 3 in "key1" so the next rate tap goes
     * to the store page instead; failure stores 0, and the screen closes in both cases.
     */
    private void onSubscriptionChecked(Task task) {
        if (task.isSuccessful()) {

            key1Value = 3;
        } else {

            key1Value = 0;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("My Pref", 0);
        sp = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("key1", key1Value);
        edit.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow result. On failure key1Value is set to 0 in memory only,
     * nothing is saved, and the screen stays open.
     */
    private void checkSubscription(ReviewManager reviewManager, Task task) {

        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(
                            task1 -> onSubscriptionChecked(task1)
                    );
        } else {
            key1Value = 0;
        }

    }


    /**
     * Loads an interstitial using the unit id from a string resource. No load-failure callback is
     * overridden, so a failed load leaves interstitialAd null and showAdOrFinish simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Loading_ang), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Activityw11.this.interstitialAd = interstitialAd;
                // Both dismissal and a show failure finish the activity, so once the ad path is
                // taken the ad callbacks close the screen.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Activityw11.this.finish();
                        // Dropping the reference keeps an already-used ad from being shown again.
                        Activityw11.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        // Called when fullscreen content failed to show.
                        Activityw11.this.interstitialAd = null;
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
     * The activity itself is the purchase listener, so purchase results arrive in
     * onPurchasesUpdated.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup; a disconnect is ignored, so
                // the buttons then keep their selection-only listeners.
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }




    /**
     * With no loaded ad the screen closes at once; otherwise closing waits for the ad's dismiss or
     * failure callback.
     */
    private void showAdOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }


    /**
     * Runs after a purchase is consumed and repeats the preference updates of onPurchasesUpdated
     * for the current pendingAction, using the same keys and files.
     */
    private void onConsumeResponse(BillingResult billingResult, String str) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == ACTION_REMOVE_ADS) {
                // Written only while ads are still on; storing false makes the next onCreate skip
                // every ad load.
                if (adsEnabled) {

                    SharedPreferences.Editor edit = sp2.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingAction == ACTION_UNLOCK_PRO) {
                // Same guard as the ads branch, applied to the "pro" flag in the "unlock" file.
                if (unlockPro) {

                    SharedPreferences.Editor edit2 = sp3.edit();
                    edit2.putBoolean("pro", false);
                    edit2.apply();
                }
            } else if (pendingAction == ACTION_DIETITIAN_CONSULTATION) {

                SharedPreferences.Editor edit3 = sp4.edit();

                // Saves whatever str1 holds at this point under "dietitian", then reads both
                // entries back so str1 and str2 match the stored values, with " " as the fallback.
                edit3.putString("dietitian", str1);
                edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit3.apply();

                str1 = sp4.getString("dietitian", " ");

                str2 = sp4.getString("info", " ");


            } else if (pendingAction == ACTION_DIET_CHART) {

                SharedPreferences.Editor edit4 = sp5.edit();

                // This branch writes empty strings, so the read-backs below give "" whether or not
                // the write has been applied.
                edit4.putString("diet.chart", "");
                edit4.putString("info1", "");
                edit4.apply();

                str1 = sp5.getString("diet.chart", "");

                str2 = sp5.getString("info1", "");

            }
        }

    }

    /**
     * Launches the purchase for the second returned product; a list with fewer than two entries
     * throws, and the exception is caught and printed.
     */
    private void purchaseDietChart(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Uses index 1 of the list; any exception, including a too-short list, is caught and printed.
     */
    private void purchaseStopAds(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests details for four one-time ("inapp") products and hands the result to
     * setupPurchaseButtons, which decides whether the purchase buttons are rebound.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(
                params.build(),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList)
        );
    }

    /**
     * Shown from onBackPressed when keyValue is 3. Any exception, such as a view id missing from
     * the layout, is caught and printed.
     */
    public void showRateDialog() {

        try {
            // The content view is set after show(), replacing the default AlertDialog layout that
            // show() installs. Making it non-cancelable leaves the four handlers below as the only
            // way out.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.congratulation_pro);
            alertDialog.setCancelable(false);


            // These ids come from the congratulation_pro layout just set; a missing id would make
            // the listener calls throw into the catch below.
            Button rateButton = alertDialog.findViewById(R.id.button);
            Button exitYes = alertDialog.findViewById(R.id.yes);
            Button exitNo = alertDialog.findViewById(R.id.noo);

            // Handle click actions
            ((LinearLayout) alertDialog.findViewById(R.id.cl))
                    .setOnClickListener(
                            (View view) -> onRateDialogTap(alertDialog, view)
                    );
            rateButton.setOnClickListener(
                    (View view) -> onRateDialogButton(alertDialog, view)
            );
            exitYes.setOnClickListener(
                    (View view) -> onExitDialogYes(alertDialog, view)
            );
            exitNo.setOnClickListener(
                    (View view) -> onExitDialogNo(alertDialog, view)
            );

        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a ReviewInfo first; launching the review flow in checkSubscription needs that
     * result.
     */
    public void checkProSubscription() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(
                        task -> checkSubscription(reviewManager, task)
                );
    }



    /**
     * For code 0 it applies the pendingAction update, restarts this activity with its own intent
     * so onCreate rereads the flags, then consumes each purchase. For code 7 (already owned) it
     * applies the same update without restarting or consuming, and code 1 only logs.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, final List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            if (pendingAction == ACTION_REMOVE_ADS) {
                if (adsEnabled) {


                    SharedPreferences.Editor edit = sp2.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingAction == ACTION_UNLOCK_PRO) {
                if (unlockPro) {


                    SharedPreferences.Editor edit2 = sp3.edit();
                    edit2.putBoolean("pro", false);
                    edit2.apply();
                }
            } else if (pendingAction == ACTION_DIETITIAN_CONSULTATION) {


                SharedPreferences.Editor edit3 = sp4.edit();
                edit3.putString("dietitian", str1);
                edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit3.apply();

                str1 = sp4.getString("dietitian", " ");
                str2 = sp4.getString("info", " ");
            } else if (pendingAction == ACTION_DIET_CHART) {


                SharedPreferences.Editor edit4 = sp5.edit();
                edit4.putString("diet.chart", "");
                edit4.putString("info1", "");
                edit4.apply();

                str1 = sp5.getString("diet.chart", "");
                str2 = sp5.getString("info1", "");
            }
            // finish() does not stop this method, so the restart and the consume loop below still
            // run.
            finish();
            startActivity(getIntent());

            // The purchase list can be null even on success, hence the guard before consuming.
            if (purchases != null) {
                for (Purchase p : purchases) {
                    handlePurchase(p);
                }
            }


        } else if (responseCode == 1) {
            // The user cancelled the purchase flow.

            Log.d("a", "a");

        } else if (responseCode == 7) {
            // Item already owned

            if (pendingAction == ACTION_REMOVE_ADS) {
                if (adsEnabled) {

                    SharedPreferences.Editor edit = sp2.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingAction == ACTION_UNLOCK_PRO) {
                if (unlockPro) {

                    SharedPreferences.Editor edit2 = sp3.edit();
                    edit2.putBoolean("pro", false);
                    edit2.apply();
                }
            } else if (pendingAction == ACTION_DIETITIAN_CONSULTATION) {


                SharedPreferences.Editor edit3 = sp4.edit();
                edit3.putString("dietitian", str1);
                edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit3.apply();

                str1 = sp4.getString("dietitian", " ");
                str2 = sp4.getString("info", " ");

            } else if (pendingAction == ACTION_DIET_CHART) {


                SharedPreferences.Editor edit4 = sp5.edit();
                edit4.putString("diet.chart", "");
                edit4.putString("info1", "");
                edit4.apply();

                str1 = sp5.getString("diet.chart", "");
                str2 = sp5.getString("info1", "");
            }

        }

    }

    /**
     * Only clears the shared MemoryCache; called twice in onCreate.
     */
    public void startLoader() {
        loader.clear();
    }

    /**
     * Only state 1 (purchased) is consumed, so pending purchases are skipped. Consuming allows the
     * product to be bought again, and its result reaches onConsumeResponse.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener =
                    (BillingResult billingResult, String purchaseToken) -> {
                        onConsumeResponse(billingResult, purchaseToken);
                    };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * super.onBackPressed() is not called; closing is left to showAdOrFinish or the rate dialog
     * handlers.
     */
    @Override
    public void onBackPressed() {

        loader.clear();

        if (keyValue == 3)
            showRateDialog();
        else
            showAdOrFinish();

    }

    /**
     * Preferences are read before connectBilling and the ad setup, because adsEnabled gates the
     * ads and the billing callbacks write through sp2 to sp5.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_weight_11);
        System.gc();
        Runtime.getRuntime().gc();
        startLoader();
        this.str3 = getResources().getString(R.string.app_name);

        // sp4 and sp5 open the same "main_store" file, and the second read overwrites the str1 and
        // str2 just loaded.
        SharedPreferences sharedPreferences = getSharedPreferences("main_store", 0);
        sp4 = sharedPreferences;
        this.str1 = sharedPreferences.getString("dietitian", "");
        this.str2 = this.sp4.getString("info", "");

        SharedPreferences sharedPreferences2 = getSharedPreferences("main_store", 0);
        sp5 = sharedPreferences2;
        this.str1 = sharedPreferences2.getString("diet.chart", "");
        this.str2 = this.sp5.getString("info1", "");

        SharedPreferences sharedPreferences3 = getSharedPreferences("My Pref", 0);
        sp = sharedPreferences3;
        this.keyValue = sharedPreferences3.getInt("key", 0);
        this.key1Value = this.sp.getInt("key1", 0);

        SharedPreferences sharedPreferences4 = getSharedPreferences("delay", 0);
        sp6 = sharedPreferences4;
        this.adDelay = sharedPreferences4.getInt("ads", 1);

        // A missing "stop_add" entry defaults to true, so ads stay on until a remove-ads result
        // writes false.
        SharedPreferences sharedPreferences5 = getSharedPreferences("payment", 0);
        sp2 = sharedPreferences5;
        this.adsEnabled = sharedPreferences5.getBoolean("stop_add", true);

        SharedPreferences sharedPreferences6 = getSharedPreferences("unlock", 0);
        sp3 = sharedPreferences6;
        this.unlockPro = sharedPreferences6.getBoolean("pro", true);

        connectBilling();

        ((ImageView) findViewById(R.id.back_btn_play_ludo)).setOnClickListener(
                (View view) -> onBackClicked(view)
        );
        ((Button) findViewById(R.id.contact_btn)).setOnClickListener(
                (View view) -> openSupport(view)
        );

        System.gc();
        Runtime.getRuntime().gc();
        startLoader();


        challengeAccessButton = findViewById(R.id.challenge_access);
        buyButton = findViewById(R.id.buy_btn);
        allProCardBuyButton = findViewById(R.id.all_pro_card_buy_btn);
        proUnlockButton = findViewById(R.id.pro_unlock_btn);

        // These first listeners only select a product; setupPurchaseButtons later replaces the
        // three of them with purchase launches.
        challengeAccessButton.setOnClickListener(
                (View view) -> selectDietChartOption(view)
        );
        buyButton.setOnClickListener(
                (View view) -> selectConsultationOption(view)
        );
        allProCardBuyButton.setOnClickListener(
                (View view) -> selectStopAdsOption(view)
        );


        this.str3 = getResources().getString(R.string.app_name);
        nextChallengeText = findViewById(R.id.next_challenge);
        nextChallengeText.setOnClickListener(
                (View view) -> openYogaPage(view)
        );
        nextBmiCalcText = findViewById(R.id.next_bmi_calc);
        nextBmiCalcText.setOnClickListener(
                (View view) -> openWorkoutPage(view)
        );
        // Both next-page links are hidden, so their handlers cannot be clicked while they stay
        // gone.
        nextChallengeText.setVisibility(View.GONE);
        nextBmiCalcText.setVisibility(View.GONE);

        mainAdLayout = findViewById(R.id.main_adView);
        // The ad container stays hidden unless the banner listener below makes it visible.
        mainAdLayout.setVisibility(View.GONE);

        titleText = findViewById(R.id.mainTH3);
        titleText.setText("Health Tips to Lose Weight");

        appLabelText = findViewById(R.id.app_label_tv);
        appLabelText.setText("Health Tips to Lose Weight");


        addressText = findViewById(R.id.address_btn);
        addressText.setText(getResources().getString(R.string.footer_address));
        proUnlockButton.setOnClickListener(
                (View view) -> openProPage(view)
        );

        // Admob
        if (adsEnabled) {
            // This is the only place the interstitial is loaded; it is shown from showAdOrFinish
            // on back.
            loadInterstitialAd();

            // Banner
            bannerAd = findViewById(R.id.adView);
            // The banner is hidden while it loads; only onAdOpened below makes it and its
            // container visible.
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    bannerAd.setVisibility(View.VISIBLE);
                    mainAdLayout.setVisibility(View.VISIBLE);
                }
            });

            // Native
            LinearLayout nativeAdLayout = findViewById(R.id.container);
            NativeAdLoader.load(this, (FrameLayout) findViewById(R.id.my_template), nativeAdLayout);
        }

    }

    @Override
    protected void onDestroy() {
        // bannerAd is assigned only inside the ads branch, so it is null when ads are off.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
