/*
 * Shows a screen of five weight-loss tip images with purchase buttons, banner, interstitial and
 * native ads, and an exit dialog. onCreate reads flags from several SharedPreferences files, binds
 * the buttons, starts a Play Billing connection and, when the stop_add flag is true, loads ads.
 * Once billing connects, queryProductDetails fetches four product entries, and showProducts
 * rebinds three buttons to launch purchase flows for list entries 0 and 1. Purchase results arrive
 * in onPurchasesUpdated, which writes preference values chosen by pendingAction, restarts the
 * activity and consumes each purchased item; onConsumed repeats the same writes. Leaving goes
 * through onBackPressed, which shows the exit dialog when the stored exit state is 3 and otherwise
 * shows a loaded interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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
 * Passed to the billing client as its listener, so every purchase result comes back through
 * onPurchasesUpdated.
 */
public class Tips_to_lose_weight_naturally extends Activity implements PurchasesUpdatedListener {
    /**
     * Exit state stored under "key" in "My Pref". A value of 3 makes the back press show the exit
     * dialog, and the dialog itself only ever writes 4 or 0.
     */
    int exitState;
    SharedPreferences mainPrefs;
    ImageView backImage;
    private AdView bannerAd;
    LinearLayout adLayout;
    FrameLayout nativeAdFrame;
    LinearLayout promoLayout;
    Button thirdButton, firstButton, secondButton;
    /**
     * Stored under "key1". With 0, the dialog's rate button and its background request the Play
     * review flow instead of opening the store page; a successful review flow stores 3.
     */
    int purchaseState;
    /**
     * Store page opened by the exit dialog once purchaseState is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    SharedPreferences delayPrefs;
    int adDelay;
    /**
     * Cleared with clear() twice in onCreate and again on each back press.
     */
    MemoryCache adHelper = new MemoryCache();

     Button fourthButton;

     BillingClient billingClient;
     /**
      * Read from "stop_add" in "payment", default true. When true, onCreate loads the
      * interstitial, banner and native ad.
      */
     Boolean adsStopped;
     SharedPreferences paymentPrefs;
     /**
      * Read from "pro" in "unlock", default true. The purchase handlers write false to that key
      * only while this field is true.
      */
     Boolean proUnlocked;
     SharedPreferences unlockPrefs;
     /**
      * Refilled by the dietitian and diet chart branches of the purchase handlers; after onCreate
      * they hold the diet.chart and info1 values.
      */
     String dietitianNote, infoText;

     SharedPreferences dietitianPrefs;

     SharedPreferences dietChartPrefs;

     TextView activityOneLabel;

     ImageView tipImageOne, tipImageTwo, tipImageThree, tipImageFour, tipImageFive;

     TextView activityTwoLabel;

     String appName;

     /**
      * Set once an interstitial loads and cleared when it is dismissed or fails to show;
      * showInterstitialOrFinish reads null as no ad available.
      */
     InterstitialAd interstitialAd;
    /**
     * Launches the purchase flow for the product at index 1. A list with fewer than two entries
     * throws; the catch prints the error, so the tap has no effect. The response code is discarded
     * because the result arrives in onPurchasesUpdated.
     */
    private void buyDietChart(List list, View view) {
        try {
            BillingFlowParams billingFlowParams2 = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams2).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as buyDietChart, but for the product at index 0.
     */
    private void buyDietitian(List list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Billing callback for the product query. It does nothing unless the response is OK (0) and
     * the list is non-null. setOnClickListener replaces the pendingAction setters bound in
     * onCreate, so after this runs, thirdButton and secondButton buy index 1 and firstButton buys
     * index 0.
     */
    private void showProducts(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() != 0 || list == null) {
            return;
        }
        thirdButton.setOnClickListener(v -> {
            onDietChartClick(list, v);
        });
        secondButton.setOnClickListener(v -> {
            buyDietChart(list, v);
        });
        firstButton.setOnClickListener(v -> {
            buyDietitian(list, v);
        });
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Marks a diet chart purchase (4), so the purchase handlers write the diet chart keys. Bound
     * to firstButton until showProducts rebinds it.
     */
    private void onChartSelected(View view) {
       pendingAction = 4;
    }

    /**
     * Marks a dietitian purchase (3). Bound to thirdButton until showProducts rebinds it.
     */
    private void onDietitianSelected(View view) {
        pendingAction = 3;
    }

    /**
     * Same value as onDietitianSelected, bound to secondButton.
     */
    private void onDietitianTapped(View view) {
        pendingAction = 3;
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the support screen on top and keeps this activity in the back stack.
     */
    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * finish() removes this screen, so back from Activityw8 does not return here.
     */
    private void openFirstActivity(View view) {
        startActivity(new Intent(this, Activityw8.class));
        finish();
    }

    private void openYogaActivity(View view) {
        startActivity(new Intent(this, Yoga_for_weight_loss.class));
        finish();
    }

    private void openProWeightLoss(View view) {
        startActivity(new Intent(this, ProWeightLoss.class));
    }

    /**
     * With purchaseState 0, it dismisses the dialog and requests the Play review flow, whose
     * completion closes the activity. Otherwise it stores exit state 4 and opens the store page.
     * finish() only schedules the close, so the startActivity after it still runs.
     */
    private void onExitRateClicked(AlertDialog alertDialog, View view) {
        if (purchaseState == 0) {
            checkPurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit = mainPrefs.edit();
            edit.putInt("key", exitState);
            edit.apply();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(playStoreUrl)));
        }
    }

    /**
     * Closes without rating and stores 4. Only 3 shows the dialog, so later back presses here skip
     * it.
     */
    private void onExitDismissed(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        exitState = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = mainPrefs.edit();
        edit.putInt("key", exitState);
        edit.apply();
    }

    /**
     * Stores 0 instead of 4. Either value stops the dialog from showing on the next back press.
     */
    private void onExitCancelled(AlertDialog alertDialog, View view) {
        finish();
        exitState = 0;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = mainPrefs.edit();
        edit.putInt("key", exitState);
        edit.apply();
        alertDialog.dismiss();
    }

    /**
     * A tap on the dialog's layoutcolor background behaves exactly like the rate button.
     */
    private void onDialogBackgroundClicked(AlertDialog alertDialog, View view) {
        if (purchaseState == 0) {
            checkPurchases();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit = mainPrefs.edit();
            edit.putInt("key", exitState);
            edit.apply();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(playStoreUrl)));
        }
    }

    /**
     * Completion of the review flow: success stores 3 in "key1" and failure stores 0, then the
     * activity closes. Example: after a completed flow, purchaseState is 3, so the next rate tap
     * opens the store page instead.
     */
    private void onPurchaseVerified(Task task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = mainPrefs.edit();
        edit.putInt("key1", purchaseState);
        edit.apply();
        finish();
    }
    /**
     * Receives the review-info request. On success, it launches the review flow with that
     * ReviewInfo and waits for completion. On failure, it sets purchaseState to 0 in memory only,
     * without storing it or closing the screen.
     */
    private void loadConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task2 -> {
                onPurchaseVerified(task2);
            });
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Loads an interstitial with the interstitial_id string. No load-failure callback is
     * overridden, so interstitialAd stays null and a back press simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest build = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_id), build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd obj) {
                onInterstitialLoaded((InterstitialAd) obj);
            }

               public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                Tips_to_lose_weight_naturally.this.interstitialAd = interstitialAd;
                // Both dismissal and show failure clear the reference and finish, so closing the
                // ad also closes this screen.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        Tips_to_lose_weight_naturally.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Tips_to_lose_weight_naturally.this.interstitialAd = null;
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

    /**
     * enablePendingPurchases must be called before build(). Only an OK (0) setup triggers the
     * product query; otherwise the buttons keep the listeners set in onCreate.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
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
     * When an ad is shown, its full-screen callback finishes the activity after dismissal.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }
    /**
     * Runs after consumeAsync replies. On OK, it repeats onPurchasesUpdated's preference writes
     * for the current pendingAction, without the restart. With pendingAction 0, nothing is
     * written.
     */
    private void onConsumed(BillingResult billingResult, String str) {
        if (billingResult.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (!adsStopped) {
                    return;
                }
                SharedPreferences.Editor edit = paymentPrefs.edit();
                edit.putBoolean("stop_add", false);
                edit.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) {
                    return;
                }
                SharedPreferences.Editor edit2 = unlockPrefs.edit();
                edit2.putBoolean("pro", false);
                edit2.apply();
            } else if (pendingAction == 3) {
                // Writes the current dietitianNote back under "dietitian" with a fixed info
                // message, then re-reads both keys from the same file into the fields.
                SharedPreferences.Editor edit3 = dietitianPrefs.edit();
                edit3.putString("dietitian", dietitianNote);
                edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit3.apply();
                dietitianNote = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor edit4 = dietChartPrefs.edit();
                edit4.putString("diet.chart", "");
                edit4.putString("info1", "");
                edit4.apply();
                dietitianNote = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

     // 1 = pro, 2 = stop ads, 3 = dietitian, 4 = diet chart
     int pendingAction = 0;
    /**
     * Bound to thirdButton by showProducts; it launches the same index-1 purchase as buyDietChart.
     */
    private void onDietChartClick(List list, View view) {
        try {
            BillingFlowParams answer = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, answer).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests four in-app product ids. The reply goes to showProducts, which only uses indexes 0
     * and 1.
     */
    public void queryProductDetails() {
        List<String> productsToQuery = new ArrayList<>();
        productsToQuery.add("dietitian.consultation");
        productsToQuery.add("diet.chart");
        productsToQuery.add("stop.ads");
        productsToQuery.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(productsToQuery).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> showProducts(billingResult, skuDetailsList));
    }

    /**
     * The content is set after show() because AlertDialog installs its own layout when first
     * shown, and that would replace an earlier view. setCancelable(false) blocks back and outside
     * taps, leaving the background and three buttons as the only exits. Any exception, such as a
     * missing view id, is printed.
     */
    public void showExitDialog() {
        try {
            final AlertDialog create = new AlertDialog.Builder(this).create();
            create.show();
            create.setContentView(R.layout.exit_dialog);
            create.setCancelable(false);
            final Button button = (Button) create.findViewById(R.id.rate_text);
            final Button button2 = (Button) create.findViewById(R.id.no_text);
            final Button button3 = (Button) create.findViewById(R.id.cancel_text);
            LinearLayout linearLayout = (LinearLayout) create.findViewById(R.id.layoutcolor);
            linearLayout.setOnClickListener(v -> {
                onDialogBackgroundClicked(create, v);
            });
            button.setOnClickListener(v -> {
                onExitRateClicked(create, v);
            });
            button2.setOnClickListener(v -> {
                onExitDismissed(create, v);
            });
            button3.setOnClickListener(v -> {
                onExitCancelled(create, v);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info from the Play review manager and hands the task to loadConsentForm.
     */
    public void checkPurchases() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            loadConsentForm(reviewManager, task);
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            // Writes false only while the in-memory flag is true; otherwise it falls through to
            // the restart.
            if (pendingAction == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor edit2 = unlockPrefs.edit();
                    edit2.putBoolean("pro", false);
                    edit2.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor edit3 = dietitianPrefs.edit();
                edit3.putString("dietitian", dietitianNote);
                edit3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit3.apply();
                dietitianNote = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor edit4 = dietChartPrefs.edit();
                edit4.putString("diet.chart", "");
                edit4.putString("info1", "");
                edit4.apply();
                dietitianNote = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Finishing and starting its own intent rebuilds the screen, so onCreate reads the
            // updated preferences.
            finish();
            startActivity(getIntent());
            // The list can be null on OK, hence the check before consuming.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    handlePurchase((Purchase) it.next());
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("A", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // A false flag returns early here, which matches the OK branch because no later step
            // follows in this branch.
            if (pendingAction == 2) {
                if (!adsStopped) {
                    return;
                }
                SharedPreferences.Editor edit5 = paymentPrefs.edit();
                edit5.putBoolean("stop_add", false);
                edit5.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) {
                    return;
                }
                SharedPreferences.Editor edit6 = unlockPrefs.edit();
                edit6.putBoolean("pro", false);
                edit6.apply();
            } else if (pendingAction == 3) {
                SharedPreferences.Editor edit7 = dietitianPrefs.edit();
                edit7.putString("dietitian", dietitianNote);
                edit7.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit7.apply();
                dietitianNote = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor edit8 = dietChartPrefs.edit();
                edit8.putString("diet.chart", "");
                edit8.putString("info1", "");
                edit8.apply();
                dietitianNote = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Called twice by onCreate, around the preference reads.
     */
    public void initAdHelper() {
        adHelper.clear();
    }

    /**
     * Purchase state 1 is PURCHASED, so pending purchases are skipped. Consuming makes the product
     * buyable again, and onConsumed runs when the service replies.
     */
    void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams xyz = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener ConsumeResponseListener = (billingResult, purchaseToken) -> onConsumed(billingResult, purchaseToken);

           billingClient.consumeAsync(xyz, ConsumeResponseListener);
        }
    }

    /**
     * Example: with exitState read as 3, the dialog appears. Once the dialog stores 4 and the
     * screen is reopened, back shows the interstitial if one is loaded, or else finishes.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Preferences are read before startBillingConnection and the ad branch, because adsStopped
     * decides whether ads load and the billing callbacks write through these preference objects.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tips_to_lose_weight_naturally);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        backImage = findViewById(R.id.imageView5);
        backImage.setOnClickListener(view -> {
            onBackClicked(view);
        });

        appName = this.getResources().getString(R.string.app_name);

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = mainPrefs.getInt("key", 0);
        purchaseState = mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // The delay value defaults to 1 when absent.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // This and dietChartPrefs open the same "sample_user" file.
        dietitianPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);

        dietitianNote = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        // These reads overwrite the dietitianNote and infoText values read just above.
        dietitianNote = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();


        tipImageOne = findViewById(R.id.imageview);
        tipImageTwo = findViewById(R.id.imageview2);
        tipImageThree = findViewById(R.id.imageview3);
        tipImageFour = findViewById(R.id.imageview4);
        tipImageFive = findViewById(R.id.imageview5);
        tipImageOne.setImageResource(R.drawable.one);

        tipImageTwo.setImageResource(R.drawable.two);

        tipImageThree.setImageResource(R.drawable.three);

        tipImageFour.setImageResource(R.drawable.four);

        tipImageFive.setImageResource(R.drawable.five);

        // The field names do not match the view ids. These listeners set pendingAction until
        // showProducts replaces them with purchase launchers.
        thirdButton = findViewById(R.id.cancel);
        firstButton = findViewById(R.id.gemChart);
        secondButton = findViewById(R.id.gemDoctor);
        fourthButton = findViewById(R.id.proBtn);
        firstButton.setOnClickListener(v -> {
            onChartSelected(v);
        });
        thirdButton.setOnClickListener(v -> {
            onDietitianSelected(v);
        });
        secondButton.setOnClickListener(v -> {
            onDietitianTapped(v);
        });
        // Same view id as backImage, so this listener replaces the one set earlier; both only call
        // onBackPressed.
        ImageView imageView = findViewById(R.id.imageView5);
        imageView.setOnClickListener(v -> {
            onCloseClicked(v);
        });

        Button button = (Button) findViewById(R.id.consultYes);
        button.setOnClickListener(view -> {
            openSupport(view);
        });

        appName =this.getResources().getString(R.string.app_name);

        activityOneLabel = (TextView) findViewById(R.id.keepIt);
        activityOneLabel.setOnClickListener(view -> {
            openFirstActivity(view);
        });
        activityTwoLabel = (TextView) findViewById(R.id.changeDiet);
        activityTwoLabel.setOnClickListener(view -> {
            openYogaActivity(view);
        });
        // Both navigation labels get listeners but are hidden, so they receive no taps while GONE.
        activityOneLabel.setVisibility(View.GONE);
        activityTwoLabel.setVisibility(View.GONE);

        adLayout = findViewById(R.id.adLayout);
        // Hidden until the banner loads; onAdLoaded makes it visible.
        adLayout.setVisibility(View.GONE);


        promoLayout = findViewById(R.id.nativeAdLayout);
        promoLayout.setVisibility(View.GONE);
        fourthButton.setOnClickListener(view -> {
            openProWeightLoss(view);
        });

        if (adsStopped) {
            loadInterstitialAd();
            // The banner stays GONE until onAdLoaded, so a failed load leaves no empty space.
            bannerAd = findViewById(R.id.banner);

            bannerAd.setVisibility(View.GONE);

            AdRequest bannerRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(bannerRequest);

            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout zapBlock = (LinearLayout) findViewById(R.id.zapBg);
            nativeAdFrame = findViewById(R.id.native_layout);

            // The native ad goes into native_layout, with the zapBg layout passed alongside.
            NativeAdLoader.load(this, nativeAdFrame, zapBlock);
        }

    }

    /**
     * bannerAd is null when ads were not loaded, hence the check before destroy().
     */
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Clearing the five images releases their drawables when the screen is destroyed.
        tipImageOne.setImageResource(0);

        tipImageTwo.setImageResource(0);


        tipImageThree.setImageResource(0);

        tipImageFour.setImageResource(0);

        tipImageFive.setImageResource(0);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

}
