/*
 * Shows one screen of a diet-guide sequence: two fixed images, navigation to neighbouring screens,
 * banner, native and interstitial ads, and in-app purchase buttons. onCreate reads flags from
 * several SharedPreferences files; these flags decide whether ads load and how the back button
 * behaves. Play Billing connects, queries four product ids, and then rebinds three buttons so that
 * they launch purchase flows. Purchase results come back through onPurchasesUpdated and, after
 * consumption, onPurchaseConsumed. Both branch on purchaseType and write preference flags. Back
 * presses either show a rate/exit dialog, which can start the Play in-app review flow, or show an
 * interstitial before finishing.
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
 * Acts as its own PurchasesUpdatedListener, so every purchase flow launched here reports back to
 * onPurchasesUpdated.
 */
public class Activityd5 extends Activity implements PurchasesUpdatedListener {
    LinearLayout bannerLayout, nativeAdLayout;
    ImageView imageLeft, imageRight;
    /**
     * dietitianText and infoText are loaded in onCreate and overwritten after purchases of type 3
     * or 4; appTitle is read but not otherwise used here.
     */
    String dietitianText, infoText, appTitle;
    Button dietitianStopAdsButton;
    /**
     * Loaded from "My Pref" key "key"; a value of 3 makes back press show the exit dialog, and the
     * dialog handlers store 4 or 0.
     */
    int adMode;
    /**
     * paymentState mirrors "My Pref" key "key1"; 0 sends rate taps to the in-app review flow, and
     * any other value opens the store page instead.
     */
    int adDelay, paymentState;
    TextView firstLinkText, secondLinkText;
    BillingClient billingClient;
    InterstitialAd interstitialAd;
    /**
     * dietPrefs and chartPrefs open the same preferences file, so a write through one is visible
     * through the other.
     */
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs, dietPrefs, chartPrefs;
    Button chartButton, proButton, dietitianButton;
    private AdView adView;
    MemoryCache helper = new MemoryCache();
    FrameLayout nativeAdFrame;
    /**
     * Both default to true when their keys are absent; purchase handling only ever writes false
     * into them.
     */
    Boolean adsEnabled, proUnlocked;
    /**
     * Selects which preference update the purchase callbacks apply: 1 pro unlock, 2 ad removal, 3
     * dietitian info, 4 diet chart; 0 matches no branch.
     */
    int purchaseType = 0;
    /**
     * Store listing opened by the rate handlers once paymentState is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";


    /**
     * Buys the first product in the queried list; an empty or short list throws
     * IndexOutOfBoundsException, which is caught and printed, so nothing is shown to the user.
     */
    private void purchaseDietitian(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            // The returned code is discarded; the outcome arrives asynchronously in
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the SKU query callback and replaces the listeners that onCreate attached, so these
     * taps launch billing flows and no longer set purchaseType. purchaseType keeps whatever value
     * earlier taps left.
     */
    private void showPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Response code 0 is BillingResponseCode.OK; on any other code or a null list, the buttons
        // keep their onCreate listeners.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> purchaseUnlockPro(skuDetailsList, view));

            chartButton.setOnClickListener(view -> purchaseStopAds(skuDetailsList, view));

            dietitianStopAdsButton.setOnClickListener(view -> purchaseDietitian(skuDetailsList, view));
        }
    }

    /**
     * These three setters only choose purchaseType; they are active until showPurchaseButtons
     * rebinds the buttons.
     */
    private void setChartMode(View view) {
        purchaseType = 4;
    }

    private void setDietitianMode(View view) {
        purchaseType = 3;
    }

    private void setDietitianModeRetry(View view) {
        purchaseType = 3;
    }

    /**
     * finish() after starting the previous screen removes this one from the back stack, so Back
     * from Activityd4 does not return here.
     */
    private void openPreviousScreen(View view) {
        Intent intent = new Intent(Activityd5.this, Activityd4.class);
        startActivity(intent);
        finish();
    }

    /**
     * Routes through onBackPressed so the header back arrow follows the same
     * dialog-or-interstitial logic as the system Back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activityd5.this, Choose_Bussiness_support.class));
    }

    /**
     * Like openPreviousScreen, closes this screen after opening the next one.
     */
    private void openNextScreen(View view) {
        Intent i = new Intent(Activityd5.this, Activityd6.class);
        startActivity(i);
        finish();
    }

    private void openProScreen(View view) {
        startActivity(new Intent(Activityd5.this, ProDigestion.class));
    }

    /**
     * Persists adMode 4 so later back presses skip the dialog, because only a stored 3 triggers
     * it.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        adMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", adMode);
        editor.apply();
    }

    /**
     * Finishes just like the confirm button but stores 0 instead of 4; either value stops the
     * dialog from appearing on later back presses.
     */
    private void onExitCancelled(AlertDialog dialog, View view) {
        finish();
        adMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", adMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With paymentState 0 it starts the review flow, which later finishes the activity. Otherwise
     * it finishes, stores adMode 4 and opens the store page in a browser or store app.
     */
    private void onRateClicked(AlertDialog dialog, View view) {
        if (paymentState == 0) {
            checkPaymentState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", adMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    /**
     * Behaves identically to onRateClicked, including opening the store page when paymentState is
     * non-zero.
     */
    private void onRateLaterClicked(AlertDialog dialog, View view) {
        if (paymentState == 0) {
            checkPaymentState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", adMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    /**
     * Called when launchReviewFlow completes. A successful task stores 3 under "key1", so later
     * rate taps open the store page; a failed task stores 0.
     */
    private void onPaymentStateLoaded(Task task) {
        if (task.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        // The activity closes whether or not the review flow succeeded.
        finish();
    }

    /**
     * Receives the requestReviewFlow result; a ReviewInfo is only available on success, so the
     * flow is launched only then.
     */
    private void onAccountChecked(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> onPaymentStateLoaded(task1));
        } else {
            // This failure value is kept in memory only; "key1" is not written here.
            paymentState = 0;
        }
    }

    /**
     * The ad is kept only after it loads; until then interstitialAd stays null and back presses
     * just finish.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd o) {
                setInterstitial((InterstitialAd) o);
            }

            public void setInterstitial(InterstitialAd interstitialAd) {
                Activityd5.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing happens here rather than in showInterstitialOrFinish, so the
                        // screen closes only after the ad is closed or fails to show. Clearing the
                        // reference stops the same ad object from being shown again.
                        finish();
                        Activityd5.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityd5.this.interstitialAd = null;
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
     * Connects Play Billing; SKU details are requested only after setup reports success.
     */
    private void initBillingClient() {
        // Play Billing requires enablePendingPurchases before build; purchases that are still
        // pending arrive with a state other than 1 and are not consumed by handlePurchase.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Code 0 means setup succeeded; on failure the purchase buttons keep their
                // onCreate listeners.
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
     * With no loaded ad, for example when ads are disabled or loading failed, the activity
     * finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityd5.this);
        } else {
            finish();
        }
    }

    /**
     * Consumption callback. It repeats the preference updates of onPurchasesUpdated for the
     * current purchaseType, but does not restart the activity.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == 0) {
            if (purchaseType == 2) {
                // Writes only while the flag is still true; once it is false, the early return
                // skips the redundant write.
                if (!adsEnabled)
                    return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (purchaseType == 1) {
                if (!proUnlocked)
                    return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                // Reads back what was just written; the " " default applies only if the key is
                // missing.
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                // Stores empty strings for the chart keys, so after the read-back both texts are
                // empty.
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Both this and purchaseStopAds use the second list entry; a list shorter than two throws, and
     * the exception is caught and printed.
     */
    private void purchaseUnlockPro(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseStopAds(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for the four product ids as one-time in-app products; the result is handled
     * by showPurchaseButtons.
     */
    public void querySkuDetails() {
        List<String> idList = new ArrayList<>();
        idList.add("dietitian.consultation");
        idList.add("diet.chart");
        idList.add("stop.ads");
        idList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(idList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> showPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Builds a non-cancelable dialog from a custom layout; each of its four controls leads to one
     * of the handlers above. Any exception, such as a missing view id, is printed and no dialog
     * handlers are attached.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // The custom layout replaces the dialog content after show(), and the buttons are
            // looked up from that layout afterwards.
            dialog.setContentView(R.layout.activity_custom_dialog);
            // Outside taps and Back do not close it, so the user must pick one of the four
            // controls.
            dialog.setCancelable(false);
            LinearLayout rateNowLayout = (LinearLayout) dialog.findViewById(R.id.rate_now);
            Button rateLaterButton = (Button) dialog.findViewById(R.id.cancel_button);
            Button exitConfirmButton = (Button) dialog.findViewById(R.id.yes_button);
            Button exitCancelButton = (Button) dialog.findViewById(R.id.no_button);

            rateNowLayout.setOnClickListener(view -> onRateClicked(dialog, view));

            rateLaterButton.setOnClickListener(view -> onRateLaterClicked(dialog, view));

            exitConfirmButton.setOnClickListener(view -> onExitConfirmed(dialog, view));

            exitCancelButton.setOnClickListener(view -> onExitCancelled(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app review flow. Despite the name, its outcome feeds paymentState through
     * onAccountChecked and then onPurchaseStateLoaded's sibling, onPaymentStateLoaded.
     */
    public void checkPaymentState() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onAccountChecked(reviewManager, task));

    }

    /**
     * Code 0 is OK, 1 is USER_CANCELED and 7 is ITEM_ALREADY_OWNED. Only OK restarts the screen
     * and consumes purchases; ALREADY_OWNED applies the preference updates alone.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            if (purchaseType == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            // Finishing and restarting with the same intent re-runs onCreate, so the new
            // preference values decide ad loading and button setup.
            finish();
            startActivity(getIntent());

            // Each purchase is passed on for consumption, which triggers onPurchaseConsumed for
            // it.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // user cancelled the purchase
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // item already owned
            if (purchaseType == 2) {
                // For owned items, a false flag returns early, leaving the other branches
                // unreached, as in onPurchaseConsumed.
                if (!adsEnabled)
                    return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (purchaseType == 1) {
                if (!proUnlocked)
                    return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Called at creation and on every back press; it only calls clear on helper.
     */
    public void initHelper() {
        helper.clear();
    }


    /**
     * Only state 1, PURCHASED, is consumed; consuming lets the same product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, token) -> onPurchaseConsumed(billingResult, token);

            // Consumption finishes asynchronously; onPurchaseConsumed receives the result and the
            // purchase token.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        initHelper();

        // A stored adMode of 3 shows the rate/exit dialog; any other value goes to the
        // interstitial path.
        if (adMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digestionactivitydiet5);

        // Explicit garbage-collection requests plus helper clearing surround the image loading
        // below.
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();

        appTitle = getResources().getString(R.string.app_name);
        dietPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        // Reads from the same file as dietPrefs, so the chart values here overwrite the dietitian
        // values read just above.
        chartPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");



        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Missing keys give 0, so a fresh install neither shows the exit dialog nor uses the
        // store-page path.
        adMode = myPrefs.getInt("key", 0);

        paymentState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Defaults to 1 when unset; the value is not read again in this class.
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Absent key means ads on; a purchase branch of type 2 sets it to false, and ads then stop
        // loading on the next onCreate.
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Started before the buttons are looked up; showPurchaseButtons later uses those buttons
        // to attach its listeners.
        initBillingClient();

        imageLeft = (ImageView) findViewById(R.id.image_d53);
        imageRight = (ImageView) findViewById(R.id.image_d56);

        imageLeft.setImageResource(R.drawable.image_d50);
        imageRight.setImageResource(R.drawable.image_d51);

        System.gc();
        Runtime.getRuntime().gc();
        initHelper();

        dietitianButton = (Button) findViewById(R.id.dietitian);
        dietitianStopAdsButton = (Button) findViewById(R.id.diet_chart);
        chartButton = (Button) findViewById(R.id.diet_chart_stop_ads);
        proButton = (Button) findViewById(R.id. pro_d);

        // Initial listeners record a purchase type only; showPurchaseButtons later swaps them for
        // billing launches.
        dietitianStopAdsButton.setOnClickListener(view -> setChartMode(view));

        dietitianButton.setOnClickListener(view -> setDietitianMode(view));

        chartButton.setOnClickListener(view -> setDietitianModeRetry(view));

        appTitle = getResources().getString(R.string.app_name);

        firstLinkText = (TextView) findViewById(R.id.first_link_text);
        firstLinkText.setOnClickListener(view -> openPreviousScreen(view));

        ImageView backButton = (ImageView) findViewById(R.id.backbutton);
        backButton.setOnClickListener(view -> goBack(view));

        Button feedbackbutton = (Button) findViewById(R.id.feedbackbtn);
        feedbackbutton.setOnClickListener(view -> openSupport(view));

        secondLinkText = (TextView) findViewById(R.id.second_link_text);
        secondLinkText.setOnClickListener(view -> openNextScreen(view));

        // The link texts and ad containers start hidden; the banner container becomes visible only
        // after an ad loads.
        firstLinkText.setVisibility(View.GONE);
        secondLinkText.setVisibility(View.GONE);

        bannerLayout = (LinearLayout) findViewById(R.id.bannerContainer);
        bannerLayout.setVisibility(View.GONE);

        nativeAdLayout = (LinearLayout) findViewById(R.id.frame_layout);
        nativeAdLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(view -> openProScreen(view));

        // All three ad kinds load only while adsEnabled is true, so after ad removal adView stays
        // null.
        if (adsEnabled) {
            loadInterstitialAd();

            adView = (AdView) findViewById(R.id.ad_view_daily_diet_0);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner view starts hidden and is revealed together with its container only on a
            // successful load; a failed load leaves both hidden.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);

            nativeAdFrame = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            // The placeholder frame and container are handed to NativeAdLoader, which fills them.
            NativeAdLoader.load(this, nativeAdFrame, adContainer);
        }
    }

    /**
     * adView exists only when ads were enabled, hence the null check before destroy.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears both images after the activity is destroyed.
        imageLeft.setImageResource(0);
        imageRight.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
