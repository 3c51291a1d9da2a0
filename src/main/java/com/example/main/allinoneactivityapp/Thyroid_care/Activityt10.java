/*
 * Shows one screen of hypothyroidism tips and combines navigation, ads, in-app purchases and an
 * exit or rating dialog. onCreate reads stored flags from several SharedPreferences files and
 * starts the Play Billing connection. When setup succeeds, the connection queries product details
 * and rebinds the purchase buttons. Ads load only when the stored "stop_add" flag is true.
 * pendingAction is the shared state: the first click listeners set it, and onPurchasesUpdated and
 * the consume listener use it to choose which preference to write. Back navigation shows the exit
 * dialog when the stored "key" is 3; otherwise it shows a ready interstitial, whose dismissal
 * finishes the screen.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activityt10 extends Activity implements PurchasesUpdatedListener {

    /**
     * Built once in initBillingClient and used for the product query, purchase launches and
     * consumption; it has this activity as its purchase listener.
     */
    BillingClient billingClient;
    /**
     * Both come from preferences and default to true, "stop_add" in "payment" and "pro" in
     * "unlock". A purchase writes false to the file, but these fields keep their values until
     * onCreate runs again.
     */
    Boolean showAds, proLocked;
    LinearLayout linearLayout2;
    Button buysub,checksub, button4,button5;
    /**
     * prefs holds "userprefs" strings, myPrefs holds "My Pref" ints, dash is "payment", unlockPrep
     * is "unlock" and delay is "delay".
     */
    SharedPreferences prefs,myPrefs,unlockPrep,dash,delay;
    /**
     * opp mirrors "key" in "My Pref": 3 routes back presses to the exit dialog, and the dialog
     * writes 4 or 0. rateState mirrors "key1", where 0 means no completed review. oo is "ads" from
     * "delay", defaulting to 1.
     */
    int oo,opp,rateState;
    MemoryCache helper = new MemoryCache();
    /**
     * Store listing opened by the exit dialog's rating actions once rateState is nonzero.
     */
    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String title;

    /**
     * Non-null only between a successful load and the ad's dismissal or failure to show, so null
     * means no ad is ready.
     */
    InterstitialAd interstitialAd;

    TextView textView2,textView3;

    /**
     * Hold preference strings that are reread in onCreate and rewritten by the purchase handlers.
     */
    String s1,s2;

    TextView textView6,textView7;
    TextView  textView;

    private AdView mAdView;

    @Override
    public void onBackPressed() {
        helper.clear();
        // Only a stored 3 opens the dialog; any other value, for example 0 or 4, takes the
        // interstitial path.
        if(opp == 3){
            showExitDialog();
        }else{
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thyroid_answers_act3);

        System.gc();
        Runtime.getRuntime().gc();

        // Only clears helper; see loadConsentInfo.
        loadConsentInfo();

        title = getResources().getString(R.string.thyroid_care);

        prefs = getSharedPreferences("userprefs", MODE_PRIVATE);
        s1 = prefs.getString("dietitian", "");
        s2 = prefs.getString("info", "");


        // Rereads the same file, so after onCreate s1 and s2 hold "diet.chart" and "info1" instead
        // of the values read just above.
        prefs= getSharedPreferences("userprefs", MODE_PRIVATE);
        s1 = prefs.getString("diet.chart","");
        s2 = prefs.getString("info1","");


        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        opp = myPrefs.getInt("key", 0);
        rateState = myPrefs.getInt("key1",0);
        delay = getSharedPreferences("delay", MODE_PRIVATE);
        // Defaults to 1 when "ads" has never been stored.
        oo = delay.getInt("ads", 1);

        dash = getSharedPreferences("payment", MODE_PRIVATE);
        // The default of true keeps ads on until a purchase handler stores false.
        showAds = dash.getBoolean("stop_add", true);

        unlockPrep = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = unlockPrep.getBoolean("pro", true);


        // queryProducts, reached from the asynchronous setup callback, rebinds buysub, checksub
        // and button4, so those fields are used after setup completes.
        initBillingClient();

        System.gc();
        Runtime.getRuntime().gc();

        loadConsentInfo();

        // The field names do not match the view ids: buysub is R.id.button5 and button5 is
        // R.id.buttonpro.
        button4 = (Button) findViewById(R.id.button4);
        buysub = (Button) findViewById(R.id.button5);
        checksub = (Button) findViewById(R.id.button6);
        button5 = (Button) findViewById(R.id.buttonpro);

        // Remember the chosen product for the purchase callbacks
        button4.setOnClickListener(v -> {
            // These listeners only record pendingAction. queryProducts replaces them with purchase
            // launchers, and after that clicks leave pendingAction at whatever value it last held.
            pendingAction = 4;
        });

        buysub.setOnClickListener(v -> {
            pendingAction = 3;
        });

        checksub.setOnClickListener(v -> {
            pendingAction = 3;
        });

        title = getResources().getString(R.string.thyroid_care);

        textView6 = (TextView) findViewById(R.id.textView6);
        textView6.setOnClickListener(v -> {
            Intent intent = new Intent(this, Activityt9.class);
            startActivity(intent);
            finish();
        });
        textView7 = (TextView) findViewById(R.id.textView7);
        textView7.setOnClickListener(v -> {
            Intent intent = new Intent(this, Activityt11.class);
            startActivity(intent);
            finish();
        });
        // Both links are hidden right after their listeners are attached.
        textView6.setVisibility(View.GONE);
        textView7.setVisibility(View.GONE);

        ImageView imageView1 = (ImageView) findViewById(R.id.backthyroid5);
        imageView1.setOnClickListener(v -> {
            onBackPressed();
        });


        Button support = (Button) findViewById(R.id.support);
        support.setOnClickListener(v -> {
            Intent intent = new Intent(Activityt10.this, Choose_Bussiness_support.class);
            startActivity(intent);
        });

        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        // Stays hidden unless the banner loads; with ads off it is never shown.
        linearLayout2.setVisibility(View.GONE);

        textView = (TextView) findViewById(R.id.textView);
        textView.setText("Tips for Hypothyroidism (Low Thyroid)");

        textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setText("Tips for Hypothyroidism (Low Thyroid)");

        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setText(getResources().getString(R.string.special_tips_for_hypothyroidism));
        button5.setOnClickListener(v -> {
            Intent intent = new Intent(Activityt10.this, ProThyroid.class);
            startActivity(intent);
        });

        // When false, no ad loads, so interstitialAd stays null and back presses finish directly,
        // and mAdView stays null, so onDestroy skips it.
        if (showAds == true) {
            loadInterstitialAd();
            mAdView = findViewById(R.id.adView);
            // Hidden until onAdLoaded reveals it together with linearLayout2, so a failed load
            // leaves no empty banner space.
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdLayout = findViewById(R.id.fl_adplaceholder);
            FrameLayout frmnt = findViewById(R.id.nativeAdFrame);
            // Fills the native ad frame through the shared loader.
            NativeAdLoader.load(Activityt10.this, frmnt, nativeAdLayout);
        }

    }

    /**
     * Branch selector for the purchase handlers: 1 clears the "pro" lock, 2 clears "stop_add", 3
     * writes "dietitian" and "info", 4 empties "diet.chart" and "info1", and 0 writes nothing.
     */
    int pendingAction = 0;

    private void initBillingClient() {
        // enablePendingPurchases is required by this library before build, and setListener(this)
        // sends purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(
                new BillingClientStateListener() {
                    // No reconnect is attempted, so later billing calls depend on the first
                    // connection.
                    @Override
                    public void onBillingServiceDisconnected() {
                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // On any code other than OK, queryProducts never runs and the buttons keep
                        // the listeners that only set pendingAction.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Billing client setup successful, now you can make queries.
                            queryProducts();
                        }
                    }

                }

        );
    }

    /**
     * Loading is asynchronous, and the field is set only in the success callback.
     */
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                Activityt10.this,
                getString(R.string.ad_mob_full_screen),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Activityt10.this.interstitialAd = ad;

                        // The callback is attached before any show call so dismissal and failure
                        // are both handled.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                // Cleared so the same ad object is never shown twice.
                                Activityt10.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when the ad is shown.
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show still finishes, so back never leaves the user
                                // stuck on this screen.
                                finish();
                                // Called when the ad fails to show.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Activityt10.this.interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }
                        });
                    }
                });
    }

    /**
     * Called only from onBackPressed; without a loaded ad it finishes immediately.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityt10.this);
        } else {
            finish();

        }
    }

@Override
protected void onStart() {
    super.onStart();
}


@Override
protected void onDestroy() {
    // mAdView is assigned only when ads are enabled.
    if (mAdView != null) {
        mAdView.destroy();
    }
    super.onDestroy();
}


/**
 * Consumes the purchase through consumeAsync, so the product can be bought again. Only PURCHASED
 * purchases are handled; pending ones are skipped.
 */
void acknowledgePurchase(Purchase purchase) {
    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()) // This is the purchase token of the purchase you want to consume
                .build();

        // Repeats the pendingAction branches of onPurchasesUpdated, so on success the same
        // preference writes happen a second time.
        ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Handle the success of the consume operation.

                if (pendingAction == 2) {
                    // Set the flag in SharedPreferences
                    if(showAds) {
                        SharedPreferences.Editor editor = dash.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                } else if (pendingAction == 1) {
                    // Set the flag in SharedPreferences
                    if(proLocked) {
                        SharedPreferences.Editor editor = unlockPrep.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                } else if (pendingAction == 3) {
                    // Stores s1, which after onCreate holds the "diet.chart" value, under
                    // "dietitian", then rereads both keys with a default of a single space.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("dietitian", s1);
                    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    s1 = prefs.getString("dietitian", " ");
                    s2 = prefs.getString("info", " ");

                } else if (pendingAction == 4) {
                   // Empties both keys, so the rereads return "".
                   SharedPreferences.Editor editor2 = prefs.edit();
                    editor2.putString("diet.chart", "");
                    editor2.putString("info1", "");
                    editor2.apply();
                    s1 = prefs.getString("diet.chart", "");
                    s2 = prefs.getString("info1", "");
                }

            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }
}

    // Requests an in-app review and records whether it was completed
    public void checkPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            
            if (task.isSuccessful()) {
                // The review flow runs only with the ReviewInfo from a successful request.
                reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(
                        task1 -> {
                            
                            
                            // Success stores 3 and failure stores 0, so a later exit dialog either
                            // opens the store page or retries the review. The screen then finishes
                            // in both cases.
                            if (task1.isSuccessful()) {
                                rateState = 3;
                            } else {
                                rateState = 0;
                            }
                            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = myPrefs.edit();
                            editor.putInt("key1", rateState);
                            editor.apply();
                            finish();
                        }
                );
            } else {
                // Only the field is reset; the stored "key1" keeps its earlier value.
                rateState = 0;
            }
        });
    }

    public void showExitDialog() {
        try {
            // Create the dialog instance.
            AlertDialog alertDialog2 = new AlertDialog.Builder(Activityt10.this).create();
            // setContentView follows show, and the views are looked up after it because
            // findViewById searches the layout set here.
            alertDialog2.show();  // Display the dialog
            alertDialog2.setContentView(R.layout.exit_layout_showing_dialog); // Set the layout here
            // Not cancelable, so only the dialog's own controls close it.
            alertDialog2.setCancelable(false);

            // Reference the buttons from the current layout
            Button rateButton = alertDialog2.findViewById(R.id.rate_us_button); // Rating button
            Button laterButton = alertDialog2.findViewById(R.id.exit_later_button);
            Button dismissButton = alertDialog2.findViewById(R.id.dismiss_button);

            // Reference the Rating layout
            LinearLayout pop =  alertDialog2.findViewById(R.id.Pop_up_layout);
            // Tapping the whole layout acts like the rating button: with rateState 0 it starts the
            // review flow, otherwise it stores opp 4 and opens the store page with ACTION_VIEW.
            pop.setOnClickListener(view -> {
                if (rateState==0) {
                    checkPurchases();
                    alertDialog2.dismiss();
                }
                else {
                    alertDialog2.dismiss();
                    finish();
                    // 4 is not 3, so later back presses skip the dialog and take the interstitial
                    // path.
                    opp = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", opp);
                    editor.apply();
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
            });
            // Set up the rating button
            rateButton.setOnClickListener(v -> {
                if (rateState==0) {
                    checkPurchases();
                    alertDialog2.dismiss();
                }
                else {
                    alertDialog2.dismiss();
                    finish();
                    opp = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", opp);
                    editor.apply();
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
            });

            // 2. "dismiss_button" dismisses the dialog and closes the screen
            dismissButton.setOnClickListener(view -> {
                alertDialog2.dismiss();
                finish();
                // Closing also stores 4, so the dialog is not offered again.
                opp = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", opp);
                editor.apply();
            });

            // 3. "exit_later_button" closes the screen
            laterButton.setOnClickListener(view -> {
                finish();  // This will close the screen
                // Storing 0 also moves back presses to the interstitial path until "key" becomes 3
                // again.
                opp = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", opp);
                editor.apply();
                alertDialog2.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launches whichever SkuDetails the query returned at index 0; an empty list throws inside the
     * try and is only logged.
     */
    private void purchasePro_Subs(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync()
            SkuDetails skuDetails = skuDetailsList.get(0);

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            // The returned code is discarded, and the outcome arrives through onPurchasesUpdated.
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();


        } catch (Exception e) {
            e.printStackTrace();  // Print the error details if something goes wrong
        }
    }

    /**
     * Uses index 1, so a list with fewer than two entries throws IndexOutOfBoundsException, which
     * is only logged.
     */
    private void purchaseNoAds_OneTime(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync()
            SkuDetails skuDetails = skuDetailsList.get(1);

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();


        } catch (Exception e) {
            e.printStackTrace();  // Print the error details if something goes wrong
        }
    }

    /**
     * Takes the same index 1 as purchaseNoAds_OneTime, so buysub and checksub launch the same
     * product.
     */
    private void purchaseSecondSkuAlt(List<SkuDetails> skuDetailsList, View v) {
        try {
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync()
            SkuDetails skuDetails = skuDetailsList.get(1);

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();


        } catch (Exception e) {
            e.printStackTrace();  // Print the error details if something goes wrong
        }
    }


    /**
     * Requests details for four one-time ("inapp") products in one query.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();

        skuList.add("dietitian.consultation");

        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            int responseCode = billingResult.getResponseCode();
            // Listeners are replaced only on OK with a non-null list; each new listener captures
            // this list for later launches.
            if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {


                // From here on, clicks launch purchases directly and no longer change
                // pendingAction.
                buysub.setOnClickListener(v -> purchaseNoAds_OneTime(skuDetailsList,v));
                checksub.setOnClickListener(v -> purchaseSecondSkuAlt(skuDetailsList,v));
                button4.setOnClickListener(v -> purchasePro_Subs(skuDetailsList,v));

            }
        });


    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // On OK, the pendingAction branch writes its preference, the screen restarts, and each
        // returned purchase is consumed.
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            if (pendingAction == 2) {
                // Set the flag in SharedPreferences
                if(showAds) {
                    SharedPreferences.Editor editor = dash.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                // Set the flag in SharedPreferences
                if(proLocked) {
                    SharedPreferences.Editor editor = unlockPrep.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("dietitian", s1);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                s1 = prefs.getString("dietitian", " ");
                s2 = prefs.getString("info", " ");

            } else if (pendingAction == 4) {
              SharedPreferences.Editor editor2 = prefs.edit();
                editor2.putString("diet.chart", "");
                editor2.putString("info1", "");
                editor2.apply();
                s1 = prefs.getString("diet.chart", "");
                s2 = prefs.getString("info1", "");
            }
            // Relaunching with getIntent makes onCreate reread the updated flags. The new instance
            // starts with pendingAction 0, while the consume loop below still runs on this
            // finishing instance.
            finish();
            startActivity(getIntent());
            // The purchase list can be null even when the response is OK.
            if (purchases != null){

                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }

            }


        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase changes no state.
            Log.d("a", "a");
            // The user cancelled the purchase flow.
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            // Already-owned items get the same preference writes as a new purchase, but no restart
            // and no consumption.
            if (pendingAction == 2) {
                // Set the flag in SharedPreferences
                if(showAds) {
                    SharedPreferences.Editor editor = dash.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingAction == 1) {
                // Set the flag in SharedPreferences
                if(proLocked) {
                    SharedPreferences.Editor editor = unlockPrep.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("dietitian", s1);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                s1 = prefs.getString("dietitian", " ");
                s2 = prefs.getString("info", " ");

            } else if (pendingAction == 4) {
               SharedPreferences.Editor editor2 = prefs.edit();
               editor2.putString("diet.chart", "");
               editor2.putString("info1", "");
               editor2.apply();
               s1 = prefs.getString("diet.chart", "");
               s2 = prefs.getString("info1", "");
            }

        }
    }

    /**
     * Clears helper and does nothing else; it is called twice in onCreate.
     */
    public void loadConsentInfo() {
        helper.clear();
    }
}
