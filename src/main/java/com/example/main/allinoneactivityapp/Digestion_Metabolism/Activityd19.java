/*
 * Shows one digestion tip page with fixed headings and links to a support screen and a pro screen,
 * and earns from it through ads and in-app purchases. onCreate reads saved flags from several
 * preference files, starts the billing connection and, while the "stop_add" flag is true, loads a
 * banner, a native ad and a full-screen interstitial. Once billing connects, checkProStatus
 * queries four product ids and bindPurchaseButtons replaces three button handlers so they launch
 * purchase flows. Results come back through onPurchasesUpdated, which updates preferences
 * according to pendingAction and consumes each purchase. A back press shows either an exit dialog
 * or the interstitial, depending on the stored exit state.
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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityd19 extends Activity implements PurchasesUpdatedListener {
    /**
     * Filled from the "robin" preference file in onCreate and rewritten after each successful
     * purchase result.
     */
    String titleText, dietitianText, infoText;
    SharedPreferences mainPrefs;
    /**
     * exitState mirrors "key" in "My Pref" and picks the back behaviour. purchaseFlag mirrors
     * "key1" and decides whether the dialog's upgrade actions start the review flow (0) or open
     * the store listing (any other value).
     */
    int adsDelay, exitState, purchaseFlag;
    SharedPreferences delayPrefs;
    TextView previousTipsLink,nextTipsLink,headingOne,headingTwo,titleLabel;
    private AdView adView;
    /**
     * Holds the loaded interstitial. It stays null until a load succeeds and becomes null again
     * after the ad is dismissed or fails to show. showExitAd tests it for null.
     */
    InterstitialAd rewardedAd;
    MemoryCache helperStore = new MemoryCache();
    SharedPreferences paymentPrefs,unlockPrefs;
    SharedPreferences dietitianPrefs, dietChartPrefs;
    Button proButton;
    BillingClient billingClient;
    /**
     * Both default to true when nothing is stored. Purchase handling writes false to the stored
     * values, but these in-memory copies change only on the next onCreate.
     */
    Boolean stopAds,proUnlocked;
    LinearLayout tipsLayout;
    Button firstSkuButton,secondSkuButton,stopAdButton;
    /**
     * Set only by the first click handlers: 4 from the stop-ads button, 3 from the other two. Once
     * bindPurchaseButtons replaces those handlers, clicks no longer change it. The default 0
     * matches no branch in the purchase handlers, so no preferences are written.
     */
    int pendingAction = 0;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digestion_19);
        System.gc();
        Runtime.getRuntime().gc();
        resetHelper();
        titleText = getResources().getString(R.string.DigestionMetabolism);
        dietitianPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // Reads the same "robin" file again and overwrites both strings. After onCreate they hold
        // the "diet.chart" and "info1" values, or empty strings if those are missing.
        dietChartPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = mainPrefs.getInt("key", 0);
        purchaseFlag = mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro",true);
        // The click handlers set below stay in use until the product query succeeds and
        // bindPurchaseButtons replaces them.
        connectBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        resetHelper();

        firstSkuButton = (Button)findViewById(R.id.buy_dietitian);
        stopAdButton = (Button)findViewById(R.id.stop_ads);
        secondSkuButton = (Button)findViewById(R.id.diet_chart);
        proButton = (Button)findViewById(R.id.pro_subscription);

        // Until billing binds real purchase flows, these clicks only record the chosen product in
        // pendingAction.
        stopAdButton.setOnClickListener((View v) -> selectChartAction(v));

        firstSkuButton.setOnClickListener((View v) -> selectDietitianAction(v));

        secondSkuButton.setOnClickListener((View v) -> selectDietitianActionAgain(v));

        titleText = getResources().getString(R.string.DigestionMetabolism);
        previousTipsLink = findViewById(R.id.previous);
        previousTipsLink.setOnClickListener((View v) -> openPreviousTipsPage(v));

        nextTipsLink = findViewById(R.id.next);
        nextTipsLink.setOnClickListener((View v) -> openNextTipsPage(v));

        // The previous and next links are wired but hidden from the start.
        previousTipsLink.setVisibility(View.GONE);
        nextTipsLink.setVisibility(View.GONE);

        ImageView backButton = (ImageView)findViewById(R.id.back_btn);
        backButton.setOnClickListener((View v) -> goBack(v));

        Button supportButton = (Button)findViewById(R.id.support_BTN);
        supportButton.setOnClickListener((View v) -> openBusinessSupport(v));

        tipsLayout = (LinearLayout)findViewById(R.id.tipsLayout);
        // Hidden until the banner loads; the banner listener shows it together with the ad.
        tipsLayout.setVisibility(View.GONE);

        headingOne = (TextView)findViewById(R.id.headingOne);
        headingOne.setText("What to do when you Over-Eat");

        headingTwo = (TextView)findViewById(R.id.headingOne1);
        headingTwo.setText("What to do when you Over-Eat");

        titleLabel = (TextView)findViewById(R.id.title);
        titleLabel.setText(getResources().getString(R.string.Overeat));

        proButton.setOnClickListener((View v) -> openProDigestion(v));

        //banner
        if (stopAds) {
            // The interstitial is requested early so that it may be ready when back is pressed.
            // With stopAds false, rewardedAd stays null and back just finishes the page.
            loadRewardedAd();
            adView = findViewById(R.id.default_adView);
            // The banner starts GONE and is shown only from onAdLoaded, so a failed load takes no
            // layout space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    tipsLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout layoutAds = findViewById(R.id.ads_row_3);
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, frameLayout, layoutAds);
        }
    }

    /**
     * Value 4 selects the branch that clears the "diet.chart" and "info1" entries.
     */
    private void selectChartAction(View v) {
        pendingAction = 4;
    }

    /**
     * Value 3 selects the branch that stores dietitianText under "dietitian" and an order-number
     * instruction under "info".
     */
    private void selectDietitianAction(View v) {
        pendingAction = 3;
    }

    private void selectDietitianActionAgain(View v) {
        pendingAction = 3;
    }

    /**
     * Replaces this page instead of stacking on it, because finish follows startActivity.
     */
    private void openPreviousTipsPage(View v) {
        Intent firstPage = new Intent(Activityd19.this, Activityd18.class);
        startActivity(firstPage);
        finish();
    }

    private void openNextTipsPage(View v) {
        Intent lastPage = new Intent(Activityd19.this, Activityd20.class);
        startActivity(lastPage);
        finish();
    }

    /**
     * Sends the on-screen back arrow through the same logic as the system back key.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {
        Intent Business = new Intent(Activityd19.this, Choose_Bussiness_support.class);
        startActivity(Business);
    }

    private void openProDigestion(View v) {
        Intent digestion = new Intent(Activityd19.this, ProDigestion.class);
        startActivity(digestion);
    }

    /**
     * Stores exitState 4, which is not 3, so later back presses in this activity skip the dialog.
     * finish only schedules the close, so the preference write after it still runs.
     */
    private void confirmExitAndSave(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        exitState = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores 0 under "key", which also makes onBackPressed skip the dialog. The dialog is
     * dismissed last, after the write.
     */
    private void declineExit(AlertDialog alertDialog, View v) {
        finish();
        exitState = 0;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With purchaseFlag 0 it starts the review flow. Otherwise it stores exitState 4, closes the
     * page and opens the store listing with ACTION_VIEW. Example: a "key1" of 3, stored by an
     * earlier completed review, takes the else branch.
     */
    private void onUpgradeClickedFirst(AlertDialog alertDialog, View v) {
        if (purchaseFlag == 0) {
            checkPaymentStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToPlayStore);
        }
    }

    /**
     * Behaves the same as onUpgradeClickedFirst but is bound to the dialog's first button instead
     * of the rate row.
     */
    private void onUpgradeClickedSecond(AlertDialog alertDialog, View v) {
        if (purchaseFlag == 0) {
            checkPaymentStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToPlayStore);
        }
    }

    /**
     * Runs when the launched review flow completes. Success stores 3 under "key1" and failure
     * stores 0, then the page closes. onCreate reads the value back into purchaseFlag the next
     * time the activity starts.
     */
    private void onPurchaseVerified(Task task) {
        if (task.isSuccessful()) {
            purchaseFlag = 3;
        } else {
            purchaseFlag = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", purchaseFlag);
        editor.apply();
        finish();
    }

    /**
     * On success, the ReviewInfo from the request is required to launch the flow. On failure only
     * the in-memory flag is reset, so the stored "key1" keeps its old value.
     */
    private void onPaymentCheckResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo)
                .addOnCompleteListener(task1 -> onPurchaseVerified(task1));
        } else {
            purchaseFlag = 0;
        }
    }

    /**
     * Loads an interstitial using the ad unit id string resource. No load-failure callback is
     * overridden, so after a failed load rewardedAd stays null and back presses fall through to
     * finish.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,getString(R.string.admob_full_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        rewardedAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal ends the page, so the ad is the last step of leaving
                                // it. Clearing the reference keeps a used ad from being shown
                                // again.
                                finish();
                                rewardedAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                rewardedAd = null;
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

    private void connectBillingClient() {
        // Registers this activity as the PurchasesUpdatedListener, so every purchase flow result
        // arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup; with any other code the
                // buttons keep their pendingAction-only handlers. A disconnect does nothing, and
                // no reconnect is attempted.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    checkProStatus();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * When an ad is loaded, the page finishes from its dismissal or show-failure callback. With no
     * ad loaded it finishes at once.
     */
    private void showExitAd() {
        if (rewardedAd != null) {
            rewardedAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Asks for details of four one-time ("inapp") products in a single query. The buy methods pick
     * entries by index from whatever list the query returns.
     */
    public void checkProStatus() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult,skuDetailsList));
    }

    /**
     * Replaces the handlers only when the query succeeds with a non-null list. From then on these
     * three buttons launch billing flows and no longer set pendingAction.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuList != null) {
            firstSkuButton.setOnClickListener((View v) -> buyFirstSku(skuList,v));

            secondSkuButton.setOnClickListener((View v) -> buySecondSku(skuList,v));

            stopAdButton.setOnClickListener((View v) -> buyThirdSku(skuList,v));
        }
    }

    /**
     * Launches the purchase for the list entry at index 1. If the query returned only one product,
     * get(1) throws IndexOutOfBoundsException, which is caught and printed, so the click does
     * nothing.
     */
    private void buyFirstSku(List skuList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the diet-chart button. It also takes index 1 and, like the other buy methods,
     * catches any exception from a short list.
     */
    private void buySecondSku(List skuList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the stop-ads button. It takes index 0, so a single returned product is enough.
     */
    private void buyThirdSku(List skuList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the consume of a purchase finishes. On OK it repeats onPurchasesUpdated's
     * preference updates for the current pendingAction. For 2 and 1, nothing is written when the
     * in-memory flag read in onCreate is already false.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String pt) {
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ) {
            if(pendingAction == 2) {
                if(!stopAds) {
                    return;
                } else {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            } else if(pendingAction == 1) {
                if(!proUnlocked) {
                    return;
                } else {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                }
            } else if(pendingAction == 3) {
                // Writes the current dietitianText back under "dietitian", plus the fixed
                // instruction text, then reads both again. After onCreate, dietitianText holds the
                // "diet.chart" value, so an empty "diet.chart" makes "dietitian" empty.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian",dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if(pendingAction == 4){
                // Clears both chart entries and reads them back, so dietitianText and infoText end
                // up as empty strings.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();

                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    // Requests and launches the in-app review flow; the outcome is stored under "key1".
    public void checkPaymentStatus() {
        // The same ReviewManager instance is captured so that the completion callback can launch
        // the flow with it.
        final ReviewManager reviewManager =ReviewManagerFactory.create(this);
        reviewManager
                .requestReviewFlow()
                .addOnCompleteListener(task -> onPaymentCheckResult(reviewManager, task));
    }

    /**
     * Empties this activity's MemoryCache. It is called twice during onCreate and on every back
     * press.
     */
    public void resetHelper() {
        helperStore.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult,
                                   final List<Purchase> purchases){
        // On OK, the chosen product's preferences are updated and the page restarts itself so
        // onCreate reads them again. finish does not stop this method, so the consume loop after
        // the restart still runs.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Branches 2 and 1 write only while the in-memory flag is still true. Branches 3 and 4
            // always write.
            if(pendingAction == 2) {
                if(stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            } else if(pendingAction == 1) {
                if(proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                }
            } else if(pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian",dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if(pendingAction == 4){
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();

                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged, and no preference changes.
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned product gets the same preference updates as a completed purchase,
            // but the page is not restarted and nothing is consumed.
            if(pendingAction == 2) {
                if(!stopAds) {
                    return;
                } else {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            } else if(pendingAction == 1){
                if(!proUnlocked) {
                    return;
                } else {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                }
            } else if(pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian",dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if(pendingAction == 4){
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();

                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consuming
     * makes the product buyable again. Its completion re-runs the preference updates in
     * resetPurchaseFlag.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, pt) -> resetPurchaseFlag(billingResult,pt);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * setContentView is called after show so that exit_layout replaces the dialog's default
     * content, and the buttons are looked up only after that. The dialog cannot be cancelled, so
     * the user must pick one of its four actions. If a view is missing, the exception is caught
     * and printed, and the handlers after it stay unset.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activityd19.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_layout);
            alertDialog.setCancelable(false);
            Button yesButton = (Button) alertDialog.findViewById(R.id.btn1);
            Button noButton = (Button) alertDialog.findViewById(R.id.btn2);
            Button neutralButton = (Button) alertDialog.findViewById(R.id.btn3);
            LinearLayout layOutRate = (LinearLayout) alertDialog.findViewById(R.id.ll_2);
            layOutRate.setOnClickListener((View v) -> onUpgradeClickedFirst(alertDialog,v));

            yesButton.setOnClickListener((View v) -> onUpgradeClickedSecond(alertDialog,v));

            noButton.setOnClickListener((View v) -> confirmExitAndSave(alertDialog,v));

            neutralButton.setOnClickListener((View v) -> declineExit(alertDialog,v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * exitState 3, read from "key" in onCreate, shows the exit dialog. Any other value, including
     * the default 0 and the 4 stored by the dialog, leaves through showExitAd. The default back
     * handling is never called, so the page closes only through those paths.
     */
    @Override
    public void onBackPressed() {
        resetHelper();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showExitAd();
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are enabled, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
