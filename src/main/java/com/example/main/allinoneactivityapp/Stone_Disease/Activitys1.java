/*
 * Shows a screen of paid services and ads, and sells in-app products through the Play billing
 * library. onCreate reads flags from several SharedPreferences files and starts the billing
 * connection; when the stored ads flag is true it also loads banner, interstitial and native ads.
 * Once the product query succeeds, bindPurchaseButtons replaces the buttons' first click handlers
 * with ones that launch the billing flow. Results arrive in onPurchasesUpdated, which writes
 * unlock flags chosen by pendingAction and consumes each purchased item. A back press either shows
 * an exit dialog, whose buttons store an exit code and may start the review flow or open the store
 * page, or shows the interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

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

public class Activitys1 extends Activity implements PurchasesUpdatedListener  {
    private AdView adView;
    FrameLayout nativeAdFrame;
    LinearLayout adLayout ,bottomLayout;
    String title ;

    ImageView rightImage ,leftImage ;
    /**
     * myPrefs holds the exit code under "key" and the review result under "key1"; dietitianPrefs
     * and chartPrefs both open the "sample_user" file, so they read and write one store.
     */
    SharedPreferences myPrefs, paymentPrefs ,unlockPrefs ,delayPrefs,dietitianPrefs,chartPrefs;
    String dietitianValue,infoValue;
    /**
     * exitState comes from "key" (default 0), and only the value 3 makes a back press show the
     * exit dialog; purchaseState comes from "key1" (default 0), and 0 makes the dialog's rate
     * buttons start the review flow instead of opening the store page.
     */
    int exitState,purchaseState,adsDelay;
    Boolean showAds,proLocked;
    Button consultButton, chartButton, stopAdsButton, proButton ;
    TextView skipText ;
    BillingClient billingClient;
    InterstitialAd interstitialAd;

    MemoryCache helper = new MemoryCache();
    /**
     * Picks the preference write that follows a successful or already-owned purchase: 1 clears the
     * pro lock, 2 clears the ads flag, 3 stores the dietitian note and 4 blanks the chart entries;
     * the click handlers in this class set only 3 or 4.
     */
    int pendingAction = 0;
    String PLAY_STORE_URL =
            "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";


    /**
     * Runs as the callback of the product query. On a non-OK code or a null list the buttons keep
     * the handlers set in onCreate. On success each setOnClickListener replaces the earlier
     * handler, so from then on a click launches a purchase and no longer changes pendingAction.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                || skuDetailsList == null) {
            return;
        }
        // Positions 0 and 1 refer to the list as the query returned it; a list shorter than two
        // makes get throw, which the purchase methods catch and print.
        consultButton.setOnClickListener(v -> purchaseSkuOne(skuDetailsList, v));
        stopAdsButton.setOnClickListener(v -> purchaseSkuOneAlt(skuDetailsList, v));
        chartButton.setOnClickListener(v -> purchaseSkuZero(skuDetailsList, v));
    }

    /**
     * Routes the header back icon through onBackPressed, so it gets the same exit-dialog or
     * interstitial handling as the system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activitys1.this, Choose_Bussiness_support.class));
    }

    /**
     * Only records the choice; the purchase itself starts from the handler that
     * bindPurchaseButtons installs later.
     */
    private void selectChartAction(View view) {
        pendingAction = 4;
    }

    private void selectDietitianAction(View view) {
        pendingAction = 3;
    }

    private void selectConsultAction(View view) {
        pendingAction = 3;
    }

    /**
     * Finishing after starting Activitys2 removes this screen from the back stack, so back from
     * the next screen does not return here.
     */
    private void openHomeScreen(View view) {
        startActivity(new Intent(Activitys1.this, Activitys2.class));
        finish();
    }

    private void openProStone(View view) {
        startActivity(new Intent(Activitys1.this, ProStone.class));
    }

    /**
     * Writing 0 under "key" means the next onCreate reads exitState 0, so a later back press skips
     * the dialog and goes straight to the interstitial or finish.
     */
    private void closeAndReset(AlertDialog exitDialog, View view) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("key", exitState);
        edit.apply();
        exitDialog.dismiss();
    }

    /**
     * Bound to the native ad area of the exit dialog. With purchaseState 0 (the default, and the
     * value stored after a failed review flow) the dialog closes and the review flow starts.
     * Otherwise exit code 4 is stored and the Play Store listing opens through an ACTION_VIEW
     * intent after this screen finishes.
     */
    private void onExitDialogRate(AlertDialog exitDialog, View view) {
        if (purchaseState == 0) {
            requestConsentInfo();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit = myPrefs.edit();
            edit.putInt("key", exitState);
            edit.apply();
            Uri uri = Uri.parse(PLAY_STORE_URL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Same behavior as onExitDialogRate, bound to the dialog's rate button.
     */
    private void onExitDialogRateAlt(AlertDialog exitDialog, View view) {
        if (purchaseState == 0) {
            requestConsentInfo();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit = myPrefs.edit();
            edit.putInt("key", exitState);
            edit.apply();
            Uri uri = Uri.parse(PLAY_STORE_URL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Stores exit code 4, which is not 3, so later launches also skip the dialog on back.
     */
    private void onExitDialogClose(AlertDialog exitDialog, View view) {
        exitDialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("key", exitState);
        edit.apply();
    }

    /**
     * Completion handler of the launched review flow: a successful task stores 3 under "key1", a
     * failed one stores 0, and the screen finishes either way. Example: the first run reads 0 and
     * the review succeeds, so 3 is saved; on the next launch the rate buttons open the store page
     * instead.
     */
    private void onPurchaseQueried(Task queryTask) {
        if (queryTask.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("key1", purchaseState);
        edit.apply();
        finish();
    }

    /**
     * Second step of the chain started in requestConsentInfo. Only a successful request yields the
     * ReviewInfo that launchReviewFlow needs. On failure purchaseState is set to 0 in memory only,
     * and nothing is saved or finished.
     */
    private void onConsentChecked(ReviewManager reviewManager, Task consentTask) {
        if (consentTask.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) consentTask.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo)
                    .addOnCompleteListener(this::onPurchaseQueried);
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Loads the interstitial asynchronously; until onAdLoaded runs, interstitialAd stays null and
     * showInterstitialOrFinish just finishes.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                Activitys1.this, getString(R.string.interstitial_ad_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        c((InterstitialAd) loaded);
                    }

                    public void c(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Both the dismissal and the failure callbacks finish the activity,
                        // because showInterstitialOrFinish does not finish when it shows an ad;
                        // clearing the field keeps the same ad object from being shown twice.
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

    // Connects to the billing service and queries the products once the connection is ready.
    private void startBillingConnection() {
        // The activity is the purchases listener, so every purchase result comes to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup; on any other code no query
                // runs, so the buttons keep their onCreate handlers.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Starts the review chain: requestReviewFlow, then onConsentChecked launches the flow, then
     * onPurchaseQueried stores the result and finishes.
     */
    public void requestConsentInfo() {
        ReviewManager consentInformation = ReviewManagerFactory.create(this);
        consentInformation.requestReviewFlow().addOnCompleteListener(task -> onConsentChecked(consentInformation, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // On OK the flag write chosen by pendingAction is applied, the activity restarts with its
        // own intent, and every returned purchase is passed to acknowledgePurchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                // The ads flag is cleared only while it is still true; the next onCreate then
                // reads false and requests no ads.
                if (showAds) {
                    SharedPreferences.Editor edit1 = paymentPrefs.edit();
                    edit1.putBoolean("stop_add", false);
                    edit1.apply();
                }
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor edit = unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (pendingAction == 3) {
                // Stores the current dietitianValue field under "dietitian" along with a fixed
                // instruction text, then reads both back into the fields, falling back to a single
                // space when a key is absent.
                SharedPreferences.Editor edit2 = dietitianPrefs.edit();
                edit2.putString("dietitian", dietitianValue);
                edit2.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                edit2.apply();

                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoValue = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Writes empty strings for both chart keys in the shared "sample_user" file and
                // reloads the fields from them.
                SharedPreferences.Editor edit2 = chartPrefs.edit();
                edit2.putString("diet.chart", "");
                edit2.putString("info1", "");
                edit2.apply();

                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoValue = chartPrefs.getString("info1", "");
            }
            // Calling finish and then startActivity(getIntent()) replaces this instance with a
            // fresh one, whose onCreate rereads the updated preferences.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A canceled purchase only logs and changes no state.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same flag writes as a new purchase, but here the
            // activity does not restart and nothing is consumed.
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor edit1 = paymentPrefs.edit();
                    edit1.putBoolean("stop_add", false);
                    edit1.apply();
                }
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor edit = unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor edit2 = dietitianPrefs.edit();
                edit2.putString("dietitian", dietitianValue);
                edit2.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                edit2.apply();

                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoValue = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor edit2 = chartPrefs.edit();
                edit2.putString("diet.chart", "");
                edit2.putString("info1", "");
                edit2.apply();

                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoValue = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Runs when consumeAsync reports back; on OK it applies the same pendingAction-based writes as
     * onPurchasesUpdated, and on any other code it does nothing.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor edit1 = paymentPrefs.edit();
                    edit1.putBoolean("stop_add", false);
                    edit1.apply();
                }
            } else if (pendingAction == 1) {
                if (proLocked) {
                    SharedPreferences.Editor edit = unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor edit2 = dietitianPrefs.edit();
                edit2.putString("dietitian", dietitianValue);
                edit2.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                edit2.apply();

                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoValue = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor edit2 = chartPrefs.edit();
                edit2.putString("diet.chart", "");
                edit2.putString("info1", "");
                edit2.apply();

                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoValue = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Launches the billing flow for the item at index 1 of the queried list. The returned response
     * code is not kept. Any exception, such as an index past the end, is caught and printed, so
     * the click then has no effect.
     */
    private void purchaseSkuOne(List skuDetailsList, View v) {

        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            // Invoke the launch flow method.
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as purchaseSkuOne, also using index 1; bound to the stop-ads button.
     */
    private void purchaseSkuOneAlt(List skuDetailsList, View v) {

        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            // Invoke the launch flow method.
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses index 0 of the queried list and is bound to the chart button.
     */
    private void purchaseSkuZero(List skuDetailsList, View v) {

        try {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            // Invoke the launch flow method.
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for four INAPP products by id; the result goes to bindPurchaseButtons, which uses
     * positions 0 and 1 of the returned list.
     */
    public void queryProducts() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(
                params.build(),
                this::bindPurchaseButtons);
    }

    /**
     * The dialog cannot be canceled with back or an outside tap, so one of its four click targets
     * must close it. An exception during setup, for example a view missing from the layout, is
     * printed and leaves only the handlers set up to that point.
     */
    public void showExitDialog() {
        try {
            final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.exit_dialog2);
            exitDialog.setCancelable(false);
            Button dialogRate = (Button) exitDialog.findViewById(R.id.dialog_rate);
            Button dialogClose = (Button) exitDialog.findViewById(R.id.dialog_close);
            Button dialogDismiss = (Button) exitDialog.findViewById(R.id.dialog_dismiss);
            LinearLayout nativeAd = (LinearLayout) exitDialog.findViewById(R.id.nativeAds);
            nativeAd.setOnClickListener(v -> onExitDialogRate(exitDialog, v));
            dialogRate.setOnClickListener(v -> onExitDialogRateAlt(exitDialog, v));
            dialogClose.setOnClickListener(v -> onExitDialogClose(exitDialog, v));
            dialogDismiss.setOnClickListener(v -> closeAndReset(exitDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a loaded ad, finishing is left to the ad's dismiss or fail callback; without one the
     * screen closes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    public void refreshHelper() {
        helper.clear();
    }


    /**
     * Consumes the purchase through consumeAsync, which lets the same product be bought again;
     * purchases in any state other than PURCHASED, such as pending ones, are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onAcknowledgeResult(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams,listener);
        }
    }

    @Override
    public void onBackPressed() {
        // The helper is cleared on every back press before the choice is made: exitState 3 shows
        // the exit dialog, and any other value shows the interstitial or finishes.
        helper.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_lay1);

        System.gc();
        Runtime.getRuntime().gc();
        refreshHelper();

        // Both preference objects open "sample_user", so the chart reads right after overwrite
        // dietitianValue and infoValue; the fields end up holding the "diet.chart" and "info1"
        // values.
        dietitianPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoValue = dietitianPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianValue = chartPrefs.getString("diet.chart", "");
        infoValue = chartPrefs.getString("info1","");
        title = getResources().getString(R.string.app_name);
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Both flags default to true, meaning ads are shown and pro stays locked until a purchase
        // stores false.
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // Billing starts before the buttons are looked up; bindPurchaseButtons runs only after the
        // asynchronous query returns, and by then onCreate has assigned the button fields.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        refreshHelper();
        leftImage = findViewById(R.id.title_logo);
        rightImage = findViewById(R.id.left_logo);
        leftImage.setImageResource(R.drawable.ic_back_icon);
        rightImage.setImageResource(R.drawable.action_none);
        ImageView backIcon = findViewById(R.id.img_back);
        backIcon.setOnClickListener(v -> onBackClick(v));

        Button dietsupport = findViewById(R.id.diet_support);
        dietsupport.setOnClickListener(v -> openSupport(v));
        consultButton = findViewById(R.id.consult_doc);
        chartButton = findViewById(R.id.diet_chart);
        stopAdsButton = findViewById(R.id.stop_ads);
        proButton = findViewById(R.id.unlock_pro);

        // These first handlers only set pendingAction; bindPurchaseButtons replaces three of them
        // once the products load.
        chartButton.setOnClickListener(v -> selectChartAction(v));
        consultButton.setOnClickListener(v -> selectDietitianAction(v));
        stopAdsButton.setOnClickListener(v -> selectConsultAction(v));
        skipText = (TextView) findViewById(R.id.txt_skip);
        skipText.setOnClickListener(v -> openHomeScreen(v));
        skipText.setVisibility(View.GONE);
        title = getResources().getString(R.string.app_name);


        // Both ad containers start hidden; the banner listener makes adLayout visible once a
        // banner loads, while bottomLayout stays hidden in this class.
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(View.GONE);


        proButton.setOnClickListener(v -> openProStone(v));
        // When the ads flag is false no ad is requested and adView stays null, which onDestroy
        // checks for.
        if (showAds) {
            loadInterstitial();
            adView = findViewById(R.id.ad_view);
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

            LinearLayout ads = (LinearLayout) findViewById(R.id.nativeAdViewPlace);
            nativeAdFrame = findViewById(R.id.nativeAdFrames);
            NativeAdLoader.load(this, nativeAdFrame, ads);
        }


    }

    @Override
    protected void onStart() { super.onStart();
    }


    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the two image views drops their drawables when the activity is destroyed.
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }
}
