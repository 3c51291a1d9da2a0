/*
 * Runs a paid-upgrade screen: onCreate reads flags from several SharedPreferences files, connects
 * Play Billing, and loads banner, native and interstitial ads only while the payment flag
 * "stop_add" is true. Once billing connects, queryPurchases fetches details for four in-app SKUs
 * and loadPurchaseDetails rebinds three buttons so they launch purchase flows. Purchase results
 * arrive in onPurchasesUpdated, which writes preference values chosen by purchaseRequestCode,
 * restarts the activity so onCreate reads them again, and consumes each purchased item;
 * savePurchaseKey repeats the same writes once consumption succeeds. A back press either shows a
 * review/rate dialog, driven by the stored "key" and "key1" integers, or closes the screen through
 * the interstitial ad.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.android.billingclient.api.ConsumeResponseListener;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Registered as the BillingClient's listener in initializeBillingClient, so purchase results are
 * delivered to onPurchasesUpdated.
 */
public class Activityp20 extends Activity implements PurchasesUpdatedListener {

    TextView tipsLinkView;
    ImageView idImageOne, idImageTwo, idImageThree, idImageFour;
    Button dietitianButton, dietChartButton, unlockProButton, proTipsButton;
    LinearLayout bannerLayout, promoLayout;
    FrameLayout adContainer;
    /**
     * purchaseRequestCode selects which preference update a successful purchase applies (1 pro, 2
     * stop_add, 3 dietitian strings, 4 diet chart strings); dialogActionCode and
     * purchaseStatusCode mirror the "key" and "key1" ints stored in "My Pref".
     */
    int adDelayCounter, purchaseRequestCode = 0, purchaseStatusCode, dialogActionCode;
    /**
     * sharedPrefDietitian and sharedPrefDietChart both open the same "sample_user" file, so writes
     * through either are visible to both.
     */
    SharedPreferences sharedPrefDietitian, sharedPrefDietChart, sharedPrefMain, sharedPrefDelay, sharedPrefPayment, sharedPrefUnlock;
    BillingClient billingClient;
    /**
     * All four SKU ids are requested together in queryPurchases; the launch methods pick entries
     * from the returned list by position, not by matching these ids.
     */
    String dietitianSku = "dietitian.consultation";
    String dietChartSku = "diet.chart";
    String stopAdsSku = "stop.ads";
    String unlockProSku = "unlock.pro";
    /**
     * Both default to true when no value is stored, and a matching purchase writes false;
     * isAdsBlocked being true is what makes onCreate load ads.
     */
    Boolean isAdsBlocked,isProUnlocked;
    InterstitialAd interstitialAd;
    String dietitianKey, infoKey, playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    String appNamePro;
    MemoryCache adHelper = new MemoryCache();
    private AdView mAdView;
    TextView statusText;


    /**
     * Runs as the querySkuDetailsAsync callback; on any non-OK result or a null list the listeners
     * set in onCreate stay in place.
     */
    private void loadPurchaseDetails(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                // setOnClickListener replaces the listeners installed in onCreate, so after this
                // point these clicks launch billing and no longer change purchaseRequestCode.
                // dietitianButton and unlockProButton both launch list entry 1, dietChartButton
                // launches entry 0.
                dietitianButton.setOnClickListener(v -> launchDietChartPurchase(skuDetailsList, v));
                unlockProButton.setOnClickListener(v -> launchStopAdsPurchase(skuDetailsList, v));
                dietChartButton.setOnClickListener(v -> launchProPurchase(skuDetailsList, v));
            }
        }
    }

    /**
     * Only records code 4 so a later purchase result clears the diet chart strings; this listener
     * is active until loadPurchaseDetails replaces it.
     */
    private void trackDietChartPurchase(View v) {
        purchaseRequestCode = 4;
    }

    private void trackDietitianPurchase(View v) {
        purchaseRequestCode = 3;
    }

    private void trackStopAdsPurchase(View v) {
        purchaseRequestCode = 3;
    }

    /**
     * finish() removes this screen from the back stack, so back from Activityp19 does not return
     * here.
     */
    private void openRatesDisplay(View v) {
        startActivity(new Intent(Activityp20.this, Activityp19.class));
        finish();
    }

    /**
     * Routes the on-screen back arrow through onBackPressed, so it gets the same dialog or
     * interstitial handling as the system back key.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    private void openSupportPage(View v) {
        startActivity(new Intent(Activityp20.this, Choose_Bussiness_support.class));
    }

    private void startFreePregnancyTips(View v) {
        startActivity(new Intent(Activityp20.this, Propragnancy.class));
    }

    /**
     * Writes "key" = 0, so on the next onCreate dialogActionCode is 0 and back presses go straight
     * to openProPage instead of the dialog.
     */
    private void handleExitDialogReview(AlertDialog dialog, View v) {
        finish();
        dialogActionCode = 0;
        sharedPrefMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefMain.edit();
        editor.putInt("key", dialogActionCode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With "key1" still 0 the in-app review flow is requested; any other stored value instead
     * records "key" = 4 and opens the Play Store page. Example: after a successful review flow
     * handleConsentResponse stores 3, so this branch goes to the store.
     */
    private void confirmExitDialog(AlertDialog dialog, View v) {
        if (purchaseStatusCode == 0) {

            getConsentInformation();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogActionCode = 4;
            sharedPrefMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editorDialogAction = sharedPrefMain.edit();
            editorDialogAction.putInt("key", dialogActionCode);
            editorDialogAction.apply();

            // The activity is only marked finishing above, so startActivity from it still opens
            // the store page.
            Uri uri = Uri.parse(playStoreUrl);
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(playStoreIntent);

        }
    }

    /**
     * Same logic as confirmExitDialog; both the refresh button and the dialog's layout area lead
     * here.
     */
    private void refreshStatusDialog(AlertDialog dialog, View v) {
        if (purchaseStatusCode == 0) {
            getConsentInformation();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            dialogActionCode = 4;
            sharedPrefMain = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefMain.edit();
            editor.putInt("key", dialogActionCode);
            editor.apply();
            Uri uri1 = Uri.parse(playStoreUrl);
            Intent playStoreIntent1 = new Intent(Intent.ACTION_VIEW, uri1);
            startActivity(playStoreIntent1);

        }
    }

    /**
     * Stores "key" = 4 without touching "key1", so only a stored 3 would bring the dialog back on
     * a later back press.
     */
    private void confirmExitDialogAlt(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();

        dialogActionCode = 4;
        sharedPrefMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editorPref3 = sharedPrefMain.edit();
        editorPref3.putInt("key", dialogActionCode);
        editorPref3.apply();
    }

    /**
     * Completion of launchReviewFlow: success stores 3 in "key1" (next dialog click opens the
     * store), failure stores 0 (next click retries the review); the screen closes either way.
     */
    private void handleConsentResponse(Task task) {
        if (task.isSuccessful()) {
            purchaseStatusCode = 3;
        } else {
            purchaseStatusCode = 0;
        }

        sharedPrefMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor12 = sharedPrefMain.edit();
        editor12.putInt("key1", purchaseStatusCode);
        editor12.apply();

        finish();
    }

    /**
     * Completion of requestReviewFlow; the task result is the ReviewInfo that launchReviewFlow
     * needs, hence the cast.
     */
    private void processConsentResponse(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityp20.this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> handleConsentResponse(task1));
        } else {
            // This failure value is kept only in the field, not written to "key1".
            purchaseStatusCode = 0;
        }

    }
    /**
     * Loads asynchronously; no load-failure callback is overridden, so on failure interstitialAd
     * stays null and openProPage simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Addmob_InterstitialId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                onInterstitialLoaded((InterstitialAd) ad);
            }

            // Installs the full-screen callback so that closing the ad, or the ad failing to show,
            // finishes the activity; the back press that triggered the ad thus completes
            // afterwards.
            public void onInterstitialLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // Cleared after use because an InterstitialAd object is shown at most
                        // once.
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
     * enablePendingPurchases is set before build(); SKU details are only queried once setup
     * reports OK, so buttons keep their onCreate listeners if billing fails to connect.
     */
    private void initializeBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {}
        });
    }

    /**
     * Closing goes through the ad when one is loaded; its callback calls finish(). Without a
     * loaded ad the screen closes at once.
     */
    private void openProPage() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (dialogActionCode == 3) {
            getExitDialog();

        } else {
            openProPage();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_fic_main);
        // Explicit garbage collection requests before and after loading the four images;
        // refreshAds clears adHelper each time.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        appNamePro = getResources().getString(R.string.app_name);

        sharedPrefDietitian = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianKey = sharedPrefDietitian.getString("dietitian", "");
        infoKey = sharedPrefDietitian.getString("info", "");


        sharedPrefDietChart = getSharedPreferences("sample_user", MODE_PRIVATE);
        // These reads overwrite the two made just above, so after onCreate dietitianKey holds the
        // "diet.chart" value and infoKey the "info1" value.
        dietitianKey = sharedPrefDietChart.getString("diet.chart", "");
        infoKey = sharedPrefDietChart.getString("info1", "");
        sharedPrefMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both ints default to 0 when "My Pref" has no entry, which means no dialog on back and
        // the review path in the dialog.
        dialogActionCode = sharedPrefMain.getInt("key", 0);
        purchaseStatusCode = sharedPrefMain.getInt("key1", 0);
        sharedPrefDelay = getSharedPreferences("delay", MODE_PRIVATE);
        adDelayCounter = sharedPrefDelay.getInt("ads", 1);
        sharedPrefPayment = getSharedPreferences("payment", MODE_PRIVATE);
        // Default true keeps ads on for users with no stop-ads purchase recorded.
        isAdsBlocked = sharedPrefPayment.getBoolean("stop_add", true);
        sharedPrefUnlock = getSharedPreferences("unlock", MODE_PRIVATE);
        isProUnlocked = sharedPrefUnlock.getBoolean("pro", true);
        // The connection callback is asynchronous, so it cannot run before the buttons below are
        // looked up in this same onCreate call.
        initializeBillingClient();
        idImageOne = (ImageView) findViewById(R.id.idImageOne);
        idImageTwo = (ImageView) findViewById(R.id.idImageTwo);
        idImageThree = (ImageView) findViewById(R.id.idImageThree);
        idImageFour = (ImageView) findViewById(R.id.idImageFour);
        idImageOne.setImageResource(R.drawable.cloud);
        idImageTwo.setImageResource(R.drawable.cloud2);
        idImageThree.setImageResource(R.drawable.cloud3);
        idImageFour.setImageResource(R.drawable.cloud4);


        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        dietitianButton = findViewById(R.id.idDietitianConsultationButton);
        dietChartButton = findViewById(R.id.idDietChartButton);
        unlockProButton = findViewById(R.id.idStopAddUpgradeButton);
        proTipsButton = findViewById(R.id.idDietitianuUpgradeButton);
        // Interim listeners that only set purchaseRequestCode; loadPurchaseDetails swaps them for
        // purchase launchers once SKU details arrive.
        dietChartButton.setOnClickListener(v -> trackDietChartPurchase(v));
        dietitianButton.setOnClickListener(v -> trackDietitianPurchase(v));
        unlockProButton.setOnClickListener(v -> trackStopAdsPurchase(v));

        //setting reviews button
        tipsLinkView = findViewById(R.id.idReviewsButton);
        tipsLinkView.setOnClickListener((v) -> openRatesDisplay(v));
        //id back button
        ImageView backButton = findViewById(R.id.idBackButton);
        backButton.setOnClickListener((v) -> goBack(v));

        Button contactSupportButton = findViewById(R.id.idSupportButton);
        contactSupportButton.setOnClickListener(v -> openSupportPage(v));
        appNamePro = getResources().getString(R.string.app_name);

        statusText = findViewById(R.id.idStatusTextView);
        statusText.setVisibility(View.INVISIBLE);


        // The reviews link, status text, banner container and promo layout start hidden; the
        // banner is revealed only by its load callback.
        tipsLinkView.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        bannerLayout = findViewById(R.id.id_Ad);
        bannerLayout.setVisibility(View.GONE);
        promoLayout = (LinearLayout) findViewById(R.id.idadlauncherLayout);
        promoLayout.setVisibility(View.GONE);
        proTipsButton.setOnClickListener(v -> startFreePregnancyTips(v));
        // Skipped entirely after a stop-ads purchase; mAdView then stays null, which onDestroy
        // checks for.
        if (isAdsBlocked) {
            loadInterstitialAd();
            mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The banner and its container stay GONE unless a banner actually loads, so no empty
            // ad space appears.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });



            LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.ida_Ad);
            // adContainer is assigned inline here, so it is only set on the ad-showing path.
            NativeAdLoader.load(this, adContainer = (FrameLayout) findViewById(R.id.adContainer), nativeAdLayout);

        }


    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        idImageOne.setImageResource(0);
        idImageTwo.setImageResource(0);
        idImageThree.setImageResource(0);
        idImageFour.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Uses list entry 1; a list with fewer than two items throws IndexOutOfBoundsException, which
     * the catch only prints. The returned response code is not used.
     */
    private void launchDietChartPurchase(List<SkuDetails> skuDetails, View v) {
        try {
            BillingFlowParams dietChartIntent = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activityp20.this, dietChartIntent).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchStopAdsPurchase(List<SkuDetails> skuDetails, View v) {
        try {
            // Builds the same request as launchDietChartPurchase, since both read entry 1.
            BillingFlowParams stopAdsIntent = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activityp20.this, stopAdsIntent).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void launchProPurchase(List<SkuDetails> skuDetails, View v) {
        try {
            // Entry 0, so this only needs a non-empty list.
            BillingFlowParams proIntent = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
            billingClient.launchBillingFlow(Activityp20.this, proIntent).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks for details of all four SKUs as one-time in-app products; the result goes to
     * loadPurchaseDetails on the billing callback.
     */
    public void queryPurchases() {
        List<String> skuList = new ArrayList<>();
        skuList.add(dietitianSku);
        skuList.add(dietChartSku);
        skuList.add(stopAdsSku);
        skuList.add(unlockProSku);
        final SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList) -> loadPurchaseDetails(billingResult, skuDetailsList));

    }

    /**
     * Starts the Play in-app review: requestReviewFlow, then processConsentResponse, then
     * launchReviewFlow, then handleConsentResponse, which stores the outcome in "key1" and closes
     * the screen.
     */
    public void getConsentInformation() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(Activityp20.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> processConsentResponse(reviewManager, task));
    }
    /**
     * Non-cancelable dialog, so it can only be closed through its four click targets; any
     * exception, such as a missing view id, is printed and no dialog handlers are set.
     */
    public void getExitDialog() {

        try {
            final AlertDialog dialogpro = new AlertDialog.Builder(this).create();

            // show() comes before setContentView so the custom layout replaces the content the
            // AlertDialog creates when shown.
            dialogpro.show();
            dialogpro.setContentView(R.layout.dialogboxdesign);
            dialogpro.setCancelable(false);
            Button refreshBtn = (Button) dialogpro.findViewById(R.id.refresh);
            Button exitBtn = (Button) dialogpro.findViewById(R.id.exit);
            Button donateBtn = (Button) dialogpro.findViewById(R.id.donate1);
            LinearLayout adaniddiallayout = (LinearLayout) dialogpro.findViewById(R.id.adnidlayoutdia);
            // The layout area and the refresh button lead to the same review-or-store logic.
            adaniddiallayout.setOnClickListener((v) -> confirmExitDialog(dialogpro, v));
            refreshBtn.setOnClickListener((v) -> refreshStatusDialog(dialogpro, v));
            donateBtn.setOnClickListener((v) -> handleExitDialogReview(dialogpro, v));
            exitBtn.setOnClickListener((v) -> confirmExitDialogAlt(dialogpro, v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called twice in onCreate and mirrored in onBackPressed.
     */
    public void refreshAds() {
        adHelper.clear();
    }

    /**
     * Callback after consumeAsync; on OK it repeats the preference update onPurchasesUpdated
     * already made for the same purchaseRequestCode. The purchase token argument is not used.
     */
    private void savePurchaseKey(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseRequestCode == 2) {
                // isAdsBlocked is the value read in onCreate, so the write happens only when ads
                // were still enabled at that time.
                if (isAdsBlocked) {
                    SharedPreferences.Editor editor = sharedPrefPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseRequestCode == 1) {
                if (isProUnlocked) {
                    SharedPreferences.Editor editor = sharedPrefUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            } else if (purchaseRequestCode == 3) {

                // Stores dietitianKey, which onCreate loaded from "diet.chart", under "dietitian",
                // plus the fixed info message, then reloads both fields from the file with " " as
                // default.
                SharedPreferences.Editor editor = sharedPrefDietitian.edit();

                editor.putString("dietitian", dietitianKey);

                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor.apply();
                dietitianKey = sharedPrefDietitian.getString("dietitian", " ");
                infoKey = sharedPrefDietitian.getString("info", " ");
            } else if (purchaseRequestCode == 4) {

                // Writes empty strings for both diet chart keys and reloads them, so both fields
                // end up as "".
                SharedPreferences.Editor editor = sharedPrefDietChart.edit();

                editor.putString("diet.chart", "");

                editor.putString("info1", "");

                editor.apply();
                dietitianKey = sharedPrefDietChart.getString("diet.chart", "");
                infoKey = sharedPrefDietChart.getString("info1", "");

            }

        }


    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (purchaseRequestCode == 2) {
                if (isAdsBlocked) {
                    SharedPreferences.Editor editor = sharedPrefPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseRequestCode == 1) {
                if (isProUnlocked) {
                    SharedPreferences.Editor editor = sharedPrefUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            } else if (purchaseRequestCode == 3) {

                SharedPreferences.Editor editor = sharedPrefDietitian.edit();

                editor.putString("dietitian", dietitianKey);

                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor.apply();
                dietitianKey = sharedPrefDietitian.getString("dietitian", " ");
                infoKey = sharedPrefDietitian.getString("info", " ");
            } else if (purchaseRequestCode == 4) {

                SharedPreferences.Editor editor = sharedPrefDietChart.edit();

                editor.putString("diet.chart", "");

                editor.putString("info1", "");

                editor.apply();
                dietitianKey = sharedPrefDietChart.getString("diet.chart", "");
                infoKey = sharedPrefDietChart.getString("info1", "");

            }


            // Restarting with the same intent reruns onCreate, so new preference values take
            // effect, e.g. stop_add false means no ads are loaded.
            finish();
            startActivity(getIntent());

            // Runs after finish(); this object and billingClient remain usable, so each purchase
            // is still consumed.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase((purchase));
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase changes nothing.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item gets the same preference update as a new purchase, but without
            // restarting the screen or consuming anything.
            if (purchaseRequestCode == 2) {
                if (isAdsBlocked) {
                    SharedPreferences.Editor editor = sharedPrefPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseRequestCode == 1) {
                if (isProUnlocked) {
                    SharedPreferences.Editor editor = sharedPrefUnlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            } else if (purchaseRequestCode == 3) {

                SharedPreferences.Editor editor = sharedPrefDietitian.edit();

                editor.putString("dietitian", dietitianKey);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianKey = sharedPrefDietitian.getString("dietitian", " ");
                infoKey = sharedPrefDietitian.getString("info", " ");
            } else if (purchaseRequestCode == 4) {

                SharedPreferences.Editor editor = sharedPrefDietChart.edit();

                editor.putString("diet.chart", "");

                editor.putString("info1", "");

                editor.apply();
                dietitianKey = sharedPrefDietChart.getString("diet.chart", "");
                infoKey = sharedPrefDietChart.getString("info1", "");

            }

        }

    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped and get no
     * savePurchaseKey call.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> savePurchaseKey(billingResult, purchaseToken);

            // Consuming makes the in-app item purchasable again; the result is passed on to
            // savePurchaseKey.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
}
