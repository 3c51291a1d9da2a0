/*
 * Shows a purchase screen for a diet chart, a dietitian consultation, ad removal and a pro
 * version, and shows interstitial, banner and native ads only while the stored stop-ads flag is
 * true. onCreate reads several SharedPreferences files and connects to Play Billing. A successful
 * connection queries product details, and bindPurchaseButtons then wires the buttons to the
 * billing flow. Purchase results update preferences according to pendingAction, restart the
 * activity and consume the purchases, and the consume callback repeats the same preference writes.
 * Back presses either show an exit dialog, which can lead to an in-app review or the store page,
 * or show an interstitial before finishing.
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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Passes itself as the PurchasesUpdatedListener when the BillingClient is built, so every billing
 * result arrives in onPurchasesUpdated.
 */
public class Activitye16 extends Activity implements PurchasesUpdatedListener {

    /**
     * Possible values of pendingAction, which both purchase callbacks branch on. The initial value
     * 0 matches none of them, so a purchase result then changes no preference.
     */
    private static final int BUY_DIET_CHART = 4;
    private static final int BUY_DIETITIAN = 3;
    private static final int BUY_PRO_VERSION = 1;
    private static final int BUY_STOP_ADS = 2;
    /**
     * Queried in queryInAppProducts in the order dietitian, diet chart, stop ads, unlock pro. The
     * purchase methods pick entries from the returned details list by position, not by id.
     */
    private static final String DIET_CHART_PRODUCT_ID = "diet.chart";
    private static final String DIETITIAN_PRODUCT_ID = "dietitian.consultation";
    private static final String STOP_ADS_PRODUCT_ID = "stop.ads";
    private static final String UNLOCK_FULL_APP_PRODUCT_ID = "unlock.pro";

    String appTitle;
    /**
     * rateState mirrors "key1" in "My Pref". It is 3 after a successful review flow and 0
     * otherwise. The rate buttons request an in-app review when it is 0 and open the store page
     * otherwise.
     */
    int adCount,rateState;
    InterstitialAd interstitialAd;
    private AdView adView;
    BillingClient billingClient;
    LinearLayout adLayout;
    Button purchaseChartButton, purchaseConsultButton, purchaseStopAdsButton, purchaseUnlockProButton;
    TextView linkTextView,hiddenTextView,descriptionTextView,titleTextView,subtitleTextView;
    /**
     * Both are read with a default of true when the key is missing. When stopAdsFlag is true,
     * onCreate loads ads; the purchase handlers write false for a key only while its flag is still
     * true in memory.
     */
    Boolean stopAdsFlag, proFlag;
    /**
     * Cleared in onCreate, through clearAds, and in onBackPressed.
     */
    MemoryCache adHelper = new MemoryCache();

     /**
      * dietitianPrefs and dietChartPrefs both open the "userprefs" file, so their keys share one
      * store.
      */
     SharedPreferences  myPrefs,unlockPrefs,delayPrefs,paymentPrefs,dietitianPrefs,dietChartPrefs;
    String  savedDietitian,savedInfo;
    /**
     * Set by the listeners onCreate puts on the purchase buttons, and read by onPurchasesUpdated
     * and onConsumeResponse to choose which preference to write.
     */
    int pendingAction = 0;

    /**
     * Opened with ACTION_VIEW by the rate handlers when rateState is not 0.
     */
    String pk = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
/**
 * Persisted under "key" in "My Pref". A value of 3 makes a back press show the exit dialog; the
 * handlers here write only 0 or 4.
 */
int exitMode;



    /**
     * Callback of querySkuDetailsAsync. Only when the response code is 0 (OK) and the list is
     * non-null does it replace the onCreate listeners, which only set pendingAction, with ones
     * that launch the billing flow. After that, tapping these buttons no longer changes
     * pendingAction, and the pro button keeps opening ProEye.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (list != null) {
                this.purchaseChartButton.setOnClickListener(view -> {
                    purchaseDietChart(list, view);
                });
                this.purchaseStopAdsButton.setOnClickListener(view -> {
                    purchaseStopAds(list, view);
                });
                this.purchaseConsultButton.setOnClickListener(view -> {
                    purchaseDietitian(list, view);
                });
            }
        }
    }

    /**
     * Records which product the next purchase callback treats as bought; the same holds for the
     * two methods below. See onCreate for the button each one is attached to.
     */
    private  void setDietChartMode(View view) {
        this.pendingAction = BUY_DIET_CHART;
    }

    private  void  setDietitianMode(View view) {
        this.pendingAction = BUY_DIETITIAN;
    }

    private  void onDietitianButtonClick(View view) {
        this.pendingAction = BUY_DIETITIAN;
    }

    /**
     * Finishes after starting Activitye15 so this screen leaves the back stack. It is attached to
     * linkTextView, which onCreate sets to GONE.
     */
    private  void openMainScreen(View view) {
        startActivity(new Intent(this, Activitye15.class));
        finish();
    }

    /**
     * Does not finish, so back from ProEye returns to this screen.
     */
    private  void  openProScreen(View view) {
        startActivity(new Intent(this,ProEye.class));
    }

    /**
     * Sends the back arrow through onBackPressed so it uses the same ad and exit-dialog logic as
     * the system back key.
     */
    private  void navigateBack(View view) {
        onBackPressed();
    }

    private  void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * finish() does not stop the method, so the preference write and dismiss still run. Resetting
     * "key" to 0 makes later back presses take the interstitial path instead of the dialog.
     */
    private  void onExitDialogClose(AlertDialog dialog, View view) {
        finish();
        this.exitMode=0;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = this.myPrefs.edit();
        editor.putInt("key", this.exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Bound to the dialog's exit layout. When rateState is 0, it asks for an in-app review and
     * leaves the activity open, because the review completion finishes it. Otherwise it stores
     * exitMode 4, closes and opens the store page. Example: with rateState 3 from an earlier
     * review, a tap stores 4 and opens pk.
     */
    private  void onRateDialogPositive(AlertDialog dialog, View view) {
        if (this.rateState==0){
            requestConsentInfo();
            dialog.dismiss();
        }else {
            dialog.dismiss();
            finish();
            this.exitMode=4;
            this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = this.myPrefs.edit();
            editor.putInt("key", this.exitMode);
            editor.apply();
            // An https store link sent with ACTION_VIEW is handled by whichever app claims it,
            // such as the store app or a browser.
            Uri uri = Uri.parse(this.pk);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Bound to the rate button and behaves exactly like onRateDialogPositive, so both controls act
     * the same.
     */
    private  void onRateDialogConfirm(AlertDialog dialog, View view) {
        if (this.rateState==0){
            requestConsentInfo();
            dialog.dismiss();
        }else {
            dialog.dismiss();
            finish();
            this.exitMode=4;
            this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = this.myPrefs.edit();
            editor.putInt("key", this.exitMode);
            editor.apply();
            Uri uri = Uri.parse(this.pk);
            startActivity(new Intent("android.intent.action.VIEW", uri));

        }
    }

    /**
     * Closes both the dialog and the activity, and stores exitMode 4 so later back presses skip
     * the dialog.
     */
    private  void onRateDialogLater(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        this.exitMode=4;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = this.myPrefs.edit();
        editor.putInt("key", this.exitMode);
        editor.apply();

    }

    /**
     * Completion of launchReviewFlow. Task success stores rateState 3, and failure stores 0, under
     * "key1", then the activity finishes in either case.
     */
    private  void onAccountChecked(Task task) {
        if (task.isSuccessful()) {
            this.rateState=3;
        } else {
            this.rateState=0;
        }
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = this.myPrefs.edit();
        editor.putInt("key1", this.rateState);
        editor.apply();
        finish();
    }

    /**
     * Runs when requestReviewFlow completes. On success it launches the review with the returned
     * ReviewInfo and chains onAccountChecked. On failure it only sets rateState to 0 in memory,
     * without persisting it or finishing, so the activity stays open after the dialog was
     * dismissed.
     */
    private  void checkConsentStatus(ReviewManager configClient, Task task) {
        if (task.isSuccessful()) {
            configClient.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task11 -> onAccountChecked(task11));
        }else {
            this.rateState=0;
        }
    }

    // Load an ad.
    private void loadInterstitialAd() {
        // The ad unit id comes from R.string.admob_interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so interstitialAd stays null until onAdLoaded. A load failure
        // has no override and leaves it null, and a back press then simply finishes.
        InterstitialAd.load(this,

                getString(R.string.admob_interstitial),

                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd obj) {
                        handleLoadedAd((InterstitialAd) obj);
                    }

                    // Stores the loaded ad and attaches callbacks so that both dismissal and a
                    // failure to show finish the activity and drop the reference, because a shown
                    // interstitial cannot be reused.
                    public void handleLoadedAd(InterstitialAd interstitialAd) {
                        Activitye16.this.interstitialAd = interstitialAd;
                        Activitye16.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // This finish is what closes the screen after an ad, because
                                // showInterstitialOrFinish does not finish when it shows one.
                                Activitye16.this.finish();
                                Activitye16.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();

                                Activitye16.this.interstitialAd = null;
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
     * Uses this activity as the purchases listener and enables pending purchases. The product
     * query runs only when setup returns code 0. The disconnect handler is empty, so a dropped
     * connection is not retried and the buttons keep their onCreate listeners.
     */
    private void queryInAppProducts_setup() {
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryInAppProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Reads the field once into a local so the null check and show use the same reference.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Requests details for all four product ids as the "inapp" type and hands the result to
     * bindPurchaseButtons.
     */
    public void queryInAppProducts() {
        List<String> purchaseList = new ArrayList<>();
        purchaseList.add(DIETITIAN_PRODUCT_ID);
        purchaseList.add(DIET_CHART_PRODUCT_ID);
        purchaseList.add(STOP_ADS_PRODUCT_ID);
        purchaseList.add(UNLOCK_FULL_APP_PRODUCT_ID);

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(purchaseList).setType("inapp");

        this.billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, list) -> bindPurchaseButtons(billingResult, list));

    }

    /**
     * Called after consumeAsync. On code 0 it repeats the preference writes from
     * onPurchasesUpdated. For the dietitian product it stores savedDietitian with a fixed info
     * message and reloads both fields. For the diet chart it stores empty strings. For stop ads
     * and pro it writes false only while the in-memory flag is true. Any other pendingAction
     * returns without writing.
     */
    private void onConsumeResponse(BillingResult billingResult, String str) {
        String string2;
        if (billingResult.getResponseCode() == 0) {
            int i = this.pendingAction;
            // The nested checks test stop ads first, then pro, then the two consultation products.
            if (i != BUY_STOP_ADS) {
                if (i != BUY_PRO_VERSION) {
                    if (i == BUY_DIETITIAN) {
                        SharedPreferences.Editor edit = this.dietitianPrefs.edit();
                        edit.putString("dietitian", this.savedDietitian);
                        edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        edit.apply();
                        this.savedDietitian = this.dietitianPrefs.getString("dietitian", " ");
                        string2 = this.dietitianPrefs.getString("info", " ");
                    } else if (i == BUY_DIET_CHART) {
                        SharedPreferences.Editor edit2 = this.dietChartPrefs.edit();
                        edit2.putString("diet.chart", "");
                        edit2.putString("info1", "");
                        edit2.apply();
                        this.savedDietitian = this.dietChartPrefs.getString("diet.chart", "");
                        string2 = this.dietChartPrefs.getString("info1", "");
                    } else {
                        return;
                    }
                    this.savedInfo = string2;
                } else if (this.proFlag) {
                    SharedPreferences.Editor edit3 = this.unlockPrefs.edit();
                    edit3.putBoolean("pro", false);
                    edit3.apply();
                }
            } else if (this.stopAdsFlag) {
                SharedPreferences.Editor edit4 = this.paymentPrefs.edit();
                edit4.putBoolean("stop_add", false);
                edit4.apply();
            }
        }
    }

    /**
     * Launches the flow for the entry at index 1 of the details list. The returned code is
     * discarded, and the outcome arrives in onPurchasesUpdated. Any exception, for example a list
     * with fewer than two entries, is printed and the tap does nothing.
     */
    private void purchaseDietChart(List list, View view) {
        BillingFlowParams build;
        try {
            build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();

            this.billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same list position as purchaseDietChart and has the same exception handling.
     */
    private void purchaseStopAds(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            this.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the entry at index 0 of the details list.
     */
    private void purchaseDietitian(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            this.billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The custom layout is set after show(), once the dialog window exists. setCancelable(false)
     * means the dialog closes only through its controls. If any view lookup or cast throws, the
     * exception is printed and the remaining listeners are not attached.
     */
    public  void showExitDialog() {
        try {
            final AlertDialog create = new AlertDialog.Builder(this).create();
            create.show();
            create.setContentView(R.layout.custom_dialogue);
            create.setCancelable(false);
            final Button button=(Button) create.findViewById(R.id.exit);
            final Button button2=(Button) create.findViewById(R.id.later);
            final Button button3=(Button) create.findViewById(R.id.rate);
            LinearLayout linearLayout = (LinearLayout) create.findViewById(R.id.exit_lay);
            linearLayout.setOnClickListener(view -> {
                onRateDialogPositive(create, view);
            });
            button3.setOnClickListener(view -> {
                onRateDialogConfirm(create, view);
            });
            button2.setOnClickListener(view -> {
                onRateDialogLater(create, view);
            });
            button.setOnClickListener(view -> {
                onExitDialogClose(create, view);
            });

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Requests ReviewInfo asynchronously; checkConsentStatus continues the flow with the same
     * ReviewManager.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            checkConsentStatus(reviewManager, task);
        });



    }
    /**
     * Code 0 (OK) updates preferences, restarts the activity and consumes the purchases. Code 1
     * (user canceled) only logs. Code 7 (item already owned) applies the same preference updates
     * without restarting or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            int responseCode = this.pendingAction;
            if (responseCode != BUY_STOP_ADS) {
                if (responseCode != BUY_PRO_VERSION) {
                    if (responseCode == BUY_DIETITIAN) {
                        SharedPreferences.Editor edit = this.dietitianPrefs.edit();
                        edit.putString("dietitian", this.savedDietitian);
                        edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        edit.apply();
                        this.savedDietitian = this.dietitianPrefs.getString("dietitian", " ");
                        this.savedInfo = this.dietitianPrefs.getString("info", " ");
                    } else if (responseCode == BUY_DIET_CHART) {
                        SharedPreferences.Editor edit2 = this.dietChartPrefs.edit();
                        edit2.putString("diet.chart", "");
                        edit2.putString("info1", "");
                        edit2.apply();
                        this.savedDietitian = this.dietChartPrefs.getString("diet.chart", "");
                        this.savedInfo = this.dietChartPrefs.getString("info1", "");
                    }
                } else if (this.proFlag) {
                    SharedPreferences.Editor edit3 = this.unlockPrefs.edit();
                    edit3.putBoolean("pro", false);
                    edit3.apply();
                }
            } else if (this.stopAdsFlag) {
                SharedPreferences.Editor edit4 = this.paymentPrefs.edit();
                edit4.putBoolean("stop_add", false);
                edit4.apply();
            }
            // The preferences are applied before the restart, so the new instance's onCreate reads
            // the updated flags. For example, after a stop-ads purchase, stop_add is false and no
            // ads load.
            finish();
            startActivity(getIntent());
            // Consumption still runs on this instance's billingClient after finish(). Consuming
            // lets these in-app products be bought again.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    consumePurchase((Purchase) it.next());
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == 7) {
            // In this branch, the dietitian and diet-chart cases apply and return inside their own
            // branch, while the stop-ads and pro cases share the single editor.apply() below.
            int responseCode2 = this.pendingAction;
            SharedPreferences.Editor editor;
            if (responseCode2 != BUY_STOP_ADS) {
                if (responseCode2 != BUY_PRO_VERSION) {
                    if (responseCode2 == BUY_DIETITIAN) {
                        SharedPreferences.Editor edit5 = this.dietitianPrefs.edit();
                        edit5.putString("dietitian", this.savedDietitian);
                        edit5.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        edit5.apply();
                        this.savedDietitian = this.dietitianPrefs.getString("dietitian", " ");
                        this.savedInfo = this.dietitianPrefs.getString("info", " ");
                        return;
                    } else if (responseCode2 == BUY_DIET_CHART) {
                        SharedPreferences.Editor edit6 = this.dietChartPrefs.edit();
                        edit6.putString("diet.chart", "");
                        edit6.putString("info1", "");
                        edit6.apply();
                        this.savedDietitian = this.dietChartPrefs.getString("diet.chart", "");
                        this.savedInfo = this.dietChartPrefs.getString("info1", "");
                        return;
                    } else {
                        return;
                    }
                } else if (!this.proFlag) {
                    return;
                } else {
                    editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                }
            } else if (!this.stopAdsFlag) {
                return;
            } else {
                editor = this.paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
            }
            editor.apply();
        }
    }

    /**
     * Delegates to adHelper.clear(); onCreate calls it twice, before and after the billing setup.
     */
    public void clearAds() {
        this.adHelper.clear();
    }
    /**
     * Consumes only purchases in state 1 (PURCHASED); pending purchases are skipped, and the
     * result goes to onConsumeResponse.
     */
    void consumePurchase(Purchase purchse) {
        if (purchse.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchse.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, str) -> {
                onConsumeResponse(billingResult, str);
            };
            this.billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * super is not called, so the activity closes only through the finish calls in the dialog or
     * ad paths. exitMode 3 shows the exit dialog; any other value shows the interstitial or
     * finishes.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (this.exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

        /**
         * Preferences are read before billing starts and before the views are wired.
         */
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e16);
        System.gc();
        Runtime.getRuntime().gc();
        clearAds();

        appTitle = getResources().getString(R.string.app_name);

        this.dietitianPrefs = getSharedPreferences("userprefs", MODE_PRIVATE);
        this.savedDietitian = this.dietitianPrefs.getString("dietitian", "");
        this.savedInfo = this.dietitianPrefs.getString("info", "");

        // This reads the same file as dietitianPrefs, so the "diet.chart" and "info1" values
        // overwrite the savedDietitian and savedInfo read just above.
        this.dietChartPrefs = getSharedPreferences("userprefs", MODE_PRIVATE);
        this.savedDietitian = this.dietChartPrefs.getString("diet.chart", "");
        this.savedInfo = this.dietChartPrefs.getString("info1", "");
    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
       exitMode = myPrefs.getInt("key", 0);
        rateState= myPrefs.getInt("key1",0);
        this.delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // adCount defaults to 1 when "ads" is missing from the "delay" preferences.
        this.adCount = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        this.stopAdsFlag = this.paymentPrefs.getBoolean("stop_add", true);
        this.unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        this.proFlag = this.unlockPrefs.getBoolean("pro", true);

        queryInAppProducts_setup();
        System.gc();
        Runtime.getRuntime().gc();
        clearAds();
        this.purchaseChartButton = (Button) findViewById(R.id.btn_diet_chart);
        this.purchaseConsultButton = (Button) findViewById(R.id.btn_purchase_dietitian);
        this.purchaseStopAdsButton = (Button) findViewById(R.id.btn_stop_ads);
        this.purchaseUnlockProButton = (Button) findViewById(R.id.btn_pro_version);

        // These listeners only set pendingAction: consult sets BUY_DIET_CHART, chart sets
        // BUY_DIETITIAN and stop ads sets BUY_DIETITIAN. bindPurchaseButtons replaces all three
        // once product details load.
        this.purchaseConsultButton.setOnClickListener(view -> setDietChartMode(view));
        this.purchaseChartButton.setOnClickListener(view -> setDietitianMode(view));
        this.purchaseStopAdsButton.setOnClickListener(view -> onDietitianButtonClick(view));

        appTitle = getResources().getString(R.string.app_name);
        this.linkTextView = (TextView) findViewById(R.id.e16_title_name);
        this.linkTextView.setOnClickListener(view -> openMainScreen(view));
        // The title view is first made INVISIBLE and then GONE, so it ends up taking no space.
        this.hiddenTextView =(TextView) findViewById(R.id.e16_title);
        this.hiddenTextView.setVisibility(View.INVISIBLE);
        this.linkTextView.setVisibility(View.GONE);
        this.hiddenTextView.setVisibility(View.GONE);
        // The ad container stays hidden until the banner's onAdLoaded makes it visible.
        this.adLayout = (LinearLayout) findViewById(R.id.e16_ad_lay);
        this.adLayout.setVisibility(View.GONE);
        this.titleTextView = (TextView) findViewById(R.id.pro_title);
        this.titleTextView.setText(getResources().getString(R.string.name));
        this.subtitleTextView = (TextView) findViewById(R.id.first_title);
        this.subtitleTextView.setText(getResources().getString(R.string.name));
        this.descriptionTextView = (TextView) findViewById(R.id.description);
        // Html.fromHtml renders the markup in the description string resource.
        this.descriptionTextView.setText(Html.fromHtml(getResources().getString(R.string.description)));
        this.purchaseUnlockProButton.setOnClickListener(view -> openProScreen(view));

        ((ImageView) findViewById(R.id.e16_back_btn)).setOnClickListener(view -> navigateBack(view));

        ((Button) findViewById(R.id.bus_supp)).setOnClickListener(view -> openBusinessSupport(view));

            // Ads load only while stopAdsFlag is true: an interstitial for the exit path, a banner
            // hidden until loaded, and a native ad placed into unified_holder.
            if (this.stopAdsFlag) {
                loadInterstitialAd();
                adView = findViewById(R.id.adsense_banner_ad_view);
                adView.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // onAdLoaded shows both the banner and its container; a failed load leaves them
                // GONE.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adView.setVisibility(View.VISIBLE);
                        adLayout.setVisibility(View.VISIBLE);
                    }
                });

                LinearLayout linearLayout=(LinearLayout)findViewById(R.id.small_ads_by_google);
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.unified_holder);
                NativeAdLoader.load(this, frameLayout, linearLayout);
            }
    }

    /**
     * adView is assigned only when ads were loaded, so the null check covers the stop-ads case.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only calls super; the screen is set up in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }


}
