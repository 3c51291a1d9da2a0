/*
 * Presents in-app purchase offers, optional ads and an exit/rating dialog, and records purchase
 * results as flags in several SharedPreferences files. onCreate reads those flags, wires the
 * buttons and starts the billing connection. Once connected, checkOwnedPurchases queries product
 * details and setupPurchaseButtons rewires three buttons to launch billing flows.
 * onPurchasesUpdated writes the flag chosen by the purchaseType field, restarts the activity and
 * consumes each purchase. A successful consume calls resetPurchaseState, which writes the same
 * flags again. The back press reads actionMode to choose between the exit dialog and the
 * interstitial-then-finish path.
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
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

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so setupBillingClient can register the activity itself, and
 * every billing flow launched here reports back through onPurchasesUpdated.
 */
public class Activityf5 extends Activity implements PurchasesUpdatedListener {
    Button consultButton;
    ImageView headerImage;
    Button proButton;
    TextView dietitianText;
    TextView chartText;
    Button dietitianButton;
    Button chartButton;
    String infoMessage;
    String title;
    LinearLayout adLayout;
    LinearLayout bannerLayout;
    FrameLayout adFrame;
    BillingClient billingClient;
    /**
     * Chooses which flag a successful purchase writes: 3 and 4 come from the early button
     * listeners, 1 and 2 select the pro and ad-removal branches, and 0 matches no branch, so a
     * purchase then writes nothing.
     */
    int purchaseType = 0;
    SharedPreferences paymentPrefs;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    /**
     * Mirrors the int "key" in "My Pref"; only the value 3 makes the back press open the exit
     * dialog, and the dialog's exit buttons store 4 or 0.
     */
    int actionMode;
    /**
     * Mirrors "key1" in "My Pref"; 0 makes the rate buttons start the review flow, and any other
     * value makes them open the store page instead.
     */
    int purchaseState;
    int adDelay;
    /**
     * Read from "stop_add" with default true, so ads load until a purchase stores false.
     */
    Boolean adsEnabled;
    /**
     * Read from "pro" with default true; purchase branch 1 stores false.
     */
    Boolean proLocked;
    String dietitianValue;
    SharedPreferences dietitianPrefs;
    SharedPreferences chartPrefs;
    InterstitialAd interstitialAd;
    private AdView adView;
    String appStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
     /**
      * Cleared through releaseHelper on creation and on every back press.
      */
     MemoryCache adHelper=new MemoryCache();
    @Override
    public void onBackPressed() {
        releaseHelper();
        if (actionMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity5);
        // Only requests garbage collection; the runtime may ignore the request, and nothing
        // afterwards depends on it.
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        title = getResources().getString(R.string.app_name);
        // Both preference handles open the same file. The second pair of reads overwrites
        // dietitianValue and infoMessage, so the fields end up holding the "diet.chart" and
        // "info1" values.
        dietitianPrefs = getSharedPreferences("jane", 0);
        dietitianValue = dietitianPrefs.getString("dietitian", "");
        infoMessage = dietitianPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("jane", 0);
        dietitianValue = chartPrefs.getString("diet.chart", "");
        infoMessage = chartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        actionMode = myPrefs.getInt("key", 0);
        purchaseState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        // Defaults to 1 when nothing has been stored under "ads".
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        adsEnabled = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // The connection is asynchronous. Until it succeeds and product details arrive, the
        // purchase buttons keep the listeners set below, which only record purchaseType.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        headerImage = (ImageView) findViewById(R.id.header);
        headerImage.setImageResource(R.drawable.in_app_purchase_title);
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        dietitianButton = (Button) findViewById(R.id.buttondiet);
        chartButton = (Button) findViewById(R.id.buttondietchart);
        consultButton = (Button) findViewById(R.id.buttonconsultdoctor);
        proButton = (Button) findViewById(R.id.buttonpro);
        // These first listeners only set purchaseType; setupPurchaseButtons later replaces all
        // three of them.
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChartMode(v);
            }
        });
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDietitianMode(v);
            }
        });
        consultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consult button selects the same type, 3, as the dietitian button.
                selectDietitianModeAlt(v);
            }
        });
        ImageView resultsBtn = (ImageView) findViewById(R.id.results_1);
        resultsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBack(v);
            }
        });
        Button supportBtn = (Button) findViewById(R.id.support);
        supportBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSupport(v);
            }
        });
        title = getResources().getString(R.string.app_name);
        dietitianText = (TextView) findViewById(R.id.button1);
        dietitianText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDietitianScreen(v);
            }
        });
        chartText = (TextView) findViewById(R.id.button4);
        chartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChartScreen(v);
            }
        });
        dietitianText.setVisibility(View.GONE);
        chartText.setVisibility(View.GONE);
        adLayout = (LinearLayout) findViewById(R.id.adlayout_property);
        // Ad containers start hidden. The banner listener reveals adLayout once an ad loads, while
        // nothing in this activity makes bannerLayout visible.
        adLayout.setVisibility(View.GONE);
        bannerLayout = (LinearLayout) findViewById(R.id.AdAreaBanner_prop_listing);
        bannerLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProScreen(v);
            }
        });
        // All ad loading depends on adsEnabled. Once "stop_add" is false, no interstitial is
        // loaded, so the back press falls through to a plain finish().
        if (adsEnabled) {
            loadInterstitialAd();
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner and its container are revealed only after an ad arrives, so a
                    // failed load leaves no empty space.
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.content_adview_inlist);
            adFrame = (FrameLayout) findViewById(R.id.frame);
            NativeAdLoader.load(Activityf5.this, adFrame,nativeAdLayout);
        }
    }
    private void setupBillingClient() {
        // Initialize the BillingClient.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The billing client is ready. You can query purchases here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Runs only on an OK setup result. Any other result, or a disconnect, leaves
                    // the buttons as purchaseType setters, and no reconnect is attempted.
                    checkOwnedPurchases();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Connection to Google Play not established.
            }
        });
    }
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously. Until the callback fires, interstitialAd stays null, and a back
        // press finishes the activity directly.
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The activity closes as soon as the ad goes away. The field is cleared
                        // because an interstitial can be shown only once.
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
    private void showInterstitialOrExit() {
        // A loaded ad defers finish() to its full-screen callbacks; without an ad the activity
        // finishes at once.
        if (interstitialAd != null) {
            interstitialAd.show(Activityf5.this);
        } else {
            finish();
        }
    }
    private void openSupport(View v) {
        startActivity(new Intent(Activityf5.this, Choose_Bussiness_support.class));
    }
    private void openChartScreen(View v) {
        startActivity(new Intent(Activityf5.this, Activityf6.class));
        finish();
    }
    private void openDietitianScreen(View v) {
        startActivity(new Intent(Activityf5.this, Activityf4.class));
        finish();
    }
    private void openProScreen(View v) {
        startActivity(new Intent(Activityf5.this, ProFit.class));
    }
    private void selectChartMode(View v) {
        purchaseType = 4;
    }
    private void selectDietitianMode(View v) {
        purchaseType = 3;
    }
    private void selectDietitianModeAlt(View v) {
        purchaseType = 3;
    }
    /**
     * Launches the billing flow for the entry at index 0 of the list the query returned. An empty
     * list makes get throw IndexOutOfBoundsException, which is caught and printed, so the click
     * does nothing. The response code is discarded; the outcome arrives later in
     * onPurchasesUpdated.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activityf5.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the entry at index 1. A list with fewer than two entries ends in the catch block and
     * nothing is launched.
     */
    private void purchaseSecondSku(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityf5.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as purchaseSecondSku; it backs the consult button after setupPurchaseButtons has
     * run.
     */
    private void purchaseSecondSkuAlt(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow
                    (Activityf5.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests details for four in-app product IDs. The response arrives on a callback that passes
     * the result and list to setupPurchaseButtons.
     */
    public void checkOwnedPurchases() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Process the result.
                setupPurchaseButtons(billingResult, skuDetailsList);
            }
        });
    }
    /**
     * Acts only on an OK response with a non-null list. setOnClickListener replaces the listeners
     * set in onCreate, so from then on each click launches a billing flow with the captured list
     * and no longer changes purchaseType.
     */
    private void setupPurchaseButtons(BillingResult responseCode, List<SkuDetails> list) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (null != list) {
                dietitianButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseSecondSku(list, v);
                    }
                });
                consultButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseSecondSkuAlt(list, v);
                    }
                });
                chartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseFirstSku(list, v);
                    }
                });
            }
        }
    }
    /**
     * Requests and launches the Play in-app review flow. If the flow finishes, 3 is stored in
     * "key1"; if it fails, 0 is stored; either way the activity then finishes. If the initial
     * request fails, only the field is reset and nothing is stored.
     */
    public void checkPurchasedItems() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(Activityf5.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(Activityf5.this, reviewInfo).addOnCompleteListener(flowTask -> {
                    if (flowTask.isSuccessful()) {
                        // A successful task means the review flow completed, not that a review was
                        // submitted.
                        purchaseState = 3;
                    } else {
                        purchaseState = 0;
                    }
                    myPrefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor2 = myPrefs.edit();
                    editor2.putInt("key1", purchaseState);
                    editor2.apply();
                    finish();
                });
            } else {
                purchaseState = 0;
            }
        });
    }
    /**
     * Runs from the consume callback. It repeats the flag writes from the OK branch of
     * onPurchasesUpdated, keyed on purchaseType, but does not restart the activity.
     */
    private void resetPurchaseState(BillingResult responseCode, String purchaseToken) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proLocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply() updates the in-memory preferences at once, so these reads return the
                // values just written; the " " default applies only if a key is missing.
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                // Type 4 stores empty strings for both chart keys and then reloads the fields from
                // them.
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");
            }
        }
    }
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proLocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");
            }
            // finish() only schedules the end of this instance, so the relaunch and the consume
            // loop below still run. The new instance's onCreate rereads the flags; for example,
            // after branch 2 it reads "stop_add" as false and loads no ads.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // Consuming lets an in-app product be bought again; consumePurchase skips
                    // purchases that are not yet completed.
                    consumePurchase(purchase);
                }
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow only logs, leaving every flag unchanged.
            Log.d("a", "a");
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An owned item gets the same flag writes, but there is no restart and no consumption
            // here.
            if (purchaseType == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proLocked) {
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = chartPrefs.getString("diet.chart", "");
                infoMessage = chartPrefs.getString("info1", "");
            }
        }
    }
    /**
     * The dialog cannot be cancelled, so the user must tap one of its buttons. setContentView is
     * called after show() so the custom layout replaces the AlertDialog's own content. Any
     * exception is caught and printed, and then no dialog handles the back press.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exitdailogdiet);
            dialog.setCancelable(false);
            Button rateButton = (Button) dialog.findViewById(R.id.buttonrate);
            Button exitButton = (Button) dialog.findViewById(R.id.buttonexit);
            Button resetButton = (Button) dialog.findViewById(R.id.buttonreset);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearLayout2);
            // Tapping the layout area and tapping the rate button run identical handlers.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRateDialogConfirm(dialog, v);
                }
            });
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRateDialogConfirmAlt(dialog, v);
                }
            });
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitKeepState(dialog, v);
                }
            });
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitResetState(dialog, v);
                }
            });
        } catch (Exception showExitDialog) {
            showExitDialog.printStackTrace();
        }
    }
    /**
     * Routes the header image tap through onBackPressed, so it follows the same dialog or ad
     * logic.
     */
    private void goBack(View v) {
        onBackPressed();
    }
    /**
     * With purchaseState 0 the review flow starts. Any other value stores actionMode 4 and opens
     * the store page; for example, after a completed review stores 3 in "key1", the next rate tap
     * opens the browser.
     */
    private void onRateDialogConfirm(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkPurchasedItems();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            // finish() does not stop this method, so the browser intent below is still started.
            finish();
            actionMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor2 = myPrefs.edit();
            editor2.putInt("key", actionMode);
            editor2.apply();
            Uri uriUrl = Uri.parse(appStoreUrl);
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        }
    }
    private void onRateDialogConfirmAlt(AlertDialog dialog, View v) {
        if (purchaseState == 0) {
            checkPurchasedItems();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            actionMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor2 = myPrefs.edit();
            editor2.putInt("key", actionMode);
            editor2.apply();
            Uri uriUrl = Uri.parse(appStoreUrl);
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        }
    }
    /**
     * Stores 4; because it is not 3, later back presses skip the dialog and go to the ad or finish
     * path.
     */
    private void exitKeepState(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        actionMode = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor2 = myPrefs.edit();
        editor2.putInt("key", actionMode);
        editor2.apply();
    }
    /**
     * Stores 0, which also skips the dialog on later back presses; it differs from exitKeepState
     * only in the value stored.
     */
    private void exitResetState(AlertDialog dialog, View v) {
        finish();
        actionMode = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor2 = myPrefs.edit();
        editor2.putInt("key", actionMode);
        editor2.apply();
        dialog.dismiss();
    }
    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are enabled, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource id 0 clears the header drawable.
        headerImage.setImageResource(0);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Purchase state 1 is PURCHASED, so pending purchases are not consumed. A successful consume
     * reports through resetPurchaseState.
     */
    void consumePurchase(Purchase purchase) {
        final Purchase finalPurchase = purchase;
        if (finalPurchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(finalPurchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult responseCode, String s) {
                    resetPurchaseState(responseCode, s);
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Calls clear on adHelper; it runs during onCreate and before each back-press decision.
     */
    public void releaseHelper()
    {
        adHelper.clear();
    }
}
