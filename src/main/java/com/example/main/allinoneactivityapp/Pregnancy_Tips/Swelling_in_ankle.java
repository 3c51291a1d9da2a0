/*
 * Shows one pregnancy tip screen about ankle swelling, with banner, native and interstitial ads,
 * in-app purchase buttons and an exit dialog. onCreate loads stored flags from several
 * SharedPreferences files and starts the billing connection. It loads ads only while the stored
 * stop_add flag is true. Once billing connects, loadSkuDetails queries four in-app products and
 * bindPurchaseButtons rewires three buttons to launch purchase flows. onPurchasesUpdated and the
 * consume callback then write the outcome back to preferences according to pendingAction. Back
 * navigation either shows the exit dialog, when the stored exit state is 3, or shows the
 * interstitial, whose callbacks finish the activity.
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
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
 * Registered as its own PurchasesUpdatedListener in startBillingConnection, so every purchase
 * result for this billing client arrives in onPurchasesUpdated.
 */
public class Swelling_in_ankle extends Activity implements PurchasesUpdatedListener {
    TextView activityLink, constipationLink;
    BillingClient billingClient;
    /**
     * dietPrefs and chartPrefs are both opened on the same "orders" file in onCreate; mainPrefs
     * holds the exit state under "key" and the review outcome under "key1".
     */
    SharedPreferences mainPrefs, paymentPrefs, unlockPrefs, delayPrefs, dietPrefs, chartPrefs;
    String infoText, titleText, dietitianText, storeUrl;
    /**
     * onBackPressed shows the exit dialog only when exitState is 3. dismissAndExit stores 4 and
     * cancelExit stores 0. purchaseState becomes 3 after a successful review flow and 0 otherwise.
     */
    int exitState, purchaseState, adDelay;
    /**
     * Loaded once in onCreate with default true; a purchase writes false to preferences but does
     * not change these fields, so this instance keeps the loaded values.
     */
    Boolean stopAdsFlag, proUnlocked;

    ImageView imageLeft, imageRight;
    Button dietButton, stopAdsButton, unlockButton, proButton;
    LinearLayout promoLayout;
    private AdView adView;
    // product the next billing result refers to, set by the buy buttons
    int pendingAction = 0;
    /**
     * Wrapper around the banner, hidden until the banner reports a loaded ad.
     */
    LinearLayout adLayout;
    /**
     * Null until an ad loads and reset to null once it is dismissed or fails to show;
     * showInterstitialOrFinish uses this to choose between showing and finishing.
     */
    InterstitialAd interstitialAd;
    FrameLayout adFrame;
    /**
     * Cleared through flushHelper on each create and on every back press.
     */
    MemoryCache helper = new MemoryCache();

    /**
     * Sets the store listing URL that both exit dialog buttons open once purchaseState is no
     * longer 0.
     */
    public Swelling_in_ankle() {
        storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    }

    /**
     * Requests an interstitial; on load it is stored in the field and given callbacks, and on load
     * failure the field stays null so a back press finishes directly.
     */
    private void loadInterstitial() {

        AdRequest ad = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), ad, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Swelling_in_ankle.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing here is what ends the activity after a back press showed the
                        // ad; dropping the reference keeps the same ad from being shown again.
                        finish();
                        Swelling_in_ankle.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Swelling_in_ankle.this.interstitialAd = null;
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
     * The product query runs only when setup reports OK. On any other code, or on a disconnect,
     * the buy buttons keep the listeners from onCreate, which only set pendingAction.
     */
    private void startBillingConnection(){
        billingClient=BillingClient.newBuilder(Swelling_in_ankle.this).enablePendingPurchases().setListener(Swelling_in_ankle.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if(result.getResponseCode()==BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * When an ad is shown, finish happens later in its dismiss or failure callback rather than
     * here.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Runs after a consume completes and repeats the preference writes of onPurchasesUpdated for
     * the current pendingAction; purchaseToken is not read. For 2 and 1 the early return checks
     * the in-memory flag from onCreate, so the write happens whenever that flag was true at create
     * time. A non-OK result writes nothing.
     */
    private void handleConsumeResponse(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (!stopAdsFlag) return;
                SharedPreferences.Editor stopAdsEditor = paymentPrefs.edit();
                stopAdsEditor.putBoolean("stop_add", false);
                stopAdsEditor.apply();
            } else if (pendingAction == 1) {
                if (!proUnlocked) return;
                SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                unlockEditor.putBoolean("pro", false);
                unlockEditor.apply();
            } else if (pendingAction == 3) {
                // Stores the current dietitianText and a fixed instruction message in the "orders"
                // file, then reads both back into the fields.
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                dietEditor.putString("dietitian", dietitianText);
                dietEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEditor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor chartEditor = chartPrefs.edit();
                // Writes empty strings to the chart keys and reloads them, so both fields end up
                // empty.
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Only purchases in PURCHASED state are consumed, so pending ones are skipped; consuming lets
     * the same product be bought again.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, (result, purchaseToken) -> handleConsumeResponse(result, purchaseToken));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchaseList) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor stopAdsEditor = paymentPrefs.edit();
                    stopAdsEditor.putBoolean("stop_add", false);
                    stopAdsEditor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                dietEditor.putString("dietitian", dietitianText);
                dietEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEditor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor chartEditor = chartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            // finish followed by startActivity(getIntent()) relaunches this screen so the new
            // onCreate rereads the updated preferences; the consume calls below still go through
            // this finishing instance's billingClient.
            finish();
            startActivity(getIntent());
            if (purchaseList != null) {
                for (Purchase purchase : purchaseList) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("A", "a");
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor dietEditor = dietPrefs.edit();
                dietEditor.putString("dietitian", dietitianText);
                dietEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietEditor.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor chartEditor = chartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Launches the purchase flow for the first product in the returned list. An empty list makes
     * get(0) throw, and that exception is caught and printed like any launch failure; the returned
     * response code is discarded.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow for the product at index 1; a list with fewer than two entries throws, and the
     * exception is caught and printed.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as buySecondSku, also buying the product at index 1.
     */
    private void buySecondSkuAlt(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Acts only on OK with a non-null list, replacing the onCreate listeners so these buttons
     * launch purchases instead of setting pendingAction. unlockButton and stopAdsButton both buy
     * index 1; dietButton buys index 0.
     */
    private void bindPurchaseButtons(BillingResult result, List<SkuDetails> skuDetailsList) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList!= null) {
            unlockButton.setOnClickListener(v -> {
                buySecondSku(skuDetailsList, v);
            });
            stopAdsButton.setOnClickListener(v -> {
                buySecondSkuAlt(skuDetailsList, v);
            });
            dietButton.setOnClickListener(v -> {
                buyFirstSku(skuDetailsList, v);
            });
        }
    }


    /**
     * Calls clear on the shared MemoryCache instance; used in onCreate and in onBackPressed.
     */
    public void flushHelper() {
        helper.clear();
    }

    /**
     * Requests details for four in-app product ids; the buy methods then pick products by their
     * position in the returned list, not by id.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(builder.build(), (result, skuDetailsList) -> {
            bindPurchaseButtons(result, skuDetailsList);
        });
    }

    @Override
    public void onBackPressed() {
        flushHelper();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * setContentView follows show() because AlertDialog installs its own layout when first shown,
     * which would replace an earlier custom view. Since the dialog is not cancelable, only the
     * four handlers close it. A missing view throws on setOnClickListener, and the catch prints it
     * while the dialog stays shown.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_layout);
            dialog.setCancelable(false);
            Button cancelBtn = (Button) dialog.findViewById(R.id.cancel);
            Button exitBtn = (Button) dialog.findViewById(R.id.exitBtn);
            Button proBtn = (Button) dialog.findViewById(R.id.proBtn);
            LinearLayout rateLayout = (LinearLayout) dialog.findViewById(R.id.rateapp);

            rateLayout.setOnClickListener(v -> onDialogPrimary(dialog, v));
            proBtn.setOnClickListener(v -> onDialogSecondary(dialog, v));
            exitBtn.setOnClickListener(v -> dismissAndExit(dialog, v));
            cancelBtn.setOnClickListener(v -> cancelExit(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores exit state 4 after finishing, so a later back press on a new instance takes the
     * interstitial path instead of the dialog.
     */
    private void dismissAndExit(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        exitState = 4;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Also finishes the activity, storing exit state 0; like 4, any value other than 3 makes the
     * next back press skip the dialog.
     */
    private void cancelExit(AlertDialog dialog, View v) {
        finish();
        exitState = 0;
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0, starts the review flow and closes the dialog. Otherwise it stores exit
     * state 4, finishes and opens the store listing URL through an ACTION_VIEW intent.
     */
    private void onDialogPrimary(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkPurchaseState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri universalLink = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, universalLink);
            startActivity(intent);
        }
    }

    /**
     * Same logic as onDialogPrimary, bound to the pro button in the dialog.
     */
    private void onDialogSecondary(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkPurchaseState();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            mainPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri universalLink = Uri.parse(storeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, universalLink);
            startActivity(intent);
        }
    }

    /**
     * Asks the Play in-app review API for a ReviewInfo; the chain continues in requestPurchaseInfo
     * and ends in onPurchaseQueried, which records the outcome.
     */
    public void checkPurchaseState() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task1 -> requestPurchaseInfo(reviewManager, task1));
    }

    /**
     * On failure sets purchaseState to 0 without saving or finishing; on success launches the
     * review UI with the obtained ReviewInfo.
     */
    private void requestPurchaseInfo(ReviewManager reviewManager, Task<ReviewInfo> task1) {
        if (task1.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task1.getResult())
                    .addOnCompleteListener(task2 -> onPurchaseQueried(task2));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * A successful launch task stores 3 under "key1", so later dialog taps open the store listing;
     * failure stores 0. The activity finishes either way.
     */
    private void onPurchaseQueried(Task<Void> task2) {
        if (task2.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        mainPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swelling_in_ankle);

        // Explicit garbage collection calls are only hints to the runtime.
        System.gc();
        Runtime.getRuntime().gc();
        flushHelper();
        titleText = getResources().getString(R.string.swelling_in_ankle);

        dietPrefs = getSharedPreferences("orders", 0);

        dietitianText = dietPrefs.getString("dietitian", "");

        infoText = dietPrefs.getString("info", "");

        // Opens the same "orders" file as dietPrefs, so the two reads below replace dietitianText
        // and infoText with the chart keys, or with empty strings when those keys are absent.
        chartPrefs = getSharedPreferences("orders", 0);

        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");

        mainPrefs = getSharedPreferences("My Pref", 0);
        // Both default to 0 when never stored: a fresh install skips the exit dialog, and
        // purchaseState 0 means no review has been recorded.
        exitState = mainPrefs.getInt("key", 0);
        purchaseState = mainPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        // Defaults to true, so ads stay enabled until a purchase stores false.
        stopAdsFlag = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        startBillingConnection();


        System.gc();
        Runtime.getRuntime().gc();
        flushHelper();
        constipationLink = findViewById(R.id.live);
        constipationLink.setOnClickListener(v -> openConstipation(v));
        activityLink = findViewById(R.id.heart);
        activityLink.setOnClickListener(v -> openActivityp16(v));
        // Both links are hidden right after wiring, so their handlers run only if something makes
        // the links visible.
        constipationLink.setVisibility(View.GONE);
        activityLink.setVisibility(View.GONE);
        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(v -> goBack(v));
        Button supportBtn = (Button) findViewById(R.id.support);
        supportBtn.setOnClickListener(v -> openBusinessSupport(v));

        imageLeft=(ImageView)findViewById(R.id.imageLeft);
        imageRight=(ImageView)findViewById(R.id.imageRight);
        imageLeft.setImageResource(R.drawable.swelling_in_ankle);
        imageRight.setImageResource(R.drawable.pregnancyimage);

        unlockButton = (Button) findViewById(R.id.btn2);
        dietButton = (Button) findViewById(R.id.btnn2);
        stopAdsButton = (Button) findViewById(R.id.btn3);
        proButton = (Button) findViewById(R.id.btn4);
        // These listeners only select which product pendingAction refers to; bindPurchaseButtons
        // later replaces them on the same buttons.
        dietButton.setOnClickListener(v -> selectChartOption(v));
        unlockButton.setOnClickListener(v -> selectDietitianOption(v));
        stopAdsButton.setOnClickListener(v -> selectDietitianOptionAlt(v));

        titleText = getResources().getString(R.string.swelling_in_ankle);

        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);

        promoLayout = (LinearLayout) findViewById(R.id.intro_layout);
        promoLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(v -> openPropragnancy(v));

        // The banner stays hidden until onAdLoaded, which then shows both the banner and its
        // wrapper layout.
        if (stopAdsFlag) {
            loadInterstitial();
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adPlaceholder = findViewById(R.id.native_ad_container);
            adFrame = findViewById(R.id.fl_adplaceholder);
            // Passes the frame and container to NativeAdLoader.load, the same call this screen
            // uses for each native ad request.
            NativeAdLoader.load(this, adFrame, adPlaceholder);
        }
    }

    /**
     * Value 4 selects the chart branches in the purchase and consume handlers.
     */
    private void selectChartOption(View v) {
        pendingAction = 4;

    }

    /**
     * Value 3 selects the dietitian branches in the purchase and consume handlers.
     */
    private void selectDietitianOption(View v) {
        pendingAction = 3;

    }

    /**
     * Sets the same value 3 as selectDietitianOption, from the stop-ads button.
     */
    private void selectDietitianOptionAlt(View v) {
        pendingAction = 3;

    }

    private void openPropragnancy(View v) {
        Intent activity = new Intent(this, Propragnancy.class);
        startActivity(activity);
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Finishes this screen after starting the next one, so it does not remain in the back stack.
     */
    private void openActivityp16(View v) {
        Intent swelling = new Intent(this, Activityp16.class);
        startActivity(swelling);
        finish();
    }

    /**
     * Same pattern as openActivityp16, moving to the constipation screen and finishing this one.
     */
    private void openConstipation(View v) {
        Intent constipation = new Intent(this, Constipation_during_pregnancy.class);
        startActivity(constipation);
        finish();
    }


    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        imageLeft.setImageResource(0);
        imageRight.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
