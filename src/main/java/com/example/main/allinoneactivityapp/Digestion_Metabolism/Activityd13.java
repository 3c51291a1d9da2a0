/*
 * Shows one diet-tips screen about reflux remedies, sells in-app products through Google Play
 * Billing, and shows banner, interstitial and native ads when the stored ad flag allows. onCreate
 * reads several SharedPreferences files into fields, starts the billing connection and wires the
 * buttons. Once connected, billing queries product details and rebinds three buttons so they
 * launch purchase flows. Purchase and consume callbacks then use actionMode, which the buttons set
 * beforehand, to pick which preference entries to rewrite. Back navigation either shows an exit
 * dialog, driven by an int in the "My Pref" file, or shows a loaded interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.Task;

/**
 * Registered as the billing client's purchase listener in startBillingConnection, so purchase
 * results arrive in onPurchasesUpdated.
 */
public class Activityd13 extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    LinearLayout adLayout;
    InterstitialAd interstitialAd;
    TextView nextButton, previousButton, titleText, subtitleText, footerText;
    Button dietitianButton, chartButton, proButton,supportButton;
    SharedPreferences mainPrefs;
    SharedPreferences paymentPrefs,delayPrefs,unlockPrefs,dietitianPrefs,dietChartPrefs;
    String storedTitle,dietitianInfo,infoMessage;
    /**
     * pendingAction mirrors the "key" entry of "My Pref" and purchaseState mirrors "key1"; both
     * are read in onCreate and rewritten by the dialog and review handlers.
     */
    int pendingAction,purchaseState,adDelay;
    BillingClient billingClient;
    /**
     * Boxed flags, unboxed wherever they are tested; both default to true when their preference
     * entry is absent.
     */
    Boolean adsStopped,proUnlocked;
    // Set by the product buttons; selects which preferences a finished purchase updates
    int actionMode=0;
    MemoryCache helper = new MemoryCache();
    /**
     * Store page that the exit dialog opens once purchaseState is nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Launches the purchase flow for the first SkuDetails in the query result; any exception, such
     * as an out-of-range index on an empty list, is caught and printed, so the tap then does
     * nothing.
     */
    private void purchaseFirstSku(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(Activityd13.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the SKU query completes. A view keeps a single click listener, so on response code
     * 0 (OK) with a non-null list these calls replace the mode-setting listeners that onCreate put
     * on the same three buttons; otherwise the buttons keep those listeners.
     */
    private void setupPurchaseButtons(BillingResult billingResult, final List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            // dietitianButton and proButton both buy index 1, while chartButton buys index 0.
            dietitianButton.setOnClickListener(view -> purchaseSecondSku(list, view));
            proButton.setOnClickListener(view -> purchaseSecondSkuRetry(list, view));
            chartButton.setOnClickListener(view -> purchaseFirstSku(list, view));

        }
    }

    /**
     * Marks the next purchase result as mode 4, which makes the purchase callbacks empty the
     * diet.chart and info1 entries.
     */
    private void setModeChart(View view) {
        int mode = 4;
        actionMode= mode;

    }
    /**
     * Mode 3 makes the purchase callbacks store dietitianInfo and the fixed support message in
     * prefs_store.
     */
    private void setModeSupport(View view) {
        int mode = 3;
        actionMode= mode;

    }
    /**
     * Sets the same mode as setModeSupport, for proButton.
     */
    private void setModeSupportAlt(View view) {
        int mode = 3;
        actionMode= mode;
    }
    /**
     * Finishes after starting Activityd12, so this screen is not left on the back stack.
     */
    private void openPreviousScreen(View view) {
        Activity activity = Activityd13.this;
        Intent intent = new Intent(activity, Activityd12.class);
        activity.startActivity(intent);
        activity.finish();
    }
    private void openNextScreen(View view) {
        Activity activity = Activityd13.this;
        Intent intent = new Intent(activity, Activityd14.class);
        activity.startActivity(intent);
        activity.finish();
    }
    /**
     * Routes the back arrow through onBackPressed, so it gets the same exit-dialog or interstitial
     * handling.
     */
    private void goBack(View view) {
        Activityd13.this.onBackPressed();
    }
    /**
     * Starts the support chooser without finishing, so back returns here.
     */
    private void openContactUs(View view) {
        Activity activity = Activityd13.this;
        Intent intent = new Intent(activity, Choose_Bussiness_support.class);
        activity.startActivity(intent);
    }
    private void openProDigestion(View view) {
        Activity activity = Activityd13.this;
        Intent intent = new Intent(activity, ProDigestion.class);
        activity.startActivity(intent);
    }

    /**
     * Stores 4 under key. Since onBackPressed shows the dialog only for 3, later back presses skip
     * the dialog.
     */
    private void onExitDialogConfirm(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        pendingAction = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
    }

    /**
     * Stores 0 under key, which also stops the dialog from appearing on later back presses.
     */
    private void onExitDialogDismiss(AlertDialog alertDialog, View view) {
        finish();
        pendingAction = 0;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * While purchaseState is 0, a click starts the in-app review request and keeps the activity
     * open. Once purchaseState is nonzero (3 after a completed review flow), it records 4 under
     * key, finishes and opens playStoreUrl with ACTION_VIEW.
     */
    private void onRateDialogClick(AlertDialog alertDialog, View view) {
        if (Activityd13.this.purchaseState == 0) {
            Activityd13.this.checkPurchasesAsync();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            pendingAction = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri playStoreUri = Uri.parse(playStoreUrl);
            Intent playIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
            startActivity(playIntent);
        }
    }

    /**
     * Branches the same way as onRateDialogClick, for the upgrade button.
     */
    private void onUpgradeDialogClick(AlertDialog alertDialog, View view) {
        if (Activityd13.this.purchaseState == 0) {
            Activityd13.this.checkPurchasesAsync();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            pendingAction = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri storeUri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, storeUri);
            startActivity(intent);
        }
    }

    /**
     * Completion handler of launchReviewFlow: stores 3 under key1 if the task succeeded and 0 if
     * not, then finishes. Example: a successful flow leaves key1 = 3, so on the next visit a rate
     * or upgrade click opens the store page.
     */
    private void onPurchaseStateLoaded(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow result. On success it launches the review flow with the
     * returned ReviewInfo. On failure it only sets purchaseState to 0 in memory, leaving key1
     * unchanged.
     */
    private void queryPurchases(ReviewManager reviewManager, Task infoTask) {
        if (infoTask.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) infoTask.getResult();
            reviewManager.launchReviewFlow(Activityd13.this, reviewInfo).addOnCompleteListener(task -> onPurchaseStateLoaded(task));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Loads the interstitial asynchronously; until onAdLoaded runs, interstitialAd stays null and
     * back presses finish directly. Dismissal and failure to show both finish the activity and
     * drop the ad reference.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String s1 = getString(R.string.adUnitIdBig);
        InterstitialAd.load(this, s1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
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
     * Builds the client with this activity as purchase listener; the billing library requires
     * pending purchases to be enabled before build. Product details are queried only after setup
     * reports OK, so if setup fails the buttons keep their mode-setting listeners.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Ends the screen either now or, when an interstitial has loaded, later through the dismissal
     * or show-failure callbacks set in loadInterstitialAd.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback: on response code 0 it makes the same per-mode preference writes as
     * onPurchasesUpdated. Modes 2 and 1 write false to stop_add or pro only while the in-memory
     * flag is still true. Mode 3 writes dietitianInfo and the fixed support message to
     * prefs_store, and mode 4 empties diet.chart and info1.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            int mode = actionMode;
            if (mode == 2) {
                if (!adsStopped) {
                    return;
                }
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
                return;
            }
            if (mode == 1) {
                if (!proUnlocked) {
                    return;
                }
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                return;
            }
           else if (mode == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preferences at once, so these reads return the
                // values just written.
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            }

            else if (mode == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "" );
                    editor.apply();
                    dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                    infoMessage = dietChartPrefs.getString("info1", "");
                }

        }
    }

    /**
     * Buys the second product in the query result; bound to dietitianButton.
     */
    private void purchaseSecondSku(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(Activityd13.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Makes the same purchase as purchaseSecondSku, for proButton.
     */
    private void purchaseSecondSkuRetry(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(Activityd13.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play for details of the four in-app product IDs. The callback passes the result to
     * setupPurchaseButtons, whose index 0 and 1 choices follow the order of the returned list.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        SkuDetailsParams.Builder skuParams = params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(skuParams.build(), (billingResult, list) -> setupPurchaseButtons(billingResult, list));
    }

    /**
     * The custom layout is set after show() so it replaces the content AlertDialog installs when
     * first shown; views are looked up only afterwards. The dialog is not cancelable, so only its
     * buttons close it, and any exception while wiring them is caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_dialog_buttons);
            alertDialog.setCancelable(false);
            Button upgradeButton = (Button) alertDialog.findViewById(R.id.upgradeButton);
            Button rateButton = (Button) alertDialog.findViewById(R.id.rateButton);
            Button dismissButton = (Button) alertDialog.findViewById(R.id.dismissButton);
            LinearLayout rateLayout = (LinearLayout) alertDialog.findViewById(R.id.rateLayout);
            // The rate area and upgrade button both run the review-or-store logic; rateButton and
            // dismissButton just record a key value and finish.
            rateLayout.setOnClickListener(view -> onRateDialogClick(alertDialog, view));
            upgradeButton.setOnClickListener(view -> onUpgradeDialogClick(alertDialog, view));
            rateButton.setOnClickListener(view -> onExitDialogConfirm(alertDialog, view));
            dismissButton.setOnClickListener(view -> onExitDialogDismiss(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app review request. Its result goes to queryPurchases, which launches the
     * flow and then calls onPurchaseStateLoaded.
     */
    public void checkPurchasesAsync() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> queryPurchases(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            int mode = actionMode;
            if (mode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if (mode == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            }

            else if (mode == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "" );
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                    infoMessage = dietChartPrefs.getString("info1", "");
                }

            // Restarting with getIntent makes onCreate reread the updated preferences. This method
            // still runs to its end after finish(), so the consume loop below executes.
            finish();
            startActivity(getIntent());

            // A null list skips consuming; acknowledgePurchase consumes only purchases in
            // PURCHASED state.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase changes nothing beyond a log line.
            Log.d("a", "A");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same preference writes as a success, but no restart
            // and no consume.
            int mode = actionMode;
            if (mode == 2) {
                if (!adsStopped) {
                    return;
                }
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
            else if (mode == 1) {
                if (!proUnlocked) {
                    return;
                }
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
            else if (mode == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            }

            else if (mode == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1","");
                    editor.apply();
                    dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                    infoMessage = dietChartPrefs.getString("info1", "");
                }

        }
    }

    /**
     * Calls clear on the helper instance; runs twice in onCreate and on every back press.
     */
    public void resetHelper() {
        helper.clear();
    }

    // Consumes a completed purchase so the product can be bought again
    void acknowledgePurchase(Purchase purchase) {
        // Only PURCHASED items are consumed; a pending purchase is left as it is.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumePurchaseParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onAcknowledgeResult(billingResult, purchaseToken);
            billingClient.consumeAsync(consumePurchaseParams, listener);
        }
    }

    /**
     * Shows the exit dialog only when the stored key value is 3; any other value goes to the
     * interstitial or straight to finish.
     */
    @Override
    public void onBackPressed() {
        resetHelper();
        if (pendingAction == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitydfitness13);
        System.gc();
        Runtime.getRuntime().gc();
        resetHelper();
        storedTitle = Activityd13.this.getResources().getString(R.string.ads_count);
        // Both preference fields open the same prefs_store file, so the second pair of reads
        // overwrites dietitianInfo and infoMessage with the diet.chart and info1 values, or empty
        // strings when those are absent.
        dietitianPrefs = getSharedPreferences("prefs_store", 0);
        dietitianInfo = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("prefs_store", 0);
        dietitianInfo = dietChartPrefs.getString("diet.chart", "");
        infoMessage = dietChartPrefs.getString("info1", "");
        // key drives the exit dialog and key1 the review-or-store choice; both default to 0.
        mainPrefs = getSharedPreferences("My Pref", 0);
        pendingAction = mainPrefs.getInt("key", 0);
        purchaseState = mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        // adDelay defaults to 1 when the delay file has no ads entry.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        // Both flags default to true when nothing is stored; a true stop_add is what makes the ads
        // below load.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Billing callbacks run after onCreate returns, by which time the buttons below are
        // assigned for setupPurchaseButtons.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        resetHelper();
        dietitianButton = (Button) findViewById(R.id.buttonviewchart);
        chartButton = (Button) findViewById(R.id.buttonnochart);
        proButton = (Button) findViewById(R.id.buttonmealplan);
        supportButton = (Button) findViewById(R.id.ButtonNomealplan);
        // These mode setters handle clicks until SKU details arrive and setupPurchaseButtons
        // replaces them.
        chartButton.setOnClickListener(view -> setModeChart(view));
        dietitianButton.setOnClickListener(view -> setModeSupport(view));
        proButton.setOnClickListener(view -> setModeSupportAlt(view));
        storedTitle = Activityd13.this.getResources().getString(R.string.ads_count);
        previousButton = (TextView) findViewById(R.id.previousButton);
        previousButton.setOnClickListener(view -> openPreviousScreen(view));
        nextButton = (TextView) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(view -> openNextScreen(view));
        // The previous and next links are wired but hidden, so this screen shows no pager
        // navigation.
        previousButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        ImageView backArrow = (ImageView) findViewById(R.id.imageback);
        backArrow.setOnClickListener(view -> goBack(view));
        Button leaveReviewButton = (Button) findViewById(R.id.ButtonleaveReview);
        leaveReviewButton.setOnClickListener(view -> openContactUs(view));
        // The ad container stays hidden until the banner's onAdLoaded shows it.
        adLayout = (LinearLayout) findViewById(R.id.rl_Adcontainer);
        adLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.headingTxt);
        titleText.setText("Home Remedies for Reflux (GERD)");
        subtitleText = (TextView) findViewById(R.id.headinginfo);
        subtitleText.setText("Home Remedies for Reflux (GERD)");
        footerText = (TextView) findViewById(R.id.infoTxt);
        footerText.setText(getResources().getString(R.string.acn));
        // supportButton opens ProDigestion and is not among the buttons that setupPurchaseButtons
        // rebinds.
        supportButton.setOnClickListener(view -> openProDigestion(view));
        // The interstitial, banner and native ad are requested only when stop_add is true, which
        // includes the default when nothing is stored.
        if (adsStopped) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.bannerAdView_Spanish);
            // The banner starts hidden, so a failed load leaves its slot and the container
            // invisible.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout  adFrame = (LinearLayout) findViewById(2131296811);
            FrameLayout adPriority = (FrameLayout) findViewById(R.id.layout);
            NativeAdLoader.load(this, adPriority, adFrame);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only on the ad path, so it stays null when stop_add was false.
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
