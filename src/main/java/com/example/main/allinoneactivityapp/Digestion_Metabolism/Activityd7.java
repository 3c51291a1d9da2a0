/*
 * Runs a digestion screen that shows ads, sells in-app products and asks for a rating on exit,
 * with its state kept in several SharedPreferences stores. onCreate reads those stores, starts the
 * billing connection, wires the buttons and loads banner, interstitial and native ads only while
 * the "stop_add" flag is true. Billing runs in this order: connect, query product details, swap
 * the button handlers for purchase launchers, launch a flow, then onPurchasesUpdated and
 * onConsumed write preferences chosen by purchaseType. A back press either shows the exit dialog,
 * when launchState is 3, or shows the interstitial or finishes. The dialog handlers and the review
 * callback save launchState and paymentState back to "My Pref".
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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
 * Implements PurchasesUpdatedListener because startBillingConnection registers this activity as
 * the billing client's listener, so purchase outcomes arrive in onPurchasesUpdated.
 */
public class Activityd7 extends Activity implements PurchasesUpdatedListener {
    TextView helpText;
    TextView contactText;
    ImageView leftImage, rightImage;
    String appTitle;
    /**
     * Opened with ACTION_VIEW by the rate handlers once paymentState is nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * launchState mirrors int "key" in "My Pref": 3 makes a back press open the exit dialog, and
     * the dialog handlers store 0 or 4. paymentState mirrors "key1": 0 sends rate taps to the
     * in-app review flow, and the review completion stores 3 or 0.
     */
    int launchState, paymentState;
    SharedPreferences mainPrefs, paymentPrefs, delayPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs;
    String infoText;
    String dietitianText;
    int adDelay;
    Button dietChartButton, stopAdsButton, unlockProButton, proDigestionButton;
    /**
     * Holds the loaded interstitial, or null before loading succeeds and after a dismissal or
     * failed show; showRewardedOrFinish checks this.
     */
    InterstitialAd rewardedAd;
    private AdView adView;
    /**
     * Both default to true when unset; adsStopped true is the case that loads ads, and the
     * purchase handlers write false for the matching key only while the flag is still true.
     */
    Boolean adsStopped, proUnlocked;
    BillingClient billingClient;
    /**
     * Emptied by initHelper and again at the start of each back press.
     */
    MemoryCache helper = new MemoryCache();
    LinearLayout adContainer, promoContainer;
    FrameLayout nativeAdFrame;
    /**
     * The order matters: preferences are read before the views are wired, so the ad branch below
     * can test adsStopped and the purchase handlers find their stores already assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digestive7);
        // These calls only ask the runtime to collect garbage; it may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        appTitle = getResources().getString(R.string.app_name);

        // Both reads below use the same "consult_prefs" file, and the second pair overwrites these
        // fields, so dietitianText ends up holding the "diet.chart" value and infoText the "info1"
        // value.
        dietitianPrefs = getSharedPreferences("consult_prefs", 0);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("consult_prefs", 0);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        mainPrefs = getSharedPreferences("My Pref", 0);
        // An unset key reads as 0, so the exit dialog is shown only once 3 has been stored.
        launchState = mainPrefs.getInt("key", 0);
        paymentState = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", 0);
        // Read with default 1.
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        // The default of true means a store with nothing saved takes the ad-loading path.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The connection is asynchronous; the click handlers set below are in effect until
        // setupPurchaseButtons replaces them.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        leftImage = findViewById(R.id.imageLeft);
        rightImage = findViewById(R.id.imageRight);
        leftImage.setImageResource(R.drawable.left_icon);
        rightImage.setImageResource(R.drawable.contact);
        ImageView backArrow = findViewById(R.id.digestive7_back_arrow);
        backArrow.setOnClickListener(this::onBackClicked);

        Button contactusbtn = findViewById(R.id.Contactus);
        contactusbtn.setOnClickListener(this::openContactUs);

        dietChartButton = findViewById(R.id.dietchart);
        stopAdsButton = findViewById(R.id.stop_ads);
        unlockProButton = findViewById(R.id.unlockpro);
        proDigestionButton=findViewById(R.id.prodigestion);


        // A view keeps one click listener, so until product details arrive these taps only choose
        // purchaseType: stop-ads picks 4, and diet chart and unlock pro both pick 3. The last
        // value chosen stays in place after setupPurchaseButtons swaps in the purchase launchers.
        stopAdsButton.setOnClickListener(this::selectDietChart);
        dietChartButton.setOnClickListener(this::selectDietitian);
        unlockProButton.setOnClickListener(this::selectDietitianOption);
        appTitle = getResources().getString(R.string.app_name);
        helpText = findViewById(R.id.help_text);
        helpText.setOnClickListener(this::openDigestiveTips);

        contactText = findViewById(R.id.button_address);
        contactText.setOnClickListener(this::openNextActivity);

        helpText.setVisibility(View.GONE);
        contactText.setVisibility(View.GONE);

        // Both ad containers start hidden; the banner container is shown only from onAdLoaded.
        adContainer = findViewById(R.id.google_adview);
        adContainer.setVisibility(View.GONE);
        promoContainer = findViewById(R.id.promo_adview);
        promoContainer.setVisibility(View.GONE);
        proDigestionButton.setOnClickListener(this::openProDigestion);
        if (adsStopped) {
            // Preloads the interstitial so a later back press can show it before leaving.
            loadRewardedAd();
            adView = findViewById(R.id.adView);
            // The banner view stays hidden until its listener reports a loaded ad, which then
            // reveals it together with its container.
            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = findViewById(R.id.promo2_adview);
            nativeAdFrame = findViewById(R.id.my_template2);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }
    }

    /**
     * The banner is destroyed before super.onDestroy, and the image resources are set to 0
     * afterwards so the views drop their drawables.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openProDigestion(View view){
        Intent i=new Intent(Activityd7.this, ProDigestion.class);
        startActivity(i);
    }


    private void openContactUs(View view) {
        Intent i = new Intent(Activityd7.this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    /**
     * Type 4 makes the purchase handlers clear the "diet.chart" and "info1" strings.
     */
    private void selectDietChart(View view) {
        purchaseType = 4;
    }

    /**
     * Type 3 makes the purchase handlers save the dietitian strings; the unlock-pro selector below
     * sets the same value.
     */
    private void selectDietitian(View view) {
        purchaseType = 3;
    }


    private void selectDietitianOption(View view) {
        purchaseType = 3;
    }

    /**
     * finish() removes this screen, so going back from the tips screen does not return here.
     */
    private void openDigestiveTips(View view) {
        Intent i = new Intent(Activityd7.this, Tips_to_treat_digestive_problem.class);
        startActivity(i);
        finish();
    }

    /**
     * Finishes after starting the next screen, as the tips handler does.
     */
    private void openNextActivity(View view) {
        Intent i = new Intent(Activityd7.this, Activityd11.class);
        startActivity(i);
        finish();
    }

    /**
     * Picks which preference branch the purchase and consume callbacks run; 0 matches no branch,
     * so only the restart and consumption steps happen.
     */
    int purchaseType = 0;

    /**
     * The custom layout is set after show(), once the dialog window exists, and the buttons are
     * looked up on it after that. Cancelable is false, so only the dialog's own buttons close it.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Activityd7.this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            Button mi = dialog.findViewById(R.id.yesButton);
            Button no = dialog.findViewById(R.id.noButton);
            Button cancel = dialog.findViewById(R.id.cancel);
            LinearLayout exit_linearLayout = dialog.findViewById(R.id.exit_layout);
            // A tap on the layout and the yes button run the same rate logic, in two separate
            // handlers.
            exit_linearLayout.setOnClickListener(view -> onDialogRateConfirm(dialog, view));
            mi.setOnClickListener(view -> onDialogRateTap(dialog, view));
            no.setOnClickListener(view -> onExitConfirmed(dialog, view));
            cancel.setOnClickListener(view -> onExitCancelled(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks Play for review info asynchronously and passes the finished task to showConsentForm,
     * which launches the review flow on success.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(
                taskResult -> {
                    showConsentForm(reviewManager, taskResult);

                }
        );
    }

    /**
     * Runs when the review flow completes: success stores 3 in "key1", so later rate taps open the
     * store page, and failure stores 0. The activity finishes in both cases.
     */
    private void onPurchaseAcknowledged(Task<Void> taskResult) {
        if (taskResult.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        finish();
    }

    /**
     * When the review-info request fails, paymentState is set to 0 only in memory; nothing is
     * saved and the activity stays open.
     */
    private void showConsentForm(ReviewManager reviewManager, Task<ReviewInfo> taskResult) {
        if (taskResult.isSuccessful()) {
            ReviewInfo reviewInfo = taskResult.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(consentResult -> onPurchaseAcknowledged(consentResult));
        } else {
            paymentState = 0;
        }
    }

    /**
     * The ad unit id comes from the Interstitial string resource. The ad is stored only after a
     * successful load, so a failed load leaves rewardedAd null and back presses simply finish.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        setAd((InterstitialAd) ad);
                    }

                    // Registers the full-screen callback. A dismissal or a failed show both finish
                    // the activity, so the ad is the exit step, and both null the field so the
                    // same ad is not shown twice.
                    public void setAd(InterstitialAd ad) {
                        rewardedAd = ad;
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                rewardedAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                rewardedAd = null;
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
     * Pending purchases are enabled and this activity receives purchase updates. Product details
     * are queried only when setup reports OK. The disconnect callback is empty, so this code makes
     * no new connection attempt.
     */
    private void startBillingConnection(){
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }
    /**
     * Called from the back press when launchState is not 3: a loaded ad is shown and its callback
     * finishes the activity; with no ad the activity finishes at once.
     */
    private void showRewardedOrFinish() {
        if (rewardedAd != null) {
            rewardedAd.show(Activityd7.this);
        } else {
            finish();
        }
    }

    /**
     * Requests details for four in-app product ids and hands the result list to
     * setupPurchaseButtons, whose launchers pick entries by position.
     */
    public void queryProductDetails(){
        List<String> skuList = new ArrayList<> ();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),(billingResult,skuDetailsList)-> setupPurchaseButtons(billingResult, skuDetailsList));
    }
    /**
     * Launches a purchase for entry 0 of the list; an empty list throws IndexOutOfBoundsException,
     * which is caught and printed. The response code is read and then discarded, because the
     * outcome comes through onPurchasesUpdated.
     */
    private void buyStopAds(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses entry 1, so a list with fewer than two details throws, and the catch prints it.
     */
    private void buyUnlockPro(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the flow for entry 1, the same entry buyUnlockPro uses.
     */
    private void buyDietChart(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initHelper() {
        helper.clear();
    }

    /**
     * super is not called, so this screen is left only through the dialog handlers, the
     * interstitial callbacks or finish().
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        if (launchState == 3) {
            showExitDialog();
        } else {
            showRewardedOrFinish();
        }
    }

    /**
     * Example: with purchaseType 3 and an OK result, the dietitian strings are saved, the screen
     * is restarted from its own intent so onCreate rereads the preferences, and each returned
     * purchase is consumed. ITEM_ALREADY_OWNED runs the same preference writes without a restart
     * or consumption, a user cancel only logs, and any other code does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                // Writing false makes the next onCreate skip all ad loading.
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                // Saves dietitianText back under "dietitian"; after onCreate that field holds the
                // "diet.chart" value. The fields are then reread with a single space as their
                // default.
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // The activity is finished and its intent started again; the consume calls below are
            // still issued from this instance.
            finish();
            Intent intent = getIntent();
            startActivity(intent);
            // A null list skips consumption; an empty list consumes nothing.
            if (list != null) {
                for (Purchase purchase : list) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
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
     * Only purchases in the PURCHASED state are consumed, so pending ones stay unconsumed.
     * Consuming an in-app product lets it be bought again.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, s) -> onConsumed(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * On an OK consume the same preference branch as onPurchasesUpdated runs again; with
     * purchaseType 4, for example, "diet.chart" and "info1" are written as empty a second time. A
     * failed consume writes nothing.
     */
    private void onConsumed(BillingResult br, String s){
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * On a failed query or a null list the selector handlers from onCreate stay in place.
     * Otherwise each lambda captures this list and launches a purchase from it, and no
     * purchaseType is set.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList){
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null){
            dietChartButton.setOnClickListener(view -> {
                buyDietChart(skuDetailsList, view);
            });
            unlockProButton.setOnClickListener(view -> {
                buyUnlockPro(skuDetailsList, view);
            });
            stopAdsButton.setOnClickListener(view -> {
                buyStopAds(skuDetailsList, view);
            });
        }
    }
    /**
     * Resets "key" to 0 so that, while it stays 0, back presses skip the dialog and go to the
     * interstitial-or-finish path.
     */
    private void onExitCancelled(AlertDialog dialog, View view){
        finish();
        launchState = 0;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", launchState);
        editor.apply();
        dialog.dismiss();
    }
    /**
     * Stores 4 in "key", which also turns the dialog off for later back presses, since only 3
     * opens it.
     */
    private void onExitConfirmed(AlertDialog dialog, View view){
        dialog.dismiss();
        finish();
        launchState = 4;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", launchState);
        editor.apply();
    }
    /**
     * When paymentState is 0 the in-app review is requested and the activity stays until the
     * review completes. Otherwise "key" becomes 4 and the store page opens after finish().
     */
    private void onDialogRateConfirm(AlertDialog dialog, View view){
        if (paymentState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            launchState = 4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", launchState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }
    /**
     * Runs the same branches as onDialogRateConfirm, for the yes button.
     */
    private void onDialogRateTap(AlertDialog dialog, View view){
        if (paymentState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            launchState = 4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", launchState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }
}
