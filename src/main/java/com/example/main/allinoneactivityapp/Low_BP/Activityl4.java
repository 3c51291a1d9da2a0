/*
 * Runs a low blood pressure diet screen that sells one-time in-app products through the Play
 * Billing library, shows Google Mobile Ads banner, interstitial and native ads while an ad flag
 * stays set, and asks for a Play in-app review on exit. onCreate reads flags from several
 * SharedPreferences files, connects the billing client and wires buttons. Once the connection
 * reports OK, loadSKU queries product details and bindSkuButtons rebinds three buttons to launch
 * purchase flows. Purchase results arrive in onPurchasesUpdated, which writes flags chosen by the
 * paid field, restarts the screen and consumes each purchase; the consume callback then writes the
 * same flags again. The back key either opens the exit dialog or shows the loaded interstitial,
 * depending on the stored exit state.
 */
package com.example.main.allinoneactivityapp.Low_BP;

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
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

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
 * Acts as its own purchases listener, so the billing client built in subscribeBillingStartListener
 * delivers every purchase result to onPurchasesUpdated.
 */
public class Activityl4 extends Activity implements PurchasesUpdatedListener {

    Button btn3;
    Button btn4;
    Button btn1;
    Button btn2;

    LinearLayout btl1;
    LinearLayout ll2;

    /**
     * Built in subscribeBillingStartListener during onCreate; loadSKU, the launch methods and
     * acknowledgePurchase all rely on it having been built.
     */
    BillingClient billingClient;

    FrameLayout fl;
    private AdView mAdView;

    /**
     * Filled with images in onCreate and cleared to resource 0 in onDestroy.
     */
    ImageView n1, n2, n3, n4, n5, n6;

    /**
     * Handle for the "My Pref" file, which holds the exit state under "key" and the review state
     * under "key1"; it is reassigned before each write.
     */
    SharedPreferences app_name;
    /**
     * Holds "stop_add" in the "payment" file; its default of true is what lets onCreate load ads.
     */
    SharedPreferences payment_information;
    SharedPreferences paid_rewarded_ad;
    /**
     * Holds the "pro" flag in the "unlock" file, read into purchasePro.
     */
    SharedPreferences preferences_unlock;
    /**
     * order_information and dietchart_preference both open the same "diet_orders" file, so their
     * keys share one store.
     */
    SharedPreferences order_information;
    SharedPreferences dietchart_preference;

    String order;

    String order_information1;

    String app;

    // exit state stored under "key" in "My Pref"; 3 shows the exit dialog on back press
    int value_app_name;

    int reward;

    TextView GI;

    TextView diet_chart;

    // stored under "key1" in "My Pref"; 0 means the review flow has not completed yet
    int paid_rewarded;

    /**
     * Set once the interstitial loads and reset to null after it is dismissed or fails to show;
     * showInterstitialOrFinish treats null as nothing ready to show.
     */
    InterstitialAd mRewardedAd;

    /**
     * Copy of "stop_add"; while true, ads load and a stop-ads purchase is still written to
     * preferences.
     */
    Boolean add;

    /**
     * Copy of "pro" with default true; purchase handling for option 1 writes only while it is
     * true.
     */
    Boolean purchasePro;

    // selected purchase option: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int paid = 0;

    /**
     * Opened with ACTION_VIEW from the exit dialog once the review flow has already completed.
     */
    String redirect_url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Cleared by resetLoader and at the start of every back press.
     */
    MemoryCache adHelper = new MemoryCache();

    /**
     * Launches the purchase for entry 0 of the returned details list; an empty list throws on
     * get(0), which the catch prints instead of crashing. The result of the purchase comes back
     * through onPurchasesUpdated, not through the response code read here.
     */
    private void startBillingFlowFromPro(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(0)).build();
            billingClient.launchBillingFlow(Activityl4.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for querySkuDetailsAsync; code 0 is BillingResponseCode.OK. A view keeps only one
     * click listener, so these calls replace the option selectors set in onCreate, while btn4
     * keeps its own listener. On any other code or a null list, the selectors stay in place.
     */
    private void bindSkuButtons(BillingResult billingResult, List skuDetailsList) {

        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {

            // Build and add to the parameters
            btn1.setOnClickListener(view -> startBillingFlowFromDietChart(skuDetailsList, view));

            btn3.setOnClickListener(view -> startBillingFlowFromDoctorConsult(skuDetailsList, view));

            btn2.setOnClickListener(view -> startBillingFlowFromPro(skuDetailsList, view));

        }

    }

    /**
     * Only records the option; no purchase starts here. The value later steers which preference
     * onPurchasesUpdated and the consume callback write.
     */
    private void startPaidPlanSelector(View view) {
        paid = 4;
    }

    /**
     * Sets the same value as startNutritionistSelector, so btn1 and btn3 select the same option
     * until product details arrive.
     */
    private void startNutritionistPlanSelector(View view) {
        paid = 3;
    }

    private void startNutritionistSelector(View view) {
        paid = 3;
    }

    /**
     * Replaces this screen with Activityl3; finish removes this one from the back stack.
     */
    private void openGiListPage(View view) {
        Intent intent = new Intent(this, Activityl3.class);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces this screen with Activityl5, again finishing this one.
     */
    private void openDietChartPage(View view) {
        Intent next = new Intent(this, Activityl5.class);
        startActivity(next);
        finish();
    }

    /**
     * Opens Prolowbp on top without finishing, so back returns here.
     */
    private void startProPurchaseFlow(View view) {
        Intent purchasePage = new Intent(this, Prolowbp.class);
        startActivity(purchasePage);
    }

    /**
     * Routes the top back icon through onBackPressed, giving it the same dialog-or-interstitial
     * choice as the hardware back key.
     */
    private void handleBackTap(View view) {
        onBackPressed();
    }

    private void openSupportChooser(View view) {
        Intent supportIntent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(supportIntent);
    }

    /**
     * No-button handler: closes the screen and stores 4 under "key"; since that is not 3, a later
     * instance skips the dialog on back.
     */
    private void finishExitDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        Activityl4.this.finish();
        value_app_name = 4;
        app_name = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor edit11 = app_name.edit();
        edit11.putInt("key",value_app_name);
        edit11.apply();

    }

    /**
     * Yes-button handler: stores 0 under "key", which also skips the dialog on later back presses;
     * only a stored 3 brings it back.
     */
    private void continueWithoutExit(AlertDialog alertDialog, View view) {
        Activityl4.this.finish();
        value_app_name = 0;
        app_name = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor edit11 = app_name.edit();
        edit11.putInt("key",value_app_name);
        edit11.apply();
        alertDialog.dismiss();
    }

    /**
     * Rate-us handler. While paid_rewarded is 0, confirm requests the in-app review; otherwise the
     * review already completed, so the screen closes, "key" becomes 4 and the store page opens in
     * a viewer.
     */
    private void onDialogPrimaryClick(AlertDialog alertDialog1, View view) {
        if (paid_rewarded == 0) {

            confirm();


            alertDialog1.dismiss();

        } else {

            alertDialog1.dismiss();

            {

                Activityl4.this.finish();
                value_app_name = 4;
                app_name = getSharedPreferences("My Pref",MODE_PRIVATE);
                SharedPreferences.Editor edit11 = app_name.edit();
                edit11.putInt("key",value_app_name);
                edit11.apply();
                Uri uri = Uri.parse(redirect_url);
                Intent h1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(h1);
            }
        }
    }

    /**
     * Pay-button handler; it follows the same two branches as onDialogPrimaryClick.
     */
    private void onDialogSecondaryClick(AlertDialog alertDialog1, View view) {
        if (paid_rewarded == 0) {

            confirm();
            alertDialog1.dismiss();
        } else {
            alertDialog1.dismiss();

            {
                Activityl4.this.finish();
                value_app_name = 4;
                app_name = getSharedPreferences("My Pref",MODE_PRIVATE);
                SharedPreferences.Editor edit11 = app_name.edit();
                edit11.putInt("key",value_app_name);
                edit11.apply();
                Uri uri = Uri.parse(redirect_url);
                Intent h1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(h1);
            }
        }
    }

    /**
     * Runs when the launched review flow completes. Success stores 3 under "key1", so later dialog
     * taps open the store page instead of requesting a review; failure stores 0. The screen closes
     * in both cases.
     */
    private void handleExitPurchaseQuery(Task task) {
        if (task.isSuccessful()) {
            paid_rewarded = 3;
        } else {
            paid_rewarded = 0;
        }
        app_name = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor edit11 = app_name.edit();
        edit11.putInt("key1",paid_rewarded);
        edit11.apply();
        Activityl4.this.finish();
    }

    /**
     * Second step of confirm: a successful request yields the ReviewInfo needed to launch the
     * flow, whose completion goes to handleExitPurchaseQuery. On failure only the field resets to
     * 0; nothing is stored and the screen stays open.
     */
    private void handleExitConsentCheck(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityl4.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(Activityl4.this::handleExitPurchaseQuery);
        } else {
            paid_rewarded = 0;
        }
    }

    /**
     * Loads the full-screen ad with a unit id from a string resource; onCreate calls it only while
     * add is true.
     */
    private void loadRewardedAdAfterFailure() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(2131821477), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        onInterstitialLoaded((InterstitialAd) loadedAd);
                    }

                    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                        // The mRewardedAd reference will be null until
                        // an ad is loaded.

                        mRewardedAd = interstitialAd;
                        // Both the dismiss and the fail-to-show callbacks finish the screen, so a
                        // back press that shows the ad still exits.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Activityl4.this.finish();
                                mRewardedAd = null;

                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when ad fails to show.
                                mRewardedAd = null;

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
     * Builds the client with pending purchases enabled and this activity as listener, then
     * connects; product details are requested only after setup reports code 0. A dropped
     * connection is not retried, so if setup fails the buttons keep their selectors.
     */
    private void subscribeBillingStartListener() {
        billingClient = BillingClient.newBuilder(Activityl4.this)
                .enablePendingPurchases().setListener(Activityl4.this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    //load the entries once the billing client is connected
                    loadSKU();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });


    }

    /**
     * Back path when the dialog is not due: shows the loaded interstitial, whose callbacks then
     * finish the screen, or finishes at once when none is loaded.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd interstitialAd = mRewardedAd;
        if (interstitialAd != null) {
            interstitialAd.show(Activityl4.this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback. On code 0 it repeats the preference writes of onPurchasesUpdated for the
     * current paid value; for options 1 and 2 it returns early when the flag is already false, so
     * nothing is rewritten.
     */
    private void logAcknowledgeConsumeResult(BillingResult result, String token) {
        if (result.getResponseCode() == 0) {
            if (paid == 2) {
                if (!add) {
                    return;
                } else {
                    SharedPreferences.Editor edit_payment_information = payment_information.edit();
                    edit_payment_information.putBoolean("stop_add", false);
                    edit_payment_information.apply();
                }
            } else if (paid == 1) {
                if (!purchasePro) {
                    return;
                } else {
                    SharedPreferences.Editor edit_preferences_unlock = preferences_unlock.edit();
                    edit_preferences_unlock.putBoolean("pro", false);
                    edit_preferences_unlock.apply();
                }
            } else if (paid == 3) {
                // Stores the current order text with a fixed support instruction, then reads both
                // back into the fields.
                SharedPreferences.Editor edit_order_information = order_information.edit();
                edit_order_information.putString("dietitian", order);
                edit_order_information.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit_order_information.apply();
                order = order_information.getString("dietitian", " ");

                order_information1 = order_information.getString("info", " ");
            }
            else if(paid == 4)
            {
                // Writes empty strings under "diet.chart" and "info1" and reads them back, so both
                // fields end up empty; apply updates the in-memory values at once, so the reads
                // see the new strings.
                SharedPreferences.Editor information = dietchart_preference.edit();
                information.putString("diet.chart","");
                information.putString("info1","");
                information.apply();
                order = dietchart_preference.getString("diet.chart","");
                order_information1 = dietchart_preference.getString("info1","");
            }
        }
    }

    /**
     * Launches the purchase for entry 1 of the details list; a list with fewer than two entries
     * throws, and the catch prints it.
     */
    private void startBillingFlowFromDietChart(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activityl4.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks index 1, as startBillingFlowFromDietChart does.
     */
    private void startBillingFlowFromDoctorConsult(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activityl4.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for details of four one-time ("inapp") products; the launch methods pick from the
     * returned list by position 0 or 1.
     */
    public void loadSKU() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), this::bindSkuButtons);
    }



    //dialog box show for exit
    public void show() {
        // A failure while building the dialog, such as a view missing from the layout, is caught
        // and printed, leaving the screen open.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The layout is set after show, so it replaces the content the dialog installs when
            // first shown.
            AlertDialog alertDialog1 = builder.create();
            alertDialog1.show();
            //Layout for the Exit Alert Dialog box
            alertDialog1.setContentView(2131493300);
            //cancel outside Alert Dialog
            alertDialog1.setCancelable(false);
            Button btn_pay = (Button) alertDialog1.findViewById(2131296467);
            Button btn_no1 = (Button) alertDialog1.findViewById(2131296480);
            Button btn_yes1 = (Button) alertDialog1.findViewById(2131296471);
            LinearLayout rate = (LinearLayout) alertDialog1.findViewById(2131296356);
            //create onClick listener for the rate us button
            rate.setOnClickListener(view -> onDialogPrimaryClick(alertDialog1, view));
            //create onClick listener for the pay button
            btn_pay.setOnClickListener(view -> onDialogSecondaryClick(alertDialog1, view));

            //create onClick listener for the no button
            btn_no1.setOnClickListener(view -> finishExitDialog(alertDialog1, view));
            //create onClick listener for the yes button
            btn_yes1.setOnClickListener(view -> continueWithoutExit(alertDialog1, view));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Starts the two-step Play in-app review: requestReviewFlow here, then launchReviewFlow in
     * handleExitConsentCheck.
     */
    public void confirm() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Activityl4.this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> handleExitConsentCheck(reviewManager, task));
    }

    //set listener when it comes from purchase
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List purchases) {
        // Code 0 (OK) records the chosen option, restarts the screen and consumes the purchases;
        // code 1 (user canceled) only logs; code 7 (item already owned) records the option without
        // restarting or consuming. Other codes are ignored.
        if (responseCode.getResponseCode() == 0) {

            if (paid == 2) {
                if (add) {
                    SharedPreferences.Editor edit_payment_information = payment_information.edit();
                    edit_payment_information.putBoolean("stop_add", false);
                    edit_payment_information.apply();
                }
            } else if (paid == 1) {
                if (purchasePro) {
                    SharedPreferences.Editor edit_preferences_unlock = preferences_unlock.edit();
                    edit_preferences_unlock.putBoolean("pro", false);
                    edit_preferences_unlock.apply();
                }
            } else if (paid == 3) {
                SharedPreferences.Editor edit_order_information = order_information.edit();
                edit_order_information.putString("dietitian", order);
                edit_order_information.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit_order_information.apply();
                order = order_information.getString("dietitian", " ");

                order_information1 = order_information.getString("info", " ");


            }
            else if(paid == 4)
            {
                SharedPreferences.Editor information = dietchart_preference.edit();
                information.putString("diet.chart","");
                information.putString("info1","");
                information.apply();
                order = dietchart_preference.getString("diet.chart","");
                order_information1 = dietchart_preference.getString("info1","");
            }

            // finish plus startActivity(getIntent()) gives a fresh instance whose onCreate rereads
            // the flags just written; for example, with stop_add now false the ads are not loaded.
            finish();
            startActivity(getIntent());


            // Each purchase is consumed, so a one-time product can be bought again; consumption
            // results go to logAcknowledgeConsumeResult.
            if (purchases != null) {
                for (Object object :
                        purchases) {

                    acknowledgePurchase((Purchase) object);
                }
            }

        } else if (responseCode.getResponseCode() == 1) {
            Log.d("a","a");

        } else if (responseCode.getResponseCode() == 7) {

            // For an already-owned item the same writes are made, returning early when the option
            // 1 or 2 flag is already false.
            if (paid == 2) {
                if (!add) {
                    return;
                } else {
                    SharedPreferences.Editor edit_payment_information = payment_information.edit();
                    edit_payment_information.putBoolean("stop_add", false);
                    edit_payment_information.apply();
                }
            } else if (paid == 1) {
                if (!purchasePro) {
                    return;
                } else {
                    SharedPreferences.Editor edit_preferences_unlock = preferences_unlock.edit();
                    edit_preferences_unlock.putBoolean("pro", false);
                    edit_preferences_unlock.apply();
                }
            } else if (paid == 3) {
                SharedPreferences.Editor edit_order_information = order_information.edit();
                edit_order_information.putString("dietitian", order);
                edit_order_information.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit_order_information.apply();
                order = order_information.getString("dietitian", " ");

                order_information1 = order_information.getString("info", " ");


            }
            else if(paid == 4)
            {
                SharedPreferences.Editor information = dietchart_preference.edit();
                information.putString("diet.chart","");
                information.putString("info1","");
                information.apply();
                order = dietchart_preference.getString("diet.chart","");
                order_information1 = dietchart_preference.getString("info1","");
            }

        }
    }


    /**
     * Clears the shared cache; onCreate calls it both before and after connecting billing.
     */
    public void resetLoader()
    {
        adHelper.clear();
    }

    // consume a completed purchase
    void acknowledgePurchase(Purchase purchase) {
        // Only purchases in state 1 (PURCHASED) are consumed; pending ones are skipped here.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = this::logAcknowledgeConsumeResult;
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Clears the cache before either branch; any stored exit state other than 3 goes straight to
     * the interstitial-or-finish path.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (value_app_name == 3) {
            show();
        }
        else
        {
            showInterstitialOrFinish();
        }

    }

    /**
     * Order matters: preferences are read before billing connects and buttons are wired, because
     * the ad block tests add and the billing callbacks read the flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492985);
        System.gc();
        Runtime.getRuntime().gc();
        resetLoader();

        app = this.getResources().getString(2131820642);

        order_information = getSharedPreferences("diet_orders", MODE_PRIVATE);
        order = order_information.getString("dietitian", "");
        order_information1 = order_information.getString("info", "");

        // Opens the same "diet_orders" file, and the two reads below replace order and
        // order_information1 with the diet chart keys, so these fields start with the diet chart
        // values.
        dietchart_preference = getSharedPreferences("diet_orders",MODE_PRIVATE);
        order = dietchart_preference.getString("diet.chart","");
        order_information1 = dietchart_preference.getString("info1","");


        app_name = getSharedPreferences("My Pref",MODE_PRIVATE);
        // Defaults of 0 mean that on a first run back press skips the dialog and the review counts
        // as not yet completed.
        value_app_name = app_name.getInt("key",0);

        paid_rewarded = app_name.getInt("key1",0);

        paid_rewarded_ad = getSharedPreferences("delay",MODE_PRIVATE);
        reward = paid_rewarded_ad.getInt("ads",1);

        payment_information = getSharedPreferences("payment",MODE_PRIVATE);
        // Both flags default to true, so on a first run ads load and purchases of options 1 and 2
        // get recorded.
        add = payment_information.getBoolean("stop_add",true);

        preferences_unlock = getSharedPreferences("unlock",MODE_PRIVATE);
        purchasePro = preferences_unlock.getBoolean("pro",true);

        subscribeBillingStartListener();

        System.gc();
        Runtime.getRuntime().gc();
        resetLoader();


        // apply image

        n1 = (ImageView) findViewById(2131296714);
        n2 = (ImageView) findViewById(2131296718);
        n3 = (ImageView) findViewById(2131296719);
        n4 = (ImageView) findViewById(2131296720);
        n5 = (ImageView) findViewById(2131296721);
        n6 = (ImageView) findViewById(2131296722);

        //set image to imageview
        n1.setImageResource(2131231943);
        n2.setImageResource(2131231944);
        n3.setImageResource(2131231945);
        n4.setImageResource(2131231946);
        n5.setImageResource(2131231947);
        n6.setImageResource(2131231948);


        //find the id of the Buttons
        btn1 = (Button) findViewById(2131296486);
        btn2 = (Button) findViewById(2131296487);
        btn3 = (Button)findViewById(2131296488);
        btn4 = (Button)findViewById(2131296489);


        // These selectors only set paid; bindSkuButtons later replaces the btn1 to btn3 listeners
        // with purchase launches once product details arrive.
        btn2.setOnClickListener(view -> startPaidPlanSelector(view));
        btn1.setOnClickListener(view -> startNutritionistPlanSelector(view));
        btn3.setOnClickListener(view -> startNutritionistSelector(view));


        app = this.getResources().getString(2131820642);


        GI = (TextView) findViewById(2131296464);
        GI.setOnClickListener(view -> openGiListPage(view));
        diet_chart = (TextView) findViewById(2131296308);
        diet_chart.setOnClickListener(view -> openDietChartPage(view));

        // The links and both layouts start hidden; only the banner's load callback reveals btl1.
        GI.setVisibility(View.GONE);
        diet_chart.setVisibility(View.GONE);


        btl1 = (LinearLayout) findViewById(2131296808);
        btl1.setVisibility(View.GONE);
        ll2 = (LinearLayout) findViewById(2131296810);
        ll2.setVisibility(View.GONE);

        //create an onclick listener for the buy button
        btn4.setOnClickListener(view -> startProPurchaseFlow(view));


        // Ads are requested only while stop_add is still true.
        if (add == true) {

            //loading and showing the ads
            loadRewardedAdAfterFailure();

            mAdView = (AdView) findViewById(2131296430);
            // The banner stays gone until its listener reports a load, so a failed request takes
            // up no space.
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    btl1.setVisibility(View.VISIBLE);

                }

            });

            LinearLayout a=(LinearLayout)findViewById(2131296811);

            fl = (FrameLayout) findViewById(2131296624);
            NativeAdLoader.load(this,fl,a);
        }


        //create an onclick listener for the back button on top
        ((ImageView) findViewById(2131296727)).setOnClickListener(view -> handleBackTap(view));
        ((Button) findViewById(2131296531)).setOnClickListener(view -> openSupportChooser(view));

    }

    @Override
    protected void onDestroy() {

        // mAdView is assigned only when ads were enabled, hence the null check.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

        // Setting resource 0 makes each view drop its drawable after the activity is torn down.
        n1.setImageResource(0);
        n2.setImageResource(0);
        n3.setImageResource(0);
        n4.setImageResource(0);
        n5.setImageResource(0);
        n6.setImageResource(0);


    }

    /**
     * Adds nothing beyond the framework's onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }

}
