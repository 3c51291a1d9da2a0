/*
 * Shows an informational screen that sells one-time in-app items through Play Billing and, unless
 * the stored remove-ads flag is false, shows banner, native and interstitial ads. onCreate loads
 * state from several SharedPreferences files, wires the buttons and starts the billing connection.
 * Once connected, querySkuDetails hands the product list to bindPurchaseButtons, which rebinds the
 * buttons to launch purchases. Results arrive in onPurchasesUpdated, which writes preference flags
 * chosen by the shared field number, restarts the screen and consumes the purchases. Back
 * navigation goes through onBackPressed, which shows the rate/exit dialog when the saved
 * screenMode is 3 and otherwise shows the interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the billing client's listener in startBillingConnection, so every purchase started
 * by launchBillingFlow reports back through onPurchasesUpdated on this instance.
 */
public class Activityc4 extends Activity implements PurchasesUpdatedListener {

    String appName;
    TextView activityThreeLink, activityFiveLink;
    LinearLayout bottomLayout, secondBottomLayout;
    Button dietitianButton, dietChartButton, consultButton, proceliacButton;
    /**
     * storeUrl is opened by both rate handlers when proStatus is nonzero; dietitianValue and
     * infoValue are reloaded from preferences after each purchase write.
     */
    String dietitianValue,infoValue, storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    SharedPreferences myPrefs, paymentPrefs, unlockPrefs,delayPrefs;
    /**
     * screenMode and proStatus mirror the int keys "key" and "key1" of the "My Pref" file, read in
     * onCreate with default 0; adsDelay is read from the "delay" file with default 1.
     */
    int screenMode, proStatus,adsDelay;
    /**
     * Boxed flags loaded in onCreate with default true and unboxed in if tests, so they must be
     * read before the billing connection or the ad setup uses them.
     */
    Boolean proFlag, stopAdsFlag;
    FrameLayout adContainer;
    private AdView adView;
    com.android.billingclient.api.BillingClient billingClient;
    /**
     * Selects which preference write the billing callbacks perform: 3 and 4 are set by the
     * pre-billing button listeners, while 1 and 2 are only tested in the callbacks.
     */
    int number =0;
    MemoryCache adHelper = new MemoryCache();
    InterstitialAd interstitialAd;
    ImageView icon1;
    SharedPreferences dietitianPrefs, dietChartPrefs;

    public void querySkuDetails() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        com.android.billingclient.api.SkuDetailsParams.Builder params  = com.android.billingclient.api.SkuDetailsParams.newBuilder();
        // INAPP marks one-time products; the same four ids are queried each time the connection
        // reports OK.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        com.android.billingclient.api.SkuDetailsParams skuDetailsParams = params.build();


        // Only reached from onBillingSetupFinished with an OK result, so the query never runs on a
        // client that failed to connect.
        billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));

    }

    public void showExitDialog(){
        try{

            // show() runs before setContentView so the custom layout replaces the alert's default
            // content, and the findViewById calls below search that layout.
            AlertDialog ShowDialog = new AlertDialog.Builder(this).create();
            ShowDialog.show();
            ShowDialog.setContentView(R.layout.dialog_rate_exit_ac);
            // Not cancelable, so the back key cannot dismiss the dialog and one of the four
            // controls must be pressed.
            ShowDialog.setCancelable(false);
            Button BtnExit = ShowDialog.findViewById(R.id.btnleave);
            Button BtnRate = ShowDialog.findViewById(R.id.btnsaveleave);
            Button BtnRateExit = ShowDialog.findViewById(R.id.btnrateexit);
            LinearLayout llBack = ShowDialog.findViewById(R.id.btnback);

            // The back row and the rate button run the same logic: request an in-app review while
            // proStatus is 0, otherwise save screenMode 4 and open the store page.
            llBack.setOnClickListener(view -> rateOrPurchase(ShowDialog, view));

            BtnRate.setOnClickListener(view -> rateOrPurchaseAlt(ShowDialog, view));

            BtnRateExit.setOnClickListener(view -> exitAndSave(ShowDialog, view));


            BtnExit.setOnClickListener(view -> leaveWithoutSaving(ShowDialog, view));


        }
        catch(Exception e){
            // A failure while building the dialog, such as a missing id yielding a null button, is
            // logged here and the activity stays open.
            e.printStackTrace();
        }
    }

    public void requestConsentInfo() {

        // The review info arrives in checkPurchaseStatus, which either launches the review UI or
        // sets proStatus back to 0.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPurchaseStatus(reviewManager, task));
    }

    private void showInterstitialOrFinish() {
        // interstitialAd is non-null only between a successful load and its show or failure; its
        // full-screen callback finishes the activity, so both branches end this screen.
        if (interstitialAd != null) {
            interstitialAd.show(Activityc4.this);
        }
        else {

            finish();
        }
    }

    private void loadInterstitialAd() {

        // Called once from onCreate and only when stopAdsFlag is true; if loading fails the field
        // stays null and back simply finishes.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.admob_main_exit_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Clearing the reference before finishing keeps a failed ad from being
                        // shown again.
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        Activityc4.this.finish();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing on dismissal means the screen closes only after the user has
                        // seen the ad.
                        Activityc4.this.finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");

                    }
                });
            }

        });
    }

    private void setPendingDietitianAlt(View view) {
        // Value 3 picks the dietitian write in the billing callbacks; bindPurchaseButtons replaces
        // this listener once the products are loaded.
        number =3;
    }

    private void setPendingDietitian(View view) {
        number =3;
    }

    private void setPendingDietChart(View view) {
        // Value 4 picks the diet-chart write in the billing callbacks; this listener is likewise
        // replaced after the product query succeeds.
        number =4;
    }

    private void openContactUs(View view) {
        Intent intent = new Intent(Activityc4.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void goBack(View view) {
        // Routes the back icon through onBackPressed so it gets the same dialog or interstitial
        // handling as the system back key.
        onBackPressed();
    }

    private void checkPurchaseStatus(ReviewManager reviewManager, Task task) {
        // A successful request yields the ReviewInfo needed to launch the review UI; its
        // completion goes to onPurchaseChecked.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityc4.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(task1 -> onPurchaseChecked((Task) task1));

        } else {
            // On failure proStatus is set to 0 in memory only; nothing is saved and the activity
            // stays open.
            proStatus = 0;
        }
    }

    private void onPurchaseChecked(Task task1) {
        // Any successful completion of the review flow stores 3, so the next onCreate reads
        // proStatus 3 and the rate buttons then open the store page instead of requesting a
        // review.
        if (task1.isSuccessful()) {
            proStatus = 3;
        } else {
            proStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", proStatus);
        editor.apply();
        // The activity closes only after the status has been queued for saving.
        Activityc4.this.finish();
    }

    private void rateOrPurchaseAlt(AlertDialog ShowDialog, View view) {
        // Example: with proStatus 0 a review is requested; with proStatus 3 screenMode 4 is saved
        // and the store page opens.
        if (proStatus == 0) {
            requestConsentInfo();
            ShowDialog.dismiss();
        } else {
            ShowDialog.dismiss();
            // finish() only marks the activity to end, so the lines after it still run and start
            // the store view.
            finish();
            screenMode = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", screenMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent gotostore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(gotostore);
        }
    }

    private void leaveWithoutSaving(AlertDialog ShowDialog, View view) {
        // Saves screenMode 0, so the next onBackPressed skips the dialog unless something else
        // stores 3 again.
        finish();
        screenMode = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", screenMode);
        editor.apply();
        ShowDialog.dismiss();
    }

    private void exitAndSave(AlertDialog ShowDialog, View view) {
        ShowDialog.dismiss();
        finish();
        // Saves screenMode 4 without opening the store, which also keeps the dialog from showing
        // on the next back press.
        screenMode = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", screenMode);
        editor.apply();
    }

    private void rateOrPurchase(AlertDialog ShowDialog, View view) {
        if (proStatus == 0) {
            requestConsentInfo();
            ShowDialog.dismiss();
        } else {
            ShowDialog.dismiss();
            finish();
            screenMode = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", screenMode);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent gotostore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(gotostore);
        }
    }

    private void bindPurchaseButtons(BillingResult billingResult, List skuDetails) {
        // Only a successful query with a list rebinds the buttons; otherwise the listeners from
        // onCreate that set number stay in place.
        if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && skuDetails!=null){

            // setOnClickListener replaces the earlier listener, so from here a click starts a
            // purchase; dietitianButton and consultButton both buy the item at index 1 and
            // dietChartButton the item at index 0, in the order the query returned them.
            dietitianButton.setOnClickListener(view -> buySecondSku(skuDetails, view));
            consultButton.setOnClickListener(view -> buySecondSkuAlt(skuDetails, view));

            dietChartButton.setOnClickListener(view -> buyFirstSku(skuDetails, view));

        }
    }

    private void buyFirstSku(List skuDetails, View view) {

        try {
            // An empty list makes get(0) throw; the catch logs it and no billing flow starts.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(0)).build();
            // The immediate response code is discarded; the outcome of the purchase arrives later
            // in onPurchasesUpdated.
            billingClient.launchBillingFlow(this,flowParams).getResponseCode();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void buySecondSku(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this,flowParams).getResponseCode();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void buySecondSkuAlt(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(this,flowParams).getResponseCode();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    void acknowledgePurchase(com.android.billingclient.api.Purchase purchase){
        // Only PURCHASED items are consumed; a PENDING purchase is skipped by this method.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = this::onPurchaseConsumed;
            // Consuming lets the same one-time product be bought again; the result is delivered to
            // onPurchaseConsumed.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    private void onPurchaseConsumed(BillingResult billingResult, String s) {
        // Repeats the writes already made in onPurchasesUpdated for the same number, so one
        // purchase stores the same values twice.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            int i = number;
            if (i == 2) {
                // stop_add is written false only while it is still true; onCreate reads false and
                // then skips every ad load.
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (i == 1) {
                if (proFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (i == 3) {
                // Stores the current dietitianValue under "dietitian"; after onCreate alone that
                // value is the one read from "diet.chart", since both prefs fields use the same
                // "morgan" file.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoValue = dietitianPrefs.getString("info", " ");
            } else if (i == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                // Both keys are written empty, so the read-back below sets dietitianValue and
                // infoValue to empty strings.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoValue = dietChartPrefs.getString("info1", "");
            }
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List list) {
        // Example: with number 4 a successful purchase clears the diet-chart keys, relaunches the
        // screen and consumes each returned purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            int i = number;
            if (i == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (i == 1) {
                if (proFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (i == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoValue = dietitianPrefs.getString("info", " ");
            } else if (i == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoValue = dietChartPrefs.getString("info1", "");
            }

            // Relaunching through getIntent() runs onCreate again, so flags just written, such as
            // stop_add false, take effect and ads are no longer loaded.
            finish();
            startActivity(getIntent());

            // A null list skips consumption; each listed purchase goes to acknowledgePurchase,
            // which consumes only completed ones.
            if (list != null) {
                for (Object purchase : list) {
                    acknowledgePurchase((Purchase) purchase);
                }
            }
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            // A cancelled purchase is only logged; no preference changes.
            Log.d("a","a");
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An item already owned gets the same preference writes as a success but no relaunch
            // and no consumption.
            if (number == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (number == 1) {
                if (proFlag) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (number == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoValue = dietitianPrefs.getString("info", " ");
            } else if (number == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoValue = dietChartPrefs.getString("info1", "");
            }
        }
    }

    private void startBillingConnection() {
        // Pending purchases must be enabled before build(); setting this activity as listener ties
        // purchase results to it.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    // Products are queried only after a successful setup; the empty disconnect
                    // callback means no reconnection is attempted.
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    public void initMobileAds() {
        // Only clears the adHelper cache; no ad SDK initialisation happens in this method.
        adHelper.clear();
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();

        // Only a saved screenMode of 3 shows the rate/exit dialog; any other value shows the
        // interstitial or finishes directly.
        if (screenMode == 3) {
            showExitDialog();
        }
        else {

            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityc4);
        // Explicit collection requests, repeated after the icon is loaded below.
        System.gc();
        Runtime.getRuntime().gc();
        initMobileAds();
        Resources appName_id = this.getResources();
        this.appName = appName_id.getString(R.string.app_name);

        // dietitianPrefs and dietChartPrefs open the same "morgan" file, so the second pair of
        // reads overwrites dietitianValue and infoValue with the diet-chart keys.
        dietitianPrefs = getSharedPreferences("morgan", Context.MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoValue = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("morgan", Context.MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoValue = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both ints default to 0 when absent, so on a first run back press finishes and the rate
        // buttons request a review.
        screenMode = myPrefs.getInt("key", 0);
        proStatus = myPrefs.getInt("key1", 0);

        //fetch the delay status condition for ads
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);

        //fetch the remove ads status
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);

        //fetch the pro status
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proFlag = unlockPrefs.getBoolean("pro", true);

        // The billing callbacks that rebind the buttons arrive asynchronously, so the button
        // fields assigned below must be set before they fire.
        startBillingConnection();
        // Uses a numeric resource id rather than an R.id constant; onDestroy clears this view's
        // image.
        icon1 = (ImageView) findViewById(2131296714);
        icon1.setImageResource(R.drawable.ic_celic_onboarding);
        System.gc();
        Runtime.getRuntime().gc();
        initMobileAds();

        dietitianButton = findViewById(R.id.dietbutton);
        dietChartButton = findViewById(R.id.customisedbutton);
        consultButton = findViewById(R.id.dieticianbutton);
        proceliacButton = findViewById(R.id.proceliacbutton);

        ImageView backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(view -> goBack(view));

        Button btlContactUs = findViewById(R.id.btncontactus);
        btlContactUs.setOnClickListener(view -> openContactUs(view));

        // These first listeners only record which item was chosen in number; bindPurchaseButtons
        // replaces them once products are loaded.
        dietChartButton.setOnClickListener(view -> setPendingDietChart(view));

        dietitianButton.setOnClickListener(view -> setPendingDietitian(view));

        consultButton.setOnClickListener(view -> setPendingDietitianAlt(view));

        appName_id = this.getResources();
        this.appName = appName_id.getString(R.string.app_name);

        activityThreeLink = this.findViewById(R.id.crlinkac1);
        activityThreeLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activityc4.this, Activityc3.class);
                startActivity(intent);
                Activityc4.this.finish();
            }
        });

        activityFiveLink = this.findViewById(R.id.crlinkac2);
        activityFiveLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activityc4.this, Activityc5.class);
                startActivity(intent);
                Activityc4.this.finish();
            }

        });
        // Both navigation links have listeners but start hidden, so they do nothing unless made
        // visible.
        activityThreeLink.setVisibility(View.GONE);
        activityFiveLink.setVisibility(View.GONE);

        bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);
        // bottomLayout becomes visible only when the banner loads; secondBottomLayout stays
        // hidden.
        bottomLayout.setVisibility(View.GONE);

        secondBottomLayout = (LinearLayout) (findViewById(R.id.bottomlayout1));
        secondBottomLayout.setVisibility(View.GONE);

        proceliacButton.setOnClickListener(view -> openProceliac(view));

        // stopAdsFlag defaults to true, so ads load unless a purchase wrote stop_add as false.
        if (stopAdsFlag) {

            loadInterstitialAd();

            adView = findViewById(R.id.banner);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout container = findViewById(R.id.inhouseadsection);

            adContainer = findViewById(R.id.fl_adplaceholder);
            // Native ad loading is delegated with the placeholder frame and the in-house section
            // container.
            NativeAdLoader.load(this, adContainer, container);


        }
    }

    private void openProceliac(View view) {
        Intent intent = new Intent(Activityc4.this, Proceliac.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled, hence the null check before destroying
        // it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clears the icon image after super.onDestroy(); icon1 is always assigned in onCreate.
        icon1.setImageResource(0);
    }

    @Override
    protected void onStart() {
        // Adds nothing beyond the superclass behaviour.
        super.onStart();
    }
}
