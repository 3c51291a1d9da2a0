/*
 * Shows one yoga-for-skin content screen and sells in-app products through the Play Billing
 * Library, with optional banner, native and interstitial ads. onCreate reads saved flags from
 * several SharedPreferences files, starts the billing connection, wires the buttons and loads ads
 * only when the saved ad flag is true. Once billing connects, queryProducts fetches SKU details
 * and bindPurchaseButtons points the four buy buttons at purchase flows. onPurchasesUpdated and
 * handleConsumeResult then write unlock, ad or text values chosen by selectedOption. Back
 * navigation either opens an exit and rating dialog, when the saved action code is 3, or shows a
 * loaded interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient reports
 * each purchase result to onPurchasesUpdated.
 */
public class Activitysk17 extends Activity implements PurchasesUpdatedListener {
    BillingClient billingClient;
    /**
     * Saved exit-action code under "key" in "My Pref"; 3 makes back press open the exit dialog,
     * while the dialog buttons store 4 or 0.
     */
    int pendingAction;
    Button buyButtonA;
    String appTitle;
    /**
     * Picks what a successful purchase writes: 1 clears the pro lock flag, 2 the ad flag, 3 stores
     * consultation text, 4 clears chart text; 0 matches no branch, so nothing is stored.
     */
    int selectedOption = 0;
    Button buyButtonB;
    Button buyButtonC;
    Button buyButtonD;
    /**
     * Loaded from "pro" in the unlock file with default true; the purchase handlers write false
     * only while it is still true.
     */
    Boolean proLocked;
    private AdView adView;
    SharedPreferences dietitianPrefs;
    String infoText;
    String dietitianText;
    SharedPreferences dietChartPrefs;
    TextView previousLink;
    int adDelay;
    SharedPreferences paymentPrefs;
    TextView nextLink;
    LinearLayout adLayout;
    SharedPreferences myPrefs;
    /**
     * Loaded from "stop_add" with default true; it gates all ad loading in onCreate, and purchase
     * option 2 stores false.
     */
    Boolean showAds;
    TextView subtitleView;
    TextView descriptionView;
    TextView titleView;
    InterstitialAd interstitialAd;
    SharedPreferences delayPrefs;
    /**
     * Saved under "key1": 0 until a review flow succeeds, then 3; the rating controls branch on
     * it.
     */
    int proState;
    SharedPreferences unlockPrefs;
    /**
     * Cleared during onCreate through releaseResources and again on each back press.
     */
    MemoryCache helper = new MemoryCache();

    /**
     * Launches the purchase flow for the SKU at index 1 of the queried list; with fewer than two
     * entries get(1) throws and the catch only prints the trace. The returned response code is
     * read and discarded.
     */
    private void buySecondSku(List list, View view) {
        try {
            BillingFlowParams billingFlowParamsA = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(Activitysk17.this, billingFlowParamsA).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opened with ACTION_VIEW by the rating controls once proState is nonzero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Same flow as buySecondSku but for index 0; an empty list throws and the catch swallows it.
     */
    private void buyFirstSku(List list, View view) {
        try {
            BillingFlowParams billingFlowParamsB = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(Activitysk17.this, billingFlowParamsB).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves like buyFirstSku, so button D also buys the first listed SKU.
     */
    private void buyDefaultSku(List list, View view) {
        try {
            BillingFlowParams billingFlowParamsC = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(Activitysk17.this, billingFlowParamsC).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in the SKU query callback and rebinds only on response code 0 (OK) with a non-null
     * list. A view keeps one click listener, so these replace the option-selecting listeners from
     * onCreate: A and B buy index 1, C and D buy index 0. On failure the onCreate listeners stay.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            buyButtonA.setOnClickListener(clicked -> buyPremiumSku(list, clicked));
            buyButtonB.setOnClickListener(clicked -> buySecondSku(list, clicked));
            buyButtonC.setOnClickListener(clicked -> buyFirstSku(list, clicked));
            buyButtonD.setOnClickListener(clicked -> buyDefaultSku(list, clicked));
        }
    }

    /**
     * Sends the header back image through the same back logic, so the dialog or interstitial path
     * applies.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Option 4 makes later purchase handlers clear the chart strings.
     */
    private void selectDietChart(View view) {
        selectedOption = 4;
    }

    /**
     * Option 3 makes later purchase handlers store the consultation text and support note.
     */
    private void selectDietitian(View view) {
        selectedOption = 3;
    }

    /**
     * Same choice as selectDietitian, bound to button B.
     */
    private void selectDietitianNext(View view) {
        selectedOption = 3;
    }

    /**
     * Finishing after starting the previous screen replaces this one instead of stacking it.
     */
    private void openPreviousScreen(View view) {
        startActivity(new Intent(this, Activitysk16.class));
        finish();
    }

    /**
     * Opens the next screen and finishes this one; onCreate hides both paging links.
     */
    private void openNextScreen(View view) {
        startActivity(new Intent(this, Activitysk18.class));
        finish();
    }

    /**
     * Same choice as selectDietChart, bound to button D.
     */
    private void selectDietChartNext(View view) {
        selectedOption = 4;
    }

    /**
     * Dismisses and finishes, then stores 4 under "key"; on later creations back press skips the
     * dialog, which opens only for 3. finish only schedules the close, so the write still runs.
     */
    private void onExitConfirm(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        pendingAction = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
    }

    /**
     * Stores 0 instead of 4; either value keeps onBackPressed from opening the dialog on a later
     * creation.
     */
    private void onExitWithoutSave(AlertDialog alertDialog, View view) {
        finish();
        pendingAction = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With proState 0 it requests the in-app review and only closes the dialog, keeping the
     * screen; otherwise it saves action 4, finishes and opens the store page, which still launches
     * because finish does not end the method.
     */
    private void onRateAppClick(AlertDialog alertDialog, View view) {
        if (proState == 0) {
            requestConsentInfo();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            pendingAction = 4;

            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Behaves exactly like onRateAppClick, bound to a dialog button instead of the clickable row.
     */
    private void onRateAppButtonClick(AlertDialog alertDialog, View view) {
        if (proState == 0) {
            requestConsentInfo();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            pendingAction = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Completion of the review flow: success stores 3 under "key1", failure 0, then the screen
     * closes. With 3 stored, later rating taps open the store page instead of requesting a review
     * again.
     */
    private void onPaymentStatus(Task task) {
        if (task.isSuccessful()) {
            proState = 3;
        } else {
            proState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", proState);
        editor.apply();
        finish();
    }

    /**
     * Launches the review UI with the ReviewInfo from a successful request; on failure proState
     * becomes 0 in memory only, nothing is saved and the screen stays open.
     */
    private void requestConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(formTask -> onPaymentStatus(formTask));
        } else {
            proState = 0;
        }
    }

    /**
     * Loads a full-screen ad asynchronously; the field stays null until onAdLoaded, so an early
     * back press just finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {

            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The callback parameter shadows the field, hence the qualified name when storing
                // the loaded ad.
                Activitysk17.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissing the ad ends the screen, since showing it was the last step of
                        // leaving; clearing the field keeps the same ad from being shown twice.
                        finish();
                        Activitysk17.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show also finishes, so back press still closes the screen.
                        finish();
                        Activitysk17.this.interstitialAd = null;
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
     * Builds the client with this activity as purchase listener; the library requires
     * enablePendingPurchases before build. Products are queried only after a successful
     * connection.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Code 0 is BillingResponseCode.OK; on any other code the buttons keep their
                // option-selecting listeners.
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }
        });
    }

    /**
     * With a loaded ad, its content callbacks finish the screen after it closes or fails to show;
     * without one the screen finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    // Stores the purchase state of the selected option once the purchase has been consumed.
    private void handleConsumeResult(BillingResult billingResult, String s) {
        // Only an OK consume result writes anything, using the same option rules as
        // onPurchasesUpdated; e.g. option 2 with showAds true stores stop_add false, so the next
        // onCreate loads no ads.
        if (billingResult.getResponseCode() == 0) {
            int option = selectedOption;
            if (option == 2) {
                if (!showAds) {
                    return;
                }

                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (option == 1) {
                if (!proLocked) {
                    return;
                }

                SharedPreferences.Editor editor2 = unlockPrefs.edit();
                editor2.putBoolean("pro", false);
                editor2.apply();
            } else if (option == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preferences at once, so these reads return the
                // values just written.
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (option == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                // Option 4 writes empty strings to both chart keys, the ones onCreate reads last
                // into the text fields.
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Button A's purchase path, buying the SKU at index 1 like buySecondSku.
     */
    private void buyPremiumSku(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(Activitysk17.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four in-app product ids; the order and size of the returned list come
     * from the store, while the buy methods pick entries by position.
     */
    public void queryProducts() {
        List skus = new ArrayList();
        skus.add("dietitian.consultation");
        skus.add("diet.chart");
        skus.add("stop.ads");
        skus.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skus).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetails) -> bindPurchaseButtons(billingResult, skuDetails));
    }

    /**
     * Builds the exit dialog; show comes before setContentView so the custom layout is installed
     * in a dialog window that already exists. Not cancelable, so only its four controls close it.
     * A missing view throws, the catch prints it, and the dialog stays open.
     */
    public void showExitDialog() {
        try {
            final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
            mAlertDialog.show();
            mAlertDialog.setContentView(R.layout.diet_detail_dialog);
            mAlertDialog.setCancelable(false);
            Button noBtn = mAlertDialog.findViewById(R.id.e4);
            Button yesBtn = mAlertDialog.findViewById(R.id.e5);
            Button dialogBtn = mAlertDialog.findViewById(R.id.e7);
            LinearLayout linearClick = mAlertDialog.findViewById(R.id.e2);
            linearClick.setOnClickListener(clicked -> onRateAppClick(mAlertDialog, clicked));
            noBtn.setOnClickListener(clicked -> onRateAppButtonClick(mAlertDialog, clicked));
            yesBtn.setOnClickListener(clicked -> onExitConfirm(mAlertDialog, clicked));
            dialogBtn.setOnClickListener(clicked -> onExitWithoutSave(mAlertDialog, clicked));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the review manager for a ReviewInfo; the result goes to requestConsentForm.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> requestConsentForm(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // The selected option is read once and used by every response branch.
        int option = selectedOption;
        // Code 0 (OK): write the option's value, restart the screen, then consume each purchase.
        if (billingResult.getResponseCode() == 0) {
            if (option == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (option == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor2 = unlockPrefs.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();
                }
            } else if (option == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (option == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish plus startActivity(getIntent()) recreates this screen with the same intent so
            // onCreate rereads the new flags, e.g. no ads load once stop_add is false.
            finish();
            startActivity(getIntent());

            // Consumption starts after the restart call; its result reaches handleConsumeResult,
            // which repeats the same writes.
            if (list != null) {
                for (Object obj : list) {
                    handlePurchase((Purchase) obj);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Code 1 is USER_CANCELED: only logged, nothing stored.
            String TAG = "a";
            Log.d(TAG, "a");
        } else if (billingResult.getResponseCode() == 7) {
            // Code 7 is ITEM_ALREADY_OWNED: the option's value is written as for a purchase, but
            // the screen is not restarted and nothing is consumed.
            if (option == 2) {
                if (!showAds) {
                    return;
                }

                SharedPreferences.Editor editor1 = paymentPrefs.edit();
                editor1.putBoolean("stop_add", false);
                editor1.apply();
            } else if (option == 1) {
                if (!proLocked) {
                    return;
                }

                SharedPreferences.Editor editor2 = unlockPrefs.edit();
                editor2.putBoolean("pro", false);
                editor2.apply();
            } else if (option == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (option == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Empties the helper cache; onCreate calls this twice.
     */
    public void releaseResources() {
       helper.clear();
    }

    /**
     * Only purchases in state 1 (PURCHASED) are consumed; pending ones are skipped. Consuming lets
     * the same in-app product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            // Forwards the consume outcome; the returned token is not used.
            ConsumeResponseListener listener = (billingResult1, outToken) ->
                    handleConsumeResult(billingResult1, outToken);

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Does not call super, so leaving always goes through the dialog, the interstitial or finish.
     */
    @Override
    public void onBackPressed() {
        helper.clear();

        // Only saved code 3 opens the dialog; 0, 4 or any other value goes straight to the ad or
        // finish.
        if (pendingAction == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skinactivity17);
        // Requests garbage collection and clears the cache; the same three steps repeat after the
        // first listeners are set.
        System.gc();
        Runtime.getRuntime().gc();
        releaseResources();
        appTitle = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("ashish", Context.MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Opens the same preferences file as dietitianPrefs, so the chart values overwrite the
        // text fields just read.
        dietChartPrefs = getSharedPreferences("ashish", Context.MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        pendingAction = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);

        // Starts the asynchronous billing connection; the option-selecting listeners set below are
        // replaced if the SKU query later succeeds.
        setupBillingClient();
        ImageView imageView = findViewById(R.id.va);
        imageView.setOnClickListener(clicked -> goBack(clicked));
        Button settingimageView = findViewById(R.id.k5);
        settingimageView.setOnClickListener(clicked -> openSupport(clicked));

        System.gc();
        Runtime.getRuntime().gc();
        releaseResources();

        buyButtonA = findViewById(R.id.jz);
        buyButtonC = findViewById(R.id.k0);
        buyButtonB = findViewById(R.id.k1);
        buyButtonD = findViewById(R.id.k2);

        buyButtonC.setOnClickListener(clicked -> selectDietChart(clicked));
        buyButtonA.setOnClickListener(clicked -> selectDietitian(clicked));
        buyButtonB.setOnClickListener(clicked -> selectDietitianNext(clicked));

        appTitle = getResources().getString(R.string.app_name);

        previousLink = findViewById(R.id.bq);
        previousLink.setOnClickListener(clicked -> openPreviousScreen(clicked));
        nextLink = findViewById(R.id.aq);
        nextLink.setOnClickListener(clicked -> openNextScreen(clicked));

        // Paging links and the ad container start hidden; the container appears only when a banner
        // loads.
        previousLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);

        adLayout = findViewById(R.id.et);
        adLayout.setVisibility(View.GONE);

        titleView = findViewById(R.id.fu);
        titleView.setText("Yoga Poses for Beautiful Skin");

        subtitleView = findViewById(R.id.wm);
        subtitleView.setText("Yoga Poses for Beautiful Skin");

        descriptionView = findViewById(R.id.wo);
        String descriptionText = getResources().getString(R.string.reg6);
        // The description resource is parsed as HTML, so its markup renders as styled text.
        descriptionView.setText(Html.fromHtml(descriptionText));
        buyButtonD.setBackgroundResource(R.drawable.btbgm);
        buyButtonD.setOnClickListener(clicked -> selectDietChartNext(clicked));

        // All ad work is skipped once stop_add has been stored false.
        if (showAds) {
            loadInterstitialAd();

            adView = findViewById(R.id.a4);
            // The banner stays gone until onAdLoaded, so a failed load leaves no empty space.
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

            LinearLayout layout = findViewById(R.id.ex);
            // Hands the native ad frame and its surrounding layout to the loader.
            NativeAdLoader.load(this, (FrameLayout) findViewById(R.id.ew), layout);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled, hence the null check before destroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
