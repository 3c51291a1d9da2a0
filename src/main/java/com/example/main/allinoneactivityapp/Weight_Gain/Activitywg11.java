/*
 * Shows a weight-gain content screen of eighteen images and sells in-app products through the Play
 * Billing client. Unless the stored "stop_add" flag is false, it also loads banner, interstitial
 * and native ads. onCreate reads several SharedPreferences files into fields and starts the
 * billing connection; the connection callback queries four product IDs, and the result replaces
 * the purchase buttons' click listeners. Purchase results reach onPurchasesUpdated, which writes
 * flags or texts chosen by pendingAction, restarts the activity and consumes each purchased item;
 * the consume callback repeats the same writes. Back navigation shows a rating dialog when the
 * stored state is 3, otherwise the interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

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

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activitywg11 extends Activity implements PurchasesUpdatedListener {
    /**
     * Both are loaded from the "jordan" file in onCreate and rewritten by the purchase callbacks;
     * after onCreate they hold the diet-chart keys, because those are read last.
     */
    String dietitianNote, infoText;
    String screenTitle;
    /**
     * Handles to preference files: prefs is "My Pref", prefs1 and prefs2 both open "jordan",
     * prefs5 is "payment", prefs6 is "unlock" and prefs7 is "delay".
     */
    SharedPreferences prefs, prefs1, prefs2, prefs6, prefs5, prefs7;
    /**
     * state and chestCounter mirror "key" and "key1" in "My Pref", and adDelay mirrors "ads" in
     * "delay" (default 1); the dialog handlers update the fields and the stored values together.
     */
    int state, chestCounter, adDelay;
    /**
     * Chooses which branch of the purchase and consume handlers writes preferences; the click
     * handlers in this class set it to 3 or 4.
     */
    int pendingAction = 0; // 0=none, 1=pro, 2=stopAds, 3=dietitian, 4=chart
    /**
     * Stays null until an interstitial loads and is reset to null after it is dismissed or fails
     * to show; showInterstitialOrFinish uses null to decide whether to just finish.
     */
    InterstitialAd mInterstitialAd;
    LinearLayout adLayout, mSecondaryLayout;
    Button stopAdds, dietitian,dietChart, pro_version;
    TextView appHeading;
    String storeUrl ="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, imageView16, imageView17, imageView18;
    private AdView adView;
    BillingClient billingClient;
    MemoryCache helper = new MemoryCache();
    FrameLayout nativeAdContainer;
    /**
     * Copies of "stop_add" and "pro", both defaulting to true when unset; ds gates all ad loading
     * in onCreate, and each flag gates its own write in the billing handlers.
     */
    Boolean ds,we;

    /**
     * First listener of the stop-ads button; it only records 4, and setupPurchaseButtons replaces
     * it with launchProPurchase once product details arrive.
     */
    private void selectStopAds(View view)
    {
        pendingAction = 4;
    }
    /**
     * Runs from the product-details callback. A nonzero response code (0 is OK) or a null list
     * returns early and leaves the onCreate listeners in place. Otherwise the dietitian and
     * diet-chart buttons launch the entry at index 1 and stop-ads launches index 0. These
     * listeners do not touch pendingAction, so it keeps whatever an earlier click left, starting
     * at 0.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() != 0 || skuDetailsList == null) return;

        dietitian.setOnClickListener(v -> launchDietitianPurchase(skuDetailsList, v));
        dietChart.setOnClickListener(v -> launchDietChartPurchase(skuDetailsList, v));
        stopAdds.setOnClickListener(v -> launchProPurchase(skuDetailsList, v));
    }

    private void selectDietitian(View view) {
        pendingAction = 3;
    }

    /**
     * Bound to the diet-chart button in onCreate and records the same value, 3, as
     * selectDietitian.
     */
    private void selectDietitianSupport(View view) {
        pendingAction = 3;
    }
    /**
     * Routes the on-screen back image through onBackPressed so it gets the same dialog or
     * interstitial choice as the system back key.
     */
    private void onBackButtonClick(View view) {
        onBackPressed();
    }
    private void openSupport(View view) {
        startActivity(new Intent(Activitywg11.this, Choose_Bussiness_support.class));
    }
    /**
     * finish() after starting the other screen removes this one from the back stack; the heading
     * it is bound to is set GONE in onCreate.
     */
    private void openPreviousScreen(View view) {
        startActivity(new Intent(Activitywg11.this, Activitywg10.class));
        finish();
    }
    private void openProWeightGain(View view) {
        startActivity(new Intent(Activitywg11.this, ProWeightGain.class));
    }

    /**
     * Cancel button of the exit dialog: stores state 0 under "key", so on the next onCreate state
     * is 0 and back no longer opens the dialog. finish() only schedules the close, so the writes
     * after it still run.
     */
    private void onDialogExit(AlertDialog dialog, View v) {
        finish();
        state = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", state);
        editor.apply();
        dialog.dismiss();
    }
    /**
     * If chestCounter is 0, no review result has been stored, so it asks for the in-app review
     * flow. Otherwise it stores state 4 and opens the store page with ACTION_VIEW; since 4 is not
     * 3, later back presses skip the dialog.
     */
    private void onDialogShareAction(AlertDialog dialog, View v) {
        if (chestCounter == 0) {
            requestConsentInfoUpdate();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            state = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", state);
            editor.apply();

            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same branching as onDialogShareAction, bound to the rate button.
     */
    private void onDialogRetryAction(AlertDialog dialog, View v) {
        if (chestCounter == 0) {
            requestConsentInfoUpdate();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            state = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", state);
            editor.apply();

            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * "No thanks" button: stores state 4 unconditionally, so the dialog is not shown again, and
     * opens nothing.
     */
    private void onDialogCancel(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        state = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", state);
        editor.apply();

    }
    /**
     * Receives the completion of launchReviewFlow: success stores 3 under "key1", failure stores
     * 0, then the activity finishes. With 3 stored, the share and rate buttons open the store
     * instead of asking for a review again.
     */
    private void onPurchaseCheckResult(Task task) {
        if (task.isSuccessful()){
            chestCounter = 3;
        } else {
            chestCounter = 0;

        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key1", chestCounter);
        editor.apply();
        finish();
    }
    /**
     * Handles the requestReviewFlow result. On success it casts the result to ReviewInfo and
     * launches the flow. On failure it sets chestCounter to 0 in memory only: nothing is saved or
     * finished, and the dialog is already dismissed, so the screen stays open.
     */
    private void requestConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activitywg11.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(formTask -> onPurchaseCheckResult(formTask));
        } else {
            chestCounter = 0;
        }
    }

    /**
     * The ad is stored only in onAdLoaded; no load-failure callback is set, so on failure
     * mInterstitialAd stays null and back navigation simply finishes. Dismissal and failed show
     * both finish, because show is only called while leaving the screen.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.buchhaltung_activity_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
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
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }
    /**
     * Registers this activity as the PurchasesUpdatedListener. Products are queried only after an
     * OK setup. The disconnect callback is empty, so nothing reconnects, and the buttons keep
     * their onCreate listeners if setup never succeeds.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Runs after consumeAsync. For an OK result it repeats the writes of onPurchasesUpdated.
     * Example: with ds true and pendingAction 2, "stop_add" becomes false, so the next onCreate
     * skips every ad. For 1 and 2 the early return skips the write when the flag is already false.
     */
    private void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 2) { // Ads stoppen
                if(!ds)return;
                SharedPreferences.Editor editor = prefs5.edit();
                editor.putBoolean("stop_add", false); editor.apply();
            } else if (pendingAction == 1) { // Pro aktivieren
                if(!we)return;
                SharedPreferences.Editor editor = prefs6.edit();
                editor.putBoolean("pro", false); editor.apply();
            } else if (pendingAction == 3) { // Dietitian freischalten
                SharedPreferences.Editor editor1 = prefs1.edit();
                // The current dietitianNote is written back unchanged, then both fields are reread
                // so they match the stored values; missing keys fall back to a single space.
                editor1.putString("dietitian", dietitianNote);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianNote = prefs1.getString("dietitian"," ");
                infoText = prefs1.getString("info"," ");
            }else if (pendingAction == 4) { // Diet-Chart freischalten
                // The diet-chart branch stores empty strings under "diet.chart" and "info1" and
                // mirrors them into the fields.
                SharedPreferences.Editor editor1 = prefs2.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                dietitianNote = prefs2.getString("diet.chart","");
                infoText = prefs2.getString("info1","");
            }
        }
    }
    /**
     * Launches the product at index 1 of the details list. A short list or a failed launch throws,
     * and the exception is printed instead of propagating; the returned response code is read but
     * not stored.
     */
    private void launchDietitianPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activitywg11.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same index 1 as launchDietitianPurchase, so both buttons start the flow for the
     * same list entry.
     */
    private void launchDietChartPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activitywg11.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Bound to the stop-ads button by setupPurchaseButtons and launches the entry at index 0.
     */
    private void launchProPurchase(List skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activitywg11.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Queries the four IDs as one-time ("inapp") products. The order of the returned list decides
     * which product each button's index points to.
     */
    public void querySkuDetails() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) ->
                setupPurchaseButtons(billingResult, skuDetailsList)
        );
    }

    /**
     * show() comes before setContentView because an AlertDialog installs its own content the first
     * time it is shown, which would replace a layout set earlier. setCancelable(false) means only
     * the four buttons close it. A missing view throws inside the try, and the dialog stays on
     * screen without listeners.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_new);
            dialog.setCancelable(false);

            Button rateButton = (Button) dialog.findViewById(R.id.rate);
            Button laterButton = (Button) dialog.findViewById(R.id.no_thanks);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
            LinearLayout shareButton = (LinearLayout) dialog.findViewById(R.id.share);

            shareButton.setOnClickListener(v -> onDialogShareAction(dialog, v));
            rateButton.setOnClickListener(v -> onDialogRetryAction(dialog, v));
            laterButton.setOnClickListener(v -> onDialogCancel(dialog, v));
            cancelButton.setOnClickListener(v -> onDialogExit(dialog, v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the review chain: requestReviewFlow completes into requestConsentForm, which launches
     * the flow and stores the outcome in onPurchaseCheckResult.
     */
    public void requestConsentInfoUpdate() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> requestConsentForm(reviewManager, task));
    }

    /**
     * Central billing callback for every launched flow.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // On OK, the pendingAction writes come first. The activity then restarts so onCreate
        // rereads ds, we and the texts. Each purchase is handed to handlePurchase afterwards;
        // finish() only schedules the close, so this loop still runs.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 2) { // Ads stoppen
                if(ds){
                    SharedPreferences.Editor editor = prefs5.edit();
                    editor.putBoolean("stop_add", false); editor.apply();
                }

            } else if (pendingAction == 1) { // Pro aktivieren
                if(we){
                    SharedPreferences.Editor editor = prefs6.edit();
                    editor.putBoolean("pro", false); editor.apply();
                }

            } else if (pendingAction == 3) { // Dietitian freischalten
                SharedPreferences.Editor editor1 = prefs1.edit();
                editor1.putString("dietitian", dietitianNote);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianNote = prefs1.getString("dietitian"," ");
                infoText = prefs1.getString("info"," ");

            }else if (pendingAction == 4) { // Diet-Chart freischalten
                SharedPreferences.Editor editor1 = prefs2.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                dietitianNote = prefs2.getString("diet.chart","");
                infoText = prefs2.getString("info1","");
            }
            // Restartet die Activity
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Object purchase : purchases) {
                    handlePurchase((Purchase) purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancellation is only logged; no preference changes.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) { // Already Owned
            if (pendingAction == 2) { // Ads stoppen
                if(!ds)return;
                SharedPreferences.Editor editor = prefs5.edit();
                editor.putBoolean("stop_add", false); editor.apply();
            } else if (pendingAction == 1) { // Pro aktivieren
                if(!we)return;
                SharedPreferences.Editor editor = prefs6.edit();
                editor.putBoolean("pro", false); editor.apply();
            } else if (pendingAction == 3) { // Dietitian freischalten
                SharedPreferences.Editor editor1 = prefs1.edit();
                editor1.putString("dietitian", dietitianNote);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();
                dietitianNote = prefs1.getString("dietitian"," ");
                infoText = prefs1.getString("info"," ");
            }else if (pendingAction == 4) { // Diet-Chart freischalten
                SharedPreferences.Editor editor1 = prefs2.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();
                dietitianNote = prefs2.getString("diet.chart","");
                infoText = prefs2.getString("info1","");
            }
        }
    }

    /**
     * Only clears the shared MemoryCache; onCreate calls it three times, between the image setup
     * steps.
     */
    public void refreshAds() {
        helper.clear();
    }
    /**
     * Only items in the PURCHASED state are consumed; pending ones are left alone. Consuming makes
     * the product buyable again and sends the result to onConsumeResponse.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, outToken) ->
                    onConsumeResponse(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * super.onBackPressed is never called, so the screen closes only through the dialog buttons,
     * the interstitial callbacks or finish().
     */
    @Override
    public void onBackPressed(){
        helper.clear();
        if(state == 3){
            showExitDialog();
        }else{
            showInterstitialOrFinish();
        }
    }
    /**
     * The preferences are read before startBillingConnection, so ds, we and pendingAction's
     * targets are ready before any billing callback runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buchhaltung11);
        System.gc();
        Runtime.getRuntime().gc();

        refreshAds();

        screenTitle = getResources().getString(R.string.screenTitle11);
        prefs1 = getSharedPreferences("jordan", MODE_PRIVATE);
        dietitianNote = prefs1.getString("dietitian","");
        infoText = prefs1.getString("info","");
        prefs2 = getSharedPreferences("jordan", MODE_PRIVATE);
        // prefs2 opens the same "jordan" file as prefs1, and these reads overwrite the two values
        // just read from the dietitian keys.
        dietitianNote = prefs2.getString("diet.chart","");
        infoText = prefs2.getString("info1","");
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // state defaults to 0, and this class itself only writes 0 and 4 to "key", so the exit
        // dialog needs a stored 3.
        state = prefs.getInt("key", 0);
        chestCounter = prefs.getInt("key1", 0);
        prefs7 = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = prefs7.getInt("ads", 1);
        prefs5 = getSharedPreferences("payment", MODE_PRIVATE);
        ds = prefs5.getBoolean("stop_add", true);
        prefs6 = getSharedPreferences("unlock", MODE_PRIVATE);
        we = prefs6.getBoolean("pro", true);

        startBillingConnection();


        imageView1 = (ImageView) findViewById(R.id.imagea);
        imageView2 = (ImageView) findViewById(R.id.imagea1);
        imageView3 = (ImageView) findViewById(R.id.imagea2);

        imageView4 = (ImageView) findViewById(R.id.imagea3);
        imageView5 = (ImageView) findViewById(R.id.imagea4);
        imageView6 = (ImageView) findViewById(R.id.imagea5);
        imageView7 = (ImageView) findViewById(R.id.imagea6);
        imageView8 = (ImageView) findViewById(R.id.imagea7);
        imageView9 = (ImageView) findViewById(R.id.image_bf);

        imageView10 = (ImageView) findViewById(R.id.a);
        imageView11 = (ImageView) findViewById(R.id.a1);
        imageView12 = (ImageView) findViewById(R.id.a2);
        imageView13 = (ImageView) findViewById(R.id.a3);
        imageView14 = (ImageView) findViewById(R.id.a4);
        imageView15 = (ImageView) findViewById(R.id.a5);
        imageView16 = (ImageView) findViewById(R.id.a6);
        imageView17 = (ImageView) findViewById(R.id.a7);
        imageView18 = (ImageView) findViewById(R.id.a8);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        imageView1.setImageResource(R.drawable.ic_important_information);
        imageView2.setImageResource(R.drawable.ic_office_worker_lifting);
        imageView3.setImageResource(R.drawable.ic_push_up);

        imageView4.setImageResource(R.drawable.ic_front_lat_pulldown);
        imageView5.setImageResource(R.drawable.ic_three);
        imageView6.setImageResource(R.drawable.ic_four);
        imageView7.setImageResource(R.drawable.ic_five);
        imageView8.setImageResource(R.drawable.ic_six);
        imageView9.setImageResource(R.drawable.ic_bodybuilding);

        imageView10.setImageResource(R.drawable.ic_cereal);
        imageView11.setImageResource(R.drawable.ic_banana);
        imageView12.setImageResource(R.drawable.ic_chicken_breast);
        imageView13.setImageResource(R.drawable.ic_eggs);

        imageView14.setImageResource(R.drawable.ic_chicken_legs);
        imageView15.setImageResource(R.drawable.ic_peanut_butter);
        imageView16.setImageResource(R.drawable.ic_protein);
        imageView17.setImageResource(R.drawable.ic_granola_bars);
        imageView18.setImageResource(R.drawable.ic_salmon);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();


          dietitian = (Button) findViewById(R.id.dietitian);
          stopAdds = (Button) findViewById(R.id.stop_add);
        dietChart = (Button) findViewById(R.id.diet_chart);
        pro_version = (Button) findViewById(R.id.pro_version);


        // These listeners only record pendingAction; setupPurchaseButtons later replaces the
        // stop-ads, dietitian and diet-chart ones.
        stopAdds.setOnClickListener(view -> selectStopAds(view));
        dietitian.setOnClickListener(view -> selectDietitian(view));
        dietChart.setOnClickListener(view -> selectDietitianSupport(view));


        ImageView weekBtn = (ImageView) findViewById(R.id.back_btn);
        weekBtn.setOnClickListener(view -> onBackButtonClick(view));


        Button reportBtn = findViewById(R.id.add_money);
        reportBtn.setOnClickListener(v -> openSupport(v));

        screenTitle = getResources().getString(R.string.screenTitle11);
                appHeading = (TextView) findViewById(R.id.common_heading);

        appHeading.setOnClickListener(view -> openPreviousScreen(view));
        // The heading, banner container and secondary layout start hidden; the banner container is
        // shown again only by the banner's onAdLoaded.
        appHeading.setVisibility(View.GONE);
        adLayout = (LinearLayout) findViewById(R.id.banner_container);
        adLayout.setVisibility(View.GONE);
        mSecondaryLayout = findViewById(R.id.secondaryLayout);
        mSecondaryLayout.setVisibility(View.GONE);

        pro_version.setOnClickListener(view -> openProWeightGain(view));

        // ds is true when "stop_add" was never written, so ads load by default; once a purchase
        // handler stores false, none of this branch runs on later launches.
        if(ds )
        {
            loadInterstitialAd();
            adView = (com.google.android.gms.ads.AdView) findViewById(R.id.buchhaltungadView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner and its container become visible only after a successful load, so
                    // a failed request leaves no empty space.
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout anzahl_card2 = (LinearLayout) findViewById(R.id.anzahl_card2);

            nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);

            NativeAdLoader.load(Activitywg11.this, nativeAdContainer, anzahl_card2);

        }

    }
    @Override
    protected void onDestroy() {
        // adView is assigned only inside the ads branch of onCreate, so it is null when ds was
        // false.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears each image's drawable after the activity is torn down.
        imageView1.setImageResource(0);
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);

        imageView4.setImageResource(0);
        imageView5.setImageResource(0);
        imageView6.setImageResource(0);
        imageView7.setImageResource(0);
        imageView8.setImageResource(0);
        imageView9.setImageResource(0);

        imageView10.setImageResource(0);
        imageView11.setImageResource(0);
        imageView12.setImageResource(0);
        imageView13.setImageResource(0);
        imageView14.setImageResource(0);
        imageView15.setImageResource(0);
        imageView16.setImageResource(0);
        imageView17.setImageResource(0);
        imageView18.setImageResource(0);
    }

    @Override
    protected void onStart() {
        // Only forwards to the framework; no setup depends on onStart.
        super.onStart();
    }
}
