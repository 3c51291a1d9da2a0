/*
 * Shows a screen of seven tip images with in-app purchases, banner, interstitial and native ads,
 * an exit/rate dialog and Play in-app review. onCreate reads several SharedPreferences files into
 * fields and starts the BillingClient; once connected, it queries four in-app SKUs and, on
 * success, rewires the purchase buttons to launch billing flows. Purchase and consume results
 * branch on pendingAction to decide which preference keys to write. The "My Pref" ints "key"
 * (adAction) and "key1" (purchaseFlag) carry state between launches and decide what back press and
 * the dialog's rate buttons do.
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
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
 * Implements PurchasesUpdatedListener because setupBillingClient registers this activity with
 * setListener(this), so every billing flow result arrives in onPurchasesUpdated.
 */
public class Activitye6 extends Activity implements PurchasesUpdatedListener {
    LinearLayout adContainer;
    private AdView adView;
    LinearLayout secondAdContainer;
    ImageView tipImage1;
    ImageView tipImage2;
    ImageView tipImage3;
    ImageView tipImage4;
    ImageView tipImage5;
    ImageView tipImage6;
    ImageView tipImage7;

    /**
     * The click handlers of the first three buttons are set twice: first in onCreate, where they
     * only set pendingAction, and then in setupPurchaseButtons, which replaces them with billing
     * launches because a View holds one click listener.
     */
    Button dietitianButton, unlockProButton, stopAdsButton, dietChartButton;

    BillingClient billingClient;

    /**
     * Both are read from preferences with a default of true and are set before the billing client
     * starts, so they are non-null when billing callbacks unbox them; a finished purchase writes
     * false.
     */
    Boolean showAds, proUnlocked;

   /**
    * Null until the load callback delivers an ad, and set back to null after the ad is dismissed
    * or fails to show; showExitAd finishes directly while it is null.
    */
   InterstitialAd interstitialAd;




    FrameLayout nativeAdFrame;

    TextView nextLink, previousLink;

    MemoryCache adHelper = new MemoryCache();


    /**
     * Loaded in onCreate from "orders_pref"; the purchase handlers write them back and re-read
     * them.
     */
    String infoText, dietitianValue, shareTitle;

    SharedPreferences paymentPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs, delayPrefs, prefs;

    /**
     * purchaseFlag mirrors "key1": 0 makes the rate buttons ask for an in-app review first, 3 is
     * stored after the review flow succeeds. adAction mirrors "key": only 3 makes back press open
     * the exit dialog, and the dialog stores 4 or 0.
     */
    int purchaseFlag, adAction, adDelay;

    /**
     * Selects what a purchase result writes: 1 clears "pro", 2 clears "stop_add", 3 stores
     * dietitian order info, 4 blanks the diet chart keys; 0 writes nothing. It starts at 0 each
     * time the activity is created.
     */
    int pendingAction=0;

    /**
     * Opened with ACTION_VIEW by both rate handlers once purchaseFlag is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianValue);
                // apply() updates the in-memory preferences at once, so the getString calls just
                // below read back the values written here even before the disk write ends.
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
            // finish() does not stop this method, so the restart and the consume loop below still
            // run; the new instance's onCreate re-reads the preferences, e.g. with stop_add now
            // false it skips all ad loading.
            finish();
            startActivity(getIntent());
            // The billing library may pass a null list, so consumption is only attempted when
            // purchases were delivered.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // purchase cancelled by the user
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // item already owned
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }


    }

    /**
     * Starts checkout for the first SkuDetails in the queried list. The response code of
     * launchBillingFlow is discarded; the outcome arrives through onPurchasesUpdated. The catch
     * covers a list with no entries, and the view argument is unused.
     */
    private void buyFirstSku(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
            billingClient.launchBillingFlow(Activitye6.this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as buyFirstSku but with the second SkuDetails of the list; an exception is caught if
     * the list has fewer than two entries.
     */
    private void buyUnlockPro(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(Activitye6.this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also launches the second SkuDetails of the list; setupPurchaseButtons attaches it to
     * dietitianButton.
     */
    private void buyDietChart(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(Activitye6.this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for four in-app SKU ids in one asynchronous query; the result goes to
     * setupPurchaseButtons. It is called from the billing setup callback once the connection
     * reports OK.
     */
    public void queryProducts() {
        List<String> arrayList = new ArrayList<>();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(arrayList).setType("inapp");
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * On an OK result with a non-null list the three purchase buttons get billing launches; on any
     * other result they keep the pendingAction handlers from onCreate. dietChartButton is never
     * rewired and keeps opening ProEye.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            dietitianButton.setOnClickListener(view -> buyDietChart(list, view));
            unlockProButton.setOnClickListener(view -> buyUnlockPro(list, view));
            stopAdsButton.setOnClickListener(view -> buyFirstSku(list, view));
        }
    }
    /**
     * show() is called before setContentView so the custom layout replaces the content AlertDialog
     * installs when it is first shown. With setCancelable(false) back press and outside touches do
     * nothing, so one of the four views must be pressed; a missing view id makes the listener call
     * throw and the catch logs it.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activitye6.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_layout);
            alertDialog.setCancelable(false);
            Button rateButton = alertDialog.findViewById(R.id.rate);
            Button exitConfirmButton = alertDialog.findViewById(R.id.exit);
            Button leaveButton = alertDialog.findViewById(R.id.no_exit);
            LinearLayout exitContainer = alertDialog.findViewById(R.id.ll_exit);
            exitContainer.setOnClickListener(view -> onRateClick(alertDialog, view));
            rateButton.setOnClickListener(view -> onRateClickAlt(alertDialog, view));
            exitConfirmButton.setOnClickListener(view -> onExitConfirm(alertDialog, view));
            leaveButton.setOnClickListener(view -> onLeaveConfirm(alertDialog, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * With purchaseFlag 0 the Play in-app review is requested and the dialog only closes;
     * otherwise the screen finishes, adAction 4 is stored and the store page opens. Since 4 is not
     * 3, the next launch goes straight to the interstitial on back press.
     */
    private void onRateClickAlt(AlertDialog alertDialog, View view) {
        if (purchaseFlag == 0) {
            requestConsentForm();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            adAction = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", adAction);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            startActivity(intent);

        }
    }
    /**
     * Same logic as onRateClickAlt, attached to the dialog's whole container layout instead of the
     * rate button.
     */
    private void onRateClick(AlertDialog alertDialog, View view) {
        if (purchaseFlag == 0) {
            requestConsentForm();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            adAction = 4;
            prefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", adAction);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            startActivity(intent);

        }
    }
    /**
     * Stores adAction 0, which like 4 is not 3, so the next launch of this screen shows no exit
     * dialog on back press.
     */
    private void onLeaveConfirm(AlertDialog alertDialog, View view) {
        finish();
        adAction = 0;
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", adAction);
        editor.apply();
        alertDialog.dismiss();
    }
    /**
     * Closes the dialog and the screen and stores adAction 4 so that the next launch skips the
     * exit dialog.
     */
    private void onExitConfirm(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        adAction = 4;
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", adAction);
        editor.apply();


    }

    private void openProEye(View view) {
        startActivity(new Intent(Activitye6.this, ProEye.class));
    }
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activitye6.this, Choose_Bussiness_support.class));
    }

    /**
     * Finishes after starting the previous screen so the tip screens do not pile up on the back
     * stack; onCreate hides this link.
     */
    private void openPreviousScreen(View view) {
        startActivity(new Intent(Activitye6.this, Activitye5.class));
        finish();

    }

    /**
     * Same pattern towards the next screen; this link is also hidden in onCreate.
     */
    private void openNextScreen(View view) {
        startActivity(new Intent(Activitye6.this, Activitye7.class));
        finish();

    }
    /**
     * Initial handler of stopAdsButton, active until the SKU query rewires the button.
     */
    private void selectChartMode(View view) {
        pendingAction = 4;
    }

    /**
     * Initial handler of dietitianButton.
     */
    private void selectDietitianMode(View view) {
        pendingAction = 3;
    }

    /**
     * Initial handler of unlockProButton; it sets the same value as selectDietitianMode.
     */
    private void selectDietitianConfirm(View view) {
        pendingAction = 3;
    }
    /**
     * Asks Play for a ReviewInfo asynchronously; checkPaymentResult launches the review flow when
     * that request succeeds.
     */
    public void requestConsentForm() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPaymentResult(reviewManager, task));
    }

    /**
     * When an interstitial is ready, its FullScreenContentCallback finishes the activity after
     * dismissal or a failed show; with none loaded the screen closes at once.
     */
    private void showExitAd() {
        if (interstitialAd != null) {
            interstitialAd.show(Activitye6.this);
        } else {
            finish();

        }
    }

    public void resetAdState() {
        adHelper.clear();
    }


    /**
     * super.onBackPressed() is not called, so closing happens only through showExitAd or the
     * dialog buttons.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (adAction == 3) {
            showExitDialog();
        } else {
            showExitAd();
        }
    }
    /**
     * The ad unit id comes from a string resource. No load-failure callback is overridden, so a
     * failed load leaves interstitialAd null and back press finishes without an ad.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activitye6.this, getString(R.string.admob_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e6);

        System.gc();
        Runtime.getRuntime().gc();

        resetAdState();

        shareTitle = getResources().getString(R.string.app_name);

        prefs = getSharedPreferences("My Pref", 0);
        adAction = prefs.getInt("key", 0);
        purchaseFlag = prefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        showAds = (paymentPrefs = getSharedPreferences("payment", 0)).getBoolean("stop_add", true);
        proUnlocked = (unlockPrefs = getSharedPreferences("unlock", 0)).getBoolean("pro", true);
        dietitianValue = (dietitianPrefs = getSharedPreferences("orders_pref", 0)).getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // Both preference fields open the same "orders_pref" file, so these two reads overwrite
        // the values read just above with the "diet.chart" and "info1" keys.
        dietitianValue = (dietChartPrefs = getSharedPreferences("orders_pref", 0)).getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();

        resetAdState();


        tipImage1 = findViewById(R.id.tip_image1);
        tipImage2 = findViewById(R.id.tip_image2);
        tipImage3 = findViewById(R.id.tip_image3);
        tipImage4 = findViewById(R.id.tip_image4);
        tipImage5 = findViewById(R.id.tip_image5);
        tipImage6 = findViewById(R.id.tip_image6);
        tipImage7 = findViewById(R.id.tip_image7);

        tipImage1.setImageResource(R.drawable.t1);
        tipImage2.setImageResource(R.drawable.t2);
        tipImage3.setImageResource(R.drawable.t3);
        tipImage4.setImageResource(R.drawable.t4);
        tipImage5.setImageResource(R.drawable.t5);
        tipImage6.setImageResource(R.drawable.t6);
        tipImage7.setImageResource(R.drawable.t7);

        ImageView backView = findViewById(R.id.back);
        backView.setOnClickListener(view -> onBackClick(view));

        Button supportButton = findViewById(R.id.call_api);
        supportButton.setOnClickListener(view -> openSupport(view));

        previousLink = findViewById(R.id.previous_link);
        previousLink.setOnClickListener(view ->openPreviousScreen(view));

        nextLink = findViewById(R.id.next_link);
        nextLink.setOnClickListener(view ->openNextScreen(view));


        previousLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);

        dietitianButton = findViewById(R.id.dietitian_consultation);
        stopAdsButton = findViewById(R.id.stop_ads);
        unlockProButton = findViewById(R.id.unlock_pro);
        dietChartButton = findViewById(R.id.diet_chart);

        // These handlers only choose pendingAction; once the asynchronous SKU query succeeds they
        // are replaced by billing launches.
        stopAdsButton.setOnClickListener(view -> selectChartMode(view));

        dietitianButton.setOnClickListener(view -> selectDietitianMode(view));

        unlockProButton.setOnClickListener(view -> selectDietitianConfirm(view));

        shareTitle = getResources().getString(R.string.app_name);

        adContainer = findViewById(R.id.ad_view_container);
        // The banner container starts hidden and is shown only by the banner's onAdLoaded, so no
        // empty space appears when no ad loads.
        adContainer.setVisibility(View.GONE);

        secondAdContainer = findViewById(R.id.ad_view_container2);
        secondAdContainer.setVisibility(View.GONE);

        dietChartButton.setOnClickListener(view -> openProEye(view));

        // All ad loading is skipped once a purchase has stored stop_add as false.
        if (showAds) {
            loadInterstitial();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until its listener reports a loaded ad.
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
            LinearLayout layout =  findViewById(R.id.ad_native_view_container2);
            nativeAdFrame = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(Activitye6.this,nativeAdFrame,layout);
        }


    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        tipImage1.setImageResource(0);
        tipImage2.setImageResource(0);
        tipImage3.setImageResource(0);
        tipImage4.setImageResource(0);
        tipImage5.setImageResource(0);
        tipImage6.setImageResource(0);
        tipImage7.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setupBillingClient() {
        // enablePendingPurchases() is required by this billing API before build(). startConnection
        // is asynchronous and only an OK setup triggers the SKU query; disconnection is ignored,
        // so no reconnection is attempted and the buttons keep their current handlers.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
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
    /**
     * Runs after a purchase is consumed and writes the same keys as onPurchasesUpdated for the
     * same pendingAction, without restarting the screen. The purchase token argument is not used.
     */
    private void onConsumeResponse(BillingResult billingResult, String str) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = this.dietitianPrefs.edit();
                editor.putString("dietitian", this.dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                this.infoText = this.dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                this.infoText = this.dietChartPrefs.getString("info1", "");
            }
        }
    }


    /**
     * Consuming marks the purchase as acknowledged and lets the same SKU be bought again;
     * purchases in any other state, such as pending, are left untouched.
     */
    void acknowledgePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (billingResult, string) -> onConsumeResponse(billingResult, string));
        }
    }

    /**
     * On a failed ReviewInfo request purchaseFlag becomes 0 only in memory, nothing is saved and
     * the screen stays open, so the next rate press asks for a review again.
     */
    private void checkPaymentResult(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(Activitye6.this::onPaymentChecked);
            return;
        }
        purchaseFlag = 0;
    }


    // 3 marks the review flow as completed, so the dialog opens the store page next time
    private void onPaymentChecked(Task<?> task) {
        // The Play review API reports success once the flow ends, whether or not the user rated,
        // so 3 is stored after any completed flow; the value is saved to "key1" and the screen
        // closes.
        if (task.isSuccessful()) {
            purchaseFlag = 3;
        } else {
            purchaseFlag = 0;
        }
        prefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", purchaseFlag);
        editor.apply();
        finish();
    }
}
