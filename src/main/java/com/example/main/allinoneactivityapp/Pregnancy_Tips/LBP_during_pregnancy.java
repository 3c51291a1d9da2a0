/*
 * Shows one pregnancy tip screen with a header image, optional banner, native and interstitial
 * ads, three in-app purchase buttons and an exit dialog that can start the in-app review flow.
 * onCreate reads several SharedPreferences files into fields, shows ads only while the stored
 * "stop_add" flag is true, and starts a billing connection. Once that connection is ready, it
 * queries product details and rebinds the purchase buttons to launch billing flows. Billing
 * results are handled by a switch on pendingAction, which is set by the first button listeners.
 * That switch runs in onPurchasesUpdated and again when a consumption completes. On back press, a
 * stored exit state of 3 shows the exit dialog; any other value shows the interstitial ad if one
 * loaded, and otherwise finishes.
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

public class LBP_during_pregnancy extends Activity implements PurchasesUpdatedListener {
/**
 * Null until loadInterstitialAd's callback delivers an ad, and reset to null after it is dismissed
 * or fails to show; showInterstitialOrFinish relies on that null check.
 */
InterstitialAd interstitialAd;
    LinearLayout extraLayout;
    TextView nextText;

    int adDelay;

    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    /**
     * Mirrors "stop_add" in the "payment" file, which defaults to true; while true, onCreate loads
     * all ads, and a successful purchase in case 2 writes false.
     */
    Boolean stopAdsEnabled;
    ImageView headerImage;

    TextView prevText;
    LinearLayout adLayout;
    private AdView adView;
    FrameLayout adFrame;


    @Override
    public void onBackPressed() {
         // Clears the MemoryCache on every back press, before deciding between the dialog and the
         // interstitial.
         sharedHelper.clear();
        // Value 3 is read from "key" in "My Pref"; the dialog's buttons store 4 or 0, so after any
        // choice later back presses skip the dialog.
        if (exitState == 3) {

            showExitDialog();


        } else {
            showInterstitialOrFinish();
        }
    }

    BillingClient billingClient;
    /**
     * Read from "key1"; 0 makes the exit dialog's banner and promo start the review flow, and
     * onPurchaseChecked stores 3 after a successful flow so those clicks open the store page
     * instead.
     */
    int purchaseState;

    SharedPreferences myPrefs;
    /**
     * Mirrors "pro" in the "unlock" file, default true; purchase case 1 writes false to the file
     * but never updates this field.
     */
    Boolean proUnlocked;
    /**
     * Loaded in onCreate with default 0, so a fresh install goes straight to the interstitial path
     * on back press.
     */
    int exitState;

    String title;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;

    SharedPreferences unlockPrefs;
    /**
     * Picks the branch in onPurchasesUpdated and onConsumeResponse: 1 is pro, 2 is stop ads, 3 is
     * the dietitian order record and 4 is the diet chart record; the click handlers here assign
     * only 3 or 4.
     */
    int pendingAction;
    /**
     * Shared by the dietitian and diet chart records; whichever branch last ran or was last read
     * decides what it holds.
     */
    String dietitianValue;
    String infoText;


    Button dietitianButton;
    Button stopAdsButton;
    Button chartButton;
    Button proButton;

    /**
     * Cleared by initAds and onBackPressed.
     */
    MemoryCache sharedHelper = new MemoryCache();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sbp_during_pregnancy);

        // Only requests collection; the runtime may ignore it, and the screen does not depend on
        // it.
        System.gc();
        Runtime.getRuntime().gc();

        initAds();
 title = getResources().getString(R.string.big_appname);


        // "My Pref" holds the exit dialog state under "key" and the review result under "key1".
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);

        exitState = myPrefs.getInt("key", 0);


        purchaseState = myPrefs.getInt("key1", 0);


        // dietitianPrefs and dietChartPrefs open the same "app_orders" file, so edits through
        // either are visible to both.
        dietitianPrefs = getSharedPreferences("app_orders", MODE_PRIVATE);

        dietitianValue = dietitianPrefs.getString("dietitian", "");

        infoText = dietitianPrefs.getString("info", "");



        dietChartPrefs = getSharedPreferences("app_orders", MODE_PRIVATE);

        // Overwrites the values read just above, so after onCreate these two fields hold the diet
        // chart record, not the dietitian one.
        dietitianValue = dietChartPrefs.getString("diet.chart", "");

        infoText = dietChartPrefs.getString("info1", "");

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);

        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);

        // Default true means ads stay on until a stop-ads purchase writes false.
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);

        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The setup and product callbacks bind listeners to the purchase buttons that are looked
        // up further down this method, so those lookups must stay in onCreate.
        startBillingConnection();

        headerImage = findViewById(R.id.heading_image);

        prevText = findViewById(R.id.previous_text);

        prevText.setOnClickListener(v -> openHbpScreen(v));

        ImageView s = findViewById(R.id.back);

        s.setOnClickListener(v -> goBack(v));

        Button heading = findViewById(R.id.heading_button);

        heading.setOnClickListener(v -> openSupport(v));

        nextText = findViewById(R.id.next_text);

        nextText.setOnClickListener(v -> openConstipationScreen(v));

        // Both navigation links start hidden, so their listeners fire only if their visibility is
        // changed elsewhere.
        prevText.setVisibility(View.GONE);

        nextText.setVisibility(View.GONE);

        // Heading Image
        headerImage.setImageResource(R.drawable.lbp_during_pregnancy_main);




        System.gc();
        Runtime.getRuntime().gc();

        initAds();

        //       purchase buttons initialization
        dietitianButton = findViewById(R.id.dietitian_button);
        stopAdsButton = findViewById(R.id.stop_ads_button);
        chartButton = findViewById(R.id.diet_chart_button);
        proButton = findViewById(R.id.pro_version_button);

        // purchase buttons listening
        stopAdsButton.setOnClickListener(v -> selectDietChart(v));

        dietitianButton.setOnClickListener(v -> selectDietitian(v));

        chartButton.setOnClickListener(v -> selectConsultation(v));

        title = getResources().getString(R.string.big_appname);

        // Ad_layout_declaration
        adLayout = findViewById(R.id.ad_layout);
        // Both ad containers stay hidden until the banner reports an impression, so no empty space
        // shows while ads load or when they are disabled.
        adLayout.setVisibility(View.GONE);
        extraLayout = findViewById(R.id.extra_layout_ad);
        extraLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(v -> openProScreen(v));

        // When ads are disabled, no interstitial is loaded and adView stays null; back press then
        // just finishes, and onDestroy skips the destroy call.
        if (stopAdsEnabled) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);


            // An impression, rather than a plain load, reveals the banner and its container.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout nativeAdLayout = findViewById(R.id.native_ad_layout);

            adFrame = findViewById(R.id.my_template);

            // Hands the template frame and its container layout to NativeAdLoader, which fills
            // them.
            NativeAdLoader.load(this, adFrame, nativeAdLayout);


        }

    }


    // Previous Activity Class
    private void openHbpScreen(View v) {
        // Finishing after the start keeps this screen off the back stack when moving between tips.
        startActivity(new Intent(LBP_during_pregnancy.this, HBP_during_pregnancy.class));
        finish();
    }

    // back button
    private void goBack(View v) {
        onBackPressed();
    }

    // support listener
    private void openSupport(View v) {

        // No finish here, so back from the support screen returns to this tip.
        startActivity(new Intent(LBP_during_pregnancy.this, Choose_Bussiness_support.class));
    }

    // Next Activity Class
    private void openConstipationScreen(View v) {
        startActivity(new Intent(LBP_during_pregnancy.this, Constipation_during_pregnancy.class));
        finish();
    }


    //  purchase diet screen
    private void selectDietChart(View v) {
        pendingAction = 4;
    }

//               purchase dietitian
    private void selectDietitian(View v) {
        pendingAction = 3;
    }

    // purchase consultation
    private void selectConsultation(View v) {
        pendingAction = 3;
    }

    // pro version screen
    private void openProScreen(View v) {
        startActivity(new Intent(LBP_during_pregnancy.this, Propragnancy.class));
    }

    // onClick exit
    private void onExitConfirm(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e1 = myPrefs.edit();
        e1.putInt("key", exitState);
        e1.apply();
    }

    // onClick Cancel
    private void onExitCancel(AlertDialog alertDialog, View v) {
        // Cancel also closes the screen, but stores 0 so the dialog is not offered on later back
        // presses unless something stores 3 again.
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e1 = myPrefs.edit();
        e1.putInt("key", exitState);
        e1.apply();
        alertDialog.dismiss();
    }

    // onClick PurchaseAds in ExitDialog
    private void onBannerClicked(AlertDialog alertDialog, View v) {

        if (purchaseState == 0) {

            checkPurchasesAsync();

            alertDialog.dismiss();

        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor e = myPrefs.edit();
            e.putInt("key", exitState);
            e.apply();
            // OPEN PLAY STORE FOR PASSING RATING
            String url = "https://play.google.com/store/apps/details?id=com.example.wellnessapp";
            Uri webAddress = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, webAddress));
        }
    }

    // onclick PurchasePro in ExitDialog
    private void onPromoClicked(AlertDialog alertDialog, View v) {

        if (purchaseState == 0) {

            checkPurchasesAsync();

            alertDialog.dismiss();

        } else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor e = myPrefs.edit();
            e.putInt("key", exitState);
            e.apply();
            // OPEN PLAY STORE FOR PASSING RATING
            String url = "https://play.google.com/store/apps/details?id=com.example.wellnessapp";
            Uri webAddress = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, webAddress));
        }
    }

    // review flow finished
    private void onPurchaseChecked(Task<Void> task) {

        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key1", purchaseState);
        e.apply();
        finish();
    }

    // launch the review flow once the review info is available
    private void checkPurchaseState(ReviewManager reviewManager, Task<ReviewInfo> task) {

        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();

            Task<Void> delegateTask = reviewManager.launchReviewFlow(this, reviewInfo);

            delegateTask.addOnCompleteListener(deleagteTask ->
                    onPurchaseChecked(deleagteTask)
            );
        } else {
            purchaseState = 0;
        }
    }

    // load the interstitial ad shown on exit
    private void loadInterstitialAd() {
        // The ad unit id comes from a string resource; the full-screen callbacks are attached only
        // once an ad has loaded.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Dismissing the ad is how the back-press path finishes the screen, so
                        // removing this leaves the user on the screen after the ad.
                        finish(); // Close the activity

                        interstitialAd = null;

                        Log.d("TAG", "The ad was dismissed.");
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show also finishes, so back press always ends the screen once
                        // an ad exists.
                        finish();
                        // Called when fullscreen content failed to show.

                        interstitialAd = null;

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

    // billing connection
    private void startBillingConnection(){

    // Establish connection to billing client
    billingClient = BillingClient.newBuilder(LBP_during_pregnancy.this).enablePendingPurchases().setListener(this).build();
    // enablePendingPurchases and setListener(this) route every purchase result to
    // onPurchasesUpdated; only an OK setup goes on to query products.
    billingClient.startConnection(new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                loadSkuDetails();

            }
        }

        // A dropped connection is not retried here, so the buttons keep whatever listeners they
        // already have.
        @Override
        public void onBillingServiceDisconnected() {
        }
    });

}

    // show the interstitial ad if loaded, otherwise close the screen
    private void showInterstitialOrFinish() {
        // Used when the exit dialog is not due; with no loaded ad the screen just finishes.
        if (interstitialAd != null) {
            interstitialAd.show(LBP_during_pregnancy.this);
        } else {
            finish();
        }

    }

    // On_Consume_Action_Listener(googlePay)
    private void onConsumeResponse(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();

                    } else {
                        return;
                    }

                    break;

                case 2:
                    if (stopAdsEnabled) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    } else {
                        return;
                    }

                    break;

                case 3:

                    // Writes back the current dietitianValue plus a fixed instruction message,
                    // then re-reads both with a single-space default.
                    SharedPreferences.Editor editor1 = dietitianPrefs.edit();

                    editor1.putString("dietitian", dietitianValue);
                    editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                    editor1.apply();

                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");


                    break;

                case 4:

                    // Clears both diet chart keys to empty strings, and the fields are then
                    // refreshed from them.
                    SharedPreferences.Editor editor2 = dietChartPrefs.edit();

                    editor2.putString("diet.chart", "");
                    editor2.putString("info1", "");

                    editor2.apply();

                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                    break;

            }
        }
    }

    /**
     * Chooses a product by its position in the list returned by querySkuDetailsAsync; an empty
     * list throws IndexOutOfBoundsException, which the catch prints.
     */
    private void buyAds(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Get specific SkuDetails object
            SkuDetails skuDetails = skuDetailsList.get(0);

            // Build billing flow params
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

            // Launch billing flow
            // Retrieve a value for "responseCode" by calling billingResult.getResponseCode().
            billingClient.launchBillingFlow(LBP_during_pregnancy.this, billingFlowParams).getResponseCode();

        } catch ( Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Takes the product at position 1, so a list of one item throws and is caught.
     */
    private void buyDietitian(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Get specific SkuDetails object
            SkuDetails skuDetails = skuDetailsList.get(1);

            // Build billing flow params
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

            // Launch billing flow
            // Retrieve a value for "responseCode" by calling billingResult.getResponseCode().
            billingClient.launchBillingFlow(LBP_during_pregnancy.this, billingFlowParams).getResponseCode();

        } catch ( Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Uses position 1 like buyDietitian, so both buttons launch the flow for the same listed
     * product.
     */
    private void buyChart(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Get specific SkuDetails object
            SkuDetails skuDetails = skuDetailsList.get(1);

            // Build billing flow params
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

            // Launch billing flow
            // Retrieve a value for "responseCode" by calling billingResult.getResponseCode().
            billingClient.launchBillingFlow(LBP_during_pregnancy.this, billingFlowParams).getResponseCode();

        } catch ( Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Queries the Google Play Store for the details of the in-app products.
     */
    public void loadSkuDetails() {
        // Set the list of IDs from the Google Play Console of the products we will manage.
        List<String> skuIds = new ArrayList<>();
        // These four ids are queried as one-time in-app products; the buttons depend on the order
        // in which the results come back.
        skuIds.add("dietitian.consultation");
        skuIds.add("diet.chart");
        skuIds.add("stop.ads");
        skuIds.add("unlock.pro");

        // Build parameters
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuIds).setType(BillingClient.SkuType.INAPP);

        // Query SkuDetails async with parameters.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) ->
                setupPurchaseButtons(billingResult, skuDetailsList)
        );
    }

    // showExitDialog();
    public void showExitDialog() {

      try {
          final AlertDialog alertDialog = new AlertDialog.Builder(LBP_during_pregnancy.this).create();
          // show() comes first so the dialog's window exists when setContentView replaces its
          // default content.
          alertDialog.show();
          alertDialog.setContentView(R.layout.purchase_dialog);
          alertDialog.setCancelable(false);

          Button promoButton = alertDialog.findViewById(R.id.purchase_promo_button);
          Button exitButton = alertDialog.findViewById(R.id.purchase_exit_button);
          Button cancelButton = alertDialog.findViewById(R.id.purchase_cancel_button);
          LinearLayout linearLayout = alertDialog.findViewById(R.id.adMakerLayout);
          linearLayout.setOnClickListener(v -> onBannerClicked(alertDialog, v));

          promoButton.setOnClickListener(v -> onPromoClicked(alertDialog, v));

          exitButton.setOnClickListener(v -> onExitConfirm(alertDialog, v));

          cancelButton.setOnClickListener(v -> onExitCancel(alertDialog, v));

      } catch (Exception e){

          // A missing view in the dialog layout causes a NullPointerException when its listener is
          // set; it is printed here and the dialog stays shown without the remaining listeners.
          e.printStackTrace();

      }

    }

    // request the in-app review flow
    public void checkPurchasesAsync() {

        // Requests review info asynchronously; checkPurchaseState then launches the flow from this
        // activity.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);

        Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();

        reviewInfoTask.addOnCompleteListener(task ->
                checkPurchaseState(reviewManager, task)

        );
    }

    // onPurchase Update
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // Get the response code.
        int responseCode = billingResult.getResponseCode();

        // Do something based on response code.
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            // Example: with pendingAction 4 and an OK result, "diet.chart" and "info1" become
            // empty, then the screen restarts.
            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;

                case 2:
                    if (stopAdsEnabled) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;

                case 3:

                    SharedPreferences.Editor editor1 = dietitianPrefs.edit();

                    editor1.putString("dietitian", dietitianValue);

                    editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                    editor1.apply();

                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");

                    break;

                case 4:

                    SharedPreferences.Editor editor2 = dietChartPrefs.edit();

                    editor2.putString("diet.chart", "");

                    editor2.putString("info1", "");

                    editor2.apply();

                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");

                    break;

            }


            // finish() only schedules the close, so the fresh copy of this activity started with
            // the same intent still launches.
            finish();
            startActivity(getIntent());

            // The purchase list can be null even with an OK code, so it is checked before
            // iterating.
            if (list != null) {
                // Iterate through the list of purchases
                for (Purchase p : list) {
                    // Handle the purchase
                    handlePurchase(p);
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {

            Log.d("a", "a");
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Owning the item already is treated as a completed purchase, so the same flags and
            // records are written.
            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;

                case 2:
                    if (stopAdsEnabled) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;

                case 3:

                    SharedPreferences.Editor editor1 = dietitianPrefs.edit();

                    editor1.putString("dietitian", dietitianValue);

                    editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");

                    editor1.apply();

                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");

                    break;

                case 4:

                    SharedPreferences.Editor editor2 = dietChartPrefs.edit();

                    editor2.putString("diet.chart", "");

                    editor2.putString("info1", "");

                    editor2.apply();

                    dietitianValue = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");

                    break;

            }
        }
    }

    // setupButtons()
   private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList){

           if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
               // Query of Sku Details async returned with  a valid answer.

            dietitianButton.setOnClickListener(view -> buyDietitian(skuDetailsList, view));

            chartButton.setOnClickListener(view -> buyChart(skuDetailsList, view));

            stopAdsButton.setOnClickListener(view -> buyAds(skuDetailsList, view));
       }
    }

    // handlePurchase
    void handlePurchase(final Purchase purchase) {

        // consume the purchased item
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String purchaseToken = purchase.getPurchaseToken();
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
            ConsumeResponseListener listener = this::onConsumeResponse;
            // Consuming makes the product buyable again and, on success, triggers
            // onConsumeResponse, which reapplies the current pendingAction.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Called twice in onCreate; it does nothing but clear the MemoryCache.
     */
    public void initAds(){

        sharedHelper.clear();
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are enabled, so the null check covers ad-free users.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
