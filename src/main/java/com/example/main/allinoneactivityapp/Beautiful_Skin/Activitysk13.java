/*
 * Shows one skin-care tips page, sells four in-app products through Play Billing, shows ads while
 * the stored payment flag is on, and offers a rating and exit dialog on back. onCreate reads flags
 * from several SharedPreferences files, starts the billing connection, fills the texts and sets
 * the buttons' first click listeners. Once billing connects, queryInAppProducts fetches product
 * details and bindPurchaseButtons rebinds the four buttons to launch purchase flows. Results reach
 * onPurchasesUpdated, which updates stored flags according to purchaseType, restarts the activity
 * and consumes each purchase; applyPurchaseReset repeats the same flag update after each
 * consumption.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

import android.app.Activity;
import android.app.AlertDialog;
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
 * Passed to the BillingClient builder as its listener, so every purchase result for this screen
 * arrives in onPurchasesUpdated.
 */
public class Activitysk13 extends Activity implements PurchasesUpdatedListener {
    InterstitialAd interstitialAd;
    Button dietitianButton;
    /**
     * mainPrefs is file "My Pref" holding "key" and "key1", paymentPrefs holds "stop_add",
     * delayPrefs holds "ads", and unlockPrefs holds "pro".
     */
    SharedPreferences mainPrefs, paymentPrefs, delayPrefs, unlockPrefs;
    BillingClient billingClient;
    TextView tipsText, color_semibold_14px;
    TextView additionalTipsTitle;
    TextView additionalTipsText;
    Button chartPurchaseButton;
    /**
     * dietitianPrefs and dietChartPrefs are both opened on the file "jordan", so they read and
     * write the same store.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String orderNumber, infoMessage, resourceString;
    /**
     * Product kind chosen for the next purchase result: 1 unlocks pro, 2 stops ads, 3 is the
     * dietitian order, 4 is the diet chart; the default 0 matches no branch, so the result
     * handlers then write nothing.
     */
    int purchaseType = 0;
    private AdView adView;
    LinearLayout adLayoutTop;
    LinearLayout adLayoutBottom;
    FrameLayout nativeAdContainer;
    /**
     * exitShown mirrors "key" and doubleBackToExitPressedOnce mirrors "key1" in "My Pref"; a "key"
     * of 3 makes back show the dialog.
     */
    int exitShown, doubleBackToExitPressedOnce, adDelay;
    /**
     * Both are read in onCreate with default true when unset; true for stopAdd means ads are
     * loaded.
     */
    Boolean stopAdd, unlockPro;
    /**
     * Store listing opened by the rating dialog once a review has been recorded.
     */
    String packageName = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache helper = new MemoryCache();



    /**
     * Launches billing for entry 0 of the returned details list; any exception, such as an empty
     * list, is only printed, so the click then does nothing visible.
     */
    private void startDietitianPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Activitysk13.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as startDietitianPurchase, also on entry 0.
     */
    private void startConsultPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Activitysk13.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses entry 1, so the details list needs at least two items; with fewer, the exception is
     * caught and printed.
     */
    private void buyDietChartFlow(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activitysk13.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    Button consult;

    /**
     * Runs from the querySkuDetailsAsync callback. A view keeps a single click listener, so these
     * calls replace the select listeners set in onCreate; after this, dietitianButton and consult
     * buy entry 1 and chartButton and chartPurchaseButton buy entry 0. If the response is not OK
     * or the list is null, the buttons keep their selection behaviour.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                dietitianButton.setOnClickListener(view -> buyDietChartOption(skuDetailsList, view));
                consult.setOnClickListener(view -> buyDietChartFlow(skuDetailsList, view));
                chartButton.setOnClickListener(view -> startConsultPurchase(skuDetailsList, view));
                chartPurchaseButton.setOnClickListener(view -> startDietitianPurchase(skuDetailsList, view));

            }
        }
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void openContactUs(View v) {
        Intent cs = new Intent(Activitysk13.this, Choose_Bussiness_support.class);
        startActivity(cs);
    }

    Button chartButton;

    /**
     * The select handlers only store a product kind for the result handlers; they stay active
     * until bindPurchaseButtons replaces them.
     */
    private void selectDietChart(View v) {
        purchaseType = 4;
    }

    private void selectDietitian(View v) {
        purchaseType = 3;
    }

    private void selectDietitianPlan(View v) {
        purchaseType = 3;
    }

    TextView previousLink;
    TextView nextLink;

    /**
     * finish() after starting the neighbour page keeps this page off the back stack; the same
     * holds for openActivityFourteen.
     */
    private void openActivityTwelve(View v) {
        Intent q = new Intent(Activitysk13.this, Activitysk12.class);
        startActivity(q);
        finish();
    }

    private void openActivityFourteen(View v) {
        Intent as = new Intent(Activitysk13.this, Activitysk14.class);
        startActivity(as);
        finish();
    }

    private void selectDietChartPlan(View v) {
        purchaseType = 4;
    }

    /**
     * "No thanks" stores 4 under "key"; since only 3 shows the dialog, later back presses skip it.
     */
    private void onExitDialogClose(AlertDialog AD, View v) {
        AD.dismiss();

        finish();
        exitShown = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitShown);
        editor.apply();
    }

    /**
     * Cancel stores 0, which also keeps the dialog from showing on later back presses.
     */
    private void onExitDialogCancel(AlertDialog AD, View v) {

        finish();
        exitShown = 0;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitShown);
        editor.apply();
        AD.dismiss();
    }

    /**
     * A "key1" of 0 means no completed review is stored, so this asks for the in-app review first;
     * otherwise it stores "key" 4, finishes and opens the store listing.
     */
    private void onRateDialogPrimary(AlertDialog aD, View v) {
        if (doubleBackToExitPressedOnce == 0) {
            requestConsentInfo();
            aD.dismiss();

        } else {
            aD.dismiss();
            finish();
            exitShown = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitShown);
            editor.apply();
            Uri uri = Uri.parse(packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(goToMarket);
        }
    }

    /**
     * Same choice as onRateDialogPrimary, reached from the OK button instead of the quit layout.
     */
    private void onRateDialogSecondary(AlertDialog eD, View v) {
        if (doubleBackToExitPressedOnce == 0) {
            requestConsentInfo();
            eD.dismiss();
        } else {


            eD.dismiss();
            finish();
            exitShown = 4;

            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitShown);
            editor.apply();
            Uri uri = Uri.parse(packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(goToMarket);
        }
    }



    /**
     * Runs after the review flow ends: success stores 3 under "key1", so later dialog presses open
     * the store listing; failure stores 0, so the review is requested again. The activity finishes
     * in both cases.
     */
    private void saveProState(Task task) {
        if (task.isSuccessful()) {
            doubleBackToExitPressedOnce = 3;
        } else {

            doubleBackToExitPressedOnce = 0;
        }

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", doubleBackToExitPressedOnce);
        editor.apply();

        finish();
    }

    /**
     * If requesting the review info fails, "key1" is reset only in memory and nothing is persisted
     * or finished.
     */
    private void handleConsentInfo(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activitysk13.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(result -> saveProState(result));
        } else {

            doubleBackToExitPressedOnce = 0;
        }
    }

    /**
     * Ad unit id comes from R.string.inter. Both dismissal and failure to show call finish(),
     * because the ad is shown only on the back path; clearing the field keeps a used ad from being
     * shown again. Without a load-failure override the field stays null, and back then just
     * finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.inter), adRequest, new InterstitialAdLoadCallback() {
            @ Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @ Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        interstitialAd = null;


                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @ Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        finish();
                    }

                    @ Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * Pending purchases are enabled and this activity receives updates; response code 0 is OK and
     * starts the product query. Nothing is done on disconnect, so no reconnect is tried.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Activitysk13.this)
                .enablePendingPurchases()
                .setListener(Activitysk13.this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryInAppProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    TextView titleText;

    /**
     * With an ad ready, finishing waits for its dismissal callback; otherwise the activity closes
     * at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activitysk13.this);
        } else {
            finish();// The ad wasn't ready yet.
        }
    }

    /**
     * Consumption callback from handlePurchase; the token argument is not read. It repeats the
     * purchaseType branch of onPurchasesUpdated: kinds 1 and 2 flip a true flag to false, kind 3
     * stores orderNumber with the support message, and kind 4 writes empty strings.
     */
    private void applyPurchaseReset(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (stopAdd) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    // With stop_add false, the next onCreate skips every ad load.
                    editor.apply();

                }
            } else if (purchaseType == 1) {
                if (unlockPro) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor preferencesEditor = dietitianPrefs.edit();
                preferencesEditor.putString("dietitian", orderNumber);
                preferencesEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                preferencesEditor.apply();
                // apply() updates the in-memory map at once, so this read returns the value just
                // written, and the " " default is not used here.
                orderNumber = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor preferencesEditor = dietChartPrefs.edit();
                preferencesEditor.putString("diet.chart", "");
                preferencesEditor.putString("info1", "");
                preferencesEditor.apply();
                orderNumber = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
        }
    }

    private void buyDietChartOption(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activitysk13.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four product ids as one-time in-app items; the result goes to
     * bindPurchaseButtons, whose list indexes follow the returned order.
     */
    public void queryInAppProducts() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> bindPurchaseButtons(billingResult, list));

    }

    /**
     * The dialog is not cancelable, so only its controls close it: the quit layout and OK go to
     * the rate handlers, and No thanks and Cancel store 4 or 0 under "key". A missing view throws
     * inside the try and is only printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog rateDialog = builder.create();

            rateDialog.show();
            rateDialog.setContentView(R.layout.rate_dialog_layout_panny);
            rateDialog.setCancelable(false);
            Button noThankBtn = (Button) rateDialog.findViewById(R.id.noThankBtn);
            Button okBtn = (Button) rateDialog.findViewById(R.id.okBtn);
            Button cancelBtn = (Button) rateDialog.findViewById(R.id.cancelBtn);
            LinearLayout quitLayout = (LinearLayout) rateDialog.findViewById(R.id.quit_layout);

            quitLayout.setOnClickListener(view -> onRateDialogPrimary(rateDialog, view));


            okBtn.setOnClickListener(view -> onRateDialogSecondary(rateDialog, view));

            noThankBtn.setOnClickListener(view -> onExitDialogClose(rateDialog, view));
            cancelBtn.setOnClickListener(view -> onExitDialogCancel(rateDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The review is two asynchronous steps: request the review info here, then launch the flow in
     * handleConsentInfo.
     */
    public void requestConsentInfo() {
        ReviewManager form = ReviewManagerFactory.create(Activitysk13.this);
        form.requestReviewFlow().addOnCompleteListener(task -> handleConsentInfo(form, task));
    }

    public void refreshHelper() {
        helper.clear();
    }

    /**
     * OK updates flags by purchaseType, restarts and consumes; USER_CANCELED only logs;
     * ITEM_ALREADY_OWNED updates the same flags with no restart or consumption. Other codes do
     * nothing.
     */
    @ Override
    public void onPurchasesUpdated(BillingResult result1, List purchases) {
        if (result1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (stopAdd) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (purchaseType == 1) {
                if (unlockPro) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor preferencesEditor = dietitianPrefs.edit();
                preferencesEditor.putString("dietitian", orderNumber);
                preferencesEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                preferencesEditor.apply();
                orderNumber = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor preferencesEditor = dietChartPrefs.edit();
                preferencesEditor.putString("diet.chart", "");
                preferencesEditor.putString("info1", "");
                preferencesEditor.apply();
                orderNumber = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }

            // Finishing and starting the same intent recreates the page, so onCreate rereads the
            // changed flags; consumption still runs on this instance's billing client.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (result1.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (result1.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 2) {
                if (stopAdd) {


                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (purchaseType == 1) {
                if (unlockPro) {


                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor preferencesEditor = dietitianPrefs.edit();
                preferencesEditor.putString("dietitian", orderNumber);
                preferencesEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                preferencesEditor.apply();
                orderNumber = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor preferencesEditor = dietChartPrefs.edit();
                preferencesEditor.putString("diet.chart", "");
                preferencesEditor.putString("info1", "");
                preferencesEditor.apply();
                orderNumber = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");

            }

        }
    }

    /**
     * Only PURCHASED items are consumed, so pending ones are skipped; consuming makes the product
     * buyable again and triggers applyPurchaseReset.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> applyPurchaseReset(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Clears the cache first, then shows the dialog only when the stored "key" is 3; any other
     * value takes the interstitial path.
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        if (exitShown == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @ Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitysk13);
        System.gc();
        Runtime.getRuntime().gc();
        refreshHelper();

        // Both preference fields point at "jordan", so orderNumber and infoMessage first get the
        // dietitian values and are then overwritten by "diet.chart" and "info1"; with both keys
        // unset, each ends as "".
        resourceString = getResources().getString(R.string.common_signin_button_text_long);
        dietitianPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        orderNumber = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        orderNumber = dietChartPrefs.getString("diet.chart", "");
        infoMessage = dietChartPrefs.getString("info1", "");

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Missing "key" and "key1" read as 0, so on a first run back skips the dialog and the
        // dialog would ask for a review.
        exitShown = mainPrefs.getInt("key", 0);
        doubleBackToExitPressedOnce = mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdd = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        unlockPro = unlockPrefs.getBoolean("pro", true);
        // Billing starts before the buttons are found; the details query is asynchronous, so
        // bindPurchaseButtons runs after onCreate has set the first listeners.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        refreshHelper();
        ImageView back_btn = (ImageView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(view -> goBack(view));


        Button cs_btn = (Button) findViewById(R.id.cs_btn);
        cs_btn.setOnClickListener(view -> openContactUs(view));

        dietitianButton = findViewById(R.id.btn_dietitian);
        chartButton = findViewById(R.id.btn_dietChart);
        consult = findViewById(R.id.btn_dietChartPlan);
        chartPurchaseButton = findViewById(R.id.btn_dietitianPlan);
        // Selection listeners; chartPurchaseButton gets its own later, after the texts are filled.
        chartButton.setOnClickListener(view -> selectDietChart(view));
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        consult.setOnClickListener(view -> selectDietitianPlan(view));


        resourceString = getResources().getString(R.string.common_signin_button_text_long);

        previousLink = (TextView) findViewById(R.id.britannica);
        previousLink.setOnClickListener(view -> openActivityTwelve(view));

        nextLink = (TextView) findViewById(R.id.lV);
        nextLink.setOnClickListener(view -> openActivityFourteen(view));
        // The neighbour-page links are hidden after getting listeners, so they cannot be tapped
        // while hidden.
        previousLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);
        adLayoutTop = findViewById(R.id.ad_top_banner_home_screen);
        adLayoutTop.setVisibility(View.GONE);
        adLayoutBottom = findViewById(R.id.ad_bottom_banner_home_screen);
        adLayoutBottom.setVisibility(View.GONE);
        titleText = findViewById(R.id.nature_Tv_33);
        // The heading and subheading show the same fixed title; the tips bodies are HTML string
        // resources rendered by Html.fromHtml.
        titleText.setText("Home Remedies for Oily Skin");


        color_semibold_14px = findViewById(R.id.color_semibold_14px);
        color_semibold_14px.setText("Home Remedies for Oily Skin");

        tipsText = findViewById(R.id._67);
        tipsText.setText(Html.fromHtml(getResources().getString(R.string.tips_Skins12)));

        additionalTipsTitle = findViewById(R.id.color_semibold_14px_3);
        additionalTipsTitle.setText("ADDITIONAL TIPS");

        additionalTipsText = findViewById(R.id._69);
        additionalTipsText.setText(Html.fromHtml(getResources().getString(R.string.tips_Skins13)));


        chartPurchaseButton.setOnClickListener(view -> selectDietChartPlan(view));
        // Ads load only while stop_add is true, which is its default.
        if (stopAdd) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner and its top layout stay hidden until an ad loads; the bottom layout stays
            // hidden throughout.
            adView.setAdListener(new AdListener() {
                @ Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);


                }
            });
            LinearLayout nativeLayout = findViewById(R.id.native_ad_layout);
            nativeAdContainer = findViewById(R.id.native_ad_container);
            NativeAdLoader.load(Activitysk13.this, nativeAdContainer, nativeLayout);

        }
    }

    @ Override
    protected void onDestroy() {
        // adView is set only when ads were loaded, so the null check covers the ad-free case.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @ Override
    protected void onStart() {
        super.onStart();
    }
}
