/*
 * Shows one fixed content screen (title, subtitle and an HTML description from a string resource)
 * with back, support and pro buttons, plus optional banner, native and interstitial ads. onCreate
 * reads the stored exit mode, review state, ad flag, unlock flag and saved texts, then opens a
 * billing connection; when setup succeeds, querySkuDetails swaps the chart, dietitian and stop-ads
 * click listeners for ones that launch a purchase flow. Purchase results come back through
 * onPurchasesUpdated, which branches on pendingAction to update preferences, relaunches the screen
 * and consumes each purchase through acknowledgePurchase. Back navigation goes through
 * onBackPressed, which opens the exit dialog when the stored mode is 3, or else shows the
 * interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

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

public class Activityhr9 extends Activity implements PurchasesUpdatedListener {

    TextView titleText;
    TextView subtitleText;
    TextView descriptionText;
    SharedPreferences mainPrefs;
    /**
     * Read from "My Pref" under "key", defaulting to 0. Only the value 3 makes a back press open
     * the exit dialog. The dialog writes 4 (exit or rate) or 0 (cancel), so after either choice
     * later back presses skip the dialog.
     */
    int exitMode;
    String appTitle;
    TextView leftLink;
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    LinearLayout adContainer;
    TextView rightLink;
    BillingClient billingClient;
    /**
     * Comes from "payment"/"stop_add" and defaults to true, so ads load until a false is stored;
     * the purchase handlers store false for pendingAction 2.
     */
    Boolean showAds;
    Boolean proLocked;
    int adDelay;
    /**
     * Read from "My Pref" under "key1". While it is 0, the rate buttons start the in-app review
     * instead of opening the store link; a successful review flow stores 3.
     */
    int billingState;
    Button dietitianButton, chartButton, stopAdsButton, proButton;
    /**
     * Holds the product the user last picked and stays 0 until a click. The chart click sets 4,
     * and the dietitian and stop-ads clicks both set 3. The purchase handlers branch on 1 to 4; a
     * 0 matches no branch, so only the restart and consume steps run.
     */
    int pendingAction = 0;
    /**
     * Opened with ACTION_VIEW by the rate buttons once billingState is non-zero.
     */
    String rateUrl="https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE";
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences dietitianPrefs;
    String dietitianText;
    String infoText;
    SharedPreferences dietChartPrefs;
    MemoryCache memoryHelper = new MemoryCache();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityhr9);
        System.gc();
        Runtime.getRuntime().gc();
        releaseMemory();

        appTitle = getResources().getString(R.string.app_name);
        // Both preference fields open the same "morgan" file. The second pair of reads overwrites
        // dietitianText and infoText with the "diet.chart" and "info1" values, so the
        // "dietitian"/"info" values read here are replaced before use.
        dietitianPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("morgan", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        mainPrefs = this.getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        exitMode = mainPrefs.getInt("key",0);
        billingState = mainPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);

        // The connection is asynchronous, so the listeners set below stay active until
        // querySkuDetails replaces them. If setup never succeeds they stay for the life of the
        // screen.
        connectBilling();
        System.gc();
        Runtime.getRuntime().gc();
        releaseMemory();

        dietitianButton = (Button) findViewById(R.id.dietitianButton);
        chartButton = (Button) findViewById(R.id.chartButton);
        stopAdsButton = (Button) findViewById(R.id.stopAdsButton);
        proButton = (Button) findViewById(R.id.proButton);

        // Until product details arrive, these three buttons only record the intended product in
        // pendingAction and start no purchase.
        chartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pendingAction = 4;
            }
        });
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pendingAction = 3;
            }
        });
        stopAdsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pendingAction = 3;
            }
        });


        appTitle = getResources().getString(R.string.app_name);
        leftLink=(TextView)findViewById(R.id.leftLink);
        leftLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Activityhr9.this, Activityhr8.class);
                startActivity(intent);
                finish();
            }
        });
        rightLink=(TextView)findViewById(R.id.rightLink);
        rightLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Activityhr9.this, Activityhr10.class);
                startActivity(intent);
                finish();
            }
        });
        // Both links are given listeners but start hidden (GONE), so they can't be tapped while
        // they stay hidden.
        leftLink.setVisibility(View.GONE);
        rightLink.setVisibility(View.GONE);

        ImageView backButton=(ImageView)findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Routing the back icon through onBackPressed applies the same exit-dialog and
                // interstitial logic as the system back key.
                onBackPressed();
            }
        });

        Button support=(Button)findViewById(R.id.supportButton);
        support.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(Activityhr9.this, Choose_Bussiness_support.class);
                startActivity(intent);
            }
        });

        adContainer=(LinearLayout) findViewById(R.id.ad_container);
        // The container stays hidden until the banner's onAdLoaded makes it visible, so no empty
        // ad space shows when ads are off or fail to load.
        adContainer.setVisibility(View.GONE);

        titleText = (TextView)findViewById(R.id.titleText);
        titleText.setText("Yoga for Healthy Heart");

        subtitleText = (TextView)findViewById(R.id.subtitleText);
        subtitleText.setText("Yoga for Healthy Heart");

        descriptionText = (TextView)findViewById(R.id.descriptionText);
        // Html.fromHtml turns the markup in the new_string resource into styled text.
        descriptionText.setText(Html.fromHtml(getResources().getString(R.string.new_string)));

        proButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(Activityhr9.this, ProHeart.class);
                startActivity(intent);
            }
        });

        // When ads are off, bannerAd is never assigned and stays null, which onDestroy checks for.
        if (showAds) {
            loadInterstitialAd();

            bannerAd = (AdView)findViewById(R.id.adView);
            // The banner starts hidden and is shown only from onAdLoaded, together with its
            // container.
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdContainer=(LinearLayout) findViewById(R.id.googleAdContainer);
            FrameLayout adFrame=(FrameLayout)findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this,adFrame,nativeAdContainer);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();



    }

      @Override
    protected void onDestroy(){
        // The null check covers the case where showAds was false and no banner was bound.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();

    }

    // Requests the review flow and, once it has finished, stores its outcome under "key1".
    public void checkPurchases() {
        // The review runs in two asynchronous steps: first the request for a ReviewInfo, then the
        // launch that uses it. If the request task fails, billingState becomes 0 only in memory;
        // nothing is saved and the activity stays open, unlike the launch path.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            reviewManager.launchReviewFlow(Activityhr9.this, (ReviewInfo) task.getResult()).addOnCompleteListener(flowTask -> {
                                    if (flowTask.isSuccessful()) {
                                        billingState = 3;
                                    } else {
                                        billingState = 0;
                                    }
                                    mainPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = mainPrefs.edit();
                                    editor.putInt("key1", billingState);
                                    editor.apply();
                                    // The activity finishes after saving, whether the flow
                                    // succeeded or not.
                                    finish();
                            });
                        } else {
                            billingState = 0;
                        }
                });
    }

    private void connectBilling() {
        // setListener(this) sends every purchase result to onPurchasesUpdated;
        // enablePendingPurchases is required by this billing API before build.
        billingClient =   BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            // A disconnect does nothing and is not retried, so the buttons keep their
            // pendingAction-only listeners.
            public void onBillingServiceDisconnected() {
            }
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Response code 0 is the billing OK code; any other code leaves the product query
                // unsent.
                if (responseCode == 0) {
                    querySkuDetails();
                }
            }

        });
    }

    public void querySkuDetails() {
        // Four product ids are requested as one in-app query; the listeners below pick results by
        // position in the returned list.
        List<String> products = new ArrayList<>();
        products.add("dietitian.consultation");
        products.add("diet.chart");
        products.add("stop.ads");
        products.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(products).setType("inapp");
        // A failed query or a null list leaves the earlier listeners in place. Inside the
        // listeners, a list shorter than the index used makes get throw; that exception is caught
        // and printed, so the click then does nothing.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // Once the product details are known, the buttons start the purchase flow directly.
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                dietitianButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // Both the dietitian and stop-ads buttons use element 1 of the
                            // returned list.
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
                            // The immediate response code is discarded; the real outcome arrives
                            // later in onPurchasesUpdated.
                            billingClient.launchBillingFlow(Activityhr9.this, flowParams).getResponseCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                stopAdsButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
                            billingClient.launchBillingFlow(Activityhr9.this, flowParams).getResponseCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                chartButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // The chart button uses element 0.
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                            billingClient.launchBillingFlow(Activityhr9.this, flowParams).getResponseCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // interstitialAd stays null until this callback runs, so a back press before then finishes
        // the activity directly.
        InterstitialAd.load(this, getString(R.string.interstitialAdUnitId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal ends the activity, which is how a back press completes once an
                        // ad is shown. Clearing the field stops the same ad from being shown
                        // again.
                        finish();
                        interstitialAd=null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // If showing fails the activity still finishes, so the back press is never
                        // lost.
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

    @Override
    public void onBackPressed() {
        this.releaseMemory();
        // Example: a stored "key" of 3 opens the dialog. Any other value shows the interstitial if
        // one has loaded, or else finishes at once.
        if(exitMode==3){
            showExitDialog();
        }else{
            if (interstitialAd != null) {
                interstitialAd.show(Activityhr9.this);

            }else{
                finish();

            }
        }
    }

    public void showExitDialog() {
        try {
            // setContentView comes after show so the custom layout replaces the content the
            // AlertDialog installs when it is first shown. Not cancelable, so only the dialog's
            // buttons close it.
            final AlertDialog dialog = new AlertDialog.Builder(Activityhr9.this).create();
            dialog.show();
            dialog.setContentView(R.layout.alert_dialog);
            dialog.setCancelable(false);

            Button rate = (Button) dialog.findViewById(R.id.ratebtn);
            Button exit = (Button) dialog.findViewById(R.id.btndialogexit);
            Button cancel = (Button) dialog.findViewById(R.id.btndialogcancel);

            LinearLayout rateLayout = (LinearLayout) dialog.findViewById(R.id.layoutrate);

            // The rate row and the rate button carry the same handler.
            rateLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Example: on first use key1 is 0, so this starts the review. After a
                    // successful review key1 is 3, and the next tap opens the store page instead.
                    if(billingState==0){
                        checkPurchases();
                        dialog.dismiss();
                    }else{
                        dialog.dismiss();
                        finish();
                        // Storing 4 under "key" means later back presses skip the dialog, since
                        // only 3 shows it.
                        exitMode=4;
                        mainPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mainPrefs.edit();
                        editor.putInt("key", exitMode);
                        editor.apply();
                        Uri uri = Uri.parse(rateUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });

            rate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(billingState==0){
                        checkPurchases();
                        dialog.dismiss();
                    }else{
                        dialog.dismiss();
                        finish();
                        exitMode=4;
                        mainPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mainPrefs.edit();
                        editor.putInt("key", exitMode);
                        editor.apply();
                        Uri uri = Uri.parse(rateUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                }
            });

            exit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    exitMode=4;
                    mainPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mainPrefs.edit();
                    editor.putInt("key", exitMode);
                    editor.apply();
                }
            });
            // Cancel also finishes the activity; the stored 0 likewise keeps the dialog from
            // showing on the next back press.
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                    exitMode=0;
                    mainPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mainPrefs.edit();
                    editor.putInt("key", exitMode);
                    editor.apply();
                    dialog.dismiss();
                }
            });


        } catch (Exception e) {
            // If building the dialog throws, the exception is only printed and the back press ends
            // without closing the screen.
            e.printStackTrace();
        }
    }


    /**
     * Called at the start of onCreate and on each back press.
     */
    public void releaseMemory() {
        this.memoryHelper.clear();
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // Response codes: 0 is OK, 1 is user cancelled, 7 is item already owned; any other code is
        // ignored.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            // Branches: 2 clears the stop-ads flag, 1 clears the pro lock, 3 stores the dietitian
            // text with a support notice, and 4 blanks the chart texts. Within this class, clicks
            // assign only 3 and 4.
            if(pendingAction==2){
                if(showAds){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }else if(pendingAction==1){
                if(proLocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }else if(pendingAction==3){
                // For pendingAction 3, dietitianText holds the "diet.chart" value that onCreate
                // loaded last, and that value is written back under "dietitian". Both fields are
                // then re-read with " " as the fallback.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info"," ");
            }else if(pendingAction==4){
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1","");
            }
            // The activity finishes and starts its own intent again, so a fresh onCreate reloads
            // the updated preferences. The purchases are consumed afterwards from this instance's
            // billing client.
            finish();
            startActivity(getIntent());
            // A null purchase list means nothing is consumed.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (responseCode == 1) {
            Log.d("a","a");
        }else if (responseCode == 7) {
            // An already-owned item gets the same preference changes as a success, but no restart
            // and no consume.
            if(pendingAction==2){
                if(showAds){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }else if(pendingAction==1){
                if(proLocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }else if(pendingAction==3){
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info"," ");
            }else if(pendingAction==4){
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1","");
            }
        }
    }

    void acknowledgePurchase(Purchase purchase) {
        // State 1 is PURCHASED; pending purchases (state 2) are not consumed here.
        if (purchase.getPurchaseState() == 1) {
            // Consuming, rather than only acknowledging, lets the same in-app item be bought
            // again.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    int responseCode = billingResult.getResponseCode();
                    // A successful consume repeats the same preference writes as
                    // onPurchasesUpdated, which stores the same values a second time.
                    if (responseCode == 0) {
                        if(pendingAction==2){
                            if(showAds){
                                SharedPreferences.Editor editor = paymentPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }else if(pendingAction==1){
                            if(proLocked){
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.apply();
                            }
                        }else if(pendingAction==3){
                            SharedPreferences.Editor editor = dietitianPrefs.edit();
                            editor.putString("dietitian", dietitianText);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.apply();
                            dietitianText = dietitianPrefs.getString("dietitian", " ");
                            infoText = dietitianPrefs.getString("info"," ");
                        }else if(pendingAction==4){
                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.apply();
                            dietitianText = dietChartPrefs.getString("diet.chart", "");
                            infoText = dietChartPrefs.getString("info1","");
                        }
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
}
