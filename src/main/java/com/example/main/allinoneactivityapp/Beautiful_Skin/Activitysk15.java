/*
 * Shows one skin-care tip page built from HTML string resources, wrapped with ads, in-app
 * purchases and a rate prompt. onCreate loads saved flags from several preference files, connects
 * the billing client and, only while the stop_add flag is true, loads a banner, a native ad and an
 * interstitial. When billing connects, the product query rebinds the purchase buttons.
 * onPurchasesUpdated writes the bought product's flag, restarts the page and consumes each
 * purchase, and the consume callback writes the same flags again. Leaving goes through
 * onBackPressed, which shows the rate dialog when the saved rate state is 3 and otherwise ends
 * through the interstitial.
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
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.example.main.allinoneactivityapp.MemoryCache;

import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activitysk15 extends Activity implements PurchasesUpdatedListener {
    // 1 = pro, 2 = stop ads, 3 = dietitian consultation, 4 = diet chart
    int selectedProduct = 0;
    /**
     * Holds the "My Pref" file: key stores rateState and key1 stores reviewState. Several handlers
     * reopen it before writing.
     */
    SharedPreferences myPrefs;
    /**
     * Holds the "payment" file. Its stop_add flag, true by default, decides whether ads load, and
     * a stop-ads purchase sets it to false.
     */
    SharedPreferences paymentPrefs;
    /**
     * Source of adsDelay, read from the "ads" key with a default of 1.
     */
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;

    /**
     * Opens the same "sample_user" file as dietChartPrefs, so the consultation and diet-chart keys
     * live side by side in one file.
     */
    SharedPreferences consultationPrefs;
    SharedPreferences dietChartPrefs;
    /**
     * Order text mirrored from the preferences. After onCreate it holds the diet.chart value,
     * because that read comes last.
     */
    String orderDetail;
    String orderInfo;
    String tipsTitle;

    /**
     * Opened with a VIEW intent when a review has already been recorded, that is, when reviewState
     * is not 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    /**
     * Set when the interstitial loads and cleared after it is dismissed or fails to show. A null
     * value means back navigation finishes the page at once.
     */
    InterstitialAd interstitialAd;
    private AdView adView;
    TextView homeText;
    TextView dietText;
    TextView tipText;
    TextView titleText;
    TextView headerTitleText;
    TextView suggestionsText;
    TextView suggestionsLabel;
    LinearLayout nativeAdLayout;
    LinearLayout advLayout;
    Button radio2Button;
    Button discountButton;
    Button radio0Button;
    Button radio1Button;
    /**
     * Loaded from key. A value of 3 makes back navigation show the rate dialog; the exit and rate
     * choices store 4 and cancel stores 0.
     */
    int rateState;
    int adsDelay;
    /**
     * Loaded from key1. With 0, the rate actions start the in-app review; with any other value
     * they open the store page instead. A successful review flow stores 3.
     */
    int reviewState;
    /**
     * Built in setupBilling. Every purchase and consume call goes through this one client.
     */
    BillingClient billingClient;
    /**
     * Copy of stop_add taken at creation. onCreate loads ads only when it is true, and the
     * purchase handlers write false only when it is still true.
     */
    Boolean showAds;
    /**
     * Copy of the unlock file's pro flag, true by default. A pro purchase writes false only while
     * this is still true.
     */
    Boolean proLocked;
    /**
     * Cleared on create and on each back press through updateAdHelper.
     */
    MemoryCache adHelper = new MemoryCache();

    /**
     * Launches the billing flow for the second entry of the queried product list. A shorter list
     * throws, and the catch only prints the stack trace. The launch response code is read and
     * dropped, so the purchase result arrives only through onPurchasesUpdated.
     */
    private void purchaseFromRadio2(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as purchaseFromRadio2, but it buys the first list entry.
     */
    private void purchaseFromRadio1(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(0))
                    .build();
            billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys the first list entry, the same product that radio1 launches.
     */
    private void purchaseFromDiscount(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(0))
                    .build();
            billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the product query returns. Only with response code 0 (OK) and a non-null list does
     * it rebind the four buttons. Each setOnClickListener replaces the listener that onCreate set
     * on that button, so from then on a click starts a purchase and no longer sets
     * selectedProduct. On any other result the onCreate listeners stay in place.
     */
    private void onSkuDetailsLoaded(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            radio0Button.setOnClickListener(view -> {
                purchaseFromRadio0(list, view);
            });
            radio2Button.setOnClickListener(view -> {
                purchaseFromRadio2(list, view);
            });
            radio1Button.setOnClickListener(view -> {
                purchaseFromRadio1(list, view);
            });
            discountButton.setOnClickListener(view -> {
                purchaseFromDiscount(list, view);
            });
        }
    }

    /**
     * selectedProduct is read by onPurchasesUpdated and onConsumeFinished to pick which
     * preferences to write. The value 4 blanks the diet-chart keys.
     */
    private void onRadio1Click(View view) {
        selectedProduct = 4;
    }

    /**
     * The value 3 selects the consultation branch, which stores orderDetail and the support
     * instruction text.
     */
    private void onRadio0Click(View view) {
        selectedProduct = 3;
    }

    /**
     * Selects the same consultation value as radio0.
     */
    private void onRadio2Click(View view) {
        selectedProduct = 3;
    }

    /**
     * Finishes this page after starting the previous one, so paging does not grow the back stack.
     * The home view that calls this is hidden in onCreate.
     */
    private void openPreviousTip(View view) {
        startActivity(new Intent(this, Activitysk14.class));
        finish();
    }

    /**
     * Same pattern as openPreviousTip, but toward the next tip page. Its view is also hidden.
     */
    private void openNextTip(View view) {
        startActivity(new Intent(this, Activitysk16.class));
        finish();
    }

    /**
     * Routes the on-screen back arrow through onBackPressed, so it gets the same rate-dialog or
     * interstitial handling.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Starts the support screen without finishing this page, so back returns here.
     */
    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    private void onDiscountClick(View view) {
        selectedProduct = 4;
    }

    /**
     * Storing 4 under key means later instances read rateState 4 and skip the rate dialog. apply
     * writes to disk asynchronously, after finish has already been requested.
     */
    private void onExitClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        rateState = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("key", rateState);
        edit.apply();
    }

    /**
     * Stores 0, which also keeps later back presses from showing the dialog, since only 3 triggers
     * it.
     */
    private void onCancelClick(AlertDialog alertDialog, View view) {
        finish();
        rateState = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("key", rateState);
        edit.apply();
        alertDialog.dismiss();
    }

    /**
     * With no recorded review, starts the in-app review and leaves the page open; the review's
     * completion callback finishes it. Otherwise it records 4, finishes, and opens the store page.
     */
    private void onRateLayoutClick(AlertDialog alertDialog, View view) {
        if (reviewState == 0) {
            startInAppReview();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            rateState = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor edit = myPrefs.edit();
            edit.putInt("key", rateState);
            edit.apply();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(playStoreUrl)));
        }
    }

    /**
     * Same decision as onRateLayoutClick, bound to the rate button.
     */
    private void onRateClick(AlertDialog alertDialog, View view) {
        if (reviewState == 0) {
            startInAppReview();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            rateState = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor edit = myPrefs.edit();
            edit.putInt("key", rateState);
            edit.apply();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(playStoreUrl)));
        }
    }

    /**
     * Saves 3 under key1 on success, or 0 on failure so the review can be offered again. It
     * finishes the page in both cases.
     */
    private void onReviewFlowFinished(Task task) {
        if (task.isSuccessful()) {
            reviewState = 3;
        } else {
            reviewState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("key1", reviewState);
        edit.apply();
        finish();
    }

    /**
     * On a successful request, passes the ReviewInfo to launchReviewFlow. On failure it resets
     * only the in-memory reviewState, with nothing saved or finished, so the page stays open after
     * the dialog has closed.
     */
    private void onReviewInfoRequested(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(flowTask -> {
                        onReviewFlowFinished(flowTask);
                    });
        } else {
            reviewState = 0;
        }
    }

    /**
     * Loads the interstitial using the ad unit from resources, and keeps the instance only once it
     * has loaded. The full-screen callback finishes the page both on dismissal and on a failure to
     * show, so showing the ad is how the back path ends.
     */
    private void loadInterstitialAd() {
        AdRequest build = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.add_interstitial_in_out_page), build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The parameter shadows the field, so the outer instance is named explicitly.
                Activitysk15.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        finish();
                        Activitysk15.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activitysk15.this.interstitialAd = null;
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
     * Creates the client with this activity as the purchase listener and connects it. Only a setup
     * result of 0 (OK) triggers the product query. A disconnect does nothing, so the buttons keep
     * whichever listeners they already have.
     */
    private void setupBilling() {
        BillingClient client = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    Activitysk15.this.querySkuDetails();
                }
            }
        });
    }

    /**
     * Without a loaded ad the page finishes at once. With one, finishing waits for the ad's
     * dismiss or failure callback.
     */
    private void showInterstitialOrFinish() {

        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback. On success it repeats the preference writes for selectedProduct: 2 clears
     * stop_add if ads were on, 1 clears pro if it was locked, 3 stores the consultation order text
     * and 4 blanks the diet-chart keys. Any other value, including the initial 0, writes nothing.
     */
    private void onConsumeFinished(BillingResult billingResult, String str) {
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor;
            int product = selectedProduct;
            if (product == 2) {
                if (!showAds) {
                    return;
                }
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
            } else if (product != 1) {
                if (product == 3) {
                    editor = consultationPrefs.edit();
                    editor.putString("dietitian", orderDetail);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    // Reads back the values just written. apply updates the in-memory preferences
                    // at once, so these reads see the new values.
                    orderDetail = consultationPrefs.getString("dietitian", " ");
                    orderInfo = consultationPrefs.getString("info", " ");
                } else if (product != 4) {
                    return;
                } else {
                    editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    orderDetail = dietChartPrefs.getString("diet.chart", "");
                    orderInfo = dietChartPrefs.getString("info1", "");
                }
                // Branches 3 and 4 apply their own edits, so the shared apply below serves only
                // stop-ads and pro.
                return;
            } else if (!proLocked) {
                return;
            } else {
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
            }
            editor.apply();
        }
    }

    /**
     * Buys the second list entry, the same product that radio2 launches.
     */
    private void purchaseFromRadio0(List list, View view) {
        try {
            BillingFlowParams build = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) list.get(1))
                    .build();
            billingClient.launchBillingFlow(this, build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the four one-time product IDs. The purchase methods then use only list positions 0
     * and 1 of the result.
     */
    public void querySkuDetails() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                .setSkusList(arrayList)
                .setType("inapp")
                .build(), (billingResult, list) -> {
            onSkuDetailsLoaded(billingResult, list);
        });
    }

    /**
     * Shows the exit dialog with a custom layout. Because it is not cancelable, it closes only
     * through its buttons or its layout. Any failed lookup is caught and only printed.
     */
    public void showRateDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog);
            dialog.setCancelable(false);
            final Button rateButton = (Button) dialog.findViewById(R.id.rateButton);

            ((LinearLayout) dialog.findViewById(2131296356)).setOnClickListener(view -> {
                onRateLayoutClick(dialog, view);
            });
            rateButton.setOnClickListener(view -> {
                onRateClick(dialog, view);
            });
            final Button exitButton = (Button) dialog.findViewById(R.id.exitButton);
            exitButton.setOnClickListener(view -> {
                onExitClick(dialog, view);
            });
            final Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(view -> {
                onCancelClick(dialog, view);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info asynchronously. onReviewInfoRequested then launches the flow.
     */
    public void startInAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow()
                .addOnCompleteListener(task -> {
                    onReviewInfoRequested(manager, task);
                });
    }

    /**
     * Play Billing callback for flows started by the purchase buttons. On code 0 (OK) it writes
     * the flag for selectedProduct, restarts the page so onCreate rereads the flags, then consumes
     * each returned purchase so it can be bought again. Code 1 (user canceled) only logs. Code 7
     * (item already owned) writes the same flags without restarting or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        SharedPreferences.Editor edit;
        String str;
        if (billingResult.getResponseCode() == 0) {
            int product = selectedProduct;
            if (product == 2) {
                if (showAds) {
                    edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (product != 1) {
                if (product == 3) {
                    edit = consultationPrefs.edit();
                    edit.putString("dietitian", orderDetail);
                    edit.putString("info",
                            "you need to email this order number " +
                                    "to our support team.Please press following Button " +
                                    "to send us your order number :-");
                    edit.apply();
                    orderDetail = consultationPrefs.getString("dietitian", " ");
                    str = consultationPrefs.getString("info", " ");
                    orderInfo = str;
                } else if (product == 4) {
                    edit = dietChartPrefs.edit();
                    edit.putString("diet.chart", "");
                    edit.putString("info1", "");
                    edit.apply();
                    orderDetail = dietChartPrefs.getString("diet.chart", "");
                    str = dietChartPrefs.getString("info1", "");
                    orderInfo = str;
                }
            } else if (proLocked) {
                edit = unlockPrefs.edit();
                edit.putBoolean("pro", false);
                edit.apply();
            }
            // finish followed by startActivity(getIntent()) recreates the page. The consume calls
            // below still run on this instance and its billing client.
            finish();
            startActivity(getIntent());
            // A null list skips consumption, leaving the flags written but nothing consumed.
            if (list != null) {
                for (Object purchase : list) {
                    consumePurchase((Purchase) purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            int product = selectedProduct;
            if (product == 2) {
                if (!showAds) {
                    return;
                }
                edit = paymentPrefs.edit();
                edit.putBoolean("stop_add", false);
            } else if (product != 1) {
                if (product == 3) {
                    edit = consultationPrefs.edit();
                    edit.putString("dietitian", orderDetail);
                    edit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    edit.apply();
                    orderDetail = consultationPrefs.getString("dietitian", " ");
                    str = consultationPrefs.getString("info", " ");
                } else if (product == 4) {
                    edit = dietChartPrefs.edit();
                    edit.putString("diet.chart", "");
                    edit.putString("info1", "");
                    edit.apply();
                    orderDetail = dietChartPrefs.getString("diet.chart", "");
                    str = dietChartPrefs.getString("info1", "");
                } else {
                    return;
                }
                // Only branches 3 and 4 reach here; the apply at the end covers 2 and 1.
                orderInfo = str;
                return;
            } else if (!proLocked) {
                return;
            } else {
                edit = unlockPrefs.edit();
                edit.putBoolean("pro", false);
            }
            edit.apply();
        }

    }

    public void updateAdHelper() {
        adHelper.clear();
    }

    /**
     * Consumes only purchases in state 1 (PURCHASED), so pending ones are left alone. The result
     * goes to onConsumeFinished.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, str) -> onConsumeFinished(billingResult, str);
            billingClient.consumeAsync(params, listener);
        }
    }

    /**
     * Clears adHelper first. With rateState 3 it shows the rate dialog, otherwise it ends through
     * the interstitial. super.onBackPressed is never called, so the page closes only through the
     * finish calls on these paths.
     */
    @Override
    public void onBackPressed() {
        updateAdHelper();
        if (rateState == 3) {
            showRateDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Preferences are read before setupBilling and before the ad block. showAds and proLocked must
     * be set before any billing callback reads them, and showAds decides whether ads load at all.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main15);
        System.gc();
        Runtime.getRuntime().gc();
        updateAdHelper();
        tipsTitle = getResources().getString(R.string.Tips);
        consultationPrefs = getSharedPreferences("sample_user", 0);
        orderDetail = consultationPrefs.getString("dietitian", "");
        orderInfo = consultationPrefs.getString("info", "");
        // Same file as consultationPrefs, so these two reads overwrite orderDetail and orderInfo
        // with the diet-chart values.
        dietChartPrefs = getSharedPreferences("sample_user", 0);
        orderDetail = dietChartPrefs.getString("diet.chart", "");
        orderInfo = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        rateState = myPrefs.getInt("key", 0);
        reviewState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proLocked = unlockPrefs.getBoolean("pro", true);
        setupBilling();
        System.gc();
        Runtime.getRuntime().gc();
        updateAdHelper();
        radio0Button = (Button) findViewById(R.id.radio0);
        radio1Button = (Button) findViewById(R.id.radio1);
        radio2Button = (Button) findViewById(R.id.radio2);
        discountButton = (Button) findViewById(R.id.discount);
        // These listeners only record selectedProduct. onSkuDetailsLoaded swaps them for purchase
        // launchers once products load, and the discount listener is set further below.
        radio1Button.setOnClickListener(view -> {
            onRadio1Click(view);
        });
        radio0Button.setOnClickListener(view -> {
            onRadio0Click(view);
        });
        radio2Button.setOnClickListener(view -> {
            onRadio2Click(view);
        });
        tipsTitle = getResources().getString(R.string.Tips);
        homeText = (TextView) findViewById(R.id.home);
        homeText.setOnClickListener(view -> {
            openPreviousTip(view);
        });
        dietText = (TextView) findViewById(R.id.diet);
        dietText.setOnClickListener(view -> {
            openNextTip(view);
        });

        // Both page links are hidden, so previous and next navigation is not reachable from this
        // page.
        homeText.setVisibility(View.GONE);
        dietText.setVisibility(View.GONE);

        ImageView backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(view -> {
            onBackClick(view);
        });

        Button share = (Button) findViewById(R.id.share);
        share.setOnClickListener(view -> {
            openSupport(view);
        });

        // Both ad containers start hidden. Only the banner's onAdLoaded reveals the native
        // container, and advLayout stays hidden.
        nativeAdLayout = (LinearLayout) findViewById(R.id.nativead);
        nativeAdLayout.setVisibility(View.GONE);
        advLayout = (LinearLayout) findViewById(R.id.adv);
        advLayout.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.home_remedies_to_get_rid_of_dark_spots);
        titleText.setText("Home Remedies to Get Rid of Dark Spots");

        headerTitleText = (TextView) findViewById(R.id.diet_title_diet);
        headerTitleText.setText("Home Remedies to Get Rid of Dark Spots");

        tipText = (TextView) findViewById(R.id.event_202);
        // Tip bodies come from HTML string resources, rendered with Html.fromHtml.
        tipText.setText(Html.fromHtml(getResources().getString(R.string.skin_tip_6_tab2_1)));

        suggestionsLabel = (TextView) findViewById(R.id.diet2);
        suggestionsLabel.setText("SUGGESTIONS:");

        suggestionsText = (TextView) findViewById(R.id.event_203);
        suggestionsText.setText(Html.fromHtml(getResources().getString(R.string.skin_tip_6_tab2_2)));

        discountButton.setOnClickListener(view -> {
            onDiscountClick(view);
        });


        // All three ad formats load only while stop_add is true. After a stop-ads purchase sets it
        // to false, later instances skip this block and adView stays null.
        if (showAds) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView1);
            // The banner stays GONE until it loads, so an unfilled request takes up no space.
            adView.setVisibility(View.GONE);
            AdRequest build = new AdRequest.Builder().build();
            adView.loadAd(build);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adParentView);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, frameLayout, linearLayout);

        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled, hence the null check.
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
