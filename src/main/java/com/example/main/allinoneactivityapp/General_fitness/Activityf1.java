/*
 * Builds a purchase and advert screen from saved preference flags, then connects to Google Play
 * Billing so that three buttons can start in-app purchases. onCreate reads the flags, starts
 * initBilling, and loads banner, interstitial and native adverts only while the "stop_add" flag is
 * still true. When billing connects, querySkuDetails puts purchase launchers on the buttons.
 * Purchase results come back through onPurchasesUpdated and acknowledgePurchase, which branch on
 * the shared purchaseType field to update preferences. Back presses lead to the exit dialog, the
 * interstitial or finish, depending on the stored exitState.
 */
package com.example.main.allinoneactivityapp.General_fitness;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityf1 extends Activity implements PurchasesUpdatedListener {

    ImageView img;
    LinearLayout bannerLayout, p1;
    FrameLayout p2;

    Button crt,sas,cad,pro;

    private AdView mAdView;
    /**
     * exitState mirrors "key" in "My Pref", and a value of 3 makes back press open the exit
     * dialog. paymentState mirrors "key1", and 0 makes the dialog's upgrade and restore actions
     * ask for a review.
     */
    int exitState,paymentState;
    /**
     * h1 and h2 both open the same "user_prefs" file, so the keys written through either one end
     * up in one store.
     */
    SharedPreferences myPrefs,paymentPrefs,unlockPrefs,delayPrefs,h1,h2;
    MemoryCache appHelper=new MemoryCache();
    InterstitialAd mInterstitialAd;
    /**
     * Both flags default to true when nothing is stored. A completed purchase writes false, so
     * true means ads still load (stopAdsPaid) or pro is still locked (proUnlocked).
     */
    Boolean stopAdsPaid, proUnlocked;
    /**
     * Read from the "delay" preferences with a default of 1. No shown code uses it after that.
     */
    int adDelay;
    TextView cda;

    BillingClient billingClient;
    String purchaseNote, purchaseInfo, divanAlpha;
    String appLink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Selects the branch in every purchase callback: 1 is unlock pro, 2 is stop ads, 3 stores the
     * order note, 4 blanks the diet chart keys. Any other value, including the initial 0, updates
     * nothing.
     */
    int purchaseType = 0;

    // обработка результата покупки
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // On OK the preferences are changed before the restart, so the new instance's onCreate
        // reads the updated flags. apply updates the in-memory store at once, even though the disk
        // write is asynchronous.
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (stopAdsPaid) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                // Stores the current purchaseNote and a fixed instruction text, then reads both
                // back into the fields. The fields then hold exactly what was saved.
                SharedPreferences.Editor editor = h1.edit();
                editor.putString("dietitian", purchaseNote);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                purchaseNote = h1.getString("dietitian", " ");
                purchaseInfo = h1.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = h2.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                purchaseNote = h2.getString("diet.chart", "");
                purchaseInfo = h2.getString("info1", "");
            }

            // перезагрузка активити
            finish();
            // Restarting with the same intent reruns onCreate. That re-reads all the flags and
            // reconnects billing.
            startActivity(getIntent());

            // Each purchase in the result is passed on for consumption, which also lets the same
            // product be bought again. A null list skips this step.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseType == 2) {
                if (stopAdsPaid) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3) {
                SharedPreferences.Editor editor = h1.edit();
                editor.putString("dietitian", purchaseNote);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                purchaseNote = h1.getString("dietitian", " ");
                purchaseInfo = h1.getString("info", " ");
            } else if (purchaseType == 4) {
                SharedPreferences.Editor editor = h2.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                purchaseNote = h2.getString("diet.chart", "");
                purchaseInfo = h2.getString("info1", "");
            }
        }
    }

    // launches the purchase flow for the second queried product
    void launchCadPurchase(List<SkuDetails> skuDetailsList, View v) {
        // get(1) indexes the list returned by the query, not the SKU names in the order they were
        // requested. A list with fewer than two entries throws IndexOutOfBoundsException, which
        // the catch swallows, so no flow starts.
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // launches the purchase flow for the second queried product
    void launchCrtPurchase(List<SkuDetails> skuDetailsList, View v) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // launches the purchase flow for the first queried product
    void launchSasPurchase(List<SkuDetails> skuDetailsList, View v) {
        // Same pattern as the launchers above, but it uses the first returned product. An empty
        // list is swallowed the same way.
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //The method to consume the purchases
    void acknowledgePurchase(Purchase purchase) {
        ConsumeParams consumeParams = null;
        // Only purchases in the PURCHASED state are consumed. Pending purchases are left untouched
        // until a later update delivers them again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(consumeParams, (billingResult, s) -> {

                // Runs later on a billing callback and repeats the preference updates keyed by
                // purchaseType. purchaseType is read at that moment, not at purchase time.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    if(purchaseType == 2){
                        if(stopAdsPaid) {
                            SharedPreferences.Editor editor = paymentPrefs.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    }
                    else if(purchaseType == 1){
                        if(proUnlocked) {
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                    }
                    else if(purchaseType == 3) {
                        SharedPreferences.Editor editor = h1.edit();
                        editor.putString("dietitian", purchaseNote);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        purchaseNote = h1.getString("dietitian", " ");
                        purchaseInfo = h1.getString("info", " ");
                    }
                    else if(purchaseType == 4) {
                        SharedPreferences.Editor editor = h2.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        purchaseNote = h2.getString("diet.chart", "");
                        purchaseInfo = h2.getString("info1", "");
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The cache is cleared on every back press, before any of the three exit paths is chosen.
        appHelper.clear();
        if (exitState == 3) {
            showExitDialog();
        } else {
            // The interstitial's dismiss and failure callbacks call finish. When no ad has loaded,
            // the field is null and the activity finishes right away.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Activityf1.this);
            } else {
                finish();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityf1);

        System.gc();
        Runtime.getRuntime().gc();
        refreshHelper();

        divanAlpha = getResources().getString(R.string.divanalpha);

        // The second pair of reads from the same file replaces the values read just before. For
        // example, purchaseNote ends up holding "diet.chart", not "dietitian".
        h1 = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        purchaseNote = h1.getString("dietitian", "");
        purchaseInfo = h1.getString("info", "");
        h2 = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        purchaseNote = h2.getString("diet.chart", "");
        purchaseInfo = h2.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);
        paymentState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAdsPaid = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);
        // Billing is started after paymentPrefs and unlockPrefs are loaded, because its callbacks
        // write through them.
        initBilling();
        System.gc();
        Runtime.getRuntime().gc();
        refreshHelper();

		ImageView back=(ImageView)findViewById(R.id.toolbarBack);


        back.setOnClickListener(v -> onBackPressed());
          Button btn1=(Button)findViewById(R.id.btnToolbarSupport);
          btn1.setOnClickListener(v3 -> {
              startActivity(new Intent(this, Choose_Bussiness_support.class));
          });
        img = findViewById(R.id.backg4);
        img.setImageResource(2131232218);
        cda = (TextView)findViewById(R.id.btnNext);
        cda.setOnClickListener(v -> {
            Intent intent = new Intent(this, Activityf2.class);
            startActivity(intent);
            finish();
        });
        // The next button stays hidden, so nothing shown here can reach Activityf2.
        cda.setVisibility(View.GONE);

        crt = (Button)findViewById(R.id.button5);
        sas = (Button)findViewById(R.id.button6);
        cad = (Button)findViewById(R.id.button7);
        pro=(Button)findViewById(R.id.button8);

        mAdView = findViewById(R.id.adView);

        // These listeners only set purchaseType. Once the SKU query succeeds, querySkuDetails
        // replaces them with purchase launchers that leave purchaseType as it was.
        sas.setOnClickListener(v -> {
            purchaseType = 4;
        });

        crt.setOnClickListener(v -> {
            purchaseType = 3;
        });

        cad.setOnClickListener(v -> {
            purchaseType = 3;
        });

        divanAlpha = getResources().getString(R.string.divanalpha);

        bannerLayout = findViewById(R.id.hundred);
        bannerLayout.setVisibility(View.GONE);

        p1= findViewById(R.id.headtext);
        p1.setVisibility(View.GONE);

        pro.setOnClickListener(v -> {
            Intent intent = new Intent(this, ProFit.class);
            startActivity(intent);
        });

        // Every advert is skipped once "stop_add" has been saved as false.
        if(stopAdsPaid) {
            loadAd();
            // The banner and its wrapper stay hidden until onAdLoaded fires, so a failed load
            // never leaves an empty ad area on screen.
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
            // The native layout is found by a raw numeric id, and the native ad is loaded into the
            // container only on this ads-enabled path.
            LinearLayout nativeLayout = (LinearLayout) findViewById(2131296811);
            p2 = findViewById(R.id.native_ad_container);
            NativeAdLoader.load(this, p2, nativeLayout);
        }
    }

    //method to load the ad
    private void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, and no failure callback is overridden. If loading fails,
        // mInterstitialAd stays null and back press simply finishes.
        InterstitialAd.load(this,getString(R.string.fullscreen_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // keep the loaded ad so it can be shown on back press
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // When the ad is dismissed, finish.
                                finish();
                                // The reference is dropped after one showing, because an
                                // interstitial can be shown only once.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // When the ad fails to show, drop it.
                                mInterstitialAd = null;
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

    //The method to show the exit dialog
    public void showExitDialog(){
        try {
            // The dialog is shown before setContentView so the custom exit layout replaces the
            // default dialog content. Any exception, such as a missing view, is caught and
            // printed, and then no dialog is shown.
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exitappdialog);
            // Because the dialog is not cancelable, only its four buttons can close it.
            alertDialog.setCancelable(false);

            Button exitApp = (Button)alertDialog.findViewById(R.id.closeApp);
            Button noBtn = (Button)alertDialog.findViewById(R.id.closeDialog);
            Button restoreApp = (Button)alertDialog.findViewById(R.id.restoration);
            LinearLayout upgrade = alertDialog.findViewById(R.id.balog);

            upgrade.setOnClickListener(v -> {
                // With paymentState 0, the upgrade button asks for an in-app review instead of
                // opening the store page. Any other value stores exitState 4 and opens appLink in
                // a viewer.
                if(paymentState == 0){
                    requestConsentInfo();
                    alertDialog.dismiss();
                }
                else{
                    alertDialog.dismiss();
                    finish();
                    // Saving 4 to "key" means later back presses no longer open this dialog,
                    // because only 3 triggers it.
                    exitState = 4;
                    myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exitState);
                    editor.apply();
                    Uri uri = Uri.parse(appLink);
                    Intent i = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(i);
                }
            });

            restoreApp.setOnClickListener(v -> {
                if(paymentState == 0){
                    requestConsentInfo();
                    alertDialog.dismiss();
                }
                else{
                    alertDialog.dismiss();
                    finish();
                    exitState = 4;
                    myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exitState);
                    editor.apply();
                    Uri uri = Uri.parse(appLink);
                    Intent i = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(i);
                }
            });

            noBtn.setOnClickListener(v -> {
                alertDialog.dismiss();
                finish();
                exitState = 4;
                myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exitState);
                editor.apply();
            });

            // Exit stores 0, which also turns the dialog off for later back presses.
            exitApp.setOnClickListener(v -> {
                finish();
                exitState = 0;
                myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exitState);
                editor.apply();
                alertDialog.dismiss();
            });
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    //The method to request the consent info
    public void requestConsentInfo(){
        // Asks Play for review info, then launches the review flow. Only after that flow completes
        // is the result saved to "key1" and the activity finished.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(Activityf1.this, (ReviewInfo) task.getResult())
                        .addOnCompleteListener(task1 -> {
                            // Success saves 3, so later upgrade and restore taps open the store
                            // link instead of asking again. Failure saves 0, so the review is
                            // asked for again next time.
                            if (task1.isSuccessful()) {
                                paymentState = 3;
                            }
                            else {
                                paymentState = 0;
                            }
                            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = myPrefs.edit();
                            editor.putInt("key1", paymentState);
                            editor.apply();
                            finish();
                        });
            }
            else {
                // If the review request itself fails, paymentState is reset only in memory, and
                // nothing is saved.
                paymentState = 0;
            }
        });
    }

    public void refreshHelper(){
        appHelper.clear();
    }

    //Queries the in-app products and wires the purchase buttons to them
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // The query asks for four "inapp" products. Only indexes 0 and 1 of the result are ever
        // used by the launchers.
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {

            // Listeners are swapped only on OK with a non-null list. Otherwise the buttons keep
            // their onCreate listeners and purchases cannot start.
            if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && list != null) {
                // The crt and cad buttons both end up launching the product at index 1.
                crt.setOnClickListener(v3 -> {
                    launchCrtPurchase(list,v3);
                });

                sas.setOnClickListener(v3 -> {
                    launchSasPurchase(list,v3);
                });

                cad.setOnClickListener(v3 -> {
                    launchCadPurchase(list,v3);
                });
            }
        });
    }

    private void initBilling(){
        // setListener routes every purchase result to onPurchasesUpdated. enablePendingPurchases
        // must be called before build.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(Activityf1.this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    querySkuDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears the background image when the activity is destroyed.
        img.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
