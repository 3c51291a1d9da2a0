/*
 * Shows a screen of paid extras and wires its three buttons first to record a selection and then,
 * once Play Billing returns product details, to launch purchases. onCreate reads its flags from
 * several SharedPreferences files, starts the billing connection and, only while the "stop_add"
 * flag is true, loads interstitial, banner and native ads. Purchase results land in
 * onPurchasesUpdated, which writes preference flags chosen by position_purchage and consumes each
 * completed purchase; onConsumeResponse repeats the same writes. Back navigation either shows a
 * rating dialog, when back_state is 3, or shows the loaded interstitial, whose dismissal finishes
 * the activity.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Registers itself as the billing client's purchase listener, so every purchase flow started here
 * reports back to onPurchasesUpdated.
 */
public class Activityi1 extends Activity implements PurchasesUpdatedListener {

    private AdView adView;
    /**
     * Cleared by refreshAds at creation and before each back press.
     */
    MemoryCache adManager = new MemoryCache();
    FrameLayout adContainer;

    Button b6, y1, y2, y3;
    String sub;
    /**
     * Page opened by the rating dialog once an in-app review has already been recorded (preferiq
     * not 0).
     */
    String starts_position = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * True until a stop-ads purchase writes false; while true, onCreate loads all three kinds of
     * ad.
     */
    Boolean stop_add;
    /**
     * Mirrors the "pro" flag in the "unlock" file, true by default; a purchase recorded as choice
     * 1 sets it to false.
     */
    Boolean quotes_Data;

    /**
     * Chooses which preference is written after a purchase: 1 clears the pro flag, 2 clears
     * stop_add, 3 writes the consultation strings, 4 blanks the diet-chart strings; 0, the initial
     * value, matches no branch.
     */
    int position_purchage = 0;

    SharedPreferences myPrefs;
    SharedPreferences prefs;
    SharedPreferences prefs_delay;
    SharedPreferences pro;
    SharedPreferences lock;

    InterstitialAd mInterstitialAd;
    /**
     * Loaded from "key" in "My Pref"; onBackPressed shows the exit dialog only when it equals 3,
     * and that dialog stores 4 or 0.
     */
    int back_state;
    int delay;
    /**
     * 0 means no in-app review has been recorded yet, so the dialog asks for one; 3 is stored
     * after a successful review flow.
     */
    int preferiq;
    TextView content;
    String s, getString;
    LinearLayout promo;
    LinearLayout promo1;
    BillingClient billingClient;
    ImageView top;
    ImageView l;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(2131492973);
        // Garbage collection is requested and the ad cache cleared both here and again after the
        // images are set.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        sub = getResources().getString(2131820642);

        prefs = getSharedPreferences("devon", MODE_PRIVATE);
        getString = prefs.getString("dietitian", "");
        s = prefs.getString("info", "");
        // This read overwrites the one two lines up, and the next line does the same to s, so
        // getString and s end up holding the "diet.chart" and "info1" values.
        getString = prefs.getString("diet.chart", "");
        s = prefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        back_state = myPrefs.getInt("key", 0);
        preferiq = myPrefs.getInt("key1", 0);

        prefs_delay = getSharedPreferences("delay", MODE_PRIVATE);
        // Missing keys fall back to the second argument, so a first run sees delay 1, stop_add
        // true and quotes_Data true.
        delay = prefs_delay.getInt("ads", 1);

        pro = getSharedPreferences("payment", MODE_PRIVATE);
        stop_add = pro.getBoolean("stop_add", true);

        lock = getSharedPreferences("unlock", MODE_PRIVATE);
        quotes_Data = lock.getBoolean("pro", true);

        // Creates the billing client and starts connecting; the product query and the button
        // rebinding happen later, in the setup callback.
        BillingClientStateListener();

        top = (ImageView) findViewById(R.id.imageView);
        l = (ImageView) findViewById(R.id.imageView1);
        top.setImageResource(2131232226);
        l.setImageResource(2131232227);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        y3 = (Button) findViewById(R.id.save111);
        y2 = (Button) findViewById(R.id.save11);
        y1 = (Button) findViewById(R.id.save);

        b6 = (Button) findViewById(R.id.save56);
        // These selection listeners stay in place only until queryProducts replaces them with
        // purchase launchers; y1 selects 4 while y2 and y3 both select 3.
        y1.setOnClickListener(View -> selectDietChart(View));
        y2.setOnClickListener(View -> selectDietitian(View));
        y3.setOnClickListener(View -> selectDietitianConsult(View));

        sub = getResources().getString(2131820642);
        content = (TextView) findViewById(R.id.email);
        // The view starts hidden, so this click path to Activityi2 works only if something makes
        // the view visible.
        content.setOnClickListener(View -> openMainScreen(View));
        content.setVisibility(View.GONE);

        ImageView c;
        c = (ImageView) findViewById(2131296727);
        c.setOnClickListener(View -> goBack(View));

        Button exitdialog;
        exitdialog = (Button) findViewById(2131296531);
        exitdialog.setOnClickListener(View -> openSupport(View));

        promo = (LinearLayout) findViewById(R.id.layout_ad);
        promo.setVisibility(View.GONE);
        promo1 = (LinearLayout) findViewById(R.id.layout_ad_1);
        promo1.setVisibility(View.GONE);

        b6.setOnClickListener(v -> openProActivity(v));

        // With stop_add false none of the ad views are loaded, and the banner and promo layouts
        // keep their visibility from the layout or from the GONE set above.
        if (stop_add) {

            // For Full Screen Ad

            AdRequest adRequest = new AdRequest.Builder().build();

            // Loading is asynchronous; mInterstitialAd stays null until onAdLoaded runs, and
            // onBackPressed falls back to finish() while it is null.
            InterstitialAd.load(this, this.getString(2131821477), adRequest, new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(InterstitialAd o) {
                            c((InterstitialAd) o);
                        }

                        // Stores the loaded ad and attaches the callbacks that end the activity
                        // once the ad has been dismissed or could not be shown.
                        public void c(InterstitialAd interstitialAd) {

                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    // Dismissing the ad is how the back press completes; the
                                    // reference is dropped because a shown interstitial cannot be
                                    // shown again.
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

            // For Banner Ad

            adView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until an ad actually loads, so an empty ad slot is never
            // shown.
            adView.setVisibility(View.GONE);

            // Play Ad...

            AdRequest adRequest2 = new AdRequest.Builder().build();
            adView.loadAd(adRequest2);

            // The listener is set after loadAd, but loading is asynchronous, so onAdLoaded still
            // reaches it and reveals both the banner and the promo layout.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    promo.setVisibility(View.VISIBLE);
                }
            });

            // NativeAdLoader receives both the ad container and this layout.
            LinearLayout nativeLayout = (LinearLayout) findViewById(2131296811);

            adContainer = findViewById(R.id.ad_container);

            // Play Native Ads....

            NativeAdLoader.load(this, adContainer, nativeLayout);
        }
    }

    /**
     * Records choice 3, the consultation branch, for the next purchase result.
     */
    private void selectDietitianConsult(View View) {
        position_purchage = 3;
    }

    private void selectDietitian(View View) {
        position_purchage = 3;
    }

    /**
     * Records choice 4, the branch that blanks the diet-chart strings after a purchase.
     */
    private void selectDietChart(View View) {
        position_purchage = 4;
    }

    /**
     * Finishes after starting Activityi2, so back from there does not return here.
     */
    private void openMainScreen(View view) {
        Intent intent = new Intent(this, Activityi2.class);
        startActivity(intent);
        finish();
    }

    private void goBack(View view) {

        onBackPressed();
    }

    /**
     * Launches the Play purchase sheet for the first entry in the returned product list; any
     * exception, such as an empty list, is caught and only printed.
     */
    private void purchase_stop_add(List sku, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) sku.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys the product at index 1 of the product list; an exception such as a list with fewer than
     * two entries is printed and nothing is launched.
     */
    private void purchase_onetime(List sku, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) sku.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses index 1, so it opens the same product sheet as purchase_onetime.
     */
    private void purchase_monthly(List sku, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) sku.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openSupport(View view) {
        Intent intent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void openProActivity(View view) {
        Intent intent = new Intent(this, Proit.class);
        startActivity(intent);
    }

    /**
     * Asks Play Billing for details of four in-app product IDs; called only after setup reports
     * OK.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params;
        params = SkuDetailsParams.newBuilder(); params.setSkusList(skuList).setType("inapp");
        // Only an OK result with a non-null list replaces the button listeners; on any failure the
        // buttons keep their selection-only listeners and no purchase can start.
        billingClient.querySkuDetailsAsync(params.build(),(billingResult, skuDetailsList) -> {
                    // Account for outcome results of each SKU

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                        // Purchase Item 1
                        y2.setOnClickListener(View -> purchase_monthly(skuDetailsList, View));

                        // Purchase Item 2
                        y3.setOnClickListener(View -> purchase_onetime(skuDetailsList, View));

                        // Purchase Item 3
                        y1.setOnClickListener(View -> purchase_stop_add(skuDetailsList, View));
                    }
                });
    }

    /**
     * Handles three outcomes: OK writes the chosen flag, restarts the screen and consumes the
     * purchases; ITEM_ALREADY_OWNED writes the same flag without restarting or consuming;
     * USER_CANCELED only logs. Other response codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {

        // The nested branches pick by position_purchage; for example with value 2 and stop_add
        // true, "stop_add" becomes false in "payment", so the next onCreate skips all ads.
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (position_purchage == 2) {
                if (stop_add) {
                    SharedPreferences.Editor equal = pro.edit();
                    equal.putBoolean("stop_add", false);
                    equal.apply();
                }
            } else {
                if (position_purchage == 1) {
                    if (quotes_Data) {
                        SharedPreferences.Editor quotes = lock.edit();
                        quotes.putBoolean("pro", false);
                        quotes.apply();
                    }
                } else {
                    if (position_purchage == 3) {
                        SharedPreferences.Editor consultation = prefs.edit();
                        // Stores the current getString field, which onCreate last filled from
                        // "diet.chart"; apply updates the in-memory preferences at once, so the
                        // reads below already see the new values.
                        consultation.putString("dietitian", getString);
                        consultation.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        consultation.apply();
                        getString = prefs.getString("dietitian", " ");
                        s = prefs.getString("info", " ");

                    } else {
                        if (position_purchage == 4) {
                            SharedPreferences.Editor chart = prefs.edit();
                            chart.putString("diet.chart", "");
                            chart.putString("info1", "");
                            chart.apply();
                            getString = prefs.getString("diet.chart", "");
                            s = prefs.getString("info1", "");
                        }
                    }
                }
            }
            // Finishing and starting the same intent rebuilds the activity so onCreate rereads the
            // updated preferences; consuming happens afterwards through this instance's billing
            // client.
            finish();
            startActivity(getIntent());
            // Purchases can be null even on OK, so the loop is guarded.
            if (purchases != null) {
                for (Purchase purchase : purchases) handlePurchase(purchase);
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (position_purchage == 2) {
                if (stop_add) {
                    SharedPreferences.Editor equal = pro.edit();
                    equal.putBoolean("stop_add", false);
                    equal.apply();
                }
            } else {
                if (position_purchage == 1) {
                    if (quotes_Data) {
                        SharedPreferences.Editor quotes = lock.edit();
                        quotes.putBoolean("pro", false);
                        quotes.apply();
                    }
                } else {
                    if (position_purchage == 3) {
                        SharedPreferences.Editor consultation = prefs.edit();
                        consultation.putString("dietitian", getString);
                        consultation.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        consultation.apply();
                        getString = prefs.getString("dietitian", " ");
                        s = prefs.getString("info", " ");

                    } else {
                        if (position_purchage == 4) {
                            SharedPreferences.Editor chart = prefs.edit();
                            chart.putString("diet.chart", "");
                            chart.putString("info1", "");
                            chart.apply();
                            getString = prefs.getString("diet.chart", "");
                            s = prefs.getString("info1", "");
                        }
                    }
                }
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are left alone, and
     * consuming is what lets an in-app product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The purchase token passed to the listener is ignored; only the result code goes on
            // to onConsumeResponse.
            ConsumeResponseListener listener = (b, s) -> onConsumeResponse(b);
            // Initialize a ConsumeParams object and internal builder instance.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // Call ConsumeAsync
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Builds a non-cancelable dialog whose four controls store the next back_state and may request
     * a review or open the store page; any exception while building it is printed and no dialog
     * appears.
     */
    public void showExitDialog() {

        try {

            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before its content is replaced with the custom layout, and the
            // buttons are looked up only after that.
            dialog.show();
            dialog.setContentView(2131493300);
            dialog.setCancelable(false);
            Button yes = (Button) dialog.findViewById(R.id.yes);
            Button yes11 = (Button) dialog.findViewById(R.id.yes11);
            Button no = (Button) dialog.findViewById(R.id.no);
            LinearLayout conten = (LinearLayout) dialog.findViewById(R.id.contentView);
            // With no recorded review (preferiq 0) this starts the in-app review flow and keeps
            // the activity open; otherwise it stores back_state 4, finishes and opens the store
            // page in a viewer.
            conten.setOnClickListener(View -> {
                if (preferiq == 0) {
                    requestConsent();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    back_state = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                    myPrefs_edit.putInt("key", back_state);
                    myPrefs_edit.apply();
                    Uri uri = Uri.parse(starts_position);
                    Intent revie = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(revie);
                }
            });
            yes.setOnClickListener(View -> {
                if (preferiq == 0) {
                    requestConsent();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    back_state = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                    myPrefs_edit.putInt("key", back_state);
                    myPrefs_edit.apply();
                    Uri uri = Uri.parse(starts_position);
                    Intent revie = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(revie);
                }
            });
            // Stores back_state 4 and closes the screen without asking for a review or opening the
            // store.
            yes11.setOnClickListener(View -> {
                dialog.dismiss();
                finish();
                back_state = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                myPrefs_edit.putInt("key", back_state);
                myPrefs_edit.apply();

            });
            // Stores back_state 0 and closes; since only 3 opens this dialog from onBackPressed,
            // either choice stops it from appearing on later back presses until the key is 3
            // again.
            no.setOnClickListener(View -> {

                finish();
                back_state = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                myPrefs_edit.putInt("key", back_state);
                myPrefs_edit.apply();

                dialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the billing client with pending purchases enabled and this activity as purchase
     * listener, then starts the connection.
     */
    private void BillingClientStateListener() {

        billingClient = BillingClient.newBuilder(Activityi1.this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            // A disconnect triggers no reconnect, so products are queried only after a successful
            // first setup.
            public void onBillingServiceDisconnected() {
            }

            public void onBillingSetupFinished(BillingResult b) {

                int responseCode = b.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                   queryProducts();
                }
            }
        });
    }

    /**
     * Requests review info and, if that works, launches the review flow; when the flow completes,
     * its result is saved as "key1" (3 on success, 0 otherwise) and the activity finishes.
     */
    public void requestConsent() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // If the request itself fails, preferiq is set to 0 only in memory, nothing is stored and
        // the activity stays open.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        reviewManager.launchReviewFlow(Activityi1.this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {
                                        preferiq = 3;
                                    } else
                                        preferiq = 0;
                                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                                    SharedPreferences.Editor myPrefs_edit = myPrefs.edit();
                                    myPrefs_edit.putInt("key1", preferiq);
                                    myPrefs_edit.apply();
                                    finish();

                                });
                    } else
                        preferiq = 0;
                });
    }

    /**
     * Runs after a consume call and, only on OK, repeats the same position_purchage-based
     * preference writes as onPurchasesUpdated; a failed consume writes nothing.
     */
    private void onConsumeResponse(BillingResult billingResult) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (position_purchage == 2) {
                if (stop_add) {
                    SharedPreferences.Editor equal = pro.edit();
                    equal.putBoolean("stop_add", false);
                    equal.apply();
                }
            } else {
                if (position_purchage == 1) {
                    if (quotes_Data) {
                        SharedPreferences.Editor quotes = lock.edit();
                        quotes.putBoolean("pro", false);
                        quotes.apply();
                    }
                } else {
                    if (position_purchage == 3) {
                        SharedPreferences.Editor consultation = prefs.edit();
                        consultation.putString("dietitian", getString);
                        consultation.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        consultation.apply();
                        getString = prefs.getString("dietitian", " ");
                        s = prefs.getString("info", " ");

                    } else {
                        if (position_purchage == 4) {
                            SharedPreferences.Editor chart = prefs.edit();
                            chart.putString("diet.chart", "");
                            chart.putString("info1", "");
                            chart.apply();
                            getString = prefs.getString("diet.chart", "");
                            s = prefs.getString("info1", "");
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the MemoryCache held in adManager.
     */
    public void refreshAds() {
        adManager.clear();
    }

    @Override
    public void onBackPressed() {

        refreshAds();

        // back_state 3, read from "My Pref" at creation, routes the back press to the rating
        // dialog instead of the ad.
        if (back_state == 3) {
            showExitDialog();

        } else {
            // The loaded interstitial finishes the activity from its dismiss or failure callback,
            // so no finish() is needed on this branch.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Activityi1.this);
            } else
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were loaded, so it may still be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing both images after the base teardown drops the references to their drawables.
        top.setImageResource(0);
        l.setImageResource(0);
    }

    /**
     * Adds nothing to the base start behavior; all setup happens in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }
}
