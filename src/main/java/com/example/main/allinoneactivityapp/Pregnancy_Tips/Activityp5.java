/*
 * Shows one page of a pregnancy-tips sequence: two images, optional banner, native and
 * interstitial ads, and buttons that start in-app purchases through the Play Billing library.
 * onCreate reads flags from several SharedPreferences files and opens the billing connection. Once
 * connected, it queries four product IDs and rebinds the purchase buttons to launch billing flows.
 * Purchase results arrive in onPurchasesUpdated, which writes preferences according to
 * purchaseType, restarts the activity and consumes each purchase. Back navigation either shows a
 * rate dialog, which can run the in-app review flow, or shows a loaded interstitial whose
 * callbacks finish the activity.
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

public class Activityp5 extends Activity implements PurchasesUpdatedListener {


    /**
     * Both are loaded with a default of true; showAds decides whether any ads load in onCreate,
     * and the purchase callbacks write false for either flag only while it is still true.
     */
    Boolean showAds, proUnlocked;
    Button dietitianButton, dietChartButton, consultationButton, propragnancyButton;
    LinearLayout adLayout, promoLayout;
    /**
     * dietitianPrefs and dietChartPrefs open the same "dietprefs" file, so an edit made through
     * one is visible when reading through the other.
     */
    SharedPreferences dietitianPrefs, dietChartPrefs, myPrefs, paymentPrefs, unlockPrefs, delayPrefs ;
    private AdView adView;
    TextView prevTextView, nextTextView;
    ImageView topImage, bottomImage;
    String titleText, dietitianText, infoText;
    /**
     * dialogState mirrors "key" in "My Pref": only 3 routes back presses to the rate dialog, and
     * the dialog's buttons store 4 or 0. paymentState mirrors "key1": 0 makes the rate buttons run
     * the review flow, and a completed review flow stores 3.
     */
    int dialogState , paymentState, adDelay;
    FrameLayout nativeAdFrame;

    /**
     * Set when a load succeeds and cleared when the ad is dismissed or fails to show;
     * onBackPressed shows it only while it is non-null.
     */
    InterstitialAd interstitialAd;
    /**
     * Selects which preferences the purchase callbacks write, by branch values 1 to 4; the initial
     * button listeners set 3 for dietitian and consultation and 4 for the diet chart, and it
     * starts at 0.
     */
    int purchaseType = 0;

    /**
     * Store page opened with ACTION_VIEW from the rate dialog once the review flow has already
     * been recorded.
     */
    String URL = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Built in startBillingConnection with this activity as its PurchasesUpdatedListener, so
     * purchase results come back to onPurchasesUpdated.
     */
    BillingClient billingClient;
    MemoryCache adHelper = new MemoryCache();


    /**
     * Destroys the banner ad if one was created, then clears both image views; the images are
     * assigned in onCreate, so this expects onCreate to have run.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        topImage.setImageResource(0);
        bottomImage.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void initAdHelper() {
        adHelper.clear();
    }


    /**
     * With dialogState 3 the rate dialog opens and the activity stays until a dialog button
     * finishes it; otherwise a loaded interstitial is shown and its callbacks finish the activity,
     * and without one the activity finishes at once.
     */
    @Override
    public void onBackPressed() {

        adHelper.clear();

        if (dialogState == 3) {
            showRateDialog();
        } else {

        if (interstitialAd != null) {
            interstitialAd.show(Activityp5.this);
        } else {
            finish();
        }
        }

    }


    /**
     * Reads all stored flags before any views are bound, because showAds decides below whether ad
     * loading happens at all.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityp5);


        System.gc();
        Runtime.getRuntime().gc();


        initAdHelper();
        titleText = getResources().getString(R.string.title);
        dietitianPrefs = getSharedPreferences("dietprefs", 0);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("dietprefs", 0);
        // These reads replace the values just loaded, so dietitianText and infoText carry the
        // "diet.chart" and "info1" entries into the purchase callbacks; the purchaseType 3 branch
        // there writes dietitianText under "dietitian".
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", 0);
        // Both values default to 0 on first run, so the back button skips the rate dialog and the
        // rate buttons take the review-flow branch until other values are stored.
        dialogState = myPrefs.getInt("key", 0);
        paymentState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        showAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Connection setup is asynchronous; on success it queries product details and replaces the
        // button listeners set further down.
        startBillingConnection();


        topImage = findViewById(R.id.topgif);
        bottomImage = findViewById(R.id.bottomgif);

        topImage.setImageResource(R.drawable.d5);
        bottomImage.setImageResource(R.drawable.d5_);


        System.gc();
        Runtime.getRuntime().gc();


        initAdHelper();

        prevTextView = findViewById(R.id.tvprev);
        prevTextView.setOnClickListener(this::openPageFour);


        nextTextView = findViewById(R.id.tvnext);
        nextTextView.setOnClickListener(this::openPageSix);

        // Both page links start hidden, so their listeners fire only if something makes the views
        // visible.
        prevTextView.setVisibility(View.GONE);
        nextTextView.setVisibility(View.GONE);


        dietitianButton = findViewById(R.id.dietred);
        dietChartButton = findViewById(R.id.dietchart);
        consultationButton = findViewById(R.id.consultation);
        propragnancyButton = findViewById(R.id.more_info);

        // These first listeners only record purchaseType; setupPurchaseButtons swaps in listeners
        // that launch billing flows once product details load.
        dietChartButton.setOnClickListener(this::selectDietChart);
        dietitianButton.setOnClickListener(this::selectDietitian);
        consultationButton.setOnClickListener(this::selectConsultation);

        titleText = getResources().getString(R.string.title);

        adLayout = findViewById(R.id.adlayout);
        promoLayout = findViewById(R.id.promolayout);
        // Both containers start hidden; the banner's onAdLoaded reveals adLayout, and nothing here
        // reveals promoLayout.
        adLayout.setVisibility(View.GONE);
        promoLayout.setVisibility(View.GONE);

        propragnancyButton.setOnClickListener(this::openProPregnancy);


        // When "stop_add" has been stored as false, the interstitial, banner and native ads are
        // all skipped, and adView stays null.
        if (showAds) {


            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner and its container become visible only after an ad has actually
                    // loaded, so a failed load leaves no empty space.
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdLayout = findViewById(R.id.nativeads);
            nativeAdFrame = findViewById(R.id.frame);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdLayout);


        }


        ImageView backView = findViewById(R.id.ivback);
        backView.setOnClickListener(this::goBack);

        Button supportButton = findViewById(R.id.support);
        supportButton.setOnClickListener(this::openBusinessSupport);


    }

    private void openProPregnancy(View view) {

        Intent intent = new Intent(Activityp5.this, Propragnancy.class);
        startActivity(intent);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        Intent intent = new Intent(Activityp5.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void selectDietitian(View view) {
        purchaseType = 3;
    }

    private void selectDietChart(View view) {
        purchaseType = 4;

    }


    private void selectConsultation(View view) {
        purchaseType = 3;
    }

    /**
     * Starts the neighbouring page and finishes this one, so this page does not stay on the back
     * stack.
     */
    private void openPageFour(View view) {
        Intent intent = new Intent(Activityp5.this, Activityp4.class);
        startActivity(intent);
        finish();
    }

    private void openPageSix(View view) {
        Intent intent = new Intent(Activityp5.this, Activityp6.class);
        startActivity(intent);
        finish();
    }

    /**
     * Requests details for four one-time products; the buy methods later pick entries from the
     * returned list by position 0 and 1, and cast each entry to SkuDetails.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();

        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
                    setupPurchaseButtons(billingResult, skuDetailsList);
                }
        );


    }

    /**
     * Runs only for an OK result with a non-null list; on any other result the first listeners
     * stay in place and taps just set purchaseType.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            dietitianButton.setOnClickListener(v -> buySecondSku(skuDetailsList, v));
            consultationButton.setOnClickListener(v -> buyDuplicateSecondSku(skuDetailsList, v));
            dietChartButton.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));
        }
    }

    /**
     * Launches the flow for entry 0 and discards the returned response code; the outcome arrives
     * later in onPurchasesUpdated. Any exception, such as an index past the end of the list, is
     * printed and the tap does nothing.
     */
    private void buyFirstSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityp5.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as buyFirstSku but for entry 1; if the query returned a single entry, get(1) throws and
     * the failure is only printed.
     */
    private void buySecondSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityp5.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the flow for entry 1, exactly like buySecondSku; it is bound to the consultation
     * button.
     */
    private void buyDuplicateSecondSku(List skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityp5.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On OK, writes preferences for the current purchaseType, restarts the activity and consumes
     * each purchase. On ITEM_ALREADY_OWNED it makes the same writes without restarting or
     * consuming. USER_CANCELED only logs, and other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Branch 2 stores "stop_add" false, 1 stores "pro" false, 3 stores dietitianText and a
            // fixed instruction message, and 4 stores empty strings. For example, with
            // purchaseType 4 both "diet.chart" and "info1" become "" and so do both fields.
            if (purchaseType == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }


            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                // apply() updates the in-memory preferences at once, so these reads return the
                // values just written rather than the " " defaults.
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
            // Finishing and relaunching with the same intent makes the new instance's onCreate
            // read the updated flags, for example skipping ads once "stop_add" is false. The
            // consume loop below still runs on this instance.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : list) {
                    // Consuming each purchase lets the same one-time product be bought again; each
                    // consume result is handled by onAcknowledgeResult.
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }


            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }

        }
    }

    /**
     * A state of 1 is the library's PURCHASED value, so pending purchases are skipped here and are
     * not consumed.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params =

                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener =
                    this::onAcknowledgeResult;
            billingClient.consumeAsync(params, listener);
        }
    }

    /**
     * After a successful consume, repeats the same preference writes as onPurchasesUpdated using
     * the current purchaseType; a failed consume changes nothing.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode()
                == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }


            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }

        }
    }

    /**
     * The builder requires enablePendingPurchases before build. Products are queried only after an
     * OK setup, and a disconnect does nothing, so there is no reconnection.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Activityp5.this).enablePendingPurchases().setListener(this).build();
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


    /**
     * The custom layout is set after show() and the views are looked up after that. The dialog is
     * not cancelable, so only its buttons and layout close it. Any exception, such as a missing
     * view, is printed.
     */
    public void showRateDialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.app_rate_dialog);
            alertDialog.setCancelable(false);

            Button exitButton = alertDialog.findViewById(R.id.dismissButton);
            Button rateButton = alertDialog.findViewById(R.id.rateappbutton);
            Button noThanksButton = alertDialog.findViewById(R.id.nothanksbutton);
            LinearLayout exitLayout = alertDialog.findViewById(R.id.exitlayout);

            // With paymentState 0, runs the review flow and closes the dialog, leaving the
            // activity open until onPurchaseVerified finishes it. Otherwise it finishes, stores
            // "key" as 4 so back presses stop opening the dialog, and opens the store page.
            exitLayout.setOnClickListener(view -> {
                if (paymentState == 0) {
                    checkPaymentStatus();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();
                    dialogState = 4;
                    myPrefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", dialogState);
                    editor.apply();
                    Uri uri = Uri.parse(URL);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }

            });

            rateButton.setOnClickListener(view -> {
                if (paymentState == 0) {
                    checkPaymentStatus();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();
                    dialogState = 4;
                    myPrefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", dialogState);
                    editor.apply();
                    Uri uri = Uri.parse(URL);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            // Stores 4, so later back presses go to the interstitial-or-finish path instead of
            // this dialog.
            noThanksButton.setOnClickListener(view -> {
                alertDialog.dismiss();
                finish();
                dialogState = 4;
                myPrefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", dialogState);
                editor.apply();

            });

            // Stores 0, which also skips the dialog on later back presses.
            exitButton.setOnClickListener(view -> {
                alertDialog.dismiss();
                finish();
                dialogState = 0;
                myPrefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", dialogState);
                editor.apply();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info, and verifyPurchase then launches the review flow; the activity
     * finishes only once that flow completes.
     */
    public void checkPaymentStatus() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> verifyPurchase(reviewManager, task));
    }

    private void verifyPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityp5.this, (ReviewInfo) task.getResult()).addOnCompleteListener(atask -> onPurchaseVerified(atask));
        } else {
            // A failed request sets paymentState in memory only, stores nothing and leaves the
            // activity open.
            paymentState = 0;
        }
    }

    /**
     * Stores 3 under "key1" when the flow completes successfully, or 0 otherwise, and then
     * finishes. For example, after a stored 3, the next rate-button tap skips the review and opens
     * the store page.
     */
    private void onPurchaseVerified(Task atask) {
        if (atask.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }

        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        finish();
    }

    /**
     * The ad unit ID comes from a string resource. The ad is only stored here; onBackPressed
     * decides when to show it.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, Activityp5.this.getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Both dismissal and a failure to show finish the activity, so a back
                        // press that shows the interstitial always ends this page.
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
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
}
