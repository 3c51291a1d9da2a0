/*
 * Shows a back-care tips screen that sells in-app products through the billing client and shows
 * ads while the "stop_add" preference is true. onCreate loads SharedPreferences into fields,
 * connects billing, and gives the buy buttons handlers that only set pendingAction. After a
 * successful connection, querySkuDetails requests four product ids, and on an OK result
 * wireBuyButtons replaces those handlers with ones that launch a billing flow for item 0 or 1 of
 * the returned list. onPurchasesUpdated writes the state chosen by pendingAction, restarts the
 * activity and consumes purchased items, and onPurchaseConsumed writes it again. Back navigation
 * shows either the exit dialog or an interstitial, and exitState and purchaseState persist in "My
 * Pref".
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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

public class Back_care_tips extends Activity implements PurchasesUpdatedListener {
    /**
     * Assigned only when showAds is true in onCreate, so it stays null otherwise and onDestroy
     * checks for that.
     */
    private AdView adView;
    TextView firstLinkView, secondLinkView;
    ImageView headerImage;
    /**
     * Both are loaded in onCreate from "sample_user" and rewritten after purchases; the diet-chart
     * keys are read last in onCreate, so their values are the ones the fields start with.
     */
    String dietitianValue, infoText;

    int adDelay;
    /**
     * Boxed Booleans loaded from "stop_add" and "pro", both defaulting to true; showAds decides
     * whether onCreate loads any ad, and the two gate the writes for pendingAction 2 and 1.
     */
    Boolean showAds, proEnabled;
    /**
     * The first three buttons start with handlers that only set pendingAction, and wireBuyButtons
     * later swaps in purchase handlers; proInfoButton keeps its navigation handler.
     */
    Button dietitianButton, dietChartButton, proButton, proInfoButton;

    FrameLayout nativeAdFrame;
    /**
     * Created and connected in initBillingClient with this activity as its purchase listener.
     */
    BillingClient billingClient;
    String appTitle;

    LinearLayout adContainer;
    LinearLayout promoLayout;

    InterstitialAd interstitialAd;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "sample_user" file; paymentPrefs holds
     * "stop_add" and unlockPrefs holds "pro".
     */
    SharedPreferences paymentPrefs, delayPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs;
    SharedPreferences myPrefs;

    /**
     * Only pendingAction has an initializer; the other two are reloaded in onCreate from "key" and
     * "key1". pendingAction selects what a purchase writes: 1 writes "pro", 2 writes "stop_add", 3
     * the dietitian strings, 4 the diet-chart strings, and any other value writes nothing.
     */
    int exitState, purchaseState, pendingAction = 0;


    /**
     * Opened with ACTION_VIEW by either rate button once purchaseState is non-zero.
     */
    String appStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    MemoryCache adHelper = new MemoryCache();

    /**
     * Launches the billing flow for item 0 of the details list. An empty list or a failed cast
     * throws, and the exception is printed and swallowed. The returned response code is not used,
     * so the outcome reaches this class only through onPurchasesUpdated.
     */
    private void purchaseFirstSku(final List skuList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(0))
                    .build();
            BillingClient client = billingClient;
            client.launchBillingFlow(this, flowParams).getResponseCode();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Runs as the querySkuDetailsAsync callback. For any non-OK result or a null list, the
     * onCreate handlers stay in place and the buttons only record pendingAction.
     */
    private void wireBuyButtons(BillingResult result, final List skuList) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuList != null) {
            final Back_care_tips owner = this;
            // dietChartButton and proButton buy item 1 and dietitianButton buys item 0; with a
            // one-element list, the item-1 buttons throw IndexOutOfBoundsException, which the
            // purchase methods catch.
            dietChartButton.setOnClickListener(v -> owner.purchaseSecondSku(skuList, v));
            proButton.setOnClickListener(v -> owner.purchaseSecondSkuFromDialog(skuList, v));
            dietitianButton.setOnClickListener(v -> owner.purchaseFirstSku(skuList, v));

        }

    }

    /**
     * Bound to dietitianButton in onCreate and selects the diet-chart branch, 4.
     */
    private void setPendingDietChart(View v) {
        pendingAction = 4;
    }

    /**
     * Bound to dietChartButton in onCreate and selects the dietitian branch, 3.
     */
    private void setPendingDietitian(View v) {
        pendingAction = 3;
    }

    /**
     * Bound to proButton in onCreate and also selects branch 3.
     */
    private void setPendingDietitianConsult(View v) {
        pendingAction = 3;
    }

    /**
     * Finishes after starting Activityi5, so back from there does not return to this screen.
     */
    private void openPrimaryScreen(View v) {
        Intent intent = new Intent(Back_care_tips.this, Activityi5.class);
        startActivity(intent);
        Back_care_tips.this.finish();
    }

    private void openHealthyEating(View v) {
        Intent intent = new Intent(Back_care_tips.this, Healthy_eating_tips.class);
        startActivity(intent);
        Back_care_tips.this.finish();
    }

    /**
     * Unlike the two link handlers, this keeps the activity open, so back from Proit returns here.
     */
    private void openProScreen(View v) {
        Intent intent = new Intent(Back_care_tips.this, Proit.class);
        startActivity(intent);
    }

    /**
     * Sends the on-screen back image through onBackPressed so it gets the same
     * dialog-or-interstitial handling as the system back key.
     */
    private void onBackClicked(View v) {
        Back_care_tips.this.onBackPressed();
    }

    private void openBusinessSupport(View v) {
        Intent intent = new Intent(Back_care_tips.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * finish() does not end this method, so the preference write after it still runs. Storing 4
     * means later back presses skip the dialog, because onBackPressed shows it only for 3.
     */
    private void onExitConfirm(AlertDialog dialog, View v) {
        dialog.dismiss();
        Back_care_tips.this.finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Like onExitConfirm but stores 0, which also keeps onBackPressed on the interstitial path.
     */
    private void onExitCancel(AlertDialog dialog, View v) {
        Back_care_tips.this.finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0 it starts the in-app review request and leaves the activity open; the
     * review listener finishes it later. With any other value it stores exitState 4, finishes and
     * opens appStoreUrl.
     */
    private void onRateDialogPrimary(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkSubscriptionStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            Back_care_tips.this.finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(appStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Behaves exactly like onRateDialogPrimary and is bound to the buttonLater view.
     */
    private void onRateDialogSecondary(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkSubscriptionStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            Back_care_tips.this.finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(appStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Completion listener of launchReviewFlow. Success stores 3 under "key1" and failure stores 0,
     * and the activity finishes either way. A stored 3 is loaded by the next onCreate, so the next
     * rate tap opens the store instead of requesting a review.
     */
    private void onSubscriptionChecked(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key1", purchaseState);
        editor1.apply();
        Back_care_tips.this.finish();
    }

    /**
     * Handles the requestReviewFlow result, and only a successful task leads to launchReviewFlow
     * with its ReviewInfo. On failure purchaseState becomes 0 in memory only, nothing is written,
     * and the dialog is already dismissed while the activity stays open.
     */
    private void checkSubscription(ReviewManager client, Task consentTask) {
        if (consentTask.isSuccessful()) {
            client.launchReviewFlow(this, (ReviewInfo) consentTask.getResult())
                    .addOnCompleteListener(Back_care_tips.this::onSubscriptionChecked);
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Loads an interstitial with the unit id from resources into interstitialAd. No load-failure
     * override is set, so a failed load leaves the field null and showRewardedAdOrFinish simply
     * finishes.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Back_care_tips.this, getString(R.string.unitAdId_Interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Dismissal and show failure both finish the activity and drop the ad, so
                        // the interstitial is the last thing shown before leaving.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Back_care_tips.this.finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError error) {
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
     * Enables pending purchases and registers this activity for purchase updates before
     * connecting. Only an OK setup result queries product details. A disconnect is ignored, so
     * without a successful setup the buttons keep their onCreate handlers.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {}
        });
    }

    /**
     * Called from onBackPressed. A loaded interstitial finishes the activity through its dismiss
     * or failure callback; with none loaded, it finishes immediately.
     */
    private void showRewardedAdOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Back_care_tips.this);
        } else {
            Back_care_tips.this.finish();
        }
    }

    // Stores the unlocked state for the pending action once the purchase is consumed.
    private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken) {
        // A non-OK consume result writes nothing. The branches mirror onPurchasesUpdated, so a
        // successful consume writes the same keys a second time.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                // For branches 2 and 1 the write happens only while the loaded flag is true and
                // stores false, so after a purchase, for example, "stop_add" reads false on the
                // next onCreate and no ads load.
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                } else {
                    return;
                }
            } else if (pendingAction == 1) {
                if (proEnabled) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } else {
                    return;
                }
            } else if (pendingAction == 3) {
                // Stores dietitianValue and a fixed instruction text, then reads both back into
                // the fields. apply() updates the in-memory preferences at once, so the reads
                // return what was just written.
                SharedPreferences.Editor editor0 = dietitianPrefs.edit();
                editor0.putString("dietitian", dietitianValue);
                editor0.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor0.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Stores empty strings under both diet-chart keys and reads them back, so both
                // fields become empty.
                SharedPreferences.Editor editor0 = dietChartPrefs.edit();
                editor0.putString("diet.chart", "");
                editor0.putString("info1", "");
                editor0.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            } else {
                return;
            }
        }
    }

    /**
     * Same as purchaseFirstSku but for item 1, so the details list needs at least two entries.
     */
    private void purchaseSecondSku(final List skuList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(1))
                    .build();
            BillingClient client = billingClient;
            client.launchBillingFlow(this, flowParams).getResponseCode();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Identical to purchaseSecondSku; wireBuyButtons binds it to proButton.
     */
    private void purchaseSecondSkuFromDialog(final List skuList, View alertDialogView) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(1))
                    .build();
            BillingClient client = billingClient;
            client.launchBillingFlow(this, flowParams).getResponseCode();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Requests details for four in-app product ids. Only items 0 and 1 of the returned list are
     * bound to buttons, by position.
     */
    public void querySkuDetails() {
        List<String> skuIds = new ArrayList<>();
        skuIds.add("dietitian.consultation");
        skuIds.add("diet.chart");
        skuIds.add("stop.ads");
        skuIds.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuIds).setType("inapp");
        final Back_care_tips owner = this;
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (result, details) -> owner.wireBuyButtons(result, details));
    }

    /**
     * show() runs before setContentView because AlertDialog installs its own layout when first
     * shown, and that would replace a content view set earlier. A missing view or a failed cast
     * throws, and the exception is printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Back_care_tips.this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_exit);
            // Not cancelable, so back presses and outside taps don't close it, and the user must
            // use one of the four views.
            dialog.setCancelable(false);
            // The casts to Button are checked at runtime even though the results are held as View;
            // a non-Button view throws ClassCastException, which the catch below handles.
            View rateSecondaryButton = (Button) dialog.findViewById(R.id.buttonLater);
            View exitConfirmButton = (Button) dialog.findViewById(R.id.buttonExitYes);
            View exitCancelButton = (Button) dialog.findViewById(R.id.buttonExitNo);
            final Back_care_tips owner = this;
            ((LinearLayout) dialog.findViewById(R.id.buttonRate))
                    .setOnClickListener((View v) -> owner.onRateDialogPrimary(dialog, v));
            rateSecondaryButton.setOnClickListener(v -> owner.onRateDialogSecondary(dialog, v));
            exitConfirmButton.setOnClickListener(v -> owner.onExitConfirm(dialog, v));
            exitCancelButton.setOnClickListener(v -> owner.onExitCancel(dialog, v));
        }catch (Exception e){
        e.printStackTrace();
    }
    }

    /**
     * Creates a ReviewManager and requests review info asynchronously; checkSubscription receives
     * the result.
     */
    public void checkSubscriptionStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Back_care_tips.this);
        final Back_care_tips owner = this;
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> owner.checkSubscription(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK, the pendingAction branch runs only when at least one purchase is PURCHASED, but
        // the restart and consume loop below run for every OK result.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (hasCompletedPurchase(purchases)) {
                if (pendingAction == 2) {
                    if(showAds) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                } else if(pendingAction==1){
                    if(proEnabled) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                }
                else if(pendingAction==3){
                    SharedPreferences.Editor editor0=dietitianPrefs.edit();
                    editor0.putString("dietitian",dietitianValue);
                    editor0.putString("info","you need to email this order number to our support team." +
                            "Please press following Button to send us your order number :-");
                    editor0.apply();
                    dietitianValue=dietitianPrefs.getString("dietitian"," ");
                    infoText=dietitianPrefs.getString("info"," ");
                }
                else if(pendingAction==4){
                    SharedPreferences.Editor editor0=dietChartPrefs.edit();
                    editor0.putString("diet.chart","");
                    editor0.putString("info1","");
                    editor0.apply();
                    dietitianValue=dietChartPrefs.getString("diet.chart","");
                    infoText=dietChartPrefs.getString("info1","");
                }
            }
            // Recreates the screen so onCreate reloads the updated preferences, for example
            // skipping ads after "stop_add" became false. finish() does not return from this
            // method, so the consume loop still runs.
            finish();
            startActivity(getIntent());

            // consumePurchase skips anything not PURCHASED; consuming makes the product
            // purchasable again.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);

                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if(showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if(pendingAction==1){
                if(proEnabled) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if(pendingAction==3){
                SharedPreferences.Editor editor0=dietitianPrefs.edit();
                editor0.putString("dietitian",dietitianValue);
                editor0.putString("info","you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor0.apply();
                dietitianValue=dietitianPrefs.getString("dietitian"," ");
                infoText=dietitianPrefs.getString("info"," ");
            }
            else if(pendingAction==4){
                SharedPreferences.Editor editor0=dietChartPrefs.edit();
                editor0.putString("diet.chart","");
                editor0.putString("info1","");
                editor0.apply();
                dietitianValue=dietChartPrefs.getString("diet.chart","");
                infoText=dietChartPrefs.getString("info1","");
            }

        }
    }

    public void showAdIfReady() {
        adHelper.clear();
    }

    /**
     * True as soon as one non-null entry is PURCHASED. A null list, an empty list or only pending
     * items give false, while [PENDING, PURCHASED] gives true.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only PURCHASED items are consumed, by their token, and the result goes to
     * onPurchaseConsumed; pending items are left alone.
     */
    void consumePurchase(Purchase item) {
        if (item.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(item.getPurchaseToken())
                    .build();
            final Back_care_tips owner = this;
            ConsumeResponseListener listener = (billingResult, outToken) ->
                    owner.onPurchaseConsumed(billingResult, outToken);
            billingClient.consumeAsync(params, listener);
        }
    }

    /**
     * super.onBackPressed() is never called, so back does not finish the activity by itself. The
     * dialog appears only for a stored exitState of 3, while 0 and 4, the values this class
     * writes, lead to showRewardedAdOrFinish.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (exitState == 3)
            showExitDialog();
        else
            showRewardedAdOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_care_tips);

        appTitle = getResources().getString(R.string.ApplicationName);

        System.gc();
        Runtime.getRuntime().gc();
        showAdIfReady();

        // Both handles open "sample_user", and the second pair of reads overwrites the first, so
        // the fields start with the diet-chart values, which default to empty.
        dietitianPrefs=getSharedPreferences("sample_user",0);
        dietitianValue=dietitianPrefs.getString("dietitian","");
        infoText=dietitianPrefs.getString("info","");
        dietChartPrefs=getSharedPreferences("sample_user",0);
        dietitianValue=dietChartPrefs.getString("diet.chart","");
        infoText=dietChartPrefs.getString("info1","");
        // With no stored entries both values default to 0, which sends back presses to the
        // interstitial path and rate taps to the review request.
        myPrefs = this.getSharedPreferences("My Pref", 0);
        exitState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = this.getSharedPreferences("payment", 0);
        // "stop_add" defaults to true, so ads load until a purchase stores false.
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = this.getSharedPreferences("unlock", 0);
        proEnabled = unlockPrefs.getBoolean("pro", true);
        initBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        showAdIfReady();
        headerImage = (ImageView) findViewById(R.id.bannerImage);
        headerImage.setImageResource(R.drawable.back_care);
        dietChartButton = this.findViewById(R.id.buttonDietChart);
        dietitianButton = this.findViewById(R.id.buttonDietitian);
        proButton = this.findViewById(R.id.buttonPro);
        proInfoButton = this.findViewById(R.id.buttonInfoPro);
        // These handlers only record pendingAction until wireBuyButtons replaces them with
        // purchase handlers.
        dietitianButton.setOnClickListener(v -> Back_care_tips.this.setPendingDietChart(v));
        dietChartButton.setOnClickListener(v -> Back_care_tips.this.setPendingDietitian(v));
        proButton.setOnClickListener(v -> Back_care_tips.this.setPendingDietitianConsult(v));
        firstLinkView = (TextView) this.findViewById(R.id.textViewFirst);
        firstLinkView.setOnClickListener((View v) -> Back_care_tips.this.openPrimaryScreen(v));
        secondLinkView = (TextView) this.findViewById(R.id.textViewSecond);
        secondLinkView.setOnClickListener((View v) -> Back_care_tips.this.openHealthyEating(v));
        // Both links start hidden, so their handlers run only if the views are made visible.
        firstLinkView.setVisibility(View.GONE);
        secondLinkView.setVisibility(View.GONE);
        appTitle = getResources().getString(R.string.ApplicationName);
        adContainer = (LinearLayout) findViewById(R.id.ad_consent_layout);
        // Stays hidden until the banner's onAdLoaded shows it.
        adContainer.setVisibility(View.GONE);
        promoLayout = (LinearLayout) findViewById(R.id.promoLayout);
        promoLayout.setVisibility(View.GONE);
        proInfoButton.setOnClickListener(v -> Back_care_tips.this.openProScreen(v));
        ImageView backButton = (ImageView) this.findViewById(R.id.buttonBack);
        backButton.setOnClickListener((View v) -> Back_care_tips.this.onBackClicked(v));
        Button businessSupportButton = (Button) this.findViewById(R.id.button_business_support);
        businessSupportButton.setOnClickListener(v -> Back_care_tips.this.openBusinessSupport(v));
        // When showAds is false no ad loads, so adView and interstitialAd stay null; onDestroy and
        // showRewardedAdOrFinish allow for that.
        if (showAds) {
            loadRewardedAd();
            adView = this.findViewById(R.id.adView);
            // The banner stays GONE until its listener reports a loaded ad, so a failed load takes
            // up no space.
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
            final LinearLayout ad_consent_layout = (LinearLayout) findViewById(R.id.native_ad_layout);
            nativeAdFrame = (FrameLayout) findViewById(R.id.native_frame);
            NativeAdLoader.load(Back_care_tips.this, nativeAdFrame, ad_consent_layout);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were off, hence the check; destroy() releases the banner before
        // the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
