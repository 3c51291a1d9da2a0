/*
 * Shows a page of paid extras, such as a dietitian consultation, a diet chart and ad removal, with
 * links to ProStone and a support screen. It also loads banner, native and interstitial ads while
 * the stored "stop_add" flag is still true. onCreate reads several SharedPreferences files into
 * fields, starts the billing connection and wires the buttons. When the connection succeeds,
 * queryProducts fetches SKU details and bindBillingClick gives the buttons purchase launchers. The
 * purchaseState field tells onPurchasesUpdated and the consume callback which preference to write.
 * A back press opens a rate/exit dialog when the stored "key" is 3, and otherwise shows the
 * interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activitys9 extends Activity implements PurchasesUpdatedListener {
    TextView htmlTextView;
    TextView firstLinkText;
    TextView secondLinkText;
    /**
     * Mirrors "stop_add" in the "payment" file, read in onCreate with default true. While true,
     * onCreate loads all three ad kinds, and a purchase handled under purchaseState 2 writes
     * false.
     */
    Boolean showAds;
    Button proButton;
    Button consultButton;
    Button stopAdsButton;
    Button chartButton;



    ImageView first;
    ImageView second;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences prefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences chartPrefs;
    /**
     * Value of "key1" in "My Pref", default 0. At 0, the dialog's rate actions request an in-app
     * review; any other value opens the store page in url instead. handleProSuccess stores 3 or 0
     * after a review flow.
     */
    int purchaseMode;
    Boolean proUnlocked;
    /**
     * Selects the branch the purchase handlers take. The listeners onCreate attaches set 3 (chart
     * and stop-ads buttons) or 4 (consult button). At the starting 0 no branch matches, so a
     * purchase writes no preference.
     */
    int purchaseState = 0;
    int adDelay;
    /**
     * Value of "key" in "My Pref", default 0. Only 3 makes onBackPressed open the exit dialog; the
     * dialog's exit buttons store 4 or 0, so the dialog does not open again on the next launch.
     */
    int exitMode;
    /**
     * Null until an interstitial loads, and set back to null after it is dismissed or fails to
     * show. showInterstitialOrFinish uses this to choose between showing the ad and finishing at
     * once.
     */
    InterstitialAd mInterstitialAd;
    LinearLayout hiddenLayout;
    /**
     * Holds values reloaded from the "profile" file: onCreate reads them, and each purchase branch
     * rewrites and rereads them.
     */
    String dietitianText;
    String infoText;
    String title ;
    LinearLayout adLayout;
    FrameLayout adFrame;

    private AdView mAdView;

    BillingClient billingClient;
    /**
     * Cleared by cleanMemory in onCreate and directly on every back press.
     */
    MemoryCache resourceCleaner = new MemoryCache();

    /**
     * Store page that the dialog's rate actions open when purchaseMode is not 0.
     */
    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Sends the back icon through onBackPressed, so it gets the same exit-dialog or interstitial
     * handling as the system back key.
     */
    private void goBackScreen(View view) {
        onBackPressed();
    }

    private void openSupportScreen(View view) {
        Intent intent9 = new Intent(Activitys9.this, Choose_Bussiness_support.class);
        startActivity(intent9);
    }

    /**
     * Opens ProStone without finishing, so back returns to this screen.
     */
    private void openSettings(View view) {
        Intent intent11 = new Intent(Activitys9.this, ProStone.class);
        startActivity(intent11);
    }

    /**
     * Closes the dialog and the activity and stores 4 under "key". Because 4 is not 3, the next
     * onCreate reads an exitMode that skips the dialog. finish() only schedules destruction, so
     * the preference write after it still runs.
     */
    private void acceptExit(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        exitMode = 4;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor42 = prefs.edit();
        editor42.putInt("key", exitMode);
        editor42.apply();
    }

    /**
     * Behaves like acceptExit but stores 0, which also differs from 3, so the dialog stays off on
     * later back presses.
     */
    private void closeExitDialog(AlertDialog alertDialog, View view) {
        finish();
        exitMode = 0;
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor431 = prefs.edit();
        editor431.putInt("key", exitMode);
        editor431.apply();
        alertDialog.dismiss();
    }

    /**
     * Completion handler for the in-app review launch. It stores 3 under "key1" if the launch task
     * succeeded and 0 otherwise, then finishes. A stored 3 makes later rate actions open the store
     * page instead of asking for another review.
     */
    private void handleProSuccess(Task task1) {
        if (task1.isSuccessful()) {
            purchaseMode = 3;
        } else {
            purchaseMode = 0;
        }
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor432 = prefs.edit();
        editor432.putInt("key1", purchaseMode);
        editor432.apply();
        finish();
    }

    /**
     * Finishes after starting Activitys10 so this screen does not stay on the back stack. The link
     * that calls this is hidden in onCreate.
     */
    private void moveToSecondScreen(View view) {
        Intent intent = new Intent(Activitys9.this, Activitys10.class);
        startActivity(intent);
        finish();
    }

    /**
     * Same pattern for Activitys8, and its link is hidden too.
     */
    private void moveToFirstScreen(View view) {
        Intent intent1 = new Intent(Activitys9.this, Activitys8.class);
        startActivity(intent1);
        finish();
    }

    /**
     * Selects branch 4, which empties "diet.chart" and "info1". onCreate attaches this to the
     * consult button.
     */
    private void setChartMode(View view) {
        purchaseState = 4;
    }

    /**
     * Launches the purchase for entry 1 of list, in the order the billing library returned it.
     * Which product sits at that index depends on that response, not on the order of skuList. A
     * list with fewer than two entries throws, and the exception is caught and printed. The
     * response code is read but not used.
     */
    private void launchStopAdsFlow(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams accept3 = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            int responseCode = billingClient.launchBillingFlow(Activitys9.this, accept3).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects branch 3, the same value setDietitianMode sets.
     */
    private void setStopAdsMode(View view) {
        purchaseState = 3;
    }

    /**
     * Also launches entry 1 of list, with the same exception handling as launchStopAdsFlow.
     */
    private void launchChartFlow(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams accept2 = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            int responseCode = billingClient.launchBillingFlow(Activitys9.this, accept2).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches entry 0. An empty list throws, and the exception is caught and printed.
     */
    private void launchConsultFlow(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams accept = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
            int responseCode = billingClient.launchBillingFlow(Activitys9.this, accept).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDietitianMode(View view) {
        purchaseState = 3;
    }

    /**
     * With purchaseMode 0 it requests the in-app review and closes the dialog, and the activity
     * stays open until handleProSuccess finishes it. Otherwise it finishes, stores 4 under "key",
     * and opens url with ACTION_VIEW in whatever app handles it.
     */
    private void handleRatePrimary(AlertDialog alertDialog, View view) {
        if (purchaseMode == 0) {
            checkConsent();
            ((AlertDialog) alertDialog).dismiss();
        } else {
            ((AlertDialog) alertDialog).dismiss();
            finish();
            exitMode = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Same behaviour as handleRatePrimary; showExitDialog binds this one to the rate button and
     * the other to the yellow layout.
     */
    private void handleRateAlternateFlow(AlertDialog alertDialog, View view) {
        if (purchaseMode == 0) {
            checkConsent();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Runs with the SKU details result. A non-OK code or a null list leaves the onCreate listeners
     * in place. Otherwise each of the three buttons gets a purchase launcher. A View keeps only
     * one click listener, so this replaces the ones that set purchaseState; clicks after this
     * point no longer change it.
     */
    private void bindBillingClick(BillingResult billingResult2, List<SkuDetails> list) {
        if (billingResult2.getResponseCode() != BillingClient.BillingResponseCode.OK)
            return;
        if (list != null) {
            chartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchChartFlow(list, view);

                }
            });
            stopAdsButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchStopAdsFlow(list, view);

                }
            });
            consultButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchConsultFlow(list, view);

                }
            });
        }
    }
    /**
     * Loads an interstitial for the popup_ad_unitid string. On load it stores the ad and attaches
     * callbacks. If the load fails, no callback is attached and mInterstitialAd stays null, so a
     * back press simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.popup_ad_unitid), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing here completes the back press that showed the ad. Clearing the
                        // field stops the same ad object from being shown again.
                        finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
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
    /**
     * Back-press path whenever exitMode is not 3. If an ad is ready, finishing waits for its
     * dismiss or show-failure callback.
     */
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Activitys9.this);
        } else {
            finish();
        }
    }
    /**
     * Registers this activity as the PurchasesUpdatedListener and allows pending purchases. Only
     * an OK setup runs queryProducts. A disconnect is ignored with no reconnect, so the buttons
     * keep whatever listeners they had.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult4) {
                if (billingResult4.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Called twice in onCreate, around the preference reads and billing setup.
     */
    public void cleanMemory() {
        resourceCleaner.clear();
    }

    // Requests the in-app review flow and launches it when the request succeeds.
    public void checkConsent() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Activitys9.this);
        Task<ReviewInfo> consentInfoUpdate = reviewManager.requestReviewFlow();
        consentInfoUpdate.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                // If the review request fails, purchaseMode becomes 0 in memory only. The dialog
                // is already dismissed, so the activity stays open. On success, the launch task's
                // result goes to handleProSuccess, which stores it and finishes.
                if (task.isSuccessful()) {
                    reviewManager.launchReviewFlow(Activitys9.this, task.getResult()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task1) {
                            handleProSuccess(task1);
                        }
                    });
                } else {
                    purchaseMode = 0;
                }
            }
        });
    }
    public void showExitDialog() {
        try {
            // The dialog is shown first and then given the exit_screen layout, so the findViewById
            // calls below search that layout.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_screen);
                // Non-cancelable, so only its four clickable views close it.
                alertDialog.setCancelable(false);
                final Button noRateButton;
                noRateButton = (Button) alertDialog.findViewById(R.id.btnCancel);
                final Button cancelRateButton;
                cancelRateButton = (Button) alertDialog.findViewById(R.id.noRate);
                final Button rateButton;
                rateButton = (Button) alertDialog.findViewById(R.id.btnrate);
                final LinearLayout linearLayoutYellow;
                linearLayoutYellow = (LinearLayout) alertDialog.findViewById(R.id.yellow);
                linearLayoutYellow.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        handleRatePrimary(alertDialog, v);
                    }
                });
                    rateButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        handleRateAlternateFlow(alertDialog, v);
                    }
                });
                    // R.id.noRate exits storing 4, while R.id.btnCancel below exits storing 0.
                    cancelRateButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        acceptExit(alertDialog, v);
                    }
                });
                    noRateButton.setOnClickListener(new OnClickListener() {

                        public void onClick(View v) {
                            closeExitDialog(alertDialog, v);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the result of a purchase flow. On OK it writes the preference for the current
     * purchaseState, relaunches this screen and consumes each purchase. ITEM_ALREADY_OWNED writes
     * the same preferences with no relaunch or consume. USER_CANCELED only logs, and any other
     * code does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Branches 2 and 1 write false only when the flag is still true, so a flag that is
            // already false is not rewritten.
            if (purchaseState == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor222929 = paymentPrefs.edit();
                    editor222929.putBoolean("stop_add", false);
                    editor222929.apply();
                }
            } else if (purchaseState == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor2292929 = unlockPrefs.edit();
                    editor2292929.putBoolean("pro", false);
                    editor2292929.apply();
                }
            } else if (purchaseState == 3) {
                SharedPreferences.Editor editor2292929 = dietitianPrefs.edit();
                editor2292929.putString("dietitian", dietitianText);
                String string = "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-";
                editor2292929.putString("info", string);
                editor2292929.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (purchaseState == 4) {
                SharedPreferences.Editor editor2292929 = chartPrefs.edit();
                editor2292929.putString("diet.chart", "");
                editor2292929.putString("info1", "");
                editor2292929.apply();

                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) relaunches this screen, so its
            // onCreate reads the new preference values. finish() returns at once, so the consume
            // loop below still runs.
            finish();
            startActivity(getIntent());

            // Each purchase is passed to acknowledgePurchase, which consumes it so the same in-app
            // product can be bought again.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);

                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseState == 2) {
                if (showAds) {
                    SharedPreferences.Editor editor235 = paymentPrefs.edit();
                    editor235.putBoolean("stop_add", false);
                    editor235.apply();
                }
            } else if (purchaseState == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor238 = unlockPrefs.edit();
                    editor238.putBoolean("pro", false);
                    editor238.apply();
                }
            } else if (purchaseState == 3) {
                SharedPreferences.Editor editor2292929 = dietitianPrefs.edit();
                editor2292929.putString("dietitian", dietitianText);
                String string = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                editor2292929.putString("info", string);
                editor2292929.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseState == 4) {
                SharedPreferences.Editor editor2292929 = chartPrefs.edit();
                editor2292929.putString("diet.chart", "");
                editor2292929.putString("info1", "");
                editor2292929.apply();
                dietitianText = chartPrefs.getString("diet.chart", "");
                infoText = chartPrefs.getString("info1", "");
            }
        }
    }
    /**
     * Consumes only purchases in state PURCHASED; pending ones are skipped. When the consume
     * response is OK, it writes the same purchaseState preferences as onPurchasesUpdated a second
     * time. Any other response code is ignored.
     */
    void acknowledgePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams acknowledgePurchaseParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                    int responseCode = billingResult.getResponseCode();
                    switch (responseCode) {
                        case BillingClient.BillingResponseCode.OK:
                            if (purchaseState == 2) {
                                if (showAds) {
                                    SharedPreferences.Editor editor222 = paymentPrefs.edit();
                                    editor222.putBoolean("stop_add", false);
                                    editor222.apply();
                                }
                            } else if (purchaseState == 1) {
                                if (proUnlocked) {
                                    SharedPreferences.Editor editor228 = unlockPrefs.edit();
                                    editor228.putBoolean("pro", false);
                                    editor228.apply();
                                }
                            } else if (purchaseState == 3) {
                                SharedPreferences.Editor editor22 = dietitianPrefs.edit();
                                editor22.putString("dietitian", dietitianText);
                                String string = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                                editor22.putString("info", string);
                                editor22.apply();
                                dietitianText = dietitianPrefs.getString("dietitian", " ");
                                infoText = dietitianPrefs.getString("info", " ");
                            } else if (purchaseState == 4) {
                                SharedPreferences.Editor editor22 = chartPrefs.edit();
                                editor22.putString("diet.chart", "");
                                editor22.putString("info1", "");
                                editor22.apply();
                                dietitianText = chartPrefs.getString("diet.chart", "");
                                infoText = chartPrefs.getString("info1", "");

                            }
                            break;
                    }
                }
            };
            billingClient.consumeAsync(acknowledgePurchaseParams, listener);
        }

    }
    /**
     * Requests details for four in-app product ids; bindBillingClick receives the result. The
     * launch helpers pick entries by index from the returned list, not from this one.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> bindBillingClick(billingResult, list));
    }

    @Override
    public void onBackPressed() {
        // Cleared on every back press, before either path runs.
        resourceCleaner.clear();
        // Only exitMode 3 opens the dialog; everything else goes through the interstitial check.
        // super.onBackPressed is never called, so leaving this screen always goes through one of
        // these two paths.
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s9);

        // Asks for garbage collection, which the runtime may ignore, and clears the cache before
        // the layout's images load.
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();
        title = getResources().getString(R.string.app_name);
        dietitianPrefs = getSharedPreferences("profile", Context.MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Same "profile" file as dietitianPrefs. These reads overwrite the two fields with the
        // "diet.chart" and "info1" values, so those are what branch 3 later copies into
        // "dietitian".
        chartPrefs = getSharedPreferences("profile", Context.MODE_PRIVATE);
        dietitianText = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode = prefs.getInt("key", 0);
        purchaseMode = prefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        // adDelay is read from the "delay" file with default 1.
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // A missing key counts as true for both flags.
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Starts the asynchronous billing connection; queryProducts and bindBillingClick run only
        // after it reports OK.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();
        first = (ImageView) findViewById(R.id.left);
        second = (ImageView) findViewById(R.id.right);
        first.setImageResource(R.drawable.mirror_product_diet_tips);
        second.setImageResource(R.drawable.mirror_dietitian_diet_tips);

        chartButton = (Button) findViewById(R.id.chartDiet);
        consultButton = (Button) findViewById(R.id.view);
        stopAdsButton = (Button) findViewById(R.id.stopAds);
        proButton = (Button) findViewById(R.id.pro);
        // These listeners only record purchaseState. Once SKU details arrive, bindBillingClick
        // replaces them with purchase launchers. The consult button sets 4; the chart and stop-ads
        // buttons set 3.
        consultButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setChartMode(view);
            }
        });
        chartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setDietitianMode(view);
            }
        });
        stopAdsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setStopAdsMode(view);
            }
        });
        firstLinkText = (TextView) findViewById(R.id.firstScreenLink);
        firstLinkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToFirstScreen(view);
            }
        });
        secondLinkText = (TextView) findViewById(R.id.addNewItem);
        secondLinkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToSecondScreen(view);
            }
        });
        // Both navigation links are hidden, so their listeners fire only if the links become
        // visible again.
        firstLinkText.setVisibility(View.GONE);
        secondLinkText.setVisibility(View.GONE);

        htmlTextView = (TextView) findViewById(R.id.simple_textview);
        String s = getResources().getString(R.string.restoa);
        // Html.fromHtml renders the markup in the restoa string as styled text.
        htmlTextView.setText(Html.fromHtml(s));
        title = getResources().getString(R.string.app_name);
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        // The ad container starts hidden, and the banner's onAdLoaded reveals it. beforeAd stays
        // hidden.
        adLayout.setVisibility(View.GONE);
        hiddenLayout = (LinearLayout) findViewById(R.id.beforeAd);
        hiddenLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings(view);
            }
        });

        ImageView settings = findViewById(R.id.back);
        settings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackScreen(view);
            }

        });

        Button supportButton = (Button) findViewById(R.id.support);
        supportButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openSupportScreen(view);
            }
        });


        // Runs only while no ad removal is recorded. It loads the interstitial, the banner (hidden
        // until onAdLoaded shows it together with adLayout), and a native ad into fl_adplaceholder
        // through NativeAdLoader.
        if (showAds == true) {
            loadInterstitialAd();
            mAdView =(AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
              @Override
              public void onAdLoaded() {
                super.onAdLoaded();
                   mAdView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout adLayout2 = findViewById(R.id.beforeNative);
            this.adFrame = findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, adFrame,adLayout2);

        }

    }
    @Override
    protected void onDestroy() {
        // mAdView is assigned only when showAds was true, so the null check covers the ad-free
        // case.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Removes the two product drawables from their views once the activity is destroyed.
        first.setImageResource(0);
        second.setImageResource(0);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }
}
