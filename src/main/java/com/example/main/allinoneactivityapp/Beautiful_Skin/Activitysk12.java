/*
 * Shows a skin-care tips page built from string resources, and ties it to in-app purchases, ads
 * and an exit dialog that can ask for a review. onCreate reads saved flags from several
 * SharedPreferences files and starts a BillingClient connection. It loads the banner, native and
 * interstitial ads only while the "stop_add" flag is still true. Once billing setup succeeds,
 * queryProducts fetches four product details and bindSkuButtons points the buttons at
 * launchBillingFlow. Purchase results come back through onPurchasesUpdated, which rewrites
 * preferences according to pendingAction, restarts the screen and consumes purchases. A back press
 * either opens the exit dialog or shows the interstitial, whose callbacks finish the activity.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activitysk12 extends Activity implements PurchasesUpdatedListener {
    /**
     * Set only when an interstitial finishes loading, and cleared again when it is dismissed or
     * fails to show; showInterstitialOrFinish treats null as no ad ready.
     */
    InterstitialAd interstitialAd;
    /**
     * Built in startBillingConnection during onCreate; every buy and consume call relies on it
     * already existing.
     */
    BillingClient billingClient;
    Button dietitianButton, chartButton, fourthSkuButton;
    private AdView adView;
    FrameLayout adContainer;
    TextView tipsBodyText, subtitleText, titleText, additionalTipsHeader, additionalTipsBody, activity12Link, activity13Link;
    LinearLayout adTopLayout, adBottomLayout;
    /**
     * Filled from the "diet_prefs" file in onCreate, and re-read after an OK or already-owned
     * purchase result when pendingAction is 3 or 4.
     */
    String orderNumber, infoValue;
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.healthtips";
    String appTitle;
    /**
     * exitMode mirrors "key" in "My Pref" (3 opens the exit dialog on back; the dialog writes 4 or
     * 0). purchaseState mirrors "key1" (3 after a successful review flow, else 0). pendingAction
     * records the last purchase button tapped before product details loaded (3 or 4 from the shown
     * listeners, 0 by default).
     */
    int exitMode, adDelay, purchaseState, pendingAction;
    /**
     * Both default to true when nothing is stored; a purchase result writes false to the matching
     * preference, which takes effect the next time onCreate reads it.
     */
    Boolean adsEnabled, proUnlocked;
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs, orderPrefs, chartPrefs;
    Button consultButton;
    MemoryCache adHelper = new MemoryCache();

    /**
     * Buys the product at index 1 of the returned detail list; a list with fewer than two entries
     * throws, and the catch only prints the trace, so the tap does nothing.
     */
    private void buySecondSku(List list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            // The returned code is read and dropped; the real outcome arrives later through
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyThirdSku(List list, View view) {
        try {
            // Index 0, the same entry that buyFourthSku buys.
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyFourthSku(List list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Once the product details are loaded, the buttons start the billing flow.
    private void bindSkuButtons(BillingResult result, List list) {
        // Code 0 is BillingResponseCode.OK; on any other code or a null list the buttons keep the
        // pendingAction setters installed in onCreate.
        if (result.getResponseCode() == 0 && list != null) {
            Activitysk12 activity = this;
            // A view holds one click listener, so these replace the earlier setters, and from here
            // on a tap starts billing without changing pendingAction. dietitianButton and
            // consultButton both buy index 1; chartButton and fourthSkuButton both buy index 0.
            dietitianButton.setOnClickListener(view -> activity.buyFirstSku(list, view));
            consultButton.setOnClickListener(view -> activity.buySecondSku(list, view));
            chartButton.setOnClickListener(view -> activity.buyThirdSku(list, view));
            fourthSkuButton.setOnClickListener(view -> activity.buyFourthSku(list, view));
        }
    }

    private void selectChart(View view) {
        // 4 selects the branch in onPurchasesUpdated and resetPurchaseState that clears
        // "diet.chart" and "info1" to empty strings.
        pendingAction = 4;
    }

    private void selectDietitian(View view) {
        // 3 selects the branch that saves orderNumber under "dietitian" along with an instruction
        // text under "info".
        pendingAction = 3;
    }

    private void selectConsult(View view) {
        pendingAction = 3;
    }

    private void openActivityTwelve(View view) {
        // Calling finish removes this screen, so going back from the next one does not return
        // here; both links are hidden in onCreate anyway.
        startActivity(new Intent(this,Activitysk12a.class));
        finish();
    }

    private void openActivityThirteen(View view) {
        startActivity(new Intent(this,Activitysk13.class));
        finish();
    }

    private void selectChartOption(View view) {
        pendingAction = 4;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openContactUs(View view) {
        startActivity(new Intent(this,Choose_Bussiness_support.class));
    }

    private void onExitConfirm(AlertDialog dialog, View view) {
        // finish only schedules the close, so the preference write after it still runs; storing 4
        // means later back presses skip the dialog, since only 3 opens it.
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    private void onExitCancel(AlertDialog dialog, View view) {
        finish();
        // Storing 0 also keeps later back presses from opening the dialog.
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    private void onRateDialogOuter(AlertDialog dialog, View view) {
        // With purchaseState 0 (no completed review flow saved) this starts the in-app review
        // request; otherwise it stores exitMode 4, closes the screen and opens the store listing
        // with ACTION_VIEW. onRateDialogButton repeats this logic, so a change belongs in both.
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void onRateDialogButton(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs when the launched review flow completes: success saves 3 under "key1", so the next rate
     * tap opens the store page instead, while failure saves 0, so the review is requested again.
     * The screen closes either way.
     */
    private void saveProState(Task task) {
        if (task.isSuccessful()) {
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

    private void handleConsent(ReviewManager reviewManager, Task task) {
        // The ReviewInfo from a successful request is what launchReviewFlow needs. On failure only
        // the in-memory value is reset; nothing is saved and the screen stays open.
        if (task.isSuccessful()) {
            Activitysk12 activity = this;
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task2 -> activity.saveProState(task2));
        } else {
            purchaseState = 0;
        }
    }

    private void loadInterstitial() {
        // Called only from onCreate when ads are enabled, so interstitialAd stays null otherwise.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_ad_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd object) {
                c((InterstitialAd) object);
            }

            public void c(InterstitialAd ad) {
                // Keeping the ad and attaching the callback here makes the activity close only
                // after the ad goes away; a back press before it loads finishes directly.
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing here completes the back navigation that
                        // showInterstitialOrFinish started.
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

    private void startBillingConnection() {
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Only a setup result of OK (0) fetches product details; otherwise the buttons
                // keep their pendingAction setters.
                if (result.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            // Nothing reconnects here, so after a disconnect no new product query is made by this
            // instance.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void showInterstitialOrFinish() {
        // Without a loaded ad the activity closes at once; with one, closing waits for the ad
        // callbacks set in loadInterstitial.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback, run once for each purchase passed to acknowledgePurchase; on code 0 it
     * repeats the preference update from onPurchasesUpdated for the current pendingAction. The
     * token string is not used.
     */
    private void resetPurchaseState(BillingResult result, String string) {
        if (result.getResponseCode() == 0) {
            if (pendingAction == 2) {
                // Writes only while the flag is still true, so repeated results change nothing.
                if (adsEnabled) {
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
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", orderNumber);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preference map at once, so these reads return the
                // values just put; the " " defaults only apply if the keys are missing.
                orderNumber = orderPrefs.getString("dietitian", " ");
                infoValue = orderPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                // After this branch both fields are empty strings.
                orderNumber = chartPrefs.getString("diet.chart", "");
                infoValue = chartPrefs.getString("info1", "");
            }
        }
    }

    private void buyFirstSku(List list, View view) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, params).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryProducts() {
        // The four ids are requested as one-time "inapp" products; the callback passes the detail
        // list to bindSkuButtons.
        List list = new ArrayList();
        list.add("dietitian.consultation");
        list.add("diet.chart");
        list.add("stop.ads");
        list.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(list).setType("inapp");
        Activitysk12 activity = this;
        billingClient.querySkuDetailsAsync(builder.build(), (result, list1) -> activity.bindSkuButtons(result, list1));
    }

    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // The layout is set after show, and the buttons are then looked up inside the dialog;
            // if a view is missing, the resulting exception is caught and printed, leaving the
            // dialog without working listeners.
            alertDialog.setContentView(R.layout.exit_dialog);
            // Back and outside taps no longer dismiss it, so one of the four views must be used to
            // leave.
            alertDialog.setCancelable(false);
            Button rateOuterBtn = (Button) alertDialog.findViewById(R.id.ratebuttonId);
            Button exitBtn = (Button) alertDialog.findViewById(R.id.dialogExit);
            Button cancelBtn = (Button) alertDialog.findViewById(R.id.cancelButtonId);
            LinearLayout rateOuter = (LinearLayout) alertDialog.findViewById(R.id.rateoutsideId);

            Activitysk12 activity = this;
            rateOuter.setOnClickListener(view -> activity.onRateDialogOuter(alertDialog, view));
            rateOuterBtn.setOnClickListener(view -> activity.onRateDialogButton(alertDialog, view));
            exitBtn.setOnClickListener(view -> activity.onExitConfirm(alertDialog, view));
            cancelBtn.setOnClickListener(view -> activity.onExitCancel(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestConsentInfo() {
        // Starts an in-app review request; handleConsent receives the completed task.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Activitysk12 activity = this;
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> activity.handleConsent(reviewManager, task));
    }

    /**
     * Receives the result of every launchBillingFlow. Code 0 (OK) applies the pendingAction
     * update, restarts and consumes; 1 (USER_CANCELED) only logs; 7 (ITEM_ALREADY_OWNED) applies
     * the same update without restarting or consuming. Any other code changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            if (pendingAction == 2) {
                if (adsEnabled) {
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
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", orderNumber);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderNumber = orderPrefs.getString("dietitian", " ");
                infoValue = orderPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderNumber = chartPrefs.getString("diet.chart", "");
                infoValue = chartPrefs.getString("info1", "");
            }
            // Restart the screen so it reflects the new purchase state.
            finish();
            // Reusing this screen's intent makes the new instance's onCreate re-read the flags
            // just written.
            startActivity(getIntent());
            if (list != null) {
                for (Object purchaseObj : list) {
                    // Consuming makes the product buyable again; each result arrives in
                    // resetPurchaseState.
                    acknowledgePurchase((Purchase) purchaseObj);
                }
            }
        } else if (result.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            // Same update as the OK branch, so an owned item still records its state for the next
            // onCreate.
            if (pendingAction == 2) {
                if (adsEnabled) {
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
                SharedPreferences.Editor editor = orderPrefs.edit();
                editor.putString("dietitian", orderNumber);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                orderNumber = orderPrefs.getString("dietitian", " ");
                infoValue = orderPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderNumber = chartPrefs.getString("diet.chart", "");
                infoValue = chartPrefs.getString("info1", "");
            }
        }
    }

    public void releaseAds() {
        // Called twice in onCreate around the billing setup, and again on back press.
        adHelper.clear();
    }

    void acknowledgePurchase(Purchase purchase) {
        // Only state 1 (PURCHASED) is consumed; a pending purchase is skipped here.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            Activitysk12 activitysk12 = this;
            ConsumeResponseListener listener = (result, string) -> activitysk12.resetPurchaseState(result, string);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    // exitMode 3 asks before leaving; otherwise the interstitial is shown first.
    @Override
    public void onBackPressed() {
        // Runs before either exit path.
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
        setContentView(R.layout.skincareactivity12);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();

        appTitle = getResources().getString(R.string.app_namemed);
        // Both handles open the same "diet_prefs" file, so the second pair of reads replaces the
        // first and the fields start with the "diet.chart" and "info1" values, empty when unset.
        orderPrefs = getSharedPreferences("diet_prefs", 0);
        orderNumber = orderPrefs.getString("dietitian", "");
        infoValue = orderPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("diet_prefs", 0);
        orderNumber = chartPrefs.getString("diet.chart", "");
        infoValue = chartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Defaults to 0 when never saved, so on a first launch back goes straight to the
        // interstitial path.
        exitMode = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        // Stays true until a purchase result writes false, so ads show by default.
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // BillingClient delivers its callbacks on the main thread, so bindSkuButtons cannot run
        // before onCreate finishes assigning the buttons below.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();

        dietitianButton = (Button) findViewById(R.id.dietitianconsultationButtonId);
        chartButton = (Button) findViewById(R.id.dietchartButtonId);
        consultButton = (Button) findViewById(R.id.vedaconsultationButtonId);
        fourthSkuButton = (Button) findViewById(R.id.unlockproButtonId);

        Activitysk12 activity = this;
        // Temporary listeners: bindSkuButtons replaces them on all four buttons once product
        // details load.
        chartButton.setOnClickListener(view -> activity.selectChart(view));
        dietitianButton.setOnClickListener(view -> activity.selectDietitian(view));
        consultButton.setOnClickListener(view -> activity.selectConsult(view));
        appTitle = getResources().getString(R.string.app_namemed);

        activity12Link = (TextView) findViewById(R.id.skin12activity12id);
        activity12Link.setOnClickListener(view -> activity.openActivityTwelve(view));
        activity13Link = (TextView) findViewById(R.id.skinactivity13id);
        activity13Link.setOnClickListener(view -> activity.openActivityThirteen(view));
        // Both links get listeners but are hidden right away.
        activity12Link.setVisibility(View.GONE);
        activity13Link.setVisibility(View.GONE);
        adTopLayout = (LinearLayout) findViewById(R.id.layadtopId);
        // Both ad layouts start hidden; only the top one is shown again, when the banner loads.
        adTopLayout.setVisibility(View.GONE);
        adBottomLayout = (LinearLayout) findViewById(R.id.layadbottomId);
        adBottomLayout.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.commonTitle);
        titleText.setText("Home Remedies for Glowing Skin");
        subtitleText = (TextView) findViewById(R.id.contenttip1id);
        subtitleText.setText("Home Remedies for Glowing Skin");
        tipsBodyText = (TextView) findViewById(R.id.contenttip1iid);
        // Html.fromHtml renders the markup held in the string resources.
        tipsBodyText.setText(Html.fromHtml(getResources().getString(R.string.skintips12)));
        additionalTipsHeader = (TextView) findViewById(R.id.contenttip1id1);
        additionalTipsHeader.setText("ADDITIONAL TIPS");
        additionalTipsBody = (TextView) findViewById(R.id.contenttip1iid1);
        additionalTipsBody.setText(Html.fromHtml(getResources().getString(R.string.skintips12a)));

        fourthSkuButton.setOnClickListener(view -> activity.selectChartOption(view));
        ImageView backButton = (ImageView) findViewById(R.id.commonBackButton);
        backButton.setOnClickListener(view -> activity.onBackClick(view));
        Button contactUsButton = (Button) findViewById(R.id.commonContactUsButton);
        contactUsButton.setOnClickListener(view -> activity.openContactUs(view));

        boolean showAds = adsEnabled;
        // Everything below runs only while "stop_add" is still true, including the interstitial
        // load that back navigation uses.
        if (showAds) {
            loadInterstitial();
            adView = (AdView) findViewById(R.id.costomadviewbotomId);
            // Hidden until onAdLoaded, so no empty space shows when no banner arrives.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adTopLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout smallAdContainer = (LinearLayout) findViewById(R.id.smallnativeId);
            adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(Activitysk12.this, adContainer, smallAdContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are enabled, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
