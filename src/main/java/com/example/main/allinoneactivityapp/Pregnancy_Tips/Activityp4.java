/*
 * Shows one screen of pregnancy tips with banner, native and interstitial ads, and sells in-app
 * products through the Play Billing client. onCreate reads saved flags and text from several
 * SharedPreferences files, wires navigation buttons, starts the billing connection and, if ads are
 * enabled, loads the ads. Once the billing connection is ready, product details are queried and
 * the purchase buttons are rewired to launch billing flows. Purchase results come back through
 * onPurchasesUpdated and onPurchaseConsumed, which pick the preference to update from
 * purchaseFlow. Back presses choose between an exit dialog, the loaded interstitial and a plain
 * finish, based on the saved exitState.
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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registers itself as the billing client's purchase listener, so onPurchasesUpdated receives the
 * result of every billing flow launched here.
 */
public class Activityp4 extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    /**
     * Mirrors "stop_add" in the "payment" file, which defaults to true; true means ads are loaded,
     * and a completed no-ads purchase stores false.
     */
    Boolean stopAds;
    /**
     * Mirrors "pro" in the "unlock" file, which defaults to true; a pro purchase stores false only
     * while this is still true.
     */
    Boolean proUnlocked;
    Button buttonOne, buttonTwo, buttonThree, buttonFour;
    TextView textTop,textBottom;
    LinearLayout layoutTop, layoutBottom;
    ImageView imageView;
    /**
     * diet and diet1 both open the same "diet_data" file; the two fields are used for different
     * keys.
     */
    SharedPreferences diet,diet1,myPrefs,adContact,payment,unlock;
    String dietitianData, infoData, titleData;
    /**
     * Saved under "key" in "My Pref": 3 makes back show the exit dialog, and the dialog buttons
     * store 4 or 0.
     */
    int exitState;
    int interval;
    /**
     * Saved under "key1" in "My Pref"; 0 makes the dialog's first two options request a Play
     * review, and the review result stores 3 or 0.
     */
    int paymentAmount;
    /**
     * Holds the loaded interstitial; it stays null until loading succeeds and is reset to null
     * after the ad is dismissed or fails to show.
     */
    InterstitialAd mInterstitialAd;
    // selected product: 1 pro, 2 no ads, 3 dietitian, 4 diet chart
    int purchaseFlow = 0;
    /**
     * Opened with ACTION_VIEW when a dialog option is chosen and paymentAmount is not 0.
     */
    String appUrl = "https://play.google.com/store/apps/details?id=APP_PACKAGE_NAME";
    /**
     * Cleared in releaseHelper and at the start of every back press.
     */
    MemoryCache helper = new MemoryCache();
    BillingClient billingClient;
    FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_screen_one);
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        titleData = getResources().getString(R.string.title_four);
        diet = getSharedPreferences("diet_data", MODE_PRIVATE);
        dietitianData = diet.getString("dietitian","");
        infoData = diet.getString("info","");
        // These reads replace the values taken from "dietitian" and "info" just above, so the
        // fields end up holding the "diet.chart" and "info1" entries.
        diet1 = getSharedPreferences("diet_data", MODE_PRIVATE);
        dietitianData = diet1.getString("diet.chart","");
        infoData = diet1.getString("info1","");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        paymentAmount = myPrefs.getInt("key1", 0);
        adContact = getSharedPreferences("delay", MODE_PRIVATE);
        interval = adContact.getInt("ads", 1);
        payment = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = payment.getBoolean("stop_add", true);
        unlock = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlock.getBoolean("pro", true);
        imageView = findViewById(R.id.imgBackImage);
        // Starts the asynchronous billing connection; the product query and the purchase-button
        // rewiring happen only after it reports success.
        setupBillingClient();
        imageView.setImageResource(R.drawable.bg_post_four);
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        buttonOne =  findViewById(R.id.btnFour);
        buttonTwo = findViewById(R.id.btnFive);
        buttonThree = findViewById(R.id.btnSix);
        buttonFour = findViewById(R.id.btnSeven);
        // These listeners only record which product was picked; setupPurchaseButtons later
        // replaces them on the same buttons, so after the product query succeeds these three
        // buttons launch billing flows instead.
        buttonTwo.setOnClickListener(this::onMediaSelectedOne);
        buttonOne.setOnClickListener(this::onMediaSelectedTwo);
        buttonThree.setOnClickListener(this::onMediaSelectedThree);
        textTop = findViewById(R.id.textTopOne);
        textTop.setOnClickListener(this::onTopNavigationClicked);
        ((ImageView) findViewById(R.id.imgButtonOne)).setOnClickListener(this::onBackNavigationClicked);
        ((Button) findViewById(R.id.btnSeventeen)).setOnClickListener(this::onSupportNavigationClicked);
        textBottom = findViewById(R.id.textBottom);
        textBottom.setOnClickListener(this::openBottomScreen);
        // The navigation texts and both layouts start hidden; layoutTop is shown only when the
        // banner loads.
        textTop.setVisibility(View.GONE);
        textBottom.setVisibility(View.GONE);
        titleData = getResources().getString(R.string.title_four);
        layoutTop = findViewById(R.id.topProLayout);
        layoutTop.setVisibility(View.GONE);
        layoutBottom = findViewById(R.id.bottomLayout);
        layoutBottom.setVisibility(View.GONE);
        buttonFour.setOnClickListener(this::buttonclick);
        // With ads turned off, no interstitial is loaded, so mInterstitialAd stays null and
        // onBackPressed never shows one.
        if (stopAds) {
            loadAdd();
            // The banner stays hidden until the listener below reports a loaded ad, so a failed
            // request leaves no empty space.
            adView = findViewById(R.id.bannerAd);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    layoutTop.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout parentLayout2 = findViewById(R.id.bottomAdLayout);
            adContainerView = findViewById(R.id.add);
            // NativeAdLoader fills adContainerView inside parentLayout2.
            NativeAdLoader.load(this, adContainerView, parentLayout2);
        }
    }

    private void onTopNavigationClicked(View view) {
        startActivity(new Intent(Activityp4.this, Activityp3.class));
        finish();
    }

    private void onBackNavigationClicked(View view) {
        onBackPressed();
    }

    private void onSupportNavigationClicked(View view) {
        startActivity(new Intent(Activityp4.this, Choose_Bussiness_support.class));
    }

    private void openBottomScreen(View view) {
        startActivity(new Intent(Activityp4.this, Activityp5.class));
        finish();
    }

    /**
     * Opens Propragnancy on top of this screen without finishing it.
     */
    private void buttonclick(View w) {
        startActivity(new Intent(Activityp4.this, Propragnancy.class));
    }
    /**
     * Loads an interstitial asynchronously; if loading fails, no callback here runs and
     * mInterstitialAd stays null.
     */
    private void loadAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.inter_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Activityp4.this.mInterstitialAd = interstitialAd;
                // The full-screen callback is attached to each ad before it can be shown, so
                // dismissal or a failure to show always finishes this activity.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        finish();
                        Activityp4.this.mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The activity closes here as well, so a back press that tried to show the
                        // ad still leaves the screen.
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }


                });
            }
        });


    }

    /**
     * Pending purchases are enabled and this activity is the listener; the connection result
     * arrives later on the state listener below.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A response code of 0 (OK in the billing library) is the only case that loads
                // product details; on any other code, or on disconnection, nothing is queried and
                // the buttons keep their earlier listeners.
                if (billingResult.getResponseCode() == 0) {
                    loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        helper.clear();
        // exitState 3 has priority over the interstitial; otherwise a loaded interstitial is shown
        // and its callbacks finish the activity, and only with no ad does back finish at once.
        if (exitState == 3) {
            showExitDialog();
        } else if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Asks for details of four in-app products; the result is handed to setupPurchaseButtons on
     * the billing callback.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Rewires the buttons only on response code 0 with a non-null list; because setOnClickListener
     * replaces the earlier listener, clicks no longer change purchaseFlow after this.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            // buttonOne and buttonThree both buy entry 1 of the returned list, and buttonTwo buys
            // entry 0.
            buttonOne.setOnClickListener(view -> purchaseSecondSku(skuDetailsList, view));
            buttonThree.setOnClickListener(view -> purchaseSecondSkuRetry(skuDetailsList, view));
            buttonTwo.setOnClickListener(view -> purchaseFirstSku(skuDetailsList, view));
        }
    }

    /**
     * Launches the billing flow for entry 0 of the details list; with an empty list, get throws,
     * and the exception is caught and printed, so nothing is shown to the user.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as purchaseFirstSku but for entry 1; a list of fewer than two entries throws inside the
     * try and is caught and printed.
     */
    private void purchaseSecondSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseSecondSkuRetry(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks product 4 before billing details arrive; onMediaSelectedTwo and onMediaSelectedThree
     * both pick 3.
     */
    private void onMediaSelectedOne(View view) {
        purchaseFlow = 4;
    }

    private void onMediaSelectedTwo(View view) {
        purchaseFlow = 3;
    }

    private void onMediaSelectedThree(View view) {
        purchaseFlow = 3;
    }

    /**
     * Builds the exit dialog; show() is called before setContentView so the dialog window exists
     * when the custom layout is set.
     */
    public void showExitDialog(){
        try
        {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.payment_exit_popup);
            // Cancelling is disabled, so the dialog can only be left through one of its four
            // buttons.
            alertDialog.setCancelable(false);

            LinearLayout nativeTagButton = (LinearLayout) alertDialog.findViewById(R.id.buttonTwo);
            Button supportTagButton1 = (Button) alertDialog.findViewById(R.id.buttonThree);
            Button exitCancelButton = (Button) alertDialog.findViewById(R.id.buttonFive);
            Button exitOkay = (Button) alertDialog.findViewById(R.id.buttonSix);

            nativeTagButton.setOnClickListener(view -> onDialogOptionOne(alertDialog, view));
            supportTagButton1.setOnClickListener(view -> onDialogOptionTwo(alertDialog, view));
            // buttonFive stores exitState 4 and buttonSix stores 0; both finish the activity.
            exitCancelButton.setOnClickListener(view -> onExitConfirm(alertDialog, view));
            exitOkay.setOnClickListener(view -> onExitCancel(alertDialog, view));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With paymentAmount 0, a Play review is requested and the dialog closes; otherwise exitState
     * 4 is saved and appUrl is opened after finishing.
     */
    private void onDialogOptionOne(AlertDialog alertDialog, View view) {
        if (paymentAmount == 0) {
            checkPaymentStatus();
            alertDialog.dismiss();
        } else {
            // finish() only schedules the activity's end, so the preference write and the
            // startActivity call below still run.
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(appUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Behaves the same as onDialogOptionOne, for the other tag button in the dialog.
     */
    private void onDialogOptionTwo(AlertDialog alertDialog, View view) {
        if (paymentAmount == 0) {
            checkPaymentStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(appUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Saving 4 means the next back press skips the exit dialog, because only 3 shows it.
     */
    private void onExitConfirm(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Saving 0 also stops the dialog from showing on the next back press.
     */
    private void onExitCancel(AlertDialog alertDialog, View view) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * Requests a Play in-app review; the request completes asynchronously in checkPurchase.
     */
    public void checkPaymentStatus(){
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchase(reviewManager, task));
    }

    /**
     * If the review request fails, paymentAmount is reset to 0 only in memory, without being
     * saved, and the activity stays open.
     */
    private void checkPurchase(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task.getResult())
                    .addOnCompleteListener(this::onPurchaseQueried);
        } else {
            paymentAmount = 0;
        }
    }

    /**
     * The review flow's completion stores 3 on success or 0 otherwise in "key1", then closes the
     * activity; for example, a successful flow makes later dialog options open appUrl instead of
     * requesting a review again.
     */
    private void onPurchaseQueried(Task<?> result) {
        if (result.isSuccessful()) {
            paymentAmount = 3;
        } else {
            paymentAmount = 0;
        }
        myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentAmount);
        editor.apply();
        finish();
    }

    /**
     * The banner is destroyed only if it was created, which happens only when stopAds was true;
     * the background image is cleared after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        imageView.setImageResource(0);
    }

    /**
     * Handles each billing flow's result and decides the preference update from purchaseFlow, the
     * product picked by the last click.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Code 0 (OK) updates the preference for the picked product, restarts this screen and then
        // consumes the returned purchases.
        if (billingResult.getResponseCode() == 0) {
            if (purchaseFlow == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseFlow == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseFlow == 3) {
                // Writes the current dietitianData back under "dietitian", then reads both keys
                // again with a one-space default.
                SharedPreferences.Editor editor = diet.edit();
                editor.putString("dietitian", dietitianData);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianData = diet.getString("dietitian", " ");
                infoData = diet.getString("info", " ");
            } else if (purchaseFlow == 4) {
                SharedPreferences.Editor editor = diet1.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianData = diet1.getString("diet.chart", "");
                infoData = diet1.getString("info1", "");
            }
            // Finishing and starting the same intent rebuilds the screen, so onCreate reads the
            // updated preferences again.
            finish();
            startActivity(getIntent());
            // Each purchase is passed to acknowledgePurchase, which consumes it so that the same
            // product can be bought again.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (purchaseFlow == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseFlow == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            } else if (purchaseFlow == 3) {
                SharedPreferences.Editor editor = diet.edit();
                editor.putString("dietitian", dietitianData);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianData = diet.getString("dietitian", " ");
                infoData = diet.getString("info", " ");
            } else if (purchaseFlow == 4) {
                SharedPreferences.Editor editor = diet1.edit();
                editor.putString("diet.chart","");
                editor.putString("info1", "");
                editor.apply();
                dietitianData = diet1.getString("diet.chart", "");
                infoData = diet1.getString("info1", "");
            }
        }
    }

    /**
     * Only purchases in state 1 (purchased) are consumed; pending purchases are skipped here.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, s) -> onPurchaseConsumed(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * After a successful consume, the preference updates for the current purchaseFlow are applied
     * again, so the same values are written a second time.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == 0) {
            if (purchaseFlow == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseFlow == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            } else if (purchaseFlow == 3) {
                SharedPreferences.Editor editor = diet.edit();
                editor.putString("dietitian", dietitianData);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianData = diet.getString("dietitian", " ");
                infoData = diet.getString("info", " ");
            } else if (purchaseFlow == 4) {
                SharedPreferences.Editor editor = diet1.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianData = diet1.getString("diet.chart", "");
                infoData = diet1.getString("info1", "");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Called twice in onCreate, around the background image setup.
     */
    public void releaseHelper() {
        helper.clear();
    }
}
