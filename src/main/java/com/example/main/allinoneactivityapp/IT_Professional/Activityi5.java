/*
 * Shows a screen with two tip images, ads and in-app purchase buttons, and runs the exit flow.
 * onCreate reads saved flags from several SharedPreferences files, loads banner, interstitial and
 * native ads only while the stop_add flag is still true, and connects the billing client. Once
 * billing connects, checkPurchases queries four one-time products and rewires three buttons to
 * start a purchase. onPurchasesUpdated then rewrites the saved value picked by pay1 and consumes
 * each purchase. Back navigation shows an exit dialog when the saved key is 3, and otherwise shows
 * the interstitial, whose dismissal finishes the activity.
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

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activityi5 extends Activity implements PurchasesUpdatedListener {

    /**
     * Found and loaded only when stoped is true, so it stays null otherwise; onDestroy checks for
     * that.
     */
    private AdView adView;
    ImageView i1, i2;
    BillingClient billingClient;
    Button b3;
    Button b4;
    Button b2;
    Button b1;
    String s;
    FrameLayout nativeAdContainer;
    // pay1: purchase option chosen by the buy buttons, key: saved exit state, k: ad delay setting
    int pay1, key, k;
    /**
     * diet and diet1 both open the same "diet_store" file. s1 holds stop_add, s3 holds pro, s4
     * holds the ints "key" and "key1", and s5 holds the delay value.
     */
    SharedPreferences diet, diet1, s1, s3, s4, s5;
    String schart, dietval;

    /**
     * Loaded from "key1". It is 0 until a review flow completes successfully, then 3, and the exit
     * dialog buttons branch on it.
     */
    int pay = 0;
    MemoryCache adManager = new MemoryCache();
    /**
     * Null until a load succeeds, and set back to null once the ad is dismissed or fails to show.
     */
    InterstitialAd interstitialAd;
    /**
     * Both default to true when the preference was never written. The purchase handlers write
     * false for the product chosen by pay1.
     */
    Boolean stoped, pro;
    LinearLayout ad1, l;
    String url = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    TextView t1, t2;

    /**
     * Launches the billing flow for element 0 of the list the query returned. An empty list throws
     * IndexOutOfBoundsException, which the catch prints, so the click does nothing. The result
     * arrives later in onPurchasesUpdated, so the response code read here is discarded.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityi5.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the product-details callback. It wires buttons only when the response is OK and
     * the list is non-null. setOnClickListener replaces the listeners set in onCreate, so after
     * wiring, b1, b2 and b3 no longer change pay1. b4 keeps its listener.
     */
    private void wireBuyButtons(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            b2.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));


            b3.setOnClickListener(v -> buySecondSkuAlt(skuDetailsList, v));

            b1.setOnClickListener(v -> buySecondSku(skuDetailsList, v));
        }
    }

    /**
     * Value 4 selects the diet chart branch in the purchase handlers, where both diet chart
     * strings are overwritten with empty strings.
     */
    private void selectDietChartMode(View v) {
        pay1 = 4;

    }

    /**
     * Value 3 selects the dietitian branch, which saves dietval together with the fixed info
     * message.
     */
    private void selectDietitianMode(View v) {
        pay1 = 3;

    }

    private void selectDietitianModeAgain(View v) {
        pay1 = 3;
    }

    /**
     * finish comes after startActivity, so this screen does not stay on the back stack.
     * openProActivity, by contrast, keeps it.
     */
    private void openPrimaryTips(View v) {
        Intent i = new Intent(Activityi5.this, Activityi4.class);
        startActivity(i);
        finish();
    }

    private void openBackCareTips(View v) {
        Intent i = new Intent(Activityi5.this, Back_care_tips.class);
        startActivity(i);
        finish();
    }

    private void openProActivity(View v) {
        Intent i = new Intent(this, Proit.class);
        this.startActivity(i);
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        Intent in = new Intent(Activityi5.this, Choose_Bussiness_support.class);
        startActivity(in);
    }

    /**
     * Stores key 4 under "key" in "My Pref", which the next onCreate reads back into key. Any
     * value other than 3 makes onBackPressed take the interstitial path instead of this dialog.
     */
    private void confirmExitState4(AlertDialog d, View v) {
        d.dismiss();
        finish();
        key = 4;
        s4 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = s4.edit();
        editor.putInt("key", key);
        editor.apply();
    }

    /**
     * Same as confirmExitState4 but stores key 0. The dialog is dismissed last here.
     */
    private void confirmExitState0(AlertDialog d, View v) {
        finish();
        key = 0;
        s4 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = s4.edit();
        editor.putInt("key", key);
        editor.apply();
        d.dismiss();
    }

    /**
     * When pay is 0, it requests the in-app review flow and dismisses the dialog right away
     * without waiting for the review. Otherwise it saves key 4, finishes, and opens the store page
     * through an ACTION_VIEW intent.
     */
    private void onExitRateClicked(AlertDialog d, View v) {
        if (pay == 0) {
            refreshAds();
            d.dismiss();
        } else {
            d.dismiss();
            finish();
            key = 4;
            s4 = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = s4.edit();
            editor.putInt("key", key);
            editor.apply();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Behaves exactly like onExitRateClicked. showExitDialog attaches it to the rate button, while
     * the other one goes on the ad1 layout.
     */
    private void onExitRateClickedAgain(AlertDialog d, View v) {
        if (pay == 0) {
            refreshAds();
            d.dismiss();
        } else {
            d.dismiss();
            finish();
            key = 4;
            s4 = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = s4.edit();
            editor.putInt("key", key);
            editor.apply();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs when launchReviewFlow completes. pay becomes 3 on success or 0 on failure, and is saved
     * as "key1" so the next onCreate restores it. The activity then finishes in both cases.
     */
    private void onPurchaseStatusChecked(Task det) {
        if (det.isSuccessful()) {
            pay = 3;
        } else {
            pay = 0;
        }

        s4 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = s4.edit();
        editor.putInt("key1", pay);
        editor.apply();

        finish();
    }

    /**
     * Image resources are cleared after super.onDestroy. The i2 used here is the field bound to
     * R.id.i2, not the local declared in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        i1.setImageResource(0);
        i2.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * onCreate calls this twice; onBackPressed calls adManager.clear directly instead.
     */
    public void refreshAdHelper() {
        adManager.clear();
    }

    /**
     * Loading is asynchronous. On success the ad is stored in the field and given a content
     * callback. Both dismissal and show failure finish the activity, so showing the ad stands in
     * for the direct finish in showInterstitialOrFinish. A failed load is not overridden, so the
     * field stays null.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityi5.this, getString(R.string.admob_interitial_id), adRequest, new InterstitialAdLoadCallback() {

            public void onAdLoaded(InterstitialAd interstitialAd) {
                Activityi5.this.interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        Activityi5.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityi5.this.interstitialAd = null;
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
     * Response code 0 is BillingResponseCode.OK, and product details are queried only then. If
     * setup fails, the buttons keep their onCreate listeners. The activity is registered as the
     * purchase listener, so purchase results reach onPurchasesUpdated.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(Activityi5.this).enablePendingPurchases().setListener(Activityi5.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    checkPurchases();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The field is null when ads were never loaded because stoped was false, or when the load has
     * not finished yet. In those cases the activity just finishes.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityi5.this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback. On OK it repeats the preference writes from onPurchasesUpdated for the
     * current pay1. For example, with pay1 2 and stoped true it writes stop_add false. The stoped
     * field itself stays true until the next onCreate reads the file.
     */
    private void resetPurchaseFlags(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {

            if (pay1 == 2) {
                if (!stoped) {
                    return;
                }
                SharedPreferences.Editor e1 = s1.edit();
                e1.putBoolean("stop_add", false);
                e1.apply();
            } else if (pay1 == 1) {
                if (!pro) {
                    return;
                }
                SharedPreferences.Editor e3 = s3.edit();
                e3.putBoolean("pro", false);
                e3.apply();
            } else if (pay1 == 3) {
                // Writes the current dietval back with the info message, then reads both into
                // fields. apply updates the in-memory preferences at once, so the reads return the
                // values just written.
                SharedPreferences.Editor editor = diet1.edit();
                editor.putString("dietitian", dietval);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietval = diet1.getString("dietitian", " ");
                s = diet1.getString("info", " ");
            } else if (pay1 == 4) {
                SharedPreferences.Editor editor = diet.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietval = diet.getString("diet.chart", "");
                s = diet.getString("info1", "");
            }
        }
    }


    /**
     * Uses element 1 of the returned list. A list with fewer than two entries throws, and the
     * catch prints the exception.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityi5.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests details for four INAPP product ids. The answer arrives asynchronously and is handed
     * to wireBuyButtons.
     */
    public void checkPurchases() {
        java.util.List skuList = new java.util.ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (responseCode, skuDetailsList) -> wireBuyButtons(responseCode, skuDetailsList));
    }

    /**
     * Same as buySecondSku, but wired to b3 instead of b1.
     */
    private void buySecondSkuAlt(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityi5.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are left as they are.
     * Consuming makes the product purchasable again, and the result is handled by
     * resetPurchaseFlags.
     */
    void handlePurchase(Purchase purchease) {

        if (purchease.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams c = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchease.getPurchaseToken())
                    .build();

            ConsumeResponseListener con = (billingResult, purchaseToken) -> resetPurchaseFlags(billingResult, purchaseToken);

            billingClient.consumeAsync(c, con);

        }
    }

    /**
     * setContentView comes after show because AlertDialog installs its own layout when first
     * shown. The dialog is not cancelable, so only its buttons close it. Any exception while
     * finding or wiring views is caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Activityi5.this).create();
            dialog.show();
            dialog.setContentView(R.layout.exitdilogtwotextview);
            dialog.setCancelable(false);
            Button rate = dialog.findViewById(R.id.btnRate);
            Button rate1 = dialog.findViewById(R.id.btnRate1);
            Button exit = dialog.findViewById(R.id.btnExit1);
            // This local shadows the ad1 field and refers to a view inside the dialog layout.
            LinearLayout ad1 = dialog.findViewById(R.id.ad1);
            ad1.setOnClickListener(v -> onExitRateClicked(dialog, v));
            rate.setOnClickListener(v -> onExitRateClickedAgain(dialog, v));
            rate1.setOnClickListener(v -> confirmExitState4(dialog, v));
            exit.setOnClickListener(v -> confirmExitState0(dialog, v));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests a ReviewInfo asynchronously and hands the task to checkPurchaseStatus; it does not
     * load any ads.
     */
    public void refreshAds() {


        ReviewManager reviewManager = ReviewManagerFactory.create(Activityi5.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(det -> checkPurchaseStatus(reviewManager, det));
    }

    /**
     * On success it launches the review flow with the ReviewInfo result. On failure it sets pay to
     * 0 in memory only, without saving or finishing.
     */
    private void checkPurchaseStatus(ReviewManager reviewManager, Task det) {
        if (det.isSuccessful()) {
            reviewManager.launchReviewFlow(Activityi5.this, (ReviewInfo) det.getResult()).addOnCompleteListener(c -> onPurchaseStatusChecked(c));
        } else {
            pay = 0;
        }
    }

    /**
     * On OK, pay1 chooses which saved value to rewrite: 2 clears stop_add, 1 clears pro, 3 saves
     * the dietitian info, 4 empties the diet chart strings. Any other pay1, including the default
     * 0, writes nothing. USER_CANCELED only logs. ITEM_ALREADY_OWNED does the same writes but
     * neither restarts nor consumes. Other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == 0) {
            if (pay1 == 2) {
                if (stoped) {
                    SharedPreferences.Editor e1 = s1.edit();
                    e1.putBoolean("stop_add", false);
                    e1.apply();
                }
            } else if (pay1 == 1) {
                if (pro) {
                    SharedPreferences.Editor e3 = s3.edit();
                    e3.putBoolean("pro", false);
                    e3.apply();
                }
            } else if (pay1 == 3) {
                SharedPreferences.Editor editor = diet1.edit();
                editor.putString("dietitian", dietval);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietval = diet1.getString("dietitian", " ");
                s = diet1.getString("info", " ");
            } else if (pay1 == 4) {
                SharedPreferences.Editor editor = diet.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietval = diet.getString("diet.chart", "");
                s= diet.getString("info1", "");
            }
            // Finishing and restarting with the same intent runs onCreate again, so the ad and
            // flag fields are reloaded from the updated preferences.
            finish();
            startActivity(getIntent());
            // These purchases are consumed after the restart is requested, since the method keeps
            // running after finish.
            if (purchases != null) {
                for (Purchase p : purchases) {
                    handlePurchase(p);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Same writes as the OK branch, except that a stoped or pro already false returns
            // early without writing.
            if (pay1 == 2) {
                if (!stoped) {
                    return;
                }
                SharedPreferences.Editor e1 = s1.edit();
                e1.putBoolean("stop_add", false);
                e1.apply();
            } else if (pay1 == 1) {
                if (!pro) {
                    return;
                }
                SharedPreferences.Editor e3 = s3.edit();
                e3.putBoolean("pro", false);
                e3.apply();
            } else if (pay1 == 3) {
                SharedPreferences.Editor editor = diet1.edit();
                editor.putString("dietitian", dietval);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                dietval = diet1.getString("dietitian", " ");
                s = diet1.getString("info", " ");
            } else if (pay1 == 4) {
                SharedPreferences.Editor editor = diet.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();

                dietval = diet.getString("diet.chart", "");
                s = diet.getString("info1", "");
            }


        }


    }

    /**
     * The saved key decides the path: 3 shows the exit dialog, and anything else shows the
     * interstitial or finishes.
     */
    @Override
    public void onBackPressed() {

        adManager.clear();
        if (key == 3) {
            showExitDialog();

        } else {

            showInterstitialOrFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The billing callbacks that use b1 to b3 run only after this method returns, so the
        // buttons are found by the time they fire.
        setContentView(R.layout.dietchart);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAdHelper();
        schart = getResources().getString(R.string.devloped_by);
        diet1 = getSharedPreferences("diet_store", MODE_PRIVATE);
        // The results of these two reads are overwritten just below.
        dietval = diet1.getString("dietitian", "");
        s = diet1.getString("info", "");

        diet = getSharedPreferences("diet_store", MODE_PRIVATE);
        // diet opens the same file as diet1, and this second read overwrites dietval and s, so
        // they end up holding the diet chart values.
        dietval = diet.getString("diet.chart", "");
        s = diet.getString("info1", "");

        s4 = getSharedPreferences("My Pref", MODE_PRIVATE);
        key = s4.getInt("key", 0);
        pay = s4.getInt("key1", 0);
        s5 = getSharedPreferences("delay", MODE_PRIVATE);
        k = s5.getInt("ads", 1);
        s1 = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load until a stop-ads purchase writes false.
        stoped = s1.getBoolean("stop_add", true);
        s3 = getSharedPreferences("unlock", MODE_PRIVATE);
        pro = s3.getBoolean("pro", true);

        i1 = findViewById(R.id.i1);
        i2 = findViewById(R.id.i2);

        i1.setImageResource(R.drawable.ite6);
        i2.setImageResource(R.drawable.ite7);


        System.gc();
        Runtime.getRuntime().gc();



        refreshAdHelper();

        setupBillingClient();


        b1 = findViewById(R.id.buy);
        b2 = findViewById(R.id.sub);
        b3 = findViewById(R.id.buy3);
        b4 = findViewById(R.id.b4);


        b2.setOnClickListener(this::selectDietChartMode);
        b1.setOnClickListener(this::selectDietitianMode);
        b3.setOnClickListener(this::selectDietitianModeAgain);

        schart = getResources().getString(R.string.devloped_by);
        t1 = findViewById(R.id.tip1);
        t1.setOnClickListener(this::openPrimaryTips);


        t2 = findViewById(R.id.tip2);

        t2.setOnClickListener(this::openBackCareTips);

        // The tips and layout stay hidden. ad1 is shown only when the banner finishes loading.
        t1.setVisibility(View.GONE);
        t2.setVisibility(View.GONE);
        ad1 = findViewById(R.id.ad);
        ad1.setVisibility(View.GONE);


        l = findViewById(R.id.layout);
        l.setVisibility(View.GONE);

        b4.setOnClickListener(this::openProActivity);


        // Banner, interstitial and native ads are all skipped once stop_add is false.
        if (stoped) {
            loadInterstitial();
            adView = findViewById(R.id.adView);
            // Hidden until onAdLoaded makes it visible.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adView.setVisibility(View.VISIBLE);
                    // This ad1 is the field bound to R.id.ad, because the local ad1 below is not
                    // yet in scope here.
                    ad1.setVisibility(View.VISIBLE);
                }
            });

            // This local, bound to R.id.l8, is the layout passed to NativeAdLoader together with
            // the container.
            LinearLayout ad1 = findViewById(R.id.l8);

            nativeAdContainer = findViewById(R.id.adContainer);


            NativeAdLoader.load(this, nativeAdContainer, ad1);
        }


        // This local shadows the i2 field, which onDestroy still clears.
        ImageView i2 = findViewById(R.id.testi);
        i2.setOnClickListener(this::goBack);

        Button support = findViewById(R.id.support);

        support.setOnClickListener(this::openSupport);


    }
}
