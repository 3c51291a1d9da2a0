/*
 * Shows a kidney-diet info screen with three images, in-app purchase buttons, links to related
 * screens and, while ads are not turned off, banner, native and interstitial ads. onCreate reads
 * flags from several SharedPreferences files, connects to Google Play Billing and wires the
 * buttons; once product details arrive, bindPurchaseButtons rebinds the purchase buttons to launch
 * billing flows. Purchase results arrive in onPurchasesUpdated, which writes the effect selected
 * by pendingAction into preferences, restarts the activity and consumes the purchase, and
 * onPurchaseConsumed writes the same effect again. Back navigation shows a rate-or-exit dialog or
 * an interstitial depending on the stored exitState.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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

public class Activityr3 extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    TextView dietitianLink;
    TextView chartLink;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String dietitianName;
    String infoText;
    Button secondPurchaseButton;
    Button proRenalButton;
    Button firstPurchaseButton;
    Button thirdPurchaseButton;
    BillingClient billingClient;
    /**
     * Selects which effect a completed purchase writes: 1 clears the pro flag, 2 clears the ads
     * flag, 3 stores the dietitian message, 4 blanks the chart entries; 0 or any other value
     * writes nothing.
     */
    int pendingAction = 0;  // 1: unlock pro, 2: stop ads, 3: dietitian consultation, 4: diet chart
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    String storeUrl =
            "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Read with a default of true and only ever written false, so true means the pro purchase has
     * not been recorded on this device.
     */
    Boolean proUnlocked;
    SharedPreferences unlockPrefs;
    /**
     * True while ads should show; it stays true until a stop-ads purchase writes false, and
     * onCreate loads ads only while it is true.
     */
    Boolean adsStopped;
    SharedPreferences paymentPrefs;
    SharedPreferences prefs;
    InterstitialAd interstitialAd;
    MemoryCache adHelper = new MemoryCache();
    String appTitle;
    LinearLayout adLayoutTop;
    LinearLayout adLayoutBottom;
    int ad_delay;
    SharedPreferences delayPrefs;
    /**
     * Persisted under "key" in "My Pref"; 3 makes back navigation open the rate dialog, and the
     * dialog handlers store 4 or 0.
     */
    int exitState;
    /**
     * Persisted under "key1"; 0 makes the rate buttons start the in-app review flow, while any
     * other value sends the user to the store listing instead.
     */
    int purchaseState;
    FrameLayout adFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r3_1);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        // Both preference fields open the same file, so the two reads below replace the first two,
        // and dietitianName ends up holding the "diet.chart" entry rather than the "dietitian"
        // one.
        dietitianPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianName = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianName = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        appTitle = getResources().getString(R.string.app_name);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        ad_delay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Default true, so on a fresh install ads are shown until a stop-ads purchase is recorded.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Initialize billing
        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        // Views
        firstImage = findViewById(R.id.image);
        secondImage = findViewById(R.id.image3);
        thirdImage = findViewById(R.id.image4);
        firstImage.setImageResource(R.drawable.r3_first);
        secondImage.setImageResource(R.drawable.r3_second);
        thirdImage.setImageResource(R.drawable.r3_third);

        firstPurchaseButton = findViewById(R.id.button9);
        thirdPurchaseButton = findViewById(R.id.button3);
        secondPurchaseButton = findViewById(R.id.button2);
        proRenalButton = findViewById(R.id.button8);

        // These first listeners only record pendingAction; bindPurchaseButtons later replaces
        // them, after which a tap launches a billing flow and no longer sets pendingAction.
        thirdPurchaseButton.setOnClickListener(v -> {
            onChartClicked(v);
        });
        firstPurchaseButton.setOnClickListener(v -> {
            onDietitianClicked(v);
        });
        dietitianLink = findViewById(R.id.textView18);
        dietitianLink.setOnClickListener(v -> {
            openDietitianActivity(v);
        });
        chartLink = findViewById(R.id.textView5);
        chartLink.setOnClickListener(v -> {
            openChartActivity(v);
        });
        // Both links start hidden, and no code in this class makes them visible again.
        dietitianLink.setVisibility(View.GONE);
        chartLink.setVisibility(View.GONE);

        secondPurchaseButton.setOnClickListener(v -> {
            onDietitianAltClicked(v);
        });

            // The back image routes through onBackPressed so it follows the same exit-dialog or
            // interstitial logic as the system back key.
            final ImageView socialBackAction = findViewById(R.id.btn_back);
        socialBackAction.setOnClickListener(v -> {
            onBackClicked( v);
        });

        Button supportButton = findViewById(R.id.nav_support);
        supportButton.setOnClickListener(v -> {
            openSupport(v);
        });

        proRenalButton.setOnClickListener(v -> {
            openProRenal(v);
        });

        appTitle = getResources().getString(R.string.app_name);
        adLayoutTop = (LinearLayout) findViewById(R.id.adLayout1);
        // Both ad containers start hidden; the top one is revealed only when the banner reports a
        // loaded ad.
        adLayoutTop.setVisibility(View.GONE);
        adLayoutBottom = findViewById(R.id.adLayout2);
        adLayoutBottom.setVisibility(View.GONE);

        // Ads only when not paid
        if (adsStopped) {
            // The interstitial is loaded here ahead of time so that showInterstitialOrFinish has
            // one ready when the user leaves.
            loadInterstitialAd();
            adView = findViewById(R.id.adView3);
            adView.setVisibility(View.GONE);
            AdRequest adRequest3 = new AdRequest.Builder().build();
            adView.loadAd(adRequest3);
            // Until onAdLoaded fires the banner stays GONE, so a failed load leaves no empty space
            // on screen.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout bottomAdLayout = findViewById(2131296811);
            adFrame = findViewById(R.id.nativeAdFrame2);
            // The native ad loader receives the frame and the enclosing layout to fill; both are
            // only looked up when ads are enabled.
            NativeAdLoader.load(this, adFrame, bottomAdLayout);
        }
    }

    // ===== Billing =====

    private void startBillingConnection() {
        // enablePendingPurchases lets the billing library report purchases that are not yet paid,
        // and registering this activity as listener routes every result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful setup; any other response
                // leaves the buttons on their pendingAction listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }
            // A disconnect is ignored, so the client is not reconnected while this activity lives.
            @Override public void onBillingServiceDisconnected() { }
        });
    }

    public void queryProductDetails() {
        // Four one-time products are requested; the buy methods pick entries from the returned
        // list by position, so they depend on the order and size of that list.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The callback runs on completion and hands the result and list to bindPurchaseButtons.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    public void queryPurchases() {
        // Starts the Play in-app review chain: requestReviewFlow completes into requestProStatus,
        // which launches the review and ends in onProStatusChecked.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(consentTask -> requestProStatus(reviewManager, consentTask));
    }

    public void showExitDialog() {
        try {
            // The dialog is shown before its content view is set, so the custom layout replaces
            // the default alert content rather than being overwritten when the dialog first builds
            // itself.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.rate_us_layout);
            // Not cancelable, so the dialog can only be left through one of the four handlers
            // wired below.
            alertDialog.setCancelable(false);
            Button rateLinkBtn = alertDialog.findViewById(R.id.rate_Link);
            Button continueBtn = alertDialog.findViewById(R.id.continue_1);
            Button continueLinkBtn = alertDialog.findViewById(R.id.cont);
            LinearLayout contLayout = alertDialog.findViewById(R.id.cont_layout);
            contLayout.setOnClickListener(v->{
                        onRateButtonClicked(alertDialog, v);
                    });

            rateLinkBtn.setOnClickListener(v->{
                        onRateLinkClicked(alertDialog, v);
                    });
            continueBtn.setOnClickListener(v->{
                        onExitConfirmed(alertDialog, v);
                    });
            continueLinkBtn.setOnClickListener(v->{
                        onExitCancelled(alertDialog, v);
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad is kept in interstitialAd; if loading fails the field stays null and
        // leaving the screen simply finishes it.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // Closing the full-screen ad is what finishes the activity, so after a back
                    // press the screen closes only once the ad is dismissed.
                    @Override public void onAdDismissedFullScreenContent() {
                        Activityr3.this.finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }
                    // If the ad cannot be shown the activity still finishes, so the user is never
                    // stuck on this screen.
                    @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }
                    @Override public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only OK and ITEM_ALREADY_OWNED change stored state; a cancel is just logged and every
        // other code is ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A result with no purchase in PURCHASED state, such as a pending payment or a null
            // list, skips the effect branches but still restarts the activity below.
            if (!hasCompletedPurchase(purchases)) {
                // payment not completed yet; items are granted once the purchase is consumed
            } else if (pendingAction == 2) {
                // stop ads
                if (adsStopped) {
                    SharedPreferences.Editor editor4 = paymentPrefs.edit();
                    editor4.putBoolean("stop_add", false);
                    editor4.apply();
                }
            } else if (pendingAction == 1) {
                // unlock.pro
                if (proUnlocked) {
                    SharedPreferences.Editor editor5 = unlockPrefs.edit();
                    editor5.putBoolean("pro", false);
                    editor5.apply();
                }
            } else if (pendingAction == 3) {
                // dietitian.consultation
                SharedPreferences.Editor e = dietitianPrefs.edit();
                // Writes back whatever dietitianName currently holds, which after onCreate is the
                // value read from the "diet.chart" key.
                e.putString("dietitian", dietitianName);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // diet.chart
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Finishing and then restarting with the same intent rebuilds the screen so onCreate
            // rereads the flags just written.
            finish();
            startActivity(getIntent());
            // Each purchase is handed to consumePurchase, which ignores those not in PURCHASED
            // state; consuming lets the same one-time product be bought again.
            if (purchases != null) for (Purchase p : purchases) consumePurchase(p);

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same effect written as a fresh purchase, but it is
            // neither consumed nor followed by a restart.
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor4 = paymentPrefs.edit();
                    editor4.putBoolean("stop_add", false);
                    editor4.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor5 = unlockPrefs.edit();
                    editor5.putBoolean("pro", false);
                    editor5.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor e = dietitianPrefs.edit();
                e.putString("dietitian", dietitianName);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }


    public void initAdHelper() {
        // Called twice during onCreate and again on every back press.
        adHelper.clear();
    }

    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        // Null counts as no completed purchase, and a single PURCHASED entry is enough for true
        // even if others are pending.
        if (purchases == null) return false;
        for (Purchase p : purchases) {
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) return true;
        }
        return false;
    }

    void consumePurchase(Purchase purchase) {
        // Pending purchases are skipped, so they are never consumed from here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onPurchaseConsumed(billingResult, purchaseToken);
            // Consumption finishes asynchronously in onPurchaseConsumed, which can run after this
            // activity has already finished and restarted.
            billingClient.consumeAsync(params, listener);
        }
    }

    // Applies the pending action once the purchase has been consumed
    private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken) {
        // Repeats the effect already written in onPurchasesUpdated for the same pendingAction; a
        // failed consume writes nothing further.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor4 = paymentPrefs.edit();
                    editor4.putBoolean("stop_add", false);
                    editor4.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor5 = unlockPrefs.edit();
                    editor5.putBoolean("pro", false);
                    editor5.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor e = dietitianPrefs.edit();
                e.putString("dietitian", dietitianName);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // Only exitState 3 shows the rate dialog; once a handler stores 4 or 0, later back presses
        // go straight to the interstitial or finish.
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {
        // With an ad loaded, finishing is left to the full-screen callback set in
        // loadInterstitialAd.
        if (interstitialAd != null) interstitialAd.show(this);
        else finish();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The image resources are cleared after super.onDestroy, which still works because the
        // views remain referenced by the fields.
        super.onDestroy();
        firstImage.setImageResource(0);
        secondImage.setImageResource(0);
        thirdImage.setImageResource(0);
    }
    private void buyFirstProduct(List<SkuDetails> skuList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuList.get(0))
                    .build();
            // The response code of the launch is read but discarded; the outcome arrives later in
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(Activityr3.this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void buySecondProduct(List<SkuDetails> skuList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityr3.this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void buyThirdProduct(List<SkuDetails> skuList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityr3.this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindPurchaseButtons( BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Runs only for a successful query with a non-null list; otherwise the buttons keep their
        // pendingAction listeners from onCreate.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null) {

            // The first and second buttons both end up launching the product at index 1, and the
            // third button launches index 0.
            firstPurchaseButton.setOnClickListener(v -> buySecondProduct(skuDetailsList, v));
            secondPurchaseButton.setOnClickListener(v -> buyThirdProduct(skuDetailsList, v));
            thirdPurchaseButton.setOnClickListener(v -> buyFirstProduct(skuDetailsList, v));
        }
    }

    private void onChartClicked(View view) {
        // Only records the choice; no purchase starts from this listener.
        pendingAction = 4;
    }

    private void onDietitianClicked(View view) {
        pendingAction = 3;
    }

    private void openDietitianActivity(View view) {
        // Replaces this screen rather than stacking on it, since the activity finishes right after
        // starting the next one.
        Intent intentActivity3 = new Intent(Activityr3.this, Activityr2.class);
        startActivity(intentActivity3);
        finish();
    }

    private void openChartActivity(View view) {
        Intent intentActivity4 = new Intent(Activityr3.this, Activityr4.class);
        startActivity(intentActivity4);
        finish();
    }

    private void onDietitianAltClicked(View view) {
        pendingAction = 3;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Starts the support screen without finishing, so back returns here.
     */
    private void openSupport(View view) {
        Intent intentR41 = new Intent(Activityr3.this, Choose_Bussiness_support.class);
        startActivity(intentR41);
    }

    private void openProRenal(View view) {
        // Like support, this keeps the current screen on the stack.
        Intent intentR24 = new Intent(Activityr3.this, ProRenal.class);
        startActivity(intentR24);
    }
    private void onExitConfirmed(AlertDialog dialog, View view) {
        // Storing 4 under "key" means the rate dialog is not shown again on later back presses.
        dialog.dismiss();
        Activityr3.this.finish();
        exitState = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitState); // value to store
        editor.apply();
    }
    private void onExitCancelled(AlertDialog dialog, View view) {
        // Stores 0 under "key", so the dialog is also skipped on later visits unless the value is
        // set back to 3.
        finish();
        exitState = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", exitState); // value to store
        editor.apply();
        dialog.dismiss();
    }
    private void onRateButtonClicked(AlertDialog dialog, View view) {
        // With purchaseState 0 the user is sent into the in-app review flow and the dialog closes
        // without finishing; otherwise exitState becomes 4, the activity finishes and the store
        // listing opens.
        if (purchaseState == 0) {
            queryPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            Activityr3.this.finish();
            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", exitState); // value to store
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToPlayStore);
        }
    }
    private void onRateLinkClicked(AlertDialog dialog, View view) {
        // Behaves exactly like onRateButtonClicked; both rate controls share this two-way choice
        // on purchaseState.
        if (purchaseState == 0) {
            queryPurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            Activityr3.this.finish();
            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", exitState); // value to store
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToPlayStore);
        }
    }
    private void onProStatusChecked( Task<?> formTask) {
        // A completed review launch stores 3 under "key1", so the next rate tap opens the store
        // listing; a failed launch stores 0 and keeps offering the in-app review.
        if (formTask.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", purchaseState); // value to store
        editor.apply();
        // The activity finishes once the review flow completes, whatever its outcome.
        finish();
    }
    private void requestProStatus(ReviewManager reviewManager, Task<ReviewInfo> consentTask) {
        // Only a successful request yields a ReviewInfo to launch with; calling getResult on a
        // failed task would throw.
        if (consentTask.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityr3.this, consentTask.getResult())
                    .addOnCompleteListener(formTask -> onProStatusChecked(formTask));
        }
        else {
            // On failure the value is changed only in memory, not written to preferences, and the
            // activity stays open.
            purchaseState = 0;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
