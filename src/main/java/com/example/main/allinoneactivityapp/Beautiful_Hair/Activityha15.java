/*
 * Displays a content screen with a header image, optional ads and in-app purchase buttons backed
 * by Play Billing. onCreate reads several SharedPreferences files into fields, starts the billing
 * connection, wires the buttons and, only when "stop_add" is true, loads interstitial, banner and
 * native ads. Once billing connects, querySkuDetails swaps the purchase buttons' listeners for
 * ones that launch billing flows. Results arrive in onPurchasesUpdated, which writes preferences
 * chosen by the shared `pending` code and passes purchases to handlePurchase for consumption. Back
 * navigation shows an exit/rating dialog, a loaded interstitial, or simply finishes.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activityha15 extends Activity implements PurchasesUpdatedListener {

    /**
     * Set to a drawable in onCreate and cleared to resource 0 in onDestroy.
     */
    ImageView header_image;

    LinearLayout ad_Layout;
   LinearLayout promo_Layout;
    Button stop_ads, Pro, dietitian_consultation, diet_chart;
    TextView  read_more1, read_more2;
    /**
     * Value of "key" in "My Pref"; 3 makes a back press open the exit dialog, whose buttons store
     * 4 or 0 instead.
     */
    int state;
    /**
     * onCreate assigns st1 and st2 twice from the same "orderinfo" file, so after onCreate they
     * hold the "diet.chart" and "info1" values, not the "dietitian" ones.
     */
    String st1;
    String title;
    int delay;
    /**
     * Value of "key1" in "My Pref"; while it is 0 the dialog's rate buttons start the in-app
     * review, otherwise they open the store page.
     */
    int state1;
    String st2;
    /**
     * dietitianSP and diet_chartSP both open "orderinfo", so they read and write the same file.
     */
    SharedPreferences myPrefs, delaySP, dietitianSP, diet_chartSP, prefss, other;
    InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Both default to true when the key is absent; boolean1 gates all ad loading and is cleared in
     * storage by a recorded purchase.
     */
    Boolean boolean1, boolean2;

    BillingClient billingClient;
    /**
     * Purchase code set by the placeholder button listeners (3 or 4); the billing callbacks branch
     * on values 1 to 4 to decide which preference to write.
     */
    int pending = 0;
    FrameLayout ad_Container; // Ad Container
  /**
   * Opened with ACTION_VIEW from the exit dialog when state1 is non-zero.
   */
  String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    MemoryCache AdAdapter = new MemoryCache();

    /**
     * Only clears AdAdapter; onCreate calls it twice and onBackPressed clears the cache directly.
     */
    public void initAdManager() {
        AdAdapter.clear();
    }

    /**
     * Three-way choice: with state 3 the exit dialog appears and the activity stays open;
     * otherwise a loaded interstitial is shown and its dismiss callback calls finish; with no ad
     * loaded (for example when boolean1 was false) the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        AdAdapter.clear();
        if (state == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(Activityha15.this);
            }
            else {
                finish();
            }
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById below, which search this layout.
        setContentView(R.layout.activityha15);


        // Requests collection before the header image is set; the JVM may ignore the request.
        // System.gc delegates to Runtime.getRuntime().gc, so the pair asks twice.
        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();


        title = getResources().getString(R.string.app_name);

        dietitianSP = getSharedPreferences("orderinfo", MODE_PRIVATE);
        st1 = dietitianSP.getString("dietitian", "");
        st2 = dietitianSP.getString("info", "");

        diet_chartSP = getSharedPreferences("orderinfo", MODE_PRIVATE);
        st1 = diet_chartSP.getString("diet.chart", "");
        st2 = diet_chartSP.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both default to 0, so a fresh install never shows the exit dialog and uses the review
        // flow on the rate buttons.
        state = myPrefs.getInt("key", 0);// 0 is default value
        state1 = myPrefs.getInt("key1", 0);// 0 is default value
        delaySP = getSharedPreferences("delay", MODE_PRIVATE);
        delay = delaySP.getInt("ads", 1); // 1 is by default
        prefss = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults of true mean ads show and the unlock is not recorded until a purchase writes
        // false.
        boolean1 = prefss.getBoolean("stop_add", true);
        other = getSharedPreferences("unlock", MODE_PRIVATE);
        boolean2 = other.getBoolean("pro", true);

        // The connection callback later replaces the listeners of buttons assigned below, so those
        // fields must be set by the time it runs.
        initBillingClient();
        header_image = (ImageView)findViewById(R.id.header_image);


        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();
        header_image.setImageResource(R.drawable.ha15);


        dietitian_consultation = (Button) findViewById(R.id.dietitian_consultation);
        diet_chart = (Button) findViewById(R.id.diet_chart);
        stop_ads = (Button) findViewById(R.id.stop_ads);
        Pro = (Button) findViewById(R.id.pro);


        // Placeholder listeners that only record which purchase was tapped; they launch nothing
        // until querySkuDetails replaces them.
        diet_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending = 4;
            }
        });
        dietitian_consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending = 3;
            }
        });
        stop_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending = 3;
            }
        });

        ImageView back = (ImageView) findViewById(R.id.back);
        Button share_info = (Button) findViewById(R.id.share_info);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        share_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the support chooser on top of this screen without finishing it.
                Intent i = new Intent(Activityha15.this,
                        Choose_Bussiness_support.class);
                startActivity(i);
            }
        });


        title = getResources().getString(R.string.app_name);
        read_more1 = (TextView) findViewById(R.id.read_more1);
        read_more2 = (TextView) findViewById(R.id.read_more2);

        read_more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this screen rather than stacking on it, so back from the next article
                // does not return here.
                Intent i = new Intent(Activityha15.this,
                  Activityha14.class);
                startActivity(i);

                finish();
            }
        });


        read_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activityha15.this,
                        Activityha16.class);
                startActivity(i);

                finish();
            }
        });


        // Both links are hidden right after wiring, so their listeners only act if something makes
        // them visible.
        read_more1.setVisibility(View.GONE);
        read_more2.setVisibility(View.GONE);

        // Kept hidden until the banner's onAdLoaded callback reveals it, so no empty ad area shows
        // when loading fails.
        ad_Layout = (LinearLayout) findViewById(R.id.ad_Layout);
         ad_Layout.setVisibility(View.GONE);
        promo_Layout = (LinearLayout) findViewById(R.id.promo_Layout);
        promo_Layout.setVisibility(View.GONE);
        Pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activityha15.this, Prohair.class);
                startActivity(i);

            }
        });
        // Everything ad-related sits under this check; with "stop_add" false the interstitial
        // stays null and the banner field stays null.
        if (boolean1) {


            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this,
                    getString(R.string.interstitial1), adRequest,
                    new InterstitialAdLoadCallback() {

                        // Runs asynchronously, so a back press before it fires finds
                        // interstitialAd still null and just finishes.
                        public void onAdLoaded(InterstitialAd ad) {
                            // The interstitialAd reference stays null until
                            // an ad is loaded.
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    // The interstitial is only shown from onBackPressed, so
                                    // closing it completes that back navigation.
                                    finish();

                                    interstitialAd = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // Clearing the reference before finishing keeps a failed ad
                                    // from being shown again.
                                    interstitialAd = null;
                                    finish();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });


                        }
                    });



            // Hidden until a banner actually loads; the listener below shows both the banner and
            // its wrapper.
            adView=(AdView)findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest_large = new AdRequest.Builder().build();
            adView.loadAd(adRequest_large);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    ad_Layout.setVisibility(View.VISIBLE);

                }
            });


            // This local variable shadows the adView field, which still holds the banner that
            // onDestroy destroys.
            LinearLayout adView = findViewById(R.id.llNativeAd);

            ad_Container = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            NativeAdLoader.load(Activityha15.this, ad_Container, adView);
        }
    }

    @Override
    protected void onDestroy() {
        // The field is null when boolean1 was false, because the banner lookup was skipped.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Dropping the drawable reference lets the header bitmap be released with the activity.
        header_image.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * setListener(this) routes every purchase result to onPurchasesUpdated; enablePendingPurchases
     * lets the client accept purchases that are not yet completed.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKU details are only queried after a successful setup; any other result leaves
                // the placeholder listeners in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Requests details for four one-time product ids and, on success, gives three buttons
     * listeners that launch a purchase. Products are picked by position in the returned list, not
     * by id: diet_chart uses index 0, while dietitian_consultation and stop_ads both use index 1.
     */
    public void querySkuDetails() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);


        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetailsList) -> {

                // A failed or empty-null response returns without changing any listener.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    dietitian_consultation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If fewer than two details come back, get(1) throws
                            // IndexOutOfBoundsException, which is caught and printed instead of
                            // crashing the click. These listeners leave pending unchanged, so it
                            // keeps the value from an earlier placeholder tap, or 0 if none
                            // happened.
                            try {
                                BillingFlowParams flowParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                        .build();
                                int responseCode = billingClient.launchBillingFlow(Activityha15.this, flowParams).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    stop_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                        .build();
                                int responseCode = billingClient.launchBillingFlow(Activityha15.this, flowParams).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    diet_chart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                        .build();
                                int responseCode = billingClient.launchBillingFlow(Activityha15.this, flowParams).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
        });
    }

    /**
     * Builds the exit dialog from a custom layout and wires four buttons that store the next value
     * of "key" and then close the screen, rate the app or open the store.
     */
    public void showExitDialog() {
        try {
            AlertDialog show = new AlertDialog.Builder(Activityha15.this).create();
            // show() comes before setContentView so the dialog window exists when its content is
            // replaced with the custom layout; the findViewById calls then search that layout.
            show.show();
            show.setContentView(R.layout.myexit);
            // Not cancelable, so only the layout's buttons close it.
            show.setCancelable(false);
            Button btnlater = (Button) show.findViewById(R.id.later);
            Button  btnexit = show.findViewById(R.id.exit);
            Button btnrate = show.findViewById(R.id.rate);
            // "Later" stores 4, so the next visit's back press skips the dialog (it only shows for
            // 3).
            btnlater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show.dismiss();
                    finish();
                    state = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", state);
                    editor.apply();
                }
            });
            // The rateapp area and the rate button run identical logic.
            LinearLayout btnMonthlyOk = (LinearLayout) show.findViewById(R.id.rateapp);
            btnMonthlyOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With state1 0 the in-app review runs and the activity stays open until the
                    // review completes; otherwise the store page opens and "key" becomes 4.
                    if (state1 == 0) {
                        checkPurchases();
                        show.dismiss();
                    } else {
                        show.dismiss();
                        finish();
                        state = 4;
                        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", state);
                        editor.apply();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
            btnrate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (state1 == 0) {
                        checkPurchases();
                        show.dismiss();
                    } else {
                        show.dismiss();
                        finish();
                        state = 4;
                        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", state);
                        editor.apply();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
            // "Exit" stores 0, which also keeps the dialog from showing on the next back press.
            btnexit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    state = 0;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", state);
                    editor.apply();
                    show.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Despite its name, runs the Play in-app review: it requests a ReviewInfo, launches the review
     * and then saves the result to "key1" and finishes.
     */
    public void checkPurchases() {

        ReviewManager reviewManager = ReviewManagerFactory.create(Activityha15.this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    reviewManager.launchReviewFlow(Activityha15.this, (ReviewInfo) task.getResult()).addOnCompleteListener(result -> {
                            // A successful launch stores 3, switching the rate buttons to the
                            // store link next time; a failure stores 0, so the review is tried
                            // again.
                            if (result.isSuccessful()) {
                                state1 = 3;
                            } else {
                                state1 = 0;
                            }
                            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = myPrefs.edit();
                            editor.putInt("key1", state1);
                            editor.apply();
                            finish();
                    });
                } else {
                    // When the review request fails, state1 is reset only in memory, nothing is
                    // saved and the activity stays open.
                    state1 = 0;
                }});
        }
    /**
     * On OK, writes the preference matching pending, relaunches the screen and consumes the
     * purchases. ITEM_ALREADY_OWNED applies the same writes without relaunching or consuming.
     * USER_CANCELED only logs, and any other code is ignored.
     */
    @Override
        public void onPurchasesUpdated(BillingResult billingResult, List list) {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (pending == 2) {
                    // Only writes when the flag is still true; for example, with boolean1 already
                    // false no second write happens.
                    if (boolean1) {
                        prefss.edit().putBoolean("stop_add", false).apply();
                    }
                } else if (pending == 1) {
                    if (boolean2) {
                        other.edit().putBoolean("pro", false).apply();
                    }
                } else if (pending == 3) {
                    // Stores the current st1 under "dietitian" and a fixed instruction text under
                    // "info", then reads both back into st1 and st2.
                    dietitianSP.edit().putString("dietitian", st1).apply();
                    dietitianSP.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                    st1 = dietitianSP.getString("dietitian", " ");
                    st2 = dietitianSP.getString("info", " ");
                } else if (pending == 4) {
                    // Purchase code 4 empties both diet-chart entries.
                    diet_chartSP.edit().putString("diet.chart", "").apply();
                    diet_chartSP.edit().putString("info1", "").apply();
                    st1 = diet_chartSP.getString("diet.chart", "");
                    st2 = diet_chartSP.getString("info1", "");
                }
                // Finishing and restarting with the same intent reruns onCreate, which rereads the
                // updated preferences; for example, "stop_add" false means no ads load.
                finish();
                startActivity(getIntent());
                // The purchase list may be null even on OK, so it is checked before consuming.
                if (list != null) {
                    for (Purchase it : (List<Purchase>) list) {
                        handlePurchase(it);
                    }
                }

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d("a", "a");
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (pending == 2) {
                    if (boolean1) {
                        prefss.edit().putBoolean("stop_add", false).apply();
                    }
                } else if (pending == 1) {
                    if (boolean2) {
                        other.edit().putBoolean("pro", false).apply();
                    }
                } else if (pending == 3) {
                    dietitianSP.edit().putString("dietitian", st1).apply();
                    dietitianSP.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                    st1 = dietitianSP.getString("dietitian", " ");
                    st2 = dietitianSP.getString("info", " ");
                } else if (pending == 4) {
                    diet_chartSP.edit().putString("diet.chart", "").apply();
                    diet_chartSP.edit().putString("info1", "").apply();
                    st1 = diet_chartSP.getString("diet.chart", "");
                    st2 = diet_chartSP.getString("info1", "");
                }
            }
        }
        /**
         * Only purchases in PURCHASED state are consumed; pending ones are skipped. Consuming a
         * one-time product lets it be bought again.
         */
        void handlePurchase (Purchase purchase){
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                ConsumeResponseListener listener = (billingResult, s) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // On a successful consume, the same pending-based preference writes as
                            // onPurchasesUpdated run again; they rewrite the same values.
                            if (pending == 2) {
                                if (boolean1) {
                                    prefss.edit().putBoolean("stop_add", false).apply();
                                }
                            } else if (pending == 1) {
                                if (boolean2) {
                                    other.edit().putBoolean("pro", false).apply();
                                }
                            } else if (pending == 3) {
                                dietitianSP.edit().putString("dietitian", st1).apply();
                                dietitianSP.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                                st1 = dietitianSP.getString("dietitian", " ");
                                st2 = dietitianSP.getString("info", " ");
                            } else if (pending == 4) {
                                diet_chartSP.edit().putString("diet.chart", "").apply();
                                diet_chartSP.edit().putString("info1", "").apply();
                                st1 = diet_chartSP.getString("diet.chart", "");
                                st2 = diet_chartSP.getString("info1", "");
                            }
                        }
                };

                // Asynchronous; the listener above runs when the consume finishes, possibly after
                // the activity has been relaunched.
                billingClient.consumeAsync(params, listener);
            }
        }
    }
