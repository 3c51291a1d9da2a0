/*
 * Runs a weight-gain screen that shows two food images, sells in-app products through Google Play
 * Billing, and shows AdMob ads unless a saved flag has turned them off. onCreate reads saved state
 * from several SharedPreferences files, starts the billing connection and wires the buttons. Once
 * the connection is ready, product details are queried and three buttons are rebound to launch
 * purchase flows. Purchase results arrive in onPurchasesUpdated, which writes flags or texts
 * according to pendingAction, restarts the screen and consumes each purchase. On back, the screen
 * either shows an interstitial before finishing or, when the saved ad state is 3, an exit dialog
 * whose targets save a state, start the in-app review flow or open the Play Store page.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so the billing client built in startBillingConnection
 * reports every purchase result to onPurchasesUpdated.
 */
public class Activitywg2 extends Activity implements PurchasesUpdatedListener {

    SharedPreferences unlockPrefs;
    SharedPreferences prefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    String infoText;
    String dietitianValue;
    String appTitle;
    Button consultButton;
    Button unlockButton;
    Button removeAdsButton;
    Button proButton;
    /**
     * Loaded from "key1" in "My Pref". A value of 0 makes the exit dialog's rate and layout clicks
     * start the in-app review flow; any other value makes them open playStoreUrl.
     * onEntitlementResult saves 3 after a successful review flow.
     */
    int purchaseFlag;
    ImageView leftImage, rightImage;
    InterstitialAd interstitialAd;
    TextView linkOne, linkTwo;
    LinearLayout adContainer, promoContainer;
    /**
     * Read from "stop_add" in the "payment" file, with a default of true. While it is true,
     * onCreate loads the interstitial, banner and native ads. Purchase handling under
     * pendingAction 2 saves false, so the next onCreate loads none.
     */
    Boolean stopAds;
    /**
     * Read from "pro" in the "unlock" file, with a default of true. Purchase handling under
     * pendingAction 1 saves false.
     */
    Boolean proUnlocked;
    BillingClient billingClient;
    /**
     * Chooses which writes the purchase callbacks apply. The selection listeners from onCreate set
     * 3 or 4, and the callbacks also branch on 1 and 2. The starting value 0 matches no branch, so
     * a purchase then only restarts the screen and consumes.
     */
    int pendingAction = 0;
    /**
     * Mirrors "key" in "My Pref". A value of 3 makes onBackPressed show the exit dialog; the
     * dialog's exit and later buttons save 4 or 0.
     */
    int adState;
    int adDelay;
    private AdView adView;
    FrameLayout nativeAdFrame;

    // Play Store page opened from the exit dialog
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache helper = new MemoryCache();
    /**
     * Launches the Play purchase flow for the SkuDetails at index 0 of the list handed over by
     * bindPurchaseButtons. An empty list throws an IndexOutOfBoundsException, which the catch only
     * prints.
     */
    private void buyFirstProduct(java.util.List lists, View v) {

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) lists.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Receives the querySkuDetailsAsync result. Only on response code 0 (OK) with a non-null list
     * does it call setOnClickListener, which replaces the selection listeners set in onCreate.
     * From then on a click on these three buttons launches a purchase instead of setting
     * pendingAction.
     */
    private void bindPurchaseButtons(BillingResult result, java.util.List lists) {
        if (result.getResponseCode() == 0) {

            if (lists != null) {
                consultButton.setOnClickListener((v) -> buySecondProduct(lists, v));
                unlockButton.setOnClickListener((v) -> buyThirdProduct(lists, v));
                removeAdsButton.setOnClickListener((v) -> buyFirstProduct(lists, v));
            }

        }
    }

    /**
     * Finishes after starting Activitywg6, so back from there does not return here. It is reached
     * only through linkOne, which onCreate hides.
     */
    private void openScreenSix(View v) {
        Intent intent = new Intent(this, Activitywg6.class);
        startActivity(intent);
        finish();
    }

    /**
     * Same pattern as openScreenSix, but for Activitywg3 through linkTwo.
     */
    private void openScreenThree(View v) {
        Intent intent = new Intent(this, Activitywg3.class);
        startActivity(intent);
        finish();
    }
    /**
     * Sends the on-screen back image through onBackPressed, so it gets the same exit-dialog or
     * interstitial handling as the system back key.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Starts the support screen without finishing, so back returns to this screen.
     */
    private void openContactUs(View v) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Selection listener for the remove-ads button: it stores 4, which picks the branch that
     * blanks diet.chart and info1.
     */
    private void selectOptionFour(View v) {
        pendingAction = 4;
    }

    private void selectOptionThree(View v) {
        pendingAction = 3;
    }

    /**
     * Stores the same value 3 as selectOptionThree, so the unlock and consult buttons select the
     * same purchase handling.
     */
    private void selectDietOption(View v) {
        pendingAction = 3;
    }
    /**
     * Opens ProWeightGain on top; this activity stays open underneath.
     */
    private void openProScreen(View v) {
        Intent intent = new Intent(this, ProWeightGain.class);
        startActivity(intent);
    }

    /**
     * Exit button: closes the dialog, finishes and saves adState 4 under "key". Since
     * onBackPressed shows the dialog only for 3, the next launch goes straight to the interstitial
     * path on back.
     */
    private void onExitDialogConfirm(AlertDialog exitDialog, View v) {
        exitDialog.dismiss();
        finish();
        adState = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", adState);
        editor.apply();
    }
    /**
     * Wired to the laternow button. It behaves like the exit button but saves 0, which also keeps
     * the dialog from reappearing on the next back press after relaunch.
     */
    private void onExitDialogCancel(AlertDialog exitDialog, View v) {
        finish();
        adState = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", adState);
        editor.apply();
        exitDialog.dismiss();
    }
    /**
     * Wired to the ll1 layout. With purchaseFlag 0, it starts the review flow through
     * checkPurchases and closes only the dialog; onEntitlementResult finishes later. Otherwise it
     * saves adState 4, finishes and opens playStoreUrl with an ACTION_VIEW intent.
     */
    private void onRateDialogLater(AlertDialog quarterDialog, View v) {
        if (purchaseFlag == 0) {
            checkPurchases();
            quarterDialog.dismiss();
        } else {
            quarterDialog.dismiss();
            finish();
            adState = 4;
            prefs = getSharedPreferences("My Pref", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", adState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * Rate button. It runs the same two branches as onRateDialogLater.
     */
    private void onRateDialogRate(AlertDialog quarterDialog, View v) {
        if (purchaseFlag == 0) {
            checkPurchases();
            quarterDialog.dismiss();
        } else {
            quarterDialog.dismiss();
            finish();
            adState = 4;
            prefs = getSharedPreferences("My Pref", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", adState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }
    /**
     * Completion of launchReviewFlow. A successful task saves 3 under "key1" and a failed one
     * saves 0, then the activity finishes. Example: after a successful flow, the next launch reads
     * purchaseFlag 3, so a rate click opens playStoreUrl instead of the review flow.
     */
    private void onEntitlementResult(Task task) {
        if (task.isSuccessful()) {
            purchaseFlag = 3;
        } else {
            purchaseFlag = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", purchaseFlag);
        editor.apply();
        finish();
    }

    /**
     * Completion of requestReviewFlow, which needs the same ReviewManager to launch the flow with
     * the returned ReviewInfo. On failure, purchaseFlag becomes 0 in memory only: nothing is saved
     * and the activity stays open.
     */
    private void queryEntitlements(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(this::onEntitlementResult);
        } else {
            purchaseFlag = 0;
        }
    }
    /**
     * Loads asynchronously and stores the ad only in onAdLoaded; until then,
     * showInterstitialOrFinish finishes directly. Dismissal and show failure both finish the
     * activity and clear the field, because an interstitial is shown only once.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Activitywg2.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                Activitywg2.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                Activitywg2.this.interstitialAd = null;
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
    /**
     * Builds the client with this activity as purchase listener and pending purchases enabled,
     * then connects. Product details are queried only after setup reports code 0, so until then
     * the buttons keep their selection listeners. The disconnect callback is empty.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult response) {
                if (response.getResponseCode() == 0) {
                    // ready to query purchases or products
                    loadProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * If an interstitial has loaded, it is shown and its dismiss or failure callback finishes the
     * activity; otherwise the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Callback of consumeAsync. On code 0 it applies the same writes as onPurchasesUpdated:
     * pendingAction 2 with ads on stores stop_add false, and 1 with pro set stores pro false.
     * Value 3 stores dietitianValue and the order-number message in diet_prefs, and 4 blanks
     * diet.chart and info1.
     */
    private void onPurchaseAcknowledged(BillingResult result, String token) {
        if (result.getResponseCode() == 0) {
            // Successfully consumed
            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor ed1 = paymentPrefs.edit();
                    ed1.putBoolean("stop_add", false);
                    ed1.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor ed3 = unlockPrefs.edit();
                    ed3.putBoolean("pro", false);
                    ed3.apply();
                }

            } else if (pendingAction == 3) {
                SharedPreferences.Editor ed5 = dietitianPrefs.edit();
                ed5.putString("dietitian", dietitianValue);
                ed5.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ed5.apply();
                // Read back right after apply. apply updates the in-memory preferences at once, so
                // these reads return the values just written.
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor ed7 = dietChartPrefs.edit();
                ed7.putString("diet.chart", "");
                ed7.putString("info1", "");
                ed7.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
        }
    }
    /**
     * Launches the flow for the SkuDetails at index 1. A list shorter than two throws, and the
     * catch only prints it.
     */
    private void buySecondProduct(java.util.List lists, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) lists.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, so the unlock and consult buttons start the flow for the same SkuDetails
     * entry.
     */
    private void buyThirdProduct(java.util.List lists, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) lists.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four in-app product ids and passes the result to bindPurchaseButtons.
     * The buy methods then pick entries by position in the returned list, using indexes 0 and 1.
     */
    public void loadProductDetails() {
        List<String> skuIds = new ArrayList<>();
        skuIds.add("dietitian.consultation");
        skuIds.add("diet.chart");
        skuIds.add("stop.ads");
        skuIds.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuIds).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) -> bindPurchaseButtons(result, skuDetailsList));
    }
    /**
     * show() comes before setContentView, so the custom layout replaces the content AlertDialog
     * installs when shown, and findViewById searches that layout. setCancelable(false) leaves the
     * four click targets as the only way to close it. Any exception, such as a missing view id, is
     * caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setContentView(R.layout.exitdialog);
            dialog.setCancelable(false);
            Button rateApp = dialog.findViewById(R.id.ratenow);
            Button exitApp = dialog.findViewById(R.id.exitnow);
            Button quitApp = dialog.findViewById(R.id.laternow);
            LinearLayout layout = dialog.findViewById(R.id.ll1);
            // The layout and the rate button run the review-or-store logic; the exit and later
            // buttons finish and save adState.
            layout.setOnClickListener((v) -> onRateDialogLater(dialog, v));
            rateApp.setOnClickListener((v) -> onRateDialogRate(dialog, v));
            exitApp.setOnClickListener((v) -> onExitDialogConfirm(dialog, v));
            quitApp.setOnClickListener((v) -> onExitDialogCancel(dialog, v));


        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Requests review information from the Play in-app review API. The completion goes to
     * queryEntitlements along with this manager.
     */
    public void checkPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener((x) -> queryEntitlements(reviewManager, x));
    }

    /**
     * Code 0 applies the pendingAction writes described at onPurchaseAcknowledged, restarts the
     * screen and consumes each returned purchase. A user cancel only logs. Code 7, the library's
     * ITEM_ALREADY_OWNED, applies the same writes without restarting or consuming. Any other code
     * does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor ed1 = paymentPrefs.edit();
                    ed1.putBoolean("stop_add", false);
                    ed1.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor ed3 = unlockPrefs.edit();
                    ed3.putBoolean("pro", false);
                    ed3.apply();
                }

            } else if (pendingAction == 3) {
                SharedPreferences.Editor ed5 = dietitianPrefs.edit();
                ed5.putString("dietitian", dietitianValue);
                ed5.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ed5.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor ed7 = dietChartPrefs.edit();
                ed7.putString("diet.chart", "");
                ed7.putString("info1", "");
                ed7.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
            // finish, then startActivity with this activity's own intent, replaces the instance so
            // onCreate rereads the preferences. For example, with stop_add saved as false, the new
            // instance skips all ad loading.
            finish();
            Intent intent = getIntent();
            startActivity(intent);
            if (list != null) {
                // Each purchase is handed to acknowledgePurchase, which consumes it so the same
                // in-app product can be bought again.
                for (Object x : list) {
                    Purchase purchase = (Purchase) x;
                    acknowledgePurchase(purchase);

                }
            }

        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor ed2 = paymentPrefs.edit();
                    ed2.putBoolean("stop_add", false);
                    ed2.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor ed4 = unlockPrefs.edit();
                    ed4.putBoolean("pro", false);
                    ed4.apply();
                }

            } else if (pendingAction == 3) {
                SharedPreferences.Editor ed6 = dietitianPrefs.edit();
                ed6.putString("dietitian", dietitianValue);
                ed6.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ed6.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor ed8 = dietChartPrefs.edit();
                ed8.putString("diet.chart", "");
                ed8.putString("info1", "");
                ed8.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }

        }
    }

    /**
     * Clears the MemoryCache held in helper. onCreate calls this twice, and onBackPressed clears
     * the same cache directly.
     */
    public void releaseHelper()
    {
        helper.clear();
    }
    /**
     * Only purchases in the PURCHASED state are consumed with their token. The consume result goes
     * to onPurchaseAcknowledged, which repeats the pendingAction writes.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (result, token) -> onPurchaseAcknowledged(result, token);

            // Consume the purchase
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Does not call super, so the activity closes only through the chosen path: adState 3 shows
     * the exit dialog, and any other value shows the loaded interstitial or finishes.
     */
    @Override
    public void onBackPressed() {

        helper.clear();
        if (adState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitywg2);
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        appTitle = getResources().getString(R.string.app_title);
        dietitianPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // Both fields open the same "diet_prefs" file, and these reads overwrite the two above.
        // After this, dietitianValue and infoText hold diet.chart and info1, empty by default.
        dietChartPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // adState and purchaseFlag both default to 0. On a first launch, back therefore takes the
        // interstitial path and rate clicks would start the review flow.
        adState = prefs.getInt("key", 0);
        purchaseFlag = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Connection runs asynchronously. The selection listeners set below stay active until
        // bindPurchaseButtons replaces them.
        startBillingConnection();

        leftImage = findViewById(R.id.left2);
        rightImage = findViewById(R.id.right2);
        leftImage.setImageResource(R.drawable.foodlist1);
        rightImage.setImageResource(R.drawable.foodlist2);

        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        linkOne = findViewById(R.id.desc2);
        linkOne.setOnClickListener((x) -> openScreenSix(x));
        linkTwo = findViewById(R.id.desc3);
        linkTwo.setOnClickListener((x) -> openScreenThree(x));
        // Both links are GONE, so the navigation listeners set just above cannot be clicked while
        // they stay hidden.
        linkOne.setVisibility(View.GONE);
        linkTwo.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.backbutton_id);
        backButton.setOnClickListener((x) -> onBackClicked(x));
        Button contactus = findViewById(R.id.contactus_id);
        contactus.setOnClickListener((x) -> openContactUs(x));
        consultButton = findViewById(R.id.diet1);
        removeAdsButton = findViewById(R.id.diet2);
        unlockButton = findViewById(R.id.diet3);
        proButton = findViewById(R.id.diet4);
        removeAdsButton.setOnClickListener((x) -> selectOptionFour(x));
        consultButton.setOnClickListener((x) -> selectOptionThree(x));
        unlockButton.setOnClickListener((x) -> selectDietOption(x));
        appTitle = getResources().getString(R.string.app_title);
        adContainer = findViewById(R.id.ad_space);
        // Starts hidden; the banner's onAdLoaded reveals it only after an ad arrives, so no empty
        // space shows when loading fails.
        adContainer.setVisibility(View.GONE);
        promoContainer = findViewById(R.id.promoContainer);
        promoContainer.setVisibility(View.GONE);
        proButton.setOnClickListener((x) -> openProScreen(x));
        // When stop_add is false, no ads load and adView stays null, which onDestroy checks.
        if (stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.ad_view);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adCard = findViewById(R.id.native_ad_card);
            nativeAdFrame = findViewById(R.id.native_ad_view_container);
            // NativeAdLoader receives the frame and its surrounding card for the native ad.
            NativeAdLoader.load(this, nativeAdFrame, adCard);
        }

    }

    /**
     * Destroys the banner only when it was created. The images are cleared after super so both
     * views drop the drawables set in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        // Nothing is reread on start, so preference changes show up only after onCreate runs
        // again.
        super.onStart();
    }
}
