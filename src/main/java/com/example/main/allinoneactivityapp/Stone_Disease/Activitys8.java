/*
 * Shows a diet-guide screen that loads banner, native and interstitial ads unless a stored flag
 * turns them off, and sells in-app products through the Play Billing client. onCreate reads
 * several SharedPreferences files into fields and opens a billing connection. Once setup succeeds,
 * four product IDs are queried, and when their details arrive three buttons are rewired to launch
 * purchase flows. onPurchasesUpdated writes stored flags chosen by purchaseMode and consumes
 * purchased items, and each consume result passes through onAcknowledgeResult. A back press either
 * opens a custom exit dialog or shows a loaded interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activitys8 extends Activity implements PurchasesUpdatedListener {
    Button stopAdsButton;
    Button dietChartButton;
    Button dietitianButton;
    Button proButton;
    TextView activity7Link;
    TextView activity9Link;
    TextView descriptionText;
    FrameLayout adContainer;
    LinearLayout bannerContainer;
    LinearLayout promoLayout;
    InterstitialAd interstitialAd;
    ImageView leftImage;
    ImageView rightImage;
    /**
     * Read from "My Pref" under "key" in onCreate. The value 3 makes a back press open the exit
     * dialog, and the dialog handlers write 4 or 0 back.
     */
    int exitMode;
    /**
     * Stored under "key1" in "My Pref". While it is 0, the rate handlers request the review flow
     * instead of leaving the screen.
     */
    int proMode;
    MemoryCache adManager;
    SharedPreferences prefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    String dietitianValue;
    String infoText;
    private AdView bannerAd;
    String appName;
    String rateUrl;
    Boolean isProUnlocked;
    BillingClient billingClient;
    /**
     * Set to 3 or 4 by the first button listeners. onPurchasesUpdated and onAcknowledgeResult read
     * it to choose which stored values to write. It stays 0 if no button is tapped first, and then
     * no branch writes anything.
     */
    int purchaseMode = 0;
    int adsDelay;
    /**
     * Boxed flags read in onCreate with a default of true. Unboxing them in the purchase callbacks
     * relies on onCreate having run first.
     */
    Boolean showAds;

    /**
     * The MemoryCache created here is cleared by initAds and by onBackPressed.
     */
    public Activitys8() {
        rateUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
        adManager = new MemoryCache();
    }


    /**
     * Starts the purchase flow for the SkuDetails at index 0 of the list returned by the billing
     * query. An empty list throws IndexOutOfBoundsException, which the catch only prints.
     */
    private void launchDietitianPurchase(List list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(0))
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Once the SKU details are known, the buttons start the purchase flow instead of only picking a mode
    private void setupPurchaseButtons(BillingResult result, List list) {
        // Code 0 is BillingResponseCode.OK. On any other code, or on a null list, the buttons keep
        // the mode-setting listeners from onCreate.
        if (result.getResponseCode() != 0 || list == null) {
            return;
        }

        // These calls replace the listeners set in onCreate, so taps no longer change
        // purchaseMode; it keeps whatever an earlier tap set.
        dietChartButton.setOnClickListener(view -> buyDietChart(list, view));
        stopAdsButton.setOnClickListener(view -> buyStopAds(list, view));
        dietitianButton.setOnClickListener(view -> launchDietitianPurchase(list, view));
    }

    /**
     * Wired to dietitianButton in onCreate. Mode 4 makes purchase results write the diet chart
     * keys.
     */
    private void selectDietChartMode(View view) {
        purchaseMode = 4;
    }

    /**
     * Wired to dietChartButton in onCreate. Mode 3 selects the dietitian branch when results
     * arrive.
     */
    private void selectDietitianMode(View view) {
        purchaseMode = 3;
    }
    /**
     * Wired to stopAdsButton. It sets the same mode 3 as selectDietitianMode.
     */
    private void selectDietitianModeAlt(View view) {
        purchaseMode = 3;
    }

    /**
     * Both sibling navigations finish this screen after starting the next one, so it does not stay
     * underneath. Their text links are hidden in onCreate.
     */
    private void openActivity7(View view) {
        startActivity(new Intent(this, Activitys7.class));
        finish();
    }

    private void openActivity9(View view) {
        startActivity(new Intent(this, Activitys9.class));
        finish();
    }

    /**
     * Sends the back image through onBackPressed, so it gets the same exit-dialog or interstitial
     * handling.
     */
    private void goBack(View view) {
        onBackPressed();
    }
    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }
    private void openProActivity(View view) {
        startActivity(new Intent(this, ProStone.class));
    }
    /**
     * Stores 4 under "key" in "My Pref". The next onCreate reads that into exitMode, and any value
     * other than 3 makes a back press skip the dialog.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Stores 0 under "key", so later back presses also take the interstitial path. Here finish is
     * called before the dialog is dismissed, the reverse of onExitConfirmed.
     */
    private void onExitCancelled(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * When proMode is 0, it requests the in-app review flow and only dismisses the dialog.
     * Otherwise it stores exit value 4, finishes, and opens rateUrl with ACTION_VIEW.
     */
    private void onRateClicked(AlertDialog dialog, View view) {
        if (proMode == 0) {
            restorePurchases();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        exitMode = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        Uri uri = Uri.parse(rateUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Runs the same steps as onRateClicked. The dialog wires this one to the rate button and
     * onRateClicked to the native ad container.
     */
    private void onRateOrExitClicked(AlertDialog dialog, View view) {
        if (proMode == 0) {
            restorePurchases();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        exitMode = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        Uri uri = Uri.parse(rateUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Runs when the review flow completes. A successful task stores 3 under "key1" and a failed
     * one stores 0. A later onCreate that reads 3 makes the rate handlers open the store link
     * instead of requesting the review again. The activity finishes in both cases.
     */
    private void saveProState(Task task) {
        if (task.isSuccessful()) {
            proMode = 3;
        } else {
            proMode = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", proMode);
        editor.apply();
        finish();
    }

    /**
     * Launches the review flow with the ReviewInfo only when the request succeeded. On failure,
     * proMode is reset in memory only and nothing is written to preferences.
     */
    private void checkPurchaseResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(formTask -> saveProState(formTask));
        } else {
            proMode = 0;
        }
    }
    /**
     * Loads asynchronously. Until onAdLoaded fires, interstitialAd stays null and showAdOrFinish
     * simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd obj) {
                        onInterstitialLoaded((InterstitialAd) obj);
                    }

                    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                        // Kept on the activity so that showAdOrFinish can find it.
                        Activitys8.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissing the ad finishes the screen, so the ad takes the place
                                // of the back navigation. Clearing the field keeps a spent ad from
                                // being shown again.
                                Activitys8.this.finish();
                                Activitys8.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }


                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show also finishes the screen, so the user is not left
                                // on it after pressing back.
                                finish();
                                Activitys8.this.interstitialAd = null;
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
     * Registers this activity as the PurchasesUpdatedListener, so purchase outcomes arrive at
     * onPurchasesUpdated. Products are queried only after setup reports code 0. No reconnect is
     * attempted on disconnect.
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
                    querySkuDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Used by onBackPressed when the dialog is not shown. When an ad is loaded, finishing is left
     * to the ad callbacks.
     */
    private void showAdOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Receives each consume result from handlePurchase and repeats the writes of
     * onPurchasesUpdated for the current purchaseMode. Modes 2 and 1 write false only while their
     * in-memory flag is still true, then reach the shared apply at the end. Modes 3 and 4 apply
     * and return early. Any other mode writes nothing.
     */
    private void onAcknowledgeResult(BillingResult result, String token) {
        if (result.getResponseCode() != 0) return;

        SharedPreferences.Editor editor;

        if (purchaseMode == 2) {
            if (!showAds) return;
            editor = paymentPrefs.edit();
            editor.putBoolean("stop_add", false);
        } else {
            if (purchaseMode == 1) {
                if (!isProUnlocked) return;
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
            } else if (purchaseMode == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply() updates the in-memory SharedPreferences at once, so these reads see the
                // values just written.
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
                return;
            } else if (purchaseMode == 4) {
                editor = dietChartPrefs.edit();
                // Mode 4 stores empty strings under both diet chart keys, so dietitianValue and
                // infoText end up empty.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
                return;
            } else {
                return;
            }
        }

        editor.apply();
    }

    /**
     * Launches the purchase for the SkuDetails at index 1. A list with fewer than two entries
     * throws, and the catch only prints the stack trace.
     */
    private void buyDietChart(List list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same index 1 as buyDietChart, so both buttons start the flow for the same list
     * entry.
     */
    private void buyStopAds(List list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for four in-app product IDs. The callback hands the result to setupPurchaseButtons,
     * whose purchase handlers read list indexes 0 and 1.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }
    /**
     * The layout is set after show(), because AlertDialog installs its own content when it is
     * first shown. If any of the four IDs is missing from exitdialog, findViewById returns null
     * and the listener call throws into the catch.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exitdialog);
            // Not cancelable, so the dialog closes only through one of its four click targets.
            dialog.setCancelable(false);

            final Button rateBtn = dialog.findViewById(R.id.rate_id);
            final Button exitBtn = dialog.findViewById(R.id.exit_id);
            final Button cancelBtn = dialog.findViewById(R.id.cancel_id);
            LinearLayout adContainer = dialog.findViewById(R.id.admobnativead);

            adContainer.setOnClickListener(view -> onRateClicked(dialog, view));
            rateBtn.setOnClickListener(view -> onRateOrExitClicked(dialog, view));
            exitBtn.setOnClickListener(view -> onExitConfirmed(dialog, view));
            cancelBtn.setOnClickListener(view -> onExitCancelled(dialog, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an in-app review flow from the Play ReviewManager. checkPurchaseResult launches it,
     * and saveProState stores the outcome.
     */
    public void restorePurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> checkPurchaseResult(reviewManager, task));
    }

    /**
     * Code 0 (OK) writes the value for purchaseMode, restarts this activity so onCreate rereads
     * the stored flags, and consumes each purchase. Code 1 only logs. Code 7 writes the same
     * values without restarting or consuming. Example: with purchaseMode 2 and showAds true,
     * "stop_add" becomes false, and the restarted onCreate reads showAds as false and skips all ad
     * loading.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            SharedPreferences.Editor editor;

            switch (purchaseMode) {
                case 1:
                    // Writes only when the flag read at onCreate was still true. Once it has
                    // become false, repeat results change nothing.
                    if (isProUnlocked) {
                        editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;

                case 2:
                    if (showAds) {
                        editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);

                        editor.apply();
                    }
                    break;

                case 3:
                    editor = dietitianPrefs.edit();
                    // Stores the current dietitianValue. onCreate last set that field from the
                    // "diet.chart" key, because both prefs fields open the same "dietprefs" file.
                    editor.putString("dietitian", dietitianValue);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                    editor.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;

                case 4:
                    SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");

                    editor1.apply();
                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;
            }

            // finish() does not end this method, so the loop below still hands every purchase to
            // handlePurchase.
            finish();
            startActivity(getIntent());

            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    handlePurchase(purchase);
                }
            }

        } else if (result.getResponseCode() == 1) {
            // Code 1 is USER_CANCELED, and nothing is stored.
            Log.d("a","a");
        } else if (result.getResponseCode() == 7) {
            // Code 7 is ITEM_ALREADY_OWNED. The same values are written as for a new purchase, but
            // the item is not consumed here.
            SharedPreferences.Editor editor;

            switch (purchaseMode) {
                case 1:
                    if (isProUnlocked) {
                        editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;

                case 2:
                    if (showAds) {
                        editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);

                        editor.apply();
                    }
                    break;

                case 3:
                    editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianValue);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                    editor.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;

                case 4:
                    SharedPreferences.Editor editor1 = dietChartPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");

                    editor1.apply();
                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;
            }

        }
    }

    /**
     * Only clears the MemoryCache. Ad loading happens later in onCreate.
     */
    public void initAds() {
        adManager.clear();
    }

    /**
     * State 1 is PurchaseState.PURCHASED, and any other state is skipped. Consuming makes the
     * product purchasable again, and each consume result goes to onAcknowledgeResult.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, token) -> {
                onAcknowledgeResult(billingResult, token);

            };

            billingClient.consumeAsync(params, listener);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends on the dialog handlers,
        // the ad callbacks or showAdOrFinish calling finish.
        adManager.clear();

        if (exitMode == 3) {
            showExitDialog();
        } else {
            showAdOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity8);

        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        appName = getResources().getString(R.string.app_name);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both keys default to 0, so on a first launch a back press takes the interstitial path.
        exitMode = prefs.getInt("key", 0);
        proMode = prefs.getInt("key1", 0);
        dietitianPrefs = getSharedPreferences("dietprefs", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // dietChartPrefs opens the same "dietprefs" file, and the next two lines overwrite the
        // values just read with the diet chart keys.
        dietChartPrefs = getSharedPreferences("dietprefs", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Missing keys default to true, so showAds and isProUnlocked start true until a purchase
        // writes false.
        showAds = Boolean.valueOf(paymentPrefs.getBoolean("stop_add", true));
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        isProUnlocked = Boolean.valueOf(unlockPrefs.getBoolean("pro", true));
        // The billing callback later calls setupPurchaseButtons, which replaces the button
        // listeners assigned below.
        startBillingConnection();
        leftImage = findViewById(R.id.left_image);
        rightImage = findViewById(R.id.img_right_v);
        leftImage.setImageResource(R.drawable.sunasun21);
        rightImage.setImageResource(R.drawable.sunasun221);
        dietChartButton = findViewById(R.id.dietitian_direct);
        dietitianButton = findViewById(R.id.dietistian_ref_c);
        stopAdsButton = findViewById(R.id.payment_btn);
        proButton = findViewById(R.id.pro_btn);
        // These first listeners only set purchaseMode. Once product details load, purchase
        // launches replace them.
        dietitianButton.setOnClickListener(view -> selectDietChartMode(view));
        dietChartButton.setOnClickListener(view -> selectDietitianMode(view));
        stopAdsButton.setOnClickListener(view -> selectDietitianModeAlt(view));
        appName = getResources().getString(R.string.app_name);
        activity7Link = findViewById(R.id.activity6_text);
        activity7Link.setOnClickListener(view -> openActivity7(view));
        activity9Link = findViewById(R.id.activity10_text);
        activity9Link.setOnClickListener(view -> openActivity9(view));
        activity7Link.setVisibility(View.GONE);
        activity9Link.setVisibility(View.GONE);
        descriptionText = findViewById(R.id.textView2);
        descriptionText.setText(Html.fromHtml(getResources().getString(R.string.description_only_text)));
        bannerContainer = findViewById(R.id.banner_layout);
        bannerContainer.setVisibility(View.GONE);
        promoLayout = findViewById(R.id.pro_path);
        promoLayout.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(view -> goBack(view));
        Button businessSupportButton = findViewById(R.id.business_path_btn);
        businessSupportButton.setOnClickListener(view -> openBusinessSupport(view));
        proButton.setOnClickListener(view -> openProActivity(view));


        // All ad loading is skipped when "stop_add" is false. bannerAd then stays null, which
        // onDestroy checks.
        if (showAds) {
            loadInterstitialAd();
            bannerAd = findViewById(R.id.adView8);
            // The banner and its container stay hidden until onAdLoaded, so a failed load takes up
            // no space.
            bannerAd.setVisibility(View.GONE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(bannerRequest);

            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeLayout = findViewById(R.id.native_modal_ad);
            adContainer = findViewById(R.id.adv_native_child);
            NativeAdLoader.load(this, adContainer, nativeLayout);
        }

    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears both images after the activity is torn down, dropping their
        // drawable references.
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
