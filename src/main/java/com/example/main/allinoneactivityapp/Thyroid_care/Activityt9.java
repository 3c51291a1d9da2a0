/*
 * Shows a high-thyroid tips page that sells in-app products, serves ads and asks for a rating on
 * exit. onCreate reads flags from several SharedPreferences files, connects the BillingClient and,
 * once connected, queries four in-app SKUs; when details arrive, three buttons are rebound to
 * launch billing flows. Results return through onPurchasesUpdated, which writes preference values
 * picked by field i, relaunches the screen and consumes purchases through acknowledgePurchase.
 * Back navigation opens an exit dialog when the stored reminder value is 3, else shows a loaded
 * interstitial or finishes. The dialog's choices save that value or start the Play review flow.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so that the BillingClient built in onCreate reports purchase
 * results to onPurchasesUpdated.
 */
public class Activityt9 extends Activity implements PurchasesUpdatedListener {

    TextView titleTextView, headingTextView1, headingTextView2, tipsLinkTextView, supportLinkTextView;
    LinearLayout bottomLayout;
    /**
     * Billing connection created in onCreate; querySkuDetails, the three launch methods and
     * acknowledgePurchase all go through it, so none of them may run before onCreate.
     */
    BillingClient p;
    /**
     * a and c end onCreate holding the "diet.chart" and "info1" strings, because the second pair
     * of reads from "orderprefs" overwrites the first; the purchase branches rewrite them.
     */
    String a, b, c;
    String pack = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * purchaseStatus mirrors "key1" in "My Pref": 3 once a review flow completes, otherwise 0.
     * remindLater mirrors "key": a value of 3 makes back open the exit dialog, and the dialog
     * writes 0 or 4. i picks the preference branch applied on a purchase result; the initial
     * button listeners set it to 3 or 4, and the branches also test 1 and 2.
     */
    int purchaseStatus, i, adDelay, remindLater;
    private AdView bAdView;
    /**
     * Boxed copies of "pro" in "unlock" (axe) and "stop_add" in "payment" (ban), both defaulting
     * to true. Ads load only while ban is true, and both are set in onCreate before any callback
     * unboxes them.
     */
    Boolean axe, ban;
    Button Btn, Btn2, Btn3, fab;
    /**
     * On OK, applies the branch chosen by i, finishes and relaunches this screen with its own
     * intent, then consumes each purchase. USER_CANCELED only logs, and other response codes do
     * nothing. Example: with i == 4 an OK result blanks "diet.chart" and "info1", reopens the page
     * and consumes the item.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Clearing "stop_add" makes ban false on the next onCreate, so no interstitial, banner
            // or native ad is requested; the write is skipped if it is already false.
            if (i == 2) {
                if (ban) {
                   SharedPreferences.Editor pe = this.t.edit();
                   pe.putBoolean("stop_add", false);
                   pe.apply();
                }
            }else if (i==1) {
                // Sets "pro" to false; with axe already false the write is skipped.
                if (axe) {
                   SharedPreferences.Editor pe = this.k.edit();
                   pe.putBoolean("pro", false);
                   pe.apply();
                }
            }else if(i==3){
                // Saves the current a under "dietitian" together with the info text, then reads
                // both back into a and c. At this point a holds what onCreate read from
                // "diet.chart", unless an earlier branch changed it.
                SharedPreferences.Editor re = this.our.edit();
                re.putString("dietitian",a);
                re.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                re.apply();
                a = this.our.getString("dietitian"," ");
                c=this.our.getString("info"," ");
            }else if (i==4){
                // Blanks both "orderprefs" entries and reloads a and c, which become empty
                // strings.
                SharedPreferences.Editor re = this.wat.edit();
                re.putString("diet.chart","");
                re.putString("info1", "");
                re.apply();
                a = this.wat.getString("diet.chart","");
                c=this.wat.getString("info1","");
            }
            // apply() updates the in-memory preferences at once, so the relaunched instance's
            // onCreate sees the new flags even before the disk write finishes.
            finish();
            startActivity(getIntent());
            // purchases can be null on an OK result; each listed purchase is passed on for
            // consumption.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("A", "a");
        }else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Already-owned results repeat the OK branches but neither relaunch the screen nor
            // consume, so the item stays owned and the changed flags take effect on the next
            // onCreate.
            if (i == 2) {
                if (ban) {
                    SharedPreferences.Editor pe = this.t.edit();
                    pe.putBoolean("stop_add", false);
                    pe.apply();
                }
            }else if (i==1) {
                if (axe) {
                    SharedPreferences.Editor pe = this.k.edit();
                    pe.putBoolean("pro", false);
                    pe.apply();
                }
            }else if(i==3){
                SharedPreferences.Editor re = this.our.edit();
                re.putString("dietitian",a);
                re.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                re.apply();
                a = this.our.getString("dietitian"," ");
                c=this.our.getString("info"," ");
            }else if (i==4){
                SharedPreferences.Editor re = this.wat.edit();
                re.putString("diet.chart","");
                re.putString("info1", "");
                re.apply();
                a = this.wat.getString("diet.chart","");
                c=this.wat.getString("info1","");
            }
        }

    }
    /**
     * Consumes only purchases in the PURCHASED state and skips pending ones; consuming lets the
     * same one-time product be bought again. When the asynchronous consume reports OK, the
     * i-selected preference writes run again, using whatever i holds when the callback fires.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (i==2){
                        if (ban){
                            SharedPreferences.Editor pe = this.t.edit();
                            pe.putBoolean("stop_add", false);
                            pe.apply();
                        }
                    }else if (i==1){
                        if (axe) {
                            SharedPreferences.Editor pe = this.k.edit();
                            pe.putBoolean("pro", false);
                            pe.apply();
                        }

                    }
                    else if (i==3){
                        SharedPreferences.Editor our1 = this.our.edit();
                        our1.putString("dietitian",a);
                        our1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        our1.apply();
                        a = this.our.getString("dietitian"," ");
                        c=this.our.getString("info"," ");
                    }
                    else if (i==4){
                        SharedPreferences.Editor wat1 = this.wat.edit();
                        wat1.putString("diet.chart","");
                        wat1.putString("info1", "");
                        wat1.apply();
                        a = this.wat.getString("diet.chart","");
                        c=this.wat.getString("info1","");

                    }
                }
            };
                p.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Called at both ends of onCreate and on each back press; it only clears adManager.
     */
    public void refreshAds() {
        adManager.clear();
    }

    /**
     * Null until loadAd succeeds, and reset to null after the ad is dismissed or fails to show;
     * onBackPressed uses it to choose between showing the ad and finishing.
     */
    InterstitialAd mInterstitialAd;
    MemoryCache adManager = new MemoryCache();

    /**
     * our and wat both open "orderprefs"; tx is "My Pref", x is "delay", t is "payment" and k is
     * "unlock".
     */
    SharedPreferences our, tx, x, k, t,wat;
    /**
     * Does not call super; the screen closes through finish() here, through the interstitial
     * callbacks or through a dialog button. With remindLater 3 the dialog wins even when an
     * interstitial is loaded.
     */
    @Override
    public void onBackPressed() {
        refreshAds();
        if (remindLater == 3) {
            showExitDialog();
        }else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Activityt9.this);
            } else {
                finish();
            }
        }
    }
    /**
     * Loads one interstitial for the unit id in resources. Its callback finishes the activity when
     * the ad is dismissed or fails to show, so showing it from onBackPressed still closes the
     * screen. No load-failure handler is set, so on failure mInterstitialAd stays null and back
     * just finishes.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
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

    /**
     * Preferences are read before billing starts and before the ban check, because the ad block
     * and the purchase branches depend on those values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t9);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        b = getResources().getString(R.string.pro);
        this.our = getSharedPreferences("orderprefs", Activity.MODE_PRIVATE);
        a = this.our.getString("dietitian","");
        c = this.our.getString("info","");
        // Same "orderprefs" file as our; these reads replace the a and c loaded just above.
        this.wat = getSharedPreferences("orderprefs", Activity.MODE_PRIVATE);
        a = this.wat.getString("diet.chart","");
        c = this.wat.getString("info1","");
        this.tx = getSharedPreferences("My Pref", Activity.MODE_PRIVATE);
        // Defaults are remindLater 0, purchaseStatus 0 and adDelay 1, with ban and axe true, so a
        // first launch shows ads and back skips the exit dialog.
        remindLater = this.tx.getInt("key", 0);
        purchaseStatus = this.tx.getInt("key1", 0);
        this.x = getSharedPreferences("delay", Activity.MODE_PRIVATE);
        adDelay = this.x.getInt("ads", 1);
        this.t = getSharedPreferences("payment", Activity.MODE_PRIVATE);
        ban = this.t.getBoolean("stop_add", true);
        this.k = getSharedPreferences("unlock", Activity.MODE_PRIVATE);
        axe = this.k.getBoolean("pro", true);

        // setListener(this) routes purchase results to onPurchasesUpdated; the Billing library
        // requires enablePendingPurchases before it will build the client.
        p = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        p.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKUs are queried only after a successful setup. If setup fails, the query never
                // runs and the buttons keep the listeners set below.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Activityt9.this.querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        Btn = (Button) findViewById(R.id.btnSKUInApp1);
        Btn2 = (Button) findViewById(R.id.btnSKUInApp2);
        Btn3 = (Button) findViewById(R.id.btnSKUInApp3);
        fab= (Button) findViewById(R.id.fab);

        // Until SKU details arrive, these listeners only record a choice in i: 4 for Btn2, 3 for
        // Btn and Btn3. setupPurchaseButtons later replaces them, after which i keeps its last
        // value.
        Btn2.setOnClickListener(view -> this.i=4);
        Btn.setOnClickListener(view -> this.i=3);
        Btn3.setOnClickListener(view -> this.i=3);

        ((ImageView) findViewById(R.id.imageView49)).setOnClickListener(view -> onBackPressed());

        ((Button) findViewById(R.id.button760)).setOnClickListener(view -> startActivity(new Intent(this, Choose_Bussiness_support.class)));

        b = getResources().getString(R.string.pro);
        this.tipsLinkTextView = (TextView) findViewById(R.id.textView758);
        tipsLinkTextView.setOnClickListener(view -> {
            startActivity(new Intent(this, Activityt8.class));
            finish();
        });

        supportLinkTextView = (TextView) findViewById(R.id.textView589);
        supportLinkTextView.setOnClickListener(view -> {
            startActivity(new Intent(this, Activityt10.class));
            finish();
        });

        // Both links and bottomLayout start hidden. bottomLayout is shown only by the banner's
        // onAdLoaded, and nothing in this class makes the links visible.
        tipsLinkTextView.setVisibility(View.GONE);
        supportLinkTextView.setVisibility(View.GONE);
        this.bottomLayout = (LinearLayout) findViewById(R.id.linearlayout8);
        bottomLayout.setVisibility(View.GONE);
        this.headingTextView1 = (TextView) findViewById(R.id.textView875);
        headingTextView1.setText("Tips for Hyperthyroidism (High Thyroid)");
        this.headingTextView2 = (TextView) findViewById(R.id.textView190);
        headingTextView2.setText("Tips for Hyperthyroidism (High Thyroid)");
        this.titleTextView = (TextView) findViewById(R.id.textView192);
        titleTextView.setText(getResources().getString(R.string.b27));
        fab.setOnClickListener(view -> startActivity(new Intent(this, ProThyroid.class)));
        // With ban true (the default), an interstitial, a banner and a native ad are requested,
        // and the banner stays GONE until it loads. With ban false, bAdView stays null, which
        // onDestroy checks.
        if (ban) {
            loadAd();
            this.bAdView = (AdView) findViewById(R.id.banner);
            bAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bAdView.loadAd(adRequest);
            bAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bAdView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout layout = findViewById(R.id.linearLayout);
            FrameLayout adView=findViewById(R.id.frame);
            NativeAdLoader.load(this, adView, layout);
        }
    }
    /**
     * Launches the flow for the first returned SKU. Any exception, such as one from an empty list,
     * is only printed; the outcome of a started flow arrives later in onPurchasesUpdated.
     */
    private void launchFirstPurchase(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams rp = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            p.launchBillingFlow(Activityt9.this, rp)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the buttons only when the query returned OK with a list; otherwise the i-setting
     * listeners from onCreate stay. Btn2 launches index 0, while Btn and Btn3 both launch index 1
     * through different methods.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            Btn3.setOnClickListener(view -> launchSecondPurchase(skuDetailsList, view));
            Btn2.setOnClickListener(view -> launchFirstPurchase(skuDetailsList, view));
            Btn.setOnClickListener(view -> launchChartPurchase(skuDetailsList, view));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * bAdView exists only when ban was true in onCreate, hence the null check before releasing it.
     */
    @Override
    protected void onDestroy() {
        if (bAdView != null) {
            bAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Requests details for four in-app product ids. The launch methods pick SKUs by position in
     * the returned list, not by id.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);
        p.querySkuDetailsAsync(
                params.build(),
                (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Launches index 1; with fewer than two results the IndexOutOfBoundsException is caught and
     * printed, so the tap does nothing.
     */
    private void launchChartPurchase(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams rp = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            p.launchBillingFlow(Activityt9.this, rp)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same index-1 launch and the same catch as launchChartPurchase.
     */
    private void launchSecondPurchase(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams rp = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            p.launchBillingFlow(Activityt9.this, rp)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable dialog whose layout is set after show(). The root layout and
     * rateButton act alike: with purchaseStatus 0 they start the review flow; otherwise they save
     * remindLater 4, finish and open the store page in pack. laterButton saves 0 and neverButton
     * saves 4, and both finish, so either way the next back press skips the dialog. If building
     * the dialog throws, the exception is printed and the screen stays open.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activityt9.this).create();
            dialog.show();
            dialog.setContentView(R.layout.faverite_exit_dialog);
            dialog.setCancelable(false);
            Button rateButton = (Button) dialog.findViewById(R.id.button33);
            Button neverButton = (Button) dialog.findViewById(R.id.button);
            Button laterButton = (Button) dialog.findViewById(R.id.button5);

            LinearLayout rootView = (LinearLayout) dialog.findViewById(R.id.faver_dialog);
            rootView.setOnClickListener(view -> {
                if (purchaseStatus == 0) {
                    requestConsentInfo();
                    dialog.dismiss();

                }else{
                    dialog.dismiss();
                    finish();
                    this.remindLater=4;
                    this.tx=getSharedPreferences("My Pref", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor pre = this.tx.edit();
                    pre.putInt("key",this.remindLater);
                    pre.apply();
                    Uri uri = Uri.parse(this.pack);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            rateButton.setOnClickListener(view -> onRateDialogButtonClick(dialog, view));

            laterButton.setOnClickListener(view -> {
                finish();
                this.remindLater = 0;
                this.tx=getSharedPreferences("My Pref", Activity.MODE_PRIVATE);
                SharedPreferences.Editor pre = this.tx.edit();
                pre.putInt("key", this.remindLater);
                pre.apply();
                dialog.dismiss();
            });
            neverButton.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
                this.remindLater = 4;
                this.tx=getSharedPreferences("My Pref", Activity.MODE_PRIVATE);
                SharedPreferences.Editor pre = this.tx.edit();
                pre.putInt("key", this.remindLater);
                pre.apply();
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

   /**
    * Asks Play for review info; loadConsentForm handles the result when the task completes.
    */
   public void requestConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> loadConsentForm(reviewManager, task));
    }

    /**
     * On success, launches the review flow with the returned ReviewInfo. On failure,
     * purchaseStatus is set to 0 in memory only and the activity stays open.
     */
    private void loadConsentForm(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityt9.this, task.getResult()).addOnCompleteListener(consentTask -> handleConsentResult(consentTask));
        } else {
            this.purchaseStatus = 0;
        }
    }

    /**
     * Stores 3 under "key1" after the review flow completes, otherwise 0, and then finishes.
     * Example: a completed flow saves 3, so on a later exit the rate button takes the store-page
     * branch instead of requesting a review again.
     */
    private void handleConsentResult(Task<Void> consentTask) {
        if (consentTask.isSuccessful()) {
            this.purchaseStatus = 3;
        } else {
            this.purchaseStatus = 0;
        }
        this.tx = getSharedPreferences("My Pref", Activity.MODE_PRIVATE);
        SharedPreferences.Editor pre = this.tx.edit();
        pre.putInt("key1", this.purchaseStatus);
        pre.apply();
        finish();
    }

    /**
     * Handler for the rate button, with the same two branches as the dialog's root-layout click.
     */
    private void onRateDialogButtonClick(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            requestConsentInfo();
            dialog.dismiss();

        }else{
            dialog.dismiss();
            finish();
            this.remindLater=4;
            this.tx=getSharedPreferences("My Pref", Activity.MODE_PRIVATE);
            SharedPreferences.Editor pre = this.tx.edit();
            pre.putInt("key",this.remindLater);
            pre.apply();
            Uri uri = Uri.parse(this.pack);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
