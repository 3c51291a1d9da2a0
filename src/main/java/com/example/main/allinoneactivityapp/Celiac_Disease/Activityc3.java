/*
 * Runs one screen of the celiac section: header and footer images, navigation links, optional
 * banner, native and interstitial ads, and four in-app products sold through Google Play Billing.
 * onCreate reads flags from several SharedPreferences files, starts the billing connection, wires
 * click handlers, and loads ads only when the stored stop_add flag is true. When product details
 * arrive, the buy buttons are rewired to launch purchase flows. Results come back through
 * onPurchasesUpdated, which updates preferences according to pendingAction and consumes completed
 * purchases. Back navigation either shows a custom exit dialog or shows a loaded interstitial
 * whose dismissal finishes the activity, and the dialog stores its outcome under key and key1 in
 * the My Pref file.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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

/**
 * Acts as the PurchasesUpdatedListener for its own BillingClient, so results of billing flows
 * launched here arrive in onPurchasesUpdated. Most fields are preference handles or values loaded
 * once in onCreate and later rewritten by the purchase and dialog handlers.
 */
public class Activityc3 extends Activity implements PurchasesUpdatedListener {
    BillingClient billingClient;
    ImageView headerImage;
    ImageView footerImage;
    TextView backToHomeText;
    TextView nextScreenText;
    Button buyProButton;
    Button buyConsultButton;
    Button buyChartButton;
    LinearLayout bottomLayout;
    LinearLayout secondBottomLayout;
    Button proceliacButton;
    /**
     * Read from the delay file under ads, with 1 as the default when nothing is stored.
     */
    int adDelay;
    InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * True unless a purchase handler has cleared stop_add. It defaults to true, so a fresh install
     * shows ads. It is boxed and gets auto-unboxed in the if tests.
     */
    Boolean showAds;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Defaults to true. The purchase handlers write false under pro in the unlock file only while
     * this is still true.
     */
    boolean proUnlocked;
    SharedPreferences dietitianPrefs;
    SharedPreferences chartPrefs;
    /**
     * Exit-dialog state read from key in My Pref. Only 3 makes onBackPressed show the dialog; the
     * dialog's choices store 4 or 0.
     */
    int savedState;
    String dietitianName;
    String infoText;
    /**
     * Product chosen by the last buy-button click before the listeners were rewired: 3 from the
     * consult or chart button, 4 from the pro button. At 0 the purchase handlers change no
     * preference.
     */
    int pendingAction = 0;
    SharedPreferences myPrefs;
    /**
     * Review outcome read from key1. At 0 the dialog's rate buttons start the review flow; any
     * other value sends them to the store page instead.
     */
    int purchaseState;
    String appTitle;
    FrameLayout nativeAdFrame;
    MemoryCache mobileAdsHelper = new MemoryCache();
    String appStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Called at the start of onCreate, again after the images are set, and on every back press.
     */
    public void initMobileAds() {
        mobileAdsHelper.clear();
    }

    @Override
    public void onBackPressed() {
        initMobileAds();
        // Example: when key holds 3, the dialog appears and this back press does not finish the
        // activity. Any other value, such as 0 or 4, takes the ad-or-finish path.
        if (savedState == 3) {
            showExitDialog();
            return;
        }
        showInterstitialOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityc3);
        // Requests garbage collection before the images load; both calls are only hints to the
        // runtime.
        System.gc();
        Runtime.getRuntime().gc();


        initMobileAds();

        appTitle = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianName = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // chartPrefs opens the same jordan file, and the two reads below replace the dietitian and
        // info values read just above. After onCreate, dietitianName and infoText therefore hold
        // the diet.chart and info1 entries.
        chartPrefs = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianName = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        savedState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The billing connection runs asynchronously. When the product query succeeds,
        // queryProductDetails replaces the click listeners set below on the three buy buttons.
        startBillingConnection();
        headerImage = findViewById(R.id.celiac_right);
        footerImage = findViewById(R.id.celiacleft);
        headerImage.setImageResource(R.drawable.logo_header);
        footerImage.setImageResource(R.drawable.logo_footer);
        System.gc();
        Runtime.getRuntime().gc();


        initMobileAds();
        buyConsultButton = findViewById(R.id.celiac_r);
        buyProButton = findViewById(R.id.celiac);
        buyChartButton = findViewById(R.id.celiac_divider);
        proceliacButton = findViewById(R.id.celiacfirst);

        // Until product details load, these clicks only record pendingAction. The pro button
        // records 4 and the two other buy buttons record 3.
        buyProButton.setOnClickListener(v -> {
            setPendingChart(v);
        });

        buyConsultButton.setOnClickListener(v -> {
            setPendingDietitian(v);
        });

        buyChartButton.setOnClickListener(v -> {
            setPendingDietitianAlt(v);
        });
        backToHomeText = findViewById(R.id.celiac_second);
        backToHomeText.setOnClickListener(v -> {
            openHomeScreen(v);
        });

        ImageView backIcon = findViewById(R.id.celiac_first);
        backIcon.setOnClickListener(v -> {
            goBack(v);
        });

        Button contactButton = findViewById(R.id.celiac_s);
        contactButton.setOnClickListener(v -> {
            openContactUs(v);
        });

        nextScreenText = findViewById(R.id.celiac_right_footer);
        nextScreenText.setOnClickListener(v -> {
            openNextScreen(v);
        });

        backToHomeText.setVisibility(View.GONE);
        nextScreenText.setVisibility(View.GONE);

        appTitle = getResources().getString(R.string.app_name);
        bottomLayout = findViewById(R.id.eat_out_bottom_layout);
        // The first bottom layout stays hidden until the banner loads, when the banner's
        // onAdLoaded reveals it together with the banner. The second bottom layout stays hidden.
        bottomLayout.setVisibility(View.GONE);
        secondBottomLayout = findViewById(R.id.eat_out_bottom_second_layout);
        secondBottomLayout.setVisibility(View.GONE);

        proceliacButton.setOnClickListener(v -> {
            openProceliac(v);
        });

        // With stop_add false, all ad loading is skipped. adView then stays null, so onDestroy
        // skips destroying it, and interstitialAd stays null, so back presses finish directly.
        if (showAds) {
            loadInterstitialAd();

            adView = findViewById(R.id.when_to_buy_adView);
            // The banner starts hidden, so no empty ad space shows before an ad arrives.
            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeCard = findViewById(R.id.eat_out_native_card);
            nativeAdFrame = findViewById(R.id.eat_out_adPlaceholder);
            NativeAdLoader.load(this, nativeAdFrame, nativeCard);
        }
    }

    /**
     * Bound to the chart button. It records the same value 3 as the consult button, so both lead
     * to the dietitian preference update.
     */
    private void setPendingDietitianAlt(View v) {
        pendingAction = 3;
    }

    private void setPendingDietitian(View v) {
        pendingAction = 3;
    }

    /**
     * Bound to the pro button. The value 4 makes the purchase handlers blank the diet.chart and
     * info1 entries.
     */
    private void setPendingChart(View v) {
        pendingAction = 4;
    }

    /**
     * Finishing after the start keeps this screen off the back stack; openNextScreen below does
     * the same for Activityc4.
     */
    private void openHomeScreen(View v) {
        startActivity(new Intent(Activityc3.this, Activityc2.class));
        finish();
    }

    /**
     * Takes the same path as the system back key, including the exit dialog and the interstitial.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Unlike the two navigation links, this leaves the current screen on the back stack.
     */
    private void openContactUs(View v) {
        startActivity(new Intent(Activityc3.this, Choose_Bussiness_support.class));
    }

    private void openNextScreen(View v) {
        startActivity(new Intent(Activityc3.this, Activityc4.class));
        finish();
    }

    private void openProceliac(View v) {
        startActivity(new Intent(this, Proceliac.class));
    }

    @Override
    protected void onDestroy() {
        // adView is only assigned when ads are enabled, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears the images, so the views no longer hold the header and footer
        // drawables.
        headerImage.setImageResource(0);
        footerImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Loads one interstitial asynchronously. interstitialAd stays null until it arrives, so a back
     * press before then finishes without an ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityc3.this, getString(R.string.admob_interst), adRequest, new InterstitialAdLoadCallback() {
            // The load callback hands over the ad untyped; pass it on as an InterstitialAd.
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                onInterstitialLoaded((InterstitialAd) loadedAd);
            }

            public void onInterstitialLoaded(InterstitialAd ad) {
                interstitialAd = ad;

                // Dismissal and show failure both finish the activity, so the ad takes the place
                // of the finish that showInterstitialOrFinish would otherwise call. Clearing the
                // field makes any later back press finish directly.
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

    private void startBillingConnection() {
        // The builder registers this activity as the purchase listener and enables pending
        // purchases, which the billing library requires before build.
        billingClient = BillingClient.newBuilder(Activityc3.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only response code 0 (OK) triggers the product query. On any other result the
                // buy buttons keep their pendingAction listeners.
                if (billingResult.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * Shows the interstitial when one has loaded and leaves finishing to its content callback;
     * otherwise the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Shows the custom exit dialog. setContentView runs after show() so the custom layout replaces
     * the dialog's default content. setCancelable(false) means the user must pick one of the
     * dialog's controls. Any exception, such as a missing view making a listener call fail, is
     * printed and the screen stays open.
     */
    public void showExitDialog() {
        try {
            final AlertDialog ad = new AlertDialog.Builder(this).create();
            ad.show();
            ad.setContentView(R.layout.actual_exit_layout);
            ad.setCancelable(false);


            Button saveButton = ad.findViewById(R.id.save);
            Button noButton = ad.findViewById(R.id.no);
            Button yesButton = ad.findViewById(R.id.yess);
            LinearLayout saveLayout = ad.findViewById(R.id.save_layout);


            // The save layout and the yes button run identical logic through rateOrPurchase and
            // rateOrPurchaseAlt.
            saveLayout.setOnClickListener(v -> {
                rateOrPurchase(ad, v);
            });


            yesButton.setOnClickListener(v -> {
                rateOrPurchaseAlt(ad, v);
            });

            saveButton.setOnClickListener(v -> {
                exitAndSave(ad, v);
            });

            noButton.setOnClickListener(v -> {
                leaveWithoutSaving(ad, v);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores 0 under key, so later instances of this screen skip the dialog on back, since only 3
     * shows it.
     */
    private void leaveWithoutSaving(AlertDialog ad, View v) {
        finish();
        savedState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor saveEditor = myPrefs.edit();
        saveEditor.putInt("key", savedState);
        saveEditor.apply();
        ad.dismiss();
    }

    /**
     * Stores 4 under key. This also stops the dialog from appearing on later back presses, because
     * only 3 shows it.
     */
    private void exitAndSave(AlertDialog ad, View v) {
        ad.dismiss();
        finish();
        savedState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor exitEditor = myPrefs.edit();
        exitEditor.putInt("key", savedState);
        exitEditor.apply();
    }

    /**
     * With key1 at 0, this starts the review flow, whose completion finishes the activity; if the
     * review request fails, the dialog closes and the activity stays open. With any other value,
     * it stores 4 under key, requests finish, and opens the store listing in a viewer activity.
     */
    private void rateOrPurchase(AlertDialog ad, View v) {
        if (purchaseState == 0) {
            queryPurchases();
            ad.dismiss();
        } else {
            ad.dismiss();
            finish();
            savedState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor rateEditor = myPrefs.edit();
            rateEditor.putInt("key", savedState);
            rateEditor.apply();
            Uri uri = Uri.parse(appStoreUrl);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent1);
        }
    }

    /**
     * Same logic as rateOrPurchase, bound to the yes button.
     */
    private void rateOrPurchaseAlt(AlertDialog ad, View v) {
        if (purchaseState == 0) {
            queryPurchases();
            ad.dismiss();
        } else {
            ad.dismiss();
            finish();
            savedState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor rateEditor = myPrefs.edit();
            rateEditor.putInt("key", savedState);
            rateEditor.apply();
            Uri uri = Uri.parse(appStoreUrl);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent1);
        }
    }

    /**
     * Requests details for four inapp product ids. A response of 0 with a non-null list rewires
     * the three buttons so that clicks launch billing flows and no longer change pendingAction.
     */
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                buyConsultButton.setOnClickListener(v -> {
                    buySecondSku(skuDetailsList, v);
                });
                buyChartButton.setOnClickListener(v -> {
                    buySecondSkuAlt(skuDetailsList, v);
                });
                buyProButton.setOnClickListener(v -> {
                    // The pro button buys the entry at index 0, and both other buttons buy index
                    // 1, of the list exactly as the library returned it.
                    buyFirstSku(skuDetailsList, v);
                });
            }
        });
    }

    /**
     * Launches the billing flow for the entry at index 1 of the returned list, whichever product
     * it is. A list with fewer than two entries throws, and the catch prints the error. The raw
     * List needs the cast to SkuDetails, and the returned response code is discarded.
     */
    private void buySecondSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityc3.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buySecondSkuAlt(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityc3.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as buySecondSku but uses index 0, so an empty list throws and the error is printed.
     */
    private void buyFirstSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityc3.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks ReviewManager for review info and, on success, launches the in-app review flow; the
     * launch completion goes to onPurchaseAcknowledged. If the request fails, purchaseState is set
     * to 0 in memory only and nothing is stored.
     */
    public void queryPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Activityc3.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(Activityc3.this, (ReviewInfo) task.getResult())
                        .addOnCompleteListener(ackTask -> {
                            onPurchaseAcknowledged(ackTask);
                        });
            } else {
                purchaseState = 0;
            }
        });
    }

    /**
     * Example: a successful review launch stores 3 under key1, so on a later screen the dialog's
     * rate buttons open the store page instead. A failed launch stores 0. Either way the activity
     * finishes.
     */
    private void onPurchaseAcknowledged(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor pendingEditor = myPrefs.edit();
        pendingEditor.putInt("key1", purchaseState);
        pendingEditor.apply();
        finish();
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            // Values 1 and 2 write false under pro or stop_add, but only while the in-memory flag
            // is still true. Example: once stop_add is false, the restarted instance skips all ad
            // loading.
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor adsEditor = paymentPrefs.edit();
                    adsEditor.putBoolean("stop_add", false);
                    adsEditor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianName);
                dietitianEditor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor chartEditor = chartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianName = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            // Restarting with the same intent creates a fresh instance whose onCreate reads the
            // updated preferences. The in-memory SharedPreferences are already updated when
            // apply() returns.
            finish();
            startActivity(this.getIntent());

            // Each purchase goes to acknowledgePurchase, which consumes it when it is completed.
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor adsEditor = paymentPrefs.edit();
                    adsEditor.putBoolean("stop_add", false);
                    adsEditor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianName);
                dietitianEditor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor chartEditor = chartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianName = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    void acknowledgePurchase(Purchase purchase) {
        // Purchase state 1 is PURCHASED, so pending purchases are not consumed. Consuming a
        // one-time product lets it be bought again.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                onPurchaseConsumed(billingResult, purchaseToken);
            };
            this.billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * After a successful consume, this repeats the preference writes from onPurchasesUpdated for
     * the current pendingAction. They write the same values again, so the stored state does not
     * change.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (pendingAction == 2) {
                if (showAds) {
                    SharedPreferences.Editor adsEditor = paymentPrefs.edit();
                    adsEditor.putBoolean("stop_add", false);
                    adsEditor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietitianEditor = dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", dietitianName);
                dietitianEditor.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor chartEditor = chartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianName = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }
}
