/*
 * Shows one reading page of a digestion-and-metabolism series, with a fixed title and an HTML body
 * from a string resource. It also offers banner, native and interstitial ads and four in-app
 * purchase buttons. On creation it reads flags from several SharedPreferences files and opens a
 * Play Billing connection; once connected, it queries four in-app SKUs and rebinds the purchase
 * buttons to launch billing flows. Purchase results reach onPurchasesUpdated, which writes
 * preference entries chosen by pendingAction, restarts the activity and consumes each purchased
 * item; onConsumeFinished repeats those writes. Back navigation shows an exit dialog when the
 * stored "key" value is 3, and otherwise shows a loaded interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener because startBillingConnection registers this activity with
 * setListener(this), so every billing flow result arrives in onPurchasesUpdated.
 */
public class Activityd12 extends Activity implements PurchasesUpdatedListener{

    private AdView adView;
    LinearLayout adContainer;
    TextView previousLink, nextLink, bodyText, titleText, subtitleText;
    String dietitianValue, infoMessage;
    SharedPreferences consultPrefs, dietPrefs;
    SharedPreferences myPrefs, delayPrefs, paymentPrefs, unlockPrefs;
    /**
     * sessionState mirrors "key" in "My Pref": only 3 makes back open the exit dialog, and the
     * dialog handlers store 4 or 0. adCount holds "ads" from "delay", defaulting to 1.
     */
    int sessionState, adCount;
    String appTitle;
    BillingClient billingClient;
    /**
     * Mirrors "key1" in "My Pref": 0 makes a rate tap run the in-app review flow, and 3 is stored
     * after a successful review flow, so later rate taps open the store page instead.
     */
    int purchaseState;
    Button chartButton, dietitianButton, stopAdsButton, proButton;
    InterstitialAd interstitialAd;
    /**
     * Both come from getBoolean with default true, so they are never null after onCreate and unbox
     * safely in the purchase handlers.
     */
    Boolean adsEnabled, proUnlocked;
    /**
     * Selects the preference writes after a purchase: 1 clears "pro", 2 clears "stop_add", 3
     * stores consult text and 4 blanks the diet chart entries. 0 matches no branch.
     */
    int pendingAction = 0;
    MemoryCache helper = new MemoryCache();
    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.app";
    /**
     * Buys the first SkuDetails of the queried list. An empty list throws
     * IndexOutOfBoundsException, which is caught and printed, so the tap does nothing. The
     * returned response code is discarded because the outcome arrives through onPurchasesUpdated.
     */
    private void launchFirstSkuPurchase(List skuInfo, View view) {
        try {
            BillingFlowParams flow = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails)
                    skuInfo.get(0)).build(); billingClient.launchBillingFlow( Activityd12.this,
                    flow).getResponseCode();
        } catch (Exception exp) { exp.printStackTrace();
        }
    }
    /**
     * Runs only when the SKU query returns OK with a list. setOnClickListener replaces the
     * pending-action listeners set in onCreate, so from then on chartButton and stopAdsButton buy
     * list index 1 and dietitianButton buys index 0. proButton keeps opening ProDigestion.
     */
    private void bindSkuClicks(BillingResult res,
                                               List skuInfo) {
        if (res.getResponseCode() == BillingClient.BillingResponseCode.OK  &&
                skuInfo != null) {
            chartButton.setOnClickListener(v ->
                    launchSecondSkuPurchase(skuInfo, v));
            stopAdsButton.setOnClickListener(v ->
                    launchThirdSkuPurchase(skuInfo, v));
            dietitianButton.setOnClickListener(v ->
                    launchFirstSkuPurchase(skuInfo, v));
        }
    }

    /**
     * onCreate binds this to dietitianButton; it selects branch 4, which blanks the diet chart
     * entries.
     */
    private void setPendingChart(View v) {
        pendingAction = 4; }

    /**
     * onCreate binds this to chartButton; it selects branch 3, the consult-message branch.
     */
    private void setPendingDietitian(View v) {
        pendingAction = 3; }

    /**
     * onCreate binds this to stopAdsButton; it also selects branch 3.
     */
    private void setPendingConsult(View v) {
        pendingAction = 3; }
    /**
     * Calling finish after starting the page removes this one from the back stack, so back from
     * the new page does not return here.
     */
    private void openPreviousPage(View v) {
        startActivity(new Intent(Activityd12.this,
                Activityd11.class));
        finish();
    }
    private void openNextPage(View v) {
        startActivity(new Intent(Activityd12.this,
                Activityd13.class));
        finish();
    }
    /**
     * Sends the header button through onBackPressed so the exit-dialog and interstitial rules
     * apply to it as well.
     */
    private void goBack(View v) { onBackPressed(); }
    private void openSupport(View v) {
        startActivity(new Intent(Activityd12.this,
                Choose_Bussiness_support.class));
    }
    private void openProDigestion(View v) {
        startActivity(new Intent(Activityd12.this,
                ProDigestion.class));
    }
    /**
     * Storing 4 means the next onCreate reads sessionState 4, so back no longer shows this dialog.
     * finish() only schedules the end of the activity, so the write after it still runs.
     */
    private void onExitConfirm(AlertDialog d, View v) {
        d.dismiss(); finish(); sessionState = 4;
        myPrefs = getSharedPreferences("My Pref",0);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key", sessionState); e.apply();
    }
    /**
     * Stores 0, which also stops the dialog from appearing on later back presses, since only 3
     * triggers it.
     */
    private void onExitCancel(AlertDialog d, View v) {
        Activityd12.this.finish(); sessionState = 0;
        myPrefs = getSharedPreferences("My Pref",0);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key", sessionState); e.apply(); d.dismiss();
    }
    /**
     * With purchaseState 0 this starts the review flow, and onPurchaseQueried later stores the
     * outcome and finishes. Any other value stores sessionState 4 and opens the store page with
     * ACTION_VIEW.
     */
    private void onRateClick(AlertDialog d, View v) {
        if(purchaseState == 0) {
            checkPurchases(); d.dismiss();
        } else {
            d.dismiss(); finish(); sessionState = 4;
            myPrefs = getSharedPreferences("My Pref",0);
            SharedPreferences.Editor e = myPrefs.edit();
            e.putInt("key", sessionState); e.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Same logic as onRateClick, wired to the second rate button in the dialog.
     */
    private void onRateSecondClick(AlertDialog d, View v) {
        if(purchaseState == 0) {
            checkPurchases(); d.dismiss();
        } else {
            d.dismiss(); finish(); sessionState = 4;
            myPrefs = getSharedPreferences("My Pref",0);
            SharedPreferences.Editor e = myPrefs.edit();
            e.putInt("key", sessionState); e.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW,
                    uri));
        }
    }
    /**
     * Runs after launchReviewFlow completes. Success stores 3 under "key1", so the next rate tap
     * takes the store-page branch; failure stores 0. The activity finishes in both cases.
     */
    private void onPurchaseQueried(Task t) {
        if(t.isSuccessful()) {
            purchaseState = 3;
        } else { purchaseState = 0; }
        myPrefs = getSharedPreferences("My Pref",0);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key1", purchaseState);
        e.apply(); finish();
    }
    /**
     * Only a successful requestReviewFlow supplies the ReviewInfo that launchReviewFlow needs. On
     * failure the 0 is kept in memory only and not written to preferences.
     */
    private void checkPurchaseStatus(ReviewManager reviewManager, Task task)
    {
        if(task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityd12.this, (ReviewInfo)
                    task.getResult()).addOnCompleteListener(t -> onPurchaseQueried(t));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * The ad unit id comes from a string resource. Only a successful load reaches setAd; on
     * failure interstitialAd stays null, and back finishes directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new
                AdRequest.Builder().build();

        InterstitialAd.load(this,
                getString(R.string.prePage_int_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        setAd(ad);

                    }
                });

    }
    /**
     * The callbacks finish the activity whether the ad is dismissed or fails to show, and they
     * clear the reference so the same ad is not shown again.
     */
    void setAd(InterstitialAd ad) {
        interstitialAd = ad;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                finish(); interstitialAd = null;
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
    /**
     * The Play Billing library requires enablePendingPurchases before build. The SKU query starts
     * only after setup reports OK, and nothing reconnects after a disconnect, so the purchase
     * buttons keep their onCreate listeners if setup never succeeds.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this).build(); billingClient.startConnection(new
                BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult res) {
                if(res.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }
            @Override public void onBillingServiceDisconnected() { }});
    }

    /**
     * Showing the ad defers finishing to the FullScreenContentCallback set in setAd.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityd12.this);
        } else {
            Activityd12.this.finish();
        }
    }
    /**
     * Runs after consumeAsync and repeats the preference writes of onPurchasesUpdated without
     * restarting the page; the token is not used. Example: with "stop_add" at its default true and
     * pendingAction 2, it writes false, so the next onCreate skips all ad loading.
     */
    private void onConsumeFinished(BillingResult result,
                                                   String token) {
        if(result.getResponseCode() ==
                BillingClient.BillingResponseCode.OK) {
            if(pendingAction == 2) {
                if(adsEnabled) {
                    SharedPreferences.Editor e =
                            paymentPrefs.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }
            } else if(pendingAction == 1) {
                if(proUnlocked) {
                    SharedPreferences.Editor e =
                            unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }
            } else if(pendingAction == 3) {
                // Saves the current dietitianValue together with a fixed instruction message into
                // "consult", then reads both back into the fields.
                SharedPreferences.Editor editor =
                        consultPrefs.edit();
                String TitleLine = "you need to email this order " +
                        "number to our support team.Please press following " +
                        "Button to send us your order number :-";
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", TitleLine);
                editor.apply();
                dietitianValue = consultPrefs.getString("dietitian",
                        " "); infoMessage =
                        consultPrefs.getString("info", " ");
            }
            else if(pendingAction == 4) {
                // Blanks both diet chart entries in "consult" and copies the empty strings into
                // the fields.
                SharedPreferences.Editor editor =
                        dietPrefs.edit();
                String TitleLine = "";
                editor.putString("diet.chart", "");
                editor.putString("info1", TitleLine);
                editor.apply();
                dietitianValue =
                        dietPrefs.getString("diet.chart", "");
                infoMessage = dietPrefs.getString("info1", "");
            }
        }
    }
    /**
     * Needs at least two queried SKUs; a shorter list throws, which is caught and printed.
     */
    private void launchSecondSkuPurchase(List skuInfo, View view) {
        try {
            BillingFlowParams flow2 = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails)
                    skuInfo.get(1)).build(); billingClient.launchBillingFlow( Activityd12.this,
                    flow2).getResponseCode();
        } catch (Exception exp) { exp.printStackTrace();
        }
    }
    /**
     * Also takes list index 1, so it launches the same SKU as launchSecondSkuPurchase.
     */
    private void launchThirdSkuPurchase(List skuInfo, View view) {
        try {
            BillingFlowParams flow2 = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails)
                    skuInfo.get(1)).build(); billingClient.launchBillingFlow( Activityd12.this,
                    flow2).getResponseCode();
        } catch (Exception exp) { exp.printStackTrace();
        }
    }
    /**
     * Queries four product ids as "inapp" items; the asynchronous result goes to bindSkuClicks.
     */
    public void loadSkuDetails() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder(); params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (res, skuInfo) ->
                bindSkuClicks(res, skuInfo));
    }
    /**
     * show() comes before setContentView because AlertDialog installs its own content when first
     * shown, which would replace a layout set earlier. With setCancelable(false), only the
     * dialog's buttons can close it.
     */
    public void showExitDialog() {
        try
        {
            AlertDialog ad = new
                    AlertDialog.Builder(this).create();
            ad.show(); ad.setContentView(R.layout.dialog_exit);
            ad.setCancelable(false);
            LinearLayout dialogRate = ad.findViewById(R.id.dialogRate);
            Button rateSecond = ad.findViewById(R.id.dialogRateSecond);
            Button confirm = ad.findViewById(R.id.dialogConfirm);
            Button cancel = ad.findViewById(R.id.dialogCancel);
            dialogRate.setOnClickListener(v -> onRateClick(ad, v));
            rateSecond.setOnClickListener(v -> onRateSecondClick(ad, v));
            confirm.setOnClickListener(v -> onExitConfirm(ad, v));
            cancel.setOnClickListener(v -> onExitCancel(ad, v));
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }
    // Requests the in-app review flow.
    public void checkPurchases() {
        ReviewManager settingClient =
                ReviewManagerFactory.create(this);
        // The completion callback gets the same manager so it can launch the review flow with the
        // resulting ReviewInfo.
        settingClient.requestReviewFlow().addOnCompleteListener(t ->
                checkPurchaseStatus(settingClient, t));
    }
    /**
     * On OK, this writes the flags for pendingAction, restarts the page through finish plus
     * getIntent so onCreate rereads them, and then consumes each purchase. finish does not stop
     * the method, so the consume calls still run. USER_CANCELED is only logged. ITEM_ALREADY_OWNED
     * writes the same flags but neither restarts nor consumes.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result,
                                                   List purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(pendingAction == 2) {
                if(adsEnabled) {
                    SharedPreferences.Editor e =
                            paymentPrefs.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }
            } else if(pendingAction == 1) {
                if(proUnlocked) {
                    SharedPreferences.Editor e =
                            unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }
            } else if(pendingAction == 3) {
                SharedPreferences.Editor editor =
                        consultPrefs.edit();
                String TitleLine = "you need to email this order " +
                        "number to our support team.Please press following " +
                        "Button to send us your order number :-";
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", TitleLine);
                editor.apply();
                dietitianValue = consultPrefs.getString("dietitian",
                        " ");
                infoMessage =
                        consultPrefs.getString("info", " ");
            } else if(pendingAction == 4) {
                SharedPreferences.Editor editor =
                        dietPrefs.edit();
                String TitleLine = "";
                editor.putString("diet.chart", "");
                editor.putString("info1", TitleLine);
                editor.apply();
                dietitianValue =
                        dietPrefs.getString("diet.chart", "");
                infoMessage = dietPrefs.getString("info1", "");
            }
            Activityd12.this.finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase p : (List<Purchase>) purchases) {
                    acknowledgePurchase(p);
                }
            }
        } else if (result.getResponseCode() ==
                BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (result.getResponseCode() ==
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if(pendingAction == 2) {
                if(adsEnabled) {
                    SharedPreferences.Editor e =
                            paymentPrefs.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                }
            } else if(pendingAction == 1) {
                if(proUnlocked) {
                    SharedPreferences.Editor e =
                            unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                }
            } else if(pendingAction == 3) {
                SharedPreferences.Editor editor =
                        consultPrefs.edit();
                String TitleLine = "you need to email this order " +
                        "number to our support team.Please press following " +
                        "Button to send us your order number :-";
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", TitleLine);
                editor.apply();
                dietitianValue = consultPrefs.getString("dietitian",
                        " ");
                infoMessage =
                        consultPrefs.getString("info", " ");
            } else if(pendingAction == 4) {
                SharedPreferences.Editor editor =
                        dietPrefs.edit();
                String TitleLine = "";
                editor.putString("diet.chart", "");
                editor.putString("info1", TitleLine);
                editor.apply();
                dietitianValue =
                        dietPrefs.getString("diet.chart", "");
                infoMessage = dietPrefs.getString("info1", "");
            }
        }
    }
    public void initHelper() { helper.clear(); }
    /**
     * Only PURCHASED items are consumed; purchases in any other state, such as PENDING, are
     * skipped. Consuming lets the same in-app item be bought again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() ==
                Purchase.PurchaseState.PURCHASED) {
            ConsumeParams parm =
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (result, token)
                    -> onConsumeFinished(result, token);
            billingClient.consumeAsync(parm, listener);
        }
    }
    /**
     * super.onBackPressed is not called; the activity ends through the dialog, the interstitial
     * callback or a direct finish.
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        if (sessionState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityd12);
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        appTitle = getResources().
                getString(R.string.title_activity_v6_apphome);
        // consultPrefs and dietPrefs both open the same "consult" file. After the second pair of
        // reads, dietitianValue and infoMessage hold the "diet.chart" and "info1" values.
        consultPrefs = getSharedPreferences("consult", 0);
        dietitianValue = consultPrefs.getString("dietitian", "");
        infoMessage = consultPrefs.getString("info", "");
        dietPrefs = getSharedPreferences("consult", 0);
        dietitianValue = dietPrefs.getString("diet.chart", "");
        infoMessage = dietPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        sessionState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adCount = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Billing starts before the buttons are looked up; bindSkuClicks later replaces the click
        // listeners set below.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        chartButton = (Button) findViewById(R.id.buttonChart);
        dietitianButton =
                (Button) findViewById(R.id.buttonDietitian);
        stopAdsButton = (Button) findViewById(R.id.buttonRemoveAds);
        proButton = (Button) findViewById(R.id.buttonPro);
        // These listeners only record pendingAction and stay in place until a successful SKU query
        // rebinds the buttons.
        dietitianButton.setOnClickListener(v ->
                setPendingChart(v));
        chartButton.setOnClickListener(v ->
                setPendingDietitian(v));
        stopAdsButton.setOnClickListener(v ->
                setPendingConsult(v));
        appTitle = getResources().
                getString(R.string.title_activity_v6_apphome);
        previousLink = (TextView) findViewById(R.id.previousB);
        previousLink.setOnClickListener(v ->
                openPreviousPage(v));
        nextLink = (TextView) findViewById(R.id.nextb);
        nextLink.setOnClickListener(v ->
                openNextPage(v));
        // Both page links stay hidden, so openPreviousPage and openNextPage cannot be reached from
        // them while they are gone.
        previousLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);
        adContainer = (LinearLayout) findViewById(R.id.ll_adMob);
        // The banner container stays hidden until the banner's onAdLoaded shows it.
        adContainer.setVisibility(View.GONE);
        (findViewById(R.id.register)).setOnClickListener(v
                -> goBack(v));
        (findViewById(R.id.headerButtons)).setOnClickListener(v ->
                openSupport(v));
        titleText = (TextView) findViewById(R.id.pageTitle);
        titleText.setText("Home Remedies for Ulcerative Colitis");
        subtitleText = (TextView)
                findViewById(R.id.subtitle); subtitleText.setText("Home Remedies for Ulcerative Colitis");
        bodyText = (TextView)
                findViewById(R.id.pageContent);
        bodyText.setText(Html.fromHtml(getResources().getString(R.string.d12)));
        proButton.setOnClickListener(v -> openProDigestion(v));
        // When "stop_add" is false, no interstitial, banner or native ad is requested, adView
        // stays null and back finishes directly.
        if(adsEnabled) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE); AdRequest adRequest =
                    new AdRequest.Builder().build(); adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            // This local variable shadows the field and points to the native ad container
            // R.id.ads, not ll_adMob.
            LinearLayout adContainer =
                    (LinearLayout) findViewById(R.id.ads);
            FrameLayout frameLayout =
                    (FrameLayout) findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, frameLayout, adContainer);
        }
    }
    @Override
    protected void onDestroy() {
        // adView is null when ads are disabled, hence the check before destroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy(); }
    @Override
    protected void onStart() {
        super.onStart();
    }
}
