/*
 * Shows a diet screen that sells in-app items through Play Billing and, unless a stored flag turns
 * them off, shows banner, native and interstitial ads. onCreate reads state from several
 * SharedPreferences files and starts the billing connection. Once setup succeeds, queryProducts
 * fetches SKU details and rebinds the purchase buttons so they launch billing flows. Results come
 * back through onPurchasesUpdated, which uses selectedOption to pick which preference to rewrite,
 * then restarts the activity and consumes each purchase. On back navigation, the stored exitAction
 * decides between a quit dialog and the interstitial path.
 */
package com.example.main.allinoneactivityapp.General_fitness;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Registered as the billing client's purchase listener in setupBilling, so purchase results arrive
 * in onPurchasesUpdated.
 */
public class Daily_fitness_tips extends Activity implements PurchasesUpdatedListener{

    Button dietitianButton;
    Button dietitianButtonTwo;
    Button dietChartButton;
    Button proButton;
    BillingClient billingClient;
    SharedPreferences myPrefs;
    /**
     * Stored under "key" in "My Pref". onBackPressed shows the quit dialog only when it is 3; the
     * dialog's exit, remove-ads and buy paths store 4, and cancel stores 0.
     */
    int exitAction;
    /**
     * Stored under "key1" in "My Pref". At 0, the dialog's remove-ads and buy buttons request the
     * review flow; any other value sends them to the store page. applyPurchaseResult stores 3
     * after a successful review flow.
     */
    int subscriptionState;
   /**
    * Set when the interstitial loads and cleared after it is dismissed or fails to show; while
    * null, a back press finishes at once.
    */
   InterstitialAd interstitialAd;
    private AdView adView;
    private FrameLayout adFrame;
    TextView tipsLinkOne;
    TextView tipsLinkTwo;
    /**
     * Says which item the next purchase result applies to: 4 is the diet chart and 3 is either
     * dietitian button. At 0 no preference branch matches, so only the restart and consume steps
     * run.
     */
    int selectedOption = 0;
    MemoryCache adManager = new MemoryCache();
    ImageView backgroundImage;
    SharedPreferences delayPrefs;
    /**
     * Read from the "delay" file under "ads", with default 1.
     */
    int adDelay;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Loaded from "stop_add" with default true. While true, onCreate loads every ad; when
     * selectedOption is 2, the purchase handlers write false, so a later start skips them.
     */
    Boolean stopAdsEnabled;
    /**
     * Loaded from "pro" with default true; when selectedOption is 1, the purchase handlers write
     * false if it is true.
     */
    Boolean proUnlocked;
    SharedPreferences dietitianPrefs;
    String dietitianText;
    String infoText;
    SharedPreferences dietChartPrefs;
    String appTitle;
    LinearLayout bannerContainer;
    LinearLayout secondaryBanner;
    /**
     * Store page opened by the quit dialog's buy and remove-ads buttons when subscriptionState is
     * not 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent supportIntent = new Intent(this, Choose_Bussiness_support.class);
        startActivity(supportIntent);
    }

    /**
     * With subscriptionState 0, the review flow is requested and the user stays. Otherwise the
     * dialog closes, the activity finishes, and 4 is stored under "key" so later back presses skip
     * the dialog. Then playStoreUrl is opened with ACTION_VIEW.
     */
    private void onDialogRemoveAdsClicked(AlertDialog dialog, View clickedView) {
        if (subscriptionState == 0) {
            requestConsentUpdate();
            dialog.dismiss();
        }
        else
        {
            dialog.dismiss();
            finish();
            exitAction=4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            final SharedPreferences.Editor e = myPrefs.edit();
            e.putInt("key",exitAction);
            e.apply();
            Uri sbUri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, sbUri));
        }
    }

    /**
     * Same two paths as onDialogRemoveAdsClicked, bound to the dialog's buy button.
     */
    private void onDialogBuyClicked(AlertDialog dialog, View clickedView) {
        if (subscriptionState == 0) {
            requestConsentUpdate();
            dialog.dismiss();
        }
        else
        {
            dialog.dismiss();
            finish();
            exitAction=4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            final SharedPreferences.Editor e = myPrefs.edit();
            e.putInt("key",exitAction);
            e.apply();
            Uri sbUri = Uri.parse(playStoreUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, sbUri));
        }
    }

    /**
     * Stores 4, so on the next visit a back press takes the interstitial path instead of the
     * dialog.
     */
    private void onDialogExitClicked(AlertDialog dialog, View clickedView) {
        dialog.dismiss();
        finish();
        exitAction=4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        final SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key",exitAction);
        e.apply();
    }

    /**
     * Stores 0, which also keeps the dialog from showing on later back presses, since only 3 shows
     * it.
     */
    private void onDialogCancelClicked(AlertDialog dialog, View clickedView) {
        finish();
        exitAction=0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        final SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key",exitAction);
        e.apply();
        dialog.dismiss();
    }

    /**
     * Runs when the launched review flow completes. Success stores 3 under "key1", after which the
     * dialog's buttons open the store page; failure stores 0. The activity finishes either way.
     */
    private void applyPurchaseResult(Task task) {
        if (task.isSuccessful()) {
            subscriptionState=3;
        } else {
            subscriptionState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        final SharedPreferences.Editor e = myPrefs.edit();
        e.putInt("key1",subscriptionState);
        e.apply();
        finish();
    }

    /**
     * If the review request succeeded, launches the review flow with the returned ReviewInfo and
     * chains applyPurchaseResult. On failure it only sets subscriptionState to 0 in memory,
     * without saving it or finishing.
     */
    private void showConsentIfPurchased(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            Daily_fitness_tips activity = this;
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(result -> activity.applyPurchaseResult(result));
        } else {
            subscriptionState = 0;
        }
    }

    /**
     * Loads one interstitial. Dismissal or failure to show finishes the activity, so the ad shown
     * on back press also closes the screen. No load-failure callback is overridden, so
     * interstitialAd stays null if loading fails.
     */
    private void loadRewardedAd() {
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_unit_id), interstitialAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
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

    /**
     * Builds the billing client with this activity as the purchase listener and pending purchases
     * enabled, then connects. Only an OK setup result leads to queryProducts, so until then the
     * purchase buttons keep their onCreate click handlers.
     */
    private void setupBilling() {
        PurchasesUpdatedListener listener = this;
        BillingClient.Builder billingBuilder = BillingClient.newBuilder(this);
        BillingClient.Builder pendingBuilder = billingBuilder.enablePendingPurchases();
        pendingBuilder.setListener( listener);
        billingClient = pendingBuilder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }
            @Override

            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }


        });
    }

    /**
     * Called from onBackPressed when the dialog is not used. With an ad loaded, the activity
     * finishes from the ad's dismissal callback rather than here.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Daily_fitness_tips.this);
        } else {
            finish();
        }
    }

    /**
     * With OK and at least one PURCHASED entry, this updates the preference chosen by
     * selectedOption, restarts the activity and consumes every purchase in the list.
     * ITEM_ALREADY_OWNED makes the same preference writes, without the restart or consume.
     * USER_CANCELED and other codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A list holding only PENDING purchases returns here, so nothing is stored until a
            // purchase completes.
            if (!hasCompletedPurchase(purchases)) {
                return;
            }
            if (selectedOption == 2) {
                if (stopAdsEnabled == true) {
                    SharedPreferences.Editor stopad = paymentPrefs.edit();
                    stopad.putBoolean("stop_add", false);
                    stopad.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked == true) {
                    SharedPreferences.Editor unlock = unlockPrefs.edit();
                    unlock.putBoolean("pro", false);
                    unlock.commit();
                }
            } else if (selectedOption == 3) {
                // Example: if dietitianText is "" from onCreate, "dietitian" is saved as "" along
                // with the info message. Both fields are reread right after the synchronous
                // commit, so they hold the values just written.
                SharedPreferences.Editor orderweight = dietitianPrefs.edit();
                orderweight.putString("dietitian", dietitianText);
                orderweight.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                orderweight.commit();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (selectedOption == 4) {
                // Clears the diet chart keys to empty strings and copies them back into the shared
                // text fields.
                SharedPreferences.Editor dietchart = dietChartPrefs.edit();
                dietchart.putString("diet.chart", "");
                dietchart.putString("info1", "");
                dietchart.commit();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
            // Calling finish and then startActivity(getIntent()) relaunches this screen. onCreate
            // then rereads the "stop_add" and "pro" flags and skips ad loading when the first is
            // false.
            finish();
            startActivity(getIntent());
            // Every purchase in the list is passed on; acknowledgePurchase itself skips any that
            // are not PURCHASED.
            for (Purchase purchase : (List<Purchase>) purchases) {
                acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // nothing to do when the user cancels
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already-owned items get the same preference writes, but they are not consumed here,
            // so they stay owned.
            if (selectedOption == 2) {
                if (stopAdsEnabled == true) {
                    SharedPreferences.Editor stopad = paymentPrefs.edit();
                    stopad.putBoolean("stop_add", false);
                    stopad.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked == true) {
                    SharedPreferences.Editor unlock = unlockPrefs.edit();
                    unlock.putBoolean("pro", false);
                    unlock.commit();
                }
            } else if (selectedOption == 3) {

                SharedPreferences.Editor orderweight = dietitianPrefs.edit();
                orderweight.putString("dietitian", dietitianText);
                orderweight.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                orderweight.commit();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");

            } else if (selectedOption == 4) {
                SharedPreferences.Editor dietchart = dietChartPrefs.edit();
                dietchart.putString("diet.chart", "");
                dietchart.putString("info1", "");
                dietchart.commit();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

        }

    }
    /**
     * Returns true if any non-null entry is PURCHASED. A null or empty list, or one with only
     * pending entries, gives false. Example: [PENDING, PURCHASED] returns true at the second
     * entry.
     */
    private boolean hasCompletedPurchase(List purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the MemoryCache instance. onCreate calls this twice, and onBackPressed clears the
     * cache directly.
     */
    public void refreshAds() {
        adManager.clear();
    }

    /**
     * Consumes a completed purchase so the same SKU can be bought again; pending purchases are
     * skipped. On a successful consume, the callback repeats the preference writes from
     * onPurchasesUpdated, using selectedOption as it stands when the callback runs.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (selectedOption == 2) {
                            if (stopAdsEnabled == true) {
                                SharedPreferences.Editor stopad = paymentPrefs.edit();
                                stopad.putBoolean("stop_add", false);
                                stopad.apply();
                            }
                        } else if (selectedOption == 1) {
                            if (proUnlocked == true) {
                                SharedPreferences.Editor unlock = unlockPrefs.edit();
                                unlock.putBoolean("pro", false);
                                unlock.commit();
                            }
                        } else if (selectedOption == 3) {
                            SharedPreferences.Editor orderweight = dietitianPrefs.edit();
                            orderweight.putString("dietitian", dietitianText);
                            orderweight.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            orderweight.commit();
                            dietitianText = dietitianPrefs.getString("dietitian", " ");
                            infoText = dietitianPrefs.getString("info", " ");

                        } else if (selectedOption == 4) {
                            SharedPreferences.Editor dietchart = dietChartPrefs.edit();
                            dietchart.putString("diet.chart", "");
                            dietchart.putString("info1", "");
                            dietchart.commit();
                                                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                            infoText = dietChartPrefs.getString("info1", "");

                        }

                    }
                }
            };
            // Asynchronous; the listener above runs when the store answers.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Requests in-app SKU details for four product ids. On OK with a non-null list, it rebinds
     * three purchase buttons to launch billing flows, replacing the click handlers set in
     * onCreate. On an error or a null list, the buttons stay as they were.
     */
    public void queryProducts() {
        final List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK ||
                                skuDetailsList == null) {

                        } else {
                            // Uses the entry at index 1 of the returned list as received; the list
                            // is not sorted or matched by id here. If fewer than two details come
                            // back, get(1) throws IndexOutOfBoundsException, which the catch
                            // prints, and the click does nothing.
                            dietitianButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails((SkuDetails) skuDetailsList.get(1))

                                                .build();

                                        // The outcome of the purchase arrives later in
                                        // onPurchasesUpdated.
                                        billingClient.launchBillingFlow(Daily_fitness_tips.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            dietitianButtonTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                                .build();
                                        billingClient.launchBillingFlow( Daily_fitness_tips.this, flowParams).getResponseCode();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // The diet chart button uses index 0 of the returned list; with an
                            // empty list, the click only prints the caught exception.
                            dietChartButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                                .build();
                                        billingClient.launchBillingFlow( Daily_fitness_tips.this, flowParams).getResponseCode();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
    }
    /**
     * Shows the quit dialog with a custom layout. setContentView is called after show so that the
     * layout replaces the AlertDialog's own content, which is installed when the dialog first
     * shows. The dialog is not cancelable, so the user must press one of its controls, and any
     * failure such as a missing view id is caught and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.custom_quit_dialog);
            alertDialog.setCancelable(false);

            Button exitButton = alertDialog.findViewById(R.id.dialogButtonExit);
            Button buyButton = alertDialog.findViewById(R.id.dialogButtonBuy);
            Button cancelButton = alertDialog.findViewById(R.id.dialogButtonCancel);
            // Tapping anywhere on this container behaves like the remove-ads choice.
            LinearLayout consentContainer = alertDialog.findViewById(R.id.ConsentContainer);
            Daily_fitness_tips self = this;
            consentContainer.setOnClickListener((view) -> self.onDialogRemoveAdsClicked(alertDialog, view));
            buyButton.setOnClickListener((view) -> self.onDialogBuyClicked(alertDialog, view));
            exitButton.setOnClickListener((view) -> self.onDialogExitClicked(alertDialog, view));
            cancelButton.setOnClickListener((view) -> self.onDialogCancelClicked(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the Play review manager for a ReviewInfo; on completion, showConsentIfPurchased
     * launches the review flow if the request succeeded.
     */
    public void requestConsentUpdate() {
        Task task;
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        task=reviewManager.requestReviewFlow();
        Daily_fitness_tips self = this;
        task.addOnCompleteListener((result) -> {
            self.showConsentIfPurchased(reviewManager, result);
        });

    }
    /**
     * The cache is cleared on every back press. The quit dialog appears only when the stored
     * exitAction is 3; otherwise the interstitial shows, or the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();
        if(exitAction==3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    /**
     * Preferences are read before billing setup and ad loading, because stopAdsEnabled decides
     * whether ads load and the purchase handlers write through these preference objects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_fitness_tips);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        appTitle = getResources().getString(R.string.app_title);
        // Both preference fields point to the same "diet_store" file. The second pair of reads
        // overwrites dietitianText and infoText with the diet chart keys.
        dietitianPrefs = getSharedPreferences("diet_store", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("diet_store", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        exitAction = myPrefs.getInt("key",0);
        subscriptionState = myPrefs.getInt("key1",0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The billing library delivers its callbacks on the main thread, so they cannot run before
        // onCreate returns; the button fields assigned below are set by the time queryProducts
        // uses them.
        setupBilling();
        backgroundImage = (ImageView) findViewById(R.id.f_imgbackground);
            backgroundImage.setImageResource(R.drawable.f_diet);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        Daily_fitness_tips self = this;
        ImageView backButton = findViewById(R.id.btnClick);
        backButton.setOnClickListener((view) -> self.onBackClicked(view));

        Button supportButton = findViewById(R.id.dietButton);
        supportButton.setOnClickListener((view) -> self.openSupport(view));

       dietitianButton = (Button) findViewById(R.id.dietitianBtn);
        dietChartButton = (Button) findViewById(R.id.dietChartBtn);
        dietitianButtonTwo = (Button) findViewById(R.id.dietitianBtnTwo);
        proButton = (Button) findViewById(R.id.proBtn);
        // These handlers only record which item was chosen, until queryProducts replaces them with
        // handlers that launch the billing flow.
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption = 4;
            }
        });

        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption = 3;
            }
        });
        dietitianButtonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedOption= 3;
            }
        });
        appTitle = getResources().getString(R.string.app_title);

         tipsLinkOne = (TextView) findViewById(R.id.WdietText);
        tipsLinkOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens another tips screen and finishes this one, so back does not return here.
                Intent i1 = new Intent(Daily_fitness_tips.this, Activityf8.class);
                startActivity(i1);
                finish();
            }
        });
        tipsLinkTwo = (TextView) findViewById(R.id.TummyTipsText);
        tipsLinkTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(Daily_fitness_tips.this, Flat_tummy_tips.class);
                startActivity(i1);
                finish();
            }
        });

        // Both tips links and both banner containers start hidden; only bannerContainer is shown
        // again, once the banner ad loads.
        tipsLinkOne.setVisibility(View.GONE);
        tipsLinkTwo.setVisibility(View.GONE);
        bannerContainer = ((LinearLayout) findViewById(R.id.bannerContainer));
        bannerContainer.setVisibility(View.GONE);
        secondaryBanner = ((LinearLayout) findViewById(R.id.secondaryBannerContainer));
        secondaryBanner.setVisibility(View.GONE);
        // Opens ProFit without finishing, so back returns here.
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(Daily_fitness_tips.this, ProFit.class);
                startActivity(i1);
            }
        });
        // Ads load only while "stop_add" is true. Once a stop-ads purchase writes false, the
        // restarted screen skips this block, and adView stays null.
        if (stopAdsEnabled) {
            loadRewardedAd();
            this.adView = ((AdView) findViewById(R.id.adView));
            this.adView.setVisibility(View.GONE);
            AdRequest mRequest2 = new AdRequest.Builder().build();
            this.adView.loadAd(mRequest2);

            // The banner and its container become visible only after an ad loads; if loading
            // fails, they stay hidden.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.VISIBLE);}
                });
            LinearLayout nativeAdContainer = ((LinearLayout) findViewById(R.id.nativeAdContainer));
            adFrame = (FrameLayout) findViewById(R.id.ad_frame);
            // Native ad loading is handed to NativeAdLoader along with the frame and container
            // looked up above.
            NativeAdLoader.load(this, adFrame, nativeAdContainer);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were disabled in onCreate, hence the check; the banner is
        // destroyed before the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
