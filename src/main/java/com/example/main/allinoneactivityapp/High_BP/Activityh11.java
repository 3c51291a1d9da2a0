/*
 * Shows a screen of seventeen images with purchase buttons, ads and an exit dialog, and keeps its
 * unlock and exit state in SharedPreferences. onCreate reads the saved flags, connects Google Play
 * Billing and queries four in-app products; when their details arrive, three buttons are rebound
 * to launch billing flows. Results reach onPurchasesUpdated, which writes the preference flag
 * chosen by pendingAction, recreates the activity and consumes each purchased item; the consume
 * callback writes the same flag again. While ads are not stopped, banner, interstitial and native
 * ads load. A back press either shows the interstitial, whose dismissal finishes the activity, or,
 * when the saved exit mode is 3, a dialog that starts the in-app review flow or opens the store
 * listing.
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
 * Activity that is also the billing client's PurchasesUpdatedListener, so every purchase result
 * comes back to onPurchasesUpdated in this class.
 */
public class Activityh11 extends Activity implements PurchasesUpdatedListener {
    /**
     * Order and info strings read from preferences in onCreate and rewritten after a purchase
     * whose pending action is 3 or 4.
     */
    String orderText;
    String infoText;
    String planTitle;
    /**
     * Persisted under "key" in "My Pref"; a value of 3 makes a back press open the exit dialog,
     * and the dialog's exit handlers store 4 or 0.
     */
    int exitMode;
    int adsDelay;
    /**
     * Persisted under "key1" in "My Pref"; while it is 0 the dialog's rate actions start the
     * in-app review flow, and 3 is stored after a review flow that completed successfully.
     */
    int rateState;
    private InterstitialAd interstitialAd;
    /**
     * Copy of the "stop_add" flag, which defaults to true; a stop-ads purchase writes false, and
     * onCreate loads ads only while this is true.
     */
    Boolean showAds;
    /**
     * Copy of the "pro" flag, which defaults to true; a pro purchase writes false.
     */
    Boolean proLocked;
    Button consultButton;
    Button proButton;
    Button dietitianButton;
    Button dietChartButton;
    FrameLayout adPlaceholder;
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    private BillingClient billingClient;
    private AdView bannerAd;
    TextView previousPlanLink;
    TextView nextPlanLink;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    ImageView image6;
    ImageView image7;
    ImageView image8;
    ImageView image9;
    ImageView image10;
    ImageView image11;
    ImageView image12;
    ImageView image13;
    ImageView image14;
    ImageView image15;
    ImageView image16;
    ImageView image17;
    /**
     * Every getSharedPreferences call here passes mode 0, which is Context.MODE_PRIVATE.
     */
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    // 1 = pro unlock, 2 = stop ads, 3 = dietitian, 4 = diet chart
    int pendingAction = 0;
    /**
     * Opened with an ACTION_VIEW intent by both rate handlers once rateState is nonzero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper = new MemoryCache();

    /**
     * Buys the first element of the SKU list passed in from queryProductDetails. On an empty list,
     * get throws, the catch prints the trace and the click does nothing. The returned response
     * code is discarded, because the outcome arrives later in onPurchasesUpdated.
     */
    private void launchDietChartPurchase(List list, View view) {
        try {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the SKU query callback. A response code of 0 (OK) and a non-null list are required;
     * otherwise the listeners set in onCreate stay in place.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() != 0 || list == null) {
            return;
        }
        // Each setOnClickListener replaces the listener onCreate installed on the same button, so
        // once details arrive these buttons start billing flows.
        dietitianButton.setOnClickListener(view -> launchDietitianPurchase(list, view));
        consultButton.setOnClickListener(view -> launchStopAdsPurchase(list, view));
        dietChartButton.setOnClickListener(view -> launchDietChartPurchase(list, view));
    }

    /**
     * Records 4 so the purchase callbacks know to update the diet chart entries.
     */
    private void onDietChartClicked(View view) {
        pendingAction = 4;
    }

    private void onDietitianClicked(View view) {
        pendingAction = 3;
    }

    /**
     * Records 3, the same action as the dietitian button, so its purchase updates the dietitian
     * entries.
     */
    private void onConsultClicked(View view) {
        pendingAction = 3;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activityh11.this, Choose_Bussiness_support.class));
    }

    /**
     * Finishes after starting the next screen, so plan screens replace one another instead of
     * stacking; onCreate hides this link.
     */
    private void openPlanTen(View view) {
        startActivity(new Intent(Activityh11.this, Activityh10.class));
        finish();
    }

    private void openPlanTwelve(View view) {
        startActivity(new Intent(Activityh11.this, Activityh12.class));
        finish();
    }

    /**
     * Does not finish, so back returns here from the pro screen.
     */
    private void openProScreen(View view) {
        startActivity(new Intent(Activityh11.this, Prohigh.class));
    }

    /**
     * Stores exitMode 4 before the activity closes. finish() only schedules the close, so the
     * preference write after it still runs.
     */
    private void exitWithDietChart(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editEnd = myPrefs.edit();
        editEnd.putInt("key", exitMode);
        editEnd.apply();
    }

    /**
     * Stores 0, so the next back press skips the exit dialog unless other code writes 3 again.
     */
    private void exitApp(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editEnd = myPrefs.edit();
        editEnd.putInt("key", exitMode);
        editEnd.apply();
        dialog.dismiss();
    }

    /**
     * With rateState 0, this starts the review request and leaves the activity open; the review
     * callback finishes it later. Any other rateState stores exitMode 4, closes and opens the
     * store page.
     */
    private void onPrimaryDialogClicked(AlertDialog dialog, View view) {
        if (rateState == 0) {
            checkPurchases();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editEnd = myPrefs.edit();
        editEnd.putInt("key", exitMode);
        editEnd.apply();
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl)));
    }

    /**
     * Behaves exactly like onPrimaryDialogClicked; the two are bound to different views of the
     * exit dialog.
     */
    private void onSecondaryDialogClicked(AlertDialog dialog, View view) {
        if (rateState == 0) {
            checkPurchases();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editEnd = myPrefs.edit();
        editEnd.putInt("key", exitMode);
        editEnd.apply();
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl)));
    }

    /**
     * Completion of launchReviewFlow. Success stores rateState 3 under "key1", failure stores 0,
     * and either way the activity finishes.
     */
    private void onPurchaseVerified(Task task) {
        if (task.isSuccessful()) {
            rateState = 3;
        } else {
            rateState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editEnd = myPrefs.edit();
        editEnd.putInt("key1", rateState);
        editEnd.apply();
        finish();
    }

    /**
     * Completion of requestReviewFlow. Only a successful request has a ReviewInfo to pass into
     * launchReviewFlow.
     */
    private void verifyPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityh11.this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> onPurchaseVerified(task1));
        } else {
            // Set only in memory, so the value saved under "key1" keeps whatever was stored
            // earlier.
            rateState = 0;
        }
    }

    /**
     * Loads an interstitial with the ad unit ID from a string resource. No load-failure override
     * exists, so on failure interstitialAd stays null and a back press simply finishes.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(this, getString(2131821477), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

            public void onAdLoaded(InterstitialAd loadedAd) {
                // Kept so showInterstitialOrExit can show it later.
                interstitialAd = loadedAd;

                loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Closing the ad also closes the activity, and clearing the reference
                        // keeps the same ad from being shown again.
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
     * Pending purchases are enabled and this activity is the listener. The product query waits for
     * setup to finish, because the client cannot be queried before it connects.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK; on any other code the buttons keep
                // their onCreate listeners.
                if (billingResult.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Finishing is deferred to the ad's dismiss or failure callback when an ad is ready.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityh11.this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback that repeats the preference writes of onPurchasesUpdated for a successful
     * consume, chosen by the current pendingAction; the token is unused.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String token) {
        String string;

        if (billingResult.getResponseCode() == 0) {
            int action = pendingAction;
            if (action == 2) {
                // Stop-ads is written only while ads are still on; if they are already off the
                // method returns.
                if (!showAds) return;
                SharedPreferences.Editor editEnd = this.paymentPrefs.edit();
                editEnd.putBoolean("stop_add", false);
                editEnd.apply();
            } else if (action != 1) {
                if (action == 3) {
                    SharedPreferences.Editor editEnd2 = this.dietitianPrefs.edit();
                    editEnd2.putString("dietitian", orderText);
                    editEnd2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editEnd2.apply();
                    // The values just written are read back into the fields, so orderText keeps
                    // its old value and infoText gets the fixed message.
                    orderText = this.dietitianPrefs.getString("dietitian", " ");
                    string = this.dietitianPrefs.getString("info", " ");
                } else if (action != 4) {
                    // Any action other than 1 through 4, including the initial 0, writes nothing.
                    return;
                } else {
                    SharedPreferences.Editor editEnd3 = this.dietChartPrefs.edit();
                    editEnd3.putString("diet.chart", "");
                    editEnd3.putString("info1", "");
                    editEnd3.apply();
                    orderText = this.dietChartPrefs.getString("diet.chart", "");
                    string = this.dietChartPrefs.getString("info1", "");
                }
                infoText = string;
            } else if (!proLocked) return;
            else {
                SharedPreferences.Editor editEnd4 = this.unlockPrefs.edit();
                editEnd4.putBoolean("pro", false);
                editEnd4.apply();
            }
        }
    }

    /**
     * Buys the element at index 1. A list with fewer than two elements throws inside the try, so
     * the click has no effect.
     */
    private void launchDietitianPurchase(List list, View view) {
        try {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same element, index 1, as launchDietitianPurchase.
     */
    private void launchStopAdsPurchase(List list, View view) {
        try {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the four in-app product IDs. The results arrive asynchronously in
     * bindPurchaseButtons, and the launch methods pick elements from that list by position.
     */
    public void queryProductDetails() {
        List<String> itemList = new ArrayList<>();
        itemList.add("dietitian.consultation");
        itemList.add("diet.chart");
        itemList.add("stop.ads");
        itemList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(itemList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (result, skuList) -> bindPurchaseButtons(result, skuList));
    }

    /**
     * Builds a non-cancelable dialog, so it can only be left through its four bound views. Any
     * exception while building it is printed, and no dialog is shown.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // The layout is set after show(), once the dialog window exists; the findViewById
            // calls below look up views in that layout.
            dialog.setContentView(2131493300);
            dialog.setCancelable(false);
            Button rateButton = (Button) dialog.findViewById(2131296467);
            Button dietChartExitButton = (Button) dialog.findViewById(2131296480);
            Button exitButton = (Button) dialog.findViewById(2131296471);
            ((LinearLayout) dialog.findViewById(2131296356)).setOnClickListener(clicked -> onPrimaryDialogClicked(dialog, clicked));
            rateButton.setOnClickListener(clicked -> onSecondaryDialogClicked(dialog, clicked));
            dietChartExitButton.setOnClickListener(clicked -> exitWithDietChart(dialog, clicked));
            exitButton.setOnClickListener(clicked -> exitApp(dialog, clicked));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the Play in-app review API for a ReviewInfo; verifyPurchase continues the flow.
     */
    public void checkPurchases() {
        ReviewManager consentInformation = ReviewManagerFactory.create(Activityh11.this);
        consentInformation.requestReviewFlow().addOnCompleteListener(task -> verifyPurchase(consentInformation, task));
    }

    /**
     * Billing result for a flow launched here. With code 0 (OK) it updates the preference flag for
     * pendingAction, restarts the activity so onCreate rereads the flags, and consumes each
     * purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        // For example, with pendingAction 2 and showAds true, "stop_add" becomes false, and the
        // restarted activity reads showAds false and loads no ads.
        if (result.getResponseCode() == 0) {
            int action = pendingAction;
            if (action == 2) {
                if (showAds) {
                    SharedPreferences.Editor editEnd = paymentPrefs.edit();
                    editEnd.putBoolean("stop_add", false);
                    editEnd.apply();
                }
            } else if (action != 1) {
                if (action == 3) {
                    SharedPreferences.Editor editEnd2 = dietitianPrefs.edit();
                    editEnd2.putString("dietitian", orderText);
                    editEnd2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editEnd2.apply();
                    orderText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (action == 4) {
                    SharedPreferences.Editor editEnd3 = dietChartPrefs.edit();
                    editEnd3.putString("diet.chart", "");
                    editEnd3.putString("info1", "");
                    editEnd3.apply();
                    orderText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            } else if (proLocked) {
                SharedPreferences.Editor editEnd5 = unlockPrefs.edit();
                editEnd5.putBoolean("pro", false);
                editEnd5.apply();
            }
            // Restarts with the same intent, so the screen is rebuilt from the updated
            // preferences.
            finish();
            startActivity(getIntent());
            // Consuming each purchase lets the same product be bought again; handlePurchase skips
            // purchases that are not in the purchased state.
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    handlePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == 1) {
            // Code 1 is USER_CANCELED, which changes nothing.
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            // Code 7 is ITEM_ALREADY_OWNED; the same flags are applied, but the activity is not
            // restarted and nothing is consumed.
            int action = pendingAction;
            if (action == 2) {
                if (showAds) {
                    SharedPreferences.Editor editEnd6 = paymentPrefs.edit();
                    editEnd6.putBoolean("stop_add", false);
                    editEnd6.apply();
                }
            } else if (action != 1) {
                if (action == 3) {
                    SharedPreferences.Editor editEnd7 = dietitianPrefs.edit();
                    editEnd7.putString("dietitian", orderText);
                    editEnd7.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editEnd7.apply();
                    orderText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (action == 4) {
                    SharedPreferences.Editor editEnd8 = dietChartPrefs.edit();
                    editEnd8.putString("diet.chart", "");
                    editEnd8.putString("info1", "");
                    editEnd8.apply();
                    orderText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            } else if (proLocked) {
                SharedPreferences.Editor editEnd9 = unlockPrefs.edit();
                editEnd9.putBoolean("pro", false);
                editEnd9.apply();
            }
        }
    }

    /**
     * Called three times during onCreate, between the view setup steps.
     */
    public void initAdHelper() {
        adHelper.clear();
    }

    /**
     * Only purchased items are consumed; pending purchases are left for a later update.
     */
    void handlePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, token) -> resetPurchaseFlag(billingResult, token);
            // The result comes back in resetPurchaseFlag on a billing thread callback.
            billingClient.consumeAsync(params, listener);
        }
    }

    @Override
    public void onBackPressed() {
        // The cache is cleared on every back press, before either exit path runs.
        adHelper.clear();
        // exitMode comes from "key" in "My Pref" and defaults to 0, so the dialog shows only after
        // a 3 has been saved there.
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }
    }

    /**
     * Reads all saved flags before billing and view setup, because the ad block at the end depends
     * on showAds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492950);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        planTitle = getResources().getString(2131820642);
        // The dietitian and diet chart preferences use the same file name, so the two fields share
        // one storage.
        dietitianPrefs = getSharedPreferences("jordan", 0);
        orderText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("jordan", 0);
        // These reads overwrite the two just above, so after onCreate orderText and infoText hold
        // the diet chart values.
        orderText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        exitMode = myPrefs.getInt("key", 0);
        rateState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        // A first run finds no entry and gets true, so ads are on until a stop-ads purchase writes
        // false.
        showAds = Boolean.valueOf(paymentPrefs.getBoolean("stop_add", true));
        unlockPrefs = getSharedPreferences("unlock", 0);
        proLocked = Boolean.valueOf(unlockPrefs.getBoolean("pro", true));
        // The connection is asynchronous; until it finishes, the purchase buttons only record
        // pendingAction.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        image1 = (ImageView) findViewById(2131296672);
        image2 = (ImageView) findViewById(2131296683);
        image3 = (ImageView) findViewById(2131296688);
        image4 = (ImageView) findViewById(2131296689);
        image5 = (ImageView) findViewById(2131296690);
        image6 = (ImageView) findViewById(2131296691);
        image7 = (ImageView) findViewById(2131296692);
        image8 = (ImageView) findViewById(2131296693);
        image9 = (ImageView) findViewById(2131296694);
        image10 = (ImageView) findViewById(2131296673);
        image11 = (ImageView) findViewById(2131296674);
        image12 = (ImageView) findViewById(2131296675);
        image13 = (ImageView) findViewById(2131296676);
        image14 = (ImageView) findViewById(2131296677);
        image15 = (ImageView) findViewById(2131296678);
        image16 = (ImageView) findViewById(2131296679);
        image17 = (ImageView) findViewById(2131296680);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        image1.setImageResource(2131231459);
        image2.setImageResource(2131231475);
        image3.setImageResource(2131231486);
        image4.setImageResource(2131231496);
        image5.setImageResource(2131231506);
        image6.setImageResource(2131231516);
        image7.setImageResource(2131231525);
        image8.setImageResource(2131231533);
        image9.setImageResource(2131231539);
        image10.setImageResource(2131231410);
        image11.setImageResource(2131231416);
        image12.setImageResource(2131231422);
        image13.setImageResource(2131231427);
        image14.setImageResource(2131231432);
        image15.setImageResource(2131231437);
        image16.setImageResource(2131231441);
        image17.setImageResource(2131231445);
        dietitianButton = (Button) findViewById(2131296486);
        dietChartButton = (Button) findViewById(2131296487);
        consultButton = (Button) findViewById(2131296488);
        proButton = (Button) findViewById(2131296489);
        // Temporary listeners that bindPurchaseButtons replaces once product details load.
        dietChartButton.setOnClickListener(view -> onDietChartClicked(view));
        dietitianButton.setOnClickListener(view -> onDietitianClicked(view));
        consultButton.setOnClickListener(view -> onConsultClicked(view));
        ((ImageView) findViewById(2131296727)).setOnClickListener(view -> onBackClicked(view));
        ((Button) findViewById(2131296531)).setOnClickListener(view -> openSupport(view));
        planTitle = getResources().getString(2131820642);
        previousPlanLink = (TextView) findViewById(2131296464);
        previousPlanLink.setOnClickListener(view -> openPlanTen(view));
        nextPlanLink = (TextView) findViewById(2131296308);
        nextPlanLink.setOnClickListener(view -> openPlanTwelve(view));
        // Both plan links and both layouts start hidden; only topLayout is shown again, when the
        // banner loads.
        previousPlanLink.setVisibility(View.GONE);
        nextPlanLink.setVisibility(View.GONE);
        topLayout = (LinearLayout) findViewById(2131296808);
        topLayout.setVisibility(View.GONE);
        bottomLayout = (LinearLayout) findViewById(2131296810);
        bottomLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProScreen(view));
        // With ads stopped, no ad view is touched, so bannerAd stays null.
        if (showAds) {
            loadInterstitialAd();
            // The banner stays hidden until a fill arrives, so the layout shows no empty ad slot.
            bannerAd = (AdView) findViewById(2131296430);
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // topLayout is made visible together with the banner.
                    bannerAd.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeStrip = (LinearLayout) findViewById(2131296811);
            // The placeholder field is assigned inline and passed with the strip to the native ad
            // loader.
            NativeAdLoader.load(this, adPlaceholder = (FrameLayout) findViewById(2131296624), nativeStrip);
        }
    }

    /**
     * Releases the banner when it exists; the null check covers the case where ads are stopped.
     */
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
