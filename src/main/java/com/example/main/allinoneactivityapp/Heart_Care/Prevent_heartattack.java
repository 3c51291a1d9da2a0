/*
 * Shows a heart-care tips screen that sells in-app products, shows ads unless the stop-ads flag
 * was cleared, and may ask for a rating when the user leaves. onCreate reads flags from several
 * SharedPreferences files, starts the billing connection and wires the buttons; once product
 * details arrive, three purchase buttons launch billing flows. Purchase results come back through
 * onPurchasesUpdated and the consume callback, which both write the same preference flags chosen
 * by purchaseType, and a successful purchase restarts the activity so onCreate reads the new
 * flags. Back press shows the exit dialog, a loaded interstitial, or simply finishes.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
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
 * Registered as the purchase listener in startBillingConnection, so every billing flow launched
 * here reports back to onPurchasesUpdated on this instance.
 */
public class Prevent_heartattack extends Activity implements PurchasesUpdatedListener {

    /**
     * Banner view; assigned only when ads are on, which is why onDestroy checks it for null.
     */
    private AdView adView;
    TextView bloodPressureLink, cholesterolLink;
    /**
     * Holds the exit-dialog and review flags; the dialog and review code reopen this file before
     * each write.
     */
    SharedPreferences myPrefs;
    SharedPreferences orderPrefs;
    /**
     * Holds "pro" in the "unlock" file; a type 1 purchase writes false to it.
     */
    SharedPreferences unlockPrefs;
    /**
     * Holds "stop_add" in the "payment" file; true, the default when absent, means ads are
     * requested, and a type 2 purchase writes false.
     */
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    /**
     * Opened on the same "order_info" file as orderPrefs, so the diet chart keys and the dietitian
     * order keys live in one file.
     */
    SharedPreferences dietPrefs;

    /**
     * Read from the "delay" file under "ads", defaulting to 1.
     */
    int adDelay;
    Button dietitianButton, chartButton;
    Button consultButton, proButton;
    ImageView imageOne, imageTwo, imageThree, imageFour, imageFive;
    /**
     * Interstitial shown on back press; null until a load succeeds and set back to null once it is
     * dismissed or fails to show.
     */
    InterstitialAd rewardedAd;
    String title;
    String info;
    LinearLayout adLayout, adSecondLayout;
    String dietitian;
    FrameLayout adFrame;
    // Stored under "key"; 3 shows the exit dialog on back press.
    int exit;
    // Stored under "key1"; 3 once the in-app review flow has completed, else 0.
    int state;
    // Product picked by the buttons; decides what a completed purchase changes.
    int purchaseType = 0;
    /**
     * Built in startBillingConnection during onCreate; every purchase launch and consume call goes
     * through it.
     */
    BillingClient billingClient;
    MemoryCache adHelper = new MemoryCache();
    /**
     * Copies of "stop_add" and "pro" taken in onCreate and not reread later; both default to true
     * when the key is absent, and the purchase handlers write false only while these are still
     * true.
     */
    Boolean answer, proAnswer;

    /**
     * On OK it writes the flags for the current purchaseType, restarts the activity, then consumes
     * the returned purchases; on ITEM_ALREADY_OWNED it writes the same flags without restarting or
     * consuming; on USER_CANCELED it only logs. Any other response code changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {

                if (answer) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proAnswer) {
                    SharedPreferences.Editor isAppInstalled = unlockPrefs.edit();
                    isAppInstalled.putBoolean("pro", false);
                    isAppInstalled.apply();

                }

            } else if (purchaseType == 3) {
                // Type 3 stores the current dietitian value together with a fixed instruction
                // text, then reads both back into the fields.
                SharedPreferences.Editor isAppInsalled = orderPrefs.edit();
                isAppInsalled.putString("dietitian", dietitian);
                isAppInsalled.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                isAppInsalled.apply();
                // apply() updates the in-memory preferences at once, so these reads return the
                // values just put even though the disk write may still be pending.
                dietitian = orderPrefs.getString("dietitian", " ");
                info = orderPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                // Type 4 sets both diet chart keys to empty strings and refreshes the fields from
                // them.
                SharedPreferences.Editor e = dietPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitian = dietPrefs.getString("diet.chart", "");
                info = dietPrefs.getString("info1", "");
            }
            // finish() followed by starting the same intent recreates the screen so onCreate
            // rereads the flags; for example "stop_add" now false means no ads are requested.
            // finish() does not return early, so the consume loop below still runs.
            finish();
            startActivity(getIntent());
            // Each returned purchase is consumed; a null list skips the loop.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("A", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned: the same flag writes as on OK, so an earlier purchase still takes
            // effect, but the screen is not restarted and nothing is consumed.
            if (purchaseType == 2) {

                if (answer) {
                    SharedPreferences.Editor lockAppLock = paymentPrefs.edit();
                    lockAppLock.putBoolean("stop_add", false);
                    lockAppLock.apply();
                }
            } else if (purchaseType == 1) {

                if (proAnswer) {
                    SharedPreferences.Editor lockAppLock = unlockPrefs.edit();
                    lockAppLock.putBoolean("pro", false);
                    lockAppLock.apply();

                }

            } else if (purchaseType == 3) {
                SharedPreferences.Editor lockAppLock1 = orderPrefs.edit();
                lockAppLock1.putString("dietitian", dietitian);
                lockAppLock1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                lockAppLock1.apply();
                dietitian = orderPrefs.getString("dietitian", " ");
                info = orderPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor e = dietPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                dietitian = dietPrefs.getString("diet.chart", "");
                info = dietPrefs.getString("info1", "");
            }
        }

    }

    /**
     * Calls clear() on the MemoryCache instance; used by onCreate and onBackPressed.
     */
    public void refreshAdState() {
        adHelper.clear();
    }

    /**
     * Consumes a purchase in the PURCHASED state so the same product can be bought again;
     * purchases in any other state, such as pending, are skipped. When the consume succeeds the
     * callback repeats the flag writes from onPurchasesUpdated, reading purchaseType as it is when
     * the callback runs, not when the purchase was made.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchaseType == 2) {
                        if (answer) {
                            SharedPreferences.Editor lockAppLock = paymentPrefs.edit();
                            lockAppLock.putBoolean("stop_add", false);
                            lockAppLock.apply();
                        }
                    } else if (purchaseType == 1) {
                        if (proAnswer) {
                            SharedPreferences.Editor lockAppLock = unlockPrefs.edit();
                            lockAppLock.putBoolean("pro", false);
                            lockAppLock.apply();

                        }

                    } else if (purchaseType == 3) {
                        SharedPreferences.Editor lockAppLock1 = orderPrefs.edit();
                        lockAppLock1.putString("dietitian", dietitian);
                        lockAppLock1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        lockAppLock1.apply();
                        dietitian = orderPrefs.getString("dietitian", " ");
                        info = orderPrefs.getString("info", " ");
                    } else if (purchaseType == 4) {
                        SharedPreferences.Editor e = dietPrefs.edit();
                        e.putString("diet.chart", "");
                        e.putString("info1", "");
                        e.apply();
                        dietitian = dietPrefs.getString("diet.chart", "");
                        info = dietPrefs.getString("info1", "");
                    }
                }
            };
            // Asynchronous: the listener runs later, after onPurchasesUpdated has already called
            // finish(); it only writes preferences and fields, not views.
            billingClient.consumeAsync(params, listener);
        }
    }


    /**
     * With exit 3 the dialog decides what happens; otherwise a loaded interstitial is shown and
     * its callbacks finish the activity after it closes, and with no ad loaded the activity
     * finishes at once.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (exit == 3) {
            showExitDialog();
        } else {
            if (rewardedAd != null) {
                rewardedAd.show(Prevent_heartattack.this);
            } else {
                finish();
            }
        }
    }

    /**
     * Reads every stored flag before building the UI, because the ad block at the end depends on
     * answer. Purchase buttons first get listeners that only set purchaseType; loadSkuDetails
     * later replaces three of them with listeners that launch a purchase.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevent_heartattack);
        // Requests garbage collection; the runtime treats these calls as hints.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAdState();
        title = getResources().getString(R.string.app_name);

        orderPrefs = getSharedPreferences("order_info", 0);
        dietitian = orderPrefs.getString("dietitian", "");
        info = orderPrefs.getString("info", "");

        // Reading from the same file again replaces the dietitian and info values read just above;
        // when "diet.chart" and "info1" are absent both end up empty strings.
        dietPrefs = getSharedPreferences("order_info", 0);
        dietitian = dietPrefs.getString("diet.chart", "");
        info = dietPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        // Both default to 0 when unset, so on a first run back press skips the dialog.
        exit = myPrefs.getInt("key", 0);
        state = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        answer = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proAnswer = unlockPrefs.getBoolean("pro", true);


        //=====================================================
        //Code for in app purchase
        //=====================================================
        startBillingConnection();

        imageOne = findViewById(R.id.rate);
        imageTwo = findViewById(R.id.share);
        imageThree = findViewById(R.id.morerateapps);
        imageFour = findViewById(R.id.feedback);
        imageFive = findViewById(R.id.privacy);
        // Each image set here is cleared to 0 in onDestroy.
        imageOne.setImageResource(R.drawable.anim);
        imageTwo.setImageResource(R.drawable.anim1);
        imageThree.setImageResource(R.drawable.anim2);
        imageFour.setImageResource(R.drawable.anim3);
        imageFive.setImageResource(R.drawable.anim4);

        //=========Back Button ===============================================
        ImageView back = findViewById(R.id.backbutton);
        // The on-screen back arrow runs the same logic as the system back key.
        back.setOnClickListener(view ->
                onBackPressed());

        //===============================================================
        //===========Business Support Activity===============================
        //===============================================================

        Button business = findViewById(R.id.contact_our_dietitan);

        business.setOnClickListener(view ->

        {
            Intent i = new Intent(Prevent_heartattack.this, Choose_Bussiness_support.class);
            startActivity(i);
        });


        System.gc();
        Runtime.getRuntime().gc();
        refreshAdState();

        dietitianButton = findViewById(R.id.purchased_dietitian);
        chartButton = findViewById(R.id.diet_chart);
        consultButton = findViewById(R.id.dietitian_consultation);
        proButton = findViewById(R.id.pro_version);

        // These listeners only record which product was chosen; chartButton gives 4,
        // dietitianButton and consultButton give 3.
        chartButton.setOnClickListener(view -> {
            purchaseType = 4;
        });

        dietitianButton.setOnClickListener(view -> {
            purchaseType = 3;
        });


        consultButton.setOnClickListener(view ->

        {
            purchaseType = 3;
        });
        title = getResources().getString(R.string.app_name);

        bloodPressureLink = findViewById(R.id.tips_control_high_blood_pressure);
        // Opens the tips screen and finishes this one, removing it from the back stack.
        bloodPressureLink.setOnClickListener(view ->
        {
            Intent i = new Intent(Prevent_heartattack.this, Tips_control_high_blood_pressure.class);
            startActivity(i);
            finish();
        });
        cholesterolLink = findViewById(R.id.tips_reduce_high_cholesterol);
        cholesterolLink.setOnClickListener(view ->

        {
            Intent i = new Intent(Prevent_heartattack.this, Reduce_high_cholesterol.class);
            startActivity(i);
            finish();
        });

        // Both links and both ad containers start hidden; the banner listener below makes adLayout
        // visible again once an ad loads.
        bloodPressureLink.setVisibility(View.GONE);
        cholesterolLink.setVisibility(View.GONE);
        adLayout = findViewById(R.id.adLayout);
        adLayout.setVisibility(View.GONE);
        adSecondLayout = findViewById(R.id.adSecondLayout);
        adSecondLayout.setVisibility(View.GONE);
        // proButton opens ProHeart rather than starting a billing flow, and loadSkuDetails does
        // not rewire it.
        proButton.setOnClickListener(view ->

        {
            Intent i = new Intent(Prevent_heartattack.this, ProHeart.class);
            startActivity(i);
        });

        // Ads are requested only while "stop_add" was true at creation; after a stop-ads purchase
        // the restart reads false and this block is skipped, leaving all ad views hidden and
        // rewardedAd null.
        if (answer) {
            loadRewardedAd();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded; if the load fails it and adLayout remain
            // gone.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);

                }
            });
            LinearLayout linearLayout = findViewById(R.id.shimar);
            adFrame = findViewById(R.id.adFrame);
            NativeAdLoader.load(Prevent_heartattack.this, adFrame, linearLayout);

        }
    }

    /**
     * Loads an interstitial using the ad unit from resources and stores it in rewardedAd. Only
     * success is handled, so after a failed load the field stays null and back press just
     * finishes. Both the dismiss and failed-to-show callbacks call finish(), which is how a back
     * press ends once the ad closes.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Prevent_heartattack.this, getString(R.string.diet_tips_interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                rewardedAd = ad;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // Called when ad is dismissed.
                        rewardedAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        // Called when ad fails to show.
                        rewardedAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * Destroys the banner before super.onDestroy, then clears the five images set in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        imageOne.setImageResource(0);
        imageTwo.setImageResource(0);
        imageThree.setImageResource(0);
        imageFour.setImageResource(0);
        imageFive.setImageResource(0);
    }

    /**
     * Creates the client with pending purchases enabled and this activity as listener, then
     * connects. Only a successful setup loads product details, so a failed setup leaves the
     * buttons with their purchaseType listeners; a disconnect is not retried.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Prevent_heartattack.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Launches the purchase flow for the second entry of the returned list, so the product bought
     * depends on that list's order. A list shorter than two throws, and the catch prints it, so
     * the tap does nothing.
     */
    private void buySkuAtIndex1(List<SkuDetails> skuDetails, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(1))
                    .build();
            billingClient.launchBillingFlow(Prevent_heartattack.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as buySkuAtIndex1, also using index 1; wired to consultButton.
     */
    private void buySkuAtIndex1Alt(List<SkuDetails> skuDetails, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(1))
                    .build();
            billingClient.launchBillingFlow(Prevent_heartattack.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries four one-time products in a single call. The callback rewires buttons only when the
     * result is OK and the list is not null.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // These replace the listeners set in onCreate, so from now on taps launch a
                // purchase without changing purchaseType.
                dietitianButton.setOnClickListener(view -> buySkuAtIndex1(skuDetailsList, view));
                consultButton.setOnClickListener(view -> buySkuAtIndex1Alt(skuDetailsList, view));
                chartButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds a custom-layout dialog that back press and outside taps can't cancel, so one of its
     * controls must close it. The rate controls either start the in-app review while state is 0,
     * or store exit 4 and open the store page; "yes" stores 4 and "cancel" stores 0, both
     * finishing the activity. Since only 3 shows this dialog, either answer keeps it from
     * appearing again until "key" holds 3.
     */
    public void showExitDialog() {
        try {
            final android.app.AlertDialog exitDialog = new android.app.AlertDialog.Builder(Prevent_heartattack.this).create();
            exitDialog.show();
            // The custom layout is set after show(); set before, the layout the AlertDialog
            // installs when first shown would replace it.
            exitDialog.setContentView(R.layout.dialog);
            exitDialog.setCancelable(false);
            LinearLayout bottomLayout = (LinearLayout) exitDialog.findViewById(R.id.bottom_layout);

            Button rate = exitDialog.findViewById(2131296467);
            Button yes = exitDialog.findViewById(R.id.yes);
            Button cancel = exitDialog.findViewById(R.id.cancel);
            // The whole bottom area and the rate button run the same branch.
            bottomLayout.setOnClickListener(v -> {
                if (state == 0) {
                    showInAppReview();
                    exitDialog.dismiss();
                } else {
                    exitDialog.dismiss();
                    finish();
                    exit = 4;
                    myPrefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exit);
                    editor.apply();
                    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
                    // Opens the store listing in whichever app handles ACTION_VIEW for that
                    // address.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            });
            rate.setOnClickListener(view ->
            {
                if (state == 0) {
                    showInAppReview();
                    exitDialog.dismiss();
                } else {
                    exitDialog.dismiss();
                    finish();
                    exit = 4;
                    myPrefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exit);
                    editor.apply();
                    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            });
            yes.setOnClickListener(view ->

            {
                exitDialog.dismiss();
                finish();
                exit = 4;
                myPrefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exit);
                editor.apply();

            });

            cancel.setOnClickListener(view ->

            {
                finish();
                // Cancel also finishes the activity, but stores 0 instead of 4.
                exit = 0;
                myPrefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exit);
                editor.apply();
                exitDialog.dismiss();
            });
        } catch (Exception e) {
            // Any exception during setup, such as a view missing from the layout, is caught and
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Requests review info, then launches the review flow with it. When the launch completes,
     * state becomes 3 on success or 0 otherwise, is saved under "key1", and the activity finishes;
     * if the request itself fails, state is set to 0 only in memory and the activity stays open.
     */
    public void showInAppReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Prevent_heartattack.this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        reviewManager.launchReviewFlow(Prevent_heartattack.this, (ReviewInfo) task.getResult())
                                .addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {
                                        state = 3;
                                    } else {
                                        state = 0;
                                    }
                                    myPrefs = getSharedPreferences("My Pref", 0);
                                    SharedPreferences.Editor editor = myPrefs.edit();
                                    editor.putInt("key1", state);
                                    editor.apply();
                                    finish();
                                });
                    } else {
                        state = 0;
                    }
                });
    }

    /**
     * Buys the first entry of the returned list; wired to chartButton. An empty list throws, which
     * the catch prints.
     */
    private void buyFirstSku(List<SkuDetails> skuDetails, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(0))
                    .build();
            billingClient.launchBillingFlow(Prevent_heartattack.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
