/*
 * Shows one screen of a paged series with seven images, sells in-app products through Play
 * Billing, and shows ads unless a stored flag turns them off. onCreate reads flags from several
 * SharedPreferences files and starts the billing connection. Only while the "stop_add" flag is
 * still true does it load a banner, a native ad and an interstitial. A successful connection
 * triggers a SKU query whose result rebinds four buttons to launch purchase flows. Completed
 * purchases reach onPurchasesUpdated, which writes preferences chosen by pendingAction, restarts
 * the activity and consumes each purchased item; back navigation either shows an exit dialog or
 * the interstitial.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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

public class Activitysk16 extends Activity implements PurchasesUpdatedListener {

    String titleText;
    /**
     * Holds the last string read from the shared "casey" preferences. onCreate leaves the
     * "diet.chart" value here, and the purchase handlers overwrite it after their writes.
     */
    String dietitianNumber;
    TextView nextScreenLink;
    TextView previousScreenLink;
    SharedPreferences dietChartPrefs;
    SharedPreferences dietitianPrefs;
    /**
     * Picks which preference update a purchase result applies: 1 touches "pro", 2 touches
     * "stop_add", 3 stores the dietitian record and message, and 4 blanks the diet-chart entries.
     * 0, the starting value, applies none of them.
     */
    int pendingAction = 0;
    Button dietitianButton;
    Button dietChartButton;
    Button chartButton;
    Button stopAdsButton;
    /**
     * Opened with ACTION_VIEW by the exit dialog's rating controls once purchaseStatus is
     * non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    BillingClient billingClient;
    int adDelay;
    /**
     * These boxed flags are filled in onCreate with a default of true. The ad setup and purchase
     * handlers unbox them, so they must not run before onCreate has assigned them.
     */
    Boolean proUnlocked;
    Boolean adsStopFlag;
    String infoMessage;
    LinearLayout promoLayout;
    LinearLayout adBannerLayout;
    private AdView bannerAdView;
    FrameLayout nativeAdFrame;
    SharedPreferences myPrefs;
    /**
     * Int stored under "key" in "My Pref". A value of 3 makes onBackPressed show the exit dialog,
     * and the dialog's buttons store 4 or 0.
     */
    int purchaseState;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Int stored under "key1" in "My Pref". A value of 0 makes the rating controls request an
     * in-app review; a successful review flow stores 3.
     */
    int purchaseStatus;
    InterstitialAd interstitialAd;
    ImageView thumbnail1;
    ImageView thumbnail2;
    ImageView thumbnail3;
    ImageView thumbnail4;
    ImageView thumbnail5;
    ImageView thumbnail6;
    ImageView thumbnail7;
    MemoryCache adHelper = new MemoryCache();

    /**
     * Builds a flow for the second entry of the queried SKU list. The returned response code is
     * discarded; the result arrives later in onPurchasesUpdated. A list shorter than two entries
     * throws, and the catch only prints the error, so the tap does nothing visible.
     */
    private void buyDietChartSku(final List list, View view) {
        try {
            final BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this,build).getResponseCode();
        }
        catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Works like buyDietChartSku but uses the first returned entry.
     */
    private void buyDietitianSku(final List list, View view) {
        try {
            final BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this,build).getResponseCode();
        }
        catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Also launches the first returned entry, the same item that buyDietitianSku buys.
     */
    private void buyDietitianConsultSku(final List list, View view) {
        try {
            final BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this,build).getResponseCode();
        }
        catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Runs as the SKU query callback. Only response code 0 (OK) with a non-null list rebinds the
     * buttons. setOnClickListener replaces the listeners installed in onCreate, so after this
     * point a tap starts a purchase instead of setting pendingAction.
     */
    private void showProductButtons(BillingResult billingResult, final List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            // chartButton and stopAdsButton buy entry 0, while dietitianButton and dietChartButton
            // buy entry 1.
            chartButton.setOnClickListener((view) -> buyDietitianSku(list, view));
            dietitianButton.setOnClickListener((view) -> buyDietChartAltSku(list, view));
            stopAdsButton.setOnClickListener((view) -> buyDietitianConsultSku(list, view));
            dietChartButton.setOnClickListener((view) -> buyDietChartSku(list, view));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Routes the next purchase result to branch 4, which blanks the diet-chart preferences.
     */
    private void setPendingDietChart(View view) {
        pendingAction = 4;
    }

    /**
     * Routes the next purchase result to branch 3, which stores the dietitian record and its
     * message.
     */
    private void setPendingDietitian(View view) {
        pendingAction = 3;
    }

    private void setPendingDietitianAlt(View view) {
        pendingAction = 3;
    }

    /**
     * Each navigation method finishes this activity after starting its neighbour, so only one
     * screen of the series stays on the back stack.
     */
    private void openPreviousScreen(View view) {
        startActivity(new Intent(this, Activitysk15.class));
        finish();
    }

    private void openNextScreen(View view) {
        startActivity(new Intent(this, Activitysk17.class));
        finish();
    }

    private void setPendingDietChartAlt(View view) {
        pendingAction = 4;
    }

    /**
     * Closes the dialog and the screen, then stores 4 under "key". The next back press therefore
     * takes the ad-or-finish path instead of showing the dialog.
     */
    private void onExitWithState(AlertDialog dialog, View view) {
        dialog.dismiss();
        this.finish();
        purchaseState = 4;
        myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        final SharedPreferences.Editor edit5 = myPrefs.edit();
        edit5.putInt("key", purchaseState);
        edit5.apply();
    }

    /**
     * Stores 0 under "key", which also keeps later back presses off the dialog path. The only
     * difference from onExitWithState is the stored value.
     */
    private void onExitReset(AlertDialog dialog, View view) {
        this.finish();
        purchaseState = 0;
        myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        final SharedPreferences.Editor edit7 = myPrefs.edit();
        edit7.putInt("key", purchaseState);
        edit7.apply();
        dialog.dismiss();
    }

    /**
     * Two-stage behaviour driven by purchaseStatus. While it is 0, the method asks for an in-app
     * review and keeps the screen open. Once the review flow has stored 3, for example, it stores
     * 4 under "key", finishes the screen and opens the store listing.
     */
    private void onRateNowClicked(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            restorePurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            this.finish();
            purchaseState = 4;
            myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
            final SharedPreferences.Editor edit3 = myPrefs.edit();
            edit3.putInt("key", purchaseState);
            edit3.apply();
            final Uri parse = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", parse));
        }
    }

    /**
     * Follows the same two branches as onRateNowClicked; it is bound to a different control of the
     * exit dialog.
     */
    private void onRateLaterClicked(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            restorePurchases();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            this.finish();
            purchaseState = 4;
            myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
            final SharedPreferences.Editor edit4 = myPrefs.edit();
            edit4.putInt("key", purchaseState);
            edit4.apply();
            final Uri parse2 = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", parse2));
        }
    }

    /**
     * Completion of the launched review flow. Success stores 3 under "key1", which switches the
     * rating controls to opening the store listing; failure stores 0. The activity is closed in
     * both cases.
     */
    private void onPurchaseVerified(Task task) {
        if (task.isSuccessful()) {
            purchaseStatus = 3;
        } else {
            purchaseStatus = 0;
        }
        myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        final SharedPreferences.Editor edit10 = myPrefs.edit();
        edit10.putInt("key1", purchaseStatus);
        edit10.apply();
        this.finish();
    }

    /**
     * Launches the review flow only if the request returned a ReviewInfo. A failed request just
     * resets the in-memory purchaseStatus and writes nothing.
     */
    private void handleConsentResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(this::onPurchaseVerified);
        } else {
            purchaseStatus = 0;
        }
    }

    /**
     * Stores the loaded ad for showInterstitialOrFinish. If loading fails, the field stays null
     * and back navigation simply finishes the screen.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(this, getString(2131821477), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                this.onLoaded((InterstitialAd) ad);
            }

            public void onLoaded(InterstitialAd interstitialAd) {
                Activitysk16.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Back navigation waited for the ad, so closing the screen happens here.
                        // The reference is cleared so a consumed ad is not shown again.
                        Activitysk16.this.finish();
                        Activitysk16.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show also closes the screen, so back navigation never leaves
                        // the user stuck.
                        finish();
                        Activitysk16.this.interstitialAd = null;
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
     * The library requires enablePendingPurchases before build. This activity is the purchase
     * listener, so every purchase outcome goes to onPurchasesUpdated. Products are queried only
     * after setup reports code 0; a dropped connection is not retried, and the buttons keep
     * whichever listeners they last had.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult resultCode) {
                if (resultCode.getResponseCode() == 0) {
                    Activitysk16.this.queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * With an ad ready, finishing is deferred to the ad's dismiss or failure callback; otherwise
     * the screen closes immediately.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback that repeats the preference update for the current pendingAction. Any
     * response code other than 0 leaves preferences untouched.
     */
    private void onPurchaseConsumed(BillingResult result, String token) {
        if (result.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            String info2;
            String info;
            if (pendingAction == 2) {
                // The ads and pro flags are written only while they are still true. The early
                // return skips the write when they are already false.
                if (!adsStopFlag) {
                    return;
                }
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) {
                    return;
                }
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (pendingAction == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianNumber);
                info2 = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                editor.putString("info", info2);
                editor.apply();
                // apply updates the in-memory preference map at once, so these reads see the
                // values just written even before they reach disk.
                SharedPreferences diet_chart_1 = dietitianPrefs;
                dietitianNumber = diet_chart_1.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
                infoMessage = info;
            } else if (pendingAction == 4) {
                // Branch 4 writes empty strings, so the reads below yield "" and both fields end
                // up blank.
                editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                info2 = "";
                editor.putString("info1", info2);
                editor.apply();
                dietitianNumber = dietChartPrefs.getString("diet.chart", info2);
                info = dietChartPrefs.getString("info1", info2);
                infoMessage = info;
            }
        }
    }

    private void buyDietChartAltSku(final List list, View view) {
        try {
            final BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this,build).getResponseCode();
        }
        catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Entry point for every purchase outcome. On code 0 it updates preferences by pendingAction,
     * restarts the screen and consumes each purchase. Code 7 applies the same preference update
     * without consuming anything, and any other failure changes nothing.
     */
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List list) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (adsStopFlag) {
                    final SharedPreferences.Editor edit9 = paymentPrefs.edit();
                    edit9.putBoolean("stop_add", false);
                    edit9.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    final SharedPreferences.Editor edit10 = unlockPrefs.edit();
                    edit10.putBoolean("pro", false);
                    edit10.apply();
                }
            } else if (pendingAction == 3) {
                final SharedPreferences.Editor edit12 = dietitianPrefs.edit();
                edit12.putString("dietitian", dietitianNumber);
                final String string8 = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                edit12.putString("info", string8);
                edit12.apply();
                final SharedPreferences diet_chart_2 = dietitianPrefs;
                dietitianNumber = diet_chart_2.getString("dietitian", " ");
                final String string9 = dietitianPrefs.getString("info", " ");
                infoMessage = string9;
            } else if (pendingAction == 4) {
                final SharedPreferences.Editor edit14 = dietChartPrefs.edit();
                edit14.putString("diet.chart", "");
                final String string10 = "";
                edit14.putString("info1", string10);
                edit14.apply();
                dietitianNumber = dietChartPrefs.getString("diet.chart", string10);
                final String string11 = dietChartPrefs.getString("info1", string10);
                infoMessage = string11;
            }
            // Finishing and restarting with the same intent makes onCreate run again. The new
            // instance re-reads the flags, so, for example, a "stop_add" now false skips all ad
            // loading.
            this.finish();
            startActivity(this.getIntent());
            // Each purchase is passed on for consumption, which reaches onPurchaseConsumed and
            // applies the same pendingAction update a second time.
            if (list != null) {
                for (final Purchase purchase2 : (List<Purchase>) list) {
                    this.acknowledgePurchase(purchase2);
                }
            }
        } else {
            // 1: the user cancelled the purchase
            if (billingResult.getResponseCode() == 1) {
                Log.d("a", "a");
            }
            // 7: the item is already owned
            if (billingResult.getResponseCode() == 7) {
                // An already-owned item gets the same preference update as a fresh purchase. The
                // screen is not restarted here and nothing is consumed.
                if (pendingAction == 2) {
                    if (adsStopFlag) {
                        final SharedPreferences.Editor edit17 = paymentPrefs.edit();
                        edit17.putBoolean("stop_add", false);
                        edit17.apply();
                    }
                } else if (pendingAction == 1) {
                    if (proUnlocked) {
                        final SharedPreferences.Editor edit18 = unlockPrefs.edit();
                        edit18.putBoolean("pro", false);
                        edit18.apply();
                    }
                } else if (pendingAction == 3) {
                    final SharedPreferences.Editor edit20 = dietitianPrefs.edit();
                    edit20.putString("dietitian", dietitianNumber);
                    final String string15 = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                    edit20.putString("info", string15);
                    edit20.apply();
                    final SharedPreferences diet_chart_3 = dietitianPrefs;
                    dietitianNumber = diet_chart_3.getString("dietitian", " ");
                    final String string16 = dietitianPrefs.getString("info", " ");
                    infoMessage = string16;
                } else if (pendingAction == 4) {
                    final SharedPreferences.Editor edit22 = dietChartPrefs.edit();
                    edit22.putString("diet.chart", "");
                    final String string17 = "";
                    edit22.putString("info1", string17);
                    edit22.apply();
                    dietitianNumber = dietChartPrefs.getString("diet.chart", string17);
                    final String string18 = dietChartPrefs.getString("info1", string17);
                    infoMessage = string18;
                }
            }
        }
    }

    /**
     * Delegates to the clear method of the shared adHelper instance.
     */
    public void clearHelper() {
        adHelper.clear();
    }

    /**
     * Only purchases in state 1 (PURCHASED) are consumed; pending ones are skipped. Consuming
     * makes the item purchasable again, and the result comes back through onPurchaseConsumed.
     */
    void acknowledgePurchase(Purchase purchase) {
        if(purchase.getPurchaseState()==1){
            ConsumeParams consumeparams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (result,token)->onPurchaseConsumed(result,token);
            billingClient.consumeAsync(consumeparams,listener);
        }
    }


    /**
     * show() runs first so the dialog window exists when setContentView swaps in the custom
     * layout. setCancelable(false) means back presses and outside touches cannot dismiss it,
     * leaving the bound controls as the way out. A missing view or failed cast is caught and only
     * printed.
     */
    public void showExitDialog() {
        try {
            final AlertDialog create = new AlertDialog.Builder(this).create();
            create.show();
            create.setContentView(2131493300);
            create.setCancelable(false);
            final Button button = (Button) create.findViewById(2131296467);
            final Button button2 = (Button) create.findViewById(2131296480);
            final Button button3 = (Button) create.findViewById(2131296471);
            ((LinearLayout) create.findViewById(2131296356)).setOnClickListener(v -> onRateNowClicked(create, v));
            button.setOnClickListener(v -> onRateLaterClicked(create, v));
            button2.setOnClickListener(v -> onExitWithState(create, v));
            button3.setOnClickListener(v -> onExitReset(create, v));
        }
        catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Requests details for four in-app SKU ids. The purchase methods pick entries from the
     * returned list by position 0 or 1, not by id.
     */
    public void queryProducts() {
        final List<String> list = new ArrayList<String>();
        list.add("dietitian.consultation");
        list.add("diet.chart");
        list.add("stop.ads");
        list.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(list).setType("inapp");
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, skuDetailsList) -> showProductButtons(billingResult, skuDetailsList));
    }

    /**
     * Requests an in-app review; the result is handled by handleConsentResult.
     */
    public void restorePurchases() {
        final ReviewManager create = ReviewManagerFactory.create(this);
        create.requestReviewFlow().addOnCompleteListener(task -> handleConsentResult(create, task));
    }

    /**
     * The exit dialog appears only while the stored "key" value is 3. Any other value, including
     * the 0 default, takes the interstitial-or-finish path.
     */
    @Override
    public void onBackPressed() {
        clearHelper();
        if (purchaseState == 3) {
            showExitDialog();
        }
        else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Reads all stored flags before setting up billing and ads, because the callbacks and ad
     * branch below depend on them.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131493019);
        System.gc();
        Runtime.getRuntime().gc();
        this.clearHelper();
        titleText = getResources().getString(2131820642);
        // dietitianPrefs and dietChartPrefs open the same "casey" file. The second pair of reads
        // overwrites the first, so dietitianNumber and infoMessage end with the "diet.chart" and
        // "info1" values.
        dietitianPrefs = getSharedPreferences("casey", MODE_PRIVATE);
        final SharedPreferences diet_chart_1 = dietitianPrefs;
        dietitianNumber = diet_chart_1.getString("dietitian", "");
        final String string = dietitianPrefs.getString("info", "");
        infoMessage = string;
        dietChartPrefs = getSharedPreferences("casey", MODE_PRIVATE);
        final SharedPreferences diet_chart_3 = dietChartPrefs;
        dietitianNumber = diet_chart_3.getString("diet.chart", "");
        final String string2 = dietChartPrefs.getString("info1", "");
        infoMessage = string2;
        myPrefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both counters default to 0 on first launch. That gives no exit dialog and the
        // review-request branch in the rating controls.
        purchaseState = myPrefs.getInt("key", 0);
        purchaseStatus = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Read with a default of 1, but not used anywhere else in this class.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load until a purchase handler stores false.
        adsStopFlag = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        setupBillingClient();
        thumbnail1 = findViewById(2131296672);
        thumbnail2 = findViewById(2131296683);
        thumbnail3 = findViewById(2131296688);
        thumbnail4 = findViewById(2131296689);
        thumbnail5 = findViewById(2131296690);
        thumbnail6 = findViewById(2131296691);
        thumbnail7 = findViewById(2131296692);
        System.gc();
        Runtime.getRuntime().gc();
        clearHelper();
        thumbnail1.setImageResource(2131231593);
        thumbnail2.setImageResource(2131231602);
        thumbnail3.setImageResource(2131231611);
        thumbnail4.setImageResource(2131231620);
        thumbnail5.setImageResource(2131231629);
        thumbnail6.setImageResource(2131231638);
        thumbnail7.setImageResource(2131231646);
        System.gc();
        Runtime.getRuntime().gc();
        clearHelper();
        ((ImageView) findViewById(2131296727)).setOnClickListener(view -> onBackClicked(view));
        ((Button) findViewById(2131296531)).setOnClickListener(view -> openSupport(view));
        dietitianButton = ((Button) findViewById(2131296486));
        chartButton = ((Button) findViewById(2131296487));
        dietChartButton = ((Button) findViewById(2131296488));
        stopAdsButton = ((Button) findViewById(2131296489));
        // These first listeners only set pendingAction. showProductButtons later replaces them
        // once SKU details arrive.
        chartButton.setOnClickListener(view -> setPendingDietChart(view));
        dietitianButton.setOnClickListener(view -> setPendingDietitian(view));
        dietChartButton.setOnClickListener(view -> setPendingDietitianAlt(view));
        titleText = getResources().getString(2131820642);
        previousScreenLink = ((TextView) findViewById(2131296464));
        previousScreenLink.setOnClickListener(view -> openPreviousScreen(view));
        nextScreenLink = ((TextView) findViewById(2131296308));
        nextScreenLink.setOnClickListener(view -> openNextScreen(view));
        // Both navigation links are hidden, so their listeners cannot be reached by a tap while
        // hidden.
        previousScreenLink.setVisibility(View.GONE);
        nextScreenLink.setVisibility(View.GONE);
        adBannerLayout = (LinearLayout) findViewById(2131296808);
        adBannerLayout.setVisibility(View.GONE);
        promoLayout = (LinearLayout) findViewById(2131296810);
        promoLayout.setVisibility(View.GONE);
        stopAdsButton.setOnClickListener(view -> setPendingDietChartAlt(view));
        // This whole block is skipped once "stop_add" has been stored as false, leaving
        // bannerAdView null and interstitialAd unset.
        if (adsStopFlag) {
            loadInterstitialAd();
            bannerAdView = ((AdView) findViewById(2131296430));
            // The banner stays hidden until onAdLoaded makes it and its container visible, so a
            // failed load leaves no empty space.
            bannerAdView.setVisibility(View.GONE);
            AdRequest request = new AdRequest.Builder().build();
            bannerAdView.loadAd(request);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adLayout = (LinearLayout) findViewById(2131296811);
            nativeAdFrame = findViewById(2131296624);
            // Hands the frame and layout to NativeAdLoader.load, which fills them.
            NativeAdLoader.load(this, nativeAdFrame, adLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAdView is null when ads were skipped, hence the check before destroy.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        // Resource id 0 leaves each thumbnail without a drawable, dropping the images when the
        // screen is destroyed.
        thumbnail1.setImageResource(0);
        thumbnail2.setImageResource(0);
        thumbnail3.setImageResource(0);
        thumbnail4.setImageResource(0);
        thumbnail5.setImageResource(0);
        thumbnail6.setImageResource(0);
        thumbnail7.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
