/*
 * Offers renal diet purchases through in-app billing, shows ads, and handles leaving through an
 * exit dialog or an interstitial. onCreate loads state from several preference files and starts
 * billing. It gives three purchase buttons handlers that only set pendingAction, and loads banner,
 * native and interstitial ads while "stop_add" is true. When product details arrive,
 * onProductsLoaded rebinds those buttons to launch billing flows. onPurchasesUpdated uses
 * pendingAction to choose which preference to change, restarts the screen and consumes the
 * purchases. Back press shows the exit dialog when lastAction is 3, otherwise the loaded
 * interstitial or a plain finish.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityr1 extends Activity implements PurchasesUpdatedListener{

    private AdView adView;
    ImageView logoImage;
    TextView skipText;
    String titleString;
    Button chartButton;
    Button proButton;
    Button dietitianButton, renalProButton;
    /**
     * dietPrefs and orderPrefs both open the "sample_user" file, so the diet-chart keys and the
     * order keys sit side by side in one file.
     */
    SharedPreferences dietPrefs,paymentPrefs;
    String dietitian;
    String infoText;
    /**
     * Loaded in onCreate from "unlock"/"pro" and "payment"/"stop_add", both true when absent.
     * adsStopped being true is what turns ads on. Each flag gates the matching write in cases 1
     * and 2 of the purchase handlers.
     */
    Boolean proUnlocked, adsStopped;
    /**
     * Chooses the branch in onPurchasesUpdated and resetPurchaseFlag. The onCreate button handlers
     * set it to 4 or 3; the initial 0 matches no case, so a purchase then changes no preference.
     */
    int pendingAction = 0;
    InterstitialAd interstitialAd;
    SharedPreferences unlockPrefs,myPrefs;
BillingClient billingClient;
MemoryCache adHelper = new MemoryCache();
    LinearLayout nativeAdLayout,bannerLayout;
    FrameLayout adFrame;


    int adDelay;
    /**
     * Persisted under "My Pref"/"key". A value of 3 makes back press open the exit dialog. The
     * dialog's buttons store 0 or 4, which send the next back press to the interstitial path.
     */
    int lastAction;
    SharedPreferences adDelayPrefs,orderPrefs;
    /**
     * Persisted under "My Pref"/"key1". While it is 0, the store buttons in the exit dialog
     * request an in-app review instead of opening the store; a completed review flow sets it to 3.
     */
    int paymentState;

    /**
     * Rebinds the purchase buttons once product details are in. dietitianButton and chartButton
     * both buy list.get(1), and proButton buys list.get(0). A list shorter than two makes get(1)
     * throw inside the purchase method, where the broad catch prints it. After this, taps no
     * longer change pendingAction, so onPurchasesUpdated acts on the last value set before the
     * details arrived.
     */
    private void onProductsLoaded(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

            dietitianButton.setOnClickListener(v -> purchaseChartSku(list, v));
            chartButton.setOnClickListener(v -> purchaseConsultSku(list, v));
            proButton.setOnClickListener(v -> purchaseFirstSku(list, v));
        }
    }

    /**
     * proButton's initial handler; dietitianButton and chartButton use the next two, which both
     * set 3.
     */
    private void selectDietChart(View v) {
        pendingAction = 4;
    }

    private void selectDietitian(View v) {
        pendingAction = 3;
    }

    private void selectConsultation(View v) {
        pendingAction = 3;
    }

    /**
     * Starts Activityr2 and finishes this screen; its trigger, skipText, is hidden in onCreate.
     */
    private void openActivityR2(View v) {
        Intent intent = new Intent(Activityr1.this, Activityr2.class);
        startActivity(intent);finish();
    }
    private void openProRenal(View v) {
        Intent intent = new Intent(Activityr1.this, ProRenal.class);
        startActivity(intent);
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {
        Intent intent = new Intent(Activityr1.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * finish only schedules the close, so the rest of the method still runs: lastAction 0 is
     * stored and the dialog is dismissed.
     */
    private void exitAfterDialog(AlertDialog alertDialog, View v) {
        Activityr1.this.finish();

        lastAction = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", lastAction);
        editor.apply();


        alertDialog.dismiss();
    }

    /**
     * With paymentState 0, the review request runs and the dialog closes, leaving the screen open.
     * Otherwise lastAction 4 is stored, this screen finishes, and the fixed store page opens
     * through an ACTION_VIEW intent. That startActivity still works after finish, because finish
     * only schedules the close.
     */
    private void handleStoreDialogFirst(AlertDialog alertDialog, View v) {

        if (paymentState == 0) {
            verifyPaymentState();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            Activityr1.this.finish();
            lastAction = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", lastAction);
            editor.apply();
            String url2 = playStoreUrl;
            Uri webpage2 = Uri.parse(url2);
            Intent mapIntent2 = new Intent(Intent.ACTION_VIEW,webpage2);
            startActivity(mapIntent2);
        }
    }
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Same handling as handleStoreDialogFirst, bound to the dialog's d2 button.
     */
    private void handleStoreDialogSecond(AlertDialog alertDialog, View v) {
        if (paymentState == 0) {
            verifyPaymentState();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            Activityr1.this.finish();
            lastAction = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", lastAction);
            editor.apply();
            String url2 = playStoreUrl;
            Uri webpage2 = Uri.parse(url2);
            Intent mapIntent2 = new Intent(Intent.ACTION_VIEW,webpage2);
            startActivity(mapIntent2);
        }
    }

    /**
     * Stores lastAction 4, so the next back press on this screen takes the interstitial path
     * instead of opening the dialog.
     */
    private void exitWithoutPurchase(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        Activityr1.this.finish();

        lastAction = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", lastAction);
        editor.apply();
    }

    /**
     * Completion handler of the review flow launched in onConsumeResponse. Success stores
     * paymentState 3 and failure stores 0; the screen then finishes either way. Example: after
     * success, the next store-button tap in the dialog opens the store page instead of asking for
     * a review.
     */
    private void onAcknowledgeResult(Task<Void> task) {
        if (task.isSuccessful()) {
            paymentState = 3;
        } else {
            paymentState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", paymentState);
        editor.apply();
        finish();
    }

    /**
     * Receives the result of requestReviewFlow. On success, the returned ReviewInfo launches the
     * review flow; on failure, paymentState becomes 0 in memory only, without being saved.
     */
    private void onConsumeResponse(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityr1.this, task.getResult()).addOnCompleteListener(task1 -> onAcknowledgeResult(task1));
        } else {
            paymentState = 0;
        }
    }


    ////////// ads function /////////////
    private void showInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onInterstitialLoaded((InterstitialAd) ad);
                    }

                    public void onInterstitialLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Activityr1.this.finish();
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

    /**
     * This activity receives purchase results through onPurchasesUpdated. Product details are
     * requested only after setup reports OK, and a disconnect triggers nothing.
     */
    private void setupBillingClient() {

        billingClient = BillingClient.newBuilder(Activityr1.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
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
     * When an ad is shown, its FullScreenContentCallback finishes the activity afterwards.
     */
    private void showInterstitialOrFinish() {
        if(interstitialAd!=null) {
            interstitialAd.show(this);
        }
        else {
            finish();
        }
    }

    /**
     * Consume callback from acknowledgePurchase. On OK, it repeats the preference writes chosen by
     * pendingAction in onPurchasesUpdated. Cases 1 and 2 write false only when the flag is
     * currently true, case 3 stores dietitian and a support message, and case 4 stores empty
     * strings.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    } else
                        return;
                    break;

                case 2:
                    if (adsStopped) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    } else
                        return;
                    break;

                case 3:
                    SharedPreferences.Editor editor = orderPrefs.edit();
                    editor.putString("dietitian", dietitian);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();

                    // Read back from the same file just written; apply updates the in-memory
                    // preferences at once, so these return the new values.
                    dietitian = orderPrefs.getString("dietitian", " ");
                    infoText = orderPrefs.getString("info", " ");
                    break;

                case 4:
                    SharedPreferences.Editor editor1 = dietPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");
                    editor1.apply();

                    dietitian = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                    break;
            }
        }
    }

    /**
     * Buys list.get(1), the same product as purchaseConsultSku. Any exception, including
     * IndexOutOfBoundsException for a shorter list or IllegalStateException from the client, is
     * only printed. The response code is ignored, and the outcome arrives in onPurchasesUpdated.
     */
    private void purchaseChartSku(List<SkuDetails> list, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            int responseCode = billingClient.launchBillingFlow(Activityr1.this, flowParams).getResponseCode();
        } catch (Exception s) {
            s.printStackTrace();

        }
    }

    /**
     * Bound to chartButton; same product and handling as purchaseChartSku.
     */
    private void purchaseConsultSku(List<SkuDetails> list, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            int responseCode = billingClient.launchBillingFlow(Activityr1.this, flowParams).getResponseCode();
        } catch (Exception s) {
            s.printStackTrace();

        }
    }

    /**
     * Bound to proButton; buys list.get(0), with exceptions only printed as in the other purchase
     * methods.
     */
    private void purchaseFirstSku(List<SkuDetails> list, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
            int responseCode = billingClient.launchBillingFlow(Activityr1.this, flowParams).getResponseCode();
        } catch (Exception s) {
            s.printStackTrace();

        }
    }

    /**
     * Requests INAPP details for four product ids; the indexes used in onProductsLoaded refer to
     * positions in the returned list.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<String>();

        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> onProductsLoaded(billingResult, skuDetailsList));

    }

    /**
     * The dialog is shown before its custom layout is set, since AlertDialog installs its own
     * layout when first shown. setCancelable(false) leaves the four buttons as the only way out.
     * Any exception while building the dialog, such as a view id not found in the layout, is only
     * printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activityr1.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.dialog_chart_btn);
            alertDialog.setCancelable(false);
            LinearLayout b1 = (LinearLayout) alertDialog.findViewById(R.id.d1);
            Button b2 = (Button) alertDialog.findViewById(R.id.d2);
            Button b3 = (Button) alertDialog.findViewById(R.id.d3);
            Button b4 = (Button) alertDialog.findViewById(R.id.d4);

            b1.setOnClickListener(v -> handleStoreDialogFirst(alertDialog, v));

            b2.setOnClickListener(v -> handleStoreDialogSecond(alertDialog, v));

            b3.setOnClickListener(v -> exitWithoutPurchase(alertDialog, v));

            b4.setOnClickListener(v -> exitAfterDialog(alertDialog, v));
        } catch (Exception s) {
            s.printStackTrace();
        }
    }

    /**
     * Asks the Play in-app review API for a ReviewInfo; the result goes to onConsumeResponse,
     * which launches the flow.
     */
    public void verifyPaymentState() {
        ReviewManager manager = ReviewManagerFactory.create(this);

        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> onConsumeResponse(manager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // On OK, the write for pendingAction is made, the screen is restarted with its own intent,
        // and each purchase is consumed; a null list skips the consuming. Example: pendingAction 3
        // stores the order message under "info" in "sample_user". The restarted onCreate reads it
        // back, then overwrites infoText with the "info1" read that follows.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                    break;

                case 2:
                    if (adsStopped) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                    break;

                case 3:
                    SharedPreferences.Editor editor = orderPrefs.edit();
                    editor.putString("dietitian", dietitian);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();

                    dietitian = orderPrefs.getString("dietitian", " ");
                    infoText = orderPrefs.getString("info", " ");
                    break;

                case 4:
                    SharedPreferences.Editor editor1 = dietPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");
                    editor1.apply();

                    dietitian = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                    break;
            }
            // The restart runs onCreate again, which re-reads every preference this branch just
            // wrote.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("A", "a");
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Same writes without the restart or the consume; in cases 1 and 2, a false flag
            // returns early.
            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    } else
                        return;
                    break;

                case 2:
                    if (adsStopped) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    } else
                        return;
                    break;

                case 3:
                    SharedPreferences.Editor editor = orderPrefs.edit();
                    editor.putString("dietitian", dietitian);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();

                    dietitian = orderPrefs.getString("dietitian", " ");
                    infoText = orderPrefs.getString("info", " ");
                    break;

                case 4:
                    SharedPreferences.Editor editor1 = dietPrefs.edit();
                    editor1.putString("diet.chart", "");
                    editor1.putString("info1", "");
                    editor1.apply();

                    dietitian = dietPrefs.getString("diet.chart", "");
                    infoText = dietPrefs.getString("info1", "");
                    break;
            }
        }
    }

    public void releaseAdHelper() {
        adHelper.clear();
    }

    /**
     * Consumes, rather than only acknowledging, purchases in the PURCHASED state, so the product
     * can be bought again; pending purchases are skipped. The result goes to resetPurchaseFlag.
     */
    void acknowledgePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken()).build();
            ConsumeResponseListener listener = (BillingResult billingResult, String s) -> resetPurchaseFlag(billingResult,s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }


    /**
     * super.onBackPressed is not called. The screen closes only through finish in the dialog
     * handlers, the interstitial callbacks or showInterstitialOrFinish.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();


        if (lastAction == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityr1);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();

        titleString = getResources().getString(R.string.renalPlustext);

        // Both pairs of reads come from "sample_user". The diet-chart keys read next overwrite
        // dietitian and infoText, so the diet-chart values are what remain.
        orderPrefs = getSharedPreferences("sample_user",MODE_PRIVATE);
         dietitian = orderPrefs.getString("dietitian","");
         infoText = orderPrefs.getString("info","");

         dietPrefs = getSharedPreferences("sample_user",MODE_PRIVATE);
         dietitian = dietPrefs.getString("diet.chart","");
         infoText = dietPrefs.getString("info1","");

        // Restores the exit-dialog state: lastAction picks the back-press path, and paymentState
        // picks the store-button behavior.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        lastAction = myPrefs.getInt("key", 0);
        paymentState = myPrefs.getInt("key1", 0);
         adDelayPrefs = getSharedPreferences("delay",MODE_PRIVATE);
         adDelay = adDelayPrefs.getInt("ads",1);
         paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

         // Billing starts before the buttons below are looked up. The callback that rebinds them
         // arrives on the main thread after onCreate returns, by which time they are assigned.
         setupBillingClient();
        logoImage = (ImageView) findViewById(R.id.welcome_icon);
        logoImage.setImageResource(R.drawable.renal_logo);

        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();

        dietitianButton = (Button) findViewById(R.id.renal_dietitian);
        proButton = (Button) findViewById(R.id.renal_pro_diet_chart);
        chartButton = (Button) findViewById(R.id.renal_service);
        renalProButton = (Button)findViewById(R.id.renalProbtn);
        // These initial handlers only record which purchase was chosen; onProductsLoaded replaces
        // all three.
        proButton.setOnClickListener(v -> selectDietChart(v));
        dietitianButton.setOnClickListener(v -> selectDietitian(v));
        chartButton.setOnClickListener(v -> selectConsultation(v));

        skipText = (TextView) findViewById(R.id.skipText);
        skipText.setOnClickListener(v -> openActivityR2(v));
        skipText.setVisibility(View.GONE);
        titleString = getResources().getString(R.string.renalPlustext);

        ImageView title = (ImageView) findViewById(R.id.back_Button);
        title.setOnClickListener(v -> goBack(v));

        Button b=(Button)findViewById(R.id.business_support);
        b.setOnClickListener(v -> openBusinessSupport(v));

        // Both ad containers start hidden; the banner's onAdLoaded reveals the banner and the
        // native container.
        nativeAdLayout = (LinearLayout) findViewById(R.id.nativeAdTile5);
        nativeAdLayout.setVisibility(View.GONE);
        bannerLayout = (LinearLayout) findViewById(R.id.bannerAdLayout);
        bannerLayout.setVisibility(View.GONE);

        renalProButton.setOnClickListener(v -> openProRenal(v));

        /////////////////////////// ads code /////////////////////////////

       if(adsStopped) {

            // Runs only while "stop_add" is true, which is the default, so once that flag is
            // written false, no ads load.
            showInterstitialAd();

                // The banner stays hidden until onAdLoaded, so a failed load leaves no visible ad
                // space.
                adView = (AdView) findViewById(R.id.bannerAd1);adView.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adView.setVisibility(View.VISIBLE);
                        nativeAdLayout.setVisibility(View.VISIBLE);
                    }
                });

                LinearLayout adLayout = (LinearLayout) findViewById(R.id.adPlaceholderFlNative5);
                adFrame = (FrameLayout) findViewById(R.id.nativeAdFL);
                NativeAdLoader.load(Activityr1.this, adFrame, adLayout);
            }


       }


    /**
     * The banner exists only when ads were loaded, hence the null check; the logo drawable is
     * cleared after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        logoImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
