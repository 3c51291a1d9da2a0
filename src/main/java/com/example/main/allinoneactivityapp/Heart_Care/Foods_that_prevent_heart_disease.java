/*
 * Shows a heart-healthy foods page with seven images and wires its buttons to the support,
 * consultation, order and pro screens, while also running ads, an exit dialog and in-app
 * purchases. onCreate reads several SharedPreferences flags first, and those flags decide whether
 * the interstitial, banner and native ads are loaded. Billing connects asynchronously, and once
 * product details arrive bindPurchaseButtons replaces the consult, diet-chart and order click
 * listeners with purchase flows. onPurchasesUpdated stores the bought entitlement in preferences,
 * restarts the activity so onCreate reads the new flags, and consumes each completed purchase.
 * Back presses go either to the exit dialog or through the interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

import android.annotation.SuppressLint;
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
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Registered as its own purchase listener in setupBillingClient, so every billing flow launched
 * from here reports back to onPurchasesUpdated.
 */
public class Foods_that_prevent_heart_disease extends Activity implements PurchasesUpdatedListener {
    private AdView adView;
    BillingClient billingClient;
    SharedPreferences mainPrefs;
    /**
     * Loaded from the "key" preference. Only the value 3 makes onBackPressed show the exit dialog,
     * and the dialog's buttons store 4 or 0 so the dialog stops appearing.
     */
    int dialogState;
    /**
     * Loaded from "key1". While it is 0, the dialog's first and fourth options start the in-app
     * review flow instead of opening the store page. A successful review flow stores 3.
     */
    int purchaseStatus;
    SharedPreferences delayPrefs;
    int adDelay;
    SharedPreferences paymentPrefs;
    SharedPreferences UnlockPrefs;
    InterstitialAd interstitialAd;
    /**
     * Read with a default of true, so a fresh install shows ads. A completed ad-removal purchase
     * writes false, and onCreate skips all ad loading when the value is false.
     */
    Boolean stopAds;
    /**
     * Also defaults to true and is set to false by a pro purchase. The purchase handlers only
     * write the preference while the in-memory value is still true.
     */
    Boolean pro;
    SharedPreferences dietitianPref; String dietitian; String info;
    SharedPreferences dietChartPref;
    // Kind of the pending purchase: 1 pro, 2 ads, 3 dietitian, 4 diet chart
    int pendingType = 0;
    LinearLayout pro_layout,ads_layout;
    Button dCBut,con,Ord,pro1;
    /**
     * Opened with ACTION_VIEW by the exit dialog's rating options once purchaseStatus is no longer
     * 0.
     */
    String app_url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache helper = new MemoryCache();
    FrameLayout nativeAdContainer;
    String title;
    TextView textView,textView1;


    ImageView image1,image2,image3,image4,image5,image6,image7;
   @SuppressLint({"WrongViewCast", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foods_that_prevent_heart_disease);
       // Asks for garbage collection and empties the shared memory cache before the seven
       // drawables below are loaded. The same sequence runs again after the preferences are read.
       System.gc();Runtime.getRuntime().gc();initHelper();
       title =  getResources().getString(R.string.title1);

       // Mode 0 is MODE_PRIVATE. The same file and key names are reopened inside the dialog
       // handlers, so both places must keep matching names.
       mainPrefs = getSharedPreferences("My Pref", 0);
       dialogState = mainPrefs.getInt("key", 0);
       purchaseStatus = mainPrefs.getInt("key1", 0);

       delayPrefs = getSharedPreferences("delay", 0);
       adDelay = delayPrefs.getInt("ads", 1);

       paymentPrefs = getSharedPreferences("payment", 0);
       stopAds = paymentPrefs.getBoolean("stop_add", true);

       UnlockPrefs = getSharedPreferences("unlock", 0);
       pro = UnlockPrefs.getBoolean("pro", true);

        // Billing callbacks arrive later on the main thread. The listeners that onCreate sets
        // further down are therefore in place before bindPurchaseButtons can replace them.
        setupBillingClient();

       // dietitianPref and dietChartPref both open the "orders" file. The second pair of reads
       // below overwrites dietitian and info, so after onCreate they hold the "diet.chart" and
       // "info1" entries.
       dietitianPref=getSharedPreferences("orders",0);
       dietitian= dietitianPref.getString("dietitian","");
       info=dietitianPref.getString("info","");

       dietChartPref=getSharedPreferences("orders",0);
       dietitian= dietChartPref.getString("diet.chart","");
       info =dietChartPref.getString("info1","");

       System.gc();Runtime.getRuntime().gc();initHelper();
       image1=findViewById(R.id.imageView38);
       image2=findViewById(R.id.imageView41);
       image3=findViewById(R.id.imageView42);
       image4=findViewById(R.id.imageView43);
       image5=findViewById(R.id.imageView44);
       image6=findViewById(R.id.imageView45);
       image7=findViewById(R.id.imageView46);

       // Images are set in code, and onDestroy resets each one to 0 so the drawables are released
       // with the screen.
       image1.setImageResource(R.drawable.makhana);
       image2.setImageResource(R.drawable.blueberries);
       image3.setImageResource(R.drawable.peanuts);
       image4.setImageResource(R.drawable.almonds);
       image5.setImageResource(R.drawable.potato);
       image6.setImageResource(R.drawable.lentil);
       image7.setImageResource(R.drawable.oats);

       ImageView backButton = findViewById(R.id.imageView40);
       backButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onBackPressed();
           }
       });
       Button support = findViewById(R.id.button23);
       support.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(Foods_that_prevent_heart_disease.this, Choose_Bussiness_support.class);
               startActivity(intent);
           }
       });


       // Consult and Order first open their screens directly. If product details load,
       // bindPurchaseButtons swaps these listeners for purchase flows.
       con=findViewById(R.id.consult);
       Ord=findViewById(R.id.Order);
       Ord.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent numbers = new Intent(getApplicationContext(), Order.class);
               startActivity(numbers);
           }
       });
       con.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent numbers = new Intent(getApplicationContext(), Consult.class);
               startActivity(numbers);
           }
       });

       // dCBut also opens Consult until billing replaces its listener with the same product
       // purchase as con.
       dCBut = findViewById(R.id.dCBut);
       pro1 = findViewById(R.id.proButtonHeart);

       dCBut.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent numbers = new Intent(getApplicationContext(), Consult.class);
               startActivity(numbers);
           }
       });

       textView = findViewById(R.id.textView);
        textView1 = findViewById(R.id.textView39);

       // Each link starts the neighbouring page and then finishes this one, so moving between
       // pages does not stack activities. Both links are hidden just below.
       textView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent numbers = new Intent(Foods_that_prevent_heart_disease.this, Activityhr6.class);
               startActivity(numbers);
               finish();
           }
       });
       textView1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent numbers = new Intent(Foods_that_prevent_heart_disease.this, Tips_control_high_blood_pressure.class);
               startActivity(numbers);
               finish();
           }
       });
       textView.setVisibility(View.GONE);
       textView1.setVisibility(View.GONE);
       // Both ad containers start GONE. The banner's onAdLoaded makes ads_layout visible, so no
       // empty ad area shows when ads are off or fail to load.
       ads_layout=findViewById(R.id.ads_layout);
        ads_layout.setVisibility(View.GONE);
       pro_layout=findViewById(R.id.pro_layout);
        pro_layout.setVisibility(View.GONE);

       pro1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent numbers = new Intent(Foods_that_prevent_heart_disease.this, ProHeart.class);
               startActivity(numbers);
           }
       });

       // All ad work is gated on stopAds. The interstitial is preloaded here so it is ready when
       // the user presses back.
       if (stopAds == true) {
           loadInterstitialAd();

           // The banner stays hidden until its listener reports a loaded ad. When ads are off,
           // adView stays null, which is why onDestroy checks for null.
           adView = (AdView) findViewById(R.id.adsbanner);
           adView.setVisibility(View.GONE);

           AdRequest adRequest = new AdRequest.Builder().build();
           adView.loadAd(adRequest);

           adView.setAdListener(new AdListener() {
               @Override
               public void onAdLoaded() {
                   super.onAdLoaded();
                   adView.setVisibility(View.VISIBLE);
                   ads_layout.setVisibility(View.VISIBLE);
               }
           });

           LinearLayout customNativeAdView = (LinearLayout) findViewById(R.id.native_ad_layout);
           nativeAdContainer = findViewById(R.id.nativeAdContainer);
           // The native ad container and the custom layout are handed to NativeAdLoader together.
           NativeAdLoader.load(this, nativeAdContainer, customNativeAdView);

       }
    }

    @Override
    public void onBackPressed() {
        helper.clear();
        // Example: with dialogState 3 the exit dialog opens. Otherwise a loaded interstitial is
        // shown, and with no ad ready the activity finishes immediately.
        if (dialogState == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                // The activity is not finished here. The interstitial's dismissal or show-failure
                // callback finishes it.
                interstitialAd.show(this);
            } else {
                finish();
            }
        }
    }

    public void initHelper() {
        helper.clear();
    }


    /**
     * Pending purchases are enabled on the client, but acknowledgePurchase only consumes purchases
     * that are already in the PURCHASED state.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        startBillingConnection();
    }

    private void loadInterstitialAd() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource. The loaded ad is kept in a field so
        // onBackPressed can decide between showing it and finishing.
        InterstitialAd.load(this, getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd setLoadedAd) {
                interstitialAd = setLoadedAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Either way the screen closes. Clearing the field afterwards stops a
                        // later back press from reusing an ad that has already been shown.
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

    private void startBillingConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are only requested after a successful setup. With any other
                // response code, the buttons keep the navigation listeners set in onCreate.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

        });
    }

    public void showExitDialog(){
        try{
            // The dialog is shown before setContentView because AlertDialog installs its own
            // layout when it is first shown, and that would replace a view set earlier.
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .create();
            dialog.show();
            dialog.setContentView(R.layout.customdialog);
            dialog.setCancelable(false);

            // Everything runs inside the try block. If an id is missing from customdialog, the
            // resulting exception is printed and the dialog stays open without listeners.
            Button buttonOption1 = (Button) dialog.findViewById(R.id.btnOption1CD);
            Button buttonOption2 = (Button) dialog.findViewById(R.id.btnOption2CD);
            Button buttonOption3 = (Button) dialog.findViewById(R.id.btnOption3CD);
            LinearLayout buttonOption4 = (LinearLayout) dialog.findViewById(R.id.Pro_medical);

            // The pro panel and the first button behave the same: review flow while purchaseStatus
            // is 0, otherwise store 4, close the screen and open the store page.
            buttonOption4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (purchaseStatus == 0) {
                        checkPurchases();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        finish();
                        // Code after finish still runs, because finish only schedules the end of
                        // the activity. Storing 4 keeps onBackPressed on the ad path on later
                        // visits.
                        dialogState = 4;

                        mainPrefs = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor paycheck = mainPrefs.edit();
                        paycheck.putInt("key", dialogState);
                        paycheck.apply();

                        Uri uri = Uri.parse(app_url);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            });
            buttonOption1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (purchaseStatus == 0) {
                        checkPurchases();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        finish();
                        dialogState = 4;

                        mainPrefs = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor paycheck = mainPrefs.edit();
                        paycheck.putInt("key", dialogState);
                        paycheck.apply();

                        Uri uri = Uri.parse(app_url);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            });
            // Closes the screen without a review or the store page, but still stores 4, so the
            // dialog will not appear on later back presses.
            buttonOption2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();

                    dialogState = 4;

                    mainPrefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor paycheck = mainPrefs.edit();
                    paycheck.putInt("key", dialogState);
                    paycheck.apply();

                }

            });
            // Stores 0 rather than 4. The dialog then also stays hidden, since only 3 triggers it.
            buttonOption3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialogState = 0;

                    mainPrefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor paycheck = mainPrefs.edit();
                    paycheck.putInt("key", dialogState);
                    paycheck.apply();
                    dialog.dismiss();
                }
            });

        }catch (final Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the in-app review flow and records its outcome as purchaseStatus. Example: if the
     * launch task succeeds, 3 is stored under "key1", so the next dialog opens the store page
     * instead. If requesting the flow fails, 0 is set only in memory, nothing is saved and the
     * activity stays open.
     */
    public void checkPurchases() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(Foods_that_prevent_heart_disease.this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        purchaseStatus = 3;
                    } else {
                        purchaseStatus = 0;
                    }
                    mainPrefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor paycheck = mainPrefs.edit();
                    paycheck.putInt("key1", purchaseStatus);
                    paycheck.apply();

                    finish();
                });
            } else {
                purchaseStatus = 0;
            }
        });

    }

    /**
     * Grants an entitlement based on pendingType: 1 unlock pro, 2 stop ads, 3 save the dietitian
     * order text, 4 save the diet chart entries. Other response codes are handled in the branches
     * below.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingType == 1) {
                if (pro == true) {
                    SharedPreferences.Editor edit = UnlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            }else if(pendingType == 2){
                if (stopAds == true) {
                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            }else if(pendingType == 3){
                // The dietitian field and an instruction text are saved, then read back, so the
                // fields mirror what is now stored.
                SharedPreferences.Editor dietitianEditor = dietitianPref.edit();
                dietitianEditor.putString("dietitian", dietitian);
                String infoText = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                dietitianEditor.putString("info", infoText);
                dietitianEditor.apply();
                dietitian = dietitianPref.getString("dietitian", " ");
                info = dietitianPref.getString("info", " ");
            }else if(pendingType == 4){
                SharedPreferences.Editor dietChartEditor = dietChartPref.edit();
                String  dietChart = "";
                String info1 = "";
                dietChartEditor.putString("diet.chart", dietChart);
                dietChartEditor.putString("info1", info1);
                dietChartEditor.apply();
                dietitian = dietChartPref.getString("diet.chart", "");
                info = dietChartPref.getString("info1", "");
            }
            // Relaunching with the same intent makes a fresh onCreate reread the flags. Example:
            // after "stop_add" is written as false, the new instance loads no ads.
            finish();
            startActivity(getIntent());
            // The purchase list may be null. Each purchase is handed to acknowledgePurchase, which
            // consumes it once it is PURCHASED.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow changes nothing and is only logged.
            Log.d("A", "A");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingType == 2) {
                if (stopAds == true) {
                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingType == 1) {
                if (pro == true) {
                    SharedPreferences.Editor edit = UnlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            }else if(pendingType == 3){
                SharedPreferences.Editor dietitianEditor = dietitianPref.edit();
                dietitianEditor.putString("dietitian", dietitian);
                String infoText = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                dietitianEditor.putString("info", infoText);
                dietitianEditor.apply();
                dietitian = dietitianPref.getString("dietitian", " ");
                info = dietitianPref.getString("info", " ");
            }else if(pendingType == 4){
                SharedPreferences.Editor dietChartEditor = dietChartPref.edit();
                String  dietChart = "";String info1 = "";dietChartEditor.putString("diet.chart", dietChart);
                dietChartEditor.putString("info1", info1);dietChartEditor.apply();
                dietitian = dietChartPref.getString("diet.chart", "");info = dietChartPref.getString("info1", "");
            }
        }
    }

    /**
     * The four product ids are queried as one-time INAPP products. The asynchronous result is
     * passed straight to bindPurchaseButtons.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> bindPurchaseButtons(billingResult, list));
    }
    /**
     * Listeners are replaced only on an OK result with a non-null list. con and dCBut buy the
     * product at index 1 and Ord the one at index 0, in whatever order the billing library
     * returns.
     */
    private void bindPurchaseButtons(final BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                con.setOnClickListener(v -> buySecondSku(skuDetailsList,v));
                dCBut.setOnClickListener(v -> buySecondSkuAgain(skuDetailsList,v));
                Ord.setOnClickListener(v -> buyFirstSku(skuDetailsList,v));
            }
        }
    }
    /**
     * With fewer than two products, get(1) throws IndexOutOfBoundsException, which is caught, so
     * the click does nothing. The launch response code is read and discarded; the result arrives
     * through onPurchasesUpdated.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList,View v) {
        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Foods_that_prevent_heart_disease.this, billingFlowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Identical to buySecondSku but bound to dCBut, so both buttons start the same purchase.
     */
    private void buySecondSkuAgain(List<SkuDetails> skuDetailsList,View v) {
        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Foods_that_prevent_heart_disease.this, billingFlowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * On an empty product list, get(0) throws, the exception is caught and printed, and no flow
     * starts.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList,View v) {
        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Foods_that_prevent_heart_disease.this, billingFlowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Consumes rather than only acknowledges the purchase, so the same product can be bought
     * again. Purchases still pending are skipped. After a successful consume, the same pendingType
     * preference writes as in onPurchasesUpdated are repeated.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            billingClient.consumeAsync(consumeParams, (billingResult, s) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (pendingType == 2) {
                        if (stopAds == true) {
                            SharedPreferences.Editor edit = paymentPrefs.edit();
                            edit.putBoolean("stop_add", false);
                            edit.apply();
                        }
                    }else if(pendingType == 1){
                        if (pro == true) {
                            SharedPreferences.Editor edit = UnlockPrefs.edit();
                            edit.putBoolean("pro", false);
                            edit.apply();
                        }
                    }else if(pendingType == 3){
                        SharedPreferences.Editor dietitianEditor = dietitianPref.edit();
                        dietitianEditor.putString("dietitian", dietitian);
                        String infoText = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                        dietitianEditor.putString("info", infoText);
                        dietitianEditor.apply();
                        dietitian = dietitianPref.getString("dietitian", " ");
                        info = dietitianPref.getString("info", " ");
                    }else if(pendingType == 4){
                        SharedPreferences.Editor dietChartEditor = dietChartPref.edit();
                        String  dietChart = "";String info1 = "";dietChartEditor.putString("diet.chart", dietChart);
                        dietChartEditor.putString("info1", info1);dietChartEditor.apply();
                        dietitian = dietChartPref.getString("diet.chart", "");info = dietChartPref.getString("info1", "");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The banner exists only when ads were enabled in onCreate, so it is destroyed only if it
        // was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resetting each image to 0 after super.onDestroy drops the drawable references that
        // onCreate set.
        image1.setImageResource(0);
        image2.setImageResource(0);
        image3.setImageResource(0);
        image4.setImageResource(0);
        image5.setImageResource(0);
        image6.setImageResource(0);
        image7.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
