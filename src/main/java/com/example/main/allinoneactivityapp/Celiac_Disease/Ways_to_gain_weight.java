/*
 * Shows a diet-information screen that sells four one-time products through Play Billing, and
 * loads banner, native and interstitial ads only while the stored payment flag still allows them.
 * onCreate reads saved flags from several SharedPreferences files, wires the buttons and starts
 * the billing connection. Once connected, querySkuDetails fetches product details, and
 * setupPurchaseListeners rebinds the buy buttons to launch purchase flows. onPurchasesUpdated
 * rewrites the preference keys for the option held in selectedOption, restarts the activity so
 * onCreate rereads them, and consumes each purchase. A back press shows either an exit dialog,
 * chosen by a stored action code, or the interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.Task;

public class Ways_to_gain_weight extends Activity implements PurchasesUpdatedListener {
    TextView statusText;
    Button buyChartButton, buyStopAdsButton, buyConsultationButton, celiacButton;
    /**
     * dietitianValue and infoMessage hold whatever was read or written last, whether in onCreate
     * or in a purchase handler; the two preference objects share one file, so they overwrite each
     * other's values.
     */
    String infoMessage, dietitianValue, titleText;
    ImageView decorImage1, decorImage2,decorImage3,decorImage4;
    // Which purchase the user picked: 1 = pro, 2 = stop ads, 3 = consultation, 4 = diet chart
    int selectedOption = 0;
    SharedPreferences unlockPrefs, dietChartPrefs, dietitianPrefs, myPrefs, paymentPrefs, delayPrefs;
    BillingClient billingClient;
    /**
     * pendingAction mirrors "key" in "My Pref" and decides in onBackPressed whether the exit
     * dialog appears; purchaseState mirrors "key1" and is 3 after a completed review flow,
     * otherwise 0.
     */
    int pendingAction, purchaseState, adDelay;
    /**
     * Stays null until the load callback fires and is reset to null after dismissal or a failed
     * show, so showInterstitialOrFinish falls back to a plain finish.
     */
    InterstitialAd interstitialAd;
    /**
     * Both default to true when their key is absent. While adsStopped is true, onCreate loads ads;
     * a purchase writes false, which takes effect only the next time onCreate reads the flag.
     */
    Boolean adsStopped, proUnlocked;
    FrameLayout adFrame;
    LinearLayout adLayoutTop, adLayoutBottom;
    private AdView adView;
    MemoryCache adHelper = new MemoryCache();
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Runs when product details arrive. A non-zero response code (anything but OK) or a null list
     * returns early, so the buttons keep the option-recording listeners set in onCreate. Otherwise
     * each buy button is rebound to launch its billing flow.
     */
    private void setupPurchaseListeners(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() != 0 || list == null) {
            return;
        } else {
            buyConsultationButton.setOnClickListener(view -> launchConsultationPurchase(list, view));
            buyChartButton.setOnClickListener(view -> launchChartPurchase(list, view));
            buyStopAdsButton.setOnClickListener(view -> launchStopAdsPurchase(list, view));
            return;
        }
    }

    private void onBackClick(View view) { onBackPressed(); }

    private void onChooseBusinessClick(View view) { startActivity(new Intent(this, Choose_Bussiness_support.class)); }

    /**
     * These handlers are bound in onCreate and only record an option number.
     * setupPurchaseListeners later replaces them on the same buttons, so selectedOption keeps
     * whatever value was set before that replacement.
     */
    private void onChartClick(View view) { selectedOption = 4; }

    private void onDietitianClick(View view) { selectedOption = 3; }

    private void onDietitianChartClick(View view) {
        selectedOption = 3;
    }

    /**
     * Finishes after starting the next screen, so this one is not left on the back stack.
     */
    private void onAvoidWeightGainClick(View view) {
        startActivity(new Intent(Ways_to_gain_weight.this, Avoid_weight_gain.class));
        finish();
    }

    private void onCeliacClick(View view) {
        startActivity(new Intent(Ways_to_gain_weight.this, Proceliac.class));
    }

    /**
     * finish() only schedules the close, so the preference write below still runs. Storing 0 under
     * "key" means later back presses skip the dialog and go to the interstitial path.
     */
    private void onExitConfirm(AlertDialog dialog, View v) {
        finish();
        pendingAction = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();

        dialog.dismiss();
    }

    /**
     * Bound to the dialog's store layout. While purchaseState is 0, this starts the review flow
     * and closes the dialog. Otherwise it finishes, stores 4 under "key" and opens the store page
     * in a viewer app.
     */
    private void onUpgradeClick(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            queryPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            pendingAction = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same branches as onUpgradeClick, bound to the dialog's upgrade button instead of its layout.
     */
    private void onUpgradeNowClick(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            queryPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            pendingAction = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pendingAction);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Stores 4 under "key". Only 3 makes onBackPressed show this dialog, so on the next launch
     * back presses go straight to the interstitial path.
     */
    private void onCancelExit(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        pendingAction = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pendingAction);
        editor.apply();
    }

    /**
     * Receives the requestReviewFlow task. On success, it launches the review flow with the
     * returned ReviewInfo and passes completion to onPurchaseQueried. On failure, it resets
     * purchaseState in memory only, without saving it.
     */
    private void onPurchaseCheckResult(ReviewManager codeScanner, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            codeScanner.launchReviewFlow(this, reviewInfo)
                    .addOnCompleteListener(task1 -> onPurchaseQueried(task1));
        } else purchaseState = 0;
    }

    /**
     * Saves 3 under "key1" when the launched flow's task succeeds and 0 otherwise, then closes the
     * screen. After a success, the upgrade handlers take their store-page branch on later
     * launches.
     */
    private void onPurchaseQueried(Task task) {
        if (task.isSuccessful()) purchaseState = 3;
        else purchaseState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource. The ad is only stored here, and
        // showInterstitialOrFinish displays it on a back press.
        InterstitialAd.load(this,getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Showing the interstitial is the last step of leaving the screen, so both
                        // dismissal and failure finish the activity.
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

    /**
     * The listener set here routes every purchase result to onPurchasesUpdated. Product details
     * are requested only after setup reports response code 0.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) querySkuDetails();

            }
        });
    }

    /**
     * When an ad is loaded, finishing is left to its dismissal or failure callback instead of
     * happening here.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) interstitialAd.show(Ways_to_gain_weight.this);
        else finish();
    }

    /**
     * Runs after consumeAsync completes and repeats the per-option preference writes from
     * onPurchasesUpdated when the consume result is OK.
     */
    private void onAcknowledgeResult(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == 0) {
            if (selectedOption == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            } else if (selectedOption == 3) {
                // Option 3 writes the current dietitianValue back together with a fixed order
                // message, then rereads both keys so the fields match what was saved.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                // Option 4 clears the chart and info keys to empty strings and copies those empty
                // values into the fields.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }

        }
    }

    /**
     * Uses the second entry of the returned details list. If the list held only one product,
     * list.get(1) would throw; the catch prints the trace and the click does nothing.
     */
    private void launchConsultationPurchase(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, the same entry the consultation button launches.
     */
    private void launchChartPurchase(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first entry of the returned details list; a failure is printed and ignored.
     */
    private void launchStopAdsPurchase(List list, View view) {
        try {
            BillingFlowParams flow = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(Ways_to_gain_weight.this, flow).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for four product ids as one-time "inapp" products; the asynchronous reply goes to
     * setupPurchaseListeners.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, list) -> setupPurchaseListeners(billingResult, list));
    }

    public void showExitDialog() {
        try {
            // show() comes before setContentView because AlertDialog installs its own layout when
            // first shown, which would replace a layout set earlier. Because the dialog is not
            // cancelable, only its four controls can close it. A missing view id throws inside the
            // try and is only printed.
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.custom_dialog_items);
            exitDialog.setCancelable(false);

            Button buttonUpgrade = exitDialog.findViewById(R.id.upgrade);
            Button buttonCancel = exitDialog.findViewById(R.id.cancel);
            Button buttonExit = exitDialog.findViewById(R.id.exit);

            LinearLayout upgradeLayout = exitDialog.findViewById(R.id.open_store);

            upgradeLayout.setOnClickListener(v -> onUpgradeClick(exitDialog, v));

            buttonUpgrade.setOnClickListener(v -> onUpgradeNowClick(exitDialog, v));

            buttonCancel.setOnClickListener(v -> onCancelExit(exitDialog, v));

            buttonExit.setOnClickListener(v -> onExitConfirm(exitDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an in-app review flow from Play. onPurchaseCheckResult receives the task and
     * launches the flow when the request succeeds.
     */
    public void queryPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> onPurchaseCheckResult(reviewManager, task));
    }

    /**
     * Response code 0 means OK, 1 means the user cancelled, and 7 means the item is already owned.
     * Only 0 restarts the screen and consumes purchases. Code 7 applies the same preference writes
     * without either step. Other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        if (result.getResponseCode() == 0) {
            // Writes false only when the stored flag is still true. For example, with stop_add
            // true and selectedOption 2, it becomes false, and the restarted onCreate skips all ad
            // loading.
            if (selectedOption == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            } else if (selectedOption == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
            // Restarting with the same intent makes onCreate reread the updated flags. finish()
            // does not end this method, so the consume loop below still runs.
            this.finish();
            startActivity(this.getIntent());
            // A null purchase list skips consumption; each listed purchase goes to
            // acknowledgePurchase.
            if (purchases != null) for (Object object : purchases) {
                Purchase purchase = (Purchase) object;
                acknowledgePurchase(purchase);
            }
        } else if (result.getResponseCode() == 1) {
            // user cancelled the purchase
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            // item already owned
            if (selectedOption == 2) {
                // The already-owned case repeats the OK branch's writes, so owning an item still
                // turns its features on. There is no restart, so the change shows on the next
                // launch.
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            } else if (selectedOption == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
        }
    }

    public void refreshAdBanner() {
        // Called at start and at the end of preference loading in onCreate; onBackPressed calls
        // adHelper.clear() directly as well.
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avoid_weight_gain_disease);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAdBanner();


        titleText = getResources().getString(R.string.routine1);

        // Both preference objects open the same file, so the second pair of reads overwrites
        // dietitianValue and infoMessage. With no saved keys, both end as empty strings.
        dietitianPrefs = getSharedPreferences("jane_doe", Context.MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("jane_doe", Context.MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoMessage = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Missing keys give 0 for both, so on a first run the back press skips the dialog and the
        // upgrade handlers start the review flow.
        pendingAction = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so ads load on a fresh install until a purchase stores false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        refreshAdBanner();

        decorImage1 =  findViewById(R.id.img1);
        decorImage2 =  findViewById(R.id.img2);
        decorImage3 =  findViewById(R.id.img3);
        decorImage4 =  findViewById(R.id.img4);

        decorImage1.setImageResource( R.drawable.disease_img1 );
        decorImage2.setImageResource(R.drawable.disease_img2 );
        decorImage3.setImageResource( R.drawable.disease_img3 );
        decorImage4.setImageResource( R.drawable.disease_img4 );

        ImageView back_btn = findViewById(R.id.backs);
        back_btn.setOnClickListener(this::onBackClick);

        Button choose_business = findViewById(R.id.Choose_Business);
        choose_business.setOnClickListener(this::onChooseBusinessClick);


        buyConsultationButton = findViewById(R.id.button_dietitian_consultation);
        buyStopAdsButton = findViewById(R.id.button_stop_ads);
        buyChartButton = findViewById(R.id.button_chart);
        celiacButton = findViewById(R.id.button_celiac);

        // Interim listeners that only set selectedOption until product details arrive and
        // setupPurchaseListeners rebinds these buttons.
        buyStopAdsButton.setOnClickListener(this::onChartClick);
        buyConsultationButton.setOnClickListener(this::onDietitianClick);
        buyChartButton.setOnClickListener(this::onDietitianChartClick);


        titleText = getResources().getString(R.string.routine1);
        statusText = findViewById(R.id.status);

        statusText.setOnClickListener(this::onAvoidWeightGainClick);
        // The status view starts hidden; its click handler opens Avoid_weight_gain.
        statusText.setVisibility(View.GONE);

        adLayoutTop = findViewById(R.id.ad_layout_top);
        // Both ad containers start hidden; the top one is shown from the banner's onAdLoaded, and
        // the bottom one is passed to NativeAdLoader.
        adLayoutTop.setVisibility(View.GONE);
        adLayoutBottom = findViewById(R.id.ad_layout_bottom);
        adLayoutBottom.setVisibility(View.GONE);

        celiacButton.setOnClickListener(this::onCeliacClick);


        // All ad loading sits inside this branch, so when the flag is false, neither the banner
        // nor the interstitial is requested, and adView stays null.
        if (adsStopped) {

            loadInterstitialAd();

            adView = findViewById(R.id.add001);
            // Kept hidden until onAdLoaded, so no empty banner space shows while the request is
            // pending or if it fails.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);
                }
            });


            adFrame = findViewById(R.id.ad_frame);
            NativeAdLoader.load(this, adFrame, adLayoutBottom);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check is needed because adView is only assigned when ads were enabled in
        // onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the images after super.onDestroy drops the drawables set in onCreate; the four
        // views are always assigned there.
        decorImage1.setImageResource(0);
        decorImage2.setImageResource(0);
        decorImage3.setImageResource(0);
        decorImage4.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // The exit dialog appears only when the stored action code is 3; any other value shows the
        // loaded interstitial or finishes directly.
        if (pendingAction == 3) showExitDialog();
        else showInterstitialOrFinish();

    }

    /**
     * Consumes rather than only acknowledges, so a one-time product can be bought again. Purchases
     * in any other state, such as pending, are skipped. The consume result goes to
     * onAcknowledgeResult.
     */
    void acknowledgePurchase(Purchase purchases) {
        // 1 = purchased
        if (purchases.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (result, purchaseToken) -> onAcknowledgeResult(result, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
}
