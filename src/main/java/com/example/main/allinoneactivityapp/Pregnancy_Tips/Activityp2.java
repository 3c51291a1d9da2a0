/*
 * Shows a pregnancy-tips page with two images. It also wires buttons that sell one-time products
 * through Google Play Billing. Banner, native and interstitial ads load unless a stored flag turns
 * them off, and leaving can open a rate-the-app dialog that runs the Play in-app review flow.
 * onCreate reads several SharedPreferences values into fields and starts the billing connection;
 * once setup succeeds, queryProducts fetches product details and setupPurchaseButtons swaps the
 * placeholder click handlers for ones that launch the purchase flow. pendingAction, set by those
 * placeholder handlers, tells onPurchasesUpdated and onConsumeResult which preference to write
 * after a purchase.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

public class Activityp2 extends Activity implements PurchasesUpdatedListener {

    /**
     * adContainer wraps the banner and is made visible only after the banner loads;
     * secondaryContainer is hidden in onCreate and not shown again here.
     */
    LinearLayout adContainer, secondaryContainer;
    private AdView adView;
    /**
     * Cleared through clearHelper twice in onCreate and again on every back press.
     */
    MemoryCache adsHelper;
    Button dietitianButton,dietChartButton,stopAdsButton,proTipsButton;

    String dietitianText;
    String infoText;
    ImageView leftImage;
    ImageView rightImage;
    TextView prevText,nextText;
    /**
     * dialogState is persisted under "key" in "My Pref": 3 makes back open the exit dialog, while
     * the dialog handlers store 4 or 0 so the next back just leaves. adDelay is read from the
     * "delay" file and only kept in the field.
     */
    int dialogState,adDelay;
    SharedPreferences myPrefs,paymentPrefs,delayPrefs,unlockPrefs,dietitianPrefs,dietChartPrefs;
    /**
     * showAds comes from "stop_add" with default true, so ads load until a purchase writes false;
     * proAccess comes from "pro", also defaulting to true, and a purchase for action 1 writes
     * false.
     */
    Boolean showAds,proAccess;
    FrameLayout nativeAdFrame;
    String appTitle,playStoreUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * purchaseState is persisted under "key1": 0 sends rate taps to the review flow, and 3 (stored
     * after a successful flow) sends them to the store page. pendingAction starts at 0; the
     * buttons set 3 or 4, and the callbacks also handle 1 and 2.
     */
    int purchaseState,pendingAction=0;
    /**
     * interstitialAd is null until a load finishes and is reset to null after it is dismissed or
     * fails to show, so back navigation can test it.
     */
    InterstitialAd interstitialAd;BillingClient billingClient;
    /**
     * Sets the same starting values as the field declarations.
     */
    public Activityp2() {
        adsHelper = new MemoryCache();
        playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
        pendingAction = 0;
    }

    /**
     * Example: with dialogState 3 the exit dialog opens; with 0 a loaded interstitial is shown
     * (its dismissal finishes the activity) or the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        clearHelper();
        if (dialogState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityp2);
        System.gc();
        Runtime.getRuntime().gc();
        clearHelper();
        appTitle = getResources().getString(R.string.app_name);
        // Both preference objects open the same file, so the reads of "diet.chart" and "info1"
        // below overwrite the values just read into dietitianText and infoText.
        dietitianPrefs = getSharedPreferences("ashish",MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian","");
        infoText = dietitianPrefs.getString("info","");
        dietChartPrefs = getSharedPreferences("ashish",MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart","");
        infoText = dietChartPrefs.getString("info1","");
        myPrefs = getSharedPreferences("My Pref",MODE_PRIVATE);
        // Defaults to 0, so back skips the dialog until 3 has been stored under "key".
        dialogState = myPrefs.getInt("key",0);
        purchaseState = myPrefs.getInt("key1",0);
        delayPrefs = getSharedPreferences("delay",MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads",1);
        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proAccess = unlockPrefs.getBoolean("pro", true);
        // Billing runs asynchronously; product details arrive later through queryProducts and
        // setupPurchaseButtons.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        clearHelper();
        leftImage = findViewById(R.id.howto_left);
        rightImage = findViewById(R.id.howto_right);
        leftImage.setImageResource(R.drawable.trimisterpregnancy);
        rightImage.setImageResource(R.drawable.trimisterpregnancy2);
        prevText = findViewById(R.id.howto_prev);
        prevText.setOnClickListener(view -> openPrevious(view));
        nextText = findViewById(R.id.howto_next);
        nextText.setOnClickListener(view -> openNext(view));
        // The previous and next links start hidden; their handlers would replace this page with
        // the neighbouring tips page.
        prevText.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);
        findViewById(R.id.laborHosBack).setOnClickListener(view -> goBack(view));
        findViewById(R.id.open_bgm).setOnClickListener(view -> openContactUs(view));

        dietitianButton = findViewById(R.id.dietitiancall);
        dietChartButton = findViewById(R.id.dietchart);
        stopAdsButton = findViewById(R.id.stop_add);
        proTipsButton = findViewById(R.id.pro_tips);
        // Until product details arrive, these handlers only record the chosen product in
        // pendingAction; setupPurchaseButtons later replaces all three.
        dietChartButton.setOnClickListener(view -> selectDietChart(view));
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        stopAdsButton.setOnClickListener(view -> selectDietitianSupport(view));
        appTitle = getResources().getString(R.string.app_name);
        adContainer = findViewById(R.id.bannerContainer);
        adContainer.setVisibility(View.GONE);
        secondaryContainer = findViewById(R.id.bannerContainer1);
        secondaryContainer.setVisibility(View.GONE);
        proTipsButton.setOnClickListener(view -> openProTips(view));

        // All ad loading depends on showAds; when it is false adView stays null, which onDestroy
        // checks before destroying it.
        if (showAds) {

            loadInterstitialAd();

            adView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden and the listener reveals it and its container only on a
            // successful load, so a failed load shows nothing.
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

            LinearLayout nativeAdLayout = findViewById(R.id.bannerContainer2);
            nativeAdFrame = findViewById(R.id.container_push);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdLayout);

        }
    }

    /**
     * Runs only after billing setup reports OK (code 0); the "inapp" type asks for one-time
     * products, and the result list goes to setupPurchaseButtons.
     */
    public void queryProducts() {
        List<String> allSkuIds = new ArrayList<>();
        allSkuIds.add("dietitian.consultation");
        allSkuIds.add("diet.chart");
        allSkuIds.add("stop.ads");
        allSkuIds.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(allSkuIds).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Passing 0 removes the drawables from both image views.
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

    /**
     * The custom layout is set after show() so the dialog's own content, installed when it is
     * shown, does not replace it. Any exception, such as a missing view in the layout, is caught
     * and logged, and then no dialog handlers are wired.
     */
    public void showExitDialog() {
        try {
            final AlertDialog builder = new AlertDialog.Builder(this).create();
            builder.show();
            builder.setContentView(R.layout.custom_alert_dialog);
            builder.setCancelable(false);
            Button rateNowButton = builder.findViewById(R.id.rateNowDlg);
            Button exitButton = builder.findViewById(R.id.exitDlg);
            Button reviewLaterButton = builder.findViewById(R.id.reviewLaterDlg);
            final LinearLayout dialogLayout = builder.findViewById(R.id.alertDialogLayout);
            // Tapping the dialog background and tapping the rate button run identical logic.
            dialogLayout.setOnClickListener(view -> rateApp(builder, view));
            rateNowButton.setOnClickListener(view -> rateAppFromDialog(builder, view));
            exitButton.setOnClickListener(view -> confirmExit(builder, view));
            reviewLaterButton.setOnClickListener(view -> cancelExit(builder, view));
        } catch (Exception e8) {
            e8.printStackTrace();
        }
    }

    /**
     * Finishing after starting the neighbouring page keeps the tips pages from piling up on the
     * back stack.
     */
    private void openPrevious(View v) {
        startActivity(new Intent(this, Activityp1.class));
        finish();
    }

    private void openNext(View v) {
        startActivity(new Intent(this, Activityp3.class));
        finish();
    }

    /**
     * Asks Play for review info; the task result goes to checkPurchaseState, which may launch the
     * review UI.
     */
    public void checkPurchases() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseState(reviewManager, task));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openContactUs(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Value 4 makes the purchase callbacks reset the diet-chart texts.
     */
    private void selectDietChart(View view) {
        pendingAction = 4;
    }

    /**
     * Value 3 makes the purchase callbacks store the dietitian text and support message.
     */
    private void selectDietitian(View view) {
        pendingAction = 3;
    }

    private void selectDietitianSupport(View view) {
        pendingAction = 3;
    }


    private void openProTips(View view) {
        startActivity(new Intent(this, Propragnancy.class));
    }

    /**
     * Storing 4 means later back presses no longer open this dialog.
     */
    private void confirmExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        dialogState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", dialogState);
        editor.apply();
    }

    /**
     * Storing 0 likewise stops the dialog on later back presses.
     */
    private void cancelExit(AlertDialog dialog, View view) {
        finish();
        dialogState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", dialogState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Example: with purchaseState 0 the review flow starts and the dialog closes; with 3 the
     * activity finishes, stores 4 and opens the store page through ACTION_VIEW.
     */
    private void rateApp(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            this.checkPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", dialogState);
            editor.apply();
            Uri playStoreUri = Uri.parse(this.playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, playStoreUri));
        }
    }

    private void rateAppFromDialog(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            this.checkPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", dialogState);
            editor.apply();
            Uri playStoreUri = Uri.parse(this.playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, playStoreUri));
        }
    }

    /**
     * If the review info request fails, purchaseState stays 0, so the next rate tap tries the flow
     * again.
     */
    private void checkPurchaseState(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(purchaseTask -> onPurchaseChecked(purchaseTask));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * The flow task succeeds when the review UI finishes, whether or not a review was left;
     * success stores 3 under "key1" (mode 0 is MODE_PRIVATE), and the activity finishes either
     * way.
     */
    private void onPurchaseChecked(Task purchaseTask) {
        if (purchaseTask.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        this.myPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.myPrefs.edit();
        editor.putInt("key1", this.purchaseState);
        editor.apply();
        finish();
    }

    /**
     * Loads a full-screen ad for later use by showInterstitialOrFinish; if the load fails, the
     * field stays null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Activityp2.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad is shown only on back navigation, so closing it completes the
                        // exit by finishing.
                        Activityp2.this.finish();
                        Activityp2.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityp2.this.interstitialAd = null;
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
     * enablePendingPurchases is required by the library when the client is built, and
     * setListener(this) routes purchase results to onPurchasesUpdated. Only setup code 0 (OK)
     * leads to a product query; a disconnect is ignored, with no retry.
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
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Falls back to finish when no ad has loaded, so back always leaves the page.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    public void clearHelper() {
        adsHelper.clear();
    }


    /**
     * Runs only for code 0 with a non-null list; the pro-tips button keeps its navigation handler.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> buyChartProduct(skuDetailsList, view));
            stopAdsButton.setOnClickListener(view -> buyProProduct(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> buyFirstProduct(skuDetailsList, view));
        }
    }

    /**
     * Buys the list element at index 1. If fewer than two details came back, get(1) throws, the
     * exception is logged and no flow starts.
     */
    private void buyChartProduct(List skuDetailsList, View view) {
        BillingFlowParams billingParams;
        BillingResult billingResult;
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            billingParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingResult = this.billingClient.launchBillingFlow(this, billingParams);
            billingResult.getResponseCode();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Also uses element 1, the same product as buyChartProduct.
     */
    private void buyProProduct(List skuDetailsList, View view) {
        BillingFlowParams billingParams;
        BillingResult billingResult;
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            billingParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingResult = this.billingClient.launchBillingFlow(this, billingParams);
            billingResult.getResponseCode();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Uses element 0; an empty list throws and is only logged.
     */
    private void buyFirstProduct(List skuDetailsList, View view) {
        BillingFlowParams billingParams;
        BillingResult billingResult;
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            billingParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingResult = this.billingClient.launchBillingFlow(this, billingParams);
            billingResult.getResponseCode();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * On code 0 (OK), pendingAction picks the write: 2 clears "stop_add", 1 clears "pro", 3 stores
     * the dietitian text and support message, and 4 empties the diet-chart keys. Example: with 4
     * and OK, both keys become empty, the activity restarts with its own intent so onCreate
     * rereads the preferences, and each purchase is consumed. Code 1 (user cancelled) is only
     * logged, and code 7 (already owned) writes the same values without restarting or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchaseList) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction != 1) {
                if (pendingAction == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team." +
                            "Please press following Button to send us your order number :-");
                    editor.apply();

                    // Reloads the fields from the stored values; the " " default only applies if
                    // the writes above are missing.
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (pendingAction == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");

                }
            } else if (proAccess) {
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
            // finish plus startActivity(getIntent()) rebuilds the page so the new flags take
            // effect.
            finish();
            startActivity(getIntent());

            if (purchaseList != null) {
                for (Object obj : purchaseList) {
                    acknowledgePurchase((Purchase) obj);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // Purchase already exists
            if (pendingAction == 2) {
                // Returns early when ads are already off, skipping a redundant write.
                if (!showAds) return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingAction == 1) {
                if (!proAccess) return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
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
     * Only purchases in state 1 (PURCHASED) are consumed, and pending ones are skipped. Consuming,
     * rather than just acknowledging, lets the same product be bought again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != 1) return;

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        ConsumeResponseListener listener =
                (result, token) -> onConsumeResult(result, token);

        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * After a successful consume, writes the same per-action values as onPurchasesUpdated; a
     * failed consume changes nothing.
     */
    private void onConsumeResult(BillingResult billingResult, String token) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (!showAds) return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingAction == 1) {
                if (!proAccess) return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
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
     * Only calls the superclass; all setup happens in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

}
