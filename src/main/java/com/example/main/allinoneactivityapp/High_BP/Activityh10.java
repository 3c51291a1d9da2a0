/*
 * Runs a screen that sells one-time products through Play Billing, shows ads unless the stored
 * stop_add flag is false, and handles back navigation with a rating dialog or an interstitial.
 * onCreate reads flags from several preference files and starts the billing connection. Once setup
 * succeeds, querySkuDetails fetches product details and bindPurchaseButtons turns three buttons
 * into purchase launchers. Results arrive in onPurchasesUpdated, which writes preferences
 * according to selectedOption, relaunches the screen and consumes each purchase; the consume
 * callback repeats the same writes. The ints under "key" and "key1" in "My Pref" decide whether
 * back shows the dialog and whether rating opens an in-app review or the store page.
 */
package com.example.main.allinoneactivityapp.High_BP;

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

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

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

/**
 * The activity is its own PurchasesUpdatedListener, so startBillingConnection passes this to the
 * billing client and purchase results come back to onPurchasesUpdated on this instance.
 */
public class Activityh10 extends Activity implements
        PurchasesUpdatedListener {
    /**
     * Handle to the "My Pref" file; several methods reopen the same file into it before writing
     * "key" or "key1".
     */
    SharedPreferences myPrefs;

    /**
     * Loaded from "key" in onCreate with default 0. onBackPressed shows the rating dialog only
     * when this equals 3, and the dialog buttons store 4 or 0.
     */
    int screenState;
    /**
     * Null until the load callback fires, and null again after the ad is dismissed or fails to
     * show; showAdOrFinish tests it to choose between showing the ad and finishing.
     */
    InterstitialAd interstitialAd;
    /**
     * Loaded from "key1" with default 0. A value of 0 makes the rating buttons request an in-app
     * review; any other value sends them to the store page. onPurchaseAcknowledged stores 3 after
     * a successful review flow.
     */
    int billingState;


    FrameLayout adContainer;
    /**
     * Hidden in onCreate and made visible only when the banner finishes loading.
     */
    LinearLayout adLayoutTop;
    /**
     * Hidden in onCreate; nothing in this class makes it visible again.
     */
    LinearLayout adLayoutBottom;

    // Button Variables
    Button dietitianButton;
    /**
     * These three buttons start with selection listeners set in onCreate. bindPurchaseButtons
     * later gives dietitianButton buyDietitianSku, dietitianBuyButton buyDietChartSku, and
     * dietChartButton buyConsultation.
     */
    Button dietChartButton;
    Button dietitianBuyButton;
    /**
     * Opens Prohigh; its listener is never replaced by the billing code.
     */
    Button proHighButton;

    // Selected option key
    int selectedOption = 0;

    /**
     * Parsed into an ACTION_VIEW intent by the rating buttons when billingState is not 0.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    String titleText;


    /**
     * Starts the support screen without finishing, so back returns here.
     */
    private void openSupport(View view) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Read from stop_add in the "payment" file, default true, so ads load until a purchase path
     * writes false; the next onCreate then skips every ad.
     */
    Boolean stopAdd;
    /**
     * Read from "pro" in the "unlock" file, default true; the purchase handlers write false when
     * selectedOption is 1.
     */
    Boolean proUnlocked;

    /**
     * Thirteen icons set in onCreate and cleared with resource 0 in onDestroy.
     */
    ImageView iconOne, iconTwo, iconThree, iconFour, iconFive,
            iconSix, iconSeven, iconEight, iconNine,
            iconTen, iconEleven, iconTwelve, iconThirteen;

    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;

    /**
     * Read from "ads" in the "delay" file, default 1.
     */
    int adDelay;

    /**
     * The selection handlers only ever set 4 or 3. selectDietitian and selectDietitianOption both
     * choose 3, so the purchase handlers treat those taps alike.
     */
    private void selectDietChart(View view) {
        selectedOption = 4; // DietChart option
    }

    private void selectDietitian(View view) {
        selectedOption = 3; // Dietitian option
    }

    private void selectDietitianOption(View view) {
        selectedOption = 3; // Consultation option
    }
    /**
     * Routes the back arrow through the overridden onBackPressed, so it gets the same dialog or
     * interstitial handling as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }


    /**
     * This and dietChartPrefs are opened on the same file name in onCreate. They share one store
     * and differ only in keys: dietitian and info versus diet.chart and info1.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    /**
     * Read twice in onCreate, and the second read from diet.chart overwrites the first. At start
     * it holds the diet.chart value, or empty if that key is unset; infoMessage follows the same
     * pattern with info1.
     */
    String dietitianNote;
    String infoMessage;

    /**
     * Both links get click listeners and are then set to GONE in onCreate, so they respond only if
     * made visible.
     */
    TextView strategiesLink;
    TextView activity11Link;

    /**
     * Finishes this screen after starting the next, so back from there does not return here;
     * openActivity11 does the same.
     */
    private void openStrategies(View view) {
        Intent intent = new Intent(this, Strategies_to_low_bp.class);
        startActivity(intent);
        finish();
    }

    /**
     * Built in startBillingConnection, called from onCreate; the launch and consume calls rely on
     * it existing.
     */
    BillingClient billingClient;

    private void openActivity11(View view) {
        Intent intent = new Intent(this, Activityh11.class);
        startActivity(intent);
        finish();
    } 

    /**
     * Unlike openStrategies, this keeps the current screen on the stack.
     */
    private void openProHigh(View view) {
        Intent intent = new Intent(this, Prohigh.class);
        startActivity(intent);
    }

    // Called by the billing client when purchases are updated
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On an OK result, selectedOption picks which preference file is written: 1 unlock, 2
        // payment, 3 and 4 the shared file. Example: with option 3 and dietitianNote "x", the file
        // gets dietitian="x" plus the fixed info text, and both fields are reread from it. The
        // screen then relaunches and every purchase in the list is consumed.
        if (billingResult.getResponseCode() == 0) { // OK

            if (selectedOption == 2) {
                // Writes only while the flag is still true; storing false makes the next onCreate
                // skip all ads.
                if (stopAdd) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianNote);
                editor.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianNote = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                // Stores empty strings, so both fields end up empty after this branch.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianNote = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }

            // Relaunches the screen with its own intent so onCreate rereads the flags just written
            // and reconnects billing.
            finish();
            startActivity(getIntent());

            // Consume each purchase
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == 1) { // user canceled
            // A cancelled purchase changes no state.
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == 7) { // item already owned

            // An already-owned item gets the same preference writes as a fresh purchase, but no
            // relaunch and no consume.
            if (selectedOption == 2) {
                if (stopAdd) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();

                    editor.putBoolean("stop_add", false);

                    editor.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianNote);
                editor.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianNote = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianNote = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
        }
    }


    /**
     * rateAppConfirm and rateAppSecond behave identically. With billingState 0, its stored
     * default, the in-app review is requested and only the dialog closes. Otherwise the screen
     * finishes, 4 is stored under "key" so later back presses skip the dialog, and the store page
     * opens.
     */
    private void rateAppConfirm(final AlertDialog dialog, View view) {
        if (billingState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = myPrefs.edit();
            editor1.putInt("key", screenState);
            editor1.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    /**
     * Same steps as rateAppConfirm, bound to the rate_ok button instead of the rate_ok1 row.
     */
    private void rateAppSecond(final AlertDialog dialog, View view) {
        if (billingState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = myPrefs.edit();
            editor1.putInt("key", screenState);
            editor1.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    /**
     * Closes the dialog and the screen and stores 4, the same state that rating stores, so later
     * back presses skip the dialog.
     */
    private void exitAndSave(final AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        screenState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key", screenState);
        editor1.apply();
    }

    /**
     * Stores 0 instead of 4; 0 is also not 3, so later back presses skip the dialog here too.
     */
    private void exitWithoutSaving(final AlertDialog dialog, View view) {
        finish();
        screenState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key", screenState);
        editor1.apply();
        dialog.dismiss();
    }

    /**
     * Runs when the launched review flow completes. Success stores 3 under "key1", so later rating
     * taps open the store page; failure stores 0, which keeps the review path. The screen finishes
     * in both cases.
     */
    private void onPurchaseAcknowledged(Task task) {
        if (task.isSuccessful()) {
            billingState = 3;
        } else {
            billingState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", billingState);
        editor.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow result; a successful one carries the ReviewInfo that
     * launchReviewFlow needs. On failure only the in-memory billingState becomes 0, nothing is
     * stored, and the screen stays open.
     */
    private void processPurchaseResult(
            ReviewManager reviewManager,
            Task task) {

        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(task1 ->
                            onPurchaseAcknowledged(task1)
                    );
        } else {
            billingState = 0;
        }
    }

    /**
     * Requests an interstitial with the unit id from resources. No load-failure handler is set
     * here, so after a failed load interstitialAd stays null and showAdOrFinish finishes at once.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstitial_unit), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interAd) {
                        setLoadedAd((InterstitialAd) interAd);
                    }

                    // Keeps the ad and hooks its full-screen events. Dismissal or a failure to
                    // show finishes the screen, which is how back navigation ends after an ad, and
                    // the reference is dropped so the same ad is not shown twice.
                    public void setLoadedAd(InterstitialAd ad) {
                        interstitialAd = ad;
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

    /**
     * Builds the client with pending purchases enabled and this activity as listener, then
     * connects. Only a setup result of 0 leads to querySkuDetails; on any other result the buttons
     * keep their selection listeners.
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
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * When an ad exists, finishing is left to its dismiss or failure callback; otherwise the
     * screen finishes at once.
     */
    private void showAdOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Listeners are swapped only for an OK result with a non-null list. A view holds one click
     * listener, so these replace the selection handlers, and later taps launch purchases without
     * changing selectedOption.
     */
    private void bindPurchaseButtons(BillingResult billingResult,
                                     List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                dietitianButton.setOnClickListener(view -> buyDietitianSku(skuDetailsList, view));
                dietitianBuyButton.setOnClickListener(view -> buyDietChartSku(skuDetailsList, view));
                dietChartButton.setOnClickListener(view -> buyConsultation(skuDetailsList, view));
            }
        }
    }

    /**
     * Launches the purchase for the element at index 0 of the returned list. An empty list throws;
     * the exception is caught and printed, and no purchase flow opens. The launch result code is
     * read but not kept.
     */
    private void buyConsultation(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(0))
                            .build();

            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consume callback that repeats onPurchasesUpdated's OK-branch writes when the consume result
     * is 0, without relaunching the screen.
     */
    private void resetPurchasePrefs(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == 0) {
            if (selectedOption == 2) {
                if (stopAdd) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianNote);
                editor.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianNote = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianNote = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Uses index 1, so a list with fewer than two entries throws; the exception is caught and the
     * tap does nothing.
     */
    private void buyDietitianSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(1))
                            .build();

            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, so it launches the same list element as buyDietitianSku.
     */
    private void buyDietChartSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(1))
                            .build();

            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for details of four in-app product ids in one async query. The result goes to
     * bindPurchaseButtons, which picks list elements by position.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder builder =
                SkuDetailsParams.newBuilder();

        builder.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, skuDetailsList) -> {
            bindPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    /**
     * Shows the dialog, then sets its layout, and looks up the buttons only afterwards, since they
     * do not exist before the layout is set. The dialog is not cancelable, so one of its four
     * controls must close it. Any exception, such as a missing view id, is caught and printed.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rate_dialog);
            dialog.setCancelable(false);
            Button rate_ok = dialog.findViewById(R.id.rate_ok);
            Button rate_cancel = dialog.findViewById(R.id.rate_cancel);
            Button rate_cancel_new = dialog.findViewById(R.id.rate_cancel_new);
            LinearLayout continou = dialog.findViewById(R.id.rate_ok1);
            continou.setOnClickListener(view -> rateAppConfirm(dialog, view));
            rate_ok.setOnClickListener(view -> rateAppSecond(dialog, view));
            rate_cancel.setOnClickListener(view -> exitAndSave(dialog, view));
            rate_cancel_new.setOnClickListener(view -> exitWithoutSaving(dialog, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    /**
     * Starts the Play in-app review request and hands the same manager on, so
     * processPurchaseResult can launch the flow with it.
     */
    public void requestConsentInfo() {

        ReviewManager reviewManager =
                ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task ->
                        processPurchaseResult(reviewManager, task)
                );
    }
    /**
     * Clears adHelper first. Only a stored screen state of 3 shows the rating dialog; any other
     * value goes to showAdOrFinish. Example: a first launch reads 0 from "key", so back shows the
     * interstitial if one loaded, or finishes.
     */
    @Override
    public void onBackPressed() {
        refreshAds();
        if(screenState == 3){
            showExitDialog();
        }
        else{
            showAdOrFinish();
        }
    }

    /**
     * Consumes only purchases in state 1; purchases in any other state, such as pending, are left
     * alone. Consuming lets the same product be bought again, and the result goes to
     * resetPurchasePrefs.
     */
    void acknowledgePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == 1) { // purchased

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener =
                    (billingResult, outToken) -> {
                        resetPurchasePrefs(billingResult, outToken);
                    };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Looked up only when stopAdd is true, which is why onDestroy checks it for null.
     */
    private AdView bannerAd;

    /**
     * Cleared by refreshAds in onCreate and on each back press.
     */
    MemoryCache adHelper = new MemoryCache();

    public void refreshAds(){
        adHelper.clear();
    }

    /**
     * Preferences are read before startBillingConnection and before the stopAdd check that gates
     * ads. The buttons get selection listeners here, which the billing callback later replaces.
     * Banner, interstitial and native ads load only while stopAdd is true, the default when
     * stop_add has never been written.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high10);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        titleText = getResources().getString(R.string.high_bp);

        dietitianPrefs = getSharedPreferences("robin", Context.MODE_PRIVATE);
        dietitianNote = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");

        // Reopens the same file as dietitianPrefs, so both fields point at one store.
        dietChartPrefs = getSharedPreferences("robin", Context.MODE_PRIVATE);
        dietitianNote = dietChartPrefs.getString("diet.chart", "");
        infoMessage = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        int defaultValue = 0;
        screenState = myPrefs.getInt("key", defaultValue);

        int defaultValue1 = 0;
        billingState = myPrefs.getInt("key1", defaultValue1);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        int defaultDelay = 1;
        adDelay = delayPrefs.getInt("ads", defaultDelay);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAdd = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        iconOne = findViewById(R.id.icon_chevron_first);
        iconTwo = findViewById(R.id.icon_chevron_second);
        iconThree = findViewById(R.id.icon_gender_male_female);
        iconFour = findViewById(R.id.icon_baby);
        iconFive = findViewById(R.id.icon_human_male);
        iconSix = findViewById(R.id.icon_arrow_expand);
        iconSeven = findViewById(R.id.icon_lock_open);
        iconEight = findViewById(R.id.icon_laptop_windows);
        iconNine = findViewById(R.id.icon_playlist_add_check);

        iconTen = findViewById(R.id.icon_chat_alt);
        iconEleven = findViewById(R.id.icon_dice_five);
        iconTwelve = findViewById(R.id.icon_school);
        iconThirteen = findViewById(R.id.icon_workspaces);

        System.gc();
        Runtime.getRuntime().gc();

        refreshAds();

        iconOne.setImageResource(R.drawable.ic_chevron_first_24px);
        iconTwo.setImageResource(R.drawable.ic_chevron_second_24px);
        iconThree.setImageResource(R.drawable.ic_gender_male_female_24px);
        iconFour.setImageResource(R.drawable.ic_baby_24px);
        iconFive.setImageResource(R.drawable.ic_human_male_24px);
        iconSix.setImageResource(R.drawable.ic_arrow_expand_24px);
        iconSeven.setImageResource(R.drawable.ic_lock_open_24px);
        iconEight.setImageResource(R.drawable.ic_laptop_windows_24px);
        iconNine.setImageResource(R.drawable.ic_playlist_add_check_24px);

        iconTen.setImageResource(R.drawable.ic_chat_alt_24px);
        iconEleven.setImageResource(R.drawable.ic_dice_five_24px);
        iconTwelve.setImageResource(R.drawable.ic_school_24px);
        iconThirteen.setImageResource(R.drawable.ic_workspaces_24px);

        dietitianButton = findViewById(R.id.dietitian_one);
        dietChartButton = findViewById(R.id.diet_chart);
        dietitianBuyButton = findViewById(R.id.dietitian_two);
        proHighButton = findViewById(R.id.pro_button_high);

        dietChartButton.setOnClickListener(v1 -> selectDietChart(v1));
        dietitianButton.setOnClickListener(v1 -> selectDietitian(v1));
        dietitianBuyButton.setOnClickListener(v1 -> selectDietitianOption(v1));

        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(v1 -> goBack(v1));

        Button supportingBtn = (Button) findViewById(R.id.supporting);
        supportingBtn.setOnClickListener(v1 -> openSupport(v1));

        titleText = getResources().getString(R.string.high_bp);

        strategiesLink = findViewById(R.id.strategies_high_link);
        strategiesLink.setOnClickListener(v1 -> openStrategies(v1));

        activity11Link = findViewById(R.id.activity_eleven_high_link);
        activity11Link.setOnClickListener(v1 -> openActivity11(v1));

        strategiesLink.setVisibility(View.GONE);
        activity11Link.setVisibility(View.GONE);

        adLayoutTop = findViewById(R.id.rLayout1);
        adLayoutBottom = findViewById(R.id.rLayout2);

        adLayoutTop.setVisibility(View.GONE);
        adLayoutBottom.setVisibility(View.GONE);

        proHighButton.setOnClickListener(v1 -> openProHigh(v1));

        if (stopAdd) {
            loadInterstitialAd();

            bannerAd = findViewById(R.id.adView_high_br);
            // The banner stays hidden until onAdLoaded shows it together with the top row, so a
            // failed load leaves no empty space.
            bannerAd.setVisibility(View.GONE);

            AdRequest adRequest1 = new AdRequest.Builder().build();

            bannerAd.loadAd(adRequest1);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    bannerAd.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout adViewFacebook = findViewById(R.id.native_ad_media_center1);
            adContainer = findViewById(R.id.navigation_frame_container);

            NativeAdLoader.load(this, adContainer, adViewFacebook);
        }
    }

    /**
     * Destroys the banner before the base teardown, then sets every icon to resource 0, which
     * removes its drawable.
     */
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        iconOne.setImageResource(0);
        iconTwo.setImageResource(0);
        iconThree.setImageResource(0);
        iconFour.setImageResource(0);
        iconFive.setImageResource(0);
        iconSix.setImageResource(0);
        iconSeven.setImageResource(0);
        iconEight.setImageResource(0);
        iconNine.setImageResource(0);
        iconTen.setImageResource(0);
        iconEleven.setImageResource(0);
        iconTwelve.setImageResource(0);
        iconThirteen.setImageResource(0);
    }

    /**
     * Adds nothing to the base onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
