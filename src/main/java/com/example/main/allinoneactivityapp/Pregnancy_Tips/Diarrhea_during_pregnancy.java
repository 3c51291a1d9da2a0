/*
 * Shows a three-image pregnancy tip screen, optionally with banner, native and interstitial ads,
 * and sells in-app items through the Play Billing client. onCreate reads saved flags from several
 * SharedPreferences files, starts the billing connection and, while the stop_add flag is still
 * true, loads the ads; queryProducts later swaps the buy buttons' listeners for ones that launch
 * billing flows. Purchase results arrive in onPurchasesUpdated, which writes the flags chosen by
 * purchaseType, restarts the screen and consumes the purchases. Back presses either open a
 * rate/exit dialog, driven by the key and key1 ints in My Pref, or show the interstitial, whose
 * dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Diarrhea_during_pregnancy extends Activity implements PurchasesUpdatedListener {

    /**
     * purchaseType picks the branch of the purchase handlers: 1 clears the pro flag, 2 clears
     * stop_add, 3 saves the dietitian order text, 4 blanks the diet chart keys, and 0 matches
     * none; only 3 and 4 are ever assigned in this class. purchaseStatus holds the review state
     * saved as key1: 0 means an in-app review is still to be requested, 3 means a review flow
     * completed.
     */
    int purchaseType=0,purchaseStatus;
    /**
     * Store page opened by the dialog's rate paths once key1 is no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * orderPrefs and dietPrefs both open the same jdoe file; paymentPrefs holds stop_add,
     * unlockPrefs holds pro, and myPrefs is the My Pref file with key and key1.
     */
    SharedPreferences unlockPrefs, orderPrefs,myPrefs,dietPrefs,paymentPrefs;
    SharedPreferences delayPrefs;

    private AdView adView;
    LinearLayout adLayout;
    LinearLayout secondAdLayout;

    /**
     * Cleared through runAdHelper twice in onCreate and at the start of every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    ImageView imageee,imageee1,imageee2;

    Button dietitian, diet, consult, proinfo;
    BillingClient mBillingClient;

    FrameLayout nativeAdContainer;

    TextView textview1;
    TextView textview2;

    InterstitialAd mInterstitialAd;

    /**
     * Exit button: closes the dialog and the screen and saves 4 under key; since only 3 opens the
     * dialog, a later back press goes straight to the interstitial-or-finish path.
     */
    private void onExitClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        pendingState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key", pendingState);
        e.apply();
    }

    /**
     * Remind-later button: saves 0 under key, which, like 4, is not the value 3 that opens the
     * dialog; finish only schedules the close, so dismissing afterwards still runs.
     */
    private void onRemindLaterClick(AlertDialog dialog, View view) {

        finish();
        pendingState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key", pendingState);
        e.apply();
        dialog.dismiss();
    }

    /**
     * Tap anywhere on the dialog layout: same branching as the rate button. With key1 still 0 it
     * requests an in-app review and leaves the activity open; otherwise it saves 4 under key,
     * finishes and opens the store page through an ACTION_VIEW intent.
     */
    private void onDialogLayoutClick(AlertDialog dialog, View view) {

        if (purchaseStatus == 0) {

            requestConsentInfo();
            dialog.dismiss();

        } else {

            dialog.dismiss();
            finish();

            pendingState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor e = myPrefs.edit();
            e.putInt("key", pendingState);
            e.apply();

            Uri abc = Uri.parse(playStoreUrl);

            startActivity(new Intent(Intent.ACTION_VIEW, abc));
        }
    }

    /**
     * Example: first press with key1 = 0 starts the review flow; if that flow completes, key1
     * becomes 3, so the next time the dialog appears this button stores key = 4 and opens the
     * store URL instead.
     */
    private void onRateClick(AlertDialog dialog, View view) {

        if (purchaseStatus == 0) {

            requestConsentInfo();
            dialog.dismiss();

        } else {

            dialog.dismiss();
            finish();

            pendingState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editora = myPrefs.edit();
            editora.putInt("key", pendingState);
            editora.apply();

            Uri abc = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, abc));
        }
    }

    /**
     * Last step of the review request: success stores 3 under key1, failure 0, and the activity
     * finishes either way. Success only means the flow completed; the review API does not report
     * whether a review was left.
     */
    private void onReviewFlowComplete(Task task) {
        if (task.isSuccessful()) {

            purchaseStatus = 3;

        } else {

            purchaseStatus = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e5 = myPrefs.edit();
        e5.putInt("key1", purchaseStatus);
        e5.apply();
        finish();
    }

    /**
     * Middle step: with a ReviewInfo from requestReviewFlow it launches the review UI; on failure
     * it only resets purchaseStatus in memory, saves nothing and leaves the activity open.
     */
    private void onReviewInfoRequested(ReviewManager reviewManager, Task task) {

        if (task.isSuccessful()) {

            reviewManager.launchReviewFlow(Diarrhea_during_pregnancy.this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> onReviewFlowComplete(task1));

        }

        else {

            purchaseStatus = 0;

        }
    }

    String titleText;

    /**
     * Initial diet chart listener: only records type 4 and starts no purchase; queryProducts
     * replaces it once product details arrive.
     */
    private void onDietChartClick(View v) {

        purchaseType = 4;

    }

    /**
     * Records type 3 until queryProducts installs the billing listener on this button.
     */
    private void onDietitianClick(View v) {

        purchaseType = 3;

    }

    /**
     * Same as the dietitian placeholder: type 3 until replaced by queryProducts.
     */
    private void onConsultClick(View v) {

        purchaseType = 3;

    }

    /**
     * Finishing after the start removes this screen from the back stack, so back from Activityp9
     * does not return here.
     */
    private void openActivityp9(View v) {

        startActivity(new Intent(Diarrhea_during_pregnancy.this, Activityp9.class));
        finish();

    }

    private void openDiabetesDuringPregnancy(View v) {

        startActivity(new Intent(Diarrhea_during_pregnancy.this, Diabetes_during_pregnancy.class));
        finish();

    }

    /**
     * Opens Propragnancy without finishing, so back returns to this screen.
     */
    private void openProPregnancy(View v) {

        Intent intent_old = new Intent(Diarrhea_during_pregnancy.this, Propragnancy.class);
        startActivity(intent_old);

    }

    /**
     * Routes the on-screen back arrow through onBackPressed so it gets the same dialog or
     * interstitial handling.
     */
    private void onBackClick(View v) {

        onBackPressed();

    }

    private void openBusinessSupport(View v) {

        Intent i = new Intent(Diarrhea_during_pregnancy.this, Choose_Bussiness_support.class);
        startActivity(i);

    }

    /**
     * Loads one interstitial asynchronously; until onAdLoaded runs, mInterstitialAd stays null and
     * showInterstitialOrFinish just finishes. Both the dismiss and failed-to-show callbacks finish
     * the activity, so showing the ad defers the finish until the ad closes.
     */
    private void loadInterstitialAd() {


        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_ad_1_end_venue), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                finish();
                                // Cleared so the same ad object is not shown a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * Prefs are read before the billing setup and the ad block because adsStopped decides whether
     * any ad loads, and the billing handlers later write through these same SharedPreferences
     * objects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.diarrhea);

        // Garbage-collection requests around the setup are only hints; the runtime may ignore
        // them.
        System.gc();
        Runtime.getRuntime().gc();


        runAdHelper();
        titleText = getResources().getString(R.string.diarrhea_during_pregnancy);
        // Both prefs objects name the jdoe file, and the second pair of reads overwrites the
        // first, so dietitianOrder and infoMessage end up holding diet.chart and info1, or empty
        // strings when absent.
        orderPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianOrder = orderPrefs.getString("dietitian", "");
        infoMessage = orderPrefs.getString("info", "");
        dietPrefs = getSharedPreferences("jdoe", MODE_PRIVATE);
        dietitianOrder = dietPrefs.getString("diet.chart", "");
        infoMessage = dietPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE); // 0 - for private mode
        // Decides in onBackPressed whether the exit dialog shows; only 3 does, and 0 is used when
        // nothing was saved.
        pendingState = myPrefs.getInt("key", 0); // 0 is the default value.

        SharedPreferences s1 = getSharedPreferences("My Pref", MODE_PRIVATE); // 0 - for private mode
        // key1 sits in the same file and holds the review state described at purchaseStatus.
        purchaseStatus = s1.getInt("key1", 0); // 0 is the default value.

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);

        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load on a fresh install; a type 2 purchase writes false, and
        // the restart that follows skips the whole ad block.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // Also defaults to true; a type 1 purchase sets it false.
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Connects asynchronously; queryProducts runs only after a successful setup, so until then
        // the buttons keep the placeholder listeners set below.
        setupBillingClient();


        System.gc();
        Runtime.getRuntime().gc();

        runAdHelper();

        imageee= findViewById(R.id.imageee0);
        imageee1=findViewById(R.id.imageee1);
        imageee2=findViewById(R.id.imageee2);
        imageee.setImageResource(R.drawable.diarrhea_0);
        imageee1.setImageResource(R.drawable.diarrhea_1);
        imageee2.setImageResource(R.drawable.diarrhea_2);


        dietitian = findViewById(R.id.ButtonDietitian);

        diet = findViewById(R.id.ButtonDietChart);

        consult = findViewById(R.id.ButtonConsult);

        proinfo = findViewById(R.id.ButtonAdsNPro);

        // Placeholder listeners that only set purchaseType; queryProducts overwrites them when
        // product details come back.
        diet.setOnClickListener(v -> onDietChartClick(v));
        dietitian.setOnClickListener(v -> onDietitianClick(v));
        consult.setOnClickListener(v -> onConsultClick(v));

        titleText=getResources().getString(R.string.diarrhea_during_pregnancy);

        textview1 = (TextView) findViewById(R.id.textView);
        textview1.setOnClickListener(v -> openActivityp9(v));
        textview2 = (TextView) findViewById(R.id.textView2);
        textview2.setOnClickListener(v -> openDiabetesDuringPregnancy(v));

        // Both links are hidden here, so their navigation listeners fire only if the views become
        // visible.
        textview1.setVisibility(View.GONE);
        textview2.setVisibility(View.GONE);

        // Both ad containers start GONE; the banner's onAdLoaded shows the first, and nothing in
        // this class shows the second.
        adLayout=(LinearLayout)findViewById(R.id.ad_container1);
        adLayout.setVisibility(View.GONE);

        secondAdLayout=(LinearLayout)findViewById(R.id.ad_container2);
        secondAdLayout.setVisibility(View.GONE);

        proinfo.setOnClickListener(v -> openProPregnancy(v));

        ImageView bacckbtn = (ImageView) findViewById(R.id.imageView3);

        bacckbtn.setOnClickListener(v -> onBackClick(v));

        Button about = (Button) findViewById(R.id.ButtonAboutUs);

        about.setOnClickListener(v -> openBusinessSupport(v));

        // Skipped entirely once stop_add is false, leaving adView and mInterstitialAd null;
        // onDestroy and showInterstitialOrFinish both check for that null.
        if (adsStopped) {

            loadInterstitialAd();

            adView = (AdView) findViewById(R.id.adView_Dairrhea_during_pgnancy);

            // Banner stays hidden until it actually has an ad, so a failed load leaves no empty
            // slot.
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

            LinearLayout NA_Container = (LinearLayout) findViewById(R.id.NA_Container);

            nativeAdContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            // NativeAdLoader receives the placeholder frame and its outer container.
            NativeAdLoader.load(this, nativeAdContainer, NA_Container);

        }

    }

    /**
     * Boxed and null until onCreate reads pro; checked before a type 1 write so false is written
     * only while the flag is still true.
     */
    Boolean proUnlocked;

    /**
     * Builds a non-cancelable custom dialog whose four clickable views each persist a choice. Any
     * exception while building it, such as a view id missing from the layout, is caught and
     * printed, and the remaining listeners are not set.
     */
    public void showExitDialog() {

        try {

            AlertDialog diaBox = new AlertDialog.Builder(this).create();

            // The layout is set after show(), so it replaces the dialog's own content and the
            // findViewById calls below search it.
            diaBox.show();

            diaBox.setContentView(R.layout.custom_dialog);

            // Not cancelable: back and outside taps do not close it, only its buttons do.
            diaBox.setCancelable(false);

            Button diaBoxremindlaterr = (Button) diaBox.findViewById(R.id.btnremindlater);

            Button diaBoxremoveDuplicatess = (Button) diaBox.findViewById(R.id.btnremoveduplicates);
            Button diaBoxExitCleaner = (Button) diaBox.findViewById(R.id.ButtonExit);
            LinearLayout customDialog = (LinearLayout) diaBox.findViewById(R.id.customDialog);

            customDialog.setOnClickListener(v -> onDialogLayoutClick(diaBox, v));

            diaBoxremoveDuplicatess.setOnClickListener(v -> onRateClick(diaBox, v));

            diaBoxExitCleaner.setOnClickListener(v -> onExitClick(diaBox, v));

            diaBoxremindlaterr.setOnClickListener(v -> onRemindLaterClick(diaBox, v));


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Destroys the banner only when the ad block created it, then clears the three images with
     * resource 0, which removes their drawables.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        imageee.setImageResource(0);
        imageee1.setImageResource(0);
        imageee2.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * With an interstitial loaded, the finish is left to its dismiss or failure callback;
     * otherwise the screen closes at once.
     */
    private void showInterstitialOrFinish() {

        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.show(this);
        } else {
            finish();

        }
    }

    /**
     * Pending purchases are enabled, and every purchase result is delivered to this activity's
     * onPurchasesUpdated.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // onBillingServiceDisconnected does nothing, so products are queried only after a
        // successful setup on this connection.
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; query the products.
                    queryProducts();
                }
            }
        });

    }

    /**
     * Starts the Play in-app review request; the result passes through onReviewInfoRequested and
     * then onReviewFlowComplete.
     */
    public void requestConsentInfo() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewInfoRequested(reviewManager, task));

    }

    /**
     * pendingState mirrors key in My Pref; adDelay is read from the delay file with default 1.
     */
    int pendingState;
    int adDelay;

    Boolean adsStopped;

    /**
     * Calls clear on this activity's MemoryCache instance.
     */
    public void runAdHelper() {

        adHelper.clear();

    }

    /**
     * Requests details for four in-app product ids and, on an OK, non-null result, rewires the
     * three purchase buttons to launch billing flows. The buttons pick by position in the returned
     * list: dietitian and consult both use index 1, diet uses index 0. If the list is too short,
     * get throws and the catch prints it, so no flow starts. The new listeners never set
     * purchaseType, so it keeps whatever a placeholder click stored before this callback ran, or
     * 0.
     */
    public void queryProducts() {

        List<String> s = new ArrayList<>();

        s.add("dietitian.consultation");
        s.add("diet.chart");
        s.add("stop.ads");
        s.add("unlock.pro");

        SkuDetailsParams.Builder b = SkuDetailsParams.newBuilder();

        b.setSkusList(s).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(b.build(), (SkuDetailsResponseListener) (billingResult, skuDetailsList) -> {


            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                dietitian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // The returned code is not used; the purchase outcome arrives later in
                            // onPurchasesUpdated.
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(Diarrhea_during_pregnancy.this, flowParams).getResponseCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                consult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
                            mBillingClient.launchBillingFlow(Diarrhea_during_pregnancy.this, flowParams).getResponseCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                diet.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        try {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                            mBillingClient.launchBillingFlow(Diarrhea_during_pregnancy.this, flowParams).getResponseCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });



            }

        });


    }

    String dietitianOrder, infoMessage;

    /**
     * On OK, writes the flag for the current purchaseType, restarts this activity so onCreate
     * rereads the flags, then consumes each returned purchase. ITEM_ALREADY_OWNED writes the same
     * flags without restarting or consuming; USER_CANCELED and other codes change nothing.
     * Example: purchaseType 2 with stop_add true writes false, and the restarted screen reads
     * adsStopped false and loads no ads.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (purchaseType == 2) {

                // Writes only while the flag is still true, so a repeat result leaves it
                // unchanged.
                if (adsStopped) {

                    SharedPreferences.Editor spe = paymentPrefs.edit();

                    spe.putBoolean("stop_add", false);
                    spe.apply();
                }

            } else if (purchaseType == 1) {

                if (proUnlocked) {

                    SharedPreferences.Editor spe = unlockPrefs.edit();

                    spe.putBoolean("pro", false);
                    spe.commit();

                }

            } else if (purchaseType == 3) {

                // Writes back the dietitian value read in onCreate with the fixed info text, then
                // rereads both with a one-space default.
                SharedPreferences.Editor spe = orderPrefs.edit();

                spe.putString("dietitian", dietitianOrder);
                spe.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                spe.apply();

                dietitianOrder = orderPrefs.getString("dietitian", " ");
                infoMessage = orderPrefs.getString("info", " ");
            } else if (purchaseType == 4) {

                // Type 4 blanks both diet chart keys and reloads the same empty values.
                SharedPreferences.Editor spe = dietPrefs.edit();

                spe.putString("diet.chart", "");
                spe.putString("info1", "");
                spe.commit();

                dietitianOrder = dietPrefs.getString("diet.chart", "");
                infoMessage = dietPrefs.getString("info1", "");

            }


            // A fresh instance from the same intent replaces this one and rereads every
            // preference; the loop below still runs in this instance.
            finish();
            startActivity(getIntent());

            // Each purchase goes to acknowledgePurchase, which consumes it.
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            // The user cancelled the purchase; nothing to do.

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (purchaseType == 2) {

                if (adsStopped) {

                    SharedPreferences.Editor spe = paymentPrefs.edit();

                    spe.putBoolean("stop_add", false);
                    spe.apply();
                }

            } else if (purchaseType == 1) {

                if (proUnlocked) {

                    SharedPreferences.Editor spe = unlockPrefs.edit();

                    spe.putBoolean("pro", false);
                    spe.commit();
                }

            } else if (purchaseType == 3) {

                SharedPreferences.Editor spe = orderPrefs.edit();

                spe.putString("dietitian", dietitianOrder);
                spe.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                spe.commit();

                dietitianOrder = orderPrefs.getString("dietitian", " ");
                infoMessage = orderPrefs.getString("info", " ");

            } else if (purchaseType == 4) {

                SharedPreferences.Editor spe = dietPrefs.edit();

                spe.putString("diet.chart", "");
                spe.putString("info1", "");
                spe.commit();

                dietitianOrder = dietPrefs.getString("diet.chart", "");
                infoMessage = dietPrefs.getString("info1", "");

            }


        }
    }

    /**
     * Consumes, rather than only acknowledges, each purchase in the PURCHASED state, so the item
     * can be bought again; pending purchases are skipped. After a successful consume it repeats
     * the preference writes of onPurchasesUpdated, using purchaseType as it stands when the
     * callback runs.
     */
    void acknowledgePurchase(com.android.billingclient.api.Purchase purchase) {

        if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (purchaseType == 2) {

                            if (adsStopped) {

                                SharedPreferences.Editor spe = paymentPrefs.edit();

                                spe.putBoolean("stop_add", false);
                                spe.apply();
                            }

                        } else if (purchaseType == 1) {

                            if (proUnlocked) {

                                SharedPreferences.Editor spe = unlockPrefs.edit();


                                spe.putBoolean("pro", false);
                                spe.commit();
                            }

                        } else if (purchaseType == 3) {

                            SharedPreferences.Editor spe = orderPrefs.edit();


                            spe.putString("dietitian", dietitianOrder);
                            spe.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            spe.commit();

                            dietitianOrder = orderPrefs.getString("dietitian", " ");
                            infoMessage = orderPrefs.getString("info", " ");

                        } else if (purchaseType == 4) {

                            SharedPreferences.Editor spe = dietPrefs.edit();


                            spe.putString("diet.chart", "");
                            spe.putString("info1", "");
                            spe.commit();

                            dietitianOrder = dietPrefs.getString("diet.chart", "");
                            infoMessage = dietPrefs.getString("info1", "");

                        }

                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * The MemoryCache is cleared first; then a saved key of 3 opens the rate/exit dialog, and any
     * other value shows the loaded interstitial or finishes.
     */
    @Override
    public void onBackPressed() {

        runAdHelper();

        if (pendingState == 3) {

            showExitDialog();

        } else {

            showInterstitialOrFinish();
        }

    }

}
