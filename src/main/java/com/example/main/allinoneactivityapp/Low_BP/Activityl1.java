/*
 * Runs a screen that shows one image, offers four in-app products, shows ads unless a stored flag
 * turns them off, and takes over the back button. onCreate reads several SharedPreferences files
 * into fields, connects the Play Billing client and wires the buttons; once product details
 * arrive, three buttons are rebound to start purchase flows. Purchase results reach
 * onPurchasesUpdated, which writes preference flags chosen by purchaseType, restarts the activity
 * and consumes each purchase, and onConsumeResponse repeats the same writes when a consume
 * succeeds. A back press shows a rating dialog when the stored exit key is 3, and otherwise shows
 * a loaded interstitial whose dismissal finishes the activity. The rating buttons run the Play
 * in-app review flow until its success is recorded under the key1 preference.
 */
package com.example.main.allinoneactivityapp.Low_BP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityl1 extends Activity implements PurchasesUpdatedListener {
    /**
     * Cleared by initAdConsent and again at the start of every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    int adDelay;
    Button b1, b2, b3, b4;
    BillingClient billingClient;
    FrameLayout adFrame;
    SharedPreferences chartPrefs;
    TextView continueLink;
    String info;
    LinearLayout adLayout;
    InterstitialAd interstitialAd;
    /**
     * isExit mirrors the "key" int in "My Pref": 3 makes the back press open the rating dialog,
     * and the dialog buttons store 0 or 4. isPurchased1 mirrors "key1": 0 until a review flow
     * completes successfully, then 3.
     */
    int isPurchased1, isExit;
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    /**
     * Chooses which preference a successful purchase updates: 1 clears "pro", 2 clears "stop_add",
     * 3 writes the dietitian text and 4 empties the chart strings. Any other value, including the
     * starting 0, changes nothing.
     */
    int purchaseType = 0;
    /**
     * Read from "stop_add" with a default of true, so ads load until a purchase of type 2 stores
     * false.
     */
    Boolean removeAdKey;
    /**
     * Read from "pro" with a default of true; a purchase of type 1 writes false only while this is
     * still true.
     */
    Boolean proVersionKey;
    SharedPreferences delayPrefs;
    SharedPreferences proPrefs;
    ImageView resultImage;
    SharedPreferences dietitianPrefs;
    private AdView mAdView;
    String dietitain, title1;
    String storeLink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    LinearLayout tableAdLayout;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only through finish(),
        // either directly, after the interstitial is dismissed, or from a dialog button.
        adHelper.clear();
        if ( this.isExit == 3) {
            showRateDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lowbp);
        System.gc();
        Runtime.getRuntime().gc();
        initAdConsent();

        // Both reads below use the same "taylor" file, so dietitain and info end up holding the
        // "diet.chart" and "info1" values and not "dietitian" and "info".
        this.title1 = getResources().getString(R.string.app_name);
        this.dietitianPrefs = getSharedPreferences("taylor", MODE_PRIVATE);
        this.dietitain = this.dietitianPrefs.getString("dietitian", "");
        this.info = this.dietitianPrefs.getString("info", "");
        this.chartPrefs = getSharedPreferences("taylor", MODE_PRIVATE);
        this.dietitain = this.chartPrefs.getString("diet.chart", "");
        this.info = this.chartPrefs.getString("info1", "");
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both default to 0, so on a first launch the back press skips the dialog and the rating
        // buttons start the review flow.
        this.isExit = this.myPrefs.getInt("key", 0);
        this.isPurchased1 = this.myPrefs.getInt("key1", 0);


        this.delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        this.adDelay = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        this.removeAdKey = this.paymentPrefs.getBoolean("stop_add", true);
        this.proPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        this.proVersionKey = this.proPrefs.getBoolean("pro", true);
        // Connects to billing before any view is bound; product buttons are rebound only after the
        // asynchronous connection and query succeed.
        setupBillingClient();
        this.resultImage = findViewById(R.id.home_imageview);
        this.resultImage.setImageResource(R.drawable.lowbp);
        System.gc();
        Runtime.getRuntime().gc();
        initAdConsent();

        this.b3 = findViewById(R.id.button);
        this.b1 =  findViewById(R.id.button2);
        this.b2 =  findViewById(R.id.button3);
        this.b4 = findViewById(R.id.button4);

        // These listeners only set purchaseType; bindSkuButtons later replaces them for b1, b2 and
        // b3 once product details load, after which these clicks no longer change purchaseType.
        this.b1.setOnClickListener(v -> Activityl1.this.selectChartMode(v));
        this.b3.setOnClickListener(v -> Activityl1.this.selectDietitianMode(v));
        this.b2.setOnClickListener(v -> Activityl1.this.selectConsultMode(v));
        this.title1 = getResources().getString(R.string.app_name);
        this.continueLink = findViewById(R.id.continueList);
        this.continueLink.setOnClickListener(view -> Activityl1.this.openMainActivity(view));
        // The link starts hidden and nothing shown here makes it visible again.
        this.continueLink.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.mFntIv)).setOnClickListener(view -> Activityl1.this.onBackClick(view));
        ((Button) findViewById(R.id.buttonContactUs)).setOnClickListener(view -> Activityl1.this.openBusinessSupport(view));
        this.adLayout = findViewById(R.id.adLayout);
        this.adLayout.setVisibility(View.GONE);
        this.tableAdLayout = findViewById(R.id.bottomAdLayout);
        this.tableAdLayout.setVisibility(View.GONE);
        this.b4.setOnClickListener(view -> Activityl1.this.openProLowBp(view));

        // Every ad view and ad load sits behind this flag, so after "stop_add" becomes false no
        // interstitial exists and the back press finishes the activity directly.
        if (this.removeAdKey) {
            loadInterstitialAd();
            this.mAdView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded shows it together with its container, so a
            // failed load leaves no empty space.
            this.mAdView.setVisibility(View.GONE);
            AdRequest build = new AdRequest.Builder().build();
            this.mAdView.loadAd(build);
            this.mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Activityl1.this.mAdView.setVisibility(View.VISIBLE);
                    Activityl1.this.adLayout.setVisibility(View.VISIBLE);
                }
            });
            this.adFrame = findViewById(R.id.bottomAdFrame);
            NativeAdLoader.load(this, this.adFrame, (LinearLayout) findViewById(R.id.nativeAdLayout));
        }
    }


    @Override
    protected void onDestroy() {
        // The banner exists only when removeAdKey was true, hence the null check.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Clears the drawable from the image view after the activity has been torn down.
        this.resultImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void selectChartMode(View view) {
        this.purchaseType = 4;
    }


    private void selectDietitianMode(View view) {
        this.purchaseType = 3;
    }


    private void selectConsultMode(View view) {
        // Sets the same value as selectDietitianMode, so both buttons lead to the type 3
        // preference write.
        this.purchaseType = 3;
    }


    private void openMainActivity(View view) {
        startActivity(new Intent(this, Activityl2.class));
        // Finishing here keeps this screen out of the back stack, so returning from Activityl2
        // does not land back on it.
        finish();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void openProLowBp(View view) {
        startActivity(new Intent(this, Prolowbp.class));
    }

    /**
     * finish() only schedules closing, so the preference write below still runs; storing 0 means
     * the next back press goes to the interstitial path instead of the dialog.
     */
    private void onExitConfirmed(AlertDialog alertDialog, View view) {
        finish();
        this.isExit = 0;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor edit = this.myPrefs.edit();
        edit.putInt("key", this.isExit);
        edit.apply();
        alertDialog.dismiss();
    }

    private void onRateNowClicked(AlertDialog alertDialog, View view) {
        // While no review has been recorded, this button starts the in-app review flow instead;
        // handlePurchaseResult then stores the result and finishes the activity.
        if (this.isPurchased1 == 0) {
            checkPurchases();
            alertDialog.dismiss();
            return;
        }
        alertDialog.dismiss();
        finish();
        // Storing 4 means later back presses skip the dialog, since only 3 opens it.
        this.isExit = 4;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor edit = this.myPrefs.edit();
        edit.putInt("key", this.isExit);
        edit.apply();
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.storeLink)));
    }

    private void onRateLaterClicked(AlertDialog alertDialog, View view) {
        if (this.isPurchased1 == 0) {
            checkPurchases();
            alertDialog.dismiss();
            return;
        }
        alertDialog.dismiss();
        finish();
        this.isExit = 4;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor edit = this.myPrefs.edit();
        edit.putInt("key", this.isExit);
        edit.apply();
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.storeLink)));
    }

    /**
     * Closes without the review flow or the store page, still storing 4 so the dialog is not
     * offered again.
     */
    private void onDismissRateClicked(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        this.isExit = 4;
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor edit = this.myPrefs.edit();
        edit.putInt("key", this.isExit);
        edit.apply();
    }



    /**
     * Runs when the launched review flow completes: success stores 3 under "key1", so later rating
     * buttons open the store page instead, and failure stores 0. The activity finishes either way.
     */
    private void handlePurchaseResult(Task task) {
        if (task.isSuccessful()) {
            this.isPurchased1 = 3;
        } else {
            this.isPurchased1 = 0;
        }
        this.myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        Editor edit = this.myPrefs.edit();
        edit.putInt("key1", this.isPurchased1);
        edit.apply();
        finish();
    }

    /**
     * A failed review request sets isPurchased1 to 0 only in memory and does not finish the
     * activity or store anything.
     */
    private void handleSubscriptionCheck(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> Activityl1.this.handlePurchaseResult(task1));
        } else {
            this.isPurchased1 = 0;
        }
    }

    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad is kept in the field; showInterstitialOrFinish uses it on the back press
        // and finishes immediately when it is still null.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd object) {
                c((InterstitialAd) object);
            }

            public void c(InterstitialAd interstitialAd) {
                Activityl1.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing on dismissal or on a failure to show makes the interstitial
                        // the last step of the back press; clearing the field stops a second show
                        // of the same ad.
                        Activityl1.this.finish();
                        Activityl1.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Activityl1.this.interstitialAd = null;
                        Activityl1.this.finish();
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

    private void setupBillingClient() {
        // This activity is registered as the purchase listener, so every purchase result arrives
        // in onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK; any other setup result leaves the
                // buttons with their onCreate listeners.
                if (billingResult.getResponseCode() == 0) {
                    Activityl1.this.queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void showInterstitialOrFinish() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
            return;
        }
        finish();
    }

    /**
     * Runs after consumeAsync finishes and, on code 0, repeats the preference write of
     * onPurchasesUpdated for the current purchaseType. Example: with purchaseType 4 it stores
     * empty "diet.chart" and "info1" strings and reloads them into dietitain and info.
     */
    private void onConsumeResponse(BillingResult billingResult, String str) {
        if (billingResult.getResponseCode() == 0) {
            int i = this.purchaseType;
            if (i != 2) {
                if (i == 3) {
                    Editor edit = this.dietitianPrefs.edit();
                    edit.putString("dietitian", this.dietitain);
                    edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit.apply();
                    this.dietitain = this.dietitianPrefs.getString("dietitian", " ");
                    this.info = this.dietitianPrefs.getString("info", " ");
                } else if (i != 4) {
                    // Type 1 changes "pro" only while proVersionKey is still true; any type other
                    // than 1 to 4 returns without writing.
                    if (i != 1 || !this.proVersionKey) {
                        return;
                    }
                    Editor edit2 = this.proPrefs.edit();
                    edit2.putBoolean("pro", false);
                    edit2.apply();
                } else {
                    Editor edit3 = this.chartPrefs.edit();
                    edit3.putString("diet.chart", "");
                    edit3.putString("info1", "");
                    edit3.apply();
                    this.dietitain = this.chartPrefs.getString("diet.chart", "");
                    this.info = this.chartPrefs.getString("info1", "");
                }
            } else if (!this.removeAdKey) {
            } else {
                Editor edit2 = this.paymentPrefs.edit();
                edit2.putBoolean("stop_add", false);
                edit2.apply();
            }
        }
    }

    private void buyChartSku(List<SkuDetails> list, View view) {
        try {
            // Uses the second entry of the returned details list; the catch also absorbs an
            // IndexOutOfBoundsException when fewer than two details come back.
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    private void buyDietitianSku(List<SkuDetails> list, View view) {
        try {
            // Launches the same second list entry as buyChartSku.
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    private void buyProSku(List<SkuDetails> list, View view) {
        try {
            // Uses the first entry, so an empty details list ends up in the catch.
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    private void bindSkuButtons( BillingResult billingResult,  List list) {
        // A failed query or a null list leaves the listeners from onCreate in place.
        if (billingResult.getResponseCode() != 0 || list == null) {
            return;
        }
        // Each lambda captures the same details list, so the index each button uses decides which
        // product it buys.
        this.b3.setOnClickListener(view -> Activityl1.this.buyChartSku(list, view));
        this.b2.setOnClickListener(view -> Activityl1.this.buyDietitianSku(list, view));
        this.b1.setOnClickListener(view -> Activityl1.this.buyProSku(list, view));
    }
    public void queryProducts() {
        // All four product IDs are queried as one-time "inapp" products in a single request, and
        // the response goes to bindSkuButtons.
        ArrayList arrayList = new ArrayList();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder c = SkuDetailsParams.newBuilder();
        c.setSkusList(arrayList).setType("inapp");
        this.billingClient.querySkuDetailsAsync(c.build(), (billingResult, skuDetailsList) -> Activityl1.this.bindSkuButtons(billingResult, skuDetailsList));
    }

    //Show rating dialog
    public void showRateDialog() {
        try {
            // setContentView is called after show(), so the custom layout replaces the dialog
            // content once the window exists.
            final AlertDialog show = new AlertDialog.Builder(this).create();
            show.show();
            show.setContentView(R.layout.m_rate_dialog);
            // Not cancelable, so the dialog can only be closed through one of the four click
            // targets wired below.
            show.setCancelable(false);
            Button button =  show.findViewById(R.id.rate_remind_btn);
            Button button2 =  show.findViewById(R.id.rate_later_btn);
            Button button3 = show.findViewById(R.id.rate_size_btn);
            ((LinearLayout) show.findViewById(R.id.agreed_layout)).setOnClickListener(view -> Activityl1.this.onRateNowClicked(show, view));
            button.setOnClickListener(view -> onRateLaterClicked(show, view));
            button2.setOnClickListener(view -> onDismissRateClicked(show, view));
            button3.setOnClickListener(view -> onExitConfirmed(show, view));
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    public void checkPurchases() {
        // Asks Play for a ReviewInfo; the result goes to handleSubscriptionCheck, which launches
        // the review flow with it.
        ReviewManager c = ReviewManagerFactory.create(this);
        c.requestReviewFlow().addOnCompleteListener(task -> Activityl1.this.handleSubscriptionCheck(c, task));
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Code 0 (OK) writes the flag for the current purchaseType, restarts this activity so
        // onCreate rereads the changed preferences, and consumes each returned purchase.
        if (billingResult.getResponseCode() == 0) {
            int i = this.purchaseType;
            if (i != 2) {
                if (i == 3) {
                    Editor edit = this.dietitianPrefs.edit();
                    edit.putString("dietitian", this.dietitain);
                    edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit.apply();
                    this.dietitain = this.dietitianPrefs.getString("dietitian", " ");
                    this.info = this.dietitianPrefs.getString("info", " ");
                } else if (i == 4) {
                    Editor edit2 = this.chartPrefs.edit();
                    edit2.putString("diet.chart", "");
                    edit2.putString("info1", "");
                    edit2.apply();
                    this.dietitain = this.chartPrefs.getString("diet.chart", "");
                    this.info = this.chartPrefs.getString("info1", "");
                } else if (i == 1 && this.proVersionKey) {
                    Editor edit3 = this.proPrefs.edit();
                    edit3.putBoolean("pro", false);
                    edit3.apply();
                }
            } else if (this.removeAdKey) {
                Editor edit4 = this.paymentPrefs.edit();
                edit4.putBoolean("stop_add", false);
                edit4.apply();
            }
            finish();
            // The new instance reads the preference values written just above through apply, while
            // this instance goes on to consume the purchases.
            startActivity(getIntent());
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    handlePurchase((Purchase) it.next());
                }
                return;
            }
            return;
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() != 7) {
            return;
        } else {
            // Code 7 (ITEM_ALREADY_OWNED) applies the same writes as a new purchase but neither
            // restarts the activity nor consumes anything.
            int i2 = this.purchaseType;
            if (i2 != 2) {
                if (i2 == 3) {
                    Editor edit5 = this.dietitianPrefs.edit();
                    edit5.putString("dietitian", this.dietitain);
                    edit5.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit5.apply();
                    this.dietitain = this.dietitianPrefs.getString("dietitian", " ");
                    this.info = this.dietitianPrefs.getString("info", " ");
                } else if (i2 == 4) {
                    Editor edit6 = this.chartPrefs.edit();
                    edit6.putString("diet.chart", "");
                    edit6.putString("info1", "");
                    edit6.apply();
                    this.dietitain = this.chartPrefs.getString("diet.chart", "");
                    this.info = this.chartPrefs.getString("info1", "");
                } else if (i2 == 1 && this.proVersionKey) {
                    Editor edit7 = this.proPrefs.edit();
                    edit7.putBoolean("pro", false);
                    edit7.apply();
                }
            } else if (this.removeAdKey) {
                Editor edit8 = this.paymentPrefs.edit();
                edit8.putBoolean("stop_add", false);
                edit8.apply();
            }
        }

        return;
    }

    public void initAdConsent() {
        adHelper.clear();
    }

    void handlePurchase(Purchase purchase) {
        // State 1 is PurchaseState.PURCHASED; pending purchases are skipped and not consumed, so
        // they can be bought again only after consumption.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams b = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // Consuming makes the one-time product buyable again, and the callback repeats the
            // preference write for the current purchaseType.
            this.billingClient.consumeAsync(b, (billingResult, str) -> Activityl1.this.onConsumeResponse(billingResult, str));
        }
    }


}
