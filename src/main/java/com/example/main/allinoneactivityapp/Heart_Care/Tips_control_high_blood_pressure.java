/*
 * Shows a heart-health tips screen that also sells in-app products through Play Billing and shows
 * ads while the stored "stop_add" flag is still true. onCreate reads several SharedPreferences
 * files into fields, connects the BillingClient, wires the buttons and, when ads are on, loads a
 * banner, a native ad and a full-screen interstitial. Once billing connects, queryProducts fetches
 * product details and setupPurchaseButtons points three buttons at launchBillingFlow. Results come
 * back to onPurchasesUpdated, which writes the preferences picked by purchaseMode, restarts the
 * activity and consumes each purchase. Back navigation shows an exit dialog when the stored exit
 * mode is 3, otherwise the loaded interstitial, otherwise it finishes directly.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Acts as its own PurchasesUpdatedListener, so the BillingClient built in setupBillingClient
 * reports every purchase result to onPurchasesUpdated on this activity instance.
 */
public class Tips_control_high_blood_pressure extends Activity implements PurchasesUpdatedListener {

    String titleText;
    /**
     * Handle on the "My Pref" file, which holds the exit mode under "key" and the review state
     * under "key1"; several handlers fetch it again before writing.
     */
    SharedPreferences myPrefs;
    SharedPreferences myPrefs1;
    TextView foodsLink,preventLink;
    LinearLayout  adLayout,preventLayout;
    /**
     * orderPrefs and dietChartPrefs are both opened on the same "orders" file in onCreate, so
     * dietitian and diet chart entries sit side by side under different keys.
     */
    SharedPreferences orderPrefs;
    SharedPreferences dietChartPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    private AdView adView;
    /**
     * Loaded from "key" in onCreate; onBackPressed shows the exit dialog only when this equals 3,
     * and the dialog handlers store 4 or 0.
     */
    int exitMode;
    int adDelay;
    /**
     * Interstitial set by loadRewardedAd. It is null until a load succeeds and is reset to null
     * after the ad is dismissed or fails to show, which makes showRewardedAdOrExit fall back to
     * finish().
     */
    InterstitialAd rewardedAd;
    /**
     * Mirrors "key1" in "My Pref": while it is 0 the exit-dialog handlers start the in-app review
     * flow, and onConsentResult stores 3 after a successful review flow.
     */
    int consentState;
    /**
     * Chooses which preferences the billing callbacks write: 1 the "pro" flag, 2 the "stop_add"
     * flag, 3 the dietitian order text, 4 the diet chart entries. It starts at 0, which matches
     * none of them, so a result then only restarts the activity and consumes.
     */
    int purchaseMode=0;
    String playStoreUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
  ImageView  heartIcon1,heartIcon2,heartIcon3,heartIcon4,heartIcon5,heartIcon6;
    FrameLayout nativeAdFrame;
    //for  billing

    String savedDietValue,savedInfo;
    BillingClient billingClient;
    Button dietitianButton,stopAdsButton,dietChartButton,proButton;
    /**
     * Both default to true when their key is missing. adsStopped being true is what makes onCreate
     * load ads, and a successful result in mode 2 writes false so the next onCreate skips them;
     * proUnlocked gates the same kind of write to "pro" in mode 1.
     */
    Boolean adsStopped,proUnlocked;
    /**
     * Cleared by initAds and again at the start of onBackPressed.
     */
    MemoryCache adHelper=new MemoryCache();
    int savedKey=0;
    /**
     * Launches the purchase sheet for the first SkuDetails in the list delivered to
     * setupPurchaseButtons. An empty list throws IndexOutOfBoundsException, which the catch only
     * prints, so the click then does nothing.
     */
    private void buyFirstSku(List skuList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(0))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            // The purchase outcome arrives later through onPurchasesUpdated, not through this
            // return value.
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks Play Billing for details of four one-time ("inapp") product ids. It is called from
     * onBillingSetupFinished after a successful connection, and the answer is delivered
     * asynchronously to setupPurchaseButtons.
     */
    public void queryProducts() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }
    /**
     * Same as buyFirstSku but uses the second returned entry, so at least two SkuDetails are
     * needed; with fewer, the exception is printed and no flow starts.
     */
    private void buySecondSku(List skuList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to buySecondSku, so the dietitian button and the diet chart button both launch the
     * second returned product.
     */
    private void buySecondSkuAlt(List skuList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs from the billing callback once product details arrive; a non-zero response code or a
     * null list returns early and leaves the listeners set in onCreate in place. Otherwise it
     * replaces those listeners, because a View keeps only one OnClickListener, so from then on
     * these clicks launch billing flows and no longer set purchaseMode.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() != 0 || skuDetailsList == null) {
            return;
        }
// Button click listeners for dietitian consultation, purchase chart, and stop ads functionality
        dietitianButton.setOnClickListener(v -> buySecondSku(skuDetailsList, v));

        dietChartButton.setOnClickListener(v -> buySecondSkuAlt(skuDetailsList, v));
        // The stop-ads button buys the first entry; the other two buttons buy the second.
        stopAdsButton.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));
    }
    /**
     * Builds the exit dialog from R.layout.dialog. setCancelable(false) means back presses and
     * outside taps don't close it, so one of the four handlers wired below has to dismiss it.
     */
    public void showExitDialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(Tips_control_high_blood_pressure.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialog);
            alertDialog.setCancelable(false);
            final Button noButton = (Button) alertDialog.findViewById(R.id.no_button1);
            final Button okButton = (Button) alertDialog.findViewById(R.id.ok_button1);
            final Button yesButton = (Button) alertDialog.findViewById(R.id.yes_button1);
            final LinearLayout consentLayout = (LinearLayout) alertDialog.findViewById(R.id.consent_layout);
            consentLayout.setOnClickListener(v -> onUpgradeDialogClick(alertDialog, v));
            noButton.setOnClickListener(v -> onUpgradeDialogAltClick(alertDialog, v));
            // ok_button1 maps to onExitDialogYes, which stores 4, and yes_button1 maps to
            // onExitDialogNo, which stores 0.
            okButton.setOnClickListener(v -> onExitDialogYes(alertDialog, v));
            yesButton.setOnClickListener(v -> onExitDialogNo(alertDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Closes the screen and stores exit mode 4 under "key". finish() only schedules destruction,
     * so the preference write after it still runs.
     */
    private void onExitDialogYes(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }
    /**
     * Same as onExitDialogYes but stores 0. Either stored value keeps the next onBackPressed from
     * showing this dialog, since only 3 opens it.
     */
    private void onExitDialogNo(AlertDialog alertDialog, View v) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        alertDialog.dismiss();
    }
    /**
     * Bound to the consent_layout area. In the review branch the activity stays open while the
     * review runs, and onConsentResult finishes it afterwards.
     */
    private void onUpgradeDialogClick(AlertDialog alertDialog, View v) {
        if (consentState == 0) {
// If consent state is 0, show the consent form
            showConsentForm();
            alertDialog.dismiss();
        } else {
// Otherwise, close dialog, finish activity, and navigate to Play Store
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri address = Uri.parse(playStoreUrl);
            Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, address);
            startActivity(openLinkIntent);
        }
    }
    /**
     * Same behaviour as onUpgradeDialogClick, bound to no_button1.
     */
    private void onUpgradeDialogAltClick(AlertDialog alertDialog, View v) {
        if (consentState == 0) {
// If consent state is 0, show the consent form
            showConsentForm();
            alertDialog.dismiss();
        } else {
// Otherwise, close dialog, finish activity, and navigate to Play Store
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri address = Uri.parse(playStoreUrl);
            Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, address);
            startActivity(openLinkIntent);
        }
    }
    /**
     * Completion of the launched review flow. A successful task stores 3, so later exit dialogs
     * open the store page instead; a failed one stores 0, so the review is tried again next time.
     * The task reports success whether or not a review sheet actually appeared.
     */
    private void onConsentResult(Task task) {
        if (task.isSuccessful()) {
// If the consent form finished successfully, set consent state to 3
            consentState = 3;
        } else {
            consentState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", consentState);
        editor.apply();
        // The activity closes after either outcome.
        finish();
    }
    /**
     * Requests a ReviewInfo from Play's in-app review API. The ReviewInfo needed to launch the
     * review arrives asynchronously in handleConsentInfo.
     */
    public void showConsentForm() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> handleConsentInfo(reviewManager, task));
    }
    /**
     * If the ReviewInfo request failed, the state becomes 0 in memory only: nothing is stored and
     * the activity stays open with the dialog already dismissed.
     */
    private void handleConsentInfo(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
// If consent form is available, display consent form
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(t -> onConsentResult(t));
        } else {
            consentState = 0;
        }
    }
    /**
     * Loads a full-screen InterstitialAd with the unit id from R.string.rewarded_ads. Only a
     * successful load is handled, so after a failed load rewardedAd stays null and back navigation
     * just finishes.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.rewarded_ads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                handleAdLoaded((InterstitialAd) ad);
            }

            public void handleAdLoaded(InterstitialAd ad) {
                rewardedAd = ad;
                // Ties closing the ad to closing the activity, which is why showRewardedAdOrExit
                // doesn't call finish() itself after show().
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
// Finish the activity when the ad is dismissed
                        finish();
                        // Cleared so the ad object, which can be shown only once, isn't shown
                        // again.
                        rewardedAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        rewardedAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        finish();
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
// Code to be invoked when the ad showed the full screen content.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * onCreate calls this once. queryProducts runs only after the connection reports code 0, so
     * the product buttons keep their onCreate listeners until then.
     */
    private void setupBillingClient() {
        // Initializes the Billing Client
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Set up the billing client and add a listener for connection status changes
        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    // Query the available products
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        };
        billingClient.startConnection(listener);
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            if (purchaseMode == 2) {
                // Written only while the flag is still true. Writing false turns ads off from the
                // next onCreate, which the restart below triggers.
                if (adsStopped.booleanValue()) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
 }
            }
            if (purchaseMode == 1) {
                if (proUnlocked.booleanValue()) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
 }
            }

            // Stores the current order text and a fixed instruction message, then reads both back
            // into the fields.
            if (purchaseMode == 3) {
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", savedDietValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                savedDietValue = orderPrefs.getString("dietitian", " ");
                savedInfo = orderPrefs.getString("info", " ");
            }
            // Mode 4 sets the diet chart keys in "orders" to empty strings.
            if (purchaseMode == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                savedDietValue = dietChartPrefs.getString("diet.chart", "");
                savedInfo = dietChartPrefs.getString("info1", "");
            }
            finish();
            // getIntent() returns the intent that started this activity, so the new instance comes
            // up with the updated preferences.
            startActivity(getIntent());
            if (purchases != null) {
                // Each purchase is passed on to be consumed, which lets the same product be bought
                // again.
                for (Object purchaseObj : purchases) {
                    Purchase purchase = (Purchase) purchaseObj;
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "aa");
        } else if (billingResult.getResponseCode() == 7) {
            // Same preference writes as the code-0 branch, but the activity keeps running and
            // nothing is consumed.
            if (purchaseMode == 2) {
                if (adsStopped.booleanValue()) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            if (purchaseMode == 1) {
                if (proUnlocked.booleanValue()) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            if (purchaseMode == 3) {
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", savedDietValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                savedDietValue = orderPrefs.getString("dietitian", " ");
                savedInfo = orderPrefs.getString("info", " ");
            }
            if (purchaseMode == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                savedDietValue = dietChartPrefs.getString("diet.chart", "");
                savedInfo = dietChartPrefs.getString("info1", "");
            }
        }
    }
    /**
     * Runs when consumeAsync finishes. On code 0 it repeats the preference writes from
     * onPurchasesUpdated for the current purchaseMode. The preferences are shared files, so these
     * writes persist even though this instance has already called finish().
     */
    private void onAcknowledgeResult(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == 0) {

            if (purchaseMode == 2) {
                if (adsStopped.booleanValue()) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            if (purchaseMode == 1) {
                if (proUnlocked.booleanValue()) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            if (purchaseMode == 3) {
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", savedDietValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                savedDietValue = orderPrefs.getString("dietitian", " ");
                savedInfo = orderPrefs.getString("info", " ");
            }
            if (purchaseMode == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                savedDietValue = dietChartPrefs.getString("diet.chart", "");
                savedInfo = dietChartPrefs.getString("info1", "");
            }
        }
    }
    /**
     * Consumes only purchases in state 1 (PURCHASED); other states are skipped here. It consumes
     * rather than acknowledges, so every product stays purchasable again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
// Consume the purchase
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, s) -> onAcknowledgeResult(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Also reached from the back icon. super.onBackPressed() is not called, so leaving the screen
     * goes through the exit dialog, the interstitial callback or the plain finish().
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
            if (exitMode == 3) {
                showExitDialog();
            } else {
                showRewardedAdOrExit();
        }
    }
    /**
     * With an ad loaded, showing it defers finish() to the ad's dismiss or failure callback; with
     * none loaded, it finishes at once.
     */
    private void showRewardedAdOrExit() {
        if (rewardedAd != null) {
// Show the rewarded ad if it is available
            rewardedAd.show(this);
        } else {
            finish();
        }
    }
    /**
     * Only clears adHelper; onCreate calls it twice.
     */
    public void initAds() {

        adHelper.clear();
    }
        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_tips_control_high_blood_pressure);
            // Requests a garbage collection, which the runtime may ignore.
            System.gc();
            Runtime.getRuntime().gc();
            initAds();
            titleText = getResources().getString(R.string.tips_to_control_high_blood_pressure);

            orderPrefs = getSharedPreferences("orders", MODE_PRIVATE);
            savedDietValue = orderPrefs.getString("dietitian", "");
            savedInfo = orderPrefs.getString("info", "");
            // dietChartPrefs opens the same "orders" file, and these two reads overwrite the
            // values just read, so savedDietValue and savedInfo start out holding the diet chart
            // entries.
            dietChartPrefs = getSharedPreferences("orders", MODE_PRIVATE);
            savedDietValue = dietChartPrefs.getString("diet.chart", "");
            savedInfo = dietChartPrefs.getString("info1", "");
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            exitMode = myPrefs.getInt("key", 0);
            consentState = myPrefs.getInt("key1", 0);
            delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            adDelay = delayPrefs.getInt("ads", 1);
            paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
            // Missing keys default to true, meaning ads are on and "pro" has not been written
            // false.
            adsStopped = paymentPrefs.getBoolean("stop_add", true);
            unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
            proUnlocked = unlockPrefs.getBoolean("pro", true);
            // The connection is asynchronous; its product callback later uses dietitianButton and
            // the other buttons assigned further down.
            setupBillingClient();
            myPrefs1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
            savedKey = myPrefs1.getInt("key1", 0);
            heartIcon1 = (ImageView) findViewById(R.id.heart_icon1);
            heartIcon2 = (ImageView) findViewById(R.id.heart_icon2);
            heartIcon3 = (ImageView) findViewById(R.id.heart_icon3);
            heartIcon4 = (ImageView) findViewById(R.id.heart_icon4);
            heartIcon5 = (ImageView) findViewById(R.id.heart_icon5);
            heartIcon6 = (ImageView) findViewById(R.id.heart_icon6);
// Set the images of the heart icons
            heartIcon1.setImageResource(R.drawable.one);
            heartIcon2.setImageResource(R.drawable.two);
            heartIcon3.setImageResource(R.drawable.three);
            heartIcon4.setImageResource(R.drawable.four);
            heartIcon5.setImageResource(R.drawable.five);
            heartIcon6.setImageResource(R.drawable.six);
            ImageView backButton = (ImageView) findViewById(R.id.back_icon_64);
            // Routes the back icon through onBackPressed, so it follows the same exit logic as the
            // system back key.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            final Button businessSupportButton = (Button) findViewById(R.id.business_support2);
            businessSupportButton.setOnClickListener(v -> {
                Intent intent = new Intent(Tips_control_high_blood_pressure.this, Choose_Bussiness_support.class);
                startActivity(intent);
            });

            System.gc();
            Runtime.getRuntime().gc();
            initAds();

            dietitianButton = (Button) findViewById(R.id.buy_dietitian_consultation);
            stopAdsButton = (Button) findViewById(R.id.buy_stop_add);
            dietChartButton = (Button) findViewById(R.id.buy_diet_chart);
            proButton = (Button) findViewById(R.id.go_to_pro_button);
            // These listeners only set purchaseMode, and setupPurchaseButtons replaces them once
            // product details load. The stop-ads button selects 4, and the dietitian and diet
            // chart buttons both select 3.
            stopAdsButton.setOnClickListener(v -> selectDietChart(v));
            dietitianButton.setOnClickListener(v -> selectDietitian(v));
            dietChartButton.setOnClickListener(v -> selectDietitianConsult(v));

            titleText = getResources().getString(R.string.tips_to_control_high_blood_pressure);

            foodsLink = (TextView) findViewById(R.id.foods_that_prevent_heart_disease_link);
            foodsLink.setOnClickListener(v -> openFoodsActivity(v));

            preventLink = (TextView) findViewById(R.id.prevent_heartattack_link);
            preventLink.setOnClickListener(v -> openPreventHeartAttack(v));
            // The cross-links and their layouts start hidden.
            foodsLink.setVisibility(View.GONE);
            preventLink.setVisibility(View.GONE);
            adLayout = (LinearLayout) findViewById(R.id.ad_layout);
            adLayout.setVisibility(View.GONE);
            preventLayout = (LinearLayout) findViewById(R.id.prevent_layout);
            preventLayout.setVisibility(View.GONE);
            proButton.setOnClickListener( v-> openProHeart(v));
            // All three ad types are requested only while adsStopped is true, which is its default
            // until a stop-ads result writes false.
            if (adsStopped) {
                loadRewardedAd();
                adView = findViewById(R.id.adView4);
                // The banner stays hidden until a load succeeds, so a failed request leaves no
                // blank space; the listener then reveals both the banner and its layout.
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
                  LinearLayout linearLayout=(LinearLayout)findViewById(R.id.native_ad_container);
                  nativeAdFrame = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                // Passes the placeholder frame and its container to NativeAdLoader to fill.
                NativeAdLoader.load(this,nativeAdFrame,linearLayout);
            }


        }
    /**
     * Bound to stopAdsButton in onCreate; mode 4 sends a later billing result to the diet chart
     * keys.
     */
    private void selectDietChart(View v) {
        purchaseMode=4;
    }
    /**
     * Bound to dietitianButton; mode 3 sends a later billing result to the dietitian order keys.
     */
    private void selectDietitian(View v) {
        purchaseMode=3;
    }
    /**
     * Bound to dietChartButton, and it selects mode 3 just as selectDietitian does.
     */
    private void selectDietitianConsult(View v) {
        purchaseMode=3;

    }

    /**
     * Finishes this screen after starting the next one, so backing out of the next screen doesn't
     * return to this instance.
     */
    private void openFoodsActivity(View v) {
        Intent intent = new Intent(this, Foods_that_prevent_heart_disease.class);
        startActivity(intent);
        finish();
    }
    private void openPreventHeartAttack(View v) {
        Intent intent = new Intent(this, Prevent_heartattack.class);
        startActivity(intent);
        finish();
    }
    /**
     * Unlike the two links above, this keeps the current screen on the back stack.
     */
    private void openProHeart(View v) {
        Intent intent = new Intent(this, ProHeart.class);
        startActivity(intent);
    }
       @Override
        protected void onDestroy () {
            if (adView != null) {
                adView.destroy();
            }
            super.onDestroy();
            heartIcon1.setImageResource(0);
            heartIcon2.setImageResource(0);
            heartIcon3.setImageResource(0);
            heartIcon4.setImageResource(0);
            heartIcon5.setImageResource(0);
            heartIcon6.setImageResource(0);
        }

        @Override
        protected void onStart () {
            super.onStart();
        }

    }
