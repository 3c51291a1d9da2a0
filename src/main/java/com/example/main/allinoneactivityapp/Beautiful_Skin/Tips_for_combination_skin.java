/*
 * Shows a page of combination-skin tips with decorative images, optional banner, interstitial and
 * native ads, four in-app purchase buttons and an exit dialog. onCreate reads flags from several
 * SharedPreferences files and connects the BillingClient, which queries four SKUs and then rebinds
 * the purchase buttons. It loads ads only while the "stop_add" flag is true. Purchase results
 * reach onPurchasesUpdated, which branches on selectedMode to update preferences, restarts the
 * activity and consumes each completed purchase. Back navigation either shows the exit dialog,
 * when the stored exit mode is 3, or shows a loaded interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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
 * Registered as the BillingClient's PurchasesUpdatedListener in initBillingClient, so purchase
 * results for this client come back to onPurchasesUpdated on this instance.
 */
public class Tips_for_combination_skin extends Activity implements PurchasesUpdatedListener {
    /**
     * Holds the last string read from the "user_prefs" file; onCreate leaves it with the
     * "diet.chart" value, and the mode 3 and 4 purchase branches rewrite and reread it.
     */
    String dietitianText;
    String infoText;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "user_prefs" file, so the
     * "dietitian"/"info" and "diet.chart"/"info1" keys live in one store. myPrefs is "My Pref",
     * holding exitMode under "key" and consentStatus under "key1".
     */
    SharedPreferences myPrefs, paymentPrefs, unlockPrefs, delayPrefs, dietitianPrefs, dietChartPrefs;
    MemoryCache adsHelper;
    /**
     * exitMode is loaded from "key", and only the value 3 makes onBackPressed show the exit
     * dialog. consentStatus 0 makes the dialog's store buttons start the review flow instead of
     * opening the store.
     */
    int exitMode, consentStatus;
    /**
     * Banner Ad
     */
    private AdView bannerAd;
    /**
     * Null until a load succeeds and again after the ad is dismissed or fails to show;
     * showInterstitialAdOrFinish uses this to choose between showing the ad and finishing.
     */
    InterstitialAd interstitialAd;
    /**
     * Both are read with default true. While adsStopped is true, onCreate loads all ads. The mode
     * 2 and mode 1 purchase branches store false, which only takes effect in a later onCreate.
     */
    Boolean adsStopped, proUnlocked;
    ImageView topLeftImage, topRightImage, bottomLeftImage, bottomRightImage;
    FrameLayout nativeAdContainer;
    TextView dietitianLink, chartLink;
    /**
     * Bound in onCreate as A to purchase1, C to purchase2, B to purchase3 and D to purchase4, so
     * the letters do not follow the view ids in order.
     */
    Button optionButtonA, optionButtonC, optionButtonB, optionButtonD;
    LinearLayout dietLayout, chartLayout;
    /**
     * Opened with ACTION_VIEW by the exit dialog's store buttons once consentStatus is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.app";
    String pageTitle;
    /**
     * Set to 3 or 4 by the option buttons' first listeners and read by the purchase handlers to
     * choose which preferences to update; while it is 0 none of their branches runs.
     */
    int selectedMode = 0;
    int adDelay;
    BillingClient billingClient;

    /**
     * Creates adsHelper at construction, so it exists before onCreate and onBackPressed call
     * clear() on it.
     */
    public Tips_for_combination_skin() {
        adsHelper = new MemoryCache();
    }

    /**
     * Launches the billing flow for index 1 of the queried list; the returned code is discarded
     * and the outcome arrives later in onPurchasesUpdated. With fewer than two entries, get(1)
     * throws and the catch only prints the stack trace, so nothing happens on screen.
     */
    private void purchaseSecondSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as purchaseSecondSku but for index 0; an empty list makes get(0) throw, which is caught
     * and printed.
     */
    private void purchaseFirstSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to optionButtonD; the same in effect as purchaseFirstSku.
     */
    private void purchaseFirstSkuFromButton(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the querySkuDetailsAsync callback. Only an OK result with a non-null list rebinds
     * the buttons. Each setOnClickListener replaces the mode-selecting listener set in onCreate,
     * so afterwards a tap launches billing without changing selectedMode. A and B buy index 1, C
     * and D buy index 0. For example, with a one-item list A and B only print the caught
     * exception.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                optionButtonA.setOnClickListener(v -> purchaseSecondSkuFromButton(skuDetailsList, v));
                optionButtonB.setOnClickListener(v -> purchaseSecondSku(skuDetailsList, v));
                optionButtonC.setOnClickListener(v -> purchaseFirstSku(skuDetailsList, v));
                optionButtonD.setOnClickListener(v -> purchaseFirstSkuFromButton(skuDetailsList, v));
            }
        }
    }

    /**
     * Routes the on-screen back image through onBackPressed so it takes the same dialog or
     * interstitial path as the system back key.
     */
    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void openContactUs(View view) {
        Intent intent = new Intent(Tips_for_combination_skin.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void selectModeFour(View view) {
        selectedMode = 4;
    }

    private void selectModeThree(View view) {
        selectedMode = 3;
    }

    private void selectModeThreeOnTap(View view) {
        selectedMode = 3;
    }

    /**
     * Finishes after starting Activitysk4 so this page leaves the back stack; the link starts GONE
     * in onCreate.
     */
    private void openSkinActivity(View view) {
        startActivity(new Intent(Tips_for_combination_skin.this, Activitysk4.class));
        finish();
    }

    /**
     * Same pattern for Tips_for_dry_skin; this link also starts GONE.
     */
    private void openDrySkinTips(View view) {
        startActivity(new Intent(Tips_for_combination_skin.this, Tips_for_dry_skin.class));
        finish();
    }

    private void selectModeFourOnTap(View view) {
        selectedMode = 4;
    }

    /**
     * Saves exitMode 4 under "key", so later onCreate calls load 4 and onBackPressed skips the
     * dialog. The writes still run after finish(), because finish only schedules destruction.
     */
    private void confirmExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Saves 0, which, like 4, is not the value 3 that brings the dialog back. Either exit button
     * therefore stops it from reappearing on later visits.
     */
    private void cancelExit(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With consentStatus 0 it only starts the review flow and closes the dialog, leaving the
     * activity open until the flow's callback finishes it. Otherwise it saves exitMode 4 and opens
     * the store page; the startActivity still works after finish() for the same reason as in
     * confirmExit.
     */
    private void openStoreFromDialog(AlertDialog dialog, View view) {
        if (consentStatus == 0) {
            checkConsent();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Bound to the dialog's negative button and identical in behaviour to openStoreFromDialog.
     */
    private void openStoreFromDialogOther(AlertDialog dialog, View view) {
        if (consentStatus == 0) {
            checkConsent();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Runs when launchReviewFlow completes. A successful task only means the flow ended, because
     * the Play review API does not report whether a review was left. The saved result under "key1"
     * (3 on success) makes later store buttons open the store directly, and the activity finishes
     * either way.
     */
    private void onConsentStatusChecked(Task consentTask) {
        if (consentTask.isSuccessful()) {
            consentStatus = 3;
        } else {
            consentStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", consentStatus);
        editor.apply();
        Tips_for_combination_skin.this.finish();
    }

    /**
     * On a failed request, the 0 status is set only in memory and not saved, and the activity
     * stays open with the dialog already dismissed.
     */
    private void showConsentFormIfRequired(ReviewManager reviewManager, Task consentTask) {
        if (consentTask.isSuccessful()) {
            reviewManager.launchReviewFlow(Tips_for_combination_skin.this, (ReviewInfo) consentTask.getResult())
                    .addOnCompleteListener(task -> onConsentStatusChecked(task));
        } else {
            consentStatus = 0;
        }
    }

    /**
     * Loads asynchronously. No load-failure callback is overridden, so on failure interstitialAd
     * stays null and back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onInterstitialLoaded((InterstitialAd) ad);
                    }

                    public void onInterstitialLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Dismissal and failure to show both finish the activity, because
                        // showInterstitialAdOrFinish hands finishing to these callbacks once an ad
                        // exists. Nulling the field keeps a used ad from being shown again.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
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
                });
    }

    /**
     * Pending purchases are enabled, so onPurchasesUpdated can receive purchases that are not yet
     * PURCHASED; hasCompletedPurchase and acknowledgePurchase filter those out.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup. On any other code, or after
                // a disconnect whose handler is empty, the buttons keep their mode listeners and
                // no reconnection is tried.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Reached from onBackPressed whenever exitMode is not 3.
     */
    private void showInterstitialAdOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Tips_for_combination_skin.this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback. On OK it repeats the selectedMode branch that onPurchasesUpdated already
     * ran, so the same preference writes happen a second time. The consumed token is not used.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String consumedToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (selectedMode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedMode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (selectedMode == 3) {

                // Writes the current dietitianText back under "dietitian" with a fixed instruction
                // message under "info", then rereads both. apply() updates the in-memory
                // preferences at once, so the reread returns the values just written.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (selectedMode == 4) {

                // Sets "diet.chart" and "info1" to empty strings, so the reread leaves both fields
                // as "".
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
     * Bound to optionButtonA; the same in effect as purchaseSecondSku.
     */
    private void purchaseSecondSkuFromButton(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four in-app SKUs in one call. The purchase buttons use only indices 0
     * and 1 of the returned list.
     */
    @SuppressWarnings("deprecation")
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            bindPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    /**
     * Any exception while building the dialog, for example a missing view id giving a null button,
     * is printed and leaves the dialog shown without handlers.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(Tips_for_combination_skin.this);
            AlertDialog dialog = builder.create();
            dialog.show();
            // setContentView comes after show() because AlertDialog installs its own layout when
            // first shown, which would replace a layout set earlier. Non-cancelable means back or
            // an outside tap cannot close it; only its buttons can.
            dialog.setContentView(R.layout.alert_dialog);
            dialog.setCancelable(false);
            // The "more" layout and btnNegative lead to the store or the review flow, while
            // btnPositive and btnNed save an exit mode and finish.
            Button cancel = dialog.findViewById(R.id.btnNegative);
            final Button no = dialog.findViewById(R.id.btnNed);
            final Button ratePositive = dialog.findViewById(R.id.btnPositive);
            LinearLayout more_Apps = dialog.findViewById(R.id.more);
            more_Apps.setOnClickListener(view -> openStoreFromDialog(dialog, view));
            cancel.setOnClickListener(view -> openStoreFromDialogOther(dialog, view));
            ratePositive.setOnClickListener(view -> confirmExit(dialog, view));
            no.setOnClickListener(view -> cancelExit(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a ReviewInfo and, through showConsentFormIfRequired, launches the review flow with
     * it. Both steps complete asynchronously on task listeners.
     */
    public void checkConsent() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(consentTask -> showConsentFormIfRequired(reviewManager, consentTask));
    }

    /**
     * A null list gives false. One PURCHASED entry is enough for true, so a mix of pending and
     * completed purchases counts as completed.
     */
    @SuppressWarnings("unchecked")
    private boolean hasCompletedPurchase(List purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (!hasCompletedPurchase(purchases)) {
                // Pending purchases grant nothing until they complete.
                Log.d("a", "a");
            } else if (selectedMode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedMode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (selectedMode == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (selectedMode == 4) {

                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Restarts this page so onCreate rereads the updated flags; for example, a "stop_add"
            // saved as false makes the new instance skip all ad loading. This runs for every OK
            // result, including one holding only pending purchases.
            finish();
            startActivity(getIntent());
            // Consumption is requested after the restart. acknowledgePurchase skips anything not
            // yet PURCHASED, and its callback goes to resetPurchaseFlag on this instance.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (selectedMode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedMode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (selectedMode == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (selectedMode == 4) {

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
     * Called at the start of onCreate; onBackPressed clears adsHelper the same way.
     */
    public void initAdsHelper() {
        adsHelper.clear();
    }

    /**
     * Consumes the purchase token, which lets the same in-app product be bought again; pending
     * purchases are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, outToken) -> resetPurchaseFlag(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Does not call super, so the activity ends only through the dialog buttons, the interstitial
     * callbacks or the direct finish().
     */
    @Override
    public void onBackPressed() {
        adsHelper.clear();
        if (exitMode == 3) {
                showExitDialog();
            } else {
                showInterstitialAdOrFinish();
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_for_3skin);
        topLeftImage = findViewById(R.id.decl);
        topRightImage = findViewById(R.id.decl1);
        bottomLeftImage = findViewById(R.id.decl2);
        bottomRightImage = findViewById(R.id.decl3);

        System.gc();
        Runtime.getRuntime().gc();

        initAdsHelper();

        topLeftImage.setImageResource(R.drawable.beaut1);
        topRightImage.setImageResource(R.drawable.skin);
        bottomLeftImage.setImageResource(R.drawable.off7);
        bottomRightImage.setImageResource(R.drawable.off14);

        pageTitle = getResources().getString(R.string.aktnah);

        // Both files are the same "user_prefs" store and fill the same two fields. After the
        // second pair of reads, dietitianText and infoText hold the "diet.chart" and "info1"
        // values, and the first pair's values are discarded.
        dietitianPrefs = getSharedPreferences("user_prefs",MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("user_prefs",MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults to 0, which leads back presses to the interstitial path rather than the dialog.
        exitMode = myPrefs.getInt("key", 0);

        consentStatus = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);

        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so a fresh install loads ads until a mode 2 purchase stores false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        initBillingClient();

        ImageView back = findViewById(R.id.back56);
        back.setOnClickListener(view -> handleBackClick(view));

        Button contact = findViewById(R.id.contact_us);
        contact.setOnClickListener(view -> openContactUs(view));

        optionButtonA = findViewById(R.id.purchase1);
        optionButtonC = findViewById(R.id.purchase2);
        optionButtonB = findViewById(R.id.purchase3);
        optionButtonD = findViewById(R.id.purchase4);

        // First listeners only record the tapped option: C and D give mode 4, A and B give mode 3.
        // They are replaced once bindPurchaseButtons runs.
        optionButtonC.setOnClickListener(view -> selectModeFour(view));
        optionButtonA.setOnClickListener(view -> selectModeThree(view));
        optionButtonB.setOnClickListener(view -> selectModeThreeOnTap(view));

        dietitianLink = findViewById(R.id.dietitian_link);
        dietitianLink.setOnClickListener(view -> openSkinActivity(view));

        chartLink = findViewById(R.id.charge_link);
        chartLink.setOnClickListener(view -> openDrySkinTips(view));

        dietitianLink.setVisibility(View.GONE);
        chartLink.setVisibility(View.GONE);

        pageTitle = getResources().getString(R.string.aktnah);

        dietLayout = findViewById(R.id.diet_layout);
        dietLayout.setVisibility(View.GONE);
        chartLayout = findViewById(R.id.chart_layout);
        chartLayout.setVisibility(View.GONE);
        optionButtonD.setOnClickListener(view -> selectModeFourOnTap(view));

        // The banner and the diet layout stay GONE until the banner reports a successful load in
        // onAdLoaded.
        if (adsStopped) {

            loadInterstitialAd();

            bannerAd = findViewById(R.id.ad_view);
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    dietLayout.setVisibility(View.VISIBLE);
                }
            });

            nativeAdContainer = findViewById(R.id.fl_adplaceholder);
            LinearLayout nativeAdHolder = findViewById(R.id.ad_container);
            // Hands the native placeholder and its container to NativeAdLoader.load along with
            // this activity.
            NativeAdLoader.load(this, nativeAdContainer, nativeAdHolder);
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAd is assigned only when ads were loaded, so it can still be null here.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Resource 0 clears each ImageView's drawable after the activity is destroyed.
        topLeftImage.setImageResource(0);
        topRightImage.setImageResource(0);
        bottomLeftImage.setImageResource(0);
        bottomRightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
