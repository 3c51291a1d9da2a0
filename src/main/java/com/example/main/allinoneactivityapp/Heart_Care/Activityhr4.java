/*
 * Shows a heart-care screen with banner, native and interstitial ads, in-app purchase buttons and
 * an exit dialog, keeping its state in several SharedPreferences files. onCreate reads the stored
 * flags, starts the Play Billing connection and wires the buttons. When the connection succeeds,
 * queryProducts fetches product details and rebinds three purchase buttons so they launch billing
 * flows. Purchase results arrive in onPurchasesUpdated, which writes preference values chosen by
 * the choice field, restarts the activity and consumes each completed purchase; the consume
 * callback repeats the same writes. Ads load only while the "stop_add" flag is true, and the back
 * key shows the exit dialog, shows a loaded interstitial, or finishes.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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

/**
 * Registered as the billing client's purchase listener in onCreate, so every purchase result for
 * this screen comes back through onPurchasesUpdated.
 */
public class Activityhr4 extends Activity implements PurchasesUpdatedListener {
    /**
     * Built and connected in onCreate; queryProducts, verifyPurchase and the buyItem methods all
     * use it, so none of them may run before onCreate.
     */
    BillingClient billingClient;
    android.widget.Button buttonFirst;
    android.widget.Button buttonSecond;
    android.widget.Button buttonThird;
    android.widget.Button buttonProHeart;
    android.widget.ImageView imageLeft;
    android.widget.ImageView imageRight;
    String dietitianText,infoText;
    /**
     * exitNum comes from "key" in "My Pref" and decides the back-key path; priceStatus comes from
     * "key1" and decides whether the exit dialog starts a review flow or opens the store link.
     */
    int exitNum,priceStatus;
    /**
     * RemoveAds_pref ("payment") holds stop_add and pPref1 ("unlock") holds pro; both default to
     * true when unset, and a purchase writes false.
     */
    android.content.SharedPreferences mPref, delay, RemoveAds_pref,pPref1;
    /**
     * Boxed Booleans loaded in onCreate; reading them in an if before onCreate runs would unbox
     * null and throw.
     */
    java.lang.Boolean RmvAdsflag,proFlag;
    /**
     * Both fields are opened on the same "userprefs" file, so the dietitian, info, diet.chart and
     * info1 keys all live together.
     */
    android.content.SharedPreferences dietitianPref,diet_pref;
    private com.google.android.gms.ads.AdView adView;
     FrameLayout nativeAdContainer;
     String text1 = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
     /**
      * Cleared through resetAdManager when the screen is created and again on every back press.
      */
     MemoryCache adManager = new MemoryCache();
     android.widget.TextView hr3_link,hr5_link;android.widget.LinearLayout hr3_ll,hr5_ll;
      /**
       * choice selects which preference writes follow a purchase: 1 unlock, 2 remove ads, 3
       * dietitian info, 4 diet chart; it starts at 0, which matches no branch. interstitialAd
       * stays null until an interstitial loads.
       */
      int choice = 0;InterstitialAd interstitialAd;String name;int ad;



    /**
     * purchases is a raw List that is cast to List<Purchase> below; it may be null, which skips
     * the consume loop.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List purchases) {

        // Checking for response code is 0 or not. If response is 0 we move ahead.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Each branch needs the matching flag still true, so a repeated result does not
            // rewrite an already stored false.
            if (choice == 2) {
                if (RmvAdsflag) {
                    android.content.SharedPreferences.Editor editor = RemoveAds_pref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (choice == 1) {
                if (proFlag) {
                    android.content.SharedPreferences.Editor editor = pPref1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (choice == 3) {
                // Stores the current dietitianText together with a fixed instruction message, then
                // reads both back into the fields, so the fields match what was just written.
                android.content.SharedPreferences.Editor editor = dietitianPref.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPref.getString("dietitian", " ");
                infoText = dietitianPref.getString("info", " ");
            } else if (choice == 4) {
                // Writes empty strings to diet.chart and info1 and reloads them, leaving
                // dietitianText and infoText empty.
                android.content.SharedPreferences.Editor editor = diet_pref.edit();
                editor.putString("diet.chart", "");editor.putString("info1","");editor.apply();
                dietitianText = diet_pref.getString("diet.chart", "");infoText=diet_pref.getString("info1","");
            }
            // Finishing and then starting the same intent recreates the screen, so onCreate
            // rereads the flags just written and, for example, skips ad loading once stop_add is
            // false.
            finish();
            startActivity(getIntent());
            // Consumption happens after the restart is requested; the consume callback writes to
            // this instance's fields and preferences.
            if (purchases != null) {
                // Purchase list is not null so it can be iterated and verified
                for (Purchase purchase : (List<Purchase>) purchases) {
                    verifyPurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (choice == 2) {
                if (RmvAdsflag) {
                    android.content.SharedPreferences.Editor editor = RemoveAds_pref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (choice == 1) {
                if (proFlag) {
                    android.content.SharedPreferences.Editor editor = pPref1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (choice == 3) {
                android.content.SharedPreferences.Editor editor = dietitianPref.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPref.getString("dietitian", " ");
                infoText = dietitianPref.getString("info", " ");
            } else if (choice == 4) {
                android.content.SharedPreferences.Editor editor = diet_pref.edit();
                editor.putString("diet.chart", "");editor.putString("info1","");editor.apply();
                dietitianText = diet_pref.getString("diet.chart", "");infoText=diet_pref.getString("info1","");
            }
        }
    }

    /**
     * Calls clear on the MemoryCache instance; onCreate calls it twice and onBackPressed once
     * before deciding how to leave.
     */
    public void resetAdManager() {
        adManager.clear();
    }
    // Updates the stored purchase flags once a purchase has been consumed.
    private ConsumeResponseListener listener = (billingResult, s) -> {
        // Runs only on a successful consume; choice is read at callback time, so any button press
        // between purchase and consume changes which branch runs.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (choice == 2) {
                if (RmvAdsflag) {
                    android.content.SharedPreferences.Editor editor = RemoveAds_pref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (choice == 1) {
                if (proFlag) {
                    android.content.SharedPreferences.Editor editor = pPref1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (choice == 3) {
                android.content.SharedPreferences.Editor editor = dietitianPref.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianText = dietitianPref.getString("dietitian", " ");
                infoText = dietitianPref.getString("info", " ");
            } else if (choice == 4) {
                android.content.SharedPreferences.Editor editor = diet_pref.edit();
                editor.putString("diet.chart", "");editor.putString("info1","");editor.apply();
                dietitianText = diet_pref.getString("diet.chart", "");infoText=diet_pref.getString("info1","");
            }
        }
    };

    /**
     * Only purchases in the PURCHASED state are consumed; pending or other states are skipped
     * without any preference change.
     */
    void verifyPurchase(Purchase purchases) {

        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consuming by purchase token makes the item purchasable again and triggers the shared
            // listener above.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchases.getPurchaseToken()).build();

            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    @Override

    public void onBackPressed() {
        resetAdManager();
        // A stored exitNum of 3 routes back presses to the exit dialog; any other value, including
        // the default 0, shows the interstitial or finishes.
        if (exitNum == 3) {
            showExitDialog();
        } else {
            // The activity is not finished here; the interstitial's dismiss or failure callback
            // calls finish.
            if (interstitialAd != null) {
                interstitialAd.show(com.example.main.allinoneactivityapp.Heart_Care.Activityhr4.this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityhr4);
        System.gc();
        Runtime.getRuntime().gc();
        resetAdManager();
        name =getResources().getString(R.string.app_name);
        // Reads dietitian and info first, but the lines after overwrite both fields from
        // diet.chart and info1, so those later keys win.
        dietitianPref = getSharedPreferences("userprefs", 0);
        dietitianText =dietitianPref.getString("dietitian","");
        infoText=dietitianPref.getString("info","");
        diet_pref = getSharedPreferences("userprefs", 0);
        dietitianText =diet_pref.getString("diet.chart","");
        infoText=diet_pref.getString("info1","");
        mPref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        exitNum = mPref.getInt("key", 0);
        priceStatus = mPref.getInt("key1", 0);
        delay = getSharedPreferences("delay", 0);
        // Read from the "delay" file with a default of 1; nothing in this file uses ad after this.
        ad = delay.getInt("ads", 1);
        RemoveAds_pref = getSharedPreferences("payment", 0);
        RmvAdsflag = RemoveAds_pref.getBoolean("stop_add", true);
        pPref1 = getSharedPreferences("unlock", 0);
        proFlag = pPref1.getBoolean("pro", true);
        // enablePendingPurchases must be called before build in this billing library, or building
        // the client fails.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous; product details are only requested once
        // ClientSetupBilling reports an OK setup.
        billingClient.startConnection(new ClientSetupBilling());
        imageLeft = (android.widget.ImageView) findViewById(R.id.left_img);
        imageRight = (android.widget.ImageView) findViewById(R.id.right_img);
        imageLeft.setImageResource((R.drawable.ic_action_action_opacity));
        imageRight.setImageResource(2131231950);
        System.gc();
        Runtime.getRuntime().gc();
        resetAdManager();
        ((android.widget.ImageView) findViewById(R.id.back_btn)).setOnClickListener(view -> {
            onBackPressed();
        });
        ((android.widget.Button) findViewById(R.id.buyBtn)).setOnClickListener(view -> {
            Intent intent = new Intent(com.example.main.allinoneactivityapp.Heart_Care.Activityhr4.this, com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support.class);
            startActivity(intent);
        });
        // These click listeners only set choice; queryProducts later replaces the listeners of
        // buttonFirst, buttonSecond and buttonThird with purchase launches.
        buttonSecond = findViewById(R.id.risk);
        buttonFirst = findViewById(R.id.dietician);
        buttonThird = findViewById(R.id.dietchart);
        buttonProHeart = findViewById(R.id.unlock_pro_heart);
        // buttonFirst sets choice 4, buttonSecond and buttonThird both set choice 3 through
        // choice2 and choice3.
        buttonFirst.setOnClickListener(view1 -> choice1(view1));
        buttonSecond.setOnClickListener(view -> choice2(view));
        buttonThird.setOnClickListener(view -> choice3(view));
        name = getResources().getString(R.string.app_name);
        hr3_link = (android.widget.TextView) findViewById(R.id.hr1_link_three);
        hr3_link.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Intent intent = new Intent(com.example.main.allinoneactivityapp.Heart_Care.Activityhr4.this, com.example.main.allinoneactivityapp.Heart_Care.Activityhr3.class);
                startActivity(intent);
                finish();
            }
        });
        hr5_link = (android.widget.TextView) findViewById(R.id.hr1_link_five);
        hr5_link.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Intent intent = new Intent(com.example.main.allinoneactivityapp.Heart_Care.Activityhr4.this, com.example.main.allinoneactivityapp.Heart_Care.Activityhr5.class);
                startActivity(intent);
                finish();
            }
        });
        // Both link rows start hidden; only hr3_ll is shown again, when the banner loads, and
        // hr5_ll stays hidden.
        hr3_link.setVisibility(View.GONE);
        hr5_link.setVisibility(View.GONE);
        hr3_ll = (android.widget.LinearLayout) findViewById(R.id.hr3_layout);
        hr3_ll.setVisibility(View.GONE);
        hr5_ll = (android.widget.LinearLayout) findViewById(R.id.hr5_layout);
        hr5_ll.setVisibility(View.GONE);
        buttonProHeart.setOnClickListener(view -> {
            Intent intent = new Intent(com.example.main.allinoneactivityapp.Heart_Care.Activityhr4.this, com.example.main.allinoneactivityapp.Heart_Care.ProHeart.class);
            startActivity(intent);
        });

        // stop_add defaults to true, so ads load until a remove-ads purchase writes false.
        if (RmvAdsflag) {

            loadInterstitialAd();
            adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty ad slot.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(android.view.View.VISIBLE);

                    // The hr3 layout is tied to the banner: it only appears when a banner arrives.
                    hr3_ll.setVisibility(android.view.View.VISIBLE);
                }
            });
            android.widget.LinearLayout llChild = (android.widget.LinearLayout) findViewById(R.id.native_lin);
             nativeAdContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // Loads a native ad into the placeholder and its parent layout; the NativeAdLoader
            // code decides what is shown.
            NativeAdLoader.load(this, nativeAdContainer, llChild);
        }
    }

    /**
     * Loads one interstitial asynchronously; if the load fails, the field stays null and
     * onBackPressed just finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstal), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The interstitialAd field stays null until
                // an ad is loaded.
                Activityhr4.this.interstitialAd = interstitialAd;
                // Both the dismiss and the failed-to-show callbacks finish the activity, since
                // onBackPressed leaves finishing to them.
                Activityhr4.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();

                        // Clearing the field after use means a shown ad is never shown a second
                        // time.
                        Activityhr4.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();

                        Activityhr4.this.interstitialAd = null;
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
     * The banner is destroyed before super.onDestroy; adView is null when ads were never loaded,
     * hence the check.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the image resources after destruction lets the drawables be released with the
        // views.
        imageLeft.setImageResource(0);
        imageRight.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Requests details for four in-app product IDs; the listener then hands the returned list to
     * the buy methods, which pick items by position in that list.
     */
    public void queryProducts() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {

            // On a non-OK result or a null list the buttons keep their choice-setting listeners,
            // so no purchase can be started.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (null != list) {
                    // These listeners replace the earlier ones, so after this point tapping these
                    // buttons starts a billing flow instead of setting choice.
                    buttonSecond.setOnClickListener(view -> {
                        buyItemSecond(list, view);
                    });
                    buttonThird.setOnClickListener(view -> {
                        buyItemThird(list, view);
                    });
                    buttonFirst.setOnClickListener(view -> {
                        buyItemFirst(list, view);
                    });
                }

            }
        });

    }

    /**
     * buttonSecond and buttonThird both map to choice 3.
     */
    void choice2(android.view.View v) {
        choice = 3;

    }

    /**
     * buttonFirst maps to choice 4, the diet-chart branch.
     */
    void choice1(android.view.View v) {
        choice = 4;

    }

    void choice3(android.view.View v) {
        choice = 3;

    }

    /**
     * Builds a non-cancelable dialog from the exitpage layout; the content view can only be set
     * after show, and any failure is caught and printed so the back press then does nothing
     * further.
     */
    public void showExitDialog() {
        try {
            android.app.AlertDialog ad = new android.app.AlertDialog.Builder(Activityhr4.this).create();
            ad.show();
            ad.setContentView(R.layout.exitpage);
            ad.setCancelable(false);
            Button visit = (android.widget.Button) ad.findViewById(R.id.OurApps_btn);
            Button btnExit = (android.widget.Button) ad.findViewById(R.id.GivePermission_btn);
            Button btnCancel = (android.widget.Button) ad.findViewById(R.id.LearnMore_btn);
            android.widget.LinearLayout ll = (android.widget.LinearLayout) ad.findViewById(R.id.header_logo);
            ll.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // With priceStatus 0 the logo starts the in-app review flow; any other value
                    // marks exitNum 4, finishes and opens the store page in a browser or store
                    // app.
                    if (priceStatus == 0) {
                        refreshAppPrice();
                        ad.dismiss();
                    } else {
                        ad.dismiss();
                        finish();
                        // Storing 4 under "key" means later back presses no longer open this
                        // dialog, since only 3 does.
                        exitNum = 4;
                        mPref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        mPref.edit().putInt("key", exitNum).apply();
                        Uri uri = Uri.parse(text1);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }


                }
            });
            // Same rules as the logo: review flow when priceStatus is 0, otherwise store page and
            // exitNum 4.
            visit.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (priceStatus == 0) {
                        refreshAppPrice();
                        ad.dismiss();
                    } else {


                        ad.dismiss();
                        finish();
                        exitNum = 4;
                        mPref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        mPref.edit().putInt("key", exitNum).apply();
                        Uri uri = Uri.parse(text1);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    }
                }
            });
            // Exits and stores exitNum 4, so the dialog is not shown on later visits.
            btnExit.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ad.dismiss();
                    finish();
                    exitNum = 4;
                    mPref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    mPref.edit().putInt("key", exitNum).apply();
                }

            });
            // Also finishes the activity, but stores exitNum 0, which likewise stops the dialog
            // from appearing next time.
            btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    finish();
                    exitNum = 0;
                    mPref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    mPref.edit().putInt("key", exitNum).apply();
                    ad.dismiss();
                }

            });
        } catch (Exception k) {
            k.printStackTrace();
        }
    }


    /**
     * Requests review info first, then launches the review flow with it; the outcome is stored
     * under "key1" and the activity finishes once the launch completes.
     */
    public void refreshAppPrice() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {

            if (task.isSuccessful()) {

                reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> {

                    if (task1.isSuccessful()) {

                        // A successful launch stores 3, so the next exit dialog opens the store
                        // link instead of the review flow.
                        priceStatus = 3;
                    } else {
                        // A failed launch stores 0, so the review flow is tried again next time.
                        priceStatus = 0;
                    }

                    mPref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = mPref.edit();

                    editor.putInt("key1", priceStatus);
                    editor.apply();
                    finish();
                });
            } else {
                // A failed request only changes the field; nothing is written to preferences and
                // the activity stays open.
                priceStatus = 0;

            }
        });
    }

    /**
     * Launches billing for the item at index 0 of the returned list; an empty list throws, and the
     * catch only prints the error.
     */
    private void buyItemFirst(List<SkuDetails> skuDetailsList, android.view.View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(com.example.main.allinoneactivityapp.Heart_Care.Activityhr4.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the item at index 1; with fewer than two items the get throws and the catch prints it.
     */
    private void buyItemSecond(List<SkuDetails> skuDetailsList, android.view.View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(com.example.main.allinoneactivityapp.Heart_Care.Activityhr4.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also uses the item at index 1, so this button starts the same product flow as buyItemSecond.
     */
    private void buyItemThird(List<SkuDetails> skuDetailsList, android.view.View v) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(com.example.main.allinoneactivityapp.Heart_Care.Activityhr4.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection callback for the billing client; the product query is its only follow-up.
     */
    class ClientSetupBilling implements BillingClientStateListener {


        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                // Only a successful setup loads products and rebinds the purchase buttons.
                queryProducts();
            }
        }

        /**
         * Left empty, so after a disconnect the client is not reconnected and no new product query
         * is made.
         */
        @Override
        public void onBillingServiceDisconnected() {
        }
    }

}
