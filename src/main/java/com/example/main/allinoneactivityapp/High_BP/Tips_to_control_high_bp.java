/*
 * Shows a screen of high blood pressure tips that also runs ads, in-app purchases and an exit
 * prompt asking for a rating. onCreate reads flags from several SharedPreferences files, connects
 * the BillingClient and, once setup succeeds, queries four products whose details rebind three
 * buttons to billing flows. Completed purchases reach onPurchasesUpdated, which writes a
 * preference chosen by purchaseType, restarts the activity so onCreate rereads it, and consumes
 * each purchase; resetPurchaseFlag repeats the write when consumption succeeds. Back navigation
 * either finishes through an interstitial or, when the stored screen state is 3, opens the rating
 * dialog, whose buttons save a new state.
 */
package com.example.main.allinoneactivityapp.High_BP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import java.util.Iterator;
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

public class Tips_to_control_high_bp  extends Activity  implements PurchasesUpdatedListener
{
    TextView complicationsLink;
    TextView activityLink;
    SharedPreferences prefs;
    /**
     * Loaded from key "key" of "My Pref" with default 0; onBackPressed opens the exit dialog only
     * when it is 3, and the dialog handlers write 4 or 0 back.
     */
    int screenState;
    LinearLayout promoContainer;
    private AdView adView;
    InterstitialAd interstitialAd;
    MemoryCache adHelper = new MemoryCache();
    String appName;
    LinearLayout adContainer;
    ////////////////////////////////////google bill///////////////////////////////////////////////////
    BillingClient billingClient;
    SharedPreferences dietPrefs,chartPrefs; ///////////////////dt consu
    Button  stopAdsButton,proButton;
    /**
     * purchaseType picks which preference the purchase callbacks update (1, 2, 3 or 4; any other
     * value makes them write nothing); purchaseState mirrors "key1", where 0 makes the rating
     * buttons start a review flow instead of opening the store.
     */
    int purchaseType ,purchaseState, adDelay;
    Button dietChartButton;
    Button  dietitianButton;
    SharedPreferences paymentPrefs; ///////////////////stop..adds
    /**
     * True, also the default when unset, means ads are loaded in onCreate; a purchase handled with
     * purchaseType 2 stores false.
     */
    Boolean adsStopped;
    SharedPreferences unlockPrefs; ///////////////////unlock..pro
    /**
     * Defaults to true; a purchase handled with purchaseType 1 stores false under "pro" in the
     * "unlock" file.
     */
    Boolean proUnlocked;
    SharedPreferences delayPrefs;
    String dietitianText;
    String infoText;
    String storeUrl = "";
    {
        // Starting at 0 keeps the purchase callbacks from writing any preference until a button
        // click sets a type.
        purchaseType = 0;
        storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    }

    @Override
    public void onBackPressed()
    {
        // Cleared first so the cache is emptied whichever exit path follows.
        adHelper.clear();
        // Any state other than 3 leaves through the interstitial, which finishes the activity when
        // dismissed or when it fails to show.
        if (screenState != 3) { showAdOrFinish(); }
        else { showExitDialog(); }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_to_control_high_bp);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();///////ad add
        appName = getResources().getString(R.string.app_name);
        // Shared Preferences Code...
        prefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        screenState = prefs.getInt("key", 0);
        purchaseState = prefs.getInt("key1", 0);

        // dietPrefs and chartPrefs open the same "consultation_prefs" file, so writes through one
        // handle are visible through the other.
        dietPrefs = getSharedPreferences("consultation_prefs", Context.MODE_PRIVATE);
        dietitianText = dietPrefs.getString("dietitian", "");

        infoText = dietPrefs.getString("info", "");

        chartPrefs = getSharedPreferences("consultation_prefs", Context.MODE_PRIVATE);
        // Overwrites the "dietitian" value read above, so dietitianText ends up holding
        // "diet.chart"; if that key is unset it is the empty string, which a later type-3 purchase
        // then copies into "dietitian".
        dietitianText = chartPrefs.getString("diet.chart", "");

        infoText = chartPrefs.getString("info1", "");

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The billing library requires enablePendingPurchases before build; setListener routes
        // every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup; on any other code, or after
                // a disconnect, the buttons keep their first listeners, which only set
                // purchaseType.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        initAds();///////ad add
// initialize purchases
        dietitianButton = (Button) findViewById(R.id.dietitian);
        dietChartButton = (Button) findViewById(R.id.dietchart);
        stopAdsButton = (Button) findViewById(R.id.stopAds);
        proButton = (Button) findViewById(R.id.prohigh);
        //.............................................CLICK...LISTEN................
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseType = 4;
            }
        });

        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseType = 3;
            }
        });
        stopAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sets the same type as the dietitian button, so a purchase after this click
                // updates the dietitian entries.
                purchaseType = 3;
            }
        });
        appName = getResources().getString(R.string.app_name);
        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        // Both ad containers start hidden; the banner listener reveals adContainer only after an
        // ad has loaded.
        adContainer.setVisibility(View.GONE);
        promoContainer = (LinearLayout) findViewById(R.id.promoContainer);
        promoContainer.setVisibility(View.GONE);
        ImageView backImage = (ImageView) findViewById(R.id.backToScreen);
        backImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            { onBackPressed(); }
        });
        Button supportButton = (Button) findViewById(R.id.support_us);
        supportButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            { startActivity(new Intent(Tips_to_control_high_bp.this, Choose_Bussiness_support.class)); }
        });
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Tips_to_control_high_bp.this, Prohigh.class));
            }
        });
        activityLink = (TextView) findViewById(R.id.activityLink);
        activityLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing removes this screen, so back from the opened screen does not return
                // here.
                startActivity(new Intent(Tips_to_control_high_bp.this, Activityh6.class));
                finish();
            }
        });
        complicationsLink = (TextView) findViewById(R.id.complicationsLink);
        complicationsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Tips_to_control_high_bp.this, Complications_of_hbp.class));
                finish();
            }
        });
        // Both links start hidden, and only GONE is ever set on them in this class.
        activityLink.setVisibility(View.GONE);
        complicationsLink.setVisibility(View.GONE);
        // Ads, including the interstitial used on back press, load only while "stop_add" is true;
        // otherwise interstitialAd stays null and back press finishes directly.
        if (adsStopped == true) {

            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            // Stays hidden until onAdLoaded, so a failed load leaves no empty banner space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            final LinearLayout containerLayout = findViewById(R.id.nativeAdContainer);
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            // Hands the placeholder frame and its container to NativeAdLoader to fill.
            NativeAdLoader.load(this, frameLayout, containerLayout);
        }
    }


    @Override
    protected void onStart()
    {
        super.onStart();
    }


    /**
     * Response code 0 is BillingResponseCode.OK; with a null list the buttons keep their
     * type-setting listeners. Each new listener picks a product by its position in list, so the
     * product bought follows the order of the returned details, not the order of the requested
     * ids.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            dietChartButton.setOnClickListener(view -> buyFirstProduct(list, view));
            dietitianButton.setOnClickListener(view -> buySecondProduct(list, view));
            stopAdsButton.setOnClickListener(view -> buyUnlockPro(list, view));
        }
    }

    private void loadInterstitialAd() {
        final AdRequest top_to_controlHbpAidRequest = new AdRequest.Builder().build();

        // A loaded ad is kept in interstitialAd; if loading fails the field stays null and
        // showAdOrFinish finishes at once.
        InterstitialAd.load(Tips_to_control_high_bp.this,getString(R.string.id_interstitial), top_to_controlHbpAidRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the field after either outcome means a later showAdOrFinish
                        // finishes instead of reusing a spent ad.
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed."); }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show."); }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown."); } });
            } }); }

    private void showAdOrFinish()
    {
        // show returns straight away; the activity ends later, in the full-screen callback.
        if (interstitialAd != null) { interstitialAd.show(this); }
        else { finish(); }
    }


    /**
     * Runs twice in onCreate and again on every back press.
     */
    public void initAds(){ adHelper.clear(); }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases)
    {
        // The nested checks dispatch on purchaseType: 2 stores "stop_add" false, 1 stores "pro"
        // false, 3 writes dietitianText and a support message, 4 blanks both chart keys; the
        // boolean writes happen only while the loaded flag is still true.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            if (purchaseType != 2)
            {
                if (purchaseType != 1)
                {
                    if (purchaseType != 3)
                    {
                        if (purchaseType == 4)
                        {
                            SharedPreferences.Editor chartPrefsEdit = chartPrefs.edit();
                            chartPrefsEdit.putString("diet.chart", "");
                            chartPrefsEdit.putString("info1", "");
                            chartPrefsEdit.apply();
                            // Rereads the keys just blanked, so both fields become empty strings.
                            dietitianText = chartPrefs.getString("diet.chart", "");
                            infoText = chartPrefs.getString("info1", "");
                        }
                    }
                    else
                    {
                        SharedPreferences.Editor dietPrefsEdit = dietPrefs.edit();
                        dietPrefsEdit.putString("dietitian", dietitianText);
                        dietPrefsEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        dietPrefsEdit.apply();
                        // apply updates the in-memory copy at once, so these reads return the
                        // values just written and the " " defaults are not used.
                        dietitianText = dietPrefs.getString("dietitian", " ");
                        infoText = dietPrefs.getString("info", " ");
                    }
                }
                else
                {
                    if (proUnlocked)
                    {
                        SharedPreferences.Editor unlockPrefsEdit = unlockPrefs.edit();
                        unlockPrefsEdit.putBoolean("pro", false);
                        unlockPrefsEdit.apply();
                    }
                }
            }
            else
            {
                if (adsStopped)
                {
                    SharedPreferences.Editor paymentPrefsEdit = paymentPrefs.edit();
                    paymentPrefsEdit.putBoolean("stop_add", false);
                    paymentPrefsEdit.apply();
                }
            }
            // Relaunching through getIntent makes onCreate reread the new flags; with "stop_add"
            // now false, for example, it skips every ad load. The loop below still runs, because
            // finish only schedules the activity's end.
            finish();
            startActivity(getIntent());
            // Every purchase in the update is passed on for consumption; a null list skips this.
            if (purchases != null) {
                Iterator iterator = purchases.iterator();
                while (iterator.hasNext())
                {
                    Purchase purchase = (Purchase) iterator.next();
                    this.acknowledgePurchase(purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
            // A cancelled purchase is only logged; no preference changes.
            Log.d("a", "a");
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // For an item already owned the same per-type writes are made, but the activity is not
            // restarted and nothing is consumed.
            if (purchaseType != 2)
            {
                if (purchaseType != 1)
                {
                    if (purchaseType != 3)
                    {
                        if (purchaseType != 4)
                        {
                            // A purchaseType outside 1 to 4 leaves every preference untouched.
                            return;
                        }
                        SharedPreferences.Editor chartPrefsEdit = chartPrefs.edit();
                        chartPrefsEdit.putString("diet.chart", "");
                        chartPrefsEdit.putString("info1", "");
                        chartPrefsEdit.apply();
                        dietitianText = chartPrefs.getString("diet.chart", "");
                        infoText = chartPrefs.getString("info1", "");
                    }
                    else
                    {
                        SharedPreferences.Editor dietPrefsEdit = dietPrefs.edit();
                        dietPrefsEdit.putString("dietitian", dietitianText);
                        dietPrefsEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        dietPrefsEdit.apply();
                        dietitianText = dietPrefs.getString("dietitian", " ");
                        infoText = dietPrefs.getString("info", " ");
                    }
                }
                else
                {
                    if (proUnlocked) {
                        SharedPreferences.Editor unlockPrefsEdit = unlockPrefs.edit();
                        unlockPrefsEdit.putBoolean("pro", false);
                        unlockPrefsEdit.apply();
                    }
                }
            }
            else
            { if (!adsStopped) {
                // With "stop_add" already false there is nothing to write.
                return;
            }
                SharedPreferences.Editor paymentPrefsEdit = paymentPrefs.edit();
                paymentPrefsEdit.putBoolean("stop_add", false);
                paymentPrefsEdit.apply();
            }
        }
    }

    /**
     * Asks for details of four in-app product ids and hands the result to setupPurchaseButtons; it
     * is called only from the successful billing setup in onCreate.
     */
    public void queryProducts() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");

        skuList.add("stop.ads");

        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    // Requests the form, launches it and stores the outcome under "key1".
    public void checkPurchases()
    {
        // The review manager first fetches a ReviewInfo, and only a successful request leads to
        // launching the review flow.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task purchaseQuery = reviewManager.requestReviewFlow();
        purchaseQuery.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                reviewManager.launchReviewFlow(Tips_to_control_high_bp.this, (ReviewInfo) task.getResult()).addOnCompleteListener(result -> {
                    // A successful launch task stores 3, so the dialog buttons open the store next
                    // time; a failed one stores 0 so they try the review again. Completion of this
                    // task does not report whether the user actually left a rating.
                    if (result.isSuccessful()) {
                        purchaseState = 3;
                    } else {
                        purchaseState = 0;
                    }

                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);

                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putInt("key1", purchaseState);

                    editor.apply();

                    // The activity ends after either launch outcome, once "key1" has been saved.
                    finish();
                });

            } else {
                // On a failed request only the field is reset; nothing is saved and the activity
                // stays open.
                purchaseState = 0;
            }
        });
    }

        /**
         * Handler for the rate_no button: saves state 4, which is not 3, so later back presses
         * skip the dialog. The writes after finish still complete, as finish only schedules the
         * end.
         */
        private void confirmExit(AlertDialog rateDialog, View v)
        {
            rateDialog.dismiss();
            finish();
            screenState = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", screenState);
            editor.apply();
        }

        /**
         * Handler for the rate_later button: saves state 0, which also bypasses the dialog on
         * later back presses.
         */
        private void cancelExit(AlertDialog rateDialog, View v)
        {
            finish();
            screenState = 0;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", screenState);
            editor.apply();
            rateDialog.dismiss();

        }

        /**
         * Handler for the rate_yes button: with purchaseState 0 it starts the review flow; any
         * other value saves state 4 and opens the store listing.
         */
        private void  onRateVisible(AlertDialog rateDialog, View v)
        {

            if (purchaseState == 0)
            {
                checkPurchases();
                rateDialog.dismiss();
            }
            else
            {
                rateDialog.dismiss();
                finish();
                screenState = 4;
                prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", screenState);
                editor.apply();

                // ACTION_VIEW lets whichever app handles the store URL show the listing.
                Uri uri = Uri.parse(storeUrl);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        }

        /**
         * Handler for the share frame; it behaves exactly like onRateVisible.
         */
        private void  onRateRateusclicked(AlertDialog rateDialog, View v)
        {
            if (purchaseState == 0)
            {
                checkPurchases();
                rateDialog.dismiss();
            }
            else
            {
                rateDialog.dismiss();
                finish();
                screenState = 4;
                prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("key", screenState);
                editor.apply();

                Uri uri = Uri.parse(storeUrl);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        }

    /**
     * Builds the rating dialog and binds its four buttons; any exception while doing so is only
     * printed, so back press then leaves the activity open.
     */
    public void showExitDialog()
    {
        try {
            final AlertDialog rateDialog = new AlertDialog.Builder(this)
                    .create();

            // show runs before setContentView so the custom layout replaces the content the dialog
            // installs when shown, instead of being overwritten by it.
            rateDialog.show();
            rateDialog.setContentView(R.layout.rate_dialog);
            // Back cannot dismiss the dialog, so only one of the four handlers closes it.
            rateDialog.setCancelable(false);

            Button rateyes = (Button) rateDialog.findViewById(R.id.rate_yes);
            Button rateno = (Button) rateDialog.findViewById(R.id.rate_no);
            Button rateLater = (Button) rateDialog.findViewById(R.id.rate_later);
            LinearLayout shareFrame = (LinearLayout) rateDialog.findViewById(R.id.shareapp);

            shareFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRateRateusclicked(rateDialog,v);

                }
            });

            rateyes.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onRateVisible(rateDialog,v);
                }
            });

            rateno.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                   confirmExit(rateDialog,v);
                }
            });

            rateLater.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    cancelExit(rateDialog,v);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches billing for the entry at index 0; an empty list or a failed cast throws and is only
     * printed. The launch response code is read and dropped, since the outcome arrives through
     * onPurchasesUpdated.
     */
    private void buyFirstProduct(List list, View v)
    {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(Tips_to_control_high_bp.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches billing for the entry at index 1; a list shorter than two entries throws and is
     * only printed.
     */
    private void buySecondProduct(List list, View v)
    {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(Tips_to_control_high_bp.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launches billing for the entry at index 1, the same product buySecondProduct uses.
     */
    private void buyUnlockPro(List list, View v)
    {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(Tips_to_control_high_bp.this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are left alone. Consuming
     * an in-app product lets it be bought again.
     */
    void acknowledgePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // The consume result goes to resetPurchaseFlag along with the purchase token.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPurchaseFlag(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Runs after consumption and returns early unless it succeeded. It checks the fields read in
     * onCreate, which the earlier writes did not change, so for types 1 and 2 the same false value
     * is written a second time.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String purchaseToken)
    {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) { return; }
        if (purchaseType != 2)
        {
            if (purchaseType != 1)
            {
                if (purchaseType != 3)
                {
                    if (purchaseType != 4)
                    {
                        return;
                    }
                    SharedPreferences.Editor chartPrefsEdit = chartPrefs.edit();
                    chartPrefsEdit.putString("diet.chart", "");
                    chartPrefsEdit.putString("info1", "");
                    chartPrefsEdit.apply();
                    dietitianText = chartPrefs.getString("diet.chart", "");
                    infoText = chartPrefs.getString("info1", "");
                    return;
                }
                SharedPreferences.Editor dietPrefsEdit = dietPrefs.edit();
                dietPrefsEdit.putString("dietitian", dietitianText);
                dietPrefsEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietPrefsEdit.apply();
                dietitianText = dietPrefs.getString("dietitian", " ");
                infoText = dietPrefs.getString("info", " ");
                return;
            }

            if (!proUnlocked) { return; }
            SharedPreferences.Editor unlockPrefsEdit = unlockPrefs.edit();
            unlockPrefsEdit.putBoolean("pro", false);
            unlockPrefsEdit.apply();
        }
        else
        {
            if (!adsStopped) { return; }
            SharedPreferences.Editor paymentPrefsEdit = paymentPrefs.edit();
            paymentPrefsEdit.putBoolean("stop_add", false);
            paymentPrefsEdit.apply();
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled in onCreate, so it is null otherwise.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
