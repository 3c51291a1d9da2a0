/*
 * Shows a yoga page for low blood pressure, with banner, native and interstitial ads, one-time
 * product purchases through Play Billing, and an exit dialog that can start the in-app review
 * flow. onCreate loads several SharedPreferences files into fields, sets temporary button
 * listeners, and connects the BillingClient. When the connection succeeds, queryProducts asks for
 * four product IDs, and setupPurchaseButtons then rewires three buttons to launch billing flows.
 * onPurchasesUpdated and the consume callback both use pendingAction to choose which stored
 * preference to rewrite. Back navigation reads returnState from "My Pref": 3 opens the exit
 * dialog, and any other value shows a loaded interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Low_BP;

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
 * Implements PurchasesUpdatedListener so initBillingClient can register this activity as the
 * listener that receives purchase results.
 */
public class Activityl9 extends Activity implements PurchasesUpdatedListener {
    TextView descriptionTextView;
    TextView hiddenTextView;
    LinearLayout adContainer;
    /**
     * Play Store page that the dialog's yes and purchase choices open, but only once
     * purchaseStatus is nonzero.
     */
    String appUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    BillingClient billingClient;
    Button dietChartButton;
    Button dietitianButton;
    SharedPreferences dietChartPrefs;
    /**
     * Both onCreate and the purchase branches write this field, so it holds whichever prefs_store
     * key was read last.
     */
    String dietitianText;
    SharedPreferences dietitianPrefs;
    private AdView adView;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    /**
     * Read from "unlock"/"pro" with default true; a purchase branch writes false only while this
     * is still true.
     */
    Boolean proEnabled;
    int adDelay;
    InterstitialAd interstitialAd;
    String infoText;
    SharedPreferences myPrefs;
    /**
     * Stays 0 until a temporary button listener sets 3 or 4; the purchase callbacks read it to
     * pick which preference to change.
     */
    int pendingAction = 0;
    /**
     * Persisted under "key1" in "My Pref"; onPurchaseStatusLoaded stores 3 after a successful
     * review flow and 0 otherwise.
     */
    int purchaseStatus;
    Button unlockProButton;
    /**
     * Read from "payment"/"stop_add" with default true; onCreate loads ads only while this is
     * true.
     */
    Boolean stopAdsEnabled;
    Button stopAdsButton;
    TextView subtitleTextView;
    String titleText;
    TextView titleTextView;
    TextView tipsTextView;
    SharedPreferences unlockPrefs;
    /**
     * Persisted under "key" in "My Pref"; onBackPressed shows the exit dialog only when it is 3,
     * and the dialog handlers store 0 or 4.
     */
    int returnState;
    MemoryCache adHelper = new MemoryCache();

    /**
     * Response code 0 is BillingResponseCode.OK. Each button takes its product from a position in
     * the returned list (index 1 for two buttons, index 0 for the diet chart button). Which
     * product each button buys therefore depends on the order of the list. If the list has fewer
     * than two entries, get(1) throws inside the launch methods, which catch the exception and
     * print it.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            // Replaces the temporary listeners from onCreate, so after this runs a tap no longer
            // sets pendingAction.
            dietitianButton.setOnClickListener(view -> launchStopAdsFlow(skuDetailsList, view));
            stopAdsButton.setOnClickListener(view -> launchUnlockProFlow(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> launchDietitianFlow(skuDetailsList, view));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSupportClicked(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * This listener stays active only until setupPurchaseButtons replaces it.
     */
    private void onDietChartClicked(View view) {
        pendingAction = 4;
    }

    private void onDietitianClicked(View view) {
        pendingAction = 3;
    }

    /**
     * Stores 3, the same value as onDietitianClicked, so the purchase callbacks handle this tap
     * through the dietitian branch.
     */
    private void onStopAdsClicked(View view) {
        pendingAction = 3;
    }

    private void onTipsClicked(View view) {
        startActivity(new Intent(this, Tips_to_prevent_hypotension_during_pregnancy.class));
        // Finishing here removes this page from the back stack, so back from the tips page does
        // not return to it.
        finish();
    }

    private void onProClicked(View view) {
        startActivity(new Intent(this, Prolowbp.class));
    }

    /**
     * Mode 0 is MODE_PRIVATE. Storing 0 under "key" means the next onCreate loads returnState 0,
     * and back then skips the dialog.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        finish();
        returnState = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", returnState);
        editor.apply();
        dialog.dismiss();
    }

    private void onUnlockDialogYes(AlertDialog dialog, View view) {
        // With purchaseStatus still 0, the review flow runs instead of leaving. Once it is
        // nonzero, the activity stores 4 and opens appUrl in a VIEW intent.
        if (purchaseStatus == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        returnState = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", returnState);
        editor.apply();
        Uri uri = Uri.parse(appUrl);
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    /**
     * Follows the same steps as onUnlockDialogYes, so the purchase button and the dialog's linear
     * area behave the same way.
     */
    private void onPurchaseDialogClicked(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        returnState = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", returnState);
        editor.apply();
        Uri uri = Uri.parse(appUrl);
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    /**
     * Stores 4 like the other dialog exits but opens no store page.
     */
    private void onDialogDismissClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        returnState = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", returnState);
        editor.apply();
    }

    /**
     * Receives the launchReviewFlow task. Example: on success it stores 3 under "key1", so a later
     * dialog click skips the review and opens appUrl. Either way the activity finishes.
     */
    private void onPurchaseStatusLoaded(Task task) {
        if (task.isSuccessful()) {
            purchaseStatus = 3;
        } else {
            purchaseStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseStatus);
        editor.apply();
        finish();
    }

    private void onClientConnected(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            // The ReviewInfo from requestReviewFlow is required to launch the flow, which is why
            // the two calls are chained.
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(consentTask -> onPurchaseStatusLoaded(consentTask));
        } else {
            // On failure, only the field is reset, nothing is saved, and the activity stays open.
            purchaseStatus = 0;
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource, and the loaded ad is kept in interstitialAd
        // for showInterstitialOrFinish.
        InterstitialAd.load(this, getString(R.string.file192), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissing the ad and failing to show it both finish the activity, so
                        // showing an ad replaces the direct finish on back. Clearing the field
                        // prevents the same ad from being shown twice.
                        finish();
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

    private void initBillingClient() {
        // setListener(this) sends purchase results to onPurchasesUpdated. enablePendingPurchases
        // lets purchases that are still pending be reported.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup, so the buttons keep their
                // temporary listeners if setup fails.
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }
        });
    }

    // Called once a purchase has been consumed; pendingAction tells which product was bought.
    private void resetPurchaseFlag(BillingResult billingResult, String purchaseToken) {
        // Only an OK consume result changes anything, and purchaseToken is not used. Actions 1 and
        // 2 clear their boolean flag only if it is still true, 3 writes the dietitian text and
        // instructions, 4 blanks the diet chart keys, and any other value returns.
        if (billingResult.getResponseCode() == 0) {
            int action = pendingAction;
            SharedPreferences.Editor editor;
            String prefKey;
            if (action == 2) {
                if (!stopAdsEnabled) {
                    return;
                }
                editor = paymentPrefs.edit();
                prefKey = "stop_add";
            } else if (action == 1) {
                if (!proEnabled) {
                    return;
                }
                editor = unlockPrefs.edit();
                prefKey = "pro";
            } else if (action == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preferences right away, so these reads return the
                // values just written, even though the disk write happens later.
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
                return;
            } else if (action == 4) {
                // dietChartPrefs and dietitianPrefs both open "prefs_store", so this writes to the
                // same file as the dietitian branch.
                editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
                return;
            } else {
                return;
            }
            // Only actions 1 and 2 reach this shared write; the other branches return earlier.
            editor.putBoolean(prefKey, false);
            editor.apply();
        }
    }

    private void launchStopAdsFlow(List skuDetailsList, View view) {
        try {
            // Any exception, such as a short list or a failed cast, is printed instead of crashing
            // the click. The returned response code is discarded.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchUnlockProFlow(List skuDetailsList, View view) {
        try {
            // Uses the same index 1 as launchStopAdsFlow, so both buttons launch the same product.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchDietitianFlow(List skuDetailsList, View view) {
        try {
            // Index 0 is the first entry of the returned product list.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryProducts() {
        // Raw List with String entries; setSkusList receives all four IDs in one request.
        List products = new ArrayList();
        products.add("dietitian.consultation");
        products.add("diet.chart");
        products.add("stop.ads");
        products.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(products)
                .setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.popup_text);
            // Not cancelable, so the back key and outside taps cannot close it; only the four
            // click handlers do. A missing view makes a click setup throw, and the catch prints
            // it.
            dialog.setCancelable(false);
            Button purchaseButton = (Button) dialog.findViewById(R.id.purchase);
            Button dismissButton = (Button) dialog.findViewById(R.id.dialog_exit);
            Button exitButton = (Button) dialog.findViewById(R.id.button12);
            ((LinearLayout) dialog.findViewById(R.id.linear)).setOnClickListener(view -> {
                onUnlockDialogYes(dialog, view);
            });
            purchaseButton.setOnClickListener(view -> {
                onPurchaseDialogClicked(dialog, view);
            });
            dismissButton.setOnClickListener(view -> {
                onDialogDismissClicked(dialog, view);
            });
            exitButton.setOnClickListener(view -> {
                onExitConfirmed(dialog, view);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPurchaseStatus() {
        // Uses the Play In-App Review API rather than billing. The result goes to
        // onClientConnected and then to onPurchaseStatusLoaded.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> onClientConnected(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Code 1 (USER_CANCELED) only logs. Code 7 (ITEM_ALREADY_OWNED) applies the same
        // preference changes as resetPurchaseFlag without consuming anything. Code 0 (OK) updates
        // the preferences, restarts the page, and consumes each purchase.
        if (billingResult.getResponseCode() != 0) {
            if (billingResult.getResponseCode() == 1) {
                Log.d("a", "a");
            } else if (billingResult.getResponseCode() == 7) {
                int action = pendingAction;
                SharedPreferences.Editor editor;
                if (action == 2) {
                    if (!stopAdsEnabled) {
                        return;
                    }
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                } else if (action == 1) {
                    if (!proEnabled) {
                        return;
                    }
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                } else if (action == 3) {
                    editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    return;
                } else if (action == 4) {
                    editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    return;
                } else {
                    return;
                }
                // Reached only by actions 1 and 2 when their flag was still true.
                editor.apply();
            }
        } else {
            int action = pendingAction;
            SharedPreferences.Editor editor;
            if (action == 2) {
                if (stopAdsEnabled) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (action == 1) {
                if (proEnabled) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (action == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (action == 4) {
                editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // Restarting with the same intent makes onCreate read the updated preferences again;
            // for example, "stop_add" false means no ads load.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    // Each purchase is consumed, and its callback runs resetPurchaseFlag with the
                    // same pendingAction, repeating the preference change.
                    acknowledgePurchase(purchase);
                }
            }
        }
    }

    public void refreshAds() {
        adHelper.clear();
    }

    void acknowledgePurchase(Purchase purchase) {
        // Purchase state 1 is PURCHASED, so pending purchases are skipped. Consuming a one-time
        // product lets it be bought again.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener consumeResponseListener = (billingResult, purchaseToken) -> {
                resetPurchaseFlag(billingResult, purchaseToken);
            };
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    @Override
    public void onBackPressed() {
        refreshAds();
        // When returnState is 3, back opens the dialog instead of leaving. The dialog's handlers
        // then store 0 or 4, which changes what back does after the next onCreate.
        if (returnState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {
        // If no interstitial has loaded (always the case when ads are off), the activity finishes
        // right away. Otherwise the ad callbacks finish it.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml9);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        titleText = getResources().getString(R.string.app_bb99);

        // Both preference fields open "prefs_store". The second pair of reads overwrites
        // dietitianText and infoText with the "diet.chart" and "info1" values.
        dietitianPrefs = getSharedPreferences("prefs_store", 0);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("prefs_store", 0);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", 0);
        // Both keys default to 0, so a first launch goes straight to the interstitial-or-finish
        // path on back and runs the review flow from the dialog.
        returnState = myPrefs.getInt("key", 0);
        purchaseStatus = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        // Defaults to true, so ads and purchase resets stay active until a purchase writes false.
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proEnabled = unlockPrefs.getBoolean("pro", true);

        // The connection is asynchronous; setupPurchaseButtons later uses the button fields
        // assigned below.
        initBillingClient();

        ((ImageView) findViewById(R.id.back)).setOnClickListener(view -> onBackClicked(view));
        ((Button) findViewById(R.id.help)).setOnClickListener(view -> onSupportClicked(view));
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        dietitianButton = (Button) findViewById(R.id.call_dietitian);
        dietChartButton = (Button) findViewById(R.id.diet_plan);
        stopAdsButton = (Button) findViewById(R.id.stop_ads);
        unlockProButton = (Button) findViewById(R.id.pro);
        // Temporary listeners that only set pendingAction until product details arrive and replace
        // them.
        dietChartButton.setOnClickListener(view -> onDietChartClicked(view));
        dietitianButton.setOnClickListener(view -> onDietitianClicked(view));
        stopAdsButton.setOnClickListener(view -> onStopAdsClicked(view));


        titleText = getResources().getString(R.string.app_bb99);

        tipsTextView = (TextView) findViewById(R.id.textView169);
        tipsTextView.setOnClickListener(view -> onTipsClicked(view));

        hiddenTextView = (TextView) findViewById(R.id.blank22);

        hiddenTextView.setVisibility(View.INVISIBLE);
        tipsTextView.setVisibility(View.GONE);
        // The tips link and the blank text view are both hidden, so onTipsClicked cannot be
        // triggered from this layout.
        hiddenTextView.setVisibility(View.GONE);

        adContainer = (LinearLayout) findViewById(R.id.linear72);
        // Stays hidden until the banner's onAdLoaded shows it.
        adContainer.setVisibility(View.GONE);

        titleTextView = (TextView) findViewById(R.id.content);
        titleTextView.setText("Yoga Poses for Hypotension");

        subtitleTextView = (TextView) findViewById(R.id.text1);
        descriptionTextView = (TextView) findViewById(R.id.text3);
        subtitleTextView.setText("Yoga Poses for Hypotension");
        descriptionTextView.setText(Html.fromHtml(getResources().getString(R.string.app_28)));

        unlockProButton.setOnClickListener(view -> onProClicked(view));
        // All three ad kinds load only while "stop_add" is still true.
        if (stopAdsEnabled) {
            loadInterstitialAd();

            adView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until it loads, so an empty ad slot never appears.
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
            LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.first123);
            NativeAdLoader.load(this, (FrameLayout) findViewById(R.id.fl_adplaceholder6), nativeAdContainer);

        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were loaded, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
