/*
 * Shows a purchase screen with four in-app products and an image, and shows banner, native and
 * interstitial ads only while the stored "stop_add" flag is true. onCreate reads several
 * SharedPreferences files and opens a billing connection. When setup succeeds, querySkuDetails
 * fetches product details and setupPurchaseButtons rebinds the three purchase buttons to launch
 * billing flows. Purchase results reach onPurchasesUpdated, which writes preferences according to
 * pendingAction, restarts the screen and consumes the purchases. onConsumeResult then repeats
 * those writes. Leaving the screen goes through onBackPressed, which shows an exit dialog or an
 * interstitial or just finishes, depending on the stored "key" value.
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
 * Registers itself as the billing client's PurchasesUpdatedListener in startBillingConnection, so
 * purchase results arrive in onPurchasesUpdated on this instance.
 */
public class Activityi3 extends Activity implements PurchasesUpdatedListener{
    InterstitialAd interstitialAd;
    String dietitianText ;
    String infoText;
    String appName;
    TextView dietChartLink;
    TextView homeLink;
    private AdView adView;
    /**
     * Read from "ads" in the "delay" preferences with default 1, and not read again in the code
     * shown.
     */
    int adsDelay;
    /**
     * Mirrors "key" in "My Pref". Only the value 3 makes onBackPressed show the exit dialog. The
     * dialog's actions store 4 or 0, so the dialog does not come back on later visits.
     */
    int exitMode;
    /**
     * Mirrors "key1" in "My Pref". The rate actions treat 0 as "ask for an in-app review" and any
     * other value as "open the store page". onPaidCheckResult stores 3 after a completed review
     * flow.
     */
    int paidState;
    SharedPreferences myPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietPrefs;
    SharedPreferences paymentPrefs;
    /**
     * Mirrors "stop_add" in "payment", default true. While true, onCreate loads ads. A stop-ads
     * purchase writes false, which takes effect the next time onCreate runs.
     */
    Boolean stopAdsState;
    SharedPreferences unlockPrefs;
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    ImageView imageView;
    Button proButton;
    BillingClient billingClient;

    Button firstButton;
    Button secondButton;
    Button thirdButton;
    /**
     * Mirrors "pro" in "unlock", default true. A pro purchase writes false to the preference, not
     * to this field.
     */
    Boolean proState;
    SharedPreferences delayPrefs;
    FrameLayout nativeAdFrame;
    MemoryCache adHelper = new MemoryCache();
    /**
     * Purchase target chosen by the first-stage button listeners: 1 pro, 2 stop ads, 3 dietitian,
     * 4 diet chart. The default 0 matches no branch in the purchase handlers, so a purchase made
     * while it is 0 writes no preferences.
     */
    int pendingAction = 0;
    /**
     * Opened with ACTION_VIEW by the rate actions once paidState is nonzero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Launches billing for the entry at index 0 of the returned details list. If the list is
     * empty, the IndexOutOfBoundsException is caught and printed and no flow starts. The launch
     * response code is read but ignored.
     */
    private void buyFirstSku(List skuDetailsList, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            BillingFlowParams billingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            this.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only for response code 0 with a non-null list; otherwise the selection listeners set in
     * onCreate stay in place. setOnClickListener replaces those listeners, so from then on a click
     * launches billing and no longer changes pendingAction.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            secondButton.setOnClickListener((View v) -> {
                buySecondSku(skuDetailsList, v);
            });
            thirdButton.setOnClickListener((View v) -> {
                buyThirdSku(skuDetailsList, v);
            });
            firstButton.setOnClickListener((View v) -> {
                buyFirstSku(skuDetailsList, v);
            });

        }
    }
    /**
     * Only records the choice; no billing call happens until setupPurchaseButtons has rebound the
     * buttons.
     */
    private void selectDietChartMode(View v) {
        this.pendingAction = 4;
    }
    /**
     * Sets the same code, 3, as selectDietitianOption.
     */
    private void selectDietitianMode(View v) {
        this.pendingAction = 3;
    }
    private void selectDietitianOption(View v) {
        this.pendingAction = 3;
    }
    /**
     * Calls finish after starting the next screen, so this one is dropped from the back stack;
     * goToActivityFour does the same.
     */
    private void goToActivityTwo(View v) {
        startActivity(new Intent(this, Activityi2.class));
        finish();
    }

    private void goToActivityFour(View v) {
        startActivity(new Intent(this, Activityi4.class));
        finish();
    }

    /**
     * Does not finish, so backing out of the pro screen returns here.
     */
    private void openProActivity(View v) {
        startActivity(new Intent(this, Proit.class));
    }

    /**
     * Routes the back icon through onBackPressed so it gets the same dialog, interstitial or
     * finish handling as the system back key.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Stores exitMode 4 under "key". Because it is not 3, onBackPressed will use the interstitial
     * path next time. finish only schedules the close, so the preference write below still runs.
     */
    private void dismissAndExit(AlertDialog dialog, View v) {

        dialog.dismiss();
        finish();
        this.exitMode = 4;
        this.myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.myPrefs.edit();
        editor.putInt("key", this.exitMode);
        editor.apply();
    }

    /**
     * Stores 0, which also takes the interstitial path on later back presses.
     */
    private void exitAndResetKey(AlertDialog dialog, View v) {

        finish();
        this.exitMode = 0;
        this.myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.myPrefs.edit();
        editor.putInt("key", this.exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Bound to the dialog's whole layout. With paidState 0 it only starts the review request; the
     * activity closes later in onPaidCheckResult, or stays open if the request fails. Otherwise it
     * stores exitMode 4, finishes and opens storeUrl.
     */
    private void rateOrExit(AlertDialog dialog, View v) {
        if (this.paidState == 0) {
            fetchPaidStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            this.exitMode = 4;
            this.myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = this.myPrefs.edit();
            editor.putInt("key", this.exitMode);
            editor.apply();
            Uri uri = Uri.parse(this.storeUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }

    }

    /**
     * Same steps as rateOrExit, bound to the dialog's rate button.
     */
    private void confirmRateDialog(AlertDialog dialog, View v) {
        if (this.paidState == 0) {
            fetchPaidStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            this.exitMode = 4;
            this.myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = this.myPrefs.edit();
            editor.putInt("key", this.exitMode);
            editor.apply();
            Uri uri = Uri.parse(this.storeUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }

    }

    /**
     * Turns the outcome of the launched review flow into paidState, 3 on success or 0 otherwise,
     * stores it as "key1" and closes the screen. Example: after a successful flow, "key1" is 3, so
     * the next rate tap opens the store page instead.
     */
    private void onPaidCheckResult(Task task) {
        if (task.isSuccessful()) {
            this.paidState = 3;
        } else {
            this.paidState = 0;
        }

        this.myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.myPrefs.edit();
        editor.putInt("key1", this.paidState);
        editor.apply();
        this.finish();
    }

    /**
     * If the ReviewInfo request failed, paidState is reset only in memory, nothing is stored and
     * the activity stays open with the dialog already dismissed.
     */
    private void checkPaidStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task2 -> {
                onPaidCheckResult(task2);
            });
        } else {
            this.paidState = 0;
        }

    }

    /**
     * Takes the ad unit id from a string resource. Once loaded, the ad is kept in the field and
     * given a callback that finishes the activity when the ad is dismissed or fails to show. This
     * lets showInterstitialOrFinish defer closing until the ad is gone.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        InterstitialAd.load(this, this.getString(2131821477), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                onInterstitialLoaded((InterstitialAd) interstitialAd);
            }

            public void onInterstitialLoaded(InterstitialAd interstitialAd) {

                Activityi3.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activityi3.this.finish();
                        // Clearing the reference keeps a used interstitial from being shown again,
                        // since each one can be shown only once.
                        Activityi3.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityi3.this.interstitialAd = null;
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

    private void startBillingConnection() {

        // enablePendingPurchases is required by this billing library before build;
        // setListener(this) routes purchase results to onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK; on any other code no details are
                // queried and the buttons keep their selection listeners.
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void showInterstitialOrFinish() {
        // The field is null when stopAdsState was false (no ad requested), when the ad has not
        // loaded yet, or after a previous show. In those cases the screen closes at once.
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            this.finish();
        }
    }

    // Unlocks the selected feature once the purchase has been consumed.
    private void onConsumeResult(BillingResult billingResult, String purchaseToken) {

        // The same pendingAction mapping as in onPurchasesUpdated. Codes 1 and 2 write false only
        // if the in-memory flag is still true, and reach the shared apply at the end. Codes 3 and
        // 4 apply their own edits and return early, and any other code writes nothing. Example:
        // pendingAction 2 with stopAdsState true stores "stop_add" false, so the next onCreate
        // skips all ad loading.
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (this.pendingAction == 2) {
                if (!this.stopAdsState) {
                    return;
                }

                editor = this.paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
            } else if (this.pendingAction == 1) {
                if (!this.proState) {
                    return;
                }

                editor = this.unlockPrefs.edit();
                editor.putBoolean("pro", false);
            } else if (this.pendingAction == 3) {
                // dietitianPrefs and dietPrefs are both the "userdata" file. dietitianText here
                // holds whatever onCreate last read into it, which is the "diet.chart" value.
                editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
                return;
            } else {
                if (this.pendingAction != 4) {
                    return;
                }

                editor = this.dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianText = this.dietPrefs.getString("diet.chart", "");
                this.infoText = this.dietPrefs.getString("info1", "");
                return;
            }

            editor.apply();
        }

    }

    /**
     * Launches billing for the entry at index 1; a list with fewer than two entries raises an
     * exception that is caught and printed.
     */
    private void buySecondSku(List skuDetailsList, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams billingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            this.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also reads index 1 of the list, with the same exception handling.
     */
    private void buyThirdSku(List skuDetailsList, View v) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams billingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            this.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests details for four one-time ("inapp") products in one call. The callback passes the
     * result straight to setupPurchaseButtons, which decides by list index which product each
     * button buys.
     */
    public void querySkuDetails() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        this.billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            this.setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    /**
     * The custom layout is set after show because an AlertDialog installs its own content when
     * first shown, and that would replace a view set earlier. The dialog is not cancelable, so
     * only its bound views close it. A missing view causes a NullPointerException, which is
     * caught, leaving the dialog shown without those listeners.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDialog = (new AlertDialog.Builder(this)).create();
            exitDialog.show();
            exitDialog.setContentView(2131493300);
            exitDialog.setCancelable(false);
            Button rateBtn = (Button) exitDialog.findViewById(2131296467);
            Button exitBtn = (Button) exitDialog.findViewById(2131296480);
            Button resetBtn = (Button) exitDialog.findViewById(2131296471);
            LinearLayout mainLayout = (LinearLayout) exitDialog.findViewById(2131296356);
            mainLayout.setOnClickListener((v) -> {
                rateOrExit(exitDialog, v);
            });
            rateBtn.setOnClickListener((v) -> {
                confirmRateDialog(exitDialog, v);
            });
            exitBtn.setOnClickListener((v) -> {
                dismissAndExit(exitDialog, v);
            });
            resetBtn.setOnClickListener((v) -> {
                exitAndResetKey(exitDialog, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the Play in-app review API for a ReviewInfo; checkPaidStatus launches the review flow
     * only if that request succeeds.
     */
    public void fetchPaidStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            checkPaidStatus(reviewManager, task);
        });
    }

    // Called by the billing client when the purchases change.
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Code 0 (OK): writes preferences per pendingAction, then restarts this screen so onCreate
        // rereads them, then consumes each returned purchase. Example: pendingAction 1 with
        // proState true stores "pro" false.
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (this.pendingAction == 2) {
                if (this.stopAdsState) {
                    editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 1) {
                if (this.proState) {
                    editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 3) {
                editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                editor = this.dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianText = this.dietPrefs.getString("diet.chart", "");
                this.infoText = this.dietPrefs.getString("info1", "");
            }

            // finish followed by starting the same intent recreates the screen; the old instance
            // still runs the consume loop below.
            this.finish();
            this.startActivity(this.getIntent());
            // The purchase list may be null even on OK, so it is checked before iterating.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            SharedPreferences.Editor editor;
            if (this.pendingAction == 2) {
                if (!this.stopAdsState) {
                    return;
                }

                editor = this.paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
            } else if (this.pendingAction == 1) {
                if (!this.proState) {
                    return;
                }

                editor = this.unlockPrefs.edit();
                editor.putBoolean("pro", false);
            } else if (this.pendingAction == 3) {
                editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
                return;
            } else {
                if (this.pendingAction != 4) {
                    return;
                }

                editor = this.dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianText = this.dietPrefs.getString("diet.chart", "");
                this.infoText = this.dietPrefs.getString("info1", "");
                return;
            }

            editor.apply();
        }

    }

    public void initAdHelper() {
        this.adHelper.clear();
    }

    /**
     * Consumes only purchases in state 1 (PURCHASED); pending purchases are skipped. Consuming
     * lets the same one-time product be bought again, and the result goes to onConsumeResult.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeResponseListener listener = (billingResult, outToken) -> {
                onConsumeResult(billingResult, outToken);
            };
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            this.billingClient.consumeAsync(consumeParams, listener);
        }

    }

    @Override
    public void onBackPressed() {
        this.adHelper.clear();
        // Only exitMode 3, read from "key" in onCreate, shows the exit dialog; every other stored
        // value goes straight to the interstitial-or-finish path.
        if (this.exitMode == 3) {
            this.showExitDialog();
        } else {
            this.showInterstitialOrFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492977);
        System.gc();
        Runtime.getRuntime().gc();
        this.initAdHelper();
        this.appName = this.getResources().getString(2131820642);
        this.dietitianPrefs = this.getSharedPreferences("userdata", 0);
        this.dietitianText = this.dietitianPrefs.getString("dietitian", "");
        this.infoText = this.dietitianPrefs.getString("info", "");
        // This is the same "userdata" file as dietitianPrefs, and the two reads below overwrite
        // the fields, so dietitianText and infoText end up holding the "diet.chart" and "info1"
        // values.
        this.dietPrefs = this.getSharedPreferences("userdata", 0);
        this.dietitianText = this.dietPrefs.getString("diet.chart", "");
        this.infoText = this.dietPrefs.getString("info1", "");
        this.myPrefs = this.getSharedPreferences("My Pref", 0);
        this.exitMode = this.myPrefs.getInt("key", 0);
        this.paidState = this.myPrefs.getInt("key1", 0);
        this.delayPrefs = this.getSharedPreferences("delay", 0);
        this.adsDelay = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = this.getSharedPreferences("payment", 0);
        // Read before the ad branch below, which depends on it; the default true means ads load
        // until a stop-ads purchase stores false.
        this.stopAdsState = this.paymentPrefs.getBoolean("stop_add", true);
        this.unlockPrefs = this.getSharedPreferences("unlock", 0);
        this.proState = this.unlockPrefs.getBoolean("pro", true);
        // Connects billing before the purchase buttons are looked up; the buttons get their final
        // listeners only when the product details arrive.
        this.startBillingConnection();
        this.imageView = (ImageView)this.findViewById(2131296714);
        this.imageView.setImageResource(2131232192);
        System.gc();
        Runtime.getRuntime().gc();
        this.initAdHelper();
        this.secondButton = (Button)this.findViewById(2131296486);
        this.firstButton = (Button)this.findViewById(2131296487);
        this.thirdButton = (Button)this.findViewById(2131296488);
        this.proButton = (Button)this.findViewById(2131296489);
        // These first-stage listeners only set pendingAction; setupPurchaseButtons replaces them
        // once product details load.
        this.firstButton.setOnClickListener((v) -> {
            selectDietChartMode(v);
        });
        this.secondButton.setOnClickListener((v) -> {
            selectDietitianMode(v);
        });
        this.thirdButton.setOnClickListener((v) -> {
            selectDietitianOption(v);
        });
        this.appName = this.getResources().getString(2131820642);
        this.homeLink = (TextView)this.findViewById(2131296464);
        this.homeLink.setOnClickListener((v) -> {
            goToActivityTwo(v);
        });
        this.dietChartLink = (TextView)this.findViewById(2131296308);
        this.dietChartLink.setOnClickListener((v) -> {
            goToActivityFour(v);
        });
        // Both links and both layouts start hidden; only the banner's onAdLoaded below makes
        // topLayout visible again.
        this.homeLink.setVisibility(View.GONE);
        this.dietChartLink.setVisibility(View.GONE);
        this.topLayout = (LinearLayout)this.findViewById(2131296808);
        this.topLayout.setVisibility(View.GONE);
        this.bottomLayout = (LinearLayout)this.findViewById(2131296810);
        this.bottomLayout.setVisibility(View.GONE);
        this.proButton.setOnClickListener((v) -> {
            openProActivity(v);
        });
        if (this.stopAdsState) {
            this.loadInterstitialAd();
            this.adView = (AdView)this.findViewById(2131296430);
            // The banner stays hidden until it loads, so a failed request leaves no empty ad space
            // and topLayout stays hidden.
            this.adView.setVisibility(View.GONE);
            AdRequest adRequest = (new AdRequest.Builder()).build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Activityi3.this.adView.setVisibility(View.VISIBLE);
                    Activityi3.this.topLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeLayout = (LinearLayout)this.findViewById(2131296811);
            this.nativeAdFrame = (FrameLayout)this.findViewById(2131296624);
            // Loads a native ad into nativeAdFrame, inside the same stopAdsState check as the
            // other ads.
            NativeAdLoader.load(this, this.nativeAdFrame, nativeLayout);
        }

        ImageView backIcon = (ImageView)this.findViewById(2131296727);
        backIcon.setOnClickListener((v) -> {
            goBack(v);
        });
        Button SupportButton = (Button)this.findViewById(2131296531);
        SupportButton.setOnClickListener((v) -> {
            openBusinessSupport(v);
        });

    }

    @Override
    protected void onDestroy() {
        // adView is only assigned when ads were enabled, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clears the image resource after super.onDestroy so the destroyed activity no longer
        // holds the drawable.
        this.imageView.setImageResource(0);
    }

    @Override
    protected void onStart() {
       super.onStart();

    }
}
