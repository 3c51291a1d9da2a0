/*
 * Shows the oily-hair tips screen with banner, native and interstitial ads, and ties three buttons
 * to Google Play Billing in-app purchases. onCreate reads stored flags from several
 * SharedPreferences files, then connects a BillingClient. When that connection succeeds, it
 * queries four product ids; a successful query rebinds the buttons so they launch purchase flows,
 * while before that they only record a product mode in purchaseMode. onPurchasesUpdated and the
 * consume callback read purchaseMode to decide which stored flag or strings to rewrite. The back
 * key either opens an exit dialog that can lead to the in-app review flow or the store page, or
 * shows a loaded interstitial before finishing.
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
 * Registered as the BillingClient listener in startBillingConnection, so every purchase result for
 * this screen arrives in onPurchasesUpdated.
 */
public class Tips_for_oily_hair extends Activity implements PurchasesUpdatedListener  {

    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences dietitianPrefs;
    /**
     * Opens the same "sample_user" file as dietitianPrefs; the two differ only in which keys the
     * purchase handlers read and write through them.
     */
    SharedPreferences dietChartPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences mainPrefs;

    String infoText;
    String dietitianText;
    String appTitle;

    /**
     * Read from "stop_add" with default true, so ads load until an ad-removal purchase (mode 2)
     * stores false.
     */
    Boolean adsEnabled;
    /**
     * Read from "pro" with default true; a mode 1 purchase stores false, and the handlers write
     * only while this is still true.
     */
    Boolean proUnlocked;

    // 3 makes the back button show the exit dialog
    int dialogState;
    // Picked product: 1 pro unlock, 2 ad removal, 3 dietitian, 4 diet chart
    int purchaseMode = 0;
    int adsDelay;

    /**
     * Stored under "key1" in "My Pref"; 0 sends the rate actions to the in-app review flow, and
     * handleSubscriptionStatus writes 3 after a successful flow, which sends them to the store
     * page instead.
     */
    int consentStatus;

    TextView foodsLink;
    TextView activityLink;
    LinearLayout layoutOne;
    LinearLayout layoutTwo;

    Button buttonProUnlock;
    Button buttonChart;
    Button buttonDietitian;
    Button buttonDietChart;

    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Cleared twice in onCreate through refreshAds and again at the start of onBackPressed.
     */
    MemoryCache pageHelper = new MemoryCache();

    FrameLayout adContainer;
    ImageView headerImage;

    /**
     * Built in startBillingConnection; the query, purchase and consume methods all use it, so none
     * of them may run before onCreate reaches that call.
     */
    BillingClient billingClient;

    /**
     * Opened with ACTION_VIEW by both rate actions in the exit dialog once consentStatus is
     * nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tips_for_oily_hair_layout);

        headerImage = findViewById(R.id.title_tips);
        headerImage.setImageResource(R.drawable.oily_hair);

        // Requests garbage collection and clears pageHelper; the same three steps repeat after
        // billing starts.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        appTitle = getResources().getString(R.string.app_name);

        // This block and the next read the same file into the same two fields, so dietitianText
        // and infoText end up holding the "diet.chart" and "info1" values.
        dietitianPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        // Both values are rewritten by the dialog handlers: "key" gets 4 or 0, "key1" gets 0 or 3.
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        dialogState = mainPrefs.getInt("key", 0);
        consentStatus = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Connection is asynchronous; the product query and button rebinding happen later in
        // onBillingSetupFinished, so the listeners set just below stay active until then.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        buttonChart = findViewById(R.id.chart);
        buttonDietitian = findViewById(R.id.dietitian);
        buttonDietChart = findViewById(R.id.diet_chart);
        buttonProUnlock = findViewById(R.id.un_lock);

        // Until the product query returns, these clicks only set purchaseMode: the dietitian
        // button picks 4, the chart and diet-chart buttons pick 3. Once showPurchaseOptions
        // replaces these listeners, clicks launch a flow without changing purchaseMode.
        buttonDietitian.setOnClickListener(view -> selectChartMode(view));
        buttonChart.setOnClickListener(view -> selectDietitianMode(view));
        buttonDietChart.setOnClickListener(view -> selectDietitianModeAlt(view));

        appTitle = getResources().getString(R.string.app_name);

        foodsLink = findViewById(R.id.foods_to_avoid);
        foodsLink.setOnClickListener(view -> openFoodsToAvoid(view));

        activityLink = findViewById(R.id.add_activity);
        activityLink.setOnClickListener(view -> openSecondActivity(view));

        foodsLink.setVisibility(View.GONE);
        activityLink.setVisibility(View.GONE);

        ImageView backButton = findViewById(R.id.btn_home_Layout);
        backButton.setOnClickListener(view -> onBackClicked(view));

        Button contactButton = findViewById(R.id.contaxt_developer);
        contactButton.setOnClickListener(view -> openBusinessSupport(view));

        // The native template layout stays hidden until the banner's onAdLoaded shows it.
        layoutOne = findViewById(R.id.native_template_ads_layout);
        layoutOne.setVisibility(View.GONE);

        layoutTwo = findViewById(R.id.temp_layer4);
        layoutTwo.setVisibility(View.GONE);

        buttonProUnlock.setOnClickListener(view -> openProHair(view));

        // All ad loading is gated on the stored flag; after an ad-removal purchase adView is never
        // assigned, which is why onDestroy checks it for null.
        if (adsEnabled) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // Hidden before loading, so a banner that never loads stays hidden.
            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    layoutOne.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeLayout = findViewById(R.id.fl_adplaceholder);
            adContainer = findViewById(R.id.flNativeTemplate);
            NativeAdLoader.load(this, adContainer, nativeLayout);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Launches the billing flow for index 0 of the list returned by querySkuDetailsAsync. An empty
     * list throws IndexOutOfBoundsException, which the catch prints, so the click does nothing.
     * The returned response code is discarded; the outcome arrives in onPurchasesUpdated.
     */
    private void launchPurchaseFlow(List<SkuDetails> list, View view) {
        try {
            SkuDetails selected = list.get(0);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(selected).build();
            BillingClient client = billingClient;
            client.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as launchPurchaseFlow but uses index 1, so a list with fewer than two entries throws
     * and the click becomes a no-op.
     */
    private void launchPurchaseFlowSecond(List<SkuDetails> list, View view) {
        try {
            SkuDetails selected = list.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(selected).build();
            BillingClient client = billingClient;
            client.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void launchPurchaseFlowThird(List<SkuDetails> list, View view) {
        try {
            SkuDetails selected = list.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(selected).build();
            BillingClient client = billingClient;
            client.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Product-query callback; code 0 is BillingResponseCode.OK. Only on success with a non-null
     * list are the three buttons rebound, replacing the mode-selecting listeners; on failure they
     * keep setting purchaseMode only.
     */
    private void showPurchaseOptions(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            buttonDietitian.setOnClickListener(view -> launchPurchaseFlow(list, view));
            buttonDietChart.setOnClickListener(view -> launchPurchaseFlowThird(list, view));
            buttonChart.setOnClickListener(view -> launchPurchaseFlowSecond(list, view));
        }
    }

    /**
     * Consume callback. On OK it applies the same purchaseMode-based writes as onPurchasesUpdated:
     * mode 2 stores stop_add=false, mode 1 stores pro=false, modes 3 and 4 rewrite their strings,
     * and mode 0 changes nothing. Example: mode 2 with adsEnabled true stores false, so the next
     * onCreate skips all ad loading.
     */
    private void consumePurchaseResult(BillingResult billingResult, String token) {
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (purchaseMode == 2) {
                if (adsEnabled) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseMode == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseMode == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // Reading right after apply() returns the new values, because apply() updates the
                // in-memory preferences at once and writes to disk later.
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseMode == 4) {
                editor = dietChartPrefs.edit();
                // Mode 4 stores empty strings for both keys, so the two fields reload as empty.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Only purchases in state 1 are consumed; other states, such as pending, are left untouched.
     * Consuming lets an in-app product be bought again, and the consume result is handled by
     * consumePurchaseResult.
     */
    void acknowledgePurchase(final Purchase purchase) {
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, token) -> consumePurchaseResult(billingResult, token);
            billingClient.consumeAsync(params, listener);
        }
    }

    /**
     * Asks the billing service for details of four in-app product ids; onBillingSetupFinished
     * calls it after a successful connection, and the result goes to showPurchaseOptions.
     */
    public void startPurchaseQuery() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetail) -> showPurchaseOptions(billingResult, skuDetail));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        SharedPreferences.Editor editor;
        if (billingResult.getResponseCode() == 0) {
            if (purchaseMode == 2) {
                if (adsEnabled) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseMode == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseMode == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseMode == 4) {
                editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish() only schedules teardown, so startActivity and the consume loop below still
            // run in this call.
            finish();
            startActivity(getIntent());

            // The list can be null even on OK, hence the check before looping.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (purchaseMode == 2) {
                if (adsEnabled) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseMode == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseMode == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseMode == 4) {
                editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * These three setters back the pre-query button listeners; purchaseMode is read later by
     * onPurchasesUpdated and consumePurchaseResult.
     */
    private void selectDietitianMode(View view) {
        purchaseMode = 3;
    }

    private void selectDietitianModeAlt(View view) {
        purchaseMode = 3;
    }

    private void selectChartMode(View view) {
        purchaseMode = 4;
    }

    /**
     * Clears pageHelper; onCreate calls it after each pair of garbage-collection requests.
     */
    public void refreshAds() {
        pageHelper.clear();
    }

    /**
     * Finishes this screen after starting the next, so back from there does not return here;
     * openSecondActivity does the same.
     */
    private void openFoodsToAvoid(View view) {
        startActivity(new Intent(this, Foods_to_avoid_oily_hair.class));
        finish();
    }

    private void openSecondActivity(View view) {
        startActivity(new Intent(this, Activityha7.class));
        finish();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openProHair(View view) {
        startActivity(new Intent(this, Prohair.class));
    }

    private void startBillingConnection() {
        // enablePendingPurchases() must be called before build() for the billing library to accept
        // the client; setListener(this) routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup starts the product query, so on failure the buttons keep their
                // mode-selecting listeners.
                if (billingResult.getResponseCode() == 0) {
                    startPurchaseQuery();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        pageHelper.clear();
        if (dialogState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * setContentView runs after show() so the custom layout replaces the content the AlertDialog
     * installs when first shown, and the findViewById calls only work after it. With
     * setCancelable(false), the dialog can only be closed by its own controls. Any exception, such
     * as a view missing from the layout, is caught and printed, leaving the activity open.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.premium_exit_dialog);
            dialog.setCancelable(false);
            Button rateButton = dialog.findViewById(R.id.rate);
            Button yesButton = dialog.findViewById(R.id.yes);
            Button noButton = dialog.findViewById(R.id.no);
            LinearLayout premiumLayout = dialog.findViewById(R.id.premiumLayout);
            premiumLayout.setOnClickListener(view -> onRateDialogPrimary(dialog, view));
            rateButton.setOnClickListener(view -> onRateDialogSecondary(dialog, view));
            yesButton.setOnClickListener(view -> exitWithModeFour(dialog, view));
            noButton.setOnClickListener(view -> exitWithModeZero(dialog, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests a ReviewInfo from the Play in-app review API; the task result is handled in
     * checkAdConsent.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task advertisingTask = reviewManager.requestReviewFlow();
        advertisingTask.addOnCompleteListener(task -> checkAdConsent(reviewManager, task));
    }

    /**
     * On success, launches the review flow with the returned ReviewInfo and handles its completion
     * in handleSubscriptionStatus. On failure, consentStatus becomes 0 in memory only, and the
     * activity stays open.
     */
    private void checkAdConsent(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            Task loadTask = reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult());
            loadTask.addOnCompleteListener(loaded -> handleSubscriptionStatus(loaded));
        } else {
            consentStatus = 0;
        }
    }

    /**
     * The review API completes without telling whether a review was left, so success only means
     * the flow ended normally. The result is stored under "key1" before finishing, so the next
     * instance's rate actions read it.
     */
    private void handleSubscriptionStatus(Task task) {
        if (task.isSuccessful()) {
            consentStatus = 3;
        } else {
            consentStatus = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", consentStatus);
        editor.apply();
        finish();
    }

    // Without a stored result the flow is started first; otherwise the store page is opened
    private void onRateDialogPrimary(AlertDialog dialog, View view) {
        // Example: after a successful review flow, "key1" holds 3, so on the next instance this
        // branch is skipped and the store page opens.
        if (consentStatus == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            SharedPreferences.Editor editor;
            // The activity is finished first and 4 is stored so back presses skip the dialog
            // later; startActivity still works after finish() because teardown happens afterwards.
            dialog.dismiss();
            finish();
            dialogState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            editor = mainPrefs.edit();
            editor.putInt("key", dialogState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same steps as onRateDialogPrimary, bound to the rate button instead of the premium layout.
     */
    private void onRateDialogSecondary(AlertDialog dialog, View view) {
        if (consentStatus == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            SharedPreferences.Editor editor;
            dialog.dismiss();
            finish();
            dialogState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            editor = mainPrefs.edit();
            editor.putInt("key", dialogState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Storing 4 means later back presses go to the interstitial path rather than the dialog.
     */
    private void exitWithModeFour(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        dialogState = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", dialogState);
        editor.apply();
    }

    /**
     * Stores 0; like 4, any value other than 3 sends later back presses to the interstitial path.
     */
    private void exitWithModeZero(AlertDialog dialog, View view) {
        finish();
        dialogState = 0;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", dialogState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With a loaded interstitial, finishing is left to its full-screen callbacks; otherwise the
     * activity finishes at once. The field is null when ads are disabled or the load has not
     * completed.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Loads with the ad unit id from R.string.interstitial_full_screen. The dismissed and
     * failed-to-show callbacks finish the activity and clear the field, which
     * showInterstitialOrFinish relies on to end the screen. A failed load is not overridden, so
     * the field simply stays null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            public void onLoaded(InterstitialAd ad) {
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

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                onLoaded((InterstitialAd) loadedAd);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled at creation.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
