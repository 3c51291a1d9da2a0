/*
 * Shows a product screen that sells in-app purchases and shows ads. onCreate reads saved flags
 * from several preference files and connects to Google Play Billing. If the stop_add flag is still
 * true, it also loads banner, interstitial and native ads. Once billing setup succeeds,
 * queryProducts fetches four in-app products, and setupPurchaseButtons wires three buttons to
 * launch purchase flows. onPurchasesUpdated rewrites preference flags according to actionMode and
 * consumes completed purchases; onConsumeFinished repeats the same writes. Back navigation shows a
 * rating/exit dialog when the saved "key" value is 3, and otherwise shows the interstitial before
 * finishing.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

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

public class Activitye7 extends Activity implements PurchasesUpdatedListener {
    private AdView bannerAd;
    /**
     * onCreate and onBackPressed both call clear() on this object, through refreshAdState or
     * directly.
     */
    MemoryCache adManager;
    BillingClient billingClient;
    Button firstProductButton, proButton;
    TextView firstLinkText, secondLinkText;
    InterstitialAd interstitialAd;
    Button secondProductButton;
    Button thirdProductButton;
    FrameLayout nativeAdFrame;
    /**
     * dietitianPrefs and dietChartPrefs are opened with the same file name, so both point at one
     * preference file and share its keys.
     */
    SharedPreferences paymentPrefs, dietitianPrefs, unlockPrefs, mainPrefs, dietChartPrefs, delayPrefs;
    /**
     * actionMode picks which preference writes run after a purchase result: 1 touches "pro", 2
     * touches "stop_add", 3 stores the dietitian text and 4 clears the diet-chart keys; it starts
     * at 0, which matches no branch.
     */
    int adDelay, actionMode;
    /**
     * payState mirrors the int under "key" and subscriptionState mirrors "key1", both in the "My
     * Pref" file, so values written here are read back by the next onCreate.
     */
    int payState, subscriptionState;
    String titleText, dietitianValue, infoText;
    String playStoreUrl;
    /**
     * Both flags default to true when their preference key is absent; after a matching purchase,
     * false is written, so a fresh start reads false.
     */
    Boolean stopAdsEnabled, proUnlocked;
    LinearLayout adContainer, secondAdContainer;

    ImageView featureIcon1, featureIcon2, featureIcon3, featureIcon4, featureIcon5, featureIcon6, featureIcon7, featureIcon8, featureIcon9;
    ImageView featureIcon10, featureIcon11, featureIcon12;

    /**
     * Seeds the store page address used by the rating buttons and starts actionMode at 0, meaning
     * no purchase category is selected.
     */
    public Activitye7() {
        this.adManager = new MemoryCache();
        this.playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
        this.actionMode = 0;
    }

    /**
     * Launches the purchase flow for the first product in the queried details list; an empty list
     * throws IndexOutOfBoundsException, which the catch only prints.
     */
    private void buyFirstProduct(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();

            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the billing callback once product details arrive; response code 0 is OK. The new
     * click listeners replace the mode-setting listeners onCreate installed on the same three
     * buttons, so later clicks start purchases instead of changing actionMode.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List productDetails) {
        if (billingResult.getResponseCode() == 0 && productDetails != null) {
            this.secondProductButton.setOnClickListener((view) -> this.buySecondProduct(productDetails, view));
            this.thirdProductButton.setOnClickListener((view) -> this.buyThirdProduct(productDetails, view));
            this.firstProductButton.setOnClickListener((view) -> this.buyFirstProduct(productDetails, view));
        }

    }

    private void onBackClicked(View view) {
        this.onBackPressed();
    }

    private void openBusinessSupport(View view) {
        this.startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Finishing after the start removes this screen from the back stack, so Back from the next
     * screen does not return here.
     */
    private void openDietChart(View view) {
        this.startActivity(new Intent(this, Activitye6.class));
        this.finish();
    }

    private void openDietSupport(View view) {
        this.startActivity(new Intent(this, Activitye8.class));
        this.finish();
    }

    /**
     * Both buttons that call setModeThree and setModeThreeAlt select the same mode, 3, the
     * dietitian branch of the purchase handlers.
     */
    private void setModeFour(View view) {
        this.actionMode = 4;
    }

    private void setModeThree(View view) {
        this.actionMode = 3;
    }

    private void setModeThreeAlt(View view) {
        this.actionMode = 3;
    }

    private void openProEye(View view) {
        this.startActivity(new Intent(this, ProEye.class));
    }


    /**
     * Persists payState 4 under "key"; since onBackPressed only opens this dialog when the value
     * is 3, later back presses finish directly.
     */
    private void onExitConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        this.finish();
        this.payState = 4;
        this.mainPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.mainPrefs.edit();
        editor.putInt("key", this.payState);
        editor.apply();
    }

    /**
     * Writes 0 under "key". Like 4, this differs from 3, so the exit dialog is not shown on later
     * back presses until something stores 3 again.
     */
    private void onLeaveConfirm(AlertDialog dialog, View view) {
        this.finish();
        this.payState = 0;
        this.mainPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.mainPrefs.edit();
        editor.putInt("key", this.payState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With subscriptionState 0 the in-app review flow is requested instead of leaving. Any other
     * value stores payState 4, finishes, and opens the store page with a VIEW intent.
     */
    private void onRateNowClicked(AlertDialog dialog, View view) {
        if (this.subscriptionState == 0) {
            this.requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            this.finish();
            this.payState = 4;
            this.mainPrefs = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = this.mainPrefs.edit();
            editor.putInt("key", this.payState);
            editor.apply();
            Uri uriLink = Uri.parse(this.playStoreUrl);
            Intent rateIntent = new Intent("android.intent.action.VIEW", uriLink);
            this.startActivity(rateIntent);
        }
    }

    /**
     * Same behaviour as onRateNowClicked, bound to the dialog's button rather than its
     * linear-layout row.
     */
    private void onRateClickAlt(AlertDialog dialog, View view) {
        if (this.subscriptionState == 0) {
            this.requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            this.finish();
            this.payState = 4;
            this.mainPrefs = this.getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = this.mainPrefs.edit();
            editor.putInt("key", this.payState);
            editor.apply();
            Uri uriLink = Uri.parse(this.playStoreUrl);
            Intent rateIntent = new Intent("android.intent.action.VIEW", uriLink);
            this.startActivity(rateIntent);
        }
    }

    /**
     * Called when the launched review flow completes. A successful task stores 3 under "key1", so
     * the next rating tap opens the store page; a failure stores 0, so the review flow is tried
     * again. Either way the screen finishes.
     */
    private void onSubscriptionChecked(Task task) {
        if (task.isSuccessful()) {
            this.subscriptionState = 3;
        } else {
            this.subscriptionState = 0;
        }

        this.mainPrefs = this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.mainPrefs.edit();
        editor.putInt("key1", this.subscriptionState);
        editor.apply();
        this.finish();
    }

    /**
     * Second stage of the review chain: the ReviewInfo from requestReviewFlow is needed to launch
     * the flow. If the request failed, only the in-memory state is reset, nothing is saved, and
     * the dialog is already dismissed, so the screen stays open.
     */
    private void handleConsentStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener((formTask) -> this.onSubscriptionChecked(formTask));
        } else {
            this.subscriptionState = 0;
        }

    }

    /**
     * The loaded ad is kept in interstitialAd for showAdOrFinish. Whether it is dismissed or fails
     * to show, the activity finishes and the reference is cleared so it is not shown twice. No
     * load-failure override exists, so a failed load leaves the field null and back simply
     * finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        InterstitialAd.load(this, this.getString(2131821477), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Activitye7.this.interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activitye7.this.finish();
                        Activitye7.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activitye7.this.interstitialAd = null;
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
     * Registers this activity as the purchase listener before connecting. Products are only
     * queried after a successful setup (code 0). A disconnect does nothing, so buttons keep their
     * mode-setting listeners if setup never succeeds.
     */
    private void startBillingConnection() {
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult resut) {
                if (resut.getResponseCode() == 0) {
                    Activitye7.this.queryProducts();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Falls back to an immediate finish when no interstitial was loaded, for example when stop_add
     * is false and ads were never requested.
     */
    private void showAdOrFinish() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            this.finish();
        }

    }

    /**
     * Repeats the actionMode-specific preference writes after a consumption succeeds. In modes 2
     * and 1, a flag that is already false returns early. Mode 3 writes the current dietitianValue
     * back with the instruction text, then rereads both. Mode 4 blanks "diet.chart" and "info1".
     */
    private void onConsumeFinished(BillingResult billingResult, String token) {
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (this.actionMode == 2) {
                if (!this.stopAdsEnabled) {
                    return;
                }

                editor = this.paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (this.actionMode == 1) {
                if (!this.proUnlocked) {
                    return;
                }

                editor = this.unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (this.actionMode == 3) {
                editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.actionMode == 4) {
                editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }

    }

    /**
     * Starts the purchase flow for the element at index 1. Fewer than two details throws
     * IndexOutOfBoundsException, which is caught and printed.
     */
    private void buySecondProduct(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();

            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reads index 1 of the details list, so the purchase it launches is the same one
     * buySecondProduct would start.
     */
    private void buyThirdProduct(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();

            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four product IDs of the one-time "inapp" type. The asynchronous answer
     * goes to setupPurchaseButtons, which indexes the returned list by position.
     */
    public void queryProducts() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(skuList)
                .setType("inapp");


        this.billingClient.querySkuDetailsAsync(params.build(),(result, skuDetailsList) -> this.setupPurchaseButtons(result, skuDetailsList));
    }

    /**
     * The dialog must be shown before setContentView so its window exists; the buttons are then
     * looked up inside that layout. It is not cancelable, so only the four buttons close it. A
     * missing view throws NullPointerException when a listener is attached, and the catch only
     * prints it.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDialog = (new AlertDialog.Builder(this)).create();
            exitDialog.show();
            exitDialog.setContentView(2131493300);
            exitDialog.setCancelable(false);
            Button rateAltButton = (Button) exitDialog.findViewById(2131296467);
            Button exitConfirmButton = (Button) exitDialog.findViewById(2131296480);
            Button leaveButton = (Button) exitDialog.findViewById(2131296471);
            LinearLayout rateNowButton = (LinearLayout) exitDialog.findViewById(2131296356);
            rateNowButton.setOnClickListener((view) -> this.onRateNowClicked(exitDialog, view));
            rateAltButton.setOnClickListener((view) -> this.onRateClickAlt(exitDialog, view));
            exitConfirmButton.setOnClickListener((view) -> this.onExitConfirm(exitDialog, view));
            leaveButton.setOnClickListener((view) -> this.onLeaveConfirm(exitDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Begins the Play in-app review chain: requestReviewFlow, then handleConsentStatus, then
     * launchReviewFlow, then onSubscriptionChecked. The ReviewManager is captured by the lambda
     * because the second stage needs it.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener((consentInfoTask) -> this.handleConsentStatus(reviewManager, consentInfoTask));
    }

    /**
     * Response code 0 means OK: the actionMode writes run, the activity restarts itself with its
     * own intent, and each returned purchase is passed to consumePurchase. The consume callbacks
     * still target this finishing instance. Code 1 (user canceled) only logs. Code 7 (already
     * owned) applies the same writes without restarting or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (this.actionMode == 2) {
                if (this.stopAdsEnabled) {
                    editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (this.actionMode == 1) {
                if (this.proUnlocked) {
                    editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (this.actionMode == 3) {
                editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.actionMode == 4) {
                editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }

            // Finishing and restarting with getIntent makes a fresh onCreate reread the updated
            // preference flags, for example a stop_add value of false, so ads are then skipped.
            this.finish();
            this.startActivity(this.getIntent());
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            SharedPreferences.Editor editor;
            // In this already-owned branch, a false flag returns straight away; otherwise the same
            // flag is turned off as in the OK branch.
            if (this.actionMode == 2) {
                if (!this.stopAdsEnabled) {
                    return;
                }

                editor = this.paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (this.actionMode == 1) {
                if (!this.proUnlocked) {
                    return;
                }

                editor = this.unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (this.actionMode == 3) {
                editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.actionMode == 4) {
                editor = this.dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }

    }

    public void refreshAdState() {
        this.adManager.clear();
    }

    /**
     * Purchase state 1 is PURCHASED, so pending purchases are not consumed here. Consuming is what
     * allows the same one-time product to be bought again.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (result, token) -> this.onConsumeFinished(result, token);

            this.billingClient.consumeAsync(consumeParams, listener);
        }

    }

    /**
     * Clears the cache holder first. A payState of 3 shows the exit dialog; every other value goes
     * to the interstitial-or-finish path.
     */
    @Override
    public void onBackPressed() {
        this.adManager.clear();
        if (this.payState == 3) {
            this.showExitDialog();
        } else {
            this.showAdOrFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved flags must be read before startBillingConnection and before the ad block
        // below, because the purchase handlers and the stop_add check use these fields.
        this.setContentView(2131492936);
        System.gc();
        Runtime.getRuntime().gc();
        this.refreshAdState();
        this.titleText = this.getResources().getString(2131820642);
        this.mainPrefs = this.getSharedPreferences("My Pref", 0);
        this.payState = this.mainPrefs.getInt("key", 0);
        this.subscriptionState = this.mainPrefs.getInt("key1", 0);
        this.delayPrefs = this.getSharedPreferences("delay", 0);
        this.adDelay = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = this.getSharedPreferences("payment", 0);
        this.stopAdsEnabled = this.paymentPrefs.getBoolean("stop_add", true);
        this.unlockPrefs = this.getSharedPreferences("unlock", 0);
        this.proUnlocked = this.unlockPrefs.getBoolean("pro", true);
        this.dietitianPrefs = this.getSharedPreferences("morgan", 0);
        this.dietitianValue = this.dietitianPrefs.getString("dietitian", "");
        this.infoText = this.dietitianPrefs.getString("info", "");
        // Reads the same file again, so dietitianValue and infoText end up holding the
        // "diet.chart" and "info1" values, not the "dietitian" and "info" values read just above.
        this.dietChartPrefs = this.getSharedPreferences("morgan", 0);
        this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
        this.infoText = this.dietChartPrefs.getString("info1", "");
        this.startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        this.refreshAdState();
        this.featureIcon1 = (ImageView) this.findViewById(2131296714);
        this.featureIcon2 = (ImageView) this.findViewById(2131296718);
        this.featureIcon3 = (ImageView) this.findViewById(2131296719);
        this.featureIcon4 = (ImageView) this.findViewById(2131296720);
        this.featureIcon5 = (ImageView) this.findViewById(2131296721);
        this.featureIcon6 = (ImageView) this.findViewById(2131296722);
        this.featureIcon7 = (ImageView) this.findViewById(2131296723);
        this.featureIcon8 = (ImageView) this.findViewById(2131296724);
        this.featureIcon9 = (ImageView) this.findViewById(2131296725);
        this.featureIcon10 = (ImageView) this.findViewById(2131296715);
        this.featureIcon11 = (ImageView) this.findViewById(2131296716);
        this.featureIcon12 = (ImageView) this.findViewById(2131296717);
        this.featureIcon1.setImageResource(2131232014);
        this.featureIcon2.setImageResource(2131232018);
        this.featureIcon3.setImageResource(2131232019);
        this.featureIcon4.setImageResource(2131232020);
        this.featureIcon5.setImageResource(2131232021);
        this.featureIcon6.setImageResource(2131232022);
        this.featureIcon7.setImageResource(2131232023);
        this.featureIcon8.setImageResource(2131232024);
        this.featureIcon9.setImageResource(2131232025);
        this.featureIcon10.setImageResource(2131232015);
        this.featureIcon11.setImageResource(2131232016);
        this.featureIcon12.setImageResource(2131232017);
        ((ImageView) this.findViewById(2131296727)).setOnClickListener((view) -> this.onBackClicked(view));
        ((Button) this.findViewById(2131296531)).setOnClickListener((view) -> this.openBusinessSupport(view));
        // The two text links get navigation listeners but finish in the GONE state, since both
        // visibility calls below run after the VISIBLE one.
        this.firstLinkText = (TextView) this.findViewById(2131296464);
        this.firstLinkText.setOnClickListener((view) -> this.openDietChart(view));
        this.secondLinkText = (TextView) this.findViewById(2131296308);
        this.secondLinkText.setVisibility(View.VISIBLE);
        this.secondLinkText.setOnClickListener((view) -> this.openDietSupport(view));
        this.firstLinkText.setVisibility(View.GONE);
        this.secondLinkText.setVisibility(View.GONE);
        this.secondProductButton = (Button) this.findViewById(2131296486);
        this.firstProductButton = (Button) this.findViewById(2131296487);
        this.thirdProductButton = (Button) this.findViewById(2131296488);
        this.proButton = (Button) this.findViewById(2131296489);
        // These mode-setting listeners are active only until setupPurchaseButtons replaces them
        // after a successful product query.
        this.firstProductButton.setOnClickListener((view) -> this.setModeFour(view));
        this.secondProductButton.setOnClickListener((view) -> this.setModeThree(view));
        this.thirdProductButton.setOnClickListener((view) -> this.setModeThreeAlt(view));
        this.titleText = this.getResources().getString(2131820642);
        // Both ad containers start hidden; the banner listener below reveals adContainer only
        // after an ad actually loads.
        this.adContainer = (LinearLayout) this.findViewById(2131296808);
        this.adContainer.setVisibility(View.GONE);
        this.secondAdContainer = (LinearLayout) this.findViewById(2131296810);
        this.secondAdContainer.setVisibility(View.GONE);
        this.proButton.setOnClickListener((view) -> this.openProEye(view));
        // stopAdsEnabled is true unless a purchase handler wrote false to stop_add; in that case
        // no interstitial, banner or native ad is requested, and bannerAd stays null.
        if (this.stopAdsEnabled) {
            this.loadInterstitialAd();
            this.bannerAd = (AdView) this.findViewById(2131296430);
            this.bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = (new AdRequest.Builder()).build();
            this.bannerAd.loadAd(adRequest);
            this.bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Activitye7.this.bannerAd.setVisibility(View.VISIBLE);
                    Activitye7.this.adContainer.setVisibility(View.VISIBLE);
                }
            });
            // Hands the native-ad frame and its surrounding container to NativeAdLoader, which
            // receives this activity as its first argument.
            LinearLayout nativeAdContainer = (LinearLayout) this.findViewById(2131296811);
            this.nativeAdFrame = (FrameLayout) this.findViewById(2131296624);
            NativeAdLoader.load(this, this.nativeAdFrame, nativeAdContainer);
        }


    }

    @Override
    protected void onDestroy() {
        // The null check covers the path where stop_add was false and the banner was never looked
        // up.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Resetting each icon to resource 0 detaches its drawable; this runs after
        // super.onDestroy, while the views are still referenced by these fields.
        this.featureIcon1.setImageResource(0);
        this.featureIcon2.setImageResource(0);
        this.featureIcon3.setImageResource(0);
        this.featureIcon4.setImageResource(0);
        this.featureIcon5.setImageResource(0);
        this.featureIcon6.setImageResource(0);
        this.featureIcon7.setImageResource(0);
        this.featureIcon8.setImageResource(0);
        this.featureIcon9.setImageResource(0);
        this.featureIcon10.setImageResource(0);
        this.featureIcon11.setImageResource(0);
        this.featureIcon12.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
