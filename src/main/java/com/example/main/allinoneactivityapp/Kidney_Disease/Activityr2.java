/*
 * Runs a kidney-diet screen that sells in-app products through Play Billing, shows ads until ads
 * are bought off, and routes the back key through either a rating dialog or an interstitial ad.
 * onCreate reads flags from several SharedPreferences files, starts the billing connection, wires
 * the buttons and, while the "stop_add" flag is true, loads banner, interstitial and native ads.
 * Once billing connects, queryProducts fetches four SKUs and onSkuDetailsResponse rebinds three
 * buttons to launch purchase flows. onPurchasesUpdated records the result in preferences according
 * to BillingPurchase, restarts the screen and consumes each purchase. The back key shows the
 * dialog when the stored "key" is 3; otherwise it shows an interstitial whose dismissal closes the
 * activity.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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

public class Activityr2 extends Activity implements PurchasesUpdatedListener {

    /**
     * Both are hidden in onCreate, and only adLayout is shown again, when the banner ad finishes
     * loading.
     */
    LinearLayout adLayout, adLayoutt;
    /**
     * Built in startConnection with this activity as the purchase listener, then used for the SKU
     * query, the purchase flows and consumption.
     */
    BillingClient billingClient;
    FrameLayout frameLayout;
    private AdView adView;
    ImageView img;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "orderprefs" file, so keys written
     * through one are readable through the other.
     */
    SharedPreferences mPrefs, paymentPrefs, delayPrefs, unlockPrefs, dietitianPrefs, dietChartPrefs;
    /**
     * Loaded in onCreate, where the "diet.chart" value read second overwrites the "dietitian"
     * value read first; rewritten after a dietitian or diet chart purchase.
     */
    String dietitian;
    String info;
    String title;
    /**
     * product_1 to product_3 first only set BillingPurchase, and their listeners are replaced by
     * purchase launchers once SKU details arrive; product_4 opens ProRenal.
     */
    Button product_1, product_2, product_3, product_4;
    /**
     * key mirrors "key" in "My Pref" and picks the back behavior, where 3 shows the dialog. check2
     * mirrors "key1" and makes the rating buttons request a review when 0 and open the store link
     * otherwise.
     */
    int key, menuselected, check2;
    /**
     * Assigned only after a successful load and set back to null after the ad is dismissed or
     * fails to show, so null means there is nothing to show.
     */
    InterstitialAd interstitialAd;
    /**
     * Both are true when their preference is absent, and the matching purchase stores false. Ads
     * load only while stopAds is true.
     */
    Boolean stopAds, proset;
    TextView tab1, tab2;
    // Selected product: 3 = dietitian consultation, 4 = diet chart, 2 = stop ads, 1 = pro
    int BillingPurchase = 0;
    /**
     * Opened with ACTION_VIEW from the rating dialog once check2 is nonzero.
     */
    String url = "https://play.google.com/store/apps/details?id=com.example.storeapp";
    /**
     * Cleared through initAdHelper twice in onCreate and again on every back press.
     */
    MemoryCache adHelper = new MemoryCache();

    /**
     * Launches billing for the first entry of the queried SKU list; an empty list throws inside
     * the try and is only logged. The returned response code is discarded, because the outcome
     * arrives in onPurchasesUpdated.
     */
    private void onProduct3Purchase(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams purchaseParams
                    = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityr2.this, purchaseParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs when the SKU query completes. Only on OK with a non-null list does it replace the
     * onCreate listeners, so from then on these buttons launch billing and no longer set
     * BillingPurchase. All three lambdas share the same list.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
    {
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            if (skuDetailsList != null)
            {
                product_2.setOnClickListener(view -> onProduct2Purchase(skuDetailsList, view));
                product_1.setOnClickListener(view -> onProduct1Purchase(skuDetailsList, view));
                product_3.setOnClickListener(view -> onProduct3Purchase(skuDetailsList, view));
            }
        }
    }

    /**
     * Selects the diet chart branch (4), but only until onSkuDetailsResponse rebinds product_3.
     */
    private void onProduct3Click(View view) {
        BillingPurchase=4;
    }

    private void onProduct2Click(View view) {
        BillingPurchase=3;
    }

    /**
     * product_1 and product_2 both select the dietitian branch (3).
     */
    private void onProduct1Click(View view) {
        BillingPurchase=3;
    }

    /**
     * Goes through onBackPressed, so the back icon gets the same dialog or interstitial handling
     * as the system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onContactClick(View view) {
        startActivity(new Intent(Activityr2.this, Choose_Bussiness_support.class));
    }

    private void onTab1Click(View view) {
        // Finishing here makes the tab replace this screen instead of stacking on top of it.
        startActivity(new Intent(this, Activityr1.class));
        finish();
    }

    private void onTab2Click(View view) {
        Intent intent2 = new Intent(Activityr2.this, Activityr3.class);
        startActivity(intent2);
        finish();
    }

    private void onProDietClick(View view) {
        Intent proIntent = new Intent(Activityr2.this, ProRenal.class);
        startActivity(proIntent);
    }

    /**
     * Stores key 4, which is not 3, so the next onCreate reads a value that sends back presses to
     * the interstitial path. finish only schedules closing, so the preference write after it still
     * runs.
     */
    private void onStayClick(AlertDialog dialog, View view) {
        dialog.dismiss();

        finish();
        key = 4;
        mPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("key", key);
        editor.apply();
    }

    /**
     * Closes the screen and resets key to 0, which also skips the dialog on later back presses.
     */
    private void onMailClick(AlertDialog dialog, View view) {

        finish();
        key = 0;
        mPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("key", key);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Same logic as onRateClick. With check2 at 0 it starts the in-app review sequence and closes
     * only the dialog. Otherwise it stores key 4, closes the screen and opens the store page. For
     * example, after a successful review has stored key1 = 3, a tap opens the store link.
     */
    private void onBottomSheetClick(AlertDialog dialog, View view) {
        if (check2 == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();

            key = 4;
            mPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putInt("key", key);
            editor.apply();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    private void onRateClick(AlertDialog dialog, View view) {
        if (check2 == 0) {
            requestConsentInfo();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();

            key = 4;
            mPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putInt("key", key);
            editor.apply();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    /**
     * Receives the outcome of launchReviewFlow. Success saves 3 under "key1", so later rating taps
     * open the store link; failure saves 0, so the next tap requests a review again. The screen
     * closes in both cases.
     */
    private void onConsentFormResult(Task formTask) {
        if (formTask.isSuccessful()) {
            check2 = 3;
        } else {
            check2 = 0;
        }
        mPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("key1", check2);
        editor.apply();
        finish();

    }
    /**
     * requestReviewFlow supplies the ReviewInfo that launchReviewFlow needs. On failure check2 is
     * reset to 0 in memory only, without saving it, and the activity stays open.
     */
    private void onConsentInfoResult(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(formTask -> onConsentFormResult(formTask));
        } else {
            check2 = 0;
        }
    }
    /**
     * Only loads the ad; showInterstitial shows it on back. No load-failure callback is
     * overridden, so a failed load leaves interstitialAd null and back finishes directly.
     */
    private void displayInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interestitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        c((InterstitialAd) loadedAd);
                    }

                    // Keeps the loaded ad and registers callbacks that end the activity once the
                    // ad goes away.
                    public void c(InterstitialAd interstitialAd) {
                        Activityr2.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Finishing on dismissal makes closing the ad also leave the
                                // screen, which completes the back press that showed it.
                                Activityr2.this.finish();
                                Activityr2.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show also finishes, so back never leaves the user stuck
                                // on this screen.
                                finish();
                                Activityr2.this.interstitialAd = null;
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
     * Builds a fresh client on each call with this activity as the purchase listener. The
     * disconnect callback does nothing, so after a disconnect nothing reconnects or queries again.
     */
    private void startConnection() {

        billingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup; any other code leaves the
                // buttons on their onCreate listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    // Shows the interstitial if one is loaded, otherwise closes the screen.
    private void showInterstitial() {
        if (interstitialAd != null) {
            // The screen is closed later by the full-screen callback set in displayInterstitial,
            // not here.
            interstitialAd.show(this);
        }
      else {
          finish();
        }

    }

    /**
     * Runs after consumeAsync finishes and repeats the preference updates of onPurchasesUpdated
     * for the current BillingPurchase. The stop-ads and pro branches return early when the flag
     * read in onCreate is already false.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (BillingPurchase == 2) {
                if (!stopAds) {
                    return;
                }
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (BillingPurchase == 1) {
                if (!proset) {
                    return;
                }
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (BillingPurchase == 3) {
                // Stores the current dietitian value with the fixed instruction text, then reads
                // both back so the fields match storage.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
            } else if (BillingPurchase == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                // The diet chart branch writes empty strings to both keys and loads those empty
                // values into the fields.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * product_2 and product_1 both launch the SKU at index 1 of the returned list; a list with
     * fewer than two entries throws inside the try and is only logged.
     */
    private void onProduct2Purchase(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams purchaseParams
                    = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityr2.this, purchaseParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    private void onProduct1Purchase(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams purchaseParams
                    = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityr2.this, purchaseParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests four INAPP ids; the buttons then pick entries from the returned list by position,
     * not by id.
     */
    public void queryProducts() {
        List<String> skuList1 = new ArrayList<>();
        skuList1.add("dietitian.consultation");
        skuList1.add("diet.chart");
        skuList1.add("stop.ads");
        skuList1.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList1).setType(BillingClient.SkuType.INAPP);

         billingClient.querySkuDetailsAsync(
                params.build(),
                (billingResult, skuDetails) -> onSkuDetailsResponse(billingResult, skuDetails)
        );
    }

    /**
     * The custom layout is set after show so that it replaces the AlertDialog's own content.
     * Because the dialog is not cancelable, only its four handlers close it; a missing view throws
     * and is caught and logged.
     */
    public void showdialog() {
        try {
            final AlertDialog dialog =
                    new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.customdialog);
            dialog.setCancelable(false);
            Button rateButton = (Button) dialog.findViewById(R.id.rateButton);
            Button stayonproment = (Button) dialog.findViewById(R.id.stayonproment);
            Button mailtopro = (Button) dialog.findViewById(R.id.mailtopro);

            LinearLayout bottomsheet = (LinearLayout) dialog.findViewById(R.id.bottomsheet);
            bottomsheet.setOnClickListener(view -> onBottomSheetClick(dialog, view));
            rateButton.setOnClickListener(view -> onRateClick(dialog, view));
            stayonproment.setOnClickListener(view -> onStayClick(dialog, view));
            mailtopro.setOnClickListener(view -> onMailClick(dialog, view));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the review sequence: requestReviewFlow, then onConsentInfoResult launches the flow,
     * then onConsentFormResult saves the outcome and closes the screen.
     */
    public void requestConsentInfo() {
      final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager
                .requestReviewFlow()
                .addOnCompleteListener(task -> onConsentInfoResult(reviewManager, task));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases){
        // On OK the matching preference is updated, the screen is restarted with its own intent so
        // onCreate rereads the flags, and every purchase is handed to acknowledgePurchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (BillingPurchase == 2) {
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (BillingPurchase == 1) {
                if (proset) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (BillingPurchase == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
            } else if (BillingPurchase == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");
            }
            // finish followed by startActivity(getIntent()) recreates this screen. The loop below
            // still runs because finish does not return early.
            finish();
            startActivity(getIntent());
            // The purchases are consumed, which lets the same item be bought again; each result
            // comes back through onConsumeResponse.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase only logs and changes no state.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same preference updates as a new purchase, but
            // without the restart or consumption.
            if (BillingPurchase == 2) {
                if (!stopAds) {
                    return;
                }
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (BillingPurchase == 1) {
                if (!proset) {
                    return;
                }
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (BillingPurchase == 3) {

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitian);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");
            } else if (BillingPurchase == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Clears the shared MemoryCache instance; onCreate calls this twice and onBackPressed clears
     * it directly.
     */
    public void initAdHelper(){

        adHelper.clear();
    }

    void acknowledgePurchase(Purchase purchase) {
        // Only purchases in the PURCHASED state are consumed; pending ones are skipped here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, s) -> onConsumeResponse(billingResult, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // The value 3 can come only from storage, because the dialog handlers write just 4 or 0.
        if (key == 3) {
            showdialog();
        } else {
            showInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r2);
        // Explicit collection requests, which the runtime is free to ignore.
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        title = getResources().getString(R.string.title1);
        dietitianPrefs = getSharedPreferences("orderprefs", Context.MODE_PRIVATE);
        dietitian = dietitianPrefs.getString("dietitian", "");
        info = dietitianPrefs.getString("info", "");

        // This is the same file as dietitianPrefs, and these reads replace the dietitian and info
        // values loaded just above.
        dietChartPrefs = getSharedPreferences("orderprefs", Context.MODE_PRIVATE);
        dietitian = dietChartPrefs.getString("diet.chart", "");
        info = dietChartPrefs.getString("info1", "");

        mPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both default to 0, so on a first run back goes to the interstitial and the rating
        // buttons request a review.
        key = mPrefs.getInt("key", 0);
        check2 = mPrefs.getInt("key1", 0);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        menuselected = delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // An absent "stop_add" reads as true, so ads load until the stop-ads purchase stores
        // false.
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proset = unlockPrefs.getBoolean("pro",true);

        img = (ImageView) findViewById(R.id.image);
        img.setImageResource(R.drawable.oie_8597248NvxSnQzb);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        // Connecting starts before the buttons are looked up; the SKU callback uses the product
        // fields assigned just below.
        startConnection();

        product_2 = (Button) findViewById(R.id.product_2);
        product_3 = (Button) findViewById(R.id.product_3);
        product_1 = (Button) findViewById(R.id.product_1);
        product_4 = (Button) findViewById(R.id.pro_diet);
        // These listeners only record BillingPurchase, and onSkuDetailsResponse later replaces the
        // first three.
        product_3.setOnClickListener(view ->
                onProduct3Click(view));
        product_2.setOnClickListener(view ->
                onProduct2Click(view));
        product_1.setOnClickListener(view ->
                onProduct1Click(view));

        ((ImageView) findViewById(R.id.backbtn3)).setOnClickListener(view -> onBackClick(view));

        ((Button) findViewById(R.id.contactbtn)).setOnClickListener(view -> onContactClick(view));


        title = getResources().getString(R.string.title1);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab1.setOnClickListener(view -> onTab1Click(view));
        tab2 = (TextView) findViewById(R.id.tab2);
        tab2.setOnClickListener(view -> onTab2Click(view));

        // The tabs keep their listeners but are hidden, so they cannot be tapped in this state.
        tab1.setVisibility(View.GONE);
        tab2.setVisibility(View.GONE);
        adLayout = (LinearLayout) findViewById(R.id.adLayout1);
        adLayout.setVisibility(View.GONE);
        adLayoutt = (LinearLayout) findViewById(R.id.adLayoutt);
        adLayoutt.setVisibility(View.GONE);
        product_4.setOnClickListener(view -> onProDietClick(view));

        // The whole ad setup is skipped once the stop-ads flag has been stored as false, which
        // leaves adView null.
        if (stopAds) {
            displayInterstitial();
            adView = (AdView) findViewById(R.id.ad_view);
            // The banner stays hidden until onAdLoaded reveals it together with adLayout.
            adView.setVisibility(View.GONE);
            AdRequest adRequest;
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout adlayout1 = (LinearLayout) findViewById(R.id.ad_layout_footer);
            frameLayout = (FrameLayout) findViewById(R.id.ad_layouts);

            // The native ad loader is given the frame and the footer layout to fill.
            NativeAdLoader.load(this, frameLayout, adlayout1);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were set up, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the image after super.onDestroy drops the drawable held by the view.
        img.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
