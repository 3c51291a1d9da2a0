/*
 * Shows a digestion article page on diarrhea home remedies, with banner, native and interstitial
 * ads, Google Play in-app purchases and an exit dialog that can ask for an in-app review. onCreate
 * reads flags from several SharedPreferences files, starts the billing connection and loads ads
 * only while the "stop_add" flag is true. When billing setup succeeds, querySkuDetails runs, and
 * onSkuDetailsLoaded swaps the purchase buttons' listeners for ones that launch the billing flow.
 * Purchase results arrive in onPurchasesUpdated, which branches on pendingAction to decide which
 * preference to write. On OK it restarts the activity so onCreate rereads the flags, and it
 * consumes each purchase.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Activity that is also the BillingClient's PurchasesUpdatedListener, so every purchase result for
 * this screen lands in onPurchasesUpdated.
 */
public class Activityd16 extends Activity implements PurchasesUpdatedListener {
    BillingClient billingClient;
    Button dietitianButton, stopAdsButton, chartButton;
    TextView subtitleView, descriptionView;
    private AdView adView;
    /**
     * Both fields are filled from the "consult_data" file, first from the dietitian keys and then
     * from the diet-chart keys, so after onCreate they hold the diet-chart values.
     */
    String dietitianValue, infoMessage;
    /**
     * Mirrors the "key" int in "My Pref": only 3 makes the back press show the exit dialog, and
     * the dialog buttons store 4 or 0.
     */
    int exitState;
    SharedPreferences myPrefs,  paymentPrefs, delayPrefs,  unlockPrefs, dietitianPrefs,dietChartPrefs;
    String appTitle;
    Button proButton;
    /**
     * proStatus mirrors "key1" in "My Pref": 0 makes the dialog's rate and pro buttons request an
     * in-app review, while any other value sends the user to the store listing.
     */
    int adDelay, proStatus;
    InterstitialAd interstitialAd;
    TextView titleView;
    TextView firstLinkView;
    TextView secondLinkView;
    LinearLayout adContainer;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper = new MemoryCache();
    /**
     * Both flags default to true when unset, so ads are shown until a purchase path writes false
     * to "stop_add".
     */
    Boolean stopAdsFlag, proUnlockedFlag;

    /**
     * Buys whatever product is at index 0 of the returned details list. The returned response code
     * is discarded, because the outcome arrives later in onPurchasesUpdated. An empty list throws
     * IndexOutOfBoundsException, which the catch only prints.
     */
    private void buyFirstProduct(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams paramsz = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, paramsz).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response code 0 is BillingResponseCode.OK. On any other code the placeholder listeners set
     * in onCreate stay in place.
     */
    private void onSkuDetailsLoaded(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() != 0 || skuDetailsList == null) return;

        // These replace the listeners set in onCreate, so after details load, clicks launch
        // billing and no longer change pendingAction.
        dietitianButton.setOnClickListener(view -> buyUnlockProduct(skuDetailsList, view) );

        chartButton.setOnClickListener(view -> buyChartProduct(skuDetailsList, view));

        stopAdsButton.setOnClickListener(view -> buyFirstProduct(skuDetailsList, view));
    }

    private void onStopAdsClick(View view) {
        pendingAction = 4;
    }

    /**
     * The ad helper is cleared first. With exitState 3 the exit dialog takes over; otherwise an
     * interstitial is shown if one has loaded, and its callback finishes the activity.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if ( exitState == 3 ) showExitDialog();
        else
            showInterstitialOrFinish();
    }

    private void onDietitianClick(View view) {
        pendingAction = 3;
    }

    // Which purchase was picked last; read once the purchase result arrives.
    int pendingAction = 0;

    /**
     * Runs querySkuDetails only after a successful setup. A disconnect is ignored with no
     * reconnect, so product listeners are not installed unless setup succeeds.
     */
    final class BillingConnectionListener implements BillingClientStateListener {
        public void onBillingServiceDisconnected() {
        }

        BillingConnectionListener() {
        }

        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                querySkuDetails();
            }

        }

    }

    private void onChartClick(View view) {
        pendingAction = 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d16);
        // Requests garbage collection before and after reading preferences and creating the
        // billing client; the ad helper is cleared both times.
        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();

        appTitle = getResources().getString(R.string.app_name);

        // Both preference fields point at the same "consult_data" file, which holds the dietitian
        // keys and the diet-chart keys side by side.
        dietitianPrefs = getSharedPreferences("consult_data", 0);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("consult_data", 0);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoMessage = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);

        proStatus = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlockedFlag = unlockPrefs.getBoolean("pro", true);

        // The connection is asynchronous, so the click listeners below are set before any product
        // details exist.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();

        dietitianButton = findViewById(R.id.dietitian);

        stopAdsButton = findViewById(R.id.stop);

        chartButton = findViewById(R.id.chart);

        proButton = findViewById(R.id.free);


        // Placeholder listeners that only record which purchase was picked; onSkuDetailsLoaded
        // overwrites them once product details arrive.
        stopAdsButton.setOnClickListener(view -> onStopAdsClick(view));
        dietitianButton.setOnClickListener(view -> onDietitianClick(view));
        chartButton.setOnClickListener(view -> onChartClick(view));

        appTitle = getResources().getString(R.string.app_name);

        firstLinkView = (TextView) findViewById(R.id.diet);

        firstLinkView.setOnClickListener(view -> openPreviousActivity(view));

        secondLinkView = (TextView) findViewById(R.id.bot);

        secondLinkView.setOnClickListener(view -> openNextActivity(view));

        // Both navigation links start hidden, and nothing else on this page makes them visible.
        firstLinkView.setVisibility(View.GONE);
        secondLinkView.setVisibility(View.GONE);

        adContainer = (LinearLayout) findViewById(R.id.adlayout);
        // Kept hidden until the banner's onAdLoaded reveals it, so no empty ad strip is shown.
        adContainer.setVisibility(View.GONE);
        ImageView closeButton = (ImageView) findViewById(R.id.back_icon);
        closeButton.setOnClickListener(view -> onBackIconClick(view));

        Button contactBusinessBtn = (Button) findViewById(R.id.choose_btn);
        contactBusinessBtn.setOnClickListener(view -> openBusinessSupport(view));

        titleView = (TextView) findViewById(R.id.item_title);
        titleView.setText("Home Remedies to Get Rid of Diarrhea");

        subtitleView = (TextView) findViewById(R.id.listitem);
        subtitleView.setText("Home Remedies to Get Rid of Diarrhea");

        descriptionView = (TextView) findViewById(R.id.desc);

        // The article body is HTML in a string resource, rendered into the text view.
        descriptionView.setText(Html.fromHtml(getResources().getString(R.string.v6_d16)));

        proButton.setOnClickListener(view -> openProDigestion(view)) ;



        // With "stop_add" still true (its default), this loads an interstitial for the back press,
        // a banner and a native ad.
        if (stopAdsFlag) {

            loadInterstitialAd();

            adView = (AdView) findViewById(R.id.adview);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            // This local shadows the adContainer field; the native ad goes into a separate layout
            // from the banner's container.
            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.unified_native_ad_container);
            final FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, frameLayout, adContainer);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Both links start the neighbouring page and finish this one, so back does not return here.
     */
    private void openPreviousActivity(View view) {
        startActivity(new Intent(this, Activityd15.class));
        finish();
    }

    private void openNextActivity(View view) {
        startActivity(new Intent(this, Activityd17.class));
        finish();
    }

    private void onBackIconClick(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openProDigestion(View view) {
        startActivity(new Intent(this, ProDigestion.class));
    }

    /**
     * Dismisses the dialog and stores exitState 4. Since only 3 triggers the dialog, later back
     * presses skip it and go to the interstitial path.
     */
    private void onCancelClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        exitState = 4;
        myPrefs =  getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores exitState 0, which also keeps the dialog from showing on later back presses.
     */
    private void onExitClick(AlertDialog alertDialog, View view) {
        finish();
        exitState = 0;
        myPrefs =  getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * With proStatus 0, the dialog is dismissed and an in-app review is requested. Otherwise it
     * stores exitState 4, finishes and opens the store listing in a browser or the Play Store
     * through ACTION_VIEW.
     */
    private void onProButtonClick(AlertDialog alertDialog, View view) {
        if(proStatus == 0) {
            queryProStatus();
            alertDialog.dismiss();
        }
        else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs =  getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Does the same as the pro button; both dialog entries share this review-or-store logic.
     */
    private void onRateClick(AlertDialog alertDialog, View view) {
        if(proStatus == 0) {
            queryProStatus();
            alertDialog.dismiss();
        }
        else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs =  getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Persists 3 to "key1" when the review flow task succeeds and 0 otherwise, then closes the
     * activity. A stored 3 makes the next dialog open the store listing instead.
     */
    private void onReviewFlowComplete(Task task) {
        if(task.isSuccessful()) {
            proStatus = 3;
        }
        else {
            proStatus = 0;
        }
        myPrefs =  getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", proStatus);
        editor.apply();
        finish();
    }

    /**
     * On failure only the in-memory proStatus is reset; nothing is saved and the activity stays
     * open.
     */
    private void onReviewRequestComplete(ReviewManager reviewManager, Task task) {
        if(task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(result -> onReviewFlowComplete(result));
        }
        else {
            proStatus = 0;
        }
    }

    /**
     * Loads the interstitial into the field. Once it is dismissed or fails to show, the activity
     * finishes and the reference is cleared, so a shown interstitial is what ends the page after a
     * back press.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.id_ads_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Activityd16.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        Activityd16.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityd16.this.interstitialAd = null;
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
     * Asks for the details of four in-app products. The callback hands the list to
     * onSkuDetailsLoaded, whose purchase methods pick items by list position, not by product id.
     */
    public void querySkuDetails() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    onSkuDetailsLoaded(billingResult, skuDetailsList);
                });
    }

    /**
     * setContentView runs after show() because AlertDialog installs its own layout during creation
     * and would replace an earlier custom view. Being non-cancelable, the dialog closes only
     * through its buttons. A missing view id leads to a NullPointerException, which is caught and
     * printed.
     */
    public void showExitDialog() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialog_latest);
            alertDialog.setCancelable(false);
            Button ratingButton = (Button) alertDialog.findViewById(R.id.rate);
            Button cancelButton = (Button) alertDialog.findViewById(R.id.cancel);
            Button exitButton = (Button) alertDialog.findViewById(R.id.ok);
            LinearLayout proButtons = (LinearLayout) alertDialog.findViewById(R.id.pro_button);
            proButtons.setOnClickListener(view -> onProButtonClick(alertDialog, view));
            ratingButton.setOnClickListener(view -> onRateClick(alertDialog, view));
            cancelButton.setOnClickListener(view -> onCancelClick(alertDialog, view));
            exitButton.setOnClickListener(view -> onExitClick(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the two-step review sequence: first request a ReviewInfo, then launch the flow with
     * it in onReviewRequestComplete.
     */
    public void queryProStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewRequestComplete(reviewManager, task));
    }

    /**
     * Only PURCHASED items are consumed, which lets a product be bought again. Pending purchases
     * are skipped here.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, s) -> onPurchaseConsumed(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }


    private void setupBillingClient() {
        // Registers this activity as the purchase listener. The library requires
        // enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingConnectionListener());
    }

    /**
     * With no loaded interstitial the page simply finishes; otherwise the ad's dismissal callback
     * finishes it.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        else {
            finish();
        }
    }

    public void resetAdHelper() {
        adHelper.clear();
    }

    /**
     * Branches on pendingAction to pick which flag to write. For example, with pendingAction 3 it
     * stores the current dietitianValue and the order-number message under "consult_data", then
     * reads both back into the fields.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    // A false value here makes the restarted activity skip the whole ad block in
                    // onCreate.
                    paymentPrefs.edit().putBoolean("stop_add", false).apply();

                }
            }
            else if (pendingAction == 1) {
                if (proUnlockedFlag) {
                    unlockPrefs.edit().putBoolean("pro", false).apply();
                }
            }
            else if (pendingAction == 3) {
                dietitianPrefs.edit().putString("dietitian", dietitianValue).apply();
                dietitianPrefs.edit().putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-").apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            }
            else if (pendingAction == 4) {
                // Writes empty strings to both diet-chart keys and reloads them, leaving
                // dietitianValue and infoMessage empty.
                dietChartPrefs.edit().putString("diet.chart", "").apply();
                dietChartPrefs.edit().putString("info1", "").apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
            // Restarting with the same intent reruns onCreate, which rereads the updated
            // preferences. The purchases are still consumed afterwards through the billing client.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    paymentPrefs.edit().putBoolean("stop_add", false).apply();
                }
            }
            else if (pendingAction == 1) {
                if (proUnlockedFlag) {
                    unlockPrefs.edit().putBoolean("pro", false).apply();
                }
            }
            else if (pendingAction == 3) {
                dietitianPrefs.edit().putString("dietitian", dietitianValue).apply();
                dietitianPrefs.edit().putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-").apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            }
            else if (pendingAction == 4) {
                dietChartPrefs.edit().putString("diet.chart", "").apply();
                dietChartPrefs.edit().putString("info1", "").apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
             }
        }
    }

    /**
     * Repeats the pendingAction-based preference writes after a successful consume, so the flags
     * are set even if the earlier write did not happen. A failed consume changes nothing.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String string) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    paymentPrefs.edit().putBoolean("stop_add", false).apply();
                }
            }
            else if (pendingAction == 1) {
                if (proUnlockedFlag) {
                    unlockPrefs.edit().putBoolean("pro", false).apply();
                }
            }
            else if (pendingAction == 3) {
                dietitianPrefs.edit().putString("dietitian", dietitianValue).apply();
                dietitianPrefs.edit().putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-").apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            }
            else if (pendingAction == 4) {
                dietChartPrefs.edit().putString("diet.chart", "").apply();
                dietChartPrefs.edit().putString("info1", "").apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Launches billing for the product at index 1 of the returned list; an
     * IndexOutOfBoundsException on a short list is caught and printed.
     */
    private void buyUnlockProduct(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams paramsz = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, paramsz).getResponseCode();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, so this and buyUnlockProduct start the same product's billing flow.
     */
    private void buyChartProduct(List<SkuDetails> skuDetailsList, View view) {
        try {


            BillingFlowParams paramsz = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, paramsz).getResponseCode();
        }catch (Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * The banner is destroyed only if the ad block created it, since adView stays null when ads
     * are switched off.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
