/*
 * Shows a support screen whose buttons buy one-time Play Billing products, and whose ads, exit
 * dialog and rating prompt are driven by flags kept in SharedPreferences. onCreate reads those
 * flags, wires placeholder click listeners and starts the billing connection; a successful setup
 * queries four product ids, and setupPurchaseButtons then rebinds three buttons to launch billing
 * flows. Results arrive in onPurchasesUpdated, which updates flags according to pendingPurchase,
 * restarts the activity so onCreate rereads them, and consumes each purchase. A back press either
 * opens the exit dialog or leaves through an interstitial, and the dialog's handlers store the
 * next exit behaviour in "My Pref" and may start an in-app review or open the store page.
 */
package com.example.main.allinoneactivityapp.General_fitness;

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
import java.util.Iterator;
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
 * Acts as the PurchasesUpdatedListener passed to the billing client in startBillingConnection, so
 * the result of every billing flow launched here comes back to onPurchasesUpdated on this
 * instance.
 */
public class Activityf6 extends Activity implements PurchasesUpdatedListener {


    /**
     * Emptied through dismissLogHelper during creation and on every back press.
     */
    MemoryCache logHelper = new MemoryCache();
    private AdView adView;
    /**
     * Set once in the constructor and opened with ACTION_VIEW when a rate action runs while
     * purchaseState is nonzero.
     */
    String playStoreUrl;

    String infoText;
    String appName;

    SharedPreferences adPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;

    LinearLayout bannerLayout;
    LinearLayout adLayout;
    FrameLayout nativeAdFrame;
    Button supportButton;
    Button proButton;
    Button dietitianButton;
    Button dietChartButton;
    ImageView logoImage;
    BillingClient billingClient;

    /**
     * Loaded from "stop_add" in the "payment" file with a default of true; while true, onCreate
     * loads the interstitial, banner and native ads, and the purchase handlers write false so a
     * later creation skips them.
     */
    Boolean adsStopped;
    int pendingPurchase = 0; // 2 = ad, 1 = pro, 3 = dietitian, 4=diet chart
    /**
     * Loaded from "pro" in the "unlock" file with a default of true; the purchase handlers write
     * false only while it is still true.
     */
    Boolean proUnlocked;
    SharedPreferences dietPrefs;
    SharedPreferences dietChartPrefs;
    /**
     * Holds the value last read from preferences; onCreate reads "dietitian" and then "diet.chart"
     * from the same file, so the second read is what remains.
     */
    String dietitianValue;
    /**
     * Read from "key" in "My Pref": 3 makes a back press show the exit dialog, and the dialog
     * handlers store 4 on confirm or rating and 0 on cancel.
     */
    int adState;
    /**
     * Read from "key1" in "My Pref"; 0 makes the rate actions start the in-app review flow, and
     * onPurchaseQueried stores 3 once a launched review flow succeeds, after which the rate
     * actions open the store page instead.
     */
    int purchaseState;
    int adDelay;
    TextView mainMenuLink;
    TextView exerciseListLink;

    /**
     * Null until loadInterstitialAd succeeds, and null again after the ad is dismissed or fails to
     * show; showInterstitialOrFinish uses this check to choose between showing the ad and
     * finishing at once.
     */
    InterstitialAd interstitialAd;

    public Activityf6() {

        playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    }

    /**
     * Completion handler for the launched review flow: the outcome is written to "key1" with apply
     * before finish, and the activity closes whether or not the task succeeded. Example: success
     * stores 3, so a later rate press opens the store page rather than the review flow.
     */
    private void onPurchaseQueried(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }

        adPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = adPrefs.edit();
        int value = purchaseState;
        editor.putInt("key1", value);
        editor.apply();

        finish();
    }

    public void checkPurchases() {


        // ReviewInfo is requested first because launchReviewFlow needs it; only a successful
        // request leads on to launchReviewFlow and then onPurchaseQueried.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task ->
        {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                        .addOnCompleteListener(formTask -> onPurchaseQueried(formTask));
            } else {
                // A failed request only resets the in-memory value; nothing is written and the
                // activity stays open, since the caller has already dismissed the dialog.
                purchaseState = 0;
            }
        });
    }

    /**
     * Handles the rate row of the exit dialog with the same two branches as onRateDialogButton.
     */
    private void onRateAppClick(AlertDialog dialog, View view) {

        if (purchaseState == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            // finish only schedules closing; the rest of the method still runs, so the preference
            // write and the store intent still happen.
            finish();
            adState = 4;
            adPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = adPrefs.edit();
            int value = adState;
            editor.putInt("key", value);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        dismissLogHelper();

        // Stored state 3 asks the user through the dialog; any other value leaves directly,
        // through the interstitial when one is loaded.
        if (adState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            // Returns without finish: the full-screen callback set in loadInterstitialAd finishes
            // the activity once the ad is dismissed or fails to show.
            interstitialAd.show(this);
            return;
        }
        finish();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // Called only from onCreate while adsStopped is true; no load-failure callback is
        // overridden, so a failed load leaves interstitialAd null and a back press then finishes
        // immediately.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest1, new InterstitialAdLoadCallback() {

            public void onAdLoaded(InterstitialAd interstitialAd1) {
                interstitialAd = interstitialAd1;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // Clearing the reference makes a later back press finish directly instead
                        // of reusing an ad that has already been shown.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        finish();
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
     * Shows the dialog and then sets the exit layout as its content; being non-cancelable, it
     * closes only through one of the four handlers wired below.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            // The view ids do not match the handler roles by name: btn_yes confirms, btn_exit
            // cancels and btn_cancel rates.
            Button exitDialogButton = (Button) dialog.findViewById(R.id.btn_yes);
            Button exitdialog_cancelButton = (Button) dialog.findViewById(R.id.btn_exit);
            Button exitDialogRateButton = (Button) dialog.findViewById(R.id.btn_cancel);
            LinearLayout rateAppClick = (LinearLayout) dialog.findViewById(R.id.rate_app_click);
            rateAppClick.setOnClickListener(view -> onRateAppClick(dialog, view));
            exitDialogRateButton.setOnClickListener(view -> onRateDialogButton(dialog, view));
            exitDialogButton.setOnClickListener(view -> confirmExit( dialog,  view));
            exitdialog_cancelButton.setOnClickListener(view -> cancelExit(dialog, view));
        } catch (
                Exception e) {
            // An exception while finding or wiring views, such as a null button from a missing id,
            // is printed here, and the back press then does nothing further because onBackPressed
            // never calls super.
            e.printStackTrace();
        }
    }

    /**
     * Stores 4 under "key", so the next creation reads adState 4 and a back press goes through
     * showInterstitialOrFinish instead of this dialog.
     */
    private void confirmExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        adState = 4;
        adPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = adPrefs.edit();
        int value = adState;
        editor.putInt("key", value);
        editor.apply();
    }

    /**
     * Stores 0 under "key"; both exit buttons close the activity and differ only in the stored
     * state. Example: after cancel, adState reads 0 on the next visit and a back press skips the
     * dialog.
     */
    private void cancelExit(AlertDialog dialog, View view) {
        finish();
        adState = 0;
        adPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = adPrefs.edit();
        int value = adState;
        editor.putInt("key", value);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Same logic as onRateAppClick, bound to the dialog's btn_cancel button.
     */
    private void onRateDialogButton(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            checkPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            adState = 4;
            adPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = adPrefs.edit();
            int value = adState;
            editor.putInt("key", value);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

    /**
     * Runs with the product query result; on response code 0 and a non-null list it replaces the
     * click listeners set in onCreate on three buttons, because a view keeps only one click
     * listener, so from then on those buttons launch billing flows instead of setting
     * pendingPurchase.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            // dietitianButton and supportButton both use index 1 of the returned list and
            // dietChartButton uses index 0; the list's length depends on how many of the queried
            // ids were found.
            dietitianButton.setOnClickListener(v -> purchaseDietChart( list, v));
            supportButton.setOnClickListener(v -> purchaseProUnlock(list, v));
            dietChartButton.setOnClickListener(v -> purchaseFirstSku(list, v));
        }
    }

    /**
     * A list with fewer than two entries throws IndexOutOfBoundsException, which the catch prints;
     * the purchase outcome arrives later in onPurchasesUpdated rather than from this call.
     */
    private void purchaseDietChart(List list, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(Activityf6.this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseProUnlock(List list, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(Activityf6.this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least one product in the list; otherwise the exception is caught and printed.
     */
    private void purchaseFirstSku(List list, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(Activityf6.this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLogHelper() {
        logHelper.clear();
    }

    /**
     * Consume callback; on response code 0 it repeats the preference updates that
     * onPurchasesUpdated made for the same pendingPurchase value.
     */
    private void onConsumeResponse(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingPurchase == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingPurchase == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingPurchase == 3) {
                // Writes dietitianValue back together with the fixed info message and rereads
                // both, so the fields match what was saved.
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietPrefs.getString("dietitian"," ");
                infoText = dietPrefs.getString("info"," ");
            } else if (pendingPurchase == 4) {
                // Branch 4 stores empty strings and reads them back, leaving both fields empty.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart","");
                infoText = dietChartPrefs.getString("info1","");
            }
        }
    }

    public void queryProducts() {
        // Ids are queried in this order: dietitian, diet chart, ads, pro; type "inapp" marks them
        // as one-time products, and the callback hands the found details to setupPurchaseButtons.
        String skuPrices = "stop.ads";
        String proPrices = "unlock.pro";
        String dietitianPrices = "dietitian.consultation";
        String dietChartPrices = "diet.chart";

        List skuList = new ArrayList();
        skuList.add(dietitianPrices);
        skuList.add(dietChartPrices);
        skuList.add(skuPrices);
        skuList.add(proPrices);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList)
                .setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (result, list) -> setupPurchaseButtons(result, list));
    }

    /**
     * Billing-client callback for every purchase flow; the codes checked are 0 for OK, 1 for user
     * cancellation and 7 for an item already owned.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingPurchase == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingPurchase == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingPurchase == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietPrefs.getString("dietitian"," ");
                infoText = dietPrefs.getString("info"," ");
            } else if (pendingPurchase == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart","");
                infoText = dietChartPrefs.getString("info1","");
            }
            // Finishing and starting the same intent runs onCreate again, which rereads the
            // updated flags; for example, with "stop_add" now false the new instance loads no ads.
            finish();
            startActivity(getIntent());

            // Each purchase in the list goes to acknowledgePurchase, which consumes it.
            if (purchases != null) {
                Iterator it = purchases.iterator();

                while(it.hasNext()) {
                    Purchase purchase = (Purchase)it.next();
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Cancellation changes no state.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (pendingPurchase == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingPurchase == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingPurchase == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietPrefs.getString("dietitian"," ");
                infoText = dietPrefs.getString("info"," ");
            } else if (pendingPurchase == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart","");
                infoText = dietChartPrefs.getString("info1","");
            }
        }
    }
    /**
     * Consumes rather than acknowledges, and consuming a one-time product lets it be bought again;
     * only purchase state 1, purchased, goes on to consumeAsync.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (result, s) -> onConsumeResponse(result, s);
            billingClient.consumeAsync(params, listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_f6);
        appName = getResources().getString(R.string.app_name);

        // dietPrefs and dietChartPrefs name the same preference file, so writes through either are
        // visible through both.
        dietPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianValue = dietPrefs.getString("dietitian","");
        infoText = dietPrefs.getString("info","");

        // This second pair of reads overwrites the dietitianValue and infoText just loaded by the
        // first pair.
        dietChartPrefs = getSharedPreferences("robin", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart","");
        infoText = dietChartPrefs.getString("info1","");

        ImageView gobackbtn = findViewById(R.id.back_icon_support);
        gobackbtn.setOnClickListener(v -> { onBackPressed();
        });

        Button button = findViewById(R.id.support_business);
        button.setOnClickListener(v -> {
            Intent intent = new Intent(this, Choose_Bussiness_support.class);
            startActivity(intent);
        });
        // Only requests garbage collection; the runtime may treat it as a hint.
        System.gc();
        Runtime.getRuntime().gc();
        dismissLogHelper();

        adPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // adState and purchaseState come from the file the exit and rate handlers write, so a
        // choice made on the last visit sets this visit's back behaviour.
        adState = adPrefs.getInt("key", 0);
        purchaseState = adPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // The default of true means ads are shown until a purchase handler writes false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        adPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        adState = adPrefs.getInt("key", 0);
        // On a successful setup this leads to queryProducts and setupPurchaseButtons, which rebind
        // the button fields assigned below.
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        dismissLogHelper();
        logoImage = findViewById(R.id.donate_tab_image);
        logoImage.setImageResource(R.drawable.supportavtar);
        dietitianButton = findViewById(R.id.support_purchase_tab_dietitian);
        dietChartButton = findViewById(R.id.support_purchase_tab_diet_chart);
        supportButton = findViewById(R.id.support_purchase_tab_button);
        proButton = findViewById(R.id.support_purchase_tab_pro);
        // These listeners only record which product was picked, with supportButton also recording
        // 3; they remain until setupPurchaseButtons replaces them.
        dietChartButton.setOnClickListener(v -> pendingPurchase = 4);
        dietitianButton.setOnClickListener(v -> pendingPurchase = 3);
        supportButton.setOnClickListener(v -> pendingPurchase = 3);
        appName = getResources().getString(R.string.app_name);

        mainMenuLink = findViewById(R.id.support_tab_main_menu);
        mainMenuLink.setOnClickListener((v -> {
            Intent menuIntent = new Intent(Activityf6.this, Activityf5.class);
            startActivity(menuIntent);
            finish();
        }));

        exerciseListLink = findViewById(R.id.support_tab_exercise_list);
        exerciseListLink.setOnClickListener((v -> {
            Intent listIntent = new Intent(Activityf6.this, Activityf7.class);
            startActivity(listIntent);
            finish();
        }));
        // Both links are wired but hidden, so their handlers run only if their visibility is
        // changed.
        mainMenuLink.setVisibility(View.GONE);
        exerciseListLink.setVisibility(View.GONE);
        // The ad containers start hidden; the banner listener shows adLayout only after an ad
        // loads.
        adLayout = findViewById(R.id.support_linear_layout);
        adLayout.setVisibility(View.GONE);
        bannerLayout = findViewById(R.id.native_banner_container_support);
        bannerLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(v -> {
            Intent proIntent = new Intent(Activityf6.this, ProFit.class);
            startActivity(proIntent);
        });
        // All ad loading is gated on adsStopped, so adView stays null when it is false, which
        // onDestroy checks.
        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(R.id.banner_adview_support);
            adView.setVisibility(View.GONE);
            AdRequest adRequest10 = new AdRequest.Builder().build();
            adView.loadAd(adRequest10);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adCardView = findViewById(R.id.native_ad_view_support);
            nativeAdFrame = (FrameLayout) this.findViewById(R.id.native_ad_container_support);
            NativeAdLoader.load(Activityf6.this, nativeAdFrame, adCardView);
        }
    }

    /**
     * Registers this activity as the purchase listener and queries products on setup code 0; a
     * disconnect is ignored, so after a failed setup the buttons keep the listeners set in
     * onCreate.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only on the ad path, so this check covers creations where ads were
        // skipped.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
       // Clears the image from logoImage after the superclass teardown.
       logoImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
