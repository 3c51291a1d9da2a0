/*
 * Shows one pregnancy tip page with a fixed title and a text resource, with banner, native and
 * interstitial ads and Google Play in-app purchases. onCreate reads stored state from several
 * SharedPreferences files, wires the buttons and starts a billing connection; once the connection
 * is ready, the product details query rewires three buttons so they launch purchase flows.
 * Purchase results come back through onPurchasesUpdated and handleConsumeResult, which act on
 * pendingAction and write flags that the next onCreate reads. Back navigation either shows an exit
 * dialog or goes through the interstitial ad, depending on the value stored under "key" in "My
 * Pref".
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener because startBillingConnection registers this activity as
 * the BillingClient listener, so every purchase outcome arrives in onPurchasesUpdated.
 */
public class Activityp18 extends Activity implements PurchasesUpdatedListener {

    String resourceText;
    /**
     * Loaded from "key" in "My Pref" (default 0); onBackPressed shows the exit dialog only when it
     * equals 3, and the dialog handlers write 4 or 0 back.
     */
    int exitState;
    SharedPreferences prefsMain;
    /**
     * Both are loaded twice in onCreate, and the second reads win, so afterwards they hold the
     * "diet.chart" and "info1" values.
     */
    String infoText,dietitianText;
    /**
     * dietPrefs and chartPrefs open the same "robin" file, so a write through either one shows up
     * through the other.
     */
    SharedPreferences dietPrefs,chartPrefs,unlockPrefs,paymentPrefs,delayPrefs;
    /**
     * Read from "ads" in the "delay" file, with 1 as the default when the key is absent.
     */
    int adDelay;
    BillingClient billingClient;
    /**
     * Bound to ids b1..b4 in onCreate: chartButton is b1, consultButton is b2, unlockButton is b3
     * and proButton is b4.
     */
    Button consultButton,chartButton,unlockButton,proButton;
    // Product the last tapped button refers to: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int pendingAction = 0;
    String storeUrl = "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID";
    /**
     * Both default to true when their key is absent, and the purchase paths write false. When
     * adsStopped is true, onCreate loads every ad, so a stored false skips the ads on the next
     * launch.
     */
    Boolean proUnlocked,adsStopped;
    TextView previousLink,nextLink,headerText,subtitleText,descriptionText;
    LinearLayout adLayout;
    /**
     * Cleared through hideLoader at the start of onCreate and of every back press.
     */
    MemoryCache adHelper=new MemoryCache();
    private AdView adView;
    /**
     * Loaded from "key1" in "My Pref". While it is 0, the exit dialog's upgrade and remove-ads
     * buttons request a review flow instead of leaving the app for the store page.
     */
    int proState;
    /**
     * Stays null until the load callback delivers an ad, and is reset to null after the ad is
     * dismissed or fails to show; showInterstitialOrFinish checks it.
     */
    InterstitialAd interstitialAd;

    /**
     * Only records the product choice; setupPurchaseButtons replaces this listener on unlockButton
     * once product details arrive.
     */
    private void selectSupportAction(View v) {
        pendingAction = 3;
    }
    /**
     * Finishing after the start keeps tip pages from piling up on the back stack; onCreate hides
     * this link, so it works only if the link is made visible.
     */
    private void openPreviousPage(View v) {
        Intent a = new Intent(this, Activityp17.class); startActivity(a); finish();
    }
    private void openNextPage(View v) {
        Intent n = new Intent(this,Activityp19.class);
        startActivity(n); finish();
    }
    /**
     * Sends the image tap through onBackPressed, so it gets the same dialog or interstitial
     * handling as the system back key.
     */
    private  void goBack(View view){onBackPressed();}
    /**
     * Does not finish, so pressing back on the support screen returns to this page.
     */
    private void openBusinessSupport(View v) {
        Intent i4 = new Intent(this, Choose_Bussiness_support.class); startActivity(i4);
    }
    private void openProPage(View v) { startActivity(new Intent(this, Propragnancy.class)); }


    private void selectChartAction(View v) {
        pendingAction = 4;
    }

    private void selectDietitianAction(View v) {
        pendingAction = 3;
    }
    /**
     * Stores 4 under "key". Because onBackPressed shows the dialog only for 3, a later back press
     * goes through the interstitial path. finish only schedules destruction, so the preference
     * write that follows still runs.
     */
    private void exitWithState(AlertDialog d, View view) {
        d.dismiss();
        finish();
        exitState = 4;
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }
    /**
     * Same as exitWithState except it stores 0, which also keeps later back presses off the dialog
     * path.
     */
    private void exitWithoutState(AlertDialog d, View view) {
        finish();
        exitState = 0;
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", exitState);
        editor.apply();
        d.dismiss();
    }
    /**
     * Two cases. With proState 0, it starts requestPaymentStatus and only closes the dialog. With
     * any other value, for example 3 after a completed review, it stores 4 under "key", finishes
     * and opens storeUrl in a viewer activity.
     */
    private void onUpgradeClick(AlertDialog d, View view) {
        if (proState == 0) { requestPaymentStatus(); d.dismiss(); }
        else {
            d.dismiss();
            finish();
            exitState = 4;
            prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Same branching as onUpgradeClick; showExitDialog wires it to the btnno button.
     */
    private void onRemoveAdsClick(AlertDialog d, View view) {
        if (proState == 0) { requestPaymentStatus(); d.dismiss(); }
        else {
            d.dismiss();
            finish();
            exitState = 4;
            prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefsMain.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Runs after the review flow completes. It stores 3 in "key1" on success and 0 on failure,
     * then finishes. A stored 3 makes the dialog buttons open the store page on a later visit
     * instead of asking for a review again.
     */
    private void onProStatusResult(Task task) {
        if (task.isSuccessful()) { proState = 3; }
        else { proState = 0; }
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key1", proState);
        editor.apply();
        finish();
    }
    /**
     * Launches the review flow only when the request task succeeded, passing its ReviewInfo. On
     * failure it sets proState to 0 in memory only, without persisting it, and the activity stays
     * open.
     */
    private void requestProStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(this::onProStatusResult);
        } else { proState = 0; }
    }

    /**
     * enablePendingPurchases is part of the builder chain before build. On a failed setup, or
     * after onBillingServiceDisconnected, nothing reconnects, so the buttons keep their
     * pendingAction-only listeners.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult obj) {
                if (obj.getResponseCode() == BillingClient.BillingResponseCode.OK) querySkuDetails();
            }
            @Override
            public void onBillingServiceDisconnected() { }
        });
    }



    @Override
    public void onBackPressed() {
        // Clears adHelper before deciding. A stored exitState of 3 opens the exit dialog, and any
        // other value shows the interstitial or finishes at once.
        hideLoader();
        if (exitState == 3){
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page18);
        System.gc(); Runtime.getRuntime().gc();
        hideLoader();
        resourceText = getResources().getString(R.string.Link);
        dietPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        // This second read of the same "robin" file overwrites the dietitian and info values
        // loaded just above.
        chartPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both values come from "My Pref": "key" steers back navigation and "key1" steers the exit
        // dialog's purchase buttons.
        exitState = prefsMain.getInt("key", 0);
        proState = prefsMain.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // A missing key reads as true, so ads are shown until a purchase writes false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        startBillingConnection();
        System.gc(); Runtime.getRuntime().gc();
        hideLoader();
        chartButton = (Button)findViewById(R.id.b1);
        consultButton = (Button)findViewById(R.id.b2);
        unlockButton = (Button)findViewById(R.id.b3);
        proButton = (Button)findViewById(R.id.b4);

        // These temporary listeners only set pendingAction; consultButton records 4 and
        // chartButton records 3. setupPurchaseButtons swaps them for purchase launchers, while
        // proButton always opens Propragnancy.
        consultButton.setOnClickListener(this::selectChartAction);
        chartButton.setOnClickListener(this::selectDietitianAction);
        unlockButton.setOnClickListener(this::selectSupportAction);
        resourceText = getResources().getString(R.string.Link);

        previousLink = findViewById(R.id.tps2_1);
        previousLink.setOnClickListener(this::openPreviousPage);
        nextLink = findViewById(R.id.tps2);
        nextLink.setOnClickListener(this::openNextPage);
        // Both navigation links start hidden, so their click handlers are unreachable unless the
        // visibility is changed.
        previousLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);

        adLayout = findViewById(R.id.native_ad_layout);
        // Hidden until the banner reports a loaded ad, so the page shows no empty ad area.
        adLayout.setVisibility(View.GONE);
        headerText =  findViewById(R.id.title_view);
        headerText.setText("Exercises to Avoid during Pregnancy");

        subtitleText= findViewById(R.id.tv1);
        subtitleText.setText("Exercises to Avoid during Pregnancy");

        descriptionText =  findViewById(R.id.tv2);
        descriptionText.setText(getResources().getString(R.string.tips18_text));
        ImageView imageview = findViewById(R.id.intr);
        imageview.setOnClickListener(this::goBack);

        Button Feedback = findViewById(R.id.feed);
        Feedback.setOnClickListener(this::openBusinessSupport);

        proButton.setOnClickListener(this::openProPage);

        // Only here are the interstitial, banner and native ads created; with adsStopped false,
        // adView stays null, which onDestroy handles.
        if (adsStopped) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner and the native_ad_layout container become visible together, and only
            // after a successful load.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            // This local refers to native_ad_view and shadows the adLayout field, which holds
            // native_ad_layout; NativeAdLoader receives this local and the placeholder frame.
            LinearLayout adLayout = findViewById(R.id.native_ad_view);
            FrameLayout adFrame = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, adFrame, adLayout);
        }
    }

    @Override
    protected void onStart() { super.onStart(); }

    /**
     * Requests details for four in-app product ids. The result goes to setupPurchaseButtons, which
     * picks entries from the returned list by index, not by id.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), this::setupPurchaseButtons);
    }

    /**
     * Acts only on an OK result with a non-null list; otherwise the earlier listeners stay. For
     * example, with an empty list the buttons are rewired, but each tap throws inside get, is
     * caught, and launches nothing.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetails) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {
            chartButton.setOnClickListener(v -> buyChartProduct(skuDetails, v));
            unlockButton.setOnClickListener(v -> buyUnlockProduct(skuDetails, v));
            consultButton.setOnClickListener(v -> buyFirstProduct(skuDetails, v));
        }
    }

    /**
     * show is called before setContentView so the dialog window exists when the custom layout and
     * its buttons are looked up. The dialog is not cancelable, so only its buttons close it. Any
     * exception, such as a missing view, is printed and the activity stays open.
     */
    public void showExitDialog() {
        try {
            AlertDialog d = new AlertDialog.Builder(this).create();
            d.show();
            d.setContentView(R.layout.exit);
            d.setCancelable(false);
            Button bt1 = d.findViewById(R.id.btnno);
            Button bt2 = d.findViewById(R.id.btnupdate);
            Button bt3 = d.findViewById(R.id.btnyes);
            LinearLayout pro = d.findViewById(R.id.pro);
            // The pro row runs onUpgradeClick, btnno runs onRemoveAdsClick, btnupdate stores 4 and
            // exits, and btnyes stores 0 and exits.
            pro.setOnClickListener(v -> onUpgradeClick(d, v));
            bt1.setOnClickListener(v -> onRemoveAdsClick(d, v));
            bt2.setOnClickListener(v -> exitWithState(d, v));
            bt3.setOnClickListener(v -> exitWithoutState(d, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the Play In-App Review API. The completion of the request goes to requestProStatus,
     * which decides whether to launch the review flow.
     */
    public void requestPaymentStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> requestProStatus(reviewManager, task));
    }

    /**
     * Loads the ad ahead of time so a later back press can show it. Both the dismissal and the
     * show-failure callbacks finish the activity, so when an ad is shown, closing it is what ends
     * the page. A failed load is not handled, so interstitialAd stays null and back just finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityp18.this, getString(R.string.inter_ad_id),
                adRequest, new InterstitialAdLoadCallback() {

                    @Override public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override public void onAdDismissedFullScreenContent() {
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }
                            @Override public void onAdShowedFullScreenContent() { Log.d("TAG", "The ad was shown."); }
                        });
                    }
                });
    }

    /**
     * With no loaded ad, the page finishes at once; otherwise finishing waits for the ad's
     * callbacks.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityp18.this);
        } else { finish(); }
    }

    /**
     * Handles three cases. On OK it applies pendingAction to the preferences, restarts this page
     * and consumes each purchase. On ITEM_ALREADY_OWNED it writes the same preferences but neither
     * restarts nor consumes. USER_CANCELED only logs, and any other code is ignored. Example: with
     * pendingAction 2 and adsStopped true, OK stores stop_add false, and the restarted onCreate
     * skips every ad.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                // Writes back the current dietitianText, which after onCreate holds the
                // "diet.chart" value, along with a fixed info message, then reloads both fields
                // from the file.
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            } finish();
            startActivity(getIntent());
            // Each returned purchase goes to acknowledgePurchase, which consumes it only if its
            // state is PURCHASED.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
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
     * Launches the purchase flow for the first SkuDetails entry. The response code is read and
     * discarded; the outcome arrives through onPurchasesUpdated. A short list or a billing
     * exception is caught and printed.
     */
    private void buyFirstProduct(List<SkuDetails> skuDetails, View v) {
        try {BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder().setSkuDetails(skuDetails.get(0)).build();
            billingClient.launchBillingFlow(Activityp18.this, billingFlowParams).getResponseCode();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Launches the purchase flow for the entry at index 1; with fewer than two entries, the
     * exception is caught and nothing opens.
     */
    private void buyUnlockProduct(List<SkuDetails> skuDetails, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activityp18.this, billingFlowParams).getResponseCode();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Also takes the entry at index 1, so it opens the same product as buyUnlockProduct.
     */
    private void buyChartProduct(List<SkuDetails> skuDetails, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activityp18.this, billingFlowParams).getResponseCode();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Called at the start of onCreate and of every back press to empty the MemoryCache instance.
     */
    public void hideLoader() { adHelper.clear(); }

    /**
     * Uses consumeAsync, not acknowledgement, so a consumed item can be bought again. Purchases in
     * any state other than PURCHASED, such as pending ones, are left untouched.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, s) -> handleConsumeResult(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    // Applies the pending purchase to the stored preferences once the item is consumed
    private void handleConsumeResult(BillingResult result, String s) {
        // Only an OK consume result writes anything. Writing false or the same strings again
        // leaves the stored values as onPurchasesUpdated already set them.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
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
     * adView is set only when ads were enabled in onCreate, hence the null check before destroying
     * the banner.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
