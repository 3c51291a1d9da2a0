/*
 * Runs a purchase screen for paid items in the eye-care section, along with banner, interstitial
 * and native ads and an exit dialog that can start an in-app review. onCreate reads several
 * SharedPreferences files into fields and connects the Play Billing client. Once the connection
 * reports OK, it queries four in-app product ids, and the query callback rebinds the purchase
 * buttons so they launch the billing flow. Purchase results reach onPurchasesUpdated, which writes
 * flags or notes chosen by the `mode` field, restarts the activity and consumes each purchased
 * item; the consume callback repeats the same writes. Back navigation shows either the exit dialog
 * or a loaded interstitial, and the activity finishes when that interstitial closes.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the billing client's purchase listener in initializeBillingLibrary, so every
 * billing flow launched from this screen reports back through onPurchasesUpdated.
 */
public class Activitye8 extends Activity implements PurchasesUpdatedListener {
    LinearLayout ad_holder;
    FrameLayout frameLayout;
    Button diet_chart_button;
    TextView textView5;
    TextView textView6;
    TextView textView9;
    TextView textView;
    TextView textView10;
    TextView textView3;
    /**
     * Cleared twice during onCreate and again on every back press.
     */
    MemoryCache helper = new MemoryCache();
    String appLinksText;
    String rateAppUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    int adsDelay;
    /**
     * Persisted under "key" in "My Pref"; onBackPressed shows the exit dialog only when this
     * equals 3, and the dialog's exit buttons store 4 or 0.
     */
    int dialogStatus;
    /**
     * Persisted under "key1" in "My Pref"; 0 makes the dialog buttons start the in-app review
     * flow, and any other value makes them open the store page instead. checkpoint stores 3 after
     * a successful review flow.
     */
    int ratingStatus;
    LinearLayout linear;
    InterstitialAd interstitialAd;
    /**
     * Chooses which preference write a purchase result triggers: 1 clears "pro", 2 clears
     * "stop_add", 3 stores the consultation note and 4 blanks the diet chart note. Only the
     * temporary button handlers from onCreate assign it, with 3 or 4.
     */
    int mode = 0;
    Button dietitian_button;
    String noteText;
    private AdView mAdView;
    SharedPreferences pref1;
    SharedPreferences sharedNote;
    SharedPreferences pref3;
    /**
     * Read from "payment"/"stop_add" with default true; when true, onCreate loads all ads, and a
     * mode-2 purchase writes false.
     */
    Boolean showAds;
    /**
     * Read from "unlock"/"pro" with default true; a mode-1 purchase writes false.
     */
    Boolean lightOn;
    SharedPreferences pref;
    SharedPreferences pref4;
    Button stop_add_button;
    Button unlock_pro_button;
    BillingClient billingClient;
    String noteText1;
    SharedPreferences sharedNote1;
    /**
     * Goes through onBackPressed so the exit-dialog and interstitial logic also applies to the
     * on-screen back arrow.
     */
    private void goBack(View view) {
        onBackPressed();
    }
    private void openContact(View view) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }
    // Diet Chart selection
    private void selectDietChartMode(View view) {
        mode = 4;
    }
    // Dietitian consultation mode
    private void proceedToPurchase(View view) {
        mode = 3;
    }
    /**
     * Temporary handler for the stop-ads button, also recording mode 3, until conditions rebinds
     * it to discontinueAds.
     */
    private void executePurchase(View view) {
        mode = 3;
    }
    private void openEyeExerciseActivity(View view) {
        Intent intent = new Intent(this, Activitye7.class);
        startActivity(intent);
        // Finishing keeps this screen out of the back stack when moving to the neighbouring
        // screen.
        finish();
    }
    private void openEyeProblemsActivity(View view) {
        Intent intent = new Intent(this, Activitye9.class);
        startActivity(intent);
        finish();
    }
    // open Pro upgrade screen
    private void openProUpgradeActivity(View view) {
        Intent intent = new Intent(this, ProEye.class);
        startActivity(intent);
    }
    // confirm and exit
    private void confirmExit(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        dialogStatus = 4;
        pref1 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref1.edit();
        editor.putInt("key", dialogStatus);
        editor.apply();
    }
    /**
     * Stores 0, which also stops the dialog on later launches; the dialog is dismissed after
     * finish().
     */
    private void exitWithoutFeedback(AlertDialog alertDialog, View view) {
        finish();
        dialogStatus = 0;
        pref1 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref1.edit();
        editor.putInt("key", dialogStatus);
        editor.apply();
        alertDialog.dismiss();
    }
    /**
     * Handles taps on the dialog's root layout. While ratingStatus is 0 it starts the review flow
     * and closes only the dialog, leaving the activity open for checkpoint to finish. Otherwise it
     * stores 4, finishes and opens rateAppUrl with ACTION_VIEW. It behaves the same as
     * submitRating.
     */
    private void handleAds(AlertDialog alertDialog, View view) {
        if (ratingStatus == 0) {
            requestConsent(); alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            dialogStatus = 4;
            pref1 = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref1.edit();
            editor.putInt("key", dialogStatus);
            editor.apply();
            Uri uri = Uri.parse(rateAppUrl);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(likeIng);
        }
    }
    /**
     * Same branch as handleAds, bound to the rating button; the review path relies on checkpoint
     * to finish the activity later.
     */
    private void submitRating(AlertDialog alertDialog, View view) {
        if (ratingStatus == 0) {
            requestConsent();  alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            dialogStatus = 4;
            pref1 = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref1.edit();
            editor.putInt("key", dialogStatus);
            editor.apply();
            Uri uri = Uri.parse(rateAppUrl);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(likeIng);
        }
    }
    /**
     * Completion listener of launchReviewFlow: success stores 3 under "key1", so later dialog taps
     * open the store page instead of the review flow. The activity finishes whatever the outcome.
     */
    private void checkpoint(Task<Void> subscription){
        if (subscription.isSuccessful()) {
            ratingStatus = 3;
        } else {
            ratingStatus = 0;
        }
        pref1 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref1.edit();
        editor.putInt("key1", ratingStatus);
        editor.apply();
        finish();
    }
    /**
     * Runs when requestReviewFlow completes. On success it passes the obtained ReviewInfo to
     * launchReviewFlow. On failure it only resets the field, without persisting it or finishing
     * the activity.
     */
    private void checkconsentFormDismissed(ReviewManager reviewManager, Task<ReviewInfo> consentInformation){
        if (consentInformation.isSuccessful()) {
            reviewManager.launchReviewFlow(this, consentInformation.getResult()).addOnCompleteListener(Activitye8.this::checkpoint);
        } else {
            ratingStatus = 0;
        }
    }
    /**
     * Loads an interstitial using the unit id from R.string.interstitial. If loading fails,
     * interstitialAd stays null and handleUnsuccessfulAd finishes immediately. If it succeeds,
     * both dismissal and a failed show finish the activity, so showing the ad defers the exit
     * until it closes.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
       InterstitialAd.load(this, getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                // An interstitial can be shown only once, so the reference is
                                // dropped after it closes.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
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
    // Instantiate the billing library.
    private void initializeBillingLibrary() {
        // Setup the listener for when a purchase is completed.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Start the connection.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful connection; the disconnect callback
                // below is empty, so no reconnection is attempted.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Back-press path when dialogStatus is not 3: show the loaded interstitial, whose callbacks
     * call finish(), or finish right away.
     */
    private void handleUnsuccessfulAd(){
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }
    /**
     * Consume callback for acknowledgePurchase; on OK it repeats the same mode-based preference
     * writes as onPurchasesUpdated.
     */
    private void postConsumption(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The mode-2 and mode-1 writes happen only while the stored flag is still true, so an
            // already cleared flag is not rewritten.
            if (mode == 2) {
                if (showAds == true) {
                    SharedPreferences.Editor editable1 = pref3.edit();
                    editable1.putBoolean("stop_add", false);
                    editable1.apply();
                }
            } else if (mode == 1) {
                if (lightOn == true) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                }
            } else if (mode == 3) {
                // you need to email this order number to our support team.
                // Please press following Button to send us your order number :-
                SharedPreferences.Editor editor1 = sharedNote.edit();
                // Saves the current noteText and a fixed instruction text, then reads both back
                // into the fields; the " " defaults apply only if a key is missing.
                editor1.putString("dietitian", noteText);
                String text = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                editor1.putString("info", text);
                editor1.apply();
                noteText = sharedNote.getString("dietitian", " ");
                noteText1 = sharedNote.getString("info", " ");
            } else if (mode == 4) {
                // Mode 4 blanks both diet chart keys in "sample_user" and mirrors the empty values
                // into the fields.
                SharedPreferences.Editor editor = sharedNote1.edit();
                editor.putString("diet.chart", "");
                String text = "";
                editor.putString("info1", text);
                editor.apply();
                noteText = sharedNote1.getString("diet.chart", "");
                noteText1 = sharedNote1.getString("info1", "");
            }
        }
    }
    /**
     * Launches the purchase flow for the element at index 1 of the list returned by the query. A
     * list with fewer than two elements throws, and the exception is caught and printed, so the
     * tap does nothing.
     */
    private void bookConsultation(List skusDetails,View view){
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skusDetails.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same index 1 as bookConsultation, so both buttons start the flow for the same
     * product details.
     */
    private void discontinueAds(List skusDetails, View view){
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skusDetails.get(1))
                    .build();
            billingClient.launchBillingFlow(Activitye8.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Result callback of querySkuDetailsAsync. Only on OK with a non-null list does it rebind the
     * three purchase buttons, replacing the mode-setting handlers from onCreate. After that, taps
     * no longer change `mode`, which keeps its last value (0 if none of the buttons was tapped
     * first). unlock_pro_button keeps opening ProEye.
     */
    private void conditions(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // The purchase buttons now launch the billing flow.
            dietitian_button.setOnClickListener(view -> bookConsultation(skuDetailsList, view));
            stop_add_button.setOnClickListener(view -> discontinueAds(skuDetailsList, view));
            diet_chart_button.setOnClickListener(new PurchaseClickListener(this, skuDetailsList));
        }
    }
    /**
     * Requests details for four in-app product ids and passes the result to conditions. The
     * buttons index into the returned list, not into skuList.
     */
    public void queryProducts() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder skuParamsBuilder = SkuDetailsParams.newBuilder();
        skuParamsBuilder.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(skuParamsBuilder.build(), Activitye8.this::conditions);
    }
    /**
     * Content is set after show() so the custom layout replaces the dialog's default content.
     * Because the dialog is not cancelable, only its four click targets close it.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.popup_exit);
            alertDialog.setCancelable(false);
            Button rating = (Button) alertDialog.findViewById(R.id.button14);
            Button exitWithRating = (Button) alertDialog.findViewById(R.id.button2);
            Button exitWithoutRating = (Button) alertDialog.findViewById(R.id.button5);
            LinearLayout popup_root = (LinearLayout) alertDialog.findViewById(R.id.popup_root);
            popup_root.setOnClickListener(view -> handleAds(alertDialog, view));
            rating.setOnClickListener(view -> submitRating(alertDialog, view));
            exitWithRating.setOnClickListener(view -> confirmExit(alertDialog, view));
            exitWithoutRating.setOnClickListener(view -> exitWithoutFeedback(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests ReviewInfo asynchronously; checkconsentFormDismissed decides whether the review
     * flow can be launched.
     */
    private void loadConsent(){
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> consentInformation =reviewManager.requestReviewFlow();
        consentInformation.addOnCompleteListener(task -> checkconsentFormDismissed(reviewManager, task));
    }
    public void requestConsent() {
        loadConsent();
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (mode == 2) {
                if (showAds == true) {
                    SharedPreferences.Editor editable = pref3.edit();
                    editable.putBoolean("stop_add", false);
                    editable.apply();
                }
            } else if (mode == 1) {
                if (lightOn == true) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                }
            } else if (mode == 3) {
                SharedPreferences.Editor s = sharedNote.edit();
                s.putString("dietitian", noteText);
                String text = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                s.putString("info", text);
                s.apply();
                noteText = sharedNote.getString("dietitian", " ");
                noteText1 = sharedNote.getString("info", " ");
            } else if (mode == 4) {
                SharedPreferences.Editor editor2 = sharedNote1.edit();
                editor2.putString("diet.chart", "");
                String text = "";
                editor2.putString("info1", text);
                editor2.apply();
                noteText = sharedNote1.getString("diet.chart", "");
                noteText1 = sharedNote1.getString("info1", "");
            }
            // finish() followed by startActivity with the same intent recreates the screen, so
            // onCreate re-reads the flags; for example, showAds false then skips loading ads.
            Intent refresh = getIntent();
            finish();
            startActivity(refresh);
            // This loop still runs in the finishing instance, because finish() does not end the
            // current method.
            if (purchaseList != null) {
                for (Purchase purchase : purchaseList) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            String p = "a";
            Log.d(p, "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (mode == 2) {
                if (showAds == true) {
                    SharedPreferences.Editor editable = pref3.edit();
                    editable.putBoolean("stop_add", false);
                    editable.apply();
                }
            } else if (mode == 1) {
                if (lightOn == true) {
                    SharedPreferences.Editor o = pref.edit();
                    o.putBoolean("pro",false);
                    o.apply();
                }
            } else if (mode == 3) {
                SharedPreferences.Editor Editora = sharedNote.edit();
                Editora.putString("dietitian", noteText);
                String b = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                Editora.putString("info", b);
                Editora.apply();
                noteText = sharedNote.getString("dietitian", " ");
                noteText1 = sharedNote.getString("info", " ");
            } else if (mode == 4) {
                SharedPreferences.Editor Editor1 = sharedNote1.edit();
                Editor1.putString("diet.chart", "");
                String info = "";
                Editor1.putString("info1", info);
                Editor1.apply();
                noteText = sharedNote1.getString("diet.chart", "");
                noteText1 = sharedNote1.getString("info1", "");
            }
        }
    }
    // Init the helper.
    public void initHelper() {
        helper.clear();
    }
    /**
     * Only PURCHASED items are consumed. Pending purchases, allowed through
     * enablePendingPurchases, are skipped here. Consuming lets the same item be bought again.
     */
    void acknowledgePurchase(Purchase purchase){
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            // Consume the purchase so it can be purchased again.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener consumeResponseListener = (billingResult, outputToken) -> postConsumption(billingResult, outputToken);
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }
    @Override
    public void onBackPressed() {
        helper.clear();
        if (dialogStatus == 3) {
            showExitDialog();
        } else {
            handleUnsuccessfulAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e8);
        System.gc(); // to collect garbage
        Runtime.getRuntime().gc();
        initHelper();
        appLinksText = getResources().getString(R.string.app_name);
        sharedNote = getSharedPreferences("sample_user", MODE_PRIVATE);
        noteText = sharedNote.getString("dietitian", "");
        noteText1 = sharedNote.getString("info", "");
        // Opens the same "sample_user" file as sharedNote. The reads below overwrite noteText and
        // noteText1, so the fields end up holding the diet chart values.
        sharedNote1 = getSharedPreferences("sample_user", MODE_PRIVATE);
        noteText = sharedNote1.getString("diet.chart", "");
        noteText1 = sharedNote1.getString("info1", "");
        pref1 = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both default to 0 when the keys are missing, so on first run back presses skip the
        // dialog and the review counts as not done.
        dialogStatus = pref1.getInt("key", 0);
        ratingStatus = pref1.getInt("key1", 0);
        pref4 = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = pref4.getInt("ads", 1);
        pref3 = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = pref3.getBoolean("stop_add", true);
        pref = getSharedPreferences("unlock", MODE_PRIVATE);
        lightOn = pref.getBoolean("pro", true);

        initializeBillingLibrary();
        ImageView goBack = (ImageView) findViewById(R.id.imageView);
        /// onclick back arrow
        goBack.setOnClickListener(view -> goBack(view));
        final Button button = findViewById(R.id.button6);
        button.setOnClickListener(view -> openContact(view));
        System.gc(); // to collect garbage
        Runtime.getRuntime().gc();
        initHelper();
        dietitian_button = (Button) findViewById(R.id.dietitian_button);
        diet_chart_button = (Button) findViewById(R.id.diet_chart_button);
        stop_add_button = (Button) findViewById(R.id.stop_add_button);
        unlock_pro_button = (Button) findViewById(R.id.unlock_pro_button);
        // Placeholder handlers that only set mode; conditions replaces the first three once
        // product details arrive.
        diet_chart_button.setOnClickListener(view -> selectDietChartMode(view));
        dietitian_button.setOnClickListener(view -> proceedToPurchase(view));
        stop_add_button.setOnClickListener(view -> executePurchase(view));
        appLinksText = getResources().getString(R.string.app_name);
        textView = (TextView) findViewById(R.id.textView);
        textView.setOnClickListener(view -> openEyeExerciseActivity(view));
        textView10 = (TextView) findViewById(R.id.textView10);
        textView10.setOnClickListener(view -> openEyeProblemsActivity(view));
        // Both navigation texts start hidden, so their click handlers act only if the views are
        // made visible.
        textView.setVisibility(View.GONE);
        textView10.setVisibility(View.GONE);
        ad_holder = (LinearLayout) findViewById(R.id.ad_holder);
        // Stays hidden unless the banner's onAdLoaded reveals it.
        ad_holder.setVisibility(View.GONE);
        linear = (LinearLayout) findViewById(R.id.linear);
        linear.setVisibility(View.GONE);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setText(getResources().getString(R.string.txt_click_on_diet_chart));
        textView9 = (TextView) findViewById(R.id.textView9);
        textView9.setText(getResources().getString(R.string.txt_click_on_diet_chart));
        textView5 = (TextView) findViewById(R.id.textView5);
        textView5.setText(getResources().getString(R.string.txt_off_diet_chart));
        textView6 = (TextView) findViewById(R.id.textView6);
        textView6.setVisibility(View.VISIBLE);
        textView6.setText(getResources().getString(R.string.txt_ignore_banner));
        unlock_pro_button.setOnClickListener(view -> openProUpgradeActivity(view));
        // Interstitial, banner and native ads all load only while the "stop_add" flag is true.
        if (showAds == true) {
            loadAd();
            mAdView = findViewById(R.id.adView);
            // stays hidden until the banner has loaded
            mAdView.setVisibility(View.GONE);
            // ad request - must have
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    ad_holder.setVisibility(View.VISIBLE);
                }
            });
            /// for native ad
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_unit);
            frameLayout = (FrameLayout) findViewById(R.id.native_ad_container);
            NativeAdLoader.load(this, frameLayout, adLayout);
        }
    }
    @Override
    protected void onDestroy() {
        // mAdView is assigned only when ads were loaded, hence the null check before destroying
        // it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
}
