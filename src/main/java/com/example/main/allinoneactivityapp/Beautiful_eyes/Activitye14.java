/*
 * Shows an eye-care topic page built from string resources and sells in-app products through Play
 * Billing. It also shows banner, native and interstitial ads while the "stop_add" flag in the
 * "payment" preferences is true. onCreate reads every preference into fields and starts the
 * billing connection, and the SKU query that follows replaces the purchase buttons' click
 * listeners once product details arrive. Back presses use pendingAction ("key" in "My Pref") to
 * choose between the exit dialog and the interstitial path, and the dialog's rate controls use t
 * ("key1") to choose between the in-app review flow and the store page. Purchase results and
 * consumptions branch on purchaseType to decide which preference file is written.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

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

/**
 * Implements PurchasesUpdatedListener so the client built in setupBillingClient reports every
 * purchase result to onPurchasesUpdated on this instance.
 */
public class Activitye14 extends Activity implements PurchasesUpdatedListener {
    TextView textTitle, textSubtitle, textDescription;
    Button buttonDietitian, buttonStopAds, buttonDietChart, buttonFourth;

    LinearLayout adLayout;
    private AdView adView;
    String infoText, dietitianText,unusedText;
    SharedPreferences prefsDietitian, prefsMain, prefsDietChart;
    /**
     * pendingAction holds the int under "key" in "My Pref": 3 makes onBackPressed open the exit
     * dialog. t holds "key1": 0 makes the rate controls request an in-app review, and any other
     * value sends the user to playStoreUrl.
     */
    int pendingAction, t;
    /**
     * Read from "stop_add" with a default of true, so ads load until a purchase branch with
     * purchaseType 2 writes false and the screen is recreated.
     */
    Boolean showAds; // payment variable
    SharedPreferences prefsPayment;
    /**
     * Read from "pro" in the "unlock" file, default true; the purchase handlers write false only
     * when purchaseType is 1 and this is still true.
     */
    Boolean proUnlocked; // unlock variable
    SharedPreferences prefsUnlock;
    /**
     * Read from "ads" in the "delay" file with a default of 1.
     */
    int adDelay;
    SharedPreferences prefsDelay;
    InterstitialAd interstitialAd;
    BillingClient billingClient;
    /**
     * Chooses which branch onPurchasesUpdated and onConsumeResponse run; it stays 0 until a
     * selection listener from onCreate sets 3 or 4, and 0 matches no branch.
     */
    int purchaseType = 0;
    TextView textLinkOne, textLinkTwo;
    /**
     * Opened with ACTION_VIEW by either rate control once t is nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Cleared by releaseMemory during onCreate and at the start of every back press.
     */
    MemoryCache resetHelper = new MemoryCache();

    /**
     * Attached in onCreate to the stop-ads button; the value 4 sends later purchase results to the
     * branch that writes the "diet.chart" and "info1" keys.
     */
    private void selectDietChart(View view) {
        purchaseType = 4;
    }

    /**
     * Attached to the dietitian button; 3 selects the branch that stores dietitianText and the
     * order-number message.
     */
    private void selectDietitian(View view) {
        purchaseType = 3;
    }

    /**
     * Attached to the diet-chart button and sets the same value 3 as selectDietitian, so both
     * buttons reach the same purchase branch.
     */
    private void selectDietitianSupport(View view) {
        purchaseType = 3;
    }

    /**
     * Finishes after starting Activitye13 so this screen leaves the back stack; its link is set to
     * GONE in onCreate.
     */
    private void openMainScreen(View view) {
        Intent mainIntent = new Intent(this, Activitye13.class);
        startActivity(mainIntent);
        finish();
    }

    private void openSecondScreen(View view) {
        Intent infoIntent = new Intent(this, Activitye15.class);
        startActivity(infoIntent);
        finish();
    }

    /**
     * Does not finish, so backing out of ProEye returns to this screen.
     */
    private void openProScreen(View view) {
        Intent proIntent = new Intent(this, ProEye.class);
        startActivity(proIntent);
    }

    /**
     * Routes the header back icon through onBackPressed so it follows the same
     * dialog-or-interstitial choice as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        Intent support = new Intent(this, Choose_Bussiness_support.class);
        startActivity(support);
    }

    /**
     * Persists 4 under "key". The value is read again only in a new instance's onCreate, so the
     * dialog stops appearing on later visits, because it needs pendingAction to be 3.
     */
    private void onExitDialogYes(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        pendingAction = 4;
        prefsMain = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editKey = prefsMain.edit();
        editKey.putInt("key", pendingAction);
        editKey.apply();
    }

    /**
     * Persists 0 under "key", which also differs from 3, so later back presses go straight to the
     * interstitial path.
     */
    private void onExitDialogNo(AlertDialog dialog, View view) {
        finish();
        pendingAction = 0;
        prefsMain = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editKey = prefsMain.edit();
        editKey.putInt("key", pendingAction);
        editKey.apply();
        dialog.dismiss();
    }

    /**
     * With t at 0 the activity stays open and the review request decides what happens next.
     * Otherwise the screen finishes, "key" becomes 4 and the store page at playStoreUrl opens.
     */
    private void onRateDialogOk(AlertDialog dialog, View view) {
        if (t == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            pendingAction = 4;
            prefsMain = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editKey = prefsMain.edit();
            editKey.putInt("key", pendingAction);
            editKey.apply();
            Uri storeUri = Uri.parse(playStoreUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, storeUri);
            startActivity(storeIntent);
        }
    }

    /**
     * Same two paths as onRateDialogOk; both rate controls in the exit dialog behave identically.
     */
    private void onRateDialogAlt(AlertDialog dialog, View view) {
        if (t == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            pendingAction = 4;
            prefsMain = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editKey = prefsMain.edit();
            editKey.putInt("key", pendingAction);
            editKey.apply();
            Uri storeUri = Uri.parse(playStoreUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, storeUri);
            startActivity(storeIntent);
        }
    }

    /**
     * Runs when launchReviewFlow completes. Success stores 3 under "key1" and failure stores 0, so
     * after one successful launch the next rate tap opens the store URL instead, and the activity
     * finishes in both cases.
     */
    private void saveProState(Task task) {
        if (task.isSuccessful()) {
            t = 3;
        } else {
            t = 0;
        }
        prefsMain = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editKey = prefsMain.edit();
        editKey.putInt("key1", t);
        editKey.apply();
        finish();
    }

    /**
     * On a successful request, the ReviewInfo result is handed to launchReviewFlow on the same
     * manager. On failure only the in-memory t is reset to 0, nothing is persisted and the
     * activity stays open.
     */
    private void checkPurchaseState(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(formTask -> saveProState(formTask));
        } else {
            t = 0;
        }
    }

    /**
     * Load failure is not overridden, so interstitialAd stays null and showInterstitialOrFinish
     * finishes immediately in that case.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest,
                new InterstitialAdLoadCallback() {


                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Keeps the loaded ad so a later back press can show it; the full-screen
                        // callback set next is the place where the activity finishes after a shown
                        // ad.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                // Cleared after dismissal so the same single-use ad object is
                                // never shown twice.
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
     * The connection is asynchronous: SKU details are queried only after setup reports OK, and a
     * disconnect does nothing, so no reconnection is attempted and the buttons keep their
     * selection listeners.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * When an ad is shown, finishing is left to its dismissal or show-failure callback; without a
     * loaded ad the activity closes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Runs once per consumed purchase and repeats the same preference writes as onPurchasesUpdated
     * for the current purchaseType; the purchase token is not used.
     */
    private void onConsumeResponse(BillingResult result, String token) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = prefsDietitian.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // Reads back what was just applied, so the fields match the "sample_user" file;
                // the " " default applies only if a key is absent.
                dietitianText = prefsDietitian.getString("dietitian", " ");
                infoText = prefsDietitian.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = prefsDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefsDietChart.getString("diet.chart", "");
                infoText = prefsDietChart.getString("info1", "");
            }
        }
    }

    /**
     * Always buys index 0 of the returned details list; an IndexOutOfBounds or other exception,
     * for example with an empty list, is caught and printed, and no purchase flow opens.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0)).build();
            BillingResult result = billingClient.launchBillingFlow(this, flowParams);
            int responseCode = result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys index 1; a list with fewer than two entries throws, and the exception is printed
     * without starting billing.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1)).build();
            BillingResult result = billingClient.launchBillingFlow(this, flowParams);
            int responseCode = result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also buys index 1, so the dietitian and diet-chart buttons launch the same product.
     */
    private void buySecondSkuAlt(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1)).build();
            BillingResult result = billingClient.launchBillingFlow(this, flowParams);
            int responseCode = result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only on an OK result with a non-null list. A view keeps one click listener, so these
     * replace the selection listeners from onCreate, and purchaseType keeps whatever value a
     * selection set before this point.
     */
    private void setupPurchaseButtons(BillingResult result, List<SkuDetails> skuDetailsList) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            buttonDietitian.setOnClickListener(view -> buySecondSku(skuDetailsList, view));
            buttonDietChart.setOnClickListener(view -> buySecondSkuAlt(skuDetailsList, view));
            buttonStopAds.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
        }
    }

    /**
     * All four product IDs are queried as one-time INAPP products, and the callback wires the
     * returned list to the purchase buttons.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) -> setupPurchaseButtons(result, skuDetailsList));
    }

    public void showExitDialog() {
        try {
            // The custom layout is set after show() so that it replaces the dialog's built-in
            // content.
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.custom_dialog_home);
            // Not cancelable, so only the four controls below can close the dialog; any exception,
            // such as a missing view id, is caught and printed.
            exitDialog.setCancelable(false);

            Button exitYesButton = exitDialog.findViewById(R.id.exit_yes);
            Button exitNoButton = exitDialog.findViewById(R.id.exit_no);
            Button rateAltButton = exitDialog.findViewById(R.id.rate_us_alt);
            LinearLayout rateOkButton = exitDialog.findViewById(R.id.ad_linear_ok);

            rateOkButton.setOnClickListener(view -> onRateDialogOk(exitDialog, view));
            rateAltButton.setOnClickListener(view -> onRateDialogAlt(exitDialog, view));
            exitYesButton.setOnClickListener(view -> onExitDialogYes(exitDialog, view));
            exitNoButton.setOnClickListener(view -> onExitDialogNo(exitDialog, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts the in-app review flow; its outcome is stored under "key1".
    public void requestConsentInfo() {
        ReviewManager consentFactory = ReviewManagerFactory.create(this);
        // The same manager is passed on because launchReviewFlow has to run on it with the
        // ReviewInfo from this request.
        consentFactory.requestReviewFlow().addOnCompleteListener(formTask -> checkPurchaseState(consentFactory, formTask));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // OK writes the preference for purchaseType, restarts the screen and then consumes each
        // purchase. USER_CANCELED only logs. ITEM_ALREADY_OWNED writes the same preferences
        // without restart or consumption, and other codes do nothing.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = prefsDietitian.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefsDietitian.getString("dietitian", " ");
                infoText = prefsDietitian.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = prefsDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefsDietChart.getString("diet.chart", "");
                infoText = prefsDietChart.getString("info1", "");
            }
            finish();
            // Recreating from the same intent makes the new instance's onCreate reread
            // preferences; for example, with "stop_add" now false, showAds is false and no ads
            // load.
            startActivity(getIntent());
            // Consumption starts after the restart is requested, so its callbacks reach
            // onConsumeResponse on this finishing instance.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = prefsUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = prefsDietitian.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info",
                        "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefsDietitian.getString("dietitian", " ");
                infoText = prefsDietitian.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = prefsDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefsDietChart.getString("diet.chart", "");
                infoText = prefsDietChart.getString("info1", "");
            }
        }
    }

    public void releaseMemory() {
        resetHelper.clear();
    }

    void handlePurchase(Purchase purchase) {
        // Only PURCHASED purchases are consumed, so pending ones are left for a later update.
        // Consuming an in-app product lets the same product be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (consumeResult, outToken) ->
                    onConsumeResponse(consumeResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        resetHelper.clear();
        if (pendingAction == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards_eyes);

        System.gc();
        Runtime.getRuntime().gc();
        releaseMemory();

        unusedText=getResources().getString(R.string.Eyes);


        // Both handles open the same "sample_user" file. The reads at 482 and 483 overwrite these
        // two fields, so after onCreate they hold the "diet.chart" and "info1" values, which are
        // "" when unset.
        prefsDietitian = this.getSharedPreferences("sample_user", Context.MODE_PRIVATE);
        dietitianText = prefsDietitian.getString("dietitian", "");
        infoText = prefsDietitian.getString("info", "");

        prefsDietChart = this.getSharedPreferences("sample_user", Context.MODE_PRIVATE);
        dietitianText = prefsDietChart.getString("diet.chart", "");
        infoText = prefsDietChart.getString("info1", "");

        prefsMain = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both default to 0, so a fresh install skips the exit dialog and asks for a review from
        // the rate controls.
        pendingAction = prefsMain.getInt("key", 0);
        t = prefsMain.getInt("key1", 0);

        prefsDelay = this.getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = prefsDelay.getInt("ads", 1);

        prefsPayment = this.getSharedPreferences("payment", Context.MODE_PRIVATE);
        showAds = prefsPayment.getBoolean("stop_add", true);

        prefsUnlock = this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = prefsUnlock.getBoolean("pro", true);

        // Started before the button listeners below exist; its callbacks come later and then
        // replace those listeners.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        releaseMemory();

        buttonDietitian = findViewById(R.id.dietitian);
        buttonStopAds = findViewById(R.id.stop_adds);
        buttonDietChart = findViewById(R.id.diet_chart);
        buttonFourth = findViewById(R.id.fourth);

        // Initial listeners only record purchaseType: stop-ads sets 4, while the dietitian and
        // diet-chart buttons both set 3.
        buttonStopAds.setOnClickListener(view -> selectDietChart(view));
        buttonDietitian.setOnClickListener(view -> selectDietitian(view));
        buttonDietChart.setOnClickListener(view -> selectDietitianSupport(view));

        unusedText=getResources().getString(R.string.Eyes);

        textLinkOne = findViewById(R.id.back_txt);
        textLinkOne.setOnClickListener(view -> openMainScreen(view));

        textLinkTwo = findViewById(R.id.info_txt);
        textLinkTwo.setOnClickListener(view -> openSecondScreen(view));

        textLinkOne.setVisibility(View.GONE);
        textLinkTwo.setVisibility(View.GONE);

        // Kept hidden until the banner reports a loaded ad.
        adLayout = findViewById(R.id.linearlayout);
        adLayout.setVisibility(View.GONE);

        textTitle = findViewById(R.id.title_txt);
        textTitle.setText(getResources().getString(R.string.Eyes_heading));

        textSubtitle = findViewById(R.id.subtitle_txt);
        textSubtitle.setText(getResources().getString(R.string.Eyes_heading));

        textDescription = findViewById(R.id.description_txt);
        textDescription.setText(Html.fromHtml(getResources().getString(R.string.Eyes_desc)));

        buttonFourth.setOnClickListener(view -> openProScreen(view));

        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(view -> goBack(view));

        Button supportBtn = findViewById(R.id.business_support);
        supportBtn.setOnClickListener(view -> openBusinessSupport(view));


        // With showAds false no ad is requested: interstitialAd stays null and adView stays null,
        // so back presses finish directly.
        if (showAds) {
            loadInterstitialAd();

            adView = findViewById(R.id.ad_view);
            // Both the banner and its container become visible only in onAdLoaded, so a failed
            // load leaves them hidden.
            adView.setVisibility(View.GONE);

            AdRequest defaultAdRequest = new AdRequest.Builder().build();
            adView.loadAd(defaultAdRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeContainer = findViewById(R.id.linearlayout_native);
            // The native ad frame and its container are handed to NativeAdLoader, but only when
            // showAds is true.
            NativeAdLoader.load(this, (FrameLayout) findViewById(R.id.native_ad_view), nativeContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only inside the showAds branch of onCreate, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Only delegates to the framework.
        super.onStart();
    }
}
