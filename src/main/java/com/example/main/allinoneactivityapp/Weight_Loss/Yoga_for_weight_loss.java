/*
 * Shows a screen of yoga images for weight loss, with links to neighbouring screens, banner,
 * native and interstitial ads gated by a stored flag, and in-app purchase buttons backed by the
 * Play Billing library. onCreate reads several SharedPreferences files into fields, opens the
 * billing connection and wires the views; once product details arrive, setupPurchaseButtons
 * replaces the early click handlers with ones that launch billing flows. Purchase outcomes reach
 * onPurchasesUpdated, which branches on purchaseType, writes preference values, restarts the
 * activity and consumes bought items through handlePurchase and resetPurchaseFlag. Back navigation
 * opens an exit dialog, shows a loaded interstitial, or finishes; the dialog may start an in-app
 * review flow whose outcome is stored under "key1".
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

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
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Activity that also serves as the PurchasesUpdatedListener given to the billing client builder,
 * so the result of every billing flow launched here comes back to onPurchasesUpdated on this
 * instance.
 */
public class Yoga_for_weight_loss extends Activity implements PurchasesUpdatedListener {
    /**
     * Non-null only between a successful interstitial load and its dismissal or failure to show;
     * onBackPressed uses this to choose between showing the ad and finishing at once.
     */
    InterstitialAd interstitialAd;
    ImageView backButton;
    TextView tipsText, activityText;
    private AdView adView;
    BillingClient billingClient;
    /**
     * dietPrefs and dietChartPrefs both open the same "user_data" file, so writes through one are
     * visible through the other.
     */
    SharedPreferences paymentPrefs, dietPrefs, myPrefs, dietChartPrefs, delayPrefs, unlockPrefs;
    /**
     * pendingAction mirrors "key" in "My Pref" (3 makes back open the exit dialog; the dialog
     * stores 4 or 0), purchaseState mirrors "key1" (0 until a review flow completes, then 3), and
     * purchaseType selects the branch taken in the purchase handlers.
     */
    int pendingAction = 0, purchaseState = 0, purchaseType = 0, adDelay;
    /**
     * Both start from stored flags that default to true; the purchase handlers only ever write
     * false to them.
     */
    Boolean adsEnabled, proUnlocked;
    /**
     * dietitianText and infoText hold strings from "user_data"; the purchase handlers both write
     * them back and reload them.
     */
    String titleText, dietitianText, infoText;
    String appUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    Button chartButton, consultButton, buyFirstButton, proButton;
    FrameLayout nativeAdFrame;
    LinearLayout adLayout, hiddenLayout;
    /**
     * Cleared at creation and on every back press through initAdManager and onBackPressed.
     */
    MemoryCache adManager = new MemoryCache();
    /**
     * Filled with drawables in onCreate and emptied again in onDestroy.
     */
    ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6,foodImage7,foodImage8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yoga);
        //=== release memory...
        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();
        //=======back button start

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(back -> {
            onBackPressed();
        });
        //=======back button end
        //====sharedPreferences...
        titleText = getResources().getString(R.string.name1);
        // The first pair of reads is overwritten by the "diet.chart" and "info1" reads just below,
        // so after onCreate the fields hold those values, with "" when a key is absent.
        dietPrefs = getSharedPreferences("user_data", MODE_PRIVATE);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("user_data", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Default 0 means the exit dialog appears only once the stored value is exactly 3.
        pendingAction = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // adDelay defaults to 1 when "ads" has never been written.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaulting to true means ads load until a purchase branch stores false under "stop_add";
        // the restart after a purchase re-reads this value.
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The connection is asynchronous, so until product details arrive the purchase buttons
        // keep the placeholder handlers set below.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();

        foodImage1 =findViewById(R.id.foodImage1);
        foodImage2 =findViewById(R.id.foodImage2);
        foodImage3 =findViewById(R.id.foodImage3);
        foodImage4 =findViewById(R.id.foodImage4);
        foodImage5 =findViewById(R.id.foodImage5);
        foodImage6 =findViewById(R.id.foodImage6);
        foodImage7 =findViewById(R.id.foodImage7);
        foodImage8 =findViewById(R.id.foodImage8);

        foodImage1.setImageResource(R.drawable.functionergonomic);
        foodImage2.setImageResource(R.drawable.yoga1);
        foodImage3.setImageResource(R.drawable.universalpose_1636775774);
        foodImage4.setImageResource(R.drawable.yoga2);
        foodImage5.setImageResource(R.drawable.other_1551874555);
        foodImage6.setImageResource(R.drawable.yoga3);
        foodImage7.setImageResource(R.drawable.yogapose_new);
        foodImage8.setImageResource(R.drawable.yoga4);

        // Same view id as backButton; this listener replaces the earlier one with identical
        // behaviour.
        ImageView back1 = (ImageView) findViewById(R.id.back);
        back1.setOnClickListener(b -> {
            onBackPressed();
        });
        Button click_here = (Button) findViewById(R.id.support);
        // Opens the support chooser without finishing, so back returns to this screen.
        click_here.setOnClickListener(c -> {
            Intent mi = new Intent(Yoga_for_weight_loss.this, Choose_Bussiness_support.class);
            startActivity(mi);
        });
        //=======initializing Buttons....start
        chartButton = (Button) findViewById(R.id.chart);
        consultButton = (Button) findViewById(R.id.consult);
        consultButton = (Button) findViewById(R.id.consult);
        buyFirstButton = findViewById(R.id.firstSku);
        proButton = findViewById(R.id.pro);
        // Until setupPurchaseButtons runs, these handlers only record purchaseType: 4 for consult,
        // 3 for the chart and first-SKU buttons.
        consultButton.setOnClickListener(yc -> {
            purchaseType = 4;
        });
        //=======initializing Buttons....end
        chartButton.setOnClickListener(yc -> {
            purchaseType = 3;
        });
        buyFirstButton.setOnClickListener(pc -> {
            purchaseType = 3;
        });
        titleText = getResources().getString(R.string.name1);
        tipsText = (TextView) findViewById(R.id.moveon);
        // Opens the tips screen and finishes this one, so back from there does not return here.
        tipsText.setOnClickListener(oc -> {
            Intent oi = new Intent(Yoga_for_weight_loss.this, Tips_to_lose_weight_naturally.class);
            startActivity(oi);
            finish();
        });
        activityText = (TextView) findViewById(R.id.move);
        activityText.setOnClickListener(ac -> {
            Intent ai = new Intent(Yoga_for_weight_loss.this, Activityw11.class);
            startActivity(ai);
            finish();
        });
        // Both navigation texts are hidden right after wiring, so their handlers run only if
        // something later makes them visible.
        tipsText.setVisibility(View.GONE);
        activityText.setVisibility(View.GONE);
        //=======hidding layout...
        adLayout = findViewById(R.id.adLayout);
        // Stays hidden until the banner's onAdLoaded shows it, so no empty ad area appears when
        // loading fails.
        adLayout.setVisibility(View.GONE);
        hiddenLayout = findViewById(R.id.hiddenLayout);
        hiddenLayout.setVisibility(View.GONE);
        // Opens ProWeightLoss without finishing this activity.
        proButton.setOnClickListener(pr -> {
            Intent pi=new Intent(Yoga_for_weight_loss.this,ProWeightLoss.class);
            startActivity(pi);
        });

        // When ads are disabled adView is never looked up and stays null, which onDestroy checks
        // before destroying it.
        if (adsEnabled) {
            loadInterstitialAd();
            //=======calling adview... start
            adView = findViewById(R.id.adView);
            // Hidden while the request runs; the listener below reveals both the banner and its
            // container only on a successful load.
            adView.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            //=======calling adview... end
            //=======native ad start
            LinearLayout nativeAdLayout = findViewById(2131296811);
            nativeAdFrame = findViewById(R.id.adFrame);
            // NativeAdLoader receives the frame and the layout found just above and fills them
            // itself.
            NativeAdLoader.load(Yoga_for_weight_loss.this, nativeAdFrame, nativeAdLayout);
            //=======native ad end
        }
    }

    @Override
    public void onBackPressed() {
        // Three outcomes: a stored pendingAction of 3 opens the dialog; otherwise a loaded
        // interstitial is shown and the activity finishes from its dismiss or failure callback;
        // with no ad it finishes at once.
        adManager.clear();
        if (pendingAction == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(Yoga_for_weight_loss.this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were disabled in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears each image so the drawables are no longer held by these views.
        foodImage1.setImageResource(0);
        foodImage2.setImageResource(0);
        foodImage3.setImageResource(0);
        foodImage4.setImageResource(0);
        foodImage5.setImageResource(0);
        foodImage6.setImageResource(0);
        foodImage7.setImageResource(0);
        foodImage8.setImageResource(0);

    }

    /**
     * Builds a client that reports purchases to this activity and starts connecting; only an OK
     * setup triggers the product query, and a disconnection is ignored, so no reconnect is
     * attempted here.
     */
    private void startBillingConnection() {
        // Initialize billing client with listener
        billingClient = BillingClient.newBuilder(Yoga_for_weight_loss.this)
                .enablePendingPurchases()
                .setListener(Yoga_for_weight_loss.this)
                .build();

        // Establish connection with Google Play
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails(); // Fetch product details
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Requests in-app details for four product ids and hands the result to setupPurchaseButtons;
     * the buy methods pick entries by position, so which product a button buys depends on the
     * order of the returned list.
     */
    public void queryProductDetails() {
        List<String> productIdList = new ArrayList<>();
        productIdList.add("dietitian.consultation");
        productIdList.add("diet.chart");
        productIdList.add("stop.ads");
        productIdList.add("unlock.pro");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(productIdList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Only an OK result with a non-null list replaces the handlers; otherwise the placeholders
     * stay. The new handlers do not set purchaseType, so it keeps the value from any earlier
     * click, or 0. Mapping: chart uses index 1, first SKU index 1, consult index 0.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            chartButton.setOnClickListener(v -> buyChartSku(skuDetailsList, v));
            buyFirstButton.setOnClickListener(v -> buySecondSku(skuDetailsList, v));
            consultButton.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));
        }
    }

    /**
     * Launches a flow for list entry 1; with fewer than two entries get throws, the exception is
     * caught and printed and nothing is shown. The returned response code is discarded; the
     * outcome arrives through onPurchasesUpdated.
     */
    private void buyChartSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))//======chart
                    .build();
            billingClient.launchBillingFlow(Yoga_for_weight_loss.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses entry 0, so an empty list throws inside the try and the click does nothing beyond
     * printing the trace.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))//======Consult
                    .build();
            billingClient.launchBillingFlow(Yoga_for_weight_loss.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same entry 1 as buyChartSku, so both buttons start the same flow.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Yoga_for_weight_loss.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable dialog with a custom layout; show comes before setContentView so the
     * dialog window exists when its content and buttons are looked up. Only the buttons or the ad
     * container can close it.
     */
    public void showExitDialog() {
        try {
            final android.app.AlertDialog remove_ads = new AlertDialog.Builder(Yoga_for_weight_loss.this).create();
            remove_ads.show();
            remove_ads.setContentView(R.layout.exit_add);
            remove_ads.setCancelable(false);

            // Find buttons and ad container in the custom dialog layout
            Button buttonLeft = remove_ads.findViewById(R.id.buttonLeft);
            Button buttonRight = remove_ads.findViewById(R.id.buttonRight);
            Button buttonLater = remove_ads.findViewById(R.id.buttonLater);
            LinearLayout adContainer = remove_ads.findViewById(R.id.adContainer);
            // Tapping the ad container behaves exactly like the left button.
            adContainer.setOnClickListener(ad -> onDialogTap(remove_ads, ad));

            // Set click listeners for buttons
            buttonLeft.setOnClickListener(l -> onDialogConfirm(remove_ads, l));
            buttonRight.setOnClickListener(r -> onDialogDecline(remove_ads, r));
            buttonLater.setOnClickListener(la -> onDialogLater(remove_ads, la));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If no review flow has succeeded (purchaseState 0) it starts one and dismisses; otherwise it
     * dismisses, finishes, stores 4 so later back presses skip the dialog, and opens appUrl with
     * ACTION_VIEW. finish does not end the method, so the view intent still starts.
     */
    private void onDialogTap(AlertDialog remove_ads, View ad) {
        if (purchaseState == 0) {
            checkConsent();
            remove_ads.dismiss();
        } else {
            // Close the dialog and finish the activity
            remove_ads.dismiss();
            finish();
            pendingAction = 4;
            // Save preference for future use
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri uri22 = Uri.parse(appUrl);
            Intent gotoapp = new Intent(Intent.ACTION_VIEW, uri22);
            startActivity(gotoapp);
        }
    }

    /**
     * Same logic as onDialogTap, reached from the left button.
     */
    private void onDialogConfirm(AlertDialog remove_ads, View l) {
        if (purchaseState == 0) {
            checkConsent();
            remove_ads.dismiss();
        } else {
            // Close the dialog and finish the activity
            remove_ads.dismiss();
            finish();
            pendingAction = 4;
            // Save preference for future use
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri uri22 = Uri.parse(appUrl);
            Intent gotoapp = new Intent(Intent.ACTION_VIEW, uri22);
            startActivity(gotoapp);
        }
    }

    /**
     * Storing 4 means the next onCreate reads a value other than 3, so back no longer opens the
     * dialog.
     */
    private void onDialogDecline(AlertDialog remove_ads, View r) {
        remove_ads.dismiss();
        finish();
        pendingAction = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
    }

    /**
     * Stores 0; since the dialog needs 3, it also stays off until 3 is stored again. The dialog is
     * dismissed after finish, which still runs because finish returns normally.
     */
    private void onDialogLater(AlertDialog remove_ads, View la) {
        finish();
        pendingAction = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
        remove_ads.dismiss();

    }

    /**
     * Requests review info asynchronously; loadConsentForm receives the completed task.
     */
    public void checkConsent() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Yoga_for_weight_loss.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> loadConsentForm(reviewManager, task));
    }

    /**
     * On success launches the review flow with the returned ReviewInfo; on failure purchaseState
     * is reset in memory only and nothing finishes, the caller having already dismissed the
     * dialog.
     */
    private void loadConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful())
        {
            reviewManager.launchReviewFlow(Yoga_for_weight_loss.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(task1 -> onConsentResult(task1));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Any successful completion stores 3 under "key1", so later dialog taps skip the review and
     * take the store-page path; failure stores 0. The activity finishes either way.
     */
    private void onConsentResult(Task result) {
        if (!result.isSuccessful())
        {
            purchaseState = 0;
        } else {
            purchaseState = 3;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK the branch chosen by purchaseType writes its values, then the activity restarts so
        // onCreate re-reads them; for example after purchaseType 2 "stop_add" is false and the new
        // instance loads no ads. A purchaseType of 0 matches no branch but still restarts.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2)
            {
                // The write happens only while the flag is still true; an already-false flag needs
                // no change.
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                }
            } else if (purchaseType == 3)
            {
                // Stores the current dietitianText, loaded in onCreate from "diet.chart", under
                // "dietitian" along with a fixed instruction message.
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preferences at once, so these reads return the
                // values just written even before the disk write completes.
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4)
            {
                // purchaseType 4 writes empty strings to both keys and reloads them, leaving both
                // fields "".
                SharedPreferences.Editor editorr = dietChartPrefs.edit();
                editorr.putString("diet.chart", "");
                editorr.putString("info1", "");
                editorr.apply();

                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            finish();
            // finish does not stop this method, so consumption below still runs on this instance
            // while the new one starts.
            startActivity(getIntent());

            if (purchases != null) {
                // Every purchase in the update goes to handlePurchase, which consumes only
                // completed ones.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow only logs; no preference changes and no restart.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 2)
            {
                if (!adsEnabled) return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (purchaseType == 1) {
                if (!proUnlocked) return;
                SharedPreferences.Editor editor1 = unlockPrefs.edit();
                editor1.putBoolean("pro", false);
                editor1.apply();
            } else if (purchaseType == 3)
            {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editorr = dietChartPrefs.edit();
                editorr.putString("diet.chart", "");
                editorr.putString("info1", "");
                editorr.apply();

                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    public void initAdManager() {
        // Clears the MemoryCache held in adManager.
        adManager.clear();
    }

    /**
     * Pending or other states are skipped; only PURCHASED items are consumed with their token, and
     * the consume result goes to resetPurchaseFlag.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Consume the purchase so it can be bought again
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPurchaseFlag(billingResult, purchaseToken);

            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * After a successful consume, repeats the same purchaseType branch writes as
     * onPurchasesUpdated; since those values were usually already written, the repeat leaves them
     * unchanged and the flag branches return early when already false.
     */
    private void resetPurchaseFlag(BillingResult billingResult,String purchaseToken) {
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            if(purchaseType == 2) {
                if (!adsEnabled) return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }else if(purchaseType == 1) {
                if (!proUnlocked) return;
                SharedPreferences.Editor editor1 = unlockPrefs.edit();
                editor1.putBoolean("pro", false);
                editor1.apply();
            }else if(purchaseType == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info"," ");

            }else if(purchaseType == 4) {
                SharedPreferences.Editor editorr = dietChartPrefs.edit();
                editorr.putString("diet.chart", "");
                editorr.putString("info1", "");
                editorr.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Loads one interstitial using the unit id in R.string.app_id; no load-failure callback is
     * overridden, so on failure interstitialAd stays null and back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder().build();

        InterstitialAd.load(Yoga_for_weight_loss.this, getString(R.string.app_id), adRequest1, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd o) {
                c((InterstitialAd) o);
            }

            // Stores the loaded ad and attaches callbacks that finish the activity once the ad is
            // dismissed or fails to show, which is how onBackPressed completes after showing it.
            public void c(InterstitialAd lad) {
                interstitialAd = lad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        finish();
                        // Clearing the reference keeps a shown ad from being shown again on a
                        // later back press.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        finish();
                        // A failed show still finishes the activity, so back never leaves the user
                        // stuck on this screen.
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            }

        });
    }

}
