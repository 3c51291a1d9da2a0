/*
 * Shows an anemia-care screen with three images, purchase buttons and ad slots, and connects it to
 * Google Play Billing, AdMob and the in-app review flow. onCreate reads several SharedPreferences
 * files into fields, starts the billing connection and sets first click handlers that only record
 * pendingAction. Once product details arrive, setupPurchaseButtons replaces those handlers with
 * ones that launch billing flows. onPurchasesUpdated and savePurchaseState use pendingAction to
 * pick which preference to write, so it must hold the intended value before a purchase result
 * arrives. A back press shows the exit dialog, shows an interstitial or finishes, depending on
 * exitMode and whether an interstitial has loaded.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.ProFeatures;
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
import java.util.Iterator;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activity1 extends Activity implements PurchasesUpdatedListener {
    LinearLayout adsLayout;
    ImageView topImage, middleImage, bottomImage;
    /**
     * Persisted as "key" in "My Pref". Only the value 3 makes a back press open the exit dialog.
     * The dialog writes 4 or 0, so after either the dialog no longer appears on later launches.
     */
    int exitMode;
    LinearLayout contactLayout;
    TextView supportText;
    Button consultButton, unlockButton;
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    Button dietitianButton;
    Button dietChartButton;
    String title;
    FrameLayout adLayout;
    SharedPreferences delayPrefs;
    int adsDelay;
    /**
     * Read from "payment"/"stop_add" with a default of true. While true, onCreate loads the
     * banner, native and interstitial ads. A completed purchase with pendingAction 2 writes false,
     * which turns them off from the next onCreate on.
     */
    Boolean adsStopped;
    /**
     * Persisted as "key1" in "My Pref". While 0, the dialog's subscribe and retry buttons start
     * the review flow. onSubscriptionChecked stores 3 after a successful review flow, after which
     * those buttons open the store page instead.
     */
    int purchaseFlag;
    InterstitialAd interstitialAd;
    SharedPreferences unlockPrefs;
    /**
     * Read from "unlock"/"pro" with a default of true. A completed purchase with pendingAction 1
     * writes false.
     */
    boolean proUnlocked;
    SharedPreferences dietitianPrefs;
    String dietitianText;
    String infoText;
    SharedPreferences dietChartPrefs;

    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    BillingClient billingClient;
    /**
     * Selects the preference write after a purchase. It is 0 on each new instance. Only the first
     * click handlers set it, to 3 or 4, and the billing handlers installed later leave it
     * unchanged. Branches for 1 and 2 are checked but never set here.
     */
    int pendingAction = 0;
    /**
     * Cleared by refreshAds and on every back press.
     */
    MemoryCache adHelper = new MemoryCache();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        title = getResources().getString(R.string.app_name);

        dietitianPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Reads the same "orders" file again. dietitianText and infoText are overwritten, so they
        // end up holding "diet.chart" and "info1", not the values read just above.
        dietChartPrefs = getSharedPreferences("orders", Context.MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        exitMode = myPrefs.getInt("key", 0);
        purchaseFlag = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Initialize the BillingClient instance and establish connection to query active purchases:
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        topImage = findViewById(R.id.topImage);
        middleImage = findViewById(R.id.middleImage);
        bottomImage = findViewById(R.id.bottomImage);

        topImage.setImageResource(R.drawable.anemiaa);
        middleImage.setImageResource(R.drawable.anemiab);
        bottomImage.setImageResource(R.drawable.anemiac);


        dietitianButton = (Button) findViewById(R.id.dietitianConsultation);
        dietChartButton = (Button) findViewById(R.id.dietChartPay);
        consultButton = (Button) findViewById(R.id.consultButton);
        unlockButton = (Button) findViewById(R.id.pro_features);


        // Set onClick listener on each button:

        dietChartButton.setOnClickListener(v -> pendingAction = 4);
        // These handlers only record the action. If billing setup or the product query never
        // succeeds, the buttons stay this way and launch nothing.
        dietitianButton.setOnClickListener(v -> pendingAction = 3);

        findViewById(R.id.back).setOnClickListener(this::goBack);
        findViewById(R.id.supportButton).setOnClickListener(this::openSupport);
        consultButton.setOnClickListener(v -> pendingAction = 3);

        title = getResources().getString(R.string.app_name);


        adsLayout = findViewById(R.id.adsLayout);
        adsLayout.setVisibility(View.GONE);
        contactLayout = findViewById(R.id.contactLayout);
        contactLayout.setVisibility(View.GONE);
        supportText = findViewById(R.id.supportText);
        // Finishes this activity after starting Activity2, so back from Activity2 does not return
        // here.
        supportText.setOnClickListener(view -> {
            Intent intent = new Intent(Activity1.this, Activity2.class);
            startActivity(intent);
            finish();
        });
        supportText.setVisibility(View.GONE);

        unlockButton.setOnClickListener(this::openProFeatures);


        // Every ad request is skipped once "stop_add" has been written false.
        if (adsStopped) {
            loadInterstitialAd();
            // The banner starts hidden, and onAdLoaded reveals both it and its container. If no ad
            // loads, the whole ad area stays GONE.
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adsLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout smallNativeTemplate = findViewById(R.id.adTemplate);
            adLayout = (FrameLayout) findViewById(R.id.framelayout);
            NativeAdLoader.load(Activity1.this, adLayout, smallNativeTemplate);
        }
    }

    /**
     * Shows a non-cancelable dialog with four actions. Subscribe and retry share one rule: with
     * purchaseFlag 0 they start the review flow, otherwise they finish, persist exitMode 4 and
     * open the store page. Exit persists 4 and exitApp persists 0.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activity1.this).create();
            dialog.show();
            // The layout is set after show() so it replaces the content the AlertDialog installs
            // when first created, and the findViewById calls below must come after it.
            dialog.setContentView(R.layout.buy_layout);
            dialog.setCancelable(false);
            Button retry = (Button) dialog.findViewById(R.id.retry);
            Button exit = (Button) dialog.findViewById(R.id.exit);
            Button exitApp = (Button) dialog.findViewById(R.id.exitApp);
            LinearLayout okButton = (LinearLayout) dialog.findViewById(R.id.subscribeLayout);
            okButton.setOnClickListener(view -> {
                if (purchaseFlag == 0) {
                    checkSubscription();
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    finish();
                    // 4 is stored rather than 3, so the next launch's back press skips this dialog
                    // and goes to the ad or finish path.
                    exitMode = 4;
                    myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myPrefs3 = myPrefs.edit();
                    myPrefs3.putInt("key", exitMode);
                    myPrefs3.apply();
                    Uri uri = Uri.parse(playStoreUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            retry.setOnClickListener(view -> {
                if (purchaseFlag == 0) {
                    checkSubscription();
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    finish();
                    exitMode = 4;
                    myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myPrefs3 = myPrefs.edit();
                    myPrefs3.putInt("key", exitMode);
                    myPrefs3.apply();
                    Uri uri = Uri.parse(playStoreUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            exit.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
                exitMode = 4;
                myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor myPrefs3 = myPrefs.edit();
                myPrefs3.putInt("key", exitMode);
                myPrefs3.apply();
            });
            exitApp.setOnClickListener(view -> {
                finish();
                exitMode = 0;
                myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor myPrefs4 = myPrefs.edit();
                myPrefs4.putInt("key", exitMode);
                myPrefs4.apply();
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Add a BillingClientStateListener
    private void startBillingConnection() {
        // Registers this activity as the PurchasesUpdatedListener, so every billing-flow result
        // arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup. A failed setup or a
                // disconnect, whose handler is empty, leaves the buttons with their first
                // handlers.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Query the products and activate purchase buy buttons

                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Runs only for an OK result with a non-null list. dietitianButton and consultButton both buy
     * element 1 of the list, and dietChartButton buys element 0. None of these handlers sets
     * pendingAction, so a purchase result uses whatever value an earlier click left.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            dietitianButton.setOnClickListener(view -> buyDietChart(list, view));
            consultButton.setOnClickListener(view -> buyDietChartOption(list, view));
            dietChartButton.setOnClickListener(view -> buyDietitianConsultation(list, view));

        }
    }

    /**
     * Requests details for four in-app product ids and passes the result straight to
     * setupPurchaseButtons.
     */
    public void queryProducts() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        // Build a query

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        // Query for products

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {

            // Setup purchase buttons

            setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    /**
     * Buys the first SkuDetails in the list. An empty list throws inside the try, and the error is
     * only printed. The returned response code is not used; the outcome arrives through
     * onPurchasesUpdated.
     */
    private void buyDietitianConsultation(List skuDetailsList, View view) {
        try {
            SkuDetails skuInfo = (SkuDetails) skuDetailsList.get(0);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuInfo).build();

            // Launch the billing flow.

            billingClient.launchBillingFlow(Activity1.this, purchaseParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyDietChart(List skuDetailsList, View view) {
        try {
            // Index 1 needs at least two returned products. With one, the
            // IndexOutOfBoundsException is caught and no flow starts.
            SkuDetails skuInfo = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuInfo).build();

            billingClient.launchBillingFlow(Activity1.this, purchaseParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyDietChartOption(List skuDetailsList, View view) {
        try {
            SkuDetails skuInfo = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuInfo).build();

            billingClient.launchBillingFlow(Activity1.this, purchaseParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Accept purchases
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // On OK the preference for pendingAction is written, the activity restarts so onCreate
        // rereads every preference, and then each returned purchase goes to handlePurchase for
        // consumption.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                // Writing false turns off this activity's ads on the next onCreate.
                // OpenAdsActivity.onStart reads the same key and stops app-open ads too.
                if (adsStopped) {
                    SharedPreferences.Editor myPrefs = paymentPrefs.edit();
                    myPrefs.putBoolean("stop_add", false);
                    myPrefs.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor myPrefs = unlockPrefs.edit();
                    myPrefs.putBoolean("pro", false);
                    myPrefs.apply();
                }
            } else if (pendingAction == 3) {
                // Stores the current dietitianText, which after onCreate holds the "diet.chart"
                // value, together with a fixed instruction message, then rereads both into the
                // fields.
                SharedPreferences.Editor myPrefs = dietitianPrefs.edit();
                myPrefs.putString("dietitian", dietitianText);
                myPrefs.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                myPrefs.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Action 4 clears both diet-chart keys to empty strings.
                SharedPreferences.Editor dietChartPayPrefs = dietChartPrefs.edit();
                dietChartPayPrefs.putString("diet.chart", "");
                dietChartPayPrefs.putString("info1", "");
                dietChartPayPrefs.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
            finish();
            // finish() followed by startActivity(getIntent()) creates a fresh instance, so every
            // field and pendingAction is rebuilt from preferences.
            startActivity(getIntent());
            if (purchases != null) {
                Iterator iterator = purchases.iterator();
                Purchase purchase;

                while (iterator.hasNext()) {
                    purchase = (Purchase) iterator.next();
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow only logs and changes no state.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same preference writes as a success, but without the
            // restart and without consuming anything.
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor myPrefs = paymentPrefs.edit();
                    myPrefs.putBoolean("stop_add", false);
                    myPrefs.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor myPrefs = unlockPrefs.edit();
                    myPrefs.putBoolean("pro", false);
                    myPrefs.apply();
                }

            } else if (pendingAction == 3) {
                SharedPreferences.Editor myPrefs = dietitianPrefs.edit();
                myPrefs.putString("dietitian", dietitianText);
                myPrefs.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                myPrefs.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor myPrefs = dietChartPrefs.edit();
                myPrefs.putString("diet.chart", "");
                myPrefs.putString("info1", "");
                myPrefs.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
        }
    }

    /**
     * Requests an in-app review flow, not a billing check. The chain continues in
     * checkPurchaseStatus and then onSubscriptionChecked.
     */
    public void checkSubscription() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Activity1.this);
        Task settingsClientTask = reviewManager.requestReviewFlow();
        settingsClientTask.addOnCompleteListener(task -> checkPurchaseStatus(reviewManager, task));
    }

    private void checkPurchaseStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            Task locationSettingsResponseTask = reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult());
            locationSettingsResponseTask.addOnCompleteListener(result -> onSubscriptionChecked(result));

        } else {
            // A failed review request resets the field only. Nothing is persisted and the activity
            // stays open.
            purchaseFlag = 0;

        }
    }

    private void onSubscriptionChecked(Task result) {
        if (result.isSuccessful()) {
            // Success means the review flow completed, not that a review was left. The value 3 is
            // saved as "key1" and the activity finishes.
            purchaseFlag = 3;
        } else {
            purchaseFlag = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefs3 = myPrefs.edit();
        myPrefs3.putInt("key1", purchaseFlag);
        myPrefs3.apply();
        finish();
    }

    @Override
    public void onBackPressed() {
        // With exitMode 3 the dialog decides whether to finish. Otherwise a loaded interstitial is
        // shown, and its callbacks finish the activity; with none loaded, it finishes at once.
        if (exitMode == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        }
        adHelper.clear();
    }

    void handlePurchase(Purchase purchase) {
        // Only PURCHASED purchases are consumed. Pending ones are skipped, so they are neither
        // consumed nor recorded here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Consume purchases

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {

                savePurchaseState(billingResult, purchaseToken);
            };

            // Consuming makes the product buyable again. The result repeats the preference writes
            // through savePurchaseState.
            billingClient.consumeAsync(consumeParams, listener);

        }
    }


    private void savePurchaseState(BillingResult billingResult, String purchaseToken) {
        // Uses the same pendingAction branches and writes as onPurchasesUpdated. Because the
        // activity was already restarted, this runs on the old instance with its old field values.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor myPrefs = paymentPrefs.edit();
                    myPrefs.putBoolean("stop_add", false);
                    myPrefs.apply();
                }

            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor myPrefs = unlockPrefs.edit();
                    myPrefs.putBoolean("pro", false);
                    myPrefs.apply();
                }

            } else if (pendingAction == 3) {
                SharedPreferences.Editor myPrefs = dietitianPrefs.edit();
                myPrefs.putString("dietitian", dietitianText);
                myPrefs.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                myPrefs.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor myPrefs = dietChartPrefs.edit();
                myPrefs.putString("diet.chart", "");
                myPrefs.putString("info1", "");
                myPrefs.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stores the loaded ad in interstitialAd. If loading fails, no callback is overridden and the
     * field stays null, so a back press finishes directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activity1.this, getString(R.string.admob_interestial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Activity1.this.interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Both the dismissed and the failed-to-show callbacks finish the
                                // activity and drop the ad, so it is shown at most once.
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
     * Assigned only when ads are enabled, hence the null check in onDestroy.
     */
    private AdView adView;

    /**
     * Clears adHelper and is called twice during onCreate.
     */
    public void refreshAds() {
        adHelper.clear();
    }

    void goBack(View view) {
        onBackPressed();
    }

    void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    void openProFeatures(View view) {
        startActivity(new Intent(Activity1.this, ProFeatures.class));
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        // Resource id 0 clears each ImageView's drawable after the activity is torn down.
        topImage.setImageResource(0);
        middleImage.setImageResource(0);
        bottomImage.setImageResource(0);
    }
}
