/*
 * Shows a digestion and metabolism content screen with banner, native and interstitial ads, in-app
 * purchase buttons and an exit or rating dialog. onCreate reads saved flags from several
 * SharedPreferences files, starts the billing connection, wires the buttons and loads ads only
 * while the stored stop_add flag is true. When billing setup succeeds, loadSkuDetails queries four
 * in-app items, and setupPurchaseButtons replaces the first click handlers, which only set
 * pendingAction, with handlers that launch the purchase flow. onPurchasesUpdated and the consume
 * callback then use pendingAction to decide which preference keys to rewrite. Back navigation
 * shows the exit dialog when the stored exit state is 3, and otherwise shows a loaded interstitial
 * before finishing.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Registers itself as the purchase listener of the billing client built in setupBillingClient, so
 * purchase results arrive in onPurchasesUpdated on this instance.
 */
public class Activityd6 extends Activity implements PurchasesUpdatedListener {

    /**
     * Non-null only between a successful load and the ad's dismissal or show failure;
     * showAdOrFinish reads null as no ad available and finishes directly.
     */
    InterstitialAd interstitialAd;

    private AdView adView;
    SharedPreferences myPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String dietitianInfo;
    String infoText;

    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;

    Boolean stopAdsFlag;
    Boolean proFlag;

    /**
     * Selects the branch the billing callbacks run: 1 and 2 clear the pro and stop-ads flags, 3
     * stores dietitian info and 4 clears the diet chart values. The starting value 0 matches none
     * of them, so a purchase made before any selection writes no preferences.
     */
    int pendingAction = 0;
    /**
     * Loaded from key1 in onCreate; 0 means no in-app review has completed, and the rate handlers
     * then start the review flow instead of opening the store page.
     */
    int rateState;
    int adDelay;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Loaded from key; only the value 3 makes a back press show the exit dialog, and every dialog
     * button writes 4 or 0, so the dialog does not come back until 3 is stored again.
     */
    int exitState;
    TextView activityLink;
    TextView tipsLink;

    LinearLayout promoLayout;
    LinearLayout adBannerLayout;

    FrameLayout nativeAdFrame;

    ImageView topImage, bottomImage;

    Button dietitianButton;
    Button dietChartButton;
    Button consultButton;
    Button proButton;
    String titleText;
    BillingClient billingClient;
    MemoryCache helper = new MemoryCache();

    /**
     * Only records the choice; the purchase itself starts from the listener that
     * setupPurchaseButtons installs once SKU details arrive.
     */
    private void selectDietitian(View view) {
        pendingAction = 3;

    }

    private void selectDietChart(View view) {
        pendingAction = 4;

    }

    /**
     * Uses the same value 3 as selectDietitian, so both buttons lead to the dietitian branch in
     * the billing callbacks.
     */
    private void selectConsult(View view) {
        pendingAction = 3;

    }

    private void backPressed(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent i = new Intent(this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    /**
     * Finishes after starting the next screen, so back from there does not return here.
     */
    private void openDietActivity(View view) {
        startActivity(new Intent(Activityd6.this, Activityd5.class));
        finish();
    }

    private void openTipsActivity(View view) {
        Intent intent = new Intent(this, Tips_to_boost_metabolism.class);
        startActivity(intent);
        finish();
    }

    private void openProDigestion(View view) {
        startActivity(new Intent(this, ProDigestion.class));
    }

    /**
     * Stores 4 under key, so the next onCreate reads an exitState other than 3 and back press goes
     * to showAdOrFinish instead of this dialog.
     */
    private void onExitConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores 0 under key, which has the same effect on later back presses as the confirm button:
     * the dialog is skipped.
     */
    private void onExitCancel(AlertDialog dialog, View view) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With rateState 0 it asks for the in-app review and leaves the activity open; onAdCheckResult
     * finishes it once a launched review flow completes. Otherwise it stores exit state 4 and
     * opens the store listing with an ACTION_VIEW intent.
     */
    private void onRateClick(AlertDialog dialog, View view) {
        if (rateState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same steps as onRateClick, bound to the Yes button rather than to the whole rating row.
     */
    private void onRateClickAlt(AlertDialog dialog, View view) {
        if (rateState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs when the launched review flow completes; success stores 3 under key1 and failure stores
     * 0, so later rate clicks go straight to the store page only after a successful review. The
     * activity finishes in both cases.
     */
    private void onAdCheckResult(Task task) {
        if (task.isSuccessful()) {
            rateState = 3;
        } else {
            rateState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", rateState);
        editor.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow result; only a successful request carries the ReviewInfo
     * needed to launch the flow. On failure rateState is set to 0 in memory only, nothing is saved
     * and the activity stays open.
     */
    private void checkPurchaseState(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this,
                    (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> onAdCheckResult(task1));
        } else {
            rateState = 0;
        }
    }

    /**
     * Loads asynchronously; until onAdLoaded runs, the field stays null, so a back press before
     * then finishes without an ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(R.string.app_Intersitial_ad), adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Activityd6.this.interstitialAd = ad;
                        // Both dismissal and show failure finish the activity, because
                        // showAdOrFinish leaves the exit to these callbacks whenever an ad exists.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                Activityd6.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                Activityd6.this.interstitialAd = null;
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
     * SKU details are queried only after the connection reports OK; on any other result or a
     * disconnect, the buttons keep the select-only listeners set in onCreate.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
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

    private void showAdOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback; on OK it repeats the pendingAction branch of onPurchasesUpdated. Example:
     * with pendingAction 2 and stopAdsFlag true, stop_add becomes false, so the next onCreate
     * skips all ad loading.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                // The flag is written only while the value read at onCreate is still true, so a
                // flag already cleared in storage is not written again.
                if (proFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                // Stores the current dietitianInfo under dietitian together with a fixed message,
                // then reads both back so the fields hold the stored values.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                // Both diet chart keys are set to empty strings, and the fields are reloaded from
                // them, so both end up empty.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Takes element 0 of the queried details list; an empty list throws IndexOutOfBoundsException,
     * which the catch only prints. The returned response code is discarded, and the outcome
     * arrives in onPurchasesUpdated.
     */
    private void purchaseFirstSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses element 1, so a list with fewer than two entries ends in the catch and no purchase flow
     * opens.
     */
    private void purchaseSecondSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Once the SKU details are known, the buttons start the purchase flow instead of only selecting an action.
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        // A failed query or a null list leaves the select-only listeners from onCreate in place.
        // After the replacement, clicks no longer change pendingAction, which keeps the value that
        // earlier clicks left.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> {
                purchaseSecondSku(skuDetailsList, view);
            });
            consultButton.setOnClickListener(view -> {
                purchaseUnlockSku(skuDetailsList, view);
            });
            dietChartButton.setOnClickListener(view -> {
                purchaseFirstSku(skuDetailsList, view);
            });
        }
    }

    /**
     * Also launches element 1 of the details list, the same element purchaseSecondSku uses.
     */
    private void purchaseUnlockSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four in-app product ids in one query; the callback passes the result to
     * setupPurchaseButtons, which picks entries by position in the returned list.
     */
    public void loadSkuDetails() {
        List<String> itemList = new ArrayList<>();
        itemList.add("dietitian.consultation");
        itemList.add("diet.chart");
        itemList.add("stop.ads");
        itemList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(itemList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    /**
     * The dialog is shown before setContentView and findViewById, because its views can be looked
     * up only after that. Cancelable is false, so it closes only through its button handlers; any
     * exception while wiring them is caught and printed.
     */
    public void showExitDialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.activity_rating_ispace);
            alertDialog.setCancelable(false);

            Button rateBtn = (Button) alertDialog.findViewById(R.id.ol_Yes);
            Button exitBtn = (Button) alertDialog.findViewById(R.id.exit);
            Button cancelBtn = (Button) alertDialog.findViewById(R.id.ol_No);

            LinearLayout rateLayout = (LinearLayout) alertDialog.findViewById(R.id.rateThisAppLayout);

            rateLayout.setOnClickListener(view -> onRateClick(alertDialog, view));

            rateBtn.setOnClickListener(view -> onRateClickAlt(alertDialog, view));


            exitBtn.setOnClickListener(view -> onExitConfirm(alertDialog, view));//Finish


            cancelBtn.setOnClickListener(view -> onExitCancel(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a review manager and requests review info; checkPurchaseState continues with the
     * result.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseState(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 1) {
                if (proFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish comes before startActivity(getIntent()), so the new instance replaces this
            // one, while the consume loop below still runs on this instance and its billing
            // client.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 1) {
                if (proFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianInfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianInfo = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianInfo = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    public void initHelper() {
        helper.clear();
    }

    /**
     * Only purchases in the PURCHASED state are consumed, and pending ones are skipped. Consuming
     * the token lets the same in-app item be bought again, and onPurchaseAcknowledged runs the
     * pendingAction branch once more on the result.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // The consume result goes to onPurchaseAcknowledged, which checks the response code
            // before writing any preferences.
            ConsumeResponseListener listener = (billingResult, s) -> onPurchaseAcknowledged(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        helper.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showAdOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main11_digestion);
        titleText = this.getResources().getString(R.string.digestion_sixth_title);

        System.gc();
        Runtime.getRuntime().gc();
        initHelper();

        // Both preference fields below open the same file, so the second pair of reads replaces
        // dietitianInfo and infoText with the diet chart values.
        dietitianPrefs = getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        dietitianInfo = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        dietitianInfo = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        // Missing keys give exitState 0 and rateState 0, so on a first launch back finishes
        // without the dialog and rate clicks start the review flow.
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        rateState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        // stop_add and pro default to true when never written; only the purchase callbacks write
        // them false.
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proFlag = unlockPrefs.getBoolean("pro", true);

        setupBillingClient();

        topImage = (ImageView) findViewById(R.id.dImageView1);
        bottomImage = (ImageView) findViewById(R.id.dImageView5);
        topImage.setImageResource(R.drawable.seven_cardio_top);
        bottomImage.setImageResource(R.drawable.seven_cardio_bottom);


        System.gc();
        Runtime.getRuntime().gc();
        initHelper();

        //Buttons
        dietitianButton = (Button) findViewById(R.id.dietitian);
        dietChartButton = (Button) findViewById(R.id.dietChart);

        dietChartButton = (Button) findViewById(R.id.dietChart);
        consultButton = (Button) findViewById(R.id.consult);
        proButton = (Button) findViewById(R.id.proApp);


        // Until setupPurchaseButtons replaces these listeners, a click only sets pendingAction and
        // starts no purchase.
        dietChartButton.setOnClickListener(view -> selectDietChart(view));
        dietitianButton.setOnClickListener(view -> selectDietitian(view));
        consultButton.setOnClickListener(view -> selectConsult(view));

        ImageView backButton = (ImageView) findViewById(R.id.dImageView11);


        backButton.setOnClickListener(view -> backPressed(view));//Show Ad

        Button contactButton = (Button) findViewById(R.id.contactButton);

        contactButton.setOnClickListener(view -> openSupport(view));//Support Activity

        titleText = this.getResources().getString(R.string.digestion_sixth_title);

        activityLink = (TextView) findViewById(R.id.dietBack);


        activityLink.setOnClickListener(view -> openDietActivity(view));

        tipsLink = (TextView) findViewById(R.id.boostBack);


        tipsLink.setOnClickListener(view -> openTipsActivity(view));//Boost Activity To open next activity
        // The navigation links and both ad containers start hidden; the banner container becomes
        // visible only in the banner's onAdLoaded.
        activityLink.setVisibility(View.GONE);
        tipsLink.setVisibility(View.GONE);

        adBannerLayout = (LinearLayout) findViewById(R.id.adBannerLayout);
        adBannerLayout.setVisibility(View.GONE);
        promoLayout = (LinearLayout) findViewById(R.id.topPromoLayout);
        promoLayout.setVisibility(View.GONE);


        proButton.setOnClickListener(view -> openProDigestion(view));//PRO HEALTH DIET TIPS

        // All ad loading is skipped once stop_add is false; interstitialAd then stays null, so
        // back press finishes directly.
        if (stopAdsFlag) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout adLayout = (LinearLayout) findViewById(R.id.nativeAdLayout);

            nativeAdFrame = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            NativeAdLoader.load(this, nativeAdFrame, adLayout);
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        topImage.setImageResource(0);
        bottomImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
