/*
 * Runs a diet-guide screen that sells in-app products, shows ads and offers a rating/exit dialog.
 * onCreate reads saved flags from several SharedPreferences files, makes the buttons record a
 * product choice in selectedProduct and opens a Play Billing connection. When setup succeeds, the
 * connection queries four product ids and rebinds three buttons to launch purchase flows.
 * onPurchasesUpdated and onAcknowledged write preferences according to selectedProduct, and
 * completed purchases are consumed. Banner, native and interstitial ads load only when the
 * "stop_add" flag is true, and back navigation either opens the rating dialog or shows the
 * interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activitys2 extends Activity implements PurchasesUpdatedListener {
    /**
     * Hidden in onCreate and made visible again only once the banner ad loads.
     */
    LinearLayout adsLayout;
    LinearLayout buyAdsLayout;
    /**
     * Built in startBillingConnection with this activity as its purchase listener, so purchase
     * results arrive in onPurchasesUpdated.
     */
    private BillingClient billingClient;
    FrameLayout nativeFrame1;
    private AdView adView;
    ImageView mLeftImage;
    ImageView mRightImage;
    /**
     * Points at the "My Pref" file, which holds "key" (rateState) and "key1" (reviewState); the
     * dialog handlers re-fetch it before each write.
     */
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    /**
     * dietitianPrefs and dietChartPrefs are both opened on the same "diet_prefs" file, so they
     * read and write one shared store.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    /**
     * onCreate assigns this twice, first from "dietitian" and then from "diet.chart", so after
     * startup it holds the "diet.chart" value.
     */
    String dietitianValue;
    String infoText;
    String appName;
    Button adsButton;
    Button rkButton;
    Button freeButton;
    Button proButton;
    /**
     * Loaded from "key" with default 0. When it is 3, back press opens the exit dialog; the dialog
     * buttons store 4 (Exit or rate) or 0 (Cancel).
     */
    int rateState;
    int adsDelay;
    /**
     * Loaded from "key1" with default 0. While it is 0 the rate buttons start the in-app review;
     * any other value sends them to the store page instead.
     */
    int reviewState;
    /**
     * Stays null until an interstitial loads and is set back to null after the ad is dismissed or
     * fails to show, so back press can fall back to a plain finish.
     */
    InterstitialAd interstitialAd;
    /**
     * Read from "stop_add" with default true. True means ads are loaded; the stop-ads purchase
     * branches write false, and only while it is still true.
     */
    Boolean adsStopped;
    /**
     * Read from "pro" with default true; the unlock branches write false only while it is still
     * true.
     */
    Boolean proLocked;
    TextView dietText;
    TextView cancelRenewalText;
    // Product chosen by the user: 3 = dietitian consultation, 4 = diet chart.
    int selectedProduct = 0;
    /**
     * Opened with an ACTION_VIEW intent by both rate handlers once reviewState is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper = new MemoryCache();

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        String infoValue;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            int selected = this.selectedProduct;
            if (selected == 2) {
                if (this.adsStopped) {
                    SharedPreferences.Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selected != 1) {
                if (selected == 3) {
                    SharedPreferences.Editor edit3 = this.dietitianPrefs.edit();
                    edit3.putString("dietitian", this.dietitianValue);
                    edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit3.apply();
                    // Reads back the values just applied; apply updates the in-memory map at once,
                    // so these reads see the new strings.
                    this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                    infoValue = this.dietitianPrefs.getString("info", " ");
                    this.infoText = infoValue;
                } else if (selected == 4) {
                    SharedPreferences.Editor edit4 = this.dietChartPrefs.edit();
                    edit4.putString("diet.chart", "");
                    edit4.putString("info1", "");
                    edit4.apply();
                    this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                    infoValue = this.dietChartPrefs.getString("info1", "");
                    this.infoText = infoValue;
                }
            } else if (this.proLocked) {
                SharedPreferences.Editor edit2 = this.unlockPrefs.edit();
                edit2.putBoolean("pro", false);
                edit2.apply();
            }
            // Finishing and then starting the same intent relaunches the screen, so the new
            // onCreate re-reads the flags written above. The consume calls below still run
            // afterwards on this instance's billingClient.
            finish();

            startActivity(getIntent());
            // The list can be null even with an OK code, so it is checked before iterating.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            int selected = this.selectedProduct;
            SharedPreferences.Editor edit;
            if (selected == 2) {
                if (!this.adsStopped) {
                    return;
                }
                edit = this.paymentPrefs.edit();
                edit.putBoolean("stop_add", false);
            } else {
                if (selected != 1) {
                    if (selected == 3) {
                        SharedPreferences.Editor edit7 = this.dietitianPrefs.edit();
                        edit7.putString("dietitian", this.dietitianValue);
                        edit7.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        edit7.apply();
                        this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                        infoValue = this.dietitianPrefs.getString("info", " ");
                    } else {
                        if (selected != 4) {
                            return;
                        }
                        SharedPreferences.Editor edit8 = this.dietChartPrefs.edit();
                        edit8.putString("diet.chart", "");
                        edit8.putString("info1", "");
                        edit8.apply();
                        this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                        infoValue = this.dietChartPrefs.getString("info1", "");
                    }
                    this.infoText = infoValue;
                    return;
                }
                if (!this.proLocked) {
                    return;
                }
                edit = this.unlockPrefs.edit();
                edit.putBoolean("pro", false);
            }
            edit.apply();
        }
    }

    /**
     * Runs as the product-details callback. On success with a non-null list, it replaces the
     * product-selection listeners set in onCreate, so later clicks launch billing directly and no
     * longer change selectedProduct. proButton uses entry 0, and both freeButton and adsButton use
     * entry 1 of the returned list.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            this.freeButton.setOnClickListener(view -> buySecondSku(list, view));

            this.adsButton.setOnClickListener(view -> buyThirdSku(list, view));

            this.proButton.setOnClickListener(view -> buyFirstSku(list, view));
        }
    }

    /**
     * Launches the purchase for entry 0. If the list is empty, the IndexOutOfBoundsException is
     * caught and printed and nothing is shown. The launch response code is discarded; results
     * arrive in onPurchasesUpdated.
     */
    private void buyFirstSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }


    /**
     * Launches entry 1. With fewer than two products returned, the exception is caught and the
     * click does nothing.
     */
    private void buySecondSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Also launches entry 1, so this button and freeButton start the same product.
     */
    private void buyThirdSku(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            this.billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }


    /**
     * Loads one interstitial and stores it only in onAdLoaded. There is no load-failure override,
     * so on failure the field stays null and back press simply finishes. Once the ad is dismissed
     * or fails to show, the activity finishes and the reference is cleared, so each ad is shown at
     * most once.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Activitys2.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Activitys2.this.finish();
                                Activitys2.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                Activitys2.this.interstitialAd = null;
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
     * Sends the back icon through the same rating-dialog or interstitial logic as the system back
     * key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Only records the choice; the purchase itself starts from a billing-bound click after
     * bindPurchaseButtons has run.
     */
    private void selectDietitian(View view) {
        this.selectedProduct = 3;
    }

    private void selectDietChart(View view) {
        this.selectedProduct = 4;
    }

    private void selectDietitianOption(View view) {
        this.selectedProduct = 3;
    }

    /**
     * Finishes after starting the other screen, so this one is not left on the back stack.
     */
    private void openActivity1(View view) {
        startActivity(new Intent(this, Activitys1.class));
        finish();
    }

    private void openActivity3(View view) {
        startActivity(new Intent(this, Activitys3.class));
        finish();
    }

    /**
     * Unlike the other navigation handlers this does not finish, so back returns here.
     */
    private void openProStone(View view) {
        startActivity(new Intent(this, ProStone.class));
    }

    @Override
    public void onBackPressed() {
        this.adHelper.clear();
        if (this.rateState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * With a loaded ad the activity stays open until the ad's dismissal callback finishes it;
     * otherwise it finishes at once.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            finish();
        }
    }

    /**
     * Saving 4 means a later back press, which opens the dialog only for state 3, goes straight to
     * the interstitial path.
     */
    private void onExitDialogYes(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        this.rateState = 4;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.myPrefs.edit();
        edit.putInt("key", this.rateState);
        edit.apply();
    }

    /**
     * Saves 0, which likewise keeps the dialog from opening on later back presses until "key"
     * becomes 3 again.
     */
    private void onExitDialogNo(AlertDialog dialog, View view) {
        finish();
        this.rateState = 0;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.myPrefs.edit();
        edit.putInt("key", this.rateState);
        edit.apply();
        dialog.dismiss();
    }

    /**
     * While reviewState is 0 this starts the in-app review and keeps the activity open. Otherwise
     * it saves rateState 4, finishes and opens the store page URL.
     */
    private void onDialogRateLayout(AlertDialog dialog, View view) {
        if (this.reviewState == 0) {
            queryPurchaseState();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        this.rateState = 4;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.myPrefs.edit();
        edit.putInt("key", this.rateState);
        edit.apply();
        Uri uri = Uri.parse(this.playStoreUrl);
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    /**
     * Same behaviour as onDialogRateLayout, bound to the dialog's rate button rather than its
     * layout.
     */
    private void onDialogRateButton(AlertDialog dialog, View view) {
        if (this.reviewState == 0) {
            queryPurchaseState();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        this.rateState = 4;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.myPrefs.edit();
        edit.putInt("key", this.rateState);
        edit.apply();
        Uri parse = Uri.parse(this.playStoreUrl);
        startActivity(new Intent("android.intent.action.VIEW", parse));
    }

    /**
     * Completion callback of the launched review flow. A successful task stores reviewState 3
     * under "key1", so the next rate tap opens the store page; a failed task stores 0. Either way
     * the activity finishes.
     */
    private void onPurchaseChecked(Task task) {
        if (task.isSuccessful()) {
            this.reviewState = 3;
        } else {
            this.reviewState = 0;
        }
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.myPrefs.edit();
        edit.putInt("key1", this.reviewState);
        edit.apply();
        finish();
    }

    /**
     * Handles the result of requestReviewFlow. On success it launches the flow with the returned
     * ReviewInfo. On failure it sets reviewState to 0 in memory only, without saving it or
     * finishing.
     */
    private void verifyPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(launchTask -> onPurchaseChecked(launchTask));
        } else {
            this.reviewState = 0;
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        mLeftImage.setImageResource(0);
        mRightImage.setImageResource(0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ddt_activity_dt_foodguide);
        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();

        this.appName = getResources().getString(R.string.app_name);

        SharedPreferences now = getSharedPreferences("My Pref", MODE_PRIVATE);
        this.myPrefs = now;
        this.rateState = now.getInt("key", 0);
        this.reviewState = this.myPrefs.getInt("key1", 0);
        SharedPreferences now2 = getSharedPreferences("diet_prefs", 0);
        this.dietitianPrefs = now2;
        this.dietitianValue = now2.getString("dietitian", "");
        this.infoText = this.dietitianPrefs.getString("info", "");
        // Same "diet_prefs" file as above, so these reads overwrite dietitianValue and infoText
        // with the "diet.chart" and "info1" values.
        SharedPreferences now3 = getSharedPreferences("diet_prefs", 0);
        this.dietChartPrefs = now3;
        this.dietitianValue = now3.getString("diet.chart", "");
        this.infoText = this.dietChartPrefs.getString("info1", "");
        SharedPreferences now4 = getSharedPreferences("delay", MODE_PRIVATE);
        this.delayPrefs = now4;
        // Loaded from "delay" with default 1.
        this.adsDelay = now4.getInt("ads", 1);
        SharedPreferences now5 = getSharedPreferences("payment", MODE_PRIVATE);
        this.paymentPrefs = now5;
        this.adsStopped = now5.getBoolean("stop_add", true);
        SharedPreferences now6 = getSharedPreferences("unlock", MODE_PRIVATE);
        this.unlockPrefs = now6;
        this.proLocked = now6.getBoolean("pro", true);
        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();

        mLeftImage = (ImageView) findViewById(R.id.Image_deg_left11);
        mRightImage = (ImageView) findViewById(R.id.Image_deg_right11);


        mLeftImage.setImageResource(R.drawable.diet_fruits);
        mRightImage.setImageResource(R.drawable.diet_vegitables);
        ((ImageView) findViewById(R.id.back_ddt_activity_dtfoodguide)).setOnClickListener(view -> onBackClicked(view));
        ((Button) findViewById(R.id.Go_support_ddt_activity_dtfoodguide)).setOnClickListener(view -> openSupport(view));
        startBillingConnection();

        this.freeButton = (Button) findViewById(R.id.free_foodguide_ddt_activity_dtfoodguide);
        this.proButton = (Button) findViewById(R.id.pro_foodguide_ddt_activity_dtfoodguide);
        this.adsButton = (Button) findViewById(R.id.ads_foodguide_ddt_activity_dtfoodguide);
        this.rkButton = (Button) findViewById(R.id.rk_foodguide_ddt_activity_dtfoodguide);

        // Default handlers only record selectedProduct; bindPurchaseButtons replaces them once
        // product details arrive.
        this.proButton.setOnClickListener(view -> selectDietChart(view));

        this.freeButton.setOnClickListener(view -> selectDietitian(view));

        this.adsButton.setOnClickListener(view -> selectDietitianOption(view));
        this.dietText = (TextView) findViewById(R.id.diet_ddt_activity_dtfoodguide);
        this.dietText.setOnClickListener(view -> openActivity1(view));

        this.cancelRenewalText = (TextView) findViewById(R.id.cancle_renewal_ddt_activity_dtfoodguide);

        this.cancelRenewalText.setOnClickListener(view -> openActivity3(view));
        // Both navigation texts start hidden; nothing in this file makes them visible again.
        this.dietText.setVisibility(View.GONE);
        this.cancelRenewalText.setVisibility(View.GONE);

        this.appName = getResources().getString(R.string.app_name);
        this.adsLayout = (LinearLayout) findViewById(R.id.adsLayout_ddt_activity_dtfoodguid);

        this.adsLayout.setVisibility(View.GONE);
        this.buyAdsLayout = (LinearLayout) findViewById(R.id.adsLayout_buy_ddt_activity_dtfoodguid);

        this.buyAdsLayout.setVisibility(View.GONE);
        this.rkButton.setOnClickListener(view -> openProStone(view));
        // All three ad kinds are requested only while the stop-ads flag is still true.
        if (this.adsStopped) {
            loadInterstitialAd();
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty ad area.
            adView = (AdView) findViewById(R.id.adView_ddt_activity_main);
            adView.setVisibility(View.GONE);


            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adsLayout.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout nativeContainer = (LinearLayout) findViewById(R.id.adViewContainer_ddt_activity_info_footguide);
            nativeFrame1 = (FrameLayout) findViewById(R.id.nativeFrame1);
            NativeAdLoader.load(this, nativeFrame1, nativeContainer);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * show() runs before setContentView so the custom layout replaces the dialog window's content,
     * and findViewById then searches that layout. Because the dialog is not cancelable, it closes
     * only through its buttons. Any exception is printed and the activity stays open.
     */
    public void showExitDialog() {
        try {
            AlertDialog create = new AlertDialog.Builder(this).create();
            create.show();
            create.setContentView(R.layout.rate_dailog_ddt);
            create.setCancelable(false);

            Button button4 = (Button) create.findViewById(R.id.rateDailog);
            Button button3 = (Button) create.findViewById(R.id.Exit);
            Button button2 = (Button) create.findViewById(R.id.Cancle_dailog);

            ((LinearLayout) create.findViewById(R.id.adViewContainer_ddt_activity_main)).setOnClickListener(view -> onDialogRateLayout(create, view));
            button4.setOnClickListener(view -> onDialogRateButton(create, view));
            button3.setOnClickListener(view -> onExitDialogYes(create, view));
            button2.setOnClickListener(view -> onExitDialogNo(create, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Asks Google Play for the in-app review flow.
    public void queryPurchaseState() {
        // The manager is passed into the completion lambda so verifyPurchase can launch the flow
        // with the same instance.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> verifyPurchase(reviewManager, task));
    }

    public void initAdManager() {
        this.adHelper.clear();
    }

    /**
     * Requests details for four product ids of type "inapp". The buy methods index the returned
     * list, so which product a button sells depends on the order of that list.
     */
    public void queryProducts() {
        List<String> arrayList = new ArrayList<>();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(arrayList).setType("inapp");
        this.billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Consuming lets the same product be bought again. Purchases in any other state are skipped,
     * so they stay unconsumed.
     */
    void acknowledgePurchase(Purchase purchase) {
        // Purchase state 1 means the purchase is completed.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, token) -> onAcknowledged(billingResult, token);
            this.billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Consume callback. On OK it repeats the preference writes of onPurchasesUpdated for
     * selectedProduct, with the same early returns when a flag is already false or the product is
     * unknown. In the OK purchase path this runs after the activity has already finished and been
     * restarted.
     */
    private void onAcknowledged(BillingResult billingResult, String str) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            int selected = this.selectedProduct;
            SharedPreferences.Editor edit;
            String key;
            if (selected == 2) {
                if (!this.adsStopped) {
                    return;
                }
                edit = this.paymentPrefs.edit();
                key = "stop_add";
            } else {
                if (selected != 1) {
                    String infoValue;
                    if (selected == 3) {
                        SharedPreferences.Editor edit3 = this.dietitianPrefs.edit();
                        edit3.putString("dietitian", this.dietitianValue);
                        edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        edit3.apply();
                        this.dietitianValue = this.dietitianPrefs.getString("dietitian", " ");
                        infoValue = this.dietitianPrefs.getString("info", " ");
                    } else {
                        if (selected != 4) {
                            return;
                        }
                        SharedPreferences.Editor edit4 = this.dietChartPrefs.edit();
                        edit4.putString("diet.chart", "");
                        edit4.putString("info1", "");
                        edit4.apply();
                        this.dietitianValue = this.dietChartPrefs.getString("diet.chart", "");
                        infoValue = this.dietChartPrefs.getString("info1", "");
                    }
                    this.infoText = infoValue;
                    return;
                }
                if (!this.proLocked) {
                    return;
                }
                edit = this.unlockPrefs.edit();
                key = "pro";
            }
            edit.putBoolean(key, false);
            edit.apply();
        }
    }

    private void startBillingConnection() {
        // enablePendingPurchases is required by this billing library before build. Registering the
        // activity as listener routes every purchase update to onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup; on any other result the
                // buttons keep their selection-only listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Activitys2.this.queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
