/*
 * Shows a low blood pressure info screen that offers in-app purchases, shows ads unless a stored
 * flag turns them off, and runs an exit dialog with a review prompt. onCreate reads several
 * SharedPreferences files into fields, wires the buttons and starts the Billing connection. Once
 * product details arrive, the buttons' first listeners are swapped for ones that launch purchase
 * flows. Each first listener only stores a number in pendingAction, and the purchase callbacks
 * read that number to decide which preference to write. Pressing back goes either to the exit
 * dialog or to an interstitial ad that finishes the screen when closed.
 */
package com.example.main.allinoneactivityapp.Low_BP;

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
 * Implements PurchasesUpdatedListener so the Billing client built in startBillingConnection sends
 * purchase results to onPurchasesUpdated.
 */
public class Activityl2 extends Activity implements PurchasesUpdatedListener {
    TextView leftLinkView;
    TextView rightLinkView;
    
    private AdView adView;
    LinearLayout adBannerLayout;
    LinearLayout adSecondLayout;
    FrameLayout nativeAdContainer;
    
    Button proButton;
    Button dietitianButton;
    Button stopAdsButton;
    Button chartButton;
    
    
    InterstitialAd interstitialAd;
    // Which purchase the last pressed button stands for
    int pendingAction = 0;
    /**
     * Cleared twice in onCreate and again on each back press.
     */
    MemoryCache adHelper = new MemoryCache();
    BillingClient billingClient;
    /**
     * Opened by the exit dialog's rate controls once purchaseState is no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    
    
    
    ImageView leftImage;
    ImageView rightImage;
    String dietitianText;
    String infoText;
    String appTitle;
    
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;
    SharedPreferences myPrefs;
    /**
     * Loaded from "My Pref" key "key". Only 3 makes back open the exit dialog; the dialog's
     * buttons store 4 or 0.
     */
    int dialogState;
    /**
     * Loaded from "My Pref" key "key1". While it is 0, the rate controls start the in-app review;
     * a successful review launch stores 3.
     */
    int purchaseState;
    
    SharedPreferences delayPrefs;
    int adDelay;
    
    SharedPreferences paymentPrefs;
    /**
     * From "payment"/"stop_add", true by default, so a fresh install loads ads. A purchase branch
     * writes false, and onCreate then skips every ad load.
     */
    Boolean stopAdsFlag;
    
    
    SharedPreferences unlockPrefs;
    /**
     * From "unlock"/"pro", true by default. Purchase action 1 writes false, and only while this is
     * still true.
     */
    Boolean proFlag;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_lowbpactivity_2);
        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();
        
        
        appTitle = getResources().getString(R.string.app_name);
        
        dietPrefs = getSharedPreferences("diet_notes",
                Context.MODE_PRIVATE);
        
        dietitianText = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        
        
        // This opens the same "diet_notes" file as dietPrefs. The next two reads overwrite
        // dietitianText and infoText with the "diet.chart" and "info1" values, or empty strings if
        // those keys are absent.
        chartPrefs = getSharedPreferences("diet_notes",
                Context.MODE_PRIVATE);
        
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences(
                "My Pref", MODE_PRIVATE);
        dialogState = myPrefs.getInt("key", 0);
        
        
        myPrefs = getSharedPreferences(
                "My Pref", MODE_PRIVATE);
        purchaseState = myPrefs.getInt("key1", 0);
        
        
        delayPrefs = getSharedPreferences("delay",
                Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        
        paymentPrefs = getSharedPreferences("payment",
                Context.MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);
        
        
        unlockPrefs = getSharedPreferences("unlock",
                Context.MODE_PRIVATE);
        proFlag = unlockPrefs.getBoolean("pro", true);
        
        // Started before the buttons are wired. The product query only runs after setup reports
        // OK, and its callback replaces the click listeners set below.
        startBillingConnection();
        
        ImageView backBtn = findViewById(R.id.back_button);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        
        Button supportButton = findViewById(R.id.button_support);
        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activityl2.this, Choose_Bussiness_support.class);
                startActivity(intent);
            }
        });
        leftImage = findViewById(R.id.header_png1);
        rightImage = findViewById(R.id.header_png2);
        leftImage.setImageResource(R.drawable.box1_1);
        rightImage.setImageResource(R.drawable.box2_1);
        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();
        
        dietitianButton = findViewById(R.id.btn_dietitian);
        stopAdsButton = findViewById(R.id.btn_stop_ads);
        chartButton = findViewById(R.id.btn_chart);
        proButton = findViewById(R.id.btn_unlock_pro);
        
        // Placeholder listeners that only record pendingAction. If billing setup or the product
        // query fails, taps never start a purchase.
        stopAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 4;
            }
        });
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 3;
            }
        });
        
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 3;
            }
        });
        
        leftLinkView = findViewById(R.id.diet_tips);
        // Each link calls finish() after starting the next screen, so this screen leaves the back
        // stack.
        leftLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activityl2.this, Activityl1.class);
                startActivity(intent);
                finish();
            }
        });
        rightLinkView = findViewById(R.id.low_bloodpressure);
        rightLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activityl2.this, Activityl3.class);
                startActivity(intent);
                finish();
            }
        });
        // Both links start hidden.
        leftLinkView.setVisibility(View.GONE);
        rightLinkView.setVisibility(View.GONE);
        appTitle = getResources().getString(R.string.app_name);;
        
        // Both ad containers start hidden. onAdLoaded shows only ad_viewLinearLayout;
        // adBannerLayout stays hidden here.
        adBannerLayout = findViewById(R.id.ad_viewLinearLayout);
        adBannerLayout.setVisibility(View.GONE);
        adSecondLayout = findViewById(R.id.adBannerLayout);
        adSecondLayout.setVisibility(View.GONE);
        
        
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activityl2.this, Prolowbp.class);
                startActivity(intent);
            }
        });
        
        // Every ad load sits inside this check, so adView stays null once stop_add has been set to
        // false.
        if (stopAdsFlag) {
            loadInterstitialAd();
            
            adView = findViewById(R.id.adView);
            // The banner stays hidden until a load succeeds, so an empty banner never takes up
            // space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adBannerLayout.setVisibility(View.VISIBLE);
                }
            });
            
            
            LinearLayout adSecond = findViewById(R.id.native_ad_layout);
            nativeAdContainer = findViewById(R.id.ad_view_container);
            NativeAdLoader.load(this, nativeAdContainer, adSecond);
        }
    }
    
    
    @Override
    protected void onDestroy() {
        // adView is null when ads were skipped in onCreate, so it is destroyed only if it was
        // assigned.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        
        // Resource id 0 clears both header images after the activity is destroyed.
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }
    
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    
    private void startBillingConnection() {
        // The listener set here is this activity, so every purchase result goes to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(Activityl2.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
            
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    
    public void querySkuDetails() {
        // Four in-app product ids are requested, but the buttons later take items by list position
        // 0 and 1. Which product each button buys depends on the order of the returned list, not
        // on this request order.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }
    
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Listeners are replaced only on OK with a non-null list. The new ones leave pendingAction
        // untouched, so it keeps the value from any tap made before binding, or 0.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            dietitianButton.setOnClickListener(v -> launchSecondSkuFlow(skuDetailsList, v));
            chartButton.setOnClickListener(v -> launchSecondSkuFlowAlt(skuDetailsList, v));
            stopAdsButton.setOnClickListener(v -> purchaseFirstSku(skuDetailsList, v));
        }
    }
    
    
    /**
     * Buys the item at index 1, the same one launchSecondSkuFlow uses. With fewer than two items,
     * get throws; the catch prints the trace and no flow starts. The launch response code is read
     * but discarded.
     */
    private void launchSecondSkuFlowAlt(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    private void launchSecondSkuFlow(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Buys the item at index 0. On an empty list the IndexOutOfBoundsException is caught and
     * printed.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * On OK, writes the preference chosen by pendingAction, restarts the screen and consumes each
     * purchase. On ITEM_ALREADY_OWNED, writes the same preference but neither restarts nor
     * consumes. USER_CANCELED only logs, and any other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<com.android.billingclient.api.Purchase> purchases) {

        int responseCode = result.getResponseCode();
    
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            // Action 2 writes stop_add=false only while ads are still on. The restarted onCreate
            // then reads false and skips all ads.
            if (pendingAction == 2 && stopAdsFlag) {
                SharedPreferences.Editor edit = paymentPrefs.edit();
                edit.putBoolean("stop_add", false);
                edit.apply();
            
            } else if (pendingAction == 3) {
                // dietitianText at this point holds the "diet.chart" value read in onCreate, and
                // that value is stored under "dietitian". Both fields are then read back with " "
                // as the default.
                SharedPreferences.Editor edit = dietPrefs.edit();
                edit.putString("dietitian", dietitianText);
                edit.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                edit.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            
            } else if (pendingAction == 1 && proFlag) {
                SharedPreferences.Editor edit = unlockPrefs.edit();
                edit.putBoolean("pro", false);
                edit.apply();
            
            } else if (pendingAction == 4) {
                // Action 4 clears both chart keys in the shared "diet_notes" file.
                SharedPreferences.Editor edit = chartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }

        
            // Finishing and starting the same intent relaunches this screen, so onCreate reads the
            // preferences just written.
            finish();
            startActivity(getIntent());
        
            // The purchase list can be null, hence the check before consuming.
            if (purchases != null) {
                for (com.android.billingclient.api.Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Same preference writes as the OK branch. Nothing is consumed here, so the item stays
            // owned.
            if (pendingAction == 2 && stopAdsFlag) {
                SharedPreferences.Editor edit = paymentPrefs.edit();
                edit.putBoolean("stop_add", false);
                edit.apply();
            
            } else if (pendingAction == 3) {
                SharedPreferences.Editor edit = dietPrefs.edit();
                edit.putString("dietitian", dietitianText);
                edit.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                edit.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            
            } else if (pendingAction == 1 && proFlag) {
                SharedPreferences.Editor edit = unlockPrefs.edit();
                edit.putBoolean("pro", false);
                edit.apply();
            
            } else if (pendingAction == 4) {
                SharedPreferences.Editor edit = chartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }

        }
    }
    
    
    public void resetAdHelper() {
        adHelper.clear();
    }
    
    
    /**
     * super.onBackPressed is never called, so the screen closes only through the dialog, the
     * interstitial callbacks or finish.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        
        if (dialogState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }
    
    
    public void showExitDialog() {
        try {
            // show() runs before setContentView. AlertDialog installs its own content when first
            // shown, which would replace a layout set earlier.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.layout_exit);
            // Not cancelable, so back or an outside tap cannot close it; only its buttons do.
            dialog.setCancelable(false);
            Button accept = (Button) dialog.findViewById(R.id.accept_exit);
            Button decline = (Button) dialog.findViewById(R.id.decline_exit);
            
            LinearLayout rate_barlayout = dialog.findViewById(R.id.rate_layout);
            // Same logic as the rate button below. While purchaseState is 0 it starts the in-app
            // review; otherwise it stores dialogState 4, finishes and opens playStoreUrl in a
            // viewer.
            rate_barlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (purchaseState == 0) {
                        queryExistingPurchases();
                        
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        finish();
                        dialogState = 4;
                        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor myEditor = myPrefs.edit();
                        myEditor.putInt("key", dialogState);
                        myEditor.apply();
                        
                        Uri uri = Uri.parse(playStoreUrl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        
                    }
                    
                }
            });
            
            
            final Button rate_bar = dialog.findViewById(R.id.rate_bar_button);
            rate_bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (purchaseState == 0) {
                        queryExistingPurchases();
                        
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        finish();
                        dialogState = 4;
                        myPrefs = getSharedPreferences("My Pref",
                                MODE_PRIVATE);
                        SharedPreferences.Editor myEditor = myPrefs.edit();
                        myEditor.putInt("key", dialogState);
                        myEditor.apply();
                        
                        Uri uri = Uri.parse(playStoreUrl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        
                    }
                }
            });
            // Accept stores 4 before exiting, so later back presses skip the dialog, because only
            // 3 opens it.
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    dialogState = 4;
                    myPrefs = getSharedPreferences(
                            "My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = myPrefs.edit();
                    myEditor.putInt("key", dialogState);
                    myEditor.apply();
                }
            });
            // Decline also finishes the screen, but stores 0.
            decline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    dialogState = 0;
                    myPrefs = getSharedPreferences(
                            "My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = myPrefs.edit();
                    myEditor.putInt("key", dialogState);
                    myEditor.apply();
                    
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    
    /**
     * Runs the Play in-app review flow. After the launch completes, it stores 3 in "key1" on
     * success or 0 on failure, then finishes. If requesting the review info fails, only the field
     * is reset: nothing is saved and the screen stays open.
     */
    public void queryExistingPurchases() {
        
        final ReviewManager reviewManager = ReviewManagerFactory
                .create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(purchaseTask -> {
            if (purchaseTask.isSuccessful()) {
                ReviewInfo reviewInfo = (ReviewInfo) purchaseTask.getResult();
                reviewManager.launchReviewFlow(this,
                        reviewInfo).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        purchaseState = 3;
                    } else {
                        purchaseState = 0;
                    }
                    
                    myPrefs = getSharedPreferences(
                            "My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = myPrefs.edit();
                    myEditor.putInt("key1", purchaseState);
                    myEditor.apply();
                    
                    
                    finish();
                    
                });
            } else {
                purchaseState = 0;
            }
            
        });
        
    }
    
    /**
     * Consumes only purchases in the PURCHASED state, skipping pending ones. Consuming frees the
     * product to be bought again.
     */
    void acknowledgePurchase(com.android.billingclient.api.Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String token = purchase.getPurchaseToken();
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(token).build();

            ConsumeResponseListener listener = (responseCode, purchaseToken) -> onAcknowledgeResult(responseCode, purchaseToken);

            billingClient.consumeAsync(params, listener);
        }
    }
    
    /**
     * Repeats the pendingAction preference writes after a successful consume. It runs on this
     * instance after onPurchasesUpdated has already finished it and started a new copy of the
     * screen.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2 && stopAdsFlag) {
                SharedPreferences.Editor edit = paymentPrefs.edit();
                edit.putBoolean("stop_add", false);
                edit.apply();
            
            } else if (pendingAction == 3) {
                SharedPreferences.Editor edit = dietPrefs.edit();
                edit.putString("dietitian", dietitianText);
                edit.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                edit.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            
            } else if (pendingAction == 1 && proFlag) {
                SharedPreferences.Editor edit = unlockPrefs.edit();
                edit.putBoolean("pro", false);
                edit.apply();
            
            } else if (pendingAction == 4) {
                SharedPreferences.Editor edit = chartPrefs.edit();
                edit.putString("diet.chart", "");
                edit.putString("info1", "");
                edit.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }

        }
    }
    
    
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from string resources. Until the load callback assigns
        // interstitialAd, back press finishes the screen without an ad.
        InterstitialAd.load(this, getString(R.string.level_prolowbp_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Both dismissal and show failure finish the screen and drop the
                                // reference, so a back press that shows the ad ends up closing the
                                // screen.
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
     * interstitialAd is null when ads are off or no ad has loaded yet; back then finishes
     * directly.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityl2.this);
        } else {
            finish();
        }
    }
    
}
