/*
 * Heart-care content screen that shows banner, native and interstitial ads, sells in-app products
 * through the Play Billing client, and can show an exit dialog linked to an in-app review request.
 * onCreate reads flags from several SharedPreferences files, starts billing, and loads ads only
 * while the "stop_add" flag is true. When billing connects, queryProducts fetches SKU details and
 * rebinds the purchase buttons to launch billing flows. onPurchasesUpdated and handlePurchase then
 * write flags or strings back to preferences according to purchaseType. The fields third and
 * second connect back handling, the exit dialog and the review callback.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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

public class Reduce_high_cholesterol extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    SharedPreferences preferences;
    /**
     * In-memory copy of "key1" in "My Pref". While it is 0, the dialog's upgrade actions start the
     * review flow; any other value opens the store page instead. It becomes 3 after a review flow
     * completes successfully.
     */
    int second;
    /**
     * Copy of "stop_add" in "payment", defaulting to true. While it is true, onCreate loads ads
     * and a remove-ads grant writes false.
     */
    Boolean get;
    /**
     * Copy of "key" in "My Pref". A value of 3 makes onBackPressed show the exit dialog; the
     * dialog's buttons store 4 or 0.
     */
    int third;
    int third_value;
    /**
     * Copy of "pro" in "unlock", defaulting to true. A pro grant writes false, but only while this
     * is still true.
     */
    Boolean amount;
    /**
     * Banner container, hidden at start and made visible by the banner's onAdLoaded callback.
     */
    LinearLayout adLayout;
    LinearLayout extraAdLayout;
    // Selected product: 1 = pro, 2 = stop ads, 3 = dietitian consultation, 4 = diet chart
    int purchaseType = 0;
    /**
     * Parsed into a Uri and opened with ACTION_VIEW when an exit-dialog upgrade action is taken
     * while second is nonzero.
     */
    String msg = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper = new MemoryCache();

    FrameLayout frameLayout;

    /**
     * Used as a method reference for the back image. Routing through onBackPressed applies the
     * same exit-dialog and interstitial logic as the system back key.
     */
    private void goBack(View view) {this.onBackPressed();}

    /**
     * Opens the support chooser on top of this screen without finishing it.
     */
    private void openSupport(View view) {Intent i8 = new Intent(Reduce_high_cholesterol.this, Choose_Bussiness_support.class);startActivity(i8);}

    TextView keepHeart;
    TextView b3;
    /**
     * Holds the interstitial once it has loaded. It stays null before loading and after the ad is
     * dismissed or fails to show. It also stays null when ads are disabled, because loadRewardedAd
     * is then never called.
     */
    InterstitialAd rewarded_ad;
    SharedPreferences shared;
    SharedPreferences shared1;
    SharedPreferences sh;

    public void cleanUpMemory() {
        adHelper.clear();
    }

    SharedPreferences data;
    SharedPreferences chartData;
    /**
     * After onCreate, these hold the "diet.chart" and "info1" values, because the second pair of
     * reads overwrites the first. The consultation grant writes hlol back under "dietitian".
     */
    String hlo, hlol;
    String tipsText;
    @Override
    public void onBackPressed() {
        // adHelper is cleared before every branch, including the one that keeps the screen open
        // for the dialog.
        adHelper.clear();
        // When third is 3, leaving is handed to the non-cancelable exit dialog, whose buttons
        // decide whether the activity finishes.
        if (third == 3) {

            showExitDialog();

        } else {
            // There is no finish here: the interstitial's dismiss and failure callbacks call
            // finish, so the screen closes once the ad is over.
            if (rewarded_ad != null) {
                rewarded_ad.show(this);
            } else {
                // Reached when ads are disabled or no interstitial has loaded yet.
                finish();
            }
        }
    }

    ImageView act_img1, act_img2, act_img3, act_img4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493168);
        tipsText = getResources().getString(2131820642);

        // data and chartData open the same "ashish" file, so both editors write into one store.
        data = getSharedPreferences("ashish", MODE_PRIVATE);
        hlol = data.getString("dietitian", "");
        hlo = data.getString("info", "");
        chartData = getSharedPreferences("ashish", MODE_PRIVATE);
        hlol = chartData.getString("diet.chart", "");
        hlo = chartData.getString("info1", "");
        shared = getSharedPreferences("My Pref", MODE_PRIVATE);
        third = shared.getInt("key", 0);
        second = shared.getInt("key1", 0);

        preferences = getSharedPreferences("delay", MODE_PRIVATE);
        third_value = preferences.getInt("ads", 1);

        shared1 = getSharedPreferences("payment", MODE_PRIVATE);
        // The default is true, so a fresh install shows ads until a remove-ads grant stores false.
        get = shared1.getBoolean("stop_add", true);

        sh = getSharedPreferences("unlock", MODE_PRIVATE);
        amount = sh.getBoolean("pro", true);


        // This starts the asynchronous connection. queryProducts runs from its callback, and its
        // results replace the purchase-button listeners assigned further down.
        setupBillingClient();

        // Explicit garbage-collection requests and cache clearing wrap the four image loads below.
        System.gc();
        Runtime.getRuntime().gc();
        cleanUpMemory();
        act_img1 = (ImageView) findViewById(2131296672);
        act_img2 = (ImageView) findViewById(2131296683);
        act_img3 = (ImageView) findViewById(2131296688);
        act_img4 = (ImageView) findViewById(2131296689);

        act_img1.setImageResource(2131231267);
        act_img2.setImageResource(2131231282);
        act_img3.setImageResource(2131231295);
        act_img4.setImageResource(2131231307);
        System.gc();
        Runtime.getRuntime().gc();
        cleanUpMemory();

        b3 = (TextView) findViewById(2131296464);

        // Opens Prevent_heartattack and finishes this screen, so going back from there does not
        // return here.
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Reduce_high_cholesterol.this, Prevent_heartattack.class);

                startActivity(intent);
                finish();
            }
        });


        keepHeart = (TextView) findViewById(2131296308);
        keepHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Reduce_high_cholesterol.this, Keep_heart_healthy.class);

                startActivity(intent);
                finish();
            }

        });

        // Both navigation views are hidden right after their listeners are attached; nothing in
        // this class makes them visible again.
        b3.setVisibility(View.GONE);
        keepHeart.setVisibility(View.GONE);
        ImageView backImg = (ImageView) findViewById(2131296727);
        backImg.setOnClickListener(this::goBack);

        Button support = (Button) findViewById(2131296531);
        support.setOnClickListener(this::openSupport);


        consultButtonAlt = (Button) findViewById(2131296486);
        dietChartButton = (Button) findViewById(2131296487);
        consultButton = (Button) findViewById(2131296488);
        proButton = (Button) findViewById(2131296489);
        // Until queryProducts installs its own listeners, a tap only records which product the
        // purchase handlers should grant. The later listeners launch billing and leave
        // purchaseType as it was last set.
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseType = 4;
            }
        });
        consultButtonAlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseType = 3;
            }
        });
        consultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseType = 3;
            }
        });

        tipsText = getResources().getString(2131820642);
        adLayout = (LinearLayout) findViewById(2131296808);
        adLayout.setVisibility(View.GONE);
        extraAdLayout = (LinearLayout) findViewById(2131296810);
        extraAdLayout.setVisibility(View.GONE);
        // The pro button opens ProHeart directly and takes no part in billing here.
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Reduce_high_cholesterol.this, ProHeart.class);
                startActivity(intent);
            }
        });

        // All ad loading is skipped once "stop_add" has been stored as false.
        if (get == true) {
            loadRewardedAd();
            adView = (AdView) findViewById(2131296430);
            // The banner stays hidden until onAdLoaded shows both it and adLayout, so no empty
            // space is shown when loading fails.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout nativeLayout = (LinearLayout) findViewById(2131296811);
            frameLayout = (FrameLayout) findViewById(2131296624);
            // Native ad loading is delegated to NativeAdLoader, which receives the frame and its
            // enclosing layout.
            NativeAdLoader.load(this, frameLayout, nativeLayout);
        }


    }

    /**
     * Loads an interstitial using the ad unit id from a string resource. There is no failure
     * callback, so when loading fails rewarded_ad stays null and back finishes the screen
     * directly.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(2131821477),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        rewarded_ad = ad;
                        // Both dismissal and failure to show finish the activity, and both clear
                        // the reference so the ad cannot be shown twice.
                        rewarded_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                rewarded_ad = null;

                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                rewarded_ad = null;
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
     * Registers this activity as the PurchasesUpdatedListener. The disconnect handler is empty, so
     * a lost connection is not retried and queryProducts does not run again.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 = OK
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    /**
     * Created in setupBillingClient and used afterwards by queryProducts, the launch listeners and
     * handlePurchase.
     */
    BillingClient billingClient;


    /**
     * Takes a raw list and returns false for null. Elements that are not Purchase objects are
     * skipped, and the method returns true at the first Purchase in state 1. Example: a list
     * holding a pending purchase and then a purchased one returns true on the second element.
     */
    private boolean hasCompletedPurchase(List purchases) {
        if (purchases == null) {
            return false;
        }
        for (Object purchase : purchases) {
            // 1 = purchased
            if (purchase instanceof Purchase && ((Purchase) purchase).getPurchaseState() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List purchases) {
        // 0 = OK
        if (responseCode.getResponseCode() == 0) {
            // A success code with no completed purchase falls through to the restart below without
            // writing any flag.
            if (!hasCompletedPurchase(purchases)) {
                // Nothing is granted until a purchase has completed
            } else if (purchaseType == 2) {
                // Remove-ads grant: writes false once, through apply, which writes asynchronously.
                if (get == true) {
                    SharedPreferences.Editor editor = shared1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {


                // Pro grant: uses commit, so the flag is on disk before the restart below reads
                // it.
                if (amount == true) {
                    SharedPreferences.Editor editor = sh.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (purchaseType == 3) {

                // Consultation grant: stores hlol under "dietitian" along with a fixed instruction
                // text, then reads both back using " " as the default.
                SharedPreferences.Editor editor = data.edit();
                editor.putString("dietitian", hlol);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.commit();
                hlol = data.getString("dietitian", " ");
                hlo = data.getString("info", " ");
            } else if (purchaseType == 4) {
                // Diet-chart grant: stores empty strings under both chart keys.
                SharedPreferences.Editor editor = chartData.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                hlol = chartData.getString("diet.chart", "");
                hlo = chartData.getString("info1", "");

            }
            // Finishing and then starting the same intent recreates the screen, so onCreate
            // rereads the updated flags. The loop below still runs on this instance.
            finish();
            startActivity(getIntent());
            // Each purchase goes to handlePurchase, which consumes only the completed ones.
            for (Purchase purchase : (List<Purchase>) purchases) {
                handlePurchase(purchase);
            }

        } else if (responseCode.getResponseCode() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else if (responseCode.getResponseCode() == 7) {
            // Item already owned
            if (purchaseType == 2) {
                // The already-owned code applies the same grants as success, but it neither
                // restarts the screen nor consumes the purchase.
                if (get == true) {
                    SharedPreferences.Editor editor = shared1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (amount == true) {
                    SharedPreferences.Editor editor = sh.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = data.edit();
                editor.putString("dietitian", hlol);
                editor.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                editor.commit();
                hlol = data.getString("dietitian", " ");
                hlo = data.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = chartData.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                hlol = chartData.getString("diet.chart", "");
                hlo = chartData.getString("info1", "");
            }
        }
    }

    /**
     * Consumes a completed purchase so the product can be bought again. On an OK consume result it
     * reapplies the grant for purchaseType. Repeated writes leave the same values, because the
     * flags only move from true to false and the strings are rewritten with the same content.
     */
    void handlePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == 0) {
                        if (purchaseType == 2) {
                            if (get == true) {
                                SharedPreferences.Editor editor = shared1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (purchaseType == 1) {
                            if (amount == true) {
                                SharedPreferences.Editor editor = sh.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (purchaseType == 3) {
                            SharedPreferences.Editor editor = data.edit();
                            editor.putString("dietitian", hlol);
                            editor.putString("info", "you need to email this order number to our support team." +
                                    "Please press following Button to send us your order number :-");
                            editor.commit();
                            hlol = data.getString("dietitian", " ");
                            hlo = data.getString("info", " ");
                        } else if (purchaseType == 4) {
                            SharedPreferences.Editor editor = chartData.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            hlol = chartData.getString("diet.chart", "");
                            hlo = chartData.getString("info1", "");
                        }
                    }
                }
            };
            // The result arrives asynchronously in the listener above, possibly after the screen
            // has been restarted.
            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * Requests details for four in-app SKUs. On an OK response with a non-null list, it replaces
     * three button listeners so that they launch billing flows.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, final List skuDetailsList) {
                if (billingResult.getResponseCode() == 0) {

                    // Entries are picked by their position in the returned list, not by SKU id:
                    // both consult buttons use index 1 and the diet chart button uses index 0.
                    // With a shorter list, get throws, the catch prints the error, and the tap has
                    // no effect.
                    if (skuDetailsList != null) {
                        consultButtonAlt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                            .build();
                                    // The returned code is not used; the outcome of the purchase
                                    // is delivered to onPurchasesUpdated.
                                    billingClient.launchBillingFlow(Reduce_high_cholesterol.this, flowParams).getResponseCode();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                        consultButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                            .build();
                                    billingClient.launchBillingFlow(Reduce_high_cholesterol.this, flowParams).getResponseCode();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                        dietChartButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                            .build();
                                    billingClient.launchBillingFlow(Reduce_high_cholesterol.this, flowParams).getResponseCode();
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
     * Assigned in onCreate and rebound in queryProducts once SKU details arrive.
     */
    Button dietChartButton,consultButton,consultButtonAlt,proButton;
    /**
     * Builds a custom non-cancelable dialog, so one of its buttons has to be used to leave.
     * setContentView is called after show, once the dialog window exists. Any exception is caught
     * and printed.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitDnDialog = new AlertDialog.Builder(this).create();
            exitDnDialog.show();
            exitDnDialog.setContentView(2131493300);
            exitDnDialog.setCancelable(false);
            Button upgradeButton = (Button) exitDnDialog.findViewById(2131296467);
            Button conButton = (Button) exitDnDialog.findViewById(2131296480);
            Button remButton = (Button) exitDnDialog.findViewById(2131296471);
            LinearLayout ln_ad_container = (LinearLayout) exitDnDialog.findViewById(2131296356);
            ln_ad_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no review recorded, the ad container starts the review flow; otherwise
                    // it stores 4 and opens the store page. The upgrade button behaves the same
                    // way.
                    if (second == 0) {
                        checkSubscription();
                        exitDnDialog.dismiss();
                    } else {


                        exitDnDialog.dismiss();
                        finish();
                        // Storing 4 means later calls to onBackPressed, which read "key" in
                        // onCreate, skip the dialog and take the interstitial path.
                        third = 4;
                        shared = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putInt("key", third);
                        editor.apply();

                        Uri uri = Uri.parse(msg);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                }
            });
            upgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (second == 0) {
                        checkSubscription();
                        exitDnDialog.dismiss();
                    } else {

                        exitDnDialog.dismiss();
                        finish();
                        third = 4;
                        shared = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putInt("key", third);
                        editor.apply();

                        Uri uri = Uri.parse(msg);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
            // Finishes the screen and stores 4, so the dialog does not return on later visits.
            conButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDnDialog.dismiss();
                    finish();
                    third = 4;
                    shared = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putInt("key", third);
                    editor.apply();

                }
            });

            remButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                    // Stores 0, which also sends later back presses down the interstitial path.
                    third = 0;
                    shared = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putInt("key", third);
                    editor.apply();

                    exitDnDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts the in-app review flow and stores whether it completed
    public void checkSubscription() {
        // On a successful request it launches the flow, stores 3 or 0 in "key1" depending on
        // whether launch succeeded, and finishes. If the request fails, second is set to 0 in
        // memory only and the activity stays open.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                Task<Void> earn = reviewManager.launchReviewFlow(this, task1.getResult());
                earn.addOnCompleteListener(task11 -> {

                    if (task11.isSuccessful()) {
                        second = 3;
                    } else second = 0;
                    shared = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor blur = shared.edit();
                    blur.putInt("key1", second);
                    blur.apply();
                    finish();
                });
            } else
                second = 0;
        });
    }
    @Override
    protected void onDestroy() {
        // adView is null when ads were disabled in onCreate, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clears the four image resources so their drawables are released along with the activity.
        act_img1.setImageResource(0);
        act_img2.setImageResource(0);
        act_img3.setImageResource(0);
        act_img4.setImageResource(0);


    }
    /**
     * Adds nothing to the default onStart behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
