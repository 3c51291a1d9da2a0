/*
 * Shows one hair-care article screen and sells in-app items through Google Play Billing, with
 * banner, native and interstitial ads loaded unless a stored payment flag turns them off. onCreate
 * reads several SharedPreferences files into fields, starts the billing connection, wires buttons
 * and loads ads. Once the connection succeeds, querySkuDetails fetches four product ids and
 * setupPurchaseButtons rebinds three buttons to launch purchase flows. Results arrive in
 * onPurchasesUpdated, which writes preferences chosen by pendingAction, restarts the screen and
 * consumes each purchase, with onConsumeResponse repeating the same writes. Back navigation shows
 * an interstitial before finishing or, when the stored key equals 3, an exit dialog that can start
 * an in-app review or open a store page.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityha13 extends Activity implements PurchasesUpdatedListener {
    /**
     * Bound to a view that opens Activityha14; onCreate hides it but keeps the listener.
     */
    TextView backLink;
    Button dietitianButton;

    BillingClient billingClient;
    /**
     * onCreate assigns this twice, so it ends up holding the "diet.chart" string; action 3 later
     * writes it back under "dietitian".
     */
    String dietitianValue;
    TextView descriptionText;
    Button stopAdsButton;

    //for pro feature
    SharedPreferences unlockPrefs;
    /**
     * Read from "pro" with default true; it only decides whether a purchase handler writes false
     * back.
     */
    Boolean proUnlocked;

    // Ads
    MemoryCache adManager;
    String appName;
    LinearLayout adContainerLayout;
    /**
     * Both this and dietChartPrefs open the same preferences file, so "dietitian"/"info" and
     * "diet.chart"/"info1" sit side by side.
     */
    SharedPreferences consultationPrefs;
    SharedPreferences dietChartPrefs;

    // which purchase option the user picked last (1 pro, 2 stop ads, 3 dietitian, 4 diet chart)
    int pendingAction = 0;
    /**
     * Holds "ads" (default 1), read into adsDelay in onCreate.
     */
    SharedPreferences delayPrefs;
    private AdView adView;
    Button secondSkuButton;
    TextView homeLink;
    String infoText;

    /**
     * The "My Pref" file stores adKey under "key" and purchaseState under "key1"; each writer
     * reopens it before editing.
     */
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    Button unlockProButton;
    /**
     * Opened with ACTION_VIEW from the exit dialog once purchaseState is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    // payments
    Boolean stopAdsFlag;
    TextView subtitleText;
    /**
     * Only the value 3 makes back navigation show the exit dialog; the dialog stores 4 or 0 in its
     * place.
     */
    int adKey;
    int adsDelay;
    /**
     * 0 means the review flow has not completed; onPaymentStatusChecked stores 3 after a
     * successful flow.
     */
    int purchaseState;
    /**
     * Null until an interstitial loads and again after it is dismissed or fails to show.
     */
    InterstitialAd interstitialAd;
    TextView titleText;
    /**
     * Creates the MemoryCache before onCreate runs, so resetAdState and onBackPressed can call
     * clear on it.
     */
    public Activityha13()
    {
        adManager = new MemoryCache();
    }

    /**
     * Takes the first SkuDetails the query returned; an empty list throws, the catch logs it and
     * the click does nothing. The launch result is not used; the outcome arrives in
     * onPurchasesUpdated.
     */
    private void buyFirstSku(List skuDetailsList, View item) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response code 0 is the library's OK code. Replaces the onCreate listeners, so from here
     * those buttons start purchases instead of setting pendingAction: dietitianButton and
     * secondSkuButton both use index 1, stopAdsButton uses index 0. unlockProButton is left as is.
     */
    private void setupPurchaseButtons(BillingResult result, List skuDetailsList) {
        if (result.getResponseCode() == 0 && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> buySecondSku(skuDetailsList, view));
            secondSkuButton.setOnClickListener(view -> buyThirdSku(skuDetailsList, view));
            stopAdsButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
        }
    }

    /**
     * Bound to stopAdsButton in onCreate; 4 selects the diet-chart branch in the purchase
     * handlers, but only until setupPurchaseButtons swaps the listener.
     */
    private void selectChartOption(View view) {
        pendingAction = 4;
    }

    /**
     * Bound to dietitianButton; 3 selects the branch that stores dietitianValue and the
     * order-number message.
     */
    private void selectDietitianOption(View view) {
        pendingAction = 3;
    }

    /**
     * Bound to secondSkuButton and sets the same value 3 as the dietitian option.
     */
    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    /**
     * Finishing removes this screen from the back stack; the link that calls this is hidden in
     * onCreate.
     */
    private void openHomeActivity(View view) {
        startActivity(new Intent(this, Activityha7.class));
        finish();
    }

    private void openNextActivity(View view) {
        startActivity(new Intent(this, Activityha14.class));
        finish();
    }

    /**
     * Routes the image tap through onBackPressed so it gets the same interstitial or exit-dialog
     * handling.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openContactUs(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openProHair(View view) {
        startActivity(new Intent(this, Prohair.class));
    }

    /**
     * Stores 4 so the next back press on this screen skips the dialog, since only 3 shows it.
     */
    private void onExitConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        adKey = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor editor1 = myPrefs.edit();
        editor1.putInt("key", adKey);
        editor1.apply();
    }


    /**
     * Same as onExitConfirm except it stores 0, which also keeps the dialog from showing next
     * time.
     */
    private void onExitCancel(AlertDialog dialog, View view) {
        finish();
        adKey = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor editor1 = myPrefs.edit();
        editor1.putInt("key", adKey);
        editor1.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0 it starts the review request and closes the dialog; the activity then
     * finishes in onPaymentStatusChecked if the flow ran. Otherwise it stores adKey 4 and opens
     * the store page; finish only schedules closing, so starting the store intent afterwards still
     * works.
     */
    private void onRateDialogOpenStore(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkPaymentConsent();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adKey = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            Editor editor1 = myPrefs.edit();
            editor1.putInt("key", adKey);
            editor1.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Bound to rateButton; its body matches onRateDialogOpenStore, so both dialog views act the
     * same.
     */
    private void onRateDialogNoThanks(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkPaymentConsent();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adKey = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            Editor editor1 = myPrefs.edit();
            editor1.putInt("key", adKey);
            editor1.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Runs when the review flow completes: success stores 3 under "key1", anything else stores 0,
     * and the screen finishes either way.
     */
    private void onPaymentStatusChecked(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor editor1 = myPrefs.edit();
        editor1.putInt("key1", purchaseState);
        editor1.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow task; on failure it only sets purchaseState to 0 in memory,
     * nothing is saved and the screen stays open.
     */
    private void requestPaymentStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(flowTask -> onPaymentStatusChecked(flowTask));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * The ad unit id comes from a string resource. No load-failure handler is given, so on failure
     * interstitialAd stays null and back navigation just finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest  = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(2131821477), adRequest , new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd obj) {
                c((InterstitialAd) obj);
            }

            // Dismissal or a show failure both finish the activity, so showing the interstitial is
            // the last thing this screen does.
            public void c(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
     * Passing this as listener routes purchase results to onPurchasesUpdated. A disconnect is
     * ignored with no reconnect, and any non-OK setup result skips the SKU query, leaving the
     * onCreate button listeners in place.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }
        });
    }

    /**
     * Without a loaded interstitial the screen finishes at once; with one, finishing waits for its
     * dismissal callback.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback; the token is unused. Repeats the writes of onPurchasesUpdated for
     * pendingAction: e.g. 2 with stopAdsFlag true stores "stop_add" false, so the next onCreate
     * loads no ads. Action 4 stores empty strings and reads them back.
     */
    private void onConsumeResponse(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    Editor editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
                return;
            }

            if (pendingAction == 1) {
                if (proUnlocked) {
                    Editor editor2 = unlockPrefs.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();
                }
                return;
            }

            if (pendingAction == 3) {
                Editor editor1 = consultationPrefs.edit();
                editor1.putString("dietitian", dietitianValue);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianValue = consultationPrefs.getString("dietitian", " ");
                infoText = consultationPrefs.getString("info", " ");
                return;
            }

            if (pendingAction == 4) {
                Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Uses index 1, so a result list with fewer than two entries throws and the catch only logs
     * it.
     */
    private void buySecondSku(List skuDetailsList, View item) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reads index 1, the same entry buySecondSku uses, with the same logged failure on a
     * short list.
     */
    private void buyThirdSku(List skuDetailsList, View item) {
        try {
            SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the four ids as one-time "inapp" products; the result is handed to
     * setupPurchaseButtons on the billing callback.
     */
    public void querySkuDetails() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");

        skuList.add("stop.ads");

        skuList.add("unlock.pro");

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (result, skuDetailsList) -> setupPurchaseButtons(result, skuDetailsList));
    }

    /**
     * Non-cancelable, so only its four clickable views close it. If any view is missing, setting a
     * listener throws and the catch logs it.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new Builder(this).create();
            dialog.show();
            dialog.setContentView(2131493300);
            dialog.setCancelable(false);
            Button rateButton = (Button) dialog.findViewById(2131296467);
            Button exitButton = (Button) dialog.findViewById(2131296480);
            Button cancelButton = (Button) dialog.findViewById(2131296471);
            LinearLayout layout = (LinearLayout) dialog.findViewById( 2131296356);
            layout.setOnClickListener( view -> onRateDialogOpenStore(dialog, view));
            rateButton.setOnClickListener(view -> onRateDialogNoThanks(dialog, view));
            exitButton.setOnClickListener(view -> onExitConfirm(dialog, view));
            cancelButton.setOnClickListener(view -> onExitCancel(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a Play In-App Review request and passes the resulting task, with the manager, to
     * requestPaymentStatus.
     */
    public void checkPaymentConsent() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> requestPaymentStatus(reviewManager, task));
    }

    /**
     * Code 0 is OK, 1 is user-canceled and 7 is item-already-owned; other codes are ignored. OK
     * writes preferences for pendingAction, restarts and consumes; 7 writes the same values
     * without restarting or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    Editor editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    Editor editor2 = unlockPrefs.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();
                }
            } else if (pendingAction == 3) {
                Editor editor1 = consultationPrefs.edit();
                editor1.putString("dietitian", dietitianValue);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianValue = consultationPrefs.getString("dietitian", " ");
                infoText = consultationPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Restarting with the same intent makes a fresh onCreate read the updated preferences,
            // e.g. skipping ads after "stop_add" becomes false.
            finish();
            startActivity(getIntent());
            // Each purchase goes to acknowledgePurchase, which consumes it so the same product can
            // be bought again.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    acknowledgePurchase((Purchase) it.next());
                }
            }
        } else {
            if (billingResult.getResponseCode() == 1) {
                Log.d("a", "a");
            } else if (billingResult.getResponseCode() == 7) {
                // Each branch returns after its writes, matching onConsumeResponse.
                if (pendingAction == 2) {
                    if (stopAdsFlag) {
                        Editor editor3 = paymentPrefs.edit();
                        editor3.putBoolean("stop_add", false);
                        editor3.apply();
                    }
                    return;
                }

                if (pendingAction == 1) {
                    if (proUnlocked) {
                        Editor editor2 = unlockPrefs.edit();
                        editor2.putBoolean("pro", false);
                        editor2.apply();
                    }
                    return;
                }
                if (pendingAction == 3) {
                    Editor editor1 = consultationPrefs.edit();
                    editor1.putString("dietitian", dietitianValue);
                    editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor1.apply();
                    dietitianValue = consultationPrefs.getString("dietitian", " ");
                    infoText = consultationPrefs.getString("info", " ");
                    return;
                }
                if (pendingAction == 4) {
                    Editor editor2 = dietChartPrefs.edit();
                    editor2.putString("diet.chart", "");
                    editor2.putString("info1", "");
                    editor2.apply();
                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            }
        }
    }

    /**
     * Calls clear on the MemoryCache; onCreate calls this twice and onBackPressed clears it as
     * well.
     */
    public void resetAdState() {

        adManager.clear();
    }

    /**
     * Purchase state 1 is PURCHASED; pending purchases are skipped and are not consumed here.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (result, purchaseToken) -> onConsumeResponse(result, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * For example adKey 4 or 0 leads to showInterstitialOrFinish, while 3 shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();
        if (adKey == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492988);
        System.gc();
        Runtime.getRuntime().gc();
        resetAdState();
        appName = getResources().getString(2131820642);
        // consultationPrefs and dietChartPrefs open one file; the second pair of reads overwrites
        // dietitianValue and infoText from "diet.chart" and "info1".
        consultationPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianValue = consultationPrefs.getString("dietitian", "");
        infoText = consultationPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Missing keys default to 0, so a first run skips the exit dialog and treats the review as
        // not done.
        adKey = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load until a stop-ads purchase stores false.
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // setupPurchaseButtons uses the button fields assigned below, so they must be set before
        // the setup callback reaches it.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        resetAdState();
        dietitianButton = (Button) findViewById(2131296486);
        stopAdsButton = (Button) findViewById(2131296487);
        secondSkuButton = (Button) findViewById(2131296488);
        unlockProButton = (Button) findViewById(2131296489);
        // Temporary listeners that record pendingAction; setupPurchaseButtons replaces them after
        // a successful query.
        stopAdsButton.setOnClickListener(view -> selectChartOption(view));
        dietitianButton.setOnClickListener(view -> selectDietitianOption(view));
        secondSkuButton.setOnClickListener(view -> selectDietitianMode(view));
        appName = getResources().getString(2131820642);
        homeLink = (TextView) findViewById(2131296464);
        homeLink.setOnClickListener(view -> openHomeActivity(view));
        backLink = (TextView) findViewById(2131296308);
        backLink.setOnClickListener(view -> openNextActivity(view));
        homeLink.setVisibility(View.GONE);
        backLink.setVisibility(View.GONE);
        // Kept hidden until the banner loads, so a failed banner leaves no empty space.
        adContainerLayout = (LinearLayout) findViewById(2131296808);
        adContainerLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(2131297131);
        titleText.setText("Home Remedies for Healthy Hair");
        subtitleText = (TextView) findViewById(2131296583);
        subtitleText.setText("Home Remedies for Healthy Hair");
        descriptionText = (TextView) findViewById(2131296585);
        // The description comes from an HTML string resource rendered by Html.fromHtml.
        descriptionText.setText(Html.fromHtml(getResources().getString(2131821323)));
        ((ImageView) findViewById(2131296727)).setOnClickListener(view -> onBackClicked(view));
        ((Button) findViewById(2131296531)).setOnClickListener(view -> openContactUs(view));
        // Never rebound by setupPurchaseButtons, so this button keeps opening Prohair.
        unlockProButton.setOnClickListener( view -> openProHair(view));
        if (stopAdsFlag==true) {
            loadInterstitialAd();
            // The banner starts GONE; onAdLoaded shows it and its container together, and with no
            // failure handler both stay hidden if loading fails.
            adView = (AdView) findViewById(2131296430);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainerLayout.setVisibility(View.VISIBLE);
                }
            });

            // The frame and container are handed to NativeAdLoader.load together with this
            // activity.
            LinearLayout adContainer = (LinearLayout) findViewById(2131296811);
            NativeAdLoader.load(this, (FrameLayout) findViewById(2131296624), adContainer);
        }
    }
    /**
     * adView is assigned only when ads are enabled, so it can be null here and needs the check
     * before destroy.
     */
    @Override
    protected void onDestroy() {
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
