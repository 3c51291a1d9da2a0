/*
 * Runs one thyroid-care content screen that shows ads, queries four in-app products through Play
 * Billing and handles leaving the screen. onCreate reads flags from several SharedPreferences
 * files, starts the billing connection, and loads banner, native and interstitial ads only while
 * the payment flag stop_add is true. Once the connection is ready, the product query rebinds the
 * buy buttons. A finished purchase comes back through onPurchasesUpdated, which writes preference
 * flags for the mode chosen by the last button press, restarts the screen and consumes the
 * purchases. Back presses show an exit dialog when the stored exit state is 3, and otherwise show
 * an interstitial or simply finish.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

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
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityt3 extends Activity implements PurchasesUpdatedListener {
    /**
     * prefDietitian and prefDietChart both open the same order_pref file in onCreate; they differ
     * only in which keys each code path reads and writes.
     */
    SharedPreferences prefDietitian;
    SharedPreferences prefDietChart;
    Button dietChartButton;
    Button consultButton;
    TextView firstTextLink;
    TextView secondTextLink;
    String dietitianText;
    String infoText;
    ImageView headerImage1;
    ImageView headerImage2;
    ImageView headerImage3;
    String titleText;
    private AdView adView;
    Button chartButton;
    Button proButton;
    SharedPreferences prefMain;
    SharedPreferences prefPayment;
    SharedPreferences prefUnlock;
    SharedPreferences prefDelay;
    /**
     * Persisted under key in My Pref; 3 makes onBackPressed show the exit dialog, and the dialog's
     * buttons store 4 or 0.
     */
    int exitState;
    int adDelay;
    LinearLayout adLayoutOne;
    LinearLayout adLayoutTwo;
    /**
     * Persisted under key1 in My Pref; 0 makes both rate actions request the in-app review, and
     * any other value sends the user to the store page instead.
     */
    int purchaseState;
    /**
     * Copy of stop_add from the payment file, default true; while it is true onCreate loads the
     * ads, and a purchase result in mode 2 stores false.
     */
    Boolean adsStopped;
    /**
     * Copy of pro from the unlock file, default true; a purchase result in mode 1 stores false.
     */
    Boolean proUnlocked;
    /**
     * Selects which flags the next purchase result writes: the listeners set in onCreate store 3
     * or 4, and the result handlers branch on 1 to 4. With 0, no branch matches and nothing is
     * written.
     */
    int mode = 0;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.example.app";
    BillingClient billingClient;
    MemoryCache adHelper = new MemoryCache();

    InterstitialAd interstitialAd;
    FrameLayout nativeAdContainer;

    public Activityt3() {
    }
    /**
     * Wired to the dialog's ad_choice layout. With purchaseState 0 it starts the in-app review
     * request. Otherwise it closes the screen and stores exit state 4, so later back presses skip
     * the dialog, and it opens storeUrl in a viewing activity.
     */
    private void onRateClick(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            prefMain = getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefMain.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent goToStore = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(goToStore);
        }
    }

    /**
     * Callback of the product query. The mode-setting listeners from onCreate are replaced only
     * when the query succeeded with a non-null list: the diet chart and pay buttons then buy the
     * entry at index 1, and the consultation button buys the entry at index 0. After this, mode
     * keeps whatever value it had when the list arrived.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            dietChartButton.setOnClickListener(v -> purchaseDietChart(list, v));
            chartButton.setOnClickListener(v -> purchaseDietChartAlt(list, v));
            consultButton.setOnClickListener(new FirstSkuPurchaseListener(this, list));
        }
    }

    /**
     * Starts Activityt2, then finishes so this screen is not left underneath it.
     */
    private void openActivityTwo(View v) { startActivity(new Intent(this, Activityt2.class)); finish(); }
    /**
     * Behaves the same as onRateClick and is wired to the dialog's rate button.
     */
    private void onRateClickAlt(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            prefMain = getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefMain.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent goToStore = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(goToStore);
        }
    }

    private void openActivityFour(View v) { startActivity(new Intent(this, Activityt4.class)); finish(); }
    /**
     * Exit button: closes the dialog and the screen and stores exit state 4, which makes later
     * back presses skip the dialog.
     */
    private void closeDialogAndExit(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitState = 4;
        prefMain = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * No button: closes the screen and stores exit state 0; like 4, any value other than 3 skips
     * the dialog on later back presses.
     */
    private void dismissAndResetExit(AlertDialog dialog, View v) {
        finish();
        exitState=0;
        prefMain = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key",exitState);
        editor.apply();
        dialog.dismiss();
    }

    private void handleBack(View v) { onBackPressed(); }

    private void openContactSupport(View v) { startActivity(new Intent(this, Choose_Bussiness_support.class)); }

    /**
     * Completion of the launched review flow. It stores 3 under key1 when the task succeeded and 0
     * otherwise, then finishes the screen. A stored 3 makes both rate actions open the store page
     * instead of the review on later visits.
     */
    private void handleSubscriptionCheck(Task task) {
        if(task.isSuccessful()){
            purchaseState = 3;
        }else {
            purchaseState = 0;
        }
        prefMain = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefMain.edit();
        editor.putInt("key1",purchaseState);
        editor.apply();

        finish();
    }

    private void selectModeFour(View v) { mode = 4; }

    /**
     * Completion of requestReviewFlow. On success the ReviewInfo result is passed to
     * launchReviewFlow, and handleSubscriptionCheck handles its completion. On failure
     * purchaseState is reset to 0 in memory only, key1 is not written, and the screen stays open.
     */
    private void onConsentInfoChecked(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this,
                            (ReviewInfo) task.getResult())
                    .addOnCompleteListener(t -> {
                        handleSubscriptionCheck(t);
                    });
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Buys the product at index 1 of the queried list. If the list has fewer than two entries, get
     * throws, the catch prints the exception and no billing flow starts. The outcome of a started
     * flow arrives later in onPurchasesUpdated.
     */
    private void purchaseDietChart(List<SkuDetails> skuResult, View view) {
        try {
            BillingFlowParams purchaseFlowRequest = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuResult.get(1))
                    .build();
            billingClient.launchBillingFlow(this, purchaseFlowRequest).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs when consumeAsync finishes and does nothing unless the consume succeeded. It then
     * writes the same flags as onPurchasesUpdated for the current mode. Mode 2 with ads still on
     * clears stop_add and returns. Mode 1 with pro still set clears pro. Mode 3 stores the
     * dietitian text and order instructions. Mode 4 blanks diet.chart and info1.
     */
    private void proUnlockFlag(BillingResult billingResult, String s) {
        if (!(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)) {
            return;
        }

        if (mode == 2 && adsStopped) {
            SharedPreferences.Editor payEditor = prefPayment.edit();
            payEditor.putBoolean("stop_add", false);
            payEditor.apply();
            return;
        }
        if (mode == 1 && proUnlocked) {
            SharedPreferences.Editor unlockEditor = prefUnlock.edit();
            unlockEditor.putBoolean("pro", false);
            unlockEditor.apply();
        }else if(mode==3){
            SharedPreferences.Editor editor = prefDietitian.edit();
            editor.putString("dietitian", dietitianText);
            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            editor.apply();
            // Reads back the values just applied; apply updates the in-memory preferences at once,
            // so these reads return the new values.
            dietitianText = prefDietitian.getString("dietitian", " ");
            infoText = prefDietitian.getString("info", " ");
        }
        else if(mode==4){
            SharedPreferences.Editor editor = prefDietChart.edit();
            editor.putString("diet.chart", "");
            editor.putString("info1", "");
            editor.apply();
            dietitianText = prefDietChart.getString("diet.chart", "");
            infoText = prefDietChart.getString("info1", "");
        }
    }

    /**
     * Consumes each purchase in PURCHASED state, which lets the same product be bought again;
     * pending purchases are skipped. The consume result is passed to proUnlockFlag.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.consumeAsync(consumeParams, (billingResult, outToken) -> {
                proUnlockFlag(billingResult, outToken);
            });
        }
    }

    private void selectModeThree(View v) { mode = 3; }

    private void selectModeThreeAlt(View v) { mode = 3; }


    /**
     * Preferences are read before the ad branch at the end because that branch depends on
     * adsStopped; the billing callbacks arrive only after this method returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thyroid2);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        titleText=getResources().getString(R.string.thyroid);
        // Both handles open order_pref. The second pair of reads replaces the first, so
        // dietitianText and infoText end up holding the diet.chart and info1 values.
        prefDietitian = getSharedPreferences("order_pref",MODE_PRIVATE);
        dietitianText = prefDietitian.getString("dietitian", "");
        infoText = prefDietitian.getString("info", "");
        prefDietChart = getSharedPreferences("order_pref", MODE_PRIVATE);
        dietitianText = prefDietChart.getString("diet.chart", "");
        infoText = prefDietChart.getString("info1", "");
        prefMain = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitState = prefMain.getInt("key", 0);
        purchaseState = prefMain.getInt("key1",0);
        prefDelay=getSharedPreferences("delay",MODE_PRIVATE);
        adDelay=prefDelay.getInt("ads",1);
        prefPayment = getSharedPreferences("payment",MODE_PRIVATE);
        // Default true: ads load below until a purchase stores false.
        adsStopped=prefPayment.getBoolean("stop_add",true);
        prefUnlock = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=prefUnlock.getBoolean("pro",true);
        // Starts the asynchronous billing connection. The product query and the rebinding of the
        // buy buttons happen only after the connection reports OK, so until then a click on these
        // buttons only sets mode.
        setupBillingClient();
        headerImage1=findViewById(R.id.section_header_image_1);
        headerImage2=findViewById(R.id.section_header_image_2);
        headerImage3=findViewById(R.id.section_header_image_3);
        headerImage1.setImageResource(R.drawable.ic_sc_four_forgot);
        headerImage2.setImageResource(R.drawable.ic_sc_four_hello);
        headerImage3.setImageResource(R.drawable.ic_sc_four_love);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        dietChartButton = (Button) findViewById(R.id.diet_chart_button);
        consultButton = (Button) findViewById(R.id.consultation_button);
        chartButton = (Button) findViewById(R.id.pay_button);
        proButton = (Button) findViewById(R.id.pro_button);
        consultButton.setOnClickListener(view -> selectModeFour(view));

        dietChartButton.setOnClickListener(view -> selectModeThree(view));
        chartButton.setOnClickListener(view -> selectModeThreeAlt(view));
        titleText = getResources().getString(R.string.thyroid);
        firstTextLink = findViewById(R.id.text_view11);
        firstTextLink.setOnClickListener(view -> openActivityTwo(view));

        secondTextLink = findViewById(R.id.text_view2);
        secondTextLink.setOnClickListener(view -> openActivityFour(view));
        // Both links are hidden right after their listeners are set; the listeners take effect
        // only once a link is made visible.
        firstTextLink.setVisibility(View.GONE);
        secondTextLink.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(view -> handleBack(view));
        Button contactSupport = findViewById(R.id.contact_support_b);
        contactSupport.setOnClickListener(view -> openContactSupport(view));
        adLayoutOne=findViewById(R.id.section_ad_layout_one);
        // The ad containers start hidden; the banner's onAdLoaded makes adLayoutOne visible.
        adLayoutOne.setVisibility(View.GONE);
        adLayoutTwo=findViewById(R.id.ad_choice_layout_two);
        adLayoutTwo.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProThyroid(view));

        // All ads, including the interstitial that onBackPressed may show, load only while
        // stop_add is true.
        if(adsStopped) {
            loadInterstitialAd();

            adView = findViewById(R.id.section_banner_ad);
            // The banner stays hidden until an ad actually loads, so a failed load leaves no empty
            // slot.
            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded(){
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayoutOne.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout linearLayout = findViewById(R.id.native_ad_layout);
            nativeAdContainer = findViewById(R.id.section_c_native_ad_id_one);
            NativeAdLoader.load(this, nativeAdContainer, linearLayout);
        }
    }

    private void openProThyroid(View v) { startActivity(new Intent(this,ProThyroid.class)); }

    /**
     * Does the same as purchaseDietChart for the pay button and also buys the entry at index 1.
     */
    private void purchaseDietChartAlt(List<SkuDetails> skuResult, View view) {
        try {
            BillingFlowParams purchaseFlowRequest = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuResult.get(1))
                    .build();
            billingClient.launchBillingFlow(this, purchaseFlowRequest).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks for details of four in-app products in one asynchronous query. The buttons index the
     * returned list at positions 0 and 1.
     */
    public void queryProductDetails() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            bindPurchaseButtons(billingResult, skuDetailsList);

        });

    }


    /**
     * Registers this activity as the purchase listener, so every purchase result goes to
     * onPurchasesUpdated.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The product query runs only on a successful connection; with any other code the
                // buttons keep their mode-only listeners.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Stores the loaded ad in interstitialAd. showInterstitialOrFinish checks that field for
        // null, so until the load completes a back press just finishes.
        InterstitialAd.load(this, getString(R.string.privacy_policy_url), adRequest,new InterstitialAdLoadCallback() {
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback( new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent( AdError adError) {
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
     * Called from onBackPressed. It shows the loaded interstitial, whose callbacks then finish the
     * screen, or finishes at once when no ad is loaded, for example when ads are turned off.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * The dialog is shown before setContentView so its window exists when the layout replaces the
     * default content and the views are looked up. It is not cancelable, so only its buttons close
     * it. Any exception during setup, such as one caused by a missing view, is printed and
     * otherwise ignored.
     */
    public void showExitDialog() {
        try {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.show();
            alert.setContentView(R.layout.dialog_exit);
            alert.setCancelable(false);
            LinearLayout adDialogLayout = alert.findViewById(R.id.ad_choice_dialog_layout);
            adDialogLayout.setOnClickListener(v -> onRateClick(alert, v));
            final Button _rateBtn = (Button) alert.findViewById(R.id.rate_button_id);
            final Button _exitBtn = (Button) alert.findViewById(R.id.exit_button_id);
            final Button _noBtn = (Button) alert.findViewById(R.id.no_button_id);
            _rateBtn.setOnClickListener(v -> onRateClickAlt(alert, v));

            _exitBtn.setOnClickListener(v -> closeDialogAndExit(alert, v));

            _noBtn.setOnClickListener(v -> dismissAndResetExit(alert, v));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Starts the Play in-app review: requestReviewFlow fetches a ReviewInfo asynchronously, and
     * onConsentInfoChecked launches the flow with it.
     */
    public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> {
                    onConsentInfoChecked(reviewManager, task);
                });
    }
    /**
     * Receives every purchase result. On OK it writes the flags for the current mode, finishes and
     * restarts the screen with the same intent so onCreate rereads them, then consumes each
     * purchase. ITEM_ALREADY_OWNED writes the same flags but neither restarts nor consumes, and
     * USER_CANCELED only logs. For example, with mode 4 an OK result blanks diet.chart and info1
     * in order_pref.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


            // The ads and pro flags are written only while they are still true, so a repeated
            // result leaves them alone.
            if((mode==2 ) && adsStopped){
                SharedPreferences.Editor payEditor = prefPayment.edit();
                payEditor.putBoolean("stop_add",false);
                payEditor.apply();

            }
            else if((mode==1) && proUnlocked){
                SharedPreferences.Editor unlockEditor = prefUnlock.edit();
                unlockEditor.putBoolean("pro",false);
                unlockEditor.apply();

            }
            else if(mode==3){
                SharedPreferences.Editor editor = prefDietitian.edit();
                // dietitianText holds the value last loaded or read back, which after onCreate is
                // the diet.chart value.
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefDietitian.getString("dietitian", " ");
                infoText = prefDietitian.getString("info", " ");


            }
            else if(mode==4){
                SharedPreferences.Editor editor = prefDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefDietChart.getString("diet.chart", "");
                infoText = prefDietChart.getString("info1", "");


            }

            // Restart the screen so it reflects the new purchase state
            finish();
            // finish only schedules the close, so the loop below still runs and starts the
            // consumes on this instance.
            startActivity(getIntent());
            if(purchases!=null){
                for (Purchase purchase: purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");
           } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Applies the same per-mode writes as the OK branch; the owned item is neither
            // consumed nor followed by a restart.
            if((mode==2 ) && adsStopped){
                SharedPreferences.Editor payEditor = prefPayment.edit();
                payEditor.putBoolean("stop_add",false);
                payEditor.apply();

            }
            else if((mode==1) && proUnlocked){
                SharedPreferences.Editor unlockEditor = prefUnlock.edit();
                unlockEditor.putBoolean("pro",false);
                unlockEditor.apply();

            }

            else if(mode==3){
                SharedPreferences.Editor editor = prefDietitian.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = prefDietitian.getString("dietitian", " ");
                infoText = prefDietitian.getString("info", " ");


            }
        else if(mode==4){
                SharedPreferences.Editor editor = prefDietChart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = prefDietChart.getString("diet.chart", "");
                infoText = prefDietChart.getString("info1", "");


            }
        }
    }

    /**
     * Clears adHelper; onCreate calls this twice, and onBackPressed clears the helper directly.
     */
    public void initAdHelper() {
        adHelper.clear();
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // Only exit state 3 shows the exit dialog; 0 and 4, the values its buttons store, go
        // straight to the interstitial or finish.
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled in onCreate, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Sets each header image to resource 0, which removes its drawable.
        headerImage1.setImageResource(0);
        headerImage2.setImageResource(0);
        headerImage3.setImageResource(0);



    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
