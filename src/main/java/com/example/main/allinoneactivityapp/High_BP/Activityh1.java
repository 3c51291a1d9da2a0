/*
 * An Android screen that shows three images and a set of buttons, shows banner, native and
 * interstitial ads while the "stop_add" flag is true, and sells in-app products through the Play
 * Billing client. onCreate loads several SharedPreferences values and connects billing. Once
 * connected, querySkuDetails fetches four product details and bindPurchaseButtons swaps three
 * button handlers for billing launches. Purchase results reach onPurchasesUpdated, which updates
 * stored values according to actionMode, relaunches the screen and consumes each purchase through
 * handlePurchase. Back navigation either opens a review/store dialog or shows an interstitial
 * before finishing, and the ints "key" and "key1" in "My Pref" persist which path later visits
 * take.
 */
package com.example.main.allinoneactivityapp.High_BP;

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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityh1 extends Activity implements PurchasesUpdatedListener {
    /**
     * Cleared through initAds during onCreate and directly on every back press.
     */
    MemoryCache adManager = new MemoryCache();
    /**
     * consultPrefs and dietPrefs both open the same preferences file in onCreate, so edits through
     * either one are seen by the other.
     */
    SharedPreferences myPrefs, delayPrefs, paymentPrefs, unlockPrefs, consultPrefs, dietPrefs;
    /**
     * pendingAction mirrors int "key" and purchaseState mirrors int "key1" in "My Pref"; adDelay
     * is read from the "delay" file with a default of 1.
     */
    int purchaseState, pendingAction, adDelay;
    String appName, dietitianText, infoText, storeUrl = "https://play.google.com/store/apps/details?id=com.example.placeholder";
    Button consultButton,  stopAdsButton, chartButton, proButton;
    TextView skipText;
    ImageView leftImage, middleImage, rightImage;
    BillingClient billingClient;
    /**
     * Both default to true when no value is stored; the purchase paths only ever write false, so
     * each flag can go from true to false but never back.
     */
    Boolean adsStopped, proUnlocked;
    private AdView adView;
     FrameLayout nativeAdFrame;
    /**
     * Chooses which stored update a successful purchase applies; the shown handlers set only 3 or
     * 4, and 0 matches no case, so nothing is written.
     */
    int actionMode = 0;
    /**
     * Stays null until a load succeeds and is reset to null after the ad is dismissed or fails to
     * show, so showAdOrExit falls back to finish().
     */
    InterstitialAd interstitialAd;
    LinearLayout topBannerLayout, bottomBannerLayout;

    /**
     * Called three times during onCreate; back presses clear the same cache directly.
     */
    public void initAds() {
        adManager.clear();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only OK, USER_CANCELED and ITEM_ALREADY_OWNED are handled; any other code, such as a
        // service error, falls through and does nothing.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // actionMode is used only when at least one purchase is in the PURCHASED state;
            // otherwise the switch runs on 0 and no case matches. Example: a list holding only a
            // PENDING purchase gives 0, so nothing is stored, yet the screen is still relaunched
            // below.
            switch (hasCompletedPurchase(purchases) ? actionMode : 0) {
                case 1:
                    // The in-memory flag is not changed here; the relaunch below makes onCreate
                    // read the new false value.
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (adsStopped) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                case 3:
                    // Writes back the current dietitianText together with a fixed instruction
                    // message, then reads both into the fields so they match what was stored.
                    SharedPreferences.Editor editorConsult = consultPrefs.edit();
                    editorConsult.putString("dietitian", dietitianText);
                    editorConsult.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editorConsult.apply();
                    dietitianText = consultPrefs.getString("dietitian", " ");
                    infoText = consultPrefs.getString("info", " ");
                    break;
                case 4:
                    // Both keys are set to empty strings, and the fields read them back as empty.
                    SharedPreferences.Editor editorDiet = dietPrefs.edit();
                    editorDiet.putString("diet.chart", "");
                    editorDiet.putString("info1", "");
                    editorDiet.apply();
                    dietitianText = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                    break;
            }
            // Finishing and restarting with the same intent makes onCreate reload every
            // preference. This runs before consumption, so the consume callbacks started below
            // belong to the instance that is finishing.
            finish();
            startActivity(getIntent());
            // Every purchase is passed on, but handlePurchase consumes only those already in the
            // PURCHASED state.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged; no stored values change and the screen stays
            // open.
            Log.d("a", "A");
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item applies the actionMode update without checking purchase
            // states, and neither relaunches the screen nor consumes anything.
            switch (actionMode) {
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;
                case 2:
                    if (adsStopped) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;
                case 3:
                    SharedPreferences.Editor editorConsult = consultPrefs.edit();
                    editorConsult.putString("dietitian", dietitianText);
                    editorConsult.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editorConsult.apply();
                    dietitianText = consultPrefs.getString("dietitian", " ");
                    infoText = consultPrefs.getString("info", " ");
                    break;
                case 4:
                    SharedPreferences.Editor editorDiet = dietPrefs.edit();
                    editorDiet.putString("diet.chart", "");
                    editorDiet.putString("info1", "");
                    editorDiet.apply();
                    dietitianText = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                    break;
            }
        }
    }

    /**
     * Returns true at the first PURCHASED entry; a null or empty list returns false.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // pendingAction holds the "key" value loaded in onCreate or the value last set by the
        // dialog handlers.
        adManager.clear();
        // "key" == 3 asks for a rating before leaving
        if (pendingAction == 3) {
            showPromoDialog();
        } else {
            showAdOrExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492948);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        // The second set of reads below overwrites dietitianText and infoText, so after onCreate
        // they hold the "diet.chart" and "info1" values, with empty strings when nothing is
        // stored.
        consultPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianText = consultPrefs.getString("dietitian", "");
        infoText = consultPrefs.getString("info", "");

        dietPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("diet.chart", "");
        infoText = dietPrefs.getString("info1", "");

        appName = getResources().getString(2131820642);
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        pendingAction = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Defaults to 1 when no value has been saved.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // A first run with no stored values gets true for both flags, so the ad branch at the end
        // of onCreate runs.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The connection completes asynchronously; its callback later rebinds three of the buttons
        // assigned below.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        leftImage = (ImageView) findViewById(2131296714);
        middleImage = (ImageView) findViewById(2131296718);
        rightImage = (ImageView) findViewById(2131296719);
        leftImage.setImageResource(2131232223);
        middleImage.setImageResource(2131232224);
        rightImage.setImageResource(2131232225);

        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        consultButton = (Button) findViewById(2131296486);
        stopAdsButton = (Button) findViewById(2131296487);
        chartButton = (Button) findViewById(2131296488);
        proButton = (Button) findViewById(2131296489);

        // These handlers only record actionMode. After bindPurchaseButtons runs they are replaced
        // by billing launches, so actionMode keeps whatever value was last set before the product
        // query returned. Example: tapping stopAdsButton first sets 4, and a later purchase then
        // clears the two diet-chart keys.
        stopAdsButton.setOnClickListener(this::onChartClick);
        consultButton.setOnClickListener(this::onConsultClick);
        chartButton.setOnClickListener(this::onDietitianClick);
        appName = getResources().getString(2131820642);
        topBannerLayout = findViewById(2131296808);
        // Both banner containers start hidden; the top one becomes visible only when the banner ad
        // loads.
        topBannerLayout.setVisibility(View.GONE);
        bottomBannerLayout = findViewById(2131296810);
        bottomBannerLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(this::openProActivity);
        skipText = findViewById(2131296308);
        skipText.setOnClickListener(this::openNextActivity);
        // The text is hidden even though its click listener, which opens the next screen, is set.
        skipText.setVisibility(View.GONE);
        ImageView menuImage = findViewById(2131296727);
        menuImage.setOnClickListener(this::onBackClick);
        Button btnChubby = findViewById(2131296531);
        btnChubby.setOnClickListener(this::openBusinessSupport);

        // When the flag is false, no ad is loaded and interstitialAd stays null, so the back path
        // finishes at once.
        if (adsStopped)
        {
            loadInterstitialAd();
            adView = findViewById(2131296430);
            // The banner stays hidden until onAdLoaded so that no empty ad area is shown.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    topBannerLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = findViewById(2131296811);
            nativeAdFrame = findViewById(2131296624);
            NativeAdLoader.load(this,nativeAdFrame,nativeAdContainer);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        leftImage.setImageResource(0);
        middleImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void onChartClick(View view) {
        // Records case 4 for the next purchase result; this is stopAdsButton's first handler.
        actionMode = 4;

    }

    private void onConsultClick(View view) {
        // Records case 3; both consultButton and chartButton start with this same value.
        actionMode = 3;
    }

    private void onDietitianClick(View view) {
        actionMode = 3;

    }

    private void loadInterstitialAd() {
        // The ad unit id comes from a string resource. No load-failure callback is overridden, so
        // a failed load leaves interstitialAd null.
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(2131821477), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Both dismissal and failure to show finish the activity, so showing the
                        // interstitial is itself the way this screen exits.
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

    private void setupBillingClient() {
        // Passing this as the listener routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Products are queried only after a successful setup; if setup fails, the buttons
                // keep their actionMode handlers.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) querySkuDetails();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    void handlePurchase(Purchase purchase) {
        // Only completed purchases are consumed; consuming the token lets the same product be
        // bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, outToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // On a successful consume the same updates as onPurchasesUpdated run again,
                    // and writing the same values a second time leaves the stored state unchanged.
                    switch (actionMode) {
                        case 1:
                            if (proUnlocked) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.apply();
                            }
                            break;
                        case 2:
                            if (adsStopped) {
                                SharedPreferences.Editor editor = paymentPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                            break;
                        case 3:
                            SharedPreferences.Editor editorConsult = consultPrefs.edit();
                            editorConsult.putString("dietitian", dietitianText);
                            editorConsult.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editorConsult.apply();
                            dietitianText = consultPrefs.getString("dietitian", " ");
                            infoText = consultPrefs.getString("info", " ");
                            break;
                        case 4:
                            SharedPreferences.Editor editorDiet = dietPrefs.edit();
                            editorDiet.putString("diet.chart", "");
                            editorDiet.putString("info1", "");
                            editorDiet.apply();
                            dietitianText = dietPrefs.getString("diet.chart", "");
                            infoText = dietPrefs.getString("info1", "");
                            break;
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    private void showAdOrExit() {
        // With an ad loaded, the activity finishes from the ad's dismissal or failure callback;
        // otherwise it finishes here.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    private void openProActivity(View view) {
        Intent intent = new Intent(Activityh1.this, Prohigh.class);
        startActivity(intent);
    }

    private void openNextActivity(View view) {
        Intent intent = new Intent(Activityh1.this, Activityh2.class);
        startActivity(intent);
        // This screen finishes after launching the next one, so back navigation there will not
        // return here.
        finish();
    }

    private void openBusinessSupport(View view)
    {
        Intent intent = new Intent(Activityh1.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    public void querySkuDetails() {
        // All four ids are queried as one-time in-app products; the buy methods later pick entries
        // from the returned list by position.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // The handlers are swapped only for an OK result with a non-null list; after the swap
        // these buttons no longer change actionMode.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            consultButton.setOnClickListener(v -> buyDietChart(skuDetailsList, v));
            chartButton.setOnClickListener(v -> buyUnlockPro(skuDetailsList, v));
            stopAdsButton.setOnClickListener(v -> buyStopAds(skuDetailsList, v));
        }
    }
    private void buyDietChart(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Uses the second entry of the returned list; a list with fewer than two entries
            // throws, and the exception is caught and printed. The purchase outcome arrives later
            // in onPurchasesUpdated.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            BillingResult billingResult = billingClient.launchBillingFlow(Activityh1.this, flowParams);
            int responseCode = billingResult.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyUnlockPro(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Uses the same second entry as buyDietChart, so both buttons start the same product's
            // purchase flow.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            BillingResult billingResult = billingClient.launchBillingFlow(Activityh1.this, flowParams);
            int responseCode = billingResult.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyStopAds(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Uses the first entry; an empty list throws, and the exception is caught and printed.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            BillingResult billingResult = billingClient.launchBillingFlow(Activityh1.this, flowParams);
            int responseCode = billingResult.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPromoDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show() is called before setContentView so that the custom layout replaces the
            // default AlertDialog content instead of being overwritten when the dialog is created.
            dialog.show();
            dialog.setContentView(2131493300);
            // Because the dialog cannot be cancelled, only the four buttons wired below can close
            // it.
            dialog.setCancelable(false);
            LinearLayout stopButton = dialog.findViewById(2131296356);
            Button proButton = dialog.findViewById(2131296467);
            Button laterButton = dialog.findViewById(2131296480);
            Button quitButton = dialog.findViewById(2131296471);
            stopButton.setOnClickListener(v -> onRateDialogYes(dialog, v));
            proButton.setOnClickListener(v -> onUpgradeDialogYes(dialog, v));
            laterButton.setOnClickListener(v -> onLaterClicked(dialog, v));
            quitButton.setOnClickListener(v -> onExitConfirm(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRateDialogYes(AlertDialog dialog, View v) {
        // With no saved review result (0), the review flow starts; any other value stores "key" as
        // 4 and opens the store page. Example: after a successful review flow purchaseState is 3,
        // so the next tap opens the store.
        if (purchaseState == 0) {
            verifySubscription();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            // Any value other than 3 stops onBackPressed from showing this dialog again, because
            // it is loaded from "key" in the next onCreate.
            pendingAction = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent launchIntent = new Intent("android.intent.action.VIEW", uri);
            startActivity(launchIntent);
        }
    }

    private void onUpgradeDialogYes(AlertDialog dialog, View v) {
        // Same logic as onRateDialogYes, wired to a different dialog button.
        if (purchaseState == 0) {
            verifySubscription();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            pendingAction = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent launchIntent = new Intent("android.intent.action.VIEW", uri);
            startActivity(launchIntent);
        }
    }

    private void onLaterClicked(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        // Stores 4 so that later back presses skip the dialog and go straight to the ad-or-exit
        // path.
        pendingAction = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
    }

    private void onExitConfirm(AlertDialog dialog, View v) {
        finish();
        // Stores 0, which also skips the dialog on later back presses.
        pendingAction = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
        dialog.dismiss();
    }

    // Starts the in-app review flow
    public void verifySubscription() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // The review request is asynchronous; its result is handled in checkSubscription.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkSubscription(reviewManager, task));
    }

    private void checkSubscription(ReviewManager reviewManager, Task<ReviewInfo> task) {
        // When the request fails, purchaseState is reset in memory only and is not persisted, so
        // the next onCreate reloads the stored value.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(task1 -> onSubscriptionChecked(task1));
        } else {
            purchaseState = 0;
        }
    }
    private void onSubscriptionChecked(Task<Void> task) {
        // A successful task means only that the review flow finished, not that a review was left.
        // Either outcome is persisted to "key1" before the activity finishes.
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }
}
