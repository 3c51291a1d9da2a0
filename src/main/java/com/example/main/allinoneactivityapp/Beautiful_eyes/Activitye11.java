/*
 * Shows one article screen (dark-circle home remedies, text from string resources) with Google
 * Play Billing purchase buttons, banner, native and interstitial ads, an exit dialog that can
 * start the in-app review flow, and links to a support screen and ProEye. onCreate reads several
 * SharedPreferences files into fields, starts the billing connection and sets placeholder click
 * listeners. When billing connects, loadSkuDetails queries four product ids and
 * setupPurchaseButtons swaps those listeners for ones that launch the purchase flow. Results come
 * back to onPurchasesUpdated, which writes preference flags chosen by pendingAction, restarts the
 * activity and consumes each purchase; onConsumeResponse repeats the same flag writes. In the "My
 * Pref" file, "key" (mainState) decides whether back shows the exit dialog, and "key1"
 * (purchaseState) is set from the review flow outcome.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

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
import java.util.Iterator;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The activity is its own purchase listener, registered with setListener(this) in
 * startBillingConnection, so every billing flow started here reports to onPurchasesUpdated.
 */
public class Activitye11 extends Activity implements PurchasesUpdatedListener {

    /**
     * Built in startBillingConnection during onCreate; purchase launches and consumes all go
     * through this instance.
     */
    BillingClient billingClient;

    /**
     * dietitianButton is R.id.butnseconditem and dietChartButton is R.id.butnitem; both start with
     * listeners that only set pendingAction, which setupPurchaseButtons later replaces.
     */
    Button dietitianButton, dietChartButton;
    TextView firstLinkView;
    TextView secondLinkView;

    LinearLayout adContainer;
    private AdView adView;
    Button consultButton, proButton;
    TextView titleView, subtitleView, descriptionView;
    /**
     * onCreate loads dietitianText and infoText twice from the same "profile" file, so the
     * "diet.chart" and "info1" values win; each purchase branch overwrites them again.
     */
    String resourceText, dietitianText, infoText;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";

    /**
     * Six handles over five files: dietitianPrefs and dietChartPrefs both open "profile".
     */
    SharedPreferences mainPrefs, paymentPrefs, delayPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs;
    /**
     * mainState mirrors "key" (3 makes back show the exit dialog), purchaseState mirrors "key1",
     * and pendingAction picks which preference branch a purchase result runs, with 0 matching none
     * of them.
     */
    int mainState, purchaseState, pendingAction = 0, adsCounter;
    /**
     * adsEnabled comes from "payment"/"stop_add" and proUnlocked from "unlock"/"pro", both
     * defaulting to true; they are unboxed in if tests, so they must be loaded in onCreate before
     * any callback reads them.
     */
    Boolean adsEnabled, proUnlocked;
    MemoryCache adHelper = new MemoryCache();

    /**
     * Set only between a successful load and the ad being dismissed or failing to show;
     * showInterstitialOrFinish treats null as no ad ready.
     */
    InterstitialAd interstitialAd;

    /**
     * Placeholder until SKU details arrive; 4 routes a later purchase result to the diet chart
     * branch, and the replacement listener set in setupPurchaseButtons does not change
     * pendingAction.
     */
    private void onDietChartClick( View view ) {
        pendingAction = 4;
    }

    /**
     * 3 routes a later purchase result to the dietitian branch that stores the order-number
     * message.
     */
    private void onDietitianClick( View view ) {
        pendingAction = 3;
    }

    /**
     * Shares value 3 with the dietitian button, so both lead to the same preference branch.
     */
    private void onConsultClick( View view ) {
        pendingAction = 3;
    }

    /**
     * Builds the Play purchase sheet for the item at index 0 of the query result; an exception
     * such as an out-of-range index is printed and the tap does nothing.
     */
    private void purchaseFirstSku( List list, View view ) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(0)).build();

            // The response code is read and dropped; the outcome of the flow is delivered later to
            // onPurchasesUpdated.
            this.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFirstScreen( View view ) {
        Intent intent = new Intent(this, Activitye10.class);
        // start your next activity
        startActivity(intent);
        // Finishing removes this screen, so back from Activitye10 does not return here.
        finish();
    }

    private void openSecondScreen( View view ) {
        Intent intent = new Intent(this, Activitye12.class);
        // start your next activity
        startActivity(intent);
        // Same as openFirstScreen but for Activitye12; the link is hidden in onCreate.
        finish();
    }

    private void onBackClick( View view ) {
        // Sends the arrow through onBackPressed so it gets the same dialog or interstitial
        // handling as the system back key.
        onBackPressed();
    }

    private void openSupport( View view ) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        // No finish here, so back from the support screen returns to this article.
        startActivity(intent);
    }

    private void openProScreen( View view ) {
        // ProEye opens on top of this screen without finishing it.
        Intent bundle = new Intent(this, ProEye.class);
        // start your next activity
        startActivity(bundle);
    }

    /**
     * Response code 0 is BillingResponseCode.OK; only then, and with a non-null list, are the
     * placeholder listeners replaced. The dietitian and consult buttons read index 1 and the diet
     * chart button index 0, so if the query returns one item only the diet chart button opens a
     * sheet and the others throw inside their caught try blocks.
     */
    private void setupPurchaseButtons( BillingResult billingResult, List list ) {
        if (billingResult.getResponseCode() == 0
                && list != null) {

            this.dietitianButton.setOnClickListener(view ->
                    this.purchaseSecondSku(list, view));

            this.consultButton.setOnClickListener(view ->
                    this.purchaseThirdSku(list, view));

            this.dietChartButton.setOnClickListener(view ->
                    this.purchaseFirstSku(list, view));
        }
    }

    /**
     * Same flow as purchaseFirstSku but for the item at index 1.
     */
    private void purchaseSecondSku( List list, View view ) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1)).build();

            this.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reads index 1, so it opens the same product as purchaseSecondSku.
     */
    private void purchaseThirdSku( List list, View view ) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1)).build();
            this.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves mainState 4 under "key"; since only 3 triggers the dialog in onBackPressed, later
     * visits leave on back without it. finish only schedules destruction, so the preference write
     * after it still runs.
     */
    private void onDialogExitClick( AlertDialog alertDialog, View view ) {
        alertDialog.dismiss();
        this.finish();
        this.mainState = 4;
        this.mainPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = this.mainPrefs.edit();
        editor.putInt("key", this.mainState);
        editor.apply();
    }

    /**
     * Saves 0, which also stops the dialog on later visits because only 3 triggers it.
     */
    private void onDialogStayClick( AlertDialog alertDialog, View view ) {
        this.finish();
        this.mainState = 0;
        this.mainPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = this.mainPrefs.edit();
        editor2.putInt("key", this.mainState);
        editor2.apply();
        alertDialog.dismiss();
    }

    /**
     * With purchaseState 0 (no completed review flow stored) it starts the review flow; otherwise
     * it stores mainState 4 and opens playStoreUrl through any app handling ACTION_VIEW. Example:
     * after onPurchaseStatusChecked stored 3, a tap here opens the store listing.
     */
    private void onDialogPrimaryClick( AlertDialog alertDialog, View view ) {
        if (purchaseState == 0) {
            loadPurchaseState();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.mainState = 4;
            this.mainPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = this.mainPrefs.edit();
            editor2.putInt("key", this.mainState);
            editor2.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same branches as onDialogPrimaryClick, bound to the install button instead of the layout.
     */
    private void onDialogSecondaryClick( AlertDialog alertDialog, View view ) {
        if (purchaseState == 0) {
            loadPurchaseState();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            this.mainState = 4;
            this.mainPrefs =
                    this.getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = this.mainPrefs.edit();
            editor2.putInt("key", this.mainState);
            editor2.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Consume callback; the second argument is the consumed purchase token as
     * ConsumeResponseListener supplies it. On OK it writes the same pendingAction flags that
     * onPurchasesUpdated already wrote.
     */
    private void onConsumeResponse( BillingResult billingResult, String responseCode ) {
        if (billingResult.getResponseCode() == 0) {
            if (this.pendingAction == 2) {
                // Writing false means the next onCreate reads adsEnabled as false and requests no
                // ads.
                if (adsEnabled) {
                    SharedPreferences.Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (this.pendingAction == 1) {
                // Writing false under "pro" changes what the next onCreate reads into proUnlocked.
                if (proUnlocked) {
                    SharedPreferences.Editor editor2 = this.unlockPrefs.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();
                }
            } else if (this.pendingAction == 3) {
                // Stores the current dietitianText back with a fixed message; apply() updates the
                // in-memory map at once, so the reads below return the values just written.
                SharedPreferences.Editor editor3 = this.dietitianPrefs.edit();
                editor3.putString("dietitian", this.dietitianText);
                editor3.putString
                        ("info",
                                "you need to email this order number to our support team." +
                                        "Please press following Button to send us your order number :-");
                editor3.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {

                SharedPreferences.Editor editor4 = this.dietChartPrefs.edit();
                // Empty strings overwrite the diet chart keys, so both fields end up "".
                editor4.putString("diet.chart", "");
                editor4.putString("info1", "");
                editor4.apply();
                this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Requests four in-app product ids; setupPurchaseButtons only uses indices 0 and 1 of whatever
     * list comes back.
     */
    public void loadSkuDetails() {
        List list = new ArrayList();

        list.add("dietitian.consultation");
        list.add("diet.chart");
        list.add("stop.ads");
        list.add("unlock.pro");

        SkuDetailsParams.Builder builder1 = SkuDetailsParams.newBuilder();
        builder1.setSkusList(list).setType("inapp");
        this.billingClient.querySkuDetailsAsync(builder1.build(), (billingResult, list1) -> this.setupPurchaseButtons(billingResult, list1));
    }

    
    /**
     * Builds the exit dialog; show() runs first so AlertDialog installs its own content, which
     * setContentView then replaces with R.layout.exit.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog1 =
                    new AlertDialog.Builder(this).create();
            alertDialog1.show();

            alertDialog1.setContentView(R.layout.exit);
            // Not cancelable, so back or outside taps cannot dismiss it; one of the four controls
            // must be used.
            alertDialog1.setCancelable(false);

            // Views are found on the dialog after show; a missing id gives null and the resulting
            // exception is caught below, leaving the dialog open without listeners.
            Button mnxt = alertDialog1.findViewById(R.id.install);
            Button mPlay = alertDialog1.findViewById(R.id.btn_next);
            Button mMoreApp = alertDialog1.findViewById(R.id.btn_cancel);
            LinearLayout mRate = alertDialog1.findViewById(R.id.start_layout);

            // start_layout goes to the primary handler, install to the secondary, btn_next to exit
            // and btn_cancel to stay.
            mRate.setOnClickListener(view -> onDialogPrimaryClick(alertDialog1, view));

            mnxt.setOnClickListener(view -> onDialogSecondaryClick(alertDialog1, view));

            mPlay.setOnClickListener(view -> onDialogExitClick(alertDialog1, view));

            mMoreApp.setOnClickListener(view -> onDialogStayClick(alertDialog1, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the review flow completes: success stores 3 and failure stores 0 under "key1",
     * then the activity finishes. Example: a completed flow saves 3, so the next exit dialog tap
     * opens the store listing.
     */
    private void onPurchaseStatusChecked( Task task ) {
        if (task.isSuccessful()) {
            this.purchaseState = 3;
        } else {
            this.purchaseState = 0;
        }
        this.mainPrefs = getSharedPreferences("My Pref",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = this.mainPrefs.edit();
        editor.putInt("key1", this.purchaseState);
        editor.apply();
        finish();
    }

    /**
     * On a successful request the ReviewInfo launches the flow; on failure purchaseState is set to
     * 0 in memory only, nothing is saved, and the activity stays open.
     */
    private void queryPurchaseStatus( ReviewManager reviewManager, Task task ) {
        if (task.isSuccessful()) {
            Task task1 = reviewManager.launchReviewFlow(this,
                    (ReviewInfo) task.getResult());
            task1.addOnCompleteListener(task2 -> this.onPurchaseStatusChecked(task2));
        } else {
            this.purchaseState = 0;
        }
    }

    /**
     * Chains two async steps, requestReviewFlow then launchReviewFlow, through queryPurchaseStatus
     * and onPurchaseStatusChecked.
     */
    public void loadPurchaseState() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener((task -> this.queryPurchaseStatus(reviewManager, task)));
    }

    /**
     * Code 0 (OK) writes the pendingAction flags, restarts the activity and consumes each
     * purchase; 1 (USER_CANCELED) only logs; 7 (ITEM_ALREADY_OWNED) writes the same flags without
     * restart or consume; any other code does nothing.
     */
    @Override
    public void onPurchasesUpdated( BillingResult billingResult, List list ) {
        if (billingResult.getResponseCode() == 0) {
            if (this.pendingAction == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor17 = this.paymentPrefs.edit();
                    editor17.putBoolean("stop_add", false);
                    editor17.apply();
                }
            } else if (this.pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor18
                            = this.unlockPrefs.edit();
                    editor18.putBoolean("pro", false);
                    editor18.apply();
                }
            } else if (this.pendingAction == 3) {
                SharedPreferences.Editor editor19 =
                        this.dietitianPrefs.edit();
                editor19.putString("dietitian", this.dietitianText);
                editor19.putString
                        ("info",
                                "you need to email this order number to our support team." +
                                        "Please press following Button to send us your order number :-");
                editor19.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (this.pendingAction == 4) {
                SharedPreferences.Editor editor17 = this.dietChartPrefs.edit();
                editor17.putString("diet.chart", "");
                editor17.putString("info1", "");
                editor17.apply();
                this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
            // Finishing and starting the same intent recreates the screen so onCreate rereads the
            // flags written above; the loop below still runs on this finishing instance.
            finish();
            startActivity(getIntent());
            // Each purchase goes to acknowledgePurchase, which consumes it so the product can be
            // bought again.
            if (list != null) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {

            // Already owned: applies the same local flags as a new purchase so stored state
            // matches ownership, but nothing is consumed.
            if (this.pendingAction == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor13 = this.paymentPrefs.edit();
                    editor13.putBoolean("stop_add", false);
                    editor13.apply();
                }
            } else if (this.pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor14 = this.unlockPrefs.edit();
                    editor14.putBoolean("pro", false);
                    editor14.apply();
                }
            } else if (this.pendingAction == 3) {
                SharedPreferences.Editor editor15 = this.dietitianPrefs.edit();
                editor15.putString("dietitian", this.dietitianText);
                editor15.putString
                        ("info",
                                "you need to email this order number to our support team." +
                                        "Please press following Button to send us your order number :-");
                editor15.apply();
                this.dietitianText = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");

            } else if (this.pendingAction == 4) {
                SharedPreferences.Editor editor16 = this.dietChartPrefs.edit();
                editor16.putString("diet.chart", "");
                editor16.putString("info1", "");
                editor16.apply();
                this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Loads an interstitial for the unit in R.string.interstitial_ad; its callbacks finish the
     * activity after dismissal or a show failure, so showing it is the last step of leaving.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded( InterstitialAd obj ) {
                        // The loaded ad arrives as Object and is cast to its real type.
                        onAdReady((InterstitialAd) obj);
                    }

                    // Keeps the ad for showInterstitialOrFinish and sets the callbacks that end
                    // the activity.
                    public void onAdReady(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent( AdError adError ) {
                                // Finishing here as well lets back still close the screen when the
                                // ad cannot be shown.
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // No state change on show; leaving waits for the dismiss callback.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * With an ad ready, leaving is deferred to the ad callbacks; otherwise the activity finishes
     * at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }
    /**
     * super.onBackPressed is never called, so leaving always goes through finish, either directly,
     * via the ad callbacks, or from a dialog button.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (this.mainState == 3) {
            this.showExitDialog();

        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // Preferences are read before startBillingConnection and before the adsEnabled check so
        // callbacks and the ad branch see loaded values.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitye11);

        System.gc();
        Runtime.getRuntime().gc();

        initAdHelper();
        this.resourceText = this.getResources().getString(R.string.chhitri_json);
        this.dietitianPrefs = getSharedPreferences("profile", MODE_PRIVATE);
        this.dietitianText = this.dietitianPrefs.getString("dietitian", "");
        this.infoText = this.dietitianPrefs.getString("info", "");
        this.dietChartPrefs = getSharedPreferences("profile", MODE_PRIVATE);
        this.dietitianText = this.dietChartPrefs.getString("diet.chart", "");
        this.infoText = this.dietChartPrefs.getString("info1", "");

        this.mainPrefs
                = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        // Default 0 for "key" means no exit dialog until something stores 3.
        this.mainState = this.mainPrefs.getInt("key", 0);
        this.purchaseState = this.mainPrefs.getInt("key1", 0);
        this.delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Read with default 1 from the "delay" file.
        this.adsCounter = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Default true keeps ads on until a purchase result writes false.
        this.adsEnabled = this.paymentPrefs.getBoolean("stop_add", true);
        this.unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        this.proUnlocked = this.unlockPrefs.getBoolean("pro", true);
        // Connects asynchronously; the listeners set below stay in place until SKU details arrive.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        this.dietitianButton = (Button) findViewById(R.id.butnseconditem);
        this.dietChartButton = (Button) findViewById(R.id.butnitem);
        this.consultButton = (Button) findViewById(R.id.butnthirditem);
        this.proButton = findViewById(R.id.btn_removeads);

        this.dietChartButton.setOnClickListener(view -> this.onDietChartClick(view));

        this.dietitianButton.setOnClickListener(view -> this.onDietitianClick(view));

        this.consultButton.setOnClickListener(view -> this.onConsultClick(view));

        this.resourceText = this.getResources().getString(R.string.chhitri_json);
        this.firstLinkView = (TextView) findViewById(R.id.next_text);

        this.firstLinkView.setOnClickListener(view -> this.openFirstScreen(view));

        this.secondLinkView = (TextView) findViewById(R.id.previous_text);

        this.secondLinkView.setOnClickListener(view -> this.openSecondScreen(view));

        // Both navigation links start hidden, so openFirstScreen and openSecondScreen cannot be
        // tapped unless the links are shown again.
        this.firstLinkView.setVisibility(View.GONE);

        this.secondLinkView.setVisibility(View.GONE);
        adContainer = findViewById(R.id.ad_unit);
        // The banner container stays hidden until the banner's onAdLoaded reveals it.
        adContainer.setVisibility(View.GONE);

        titleView = findViewById(R.id.title_txt);
        titleView.setText("Home Remedies to Remove Dark Circles");
        subtitleView = findViewById(R.id.txt_desc);
        subtitleView.setText("Home Remedies to Remove Dark Circles");
        descriptionView = findViewById(R.id.txt_desc1);
        String text = getString(R.string.eye_e11);
        descriptionView.setText(Html.fromHtml(text));

        ImageView backButton = findViewById(R.id.back_arrow);
        backButton.setOnClickListener(view -> onBackClick(view));

        Button supportButton = findViewById(R.id.supportButton);
        supportButton.setOnClickListener(view -> openSupport(view));
        this.proButton.setOnClickListener(view -> openProScreen(view));

        // With "stop_add" false no ads are requested, interstitialAd stays null and back simply
        // finishes.
        if (adsEnabled) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.ad_view);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new
                    AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            // This local shadows the field: ad_container goes to NativeAdLoader, while the ad_unit
            // field belongs to the banner.
            LinearLayout adContainer = findViewById(R.id.ad_container);
            FrameLayout fragment = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, fragment, adContainer);
        }
    }

    /**
     * Only state 1 (PURCHASED) is consumed; pending purchases are skipped here.
     */
    void acknowledgePurchase( Purchase purchase ) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (billingResult, result) ->
                    onConsumeResponse(billingResult, result)
            );
        }
    }

    /**
     * Empties the MemoryCache; onCreate calls this twice and onBackPressed clears it too.
     */
    public void initAdHelper() {
        adHelper.clear();
    }

    @Override
    protected void onDestroy() {
        // adView is only assigned when ads are enabled, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds the client with pending purchases enabled and this activity as listener; SKU details
     * are queried only after a setup result of 0, and a disconnect is ignored.
     */
    private void startBillingConnection() {
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished( BillingResult billingResult ) {
                if (billingResult.getResponseCode() == 0) {
                    loadSkuDetails();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
}
