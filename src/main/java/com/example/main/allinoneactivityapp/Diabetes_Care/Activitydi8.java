/*
 * Runs a diabetes diet purchase screen that sells one-time Google Play Billing items and, while
 * the stored "stop_add" flag stays true, shows banner, interstitial and native ads. onCreate reads
 * flags from several SharedPreferences files and connects the BillingClient; once setup succeeds,
 * querySkuDetails fetches product details and its callback rebinds the purchase buttons to start
 * billing flows. A finished purchase returns through onPurchasesUpdated, which writes the
 * preference change chosen by paymentProcessState, restarts the activity so onCreate reads the new
 * values, and passes each purchase to handlePurchase for consumption. The back path uses the
 * stored "key" value to choose between a rate-or-exit dialog and an interstitial.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the BillingClient's purchase listener in onCreate, so results of every billing
 * flow launched here arrive in onPurchasesUpdated.
 */
public class Activitydi8 extends Activity implements PurchasesUpdatedListener {

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Each branch persists one outcome: SUBS clears "stop_add", which turns ads off on the
        // next onCreate; INAPP clears "pro"; QUERY_ONLY blanks "diet.chart" and "info1"; CONSULT
        // stores contact1 under "dietitian" with a note to email the order number. The in-memory
        // fields are then reread so they match what was just written.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (paymentProcessState == PAYMENT_PROCESS_SUBS){
                // Writes only while the flag is still true, so a repeat purchase leaves an
                // already-false flag untouched.
                if (stopAddPayment){
                    SharedPreferences.Editor sub1 = paymentget.edit();
                    sub1.putBoolean("stop_add", false);
                    sub1.apply();
                }
            }
           else if (paymentProcessState == PAYMENT_PROCESS_INAPP){
                if (proUnclocked)
                {
                    SharedPreferences.Editor sub2 = unlockget.edit();
                    sub2.putBoolean("pro", false);
                    sub2.apply();
                }
            }
            else if (paymentProcessState == PAYMENT_PROCESS_QUERY_ONLY) {
                SharedPreferences.Editor sub3 = myGet.edit();
                sub3.putString("diet.chart", "");
                sub3.putString("info1", "");
                sub3.apply();
                // apply() updates the in-memory map at once, so these reads return the empty
                // strings just written.
                contact1 = myGet.getString("diet.chart", "");
                myGet1 = myGet.getString("info1", "");

            }
           else if (paymentProcessState == PAYMENT_PROCESS_CONSULT) {
                SharedPreferences.Editor sub3 = contact.edit();
                // contact1 holds the value last loaded into it, which after onCreate is the
                // "diet.chart" entry.
                sub3.putString("dietitian", contact1);
                sub3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                sub3.apply();
                contact1 = contact.getString("dietitian", " ");
                myGet1 = contact.getString("info", " ");

            }
            // Restarting with the same intent makes the new instance's onCreate reread the changed
            // preferences. The loop below still runs on this finishing instance.
            finish();
            startActivity(getIntent());

            // The list can be null even with an OK code; each purchase is handed to handlePurchase
            // to be consumed.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged and changes no stored state.
            Log.d("a", "A");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Repeats the same preference updates as the OK path but neither restarts the activity
            // nor consumes anything. The branches test distinct constants, so their order here
            // gives the same result.
            if (paymentProcessState == PAYMENT_PROCESS_SUBS){
                if (stopAddPayment){
                    SharedPreferences.Editor sub1 = paymentget.edit();
                    sub1.putBoolean("stop_add", false);
                    sub1.apply();
                }
            }
            else if (paymentProcessState == PAYMENT_PROCESS_CONSULT) {
                SharedPreferences.Editor sub3 = contact.edit();
                sub3.putString("dietitian", contact1);
                sub3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                sub3.apply();
                contact1 = contact.getString("dietitian", " ");
                myGet1 = contact.getString("info", " ");
            }
            else if (paymentProcessState == PAYMENT_PROCESS_QUERY_ONLY) {
                SharedPreferences.Editor sub3 = myGet.edit();
                sub3.putString("diet.chart", "");
                sub3.putString("info1", "");
                sub3.apply();
                contact1 = myGet.getString("diet.chart", "");
                myGet1 = myGet.getString("info1", "");
            }
            else if (paymentProcessState == PAYMENT_PROCESS_INAPP){
                if (proUnclocked)
                {
                    SharedPreferences.Editor sub2 = unlockget.edit();
                    sub2.putBoolean("pro", false);
                    sub2.apply();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * pref ("My Pref") holds "key" and "key1", paymentget holds "stop_add", unlockget holds "pro",
     * payFlag holds "ads". contact and myGet both open the same "diet_orders" file.
     */
    SharedPreferences pref, paymentget, unlockget, payFlag,  contact, myGet;
    Button button,button1,button2,button3;
    String string3;
    String rateApp = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    /**
     * checkout mirrors "key": 3 sends back presses to the exit dialog, and the dialog stores 4 or
     * 0. state mirrors "key1": 0 means no review flow has completed, and 3 follows a successful
     * one.
     */
    int checkout, payFlag1, state;
    /**
     * True when "stop_add" is unset, so ads load until a purchase clears it.
     */
    Boolean stopAddPayment;
    TextView textView3, textView2;
    LinearLayout layout1;
    LinearLayout layout2;
    private AdView mAdView;
    BillingClient mBillingClient;
    InterstitialAd mInterstitialAd;
    /**
     * Only compared for equality, to pick the branch in onPurchasesUpdated and in the consume
     * listener.
     */
    private static final int PAYMENT_PROCESS_SUBS = 2;
    private static final int PAYMENT_PROCESS_INAPP = 1;
    private static final int PAYMENT_PROCESS_QUERY_ONLY = 4;
    private static final int PAYMENT_PROCESS_CONSULT = 3;

    private static final int PAYMENT_PROCESS_DEFAULT = 0;

    /**
     * Set by onCreate's button listeners. While it stays at 0 it matches no branch, so a purchase
     * then changes no preferences.
     */
    int paymentProcessState = PAYMENT_PROCESS_DEFAULT;
    Boolean proUnclocked;
    String contact1, myGet1;
    FrameLayout sv;
    MemoryCache adHelper = new MemoryCache();

    /**
     * Called from the SKU query callback. Only when the query succeeded with a non-null list does
     * it replace the listeners onCreate put on button, button1 and button2; after that those
     * buttons launch billing flows and no longer set paymentProcessState.
     */
    private void launchInAppPurchaseFlow(BillingResult billingResult, List<SkuDetails> skuDetails) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {
            button.setOnClickListener(v -> {
                consultDietitian(skuDetails, v);
            });
            button1.setOnClickListener(v -> {
                dietChart(skuDetails, v);
            });
            button2.setOnClickListener(v -> {
                unlockPro(skuDetails, v);
            });
        }
    }
    /**
     * Buys the second element of the queried list. If fewer than two details came back, get
     * throws, and the catch only prints the trace.
     */
    private void consultDietitian(List<SkuDetails> skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(1))
                    .build();
            // The returned code is read and discarded; the purchase outcome arrives later in
            // onPurchasesUpdated.
            mBillingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Uses the same list element as consultDietitian.
     */
    private void dietChart(List<SkuDetails> skuDetails, View view) {
        try{
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(1)).build();
            mBillingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Buys the first element; an empty list throws inside the try and is only printed.
     */
    private void unlockPro(List<SkuDetails> skuDetails, View view) {
        try {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
        mBillingClient.launchBillingFlow(this, flowParams).getResponseCode();
    }
    catch (Exception ex) {
        ex.printStackTrace();
    }
    }
    //     Query SKU Details if billing set up is done:
    public void querySkuDetails() {

        // All four IDs are queried as one-time INAPP products, and the order of the returned list
        // decides which item each index-based launcher buys.
        List<String> skuInApp = new ArrayList<>();
        skuInApp.add("dietitian.consultation");
        skuInApp.add("diet.chart");
        skuInApp.add("stop.ads");
        skuInApp.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuInApp).setType(BillingClient.SkuType.INAPP);

        // The lambda runs when the query finishes and forwards both the result code and the
        // possibly null list.
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetails)
                -> launchInAppPurchaseFlow(billingResult, skuDetails));
    }
    public void showExitDialog() {
        try {
            // show() runs before setContentView because AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier.
            final AlertDialog alertDialog = new AlertDialog.Builder(Activitydi8.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_dialog);
            alertDialog.setCancelable(false);

            // A missing id gives null and a NullPointerException at the setOnClickListener calls
            // below; the outer catch prints it, leaving the dialog shown but not cancellable.
            Button diss = alertDialog.findViewById(R.id.dissm);
            Button diss1 = alertDialog.findViewById(R.id.dissm1);
            Button diss2 = alertDialog.findViewById(R.id.dissm2);
            View diss3 = alertDialog.findViewById(R.id.rate);
            // The rate view and the dissm button both run the same rate action.
            diss3.setOnClickListener(v -> {
                processPayment(alertDialog);
            });

            diss.setOnClickListener(v -> {
                processPayment(alertDialog);
            });
            // Stores 4 so later back presses go to the interstitial path instead of reopening this
            // dialog.
            diss2.setOnClickListener(v -> {
                alertDialog.dismiss();
                finish();
                checkout = 4;
                pref = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", checkout);
                editor.apply();
            });

//        ******************Exit***************************

            diss1.setOnClickListener(v -> {
                // Stores 0, which also keeps later back presses away from this dialog, since only
                // 3 opens it.
                finish();
                checkout = 0;
                pref = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", checkout);
                editor.apply();
                alertDialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rate action: asks for an in-app review while none was done, otherwise opens the store page
    private void processPayment(AlertDialog alertDialog) {
        // With state 0 the in-app review flow starts asynchronously and the dialog closes at once.
        // Any other state stores 4 and opens the store page in rateApp through an ACTION_VIEW
        // intent.
        if (state == 0) {
            queryPurchasedStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            checkout = 4;
            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", checkout);
            editor.apply();
            Uri uri = Uri.parse(rateApp);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    public void queryPurchasedStatus() {
        // Requests review info first; the review UI can only launch with the ReviewInfo from a
        // successful request.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> reviewRequest;
        reviewRequest = reviewManager.requestReviewFlow();
        reviewRequest.addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                // Whatever the launch result, state becomes 3 on success or 0 on failure, and
                // showExitAndRateDialogFailed stores it and closes the screen.
                reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        state = 3;
                    } else
                        state = 0;
                    showExitAndRateDialogFailed();
                });
            }
            else {
                // A failed request sets 0 only in memory; nothing is stored and the activity stays
                // open.
                state = 0;
            }
        });
    }
    private void showExitAndRateDialogFailed(){
        // Writes state to "key1" so the next onCreate loads it and processPayment picks the
        // store-page branch when it is 3.
        pref = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key1", state);
        editor.apply();
        finish();
    }

    public void initAdHelper() {
        adHelper.clear();
    }

    @Override
    public void onBackPressed() {
        // Clears the cache before the screen may close through either branch.
        adHelper.clear();
        // Only a stored "key" of 3 opens the exit dialog.
        if (checkout == 3) {
            showExitDialog();
        } else {
        showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {
        // An interstitial exists only if ads were enabled and loading finished; its dismiss or
        // failure callback then finishes the activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }
    }

    void handlePurchase(Purchase purchase) {
        // Only completed purchases are consumed; pending ones are left alone. Consuming lets the
        // same one-time product be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // On successful consumption it writes the same preference updates as
            // onPurchasesUpdated. This can run after the activity has already finished and
            // restarted.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (paymentProcessState == PAYMENT_PROCESS_SUBS) {
                        if (stopAddPayment) {
                            SharedPreferences.Editor sub1 = paymentget.edit();
                            sub1.putBoolean("stop_add", false);
                            sub1.apply();
                        }
                    } else if (paymentProcessState == PAYMENT_PROCESS_INAPP) {
                        if (proUnclocked) {
                            SharedPreferences.Editor sub2 = unlockget.edit();
                            sub2.putBoolean("pro", false);
                            sub2.apply();
                        }
                    } else if (paymentProcessState == PAYMENT_PROCESS_QUERY_ONLY) {
                        SharedPreferences.Editor sub3 = myGet.edit();
                        sub3.putString("diet.chart", "");
                        sub3.putString("info1", "");
                        sub3.apply();
                        contact1 = myGet.getString("diet.chart", "");
                        myGet1 = myGet.getString("info1", "");
                    } else if (paymentProcessState == PAYMENT_PROCESS_CONSULT) {
                        SharedPreferences.Editor sub3 = contact.edit();
                        sub3.putString("dietitian", contact1);
                        sub3.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        sub3.apply();
                        contact1 = contact.getString("dietitian", " ");
                        myGet1 = contact.getString("info", " ");
                    }
                }
            };

            // Asynchronous; the listener above receives the result.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diabetes88);
        string3 = getResources().getString(R.string.upgradetoPro);
        System.gc();
        Runtime.getRuntime().gc();

        initAdHelper();

        // contact and myGet open the same file. The second pair of reads wins, so contact1 and
        // myGet1 end up holding "diet.chart" and "info1".
        contact = getSharedPreferences("diet_orders", 0);
        contact1 = contact.getString("dietitian", "");
        myGet1 = contact.getString("info", "");
        myGet = getSharedPreferences("diet_orders", 0);
        contact1 = myGet.getString("diet.chart", "");
        myGet1 = myGet.getString("info1", "");

        pref = getSharedPreferences("My Pref", 0);
        // Both default to 0, which skips the exit dialog and sends processPayment to the review
        // flow.
        checkout = pref.getInt("key", 0);
        state = pref.getInt("key1", 0);
        payFlag = getSharedPreferences("delay", 0);
        payFlag1 = payFlag.getInt("ads", 1);


        paymentget = getSharedPreferences("payment", 0);
        // Both flags default to true, so a fresh install shows ads and has "pro" set.
        stopAddPayment = paymentget.getBoolean("stop_add", true);
        unlockget = getSharedPreferences("unlock", 0);
        proUnclocked = unlockget.getBoolean("pro", true);

        // enablePendingPurchases must be called before build, which otherwise throws.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this).build();

        // Connects asynchronously. Products are queried only after an OK setup, and a disconnect
        // is not retried, so the buttons keep their onCreate listeners.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        System.gc();
        Runtime.getRuntime().gc();

        initAdHelper();

        textView2 = findViewById(R.id.dietician);
        textView2.setOnClickListener(v -> {
            startActivity(new Intent(Activitydi8.this, Increase_diabetes_risk.class));
            finish();
        });

        textView3 = findViewById(2131296308);
        textView3.setOnClickListener(v -> {
            startActivity(new Intent(Activitydi8.this, Activitydi12a.class));
            finish();
        });

        // Both navigation links start hidden, so their listeners only fire once something shows
        // them.
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);
        button = findViewById(R.id.button1);
        button1 = findViewById(R.id.button2);
        button2 = findViewById(R.id.button3);
        button3 = findViewById(R.id.button4);

        // Until the SKU callback replaces these listeners, button2 selects QUERY_ONLY and button
        // and button1 select CONSULT.
        button2.setOnClickListener(v -> {
            paymentProcessState = 4;
        });

        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(v -> onBackPressed());
        Button supportButton = findViewById(R.id.support);
        supportButton.setOnClickListener(v -> startActivity(new Intent(Activitydi8.this, Choose_Bussiness_support.class)));

        button.setOnClickListener(v -> {
            paymentProcessState = 3;
        });
        button1.setOnClickListener(v -> {
            paymentProcessState = 3;
        });
        string3 = getResources().getString(R.string.upgradetoPro);
        // Both ad containers start hidden; layout1 is shown only when the banner loads.
        layout1 = findViewById(R.id.ad_view_container);
        layout1.setVisibility(View.GONE);
        layout2 = findViewById(R.id.pay_ad_view_container);
        layout2.setVisibility(View.GONE);
        button3.setOnClickListener(v -> {
            startActivity(new Intent(Activitydi8.this, ProDiabetes.class));
        });
        // Every ad load is gated on the stored flag, so after a purchase clears "stop_add" the
        // restarted screen loads no ads.
        if (stopAddPayment) {
            loadInterstitialAd();
            mAdView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty space.
            mAdView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.VISIBLE);
                }

            });

            LinearLayout layout3 = findViewById(R.id.pay_ad_view_container_1);
            sv = findViewById(R.id.sv);
            // Loads a native ad into sv using layout3 as the container.
            NativeAdLoader.load(Activitydi8.this, sv, layout3);
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously; until onAdLoaded runs, mInterstitialAd stays null and back presses
        // simply finish.
        InterstitialAd.load(Activitydi8.this, getString(R.string.first_above_inters), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Closes the screen once the ad is dismissed and drops the reference,
                        // since an interstitial is shown only once.
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show also finishes, so a back press that chose the ad still
                        // closes the screen.
                        finish();

                        mInterstitialAd = null;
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

    @Override
    protected void onDestroy() {
        // mAdView is assigned only when ads were enabled, hence the null check before destroying
        // the banner.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
