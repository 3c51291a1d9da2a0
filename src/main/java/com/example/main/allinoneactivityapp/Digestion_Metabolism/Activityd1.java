/*
 * Shows one screen of a health guide that sells one-time products through Play Billing and shows
 * banner, native and interstitial ads unless a saved flag turns them off. At startup it reads
 * saved flags, connects the billing client and sets click handlers on its buttons. Once product
 * details arrive, those handlers are replaced so taps launch purchase flows. A purchase result is
 * turned into saved flags, chosen by the `pending` code, and then each bought item is consumed.
 * Back presses lead to an exit dialog, an interstitial or a plain finish; the dialog can also
 * start an in-app review or open the store listing.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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

public class Activityd1 extends Activity implements PurchasesUpdatedListener {
    String _title;
    /**
     * Read from the "payment" file, key "stop_add", with a default of true. When true, onCreate
     * loads all three kinds of ads; purchase handling for code 2 writes false.
     */
    Boolean adsEnabled;
    /**
     * Read from the "unlock" file, key "pro", with a default of true; purchase handling for code 1
     * writes false.
     */
    Boolean proLocked;
    String next;
    /**
     * Saved under "key" in "My Pref". A value of 3 makes back show the exit dialog; the dialog
     * handlers write 0 or 4, so after that the dialog is skipped on later launches.
     */
    int exit;
    int delay;
    /**
     * Saved under "key1" in "My Pref". At 0, the dialog's upgrade and remove-ads actions request
     * an in-app review instead of opening the store; a successful review launch stores 3.
     */
    int consent;
    String _context;

    Button _submit;
    Button full;
    Button purchase;
    Button product;
    ImageView bg;
    TextView _cc;
    Button _restoreTransactionButton;
    SharedPreferences myPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences paymentPrefs;

    SharedPreferences dietitianPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences dietChartPrefs;

    LinearLayout bannerLayout;
    FrameLayout bar;
    private AdView mAdView;
    InterstitialAd interstitialAd;
    LinearLayout adview1;
    BillingClient mBillingClient;
    /**
     * The store listing address that the exit dialog opens with an ACTION_VIEW intent.
     */
    String playStorePackageName = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper = new MemoryCache();
    /**
     * A purchase-kind code used by onPurchasesUpdated and resetPurchaseState. Codes 1 to 4 pick
     * which flags are written. The handlers here assign only 3 and 4, and only before the billing
     * handlers replace them.
     */
    int pending=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d1);
        System.gc();
        Runtime.getRuntime().gc();
        reloadAds();
        _title = getResources().getString(R.string.app_name);

        // Both preference handles open the same "userprefs" file. The second pair of reads
        // overwrites next and _context, so they end up holding the "diet.chart" and "info1"
        // values, or an empty string when those are absent.
        dietitianPrefs = getSharedPreferences("userprefs", Context.MODE_PRIVATE);
        next = dietitianPrefs.getString("dietitian", "");
        _context = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("userprefs", Context.MODE_PRIVATE);
        next = dietChartPrefs.getString("diet.chart", "");
        _context = dietChartPrefs.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        exit = myPrefs.getInt("key", 0);
        consent = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        delay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install shows ads until a purchase writes false.
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // The connection completes asynchronously. Product details therefore arrive after the
        // buttons below are found, and setupSkuButtons then overrides the listeners set below for
        // _submit, full and purchase.
        setupBillingClient();

        bg = findViewById(R.id.image);
        bg.setImageResource(R.drawable.bmr);
        System.gc();
        Runtime.getRuntime().gc();
        reloadAds();

        _restoreTransactionButton = findViewById(R.id.button5);
        _submit = findViewById(R.id.button1);
        full = findViewById(R.id.button2);
        purchase = findViewById(R.id.bt1);
        product = findViewById(R.id.bt2);

        // These first listeners only record a pending code. Tapping a button before product
        // details arrive does not start a purchase.
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityd1.this.selectDietChart(view);
            }
        });
        _submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityd1.this.selectDietitian(view);
            }
        });
        full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityd1.this.selectDietitianOption(view);
            }
        });

        _title = getResources().getString(R.string.app_name);
        _cc = findViewById(R.id.textview1);
        _cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityd1.this.openNextScreen(view);
            }
        });
        // The text view starts hidden, so its next-screen handler can only fire if the view is
        // made visible.
        _cc.setVisibility(View.GONE);

        ImageView backButton = findViewById(R.id.imageview2);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityd1.this.goBack(view);
            }
        });

        _restoreTransactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityd1.this.openContactUs(view);
            }
        });

        // The contact layout stays hidden until the banner's onAdLoaded shows it together with the
        // banner.
        bannerLayout = findViewById(R.id.contactus);
        bannerLayout.setVisibility(View.GONE);

        adview1 = findViewById(R.id.adView);
        adview1.setVisibility(View.GONE);

        product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityd1.this.openProDigestion(view);
            }
        });

        // All ad loading happens only here. With ads turned off, mAdView stays null and
        // interstitialAd is never set, so back presses finish the activity directly.
        if (adsEnabled) {
            loadInterstitialAd();
            mAdView = findViewById(R.id.adViewbanner_id);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdView);
            bar = findViewById(R.id.loading1);
            // The native ad loader is given the loading bar and the container it fills.
            NativeAdLoader.load(this, bar, nativeAdLayout);
            }
    }

    @Override
    protected void onDestroy() {
        // mAdView is null when ads were turned off, so the null check is needed.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Clears the background drawable after the base teardown.
        bg.setImageResource(0);

    }

    private void setupBillingClient() {
        // Pending purchases are enabled. This activity is the listener, so every purchase result
        // comes back through onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only on an OK setup. On failure or disconnect nothing
                // retries, so the buttons keep their first, pending-only handlers.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    public void requestConsent() {
        // Starts the Play in-app review request. onPurchaseVerified handles the result of the
        // request, not any purchase.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(consentFormTask -> onPurchaseVerified(reviewManager, consentFormTask));
    }

    private void onPurchaseVerified(final ReviewManager reviewManager, Task<ReviewInfo> task) {
        // If the request fails, consent is set to 0 only in memory: nothing is saved and the
        // activity stays open.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> formTask = reviewManager.launchReviewFlow(Activityd1.this, reviewInfo);
            formTask.addOnCompleteListener(consentFormTask -> onPurchaseChecked(consentFormTask));

        } else {
            consent = 0;
        }

    }

    private void onPurchaseChecked(Task<Void> formTask) {
        // Success here means the review flow finished launching. The result is saved under "key1"
        // and the activity closes in both cases.
        if (formTask.isSuccessful()) {
            consent = 3;

        } else {
            consent = 0;
        }

        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getSharedPreferences("My Pref", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt("key1", consent);
        editor.apply();
        finish();

    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is kept in interstitialAd. It is shown only from back handling, which is
        // why both the dismiss and failure callbacks finish the activity.
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        setInterstitialAd(ad);
                    }

                    public void setInterstitialAd(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the reference after use means a second back press
                                // cannot show the same ad again.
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

    public void reloadAds() {
        // Clears adHelper. This is called twice in onCreate and again on each back press.
        adHelper.clear();}


    public void queryProductDetails() {
        // Four product IDs are queried as one-time in-app items, and the result goes to
        // setupSkuButtons.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupSkuButtons(billingResult, skuDetailsList);
        });
    }

    // Once the product details are known, the buttons start the purchase flow directly.
    private void setupSkuButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            _submit.setOnClickListener(view -> launchDietChartFlow(skuDetailsList, view));
            full.setOnClickListener(view -> launchDietChartAltFlow(skuDetailsList, view));
            purchase.setOnClickListener(view -> launchDietitianFlow(skuDetailsList, view));
        }
    }

    private void launchDietChartFlow(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Buys the second entry of the returned list. An index out of range, which happens
            // when fewer than two details come back, is caught and printed. The launch response
            // code is read but discarded.
            BillingFlowParams maxi = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

            mBillingClient.launchBillingFlow(this, maxi).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchDietChartAltFlow(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Uses the same second list entry as launchDietChartFlow, so the _submit and full
            // buttons start the same purchase.
            BillingFlowParams maxi = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();

            mBillingClient.launchBillingFlow(this, maxi).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void launchDietitianFlow(List<SkuDetails> skuDetailsList, View view) {
        try {
            // Uses the first list entry. With an empty list, the exception is caught and no flow
            // starts.
            BillingFlowParams maxi = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();

            mBillingClient.launchBillingFlow(this, maxi).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // The back press first clears adHelper. A saved exit value of 3 shows the dialog; any
        // other value goes to the interstitial or finishes.
        adHelper.clear();
        if (exit == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {
        // When an ad is shown, the activity is closed later by the ad's dismiss or failure
        // callback rather than here.
        if (interstitialAd != null) {
            interstitialAd.show(Activityd1.this);
        } else {
            finish();
        }
    }

    public void showExitDialog() {
        try {
            // The dialog is shown before its content view is set, so the custom layout replaces
            // the default alert layout. Any failure, such as a missing view id, is caught and
            // printed, and no dialog handlers are set.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.remove_ads);
            dialog.setCancelable(false);
            Button removeAds = dialog.findViewById(R.id.unlockremoveads);
            Button out = dialog.findViewById(R.id.exitfromapp);
            Button rateAppButton = dialog.findViewById(R.id.rateapp);
            LinearLayout linearLayout = dialog.findViewById(R.id.upgradeAction);
            // The upgrade layout and the remove-ads button run the same branch logic.
            linearLayout.setOnClickListener(view -> upgradeOrRate(dialog, view));
            removeAds.setOnClickListener(view -> removeAdsOrRate(dialog, view));
            out.setOnClickListener(view -> closeDialogAndExit(dialog, view));
            rateAppButton.setOnClickListener(view -> closeAndExit(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeAndExit(AlertDialog dialog, View view) {
        // The rate button saves exit 0, so the next launch goes to the interstitial path on back
        // instead of the dialog.
        finish();
        exit = 0;
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt("key", exit);
        editor.apply();
        dialog.dismiss();
    }

    private void upgradeOrRate(final AlertDialog dialog, View view) {
        // With no recorded review, it asks for a review; the review callbacks later finish the
        // activity. Otherwise it saves exit 4 and opens the store listing.
        if (consent == 0) {
            requestConsent();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exit = 4;
            SharedPreferences preferences;
            SharedPreferences.Editor editor;
            preferences = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            editor = preferences.edit();
            editor.putInt("key", exit);
            editor.apply();
            Uri uri = Uri.parse(playStorePackageName);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    private void removeAdsOrRate(final AlertDialog dialog, View view) {
        // Same behavior as upgradeOrRate: a review request when consent is 0, otherwise the store
        // listing with exit saved as 4.
        if (consent == 0) {
            requestConsent();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exit = 4;
            SharedPreferences preferences;
            SharedPreferences.Editor editor;
            preferences = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            editor = preferences.edit();
            editor.putInt("key", exit);
            editor.apply();
            Uri uri = Uri.parse(playStorePackageName);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void closeDialogAndExit(final AlertDialog dialog, View view) {
        // Any exit value other than 3 skips the dialog, so saving 4 stops the dialog from
        // appearing on later back presses.
        dialog.dismiss();
        finish();
        exit = 4;
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt("key", exit);
        editor.apply();
    }

    private void openProDigestion(View view) {
        startActivity(new Intent(Activityd1.this, ProDigestion.class));
    }

    private void openContactUs(View view) {
        Intent i = new Intent(Activityd1.this, Choose_Bussiness_support.class);
        startActivity(i);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openNextScreen(View view) {
        // The current screen finishes once the next one is started, so back from Activityd8 does
        // not return here.
        startActivity(new Intent(Activityd1.this, Activityd8.class));
        finish();
    }

    private void selectDietChart(View view) {
        // Code 4 makes purchase handling clear the saved diet chart keys.
        pending = 4;
    }

    private void selectDietitian(View view) {
        // Code 3 makes purchase handling save the dietitian text.
        pending = 3;
    }

    private void selectDietitianOption(View view) {
        // Sets the same code as selectDietitian.
        pending = 3;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // On OK, the flags for the current pending code are written, the activity restarts so
        // onCreate rereads them, and then each returned purchase goes to acknowledgePurchase. For
        // example, with pending 3, "dietitian" is set to the current next value, which onCreate
        // read from "diet.chart", and "info" receives the fixed message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pending == 2) {
                // Codes 1 and 2 write their flag only while it is still true, so repeating a
                // purchase changes nothing.
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pending == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pending == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", next);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                next = dietitianPrefs.getString("dietitian", " ");
                _context = dietitianPrefs.getString("info", " ");
            } else if (pending == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                next = dietChartPrefs.getString("diet.chart", "");
                _context = dietChartPrefs.getString("info1", "");
            }
            finish();
            // Finishing and then relaunching the same intent rebuilds the screen from the updated
            // preferences.
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A canceled purchase only logs and leaves all saved flags as they were.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item gets the same flag writes as OK, but without a restart or a
            // consume call.
            if (pending == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pending == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pending == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", next);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                next = dietitianPrefs.getString("dietitian", " ");
                _context = dietitianPrefs.getString("info", " ");
            } else if (pending == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                next = dietChartPrefs.getString("diet.chart", "");
                _context = dietChartPrefs.getString("info1", "");
            }
        }
    }

    // Consumes a completed purchase so the product can be bought again.
    void acknowledgePurchase(Purchase purchase) {
        // Only PURCHASED items are consumed. Purchases still in the pending state are left alone.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                resetPurchaseState(billingResult, purchaseToken);
            };
            mBillingClient.consumeAsync(consumeParams,listener);
        }
    }


    private void resetPurchaseState(BillingResult billingResult, String purchaseToken) {
        // After a successful consume, the flag writes for the current pending code are repeated.
        // Codes 1, 2 and 4 write the same values again, while code 3 rewrites "dietitian" with the
        // current next value.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pending == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pending == 1) {
                if (proLocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pending == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", next);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                next = dietitianPrefs.getString("dietitian", " ");
                _context = dietitianPrefs.getString("info", " ");
            } else if (pending == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                next = dietChartPrefs.getString("diet.chart", "");
                _context = dietChartPrefs.getString("info1", "");
            }
        }}


    /**
     * Adds nothing to the base start behavior.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
