/*
 * Shows one article screen on home remedies for constipation and sells in-app items through Play
 * Billing. Ads are shown unless a stored flag turns them off. onCreate reads several
 * SharedPreferences files, starts the billing connection and loads ads. Once billing connects,
 * loadSkuDetails queries four items and bindPurchaseButtons wires the purchase buttons.
 * pendingAction, set by earlier button taps, picks which preference update runs when
 * onPurchasesUpdated or onConsumeResponse reports a result. Back navigation either shows an exit
 * dialog, which can start the in-app review flow or open a store page, or shows the interstitial
 * ad before finishing, depending on the stored purchaseState.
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
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Gets purchase results in onPurchasesUpdated because startBillingConnection registers this
 * activity as the BillingClient listener.
 */
public class Activityd14 extends Activity implements PurchasesUpdatedListener {


    /**
     * Chooses which preference branch the billing callbacks run: 3 and 4 come from the selection
     * listeners set in onCreate. The default 0 matches no branch, so a result then writes nothing.
     */
    int pendingAction = 0;
    BillingClient billingClient;
    TextView titleText;
    /**
     * Mirrors "stop_add" in the "payment" file, default true. It gates all ad loading in onCreate
     * and the pendingAction 2 branch.
     */
    Boolean adsEnabled;
    LinearLayout bottomAdLayout;
    LinearLayout topAdLayout;
    /**
     * Mirrors "pro" in the "unlock" file, default true. It gates the pendingAction 1 branch.
     */
    Boolean proEnabled;
    /**
     * Result of the review flow, persisted as "key1" in "My Pref". At 0 the dialog buttons start
     * the review flow; any other value sends them to the store page.
     */
    int proState;
    String dietitianValue;
    String infoText;
    /**
     * This field and dietChartPrefs both open "diet_orders", so they read and write the same file.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed or fails to show.
     */
    private InterstitialAd interstitialAd;
    SharedPreferences myPrefs;
    String titleString;
    Button dietitianButton;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    TextView headingText;
    Button chartButton;
    int adDelay;
    /**
     * Opened with ACTION_VIEW by the two dialog handlers when proState is not 0.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.storeapp";
    FrameLayout adFrame;
    /**
     * Persisted as "key" in "My Pref". A value of 3 makes onBackPressed show the exit dialog
     * instead of the interstitial.
     */
    int purchaseState;
    Button unlockButton;
    MemoryCache helper = new MemoryCache();
    TextView firstLink;
    TextView secondLink;
    SharedPreferences delayPrefs;
    TextView bodyText;
    private AdView bannerAd;
    Button proButton;
    TextView subtitleText;

    /**
     * Launches the purchase for element 0 of the queried list. An empty list throws
     * IndexOutOfBoundsException, which the catch only prints. The returned code is discarded; the
     * outcome arrives through onPurchasesUpdated.
     */
    private void buyChartSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityd14.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback of querySkuDetailsAsync. On OK with a list, these listeners replace the selection
     * listeners from onCreate. From then on a tap launches a purchase without touching
     * pendingAction, which keeps the value from the last earlier tap, or 0.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                dietitianButton.setOnClickListener(view -> buyDietitianSku(skuDetailsList, view));
                unlockButton.setOnClickListener(view -> buyUnlockSku(skuDetailsList, view));
                chartButton.setOnClickListener(view -> buyChartSku(skuDetailsList, view));
            }
        }
    }

    /**
     * Only records the choice; no purchase starts here.
     */
    private void selectChartOption(View view) {
        pendingAction = 4; // Chart purchase flag
    }

    private void selectDietitianOption(View view) {
        pendingAction = 3; // Dietitian purchase flag
    }

    /**
     * Bound to unlockButton in onCreate and stores the same value 3 as selectDietitianOption.
     */
    private void selectConsultOption(View view) {
        pendingAction = 3; // Dietitian purchase flag
    }

    /**
     * finish() drops this screen so the related article replaces it rather than stacking on top.
     * Both links are set GONE in onCreate.
     */
    private void openFirstRelated(View view) {
        startActivity(new Intent(this, Activityd13.class));
        finish();
    }

    private void openSecondRelated(View view) {
        startActivity(new Intent(this, Activityd15.class));
        finish();
    }

    /**
     * Sends the on-screen back arrow through onBackPressed, so it gets the same
     * dialog-or-interstitial handling as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openProScreen(View view) {
        startActivity(new Intent(this, ProDigestion.class));
    }

    /**
     * Stores 4 under "key". On the next onCreate purchaseState reads 4, not 3, so back no longer
     * opens this dialog.
     */
    private void exitAndMarkDone(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        purchaseState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", purchaseState);
        editor.apply();
    }

    /**
     * Stores 0 under "key", which also stops the dialog from showing on later back presses. The
     * dialog is dismissed after finish() is requested.
     */
    private void exitAndResetState(AlertDialog alertDialog, View v) {
        finish();
        purchaseState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", purchaseState);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With proState 0 it starts the review flow and closes the dialog. Otherwise it persists
     * purchaseState 4, finishes and opens storeUrl.
     */
    private void onUpgradeDialogClick(AlertDialog alertDialog, View v) {
        if (proState == 0) {
            loadProStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            purchaseState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", purchaseState);
            editor.apply();
            // Parsed here so the view intent leaves the app for the store page after this screen
            // has been told to finish.
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same branching as onUpgradeDialogClick, bound to the rate button.
     */
    private void onRateDialogClick(AlertDialog alertDialog, View v) {
        if (proState == 0) {
            loadProStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            purchaseState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", purchaseState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs after launchReviewFlow completes. Success stores 3 under "key1", failure stores 0, and
     * the screen finishes either way. Example: success gives key1 = 3, so on a later visit
     * onRateDialogClick opens storeUrl instead of the review flow.
     */
    private void onProCheckComplete(Task task) {
        if (task.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key1", proState);
        editor1.apply();
        finish();

    }

    /**
     * Receives the requestReviewFlow result. launchReviewFlow needs the ReviewInfo it carries, so
     * nothing launches on failure. Failure sets proState to 0 in memory only, without writing
     * "key1".
     */
    private void checkProStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(task2 -> onProCheckComplete(task2));
        } else {
            proState = 0;
        }
    }

    /**
     * Loads the interstitial asynchronously. The content callback finishes the activity when the
     * ad is dismissed or fails to show, so showing the ad ends this screen once the ad goes away.
     * No load-failure handler is overridden, so after a failed load interstitialAd stays null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(Activityd14.this, getString(R.string.Interstialad_push), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedInterstitialAd) {
                        interstitialAd = loadedInterstitialAd;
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
     * Builds the client with pending purchases enabled and this activity as the purchase listener.
     * Only a setup that returns OK goes on to query the items.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * With a loaded ad, finishing is left to the ad's dismiss or failure callback. Without one,
     * the screen closes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback; repeats the preference writes of onPurchasesUpdated for the current
     * pendingAction. Example: pendingAction 2 with adsEnabled true stores stop_add = false, so the
     * next onCreate reads adsEnabled false and loads no ads.
     */
    private void onConsumeResponse(BillingResult billingResult, String token) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (!adsEnabled) {
                    return;
                }
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);// Storing string
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");// Storing string
                editor.apply();
                // Re-reads the just-written entries so the fields match what was saved.
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                // Empties both chart entries; the fields are then read back as empty strings.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");// Storing string
                editor.putString("info1", "");// Storing string
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            } else if (pendingAction == 1) {
                if (!proEnabled) {
                    return;
                }
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        }
    }

    /**
     * Uses element 1 of the queried list and handles failures like buyChartSku.
     */
    private void buyDietitianSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityd14.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also launches element 1 of the queried list, the same index as buyDietitianSku.
     */
    private void buyUnlockSku(List skuDetailsList, View view) {

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityd14.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries four INAPP items. The order of the returned list decides which items index 0 and
     * index 1 refer to in the buy methods.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), this::bindPurchaseButtons);

    }

    /**
     * The dialog cannot be cancelled, so only its four controls close it. Any exception while
     * wiring it, such as a view missing from exit_layout, is printed and the dialog may stay open
     * without handlers.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activityd14.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_layout);
            alertDialog.setCancelable(false);
            Button rate = (Button) alertDialog.findViewById(R.id.rate);
            Button exit = (Button) alertDialog.findViewById(R.id.exit_done);
            Button no = (Button) alertDialog.findViewById(R.id.no);
            LinearLayout pro_man = (LinearLayout) alertDialog.findViewById(R.id.pro_man);
            pro_man.setOnClickListener(v -> onUpgradeDialogClick(alertDialog, v));
            rate.setOnClickListener(v -> onRateDialogClick(alertDialog, v));
            exit.setOnClickListener(v -> exitAndMarkDone(alertDialog, v));
            no.setOnClickListener(v -> exitAndResetState(alertDialog, v));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // Requests the in-app review flow and launches it once it is available
    public void loadProStatus() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // The same manager is passed on because launchReviewFlow in checkProStatus is called on
        // it.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkProStatus(reviewManager, task));

    }

    /**
     * On OK it runs the branch for pendingAction, restarts the screen and consumes the purchases.
     * USER_CANCELED only logs. ITEM_ALREADY_OWNED writes the same preferences without restarting
     * or consuming. Any other code does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                // An if is used here rather than an early return, so the restart and consume steps
                // below still run when ads are already off.
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);// Storing string
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");// Storing string
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");// Storing string
                editor.putString("info1", "");// Storing string
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            } else if (pendingAction == 1) {
                if (proEnabled) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            // Restarting through getIntent makes onCreate re-read the preferences just written,
            // for example hiding ads after stop_add became false.
            finish();
            startActivity(getIntent());

            // Each consumed purchase triggers onConsumeResponse, which repeats the branch above
            // with the same pendingAction.
            if (list != null) {
                for (Object purchase : list) {
                    acknowledgePurchase((Purchase) purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Here an early return is harmless because nothing follows the branch in this case.
            if (pendingAction == 2) {
                if (!adsEnabled) {
                    return;
                }
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);// Storing string
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");// Storing string
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");// Storing string
                editor.putString("info1", "");// Storing string
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            } else if (pendingAction == 1) {
                if (!proEnabled) {
                    return;
                }
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        }
    }

    public void initHelper() {
        helper.clear();
    }

    /**
     * Consumes only purchases in the PURCHASED state, so pending ones are left alone. Consuming
     * lets the same item be bought again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = this::onConsumeResponse;
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * The superclass is never called. Closing happens through the dialog buttons, the interstitial
     * callbacks or the direct finish().
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        if (purchaseState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Preferences are read before startBillingConnection, so adsEnabled and proEnabled are set
        // before any billing callback unboxes them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet3);
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        titleString = getResources().getString(R.string.name);

        dietitianPrefs = getSharedPreferences("diet_orders", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Same file as dietitianPrefs. The reads on the next two lines overwrite the values from
        // the two lines above, so both fields end up holding the chart entries.
        dietChartPrefs = getSharedPreferences("diet_orders", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults of 0 mean that, with nothing stored, back goes to the interstitial path and the
        // dialog buttons use the review flow.
        purchaseState = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Read from the "delay" file with default 1.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proEnabled = unlockPrefs.getBoolean("pro", true);
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        dietitianButton = findViewById(R.id.dietitian);
        chartButton = findViewById(R.id.dietchart);
        unlockButton = findViewById(R.id.unlockfull);
        proButton = findViewById(R.id.pro);
        // These first listeners only record pendingAction. bindPurchaseButtons later replaces them
        // with purchase launchers.
        chartButton.setOnClickListener(this::selectChartOption);
        dietitianButton.setOnClickListener(this::selectDietitianOption);
        unlockButton.setOnClickListener(this::selectConsultOption);
        titleString = getResources().getString(R.string.name);
        firstLink = findViewById(R.id.first_related_link);
        firstLink.setOnClickListener(this::openFirstRelated);
        secondLink = findViewById(R.id.second_related_link);
        secondLink.setOnClickListener(this::openSecondRelated);
        firstLink.setVisibility(View.GONE);
        secondLink.setVisibility(View.GONE);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this::goBack);
        Button contactSupport = findViewById(R.id.buttonx);
        contactSupport.setOnClickListener(this::openSupport);
        topAdLayout = findViewById(R.id.top);
        topAdLayout.setVisibility(View.GONE);
        bottomAdLayout = findViewById(R.id.bottom_layout);
        bottomAdLayout.setVisibility(View.GONE);
        headingText = findViewById(R.id.Head);
        headingText.setText("Home Remedies to Get Rid of Constipation");
        subtitleText = findViewById(R.id.subtitle);
        subtitleText.setText("Home Remedies to Get Rid of Constipation");
        titleText = findViewById(R.id.title);
        titleText.setText(Html.fromHtml(getResources().getString(R.string.home_remedies_to_download)));
        bodyText = findViewById(R.id.desc);
        bodyText.setVisibility(View.VISIBLE);
        bodyText.setText(Html.fromHtml(getResources().getString(R.string.ca)));
        proButton.setOnClickListener(this::openProScreen);

        // All ad loading is skipped once stop_add has been stored as false.
        if (adsEnabled) {
            loadInterstitialAd();
            bannerAd = findViewById(R.id.ad_view);
            // The banner stays hidden until onAdLoaded reveals it together with topAdLayout, so a
            // failed load leaves no empty space.
            bannerAd.setVisibility(View.GONE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(bannerRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    topAdLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout bottomLayoutAd = findViewById(R.id.bottom);
            adFrame = findViewById(R.id.ad_n);
            NativeAdLoader.load(this, adFrame, bottomLayoutAd);
        }
    }


    @Override
    protected void onDestroy() {
        // bannerAd is assigned only when adsEnabled was true, hence the null check before destroy.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
