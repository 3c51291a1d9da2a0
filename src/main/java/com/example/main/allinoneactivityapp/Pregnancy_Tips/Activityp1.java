/*
 * Shows a tips screen with two animated images, banner, native and interstitial ads when the
 * stored "stop_add" flag allows them, and buttons that start Google Play Billing in-app purchases.
 * onCreate reads several SharedPreferences values into fields and connects the BillingClient. Once
 * the connection succeeds it queries four in-app SKUs, and the returned list rebinds three buttons
 * so each launches a billing flow for one item. Purchase results arrive in onPurchasesUpdated,
 * which writes preference values chosen by purchaseType, relaunches the activity and consumes
 * purchased items; clearPurchaseFlag repeats the same writes after each consume. Back navigation
 * either shows an exit dialog with rate, store-link, later and cancel buttons, or shows the
 * interstitial before finishing, depending on the stored exit state.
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
 * Implements PurchasesUpdatedListener because connectBilling registers this instance with the
 * BillingClient, so every purchase result comes back to onPurchasesUpdated here.
 */
public class Activityp1 extends Activity implements PurchasesUpdatedListener {
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    /**
     * Cleared through loadAds and again at the start of onBackPressed.
     */
    MemoryCache adManager = new MemoryCache();
    InterstitialAd interstitialAd;
    /**
     * Read from the "unlock" file under "pro", defaulting to true; purchase handling writes false
     * only while this is still true and purchaseType is 1.
     */
    Boolean proLocked;
    /**
     * Read once in onCreate from "payment"/"stop_add", defaulting to true, and gates all ad
     * loading; a stored false only takes effect when the activity is created again, as happens
     * after a successful purchase.
     */
    Boolean showAds;
    /**
     * Persisted under "key1" in "My Pref". 0 makes the dialog's rate and purchase buttons run the
     * review flow; saveProStatus stores 3 after a successful review launch, after which those
     * buttons open the store page instead.
     */
    int purchaseState;
    /**
     * Selects which preference branch runs when purchase results arrive; the default 0 matches
     * none of the branches (1 to 4), so nothing is written.
     */
    int purchaseType = 0;
    String dietitianValue;
    LinearLayout optionsLayout;
    LinearLayout adLayout;
    /**
     * Persisted under "key" in "My Pref"; only the value 3 makes onBackPressed show the exit
     * dialog, and the dialog's buttons store 4 or 0.
     */
    int exitState;
    int adDelay;
    ImageView leftImage;
    ImageView rightImage;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    private AdView adView;
    SharedPreferences dietPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    String appTitle;
    FrameLayout adFrame;
    TextView nextText;
    String infoText;
    BillingClient billingClient;
    Button consultButton, pregnancyButton, dietitianButton,chartButton;

    /**
     * The activity does not finish here when an interstitial is shown; the interstitial callbacks
     * call finish after it is dismissed or fails to show.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();
        if (exitState == 3)
            showExitDialog();
        else
            showInterstitialOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityp1);
        System.gc();
        Runtime.getRuntime().gc();
        // loadAds only clears adManager.
        loadAds();

        appTitle = getResources().getString(R.string.app_name);
        // dietitianPrefs and dietPrefs open the same "user_data" file, so the reads at 99 and 100
        // overwrite these two fields; dietitianValue ends up holding the "diet.chart" entry and
        // infoText holds "info1".
        dietitianPrefs = getSharedPreferences("user_data", 0);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietPrefs = getSharedPreferences("user_data", 0);
        dietitianValue = dietPrefs.getString("diet.chart", "");
        infoText = dietPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        exitState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        // Default true means ads are shown until a purchase stores false.
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // The SKU query that uses the button fields starts only from the asynchronous setup
        // callback after the connection reports OK.
        connectBilling();
        leftImage=(ImageView)findViewById(R.id.lb);
        rightImage=(ImageView)findViewById(R.id.rb);
        // Gif
        leftImage.setImageResource(R.drawable.gif5);
        rightImage.setImageResource(R.drawable.gif6);
        nextText = findViewById(R.id.next);
        // Opens Activityp2 and finishes this screen, so back from there does not return here.
        nextText.setOnClickListener(v -> openNextActivity(v));
        nextText.setVisibility(View.GONE);
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        findViewById(R.id.back).setOnClickListener(v -> onBackClicked(v));
        findViewById(R.id.your_business_id).setOnClickListener(v -> openBusinessSupport(v));
        dietitianButton = findViewById(R.id.dietitian);
        chartButton = findViewById(R.id.diet_chart);
        consultButton = findViewById(R.id.consultation);
        pregnancyButton  = findViewById(R.id.preg);
        // These first listeners only record purchaseType; setupPurchaseButtons replaces the
        // listeners on these three buttons once SKU details arrive.
        chartButton.setOnClickListener(v -> selectDietChart(v));
        dietitianButton.setOnClickListener(v -> selectDietitian(v));
        consultButton.setOnClickListener(v -> selectConsultation(v));
        appTitle = getResources().getString(R.string.app_name);
        adLayout = findViewById(R.id.adLayout);
        // Kept hidden until the banner reports a load, so a failed banner leaves the ad area
        // collapsed.
        adLayout.setVisibility(View.GONE);
        optionsLayout = findViewById(R.id.downLayout);
        optionsLayout.setVisibility(View.GONE);
        pregnancyButton.setOnClickListener(v -> openPregnancyTips(v));
        if (showAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.ad_view);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // On load both the banner and its container become visible together.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            // This local shadows the adLayout field and refers to a different view (ad_layout
            // rather than adLayout), which is passed with adFrame to NativeAdLoader.
            LinearLayout adLayout = findViewById(R.id.ad_layout);
            adFrame = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, adFrame, adLayout);
        }
    }

    /**
     * If no interstitial has loaded yet, or it was cleared after being shown, the activity
     * finishes immediately.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null)
            interstitialAd.show(this);
        else
            finish();
    }

    /**
     * Loading is asynchronous; until onAdLoaded runs, interstitialAd stays null and back
     * navigation just finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_i), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Both dismissal and show failure finish the activity and clear the field, so a
                // stale ad is never shown twice.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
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

    private void connectBilling() {
        // billing
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous; products are queried only when setup returns OK, so on
        // any other code the buttons keep their initial purchaseType listeners.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    queryProducts();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    private void openNextActivity(View v) {
        startActivity(new Intent(Activityp1.this, Activityp2.class));
        finish();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openBusinessSupport(View v) {
        startActivity(new Intent(Activityp1.this, Choose_Bussiness_support.class));
    }

    private void selectDietChart(View v) {
        purchaseType = 4;
    }

    private void selectDietitian(View v) {
        purchaseType = 3;
    }

    private void selectConsultation(View v) {
        purchaseType = 3;
    }


    private void openPregnancyTips(View v) {
        startActivity(new Intent(Activityp1.this, Propragnancy.class));
    }

    /**
     * Rebinding happens only for an OK result with a non-null list. The buttons pick items by
     * position: dietitianButton and consultButton use index 1, chartButton uses index 0; with a
     * one-item list get(1) throws IndexOutOfBoundsException, which the catch prints, so the click
     * does nothing.
     */
    private void setupPurchaseButtons(BillingResult r, List<SkuDetails> list) {
        if (r.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            dietitianButton.setOnClickListener(v -> buyConsultation(list, v));
            consultButton.setOnClickListener(v -> buyDietChart(list, v));
            chartButton.setOnClickListener(v -> buyProUnlock(list, v));

        }
    }

    /**
     * The response code of launchBillingFlow is read and discarded; the outcome is delivered later
     * through onPurchasesUpdated.
     */
    private void buyConsultation(List<SkuDetails> k, View v) {
        try {
            BillingFlowParams f = BillingFlowParams.newBuilder().setSkuDetails(k.get(1)).build();
            billingClient.launchBillingFlow(Activityp1.this, f).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to consultButton and uses the same index 1 as buyConsultation.
     */
    private void buyDietChart(List<SkuDetails> k, View v) {
        try {
            BillingFlowParams f = BillingFlowParams.newBuilder().setSkuDetails(k.get(1)).build();
            billingClient.launchBillingFlow(Activityp1.this, f).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to chartButton; the only purchase method that uses index 0.
     */
    private void buyProUnlock(List<SkuDetails> k, View v) {
        try {
            BillingFlowParams f = BillingFlowParams.newBuilder().setSkuDetails(k.get(0)).build();
            billingClient.launchBillingFlow(Activityp1.this, f).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four SKU ids go into a single INAPP query, and the asynchronous result is handed to
     * setupPurchaseButtons.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (r, l) -> setupPurchaseButtons(r, l));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * setContentView is called after show() so the custom layout replaces the content the
     * AlertDialog installs when it is shown; setCancelable(false) leaves the four buttons as the
     * only way out.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this)
                    .create();
            exitDialog.show();
            exitDialog.setContentView(R.layout.dialog);
            exitDialog.setCancelable(false);
            Button buyBtn = (Button) exitDialog.findViewById(R.id.btStopAds);
            Button noBtn = (Button) exitDialog.findViewById(R.id.btNo);
            Button cancelBtn = (Button) exitDialog.findViewById(R.id.btCancel);
            LinearLayout rateBtn = (LinearLayout) exitDialog.findViewById(R.id.rateLayout);
            rateBtn.setOnClickListener(v -> onDialogRate(exitDialog, v));
            buyBtn.setOnClickListener(v -> onDialogPurchase(exitDialog, v));
            noBtn.setOnClickListener(v -> onDialogLater(exitDialog, v));
            cancelBtn.setOnClickListener(v -> onExitCancel(exitDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Storing 4 means later back presses skip the dialog, since only exitState 3 shows it.
     */
    private void onDialogLater(AlertDialog exitDialog, View v) {
        exitDialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.putInt("key", exitState);
        myEditor.apply();
    }

    /**
     * With purchaseState 0 the review flow runs and the dialog closes, while the finish comes
     * later from saveProStatus; otherwise the exit state 4 is stored, the activity finishes and
     * the store page opens.
     */
    private void onDialogPurchase(AlertDialog exitDialog, View v) {
        if (purchaseState == 0) {
            fetchPurchaseState();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor myEditor = myPrefs.edit();
            myEditor.putInt("key", exitState);
            myEditor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToPlayStore);
        }
    }

    /**
     * Behaves the same as onDialogPurchase: review flow while purchaseState is 0, store page
     * otherwise.
     */
    private void onDialogRate(AlertDialog exitDialog, View v) {
        if (purchaseState == 0) {
            fetchPurchaseState();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor myEditor = myPrefs.edit();
            myEditor.putInt("key", exitState);
            myEditor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToPlayStore);
        }
    }

    /**
     * Stores 0, which like 4 differs from 3, so the dialog does not come back from this value
     * alone.
     */
    private void onExitCancel(AlertDialog exitDialog, View v) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.putInt("key", exitState);
        myEditor.apply();
        exitDialog.dismiss();
    }

    // Requests the in-app review flow and launches it once the request completes.
    public void fetchPurchaseState() {
        Activityp1 billingActivity = Activityp1.this;
        ReviewManager reviewManager = ReviewManagerFactory.create(billingActivity);
        Task<ReviewInfo> transactions = reviewManager.requestReviewFlow();
        transactions.addOnCompleteListener(t -> handlePurchaseCheck(reviewManager, t));
    }

    /**
     * When the review request fails, purchaseState is reset to 0 and the activity stays open with
     * the dialog already dismissed.
     */
    private void handlePurchaseCheck(ReviewManager reviewManager, Task<ReviewInfo> t) {
        if (t.isSuccessful()) {
            Task<Void> queryTask = reviewManager.launchReviewFlow(Activityp1.this, t.getResult());
            queryTask.addOnCompleteListener(t1 -> saveProStatus(t1));
        } else
            purchaseState = 0;
    }

    /**
     * Whichever result the review launch task reports, the value is persisted under "key1" and the
     * activity finishes; for example, a successful launch stores 3, so the next dialog opens the
     * store page instead.
     */
    private void saveProStatus(Task<Void> queryTask) {
        if (queryTask.isSuccessful())
            purchaseState = 3;
        else
            purchaseState = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.putInt("key1", purchaseState);
        myEditor.apply();
        finish();
    }

    /**
     * OK results write preferences, relaunch and consume; USER_CANCELED only logs;
     * ITEM_ALREADY_OWNED writes the same preferences without relaunching or consuming; any other
     * code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // purchaseType 2 stores false under "stop_add" so the relaunched activity skips ads.
            if (purchaseType == 2 && showAds == true) {
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (purchaseType == 1 && proLocked == true) {
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
            // finish followed by startActivity(getIntent()) relaunches this screen, so onCreate
            // rereads the preferences just written.
            finish();
            startActivity(getIntent());

            // Each purchase is consumed after the relaunch is requested; consumption callbacks
            // still reach this instance through billingClient.
            if (purchases != null) {
                for (Purchase purchase : purchases)
                    handlePurchase(purchase);
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 2 && showAds == true) {
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (purchaseType == 1 && proLocked == true) {
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1","");
                editor.apply();
                dietitianValue = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Only clears adManager; onCreate calls it twice.
     */
    public void loadAds() {
        adManager.clear();
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consuming an
     * INAPP item allows it to be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (r, s) -> clearPurchaseFlag(r, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Runs after each consume and repeats the preference writes of onPurchasesUpdated for the
     * current purchaseType; s is the consumed purchase token and is not used.
     */
    private void clearPurchaseFlag(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2 && showAds == true) {
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (purchaseType == 1 && proLocked == true) {
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietPrefs.getString("diet.chart", "");
                infoText = dietPrefs.getString("info1", "");
            }
        }
    }
    /**
     * The banner exists only when ads were enabled, hence the null check; the images are cleared
     * after super.onDestroy so their animated drawables are released.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

}
