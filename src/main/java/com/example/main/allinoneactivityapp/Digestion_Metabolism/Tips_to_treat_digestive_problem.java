package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Tips_to_treat_digestive_problem extends Activity implements PurchasesUpdatedListener {
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    int adDelay;
    String infoText;
    Boolean proUnlocked;
    FrameLayout nativeAdFrame;
    int pendingAction = 0;
    ImageView headerImage,tipIcon1,tipIcon2,tipIcon3,tipIcon4,tipIcon5,tipIcon6,tipIcon7,tipIcon8,tipIcon9,tipIcon10,tipIcon11,tipIcon12,tipIcon13,tipIcon14,tipIcon15,tipIcon16,tipIcon17,tipIcon18;
    SharedPreferences dietPrefs;
    String dietitianText;
    TextView boostMetabolismLink, activityLink;
    int proStatus;
    BillingClient billingClient;
    Button chartButton, consultButton, chartBuyButton, proButton;
    Boolean adsStopped;
    int activeMode;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    SharedPreferences chartPrefs, mainPrefs, delayPrefs, paymentPrefs, unlockPrefs;
    LinearLayout proLayout, adContainerLayout;
    String appName;
    ImageView backIcon;
    MemoryCache adManager =new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        {
            // Call the parent class's onCreate method
            super.onCreate(savedInstanceState);

            // Set the content view to the layout specified by R.layout.tips_to_treat_digestive_problem
            setContentView(R.layout.tips_to_treat_digestive_problem);

            // Request garbage collection
            System.gc();
            Runtime.getRuntime().gc();

            // Load ads
            loadAds();

            // Find and assign views
            backIcon = (ImageView) findViewById(R.id.tips_back);

            // Get resources for app name
            appName = getResources().getString(R.string.app_name);

            // Get shared preferences for dietitian info
            dietPrefs = getSharedPreferences("diet_prefs", Context.MODE_PRIVATE);
            dietitianText = dietPrefs.getString("dietitian", "");
            infoText = dietPrefs.getString("info", "");

            chartPrefs = getSharedPreferences("diet_prefs", Context.MODE_PRIVATE);
            dietitianText = chartPrefs.getString("diet.chart", "");
            infoText = chartPrefs.getString("info1", "");

            // Get shared preferences for main activity
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            activeMode = mainPrefs.getInt("key", 0);
            proStatus = mainPrefs.getInt("key1", 0);

            // Get shared preferences for ads delay and premium status
            delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
            adDelay = delayPrefs.getInt("ads", 1);
            paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
            adsStopped = paymentPrefs.getBoolean("stop_add", true);
            unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
            proUnlocked = unlockPrefs.getBoolean("pro", true);

            // Initialize Billing client
            initBillingClient();

            // Set tipIcon views
            tipIcon1 = findViewById(R.id.tipIcon1);
            tipIcon2 = findViewById(R.id.tipIcon2);
            tipIcon3 = findViewById(R.id.tipIcon3);
            tipIcon4 = findViewById(R.id.tipIcon4);
            tipIcon5 = findViewById(R.id.tipIcon5);
            tipIcon6 = findViewById(R.id.tipIcon6);
            tipIcon7 = findViewById(R.id.tipIcon7);
            tipIcon8 = findViewById(R.id.tipIcon8);
            tipIcon9 = findViewById(R.id.tipIcon9);
            tipIcon10 = findViewById(R.id.tipIcon10);
            tipIcon11 = findViewById(R.id.tipIcon11);
            tipIcon12 = findViewById(R.id.tipIcon12);
            tipIcon13 = findViewById(R.id.tipIcon13);
            tipIcon14 = findViewById(R.id.tipIcon14);
            tipIcon15 = findViewById(R.id.tipIcon15);
            tipIcon16 = findViewById(R.id.tipIcon16);
            tipIcon17 = findViewById(R.id.tipIcon17);
            tipIcon18 = findViewById(R.id.tipIcon18);

            // Set images for tipIcon views
            tipIcon1.setImageResource(2131231791);
            tipIcon2.setImageResource(2131231795);
            tipIcon3.setImageResource(2131231799);
            tipIcon4.setImageResource(2131231803);
            tipIcon5.setImageResource(2131231807);
            tipIcon6.setImageResource(2131231810);
            tipIcon7.setImageResource(2131231813);
            tipIcon8.setImageResource(2131231815);
            tipIcon9.setImageResource(2131231816);
            tipIcon10.setImageResource(2131231782);
            tipIcon11.setImageResource(2131231783);
            tipIcon12.setImageResource(2131231784);
            tipIcon13.setImageResource(2131231785);
            tipIcon14.setImageResource(2131231786);
            tipIcon15.setImageResource(2131231787);
            tipIcon16.setImageResource(2131231788);
            tipIcon17.setImageResource(2131231789);
            tipIcon18.setImageResource(2131231790);

            // Set listeners for buttons

            findViewById(R.id.tips_back).setOnClickListener(v -> onBackClicked(v));

            findViewById(R.id.tips_support).setOnClickListener(v -> openContactSupport(v));

            // Set background image for toolbar
            headerImage = (ImageView) findViewById(R.id.toolbar_img);
            headerImage.setImageResource(R.drawable.bg_toolbar_blue);

            System.gc();
            Runtime.getRuntime().gc();


            loadAds();

            // Get references to various UI elements
            chartButton = findViewById(R.id.freebtn);
            consultButton = findViewById(R.id.buydietician);
            chartBuyButton = findViewById(R.id.buydiet);
            proButton = findViewById(R.id.getpremium);

            // Set listeners for buttons
            consultButton.setOnClickListener(v -> selectChartAction(v));
            chartButton.setOnClickListener(v -> selectDietitianAction(v));
            chartBuyButton.setOnClickListener(v -> selectDietitianMode(v));

            // Get app name
            appName = getResources().getString(R.string.app_name);

            // Set listener for back button
            backIcon.setOnClickListener(v -> onBackIconClicked(v));

            // Set listener for boostMetabolismLink
            boostMetabolismLink = findViewById(R.id.backupday);
            boostMetabolismLink.setOnClickListener(v -> openBoostMetabolism(v));

            // Set listener for activityLink
            activityLink = findViewById(R.id.upgrade);
            activityLink.setOnClickListener(v -> openDay7Activity(v));

            // Set visibility for some UI elements
            boostMetabolismLink.setVisibility(View.GONE);
            activityLink.setVisibility(View.GONE);
            adContainerLayout = findViewById(R.id.ads_option);
            adContainerLayout.setVisibility(View.GONE);
            proLayout = findViewById(R.id.pro_linear);
            proLayout.setVisibility(View.GONE);

            // Set listener for proButton
            proButton.setOnClickListener(v -> openProDigestion(v));

            // If ads have not been stopped, load interstitial ad and banner ad
            if (adsStopped) {
                loadInterstitialAd();
                bannerAd = (AdView) findViewById(R.id.adView);
                bannerAd.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bannerAd.setVisibility(View.VISIBLE);
                        adContainerLayout.setVisibility(View.VISIBLE);
                    }
                });
                LinearLayout nativeAdLayout = findViewById(R.id.native_ad_frame);
                nativeAdFrame = (FrameLayout) findViewById(R.id.nativeAdContainer);
                NativeAdLoader.load(this, nativeAdFrame, nativeAdLayout);
            }
        }
    }
    @Override
    public void onBackPressed() {
    {
        adManager.clear();
        if (activeMode == 3) {
            showExitDialog();
        } else if (interstitialAd != null) {
            interstitialAd.show(Tips_to_treat_digestive_problem.this);
        } else {
            finish();
        }
    }
}
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == 0) {
                    // Handle the success of the consume operation.
                    if (pendingAction == 2) {
                        if(adsStopped){
                            SharedPreferences.Editor editor = paymentPrefs.edit();
                            editor.putBoolean("stop_add", false);

                            editor.apply();
                        }
                    } else if (pendingAction == 1) {
                        if(proUnlocked)
                        {
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }

                    }
                    else if (pendingAction == 3) {


                        SharedPreferences.Editor editor = dietPrefs.edit();
                        editor.putString("dietitian", dietitianText);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianText = dietPrefs.getString("dietitian", " ");
                        infoText = dietPrefs.getString("info", " ");

                    } else if (pendingAction == 4) {
                        SharedPreferences.Editor editor = chartPrefs.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianText = chartPrefs.getString("diet.chart", "");
                        infoText = chartPrefs.getString("info1", "");
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    public void loadAds() {

     adManager.clear();



    }

    /**
     * Queries the in-app product details and binds the purchase buttons to them.
     */
    public void queryProductDetails() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // Check if the query is successful
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                chartButton.setOnClickListener(v -> {
                    // Launch the in-app billing flow for the second product
                    buyDietChartOption(skuDetailsList, v);
                });
                chartBuyButton.setOnClickListener(v -> {
                    // Launch the in-app billing flow for the second product
                    buyDietChart(skuDetailsList, v);
                });
                consultButton.setOnClickListener(v -> {
                    // Launch the in-app billing flow for the first product
                    buyConsultation(skuDetailsList, v);
                });
            }
        });
    }
    private void buyDietChart(List skuDetailsList, View view) {
        // Building the billing flow parameters
        try {
            BillingFlowParams billingParams;
            billingParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            // Launching the billing flow
            billingClient.launchBillingFlow(this, billingParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void buyConsultation(List skuDetailsList, View view) {
        // Building the billing flow parameters

        try {
            BillingFlowParams billingParams;
            billingParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            // Launching the billing flow
            billingClient.launchBillingFlow(this, billingParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the support page for the user to contact for help or feedback.
     *
     * @param view reference to the clicked view
     */
    private void openContactSupport(View view) {
        startActivity(new Intent(Tips_to_treat_digestive_problem.this, Choose_Bussiness_support.class));
    }
    public void checkSubscription() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> showConsentForm(reviewManager, task));
    }
    private void showConsentForm(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Tips_to_treat_digestive_problem.this, task.getResult())
                    .addOnCompleteListener(this::onProPurchaseChecked);
        } else {
            proStatus = 0;
        }
    }
    private void onProPurchaseChecked(Task<Void> task) {
        if (task.isSuccessful()) {
            proStatus = 3;
        } else {
            proStatus = 0;
        }
        SharedPreferences.Editor editor = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
        editor.putInt("key1", proStatus);
        editor.apply();
        finish();
    }
    /**
     * Displays a dialog box for confirming exit from the app.
     */
    public void showExitDialog() {
        try {
            // Create a new AlertDialog instance and show it
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();

            // Set the layout for the dialog
            dialog.setContentView(R.layout.excite_app_dialouge);

            // Set the dialog to not be cancelable
            dialog.setCancelable(false);

            // Get references to the buttons
            Button exitButton = dialog.findViewById(R.id.ok_fit);
            Button exitLaterButton = dialog.findViewById(R.id.exit_later);
            Button rateButton = dialog.findViewById(R.id.exit_rate);

            // Set a click listener on the main layout to dismiss the dialog and handle the user's choice
            LinearLayout mainLayout = dialog.findViewById(R.id.main_layout);
            mainLayout.setOnClickListener(v -> onExitDialogBackdrop(dialog, v));

            // Set on click listener for the exit button to handle user's choice
            exitButton.setOnClickListener(v -> onExitDialogConfirm(dialog, v));

            // Set on click listener for the exit later button to handle user's choice
            exitLaterButton.setOnClickListener(v -> onExitDialogLater(dialog, v));

            // Set on click listener for the rate button to handle user's choice
            rateButton.setOnClickListener(v -> onExitDialogDismiss(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onExitDialogBackdrop(AlertDialog dialog, View v) {
        if (proStatus == 0) {
            checkSubscription();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            activeMode = 4;
            SharedPreferences sharedPrefs1 = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedPrefs1.edit();
            editor1.putInt("key", activeMode);
            editor1.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void onExitDialogDismiss(AlertDialog dialog, View v) {
        finish();
        activeMode = 0;
        SharedPreferences sharedPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("key", activeMode);
        editor.apply();
        dialog.dismiss();
    }

    private void onExitDialogLater(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        activeMode = 4;
        SharedPreferences sharedPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("key", activeMode);
        editor.apply();
    }

    private void onExitDialogConfirm(AlertDialog dialog, View v) {
        if (proStatus == 0) {
            checkSubscription();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            activeMode = 4;
            SharedPreferences sharedPrefs1 = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedPrefs1.edit();
            editor1.putInt("key", activeMode);
            editor1.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Opens the Pro Digestion activity.
     *
     * @param v View that was clicked to trigger this method.
     */
    private void openProDigestion(View v) {
        // Start the Pro Digestion activity
        startActivity(new Intent(this, ProDigestion.class));
    }
    /**
     * Opens the Activityd7 activity and finishes the current activity.
     * This is triggered when a user clicks on the View.
     *
     * @param v The View that was clicked.
     */
    private void openDay7Activity(View v) {
        // Start the Activityd7 activity
        startActivity(new Intent(Tips_to_treat_digestive_problem.this, Activityd7.class));

        // Finish the current activity
        finish();

    }
    /**
     * This method opens the Boost Metabolism activity and finishes the current activity.
     * It is called when a button or view is clicked by the user, starting the new activity.
     *
     * @param v - the view that was clicked to trigger this method.
     */
    private void openBoostMetabolism(View v) {
        // Start the Tips_to_boost_metabolism activity
        startActivity(new Intent(Tips_to_treat_digestive_problem.this, Tips_to_boost_metabolism.class));

        // Finish the current activity
        finish();
    }
    /**
     * Callback method that is invoked when the user clicks on the back button.
     * This method is responsible for navigating the user to the previous screen.
     *
     *
     */
    private void onBackIconClicked(View view) {
        // Go back to the previous screen
        onBackPressed();
    }
    /**
     * Selects the dietitian mode when the user clicks on the appropriate button.
     * Updates the pendingAction variable with the corresponding value.
     */
    private void selectDietitianMode(View v) {
        pendingAction = 3;
    }
    /**
     * Called when the user selects the dietitian action from the UI.
     * This method sets the pendingAction to 3, indicating that the user has
     * chosen the dietitian action.
     */
    private void selectDietitianAction(View v) {
        // Set the pending action to 3, indicating the user has selected dietitian action
        pendingAction = 3;
    }
    /**
     * Sets the pendingAction to 4, indicating that the selected action is to choose a chart.
     */
    private void selectChartAction(View v) {
        pendingAction = 4;
    }
    /**
     * Callback method that is invoked when the user clicks on the back button.
     * This method is responsible for navigating the user to the previous screen.
     * @param v
     */

    private void onBackClicked(View v) {
        // Go back to the previous screen
        onBackPressed();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        headerImage.setImageResource(0);
        tipIcon1.setImageResource(0);
        tipIcon2.setImageResource(0);
        tipIcon3.setImageResource(0);

        tipIcon4.setImageResource(0);
        tipIcon5.setImageResource(0);
        tipIcon6.setImageResource(0);

        tipIcon7.setImageResource(0);
        tipIcon8.setImageResource(0);
        tipIcon9.setImageResource(0);

        tipIcon10.setImageResource(0);
        tipIcon11.setImageResource(0);
        tipIcon12.setImageResource(0);

        tipIcon13.setImageResource(0);
        tipIcon14.setImageResource(0);
        tipIcon15.setImageResource(0);

        tipIcon16.setImageResource(0);
        tipIcon17.setImageResource(0);
        tipIcon18.setImageResource(0);

    }
    /**
     * Loads the interstitial ad and sets its full-screen content callbacks.
     */
    private void loadInterstitialAd() {

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.interestialAdKey), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd o) {
                            c((InterstitialAd) o);
                        }

                        public void c(InterstitialAd interAd) {
                            interstitialAd = interAd;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    finish();
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    finish();
                                    // Called when fullscreen content failed to show.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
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
    /**
     * Initializes the billing client and sets up the listener to handle the billing client connection state.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    // Billing client is set up correctly
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Billing client is disconnected
            }
        });
    }
    /**
     * Handles purchase updates reported by the billing client.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            // Purchase succeeded: update the stored state for the pending action
            if (pendingAction == 2) {
                if(adsStopped){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if(proUnlocked)
                {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            }
            else if (pendingAction == 3) {


                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases)
                    acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            if (pendingAction == 2) {
                if(adsStopped){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);

                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if(proUnlocked)
                {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            }
            else if (pendingAction == 3) {


                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");

            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }

        }
    }

    private void buyDietChartOption(List skuDetailsList, View view) {
        // Build the billing flow parameters

        try {
            BillingFlowParams billingParams;
            billingParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            // Launching the billing flow
            billingClient.launchBillingFlow(this, billingParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
