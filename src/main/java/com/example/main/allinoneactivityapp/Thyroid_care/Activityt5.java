/*
 * Shows a static content screen with a header image, hides its links to Activityt4 and Activityt6,
 * and earns from it through banner, native and interstitial ads and in-app purchases. onCreate
 * reads flags from several SharedPreferences files, starts the billing connection, and loads ads
 * only while "stop_add" in "payment" is true. The purchase buttons first only record a
 * purchaseMode. Once SKU details arrive, bindPurchaseButtons swaps their listeners for ones that
 * launch the billing flow. onPurchasesUpdated and onConsumeResponse then use purchaseMode to pick
 * the preference to write, and onBackPressed chooses between the exit dialog, the interstitial or
 * a plain finish.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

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
 * Registered as the BillingClient's PurchasesUpdatedListener in initBillingClient, so purchase
 * results arrive in onPurchasesUpdated on this instance.
 */
public class Activityt5 extends Activity implements PurchasesUpdatedListener {


    TextView rightLabel, leftLabel;
    FrameLayout adFrame;
    int adDelay;
    MemoryCache adHelper;
    SharedPreferences delayPrefs;
    private AdView bannerAd;
    String appUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String appTitle;
    ImageView headerImage;
    /**
     * Mirrors int "key" in "My Pref". Only the value 3 makes the back press show the exit dialog.
     * The dialog handlers store 4 or 0, so once the dialog has been answered it does not appear
     * again.
     */
    int exitMode;
    SharedPreferences chartPrefs;
    InterstitialAd interstitialAd;
    BillingClient billingClient;
    LinearLayout adContainerTop, adContainerBottom;
    /**
     * Both default to true when the preference is missing. true means the feature is still locked
     * (ads shown, pro not unlocked). The billing callbacks flip the stored value to false.
     */
    Boolean adsStopped, proUnlocked;
    SharedPreferences paymentPrefs;
    SharedPreferences dietPrefs;
    /**
     * Holds whatever was read last in onCreate. The purchase branches for mode 3 write
     * dietitianText back to "dietinfo".
     */
    String dietitianText, infoText;
    /**
     * proStatus mirrors "key1": 0 makes the dialog's rate buttons start the review request, and 3
     * is stored after a successful review flow. purchaseMode selects which preference branch the
     * billing callbacks update.
     */
    int proStatus, purchaseMode;
    SharedPreferences mainPrefs, unlockPrefs;
    Button btnChart, btnStopAds, btnDietitian, btnPro;

    /**
     * purchaseMode starts at 0, which matches no branch in the billing callbacks. A purchase
     * result that arrives before any mode button is tapped therefore writes no preferences.
     */
    public Activityt5() {
        adHelper = new MemoryCache();
        purchaseMode = 0;
    }

    //attach back button function
    @Override
    public void onBackPressed() {
        // Clears the cache before any exit path, so it runs whether the dialog, the interstitial
        // or finish follows.
        adHelper.clear();
        if (exitMode == 3) {
            showExitDialog();

        } else {

            // Copied to a local because the ad callbacks can set the field to null. The
            // interstitial's dismiss and failure callbacks call finish, so showing it still ends
            // the screen.
            InterstitialAd interstitialAd1 = interstitialAd;
            if (interstitialAd1 != null) {
                interstitialAd1.show(Activityt5.this);

            } else {
                // No interstitial is loaded, either because ads are stopped or the load has not
                // completed, so the activity closes at once.
                finish();
            }
        }
    }

    //create life cycle Method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t5);
        // initAdHelper is called here and again after the billing setup, so the cache is cleared
        // twice during onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        this.initAdHelper();

        appTitle = getResources().getString(R.string.app_name);
        dietPrefs = getSharedPreferences("dietinfo", 0);
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        // chartPrefs opens the same "dietinfo" file as dietPrefs. These reads overwrite
        // dietitianText and infoText, so the values read just above are replaced by "diet.chart"
        // and "info1".
        chartPrefs = getSharedPreferences("dietinfo", 0);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        mainPrefs = getSharedPreferences("My Pref", 0);
        exitMode = mainPrefs.getInt("key", 0);
        proStatus = mainPrefs.getInt("key1", 0);
        //getting value using Key as Name.
        delayPrefs = getSharedPreferences("delay", 0);
        // adDelay defaults to 1 when "ads" has never been stored in "delay".
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Default true means a fresh install shows ads until a purchase stores false under
        // "stop_add".
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Starts the async billing connection. The buttons keep their mode-only listeners until
        // querySkuDetails succeeds.
        this.initBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        this.initAdHelper();
        //Attaching layout  to java code
        leftLabel = (TextView) findViewById(R.id.textViewGiti);
        // Both labels get navigation listeners but are hidden just below, so these handlers only
        // fire if the labels are made visible.
        leftLabel.setOnClickListener(v -> openT4(v));

        rightLabel = (TextView) findViewById(R.id.textViewWhitney);
        rightLabel.setOnClickListener(v -> openT6(v));
        //hide textview

        leftLabel.setVisibility(View.GONE);
        rightLabel.setVisibility(View.GONE);
        //Attaching layout to Java code
        headerImage = (ImageView) findViewById(R.id.imageHeader);
        headerImage.setImageResource(R.drawable.birthcontrol_pro_header);
        //Initializing id
        btnChart = findViewById(R.id.buttonA);
        btnStopAds = findViewById(R.id.button11);
        btnDietitian = findViewById(R.id.button12);
        btnPro = findViewById(R.id.button13);
        // These listeners only set purchaseMode. bindPurchaseButtons later replaces them for
        // btnStopAds, btnDietitian and btnChart once SKU details load, while btnPro keeps its
        // listener.
        btnStopAds.setOnClickListener(v -> selectChartMode(v));
        btnChart.setOnClickListener(v -> selectDietitianMode(v));
        btnDietitian.setOnClickListener(v -> selectDietitianOnly(v));
        //getting App Title from the resources files
        appTitle = getResources().getString(R.string.app_name);
        adContainerTop = (LinearLayout) findViewById(R.id.adsContainerTop);
        // Both ad containers start hidden. The banner listener reveals only the top one.
        adContainerTop.setVisibility(View.GONE);
        adContainerBottom = findViewById(R.id.adsContainer);
        adContainerBottom.setVisibility(View.GONE);
        btnPro.setOnClickListener(v -> openProPregnant(v));
        // show interstitial only when ads are not stopped (default true)
        if (adsStopped) {
            // Loading starts early so that an interstitial may be ready by the time the user
            // presses back.
            loadInterstitialAd();
            // The banner starts hidden and becomes visible, together with the top container, only
            // in onAdLoaded, so a failed load leaves no empty space.
            bannerAd = findViewById(R.id.add);
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adContainerTop.setVisibility(View.VISIBLE);
                }
            });

            // The native ad container and adFrame are handed to NativeAdLoader.load, which needs
            // the activity context as well.
            LinearLayout nativeAdContainer = (LinearLayout) findViewById(2131296811);
            adFrame = findViewById(R.id.framead);
            NativeAdLoader.load(this, adFrame, nativeAdContainer);
        }
        //set for back button

        ((ImageView) findViewById(R.id.imageviewback)).setOnClickListener(v -> onBackClicked(v));
        ((Button) findViewById(R.id.buttonSupport)).setOnClickListener(v -> openSupport(v));


    }

    //function for view

    private void openProPregnant(View v) {

        // Opens ProThyroid on top of this screen without finishing it, unlike openT4 and openT6.
        Intent in = new Intent(this, ProThyroid.class);
        startActivity(in);
    }

    /**
     * Each of the three mode setters only records which purchase the next billing callback should
     * apply. Both selectDietitianMode and selectDietitianOnly choose mode 3.
     */
    private void selectChartMode(View v) {

        this.purchaseMode = 4;
    }

    private void selectDietitianMode(View v) {

        this.purchaseMode = 3;
    }

    private void selectDietitianOnly(View v) {

        this.purchaseMode = 3;
    }


    /**
     * finish follows startActivity so that this screen is replaced in the back stack instead of
     * stacked under Activityt4.
     */
    private void openT4(View v) {

        Intent in = new Intent(this, Activityt4.class);
        this.startActivity(in);
        finish();
    }

    private void openT6(View v) {

        Intent in = new Intent(this, Activityt6.class);
        this.startActivity(in);
        finish();
    }

    /**
     * Routes the on-screen back arrow through onBackPressed so that it gets the same
     * dialog/interstitial/finish logic as the hardware back key.
     */
    private void onBackClicked(View v) {

        this.onBackPressed();
    }

    private void openSupport(View v) {

        Intent in = new Intent(this, Choose_Bussiness_support.class);
        startActivity(in);
    }

    // function of back button
    public void showExitDialog() {

        try {
            // show is called before setContentView because the dialog's window must exist before
            // the custom layout can be set on it. The lookups below depend on R.layout.dialog_box
            // supplying these ids.
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_box);
            // Not cancelable, so the user must choose one of the wired buttons. A failure in any
            // lookup is caught and printed, and no dialog behaviour follows.
            dialog.setCancelable(false);
            Button btnRate = (Button) dialog.findViewById(R.id.buttonPrimary);
            Button btnYes = (Button) dialog.findViewById(R.id.button10);
            Button btnNo = (Button) dialog.findViewById(R.id.buttonSec);
            LinearLayout ll_no = dialog.findViewById(R.id.nativeAdFrame);


            // The native ad frame and the primary button share identical logic. Both start the
            // review request when proStatus is 0 and otherwise store exitMode 4 and open the store
            // page.
            ll_no.setOnClickListener(v -> onUpgradeDialogOk(dialog, v));

            btnRate.setOnClickListener(v -> onUpgradeDialogBuy(dialog, v));


            btnYes.setOnClickListener(v -> onExitDialogConfirm(dialog, v));


            btnNo.setOnClickListener(v -> onExitDialogCancel(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With proStatus 0 (nothing stored yet) the dialog closes and the review request runs while
     * the activity stays open, and saveProStatus finishes it later. Any other value closes the
     * screen, stores 4 under "key" so the dialog is not shown again, and opens appUrl with
     * ACTION_VIEW.
     */
    private void onUpgradeDialogOk(AlertDialog dialog, View v) {

        if (this.proStatus == 0) {
            this.checkPurchases();
            dialog.dismiss();
        } else {

            dialog.dismiss();
            finish();
            exitMode = 4;
            // Reopened by name so the edit targets "My Pref" even though mainPrefs already points
            // at it. apply writes asynchronously and does not block the UI thread.
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(appUrl);
            Intent openAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(openAppIntent);
        }
    }

    private void onUpgradeDialogBuy(AlertDialog dialog, View v) {

        if (this.proStatus == 0) {
            this.checkPurchases();
            dialog.dismiss();
        } else {

            dialog.dismiss();
            finish();
            exitMode = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(appUrl);
            Intent openAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(openAppIntent);
        }
    }

    /**
     * Confirming exit stores 4, which is not 3, so later back presses skip the dialog and go to
     * the interstitial or finish.
     */
    private void onExitDialogConfirm(AlertDialog dialog, View v) {

        dialog.dismiss();
        finish();
        exitMode = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Storing 0 also stops the dialog from appearing on later back presses, because only 3
     * triggers it. Dismiss comes last here, after finish has already been requested.
     */
    private void onExitDialogCancel(AlertDialog dialog, View v) {

        finish();
        exitMode = 0;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Despite its name this starts the Play in-app review flow. requestReviewFlow is async, and
     * its result is handled in queryPurchases.
     */
    public void checkPurchases() {

        ReviewManager reviewManager = ReviewManagerFactory.create(Activityt5.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> queryPurchases(reviewManager, task));
    }

    /**
     * On success the ReviewInfo result is used to launch the review UI. On failure proStatus is
     * reset to 0 in memory only, nothing is persisted, and the activity stays open.
     */
    private void queryPurchases(ReviewManager reviewManager, Task task) {

        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityt5.this, (ReviewInfo) task.getResult()).addOnCompleteListener(result -> saveProStatus(result));
        } else {
            this.proStatus = 0;
        }
    }

    /**
     * The launch task succeeds once the flow finishes, so proStatus becomes 3 and is saved under
     * "key1". Later dialog taps then take the store-page branch. Either way the screen finishes.
     */
    private void saveProStatus(Task task) {

        if (task.isSuccessful()) {
            this.proStatus = 3;
        } else {
            this.proStatus = 0;
        }

        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", this.proStatus);
        editor.apply();
        finish();
    }

    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from string resources. The load is async and the field stays null
        // until onAdLoaded delivers an ad.
        InterstitialAd.load(this, this.getString(R.string.interstitial_ad_unit_full), adRequest, new InterstitialAdLoadCallback() {
            // Stores the loaded ad for onBackPressed and attaches the full-screen callback before
            // it can be shown.
            public void c(InterstitialAd interstitialAd1) {

                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                interstitialAd = interstitialAd1;

                //Set the fullscreen callback
                interstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.

                        finish();
                        // Cleared after dismissal so a stale ad is not shown again. The activity
                        // is already finishing at this point.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show still finishes the screen, so the back press that
                        // triggered it still exits.
                        finish();
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.

                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {

                // The SDK's onAdLoaded callback delegates to c, which does the actual setup.
                this.c((InterstitialAd) loadedAd);
            }
        });
    }

    public void initAdHelper() {

        adHelper.clear();
    }

    /**
     * enablePendingPurchases is set on the builder, and this activity receives purchase updates as
     * its listener.
     */
    private void initBillingClient() {

        //Initialize the billingclient to enable in app billing
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                int responseCode = billingResult.getResponseCode();

                //If the response code is OK
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // SKU details are requested only after a successful setup. On any other code
                    // or on disconnect nothing retries, and the buttons keep their mode-only
                    // listeners.
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    //BILLING CLIENT---------------------------------------------
    public void querySkuDetails() {

        // Product ids are queried as one-time "inapp" products. The position of each SkuDetails in
        // the returned list is what the buy methods index into, not this request order.
        List<String> list = new ArrayList<>();
        list.add("dietitian.consultation");
        list.add("diet.chart");
        list.add("stop.ads");
        list.add("unlock.pro");

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(list).setType("inapp");
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    private void bindPurchaseButtons(final BillingResult billingResult, final List<SkuDetails> list) {

        // A non-OK code or a null list leaves the earlier listeners in place.
        final int responseCode = billingResult.getResponseCode();

        //Check if response is ok i.e sku details are fetched successfully
        //list should not be null
        if (responseCode == BillingClient.BillingResponseCode.OK
                && list != null) {

            // Tapping a button now launches billing instead of setting purchaseMode. purchaseMode
            // keeps whatever it was before the details arrived.
            btnStopAds.setOnClickListener(v -> buyFirstSku(list, v));

            btnDietitian.setOnClickListener(v -> buySecondSku(list, v));

            btnChart.setOnClickListener(v -> buyChartSku(list, v));

        }
    }


    private void buyFirstSku(List<SkuDetails> list, View v) {

        try {
            // Uses the first returned SKU. If the list is empty, get throws, and the exception is
            // caught and printed, so the tap does nothing visible.
            SkuDetails skuDetails = list.get(0);
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            // The returned response code is read but not acted on. The outcome arrives in
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches billing for the SKU at index 1, which requires at least two returned details or the
     * catch block swallows the error.
     */
    private void buySecondSku(List<SkuDetails> list, View v) {

        try {
            SkuDetails skuDetails = list.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyChartSku(List<SkuDetails> list, View v) {

        try {
            // Index 1 is used here as well, so this button and btnDietitian launch the same
            // product.
            SkuDetails skuDetails = list.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Branches on the response code and then on purchaseMode, which was set before billing details
     * loaded. Example: mode 3 with OK writes the dietitian texts, restarts the screen and consumes
     * each purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        int responseCode = billingResult.getResponseCode();
        SharedPreferences.Editor prefsEditor = null;
        SharedPreferences.Editor paymentEditor = null;
        SharedPreferences.Editor unlockEditor = null;
        SharedPreferences.Editor ownedEditor = null;
        //If everything goes well and user purchases without any issues
        //Then remove ads by putting false in is ads enabled
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Modes 2 and 1 write false only when the cached flag is still true, so an
            // already-unlocked state skips the write.
            if (this.purchaseMode == 2) {
                if (this.adsStopped) {
                    //initialize paymentpref editor
                    paymentEditor = this.paymentPrefs.edit();
                    //put false so that we don't show ads anymore
                    paymentEditor.putBoolean("stop_add", false);
                    //Commit the changes
                    paymentEditor.apply();
                }
            } else if (this.purchaseMode == 1) {
                if (this.proUnlocked) {
                    unlockEditor = this.unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    //Commit the changes
                    unlockEditor.apply();
                }
            } else if (purchaseMode == 3) {
                // Writes the current dietitianText together with a fixed info message, then
                // rereads both fields from the file just written.
                prefsEditor = dietPrefs.edit();
                prefsEditor.putString("dietitian", dietitianText);
                prefsEditor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                //Commit the changes
                prefsEditor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseMode == 4) {
                // Stores empty strings for both chart keys and rereads them, so both fields end up
                // empty.
                prefsEditor = chartPrefs.edit();
                prefsEditor.putString("diet.chart", "");
                prefsEditor.putString("info1", "");
                //Commit the changes
                prefsEditor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");

            }

            // Finishing and relaunching with the same intent recreates the screen so that onCreate
            // rereads the updated preferences, for example hiding ads after "stop_add" becomes
            // false.
            this.finish();
            this.startActivity(this.getIntent());
            // The list can be null even on OK, so consumption only runs when purchases are
            // present.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase changes nothing.
            Log.d("a", "a");
            //If purchase is already done
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An item already owned applies the same preference writes as a fresh purchase but
            // does not restart the screen or consume anything.
            if (purchaseMode == 2) {
                if (adsStopped) {
                    //initialize paymentpref editor
                    ownedEditor = paymentPrefs.edit();
                    //put false so that we don't show ads anymore
                    ownedEditor.putBoolean("stop_add", false);
                    //Commit the changes
                    ownedEditor.apply();
                }
            } else if (purchaseMode == 1) {
                if (proUnlocked) {
                    ownedEditor = unlockPrefs.edit();
                    ownedEditor.putBoolean("pro", false);
                    //Commit the changes
                    ownedEditor.apply();
                }
            } else if (purchaseMode == 3) {
                ownedEditor = dietPrefs.edit();
                ownedEditor.putString("dietitian", dietitianText);
                ownedEditor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                //Commit the changes
                ownedEditor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseMode == 4) {
                ownedEditor = chartPrefs.edit();
                ownedEditor.putString("diet.chart", "");
                ownedEditor.putString("info1", "");
                //Commit the changes
                ownedEditor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed. Pending ones are skipped here.
     */
    void acknowledgePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Consuming makes the one-time product purchasable again. The result is handled in
            // onConsumeResponse.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }


    /**
     * Repeats the mode-based preference writes from onPurchasesUpdated once consumption succeeds.
     * A failed consume writes nothing here, though onPurchasesUpdated may already have written.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

        SharedPreferences.Editor editor = null;
        SharedPreferences.Editor editor2 = null;
        int responseCode = billingResult.getResponseCode();

        // This runs after finish and relaunch, so it updates fields of the finishing instance
        // while the relaunched screen has already read the preferences.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchaseMode == 2) {
                if (adsStopped) {
                    //initialize paymentpref editor
                    editor2 = paymentPrefs.edit();
                    //put false so that we don't show ads anymore
                    editor2.putBoolean("stop_add", false);
                    //Commit the changes
                    editor2.apply();
                }
            } else if (purchaseMode == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    //Commit the changes
                    editor.apply();
                }
            } else if (purchaseMode == 3) {
                editor2 = dietPrefs.edit();
                editor2.putString("dietitian", dietitianText);

                editor2.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                //Commit the changes
                editor2.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (purchaseMode == 4) {
                editor2 = chartPrefs.edit();
                editor2.putString("diet.chart", "");

                editor2.putString("info1", "");
                //Commit the changes
                editor2.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * The banner is destroyed only if it was created, which happens only when ads were not
     * stopped.
     */
    @Override
    protected void onDestroy() {

        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears the header drawable from the view after the activity is torn
        // down.
        headerImage.setImageResource(0);
    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    protected void onStart() {

        super.onStart();

    }
}
