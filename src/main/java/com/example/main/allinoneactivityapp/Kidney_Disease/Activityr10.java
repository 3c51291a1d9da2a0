/*
 * Runs a kidney-disease tips screen that sells in-app items, shows banner, native and interstitial
 * ads, and offers an exit dialog with a review prompt. onCreate reads several SharedPreferences
 * files, starts the billing connection, and wires the buttons. A successful billing setup queries
 * four in-app SKUs, and setupPurchaseButtons then rebinds three buttons to launch purchase flows.
 * The shared field pendingMode, set by the buttons' first click listeners, decides what
 * onPurchasesUpdated and onAcknowledged write back to preferences. The "My Pref" values "key" and
 * "key1" carry exit-dialog and review state between launches.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityr10 extends Activity implements PurchasesUpdatedListener {

   /**
    * Holds a string read from the "dietprefs" file. After onCreate it holds the "diet.chart"
    * value, because that read runs last.
    */
   String dietitianValue;
    // Ads
    MemoryCache adLoader;
    String infoMessage, appTitle;
    LinearLayout layoutAdBanner;
    BillingClient billingClient;
    TextView textViewTipsLink;
    /**
     * Selects which preference write the billing callbacks perform. The select* click handlers set
     * it to 3 or 4; with the initial 0 no switch case matches, so nothing is written.
     */
    int pendingMode = 0;
    // Member variables
    SharedPreferences prefsMain;
    SharedPreferences prefsPayment;
    SharedPreferences prefsDelay;
    SharedPreferences prefsUnlock;

    /**
     * Both flags default to true when their preference key is absent, so ads load on a fresh
     * install.
     */
    Boolean adsEnabled;
    Boolean proUnlocked;

    /**
     * Stays null until loadInterstitialAd succeeds, and is reset to null after the ad closes or
     * fails. showInterstitialOrFinish relies on this null check.
     */
    InterstitialAd interstitialAd;

    SharedPreferences prefsDietitian;
    SharedPreferences prefsDietChart;

    private AdView adView;

    Button buttonBuySecond;
    Button buttonBuyThird;
    Button buttonBuyFirst;
    Button buttonDietChart;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Mirrors the int "key" in "My Pref". onBackPressed shows the exit dialog only when it equals
     * 3, while the dialog buttons store 0 or 4.
     */
    int pendingAction;
    TextView textViewHidden, textViewTitle, textViewHeader, textViewSubtitle;
    /**
     * Mirrors "key1" in "My Pref". checkSubscription sets it to 3 after a successful review flow,
     * which makes the dialog's rate controls open the store page instead.
     */
    int adsDelay, purchaseStatus;
    /**
     * Creates adLoader during construction, so initAds and onBackPressed can call clear() without
     * a null check.
     */
    public Activityr10() {
        adLoader = new MemoryCache();
    }

    public void initAds() {
        adLoader.clear();
    }

    /**
     * Receives every purchase result from the billing client registered in setupBillingClient. On
     * OK it applies the pendingMode write, restarts this screen and consumes the purchases. On
     * ITEM_ALREADY_OWNED it applies only the write. A user cancel is only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> billPurchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (pendingMode) {
                case 1:
                    if (proUnlocked) {
                        prefsUnlock.edit().putBoolean("pro", false).apply();
                    }
                    break;
                case 2:
                    if (adsEnabled) {
                        prefsPayment.edit().putBoolean("stop_add", false).apply();
                    }
                    break;
                case 3:
                    // Saves the current dietitianValue with a fixed instruction text under "info",
                    // then reads both back into the fields.
                    prefsDietitian.edit().putString("dietitian", dietitianValue).putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                    dietitianValue = prefsDietitian.getString("dietitian", " ");
                    infoMessage = prefsDietitian.getString("info", " ");
                    break;
                case 4:
                    prefsDietChart.edit().putString("diet.chart", "").putString("info1", "").apply();
                    dietitianValue = prefsDietChart.getString("diet.chart", "");
                    infoMessage = prefsDietChart.getString("info1", "");
            }

            // Finishing and restarting with the same Intent makes onCreate reread the preferences
            // just written, so the screen reflects the purchase.
            finish();
            Intent intent = getIntent();
            startActivity(intent);

            // The list can be null with an OK code, hence the check. Each purchase goes to
            // acknowledgePurchase, which consumes it.
            if (billPurchases != null) {
                for (Purchase billPurchase : billPurchases) {
                    acknowledgePurchase(billPurchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            //Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Same writes as the OK branch, but without restarting the screen or consuming
            // anything.
            switch (pendingMode) {
                case 1:
                    if (proUnlocked) {
                        prefsUnlock.edit().putBoolean("pro", false).apply();
                    }
                    break;
                case 2:
                    if (adsEnabled) {
                        prefsPayment.edit().putBoolean("stop_add", false).apply();
                    }
                    break;
                case 3:
                    prefsDietitian.edit().putString("dietitian", dietitianValue).putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                    dietitianValue = prefsDietitian.getString("dietitian", " ");
                    infoMessage = prefsDietitian.getString("info", " ");
                    break;
                case 4:
                    prefsDietChart.edit().putString("diet.chart", "").putString("info1", "").apply();
                    dietitianValue = prefsDietChart.getString("diet.chart", "");
                    infoMessage = prefsDietChart.getString("info1", "");
                    break;
            }
        }

    }

    /**
     * Consumes only purchases in PURCHASED state. Pending ones are skipped and arrive again later
     * through onPurchasesUpdated. Consuming lets the same in-app item be bought again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, s) -> {
                onAcknowledged(billingResult, s);
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Called from the consume listener. It repeats the pendingMode write, so the stored state is
     * written again once consumption succeeds.
     */
    private void onAcknowledged(BillingResult billingResult, String s) {
        // Once the purchase is consumed, store the unlocked state for the selected item.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (pendingMode) {
                case 1:
                    if (proUnlocked) {
                        prefsUnlock.edit().putBoolean("pro", false).apply();
                    }
                    break;
                case 2:
                    if (adsEnabled) {
                        prefsPayment.edit().putBoolean("stop_add", false).apply();
                    }
                    break;
                case 3:
                    prefsDietitian.edit().putString("dietitian", dietitianValue).putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                    dietitianValue = prefsDietitian.getString("dietitian", " ");
                    infoMessage = prefsDietitian.getString("info", " ");
                    break;
                case 4:
                    prefsDietChart.edit().putString("diet.chart", "").putString("info1", "").apply();
                    dietitianValue = prefsDietChart.getString("diet.chart", "");
                    infoMessage = prefsDietChart.getString("info1", "");
                    break;
            }
        }

    }

    /**
     * Launches the purchase flow for entry 0 of the queried list. The list order comes from the
     * billing response, not from the request order in queryProducts. An empty list throws, which
     * is caught and printed. The returned response code is discarded, because the outcome arrives
     * in onPurchasesUpdated.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses entry 1 of the list. If the list has fewer than two entries, the
     * IndexOutOfBoundsException is caught and no flow starts.
     */
    private void purchaseSecondSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses entry 1, so this flow and purchaseSecondSku buy the same SKU.
     */
    private void purchaseThirdSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four INAPP product ids in one asynchronous call. Results reach
     * setupPurchaseButtons.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams
                .newBuilder();
        params
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);


        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupPurchaseButtons(billingResult, skuDetailsList);
        });

    }

    /**
     * Acts only on an OK result with a non-null list. It replaces the select* listeners: btnbuy1
     * launches entry 1, btnbuy3 launches entry 1, and btnbuy2 launches entry 0. After this, clicks
     * no longer change pendingMode.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null) {

            buttonBuyFirst.setOnClickListener(view -> {
                purchaseSecondSku(skuDetailsList, view);
            });
            buttonBuySecond.setOnClickListener(view -> {
                purchaseThirdSku(skuDetailsList, view);
            });
            buttonDietChart.setOnClickListener(view -> {
                purchaseFirstSku(skuDetailsList, view);
            });


        }
    }

    /**
     * Builds the exit dialog from a custom layout. The whole body is wrapped in try/catch, so a
     * missing view id prints a trace instead of crashing.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // show() runs before setContentView, so the custom layout replaces the dialog's
            // installed content. findViewById only finds these views afterwards.
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_dialog);
            alertDialog.setCancelable(false);
            Button button3 = (Button) alertDialog.findViewById(R.id.btn_alt);
            Button button4 = (Button) alertDialog.findViewById(R.id.btn_neutral);
            Button button6 = (Button) alertDialog.findViewById(R.id.btn_yes);
            LinearLayout rateLayout = (LinearLayout) alertDialog.findViewById(R.id.layout_rate);

            rateLayout.setOnClickListener(view -> onUpgradeClicked(alertDialog,view));
            button3.setOnClickListener(view -> onUpgradeAltClicked(alertDialog,view));
            button4.setOnClickListener(view -> {onDismissClicked(alertDialog,view);});
            button6.setOnClickListener(view -> {onExitClicked(alertDialog,view);});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When purchaseStatus is nonzero, it records "key"=4, finishes, and opens the store listing
     * through ACTION_VIEW. Otherwise it starts the review flow and just closes the dialog.
     */
    private void onUpgradeClicked(AlertDialog alertDialog,View view1) {
        if (purchaseStatus != 0) {
            alertDialog.dismiss();
            finish();
            pendingAction = 4;
            prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = prefsMain.edit();
            editor1.putInt("key", pendingAction);
            editor1.apply();
            Uri webpage = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);

        } else {
            checkSubscription();
            alertDialog.dismiss();
        }
    }

    /**
     * Same behaviour as onUpgradeClicked, bound to the dialog's alternate button.
     */
    private void onUpgradeAltClicked(AlertDialog alertDialog,View view1) {
        if (purchaseStatus != 0) {
            alertDialog.dismiss();
            finish();
            pendingAction = 4;
            prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = prefsMain.edit();
            editor1.putInt("key", pendingAction);
            editor1.apply();
            Uri webpage = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);

        } else {
            checkSubscription();
            alertDialog.dismiss();
        }
    }
    /**
     * Closes the dialog and the screen, storing "key"=4 so later back presses skip the dialog.
     */
    private  void onDismissClicked(AlertDialog alertDialog,View view1){
        alertDialog.dismiss();
        finish();
        pendingAction = 4;
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefsMain.edit();
        editor1.putInt("key", pendingAction);
        editor1.apply();
    }

    /**
     * Asks the in-app review API for a ReviewInfo, then launches the review flow. The flow's
     * completion result is stored as "key1" (3 on success, 0 otherwise) and the screen finishes.
     */
    public void checkSubscription() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> taskGemId = reviewManager.requestReviewFlow();

        taskGemId.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        purchaseStatus = 3;
                    } else {
                        purchaseStatus = 0;
                    }
                    prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = prefsMain.edit();
                    editor1.putInt("key1", purchaseStatus);
                    editor1.apply();
                    finish();
                });
            } else {
                // A failed request only changes the in-memory value. "key1" is not rewritten and
                // the screen stays open.
                purchaseStatus = 0;
            }
        });
    }

    /**
     * Stores "key"=0 before closing, so onBackPressed will not show the dialog on later visits
     * unless other code sets 3.
     */
    private void onExitClicked(AlertDialog alertDialog, View view1) {
        finish();
        pendingAction = 0;
        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
        alertDialog.dismiss();
    }




    /**
     * Loads the layout and the preference state, starts billing, wires the buttons and views, then
     * sets up ads only if adsEnabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityr10);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        appTitle = getResources().getString(R.string.app_name);
        prefsDietitian = getSharedPreferences("dietprefs", MODE_PRIVATE);
        dietitianValue = prefsDietitian.getString("dietitian", "");
        infoMessage = prefsDietitian.getString("info", "");

        // Opens the same "dietprefs" file as prefsDietitian. The two fields differ only in the
        // keys they use.
        prefsDietChart =  getSharedPreferences("dietprefs", MODE_PRIVATE);
        dietitianValue = prefsDietChart.getString("diet.chart", "");
        infoMessage = prefsDietChart.getString("info1", "");


        prefsMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        pendingAction = prefsMain.getInt("key", 0);
        purchaseStatus = prefsMain.getInt("key1",0);

        prefsDelay = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = prefsDelay.getInt("ads", 1);
        prefsPayment = getSharedPreferences("payment", MODE_PRIVATE);
        // "stop_add" false disables every ad load in this method. "pro" is read here, and the
        // billing callbacks may clear it.
        adsEnabled = prefsPayment.getBoolean("stop_add", true);
        prefsUnlock = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = prefsUnlock.getBoolean("pro", true);

        // Runs before the buttons are looked up below. setupPurchaseButtons therefore depends on
        // the connection and query callbacks arriving after onCreate has assigned them.
        setupBillingClient();


        System.gc();
        Runtime.getRuntime().gc();
        initAds();


        buttonBuyFirst = findViewById(R.id.btnbuy1);
        buttonDietChart = findViewById(R.id.btnbuy2);
        buttonBuySecond = findViewById(R.id.btnbuy3);
        buttonBuyThird = findViewById(R.id.btnbuy4);

        // Initial listeners only record pendingMode. They stay active until setupPurchaseButtons
        // replaces them.
        buttonDietChart.setOnClickListener(view -> selectDietChart(view));
        buttonBuyFirst.setOnClickListener(view -> { selectDietitian(view); });
        buttonBuySecond.setOnClickListener(view -> {selectConsultation(view);});

        // add click listeners
        appTitle = getResources().getString(R.string.app_name);
        textViewTipsLink = findViewById(R.id.plusapp);
        textViewTipsLink.setOnClickListener(view -> openHome(view));
        textViewHidden = findViewById(R.id.arrow);
        textViewHidden.setVisibility(View.INVISIBLE);
        textViewTipsLink.setVisibility(View.GONE);
        textViewHidden.setVisibility(View.GONE);
        layoutAdBanner = findViewById(R.id.banner_container);
        layoutAdBanner.setVisibility(View.GONE);
        textViewTitle = findViewById(R.id.tipsHeading);
        textViewTitle.setText("Tips to avoid Renal Diseases");


        textViewHeader = findViewById(R.id.textHeader);
        textViewHeader.setText("Tips to avoid Renal Diseases");


        textViewSubtitle = findViewById(R.id.textsubHeader);
        textViewSubtitle.setText(getResources().getString(R.string.follow1));

        // btnbuy4 is never rebound by setupPurchaseButtons. It always opens ProRenal.
        buttonBuyThird.setOnClickListener(view -> {openProRenal(view);});
        ImageView back = findViewById(R.id.imageBack);
        back.setOnClickListener(view -> {goBack(view);});
        Button chooseSupport=findViewById(R.id.email);
        chooseSupport.setOnClickListener(view -> {openSupport(view);});


        /*
        * Ads
        * */
        if (adsEnabled) {
            // Preloads the interstitial so that a later back press can show it.
            loadInterstitialAd();

            adView = findViewById(R.id.adView);
            // The banner and its container stay hidden until onAdLoaded fires, so a failed load
            // leaves no empty space.
            adView.setVisibility(View.GONE);
            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder().build();

            // Load ads into Banner Ads
            adView.loadAd(adRequest);

            // Set an AdListener for the AdView
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    layoutAdBanner.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adContainer = (LinearLayout)findViewById(R.id.adchoice);
            FrameLayout frameLayout = (FrameLayout)findViewById(R.id.fl_adplaceholder);
              NativeAdLoader.load(this,frameLayout,adContainer);
        }

    }

    /**
     * Registers this activity as the PurchasesUpdatedListener and enables pending purchases.
     * queryProducts runs only when setup returns OK.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready, so the products can be queried.
                    queryProducts();
                }
            }

            // No retry happens here. After a disconnect, products are queried again only by a new
            // setup, such as the one in the next onCreate.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Shows the exit dialog only when pendingAction is 3. Otherwise it shows the interstitial if
     * one is loaded, or finishes.
     */
    @Override
    public void onBackPressed() {
        adLoader.clear();
        if (pendingAction == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The consultation and dietitian handlers both select mode 3, which stores the dietitian text
     * in "dietprefs".
     */
    private void selectConsultation(View view) {

        pendingMode = 3;
    }

    private void selectDietitian(View view) {

        pendingMode = 3;
    }

    /**
     * Mode 4 makes the billing callbacks write empty "diet.chart" and "info1" values.
     */
    private void selectDietChart(View view) {

        pendingMode = 4;
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openProRenal(View view) {
        startActivity(new Intent(this, ProRenal.class));
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Replaces this screen with Activityr9 instead of stacking it.
     */
    private void openHome(View view) {
        startActivity(new Intent(this, Activityr9.class));
        finish();
    }

    /**
     * When an ad is shown, finishing is left to its full-screen callbacks, so the screen closes
     * after the ad is dismissed or fails to show.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Loads the interstitial with the unit id from resources. A failed load leaves interstitialAd
     * null, so back presses just finish.
     */
    private void loadInterstitialAd() {

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the interstitial and set its callback once loaded
        InterstitialAd.load(this,getString(R.string.add_Id1), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Code to be executed when the ad is dismissed.
                                finish();
                                // Clearing the reference after use keeps the shown ad from being
                                // shown a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Code to be executed when the ad fails to show.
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
}
