/*
 * Shows a kidney-stone yoga content screen with banner, native and interstitial ads, and sells
 * in-app items through Play Billing. onCreate reads several flags from SharedPreferences, wires
 * the buttons and starts the billing connection. When the connection is ready, the SKU query
 * rewires three buttons to launch purchase flows by list position. onPurchasesUpdated then uses
 * pendingAction to choose which preference to rewrite, relaunches the activity so onCreate rereads
 * the flags, and consumes each purchase. Back navigation shows either a custom exit dialog, when
 * exitMode is 3, or an interstitial before finishing; the dialog's choices store exitMode and
 * purchaseState.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class Activitys13 extends Activity implements PurchasesUpdatedListener {
    // ---------- ADS ----------
    private AdView adView;
    /**
     * Assigned only when the interstitial finishes loading and reset to null after it is dismissed
     * or fails to show; while null, a back press finishes the activity directly.
     */
    InterstitialAd interstitialAd;

    // ---------- UI ----------
    TextView linkText, hiddenText;
    TextView titleText, subtitleText, descriptionText;
    String screenTitle;
    LinearLayout adLayout;

    // ---------- BUTTONS ----------
    Button dietChartButton;
    Button stopAdsButton;
    Button consultationButton;
    Button proButton;

    // ---------- BILLING ----------
    BillingClient billingClient;
    // 1 = unlock pro, 2 = stop ads, 3 = dietitian consultation, 4 = diet chart
    int pendingAction = 0;
    /**
     * Read from "My Pref" under key1. A value of 0 makes the exit dialog's purchase-style buttons
     * start the review flow; any other value makes them open playStoreUrl. It is set to 3 after a
     * successful review flow.
     */
    int purchaseState;

    /**
     * Records action 3 without launching anything; selectDietitian records the same value, so
     * either listener leaves pendingAction at 3.
     */
    private void selectConsultation(View v) {
        pendingAction = 3;
    }

    /**
     * Records action 4, which the purchase handlers treat as clearing the diet.chart and info1
     * entries.
     */
    private void selectDietChart(View v) {
        pendingAction = 4;
    }

    private void selectDietitian(View v) {
        pendingAction = 3;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openMainScreen(View v) {
        startActivity(new Intent(this, Activitys12.class));
        finish();
    }

    private void openProScreen(View v) {
        startActivity(new Intent(this, ProStone.class));
    }

    /**
     * finish() only schedules the close, so the preference write below still runs. Storing
     * exitMode 0 means the next onCreate reads 0, and onBackPressed then takes the interstitial
     * path instead of the dialog.
     */
    private void onExitConfirmed(AlertDialog dialog, View v) {
        finish();
        exitMode = 0;

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("key", exitMode);
        edit.apply();

        dialog.dismiss();
    }

    /**
     * With purchaseState 0 (never reviewed, or the last review attempt failed), only the review
     * flow starts. Otherwise the dialog closes, exitMode 4 is stored so later back presses skip
     * the dialog, and the store page opens.
     */
    private void onStopAdsClicked(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();

            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = myPrefs.edit();
            edit.putInt("key", exitMode);
            edit.apply();

            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * A field initializer, so it is set during construction, before any dialog handler can read
     * it.
     */
    String playStoreUrl =
            "https://play.google.com/store/apps/details?id=YOUR_APP_ID";

    /**
     * Same branches as onStopAdsClicked: review flow when purchaseState is 0, otherwise store
     * exitMode 4 and open the store page.
     */
    private void onUnlockProClicked(AlertDialog dialog, View v) {

        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();

            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = myPrefs.edit();
            edit.putInt("key", exitMode);
            edit.apply();

            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Closes without the store link but still stores exitMode 4, so the dialog is not shown again
     * on later back presses.
     */
    private void onDismissExitDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();

        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("key", exitMode);
        edit.apply();
    }

    /**
     * The buttons are only rewired when the query succeeds with a non-null list; otherwise they
     * keep the pendingAction-only listeners from onCreate. This mapping sends dietChartButton to
     * launchConsultationFlow (position 1), consultationButton to launchStopAdsFlow (position 1)
     * and stopAdsButton to launchProFlow (position 0). Replacing the listeners means pendingAction
     * keeps whatever value was recorded before the rewiring.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            dietChartButton.setOnClickListener(v -> launchConsultationFlow(list, v));
            consultationButton.setOnClickListener(v -> launchStopAdsFlow(list, v));
            stopAdsButton.setOnClickListener(v -> launchProFlow(list, v));
        }
    }

    /**
     * Only a stored exitMode of exactly 3 shows the exit dialog; 0, 4 and any other value go to
     * the interstitial-or-finish path.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();

        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * The ad unit id comes from the inter_io string resource. If loading fails, no callback is
     * handled here, so interstitialAd stays null. The full-screen callback finishes the activity
     * on dismissal or on a show failure, because the ad is only shown as part of leaving the
     * screen.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.inter_io),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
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
     * myPrefs opens the "My Pref" file, which holds exitMode under "key" and purchaseState under
     * "key1"; paymentPrefs, delayPrefs and unlockPrefs each open their own file.
     */
    SharedPreferences myPrefs, paymentPrefs, delayPrefs;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "morgan" file, so edits made through
     * either one are visible through the other.
     */
    SharedPreferences unlockPrefs, dietitianPrefs, dietChartPrefs;
    int exitMode;
    /**
     * After onCreate these hold the diet.chart and info1 values, because the second pair of reads
     * overwrites the first. The purchase handlers then replace them.
     */
    String dietitian, info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitys13);
        System.gc();
        Runtime.getRuntime().gc();
        adHelper.clear();

        screenTitle = getResources().getString(R.string.diet_chart1);

        // These two reads are overwritten a few lines below; they only matter if that second pair
        // of reads is removed.
        dietitianPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        dietitian = dietitianPrefs.getString("dietitian", "");
        info = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        dietitian = dietChartPrefs.getString("diet.chart", "");
        info = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // A missing key gives 0, so a fresh install starts with exitMode 0 and purchaseState 0.
        exitMode = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        // Defaults to true when the key is absent, and true is what enables ad loading below. A
        // completed action-2 purchase writes false, so the relaunched instance skips every ad.
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // Defaults to true; an action-1 purchase writes false.
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Starts the billing connection; the button fields it later rewires are assigned from the
        // layout just below.
        setupBilling();

        System.gc();
        Runtime.getRuntime().gc();
        adHelper.clear();

        dietChartButton = findViewById(R.id.button90);
        stopAdsButton = findViewById(R.id.button91);
        consultationButton = findViewById(R.id.consultation_button);
        proButton = findViewById(R.id.button_pro);

        // These first listeners only record pendingAction (stopAdsButton to 4, dietChartButton and
        // consultationButton to 3). A successful SKU query replaces them for these three buttons.
        stopAdsButton.setOnClickListener(v -> selectDietChart(v));
        dietChartButton.setOnClickListener(v -> selectDietitian(v));
        consultationButton.setOnClickListener(v -> selectConsultation(v));

        ImageView backButton = findViewById(R.id.back_button7);
        backButton.setOnClickListener(v -> onBackClick(v));

        Button supportButton = findViewById(R.id.button73);
        supportButton.setOnClickListener(v -> openSupport(v));

        screenTitle = getResources().getString(R.string.diet_chart1);

        linkText = findViewById(R.id.c1);
        // The listener is attached, but linkText is set to GONE a few lines below, so it cannot be
        // tapped unless its visibility is changed later.
        linkText.setOnClickListener(v -> openMainScreen(v));

        hiddenText = findViewById(R.id.c);
        hiddenText.setVisibility(View.INVISIBLE);

        linkText.setVisibility(View.GONE);
        hiddenText.setVisibility(View.GONE);

        adLayout = findViewById(R.id.adLayout);
        // Stays hidden until the banner's onAdLoaded makes it visible, so an empty ad area never
        // takes space.
        adLayout.setVisibility(View.GONE);

        titleText = findViewById(R.id.textView147);
        titleText.setText("Yoga for Renal Kidney Stones");

        subtitleText = findViewById(R.id.textView21);
        subtitleText.setText("Yoga for Renal Kidney Stones");

        descriptionText = findViewById(R.id.textView23);
        // The resource string is parsed as HTML so its markup shows as styled text instead of raw
        // tags.
        descriptionText.setText(Html.fromHtml(getResources().getString(R.string.kidney_stones_yoga)));

        proButton.setOnClickListener(v -> openProScreen(v));

        // adsStopped is true unless the stop-ads purchase wrote false, so by default all three ad
        // kinds load.
        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner starts hidden and only appears after onAdLoaded, which also reveals
            // adLayout.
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


            LinearLayout frameLayout = findViewById(R.id.Bannerad);
            // Receives the full-screen ad view and the Bannerad container as targets.
            NativeAdLoader.load(this, findViewById(R.id.fullscreenad), frameLayout);
        }
    }

    /**
     * Cleared in onCreate and on every back press, before the dialog or interstitial decision.
     */
    MemoryCache adHelper = new MemoryCache();
    /**
     * Boxed Booleans, assigned in onCreate from getBoolean and unboxed by the if checks. They keep
     * their onCreate values even after the purchase handlers rewrite the preferences.
     */
    Boolean adsStopped;
    int adDelay;
    Boolean proUnlocked;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView stays null when ads were disabled, so the null check avoids a crash on destroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void releaseAdHelper() {
        adHelper.clear();
    }

    /**
     * Consumes rather than acknowledges, which lets the same in-app item be bought again.
     * Purchases in any state other than PURCHASED, such as pending ones, are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams acknowledgeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener =
                    (billingResult, purchaseToken) -> acknowledgePurchaseResult(billingResult, purchaseToken);

            billingClient.consumeAsync(acknowledgeParams, listener);
        }
    }

    /**
     * Repeats the preference writes from onPurchasesUpdated for the same pendingAction. Cases 2
     * and 1 return early when the flag read in onCreate is already false. Because the fields are
     * not updated by the writes, a true flag from onCreate makes the false value be written again.
     */
    private void acknowledgePurchaseResult(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (pendingAction) {
                case 4:
                    // Writes empty strings to both keys and reads them back, so dietitian and info
                    // both become "".
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();

                    dietitian = dietChartPrefs.getString("diet.chart", "");
                    info = dietChartPrefs.getString("info1", "");
                    break;

                case 3:
                    SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                    // Stores the current dietitian value, which after onCreate holds the
                    // diet.chart entry, together with a fixed instruction message. The read-back
                    // defaults are a single space rather than empty.
                    editor2.putString("dietitian", dietitian);
                    editor2.putString(
                            "info",
                            "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor2.apply();

                    dietitian = dietitianPrefs.getString("dietitian", " ");
                    info = dietitianPrefs.getString("info", " ");
                    break;

                case 2:
                    if (!adsStopped) return;
                    SharedPreferences.Editor editor3 = paymentPrefs.edit();
                    editor3.putBoolean("stop_add", false);
                    editor3.apply();
                    break;

                case 1:
                    if (!proUnlocked) return;
                    SharedPreferences.Editor editor4 = unlockPrefs.edit();
                    editor4.putBoolean("pro", false);
                    editor4.apply();
                    break;

                default:
                    break;
            }
        }
    }

    // ---------------- Billing ----------------

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK the pendingAction switch runs first. With pendingAction still 0, no preferences
        // change, but the activity still relaunches and the purchases are consumed.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (pendingAction) {
                case 4:
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();

                    dietitian = dietChartPrefs.getString("diet.chart", "");
                    info = dietChartPrefs.getString("info1", "");
                    break;

                case 3:
                    SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                    editor2.putString("dietitian", dietitian);
                    editor2.putString(
                            "info",
                            "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor2.apply();

                    dietitian = dietitianPrefs.getString("dietitian", " ");
                    info = dietitianPrefs.getString("info", " ");
                    break;

                case 2:
                    if (adsStopped) {
                        SharedPreferences.Editor editor3 = paymentPrefs.edit();
                        editor3.putBoolean("stop_add", false);
                        editor3.apply();
                    }
                    break;

                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor4 = unlockPrefs.edit();
                        editor4.putBoolean("pro", false);
                        editor4.apply();
                    }
                    break;
            }
            // Relaunching starts a fresh instance whose onCreate rereads the flags. apply()
            // updates the in-memory preferences at once, so for example after action 2 the new
            // instance reads stop_add as false and loads no ads.
            finish();
            startActivity(getIntent());

            // purchases can be null even on OK; each non-null entry is passed on to be consumed.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel changes no state and leaves the screen as it is.
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same preference writes but no relaunch and no
            // consume; cases 2 and 1 return early when their flag is already false.
            switch (pendingAction) {
                case 4:
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();

                    dietitian = dietChartPrefs.getString("diet.chart", "");
                    info = dietChartPrefs.getString("info1", "");
                    break;

                case 3:
                    SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                    editor2.putString("dietitian", dietitian);
                    editor2.putString(
                            "info",
                            "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor2.apply();

                    dietitian = dietitianPrefs.getString("dietitian", " ");
                    info = dietitianPrefs.getString("info", " ");
                    break;

                case 2:
                    if (!adsStopped) return;
                    SharedPreferences.Editor editor3 = paymentPrefs.edit();
                    editor3.putBoolean("stop_add", false);
                    editor3.apply();
                    break;

                case 1:
                    if (!proUnlocked) return;
                    SharedPreferences.Editor editor4 = unlockPrefs.edit();
                    editor4.putBoolean("pro", false);
                    editor4.apply();
                    break;
            }
        }
    }

    /**
     * Setting this activity as listener routes every purchase result to onPurchasesUpdated. The
     * disconnect callback does nothing, so after a disconnect there is no reconnect attempt, and
     * products are queried only when setup succeeds.
     */
    private void setupBilling() {
        billingClient =
                BillingClient.newBuilder(this)
                        .enablePendingPurchases()
                        .setListener(this)
                        .build();

        billingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            queryProducts();
                        }
                    }
                });
    }

    /**
     * Launches the first SKU returned by the query. An empty list, or any other exception, is
     * caught and printed, so the tap does nothing. The returned response code is read and then
     * ignored.
     */
    private void launchProFlow(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(0))
                            .build();

            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses position 1, as launchConsultationFlow also does, so both buttons start the flow for the
     * same product; a list with fewer than two entries throws here and is caught.
     */
    private void launchStopAdsFlow(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(1))
                            .build();

            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchConsultationFlow(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(1)) // index depends on SKU
                            .build();

            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for four in-app product ids. The launch methods pick products by their position in the
     * list the callback receives, not by these ids.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder builder =
                SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(
                builder.build(),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            // The activity is finished later by the full-screen callback, once the ad is dismissed
            // or fails to show.
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * setContentView is called after show() so the custom layout replaces the content AlertDialog
     * sets up when it is first shown. Making the dialog non-cancelable means it only closes
     * through one of the handlers below. A missing view id throws, and the catch then leaves the
     * dialog without those listeners.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dailog);
            dialog.setCancelable(false);

            Button unlockProButton = dialog.findViewById(R.id.add_stop);
            Button dismissButton = dialog.findViewById(R.id.no_exit);
            Button exitButton = dialog.findViewById(R.id.yes_exit);
            LinearLayout adFrame = (LinearLayout) dialog.findViewById(R.id.ad_layout_remove);

            // The ad_layout_remove area and the add_stop button get handlers with identical
            // branches.
            adFrame.setOnClickListener(v -> onStopAdsClicked(dialog, v));

            unlockProButton.setOnClickListener(v -> onUnlockProClicked(dialog, v));

            dismissButton.setOnClickListener(v -> onDismissExitDialog(dialog, v));
            exitButton.setOnClickListener(v -> onExitConfirmed(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests Play in-app review info; its completion hands the task and manager to
     * onConsentFormReady.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager =
                ReviewManagerFactory.create(this);

        reviewManager
                .requestReviewFlow()
                .addOnCompleteListener(
                        task ->
                                onConsentFormReady(reviewManager, task));
    }

    /**
     * On success the review UI is launched with the returned ReviewInfo. On failure purchaseState
     * becomes 0 only in memory; it is not stored, so the next onCreate rereads the saved value.
     */
    private void onConsentFormReady(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager
                    .launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(
                            consentTask ->
                                    onConsentInfoUpdated(consentTask));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Stores 3 when the review flow's task succeeds and 0 otherwise, then closes the screen. The
     * next onCreate reads key1 as 3, so the exit dialog's buttons then open the store page instead
     * of requesting a review.
     */
    private void onConsentInfoUpdated(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("key1", purchaseState);
        edit.apply();

        finish();
    }
}
