/*
 * Shows a diet-tips screen of six images with buttons that sell in-app products through Google
 * Play Billing, and shows AdMob banner, interstitial and native ads while a stored flag allows
 * them. onCreate reads flags from several SharedPreferences files, opens the billing connection
 * and wires the buttons; when SKU details arrive, setupPurchaseButtons points three buttons at the
 * billing flow. Purchase results reach onPurchasesUpdated, which writes the preference chosen by
 * pendingAction, restarts the activity so onCreate rereads it, and consumes each purchase through
 * acknowledgePurchase and handlePurchaseResult. Back navigation shows an upgrade dialog (review or
 * store page) when the stored exit state is 3, and otherwise shows a loaded interstitial whose
 * callbacks finish the activity.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.example.main.allinoneactivityapp.ProFeatures;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registers itself as the billing client's PurchasesUpdatedListener, so every purchase result from
 * launchBillingFlow comes back to onPurchasesUpdated on this instance.
 */
public class Activity6 extends Activity implements PurchasesUpdatedListener {
    ImageView iconView1;
    ImageView iconView2;
    ImageView iconView3;
    ImageView iconView4;
    ImageView iconView5;
    ImageView iconView6;
    Button firstButton, thirdButton, fourthButton, secondButton;
    /**
     * Picks which preference onPurchasesUpdated and handlePurchaseResult write: 3 is set by the
     * first and third buttons, 4 by the second, and 1 and 2 select the "pro" and "stop_add" flags;
     * 0 matches no branch, so nothing is written.
     */
    int pendingAction = 0;
    LinearLayout firstLayout;
    LinearLayout secondLayout;
    private com.google.android.gms.ads.AdView adView;
    TextView leftLink, rightLink;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    /**
     * Mirrors int "key" in "My Pref": 3 makes back show the upgrade dialog, the dialog stores 4 on
     * confirm or store visit and 0 on cancel.
     */
    int exitState;
    SharedPreferences mainPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Mirrors int "key1" in "My Pref": 0 makes the dialog's review buttons run the review flow,
     * and a completed review flow stores 3, after which they open the store page.
     */
    int purchaseState;
    String orderNumber;
    String infoText;
    InterstitialAd interstitialAd;
    String titleText;
    BillingClient billingClient;
    int adDelay;
    /**
     * True, the default when "stop_add" is absent, means ads are loaded; a completed purchase with
     * pendingAction 2 stores false.
     */
    Boolean stopAds;
    /**
     * Same inverted sense as stopAds: "pro" defaults to true and a purchase with pendingAction 1
     * stores false.
     */
    boolean isPro;
    FrameLayout nativeAdFrame;
    /**
     * Store page opened from the upgrade dialog once purchaseState is non-zero.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Cleared by releaseAds and in onBackPressed; created with the activity, so each instance gets
     * its own.
     */
    MemoryCache adManager = new MemoryCache();
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_a6_section);
        // Requests garbage collection before inflating the image-heavy layout; the runtime may
        // ignore the request.
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
        titleText = getResources().getString(R.string.Diet_tips);
        dietitianPrefs = this.getSharedPreferences("ashish", Context.MODE_PRIVATE);
        orderNumber = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        // Both this and dietitianPrefs open the same file, so these reads replace the two above:
        // after onCreate, orderNumber and infoText hold the "diet.chart" and "info1" entries.
        dietChartPrefs = this.getSharedPreferences("ashish", Context.MODE_PRIVATE);
        orderNumber = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        mainPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        exitState = mainPrefs.getInt("key", 0);
        purchaseState = mainPrefs.getInt("key1", 0);
        delayPrefs = this.getSharedPreferences("delay", Context.MODE_PRIVATE);
        // Defaults to 1 when the "delay" file has no "ads" entry.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = this.getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        isPro = unlockPrefs.getBoolean("pro", true);
        // Starts connecting now so the buy listeners can be installed as early as possible; until
        // then the buttons only set pendingAction.
        initBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
        iconView1 = findViewById(R.id.imageview1);
        iconView2 = findViewById(R.id.imageview2);
        iconView3 = findViewById(R.id.imageview3);
        iconView4 = findViewById(R.id.imageview4);
        iconView5 = findViewById(R.id.imageview5);
        iconView6 = findViewById(R.id.imageview6);
        // The drawables are set in code and released in onDestroy with resource 0, so the bitmaps
        // are not kept while the view objects linger.
        iconView1.setImageResource(R.drawable.dt_image_one);
        iconView2.setImageResource(R.drawable.dt_image_two);
        iconView3.setImageResource(R.drawable.dt_image_three);
        iconView4.setImageResource(R.drawable.dt_image_four);
        iconView5.setImageResource(R.drawable.dt_image_five);
        iconView6.setImageResource(R.drawable.dt_image_six);
        firstButton = (Button) findViewById(R.id.dl_first_button);
        secondButton = (Button) findViewById(R.id.dl_second_button);
        thirdButton = (Button) findViewById(R.id.dl_third_button);
        fourthButton = (Button) findViewById(R.id.dl_fourth_button);
        leftLink = (TextView) findViewById(R.id.a6_left_floater);
        leftLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openFirstActivity(v);
            }
        });
        rightLink = (TextView) findViewById(R.id.a6_right_floater);
        rightLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSecondActivity(v);
            }
        });
        // The neighbour links get listeners but stay GONE, so they take no taps unless made
        // visible elsewhere.
        leftLink.setVisibility(View.GONE);
        rightLink.setVisibility(View.GONE);
        // Placeholder listener; setupPurchaseButtons replaces it with one that buys SKU index 0
        // once billing is ready.
        secondButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectDietChartMode(v);
            }
        });
        ImageView a6_back_pressed = (ImageView) findViewById(R.id.a6_back_pressed);
        a6_back_pressed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBack(v);
            }
        });

        Button small_piece_support = (Button) findViewById(R.id.small_piece_support);
        small_piece_support.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSupport(v);
            }
        });
        // The first and third buttons both record action 3 before billing is ready; later taps go
        // straight to the billing flow and do not change pendingAction.
        firstButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectDietitianMode(v);
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectDietitianModeAlt(v);
            }
        });

        titleText = getResources().getString(R.string.Diet_tips);
        firstLayout = findViewById(R.id.nativeloading2);
        firstLayout.setVisibility(View.GONE);
        secondLayout = findViewById(R.id.nativeLy2);
        secondLayout.setVisibility(View.GONE);
        fourthButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openProFeatures(v);
            }
        });
        // With ads stopped, none of the banner, interstitial or native loads run, so
        // interstitialAd stays null and back finishes at once.
        if (stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // Banner stays hidden until a fill arrives, so an empty ad slot never takes space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the banner together with the loading container once an ad has been
                    // received.
                    adView.setVisibility(View.VISIBLE);
                    firstLayout.setVisibility(View.VISIBLE);
                }
            });


            LinearLayout nativeCard = findViewById(R.id.card);
            nativeAdFrame = findViewById(R.id.nativeAdFrame);
            // Hands the native ad frame and its card to NativeAdLoader, which fills them.
            NativeAdLoader.load(this, nativeAdFrame, nativeCard);

        }
    }


    @Override
    public void onBackPressed() {
        // With exitState 3 the dialog decides whether to leave; otherwise a loaded interstitial is
        // shown and its dismissal callback finishes the activity.
        if (exitState == 3) {
            showUpgradeDialog();
        } else {
            showInterstitialOrExit();
        }
        // Runs immediately after the dialog or ad is shown, before the user has chosen anything.
        adManager.clear();
    }

    /**
     * Finishing after starting the neighbour screen replaces this one instead of stacking it, so
     * back from there does not return here.
     */
    private void openFirstActivity(View v) {
        Intent i = new Intent(Activity6.this, Activity5.class);
        startActivity(i);
        finish();
    }

    private void openSecondActivity(View v) {
        Intent i = new Intent(Activity6.this, Activity7.class);
        startActivity(i);
        finish();
    }

    /**
     * Only records the choice; the purchase itself starts from the listener installed by
     * setupPurchaseButtons.
     */
    private void selectDietChartMode(View v) {
        pendingAction = 4;
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        Intent i = new Intent(Activity6.this, Choose_Bussiness_support.class);
        startActivity(i);

    }

    /**
     * Same action code as selectDietitianModeAlt, so both buttons lead onPurchasesUpdated into the
     * "dietitian" branch.
     */
    private void selectDietitianMode(View v) {
        pendingAction = 3;

    }

    private void selectDietitianModeAlt(View v) {
        pendingAction = 3;
    }

    private void openProFeatures(View v) {
        Intent i = new Intent(Activity6.this, ProFeatures.class);
        startActivity(i);
    }

    /**
     * Non-cancelable dialog giving three ways out: review or store (layout area and review
     * button), confirm exit, or cancel exit.
     */
    public void showUpgradeDialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(Activity6.this).create();
            // The custom layout is set after show(), once the dialog window exists, replacing the
            // default alert content.
            alertDialog.show();
            alertDialog.setContentView(R.layout.mainactivity);
            // Back cannot dismiss the dialog, so one of the buttons has to be pressed.
            alertDialog.setCancelable(false);
            final Button reviewButton, confirmButton, cancelButton;
            final LinearLayout reviewLayout;
            reviewButton = (Button) alertDialog.findViewById(R.id.mainb);
            confirmButton = (Button) alertDialog.findViewById(R.id.maina);
            cancelButton = (Button) alertDialog.findViewById(R.id.exit);
            reviewLayout = alertDialog.findViewById(R.id.layout22);
            // The whole layout area and reviewButton share one behaviour through the two
            // openStoreOrPurchase methods.
            reviewLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    openStoreOrPurchase(alertDialog, v);
                }
            });

            reviewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openStoreOrPurchaseAlt(alertDialog, v);
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmExit(alertDialog, v);
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    cancelExit(alertDialog, v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finishes and stores exitState 4, so later back presses skip the dialog and go to the
     * interstitial path.
     */
    private void confirmExit(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        this.finish();
        exitState = 4;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = mainPrefs.edit();
        editor2.putInt("key", exitState);
        editor2.apply();
    }

    /**
     * Stores 0 so the dialog is not shown on later back presses until something stores 3 again;
     * the activity finishes either way.
     */
    private void cancelExit(AlertDialog alertDialog, View v) {
        this.finish();
        exitState = 0;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = mainPrefs.edit();
        editor2.putInt("key", exitState);
        editor2.apply();
        alertDialog.dismiss();
    }

    /**
     * Either runs the in-app review flow or, once a review has been recorded, marks the dialog
     * done and opens the store page.
     */
    private void openStoreOrPurchase(AlertDialog alertDialog, View v) {
        // With no recorded review, the review flow finishes the activity itself when
        // launchReviewFlow completes; here only the dialog closes.
        if (purchaseState == 0) {
            checkPurchases();
            alertDialog.dismiss();
        } else {
            // The activity finishes before the store page is started; the preference write uses
            // apply, so it is queued to disk in the background.
            alertDialog.dismiss();
            this.finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = mainPrefs.edit();
            editor2.putInt("key", exitState);
            editor2.apply();
            // ACTION_VIEW on the store URL lets the system choose the Play Store app or a browser
            // to show it.
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Behaves the same as openStoreOrPurchase; wired to the review button while that one is wired
     * to the layout area.
     */
    private void openStoreOrPurchaseAlt(AlertDialog alertDialog, View v) {
        if (purchaseState == 0) {
            checkPurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            this.finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = mainPrefs.edit();
            editor2.putInt("key", exitState);
            editor2.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }

    // Runs the in-app review flow and stores whether it completed under "key1".
    public void checkPurchases() {
        // Two chained asynchronous steps: requestReviewFlow obtains a ReviewInfo, then
        // launchReviewFlow shows the review card for this activity.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {

                // A failed request leaves purchaseState 0 in memory only, stores nothing and keeps
                // the activity open.
                if (task.isSuccessful()) {
                    final ReviewInfo reviewInfo = task.getResult();

                    reviewManager.launchReviewFlow(Activity6.this, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            // Outcome of the launch task: success stores 3, so the next dialog
                            // opens the store page instead; failure stores 0 and the review is
                            // offered again.
                            if (task.isSuccessful()) {
                                purchaseState = 3;
                            } else {
                                purchaseState = 0;
                            }
                            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = mainPrefs.edit();
                            editor2.putInt("key1", purchaseState);
                            editor2.apply();
                            // Finishes whether the flow succeeded or not, after the write has been
                            // queued.
                            Activity6.this.finish();
                        }
                    });
                } else {

                    // Leaves the stored "key1" unchanged.
                    purchaseState = 0;
                }

            }
        });
    }


    /**
     * Loads one interstitial; no failure callback is overridden, so on a load failure
     * interstitialAd stays null and back finishes without an ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        // The callbacks carry the exit: back only calls show(), and these methods
                        // finish the activity when the ad closes or cannot be shown.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clears the reference so a shown ad is not reused on a later back
                                // press.
                                Activity6.this.finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                Activity6.this.finish();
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
     * Builds a client that reports purchases to this activity and connects; SKU details are
     * queried only after setup answers OK.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Any non-OK setup leaves the onCreate placeholder listeners in place, so buttons
                // only record pendingAction.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            // No reconnection is attempted here; the installed buy listeners keep the same client.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * When no interstitial is loaded, finishes at once; otherwise finishing waits for the ad's
     * dismiss or failure callback.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(Activity6.this);
        }else {
            Activity6.this.finish();
        }
    }

    /**
     * Requests details for four one-time (INAPP) products and hands the result to
     * setupPurchaseButtons.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        // Nothing in this code reorders the list; the buy methods use the positions in the
        // returned list as given.
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * On an OK response with a list, replaces the onCreate listeners of three buttons with buy
     * actions; the fourth button keeps opening ProFeatures.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // firstButton and thirdButton both buy index 1 of the list, secondButton buys index 0.
            firstButton.setOnClickListener(v -> buySecondSku(skuDetailsList, v));
            thirdButton.setOnClickListener(v -> buyThirdSkuAlt(skuDetailsList, v));
            secondButton.setOnClickListener(v -> buyThirdSku(skuDetailsList, v));
        }
    }

    /**
     * Launches the purchase of the list entry at index 1; with fewer than two entries get(1)
     * throws and the catch prints it.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            // The returned response code is read but not used; the purchase result arrives later
            // in onPurchasesUpdated.
            billingClient.launchBillingFlow(Activity6.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same purchase as buySecondSku: also the entry at index 1.
     */
    private void buyThirdSkuAlt(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activity6.this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the purchase of the list entry at index 0; an empty list throws, which the catch
     * prints.
     */
    private void buyThirdSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activity6.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // On OK, pendingAction selects which preference records the purchase: 2 stores "stop_add"
        // false, 1 stores "pro" false, 3 writes the dietitian order text, 4 clears the diet-chart
        // entries.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor ed3 = paymentPrefs.edit();
                    ed3.putBoolean("stop_add", false);
                    ed3.apply();
                }
            } else if (pendingAction == 1) {
                if (isPro) {
                    SharedPreferences.Editor ed3 = unlockPrefs.edit();
                    ed3.putBoolean("pro", false);
                    ed3.apply();
                }
            } else if (pendingAction == 3) {
                // Stores the current orderNumber (the "diet.chart" value read in onCreate) under
                // "dietitian"; apply updates the in-memory map at once, so the read-backs see the
                // new values.
                SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                editor2.putString("dietitian", orderNumber);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                orderNumber = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                // Writes empty strings, so the read-backs return "" rather than their defaults.
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                orderNumber = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Restarting with the same intent makes onCreate reread the updated flags, for example
            // to skip ads once "stop_add" is false.
            finish();
            startActivity(getIntent());
            // Each returned purchase is consumed in acknowledgePurchase, so the one-time products
            // can be bought again.
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase changes nothing and keeps the screen as it is.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item records the same preference as a new purchase, but the
            // activity is not restarted and nothing is consumed.
            if (pendingAction == 2) {
                if (stopAds) {
                    SharedPreferences.Editor ed3 = paymentPrefs.edit();
                    ed3.putBoolean("stop_add", false);
                    ed3.apply();
                }
            } else if (pendingAction == 1) {
                if (isPro) {
                    SharedPreferences.Editor ed3 = unlockPrefs.edit();
                    ed3.putBoolean("pro", false);
                    ed3.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                editor2.putString("dietitian", orderNumber);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                orderNumber = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                orderNumber = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Consumes purchases that are completed; pending ones are skipped and stay unconsumed.
     */
    void acknowledgePurchase(Purchase purchase) {

        // Only PURCHASED state gets a consume; PENDING purchases wait for a later update.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener consumeResponseListener = (billingResult, purchaseToken) -> {
                handlePurchaseResult(billingResult, purchaseToken);
            };
            // The consume result arrives asynchronously in handlePurchaseResult.
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    /**
     * After a successful consume, writes the same preference as onPurchasesUpdated for the current
     * pendingAction, so the purchase is recorded again.
     */
    private void handlePurchaseResult(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
            if (stopAds) {
                SharedPreferences.Editor ed3 = paymentPrefs.edit();
                ed3.putBoolean("stop_add", false);
                ed3.apply();
            }
        } else if (pendingAction == 1) {
            if (isPro) {
                SharedPreferences.Editor ed3 = unlockPrefs.edit();
                ed3.putBoolean("pro", false);
                ed3.apply();
            }
        } else if (pendingAction == 3) {
            SharedPreferences.Editor editor2 = dietitianPrefs.edit();
            editor2.putString("dietitian", orderNumber);
            editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            editor2.apply();
            orderNumber = dietitianPrefs.getString("dietitian", " ");
            infoText = dietitianPrefs.getString("info", " ");
        } else if (pendingAction == 4) {
            SharedPreferences.Editor editor2 = dietChartPrefs.edit();
            editor2.putString("diet.chart", "");
            editor2.putString("info1", "");
            editor2.apply();
            orderNumber = dietChartPrefs.getString("diet.chart", "");
            infoText = dietChartPrefs.getString("info1", "");
        }
    }
}

    /**
     * Clears adManager; onCreate calls it before and after the billing setup.
     */
    public void releaseAds(){
        adManager.clear();
    }

    /**
     * Destroys the banner before the super call; the images are cleared afterwards by setting
     * resource 0 on each view.
     */
    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are enabled, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource 0 clears the drawable, so the image bitmaps are not held by views that outlive
        // the activity.
        iconView1.setImageResource(0);
        iconView2.setImageResource(0);
        iconView3.setImageResource(0);
        iconView4.setImageResource(0);
        iconView5.setImageResource(0);
        iconView6.setImageResource(0);
    }

    /**
     * Adds nothing to the default start behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
