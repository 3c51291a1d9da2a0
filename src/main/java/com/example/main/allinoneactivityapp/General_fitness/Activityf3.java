/*
 * Shows a diet-services screen that sells in-app products through Play Billing and shows banner,
 * native and interstitial ads unless a stored flag turns them off. onCreate reads several
 * SharedPreferences files into fields, starts the billing connection, wires the buttons and loads
 * ads. Once billing setup succeeds, loadSkuDetails gives the purchase buttons new listeners that
 * launch purchase flows. The field pendingPurchase selects which preference values
 * onPurchasesUpdated and the consume callback write. Back navigation either opens the rate dialog
 * when the stored "key" mode is 3, shows a loaded interstitial whose dismissal finishes the
 * activity, or finishes directly.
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

public class Activityf3 extends Activity implements PurchasesUpdatedListener {
    /**
     * Store page opened by the rate dialog's rate actions when proStatus is nonzero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    ImageView logoImage;
    LinearLayout adContainer,offerPanel;
    /**
     * mode mirrors "key" in "My Pref": onBackPressed shows the rate dialog only when it is 3, and
     * the dialog stores 4 on exit or rate and 0 on cancel. adDelay is read from "delay"/"ads" with
     * default 1.
     */
    int mode,adDelay;
    /**
     * Mirrors "key1" in "My Pref": 3 after a successful review launch, otherwise 0. While it is 0,
     * the rate actions run the review flow instead of opening the store page.
     */
    int proStatus;
    String titleText,infoText,dietData;
    SharedPreferences myPrefs,dietPrefs,dietChartPrefs,delayPrefs,paymentPrefs;
    Button consultButton,chartButton,dietitianButton, proButton;
    FrameLayout nativeAdFrame;
    private AdView adView;
    TextView tabOne,tabTwo;
    SharedPreferences unlockPrefs;
    /**
     * showAds comes from "payment"/"stop_add" and unlockPro from "unlock"/"pro", both defaulting
     * to true. The purchase handlers write false to them, which takes effect on the next onCreate.
     */
    Boolean showAds,unlockPro;
    /**
     * Kind of purchase in progress, tested by the purchase callbacks for values 1 to 4; 0 matches
     * none of their branches, so no preference is written.
     */
    int pendingPurchase = 0;
    BillingClient billingClient;
    /**
     * Cleared through initAdHelper on create and on each back press.
     */
    MemoryCache adHelper = new MemoryCache();

    /**
     * Null until a load succeeds and again after the ad is dismissed or fails to show;
     * onBackPressed relies on this to decide whether to show it or finish directly.
     */
    InterstitialAd interstitialAd;

    /**
     * Loads asynchronously using the ad unit id from resources. If the load fails, the field stays
     * null, so back simply finishes the activity.
     */
    private void openInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ad_interstitial2), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialA) {
                setInterstitial((InterstitialAd) interstitialA);
            }

            public void setInterstitial(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing here makes the interstitial the last step of leaving the
                        // screen. The field is cleared because a shown ad is not shown again.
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
     * This activity is the PurchasesUpdatedListener, so every purchase result arrives in
     * onPurchasesUpdated. SKU details are queried only when setup reports OK; a disconnect is not
     * retried here.
     */
    private void initBillingClient() {

        billingClient = BillingClient.newBuilder(Activityf3.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }
            @Override
            public void onBillingSetupFinished(BillingResult BillingResult) {
                if (BillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }
        });
    }

    /**
     * Picks a SkuDetails by fixed position in the queried list. If the list is too short, for
     * example a single entry makes get(1) throw, the exception is printed and no flow starts. The
     * launch response code is discarded; the outcome comes back through onPurchasesUpdated.
     */
    private void buyDietChartSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activityf3.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as buyDietChartSku but takes the first element, so it needs a list with at least one
     * entry.
     */
    private void buyDietitianSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Activityf3.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same index as buyDietChartSku, so it launches the flow for the same SkuDetails.
     */
    private void buyStopAdsSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activityf3.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Exit dialog offering to rate the app, exit or cancel.
    public void showRateDialog() {
        // The custom layout is set after show(), and the buttons are then looked up in it. With
        // setCancelable(false), the dialog closes only through its own views.
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.custom_dialogdiets);
            dialog.setCancelable(false);

            Button ratebutton = (Button) dialog.findViewById(R.id.button_rate);
            Button exitbutton = (Button) dialog.findViewById(R.id.button_exit);
            Button cancelbutton = (Button) dialog.findViewById(R.id.button_cancel);
            LinearLayout layout1 = (LinearLayout) dialog.findViewById(R.id.bckgnd1hta);
            // A tap on the background layout acts exactly like the rate button.
            layout1.setOnClickListener(i -> {
                if (proStatus == 0) {
                    checkProStatus();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    // Storing 4 means the next onCreate reads a mode other than 3, so back no
                    // longer opens this dialog.
                    mode = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", mode);
                    editor.apply();

                    Uri uri = Uri.parse(storeUrl);
                    Intent goback = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goback);
                }
            });
            ratebutton.setOnClickListener(i -> {
                if (proStatus == 0) {
                    checkProStatus();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    mode = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", mode);
                    editor.apply();

                    Uri uri = Uri.parse(storeUrl);
                    Intent goback = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goback);
                }
            });
            // Exit records mode 4 without opening the store.
            exitbutton.setOnClickListener(i -> {
                dialog.dismiss();
                finish();
                mode = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", mode);
                editor.apply();
            });
            // Cancel resets the stored mode to 0 and still finishes the activity.
            cancelbutton.setOnClickListener(i -> {
                finish();
                mode = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", mode);
                editor.apply();
                dialog.dismiss();
            });
        } catch (Exception i) {
            i.printStackTrace();
        }
    }

    // Requests and launches the in-app review flow, then stores the outcome under "key1".
    public void checkProStatus() {
        // Review info is requested first and launched only if that request succeeds. A successful
        // launch stores 3 in "key1" and a failed one stores 0, after which the activity finishes.
        // A failed request only sets the field to 0 and leaves "key1" and the activity as they
        // are.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(i -> {
            if (i.isSuccessful()) {
                Task<Void> task1 = reviewManager.launchReviewFlow(Activityf3.this, (ReviewInfo) i.getResult());
                task1.addOnCompleteListener(i1 -> {
                    if(i1.isSuccessful()){
                        proStatus = 3;
                    }else{
                        proStatus = 0;
                    }

                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", proStatus);
                    editor.apply();
                    finish();
                });
            } else {
                proStatus = 0;
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingPurchase == 2) {
                // Writes only while the flag is still true. Example: showAds true leads to
                // "stop_add" being set to false, so the next onCreate reads false and skips all ad
                // loading.
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingPurchase == 1) {
                // Same pattern as the ad flag, setting "pro" in "unlock" to false.
                if (unlockPro) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingPurchase == 3) {
                // Saves the current dietData together with the support message, then reloads both
                // fields from the file just written.
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietData);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietData = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingPurchase == 4) {
                // Saves empty strings for the chart keys and reloads them into the fields.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietData = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // Reload the screen, then consume the completed purchases.
            finish();
            startActivity(getIntent());

            // The list may be null. Each purchase goes to acknowledgePurchase, which consumes only
            // those already in the PURCHASED state.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingPurchase == 2) {
                // Returning early skips the write when ads are already off.
                if (!showAds)
                    return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingPurchase == 1) {
                if (!unlockPro)
                    return;
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (pendingPurchase == 3) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietData);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietData = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingPurchase == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietData = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    public void initAdHelper() {
        adHelper.clear();
    }

    /**
     * Purchases in any other state, such as pending, are not consumed. Consuming makes the in-app
     * item purchasable again, and on success the same preference writes as in onPurchasesUpdated
     * run again for the current pendingPurchase.
     */
    void acknowledgePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // The listener reads pendingPurchase when consumption finishes, not when it starts.
            ConsumeResponseListener listener = (billingResult, s) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (pendingPurchase == 2) {
                        if (!showAds)
                            return;
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    } else if (pendingPurchase == 1) {
                        if (!unlockPro)
                            return;
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    } else if (pendingPurchase == 3) {
                        SharedPreferences.Editor editor = dietPrefs.edit();
                        editor.putString("dietitian", dietData);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietData = dietPrefs.getString("dietitian", " ");
                        infoText = dietPrefs.getString("info", " ");
                    } else if (pendingPurchase == 4) {
                        SharedPreferences.Editor editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietData = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Requests four product ids as INAPP. The buy methods later index the returned list by
     * position, so they depend on the order and length of what the query returns.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {
            // On a non-OK result or a null list, the buttons keep the listeners set in onCreate.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (list != null) {
                    // Once the SKUs are known, the buttons start the purchase flow.
                    consultButton.setOnClickListener(i -> buyDietChartSku(list, i));
                    // These listeners take the place of the onCreate listeners on the same
                    // buttons; proButton keeps its own.
                    dietitianButton.setOnClickListener(i -> buyStopAdsSku(list, i));
                    chartButton.setOnClickListener(i -> buyDietitianSku(list, i));

                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The cache is cleared before any choice is made. In mode 3 the dialog decides whether to
        // leave. Otherwise a loaded interstitial is shown, and its callback finishes the activity.
        initAdHelper();
        if (mode == 3) {
            showRateDialog();
        } else {
            if(interstitialAd!=null){
                interstitialAd.show(this);
            }else{
                Activityf3.this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityf3);
        // Reassigned later in onCreate from the same resource.
        titleText = getResources().getString(R.string.home_diet);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        mode = myPrefs.getInt("key", 0);
        proStatus = myPrefs.getInt("key1", 0);
        // dietPrefs and dietChartPrefs open the same "diet_prefs" file, so the second pair of
        // reads overwrites the first. dietData and infoText end up holding the "diet.chart" and
        // "info1" values, or "" when those keys are absent.
        dietPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietData = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietData = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // The default of true means a fresh install shows ads until a purchase writes false.
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        unlockPro = unlockPrefs.getBoolean("pro", true);

        // Started before the buttons are found, so the SKU callback assigns listeners only once
        // onCreate has set the button fields.
        initBillingClient();

        ImageView backv = findViewById(R.id.backvp1);
        backv.setOnClickListener(i -> {
            onBackPressed();
        });

        Button contus = findViewById(R.id.contacts);
        contus.setOnClickListener(i -> {
            startActivity(new Intent(this, Choose_Bussiness_support.class));
        });

        logoImage = findViewById(R.id.logoims);
        logoImage.setImageResource(R.drawable.custom_diet);

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        tabOne = findViewById(R.id.butt1);
        tabOne.setOnClickListener(i -> {
            startActivity(new Intent(this, Activityf2.class));
            finish();
        });
        tabTwo = findViewById(R.id.butt2);
        tabTwo.setOnClickListener(i -> {
            startActivity(new Intent(this, Activityf4.class));
            finish();
        });

        // Both tabs are hidden right after their listeners are wired.
        tabOne.setVisibility(View.GONE);
        tabTwo.setVisibility(View.GONE);
        consultButton = findViewById(R.id.dietit);
        chartButton = findViewById(R.id.dietita);
        dietitianButton = findViewById(R.id.dietii);
        proButton = findViewById(R.id.dietiit);
        // These taps only record the purchase kind; consult and dietitian both record 3.
        chartButton.setOnClickListener(i -> {
            pendingPurchase = 4;
        });
        consultButton.setOnClickListener(i -> {
            pendingPurchase = 3;
        });
        dietitianButton.setOnClickListener(i -> {
            pendingPurchase = 3;
        });
        titleText = getResources().getString(R.string.home_diet);
        offerPanel = findViewById(R.id.tipsl);
        // The offer panel starts hidden and appears only when the banner ad loads.
        offerPanel.setVisibility(View.GONE);
        adContainer = findViewById(R.id.tips2);
        adContainer.setVisibility(View.GONE);
        proButton.setOnClickListener(i -> {
            startActivity(new Intent(this, ProFit.class));
        });

        // All ad loading is skipped when showAds is false, which leaves adView null.
        if (showAds) {
            openInterstitialAd();
            adView = findViewById(R.id.adviewtips);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner becomes visible only after a successful load, so a failed load
                    // keeps both views hidden.
                    adView.setVisibility(View.VISIBLE);
                    offerPanel.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout dyd = findViewById(R.id.bh4);
            nativeAdFrame = findViewById(R.id.ad_frameC);
            NativeAdLoader.load(Activityf3.this, nativeAdFrame, dyd);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were off, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clears the image resource after the activity is torn down, dropping the view's drawable.
        logoImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
