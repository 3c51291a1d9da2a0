/*
 * Shows a fixed page of six food images with back and contact buttons and sells four in-app
 * products through the Play Billing client. Unless a stored stop_add flag has been cleared, it
 * also shows banner, native and interstitial ads. onCreate reads several SharedPreferences files
 * into fields, binds the views, starts the billing connection and, while stopAdsFlag is true,
 * loads ads. Once billing connects, queryProducts fetches product details and onSkuDetailsLoaded
 * binds the purchase buttons to the launch methods. Results arrive in onPurchasesUpdated, which
 * writes the preference flags chosen by pendingAction, restarts the activity and consumes the
 * purchases. A back press either shows an exit dialog with rating options or goes through the
 * interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activitysk6 extends Activity implements PurchasesUpdatedListener {
    /**
     * variable for billing.
     */
    int pendingAction = 0;
    /**
     * Purchase buttons. onCreate first gives them listeners that only record pendingAction, and a
     * successful product query replaces those listeners with billing launches.
     */
    Button stopAdsButton;
    TextView moreAppsText1;
    TextView moreAppsText2;
    Button unlockProButton;
    Button dietitianButton;
    Button dietChartButton;
    /**
     * declare adview.
     */
    private AdView adView;
    ImageView sideImage1;
    ImageView sideImage2;
    ImageView sideImage3;
    ImageView sideImage4;
    ImageView sideImage5;
    ImageView sideImage6;
    ImageView headerImage;
    /**
     * define variable for app rating.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.diettips";
    /**
     * define interstitialad variable.
     */
    InterstitialAd interstitialAd;
    String appTitle;
    LinearLayout adTopLayout;
    LinearLayout adBottomLayout;
    /**
     * define variable for shared perfernce for app state.
     */
    SharedPreferences myPrefs;
    /**
     * Value of "key" in the "My Pref" file. onBackPressed shows the exit dialog only when it is 3,
     * and the exit dialog buttons store 4 or 0.
     */
    int purchaseState;

    /**
     * define billingclient.
     */
    BillingClient billingClient;
    //declare shared perefernce for save delay ad.
    SharedPreferences delayPrefs;
    int adDelay;
    //declare shared perefernce for sharedpreference for pro state.
    SharedPreferences unlockPrefs;
    /**
     * Value of "key1" in "My Pref". When it is 0, the rate actions start the in-app review flow;
     * any other value sends the user to playStoreUrl. onPaymentChecked stores 3 after a review
     * flow completes successfully.
     */
    int proState;
    FrameLayout nativeAdFrame;
    /**
     * declare shared perefence for state of stop ad showing after unloking pro.
     */
    SharedPreferences paymentPrefs;
    /**
     * declare localstorage perefernce for dietian consultancy.
     */
    SharedPreferences dietitianPrefs;
    /**
     * Points at the same "robin" file as dietitianPrefs, but the diet chart data lives under the
     * keys diet.chart and info1.
     */
    SharedPreferences dietChartPrefs;
    /**
     * Shared by both order flows. onCreate leaves it holding diet.chart, and the pendingAction 3
     * branch writes its current value back under dietitian.
     */
    String orderNumber;
    String infoText;
    /**
     * Loaded from "pro" in the "unlock" file, default true. It only gates the pendingAction 1
     * write that sets that key to false.
     */
    Boolean proFlag;
    /**
     * Loaded from stop_add in "payment", default true. While it is true, onCreate loads every ad.
     * A stop-ads result stores false, which takes effect at the next onCreate.
     */
    Boolean stopAdsFlag;
    /**
     * releaseAds and nothing else in this class calls its clear().
     */
    MemoryCache adHelper = new MemoryCache();
    /**
     * Launches the purchase sheet for the entry at index 1 of the queried details list, whatever
     * its product id. A list shorter than two entries throws; the exception is caught and printed,
     * so the tap does nothing visible. The launch result code is discarded, so outcomes arrive
     * only through onPurchasesUpdated.
     */
    private void purchaseStopAds(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as purchaseStopAds, but it uses the entry at index 0.
     */
    private void purchaseDietitian(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Launches the entry at index 0, exactly as purchaseDietitian does.
     */
    private void purchaseDietChart(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the product query result. On code 0 (OK) with a non-null list, it swaps all four
     * button listeners: dietitianButton and unlockProButton launch index 1, dietChartButton and
     * stopAdsButton launch index 0. The new listeners leave pendingAction alone, so the result
     * branch is whatever an earlier tap recorded, or 0. Example: stopAdsButton tapped before the
     * query returns sets 4; a later tap launches index 0, and an OK result blanks diet.chart and
     * info1. On any other result the old listeners stay in place.
     */
    private void onSkuDetailsLoaded(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            dietitianButton.setOnClickListener(view -> purchaseUnlockPro(list, view));
            unlockProButton.setOnClickListener(view -> purchaseStopAds(list, view));
            dietChartButton.setOnClickListener(view -> purchaseDietitian(list, view));
            stopAdsButton.setOnClickListener(view -> purchaseDietChart(list, view));
        }
    }
    /**
     * Sends the back icon through onBackPressed so it gets the same dialog or interstitial
     * handling as the back key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }
    /**
     * Opens the support chooser on top, leaving this activity in the back stack.
     */
    private void openSupport(View view) {
        Intent i = new Intent(this, Choose_Bussiness_support.class);
        startActivity(i);
    }
    /**
     * Only records the choice; no billing flow starts here.
     */
    private void setPendingDietChart(View view) {
        pendingAction = 4;
    }
    /**
     * Only records 3; bound to dietitianButton in onCreate.
     */
    private void setPendingDietitian(View view) {
        pendingAction = 3;
    }
    /**
     * Bound to unlockProButton in onCreate; records the same value 3 as setPendingDietitian.
     */
    private void selectDietitianAction(View view) {
        pendingAction = 3;
    }
    /**
     * Opens Activitysk5 and finishes this activity, so back from there does not return here.
     */
    private void openSkinMenu(View view) {
        Intent i = new Intent(this, Activitysk5.class);
        startActivity(i);
        finish();
    }
    /**
     * Opens Activitysk12a and finishes this activity. The text view that triggers it is set GONE
     * in onCreate, so it cannot be tapped.
     */
    private void openSkinArticles(View view) {
        Intent i = new Intent(this, Activitysk12a.class);
        startActivity(i);
        finish();
    }
    /**
     * Bound to stopAdsButton in onCreate; records 4, like setPendingDietChart.
     */
    private void selectDietChartAction(View view) {
        pendingAction = 4;
    }
    /**
     * OK button of the exit dialog. It closes the dialog and the activity, then stores 4 under
     * "key", so the next onCreate reads a purchaseState other than 3 and back presses skip the
     * dialog. finish only schedules teardown, so the preference write after it still runs.
     */
    private void onExitConfirmed(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        purchaseState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit11 = myPrefs.edit();
        edit11.putInt("key", purchaseState);
        edit11.apply();
    }
    /**
     * The cancel button also finishes the activity but stores 0. Either way, the next instance's
     * back press takes the interstitial path.
     */
    private void onExitCancelled(AlertDialog alertDialog, View view) {
        finish();
        purchaseState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit11 = myPrefs.edit();
        edit11.putInt("key", purchaseState);
        edit11.apply();
        alertDialog.dismiss();
    }
    /**
     * Handles a tap on the dialog's native ad area. With proState 0, it runs the review flow
     * through requestConsentInfo and closes the dialog without leaving the activity. Otherwise it
     * finishes, stores 4 under "key" and opens playStoreUrl with ACTION_VIEW. Example: the first
     * tap with key1 = 0 runs the review flow; if that succeeds, key1 becomes 3, and a tap in a
     * later instance opens the store page.
     */
    private void onRateClicked(AlertDialog alertDialog, View view) {
        if (proState == 0) {
            requestConsentInfo();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            purchaseState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit11 = myPrefs.edit();
            edit11.putInt("key", purchaseState);
            edit11.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * Same logic as onRateClicked, bound to the dialog's rate button.
     */
    private void onRateDialogClicked(AlertDialog alertDialog, View view) {
        if (proState == 0) {
            requestConsentInfo();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            purchaseState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit11 = myPrefs.edit();
            edit11.putInt("key", purchaseState);
            edit11.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * Handles completion of launchReviewFlow. Success stores proState 3 under key1 and failure
     * stores 0; the activity finishes in both cases. A successful task means the flow ran, not
     * that a review was written.
     */
    private void onPaymentChecked(Task task) {
        if (task.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit11 = myPrefs.edit();
        edit11.putInt("key1", proState);
        edit11.apply();
        finish();
    }
    /**
     * Handles completion of requestReviewFlow. On success, the returned ReviewInfo launches the
     * review flow, which is chained into onPaymentChecked. On failure, proState becomes 0 in
     * memory only; nothing is saved and the activity stays open.
     */
    private void handleConsentStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task2 -> onPaymentChecked(task2));
        } else {
            proState = 0;
        }
    }
    /**
     * method for interstialad loading.
     */
    private void loadInterstitialAd() {
        // Create a new ad request.
        String ads_unit_id = getString(R.string.interstitial_ad_unit);
        // Requests an interstitial for the unit in R.string.interstitial_ad_unit; onCreate calls
        // this only while stopAdsFlag is true. Until onAdLoaded fires, interstitialAd stays null
        // and back presses finish directly.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load new Interstitial ad.
        InterstitialAd.load(this, ads_unit_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {

                // Keeping the ad lets showInterstitialOrFinish show it. The callbacks below finish
                // the activity when the ad is dismissed or fails to show, so showing the ad
                // replaces the direct finish.
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        finish();
                        // Cleared so the same ad object is not shown twice.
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
     * Builds the client with this activity as the purchase listener and pending purchases enabled,
     * then connects. Only an OK setup triggers queryProducts. A disconnect is ignored, so without
     * a successful setup the buttons keep their pendingAction-only listeners.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this) // listener
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Query product details
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Used by onBackPressed when the exit dialog is not due. With a loaded interstitial, the ad's
     * callbacks perform the finish; otherwise the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }
    /**
     * method for handling purchase result.
     */
    private void handlePurchaseResult(BillingResult billingResult, String purchaseToken) {
        // Runs when consumeAsync reports back. With an OK code it repeats the pendingAction writes
        // that onPurchasesUpdated already made; the token is not used. Example for 3: orderNumber
        // is stored under dietitian with a fixed instruction under info, then both fields are read
        // back.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingAction == 1) {
                if (proFlag) {
                    SharedPreferences.Editor edit = unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor edit = dietitianPrefs.edit();
                edit.putString("dietitian", orderNumber);
                edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.apply();
                // apply updates the in-memory preferences at once, so these reads return the
                // values just written. A null orderNumber removes the key, and the read then
                // yields the " " default.
                orderNumber = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4)
            {
                SharedPreferences.Editor edit = dietChartPrefs.edit();
                // Action 4 writes empty strings to diet.chart and info1 instead of order details,
                // so both fields end up empty.
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                orderNumber = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

        }
    }
    /**
     * Launches the entry at index 1, like purchaseStopAds; onSkuDetailsLoaded binds it to
     * dietitianButton.
     */
    private void purchaseUnlockPro(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests details for four one-time ("inapp") product ids. The purchase methods pick from the
     * returned list by position, so each product's place in that list decides what each button
     * buys.
     */
    public void queryProducts() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {
            onSkuDetailsLoaded(billingResult, list);
        });
    }
    /**
     * method for showing exit dialog.
     */
    public void showExitDialog() {
        // Builds a non-cancelable dialog with a custom layout, so it closes only through its
        // buttons. If a looked-up id is missing, setting its listener throws; the exception is
        // caught, and the already shown dialog keeps only the listeners set before that point.
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Activitysk6.this);
            AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
            dialog.setContentView(R.layout.activity_exitdialog1);
            dialog.setCancelable(false);
            LinearLayout nativeAdLayout = (LinearLayout) dialog.findViewById(R.id.native_ad_layout);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
            Button rateButton = (Button) dialog.findViewById(R.id.btn_rate);

            // A tap on the native ad area behaves like the rate button.
            nativeAdLayout.setOnClickListener(view -> onRateClicked(dialog, view));
            rateButton.setOnClickListener(view -> onRateDialogClicked(dialog, view));
            okButton.setOnClickListener(view -> onExitConfirmed(dialog, view));
            cancelButton.setOnClickListener(view -> onExitCancelled(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the Play in-app review flow: requestReviewFlow fetches a ReviewInfo, and
     * handleConsentStatus launches it when one is available.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> handleConsentStatus(reviewManager, task));
    }
    /**
     * Receives the outcome of every launched billing flow. On OK it writes the flags chosen by
     * pendingAction, restarts this activity so onCreate rereads them (stop_add false skips ad
     * loading), then consumes each purchase. USER_CANCELED only logs. ITEM_ALREADY_OWNED writes
     * the same flags without restarting or consuming. Other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingAction == 1) {
                if (proFlag) {
                    SharedPreferences.Editor edit = unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor edit = dietitianPrefs.edit();
                edit.putString("dietitian", orderNumber);
                edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.apply();
                orderNumber = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor edit = dietChartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                orderNumber = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish followed by startActivity(getIntent()) launches a fresh instance that reads
            // the updated preferences; the consume loop below still runs in this instance.
            finish();
            startActivity(getIntent());
            if (list != null) {
                // Consuming each purchase makes the product buyable again. Each consume callback
                // lands in handlePurchaseResult, which repeats the preference writes.
                for (Object purchase : list) {
                    acknowledgePurchase((Purchase) purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingAction == 1) {
                if (proFlag) {
                    SharedPreferences.Editor edit = unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor edit = dietitianPrefs.edit();
                edit.putString("dietitian", orderNumber);
                edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.apply();
                orderNumber = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor edit = dietChartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                orderNumber = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // Item is already owned by the user.
        }
    }
    /**
     * Delegates to adHelper.clear(). It is called on every back press and three times in onCreate.
     */
    public void releaseAds() {
        adHelper.clear();
    }
    /**
     * Consumes, rather than merely acknowledges, each purchase in the PURCHASED state; purchases
     * in any other state are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.consumeAsync(params, (billingResult, s) -> {
                handlePurchaseResult(billingResult, s);
            });
        }
    }
    /**
     * method for back press.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. The activity closes only through finish in the
        // dialog handlers, the interstitial callbacks or showInterstitialOrFinish. purchaseState 3
        // shows the exit dialog, and any other value takes the ad path.
        releaseAds();
        // exit app.
        if (purchaseState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }

    }
    /**
     * method for oncraete.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitysk6);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();

        //init app title.
        appTitle = getResources().getString(R.string.app_title);
        //  shared pref for local storing info.
        //shared pref for billing .
        dietitianPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        //store all produsts bought through iaps.
        orderNumber = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        //store all produsts bought through iaps.
        dietChartPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        // Both preference fields open the same "robin" file, and this second pair of reads
        // overwrites orderNumber and infoText. After onCreate they hold the diet.chart and info1
        // values, which are empty by default.
        orderNumber = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        //store the state of app click.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults to 0 when "key" was never written, so a first launch takes the interstitial
        // path on back.
        purchaseState = myPrefs.getInt("key", 0);
        //  store the state app click.
        proState = myPrefs.getInt("key1", 0);
        //shared pref for ads delay
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        // shared pref for ads after buying stop ads.
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        //shared pref for app after buying pro.
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proFlag = unlockPrefs.getBoolean("pro", true);

        headerImage = (ImageView) findViewById(R.id.header_img);
        headerImage.setImageResource(R.drawable.japani);
        sideImage1 = (ImageView) findViewById(R.id.side_img1);
        sideImage2 = (ImageView) findViewById(R.id.side_img2);
        sideImage3 = (ImageView) findViewById(R.id.side_img3);
        sideImage4 = (ImageView) findViewById(R.id.side_img4);
        sideImage5 = (ImageView) findViewById(R.id.side_img5);
        sideImage6 = (ImageView) findViewById(R.id.side_img6);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
        //set imagebuttons ids.
        // imagebutton for back.
        ImageView backButton = (ImageView) findViewById(R.id.b_icon);
        // onclick listener for back.
        backButton.setOnClickListener(view -> onBackClicked(view));
        //button for contact us.
        Button contactUsButton = (Button) findViewById(R.id.btn_contactus);
        // on click listener for contactus.
        contactUsButton.setOnClickListener(view -> openSupport(view));
        // imageresourses.
        sideImage1.setImageResource(R.drawable.avoid_refined_sugar);
        sideImage2.setImageResource(R.drawable.caffeine);
        sideImage3.setImageResource(R.drawable.avoid_dairy_product);
        sideImage4.setImageResource(R.drawable.alcohol);
        sideImage5.setImageResource(R.drawable.avoid_junk_foods);
        sideImage6.setImageResource(R.drawable.avoid_fried_foods);

        //set billing in activity
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();

        //imagepuchase buttons.
        dietitianButton = (Button) findViewById(R.id.dieti_advise_button);
        dietChartButton = (Button) findViewById(R.id.healthy_meals_button);
        unlockProButton = (Button) findViewById(R.id.unlock_pro_button);
        stopAdsButton = (Button) findViewById(R.id.stop_ads_button);
        // onclick listener for buying.
        dietChartButton.setOnClickListener(view -> setPendingDietChart(view));
        // These first listeners only record pendingAction: dietChartButton and stopAdsButton (set
        // further down) record 4, while dietitianButton and unlockProButton record 3. A successful
        // product query replaces all four.
        dietitianButton.setOnClickListener(view -> setPendingDietitian(view));
        unlockProButton.setOnClickListener(view -> selectDietitianAction(view));
        // imagebuttons for launch activity.
        moreAppsText1 = (TextView) findViewById(R.id.more_apps_text1);
        // imagebutton for launch activity.
        moreAppsText1.setOnClickListener(view -> openSkinMenu(view));
        //imagebutton to launch activity.
        moreAppsText2 = (TextView) findViewById(R.id.article_text);
        moreAppsText2.setOnClickListener(view -> openSkinArticles(view));
        // Views set GONE receive no taps, so the two activity-opening listeners above cannot fire
        // while these stay hidden.
        moreAppsText1.setVisibility(View.GONE);
        moreAppsText2.setVisibility(View.GONE);
        //app title.
        appTitle = getResources().getString(R.string.app_title);
        //linear layout.
        adTopLayout = (LinearLayout) findViewById(R.id.ad_top_layout);
        // Both ad containers start hidden; only the banner's onAdLoaded shows adTopLayout again.
        adTopLayout.setVisibility(View.GONE);
        adBottomLayout = (LinearLayout) findViewById(R.id.ad_bottom_layout);
        adBottomLayout.setVisibility(View.GONE);
        // onclick listener for buying.
        stopAdsButton.setOnClickListener(view -> selectDietChartAction(view));
        //if pref condition for previous bought stop ads.
        if (stopAdsFlag) {
            //intersitial ad.
            loadInterstitialAd();
            // banner ad.
            adView = findViewById(R.id.adView);
            // The banner stays GONE until onAdLoaded makes it and adTopLayout visible, so a failed
            // load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adTopLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.banner_ad_layout);
            nativeAdFrame = (FrameLayout) findViewById(R.id.native_ad_container);
           // The native ad loader receives this activity, the native_ad_container frame and the
           // banner_ad_layout view.
           NativeAdLoader.load(Activitysk6.this,nativeAdFrame,adLayout);
           // initnative ad.
        }
    }
    /**
     * method for ondesttroy.
     */
    @Override
    protected void onDestroy() {
        // adView is assigned only when stopAdsFlag was true, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        //make image source null.
        headerImage.setImageResource(0);
        // Resource id 0 drops the drawable from each ImageView; onCreate assigns all seven views
        // before this can run.
        sideImage1.setImageResource(0);
        sideImage2.setImageResource(0);
        sideImage3.setImageResource(0);
        sideImage4.setImageResource(0);
        sideImage5.setImageResource(0);
        sideImage6.setImageResource(0);
    }
    /**
     * method for onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
