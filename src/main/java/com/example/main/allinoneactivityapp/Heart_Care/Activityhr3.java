/*
 * Sells in-app products and shows ads on one screen, and controls how the user leaves it. onCreate
 * loads flags and texts from several SharedPreferences files into fields, then starts a Play
 * Billing connection; a successful connection queries product details, and the result rebinds the
 * upgrade buttons so they launch purchase flows. Purchase results arrive in onPurchasesUpdated,
 * which writes a preference flag chosen by selectedProduct, restarts the activity so onCreate
 * reads the new flags, and consumes each purchase; the consume callback writes the same flags
 * again. While "stop_add" is true, a banner, a native ad and an interstitial are loaded. Back
 * press either opens an exit dialog that can start an in-app review or open the store page, or
 * shows the interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener because setupBillingClient passes this activity to
 * setListener, so purchase results reach onPurchasesUpdated.
 */
public class Activityhr3 extends Activity implements PurchasesUpdatedListener {

    ImageView proteinImage;
    ImageView dietitianImage;
    Button upgradeButton1;
    SharedPreferences myPref;

    Button upgradeButton2;
    Button upgradeButton3;
    Button knowButton;
    /**
     * Read from "key" in "My Pref"; onBackPressed opens the exit dialog only when it equals 3. The
     * exit handlers store 4 or 0, so neither of them leads to the dialog on a later back press.
     */
    int exitDialogState;
    TextView dietitianText;
    TextView chartText;
    /**
     * Read from "stop_add" with default true, so ads load until a purchase stores false and the
     * activity is created again.
     */
    Boolean adsEnabled;
    /**
     * Read from "pro" with default true; the purchase handlers store false only while this is
     * still true.
     */
    Boolean proLocked;
    /**
     * Read from "key1"; 0 makes the exit handlers start the review flow, and a completed flow
     * stores 3 so later exits open the store page instead.
     */
    int reviewState;
    LinearLayout ll4Layout;
    LinearLayout ll3Layout;
    BillingClient billingClient;
    int adsDelay;
    FrameLayout nativeAdPlaceholder;

    /**
     * Product choice that the billing callbacks branch on; starts at 0, which matches no branch,
     * so a purchase made before any selection changes no flag.
     */
    int selectedProduct = 0;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences orderPrefs;
    SharedPreferences chartPrefs;
    private AdView adView;
    /**
     * orderText and infoText hold whatever was last read or written in diet_prefs; the purchase
     * handlers write orderText back under "dietitian".
     */
    String orderText;
    String infoText;
    String appName;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Null until an interstitial finishes loading, and reset to null after it is dismissed or
     * fails to show; showInterstitialOrFinish falls back to finish() when it is null.
     */
    InterstitialAd interstitialAd;
    /**
     * Cleared through runAdHelper at creation and on each back press.
     */
    MemoryCache adHelper = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calories_chart);
        System.gc();
        Runtime.getRuntime().gc();
        runAdHelper();

        appName = getResources().getString(R.string.app_name);

        // orderPrefs and chartPrefs open the same file, "diet_prefs", so writes through either are
        // visible to both.
        orderPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        orderText = orderPrefs.getString("dietitian", "");
        infoText = orderPrefs.getString("info", "");

        // These reads run after the ones above and overwrite orderText and infoText with the
        // "diet.chart" and "info1" values.
        chartPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        orderText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        myPref = getSharedPreferences("My Pref", 0); // 0 - for private mode
        exitDialogState = myPref.getInt("key", 0);
        reviewState = myPref.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", 0); // 0 - for private mode
        adsDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // The default of true means a first run shows ads.
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // The preference fields are assigned before the billing client is built, because every
        // purchase callback writes through them.
        setupBillingClient();


        ImageView back = findViewById(R.id.backimg);
        back.setOnClickListener(this::onBackClick);

        Button contactus = findViewById(R.id.contactus);
        contactus.setOnClickListener(this::onContactUsClick);

        proteinImage = findViewById(R.id.imageView4);
        dietitianImage = findViewById(R.id.imageView3);
        proteinImage.setImageResource(R.drawable.protein);
        dietitianImage.setImageResource(R.drawable.dietitian2);

        System.gc();
        Runtime.getRuntime().gc();
        runAdHelper();

        upgradeButton1 = findViewById(R.id.upgrade1);
        upgradeButton2 = findViewById(R.id.upgrade2);
        upgradeButton3 = findViewById(R.id.upgrade3);
        knowButton = findViewById(R.id.know);
        // These listeners only record a choice; onSkuDetailsLoaded replaces all three once product
        // details arrive.
        upgradeButton2.setOnClickListener(this::onUpgrade2Select);
        upgradeButton1.setOnClickListener(this::onUpgrade1Select);
        upgradeButton3.setOnClickListener(this::onUpgrade3Select);
        appName = getResources().getString(R.string.app_name);
        dietitianText = findViewById(R.id.dietitian);
        dietitianText.setOnClickListener(this::openActivityhr2);
        chartText = findViewById(R.id.chart);
        chartText.setOnClickListener(this::openActivityhr4);
        // Both links and both layouts start hidden; LL4 is shown only by the banner's onAdLoaded.
        dietitianText.setVisibility(View.GONE);
        chartText.setVisibility(View.GONE);
        ll4Layout = findViewById(R.id.LL4);
        ll4Layout.setVisibility(View.GONE);
        ll3Layout = findViewById(R.id.LL3);
        ll3Layout.setVisibility(View.GONE);
        knowButton.setOnClickListener(this::openProHeart);
        // Ads are requested only while "stop_add" is still true, so after the ad-removal purchase
        // and the restart none load.
        if (adsEnabled) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner stays GONE until it loads, so a failed load leaves neither the ad nor the
            // LL4 section on screen.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    ll4Layout.setVisibility(View.VISIBLE);


                }
            });

            LinearLayout linadornual = findViewById(R.id.linearnative);

            nativeAdPlaceholder = findViewById(R.id.fl_adplaceholder_native);
            // Hands the placeholder and its container to NativeAdLoader, which fills them.
            NativeAdLoader.load(Activityhr3.this, nativeAdPlaceholder, linadornual);

        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the images after super.onDestroy() drops this activity's references to the two
        // drawables.
        proteinImage.setImageResource(0);
        dietitianImage.setImageResource(0);


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void onBackClick(View v) {
        onBackPressed();
    }


    /**
     * Records product 3, the same value as the third upgrade button.
     */
    private void onUpgrade1Select(View view) {
        selectedProduct = 3;
    }

    private void onUpgrade3Select(View view) {
        selectedProduct = 3;
    }

    private void openProHeart(View v1) {
        Intent i = new Intent(Activityhr3.this, ProHeart.class);
        startActivity(i);
    }

    /**
     * Same logic as onExitYesClick. With reviewState 0 it only dismisses and requests a review;
     * the activity then finishes in onReviewFlowComplete. Otherwise it finishes, stores 4 under
     * "key" and opens playStoreUrl.
     */
    private void onExitLayoutClick(AlertDialog dialog, View v) {
        if (reviewState == 0) {
            requestReview();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitDialogState = 4;
            myPref = getSharedPreferences("My Pref", 0); // 0 - for private mode
            SharedPreferences.Editor editor = myPref.edit();
            editor.putInt("key", exitDialogState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * Finishes without a review and stores 4, so later back presses go through
     * showInterstitialOrFinish.
     */
    private void onExitNoClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitDialogState = 4;
        myPref = getSharedPreferences("My Pref", 0); // 0 - for private mode
        SharedPreferences.Editor editor = myPref.edit();
        editor.putInt("key", exitDialogState);
        editor.apply();
    }

    /**
     * With reviewState 0 the activity stays open until the review flow completes; a failed review
     * request leaves it open with the dialog already closed.
     */
    private void onExitYesClick(AlertDialog dialog, View v) {
        if (reviewState == 0) {
            requestReview();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitDialogState = 4;
            myPref = getSharedPreferences("My Pref", 0); // 0 - for private mode
            SharedPreferences.Editor editor = myPref.edit();
            editor.putInt("key", exitDialogState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Stores 0 rather than 4; since only 3 opens the dialog, the next back press also skips it.
     */
    private void onExitCancelClick(AlertDialog dialog, View v) {
        finish();
        exitDialogState = 0;
        myPref = getSharedPreferences("My Pref", 0); // 0 - for private mode
        SharedPreferences.Editor editor = myPref.edit();
        editor.putInt("key", exitDialogState);
        editor.apply();
        dialog.dismiss();
    }


    private void onContactUsClick(View v1) {
        Intent i = new Intent(Activityhr3.this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    private void onUpgrade2Select(View view) {
        selectedProduct = 4;
    }

    public void showExitDialog() {
        try {
            // show() is called before setContentView because AlertDialog builds its own layout
            // when first shown, which would replace a layout set earlier.
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.new_pop_up_exit);
            // Not cancelable, so back press or an outside tap cannot close it; only its four click
            // targets can.
            dialog.setCancelable(false);
            Button yesbtn = (Button) dialog.findViewById(R.id.yes1);
            Button nobtn = (Button) dialog.findViewById(R.id.no);
            Button cancelbtn = (Button) dialog.findViewById(R.id.cancel);
            LinearLayout setadsconsent2 = dialog.findViewById(R.id.setadsconsent2);
            setadsconsent2.setOnClickListener(view -> {
                onExitLayoutClick(dialog, view);
            });
            yesbtn.setOnClickListener(view -> {
                onExitYesClick(dialog, view);


            });
            nobtn.setOnClickListener(view -> {
                onExitNoClick(dialog, view);


            });

            cancelbtn.setOnClickListener(view -> {
                onExitCancelClick(dialog, view);

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores 3 on success and 0 on failure under "key1", so a failed flow is retried on the next
     * exit. The activity finishes in both cases.
     */
    private void onReviewFlowComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            reviewState = 3;
        } else {
            reviewState = 0;
        }
        myPref = getSharedPreferences("My Pref", 0); // 0 - for private mode
        SharedPreferences.Editor editor = myPref.edit();
        editor.putInt("key1", reviewState);
        editor.apply();
        finish();
    }

    /**
     * On a failed request reviewState is reset in memory only, nothing is stored and the activity
     * is not finished.
     */
    private void onReviewInfoReceived(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> {
                onReviewFlowComplete(task1);
            });
        } else {
            reviewState = 0;
        }
    }

    /**
     * Review runs in two asynchronous steps: requestReviewFlow returns a ReviewInfo, which
     * launchReviewFlow then needs to show the review.
     */
    public void requestReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            onReviewInfoReceived(reviewManager, task);
        });
    }

    /**
     * Only onAdLoaded is overridden, so a failed load leaves interstitialAd null and back press
     * finishes directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                Activityhr3.this,
                getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {

                    public void onAdLoaded(InterstitialAd o) {
                        c((InterstitialAd) o);
                    }

                    // Stores the ad for showInterstitialOrFinish and installs a callback that
                    // finishes the activity whether the ad is dismissed or fails to show, so
                    // showing it is the last step of leaving.
                    public void c(InterstitialAd interstitialAd) {
                        Activityhr3.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        finish();
                                        // Cleared so the same ad object cannot be shown a second
                                        // time.
                                        Activityhr3.this.interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        finish();
                                        // Called when fullscreen content failed to show.
                                        Activityhr3.this.interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }
                });
    }

    /**
     * Requests all four product ids as type "inapp"; the click handlers later choose a product by
     * its position in the returned list, not by its id.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (result, skuList1) -> onSkuDetailsLoaded(result, skuList1));
    }

    /**
     * finish() after startActivity removes this screen from the back stack, so back from the new
     * screen does not return here.
     */
    private void openActivityhr2(View v) {
        Intent i = new Intent(Activityhr3.this, Activityhr2.class);
        startActivity(i);
        finish();
    }

    private void openActivityhr4(View v) {
        Intent i = new Intent(Activityhr3.this, Activityhr4.class);
        startActivity(i);
        finish();
    }

    /**
     * On code 0 it stores the flag for selectedProduct, restarts the activity and consumes the
     * purchases. Example: selectedProduct 2 with adsEnabled true stores "stop_add" false; apply()
     * updates the in-memory preferences at once, so the new instance reads false and loads no ads.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // 0: OK
        if (result.getResponseCode() == 0) {
            // Branch 2 stores "stop_add" false; branch 3 stores orderText and a fixed message
            // under "dietitian" and "info"; branch 4 empties "diet.chart" and "info1"; branch 1
            // stores "pro" false.
            if (selectedProduct == 2) {

                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (selectedProduct == 3) {
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", orderText);

                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor.apply();
                // Reloaded from the file just written; " " is the fallback if a key is missing.
                orderText = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");

            } else if (selectedProduct == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");

                editor.putString("info1", "");

                editor.apply();
                orderText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");


            } else if (selectedProduct == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            }
            // Restarting with the same intent makes onCreate run again and read the flags just
            // stored.
            finish();
            startActivity(getIntent());


            // Each purchase is consumed so the in-app product can be bought again; consumePurchase
            // itself skips purchases not yet in the purchased state.
            if (list != null) {
                for (Purchase purchase : list) {
                    consumePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            // 7: item already owned

            if (selectedProduct == 2) {
                // Code 7 repeats the same flag writes, but without restarting the activity or
                // consuming anything.
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (selectedProduct == 3) {
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", orderText);

                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor.apply();
                orderText = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");

            } else if (selectedProduct == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");

                editor.putString("info1", "");

                editor.apply();
                orderText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");


            } else if (selectedProduct == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Runs after each successful consume and repeats the flag writes from onPurchasesUpdated; the
     * stored values come out the same, so running both leaves one result.
     */
    private void onConsumeResponse(BillingResult billingResult, String spe) {
        // 0: OK
        if (billingResult.getResponseCode() == 0) {

            if (selectedProduct == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (selectedProduct == 3) {
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", orderText);

                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor.apply();
                orderText = orderPrefs.getString("dietitian", " ");
                infoText = orderPrefs.getString("info", " ");

            } else if (selectedProduct == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");

                editor.putString("info1", "");

                editor.apply();
                orderText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");


            } else if (selectedProduct == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Only purchases whose state is 1 are consumed; pending ones, which enablePendingPurchases
     * permits, are left as they are.
     */
    void consumePurchase(Purchase purchase) {
        // 1: purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                onConsumeResponse(billingResult, purchaseToken);

            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * On a failed query or a null list the selection listeners from onCreate stay in place and no
     * button starts a purchase.
     */
    private void onSkuDetailsLoaded(BillingResult result, List<SkuDetails> skuDetailsList) {
        if (result.getResponseCode() == 0 && skuDetailsList != null) {

            // Replaces the listeners set in onCreate, so from now on a click launches a purchase
            // flow directly and no longer sets selectedProduct.
            upgradeButton1.setOnClickListener((View view) -> {
                onUpgrade1Click(skuDetailsList, view);
            });
            upgradeButton3.setOnClickListener((View view) -> {
                onUpgrade3Click(skuDetailsList, view);
            });
            upgradeButton2.setOnClickListener((View view) -> {
                onUpgrade2Click(skuDetailsList, view);
            });

        }
    }

    /**
     * Buys the second returned product; if fewer than two came back, the IndexOutOfBoundsException
     * is caught and logged and nothing is launched.
     */
    private void onUpgrade1Click(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses index 1, the same product as onUpgrade1Click.
     */
    private void onUpgrade3Click(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys the first returned product; an empty list is caught the same way.
     */
    private void onUpgrade2Click(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupBillingClient() {
        // setListener(this) routes purchase results to onPurchasesUpdated; startConnection is
        // asynchronous, so products are queried only from the setup callback.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only when setup returns 0; on any other code the buttons
                // keep their selection-only listeners.
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }
        });
    }

    public void runAdHelper() {
        adHelper.clear();

    }

    /**
     * super.onBackPressed() is not called, so the activity closes only through finish() in the
     * dialog handlers, the review callback, the interstitial callbacks or the fallback below.
     * Example: a stored state of 3 opens the dialog; 0, 4 or any other value goes to the
     * interstitial.
     */
    @Override
    public void onBackPressed() {
        runAdHelper();

        if (exitDialogState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {


        // When an ad is shown, its dismiss or failure callback performs the finish; otherwise the
        // activity finishes here at once.
        if (interstitialAd != null) {
            interstitialAd.show(Activityhr3.this);
        } else {
            finish();
        }


    }

}
