/*
 * Shows one fitness screen with a back icon, a support button, a chart button and three purchase
 * buttons, and earns from it through Google Play Billing, AdMob banner, interstitial and native
 * ads, and the Play in-app review flow. onCreate reads flags from several SharedPreferences files
 * and starts the billing connection. It loads ads only while the "stop_add" flag is true. Once
 * products are queried, the purchase buttons are rewired to launch billing flows, whose results
 * come back through onPurchasesUpdated and, after consumption, applyPurchaseState; both branch on
 * pendingAction to update preferences. Leaving goes through onBackPressed, which shows a rate/exit
 * dialog when the stored mode is 3 and otherwise shows an interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.General_fitness;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
 * initBilling registers this activity as the billing client's PurchasesUpdatedListener, so every
 * purchase flow launched here reports back through onPurchasesUpdated on this instance.
 */
public class Activityf2 extends Activity implements PurchasesUpdatedListener {
    FrameLayout adFrame;

    TextView leftLink;
    TextView rightLink;
    ImageView logoImage;
    Button proButton;
    Button consultButton;
    Button unlockButton;
    Button chartButton;

    LinearLayout promoContainer;
    LinearLayout adContainer;

    BillingClient billingClient;

    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Both boxed flags default to true when their key has never been written; only the
     * purchase-result branches for pendingAction 1 and 2 write false.
     */
    Boolean adsStopped;
    Boolean proUnlocked;

    /**
     * Both fields open the same "sample_user" file; they differ only in which keys the code reads
     * and writes through them.
     */
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;

    String dietitianValue;
    String infoText;
    String appTitle;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * In-memory copy of "key1" in "My Pref": 0 makes the rate action run checkProStatus, and any
     * other value opens the store page instead; checkProStatus stores 3 or 0.
     */
    int purchaseState;
    int adDelay;
    /**
     * In-memory copy of "key" in "My Pref": 3 makes a back press show the rate dialog, while the
     * dialog's exit and stay buttons store 4 and 0.
     */
    int mode;
    /**
     * Selects which preference update a purchase result applies: 1 and 2 clear the "pro" and
     * "stop_add" flags, and 3 and 4 rewrite the "sample_user" strings. The value 0 matches no
     * branch, so nothing is written.
     */
    int pendingAction = 0;

    private AdView bannerAdView;
    MemoryCache helper = new MemoryCache();
    /**
     * Null until loadInterstitial's callback fills it, and null again after the ad is dismissed or
     * fails to show; showInterstitialOrFinish relies on that null check.
     */
    InterstitialAd interstitialAd  ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f2);

        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();

        appTitle = getResources().getString(R.string.app_name);

        dietPrefs = getSharedPreferences("sample_user", Context.MODE_PRIVATE);
        dietitianValue = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");

        // chartPrefs opens the same file as dietPrefs, and these reads replace the values just
        // read. After onCreate, dietitianValue holds "diet.chart" and infoText holds "info1", each
        // an empty string when unset.
        chartPrefs = getSharedPreferences("sample_user", Context.MODE_PRIVATE);
        dietitianValue = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        mode = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The connection completes asynchronously, so the purchase buttons keep their placeholder
        // listeners until queryProducts succeeds.
        initBilling();

        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        ImageView backIcon = findViewById(R.id.imageView1);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();;
            }
        });

        Button callSupport = findViewById(R.id.button1);
        callSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityf2.this, Choose_Bussiness_support.class));
            }
        });

        logoImage = findViewById(R.id.imageView2);
        logoImage.setImageResource(R.drawable.fitness2);

        leftLink = findViewById(R.id.textView);
        leftLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityf2.this, Activityf1.class));
                finish();
            }
        });

        rightLink = findViewById(R.id.textViewX);
        rightLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityf2.this, Activityf3.class));
                finish();
            }
        });

        // Both navigation links are hidden right after being wired, so their handlers run only if
        // something makes them visible again.
        leftLink.setVisibility(View.GONE);
        rightLink.setVisibility(View.GONE);

        proButton = findViewById(R.id.consultDietitianPro);
        consultButton = findViewById(R.id.consultDietitian);
        unlockButton = findViewById(R.id.Allconsult);
        chartButton = findViewById(R.id.DietChart);

        // Until the SKU query succeeds, these three listeners only record which result branch a
        // later purchase takes; setupPurchaseButtons replaces them.
        consultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 4;
            }
        });

        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 3;
            }
        });

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 3;
            }
        });

        appTitle = getResources().getString(R.string.app_name);

        adContainer = findViewById(R.id.adcontainer);
        promoContainer = findViewById(R.id.layout1x);
        adContainer.setVisibility(View.GONE);
        promoContainer.setVisibility(View.GONE);

        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activityf2.this, ProFit.class));
            }
        });

        // Every ad type is requested only while "stop_add" is still true: interstitial, banner and
        // native.
        if (adsStopped) {
            loadInterstitial();

            bannerAdView = findViewById(R.id.adViewx);
            bannerAdView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);

            // The banner and its container only become visible once an ad has loaded
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout promoBlock = findViewById(R.id.promoFrame);
            adFrame = findViewById(R.id.nativeAdwrap_frame);
            NativeAdLoader.load(this, adFrame, promoBlock);
        }
    }

    /**
     * Launches the purchase flow for the first entry of the queried list. If the list is empty or
     * the cast fails, the exception is caught and printed, and the click has no visible effect.
     */
    private void buyConsultation(List skuList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses index 1, the same entry buyStopAds uses. If fewer than two SKU details came back, the
     * IndexOutOfBoundsException is caught and printed.
     */
    private void buyDietChart(List skuList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyStopAds(List skuList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response code 0 is BillingResponseCode.OK. On success the three buttons get listeners that
     * launch billing flows, replacing the ones that set pendingAction, so later clicks leave
     * pendingAction at its last value. On failure or a null list, the placeholder listeners stay.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            proButton.setOnClickListener(view -> buyDietChart(skuDetailsList, view));

            unlockButton.setOnClickListener(view -> buyStopAds(skuDetailsList, view));

            consultButton.setOnClickListener(view -> buyConsultation(skuDetailsList, view));
        }
    }

    /**
     * Stores mode 4 under "key", so the next instance's back press skips the rate dialog and takes
     * the interstitial path.
     */
    private void onExitConfirm(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        mode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", mode);
        editor.apply();
    }

    /**
     * Stores mode 0; like mode 4, this keeps a later back press from opening the dialog.
     */
    private void onStayExit(AlertDialog dialog, View v) {
        finish();
        mode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", mode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * While purchaseState is 0, the review flow starts and the dialog closes, but the activity
     * stays open until checkProStatus's completion finishes it. Otherwise mode 4 is stored and the
     * store page is opened with ACTION_VIEW.
     */
    private void onDialogRate(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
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
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same steps as onDialogRate. This one is wired to the rate button, and the other to the
     * dialog's root layout.
     */
    private void onDialogRateSecond(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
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
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Products are queried only when setup reports OK. The disconnect callback is empty, so
     * nothing reconnects, and after a failed setup the placeholder listeners stay in place.
     */
    private void initBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * When an ad is loaded it is shown, and the finish happens later in its
     * FullScreenContentCallback; without an ad the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    // Stores the result of the selected purchase once it has been consumed
    private void applyPurchaseState(BillingResult billingResult, String purchaseToken) {
        // Runs after consumeAsync completes. It repeats the pendingAction branches of
        // onPurchasesUpdated, so a consumed purchase writes the same preference values a second
        // time.
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (pendingAction == 2) {
                // Checks the in-memory copy read in onCreate, which this branch never updates.
                if (adsStopped) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                // Writes back whatever dietitianValue holds, which after onCreate is the
                // "diet.chart" value, then re-reads both keys with a single-space default.
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Clears both chart keys to empty strings and re-reads them, so dietitianValue and
                // infoText both end up empty.
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Called by the billing library after any flow launched here. On OK, the pendingAction update
     * is applied, the activity restarts with its own intent, and each purchase is cast from the
     * raw list and passed to handlePurchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        SharedPreferences.Editor editor;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (adsStopped) {
                    editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }

            // finish() followed by startActivity(getIntent()) rebuilds the screen so onCreate
            // rereads the preferences just changed. The loop below still runs on this finishing
            // instance, and its consume callbacks reach applyPurchaseState on it.
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Object obj : purchases) {
                    handlePurchase((Purchase) obj);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow only logs; preferences and pendingAction stay as they were.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences.Editor editor1;
            if (pendingAction == 2) {
                if (adsStopped) {
                    editor1 = paymentPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                }
            } else if (pendingAction == 3) {
                editor1 = dietPrefs.edit();
                editor1.putString("dietitian", dietitianValue);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianValue = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                editor1 = chartPrefs.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Requests details for four in-app SKUs. The callback hands the result to
     * setupPurchaseButtons, whose buy methods pick entries by position in the returned list, not
     * by SKU id.
     */
    public void queryProducts() {
        List<String> skuIds = new ArrayList<>();
        skuIds.add("dietitian.consultation");
        skuIds.add("diet.chart");
        skuIds.add("stop.ads");
        skuIds.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuIds).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases are skipped. Consuming
     * lets the same SKU be bought again, and the consume result goes to applyPurchaseState.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                applyPurchaseState(billingResult, purchaseToken);
            };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * The dialog is shown before setContentView so the custom layout replaces its default content.
     * Being non-cancelable, it closes only through its own views. If a view id is missing, the
     * listener call throws and the catch prints it.
     */
    public void showRateDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activityf2.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialog_rate);
            alertDialog.setCancelable(false);

            Button rateButton = alertDialog.findViewById(R.id.rate_app);
            Button exitButton = alertDialog.findViewById(R.id.exit_app);
            Button stayButton = alertDialog.findViewById(R.id.stay_exit_btn);
            LinearLayout rootLayout = alertDialog.findViewById(R.id.root_layout);

            // A tap anywhere on the root layout, not only on the rate button, triggers the rate
            // action.
            rootLayout.setOnClickListener(v -> onDialogRate(alertDialog, v));
            rateButton.setOnClickListener(v -> onDialogRateSecond(alertDialog, v));
            exitButton.setOnClickListener(v -> onExitConfirm(alertDialog, v));
            stayButton.setOnClickListener(v -> onStayExit(alertDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs the two-step flow and records under "key1" whether it completed successfully
    public void checkProStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task readyTask = reviewManager.requestReviewFlow();
        // Requesting and launching the flow are both asynchronous; the launch happens only inside
        // the first completion listener.
        readyTask.addOnCompleteListener(readyResult -> {
            if (readyResult.isSuccessful()) {
                Task paymentTask = reviewManager.launchReviewFlow(this, ((ReviewInfo) readyResult.getResult()));
                paymentTask.addOnCompleteListener(payResult -> {
                    if (payResult.isSuccessful()) {
                        purchaseState = 3;
                    } else {
                        purchaseState = 0;
                    }

                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", purchaseState);
                    editor.apply();

                    // The activity finishes whatever the launch outcome, after the result is
                    // stored.
                    finish();
                });
            } else {
                // A failed request sets 0 in memory only, and leaves the activity open and the
                // stored "key1" unchanged.
                purchaseState = 0;
            }
        });
    }

    /**
     * Loading is asynchronous; until onAdLoaded runs, interstitialAd stays null and a back press
     * finishes directly.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = (InterstitialAd) ad;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Finishing here completes the back press that showed the ad.
                                // Clearing the field keeps showInterstitialOrFinish from showing
                                // the same ad again.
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
     * Clears the MemoryCache owned by this activity; onCreate calls this twice, and onBackPressed
     * clears the same helper directly.
     */
    public void releaseHelper() {
        helper.clear();
    }

    @Override
    public void onBackPressed() {
        helper.clear();
        // Mode 3 can come only from the stored "key" value, since this class itself writes only 0
        // and 4.
        if (mode == 3) {
            showRateDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAdView is assigned only when ads were enabled in onCreate, hence the null check.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 removes the logo drawable from the view after the activity is torn
        // down.
        logoImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
