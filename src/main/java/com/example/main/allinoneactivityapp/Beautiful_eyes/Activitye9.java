/*
 * Shows one eye-care tip screen that also sells in-app products and hosts ads. onCreate reads
 * several SharedPreferences files into fields and starts a Play Billing connection. Only while the
 * cached "stop_add" flag is still true does it load a banner, an interstitial and a native ad.
 * Once the product query succeeds, buyButton1 to buyButton3 are rewired to launch billing flows.
 * Purchase results arrive in onPurchasesUpdated and the consume callback, which both use
 * pressedbtn to pick what to unlock. The back key opens a custom exit dialog when the stored "key"
 * value is 3, and otherwise shows the loaded interstitial, whose dismissal finishes the activity.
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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activitye9 extends Activity implements PurchasesUpdatedListener {
    SharedPreferences adsConfig;
    /**
     * Emptied through initHelper during onCreate and again at the start of every onBackPressed.
     */
    MemoryCache helper = new MemoryCache();
    String appName;
    int adsDelay;


    Button buyButton1;
    Button buyButton2;
    Button buyButton3;
    BillingClient bclient;
    TextView leftLink;
    /**
     * Ends onCreate holding the "diet.chart" value: dietConfig and dietPlanData open the same
     * "appdata" file, and the diet.chart read comes second. The pressedbtn 3 grant later writes
     * this value back under "dietitian".
     */
    String dietPlan;
    SharedPreferences dietPlanData;
    TextView rightLink;
    SharedPreferences freemodel;
    SharedPreferences freemodelp;
    private AdView adMobBanner;
    LinearLayout interstitialAd;
    InterstitialAd mInterstitialAd;
    /**
     * Opened with a VIEW intent by either dialog action once status_val1 is non-zero.
     */
    String playstoreurl = "https://play.google.com/store/apps/details?id=com.example.storeapp";
    SharedPreferences status;

    /**
     * Same "appdata" file as dietPlanData; the two fields differ only in which keys are read and
     * written through them.
     */
    SharedPreferences dietConfig;
    String messageText;
    TextView tvAppName;
    TextView tvAppTitle;
    TextView tvAppDescription;

    /**
     * Snapshot of "stop_add" from the "payment" file, default true. While it is true onCreate
     * loads ads and the stop-ads grant may write false. Only a fresh onCreate re-reads it, such as
     * the restart after a successful purchase.
     */
    Boolean productStopads;
    /**
     * Snapshot of "pro" from the "unlock" file, default true; the pressedbtn 1 grant writes false
     * only while this is still true.
     */
    Boolean productUnlockPro;
    Button buyButton4;
    /**
     * Selects what a successful purchase unlocks: 1 pro, 2 stop ads, 3 dietitian info, 4 diet
     * chart. Value 0 passes the i != 1 test but matches neither 3 nor 4, so it grants nothing.
     */
    int pressedbtn = 0;
    /**
     * Mirror of int "key" in "My Pref". A value of 3 makes back open the exit dialog, and the
     * dialog writes 4 or 0 when leaving.
     */
    int status_val=0;
    /**
     * Mirror of int "key1" in "My Pref". At 0 the dialog actions start a review request; any other
     * value makes them open playstoreurl instead.
     */
    int status_val1=0;

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }


    /**
     * First listener of buyButton1, kept until the product list arrives; it only records the
     * choice and starts no billing flow.
     */
    private void selectDietChart(View view) {
        pressedbtn = 4;
    }

    /**
     * buyButton2 and buyButton3 both record 3, so either one leads to the dietitian grant.
     */
    private void selectDietitian(View view) {
        pressedbtn = 3;
    }

    private void selectDietitianAlt(View view) {
        pressedbtn = 3;
    }

    /**
     * Both links are hidden in onCreate. When tapped, each finishes this screen so that Activitye8
     * or Activitye10 replaces it.
     */
    private void openFirstLink(View view) {
        startActivity(new Intent(this, Activitye8.class));
        finish();
    }

    private void openSecondLink(View view) {
        startActivity(new Intent(this, Activitye10.class));
        finish();
    }

    private void openProPage(View view) {
        startActivity(new Intent(this, ProEye.class));
    }

    /**
     * Storing 4 means a later instance no longer matches the status_val == 3 check, so back goes
     * down the interstitial path instead of reopening this dialog.
     */
    private void onExitConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        status_val = 4;
        status = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = status.edit();
        editor.putInt("key",status_val);
        editor.apply();
    }

    /**
     * Stores 0, which also skips the dialog next time. The write still runs after finish, because
     * finish only schedules the activity's end.
     */
    private void onExitWithoutSaving(AlertDialog dialog, View view) {
        finish();
        status_val = 0;
        status = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = status.edit();
        editor.putInt("key",status_val);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Works in two stages. While status_val1 is 0 it starts the review request and keeps the
     * screen open. After that it stores 4, finishes and opens playstoreurl. onSecondaryDialogClick
     * has the same body, so both dialog controls behave alike.
     */
    private void onPrimaryDialogClick(AlertDialog dialog, View view) {
        if (status_val1 == 0) {
            connectBilling();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            status_val = 4;
            status = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = status.edit();
            editor.putInt("key",status_val);
            editor.apply();
            Uri parse = Uri.parse(playstoreurl);
            startActivity(new Intent("android.intent.action.VIEW", parse));
        }
    }

    private void onSecondaryDialogClick(AlertDialog dialog, View view) {
        if (status_val1 == 0) {
            connectBilling();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            status_val = 4;
            status = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = status.edit();
            editor.putInt("key",status_val);
            editor.apply();
            Uri parse = Uri.parse(playstoreurl);
            startActivity(new Intent("android.intent.action.VIEW", parse));
        }
    }

    /**
     * Runs when the launched review flow completes. A successful task persists 3 in "key1" and a
     * failed one persists 0, and the activity finishes either way. After success, the dialog
     * actions take the store-link branch.
     */
    private void onPaymentChecked(Task task) {
        if (task.isSuccessful()) {
            status_val1 = 3;
        } else {
            status_val1 = 0;
        }
        status = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = status.edit();
        editor.putInt("key1", status_val1);
        editor.apply();
        finish();
    }

    /**
     * The ReviewInfo from a successful request is required to launch the flow. On a failed request
     * status_val1 becomes 0 only in memory, so nothing is persisted and the screen stays open.
     */
    private void checkPayment(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onPaymentChecked);
        } else {
            status_val1 = 0;
        }
    }

    /**
     * Called only from onCreate while ads are enabled; the loaded ad waits in mInterstitialAd
     * until showInterstitialOrFinish uses it.
     */
    private void loadInterstitialAd() {
        InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd object) {
                setInterstitial((InterstitialAd) object);
            }

            public void setInterstitial(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // A dismissed ad or a failed show both finish the activity and clear the
                // reference, so a loaded ad is shown at most once.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        };
        // The load callback has no onAdFailedToLoad override. If loading fails, mInterstitialAd
        // stays null and back simply finishes.
        InterstitialAd.load(this, getString(2131821477), new AdRequest.Builder().build(), interstitialAdLoadCallback);
    }

    /**
     * Registers this activity as the purchases listener, so every billing flow result ends in
     * onPurchasesUpdated. Products are queried only when setup returns code 0. A disconnect is
     * ignored, and the buy buttons then keep their choice-only listeners.
     */
    private void setupBillingClient() {
        bclient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        bclient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }
        });
    }

    /**
     * When an ad is shown the activity is not finished here; the ad's dismiss or failed-show
     * callback does that.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd interstitialAd = mInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback that, on code 0, repeats the pressedbtn grant of onPurchasesUpdated without
     * restarting. Example with pressedbtn 3: "dietitian" is rewritten with dietPlan and "info"
     * with the order-number message, and both fields are read back. With pressedbtn 2 and
     * productStopads false, the early return writes nothing.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String str) {
        if (billingResult.getResponseCode() == 0) {
            int i = pressedbtn;
            if (i == 2) {
                if (!productStopads.booleanValue()) {
                    return;
                }
                SharedPreferences.Editor edit = freemodel.edit();
                edit.putBoolean("stop_add", false);
                edit.apply();
            } else if (i != 1) {
                if (i == 3) {
                    SharedPreferences.Editor edit2 = dietConfig.edit();
                    edit2.putString("dietitian", dietPlan);
                    edit2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit2.apply();
                    dietPlan = dietConfig.getString("dietitian", " ");
                    messageText = dietConfig.getString("info", " ");
                } else if (i == 4) {
                    SharedPreferences.Editor edit3 = dietPlanData.edit();
                    edit3.putString("diet.chart", "");
                    edit3.putString("info1", "");
                    edit3.apply();
                    dietPlan = dietPlanData.getString("diet.chart", "");
                    messageText = dietPlanData.getString("info1", "");
                }
            } else if (productUnlockPro.booleanValue()) {
                SharedPreferences.Editor edit4 = freemodelp.edit();
                edit4.putBoolean("pro", false);
                edit4.apply();
            }
        }
    }

    /**
     * buyButton1 buys the first product in the returned list. If the list is empty, get throws;
     * the exception is caught and printed, so the tap does nothing.
     */
    private void purchaseConsultation(List list, View view) {
        try {
            bclient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * buyButton2 and buyButton3 (purchaseDietChart below) both buy the entry at index 1. A list
     * with fewer than two entries makes the tap do nothing, because the exception is caught.
     */
    private void purchaseProduct(List list, View view) {
        try {
            bclient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseDietChart(List list, View view) {
        try {
            bclient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for four in-app product ids in one call. The buttons index the returned list by
     * position 0 and 1 instead of looking up these ids.
     */
    public void queryProducts() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(arrayList).setType("inapp");
        bclient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * setOnClickListener replaces the onCreate listeners, so from here on taps launch billing but
     * no longer change pressedbtn. On a non-zero code or a null list, the initial listeners stay.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            Button button2 = buyButton2;
            button2.setOnClickListener(view -> {
                purchaseProduct(list, view);
            });
            Button button3 = buyButton3;
            button3.setOnClickListener(view -> {
                purchaseDietChart(list, view);
            });
            buyButton1.setOnClickListener(view -> purchaseConsultation(list, view));
        }
    }

    /**
     * The dialog is shown before its content is swapped for the custom layout, and the four
     * controls are looked up from that layout. Cancel is disabled, so only those controls close
     * it. A missing view or a failed cast is caught and printed, which leaves the dialog on screen
     * with only the listeners set so far.
     */
    public void showExitDialog() {
        try {
            AlertDialog builder = new AlertDialog.Builder(this).create();
            builder.show();
            builder.setContentView(2131493300);
            builder.setCancelable(false);
            TextView button12 = (Button) builder.findViewById(2131296467);

            Button button5 = (Button) builder.findViewById(2131296480);
            Button button3 = (Button) builder.findViewById(2131296471);
            LinearLayout linearLayout = (LinearLayout) builder.findViewById(2131296356);
            linearLayout.setOnClickListener(view -> onPrimaryDialogClick(builder,view));
            button12.setOnClickListener(view -> onSecondaryDialogClick(builder,view));
            button5.setOnClickListener(view -> onExitConfirm(builder,view));
            button3.setOnClickListener(view -> onExitWithoutSaving(builder,view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an in-app review request through ReviewManager; checkPayment continues when the
     * request task completes.
     */
    public void connectBilling() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPayment(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor edit;
            // Code 2 writes "stop_add" false and code 1 writes "pro" false, each only while the
            // cached flag is still true. Code 3 stores dietPlan plus the order-number message, and
            // code 4 stores empty diet-chart strings.
            int i = pressedbtn;
            if (i == 2) {
                if (productStopads.booleanValue()) {
                    edit = freemodel.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (i != 1) {
                if (i == 3) {
                    SharedPreferences.Editor edit2 = dietConfig.edit();
                    edit2.putString("dietitian", dietPlan);
                    edit2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit2.apply();
                    dietPlan = dietConfig.getString("dietitian", " ");
                    messageText = dietConfig.getString("info", " ");
                } else if (i == 4) {
                    SharedPreferences.Editor edit3 = dietPlanData.edit();
                    edit3.putString("diet.chart", "");
                    edit3.putString("info1", "");
                    edit3.apply();
                    dietPlan = dietPlanData.getString("diet.chart", "");
                    messageText = dietPlanData.getString("info1", "");
                }
            } else if (productUnlockPro.booleanValue()) {
                edit = freemodelp.edit();
                edit.putBoolean("pro", false);
                edit.apply();
            }
            // Restarting with the same intent makes a new instance re-read the flags. After a
            // stop-ads grant, the new instance therefore loads no ads. The consume loop below
            // still runs on this finishing instance.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // item already owned
            SharedPreferences.Editor edit4;
            // Same grant table as the code 0 branch, so a tap on an owned product restores its
            // unlock; nothing is restarted or consumed here.
            int i2 = pressedbtn;
            if (i2 == 2) {
                if (productStopads.booleanValue()) {
                    edit4 = freemodel.edit();
                    edit4.putBoolean("stop_add", false);
                    edit4.apply();
                }
            } else if (i2 != 1) {
                if (i2 == 3) {
                    SharedPreferences.Editor edit5 = dietConfig.edit();
                    edit5.putString("dietitian", dietPlan);
                    edit5.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit5.apply();
                    dietPlan = dietConfig.getString("dietitian", " ");
                    messageText = dietConfig.getString("info", " ");
                } else if (i2 == 4) {
                    SharedPreferences.Editor edit6 = dietPlanData.edit();
                    edit6.putString("diet.chart", "");
                    edit6.putString("info1", "");
                    edit6.apply();
                    dietPlan = dietPlanData.getString("diet.chart", "");
                    messageText = dietPlanData.getString("info1", "");
                }
            } else if (productUnlockPro.booleanValue()) {
                edit4 = freemodelp.edit();
                edit4.putBoolean("pro", false);
                edit4.apply();
            }
        }
    }

    public void initHelper() {
        helper.clear();
    }

    /**
     * Consumes only purchases in state 1, the purchased state, and leaves pending ones alone.
     * Consuming makes the product purchasable again. The result goes to onAcknowledgeResult.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            bclient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), this::onAcknowledgeResult);
        }
    }

    @Override
    public void onBackPressed() {
        helper.clear();
        if (status_val == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492988);
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        appName = getResources().getString(2131820642);
        dietConfig = getSharedPreferences("appdata", 0);
        dietPlan = dietConfig.getString("dietitian", "");
        messageText = dietConfig.getString("info", "");
        // Reads the same file again, overwriting the "dietitian" and "info" values loaded just
        // above with "diet.chart" and "info1".
        dietPlanData = getSharedPreferences("appdata", 0);
        dietPlan = dietPlanData.getString("diet.chart", "");
        messageText = dietPlanData.getString("info1", "");
        status = getSharedPreferences("My Pref", 0);
        status_val = status.getInt("key",0);
        status_val1 = status.getInt("key1",0);
        adsConfig = getSharedPreferences("delay", 0);
        adsDelay = adsConfig.getInt("ads", 1);
        freemodel = getSharedPreferences("payment", 0);
        productStopads = Boolean.valueOf(freemodel.getBoolean("stop_add", true));
        freemodelp = getSharedPreferences("unlock", 0);
        productUnlockPro = Boolean.valueOf(freemodelp.getBoolean("pro", true));
        // The billing connection starts before the buy buttons below are looked up;
        // setupPurchaseButtons dereferences those button fields when the query returns.
        setupBillingClient();
        ImageView button12 = (ImageView) findViewById(2131296727);
        button12.setOnClickListener(view -> onBackClick(view));
        ((Button) findViewById(2131296531)).setOnClickListener(view -> openSupport(view));

        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        buyButton4 = (Button) findViewById(2131296489);
        buyButton1 = (Button) findViewById(2131296487);
        buyButton2 = (Button) findViewById(2131296486);
        buyButton3 = (Button) findViewById(2131296488);

        // Temporary listeners that only record pressedbtn until setupPurchaseButtons swaps them
        // out.
        buyButton1.setOnClickListener(view -> selectDietChart(view));
        buyButton2.setOnClickListener(view -> selectDietitian(view));
        buyButton3.setOnClickListener(view -> selectDietitianAlt(view));
        appName = getResources().getString(2131820642);
        leftLink = (TextView) findViewById(2131296464);
        leftLink.setOnClickListener(view -> openFirstLink(view));
        rightLink = (TextView) findViewById(2131296308);
        rightLink.setOnClickListener(view -> openSecondLink(view));
        leftLink.setVisibility(View.GONE);
        rightLink.setVisibility(View.GONE);
        // This container stays GONE until the banner loads, and is then shown together with the
        // banner.
        interstitialAd = (LinearLayout) findViewById(2131296808);
        interstitialAd.setVisibility(View.GONE);
        tvAppName = (TextView) findViewById(2131297131);
        tvAppName.setText("Tips for Attractive and Glowing Eyes");
        tvAppTitle = (TextView) findViewById(2131296583);
        tvAppTitle.setText("Tips for Attractive and Glowing Eyes");
        tvAppDescription = (TextView) findViewById(2131296585);
        tvAppDescription.setText(getResources().getString(2131821185));


        buyButton4.setOnClickListener(view -> openProPage(view));
        // All ad loading depends on the cached stop-ads flag. The banner starts GONE and appears
        // only from its onAdLoaded callback.
        if (productStopads.booleanValue()) {
            loadInterstitialAd();
            adMobBanner = (AdView) findViewById(2131296430);
            adMobBanner.setVisibility(View.GONE);
            AdRequest build = new AdRequest.Builder().build();
            adMobBanner.loadAd(build);
            adMobBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adMobBanner.setVisibility(View.VISIBLE);
                    interstitialAd.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adContainer = (LinearLayout) findViewById(2131296811);
            NativeAdLoader.load(this, (android.widget.FrameLayout) findViewById(2131296624), adContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // adMobBanner is assigned only when ads were enabled, so it can be null here.
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
