/*
 * Sells in-app items through Play Billing, shows banner, native and interstitial ads unless an
 * ads-off flag is stored, and controls how the user leaves the screen. onCreate reads flags from
 * several SharedPreferences files and opens a billing connection. When setup succeeds it queries
 * four inapp SKUs and wires three buttons to launch purchase flows. Purchase results come back
 * through onPurchasesUpdated, which writes the entitlement chosen by pendingAction, restarts the
 * screen and consumes each purchase; the consume callback writes the same entitlement again. Back
 * press either shows a custom exit/rate dialog or shows a loaded interstitial whose dismissal
 * finishes the activity, and the rate path runs the Play in-app review flow and saves its outcome
 * as rateStatus.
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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activityi10 extends Activity implements PurchasesUpdatedListener {
    /**
     * Holds stored order text. After onCreate it carries the diet.chart value, because both prefs
     * fields open the same demo_user file and that read comes last.
     */
    String purchaseDetail;
    Button dietChartButton;
    Button dietitianButton;
    Button consultButton;
    Button proButton;
    /**
     * Loaded from payment/stop_add with a default of true. When true, onCreate loads every ad, and
     * a remove-ads purchase writes false so later launches skip them.
     */
    Boolean adsEnabled;
    // A value of 3 shows the exit/rate dialog on back press
    int dialogState;
    String purchaseInfo;
    String resourceText;
    TextView previousText;
    TextView nextText;
    /**
     * Loaded from My Pref/key1. At 0 the rate controls start the in-app review flow; any other
     * value sends them to the store page. onProStatusChecked stores 3 after a successful review
     * flow.
     */
    int rateStatus;
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    /**
     * Loaded from unlock/pro with a default of true. An unlock purchase writes false only while
     * this is true.
     */
    Boolean proLocked;
    BillingClient billingClient;
    LinearLayout adContainer;
    InterstitialAd interstitialAd;
    private AdView adView;
    int adDelay;
    // 1 = unlock pro, 2 = remove ads, 3 = dietitian consultation, 4 = diet chart
    int pendingAction = 0;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper = new MemoryCache();

    /**
     * Starts a purchase for element 0 of the SKU list. An empty list throws inside the try and is
     * only printed. The response code is dropped, because the outcome arrives later in
     * onPurchasesUpdated, the client's registered listener.
     */
    private void launchFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs with the SKU query result. Only on response code 0 (OK) with a non-null list does it
     * replace the click listeners set in onCreate, so until the query answers the buttons only
     * record pendingAction.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            dietitianButton.setOnClickListener(view -> launchSecondSku(list, view));
            consultButton.setOnClickListener(view -> launchThirdSku(list, view));
            dietChartButton.setOnClickListener(view -> launchFirstSku(list, view));
        }

    }

    /**
     * Records which entitlement the next purchase result grants. A value of 4 selects the diet
     * chart branch in onPurchasesUpdated and onPurchaseConsumed.
     */
    private void selectDietChart(View v) {
        pendingAction = 4;
    }

    private void selectDietitian(View v) {
        pendingAction = 3;
    }

    /**
     * Uses the same value as selectDietitian, so both buttons lead to the dietitian branch.
     */
    private void selectDietitianConsult(View v) {
        pendingAction = 3;
    }

    /**
     * Finishes this screen while opening Activityi9, so back from there does not return here.
     */
    private void openSecondScreen(View v) {
        startActivity(new Intent(this, Activityi9.class));
        finish();
    }

    private void openThirdScreen(View v) {
        startActivity(new Intent(this, Activityi11.class));
        finish();
    }

    /**
     * Opens Proit without finishing, so back returns to this screen.
     */
    private void openProScreen(View v) {
        startActivity(new Intent(this, Proit.class));
    }

    /**
     * Routes the image tap through onBackPressed so it gets the same dialog-or-interstitial
     * handling.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openSupportScreen(View v) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Persists 4 under My Pref/key. onBackPressed shows the dialog only for 3, so later launches
     * go straight to the interstitial-or-finish path.
     */
    private void onExitConfirmed(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        dialogState = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", dialogState);
        editor.apply();
    }

    /**
     * Stores 0 under the same key. Like 4, any value other than 3 keeps onBackPressed from showing
     * the dialog on later launches.
     */
    private void onExitDeclined(AlertDialog dialog, View v) {
        finish();
        dialogState = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", dialogState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With rateStatus 0 it starts the review flow and leaves the activity open until that flow
     * completes. Otherwise it saves 4, finishes and opens the store listing. Example: a rateStatus
     * of 3 saved by an earlier review skips the flow and goes to the store page.
     */
    private void onRateConfirmed(AlertDialog dialog, View v) {
        if (rateStatus == 0) {
            queryProStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogState = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", dialogState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            this.startActivity(intent);
        }

    }

    /**
     * Same branching as onRateConfirmed, wired to the rate button instead of its container.
     */
    private void onRateDialogClicked(AlertDialog dialog, View v) {
        if (rateStatus == 0) {
            queryProStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogState = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", dialogState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }



    /**
     * Runs when the review flow ends. Success stores 3 under key1, so later rate taps open the
     * store page; failure stores 0, so they retry the review. The review API reports success
     * whether or not a review was left. The activity finishes either way.
     */
    private void onProStatusChecked(Task task) {
        if (task.isSuccessful()) {
            rateStatus = 3;
        } else {
            rateStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", rateStatus);
        editor.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow result, whose ReviewInfo is needed to launch the flow. On
     * failure, rateStatus is set to 0 in memory only, nothing is saved and the activity stays
     * open.
     */
    private void requestProPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {

            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(result -> onProStatusChecked(result));
        } else {
            rateStatus = 0;
        }

    }

    /**
     * Loads an interstitial using the ad unit from a string resource. Until onAdLoaded fires,
     * interstitialAd stays null and back press simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        InterstitialAd.load(this, this.getString(2131821477), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd o) {
                onInterstitialLoaded((InterstitialAd) o);
            }

            public void onInterstitialLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal ends the screen. The reference is cleared because an
                        // interstitial can be shown only once.
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show still finishes the activity, so the back press that
                        // triggered it still closes the screen.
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

    private void startBillingConnection() {
        // setListener(this) routes every purchase result to onPurchasesUpdated. SKU details are
        // queried only after setup reports response code 0.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }

            }
        });
    }

    private void showInterstitialOrFinish() {
        // When an interstitial is loaded, finishing is left to its dismiss or failure callback;
        // otherwise the activity ends at once.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }

    }

    /**
     * Runs after consumeAsync. On OK it writes the same flags that onPurchasesUpdated writes for
     * pendingAction; the token is not used.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String token) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    // stop_add false becomes adsEnabled in the next onCreate, which then skips
                    // loading every ad.
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {


                // dietitian is saved from purchaseDetail. apply updates the in-memory map at once,
                // so the reads below already see the new values.
                SharedPreferences.Editor editor = dietitianPrefs.edit();

                editor.putString("dietitian", purchaseDetail);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                purchaseDetail = dietitianPrefs.getString("dietitian", " ");
                purchaseInfo = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {


                SharedPreferences.Editor editor = dietChartPrefs.edit();

                // Both diet chart keys are written empty, so purchaseDetail and purchaseInfo
                // become empty strings.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                purchaseDetail = dietChartPrefs.getString("diet.chart", "");
                purchaseInfo = dietChartPrefs.getString("info1", "");
            }
        }

    }

    /**
     * Launches the SKU at index 1. A list shorter than two throws and is only printed.
     */
    private void launchSecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Queries four inapp product IDs. The result goes to setupPurchaseButtons, which picks
     * products by their position in the returned list.
     */
    public void querySkuDetails() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, list) -> setupPurchaseButtons(billingResult, list));
    }
    /**
     * Wired to the consult button once the SKU query succeeds. Exceptions thrown while launching
     * are printed.
     */
    private void launchThirdSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showExitDialog() {
        try {
            // setContentView comes after show() so the custom layout replaces the alert's built-in
            // content, which is installed when the dialog is first shown.
            AlertDialog dialog = (new android.app.AlertDialog.Builder(this)).create();
            dialog.show();
            dialog.setContentView(2131493300);
            // Back and outside taps cannot dismiss it, so one of the four wired views must close
            // it. A missing view throws inside the try and is only printed.
            dialog.setCancelable(false);
            Button exitConfirmButton = (Button) dialog.findViewById(2131296480);
            Button exitDeclineButton = (Button) dialog.findViewById(2131296471);
            Button rateButton = (Button) dialog.findViewById(2131296467);
            LinearLayout rateContainer = (LinearLayout) dialog.findViewById(2131296356);
            rateContainer.setOnClickListener(view -> onRateConfirmed(dialog, view));
            rateButton.setOnClickListener(view -> onRateDialogClicked(dialog, view));

            exitConfirmButton.setOnClickListener(view -> onExitConfirmed(dialog, view));
            exitDeclineButton.setOnClickListener(view -> onExitDeclined(dialog, view));

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public void queryProStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // Asks the Play ReviewManager for a review flow; the completed task goes to
        // requestProPurchase.
        reviewManager.requestReviewFlow().addOnCompleteListener(result -> requestProPurchase(reviewManager, result));
    }

    void handlePurchase(Purchase purchase) {
        // Only purchases in state 1 (PURCHASED) are consumed, and pending ones are left alone.
        // Consuming lets the same inapp item be bought again; the result arrives in
        // onPurchaseConsumed.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, outToken) -> onPurchaseConsumed(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // On response 0 (OK) it writes the entitlement for pendingAction, restarts this screen
        // with its own intent so onCreate rereads the flags, then consumes the purchases. Example:
        // pendingAction 2 with adsEnabled true writes stop_add false, and the restarted screen
        // loads no ads.
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();

                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }


            } else if (pendingAction == 1) {
                if (proLocked) {

                    SharedPreferences.Editor editor = unlockPrefs.edit();

                    editor.putBoolean("pro", false);
                    editor.apply();
                }


            } else if (pendingAction == 3) {


                SharedPreferences.Editor editor = dietitianPrefs.edit();

                editor.putString("dietitian", purchaseDetail);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                purchaseDetail = dietitianPrefs.getString("dietitian", " ");
                purchaseInfo = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {


                SharedPreferences.Editor editor = dietChartPrefs.edit();

                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                purchaseDetail = dietChartPrefs.getString("diet.chart", "");
                purchaseInfo = dietChartPrefs.getString("info1", "");

            }

            // finish() does not stop this method, so the consume loop below still runs from this
            // instance after the restart is requested.
            this.finish();
            this.startActivity(this.getIntent());
            if (purchases != null) {
               for (Purchase purchase : (List<Purchase>) purchases) {
                    this.handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == 1) {
           // Code 1 is a user cancel; only a log line is written.
           Log.d("a","a");
        } else if (billingResult.getResponseCode() == 7) {
            // Code 7 (item already owned) grants the same entitlement but neither restarts the
            // screen nor consumes anything.
            if (pendingAction == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();

                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }


            } else if (pendingAction == 1) {
                if (proLocked) {

                    SharedPreferences.Editor editor = unlockPrefs.edit();

                    editor.putBoolean("pro", false);
                    editor.apply();
                }


            } else if (pendingAction == 3) {


                SharedPreferences.Editor editor = dietitianPrefs.edit();

                editor.putString("dietitian", purchaseDetail);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                purchaseDetail = dietitianPrefs.getString("dietitian", " ");
                purchaseInfo = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {

                SharedPreferences.Editor editor = dietChartPrefs.edit();

                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                purchaseDetail = dietChartPrefs.getString("diet.chart", "");
                purchaseInfo = dietChartPrefs.getString("info1", "");
            }

        }

    }


    public void initAds() {
        // Clears adHelper. onCreate calls this twice, and onBackPressed repeats the clear on every
        // back press.
        this.adHelper.clear();
    }

    @Override
    public void onBackPressed() {
        this.adHelper.clear();
        // Only a stored value of 3 shows the exit dialog. The exit buttons save 0 or 4, so once
        // either is pressed, later launches skip the dialog.
        if (dialogState == 3) {
            this.showExitDialog();
        } else {
            this.showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492974);
        System.gc();
        Runtime.getRuntime().gc();
        this.initAds();
        resourceText = getResources().getString(2131820642);
        // demo_user is opened through two fields. The second pair of reads overwrites
        // purchaseDetail and purchaseInfo, leaving the diet chart values.
        dietitianPrefs = getSharedPreferences("demo_user", 0);
        purchaseDetail = dietitianPrefs.getString("dietitian", "");
        purchaseInfo = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("demo_user", 0);
        purchaseDetail = dietChartPrefs.getString("diet.chart", "");
        purchaseInfo = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        // dialogState and rateStatus come from My Pref under key and key1, both defaulting to 0.
        dialogState = myPrefs.getInt("key", 0);
        rateStatus = myPrefs.getInt("key1", 0);
        delayPrefs = this.getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = this.getSharedPreferences("payment", 0);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = this.getSharedPreferences("unlock", 0);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // Billing connects asynchronously. The buttons below first get select listeners, and get
        // purchase listeners only after the SKU query answers.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        this.initAds();
        dietitianButton = findViewById(2131296486);
        dietChartButton = findViewById(2131296487);
        consultButton = findViewById(2131296488);
        proButton = findViewById(2131296489);
        this.dietChartButton.setOnClickListener(v -> selectDietChart(v));
        this.dietitianButton.setOnClickListener(v -> selectDietitian(v));
        this.consultButton.setOnClickListener(v -> selectDietitianConsult(v));
        resourceText = getResources().getString(2131820642);
        this.previousText = findViewById(2131296464);
        this.previousText.setOnClickListener(v -> openSecondScreen(v));
        this.nextText = findViewById(2131296308);
        this.nextText.setOnClickListener(v -> openThirdScreen(v));
        // The previous and next links get listeners but are hidden, so they cannot be tapped while
        // this screen runs.
        this.previousText.setVisibility(View.GONE);
        this.nextText.setVisibility(View.GONE);
        this.adContainer = findViewById(2131296808);
        // The ad container starts hidden and is shown only by the banner's onAdLoaded.
        this.adContainer.setVisibility(View.GONE);
        this.proButton.setOnClickListener(v -> openProScreen(v));
        ImageView imageView = findViewById(2131296727);
        imageView.setOnClickListener(v -> onBackClicked(v));
        Button btnFlag=findViewById(2131296531);
        btnFlag.setOnClickListener(v->openSupportScreen(v));
        // All ad loading depends on adsEnabled. After a remove-ads purchase and restart none of it
        // runs, and adView stays null.
        if (adsEnabled) {
            this.loadInterstitialAd();
            this.adView = findViewById(2131296430);
            this.adView.setVisibility(View.GONE);
            AdRequest adRequest = (new AdRequest.Builder()).build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = this.findViewById(2131296811);
            NativeAdLoader.load(this, this.findViewById(2131296624), nativeAdContainer);
        }

    }

    @Override
    protected void onDestroy() {
        // adView is set only when ads are enabled, hence the null check before destroy.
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
