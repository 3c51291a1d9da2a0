/*
 * Shows one screen of a multi-screen flow, with in-app purchase buttons, ads that appear only
 * while a stored flag allows them, and an exit dialog that can start an in-app review. onCreate
 * reads several SharedPreferences files into fields and starts an asynchronous billing connection.
 * When the connection succeeds, a product query rebinds three buttons so they launch purchases.
 * Until then those buttons only record a pendingAction code. The purchase callbacks use that code
 * to choose which preference entries to rewrite, then recreate the screen and consume the
 * purchases. Back navigation either opens the exit dialog, when the stored mode is 3, or shows a
 * loaded interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activitye4 extends Activity implements PurchasesUpdatedListener {
    /**
     * Opened with ACTION_VIEW by the two dialog upgrade handlers, but only once purchaseState is
     * no longer 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Built in startBillingConnection. The purchase methods and consumeAsync use it, so it must be
     * set before any billing button is rebound.
     */
    BillingClient billingClient;

    /**
     * Backs the "My Pref" file, where "key" holds selectedMode and "key1" holds purchaseState.
     */
    SharedPreferences myPrefs;
    /**
     * Backs the "unlock" file. Its "pro" flag defaults to true, and purchase case 1 writes false.
     */
    SharedPreferences unlockPrefs;

    /**
     * Stays 0 until the review flow completes successfully, which sets 3 and saves it as "key1". A
     * nonzero value makes the dialog upgrade handlers open the store page instead of requesting a
     * review.
     */
    int purchaseState = 0;

    /**
     * Null until an interstitial loads. The dismiss and failure callbacks reset it to null, so a
     * shown ad is never reused.
     */
    InterstitialAd interstitialAd;
    private AdView adView;
    FrameLayout adContainer;
    /**
     * Copy of the "pro" flag read in onCreate. Purchase case 1 skips its write when this is
     * already false.
     */
    Boolean proUnlocked;
    Button dietitianButton, chartButton, stopAdsButton, proButton;

    TextView headerText, firstTextLink, secondTextLink;

    SharedPreferences paymentPrefs;

    /**
     * Both fields open the same "userdata" file, so they share one store and differ only in the
     * keys they use.
     */
    SharedPreferences dietitianPrefs, chartPrefs;
    LinearLayout chartLayout, dietitianLayout;

    /**
     * After onCreate these hold the "diet.chart" and "info1" values, because the second pair of
     * reads replaces the "dietitian" and "info" values read just before.
     */
    String dietitianValue, infoText;

    /**
     * selectedMode comes from "key", and a value of 3 makes back press open the exit dialog.
     * pendingAction starts at 0, which matches no case in the purchase switches, so nothing is
     * written until a button sets 3 or 4.
     */
    int selectedMode, pendingAction;

    SharedPreferences delayPrefs;
    int adDelay;

    /**
     * Copy of "stop_add", which defaults to true, so a fresh install loads ads until purchase case
     * 2 writes false.
     */
    Boolean adsEnabled;

    /**
     * Helper whose clear() is called by initAdSdk.
     */
    MemoryCache adHelper = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_e4);

        titleText = getResources().getString(R.string.fpop);

        // Requests garbage collection; the VM treats these calls only as hints.
        System.gc();
        Runtime.getRuntime().gc();

        initAdSdk();

        dietitianPrefs = getSharedPreferences("userdata", MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Reads the same file as dietitianPrefs and overwrites both fields with the chart entries.
        chartPrefs = getSharedPreferences("userdata", MODE_PRIVATE);
        dietitianValue = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // A missing "key" gives 0, so the exit dialog is skipped until something stores 3.
        selectedMode = myPrefs.getInt("key", 0);

        purchaseState = myPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);

        adsEnabled = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Runs asynchronously. The buttons keep the interim listeners below unless setup and the
        // product query both succeed.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        // Clears the helper a second time after the preference reads.
        initAdSdk();
        leftImage = (ImageView) findViewById(R.id.leftImg);
        rightImage = (ImageView) findViewById(R.id.rightImg);
        leftImage.setImageResource(R.drawable.sh5_left);
        rightImage.setImageResource(R.drawable.left_bottom);


        dietitianButton = (Button) findViewById(R.id.dietitian_button);
        chartButton = (Button) findViewById(R.id.diet_button);
        stopAdsButton = (Button) findViewById(R.id.stop_add_button);
        proButton = (Button) findViewById(R.id.pro_button);

        // Interim listeners that only record pendingAction. setupPurchaseButtons replaces the
        // first three of them after a successful product query.
        chartButton.setOnClickListener((view) -> selectChartOption(view));
        dietitianButton.setOnClickListener((view) -> selectDietitianOption(view));
        stopAdsButton.setOnClickListener((v) -> selectDietitianMode(v));


        headerText = (TextView) findViewById(R.id.support);
        // Html.fromHtml renders markup stored in the string resource instead of showing the tags.
        headerText.setText(Html.fromHtml(getResources().getString(R.string.first_text)));

        firstTextLink = (TextView) findViewById(R.id.first_link);
        firstTextLink.setOnClickListener((view) -> openSecondScreen(view));
        secondTextLink = (TextView) findViewById(R.id.sec_link);
        secondTextLink.setOnClickListener((view) -> openThirdScreen(view));
        // The links start hidden, so their listeners fire only if something makes them visible.
        firstTextLink.setVisibility(View.GONE);
        secondTextLink.setVisibility(View.GONE);

        titleText = getResources().getString(R.string.fpop);

        // chartLayout stays hidden until the banner's onAdLoaded shows it. dietitianLayout is
        // never made visible in this class.
        chartLayout = findViewById(R.id.chart_layout);
        chartLayout.setVisibility(View.GONE);
        dietitianLayout = findViewById(R.id.dietitian_layout);
        dietitianLayout.setVisibility(View.GONE);

        proButton.setOnClickListener((view) -> openProScreen(view));

        ImageView backButton = (ImageView) findViewById(R.id.back_arrow);
        backButton.setOnClickListener((view) -> onBackClicked(view));

        Button socialButton = (Button) findViewById(R.id.facebook_button);
        socialButton.setOnClickListener((v) -> openBusinessSupport(v));

        // Ad Mob - Banner Ads -- Implementing Google Ads

        if (adsEnabled) {

            loadInterstitialAd();

            adView = findViewById(R.id.AadMob_Bottom_Banner);
            // The banner stays hidden until it has content; onAdLoaded then reveals it and the
            // chart layout together.
            adView.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adView.setVisibility(View.VISIBLE);
                    chartLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout container = findViewById(R.id.nativeAdContainer);

            adContainer = findViewById(R.id.idFLAdPlaceholder);
            NativeAdLoader.load(this, adContainer, container);
        }

    }

    /**
     * Code 4 makes the purchase callbacks clear the "diet.chart" and "info1" entries.
     */
    private void selectChartOption(View view) {

        pendingAction = 4;
    }

    /**
     * Code 3 makes the purchase callbacks store dietitianValue under "dietitian" along with a
     * fixed message under "info".
     */
    private void selectDietitianOption(View view) {

        pendingAction = 3;
    }

    /**
     * Records the same code 3 as the dietitian button.
     */
    private void selectDietitianMode(View view) {

        pendingAction = 3;
    }


    /**
     * Finishes after starting Activitye3, so back navigation from there does not return to this
     * instance.
     */
    private void openSecondScreen(View view) {
        Intent secondScreen = new Intent(this, Activitye3.class);
        startActivity(secondScreen);
        finish();
    }

    private void openThirdScreen(View view) {
        Intent thirdScreen = new Intent(this, Activitye5.class);
        startActivity(thirdScreen);
        finish();
    }


    /**
     * This one does not finish, so back from ProEye returns here.
     */
    private void openProScreen(View view) {
        Intent proScreen = new Intent(this, ProEye.class);
        startActivity(proScreen);
    }

    /**
     * Routes the arrow through onBackPressed so it gets the same dialog or interstitial handling.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        Intent fb = new Intent(this, Choose_Bussiness_support.class);
        startActivity(fb);
    }

    /**
     * finish() only schedules the close, so the preference write below still runs. Storing 4 means
     * a later launch no longer has "key" equal to 3, and back press skips the dialog.
     */
    private void onDialogExitWithOffer(AlertDialog dialog, View view) {

        dialog.dismiss();
        finish();
        selectedMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", selectedMode);
        editor.apply();

    }

    /**
     * Storing 0 also stops the dialog from appearing on later back presses, but marks a different
     * choice than the value 4.
     */
    private void onDialogExit(AlertDialog dialog, View view) {

        finish();
        selectedMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", selectedMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0 this starts the review flow, and onConsentChecked then finishes the
     * activity. Otherwise, for example when "key1" was saved as 3 after a successful review, it
     * stores mode 4, finishes and opens the store page.
     */
    private void onDialogUpgradeClicked(AlertDialog dialog, View view) {

        if (purchaseState == 0) {
            initAds();
            dialog.dismiss();

        } else {
            dialog.dismiss();
            finish();
            selectedMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", selectedMode);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }

    }

    /**
     * Same branching as onDialogUpgradeClicked; the exit_button view is wired to this handler.
     */
    private void onDialogUpgradeOption(AlertDialog dialog, View view) {

        if (purchaseState == 0) {
            initAds();
            dialog.dismiss();

        } else {
            dialog.dismiss();
            finish();
            selectedMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", selectedMode);
            editor.apply();

            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }

    }

    ImageView leftImage;
    ImageView rightImage;

    /**
     * super is not called; the screen closes through the dialog handlers, the interstitial
     * callbacks or finish(). Example: selectedMode 3 opens the dialog, while 0 or 4 goes straight
     * to the interstitial or finish.
     */
    @Override
    public void onBackPressed() {
        initAdSdk();

        if (selectedMode == 3) {
            showExitDialog();

        } else {
            showInterstitialOrFinish();
        }


    }

    /**
     * Only clears the shared MemoryCache helper. It runs at creation and on every back press.
     */
    public void initAdSdk() {

        adHelper.clear();

    }

    String titleText;


    @Override
    protected void onDestroy() {
        // adView exists only when ads were enabled at creation.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource id 0 leaves the ImageViews with no drawable, so they drop the images set in
        // onCreate.
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Loads asynchronously, using the ad unit id from a string resource. No failure callback is
     * overridden, so after a failed load the field stays null and back press simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                Activitye4.this,
                getString(R.string.Activity_b),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The ad was shown in place of finishing on back press, so
                                // finishing happens here once it closes or fails.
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

                }
        );


    }

    /**
     * Copies the field to a local so the null check and show() use the same reference, even if a
     * callback clears the field.
     */
    private void showInterstitialOrFinish() {
        // Function to show interstitial ad or finish activity
        InterstitialAd temp = interstitialAd;
        if (temp != null) {
            temp.show(Activitye4.this);
        } else {
            finish();
        }
    }

    // Billing Client -- Google Billing Library - Products Purchase --

    private void startBillingConnection() {
        // Registering this activity as the listener routes every purchase result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The product query runs only after a successful connection; otherwise the buttons
                // keep their interim listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    setupPurchaseButtonsFromQuery();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Uses element 0 of the queried list. An empty list throws inside the try and is only printed.
     * The returned response code is discarded; the purchase outcome arrives later in
     * onPurchasesUpdated.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Activitye4.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least two queried products; with fewer, get(1) throws and the exception is only
     * printed.
     */
    private void purchaseSecondSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

            billingClient.launchBillingFlow(Activitye4.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as purchaseSecondSku, also using element 1; stopAdsButton is bound to this one.
     */
    private void purchaseSecondSkuOption(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

            billingClient.launchBillingFlow(Activitye4.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending or other purchase states are left unconsumed. Consuming a purchased item lets the
     * same product be bought again, and the result goes to onAcknowledgeResult.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, s) -> onAcknowledgeResult(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }

    }

    // Consumable Products

    private void onAcknowledgeResult(BillingResult result, String purchaseToken) {
        // Repeats the preference updates using whatever pendingAction holds when consumption
        // finishes. Cases 1 and 2 return early when their flag copy is already false, which avoids
        // rewriting it.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            switch (pendingAction) {
                case 1:
                    if (!proUnlocked) {
                        return;
                    }
                    SharedPreferences.Editor p = unlockPrefs.edit();
                    p.putBoolean("pro", false);
                    p.apply();
                    break;
                case 2:
                    if (!adsEnabled) {
                        return ;
                    }
                    SharedPreferences.Editor s = paymentPrefs.edit();
                    s.putBoolean("stop_add", false);
                    s.apply();

                    break;
                case 3:
                    SharedPreferences.Editor edit = dietitianPrefs.edit();
                    edit.putString("dietitian", dietitianValue);
                    edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit.apply();
                    // Reloads the fields from the file, with a single space as the default instead
                    // of the empty string used in onCreate.
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;
                case 4:
                    SharedPreferences.Editor edit1 = chartPrefs.edit();
                    edit1.putString("diet.chart", "");
                    edit1.putString("info1", "");
                    edit1.apply();
                    dietitianValue = chartPrefs.getString("diet.chart", "");
                    infoText = chartPrefs.getString("info1", "");
                    break;
            }

        }
    }

    /**
     * The dialog is shown first, and its content view and button lookups happen on the dialog
     * itself. It is not cancelable, so it closes only through one of the four handlers. Any
     * exception while building it is caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Activitye4.this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_layout_activity);
            dialog.setCancelable(false);

            // set up view for dialog

            LinearLayout upgradeLayout = (LinearLayout) dialog.findViewById(R.id.buy_button);
            // Both the buy_button layout and the exit_button view use the upgrade logic.
            // buy_button_b exits with mode 4, and no_thanks_button exits with mode 0.
            upgradeLayout.setOnClickListener((v) -> onDialogUpgradeClicked(dialog, v));

            Button noThanksButton = (Button) dialog.findViewById(R.id.exit_button);
            noThanksButton.setOnClickListener((v) -> onDialogUpgradeOption(dialog, v));

            Button exitButton = (Button) dialog.findViewById(R.id.buy_button_b);
            exitButton.setOnClickListener((v) -> onDialogExitWithOffer(dialog, v));

            Button exitOnlyButton = (Button) dialog.findViewById(R.id.no_thanks_button);
            exitOnlyButton.setOnClickListener((v) -> onDialogExit(dialog, v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the in-app review flow and launches it when available
    public void initAds() {

        // The request completes asynchronously; onConsentUpdate launches the flow, and
        // onConsentChecked records the outcome in purchaseState.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> consentInfoUpdate = reviewManager.requestReviewFlow();
        consentInfoUpdate.addOnCompleteListener((consentInfo) -> onConsentUpdate(reviewManager, consentInfo));
    }

    /**
     * If the review request fails, purchaseState is reset to 0 but not saved, and the activity
     * stays open.
     */
    private void onConsentUpdate(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            Task<Void> consentFormTask = reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult());
            consentFormTask.addOnCompleteListener((consentAvailableTask) -> onConsentChecked(consentAvailableTask));
        } else {
            purchaseState = 0;
        }
    }

    /**
     * A successful launch task sets 3, otherwise 0. Either value is saved as "key1" and the
     * activity finishes, so after a success the next dialog upgrade click opens the store page.
     */
    private void onConsentChecked(Task consentAvailableTask) {
        if (consentAvailableTask.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();

        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();

    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {

        // On success this applies the flag for pendingAction, then calls finish() and starts the
        // same intent to recreate the screen. The new onCreate rereads the preferences, so for
        // example "stop_add" being false means no ads load. Each purchase is then handed to
        // handlePurchase for consumption.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            switch (pendingAction) {
                case 1:
                    if (proUnlocked) {
                        SharedPreferences.Editor p = unlockPrefs.edit();
                        p.putBoolean("pro", false);
                        p.apply();
                    }
                    break;
                case 2:
                    if (adsEnabled) {
                        SharedPreferences.Editor s = paymentPrefs.edit();
                        s.putBoolean("stop_add", false);
                        s.apply();
                    }
                    break;
                case 3:
                    SharedPreferences.Editor edit = dietitianPrefs.edit();
                    edit.putString("dietitian", dietitianValue);
                    edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;
                case 4:
                    SharedPreferences.Editor edit1 = chartPrefs.edit();
                    edit1.putString("diet.chart", "");
                    edit1.putString("info1", "");
                    edit1.apply();
                    dietitianValue = chartPrefs.getString("diet.chart", "");
                    infoText = chartPrefs.getString("info1", "");
                    break;
            }

            finish();
            Intent intent = getIntent();
            startActivity(intent);

            if (list != null) {
                for (Purchase purchase : list) {

                    handlePurchase(purchase);
                }
            }

        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase changes nothing and is only logged.
            Log.d("a", "a");

        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item gets the same flag writes as a successful purchase, but the
            // screen is not restarted and nothing is consumed.
            switch (pendingAction) {
                case 1:
                    if (!proUnlocked) {
                        return;
                    }
                    SharedPreferences.Editor p = unlockPrefs.edit();
                    p.putBoolean("pro", false);
                    p.apply();
                    break;
                case 2:
                    if (!adsEnabled) {
                        return ;
                    }
                    SharedPreferences.Editor s = paymentPrefs.edit();
                    s.putBoolean("stop_add", false);
                    s.apply();

                    break;
                case 3:
                    SharedPreferences.Editor edit = dietitianPrefs.edit();
                    edit.putString("dietitian", dietitianValue);
                    edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit.apply();
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                    break;
                case 4:
                    SharedPreferences.Editor edit1 = chartPrefs.edit();
                    edit1.putString("diet.chart", "");
                    edit1.putString("info1", "");
                    edit1.apply();
                    dietitianValue = chartPrefs.getString("diet.chart", "");
                    infoText = chartPrefs.getString("info1", "");
                    break;
            }

        }
    }

    // Fetching Values from Google Play store

    public void setupPurchaseButtonsFromQuery() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }

    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // This replaces the interim listeners, so pendingAction keeps whatever value was set
        // before, or 0. The dietitian and stop-ads buttons buy element 1, the chart button buys
        // element 0, and proButton is not rebound.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            dietitianButton.setOnClickListener((view) -> purchaseSecondSku(skuDetailsList, view));
            stopAdsButton.setOnClickListener((v) -> purchaseSecondSkuOption(skuDetailsList, v));
            chartButton.setOnClickListener((v) -> purchaseFirstSku(skuDetailsList, v));

        }
    }

}
