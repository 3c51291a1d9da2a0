/*
 * Shows a kidney yoga page and, while the "stop_add" preference reads true (its default), loads a
 * banner, a native ad and an interstitial. It also connects to Play Billing, queries four in-app
 * products and, once they arrive, rebinds three buttons to launch purchase flows. Purchase results
 * in onPurchasesUpdated, and the later consume callback, write unlock flags to preferences chosen
 * by pendingPurchaseType, which only the first set of button listeners assigns. Back press opens
 * the rate/exit dialog when the saved return mode is 3. Otherwise it shows the interstitial, whose
 * dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityr9 extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    /**
     * Return mode read from "My Pref"/"key" (default 0). A value of 3 makes back press open the
     * exit dialog; this class itself writes only 0 or 4 back.
     */
    int returnMode;
    InterstitialAd interstitialAd;
    SharedPreferences myPrefs;

    /**
     * Review state from "My Pref"/"key1". With 0 the rate buttons start the in-app review flow,
     * which stores 3 on success; any non-zero value sends the rate buttons to the store link
     * instead.
     */
    int purchaseStatus = 0;

    BillingClient billingClient;
    String title;
    // 1 = unlock pro, 2 = stop ads, 3 = dietitian consultation, 4 = diet chart
    int pendingPurchaseType;

    SharedPreferences paymentPrefs;
    /**
     * Copy of "payment"/"stop_add" taken in onCreate, default true. True means ads are loaded; a
     * type 2 purchase writes false, which takes effect once the activity is recreated.
     */
    Boolean adsStopped;
    SharedPreferences unlockPrefs;
int adDelay;
SharedPreferences delayPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String dietitianText;
    String infoText;

    /**
     * Copy of "unlock"/"pro", default true; a type 1 purchase writes false, but only while this
     * copy is still true.
     */
    Boolean proPurchased;
    Button proRenalButton;
    Button dietChartButton;
    Button dietitianButton;
    Button stopAdsButton;
    TextView activityR8Link;
    TextView activityR10Link;
    LinearLayout adContainer;
    TextView titleText;
    TextView subtitleText;
    TextView descriptionText;

    /**
     * Cleared through loadAdHelper during onCreate and on every back press.
     */
    MemoryCache adManager = new MemoryCache();

    /**
     * Opened by both rate buttons when purchaseStatus is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r9);

        // Requests garbage collection and clears adManager; the same pair runs again after billing
        // is started.
        System.gc();Runtime.getRuntime().gc();
        loadAdHelper();

       title= getResources().getString(R.string.kidney_check);

        // Both order preference handles open the same "order_prefs" file. The later reads
        // overwrite the first, so dietitianText and infoText end up holding the "diet.chart" and
        // "info1" values.
        dietitianPrefs = getSharedPreferences("order_prefs", 0);
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        dietChartPrefs = getSharedPreferences("order_prefs", 0);
        dietitianText = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0);
        returnMode = myPrefs.getInt("key", 0);
        purchaseStatus = myPrefs.getInt("key1", 0);
        delayPrefs= getSharedPreferences("delay", 0);
        adDelay =delayPrefs.getInt("ads", 1);

        paymentPrefs = getSharedPreferences("payment", 0);
        // A missing key counts as true, so ads load until a stop-ads purchase writes false.
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proPurchased = unlockPrefs.getBoolean("pro", true);

        // Connection is asynchronous. The product query and button rebinding happen later in
        // onBillingSetupFinished, so until then the listeners set just below are the ones in
        // effect.
        connectBilling();

        System.gc();Runtime.getRuntime().gc();
        loadAdHelper();

        stopAdsButton = findViewById(R.id.stop_ads);
        dietitianButton = findViewById(R.id.ask_dietitian);
        dietChartButton = findViewById(R.id.diet_chart);
        proRenalButton = findViewById(R.id.pro_kidney_tips);
        // These first listeners only record a purchase type: this button stores 4, the stop-ads
        // button 3 and the diet chart button 3. setupPurchaseButtons later replaces all three.
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectDietChart(view);

            }
        });
        stopAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDietitian(view);
            }
        });
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDietitianAlt(view);

            }
        });

        ImageView backButton = findViewById(R.id.back_button_category);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(view);
            }
        });



        Button supportButton = (Button) findViewById(R.id.btn_business_mode);
        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBusinessSupport(view);
            }
        });



        title = getResources().getString(R.string.kidney_check);

        // Both navigation links are hidden further down, so their listeners fire only if something
        // makes the links visible again.
        activityR8Link = (TextView) findViewById(R.id.link_activity_r8);
        activityR8Link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivityR8(view);
            }
        });

        activityR10Link = (TextView) findViewById(R.id.link_activity_r10);
        activityR10Link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivityR10(view);
            }
        });
activityR8Link.setVisibility(View.GONE);
        activityR10Link.setVisibility(View.GONE);

        // The native container stays hidden until the banner's onAdLoaded reveals it.
        adContainer = findViewById(R.id.native_container);
        adContainer.setVisibility(View.GONE);
        titleText = findViewById(R.id.title);
        titleText.setText("Yoga for Healthy Kidney");
        subtitleText = findViewById(R.id.subtitle);
        subtitleText.setText("Yoga for Healthy Kidney");
        descriptionText = findViewById(R.id.kidney_exercise);

        // Body text is HTML taken from a string resource and rendered with Html.fromHtml.
        descriptionText.setText(Html.fromHtml(getResources().getString(R.string.file5)));
        proRenalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProRenal(view);

            }
        });

        // All ad loading depends on the stored stop_add flag. When it is false, adView stays null,
        // which onDestroy checks.
        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(R.id.r9_adView);
            // The banner stays hidden until it actually loads, so an empty slot is never shown.
            adView.setVisibility(View.GONE);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);

                }
            });
            LinearLayout adFrameLayout = findViewById(R.id.fl_adplaceholder);
            FrameLayout nativeHolder = findViewById(R.id.r9_native_four);
            // Native ad placement is handed to NativeAdLoader with the holder and placeholder;
            // this class keeps no reference to it.
            NativeAdLoader.load(this, nativeHolder, adFrameLayout);
        }


    }



    /**
     * Loads an interstitial with the unit id from resources. On success it is stored in the field
     * and given callbacks. Nothing is done on a load failure, so the field stays null and back
     * press just finishes.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.test_admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {

                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Activityr9.this.interstitialAd = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Whether the ad fails to show or is dismissed, the activity
                                // finishes and the field is cleared, so the same ad is never shown
                                // twice.
                                finish();
                                Activityr9.this.interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                Activityr9.this.interstitialAd = null;

                                Log.d("TAG", "The ad was dismissed.");
                            }
                        });
                    }
                });
    }

    private void connectBilling() {
        // The builder requires enablePendingPurchases, and setListener routes every purchase
        // result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            // Disconnects are ignored; nothing here reconnects the client.
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK; products are queried only after a
                // successful setup.
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }
        });
    }

    /**
     * This is the normal back path. A loaded interstitial finishes the activity through its
     * callbacks after it closes; otherwise finish runs at once.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Launches a purchase for the first SkuDetails in the queried list. The returned code is
     * discarded because the outcome arrives through onPurchasesUpdated. An empty list or a failed
     * cast throws and is only logged.
     */
    private void purchaseFirstSku(List skuList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in the querySkuDetailsAsync callback. Only on OK with a non-null list are the buttons
     * rebound: stop-ads and diet chart launch list index 1, and the dietitian button launches
     * index 0. The new listeners no longer set pendingPurchaseType.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            stopAdsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    purchaseSecondSku(skuDetailsList, view);
                }
            });
            dietChartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    purchaseSecondSkuFromDialog(skuDetailsList, view);
                }
            });
            dietitianButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    purchaseFirstSku(skuDetailsList, view);
                }
            });
        }
    }

    /**
     * Consume callback. On OK it repeats the same preference writes as onPurchasesUpdated for the
     * current pendingPurchaseType; type 0 or any other unlisted value writes nothing.
     */
    private void onAcknowledged(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == 0) {
            int i = pendingPurchaseType;
            if (i == 2) {
                // Writes only while the in-memory copy is still true. The early return leaves the
                // method without any further work.
                if (!adsStopped) return;

                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else {
                if (i == 1) {
                    if (!proPurchased) return;

                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } else if (i == 3) {
                    // Type 3 stores the current dietitianText (after onCreate, the "diet.chart"
                    // value) under "dietitian" together with a fixed instruction message. It then
                    // rereads both; apply updates the in-memory preferences at once, so these
                    // reads see the new values.
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (i == 4) {
                    // Type 4 overwrites the diet chart entries with empty strings and reloads them
                    // into the fields.
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            }
        }
    }


    /**
     * Same launch as purchaseSecondSkuFromDialog, using list index 1; this one is bound to the
     * stop-ads button.
     */
    private void purchaseSecondSku(List skuList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the diet chart button. A list with fewer than two entries throws here and the
     * exception is only logged.
     */
    private void purchaseSecondSkuFromDialog(List skuList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used only by the initial listeners. This one stores type 4, and both selectDietitian
     * variants store type 3.
     */
    private void selectDietChart(View view) {
        pendingPurchaseType = 4;

    }

    private void selectDietitian(View view) {
        pendingPurchaseType = 3;
    }

    private void selectDietitianAlt(View view) {
        pendingPurchaseType = 3;
    }

    /**
     * Goes through onBackPressed, so the icon follows the same exit-dialog or interstitial logic
     * as the system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Starts the neighbouring page and finishes this one, so the back stack does not grow.
     */
    private void openActivityR8(View view) {
        startActivity(new Intent(this, Activityr8.class));
        finish();
    }

    private void openActivityR10(View view) {
        startActivity(new Intent(this, Activityr10.class));
        finish();
    }

    private void openProRenal(View view) {
        Intent intent = new Intent(this, ProRenal.class);
        startActivity(intent);
    }

    /**
     * Requests details for four in-app product ids. The callback hands the result to
     * setupPurchaseButtons, whose helpers pick entries by list position, not by id.
     */
    public void queryProducts() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, list) -> setupPurchaseButtons(billingResult, list));
    }

    /**
     * Builds the custom exit dialog. setContentView is called after show so that AlertDialog's own
     * layout, installed when the dialog is first created, does not replace the custom one. A
     * missing view throws inside the try and is only logged. Because the dialog is not cancelable,
     * the user must press one of its buttons.
     */
    public void showExitDialog() {
        try {
            AlertDialog builder = new AlertDialog.Builder(this).create();
            builder.show();
            builder.setContentView(R.layout.custom_dialog);
            builder.setCancelable(false);
            Button rateButton = (Button) builder.findViewById(R.id.rate_button);
            Button exitButton = (Button) builder.findViewById(R.id.btn_exit);
            Button cancelButton = (Button) builder.findViewById(R.id.btn_cancel);
            LinearLayout rateLayout = builder.findViewById(R.id.lv_star);

            // The star row and the rate button run identical handlers.
            rateLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onRateDialogPrimary(builder, view);
                }
            });

            rateButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onRateDialogSecondary(builder, view);
                }
            });

            exitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onExitConfirm(builder, view);
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onExitCancel(builder, view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With purchaseStatus 0, this starts the in-app review flow, whose completion later finishes
     * the activity, and dismisses the dialog. Otherwise it closes everything, saves return mode 4
     * and opens the store page with a VIEW intent.
     */
    private void onRateDialogPrimary(AlertDialog dialog, View v) {
        if (purchaseStatus == 0) {
            checkSubscriptionStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            returnMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor mPrefEditor = myPrefs.edit();
            mPrefEditor.putInt("key", returnMode);
            mPrefEditor.apply();
            Uri appUri = Uri.parse(playStoreUrl);
            Intent intent = new Intent("android.intent.action.VIEW", appUri);
            startActivity(intent);
        }
    }

    /**
     * Identical to onRateDialogPrimary; wired to the rate button.
     */
    private void onRateDialogSecondary(AlertDialog dialog, View v) {
        if (purchaseStatus == 0) {
            checkSubscriptionStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            returnMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor mPrefEditor = myPrefs.edit();
            mPrefEditor.putInt("key", returnMode);
            mPrefEditor.apply();
            Uri appUri = Uri.parse(playStoreUrl);
            Intent intent = new Intent("android.intent.action.VIEW", appUri);
            startActivity(intent);
        }
    }

    /**
     * Exit saves return mode 4 after finishing.
     */
    private void onExitConfirm(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        returnMode = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor mPrefEditor = myPrefs.edit();
        mPrefEditor.putInt("key", returnMode);
        mPrefEditor.apply();
    }

    /**
     * Cancel also finishes the activity; it differs from exit only in storing return mode 0.
     */
    private void onExitCancel(AlertDialog dialog, View v) {
        finish();
        returnMode = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor mPrefEditor = myPrefs.edit();
        mPrefEditor.putInt("key", returnMode);
        mPrefEditor.apply();
        dialog.dismiss();
    }

    /**
     * Requests a Play in-app review flow. Completion runs handleSubscription, then
     * onSubscriptionChecked once the flow is launched.
     */
    public void checkSubscriptionStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> handleSubscription(reviewManager, task));
    }

    /**
     * A failed request only resets the field to 0 without saving it, and the activity stays open.
     */
    private void handleSubscription(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(completedTask -> onSubscriptionChecked(completedTask));
        } else {
            purchaseStatus = 0;
        }
    }

    /**
     * After the review flow completes, success stores 3 under "key1", so later rate taps go to the
     * store link; failure stores 0. The activity finishes either way.
     */
    private void onSubscriptionChecked(Task task) {
        if (task.isSuccessful()) {
            purchaseStatus = 3;
        } else {
            purchaseStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor mPrefEditor = myPrefs.edit();
        mPrefEditor.putInt("key1", purchaseStatus);
        mPrefEditor.apply();
        finish();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            int i = pendingPurchaseType;
            if (i == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else {
                if (i == 1) {
                    if (proPurchased) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else if (i == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (i == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            }
            // Finishing and restarting with the same intent reruns onCreate, so the updated
            // stop_add and pro values take effect.
            finish();
            startActivity(getIntent());

            // The purchase list can be null even on OK; each entry goes to acknowledgePurchase,
            // which consumes it.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // Item already owned: applies the same preference writes, so the flag is still set for
            // an earlier purchase.
            int i = pendingPurchaseType;
            if (i == 2) {
                if (!adsStopped) return;
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else {
                if (i == 1) {
                    if (!proPurchased) return;
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } else if (i == 3) {
                    SharedPreferences.Editor editor = dietitianPrefs.edit();
                    editor.putString("dietitian", dietitianText);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");
                } else if (i == 4) {
                    SharedPreferences.Editor editor = dietChartPrefs.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1", "");
                    editor.apply();
                    dietitianText = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
                }
            }
        }
    }



    /**
     * Clears the MemoryCache instance; called twice in onCreate and on every back press.
     */
    public void loadAdHelper()
    {
        adManager.clear();
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are enabled, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only purchases in state 1 (PURCHASED) are consumed; pending ones are skipped. Consuming
     * makes the product buyable again, and the callback reapplies the flag writes through
     * onAcknowledged.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, (billingResult, s) -> onAcknowledged(billingResult, s));
        }
    }

    @Override
    public void onBackPressed() {
        loadAdHelper();
        // Mode 3 shows the rate/exit dialog instead of leaving; every other mode goes through
        // showInterstitialOrExit.
        if (returnMode == 3) {
            showExitDialog();
        } else {
            showInterstitialOrExit();
        }
    }
}
