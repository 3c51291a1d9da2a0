/*
 * Shows a screen of seven tip images with banner, interstitial and native ads, plus buttons that
 * sell in-app items through the Play Billing library. onCreate reads saved flags from several
 * SharedPreferences files, starts the billing connection and wires the views. A successful
 * connection queries SKU details, and the buttons are then rebound to launch purchase flows.
 * Billing results write flags back to preferences, keyed by the pendingAction field, and each
 * later launch reads them. The back press either shows an unlock dialog, which can lead to a Play
 * in-app review, or shows a loaded interstitial before closing.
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

public class Tips_for_longer_life extends Activity implements PurchasesUpdatedListener {
    /**
     * Holds a loaded interstitial, or null before loading finishes, after it is dismissed or fails
     * to show, or when ads are disabled; showInterstitialOrFinish branches on this null check.
     */
    InterstitialAd interstitialAd;
    /**
     * Read from "My Pref"/"key" (default 0); value 3 makes the back press open the unlock dialog,
     * and the dialog buttons store 4 or 0 so the next launch takes the other path.
     */
    int savedMode;
    Button dietChartUnlockButton;
    Button proButton;
    ImageView tipImage1, tipImage2, tipImage3, tipImage4, tipImage5, tipImage6, tipImage7;
    String appName;


    String dietitianValue;
    /**
     * Read from "My Pref"/"key1" (default 0); the unlock dialog's restore and full-unlock buttons
     * request a review while it is 0 and open the store page otherwise, and onSubscriptionChecked
     * stores 3 or 0 here.
     */
    int billingStatus;
    /**
     * dietPrefs and dietChartPrefs both open the file "diet_prefs", so they read and write the
     * same store under different keys.
     */
    SharedPreferences mainPrefs, paymentPrefs, unlockPrefs, delayPrefs, dietPrefs, dietChartPrefs;
    /**
     * Opened with ACTION_VIEW by the unlock dialog once billingStatus is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    Button dietitianButton, dietChartButton;
    String infoText;

    /**
     * Loaded from "payment"/"stop_add" with default true; a billing result for pendingAction 2
     * stores false, which skips all ad loading on the next onCreate.
     */
    Boolean adsEnabled;
    /**
     * Loaded from "unlock"/"pro" with default true; pendingAction 1 results store false here.
     */
    Boolean proUnlocked;
    BillingClient billingClient;
    LinearLayout bannerContainer;
    LinearLayout proContainer;
    FrameLayout nativeAdContainer;
    private com.google.android.gms.ads.AdView adView;

    MemoryCache adHelper = new MemoryCache();
    int adDelay;

    // purchase chosen by the user, read when the billing result arrives
    int pendingAction = 0;
    TextView flatTummyText, happinessText;

    @Override
    public void onBackPressed() {
        // Calls adHelper.clear() on every back press, before either branch runs.
        adHelper.clear();

        if (savedMode == 3) {
            showPurchaseDialog();
        } else {
            // When an interstitial is shown, the screen closes from the ad's dismiss or failure
            // callback instead of here.
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_for_longer_life);
        appName = getResources().getString(R.string.app_name);

        // Only requests a collection; the runtime may ignore it.
        System.gc();
        Runtime.getRuntime().gc();

        showAds();

        // Every preference file is read before startBillingClient, because billing callbacks use
        // these fields and editors.
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        savedMode = mainPrefs.getInt("key", 0);
        billingStatus = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        dietPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianValue = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("diet_prefs", MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        // Billing starts before the buttons are found, but the SKU query answers asynchronously on
        // the main thread, so bindPurchaseButtons runs after onCreate has assigned the buttons.
        startBillingClient();

        tipImage1 = findViewById(R.id.image1);
        tipImage2 = findViewById(R.id.image2);
        tipImage3 = findViewById(R.id.image3);
        tipImage4 = findViewById(R.id.image4);
        tipImage5 = findViewById(R.id.image5);
        tipImage6 = findViewById(R.id.image6);
        tipImage7 = findViewById(R.id.image7);

        System.gc();
        Runtime.getRuntime().gc();

        showAds();

        tipImage1.setImageResource(R.drawable.gf_longer_1);
        tipImage2.setImageResource(R.drawable.gf_longer_2);
        tipImage3.setImageResource(R.drawable.gf_longer_3);
        tipImage4.setImageResource(R.drawable.gf_longer_4);
        tipImage5.setImageResource(R.drawable.gf_longer_5);
        tipImage6.setImageResource(R.drawable.gf_longer_6);
        tipImage7.setImageResource(R.drawable.gf_longer_7);

        flatTummyText = findViewById(R.id.more1);
        // Opens the flat-tummy screen and finishes this one, so back from there does not return
        // here.
        flatTummyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent it = new Intent(Tips_for_longer_life.this, Flat_tummy_tips.class);
                startActivity(it);
                finish();
            }
        });
        happinessText = findViewById(R.id.more);
        happinessText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Tips_for_longer_life.this, Tips_for_happiness_in_daily_life.class);
                startActivity(i);
                finish();
            }
        });
        // Both links are hidden right after wiring, so the user cannot tap them unless something
        // makes them visible.
        flatTummyText.setVisibility(View.GONE);
        happinessText.setVisibility(View.GONE);

        ImageView back = findViewById(R.id.backbtn);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Unlike the tip links, this starts the support screen without finishing, so back returns
        // here.
        Button btn = findViewById(R.id.choosebtn);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent it = new Intent(Tips_for_longer_life.this, Choose_Bussiness_support.class);

                startActivity(it);
            }
        });


        dietitianButton = findViewById(R.id.dietitian_btn);
        dietChartUnlockButton = findViewById(R.id.chart_unlock_btn);
        dietChartButton = findViewById(R.id.dietitian_option_btn);
        proButton = findViewById(R.id.pro_btn);

        // Until SKU details arrive these listeners only record which purchase is meant;
        // bindPurchaseButtons later replaces the listeners on these same three buttons, so after
        // that a click launches a flow and pendingAction keeps its last value.
        dietChartUnlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = 4;

            }
        });

        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dietitian and diet-chart buttons both set 3, which onPurchasesUpdated
                // handles by writing the "dietitian" and "info" entries.
                pendingAction = 3;
            }
        });

        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = 3;
            }
        });
        appName = getResources().getString(R.string.app_name);

        bannerContainer = findViewById(R.id.bannerContainer);
        // Banner container stays hidden until the banner's onAdLoaded makes it visible, so a
        // failed or disabled banner leaves no empty space.
        bannerContainer.setVisibility(View.GONE);

        proContainer = findViewById(R.id.proContainer);
        proContainer.setVisibility(View.GONE);

        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(Tips_for_longer_life.this, ProFit.class);
                startActivity(i);

            }
        });

        // Ads, the interstitial and the native ad load only while "stop_add" is true; after a
        // stop-ads purchase none of these views are looked up and adView stays null.
        if (adsEnabled) {
            loadInterstitialAd();

            adView =  findViewById(R.id.adView);

            // The banner is hidden until it has loaded, so a failed request leaves nothing
            // visible.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);

            nativeAdContainer = findViewById(R.id.nativeAdContainer);
            NativeAdLoader.load(this, nativeAdContainer, nativeAdLayout);
        }

    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously; until onAdLoaded runs, interstitialAd stays null and a back press
        // closes the screen directly.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Closing the screen here completes the back press that showed the ad; the
                        // field is cleared so the same ad is not shown twice.
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    private void startBillingClient() {
        // The listener is this activity, so every purchase result arrives in onPurchasesUpdated;
        // enablePendingPurchases is required by this Billing API before build().
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKU details are requested only after a successful connection; on any other code
                // the buttons keep their pendingAction listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkus();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * pendingAction selects what to record: 2 sets "stop_add" false (only while ads are still on),
     * 1 sets "pro" false (only while still locked), 3 writes the dietitian entries and 4 clears
     * the chart entries. For example, with pendingAction 2 and adsEnabled true, an OK result
     * stores false and the restarted screen loads no ads.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 2 && adsEnabled) {
                SharedPreferences.Editor editor1 = paymentPrefs.edit();
                editor1.putBoolean("stop_add", false);
                editor1.apply();

            } else if (pendingAction == 1 && proUnlocked) {

                SharedPreferences.Editor editor2 = unlockPrefs.edit();
                editor2.putBoolean("pro", false);
                editor2.apply();

            } else if (pendingAction == 3) {

                SharedPreferences.Editor editor3 = dietPrefs.edit();
                editor3.putString("dietitian", dietitianValue);
                editor3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor3.apply();

                // apply() updates the in-memory preferences at once, so these reads return the
                // values just written, with " " only as a fallback.
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");

            } else if (pendingAction == 4) {

                SharedPreferences.Editor editor4 = dietChartPrefs.edit();
                editor4.putString("diet.chart", "");
                editor4.putString("info1", "");
                editor4.apply();

                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
            // restart the screen so the new purchase state is applied
            finish();
            startActivity(getIntent());

            // Each returned purchase is consumed so the same in-app item can be bought again.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            // A cancelled purchase changes nothing and keeps the screen open.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor5 = paymentPrefs.edit();
                    editor5.putBoolean("stop_add", false);

                    editor5.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor6 = unlockPrefs.edit();
                    editor6.putBoolean("pro", false);

                    editor6.apply();
                }

            } else if (pendingAction == 3) {

                SharedPreferences.Editor editor7 = dietPrefs.edit();
                editor7.putString("dietitian", dietitianValue);
                editor7.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor7.apply();

                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");

            } else if (pendingAction == 4) {

                SharedPreferences.Editor editor8 = dietChartPrefs.edit();
                editor8.putString("diet.chart", "");
                editor8.putString("info1", "");

                editor8.apply();

                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }

        }
    }


    /**
     * Only PURCHASED items are consumed; a pending purchase is skipped and is not retried by this
     * method.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {

                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // After a successful consume, the same writes keyed by pendingAction are
                    // repeated, so the flags hold even if the earlier write branch did not run.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (pendingAction == 2 && adsEnabled) {
                            SharedPreferences.Editor editor9 = paymentPrefs.edit();
                            editor9.putBoolean("stop_add", false);

                            editor9.apply();

                        } else if (pendingAction == 1 && proUnlocked) {

                            SharedPreferences.Editor editor10 = unlockPrefs.edit();
                            editor10.putBoolean("pro", false);

                            editor10.apply();

                        } else if (pendingAction == 3) {

                            SharedPreferences.Editor editor11 = dietPrefs.edit();
                            editor11.putString("dietitian", dietitianValue);
                            editor11.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                            editor11.apply();

                            dietitianValue = dietPrefs.getString("dietitian", " ");
                            infoText = dietPrefs.getString("info", " ");

                        } else if (pendingAction == 4) {

                            SharedPreferences.Editor editor12 = dietChartPrefs.edit();
                            editor12.putString("diet.chart", "");
                            editor12.putString("info1", "");

                            editor12.apply();

                            dietitianValue = dietChartPrefs.getString("diet.chart", "");
                            infoText = dietChartPrefs.getString("info1", "");

                        }
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Uses index 1 of the returned list, as purchaseChartSku does; purchaseFirstSku uses index 0.
     * The list comes from querySkuDetailsAsync, and with fewer entries the get throws, the catch
     * prints it and no flow is launched.
     */
    private void purchaseDietitianSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();

            // The returned code is not checked; the outcome of the flow arrives later in
            // onPurchasesUpdated.
            int response = billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void purchaseFirstSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();

            int response = billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void purchaseChartSku(List skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();

            int response = billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void querySkus() {
        // Four product ids are requested as one-time in-app items; the purchase methods then take
        // entries from the returned list by position.
        List<String> itemlist = new ArrayList<>();
        itemlist.add("dietitian.consultation");
        itemlist.add("diet.chart");
        itemlist.add("stop.ads");
        itemlist.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(itemlist).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    private void bindPurchaseButtons(final BillingResult result, final List<SkuDetails> skuDetailsList) {
        // A failed query or a null list keeps the earlier listeners, so the buttons only set
        // pendingAction.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> purchaseDietitianSku(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> purchaseChartSku(skuDetailsList, view));
            dietChartUnlockButton.setOnClickListener(view -> purchaseFirstSku(skuDetailsList, view));
        }
    }

    public void showPurchaseDialog() {
        try {
            // The dialog is shown before setContentView because AlertDialog installs its own
            // content when first shown, which would replace a layout set earlier; findViewById
            // then searches the custom layout.
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.success_dialog_unlock);
            // Not cancelable, so back and outside taps cannot close it and the user must pick one
            // of the four buttons.
            alertDialog.setCancelable(false);

            Button restore = alertDialog.findViewById(R.id.btnRestore);
            Button ok = alertDialog.findViewById(R.id.btnOk);
            Button cancel = alertDialog.findViewById(R.id.btnCancel);
            final LinearLayout proFit = alertDialog.findViewById(R.id.buttonfullUnlock);
            proFit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // With no stored review result the button requests an in-app review; otherwise
                    // it stores mode 4 and opens the store page.
                    if (billingStatus == 0) {
                        requestConsentInfo();
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        // Mode 4 is saved so later back presses skip this dialog, since only 3
                        // opens it.
                        savedMode = 4;
                        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = mainPrefs.edit();
                        editor.putInt("key", savedMode);

                        editor.apply();
                        Uri uri = Uri.parse(playStoreUrl);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(launchBrowser);
                    }
                }
            });

            restore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (billingStatus == 0) {
                        requestConsentInfo();
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        savedMode = 4;
                        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = mainPrefs.edit();
                        editor.putInt("key", savedMode);

                        editor.apply();
                        Uri uri = Uri.parse(playStoreUrl);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(launchBrowser);
                    }
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Stores mode 4 like the other paths but opens nothing, so later back presses
                    // go straight to the interstitial or finish.
                    alertDialog.dismiss();
                    finish();
                    savedMode = 4;
                    mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mainPrefs.edit();
                    editor.putInt("key", savedMode);
                    editor.apply();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // Storing 0 also makes later back presses skip the dialog, because only mode 3
                    // opens it.
                    savedMode = 0;
                    mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mainPrefs.edit();
                    editor.putInt("key", savedMode);

                    editor.apply();
                    alertDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // asks Google Play for an in-app review flow
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory
                .create(this);
        reviewManager
                .requestReviewFlow()
                .addOnCompleteListener(
                        param -> onConsentResult(reviewManager, param)
                );
    }

    /**
     * A failed request only resets the in-memory status; nothing is saved and the screen stays
     * open.
     */
    private void onConsentResult(ReviewManager reviewManager, Task info) {
        if (info.isSuccessful()) {
            reviewManager
                    .launchReviewFlow(this, (ReviewInfo) info.getResult())
                    .addOnCompleteListener(
                            param -> onSubscriptionChecked(param)
                    );
        } else {
            billingStatus = 0;
        }
    }

    // stores whether the review flow completed, then closes the screen
    private void onSubscriptionChecked(Task info) {
        if (info.isSuccessful()) {
            // The completion reports only that the review flow finished; the review API does not
            // tell whether a review was left. With 3 stored, the dialog's restore and full-unlock
            // buttons take the store-page path on the next launch.
            billingStatus = 3;
        } else {
            billingStatus = 0;
        }

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = mainPrefs.edit();
        editor1.putInt("key1", billingStatus);

        editor1.apply();
        finish();
    }

    public void showAds() {
        // Called twice in onCreate and delegates only to adHelper.clear().
        adHelper.clear();
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were disabled at creation, hence the check before destroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource 0 sets no drawable, so the views stop holding the seven tip images after the
        // activity is destroyed.
        tipImage1.setImageResource(0);
        tipImage2.setImageResource(0);
        tipImage3.setImageResource(0);
        tipImage4.setImageResource(0);
        tipImage5.setImageResource(0);
        tipImage6.setImageResource(0);
        tipImage7.setImageResource(0);
    }
}
