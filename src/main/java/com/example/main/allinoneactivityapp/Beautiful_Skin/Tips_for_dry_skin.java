/*
 * Shows the dry-skin tips screen, sells in-app items through Play Billing, and shows banner,
 * native and interstitial ads while the stored "stop_add" flag is true. onCreate reads several
 * SharedPreferences files, then connects the BillingClient; its setup callback queries four
 * product IDs and rebinds the four purchase buttons so they launch billing flows. Billing results
 * come back to onPurchasesUpdated, which writes preference values picked by the mode field,
 * restarts the screen and consumes each purchased item. Back navigation either opens an exit
 * dialog, when the stored "key" is 3, or shows the loaded interstitial and finishes once it
 * closes. Two exit-dialog controls can start an in-app review flow whose outcome is saved as
 * "key1".
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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

import androidx.annotation.NonNull;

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

/**
 * Registered as the billing listener through setListener(this) in initBillingClient, so every
 * billing flow started here reports its result to onPurchasesUpdated.
 */
public class Tips_for_dry_skin extends Activity implements PurchasesUpdatedListener {

    BillingClient billingClient;
    private AdView adView ;

    /**
     * Mirrors "stop_add" in the "payment" file, default true; while true, onCreate loads ads, and
     * the mode-2 branches set the stored value to false.
     */
    Boolean stopAdsFlag;
    Boolean proUnlocked;

    LinearLayout adContainerTop;
    LinearLayout adContainerBottom;
    FrameLayout adFrame;
    Button dietChartButton;
    Button dietitianButton;
    TextView combinationSkinLink;
    TextView normalSkinLink;
    Button dietChartAltButton;
    Button dietitianAltButton;
    InterstitialAd interstitialAd;

    /**
     * Cleared twice in onCreate and again on each back press.
     */
    MemoryCache adHelper=new MemoryCache();

    /**
     * Mirrors int "key" in "My Pref"; only the value 3 makes back navigation open the exit dialog,
     * and the dialog's exit paths store 4 or 0.
     */
    int exitMode;
    /**
     * Mirrors int "key1" in "My Pref"; 0 makes the dialog's check and redirect controls start a
     * review flow, and a completed review flow stores 3.
     */
    int purchaseState;
    int adDelay;

    SharedPreferences mainPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences dietitianPrefs;
    /**
     * Opens the same "member_prefs" file as dietitianPrefs (mode 0 equals MODE_PRIVATE), so both
     * fields edit one store under different keys.
     */
    SharedPreferences dietChartPrefs;

    String titleText;
    String dietitianValue;
    String infoText;
    String storeUrl="https://play.google.com/store/apps/details?id=com.example.sampleapp";

    ImageView headerIcon1;
    ImageView headerIcon2;
    ImageView headerIcon3;
    ImageView headerIcon4;
    ImageView headerIcon5;
    /**
     * Picks which preference branch the purchase and consume callbacks run; onCreate's listeners
     * set 3 or 4, and those listeners are replaced once product details load.
     */
    int mode=0;


    /**
     * Launches billing for the second entry of the details list; with fewer than two entries
     * get(1) throws, the catch prints it and no flow starts. The returned response code is
     * discarded because the outcome arrives later in onPurchasesUpdated.
     */
    private void purchaseDietChartOption(List<SkuDetails> skuDetailsList, View v) {
        try {

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Tips_for_dry_skin.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches billing for the first entry; an empty list makes get(0) throw, which is caught and
     * printed.
     */
    private void purchaseDietitianConsult(List<SkuDetails> skuDetailsList, View v) {
        try {

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Tips_for_dry_skin.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseDietitianConsultOption(List<SkuDetails> skuDetailsList, View v) {
        try {

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Tips_for_dry_skin.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a billing thread callback after queryProductDetails; buttons are rebound only for an
     * OK response with a non-null list, otherwise they keep the mode-setting listeners from
     * onCreate.
     */
    private void bindPurchaseOptions(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                // Each view holds one click listener, so these calls replace onCreate's listeners:
                // both diet chart buttons now buy entry 1, both dietitian buttons entry 0, and
                // clicks no longer change mode.
                dietChartButton.setOnClickListener(v -> purchaseDietChart(skuDetailsList, v));
                dietChartAltButton.setOnClickListener(v -> purchaseDietChartOption(skuDetailsList, v));
                dietitianButton.setOnClickListener(v -> purchaseDietitianConsult(skuDetailsList, v));
                dietitianAltButton.setOnClickListener(v -> purchaseDietitianConsultOption(skuDetailsList, v));
            }
        }
    }

    /**
     * Routes the back arrow through onBackPressed so it gets the same exit-dialog or interstitial
     * handling as the system back key.
     */
    private void closeScreen(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {
        startActivity(new Intent(Tips_for_dry_skin.this, Choose_Bussiness_support.class));
    }

    private void setModeStopAds(View v) {
        mode=4;
    }

    private void setModeDietitian(View v) {
        mode=3;
    }

    private void setModeDietitianAlt(View v) {
        mode=3;
    }

    /**
     * Finishes after starting the next tips screen so this one is not left underneath it on the
     * back stack.
     */
    private void openCombinationSkinTips(View v) {
        startActivity(new Intent(Tips_for_dry_skin.this, Tips_for_combination_skin.class));
        finish();
    }

    private void openNormalSkinTips(View v) {
        startActivity(new Intent(Tips_for_dry_skin.this, Tips_for_normal_skin.class));
        finish();
    }

    private void setModeDietChartAlt(View v) {
        mode=4;
    }

    /**
     * Stores exitMode 4, so on the next launch back navigation skips the dialog, since only 3
     * opens it.
     */
    private void exitAndSetExitMode(AlertDialog ad, View v) {
        ad.dismiss();
        finish();
        exitMode = 4;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = mainPrefs.edit();
        myEdit.putInt("key", exitMode);
        myEdit.apply();
    }

    /**
     * Stores exitMode 0, which also skips the dialog on the next launch.
     */
    private void exitAndResetExitMode(AlertDialog ad, View v) {
        finish();
        exitMode = 0;
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = mainPrefs.edit();
        myEdit.putInt("key", exitMode);
        myEdit.apply();
        ad.dismiss();
    }

    /**
     * With purchaseState 0 starts the review flow and closes the dialog; otherwise stores exitMode
     * 4 and opens storeUrl with ACTION_VIEW. finish() only schedules closing, so the later
     * startActivity still runs.
     */
    private void onExitDialogConfirm(AlertDialog ad, View v) {
        if (purchaseState == 0) {
            checkPaymentStatus();
            ad.dismiss();
        } else {
            ad.dismiss();
            finish();
            exitMode = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor myEdit = mainPrefs.edit();
            myEdit.putInt("key", exitMode);
            myEdit.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Same branching as onExitDialogConfirm, bound to the redirect button instead of the status
     * layout.
     */
    private void onExitDialogConfirmAlt(AlertDialog ad, View v) {
        if (purchaseState == 0) {
            checkPaymentStatus();
            ad.dismiss();
        } else {
            ad.dismiss();
            finish();
            exitMode = 4;
            mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor myEdit = mainPrefs.edit();
            myEdit.putInt("key", exitMode);
            myEdit.apply();
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Runs when the launched review flow completes; a successful task stores 3 in "key1" (0
     * otherwise) and closes the screen, so later dialog clicks take the store-link branch.
     */
    private void handleOwnedPurchases(Task<Void> task) {
        if (task.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = mainPrefs.edit();
        myEdit.putInt("key1", purchaseState);
        myEdit.apply();
        finish();

    }

    /**
     * When no ReviewInfo is obtained, only the in-memory purchaseState is reset to 0; nothing is
     * saved and the activity stays open.
     */
    private void handleConsentResult(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Tips_for_dry_skin.this, task.getResult())
                    .addOnCompleteListener(ownedTask -> handleOwnedPurchases(ownedTask));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Keeps the loaded ad in interstitialAd; on a load failure the field stays null, so
     * showInterstitialOrFinish simply finishes. Both dismissal and a show failure finish the
     * activity, making the interstitial the last thing seen before the screen closes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(this, getString(R.string.In_additsdirectoryUnitId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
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
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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

    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // onBillingServiceDisconnected does nothing, so after a disconnect the buttons keep
        // whatever listeners they already had.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful connection; any other setup
                // code leaves the buttons setting mode only.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }
        });
    }

    /**
     * Used by onBackPressed when exitMode is not 3; when an ad is shown, the finish happens in its
     * dismiss or failure callback instead of here.
     */
    private void showInterstitialOrFinish() {

        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback, running the same mode branches as onPurchasesUpdated once the purchase
     * token is consumed; the token argument s is not used.
     */
    private void onConsumeResult(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Mode 2 clears "stop_add" only when it is currently true, so the next onCreate skips
            // every ad load; mode 1 does the same for "pro".
            if (mode == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor myEdit = paymentPrefs.edit();
                    myEdit.putBoolean("stop_add", false);
                    myEdit.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor myEdit = unlockPrefs.edit();
                    myEdit.putBoolean("pro", false);
                    myEdit.apply();
                }
            } else if (mode == 3) {
                // here in dietitianPrefs store any text value i.e. " you need to email this order number to our support team.Please press following Button to send us your order number :-"
                SharedPreferences.Editor myEdit = dietitianPrefs.edit();
                myEdit.putString("dietitian", dietitianValue);
                myEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                myEdit.apply();
                // apply() updates the in-memory store at once, so these reads return the values
                // just written and the " " defaults are not reached.
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {
                // Mode 4 writes empty strings to both keys and reads them back, leaving
                // dietitianValue and infoText empty.
                SharedPreferences.Editor myEdit = dietChartPrefs.edit();
                myEdit.putString("diet.chart", "");
                myEdit.putString("info1", "");
                myEdit.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Same launch as purchaseDietChartOption, using entry 1 of the details list.
     */
    private void purchaseDietChart(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Tips_for_dry_skin.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The custom layout is set after show() and its views are looked up on the dialog;
     * setCancelable(false) means only the four bound controls dismiss it. A missing view raises an
     * exception on binding, which the catch prints.
     */
    public void showExitDialog() {
        try {
            AlertDialog ad = new AlertDialog.Builder(this).create();
            ad.show();
            ad.setContentView(R.layout.dialog_layout);
            ad.setCancelable(false);

            Button redirect_google = (Button) ad.findViewById(R.id.redirect_google);
            Button exit = (Button) ad.findViewById(R.id.exit);
            Button only_exit = (Button) ad.findViewById(R.id.only_exit);
            LinearLayout check_status = (LinearLayout) ad.findViewById(R.id.check_status);

            check_status.setOnClickListener(v -> onExitDialogConfirm(ad, v));
            redirect_google.setOnClickListener(v -> onExitDialogConfirmAlt(ad, v));
            exit.setOnClickListener(v -> exitAndSetExitMode(ad, v));
            only_exit.setOnClickListener(v -> exitAndResetExitMode(ad, v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The four INAPP product IDs queried; the result and list go to bindPurchaseOptions, which
     * picks entries by list position.
     */
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        /*Query Product Details*/
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    bindPurchaseOptions(billingResult, skuDetailsList);
                });
    }

    /**
     * Asks the review manager for ReviewInfo; handleConsentResult launches the flow only when that
     * request succeeds.
     */
    public void checkPaymentStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(
                task -> handleConsentResult(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchaseList) {
        // On OK the mode branch runs, the screen restarts so onCreate rereads the changed
        // preferences, and each purchase is consumed.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (mode == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor myEdit = paymentPrefs.edit();
                    myEdit.putBoolean("stop_add", false);
                    myEdit.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor myEdit = unlockPrefs.edit();
                    myEdit.putBoolean("pro", false);
                    myEdit.apply();
                }
            } else if (mode == 3) {
                // here in dietitianPrefs store any text value i.e. " you need to email this order number to our support team.Please press following Button to send us your order number :-"
                SharedPreferences.Editor myEdit = dietitianPrefs.edit();
                myEdit.putString("dietitian", dietitianValue);
                myEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                myEdit.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {
                SharedPreferences.Editor myEdit = dietChartPrefs.edit();
                myEdit.putString("diet.chart", "");
                myEdit.putString("info1", "");
                myEdit.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // Finishes and relaunches with the same intent; consume callbacks started below still
            // arrive on this finishing instance.
            finish();
            startActivity(getIntent());
            // The list can be null even with an OK code, so it is checked before looping.
            if (purchaseList != null) {
                for (Purchase purchase : purchaseList) {
                    handlePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (mode == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor myEdit = paymentPrefs.edit();
                    myEdit.putBoolean("stop_add", false);
                    myEdit.apply();
                }
            } else if (mode == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor myEdit = unlockPrefs.edit();
                    myEdit.putBoolean("pro", false);
                    myEdit.apply();
                }
            } else if (mode == 3) {
                // here in dietitianPrefs store any text value i.e. " you need to email this order number to our support team.Please press following Button to send us your order number :-"
                SharedPreferences.Editor myEdit = dietitianPrefs.edit();
                myEdit.putString("dietitian", dietitianValue);
                myEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                myEdit.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (mode == 4) {
                SharedPreferences.Editor myEdit = dietChartPrefs.edit();
                myEdit.putString("diet.chart", "");
                myEdit.putString("info1", "");
                myEdit.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Called twice from onCreate around the view setup.
     */
    public void initAdsHelper(){
        adHelper.clear();
    }

    void handlePurchase(Purchase purchase) {

        // Only PURCHASED items are consumed, so pending ones are skipped; a consumed item can be
        // bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, s) -> onConsumeResult(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }

    }
    /**
     * super.onBackPressed is never called, so the screen closes only through the dialog buttons,
     * the interstitial callbacks or showInterstitialOrFinish.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (exitMode == 3) {
          showExitDialog();
        } else {
           showInterstitialOrFinish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_for_dry_skin);

        //Force garbage collection and clean up any unused memory
        System.gc();
        Runtime.getRuntime().gc();
        initAdsHelper();

        headerIcon1=(ImageView) findViewById(R.id.header_icon_1);
        headerIcon2=(ImageView) findViewById(R.id.header_icon_2);
        headerIcon3=(ImageView) findViewById(R.id.header_icon_3);
        headerIcon4=(ImageView) findViewById(R.id.header_icon_4);
        headerIcon5=(ImageView) findViewById(R.id.header_icon_5);

        headerIcon1.setImageResource(R.drawable.ic_nav_manual);
        headerIcon2.setImageResource(R.drawable.ic_health_tips);
        headerIcon3.setImageResource(R.drawable.ic_diet_chart);
        headerIcon4.setImageResource(R.drawable.ic_consulation);
        headerIcon5.setImageResource(R.drawable.ic_unlock_pro);

        titleText=getResources().getString(R.string.title_1);

        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Loaded before any listener uses them: exitMode drives onBackPressed and purchaseState
        // the dialog branches.
        exitMode = mainPrefs.getInt("key", 0);
        purchaseState = mainPrefs.getInt("key1", 0);

        dietitianPrefs = getSharedPreferences("member_prefs", 0);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Reads the same file again, so dietitianValue and infoText end up holding the
        // "diet.chart" and "info1" values, overwriting the two reads above.
        dietChartPrefs = getSharedPreferences("member_prefs", 0);
        dietitianValue = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Read with a default of 1; adDelay is not used further in this class.
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load until a mode-2 purchase stores false.
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        //Billing Client initialization
        initBillingClient();

        ImageView backButton=(ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> closeScreen(v));

        Button contactButton=(Button) findViewById(R.id.con_button);
        contactButton.setOnClickListener(v -> openBusinessSupport(v));

        System.gc();
        Runtime.getRuntime().gc();

        initAdsHelper();

        dietChartButton = (Button) findViewById(R.id.dietchaert_button);
        dietitianButton = (Button) findViewById(R.id.dietician_button);
        dietChartAltButton = (Button) findViewById(R.id.dietchart_alt_button);
        dietitianAltButton = (Button) findViewById(R.id.dietitian_alt_button);

        // Initial listeners only record mode (4 for dietitianButton, 3 for dietChartButton and
        // dietChartAltButton) until product details arrive.
        dietitianButton.setOnClickListener(v -> setModeStopAds(v));
        dietChartButton.setOnClickListener(v -> setModeDietitian(v));
        dietChartAltButton.setOnClickListener(v -> setModeDietitianAlt(v));

        combinationSkinLink=(TextView) findViewById(R.id.combinationskin_link);
        combinationSkinLink.setOnClickListener(v -> openCombinationSkinTips(v));

        normalSkinLink=(TextView) findViewById(R.id.normalskin_link);
        normalSkinLink.setOnClickListener(v -> openNormalSkinTips(v));
        // Both links to other tips screens are hidden, so their click handlers fire only if
        // something makes them visible.
        combinationSkinLink.setVisibility(View.GONE);
        normalSkinLink.setVisibility(View.GONE);

        titleText=getResources().getString(R.string.title_1);

        // Both ad containers start hidden; the banner listener reveals only the top one.
        adContainerTop=(LinearLayout) findViewById(R.id.admob_container_top);
        adContainerTop.setVisibility(View.GONE);
        adContainerBottom=(LinearLayout) findViewById(R.id.admob_container_bottom);
        adContainerBottom.setVisibility(View.GONE);

        dietitianAltButton.setOnClickListener(v -> setModeDietChartAlt(v));

        //Ads callback setup
        if (stopAdsFlag) {
            loadInterstitialAd();
            adView = findViewById(R.id.AdsId_tips_for_banner);
            adView.setVisibility(View.GONE);
            AdRequest adRequest =
                    new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd; on load it shows the banner and the top
            // container.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainerTop.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout linear=findViewById(R.id.native_ad_container);
            adFrame=findViewById(R.id.native_ad_frame);
            // Hands the native ad frame and its container to NativeAdLoader.
            NativeAdLoader.load(this,adFrame,linear);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were loaded, so it is null-checked before destroy().
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        // Resource ID 0 clears each header image, releasing its drawable once the activity is
        // destroyed.
        headerIcon1.setImageResource(0);
        headerIcon2.setImageResource(0);
        headerIcon3.setImageResource(0);
        headerIcon4.setImageResource(0);
        headerIcon5.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
