/*
 * Shows a fixed heart-disease text page and wraps it in ads, Play Billing purchases and an exit
 * dialog. onCreate reads flags from several preference files, starts the billing connection and,
 * while the "stop_add" flag is true, loads banner, interstitial and native ads. Once billing
 * connects, queryPurchases fetches product details and bindPurchaseButtons rewires three buttons
 * to launch purchase flows. Results come back through onPurchasesUpdated, which writes preferences
 * by pendingAction, restarts the screen and consumes each purchase; onPurchaseVerified repeats
 * those writes after consumption. Back navigation either shows the exit dialog or exits through
 * the interstitial.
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Registered as the billing client's purchase listener in setupBillingClient, so
 * onPurchasesUpdated receives the purchase results for that client.
 */
public class Activityhr10 extends Activity implements PurchasesUpdatedListener {
    TextView textHint;
    LinearLayout layoutAd;
    TextView textLink;
    TextView textTitle;
    TextView textHeader;
    TextView textSubtitle;
    String dietitianInfo;
    String infoText;
    String appTitle;
    /**
     * Read from key "ads" of the "delay" preferences, defaulting to 1.
     */
    int adDelay;
    /**
     * Stored under "key1" in "My Pref". A value of 0 makes the dialog's store actions start a
     * review request, and any other value makes them open the store listing. onAcknowledgeResult
     * stores 3 on success.
     */
    int payStatus;
    /**
     * prefsDiet and prefsDietChart open the same "diet_prefs" file. All of them are assigned in
     * onCreate before billing starts, and the billing callbacks rely on that.
     */
    SharedPreferences prefsMain,prefsPayment,prefsDelay,prefsUnlock,prefsDiet,prefsDietChart;
    /**
     * Stored under "key" in "My Pref". onBackPressed shows the exit dialog only when this is 3.
     * The dialog buttons store 0 (exit) or 4 (later, store), so a stored 3 brings up the dialog
     * only until one of those buttons is pressed.
     */
    int screenMode;
    Button btnDietitian,btnDietChart,btnSupport,btnPro;
    private AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Read from "stop_add" with default true, and while true all ads load. A purchase handled with
     * pendingAction 2 stores false, which takes effect on the next onCreate.
     */
    Boolean stopAds;
    /**
     * Read from "pro" in "unlock" with default true. A purchase handled with pendingAction 1
     * stores false when this is still true.
     */
    Boolean proUnlocked;
    // Product handled after a purchase: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int pendingAction = 0;
    /**
     * Built in setupBillingClient. The purchase listeners on the buttons are bound only after its
     * connection reports OK.
     */
    BillingClient billingClient;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Cleared by initAds and by onBackPressed.
     */
    MemoryCache adController = new MemoryCache();
    /**
     * Initial listener for the diet-chart button: it marks the diet chart (4) as the product whose
     * purchase result is handled next. bindPurchaseButtons later replaces this listener.
     */
    private void onDietChartClick(View view) {
        pendingAction=4;
    }
    /**
     * Initial listener for the dietitian button; it marks the dietitian product (3).
     */
    private void onDietitianClick(View view) {
        pendingAction=3;
    }
    /**
     * Also marks 3, so a result after this click is handled like a dietitian purchase.
     */
    private void onSupportClick(View view) {
        pendingAction=3;
    }
    /**
     * Opens Activityhr9 and finishes this screen so it does not stay on the back stack.
     */
    private void openHealthTips(View view) {
        Intent intent = new Intent(Activityhr10.this, Activityhr9.class);
        startActivity(intent);
        finish();
    }
    /**
     * Opens ProHeart and keeps this screen underneath it.
     */
    private void openProHeart(View view) {
        Intent intent = new Intent(Activityhr10.this, ProHeart.class);
        startActivity(intent);
    }
    /**
     * Sends the close icon through onBackPressed, so it gets the same dialog-or-ad handling as the
     * system back key.
     */
    private void onCloseClick(View view) {
        onBackPressed();
    }
    private void openBusinessSupport(View view) {
        Intent intent = new Intent(Activityhr10.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }
    /**
     * Stores screenMode 0 so later back presses skip the dialog. finish only schedules
     * destruction, so the preference write and the dismiss below still run.
     */
    private void onDialogExitClick(AlertDialog dialog, View clickedView) {
        finish();
        screenMode = 0;
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", screenMode);
        editor.apply();
        dialog.dismiss();
    }
    /**
     * With payStatus 0, the link starts a review request and leaves the screen open. Otherwise it
     * stores screenMode 4, closes the screen and opens the store listing through an ACTION_VIEW
     * intent.
     */
    private void onDialogGetProClick(AlertDialog dialog, View clickedView) {
        if (payStatus == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenMode = 4;
            prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", screenMode);
            editor.apply();
  Uri webpage = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
    }
    /**
     * Same branching as onDialogGetProClick, bound to the store button instead of the link layout.
     */
    private void onDialogStoreClick(AlertDialog dialog, View clickedView) {
        if (payStatus == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            screenMode = 4;
            prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", screenMode);
            editor.apply();
            Uri webpage = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
    }
    /**
     * Stores screenMode 4 and closes the screen without any store or review action.
     */
    private void onDialogLaterClick(AlertDialog dialog, View clickedView) {
        dialog.dismiss();
        finish();
        screenMode = 4;
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", screenMode);
        editor.apply();
    }
    /**
     * Completion of the review flow. A successful task stores payStatus 3 under "key1" and a
     * failed one stores 0, so after success the dialog's store actions open the listing instead of
     * asking again. The screen is then finished.
     */
    private void onAcknowledgeResult(Task task) {
        if (task.isSuccessful()) {
            payStatus = 3;
        } else {
            payStatus = 0;
        }
        prefsMain=getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor=prefsMain.edit();
        editor.putInt("key1",payStatus);
        editor.apply();
        finish();
    }
    /**
     * Receives the ReviewInfo request result. On success it launches the review flow with the
     * returned ReviewInfo and passes the completion to onAcknowledgeResult. On failure payStatus
     * is reset only in the field, not in preferences.
     */
    private void onPaymentCheckResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            Activity context = this;
            reviewManager.launchReviewFlow(context, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(ackTask -> Activityhr10.this.onAcknowledgeResult(ackTask));
        } else {
            payStatus = 0;
        }
    }
    /**
     * Keeps the loaded ad in interstitialAd and gives it a callback that finishes the screen when
     * the ad is dismissed or fails to show; this is how proceedToExitOrAd exits after an ad. If
     * loading fails, interstitialAd stays null and back exits directly.
     */
    private void loadInterstitialAd() {
        AdRequest loadRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.inter_ad_unit_id), loadRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        interstitialAd = loadedAd;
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
     * Builds the client with pending purchases enabled and this activity as the listener, then
     * connects. Only an OK setup result leads to queryPurchases. If setup fails or the service
     * disconnects, the buttons keep the listeners onCreate gave them.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult2) {
                if (billingResult2.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Shows the loaded interstitial, whose callback finishes the screen later, or finishes at once
     * when no ad is loaded.
     */
    private void proceedToExitOrAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }
    /**
     * Consume callback from acknowledgePurchase. On OK it repeats the preference writes of
     * onPurchasesUpdated for whatever pendingAction this instance holds when the callback runs.
     */
    private void onPurchaseVerified(BillingResult billingResult, String responseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SharedPreferences.Editor editor;
            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        editor = prefsUnlock.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (stopAds) {
                        editor = prefsPayment.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                case 3:
                    editor = prefsDiet.edit();
                    editor.putString("dietitian", dietitianInfo);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    // Reread so the fields match what was just stored. apply updates the in-memory
                    // preference map immediately, so these reads already see the new values.
                    dietitianInfo = prefsDiet.getString("dietitian", " ");
                    infoText = prefsDiet.getString("info", " ");
                    break;
                case 4:
                    editor = prefsDietChart.edit();
                    // The diet-chart entries are set to empty strings, and the fields are
                    // refreshed from them.
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianInfo = prefsDietChart.getString("diet.chart", "");
                    infoText = prefsDietChart.getString("info1", "");
                    break;
            }
        }
    }
    /**
     * Called by the billing library after a purchase flow. On OK it updates preferences by
     * pendingAction, restarts the screen with its own intent so onCreate rereads the flags, then
     * consumes each returned purchase. USER_CANCELED only logs. ITEM_ALREADY_OWNED applies the
     * same preference updates without restarting or consuming. Any other code changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SharedPreferences.Editor editor;
            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        editor = prefsUnlock.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (stopAds) {
                        editor = prefsPayment.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                case 3:
                    editor = prefsDiet.edit();
                    editor.putString("dietitian", dietitianInfo);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianInfo = prefsDiet.getString("dietitian", " ");
                    infoText = prefsDiet.getString("info", " ");
                    break;
                case 4:
                    editor = prefsDietChart.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianInfo = prefsDietChart.getString("diet.chart", "");
                    infoText = prefsDietChart.getString("info1", "");
                    break;
            }
            // finish does not end this method, so the consume loop below still runs after the
            // restart is requested.
            finish();
            startActivity(getIntent());
            // The billing library can pass a null list, hence the check before iterating.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences.Editor editor;
            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        editor = prefsUnlock.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (stopAds) {
                        editor = prefsPayment.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                case 3:
                    editor = prefsDiet.edit();
                    editor.putString("dietitian", dietitianInfo);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianInfo = prefsDiet.getString("dietitian", " ");
                    infoText = prefsDiet.getString("info", " ");
                    break;
                case 4:
                    editor = prefsDietChart.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianInfo = prefsDietChart.getString("diet.chart", "");
                    infoText = prefsDietChart.getString("info1", "");
                    break;
            }
        }
    }
    /**
     * Consumes only purchases in state 1, which is PURCHASED in the billing library, and skips
     * pending or unspecified ones. Consuming makes the product purchasable again. The result goes
     * to onPurchaseVerified.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            Activityhr10 context = Activityhr10.this;
            ConsumeResponseListener listener = (billingResult, responseToken) ->
                    context.onPurchaseVerified(billingResult, responseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Product-details callback. Only with OK and a non-null list does it replace the dietitian,
     * support and diet-chart listeners that onCreate set. From then on those clicks launch a
     * purchase flow and no longer set pendingAction.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            btnDietitian.setOnClickListener(v -> launchDietitianPurchase(skuDetailsList, v));
            btnSupport.setOnClickListener(v -> launchSupportPurchase(skuDetailsList, v));
            btnDietChart.setOnClickListener(v -> launchChartPurchase(skuDetailsList, v));
        }
    }
    /**
     * Starts the purchase for the details at index 1 of the list in the order the query returned
     * it. An out-of-range index or any other exception is caught and printed, and the screen stays
     * unchanged.
     */
    private void launchDietitianPurchase(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityhr10.this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses index 1, like launchDietitianPurchase, so both buttons start the flow for the same
     * product.
     */
    private void launchSupportPurchase(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityhr10.this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the details at index 0; failures are caught and printed the same way.
     */
    private void launchChartPurchase(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityhr10.this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears adController; onCreate calls this twice.
     */
    public void initAds() {
        adController.clear();
    }
    /**
     * Example: a stored screenMode of 3 shows the exit dialog and keeps the screen open. Any other
     * value exits through proceedToExitOrAd, which shows an interstitial first when one is loaded.
     */
    @Override
    public void onBackPressed() {
        adController.clear();

        if (screenMode == 3) {
            showExitDialog();
        } else {
            proceedToExitOrAd();
        }
    }
    /**
     * The preference fields are read before setupBillingClient starts the asynchronous connection,
     * because its callbacks read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityhr10);

        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        appTitle = getResources().getString(R.string.app_name);
        prefsDiet = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianInfo = prefsDiet.getString("dietitian", "");
        infoText = prefsDiet.getString("info", "");

        // This is the same file as prefsDiet. These reads overwrite dietitianInfo and infoText, so
        // the fields end up holding the diet-chart entries.
        prefsDietChart = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianInfo = prefsDietChart.getString("diet.chart", "");
        infoText = prefsDietChart.getString("info1", "");

        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both default to 0, which means no exit dialog and a review request on the first store
        // action.
        screenMode = prefsMain.getInt("key", 0);
        payStatus = prefsMain.getInt("key1", 0);

        prefsDelay = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = prefsDelay.getInt("ads", 1);

        prefsPayment = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load unless a purchase has stored false.
        stopAds = prefsPayment.getBoolean("stop_add", true);

        prefsUnlock = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = prefsUnlock.getBoolean("pro", true);

        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        btnDietitian = findViewById(R.id.btnDietitian);
        btnDietChart = findViewById(R.id.btnDietChart);
        btnSupport = findViewById(R.id.btnSupport);
        btnPro = findViewById(R.id.btnPro);

        btnDietChart.setOnClickListener(view -> onDietChartClick(view));
        btnDietitian.setOnClickListener(view -> onDietitianClick(view));
        btnSupport.setOnClickListener(v -> onSupportClick(v));

        appTitle = getResources().getString(R.string.app_name);

        textLink = findViewById(R.id.tvLinkToAD2);
        textLink.setOnClickListener(v -> openHealthTips(v));

        textHint = findViewById(R.id.tvLinkToAD);
        // textHint ends GONE. textLink and layoutAd are hidden too, with layoutAd staying hidden
        // until the banner loads.
        textHint.setVisibility(View.INVISIBLE);
        textLink.setVisibility(View.GONE);
        textHint.setVisibility(View.GONE);
        layoutAd = findViewById(R.id.layout_ad2);
        layoutAd.setVisibility(View.GONE);
        textTitle = findViewById(R.id.tvHeaderTitle);
        textTitle.setText("Causes of Heart Disease");
        textHeader = findViewById(R.id.tv_Header_Page);
        textHeader.setText("Causes of Heart Disease");
        textSubtitle = findViewById(R.id.tv_item_details);
        textSubtitle.setText(getResources().getString(R.string.hrt_content10));
        btnPro.setOnClickListener(v -> openProHeart(v));
        ImageView btnClose = (ImageView) findViewById(R.id.button_Back);
        btnClose.setOnClickListener(view -> onCloseClick(view));
        Button btnBusiness = (Button) findViewById(R.id.button_toBusiness_Support);
        btnBusiness.setOnClickListener(view -> openBusinessSupport(view));
        // The ad block runs only while stopAds is true. Otherwise adView stays null, which
        // onDestroy checks for.
        if (stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded shows it along with layoutAd, so a failed
            // load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    layoutAd.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout container = findViewById(R.id.adViewNative);
            // Native ad loading is passed to NativeAdLoader along with the placeholder frame and
            // its container.
            NativeAdLoader.load(
                    this,
                    (FrameLayout) findViewById(R.id.fl_adplaceholder),
                    container
            );
        }
    }
    @Override
    protected void onDestroy() {
        // adView is null when the ad block in onCreate was skipped.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * The layout is set after show, replacing the default alert content. The dialog is not
     * cancelable, so it closes only through its buttons, and each button handler gets the dialog
     * so it can dismiss it. Any exception, such as a missing view, is caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.get_pro_layout);
            exitDialog.setCancelable(false);
            Button btnStore = exitDialog.findViewById(R.id.btn_store);
            Button btnLater = exitDialog.findViewById(R.id.btn_later);
            Button btnExit = exitDialog.findViewById(R.id.btn_exit);
            LinearLayout proLayoutLink = exitDialog.findViewById(R.id.pro_layout_link1);
            proLayoutLink.setOnClickListener(clickedView -> onDialogGetProClick(exitDialog, clickedView));
            btnStore.setOnClickListener(clickedView -> onDialogStoreClick(exitDialog, clickedView));
            btnLater.setOnClickListener(view -> onDialogLaterClick(exitDialog, view));
            btnExit.setOnClickListener(view -> onDialogExitClick(exitDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the review API for a ReviewInfo. The completion goes to onPaymentCheckResult together
     * with this manager, which launching the flow needs.
     */
    public void requestConsentInfo() {
        ReviewManager consent = ReviewManagerFactory.create(this);
        consent.requestReviewFlow().addOnCompleteListener(task -> onPaymentCheckResult(consent, task));
    }
    /**
     * Requests details for four in-app product ids. The list handed to bindPurchaseButtons holds
     * only the products the store returns, in the order it returns them, and the index-based
     * launch methods depend on that order.
     */
    public void queryPurchases() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        Activityhr10 activity = Activityhr10.this;
        billingClient.querySkuDetailsAsync(
                params.build(),
                (billingResult, skuDetailsList) ->
                        activity.bindPurchaseButtons(billingResult, skuDetailsList)
        );
    }

}
