/*
 * Runs a weight-loss screen that sells in-app products through Play Billing and shows banner,
 * interstitial and native ads while a stored flag allows them. onCreate reads flags from several
 * SharedPreferences files, binds the buttons and starts the billing connection. A successful
 * connection queries SKU details, and that result rebinds the purchase buttons to launch billing
 * flows. Purchase results and the later consume callback write product flags chosen by
 * pendingMode. Back navigation shows an exit dialog when the stored "key" is 3; otherwise it shows
 * a loaded interstitial, whose dismissal finishes the activity. The dialog's rate actions request
 * a Play in-app review and record the outcome in "My Pref".
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityw3 extends Activity implements
        PurchasesUpdatedListener {
    /**
     * Banner view, looked up only when stopAds is true, which is why onDestroy checks it for null.
     */
    private AdView adView;
    ImageView headerImage;
    LinearLayout hiddenLayout;
    LinearLayout adContainer;
    FrameLayout promoContainer;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    /**
     * Loaded from "key" in "My Pref" with default 0; only the value 3 makes back open the exit
     * dialog, and the dialog actions store 4 or 0, so the dialog does not reappear after one use.
     */
    int backAction;
    int adDelay;
    String appName;
    String dietitianText, infoText;
    /**
     * onCreate opens the same "sample_user" file for both dietitianPrefs and dietChartPrefs, so
     * writes through either handle land in one store.
     */
    SharedPreferences dietitianPrefs, dietChartPrefs, paymentPrefs, unlockPrefs;
    BillingClient billingClient;
    Button dietitianButton, chartButton, consultationButton, proButton;
    TextView menuTextOne, menuTextTwo;

    /**
     * Both flags default to true when unset and are switched to false by the purchase handlers;
     * stopAds true means ads are loaded in onCreate.
     */
    Boolean stopAds, proUnlocked;
    InterstitialAd interstitialAd;
    /**
     * Mirrors "key1" in "My Pref": 0 means no completed review flow is recorded, and 3 is stored
     * after the review flow completes successfully.
     */
    int purchaseState;

    //1= unlock.pro, 2= stop.ads, 3= dietitian.consultation, 4= diet.chart
    int pendingMode = 0;


    /**
     * Launches billing for entry 0 of the queried list; an empty list throws
     * IndexOutOfBoundsException, which is caught and printed, so the click has no visible effect.
     * The returned response code is discarded because the real outcome arrives in
     * onPurchasesUpdated.
     */
    private void buyChartSku(List skuDetailsList, View view) {
        try {
            SkuDetails details = (SkuDetails) skuDetailsList.get(0) ;
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(details).build();
            billingClient.launchBillingFlow(this, flowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds only when the query returned OK (0) with a non-null list. A view keeps one click
     * listener, so these replace the mode-selecting listeners set in onCreate; after that, clicks
     * launch purchases but no longer change pendingMode. On failure the buttons keep only their
     * mode-selecting behaviour.
     */
    private void setupPurchaseButtons(com.android.billingclient.api.BillingResult answer, List skuDetailsList) {
        if (answer.getResponseCode() == 0 && skuDetailsList != null) {
            dietitianButton.setOnClickListener((View view) -> {
                Activityw3.this.buyDietitianSku(skuDetailsList, view) ;
            });
            consultationButton.setOnClickListener((View view) -> {
                Activityw3.this.buyConsultSku(skuDetailsList, view) ;
            });
            chartButton.setOnClickListener((View view) -> {
                Activityw3.this.buyChartSku(skuDetailsList, view) ;
            });
        }
    }

    private void selectChartMode(View view) {
        pendingMode = 4;
    }

    /**
     * The dietitian and online-consultation buttons both select mode 3, so both lead into the same
     * flag-writing branch.
     */
    private void selectDietitianMode(View view) {
        pendingMode = 3;	}

    private void selectConsultMode(View view) {
        pendingMode = 3;	}

    /**
     * Finishes after starting the sibling screen so that back from there does not return here.
     */
    private void openMenuOne(View view) {
        startActivity(new Intent(Activityw3.this, Activityw2.class));
        finish();	}

    private void openMenuTwo(View view) {
        startActivity(new Intent(Activityw3.this, Activityw4.class));
        finish();	}

    /**
     * Routes the back icon through onBackPressed so it gets the same exit-dialog or interstitial
     * handling as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();	}

    private void openBusinessSupport(View view) {
        startActivity(new Intent(Activityw3.this, Choose_Bussiness_support.class));	}

    private void openProWeightLoss(View view) {
        startActivity(new Intent(Activityw3.this, ProWeightLoss.class));	}

    /**
     * Storing 4 means later launches read a backAction other than 3 and skip the exit dialog.
     */
    private void confirmExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        backAction = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        Editor editor = myPrefs.edit();
        editor.putInt("key", backAction);
        editor.apply();	}


    /**
     * Stores 0, which also differs from 3, so cancelling suppresses the dialog on later launches
     * just as exiting does; the activity finishes in both cases.
     */
    private void cancelExit(AlertDialog dialog, View view) {
        finish();
        backAction = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        Editor editor = myPrefs.edit();
        editor.putInt("key", backAction);
        editor.apply();
        dialog.dismiss();	}

    /**
     * With no recorded review (purchaseState 0), only the review flow starts and the dialog closes
     * while the activity stays open. With a recorded review, it stores 4, finishes and opens
     * storeUrl through an ACTION_VIEW intent.
     */
    private void handleRateClick(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            verifyPurchases();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        backAction = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        Editor editor = myPrefs.edit();
        editor.putInt("key", backAction);
        editor.apply();
        Uri uri = Uri.parse(storeUrl);
        startActivity(new Intent("android.intent.action.VIEW", uri));	}

    /**
     * Same two-way handling as handleRateClick, bound to the rate button instead of the
     * surrounding layout.
     */
    private void handleRateButtonClick(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            verifyPurchases();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        finish();
        backAction = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        Editor editor = myPrefs.edit();
        editor.putInt("key", backAction);
        editor.apply();
        Uri uri = Uri.parse(storeUrl);
        startActivity(new Intent("android.intent.action.VIEW", uri));	}

    /**
     * Runs when the launched review flow completes. Example: a successful task stores 3 in "key1",
     * so the next rate click skips the review and opens the store page; a failed task stores 0.
     * The activity finishes in both cases.
     */
    private void onPurchaseChecked(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();	}

    /**
     * Launches the review UI only if requestReviewFlow produced a ReviewInfo. On failure
     * purchaseState is reset in memory only, without writing "key1", and the activity stays open.
     */
    private void checkPurchaseResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(decodedTask -> {
                Activityw3.this.onPurchaseChecked((Task) decodedTask) ;
            });
        } else {
            purchaseState = 0;
        }	}

    /**
     * When an ad loads, it is kept in interstitialAd, and its callbacks clear that reference and
     * finish the activity on dismissal or show failure, so showing the ad is the last step before
     * leaving. A failed load overrides no callback, so the field stays null and back finishes
     * directly.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_ad),adRequest, new InterstitialAdLoadCallback() {
            // the loaded ad arrives through the untyped callback
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                c((InterstitialAd) loadedAd);
            }

            public void c(InterstitialAd interstitialAd) {
                Activityw3.this.interstitialAd = interstitialAd;
                Activityw3.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Activityw3.this.finish();
                        Activityw3.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Activityw3.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        Activityw3.this.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });	}

    /**
     * Code 0 (OK) writes the flag for pendingMode, restarts the activity with finish plus
     * startActivity(getIntent()) so onCreate rereads the flags, then consumes each purchase. Code
     * 1 (user cancelled) only logs. Code 7 (already owned) writes the same flags but neither
     * restarts nor consumes. Example: mode 2 with stopAds true stores "stop_add" false, and the
     * restarted screen loads no ads.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.getResponseCode();
        SharedPreferences.Editor editor;
        if (responseCode == 0) {
            // Mode 2 writes the ads flag and mode 1 the pro flag, each only while that flag is
            // still true. Mode 3 stores dietitianText with a fixed support message, and mode 4
            // stores empty strings.
            if (pendingMode != 2) {
                if (pendingMode != 1) {
                    if (pendingMode == 3) {
                        editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        // Reads the just-written values back into the fields, so in mode 4 both
                        // fields become empty strings.
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");
                    } else if (pendingMode == 4) {
                        editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                    }
                } else if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (stopAds) {
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    acknowledgePurchase(purchase);
                }
            }
            return;

        } else if (responseCode == 1) {
            Log.d("a", "a");
            return;

        } else if (responseCode == 7) {
            if (pendingMode != 2) {
                if (pendingMode != 1) {
                    if (pendingMode == 3) {
                        editor = dietitianPrefs.edit();
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianText = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");
                    } else if (pendingMode == 4) {
                        editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                    }
                } else if (proUnlocked) {
                    editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (stopAds) {
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
        }
    }

    /**
     * Consumes only purchases in state 1 (PURCHASED), skipping pending ones. Consuming lets the
     * same in-app product be bought again. The result arrives in onAcknowledged.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener consumeResponseListener = (answer, token) -> Activityw3.this.onAcknowledged(answer, token) ;
            billingClient.consumeAsync(params, consumeResponseListener);
        }
    }

    /**
     * After a successful consume, repeats the flag writes for pendingMode. In mode 2 it returns
     * early when stopAds is already false, and every other response code leaves the stores
     * untouched.
     */
    private void onAcknowledged(BillingResult billingResult, String token) {
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            if (pendingMode == 2) {
                if (!stopAds) {
                    return;
                }
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (pendingMode != 1) {
                if (pendingMode == 3) {
                    editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");

                } else if (pendingMode == 4) {
                    editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            } else if (proUnlocked) {
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        }
    }

    /**
     * The interstitial's own callbacks finish the activity after it closes, so finish is called
     * here only when no ad is loaded.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd!= null){
            interstitialAd.show(this);
        } else {
            Activityw3.this.finish();
        }
    }

    /**
     * Passing this as the listener routes every purchase result to onPurchasesUpdated. SKUs are
     * queried only after a successful setup, and neither a failed setup nor a disconnect triggers
     * a retry, so the buttons then keep their mode-selecting listeners.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    Activityw3.this.querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });	}

    /**
     * Requests the four product ids as in-app items; the buy methods pick entries from the
     * returned list by index.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        com.android.billingclient.api.SkuDetailsParams params=  com.android.billingclient.api.SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            Activityw3.this.setupPurchaseButtons(billingResult, skuDetailsList) ;
        });	}

    /**
     * Takes the entry at index 1, as buyConsultSku does, so both buttons launch the same product.
     * A list with fewer than two entries throws, and the exception is caught and printed.
     */
    private void buyDietitianSku(List skuDetailsList, View view) {
        try {
            SkuDetails details = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(details).build();
            billingClient.launchBillingFlow(this, flowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }	}

    /**
     * Same index-1 lookup and exception handling as buyDietitianSku.
     */
    private void buyConsultSku(List skuDetailsList, View view) {
        try {
            SkuDetails details = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(details).build();
            billingClient.launchBillingFlow(this, flowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }	}

    /**
     * The content view is set after show() so that the AlertDialog's own layout setup, which runs
     * on first show, does not replace it. The dialog cannot be cancelled, so only its four
     * controls close it. If a view is missing, the resulting exception is caught and the dialog
     * stays open.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDialog = new Builder(this).create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.exit_dialog);
            exitDialog.setCancelable(false);
            Button rateButton = (Button) exitDialog.findViewById(R.id.ratebutton);
            Button exitButton = (Button) exitDialog.findViewById(R.id.exit);
            Button cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
            LinearLayout rateLayout = (LinearLayout) exitDialog.findViewById(R.id.rd);
            rateLayout.setOnClickListener(rateClick -> Activityw3.this.handleRateClick(exitDialog, rateClick));
            rateButton.setOnClickListener(rateBtnClick -> Activityw3.this.handleRateButtonClick(exitDialog, rateBtnClick));
            exitButton.setOnClickListener(exitClick -> Activityw3.this.confirmExit(exitDialog, exitClick));
            cancelButton.setOnClickListener(cancelClick -> Activityw3.this.cancelExit(exitDialog, cancelClick));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks Play for ReviewInfo asynchronously; checkPurchaseResult decides whether to launch the
     * review UI.
     */
    public void verifyPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(checkClick -> Activityw3.this.checkPurchaseResult(reviewManager, checkClick));
    }
    String storeUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE";
    MemoryCache adHelper = new MemoryCache();

    /**
     * Empties adHelper; it is called before back handling and twice in onCreate.
     */
    public void prepareAds() {
        adHelper.clear();
    }

    /**
     * backAction comes from "key", default 0, so a fresh install goes straight to the
     * interstitial-or-finish path.
     */
    @Override
    public void onBackPressed() {
        prepareAds();
        if (backAction == 3) {
            showExitDialog();
        } else {
            Activityw3.this.showInterstitialOrFinish();
        }
    }

    /**
     * Preferences are read before billing starts and before ad setup, because stopAds decides
     * whether any ads load. Unset "stop_add" and "pro" default to true, so a fresh install shows
     * ads. The diet chart reads overwrite the dietitian values just read from the same file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityw3);
        System.gc();
        Runtime.getRuntime().gc();
        prepareAds();
        appName = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("sample_user", Context.MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("sample_user", Context.MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        backAction = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        initBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        prepareAds();
        headerImage = (ImageView) findViewById(R.id.front_logo);
        headerImage.setImageResource(R.drawable.weight_loss);

        dietitianButton = (Button) findViewById(R.id.dietitian);
        chartButton = (Button) findViewById(R.id.dietchart);
        consultationButton = (Button) findViewById(R.id.online);
        proButton = (Button) findViewById(R.id.pro);

        // These mode-selecting listeners last only until setupPurchaseButtons replaces them with
        // purchase launchers.
        chartButton.setOnClickListener((View view) -> {
            Activityw3.this.selectChartMode(view);
        });
        dietitianButton.setOnClickListener((View view) -> {
            Activityw3.this.selectDietitianMode(view);
        });
        consultationButton.setOnClickListener((View view) -> {
            Activityw3.this.selectConsultMode(view);
        });

        appName = getResources().getString(R.string.app_name);
        menuTextOne = (TextView) findViewById(R.id.bmi);
        menuTextOne.setOnClickListener((View view) -> {
            Activityw3.this.openMenuOne(view);
        });
        menuTextTwo = (TextView) findViewById(R.id.dailydiet);
        menuTextTwo.setOnClickListener((View view) -> {
            Activityw3.this.openMenuTwo(view);
        });
        // Both menu entries start hidden, so their listeners fire only if the views are made
        // visible later.
        menuTextOne.setVisibility(View.GONE);
        menuTextTwo.setVisibility(View.GONE);

        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener((View view) -> {
            Activityw3.this.goBack(view);
        });

        Button contactButton = (Button) findViewById(R.id.contactUs);
        contactButton.setOnClickListener((View view) -> {
            Activityw3.this.openBusinessSupport(view);
        });

        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        adContainer.setVisibility(View.GONE);

        hiddenLayout = (LinearLayout) findViewById(R.id.hiddentheme);
        hiddenLayout.setVisibility(View.GONE);

        proButton.setOnClickListener((View view) -> {
            Activityw3.this.openProWeightLoss(view);
        });

        // All ad loading is skipped once stopAds is false. The banner stays hidden until it loads,
        // and then both the banner and its container are shown.
        if (stopAds) {
            loadInterstitial();
            adView = (AdView) findViewById(R.id.adview);
            adView.setVisibility(View.GONE);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Activityw3.this.adView.setVisibility(View.VISIBLE);
                    Activityw3.this.adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdLayout = (LinearLayout) findViewById(2131296811);
            promoContainer = findViewById(R.id.ad_container);
            // Fills promoContainer with a native ad, using the layout found just above.
            NativeAdLoader.load(this, promoContainer, nativeAdLayout);
        }
    }

    /**
     * The banner exists only when ads were enabled, hence the null check. The header image is
     * cleared after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        headerImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
