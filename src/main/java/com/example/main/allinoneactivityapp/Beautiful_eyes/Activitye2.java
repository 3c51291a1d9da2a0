/*
 * Shows one content screen with decorative images, paid-option buttons, ads and an exit dialog
 * that can lead to rating the app. onCreate reads saved flags from several preference files, wires
 * the views and starts a billing connection. Once the connection is ready, queryProducts asks for
 * four products, and bindPurchaseButtons points three buttons at purchase flows. Purchase results
 * come back through onPurchasesUpdated, which writes preferences chosen by errorCount, restarts
 * the screen and consumes each purchase, whose callback runs the same writes again. Back
 * navigation uses the saved "key" value in "My Pref" to choose between the exit dialog and an
 * interstitial ad followed by finish.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
     * Receives billing results itself because startBillingConnection registers this instance as
     * the PurchasesUpdatedListener.
     */
    public class Activitye2 extends Activity implements PurchasesUpdatedListener {
        TextView linkTextOne, linkTextTwo;
        ImageView decorImageOne, decorImageTwo, decorImageThree, decorImageFour, decorImageFive, decorImageSix, decorImageSeven;
        Button consultButton, unlockButton, chartButton, proButton;
        String infoText, dietitianText;
        BillingClient billingClient;
        /**
         * Mirrors "key1" in "My Pref": onCreate loads it, and the review flow sets it to 3 or 0.
         * onRateDialogAction starts a review request only when it is 0.
         */
        int paymentState;
        SharedPreferences paymentPrefs;
        InterstitialAd interstitialAd;
        private AdView bannerAd;
        /**
         * Boxed Booleans read from preferences in onCreate, both with a default of true, so a
         * fresh install counts as true; unboxing in the switch cases relies on onCreate having set
         * them.
         */
        Boolean proUnlocked, adsStopped;
        SharedPreferences myPrefs, dietitianPrefs, dietChartPrefs, delayPrefs, unlockPrefs;
        /**
         * returnState mirrors "key" in "My Pref" and drives onBackPressed. errorCount starts at 0,
         * which matches no switch case, so purchase results write nothing until a click handler
         * has set it.
         */
        int returnState, adsDelay, errorCount = 0;
        String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips", appTitle;
        FrameLayout nativeAdFrame;
        LinearLayout adContainer, bannerContainer;
        /**
         * Cleared at several points in onCreate and in onBackPressed through refreshAdHelper and
         * helper.clear().
         */
        MemoryCache helper = new MemoryCache();

        /**
         * Handles the result of consuming a purchase
         */
        private void onPurchaseConsumed(@NonNull BillingResult billingResult, String purchaseToken) {
            // Only a successful consume writes anything. The switch repeats the writes
            // onPurchasesUpdated already made for the same errorCount, so the values end up the
            // same whichever callback runs last.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                switch (errorCount) {
                    case 1:
                        if (proUnlocked) {
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                        break;
                    case 2:
                        if (adsStopped) {
                            SharedPreferences.Editor editor = paymentPrefs.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                        break;
                    // Saves the current dietitianText with a fixed instruction message under
                    // "orderinfo", then reads both back into the fields so they match what was
                    // stored; " " is the fallback if a read finds nothing.
                    case 3: {
                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team." +
                                "Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");
                        break;
                    }
                    // Clears both "diet.chart" and "info1" to empty strings, and the fields then
                    // read back those empty values.
                    case 4: {
                        SharedPreferences.Editor editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                        break;
                    }
                }
            }
        }

        /**
         * Queries the in-app products and binds them to the purchase buttons.
         */
        public void queryProducts() {
            // The order of these IDs matters only if the returned list keeps it, because the
            // purchase methods pick products by list index (0 or 1), not by ID.
            List<String> productIDs = new ArrayList<>();
            productIDs.add("dietitian.consultation");
            productIDs.add("diet.chart");
            productIDs.add("stop.ads");
            productIDs.add("unlock.pro");

            SkuDetailsParams.Builder parameters = SkuDetailsParams.newBuilder();
            parameters.setSkusList(productIDs).setType(BillingClient.SkuType.INAPP);
            // The answer arrives asynchronously in bindPurchaseButtons; until then the buttons
            // keep the listeners set in onCreate.
            billingClient.querySkuDetailsAsync(parameters.build(), this::bindPurchaseButtons);
        }

        /**
         * Binds the products to the respective buttons
         */
        private void bindPurchaseButtons(@NonNull BillingResult billingResult,
                                         final List<SkuDetails> skuDetailsList) {
            // On a failed query or a null list, the buttons keep their onCreate listeners, which
            // only set errorCount. On success those listeners are replaced, so later clicks launch
            // billing and no longer change errorCount.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null) {
                consultButton.setOnClickListener(view ->
                        purchaseSecondSku(skuDetailsList, view)
                );
                chartButton.setOnClickListener(view ->
                        purchaseChartSku(skuDetailsList, view)
                );
                unlockButton.setOnClickListener(view ->
                        purchaseFirstSku(skuDetailsList, view)
                );
            }
        }

        /**
         * Launches the purchase for the first returned product; an empty list makes get(0) throw,
         * and the catch prints it, so no flow starts.
         */
        private void purchaseFirstSku(final List<SkuDetails> skuDetailsList, View view) {


            try {
                BillingFlowParams parameters = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(0)).build();
                // The response code is read but not used; the purchase outcome arrives later in
                // onPurchasesUpdated.
                billingClient.launchBillingFlow(Activitye2.this, parameters)
                        .getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses index 1, so if the query returned just one product, get(1) throws
         * IndexOutOfBoundsException, which is caught and printed, and nothing is launched.
         */
        private void purchaseSecondSku(final List<SkuDetails> skuDetailsList, View view) {


            try {
                BillingFlowParams parameters = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(1)).build();
                billingClient.launchBillingFlow(Activitye2.this, parameters)
                        .getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Picks the same list index, 1, as purchaseSecondSku, so both buttons start the same
         * product flow.
         */
        private void purchaseChartSku(final List<SkuDetails> skuDetailsList, View view) {


            try {
                BillingFlowParams parameters = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(1)).build();
                billingClient.launchBillingFlow(Activitye2.this, parameters)
                        .getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Creates the [BillingClient] and connects it,
         * then queries the products once the connection is set up
         */
        private void startBillingConnection() {
            BillingClient.Builder builder = BillingClient.newBuilder(this);
            // enablePendingPurchases is required by this billing library before build. setListener
            // sends every purchase update to onPurchasesUpdated.
            billingClient = builder.enablePendingPurchases().setListener(Activitye2.this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Products are queried only after a successful setup; any other code leaves
                    // the buttons on their onCreate handlers.
                    if (billingResult.getResponseCode() ==
                            BillingClient.BillingResponseCode.OK) {
                        queryProducts();
                    }
                }

                // Does nothing on disconnect, so the client stays disconnected until the activity
                // is created again.
                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }

        /**
         * Launches the review flow once the review request has completed
         * and stores whether it succeeded.
         */
        private void checkPurchaseStatus(ReviewManager configclient, Task<ReviewInfo> task) {
            // Runs when requestReviewFlow finishes. Only a successful request leads to
            // launchReviewFlow; a failed one just sets paymentState to 0 in memory without saving
            // it.
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                configclient.launchReviewFlow(Activitye2.this, reviewInfo).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        // Stores 3 after the review flow completes successfully, so the next
                        // onRateDialogAction takes the other branch and opens the store page.
                        paymentState = 3;
                    } else {
                        paymentState = 0;
                    }
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", paymentState);
                    editor.apply();
                    // The activity finishes after the review flow completes either way, once the
                    // outcome is saved.
                    finish();
                });
            } else {
                paymentState = 0;
            }
        }

        /**
         * Starts the in-app review sequence: requestReviewFlow, then checkPurchaseStatus, then
         * launchReviewFlow.
         */
        public void checkPaymentStatus() {
            ReviewManager reviewManager = ReviewManagerFactory.create(this);

            reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseStatus(reviewManager, task));
        }

        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            // On OK, writes preferences for the option errorCount marks (3 for the consult and
            // dietitian handlers, 4 for the chart handler), restarts the screen, then consumes the
            // purchases.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                switch (errorCount) {
                    case 1:
                        if (proUnlocked) {
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                        break;
                    case 2:
                        if (adsStopped) {
                            SharedPreferences.Editor editor = paymentPrefs.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                        break;
                    case 3: {
                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team." +
                                "Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");
                        break;
                    }
                    case 4: {
                        SharedPreferences.Editor editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                        break;
                    }
                }
                // finish followed by startActivity(getIntent()) opens a fresh copy that rereads
                // the preferences just written in onCreate. This instance keeps running long
                // enough for the consume calls below and their callbacks.
                finish();
                startActivity(getIntent());

                // A null list skips consumption. Each purchase goes to consumePurchase, which
                // ignores any purchase not in the PURCHASED state.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        consumePurchase(purchase);
                    }
                }
            } else if (billingResult.getResponseCode() ==
                    BillingClient.BillingResponseCode.USER_CANCELED) {
                // Cancellation only logs; no preference changes and no restart.
                Log.d("a", "a");
            } else if (billingResult.getResponseCode() ==
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // An already-owned item gets the same writes as a success, but without the restart
                // or consumption.
                switch (errorCount) {
                    case 1:
                        if (proUnlocked) {
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                        break;
                    case 2:
                        if (adsStopped) {
                            SharedPreferences.Editor editor = paymentPrefs.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                        break;
                    case 3: {
                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team." +
                                "Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");
                        break;
                    }
                    case 4: {
                        SharedPreferences.Editor editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                        break;
                    }
                }
            }
        }

        /**
         * Called three times in onCreate around the System.gc hints, and its clear call also runs
         * directly in onBackPressed.
         */
        public void refreshAdHelper() {
            helper.clear();
        }
        /**
         * Handles the dialog's rate and "no" buttons. While paymentState is 0 it starts the in-app
         * review; otherwise it saves "key" as 4, finishes and opens storeUrl with ACTION_VIEW.
         */
        private void onRateDialogAction(AlertDialog dialog, View v)
        {
            if (paymentState == 0) {
                checkPaymentStatus();
                dialog.dismiss();
            } else {
                dialog.dismiss();
                finish();
                // A "key" of 4 is not 3, so the next instance's onBackPressed skips the exit
                // dialog and goes to showInterstitialOrFinish.
                returnState = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", returnState);
                editor.apply();
                Uri uri = Uri.parse(storeUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }

        /**
         * Wired to the dialog's payment button. It saves "key" as 0, which also keeps the dialog
         * from appearing on later back presses.
         */
        private void onExitDialogYes(AlertDialog dialog, View v)
        {
            finish();
            returnState = 0;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", returnState);
            editor.apply();
            dialog.dismiss();
        }
        /**
         * Builds the exit dialog shown when the saved "key" is 3. Any exception, such as a missing
         * view in the layout, is caught and printed, and the dialog may then stay partly wired.
         */
        public void showExitDialog() {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activitye2.this);
                AlertDialog dialog = builder.create();
                // show comes before setContentView, so the custom layout replaces the dialog's
                // default content, and findViewById below searches that layout.
                dialog.show();
                dialog.setContentView(R.layout.exitdailog);
                // Not cancelable, so the dialog closes only through one of the four buttons.
                dialog.setCancelable(false);

                Button click_no =  dialog.findViewById(R.id.no);
                Button click_yes = dialog.findViewById(R.id.yes);
                Button payment = dialog.findViewById(R.id.payment);
                LinearLayout playstore = dialog.findViewById(R.id.btnopenplaystore);

                // The playstore row and the "no" button share one handler, onRateDialogAction.
                playstore.setOnClickListener(v -> {
                    onRateDialogAction(dialog, v);
                });

                payment.setOnClickListener(v -> {
                    onExitDialogYes(dialog, v);
                });

                click_no.setOnClickListener(v -> {
                    onRateDialogAction(dialog, v);
                });

                // The "yes" button goes to onExitDialogNo, which saves "key" as 4 and closes the
                // screen.
                click_yes.setOnClickListener(v -> {
                    onExitDialogNo(dialog, v);
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Closes the dialog and the activity, then saves "key" as 4 so the dialog is not shown on
         * the next back press.
         */
        private void onExitDialogNo(AlertDialog dialog, View v)
        {
            dialog.dismiss();
            finish();
            returnState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", returnState);
            editor.apply();
        }

        /**
         * Only completed purchases are consumed; pending ones are skipped and may arrive again in
         * a later onPurchasesUpdated call.
         */
        void consumePurchase(final Purchase purchase) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();

                ConsumeResponseListener listener = (billingResult, purchaseToken) ->
                        onPurchaseConsumed(billingResult, purchaseToken);

                // Consuming lets the same one-time product be bought again; the result goes to
                // onPurchaseConsumed.
                billingClient.consumeAsync(consumeParams, listener);
            }
        }

        /**
         * Loads an interstitial ad
         * this is to be shown when this activity finishes
         */
        private void loadInterstitialAd() {
            // Loads in the background; showInterstitialOrFinish shows the ad only if this load has
            // finished by the time back is pressed.
            AdRequest adRequest = new AdRequest.Builder().build();

            // The ad unit comes from the app_in string resource; a load failure leaves
            // interstitialAd null, so the screen simply finishes.
            InterstitialAd.load(this, getString(R.string.app_in), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Finishes here and not in showInterstitialOrFinish, because
                                    // the screen must stay open while the ad is on screen.
                                    finish(); // when the full screen ad is dismissed, finish the activity
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // A failed show clears the reference and still finishes, so
                                    // the back press is not lost.
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad failed to show.");
                                    finish();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    });
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.eyetopbar);
            // Asks for garbage collection before and after setup; these calls are only hints to
            // the runtime.
            System.gc();
            Runtime.getRuntime().gc();
            refreshAdHelper();
            appTitle = getResources().getString(R.string.eyer2);
            // Both fields point at the same "orderinfo" file, so the second pair of reads
            // overwrites the first. With nothing saved, dietitianText and infoText end up as empty
            // strings taken from "diet.chart" and "info1".
            dietitianPrefs = getSharedPreferences("orderinfo", MODE_PRIVATE);
            dietitianText = dietitianPrefs.getString("dietitian", "");
            infoText = dietitianPrefs.getString("info", "");
            dietChartPrefs = getSharedPreferences("orderinfo", MODE_PRIVATE);
            dietitianText = dietChartPrefs.getString("diet.chart", "");
            infoText = dietChartPrefs.getString("info1", "");
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            // "key" and "key1" hold the dialog and review outcomes saved by earlier instances;
            // both default to 0 on first run.
            returnState = myPrefs.getInt("key", 0);
            paymentState = myPrefs.getInt("key1", 0);
            delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            adsDelay = delayPrefs.getInt("ads", 1);
            paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
            // Defaults to true, so ads are loaded unless "stop_add" has been saved as false.
            adsStopped = paymentPrefs.getBoolean("stop_add", true);
            unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
            proUnlocked = unlockPrefs.getBoolean("pro", true);
            // Started before the buttons are looked up, but the query result is delivered later on
            // the main thread, after onCreate has assigned the buttons.
            startBillingConnection();
            System.gc();
            Runtime.getRuntime().gc();
            refreshAdHelper();
            decorImageOne = findViewById(R.id.imageView1);
            decorImageTwo = findViewById(R.id.imageView2);
            decorImageThree = findViewById(R.id.imageView3);
            decorImageFour = findViewById(R.id.imageView4);
            decorImageFive = findViewById(R.id.imageView5);
            decorImageSix = findViewById(R.id.imageView6);
            decorImageSeven = findViewById(R.id.imageView7);
            // Fills the seven decorative images; onDestroy sets each back to resource 0 to release
            // them.
            decorImageOne.setImageResource(R.drawable.circle_drawable1);
            decorImageTwo.setImageResource(2131231964);
            decorImageThree.setImageResource(2131231965);
            decorImageFour.setImageResource(2131231966);
            decorImageFive.setImageResource(2131231967);
            decorImageSix.setImageResource(2131231968);
            decorImageSeven.setImageResource(2131231969);
            ImageView backbutton =  findViewById(R.id.backbtn);
            backbutton.setOnClickListener(this::onBackClick);
            Button support = findViewById(R.id.button20);
            support.setOnClickListener(this::openSupport);
            System.gc();
            Runtime.getRuntime().gc();
            refreshAdHelper();
            consultButton = findViewById(R.id.button2);
            unlockButton = findViewById(R.id.button3);
            chartButton = findViewById(R.id.button4);
            proButton = findViewById(R.id.button8);
            // These first handlers only record the chosen option in errorCount;
            // bindPurchaseButtons replaces them once products load.
            unlockButton.setOnClickListener(this::selectChartOption);
            consultButton.setOnClickListener(this::selectDietitianOption);
            chartButton.setOnClickListener(this::selectConsultOption);
            linkTextOne = findViewById(R.id.nextMenuTextView);
            linkTextOne.setOnClickListener(this::openMainMenu);
            linkTextTwo = findViewById(R.id.informationTextView);
            linkTextTwo.setOnClickListener(this::openInfo);
            appTitle = getResources().getString(R.string.eyer2);
            // Both navigation links start hidden and nothing in this class makes them visible
            // again.
            linkTextOne.setVisibility(View.GONE);
            linkTextTwo.setVisibility(View.GONE);
            adContainer = findViewById(R.id.ADSLAYOUT);
            // The ad containers start hidden; the banner's onAdLoaded reveals adContainer only
            // after an ad has actually loaded.
            adContainer.setVisibility(View.GONE);
            bannerContainer = findViewById(R.id.admoblayout);
            bannerContainer.setVisibility(View.GONE);
            proButton.setOnClickListener(this::openProScreen);

            // The interstitial, banner and native ad load only when "stop_add" is true.
            if (adsStopped) {
                loadInterstitialAd();
                bannerAd = findViewById(R.id.adView33);
                // Hidden until loaded, so a failed banner load leaves no empty space.
                bannerAd.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bannerAd.setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
                LinearLayout nativeLayout = findViewById(R.id.ADLAYOUT);
                nativeAdFrame = findViewById(R.id.ADFRAME);
                // The native ad fills nativeAdFrame inside nativeLayout through the project's
                // NativeAdLoader helper.
                NativeAdLoader.load(this, nativeAdFrame, nativeLayout);
            }
        }

        /**
         * Opens ProEye on top of this screen without finishing it, so back returns here.
         */
        private void openProScreen(View v){
            startActivity(new Intent(Activitye2.this, ProEye.class));
        }

        @Override
        protected void onStart() {
            super.onStart();

        }

        @Override
        public void onBackPressed() {
            // The saved "key" value is read only in onCreate, so dialog choices made in this
            // instance take effect once a new instance is created.
            helper.clear();
            if (returnState == 3){
                showExitDialog();
            } else {
                showInterstitialOrFinish();
            }
        }

      private void onBackClick(View v)
        {
            onBackPressed();
        }
      private void openSupport(View v)
        {
            startActivity(new Intent(Activitye2.this, Choose_Bussiness_support.class));
        }
        /**
         * Wired to unlockButton, so its value of 4 selects the "diet.chart" and "info1" clearing
         * branch.
         */
        private void selectChartOption(View v)
        {
            errorCount = 4;
        }
        /**
         * Wired to consultButton, and the handler below is wired to chartButton; both store 3, the
         * branch that saves dietitianText with the order-number message.
         */
        private void selectDietitianOption(View v)
        {
            errorCount = 3;
        }
        private void selectConsultOption(View v)
        {
            errorCount = 3;
        }
        /**
         * Shows a full screen ad if it has been loaded
         */
        private void showInterstitialOrFinish() {
            // With no loaded ad, it finishes immediately; otherwise the ad callbacks finish the
            // screen on dismissal or when the ad fails to show.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        }

        /**
         * Switches to [Activitye1]
         */
        private void openMainMenu(View v) {
            // finish after startActivity removes this screen from the back stack, so back from
            // Activitye1 does not return here; openInfo does the same for Activitye3.
            Intent restart = new Intent(Activitye2.this, Activitye1.class);
            startActivity(restart);
            finish();
        }

        /**
         * Switches to [Activitye3]
         */
        private void openInfo(View v) {
            Intent loadActivity = new Intent(Activitye2.this, Activitye3.class);
            startActivity(loadActivity);
            finish();
        }

        @Override
        protected void onDestroy() {
            // Releases the banner first when it exists; it stays null when ads were never loaded
            // because "stop_add" was false.
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            super.onDestroy();
            // Sets each image back to resource 0 to drop its drawable; these views come from
            // onCreate, so they are non-null if onCreate finished.
            decorImageOne.setImageResource(0);
            decorImageTwo.setImageResource(0);
            decorImageThree.setImageResource(0);
            decorImageFour.setImageResource(0);
            decorImageFive.setImageResource(0);
            decorImageSix.setImageResource(0);
            decorImageSeven.setImageResource(0);
        }

    }
