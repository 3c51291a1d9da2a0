/*
 * Shows a diet page with three images and connects its buttons to in-app purchases, banner, native
 * and interstitial ads, a support screen and an exit dialog. onCreate reads several preference
 * files into fields and starts the billing connection. Once billing is set up, it queries product
 * details and rebinds the purchase buttons so they launch billing flows. Purchase results arrive
 * in onPurchasesUpdated and in the consume callback, and both use the shared pendingAction field
 * to choose which preference to update. A back press either opens the exit dialog or shows a
 * loaded interstitial before finishing.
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

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;

/**
 * Passed as the purchases listener in setupBillingClient, so onPurchasesUpdated receives the
 * purchase results of this billing client.
 */
public class Activityh4 extends Activity implements PurchasesUpdatedListener {

    LinearLayout adLayout;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "jordan" file and differ only in the
     * keys each purchase branch writes.
     */
    SharedPreferences myPrefs, paymentPrefs, unlockPrefs, delayPrefs, dietitianPrefs, dietChartPrefs;
    FrameLayout nativeAdFrame;
    InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * pendingAction tells the purchase callbacks which update to apply: 1 clears "pro", 2 clears
     * "stop_add", 3 stores the dietitian text and 4 blanks the diet chart keys, while 0 matches no
     * branch. savedKey mirrors "key" in "My Pref", where 3 makes back open the exit dialog.
     * purchaseState mirrors "key1" and decides what two of the dialog's actions do.
     */
    int savedKey, adDelay, purchaseState, pendingAction = 0;
    /**
     * Both flags default to true when their key is absent. adsStopped being true means ads are
     * requested in onCreate, and a purchase callback writes false.
     */
    Boolean adsStopped, proUnlocked;
    String titleText, playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String dietitianText, infoText;
    BillingClient billingClient;

    Button buyFirstButton;
    Button buttonTwo;
    Button buttonThree;
    Button buttonFour;
    ImageView imageOne,imageTwo,imageThree;
    LinearLayout bannerLayout;
TextView linkViewOne, linkViewTwo;

    /**
     * Cleared in onCreate and again on every back press through disposeHelper.
     */
    MemoryCache billingHelper = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h4);

        titleText = getResources().getString(R.string.text4title);
        // Both calls only request a collection, and the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        disposeHelper();
        dietitianPrefs = getSharedPreferences("jordan", 0);
        // These two values are overwritten a few lines below by "diet.chart" and "info1" from the
        // same file, so those are what the fields hold after onCreate.
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("jordan", 0);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        savedKey = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The connection is asynchronous, so the product query and the rebinding of the purchase
        // buttons happen later in a callback, and early clicks reach the listeners set below.
        setupBillingClient();
        imageOne=findViewById(R.id.ImageOne);
        imageTwo=findViewById(R.id.imageTwo);
        imageThree=findViewById(R.id.imageThree);
        imageOne.setImageResource(R.drawable.diet);
        imageTwo.setImageResource(R.drawable.diet1);
        imageThree.setImageResource(R.drawable.diet2);
        ((ImageView) findViewById(R.id.back_hamburger)).setOnClickListener(v -> onBackButtonClick(v));
        ((Button) findViewById(R.id.drawerButton)).setOnClickListener(v -> openSupportChooser(v));
        buttonTwo = findViewById(R.id.button2);
        buyFirstButton = findViewById(R.id.buyFirstButton);
        buttonThree = findViewById(R.id.button3);
        buttonFour=findViewById(R.id.buyTourButton);
        // Until product details arrive, these listeners only record pendingAction: 4 for the first
        // button and 3 for the other two. setupPurchaseButtons later replaces them with listeners
        // that launch a billing flow and leave pendingAction as it was.
        buyFirstButton.setOnClickListener(v -> selectDietChart(v));
        buttonTwo.setOnClickListener(v -> selectDietitian(v));
        buttonThree.setOnClickListener(v -> selectDietitianTwo(v));
        titleText = getResources().getString(R.string.text4title);
        linkViewOne = findViewById(R.id.textView4);
        linkViewOne.setOnClickListener(v -> goToActivityH3(v));
        linkViewTwo = findViewById(R.id.textView);
        linkViewTwo.setOnClickListener(v -> goToActivityH5(v));
        // Both navigation links start hidden.
        linkViewOne.setVisibility(View.GONE);
        linkViewTwo.setVisibility(View.GONE);
        adLayout = findViewById(R.id.nativeLayout);
        // adLayout stays hidden until the banner reports a load in onAdLoaded below.
        adLayout.setVisibility(View.GONE);
        bannerLayout = findViewById(R.id.nativeLayout1);
        bannerLayout.setVisibility(View.GONE);
        buttonFour.setOnClickListener(v -> openProScreen(v));
        // While "stop_add" is still true, its default, banner, interstitial and native ads are
        // requested. Once a purchase writes false, a later onCreate skips this block and adView
        // stays null, which onDestroy checks.
        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until it loads, so a failed load leaves no empty area.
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
            LinearLayout nativeLayout = findViewById(R.id.nativeLayout2);
            nativeAdFrame = findViewById(R.id.fl_adplaceholder);
            // Hands the placeholder frame and its layout to NativeAdLoader.load.
            NativeAdLoader.load(this, nativeAdFrame, nativeLayout);
        }
    }
    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    private void openSupportChooser(View v) {
        startActivity(new Intent(Activityh4.this, Choose_Bussiness_support.class));
    }

    /**
     * pendingAction 4 makes a successful purchase blank the "diet.chart" and "info1" keys.
     */
    private void selectDietChart(View v) {
        pendingAction = 4;
    }

    /**
     * selectDietitianTwo uses the same value 3, so both buttons lead to the same dietitian branch
     * in the purchase callbacks.
     */
    private void selectDietitian(View v) {
        pendingAction = 3;
    }

    private void selectDietitianTwo(View v) {
        pendingAction = 3;
    }

    /**
     * Calling finish() after starting the next page keeps this one off the back stack.
     */
    private void goToActivityH3(View v) {
        Intent intent = new Intent(Activityh4.this, Activityh3.class);
        startActivity(intent);
        finish();
    }

    private void goToActivityH5(View v) {
        Intent intent = new Intent(Activityh4.this, Activityh5.class);
        startActivity(intent);
        finish();
    }

    private void openProScreen(View v) {
        startActivity(new Intent(Activityh4.this, Prohigh.class));
    }

    /**
     * Stores 4 under "key", so a later instance of this screen reads savedKey 4 and skips the exit
     * dialog on back.
     */
    private void onExitConfirmed(AlertDialog dialog, View v) {
        dialog.dismiss();
        Activityh4.this.finish();
        savedKey = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", savedKey);
        editor.apply();
    }

    /**
     * Stores 0 instead of 4. Either value means a later instance skips the dialog, because only 3
     * shows it.
     */
    private void onExitWithoutSave(AlertDialog dialog, View v) {
        Activityh4.this.finish();
        savedKey = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", savedKey);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0, meaning no completed review flow is stored under "key1", this starts
     * the review request and closes the dialog. Any other value finishes the screen, stores key 4
     * and opens the store listing with ACTION_VIEW.
     */
    private void onDialogDismissOrRate(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            queryPurchaseState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            Activityh4.this.finish();
            savedKey = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", savedKey);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Has the same branches as onDialogDismissOrRate, so the upgrade button and the outer area
     * behave alike.
     */
    private void onDialogUpgrade(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            queryPurchaseState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            Activityh4.this.finish();
            savedKey = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", savedKey);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Launches the billing flow for the first entry of the raw list, cast to SkuDetails. An empty
     * list or a failed launch ends in the catch, which only prints the trace. The launch's
     * response code is read and dropped, because results arrive through onPurchasesUpdated.
     */
    private void launchFirstPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityh4.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the second list entry. If fewer than two entries were returned, get(1) throws, the
     * catch swallows it, and the click does nothing.
     */
    private void launchSecondPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityh4.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like launchSecondPurchase, so buttonTwo and buttonThree both buy the second listed
     * product.
     */
    private void launchSecondPurchaseAlt(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityh4.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four one-time ("inapp") products by id, and the result goes to
     * setupPurchaseButtons.
     */
    public void queryProductDetails() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * The buttons are rebound only for an OK response with a non-null list. Otherwise they keep
     * the listeners that only set pendingAction.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                buttonTwo.setOnClickListener(v -> launchSecondPurchase(skuDetailsList, v));
                buttonThree.setOnClickListener(v -> launchSecondPurchaseAlt(skuDetailsList, v));
                buyFirstButton.setOnClickListener(v -> launchFirstPurchase(skuDetailsList, v));
            }
        }
    }

    /**
     * The dialog is shown first, and then its content is replaced with exit_layout1.
     * setCancelable(false) means it closes only through its four handlers. A missing view id
     * throws into the catch, which leaves the dialog as it was shown.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = (new AlertDialog.Builder(this)).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_layout1);
            dialog.setCancelable(false);
            Button upgradeButton = (Button) dialog.findViewById(R.id.btnUpgrade);
            Button exitButton = (Button) dialog.findViewById(R.id.btnExit);
            Button exitWithoutSaveButton = (Button) dialog.findViewById(R.id.btnExitWithoutSave);
            LinearLayout outerLayout = (LinearLayout) dialog.findViewById(R.id.btnOuter);
            outerLayout.setOnClickListener(v -> onDialogDismissOrRate(dialog, v));
            upgradeButton.setOnClickListener(v -> onDialogUpgrade(dialog, v));
            exitButton.setOnClickListener(v -> onExitConfirmed(dialog, v));
            exitWithoutSaveButton.setOnClickListener(v -> onExitWithoutSave(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info from the Play Core review manager, and checkPurchaseStatus handles the
     * outcome.
     */
    public void queryPurchaseState() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseStatus(reviewManager, task));
    }

    /**
     * Launches the review flow only if the request succeeded. A failed request sets purchaseState
     * to 0 without storing it, so the dialog keeps offering this path.
     */
    private void checkPurchaseStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityh4.this, (ReviewInfo) task.getResult()).addOnCompleteListener(finalTask -> onPurchaseCheckDone(finalTask));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * If the launched flow succeeds, 3 is stored under "key1", so the exit dialog of a later
     * instance opens the store listing instead. In both cases the screen finishes.
     */
    private void onPurchaseCheckDone(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchaseList) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                // Writes only while the loaded flag is still true, so a key that is already
                // cleared is not rewritten.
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
                // Writes back whatever dietitianText holds at this point, plus a fixed instruction
                // message, and then reloads both fields from the file.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // The screen finishes and restarts from its own intent so that onCreate rereads the
            // updated preferences. The consume loop below still runs on this instance after finish
            // is requested.
            finish();
            startActivity(getIntent());

            // Each purchase goes to acknowledgePurchase, where a successful consume runs
            // resetPurchaseFlag and repeats the same preference update.
            if (purchaseList != null) {
                for (Object purchaseObj : purchaseList) {
                    Purchase purchase = (Purchase) purchaseObj;
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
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
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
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
     * The ad unit id comes from the in_strtial string resource. A loaded ad is kept in
     * interstitialAd for showInterstitialOrFinish, and a failed load leaves the field null, so
     * back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.in_strtial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                onAdReady((InterstitialAd) loadedAd);
            }

            // Dismissal and a failed show both finish the screen and null the field, so the shown
            // ad object is not reused.
            public void onAdReady(InterstitialAd interstitialAdValue) {
                interstitialAd = interstitialAdValue;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activityh4.this.finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }
                });

            }
        });
    }

    /**
     * Product details are queried only after setup reports OK. onBillingServiceDisconnected is
     * empty, so a lost connection is neither retried nor queried again here.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * If an interstitial is loaded, its callbacks finish the screen. If none is loaded, because
     * ads are off, still loading or failed, the screen finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityh4.this);
        } else {
            finish();
        }
    }

    public void disposeHelper() {
        billingHelper.clear();
    }

    /**
     * Only savedKey 3, as read from "key" in onCreate, opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        disposeHelper();
        if (savedKey == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * adView is null when ads were off in onCreate, hence the check. setImageResource(0) removes
     * the drawables from the three views.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        imageOne.setImageResource(0);
        imageTwo.setImageResource(0);
        imageThree.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Purchase state 1 is PURCHASED, so pending purchases are skipped and stay unconsumed.
     * Consuming the purchase, rather than only acknowledging it, lets the same product be bought
     * again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, outToken) -> resetPurchaseFlag(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Runs after each successful consume and applies the pendingAction update again, so with
     * several purchases in one update the same write repeats once per purchase. The returned token
     * is not used.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == 0) {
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
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

}
