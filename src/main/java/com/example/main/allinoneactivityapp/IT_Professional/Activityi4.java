/*
 * Shows a purchase screen that ties Play Billing, AdMob ads and an in-app review prompt to flags
 * kept in several SharedPreferences files. onCreate reads those flags, starts the billing
 * connection and, when the ad flag is set, loads banner, native and interstitial ads. Once SKU
 * details arrive, three buttons are rebound to start purchase flows. A successful purchase updates
 * preference entries chosen by purchaseMode, restarts the activity and consumes each purchased
 * item, whose consume callback repeats the same updates. Back navigation either opens an exit
 * dialog, which records a mode and may start a review or open a store page, or shows the loaded
 * interstitial before finishing.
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
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityi4 extends Activity implements PurchasesUpdatedListener {
    /**
     * Set only after a successful load and reset to null when the ad is dismissed or fails to
     * show, so showInterstitialOrExit then falls back to finish().
     */
    InterstitialAd interstitialAd;
    /**
     * Review outcome persisted under "key1" of "My Pref": 3 after a successful review task, 0
     * otherwise. The rate handlers start a review only while it is 0.
     */
    int purchaseState;
    /**
     * Loaded from "key" in "My Pref" with default 0. A value of 3 makes back press open the exit
     * dialog, and the dialog handlers write 4 or 0.
     */
    int savedMode;
    String infoText;
    /**
     * Read from "stop_add" in "payment" with default true. It gates every ad load in onCreate and
     * the "stop_add" writes after a purchase.
     */
    Boolean showAds;
    int adsDelay;
    Button firstButton, secondButton, thirdButton, fourthButton;
    /**
     * prefs is reassigned to "My Pref" inside each handler that writes to it.
     */
    SharedPreferences prefs, delayPrefs, paymentPrefs, unlockPrefs;
    BillingClient billingClient;
    String appTitle;
    /**
     * Opened with ACTION_VIEW by the rate handlers once a review has been recorded.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    TextView linkTextOne, linkTextTwo;
    LinearLayout topAdContainer, bottomAdContainer;
    private AdView adView;
    FrameLayout nativeAdFrame;
    MemoryCache analyticsHelper = new MemoryCache();
    /**
     * Holds either the dietitian order or the diet-chart value. onCreate reads both keys into it,
     * and the diet-chart read comes last.
     */
    String dietitianOrder;
    SharedPreferences dietitianPrefs, dietChartPrefs;
    /**
     * Read from "pro" in "unlock" with default true.
     */
    Boolean proEnabled;
    ImageView imageLeft, imageRight;
    /**
     * Chooses which preferences the purchase and consume callbacks update: 1 unlock, 2 payment, 3
     * dietitian, 4 diet chart. Any other value, including the initial 0, changes no preferences.
     */
    int purchaseMode = 0;

    /**
     * Launches the billing flow for the first SKU in the list.
     */
    private void buyFirstSku(List productDetails, View view) {
        try {
            // An empty list makes get(0) throw; the catch below logs the exception and no flow
            // starts.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) productDetails.get(0)).build();
            // The returned code is discarded; the purchase outcome arrives later through
            // onPurchasesUpdated, the listener registered in setupBillingClient.
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the purchase buttons to billing flows once SKU details are available.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List productDetails) {
        // Code 0 is BillingResponseCode.OK. These listeners replace the mode-selecting ones set in
        // onCreate, so after the query succeeds the buttons start purchases instead of recording a
        // mode.
        if (billingResult.getResponseCode() == 0 && productDetails != null) {
            // The first button buys index 1, the second buys index 1 through buyThirdSku, and the
            // third buys index 0.
            firstButton.setOnClickListener(view -> buySecondSku(productDetails, view));
            secondButton.setOnClickListener(view -> buyThirdSku(productDetails, view));
            thirdButton.setOnClickListener(view -> buyFirstSku(productDetails, view));
        }
    }

    /**
     * Selects diet chart mode (mode: 4).
     */
    private void selectDietChartMode(View view) {
        // Only records the choice; the billing callbacks read it after a purchase completes.
        purchaseMode = 4;
    }

    /**
     * Selects dietitian mode (mode: 3).
     */
    private void selectDietitianMode(View view) {
        purchaseMode = 3;
    }

    /**
     * Selects dietitian option (mode: 3).
     */
    private void selectDietitianOption(View view) {
        purchaseMode = 3;
    }

    /**
     * Opens Activityi3.
     */
    private void goToActivityThree(View view) {
        Intent intent = new Intent(Activityi4.this, Activityi3.class);
        startActivity(intent);
        // Finishing keeps this screen off the back stack, so back from Activityi3 does not return
        // here.
        finish();
    }

    /**
     * Opens Activityi5.
     */
    private void goToActivityFive(View view) {
        Intent intent = new Intent(Activityi4.this, Activityi5.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the Proit activity.
     */
    private void openProActivity(View view) {
        Intent intent = new Intent(Activityi4.this, Proit.class);
        // No finish() here, so back from Proit returns to this screen.
        startActivity(intent);
    }

    /**
     * Handles back button press in the UI.
     */
    private void goBack(View view) {
        // Goes through the overridden onBackPressed, so the exit dialog or interstitial logic
        // applies.
        onBackPressed();
    }

    /**
     * Opens business/support activity.
     */
    private void openBusinessSupport(View view) {
        Intent intent = new Intent(Activityi4.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Exits the activity and saves a specific flag (savedMode = 4).
     */
    private void dismissAndExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        // finish() only schedules teardown, so the preference write below still runs.
        Activityi4.this.finish();
        savedMode = 4;

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Storing 4 under "key" means a later instance skips the exit dialog on back press,
        // because 4 is not 3.
        editor.putInt("key", savedMode);
        editor.apply();
    }

    /**
     * Resets the flag and exits the activity.
     */
    private void exitAndResetKey(AlertDialog dialog, View view) {
        Activityi4.this.finish();
        // 0 is also not 3, so the next instance takes the interstitial path on back press.
        savedMode = 0;

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", savedMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * If no review was recorded yet (state 0), starts the in-app review flow.
     * Otherwise closes, saves the mode and opens the store page.
     */
    private void rateOrExit(AlertDialog dialog, View view) {
        // 0 means no successful review task has been recorded yet.
        if (purchaseState == 0) {
            // The review request runs asynchronously; the dialog closes at once without waiting
            // for it.
            fetchPurchaseState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            Activityi4.this.finish();
            savedMode = 4;

            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", savedMode);
            editor.apply();

            Uri storeUri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, storeUri);
            // Opens the store page through whatever app handles the view intent, after this
            // activity has been finished.
            startActivity(intent);
        }
    }

    /**
     * Handles dialog click: either starts the review flow or exits and opens the store page.
     */
    private void confirmRateDialog(AlertDialog dialog, View view) {
        // Same branching as rateOrExit: this one is bound to the rate button, rateOrExit to the
        // rate row.
        if (purchaseState == 0) {
            fetchPurchaseState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            Activityi4.this.finish();
            savedMode = 4;

            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", savedMode);
            editor.apply();

            Uri storeUri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, storeUri);
            startActivity(intent);
        }
    }

    /**
     * Stores whether the review flow completed successfully and closes the activity.
     */
    private void onPurchaseQueryResult(Task task) {
        // Stores 3 when the task succeeds and 0 otherwise, so a later rate press either retries
        // the review or opens the store page.
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();

        // Finishes whether or not the review task succeeded.
        Activityi4.this.finish();
    }

    /**
     * Launches the review flow if the request succeeded; otherwise resets the state.
     */
    private void checkPurchaseOwned(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            // The successful request task carries the ReviewInfo that launchReviewFlow needs.
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(result -> onPurchaseQueryResult(result));
        } else {
            // Only the in-memory field is reset; nothing is persisted, and the activity stays open
            // after the dialog has already closed.
            purchaseState = 0;
        }
    }

    /**
     * Loads the interstitial ad and handles ad events.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource.
        InterstitialAd.load(this, this.getString(R.string.interstital_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Keeps the ad for a later back press instead of showing it right away.
                onInterstitialLoaded((InterstitialAd) ad);
            }

            public void onInterstitialLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing on dismissal makes the ad the last step of back navigation.
                        Activityi4.this.finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Finishing on failure as well means a back press still closes the screen.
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
     * Builds and starts the BillingClient, queries SKU details if setup is successful.
     */
    private void setupBillingClient() {
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If setup fails, the SKU query never runs and the buttons keep the mode-selecting
                // listeners from onCreate.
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
     * If an interstitial ad is loaded, shows it; otherwise finishes activity.
     */
    private void showInterstitialOrExit() {
        // Null until loading completes, so a back press before the ad arrives finishes straight
        // away.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Handles the result of consuming a purchase: updates the preferences
     * belonging to the selected purchase mode.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String str) {
        // Example: with mode 2 and showAds true, "stop_add" becomes false, so the next onCreate
        // loads no ads. With showAds already false, nothing is written.
        if (billingResult.getResponseCode() == 0) {
            int mode = purchaseMode;
            SharedPreferences.Editor editor;

            if (mode == 2) {
                if (!showAds) {
                    // Returns before an editor is assigned, so every path that reaches the final
                    // apply() has an editor.
                    return;
                }
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
            } else if (mode == 1) {
                if (!proEnabled) {
                    return;
                }
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
            } else if (mode == 3) {
                // Stores the current dietitianOrder and a fixed info message, then reads both
                // back; apply() updates the in-memory map at once, so the reads see the new
                // values.
                SharedPreferences.Editor dietEditor = dietitianPrefs.edit();
                dietEditor.putString("dietitian", dietitianOrder);
                dietEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEditor.apply();
                dietitianOrder = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
                // Modes 3 and 4 apply their own editors and return, skipping the shared apply
                // below.
                return;
            } else if (mode == 4) {
                SharedPreferences.Editor chartEditor = dietChartPrefs.edit();
                // Both diet-chart keys are set to empty strings, so the read-back leaves
                // dietitianOrder and infoText empty.
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianOrder = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
                return;
            } else {
                // Any other mode leaves all preferences untouched.
                return;
            }

            editor.apply();
        }
    }

    /**
     * Launches the billing flow for the second SKU in the list.
     */
    private void buySecondSku(List productDetails, View view) {
        try {
            // A list with fewer than two entries makes get(1) throw; the exception is caught and
            // logged.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) productDetails.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the billing flow for the second SKU in the list.
     */
    private void buyThirdSku(List productDetails, View view) {
        try {
            // Also reads index 1, so it fails the same way on a list with fewer than two entries.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) productDetails.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries available SKU details from Play Billing.
     */
    public void querySkuDetails() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        // "inapp" selects one-time products, which consumePurchase later consumes so they can be
        // bought again.
        paramsBuilder.setSkusList(skuList).setType("inapp");

        // The callback rebinds the purchase buttons only when the result is OK and the list is
        // non-null.
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, productDetails) -> setupPurchaseButtons(billingResult, productDetails));
    }

    /**
     * Shows a custom exit dialog with rate and exit options.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // setContentView runs after show(), so the custom layout replaces the dialog's default
            // content and the lookups below search that layout.
            dialog.show();
            dialog.setContentView(R.layout.exit_layout_one);
            // Not cancelable, so only the four controls below can close it.
            dialog.setCancelable(false);

            LinearLayout ll_rate = dialog.findViewById(R.id.llrate);
            Button b_rate = dialog.findViewById(R.id.brate);
            Button b_exit = dialog.findViewById(R.id.bexit);
            Button b_back = dialog.findViewById(R.id.back);

            ll_rate.setOnClickListener(view -> rateOrExit(dialog, view));
            b_rate.setOnClickListener(view -> confirmRateDialog(dialog, view));
            b_exit.setOnClickListener(view -> dismissAndExit(dialog, view));
            b_back.setOnClickListener(view -> exitAndResetKey(dialog, view));
        } catch (Exception e) {
            // If an id is missing from the layout, the resulting exception lands here and the
            // dialog, already shown, keeps no handlers for the remaining controls.
            e.printStackTrace();
        }
    }

    /**
     * Requests an in-app review flow and launches it when available.
     */
    public void fetchPurchaseState() {
        // A new ReviewManager is created on each call and handed to the completion callback.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseOwned(reviewManager, task));
    }

    /**
     * Handles purchase completion and updates purchase-related flags and UI.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Code 0 is OK.
        if (billingResult.getResponseCode() == 0) {
            int mode = purchaseMode;
            SharedPreferences.Editor editor;

            if (mode == 2) {
                if (showAds) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proEnabled) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (mode == 3) {
                SharedPreferences.Editor dietEditor = dietitianPrefs.edit();
                dietEditor.putString("dietitian", dietitianOrder);
                dietEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEditor.apply();
                dietitianOrder = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {
                SharedPreferences.Editor chartEditor = dietChartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianOrder = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // Restarting makes onCreate reread the updated preferences; for example, "stop_add"
            // set to false means the new instance loads no ads.
            finish();
            startActivity(getIntent());

            // Each purchase in the list is passed on, and consumePurchase acts only on those in
            // the purchased state.
            if (list != null) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    consumePurchase((Purchase) iterator.next());
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Code 1 is USER_CANCELED, which is only logged.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // Code 7 is ITEM_ALREADY_OWNED: the same mode-based updates run, but there is no
            // restart and no consumption.
            int mode = purchaseMode;
            SharedPreferences.Editor editor;

            if (mode == 2) {
                if (!showAds) {
                    return;
                }
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
            } else if (mode == 1) {
                if (!proEnabled) {
                    return;
                }
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
            } else if (mode == 3) {
                SharedPreferences.Editor dietEditor = dietitianPrefs.edit();
                dietEditor.putString("dietitian", dietitianOrder);
                dietEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEditor.apply();
                dietitianOrder = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
                return;
            } else if (mode == 4) {
                SharedPreferences.Editor chartEditor = dietChartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianOrder = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
                return;
            } else {
                return;
            }

            editor.apply();
        }
    }

    public void initAnalytics() {
        // Called twice in onCreate and on each back press.
        analyticsHelper.clear();
    }

    /**
     * Consumes a purchase, which finalizes the purchase and enables the user to buy it again.
     */
    void consumePurchase(Purchase purchase) {
        // State 1 is PURCHASED; pending purchases are not consumed.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // The consume result is handled by resetPurchaseFlag, which repeats the mode-based
            // preference updates.
            ConsumeResponseListener listener = (billingResult, str) -> resetPurchaseFlag(billingResult, str);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        initAnalytics();
        // super.onBackPressed is never called; every exit goes through the dialog handlers or
        // showInterstitialOrExit.
        if (savedMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activityi4);

        System.gc();
        Runtime.getRuntime().gc();
        initAnalytics();

        appTitle = getResources().getString(R.string.app_name);

        // Both fields open the same file, so the "diet.chart" and "info1" reads below overwrite
        // the "dietitian" and "info" values. For example, with an order stored under "dietitian"
        // and no "diet.chart" entry, dietitianOrder ends up as "".
        dietitianPrefs = getSharedPreferences("morvan", MODE_PRIVATE);
        dietitianOrder = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("morvan", MODE_PRIVATE);
        dietitianOrder = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // With nothing stored, both values default to 0, so back press takes the interstitial path
        // and rating starts a review.
        savedMode = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads stay on until a purchase callback writes false.
        showAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proEnabled = unlockPrefs.getBoolean("pro", true);

        // The connection is asynchronous; the purchase buttons are rebound only once SKU details
        // arrive.
        setupBillingClient();

        imageLeft = findViewById(R.id.image_one);
        imageRight = findViewById(R.id.imge_two);

        imageLeft.setImageResource(R.drawable.icon_plus_one);
        imageRight.setImageResource(R.drawable.icon_plus_two);

        System.gc();
        Runtime.getRuntime().gc();
        initAnalytics();

        firstButton = findViewById(R.id.firstbutton);
        thirdButton = findViewById(R.id.thirdbutton);
        secondButton = findViewById(R.id.secondbutton);
        fourthButton = findViewById(R.id.fourthbutton);

        // These first listeners only record purchaseMode; setupPurchaseButtons later replaces
        // them.
        thirdButton.setOnClickListener(v -> selectDietChartMode(v));
        firstButton.setOnClickListener(v -> selectDietitianMode(v));
        secondButton.setOnClickListener(v -> selectDietitianOption(v));

        appTitle = getResources().getString(R.string.app_name);

        linkTextOne = findViewById(R.id.link_one_text);
        linkTextOne.setOnClickListener(v -> goToActivityThree(v));
        linkTextTwo = findViewById(R.id.link_two_text);
        linkTextTwo.setOnClickListener(v -> goToActivityFive(v));
        // Both link texts are hidden, so their navigation listeners cannot be reached from this
        // layout state.
        linkTextOne.setVisibility(View.GONE);
        linkTextTwo.setVisibility(View.GONE);

        topAdContainer = findViewById(R.id.linear_layout_ads_top);
        // The top container stays hidden until the banner finishes loading.
        topAdContainer.setVisibility(View.GONE);
        bottomAdContainer = findViewById(R.id.linear_layout_ads_bottom);
        bottomAdContainer.setVisibility(View.GONE);

        fourthButton.setOnClickListener(v -> openProActivity(v));

        // When showAds is false, adView stays null, so onDestroy skips destroy() and back press
        // finishes without an interstitial.
        if (showAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView_ad);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shown only after a successful load, so no empty ad space appears.
                    adView.setVisibility(View.VISIBLE);
                    topAdContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdContainer = findViewById(R.id.linear_layout_ads_two_bottom);
            nativeAdFrame = findViewById(R.id.frameLayout_native_ad);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }

        ((ImageView) findViewById(R.id.back_image))
                .setOnClickListener(v -> goBack(v));

        Button back_button = findViewById(R.id.back_button);
        // This button opens the support screen instead of going back.
        back_button.setOnClickListener(v -> openBusinessSupport(v));
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were disabled in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the images drops the views' references to the drawables set in onCreate.
        imageLeft.setImageResource(0);
        imageRight.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
