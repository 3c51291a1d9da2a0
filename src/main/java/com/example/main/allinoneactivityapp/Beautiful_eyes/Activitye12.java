/*
 * Shows one eye-care article screen with banner, native and interstitial ads, and in-app purchase
 * buttons that use the Play Billing library. onCreate reads flags from several SharedPreferences
 * files, starts the billing connection and wires the buttons. It loads ads only while the
 * "stop_add" flag is still true. Once billing connects, SKU details are queried and the purchase
 * buttons are rebound to launch billing flows; purchase results write flags back to preferences
 * and restart the screen. A back press either opens an exit dialog, which can start the in-app
 * review flow or open the Play Store page, or shows the interstitial, and the activity finishes
 * after it.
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

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Implements PurchasesUpdatedListener so the BillingClient built in startBillingConnection reports
 * every purchase result to onPurchasesUpdated on this instance.
 */
public class Activitye12 extends Activity implements PurchasesUpdatedListener {

    private AdView adView;
    LinearLayout bannerLayout;
    /**
     * Stored under "key" in "My Pref". A value of 3 makes back presses open the exit dialog, and
     * the dialog buttons write 0 or 4.
     */
    int mainState;
    int adsCounter;
    SharedPreferences mainPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Stored under "key1". 0 means the review flow has not completed successfully, so the dialog
     * buttons start it; any other value sends them to the Play Store page instead.
     * onPurchaseStatusChecked writes 3 on success.
     */
    int purchaseState;
    /**
     * The sense is inverted: true, the default when "stop_add" is absent, means ads are shown, and
     * a stop-ads purchase writes false.
     */
    Boolean adsEnabled;
    /**
     * Also true by default; writing "pro" as false records the unlock.
     */
    Boolean proUnlocked;
    TextView titleView;
    TextView subtitleView;
    TextView descriptionView;
    TextView firstLinkView;
    TextView secondLinkView;
    Button consultButton;
    Button dietChartButton;
    Button proButton;
    Button dietitianButton;
    BillingClient billingClient;
    SharedPreferences dietitianPrefs;
    /**
     * Holds the "diet.chart" value after onCreate, because that read overwrites the earlier
     * "dietitian" read.
     */
    String dietitianText;
    String infoText;
    SharedPreferences dietChartPrefs;
    String resourceText;
    /**
     * Null until the load callback fires, and null again after the ad is dismissed or fails to
     * show, so showInterstitialOrFinish falls back to finish().
     */
    InterstitialAd interstitialAd;

    /**
     * Clears the MemoryCache held in adHelper. It runs twice in onCreate and on every back press.
     */
    public void runAdHelper() {
        this.adHelper.clear();
    }
    MemoryCache adHelper = new MemoryCache();

    @Override
    public void onBackPressed() {
        runAdHelper();
        // Only the exact stored value 3 opens the dialog. Any other value takes the interstitial
        // path; for example, after "Stay" writes 0, the next back press shows the ad or finishes.
        if (mainState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.metallic_letak_biskup);
        System.gc();
        Runtime.getRuntime().gc();
        runAdHelper();
        this.resourceText = getResources().getString(R.string.Diettitian0);
        // Both preference handles open the same "app_data" file. The second pair of reads replaces
        // the first, so dietitianText and infoText end up with the "diet.chart" and "info1"
        // values.
        this.dietitianPrefs = getSharedPreferences("app_data", 0);
        this.dietitianText = this.dietitianPrefs.getString("dietitian", "");
        this.infoText = this.dietitianPrefs.getString("info", "");
        this.dietChartPrefs = getSharedPreferences("app_data", 0);
        this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
        this.infoText = this.dietChartPrefs.getString("info1", "");
        this.mainPrefs = getSharedPreferences("My Pref", 0);
        this.mainState = this.mainPrefs.getInt("key", 0);
        this.purchaseState = this.mainPrefs.getInt("key1", 0);
        this.delayPrefs = getSharedPreferences("delay", 0);
        this.adsCounter = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = getSharedPreferences("payment", 0);
        // A missing key defaults to true, so a fresh install shows ads until a purchase stores
        // false.
        this.adsEnabled = this.paymentPrefs.getBoolean("stop_add", true);
        this.unlockPrefs = getSharedPreferences("unlock", 0);
        this.proUnlocked = this.unlockPrefs.getBoolean("pro", true);
        // Billing connects asynchronously, so the click handlers set below are in place first and
        // are replaced only after SKU details arrive.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        runAdHelper();
        this.dietitianButton = (Button) findViewById(R.id.button_id);
        this.dietChartButton = (Button) findViewById(R.id.button_id_future);
        this.consultButton = (Button) findViewById(R.id.btn);
        this.proButton = (Button) findViewById(R.id.button_id_other);
        // These first handlers only record purchaseOption. setupPurchaseButtons later swaps in
        // listeners that launch billing flows, so purchaseOption keeps whatever value was set
        // before that swap.
        this.dietChartButton.setOnClickListener(view -> onDietChartClick(view));
        this.dietitianButton.setOnClickListener(view -> onDietitianClick(view));
        this.consultButton.setOnClickListener(view -> onConsultClick(view));
        this.resourceText = getResources().getString(R.string.Diettitian0);
        this.firstLinkView = (TextView) findViewById(R.id.desription_id);
        this.firstLinkView.setOnClickListener(view -> openFirstScreen(view));
        this.secondLinkView = (TextView) findViewById(R.id.desription_idtv);
        this.secondLinkView.setOnClickListener(view -> openSecondScreen(view));
        // Both links start hidden, and nothing in this class makes them visible again.
        this.firstLinkView.setVisibility(View.GONE);
        this.secondLinkView.setVisibility(View.GONE);
        this.bannerLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // The banner container stays hidden until the banner's onAdLoaded, so no empty space shows
        // when no ad arrives or ads are off.
        this.bannerLayout.setVisibility(View.GONE);
        this.titleView = (TextView) findViewById(R.id.text_id);
        this.titleView.setText("Eyestrain Signs and Symptoms");
        this.subtitleView = (TextView) findViewById(R.id.text_id_other);
        this.subtitleView.setText("Eyestrain Signs and Symptoms");
        this.descriptionView = (TextView) findViewById(R.id.text_id_future);
        this.descriptionView.setText(getResources().getString(R.string.ans));
        this.proButton.setOnClickListener(view -> openProScreen(view));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(view -> onBackClick(view));

        ((Button) findViewById(R.id.texView_id)).setOnClickListener(view -> openSupport(view));

        // Unboxes the Boolean. When "stop_add" is false, all ad loading is skipped, including the
        // interstitial, so back presses then simply finish.
        if (this.adsEnabled) {
            loadInterstitialAd();
            this.adView = (AdView) findViewById(R.id.adView);
            this.adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Activitye12.this.adView.setVisibility(View.VISIBLE);
                    Activitye12.this.bannerLayout.setVisibility(View.VISIBLE);
                }
            });
            // Loads the native ad into the frame and its container, only on the ads-enabled path.
            NativeAdLoader.load(this, (FrameLayout) findViewById(R.id.vertical_spacing_picker), (LinearLayout) findViewById(R.id.btn_id_other));
        }
    }

    /**
     * Starts Activitye11 and finishes this screen, so the two screens replace each other rather
     * than stacking.
     */
    private void openFirstScreen(View view) {
        startActivity(new Intent(this, Activitye11.class));
        finish();
    }

    private void openSecondScreen(View view) {
        startActivity(new Intent(this, Activitye13.class));
        finish();
    }

    /**
     * Loads asynchronously. If back is pressed before loading ends, showInterstitialOrFinish just
     * finishes.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.view_intersi), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                loaded((InterstitialAd) loadedAd);
            }

            public void loaded(InterstitialAd ad) {
                Activitye12.this.interstitialAd = ad;
                // Dismissal and show failure both finish the activity, so the back press that
                // showed the ad completes once the ad goes away. The field is cleared so the same
                // ad is never shown twice.
                Activitye12.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activitye12.this.finish();
                        Activitye12.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activitye12.this.interstitialAd = null;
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
     * Showing the ad does not finish here; finishing waits for the full-screen callback set in
     * loadInterstitialAd.
     */
    private void showInterstitialOrFinish() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Unlike the link handlers, this keeps the current screen on the back stack.
     */
    private void openProScreen(View view) {
        startActivity(new Intent(this, ProEye.class));
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are enabled, so it is null otherwise.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void startBillingConnection() {
        // The listener set here routes every purchase result to onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK. Any other setup result leaves the buttons on their
                // option-recording handlers.
                if (billingResult.getResponseCode() == 0) {
                    Activitye12.this.loadSkuDetails();
                }
            }
        });
    }

    /**
     * Queries four in-app product ids in one request. The purchase methods index into the returned
     * list, not into this one.
     */
    public void loadSkuDetails() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(arrayList).setType("inapp");
        this.billingClient.querySkuDetailsAsync(builder.build(), (billingResult, list) -> setupPurchaseButtons(billingResult, list));
    }

    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        // On a failed query or a null list, the buttons keep the handlers set in onCreate.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            this.dietitianButton.setOnClickListener(view -> purchaseSecondSku(skuDetailsList, view));
            this.consultButton.setOnClickListener(view -> purchaseConsultSku(skuDetailsList, view));
            this.dietChartButton.setOnClickListener(view -> purchaseFirstSku(skuDetailsList, view));
        }
    }

    /**
     * Takes index 0 of the returned list. If the list is empty, get throws
     * IndexOutOfBoundsException, which is caught and printed, so the click does nothing.
     */
    private void purchaseFirstSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            this.billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses index 1, the same element purchaseConsultSku uses, so both buttons start the same
     * product flow. The returned code is read and dropped, because results arrive through
     * onPurchasesUpdated.
     */
    private void purchaseSecondSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            this.billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void purchaseConsultSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            this.billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reached only before setupPurchaseButtons rebinds the button.
     */
    private void onDietChartClick(View view) {
        this.purchaseOption = 4;
    }

    private void onDietitianClick(View view) {
        this.purchaseOption = 3;
    }

    private void onConsultClick(View view) {
        this.purchaseOption = 3;
    }
    // Product chosen by the last pressed purchase button (3 = dietitian, 4 = diet chart).
    int purchaseOption = 0;

    /**
     * Code 0 (OK) applies the effect chosen by purchaseOption, restarts the screen, then consumes
     * the purchases. Code 1 (user canceled) only logs. Code 7 (item already owned) applies the
     * same effect without restarting or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            // Options 2 and 1 clear the ads and pro flags, and write only while the flag is still
            // true, so a repeated result writes nothing new.
            if (this.purchaseOption == 2) {
                if (this.adsEnabled) {
                    SharedPreferences.Editor edit = this.paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 1) {
                if (this.proUnlocked) {
                    SharedPreferences.Editor edit = this.unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 3) {
                // Saves the current dietitianText back under "dietitian" with a fixed instruction
                // message, then rereads both so the fields match what was stored.
                SharedPreferences.Editor edit = this.dietitianPrefs.edit();
                edit.putString("dietitian", this.dietitianText);
                edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.purchaseOption == 4) {
                SharedPreferences.Editor edit = this.dietChartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
            // finish followed by startActivity(getIntent()) recreates the screen so onCreate
            // rereads the updated flags; for example, ads stay off once "stop_add" is false. The
            // consume calls below still run, because finish only schedules destruction.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (this.purchaseOption == 2) {
                if (this.adsEnabled) {
                    SharedPreferences.Editor edit = this.paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 1) {
                if (this.proUnlocked) {
                    SharedPreferences.Editor edit = this.unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 3) {
                SharedPreferences.Editor edit = this.dietitianPrefs.edit();
                edit.putString("dietitian", this.dietitianText);
                edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.purchaseOption == 4) {
                SharedPreferences.Editor edit = this.dietChartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Repeats the purchaseOption effects once a consume succeeds. Writing the same values already
     * stored by onPurchasesUpdated leaves them unchanged.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            if (this.purchaseOption == 2) {
                if (this.adsEnabled) {
                    SharedPreferences.Editor edit = this.paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 1) {
                if (this.proUnlocked) {
                    SharedPreferences.Editor edit = this.unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (this.purchaseOption == 3) {
                SharedPreferences.Editor edit = this.dietitianPrefs.edit();
                edit.putString("dietitian", this.dietitianText);
                edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.purchaseOption == 4) {
                SharedPreferences.Editor edit = this.dietChartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Consumes only state 1 (PURCHASED); pending purchases are left alone. Consuming makes a
     * one-time product purchasable again.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Dismisses the dialog, finishes, and stores 4 so later back presses skip the dialog.
     */
    private void onDialogExitClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        this.mainState = 4;
        this.mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = this.mainPrefs.edit();
        edit.putInt("key", this.mainState);
        edit.apply();
    }

    /**
     * Also finishes the activity. Storing 0 means later back presses go to the interstitial path
     * instead of the dialog.
     */
    private void onDialogStayClick(AlertDialog alertDialog, View view) {
        finish();
        this.mainState = 0;
        this.mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = this.mainPrefs.edit();
        edit.putInt("key", this.mainState);
        edit.apply();
        alertDialog.dismiss();
    }

    /**
     * With purchaseState 0 it starts the review flow and closes the dialog. Otherwise it stores 4
     * and opens playStoreUrl with an ACTION_VIEW intent.
     */
    private void onDialogPrimaryClick(AlertDialog alertDialog, View view) {
        if (this.purchaseState == 0) {
            loadPurchaseState();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.mainState = 4;
            this.mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor edit = this.mainPrefs.edit();
            edit.putInt("key", this.mainState);
            edit.apply();
            Uri parse = Uri.parse(this.playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", parse));
        }
    }

    /**
     * Same logic as onDialogPrimaryClick, bound to the OK button instead of the layout row.
     */
    private void onDialogSecondaryClick(AlertDialog alertDialog, View view) {
        if (this.purchaseState == 0) {
            loadPurchaseState();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.mainState = 4;
            this.mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor edit = this.mainPrefs.edit();
            edit.putInt("key", this.mainState);
            edit.apply();
            Uri parse = Uri.parse(this.playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", parse));
        }
    }

    /**
     * Completion handler of launchReviewFlow. Success stores 3 under "key1" and failure stores 0;
     * either way the activity then finishes.
     */
    private void onPurchaseStatusChecked(Task task) {
        if (task.isSuccessful()) {
            this.purchaseState = 3;
        } else {
            this.purchaseState = 0;
        }
        this.mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = this.mainPrefs.edit();
        edit.putInt("key1", this.purchaseState);
        edit.apply();
        finish();
    }

    /**
     * Receives the requestReviewFlow task, whose ReviewInfo result is needed to launch the flow.
     * On failure only the field is reset; nothing is saved and the screen stays open.
     */
    private void queryPurchaseStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task2 -> onPurchaseStatusChecked(task2));
        } else {
            this.purchaseState = 0;
        }
    }

    /**
     * show() comes before setContentView because the AlertDialog installs its own layout when
     * shown, and setting content afterwards replaces it. setCancelable(false) leaves the buttons
     * as the only way to close the dialog. Exceptions such as a missing view id are caught and
     * printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog create = new AlertDialog.Builder(this).create();
            create.show();
            create.setContentView(R.layout.fully_dialog);
            create.setCancelable(false);
            Button button = (Button) create.findViewById(R.id.dialog_btnOK);
            Button button2 = (Button) create.findViewById(R.id.dialog_btnExit);
            Button button3 = (Button) create.findViewById(R.id.dialog_btnStay);
            LinearLayout linearLayout = (LinearLayout) create.findViewById(R.id.btn_id);
            linearLayout.setOnClickListener(view -> onDialogPrimaryClick(create, view));
            button.setOnClickListener(view -> onDialogSecondaryClick(create, view));
            button2.setOnClickListener(view -> onDialogExitClick(create, view));
            button3.setOnClickListener(view -> onDialogStayClick(create, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the Play in-app review API, not billing: it requests a review flow, then hands the
     * result to queryPurchaseStatus.
     */
    public void loadPurchaseState() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> queryPurchaseStatus(reviewManager, task));
    }
    /**
     * Opened by the two dialog buttons when purchaseState is nonzero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.otherapp";
}
