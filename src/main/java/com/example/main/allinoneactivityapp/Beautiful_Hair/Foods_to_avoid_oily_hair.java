/*
 * Shows a hair-care screen with three buttons, a pro button and a business-support button, plus
 * ads that appear only while the stored "stop_add" flag is true. onCreate reads persisted flags
 * from the "My Pref", "payment" and "unlock" preference files. It then connects a Play Billing
 * client, whose SKU query swaps the order, consult and dietitian buttons over to purchase flows.
 * Purchase results come back through onPurchasesUpdated, which clears the ad or pro flag, restarts
 * at Welcome_screen and consumes the purchases. Back presses either show an exit dialog (when the
 * stored exit state is 3) or play a loaded interstitial before finishing. The exit dialog can
 * start the in-app review flow.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.Welcome_screen;
import com.example.main.allinoneactivityapp.Order;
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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Foods_to_avoid_oily_hair extends Activity implements PurchasesUpdatedListener {
    BillingClient billingClient;
    Button orderButton, proButton, consultButton, dietitianButton;
    ImageView bubbleOne, bubbleTwo, bubbleThree, bubbleFour, bubbleFive;
    LinearLayout bannerLayout;
    LinearLayout consentFormsLayout;
    TextView termsText;
    TextView aboutUsText;
    /**
     * Cleared by cleanMemory and at the start of onBackPressed.
     */
    MemoryCache adHelper = new MemoryCache();
    String homeRemedies;
    /**
     * Both are loaded in onCreate with a default of true and are set to false once a matching
     * purchase succeeds, so a fresh install shows ads and keeps pro locked.
     */
    Boolean proLocked, showAds;
    private AdView adView;
    InterstitialAd interstitialAd;
    SharedPreferences prefs, unlockPrefs, delayPrefs, paymentPrefs;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * exitState persists under "key" and ratingState under "key1" in "My Pref". purchaseType
     * selects which flag onPurchasesUpdated and resetPurchaseFlag clear: 2 for ads, 1 for pro.
     */
    int adsDelay = 0, purchaseType = 0, exitState = 0, ratingState = 0;
    FrameLayout nativeAdContainer;

    /**
     * Buys the first SkuDetails in the queried list. If the list is empty, get(0) throws and the
     * catch only prints the trace, so the tap does nothing.
     */
    private void launchPurchaseFlowFirst(View view, List list) {
        try {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build()).getResponseCode();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Runs on the billing callback after querySkuDetails. Only on an OK result with a non-null
     * list does it replace the plain navigation listeners set in onCreate, so until then, or after
     * a failed query, the three buttons still open Order or Consult.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            consultButton.setOnClickListener(view -> launchPurchaseFlowSecond(list, view));
            dietitianButton.setOnClickListener(view -> launchPurchaseFlowThird(list, view));
            orderButton.setOnClickListener(view -> launchPurchaseFlowFirst(view, list));
        }
    }

    /**
     * Requests details for four in-app product IDs. This is only called from
     * onBillingSetupFinished, so the client is connected when it runs.
     */
    public void querySkuDetails() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    public void showExitDialog(){
        try {
            // The dialog is shown before setContentView, so the custom layout replaces the default
            // content and the findViewById calls below can find its buttons.
            AlertDialog alertDialog = new AlertDialog.Builder(Foods_to_avoid_oily_hair.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.quit_dialog_layout);
            alertDialog.setCancelable(false);
            Button exit = (Button) alertDialog.findViewById(R.id.btnExit);
            Button stopads = (Button) alertDialog.findViewById(R.id.btnStopads);
            Button cancel = (Button) alertDialog.findViewById(R.id.btnCancel);
            LinearLayout enterdata = (LinearLayout) alertDialog.findViewById(R.id.lytEnterData);


            // The lytEnterData and btnExit rows behave alike. btnStopads leaves the app with exit
            // state 4, and btnCancel stores exit state 0 and also finishes.
            enterdata.setOnClickListener(view -> rateOrUnlock(alertDialog, view));
            exit.setOnClickListener(view -> openStoreOrUnlock(alertDialog, view));
            stopads.setOnClickListener(view -> exitApp(alertDialog, view));

            cancel.setOnClickListener(view -> cancelExit(alertDialog, view));


        }catch (Exception ex){
            ex.printStackTrace();
        }


    }

    /**
     * Asks the Play in-app review API for a ReviewInfo and passes the task to launchPaymentFlow,
     * which launches the review only if that request succeeded.
     */
    public void startPaymentFlow() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Foods_to_avoid_oily_hair.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> launchPaymentFlow(reviewManager, task));
    }

    /**
     * With ratingState 0 (no review recorded yet), it starts the review flow. Otherwise it stores
     * exit state 4 and opens the store listing. For example, after a successful review saved
     * "key1"=3, a later tap goes to the else branch and opens the store page.
     */
    private void rateOrUnlock(AlertDialog alertDialog, View view) {
        if(ratingState == 0){
            startPaymentFlow();
            alertDialog.dismiss();
        }else {
            alertDialog.dismiss();
            finish();
            // Storing 4 rather than 3 means the next onBackPressed, even after a relaunch, skips
            // the dialog and goes straight to the interstitial or finish path.
            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit1=prefs.edit();
            edit1.putInt("key", exitState);
            edit1.apply();
            Uri uri2 = Uri.parse(storeUrl);

            startActivity(new Intent(Intent.ACTION_VIEW,
                    uri2));

        }
    }

    private void openStoreOrUnlock(AlertDialog alertDialog, View view) {
        if(ratingState == 0){
            startPaymentFlow();
            alertDialog.dismiss();
        }else {
            alertDialog.dismiss();
            finish();
            exitState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit1=prefs.edit();
            edit1.putInt("key", exitState);
            edit1.apply();
            Uri uri2 = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri2));
        }
    }

    /**
     * Leaves the screen and saves exit state 4, so the dialog is not offered again on later back
     * presses.
     */
    private void exitApp(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        exitState = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit1=prefs.edit();
        edit1.putInt("key", exitState);
        edit1.apply();
    }

    /**
     * Resets the stored exit state to 0. Like 4, any value other than 3 stops onBackPressed from
     * reopening the dialog.
     */
    private void cancelExit(AlertDialog alertDialog, View view) {
        finish();
        exitState = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit1=prefs.edit();
        edit1.putInt("key", exitState);
        edit1.apply();
        alertDialog.dismiss();
    }

    /**
     * Called when the review flow completes. Success saves ratingState 3 and failure saves 0 under
     * "key1". It then finishes either way, so the exit dialog's review path always ends the
     * screen.
     */
    private void onPaymentChecked(Task task) {
        if (task.isSuccessful()) {
            ratingState = 3;
        }
        else {
            ratingState = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor edit1=prefs.edit();
        edit1.putInt("key1", ratingState);
        edit1.apply();
        finish();
    }

    /**
     * Billing listener registered in setupBillingClient. On OK it clears the flag chosen by
     * purchaseType, only if it is still set. It then restarts at Welcome_screen and consumes each
     * returned purchase. ITEM_ALREADY_OWNED clears the same flag but neither restarts nor
     * consumes. Other codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (showAds) {
                    SharedPreferences.Editor edit1 = paymentPrefs.edit();
                    edit1.putBoolean("stop_add", false);
                    edit1.apply();
                    showAds = false;


                }
            } else if (purchaseType == 1) {
                if (proLocked) {
                    SharedPreferences.Editor edit1 = unlockPrefs.edit();
                    edit1.putBoolean("pro", false);
                    edit1.apply();
                    proLocked = false;
                }
            }
            finish();
            startActivity(new Intent(getApplicationContext(), Welcome_screen.class));
            // The list may be null even on OK, hence the guard before consuming.
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 2) {
                if (showAds) {
                    SharedPreferences.Editor edit1 = paymentPrefs.edit();
                    edit1.putBoolean("stop_add", false);
                    edit1.apply();
                    showAds = false;
                }
            } else if (purchaseType == 1) {
                if (proLocked) {
                    SharedPreferences.Editor edit1 = unlockPrefs.edit();
                    edit1.putBoolean("pro", false);
                    edit1.apply();
                    proLocked = false;
                }
            }
        }
    }

    /**
     * Only PURCHASED items are consumed, so pending purchases are left alone. Consuming a purchase
     * lets the same in-app product be bought again. resetPurchaseFlag receives the result.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener consumeListener = (billingResult, purchaseToken) -> resetPurchaseFlag(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, consumeListener);
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openHomeRemedies(View view) {
        startActivity(new Intent(Foods_to_avoid_oily_hair.this, Home_remedies_for_smooth_shiny_hair.class));
        finish();
    }

    private void openOilyHairTips(View view) {
        startActivity(new Intent(Foods_to_avoid_oily_hair.this, Tips_for_oily_hair.class));
        finish();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(Foods_to_avoid_oily_hair.this, Choose_Bussiness_support.class));
    }

    private void openOrder(View view) {
        startActivity(new Intent(getApplicationContext(), Order.class));
    }

    /**
     * Runs when requestReviewFlow completes. On failure, ratingState drops to 0 in memory only,
     * without writing "key1".
     */
    private void launchPaymentFlow(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(launchTask -> onPaymentChecked(launchTask));
        }
        else {
            ratingState = 0;
        }
    }

    private void openConsult(View view) {
        startActivity(new Intent(getApplicationContext(), Consult.class));
    }

    private void openDietitianConsult(View view) {
        startActivity(new Intent(getApplicationContext(), Consult.class));
    }

    public void cleanMemory() {
        adHelper.clear();
    }

    private void openProHair(View view) {
        startActivity(new Intent(Foods_to_avoid_oily_hair.this, Prohair.class));
    }

    /**
     * Same as launchPurchaseFlowFirst but uses the list's element at index 1. A list with fewer
     * than two entries throws, and the exception is swallowed.
     */
    private void launchPurchaseFlowSecond(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Also builds the flow from index 1, so the dietitian button buys the same product as the
     * consult button.
     */
    private void launchPurchaseFlowThird(List list, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e2) {
            e2.printStackTrace();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typesof_hair);
        //call garbage collector & clean memory
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();
        bubbleOne = (ImageView) findViewById(R.id.imgbubbleone);
        bubbleTwo = (ImageView) findViewById(R.id.imgbubbletwo);
        bubbleThree = (ImageView) findViewById(R.id.imgbubblethree);
        bubbleFour = (ImageView) findViewById(R.id.imgbubblefour);
        bubbleFive = (ImageView) findViewById(R.id.imgbubblefive);
        // The drawables set here are released in onDestroy by setting resource 0.
        bubbleOne.setImageResource(R.drawable.left_top_background_pink_circle);
        bubbleTwo.setImageResource(R.drawable.right_top_background_purple_circle);
        bubbleThree.setImageResource(R.drawable.left_top_background_blue_circle);
        bubbleFour.setImageResource(R.drawable.right_top_background_grey_circle);
        bubbleFive.setImageResource(R.drawable.right_top_background_bottom_yellowcircle);
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();

        homeRemedies = getResources().getString(R.string.home_remedies);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);

        // Both default to 0 when nothing has been stored, so the exit dialog appears only after
        // something else has written 3 under "key".
        exitState = prefs.getInt("key", 0);
        ratingState = prefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay = delayPrefs.getInt("ads", 1);
        //checking Are The Ads paid ??
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);

        // Connection is asynchronous. The purchase listeners on the buttons replace the navigation
        // listeners below only after setup and the SKU query both succeed.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();

        consultButton = findViewById(R.id.btnConsult);
        orderButton = (Button) findViewById(R.id.btnOrder);
        orderButton.setOnClickListener(view -> openOrder(view));
        consultButton.setOnClickListener(view -> openConsult(view));
        dietitianButton = (Button) findViewById(R.id.btnDietitian);
        proButton = (Button) findViewById(R.id.btnPro);
        dietitianButton.setOnClickListener(view -> openDietitianConsult(view));
        aboutUsText = (TextView) findViewById(R.id.txtaboutus);
        aboutUsText.setOnClickListener(view -> openHomeRemedies(view));
        termsText = (TextView) findViewById(R.id.txttermscondition);
        termsText.setOnClickListener(view -> openOilyHairTips(view));
        Button btnBusinessSupport=(Button)findViewById(R.id.btnBusinessSupport);
        btnBusinessSupport.setOnClickListener(view -> openBusinessSupport(view));
        ImageView btnHome = (ImageView) findViewById(R.id.Img_back);
        btnHome.setOnClickListener(view -> goBack(view));
        //gone
        aboutUsText.setVisibility(View.GONE);
        termsText.setVisibility(View.GONE);
        bannerLayout = findViewById(R.id.lytBanner);
        bannerLayout.setVisibility(View.GONE);
        //consentforms_layout
        consentFormsLayout = findViewById(R.id.consentforms_layout);
        consentFormsLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(view -> openProHair(view));
        //ads integration
        if (showAds){
            //fullpageads
            loadRewardedAd();
            //banner ad
            adView = findViewById(R.id.adView);
            // Hidden before loading so no empty banner slot shows. onAdLoaded reveals the banner
            // and its container.
            adView.setVisibility(View.GONE);
            AdRequest adRequest;
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
            //native ad
            nativeAdContainer = (FrameLayout) findViewById(R.id.fl_adplaceholderthree);
            LinearLayout templateView = (LinearLayout) findViewById(R.id.my_templateone);
            // Runs only when ads are enabled, like the banner and interstitial above.
            NativeAdLoader.load(this, nativeAdContainer, templateView);
        }
    }
    @Override
    public void onBackPressed() {
        adHelper.clear();
        // Exit state 3, read from "My Pref" in onCreate, is the only value that shows the exit
        // dialog.
        if (exitState == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                // The activity is not finished here. The full-screen callbacks set in
                // loadRewardedAd finish it when the ad is dismissed or fails to show.
                interstitialAd.show(Foods_to_avoid_oily_hair.this);

            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // adView is only assigned when ads are enabled, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        bubbleOne.setImageResource(0);
        bubbleTwo.setImageResource(0);
        bubbleThree.setImageResource(0);
        bubbleFour.setImageResource(0);
        bubbleFive.setImageResource(0);

    }

    /**
     * The activity itself is the purchase listener, so purchase results arrive in
     * onPurchasesUpdated. enablePendingPurchases lets purchases come back in the PENDING state,
     * which acknowledgePurchase then skips.
     */
    private void setupBillingClient() {
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        // It also specifies a listener that will receive purchase updates.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    querySkuDetails();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Consume callback. On OK it writes the flag chosen by purchaseType to preferences again
     * without changing the in-memory fields. The inner checks read those fields, so if
     * onPurchasesUpdated already cleared them, nothing is written here.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String purchaseToken) {
        Log.i("ContentValues", billingResult.getDebugMessage());

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (showAds) {
                    SharedPreferences.Editor edit1 = paymentPrefs.edit();
                    edit1.putBoolean("stop_add", false);
                    edit1.apply();
                }
            } else if (purchaseType == 1) {
                if (proLocked) {
                    SharedPreferences.Editor edit1 = unlockPrefs.edit();
                    edit1.putBoolean("pro", false);
                    edit1.apply();
                }
            }
        }
    }

    /**
     * Loads an interstitial ad, not a rewarded one, using the ad unit ID from resources, and keeps
     * it in interstitialAd for onBackPressed.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the field after the ad closes or fails means the ad is
                                // never shown twice. The activity has already been finished.
                                finish();
                                // Called when ad is dismissed.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when ad fails to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                        });
                    }
                });
    }

}
