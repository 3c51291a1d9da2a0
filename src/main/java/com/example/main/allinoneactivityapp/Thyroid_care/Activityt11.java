/*
 * Shows a thyroid-care screen that sells in-app products through Google Play Billing, shows AdMob
 * ads unless a stop-ads purchase has turned them off, and routes leaving the screen through an
 * exit dialog and an in-app review prompt. onCreate loads saved state from several
 * SharedPreferences files and connects the BillingClient; once connected, queryProducts wires the
 * purchase buttons to billing flows. Purchase results arrive in onPurchasesUpdated, which uses
 * flag1 to pick which preference to update, restarts the activity so onCreate rereads that state,
 * and consumes each purchase through acknowledgePurchase. Back navigation goes through
 * onBackPressed, which chooses between the exit dialog, a loaded interstitial ad or a plain
 * finish, based on the persisted flag and k values.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Acts as its own PurchasesUpdatedListener, so the BillingClient built in onCreate reports every
 * purchase result to onPurchasesUpdated on this instance.
 */
public class Activityt11 extends Activity implements PurchasesUpdatedListener {
    String URLForRateToast;
    /**
     * Cleared through clearAds in onCreate and directly in onBackPressed.
     */
    MemoryCache adHelper = new MemoryCache();
    /**
     * Loaded from the payment file's stop_add key with default true. When true, onCreate loads
     * banner, native and interstitial ads; a recorded stop-ads purchase writes false, so the next
     * onCreate skips all three.
     */
    Boolean adsEnabled;
    private AdView adView;
    Button buttonChart;
    Button buttonOption1;
    Button buttonOption2;
    Button buttonOption4;
    BillingClient billingClient;
    String diet;
    LinearLayout adContainer;
    /**
     * Persisted under key in My Pref. onBackPressed shows the exit dialog only when it is 3; the
     * dialog's leave and close paths store 4, and its stay button stores 0.
     */
    int flag;
    /**
     * Selects what a billing callback records: 1 clears pro, 2 clears stop_add, 3 stores the
     * dietitian texts and 4 blanks the diet chart texts. It starts at 0, which matches no branch,
     * so nothing is written.
     */
    int flag1 = 0;
    int flag2;
    InterstitialAd Interstitial;
    String info;
    TextView textLink;
    TextView textHidden;
    TextView textHtmlInfo;
    TextView textTitle;
    TextView textSubtitle;
    SharedPreferences myPref;
    SharedPreferences payment;
    SharedPreferences delay;
    SharedPreferences unlock;
    SharedPreferences dietitianPref;
    SharedPreferences dietChartPref;
    /**
     * Loaded from unlock's pro key with default true. The flag1 == 1 branches write false, but
     * only while this is still true.
     */
    Boolean pro;
    String url = "https://play.google.com/store/apps/details?id=com.example.rateapp";
    /**
     * Review state persisted under key1. With 0, the exit dialog's leave buttons start the review
     * flow; with 3, saved after a completed review flow, they open url instead.
     */
    int k;

    /**
     * Asks Play for details of four in-app product IDs and, on success, rebinds the option and
     * chart buttons so they launch purchase flows. Its only caller is onBillingSetupFinished,
     * after a successful connection.
     */
    public void queryProducts() {
        List skuList = new ArrayList();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        // Products are taken by list position: index 1 for both option buttons and index 0 for the
        // chart button. With an OK result and a non-null list, the new listeners replace the
        // flag1-setting ones bound in onCreate. Any other result leaves those earlier listeners in
        // place.
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    // Process the result.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        buttonOption1.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // get(1) throws if fewer than two details come back; the catch
                                // logs the exception, so the tap does nothing.
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                            .build();
                                    // The response code is read and discarded, so the purchase
                                    // outcome is seen only later, in onPurchasesUpdated.
                                    billingClient.launchBillingFlow(Activityt11.this, flowParams)
                                            .getResponseCode();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        buttonOption2.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                            .build();
                                    billingClient.launchBillingFlow(Activityt11.this, flowParams)
                                            .getResponseCode();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                        buttonChart.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Index 0 needs at least one entry; an empty list makes get throw,
                                // and the catch swallows the exception.
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                            .build();
                                    billingClient.launchBillingFlow(Activityt11.this, flowParams)
                                            .getResponseCode();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                });
    }

    /**
     * Builds an exit dialog from the exit_dialog layout. Because it is not cancellable, back
     * presses and outside taps cannot close it, so one of its buttons or the container must be
     * tapped. Any exception during setup is only logged.
     */
    public void showExitDialog() {
        try {
            final AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_dialog);
            alertDialog.setCancelable(false);
            // If the layout lacks one of these IDs, the null view makes a later setOnClickListener
            // throw; the catch logs it, and the dialog stays shown without the remaining handlers.
            final Button button1 = alertDialog.findViewById(R.id.exit_button_yes);
            final Button button2 = alertDialog.findViewById(R.id.stay_button);
            final Button button3 = alertDialog.findViewById(R.id.exit_button_no);
            LinearLayout linearLayout = alertDialog.findViewById(R.id.linearLayout1);
            // Tapping the container behaves exactly like the yes button below.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While k is 0, the review flow starts instead of leaving. onStateResult
                    // finishes the activity once a launched flow completes; if the review request
                    // itself fails, k stays 0 and the activity stays open.
                    if (k == 0) {
                        checkConsent();
                        alertDialog.dismiss();
                    } else {
                        // With k non-zero, the activity finishes and 4 is saved under key. The
                        // next onCreate therefore reads flag as 4, and back skips this dialog. url
                        // is then opened with ACTION_VIEW.
                        alertDialog.dismiss();
                        finish();
                        flag = 4;
                        myPref = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor editor = myPref.edit();
                        editor.putInt("key", flag);
                        editor.apply();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (k == 0) {
                        checkConsent();
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                        finish();
                        flag = 4;
                        myPref = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor editor = myPref.edit();
                        editor.putInt("key", flag);
                        editor.apply();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        }
                }
            });


            //onclick of close
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves without the review or the store page, but still saves 4, so the next
                    // visit's back press skips the dialog.
                    alertDialog.dismiss();
                    finish();
                flag = 4;
                myPref = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = myPref.edit();
                editor.putInt("key", flag);
                editor.apply();
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishes and stores 0 under key. Any stored value other than 3 makes the
                    // next onBackPressed skip this dialog.
                    finish();
                    flag = 0;
                    myPref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = myPref.edit();
                    editor.putInt("key", flag);
                    editor.apply();
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delegates to adHelper.clear; onCreate calls it twice.
     */
    public void clearAds() {
        adHelper.clear();
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Example: after a stop-ads purchase with flag1 at 2 and adsEnabled true, stop_add
            // becomes false, so the restarted onCreate reads adsEnabled as false and loads no ads.
            if (flag1 == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (flag1 == 1) {
                if (pro) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (flag1 == 3) {
                // Stores the current diet field under dietitian, along with a fixed support
                // message, then reads both back into the fields. Unless an earlier callback
                // changed it, diet holds the value onCreate read from diet.chart.
                SharedPreferences.Editor editor = dietitianPref.edit();
                editor.putString("dietitian", diet);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preferences at once, so reading back immediately
                // returns the values just put.
                diet = dietitianPref.getString("dietitian", " ");
                info = dietitianPref.getString("info", " ");
            } else if (flag1 == 4) {
                // Blanks both diet-chart keys. dietChartPref opens the same rowan file as
                // dietitianPref, so these keys sit beside the dietitian ones.
                SharedPreferences.Editor editor = dietChartPref.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                diet = dietChartPref.getString("diet.chart", "");
                info = dietChartPref.getString("info1", "");
            }
            // Finishing and then starting the same intent recreates the screen, so onCreate
            // rereads the preferences just written.
            finish();
            startActivity(getIntent());
            // Each returned purchase is passed on for consumption; a null list skips this step.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Repeats the OK-branch updates, but neither restarts the activity nor consumes
            // anything, so the visible screen keeps its state until the next onCreate.
            if (flag1 == 2) {
                if (adsEnabled) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (flag1 == 1) {
                if (pro) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (flag1 == 3) {
                SharedPreferences.Editor editor = dietitianPref.edit();
                editor.putString("dietitian", diet);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                diet = dietitianPref.getString("dietitian", " ");
                info = dietitianPref.getString("info", " ");
            } else if (flag1 == 4) {
                SharedPreferences.Editor editor = dietChartPref.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                diet = dietChartPref.getString("diet.chart", "");
                info = dietChartPref.getString("info1", "");
            }
        }
    }
    /**
     * Consumes purchases in the PURCHASED state so the same product can be bought again. Purchases
     * in any other state, such as pending, are left untouched.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // flag1 is read when the consume result arrives, so a button tap in between changes
            // which branch applies.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        if (flag1 == 2) {
                            if (adsEnabled) {
                                SharedPreferences.Editor editor = payment.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (flag1 == 1) {
                            if (pro) {
                                SharedPreferences.Editor editor = unlock.edit();
                                editor.putBoolean("pro", false);
                                editor.apply();
                            }
                        } else if (flag1 == 3) {
                            SharedPreferences.Editor editor = dietitianPref.edit();
                            editor.putString("dietitian", diet);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.apply();
                            diet = dietitianPref.getString("dietitian", " ");
                            info = dietitianPref.getString("info", " ");
                        } else if (flag1 == 4) {
                            SharedPreferences.Editor editor = dietChartPref.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.apply();
                            diet = dietChartPref.getString("diet.chart", "");
                            info = dietChartPref.getString("info1", "");
                        }
                    }
                }
            };

            // consumeAsync reports back through the listener; a non-OK consume result writes
            // nothing.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Requests review info from the Play In-App Review API and passes the finished task to
     * queryPurchases, which launches the review flow if the request succeeded.
     */
    public void checkConsent() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> queryPurchases(reviewManager, task));
    }

    /**
     * Launches the review dialog using the requested ReviewInfo. If the request failed, it sets k
     * to 0 in memory only, without saving it or finishing.
     */
    private void queryPurchases(ReviewManager reviewManager, Task<ReviewInfo> task){
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(task1 -> onStateResult(task1));
        } else {
            k = 0;
        }
    }

    /**
     * Saves the outcome under key1, 3 on success and 0 on failure, and finishes either way. The
     * review API's task succeeds once the flow ends, whether or not a review was left. After a
     * saved 3, the exit dialog's leave buttons open url instead.
     */
    private void onStateResult(Task<Void> task){
        if (task.isSuccessful()) {
            k = 3;
        } else {
            k = 0;
        }
        myPref = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPref.edit();
        editor.putInt("key1", k);
        editor.apply();
        finish();
    }


    @Override
    public void onBackPressed() {
        // Example: with flag 3, the exit dialog appears. With any other value, a loaded
        // interstitial is shown, and its dismiss or show-failure callback then finishes the
        // activity; with no interstitial loaded, the activity finishes at once.
        adHelper.clear();
        if (flag == 3) {
            showExitDialog();
        } else {
            if (Interstitial != null) {
                Interstitial.show(Activityt11.this);
            } else {
                finish();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apphave_full);
        System.gc();
        Runtime.getRuntime().gc();
        clearAds();
        URLForRateToast = getResources().getString(R.string.toast_url);
        // Both preference fields open the same rowan file. The second pair of reads overwrites the
        // first, so diet and info end up holding the diet.chart and info1 values.
        dietitianPref = getSharedPreferences("rowan", MODE_PRIVATE);
        diet = dietitianPref.getString("dietitian", "");
        info = dietitianPref.getString("info", "");
        dietChartPref = getSharedPreferences("rowan", MODE_PRIVATE);
        diet = dietChartPref.getString("diet.chart", "");
        info = dietChartPref.getString("info1", "");
        myPref = getSharedPreferences("My Pref", 0);
        // Both values default to 0 on a first run, so back then shows an interstitial or finishes,
        // and the exit dialog's leave buttons start the review flow.
        flag = myPref.getInt("key", 0);
        k = myPref.getInt("key1", 0);

        //Ads Delay----------------------------------------------------------------------//
        delay = getSharedPreferences("delay", 0);
        flag2 = delay.getInt("ads", 1);
        payment = getSharedPreferences("payment", 0);
        // Missing keys read as true; only the purchase and consume callbacks write false to them.
        adsEnabled = payment.getBoolean("stop_add", true);

        unlock = getSharedPreferences("unlock", 0);
        pro = unlock.getBoolean("pro", true);

        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup queries products. After a failed setup or a disconnect,
                // the buttons keep their flag1 listeners and launch no purchase flow, and this
                // class never reconnects.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready; query the products.
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        ImageView back = findViewById(R.id.back_img);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Button organization = (Button) findViewById(R.id.organi_btn);
        organization.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Activityt11.this, Choose_Bussiness_support.class);
                startActivity(intent);
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearAds();
        buttonOption1 = (Button) findViewById(R.id.Optionbtn1);
        buttonChart = (Button) findViewById(R.id.chart);
        buttonOption2 = (Button) findViewById(R.id.Optionbtn2);
        buttonOption4 = (Button) findViewById(R.id.Optionbtn4);
        // These listeners only set flag1, so the purchase callbacks know which product was chosen.
        // Once product details arrive, queryProducts replaces them on the same buttons with
        // listeners that launch billing flows.
        buttonChart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                flag1 = 4;
            }
        });
        buttonOption1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                flag1 = 3;
            }
        });
        buttonOption2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                flag1 = 3;
            }
        });
        URLForRateToast = getResources().getString(R.string.toast_url);
        //Back Button

        textLink = (TextView) findViewById(R.id.btmrtxt);
        // Opens Activityt10 and closes this screen.
        textLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                    Intent intent = new Intent(Activityt11.this, Activityt10.class);
                    startActivity(intent);
                finish();
            }
        });
        textHidden = (TextView) findViewById(R.id.mred_msg);
        textHidden.setVisibility(View.INVISIBLE);
        // The link and the hidden message are set to GONE, so as set up here neither takes space
        // nor receives taps.
        textLink.setVisibility(View.GONE);
        textHidden.setVisibility(View.GONE);
        adContainer = (LinearLayout) findViewById(R.id.baneer_container);
        // Stays GONE until the banner's onAdLoaded makes it visible.
        adContainer.setVisibility(View.GONE);
        textTitle = (TextView) findViewById(R.id.screen_title);
        textTitle.setText(getResources().getString(R.string.bunch_visit));
        textSubtitle = (TextView) findViewById(R.id.add_one);
        textSubtitle.setText(getResources().getString(R.string.bunch_visit));
        textHtmlInfo = (TextView) findViewById(R.id.question);
        // Html.fromHtml turns the markup in the oprn_schedule string into styled text.
        textHtmlInfo.setText(Html.fromHtml(getResources().getString(R.string.oprn_schedule)));

        buttonOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activityt11.this, ProThyroid.class);
                startActivity(intent);
            }
        });

        /* Admob Ads starting code */
        if (adsEnabled) {
            // The interstitial is loaded first and kept in Interstitial, so it can be shown when
            // back is pressed.
            loadInterstitial();

            adView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded shows both it and its container, so a
            // failed load leaves no empty space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(
                    new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            adView.setVisibility(View.VISIBLE);
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    });
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adlayout);
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            // Hands the placeholder and layout to NativeAdLoader.load.
            NativeAdLoader.load(this, frameLayout, linearLayout);
        }

    }
    /**
     * adView is set only when ads are enabled, so it is null-checked before destroy.
     */
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * Loads a full-screen ad asynchronously. Until the load callback runs, Interstitial stays
     * null, and onBackPressed simply finishes.
     */
    private void loadInterstitial() {
        // Create the InterstitialAd and set it up.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Interstitial = interstitialAd;
                        // Dismissal and failure both finish the activity and drop the reference,
                        // because an InterstitialAd object can be shown only once.
                        Interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                Interstitial = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                finish();
                                Interstitial = null;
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
}
