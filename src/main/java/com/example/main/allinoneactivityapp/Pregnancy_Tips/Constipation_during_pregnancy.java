/*
 * Shows one pregnancy tip screen with tip images, ads and purchase buttons, and keeps its state in
 * several SharedPreferences files. onCreate reads stored flags, starts the Play Billing connection
 * and, while the "stop_add" flag is true, loads a banner, a native ad and an interstitial. Billing
 * results go from the buttons set up in loadSkuDetails to onPurchasesUpdated, which writes the
 * prefs picked by selectedOption and consumes each purchase. Back navigation shows a four-button
 * exit dialog when the stored exit state is 3, and otherwise shows the interstitial, whose
 * dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Constipation_during_pregnancy extends Activity implements PurchasesUpdatedListener {
    /**
     * Opens the "My Pref" file, which holds the exit state under "key" and the purchase state
     * under "key1"; each handler that writes to it reopens it first.
     */
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String dietitianText;
    String infoText;
    ImageView tipImage1;
    ImageView tipImage2;
    ImageView tipImage3;
    ImageView tipImage4;
    TextView lbpLink;
    TextView swellingLink;
    LinearLayout adLayoutTop;
    LinearLayout adLayoutBottom;
    InterstitialAd interstitialAd;
    /**
     * Read from "key" in onCreate; a value of 3 makes onBackPressed show the exit dialog, and the
     * dialog handlers store 4 or 0, which skips the dialog on later launches.
     */
    int exitState;
    int adDelay;
    /**
     * Read from "key1"; the review-flow handlers set it to 3 on success and 0 otherwise, and 0
     * makes the store and retry buttons start the review flow instead of opening the store.
     */
    int purchaseState;
    String screenTitle;
    /**
     * Opened with an ACTION_VIEW intent from the exit dialog when purchaseState is not 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.app";
    /**
     * Chooses which prefs onPurchasesUpdated and the consume callback write: 1 clears "pro", 2
     * clears "stop_add", 3 stores the dietitian text and message, 4 blanks the diet chart keys; 0
     * matches no branch.
     */
    int selectedOption = 0;
    BillingClient billingClient;
    /**
     * Loaded from "stop_add" with a default of true; while true, onCreate loads all ads, and an
     * option 2 purchase writes false.
     */
    Boolean adsStopped;
    /**
     * Loaded from "pro" with a default of true; an option 1 purchase writes false only while it is
     * still true.
     */
    Boolean proUnlocked;
    private AdView bannerAd;
    FrameLayout adFrame;
    Button dietitianButton;
    Button dietChartButton;
    Button stopAdsButton;
    Button proButton;

    /**
     * Cleared through releaseAdHelper during onCreate and on every back press.
     */
    MemoryCache helper = new MemoryCache();


    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openContactSupport(View view) {
        startActivity(new Intent(Constipation_during_pregnancy.this, Choose_Bussiness_support.class));
    }

    /**
     * When no review result is stored (purchaseState 0), starts the review flow and closes the
     * dialog; otherwise stores exit state 4 and opens the store page.
     */
    private void onExitPlayStoreClicked(AlertDialog exitDialog, View view) {
        if (purchaseState == 0) {
            checkUserConsent();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            // finish() only schedules the close, so the prefs write and the store intent below
            // still run.
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl); // missing 'http://' will cause crashed
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * Same steps as onExitPlayStoreClicked, bound to the retry button.
     */
    private void onExitRetryClicked(AlertDialog exitDialog, View view) {
        if (purchaseState == 0) {
            checkUserConsent();
            exitDialog.dismiss();
        } else {
            exitDialog.dismiss();
            finish();
            exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitState);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl); // missing 'http://' will cause crashed
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Stores exit state 4 and leaves, so later back presses go straight to the interstitial or
     * finish.
     */
    private void onExitFinishClicked(AlertDialog exitDialog, View view) {
        exitDialog.dismiss();
        finish();
        exitState = 4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores exit state 0 before leaving; like 4, any value other than 3 stops the dialog from
     * showing on later launches.
     */
    private void onExitCancelClicked(AlertDialog exitDialog, View view) {
        finish();
        exitState = 0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitState);
        editor.apply();
        exitDialog.dismiss();
    }

    /**
     * Completion handler for the launched review flow: a successful task stores 3 under "key1",
     * any failure stores 0, and the screen closes either way.
     */
    private void applyPurchaseResult(Task<Void> reviewTask) {
        if (reviewTask.isSuccessful()) {
            purchaseState = 3;
        } else {
            purchaseState = 0;
        }
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseState);
        editor.apply();
        finish();
    }

    /**
     * Receives the review request result from checkUserConsent and launches the flow on this
     * activity only when the request succeeded. On failure purchaseState becomes 0 in memory only:
     * nothing is saved and the screen stays open.
     */
    private void requestPurchaseFlow(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Constipation_during_pregnancy.this, task.getResult())
                    .addOnCompleteListener(this::applyPurchaseResult);
        } else {
            purchaseState = 0;
        }
    }

    /**
     * Loads an interstitial with the ad unit from R.string.admob_interstial. No load-failure
     * callback is overridden, so a failed load leaves interstitialAd null and back navigation just
     * finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitial) {
                // Kept so showInterstitialOrFinish can show it on the next back press.
                interstitialAd = interstitial;
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Constipation_during_pregnancy.this.finish();
                        // The activity is finished when the ad closes, so dismissing the ad is
                        // what leaves the screen after back; the reference is dropped because an
                        // interstitial can be shown only once.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A show failure also closes the screen, so a back press always ends in
                        // finish().
                        finish();
                        // Called when fullscreen content failed to show.
                        interstitialAd = null;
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
     * Registers this activity as the PurchasesUpdatedListener, so every billing flow result
     * arrives in onPurchasesUpdated. Products are queried only after setup returns OK. A
     * disconnect is ignored and no reconnect is tried, so if setup never succeeds the buttons keep
     * the listeners set in onCreate.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(Constipation_during_pregnancy.this)
                .enablePendingPurchases()
                .setListener(Constipation_during_pregnancy.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready, so the products can be queried.
                    loadSkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }


    /**
     * Used when no exit dialog is due. A loaded interstitial is shown and its callbacks finish the
     * activity. When none was loaded, because ads are off or loading failed, the screen closes at
     * once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Constipation_during_pregnancy.this);
        } else {
            finish();
        }
    }

    /**
     * On OK, updates the prefs for the current selectedOption, restarts this screen with its own
     * intent so onCreate reads them again, and consumes each purchase. ITEM_ALREADY_OWNED applies
     * the same pref updates without a restart or any consume, and USER_CANCELED changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Turning "stop_add" false makes the next onCreate skip every ad load; the write
            // happens only while the flag is still true.
            if (selectedOption == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedOption == 1) {
                // Uses commit(), so "pro" is written to disk before the restart below.
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (selectedOption == 3) {
                // Saves the current dietitianText together with an instruction message, then reads
                // both back into the fields.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                // dietChartPrefs and dietitianPrefs open the same "purchase_info" file, so this
                // blanks "diet.chart" and "info1" beside the dietitian keys.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

            // finish() followed by startActivity(getIntent()) rebuilds the screen; after option 2,
            // for example, the new instance reads stop_add=false and loads no ads.
            finish();
            startActivity(getIntent());
            // Each returned purchase is consumed, which lets the same in-app product be bought
            // again.
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (selectedOption == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }

        }
    }

    /**
     * Called at creation and on every back press.
     */
    public void releaseAdHelper() {
        helper.clear();

    }


    /**
     * Sends only purchases in the PURCHASED state to consumeAsync, keyed by their token; any other
     * state, such as pending, is skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // On a successful consume the prefs for selectedOption are written again. The
                    // field is read when the callback runs, so a tap on another button in between
                    // changes which branch runs.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        if (selectedOption == 2) {
                            if (adsStopped) {
                                SharedPreferences.Editor editor = paymentPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (selectedOption == 1) {
                            if (proUnlocked) {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (selectedOption == 3) {
                            SharedPreferences.Editor editor = dietitianPrefs.edit();
                            editor.putString("dietitian", dietitianText);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.commit();
                            dietitianText = dietitianPrefs.getString("dietitian", " ");
                            infoText = dietitianPrefs.getString("info", " ");
                        } else if (selectedOption == 4) {
                            SharedPreferences.Editor editor = dietChartPrefs.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            dietitianText = dietChartPrefs.getString("diet.chart", "");
                            infoText = dietChartPrefs.getString("info1", "");
                        }
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);
        }


    }


    /**
     * Queries the four in-app product ids. Once details arrive, it replaces the onCreate listeners
     * on three buttons with ones that launch a billing flow, so from then on those taps no longer
     * set selectedOption. Products are picked by their position in the returned list, index 0 or
     * 1, and are not matched to ids here.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>(); //sku or product ids
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    // A null list leaves the onCreate listeners in place.
                    if (skuDetailsList != null){
                        dietitianButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // If the list is shorter than the index, get() throws and the
                                // catch only prints the stack trace, so the tap does nothing.
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(1))
                                            .build();
                                    // Launch the billing flow
                                    BillingResult BillingResult = billingClient.launchBillingFlow(Constipation_during_pregnancy.this, flowParams);

                                    int response = BillingResult.getResponseCode();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        stopAdsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Launches the same list entry, index 1, as the dietitian button.
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(1))
                                            .build();
                                    // Launch the billing flow
                                    BillingResult BillingResult = billingClient.launchBillingFlow(Constipation_during_pregnancy.this, flowParams);

                                    int response = BillingResult.getResponseCode();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        dietChartButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Launches the first entry of the returned list.
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    // Launch the billing flow
                                    BillingResult BillingResult = billingClient.launchBillingFlow(Constipation_during_pregnancy.this, flowParams);

                                    int response = BillingResult.getResponseCode();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });

    }


    /**
     * Builds the exit dialog from R.layout.exit_dialog and routes each of its four controls to a
     * handler. Any exception, such as a view id missing from the layout, is printed and no
     * listeners are wired.
     */
    public void showExitDialog() {
        try {
            final AlertDialog exitDialog = new AlertDialog.Builder(Constipation_during_pregnancy.this).create();
            // The custom layout is set after show(), because AlertDialog installs its own content
            // when first shown and would replace an earlier one.
            exitDialog.show();
            exitDialog.setContentView(R.layout.exit_dialog);
            // Not cancelable, so back and outside taps cannot close it; only one of the four
            // handlers can.
            exitDialog.setCancelable(false);
            LinearLayout ratingLayout = exitDialog.findViewById(R.id.play_store_);
            Button retryButton = (Button) exitDialog.findViewById(R.id.Retry_Button);
            Button finishButton = (Button) exitDialog.findViewById(R.id.Finish_Button);
            Button cancelButton = (Button) exitDialog.findViewById(R.id.cancel_button);
            // The store row and the retry button run identical logic that depends on
            // purchaseState.
            ratingLayout.setOnClickListener(view -> onExitPlayStoreClicked(exitDialog, view));
            retryButton.setOnClickListener(view -> onExitRetryClicked(exitDialog, view));
            finishButton.setOnClickListener(view -> onExitFinishClicked(exitDialog, view));
            cancelButton.setOnClickListener(view -> onExitCancelClicked(exitDialog, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests review info asynchronously; requestPurchaseFlow gets the result together with this
     * ReviewManager and uses the manager to launch the flow.
     */
    public void checkUserConsent() {
        // Request the in-app review flow and launch it once it is ready.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> requestPurchaseFlow(reviewManager, task));
    }

    /**
     * Branches on the exitState read in onCreate: 3 opens the exit dialog, anything else shows the
     * interstitial or finishes. super.onBackPressed() is not called, so these paths alone decide
     * when the screen closes.
     */
    @Override
    public void onBackPressed() {
        releaseAdHelper();
        if (exitState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.constipation_during_pregnancy_layout);
        // Explicit garbage collection requests and cache clearing run both before and after
        // billing setup; the runtime may ignore gc().
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();
        screenTitle = getResources().getString(R.string.title_activity_constipation_during_pregnancydetail);
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // With nothing stored, both states are 0, so a fresh install goes straight to the
        // interstitial or finish on back.
        exitState = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay",MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads",1);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Both purchase flags read true until a purchase stores false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // The connection is asynchronous; loadSkuDetails runs later and overrides the button
        // listeners set below.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();


        // Both prefs objects open "purchase_info", and the second pair of reads overwrites
        // dietitianText and infoText, so after onCreate they hold the "diet.chart" and "info1"
        // values.
        dietitianPrefs = getSharedPreferences("purchase_info", MODE_PRIVATE);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        dietChartPrefs = getSharedPreferences("purchase_info", MODE_PRIVATE);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        tipImage1 = findViewById(R.id.pkimage);
        tipImage2 = findViewById(R.id.pkimage201);
        tipImage3 = findViewById(R.id.pkimage1201);
        tipImage4 = findViewById(R.id.pkimage2201);
        tipImage1.setImageResource(2131231865);
        tipImage2.setImageResource(2131231868);
        tipImage3.setImageResource(2131231871);
        tipImage4.setImageResource(2131231874);

//Finding the Button object
        dietitianButton = findViewById(R.id.buy_button);
        dietChartButton = findViewById(R.id.buy_button1);
        stopAdsButton = findViewById(R.id.buy_button3);
        proButton = findViewById(R.id.buy_button2);

        //Setting the onclick listener
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = 4;
            }
        });

        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = 3;
            }
        });

        stopAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = 3;
            }
        });

        screenTitle = getResources().getString(R.string.title_activity_constipation_during_pregnancydetail);

        ImageView backPress = findViewById(R.id.imageback_previous_arrow);
        backPress.setOnClickListener(view -> onBackClicked(view));

        Button contact = findViewById(R.id.choose_support_btn);
        contact.setOnClickListener((view) -> openContactSupport(view));

        lbpLink = findViewById(R.id.lbp);
        // Opens the related tip and finishes this one so the back stack does not grow; the link is
        // hidden below, so it fires only if made visible again.
        lbpLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent Baby_growth_Intent = new Intent(Constipation_during_pregnancy.this, LBP_during_pregnancy.class);
                startActivity(Baby_growth_Intent);
                Constipation_during_pregnancy.this.finish();
            }
        });


        swellingLink = findViewById(R.id.swelling);
        swellingLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent Baby_growth_Intent = new Intent(Constipation_during_pregnancy.this, Swelling_in_ankle.class);
                startActivity(Baby_growth_Intent);
                Constipation_during_pregnancy.this.finish();
            }
        });

        // Both cross-links and both ad containers start hidden; only the top container is shown,
        // once the banner loads.
        lbpLink.setVisibility(View.GONE);
        swellingLink.setVisibility(View.GONE);

        adLayoutTop = findViewById(R.id.adLinearLayoutbannerTop);
        adLayoutBottom = findViewById(R.id.adLinearLayoutbannerLayoutBottom);
        adLayoutTop.setVisibility(View.GONE);
        adLayoutBottom.setVisibility(View.GONE);

        // Opens the Propragnancy screen without finishing this one, so back returns here.
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent unlockIntent = new Intent(Constipation_during_pregnancy.this, Propragnancy.class);
                startActivity(unlockIntent);

            }
        });



        // All ad loading depends on "stop_add"; once an option 2 purchase stores false, the next
        // onCreate loads no interstitial, banner or native ad, and back just finishes.
        if (adsStopped){
            loadInterstitialAd();
            bannerAd = findViewById(R.id.adView);
            // Hidden until onAdLoaded, so a failed load leaves no empty banner space.
            bannerAd.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest1);
            bannerAd.setAdListener(new AdListener() {
                // Listen to ad load event
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayoutTop.setVisibility(View.VISIBLE);
                }
            });


            // Google Ad here
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdContainerBottom);
            adFrame = findViewById(R.id.adFrame);
            // NativeAdLoader is given this activity and both containers to fill.
            NativeAdLoader.load(Constipation_during_pregnancy.this,adFrame,nativeAdLayout);
        }


    }

    /**
     * bannerAd is set only when ads were enabled, hence the null check. Clearing the four image
     * views after super releases the drawables they hold.
     */
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        tipImage1.setImageResource(0);
        tipImage2.setImageResource(0);
        tipImage3.setImageResource(0);
        tipImage4.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
