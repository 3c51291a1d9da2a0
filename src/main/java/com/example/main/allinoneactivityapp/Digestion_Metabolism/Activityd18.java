/*
 * Shows one digestion tip page and runs ads, in-app purchases and an exit-time review prompt
 * around it. onCreate reads the stored flags, shows banner, native and interstitial ads only while
 * "stop_add" is true, and opens a billing connection. When the connection is ready, loadProducts
 * queries four products, and setupPurchaseButtons rebinds three buttons to start purchase flows.
 * Each result arrives in onPurchasesUpdated, which writes preferences according to pendingAction,
 * restarts the activity and consumes each purchase through handlePurchase and
 * onPurchaseAcknowledged. On back press, the stored "key" value decides between the exit dialog
 * and the interstitial path.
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
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityd18 extends Activity implements PurchasesUpdatedListener {
    /**
     * Cleared on every back press and twice during onCreate through releaseAdHelper.
     */
    MemoryCache adHelper = new MemoryCache();
    Button chartButton;
    Button dietitianButton;
    Button consultButton;
    Button proButton;
    /**
     * Both strings are first read from "dietitian"/"info", then overwritten in onCreate by
     * "diet.chart"/"info1", so they start out holding the diet-chart values.
     */
    String infoText;
    String dietitianText;
    /**
     * consultPrefs and chartPrefs open the same "member" file under two names.
     */
    SharedPreferences consultPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences appPrefs;

    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Defaults to true when "stop_add" is missing, so ads show until a purchase writes false; the
     * new value only matters on the next onCreate.
     */
    Boolean adsEnabled;
    /**
     * Defaults to true; a pro purchase writes false under "pro" in the "unlock" file.
     */
    Boolean proUnlocked;
    /**
     * Stored as "key1" in "My Pref": 0 means the review flow has not completed, and 3 is written
     * after it completes successfully.
     */
    int purchaseState;
    private AdView adView;
    LinearLayout bannerLayout;
    TextView firstLinkView;
    TextView secondLinkView;
    String titleString;
    TextView titleView;
    TextView subtitleView;
    TextView descriptionView;
    int adDelay;
    /**
     * Stored as "key" in "My Pref"; only the value 3 makes a back press open the exit dialog, and
     * the dialog writes 4 or 0, so it appears at most once per stored 3.
     */
    int exitAction;
    com.android.billingclient.api.BillingClient billingClient;
    // Product picked by the user: 1 pro, 2 ad removal, 3 dietitian, 4 diet chart
    int pendingAction = 0;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Null until an interstitial loads, and reset to null after it is dismissed or fails to show,
     * so showInterstitialOrFinish never shows the same ad twice.
     */
    InterstitialAd interstitialAd;

    /**
     * Only purchases in the purchased state (1) are consumed, so pending ones are skipped;
     * consuming lets the same in-app product be bought again, and the consume result goes to
     * onPurchaseAcknowledged.
     */
    void handlePurchase(Purchase paramPurchase) {
        if (paramPurchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(paramPurchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (paramAnonymousBillingResult, paramAnonymousString) -> onPurchaseAcknowledged(paramAnonymousBillingResult, paramAnonymousString));
        }
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // With exitAction 3 the dialog decides how to leave; any other value shows a loaded
        // interstitial, whose callbacks finish the activity, or finishes at once.
        if (exitAction == 3) {
            showExitDialog();
            return;
        }
        showInterstitialOrFinish();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_dig18);

        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();

        titleString = getResources().getString(R.string.app_name);
        // The second pair of reads from the same file replaces the first, so dietitianText and
        // infoText hold the "diet.chart" and "info1" values.
        consultPrefs = getSharedPreferences("member", 0);
        dietitianText = consultPrefs.getString("dietitian", "");
        infoText = consultPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("member", 0);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        appPrefs = getSharedPreferences("My Pref", 0);
        // Missing keys give exitAction 0 (no dialog), purchaseState 0 (review not yet done) and
        // adDelay 1.
        exitAction = appPrefs.getInt("key", 0);
        purchaseState = appPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The connection is asynchronous, so until products load, the three purchase buttons keep
        // the listeners below, which only record pendingAction.
        connectBilling();
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();
        dietitianButton = (Button) findViewById(R.id.dietitianButton);
        chartButton = (Button) findViewById(R.id.chartButton);
        consultButton = (Button) findViewById(R.id.consultButton);
        proButton = (Button) findViewById(R.id.clickPro);
        // Chart records 4; dietitian and consult both record 3.
        chartButton.setOnClickListener(paramAnonymousView -> selectChart(paramAnonymousView));
        dietitianButton.setOnClickListener(paramAnonymousView -> selectDietitian(paramAnonymousView));
        consultButton.setOnClickListener(paramAnonymousView -> selectConsult(paramAnonymousView));
        titleString = getResources().getString(R.string.app_name);
        firstLinkView = (TextView) findViewById(R.id.tipsone);
        firstLinkView.setOnClickListener(paramAnonymousView -> openTipsOne(paramAnonymousView));
        secondLinkView = (TextView) findViewById(R.id.tips2);
        secondLinkView.setOnClickListener(paramAnonymousView -> openTipsTwo(paramAnonymousView));
        // The links to the neighbouring tip pages start hidden.
        firstLinkView.setVisibility(View.GONE);
        secondLinkView.setVisibility(View.GONE);
        bannerLayout = (LinearLayout) findViewById(R.id.bllay);
        // The banner container stays hidden until a banner actually loads.
        bannerLayout.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.name1248);
        titleView.setText("Tips that Improve Digestion Naturally");
        subtitleView = (TextView) findViewById(R.id.sub_name1248);
        subtitleView.setText("Tips that Improve Digestion Naturally");
        descriptionView = (TextView) findViewById(R.id.content_dig18);
        descriptionView.setText(getResources().getString(R.string.dig18));
        proButton.setOnClickListener(paramAnonymousView -> openProDigestion(paramAnonymousView));
        ((ImageView) findViewById(R.id.back1248)).setOnClickListener(paramAnonymousView -> goBack(paramAnonymousView));
        ((Button) findViewById(R.id.about_users13)).setOnClickListener(paramAnonymousView -> openContactUs(paramAnonymousView));
        // Every ad request is skipped once "stop_add" has been set to false.
        if (adsEnabled) {
            loadInterstitial();
            adView = (AdView) findViewById(R.id.banner);
            // The banner is hidden while loading; onAdLoaded reveals both it and its container, so
            // a failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.nativescreennativead);
            NativeAdLoader.load(this, (FrameLayout) findViewById(R.id.topbaradmode), linearLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is only assigned when ads are enabled, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void selectChart(View paramView) {
        pendingAction = 4;
    }


    private void selectDietitian(View paramView) {
        pendingAction = 3;
    }


    private void selectConsult(View paramView) {
        pendingAction = 3;
    }


    /**
     * Finishing after starting the neighbouring page keeps this page off the back stack;
     * openTipsTwo does the same.
     */
    private void openTipsOne(View paramView) {
        startActivity(new Intent(this, Activityd17.class));
        finish();
    }


    private void openTipsTwo(View paramView) {
        startActivity(new Intent(this, Activityd19.class));
        finish();
    }


    /**
     * Unlike the tip links, this leaves the current page open beneath the new one.
     */
    private void openProDigestion(View paramView) {
        startActivity(new Intent(this, ProDigestion.class));
    }


    private void goBack(View paramView) {
        onBackPressed();
    }


    private void openContactUs(View paramView) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }


    /**
     * Storing 4 means later back presses skip the dialog and go straight to the interstitial path.
     */
    private void onExitDialogExit(AlertDialog paramAlertDialog, View paramView) {
        paramAlertDialog.dismiss();
        finish();
        exitAction = 4;
        appPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putInt("key", exitAction);
        editor.apply();
    }


    /**
     * Storing 0 also stops the dialog from reappearing, since only 3 opens it.
     */
    private void onExitDialogCancel(AlertDialog paramAlertDialog, View paramView) {
        finish();
        exitAction = 0;
        appPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putInt("key", exitAction);
        editor.apply();
        paramAlertDialog.dismiss();
    }


    /**
     * While purchaseState is 0, the review flow is requested and the activity stays open.
     * Otherwise "key" is set to 4, the activity finishes and the store listing is opened.
     * onExitDialogBuy below follows the same steps.
     */
    private void onExitDialogUpgrade(AlertDialog paramAlertDialog, View paramView) {
        if (purchaseState == 0) {
            checkProStatus();
            paramAlertDialog.dismiss();
            return;
        }
        paramAlertDialog.dismiss();
        finish();
        exitAction = 4;
        appPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putInt("key", exitAction);
        editor.apply();
        Uri uri = Uri.parse(playStoreUrl);
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }


    private void onExitDialogBuy(AlertDialog paramAlertDialog, View paramView) {
        if (purchaseState == 0) {
            checkProStatus();
            paramAlertDialog.dismiss();
            return;
        }
        paramAlertDialog.dismiss();
        finish();
        exitAction = 4;
        appPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putInt("key", exitAction);
        editor.apply();
        Uri uri = Uri.parse(playStoreUrl);
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }


    /**
     * Any completed review flow finishes the activity; success saves 3 under "key1", so the next
     * upgrade or buy tap in the dialog opens the store listing instead.
     */
    private void onProStatusChecked(Task paramTask) {
        if (paramTask.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        appPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }


    /**
     * A failed review request sets purchaseState to 0 in memory only, without saving it or
     * finishing the activity.
     */
    private void onPurchaseCheck(ReviewManager paramReviewManager, Task paramTask) {
        if (paramTask.isSuccessful()) {
            paramReviewManager.launchReviewFlow(this, (ReviewInfo) paramTask.getResult()).addOnCompleteListener(paramAnonymousTask -> onProStatusChecked(paramAnonymousTask));
            return;
        }
        purchaseState = 0;
    }

    /**
     * The ad unit id comes from a string resource. Both the dismiss and failure callbacks finish
     * the activity, so a back press that shows an ad still ends the screen once the ad closes.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.adsinterstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd param1Object) {
                c((InterstitialAd) param1Object);
            }

            public void c(InterstitialAd param1InterstitialAd) {
                interstitialAd = param1InterstitialAd;
                param1InterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError param2AdError) {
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
     * Registering this activity as listener routes every purchase result to onPurchasesUpdated.
     * Response code 0 (OK) triggers the product query, and a disconnect is ignored, so nothing
     * reconnects.
     */
    private void connectBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult param1BillingResult) {
                if (param1BillingResult.getResponseCode() == 0) {
                    loadProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    /**
     * Without a loaded ad the activity finishes immediately; with one, finishing waits for the ad
     * callbacks.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
            return;
        }
        finish();
    }


    /**
     * Runs after a purchase is consumed and repeats the preference writes of onPurchasesUpdated
     * for the current pendingAction. 2 turns ads off, 1 clears the pro flag, 3 saves the
     * support-email prompt under "info", and 4 blanks the two chart keys. Reading back right after
     * apply() returns the new values, because apply() updates the in-memory preferences at once.
     */
    private void onPurchaseAcknowledged(BillingResult param1BillingResult, String param1String) {
        if (param1BillingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (adsEnabled) {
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
                // dietitianText holds the "diet.chart" value loaded in onCreate, and that value is
                // what gets stored under "dietitian".
                SharedPreferences.Editor editor = consultPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = consultPrefs.getString("dietitian", " ");
                infoText = consultPrefs.getString("info", " ");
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
     * Buys the first returned product. A shorter list throws IndexOutOfBoundsException, which is
     * caught and printed. The response code is discarded, because the outcome arrives in
     * onPurchasesUpdated.
     */
    private void buyFirstSku(List<SkuDetails> paramList, View paramView) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(paramList.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }


    /**
     * Buys the second returned product. A list of fewer than two entries lands in the catch block.
     */
    private void buySecondSku(List<SkuDetails> paramList, View paramView) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(paramList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }


    /**
     * Identical to buySecondSku, so the consult button buys the same product as the dietitian
     * button.
     */
    private void buySecondSkuAlt(List<SkuDetails> paramList, View paramView) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(paramList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /**
     * Queries the four in-app product ids in a single request, and the details go to
     * setupPurchaseButtons.
     */
    public void loadProducts() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(arrayList).setType("inapp");
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (paramBillingResult, paramList) -> setupPurchaseButtons(paramBillingResult, paramList));
    }

    /**
     * The custom layout is set after show() so it replaces the alert's default content. The dialog
     * is not cancelable, so only its buttons close it. Any exception, such as a missing view in
     * the layout, is printed and leaves the activity open.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialogreview);
            alertDialog.setCancelable(false);
            Button button2 = (Button) alertDialog.findViewById(R.id.closereview);
            Button button3 = (Button) alertDialog.findViewById(R.id.surereview);
            Button button4 = (Button) alertDialog.findViewById(R.id.rateusreview);
            ((LinearLayout) alertDialog.findViewById(R.id.rateusreview2)).setOnClickListener(paramView -> onExitDialogUpgrade(alertDialog, paramView));
            button4.setOnClickListener(paramView -> onExitDialogBuy(alertDialog, paramView));
            button3.setOnClickListener(paramView -> onExitDialogExit(alertDialog, paramView));
            button2.setOnClickListener(paramView -> onExitDialogCancel(alertDialog, paramView));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Requests the in-app review flow and launches it when the request succeeds
    public void checkProStatus() {
        // Creating the manager per call ties it to this activity; completion goes to
        // onPurchaseCheck.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(param1Task -> onPurchaseCheck(reviewManager, param1Task));
    }


    /**
     * Response code 0 (OK) writes preferences for pendingAction, restarts the activity so onCreate
     * rereads them, then consumes each purchase. Code 1 (user canceled) only logs. Code 7 (item
     * already owned) writes the same preferences, but without restarting or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult param1BillingResult, List<Purchase> param1List) {
        if (param1BillingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (adsEnabled) {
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
                SharedPreferences.Editor editor = consultPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = consultPrefs.getString("dietitian", " ");
                infoText = consultPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) recreates the page, so the ad and
            // unlock flags take effect immediately.
            finish();
            startActivity(getIntent());
            // The purchase list can be null even on success, and a null list simply skips
            // consumption.
            if (param1List != null) {
                Iterator<Purchase> iterator = param1List.iterator();
                while (iterator.hasNext())
                    handlePurchase(iterator.next());
            }
        } else if (param1BillingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (param1BillingResult.getResponseCode() == 7) {
            if (pendingAction == 2) {
                if (adsEnabled) {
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
                SharedPreferences.Editor editor = consultPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = consultPrefs.getString("dietitian", " ");
                infoText = consultPrefs.getString("info", " ");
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
     * Replaces the listeners that recorded pendingAction, so after products load, taps start
     * purchase flows without changing it. Dietitian and consult both use index 1 and chart uses
     * index 0. On a failed query or a null list, the record-only listeners stay.
     */
    private void setupPurchaseButtons(BillingResult param1BillingResult, List<SkuDetails> param1List) {
        if (param1BillingResult.getResponseCode() == 0 && param1List != null) {
            dietitianButton.setOnClickListener(paramAnonymousView -> buySecondSku(param1List, paramAnonymousView));
            consultButton.setOnClickListener(paramAnonymousView -> buySecondSkuAlt(param1List, paramAnonymousView));
            chartButton.setOnClickListener(paramAnonymousView -> buyFirstSku(param1List, paramAnonymousView));
        }
    }


    /**
     * Called twice from onCreate, and its work is repeated directly in onBackPressed.
     */
    public void releaseAdHelper() {
        adHelper.clear();
    }

}
