/*
 * Runs one screen of the digestion section. It shows a background image and buttons, sells four
 * one-time in-app products through Google Play Billing, and shows banner, native and interstitial
 * ads unless the "stop_add" flag is false. onCreate reads stored flags from several
 * SharedPreferences files, starts the billing connection and wires click listeners. Once product
 * details arrive, bindSkuButtons replaces the listeners on three buttons with purchase launches.
 * Purchase results come back through onPurchasesUpdated, which writes flags according to mode,
 * restarts the activity and consumes each purchase; the consume callback writes the same flags
 * again. The exit dialog and the in-app review flow store integers under "key" and "key1" in "My
 * Pref", which onCreate reads back on the next launch.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityd3 extends Activity implements PurchasesUpdatedListener {
    /**
     * All six are assigned in onCreate; dietitianPrefs and dietChartPrefs both open the "app_user"
     * file, so they read and write the same store.
     */
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs;

    ImageView img2111;

    /**
     * Selects which stored flags a successful purchase writes in onPurchasesUpdated and
     * resetPurchaseFlag; click handlers in this class set it to 3 or 4, and a value outside 1 to 4
     * writes nothing.
     */
    int mode = 0;
    String appName;
    /**
     * Exit-dialog state read from "key" in "My Pref", default 0; value 3 makes back press open the
     * exit dialog, whose buttons store 4 or 0.
     */
    int savedKey;
    TextView textView, textView2;
    LinearLayout adContainerLayout, bottomLayout;
    private AdView bannerAdView;
    FrameLayout adContainerView;

    Button button, button2, button3, button4;
    String dietitianText;
    String infoText;
    /**
     * Read with default true, so ads load until a purchase path stores false; proUnlocked follows
     * the same pattern for "pro".
     */
    Boolean stopAds;
    Boolean proUnlocked;

    BillingClient billingClient;
    /**
     * Opened with ACTION_VIEW from the exit dialog once a successful review flow has been
     * recorded.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.app";

    // Subscription state variable
    int subscriptionState;

    // Reference to the AdHelper class
    MemoryCache adHelper = new MemoryCache();

    /**
     * Set when the interstitial finishes loading and cleared when it is dismissed or fails to
     * show; null makes back press finish at once.
     */
    InterstitialAd mInterstitialAd;
    int adDelay;


    //---------------------------------billing----------------------------------------------------------------


    private void purchaseFirstSku(List<SkuDetails> skuDetails, View listener) {
        try {
            // Index 0 is the first entry of the list returned by the query; an empty list throws,
            // the catch only prints it, and no billing screen appears.
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
            // The purchase outcome arrives asynchronously in onPurchasesUpdated because this
            // activity is the billing listener; the code returned here is not used.
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();
        } catch (Exception ae) {

            ae.printStackTrace();
        }

    }


    private void bindSkuButtons(BillingResult billingResult, List skuDetailsList) {
        // Only a successful query with a list replaces the mode-setting listeners from onCreate;
        // after that, clicks on these buttons no longer change mode, so it keeps its last value.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            // button2 and button4 both launch the entry at index 1, button3 the entry at index 0.
            button2.setOnClickListener(listener -> purchaseSecondSku(skuDetailsList, listener));
            button4.setOnClickListener(listener -> purchaseSecondSkuAlt(skuDetailsList, listener));
            button3.setOnClickListener(listener -> purchaseFirstSku(skuDetailsList, listener));
        }

    }


    //-----------------------------------------------------------------------------------------------------------------

    private void onBackButtonClicked(View listener) {
        onBackPressed();
    }

    private void openBusinessSupport(View listener) {
        startActivity(new Intent(Activityd3.this, Choose_Bussiness_support.class));
    }

    private void setModeFour(View listener) {
        // Makes a later successful purchase clear "diet.chart" and "info1".
        mode = 4;

    }

    private void setModeThree(View listener) {
        // Makes a later successful purchase store the dietitian text and the order-number
        // instructions.
        mode = 3;

    }

    private void setModeThreeFromAlt(View listener) {
        mode = 3;

    }

    private void openActivityD2(View listener) {
        startActivity(new Intent(Activityd3.this, Activityd2.class));
        // finish keeps this screen off the back stack once Activityd2 opens.
        finish();
    }


    private void openActivityD4(View listener) {
        startActivity(new Intent(Activityd3.this, Activityd4.class));
        finish();
    }


    private void openProDigestion(View listener) {
        // Unlike the other navigation handlers, this leaves the current screen open beneath
        // ProDigestion.
        startActivity(new Intent(Activityd3.this, ProDigestion.class));

    }


    private void exitAndSaveFour(AlertDialog dialog, View listenerbtn3) {
        dialog.dismiss();
        // finish only schedules the close, so the preference write below still runs.
        finish();
        savedKey = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        // Storing 4 means the next onCreate reads a value other than 3, so back press takes the
        // interstitial path instead of this dialog.
        editor1.putInt("key", savedKey);
        editor1.apply();
    }

    private void exitAndSaveZero(AlertDialog dialog, View listenerbtn2) {
        // Storing 0 likewise stops the dialog from appearing on later back presses.
        finish();
        savedKey = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key", savedKey);
        editor1.apply();
        dialog.dismiss();
    }

    private void onRateDialogClicked(AlertDialog dialog, View listenerbtn1) {
        // Value 0 means no successful review flow is recorded; the flow is started, and this
        // screen stays open only if requesting the flow fails.
        if (subscriptionState == 0) {
            fetchSubscriptionStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            savedKey = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = myPrefs.edit();
            editor1.putInt("key", savedKey);
            editor1.apply();

            // With a successful review already recorded, the store listing is opened instead of
            // the in-app prompt.
            Uri launchBrowser = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, launchBrowser));
        }
    }


    /**
     * Same steps as onRateDialogClicked, wired to btn1 instead of the rate_us layout.
     */
    private void onRateDialogRetry(AlertDialog dialog, View listenerbtn1) {
        if (subscriptionState == 0) {
            fetchSubscriptionStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            savedKey = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = myPrefs.edit();
            editor1.putInt("key", savedKey);
            editor1.apply();

            Uri launchBrowser = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, launchBrowser));
        }
    }


    //----------------------------------in-app review-------------------------------------------------------------------------

    private void saveSubscriptionState(Task readyTask) {
        // Result of launchReviewFlow: success stores 3 under "key1", anything else stores 0, so on
        // the next launch the rate buttons take the store-listing branch only after a success.
        if (readyTask.isSuccessful()) {
            subscriptionState = 3;
        } else {
            subscriptionState = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key1", subscriptionState);
        editor1.apply();

        // Runs after either outcome, so every completed review flow closes this screen.
        finish();

    }

    private void checkSubscription(ReviewManager consentInformation, Task taskConsent) {
        // ReviewInfo from a successful request is needed to launch the flow; on failure only the
        // in-memory state becomes 0 and nothing is stored.
        if (taskConsent.isSuccessful()) {

            ReviewInfo reviewInfo = (ReviewInfo) taskConsent.getResult();
            consentInformation.launchReviewFlow(this, reviewInfo).addOnCompleteListener(readyTask -> saveSubscriptionState(readyTask));

        } else {

            subscriptionState = 0;
        }
    }


    //----------------------------------interstitialad-----------------------------------------------------------------------------
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // No failure callback is overridden, so a failed load leaves mInterstitialAd null and back
        // press finishes directly.
        InterstitialAd.load(this, getString(R.string.google_ad_interstitial_digestion3), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd Ad) {

                mInterstitialAd = Ad;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Closing here stands in for the finish that back press deferred; the
                        // reference is dropped because an interstitial is shown only once.
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad showed the full screen content.
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            }
        });

    }

    //--------------------------------------------------------------------------------------------------

    private void startBillingConnection() {
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup, since querySkuDetailsAsync
                // needs a connected client.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Billing connection successful, query products.
                    queryProducts();

                }
            }
        });
    }

    private void showInterstitialOrFinish() {
        // Without a loaded ad (none is requested when stopAds is false) the activity closes now;
        // otherwise closing waits for the ad's dismiss or failure callback.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);

        } else {

            finish();
        }
    }

    //----------------------------------------------------------------------------------------------------------------

    private void resetPurchaseFlag(BillingResult billingResult, String purchaseToken) {

        // Consume callback from handlePurchase; repeats the flag writes of onPurchasesUpdated for
        // the current mode.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (mode == 2) {
                // Example: mode 2 with stopAds true stores stop_add=false; the next onCreate reads
                // false and skips banner, native and interstitial loading.
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {

                if (proUnlocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                }
            } else if (mode == 3) {
                SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                // dietitianText holds whatever was last read into it; after onCreate that is the
                // "diet.chart" entry of the same "app_user" file.
                editor2.putString("dietitian", dietitianText);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();

                // Reading right after apply returns the new values, because apply updates the
                // in-memory map before writing to disk.
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");


            } else if (mode == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                // Empty strings overwrite both diet chart entries, so both texts read back as "".
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();


                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");


            }
        }

    }

    //----------------------------------------------------------------------------------------------------------

    private void purchaseSecondSku(List<SkuDetails> skuDetails, View listener) {
        try {

            // Index 1 is the second returned entry; a list with fewer than two entries throws and
            // the catch only prints it.
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();


        } catch (Exception ae) {

            ae.printStackTrace();

        }

    }

    private void purchaseSecondSkuAlt(List<SkuDetails> skuDetails, View listener) {
        try {
            // Same launch as purchaseSecondSku, bound to button4.
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this, purchaseParams).getResponseCode();

        } catch (Exception ae) {

            ae.printStackTrace();
        }
    }




    //---------------------------------------------------------------------------------------------------

    public void queryProducts() {
        // All four IDs are queried as one-time INAPP products; the order of the returned list
        // decides which products indexes 0 and 1 reach.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> bindSkuButtons(billingResult, skuDetailsList));
    }


    //----------------------------------------------------------------------------------------------------------------

    public void showExitDialog() {

        try {
            // The custom layout is set after show() so it replaces the content AlertDialog
            // installs when first shown; findViewById then finds the layout's buttons.
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();

            dialog.setContentView(R.layout.reverse_dialog);
            // Not cancelable, so the dialog closes only through its own buttons.
            dialog.setCancelable(false);

            Button btn1 = (Button) dialog.findViewById(R.id.btn1);
            Button btn2 = (Button) dialog.findViewById(R.id.btn2);
            Button btn3 = (Button) dialog.findViewById(R.id.btn3);
            LinearLayout rateUsButton = (LinearLayout) dialog.findViewById(R.id.rate_us);

            rateUsButton.setOnClickListener(listenerbtn1 -> onRateDialogClicked(dialog, listenerbtn1));
            btn1.setOnClickListener(listenerbtn1 -> onRateDialogRetry(dialog, listenerbtn1));
            btn2.setOnClickListener(listenerbtn2 -> exitAndSaveFour(dialog, listenerbtn2));
            btn3.setOnClickListener(listenerbtn3 -> exitAndSaveZero(dialog, listenerbtn3));

        } catch (Exception x) {
            // Handle exceptions
            x.printStackTrace();


        }
    }


    //-----------------------------------------------------------------------------------------------------------------------
    public void fetchSubscriptionStatus() {
        // Started from the rate buttons when no successful review is stored; checkSubscription
        // handles the request result.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(taskConsent -> checkSubscription(reviewManager, taskConsent));
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {


        // OK path: write flags for mode, relaunch this screen, then consume each purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (mode == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                }
            } else if (mode == 3) {
                SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                editor2.putString("dietitian", dietitianText);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                editor2.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");


            } else if (mode == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();


                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");


            }

            // finish plus startActivity(getIntent()) relaunches this screen so onCreate rereads
            // the flags just written; the loop below still runs because finish only schedules the
            // close.
            finish();
            startActivity(getIntent());


            // Each purchase goes to handlePurchase, which consumes only completed ones.
            if (purchases != null) {
                // Handle the purchase.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle purchase cancellation.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Already owned: writes the same flags as a successful purchase but neither relaunches
            // nor consumes anything.
            if (mode == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor1 = unlockPrefs.edit();
                    editor1.putBoolean("pro", false);
                    editor1.apply();
                }
            } else if (mode == 3) {
                SharedPreferences.Editor editor2 = dietitianPrefs.edit();
                editor2.putString("dietitian", dietitianText);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");


            } else if (mode == 4) {
                SharedPreferences.Editor editor2 = dietChartPrefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();


                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");


            }
        }


    }

    //---------------------------------------------------initialize adHelper-----------------------------------------------------------

    public void initAdHelper() {
        // Called twice in onCreate and again at every back press.
        adHelper.clear();
    }

    //-----------------------------------------------------------------------------------------------------------------------------

    void handlePurchase(Purchase purchase) {

        // Pending purchases are left unconsumed; consuming a one-time product lets it be bought
        // again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPurchaseFlag(billingResult, purchaseToken);
            // resetPurchaseFlag receives the consume result and writes flags only on OK.
            billingClient.consumeAsync(consumeParams, listener);

        }
    }


    //---------------------------------------- on back press----------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Cleared before either exit path.
        adHelper.clear();
        // Example: stored key 3 opens the dialog; btn2 stores 4, so on the next launch back press
        // shows the interstitial or finishes.
        if (savedKey == 3) {
            showExitDialog();

        } else {
            showInterstitialOrFinish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityd1_new supplies every view looked up below.
        setContentView(R.layout.activityd1_new);

        System.gc();
        Runtime.getRuntime().gc();

        initAdHelper();
        appName = getResources().getString(R.string.app_name);

        dietitianPrefs = getSharedPreferences("app_user", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("app_user", MODE_PRIVATE);
        // These reads overwrite the pair above, so after onCreate dietitianText and infoText hold
        // the "diet.chart" and "info1" values.
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");


        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        savedKey = myPrefs.getInt("key", 0);

        subscriptionState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);


        // The billing connection is asynchronous; its product query later replaces three of the
        // listeners wired below.
        startBillingConnection();


        //----------------------------------------------------------------------------------------------------------------------------

        img2111 = findViewById(R.id.backgrnd);

        ImageView b4 = (ImageView) findViewById(R.id.back);
        b4.setOnClickListener(listener -> onBackButtonClicked(listener));


        Button b5 = (Button) findViewById(R.id.call_us);
        b5.setOnClickListener(listener -> openBusinessSupport(listener));


        img2111.setImageResource(R.drawable.a6);

        System.gc();
        Runtime.getRuntime().gc();

        initAdHelper();


        button2 = findViewById(R.id.supplement_store);
        button3 = findViewById(R.id.natural_remedies);
        button = findViewById(R.id.dietition_take);
        button4 = findViewById(R.id.dietition_take_alt);
        // These mode-setting listeners last only until bindSkuButtons replaces them after a
        // successful product query.
        button3.setOnClickListener(listener -> setModeFour(listener));
        button2.setOnClickListener(listener -> setModeThree(listener));
        button4.setOnClickListener(listener -> setModeThreeFromAlt(listener));


        appName = getResources().getString(R.string.app_name);

        textView = findViewById(R.id.nlt1);

        textView.setOnClickListener(listener -> openActivityD2(listener));

        textView2 = (TextView) findViewById(R.id.nlt);
        textView2.setOnClickListener(listener -> openActivityD4(listener));
        // Both links are hidden right after their listeners are attached.
        textView.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);

        adContainerLayout = findViewById(R.id.adContainer);
        // The container starts hidden and is revealed only by the banner's onAdLoaded; the bottom
        // layout stays hidden.
        adContainerLayout.setVisibility(View.GONE);
        bottomLayout = findViewById(R.id.ddfgd);
        bottomLayout.setVisibility(View.GONE);

        button.setOnClickListener(listener -> openProDigestion(listener));


        // All ad loading is gated by stopAds; when false, the interstitial, banner and native ad
        // are never requested.
        if (stopAds) {
            loadInterstitialAd();
            bannerAdView = (AdView) findViewById(R.id.banner);
            // Hidden until onAdLoaded makes the banner and its container visible, so a failed load
            // leaves no empty space.
            bannerAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    adContainerLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout bg1 = findViewById(2131296811);

            // The placeholder frame and the layout found above are both passed to
            // NativeAdLoader.load.
            adContainerView = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, adContainerView, bg1);
        }
    }


    //---------------------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        if (bannerAdView != null) {
            // bannerAdView is null when stopAds was false, so destroy runs only for a banner that
            // was created.
            bannerAdView.destroy();
        }
        super.onDestroy();
        // Clears the background drawable from the ImageView after the activity is torn down.
        img2111.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
